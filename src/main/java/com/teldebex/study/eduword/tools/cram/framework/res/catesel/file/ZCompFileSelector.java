package com.teldebex.study.eduword.tools.cram.framework.res.catesel.file;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldebex.study.eduword.tools.cram.framework.ZFWScene;
import com.teldebex.study.eduword.tools.cram.framework.libs.SoundFXManager;
import com.teldebex.study.eduword.tools.cram.framework.res.catesel.CateData;
import com.teldebex.study.eduword.tools.cram.framework.res.catesel.ZCompCateSelector;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

/**
 * File-system category selector that reopens at the directory saved in shared preferences by
 * recycle().
 */
public class ZCompFileSelector extends ZCompCateSelector {
	
	/* __CONSTANTS__ ================================================================*/
	// [+] 상수
    private static final String PREF_NAME = "fileSelector";
    private static final String PREF_KEY_LAST_OPENED_DIR = "lastOpenedDirPath";
	// [-] 상수
	
	
	/* __FIELDS__ ================================================================*/
	// [+] 멤버 필드
	private Context mContext;
	// [-] 멤버 필드
	
	
	/* __CONSTRUCTORS__ ================================================================*/
	// [+] 생성자
	public ZCompFileSelector(ZFWScene scene, SoundFXManager sfxMgr, CateSelectorAction closeAction, FileFilter fileFilter, int scrWidth, int scrHeight) {
		super(scene, sfxMgr);

		mContext = scene.getContext();
		
		// This is the saved path, or the storage root when nothing is saved or the saved path no
		// longer exists, or the file system's root when no storage is mounted either.
		final File lastDir = GET_LAST_OPENED_DIR(scene.getContext());
		final File baseDir = lastDir != null ? lastDir : new File("/");
		
		// 기본 Directory까지의 상위 Directory들을 모은다.
		File parentsDir = new File(baseDir.getPath());
		final File rootDir = EDUWORDsFileFunc.GET_DEFAULT_BASE_DIR();
		ArrayList<CateData> parentsCates = new ArrayList<CateData>();
		// Climbs from baseDir up to the storage root, inserting each parent at index 0 so the list
		// runs from root to nearest parent. With baseDir /sd/a/b and root /sd, the result is [/sd,
		// /sd/a]. A baseDir that does not lie under rootDir climbs to the file system's root.
		while (!parentsDir.equals(rootDir) && parentsDir.getParentFile() != null) {
			parentsDir = parentsDir.getParentFile();
			parentsCates.add(0, new CateDataFile(parentsDir, fileFilter));
		}
		
		super.init(parentsCates, new CateDataFile(baseDir, fileFilter), closeAction, scrWidth, scrHeight);
	}
	// [-] 생성자

	
	/* __PUBLIC (OVERRIDES)__ ================================================================*/
	// [+] 공개 (오버라이드)
    @Override
    public void recycle() {
    	// 마지막! 화면이 닫히기 바로 직전에...
    	// 저장하자~
        CateData curCate = mParent.getCurrentCate();
        // Only file-backed categories are saved. The stored path is whatever File the current
        // category wraps.
        if (curCate instanceof CateDataFile) {
        	CateDataFile fileCate = (CateDataFile)curCate;
        	// 마지막 상태 저장 (File의 위치)
        	ZCompFileSelector.SAVE_LAST_OPENED_DIR(mContext, fileCate.getFile());
        }

    	super.recycle();
    }
    
	// [-] 공개 (오버라이드)
	
	
    /* __STATICS__ ================================================================*/
	// [+] 정적 메소드
    public static void SAVE_LAST_OPENED_DIR(Context context, File file) {
    	// 새로운 파일/디렉토리가 지정되었을 때
    	// Shared Preferences를 통해 저장한다.
        // We need an Editor object to make preference changes.
    	if (file == null) {
    		return;
    	}
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences settings = context.getSharedPreferences(PREF_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        // commit() writes synchronously and returns a success flag, which is not checked here.
        editor.putString(PREF_KEY_LAST_OPENED_DIR, file.getPath());

        // Commit the edits!
        editor.commit();
    }
    
    public static File GET_LAST_OPENED_DIR(Context context) {
    	// 마지막으로 remember된 결과물을 반환한다.
    	
    	// 마지막으로 저장된 값이 있는 경우
    	// 새로 그 값을 불러온다.
        SharedPreferences settings = context.getSharedPreferences(PREF_NAME, 0);
        String prefLastPath = settings.getString(PREF_KEY_LAST_OPENED_DIR, null);
        File baseDir;
        if (prefLastPath == null) {
        	// 아무것도 없으면 기본 External Storage (SD card)를 보여준다.
        	baseDir = EDUWORDsFileFunc.GET_DEFAULT_BASE_DIR();
        } else {
        	// 저장된 값이 있는 경우 그 곳을 보여준다.
        	baseDir = new File(prefLastPath);
        	// The fallback can itself be null when external storage is not mounted.
        	if (!baseDir.exists()) {
        		// 하지만 실제로 존재하지 않는 경우는 역시 기본 External Storage (SD card)를 보여준다.
                baseDir = EDUWORDsFileFunc.GET_DEFAULT_BASE_DIR();
        	}
        }
        return baseDir;
    }
	// [-] 정적 메소드

}
