/* Stand-in for the AppBrain SDK's set-up call. */
package com.appbrain;

import android.content.Context;

public final class AppBrain {
	/**
	 * Does nothing here; the AppBrain SDK sets itself up.
	 */
	public static void initApp(Context context) {
	}
}
