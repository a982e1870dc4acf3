/*
 * Sends a user's word knowledge records to a content provider. Each BrainLogAWord becomes a
 * knownCount:word:mean line, and the whole batch is inserted as one row holding the user ID and
 * the joined lines.
 */
package com.teldebex.study.eduword.tools.cram.share.brain;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

public class BrainLog {

	public  static final String DELIM = ":";

	private StringBuilder mBuffer;

	/**
	 * 기록대상 유저 ID
	 */
	public final String mUserID;

	public BrainLog(String userID){
		mUserID = userID;
		mBuffer = new StringBuilder();
	}

	public void addALog(Context context, BrainLogAWord word){
		addLogs(context, new BrainLogAWord[]{word});
	}

	/**단어 로그를 추가한다.
	 *
	 * @param context
	 * @param words
	 */
	public void addLogs(Context context, BrainLogAWord[] words){
		StringBuffer buf = new StringBuffer();
		for(int inx=0; inx < words.length; ++inx){
			BrainLogAWord w = words[inx];
			buf.append(w.mKnownCount+DELIM+w.mWord+DELIM+w.mMean);
			buf.append("\n");
		}

		ContentResolver cr = context.getContentResolver();
		String uriStr = "content://com.teldebex.study.eduword.cp.brain";
		ContentValues vals = new ContentValues();
		vals.put("userID", mUserID);
		// Trimming drops the final newline, so n words give n lines joined by n-1 newlines.
		vals.put("data", buf.toString().trim());
		cr.insert(Uri.parse(uriStr), vals);
	}
}
