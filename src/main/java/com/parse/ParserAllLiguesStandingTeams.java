/*
 * Fetches an HTML page with Jericho and builds one StructureStandingTeams record per matching
 * table row. Each table is walked in turn, and each row is taken only with the nearest table
 * around it, so nested tables give no duplicates. Rows with exactly 14 descendant elements are
 * read cell by cell: position, team name and link, then the values for setPi, setW, setD, setL and
 * setGa, and the points from the bold tag in cell 8.
 */
package com.parse;

import com.briladex.StructureStandingTeams;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.MasonTagTypes;
import net.htmlparser.jericho.MicrosoftTagTypes;
import net.htmlparser.jericho.PHPTagTypes;
import net.htmlparser.jericho.Source;

public class ParserAllLiguesStandingTeams {

	public ArrayList<StructureStandingTeams> parse(String myUrl) {

		// Same global registry setup as in ParserAllLiguesResults, repeated on every call.
		MicrosoftTagTypes.register();
		PHPTagTypes.register();
		PHPTagTypes.PHP_SHORT.deregister();
		MasonTagTypes.register();

		// construct the Source object parsing the html page
		Source source = null;
		// If fetching or parsing fails, the error is passed on to the caller.
		try {
			source = new Source(new URL(myUrl));
			source.fullSequentialParse();
		} catch (MalformedURLException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}

		ArrayList<StructureStandingTeams> tableList = new ArrayList<StructureStandingTeams>();
		// get all the tables
		List<Element> elementList = source.getAllElements("table");

		Iterator<Element> tableIterator = elementList.iterator();
		while (tableIterator.hasNext()) {
			Element element = tableIterator.next();

			// Rows are gathered per table; rows of a nested table are skipped below.
			List<Element> trList = element.getAllElements("tr");
			// getAllElements returns rows at any depth, so rows of nested tables appear here as
			// well.
			Iterator<Element> trListIterator = trList.iterator();

			while (trListIterator.hasNext()) {

				Element elementTR = trListIterator.next();
				// A row of a nested table is taken with its own table only, not again with the
				// tables around it.
				Element rowTable = elementTR.getParentElement();
				while (!rowTable.getName().equals("table")) rowTable = rowTable.getParentElement();
				// The walk up stops at the nearest table ancestor, which always exists because the
				// row was found inside element; without this test a nested table's rows would be
				// added once for each table that encloses it.
				if (!rowTable.equals(element)) continue;

				List<Element> tdList = elementTR.getAllElements("td");
				StructureStandingTeams newRecord = new StructureStandingTeams();
				
				int coToJeZaElement = 0;

				// Counts every descendant element of the row, cells and the tags inside them
				// alike, so 14 matches the whole row shape.
				if (elementTR.getAllElements().size() == 14) {
					Iterator<Element> iteratorTdList = tdList.iterator();
					while (iteratorTdList.hasNext()) {
						Element elementTD = iteratorTdList.next();				


						if (coToJeZaElement == 0) {
							newRecord.setPos(elementTD.getContent().toString());
						}
						if (coToJeZaElement == 1) {
							List<Element> aList = elementTD.getAllElements("a");
							// The first link gives both the shown name, with underscores turned
							// into spaces, and the raw href; a team cell without a link throws
							// IndexOutOfBoundsException.
							Element elementA =  aList.get(0);
							newRecord.setTeam(elementA.getContent().toString().replaceAll("_", " ") );
							newRecord.setHref(elementA.getAttributeValue("href") );
						}
						if (coToJeZaElement == 2) {
							newRecord.setPi(elementTD.getContent().toString());
						}
						if (coToJeZaElement == 3) {
							newRecord.setW(elementTD.getContent().toString());
						}
						if (coToJeZaElement == 4) {
							newRecord.setD(elementTD.getContent().toString());
						}
						if (coToJeZaElement == 5) {
							newRecord.setL(elementTD.getContent().toString());
						}
						if (coToJeZaElement == 6) {
							newRecord.setGa(elementTD.getContent().toString());
						}
						if (coToJeZaElement == 8) {
							// Points come from the first bold element in cell 8, not from the cell
							// text; cell 7 is never read.
							List<Element> aList = elementTD.getAllElements("b");
							Element elementA =  aList.get(0);
							newRecord.setPts(elementA.getContent().toString() );
						}

						coToJeZaElement++;
					}
					tableList.add(newRecord);
				}

			}
		}

		return tableList;
	}
}
