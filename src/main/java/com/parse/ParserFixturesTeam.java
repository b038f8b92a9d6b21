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
 * Same as ParserFixturesAll, plus a game type from the third cell and a score with "v" replaced by
 * "-".
 */
public class ParserFixturesTeam {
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
							// A row with exactly two elements is a month header: it records the
							// month and is then left out of the result below.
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
								// The raw cell content is kept as the date, with no abbr lookup.
								newRecord.setDate(elementTD.getContent().toString());
							}

							if(coToJeZaElement==1){
								// href na html story
								try{
									// A fixture without a link keeps href unset instead of
									// failing.
									newRecord.setHref(elementTD.getContent().getFirstElement("a").getAttributeValue("href").toString());
								}catch (Exception e) {
								}

								try{
									// home
									newRecord.setHome(Html.fromHtml(elementTD.getContent().getFirstElementByClass("home").getContent().toString()).toString());

									// away
									newRecord.setAway(Html.fromHtml(elementTD.getContent().getFirstElementByClass("away").getContent().toString()).toString());

									// score
									newRecord.setScore(elementTD.getContent().getFirstElementByClass("score").getContent().toString().replaceAll("v", "-"));
								}catch (Exception e) {
									// A cell without home, away or score is no fixture: the row is
									// left out.
									removeCounter = 1;
								}
							}

							if(coToJeZaElement==2){
								try{
									newRecord.setGameType(elementTD.getContent().getFirstElement("a").getContent().toString());
								}catch (Exception e) {
								}
							}

							coToJeZaElement++;
						}

						newRecord.setMonth(actualMonth);

						// Header rows (and rows that are no fixture) are dropped once, and the flag
						// is reset for the data rows that follow.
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
