/*
 * Base type for one turn panel: a touchable resource of fixed size. Subclasses supply the word,
 * timer length, timer color, time-over action and read behaviour that Turns queries when it
 * switches turns.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.turn;

import android.graphics.Canvas;

import com.teldebex.study.eduword.tools.cram.data.WSAWord;
import com.teldebex.study.eduword.tools.cram.framework.ZFWResAbstract;
import com.teldebex.study.eduword.tools.cram.framework.ZFWResTouchableInterface;
import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;

public abstract class TurnAbstract extends ZFWResAbstract implements ZFWResTouchableInterface {
  public TurnAbstract(int width, int height) {
    super(width, height);
  }

  /**
   * The frame is drawn first so the subclass content painted by rendering() lies on top of it; the
   * frame is placed from this turn's own mX and mY.
   */
  public void renderingWithFrame(Canvas c, TurnsReses reses) {
    reses.drawFrameAt(c, mX, mY);
    rendering(c);
  }

  // --------------------------
  // abstract
  // --------------------------
  public abstract void read(boolean ifSound);
  public abstract WSAWord getWord();
  public abstract long getTime();
  public abstract int getTimerColor();
  public abstract ActionRes getTimeOverAction();
  public abstract boolean hasTip();
}
