/*
 * Groups five public string fields with no methods or checks.
 */
package com.galrelio.rss;

public class RSSItem {
	
	public String link;
	public String description;
	public String date;
	public String source;
	public String title;
	
}
