/*
 * Keeps the app's settings in memory and writes each change to the "clamPref" SharedPreferences
 * file. The settings are sound, reading, vibration, dictionary use, difficulty, speed, a custom
 * font path and the word-list name. One shared instance reads every stored value once, when it is
 * built. Each save method then updates the in-memory field first and commits the new value at
 * once. The sound setting is also pushed into SoundFXManager, at load time and on every change, so
 * playback follows the stored choice.
 */
package com.teldebex.study.eduword.tools.cram;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import com.teldebex.study.eduword.tools.cram.framework.libs.SoundFXManager;

import java.io.File;

public class WSPref
{
	//------------------------------------------------------------------------
	// 난이도, 풀이속도 난이도 지정 부분 상수
	static public final int DIFFICULTY_EASY		= 10;
	static public final int DIFFICULTY_MEDIUM	= 20;
	static public final int DIFFICULTY_HARD		= 30;
	static public final int SPEED_FAST			= 10;
	static public final int SPEED_MEDIUM		= 20;
	static public final int SPEED_SLOW			= 30;

	private static final String PREF_NAME = "clamPref";

	//------------------------------------------------------------------------
	// Preference Key 값
	private static final String PREF_KEY_USE_SOUND	= "useSound";
	private static final String PREF_KEY_USE_READ	= "useRead";
	private static final String PREF_KEY_USE_VIBE	= "useVibe";
	private static final String PREF_KEY_USE_DIC	= "useDictionary";
	private static final String PREF_KEY_DIFFICULTY	= "difficulty";
	private static final String PREF_KEY_SPEED		= "speed";
	private static final String PREF_KEY_FONT_LOC	= "fontLoc";
	private static final String PREF_KEY_VOCA_NAME	= "voca_name";

	//------------------------------------------------------------------------

	private static WSPref me = null;

	/**
	 * Every later save method uses this context to reopen the preferences.
	 */
	private Context mContext;
	private boolean mUseSound;
	private boolean mUseRead;
	private boolean mUseVibe;
	private boolean mUseDic;
	private int mDifficulty;
	private int mSpeed;
	private String mVocaName;
	/**
	 * This stays null when no usable .ttf path is saved, so callers must handle a null font.
	 */
	private Typeface mFont = null;


	//------------------------------------------------------------------------ 
	// 나머지

	public static final String ENABLE_FONT_EXTENSION	= ".ttf";
	public static final String DEFAULT_VOCA_NAME		= "기본 단어장";




	//========================================================================
	private WSPref(Context context)
	{
		mContext = context;

		// Mode 0 is private mode. A key that was never saved falls back to the default given on
		// its line, so sound, read and vibrate start on and the dictionary starts off.
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, 0);
		mUseSound	= pref.getBoolean(PREF_KEY_USE_SOUND, true);
		mUseRead	= pref.getBoolean(PREF_KEY_USE_READ , true);
		mUseVibe	= pref.getBoolean(PREF_KEY_USE_VIBE , true);
		mUseDic		= pref.getBoolean(PREF_KEY_USE_DIC  , false);
		mDifficulty	= pref.getInt(PREF_KEY_DIFFICULTY, DIFFICULTY_MEDIUM);
		mSpeed		= pref.getInt(PREF_KEY_SPEED     , SPEED_MEDIUM);
		mVocaName	= pref.getString(PREF_KEY_VOCA_NAME, DEFAULT_VOCA_NAME);

		// No saved path leaves mFont null. A saved path whose file has since been deleted also
		// ends with a null font, because setFontByFile checks existence.
		String loc = pref.getString(PREF_KEY_FONT_LOC, null);
		if(loc != null) {
			File fontFile = new File(loc);
			setFontByFile(fontFile);
		}

		// 사운드 설정 초기화 
		SoundFXManager.getInstance(context).setEnable(mUseSound);
	}

	//========================================================================
	// singleton
	static public WSPref getInstance(Context context) {
		// Only the first call creates the instance, so the context passed on that first call is
		// kept for all later reads and writes.
		if(me == null) me = new WSPref(context);

		return me;
	}

	
	//========================================================================
	// use sound
	public boolean isUseSound() {
		return mUseSound;
	}

	public void saveUseSound(boolean enabled)
	{
		mUseSound = enabled;

		// The sound manager is switched before the value is written, so the effect applies at
		// once.
		SoundFXManager.getInstance(mContext).setEnable(mUseSound);

		SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME, 0);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(PREF_KEY_USE_SOUND, enabled);
		// commit writes to storage before it returns, so the value survives even if the app stops
		// right after.
		editor.commit();
	}

	//========================================================================
	// use read
	public boolean isUseRead() {
		return mUseRead;
	}

	public void saveUseRead(boolean enabled)
	{
		mUseRead = enabled;

		SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME, 0);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(PREF_KEY_USE_READ, enabled);
		editor.commit();
	}

	//========================================================================
	// use Vibe
	public boolean isUseVibe() {
		return mUseVibe; 
	}

	public void saveUseVibe(boolean enabled)
	{
		mUseVibe = enabled;

		SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME, 0);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(PREF_KEY_USE_VIBE, enabled);
		editor.commit();
	}

	//========================================================================
	// use Dictionary
	public boolean isUseDic() {
		return mUseDic;
	}

	public void saveDictionary(boolean enabled)
	{
		mUseDic = enabled;

		SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME, 0);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(PREF_KEY_USE_DIC, enabled);
		editor.commit();
	}

	//========================================================================
	// Difficulty
	public int getDifficulty() {
		return mDifficulty;
	}
	public void saveDifficulty(int difficulty)
	{
		mDifficulty = difficulty;

		SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME, 0);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(PREF_KEY_DIFFICULTY, difficulty);
		editor.commit();

	}
	//========================================================================
	// Speed
	public int getSpeed() {
		return mSpeed;
	}

	public void saveSpeed(int speed)
	{
		mSpeed = speed;

		SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME, 0);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(PREF_KEY_SPEED, speed);
		editor.commit();
	}

	//========================================================================
	// Font

	public Typeface getFont() {
		return mFont;
	}

	public void saveFontLoc(File fontFile)
	{
		String fname = null;
		// A font is accepted only if the file exists and its absolute path ends in lowercase
		// ".ttf". For example, "/x/a.TTF" fails the check and clears the font.
		if(fontFile!=null && fontFile.exists()) {
			fname = fontFile.getAbsolutePath();

			// 확장자 명 확인
			if(fname.endsWith(ENABLE_FONT_EXTENSION) == false) {
				fname = null;
			}
		}

		if(fname != null) {
			setFontByFile(fontFile);
		}
		else {
			setFontByFile(null);
		}

		SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME, 0);
		SharedPreferences.Editor editor = pref.edit();
		// A null fname removes the key in SharedPreferences. The next load then finds no font
		// path.
		editor.putString(PREF_KEY_FONT_LOC, fname);
		editor.commit();
	}

	private void setFontByFile(File fontFile)
	{
		if(fontFile != null && fontFile.exists()) {
			// This loads the font from disk on every call. It runs once at startup and again on
			// every saveFontLoc.
			mFont = Typeface.createFromFile(fontFile);
		}
		else {
			mFont = null;
		}
	}

	//========================================================================
	// VocaName

	public String getVocaName() {
		return mVocaName;
	}

	/**
	 * Passing null removes the key, so the next load falls back to DEFAULT_VOCA_NAME.
	 */
	public void saveNewVocaName(String vocaName) {
		mVocaName = vocaName;

		SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME, 0);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(PREF_KEY_VOCA_NAME, vocaName);
		editor.commit();
	}
}
