/*
 * Launches the app the way a device does: it resolves the launcher activity from the package
 * manager, sets it up and idles the main looper. It then prints each adapter row and renders the
 * window into a PNG. Native graphics mode makes the drawing produce real pixels. Only the launched
 * activity's list and window are read, so whichever activity the manifest names must contain
 * list_categories.
 */
package fenrovia.anatomy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import fenrovia.anatomy.listviewsectional.SearchScreenBean;

/**
 * Starts the app as Android does: the launcher activity that the manifest names, set up, its list
 * printed and its screen drawn to target/start.png. Run it with
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The launch intent follows the manifest's launcher entry, so a change there changes what
		// this starts.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws a ClassCastException if the named class is not an Activity.
		Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// Runs posted work, such as ad callbacks, before the screen is drawn.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Started " + activity.getClass().getName());
		ListView list = activity.findViewById(R.id.list_categories);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object row = list.getAdapter().getItem(i);
			// Header strings print as they are, and category names print indented under them.
			System.out.println(row instanceof SearchScreenBean ? "    " + ((SearchScreenBean) row).strDisplayName : row);
		}
		View screen = activity.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen drawn to target/start.png");
	}
}
