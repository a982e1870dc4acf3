/*
 * Checks that a never-show choice made through one HelpTipPref is stored, so a second instance on
 * the same application reads it back for the find tip while the exam and test tips stay off.
 */
package com.teldebex.study.eduword.tools.cram.framework.helptip;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpTipPrefTest {

	@Test
	public void neverShowIsKeptForANewInstance() {
		HelpTipPref pref = new HelpTipPref(RuntimeEnvironment.getApplication());
		assertFalse(pref.neverShowFind());
		// The key passed here is the one that neverShowFind reads, so only that flag turns on.
		pref.neverShow("neverShow_find");

		HelpTipPref again = new HelpTipPref(RuntimeEnvironment.getApplication());
		assertTrue(again.neverShowFind());
		assertFalse(again.neverShowExam());
		assertFalse(again.neverShowTest());
	}
}
