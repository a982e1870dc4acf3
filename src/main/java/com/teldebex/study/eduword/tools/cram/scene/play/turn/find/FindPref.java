/*
 * Keeps the find-turn settings in one shared instance: the first getInstance call reads every
 * value from the "findPref" SharedPreferences file into fields, and getters then return those
 * fields without touching storage. Each save method sets its field and writes the same key with a
 * synchronous commit, so the in-memory copy matches what the next process start will read. When
 * the readType key is missing, the constructor converts the older boolean useRead into it first:
 * true becomes READ_ONCE, and false or absent becomes READ_NONE. The Context from the first
 * getInstance call is kept, and later calls reuse the instance whatever context they pass.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.turn.find;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldebex.study.eduword.tools.cram.WSConstants;

public class FindPref {

	/**
	 * Paper color choices. Index 0 is the paper color used when no paperColor has been saved.
	 */
	public static final int[] PAPER_COLORS = new int[] {
		WSConstants.COLOR_WHITE,
		WSConstants.COLOR_RED,
		WSConstants.COLOR_ORANGE,
		WSConstants.COLOR_BLUE,
		WSConstants.COLOR_PURPLE
	};
	/**
	 * Font colors in Android ARGB form. Both font defaults below take index 0, opaque black.
	 */
	public static final int[] FONT_COLORS = new int[] {
		0xff000000, // 기본
		0xffffffff  // 흰색
	};

	/**
	 * Every read and write opens this file with mode 0, Context.MODE_PRIVATE.
	 */
	private static final String PREF_NAME = "findPref";
	private static final String PREF_KEY_READ_TYPE	= "readType";
	// 이전 버전에서 쓰던 키 (readType 이 없을 때 변환용)
	private static final String deprecated_PREF_KEY_USE_READ	= "useRead";
	private static final String PREF_KEY_USE_AUTO_FLIP			= "useAutoFlip";
	private static final String PREF_KEY_USE_DONT_KNOW			= "useDontKnow";
	private static final String PREF_KEY_PAPER_COLOR			= "paperColor";
	private static final String PREF_KEY_FONT_COLOR_WORD		= "fontColorWord";
	private static final String PREF_KEY_FONT_COLOR_MEAN		= "fontColorMean";
	private static final String PREF_KEY_WRONG_PART				= "wrongPart";
	private static final String PREF_KEY_DIRECTION				= "direction";

	/**
	 * These are the int values stored under readType. READ_NONE is also the result when the key is
	 * absent.
	 */
	public static final int READ_NONE	= 0;
	public static final int READ_ONCE	= 10;
	public static final int READ_LOOP	= 20;

	/**
	 * Values stored under wrongPart. WRONG_PART_RAND is used when nothing has been saved.
	 */
	public static final int WRONG_PART_WORD		= 10;
	public static final int WRONG_PART_MEAN		= 20;
	public static final int WRONG_PART_RAND		= 30;

	public static final int DIRECTION_VERTICAL		= 10;
	public static final int DIRECTION_HORIZONTAL	= 20;

	public static final int FONT_COLOR_WORD_DEFAULT	= FONT_COLORS[0];
	public static final int FONT_COLOR_MEAN_DEFAULT	= FONT_COLORS[0];

	/**
	 * Created by the first getInstance call and kept for the rest of the process.
	 */
	private static FindPref me = null;
	private FindPref(Context context) {
		this.mContext = context;

		// pref read
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, 0);
		// deprecated 값체크
		boolean hasPref = pref.contains(PREF_KEY_READ_TYPE);
		// The conversion runs only while readType is absent. saveReadType writes that key, so
		// later starts skip this branch. mContext must already be set because saveReadType uses
		// it. The conversion must also run before the reads below so they see the converted value.
		// For example, a file holding only useRead=true stores 10, and mReadType becomes
		// READ_ONCE.
		if( !hasPref ){
			boolean useRead = pref.getBoolean(deprecated_PREF_KEY_USE_READ, false);
			saveReadType(useRead ? READ_ONCE : READ_NONE);
		}

		mReadType = pref.getInt(PREF_KEY_READ_TYPE, READ_NONE);
		mUseAutoFlip = pref.getBoolean(PREF_KEY_USE_AUTO_FLIP, false);
		mUseDontKnow = pref.getBoolean(PREF_KEY_USE_DONT_KNOW, false);
		mPaperColor  = pref.getInt(PREF_KEY_PAPER_COLOR, PAPER_COLORS[0]);
		mFontColorWord = pref.getInt(PREF_KEY_FONT_COLOR_WORD, FONT_COLOR_WORD_DEFAULT);
		mFontColorMean = pref.getInt(PREF_KEY_FONT_COLOR_MEAN, FONT_COLOR_MEAN_DEFAULT);
		mWrongPart   = pref.getInt(PREF_KEY_WRONG_PART, WRONG_PART_RAND);
		mDirection   = pref.getInt(PREF_KEY_DIRECTION, DIRECTION_VERTICAL);
	}
	/**
	 * Builds the instance on the first call only.
	 */
	public static FindPref getInstance(Context ctx) {
		if( me == null ) me = new FindPref(ctx);
		return me;
	}
