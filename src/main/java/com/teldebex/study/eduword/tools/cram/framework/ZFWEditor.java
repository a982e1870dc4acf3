/*
 * Manages one single-line EditText laid over the scene in its own full-screen pane. show positions
 * it by padding the pane, fills and focuses it and forces the soft keyboard up, and hide undoes
 * this. The IME action key, or a touch on the pane when enabled, passes control to the handler
 * given to show, and the ad pane is hidden while the editor is visible.
 */
package com.teldebex.study.eduword.tools.cram.framework;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ZFWEditor implements View.OnTouchListener {
	
	private LinearLayout			mPane;
	private EditText				mEditor;
	private ZFWActivity				mZFWActivity;
	private ZFWEditorActionHandler 	mActionHandler = null;
	private Bitmap					mBGBmp = null;
	
	protected ZFWEditor(ZFWActivity activity, LinearLayout pane) {
		
		this.mZFWActivity = activity;
		this.mPane = pane;
		this.mEditor = new EditText(pane.getContext());
		this.mPane.addView(this.mEditor);
		this.mEditor.setSingleLine();
		this.mEditor.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				return editorAction();
			}
		});
		
		// Starts hidden; nothing shows until show is called.
		this.hide();
	}
	
	public void setBGColor(int color) {
		// A 1x1 bitmap of the colour is stretched over the whole editor background; the previous
		// bitmap is recycled only after the new one is in place.
		Bitmap bmp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bmp);
		c.drawColor(color);
		BitmapDrawable bg = new BitmapDrawable(bmp);
		mEditor.setBackgroundDrawable(bg);
		
		if( mBGBmp != null ) mBGBmp.recycle();
		mBGBmp = bmp;
	}
	
	public void setTextSize(float size) {
		this.mEditor.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}
	
	public void setBold(boolean bold) {
		if( bold ) this.mEditor.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD), Typeface.BOLD);
		else this.mEditor.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL), Typeface.NORMAL);
	}
	
	public void setTouchOutSideAutoApplyAction(boolean enabled) {
		if( enabled ) this.mPane.setOnTouchListener(this);
		else this.mPane.setOnTouchListener(null);
	}
	
	private boolean editorAction() {
		// Returns true, consuming the IME action, only when a handler exists and its action
		// returns false; a handler returning true lets the default IME behaviour go on.
		return this.mActionHandler != null && !this.mActionHandler.action();
	}
	
	public String getText() {
		// Leading and trailing spaces are dropped, so input of only spaces gives an empty string.
		return this.mEditor.getText().toString().trim();
	}
	
	public int getHeight() {
		return this.mEditor.getHeight();
	}
	
	public static final int COLOR_ORANGE = 0xffe9a742;
	public void show(ZFWEditorActionHandler handler, int textColor, 
			String initText, boolean selectText, 
			int x, int y, int width, int height) {
		this.mZFWActivity.setADPaneVisible(false);
		this.mEditor.setTextColor(textColor);
		this.mActionHandler = handler;
		if( initText != null ) this.mEditor.setText(initText);
		// A height of 0 means the editor's own measured height.
		if( height == 0 ) height = this.mEditor.getMeasuredHeight(); 
		// The padding leaves a width-by-height box at x, y; for example with PANE_WIDTH 480, x=40
		// and width=400 the right padding is 480-400-40 = 40.
		this.mPane.setPadding(x, y, ZFW.PANE_WIDTH - width - x, ZFW.PANE_HEIGHT - height - y);
		this.mEditor.setHeight(height);
		this.mPane.setVisibility(View.VISIBLE);
		
		if( selectText )
			this.mEditor.setSelection(0, this.mEditor.length());
		else
			this.mEditor.setSelection(this.mEditor.length());
		
		this.mEditor.requestFocus();
		InputMethodManager imm = (InputMethodManager)this.mPane.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(this.mEditor, InputMethodManager.SHOW_FORCED);
		imm.showSoftInputFromInputMethod(mEditor.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED);
	}
	
	public void hide() {
		this.mZFWActivity.setADPaneVisible(true);
		this.mActionHandler = null;
		InputMethodManager imm = (InputMethodManager)this.mPane.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mEditor.getWindowToken(), 0);
		this.mPane.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A touch on the pane applies the action and then hides the editor, whatever the handler
		// returned.
		this.editorAction();
		this.hide();
		return true;
	}

	public interface ZFWEditorActionHandler {
		public boolean action();
	}
}
