/*
 * Parses a saved league page from a file URI and checks that a standings table nested inside a
 * layout table gives each team once, in order, with its points.
 */
package com.parse;

import static org.junit.Assert.assertEquals;

import com.briladex.StructureStandingTeams;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParserAllLiguesStandingTeamsTest {

	@Test
	public void tableInsideALayoutTableGivesEachTeamOnce() {
		ArrayList<StructureStandingTeams> list = new ParserAllLiguesStandingTeams().parse(
				new File("src/test/resources/pages/league_standing.html").toURI().toString());

		assertEquals(2, list.size());
		assertEquals("Real Madrid", list.get(0).getTeam());
		assertEquals("13", list.get(0).getPts());
		assertEquals("Espanyol", list.get(1).getTeam());
	}
}
