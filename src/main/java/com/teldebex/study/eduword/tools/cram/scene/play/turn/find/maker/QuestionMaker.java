/*
 * Builds the picture and touch data for one find question. It renders the word and meaning as two
 * layouts, correct and misspelled; CellPositions lays these out into cells for the difficulty; and
 * CellBitmaps pre-scales them. Every cell is painted onto an off-screen grid, which is then scaled
 * to the target size. The wrong cell's rectangle is mapped through the same scale and widened into
 * a touch area of at least MIN_TOUCH_SIZE. For the horizontal direction, the layout is built with
 * width and height swapped, and the picture, wrong bitmap and rectangles are then rotated 90
 * degrees clockwise.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.turn.find.maker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.teldebex.study.eduword.tools.cram.WSConstants;
import com.teldebex.study.eduword.tools.cram.WSPref;
import com.teldebex.study.eduword.tools.cram.data.WSAWord;
import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.ZFWFunc;
import com.teldebex.study.eduword.tools.cram.scene.play.ScenePlay;
import com.teldebex.study.eduword.tools.cram.scene.play.turn.find.FindPref;
import com.teldebex.study.eduword.tools.cram.scene.play.turn.find.ResQuestion;
import com.teldebex.study.eduword.tools.cram.scene.play.turn.find.TurnFind;
import com.teldebex.study.eduword.tools.cram.scene.play.turn.find.maker.wsm.WrongSpellingMaker;

public class QuestionMaker {
	private static final WrongSpellingMaker mWSM = WrongSpellingMaker.getInstance();

	
	private static final int MIN_TOUCH_SIZE = (int)(80F*ZFW.SIZE_RATE); 
	@SuppressWarnings("deprecation")
	public static ResQuestion MAKE(ScenePlay scene, TurnFind tf, WSAWord word, int maxW, int maxH) {
		boolean isHorizontal = scene.mPref.getDirection()==FindPref.DIRECTION_HORIZONTAL;
		
		// Swapping lets the rest of the method lay out a portrait grid; the rotation block near
		// the end turns it back to the caller's width and height.
		if(isHorizontal){
			int oldW = maxW;
			maxW = maxH;
			maxH = oldW;
		}
		
		boolean wordIsWrong = true;	// false : mean is wrong
		// The default is a misspelled word; WRONG_PART_MEAN misspells the meaning instead, and
		// WRONG_PART_RAND picks one of the two at random.
		switch (scene.mPref.getWrongPart()) {
		case FindPref.WRONG_PART_MEAN:	wordIsWrong = false;			break;
		case FindPref.WRONG_PART_RAND:	wordIsWrong = ZFWFunc.MAKE_RANDOM_BOOLEAN();	break;
		}
		
		// 참 비트맵 배열과 거짓 비트맵 배열
		Bitmap[] trueBmps = makeRepBitmaps(scene.getContext(), word.mWord, word.mMean);
		Bitmap[] falseBmps;
		if(wordIsWrong)
			falseBmps = makeRepBitmaps(scene.getContext(), mWSM.makeWrongSpelling(word.mWord, 20), word.mMean);
		else 
			falseBmps = makeRepBitmaps(scene.getContext(), word.mWord, mWSM.makeWrongSpelling(word.mMean, 10));
		
		
		// 비트맵은 한번만 사이징 해둡니다. -> cellBitmaps
		// 아래의 positions 는 각 칸이 그려질 위치와 
		// cellBitmaps 의 사이즈 조절을 위한 사이즈를 지정합니다.
		
		// 비트맵이 그려질 영역별 포지션을 만듭니다.
		CellPositions positions = new CellPositions(scene.mMain.mPref.getDifficulty(), trueBmps[0].getWidth(), trueBmps[0].getHeight(), maxW, maxH);
		// 사이징된 비트맵 캐쉬
		CellBitmaps cellBitmaps = new CellBitmaps(trueBmps, falseBmps, positions);
		// 참, 거짓 비트맵을 제거합니다.
		for(int i=0 ; i<trueBmps.length ; i++)
			trueBmps[i].recycle();
		for(int i=0 ; i<falseBmps.length ; i++)
			falseBmps[i].recycle();
		
		
		int bmpW = positions.mAllRect.width();
		int bmpH = positions.mAllRect.height();
		
		// 이건 오리지널 사이즈의 비트맵 -> 즉 지정된 사이즈로 resizing 해주기 위한 bitmap 입니다.
		Bitmap bmp = Bitmap.createBitmap(bmpW, bmpH, Bitmap.Config.RGB_565);
		Canvas c = new Canvas(bmp);
		c.drawColor(WSConstants.COLOR_BLUE);
		// The translucent black pass darkens the blue fill to form the grid background.
		c.drawColor(0x55000000);
		
		// 각각의 문제 칸을 그려줍니다. -> 뒷 배경을 그리고 캐시된 비트맵을 덮어 씌워줍니다. 
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(Color.WHITE);
		Bitmap wrongBmp = null;
		for(int i=0 ; i<positions.mCells.size() ; i++){
			// Each cell gets a white backing whose alpha is a random multiple of 17, which makes
			// cells differ slightly in shade.
			int alpha = 17 * ZFWFunc.MAKE_RANDOM_INT(1, 10); 
			p.setAlpha(alpha);
			c.drawRect(positions.mCells.get(i), p);

			if(i==positions.mWrongCellIDX) {
				wrongBmp = cellBitmaps.getFalseBitmap();			// 단어수에 따른 길이 변화를 반영하지 않습니다.
				// The wrong bitmap is drawn into mWrongCellRect rather than the cell rect, while
				// correct cells are looked up by their own cell width.
				c.drawBitmap(wrongBmp, null, positions.mWrongCellRect, null);
			} else {
				c.drawBitmap(cellBitmaps.getTrueBitmap(positions.mCells.get(i).width()), null, positions.mCells.get(i), null);
			}
		}
		
		// 그려진 비트맵을 화면에 resize 해서 다시 그려줍니다.
		float sx = (float)maxW/bmp.getWidth();
		float sy = (float)maxH/bmp.getHeight();
		
		Matrix m = new Matrix();
		// m maps grid coordinates to output coordinates; it is used only to map the wrong cell's
		// rectangle and is not used for drawing.
		m.postScale(sx, sy);
		
		Bitmap bmpRet = Bitmap.createBitmap(maxW, maxH, Bitmap.Config.RGB_565);
		Canvas c1 = new Canvas(bmpRet);
		c1.drawColor(0xFF555555);
		Paint p1 = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
		// The grid is stretched into the output with a 2 px inset so the gray fill shows as a
		// border.
		c1.drawBitmap(bmp, null, new Rect(2, 2, bmpRet.getWidth()-2, bmpRet.getHeight()-2), p1);
		bmp.recycle();
		
		
		Rect wrongCellRect = positions.mWrongCellRect;
		RectF tmpRect = new RectF(wrongCellRect);
		m.mapRect(tmpRect);
		
		// The mapped rectangle is truncated to whole pixels before it is copied into the touch
		// rectangle.
		RectF wrongRect = new RectF((int)tmpRect.left, (int)tmpRect.top, (int)tmpRect.right, (int)tmpRect.bottom);
		RectF wrongCellTouchRect = new RectF(wrongRect);
		// 터치 영역이 최소 크기보다 작으면 양쪽으로 넓힙니다.
		if(wrongCellTouchRect.width()<MIN_TOUCH_SIZE){
			// The touch rectangle grows equally on both sides. Example with MIN_TOUCH_SIZE 80: a
			// width of 50 adds 15 on each side, giving 80 around the same center.
			float halfAddW = (MIN_TOUCH_SIZE-wrongCellTouchRect.width())/2;
			wrongCellTouchRect.left -= halfAddW;
			wrongCellTouchRect.right += halfAddW;
		}
		if(wrongCellTouchRect.height()<MIN_TOUCH_SIZE){
			float halfAddH = (MIN_TOUCH_SIZE-wrongCellTouchRect.height())/2;
			wrongCellTouchRect.top -= halfAddH;
			wrongCellTouchRect.bottom += halfAddH;
		}

		
		if(isHorizontal){
			Bitmap rotBmp = Bitmap.createBitmap(maxH, maxW, Bitmap.Config.RGB_565);
			Canvas c2 = new Canvas(rotBmp);
			// Translating by maxH and then rotating 90° maps a point (x, y) to (maxH - y, x), so
			// the maxW×maxH picture becomes maxH×maxW.
			c2.translate(maxH, 0);
			c2.rotate(90, 0, 0);
			c2.drawBitmap(bmpRet, 0, 0, null);
			bmpRet.recycle();
			bmpRet = rotBmp;

			Bitmap rotWrongBmp = Bitmap.createBitmap(wrongBmp.getHeight(), wrongBmp.getWidth(), Bitmap.Config.RGB_565);
			Canvas c3 = new Canvas(rotWrongBmp);
			c3.translate(wrongBmp.getHeight(), 0);
			c3.rotate(90, 0, 0);
			c3.drawBitmap(wrongBmp, 0, 0, null);
			wrongBmp.recycle();
			wrongBmp = rotWrongBmp;
			
			
			// postRotate followed by postTranslate applies the same (x, y) → (maxH - y, x) mapping
			// to the rectangles. Example with maxH 300: (10, 20) becomes (280, 10).
			Matrix hMatrix = new Matrix();
			hMatrix.postRotate(90, 0, 0);
			hMatrix.postTranslate(maxH, 0);
			hMatrix.mapRect(wrongCellTouchRect);
			hMatrix.mapRect(wrongRect);
		}
		
		
		// Find 모드는 일단 무조건 어떻게 나오든 길이로만 구분합니다. 
		// 뜻길이 + 단어길이 , 뜻길이 /2  단어길이 / 2   의 합 까지 가능하도록 합니다.
		int findCoinCount = word.mWord.length();	// WORD
		// The coin count follows the length of the part that may be wrong. For RAND it is the
		// longer length plus half the shorter one, using integer division; for example, a 5-char
		// word with a 3-char meaning gives 5 + 1 = 6. Any other preference value keeps the word
		// length.
		switch (scene.mPref.getWrongPart()) {
		case FindPref.WRONG_PART_MEAN:	findCoinCount = word.mMean.length(); break;
		case FindPref.WRONG_PART_RAND:
			if(word.mWord.length()>word.mMean.length())
				findCoinCount = word.mWord.length()+(word.mMean.length()/2);			
			else 
				findCoinCount = word.mMean.length()+(word.mWord.length()/2);			
			break;
		}
		ResQuestion q = new ResQuestion(scene, tf, word, findCoinCount, bmpRet, wrongBmp, wrongRect, wrongCellTouchRect);
		
		// Runs after ResQuestion is built, releasing every cached scaled bitmap.
		cellBitmaps.destroy();
		
		return q;
	}
		

	private static Bitmap[] makeRepBitmaps(Context context, String word, String mean) {
		Bitmap[] bmp = new Bitmap[2];
		
		// Index 0 puts the word on the left; index 1 puts the meaning on the left and swaps the
		// colors so that each text keeps its own color.
		bmp[0] = MAKE_A_REP_CELL(context, word, mean, false);
		bmp[1] = MAKE_A_REP_CELL(context, mean, word, true);
				
		return bmp;
	}
	
	private static Bitmap MAKE_A_REP_CELL(Context context, String strLeft, String strRight, boolean leftIsWhite) {
		FindPref findPref = FindPref.getInstance(context);
		int wordColor =	findPref.getFontColorWord();
		int meanColor =	findPref.getFontColorMean();
		
		int colorLeft = wordColor;
		int colorRight = meanColor;
		if(leftIsWhite) {
			colorLeft = meanColor;
			colorRight = wordColor;
		}
		
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);

		Typeface tf = WSPref.getInstance(context).getFont();
		if(tf==null) p.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		else p.setTypeface(tf);
		
		p.setTextSize(ZFW.PANE_WIDTH/5);
		// The height covers the text size plus the descent, so letters below the baseline are not
		// cut off.
		float h = p.getTextSize()+Math.abs(p.descent());
		float space = p.measureText(" ");
		float wWord = p.measureText(strLeft);
		float wMean = p.measureText(strRight);
		
		int ww = (int)(wWord+space+wMean)+3;
		int hh = (int)h+3;
		
		// 맨 왼편의 영역과 다른 영역의 구분을 영역별 길이가 아닌 사용된 문자열 길이로 나누도록 합니다.
		float div = (wWord + (space/2)) / ww;
		
		Bitmap bmp = Bitmap.createBitmap(ww,hh,Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bmp);
		
		p.setColor(colorLeft);
		// Both texts sit on one baseline at 1+textSize, and the right text starts after the left
		// width plus one space.
		c.drawText(strLeft, 1, 1+p.getTextSize(), p);
		p.setColor(colorRight);
		c.drawText(strRight, wWord+space, 1+p.getTextSize(), p);
		
		Bitmap trimmedBmp = trimEmpty(bmp, Color.TRANSPARENT);
		bmp.recycle();
		
		
		// The padding is one fifth of the trimmed height on every side.
		int pad = trimmedBmp.getHeight()/5;
		ww = trimmedBmp.getWidth()+(pad*2);
		hh = trimmedBmp.getHeight()+(pad*2);
		// 가로 사이즈를 세로 사이즈의 배수로 맞춥니다.
		int remain = ww % hh;
		// Rounds the width to the nearest multiple of the height. Example with hh=50: ww 230
		// leaves remainder 30 > 25 and becomes 250, while ww 210 leaves remainder 10 and becomes
		// 200.
		if(remain > hh/2) ww += hh - remain;
		else ww -= remain;
		
		// The trimmed text is stretched into this inset rect, so rounding the width also stretches
		// or squeezes the text horizontally.
		Rect rect = new Rect(pad, pad, ww-pad, hh-pad);
		
		bmp = Bitmap.createBitmap(ww, hh, Bitmap.Config.ARGB_8888);
		c = new Canvas(bmp);
		
		p.setColor(Color.WHITE);
		p.setAlpha(130);
		// The half-white band (alpha 130) covers the word's side in both layouts: the left side in
		// layout 0 and the right side in layout 1, split at the div fraction of the inner width.
		if(leftIsWhite) c.drawRect(pad+((ww-(pad*2))*div), 0, ww+1, hh+1, p);
		else c.drawRect(0, 0, pad+((ww-(pad*2))*div), hh+1, p);
		
		Paint pp = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
		c.drawBitmap(trimmedBmp, null, rect, pp);
		
		trimmedBmp.recycle();
		return bmp;
	}

	
	/**
	 * Shrinks the bounds from the left, then the right, then the top, then the bottom. Each row or
	 * column is dropped only while every pixel in it equals emptyColor, and the vertical passes
	 * scan only the columns that are left. The input must hold at least one non-empty pixel,
	 * because a zero-size rect cannot be made into a bitmap.
	 */
	private static Bitmap trimEmpty(Bitmap bmp, int emptyColor){
		Rect rect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
		boolean check = false; 
		
		while(rect.left<rect.right){
			check = false;
			for(int i=rect.top ; i<rect.bottom ; i++){
				if(bmp.getPixel(rect.left, i)!=emptyColor) {
					check = true;
					break;
				}
			}
			if(check) break;
			rect.left++;
		}

		while(rect.right>rect.left){
			check = false;
			for(int i=rect.top ; i<rect.bottom ; i++){
				if(bmp.getPixel(rect.right-1, i)!=emptyColor) {
					check = true;
					break;
				}
			}
			if(check) break;
			rect.right--;
		}
		

		while(rect.top<rect.bottom){
			check = false;
			for(int i=rect.left ; i<rect.right ; i++){
				if(bmp.getPixel(i, rect.top)!=emptyColor) {
					check = true;
					break;
				}
			}
			if(check) break;
			rect.top++;
		}

		while(rect.bottom>rect.top){
			check = false;
			for(int i=rect.left ; i<rect.right ; i++){
				if(bmp.getPixel(i, rect.bottom-1)!=emptyColor) {
					check = true;
					break;
				}
			}
			if(check) break;
			rect.bottom--;
		}
		
		Bitmap newBmp = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(newBmp);
		Rect dest = new Rect(0, 0, rect.width(), rect.height());
		// Copies only the kept region into a new bitmap of exactly that size; the caller still
		// owns and recycles the input.
		c.drawBitmap(bmp, rect, dest, null);
		
		return newBmp;
	}
	
	

}
