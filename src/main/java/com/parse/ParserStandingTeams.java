/*
 * Downloads a league standings page and reads each table whose summary attribute is exactly
 * "Equipo General" into StructureStandingTeams records, one per row. The team name comes from the
 * link in each row's th, and the first nine td cells fill pos, pi, w, d, l, gf, ga, pm and pts in
 * that order. The first record is taken as the header and dropped before the list is returned.
 */
package com.parse;

import android.text.Html;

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

public class ParserStandingTeams {
    public ParserStandingTeams() { }
    public ArrayList<StructureStandingTeams> parse(String url) {

        // Registers extra tag types in Jericho's global registry, which affects every later parse
        // in the process.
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

        ArrayList<StructureStandingTeams> tableList = new ArrayList<StructureStandingTeams>();
        List<Element> table = source.getAllElements(HTMLElementName.TABLE);
        for (Element element : table) {
            // Tables without a summary attribute are skipped first, because getAttributeValue
            // returns null for them. All matching tables feed the same list.
            if(element.getAttributeValue("summary") != null) {
                if (element.getAttributeValue("summary").equals("Equipo General")) {
                    // Every tr yields a record, including a header row that has no th link and no
                    // td cells.
                    List<Element> tr = element.getAllElements(HTMLElementName.TR);
                    for (Element elementTR : tr) {
                        List<Element> tdList = elementTR.getAllElements(HTMLElementName.TD);

                        // new object to tableList
                        StructureStandingTeams newRecord = new StructureStandingTeams();
                        int coToJeZaElement = 0;

                        // A row with no th, or with no link in its th, throws here and keeps its
                        // team unset. The cleanup drops newlines, then one leading space, then
                        // trailing spaces before decoding, so "\n  Club  " becomes " Club".
                        try {
                            Element clubNameTH = elementTR.getFirstElement(HTMLElementName.TH);
                            newRecord.setTeam(Html.fromHtml(clubNameTH.getFirstElement(HTMLElementName.A).getContent().toString().replaceAll("\n","").replaceAll("^ ","").replaceAll(" *$","")).toString());
                        } catch (Exception e) {
                        }

                        for (Element elementTD : tdList) {
                            if (coToJeZaElement == 0) {
                                // Cells other than team and points are stored as raw inner HTML,
                                // without decoding.
                                newRecord.setPos(elementTD.getContent().toString());
                            }
                            if (coToJeZaElement == 1) {
                                newRecord.setPi(elementTD.getContent().toString());
                            }

                            if (coToJeZaElement == 2) {
                                newRecord.setW(elementTD.getContent().toString());
                            }
                            if (coToJeZaElement == 3) {
                                newRecord.setD(elementTD.getContent().toString());
                            }
                            if (coToJeZaElement == 4) {
                                newRecord.setL(elementTD.getContent().toString());
                            }
                            if (coToJeZaElement == 5) {
                                newRecord.setGf(elementTD.getContent().toString());
                            }
                            if (coToJeZaElement == 6) {
                                newRecord.setGa(elementTD.getContent().toString());
                            }
                            if (coToJeZaElement == 7) {
                                newRecord.setPm(elementTD.getContent().toString());
                            }
                            if (coToJeZaElement == 8) {
                                // Bold tags are removed by text replacement, so "<b>45</b>"
                                // becomes "45".
                                newRecord.setPts(elementTD.getContent().toString().replaceAll("<b>","").replaceAll("</b>",""));
                            }
                            // next td column
                            coToJeZaElement++;
                        }
                        // add filled row object to array table list
                        tableList.add(newRecord);
                    }
                }
            }
        }
        // Only the first record overall is dropped, even when several tables match. A list with a
        // single record keeps it, because the check needs more than one.
        if(tableList.size()>1){
            tableList.remove(0);
        }

        return tableList;
    }
}
