/*
 * Holds the bitmaps needed to paint one find-question grid: two correct layouts pre-scaled to
 * every cell size in CellPositions, and one wrong bitmap scaled to the wrong cell's rectangle. All
 * scaling happens in the constructor, lookups are by cell width, and destroy() recycles everything
 * held. The caller keeps ownership of the source arrays passed in.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.turn.find.maker;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import com.teldebex.study.eduword.tools.cram.framework.ZFWFunc;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public class CellBitmaps {
	private Bitmap mFalseBmps;
	
	// 참 이미지의 캐쉬는 두 가지 배치별로 너비를 키로 보관합니다.
	private Hashtable<Integer, Bitmap> mTrueBmpsType0;
	private Hashtable<Integer, Bitmap> mTrueBmpsType1;
	
	public CellBitmaps(Bitmap[] trueBmps, Bitmap[] falseBmps, CellPositions posInfos) {
		mFalseBmps = null;
		mTrueBmpsType0 = new  Hashtable<Integer, Bitmap>();
		mTrueBmpsType1 = new  Hashtable<Integer, Bitmap>();
		
		makeSizing(trueBmps[0], mTrueBmpsType0, posInfos.mSizes);
		makeSizing(trueBmps[1], mTrueBmpsType1, posInfos.mSizes);
		makeFalseImage(falseBmps, posInfos.mWrongCellRect);
	}
	
	/**
	 * Each size is scaled from the previous result rather than from the original, so the chain
	 * follows the order of sizes. Entries are keyed by width only, so a later size with the same
	 * width replaces the earlier entry.
	 */
	private void makeSizing(Bitmap bmp, Hashtable<Integer, Bitmap> atHash, ArrayList<Point> sizes){
		Bitmap src = bmp;
		Bitmap sbmp;
		RectF rect = new RectF();
		Point size;
		for(int i=0 ; i<sizes.size() ; i++){
			size = sizes.get(i);
			rect.set(0, 0, size.x, size.y);
			
			sbmp = Bitmap.createScaledBitmap(src, size.x, size.y, true);
			atHash.put(size.x, sbmp);
			
			src = sbmp;
		}
	}
		
	/**
	 * Picks one of the two layouts at random and takes a mutable ARGB copy. It halves that copy
	 * while half its width is still wider than the target, then does one final scale to the exact
	 * rect. Example: 800 px to 150 px halves to 400, then 200, stops because 100 is not above 150,
	 * then scales 200 to 150.
	 */
	private void makeFalseImage(Bitmap[] bmps, Rect falseSize) {
		Bitmap sbmp;
		Bitmap tmp;
		int bmpW = falseSize.width();
		
		sbmp = ZFWFunc.MAKE_RANDOM_BOOLEAN()?bmps[0]:bmps[1];
		sbmp = sbmp.copy(Bitmap.Config.ARGB_8888, true);
		int ww = sbmp.getWidth();
		while(ww/2 > bmpW) {
			tmp = Bitmap.createScaledBitmap(sbmp, sbmp.getWidth()/2, sbmp.getHeight()/2, true);
			sbmp.recycle();
			sbmp = tmp;
			ww = sbmp.getWidth();
		}
		mFalseBmps = Bitmap.createScaledBitmap(sbmp, falseSize.width(), falseSize.height(), true);
		// createScaledBitmap can return its input when the size already matches, so the
		// intermediate is recycled only when it differs from the kept bitmap.
		if (sbmp != mFalseBmps) sbmp.recycle();
	}
	
	
	public Bitmap getFalseBitmap() {
		return mFalseBmps;
	}

	/**
	 * A random layout is chosen on every call, so correct cells of the same width can show
	 * different layouts; a width missing from the sizes list returns null.
	 */
	public Bitmap getTrueBitmap(int width) {
		if(ZFWFunc.MAKE_RANDOM_BOOLEAN()) return mTrueBmpsType0.get(width);
		else return mTrueBmpsType1.get(width);
	}

	/**
	 * After this call the object holds no bitmaps, so it must not be used again.
	 */
	public void destroy() {
		destroyBmpHash(mTrueBmpsType0);
		mTrueBmpsType0 = null;
		destroyBmpHash(mTrueBmpsType1);
		mTrueBmpsType1 = null;
		mFalseBmps.recycle();
		mFalseBmps = null;
	}

	private void destroyBmpHash(Hashtable<Integer, Bitmap> hash) {
		Enumeration<Integer> keys = hash.keys();
		while(keys.hasMoreElements()) {
			hash.remove(keys.nextElement()).recycle();
		}
		hash.clear();
	}

	
}
