/*
 * Static lookup tables kept as parallel arrays: within each group the icon, name and link arrays
 * line up by index, so one index picks one row across all of them. Icon entries are drawable
 * resource IDs from the app's generated R class. Names are display strings, and links are dotted
 * identifiers or query URLs. The class holds no logic, so callers own the indexing and must stay
 * within each group's length.
 */
package com.util;

import com.dorroto.espanyol.R;

/**
 * All members are static and are reached through the class without an instance. The final arrays
 * cannot be reassigned, but their elements can still be written, and any such write is seen by
 * every reader.
 */
public class CNST {

	
	// TWITTER
	public static String[] TWEETER_FEEDS_NAMES = new String[] { "RCD ESPANYOL OFICIAL", "DorroTo", "La Liga en Vivo" };
	/**
	 * The three Twitter arrays (display names, handles and the keys tw1 to tw3) hold three entries
	 * each in the same order, so index 1 pairs the second name with the second handle and key tw2.
	 * Unlike the tables below they are not final, so the array references themselves can be
	 * replaced at run time.
	 */
	public static String[] TWEETER_FEEDS_LINKS = new String[] { "RCDEspanyol", "DorroTo", "_laliga" };
	/**
	 * Adding a feed means appending to all three arrays at the same position. If one array is
	 * shorter, a loop bounded by another array's length throws ArrayIndexOutOfBoundsException at
	 * the missing entry.
	 */
	public static String[] TWEETER_FEEDS_PERF = new String[] { "tw1", "tw2", "tw3" };

	// SPORT
	public static final int[] SPORT_ICONS = new int[] { R.drawable.oa_1_ftbl };
	/**
	 * SPORT_ICONS and SPORT_NAMES hold a single pair, so index 0 is the only valid index.
	 */
	public static final String[] SPORT_NAMES = new String[] { "Football" };

	// FTBL COUNTRY
	public static final int[] FTBL_CNTRY_ICONS = new int[] { R.drawable.oa_flg_de, R.drawable.oa_flg_es, R.drawable.oa_flg_it };

	/**
	 * Germany, Spain and Italy at indexes 0, 1 and 2 follow the same order as the DE, ES and IT
	 * club groups below, but nothing in this class ties a country index to a club group.
	 */
	public static final String[] FTBL_CNTRY_NAMES = new String[] { "Germany", "Spain", "Italy" };

	// DE CLUBS
	public static final int[] DE_FTBL_ICONS = new int[] { R.drawable.icon_big_bdo, R.drawable.icon_big_ble, R.drawable.icon_big_bmn,
			R.drawable.icon_big_bmo, R.drawable.icon_big_fck, R.drawable.icon_big_fcka, R.drawable.icon_big_fsv, R.drawable.icon_big_fcn,
			R.drawable.icon_big_fca, R.drawable.icon_big_s04, R.drawable.icon_big_scf, R.drawable.icon_big_h96, R.drawable.icon_big_ham,
			R.drawable.icon_big_her, R.drawable.icon_big_svw, R.drawable.icon_big_tsg, R.drawable.icon_big_vfb, R.drawable.icon_big_vfl };

	/**
	 * Eighteen entries, matched one for one with DE_FTBL_ICONS and DE_FTBL_LINKS. For example,
	 * index 9 gives the s04 icon, the name FC Schalke 04 and com.bl1.schalke.
	 */
	public static final String[] DE_FTBL_NAMES = new String[] { "Borussia Dortmund", "Bayer Leverkusen", "FC Bayern M\u0102\u013dnchen",
			"Borussia M\u00e2\u20ac\u2122gladbach", "1. FC K\u0102\u00b6ln", "1. FC K'lautern", "1. FSV Mainz 05", "1. FC N\u0102\u013drnberg", "FC Augsburg", "FC Schalke 04",
			"SC Freiburg", "Hannover 96", "Hamburger SV", "Hertha BSC Berlin", "SV Werder Bremen", "1899 Hoffenheim", "VfB Stuttgart",
			"VfL Wolfsburg" };

