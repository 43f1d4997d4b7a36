/*
 * Eager singleton whose init hands a context to PushManager.loadCache. PushManager.send drops
 * every record until that context is set.
 */
package ext.app.common.core.push;

import android.content.Context;

/**
 * Prepares the push alias bookkeeping once the push service has started.
 */
public class PushInitializer {

    private static final PushInitializer instance = new PushInitializer();

    public static PushInitializer getInstance() {
        return instance;
    }

    public void init(Context context) {
        PushManager.getInstance().loadCache(context);
    }
}
