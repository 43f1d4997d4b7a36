// Stand-in for a minified helper of the Alipay SDK (the SDK is not available here): c(String) is the
// check a decrypted value must pass before com.alipay.sdk.m.t.c_2 returns it.
package com.alipay.sdk.m.u;

public final class a_2 {
    /** True for a non-empty value. */
    public static boolean c(String value) {
        return value != null && value.length() > 0;
    }
}
