/*
 * Fetches a page over the network, parses it with the Jericho HTML parser and fills one
 * StructureDashboard from it. The method first walks every table and picks a block of code by the
 * table's id (matchstats, topscorers, discipline or goalstats). Each block reads cells in document
 * order and uses a running index to decide which setter or list gets each cell. It then walks
 * every div and, for the classes sp-content-a and sp-content-b, turns each li into a
 * StructureFixtures record. Cells that fail to parse are skipped silently, so a field whose cells
 * are absent is never set here.
 */
package com.parse;

import android.text.Html;

import com.briladex.StructureDashboard;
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

public class ParserDashboard {

	/**
	 * Reads the whole page from the URL before anything is parsed, so the call blocks the calling
	 * thread for the fetch. It returns a record even when no known table or div is found.
	 */
	public StructureDashboard parse(String url){
		// These are static registrations on the library, so their effect reaches every later parse
		// in the process, not just this one.
		MicrosoftTagTypes.register();
		PHPTagTypes.register();
		PHPTagTypes.PHP_SHORT.deregister(); // don't treat <? ... ?> as PHP short tags
		MasonTagTypes.register();

		Source source = null;
		try {
			 // If the URL is malformed or the fetch fails, the error is passed on to the caller.
			 source = new Source(new URL(url));
			// The full sequential parse builds the whole element tree up front, and the many
			// getAllElements searches below then query that tree.
			source.fullSequentialParse();

		} catch (MalformedURLException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}

		StructureDashboard newRecord = new StructureDashboard();
		// Raised after the first topscorers table is read, so any later table with that id is
		// ignored.
		int sparsovaloTS = 0;
		// zistujem či sa nejaká tabuľka nachádza v html story
		Iterator<Element> tableIterator = source.getAllElements("table").iterator();
		while(tableIterator.hasNext()){
			Element element = tableIterator.next();

			// poradie bunky v tabulke
			int coToJeZaElement;

			// Tables without an id are skipped. The id branches below compare against different
			// literals, so at most one of them handles a given table.
			if(element.getAttributeValue("id") != null){
				// matchstats
				if(element.getAttributeValue("id").equals("matchstats")){
					// The index cycles 0, 1, 2 over the cells of the table, so the first cell of a
					// row is the total, the second is home and the third is away. The row's class
					// then picks wins, losses or draws.
					coToJeZaElement=0;
					Iterator<Element> trListIterator = element.getAllElements("tr").iterator();
					while(trListIterator.hasNext()){
						Element elementTR = trListIterator.next();
						// A row with no class gives null here. The equals call then throws inside
						// the try, so that row's cells set nothing but still move the index on.
						String actual = elementTR.getAttributeValue("class");

						Iterator<Element> iteratorTdList = elementTR.getAllElements("td").iterator();
						while(iteratorTdList.hasNext()){
							Element element1 = iteratorTdList.next();
							try{
								 // Strips an opening span tag, matched greedily up to the last
								 // quote followed by a bracket on the line, and then removes every
								 // line break and every space.
								 String actualString = element1.getContent().toString().replaceAll("<spa.*\">", "").replaceAll("\n", "").replaceAll(" ", "");
								 if(coToJeZaElement==0){
									 if(actual.equals("wins")){
										 newRecord.setWinToal(actualString);
									 }
									 if(actual.equals("losses")){
										 newRecord.setLostTotal(actualString);
									 }
									 if(actual.equals("draws")){
										 newRecord.setDrawTotal(actualString);
									 }
								 }
								 if(coToJeZaElement==1){
									 if(actual.equals("wins")){
										 newRecord.setWinHome(actualString);
									 }
									 if(actual.equals("losses")){
										 newRecord.setLostHome(actualString);
									 }
									 if(actual.equals("draws")){
										 newRecord.setDrawHome(actualString);
									 }
								 }

								 if(coToJeZaElement==2){
									 if(actual.equals("wins")){
										 newRecord.setWinAway(actualString);
									 }
									 if(actual.equals("losses")){
										 newRecord.setLostAway(actualString);
									 }
									 if(actual.equals("draws")){
										 newRecord.setDrawAway(actualString);
									 }
								 }
							}catch (Exception e) {
							}

							// The index wraps after 2 and is not reset per row, so a row with more
							// or fewer than three cells shifts the mapping for the rows after it.
							if(coToJeZaElement<2){
								coToJeZaElement++;
							}else{
								coToJeZaElement=0;
							}
						}
					}
				}

				if(element.getAttributeValue("id").equals("topscorers")){ //top scorers
					if(sparsovaloTS==0){

						// This index neither resets per row nor wraps. It runs across the whole
						// table, pairing cells 0-1, 2-3 and 4-5 into the lists for Ts1, Ts2 and
						// Ts3. Cells past index 5 are read but stored nowhere.
						coToJeZaElement=0;
						ArrayList<String> miniList = new ArrayList<String>();
						Iterator<Element> trListIterator = element.getAllElements("tr").iterator();
						while(trListIterator.hasNext()){
							Element elementTR = trListIterator.next();

							Iterator<Element> iteratorTdList = elementTR.getAllElements("td").iterator();
							while(iteratorTdList.hasNext()){
								Element element1 = iteratorTdList.next();
								try{

									 // Removes the anchor start and end tags, line breaks and
									 // spaces. Html.fromHtml then turns the remaining entities,
									 // such as &amp;, into plain text.
									 String actualString = element1.getContent().toString().replaceAll("<a.*\">", "").replaceAll("\n", "").replaceAll(" ", "").replaceAll("</a>", "");
									 actualString = Html.fromHtml(actualString).toString();

									 if(coToJeZaElement==0) miniList.add(actualString);
									 if(coToJeZaElement==1){
										 miniList.add(actualString);
										 newRecord.setTs1(miniList);
										 // A new list starts each pair, so the next pair's cells
										 // are not added to the list just handed to the setter.
										 miniList = new ArrayList<String>();
									 }

									 if(coToJeZaElement==2) miniList.add(actualString);
									 if(coToJeZaElement==3){
										 miniList.add(actualString);
										 newRecord.setTs2(miniList);
										 miniList = new ArrayList<String>();
									 }

									 if(coToJeZaElement==4) miniList.add(actualString);
									 if(coToJeZaElement==5){
										 miniList.add(actualString);
										 newRecord.setTs3(miniList);
										 miniList = new ArrayList<String>();
									 }
								}catch (Exception e) {
								}
								coToJeZaElement++;
							}
						}
						sparsovaloTS++;
					}
				}

				if(element.getAttributeValue("id").equals("discipline")){ //discipline
					// The running index spans the whole table, and each run of three cells (0-2,
					// 3-5 and so on up to 12-14) becomes one list for Cards1 to Cards5. For
					// example, cell 4 joins the list that cell 5 completes and passes to
					// setCards2.
					coToJeZaElement=0;
					ArrayList<String> miniList = new ArrayList<String>();
					Iterator<Element> trListIterator = element.getAllElements("tr").iterator();
					while(trListIterator.hasNext()){
						Element elementTR = trListIterator.next();
						Iterator<Element> iteratorTdList = elementTR.getAllElements("td").iterator();
						while(iteratorTdList.hasNext()){
							Element element1 = iteratorTdList.next();
							try{
								 // The pattern removes everything from the first < on a line to
								 // the last quote followed by a bracket, so any text between two
								 // such tags on one line is lost too.
								 String actualString = element1.getContent().toString().replaceAll("<.*\">", "").replaceAll("</a>", "").replaceAll("\n", "").replaceAll(" ", "");
								 actualString = Html.fromHtml(actualString).toString();
								 if(coToJeZaElement==0) miniList.add(actualString);
								 if(coToJeZaElement==1) miniList.add(actualString);
								 if(coToJeZaElement==2){
									 miniList.add(actualString);
									 newRecord.setCards1(miniList);
									 miniList = new ArrayList<String>();
								 }

								 if(coToJeZaElement==3) miniList.add(actualString);
								 if(coToJeZaElement==4) miniList.add(actualString);
								 if(coToJeZaElement==5){
									 miniList.add(actualString);
									 newRecord.setCards2(miniList);
									 miniList = new ArrayList<String>();
								 }

								 if(coToJeZaElement==6) miniList.add(actualString);
								 if(coToJeZaElement==7) miniList.add(actualString);
								 if(coToJeZaElement==8){
									 miniList.add(actualString);
									 newRecord.setCards3(miniList);
									 miniList = new ArrayList<String>();
								 }

								 if(coToJeZaElement==9) miniList.add(actualString);
								 if(coToJeZaElement==10) miniList.add(actualString);
								 if(coToJeZaElement==11){
									 miniList.add(actualString);
									 newRecord.setCards4(miniList);
									 miniList = new ArrayList<String>();
								 }

								 if(coToJeZaElement==12) miniList.add(actualString);
								 if(coToJeZaElement==13) miniList.add(actualString);
								 if(coToJeZaElement==14){
									 miniList.add(actualString);
									 newRecord.setCards5(miniList);
									 miniList = new ArrayList<String>();
								 }
							}catch (Exception e) {
							}
							coToJeZaElement++;
						}
					}
				}

				if(element.getAttributeValue("id").equals("goalstats")){ //goal stats
					// Cells are dealt into three lists by index mod 3. Cells 0, 3, 6 and so on go
					// to goalsFor, cells 1, 4, 7 and so on go to the times, and cells 2, 5, 8 and
					// so on go to goals against. The lists reach the record only when index 17
					// arrives, so a table with fewer than 18 cells sets none of them.
					coToJeZaElement=0;
					ArrayList<String> goalsFor = new ArrayList<String>();
					ArrayList<String> goalsForTime = new ArrayList<String>();
					ArrayList<String> goalsAagainst = new ArrayList<String>();
					Iterator<Element> trListIterator = element.getAllElements("tr").iterator();
					while(trListIterator.hasNext()){
						Element elementTR = trListIterator.next();
						Iterator<Element> iteratorTdList = elementTR.getAllElements("td").iterator();
						while(iteratorTdList.hasNext()){
							Element element1 = iteratorTdList.next();
							try{
								 // After the greedy quoted-tag pattern runs, the pattern '<[^>]*>'
								 // removes each remaining tag one at a time and leaves only the
								 // text.
								 String actualString = element1.getContent().toString().replaceAll("<.*\">", "").replaceAll("<[^>]*>", "").replaceAll("\n", "").replaceAll(" ", "");

								 if(coToJeZaElement==0) goalsFor.add(actualString);
								 if(coToJeZaElement==1) goalsForTime.add(actualString);
								 if(coToJeZaElement==2) goalsAagainst.add(actualString);

								 if(coToJeZaElement==3) goalsFor.add(actualString);
								 if(coToJeZaElement==4) goalsForTime.add(actualString);
								 if(coToJeZaElement==5) goalsAagainst.add(actualString);

								 if(coToJeZaElement==6) goalsFor.add(actualString);
								 if(coToJeZaElement==7) goalsForTime.add(actualString);
								 if(coToJeZaElement==8) goalsAagainst.add(actualString);

								 if(coToJeZaElement==9) goalsFor.add(actualString);
								 if(coToJeZaElement==10) goalsForTime.add(actualString);
								 if(coToJeZaElement==11) goalsAagainst.add(actualString);

								 if(coToJeZaElement==12) goalsFor.add(actualString);
								 if(coToJeZaElement==13) goalsForTime.add(actualString);
								 if(coToJeZaElement==14) goalsAagainst.add(actualString);

								 if(coToJeZaElement==15) goalsFor.add(actualString);
								 if(coToJeZaElement==16) goalsForTime.add(actualString);
								 if(coToJeZaElement==17){
									 goalsAagainst.add(actualString);
									 newRecord.setGoalsFor(goalsFor);
									 newRecord.setGoalsTime(goalsForTime);
									 newRecord.setGoalsAainst(goalsAagainst);
									 }
							}catch (Exception e) {
							}
							coToJeZaElement++;
						}
					}
				}
			}
		}






		// zistujem či div nachadza v html story
		Iterator<Element> divIterator = source.getAllElements("div").iterator();
		while(divIterator.hasNext()){
			Element element = divIterator.next();

			ArrayList<StructureFixtures> miniList;

			// Divs without a class are skipped. A later div with the same class replaces the list
			// set by an earlier one.
			if(element.getAttributeValue("class") != null){
				// odohrane zapasy
				if(element.getAttributeValue("class").equals("sp-content-a")){

					// Each li is one match. Its first p holds the date, and its second p holds
					// three spans in the order home, score, away.
					List<Element> trList = element.getAllElements("li");
					miniList = new ArrayList<StructureFixtures>();
					Iterator<Element> iteratorTdList = trList.iterator();
					while(iteratorTdList.hasNext()){
						StructureFixtures oneRecord = new StructureFixtures();
						Element elementTD = iteratorTdList.next();
						try{
							// The date is stored as raw inner HTML, with no entity decoding.
							String actualString = elementTD.getFirstElement("p").getContent().toString();
							oneRecord.setDate(actualString);

							// The pattern '\n.*' drops everything from the first line break
							// onward, keeping only the first line of the span's content.
							actualString = elementTD.getAllElements("p").get(1).getAllElements("span").get(0).getContent().toString().replaceAll("\n.*", "");
							actualString = Html.fromHtml(actualString).toString();
							oneRecord.setHome(actualString);

							actualString = elementTD.getAllElements("p").get(1).getAllElements("span").get(1).getContent().toString().replaceAll("\n", "");
							actualString = Html.fromHtml(actualString).toString();
							oneRecord.setScore(actualString);

							actualString = elementTD.getAllElements("p").get(1).getAllElements("span").get(2).getContent().toString().replaceAll("\n.*", "");
							actualString = Html.fromHtml(actualString).toString();
							oneRecord.setAway(actualString);

							// The record is added only after all four fields succeed. An li that
							// lacks a p or a span throws here and is left out of the list.
							miniList.add(oneRecord);
						}catch (Exception e){
						}
					}
					newRecord.setMatchesPlayed(miniList);


				}

				// Uses the same li layout as sp-content-a, but the score span here is not passed
				// through Html.fromHtml.
				if(element.getAttributeValue("class").equals("sp-content-b")){

					// buduce zapasy
					List<Element> trList = element.getAllElements("li");
					miniList = new ArrayList<StructureFixtures>();
					Iterator<Element> iteratorTdList = trList.iterator();
					while(iteratorTdList.hasNext()){
						StructureFixtures oneRecord = new StructureFixtures();
						Element elementTD = iteratorTdList.next();
						try{

							String actualString = elementTD.getFirstElement("p").getContent().toString();
							oneRecord.setDate(actualString);

							actualString = elementTD.getAllElements("p").get(1).getAllElements("span").get(0).getContent().toString().replaceAll("\n.*", "");
							actualString = Html.fromHtml(actualString).toString();
							oneRecord.setHome(actualString);

							actualString = elementTD.getAllElements("p").get(1).getAllElements("span").get(1).getContent().toString().replaceAll("\n", "");
							oneRecord.setScore(actualString);

							actualString = elementTD.getAllElements("p").get(1).getAllElements("span").get(2).getContent().toString().replaceAll("\n.*", "");
							actualString = Html.fromHtml(actualString).toString();
							oneRecord.setAway(actualString);

							miniList.add(oneRecord);
						}catch (Exception e){
						}
					}
					newRecord.setMatchesFuture(miniList);


				}
			}
		}
		return newRecord;
	}
}
