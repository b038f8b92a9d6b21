/*
 * Checks the default team's fixtures list: row text, result colours, the arrows that switch
 * between filtered views, and overlapping refreshes. It also provides the colour constants, tap,
 * rows and backgrounds that ActivityClubsFixturesTeamTest uses. The second test queues AsyncTask
 * work instead of running it, so taps land while a load is still pending.
 */
package com.beltavex;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorroto.espanyol.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ActivityFixturesTeamTest {
	/**
	 * White marks games without a result. As the rows in these tests show, green, gray and red
	 * mark won, drawn and lost games.
	 */
	static final int WHITE = R.drawable.fixtures_list_background_dateresultgametype_white;
	static final int GREEN = R.drawable.fixtures_list_background_dateresultgametype_green;
	static final int GRAY = R.drawable.fixtures_list_background_dateresultgametype_gray;
	static final int RED = R.drawable.fixtures_list_background_dateresultgametype_red;

	@Before
	public void serve() throws Exception {
		AppTestSupport.serveSite();
	}

	@Test
	public void gamesAreColouredByResultAndTheArrowsSwitchViews() {
		ActivityFixturesTeam activity = Robolectric.buildActivity(ActivityFixturesTeam.class).setup().get();
		AppTestSupport.settle();
		ListView list = (ListView) activity.findViewById(R.id.fixtures_team_listview);
		// Unplayed games show only "-" in the result column, so row 4 reads "Real Madrid -
		// Espanyol".
		assertEquals(Arrays.asList("28 ago Liga BBVA Espanyol 1 - 0 Mallorca", "11 sep Liga BBVA Valencia 1 - 1 Espanyol",
				"18 sep Liga BBVA Espanyol 0 - 2 Barcelona", "2 oct Liga BBVA Real Madrid - Espanyol",
				"16 oct Liga BBVA Espanyol - Sevilla"), rows(list));
		assertEquals(Arrays.asList(GREEN, GRAY, RED, WHITE, WHITE), backgrounds(list));
		assertEquals(R.drawable.common_circle_full, ActivityFixturesAllTest.drawn(activity.findViewById(R.id.common_menu_circle_1)));
		System.out.println("SELECTED " + list.getSelectedItemPosition() + " first " + list.getFirstVisiblePosition());

		// Each right click advances one view. The views run in order: all games, then the unplayed
		// ones, then only the win. Two more clicks reach the loss. A left click from the circle-5
		// view shows the drawn game.
		View right = activity.findViewById(R.id.common_menu_hidepanel_buttonright);
		right.performClick();
		assertEquals(Arrays.asList("2 oct Liga BBVA Real Madrid - Espanyol", "16 oct Liga BBVA Espanyol - Sevilla"), rows(list));
		assertEquals(R.drawable.common_circle_full, ActivityFixturesAllTest.drawn(activity.findViewById(R.id.common_menu_circle_2)));
		right.performClick();
		assertEquals(Arrays.asList("28 ago Liga BBVA Espanyol 1 - 0 Mallorca"), rows(list));
		assertEquals(Arrays.asList(GREEN), backgrounds(list));
		right.performClick();
		right.performClick();
		assertEquals(Arrays.asList("18 sep Liga BBVA Espanyol 0 - 2 Barcelona"), rows(list));
		assertEquals(Arrays.asList(RED), backgrounds(list));
		right.performClick();
		assertEquals(R.drawable.common_circle_full, ActivityFixturesAllTest.drawn(activity.findViewById(R.id.common_menu_circle_5)));

		activity.findViewById(R.id.common_menu_hidepanel_buttonleft).performClick();
		assertEquals(Arrays.asList("11 sep Liga BBVA Valencia 1 - 1 Espanyol"), rows(list));
		assertEquals(Arrays.asList(GRAY), backgrounds(list));
	}

	@Test
	public void refreshTwiceAndPagingWhileTheLoadRunsShowTheFullListOnceAndItsViews() {
		List<Runnable> pending = new ArrayList<Runnable>();
		// overrideExecutor hands each AsyncTask to pending instead of running it, so the three
		// taps below all happen before any load has run.
		ShadowPausedAsyncTask.overrideExecutor(pending::add);
		ActivityFixturesTeam activity = Robolectric.buildActivity(ActivityFixturesTeam.class).setup().get();
		View right = activity.findViewById(R.id.common_menu_hidepanel_buttonright);
		// tap skips disabled buttons the way a user's finger would. The test only requires that
		// whatever gets queued ends in one five-row list on circle 1.
		tap(activity.findViewById(R.id.common_menu_refreshbutton));
		tap(activity.findViewById(R.id.common_menu_refreshbutton));
		tap(right);
		// Runs queued tasks in order, settling after each, until none remain; this includes work a
		// finished task queues.
		while (!pending.isEmpty()) {
			pending.remove(0).run();
			AppTestSupport.settle();
		}
		ListView list = (ListView) activity.findViewById(R.id.fixtures_team_listview);
		assertEquals(5, rows(list).size());
		assertEquals(Arrays.asList(GREEN, GRAY, RED, WHITE, WHITE), backgrounds(list));
		assertEquals(R.drawable.common_circle_full, ActivityFixturesAllTest.drawn(activity.findViewById(R.id.common_menu_circle_1)));
		// Once loaded, paging works again: two right taps reach the won-games view.
		tap(right);
		tap(right);
		assertEquals(Arrays.asList("28 ago Liga BBVA Espanyol 1 - 0 Mallorca"), rows(list));
	}

	/** A user's tap: a disabled button takes none. */
	static void tap(View button) {
		if (button.isEnabled()) {
			button.performClick();
		}
	}

	/** Each row's date, game type, home, result and away, as shown. */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			StringBuilder text = new StringBuilder();
			for (int id : new int[] { R.id.fixtures_team_listitem_date, R.id.fixtures_team_listitem_gametype,
					R.id.fixtures_team_listitem_homename, R.id.fixtures_team_listitem_result, R.id.fixtures_team_listitem_awayname }) {
				// Unlike ActivityFixturesAllTest.rows, an empty text still adds its separator, so
				// each row keeps five parts in fixed order.
				text.append(text.length() > 0 ? " " : "").append(((TextView) row.findViewById(id)).getText());
			}
			rows.add(text.toString());
		}
		return rows;
	}

	/**
	 * Background resource of each row in list order, for comparison with the colour constants.
	 */
	static List<Integer> backgrounds(ListView list) {
		List<Integer> drawn = new ArrayList<Integer>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			drawn.add(ActivityFixturesAllTest.drawn(list.getAdapter().getView(i, null, list).findViewById(R.id.fixtures_team_listitem_background)));
		}
		return drawn;
	}
}
