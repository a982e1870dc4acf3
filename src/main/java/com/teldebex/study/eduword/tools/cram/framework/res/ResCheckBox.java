/*
 * Check box built from two cached path resources, a rounded frame and a tick, both sized from the
 * same size argument. The composite translates to its own position and draws the frame, plus the
 * tick only while checked, so both children keep positions relative to the box's corner.
 */
package com.teldebex.study.eduword.tools.cram.framework.res;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.teldebex.study.eduword.tools.cram.framework.libs.SVG2PathMaker;
import com.teldebex.study.eduword.tools.cram.framework.res.path.ZFWPathRenderer;
import com.teldebex.study.eduword.tools.cram.framework.res.path.ZFWResAPathCache;

public class ResCheckBox extends ZFWResComposite {
	private ZFWResAPathCache	mBox;
	private ZFWResAPathCache	mCheck;

	private boolean	mIsChecked;

	public ResCheckBox(int size, boolean isChecked) {
		mIsChecked = isChecked;
		Path pathBox = SVG2PathMaker.makePath("M 4194.8438 773.46875 C 4178.3438 773.46875 4164.8438 786.96875 4164.8438 803.46875 L 4164.8438 887.46875 C 4164.8438 903.96875 4178.3438 917.46875 4194.8438 917.46875 L 4278.8438 917.46875 C 4295.3437 917.46875 4308.8438 903.96875 4308.8438 887.46875 L 4308.8438 803.46875 C 4308.8438 786.96875 4295.3437 773.46875 4278.8438 773.46875 L 4194.8438 773.46875 z M 4205.3438 791.46875 L 4268.3438 791.46875 C 4280.7187 791.46875 4290.8438 801.59375 4290.8438 813.96875 L 4290.8438 876.96875 C 4290.8438 889.34375 4280.7187 899.46875 4268.3438 899.46875 L 4205.3438 899.46875 C 4192.9688 899.46875 4182.8438 889.34375 4182.8438 876.96875 L 4182.8438 813.96875 C 4182.8438 801.59375 4192.9688 791.46875 4205.3438 791.46875 z ");
		Path pathCheck = SVG2PathMaker.makePath("M 4154.1562 864.5 C 4154.1562 864.5 4123.574 864.499 4080.375 936.5 C 4080.375 936.5 4060.5562 900.49375 4046.1562 886.09375 L 4024.5625 907.6875 C 4024.5625 907.6875 4051.5688 914.9115 4065.9688 965.3125 L 4087.5625 965.3125 C 4087.5625 965.3125 4125.3625 893.3125 4168.5625 893.3125 L 4154.1562 864.5 z ");

		// The frame is a translucent dark fill with a pale translucent shadow offset one pixel
		// right and down.
		mBox = new ZFWResAPathCache(pathBox, new ZFWPathRenderer() {
			@Override
			public void rendering(Canvas c, Path path) {
				Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
				p.setColor(0x77000000);
				p.setShadowLayer(2.0f, 1.0f, 1.0f, 0x77ffffff);
				c.drawPath(path, p);
			}
		}, size, 3, true);

		// The tick is drawn twice. It is first filled and stroked 4 wide in translucent dark with
		// a shadow, which leaves a dark rim, then filled in opaque orange on top.
		mCheck = new ZFWResAPathCache(pathCheck, new ZFWPathRenderer() {
			@Override
			public void rendering(Canvas c, Path path) {
				Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
				p.setStyle(Paint.Style.FILL_AND_STROKE);
				p.setStrokeWidth(4);
				p.setColor(0x77000000);
				p.setShadowLayer(2.0f, 1.0f, 1.0f, 0x77ffffff);
				c.drawPath(path, p);

				Paint p1 = new Paint(Paint.ANTI_ALIAS_FLAG);
				p1.setColor(0xffe9a742);
				c.drawPath(path, p1);
			}
		}, size, 3, true);

		mBox.offsetTo(0, 0);
		// Centering uses both children's measured sizes, so a tick 20 wide in a frame 30 wide sits
		// at x 5.
		mCheck.offsetTo((mBox.getWidth() - mCheck.getWidth()) / 2, (mBox.getHeight() - mCheck.getHeight()) / 2);

		addResource(mBox);
		addResource(mCheck);
	}

	/**
	 * Only the flag changes; the next rendering pass shows the new state.
	 */
	public void setCheck(boolean checked) {
		mIsChecked = checked;
	}

	public boolean isChecked() {
		return mIsChecked;
	}

	/**
	 * The children are drawn directly rather than through the composite, which is how the tick is
	 * skipped when unchecked. The translate pair must stay balanced.
	 */
	@Override
	public void rendering(Canvas c) {
		c.translate(mX, mY);

		mBox.rendering(c);
		if (mIsChecked)
			mCheck.rendering(c);

		c.translate(-mX, -mY);
	}
}
