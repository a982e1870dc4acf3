package com.teldebex.study.eduword.tools.cram.scene.play.turn.find;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import com.teldebex.study.eduword.tools.cram.WSConstants;
import com.teldebex.study.eduword.tools.cram.framework.ZFWResAbstract;
import com.teldebex.study.eduword.tools.cram.framework.ZFWResTouchableInterface;
import com.teldebex.study.eduword.tools.cram.scene.play.ScenePlay;
import com.teldebex.study.eduword.tools.cram.scene.play.turn.TurnsReses;

import java.util.ArrayList;

/**
 * A strip that lists dictionary meanings for one word. It is drawn once into a bitmap, with a
 * square dictionary button flush against its right edge.
 */
public class ResMiniDic extends ZFWResAbstract implements ZFWResTouchableInterface {

	private Bitmap mBmp;
	private ResMiniDicButton mBtn;
	private ScenePlay mScene;

	public ResMiniDic(ScenePlay scene, final String word, int w, int h) {
		super(w, h);

		mScene = scene;

		// The button side is h + MARGIN, so the button can be taller than the strip itself.
		mBtn = new ResMiniDicButton(scene, word, h + TurnsReses.MARGIN);
		mBtn.offsetTo(w-mBtn.getWidth(), 0);

		mBmp=Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
		Canvas c=new Canvas(mBmp);

		// 배경색
		c.drawColor(WSConstants.COLOR_WHITE_LIGHT);

		// 테두리
		Paint p=new Paint();
		p.setStyle(Paint.Style.STROKE);
		p.setColor(0xFF000000);
		p.setStrokeWidth(1);
		// The top edge sits at -5, outside the bitmap, so only the left, right and bottom borders
		// are visible.
		c.drawRect( 0, -5 , w-1, h-1, p);


		// 텍스트
		String output;
		Paint pText = new Paint(Paint.ANTI_ALIAS_FLAG);
		pText.setColor(WSConstants.COLOR_BLACK);
		pText.setTextSize(h * 0.45f);
		pText.setTypeface( Typeface.defaultFromStyle(Typeface.BOLD) );
		Paint.FontMetrics fontMetrics=pText.getFontMetrics();
		// Centers the text vertically. Ascent is negative, so subtracting the midpoint of ascent
		// and descent from h/2 gives the baseline.
		float textY = h/2f - (fontMetrics.ascent + fontMetrics.descent)/2;
		float maxW = w - mBtn.getWidth();
		if( mScene.mMain.mPref.isUseDic() && mScene.mMain.mDic.isEnable() ) {
			// 뜻이 있다면..
			ArrayList<String> means = mScene.mMain.mDic.getMeans(word);

			//  그 중에 들어갈수 있는 만큼의 뜻을 후보로 넣기
			StringBuffer buf = new StringBuffer();
			// Meanings are added in order while the text so far plus the next meaning fits in
			// maxW. The first one that does not fit ends the loop, so any shorter meanings after
			// it are dropped.
			for( int i = 0 ; i < means.size() ; i++ ) {
				float ww = pText.measureText( buf.toString() + means.get(i) );
				if( maxW < ww ) break;
				buf.append( means.get(i) + ", " );
			}
			// 마지막에 뒷쪽에 , 가 있다면 지우기 (길이가 1이하라면 , 이나 뭔가 찌끄래기만 있는거다 무시->공백이라도 출력됨)
			output = buf.toString().trim();
			// trim() has already removed the trailing space, leaving the comma last.
			if( output.length() >= 2 && output.charAt(output.length()-1) == ',')  {
				output = output.substring(0, output.length() - 1);
			}
		}
		else {
			if( !mScene.mMain.mPref.isUseDic() ) {
				// 사전 기능을 안쓴다면 .. OFF
				output = "사전기능 꺼짐";
			}else{
				// 사전은 쓰고 단어가 없다면
				output = "다양한 뜻을 함께 확인해 보세요";
			}
		}

		// 텍스트 라인에 전체 넣음
		float tx = h/4f;
		// The text starts tx = h/4 in, and three more tx are reserved. For example, h = 40 gives
		// tx = 10, so maxW shrinks by 30.
		maxW = maxW - tx * 3;
		float ww = pText.measureText(output);
		if( ww > maxW ) {
			// Text that is too wide is squeezed horizontally rather than cut off.
			pText.setTextScaleX( maxW/ww  );
		}
		c.drawText(output, tx, textY, pText);
	}

	@Override
	public void recycle() {
		mBmp.recycle();
		mBtn.recycle();
	}


	@Override
	public void rendering(Canvas c) {
		// 전체적으로 위치 기억...
		c.translate(mX, mY);
		c.drawBitmap(mBmp,0,0, null);
		mBtn.rendering(c);
		c.translate(-mX,-mY);
	}

	@Override
	public boolean isIn(float touchX, float touchY) {
		return this.contains(touchX, touchY);
	}
	@Override
	public boolean onTouch(View v, MotionEvent event, int action, float posX,
			float posY) {
		boolean res = false;
		// Every touch is forwarded in strip-local coordinates, so a release outside lets the
		// button go. Any touch inside the strip is consumed, even one that misses the button.
		mBtn.onTouch(v, event, action, posX-mX, posY-mY);
		if( this.contains(posX,posY) ){
			res = true;
		}

		return res;
	}
}
