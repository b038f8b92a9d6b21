package com.briladex;

/**
 * Plain data holder filled by a parser: every field is text as the page writes it, public and
 * also reachable through the getters and setters its callers use.
 */
public class StructureLive {

	/**
	 * Names keep the spelling "competetion", and callers use the accessors as written.
	 */
	public String away;
	public String competetion;
	public String competetionCountry;
	public String date;
	public String home;
	/**
	 * result is the page's text as written, with no score split or parsing.
	 */
	public String result;

	public void setAway(String away) {
		this.away = away;
	}

	public String getAway() {
		return away;
	}

	public void setCompetetion(String competetion) {
		this.competetion = competetion;
	}

	public String getCompetetion() {
		return competetion;
	}

	public void setCompetetionCountry(String competetionCountry) {
		this.competetionCountry = competetionCountry;
	}

	public String getCompetetionCountry() {
		return competetionCountry;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDate() {
		return date;
	}

	public void setHome(String home) {
		this.home = home;
	}

	public String getHome() {
		return home;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getResult() {
		return result;
	}
}
