/*
 * Fetches an HTML page with the Jericho parser and turns matching table rows into
 * StructureFixtures records of date, home team, away team and score. Every tr in the document is
 * scanned, whichever table holds it, and only rows with exactly 12 descendant elements are kept.
 * The td cells 1 to 4 of each kept row supply the fields.
 */
package com.parse;

import com.briladex.StructureFixtures;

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

public class ParserAllLiguesResults {

	public ArrayList<StructureFixtures> parse(String myUrl) {

		// Adjusts Jericho's global tag type registry before parsing; the short PHP form is removed
		// again right after the PHP types are registered.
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

		ArrayList<StructureFixtures> tableList = new ArrayList<StructureFixtures>();
		// get all the tables
		source.getAllElements("table");
		List<Element> trList = source.getAllElements("tr");

		Iterator<Element> trListIterator = trList.iterator();
		while (trListIterator.hasNext()) {

			Element elementTR = trListIterator.next();

			List<Element> tdList = elementTR.getAllElements("td");
			StructureFixtures newRecord = new StructureFixtures();
			
			int coToJeZaElement = 0;

			// getAllElements counts every descendant element, not just td cells, so 12 matches the
			// whole row shape, the tags inside the cells included.
			if (elementTR.getAllElements().size() == 12) {
				Iterator<Element> iteratorTdList = tdList.iterator();
				while (iteratorTdList.hasNext()) {
					Element elementTD = iteratorTdList.next();				


					// Cell 0 is skipped; the fields come from cells 1 to 4.
					if (coToJeZaElement == 1) {
						newRecord.setDate(elementTD.getContent().toString());
					}
					if (coToJeZaElement == 2) {
						List<Element> aList = elementTD.getAllElements("a");
						// Takes the first link in the cell; a cell without one throws
						// IndexOutOfBoundsException.
						Element elementA =  aList.get(0);
						// Bold tags are stripped and underscores become spaces, so
						// <b>Real_Madrid</b> yields Real Madrid.
						newRecord.setHome(elementA.getContent().toString().replaceAll("<b>", "").replaceAll("</b>", "").replaceAll("_", " ") );
					}
					if (coToJeZaElement == 3) {
						List<Element> aList = elementTD.getAllElements("a");
						Element elementA =  aList.get(0);
						newRecord.setAway(elementA.getContent().toString().replaceAll("<b>", "").replaceAll("</b>", "").replaceAll("_", " ") );
					}
					if (coToJeZaElement == 4) {
						newRecord.setScore(elementTD.getContent().toString());
					}

					coToJeZaElement++;
				}
				tableList.add(newRecord);
			}

		}

		return tableList;
	}
}
