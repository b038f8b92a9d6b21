/*
 * Checks the club fixtures parser against the served club page, a saved page with a broken row,
 * and an address the server answers with 404. The pages are served once for the whole class; the
 * parser fetches the page itself, so no AsyncTask or looper is involved.
 */
package com.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.briladex.StructureFixtures;
import com.util.CNST;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.WebStandIn;

@RunWith(RobolectricTestRunner.class)
public class ParserFixturesTeamTest {

	@BeforeClass
	public static void serveSite() throws Exception {
		WebStandIn.start(new File("stubs/site"));
	}

	@Test
	public void clubPageGivesItsFixturesUnderMonthHeadersWhichAreSkipped() {
		// The URL ActivityClubsFixturesTeam builds for the first club of CNST.
		ArrayList<StructureFixtures> list = new ParserFixturesTeam().parse("http://es.eurosport.yahoo.com/futbol/"
				+ CNST.ALL_CLUBS_HREFS[0] + "/resultados/2011-2012/");

		// Six fixtures come back. The month headers are skipped as rows, but each header's month
		// is set on the fixtures after it, so the first game is in Agosto 2011 and the second in
		// Septiembre 2011.
		assertEquals(6, list.size());
		StructureFixtures first = list.get(0);
		assertEquals("28 ago", first.getDate());
		assertEquals("Zaragoza", first.getHome());
		assertEquals("Real Madrid", first.getAway());
		assertEquals("0 - 6", first.getScore());
		assertEquals("Liga BBVA", first.getGameType());
		assertEquals("Agosto 2011", first.getMonth());
		assertEquals("Septiembre 2011", list.get(1).getMonth());
		assertEquals("Getafe", list.get(1).getAway());
		// A game not played yet has no link and its time as the score.
		assertNull(list.get(4).href);
		assertEquals("20:00", list.get(4).getScore());
	}

	@Test
	public void rowWhoseMatchCellHasNoTeamsIsLeftOut() {
		ArrayList<StructureFixtures> list = new ParserFixturesTeam().parse(
				new File("src/test/resources/pages/fixtures_team.html").toURI().toString());

		assertEquals(1, list.size());
		assertEquals("Sevilla", list.get(0).getHome());
		// The one row kept; its score cell holds only a dash.
		assertEquals("-", list.get(0).getScore());
	}

	@Test
	public void pageThatCannotBeFetchedGivesTheFetchErrorToTheCaller() {
		// No such club page: the stand-in answers 404.
		RuntimeException e = assertThrows(RuntimeException.class, () -> new ParserFixturesTeam()
				.parse("http://es.eurosport.yahoo.com/futbol/nadie/resultados/2011-2012/"));
		// The fetch failure reaches the caller wrapped in an unchecked exception whose cause is
		// the IOException, so callers catch RuntimeException and read the cause.
		assertTrue(e.getCause() instanceof IOException);
	}
}
