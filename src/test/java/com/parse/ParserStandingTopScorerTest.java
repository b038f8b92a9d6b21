/*
 * Checks that the top-scorer parser drops only each table's own header row, reads scorers both
 * inside a layout table and in a second table, and still keeps a scorer whose team cell has no
 * link.
 */
package com.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.briladex.StructureStandingTopScorers;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParserStandingTopScorerTest {

	@Test
	public void eachTableLosesOnlyItsOwnHeaderAndATeamWithoutLinkKeepsTheScorer() {
		// An empty table, the scorers inside a layout table, then a second scorers table.
		ArrayList<StructureStandingTopScorers> list = new ParserStandingTopScorer().parse(
				new File("src/test/resources/pages/topscorers.html").toURI().toString());

		// Three scorers means the empty table adds none and no data row is mistaken for a second
		// header.
		assertEquals(3, list.size());
		assertEquals("Cristiano Ronaldo", list.get(0).getName());
		assertEquals("Real Madrid", list.get(0).getTeam());
		assertEquals("Lionel Messi", list.get(1).getName());
		assertEquals("11", list.get(1).getGoals());
		// Messi's team cell has no link, so the team stays null while his name and goals are still
		// read.
		assertNull(list.get(1).getTeam());
		assertEquals("Sergio García", list.get(2).getName());
		assertEquals("Espanyol", list.get(2).getTeam());
	}
}
