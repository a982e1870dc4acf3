/*
 * An immutable word with its row id, spelling and meaning, plus a known count that subclasses may
 * change. Words sort by spelling, ignoring case.
 */
package com.teldebex.study.eduword.tools.cram.data;

public class WSAWord implements Comparable<WSAWord> {
	public final long mID;
	public final String mWord;
	public final String mMean;
	/**
	 * Across this code it holds the number of correct answers in a row; a wrong answer sets it
	 * back to 0.
	 */
	protected int mKnownCount;

	public WSAWord(long id, String word, String mean, int knownCount) {
		mID = id;
		mWord = word;
		mMean = mean;
		mKnownCount = knownCount;
	}

	@Override
	public int compareTo(WSAWord another) {
		// "Apple" and "apple" compare as equal, so they may sit in either order after sorting.
		return mWord.compareToIgnoreCase(another.mWord);
	}
}
