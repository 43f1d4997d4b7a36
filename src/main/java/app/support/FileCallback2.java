/*
 * Callback for a file result: onSuccess must be implemented, and onFailure does nothing unless
 * overridden.
 */
package app.support;

import java.io.File;

public abstract class FileCallback2 {
    public abstract void onSuccess(File file);

    public void onFailure(Throwable throwable) {
    }
}
