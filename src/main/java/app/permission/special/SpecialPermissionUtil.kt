/*
 * Reports whether the app holds one of five platform special permissions, or whether location is
 * switched on, which is asked for by one custom name in the same list. isSpecialPermission tests
 * whether a name is in that fixed list. checkPermission sends each listed name to its own platform
 * query, usually chosen by SDK level. Any other name gets an ordinary runtime-permission check.
 */
package app.permission.special

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Environment
import android.os.Process
import android.provider.Settings
import androidx.core.content.ContextCompat

object SpecialPermissionUtil {

    /**
     * Every entry here has its own branch in checkPermission, matched by exact string equality; an
     * entry added without a branch ends up in the runtime-permission fallback.
     */
    @JvmField
    val specialPermissions = listOf(
        Manifest.permission.WRITE_SETTINGS,
        Manifest.permission.SYSTEM_ALERT_WINDOW,
        Manifest.permission.REQUEST_INSTALL_PACKAGES,
        Manifest.permission.PACKAGE_USAGE_STATS,
        Manifest.permission.MANAGE_EXTERNAL_STORAGE,
        "com.example.permission.LOCATION_PROVIDER",

    )

    /**
     * Case-sensitive linear search over the six names.
     */
    fun isSpecialPermission(permission: String): Boolean {
        return specialPermissions.contains(permission)
    }

    /**
     * The suppression covers checkOpNoThrow, which is deprecated from Android Q but still called
     * below Q.
     */
    @Suppress("DEPRECATION")
    fun checkPermission(context: Context, permission: String): Boolean {
        return when (permission) {
            Manifest.permission.WRITE_SETTINGS -> {
                Settings.System.canWrite(context)
            }
            Manifest.permission.SYSTEM_ALERT_WINDOW -> {
                Settings.canDrawOverlays(context)
            }
            Manifest.permission.REQUEST_INSTALL_PACKAGES -> {
                // Below Android O there is no per-app install-from-unknown-sources grant to query,
                // so this branch reports it as granted.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    true
                } else {
                    context.packageManager.canRequestPackageInstalls()
                }
            }
            Manifest.permission.PACKAGE_USAGE_STATS -> {
                val sdkVersion = Build.VERSION.SDK_INT
                val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                // From Q the unsafeCheckOpNoThrow form is used in place of the deprecated one;
                // both query the usage-stats app op for this app's own uid and package.
                val check = if (sdkVersion >= Build.VERSION_CODES.Q) {
                    appOpsManager.unsafeCheckOpNoThrow(
                        AppOpsManager.OPSTR_GET_USAGE_STATS,
                        Process.myUid(),
                        context.packageName
                    )

                } else {
                    appOpsManager.checkOpNoThrow(
                        AppOpsManager.OPSTR_GET_USAGE_STATS,
                        Process.myUid(),
                        context.packageName
                    )
                }
                // Only MODE_ALLOWED counts, so MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all
                // give false.
                check == AppOpsManager.MODE_ALLOWED
            }
            Manifest.permission.MANAGE_EXTERNAL_STORAGE -> {
                // All-files access does not exist before Android R, so this returns false there,
                // unlike the install branch, which returns true on old versions.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    false
                } else {
                    Environment.isExternalStorageManager()
                }
            }
            "com.example.permission.LOCATION_PROVIDER" -> {
                val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // isLocationEnabled exists only from P; before that, either the GPS or the network
                // provider being on counts, and the non-short-circuit or queries both.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) or
                            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                } else {
                    locationManager.isLocationEnabled
                }
            }
            else -> {
                // Names outside the list, for example CAMERA, are checked as plain runtime
                // permissions.
                Log2.d("SpecialUtil", "checkPermission: unknown special permission, permission = $permission")
                val checkSelfPermission = PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                    context,
                    permission
                )
                checkSelfPermission
            }
        }
    }
}
