// Stand-in for the social network's asynchronous runner: runs a request of the stand-in service
// on a background thread and hands its answer, or its failure, to the listener.
package facebook.android;

import android.os.Bundle;

public class AsyncFacebookRunner {

	private final Facebook facebook;

	public AsyncFacebookRunner(Facebook facebook) {
		this.facebook = facebook;
	}

	public void request(final String graphPath, final Bundle params,
			final String httpMethod, final RequestListener listener) {
		new Thread() {
			@Override
			public void run() {
				try {
					listener.onComplete(facebook.request(graphPath, params, httpMethod));
				} catch (FacebookError e) {
					listener.onFacebookError(e);
				}
			}
		}.start();
	}

	public interface RequestListener {
		void onComplete(String response);

		void onFacebookError(FacebookError e);
	}
}
