/*
 * Holds process-wide cache settings: one fixed OkGo cache mode and three mutable static flags.
 */
package app.config;

import com.lzy.okgo.cache.CacheMode;

public final class CacheConfig {
    public final static CacheMode cacheMode = CacheMode.REQUEST_FAILED_READ_CACHE;
    public static boolean enabled; //缓存状态
    public static boolean debug;
    public static boolean accUrl;
}
