package com.teldebex.study.eduword.tools.cram.framework.libs;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.teldebex.study.eduword.tools.cram.R;

/**
 * Single shared instance. Each getInstance call loads only the sounds whose id is still below 0.
 */
public class SoundFXManager{

	/**
	 * At most 4 sounds play at once.
	 */
	private static final int _STREAM_COUNT = 4;

	private static SoundFXManager _Instance = new SoundFXManager();
	
	/** 0 ~ 1 사이의 값을 설정해 음량을 조절한다. */
	private static float SOUND_VOLUMN = 1;

	private SoundPool _SoundPool;

	private Context mContext;

	// 개별적으로 불러오게
	private int mClick = -1;
	private int mPang = -1;
	private int mTong = -1;
	private int mStarSet = -1;
	private int mTurn = -1; 
	
	private boolean mEnable = true;

	public static SoundFXManager getInstance(Context context){
		_Instance.Prepare(context);
		return _Instance;
	}
	
	private SoundFXManager(){
		_SoundPool = new SoundPool(_STREAM_COUNT, AudioManager.STREAM_MUSIC, 0);
	}

	public void setOption(boolean useSound) {
		if(useSound == true) {
			// The volume is static, so turning sound off mutes every caller's play. setEnable
			// instead skips play calls entirely.
			SOUND_VOLUMN = 1;
		} else {
			SOUND_VOLUMN = 0;
		}
	}
	
	public Context getContext(){
		return mContext;
	}
	
	public void setEnable(boolean bool) {
		mEnable = bool;
	}
	
	private void Prepare(Context context) {
		mContext = context;
		if (mClick < 0) {
			// SoundPool loads asynchronously, so a sound played right after loading may stay
			// silent until loading finishes.
			mClick = _SoundPool.load(context, R.raw.touch, 1);
		}
		if (mStarSet < 0) {
			mStarSet = _SoundPool.load(context, R.raw.star_set, 1);
		}
		if (mPang < 0) {
			mPang = _SoundPool.load(context, R.raw.pang, 1);
		}
		if (mTong < 0) {
			mTong = _SoundPool.load(context, R.raw.tong, 1);
		}
		if (mTurn < 0) {
			mTurn = _SoundPool.load(context, R.raw.turn, 1);
		}
	}

	public void click() {
		// Priority 0, no looping, normal playback rate.
		play(mClick, SOUND_VOLUMN, SOUND_VOLUMN, 0, 0, 1);
	}
	
	public void pang() {
		play(mPang, SOUND_VOLUMN, SOUND_VOLUMN, 0, 0, 1);
	}
	
	public void tong() {
		play(mTong, SOUND_VOLUMN, SOUND_VOLUMN, 0, 0, 1);
	}
	
	public void starSet() {
		play(mStarSet, SOUND_VOLUMN, SOUND_VOLUMN, 0, 0, 1);
	}
	
	public void turn() {
		// The turn sound plays at 30% of the current volume.
		play(mTurn, SOUND_VOLUMN * 0.3f, 0.3f * SOUND_VOLUMN, 0, 0, 1);
	}

	private void play(int soundID, float leftVolume, float rightVolume
			, int priority, int loop, float rate) {
		if(mEnable == true) {
			_SoundPool.play(soundID, leftVolume, rightVolume, priority, loop, rate);
		}
	}
}
