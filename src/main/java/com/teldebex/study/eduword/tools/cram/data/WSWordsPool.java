package com.teldebex.study.eduword.tools.cram.data;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.teldebex.study.eduword.tools.cram.CramActivity;
import com.teldebex.study.eduword.tools.cram.framework.ZFWFunc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;

/**
 * Keeps words in buckets keyed by known count. A word handed out for an exam moves to a wait list
 * and rejoins its bucket only after several later draws.
 */
public class WSWordsPool {
	
	public static final float DEGREE = 2;
	private static final int WAIT_COUNT = 5;
	
	private WSWordDataInterface 					mData;
	private Hashtable<Integer, ArrayList<WSAWord>> 	mPool;
	private int 									mWordCount = 0;
	private ArrayList<WSAWordWait> 					mWaitPool = new ArrayList<WSWordsPool.WSAWordWait>();
	
	public WSWordsPool(CramActivity cram) {
		
		this.mData = cram.makeWordData();

		ArrayList<WSAWord> words = this.mData.getAllWords();
		
		this.mPool = new Hashtable<Integer, ArrayList<WSAWord>>();
		this.mWordCount = 0;
		for(int i = 0; i < words.size(); i++) {

			// 단어 구하기
			WSAWord w = words.get(i);
			int knownCount = w.mKnownCount;
			// Negative counts are filed under 0, so the upward scan in getExamWord still reaches
			// them.
			if( knownCount < 0 ) knownCount = 0;
			ArrayList<WSAWord> arr = this.getArrayByKnownCount(knownCount);
			arr.add(w);
			this.mWordCount++;
		}
	}

	private void addAWordAtWait(WSAWord w) {
		this.mWaitPool.add(new WSAWordWait(w));
	}
	
	private ArrayList<WSAWord> getArrayByKnownCount(int knownCount) {
		ArrayList<WSAWord> arr = this.mPool.get(knownCount);
		if( arr == null ) {
			arr = new ArrayList<WSAWord>();
			this.mPool.put(knownCount, arr);
		}
		return arr;
	}
	
	public int getWordCount() { return this.mWordCount; }
	
	public void changeVoca(int resID) {
		this.mData.changeVoca(resID);
	}

	public void changeVoca(String vocaSrc) {
		this.mData.changeVoca(vocaSrc);
	}

	public void drawMap(Bitmap bmp, int cellBGDarkAlpha, int cols, int cellW, int cellH) {
		bmp.eraseColor(Color.TRANSPARENT);
		this.mData.drawMap(bmp, cellBGDarkAlpha, cols, cellW, cellH);
	}
	
	public ArrayList<WSAWord> getTestEles(int count) {
		ArrayList<Integer> keyArr = new ArrayList<Integer>(); 
		Enumeration<Integer> keys = this.mPool.keys();
		int cntTotal = 0;
		while( keys.hasMoreElements() ) {
			int key = keys.nextElement();
			// Weighted draw: a bucket with key k gets 10 - k slots in keyArr. Key 1 gets 9 slots
			// and key 7 gets 3; keys of 10 or more get one.
			if( key > 0 ) {
				int cnt = this.getArrayByKnownCount(key).size();
				if( cnt > 0 ) {
					cntTotal += cnt;
					for(int i = 0; i < Math.max(1, 10 - key); i++)
						keyArr.add(key);
				}
			}
		}
		// Bucket 0 joins the draw only when the other buckets hold fewer than count words, and
		// then with a single slot.
		if( cntTotal < count ) {
			keyArr.add(0);
		}
		// The draw ends at count, or once every word in the drawn buckets is taken.
		int drawable = Math.min(count, cntTotal < count ? cntTotal + this.getArrayByKnownCount(0).size() : cntTotal);
		
		Hashtable<Long, WSAWord> hash = new Hashtable<Long, WSAWord>();
		while( hash.size() < drawable ) {
			int key = keyArr.get(ZFWFunc.MAKE_RANDOM_INT(0, keyArr.size() - 1));
			ArrayList<WSAWord> arr = this.mPool.get(key);
			if( arr.size() > 0 ) {
				WSAWord w = null;
				if( key == 0 ) {
					// Bucket 0 is read in order, not at random. Each word taken leaves the bucket,
					// so the next one moves up to the front.
					w = arr.get(0);
				}
				else {
					w = arr.get(ZFWFunc.MAKE_RANDOM_INT(0, arr.size() - 1));	
				}
				if( hash.contains(w) == false ) {
					hash.put(w.mID, w);
					
					// 풀에서 빼고 대기열에 넣기.
					arr.remove(w);
					this.addAWordAtWait(w);
				}
			}
		}
		
		// hash 가 필요한 수 보다 작은 경우.
		for(int i = 0; i < this.mWaitPool.size() && hash.size() < count; i++) {
			WSAWord w = this.mWaitPool.get(i).mWord;
			if( hash.contains(w) == false ) {
				hash.put(w.mID, w);
			}
		}
		
		return new ArrayList<WSAWord>(hash.values());
	}
	
