/*
 * Shows one bundled HTML page in a WebView, chosen by a name passed in the launching intent, with
 * a banner ad frame on the same screen. onCreate reads that name, binds the WebView and the ad
 * frame, and starts an AdMob request that falls back to an AppBrain banner. It then creates the
 * controller before configuring the WebView, because the settings step installs that controller as
 * the WebViewClient and then loads the asset page.
 */
package fenrovia.anatomy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import fenrovia.anatomy.config.ConstantData;
import fenrovia.anatomy.controller.AnatomySpottingController;

import com.appbrain.AppBrain;
import com.appbrain.AppBrainBanner;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AnatomySpottingActivity extends Activity 
{
	public WebView webViewForHtml;
	AnatomySpottingController anatomySpottingController;
    public String parameter;
    /*Admob*/
    private AdView adView;
	FrameLayout layout; 

	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spotting_screen);
		
		Bundle bundle = getIntent().getExtras(); 
		// The extras must carry this key: if the bundle or the value is missing, get or toString
		// throws and the activity fails to start.
		parameter = bundle.get(ConstantData.list_to_spotting_parameter).toString();
		initializeComponnents();
		// Must be assigned before loadAdmobMediation, which adds views to this frame.
		layout=(FrameLayout)findViewById(R.id.spotting_layout_ad);
		
		//Admob Mediation
		  try
	        {
	           // Ad setup errors are caught and printed so the page below still loads.
	           AppBrain.initApp(this);
	           loadAdmobMediation();
	        }catch(Exception ex){ex.printStackTrace();}
		   
		/*Setting Controllers*/
		setControllers();
		
		/*Setting WebView Elements*/
		setWebViewSettings();
		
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
	    
	    // The frame is made visible whether the ad loads or fails, so it only shows once the
	    // network has answered.
	    adView.setAdListener(new AdListener() 
	    {
	        @Override
	        public void onAdFailedToLoad(int errorCode) {
	            // With only a default branch, every error code takes the same path: an AppBrain
	            // banner is added to the same frame next to the AdMob view.
	            switch(errorCode){
	            default: 
	            	layout.setVisibility(View.VISIBLE);
		               
		               // App Brain code starts hear
		               final AppBrainBanner banner = new AppBrainBanner(AnatomySpottingActivity.this);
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
	    
	
	private void setControllers()
	{
	// Has to run before setWebViewSettings, which passes this controller to setWebViewClient.
	anatomySpottingController=new AnatomySpottingController(this);
	}

	private void initializeComponnents()
	{
		webViewForHtml=(WebView)findViewById(R.id.WebView_spotting);
		
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void setWebViewSettings()
	{
		WebSettings webSettings = webViewForHtml.getSettings(); 
        webSettings.setJavaScriptEnabled(true);
        
        // Serves cached content when present, even if expired, and goes to the network only on a
        // cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSupportZoom(true);
        webViewForHtml.invokeZoomPicker();
		webViewForHtml.setWebViewClient(anatomySpottingController);
		
		webViewForHtml.loadUrl("file:///android_asset/"+parameter+".html");
	}
	
	
	
	  @Override
	    public void onBackPressed() {
	        finish();
	        super.onBackPressed();
	       
	    }

	 
}
