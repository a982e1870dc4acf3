/*
 * Slides a TestPane vertically from sy to ey after waiting a number of ticks, keeping the mission
 * view attached to the pane's bottom. Each touch() is one frame. Motion starts from 0.001 and
 * multiplies by 1.8 per frame, so it begins slowly and accelerates. Completion is reported one
 * tick after the rate reaches 1, and animAfter then plays a sound and runs the optional follow-up
 * action.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.test;

import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.framework.anim.ResAnimAbstract;

public class MotionTestPane extends ResAnimAbstract {
    private TestPane mPane;
    // 시작 전 대기 프레임 수
    private int mDelay;

    private float mRate;
    private boolean mIsComplete;

    private boolean mIsShow;
    private float mSY;
    private float mDY;

    // 완료 후 실행될 액션
    private ActionRes mAnimAfter;

    public MotionTestPane(TestPane pane, int delay, ActionRes animAfter, float sy, float ey, boolean isShow) {
        mPane = pane;
        mIsComplete = false;
        mRate = 0;
        mDelay = delay;
        mAnimAfter = animAfter;
        mIsShow = isShow;
        mSY = sy;
        // Stores the travel distance so each frame computes sy + distance*rate.
        mDY = ey -sy;
    }

    @Override
    public void animAfter() {
        mPane.mAct.mScene.mMain.mSound.tong();

        if(mAnimAfter != null)
            mAnimAfter.doAction();
    }

    @Override
    public boolean isComplete() {
        return mIsComplete;
    }

    @Override
    public void touch() {
        if(mDelay > 0) {
            mDelay--;
        } else if(mRate < 1) {
            if(mRate == 0) {
                // A zero rate would stay zero under multiplication, so it is seeded. From 0.001 it
                // reaches 0.642 after 11 frames and is clamped to 1 on the 12th.
                mRate = 0.001f;
            }
            mRate *= 1.8f;
            if(mRate > 1) {
                mRate = 1;
            }

            mPane.offsetTo(mPane.getX(), mSY + mDY*mRate);
            // Places the mission's top at the pane's bottom, less the mission frame's hidden top
            // height, so both move together.
            mPane.mAct.mMission.offsetTo(mPane.mAct.mMission.getX(), mPane.getY()+mPane.getHeight()-mPane.mAct.mMission.mFrame.mTopHiddenH);
        } else {
            mIsComplete = true;
        }
    }
}
