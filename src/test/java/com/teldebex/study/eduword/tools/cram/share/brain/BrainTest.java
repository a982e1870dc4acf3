/*
 * Checks Brain's round trip: parsing its cache text, applying log lines and exam results, and
 * writing the cache back so that a new Brain reads the same entries.
 */
package com.teldebex.study.eduword.tools.cram.share.brain;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class BrainTest {

	private static Set<String> lines(String cache) {
		return new HashSet<String>(Arrays.asList(cache.split("\n")));
	}

	@Test
	public void parsesAppliesRecordsAndWritesBack() {
		// In each cache line, the field after the first colon-separated one is ignored and the
		// next field is the known count: 3 for the first word and 2 for the second.
		Brain brain = new Brain("user", "apple|사과:1:3:0:1000\n\n:1:1:0:1\nbook|책:0:2:0:2000\n");
		assertEquals(3, brain.getKnownCount("apple", "사과"));
		assertEquals(2, brain.getKnownCount("book", "책"));

		// Log lines read count:word:meaning; a count that is not a number leaves the word at 0.
		brain.insertBrainLog("5:water:물\nx:milk:우유\nbad line\n");
		assertEquals(5, brain.getKnownCount("water", "물"));
		assertEquals(0, brain.getKnownCount("milk", "우유"));

		brain.examSuccess("apple", "사과");
		// A failure resets the count to zero, and a success on an unseen pair creates it with a
		// count of 1.
		brain.examFail("book", "책");
		brain.examSuccess("new", "새로운");
		assertEquals(4, brain.getKnownCount("apple", "사과"));
		assertEquals(0, brain.getKnownCount("book", "책"));
		assertEquals(1, brain.getKnownCount("new", "새로운"));

		Brain again = new Brain("user", brain.toCacheData());
		// Compared as sets of lines, so the order of entries does not matter.
		assertEquals(lines(brain.toCacheData()), lines(again.toCacheData()));
		assertEquals(5, lines(again.toCacheData()).size());
	}

	@Test
	public void aMeaningWithAColonKeepsItsEntryThroughTheCache() {
		Brain brain = new Brain("user", "");
		// Only the first two colons split the line, so the colon in the meaning survives the
		// cache.
		brain.insertBrainLog("3:time:시간: 때\n");
		assertEquals(3, new Brain("user", brain.toCacheData()).getKnownCount("time", "시간: 때"));
	}
}
