/*
 * Font picker row: a title, a background box with a sample string drawn in the preferred typeface,
 * a change button that asks the owning ConfPane to open its file selector, and a SYSTEM FONT
 * button. setFontFile saves the location to preferences, redraws the sample, marks the pane for
 * refresh and has it capture itself again. The layout is derived from the change button's height,
 * so that button is built first.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.conf.form;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.teldebex.study.eduword.tools.cram.WSConstants;
import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.framework.libs.SVG2PathMaker;
import com.teldebex.study.eduword.tools.cram.framework.libs.SoundFXManager;
import com.teldebex.study.eduword.tools.cram.framework.libs.font.BBText;
import com.teldebex.study.eduword.tools.cram.framework.res.ResBubbleButton;
import com.teldebex.study.eduword.tools.cram.framework.res.ResTextOneLine;
import com.teldebex.study.eduword.tools.cram.framework.res.bitmap.ZFWResBMPFullAlpha;
import com.teldebex.study.eduword.tools.cram.framework.res.button.ResSquareButton;
import com.teldebex.study.eduword.tools.cram.scene.play.conf.ConfPane;

import java.io.File;

public class ResFormFontChange extends ResFormAbstract
{
	private ResTextOneLine mText;
	private ResFormBox mBGBox;
	private ResBubbleButton mBtnDefault;
	private ResSquareButton mBtnChange;
	private SoundFXManager mSound;
	private ZFWResBMPFullAlpha mViewFont;
	
	private ConfPane mPane;
	
	public ResFormFontChange(ConfPane pane, ResFormValueChangedListener listener, SoundFXManager sound, int width, int textH)
	{
		super(listener);
		
		mPane = pane;
		mSound = sound;
		
		// Sound and button resources come from the main object reached through the pane, not from
		// the sound argument; the icon is built from an SVG path string.
		mBtnChange = new ResSquareButton(mPane.mAct.mScene.mMain.mSound, mPane.mAct.mScene.mMain.mSquareButtonReses,
				WSConstants.COLOR_RED, SVG2PathMaker.makePath("M 31.875 173.84375 C 26.601 173.84375 22.53125 177.977 22.53125 183.25 C 22.53125 188.523 26.601 192.8125 31.875 192.8125 C 33.344 192.8125 35.18775 192.4875 36.34375 191.9375 L 43.8125 199.4375 C 44.2485 199.8735 44.97025 199.8735 45.40625 199.4375 L 46.96875 197.84375 C 47.40475 197.40775 47.40475 196.71725 46.96875 196.28125 L 39.5625 189.3125 C 40.7115 187.8145 41.40625 185.436 41.40625 183.25 C 41.40625 177.977 37.149 173.84375 31.875 173.84375 z M 31.96875 177.71875 C 35.09075 177.71875 37.625 180.22175 37.625 183.34375 C 37.625 186.46675 35.09075 189 31.96875 189 C 28.84575 189 26.34375 186.46675 26.34375 183.34375 C 26.34375 180.22175 28.84575 177.71875 31.96875 177.71875 z"));

		// Pressing change only asks the pane to show its file selector; no file is handled here.
		mBtnChange.setAction(new ActionRes()
		{
			@Override
			public void doAction()
			{
				mPane.showFileSelector();
			}
		});
		
		// Example: a button height of 50 gives boxHeight 60 and upperH 36, the strip above the box
		// that holds the title and the default button.
		int boxHeight = (int) (mBtnChange.getHeight() * 1.2f);
		int upperH = (int) (boxHeight * 0.6f);
		
		mText = new ResTextOneLine(width / 2, textH, true, "단어 글꼴 선택", WSConstants.COLOR_WHITE, .6f, ResTextOneLine.TEXT_ALIGN_LEFT);
		// The title is shifted down so its bottom edge meets the box top at upperH.
		mText.offset(10, upperH - textH);
		
		mBGBox = new ResFormBox();
		mBGBox.setWidth(width);
		mBGBox.setHeight(boxHeight);
		mBGBox.offsetTo(0, upperH);
		
		Path iconPath = BBText.makeBBText().makePath("SYSTEM FONT", 1.0f, 1.0f);
		mBtnDefault = new ResBubbleButton(iconPath, WSConstants.COLOR_BLACK, upperH, 0.8f, false);

		// The default button sits in the top-right corner and is sized to the upperH strip.
		mBtnDefault.offsetTo(width - mBtnDefault.getWidth(), 0);
		
		// The pad centers the change button vertically; with 60 and 50 the pad is 5, and the
		// sample view width is width minus 15 minus the button width.
		float pad = (boxHeight - mBtnChange.getHeight()) / 2.0f;
		int vWidth = (int) (width - 3 * pad - mBtnChange.getWidth());
		mViewFont = new ZFWResBMPFullAlpha(vWidth, boxHeight);
		mViewFont.offsetTo(pad, upperH);
		
		mBtnChange.offsetTo(width - mBtnChange.getWidth() - pad, upperH + pad);
		
		// The sample is drawn once here, before the resources are added.
		makeFontView();
		
		addResource(mBGBox);
		addResource(mText);
		addResource(mViewFont);
		addResource(mBtnChange);
		addResource(mBtnDefault);
	}

	private void makeFontView()
	{
		// Erasing first keeps the previous sample from showing under the new one.
		mViewFont.eraseAll();
		Canvas c = mViewFont.makeCanvas();
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The typeface is read from preferences on each call, so it reflects the latest
		// saveFontLoc.
		p.setTypeface(mPane.mAct.mScene.mMain.mPref.getFont());
		p.setColor(WSConstants.COLOR_WHITE);
		ResTextOneLine.DRAW_TEXT_AT_BOX(c, "Sample 텍스트", new RectF(0, 0, c.getWidth(), c.getHeight()), p, 0.4f, ResTextOneLine.TEXT_ALIGN_CENTER);
	}

	public void setFontFile(File file)
	{
		// The file is null when it comes from the default button.
		mPane.mNeedRefresh = true;
		// Saving must come before makeFontView, which reads the font back from preferences;
		// captureMe runs last so the captured image includes the new sample.
		mPane.mAct.mScene.mMain.mPref.saveFontLoc(file);
		makeFontView();
		mPane.captureMe();
	}
	
	@Override
	public void onTouch(int action, float evx, float evy)
	{
		float dx = evx - mX;
		float dy = evy - mY;
		
		if(mBtnChange.contains(dx, dy))
		{
			// The change button receives every action and decides for itself; the default button
			// acts only on ACTION_DOWN.
			mBtnChange.onTouch(null, null, action, dx, dy);
		}
		else if(mBtnDefault.contains(dx, dy))
		{
			if(action == MotionEvent.ACTION_DOWN)
			{
				mSound.click();
				setFontFile(null);
			}
		}
	}
}
