// Stand-in for the PingAn SDK's address book of e-social-security-card pages: setConfig takes the
// service address, and each getter gives a page under it. The SDK's own page paths are not known
// here; each page's path is named after it.
package essclib.pingan.ai.request.biap;

public class Biap {
    private static final Biap INSTANCE = new Biap();
    private String baseUrl = "";

    public static Biap getInstance() {
        return INSTANCE;
    }

    public void setConfig(String url) {
        baseUrl = url == null ? "" : (url.endsWith("/") ? url.substring(0, url.length() - 1) : url);
    }

    public String getMainUrl() {
        return baseUrl + "/main";
    }

    public String getPwdValidate() {
        return baseUrl + "/pwdValidate";
    }

    public String getSmsValidate() {
        return baseUrl + "/smsValidate";
    }

    public String getFaceValidate() {
        return baseUrl + "/faceValidate";
    }

    public String getQrCode() {
        return baseUrl + "/qrCode";
    }

    public String getImpowerLogin() {
        return baseUrl + "/impowerLogin";
    }
}
