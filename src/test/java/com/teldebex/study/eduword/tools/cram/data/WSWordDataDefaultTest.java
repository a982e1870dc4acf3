package com.teldebex.study.eduword.tools.cram.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.teldebex.study.eduword.tools.cram.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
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
		assertEquals(1, data.getAllWords().get(0).mID);
	}

	@Test
	public void examResultsCountUpAndReset() {
		WSWordDataDefault data = new WSWordDataDefault(mContext);
		ArrayList<WSAWord> words = data.getAllWords();
		WSAWord a = words.get(0), b = words.get(1), c = words.get(2);

		data.setExamResult(a, true);
		data.setExamResult(a, true);
		data.setExamResult(b, true);
		data.setExamResult(c, true);
		assertEquals(2, data.getAllWords().get(0).mKnownCount);

		data.setExamResult(a, false);
		assertEquals(0, data.getAllWords().get(0).mKnownCount);

		data.setExamResultFails(new WSAWord[] { b });
		words = data.getAllWords();
		assertEquals(0, words.get(1).mKnownCount);
		assertEquals(1, words.get(2).mKnownCount);
	}
}
