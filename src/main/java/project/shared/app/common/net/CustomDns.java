/*
 * Answers OkHttp's host lookups: with a backend address set as a system property, every host name
 * resolves to that one address; otherwise the lookup goes to the system resolver.
 */
package project.shared.app.common.net;

import android.content.Context;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;

import okhttp3.Dns;

/**
 * Host name lookup of every OkGo request (set on the client in MyApplication.initModules). The
 * setting backend.address (a system property, read once when the client is built) points every
 * host the app asks for, IP addresses written in its URLs included, at that address, where the
 * backend stand-in answers; without the setting the system resolves names as usual.
 */
public class CustomDns implements Dns {

    public static final String BACKEND_ADDRESS = "backend.address";

    public final Context context;
    public final String backendAddress;

    public CustomDns(Context context) {
        this.context = context;
        // The property is read once here, so changing it later has no effect on this instance.
        this.backendAddress = System.getProperty(BACKEND_ADDRESS);
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null) throw new UnknownHostException("hostname == null");
        if (!TextUtils.isEmpty(backendAddress)) {
            // When the setting is an IP literal, getByName parses it without a network lookup.
            byte[] address = InetAddress.getByName(backendAddress).getAddress();
            // The result keeps the host name asked for, paired with the backend's bytes, so the
            // caller still sees its own host.
            return Collections.singletonList(InetAddress.getByAddress(hostname, address));
        }
        return Dns.SYSTEM.lookup(hostname);
    }
}
