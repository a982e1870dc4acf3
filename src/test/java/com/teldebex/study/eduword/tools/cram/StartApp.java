/*
 * Runs the app as one JUnit test, driven by system properties instead of fixed steps. Companion
 * providers and packages are set up first, then filled from the -Ddic and -Dvoca files. Then
 * either MainActivity or, with -Dfrom, FromEDUWORDsActivity is started. The -Dsteps words are then
 * replayed one by one through the same AppDriver. After the start and after each step, report
 * prints the scene, any dialog message, whether the activity is finishing, and only the intents
 * and brain rows that are new since the last report.
 */
package com.teldebex.study.eduword.tools.cram;

import android.content.Intent;
import android.widget.TextView;

import com.teldebex.study.eduword.tools.cram.framework.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * The start: runs the app the way Android would, then the steps given in -Dsteps:
 * tap:X,Y  back  yes  no  wait:MS  shot:FILE.png  pick:VOCA_ID
 * Companion apps: -Deduwords=VERSION installs EDUWORDs, -Ddic=FILE the dictionary with the meanings
 * in FILE ("word|meaning|meaning" lines), -Dvoca=FILE offers FILE ("word,meaning" lines) as
 * EDUWORDs' list 1, and -Dfrom=FILE ("knownCount,word,meaning" lines) starts FromEDUWORDsActivity
 * on it the way EDUWORDs does.
 * Run with: mvn -q test -Dtest=StartApp -Dsteps="wait:500 shot:target/intro.png"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	private static String read(String file) throws Exception {
		// Reads the whole file as UTF-8.
		return new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
	}

	@Test
	public void start() throws Exception {
		String from = System.getProperty("from", "");
		String dic = System.getProperty("dic", "");
		String voca = System.getProperty("voca", "");
		// Without -Deduwords the version is 51 when -Dfrom is given and 0 otherwise, and 0
		// installs no EDUWORDs package; e.g. -Dfrom=list.txt alone gives 51.
		int eduwords = Integer.parseInt(System.getProperty("eduwords", from.isEmpty() ? "0" : "51"));
		// The providers and packages must exist before the activity is built below, since the app
		// queries them as it starts.
		AppDriver.companions(eduwords, !dic.isEmpty());
		// Each line is cut at its first '|': "run|go|move" seeds MEANS+"run" with means "go|move".
		// Lines without '|' are skipped.
		if (!dic.isEmpty())
			for (String line : read(dic).split("\n"))
				if (line.contains("|"))
					AppDriver.seed(AppDriver.MEANS + line.substring(0, line.indexOf('|')), "means", line.substring(line.indexOf('|') + 1));
		if (!voca.isEmpty())
			AppDriver.seed(AppDriver.DOWNVOCA + "1", "name", new File(voca).getName().replaceFirst("\\.[^.]*$", ""), "words", read(voca));

		AppDriver<?> app;
		if (from.isEmpty()) {
			app = new AppDriver<MainActivity>(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		} else {
			app = AppDriver.fromEDUWORDs("start", "start-user", read(from));
		}
		report(app, "start");

		String steps = System.getProperty("steps", "").trim();
		// Steps are separated by any whitespace; an empty property runs none.
		for (String step : steps.isEmpty() ? new String[0] : steps.split("\\s+")) {
			// Splits only at the first colon, so the file name in "shot:out/a:b.png" keeps its
			// colon.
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
				// Fails with a clear message instead of a NullPointerException from answer().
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
			case "pick":
				// Answers the most recent intent in mStarted that went to the EDUWORDs package.
				app.pickEDUWORDsList(parts[1]);
				break;
			default:
				// An unknown word stops the whole run at that step.
				throw new IllegalArgumentException("unknown step: " + step);
			}
			report(app, step);
		}
	}

	/**
	 * Entries already printed; the loops in report advance them so that each call prints only the
	 * new intents and brain rows.
	 */
	private int mReported = 0;
	private int mBrainReported = 0;

	private void report(AppDriver<?> app, String step) {
		StringBuilder line = new StringBuilder("[start] " + step + " -> " + app.getScene().getClass().getSimpleName());
		if (app.dialog() != null)
			line.append(", dialog: ").append(((TextView) app.dialog().findViewById(android.R.id.message)).getText());
		if (app.mActivity.isFinishing())
			line.append(", finished");
		System.out.println(line);
		for (; mReported < app.mStarted.size(); mReported++)
			System.out.println("[start]   started: " + app.mStarted.get(mReported));
		List<String> brain = AppDriver.brainLogs();
		for (; mBrainReported < brain.size(); mBrainReported++)
			System.out.println("[start]   brain received " + brain.get(mBrainReported).replace("\n", " / "));
	}
}
