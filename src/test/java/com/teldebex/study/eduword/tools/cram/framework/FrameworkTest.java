package com.teldebex.study.eduword.tools.cram.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Paint;
import android.os.Looper;

import com.teldebex.study.eduword.tools.cram.framework.res.ResMultiLineText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The engine's own rules: the animator's tick chain and the text wrap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameworkTest {

	@Test
	public void runAfterStopKeepsOneTickEachInterval() {
		final int[] ticks = { 0 };
		ZFWAnimator animator = new ZFWAnimator(new ZFWAnimatorHasInterface() {
			@Override
			public void addAnimator(ZFWAnimator animator) {
			}
			@Override
			public void removeAllAnimators() {
			}
		}, 25, new ZFWAnimator.ZFWACallback() {
			@Override
			public boolean isComplete() {
				return false;
			}
			@Override
			public void animAction() {
				ticks[0]++;
			}
			@Override
			public void completeAction() {
			}
		});
		animator.run();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		animator.stop();
		animator.run();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		// One tick at the start, one at the run again, then one each 25 ms.
		assertTrue(ticks[0] + " ticks", ticks[0] <= 43);
	}

	@Test
	public void aLineThatOverflowsOnlyWithItsLastCharacterWraps() {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTextSize(20);
		String line = "mmmmmmmmmm";
		// All but the last character fit within the width less its 5 px pad; the whole line does not.
		int width = (int) Math.ceil(p.measureText(line.substring(0, 9))) + 5 + 1;
		assertEquals(40, new ResMultiLineText(width, line, p, 0, null).getHeight());
	}
}
