/*
 * Each group is requested whole, so LOCATION and STORAGE count as granted only when both of their
 * entries are granted.
 */
package app.permission;

import android.Manifest;

/**
 * The permission groups the screens ask for.
 */
public class PermissionConstants {

    public static final String[] CALL = {Manifest.permission.CALL_PHONE};

    public static final String[] CAMERA = {Manifest.permission.CAMERA};

    public static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * PERMISSION_STORAGE is the same array object as STORAGE, not a copy.
     */
    public static final String[] PERMISSION_STORAGE = STORAGE;
}
