/*
 * Lets requests pass through unchanged while the device reports a usable network. When it reports
 * none, each outgoing request is rewritten so it is answered only from the OkHttp cache.
 */
package app.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class OfflineCacheInterceptor implements Interceptor {

    public final Context context;

    public OfflineCacheInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        boolean isAvailable = false;
        // With no active network, info is null, and that counts as unavailable.
        if (info != null) {
            isAvailable = info.isAvailable();
        }
        if (!isAvailable) {
            // FORCE_CACHE keeps the request off the network, so it succeeds only if a cached
            // response exists.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        return chain.proceed(request);
    }
}
