/*
 * Runnable that delivers a non-successful or unreadable HTTP response to
 * HttpCallback.onHttpResponse; ResponseDispatcher posts it to the requester's main handler, and
 * the owner argument is not stored.
 */
package app.dalroto.net;

import com.elvinex.dalroto.net.OkHttpRequester;

import okhttp3.Response;

public class ErrorResponseTask implements Runnable {
	public final HttpCallback listener;
	public final Response response;
	public final int code;

	public ErrorResponseTask(OkHttpRequester owner, HttpCallback listener,
			Response response, int code) {
		this.listener = listener;
		this.response = response;
		this.code = code;
	}

	@Override
	public void run() {
		listener.onHttpResponse(response, code);
	}
}
