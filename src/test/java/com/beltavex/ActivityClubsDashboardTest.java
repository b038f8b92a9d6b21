/*
 * Checks the club dashboard for whichever club ActivityMenu.CLUB_TO_SHOW names: filled sections,
 * bar margins, switching club through the share button's picker, and what happens when the served
 * folder lacks pages. CLUB_TO_SHOW is a static that outlives each test, so @Before resets it to 0,
 * and the first test asserts that the picker writes the picked index back into it. The second test
 * swaps the folder WebStandIn serves and restores stubs/site in finally, so tests running after it
 * see the default folder again.
 */
package com.beltavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorroto.espanyol.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubs.WebStandIn;

@RunWith(RobolectricTestRunner.class)
public class ActivityClubsDashboardTest {

	/**
	 * Assigned once the activity is built in each test; text() reads views from it.
	 */
	private ActivityClubsDashboard activity;

	@Before
	public void serve() throws Exception {
		AppTestSupport.serveSite();
		// The first test's expected page values assume index 0.
		ActivityMenu.CLUB_TO_SHOW = 0;
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsThePickedClubsPageAndThePickerLoadsAnotherClub() {
		activity = Robolectric.buildActivity(ActivityClubsDashboard.class).setup().get();
		AppTestSupport.settle();
		assertEquals("Espanyol", text(R.id.dashboard_matchesplayed_1_team1));
		assertEquals("1:0", text(R.id.dashboard_matchesplayed_1_result));
		assertEquals("Real Madrid", text(R.id.dashboard_matchesfuture_1_team1));
		// ActivityFixturesAllTest.drawn returns the resource id the ImageView's drawable was
		// created from.
		assertEquals(R.drawable.icon_big_real, ActivityFixturesAllTest.drawn(activity.findViewById(R.id.dashboard_matchesfuture_1_home)));
		assertEquals("22", text(R.id.dashboard_matchstats_won_count));
		assertEquals("Ronaldo", text(R.id.dashboard_players_p1_name));
		assertEquals("Ramos", text(R.id.dashboard_cards_p1_name));
		assertEquals("82", text(R.id.dashboard_goalstats_home_total));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.dashboard_cards_layout).getVisibility());
		// Every away goal bar gets its own top margin; the last home bar keeps its 5.
		assertEquals(5, ((RelativeLayout.LayoutParams) activity.findViewById(R.id.dashboard_goalstats_home_6_bar).getLayoutParams()).topMargin);
		for (int id : new int[] { R.id.dashboard_goalstats_away_1_bar, R.id.dashboard_goalstats_away_6_bar }) {
			// Away bars take LinearLayout params and the home bar RelativeLayout params. A wrong
			// cast throws ClassCastException instead of failing the assertion.
			assertEquals(10, ((LinearLayout.LayoutParams) activity.findViewById(id).getLayoutParams()).topMargin);
		}

		// On this screen the share button opens a club picker dialog, not a share chooser. The
		// picker lists full names ('FC Barcelona') while the page shows short ones ('Barcelona').
		activity.findViewById(R.id.common_menu_sharebutton).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("FC Barcelona", picker.getListView().getAdapter().getItem(1));
		shadowOf(picker).clickOnItem(1);
		AppTestSupport.settle();
		// The pick stays in the static field, which is why @Before resets it for the next test.
		assertEquals(1, ActivityMenu.CLUB_TO_SHOW);
		assertEquals("Barcelona", text(R.id.dashboard_matchesplayed_1_team1));
		assertEquals("Sporting", text(R.id.dashboard_matchesplayed_1_team2));
		assertEquals("Messi", text(R.id.dashboard_players_p1_name));
		assertEquals("20", text(R.id.dashboard_matchstats_won_count));

		// The hide panel's middle button moves on to the club's fixtures screen.
		activity.findViewById(R.id.common_menu_hidepanel_buttonmiddle).performClick();
		assertEquals(ActivityClubsFixturesTeam.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void failedLoadShowsAnErrorAndAStartOfSeasonPageShowsZeros() throws Exception {
		// Only Espanyol's page is served: Real Madrid's, shown first, answers 404.
		WebStandIn.start(new File("src/test/resources/site_season_start"));
		// Everything after the folder swap runs inside try, so stubs/site is served again even
		// when an assertion fails.
		try {
			activity = Robolectric.buildActivity(ActivityClubsDashboard.class).setup().get();
			AppTestSupport.settle();
			// After a failed load the sections stay hidden and refresh stays enabled, so the user
			// can retry.
			assertEquals(activity.getString(R.string.app_msg_error), ShadowToast.getTextOfLatestToast());
			assertEquals(View.INVISIBLE, activity.findViewById(R.id.dashboard_matchesplayed_layout).getVisibility());
			assertTrue(activity.findViewById(R.id.common_menu_refreshbutton).isEnabled());

			// Espanyol before its first match: nothing played, every count and goal bucket zero.
			activity.findViewById(R.id.common_menu_sharebutton).performClick();
			// Item 5 is the club the comment above names, the one page site_season_start serves.
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
			AppTestSupport.settle();
			assertEquals(View.VISIBLE, activity.findViewById(R.id.dashboard_cards_layout).getVisibility());
			// With nothing played, the result text is empty rather than "0:0". Counts read "0" and
			// bars are 0 wide, even though the largest count is itself 0.
			assertEquals("", text(R.id.dashboard_matchesplayed_1_result));
			assertEquals("Sevilla", text(R.id.dashboard_matchesfuture_2_team1));
			assertEquals("0", text(R.id.dashboard_matchstats_lost_count));
			assertEquals(0, activity.findViewById(R.id.dashboard_matchstats_lost_away_bar).getLayoutParams().width);
			assertEquals("0", text(R.id.dashboard_goalstats_away_total));
			assertEquals(0, activity.findViewById(R.id.dashboard_goalstats_home_1_bar).getLayoutParams().width);

			// A refresh that fails shows the error again, not the page loaded before.
			WebStandIn.start(new File("src/test/resources/site_none"));
			// site_none serves no pages, so this refresh fails. The toast count of 2 covers both
			// failures. The cards section hides again instead of keeping Espanyol's zeros.
			activity.findViewById(R.id.common_menu_refreshbutton).performClick();
			AppTestSupport.settle();
			assertEquals(2, ShadowToast.shownToastCount());
			assertEquals(View.INVISIBLE, activity.findViewById(R.id.dashboard_cards_layout).getVisibility());
		} finally {
			// Restores the default folder whatever happened above.
			WebStandIn.start(new File("stubs/site"));
		}
	}
}
