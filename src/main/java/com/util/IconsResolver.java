/*
 * Maps team-name strings to Android drawable resource ids for a small and a large team icon. The
 * constructor fills a name list whose positions line up with two fixed int arrays of icon ids.
 * Each resolve method finds the name's position in that list and reads the id at the same position
 * from its own array. Several spellings of one team sit at consecutive positions and point to the
 * same icon, and a name not in the list gets one shared placeholder drawable from both methods.
 */
package com.util;

import com.dorroto.espanyol.R;

import java.util.ArrayList;

/**
 * Each instance builds its own copy of the name list when constructed. The three tables are public
 * and mutable, so any code holding an instance can change what later lookups on that instance
 * return.
 */
public class IconsResolver {

	// iconSmall, iconBig and iconsNames are parallel: the same index belongs to the same team name
	public int[] iconSmall = new int[] { R.drawable.ico_bdo, R.drawable.ico_bdo,
			R.drawable.ico_ble, R.drawable.ico_ble, R.drawable.ico_ble,
			R.drawable.ico_bmn, R.drawable.ico_bmn, R.drawable.ico_bmo,
			R.drawable.ico_bmo, R.drawable.ico_bmo, R.drawable.ico_bmo,
			R.drawable.ico_bmo, R.drawable.ico_bmo, R.drawable.ico_fca,
			R.drawable.ico_fck, R.drawable.ico_fck, R.drawable.ico_fcka,
			R.drawable.ico_fcka, R.drawable.ico_fcka, R.drawable.ico_fcka,
			R.drawable.ico_fcn, R.drawable.ico_fcn, R.drawable.ico_fsv,
			R.drawable.ico_fsv, R.drawable.ico_fsv, R.drawable.ico_h96,
			R.drawable.ico_h96, R.drawable.ico_ham, R.drawable.ico_ham,
			R.drawable.ico_her, R.drawable.ico_her, R.drawable.ico_her,
			R.drawable.ico_s04, R.drawable.ico_s04, R.drawable.ico_scf,
			R.drawable.ico_scf, R.drawable.ico_svw, R.drawable.ico_svw,
			R.drawable.ico_tsg, R.drawable.ico_tsg, R.drawable.ico_tsg,
			R.drawable.ico_vfb, R.drawable.ico_vfb, R.drawable.ico_vfl,
			R.drawable.ico_vfl, R.drawable.ico_dusseldorf,
			R.drawable.ico_dusseldorf, R.drawable.ico_furth,
			R.drawable.ico_eintrachtfrankfurt, R.drawable.ico_eintrachtfrankfurt,
			R.drawable.ico_fcpauli, R.drawable.ico_fcpauli, R.drawable.ico_paderborn,
			R.drawable.ico_tsv1860, R.drawable.ico_tsv1860, R.drawable.ico_unionberlin,
			R.drawable.ico_braunschweig, R.drawable.ico_vflbochum,
			R.drawable.ico_vflbochum, R.drawable.ico_cottbus, R.drawable.ico_cottbus,
			R.drawable.ico_dresden, R.drawable.ico_dresden, R.drawable.ico_duisburg,
			R.drawable.ico_duisburg, R.drawable.ico_aue, R.drawable.ico_aachen,
			R.drawable.ico_aachen, R.drawable.ico_ingolstadt, R.drawable.ico_fsvfrank,
			R.drawable.ico_rostock, R.drawable.ico_rostock, R.drawable.ico_karlsruher,
			R.drawable.ico_karlsruher, R.drawable.ico_real, R.drawable.ico_barcelona,
			R.drawable.ico_barcelona, R.drawable.ico_valencia, R.drawable.ico_levante,
			R.drawable.ico_espanyol, R.drawable.ico_espanyol, R.drawable.ico_athleticclub,
			R.drawable.ico_athleticclub, R.drawable.ico_malaga, R.drawable.ico_malaga,
			R.drawable.ico_getafe, R.drawable.ico_osasuna, R.drawable.ico_atletico,
			R.drawable.ico_atletico, R.drawable.ico_sevila, R.drawable.ico_realsoc,
			R.drawable.ico_realsoc, R.drawable.ico_betis, R.drawable.ico_rayo,
			R.drawable.ico_rayo, R.drawable.ico_mallorca, R.drawable.ico_granada,
			R.drawable.ico_racing, R.drawable.ico_racing, R.drawable.ico_villareal,
			R.drawable.ico_sporting, R.drawable.ico_sporting, R.drawable.ico_zaragoza,
			R.drawable.ico_hercules, R.drawable.ico_hercules, R.drawable.ico_deportivo,
			R.drawable.ico_deportivo, R.drawable.ico_almeria, R.drawable.ico_almeria,
			R.drawable.ico_vallaloid, R.drawable.ico_xerez, R.drawable.ico_numancia,
			R.drawable.ico_recreativo, R.drawable.ico_celta, R.drawable.ico_nastic,
			R.drawable.ico_nastic };

