/*
 * Opens the category selector on the built-in vocabulary tree from VocaPool.
 */
package com.teldebex.study.eduword.tools.cram.framework.res.catesel.vocas;

import android.content.Context;

import com.teldebex.study.eduword.tools.cram.framework.ZFWScene;
import com.teldebex.study.eduword.tools.cram.framework.libs.SoundFXManager;
import com.teldebex.study.eduword.tools.cram.framework.res.catesel.CateData;
import com.teldebex.study.eduword.tools.cram.framework.res.catesel.ZCompCateSelector;

import java.util.ArrayList;

public class ZCompVocaSelector extends ZCompCateSelector {

	/* __FIELDS__ ================================================================*/
	// [+] 멤버 필드
	private Context mContext;
	// [-] 멤버 필드
		
	/* __CONSTRUCTORS__ ================================================================*/
	// [+] 생성자
	public ZCompVocaSelector(ZFWScene scene, SoundFXManager sfxMgr, CateSelectorAction closeAction, int scrWidth, int scrHeight) {
		super(scene, sfxMgr);

		mContext = scene.getContext();
		
		// The parent list is empty because ROOT is the top of the tree. Unlike ZCompFileSelector,
		// no last-opened position is restored, so browsing always starts at ROOT.
		super.init(new ArrayList<CateData>(), VocaPool.ROOT, closeAction, scrWidth, scrHeight);
	}
	
	// [-] 생성자

}
