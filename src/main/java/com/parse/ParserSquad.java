/*
 * Downloads a squad page and turns its table rows into StructureSquad records, one per player row,
 * gathered into a single list across every table on the page. A row with exactly two elements is a
 * heading: its th text becomes the function stored on the rows that follow it in the same table.
 * Other rows take the name and link from the first link in their th and up to seven values from
 * their td cells. After each table, its first added record is dropped and the whole list is swept
 * of records whose name is null or looks like markup.
 */
package com.parse;

import com.briladex.StructureSquad;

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

public class ParserSquad {
    public ParserSquad() { }
    public ArrayList<StructureSquad> parse(String url) {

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

        ArrayList<StructureSquad> tableList = new ArrayList<StructureSquad>();
        List<Element> table = source.getAllElements(HTMLElementName.TABLE);
        // A heading row sets this to 1 so that the row is left out of the list, and it is reset to
        // 0 once that row has been skipped. It never carries over to a later row.
        int removeCounter=0;

        for (Element element : table) {
            // Reset for each table, so a heading applies only to the later rows of its own table.
            String actualPlayerFunction = "";
            // This table's first row, its header, goes to this index of the shared list.
            int headerRow = tableList.size();
            List<Element> tr = element.getAllElements(HTMLElementName.TR);
            for (Element elementTR : tr) {
                // A row of a nested table is taken with its own table only, not again with the
                // tables around it.
                Element rowTable = elementTR.getParentElement();
                while (!rowTable.getName().equals(HTMLElementName.TABLE)) rowTable = rowTable.getParentElement();
                if (!rowTable.equals(element)) continue;
                List<Element> tdList = elementTR.getAllElements(HTMLElementName.TD);

                // new object to tableList
                StructureSquad newRecord = new StructureSquad();
                int coToJeZaElement = 0;

                try {
                    // A heading row yields two elements when counted through getAllElements(). If
                    // such a row has no th, the exception is swallowed before the flag is set, and
                    // the row is handled as a player row.
                    if (elementTR.getAllElements().size() == 2) {
                        actualPlayerFunction = elementTR.getFirstElement(HTMLElementName.TH).getContent().toString().replaceAll("\n","");
                        removeCounter=1;
                    }
                } catch (Exception e) {

                }

                try {
                    // Name and link come from the first a inside the row's th. When either is
                    // missing the name stays as the new record left it, and the sweep below
                    // removes records whose name is null.
                    Element playerNameTH = elementTR.getFirstElement(HTMLElementName.TH);
                    Element playerNameA = playerNameTH.getFirstElement(HTMLElementName.A);
                    newRecord.setName(playerNameA.getContent().toString().replaceAll("\n",""));
                    newRecord.setNameHref(playerNameA.getAttributeValue("href").toString());

                } catch (Exception e) {

                }

                for (Element elementTD : tdList) {
                    // Columns 0 to 6 fill birth, games played, games started, minutes, goals,
                    // setCardRed and setCardYellow. Birth keeps any &nbsp;, while the others drop
                    // it.
                    if (coToJeZaElement == 0) {
                        newRecord.setBirth(elementTD.getContent().toString());
                    }
                    if (coToJeZaElement == 1) {
                        newRecord.setGamesPlayed(elementTD.getContent().toString().replaceAll("&nbsp;",""));
                    }
                    if (coToJeZaElement == 2) {
                        newRecord.setGamesStarted(elementTD.getContent().toString().replaceAll("&nbsp;",""));
                    }
                    if (coToJeZaElement == 3) {
                        newRecord.setMinutesPlayed(elementTD.getContent().toString().replaceAll("&nbsp;",""));
                    }
                    if (coToJeZaElement == 4) {
                        newRecord.setGoals(elementTD.getContent().toString().replaceAll("&nbsp;",""));
                    }

                    if (coToJeZaElement == 5) {
                        newRecord.setCardRed(elementTD.getContent().toString().replaceAll("&nbsp;",""));
                    }
                    if (coToJeZaElement == 6) {
                        newRecord.setCardYellow(elementTD.getContent().toString().replaceAll("&nbsp;",""));
                    }
                    // next td column
                    coToJeZaElement++;
                }
                newRecord.setFunction(actualPlayerFunction);
                // add filled row object to array table list
                if(removeCounter!=1) {
                    tableList.add(newRecord);
                }
                else{
                    removeCounter=0;
                }
            }
            // Removes this table's own first row; a table without rows removes nothing. The
            // filter below runs over the whole list after every table.
            if (tableList.size() > headerRow) tableList.remove(headerRow);
            // Removing at a and stepping a back by one keeps the next record from being skipped.
            // With [A, null, B], B moves to index 1 and is checked next.
            for (int a=0;a<tableList.size();a++){
                String name = tableList.get(a).getName();
                try{
                    // A null name throws on contains and is removed by the catch below. Because
                    // the sweep runs after every table, records kept earlier are checked again
                    // each time.
                    if(name.contains("null") || name.contains("<") || name.contains("href") || name.contains("--") ||name=="null" || name.equals("null")){
                        tableList.remove(a);
                        a--;
                    }
                }
                catch(Exception e){
                    tableList.remove(a);
                    a--;
                }
            }
        }
        return tableList;
    }
}