	/**
	 * To insert or reorder a club, edit all three DE arrays at the same index. Nothing checks the
	 * alignment, so a one-sided edit shifts every later row onto the wrong icon or identifier.
	 */
	public static final String[] DE_FTBL_LINKS = new String[] { "com.bl1.dortmund", "com.bl1.leverkusen", "com.bl1.munchen",
			"com.bl1.mgladbach", "com.bl1.koln", "com.bl1.klautern", "com.bl1.mainz", "com.bl1.nurnberg", "com.bl1.augsburg",
			"com.bl1.schalke", "com.bl1.freiburg", "com.bl1.hannover", "com.bl1.hamburg", "com.bl1.berlin", "com.bl1.bremen",
			"com.bl1.hoffenheim", "com.bl1.stuttgart", "com.bl1.wolfsburg" };

	// ES CLUBS
	public static final int[] ES_FTBL_ICONS = new int[] { R.drawable.icon_big_real, R.drawable.icon_big_barcelona, R.drawable.icon_big_valencia, R.drawable.icon_big_levante, R.drawable.icon_big_espanyol, R.drawable.icon_big_atletico, R.drawable.icon_big_malaga, R.drawable.icon_big_osasuna, R.drawable.icon_big_athleticclub, R.drawable.icon_big_rayo, R.drawable.icon_big_realsoc, R.drawable.icon_big_getafe, R.drawable.icon_big_sevila, R.drawable.icon_big_betis, R.drawable.icon_big_villareal, R.drawable.icon_big_mallorca, R.drawable.icon_big_granada, R.drawable.icon_big_racing, R.drawable.icon_big_sporting, R.drawable.icon_big_zaragoza };

	/**
	 * Twenty entries aligned with ES_FTBL_ICONS and ES_FTBL_LINKS. Index 4 gives the espanyol
	 * icon, the name Espanyol and the matching espanyol identifier.
	 */
	public static final String[] ES_FTBL_NAMES = new String[] { "Real Madrid", "FC Barcelona", "Valencia", "Levante", "Espanyol", "Atlético", "Málaga", "Osasuna", "Athletic", "Vallecano", "Real Sociedad", "Getafe", "Sevilla", "Betis", "Villarreal", "Mallorca", "Granada CF", "Racing", "Sporting", "Zaragoza" };

	/**
	 * The ES order differs from ALL_CLUBS_NAMES: Levante is at index 3 here but at index 4 there,
	 * so an index taken from one group must not be used in the other.
	 */
	public static final String[] ES_FTBL_LINKS = new String[] { "com.dorroto.realmadrid", "com.dorroto.fcbarcelona", "com.dorroto.valencia", "com.dorroto.levante", "com.dorroto.espanyol", "com.dorroto.atletico", "com.dorroto.malaga", "com.dorroto.osasuna", "com.dorroto.athletic", "com.dorroto.rayo", "com.dorroto.sociedad", "com.dorroto.getafe", "com.dorroto.sevilla", "com.dorroto.betis", "com.dorroto.villarreal", "com.dorroto.mallorca", "com.dorroto.granada", "com.dorroto.racing", "com.dorroto.sporting", "com.dorroto.zaragoza" };

	// IT CLUBS
	public static final int[] IT_FTBL_ICONS = new int[] { R.drawable.icon_big_atalanta, R.drawable.icon_big_bologna, R.drawable.icon_big_cagliari, R.drawable.icon_big_catania, R.drawable.icon_big_cesena, R.drawable.icon_big_chievo, R.drawable.icon_big_fiorentina, R.drawable.icon_big_genoa, R.drawable.icon_big_intermilan, R.drawable.icon_big_juventus, R.drawable.icon_big_lazio, R.drawable.icon_big_lecce, R.drawable.icon_big_acmilan, R.drawable.icon_big_napoli, R.drawable.icon_big_novara, R.drawable.icon_big_palermo, R.drawable.icon_big_parma, R.drawable.icon_big_roma, R.drawable.icon_big_siena, R.drawable.icon_big_udinese };

	/**
	 * Twenty entries aligned with IT_FTBL_ICONS and IT_FTBL_LINKS. Index 12 gives the acmilan
	 * icon, the name AC Milan and com.itsa.acmilan.
	 */
	public static final String[] IT_FTBL_NAMES = new String[] { "Atalanta", "Bologna", "Cagliari", "Catania", "Cesena", "Chievo", "Fiorentina", "Genoa", "Inter Milan", "Juventus", "Lazio", "Lecce", "AC Milan", "Napoli", "Novara", "Palermo", "Parma", "As Roma", "Siena", "Udinese" };

