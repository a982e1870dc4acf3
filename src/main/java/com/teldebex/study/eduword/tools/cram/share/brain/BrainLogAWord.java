/*
 * Holds one word, its meaning and its known count for BrainLog to write as one log line.
 */
package com.teldebex.study.eduword.tools.cram.share.brain;

/** 브레인 로그에 들어갈 단어 정보를 담는다.
 * 
 *
 */
public class BrainLogAWord {
	protected String mWord;
	protected String mMean;
	protected int mKnownCount;
	
	public BrainLogAWord(String word, String mean, int knownCount){
		mWord = word;
		mMean = mean;
		mKnownCount = knownCount;
	}
	
}
