/*
 * Holds a text-to-speech engine for the given locale, applying the language only once
 * initialization reports success. ttsSpeak stops any current speech and flushes the queue before
 * speaking new text, and only when reading is enabled in preferences, which needs the activity's
 * mPref to be set.
 */
package com.teldebex.study.eduword.tools.cram;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class EWTTS implements TextToSpeech.OnInitListener {

	private TextToSpeech mTTS;
	private Locale mLocale;
	private CramActivity mMain;
	

	public EWTTS(CramActivity main,Locale locale) {
		mTTS = new TextToSpeech(main, this);
		mLocale = locale;
		mMain = main;
	}

	@Override
	public void onInit(int status) {
		if(status==TextToSpeech.SUCCESS) {
			mTTS.setLanguage(mLocale);
		}
	}
	
	
	public void ttsSpeak(String text) {
		if (mTTS != null && mMain.mPref.isUseRead()) {
			mTTS.stop();
			mTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null);
		}
	}
	
	public boolean isSpeaking() {
		if(mTTS == null)
			return false;
		else
			return mTTS.isSpeaking();
	}
	
	public void destroy() {
		if (mTTS != null) {
			mTTS.stop();
			mTTS.shutdown();
		}
	}

}
