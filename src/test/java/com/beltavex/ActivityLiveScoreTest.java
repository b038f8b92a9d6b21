/*
 * Robolectric tests of the live score screen, run against a local site that each test starts from.
 * Each row is checked by its texts and the resources behind its state label and flag images. The
 * tests cover the live tab, the all tab reached with the right button, sharing a tapped match, a
 * refresh whose load is held pending, and a page with no matches.
 */
package com.beltavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
public class ActivityLiveScoreTest {

	@Before
	public void serveSite() throws Exception {
		AppTestSupport.serveSite();
	}

	private ActivityLiveScore start() {
		ActivityLiveScore activity = Robolectric.buildActivity(ActivityLiveScore.class).setup().get();
		AppTestSupport.settle();
		return activity;
	}

	private static int image(View row, int id) {
		// The shadow reports the resource id the drawable was created from, so rows can be
		// compared with R.drawable constants.
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** Row pos as its texts, then its state label (upper half) and flag. */
	private static void assertRow(ListView list, int pos, int label, int flag, String... texts) {
		// getView with a null convertView inflates a fresh row, so no state from an earlier row
		// can carry over.
		View row = list.getAdapter().getView(pos, null, list);
		assertEquals(Arrays.asList(texts), AppTestSupport.shownTexts(row));
		assertEquals(label, image(row, R.id.livescore_grid_label_up));
		assertEquals(flag, image(row, R.id.livescore_grid_flag));
	}

	private static String stateText(ListView list, int pos, int id) {
		View row = list.getAdapter().getView(pos, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void liveTabThenAllTabShowCompetitionsUnderFlagsAndMatchesByState() {
		ActivityLiveScore live = start();
		ListView list = (ListView) live.findViewById(R.id.allligues_fixtures_ListView);
		// common_blank fills the label slot on competition rows and the flag slot on match rows.
		int blank = R.drawable.common_blank, green = R.drawable.live_green_upper;
		// Five rows: two competition headers and the three live matches under them.
		assertEquals(5, list.getAdapter().getCount());
		assertRow(list, 0, blank, R.drawable.spain, "Spain - Primera Divisi\u00f3n");
		assertRow(list, 1, green, blank, "67'", "67'", "Espanyol", "1 - 0", "1 - 0", "Barcelona");
		// A live match also has a green lower half on its state label.
		assertEquals(R.drawable.live_green_down, image(list.getAdapter().getView(1, null, list), R.id.livescore_grid_label_down));
		assertRow(list, 2, green, blank, "HT", "HT", "Valencia", "0 - 0", "0 - 0", "Sevilla");
		assertRow(list, 3, blank, R.drawable.czech_republic, "Czech Republic - Gambrinus liga");
		// A match with a leading marker cell is read one cell further on.
		assertRow(list, 4, green, blank, "23'", "23'", "Sparta Praha", "1 - 1", "1 - 1", "Slavia Praha");
		// The first filled circle marks the live tab as the current tab.
		assertEquals(R.drawable.common_circle_full, image(live.getWindow().getDecorView(), R.id.common_menu_circle_1));

		live.findViewById(R.id.common_menu_hidepanel_buttonright).performClick();
		AppTestSupport.settle();
		assertEquals(R.drawable.common_circle_full, image(live.getWindow().getDecorView(), R.id.common_menu_circle_2));
		assertEquals(R.drawable.common_circle_empty, image(live.getWindow().getDecorView(), R.id.common_menu_circle_1));
		// The all tab adds scheduled and finished games: eight rows.
		assertEquals(8, list.getAdapter().getCount());
		// An unknown country gets the international flag.
		assertRow(list, 0, blank, R.drawable.international, "Europe - Champions League");
		// A scheduled game shows its kick-off time and "v" in place of a score, under a yellow
		// label.
		assertRow(list, 1, R.drawable.live_yellow_upper, blank, "20:45", "Chelsea", "v", "Valencia");
		assertRow(list, 3, R.drawable.live_blue_upper, blank, "FT", "FT", "Real Madrid", "4 - 2", "4 - 2", "Getafe");
		// A finished game puts its score in the finished view and leaves the live view empty. Row
		// 4 shows its score in the live view, and row 5 leaves the live view empty.
		assertEquals("4 - 2", stateText(list, 3, R.id.livescore_grid_result_finished));
		assertEquals("", stateText(list, 3, R.id.livescore_grid_result_live));
		assertEquals("1 - 0", stateText(list, 4, R.id.livescore_grid_result_live));
		assertEquals("", stateText(list, 5, R.id.livescore_grid_result_live));

		// A competition header shares nothing; a match shares its score.
		list.performItemClick(null, 2, 2);
		assertNull(shadowOf(live).getNextStartedActivity());
		list.performItemClick(null, 3, 3);
		// The share is a chooser whose EXTRA_INTENT holds the send intent. Its text opens with
		// "home score away (state)".
		Intent share = shadowOf(live).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Real Madrid 4 - 2 Getafe (FT)", share.getStringExtra(Intent.EXTRA_TEXT).split("\n")[0]);
	}

	@Test
	public void matchTappedWhileRefreshLoadsSharesTheMatchItsRowShows() {
		ActivityLiveScore live = start();
		ListView list = (ListView) live.findViewById(R.id.allligues_fixtures_ListView);
		List<Runnable> pending = new ArrayList<Runnable>();
		// From here AsyncTasks are queued, so the refresh load stays pending.
		ShadowPausedAsyncTask.overrideExecutor(pending::add);

		live.findViewById(R.id.common_menu_refreshbutton).performClick();
		// While the refresh is pending, row 2 is still the Valencia-Sevilla match from the live
		// tab, and that match is the one shared.
		list.performItemClick(null, 2, 2);
		Intent share = shadowOf(live).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Valencia 0 - 0 Sevilla (HT)", share.getStringExtra(Intent.EXTRA_TEXT).split("\n")[0]);

		// Runs the queued refresh and settles. The site is the same, so the live tab still has
		// five rows.
		pending.get(0).run();
		AppTestSupport.settle();
		assertEquals(5, list.getAdapter().getCount());
	}

	@Test
	public void pageWithNoMatchesToastsNoLiveMatches() throws Exception {
		// Serves a page that has no matches; the finally block puts back the default site.
		WebStandIn.start(new File("src/test/resources/site_nolive"));
		try {
			ActivityLiveScore live = start();
			assertEquals("No Live Matches", ShadowToast.getTextOfLatestToast());
			assertEquals(0, ((ListView) live.findViewById(R.id.allligues_fixtures_ListView)).getAdapter().getCount());
		} finally {
			WebStandIn.start(new File("stubs/site"));
		}
	}
}
