/*
 * Robolectric tests of the match history screen. Setup runs each AsyncTask inline and builds the
 * activity, and every click or spinner change settles before any check. assertList compares the
 * whole list's texts. The right button steps from season mode to club mode and then to
 * head-to-head, and the left button goes back. One test queues a load instead of running it, to
 * check what the list shows while the load is still pending.
 */
package com.beltavex;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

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
public class ActivityHistoryFixturesTest {

	private ActivityHistoryFixtures activity;

	@Before
	public void start() {
		// The screen reads only its database: its loads run in turn, no site is needed.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		activity = Robolectric.buildActivity(ActivityHistoryFixtures.class).setup().get();
		AppTestSupport.settle();
	}

	/**
	 * The casts assume the given id is a Spinner in the activity's layout.
	 */
	private Spinner spinner(int id) {
		return (Spinner) activity.findViewById(id);
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		AppTestSupport.settle();
	}

	private void select(int spinnerId, int pos) {
		spinner(spinnerId).setSelection(pos);
		AppTestSupport.settle();
	}

	/**
	 * The match is exact and in order, so with no arguments it asserts an empty list. A season
	 * header reads "season/month", and each game adds four texts: date, home club, score, away
	 * club.
	 */
	private void assertList(String... texts) {
		assertEquals(Arrays.asList(texts),
				AppTestSupport.shownTexts(activity.findViewById(R.id.history_matches_listview)));
	}

	@Test
	public void seasonModeListsTheNewestSeasonUnderMonthHeaders() {
		// On start the season spinner holds the newest season, and the first list shows that
		// season.
		assertEquals("2011-2012", spinner(R.id.common_menu_spinner).getSelectedItem());
		assertList("2011-2012/September",
				"18.09.2011", "Espanol", "2-1", "Sevilla",
				"24.09.2011", "Real Madrid", "3-1", "Valencia",
				"2011-2012/December",
				"11.12.2011", "Espanol", "1-1", "Barcelona",
				"2011-2012/May",
				"05.05.2012", "Barcelona", "4-0", "Espanol");
	}

	@Test
	public void clubModeListsOnlyThatClubsGamesAndLeftGoesBackToTheSeason() {
		// One right click switches to club mode, which shows the second spinner with a club
		// already chosen.
		click(R.id.common_menu_hidepanel_buttonright);

		assertEquals(View.VISIBLE, spinner(R.id.common_menu_spinner2).getVisibility());
		assertEquals("Espanol", spinner(R.id.common_menu_spinner2).getSelectedItem());
		assertList("2011-2012/September",
				"18.09.2011", "Espanol", "2-1", "Sevilla",
				"2011-2012/December",
				"11.12.2011", "Espanol", "1-1", "Barcelona",
				"2011-2012/May",
				"05.05.2012", "Barcelona", "4-0", "Espanol");

		// Ath Bilbao has no game in the sample: the empty result leaves an empty list.
		select(R.id.common_menu_spinner2, 0);
		assertList();

		// Left goes back to the whole season.
		click(R.id.common_menu_hidepanel_buttonleft);
		assertEquals(View.INVISIBLE, spinner(R.id.common_menu_spinner2).getVisibility());
		// Seven rows: the three month headers plus the four games of 2011-2012, as listed in the
		// first test.
		assertEquals(3 + 4, ((ListView) activity.findViewById(R.id.history_matches_listview)).getCount());
	}

	@Test
	public void modeChangedWhileItsLoadIsPendingKeepsTheShownListUntilTheLoadIsDone() {
		click(R.id.common_menu_hidepanel_buttonright);
		// From here tasks are queued instead of run, so the load started by the next click stays
		// pending.
		List<Runnable> pending = new ArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(pending::add);

		// This second right click switches to head-to-head, but its load is queued, so the
		// club-mode rows stay on screen.
		click(R.id.common_menu_hidepanel_buttonright);
		assertList("2011-2012/September",
				"18.09.2011", "Espanol", "2-1", "Sevilla",
				"2011-2012/December",
				"11.12.2011", "Espanol", "1-1", "Barcelona",
				"2011-2012/May",
				"05.05.2012", "Barcelona", "4-0", "Espanol");

		// The loads run in turn, the next one before the UI thread takes the first one's rows.
		for (int i = 0; i < pending.size(); i++) {
			// The loop reads pending.size() on every pass, so a task added while an earlier one
			// runs is run as well.
			pending.get(i).run();
		}
		AppTestSupport.settle();
		// Head-to-head groups games under season headers with no month, newest season first.
		assertList("2011-2012",
				"05.05.2012", "Barcelona", "4-0", "Espanol",
				"11.12.2011", "Espanol", "1-1", "Barcelona",
				"2009-2010",
				"17.01.2010", "Barcelona", "0-0", "Espanol");
	}

	@Test
	public void headToHeadListsBothClubsMeetingsNewestFirst() {
		click(R.id.common_menu_hidepanel_buttonright);
		click(R.id.common_menu_hidepanel_buttonright);

		// In head-to-head the first spinner lists clubs instead of seasons, and Barcelona is
		// preselected.
		assertEquals("Barcelona", spinner(R.id.common_menu_spinner).getSelectedItem());
		assertList("2011-2012",
				"05.05.2012", "Barcelona", "4-0", "Espanol",
				"11.12.2011", "Espanol", "1-1", "Barcelona",
				"2009-2010",
				"17.01.2010", "Barcelona", "0-0", "Espanol");
	}

	@Test
	public void choosingAnotherSeasonReloadsIt() {
		// Position 0 is the oldest season, 2007-2008, as the rows asserted below show.
		select(R.id.common_menu_spinner, 0);

		assertList("2007-2008/September",
				"02.09.2007", "Espanol", "2-1", "Sevilla",
				"2007-2008/April",
				"13.04.2008", "Real Madrid", "2-1", "Espanol");
	}
}
