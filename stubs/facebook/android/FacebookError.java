// Stand-in for the social network's error: a request that the stand-in service refuses.
package facebook.android;

public class FacebookError extends RuntimeException {

	public FacebookError(String message) {
		super(message);
	}
}
