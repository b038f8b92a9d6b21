package com.briladex;

/**
 * Plain data holder filled by a parser: every field is text as the page writes it, public and
 * also reachable through the getters and setters its callers use.
 */
public class StructureStandingTopScorers {

	/**
	 * goals is text, so compare it only after parsing. As text, "12" sorts before "9".
	 */
	public String goals;
	public String name;
	public String nameHref;
	public String pos;
	public String team;
	/**
	 * teamHref has a setter but no getter, so it is read through the public field.
	 */
	public String teamHref;

	public void setGoals(String goals) {
		this.goals = goals;
	}

	public String getGoals() {
		return goals;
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

	public void setPos(String pos) {
		this.pos = pos;
	}

	public String getPos() {
		return pos;
	}

	public void setTeam(String team) {
		this.team = team;
	}

	public String getTeam() {
		return team;
	}

	public void setTeamHref(String teamHref) {
		this.teamHref = teamHref;
	}
}
