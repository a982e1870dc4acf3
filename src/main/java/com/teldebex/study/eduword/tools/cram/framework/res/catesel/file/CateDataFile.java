/*
 * Wraps a file or directory as a category node for the selector. A readable entry can be entered,
 * and a directory reports children. listSubs builds child nodes that reuse this node's filter,
 * listing directories first and then files, each group sorted by File's path order, with names
 * starting with a dot left out.
 */
package com.teldebex.study.eduword.tools.cram.framework.res.catesel.file;

import com.teldebex.study.eduword.tools.cram.framework.res.catesel.CateData;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;

public class CateDataFile extends CateData {
	
	/* __FIELDS__ ================================================================*/
	// [+] 멤버 필드
	private File mFile;
	private FileFilter mFileFilter;
	// [-] 멤버 필드
	
	
	/* __CONSTRUCTORS__ ================================================================*/
	// [+] 생성자
    public CateDataFile(File file, FileFilter fileFilter) {
        super();
        mFile = file;
        // A null filter becomes one that accepts every entry, so listFiles below always gets a
        // filter and each child inherits it.
        if (fileFilter == null) {
        	mFileFilter = new FileFilter() {
				@Override
				public boolean accept(File pathname) {
					return true;
				}
			};
        } else {
        	mFileFilter = fileFilter;
        }
    }
    
	// [-] 생성자
    
    
    /* __PUBLIC (ACTIONS)__ ================================================================*/
	// [+] 공개 (동작)
    public File getFile() {
    	return mFile;
    }
    
	// [-] 공개 (동작)
    
    
    /* __PUBLIC (OVERRIDES)__ ================================================================*/
	// [+] 공개 (오버라이드)
	@Override
	public boolean canGoInto() {
		return mFile.canRead();
	}

	@Override
	public String getCateName() {
		return mFile.getName();
	}

	@Override
	public boolean hasSub() {
		return mFile.isDirectory();
	}

	@Override
	public CateData[] listSubs() {
		// Directory와 File들을 모아야 한다.
		ArrayList<File> dirs = new ArrayList<File>();
		ArrayList<File> files = new ArrayList<File>();
		File[] entries = mFile.listFiles(mFileFilter);
		for (int i=0; i<entries.length; ++i) {
			final File entry = entries[i];
			// 숨김 파일은 표시하지 않는다.
			if (entry.getName().startsWith(".")) {
				// Dot-prefixed names are skipped even when the filter accepts them.
				continue;
			}
			if (entry.isDirectory()) {
				dirs.add(entry);
			} else {
				files.add(entry);
			}
		}
		// 알파벳순으로 정렬
		Collections.sort(dirs);
		// Siblings share a parent path, so File's path comparison orders them by name; on Unix it
		// is case-sensitive, so "B" sorts before "a".
		Collections.sort(files);
		// List를 배열로 담는다 (Directory 먼저, 그 다음 File).
		final CateDataFile[] subs = new CateDataFile[dirs.size()+files.size()];
		// With 2 directories and 3 files, directories fill indexes 0-1 and files fill 2-4, offset
		// by dirN.
		int dirN = dirs.size();
		for (int i=0; i<dirs.size(); ++i) {
			subs[i] = new CateDataFile(dirs.get(i), mFileFilter);
		}
		for (int i=0; i<files.size(); ++i) {
			subs[dirN+i] = new CateDataFile(files.get(i), mFileFilter);
		}
		return subs;
	}
	
	@Override
	public boolean equals(Object subData) {
		// Equality rests only on the wrapped File paths; the argument must be a CateDataFile
		// because it is cast.
		return mFile.equals(((CateDataFile)subData).mFile);
	}
	// [-] 공개 (오버라이드)
    

}
