/*
 * Checks SearchScreenDAO paging. After getAllData, getFlattenedData holds the rows in order, and
 * getRows(n) returns the nth block of five together with a flag that is true only while rows
 * remain past that block.
 */
package fenrovia.anatomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fenrovia.anatomy.listviewsectional.SearchScreenBean;
import fenrovia.anatomy.listviewsectional.SearchScreenDAO;

@RunWith(RobolectricTestRunner.class)
public class SearchScreenDAOTest {
	@Test
	public void rowsComeInPagesOfFiveWithHasMoreWhileRowsRemainPastThePage() {
		List<SearchScreenBean> beans = new ArrayList<SearchScreenBean>();
		// Twelve rows are added from L down to A, so finding A first proves that the DAO sorts
		// them.
		for (char letter = 'L'; letter >= 'A'; letter--) {
			beans.add(new SearchScreenBean(letter + " row", letter + "_page", null));
		}
		SearchScreenDAO dao = new SearchScreenDAO();
		dao.getAllData(beans);
		List<SearchScreenBean> flattened = dao.getFlattenedData();
		assertEquals("A row", flattened.get(0).strDisplayName);

		// Pages count from 1. Twelve rows split into 0 to 5, 5 to 10 and 10 to 12, and only the
		// last page reports no more rows.
		Pair<Boolean, List<SearchScreenBean>> page = dao.getRows(1);
		assertTrue(page.first);
		assertEquals(flattened.subList(0, 5), page.second);
		page = dao.getRows(2);
		assertTrue(page.first);
		assertEquals(flattened.subList(5, 10), page.second);
		page = dao.getRows(3);
		assertFalse(page.first);
		assertEquals(flattened.subList(10, 12), page.second);
	}

	@Test
	public void firstPageOfFewerThanFiveRowsHoldsThemAllWithNoMore() {
		List<SearchScreenBean> beans = new ArrayList<SearchScreenBean>();
		beans.add(new SearchScreenBean("Heart", "heart", null));
		beans.add(new SearchScreenBean("Brain", "brain", null));
		SearchScreenDAO dao = new SearchScreenDAO();
		dao.getAllData(beans);
		// Two rows fit within the first page, so the flag is false at once.
		Pair<Boolean, List<SearchScreenBean>> page = dao.getRows(1);
		assertFalse(page.first);
		assertEquals(dao.getFlattenedData(), page.second);
	}
}
