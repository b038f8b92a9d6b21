/*
 * Checks the fixtures list for the club chosen through ActivityMenu.CLUB_TO_SHOW, reset to 0
 * before the test. It reuses the row and background readers and the colour constants of
 * ActivityFixturesTeamTest. The small square screen set by the qualifiers limits how many rows
 * fit, which gives the scroll position assertions meaning.
 */
package com.beltavex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.dorroto.espanyol.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h320dp")
public class ActivityClubsFixturesTeamTest {

	@Before
	public void serve() throws Exception {
		AppTestSupport.serveSite();
		ActivityMenu.CLUB_TO_SHOW = 0;
	}

	@Test
	public void pickedClubsGamesAreColouredForThatClubAndTheListOpensAtItsNextGame() {
		ActivityClubsFixturesTeam activity = Robolectric.buildActivity(ActivityClubsFixturesTeam.class).setup().get();
		AppTestSupport.settle();
		ListView list = (ListView) activity.findViewById(R.id.fixtures_team_listview);
		assertEquals(Arrays.asList("28 ago Liga BBVA Zaragoza 0 - 6 Real Madrid", "10 sep Liga BBVA Real Madrid 4 - 1 Getafe",
				"18 sep Liga BBVA Levante 1 - 0 Real Madrid", "24 sep Liga BBVA Real Madrid 0 - 0 Racing",
				"2 oct Liga BBVA Real Madrid 20:00 Espanyol", "16 oct Liga BBVA Betis - Real Madrid"),
				ActivityFixturesTeamTest.rows(list));
		// Colours follow the picked club's result, not the home side's. Zaragoza 0 - 6 Real Madrid
		// is green, Levante 1 - 0 Real Madrid is red, and the two games without a score stay
		// white.
		assertEquals(Arrays.asList(ActivityFixturesTeamTest.GREEN, ActivityFixturesTeamTest.GREEN, ActivityFixturesTeamTest.RED,
				ActivityFixturesTeamTest.GRAY, ActivityFixturesTeamTest.WHITE, ActivityFixturesTeamTest.WHITE),
				ActivityFixturesTeamTest.backgrounds(list));
		// The first game without a score (row 5) is brought into view, two rows below the top.
		assertEquals(2, list.getFirstVisiblePosition());
		// With row 5 in view and row 2 first, rows 2 to 5 fill the 320dp height.
		assertEquals(5, list.getLastVisiblePosition());

		// The right button leads on to the squad screen.
		activity.findViewById(R.id.common_menu_hidepanel_buttonright).performClick();
		assertEquals(ActivityClubsSquad.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
