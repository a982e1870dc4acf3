package com.teldebex.study.eduword.tools.cram.framework;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.teldebex.study.eduword.tools.cram.FromEDUWORDsActivity;

import companion.CompanionProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Does the host's part for one of the app's activities under Robolectric: starts it, lets the main
 * looper run until the first scene is entered, and passes touches, keys and dialog answers in.
 */
public class AppDriver<T extends ZFW> {

	public final T mActivity;
	public final ActivityController<T> mController;
	public final List<Intent> mStarted = new ArrayList<Intent>();

	private static final long FRAME = 20;
	private Canvas mFrame;

	public AppDriver(Class<T> activityClass, Intent intent) {
		forgetSettings();
		mountStorage();
		mController = Robolectric.buildActivity(activityClass, intent).setup();
		mActivity = mController.get();
		for (int i = 0; i < 400 && getScene() == null; i++)
			idle(25);
		if (getScene() == null)
			throw new IllegalStateException("the first scene was never entered");
		idle(500);
	}

	/**
	 * The settings singletons outlive the app between tests in one sandbox; each start reads its
	 * own app's settings again.
	 */
	private static void forgetSettings() {
		try {
			for (String name : new String[] { "com.teldebex.study.eduword.tools.cram.WSPref",
					"com.teldebex.study.eduword.tools.cram.scene.play.turn.find.FindPref" }) {
				Field me = Class.forName(name).getDeclaredField("me");
				me.setAccessible(true);
				me.set(null, null);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public static final String EDUWORDS = "com.teldebex.study.eduword";
	public static final String DICTIONARY = "com.teldebex.study.eduword.eduwordic";
	public static final String FROMDATA = "content://com.teldebex.study.eduword.cp.fromdata/data/";
	public static final String DOWNVOCA = "content://com.teldebex.study.eduword.cp.downvoca/data/";
	public static final String MEANS = "content://com.teldebex.study.eduword.eduwordic/means/";
	public static final String BRAIN = "content://com.teldebex.study.eduword.cp.brain";

	/**
	 * The companion apps on the device, before the app starts: their providers (the stand-in, one
	 * for each authority the app queries), EDUWORDs with the given version code (none for 0) and
	 * the dictionary, each with a launcher activity.
	 */
	public static void companions(int eduwordsVersion, boolean dictionary) {
		for (String authority : new String[] { "com.teldebex.study.eduword.cp.fromdata", "com.teldebex.study.eduword.cp.downvoca",
				"com.teldebex.study.eduword.cp.brain", DICTIONARY })
			Robolectric.setupContentProvider(CompanionProvider.class, authority);
		if (eduwordsVersion > 0)
			install(EDUWORDS, eduwordsVersion);
		if (dictionary)
			install(DICTIONARY, 1);
	}

	private static void install(String packageName, int versionCode) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.versionCode = versionCode;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		pm.installPackage(info);
		ComponentName main = new ComponentName(packageName, packageName + ".Main");
		pm.addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(main, filter);
	}

	public static void seed(String uri, String... keysAndValues) {
		ContentValues values = new ContentValues();
		for (int i = 0; i < keysAndValues.length; i += 2)
			values.put(keysAndValues[i], keysAndValues[i + 1]);
		RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse(uri), values);
	}

	/**
	 * EDUWORDs starts FromEDUWORDsActivity on a list ("knownCount,word,meaning" lines) that its
	 * provider holds under timingKey.
	 */
	public static AppDriver<FromEDUWORDsActivity> fromEDUWORDs(String timingKey, String userID, String list) {
		seed(FROMDATA + timingKey, "key", timingKey, "list", list);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FromEDUWORDsActivity.class);
		intent.putExtra("timingKey", timingKey);
		intent.putExtra("userID", userID);
		return new AppDriver<FromEDUWORDsActivity>(FromEDUWORDsActivity.class, intent);
	}

	/**
	 * The rows the brain stand-in received, each "userID: data".
	 */
	public static List<String> brainLogs() {
		List<String> logs = new ArrayList<String>();
		Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(Uri.parse(BRAIN), null, null, null, null);
		while (c.moveToNext())
			logs.add(c.getString(c.getColumnIndex("userID")) + ": " + c.getString(c.getColumnIndex("data")));
		c.close();
		return logs;
	}

	/**
	 * EDUWORDs' list selector, started for a result, answers with the list vocaId.
	 */
	public void pickEDUWORDsList(String vocaId) {
		Intent request = null;
		for (Intent intent : mStarted)
			if (intent.getComponent() != null && EDUWORDS.equals(intent.getComponent().getPackageName()))
				request = intent;
		shadowOf(mActivity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("VOCA_ID", vocaId));
		idle(2000);
	}

	/**
	 * The device's shared storage is mounted and holds one font file, copied from this machine.
	 */
	private static void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File fonts = new File(Environment.getExternalStorageDirectory(), "Fonts");
		fonts.mkdirs();
		try {
			Files.copy(Paths.get(MACHINE_FONT), new File(fonts, "DejaVuSans.ttf").toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static final String MACHINE_FONT = "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf";

	/**
	 * Reads a private field, to know where the right answer is, as a player who knows it would.
	 */
	@SuppressWarnings("unchecked")
	public static <V> V peek(Object owner, String name) {
		try {
			for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					if (f.getName().equals(name)) {
						f.setAccessible(true);
						return (V) f.get(owner);
					}
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		throw new IllegalArgumentException(name);
	}

	public ZFWScene getScene() {
		return mActivity.getCurrentScene();
	}

	/**
	 * Runs the looper's clock for ms, drawing the game view after each frame it was invalidated in,
	 * as the display would (the break effect moves only as it is drawn), until the activity finishes.
	 */
	public void idle(long ms) {
		for (long t = 0; t < ms; t += FRAME) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(FRAME, ms - t)));
			View view = findView(mActivity.getWindow().getDecorView());
			if (view != null && view.isDirty() && view.getWidth() > 0 && !mActivity.isFinishing()) {
				if (mFrame == null)
					mFrame = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
				view.draw(mFrame);
			}
		}
		for (Intent intent; (intent = shadowOf(mActivity).getNextStartedActivity()) != null; )
			mStarted.add(intent);
	}

	/**
	 * Waits until the scene stands still (input is dropped while it moves), then a press and a
	 * release at x, y on the game view, then half a second for what follows.
	 */
	public void tap(float x, float y) {
		settle();
		View view = findView(mActivity.getWindow().getDecorView());
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		idle(50);
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		idle(500);
	}

	private void settle() {
		for (int i = 0; i < 250 && getScene().isAnimating(); i++)
			idle(FRAME);
	}

	/**
	 * Like a touch, the back key waits until the scene stands still.
	 */
	public void back() {
		settle();
		mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(500);
	}

	/**
	 * The open dialog, or null when none is showing.
	 */
	public AlertDialog dialog() {
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
	}

	public void answer(boolean yes) {
		dialog().getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(1000);
	}

	public Bitmap screen() {
		View root = mActivity.getWindow().getDecorView();
		Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		return bmp;
	}

	public void shot(String file) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		screen().compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	private static View findView(View view) {
		if (view instanceof ZFWActivity.ZView)
			return view;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = findView(group.getChildAt(i));
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
