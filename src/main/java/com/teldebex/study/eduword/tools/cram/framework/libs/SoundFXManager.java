/*
 * Plays short sound effects from one shared SoundPool held by an eagerly created singleton. Every
 * getInstance call runs prepare, which keeps the latest context and loads each effect only while
 * its ID is still negative, so repeated calls do not load it twice. Two switches gate playback:
 * setOption sets the shared volume to 1 or 0, while setEnable skips the play call altogether.
 */
package com.teldebex.study.eduword.tools.cram.framework.libs;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.teldebex.study.eduword.tools.cram.R;

public class SoundFXManager{

	private static final int STREAM_COUNT = 4;

	private static SoundFXManager INSTANCE = new SoundFXManager();
	
	/** 0 ~ 1 사이의 값을 설정해 음량을 조절한다. */
	private static float sVolume = 1;

	private SoundPool mSoundPool;

	private Context mContext;

	// 개별적으로 불러오게
	private int mClick = -1;
	private int mPang = -1;
	private int mTong = -1;
	private int mStarSet = -1;
	private int mTurn = -1; 
	
	private boolean mEnable = true;

	public static SoundFXManager getInstance(Context context){
		INSTANCE.prepare(context);
		return INSTANCE;
	}
	
	private SoundFXManager(){
		// At most STREAM_COUNT effects sound at once, all on the music stream.
		mSoundPool = new SoundPool(STREAM_COUNT, AudioManager.STREAM_MUSIC, 0);
	}

	public void setOption(boolean useSound) {
		if(useSound == true) {
			sVolume = 1;
		} else {
			sVolume = 0;
		}
	}
	
	public Context getContext(){
		return mContext;
	}
	
	public void setEnable(boolean enabled) {
		mEnable = enabled;
	}
	
	private void prepare(Context context) {
		mContext = context;
		if (mClick < 0) {
			mClick = mSoundPool.load(context, R.raw.touch, 1);
		}
		if (mStarSet < 0) {
			mStarSet = mSoundPool.load(context, R.raw.star_set, 1);
		}
		if (mPang < 0) {
			mPang = mSoundPool.load(context, R.raw.pang, 1);
		}
		if (mTong < 0) {
			mTong = mSoundPool.load(context, R.raw.tong, 1);
		}
		if (mTurn < 0) {
			mTurn = mSoundPool.load(context, R.raw.turn, 1);
		}
	}

	public void click() {
		play(mClick, sVolume, sVolume, 0, 0, 1);
	}
	
	public void pang() {
		play(mPang, sVolume, sVolume, 0, 0, 1);
	}
	
	public void tong() {
		play(mTong, sVolume, sVolume, 0, 0, 1);
	}
	
	public void starSet() {
		play(mStarSet, sVolume, sVolume, 0, 0, 1);
	}
	
	public void turn() {
		// turn plays at 30% of the current volume.
		play(mTurn, sVolume * 0.3f, 0.3f * sVolume, 0, 0, 1);
	}

	private void play(int soundID, float leftVolume, float rightVolume
			, int priority, int loop, float rate) {
		if(mEnable == true) {
			// Every effect method passes priority 0, no looping and the normal playback rate.
			mSoundPool.play(soundID, leftVolume, rightVolume, priority, loop, rate);
		}
	}
}
