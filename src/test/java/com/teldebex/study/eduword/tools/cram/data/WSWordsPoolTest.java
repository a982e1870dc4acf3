package com.teldebex.study.eduword.tools.cram.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.teldebex.study.eduword.tools.cram.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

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

	private void knowAllBut(long first, long second) {
		SQLiteDatabase db = new WSWordDataDefault(mActivity).getWritableDatabase();
		db.execSQL("UPDATE voca SET v_test_o_count = ? WHERE _id NOT IN (?, ?)", new Object[] { 12, first, second });
		db.close();
	}

	/** Runs a draw on a thread of its own, so that a draw that never ends fails the test. */
	private static <V> V inTime(Callable<V> draw) throws Exception {
		FutureTask<V> task = new FutureTask<V>(draw);
		Thread thread = new Thread(task);
		thread.setDaemon(true);
		thread.start();
		return task.get(10, TimeUnit.SECONDS);
	}

	/** The number of distinct words in a draw of nine test words. */
	private int drawnTestWords(WSWordsPool pool) throws Exception {
		return new HashSet<WSAWord>(inTime(() -> pool.getTestEles(9))).size();
	}

	@Test
	public void unknownWordsJoinTheTestInListOrder() {
		// The two known words, then the first seven unknown ones.
		HashSet<Long> ids = new HashSet<Long>();
		for (WSAWord w : new WSWordsPool(mActivity).getTestEles(9))
			ids.add(w.mID);
		HashSet<Long> expected = new HashSet<Long>();
		for (WSAWord w : mWords.subList(0, 9))
			expected.add(w.mID);
		assertEquals(expected, ids);
	}

	@Test
	public void smallListsNeitherHangNorRunOut() throws Exception {
		new WSWordDataDefault(mActivity).changeVoca("ant,개미\nbee,벌\ncow,소");
		WSWordsPool pool = new WSWordsPool(mActivity);
		WSAWord first = inTime(pool::getExamWord);
		WSAWord second = inTime(pool::getExamWord);
		// Only one other meaning is left to choose from.
		ArrayList<WSAWord> choices = inTime(() -> pool.getExamEles(second, 2));
		assertEquals(1, choices.size());
		assertEquals("cow", choices.get(0).mWord);
		// Every word is waiting: the one that has waited longest comes back.
		inTime(pool::getExamWord);
		assertSame(first, inTime(pool::getExamWord));

		// Fewer words than the test asks for, none of them unknown: all of them.
		knowAllBut(-1, -1);
		assertEquals(3, drawnTestWords(new WSWordsPool(mActivity)));
	}

	@Test
	public void testWordsAreDrawnFromCountsOfTenOrMore() throws Exception {
		// A few words at 1 and 2, the other 40 at 12.
		knowAllBut(mWords.get(0).mID, mWords.get(1).mID);
		WSWordsPool pool = new WSWordsPool(mActivity);
		for (int i = 0; i < 4; i++)
			assertEquals(9, drawnTestWords(pool));

		// Every word at 12.
		knowAllBut(-1, -1);
		assertEquals(9, drawnTestWords(new WSWordsPool(mActivity)));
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
