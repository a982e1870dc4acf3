/*
 * Slides the current turn off to the left while the next turn waits beneath it. Each touch() first
 * counts down the delay and then eases mRate toward 1. Once isComplete() holds, animAfter() hands
 * control back to Turns.changeAfter().
 */
package com.teldebex.study.eduword.tools.cram.scene.play.turn;

import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.anim.ResAnimAbstract;

public class MotionChangeTurn extends ResAnimAbstract {
  private Turns mTurns;
  private float mRate;
  private int mDelay;
  private float mSX;
  private float mDX;

  public MotionChangeTurn(Turns turns, int delay) {
    mTurns = turns;
    mRate = 0.0f;
    mDelay = delay;
    mSX = mTurns.mReses.mContentsPad;
    mDX = -ZFW.PANE_WIDTH;
  }

  public void animAfter() {
    mTurns.changeAfter();
  }

  public boolean isComplete() {
    return (mRate == 1.0f);
  }

  public void touch() {
    if (mDelay > 0) {
      --mDelay;
    } else {
      // This block runs once, when the delay runs out; decrementing to -1 keeps the sound and the
      // next turn's timer setup from repeating.
      if (mDelay == 0) {
        mTurns.mAct.mScene.mMain.mSound.turn();
        --mDelay;
        mTurns.initNextTurnTimer();
      }
      // Eases out with a minimum step: from 0 the rate goes 0.25, 0.45, 0.61, 0.738 and so on,
      // then is clamped to exactly 1 so that isComplete's == comparison can succeed.
      mRate += (1.0f - mRate) / 5.0f + 0.05f;
      if (mRate > 1.0f) {
        mRate = 1.0f;
      }
      mTurns.mTurnCurrent.offsetTo(
          mSX + mDX * mRate,
          mTurns.mTurnCurrent.getY()
      );
    }
  }
}
