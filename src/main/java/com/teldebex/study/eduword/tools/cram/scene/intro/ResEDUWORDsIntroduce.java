/*
 * A pop-up panel that describes the word-list app and has a button that opens the app's store
 * page. The constructor draws a small orange box as a stretchable background, wraps the
 * description text and places the button under the text. It then sizes the background to fit both.
 * show and hide set a flag that rendering checks before it dims the screen and draws the children.
 * Touches go only to the button.
 */
package com.teldebex.study.eduword.tools.cram.scene.intro;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.teldebex.study.eduword.tools.cram.WSConstants;
import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.ZFWResTouchableInterface;
import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.framework.libs.SVG2PathMaker;
import com.teldebex.study.eduword.tools.cram.framework.res.ResMultiLineText;
import com.teldebex.study.eduword.tools.cram.framework.res.ZFWResComposite;
import com.teldebex.study.eduword.tools.cram.framework.res.bitmap.ZFWResBMPBoxExtends;
import com.teldebex.study.eduword.tools.cram.framework.res.bitmap.ZFWResBMPFullAlpha;
import com.teldebex.study.eduword.tools.cram.framework.res.button.ResHSquareButton;
import com.teldebex.study.eduword.tools.cram.framework.res.button.ResHSquareButtonReses;

public class ResEDUWORDsIntroduce extends ZFWResComposite implements
		ZFWResTouchableInterface {

	/**
	 * Starts hidden. Only show and hide change this flag.
	 */
	private boolean mIsVisible = false;
	private SceneIntro mScene;
	
	private ZFWResBMPBoxExtends mBG;
	private ResMultiLineText mText;
	private ResHSquareButton mBtn;

	public ResEDUWORDsIntroduce(final SceneIntro scene, int mw) {

		mScene = scene;
		
		int outPad = 3;
		// The 15x15 bitmap gets a 3 px inset on every side so the shadow around the orange square
		// has room to draw.
		Bitmap bmp = Bitmap.createBitmap(15, 15, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		RectF rect = new RectF(outPad, outPad, bmp.getWidth() - outPad,
				bmp.getHeight() - outPad);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(WSConstants.COLOR_ORANGE);
		paint.setShadowLayer(2f, 1f, 1f, WSConstants.COLOR_BLACK);
		canvas.drawRect(rect, paint);

		mBG = new ZFWResBMPBoxExtends(new ZFWResBMPFullAlpha(bmp), 2);

		Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(WSConstants.COLOR_BLACK);
		textPaint.setTextSize(ZFW.PANE_WIDTH / 25f);
		textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		float lineSpacing = textPaint.getTextSize() * 0.6f;

		String text = "EDUWORDs 가 설치된 경우 EDUWORDs에서 제공하는 다양한 단어장을 사용하실 수 있습니다.\n뿐만 아니라 직접 단어장을 만들어 사용하실 수도 있습니다.\n\nEDUWORDs는 무료 단어장 프로그램이며 수능, 토익, 토플, 텝스 뿐만 아니라 다양한 생활영어 단어장들도 무료로 제공됩니다.";
		int textWidth = (int) (mw * 0.85f);
		mText = new ResMultiLineText(textWidth, text, textPaint, lineSpacing, WSConstants.COLOR_ORANGE);

		// Half of the unused horizontal space becomes both the left and the top margin. For
		// example, mw 400 and text 340 wide give a margin of 30.
		float eduwordsSpacing = (mw - mText.getWidth()) / 2f;
		mText.offsetTo(eduwordsSpacing, eduwordsSpacing);

		int btnSize = ZFW.PANE_WIDTH/6;
		String btnShape = "M 637 -7.1875 C 622.48495 -7.2906562 601.42016 -1.9069071 601.71875 30.25 L 590.4375 30.15625 C 580.5135 29.36025 585.15625 36.1875 585.15625 36.1875 L 608.03125 64 C 609.68825 68.36 613.21875 65.1875 613.21875 65.1875 L 636.78125 36.4375 C 640.26025 32.3095 632.59375 30.4375 632.59375 30.4375 L 619.9375 30.40625 C 619.9375 30.40625 614.44225 -10.2795 650.40625 -5.5625 C 650.40625 -5.5625 644.60312 -7.1334658 637 -7.1875 z M 573.03125 36.34375 L 572.3125 36.375 C 572.3125 36.375 565.0955 36.55775 559.8125 42.21875 C 559.8125 42.21875 523.59375 84.04975 523.59375 90.71875 L 523.59375 126.9375 C 523.59375 133.6065 528.98725 139.03125 535.65625 139.03125 L 686.625 139.03125 C 693.294 139.03125 698.6875 133.6065 698.6875 126.9375 L 698.6875 90.71875 C 698.6885 84.04975 662.46875 42.40625 662.46875 42.40625 C 662.46875 42.40625 657.545 36.34375 650.375 36.34375 L 650 36.34375 L 635.875 60.53125 L 656.8125 60.53125 C 656.8125 60.53125 659.82775 61.8475 662.46875 66.1875 L 674.90625 90.71875 L 632.46875 90.71875 C 626.80775 90.71875 626.4375 96.375 626.4375 96.375 L 626.4375 108.84375 C 626.4375 114.12675 620.375 114.875 620.375 114.875 L 601.71875 114.875 C 595.68075 114.875 595.65625 108.84375 595.65625 108.84375 L 595.65625 97.5 C 595.65625 90.707 589.625 90.71875 589.625 90.71875 L 547 90.71875 L 558.875 66.1875 C 558.875 66.1875 560.80525 60.29025 565.28125 60.53125 L 587.1875 60.53125 L 573.03125 36.34375 z ";
		Path shape = SVG2PathMaker.makePath(btnShape);

		// wrapPath is given 0.6 of the button size and returns the shape's bounds. Offsetting by
		// -left and -top moves the shape to the origin. The shape is then pushed right by 85% and
		// down by 75% of the space left in the button. With btnSize 120 and bounds 72 wide, x
		// moves by 48 * 0.85 = 40.8.
		RectF bounds = SVG2PathMaker.wrapPath(shape, btnSize*0.6f, 0);
		shape.offset(-bounds.left + (btnSize-bounds.width()) * 0.85f, -bounds.top + (btnSize-bounds.height())*0.75f);
		
		ResHSquareButtonReses btnRes = new ResHSquareButtonReses(btnSize);
		mBtn = new ResHSquareButton(mScene.mMain.mSound, btnRes, WSConstants.COLOR_RED, shape, 0.5f);
		
		// The press action opens the store page using the main context that the scene holds.
		ActionRes btnAction = new ActionRes() {
			@Override
			public void doAction() {
				GO_MARKET(mScene.mMain);
			}
		};
		mBtn.setAction(btnAction);

		mBG.setWidth(mw);
		// The height adds three margins to the text and button heights: one above the text, one
		// between text and button, and one below the button. Margin 30, text 200 and button 120
		// give 410.
		mBG.setHeight((int) (mText.getHeight() + (eduwordsSpacing*3) + mBtn.getHeight()));
		// Centres the button horizontally under the text, one margin below it.
		mBtn.offsetTo(mText.getX()+ (mText.getWidth()-mBtn.getWidth())/2f, mText.getY()+ mText.getHeight() + eduwordsSpacing);
		
		addResource(mBG);
		addResource(mText);
		addResource(mBtn);
	}

	public boolean isVisible() {
		return mIsVisible;
	}

	public void show() {
		mIsVisible = true;
	}
	
	public void hide() {
		mIsVisible = false;
	}
	
	@Override
	public void rendering(Canvas canvas) {
		if(mIsVisible) {
			// A translucent black fill dims everything already on the canvas before the panel's
			// children are drawn over it.
			canvas.drawColor(0x55000000);
            super.rendering(canvas);
		}
	}

	@Override
	public boolean isIn(float x, float y) {
		// Claims any point inside the panel's bounds, whatever the visibility flag says.
		return contains(x, y);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event, int action, float evx, float evy) {
		// Subtracting the panel offset turns the event coordinates into panel-relative ones, which
		// the button's own position uses.
		return mBtn.onTouch(v, event, action, evx-mX, evy-mY);
	}
	
	/**
	 * If no installed app handles the market: scheme, nothing opens.
	 */
	public static void GO_MARKET(Context ctx) {
		GO_MARKET_GOOGLE_PLAY(ctx);
	}
	
	/**
	 * Sends ACTION_VIEW with a market: URI that names the package id. An ActivityNotFoundException
	 * is caught, so the caller keeps running.
	 */
	private static void GO_MARKET_GOOGLE_PLAY(Context ctx) {
		// google play store
		Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
		marketLaunch.setData(Uri
				.parse("market://details?id=com.teldebex.study.eduword"));
		try {
			ctx.startActivity(marketLaunch);
		} catch (ActivityNotFoundException e) {
		}
	}
	private static void GO_MARKET_NAVER(Context ctx) {
		// market via nstore
		Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
		marketLaunch.setData(Uri
				.parse("http://m.nstore.naver.com/appstore/web/detail.nhn?productNo=510260"));
		// There is no try here, so an ActivityNotFoundException reaches the caller.
		ctx.startActivity(marketLaunch);
	}
	private static void GO_MARKET_TSTORE(Context ctx) {
		// tstore via skt collaboration service
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.setClassName("com.skt.skaf.A000Z00040",
				"com.skt.skaf.A000Z00040.A000Z00040");

		String __SDK_REQ_URI__ = "COLLAB_ACTION";
		String __CALLER_APP_ID__ = "A000Z00040";
		String __PRODUCT_VIEW__ = "PRODUCT_VIEW";
		String __PRODUCT_ID__ = "0000302368";
		String __TSTORE_VERSION__ = "0";

		// Produces PRODUCT_VIEW/0000302368/0, which is sent as bytes in an extra alongside the
		// requester id.
		String appURI = __PRODUCT_VIEW__ + "/" + __PRODUCT_ID__ + "/"
				+ __TSTORE_VERSION__;

		intent.setAction(__SDK_REQ_URI__);
		intent.putExtra("com.skt.skaf.COL.URI", appURI.getBytes());
		intent.putExtra("com.skt.skaf.COL.REQUESTER", __CALLER_APP_ID__);

		ctx.startActivity(intent);
	}
}
