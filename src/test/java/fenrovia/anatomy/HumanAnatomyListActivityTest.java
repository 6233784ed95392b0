/*
 * Starts HumanAnatomyListActivity on the app's real category resources and reads back what its
 * adapter draws. It checks the section order, search filtering, and that a tap passes the row's
 * page key to AnatomySpottingActivity.
 */
package fenrovia.anatomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fenrovia.anatomy.config.ConstantData;

@RunWith(RobolectricTestRunner.class)
public class HumanAnatomyListActivityTest {
	private HumanAnatomyListActivity activity = Robolectric.buildActivity(HumanAnatomyListActivity.class).setup().get();

	/** The text of each row the list draws: a letter header, or a category's name beside its image. */
	private List<String> shownRows() {
		List<String> rows = new ArrayList<String>();
		ListAdapter adapter = activity.lvCategories.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView forces each row to be inflated fresh, so no view is reused
			// between rows.
			View row = adapter.getView(i, null, activity.lvCategories);
			// Headers come back as a bare TextView, while a category row is a layout holding an
			// image and a name.
			if (row instanceof TextView) {
				rows.add(((TextView) row).getText().toString());
			} else {
				// A missing drawable would mean the decoded bitmap was never set on the row.
				assertNotNull(((ImageView) row.findViewById(R.id.list_row_image)).getDrawable());
				rows.add(((TextView) row.findViewById(R.id.list_row_name)).getText().toString());
			}
		}
		return rows;
	}

	@Test
	public void listShowsLetterSectionsInOrderWithTheirCategories() {
		assertEquals(Arrays.asList("B", "Bones", "Brain", "H", "Heart", "L", "Lungs"), shownRows());
	}

	@Test
	public void searchShowsOnlyTheMatchingCategories() {
		// setText fires afterTextChanged at once, so the adapter already holds the filtered rows.
		// The L header disappears too, because its section is left empty.
		activity.etSearch.setText("R");
		assertEquals(Arrays.asList("B", "Brain", "H", "Heart"), shownRows());
	}

	@Test
	public void tappingACategoryOpensItsSpottingScreen() {
		// Position 2 in B, Bones, Brain is Brain. The listener ignores the view, so null is
		// enough.
		activity.lvCategories.performItemClick(null, 2, 2);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(AnatomySpottingActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("brain", started.getStringExtra(ConstantData.list_to_spotting_parameter));
	}
}
