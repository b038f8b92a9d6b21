/*
 * Parses a saved fixtures page from a file URI and checks that only real fixtures come back, with
 * date, teams, score, month and link read from their rows.
 */
package com.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.briladex.StructureFixtures;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParserFixturesAllTest {

	@Test
	public void rowsThatAreNoFixtureAreLeftOutAndAGameNotPlayedYetHasNoLink() {
		// A note row without abbr and a row without teams sit between the fixtures.
		ArrayList<StructureFixtures> list = new ParserFixturesAll().parse(
				new File("src/test/resources/pages/fixtures_all.html").toURI().toString());

		assertEquals(2, list.size());
		assertEquals("Espanyol", list.get(0).getHome());
		assertEquals("http://es.eurosport.yahoo.com/futbol/partido/20/", list.get(0).href);
		StructureFixtures next = list.get(1);
		assertEquals("28/01", next.getDate());
		assertEquals("Sevilla", next.getHome());
		assertEquals("Espanyol", next.getAway());
		assertEquals("20:00", next.getScore());
		assertEquals("Jornada 20 - Enero 2012", next.getMonth());
		// A game not yet played has its kick-off time as the score and a null href, unlike the
		// played game above.
		assertNull(next.href);
	}
}
