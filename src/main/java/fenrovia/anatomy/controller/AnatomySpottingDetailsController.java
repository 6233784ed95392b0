/*
 * Drives the details screen: once a page loads, it runs JavaScript that hands the page markup to
 * MyJavaScriptInterface, and its button handlers then speak, share or navigate. Speak and share
 * read the static MyJavaScriptInterface.htmlExtracted, so they reflect the page only after
 * showHTML has run and use its initial value before that. Text-to-speech readiness is only logged.
 */
package fenrovia.anatomy.controller;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import fenrovia.anatomy.AnatomySpottingDetailsActivity;
import fenrovia.anatomy.HumanAnatomyListActivity;
import fenrovia.anatomy.JSinterface.MyJavaScriptInterface;
import fenrovia.anatomy.WikiInfoActivity;
import fenrovia.anatomy.config.ConstantData;

public class AnatomySpottingDetailsController 	extends WebViewClient
												implements View.OnClickListener, TextToSpeech.OnInitListener {
	AnatomySpottingDetailsActivity mAnatomySpottingDetailsActivity;

	public AnatomySpottingDetailsController(AnatomySpottingDetailsActivity anatomySpottingDetailsActivity) {
		mAnatomySpottingDetailsActivity = anatomySpottingDetailsActivity;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		view.getSettings().setBuiltInZoomControls(true);			
		// Calls showHTML on the object exposed to the page as HTMLOUT, passing the html element's
		// inner markup wrapped in head tags. That call sets both the wiki key and the extracted
		// text.
		mAnatomySpottingDetailsActivity.wvLoadDetails.loadUrl("javascript:window.HTMLOUT.showHTML('<head>'"+ "+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
		super.onPageFinished(view, url);
	}

	@Override
	public void onClick(View v) {
		if (v == mAnatomySpottingDetailsActivity.btnSpeakForMe) {
			try {
				ConstantData.printLog("Text to speech", MyJavaScriptInterface.htmlExtracted);
				// QUEUE_FLUSH drops any speech still playing, so each tap reads the text from the
				// start.
				mAnatomySpottingDetailsActivity.tts.speak(MyJavaScriptInterface.htmlExtracted, TextToSpeech.QUEUE_FLUSH, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (v == mAnatomySpottingDetailsActivity.btnWikiInfo) {
			Intent wikiIntent = new Intent(mAnatomySpottingDetailsActivity, WikiInfoActivity.class);
			mAnatomySpottingDetailsActivity.startActivity(wikiIntent);
		} else if (v == mAnatomySpottingDetailsActivity.btnHome) {
			Intent homeIntent = new Intent(mAnatomySpottingDetailsActivity, HumanAnatomyListActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP returns to a list activity already in the back stack and
			// finishes those above it, rather than stacking a new copy.
			homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mAnatomySpottingDetailsActivity.startActivity(homeIntent);
		} else if (v == mAnatomySpottingDetailsActivity.btnShare) {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Human Anatomy!");
			shareIntent.putExtra(Intent.EXTRA_TEXT, MyJavaScriptInterface.htmlExtracted);
			mAnatomySpottingDetailsActivity.startActivity(Intent.createChooser(shareIntent,"Share Anatomy Details!"));
		}
	}

	@Override
	public void onInit(int status) {
		if(status == TextToSpeech.SUCCESS) {
			ConstantData.printLog("text to speech", "Activated");
		}
		else if(status == TextToSpeech.ERROR) {
			ConstantData.printLog("text to speech", "NOT ACTIVIATED");
		}
	}
}
