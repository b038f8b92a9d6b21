/*
 * Checks the month-by-month fixtures list and the offline path. It also holds readers the other
 * screen tests share: rows flattens each list row into one string, and background and drawn give
 * the resource an image was created from. The month view opens on the current month, so the first
 * test pages back to the season's first month instead of depending on the date it runs.
 */
package com.beltavex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityFixturesAllTest {

	@Before
	public void serve() throws Exception {
		AppTestSupport.serveSite();
	}

	@Test
	public void monthShowsItsRowsUnderTheirHeaderAndTheArrowLoadsTheNextMonth() {
		ActivityFixturesAll activity = Robolectric.buildActivity(ActivityFixturesAll.class).setup().get();
		AppTestSupport.settle();
		ListView list = (ListView) activity.findViewById(R.id.fixtures_all_listview);
		// The screen opens on today's month; step back to the season's first month.
		for (int i = 0; i < 10 && list.getAdapter().getCount() != 4; i++) {
			activity.findViewById(R.id.common_menu_hidepanel_buttonleft).performClick();
			AppTestSupport.settle();
		}
		assertEquals(Arrays.asList("Jornada 2\nAgosto 2011", "27/08 Sevilla 1 - 1 Málaga",
				"28/08 Zaragoza 0 - 6 Real Madrid", "28/08 Espanyol 1 - 0 Mallorca"), rows(list));
		// The header row is green, and the first two game rows get light then dark gray.
		assertEquals(R.drawable.standing_list_background_green, background(list, 0));
		assertEquals(R.drawable.standing_list_background_graylight, background(list, 1));
		assertEquals(R.drawable.standing_list_background_graydark, background(list, 2));
		// The filled circle marks the month shown; the right arrow moves it from circle 1 to
		// circle 2.
		assertEquals(R.drawable.common_circle_full, drawn(activity.findViewById(R.id.common_menu_circle_1)));

		activity.findViewById(R.id.common_menu_hidepanel_buttonright).performClick();
		AppTestSupport.settle();
		assertEquals(Arrays.asList("Jornada 3\nSeptiembre 2011", "10/09 Real Madrid 4 - 1 Getafe",
				"11/09 Valencia 1 - 1 Espanyol", "Jornada 4\nSeptiembre 2011", "17/09 Levante 1 - 0 Real Madrid",
				"18/09 Espanyol 0 - 2 Barcelona"), rows(list));
		assertEquals(R.drawable.common_circle_full, drawn(activity.findViewById(R.id.common_menu_circle_2)));
		assertEquals(R.drawable.common_circle_empty, drawn(activity.findViewById(R.id.common_menu_circle_1)));
	}

	@Test
	public void offlineShowsTheInternetToastAndNoRows() {
		AppTestSupport.networkOff();
		ActivityFixturesAll activity = Robolectric.buildActivity(ActivityFixturesAll.class).setup().get();
		AppTestSupport.settle();
		assertEquals(activity.getString(R.string.app_msg_enableinternet), ShadowToast.getTextOfLatestToast());
		// Offline no adapter is set, so getAdapter() is null rather than an empty adapter.
		assertEquals(null, ((ListView) activity.findViewById(R.id.fixtures_all_listview)).getAdapter());
	}

	/**
	 * Joins the non-empty texts of date, home, result, away and matchday with single spaces. A
	 * header row fills only the matchday, so it becomes e.g. "Jornada 3\nSeptiembre 2011" with no
	 * leading space.
	 */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			StringBuilder text = new StringBuilder();
			for (int id : new int[] { R.id.fixtures_all_listitem_date, R.id.fixtures_all_listitem_homename,
					R.id.fixtures_all_listitem_result, R.id.fixtures_all_listitem_awayname, R.id.fixtures_all_listitem_matchday }) {
				CharSequence part = ((TextView) row.findViewById(id)).getText();
				if (part.length() > 0) {
					text.append(text.length() > 0 ? " " : "").append(part);
				}
			}
			rows.add(text.toString());
		}
		return rows;
	}

	/**
	 * Builds the row at position and returns its background image's resource.
	 */
	static int background(ListView list, int position) {
		return drawn(list.getAdapter().getView(position, null, list).findViewById(R.id.fixtures_all_listitem_background));
	}

	/** The resource an ImageView draws. */
	static int drawn(View image) {
		return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
	}
}