	/**
	 * Holds the large-icon ids in the same order as iconSmall, so a given position names the same
	 * team in both arrays. Changing an entry in one array without the other makes the two resolve
	 * methods disagree for that team.
	 */
	public int[] iconBig = new int[] { R.drawable.icon_big_bdo, R.drawable.icon_big_bdo,
			R.drawable.icon_big_ble, R.drawable.icon_big_ble, R.drawable.icon_big_ble,
			R.drawable.icon_big_bmn, R.drawable.icon_big_bmn, R.drawable.icon_big_bmo,
			R.drawable.icon_big_bmo, R.drawable.icon_big_bmo, R.drawable.icon_big_bmo,
			R.drawable.icon_big_bmo, R.drawable.icon_big_bmo, R.drawable.icon_big_fca,
			R.drawable.icon_big_fck, R.drawable.icon_big_fck, R.drawable.icon_big_fcka,
			R.drawable.icon_big_fcka, R.drawable.icon_big_fcka, R.drawable.icon_big_fcka,
			R.drawable.icon_big_fcn, R.drawable.icon_big_fcn, R.drawable.icon_big_fsv,
			R.drawable.icon_big_fsv, R.drawable.icon_big_fsv, R.drawable.icon_big_h96,
			R.drawable.icon_big_h96, R.drawable.icon_big_ham, R.drawable.icon_big_ham,
			R.drawable.icon_big_her, R.drawable.icon_big_her, R.drawable.icon_big_her,
			R.drawable.icon_big_s04, R.drawable.icon_big_s04, R.drawable.icon_big_scf,
			R.drawable.icon_big_scf, R.drawable.icon_big_svw, R.drawable.icon_big_svw,
			R.drawable.icon_big_tsg, R.drawable.icon_big_tsg, R.drawable.icon_big_tsg,
			R.drawable.icon_big_vfb, R.drawable.icon_big_vfb, R.drawable.icon_big_vfl,
			R.drawable.icon_big_vfl, R.drawable.icon_big_dusseldorf,
			R.drawable.icon_big_dusseldorf, R.drawable.icon_big_furth,
			R.drawable.icon_big_eintrachtfrankfurt, R.drawable.icon_big_eintrachtfrankfurt,
			R.drawable.icon_big_fcpauli, R.drawable.icon_big_fcpauli, R.drawable.icon_big_paderhorn,
			R.drawable.icon_big_tsv1860, R.drawable.icon_big_tsv1860, R.drawable.icon_big_unionberlin,
			R.drawable.icon_big_braunschweig, R.drawable.icon_big_vflbochum,
			R.drawable.icon_big_vflbochum, R.drawable.icon_big_cottbus, R.drawable.icon_big_cottbus,
			R.drawable.icon_big_dresden, R.drawable.icon_big_dresden, R.drawable.icon_big_duisburg,
			R.drawable.icon_big_duisburg, R.drawable.icon_big_aue, R.drawable.icon_big_aachen,
			R.drawable.icon_big_aachen, R.drawable.icon_big_ingolstadt, R.drawable.icon_big_fsvfrank,
			R.drawable.icon_big_rostock, R.drawable.icon_big_rostock, R.drawable.icon_big_karlsruher,
			R.drawable.icon_big_karlsruher, R.drawable.icon_big_real, R.drawable.icon_big_barcelona,
			R.drawable.icon_big_barcelona, R.drawable.icon_big_valencia, R.drawable.icon_big_levante,
			R.drawable.icon_big_espanyol, R.drawable.icon_big_espanyol, R.drawable.icon_big_athleticclub,
			R.drawable.icon_big_athleticclub, R.drawable.icon_big_malaga, R.drawable.icon_big_malaga,
			R.drawable.icon_big_getafe, R.drawable.icon_big_osasuna, R.drawable.icon_big_atletico,
			R.drawable.icon_big_atletico, R.drawable.icon_big_sevila, R.drawable.icon_big_realsoc,
			R.drawable.icon_big_realsoc, R.drawable.icon_big_betis, R.drawable.icon_big_rayo,
			R.drawable.icon_big_rayo, R.drawable.icon_big_mallorca, R.drawable.icon_big_granada,
			R.drawable.icon_big_racing, R.drawable.icon_big_racing, R.drawable.icon_big_villareal,
			R.drawable.icon_big_sporting, R.drawable.icon_big_sporting, R.drawable.icon_big_zaragoza,
			R.drawable.icon_big_hercules, R.drawable.icon_big_hercules, R.drawable.icon_big_deportivo,
			R.drawable.icon_big_deportivo, R.drawable.icon_big_almeria, R.drawable.icon_big_almeria,
			R.drawable.icon_big_vallaloid, R.drawable.icon_big_xerez, R.drawable.icon_big_numancia,
			R.drawable.icon_big_recreativo, R.drawable.icon_big_celta, R.drawable.icon_big_nastic,
			R.drawable.icon_big_nastic };
	
