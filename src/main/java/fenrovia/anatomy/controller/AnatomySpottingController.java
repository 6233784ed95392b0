/*
 * Handles link taps in the spotting activity's WebView by opening the details activity with the
 * tapped URL and then reloading the activity's own asset page. It also turns on zoom and logs each
 * load.
 */
package fenrovia.anatomy.controller;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import fenrovia.anatomy.AnatomySpottingActivity;
import fenrovia.anatomy.AnatomySpottingDetailsActivity;
import fenrovia.anatomy.config.ConstantData;

public class AnatomySpottingController extends WebViewClient {
	private AnatomySpottingActivity mAnatomySpottingActivity;

	public AnatomySpottingController(AnatomySpottingActivity anatomySpottingActivity) {
		mAnatomySpottingActivity = anatomySpottingActivity;
	}
	
	public void onPageFinished(WebView view, String url) {
		ConstantData.printLog("on page finished", "--> " + url);
		view.getSettings().setBuiltInZoomControls(true);
		super.onPageFinished(view, url);
	}

	public void onLoadResource(WebView view, String url) {
		ConstantData.printLog("LOAD RESOURCE CALLED", "--> " + url);
		super.onLoadResource(view, url);
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		ConstantData.printLog("OVERRIDING URL LOADING", "--> " + url);
		Intent intentToDetails = new Intent(mAnatomySpottingActivity, AnatomySpottingDetailsActivity.class);
		intentToDetails.putExtra("Detail", url);
		mAnatomySpottingActivity.startActivity(intentToDetails);
		mAnatomySpottingActivity.webViewForHtml.loadUrl("file:///android_asset/" + mAnatomySpottingActivity.parameter + ".html");
		return true;
	}
}