// members
	private int mDirection;
	private int mWrongPart;
	private int mReadType;
	private boolean mUseAutoFlip;
	private boolean mUseDontKnow;
	private int mPaperColor;
	private int mFontColorWord;
	private int mFontColorMean;
	private Context mContext;

// getters

	public int getReadType() {
		return mReadType;
	}
	public boolean isUseAutoFlip() {
		return mUseAutoFlip;
	}
	public boolean isUseDontKnow() {
		return mUseDontKnow;
	}
	public int getPaperColor() {
		return mPaperColor;
	}
	public int getFontColorWord() {
		return mFontColorWord;
	}
	public int getFontColorMean() {
		return mFontColorMean;
	}
	public int getWrongPart() {
		return mWrongPart;
	}
	public int getDirection() {
		return mDirection;
	}
// setters
	public void saveReadType(int readType) {
		// The field is set before the commit. commit() blocks until the write is done, and its
		// boolean result is ignored here.
		this.mReadType = readType;
		SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME, 0);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(PREF_KEY_READ_TYPE, readType);
		editor.commit();
	}
	public void saveUseAutoFlip(boolean useAutoFlip) {
		this.mUseAutoFlip = useAutoFlip;
		SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME, 0);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(PREF_KEY_USE_AUTO_FLIP, useAutoFlip);
		editor.commit();
	}
	public void saveUseDontKnow(boolean useDontKnow) {
		this.mUseDontKnow = useDontKnow;
		SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME, 0);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(PREF_KEY_USE_DONT_KNOW, useDontKnow);
		editor.commit();
	}
	public void savePaperColor(int paperColor) {
		this.mPaperColor = paperColor;
		SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME, 0);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(PREF_KEY_PAPER_COLOR, paperColor);
		editor.commit();
	}
	/**
	 * Both keys go through one editor, so a single commit stores the word and meaning colors
	 * together.
	 */
	public void saveFontColor(int wordColor, int meanColor) {
		this.mFontColorWord = wordColor;
		this.mFontColorMean = meanColor;
		SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME, 0);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(PREF_KEY_FONT_COLOR_WORD, wordColor);
		editor.putInt(PREF_KEY_FONT_COLOR_MEAN, meanColor);
		editor.commit();
	}

	public void saveWrongPart(int wrongPart) {
		this.mWrongPart = wrongPart;
		SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME, 0);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(PREF_KEY_WRONG_PART, wrongPart);
		editor.commit();
	}
	public void saveDirection(int dir) {
		this.mDirection = dir;
		SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME, 0);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(PREF_KEY_DIRECTION, dir);
		editor.commit();
	}

}
