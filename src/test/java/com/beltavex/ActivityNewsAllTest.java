package com.beltavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Parcel;
import android.view.View.MeasureSpec;
import android.widget.ListView;
import android.widget.ProgressBar;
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

import stubs.WebStandIn;

@RunWith(RobolectricTestRunner.class)
public class ActivityNewsAllTest {

	/**
	 * The first feed lists VALENCIA, VERDU and POCHETTINO, newest first; SEVILLA is only in the
	 * refreshed feed.
	 */
	static final String VALENCIA = "Espanyol hold Valencia to a draw at Cornella";
	static final String VERDU = "Verdu back in training after injury";
	static final String POCHETTINO = "Pochettino: we must keep believing in Europe";
	static final String SEVILLA = "Espanyol travel to Sevilla without Verdu";

	@Before
	public void serve() throws Exception {
		AppTestSupport.serveSite();
	}

	/**
	 * Reads only the row views now attached to the list, not every adapter item, so it can return
	 * fewer titles than the adapter holds.
	 */
	static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			titles.add(((TextView) list.getChildAt(i).findViewById(R.id.rss_item_grid_title)).getText().toString());
		}
		return titles;
	}

	@Test
	public void feedListedNewestFirstAndTappedItemOpensArticleStepsAndWebView() {
		ActivityNewsAll news = Robolectric.buildActivity(ActivityNewsAll.class).setup().get();
		AppTestSupport.settle();
		ListView list = news.getListView();
		assertEquals(Arrays.asList(VALENCIA, VERDU, POCHETTINO), titles(list));
		// A row shows its title, "on " followed by the publication date, and the source name.
		assertEquals(Arrays.asList(VERDU, "on Sat, 10 Mar 2012 10:05:00 +0100", "Google news"),
				AppTestSupport.shownTexts(list.getChildAt(1)));

		list.getChildAt(1).performLongClick();
		Intent share = shadowOf(news).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text holds the title, a dashed line and the article link, in that order.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(VERDU + "\n--------------http://www.rcdespanyol.com/news/verdu-training.html"));

		shadowOf(list).performItemClick(1);
		// The item list travels as a Parcel, as between two real screens.
		Intent tapped = shadowOf(news).getNextStartedActivity();
		Parcel parcel = Parcel.obtain();
		tapped.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		// The intent is written to a Parcel and read back, so the article screen gets the list as
		// it would arrive from another screen.
		Intent carried = Intent.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		ActivityNewsItem item = Robolectric.buildActivity(ActivityNewsItem.class, carried).setup().get();
		TextView title = item.findViewById(R.id.feeditem_title);
		TextView counter = item.findViewById(R.id.common_menu_news_textview);
		assertEquals(VERDU, title.getText().toString());
		// The counter is the 1-based position over the item count.
		assertEquals("2 / 3", counter.getText().toString());
		assertEquals("Joan Verdu trained with the group on Saturday morning.", ((TextView) item.findViewById(R.id.feeditem_desc)).getText().toString());

		item.findViewById(R.id.common_menu_hidepanel_buttonright).performClick();
		// From item 2 the first right step reaches 3 and the second stays at 3, the last item.
		item.findViewById(R.id.common_menu_hidepanel_buttonright).performClick();
		assertEquals(POCHETTINO, title.getText().toString());
		assertEquals("3 / 3", counter.getText().toString());
		item.findViewById(R.id.common_menu_hidepanel_buttonleft).performClick();
		item.findViewById(R.id.common_menu_hidepanel_buttonleft).performClick();
		// From item 3 the left steps give 2, 1 and then 1 again, since paging stops at the first
		// item.
		item.findViewById(R.id.common_menu_hidepanel_buttonleft).performClick();
		assertEquals(VALENCIA, title.getText().toString());
		assertEquals("Espanyol came from behind to draw 1-1 with Valencia.", ((TextView) item.findViewById(R.id.feeditem_desc)).getText().toString());
		assertEquals("1 / 3", counter.getText().toString());

		item.findViewById(R.id.common_menu_hidepanel_buttonmiddle).performClick();
		Intent article = shadowOf(item).getNextStartedActivity();
		assertEquals(ActivityWebView.class.getName(), article.getComponent().getClassName());
		ActivityWebView web = Robolectric.buildActivity(ActivityWebView.class, article).setup().get();
		// The activity's webview field is read directly. The article link is loaded with
		// JavaScript left off.
		assertEquals("http://www.rcdespanyol.com/news/espanyol-valencia-draw.html", shadowOf(web.webview).getLastLoadedUrl());
		assertFalse(web.webview.getSettings().getJavaScriptEnabled());
		// Half the page loaded is half the window's 0-10000 progress bar.
		shadowOf(web.webview).getWebChromeClient().onProgressChanged(web.webview, 50);
		// The window's progress bar is found by the system's "progress_horizontal" id.
		ProgressBar windowBar = web.getWindow().getDecorView().findViewById(Resources.getSystem().getIdentifier("progress_horizontal", "id", "android"));
		assertEquals(5000, windowBar.getProgress());
	}

	@Test
	public void refreshKeepsShownRowsUntilLoadedAndArticleWithoutDescriptionOpens() throws Exception {
		ActivityNewsAll news = Robolectric.buildActivity(ActivityNewsAll.class).setup().get();
		AppTestSupport.settle();
		ListView list = news.getListView();
		List<Runnable> pending = new ArrayList<Runnable>();
		// From here AsyncTasks are queued, so the refresh load waits until the test runs it.
		ShadowPausedAsyncTask.overrideExecutor(pending::add);
		// The refreshed feed has a newer article, which comes with no description.
		WebStandIn.start(new File("src/test/resources/site_news_refresh"));
		try {
			news.btnRefresh.performClick();
			// A layout pass measures the list, the feed loads in the background, then the pass lays
			// the list out: the shown rows stay until the load is done, and a long press shares
			// the article its row shows.
			list.forceLayout();
			list.measure(MeasureSpec.makeMeasureSpec(list.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(list.getHeight(), MeasureSpec.EXACTLY));
			// Running the queued task does the load, but until settle the list keeps its old rows,
			// as the next asserts check.
			pending.remove(0).run();
			list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
			assertEquals(Arrays.asList(VALENCIA, VERDU, POCHETTINO), titles(list));
			list.getChildAt(0).performLongClick();
			Intent share = shadowOf(news).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
			assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(VALENCIA));
			AppTestSupport.settle();
			// The adapter holds four items, SEVILLA and the three earlier ones, but only three
			// rows are laid out.
			assertEquals(4, list.getAdapter().getCount());
			assertEquals(Arrays.asList(SEVILLA, VALENCIA, VERDU), titles(list));

			shadowOf(list).performItemClick(0);
			ActivityNewsItem item = Robolectric.buildActivity(ActivityNewsItem.class, shadowOf(news).getNextStartedActivity()).setup().get();
			assertEquals(SEVILLA, ((TextView) item.findViewById(R.id.feeditem_title)).getText().toString());
			// An article with no description shows an empty description text.
			assertEquals("", ((TextView) item.findViewById(R.id.feeditem_desc)).getText().toString());
		} finally {
			WebStandIn.start(new File("stubs/site"));
		}
	}
}
