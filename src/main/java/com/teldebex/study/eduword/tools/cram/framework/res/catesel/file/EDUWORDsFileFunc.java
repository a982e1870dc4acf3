/*
 * Returns the external storage root while it is mounted and null otherwise, so callers must handle
 * null.
 */
package com.teldebex.study.eduword.tools.cram.framework.res.catesel.file;

import android.os.Environment;

import java.io.File;

public class EDUWORDsFileFunc {
	
	public static File GET_DEFAULT_BASE_DIR() {
		final File baseDir;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
			baseDir = new File(sdCardPath);
		} else {
			baseDir = null;
		}
		return baseDir;
	}

}
