// Stand-in for the PingAn SDK's scan result: a code ("001" success, "002" failure) and the scanned text.
package essclib.pingan.ai.request.biap.bean;

import java.io.Serializable;

public class ScanCodeReultBean implements Serializable {
    private final String code;
    private final String content;

    public ScanCodeReultBean(String code, String content) {
        this.code = code;
        this.content = content;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }
}
