/*
 * Activity that only inflates the j layout on create; it reads no extras or saved state.
 */
package com.briraren.proposal.cards.valentine.week;

import android.app.Activity;
import android.os.Bundle;

public class j extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.j);
	}
}
