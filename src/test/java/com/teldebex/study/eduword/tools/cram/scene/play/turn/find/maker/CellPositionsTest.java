/*
 * Checks that CellPositions at medium difficulty, given the sizes 40, 60, 300 and 250 (a word
 * image taller than it is wide), still lays out cells and a wrong cell of positive width.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.turn.find.maker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.teldebex.study.eduword.tools.cram.WSPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CellPositionsTest {

	@Test
	public void aWordImageTallerThanWideStillGetsCells() {
		CellPositions positions = new CellPositions(WSPref.DIFFICULTY_MEDIUM, 40, 60, 300, 250);
		assertFalse(positions.mCells.isEmpty());
		assertTrue(positions.mWrongCellRect.width() > 0);
	}
}
