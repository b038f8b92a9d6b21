/*
 * Checks the main dashboard in four cases: every section filled from the served club page, the
 * offline path, a failed load followed by a refresh into a start-of-season page, and the menu and
 * share buttons. start builds and sets up the activity, calls AppTestSupport.settle(), and stores
 * it in the field that text, icon and barWidth read, so it must run before those helpers. Expected
 * bar widths are derived from the display width inside the test, so they hold on whatever screen
 * size the runner uses.
 */
package com.beltavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorroto.espanyol.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubs.WebStandIn;

@RunWith(RobolectricTestRunner.class)
public class ActivityDashboardTest {

	/**
	 * Written only by start(); null until a test calls it.
	 */
	private Activity activity;

	@Before
	public void serveSite() throws Exception {
		AppTestSupport.serveSite();
	}

	private Activity start() {
		activity = Robolectric.buildActivity(ActivityDashboard.class).setup().get();
		AppTestSupport.settle();
		return activity;
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Resource id the ImageView's drawable was created from, read through Robolectric's drawable
	 * shadow.
	 */
	private int icon(int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Reads the width set in LayoutParams, not a measured width.
	 */
	private int barWidth(int id) {
		return activity.findViewById(id).getLayoutParams().width;
	}

	@Test
	public void showsTheClubPagesMatchesStatsScorersAndCards() {
		start();

		assertEquals("04.03.2012", text(R.id.dashboard_matchesplayed_1_date));
		assertEquals("Espanyol", text(R.id.dashboard_matchesplayed_1_team1));
		assertEquals("1:0", text(R.id.dashboard_matchesplayed_1_result));
		assertEquals("Real Madrid", text(R.id.dashboard_matchesplayed_1_team2));
		assertEquals(R.drawable.icon_big_espanyol, icon(R.id.dashboard_matchesplayed_1_home));
		assertEquals(R.drawable.icon_big_real, icon(R.id.dashboard_matchesplayed_1_away));
		assertEquals("0:3", text(R.id.dashboard_matchesplayed_3_result));
		assertEquals("Valencia", text(R.id.dashboard_matchesplayed_3_team2));

		assertEquals("Málaga", text(R.id.dashboard_matchesfuture_1_team1));
		assertEquals("20:00", text(R.id.dashboard_matchesfuture_1_result));
		assertEquals(R.drawable.icon_big_malaga, icon(R.id.dashboard_matchesfuture_1_home));
		// A team IconsResolver does not know gets the shared fallback picture.
		assertEquals("Mirandés", text(R.id.dashboard_matchesfuture_3_team1));
		assertEquals(R.drawable.support_playeractivity_team, icon(R.id.dashboard_matchesfuture_3_home));

		assertEquals("9", text(R.id.dashboard_matchstats_won_count));
		assertEquals("7", text(R.id.dashboard_matchstats_draw_count));
		assertEquals("11", text(R.id.dashboard_matchstats_lost_count));
		assertEquals("6", text(R.id.dashboard_matchstats_won_home_count));
		assertEquals("7", text(R.id.dashboard_matchstats_lost_away_count));
		// Bars share half the width; the largest count (7 away losses) fills it.
		int unit = activity.getWindowManager().getDefaultDisplay().getWidth() / 2 / 7;
		assertEquals(7 * unit, barWidth(R.id.dashboard_matchstats_lost_away_bar));
		assertEquals(6 * unit, barWidth(R.id.dashboard_matchstats_won_home_bar));
		assertEquals(3 * unit, barWidth(R.id.dashboard_matchstats_draw_away_bar));

		// Goal totals are the sums of the six periods; bars share a third of the width by the largest (8).
		assertEquals("27", text(R.id.dashboard_goalstats_home_total));
		assertEquals("28", text(R.id.dashboard_goalstats_away_total));
		assertEquals("7", text(R.id.dashboard_goalstats_home_6));
		assertEquals("8", text(R.id.dashboard_goalstats_away_6));
		// Same scheme with a third of the width and 8 as the unit count: 480 / 3 / 8 = 20, so the
		// away bar of 8 is 160 and the home bar of 3 is 60.
		int piece = activity.getWindowManager().getDefaultDisplay().getWidth() / 3 / 8;
		assertEquals(8 * piece, barWidth(R.id.dashboard_goalstats_away_6_bar));
		assertEquals(3 * piece, barWidth(R.id.dashboard_goalstats_home_1_bar));

		// Only the first and third scorer and card slots are checked; card slots hold yellow and
		// red counts in separate views.
		assertEquals("Verdú", text(R.id.dashboard_players_p1_name));
		assertEquals("8", text(R.id.dashboard_players_p1_goals));
		assertEquals("Coutinho", text(R.id.dashboard_players_p3_name));
		assertEquals("Forlín", text(R.id.dashboard_cards_p1_name));
		assertEquals("9", text(R.id.dashboard_cards_p1_yellow));
		assertEquals("1", text(R.id.dashboard_cards_p1_red));
		assertEquals("2", text(R.id.dashboard_cards_p3_red));

		// After a successful load the progress marker is hidden again.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.dashboard_cards_layout).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.marker_progress).getVisibility());
	}

	@Test
	public void offlineAsksForInternetAndRefreshLoadsOnceOnline() {
		// The network is off before the activity starts, so the very first load sees no
		// connection.
		AppTestSupport.networkOff();
		start();

		assertEquals(activity.getString(R.string.app_msg_enableinternet), ShadowToast.getTextOfLatestToast());
		// Every one of the six sections stays hidden, not just the first.
		for (int id : new int[] { R.id.dashboard_matchesplayed_layout, R.id.dashboard_matchesfuture_layout,
				R.id.dashboard_matchstats_layot, R.id.dashboard_goalstats_layout, R.id.dashboard_players_layout,
				R.id.dashboard_cards_layout }) {
			assertEquals(View.INVISIBLE, activity.findViewById(id).getVisibility());
		}

		// A connected Wi-Fi NetworkInfo set on the shadow ConnectivityManager brings the device
		// back online before refresh is pressed.
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		activity.findViewById(R.id.common_menu_refreshbutton).performClick();
		AppTestSupport.settle();

		assertEquals(View.VISIBLE, activity.findViewById(R.id.dashboard_matchesplayed_layout).getVisibility());
		assertEquals("Sevilla", text(R.id.dashboard_matchesplayed_2_team1));
	}

	@Test
	public void failedLoadShowsAnErrorAndRefreshShowsAStartOfSeasonPage() throws Exception {
		// A folder with no pages: the club page answers 404.
		WebStandIn.start(new File("src/test/resources/site_none"));
		// Restoring stubs/site in finally keeps later tests on the default folder even if an
		// assertion fails.
		try {
			start();
			assertEquals(activity.getString(R.string.app_msg_error), ShadowToast.getTextOfLatestToast());
			assertEquals(View.INVISIBLE, activity.findViewById(R.id.dashboard_matchesplayed_layout).getVisibility());
			// The progress marker is hidden after a failure too.
			assertEquals(View.INVISIBLE, activity.findViewById(R.id.marker_progress).getVisibility());

			// Before the first match: nothing played, every count and goal bucket zero, no scorers or cards.
			WebStandIn.start(new File("src/test/resources/site_season_start"));
			// Refresh reloads from whichever folder is served now, so swapping folders between
			// loads tests both outcomes on one activity.
			activity.findViewById(R.id.common_menu_refreshbutton).performClick();
			AppTestSupport.settle();
			assertEquals(View.VISIBLE, activity.findViewById(R.id.dashboard_cards_layout).getVisibility());
			// Nothing played gives an empty result and an empty scorer name. Counts read "0" and
			// bars are 0 wide, even with a largest count of zero.
			assertEquals("", text(R.id.dashboard_matchesplayed_1_result));
			assertEquals("Real Madrid", text(R.id.dashboard_matchesfuture_1_team2));
			assertEquals("0", text(R.id.dashboard_matchstats_won_count));
			assertEquals(0, barWidth(R.id.dashboard_matchstats_won_home_bar));
			assertEquals("0", text(R.id.dashboard_goalstats_home_total));
			assertEquals(0, barWidth(R.id.dashboard_goalstats_away_6_bar));
			assertEquals("", text(R.id.dashboard_players_p1_name));
		} finally {
			WebStandIn.start(new File("stubs/site"));
		}
	}

	@Test
	public void menuButtonAndBackOpenTheMenuAndShareOffersTheAppLinks() {
		start();

		// Both the menu button and the back key start ActivityMenu. Each getNextStartedActivity
		// call pops one Intent, so the second assertion sees the back key's own Intent.
		activity.findViewById(R.id.common_menu_menubutton).performClick();
		assertEquals(ActivityMenu.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.onBackPressed();
		assertEquals(ActivityMenu.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// Here the share button opens a chooser around an ACTION_SEND, whose text must carry both
		// app links.
		activity.findViewById(R.id.common_menu_sharebutton).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		String shared = send.getStringExtra(Intent.EXTRA_TEXT);
		// The shared text doubles as the assertion message, so a failure prints it.
		assertTrue(shared, shared.contains(activity.getString(R.string.app_link_market)));
		assertTrue(shared, shared.contains(activity.getString(R.string.app_link_web)));
	}
}
