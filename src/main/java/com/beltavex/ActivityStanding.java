/*
 * Shows either the league table or the top scorer list in one ListView, and the left and right
 * buttons switch between them. actualTableSelected (0 for teams, 1 for scorers) decides what
 * refresh reloads, which indicator circle is filled and where a row tap leads. Two AsyncTasks
 * parse each list from a URL string resource in the background, then on the UI thread store it in
 * teamListGlobal or tsListGlobal and rebuild the list through createListTeam or
 * createListTopScorer. The buttons are disabled while a load runs. Ads use a Madvertise banner
 * with an AdMob fallback, and an analytics session spans onCreate to onDestroy.
 */
package com.beltavex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.dorroto.espanyol.R;
import com.parse.ParserStandingTeams;
import com.parse.ParserStandingTopScorer;
import com.briladex.StructurePlayer;
import com.briladex.StructureStandingTeams;
import com.briladex.StructureStandingTopScorers;
import com.util.IconsResolver;

import de.madvertise.android.sdk.MadvertiseView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityStanding extends Activity implements AdapterView.OnItemClickListener,
	MadvertiseView.MadvertiseViewCallbackListener {
	
	public GoogleAnalyticsTracker						tracker;
	
	ImageButton															btnMenu;
	ImageButton															btnRef;
	ImageButton															btnShar;
	ImageButton															btnLeft;
	ImageButton															btnRight;
	ImageButton															btnMiddl;
	
	/**
	 * Holds the last team table that parsed successfully; createListTeam builds rows from it and
	 * onItemClick reads it by row position, so the two must stay in the same order.
	 */
	ArrayList<StructureStandingTeams>				teamListGlobal				= new ArrayList<StructureStandingTeams>();
	ArrayList<StructureStandingTopScorers>	tsListGlobal					= new ArrayList<StructureStandingTopScorers>();
	ListView																listView;
	
	StructurePlayer													player								= new StructurePlayer();
	/**
	 * Set in onItemClick just before ActivityStandingTeam starts; the intent carries only a
	 * "source" extra, so the chosen team is handed over through this static field.
	 */
	public static StructureStandingTeams		team									= new StructureStandingTeams();
	public static String										playerToBoDownloadedUrl;
	
	// default = TEAM
	public int															actualTableSelected		= 0;
	
	// ImageView
	ImageView																circle1;
	ImageView																circle2;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Layout laden
		setContentView(R.layout.standing_layout);
		
		// MadView Werbung ini
		MadvertiseView.setGender("M");
		madView = (MadvertiseView) findViewById(R.id.madView_standings);
		madView.setMadvertiseViewCallbackListener(this);
		
		// Admod Werbung ini
		adView = (AdView) findViewById(R.id.adView_standings);
		re = new AdRequest();
		re.addTestDevice(AdRequest.TEST_EMULATOR);
		adView.loadAd(re);
		adView.setVisibility(View.INVISIBLE);
		adView.setAdListener(new AdListener() {
			public void onReceiveAd(Ad ad) {
				tracker.trackEvent(getResources().getString(R.string.appname), "AS", "Standing", 0);
			}

			public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
			}

			public void onPresentScreen(Ad ad) {
				tracker.trackEvent(getResources().getString(R.string.appname), "AC", "Standing", 1);
			}

			public void onDismissScreen(Ad ad) {
			}

			public void onLeaveApplication(Ad ad) {
			}
		});

		// Iniziate analytics tracker
		tracker = GoogleAnalyticsTracker.getInstance();
		tracker.startNewSession(getResources().getString(R.string.app_analytics_key), this);
		tracker.dispatch();
		
		// Variable binden
		btnMenu = (ImageButton) findViewById(R.id.common_menu_menubutton);
		btnRef = (ImageButton) findViewById(R.id.common_menu_refreshbutton);
		btnShar = (ImageButton) findViewById(R.id.common_menu_sharebutton);

		btnLeft = (ImageButton) findViewById(R.id.common_menu_hidepanel_buttonleft);
		btnRight = (ImageButton) findViewById(R.id.common_menu_hidepanel_buttonright);
		btnMiddl = (ImageButton) findViewById(R.id.common_menu_hidepanel_buttonmiddle);
		
		listView = (ListView) findViewById(R.id.standing_listview);
		
			// Untere Bar //////////////
			// Uptade MiddleButton to hdie
			RelativeLayout.LayoutParams testparms = new RelativeLayout.LayoutParams(btnShar.getLayoutParams());
			
			// Dann pushen
			testparms.width = 0;
			testparms.addRule(RelativeLayout.LEFT_OF, R.id.common_menu_hidepanel_buttonright);
			
			btnMiddl.setVisibility(View.INVISIBLE);
			btnMiddl.setLayoutParams(testparms);
			
			// // TEAM INI
			btnRight.setImageResource(R.drawable.ic_menu_man);
			btnLeft.setImageResource(R.drawable.ic_menu_squad);
			
			// ONCLIKK Right butoon = PLAYERS
			btnRight.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					listView.setOnItemClickListener(null);
					actualTableSelected = 1;
					
					// A cached list with more than one entry is rebuilt without network access; an
					// empty or one-entry list triggers a download. For example, on the first
					// switch to scorers tsListGlobal is empty, so getResultsTopScorer runs.
					if (tsListGlobal.size() > 1) {
						createListTopScorer();
						switchCircle();
					} else {
						getResultsTopScorer();
					}
					// actualTableSelected is already set at this point, so the indicator moves at
					// once even when the list is still loading.
					switchCircle();
				}
			});
			
			// ONCLIKK Left butoon = TEAMS
			btnLeft.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					listView.setOnItemClickListener(null);
					actualTableSelected = 0;
					
					if (teamListGlobal.size() > 1) {
						createListTeam();
						switchCircle();
					} else {
						getResultsteam();
					}
					switchCircle();
				}
			});
			
			// ONCLICK Share
			btnShar.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					// The share text is built only from string resources: app name, message,
					// market link and web link, separated by fixed dividers.
					sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						getResources().getString(R.string.appname) + "\n"
							+ getResources().getString(R.string.app_msg_checkthis) + "----->>\n---------------\n"
							+ getResources().getString(R.string.app_link_market) + "\n---------------\n"
							+ getResources().getString(R.string.app_link_web));
					
					startActivity(Intent.createChooser(sharingIntent,
						getResources().getString(R.string.app_sharewith)));
				}
			});
			// ONCLIKK Menu
			btnMenu.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					startActivity(new Intent(ActivityStanding.this, ActivityMenu.class));
					// overridePendingTransition must follow startActivity to apply to that
					// transition.
					overridePendingTransition(R.anim.anim_menu_zhoradole, R.anim.anim_menu_zocentradole);
				}
			});
			// ONCLICK Refresh
			btnRef.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Refresh ignores any cached data and always downloads the list for the tab
					// currently shown.
					if (actualTableSelected == 0) {
						getResultsteam();
					} else {
						getResultsTopScorer();
					}
					
				}
			});
			
			// Kreise Button
			LinearLayout llc1 = (LinearLayout) findViewById(R.id.common_menu_cl1);
			LinearLayout llc2 = (LinearLayout) findViewById(R.id.common_menu_cl2);
			
			llc1.setVisibility(View.VISIBLE);
			llc2.setVisibility(View.VISIBLE);
			circle1 = (ImageView) findViewById(R.id.common_menu_circle_1);
			circle2 = (ImageView) findViewById(R.id.common_menu_circle_2);
			
			
			// The first load is the team table, which matches the default actualTableSelected of
			// 0.
			getResultsteam();
			switchCircle();
		
	}
	
	
	
	// Grid Einfügen
	private static final String			ITEM_BACKGROUND	= "background";
	private static final String			ITEM_LOGO		= "logo";
	private static final String			ITEM_POS		= "pos";
	private static final String			ITEM_TEAM		= "team";
	private static final String			ITEM_GP			= "gp";
	private static final String			ITEM_PTS		= "pts";
	private static final String			ITEM_NAME		= "name";
	private static final String			ITEM_GOALS		= "goals";
	
	public void createListTeam() {
		String[] fromTeam = { ITEM_BACKGROUND, ITEM_LOGO, ITEM_POS, ITEM_TEAM, ITEM_GP, ITEM_PTS };
		int[] toTeam = { R.id.standing_grid_background, R.id.standing_grid_logo, R.id.standing_grid_pos,
			R.id.standing_grid_team, R.id.standing_grid_gp, R.id.standing_grid_pts };
		
		List<HashMap<String, String>> fillMaps = new ArrayList<HashMap<String, String>>();
		
		IconsResolver ir = new IconsResolver();
		
		for (int i = 0; i < teamListGlobal.size(); i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			
			// Backgrounds go by list index, not by the pos text: rows 0 to 2 green, 3 light green,
			// 4 and 5 light blue, then from 6 even indices light gray and odd ones white. For
			// example, index 6 is gray and index 7 is white.
			if (i == 0 || i == 1 || i == 2) {
				// Drawable ids are stored as strings because SimpleAdapter, when binding to an
				// ImageView, reads a numeric string as a resource id.
				map.put(ITEM_BACKGROUND, String.valueOf(R.drawable.standing_list_background_green));
			} else if (i == 3) {
				map.put(ITEM_BACKGROUND, String.valueOf(R.drawable.standing_list_background_greenlight));
			} else if (i == 4 || i == 5) {
				map.put(ITEM_BACKGROUND, String.valueOf(R.drawable.standing_list_background_bluelight));
			} else if (i > 5 && i % 2 == 0) {
				map.put(ITEM_BACKGROUND, String.valueOf(R.drawable.standing_list_background_graylight));
			} else {
				map.put(ITEM_BACKGROUND, String.valueOf(R.drawable.standing_list_background_white));
			}
			
			map.put(ITEM_LOGO, String.valueOf(ir.resolveBigIcon(teamListGlobal.get(i).getTeam())));
			map.put(ITEM_POS, teamListGlobal.get(i).getPos());
			map.put(ITEM_TEAM, teamListGlobal.get(i).getTeam());
			// The games-played view is bound but always gets empty text.
			map.put(ITEM_GP, "");
			map.put(ITEM_PTS, teamListGlobal.get(i).getPts());
			fillMaps.add(map);
		}
		
		SimpleAdapter adapter = new SimpleAdapter(ActivityStanding.this, fillMaps, R.layout.standing_list_listitem,
			fromTeam, toTeam);
		
		listView.setAdapter(adapter);
		// The tab buttons clear the row listener before loading; it is set again only here, once
		// the rows match the list that onItemClick will index.
		listView.setOnItemClickListener(this);
		
	
			LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.list_layout_controller);
			listView.setLayoutAnimation(controller);
	
		
		
		
	}
	
	public void createListTopScorer() {
		String[] fromTeam = { ITEM_BACKGROUND, ITEM_LOGO, ITEM_POS, ITEM_NAME, ITEM_GOALS };
		// The scorer rows reuse the team row layout: the name goes into the team text view and the
		// goals into the points view.
		int[] toTeam = { R.id.standing_grid_background, R.id.standing_grid_logo, R.id.standing_grid_pos,
			R.id.standing_grid_team, R.id.standing_grid_pts };
		
		List<HashMap<String, String>> fillMaps = new ArrayList<HashMap<String, String>>();
		
		IconsResolver ir = new IconsResolver();
		
		for (int i = 0; i < tsListGlobal.size(); i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			
			// Scorer rows simply alternate light gray (even index) and white (odd index), starting
			// at index 0.
			if (i % 2 == 0) {
				map.put(ITEM_BACKGROUND, String.valueOf(R.drawable.standing_list_background_graylight));
			} else {
				map.put(ITEM_BACKGROUND, String.valueOf(R.drawable.standing_list_background_white));
			}
			
			map.put(ITEM_LOGO, String.valueOf(ir.resolveBigIcon(tsListGlobal.get(i).getTeam())));
			map.put(ITEM_POS, tsListGlobal.get(i).getPos());
			map.put(ITEM_NAME, tsListGlobal.get(i).getName());
			map.put(ITEM_GOALS, tsListGlobal.get(i).getGoals());
			fillMaps.add(map);
		}
		
		SimpleAdapter adapter = new SimpleAdapter(ActivityStanding.this, fillMaps, R.layout.standing_list_listitem,
			fromTeam, toTeam);
		
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.list_layout_controller);
		listView.setLayoutAnimation(controller);
		
	}
	
	// ClicListener für die Team / Player Liste
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// Only one branch can run, since actualTableSelected is either 0 or 1.
		if (actualTableSelected == 0) {
			// position is used directly as the list index: teamListGlobal is replaced only on the
			// UI thread, right before the adapter is rebuilt from it.
			team = teamListGlobal.get(position);
			// The bundle added below is empty; the team screen gets only the "source" extra plus
			// the static team.
			Intent intent = new Intent(ActivityStanding.this, ActivityStandingTeam.class);
			Bundle bundle = new Bundle();
			
			intent.putExtra("source", "standing");
			intent.putExtras(bundle);
			startActivity(intent);
			overridePendingTransition(R.anim.anim_common_zlavadonutra, R.anim.anim_common_zvnutradoprava);
			
		}
		if (actualTableSelected == 1) {
			
			Intent intent = new Intent(ActivityStanding.this, ActivityStandingPlayer.class);
			Bundle bundle = new Bundle();
			// The player screen gets the scorer's link under "href" instead of a whole object.
			intent.putExtra("href", tsListGlobal.get(position).getNameHref());
			intent.putExtras(bundle);
			
			startActivity(intent);
			overridePendingTransition(R.anim.anim_common_zlavadonutra, R.anim.anim_common_zvnutradoprava);
		}
		
	}
	
	public void switchCircle() {
		
		// Both circles are cleared first, so only the one for the current tab ends up filled.
		circle1.setImageResource(R.drawable.common_circle_empty);
		circle2.setImageResource(R.drawable.common_circle_empty);
		
		if (actualTableSelected == 0) {
			circle1.setImageResource(R.drawable.common_circle_full);
		}
		if (actualTableSelected == 1) {
			circle2.setImageResource(R.drawable.common_circle_full);
		}
		
	}
	
	public void onBackPressed() {
		
		startActivity(new Intent(ActivityStanding.this, ActivityMenu.class));
		
	}
	
	private boolean checkInternetConnection() {
		// A connection counts only if an active network exists and is both available and
		// connected; the null check comes first so the later calls do not dereference null.
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
			&& conMgr.getActiveNetworkInfo().isConnected()) {
			return true;
		} else {
			return false;
		}
	}
	
	// Abfrage der Torjäger
	public void getResultsTopScorer() {
		
		// Without a connection a toast is shown, no task starts and the current list stays as it
		// is.
		if (checkInternetConnection()) {
			try {
				// The catch handles only exceptions thrown while starting the task; parse errors
				// are caught inside doInBackground.
				new GetTopScorersStanding().execute();
				
			} catch (Exception e) {
				Toast.makeText(ActivityStanding.this, getResources().getString(R.string.app_msg_error), Toast.LENGTH_LONG)
					.show();
			}
		} else {
			Toast.makeText(ActivityStanding.this, getResources().getString(R.string.app_msg_enableinternet),
				Toast.LENGTH_LONG).show();
		}
		
	}
	
	// gedownloadet die neuesten Torjäger // hinterlegt bei Variable
	private class GetTopScorersStanding extends AsyncTask<InputStream, Void, Boolean> {
		ProgressBar	progresBar;
		ArrayList<StructureStandingTopScorers>	parsedList;
		
		// UI-Thread: Fortschritt anzeigen, Buttons sperren
		@Override
		protected void onPreExecute() {
			// Both tasks use the same marker_progress bar.
			progresBar = (ProgressBar) ActivityStanding.this.findViewById(R.id.marker_progress);
			progresBar.setVisibility(View.VISIBLE);
			// Both tab buttons and refresh are locked while the load runs, so a second task cannot
			// start. The tab buttons are re-enabled only if the list builds without error.
			btnRight.setEnabled(false);
			btnLeft.setEnabled(false);
			btnRef.setEnabled(false);
		}
		
		// Hintergrund-Thread: Daten laden
		@Override
		protected Boolean doInBackground(InputStream... params) {
			
			try {
				// The list is parsed into the task's own field; onPostExecute puts it in
				// tsListGlobal, so the shown rows keep their list until then. If the parse fails,
				// the old list is kept and the task reports the failure.
				parsedList = (new ParserStandingTopScorer()).parse(getResources().getString(R.string.href_standing_ts));
			} catch (Exception e) {
				return false;
			}
			
			return true;
		}
		
		// UI-Thread: Liste aufbauen
		@Override
		protected void onPostExecute(Boolean success) {
			
			// Refresh is re-enabled whether or not the download worked.
			progresBar.setVisibility(View.INVISIBLE);
			btnRef.setEnabled(true);
			if (success) {
				tsListGlobal = parsedList;
			} else {
				Toast.makeText(ActivityStanding.this, getResources().getString(R.string.app_msg_error), Toast.LENGTH_LONG).show();
			}
			try {
				// After a failed download the list is still rebuilt from the previous scorers, so
				// the screen still shows scorers and not the team rows left from the other tab.
				createListTopScorer();
				btnRight.setEnabled(true);
				btnLeft.setEnabled(true);
			} catch (Exception e) {
			}
			
		}
	}
	
	// Abfrage der Mannschaften
	public void getResultsteam() {
		
		if (checkInternetConnection()) {
			try {
				new GetTeamStanding().execute();
				
			} catch (Exception e) {
				Toast.makeText(ActivityStanding.this, getResources().getString(R.string.app_msg_error), Toast.LENGTH_LONG)
					.show();
			}
		} else {
			Toast.makeText(ActivityStanding.this, getResources().getString(R.string.app_msg_enableinternet),
				Toast.LENGTH_LONG).show();
		}
		
	}
	
	// gedownloadet die aktuelle Tabelle // hinterlegt bei Variable
	private class GetTeamStanding extends AsyncTask<InputStream, Void, Boolean> {
		ProgressBar	progresBar;
		ArrayList<StructureStandingTeams>	parsedList;
		
		// UI-Thread: Fortschritt anzeigen, Buttons sperren
		@Override
		protected void onPreExecute() {
			progresBar = (ProgressBar) ActivityStanding.this.findViewById(R.id.marker_progress);
			progresBar.setVisibility(View.VISIBLE);
			btnRight.setEnabled(false);
			btnLeft.setEnabled(false);
			btnRef.setEnabled(false);
		}
		
		// Hintergrund-Thread: Daten laden
		@Override
		protected Boolean doInBackground(InputStream... params) {
			
			// As in the top-scorer task, the list is parsed into the task's own field, and a
			// failed parse keeps the old list and reports the failure.
			try {
				// The table URL comes from a string resource, and all parsing runs here, off the
				// UI thread.
				parsedList = (new ParserStandingTeams()).parse(getResources().getString(R.string.href_standing_team));
			} catch (Exception e) {
				return false;
			}
			
			return true;
		}
		
		// UI-Thread: Liste aufbauen
		@Override
		protected void onPostExecute(Boolean success) {
			
			progresBar.setVisibility(View.INVISIBLE);
			btnRef.setEnabled(true);
			if (success) {
				// On success the new table replaces the old one before createListTeam reads it; on
				// failure the old table is shown again.
				teamListGlobal = parsedList;
			} else {
				Toast.makeText(ActivityStanding.this, getResources().getString(R.string.app_msg_error), Toast.LENGTH_LONG).show();
			}
			try {
				createListTeam();
				btnRight.setEnabled(true);
				btnLeft.setEnabled(true);
			} catch (Exception e) {
			}
			
		}
	}
	
	// Zerstöre aktivity
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the analytics session started in onCreate.
		tracker.stopSession();
	}
	
	
	
	// Admod variables
	public AdView				adView;
	public AdRequest			re;

	// Ads
	public MadvertiseView		madView;

	/**
	 * Same fallback as on the puzzle screen: a failed Madvertise load hides it, detaches this
	 * listener and shows the AdMob view.
	 */
	public void onLoaded(boolean succeed, MadvertiseView madView) {

		if(succeed == false)
		{
			madView.setVisibility(View.GONE);
			madView.removeMadViewCallbackListener();
			
			adView.setVisibility(View.VISIBLE);
		}
		
	}

	/**
	 * Madvertise errors are not handled here; only onLoaded switches to the AdMob view.
	 */
	public void onError(Exception arg0) {

	}

	public void onIllegalHttpStatusCode(int statusCode, String errorMsg) {

	}

}
