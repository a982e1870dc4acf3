/*
 * Nine-slice box drawing: the constructor cuts a source resource into four corners, four edge
 * strips and a center, each copied into its own bitmap, and rendering lays them out to fill the
 * current width and height at the current position. Corners keep their size, edge strips are tiled
 * along their side and the center is stretched both ways. setBound or setWidth/setHeight set the
 * target box before rendering, and the source is recycled during construction.
 */
package com.teldebex.study.eduword.tools.cram.framework.res.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class ZFWResBMPBoxExtends extends ZFWResBMPAbstract {

	/**
	 * The first four pieces are the corners, cut by setBmps from the origin, right, bottom and
	 * bottom-right of the source; they are drawn unscaled.
	 */
	private RectedBmp mRBLT = new RectedBmp(false);
	private RectedBmp mRBRT = new RectedBmp(false);
	private RectedBmp mRBLB = new RectedBmp(false);
	private RectedBmp mRBRB = new RectedBmp(false);
	/**
	 * Edge strips are built looping, so draw repeats them along the side they cover instead of
	 * stretching one copy.
	 */
	private RectedBmp mRBHL = new RectedBmp(true);
	private RectedBmp mRBHR = new RectedBmp(true);
	private RectedBmp mRBVT = new RectedBmp(true);
	private RectedBmp mRBVB = new RectedBmp(true);
	/**
	 * The center is not looping, so it is stretched to fill the middle.
	 */
	private RectedBmp mRBC = new RectedBmp(false);

	/**
	 * Holds the same objects as the fields so recycle and rendering visit every piece.
	 */
	private RectedBmp[] mRBmps = new RectedBmp[]{mRBLT, mRBRT, mRBLB, mRBRB, mRBHL, mRBHR, mRBVT,mRBVB, mRBC};
	
	/**
	 * Starts at the source's size; setBmps recycles zBmp, so the caller must not use it
	 * afterwards.
	 */
	public ZFWResBMPBoxExtends(ZFWResBMPAbstract zBmp,int halfMiddle) {
		super(zBmp.getWidth(),zBmp.getHeight());
		setBmps(zBmp, halfMiddle);
	}
	
	public void setBound(Rect rect) {
		mX = rect.left;
		mY = rect.top;
		mWidth = rect.width();
		mHeight = rect.height();
	}
	
	public void setHeight(int h) {
		mHeight = h;
	}
	
	public void setWidth(int w) {
		mWidth = w;
	}
	
	/**
	 * Example: a 100 by 60 source with halfMiddle 5 gives corners of 45 by 25 (w, h), strips 10
	 * thick (th) and a 10 by 10 center; the right-top corner is drawn at -55, so it captures
	 * source columns 55 to 99. w and h must stay positive or createBitmap throws.
	 */
	private void setBmps(ZFWResBMPAbstract zBmp,int halfMiddle) {
		int w = (zBmp.getWidth()/2 - halfMiddle);
		int h = (zBmp.getHeight()/2 - halfMiddle);
		
		int th = halfMiddle*2;
		
		mRBLT.set(zBmp, w, h, 0, 0);
		mRBRT.set(zBmp, w, h, -(zBmp.getWidth()-w), 0);
		mRBLB.set(zBmp, w, h, 0, -(zBmp.getHeight()-h));
		mRBRB.set(zBmp, w, h, -(zBmp.getWidth()-w), -(zBmp.getHeight()-h));
		
		mRBHL.set(zBmp, w, th , 0, -h );
		mRBHR.set(zBmp, w, th, -(zBmp.getWidth()-w), -h);

		mRBVT.set(zBmp, th, h, -w, 0);
		mRBVB.set(zBmp, th, h, -w, -(zBmp.getHeight()-h));
		
		mRBC.set(zBmp, th, th, -w, -h);
		
		// The source's pixels now live in the nine pieces, so it is released here.
		zBmp.recycle();
	}
	
	@Override
	public void recycle() {
		for ( int i = 0 ; i < mRBmps.length ; i++ ) { mRBmps[i].recycle(); }
	}

	@Override
	public void rendering(Canvas c) {
		int w = mWidth;
		int h = mHeight;
		
		// Corners are pinned to the four corners of the target box, using each piece's own rect
		// size.
		mRBLT.setPos( 0, 0);
		mRBRT.setPos( w - mRBRT.rectWidth(), 0);
		mRBLB.setPos( 0, h - mRBLB.rectHeight());
		mRBRB.setPos( w - mRBRT.rectWidth(), h - mRBLB.rectHeight());
		
		// ww and hh are the space left between corners; a 100-wide box with 45-wide corners leaves
		// ww of 10.
		int ww = w - mRBLT.rectWidth() - mRBRT.rectWidth();
		int hh = h - mRBLT.rectHeight() - mRBLB.rectHeight();
		
		mRBHL.setPos( 0, mRBLT.rectHeight(), mRBHL.rectWidth(), hh);
		mRBHR.setPos( w - mRBRT.rectWidth(), mRBLT.rectHeight() , mRBHR.rectWidth(), hh);

		mRBVT.setPos( mRBLT.rectWidth(), 0, ww, mRBVT.rectHeight());
		mRBVB.setPos( mRBLT.rectWidth(), h - mRBLB.rectHeight(), ww, mRBVB.rectHeight());
		
		// The center keeps the left and top it got in set, which equal the corner piece's width
		// and height.
		mRBC.setPos(mRBC.mRect.left, mRBC.mRect.top,ww, hh);
		
		// Pieces are laid out from 0,0, so the canvas is shifted to the resource position and
		// shifted back afterwards.
		c.translate(mX, mY);
		{
			for ( int i = 0 ; i < mRBmps.length ; i++ ) { mRBmps[i].draw(c); }
		}
		c.translate(-mX, -mY);
	}

	private class RectedBmp {
		protected Bitmap mBmp = null;
		protected Rect mRect = new Rect();
		private boolean mIsLooping = false;
		// for rendering
		private Rect tmpRect = new Rect();
		
		
		private RectedBmp(boolean isLooping) {
			mIsLooping = isLooping;
		}
		
		private int rectWidth() { return mRect.width(); }
		private int rectHeight() { return mRect.height(); }

		/**
		 * A looping bitmap narrower than mRect is repeated horizontally, otherwise vertically; the
		 * last copy is drawn into whatever remains of mRect.
		 */
		private void draw(Canvas c) {
			if ( mBmp == null ) { return; }
			if ( mIsLooping ) {
				tmpRect.set(0, 0, mBmp.getWidth(), mBmp.getHeight());
				tmpRect.offsetTo(mRect.left, mRect.top);
				
				if ( mBmp.getWidth() < mRect.width() ) {
					while ( tmpRect.right < mRect.right ) {
						c.drawBitmap(mBmp, null, tmpRect, null);
						tmpRect.offset(tmpRect.width(), 0);
					}
					tmpRect.right = mRect.right;
					c.drawBitmap(mBmp, null, tmpRect, null);
				} else {
					while ( tmpRect.bottom < mRect.bottom ) {
						c.drawBitmap(mBmp, null, tmpRect, null);
						tmpRect.offset(0, tmpRect.height());
					}
					tmpRect.bottom = mRect.bottom;
					c.drawBitmap(mBmp, null, tmpRect, null);
				}
			} else {
				c.drawBitmap(mBmp, null, mRect, null);
			}
		}
		
		/**
		 * Copies a w by h window of zBmp, starting at -bmpDX, -bmpDY in the source, into a new
		 * bitmap and sets mRect to that window's place in the source; any previous bitmap is
		 * recycled first.
		 */
		private void set(ZFWResBMPAbstract zBmp, int w, int h,int bmpDX,int bmpDY) {
			if ( mBmp != null ) { mBmp.recycle(); }
			mBmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(mBmp);
			c.translate(bmpDX, bmpDY);
			zBmp.offsetTo(0, 0);
			zBmp.rendering(c);
			mRect.set(0, 0, w, h);
			mRect.offset(-bmpDX, -bmpDY);
		}
		
		private void setPos(int left,int top) {
			mRect.offsetTo(left, top);
		}
		
		private void setPos(int left,int top,int w,int h) {
			setPos(left,top);
			// The size is set after moving, so it does not depend on the old rect.
			mRect.right = mRect.left + w;
			mRect.bottom = mRect.top + h;
		}
		
		private void recycle() {
			if ( mBmp != null && !mBmp.isRecycled() ) { mBmp.recycle(); }
		}
	}
}
