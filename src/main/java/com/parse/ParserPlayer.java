/*
 * Downloads a player profile page and fills one StructurePlayer from three places in it. Each h2
 * supplies the portrait from its images, and the given name, family name and title from spans
 * picked by class. Each ul with class "teams" supplies the club from its first list item and the
 * country from its second. Each table with class "player-data" supplies born, height, weight,
 * honours and club history from td cells picked by their headers attribute. Fields that are not
 * found stay as the new object left them, and where a source repeats, the last match in page order
 * wins.
 */
package com.parse;

import android.text.Html;

import com.briladex.StructurePlayer;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.HTMLElementName;
import net.htmlparser.jericho.MasonTagTypes;
import net.htmlparser.jericho.MicrosoftTagTypes;
import net.htmlparser.jericho.PHPTagTypes;
import net.htmlparser.jericho.Source;

public class ParserPlayer {
    public ParserPlayer() { }
    /**
     * Returns a single object, not a list. Any URL or fetch error is rethrown as an unchecked
     * RuntimeException.
     */
    public StructurePlayer parse(String url) {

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

        StructurePlayer player = new StructurePlayer();

        // get title
        List<Element> h2 = source.getAllElements(HTMLElementName.H2);
        for (Element element : h2) {

            // get portrait
            List<Element> trListIMG = element.getAllElements(HTMLElementName.IMG);
            // Every image in every h2 overwrites the portrait, so only the last one's src is kept.
            for (Element elementIMG : trListIMG) {
                player.setPortrait(elementIMG.getAttributeValue("src").toString());
            }

            // get name
            List<Element> trSPAN = element.getAllElements(HTMLElementName.SPAN);
            // Each span here must have a class attribute. Without one, getAttributeValue returns
            // null and the equals call throws out of parse.
            for (Element elementIMG : trSPAN) {
                if(elementIMG.getAttributeValue("class").equals("given-name")) {
                    // Html.fromHtml decodes entities and drops tags, and toString turns the result
                    // into plain text.
                    player.setNameGiven(Html.fromHtml(elementIMG.getContent().toString()).toString());
                }
                if(elementIMG.getAttributeValue("class").equals("family-name")) {
                    player.setNameFamily(Html.fromHtml(elementIMG.getContent().toString()).toString());
                }
                if(elementIMG.getAttributeValue("class").equals("title")) {
                    player.setPlayerPosition(Html.fromHtml(elementIMG.getContent().toString()).toString());
                }
            }
        }

        // get team
        List<Element> ul = source.getAllElements(HTMLElementName.UL);
        for (Element element : ul) {
            if(element.getAttributeValue("class") != null) {
                if (element.getAttributeValue("class").equals("teams")) {
                    List<Element> liList = element.getAllElements(HTMLElementName.LI);
                    // Counts list items so that only the first two are read. Later ones are
                    // ignored.
                    int actualElement = 0;
                    for (Element elementIMG : liList) {
                        if (actualElement == 0) {
                            // The club item must hold an a, an img and a span. If any of them is
                            // missing the call throws out of parse, unlike the country item below.
                            player.setTeamHref(elementIMG.getFirstElement(HTMLElementName.A).getAttributeValue("href").toString());
                            player.setTeamIcon(elementIMG.getFirstElement(HTMLElementName.IMG).getAttributeValue("src").toString());
                            player.setTeam(Html.fromHtml(elementIMG.getFirstElement(HTMLElementName.SPAN).getContent().toString()).toString());
                        }
                        if (actualElement == 1) {
                            // Country fields are set in order, and the exception is swallowed. A
                            // missing img therefore leaves the href set and the icon and name
                            // unchanged.
                            try {
                                player.setCountryHref(elementIMG.getFirstElement(HTMLElementName.A).getAttributeValue("href").toString());
                                player.setCountryIcon(elementIMG.getFirstElement(HTMLElementName.IMG).getAttributeValue("src").toString());
                                player.setCountry(Html.fromHtml(elementIMG.getFirstElement(HTMLElementName.SPAN).getContent().toString()).toString());
                            }
                            catch(Exception exc){

                            }
                        }
                        actualElement++;
                    }
                }
            }
        }

        // get data
        List<Element> table = source.getAllElements(HTMLElementName.TABLE);
        for (Element element : table) {
            if(element.getAttributeValue("class") != null) {
                if (element.getAttributeValue("class").equals("player-data")) {
                    List<Element> tr = element.getAllElements(HTMLElementName.TD);
                    for (Element elementTD : tr) {
                        // A td without a headers attribute is skipped. Each known header name maps
                        // to one field, and a repeated header overwrites that field.
                        if(elementTD.getAttributeValue("headers") != null) {
                            if (elementTD.getAttributeValue("headers").equals("p-born")) {
                                player.setBorn(Html.fromHtml(elementTD.getContent().toString()).toString());
                            }
                        }
                        if(elementTD.getAttributeValue("headers") != null) {
                            if (elementTD.getAttributeValue("headers").equals("p-ht")) {
                                // Height and weight keep their raw inner HTML, without
                                // Html.fromHtml decoding.
                                player.setHeight(elementTD.getContent().toString());
                            }
                        }
                        if(elementTD.getAttributeValue("headers") != null) {
                            if (elementTD.getAttributeValue("headers").equals("p-wt")) {
                                player.setWeight(elementTD.getContent().toString());
                            }
                        }
                        if(elementTD.getAttributeValue("headers") != null) {
                            if (elementTD.getAttributeValue("headers").equals("p-honours")) {
                                // Honours separated by "; " become paragraphs, so "Cup; League"
                                // turns into "Cup" and "League" with a blank line between them.
                                player.setHonors(Html.fromHtml(elementTD.getContent().toString()).toString().replaceAll("; ","\n\n"));
                            }
                        }
                        if(elementTD.getAttributeValue("headers") != null) {
                            if (elementTD.getAttributeValue("headers").equals("p-clubs")) {
                                player.setTeamsAll(Html.fromHtml(elementTD.getContent().toString()).toString());
                            }
                        }
                    }
                }
            }
        }
        return player;
    }
}
