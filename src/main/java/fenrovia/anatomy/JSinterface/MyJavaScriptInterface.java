/*
 * Receives page HTML from JavaScript in a WebView, stores the first h3 heading as the wiki key,
 * and keeps a tag-free copy in a static field that other classes read.
 */
package fenrovia.anatomy.JSinterface;

import android.webkit.JavascriptInterface;

import fenrovia.anatomy.config.ConstantData;

public class MyJavaScriptInterface {
	public static String htmlExtracted = "nothing";

	@JavascriptInterface
	public void showHTML(String html) {
		try {
			// For a page holding '<h3>Left Lung</h3>', this stores 'Left_Lung'.
			ConstantData.parameter_key_for_wiki = html.substring(html.indexOf("<h3>")+4, html.indexOf("</h3>", html.indexOf("<h3>"))).replace(" ", "_");
			htmlExtracted = cleanHtmlTags(html);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public String cleanHtmlTags(String unCleanedHtml) {
		while (unCleanedHtml.contains("<")) {
			String toReplace = unCleanedHtml.substring(unCleanedHtml.indexOf("<"),unCleanedHtml.indexOf(">",unCleanedHtml.indexOf("<")) + 1);
			unCleanedHtml = unCleanedHtml.replace(toReplace, "");
		}
		return unCleanedHtml.replace("*", "");
	}
}
