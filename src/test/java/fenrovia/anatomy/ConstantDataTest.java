/*
 * Draws 300 values from generateRandomInRange(3, 5). Each must fall within 3 to 5, and both 3 and
 * 5 must appear, so both bounds are inclusive.
 */
package fenrovia.anatomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fenrovia.anatomy.config.ConstantData;

@RunWith(RobolectricTestRunner.class)
public class ConstantDataTest {
	@Test
	public void randomValuesStayWithinTheRangeAndReachBothEnds() {
		TreeSet<Integer> seen = new TreeSet<Integer>();
		for (int i = 0; i < 300; i++) {
			int value = ConstantData.generateRandomInRange(3, 5);
			assertTrue(value >= 3 && value <= 5);
			seen.add(value);
		}
		assertEquals(3, (int) seen.first());
		assertEquals(5, (int) seen.last());
	}
}
