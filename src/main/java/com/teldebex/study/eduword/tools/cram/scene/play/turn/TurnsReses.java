/*
 * Builds the bitmaps of the white, shadowed frame around a turn and the layout numbers the turns
 * use. The constructor derives the contents padding and size from the area, cuts a top, bottom and
 * two stretched side pieces from one drawn box, and stacks them with a shadow strip underneath.
 * drawAll paints the whole frame at the origin. drawFrameAt paints the frame without the strip
 * around a turn's position.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.turn;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.teldebex.study.eduword.tools.cram.framework.ZFW;

public class TurnsReses {
  /**
   * Scaled by ZFW.SIZE_RATE; for example, a rate of 1 gives 20 pixels.
   */
  public static final int MARGIN= (int)(20 * ZFW.SIZE_RATE);
  public final int mContentsPad;
  public final int mContentsWidth;
  public final int mContentsHeight;

  public Bitmap mBoxUnder;
  public Bitmap mBoxTop;
  public Bitmap mBoxBottom;
  public Bitmap mBoxLeft;
  public Bitmap mBoxRight;

  private int mTopX;
  private int mTopY;
  private int mLeftX;
  private int mLeftY;
  private int mRightX;
  private int mRightY;
  private int mBottomX;
  private int mBottomY;
  private int mUnderX;
  private int mUnderY;

  public TurnsReses(int areaW, int areaH) {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(Color.WHITE);
    paint.setShadowLayer(2.0f, 0.0f, 1.0f, Color.BLACK);

    // ----------------
    // 좌우위 아래 BOX
    // ----------------
    Canvas c;
    final int pad = 3;
    // The padding equals the frame's edge thickness th below, so content starts just inside the
    // top and left pieces.
    mContentsPad = MARGIN + pad;
    mContentsWidth  = areaW - mContentsPad * 2;
    // The extra 18 pixels are left for the under strip: shadow is 6, so underH is 18, and the
    // frame plus the strip fills exactly areaH.
    mContentsHeight = areaH - mContentsPad * 2 - 18;

    // 밑에 그림자
    int shadow = pad * 2;
    int underH = shadow * 3;

    // 배경 박스
    mBoxUnder = Bitmap.createBitmap(areaW, underH, Bitmap.Config.ARGB_8888);
    c = new Canvas(mBoxUnder);
    // Three rectangles, each inset less and shorter than the one before (heights 15, 9 and 3),
    // form a stepped shadow under the frame.
    c.drawRect(shadow*2,               0.0f, areaW - shadow*2, shadow * 2.5f, paint);
    c.drawRect((int)(shadow * 1.5f),   0.0f, areaW - (int)(shadow * 1.5f), shadow * 1.5f, paint);
    c.drawRect(shadow,                 0.0f, areaW - shadow, pad, paint);

    // 배경 박스
    int boxW = areaW;
    // With MARGIN at 20 this gives 3 + 20 + 10 + 20 + 3 = 56, tall enough to cut a 23-high top and
    // bottom with rows left over in the middle.
    int boxH = pad + MARGIN + 10 + MARGIN + pad;
    Bitmap b = Bitmap.createBitmap(boxW, boxH, Bitmap.Config.ARGB_8888);
    RectF rect = new RectF(pad, pad, boxW - pad, boxH - pad);
    c = new Canvas(b);
    c.drawRect(rect, paint);

    // th, with MARGIN at 20, is 23, the same as mContentsPad.
    int th = pad + MARGIN;
    mBoxTop    = Bitmap.createBitmap(b, 0, 0, boxW, th);
    mBoxBottom = Bitmap.createBitmap(b, 0, boxH - th, boxW, th);
    mBoxLeft   = Bitmap.createBitmap(th, mContentsHeight, Bitmap.Config.ARGB_8888);
    // The side pieces stretch a 2-pixel-high middle slice of the box to the full contents height,
    // so the side edges keep the same profile at any size.
    new Canvas(mBoxLeft).
      drawBitmap(b,
      new Rect(0,       boxH / 2, th,       boxH / 2 + 2),
      new Rect(0, 0, th, mBoxLeft.getHeight()),
      null);
    mBoxRight  = Bitmap.createBitmap(th, mContentsHeight, Bitmap.Config.ARGB_8888);
    new Canvas(mBoxRight).
      drawBitmap(b,
      new Rect(boxW - th, boxH / 2, boxW, boxH / 2 + 2),
      new Rect(0, 0, th, mBoxRight.getHeight()),
      null
    );

    // The pieces are stacked top to bottom: top at 0, sides at th, bottom at th plus the contents
    // height, and the under strip just below the bottom piece.
    int yy = 0;
    mTopX = 0;
    mTopY = 0;
    yy += mBoxTop.getHeight();
    mLeftX = 0;
    mLeftY = yy;
    // The right piece is aligned to the right edge of the full-width top piece.
    mRightX = mBoxTop.getWidth() - mBoxRight.getWidth();
    mRightY = yy;
    yy += mBoxLeft.getHeight();
    mBottomX = 0;
    mBottomY = yy;
    yy += mBoxBottom.getHeight();
    mUnderX = 0;
    mUnderY = yy;
  }

  public void drawAll(Canvas c) {
    c.drawBitmap(mBoxTop,    mTopX,    mTopY,    null);
    c.drawBitmap(mBoxLeft,   mLeftX,   mLeftY,   null);
    c.drawBitmap(mBoxRight,  mRightX,  mRightY,  null);
    c.drawBitmap(mBoxBottom, mBottomX, mBottomY, null);
    c.drawBitmap(mBoxUnder,  mUnderX,  mUnderY,  null);
  }

  /**
   * The frame's layout is anchored at the padding, so the canvas is shifted by the turn's position
   * minus mContentsPad. The under strip is left out, so it is drawn only once, by drawAll.
   */
  public void drawFrameAt(Canvas c, float atX, float atY) {
    float dx = atX - mContentsPad;
    float dy = atY - mContentsPad;
    c.translate(dx, dy);
    c.drawBitmap(mBoxTop,    mTopX,    mTopY,    null);
    c.drawBitmap(mBoxLeft,   mLeftX,   mLeftY,   null);
    c.drawBitmap(mBoxRight,  mRightX,  mRightY,  null);
    c.drawBitmap(mBoxBottom, mBottomX, mBottomY, null);
    c.translate(-dx, -dy);
  }

  /**
   * All five bitmaps are recycled, so neither draw method may be called afterwards.
   */
  public void recycle() {
    mBoxTop.recycle();
    mBoxLeft.recycle();
    mBoxRight.recycle();
    mBoxBottom.recycle();
    mBoxUnder.recycle();
  }
}
