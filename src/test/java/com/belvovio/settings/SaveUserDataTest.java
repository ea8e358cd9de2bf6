package com.belvovio.settings;

import static org.junit.Assert.assertEquals;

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
		new SaveUserData().findPriority(new String[] { "red fox  runs", "red fox", "blue sky", "blue sky" }, pc);

		Map<String, List<String>> learned = new Settings().readFileFromSystem("midgramUserData.txt",
				new HashMap<String, List<String>>(), pc);
		assertEquals(2, learned.size());
		assertEquals(List.of("fox"), learned.get("red"));
		assertEquals(List.of("sky"), learned.get("blue"));
	}
}
