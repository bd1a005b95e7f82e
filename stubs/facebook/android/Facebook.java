// Stand-in for the social network's sign-in and posting service: no network. It has one account,
// whose name and refusal of sign-in a run can set, and keeps each photo posted to it.
package facebook.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Facebook {

	public static String accountName = "";
	public static boolean refuseSignIn;
	public static final List<Bundle> photos = new ArrayList<Bundle>();

	private String accessToken;
	private long accessExpires;

	public Facebook(String appId) {
	}

	/**
	 * Unlike the real SDK, which opens a sign-in dialog, this answers at once with a new,
	 * never-expiring token, or fails if refuseSignIn is set.
	 */
	public void authorize(Activity activity, String[] permissions,
			int activityCode, DialogListener listener) {
		if (refuseSignIn) {
			listener.onFacebookError(new FacebookError("sign-in refused"));
			return;
		}
		accessToken = Long.toHexString(System.nanoTime());
		accessExpires = 0;
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		listener.onComplete(values);
	}

	public String request(String graphPath) {
		return request(graphPath, new Bundle(), "GET");
	}

	/**
	 * No HTTP call, unlike the real SDK; only these two requests are answered.
	 */
	public String request(String graphPath, Bundle params, String httpMethod) {
		if (!isSessionValid())
			throw new FacebookError("no session");
		try {
			if (graphPath.equals("me"))
				return new JSONObject().put("name", accountName).toString();
			if (graphPath.equals("me/photos") && httpMethod.equals("POST")) {
				synchronized (photos) {
					photos.add(params);
					return new JSONObject().put("id", String.valueOf(photos.size())).toString();
				}
			}
		} catch (JSONException e) {
			throw new FacebookError(e.getMessage());
		}
		throw new FacebookError("unknown request " + httpMethod + " " + graphPath);
	}

	public void logout(Context context) {
		accessToken = null;
		accessExpires = 0;
	}

	public boolean isSessionValid() {
		return accessToken != null
				&& (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}
}
