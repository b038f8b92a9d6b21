/*
 * Checks the squad list of the club at ActivityMenu.CLUB_TO_SHOW index 0, then that the middle
 * panel button leads to that club's fixtures. The index is reset before the test because the
 * static outlives each test. Each row is flattened to its visible texts joined by spaces, and
 * every row's logo must be the picked club's big icon.
 */
package com.beltavex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.dorroto.espanyol.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityClubsSquadTest {

	@Before
	public void serve() throws Exception {
		AppTestSupport.serveSite();
		ActivityMenu.CLUB_TO_SHOW = 0;
	}

	@Test
	public void showsThePickedClubsSquadWithItsLogo() {
		ActivityClubsSquad activity = Robolectric.buildActivity(ActivityClubsSquad.class).setup().get();
		AppTestSupport.settle();
		ListView list = activity.getListView();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Joining shownTexts with a space turns Sergio Ramos's row into "Sergio Ramos 6 530 1
			// 1 3".
			rows.add(String.join(" ", AppTestSupport.shownTexts(row)));
			// The same logo on every row shows the icon comes from the club, not from each player.
			assertEquals(R.drawable.icon_big_real, ActivityFixturesAllTest.drawn(row.findViewById(R.id.squad_grid_logo)));
		}
		assertEquals(Arrays.asList("Iker Casillas 6 540 0 0 1", "Sergio Ramos 6 530 1 1 3", "Cristiano Ronaldo 6 528 7 0 2"), rows);

		activity.findViewById(R.id.common_menu_hidepanel_buttonmiddle).performClick();
		assertEquals(ActivityClubsFixturesTeam.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
