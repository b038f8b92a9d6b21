/*
 * Drives the preferences screen under Robolectric and checks that edits made there reach the
 * screens that read them. The first test checks the starting values of every feed checkbox and of
 * both news fields. It then changes the search term, the result count and the JavaScript switch,
 * leaves with back, and builds the news list and a web page to see the new values used. The second
 * test clears the count and expects the news list for the default count. Each test starts from
 * serveSite, so background loads finish during setup and settle.
 */
package com.beltavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.widget.ListView;

import com.util.CNST;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivitySettingsTest {

	@Before
	public void serve() throws Exception {
		AppTestSupport.serveSite();
	}

	@Test
	@SuppressWarnings("deprecation")
	public void otherSearchTermAndCountChangeNewsFeedUrlAndBackShowsSavedToast() {
		ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
		// TWEETER_FEEDS_PERF and TWEETER_FEEDS_NAMES are walked in step by index, so the i-th
		// key's checkbox must carry the i-th name as its title, and NAMES needs at least as many
		// entries as PERF.
		for (int i = 0; i < CNST.TWEETER_FEEDS_PERF.length; i++) {
			CheckBoxPreference feed = (CheckBoxPreference) settings.findPreference(CNST.TWEETER_FEEDS_PERF[i]);
			assertEquals(CNST.TWEETER_FEEDS_NAMES[i], feed.getTitle());
			assertTrue(feed.isChecked());
		}
		EditTextPreference term = (EditTextPreference) settings.findPreference("googlenews_string");
		EditTextPreference count = (EditTextPreference) settings.findPreference("googlenews_res_number");
		assertEquals("Espanyol", term.getText());
		assertEquals("35", count.getText());
		// setText on an EditTextPreference stores the value in the default shared preferences,
		// where the news screen built below is expected to pick it up.
		term.setText("RCD Espanyol");
		count.setText("5");
		((CheckBoxPreference) settings.findPreference("web_perf_js")).setChecked(true);
		// Back is what shows the saved toast and finishes the activity; the two assertions after
		// it check both effects.
		settings.onBackPressed();
		assertEquals("Settings saved", ShadowToast.getTextOfLatestToast());
		assertTrue(settings.isFinishing());

		// The feed at ...&q=RCD+Espanyol&num=5 has a channel title and two items.
		ActivityNewsAll news = Robolectric.buildActivity(ActivityNewsAll.class).setup().get();
		// Lets the posted result of the feed load reach the list before its rows are read.
		AppTestSupport.settle();
		ListView list = news.getListView();
		assertEquals(Arrays.asList("RCD Espanyol announce new shirt sponsor", "RCD Espanyol youth team win the derby"),
				ActivityNewsAllTest.titles(list));
		// The web view screen takes its address from the link extra; only JavaScript following the
		// web_perf_js switch set above is checked.
		Intent page = new Intent(RuntimeEnvironment.getApplication(), ActivityWebView.class).putExtra("link", "http://www.rcdespanyol.com/");
		ActivityWebView web = Robolectric.buildActivity(ActivityWebView.class, page).setup().get();
		assertTrue(web.webview.getSettings().getJavaScriptEnabled());
	}

	@Test
	@SuppressWarnings("deprecation")
	public void clearedCountFetchesTheDefaultCount() {
		ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
		((EditTextPreference) settings.findPreference("googlenews_res_number")).setText("");
		settings.onBackPressed();

		ActivityNewsAll news = Robolectric.buildActivity(ActivityNewsAll.class).setup().get();
		AppTestSupport.settle();
		assertEquals(Arrays.asList(ActivityNewsAllTest.VALENCIA, ActivityNewsAllTest.VERDU, ActivityNewsAllTest.POCHETTINO),
				ActivityNewsAllTest.titles(news.getListView()));
	}
}
