/*
 * Runnable that hands a network failure, meaning the request and its IOException, to
 * HttpCallback.onError; ResponseDispatcher posts it to the requester's main handler, and the owner
 * argument is not stored.
 */
package app.dalroto.net;

import java.io.IOException;

import com.elvinex.dalroto.net.OkHttpRequester;

import okhttp3.Request;

public class IoErrorTask implements Runnable {
	public final HttpCallback listener;
	public final IOException e;
	public final Request request;

	public IoErrorTask(OkHttpRequester owner, HttpCallback listener,
			Request request, IOException e) {
		this.listener = listener;
		this.request = request;
		this.e = e;
	}

	@Override
	public void run() {
		listener.onError(request, e);
	}
}
