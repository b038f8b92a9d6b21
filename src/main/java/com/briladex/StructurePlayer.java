/*
 * Holds one player's profile fields as strings, stored exactly as passed, with no parsing or
 * checks. A field that is never set stays null. Most fields have a getter and a setter.
 */
package com.briladex;

/**
 * Plain data holder filled by a parser: every field is text as the page writes it, public and
 * also reachable through the getters and setters its callers use.
 */
public class StructurePlayer {

	/**
	 * Born, height and weight are kept as page text, so any unit or date format is whatever the
	 * parser passed.
	 */
	public String born;
	public String country;
	public String countryIcon;
	public String height;
	public String honors;
	public String nameFamily;
	public String nameGiven;
	public String playerPosition;
	public String portrait;
	public String team;
	public String teamIcon;
	public String teamsAll;
	public String weight;
	/**
	 * countryHref and teamHref have setters but no getters here, so readers use the public fields.
	 */
	public String countryHref;
	public String teamHref;

	public void setBorn(String born) {
		this.born = born;
	}

	public String getBorn() {
		return born;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCountry() {
		return country;
	}

	public void setCountryIcon(String countryIcon) {
		this.countryIcon = countryIcon;
	}

	public String getCountryIcon() {
		return countryIcon;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getHeight() {
		return height;
	}

	public void setHonors(String honors) {
		this.honors = honors;
	}

	public String getHonors() {
		return honors;
	}

	public void setNameFamily(String nameFamily) {
		this.nameFamily = nameFamily;
	}

	public String getNameFamily() {
		return nameFamily;
	}

	public void setNameGiven(String nameGiven) {
		this.nameGiven = nameGiven;
	}

	public String getNameGiven() {
		return nameGiven;
	}

	public void setPlayerPosition(String playerPosition) {
		this.playerPosition = playerPosition;
	}

	public String getPlayerPosition() {
		return playerPosition;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setTeam(String team) {
		this.team = team;
	}

	public String getTeam() {
		return team;
	}

	public void setTeamIcon(String teamIcon) {
		this.teamIcon = teamIcon;
	}

	public String getTeamIcon() {
		return teamIcon;
	}

	public void setTeamsAll(String teamsAll) {
		this.teamsAll = teamsAll;
	}

	public String getTeamsAll() {
		return teamsAll;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getWeight() {
		return weight;
	}

	public void setCountryHref(String countryHref) {
		this.countryHref = countryHref;
	}

	public void setTeamHref(String teamHref) {
		this.teamHref = teamHref;
	}
}
