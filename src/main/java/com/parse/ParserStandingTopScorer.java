/*
 * Downloads a top-scorers page and reads the rows of every table on it into
 * StructureStandingTopScorers records in one list. Each row's th link gives the player name and
 * link, and its first three td cells give position, goals, and the team with its link. The first
 * record of each table is dropped as a header. No further filtering is done, so rows from every
 * table on the page stay in the list.
 */
package com.parse;

import android.text.Html;

import com.briladex.StructureStandingTopScorers;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.HTMLElementName;
import net.htmlparser.jericho.MasonTagTypes;
import net.htmlparser.jericho.MicrosoftTagTypes;
import net.htmlparser.jericho.PHPTagTypes;
import net.htmlparser.jericho.Source;

public class ParserStandingTopScorer {
    public ParserStandingTopScorer() { }
    public ArrayList<StructureStandingTopScorers> parse(String url) {

        MicrosoftTagTypes.register();
        PHPTagTypes.register();
        PHPTagTypes.PHP_SHORT.deregister();
        MasonTagTypes.register();

        Source source = null;
        try {
            source = new Source(new URL(url));
            source.fullSequentialParse();
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        ArrayList<StructureStandingTopScorers> tableList = new ArrayList<StructureStandingTopScorers>();
        List<Element> table = source.getAllElements(HTMLElementName.TABLE);
        for (Element element : table) {
            // This table's first row, its header, goes to this index of the shared list.
            int headerRow = tableList.size();
            List<Element> tr = element.getAllElements(HTMLElementName.TR);
            for (Element elementTR : tr) {
                // A row of a nested table is taken with its own table only, not again with the
                // tables around it.
                Element rowTable = elementTR.getParentElement();
                while (!rowTable.getName().equals(HTMLElementName.TABLE)) rowTable = rowTable.getParentElement();
                // A tr whose nearest enclosing table is a nested one is skipped here and handled
                // when that nested table's turn comes.
                if (!rowTable.equals(element)) continue;
                List<Element> tdList = elementTR.getAllElements(HTMLElementName.TD);

                // new object to tableList
                StructureStandingTopScorers newRecord = new StructureStandingTopScorers();
                // Index of the td within its row. Only cells 0 to 2 are read.
                int coToJeZaElement = 0;

                // A row without a th, or without a link inside it, keeps its name and link unset
                // but is still added to the list.
                try {
                    Element playerNameTH =elementTR.getFirstElement(HTMLElementName.TH);
                    Element playerNameA = playerNameTH.getFirstElement(HTMLElementName.A);

                    // Newlines are removed before Html.fromHtml decodes entities and drops tags
                    // from the name.
                    newRecord.setName(Html.fromHtml(playerNameA.getContent().toString().replaceAll("\n","")).toString());
                    newRecord.setNameHref(playerNameA.getAttributeValue("href").toString());

                } catch (Exception e) {

                }

                for (Element elementTD : tdList) {
                    if (coToJeZaElement == 0) {
                        newRecord.setPos(elementTD.getContent().toString());
                    }
                    if (coToJeZaElement == 1) {
                        // Bold tags are stripped as text, so "<b>12</b>" becomes "12".
                        newRecord.setGoals(elementTD.getContent().toString().replaceAll("<b>","").replaceAll("</b>",""));
                    }

                    if (coToJeZaElement == 2) {

                        // A team cell without a link leaves team and link unset.
                        try {
                            // One leading space and any trailing spaces are trimmed before
                            // decoding. A link without href throws at toString after the team is
                            // already set, so the team is kept but its link stays unset.
                            Element clubNameA = elementTD.getFirstElement(HTMLElementName.A);
                            newRecord.setTeam(Html.fromHtml(clubNameA.getContent().toString().replaceAll("\n","")
                                    .replaceAll("\n","")
                                    .replaceAll("^ ","")
                                    .replaceAll(" *$","")).toString());

                            newRecord.setTeamHref(clubNameA.getAttributeValue("href").toString());
                        } catch (Exception e) {

                        }
                    }


                    // next td column
                    coToJeZaElement++;
                }
                // add filled row object to array table list
                tableList.add(newRecord);
            }
            // Removes each table's own first row; a table without rows removes nothing.
            if (tableList.size() > headerRow) tableList.remove(headerRow);
        }
        // Records come back in table order, and within each table in row order.
        return tableList;
    }
}
