/*
 * Fills the voca table from an in-memory string of "word,meaning" lines, one row per line. Each
 * row starts with a test time and count of 0. All inserts run in one transaction, and the given
 * database is closed at the end.
 */
package com.teldebex.study.eduword.tools.cram.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class VocaImporterEDUWORDs
{
	public static final String EDUWORDsURI = "content://com.teldebex.study.eduword/data";

	public static final String WORDS_COND_ALL		= "all";
	public static final String WORDS_COND_KNOW		= "know";
	public static final String WORDS_COND_UNKNOW	= "unknow";

	private String mCond = WORDS_COND_ALL;

	public VocaImporterEDUWORDs(Context context, SQLiteDatabase db, String vocaSrc)
	{
		init(context, db, vocaSrc);
	}

	private void init(Context context, SQLiteDatabase db, String vocaSrc) {
		// Only "\n" splits lines. Anything else left at the end of a line stays in the meaning.
		String[] lines = vocaSrc.split("\n");
		ContentValues vals = new ContentValues();

		db.beginTransaction();

		for(int i=0; i<lines.length; i++) {
			// Fields after the second comma are dropped. A blank line or a line without a comma
			// is skipped.
			String[] spls	= lines[i].split(","); 
			if (spls.length < 2) continue;
			String   spell	= spls[0];
			String   mean	= spls[1];

			vals.put(WSWordDataDefault.F_WORD, spell);
			vals.put(WSWordDataDefault.F_MEAN, mean);
			vals.put(WSWordDataDefault.F_LAST_TEST_TIME, 0);
			vals.put(WSWordDataDefault.F_TEST_O_COUNT  , 0);
			db.insert(WSWordDataDefault.TABLE_NAME, null, vals);
		}
		
		db.setTransactionSuccessful();
		db.endTransaction();
		// The caller's database handle is closed here.
		db.close();
	}

}
