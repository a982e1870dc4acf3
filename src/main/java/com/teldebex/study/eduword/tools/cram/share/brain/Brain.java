package com.teldebex.study.eduword.tools.cram.share.brain;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Holds one user's knowledge of words. Entries are keyed by "word|mean" and keep a test value and
 * the last test time.
 */
public class Brain {
	private String mUserID;
	private Hashtable<String, EDPBrainAWord> mHash;
	
	public Brain(String userID, String brainSource) {
		if(brainSource == null)brainSource = ""; 
		if(userID == null)	userID = ""; 
		mUserID = userID;
		
		mHash = new Hashtable<String, EDPBrainAWord>();
		// Each line reads "key:studyCount:testValue:0:lastTime", the layout toCacheData writes.
		// Blank lines and lines with an empty key are skipped, and a later duplicate key replaces
		// the earlier one.
		String[] lines = brainSource.split("\n");
		for(int inx=0; inx < lines.length; ++inx){
			String line = lines[inx].trim();
			if(line.length() <= 0){
				continue;
			}
			// The key ends at the colon that four value fields follow, so a key may hold colons.
			String[] spls = line.split(":(?=[^:]*:[^:]*:[^:]*:[^:]*$)", 2);
			if(spls.length > 1){
				String wordKey = spls[0].trim();
				if(wordKey.length() > 0){
					EDPBrainAWord aWord = new EDPBrainAWord(spls[1].trim());
					mHash.put(wordKey, aWord);	
				}				
			}			
		}
	}
	
	/**
	 * Creates and stores a zeroed entry on first access, so callers always get a non-null word.
	 */
	protected EDPBrainAWord getABrainWord(String word, String mean){
		String key = word + "|" + mean;
		if(mHash.containsKey(key) == false){
			EDPBrainAWord bw = new EDPBrainAWord();
			mHash.put(key, bw);
		}
		return mHash.get(key);
	}
	
	/**단어의 지식 단계를 강제 설정한다.
	 * 
	 * @param word
	 * @param mean
	 * @param knownCount
	 */
	public void inputDirect(String word, String mean, int knownCount){
		EDPBrainAWord bw = getABrainWord(word, mean);
		
		bw.mTotalTestValue = knownCount;
		bw.mLastTestTime = System.currentTimeMillis();
	}
	
	/**성공 적용
	 * 
	 * @param word
	 * @param mean
	 */
	public void examSuccess(String word, String mean){
		EDPBrainAWord bw = getABrainWord(word, mean);
		
		bw.mTotalTestValue += 1;
		bw.mLastTestTime = System.currentTimeMillis(); 		
	}
	
	/**실패적용
	 * 
	 * @param word
	 * @param mean
	 */
	public void examFail(String word, String mean){
		EDPBrainAWord bw = getABrainWord(word, mean);
		
		// One failure resets the value to 0 and discards all earlier successes.
		bw.mTotalTestValue = 0;
		bw.mLastTestTime = System.currentTimeMillis(); 
	}
	
	/**알고있는 정도 정보를 리턴한다.
	 * 
	 * @param word
	 * @param mean
	 * @return 지식의 깊이(0은 미학습, 0보다 크면 학습)
	 */
	public int getKnownCount(String word, String mean){
		// Unlike getABrainWord, this adds no entry for an unknown pair.
		String key = word + "|" + mean;
		EDPBrainAWord ebw = mHash.get(key);		
		return  ebw==null ? 0 : ebw.mTotalTestValue;
	}
	
	/** 현재 유저 ID를 리턴한다.
	 * 
	 * @return 유저 ID
	 */
	public String getUserID(){
		return mUserID;
	}
	
	public String toCacheData(){
		StringBuilder sb = new StringBuilder();
		
		// Hashtable enumeration order is unspecified, so line order can differ between calls.
		Enumeration<String> keys = mHash.keys();
		while(keys.hasMoreElements()){
			String wKey = keys.nextElement();			
			EDPBrainAWord value = mHash.get(wKey);
			
			sb.append( wKey +":"+value.toCacheString()+"\n" );
		}
		
		return sb.toString();
	}
	
	
	public void insertBrainLog(String brainLog){
		// 한 줄 형식: knownCount:word:mean
		String[] lines = brainLog.split("\n");
		for(int inx=0; inx < lines.length; ++inx){
			String line = lines[inx].trim();
			if(line.length() <= 0){
				continue;
			}
			
			// The limit of 3 keeps any further colons inside the meaning. A non-numeric count is
			// stored as 0.
			String[] spls = line.split(":", 3);
			
			if(spls.length >= 3){
				int knownCount = 0;
				try{
					knownCount = Integer.parseInt(spls[0]);
				}catch(NumberFormatException e){}
				
				inputDirect(spls[1], spls[2], knownCount);
			}
		}
	}
}
