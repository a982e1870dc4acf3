/*
 * Holds a word list given as a string in memory, with no database behind it. Each line
 * "count,word,meaning" becomes a WSAWord, using the line's position as its id. Exam results are
 * not stored here; each one is handed to a BrainLog as an entry with the word, its meaning and its
 * known count. drawMap shades one cell per word by its known count, placed by its list position.
 * Both changeVoca calls do nothing.
 */
package com.teldebex.study.eduword.tools.cram.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.teldebex.study.eduword.tools.cram.WSConstants;
import com.teldebex.study.eduword.tools.cram.share.brain.BrainLog;
import com.teldebex.study.eduword.tools.cram.share.brain.BrainLogAWord;

import java.util.ArrayList;

/** EDUWORDs 와 연계 처리 클래스
 * 
 *
 */
public class WSWordDataEDUWORDs implements WSWordDataInterface
{

	//========================================================================
	// 맵 그리기 관련 코드
	private static final int ALPHA_MIN		= 33 + 1; 
	private Paint pEmpty;
	private Paint pComplete;

	//========================================================================

	private Context mContext;

	/**
	 * The list is filled only by the constructor. getAllWords hands out this same list.
	 */
	ArrayList<WSAWord> mWords = new ArrayList<WSAWord>();

	public BrainLog mBrainLog = null;

	//========================================================================
	// 생성자
	public WSWordDataEDUWORDs(Context context, String userID, String srcData)
	{
		mContext = context;
		
		// Both exam-result methods below pass their entries to this log.
		mBrainLog = new BrainLog(userID);

		String[] lines = srcData.split("\n");
		mWords.clear();
		for(int i=0; i<lines.length; i++) {
			// Trimming also removes a trailing "\r". A line left empty after trimming is skipped.
			String line = lines[i].trim();
			if(line.length()<=0) continue;

			// The limit of 3 keeps commas inside the meaning. "2,apple,fruit, red" gives count 2,
			// word "apple" and meaning "fruit, red".
			String[] spls	= line.split(",", 3); 

			// A line with fewer than three fields is dropped without notice.
			if(spls.length > 2) {
				String   spell	= spls[1];
				int knownCount = 0;
				// A count that is not a number falls back to 0.
				try {
					knownCount = Integer.parseInt(spls[0]);
				} catch(Exception e) {
				}
				// The id is the 1-based line index counted before skipping. A blank second line
				// means the third line gets id 3, so ids can have gaps.
				mWords.add(new WSAWord(i+1, spell, spls[2], knownCount));
			}
		}

		pEmpty = new Paint();
		// The color is opaque black here, but drawMap sets the alpha on each call.
		pEmpty.setColor(0xFF000000);
		pEmpty.setShadowLayer(1f, 1f, 1f, 0x22FFFFFF);

		pComplete = new Paint();
		pComplete.setColor(WSConstants.COLOR_ORANGE);

	}

	
	//========================================================================
	// 인터페이스 구현
	@Override
	public void setExamResultFails(WSAWord[] words)
	{
		// Each failed word becomes one log entry carrying its current known count. They are passed
		// in a single addLogs call.
		BrainLogAWord[] logs = new BrainLogAWord[words.length];
		for(int i=0; i<words.length; i++) {
			WSAWord word = words[i];
			logs[i] = new BrainLogAWord(word.mWord, word.mMean, word.mKnownCount);
		}
		mBrainLog.addLogs(mContext, logs);
	}

	@Override
	public void setExamResult(WSAWord word, boolean correct)
	{
		// correct is not passed on. The log receives the word's unchanged known count.
		mBrainLog.addALog(mContext, new BrainLogAWord(word.mWord, word.mMean, word.mKnownCount));

		// 결과를 반영하기
	}
	@Override
	public void drawMap(Bitmap bmp, int cellBGDarkAlpha, int cols, int cellW, int cellH)
	{
		pEmpty.setAlpha(cellBGDarkAlpha);

		Canvas c = new Canvas(bmp);
		Rect rect = new Rect(0,0, cellW-1, cellH-1);
		Rect rectIn = new Rect(0,0, cellW-2, cellH-2);
		for(int i=0; i<mWords.size(); i++) {
			WSAWord w = mWords.get(i);

			int oCnt	= w.mKnownCount;

			// The cell comes from the list index, not the id, so skipped lines leave no empty
			// cells. With cols 4, index 5 is column 1, row 1.
			int col	= (i) % cols;
			int row	= (i) / cols;

			rect.offsetTo(col*cellW +1, row * cellH +1);
			rectIn.offsetTo(col*cellW +2, row * cellH +2);

			c.drawRect(rect, pEmpty);

			if(oCnt>0) {
				// 채우기 맞으면
				if(oCnt >=2 ) {
					pComplete.setAlpha(255);
				}
				else if (oCnt <=0){
					pComplete.setAlpha(ALPHA_MIN);
				}
				else {
					// This uses the same scale as the database version: a count of 1 gives alpha
					// 119, and 2 or more gives 255.
					pComplete.setAlpha( (int) (ALPHA_MIN + 170f * (oCnt/2f))  );
				}
				c.drawRect(rectIn, pComplete);
			}
		}
	}


	
	
	//========================================================================
	// 시험 관련 부분

	/** 단어물의 모든 단어를 가져온다.
	 * @return ArrayList에 WSWord 객체로 생성되어 반환된다.
	 */
	public ArrayList<WSAWord> getAllWords()
	{
		// This returns the list field itself, so a caller's changes show up in later drawMap
		// calls.
		return mWords;
	}

	@Override
	public void changeVoca(int vocaRes)
	{
		// 현재는 무동작
	}

	@Override
	public void changeVoca(String vocaSrc)
	{
		// 현재는 무동작
	}

}
