/*
 * Sets up a full-screen drawing surface: onCreate records the display width, waits until the root
 * layout reaches that width, then builds the view tree and calls INIT_AFTER for subclasses. All
 * drawing goes through one custom view whose onDraw calls rendering, and the pane sizes sit in
 * static fields that other classes read.
 */
package com.teldebex.study.eduword.tools.cram.framework;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class ZFWActivity extends Activity implements View.OnTouchListener {

	/**
	 * Shared by every instance; PANE_HEIGHT stays 0 until the root has been laid out.
	 */
	public static int PANE_WIDTH = 0, PANE_HEIGHT = 0;
	public static float SIZE_RATE = 0;
	
	private ZView mView;
	private FrameLayout mRoot;
	private LinearLayout mPane, mPaneUI, mPaneInput;
	protected LinearLayout mADPane;
	public ZFWEditor mEditor;
	
	private Handler mInitHandler;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.mRoot = new FrameLayout(this);
		this.mRoot.setBackgroundColor(Color.BLACK);
		this.setContentView(this.mRoot);

		// 패널의 실제 크기 얻기.
		Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		ZFWActivity.PANE_WIDTH = display.getWidth();
		// Scale against a 480-pixel-wide layout; a 1080-pixel display gives 2.25.
		ZFWActivity.SIZE_RATE = ((float) ZFWActivity.PANE_WIDTH / 480);

		this.mInitHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				
				// The root is not measured yet during onCreate, so this checks again every 25 ms
				// until its width matches the display width, and only then reads the height and
				// builds the UI.
				if( ZFWActivity.PANE_WIDTH != mRoot.getWidth() ) {
					mInitHandler.sendEmptyMessageDelayed(0, 25);
				}
				else {
					ZFWActivity.PANE_HEIGHT = mRoot.getHeight();
					init();
				}
				
				return true;
			}
		});
		this.mInitHandler.sendEmptyMessage(0);
	}
	
	private void init() {

		mPaneUI = new LinearLayout(this);
		LinearLayout.LayoutParams llPUI = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		mPaneUI.setLayoutParams(llPUI);
		mPaneUI.setOrientation(LinearLayout.VERTICAL);
		// mPaneInput is added after mPaneUI, so the FrameLayout draws the editor pane on top of
		// the scene.
		this.mRoot.addView(mPaneUI);
		
		this.mPaneInput = new LinearLayout(this);
		LinearLayout.LayoutParams llPI = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		this.mPaneInput.setLayoutParams(llPI);
		this.mPaneInput.setOrientation(LinearLayout.VERTICAL);
		this.mRoot.addView(this.mPaneInput);
		
		this.mEditor = new ZFWEditor(this, this.mPaneInput);
		

		this.mPane = new LinearLayout(this);
		// Weight 1 lets the scene pane take all the height left over by the wrap-content ad pane
		// below it.
		LinearLayout.LayoutParams llP = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1);
		this.mPane.setLayoutParams(llP);
		mPaneUI.addView(this.mPane);
		
		
		
		this.mADPane = new LinearLayout(this);
		LinearLayout.LayoutParams llADP = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		this.mADPane.setLayoutParams(llADP);
		this.mADPane.setGravity(Gravity.CENTER);
		mPaneUI.addView(this.mADPane);
		
		
		
		
		this.mView = new ZView(this);
		this.mPane.addView(this.mView);
		// Touches on the drawing view go to this activity's onTouch.
		this.mView.setOnTouchListener(this);
		
		this.INIT_AFTER();
	}
	
	public void setADPaneVisible(boolean visible) {
		if( this.mADPane != null ) {
			// INVISIBLE rather than GONE keeps the ad pane's space, so the scene pane above does
			// not resize.
			if( visible ) this.mADPane.setVisibility(View.VISIBLE);
			else this.mADPane.setVisibility(View.INVISIBLE);
		}
	}
	
	public void applyUIChanged() {
		this.mView.invalidate();
	}
	
	public abstract void INIT_AFTER();
	protected abstract void rendering(Canvas c);
	
	
	
	public class ZView extends View {

		public ZView(Context context) {
			super(context);
		}
		
		@Override
		public void onDraw(Canvas c) {
			ZFWActivity.this.rendering(c);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	        // Ignores the parent's measure specs and always takes the pane size found at start-up.
	        setMeasuredDimension(ZFWActivity.PANE_WIDTH, ZFWActivity.PANE_HEIGHT);
	    }
	}
}
