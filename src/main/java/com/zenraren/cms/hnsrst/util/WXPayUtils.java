/*
 * WXPayBuilder collects the server's order fields, and build wraps the builder. toWXPayNotSign
 * registers the app id with WeChat, copies the fields into a PayReq and sends it.
 */
package com.zenraren.cms.hnsrst.util;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay through WeChat's open SDK. The order comes signed from the server; the app only
 * hands it to WeChat.
 */
public class WXPayUtils {

    /**
     * The builder itself is kept, not a copy, so setters called after build change the next
     * request sent.
     */
    private final WXPayBuilder builder;

    /**
     * Private, so instances come only from WXPayBuilder.build.
     */
    private WXPayUtils(WXPayBuilder builder) {
        this.builder = builder;
    }

    public void toWXPayNotSign(Context context) {
        // Created without an app id; registerApp on the next line supplies it.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(builder.appId);
        PayReq request = new PayReq();
        // Fields are copied as given; one that was never set is sent as null.
        request.appId = builder.appId;
        request.partnerId = builder.partnerId;
        request.prepayId = builder.prepayId;
        request.packageValue = builder.packageValue;
        request.nonceStr = builder.nonceStr;
        request.timeStamp = builder.timeStamp;
        request.sign = builder.sign;
        api.sendReq(request);
    }

    public static class WXPayBuilder {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        /**
         * Each setter returns the builder for chaining; calling one again overwrites the earlier
         * value.
         */
        public WXPayBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public WXPayBuilder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public WXPayBuilder setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public WXPayBuilder setPackageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public WXPayBuilder setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public WXPayBuilder setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public WXPayBuilder setSign(String sign) {
            this.sign = sign;
            return this;
        }

        public WXPayUtils build() {
            return new WXPayUtils(this);
        }
    }
}
