/*
 * Runs SaveUserData's pair counting and Settings' map readers inside a Robolectric-started
 * CleverTexting, which serves only as the Context for file and asset access.
 */
package com.belvovio.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.belvovio.tamil.CleverTexting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SaveUserDataTest {

	@Test
	public void pairsSeenTwiceWithEqualCountsAreAllKeptAndOncePairsLeftOut() throws Exception {
		CleverTexting pc = Robolectric.setupService(CleverTexting.class);
		// After "red" come "fox" three times and "ox" twice, and after "blue" comes "sky" twice.
		// The expected map holds only those two keys, with "fox" ahead of "ox"; the pairs seen
		// just once are left out.
		new SaveUserData().findPriority(new String[] { "red fox  runs", "red fox", "red fox", "blue sky",
				"blue sky", "red ox", "red ox" }, pc);

		Map<String, List<String>> learned = new Settings().readFileFromSystem("midgramUserData.txt",
				new HashMap<String, List<String>>(), pc);
		assertEquals(2, learned.size());
		assertEquals(List.of("fox", "ox"), learned.get("red"));
		assertEquals(List.of("sky"), learned.get("blue"));
	}

	@Test
	public void aMissingAssetLeavesTheMapAsItWas() {
		CleverTexting pc = Robolectric.setupService(CleverTexting.class);
		Map<String, List<String>> map = new HashMap<String, List<String>>();
		// Reading an asset that does not exist is expected to hand back the same map object, still
		// empty.
		assertSame(map, new Settings().readFileFromAssets("missing.txt", map, pc));
		assertTrue(map.isEmpty());
	}
}
