/*
 * Draws a square button with an icon on one of two prebuilt bitmaps, red when released and orange
 * when pressed, and rendering picks between them from mIsDown. onTouch sets the pressed flag on a
 * down inside the square. It calls showDic only on an up inside that follows such a down, and any
 * touch outside clears the flag. showDic opens the dictionary for the stored word. If the
 * dictionary is not enabled, it shows the config pane, unless that pane is already active, and
 * then raises the dictionary alert.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.turn.find;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.teldebex.study.eduword.tools.cram.WSConstants;
import com.teldebex.study.eduword.tools.cram.framework.ZFWResAbstract;
import com.teldebex.study.eduword.tools.cram.framework.ZFWResTouchableInterface;
import com.teldebex.study.eduword.tools.cram.framework.libs.SVG2PathMaker;
import com.teldebex.study.eduword.tools.cram.framework.res.path.ZFWPathRenderer;
import com.teldebex.study.eduword.tools.cram.framework.res.path.ZFWResAPath;
import com.teldebex.study.eduword.tools.cram.scene.play.ScenePlay;

public class ResMiniDicButton extends ZFWResAbstract implements ZFWResTouchableInterface {

	/**
	 * Both bitmaps are size×size RGB_565 with no alpha. They are freed in recycle and must not be
	 * drawn afterwards.
	 */
	private Bitmap mBmp;
	private Bitmap mBmpDown;
	private String mWord;
	private ScenePlay mScene;
	/**
	 * Set only by a down inside the button. It decides whether an up opens the dictionary.
	 */
	private boolean mIsDown = false;

	/**
	 * Size is both width and height. ResMiniDic passes its strip height plus TurnsReses.MARGIN and
	 * places the button at the strip's right edge.
	 */
	public ResMiniDicButton( ScenePlay scene, String word, int size ) {
		super(size,size);
		mScene = scene;
		mWord = word;

		// 아이콘
		Path path = SVG2PathMaker.makePath("M 72.625 0 C 53.437367 -0.091661833 34.46875 7.1382815 20.75 21 C 3.1930004 38.74 -3.5757499 65.000751 1.78125 89.21875 C 7.0372499 112.97675 24.04975 133.23175 46.96875 141.71875 C 59.65675 146.41775 73.16675 147.0235 86.46875 145.0625 C 93.29075 144.0565 100.27325 142.51225 106.53125 139.53125 C 107.18125 139.67725 108.33225 141.301 108.78125 141.75 L 154.9375 187.96875 C 159.5265 192.56175 166.3805 202.48525 173.9375 199.03125 C 178.0915 197.13225 181.606 192.11175 184.75 188.96875 C 189.059 184.66275 194.501 178.8295 188.625 172.9375 C 169.71 155.1855 150.79 137.4395 131.875 119.6875 C 131.248 119.0995 136.7405 110.947 137.4375 109.5 C 140.8335 102.455 143.076 94.85925 144.375 87.15625 C 146.619 73.85025 145.8725 60.1515 141.1875 47.4375 C 132.7155 24.4475 112.5255 7.1674999 88.6875 1.8125 C 83.390031 0.62250003 77.997537 0.025665313 72.625 0 z M 72.9375 29.78125 C 96.697499 29.78125 116.53125 49.613001 116.53125 73.375 C 116.53125 97.135999 96.698499 116.96875 72.9375 116.96875 C 49.177501 116.96875 29.34375 97.133999 29.34375 73.375 C 29.34375 49.616001 49.177501 29.78125 72.9375 29.78125 z M 81.75 151.4375 C 80.292529 151.46831 78.490625 151.71875 77.90625 151.71875 L 68.71875 151.71875 C 66.99275 151.71875 67.90625 161.0065 67.90625 162.9375 L 82.84375 162.9375 C 84.38675 162.9375 83.65625 160.659 83.65625 159.375 C 83.65525 158.319 84.41825 152.37775 83.65625 151.71875 C 83.3825 151.48213 82.624482 151.41901 81.75 151.4375 z M 18.03125 153.15625 C 13.542375 153.15613 9.21875 153.158 9.21875 153.1875 L 9.21875 207.65625 C 9.21875 207.71625 26.67825 207.6875 28.15625 207.6875 C 38.21025 207.6875 49.38825 207.23475 56.15625 198.59375 C 64.09525 188.45875 64.33225 168.459 54.15625 159.625 C 46.80625 153.246 37.064 153.15625 27.875 153.15625 C 27.1615 153.15625 22.520125 153.15637 18.03125 153.15625 z M 28.3125 165.8125 C 30.531281 165.74669 35.006 166.23825 35.375 166.3125 C 45.443 168.3195 46.596 184.74225 40.5 191.40625 C 37.494 194.69225 33.12975 194.96875 28.96875 194.96875 C 26.56475 194.96875 27.09375 194.75375 27.09375 192.46875 L 27.09375 166.09375 C 27.09375 165.9155 27.572906 165.83444 28.3125 165.8125 z M 113.59375 166.875 C 112.91318 166.87253 112.23837 166.8655 111.5625 166.90625 C 99.6365 167.62625 90.84375 176.07575 90.84375 188.21875 C 90.84375 199.43875 98.80175 207.28975 109.71875 208.59375 C 121.29775 209.97875 134.16625 205.2715 135.53125 192.3125 L 121 192.3125 C 118.461 192.3135 119.4355 194.75675 117.8125 196.59375 C 111.9245 203.25775 106.59375 193.30425 106.59375 188.28125 C 106.59375 184.86525 106.975 180.6235 110 178.4375 C 112.124 176.9055 115.80075 177.0815 117.59375 179.0625 C 118.91875 180.3255 118.4175 183.15625 120.0625 183.15625 L 135.21875 183.15625 C 134.20813 171.85938 123.80235 166.9121 113.59375 166.875 z M 81.78125 167.71875 C 80.299189 167.74844 78.4325 168 77.90625 168 L 68.71875 168 C 66.98075 168 67.90625 174.894 67.90625 176.375 L 67.90625 207.6875 L 82.84375 207.6875 C 84.58175 207.6875 83.65625 200.76225 83.65625 199.28125 L 83.65625 179.28125 C 83.65525 177.67525 84.83825 169.165 83.65625 168 C 83.424875 167.772 82.670486 167.70094 81.78125 167.71875 z ");
		// Captured by the anonymous renderer below, so it must stay effectively final.
		Paint pIcon = new Paint(Paint.ANTI_ALIAS_FLAG);
		pIcon.setColor(WSConstants.COLOR_WHITE_EEEEEE);

		// The renderer fills the path with pIcon each time the icon resource is rendered.
		ZFWPathRenderer renderer = new ZFWPathRenderer() {
			@Override
			public void rendering(Canvas c, Path path) {
				c.drawPath( path, pIcon );
			}
		};

		// The icon gets 60% of the button size. With size 100, iconSize is 60, and an icon 60 wide
		// is offset by (100-60)/2 = 20 on each axis to center it.
		int iconSize = (int) (size * 0.6f);
		ZFWResAPath icon = new ZFWResAPath( path, renderer, iconSize, 0, false);
		icon.offsetTo( (size-icon.getWidth())/2f, (size-icon.getHeight())/2f);

		// UP
		mBmp=Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
		// DOWN
		mBmpDown=Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);

		// 배경
		Canvas c=new Canvas(mBmp);
		// The same centered icon is painted on both bitmaps, so the pressed state differs only in
		// its background color.
		c.drawColor(WSConstants.COLOR_RED);
		icon.rendering(c);

		Canvas c2=new Canvas(mBmpDown);
		c2.drawColor(WSConstants.COLOR_ORANGE);
		icon.rendering(c2);

		// The icon is needed only to paint the two bitmaps, so it is released once both are drawn.
		icon.recycle();

	}


	/**
	 * After this call, rendering would draw a recycled bitmap, which Android rejects with an
	 * exception.
	 */
	@Override
	public void recycle() {
		mBmp.recycle();
		mBmpDown.recycle();
	}


	@Override
	public void rendering(Canvas canvas) {
		Bitmap bmp = mIsDown?mBmpDown:mBmp;
		// mX and mY are relative to the parent. ResMiniDic translates the canvas to its own origin
		// before calling, so the button lands inside the strip.
		canvas.drawBitmap( bmp, mX, mY, null);
	}

	@Override
	public boolean isIn(float touchX, float touchY) {
		return this.contains(touchX, touchY);
	}
	@Override
	public boolean onTouch(View v, MotionEvent event, int action, float posX,
			float posY) {
		boolean res = false;
			// posX and posY must be in the same parent-local frame as mX and mY; ResMiniDic
			// subtracts its own offset first. Traces: down inside then up inside opens the
			// dictionary. Down inside, a move outside, and an up back inside does not, because the
			// move outside cleared mIsDown.
			if( this.contains(posX,posY) ){

				switch(action){
				case MotionEvent.ACTION_DOWN:
					mIsDown = true;
					// The click sound plays on press, not on release.
					mScene.mMain.mSound.click();
					break;
				case MotionEvent.ACTION_UP:
					// 업플레그가 다운인 상태의 업만 받아들이고 나머진 다 패스
					if(mIsDown) {
						showDic();
					}
					// Cleared after every up inside, whether or not the dictionary opened, so the
					// next up needs a fresh down.
					mIsDown = false;
					break;
				default:
					break;
				}
				// Any action inside counts as handled, including moves. Touches outside return
				// false.
				res = true;
			}else{
				// 안눌린다..
				mIsDown = false;
			}

		return res;
	}


	/**
	 * The config pane is shown only when it is not already active, and the alert is raised in
	 * either case.
	 */
	private void showDic() {
		if( !mScene.mMain.mDic.isEnable() ) {
			if( !mScene.mPlay.mConfPane.isActive() ) {
				mScene.mPlay.mConfPane.show();
			}
			mScene.mMain.mDic.ALERT_DIC();
		} else {
			mScene.mMain.mDic.openDic(mWord);
		}
	}

}
