/*
 * Renders the mission pane's wooden frame once into a cached bitmap: a full-width top band over a
 * lower band inset by H_IN on each side. The silhouette is filled dark with a blurred shadow, and
 * a wood texture is clipped to the same shape on a second bitmap. A fading bevel is stroked
 * inward, and the result is laid over the shadow layer. The public area fields give the inner
 * rectangle, in bitmap coordinates, where MissionPane places the ball counter.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.mission;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.teldebex.study.eduword.tools.cram.WSConstants;
import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.ZFWFunc;
import com.teldebex.study.eduword.tools.cram.framework.res.ZFWResComposite;

public class TopWoodFrame extends ZFWResComposite {
	/**
	 * Computed when the class is loaded, so ZFW.SIZE_RATE must already be set by then.
	 */
	public static final int H_IN = (int) (10 * ZFW.SIZE_RATE);

	public final int mAreaTop, mAreaBottom, mAreaLeft, mAreaRight, mAreaWidth, mAreaHeight;
	public final int mTopHiddenH, mDownVisibleH;
	private Bitmap mBmp;

	public TopWoodFrame(
			Context context, int screenWidth,
			int topAreaH, int ballAreaH
			) {
		Bitmap texture = ZFWFunc.__LOAD_BITMAP_FROM_ASSET(context, "wood_texture.jpg");

		int shadow = (int) (5 * ZFW.SIZE_RATE);
		int hIn = H_IN;

		int topWoodDeepH = (int) (4F * ZFW.SIZE_RATE);

		int frameH = topAreaH + ballAreaH;

		mAreaTop = topAreaH;
		// Excludes the bottom shadow margin and the bevel depth.
		mAreaBottom = frameH - shadow - topWoodDeepH;

		mAreaLeft = hIn;
		mAreaRight = screenWidth - mAreaLeft;

		mAreaWidth = mAreaRight - mAreaLeft;
		mAreaHeight = mAreaBottom - mAreaTop;

		// Shadow margin plus bevel depth, 9 at SIZE_RATE 1, which MissionPane skips when placing
		// the timer.
		mTopHiddenH = shadow + topWoodDeepH;
		mDownVisibleH = shadow + topAreaH - topWoodDeepH ;

		// A shadow-sized margin above and below leaves room for the shadow blur.
		RectF r = new RectF(
				0,			shadow,
				screenWidth,	frameH - shadow);

		Path path = new Path();
		path.moveTo(r.left, r.top);
		path.lineTo(r.right, r.top);
		path.lineTo(r.right, r.top + topAreaH);
		path.lineTo(r.right - mAreaLeft, r.top + topAreaH);
		path.lineTo(r.right - mAreaLeft, r.bottom);
		path.lineTo(r.left + mAreaLeft, r.bottom);
		path.lineTo(r.left + mAreaLeft, r.top + topAreaH);
		path.lineTo(r.left, r.top + topAreaH);
		path.close();

		mBmp = Bitmap.createBitmap( screenWidth, frameH, Bitmap.Config.ARGB_8888);
		Canvas cFrame = new Canvas( mBmp );
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(WSConstants.COLOR_SHADOW_BLACK);
		p.setShadowLayer(shadow, 0f, 0f, 0xFF000000);
			cFrame.drawPath(path, p);

		Bitmap bmpWood = Bitmap.createBitmap( screenWidth, frameH, Bitmap.Config.ARGB_8888);
		Canvas cWood = new Canvas( bmpWood );
		Paint pWood = new Paint(Paint.ANTI_ALIAS_FLAG);
		cWood.drawPath(path, pWood);

			// 나무 바탕 그림
			p = new Paint(Paint.ANTI_ALIAS_FLAG);
			// SRC_ATOP paints the texture only where the silhouette already has pixels.
			p.setXfermode( new PorterDuffXfermode( PorterDuff.Mode.SRC_ATOP) );

				cWood.drawBitmap( texture, null, new RectF(0,0, screenWidth, frameH), p);
				pWood.setColor( 0xFF000000 );
				pWood.setStyle( Paint.Style.STROKE );
				int len = topWoodDeepH;
				for( int i=0; i < len; i++ ) {
					// Alpha fades from 153 toward 0; with four steps, integer math gives 153, 114,
					// 76 and 38.
					pWood.setAlpha( 255 * 3 / 5 * (len-i) / len );
					path.reset();
					path.moveTo(r.left, r.top);
					path.lineTo(r.right, r.top);
					path.lineTo(r.right, r.top + topAreaH);
					path.lineTo(r.right - hIn, r.top + topAreaH);
					path.lineTo(r.right - hIn, r.bottom);
					path.lineTo(r.left + hIn, r.bottom);
					path.lineTo(r.left + hIn, r.top + topAreaH);
					path.lineTo(r.left, r.top + topAreaH);
					path.close();
					cWood.drawPath(path, pWood);
				// Each pass insets the outline one pixel on every side. The top band's lower edge
				// also rises one pixel, because top grows by one and the height shrinks by two.
				hIn++;
				topAreaH -= 2;
				r.bottom -= 1;
				r.top += 1;
				}
					// Highlights the innermost outline; when the bevel depth is 0 the loop never
					// runs and this strokes the original silhouette.
					pWood.setColor( 0xAAFFFFFF );
					cWood.drawPath( path, pWood );

					Canvas c = new Canvas( mBmp );
					c.drawBitmap( bmpWood, 0, 0, null );
			bmpWood.recycle();
	}

	@Override
	public void recycle() {
		mBmp.recycle();
	}

	@Override
	public void rendering(Canvas c) {
		c.translate( mX, mY );

		c.drawBitmap( mBmp, 0, 0, null );

		c.translate( -mX, -mY );
	}

}
