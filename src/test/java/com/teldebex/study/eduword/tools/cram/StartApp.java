package com.teldebex.study.eduword.tools.cram;

import android.content.Intent;

import com.teldebex.study.eduword.tools.cram.framework.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app the way Android would, then the steps given in -Dsteps:
 * tap:X,Y  back  yes  no  wait:MS  shot:FILE.png
 * Run with: mvn -q test -Dtest=StartApp -Dsteps="wait:500 shot:target/intro.png"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppDriver<MainActivity> app = new AppDriver<MainActivity>(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		report(app, "start");

		String steps = System.getProperty("steps", "").trim();
		for (String step : steps.isEmpty() ? new String[0] : steps.split("\\s+")) {
			String[] parts = step.split(":", 2);
			switch (parts[0]) {
			case "tap":
				String[] xy = parts[1].split(",");
				app.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
				break;
			case "back":
				app.back();
				break;
			case "yes":
			case "no":
				if (app.dialog() == null)
					throw new IllegalStateException("no dialog is open");
				app.answer(parts[0].equals("yes"));
				break;
			case "wait":
				app.idle(Long.parseLong(parts[1]));
				break;
			case "shot":
				app.shot(parts[1]);
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + step);
			}
			report(app, step);
		}
	}

	private int mReported = 0;

	private void report(AppDriver<?> app, String step) {
		StringBuilder line = new StringBuilder("[start] " + step + " -> " + app.getScene().getClass().getSimpleName());
		if (app.dialog() != null)
			line.append(", dialog: ").append(app.dialog().findViewById(android.R.id.message) == null ? "" : ((android.widget.TextView) app.dialog().findViewById(android.R.id.message)).getText());
		if (app.mActivity.isFinishing())
			line.append(", finished");
		System.out.println(line);
		for (; mReported < app.mStarted.size(); mReported++)
			System.out.println("[start]   started: " + app.mStarted.get(mReported));
	}
}
