/*
 * Serves the wiki screen: its WebView follows links in place, the loading dialog is dismissed once
 * a page finishes, and two buttons jump back to the list or spotting activities.
 */
package fenrovia.anatomy.controller;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import fenrovia.anatomy.AnatomySpottingActivity;
import fenrovia.anatomy.HumanAnatomyListActivity;
import fenrovia.anatomy.WikiInfoActivity;

public class WikiInfoController extends WebViewClient implements View.OnClickListener {
	private WikiInfoActivity mWikiInfoActivity;

	public WikiInfoController(WikiInfoActivity wikiInfoActivity) {
		mWikiInfoActivity = wikiInfoActivity;
	}

	public void onClick(View v) {
		// Both targets use FLAG_ACTIVITY_CLEAR_TOP, so an activity already in the back stack is
		// reused and everything above it, including this screen, is closed.
		if (v == mWikiInfoActivity.btnHome) {
			Intent homeIntent = new Intent(mWikiInfoActivity, HumanAnatomyListActivity.class);
			homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mWikiInfoActivity.startActivity(homeIntent);
		} else if (v == mWikiInfoActivity.btnSpotting) {
			Intent spottingIntent = new Intent(mWikiInfoActivity, AnatomySpottingActivity.class);
			spottingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mWikiInfoActivity.startActivity(spottingIntent);
		}
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning false lets the WebView load every link itself instead of handing it to another
		// app.
		return false;
	}

	public void onPageFinished(WebView view, String url) {
		mWikiInfoActivity.progressPleaseWait.dismiss();
		view.getSettings().setBuiltInZoomControls(true);
		super.onPageFinished(view, url);
	}
}
