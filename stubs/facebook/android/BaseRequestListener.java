// Stand-in for the social network's request listener base: subclasses write only onComplete(String).
package facebook.android;

public abstract class BaseRequestListener implements AsyncFacebookRunner.RequestListener {

	public void onFacebookError(FacebookError e) {
		e.printStackTrace();
	}
}
