/*
 * Slides the settings pane vertically from sy to ey after a delay of touch calls, accelerating
 * each tick. The act's bottom piece is repositioned every tick so its lower edge stays on the
 * pane's top edge. On completion a sound plays and the optional follow-up action runs.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.conf;

import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.framework.anim.ResAnimAbstract;

public class MotionConfPane extends ResAnimAbstract {
    private ConfPane mPane;
    private float mRate;
    private int mDelay;
    private ActionRes mAnimAfter;
    private boolean mIsShow;
    private float mSY, mDY;

    public MotionConfPane(ConfPane pane, int delay, ActionRes animAfter, float sy, float ey, boolean isShow) {
        mPane = pane;
        mRate = 0;
        mDelay = delay;
        mAnimAfter = animAfter;
        mIsShow = isShow;
        mSY = sy;
        mDY = ey - sy;
    }


    @Override
    public void animAfter() {
        // 소리
        mPane.mAct.mScene.mMain.mSound.tong();

        if (mAnimAfter != null) {
            mAnimAfter.doAction();
        }
    }

    @Override
    public boolean isComplete() {
        return mRate == 1;
    }

    @Override
    public void touch() {
        if (mDelay > 0) mDelay--;
        else {

            // Seeding avoids 0*1.8 staying 0; rate is 0.001*1.8^n, reaching the clamp on the 12th
            // moving tick, so isComplete's exact test works.
            if (mRate == 0) mRate = 0.001f;
            mRate *= 1.8f;

            if (mRate > 1) mRate = 1;
            mPane.offsetTo(mPane.getX(), mSY + mDY * mRate);

            mPane.mAct.mBottom.offsetTo(mPane.mAct.mBottom.getX(), mPane.getY() - mPane.mAct.mBottom.getHeight());
        }
    }
}