	public WSAWord getExamWord() {
		
		
		// 대기 타임 풀어주기.
		for(int i = 0; i < this.mWaitPool.size(); i++) {
			WSAWordWait ww = this.mWaitPool.get(i);
			if( ww.mWaitCount < 0 ) {
				this.mWaitPool.remove(i--);
				WSAWord w = ww.mWord;
				int key = ww.mWord.mKnownCount;
				// Rejoining words go to the front, so the ascending scan below picks them first.
				this.getArrayByKnownCount(key).add(0, w);
			}
			else {
				ww.mWaitCount--;
			}
		}

		int knownCount = 0; 
		// Takes the first word of the lowest non-empty bucket and puts it on the wait list. When
		// every word is waiting, the one that has waited longest comes back.
		while(true) {
			ArrayList<WSAWord> arr = this.getArrayByKnownCount(knownCount);
			if( arr.size() > 0 ) {
				WSAWord w = arr.remove(0);
				this.addAWordAtWait(w);
				return w;
			}
			if( knownCount >= Collections.max(this.mPool.keySet()) ) {
				WSAWord w = this.mWaitPool.remove(0).mWord;
				this.addAWordAtWait(w);
				return w;
			}
			knownCount++;	// 다음 배열 시도.
		}
	}
	
	public ArrayList<WSAWord> getExamEles(WSAWord exceptWord, int count) {

		ArrayList<Integer> keyArr = new ArrayList<Integer>(); 
		Enumeration<Integer> keys = this.mPool.keys();
		while( keys.hasMoreElements() ) {
			keyArr.add(keys.nextElement());
		}
		
		// Keyed by meaning, so the returned choices have distinct meanings and exclude
		// exceptWord's ID. Fewer distinct meanings than count give fewer choices.
		HashSet<String> means = new HashSet<String>();
		for( ArrayList<WSAWord> arr : this.mPool.values() )
			for( WSAWord w : arr )
				if( w.mID != exceptWord.mID ) means.add(w.mMean);
		count = Math.min(count, means.size());
		Hashtable<String, WSAWord> hash = new Hashtable<String, WSAWord>();
		while( hash.size() < count ) {

			ArrayList<WSAWord> arr = this.mPool.get(keyArr.get(ZFWFunc.MAKE_RANDOM_INT(0, keyArr.size() - 1)));
			if( arr.size() > 0 ) {
				WSAWord w = arr.get(ZFWFunc.MAKE_RANDOM_INT(0, arr.size() - 1));
				if( w.mID != exceptWord.mID ) {
					hash.put(w.mMean, w);
				}
			}
		}
		return new ArrayList<WSAWord>(hash.values());
	}
	
	/**
	 * A correct answer adds one and a wrong one resets to 0. The new count picks the bucket the
	 * word rejoins after its wait.
	 */
	public void setExamResult(WSAWord word, boolean correct) {
		if( correct ) {
			word.mKnownCount++;
		}
		else {
			word.mKnownCount = 0;
		}
		this.mData.setExamResult(word, correct);
	}
	
	public void setExamResultFails(WSAWord[] words) {
		for(int i = 0; i < words.length; i++) {
			words[i].mKnownCount = 0;
		}
		this.mData.setExamResultFails(words);
	}
	
	/**
	 * 인터널 클래스. 한번 나온 단어가 다시 나오기 까지의 최소한의 간격을 유지하기 위해 사용한다.
	 *
	 */
	private class WSAWordWait {
		private WSAWord mWord;
		private int mWaitCount;
		public WSAWordWait(WSAWord w) {
			this.mWord = w;
			this.mWaitCount = WAIT_COUNT;
		}
	}
}
