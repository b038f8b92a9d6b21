/*
 * Checks that the squad parser takes players from every table of a saved page, including one
 * nested in a layout table, keeps each once, and stores its group heading as the function.
 */
package com.parse;

import static org.junit.Assert.assertEquals;

import com.briladex.StructureSquad;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParserSquadTest {

	@Test
	public void playersOfEveryTableAreKeptOnce() {
		// An empty table, a squad table inside a layout table, then a second squad table.
		ArrayList<StructureSquad> list = new ParserSquad().parse(
				new File("src/test/resources/pages/squad.html").toURI().toString());

		// Two players: the empty table adds none, and the nested table is not counted twice.
		assertEquals(2, list.size());
		assertEquals("Kiko Casilla", list.get(0).getName());
		assertEquals("Porteros", list.get(0).function);
		assertEquals("Álvaro Vázquez", list.get(1).getName());
		assertEquals("Cedidos", list.get(1).function);
	}
}
