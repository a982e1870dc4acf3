/*
 * Builds a fixed top bar for the settings pane: a wood-textured bitmap with a carved lip and
 * shadow strip beneath it, a centered "SETTING" label, and two child buttons, one finishing the
 * scene and one opening help. The constructor creates the buttons first, then paints the whole
 * frame once into mBmp, which sets the bar's height. Each frame, rendering draws that bitmap and
 * then the buttons over it. Touches go to whichever button was hit on ACTION_DOWN, and that button
 * keeps getting events until ACTION_UP releases it.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.conf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.teldebex.study.eduword.tools.cram.WSConstants;
import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.ZFWFunc;
import com.teldebex.study.eduword.tools.cram.framework.ZFWResTouchableInterface;
import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.framework.libs.SVG2PathMaker;
import com.teldebex.study.eduword.tools.cram.framework.libs.font.BBText;
import com.teldebex.study.eduword.tools.cram.framework.res.ZFWResComposite;
import com.teldebex.study.eduword.tools.cram.framework.res.button.ResSquareButton;

public class ConfTopWoodFrame extends ZFWResComposite implements ZFWResTouchableInterface {
    private ConfPane mPane;
    private ResSquareButton mBtnExit;
    private ResSquareButton mBtnHelp;
    /**
     * Button captured on ACTION_DOWN; stays null when the down hit no button, so later events of
     * that gesture go nowhere.
     */
    private ZFWResTouchableInterface mTouchRes = null;
    /**
     * Searched in order by find, so if hit areas overlapped the exit button would win.
     */
    private ZFWResTouchableInterface[] mTouchableReses;
    /**
     * Pre-rendered frame owned by this object and freed in recycle(); its height becomes mHeight.
     */
    private Bitmap mBmp;

    public ConfTopWoodFrame(ConfPane pane, int width) {
        mPane = pane;
        mBtnExit = new ResSquareButton(mPane.mAct.mScene.mMain.mSound, mPane.mAct.mScene.mMain.mSquareButtonReses, WSConstants.COLOR_RED, SVG2PathMaker.makePath("M 95.5 311.96875 L 95.5 404.96875 L 120.5 404.96875 L 120.5 336.96875 L 239.5 336.96875 L 239.5 527.96875 L 120.5 527.96875 L 120.5 459.96875 L 95.5 459.96875 L 95.5 552.96875 L 264.5 552.96875 L 264.5 311.96875 L 95.5 311.96875 z M 63.15625 369.65625 L 0 432.46875 L 63.15625 495.3125 L 80.84375 477.65625 L 48.1875 444.96875 L 171 444.96875 L 171 419.96875 L 48.1875 419.96875 L 80.84375 387.3125 L 63.15625 369.65625 z "));
        mBtnExit.setAction(new ActionRes() {public void doAction() {mPane.mAct.mScene.finish();}});
        mBtnHelp = new ResSquareButton(mPane.mAct.mScene.mMain.mSound, mPane.mAct.mScene.mMain.mSquareButtonReses, WSConstants.COLOR_RED, SVG2PathMaker.makePath("M 118.71875 511.0625 C 112.18047 511.15084 105.55513 512.85338 100.75 517.4375 C 98.451 519.6305 95.949 523.09025 97.375 526.40625 C 98.708 529.50725 102.5685 531.08 105.6875 531.5 C 108.7015 531.906 112.6815 531.4255 113.6875 528.0625 C 114.7185 524.6135 115.00975 521.99625 119.34375 522.03125 C 122.01875 522.05225 125.553 523.395 125.75 526.5 C 126.005 530.556 120.7875 531.167 118.1875 532.75 C 113.0655 535.87 105.9665 545.43025 114.3125 548.78125 C 117.6005 550.10025 121.91425 551.069 125.40625 550 C 129.34225 548.797 127.42125 544.68 129.53125 542 C 131.96925 538.909 136.10425 537.6875 139.28125 535.5625 C 142.68225 533.2875 144.322 529.6165 143.625 525.5625 C 143.52 524.9665 143.3735 524.3905 143.1875 523.8125 C 140.4775 515.3595 131.30975 511.997 123.21875 511.25 C 121.74312 511.11369 120.22758 511.04211 118.71875 511.0625 z M 121.59375 552.21875 C 113.16048 552.04706 104.05469 562.49531 111.59375 569.28125 C 115.99475 573.24125 122.822 573.6705 127.5 569.9375 C 132.402 566.0245 132.26025 559.5935 128.15625 555.1875 C 126.28288 553.16319 123.95506 552.26682 121.59375 552.21875 z "));
        mBtnHelp.setAction(new ActionRes() {public void doAction() {mPane.mAct.mScene.mMain.goHelp();}});
        // Aligns the help button to the right edge: with width 720 and a 96-wide button it sits at
        // x 624.
        mBtnHelp.offsetTo(width - mBtnHelp.getWidth(), 0);

        // Must follow button creation because makeFrame reads both button widths, and must precede
        // the mHeight assignment because it creates mBmp.
        makeFrame(mPane.mAct.mScene.mMain, width);
        addResource(mBtnExit, false);
        addResource(mBtnHelp, false);

        mWidth  = width;
        mHeight = mBmp.getHeight();

        mTouchableReses = new ZFWResTouchableInterface[] {mBtnExit, mBtnHelp};
    }

    private void makeFrame(Context context, int width) {
        int defHeight = mPane.mAct.mScene.mMain.mSquareButtonReses.mSize;
        // Worked sizes: with mSize 100, shadowH is 20 and the bitmap is 120 tall, wood filling the
        // top 100.
        int shadowH   = defHeight / 5;
        int height    = defHeight + shadowH;
        Bitmap texture = ZFWFunc.__LOAD_BITMAP_FROM_ASSET(context, "wood_texture.jpg");
        mBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(mBmp);

        RectF rect = new RectF(0, 0, mBmp.getWidth(), mBmp.getHeight() - shadowH);
        // Stretches the texture over the wood area only, leaving the bottom shadowH rows
        // transparent.
        c.drawBitmap(texture, null, rect, null);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(0x33ffffff);
        // Reuses rect as a thin band along the wood's bottom edge, 2*SIZE_RATE tall, for a faint
        // light line.
        rect.top = rect.bottom - 2.0f * ZFW.SIZE_RATE;
        c.drawRect(rect, p);
        Bitmap stripBmp = Bitmap.createBitmap(width, shadowH, Bitmap.Config.ARGB_8888);
        Canvas bc = new Canvas(stripBmp);
        float lipH = shadowH / 2.f;
        rect.top = 0;
        // The lip covers the top half of the shadow strip. With shadowH 20, lipH is 10 and the lip
        // is 10 tall.
        rect.bottom = shadowH - lipH;
        p.setColor(0xffffffff);
        bc.drawRect(rect, p);
        Paint pp = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_ATOP paints the texture only where the white lip already has pixels, so the texture
        // takes the lip's shape.
        pp.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        bc.drawBitmap(texture, null, rect, pp);
        GradientDrawable grad = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0x55000000, 0xaa000000});
        grad.setBounds((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
        grad.draw(bc);
        // With a 10-tall lip, th is 10 and gap is 5; these set the slant of the cut below.
        float th = rect.height();
        float gap = rect.height() / 2.f;
        Path path = new Path();
        // This trapezoid straddles the lip's bottom edge, inset th/2 at its top and th at its
        // bottom; clearing it removes the lower part of the lip except slanted ends near both
        // sides.
        path.moveTo(th / 2, rect.bottom - gap);
        path.lineTo(rect.right - th / 2, rect.bottom - gap);
        path.lineTo(rect.right - th, rect.bottom + gap);
        path.lineTo(th, rect.bottom + gap);
        path.close();
        // Outline of what is left of the lip after that cut, filled black with a small blur to
        // edge it on the main canvas.
        Path pOut = new Path();
        pOut.moveTo(rect.left, rect.top);
        pOut.lineTo(rect.right, rect.top);
        pOut.lineTo(rect.right, rect.bottom);
        pOut.lineTo(rect.right - th, rect.bottom);
        pOut.lineTo(rect.right - th / 2, rect.bottom - gap);
        pOut.lineTo(th / 2, rect.bottom - gap);
        pOut.lineTo(th, rect.bottom);
        pOut.lineTo(rect.left, rect.bottom);
        pOut.close();
        pp.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        bc.drawPath(path, pp);
        c.save();
        // Moves the origin to the strip's top-left so strip coordinates apply, and the clip keeps
        // every shadow inside the strip and off the wood.
        c.translate(0, height - shadowH);
        RectF cRect = new RectF(rect);
        cRect.bottom = shadowH;
        c.clipRect(cRect);
        p.setColor(0xff000000);
        p.setShadowLayer(2, 0, 0, 0xff000000);
        c.drawPath(pOut, p);
        // Faint fill whose blurred shadow, offset down by lipH/2, falls under the lip.
        p.setColor(0x22000000);
        p.setShadowLayer(lipH / 2, 0, lipH / 2, WSConstants.COLOR_SHADOW_BLACK);
        // Extends 5*lipH beyond the strip so the blurred shadow edges stay inside the clip.
        c.drawRect(-lipH * 5, -lipH * 5, stripBmp.getWidth() + lipH * 5, rect.height(), p);
        // Drawn last so the textured lip sits over the edge line and shadow.
        c.drawBitmap(stripBmp, 0, 0, null);
        c.restore();
        // Both temporary bitmaps are already drawn into mBmp and can be freed here.
        stripBmp.recycle();
        texture.recycle();

        float areaH = height - shadowH;
        // Label space between the buttons: 720 wide with two 96-wide buttons leaves 528.
        float areaW = mBmp.getWidth() - mBtnExit.getWidth() - mBtnHelp.getWidth();
        BBText bText = BBText.makeBBText();
        // Glyph scale chosen so the text is about 35% of the wood area's height.
        float scale = bText.computeScale(areaH * 0.35f);
        Path tag = bText.makePath("SETTING", scale, scale);
        RectF rr = new RectF();
        tag.computeBounds(rr, true);
        float maxW = areaW * 0.9f;
        // Too-wide text is squeezed horizontally only: a 600-wide label with maxW 475.2 gets x
        // scale 0.792, and its height is kept.
        if (rr.width() > maxW) {
            scale = maxW / rr.width();
            Matrix m = new Matrix();
            m.postScale(scale, 1);
            tag.transform(m);
            tag.computeBounds(rr, true);
        }
        // Centers the label vertically in the wood area and horizontally in the space after the
        // exit button.
        float tagPad = (areaH - rr.height()) / 2;
        float offsetX = -rr.left + mBtnExit.getWidth() + ((areaW - rr.width()) / 2);
        tag.offset(offsetX, -rr.top + tagPad);

        p.setColor(WSConstants.COLOR_SHADOW_BLACK);
        // Dark fill with a light shadow offset by 1,1.
        p.setShadowLayer(2, 1, 1, 0x99ffffff);
        c.drawPath(tag, p);
    }

    @Override
    public void recycle() {
        // Frees the frame bitmap, then lets the parent handle the child buttons.
        mBmp.recycle();
        super.recycle();
    }

    @Override
    public void rendering(Canvas c) {
        // Frame first so the buttons drawn by super appear on top of it.
        c.drawBitmap(mBmp, mX, mY, null);
        super.rendering(c);
    }

    @Override
    public boolean isIn(float x, float y) {
        return contains(x, y);
    }

    private ZFWResTouchableInterface find(float x, float y) {
        for (int i = 0; i < mTouchableReses.length; i++) {
            if (mTouchableReses[i].isIn(x, y)) return mTouchableReses[i];
        }
        return null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event, int action, float evx, float evy) {
        if (action == MotionEvent.ACTION_DOWN) {
            mTouchRes = find(evx, evy);
        }
        // Moves and the final up go to the captured button even if the finger has left it.
        if (mTouchRes != null) {
            mTouchRes.onTouch(v, event, action, evx, evy);
        }

        if (action == MotionEvent.ACTION_UP) {
            mTouchRes = null;
        }
        return true;
    }
}
