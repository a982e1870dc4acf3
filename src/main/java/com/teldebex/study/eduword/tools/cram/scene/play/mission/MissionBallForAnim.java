/*
 * Overlay sprite for the ball in flight. It reuses the counter's ball bitmap, draws it scaled
 * about its own center at its offset, and stays hidden while the motions leave its scale at 1 or
 * less.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.mission;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.teldebex.study.eduword.tools.cram.framework.ZFWResAbstract;

public class MissionBallForAnim extends ZFWResAbstract {
	private MissionPane mPane;
	private Paint p, pBack;
	private float mScale = 1;

	public MissionBallForAnim( MissionPane pane ) {
		// Needs pane.mCounter built first, which MissionPane's constructor does.
		super(pane.mCounter.mBmpBall.getWidth(), pane.mCounter.mBmpBall.getHeight());

		mPane = pane;

		p = new Paint(Paint.ANTI_ALIAS_FLAG );
	}

	public void setScale( float scale ) {
		this.mScale = scale;
	}

	@Override
	public void recycle() {
	}

	@Override
	public void rendering(Canvas c) {
		if( mScale <= 1 ) return;		// 아닐땐 비출력을 해야함.

		c.save();

		c.translate( mX, mY );
		c.scale( mScale, mScale, mWidth / 2.0f, mHeight / 2.0f );
		c.drawBitmap( mPane.mCounter.mBmpBall, 0, 0, p );

		c.restore();
	}

}
