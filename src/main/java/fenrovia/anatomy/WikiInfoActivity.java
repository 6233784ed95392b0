/*
 * Shows a mobile Wikipedia article in a WebView with home and spotting buttons, both handled by
 * one controller that is also the WebViewClient. onCreate creates the controller, shows a
 * cancelable "Loading..." dialog and sets up the AdMob banner with an AppBrain fallback. It then
 * binds the views before wiring listeners and loading the page. The article name is read from a
 * static field in ConstantData, not from the intent.
 */
package fenrovia.anatomy;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import fenrovia.anatomy.config.ConstantData;
import fenrovia.anatomy.controller.WikiInfoController;

import com.appbrain.AppBrain;
import com.appbrain.AppBrainBanner;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class WikiInfoActivity extends Activity 
{
    /**
     * Public so other classes can reach it; nothing in this class dismisses it.
     */
    public ProgressDialog progressPleaseWait;
    public ImageButton btnHome,btnSpotting;
    public WebView browser;
    public WikiInfoController wikiInfoController;
    private AdView adView;
    FrameLayout layout; 

	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wiki_info);
		wikiInfoController = new WikiInfoController(this);
		// Indeterminate and cancelable, so the user can dismiss it with back before the page
		// finishes.
		progressPleaseWait=ProgressDialog.show(this, "", "Loading...", true, true);
		layout=(FrameLayout)findViewById(R.id.wiki_layout_ad);
		
		//Admob Mediation
		  try
	        {
	           AppBrain.initApp(this);
	           loadAdmobMediation();
	        }catch(Exception ex){ex.printStackTrace();}
		
		// setComponents must run first, because setListeners uses the WebView and buttons it
		// binds.
		setComponents();
		setListeners();
	}
	
	private void loadAdmobMediation() 
    {
	    adView = new AdView(this);
    	adView.setAdSize(AdSize.SMART_BANNER);
 	    adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
 	    layout.addView(adView);
 	    
	    // Initiate a generic request to load it with an ad
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    
	    adView.setAdListener(new AdListener() 
	    {
	        @Override
	        public void onAdFailedToLoad(int errorCode) {
	            // Every error code falls to the default branch, which shows the frame and adds an
	            // AppBrain banner to it.
	            switch(errorCode){
	            default: 
	            	layout.setVisibility(View.VISIBLE);
		               
		               // App Brain code starts hear
		               final AppBrainBanner banner = new AppBrainBanner(WikiInfoActivity.this);
		    		   banner.setColors(0);
		    		   layout.addView(banner);
		    		   banner.requestAd();
	            
	            }
	        }
	        @Override
	        public void onAdLeftApplication() {
	            Log.d(getClass().getSimpleName(), "onAdOpened");
	        };
	        @Override
	        public void onAdOpened() {
	            Log.d(getClass().getSimpleName(), "onAdOpened");
	        }
	        @Override
	        public void onAdLoaded() {
	            Log.d(getClass().getSimpleName(), "onAdLoaded");
	            layout.setVisibility(View.VISIBLE);
	        }
	    }); 
    }  

	private void setListeners()
	{
		browser.setWebViewClient(wikiInfoController);
		// The article name is appended directly to the mobile wiki path. JavaScript is not enabled
		// on this WebView, unlike the other two screens.
		browser.loadUrl("http://en.m.wikipedia.org/wiki/"+ ConstantData.parameter_key_for_wiki);
		btnHome.setOnClickListener(wikiInfoController);
		btnSpotting.setOnClickListener(wikiInfoController);
	}

	private void setComponents()
	{
		browser = (WebView) findViewById(R.id.webviewInfo);
    	btnHome=(ImageButton)findViewById(R.id.wiki_btn_main);
    	btnSpotting=(ImageButton)findViewById(R.id.wiki_btn_spotting);
    	WebSettings webSettings = browser.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSupportZoom(true);
        // Shows the zoom controls right away; zoom support was turned on just above.
        browser.invokeZoomPicker();
	}

	
}
