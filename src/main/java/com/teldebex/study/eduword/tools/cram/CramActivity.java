/*
 * Shared base activity for the cram game: SET_FRAMEWORK builds the ad banner, background, buttons,
 * speech engine, word pool, preferences, sound and vibration, then enters the first scene chosen
 * by a subclass. Subclasses supply the word data and that first scene, and scenes reach the public
 * fields through this activity. It also opens the related app's vocabulary selector and hands the
 * chosen vocabulary to the intro scene. Its resources are freed in finish.
 */
package com.teldebex.study.eduword.tools.cram;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.widget.LinearLayout;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.teldebex.study.eduword.tools.cram.data.WSWordDataInterface;
import com.teldebex.study.eduword.tools.cram.data.WSWordsPool;
import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.ZFWScene;
import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.framework.libs.SoundFXManager;
import com.teldebex.study.eduword.tools.cram.framework.res.bitmap.ZFWResBMPDefault;
import com.teldebex.study.eduword.tools.cram.framework.res.button.ResSquareButtonReses;
import com.teldebex.study.eduword.tools.cram.scene.intro.SceneIntro;
import com.teldebex.study.eduword.tools.cram.scene.play.ScenePlay;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Locale;

public abstract class CramActivity extends ZFW {

	/**
	 * Placeholder until SET_FRAMEWORK sizes it to the pane left over after the ad banner.
	 */
	private Rect mBGRect = new Rect(0,0,1,1);
	public ResSquareButtonReses mSquareButtonReses;
	public ZFWResBMPDefault mBG;
	public EWTTS mTTS = null;
	public Vibrator mVibe;
	public WSPref mPref;
	public WSWordsPool mWordPool;
	public SoundFXManager mSound;
	public EDUWORDic mDic;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Fabric.with(this, new Crashlytics());
	}

	public String getHelpURL() { 
		return "http://help.example/Helps/cram/"; 
	}

	public void openEDUWORDsVocaSelector() {
		ComponentName componentName = new ComponentName("com.teldebex.study.eduword", "com.teldebex.study.eduword.cp.downvoca.ui.VocaSelActivity");
		Intent intent = new Intent();
		intent.setComponent(componentName);
		startActivityForResult(intent,1);
	}

	/**
	 * Handles the reply from openEDUWORDsVocaSelector: the returned VOCA_ID picks a row from the
	 * related app's provider. Columns 0 and 1 go to the intro scene only if it is still the
	 * current scene; otherwise the result is dropped.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK) {
			String vocaID = data.getStringExtra("VOCA_ID");
			ContentResolver cr = this.getContentResolver();
			Cursor cursor = cr.query(Uri.parse("content://com.teldebex.study.eduword.cp.downvoca/data"+"/"+vocaID), null, null, null, null);
			if(cursor!=null && cursor.moveToFirst() && getCurrentScene() instanceof SceneIntro) {
				((SceneIntro) getCurrentScene()).CHANGE_VOCA(cursor.getString(0), cursor.getString(1));
			}
			if(cursor!=null) cursor.close();
		}
	}

	public void goHelp() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri uri = Uri.parse(getHelpURL());
		intent.setData(uri);
		startActivity(intent);
	}
	
	@Override
	public void DRAW_BG(Canvas canvas) {
		mBG.rendering(canvas, mBGRect, null);
		
	}
	
	@Override
	protected void UNPROCESSED_KEY_EVENT(int keyCode) {
		
	}
	
	/**
	 * __VIBE_TRUE pulses for 50 ms and __VIBE_FALSE for 150 ms. Both do nothing when vibration is
	 * off in preferences, and both need mPref and mVibe already set.
	 */
	public void __VIBE_TRUE() {
		if(mPref.isUseVibe())
			mVibe.vibrate(50);
	}
	public void __VIBE_FALSE() {
		if(mPref.isUseVibe())
			mVibe.vibrate(150);
	}

	public void GO_PLAY(ActionRes exitAction) {
		changeScene(new ScenePlay(this,exitAction),2);
	}
	
	public void GO_INTRO() {
		changeScene(new SceneIntro(this), 1);
	}
	public abstract WSWordDataInterface makeWordData();

	/**
	 * Re-checks the dictionary app each time the activity becomes visible, so an install made in
	 * the meantime is seen on return. mDic is still null before SET_FRAMEWORK has run.
	 */
	@Override
	public void onStart() {
		super.onStart();
		ZFWScene theScene = getCurrentScene();
		if(theScene != null) {
			theScene.onStartByActivity();
		}
		if(mDic != null)
			mDic.check();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	/**
	 * Releases the button resources, speech engine and background before the activity finishes.
	 * This relies on SET_FRAMEWORK having run, since recycle uses those fields without null
	 * checks.
	 */
	@Override
	public void finish() {
		recycle();
		super.finish();
	}

	/**
	 * The order matters. initAD shrinks PANE_HEIGHT, so mBGRect has to be built after it to match
	 * the reduced pane. The first scene is entered last, after every shared field is set.
	 */
	@Override
	public void SET_FRAMEWORK() {
		mDic = new EDUWORDic(this);
		
		initAD();
		mBG = new ZFWResBMPDefault(this,"board.jpg");
		mBGRect = new Rect(0, 0, PANE_WIDTH, PANE_HEIGHT);
		
		mSquareButtonReses = new ResSquareButtonReses((int) (60f*ZFW.SIZE_RATE));
		mTTS = new EWTTS(this,Locale.US);
		mWordPool = new WSWordsPool(this);
		
		mPref = WSPref.getInstance(this);
		mSound = SoundFXManager.getInstance(this);
		mVibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		changeDirectScene(makeFirstScene());
		
	}

	public abstract ZFWScene makeFirstScene();
	
	public void initWordPool() {
		mWordPool = new WSWordsPool(this);
	}
	
	// 광고 생성 및 배치를 수행한다.
	private void initAD() {
		// Banner height scales the smaller pane side by the banner's height-to-width ratio, and
		// the game pane loses that much height. For example, a 720 by 1280 pane gives 720 * 50 /
		// 320 = 112 pixels, leaving a pane height of 1168.
		int adheight = (int)((PANE_WIDTH<PANE_HEIGHT?PANE_WIDTH:PANE_HEIGHT) * ((float)AdSize.BANNER.getHeight() / AdSize.BANNER.getWidth()));
		mADPane.setLayoutParams(new LinearLayout.LayoutParams(PANE_WIDTH, adheight));
		PANE_HEIGHT -= adheight;
		
		AdView adView = new AdView(this);
		adView.setAdUnitId(AD_UNIT_ID);
		mADPane.addView(adView);
		adView.setAdSize(AdSize.BANNER);
		
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
	
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	
	@Override
	public void recycle() {
		mSquareButtonReses.recycle();
		mTTS.destroy();
		mBG.recycle();
		super.recycle();
	}

	@Override
	protected void rendering(Canvas canvas) {
		super.rendering(canvas);
	}
	
	@Override
	public void changeScene(ZFWScene next, int type) {
		super.changeScene(next, type);
	}

	/**
	 * Writes src to Vocas/<aTitle>.voc under the app's external files folder, creating the folder
	 * if absent and replacing any existing file. The text uses the platform default charset, and
	 * an IOException is logged and yields false.
	 */
	public static boolean WriteDataFile(Context context,String aTitle,String src) {
		File sdcard = new File(context.getExternalFilesDir(null),"Vocas");
		if(!sdcard.exists())
			sdcard.mkdirs();
		File theFile = new File(sdcard,aTitle+".voc");
		boolean isSuccess = false;
		try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(theFile))) {
			writer.write(src);
			isSuccess = true;
		} catch(IOException e) {
			Log.e("Exception","File write failed: " + e.toString());
		}
		return isSuccess;
	}

	
}
