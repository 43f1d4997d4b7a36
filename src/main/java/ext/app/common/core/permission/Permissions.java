/*
 * One fixed array, so the whole set is asked for again in a single request.
 */
package ext.app.common.core.permission;

import android.Manifest;

/**
 * The permissions the app asks for again when the user comes back from its settings page.
 */
public class Permissions {

    public static final String[] REQUIRED = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
}
