/*
 * Holds one node of a fixed vocabulary tree: a name, an optional raw resource id for a word list,
 * and an optional child array that listSubs returns as is.
 */
package com.teldebex.study.eduword.tools.cram.framework.res.catesel.vocas;

import com.teldebex.study.eduword.tools.cram.framework.res.catesel.CateData;

public class CateDataVoca extends CateData {
	
	/* __FIELDS__ ================================================================*/
	// [+] 멤버 필드
	private String mName;
	private Integer mRawResID;
	private CateDataVoca[] mSubs;
	// [-] 멤버 필드
	
	
	/* __CONSTRUCTORS__ ================================================================*/
	// [+] 생성자
	public CateDataVoca(String name, Integer rawResID) {
    	this(name, rawResID, null);
    }
    public CateDataVoca(String name, Integer rawResID, CateDataVoca[] subs) {
        mName = name;
        mRawResID = rawResID;
        mSubs = subs;
    }
	// [-] 생성자
    
    
    /* __PUBLIC (OVERRIDES)__ ================================================================*/
	// [+] 공개 (오버라이드)
    @Override
    public boolean canGoInto() {
        // An empty child array still counts as having subs in hasSub, but it cannot be entered
        // here.
        return mSubs != null && mSubs.length > 0;
    }
    
    @Override
    public String getCateName() {
        return mName;
    }
    
    
    /**
     * Call this only on leaves: groups carry a null id, which throws NullPointerException when
     * unboxed to int.
     */
    public int getRawResourceId() {
    	return mRawResID;
    }
    
    @Override
    public boolean hasSub() {
        // 비어있더라도 sub는 있다 (하위가 없는 것과는 다르다)
        return mSubs != null;
    }
    
    @Override
    public CateData[] listSubs() {
        return mSubs;
    }
    
    @Override
    public boolean equals(Object subData) {
    	// Nodes match by name alone, so two nodes with the same name are equal whatever their id
    	// or children.
    	return mName.equals(((CateDataVoca)subData).mName);
    }
	// [-] 공개 (오버라이드)
    
	
}
