/*
 * Reports two network conditions. isProxySet reads the JVM http.proxyHost and http.proxyPort
 * system properties. isVpnConnected asks the ConnectivityManager for the VPN network's state. Both
 * fall back to BaseApplication.appContext when the caller passes a null context.
 */
package app.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import app.base.BaseApplication;

public class NetworkUtils {

    @SuppressLint("ObsoleteSdkInt")
    public static boolean isProxySet(Context context) {
        Context ctx = context == null ? BaseApplication.appContext : context;
        String proxy = System.getProperty("http.proxyHost");
        String proxyPort = System.getProperty("http.proxyPort");
        // A missing port property becomes -1, which counts as no proxy. A port that is not numeric
        // makes parseInt throw NumberFormatException.
        int port = Integer.parseInt(proxyPort != null ? proxyPort : "-1");
        return (!TextUtils.isEmpty(proxy) && (port != -1));
    }

    /**
     * 检查 VPN 网络是否已连接
     * @return boolean (true/false)
     */
    public static boolean isVpnConnected(Context context) {
        Context ctx = context == null ? BaseApplication.appContext : context;
        ConnectivityManager cm = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null NetworkInfo makes the result false rather than throwing.
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_VPN);
        return info != null && info.isConnected();
    }
}
