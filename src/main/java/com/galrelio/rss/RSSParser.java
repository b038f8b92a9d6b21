package com.galrelio.rss;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for an RSS 2.0 document: each item element becomes one RSSItem added to the
 * caller's list, with title, link, description and pubDate (kept as text) and the given source
 * name. Channel-level fields are not items. At most max items are added.
 */
public class RSSParser extends DefaultHandler {

	private final ArrayList<RSSItem> list;
	private final String sourceName;
	private final int max;
	private int added;
	private RSSItem current;
	private final StringBuilder text = new StringBuilder();

	public RSSParser(ArrayList<RSSItem> list, String sourceName, int max) {
		this.list = list;
		this.sourceName = sourceName;
		this.max = max;
	}

	private static String name(String localName, String qName) {
		// Without namespace processing, localName comes back empty and only qName carries the tag.
		return localName == null || localName.length() == 0 ? qName : localName;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (name(localName, qName).equals("item")) {
			current = new RSSItem();
			current.source = sourceName;
		}
		// The buffer is cleared at every start tag. An element's value is therefore only the text
		// since its last child began.
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// Text outside an item is ignored, so channel-level title and link never reach an item.
		if (current == null) {
			return;
		}
		String element = name(localName, qName);
		// Values are trimmed, so surrounding whitespace and newlines in the feed are dropped.
		String value = text.toString().trim();
		if (element.equals("title")) {
			current.title = value;
		} else if (element.equals("link")) {
			current.link = value;
		} else if (element.equals("description")) {
			current.description = value;
		} else if (element.equals("pubDate")) {
			current.date = value;
		} else if (element.equals("item")) {
			// Items past max are still parsed but then dropped. A max of 0 adds nothing.
			if (added < max) {
				list.add(current);
				added++;
			}
			current = null;
		}
	}
}
