/*
 * Static reads of the ID number and token from AppUtils; nothing is held here, so each call
 * reflects AppUtils at that moment.
 */
package app.module.common.shared.config;

import app.util2.AppUtils;

/**
 * The signed-in user's session values that go into the app's error log.
 */
public final class UserSession {

    public static String getIdNumber() {
        return AppUtils.getIdNumber();
    }

    /**
     * The token the session holds ("" when none).
     */
    public static String getTokenResult() {
        return AppUtils.getUserToken();
    }
}
