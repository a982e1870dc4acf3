/*
 * Draws a row of MissionPane.MAX_MISSION_COUNT ball slots and tracks how many are filled. add
 * flies the pane's shared animation ball into the next empty slot and raises the count only when
 * that motion's action runs. reduce lowers the count at once and flies the ball out of the slot
 * just emptied. Either way the caller's callback runs after the motion, except that a full row
 * hands it to the act's showTest.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.mission;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.teldebex.study.eduword.tools.cram.DelayAction;
import com.teldebex.study.eduword.tools.cram.WSConstants;
import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.ZFWResAbstract;
import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;

public class MissionBallCounter extends ZFWResAbstract {

	private int mBallSize;
	private int mBallGap, mCount;

	private Bitmap mBmpHole;
	/**
	 * Protected so MissionBallForAnim can draw the same image.
	 */
	protected Bitmap mBmpBall;

	private MissionPane mPane;

	public MissionBallCounter(MissionPane pane, int ballSize, int ballGap) {
		super(1, 1);

		mPane = pane;

		mBallSize = ballSize;
		mBallGap = ballGap;

		mCount = 0;

		mBmpHole = Bitmap.createBitmap(ballSize, ballSize, Bitmap.Config.ARGB_8888);

		int shadow = (int) (2 * ZFW.SIZE_RATE);

		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);

		// Integer division comes first: ballSize 28 with shadow 2 gives radius 12.
		float radius = ballSize / 2 - shadow;

		Canvas c = new Canvas(mBmpHole);
		p.setColor( WSConstants.COLOR_SHADOW_BLACK );
		p.setShadowLayer(shadow - 1, 1.0f, 1.0f, 0x99FFFFFF );
			c.drawCircle(ballSize / 2.0f, ballSize / 2.0f, radius, p);

		mBmpBall = Bitmap.createBitmap(ballSize, ballSize, Bitmap.Config.ARGB_8888);

		c = new Canvas(mBmpBall);
		p.setColor( WSConstants.COLOR_WHITE );
		p.setShadowLayer( 2, 0, 0, 0xFFFFFFFF );
			c.drawCircle(ballSize / 2.0f, ballSize / 2.0f, radius - 2 * ZFW.SIZE_RATE, p);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth( 4 );
		p.clearShadowLayer();
			p.setColor( 0x11000000 );
			c.drawCircle(ballSize / 2.0f, ballSize / 2.0f, radius - 2 * ZFW.SIZE_RATE, p);


		// Ten slots and nine gaps: size 28 and gap 5 give 280 + 45 = 325.
		mWidth = mBallSize * MissionPane.MAX_MISSION_COUNT + mBallGap * (MissionPane.MAX_MISSION_COUNT - 1);
		mHeight = mBallSize;
	}

	public void reset() {
		mCount = 0;
	}

	public void add( final ActionRes addAfter, float fromX, float fromY ) {
		ActionRes action = new ActionRes() {

			@Override
			public void doAction() {
				if( mCount < 0 ) mCount = 0;
				mCount ++;
				if( mCount > MissionPane.MAX_MISSION_COUNT ) mCount = MissionPane.MAX_MISSION_COUNT;
				mPane.mAct.mScene.mMain.mSound.pang();
				// The tenth ball hands the callback to showTest instead of running it here.
				if( mCount == MissionPane.MAX_MISSION_COUNT ) {
					mPane.mAct.showTest( addAfter );
				} else {
					addAfter.doAction();
				}
			}
		};

		// Targets the slot at the current count, so count 3 sends the ball to the fourth slot,
		// which stays an empty hole during the flight.
		float goX = mX + (mBallSize + mBallGap) * mCount;
		float goY = mY;

		MotionMissionADD anim = new MotionMissionADD( mPane.mAnimBall, action, 0, fromX, fromY, goX, goY );
		mPane.mAct.mScene.motionAdd(anim);
	}

	public void reduce( final ActionRes reduceAfter ) {
		mPane.mAct.mScene.mMain.mSound.tong();
		mCount--;
		// With no ball to remove, the callback still goes through the scene's motion list rather
		// than running inline.
		if( mCount < 0 ) {
			mCount = 0;

			ActionRes action = new ActionRes() {
				@Override
				public void doAction() {
					reduceAfter.doAction();
				}
			};
			DelayAction anim = new DelayAction( 1, action );
			mPane.mAct.mScene.motionAdd(anim);
		} else {
			ActionRes action = new ActionRes() {
				@Override
				public void doAction() {
					reduceAfter.doAction();
				}
			};

			// Uses the lowered count: 4 becomes 3, so the ball leaves slot index 3, which
			// rendering no longer fills.
			float fromX = mX + (mBallSize + mBallGap) * mCount ;
			float fromY = mY;

			mPane.mAnimBall.setScale(1.5f);
			MotionMissionREDUCE anim = new MotionMissionREDUCE( mPane.mAnimBall, action, fromX, fromY, fromX, ZFW.PANE_HEIGHT );
			mPane.mAct.mScene.motionAdd(anim);
		}
	}

	@Override
	public void recycle() {
		mBmpHole.recycle();
		mBmpBall.recycle();
	}

	@Override
	public void rendering(Canvas c) {
		c.translate(mX, mY);

		int x=0, y=0;

		for( int i=0;i<MissionPane.MAX_MISSION_COUNT; i++ ) {
			x = i * (mBallSize + mBallGap);
			c.drawBitmap(mBmpHole, x, y, null);
			if( i < mCount ) {
				c.drawBitmap(mBmpBall, x, y, null);
			}
		}

		c.translate(-mX, -mY);
	}

}
