/*
 * Downloads a web page, parses it with the Jericho HTML parser and turns the rows of the second
 * table element it finds into StructureStandingTeams records for one season. Each td of a row is
 * stripped of tabs, newlines and &nbsp; and decoded through Html.fromHtml before it is stored, and
 * the goals cell is split at its colon into two fields. After the first row is dropped, each row
 * that has a goals-for value is written to the log as an SQL INSERT statement for a
 * history_standing table, with the goal difference computed here, and then the parsed list is
 * returned.
 */
package com.parse;

import android.text.Html;
import android.util.Log;

import com.briladex.StructureStandingTeams;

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

public class ParserHistoryStanding {
    public ParserHistoryStanding() { }
    /**
     * Year is only placed, unquoted, as the first value of each logged statement and plays no part
     * in parsing. The returned list holds every parsed row, including rows that were not logged.
     */
    public ArrayList<StructureStandingTeams> parse(String url,String Year) {

        // These calls change Jericho's static tag-type registry, so the recognised server-side tag
        // types apply to every Source parsed later in the process, not only this one. PHP short
        // tags are removed again right after the PHP tags are added.
        MicrosoftTagTypes.register();
        PHPTagTypes.register();
        PHPTagTypes.PHP_SHORT.deregister();
        MasonTagTypes.register();

        Source source = null;
        try {
            // If the URL is malformed or the fetch fails, the error is passed on to the caller.
            source = new Source(new URL(url));
            source.fullSequentialParse();
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        ArrayList<StructureStandingTeams> tableList = new ArrayList<StructureStandingTeams>();
        List<Element> table = source.getAllElements(HTMLElementName.TABLE);
        // Counts tables in document order. getAllElements also returns nested tables, so index 1
        // is the second table start tag on the page, whether or not it sits inside the first.
        int actualtable = 0;
        for (Element element : table) {
            if (actualtable == 1) {

                // Every tr inside this table becomes a record, nested ones included. A row with no
                // td cells, such as a header of th cells, still yields an empty record.
                List<Element> tr = element.getAllElements(HTMLElementName.TR);
                for (Element elementTR : tr) {
                    List<Element> tdList = elementTR.getAllElements(HTMLElementName.TD);

                    // new object to tableList
                    StructureStandingTeams newRecord = new StructureStandingTeams();
                    // Position of the current td within its row. Only positions 0 to 7 are read,
                    // and later cells are ignored.
                    int coToJeZaElement = 0;
                    for (Element elementTD : tdList) {
                        //pos
                        if (coToJeZaElement == 0) {
                            // Dots are stripped here as well, so a position written as "1."
                            // becomes "1".
                            newRecord.setPos(Html.fromHtml(
                                    elementTD.getContent().toString().replaceAll("[\t\n\\.]", "").replaceAll("&nbsp;", "")).toString());
                        }
                        if (coToJeZaElement == 1) {
                            // Apostrophes become backticks before decoding because the team is
                            // wrapped in single quotes in the logged statement. Trailing spaces
                            // are trimmed after decoding.
                            newRecord.setTeam(Html.fromHtml(elementTD.getContent().toString().replaceAll("[\t\n]", "").replaceAll("&nbsp;", "").replaceAll("'", "`")).toString().replaceAll(" *$", ""));
                        }
                        if (coToJeZaElement == 2) {
                            newRecord.setPi(Html.fromHtml(elementTD.getContent().toString().replaceAll("[\t\n]", "").replaceAll("&nbsp;", "")).toString());
                        }
                        if (coToJeZaElement == 3) {
                            newRecord.setW(Html.fromHtml(elementTD.getContent().toString().replaceAll("[\t\n]", "").replaceAll("&nbsp;", "")).toString());
                        }
                        if (coToJeZaElement == 4) {
                            newRecord.setD(Html.fromHtml(elementTD.getContent().toString().replaceAll("[\t\n]", "").replaceAll("&nbsp;", "")).toString());
                        }
                        if (coToJeZaElement == 5) {
                            newRecord.setL(Html.fromHtml(elementTD.getContent().toString().replaceAll("[\t\n]", "").replaceAll("&nbsp;", "")).toString());
                        }
                        if (coToJeZaElement == 6) {
                            // A goals cell like "45:20" gives Gf "45" and Ga "20"; with no colon,
                            // index 1 throws and the whole cell goes to Ga, with Gf unset.
                            try {
                                newRecord.setGf(Html.fromHtml(elementTD.getContent().toString().replaceAll("[\t\n]", "").replaceAll("&nbsp;", "").split(":")[0]).toString());
                                newRecord.setGa(Html.fromHtml(elementTD.getContent().toString().replaceAll("[\t\n]", "").replaceAll("&nbsp;", "").split(":")[1]).toString());
                            }
                            catch (Exception exc){
                               newRecord.setGf(null);
                               newRecord.setGa(Html.fromHtml(elementTD.getContent().toString().replaceAll("[\t\n]", "").replaceAll("&nbsp;", "")).toString());
                            }
                        }
                        if (coToJeZaElement == 7) {
                            // Every space is removed after decoding, so "45 " becomes "45".
                            newRecord.setPts(Html.fromHtml(elementTD.getContent().toString().
                                    replaceAll("[\t\n]", "").
                                    replaceAll("&nbsp;", "")).toString().replaceAll(" ",""));
                        }
                        // next td column
                        coToJeZaElement++;
                    }

                    // add filled row object to array table list
                    tableList.add(newRecord);
                }
            }
            // next table
            actualtable++;
        }
        // The first parsed row is taken as the header and dropped. With no rows at all, because
        // there are fewer than two tables or the second has no tr, remove(0) throws
        // IndexOutOfBoundsException.
        tableList.remove(0);


        for (int i = 0; i<tableList.size(); i++){

            // The goal difference is Gf minus Ga, e.g. 45 - 20 = 25. A row without Gf (one with
            // no td cells, or a goals cell without a colon) is not logged.
            if (tableList.get(i).getGf() == null) continue;
            // Each statement goes to the error log with an empty tag. Gf and Ga lose their spaces
            // before Integer.valueOf, so a value that is still not a whole number throws
            // NumberFormatException out of parse after the earlier rows have been logged.
            Log.e("","<statement>INSERT INTO history_standing VALUES ("
                    +Year+",'"+
                    tableList.get(i).getTeam()+"',"+
                    tableList.get(i).getPos()+","+
                    tableList.get(i).getPi()+",'"+
                    tableList.get(i).getPts()+"',"+
                    tableList.get(i).getW()+","+
                    tableList.get(i).getD()+","+
                    tableList.get(i).getL()+","+
                    tableList.get(i).getGf()+","+
                    tableList.get(i).getGa()+","+
                    String.valueOf(
                            Integer.valueOf(tableList.get(i).getGf().replaceAll(" ","")) -
                            Integer.valueOf(tableList.get(i).getGa().replaceAll(" ",""))

                    )+
                    ")</statement>");
        }

        return tableList;
    }
}
