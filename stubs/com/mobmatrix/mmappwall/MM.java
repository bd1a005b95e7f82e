// Stand-in for the app-wall ad service: shows no ad, only counts the walls asked for.
package com.mobmatrix.mmappwall;

import android.app.Activity;
import android.content.Context;

public class MM {

	public int wallsShown;

	public MM(Context context) {
	}

	public void ShowAppWall(Activity activity) {
		wallsShown++;
	}
}
