/*
 * Drives the whole app through AppDriver taps at fixed screen points and checks play state by
 * reading private fields with peek. Each test begins with startPlay, which launches the main
 * activity and taps into the play scene, so the first turn is an exam turn with its help tip open.
 * Helpers turn rects given in a turn's or the test pane's coordinates into screen points by adding
 * their containers' offsets, and read balls, timer, known counts, speech, vibration and sounds
 * from fields, shadows or storage. Tests idle the main looper for fixed spans so that animations
 * and timers move on between taps.
 */
package com.teldebex.study.eduword.tools.cram.scene.play;

import static com.teldebex.study.eduword.tools.cram.framework.AppDriver.peek;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.media.SoundPool;
import android.os.Environment;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;

import com.teldebex.study.eduword.tools.cram.CramActivity;
import com.teldebex.study.eduword.tools.cram.MainActivity;
import com.teldebex.study.eduword.tools.cram.R;
import com.teldebex.study.eduword.tools.cram.WSPref;
import com.teldebex.study.eduword.tools.cram.data.WSAWord;
import com.teldebex.study.eduword.tools.cram.data.WSWordDataDefault;
import com.teldebex.study.eduword.tools.cram.framework.AppDriver;
import com.teldebex.study.eduword.tools.cram.framework.helptip.HelpTipScene;
import com.teldebex.study.eduword.tools.cram.framework.res.catesel.file.ZCompFileSelector;
import com.teldebex.study.eduword.tools.cram.framework.libs.SoundFXManager;
import com.teldebex.study.eduword.tools.cram.scene.intro.SceneIntro;
import com.teldebex.study.eduword.tools.cram.scene.play.test.TestCard;
import com.teldebex.study.eduword.tools.cram.scene.play.test.TestMatrix;
import com.teldebex.study.eduword.tools.cram.scene.play.test.TestPane;
import com.teldebex.study.eduword.tools.cram.scene.play.turn.TurnAbstract;
import com.teldebex.study.eduword.tools.cram.scene.play.turn.exam.ExamData;
import com.teldebex.study.eduword.tools.cram.scene.play.turn.exam.TurnExam;
import com.teldebex.study.eduword.tools.cram.scene.play.turn.find.FindPref;
import com.teldebex.study.eduword.tools.cram.scene.play.turn.find.ResQuestion;
import com.teldebex.study.eduword.tools.cram.scene.play.turn.find.TurnFind;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Play from the intro's run button, on the default 320 px wide screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTest {

	/**
	 * Tap targets in screen px: the intro's run button, the help tip's close and never-show
	 * buttons, and the exam turn's don't-know button.
	 */
	static final float[] RUN = { 160, 372 }, TIP_CLOSE = { 282, 143 }, TIP_NEVER = { 130, 143 }, DONT_KNOW = { 227, 333 };

	/**
	 * The wildcard type lets a test replace the driver with one built by AppDriver.fromEDUWORDs.
	 */
	private AppDriver<? extends CramActivity> mApp;
	private ActPlay mPlay;

	/**
	 * Also called again mid-test to restart play on a fresh activity; the 1.5 s idle lets the
	 * scene change finish before mPlay is read.
	 */
	@Before
	public void startPlay() {
		mApp = new AppDriver<MainActivity>(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		tap(RUN);
		mApp.idle(1500);
		mPlay = ((ScenePlay) mApp.getScene()).mPlay;
	}

	private void tap(float[] at) {
		mApp.tap(at[0], at[1]);
	}

	/**
	 * Read on each call, because every answer swaps in a new turn object.
	 */
	private TurnAbstract turn() {
		return mPlay.mTurns.mTurnCurrent;
	}

	/** The screen point at the centre of a rect given in the current turn's coordinates. */
	private float[] onTurn(RectF rect) {
		// The rect's centre plus the turn's offset plus the turns container's offset; for example,
		// a centre of (50, 20), a turn at (10, 100) and the container at (0, 40) give (60, 160).
		return new float[] { rect.centerX() + turn().getX() + mPlay.mTurns.getX(),
				rect.centerY() + turn().getY() + mPlay.mTurns.getY() };
	}

	private int balls() {
		return (Integer) peek(mPlay.mMission.mCounter, "mCount");
	}

	private int knownCount(WSAWord word) {
		// Reloads the words from storage rather than trusting the in-memory word, and matches them
		// by mID.
		for (WSAWord w : new WSWordDataDefault(mApp.mActivity).getAllWords())
			if (w.mID == word.mID)
				return (Integer) peek(w, "mKnownCount");
		throw new AssertionError(word.mWord);
	}

	private float[] rightChoice() {
		return onTurn((RectF) peek(turn(), "mRectCorrect"));
	}

	private float[] wrongChoice() {
		// The rects are compared by identity, so the first element that is not the correct rect
		// object is tapped.
		RectF right = peek(turn(), "mRectCorrect");
		for (RectF r : (RectF[]) peek(turn(), "mRectEles"))
			if (r != right)
				return onTurn(r);
		throw new AssertionError();
	}

	private String spoken() {
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// Null until some TextToSpeech instance has been made.
		return tts == null ? null : shadowOf(tts).getLastSpokenText();
	}

	/** The length of the last vibration: 50 ms for a right answer, 150 for a wrong one. */
	private long vibration() {
		// The shadow keeps the length of the last vibrate call.
		return shadowOf((Vibrator) mApp.mActivity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}

	@Test
	public void examTurnRightAndWrongAnswers() {
		assertTrue(turn() instanceof TurnExam);
		// The help tip holds the timer until it is closed.
		tap(TIP_CLOSE);

		WSAWord word = turn().getWord();
		// The word is read aloud only when the question is the word.
		ExamData question = peek(turn(), "mWordExam");
		// The comparison is by reference, so the expected text is null unless the question's main
		// string is the word object itself.
		assertEquals(question.mMainString == word.mWord ? word.mWord : null, spoken());

		tap(rightChoice());
		assertEquals(50, vibration());
		// Waits for the answer animation and the next turn.
		mApp.idle(1500);
		assertEquals(1, balls());
		assertEquals(1, knownCount(word));
		assertTrue(turn() instanceof TurnExam);
		// A right answer moves on to another word object.
		assertNotSame(word, turn().getWord());

		// Wrong: the ball falls, the count resets and a find turn for the same word follows.
		word = turn().getWord();
		tap(wrongChoice());
		assertEquals(150, vibration());
		mApp.idle(1500);
		assertEquals(0, balls());
		assertEquals(0, knownCount(word));
		assertTrue(turn() instanceof TurnFind);
		assertSame(word, turn().getWord());
	}

	@Test
	public void dontKnowAndTimeOverLeadToTheFindTurn() {
		tap(TIP_CLOSE);
		// Don't-know on the exam turn counts as a wrong answer.
		tap(DONT_KNOW);
		mApp.idle(1500);
		assertTrue(turn() instanceof TurnFind);
		// Never below zero.
		assertEquals(0, balls());
		// The first find turn shows its own help tip, which must be closed before its timer runs.
		tap(TIP_CLOSE);
		// The find turn's timer runs out: an exam turn follows.
		mApp.idle(11000);
		assertTrue(turn() instanceof TurnExam);

		WSAWord word = turn().getWord();
		// Left unanswered for 3.5 s, the exam turn runs out and brings back the same word as a
		// find turn, with the word's known count and the balls at zero.
		mApp.idle(3500);
		assertTrue(turn() instanceof TurnFind);
		assertSame(word, turn().getWord());
		assertEquals(0, knownCount(word));
		assertEquals(0, balls());
	}

	private float[] misspelledCell() {
		return onTurn((RectF) peek(peek(turn(), "mQuestion"), "mWrongCellTouchRect"));
	}

	@Test
	public void findTurnTouchesTheMisspelledCellOrMissesIt() {
		// The cell is found on a turned grid too.
		FindPref.getInstance(mApp.mActivity).saveDirection(FindPref.DIRECTION_HORIZONTAL);
		tap(TIP_CLOSE);
		// Gets to a find turn the same way as the test above.
		tap(DONT_KNOW);
		mApp.idle(1500);
		tap(TIP_CLOSE);
		tap(misspelledCell());
		mApp.idle(1500);
		// From zero balls, finding the cell gives one.
		assertEquals(1, balls());
		assertTrue(turn() instanceof TurnExam);

		// A touch outside the misspelled cell marks an X and drops the ball.
		tap(DONT_KNOW);
		mApp.idle(1500);
		assertTrue(turn() instanceof TurnFind);
		ResQuestion question = peek(turn(), "mQuestion");
		RectF cell = peek(question, "mWrongCellTouchRect");
		RectF miss = null;
		// Of the four points 5 px inside the question's corners, the last one that lies outside
		// the cell becomes a zero-size rect whose centre is that point.
		for (float[] corner : new float[][] { { 5, 5 }, { question.getWidth() - 5, 5 }, { 5, question.getHeight() - 5 },
				{ question.getWidth() - 5, question.getHeight() - 5 } })
			if (!cell.contains(corner[0], corner[1]))
				miss = new RectF(corner[0], corner[1], corner[0], corner[1]);
		tap(onTurn(miss));
		// The ball drops at the touch, before any idle.
		assertEquals(0, balls());
		mApp.idle(1500);
		assertTrue(turn() instanceof TurnExam);
	}

	private TestPane testPane() {
		return peek(mPlay, "mTestPane");
	}

	private void pair(WSAWord first, boolean firstMean, WSAWord second, boolean secondMean) {
		// Taps the first card and then the second; each flag picks the meaning card (true) or the
		// word card (false).
		tap(onTest(card(first, firstMean)));
		tap(onTest(card(second, secondMean)));
	}

	private float[] onTest(TestCard card) {
		TestMatrix matrix = testPane().mMatrix;
		// The card's centre plus the matrix's and the pane's offsets.
		return new float[] { card.getX() + card.getWidth() / 2f + matrix.getX() + testPane().getX(),
				card.getY() + card.getHeight() / 2f + matrix.getY() + testPane().getY() };
	}

	private TestCard card(WSAWord word, boolean mean) {
		for (TestCard card : (TestCard[]) peek(testPane().mMatrix, "mCards"))
			if (card.mData.mWord == word && card.mData.isMean() == mean)
				return card;
		throw new AssertionError(word.mWord);
	}

	/** Plays right answers until the tenth ball opens the test pane. */
	private void playTenBalls() {
		tap(TIP_CLOSE);
		// Each new kind of turn may open a help tip first, so a tip is closed after every answer.
		while (!testPane().isActive()) {
			tap(turn() instanceof TurnExam ? rightChoice() : misspelledCell());
			mApp.idle(1500);
			closeTip();
		}
		// Lets the pane finish opening, then closes the test's own tip.
		mApp.idle(1000);
		closeTip();
	}

	private boolean tipOpen() {
		// The tip lives in the activity's scene renderer, so it is read there rather than from the
		// scene.
		return ((HelpTipScene) peek(peek(mApp.mActivity, "mSceneRenderer"), "mHelpTip")).isEnable();
	}

	private void closeTip() {
		// Taps only when a tip is open, so the tap never lands on the game below.
		if (tipOpen())
			tap(TIP_CLOSE);
	}

	@Test
	public void tenthBallOpensTheTestAndMatchingPairsCloseIt() {
		playTenBalls();
		// Opening the test resets the ball count.
		assertEquals(0, balls());
		ArrayList<WSAWord> words = testPane().mMatrix.getWSAWords();
		assertEquals(9, words.size());
		// Nine words, none repeated.
		assertEquals(9, new HashSet<WSAWord>(words).size());

		// A matching pair succeeds.
		WSAWord first = words.get(0);
		int before = knownCount(first);
		// A word card and then the meaning card of the same word.
		pair(first, false, first, true);
		assertEquals(before + 1, knownCount(first));
		assertTrue(card(first, true).isComplete());

		// A wrong pair fails both cards of both words.
		WSAWord a = words.get(1), b = words.get(2);
		// The word card of one word with the meaning card of another.
		pair(a, false, b, true);
		// The two untouched cards of those words are also completed as failures, and both words'
		// counts reset to zero.
		assertTrue(card(a, true).isComplete() && card(b, false).isComplete());
		assertEquals(0, knownCount(a));
		assertEquals(0, knownCount(b));

		for (WSAWord w : words.subList(3, 9)) {
			// Pairs the remaining six words with the meaning card first, to show that the order
			// does not matter.
			pair(w, true, w, false);
		}
		// Once every card is complete, the pane closes and play resumes from zero balls.
		mApp.idle(2000);
		assertFalse(testPane().isVisible());
		assertEquals(0, balls());
		tap(turn() instanceof TurnExam ? rightChoice() : misspelledCell());
		mApp.idle(1500);
		assertEquals(1, balls());
	}

	@Test
	public void wordsKnownTenTimesOrMoreStillFillTheTest() throws Exception {
		// The EDUWORDs start's list, every word known twelve times.
		String list = new String(mApp.mActivity.getResources().openRawResource(R.raw.default_voca).readAllBytes(), "UTF-8");
		// The current activity is torn down before a new driver is built.
		mApp.mController.pause().stop().destroy();
		AppDriver.companions(51, false);
		// The multiline anchor puts the prefix at the start of every line of the list.
		mApp = AppDriver.fromEDUWORDs("k1", "u", list.replaceAll("(?m)^", "12,"));
		mPlay = ((ScenePlay) mApp.getScene()).mPlay;
		playTenBalls();
		// Every word is already known twelve times, yet the test still draws nine distinct words.
		assertEquals(9, new HashSet<WSAWord>(testPane().mMatrix.getWSAWords()).size());
	}

	@Test
	public void testTimerRunningOutFailsTheUnfinishedCards() {
		playTenBalls();
		ArrayList<WSAWord> words = testPane().mMatrix.getWSAWords();
		WSAWord done = words.get(0);
		pair(done, false, done, true);
		// Idles long enough for the test pane's timer to run out.
		mApp.idle(28000);
		assertFalse(testPane().isVisible());
		assertTrue(knownCount(done) > 0);
		for (WSAWord w : words.subList(1, 9))
			assertEquals(0, knownCount(w));
	}

	static final float[] VIBE = { 40, 230 }, SOUND = { 125, 230 }, READ = { 205, 230 }, HARD = { 45, 280 }, SLOW = { 250, 328 },
			SYSTEM_FONT = { 258, 358 }, FONT_CHANGE = { 288, 397 }, EXIT = { 20, 18 }, HELP = { 300, 18 }, FIRST_FILE = { 160, 131 };

	private long timeLeft() {
		// Read by reflection from the mission's timer.
		return (Long) peek(mPlay.mMission.mTimer, "mTimeRemain");
	}

	private boolean clicked() {
		// Reports whether the touch sound played since the last call, then clears the record, so
		// each call covers only the taps made after the previous one.
		SoundPool pool = peek(SoundFXManager.getInstance(mApp.mActivity), "mSoundPool");
		boolean played = shadowOf(pool).wasResourcePlayed(R.raw.touch);
		shadowOf(pool).clearPlayed();
		return played;
	}

	@Test
	public void settingsHoldTheTimerAndTogglesTakeEffectAtOnce() {
		tap(TIP_CLOSE);
		// Back during play opens the settings pane.
		mApp.back();
		assertTrue(mPlay.mConfPane.isActive());
		long left = timeLeft();
		mApp.idle(4000);
		// The timer does not move while the pane is open.
		assertEquals(left, timeLeft());

		tap(SOUND);
		assertFalse(mApp.mActivity.mPref.isUseSound());
		// Discards the click sound made by the sound toggle's own tap.
		clicked();
		tap(VIBE);
		// With sound off, the next tap makes no click.
		assertFalse(clicked());
		assertFalse(mApp.mActivity.mPref.isUseVibe());
		tap(READ);
		assertFalse(mApp.mActivity.mPref.isUseRead());

		mApp.back();
		assertFalse(mPlay.mConfPane.isVisible());
		mApp.idle(500);
		// Closing the pane lets the timer run again.
		assertTrue(timeLeft() < left);

		// No sound, no vibration, no reading: the find turn reads its word only when reading is on.
		shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).clearLastSpokenText();
		tap(DONT_KNOW);
		mApp.idle(1500);
		assertTrue(turn() instanceof TurnFind);
		assertNull(spoken());
		assertFalse(clicked());
	}

	@Test
	public void difficultyAndSpeedAreSavedAndRemakeTheTurn() {
		tap(TIP_CLOSE);
		// The current turn object, so the rebuild can be detected later.
		TurnAbstract before = turn();
		mApp.back();
		tap(HARD);
		tap(SLOW);
		assertEquals(WSPref.DIFFICULTY_HARD, mApp.mActivity.mPref.getDifficulty());
		assertEquals(WSPref.SPEED_SLOW, mApp.mActivity.mPref.getSpeed());
		mApp.back();
		mApp.idle(2000);
		// Closing the pane makes a new turn object for the same word.
		assertNotSame(before, turn());
		assertSame(before.getWord(), turn().getWord());

		tap(DONT_KNOW);
		mApp.idle(1500);
		// With these settings the find turn that follows gets 15000 ms.
		assertEquals(15000, turn().getTime());
	}

	@Test
	public void fontIsPickedFromStorageAndBackClosesTheSelectorFirst() {
		tap(TIP_CLOSE);
		mApp.back();
		tap(FONT_CHANGE);
		// The first tap opens the first entry and the second picks the first entry inside it; the
		// saved path below shows where that lands.
		tap(FIRST_FILE);
		tap(FIRST_FILE);
		assertNotNull(mApp.mActivity.mPref.getFont());
		// The chosen font's path is saved under fontLoc in the clamPref preferences.
		assertTrue(mApp.mActivity.getSharedPreferences("clamPref", 0).getString("fontLoc", "").endsWith("Fonts/DejaVuSans.ttf"));
		assertTrue(mPlay.mConfPane.isActive());

		tap(SYSTEM_FONT);
		// The system-font button clears the custom font.
		assertNull(mApp.mActivity.mPref.getFont());

		// The selector opens where it was left, in Fonts: back goes up, then closes it.
		tap(FONT_CHANGE);
		// The first back goes up one folder and leaves the selector open.
		mApp.back();
		assertNotNull(peek(mPlay.mConfPane, "mFileSelector"));
		// The second back closes the selector but leaves the settings pane open; the third closes
		// the pane.
		mApp.back();
		assertTrue(mPlay.mConfPane.isActive());
		assertNull(peek(mPlay.mConfPane, "mFileSelector"));
		mApp.back();
		assertFalse(mPlay.mConfPane.isActive());
	}

	@Test
	public void fontSelectorOpensAwayFromTheStorageAndWithoutIt() {
		tap(TIP_CLOSE);
		mApp.back();
		// Last left in a folder outside the shared storage.
		ZCompFileSelector.SAVE_LAST_OPENED_DIR(mApp.mActivity, mApp.mActivity.getFilesDir());
		tap(FONT_CHANGE);
		assertNotNull(peek(mPlay.mConfPane, "mFileSelector"));
		// Calling showFileSelector while the selector is open leaves it cleared after a 1 s idle.
		mPlay.mConfPane.showFileSelector();
		mApp.idle(1000);
		assertNull(peek(mPlay.mConfPane, "mFileSelector"));

		// No storage mounted, and nothing saved.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		// Clearing these preferences removes the saved last folder.
		mApp.mActivity.getSharedPreferences("fileSelector", 0).edit().clear().commit();
		tap(FONT_CHANGE);
		// The selector still opens with no storage mounted and no folder saved.
		assertNotNull(peek(mPlay.mConfPane, "mFileSelector"));
	}

	@Test
	public void settingsHelpOpensTheHelpPageAndExitReturnsToTheIntro() {
		tap(TIP_CLOSE);
		mApp.back();
		tap(HELP);
		// The help button starts an activity whose data is the help URL; mStarted records the
		// intents that were started.
		assertEquals(mApp.mActivity.getHelpURL(), mApp.mStarted.get(0).getDataString());
		tap(EXIT);
		mApp.idle(1500);
		assertTrue(mApp.getScene() instanceof SceneIntro);
	}

	@Test
	public void helpTipHoldsTheTimerUntilClosedAndNeverShowIsKept() {
		assertTrue(tipOpen());
		long left = timeLeft();
		mApp.idle(4000);
		assertEquals(left, timeLeft());
		// The never-show button both closes the tip and saves the exam flag.
		tap(TIP_NEVER);
		assertFalse(tipOpen());
		mApp.idle(500);
		assertTrue(timeLeft() < left);
		assertTrue(mApp.mActivity.mHelpTipPref.neverShowExam());

		mApp.mController.pause().stop().destroy();
		// A fresh activity and play scene; the saved flag keeps the tip closed, so the timer runs
		// from the start.
		startPlay();
		assertFalse(tipOpen());
		left = timeLeft();
		mApp.idle(500);
		assertTrue(timeLeft() < left);
	}
}
