/*
 * Covers AnatomySpottingDetailsActivity: which links it agrees to load, and the JavaScript bridge
 * that reads the finished page into ConstantData.parameter_key_for_wiki and
 * MyJavaScriptInterface.htmlExtracted. It also covers the text-to-speech check and speech, the
 * share, home and wiki buttons, and the options menu. Every test opens the screen through open,
 * which builds it with a "Detail" link. The static bridge values are reset before each test
 * because they outlive any one activity.
 */
package fenrovia.anatomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.webkit.JavascriptInterface;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import fenrovia.anatomy.JSinterface.MyJavaScriptInterface;
import fenrovia.anatomy.config.ConstantData;

@RunWith(RobolectricTestRunner.class)
public class AnatomySpottingDetailsActivityTest {
	private static final String PAGE = "file:///android_asset/mitral_valve.html";

	@Before
	public void resetSharedValues() {
		// Both fields are static, so a value written by an earlier test would otherwise carry into
		// the next one.
		ConstantData.parameter_key_for_wiki = "";
		MyJavaScriptInterface.htmlExtracted = "nothing";
	}

	/** The details screen opened with the given link, the voice-data check it asked for taken off the queue. */
	private AnatomySpottingDetailsActivity open(String detail) {
		AnatomySpottingDetailsActivity activity = Robolectric.buildActivity(AnatomySpottingDetailsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), AnatomySpottingDetailsActivity.class).putExtra("Detail", detail)).setup().get();
		// If onCreate never started the check for a result, the call returns null and reading its
		// intent fails the test.
		assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
		return activity;
	}

	private static String loadedUrl(AnatomySpottingDetailsActivity activity) {
		// Null when the WebView was never asked to load anything.
		return shadowOf(activity.wvLoadDetails).getLastLoadedUrl();
	}

	@Test
	public void loadsAssetPagesAndNothingElse() {
		assertEquals(PAGE, loadedUrl(open(PAGE)));
		// A web address and an asset path that climbs out with ".." are both refused, so nothing
		// loads at all.
		assertNull(loadedUrl(open("http://en.m.wikipedia.org/wiki/Mitral_valve")));
		assertNull(loadedUrl(open("file:///android_asset/../shared_prefs/prefs.html")));
	}

	@Test
	public void finishedPageGoesThroughTheBridgeToTheWikiKeyAndText() throws Exception {
		AnatomySpottingDetailsActivity activity = open(PAGE);
		// Finishing the page makes the activity load a javascript: URL that calls showHTML on the
		// interface registered as HTMLOUT.
		shadowOf(activity.wvLoadDetails).getWebViewClient().onPageFinished(activity.wvLoadDetails, PAGE);
		assertTrue(loadedUrl(activity).startsWith("javascript:window.HTMLOUT.showHTML("));

		MyJavaScriptInterface bridge = (MyJavaScriptInterface) shadowOf(activity.wvLoadDetails).getJavascriptInterface("HTMLOUT");
		// WebView exposes to page script only those methods that carry @JavascriptInterface, so
		// losing the annotation would silence the bridge on a device.
		assertNotNull(MyJavaScriptInterface.class.getMethod("showHTML", String.class).getAnnotation(JavascriptInterface.class));
		try (InputStream in = activity.getAssets().open("mitral_valve.html")) {
			// Passes the asset's HTML inside head tags straight to showHTML, since no page script
			// runs here.
			bridge.showHTML("<head>" + new String(in.readAllBytes(), StandardCharsets.UTF_8) + "</head>");
		}
		assertEquals("Mitral_valve", ConstantData.parameter_key_for_wiki);
		String text = MyJavaScriptInterface.htmlExtracted;
		assertTrue(text.contains("Mitral valve") && text.contains("The mitral valve lies between"));
		// The extracted text keeps the page's words but no markup.
		assertFalse(text.contains("<"));

		// Markup with no heading changes neither static value, so both still hold the mitral valve
		// results from the call above.
		bridge.showHTML("<head><p>No heading here</p></head>");
		assertEquals("Mitral_valve", ConstantData.parameter_key_for_wiki);
		assertEquals(text, MyJavaScriptInterface.htmlExtracted);
	}

	@Test
	public void passingVoiceCheckSpeaksTheTextAndAFailingOneAsksToInstallVoiceData() {
		// Set before opening, so the text to speak is already in place when the button is clicked.
		MyJavaScriptInterface.htmlExtracted = "The mitral valve";
		AnatomySpottingDetailsActivity activity = open(PAGE);
		// Delivers the check result as if the voice-data check activity had replied; a passing
		// result creates the tts engine.
		shadowOf(activity).receiveResult(new Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA), TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
		activity.btnSpeakForMe.performClick();
		assertEquals("The mitral valve", shadowOf(activity.tts).getLastSpokenText());
		// QUEUE_FLUSH drops anything still queued, so each click speaks the current text from the
		// start.
		assertEquals(TextToSpeech.QUEUE_FLUSH, shadowOf(activity.tts).getQueueMode());

		AnatomySpottingDetailsActivity missingData = open(PAGE);
		shadowOf(missingData).receiveResult(new Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA), TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, null);
		// A failing check leaves the engine unset and starts the voice-data install screen
		// instead.
		assertNull(missingData.tts);
		assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(missingData).getNextStartedActivity().getAction());
	}

	@Test
	public void shareHomeAndWikiButtonsStartTheirScreens() {
		MyJavaScriptInterface.htmlExtracted = "The mitral valve";
		AnatomySpottingDetailsActivity activity = open(PAGE);
		ShadowActivity shadow = shadowOf(activity);

		activity.btnShare.performClick();
		Intent chooser = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Human Anatomy!", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("The mitral valve", send.getStringExtra(Intent.EXTRA_TEXT));

		activity.btnHome.performClick();
		Intent home = shadow.getNextStartedActivity();
		assertEquals(HumanAnatomyListActivity.class.getName(), home.getComponent().getClassName());
		// Equality with CLEAR_TOP alone means no other flag is set.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());

		activity.btnWikiInfo.performClick();
		assertEquals(WikiInfoActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void menuShowsTheInformationDialogAndOpensTtsSettings() {
		AnatomySpottingDetailsActivity activity = open(PAGE);
		RoboMenu menu = new RoboMenu(activity);
		// A RoboMenu collects the items the activity adds, with no action bar involved.
		activity.onCreateOptionsMenu(menu);

		assertEquals("Information", menu.getItem(0).getTitle());
		((RoboMenuItem) menu.getItem(0)).click();
		// Idling lets the dialog opened by the click finish showing.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		String message = shadowOf(dialog).getMessage().toString();
		// The message has to mention each of the four buttons.
		assertTrue(message.contains("HOME") && message.contains("TTS") && message.contains("WIKI") && message.contains("SHARE"));

		assertEquals("TTS Setting", menu.getItem(1).getTitle());
		((RoboMenuItem) menu.getItem(1)).click();
		assertEquals("com.android.settings.TTS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
	}
}
