/*
 * Counts down a per-turn time limit and shows it as a shrinking bar drawn by TurnTimerRes. run()
 * sets the period, bar color and time-over action, then starts a ZFWAnimator ticking every
 * FRAME_DELAY, but only while the scene is active. Each tick subtracts the wall-clock time since
 * the previous tick, updates the bar rate and asks the scene to redraw. When remaining time
 * reaches zero, the animator's completion step runs the time-over action. stop() and restart() set
 * mBeforeTime to -1, so the first tick after resuming only records a timestamp and paused time is
 * not charged.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.mission.timer;

import android.graphics.Canvas;

import com.teldebex.study.eduword.tools.cram.framework.ZFWAnimator;
import com.teldebex.study.eduword.tools.cram.framework.ZFWResAbstract;
import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.scene.play.ActPlay;

public class TurnTimer extends ZFWResAbstract {
    private static final int FRAME_DELAY = 1000/ 20; // 50ms, 20frame/sec

    private TurnTimerRes mRes;
    private ActPlay mAct;

    // 타임오버가 수행될액션
    private ActionRes mTimeOverAction;

    // 제한시간
    private long mTimePeriod;
    // 남아있는시간
    private long mTimeRemain;
    // 이전에 측정한 시간
    private long mBeforeTime;

    private ZFWAnimator mAnimator;

    public TurnTimer(final ActPlay act, int w, int h) {
        super(w, h);
        mTimePeriod = 0;
        mTimeRemain = 0;
        mBeforeTime = 0;
        mTimeOverAction = null;

        mRes = new TurnTimerRes(w, h);
        mAct = act;

        mAnimator = new ZFWAnimator(mAct.mScene, FRAME_DELAY, new ZFWAnimator.ZFWACallback() {
            @Override
            public boolean isComplete() {
                // The animator finishes once remaining time is zero or below.
                return mTimeRemain <= 0;
            }

            @Override
            public void completeAction() {
                timeOver();
            }

            @Override
            public void animAction() {
                long t = System.currentTimeMillis();
                // A non-positive mBeforeTime (-1 after stop or restart) skips the subtraction.
                // Gaps of 150ms or more are ignored: a 40ms tick subtracts 40, but a 400ms stall
                // subtracts nothing.
                if(mBeforeTime > 0) {
                    long term = t - mBeforeTime;
                    if(term < 150) {
                        mTimeRemain -= term;
                    }
                }
                mBeforeTime = t;

                // Remaining over period gives the bar fraction, e.g. 5000 of 10000 ms gives 0.5.
                mRes.setRate((float)mTimeRemain / mTimePeriod);
                mAct.mScene.applyUIChanged();
            }
        });
    }

    public long getTime() {
        // Elapsed time can exceed the period because the last tick may push mTimeRemain below
        // zero. For example, a period of 10000 with -20 remaining gives 10020, which is clamped to
        // 10000.
        long t = mTimePeriod - mTimeRemain;
        if(t > mTimePeriod)
            t = mTimePeriod;

        return t;
    }

    @Override
    public void recycle() {
        mRes.recycle();
    }

    @Override
    public void rendering(Canvas c) {
        mRes.draw(c, this.mX, this.mY);
    }

    private void timeOver() {
        if(mTimeOverAction != null) {
            mTimeOverAction.doAction();
        }
    }

    public void run(long period, int color, ActionRes timeOverAction) {
        mRes.setColor(color);
        mTimeOverAction = timeOverAction;
        mTimePeriod = period;
        mTimeRemain = period;
        // Starting the reference time here makes the first tick measure from the moment run() was
        // called.
        mBeforeTime = System.currentTimeMillis();
        mRes.setRate(1);

        // When the scene is inactive the animator is left stopped, and restart() or animatorRun()
        // must start it later.
        if (mAct.mScene.isActive())
            animatorRun();
    }

    public void stop() {
        mBeforeTime = -1;
        mAnimator.stop();
    }

    public void restart() {
        mBeforeTime = -1;
        animatorRun();
    }

    /**
     * 현재 Turn에 Tip이 있으면 타이머를 돌리지 않음.
     */
    public void animatorRun() {
        if (!mAct.mTurns.mTurnCurrent.hasTip())
            mAnimator.run();
    }
}
