/*
 * Runnable that passes a successful response body string to HttpCallback.onSuccess when run on the
 * main handler.
 */
package app.dalroto.net;

import com.elvinex.dalroto.net.OkHttpRequester;

public class StringResultTask implements Runnable {
	public final HttpCallback listener;
	public final String body;

	public StringResultTask(OkHttpRequester owner, HttpCallback listener,
			String body) {
		this.listener = listener;
		this.body = body;
	}

	@Override
	public void run() {
		listener.onSuccess(body);
	}
}
