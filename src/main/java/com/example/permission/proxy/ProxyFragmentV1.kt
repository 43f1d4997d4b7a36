/*
 * Passes runtime and special permission results from a fragment to registered callbacks through
 * three LiveData streams. The system callbacks turn each result into a PermissionResult.
 * onRequestPermissionsResult posts to grantLiveData, and onActivityResult re-checks pending
 * permissions and posts to resultLiveData, while requestLiveData carries results whose callback is
 * kept in callbacksByRequestCode. onCreate attaches a ResultObserver to each stream, and each one
 * ends in notifyPermissionResults. That method takes the request code's callback out of
 * getPermissionRequests and reports one PermissionState per permission. Lookup entries are removed
 * as their results are delivered, so each is consumed once.
 */
package com.example.permission.proxy

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.dalroto.PermissionResult
import app.permission.sdk.request.PermissionState
import app.dalroto.DalroToHelper
import app.permission.sdk.util.SpecialPermissionChecker
import app.permission.special.SpecialPermissionUtil
import com.example.permission.base.ProxyFragmentV1ViewModel
import com.example.permission.base.ProxyFragmentViewModel
import java.util.Objects

class ProxyFragmentV1 : AbsProxyFragment() {

    /**
     * One observer class serves all three streams; the index given at construction picks the
     * branch that handles each PermissionResult.
     */
    private class ResultObserver<T>(private val index: Int, private val owner: ProxyFragmentV1) :
        Observer<T> {
        override fun onChanged(result: T) {
            when (index) {
                GRANT -> {
                    owner.notifyPermissionResults(
                        (result as PermissionResult).requestCode,
                        result.permissions,
                        result.grantResults
                    )
                }
                REQUEST_MOST_FREQUENTLY -> {
                    val requestCode = (result as PermissionResult).requestCode
                    if (owner.callbacksByRequestCode[requestCode] == null) {
                        throw NullPointerException()
                    }
                    // The entry is removed before notifying, so the callback stored under this
                    // request code is consumed by this single result.
                    owner.callbacksByRequestCode.remove(requestCode)
                    owner.notifyPermissionResults(
                        requestCode,
                        result.permissions,
                        result.grantResults
                    )
                }
                RESULT -> {
                    owner.notifyPermissionResults(
                        (result as PermissionResult).requestCode,
                        result.permissions,
                        result.grantResults
                    )
                }
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * 处理特殊权限请求的 onActivityResult 回调
     * @param requestCode Int
     */
    fun onSpecialPermissionResult(requestCode: Int): Nothing {
        val request = callbacksByRequestCode[requestCode]
        val activity = hostActivity
        Objects.requireNonNull(request)
        SpecialPermissionUtil.checkPermission(activity, "")
        requestLiveData
        throw NullPointerException()
    }

    override fun createViewModel(): ProxyFragmentViewModel {
        return DalroToHelper.getViewModel(this, ProxyFragmentV1ViewModel::class.java)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this fragment as owner, LiveData delivers values only while the fragment is at
        // least started, and it drops these observers when the fragment is destroyed.
        grantLiveData.observe(this, ResultObserver<PermissionResult>(GRANT, this))
        requestLiveData.observe(this, ResultObserver<PermissionResult>(REQUEST_MOST_FREQUENTLY, this))
        resultLiveData.observe(this, ResultObserver<PermissionResult>(RESULT, this))
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // callbacksByRequestCode is checked first, so a code found in both maps goes to the
        // special-permission handler and its pendingPermissions entry stays in place.
        if (DalroToHelper.containsKey(callbacksByRequestCode, requestCode)) {
            onSpecialPermissionResult(requestCode)
        } else if (DalroToHelper.containsKey(pendingPermissions, requestCode)) {
            val permissions = pendingPermissions[requestCode]
            // Grant state is read back for each permission rather than taken from resultCode or
            // data. For example, a special permission followed by CAMERA yields [checkPermission
            // result, checkSelfPermission == PERMISSION_GRANTED].
            val grantResults = BooleanArray(
                permissions.size
            )
            var i = 0
            for (permission in permissions) {
                grantResults[i++] =
                    if (SpecialPermissionUtil.isSpecialPermission(permission)) {
                        SpecialPermissionUtil.checkPermission(hostActivity, permission)
                    } else {
                        ContextCompat.checkSelfPermission(hostActivity, permission) == PackageManager.PERMISSION_GRANTED
                    }
            }
            // The pending entry is removed before posting, so a later activity result with the
            // same code matches neither map and is ignored.
            pendingPermissions.remove(requestCode)
            // The RESULT observer receives this value and forwards it to notifyPermissionResults.
            resultLiveData.value =
                PermissionResult(requestCode, permissions, grantResults)
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 检查结果数组
        val booleans = BooleanArray(permissions.size)
        var i = 0
        for (grantResult in grantResults) {
            booleans[i++] = grantResult == PackageManager.PERMISSION_GRANTED
        }
        grantLiveData.value =
            PermissionResult(requestCode, permissions, booleans)
    }

    /**
     * 通知回调监听结果
     *
     * @param requestCode 请求代码
     * @param permissions 权限
     * @param grantResults 授予结果
     */
    override fun notifyPermissionResults(
        requestCode: Int, permissions: Array<String>,
        grantResults: BooleanArray
    ) {
        super.notifyPermissionResults(
            requestCode,
            permissions,
            grantResults
        )
        // 通知结果
        val callback = getPermissionRequests()[requestCode]
        if (callback != null) {
            // The callback is removed before the states are built, so a repeated result for the
            // same code finds no callback.
            getPermissionRequests().remove(requestCode)
            val stateList: MutableList<PermissionState> =
                ArrayList<PermissionState>(permissions.size)
            var i = 0
            // The loop walks grantResults and reads permissions at the same index, pairing entries
            // by position.
            for (granted in grantResults) {
                val permission = permissions[i]
                // Each state records the reported grant together with whether the permission is
                // special and a separate current check from SpecialPermissionChecker.
                stateList.add(
                    PermissionState(
                        permission,
                        granted,
                        SpecialPermissionUtil.isSpecialPermission(permission),
                        SpecialPermissionChecker.isPermissionGranted(
                            hostContext, permission
                        )
                    )
                )
                i++
            }
            callback.notifyResult(stateList)
        }
    }

    /**
     * These indices choose the ResultObserver branch for each of the three streams registered in
     * onCreate.
     */
    companion object {
        private const val GRANT = 0
        private const val REQUEST_MOST_FREQUENTLY = 1
        private const val RESULT = 2
    }
}
