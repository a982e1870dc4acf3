package com.teldebex.study.eduword.tools.cram.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.teldebex.study.eduword.tools.cram.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WSWordsPoolTest {

	private MainActivity mActivity;
	private ArrayList<WSAWord> mWords;

	@Before
	public void fillTable() {
		mActivity = Robolectric.buildActivity(MainActivity.class).create().get();
		WSWordDataDefault data = new WSWordDataDefault(mActivity);
		mWords = data.getAllWords();
		// The first word is known twice, the second once, the other 40 not at all.
		data.setExamResult(mWords.get(0), true);
		data.setExamResult(mWords.get(0), true);
		data.setExamResult(mWords.get(1), true);
	}

	@Test
	public void lowestKnownCountComesFirstAndAWordWaitsBeforeComingBack() {
		WSWordsPool pool = new WSWordsPool(mActivity);
		List<Long> drawn = new ArrayList<Long>();
		for (int i = 0; i < 100; i++)
			drawn.add(pool.getExamWord().mID);

		// Unknown words are always at hand, so the known ones never come up.
		assertFalse(drawn.contains(mWords.get(0).mID));
		assertFalse(drawn.contains(mWords.get(1).mID));
		for (int i = 0; i + 5 < drawn.size(); i++)
			assertFalse(drawn.subList(i + 1, i + 6).contains(drawn.get(i)));
	}

	@Test
	public void examChoicesHaveDistinctMeaningsAndLeaveOutTheQuestion() {
		WSWordsPool pool = new WSWordsPool(mActivity);
		for (int i = 0; i < 60; i++) {
			WSAWord question = pool.getExamWord();
			ArrayList<WSAWord> choices = pool.getExamEles(question, 2);
			assertEquals(2, choices.size());
			assertNotEquals(choices.get(0).mMean, choices.get(1).mMean);
			for (WSAWord choice : choices) {
				assertNotEquals(question.mID, choice.mID);
				assertNotEquals(question.mMean, choice.mMean);
			}
		}
	}

	@Test
	public void testWordsAreDistinct() {
		WSWordsPool pool = new WSWordsPool(mActivity);
		for (int i = 0; i < 4; i++) {
			HashSet<Long> ids = new HashSet<Long>();
			for (WSAWord w : pool.getTestEles(9))
				ids.add(w.mID);
			assertEquals(9, ids.size());
		}
	}

	@Test
	public void resultsMoveTheWordBetweenCounts() {
		WSWordsPool pool = new WSWordsPool(mActivity);
		WSAWord known = null;
		for (WSAWord w : new WSWordDataDefault(mActivity).getAllWords())
			if (w.mID == mWords.get(0).mID)
				known = w;
		assertEquals(2, known.mKnownCount);
		pool.setExamResult(known, true);
		assertEquals(3, known.mKnownCount);
		pool.setExamResultFails(new WSAWord[] { known });
		assertEquals(0, known.mKnownCount);
		assertTrue(new WSWordDataDefault(mActivity).getAllWords().get(0).mKnownCount == 0);
	}
}
