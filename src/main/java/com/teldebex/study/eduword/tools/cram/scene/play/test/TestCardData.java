/*
 * Pairs a word with which side the card shows. isMean puts the meaning as main text and the word
 * as sub text, or the reverse.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.test;

import com.teldebex.study.eduword.tools.cram.data.WSAWord;

/**
 * 카드 안에 데이터
 */
public class TestCardData {
    public final WSAWord mWord;
    public final String mMainString;
    public final String mSubString;

    public TestCardData(WSAWord w, boolean isMean) {
        mWord = w;

        if(isMean) {
            mMainString = mWord.mMean;
            mSubString = mWord.mWord;
        } else {
            mMainString = mWord.mWord;
            mSubString = mWord.mMean;
        }
    }
    public boolean isMean() {
        // Compares references, true when the constructor picked mWord.mMean.
        return mMainString == mWord.mMean;
    }
}
