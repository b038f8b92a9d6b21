/*
 * Exercises the standings screen reached from main-menu row 3: the teams table with its zone
 * backgrounds, the scorers tab, the team and player pages opened by taps, error and offline
 * handling, and tab switching from memory. menuRow builds the main menu, taps a row and hands back
 * the intent that tap started; standing here and ActivitySquadTest pass that intent to
 * buildActivity. Tests that need to control background work replace serveSite's immediate executor
 * with a list of pending runnables and run them by hand. Any test that swaps the served pages
 * restores stubs/site in a finally block so the tests after it see the usual site.
 */
package com.beltavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorroto.espanyol.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.WebStandIn;

@RunWith(RobolectricTestRunner.class)
public class ActivityStandingTest {

	@Before
	public void serve() throws Exception {
		AppTestSupport.serveSite();
	}

	/** The screen a main-menu row starts. */
	static Intent menuRow(int row) {
		// The row's view comes from the adapter's getView rather than getChildAt, so the click
		// does not depend on the list having laid that row out.
		ActivityMenu menu = Robolectric.buildActivity(ActivityMenu.class).setup().get();
		ListView list = menu.findViewById(R.id.menu_ListView);
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		// Only the intent is returned; the target screen is not created, so the caller builds it
		// from this intent.
		return shadowOf(menu).getNextStartedActivity();
	}

	private static ActivityStanding standing() {
		ActivityStanding activity = Robolectric.buildActivity(ActivityStanding.class, menuRow(3)).setup().get();
		AppTestSupport.settle();
		return activity;
	}

	/**
	 * Reads the drawable resource an ImageView's image was created from; the view must be an
	 * ImageView holding a drawable, or the cast or the shadow call fails.
	 */
	private static int drawnFrom(View view, int id) {
		return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Clicks a tab button and settles, so any load it starts has posted its result before the
	 * caller looks at the list.
	 */
	private static void tab(ActivityStanding activity, int button) {
		activity.findViewById(button).performClick();
		AppTestSupport.settle();
	}

	@Test
	public void teamsTabShowsTableInZoneColoursAndTappedTeamShowsItsFigures() {
		ActivityStanding activity = standing();
		ListView list = activity.findViewById(R.id.standing_listview);

		assertEquals(10, list.getAdapter().getCount());
		assertEquals(Arrays.asList("1", "Real Madrid", "25"), AppTestSupport.shownTexts(list.getChildAt(0)));
		// Expected backgrounds for the first eight rows by zone: rows 0 to 2 green, row 3 light
		// green, rows 4 and 5 light blue, row 6 light gray, row 7 white; rows 8 and 9 are not
		// checked.
		int[] zones = { R.drawable.standing_list_background_green, R.drawable.standing_list_background_green,
				R.drawable.standing_list_background_green, R.drawable.standing_list_background_greenlight,
				R.drawable.standing_list_background_bluelight, R.drawable.standing_list_background_bluelight,
				R.drawable.standing_list_background_graylight, R.drawable.standing_list_background_white };
		for (int row = 0; row < zones.length; row++) {
			assertEquals("row " + row, zones[row], drawnFrom(list.getChildAt(row), R.id.standing_grid_background));
		}
		// Row 5 is Espanyol, the only row whose logo is checked and the row tapped next.
		assertEquals(R.drawable.icon_big_espanyol, drawnFrom(list.getChildAt(5), R.id.standing_grid_logo));

		list.performItemClick(list.getChildAt(5), 5, 5);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ActivityStandingTeam.class.getName(), intent.getComponent().getClassName());
		ActivityStandingTeam team = Robolectric.buildActivity(ActivityStandingTeam.class, intent).setup().get();
		// The team page shows label and value pairs in layout order; for example the goal
		// difference is 11 for minus 12 against, giving -1.
		assertEquals(Arrays.asList("Espanyol", "Position", "6", "Played", "10", "Won", "5", "Drawn", "1", "Lost", "4",
				"Goals for", "11", "Goals against", "12", "Goal difference", "-1", "Points", "16"),
				AppTestSupport.shownTexts(team.findViewById(android.R.id.content)));
		assertEquals(R.drawable.icon_big_espanyol, shadowOf(
				team.findViewById(R.id.standing_dialog_team_icon).getBackground()).getCreatedFromResId());
	}

