/*
 * Starts AnatomySpottingActivity with the "heart" page key. It checks that the matching asset page
 * loads and that a link opens AnatomySpottingDetailsActivity with that link under "Detail". It
 * also checks that, once the AdMob banner reports failure, an AppBrainBanner fills the ad frame.
 */
package fenrovia.anatomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.appbrain.AppBrainBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fenrovia.anatomy.config.ConstantData;

@RunWith(RobolectricTestRunner.class)
public class AnatomySpottingActivityTest {
	/**
	 * JUnit creates a new test instance for each test method, so each test gets its own freshly
	 * set-up activity.
	 */
	private AnatomySpottingActivity activity = Robolectric.buildActivity(AnatomySpottingActivity.class,
			new Intent(RuntimeEnvironment.getApplication(), AnatomySpottingActivity.class)
					.putExtra(ConstantData.list_to_spotting_parameter, "heart")).setup().get();

	@Test
	public void spottingScreenLoadsItsPageAndALinkOpensTheDetailsScreen() {
		assertEquals("file:///android_asset/heart.html", shadowOf(activity.webViewForHtml).getLastLoadedUrl());
		String link = "file:///android_asset/aorta.html";
		// Calling the client directly stands in for the user following a link in the page.
		shadowOf(activity.webViewForHtml).getWebViewClient().shouldOverrideUrlLoading(activity.webViewForHtml, link);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(AnatomySpottingDetailsActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(link, started.getStringExtra("Detail"));
	}

	@Test
	public void failedAdMobBannerIsReplacedByAppBrainsInTheShownFrame() {
		FrameLayout frame = (FrameLayout) activity.findViewById(R.id.spotting_layout_ad);
		// AdView.loadAd only posts its failure to the main looper, so the fallback banner exists
		// only after the looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, frame.getVisibility());
		// The last child is checked because the fallback banner is added after the views already
		// in the frame.
		assertTrue(frame.getChildAt(frame.getChildCount() - 1) instanceof AppBrainBanner);
	}
}
