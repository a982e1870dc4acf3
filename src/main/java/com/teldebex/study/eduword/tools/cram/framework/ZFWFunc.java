/*
 * Static helpers for random integers and booleans, loading bitmaps from app assets, and point
 * distances; each method stands alone and they share no state.
 */
package com.teldebex.study.eduword.tools.cram.framework;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class ZFWFunc {

	/**
	 * Draws again by recursion until the result differs from theValue, so a range holding only
	 * theValue gives no result.
	 */
	public static int MAKE_RANDOM_INT_WITHOUT_THE_VALUE(int min, int max, int theValue){
		int val = MAKE_RANDOM_INT(min, max);
		if(val == theValue) val = MAKE_RANDOM_INT_WITHOUT_THE_VALUE(min, max, theValue);
		return val;
	}
	
	public static int MAKE_RANDOM_INT(int min, int max){
		int val = min;
		
		// div is the count of values in the inclusive range; e.g. min 3, max 5 gives div 3 and an
		// offset of 0 to 2, while div of 1 or less leaves val at min.
		int div = (max - min + 1);
		if(div > 1){
			// The scaled random value is non-negative, so the modulo stays within 0 to div-1.
			val += (int)(Math.random()*1000000000)%div;
		}
		return val;
	}
	
	public static boolean MAKE_RANDOM_BOOLEAN(){
		// Of the 11 values from -5 to 5, only 5 are above zero, so true comes out about 5 times in
		// 11.
		return MAKE_RANDOM_INT(-5,5) > 0;
	}

	public static Bitmap __LOAD_BITMAP_FROM_ASSET(Context context, String urlStr){
		AssetManager mngr = context.getResources().getAssets();
		Bitmap bitmap = null;
		// Any exception from opening or decoding is swallowed, and the method then returns null.
		try {
		    InputStream is = mngr.open(urlStr);
		    bitmap = BitmapFactory.decodeStream(is);
		    is.close();
		} catch (Exception e) {
		}
		return bitmap;
	}
	

	public static Bitmap XX_LOAD_BITMAP_FROM_ASSET(Context context, String urlStr){
		AssetManager mngr = context.getResources().getAssets();
		Bitmap bitmap = null;
		try {
		    InputStream is = mngr.open(urlStr);
		    bitmap = BitmapFactory.decodeStream(is);
		    is.close();
		} catch (Exception e) {
		}
		return bitmap;
	}
	
	/**
	 * Squared distance, with no square root; e.g. (0,0) to (3,4) gives 25.
	 */
	public static float GET_DISTANCE2(float x1, float y1, float x2, float y2){
		float x = x1-x2;
		float y = y1-y2;
		return x*x + y*y;
	}
	
	public static float GET_DISTANCE(float x1, float y1, float x2, float y2){
		// Same points as above give 5.
		return ((float)Math.sqrt(GET_DISTANCE2(x1, y1, x2, y2)));
	}
	

}
