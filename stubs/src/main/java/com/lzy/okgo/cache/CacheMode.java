// Stand-in for OkGo 3.x's CacheMode (the library is not served): how a request uses OkGo's own
// response cache (see request.base.Request#execute and cache.CacheStore).
package com.lzy.okgo.cache;

/**
 * OkGo's own CacheMode also has DEFAULT, IF_NONE_CACHE_REQUEST and FIRST_CACHE_THEN_REQUEST, which
 * this stub lacks.
 */
public enum CacheMode {
    /** Always the network; nothing is stored. */
    NO_CACHE,
    /** The network first; a successful reply is stored, and read back when the request fails. */
    REQUEST_FAILED_READ_CACHE
}
