/*
 * Holds the account-service endpoint URLs, each built by appending a path to one shared base. Most
 * sit under the "yapp/" segment, while the token, user, password-update and mobile-update
 * endpoints sit directly on the base. Because the class extends AppUtils, its static helpers can
 * also be reached through this class name.
 */
package app.util2;

public class ApiUrls extends AppUtils {

    public static final String yappBaseUrl = "https://portal.example:9190/package/uaa/" + "yapp/";
    public static final String tokenUrl = "https://portal.example:9190/package/uaa/" + "oauth/token";
    public static final String userUrl = "https://portal.example:9190/package/uaa/" + "user";


    public static final String naAddFourElementUrl = yappBaseUrl + "naAddFourElement";
    public static final String fixedSmsUrl = yappBaseUrl + "fixedsms";
    /**
     * 注册
     */
    public static final String registerUrl = yappBaseUrl + "register";
    public static final String retrievePasswordUrl = yappBaseUrl + "retrievePasswordMix";
    public static final String updatePasswordUrl = "https://portal.example:9190/package/uaa/" + "updatePasswordMix";
    public static final String certTypeListUrl = yappBaseUrl + "getCertTypeList";
    public static final String updateMobileUrl = "https://portal.example:9190/package/uaa/" + "updateMobileMix";

}
