package com.briladex;

/**
 * Plain data holder filled by a parser: every field is text as the page writes it, public and
 * also reachable through the getters and setters its callers use.
 */
public class StructureFixtures {

	/**
	 * Every field is kept as the page's text, with no parsing into numbers or dates.
	 */
	public String away;
	public String date;
	public String gameType;
	public String home;
	public String month;
	public String score;
	/**
	 * href has a setter but no getter, so it is read through the public field.
	 */
	public String href;

	public void setAway(String away) {
		this.away = away;
	}

	public String getAway() {
		return away;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDate() {
		return date;
	}

	public void setGameType(String gameType) {
		this.gameType = gameType;
	}

	public String getGameType() {
		return gameType;
	}

	public void setHome(String home) {
		this.home = home;
	}

	public String getHome() {
		return home;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getMonth() {
		return month;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getScore() {
		return score;
	}

	public void setHref(String href) {
		this.href = href;
	}
}
