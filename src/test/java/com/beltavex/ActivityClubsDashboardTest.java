package com.beltavex;

import static org.junit.Assert.assertEquals;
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

@RunWith(RobolectricTestRunner.class)
public class ActivityClubsDashboardTest {

	private ActivityClubsDashboard activity;

	@Before
	public void serve() throws Exception {
		AppTestSupport.serveSite();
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
		assertEquals(R.drawable.icon_big_real, ActivityFixturesAllTest.drawn(activity.findViewById(R.id.dashboard_matchesfuture_1_home)));
		assertEquals("22", text(R.id.dashboard_matchstats_won_count));
		assertEquals("Ronaldo", text(R.id.dashboard_players_p1_name));
		assertEquals("Ramos", text(R.id.dashboard_cards_p1_name));
		assertEquals("82", text(R.id.dashboard_goalstats_home_total));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.dashboard_cards_layout).getVisibility());
		// Every away goal bar gets its own top margin; the last home bar keeps its 5.
		assertEquals(5, ((RelativeLayout.LayoutParams) activity.findViewById(R.id.dashboard_goalstats_home_6_bar).getLayoutParams()).topMargin);
		for (int id : new int[] { R.id.dashboard_goalstats_away_1_bar, R.id.dashboard_goalstats_away_6_bar }) {
			assertEquals(10, ((LinearLayout.LayoutParams) activity.findViewById(id).getLayoutParams()).topMargin);
		}

		activity.findViewById(R.id.common_menu_sharebutton).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("FC Barcelona", picker.getListView().getAdapter().getItem(1));
		shadowOf(picker).clickOnItem(1);
		AppTestSupport.settle();
		assertEquals(1, ActivityMenu.CLUB_TO_SHOW);
		assertEquals("Barcelona", text(R.id.dashboard_matchesplayed_1_team1));
		assertEquals("Sporting", text(R.id.dashboard_matchesplayed_1_team2));
		assertEquals("Messi", text(R.id.dashboard_players_p1_name));
		assertEquals("20", text(R.id.dashboard_matchstats_won_count));

		activity.findViewById(R.id.common_menu_hidepanel_buttonmiddle).performClick();
		assertEquals(ActivityClubsFixturesTeam.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
