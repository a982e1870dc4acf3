/*
 * Keeps one boolean per help tip in a private preference file: neverShow sets a key to true, and
 * the three getters read their fixed keys, which stay false until set.
 */
package com.teldebex.study.eduword.tools.cram.framework.helptip;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers which help tips the user asked never to see again, in the app's shared preferences.
 */
public class HelpTipPref {

	private static final String PREF_NAME = "helpTipPref";

	private static final String KEY_EXAM = "neverShow_exam";
	private static final String KEY_FIND = "neverShow_find";
	private static final String KEY_TEST = "neverShow_test";

	private SharedPreferences mPref;

	public HelpTipPref(Context context) {
		mPref = context.getSharedPreferences(PREF_NAME, 0);
	}

	/**
	 * Any key is stored as given, but only the three keys above reach the getters; commit writes
	 * before returning.
	 */
	public void neverShow(String key) {
		mPref.edit().putBoolean(key, true).commit();
	}

	public boolean neverShowExam() {
		return mPref.getBoolean(KEY_EXAM, false);
	}

	public boolean neverShowFind() {
		return mPref.getBoolean(KEY_FIND, false);
	}

	public boolean neverShowTest() {
		return mPref.getBoolean(KEY_TEST, false);
	}
}
