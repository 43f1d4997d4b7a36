// Stand-in for the DALROTO SDK's verification types; each value names the card-service page the
// verification opens.
package com.elvinex.dalroto.api;

public enum PKVerificationEnum {
    PASS("pwdValidate"),
    SMS("smsValidate"),
    FACE("faceValidate"),
    QRCODE("qrCode"),
    AUTH("impowerLogin");

    private final String value;

    PKVerificationEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