	/**
	 * Filled only in the constructor. An entry's index here is the index used into iconSmall and
	 * iconBig, so the order of the add calls below is what ties each name to its icons.
	 */
	public ArrayList<String> iconsNames = new ArrayList<String>();
	
	/**
	 * Names are added in an order that must match the arrays entry for entry. To support a new
	 * spelling, insert it here and insert the matching ids at the same position in both arrays.
	 * Otherwise every later name shifts onto the wrong icon, and a list longer than an array makes
	 * lookups past its end throw ArrayIndexOutOfBoundsException.
	 */
	public IconsResolver() {
		iconsNames.add("Borussia Dortmund");
		iconsNames.add("Dortmund");
		iconsNames.add("Leverkusen");
		iconsNames.add("Bayer 04 Leverkusen");
		iconsNames.add("Bayer Leverkusen");
		iconsNames.add("FC Bayern München");
		iconsNames.add("Bayern Munich");
		// These three entries differ only in the apostrophe character. Lookups compare with
		// String.equals, so each character variant the input may use needs its own entry.
		iconsNames.add("Borussia M’gladbach");
		iconsNames.add("Borussia M'gladbach");
		iconsNames.add("Borussia M`gladbach");
		// Both capitalisations are listed because matching is case-sensitive. 'M`gladbach' at
		// index 10 and 'M`Gladbach' at index 11 both read ico_bmo.
		iconsNames.add("M`gladbach");
		iconsNames.add("M`Gladbach");
		iconsNames.add("Borussia Mönchengladbach");
		iconsNames.add("FC Augsburg");
		iconsNames.add("1. FC Köln");
		iconsNames.add("FC Koln");
		iconsNames.add("1. FC Kaiserslautern");
		iconsNames.add("Kaiserslautern");
		iconsNames.add("1. FC K'lautern");
		iconsNames.add("1. FC K`lautern");
		iconsNames.add("1. FC Nürnberg");
		iconsNames.add("Nurnberg");
		iconsNames.add("FSV Mainz 05");
		iconsNames.add("1. FSV Mainz 05");
		iconsNames.add("Mainz");
		iconsNames.add("Hannover 96");
		iconsNames.add("Hannover");
		iconsNames.add("Hamburger SV");
		iconsNames.add("Hamburg");
		iconsNames.add("Hertha BSC");
		iconsNames.add("Hertha BSC Berlin");
		iconsNames.add("Hertha");
		iconsNames.add("FC Schalke 04");
		iconsNames.add("Schalke 04");
		iconsNames.add("SC Freiburg");
		iconsNames.add("Freiburg");
		iconsNames.add("SV Werder Bremen");
		iconsNames.add("Werder Bremen");
		iconsNames.add("TSG 1899 Hoffenheim");
		iconsNames.add("Hoffenheim");
		iconsNames.add("1899 Hoffenheim");
		iconsNames.add("VfB Stuttgart");
		iconsNames.add("Stuttgart");
		iconsNames.add("VfL Wolfsburg");
		iconsNames.add("Wolfsburg");
		iconsNames.add("Fortuna Düsseldorf");
		iconsNames.add("Dusseldorf");
		iconsNames.add("Greuther Fürth");
		iconsNames.add("Eintracht Frankfurt");
		iconsNames.add("Ein Frankfurt");
		iconsNames.add("FC St. Pauli");
		iconsNames.add("St Pauli");
		iconsNames.add("SC Paderborn");
		iconsNames.add("TSV 1860 München");
		iconsNames.add("Munich 1860");
		iconsNames.add("1. FC Union Berlin");
		iconsNames.add("Eintracht Braunschweig");
		iconsNames.add("VfL Bochum");
		iconsNames.add("Bochum");
		iconsNames.add("FC Energie Cottbus");
		iconsNames.add("Cottbus");
		iconsNames.add("Dynamo Dresden");
		iconsNames.add("Dresden");
		iconsNames.add("MSV Duisburg");
		iconsNames.add("Duisburg");
		iconsNames.add("Erzgebirge Aue");
		iconsNames.add("Alemannia Aachen");
		iconsNames.add("Aachen");
		iconsNames.add("FC Ingolstadt 04");
		iconsNames.add("FSV Frankfurt");
		iconsNames.add("FC Hansa Rostock");
		iconsNames.add("Hansa Rostock");
		iconsNames.add("Karlsruher SC");
		iconsNames.add("Karlsruhe");
		iconsNames.add("Real Madrid");
		iconsNames.add("FC Barcelona");
		iconsNames.add("Barcelona");
		iconsNames.add("Valencia");
		iconsNames.add("Levante");
		iconsNames.add("Espanyol");
		iconsNames.add("Espanol");
		iconsNames.add("Athletic Club");
		iconsNames.add("Ath Bilbao");
		// Accented and plain spellings are kept side by side because the input is not normalised
		// before the exact comparison.
		iconsNames.add("Málaga");
		iconsNames.add("Malaga");
		iconsNames.add("Getafe");
		iconsNames.add("Osasuna");
		iconsNames.add("Atlético de Madrid");
		iconsNames.add("Ath Madrid");
		iconsNames.add("Sevilla");
		iconsNames.add("Real Sociedad");
		iconsNames.add("Sociedad");
		iconsNames.add("Betis");
		iconsNames.add("Rayo Vallecano");
		iconsNames.add("Vallecano");
		iconsNames.add("Mallorca");
		iconsNames.add("Granada CF");
		iconsNames.add("Racing de Santander");
		iconsNames.add("Santander");
		iconsNames.add("Villarreal");
		iconsNames.add("Sporting");
		iconsNames.add("Sp Gijon");
		iconsNames.add("Zaragoza");
		iconsNames.add("Hércules");
		iconsNames.add("Hercules");
		iconsNames.add("Deportivo");
		iconsNames.add("La Coruna");
		iconsNames.add("Almería");
		iconsNames.add("Almeria");
		iconsNames.add("Valladolid");
		iconsNames.add("Xerez");
		iconsNames.add("Numancia");
		iconsNames.add("Recreativo");
		iconsNames.add("Celta");
		iconsNames.add("Nástic");
		iconsNames.add("Nastic");
	}

