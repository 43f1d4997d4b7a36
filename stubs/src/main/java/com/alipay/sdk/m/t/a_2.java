// Stand-in for a minified helper of the Alipay SDK that decodes the SDK's hidden texts into bytes.
// Those texts stay hidden here (DEVELOPERS.md), so the decoder is not rebuilt: a(String) refuses,
// and com.alipay.sdk.m.t.c_2, which catches the failure, returns null.
package com.alipay.sdk.m.t;

public final class a_2 {
    public static byte[] a(String encoded) {
        throw new UnsupportedOperationException("the Alipay SDK's decoder is not available");
    }
}
