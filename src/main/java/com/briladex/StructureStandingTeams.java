package com.briladex;

/**
 * Plain data holder filled by a parser: every field is text as the page writes it, public and
 * also reachable through the getters and setters its callers use.
 */
public class StructureStandingTeams {

	/**
	 * All values are text, so ordering by them needs parsing first. As text, "10" sorts before
	 * "9".
	 */
	public String d;
	public String ga;
	public String gf;
	/**
	 * Unlike the other fields, href is set and read as a link, not as a table value.
	 */
	public String href;
	public String l;
	public String pi;
	public String pm;
	public String pos;
	public String pts;
	public String team;
	public String w;

	public void setD(String d) {
		this.d = d;
	}

	public String getD() {
		return d;
	}

	public void setGa(String ga) {
		this.ga = ga;
	}

	public String getGa() {
		return ga;
	}

	public void setGf(String gf) {
		this.gf = gf;
	}

	public String getGf() {
		return gf;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public String getHref() {
		return href;
	}

	public void setL(String l) {
		this.l = l;
	}

	public String getL() {
		return l;
	}

	public void setPi(String pi) {
		this.pi = pi;
	}

	public String getPi() {
		return pi;
	}

	public void setPm(String pm) {
		this.pm = pm;
	}

	public String getPm() {
		return pm;
	}

	public void setPos(String pos) {
		this.pos = pos;
	}

	public String getPos() {
		return pos;
	}

	public void setPts(String pts) {
		this.pts = pts;
	}

	public String getPts() {
		return pts;
	}

	public void setTeam(String team) {
		this.team = team;
	}

	public String getTeam() {
		return team;
	}

	public void setW(String w) {
		this.w = w;
	}

	public String getW() {
		return w;
	}
}