	/**
	 * Returns the small icon id for an exact, case-sensitive name match. contains and indexOf both
	 * compare with equals, and indexOf gives the first matching position, so if a name were listed
	 * twice the earlier entry would win. Example: 'Bayer Leverkusen' is at index 4, and
	 * iconSmall[4] is ico_ble, while 'bayer leverkusen' finds nothing and falls through to the
	 * placeholder.
	 */
	public int resolveSmallIcon(String team) {
		if(iconsNames.contains(team)) {
			// pos cannot be -1 here because contains has just confirmed the name is present.
			int pos = iconsNames.indexOf(team);
			return iconSmall[pos];
		}

		// Unmatched names end here with the generic team drawable. This includes a different case,
		// extra surrounding whitespace, and null when the list holds no null entry.
		return R.drawable.support_playeractivity_team;

	}

	/**
	 * Same lookup as resolveSmallIcon but reads iconBig, so both methods resolve a given name to
	 * the same position. Example: 'Dortmund' is at index 1 and returns icon_big_bdo, the large
	 * counterpart of its small icon ico_bdo.
	 */
	public int resolveBigIcon(String team) {
		if(iconsNames.contains(team)) {
			int pos = iconsNames.indexOf(team);
			return iconBig[pos];
		}

		// Shares the placeholder with resolveSmallIcon, so an unknown team shows the same generic
		// image at both sizes. A caller that needs to detect a miss can compare the result with
		// this resource id.
		return R.drawable.support_playeractivity_team;

	}


}
