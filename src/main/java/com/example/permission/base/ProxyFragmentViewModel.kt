/*
 * Keeps per-page permission request state: three LiveData channels, sparse arrays from request
 * code to permissions, callback and request object, and a listener list. pageIdentity names the
 * owning page. When the ViewModel is cleared, it empties its own tables and then removes from
 * DefaultRequestManager's shared requestMap every entry whose key contains the MD5 hex of
 * pageIdentity. Set pageIdentity before clearing, or the digest will not match that page's keys.
 */
package com.example.permission.base

import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.permission.special.Log2
import app.dalroto.PermissionCallback
import app.dalroto.PermissionListener
import app.access.PermissionRequest
import app.dalroto.PermissionResult
import com.example.permission.request.DefaultRequestManager
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList

open class ProxyFragmentViewModel : ViewModel() {

    @JvmField
    val requestLiveData = MutableLiveData<PermissionResult>()
    @JvmField
    val grantLiveData = MutableLiveData<PermissionResult>()
    @JvmField
    val resultLiveData = MutableLiveData<PermissionResult>()
    @JvmField
    val permissionsByRequestCode = SparseArray<Array<String>>()
    @JvmField
    val callbacksByRequestCode = SparseArray<PermissionCallback?>()
    @JvmField
    val requestsByRequestCode = SparseArray<PermissionRequest>()

    /**
     * Copy-on-write lets the list be iterated while listeners are added or removed, with no
     * ConcurrentModificationException.
     */
    @JvmField
    val listeners = CopyOnWriteArrayList<PermissionListener>()

    @JvmField
    var pageIdentity: String = ""

    public override fun onCleared() {
        super.onCleared()
        Log2.d("ViewModel", "onCleared")
        permissionsByRequestCode.clear()
        callbacksByRequestCode.clear()
        requestsByRequestCode.clear()
        listeners.clear()

        // Drop every request of this page from the shared request manager
        val requestManager = DefaultRequestManager.instance
        val identity = pageIdentity
        Log2.d("RequestManager", "clearPageRequests: pageIdentity = $identity")
        // MD5 yields 16 bytes, which become a 32-character lowercase hex string below.
        val digest = MessageDigest.getInstance("MD5").digest(identity.toByteArray(Charsets.UTF_8))
        val mainKey = with(StringBuilder()) {
            digest.forEach {
                // The mask turns a signed byte into 0..255, for example -1 becomes 255 and then
                // ff, where the unmasked value would print as ffffffff.
                val hex = Integer.toHexString(it.toInt() and 0xff)
                // Single-digit values get a leading zero, for example 0x0a gives a and then 0a, so
                // each byte is always two characters.
                if (hex.length == 1) {
                    append("0")
                    append(hex)
                } else {
                    append(hex)
                }
            }
            toString()
        }
        // filter builds a separate map, so removing keys below does not change the map being
        // iterated; contains matches the hash anywhere in a key.
        val pageRequests = requestManager.requestMap.filter { it.key.contains(mainKey) }
        for (key in pageRequests.keys) {
            // isRemoved is false when the key is no longer present at the moment of removal.
            val isRemoved = requestManager.requestMap.remove(key) != null
            Log2.d("RequestManager", "clearPageRequests: key = $key, mainKey = $mainKey, isRemoved = $isRemoved")
        }
    }
}
