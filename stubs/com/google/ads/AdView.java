// Stand-in for the ad service's banner: a plain View that keeps the request it is given and shows no ad.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdRequest request;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The real AdView fetches and shows an ad; this only keeps the request.
	 */
	public void loadAd(AdRequest request) {
		this.request = request;
	}
}
