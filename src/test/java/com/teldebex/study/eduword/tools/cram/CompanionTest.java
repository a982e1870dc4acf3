/*
 * Drives the whole app through AppDriver to check the paths that depend on the companion word app
 * and the dictionary app. These are launching from the word app, parsing its lists, filtering
 * dictionary meanings, the version check, the dictionary strip and button, importing a list, store
 * links and the rating request. AppDriver.companions sets the companion version and whether the
 * dictionary is present, and seed supplies data under a key, before the activity starts. Taps use
 * fixed screen points, and many tests tap TIP_CLOSE after entering play.
 */
package com.teldebex.study.eduword.tools.cram;

import static com.teldebex.study.eduword.tools.cram.framework.AppDriver.peek;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.widget.TextView;

import com.teldebex.study.eduword.tools.cram.data.WSAWord;
import com.teldebex.study.eduword.tools.cram.data.WSWordDataDefault;
import com.teldebex.study.eduword.tools.cram.data.WSWordDataEDUWORDs;
import com.teldebex.study.eduword.tools.cram.framework.AppDriver;
import com.teldebex.study.eduword.tools.cram.framework.ZFWResAbstract;
import com.teldebex.study.eduword.tools.cram.framework.helptip.HelpTipScene;
import com.teldebex.study.eduword.tools.cram.scene.eduwordsupdate.SceneEDUWORDsUpdate;
import com.teldebex.study.eduword.tools.cram.scene.intro.SceneIntro;
import com.teldebex.study.eduword.tools.cram.scene.play.ScenePlay;
import com.teldebex.study.eduword.tools.cram.scene.play.turn.TurnAbstract;
import com.teldebex.study.eduword.tools.cram.scene.play.turn.find.TurnFind;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The jobs that need the companion apps EDUWORDs and its dictionary, through their stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompanionTest {

	/**
	 * Screen points, x then y, of controls at fixed places; a layout change that moves a control
	 * needs its pair updated here.
	 */
	static final float[] RUN = { 160, 372 }, TIP_CLOSE = { 282, 143 }, DONT_KNOW = { 227, 333 }, DIC_TOGGLE = { 280, 230 },
			EXIT = { 20, 18 }, UPDATE = { 85, 316 }, CLOSE = { 240, 316 }, EDUWORDS_BUTTON = { 183, 155 }, STORE_BUTTON = { 160, 297 };

	/**
	 * Of these 15 lines, the blank one and the one with no commas are dropped, leaving 13 words;
	 * the x count on water still keeps its line.
	 */
	private static final String LIST = "0,apple,사과\n2,book,책\n\nbroken line\nx,water,물\n0,friend,친구\n0,house,집\n0,school,학교\n"
			+ "0,happy,행복한\n0,run,달리다\n0,eat,먹다\n0,sleep,자다\n0,big,큰\n0,small,작은\n0,family,가족\n";

	private AppDriver<? extends CramActivity> mApp;

	private void tap(float[] at) {
		mApp.tap(at[0], at[1]);
	}

	private AppDriver<FromEDUWORDsActivity> fromEDUWORDs() {
		// The user name is passed with spaces around it, and the log line in the first test shows
		// it trimmed.
		AppDriver<FromEDUWORDsActivity> app = AppDriver.fromEDUWORDs("k1", " user7 ", LIST);
		mApp = app;
		return app;
	}

	private AppDriver<MainActivity> main() {
		AppDriver<MainActivity> app = new AppDriver<MainActivity>(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		mApp = app;
		return app;
	}

	private TurnAbstract turn() {
		return ((ScenePlay) mApp.getScene()).mPlay.mTurns.mTurnCurrent;
	}

	private String message() {
		return ((TextView) mApp.dialog().findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void fromEDUWORDsPlaysItsListLogsAnswersAndExitFinishes() {
		AppDriver.companions(51, false);
		AppDriver<FromEDUWORDsActivity> app = fromEDUWORDs();
		assertTrue(app.getScene() instanceof ScenePlay);
		assertEquals(13, app.mActivity.mWordPool.getWordCount());

		tap(TIP_CLOSE);
		WSAWord word = turn().getWord();
		RectF right = peek(turn(), "mRectCorrect");
		// mRectCorrect is in turn coordinates, so the turn's and the turn list's offsets are added
		// to reach a screen point.
		app.tap(right.centerX() + turn().getX() + ((ScenePlay) app.getScene()).mPlay.mTurns.getX(),
				right.centerY() + turn().getY() + ((ScenePlay) app.getScene()).mPlay.mTurns.getY());
		assertEquals(Arrays.asList("user7: 1:" + word.mWord + ":" + word.mMean), AppDriver.brainLogs());

		app.back();
		tap(EXIT);
		app.idle(500);
		assertTrue(app.mActivity.isFinishing());
	}

	@Test
	public void eduwordsListLinesAreParsedAndBadOnesSkipped() {
		WSWordDataEDUWORDs data = new WSWordDataEDUWORDs(RuntimeEnvironment.getApplication(), "u",
				"3,apple,사과, 능금\n\nno fields\nx,water,물\n");
		ArrayList<WSAWord> words = data.getAllWords();
		assertEquals(2, words.size());
		// Fields after the second comma stay in the meaning, commas included.
		assertEquals("사과, 능금", words.get(0).mMean);
		assertEquals(3, (int) (Integer) peek(words.get(0), "mKnownCount"));
		assertEquals("water", words.get(1).mWord);
		assertEquals(0, (int) (Integer) peek(words.get(1), "mKnownCount"));
		// 4 is water's line number counted from 1 with the blank and bad lines included; a count
		// that is not a number becomes 0.
		assertEquals(4, words.get(1).mID);
	}

	@Test
	public void dictionaryMeaningsAreFiltered() {
		AppDriver.companions(0, true);
		AppDriver.seed(AppDriver.MEANS + "run", "means", "달리다| a race|운영하다||열다섯글자가넘는아주아주긴뜻풀이|  뛰다 ");
		EDUWORDic dic = main().mActivity.mDic;
		// The empty entry, the one in Latin letters and the long one are dropped, and the spaces
		// around the last one are trimmed.
		assertEquals(Arrays.asList("달리다", "운영하다", "뛰다"), dic.getMeans("run"));
		assertTrue(dic.getMeans("unknown").isEmpty());
	}

	@Test
	public void olderEDUWORDsGetsTheUpdateScene() {
		// Version 50 gets the update scene, where 51 goes straight to play; each exit below, by
		// update, close or back, finishes the activity, and only update starts the store.
		AppDriver.companions(50, false);
		fromEDUWORDs();
		assertTrue(mApp.getScene() instanceof SceneEDUWORDsUpdate);
		tap(UPDATE);
		assertEquals("market://details?id=com.teldebex.study.eduword", mApp.mStarted.get(0).getDataString());
		assertTrue(mApp.mActivity.isFinishing());

		fromEDUWORDs();
		tap(CLOSE);
		assertTrue(mApp.mActivity.isFinishing());
		assertTrue(mApp.mStarted.isEmpty());

		fromEDUWORDs();
		mApp.back();
		assertTrue(mApp.mActivity.isFinishing());
	}

	private Bitmap strip() {
		// Copied so that later drawing into the strip does not change the snapshot.
		return ((Bitmap) peek(peek(turn(), "mMiniDic"), "mBmp")).copy(Bitmap.Config.ARGB_8888, false);
	}

	private void toFindTurn() {
		mApp.idle(1000);
		tap(DONT_KNOW);
		mApp.idle(1500);
		assertTrue(turn() instanceof TurnFind);
		// The tip is closed only when showing, so the helper works whether or not this turn
		// brought it up.
		if (((HelpTipScene) peek(peek(mApp.mActivity, "mSceneRenderer"), "mHelpTip")).isEnable())
			tap(TIP_CLOSE);
	}

	private float[] dictionaryButton() {
		ZFWResAbstract miniDic = peek(turn(), "mMiniDic");
		ZFWResAbstract button = peek(miniDic, "mBtn");
		// Button centre in screen space: its x inside the strip plus the strip's, the turn's and
		// the turn list's offsets; y is the strip's middle.
		return new float[] { button.getX() + button.getWidth() / 2f + miniDic.getX() + turn().getX() + ((ScenePlay) mApp.getScene()).mPlay.mTurns.getX(),
				miniDic.getY() + miniDic.getHeight() / 2f + turn().getY() + ((ScenePlay) mApp.getScene()).mPlay.mTurns.getY() };
	}

	@Test
	public void dictionaryFillsTheStripAndOpensForTheWord() {
		AppDriver.companions(0, true);
		for (String line : new String[] { "apple|사과|능금", "book|책|서적", "water|물" })
			AppDriver.seed(AppDriver.MEANS + line.substring(0, line.indexOf('|')), "means", line.substring(line.indexOf('|') + 1));
		main();
		tap(RUN);
		mApp.idle(1500);
		tap(TIP_CLOSE);
		toFindTurn();
		Bitmap off = strip();

		mApp.back();
		tap(DIC_TOGGLE);
		assertTrue(mApp.mActivity.mPref.isUseDic());
		mApp.back();
		toFindTurn();
		// With the dictionary switched on, the strip for a find turn draws differently than with
		// it off.
		assertFalse(off.sameAs(strip()));

		String word = turn().getWord().mWord;
		tap(dictionaryButton());
		Intent opened = mApp.mStarted.get(mApp.mStarted.size() - 1);
		assertEquals(AppDriver.DICTIONARY, opened.getComponent().getPackageName());
		assertEquals(word, opened.getStringExtra("word"));
	}

	@Test
	public void withoutTheDictionaryItsButtonAndToggleAskToInstallIt() {
		// With no companions call the dictionary is absent, so its button and the toggle both ask
		// to install it, and the toggle stays off.
		main();
		tap(RUN);
		mApp.idle(1500);
		tap(TIP_CLOSE);
		toFindTurn();
		tap(dictionaryButton());
		assertTrue(((ScenePlay) mApp.getScene()).mPlay.mConfPane.isActive());
		assertTrue(message().contains("사전을 설치하시겠습니까?"));
		mApp.answer(true);
		assertEquals("market://details?id=" + AppDriver.DICTIONARY, mApp.mStarted.get(0).getDataString());

		tap(DIC_TOGGLE);
		assertFalse(mApp.mActivity.mPref.isUseDic());
		assertTrue(message().contains("사전을 설치하시겠습니까?"));
	}

	@Test
	public void eduwordsListReplacesTheWordTable() {
		AppDriver.companions(51, false);
		AppDriver.seed(AppDriver.DOWNVOCA + "7", "name", "내 단어장", "words", "ant,개미\nbee,벌\ncow,소");
		main();
		tap(EDUWORDS_BUTTON);
		assertEquals("com.teldebex.study.eduword.cp.downvoca.ui.VocaSelActivity", mApp.mStarted.get(0).getComponent().getClassName());

		// Picking list 7 replaces the default word table with its three words in order and stores
		// its name.
		mApp.pickEDUWORDsList("7");
		assertTrue(mApp.getScene() instanceof SceneIntro);
		ArrayList<WSAWord> words = new WSWordDataDefault(mApp.mActivity).getAllWords();
		assertEquals(3, words.size());
		assertEquals("bee", words.get(1).mWord);
		assertEquals("벌", words.get(1).mMean);
		assertEquals("내 단어장", mApp.mActivity.mPref.getVocaName());
		assertEquals(3, mApp.mActivity.mWordPool.getWordCount());
	}

	@Test
	public void withoutEDUWORDsItsIntroductionShowsWithTheStoreButton() {
		main();
		tap(EDUWORDS_BUTTON);
		Object panel = peek(mApp.getScene(), "mIntroduce");
		assertNotNull(panel);
		tap(STORE_BUTTON);
		assertEquals("market://details?id=com.teldebex.study.eduword", mApp.mStarted.get(0).getDataString());

		mApp.back();
		assertNull(mApp.dialog());
		tap(EDUWORDS_BUTTON);
		// The introduction panel is made once and reused on the next tap.
		assertSame(panel, peek(mApp.getScene(), "mIntroduce"));
	}

	@Test
	public void storeButtonsWithoutAStoreAppLeaveTheAppRunning() {
		// Starting an activity with no handler now fails, as on a device without a store; the
		// intro keeps running, while the update scene still finishes.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		main();
		tap(EDUWORDS_BUTTON);
		tap(STORE_BUTTON);
		assertTrue(mApp.getScene() instanceof SceneIntro);

		AppDriver.companions(50, false);
		fromEDUWORDs();
		tap(UPDATE);
		assertTrue(mApp.mActivity.isFinishing());
	}

	@Test
	public void reviewIsAskedOnTheThirdSettingsOpeningAfterTenRuns() {
		// Ten constructions count ten runs and main() is the eleventh. In play each pair of backs
		// opens and closes settings, so the third opening asks; yes opens the app's own store page
		// and sets the done flag.
		for (int i = 0; i < 10; i++)
			new ReviewChecker(RuntimeEnvironment.getApplication());
		main();
		tap(RUN);
		mApp.idle(1500);
		tap(TIP_CLOSE);
		for (int i = 0; i < 2; i++) {
			mApp.back();
			assertNull(mApp.dialog());
			mApp.back();
		}
		mApp.back();
		assertEquals(mApp.mActivity.getString(R.string.review_request_message), message());
		mApp.answer(true);
		assertEquals("market://details?id=" + mApp.mActivity.getPackageName(), mApp.mStarted.get(0).getDataString());
		assertTrue(ReviewChecker.IS_REVIEWED(mApp.mActivity));
	}

	@Test
	public void reviewWaitsForMoreThanTenRunsAndAsksOnce() {
		for (int i = 0; i < 9; i++)
			new ReviewChecker(RuntimeEnvironment.getApplication());
		ReviewChecker tenth = new ReviewChecker(RuntimeEnvironment.getApplication());
		// Checks on the tenth run never ask; on the eleventh, the third check asks, and after a no
		// the fourth asks no more and the done flag stays false.
		for (int i = 0; i < 3; i++)
			tenth.check();
		main();
		assertNull(mApp.dialog());

		ReviewChecker eleventh = new ReviewChecker(mApp.mActivity);
		eleventh.check();
		eleventh.check();
		assertNull(mApp.dialog());
		eleventh.check();
		assertNotNull(mApp.dialog());
		mApp.answer(false);
		eleventh.check();
		assertNull(mApp.dialog());
		assertFalse(ReviewChecker.IS_REVIEWED(mApp.mActivity));
	}

	@Test
	public void writeDataFileWritesUnderTheExternalFilesDir() throws Exception {
		assertTrue(CramActivity.WriteDataFile(RuntimeEnvironment.getApplication(), "내 단어장", "ant,개미\n"));
		// The file goes under Vocas in the external files directory, named after the list with a
		// .voc suffix, and holds the text as UTF-8.
		File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Vocas/내 단어장.voc");
		assertEquals("ant,개미\n", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
	}
}
