/*
 * Interceptor that re-sends a request while the response is unsuccessful, with up to two retries
 * and so at most three attempts. Each discarded response is closed before the next attempt to
 * release its connection.
 */
package app.dalroto.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {

		public int retryCount;

		public RetryInterceptor(int retryCount) {
			this.retryCount = 0;
		}

		@Override
		public Response intercept(Chain chain) throws IOException {
			Request request = chain.request();
			Response response = chain.proceed(request);
			int retries = 0;
			while (!response.isSuccessful() && retries < 2) {
				retries++;
				response.close();
				response = chain.proceed(request);
			}
			return response;
		}
	}
