/*
 * Fills the voca table from a UTF-8 text stream of "word,meaning" lines. The constructor does all
 * the work. Each line becomes one row, with its last test time and correct count both set to 0.
 * All inserts run in a single transaction. The database and the reader are closed when the load
 * succeeds.
 */
package com.teldebex.study.eduword.tools.cram.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class VocaImporterDefault
{

	public VocaImporterDefault(Context context, SQLiteDatabase db, InputStream stream)
	{
		insertWords(context, db, stream);
	}
	
	private void insertWords(Context context, SQLiteDatabase db, InputStream stream)
	{
		// One ContentValues object is reused for every row. Each put overwrites the same four keys
		// before each insert.
		ContentValues vals = new ContentValues();

		try
		{
			BufferedReader in = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
			String line;
			// Wrapping the whole file in one transaction makes all the rows commit together.
			db.beginTransaction();
			
			while ((line = in.readLine()) != null)
			{
				// Only the first two comma fields are used, so a meaning that contains a comma is
				// cut at it. A blank line or a line without a comma is skipped.
				String[] spls	= line.split(","); 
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
			// This closes the database handle given by the caller, so the caller must not use it
			// afterwards.
			db.close();
			in.close();
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
