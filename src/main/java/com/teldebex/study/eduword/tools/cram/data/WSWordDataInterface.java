package com.teldebex.study.eduword.tools.cram.data;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Word source implemented over SQLite and over EDUWORDs text. drawMap paints one cell per word
 * into the bitmap, apartWidthCount cells per row.
 */
public interface WSWordDataInterface {

	/** 시험 결과 대량으로 반영하기 (fail 만)
	 * @param words
	 */
	public void setExamResultFails(WSAWord[] words);

	/** 시험 결과 반영 (한 단어씩)
	 * @param word
	 * @param correct
	 */
	public void setExamResult(WSAWord word, boolean correct);

	public void drawMap(Bitmap map, int cellBGDarkAlpha, int apartWidthCount, int cellWidth, int cellHeight);
	
	public ArrayList<WSAWord> getAllWords();
	

	public void changeVoca(int vocaRes);

	/**
	 * Replaces the words with "word,meaning" lines, as a list chosen in EDUWORDs comes.
	 */
	public void changeVoca(String vocaSrc);
}
