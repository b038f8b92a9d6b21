/*
 * Opens the squad screen through main-menu row 4 and checks its rows, the player page a tap opens,
 * and the offline case. squad builds the screen from the menu's intent and settles. tapPlayer
 * clicks a row, checks that the started intent targets ActivityStandingPlayer and builds that
 * screen from it, so each player assertion sees the page after its load has been delivered.
 */
package com.beltavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.dorroto.espanyol.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivitySquadTest {

	@Before
	public void serve() throws Exception {
		AppTestSupport.serveSite();
	}

	private static ActivitySquad squad() {
		ActivitySquad activity = Robolectric.buildActivity(ActivitySquad.class, ActivityStandingTest.menuRow(4)).setup()
				.get();
		AppTestSupport.settle();
		return activity;
	}

	private static ActivityStandingPlayer tapPlayer(ActivitySquad activity, int row) {
		ListView list = activity.getListView();
		// The click passes the row's view, position and id to the list's listener; the started
		// intent is only recorded by the activity's shadow and read back, not launched.
		list.performItemClick(list.getChildAt(row), row, row);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ActivityStandingPlayer.class.getName(), intent.getComponent().getClassName());
		ActivityStandingPlayer player = Robolectric.buildActivity(ActivityStandingPlayer.class, intent).setup().get();
		AppTestSupport.settle();
		return player;
	}

	@Test
	public void squadListsPlayersWithoutRoleHeadingsAndTappedPlayerOpensHisPage() {
		ActivitySquad activity = squad();
		ListView list = activity.getListView();

		assertEquals(6, list.getAdapter().getCount());
		// Empty cells (&nbsp;) show nothing.
		assertEquals(Arrays.asList("Kiko Casilla", "10", "900", "1"), AppTestSupport.shownTexts(list.getChildAt(0)));
		ImageView logo = list.getChildAt(0).findViewById(R.id.squad_grid_logo);
		assertEquals(R.drawable.icon_big_espanyol, shadowOf(logo.getDrawable()).getCreatedFromResId());

		// Row 4 has a player page; subList(0, 5) limits the check to first name, surname,
		// position, club and country, so later fields on the page do not affect this test.
		ActivityStandingPlayer player = tapPlayer(activity, 4);
		assertEquals(Arrays.asList("Sergio", "García", "Delantero", "Espanyol", "España"), AppTestSupport
				.shownTexts(player.findViewById(R.id.standing_dialog_player_layoutmaincontent)).subList(0, 5));
	}

	@Test
	public void playerWithoutPageKeepsHisScreenHidden() {
		ActivityStandingPlayer player = tapPlayer(squad(), 0);

		// Row 0 has no page, so the player screen leaves both its content and its progress marker
		// invisible instead of showing empty fields.
		assertEquals(View.INVISIBLE, player.findViewById(R.id.standing_dialog_player_layoutmaincontent).getVisibility());
		assertEquals(View.INVISIBLE, player.findViewById(R.id.marker_progress).getVisibility());
	}

	@Test
	public void withNetworkOffSquadAsksToEnableInternet() {
		// Switched off before the screen is built, so the connectivity check made during setup
		// already sees no network.
		AppTestSupport.networkOff();
		ActivitySquad activity = squad();

		assertEquals(activity.getString(R.string.app_msg_enableinternet), ShadowToast.getTextOfLatestToast());
		// When the load is refused no adapter is set at all, so getAdapter returns null rather
		// than an empty list.
		assertNull(activity.getListView().getAdapter());
	}
}
