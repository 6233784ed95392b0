/*
 * Shows a detail page in a WebView with speech, wiki, home and share buttons, all routed to one
 * controller object. onCreate binds the views and a main-thread Handler, sets up ads, and asks the
 * system to check text-to-speech voice data. It then configures the WebView, registers a script
 * interface and wires the controller. It loads the "Detail" URL only if it points inside the app's
 * assets. The speech engine is created later in onActivityResult with the controller as its init
 * listener, and is stopped and shut down in onDestroy.
 */
package fenrovia.anatomy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import fenrovia.anatomy.JSinterface.MyJavaScriptInterface;
import fenrovia.anatomy.config.ConstantData;
import fenrovia.anatomy.controller.AnatomySpottingDetailsController;

import com.appbrain.AppBrain;
import com.appbrain.AppBrainBanner;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AnatomySpottingDetailsActivity extends Activity 
{
	private String urlRecieved;
	/**
	 * Request code for the voice-data check; onActivityResult matches on it.
	 */
	private int MY_DATA_CHECK_CODE = 0;
	public ImageButton btnSpeakForMe,btnWikiInfo,btnHome,btnShare;
	public WebView wvLoadDetails;
	public TextToSpeech tts;
	private Handler mHandler = null;
	private AnatomySpottingDetailsController anatomySpottingDetailsController;
	public String strForWiki;
	/*Admob*/
    private AdView adView;
	FrameLayout layout; 
	
	 @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spotting_screen_detail);
		
		/*Initializing Components..*/
		initializeUIComponents();
		// Bound before loadAdmobMediation, which adds the ad views into this frame.
		layout=(FrameLayout)findViewById(R.id.detail_layout_ad);
		
		//Admob Mediation
		  try
	        {
	           AppBrain.initApp(this);
	           loadAdmobMediation();
	        }catch(Exception ex){ex.printStackTrace();}
		
		/*Setting Voice to Text Translation*/
		setVoiceToText();

		/*Setting WebView Elements*/
		setWebViewSettings();
		
		/*Setting JavaScriptInterface*/
		setJavaScriptInterfaceText();
		
		/*Setting Controllers*/
		setControllers();
		
		/*Loading Webview */
		Bundle bundle = getIntent().getExtras();
		// The "Detail" extra is required; without it get or toString throws during onCreate.
		urlRecieved=bundle.get("Detail").toString();
		// When the check fails nothing is loaded and the WebView stays blank. By this point the
		// JavaScript interface and the controller are already attached, so the first page gets
		// both.
		if (isAssetUrl(urlRecieved))
		{
			wvLoadDetails.loadUrl(urlRecieved);
		}
		
		
	}
	
	private static boolean isAssetUrl(String url)
	{
		Uri uri = Uri.parse(url);
		String path = uri.getPath();
		return "file".equalsIgnoreCase(uri.getScheme())
				&& path != null
				&& path.startsWith("/android_asset/")
				&& !path.contains("..");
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
		            // Every error code takes the default branch, which shows the frame and adds an
		            // AppBrain banner beside the AdMob view.
		            switch(errorCode){
		            default: 
		            	layout.setVisibility(View.VISIBLE);
			               
			               // App Brain code starts hear
			               final AppBrainBanner banner = new AppBrainBanner(AnatomySpottingDetailsActivity.this);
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
	 @Override
     protected void onNewIntent(Intent intent)
     {
		 
		 // Only logs. The new intent is not read, so the page already shown stays in place.
		 ConstantData.printLog("tester here", "am i being called");
		 super.onNewIntent(intent);
		
     }
	 

	
	   @Override
	    public boolean onCreateOptionsMenu(Menu menu) 
	    {
	        // Adds a text-only item whose click shows a dialog explaining the four bottom buttons.
	        MenuItem itemInformation = menu.add("Information");
	       
	        itemInformation.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() 
	        {
	            @Override
	            public boolean onMenuItemClick(MenuItem item) 
	            {
	              	showMessage("Information","1. HOME : Takes you back to the Category List Screen \n2. TTS : Text To Speech Translation \n3. WIKI : Gives Extra Information from Wikipedia \n4. SHARE : Share the Content");
	                return true;
	            }
	        });
	        
	        
	        MenuItem itemTTSsettings = menu.add("TTS Setting");
	        itemTTSsettings.setIcon(getResources().getDrawable(R.drawable.details_img_pref));
	        itemTTSsettings.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() 
	        {
	            @Override
	            public boolean onMenuItemClick(MenuItem item) 
	            {
	            	 Intent ttsSettingIntent = new Intent();
	                 // Opens the system text-to-speech settings screen by its action string.
	                 // NEW_TASK starts it as a separate task.
	                 ttsSettingIntent.setAction("com.android.settings.TTS_SETTINGS");
	                 ttsSettingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                 startActivity(ttsSettingIntent);
	                 return true;
	            }
	        });
	      
	        return super.onCreateOptionsMenu(menu);
	    }
	    
	 
	 /**
	  * Posts the dialog build to mHandler, which was created on the UI thread in
	  * initializeUIComponents, so it may be called from other threads. mHandler must already be
	  * set, or the post throws.
	  */
	 private void showMessage(final String title, final String message) 
		{
			try {
				mHandler.post(new Runnable() {
					public void run() 
					{

						AlertDialog.Builder builder = new AlertDialog.Builder(AnatomySpottingDetailsActivity.this);
						AlertDialog alertDialog = builder.create();
						alertDialog.setTitle(title);
						alertDialog.setMessage(message);
						// The listener is empty; pressing OK just dismisses the dialog.
						alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() 
						{
							public void onClick(DialogInterface dialog, int which) 
							{
							}
						});
						alertDialog.show();

					}
				});
			} catch (Exception e) {
				showMessage( "Error in showMessage()",	e.toString());
			}
		}
		
	 
    private void setJavaScriptInterfaceText()
    {
		// Exposes a new MyJavaScriptInterface object to page scripts under the name HTMLOUT. This
		// only works because setWebViewSettings has already enabled JavaScript.
		wvLoadDetails.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
		
	}
	
	private void setControllers()
	{
		// One controller serves as the button click listener and the WebViewClient, and later as
		// the TTS init listener in onActivityResult. The check result arrives only after onCreate
		// has returned, so this field is set by then.
		anatomySpottingDetailsController=new AnatomySpottingDetailsController(this);
		
		btnSpeakForMe.setOnClickListener(anatomySpottingDetailsController);
		wvLoadDetails.setWebViewClient(anatomySpottingDetailsController);
		btnWikiInfo.setOnClickListener(anatomySpottingDetailsController);
		btnHome.setOnClickListener(anatomySpottingDetailsController);
		btnShare.setOnClickListener(anatomySpottingDetailsController);
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void setWebViewSettings()
	{
        WebSettings webSettings = wvLoadDetails.getSettings(); 
        webSettings.setJavaScriptEnabled(true);
        // Uses cached content when present, even if stale, and the network only on a miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSupportZoom(true);
        wvLoadDetails.invokeZoomPicker();
        
    
	}
	
	private void setVoiceToText()
	{
		Intent checkTTSIntent = new Intent();
		checkTTSIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
		// The check result comes back to onActivityResult tagged with MY_DATA_CHECK_CODE.
		startActivityForResult(checkTTSIntent, MY_DATA_CHECK_CODE);
		
	}
	
	private void initializeUIComponents()
	{
		btnSpeakForMe=(ImageButton)findViewById(R.id.details_btnSpeakForMe);
		wvLoadDetails=(WebView)findViewById(R.id.details_webview);
		btnWikiInfo=(ImageButton)findViewById(R.id.details_btnWikiInfo);
		btnHome =(ImageButton)findViewById(R.id.details_btnNavigateToMain);
		btnShare=(ImageButton)findViewById(R.id.details_btnShare);
		
		mHandler = new Handler();
		
	}
	
	
	 @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	 {
     	if (requestCode == MY_DATA_CHECK_CODE) 
     	{
     		// If the voice data is present, the engine is created here; its readiness is reported
     		// to the controller.
     		if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) 
     		{
     			Log.w("TEXT TO SPEECH PRESENT" ,"CHECK");
       			tts = new TextToSpeech(this, anatomySpottingDetailsController);
     			
     		}
     			else 
     			{
     			// Otherwise the user is sent to install voice data and tts stays null, which
     			// onDestroy tolerates.
     			Intent installTTSIntent = new Intent();
     			installTTSIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
     			startActivity(installTTSIntent);
     			}
     	}
     }
     
     @Override
     public void onBackPressed()
     {
     	try{
     		finish();
     		}catch(Exception e){
     			e.printStackTrace();
     		}
     		
     		super.onBackPressed();
     	}
     
     @Override
     	protected void onDestroy() {
     		try{
     			if (tts != null) 
     			{
         			// Stops any speech in progress, then releases the engine. Both are skipped
         			// when tts was never created.
         			tts.stop();
         			tts.shutdown();
         			}
     			}catch(Exception e){
     				e.printStackTrace();
     				}
     		
     		
     		super.onDestroy();
     	}
     	
     	
}
