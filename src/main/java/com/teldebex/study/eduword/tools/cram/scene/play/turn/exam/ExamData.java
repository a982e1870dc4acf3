package com.teldebex.study.eduword.tools.cram.scene.play.turn.exam;

import com.teldebex.study.eduword.tools.cram.data.WSAWord;

/**
 * 시험에 출제될 단어를 담기 위한 아주 간단한 비트이다.
 */
public class ExamData {
	
	/** 단어 데이터 */
	public final WSAWord mWord;
	
	/** 화면에 표시할 문자열 */
	public final String mMainString;
	
	/**
	 * Holds one word and the side of it that is shown on screen.
	 */
	public ExamData(WSAWord word, boolean isMean){		
		mWord = word;
		
		// isMean true shows the meaning; false shows the spelling.
		if(isMean) mMainString = mWord.mMean;
		else mMainString = mWord.mWord;
	}
}