	/**
	 * Names and identifiers do not always share a spelling: index 17 pairs As Roma with asroma.
	 * Lookups must therefore go by index rather than by deriving one string from the other.
	 */
	public static final String[] IT_FTBL_LINKS = new String[] { "com.itsa.atalanta", "com.itsa.bologna", "com.itsa.cagliari", "com.itsa.catania", "com.itsa.cesena", "com.itsa.chievo", "com.itsa.fiorentina", "com.itsa.genoa", "com.itsa.intermilan", "com.itsa.juventus", "com.itsa.lazio", "com.itsa.lecce", "com.itsa.acmilan", "com.itsa.napoli", "com.itsa.novara", "com.itsa.palermo", "com.itsa.parma", "com.itsa.asroma", "com.itsa.siena", "com.itsa.udinese" };

	// WHOLE LIST OF CLUBS
	public static final String[] ALL_CLUBS_HREFS = new String[] { "real-madrid", "barcelona", "valencia", "malaga", "levante", "espanyol", "sevilla", "getafe", "bilbao", "rayo-vallecano", "mallorca", "real-sociedad", "betis", "villarreal", "granada-cf", "sporting-gijon", "zaragoza" };

	/**
	 * ALL_CLUBS_HREFS and ALL_CLUBS_NAMES hold 17 entries each in the same order, so index 8 pairs
	 * bilbao with Athletic Club. The list has no Atlético, Osasuna or Racing, so it is three
	 * shorter than the ES group.
	 */
	public static final String[] ALL_CLUBS_NAMES = new String[] { "Real Madrid", "FC Barcelona", "Valencia", "Málaga", "Levante", "Espanyol", "Sevilla", "Getafe", "Athletic Club", "Rayo Vallecano", "Mallorca", "Real Sociedad", "Betis", "Villarreal", "Granada CF", "Sporting", "Zaragoza" };

	// WHOLE LIST OF COMPETITIONS
	public static final String[] ALL_LIGUES_NAMES = new String[] { "1. Bundesliga", "2. Bundesliga", "Primera Divisi\u0102\u0142n", "Segunda Divisi\u0102\u0142n",
			"Ligue 1", "Ligue 2", "Premier League", "Championship", "League One", "League Two", "Conference National", "Serie A", "Serie B",
			"Prima Divisione A", "Prima Divisione B", "Primeira Liga", "Eredivisie", "Eerste Divisie", "Pro League", "Bundesliga", "Erste Liga",
			"Prva HNL", "Gambrinus liga", "Superliga", "1st division", "Veikkausliiga", "Ykk\u0102\u00b6nen", "Superleague", "League of Ireland", "Tippeligaen",
			"Ekstraklasa", "\u0110\u02c7\u0110\u013e\u0110\u0142\u0110\u00b0\u0110\u00b7", "Scottish Football League", "First Division", "Second Division", "Third Division", "Corgo\u0139\ufffd Liga",
			"PrvaLiga", "Allsvenskan", "S\u0102\u013dper Lig", "Premyer-Liha" };

	/**
	 * 41 icons, one per league name, with a country repeated for each league it hosts. Index 6,
	 * Premier League, maps to the england drawable, and indexes 32 to 35 all map to scotland.
	 */
	public static final int[] ALL_LIGUES_ICONS = new int[] { R.drawable.germany, R.drawable.germany, R.drawable.spain, R.drawable.spain,
			R.drawable.france, R.drawable.france, R.drawable.england, R.drawable.england, R.drawable.england, R.drawable.england,
			R.drawable.england, R.drawable.italy, R.drawable.italy, R.drawable.italy, R.drawable.italy, R.drawable.portugal,
			R.drawable.netherlands, R.drawable.netherlands, R.drawable.belgium, R.drawable.austria, R.drawable.austria, R.drawable.croatia,
			R.drawable.czech_republic, R.drawable.denmark, R.drawable.denmark, R.drawable.finland, R.drawable.finland, R.drawable.greece,
			R.drawable.ireland, R.drawable.norway, R.drawable.poland, R.drawable.russia, R.drawable.scotland, R.drawable.scotland,
			R.drawable.scotland, R.drawable.scotland, R.drawable.slovakia, R.drawable.slovenia, R.drawable.sweden, R.drawable.turkey,
			R.drawable.ukraine };

