/* Stand-in for the AppBrain banner: a plain strip that shows where a banner stands. */
package com.appbrain;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class AppBrainBanner extends TextView {
	public AppBrainBanner(Context context) {
		super(context);
		setText("Ad banner");
		setGravity(Gravity.CENTER);
		setBackgroundColor(0xFFFFF59D);
		setTextColor(0xFF000000);
	}

	public void setColors(int colors) {
	}

	/**
	 * Fetches nothing here, unlike the real banner.
	 */
	public void requestAd() {
	}
}
