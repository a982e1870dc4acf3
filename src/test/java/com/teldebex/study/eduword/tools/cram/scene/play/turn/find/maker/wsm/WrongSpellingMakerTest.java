/*
 * Calls WrongSpellingMaker's shared instance fifty times for each input and checks the two kinds
 * of misspelling it makes: one inner letter replaced in an English word, and two neighbours
 * swapped in a Korean string.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.turn.find.maker.wsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class WrongSpellingMakerTest {

	private final WrongSpellingMaker mMaker = WrongSpellingMaker.getInstance();

	@Test
	public void englishWordGetsOneInnerLetterReplaced() {
		// The output varies from call to call, so each case is repeated fifty times.
		for (int n = 0; n < 50; n++) {
			String wrong = mMaker.makeWrongSpelling("Because", 20);
			assertEquals(7, wrong.length());
			int diffs = 0;
			for (int i = 0; i < 7; i++) {
				if (wrong.charAt(i) != "Because".charAt(i)) {
					diffs++;
					// The first and last letters are never changed.
					assertNotEquals(0, i);
					assertNotEquals(6, i);
					// The replacement keeps the original letter's case.
					assertEquals(Character.isUpperCase("Because".charAt(i)), Character.isUpperCase(wrong.charAt(i)));
				}
			}
			assertEquals(1, diffs);
		}
	}

	@Test
	public void koreanMeaningGetsTwoNeighboursSwapped() {
		for (int n = 0; n < 50; n++) {
			String wrong = mMaker.makeWrongSpelling("사과나무", 10);
			assertNotEquals("사과나무", wrong);
			int first = 0;
			// Skips the unchanged prefix to reach the first differing position.
			while (wrong.charAt(first) == "사과나무".charAt(first))
				first++;
			assertEquals("사과나무".charAt(first), wrong.charAt(first + 1));
			assertEquals("사과나무".charAt(first + 1), wrong.charAt(first));
			// Everything after the swapped pair is unchanged.
			assertEquals("사과나무".substring(first + 2), wrong.substring(first + 2));
		}
	}
}
