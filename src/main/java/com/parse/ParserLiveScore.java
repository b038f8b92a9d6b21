/*
 * Downloads a page and collects live-score fixtures from it as StructureLive records. Each div
 * whose class attribute is exactly "sdHpItem boxShadow" is one competition block. The first two
 * links of its first h2 give the country and competition names, and each large enough dl inside it
 * is read as one fixture whose dd cells hold date, home team, result and away team. Both names are
 * copied into every fixture of the block, and the fixtures are returned in page order.
 */
package com.parse;

import com.briladex.StructureLive;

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

public class ParserLiveScore {
    public ParserLiveScore() { }
    /**
     * Cell text is stored as the raw inner HTML from getContent, with no entity decoding.
     */
    public ArrayList<StructureLive> parse(String url) {

        // Registers extra tag types in Jericho's global registry before the page is parsed.
        MicrosoftTagTypes.register();
        PHPTagTypes.register();
        PHPTagTypes.PHP_SHORT.deregister();
        MasonTagTypes.register();

        Source source = null;
        try {
            // Both checked exceptions are wrapped in RuntimeException, so a bad URL or a failed
            // fetch reaches the caller unchecked.
            source = new Source(new URL(url));
            source.fullSequentialParse();
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        ArrayList<StructureLive> tableList = new ArrayList<StructureLive>();
        List<Element> table = source.getAllElements(HTMLElementName.DIV);
        for (Element element : table) {
            if(element.getAttributeValue("class") != null) {
                // The match is on the whole class string, so a block with a further class added,
                // or with the two classes in another order, is skipped.
                if (element.getAttributeValue("class").equals("sdHpItem boxShadow")) {
                    // A block whose first h2 has fewer than two links, or that has no h2, makes
                    // get throw IndexOutOfBoundsException out of parse.
                    String actualComepetitionCountry = element.getAllElements(HTMLElementName.H2).get(0).getAllElements(HTMLElementName.A).get(0).getContent().toString();
                    String actualComepetition = element.getAllElements(HTMLElementName.H2).get(0).getAllElements(HTMLElementName.A).get(1).getContent().toString();
                    List<Element> trList = element.getAllElements(HTMLElementName.DL);
                    for (Element elementTD : trList) {
                        // A dl with three or fewer elements, as counted by getAllElements(),
                        // produces no record.
                        if (elementTD.getAllElements().size() > 3) {
                            // new object to tableList
                            StructureLive newRecord = new StructureLive();
                            // Exactly four dd cells are read as date, home, result and away. Any
                            // other count is taken to have one extra leading dd, so each index
                            // shifts by one, and a dl with fewer than five dd then throws out of
                            // parse.
                            if(elementTD.getAllElements(HTMLElementName.DD).size()==4){
                                newRecord.setDate(elementTD.getAllElements(HTMLElementName.DD).get(0).getContent().toString());
                                newRecord.setHome(elementTD.getAllElements(HTMLElementName.DD).get(1).getContent().toString());
                                newRecord.setAway(elementTD.getAllElements(HTMLElementName.DD).get(3).getContent().toString());
                                // The result prefers the text of the first link in its cell. With
                                // no link, get(0) throws and the cell's own content is used
                                // instead.
                                try{
                                    newRecord.setResult(elementTD.getAllElements(HTMLElementName.DD).get(2).getAllElements(HTMLElementName.A).get(0).getContent().toString());
                                }
                                catch(Exception e){
                                    newRecord.setResult(elementTD.getAllElements(HTMLElementName.DD).get(2).getContent().toString());
                                }

                                newRecord.setCompetetionCountry(actualComepetitionCountry);
                                newRecord.setCompetetion(actualComepetition);
                            }
                            else{
                                newRecord.setDate(elementTD.getAllElements(HTMLElementName.DD).get(1).getContent().toString());
                                newRecord.setHome(elementTD.getAllElements(HTMLElementName.DD).get(2).getContent().toString());
                                newRecord.setAway(elementTD.getAllElements(HTMLElementName.DD).get(4).getContent().toString());
                                try{
                                    newRecord.setResult(elementTD.getAllElements(HTMLElementName.DD).get(3).getAllElements(HTMLElementName.A).get(0).getContent().toString());
                                }
                                catch(Exception e){
                                    newRecord.setResult(elementTD.getAllElements(HTMLElementName.DD).get(3).getContent().toString());
                                }
                                newRecord.setCompetetionCountry(actualComepetitionCountry);
                                newRecord.setCompetetion(actualComepetition);
                            }
                            // add filled row object to array table list
                            tableList.add(newRecord);
                        }
                    }
                }
            }
        }
        return tableList;
    }
}
