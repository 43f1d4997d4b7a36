/*
 * Extends the base proxy ViewModel with three request-code lists for pending, granted and denied
 * requests, and empties them after the base cleanup when cleared.
 */
package com.example.permission.base

import java.util.ArrayList

class ProxyFragmentV2ViewModel : ProxyFragmentViewModel() {

    @JvmField
    val pendingRequestCodes = ArrayList<Int>() //在hold中的（已请求，未结束）
    @JvmField
    val grantedRequestCodes = ArrayList<Int>() //获权限的请求id
    @JvmField
    val deniedRequestCodes = ArrayList<Int>() //拒绝权限的请求id
    
    public override fun onCleared() {
        super.onCleared()
        pendingRequestCodes.clear()
        grantedRequestCodes.clear()
        deniedRequestCodes.clear()
    }
}
