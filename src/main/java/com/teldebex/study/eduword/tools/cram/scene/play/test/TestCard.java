/*
 * A touchable card in a TestMatrix showing a word or its meaning, drawn with bitmaps and paints
 * shared through mMatrix.mReses. setData assigns content, resets status and computes a horizontal
 * text squeeze so the main string fits. Rendering picks the card bitmap by status and by whether
 * the card is the matrix's selected card or currently pressed. On an unfinished card, a press
 * inside marks it pressed and plays a click, and a release inside selects it through the matrix's
 * selectCard. success() and fail() finish the card, after which touches no longer change it.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.test;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.teldebex.study.eduword.tools.cram.WSConstants;
import com.teldebex.study.eduword.tools.cram.framework.ZFWResAbstract;
import com.teldebex.study.eduword.tools.cram.framework.ZFWResTouchableInterface;
import com.teldebex.study.eduword.tools.cram.framework.libs.SoundFXManager;

public class TestCard extends ZFWResAbstract implements ZFWResTouchableInterface {
    private TestMatrix mMatrix;
    private float[] mSrc;
    private float mOriginX;
    private float mOriginY;
    private int mWW;
    private int mHH;

    public float getOriginX() {
        return mOriginX;
    }

    public float getOriginY() {
        return mOriginY;
    }

    public TestCard(TestMatrix matrix, float originX, float originY, int w, int h) {
        super(w,h);
        mMatrix = matrix;
        mWW = w;
        mHH = h;
        mSrc = new float[]{0,0,mWW,0,mWW, mHH,0, mHH};

        mOriginX = originX;
        mOriginY = originY;
    }

    public boolean isComplete() {
        // Any status other than STATUS_NONE means the card is finished.
        return mStatus != 0;
    }
    public void success() {
        mStatus = 1;
    }
    public void fail() {
        mStatus = 2;
    }

    public SoundFXManager getSound() {
        return mMatrix.mAct.mScene.mMain.mSound;
    }

    /**
     * success() and fail() write the literal values 1 and 2, matching these codes.
     */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAIL = 2;

    public TestCardData mData = null;
    private float mTextScaleX = 1;
    private boolean mIsMean = false;
    private boolean mIsDown;
    private int mStatus = STATUS_NONE;

    protected void init() {
        mStatus = STATUS_NONE;
        mIsDown = false;
    }

    public void setData(TestCardData data) {
        mData = data;
        init();

        mIsMean = data.mWord.mMean == data.mMainString;

        // Text may use 80% of the width left after a shadow on each side. For width 200 and shadow
        // 10 that is 144, so text measuring 180 gets a scale of 0.8.
        float ww = (mWidth - mMatrix.mReses.mShadow*2)*0.8f;
        // The paint is shared by all cards and may still carry another card's squeeze, which would
        // distort the measurement.
        mMatrix.mReses.pMainText.setTextScaleX(1);
        float tw = mMatrix.mReses.pMainText.measureText(mData.mMainString);

        if(tw > ww) {
            mTextScaleX = ww / tw;
        } else {
            mTextScaleX = 1;
        }
    }

    @Override
    public void recycle() {
    }

    @Override
    public void rendering(Canvas c) {
        // Moves into card-local coordinates, where the bitmaps are drawn at 0,0, and moves back
        // afterwards.
        c.translate(mX, mY);
        drawMe(c, mMatrix.mSelectedCard == this);
        c.translate(-mX, -mY);
    }

    private void drawMe(Canvas c, boolean isSelected) {
        switch (mStatus) {
            case STATUS_NONE:
                if(isSelected) {
                    c.drawBitmap(mMatrix.mReses.mCardSelect, 0, 0, null);
                    drawText(c);
                } else {
                    if(mIsDown) {
                        c.save();
                        // A pressed card is drawn with the selected bitmap, shrunk to 95% around
                        // its centre.
                        c.scale(0.95f, 0.95f, mWidth/2f, mHeight/2f);
                        c.drawBitmap(mMatrix.mReses.mCardSelect, 0, 0, null);
                        drawText(c);
                        c.restore();
                    } else {
                        c.drawBitmap(mMatrix.mReses.mCard, 0, 0, null);
                        drawText(c);
                    }
                }
                break;
            case STATUS_SUCCESS:
                c.drawBitmap(mMatrix.mReses.mCardSuccess, 0, 0, null);
                drawText(c);
                break;
            case STATUS_FAIL:
                c.drawBitmap(mMatrix.mReses.mCardFail, 0, 0, null);
                drawText(c);
                break;
        }
    }

    private void drawText(Canvas c) {
        // Scale and color are set on every draw because the paints are shared across cards.
        mMatrix.mReses.pMainText.setTextScaleX(mTextScaleX);
        switch (mStatus) {
            case STATUS_NONE:
                if(mData.isMean()) {
                    mMatrix.mReses.pMainText.setColor(WSConstants.COLOR_RED);
                } else {
                    mMatrix.mReses.pMainText.setColor(WSConstants.COLOR_BLACK);
                }
                c.drawText(mData.mMainString, mMatrix.mReses.mTextX, mMatrix.mReses.mTextY, mMatrix.mReses.pMainText);
                break;
            case STATUS_SUCCESS:
                // Finished cards show the main string higher up, with the sub string below it in a
                // lighter color.
                mMatrix.mReses.pMainText.setColor(0xFF333333);
                c.drawText(mData.mMainString, mMatrix.mReses.mTextX, mMatrix.mReses.mDoneTextY, mMatrix.mReses.pMainText);
                mMatrix.mReses.pSubText.setColor(0xFF777777);
                c.drawText(mData.mSubString, mMatrix.mReses.mTextX, mMatrix.mReses.mDoneSubTextY, mMatrix.mReses.pSubText);
                break;
            case STATUS_FAIL:
                mMatrix.mReses.pMainText.setColor(WSConstants.COLOR_WHITE_EEEEEE);
                c.drawText(mData.mMainString, mMatrix.mReses.mTextX, mMatrix.mReses.mDoneTextY, mMatrix.mReses.pMainText);
                mMatrix.mReses.pSubText.setColor(0xFFAAAAAA);
                c.drawText(mData.mSubString, mMatrix.mReses.mTextX, mMatrix.mReses.mDoneSubTextY, mMatrix.mReses.pSubText);
                break;
        }

    }


    public Bitmap captureMe() {
        Bitmap bmp = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        // This offset cancels the translate inside rendering(), so the card lands at 0,0 in a
        // bitmap of its own size.
        c.translate(-mX, -mY);
        rendering(c);
        return bmp;
    }

    @Override
    public boolean isIn(float x, float y) {
        return contains(x, y);
    }
    @Override
    public boolean onTouch(View v, MotionEvent event, int action, float evx, float evy) {
        if(mStatus == STATUS_NONE) { // 완료된 Card는 touch하지 않음
            if (contains(evx, evy)) {
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        mIsDown = true;
                        getSound().click();
                        break;

                    case MotionEvent.ACTION_UP:
                        mIsDown = false;
                        // Selection happens only on a release inside the card.
                        click();
                        break;
                }
            } else {
                // Sliding outside clears the pressed look, so a release outside does not select
                // the card.
                mIsDown = false;
            }
        }
        // Events are always consumed, even by finished cards.
        return true;
    }

    private void click() {
        mMatrix.selectCard(this);
    }
}
