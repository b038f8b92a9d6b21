/*
 * Walks the league browser end to end under Robolectric: the league list, one league's standing,
 * one team's fixtures, and the share chooser a fixture row opens. Each screen is built on its own
 * with start rather than from the Intent the previous click captured. The test therefore checks
 * that Intent's target class, then builds that class itself. The team choice is read back from the
 * static ActivityAllLiguesStanding.TEAM_TO_OPARSE_HREF after the click. Expected names and scores
 * are those of whatever AppTestSupport.serveSite() serves before each test.
 */
package com.beltavex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorroto.espanyol.R;
import com.util.CNST;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityAllLiguesTest {

	@Before
	public void serveSite() throws Exception {
		AppTestSupport.serveSite();
	}

	/**
	 * setup() creates, starts and resumes a fresh activity with a default Intent, so it carries no
	 * extras from the screen before. AppTestSupport.settle() is called before returning, so each
	 * caller's first assertion comes after it.
	 */
	private static <T extends Activity> T start(Class<T> type) {
		T activity = Robolectric.buildActivity(type).setup().get();
		AppTestSupport.settle();
		return activity;
	}

	/** Clicks list row pos and returns the Intent the activity started. */
	private static Intent click(Activity activity, ListView list, int pos) {
		// getView with a null convertView builds a new row, which performItemClick hands to the
		// list's click listener. getNextStartedActivity pops the Intent from the shadow's queue,
		// so each click's Intent can be read only once.
		View row = list.getAdapter().getView(pos, null, list);
		list.performItemClick(row, pos, pos);
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void leagueTableThenTeamResultsInWonDrawnLostColumnsThenShare() {
		ActivityAllLiguesList leagues = start(ActivityAllLiguesList.class);
		ListView list = (ListView) leagues.findViewById(R.id.allligues_ListView);
		// Row 2 is the league the rest of the test follows. Its name is compared with
		// CNST.ALL_LIGUES_NAMES at the same index, so the list and that array must keep the same
		// order.
		assertEquals(41, list.getAdapter().getCount());
		View spain = list.getAdapter().getView(2, null, list);
		assertEquals(CNST.ALL_LIGUES_NAMES[2], text(spain, R.id.allligues_grid_name));
		ImageView flag = (ImageView) spain.findViewById(R.id.allligues_grid_image);
		assertEquals(R.drawable.spain, shadowOf(flag.getDrawable()).getCreatedFromResId());

		// The test never passes this Intent on, so whatever the standing screen shows comes from
		// state the click left behind.
		Intent next = click(leagues, list, 2);
		assertEquals(ActivityAllLiguesStanding.class.getName(), next.getComponent().getClassName());
		ActivityAllLiguesStanding standing = start(ActivityAllLiguesStanding.class);
		list = (ListView) standing.findViewById(R.id.allligues_standing_ListView);
		// The header row is not a team.
		assertEquals(6, list.getAdapter().getCount());
		assertEquals("Real Madrid", text(list.getAdapter().getView(0, null, list), R.id.allligues_standing_grid_team));
		// Row 3 is Espanyol, the row clicked next; its texts are compared in display order.
		assertEquals(Arrays.asList("4", "Espanyol", "5", "2", "1", "2", "6:7", "7"),
				AppTestSupport.shownTexts(list.getAdapter().getView(3, null, list)));

		next = click(standing, list, 3);
		assertEquals(ActivityAllLiguesFixtures.class.getName(), next.getComponent().getClassName());
		// The href is checked before the fixtures screen is built, because that screen gets no
		// Intent from this test.
		assertEquals("http://www.footballresults.org/team.php?team=Espanyol", ActivityAllLiguesStanding.TEAM_TO_OPARSE_HREF);
		ActivityAllLiguesFixtures fixtures = start(ActivityAllLiguesFixtures.class);
		list = (ListView) fixtures.findViewById(R.id.allligues_fixtures_ListView);
		assertEquals(5, list.getAdapter().getCount());
		// Won at home, lost away, drawn, lost away, won away: each score in its own column.
		String[][] wdl = { { "2-1", "", "" }, { "", "", "3-0" }, { "", "1-1", "" }, { "", "", "2-1" }, { "0-2", "", "" } };
		for (int i = 0; i < wdl.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(Arrays.asList(wdl[i]), Arrays.asList(text(row, R.id.allligues_fixtures_grid_result_w),
					text(row, R.id.allligues_fixtures_grid_result_d), text(row, R.id.allligues_fixtures_grid_result_l)));
		}
		// Row 0 shows date, home, score and away, the same values the shared text below puts on
		// its first line.
		assertEquals(Arrays.asList("28/08/11", "Espanyol", "2-1", "Ath Madrid"),
				AppTestSupport.shownTexts(list.getAdapter().getView(0, null, list)));

		// A fixture click starts a chooser, not a direct send; the real share Intent is the
		// chooser's EXTRA_INTENT. Only the first line of its text is compared, so later lines may
		// change without breaking this test.
		Intent chooser = click(fixtures, list, 0);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Espanyol 2-1 Ath Madrid (28/08/11)", share.getStringExtra(Intent.EXTRA_TEXT).split("\n")[0]);
	}
}
