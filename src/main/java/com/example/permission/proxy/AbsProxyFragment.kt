/*
 * A fragment with no view of its own that keeps its request bookkeeping in a view model. onCreate
 * stores createViewModel's result, and every accessor reads through that view model, so none of
 * them may be used before onCreate. notifyPermissionResults wraps one answer and passes it to each
 * listener of the view model.
 */
package com.example.permission.proxy

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.access.PermissionRequest
import app.dalroto.PermissionCallback
import app.dalroto.PermissionResult
import com.example.permission.base.ProxyFragmentViewModel

/**
 * Headless fragment that runs permission requests for its host. Its state lives in the view model
 * createViewModel returns, so it outlives a configuration change; results go to the view model's
 * listeners and to the request waiting under the request code.
 */
abstract class AbsProxyFragment : Fragment() {

    /**
     * This is lateinit: reading it, or any accessor below, before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ProxyFragmentViewModel

    abstract fun createViewModel(): ProxyFragmentViewModel

    /**
     * requireActivity throws IllegalStateException while the fragment is not attached; hostContext
     * does the same through requireContext.
     */
    val hostActivity: FragmentActivity
        get() = requireActivity()

    val hostContext: Context
        get() = requireContext()

    val requestLiveData: MutableLiveData<PermissionResult>
        get() = viewModel.requestLiveData

    val grantLiveData: MutableLiveData<PermissionResult>
        get() = viewModel.grantLiveData

    val resultLiveData: MutableLiveData<PermissionResult>
        get() = viewModel.resultLiveData

    /**
     * Special-permission requests (granted in system settings) waiting for their answer.
     */
    val callbacksByRequestCode: SparseArray<PermissionCallback?>
        get() = viewModel.callbacksByRequestCode

    /**
     * Permissions of the requests waiting for an activity result.
     */
    val pendingPermissions: SparseArray<Array<String>>
        get() = viewModel.permissionsByRequestCode

    fun getPermissionRequests(): SparseArray<PermissionRequest> = viewModel.requestsByRequestCode

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, including after the fragment is recreated, so the fragment keeps
        // whatever instance createViewModel hands back.
        viewModel = createViewModel()
    }

    open fun notifyPermissionResults(requestCode: Int, permissions: Array<String>, grantResults: BooleanArray) {
        // A single PermissionResult object goes to every listener, in list order.
        val result = PermissionResult(requestCode, permissions, grantResults)
        for (listener in viewModel.listeners) {
            listener.onPermissionResult(result)
        }
    }
}
