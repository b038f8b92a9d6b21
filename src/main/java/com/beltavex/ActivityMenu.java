/*
 * Shows the app's main menu: a list of eighteen entries built from parallel arrays of icons, row
 * backgrounds and labels, under a header with quit, rate, Facebook and share buttons. onCreate
 * starts an analytics session, fills the label array from resources, wires the header buttons and
 * then calls createList to bind the three arrays to the list through a SimpleAdapter. onItemClick
 * turns the tapped position into a screen, a web or market link, or the about dialog, and logs a
 * page view for each. onDestroy ends the analytics session. The array index is the only link
 * between an entry's icon, background, label and action, so all four must keep the same order.
 */
package com.beltavex;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.dorroto.espanyol.R;
import com.braterix.ActivityOAPSport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityMenu extends Activity implements OnItemClickListener{
	private ListView list;
	public static int CLUB_TO_SHOW = 0;
	public String[] namess;
	/**
	 * Icon for each menu row. createList loops over this array's length, so it fixes the number of
	 * rows; entry i pairs with namess[i], imagesBackground[i] and the pos == i branch in
	 * onItemClick.
	 */
	public int[] imagess = {R.drawable.ic_menu_dashboard,R.drawable.ic_menu_fictures,R.drawable.ic_menu_fictures,R.drawable.ic_menu_standing,R.drawable.ic_menu_squad,R.drawable.ic_menu_globe,
						R.drawable.ic_menu_livescore,R.drawable.ic_menu_otherclubs,R.drawable.ic_menu_fictures,R.drawable.ic_menu_news,R.drawable.ic_menu_twitter,R.drawable.ic_menu_wallpaper,
						R.drawable.ic_menu_puzzle,R.drawable.ic_menu_braterix,R.drawable.ic_menu_feedback,R.drawable.ic_menu_rate,R.drawable.ic_menu_settings,R.drawable.ic_menu_about};
	
	/**
	 * Row background for each entry, read with the same index as imagess in createList, so it
	 * needs at least as many entries or an ArrayIndexOutOfBoundsException is thrown while building
	 * the list.
	 */
	public int[] imagesBackground = {R.drawable.menu_list_background_red,R.drawable.menu_list_background_blue_dark,R.drawable.menu_list_background_blue_dark,R.drawable.menu_list_background_blue_dark,
			R.drawable.menu_list_background_blue_dark,R.drawable.menu_list_background_black,R.drawable.menu_list_background_black,R.drawable.menu_list_background_red,
			R.drawable.menu_list_background_brown,R.drawable.menu_list_background_blue_light,R.drawable.menu_list_background_blue_light,R.drawable.menu_list_background_green,
			R.drawable.menu_list_background_green,R.drawable.menu_list_background_yellow,R.drawable.menu_list_background_purple,R.drawable.menu_list_background_red,
			R.drawable.menu_list_background_red,R.drawable.menu_list_background_red};
	
	ImageButton btnShar;
	ImageButton btnFb;
	ImageButton btnRef;
	ImageButton btnMenu;
	/**
	 * Shared analytics singleton: the session is opened in onCreate and closed in onDestroy, and
	 * every button and menu handler logs a page view through it.
	 */
	GoogleAnalyticsTracker tracker;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_layout);
        
        tracker = GoogleAnalyticsTracker.getInstance();
        // The tracker key comes from string resources; dispatch sends any queued hits straight
        // away.
        tracker.startNewSession(getResources().getString(R.string.app_analytics_key), this);
        tracker.dispatch();
        
        
        // Labels are read here rather than in a field initializer because getResources needs the
        // created activity; their order must match imagess and imagesBackground.
        this.namess = new String[]{
				getResources().getString(R.string.menu_dashboard),
				getResources().getString(R.string.menu_fixtures_all),
				getResources().getString(R.string.menu_fixtures_team),
				getResources().getString(R.string.menu_standing),
				getResources().getString(R.string.menu_squad),
				getResources().getString(R.string.menu_other_leagues),
				getResources().getString(R.string.menu_live),
				getResources().getString(R.string.menu_other_teams),
				getResources().getString(R.string.menu_history_fix),
				getResources().getString(R.string.grid_news),
				getResources().getString(R.string.grid_twitter),
				getResources().getString(R.string.grid_wallpapers),
				getResources().getString(R.string.grid_puzzle),
				getResources().getString(R.string.grid_otherapps),
				getResources().getString(R.string.menu_feedback),
				getResources().getString(R.string.menu_rate),
				getResources().getString(R.string.menu_sett),
				getResources().getString(R.string.menu_about)};
		
		TextView clubname = (TextView) findViewById(R.id.common_menu_clubname);
		clubname.setVisibility(View.VISIBLE);
		clubname.setText(getResources().getString(R.string.appname));
        
        // The collapsible header panel is not used on this screen, so it is hidden entirely.
        RelativeLayout rlaout = (RelativeLayout) findViewById(R.id.common_menu_hidepanel_layout);
        rlaout.setVisibility(View.GONE);
        
        btnMenu = (ImageButton) findViewById(R.id.common_menu_menubutton);
        // The header's menu button becomes a quit button: it does not finish this activity but
        // brings the home screen forward.
        btnMenu.setImageResource(R.drawable.ic_menu_quit);
        btnMenu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tracker.trackPageView(getResources().getString(R.string.appname) + "/exit");
				// leave the app by bringing up the home screen
				Intent startHome = new Intent(Intent.ACTION_MAIN);
				startHome.addCategory(Intent.CATEGORY_HOME);
				// The home activity runs in its own task, so starting it from here needs NEW_TASK;
				// this menu stays in its task and reappears when the app is resumed.
				startHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(startHome);
				overridePendingTransition(R.anim.anim_menu_zdolahore,R.anim.anim_menu_zocentrahore);
			}
		});
        
        btnRef = (ImageButton) findViewById(R.id.common_menu_refreshbutton);
        // The refresh button is given the rate icon and opens the store listing instead.
        btnRef.setImageResource(R.drawable.ic_menu_rate);
        btnRef.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tracker.trackPageView(getResources().getString(R.string.appname) + "/rate");
				// The market link may have no app that can open it; the catch turns that case into
				// a long error toast.
				try {
					startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(getResources().getString(R.string.app_link_market))));
				} catch (ActivityNotFoundException e) {
					Toast.makeText(ActivityMenu.this, getResources().getString(R.string.app_msg_error), Toast.LENGTH_LONG).show();
				}
			}
		});
        
        btnFb = (ImageButton) findViewById(R.id.common_menu_facebook);
        btnFb.setVisibility(View.VISIBLE);
        btnFb.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tracker.trackPageView(getResources().getString(R.string.appname) + "/facebook");
				Uri uri = Uri.parse(getResources().getString(R.string.app_facebook));
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
				overridePendingTransition(R.anim.anim_menu_zdolahore,R.anim.anim_menu_zocentrahore);
			}
		});
        
        btnShar = (ImageButton) findViewById(R.id.common_menu_sharebutton);
		btnShar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tracker.trackPageView(getResources().getString(R.string.appname) + "/share");
	
				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				// The shared text is the app name, the "check this" message followed by an arrow,
				// a dashed line, the market link, another dashed line and the web link, each on
				// its own line.
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, 
						getResources().getString(R.string.appname) + "\n" +
						getResources().getString(R.string.app_msg_checkthis) + "----->>\n" +
						"---------------\n" +
						getResources().getString(R.string.app_link_market) + "\n" +
						"---------------\n" +
						getResources().getString(R.string.app_link_web));
				// The chooser makes the user pick a target app each time instead of using a
				// remembered default.
				startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.app_sharewith)));
			}
		});
        
		// The layout animation is set before the adapter so the rows animate in when the list is
		// first laid out.
		LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.list_layout_controller);
		
		list = (ListView) findViewById(R.id.menu_ListView);
		list.setLayoutAnimation(controller);
        createList(this.imagess, this.namess);
        list.setOnItemClickListener(this);
		
    }
	
	/**
	 * Turns the parallel arrays into one HashMap per row; SimpleAdapter binds each key in from to
	 * the view id at the same position in to. Drawable ids are stored as strings because for an
	 * ImageView target SimpleAdapter parses a numeric string back into a resource id.
	 */
	public void createList(int[] images, String[] names) {
		String[] from = {"background","image", "name"};
		int[] to = {R.id.menu_grid_background,R.id.menu_grid_image, R.id.menu_grid_name};
		
		List<HashMap<String, String>> fillMaps = new ArrayList<HashMap<String, String>>();
		// names and imagesBackground are read with the same index, so both must be at least as
		// long as images.
		for (int i = 0; i < images.length; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("image", String.valueOf(images[i]));
			map.put("background", String.valueOf(imagesBackground[i]));
		
			map.put("name", names[i]);
			
			fillMaps.add(map);
		}
		
		// Row order follows the arrays, so a list position equals the array index checked in
		// onItemClick.
		SimpleAdapter adapter = new SimpleAdapter(this, fillMaps, R.layout.menu_list_listitem, from, to);
		list.setAdapter(adapter);
	}
	
	@Override
	public void onBackPressed() {
		// Finishing plays the same animation pair used when opening screens from the menu.
		finish();
		overridePendingTransition(R.anim.anim_menu_zdolahore,R.anim.anim_menu_zocentrahore);
	}

	/**
	 * Independent if blocks keyed on the row position; pos holds one value, so at most one runs,
	 * and a position outside 0 to 17 does nothing. For example, tapping the fifth row gives pos 4,
	 * which logs appname + "/squad" and opens ActivitySquad.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

		if(pos == 0) {
			tracker.trackPageView(getResources().getString(R.string.appname) + "/dashboard");
			startActivity(new Intent(this,ActivityDashboard.class));
			// overridePendingTransition must come right after startActivity to replace the default
			// animation for that switch.
			overridePendingTransition(R.anim.anim_menu_zdolahore,R.anim.anim_menu_zocentrahore);
		}
		
		if(pos == 1) {
			tracker.trackPageView(getResources().getString(R.string.appname) + "/fixturesAll");
			startActivity(new Intent(this,ActivityFixturesAll.class));
			overridePendingTransition(R.anim.anim_menu_zdolahore,R.anim.anim_menu_zocentrahore);
		}
		
		if(pos == 2) {
			tracker.trackPageView(getResources().getString(R.string.appname) + "/fixturesTeam");
			startActivity(new Intent(this,ActivityFixturesTeam.class));
			overridePendingTransition(R.anim.anim_menu_zdolahore,R.anim.anim_menu_zocentrahore);
		}
		
		if(pos == 3) {
			tracker.trackPageView(getResources().getString(R.string.appname) + "/standing");
			startActivity(new Intent(this,ActivityStanding.class));
			overridePendingTransition(R.anim.anim_menu_zdolahore,R.anim.anim_menu_zocentrahore);
		}
		
		if(pos == 4) {
			tracker.trackPageView(getResources().getString(R.string.appname) + "/squad");
			startActivity(new Intent(this,ActivitySquad.class));
			overridePendingTransition(R.anim.anim_menu_zdolahore,R.anim.anim_menu_zocentrahore);
		}
		
		if(pos == 5) {
			tracker.trackPageView(getResources().getString(R.string.appname) + "/globalResults");
			startActivity(new Intent(this,ActivityAllLiguesList.class));
			overridePendingTransition(R.anim.anim_menu_zdolahore,R.anim.anim_menu_zocentrahore);
		}
		
		if(pos == 6) {
			tracker.trackPageView(getResources().getString(R.string.appname) + "/live");
			startActivity(new Intent(this,ActivityLiveScore.class));
			overridePendingTransition(R.anim.anim_menu_zdolahore,R.anim.anim_menu_zocentrahore);
		}
		
		if(pos == 7) {
			tracker.trackPageView(getResources().getString(R.string.appname) + "/otherCLubs");
			startActivity(new Intent(this,ActivityClubsDashboard.class));
			overridePendingTransition(R.anim.anim_menu_zdolahore,R.anim.anim_menu_zocentrahore);
		}
		
		if(pos == 8) {
			tracker.trackPageView(getResources().getString(R.string.appname) + "/historyFixtures");
			startActivity(new Intent(this,ActivityHistoryFixtures.class));
			overridePendingTransition(R.anim.anim_menu_zdolahore,R.anim.anim_menu_zocentrahore);
		}
		
		if(pos == 9) {
			tracker.trackPageView(getResources().getString(R.string.appname) + "/news");
			startActivity(new Intent(this,ActivityNewsAll.class));
			overridePendingTransition(R.anim.anim_menu_zdolahore,R.anim.anim_menu_zocentrahore);
		}
		
		if(pos == 10) {
			tracker.trackPageView(getResources().getString(R.string.appname) + "/twitter");
			startActivity(new Intent(this,ActivityTwitter.class));
			overridePendingTransition(R.anim.anim_menu_zdolahore,R.anim.anim_menu_zocentrahore);
		}
		
		if(pos == 11) {
			tracker.trackPageView(getResources().getString(R.string.appname) + "/wallpaper");
			startActivity(new Intent(this,ActivityWallpaper.class));
			overridePendingTransition(R.anim.anim_menu_zdolahore,R.anim.anim_menu_zocentrahore);
		}
		
		if(pos == 12) {
			tracker.trackPageView(getResources().getString(R.string.appname) + "/puzzle");
			startActivity(new Intent(this,ActivityPuzzle.class));
			overridePendingTransition(R.anim.anim_menu_zdolahore,R.anim.anim_menu_zocentrahore);
		}
		// This entry opens an activity from a different package, imported at the top.
		if(pos == 13) {
			tracker.trackPageView(getResources().getString(R.string.appname) + "/otherApps");
			startActivity(new Intent(this,ActivityOAPSport.class));
			overridePendingTransition(R.anim.anim_menu_zdolahore,R.anim.anim_menu_zocentrahore);
		}
		
		if(pos == 14) {
			tracker.trackPageView(getResources().getString(R.string.appname) + "/feedback");
			// Feedback opens the URI from string resources with ACTION_VIEW, in whatever app
			// handles that URI.
			Uri uri = Uri.parse(getResources().getString(R.string.app_feedback_href));
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
			overridePendingTransition(R.anim.anim_menu_zdolahore,R.anim.anim_menu_zocentrahore);
		}
		
		if(pos == 15) {
			tracker.trackPageView(getResources().getString(R.string.appname) + "/rate");
			try {
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(getResources().getString(R.string.app_link_market))));
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, getResources().getString(R.string.app_msg_error), Toast.LENGTH_LONG).show();
			}
			// This transition call runs whether the market opened or only the error toast was
			// shown.
			overridePendingTransition(R.anim.anim_menu_zdolahore,R.anim.anim_menu_zocentrahore);
		}
		
		if(pos == 16) {
			tracker.trackPageView(getResources().getString(R.string.appname) + "/settings");
			startActivity(new Intent(this,ActivitySettings.class));
			overridePendingTransition(R.anim.anim_menu_zdolahore,R.anim.anim_menu_zocentrahore);
		}
		
		if(pos == 17) {
			// The about entry opens no new screen; it shows a dialog over the menu.
			aboutDialog();
			tracker.trackPageView(getResources().getString(R.string.appname) + "/about");
			overridePendingTransition(R.anim.anim_menu_zdolahore,R.anim.anim_menu_zocentrahore);
		}
	}
	
	/**
	 * Builds a titleless dialog from the puzzle image dialog layout, reusing its text view. The
	 * text is the about message followed straight on by the for-sale message with no separator,
	 * and setCancelable lets the back key dismiss it.
	 */
	private void aboutDialog() {
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.puzzle_imagedialog);
		dialog.setCancelable(true);
		TextView text = (TextView) dialog.findViewById(R.id.dialog_textview);
		text.setText(getResources().getString(R.string.app_msg_about) + getResources().getString(R.string.app_msg_forsale));
		
		dialog.show();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();	
		// Closes the session opened in onCreate, after the superclass teardown.
		tracker.stopSession();
	}
}
