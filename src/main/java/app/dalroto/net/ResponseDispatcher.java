/*
 * OkHttp callback that turns each finished call into one of three Runnables and posts it to
 * owner.mainHandler, so listener methods run on that handler's thread rather than on OkHttp's
 * thread. A network failure becomes IoErrorTask. A successful response whose body reads as a
 * string becomes StringResultTask. A non-2xx response, or a body that fails to read, becomes
 * ErrorResponseTask carrying the HTTP code.
 */
package app.dalroto.net;

import app.dalroto.util.Logger2;

import com.elvinex.dalroto.net.OkHttpRequester;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ResponseDispatcher  implements Callback {

    public final HttpCallback listener;
    public final OkHttpRequester owner;

    public ResponseDispatcher(OkHttpRequester owner, HttpCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        Logger2.logInfo("Response:"+e.getMessage());
        Request request = call.request();
        owner.mainHandler.post(new IoErrorTask(owner, listener, request, e));
    }

    @Override
    public void onResponse(Call call, final Response response) {
        if (response.isSuccessful()) {
            try {
                ResponseBody body = response.body();
                // The body is read here on the OkHttp thread because string() blocks and the body
                // can be consumed only once.
                String result = body.string();
                Logger2.logInfo("Response:"+result);
                owner.mainHandler.post(new StringResultTask(owner, listener, result));
            } catch (Exception ex) {
                ex.printStackTrace();
                owner.mainHandler.post(new ErrorResponseTask(owner, listener, response, response.code()));
            }
        } else {
            Logger2.logInfo("Response:"+response.message());
            owner.mainHandler.post(new ErrorResponseTask(owner, listener, response, response.code()));
        }
    }
}