	@Test
	public void scorersTabListsScorersAndTappedScorerShowsHisPlayerPage() {
		ActivityStanding activity = standing();
		// The right-hand tab button switches to the scorers list, and the second menu circle turns
		// full to mark that tab.
		tab(activity, R.id.common_menu_hidepanel_buttonright);
		ListView list = activity.findViewById(R.id.standing_listview);

		assertEquals(6, list.getAdapter().getCount());
		assertEquals(Arrays.asList("1", "Cristiano Ronaldo", "12"), AppTestSupport.shownTexts(list.getChildAt(0)));
		assertEquals(R.drawable.common_circle_full, drawnFrom(activity.getWindow().getDecorView(), R.id.common_menu_circle_2));

		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ActivityStandingPlayer.class.getName(), intent.getComponent().getClassName());
		// The player page is loaded from the href extra that the scorer row puts on the intent.
		assertEquals("http://es.eurosport.yahoo.com/futbol/jugadores/cristiano-ronaldo/", intent.getStringExtra("href"));
		ActivityStandingPlayer player = Robolectric.buildActivity(ActivityStandingPlayer.class, intent).setup().get();
		AppTestSupport.settle();
		assertEquals(Arrays.asList("Cristiano", "Ronaldo", "Delantero", "Real Madrid", "Portugal",
				"5 de febrero de 1985, Funchal", "1,86 m", "80 kg",
				"Premier League 2007, 2008, 2009\n\nLiga de Campeones 2008\n\nCopa del Rey 2011",
				"Sporting de Portugal\nManchester United\nReal Madrid"),
				AppTestSupport.shownTexts(player.findViewById(R.id.standing_dialog_player_layoutmaincontent)));
		// The portrait is the 48 px picture the page names, not the layout's 24 px placeholder.
		ImageView portrait = player.findViewById(R.id.standing_dialog_player_iconplayer);
		// The width is read from the bitmap itself, so the check does not depend on the size the
		// ImageView is laid out at.
		assertEquals(48, ((BitmapDrawable) portrait.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void playerIconsComeWithTheBackgroundLoadSoTheUiThreadFetchesNothing() throws Exception {
		List<Runnable> pending = new ArrayList<Runnable>();
		// Background work is queued here instead of run at once, so the test decides when the load
		// happens.
		ShadowPausedAsyncTask.overrideExecutor(pending::add);
		Intent intent = new Intent().putExtra("href", "http://es.eurosport.yahoo.com/futbol/jugadores/cristiano-ronaldo/");
		ActivityStandingPlayer player = Robolectric.buildActivity(ActivityStandingPlayer.class, intent).setup().get();
		// Runs the one queued load now, while the usual pages are still served; its result is only
		// posted to the main looper and is not shown yet.
		pending.get(0).run();

		// The load is done: with every page now answering 404, the screen still shows all it loaded.
		WebStandIn.start(new File("src/test/resources/site_none"));
		try {
			AppTestSupport.settle();
		} finally {
			// Restored even if settle throws, so a failure here does not leave the later tests on
			// the site where every page is missing.
			WebStandIn.start(new File("stubs/site"));
		}
		// Both the first name and the 48 px portrait came from the background run above, not from
		// any fetch during settle.
		assertEquals("Cristiano", ((TextView) player.findViewById(R.id.standing_dialog_player_firstname)).getText().toString());
		ImageView portrait = player.findViewById(R.id.standing_dialog_player_iconplayer);
		assertEquals(48, ((BitmapDrawable) portrait.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void tablePageNotFoundShowsTheErrorAndTheAppGoesOn() throws Exception {
		List<Runnable> pending = new ArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(pending::add);
		// The pages are swapped before standing() runs, so the table page itself is not found.
		WebStandIn.start(new File("src/test/resources/site_none"));
		try {
			ActivityStanding activity = standing();
			// The load runs on its own thread, as on a phone: what it throws is not caught there.
			pending.get(0).run();
			// Settling after the failed load must bring the error toast and an adapter with zero
			// rows.
			AppTestSupport.settle();
			assertEquals(activity.getString(R.string.app_msg_error), ShadowToast.getTextOfLatestToast());
			assertEquals(0, ((ListView) activity.findViewById(R.id.standing_listview)).getAdapter().getCount());
		} finally {
			WebStandIn.start(new File("stubs/site"));
		}
	}

	@Test
	public void tabChosenAgainIsRebuiltFromMemoryWithoutTheNetwork() {
		ActivityStanding activity = standing();
		tab(activity, R.id.common_menu_hidepanel_buttonright);
		// Both tabs have already loaded once while online; only then is the network switched off.
		AppTestSupport.networkOff();
		ListView list = activity.findViewById(R.id.standing_listview);

		// Going back to each tab must rebuild its list from what was kept, giving the online
		// counts of 10 teams and 6 scorers with no toast.
		tab(activity, R.id.common_menu_hidepanel_buttonleft);
		assertEquals(10, list.getAdapter().getCount());
		tab(activity, R.id.common_menu_hidepanel_buttonright);
		assertEquals(6, list.getAdapter().getCount());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withNetworkOffEachTabAsksToEnableInternet() {
		AppTestSupport.networkOff();
		ActivityStanding activity = standing();
		String enable = activity.getString(R.string.app_msg_enableinternet);
		assertEquals(enable, ShadowToast.getTextOfLatestToast());

		// Clears the first toast, so the next assertion proves that the tab switch raised its own
		// toast.
		ShadowToast.reset();
		tab(activity, R.id.common_menu_hidepanel_buttonright);
		assertEquals(enable, ShadowToast.getTextOfLatestToast());
		// The offline scorers tab leaves the list without any adapter.
		assertNull(((ListView) activity.findViewById(R.id.standing_listview)).getAdapter());
	}
}
