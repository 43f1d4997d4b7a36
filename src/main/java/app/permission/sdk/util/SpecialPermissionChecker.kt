/*
 * Kotlin object whose one check delegates to SpecialPermissionUtil.checkPermission; @JvmStatic
 * lets Java call it without INSTANCE.
 */
package app.permission.sdk.util

import android.content.Context
import app.permission.special.SpecialPermissionUtil

object SpecialPermissionChecker {

    /**
     * Whether permission is held now: special permissions through their own checks, the others
     * as runtime permissions.
     */
    @JvmStatic
    fun isPermissionGranted(context: Context, permission: String): Boolean {
        return SpecialPermissionUtil.checkPermission(context, permission)
    }
}