	/**
	 * 41 query URLs on one host that differ only in the league parameter, again aligned by index:
	 * index 6 ends in EngPrem and index 32 ends in ScotPrem. Adding a name, icon and URL at
	 * different positions would pair later leagues with the wrong flag and results page.
	 */
	public static final String[] ALL_LIGUES_LINKS = new String[] { "http://www.footballresults.org/league.php?league=Bundesliga", "http://www.footballresults.org/league.php?league=2.Bundes", "http://www.footballresults.org/league.php?league=PrimeraDiv", "http://www.footballresults.org/league.php?league=SegundaDiv", "http://www.footballresults.org/league.php?league=FranceD1", "http://www.footballresults.org/league.php?league=FranceD2", "http://www.footballresults.org/league.php?league=EngPrem", "http://www.footballresults.org/league.php?league=EngChamp", "http://www.footballresults.org/league.php?league=EngDiv1", "http://www.footballresults.org/league.php?league=EngDiv2", "http://www.footballresults.org/league.php?league=EngConf", "http://www.footballresults.org/league.php?league=Italy_A", "http://www.footballresults.org/league.php?league=Italy_B", "http://www.footballresults.org/league.php?league=Italy_C1A", "http://www.footballresults.org/league.php?league=Italy_C1B", "http://www.footballresults.org/league.php?league=Portugal", "http://www.footballresults.org/league.php?league=Holland", "http://www.footballresults.org/league.php?league=HollErste", "http://www.footballresults.org/league.php?league=Belgian", "http://www.footballresults.org/league.php?league=Austria", "http://www.footballresults.org/league.php?league=AutErste", "http://www.footballresults.org/league.php?league=Croatia", "http://www.footballresults.org/league.php?league=Czech_R.", "http://www.footballresults.org/league.php?league=Denmark", "http://www.footballresults.org/league.php?league=DenDiv1", "http://www.footballresults.org/league.php?league=Finland", "http://www.footballresults.org/league.php?league=FinDiv1", "http://www.footballresults.org/league.php?league=Greece", "http://www.footballresults.org/league.php?league=IRLPrem", "http://www.footballresults.org/league.php?league=Norway", "http://www.footballresults.org/league.php?league=Poland", "http://www.footballresults.org/league.php?league=Russia", "http://www.footballresults.org/league.php?league=ScotPrem", "http://www.footballresults.org/league.php?league=ScotDiv1", "http://www.footballresults.org/league.php?league=ScotDiv2", "http://www.footballresults.org/league.php?league=ScotDiv3", "http://www.footballresults.org/league.php?league=Slovakia", "http://www.footballresults.org/league.php?league=Slovenia", "http://www.footballresults.org/league.php?league=SwedAll", "http://www.footballresults.org/league.php?league=Turkey", "http://www.footballresults.org/league.php?league=Ukraine" };

	// PICTURES
	public static final Integer[] IMAGESTHUMBS = { R.drawable.pp1, R.drawable.pp2, R.drawable.pp3, R.drawable.pp4, R.drawable.pp5, R.drawable.pp6, R.drawable.pp7, R.drawable.pp8, R.drawable.pp9, R.drawable.pp10, R.drawable.pp11, R.drawable.pp12, R.drawable.pp13, R.drawable.pp14, R.drawable.pp15, R.drawable.pp16 };

	/**
	 * IMAGESTHUMBS and IMAGESFULL each hold 16 IDs in matching order, so thumbnail pp5 at index 4
	 * pairs with full image p5. Because they are Integer[] rather than int[], they can be passed
	 * directly where an object array is expected; Arrays.asList, for example, yields a
	 * List<Integer>.
	 */
	public static final Integer[] IMAGESFULL = { R.drawable.p1, R.drawable.p2, R.drawable.p3, R.drawable.p4, R.drawable.p5, R.drawable.p6, R.drawable.p7, R.drawable.p8, R.drawable.p9, R.drawable.p10, R.drawable.p11, R.drawable.p12, R.drawable.p13, R.drawable.p14, R.drawable.p15, R.drawable.p16 };

}
