package com.teldebex.study.eduword.tools.cram.framework;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Calls animAction every delayMillis on the Handler's thread until isComplete, then calls
 * completeAction. Registers with its owner on construction.
 */
public class ZFWAnimator {

	private Handler 		mHandler;
	private int				mDelayMillis;
	private boolean			mIsRunning = false;
	private boolean			mForceStop = false;
	private ZFWACallback	mCallback;
	
	public ZFWAnimator(ZFWAnimatorHasInterface where, int delayMillis, ZFWACallback callBack) {
		this.mDelayMillis = delayMillis;
		this.mCallback = callBack;
		this.mHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				
				Log.i("XXXXX", "-------------------");
				
				// stop takes effect at the next tick. After forceStop nothing runs again, because
				// run never clears mForceStop.
				if( !mForceStop && mIsRunning ) {
					if( mCallback.isComplete() == false ) {
						mCallback.animAction();
						// A run inside animAction may have queued a tick already; one chain goes on.
						mHandler.removeMessages(0);
						mHandler.sendEmptyMessageDelayed(0, mDelayMillis);
					}
					else {
						mIsRunning = false;
						mCallback.completeAction();
					}
				}
				return true;
			}
		});
		
		where.addAnimator(this);
	}
	
	public boolean isRunning() { return this.mIsRunning; }
	public void run() {
		// Ignored while running. A tick still pending from before a stop is dropped, so only one
		// message chain ever exists.
		if( this.mIsRunning == false ) {
			this.mIsRunning = true;
			this.mHandler.removeMessages(0);
			this.mHandler.sendEmptyMessage(0);	
		}
	}
	
	public void stop() { this.mIsRunning = false; }
	public void forceStop() {
		this.mForceStop = true;
		this.mIsRunning = false;
	}
	
	public static interface ZFWACallback {
		public boolean isComplete();
		public void animAction();
		public void completeAction();
	}
}
