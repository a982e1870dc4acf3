/*
 * Drives MainActivity through AppDriver to check the intro scene, under Robolectric on the default
 * 320 px wide screen. Each test starts a fresh app, then taps fixed points on the game view,
 * presses back and answers dialogs. It then checks the current scene, the word table, the saved
 * list name, the intents the app started and the pixels drawn. Taps and the back key go through
 * AppDriver, which waits for the scene to stand still and then runs the looper, so each check sees
 * the settled result.
 */
package com.teldebex.study.eduword.tools.cram;

import static com.teldebex.study.eduword.tools.cram.framework.AppDriver.peek;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.teldebex.study.eduword.tools.cram.data.WSAWord;
import com.teldebex.study.eduword.tools.cram.data.WSWordDataDefault;
import com.teldebex.study.eduword.tools.cram.framework.AppDriver;
import com.teldebex.study.eduword.tools.cram.framework.ZFWResAbstract;
import com.teldebex.study.eduword.tools.cram.framework.res.catesel.ZCompCateList;
import com.teldebex.study.eduword.tools.cram.scene.intro.SceneIntro;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

/**
 * The intro's jobs, through MainActivity on the default 320 px wide screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IntroTest {

	/**
	 * Game view coordinates in px, passed straight to AppDriver.tap. At the top level of the
	 * selector SECOND_ROW is a folder, and inside that folder FIRST_ROW is a list.
	 */
	static final float[] HELP = { 280, 35 }, SELECT = { 280, 155 }, SECOND_ROW = { 160, 120 }, FIRST_ROW = { 160, 90 };

	private AppDriver<MainActivity> mApp;

	@Before
	public void start() {
		// A new driver for each test clears the settings singletons, mounts storage and idles up
		// to 400 × 25 ms until the first scene is entered, so every test begins at the intro.
		mApp = new AppDriver<MainActivity>(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
	}

	private void tap(float[] at) {
		mApp.tap(at[0], at[1]);
	}

	private String message() {
		// AppDriver.dialog() is null when no AlertDialog is showing, so calling this without an
		// open dialog throws a NullPointerException.
		return ((TextView) mApp.dialog().findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void startShowsIntroWithDefaultListAndHelpOpensHelpPage() {
		assertTrue(mApp.getScene() instanceof SceneIntro);
		ArrayList<WSAWord> words = new WSWordDataDefault(mApp.mActivity).getAllWords();
		assertEquals(42, words.size());
		assertEquals("apple", words.get(0).mWord);
		assertEquals(WSPref.DEFAULT_VOCA_NAME, mApp.mActivity.mPref.getVocaName());

		// The logo's yellow and the run button's orange are on the screen.
		Bitmap screen = mApp.screen();
		// Counts only exact matches over the whole decor view; more than 500 shows the logo is
		// actually drawn, not just a stray matching pixel.
		int logo = 0;
		for (int y = 0; y < screen.getHeight(); y++)
			for (int x = 0; x < screen.getWidth(); x++)
				if (screen.getPixel(x, y) == 0xffebb92e)
					logo++;
		assertTrue(logo > 500);
		assertEquals(0xffe9a742, screen.getPixel(40, 372));

		tap(HELP);
		// AppDriver.idle moves each started intent into mStarted, so the help tap must have
		// started exactly one view intent, aimed at the help URL.
		assertEquals(1, mApp.mStarted.size());
		assertEquals(Intent.ACTION_VIEW, mApp.mStarted.get(0).getAction());
		assertEquals(mApp.mActivity.getHelpURL(), mApp.mStarted.get(0).getDataString());
	}

	@Test
	public void pickingABuiltInListReloadsTheTableAfterConfirmation() {
		tap(SELECT);
		tap(SECOND_ROW);
		tap(FIRST_ROW);
		assertEquals(mApp.mActivity.getString(R.string.msg_change_voca), message());
		// Declining leaves the table untouched, so its first word is still the default "apple".
		mApp.answer(false);
		assertEquals("apple", new WSWordDataDefault(mApp.mActivity).getAllWords().get(0).mWord);

		// After a declined dialog the selector still shows the folder's rows, so the same point
		// picks the same list again.
		tap(FIRST_ROW);
		mApp.answer(true);
		// The reload is given 2000 ms; afterwards the app is back at the intro with the new list's
		// words and name.
		mApp.idle(2000);
		assertTrue(mApp.getScene() instanceof SceneIntro);
		ArrayList<WSAWord> words = new WSWordDataDefault(mApp.mActivity).getAllWords();
		assertEquals("abandon", words.get(0).mWord);
		assertEquals("공무원 영단어 초급", mApp.mActivity.mPref.getVocaName());
	}

	@Test
	public void backGoesUpTheListTreeThenClosesTheSelector() {
		tap(SELECT);
		tap(SECOND_ROW);
		// Back from inside the folder returns to the top level, not out of the selector.
		mApp.back();
		// Back at the top level: the second row is the folder again, not a list.
		tap(SECOND_ROW);
		tap(FIRST_ROW);
		assertNotNull(mApp.dialog());
		mApp.answer(false);

		// The first back leaves the folder and the second closes the selector; the following check
		// shows that no dialog opened on the way.
		mApp.back();
		mApp.back();
		assertNull(mApp.dialog());
		// The selector is gone: the back key now reaches the intro itself.
		mApp.back();
		assertEquals(mApp.mActivity.getString(R.string.msg_exit), message());
	}

	@Test
	public void keysAndPausesBeforeTheFirstSceneAreDropped() {
		// Built without AppDriver, so the looper is never idled and no scene is entered yet; the
		// back key, pause and stop must then neither finish the activity nor throw.
		ActivityController<MainActivity> early = Robolectric.buildActivity(MainActivity.class).setup();
		early.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		early.pause().stop();
		assertFalse(early.get().isFinishing());
	}

	private void touch(int action, float x, float y, long time) {
		// Hands the event straight to the activity's touch handler with a null view and a chosen
		// event time. This skips AppDriver's wait for the scene to settle, so the drag timing
		// below is exact.
		mApp.mActivity.onTouch(null, MotionEvent.obtain(0, time, action, x, y, 0));
	}

	@Test
	public void aTouchBesideTheListAfterADragDoesNotFlingItAgain() {
		tap(SELECT);
		ZFWResAbstract selector = peek(mApp.getScene(), "mVocaSelector");
		ZCompCateList list = peek(selector, "mFList");
		// Screen coordinates add the selector's and the list's offsets: x is the list's horizontal
		// middle and top is its top edge.
		float x = selector.getX() + list.getX() + list.getWidth() / 2f, top = selector.getY() + list.getY();
		long t = SystemClock.uptimeMillis();
		// A fast upward drag: down at top+200, four moves of 40 px 15 ms apart, and up at top+40
		// after 75 ms, 160 px in all.
		touch(MotionEvent.ACTION_DOWN, x, top + 200, t);
		for (int i = 1; i <= 4; i++)
			touch(MotionEvent.ACTION_MOVE, x, top + 200 - 40 * i, t + 15 * i);
		touch(MotionEvent.ACTION_UP, x, top + 40, t + 75);
		mApp.idle(2000);
		// After 2000 ms the fling has ended; this scroll offset is the baseline.
		float settled = list.getScrollY();

		// A new press near the selector's top edge, 2100 ms after the drag began; 40 ms later the
		// list's scroll must not have moved at all.
		touch(MotionEvent.ACTION_DOWN, x, selector.getY() + 5, t + 2100);
		mApp.idle(40);
		assertEquals(settled, list.getScrollY(), 0);
	}

	@Test
	public void backAtIntroAsksBeforeExiting() {
		mApp.back();
		assertEquals(mApp.mActivity.getString(R.string.msg_exit), message());
		// Declining keeps the app running; the same back then opens the dialog again, and
		// accepting it finishes the activity.
		mApp.answer(false);
		assertFalse(mApp.mActivity.isFinishing());

		mApp.back();
		mApp.answer(true);
		assertTrue(mApp.mActivity.isFinishing());
	}
}
