/*
 * Checks the word table helper on the Robolectric application context. A fresh helper holds the
 * default raw list, and changeVoca replaces the table from a raw resource or a string. Text
 * imports skip blank lines and lines without a comma, and exam results raise or reset each word's
 * known count.
 */
package com.teldebex.study.eduword.tools.cram.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.teldebex.study.eduword.tools.cram.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WSWordDataDefaultTest {

	private final Context mContext = RuntimeEnvironment.getApplication();

	private List<String> rawLines(int res) throws Exception {
		BufferedReader in = new BufferedReader(new InputStreamReader(mContext.getResources().openRawResource(res), "UTF-8"));
		List<String> lines = new ArrayList<String>();
		for (String line; (line = in.readLine()) != null; )
			lines.add(line);
		return lines;
	}

	/**
	 * Each raw line must equal "word,meaning" of the row at the same position with a known count
	 * of 0, so the import keeps file order and drops no line of these resources.
	 */
	private void assertHolds(WSWordDataDefault data, int res) throws Exception {
		List<String> lines = rawLines(res);
		ArrayList<WSAWord> words = data.getAllWords();
		assertEquals(lines.size(), words.size());
		for (int i = 0; i < lines.size(); i++) {
			assertEquals(lines.get(i), words.get(i).mWord + "," + words.get(i).mMean);
			assertEquals(0, words.get(i).mKnownCount);
		}
	}

	@Test
	public void freshInstallFillsDefaultListAndChangeVocaReplacesIt() throws Exception {
		WSWordDataDefault data = new WSWordDataDefault(mContext);
		assertHolds(data, R.raw.default_voca);

		data.changeVoca(R.raw.voca_toeic_low);
		assertHolds(data, R.raw.voca_toeic_low);
		// After a replace, the row ids start again at 1.
		assertEquals(1, data.getAllWords().get(0).mID);
	}

	private List<String> words(WSWordDataDefault data) {
		List<String> words = new ArrayList<String>();
		for (WSAWord w : data.getAllWords())
			words.add(w.mWord + "," + w.mMean);
		return words;
	}

	@Test
	public void blankAndCommalessLinesAreSkipped() throws Exception {
		WSWordDataDefault data = new WSWordDataDefault(mContext);
		// The blank line and "no comma" are dropped, leaving two rows in order.
		data.changeVoca("ant,개미\n\nno comma\nbee,벌");
		assertEquals(Arrays.asList("ant,개미", "bee,벌"), words(data));

		SQLiteDatabase db = data.getWritableDatabase();
		// The table is emptied first, then the importer loads the stream itself when it is
		// constructed; the trailing newline adds no row.
		db.delete(WSWordDataDefault.TABLE_NAME, null, null);
		new VocaImporterDefault(mContext, db, new ByteArrayInputStream("cow,소\n\nno comma\ndog,개\n".getBytes("UTF-8")));
		assertEquals(Arrays.asList("cow,소", "dog,개"), words(data));
	}

	@Test
	public void examResultsCountUpAndReset() {
		WSWordDataDefault data = new WSWordDataDefault(mContext);
		ArrayList<WSAWord> words = data.getAllWords();
		WSAWord a = words.get(0), b = words.get(1), c = words.get(2);

		data.setExamResult(a, true);
		// Two successes leave a at 2; b and c are at 1 each.
		data.setExamResult(a, true);
		data.setExamResult(b, true);
		data.setExamResult(c, true);
		assertEquals(2, data.getAllWords().get(0).mKnownCount);

		// One failure resets the count to 0 rather than taking one off.
		data.setExamResult(a, false);
		assertEquals(0, data.getAllWords().get(0).mKnownCount);

		// Only the listed word b drops to 0; c keeps its count of 1.
		data.setExamResultFails(new WSAWord[] { b });
		words = data.getAllWords();
		assertEquals(0, words.get(1).mKnownCount);
		assertEquals(1, words.get(2).mKnownCount);
	}
}
