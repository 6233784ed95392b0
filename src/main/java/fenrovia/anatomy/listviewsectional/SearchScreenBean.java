/*
 * Holds one list entry: the name shown and sorted on, the spotting screen it leads to, and its
 * image.
 */
package fenrovia.anatomy.listviewsectional;

import android.graphics.Bitmap;

public class SearchScreenBean {
	public String strDisplayName;
	public String strSpottingScreenName;
	public Bitmap bmpDisplayImg;

	public SearchScreenBean(String displayname, String spottingScreenName, Bitmap bmpDispImg) {
		strDisplayName = displayname;
		strSpottingScreenName = spottingScreenName;
		bmpDisplayImg = bmpDispImg;
	}

}
