/*
 * Builds, once in the constructor, a bitmap holding a stopwatch icon parsed from SVG path data and
 * a dark rounded track beside it. On each draw it overlays a colored rounded bar whose width
 * follows a 0..1 rate. setColor and setRate only change the shared paint and the clip rectangle.
 * The paint object is replaced after the icon is drawn and then reused as the bar paint, so the
 * bar keeps the track's shadow layer.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.mission.timer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.teldebex.study.eduword.tools.cram.WSConstants;
import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.libs.SVG2PathMaker;

public class TurnTimerRes {
    private Bitmap mBmpBG;
    private Paint paint;

    private RectF mRect;
    private RectF mClipRect;
    private float mRound;
    private float mRate;

    public TurnTimerRes(int w, int h) {
        // Owned backing bitmap at the full widget size, released by recycle().
        mBmpBG = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);

        int pad = 3;
        Path icon = SVG2PathMaker.makePath("M 81.59375 0 C 73.34575 0 74.28125 8.46875 74.28125 8.46875 C 74.28125 14.65575 81.15625 14.4375 81.15625 14.4375 L 88.46875 14.4375 L 88.46875 36.40625 C 45.992751 36.40725 0 82.216501 0 135.5625 C 0 190.3765 44.432001 234.84375 99.25 234.84375 C 154.068 234.84375 198 190.3775 198 135.5625 C 198 105.2925 184.603 78.2 163.375 60 L 173.25 48.34375 L 177.59375 51.78125 L 184.6875 44.6875 L 166.125 29.3125 L 159.21875 36.875 L 164.53125 41.75 L 153.65625 52.625 C 139.71725 44.764 129.68425 38.193 109.78125 36.375 L 109.78125 14.65625 L 117.125 14.65625 C 124.457 14.65625 124.90625 7.5625 124.90625 7.5625 C 124.90625 0.45950016 117.125 1.1564823e-018 117.125 0 L 81.59375 0 z M 99.3125 58.28125 C 120.5955 58.28125 140.26675 67.292 154.21875 81.125 C 151.74075 82.764 144.84375 89.125 144.84375 89.125 L 150.09375 95.5 C 150.09375 95.5 159.8755 87.68325 160.4375 88.40625 C 169.7985 100.48425 175.659 115.441 176.5 131.75 C 173.364 131.958 161 131.9375 161 131.9375 L 161.28125 139.34375 C 161.28125 139.34375 176.56025 138.59525 176.53125 139.28125 C 175.81625 155.59925 170.07975 170.539 160.84375 182.625 C 160.20975 183.455 149.59375 175.59375 149.59375 175.59375 L 145.21875 181.78125 C 145.21875 181.78125 155.235 189.17525 154 190.40625 C 140.766 203.58825 122.73225 211.9605 102.65625 212.8125 C 102.11525 212.8335 102.53125 197.8125 102.53125 197.8125 L 95.65625 197.78125 C 95.65625 197.78125 95.28675 207.3785 95.34375 212.8125 C 78.85475 211.9815 63.72325 206.06675 51.53125 196.59375 C 49.01425 194.63975 46.59575 192.52125 44.34375 190.28125 C 43.49175 189.43625 52.5 181.46875 52.5 181.46875 L 47 175.5 C 47 175.5 40.73675 180.06925 37.34375 182.28125 C 28.17875 170.21025 22.50875 155.3085 21.84375 139.0625 C 21.82575 138.6555 36.53125 139.25 36.53125 139.25 L 36.6875 131.9375 C 36.6875 131.9375 28.237 132.0225 21.875 132.1875 C 22.598 116.5855 29.0665 99.92175 37.6875 88.09375 C 38.1345 87.47875 46.3125 96.09375 46.3125 96.09375 L 52.09375 88.28125 C 52.09375 88.28125 45.30125 82.85775 44.15625 81.46875 C 58.20725 67.29175 77.7335 58.28125 99.3125 58.28125 z M 99 65.96875 C 96.977 65.96875 95.34375 67.63025 95.34375 69.65625 L 95.34375 131.75 C 95.34375 131.75 87.78125 132.32475 87.78125 143.09375 C 87.78125 149.35875 92.39125 153.96875 98.65625 153.96875 C 104.92125 153.96875 110 149.35875 110 143.09375 C 110.001 132.55375 102.6875 131.5 102.6875 131.5 L 102.6875 69.65625 C 102.6875 67.63025 101.023 65.96875 99 65.96875 z ");


        RectF rr = new RectF();
        // The icon is scaled so its height is h-6, leaving 3px above and below. Bounds are then
        // recomputed because scaling moves them. Finally it is shifted so its left edge sits at
        // pad and it is vertically centred; for h=60 the icon is 54 high with a top offset of 3.
        icon.computeBounds(rr, true);
        Matrix m = new Matrix();
        float scale = (h-6)/rr.height();
        m.postScale(scale, scale);
        icon.transform(m);
        icon.computeBounds(rr, true);
        icon.offset(-rr.left+pad, -rr.top+(h-rr.height())/2);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(WSConstants.COLOR_SHADOW_BLACK);
        paint.setShadowLayer(2, 1, 1, 0x99FFFFFF);

        Canvas c = new Canvas(mBmpBG);
        c.drawPath(icon, paint);
        // From here pad is scaled by ZFW.SIZE_RATE for the track, while the icon used the fixed 3.
        pad = (int)(3*ZFW.SIZE_RATE);

        /**
         * 1. 배경
         */
        paint = new Paint();
        // Unlike the icon paint, this one has no anti-alias flag, and its shadow blur scales with
        // SIZE_RATE.
        paint.setColor(WSConstants.COLOR_SHADOW_BLACK);
        paint.setShadowLayer(2*ZFW.SIZE_RATE, 1, 1, 0x99FFFFFF);

        // 좌측은 아이콘용 Bitmap 너비만큼...
        mRect = new RectF(pad + rr.width() + pad*2, pad*2,w-pad,h-pad*2);
        // Corner radius is a quarter of the track height.
        mRound = mRect.height()/4;
        // The track is painted into the bitmap once; only the bar is drawn per frame.
        c.drawRoundRect(mRect, mRound, mRound, paint);
        // Insetting by 1px keeps the bar inside the track outline. mClipRect is a copy whose right
        // edge setRate moves.
        mRect.left += 1;
        mRect.top += 1;
        mRect.right -= 1;
        mRect.bottom -= 1;
        mClipRect = new RectF(mRect);

        // Only the paint color changes here, so the background shadow settings carry over to the
        // bar.
        setColor(WSConstants.COLOR_RED);
        setRate(1);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setRate(float rate) {
        mRate = rate;
        // For a track 200 wide, a rate of 0.25 puts the right edge 50 past the left. A rate of 1
        // fills the track and 0 gives zero width.
        mClipRect.right = mClipRect.left + mRect.width() * mRate;
    }

    public void recycle() {
        mBmpBG.recycle();
    }

    public void draw(Canvas c, float x, float y) {
        // save/restore undoes both the translate and any clip, so later drawing on this canvas is
        // unaffected.
        c.save();
        c.translate(x, y);

        c.drawBitmap(mBmpBG, 0, 0, null);
        // A bar narrower than two corner radii cannot hold its rounded corners. So the full-size
        // rounded bar is clipped to the narrow rectangle instead; with a radius of 10, any width
        // under 20 takes this path.
        if (mClipRect.width() < mRound*2) {
            c.clipRect(mClipRect);
            c.drawRoundRect(mRect, mRound, mRound, paint);
        } else {
            c.drawRoundRect(mClipRect, mRound, mRound, paint);
        }

        c.restore();
    }
}
