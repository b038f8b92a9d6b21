/*
 * Checks the tweet screen: the feeds left on in settings merged into one list, paging through
 * single feeds with the next and back buttons, a tap opening a tweet's link, a long press sharing
 * it, and avatars after a refresh. messages reads the message field of each adapter item, so list
 * contents are compared whatever the row layout shows. The four constants are tweet texts from the
 * enabled feeds, used to check both order and text.
 */
package com.beltavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.widget.ImageView;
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
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityTwitterTest {

	static final String FULL_TIME = "Full time: Espanyol 1-1 Valencia. Report: http://www.rcdespanyol.com/news/valencia.html";
	static final String SQUAD = "Squad list for tomorrow's match against Valencia.";
	static final String RESULTS = "Results of matchday 27: http://www.lfp.es/jornada27";
	static final String STARTS = "Matchday 27 starts tonight";

	@Before
	public void serve() throws Exception {
		AppTestSupport.serveSite();
	}

	/**
	 * Walks the adapter rather than the visible children, so rows scrolled off screen are counted
	 * too; each item must be an ActivityTwitter.Tweet.
	 */
	static List<String> messages(ListView list) {
		List<String> messages = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			messages.add(((ActivityTwitter.Tweet) list.getAdapter().getItem(i)).message);
		}
		return messages;
	}

	@Test
	public void enabledFeedsMergedNewestFirstPagedByFeedAndLinkOpensWebView() {
		// DorroTo (tw2) is switched off in settings; its tweet is the newest of all.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("tw2", false).commit();
		ActivityTwitter twitter = Robolectric.buildActivity(ActivityTwitter.class).setup().get();
		AppTestSupport.settle();
		TextView label = twitter.findViewById(R.id.common_menu_news_textview);
		ListView list = twitter.findViewById(R.id.tweeter_ListViewId);
		// The label shows the current view's name and its tweet count; All here holds the four
		// tweets of the two enabled feeds, newest first.
		assertEquals("All (4)", label.getText().toString());
		assertEquals(Arrays.asList(FULL_TIME, RESULTS, SQUAD, STARTS), messages(list));
		assertEquals(Arrays.asList("RCD ESPANYOL OFICIAL", "Sun, 11 Mar 2012 20:45:00 +0000", FULL_TIME),
				AppTestSupport.shownTexts(list.getChildAt(0)));

		// Each next press moves on by one view. Reaching La Liga en Vivo takes two more presses
		// after the first feed, and the view passed between them is not checked. Two back presses
		// return to All.
		twitter.btnNext.performClick();
		AppTestSupport.settle();
		assertEquals("RCD ESPANYOL OFICIAL (2)", label.getText().toString());
		assertEquals(Arrays.asList(FULL_TIME, SQUAD), messages(list));
		twitter.btnNext.performClick();
		twitter.btnNext.performClick();
		AppTestSupport.settle();
		assertEquals("La Liga en Vivo (2)", label.getText().toString());
		assertEquals(Arrays.asList(RESULTS, STARTS), messages(list));
		twitter.btnBack.performClick();
		twitter.btnBack.performClick();
		AppTestSupport.settle();
		assertEquals("All (4)", label.getText().toString());

		// Row 2 is the squad tweet, which has no link, so the tap starts nothing; row 0 carries a
		// link and opens it in ActivityWebView.
		shadowOf(list).performItemClick(2);
		assertNull(shadowOf(twitter).getNextStartedActivity());
		shadowOf(list).performItemClick(0);
		Intent link = shadowOf(twitter).getNextStartedActivity();
		assertEquals(ActivityWebView.class.getName(), link.getComponent().getClassName());
		ActivityWebView web = Robolectric.buildActivity(ActivityWebView.class, link).setup().get();
		assertEquals("http://www.rcdespanyol.com/news/valencia.html", shadowOf(web.webview).getLastLoadedUrl());

		list.getChildAt(1).performLongClick();
		// The long press starts a chooser whose wrapped EXTRA_INTENT carries the share text; only
		// its end is checked, a dashed separator line followed by the tweet.
		Intent share = shadowOf(twitter).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n--------------\n" + RESULTS));

		// Avatars are cached under external storage by feed; by the refresh each feed has its own.
		twitter.btnRefresh.performClick();
		// Refresh reloads the feeds; the avatar is checked by its bitmap width of 48 px.
		AppTestSupport.settle();
		ImageView avatar = list.getChildAt(0).findViewById(R.id.tweeter_avatar);
		assertEquals(48, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());
	}
}
