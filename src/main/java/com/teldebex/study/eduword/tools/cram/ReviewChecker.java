/*
 * Asks for a store review once the app has run more than ten times. Each run is counted in shared
 * preferences, and the third check call of a run shows the prompt. Choosing to review stores a
 * lasting flag and opens the store page; choosing later only silences this instance, so the next
 * run can ask again.
 */
package com.teldebex.study.eduword.tools.cram;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class ReviewChecker {

	private Context mContext;

	/**
	 * Counts check calls in this instance. The prompt fires only when the count equals 3 exactly,
	 * so dismissing the dialog without a button still gives no second prompt in the same run.
	 */
	private int mMaybeReviewEventCount = 0;

	private int mRunCount;

	private boolean mIsEnable;
	
	private static final String PREF_NAME = "__review_request__";
	private static final String PREF_KEY_REVIEWED = "reviewed";
	private static final String PREF_KEY_RUN_COUNT = "runCount";

	/**
	 * Each new checker counts as one run of the app.
	 */
	public ReviewChecker(Context context) {
		mContext = context;
		// An earlier review turns checking off for good, while the run count below keeps rising
		// regardless.
		mIsEnable = !IS_REVIEWED(context);
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		// commit writes at once; the first run stores 1, and the eleventh run is the first to pass
		// the greater-than-10 test in check.
		mRunCount = pref.getInt(PREF_KEY_RUN_COUNT, 0) + 1;
		pref.edit().putInt(PREF_KEY_RUN_COUNT, mRunCount).commit();
	}

	public void check() {
		
		if(mIsEnable){
			mMaybeReviewEventCount++;
			if (mRunCount > 10 && mMaybeReviewEventCount == 3) {
				reviewRequest();
			}
		}
	}

	private void reviewRequest() {

		AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
		alert.setTitle("Please ...");
		alert.setMessage(R.string.review_request_message);
		alert.setIcon(R.mipmap.ic_launcher);
		alert.setPositiveButton(R.string.review_request_message_btn_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
				reviewWrite();
			}
		});
		alert.setNegativeButton(R.string.review_request_message_btn_later, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				// Canceled.
				dialog.cancel();
				reviewLater();
			}
		});
		alert.show();
	}

	private void reviewWrite() {
		mIsEnable = false;
		REVIEWED(mContext);
		Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
		marketLaunch.setData(Uri.parse("market://details?id=" + mContext.getPackageName()));
		try {
			mContext.startActivity(marketLaunch);
		} catch (ActivityNotFoundException e) {
		}
	}

	private void reviewLater() {
		mIsEnable = false;
	}

	
	
	public static boolean IS_REVIEWED(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(PREF_KEY_REVIEWED, false);
	}

	public static void REVIEWED(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean(PREF_KEY_REVIEWED, true);
		edit.commit();
	}
}
