/*
 * Holds one word's study count, test value and last test time, read from and written back as a
 * four-field colon string.
 */
package com.teldebex.study.eduword.tools.cram.share.brain;

public class EDPBrainAWord {

	// string 포멧 mStudyCount : mTotalTestValue : 0 : mLastTestTime
	
	public int mStudyCount;
	
	public int mTotalTestValue;
	
	/**
	 * 최종 TestTime
	 */
	public long mLastTestTime;
	
	public static final String DELIM = ":";
	
	public EDPBrainAWord(String info){
		String[] spls = info.split(":");
				
		// A field that is not a number resets all three values to 0, so "3:x:0:5" gives 0, 0 and
		// 0.
		try{
			mStudyCount = Integer.parseInt(spls[0]);
			mTotalTestValue = Integer.parseInt(spls[1]);
			mLastTestTime = Long.parseLong(spls[3]);
		}catch(NumberFormatException e){
			mStudyCount = 0;
			mTotalTestValue = 0;
			mLastTestTime = 0;
		}
	}
	public EDPBrainAWord() {
		mStudyCount = 0;
		mTotalTestValue = 0;
		mLastTestTime = 0;
	}
	
	public String toCacheString(){
			// Fields come out in the order the constructor parses them, with the third always
			// written as 0.
			return mStudyCount+DELIM +mTotalTestValue+DELIM +0+DELIM +mLastTestTime; 
	}
}
