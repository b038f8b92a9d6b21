/*
 * Turns a country name, spelled as the live-score page writes it, into a flag drawable id. The
 * constructor fills flagsNames in the same order as the flags array, so a name's index in the list
 * is the index of its drawable. resolve finds that index by exact string match and falls back to
 * the international flag. Each instance builds its own list, and both fields are public and
 * mutable, so a caller that changes one must change the other the same way.
 */
package com.util;

import com.dorroto.espanyol.R;

import java.util.ArrayList;

public class FlagResolver {

	// flags and flagsNames are parallel: the same index belongs to the same country, written as
	// the live-score page writes it
	public int[] flags = new int[] {
			R.drawable.abkhazia, R.drawable.afghanistan, R.drawable.aland, R.drawable.albania,
			R.drawable.algeria, R.drawable.andorra, R.drawable.angola, R.drawable.anguilla,
			R.drawable.antarctica, R.drawable.argentina, R.drawable.armenia, R.drawable.aruba,
			R.drawable.australia, R.drawable.austria, R.drawable.azerbaijan, R.drawable.bahamas,
			R.drawable.bahrain, R.drawable.bangladesh, R.drawable.barbados, R.drawable.belarus,
			R.drawable.belgium, R.drawable.belize, R.drawable.benin, R.drawable.bermuda, R.drawable.bhutan,
			R.drawable.bolivia, R.drawable.botswana, R.drawable.brazil, R.drawable.brunei,
			R.drawable.bulgaria, R.drawable.burundi, R.drawable.cambodia, R.drawable.cameroon,
			R.drawable.canada, R.drawable.chad, R.drawable.chile, R.drawable.china, R.drawable.colombia,
			R.drawable.commonwealth, R.drawable.comoros, R.drawable.croatia, R.drawable.cuba,
			R.drawable.cyprus, R.drawable.czech_republic, R.drawable.denmark, R.drawable.djibouti,
			R.drawable.dominica, R.drawable.ecuador, R.drawable.egypt, R.drawable.england,
			R.drawable.eritrea, R.drawable.estonia, R.drawable.ethiopia, R.drawable.faroes, R.drawable.fiji,
			R.drawable.finland, R.drawable.france, R.drawable.gabon, R.drawable.gambia, R.drawable.georgia,
			R.drawable.germany, R.drawable.ghana, R.drawable.greece, R.drawable.greenland,
			R.drawable.grenada, R.drawable.guam, R.drawable.guatemala, R.drawable.guernsey,
			R.drawable.guinea, R.drawable.guyana, R.drawable.haiti, R.drawable.honduras, R.drawable.hungary,
			R.drawable.iceland, R.drawable.india, R.drawable.indonesia, R.drawable.international,
			R.drawable.iran, R.drawable.iraq, R.drawable.ireland, R.drawable.israel, R.drawable.italy,
			R.drawable.jamaica, R.drawable.japan, R.drawable.jersey, R.drawable.jordan,
			R.drawable.kazakhstan, R.drawable.kenya, R.drawable.kiribati, R.drawable.kosovo,
			R.drawable.kuwait, R.drawable.kyrgyzstan, R.drawable.laos, R.drawable.latvia,
			R.drawable.lebanon, R.drawable.lesotho, R.drawable.liberia, R.drawable.libya,
			R.drawable.liechtenstein, R.drawable.lithuania, R.drawable.luxembourg, R.drawable.macedonia,
			R.drawable.madagascar, R.drawable.malawi, R.drawable.malaysia, R.drawable.maldives,
			R.drawable.mali, R.drawable.malta, R.drawable.mars, R.drawable.mauritania, R.drawable.mauritius,
			R.drawable.mexico, R.drawable.micronesia, R.drawable.moldova, R.drawable.monaco,
			R.drawable.mongolia, R.drawable.montenegro, R.drawable.montserrat, R.drawable.morocco,
			R.drawable.mozambique, R.drawable.myanmar, R.drawable.namibia, R.drawable.nato,
			R.drawable.nauru, R.drawable.nepal, R.drawable.netherlands, R.drawable.nicaragua,
			R.drawable.niger, R.drawable.nigeria, R.drawable.norway, R.drawable.olympics, R.drawable.oman,
			R.drawable.pakistan, R.drawable.palau, R.drawable.palestine, R.drawable.panama,
			R.drawable.paraguay, R.drawable.peru, R.drawable.philippines, R.drawable.poland,
			R.drawable.portugal, R.drawable.qatar, R.drawable.romania, R.drawable.russia, R.drawable.rwanda,
			R.drawable.samoa, R.drawable.scotland, R.drawable.senegal, R.drawable.serbia,
			R.drawable.seychelles, R.drawable.singapore, R.drawable.slovakia, R.drawable.slovenia,
			R.drawable.somalia, R.drawable.somaliland, R.drawable.south_africa, R.drawable.spain,
			R.drawable.sudan, R.drawable.suriname, R.drawable.swaziland, R.drawable.sweden,
			R.drawable.switzerland, R.drawable.syria, R.drawable.taiwan, R.drawable.tajikistan,
			R.drawable.tanzania, R.drawable.thailand, R.drawable.togo, R.drawable.tonga, R.drawable.tunisia,
			R.drawable.turkey, R.drawable.turkmenistan, R.drawable.tuvalu, R.drawable.uganda,
			R.drawable.ukraine, R.drawable.uruguay, R.drawable.uzbekistan, R.drawable.vanuatu,
			R.drawable.venezuela, R.drawable.vietnam, R.drawable.wales, R.drawable.yemen, R.drawable.zambia,
			R.drawable.zimbabwe };

