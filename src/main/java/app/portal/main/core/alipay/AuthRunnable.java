/*
 * Runs auth on whichever thread executes it, so the listener's callbacks arrive on that thread
 * too.
 */
package app.portal.main.core.alipay;

/**
 * 在子线程中发起支付宝授权
 */
public class AuthRunnable implements Runnable {

    public final AuthHelper helper;
    public final String authInfo;

    public AuthRunnable(AuthHelper helper, String authInfo) {
        this.helper = helper;
        this.authInfo = authInfo;
    }

    @Override
    public void run() {
        helper.auth(authInfo);
    }
}
