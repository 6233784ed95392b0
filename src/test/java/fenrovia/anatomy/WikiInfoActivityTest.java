/*
 * Opens WikiInfoActivity with a preset wiki key. It checks that the matching article loads while a
 * "Loading..." dialog shows, that the WebViewClient keeps links inside the WebView and closes the
 * dialog when the page finishes, and that the home and spotting buttons return to their screens
 * with CLEAR_TOP.
 */
package fenrovia.anatomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fenrovia.anatomy.config.ConstantData;

@RunWith(RobolectricTestRunner.class)
public class WikiInfoActivityTest {
	private WikiInfoActivity open() {
		// The key is static and read while the activity is created, so it must be set before the
		// build.
		ConstantData.parameter_key_for_wiki = "Mitral_valve";
		return Robolectric.buildActivity(WikiInfoActivity.class).setup().get();
	}

	@Test
	public void loadsTheArticleForTheKeyBehindALoadingDialog() {
		WikiInfoActivity activity = open();
		String article = "http://en.m.wikipedia.org/wiki/Mitral_valve";
		assertEquals(article, shadowOf(activity.browser).getLastLoadedUrl());
		assertTrue(activity.progressPleaseWait.isShowing());
		assertEquals("Loading...", shadowOf(activity.progressPleaseWait).getMessage().toString());

		WebViewClient controller = shadowOf(activity.browser).getWebViewClient();
		// Returning false lets the WebView load the link itself instead of handing it to another
		// app.
		assertFalse(controller.shouldOverrideUrlLoading(activity.browser, "http://en.m.wikipedia.org/wiki/Heart"));
		// Finishing the page is what dismisses the dialog.
		controller.onPageFinished(activity.browser, article);
		assertFalse(activity.progressPleaseWait.isShowing());
	}

	@Test
	public void homeAndSpottingButtonsClearTheTopAndTheSpottingScreenIsReused() throws Exception {
		WikiInfoActivity activity = open();
		activity.btnHome.performClick();
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(HumanAnatomyListActivity.class.getName(), home.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());

		activity.btnSpotting.performClick();
		Intent spotting = shadowOf(activity).getNextStartedActivity();
		assertEquals(AnatomySpottingActivity.class.getName(), spotting.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, spotting.getFlags());
		ActivityInfo info = activity.getPackageManager().getActivityInfo(new ComponentName(activity, AnatomySpottingActivity.class), 0);
		// With singleTop in the manifest, CLEAR_TOP brings an existing spotting screen forward and
		// hands it the intent, instead of creating a new one.
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, info.launchMode);
	}
}