	/**
	 * Filled only by the constructor; an empty list would make resolve return the international
	 * flag for every name.
	 */
	public ArrayList<String> flagsNames = new ArrayList<String>();

	/**
	 * The order of the adds is the lookup rule: the n-th add pairs with flags[n]. Adding, removing
	 * or moving one name without the same change in flags shifts every later pair, and a list
	 * longer than flags makes resolve index past the array.
	 */
	public FlagResolver() {
		flagsNames.add("Abkhazia");
		flagsNames.add("Afghanistan");
		// Index 2, so "Aland" resolves to flags[2], R.drawable.aland.
		flagsNames.add("Aland");
		flagsNames.add("Albania");
		flagsNames.add("Algeria");
		flagsNames.add("Andorra");
		flagsNames.add("Angola");
		flagsNames.add("Anguilla");
		flagsNames.add("Antarctica");
		flagsNames.add("Argentina");
		flagsNames.add("Armenia");
		flagsNames.add("Aruba");
		flagsNames.add("Australia");
		flagsNames.add("Austria");
		flagsNames.add("Azerbaijan");
		flagsNames.add("Bahamas");
		flagsNames.add("Bahrain");
		flagsNames.add("Bangladesh");
		flagsNames.add("Barbados");
		flagsNames.add("Belarus");
		flagsNames.add("Belgium");
		flagsNames.add("Belize");
		flagsNames.add("Benin");
		flagsNames.add("Bermuda");
		flagsNames.add("Bhutan");
		flagsNames.add("Bolivia");
		flagsNames.add("Botswana");
		flagsNames.add("Brazil");
		flagsNames.add("Brunei");
		flagsNames.add("Bulgaria");
		flagsNames.add("Burundi");
		flagsNames.add("Cambodia");
		flagsNames.add("Cameroon");
		flagsNames.add("Canada");
		flagsNames.add("Chad");
		flagsNames.add("Chile");
		flagsNames.add("China");
		flagsNames.add("Colombia");
		flagsNames.add("Commonwealth");
		flagsNames.add("Comoros");
		flagsNames.add("Croatia");
		flagsNames.add("Cuba");
		flagsNames.add("Cyprus");
		// The page spelling has a space; the drawable name has an underscore. Only the string in
		// this list has to match.
		flagsNames.add("Czech Republic");
		flagsNames.add("Denmark");
		flagsNames.add("Djibouti");
		flagsNames.add("Dominica");
		flagsNames.add("Ecuador");
		flagsNames.add("Egypt");
		flagsNames.add("England");
		flagsNames.add("Eritrea");
		flagsNames.add("Estonia");
		flagsNames.add("Ethiopia");
		flagsNames.add("Faroes");
		flagsNames.add("Fiji");
		flagsNames.add("Finland");
		flagsNames.add("France");
		flagsNames.add("Gabon");
		flagsNames.add("Gambia");
		flagsNames.add("Georgia");
		flagsNames.add("Germany");
		flagsNames.add("Ghana");
		flagsNames.add("Greece");
		flagsNames.add("Greenland");
		flagsNames.add("Grenada");
		flagsNames.add("Guam");
		flagsNames.add("Guatemala");
		flagsNames.add("Guernsey");
		flagsNames.add("Guinea");
		flagsNames.add("Guyana");
		flagsNames.add("Haiti");
		flagsNames.add("Honduras");
		flagsNames.add("Hungary");
		flagsNames.add("Iceland");
		flagsNames.add("India");
		flagsNames.add("Indonesia");
		// The same drawable resolve falls back to, so "International" and an unknown name give the
		// same flag.
		flagsNames.add("International");
		flagsNames.add("Iran");
		flagsNames.add("Iraq");
		flagsNames.add("Ireland");
		flagsNames.add("Israel");
		flagsNames.add("Italy");
		flagsNames.add("Jamaica");
		flagsNames.add("Japan");
		flagsNames.add("Jersey");
		flagsNames.add("Jordan");
		flagsNames.add("Kazakhstan");
		flagsNames.add("Kenya");
		flagsNames.add("Kiribati");
		flagsNames.add("Kosovo");
		flagsNames.add("Kuwait");
		flagsNames.add("Kyrgyzstan");
		flagsNames.add("Laos");
		flagsNames.add("Latvia");
		flagsNames.add("Lebanon");
		flagsNames.add("Lesotho");
		flagsNames.add("Liberia");
		flagsNames.add("Libya");
		flagsNames.add("Liechtenstein");
		flagsNames.add("Lithuania");
		flagsNames.add("Luxembourg");
		flagsNames.add("Macedonia");
		flagsNames.add("Madagascar");
		flagsNames.add("Malawi");
		flagsNames.add("Malaysia");
		flagsNames.add("Maldives");
		flagsNames.add("Mali");
		flagsNames.add("Malta");
		flagsNames.add("Mars");
		flagsNames.add("Mauritania");
		flagsNames.add("Mauritius");
		flagsNames.add("Mexico");
		flagsNames.add("Micronesia");
		flagsNames.add("Moldova");
		flagsNames.add("Monaco");
		flagsNames.add("Mongolia");
		flagsNames.add("Montenegro");
		flagsNames.add("Montserrat");
		flagsNames.add("Morocco");
		flagsNames.add("Mozambique");
		flagsNames.add("Myanmar");
		flagsNames.add("Namibia");
		flagsNames.add("Nato");
		flagsNames.add("Nauru");
		flagsNames.add("Nepal");
		flagsNames.add("Netherlands");
		flagsNames.add("Nicaragua");
		flagsNames.add("Niger");
		flagsNames.add("Nigeria");
		flagsNames.add("Norway");
		flagsNames.add("Olympics");
		flagsNames.add("Oman");
		flagsNames.add("Pakistan");
		flagsNames.add("Palau");
		flagsNames.add("Palestine");
		flagsNames.add("Panama");
		flagsNames.add("Paraguay");
		flagsNames.add("Peru");
		flagsNames.add("Philippines");
		flagsNames.add("Poland");
		flagsNames.add("Portugal");
		flagsNames.add("Qatar");
		flagsNames.add("Romania");
		flagsNames.add("Russia");
		flagsNames.add("Rwanda");
		flagsNames.add("Samoa");
		flagsNames.add("Scotland");
		flagsNames.add("Senegal");
		flagsNames.add("Serbia");
		flagsNames.add("Seychelles");
		flagsNames.add("Singapore");
		flagsNames.add("Slovakia");
		flagsNames.add("Slovenia");
		flagsNames.add("Somalia");
		flagsNames.add("Somaliland");
		// Matched as written, with the space and capitals.
		flagsNames.add("South Africa");
		flagsNames.add("Spain");
		flagsNames.add("Sudan");
		flagsNames.add("Suriname");
		flagsNames.add("Swaziland");
		flagsNames.add("Sweden");
		flagsNames.add("Switzerland");
		flagsNames.add("Syria");
		flagsNames.add("Taiwan");
		flagsNames.add("Tajikistan");
		flagsNames.add("Tanzania");
		flagsNames.add("Thailand");
		flagsNames.add("Togo");
		flagsNames.add("Tonga");
		flagsNames.add("Tunisia");
		flagsNames.add("Turkey");
		flagsNames.add("Turkmenistan");
		flagsNames.add("Tuvalu");
		flagsNames.add("Uganda");
		flagsNames.add("Ukraine");
		flagsNames.add("Uruguay");
		flagsNames.add("Uzbekistan");
		flagsNames.add("Vanuatu");
		flagsNames.add("Venezuela");
		flagsNames.add("Vietnam");
		flagsNames.add("Wales");
		flagsNames.add("Yemen");
		flagsNames.add("Zambia");
		// Last entry; it pairs with the last element of flags only while both keep the same
		// length.
		flagsNames.add("Zimbabwe");
	}

	/**
	 * Returns the flag whose index matches country's position in flagsNames. Matching is exact;
	 * an unknown or null country gets the international flag.
	 */
	public int resolve(String country) {
		// contains and indexOf each scan the list, so a lookup is linear. Case must match: "spain"
		// finds nothing and gets the international flag. A null country matches no entry, since
		// the list holds no nulls.
		if (flagsNames.contains(country)) {
			// indexOf gives the first match; with no duplicate names that is the only one.
			// Example: "Spain" gives the index of its add, which is the index of R.drawable.spain
			// in flags.
			return flags[flagsNames.indexOf(country)];
		}
		// Unknown, misspelled, differently cased or null names all end here.
		return R.drawable.international;
	}
}
