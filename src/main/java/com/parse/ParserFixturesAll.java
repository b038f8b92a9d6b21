package com.parse;

import android.text.Html;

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

/**
 * Reads every "fixtures-results" table into a flat list of fixtures, each tagged with the month
 * header above it.
 */
public class ParserFixturesAll {

	public ArrayList<StructureFixtures> parse(String url){
		MicrosoftTagTypes.register();
		PHPTagTypes.register();
		PHPTagTypes.PHP_SHORT.deregister(); // don't treat <? ... ?> as PHP short tags
		MasonTagTypes.register();

		Source source = null;
		try {
			 // A failed fetch is passed on to the caller.
			 source = new Source(new URL(url));
			source.fullSequentialParse();
		} catch (MalformedURLException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}

		ArrayList<StructureFixtures> tableList = new ArrayList<StructureFixtures>();
		List<Element> table = source.getAllElements("table");
		// 1 = aktualny riadok je hlavicka mesiaca alebo nie je zapas, nepridava sa
		int removeCounter=0;

		// zistujem či sa nejaká tabuľka nachádza v html story
		Iterator<Element> tableIterator = table.iterator();
		while(tableIterator.hasNext()){
			Element element = tableIterator.next();

			// Resets for each table, so fixtures placed before the first header get an empty
			// month.
			String actualMonth="";

			if(element.getAttributeValue("class") != null){
				// tabulka so zapasmi
				if(element.getAttributeValue("class").equals("fixtures-results")){

					List<Element> trList = element.getAllElements("tr");

					Iterator<Element> trListIterator = trList.iterator();
					while(trListIterator.hasNext()){
						Element elementTR = trListIterator.next();

						List<Element> tdList = elementTR.getAllElements("td");
						StructureFixtures newRecord = new StructureFixtures();

						int coToJeZaElement=0;

						try{
							// A row with exactly two elements, such as a tr with one th, is
							// treated as a month header. It sets the month, and the flag set here
							// stops that row being added.
							if(elementTR.getAllElements().size() == 2){
								actualMonth = elementTR.getFirstElement("th").getContent().toString().replaceAll("\n", "");
								removeCounter = 1;
							}

						}catch (Exception e) {
						}

						Iterator<Element> iteratorTdList = tdList.iterator();
						while(iteratorTdList.hasNext()){
							Element elementTD = iteratorTdList.next();
							if(coToJeZaElement==0){
								try{
									newRecord.setDate(elementTD.getFirstElement("abbr").getContent().toString());
								}catch (Exception e) {
									// A first cell without abbr is no fixture: the row is left out.
									removeCounter = 1;
								}
							}

							if(coToJeZaElement==1){
								// href na html story
								try{
									// A fixture not played yet has no link and keeps href unset.
									newRecord.setHref(elementTD.getContent().getFirstElement("a").getAttributeValue("href").toString());
								}catch (Exception e) {
								}

								try{
									// home
									newRecord.setHome(Html.fromHtml(elementTD.getContent().getFirstElementByClass("home").getContent().toString()).toString());

									// away
									newRecord.setAway(Html.fromHtml(elementTD.getContent().getFirstElementByClass("away").getContent().toString()).toString());

									// score
									newRecord.setScore(elementTD.getContent().getFirstElementByClass("score").getContent().toString());
								}catch (Exception e) {
									// A cell without home, away or score is no fixture: the row is
									// left out.
									removeCounter = 1;
								}
							}

							coToJeZaElement++;
						}

						newRecord.setMonth(actualMonth);
						// The header row (or a row that is no fixture) is left out, and the flag is
						// cleared so the rows after it are added.
						if(removeCounter!=1){
							tableList.add(newRecord);
						}else{
							removeCounter=0;
						}
					}
				}
			}
		}
		return tableList;
	}
}
