// Stand-in for the DALROTO SDK's answer to fetching the signing key: code "0" is success, any other
// code comes with a message.
package com.elvinex.dalroto.api;

public class SDKInitResponse {
    private String code;
    private String msg;

    public SDKInitResponse() {
    }

    public SDKInitResponse(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
}
