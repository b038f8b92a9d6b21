/*
 * Plain mutable holder for one dashboard's data: two lists of StructureFixtures (upcoming and
 * played), win, loss and draw figures split into total, home and away, goal totals, and several
 * string lists. It has no logic. Every field is public and each getter or setter only reads or
 * writes its field, so direct access and the accessors touch the same state. Everything starts
 * null and stays null until a caller fills it, and nothing checks that related fields or lists
 * agree with each other.
 */
package com.briladex;

import java.util.ArrayList;

public class StructureDashboard {

	/**
	 * Stores the caller's list itself, not a copy. Later changes to that list show through
	 * getMatchesFuture, and changes made through the getter reach the caller's list too.
	 */
	public void setMatchesFuture(ArrayList<StructureFixtures> matchesFuture) {
		this.matchesFuture = matchesFuture;
	}
	
	public ArrayList<StructureFixtures> getMatchesFuture() {
		return matchesFuture;
	}
	
	public void setMatchesPlayed(ArrayList<StructureFixtures> matchesPlayed) {
		this.matchesPlayed = matchesPlayed;
	}
	
	public ArrayList<StructureFixtures> getMatchesPlayed() {
		return matchesPlayed;
	}

	/**
	 * Neither list is created by the class, so a reader must handle null until a setter or a
	 * direct assignment has run.
	 */
	public ArrayList<StructureFixtures> matchesFuture;
	public ArrayList<StructureFixtures> matchesPlayed;

	
	/**
	 * Counts are held as strings, so callers must parse them before any arithmetic. The accessors
	 * keep the spelling winToal, and every caller using them depends on that spelling.
	 */
	public String winToal;

	public String getWinToal() {
		return winToal;
	}

	public void setWinToal(String winToal) {
		this.winToal = winToal;
	}

	public String winHome;

	public String getWinHome() {
		return winHome;
	}

	public void setWinHome(String winHome) {
		this.winHome = winHome;
	}

	public String winAway;

	public String getWinAway() {
		return winAway;
	}

	public void setWinAway(String winAway) {
		this.winAway = winAway;
	}

	public String lostTotal;

	public String getLostTotal() {
		return lostTotal;
	}

	public void setLostTotal(String lostTotal) {
		this.lostTotal = lostTotal;
	}

	public String lostHome;

	public String getLostHome() {
		return lostHome;
	}

	public void setLostHome(String lostHome) {
		this.lostHome = lostHome;
	}

	public String lostAway;

	public String getLostAway() {
		return lostAway;
	}

	public void setLostAway(String lostAway) {
		this.lostAway = lostAway;
	}

	public String drawTotal;

	public String getDrawTotal() {
		return drawTotal;
	}

	public void setDrawTotal(String drawTotal) {
		this.drawTotal = drawTotal;
	}

	public String drawHome;

	public String getDrawHome() {
		return drawHome;
	}

	public void setDrawHome(String drawHome) {
		this.drawHome = drawHome;
	}

	public String drawAway;

	public String getDrawAway() {
		return drawAway;
	}

	public void setDrawAway(String drawAway) {
		this.drawAway = drawAway;
	}

	/**
	 * ts1 to ts3 and cards1 to cards5 are separate string lists, and nothing here ties their
	 * lengths or orders together.
	 */
	public ArrayList<String> ts1;

	public ArrayList<String> getTs1() {
		return ts1;
	}

	public void setTs1(ArrayList<String> ts1) {
		this.ts1 = ts1;
	}

	public ArrayList<String> ts2;

	public ArrayList<String> getTs2() {
		return ts2;
	}

	public void setTs2(ArrayList<String> ts2) {
		this.ts2 = ts2;
	}

	public ArrayList<String> ts3;

	public ArrayList<String> getTs3() {
		return ts3;
	}

	public void setTs3(ArrayList<String> ts3) {
		this.ts3 = ts3;
	}

	public ArrayList<String> cards1;

	public ArrayList<String> getCards1() {
		return cards1;
	}

	public void setCards1(ArrayList<String> cards1) {
		this.cards1 = cards1;
	}

	public ArrayList<String> cards2;

	public ArrayList<String> getCards2() {
		return cards2;
	}

	public void setCards2(ArrayList<String> cards2) {
		this.cards2 = cards2;
	}

	public ArrayList<String> cards3;

	public ArrayList<String> getCards3() {
		return cards3;
	}

	public void setCards3(ArrayList<String> cards3) {
		this.cards3 = cards3;
	}

	public ArrayList<String> cards4;

	public ArrayList<String> getCards4() {
		return cards4;
	}

	public void setCards4(ArrayList<String> cards4) {
		this.cards4 = cards4;
	}

	public ArrayList<String> cards5;

	public ArrayList<String> getCards5() {
		return cards5;
	}

	public void setCards5(ArrayList<String> cards5) {
		this.cards5 = cards5;
	}

	public String goalsScored;

	public String getGoalsScored() {
		return goalsScored;
	}

	public void setGoalsScored(String goalsScored) {
		this.goalsScored = goalsScored;
	}

	/**
	 * goalsDostane is a plain string like goalsScored, and neither value is worked out from the
	 * goal lists below.
	 */
	public String goalsDostane;

	public String getGoalsDostane() {
		return goalsDostane;
	}

	public void setGoalsDostane(String goalsDostane) {
		this.goalsDostane = goalsDostane;
	}

	/**
	 * goalsFor, goalsTime and goalsAainst are set independently. Any index pairing between them is
	 * left to whoever fills them, since no length check is made.
	 */
	public ArrayList<String> goalsFor;

	public ArrayList<String> getGoalsFor() {
		return goalsFor;
	}

	public void setGoalsFor(ArrayList<String> goalsFor) {
		this.goalsFor = goalsFor;
	}

	public ArrayList<String> goalsTime;

	public ArrayList<String> getGoalsTime() {
		return goalsTime;
	}

	public void setGoalsTime(ArrayList<String> goalsTime) {
		this.goalsTime = goalsTime;
	}

	public ArrayList<String> goalsAainst;

	public ArrayList<String> getGoalsAainst() {
		return goalsAainst;
	}

	public void setGoalsAainst(ArrayList<String> goalsAainst) {
		this.goalsAainst = goalsAainst;
	}
}
