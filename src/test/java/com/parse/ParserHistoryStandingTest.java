/*
 * Runs the history-standing parser over saved season pages under Robolectric and checks both the
 * rows it returns and the SQL INSERT text it logs. The first test expects one logged statement per
 * returned row. The second expects a row whose goals cannot be split to stay in the returned list
 * but to be left out of the log.
 */
package com.parse;

import static org.junit.Assert.assertEquals;

import com.briladex.StructureStandingTeams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ParserHistoryStandingTest {

	@Test
	public void pastSeasonTableGivesRowsAndLogsOneInsertPerTeam() {
		// A past season's page, read from the test folder (the first table is the season switch).
		String url = new File("src/test/site/de.eurosport.yahoo.com/fussball/primera-division/2010-2011/tabelle/index.html")
				.toURI().toString();
		// The season argument "2010" becomes the first value of every expected INSERT.
		ArrayList<StructureStandingTeams> rows = new ParserHistoryStanding().parse(url, "2010");

		assertEquals(3, rows.size());
		// Index 2 is the third row, yet its position is 8: rows keep the page's order and
		// positions need not run on.
		StructureStandingTeams espanol = rows.get(2);
		assertEquals("8", espanol.getPos());
		assertEquals("Espanol", espanol.getTeam());
		assertEquals("46", espanol.getGf());
		assertEquals("55", espanol.getGa());
		assertEquals("49", espanol.getPts());

		// Collects each logged message text in the order the parser wrote it.
		List<String> logged = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("")) {
			logged.add(item.msg);
		}
		// Values run year, team, position, played, quoted points, won, drawn, lost, goals for,
		// goals against, difference. For example, Barcelona: 30*3+6 = 96 points and 95-21 = 74;
		// Espanol: 46-55 = -9.
		assertEquals(List.of(
				"<statement>INSERT INTO history_standing VALUES (2010,'Barcelona',1,38,'96',30,6,2,95,21,74)</statement>",
				"<statement>INSERT INTO history_standing VALUES (2010,'Real Madrid',2,38,'92',29,5,4,102,33,69)</statement>",
				"<statement>INSERT INTO history_standing VALUES (2010,'Espanol',8,38,'49',15,4,19,46,55,-9)</statement>"),
				logged);
	}

	@Test
	public void rowWithoutGoalsForIsNotLoggedAndTheParseGoesOn() {
		// After Barcelona: a heading row without td cells, and a goals cell without a colon.
		ArrayList<StructureStandingTeams> rows = new ParserHistoryStanding().parse(
				new File("src/test/resources/pages/history_standing.html").toURI().toString(), "2010");

		StructureStandingTeams last = rows.get(rows.size() - 1);
		assertEquals("Almería", last.getTeam());
		// Goals against keeps the whole uncolonised text "36-70", which is why this row gets no
		// INSERT.
		assertEquals("36-70", last.getGa());
		List<String> logged = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("")) {
			logged.add(item.msg);
		}
		// Only Barcelona is logged, though the parse still reaches Almería.
		assertEquals(List.of(
				"<statement>INSERT INTO history_standing VALUES (2010,'Barcelona',1,38,'96',30,6,2,95,21,74)</statement>"),
				logged);
	}
}
