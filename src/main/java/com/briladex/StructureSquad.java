/*
 * Holds one squad row's fields as strings, stored exactly as passed; an unset field stays null.
 * ActivitySquad reads the stats and name for each row and nameHref for the player screen.
 */
package com.briladex;

/**
 * Plain data holder filled by a parser: every field is text as the page writes it, public and
 * also reachable through the getters and setters its callers use.
 */
public class StructureSquad {

	/**
	 * Counts are text, and the list shows them as they are.
	 */
	public String cardRed;
	public String cardYellow;
	public String gamesPlayed;
	public String goals;
	public String minutesPlayed;
	public String name;
	/**
	 * Passed as the "href" extra when the row is tapped.
	 */
	public String nameHref;
	/**
	 * birth, function and gamesStarted have setters only; readers use the public fields.
	 */
	public String birth;
	public String function;
	public String gamesStarted;

	public void setCardRed(String cardRed) {
		this.cardRed = cardRed;
	}

	public String getCardRed() {
		return cardRed;
	}

	public void setCardYellow(String cardYellow) {
		this.cardYellow = cardYellow;
	}

	public String getCardYellow() {
		return cardYellow;
	}

	public void setGamesPlayed(String gamesPlayed) {
		this.gamesPlayed = gamesPlayed;
	}

	public String getGamesPlayed() {
		return gamesPlayed;
	}

	public void setGoals(String goals) {
		this.goals = goals;
	}

	public String getGoals() {
		return goals;
	}

	public void setMinutesPlayed(String minutesPlayed) {
		this.minutesPlayed = minutesPlayed;
	}

	public String getMinutesPlayed() {
		return minutesPlayed;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setNameHref(String nameHref) {
		this.nameHref = nameHref;
	}

	public String getNameHref() {
		return nameHref;
	}

	public void setBirth(String birth) {
		this.birth = birth;
	}

	public void setFunction(String function) {
		this.function = function;
	}

	public void setGamesStarted(String gamesStarted) {
		this.gamesStarted = gamesStarted;
	}
}
