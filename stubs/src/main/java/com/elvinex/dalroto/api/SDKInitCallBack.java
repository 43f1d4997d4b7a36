// Stand-in for the DALROTO SDK's callback for fetching the signing key (DALROTO.initSignKey).
package com.elvinex.dalroto.api;

public interface SDKInitCallBack {
    void onInitCallBackResult(SDKInitResponse response);
}
