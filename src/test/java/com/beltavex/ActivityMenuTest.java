/*
 * Robolectric tests of the main menu list and its header buttons. clickRow taps a row and returns
 * the intent it started, or null when none was started. Rows 0 to 16 each open an activity or view
 * a link, and row 17 opens the about dialog. The header buttons go to the home screen, open the
 * store link, open Facebook and share. One test checks the error toast shown when no app can open
 * the store link.
 */
package com.beltavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braterix.ActivityOAPSport;
import com.dorroto.espanyol.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityMenuTest {

	private Activity activity;
	private ListView list;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(ActivityMenu.class).setup().get();
		list = (ListView) activity.findViewById(R.id.menu_ListView);
	}

	private Intent clickRow(int pos) {
		ListAdapter adapter = list.getAdapter();
		// The row view is built first so the click goes through the same view the list would pass.
		list.performItemClick(adapter.getView(pos, null, list), pos, adapter.getItemId(pos));
		// getNextStartedActivity removes the intent it returns, so each call sees only the intents
		// started since the last one.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void eachRowOpensItsScreenOrLink() {
		// Activities by class; feedback and rate by the link they view.
		Object[] targets = { ActivityDashboard.class, ActivityFixturesAll.class, ActivityFixturesTeam.class,
				ActivityStanding.class, ActivitySquad.class, ActivityAllLiguesList.class, ActivityLiveScore.class,
				ActivityClubsDashboard.class, ActivityHistoryFixtures.class, ActivityNewsAll.class,
				ActivityTwitter.class, ActivityWallpaper.class, ActivityPuzzle.class, ActivityOAPSport.class,
				activity.getString(R.string.app_feedback_href), activity.getString(R.string.app_link_market),
				ActivitySettings.class };
		// Eighteen rows: the seventeen targets plus the about row.
		assertEquals(18, list.getAdapter().getCount());
		for (int pos = 0; pos < targets.length; pos++) {
			Intent intent = clickRow(pos);
			if (targets[pos] instanceof Class) {
				assertEquals("row " + pos, ((Class<?>) targets[pos]).getName(), intent.getComponent().getClassName());
			} else {
				assertEquals("row " + pos, Intent.ACTION_VIEW, intent.getAction());
				assertEquals("row " + pos, targets[pos], intent.getDataString());
			}
		}
	}

	@Test
	public void lastRowShowsTheAboutDialog() {
		// The about row starts no activity.
		assertEquals(null, clickRow(17));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog text is the about message with the for-sale message joined straight after it.
		assertEquals(activity.getString(R.string.app_msg_about) + activity.getString(R.string.app_msg_forsale),
				((TextView) dialog.findViewById(R.id.dialog_textview)).getText().toString());
	}

	@Test
	public void headerButtonsQuitRateOpenFacebookAndShare() {
		activity.findViewById(R.id.common_menu_menubutton).performClick();
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		// Masking with the flag checks that NEW_TASK is set while allowing other flags.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

		// On this screen the refresh button opens the store link.
		activity.findViewById(R.id.common_menu_refreshbutton).performClick();
		assertEquals(activity.getString(R.string.app_link_market), shadowOf(activity).getNextStartedActivity().getDataString());

		activity.findViewById(R.id.common_menu_facebook).performClick();
		Intent facebook = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, facebook.getAction());
		assertEquals(activity.getString(R.string.app_facebook), facebook.getDataString());

		activity.findViewById(R.id.common_menu_sharebutton).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		// The shared text only has to contain the store link, so the text around it may change.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.app_link_market)));
	}

	@Test
	public void rateWithNoStoreAppShowsTheErrorToast() {
		// With checkActivities on, starting an intent no activity resolves throws
		// ActivityNotFoundException instead of being recorded.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.findViewById(R.id.common_menu_refreshbutton).performClick();
		clickRow(15);
		assertEquals(activity.getString(R.string.app_msg_error), ShadowToast.getTextOfLatestToast());
		// Two toasts: one from the header rate button and one from the store row, row 15.
		assertEquals(2, ShadowToast.shownToastCount());
	}
}
