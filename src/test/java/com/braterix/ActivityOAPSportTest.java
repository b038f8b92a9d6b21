/*
 * Walks the other-apps screens from sport to country to club and checks the store link a club row
 * opens, plus the two failure toasts on a club tap. Every screen uses the same list id, so tapRow,
 * rowText and list work on any of them. tapRow returns the intent the tap started, or null when
 * none was started. The failure tests build the club screen directly, so they set the static
 * SPORT_CHOOSEN and FLAG_CHOOSEN themselves.
 */
package com.braterix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.beltavex.AppTestSupport;
import com.dorroto.espanyol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityOAPSportTest {

	@Test
	public void sportThenCountryThenClubOpensTheClubsMarketLink() {
		Activity sport = Robolectric.buildActivity(ActivityOAPSport.class).setup().get();
		Intent toCountry = tapRow(sport, 0);
		assertEquals(ActivityOAPCountry.class.getName(), toCountry.getComponent().getClassName());

		Activity country = Robolectric.buildActivity(ActivityOAPCountry.class, toCountry).setup().get();
		assertEquals("Spain", rowText(country, 1, R.id.otherapps_grid_flags_name));
		Intent toClub = tapRow(country, 1);
		assertEquals(ActivityOAPClub.class.getName(), toClub.getComponent().getClassName());

		Activity club = Robolectric.buildActivity(ActivityOAPClub.class, toClub).setup().get();
		assertEquals("Espanyol", rowText(club, 4, R.id.otherapps_grid_clubs_name));
		// A club tap starts an ACTION_VIEW on a market URI for that club's package instead of
		// opening another screen.
		Intent market = tapRow(club, 4);
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.dorroto.espanyol", market.getDataString());
	}

	@Test
	public void offlineClubTapShowsTheEnableInternetToast() {
		// The static choices are fixed to index 0, so the club screen starts from a known sport
		// and country without the earlier taps.
		ActivityOAPSport.SPORT_CHOOSEN = 0;
		ActivityOAPCountry.FLAG_CHOOSEN = 0;
		AppTestSupport.networkOff();
		Activity club = Robolectric.buildActivity(ActivityOAPClub.class).setup().get();
		assertNull(tapRow(club, 0));
		assertEquals(club.getString(R.string.app_msg_enableinternet), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void clubTapWithNoStoreAppShowsTheErrorToast() {
		ActivityOAPSport.SPORT_CHOOSEN = 0;
		ActivityOAPCountry.FLAG_CHOOSEN = 0;
		// checkActivities(true) makes starting an intent that no activity resolves throw, as on a
		// device without a store app; the club screen is expected to show the error toast instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Activity club = Robolectric.buildActivity(ActivityOAPClub.class).setup().get();
		assertNull(tapRow(club, 0));
		assertEquals(club.getString(R.string.app_msg_error), ShadowToast.getTextOfLatestToast());
	}

	private static Intent tapRow(Activity activity, int position) {
		shadowOf(list(activity)).performItemClick(position);
		// getNextStartedActivity removes the intent it returns, so each tap's result is read once
		// and a tap that started nothing gives null.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String rowText(Activity activity, int position, int id) {
		// getChildAt counts only the rows laid out on screen, so the position must be one of them.
		return ((TextView) list(activity).getChildAt(position).findViewById(id)).getText().toString();
	}

	private static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.otherapps_layout_list);
	}
}
