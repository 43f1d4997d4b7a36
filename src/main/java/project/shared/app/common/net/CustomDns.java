package project.shared.app.common.net;

import android.content.Context;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;

import okhttp3.Dns;

/**
 * Host name lookup of every OkGo request. The setting backend.address (a system property), when
 * given, points all the app's hosts at that address (the backend stand-in); otherwise the system
 * resolves them.
 */
public class CustomDns implements Dns {

    public static final String BACKEND_ADDRESS = "backend.address";

    public final Context context;

    public CustomDns(Context context) {
        this.context = context;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        String backend = System.getProperty(BACKEND_ADDRESS);
        if (!TextUtils.isEmpty(backend)) {
            return Collections.singletonList(InetAddress.getByName(backend));
        }
        return Dns.SYSTEM.lookup(hostname);
    }
}
