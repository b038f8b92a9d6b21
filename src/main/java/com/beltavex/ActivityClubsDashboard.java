/*
 * Shows a dashboard for the club whose index is stored in ActivityMenu.CLUB_TO_SHOW. On start, on
 * refresh and after a club is picked, it checks connectivity and fetches and parses that club's
 * page on a background thread into a StructureDashboard. It then fills six panels (upcoming
 * matches, played matches, win/draw/loss counts, goal buckets, top scorers and cards) with text,
 * team icons and bars scaled to the display width. The dashboard field is the shared state:
 * GetTeamDashboard replaces it in doInBackground, and the create* methods read it from
 * onPostExecute, after onCreate has bound every view field. Header buttons open sibling screens or
 * the menu, and a Madvertise banner gives way to a hidden AdMob banner when it fails to load.
 */
package com.beltavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.dorroto.espanyol.R;
import com.parse.ParserDashboard;
import com.briladex.StructureDashboard;
import com.util.CNST;
import com.util.IconsResolver;

import de.madvertise.android.sdk.MadvertiseView;

import java.io.InputStream;

/**
 * Also receives Madvertise load callbacks through onLoaded, onError and onIllegalHttpStatusCode,
 * registered on madView in onCreate.
 */
public class ActivityClubsDashboard extends Activity implements
		MadvertiseView.MadvertiseViewCallbackListener {

	/**
	 * Starts as an empty StructureDashboard. Each successful fetch replaces the whole object, and
	 * a failed fetch never assigns it, so the previous data stays in place. Every create* method
	 * reads its values from here.
	 */
	StructureDashboard dashboard = new StructureDashboard();
	ImageButton buttonRight;
	ImageButton buttonLeft;
	ImageButton buttonMiddle;
	ImageButton btnRef;
	ImageButton btnChooseClub;
	ImageButton buttonMenu;
	/**
	 * adView is loaded in onCreate but kept invisible; onLoaded makes it visible only when the
	 * Madvertise banner reports a failed load.
	 */
	public AdView adView;
	public AdRequest re;
	public MadvertiseView madView;
	/**
	 * Assigned in onCreate after the ad listener that uses it is registered. It is stopped in
	 * onDestroy.
	 */
	public GoogleAnalyticsTracker tracker;
	LinearLayout mainContentLayout;
	ListView listView;

	// future matches
	ImageView imageFutureHome1;
	ImageView imageFutureHome2;
	ImageView imageFutureHome3;
	ImageView imageFutureAway1;
	ImageView imageFutureAway2;
	ImageView imageFutureAway3;
	TextView textFutureResult1;
	TextView textFutureResult2;
	TextView textFutureResult3;
	TextView textFutureDate1;
	TextView textFutureDate2;
	TextView textFutureDate3;
	TextView textFutureHomeTeam1;
	TextView textFutureHomeTeam2;
	TextView textFutureHomeTeam3;
	TextView textFutureAwayTeam1;
	TextView textFutureAwayTeam2;
	TextView textFutureAwayTeam3;

	// PLAYED MATCHES
	ImageView imagePlayedHome1;
	ImageView imagePlayedHome2;
	ImageView imagePlayedHome3;
	ImageView imagePlayedAway1;
	ImageView imagePlayedAway2;
	ImageView imagePlayedAway3;
	TextView textPlayedResult1;
	TextView textPlayedResult2;
	TextView textPlayedResult3;
	TextView textPlayedDate1;
	TextView textPlayedDate2;
	TextView textPlayedDate3;
	TextView textPlayedHomeTeam1;
	TextView textPlayedHomeTeam2;
	TextView textPlayedHomeTeam3;
	TextView textPlayedAwayTeam1;
	TextView textPlayedAwayTeam2;
	TextView textPlayedAwayTeam3;
	TextView textmatchStatsWins;
	TextView textmatchStatsDraws;
	TextView textmatchStatsLost;
	TextView textmatchStatsWinsHome;
	TextView textmatchStatsWinsAway;
	TextView textmatchStatsDrawsHome;
	TextView textmatchStatsDrawsAway;
	TextView textmatchStatsLostHome;
	TextView textmatchStatsLostAway;
	TextView matchStatsbarWinsHome;
	TextView matchStatsbarWinsAway;
	TextView matchStatsbarDrawsHome;
	TextView matchStatsbarDrawsAway;
	TextView matchStatsbarLostHome;
	TextView matchStatsbarLostAway;
	// goal stats
	TextView textGoalsStatsHomeTotal;
	TextView textGoalsStatsAwayTotal;
	TextView textGoalsStatsHome1;
	TextView textGoalsStatsHome2;
	TextView textGoalsStatsHome3;
	TextView textGoalsStatsHome4;
	TextView textGoalsStatsHome5;
	TextView textGoalsStatsHome6;
	TextView textGoalsStatsHome1Bar;
	TextView textGoalsStatsHome2Bar;
	TextView textGoalsStatsHome3Bar;
	TextView textGoalsStatsHome4Bar;
	TextView textGoalsStatsHome5Bar;
	TextView textGoalsStatsHome6Bar;
	TextView textGoalsStatsAway1;
	TextView textGoalsStatsAway2;
	TextView textGoalsStatsAway3;
	TextView textGoalsStatsAway4;
	TextView textGoalsStatsAway5;
	TextView textGoalsStatsAway6;
	TextView textGoalsStatsAway1Bar;
	TextView textGoalsStatsAway2Bar;
	TextView textGoalsStatsAway3Bar;
	TextView textGoalsStatsAway4Bar;
	TextView textGoalsStatsAway5Bar;
	TextView textGoalsStatsAway6Bar;
	// top scorers
	TextView textTs1Name;
	TextView textTs2Name;
	TextView textTs3Name;
	TextView textTs1GoaLS;
	TextView textTs2GoaLS;
	TextView textTs3GoaLS;

	// cards
	TextView textCards1Name;
	TextView textCards2Name;
	TextView textCards3Name;
	TextView textCards1YC;
	TextView textCards2YC;
	TextView textCards3YC;
	TextView textCards1RC;
	TextView textCards2RC;
	TextView textCards3RC;

	/**
	 * Read once in onCreate. displayWidth is the pixel width that createMatchesStats and
	 * createGoalsStats split into bar units, so a rotation that recreates the activity picks up
	 * the new width.
	 */
	Display display;
	int displayWidth;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before every findViewById call below; without the inflated layout those
		// lookups return null and the first setter call would throw.
		setContentView(R.layout.dashboard_layout);
		// loads display propertis and then loads adds
		display = getWindowManager().getDefaultDisplay();
		// The width is in pixels, so bar lengths computed from it are pixel widths too.
		displayWidth = display.getWidth();
		// MADVERTISE code
		MadvertiseView.setGender("M");
		// The callback listener is this activity; its onLoaded decides whether this banner or the
		// AdMob one stays on screen.
		madView = (MadvertiseView) findViewById(R.id.madView_dashboard);
		madView.setMadvertiseViewCallbackListener(this);
		// ADMOB code
		adView = (AdView) findViewById(R.id.adView_dashboard);
		re = new AdRequest();
		// The emulator is registered as a test device, so ads requested there are test ads.
		re.addTestDevice(AdRequest.TEST_EMULATOR);
		adView.loadAd(re);
		// The ad loads now but stays invisible; only onLoaded, on a failed Madvertise load,
		// reveals it.
		adView.setVisibility(View.INVISIBLE);
		// Two of these callbacks log tracker events. They read the tracker field when they fire,
		// and that field is set a few lines below.
		adView.setAdListener(new AdListener() {
			public void onDismissScreen(Ad arg0) {
			}

			public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
			}

			public void onLeaveApplication(Ad arg0) {
			}

			public void onPresentScreen(Ad arg0) {
				tracker.trackEvent(getResources().getString(R.string.appname),
						"AC", "Dashboard", 1);
			}

			public void onReceiveAd(Ad arg0) {
				tracker.trackEvent(getResources().getString(R.string.appname),
						"AS", "Dashboard", 0);
			}
		});
		// ANALYTICS
		tracker = GoogleAnalyticsTracker.getInstance();
		tracker.startNewSession(
				getResources().getString(R.string.app_analytics_key), this);
		tracker.dispatch();
		// finds references to GUI
		// future matches
		imageFutureHome1 = (ImageView) findViewById(R.id.dashboard_matchesfuture_1_home);
		imageFutureHome2 = (ImageView) findViewById(R.id.dashboard_matchesfuture_2_home);
		imageFutureHome3 = (ImageView) findViewById(R.id.dashboard_matchesfuture_3_home);
		imageFutureAway1 = (ImageView) findViewById(R.id.dashboard_matchesfuture_1_away);
		imageFutureAway2 = (ImageView) findViewById(R.id.dashboard_matchesfuture_2_away);
		imageFutureAway3 = (ImageView) findViewById(R.id.dashboard_matchesfuture_3_away);
		textFutureResult1 = (TextView) findViewById(R.id.dashboard_matchesfuture_1_result);
		textFutureResult2 = (TextView) findViewById(R.id.dashboard_matchesfuture_2_result);
		textFutureResult3 = (TextView) findViewById(R.id.dashboard_matchesfuture_3_result);
		textFutureDate1 = (TextView) findViewById(R.id.dashboard_matchesfuture_1_date);
		textFutureDate2 = (TextView) findViewById(R.id.dashboard_matchesfuture_2_date);
		textFutureDate3 = (TextView) findViewById(R.id.dashboard_matchesfuture_3_date);
		textFutureHomeTeam1 = (TextView) findViewById(R.id.dashboard_matchesfuture_1_team1);
		textFutureHomeTeam2 = (TextView) findViewById(R.id.dashboard_matchesfuture_2_team1);
		textFutureHomeTeam3 = (TextView) findViewById(R.id.dashboard_matchesfuture_3_team1);
		textFutureAwayTeam1 = (TextView) findViewById(R.id.dashboard_matchesfuture_1_team2);
		textFutureAwayTeam2 = (TextView) findViewById(R.id.dashboard_matchesfuture_2_team2);
		textFutureAwayTeam3 = (TextView) findViewById(R.id.dashboard_matchesfuture_3_team2);
		// Played matches
		imagePlayedHome1 = (ImageView) findViewById(R.id.dashboard_matchesplayed_1_home);
		imagePlayedHome2 = (ImageView) findViewById(R.id.dashboard_matchesplayed_2_home);
		imagePlayedHome3 = (ImageView) findViewById(R.id.dashboard_matchesplayed_3_home);
		imagePlayedAway1 = (ImageView) findViewById(R.id.dashboard_matchesplayed_1_away);
		imagePlayedAway2 = (ImageView) findViewById(R.id.dashboard_matchesplayed_2_away);
		imagePlayedAway3 = (ImageView) findViewById(R.id.dashboard_matchesplayed_3_away);
		textPlayedResult1 = (TextView) findViewById(R.id.dashboard_matchesplayed_1_result);
		textPlayedResult2 = (TextView) findViewById(R.id.dashboard_matchesplayed_2_result);
		textPlayedResult3 = (TextView) findViewById(R.id.dashboard_matchesplayed_3_result);
		textPlayedDate1 = (TextView) findViewById(R.id.dashboard_matchesplayed_1_date);
		textPlayedDate2 = (TextView) findViewById(R.id.dashboard_matchesplayed_2_date);
		textPlayedDate3 = (TextView) findViewById(R.id.dashboard_matchesplayed_3_date);
		textPlayedHomeTeam1 = (TextView) findViewById(R.id.dashboard_matchesplayed_1_team1);
		textPlayedHomeTeam2 = (TextView) findViewById(R.id.dashboard_matchesplayed_2_team1);
		textPlayedHomeTeam3 = (TextView) findViewById(R.id.dashboard_matchesplayed_3_team1);
		textPlayedAwayTeam1 = (TextView) findViewById(R.id.dashboard_matchesplayed_1_team2);
		textPlayedAwayTeam2 = (TextView) findViewById(R.id.dashboard_matchesplayed_2_team2);
		textPlayedAwayTeam3 = (TextView) findViewById(R.id.dashboard_matchesplayed_3_team2);
		// matches stats
		textmatchStatsWins = (TextView) findViewById(R.id.dashboard_matchstats_won_count);
		textmatchStatsDraws = (TextView) findViewById(R.id.dashboard_matchstats_draw_count);
		textmatchStatsLost = (TextView) findViewById(R.id.dashboard_matchstats_lost_count);
		textmatchStatsWinsHome = (TextView) findViewById(R.id.dashboard_matchstats_won_home_count);
		textmatchStatsWinsAway = (TextView) findViewById(R.id.dashboard_matchstats_won_away_count);
		textmatchStatsDrawsHome = (TextView) findViewById(R.id.dashboard_matchstats_draw_home_count);
		textmatchStatsDrawsAway = (TextView) findViewById(R.id.dashboard_matchstats_draw_away_count);
		textmatchStatsLostHome = (TextView) findViewById(R.id.dashboard_matchstats_lost_home_count);
		textmatchStatsLostAway = (TextView) findViewById(R.id.dashboard_matchstats_lost_away_count);
		matchStatsbarWinsHome = (TextView) findViewById(R.id.dashboard_matchstats_won_home_bar);
		matchStatsbarWinsAway = (TextView) findViewById(R.id.dashboard_matchstats_won_away_bar);
		matchStatsbarDrawsHome = (TextView) findViewById(R.id.dashboard_matchstats_draw_home_bar);
		matchStatsbarDrawsAway = (TextView) findViewById(R.id.dashboard_matchstats_draw_away_bar);
		matchStatsbarLostHome = (TextView) findViewById(R.id.dashboard_matchstats_lost_home_bar);
		matchStatsbarLostAway = (TextView) findViewById(R.id.dashboard_matchstats_lost_away_bar);
		// goal stats
		textGoalsStatsHomeTotal = (TextView) findViewById(R.id.dashboard_goalstats_home_total);
		textGoalsStatsAwayTotal = (TextView) findViewById(R.id.dashboard_goalstats_away_total);
		textGoalsStatsHome1 = (TextView) findViewById(R.id.dashboard_goalstats_home_1);
		textGoalsStatsHome2 = (TextView) findViewById(R.id.dashboard_goalstats_home_2);
		textGoalsStatsHome3 = (TextView) findViewById(R.id.dashboard_goalstats_home_3);
		textGoalsStatsHome4 = (TextView) findViewById(R.id.dashboard_goalstats_home_4);
		textGoalsStatsHome5 = (TextView) findViewById(R.id.dashboard_goalstats_home_5);
		textGoalsStatsHome6 = (TextView) findViewById(R.id.dashboard_goalstats_home_6);
		textGoalsStatsHome1Bar = (TextView) findViewById(R.id.dashboard_goalstats_home_1_bar);
		textGoalsStatsHome2Bar = (TextView) findViewById(R.id.dashboard_goalstats_home_2_bar);
		textGoalsStatsHome3Bar = (TextView) findViewById(R.id.dashboard_goalstats_home_3_bar);
		textGoalsStatsHome4Bar = (TextView) findViewById(R.id.dashboard_goalstats_home_4_bar);
		textGoalsStatsHome5Bar = (TextView) findViewById(R.id.dashboard_goalstats_home_5_bar);
		textGoalsStatsHome6Bar = (TextView) findViewById(R.id.dashboard_goalstats_home_6_bar);
		textGoalsStatsAway1 = (TextView) findViewById(R.id.dashboard_goalstats_away_1);
		textGoalsStatsAway2 = (TextView) findViewById(R.id.dashboard_goalstats_away_2);
		textGoalsStatsAway3 = (TextView) findViewById(R.id.dashboard_goalstats_away_3);
		textGoalsStatsAway4 = (TextView) findViewById(R.id.dashboard_goalstats_away_4);
		textGoalsStatsAway5 = (TextView) findViewById(R.id.dashboard_goalstats_away_5);
		textGoalsStatsAway6 = (TextView) findViewById(R.id.dashboard_goalstats_away_6);
		textGoalsStatsAway1Bar = (TextView) findViewById(R.id.dashboard_goalstats_away_1_bar);
		textGoalsStatsAway2Bar = (TextView) findViewById(R.id.dashboard_goalstats_away_2_bar);
		textGoalsStatsAway3Bar = (TextView) findViewById(R.id.dashboard_goalstats_away_3_bar);
		textGoalsStatsAway4Bar = (TextView) findViewById(R.id.dashboard_goalstats_away_4_bar);
		textGoalsStatsAway5Bar = (TextView) findViewById(R.id.dashboard_goalstats_away_5_bar);
		textGoalsStatsAway6Bar = (TextView) findViewById(R.id.dashboard_goalstats_away_6_bar);
		// Top Scorers
		textTs1Name = (TextView) findViewById(R.id.dashboard_players_p1_name);
		textTs2Name = (TextView) findViewById(R.id.dashboard_players_p2_name);
		textTs3Name = (TextView) findViewById(R.id.dashboard_players_p3_name);
		textTs1GoaLS = (TextView) findViewById(R.id.dashboard_players_p1_goals);
		textTs2GoaLS = (TextView) findViewById(R.id.dashboard_players_p2_goals);
		textTs3GoaLS = (TextView) findViewById(R.id.dashboard_players_p3_goals);
		// Card stats
		textCards1Name = (TextView) findViewById(R.id.dashboard_cards_p1_name);
		textCards2Name = (TextView) findViewById(R.id.dashboard_cards_p2_name);
		textCards3Name = (TextView) findViewById(R.id.dashboard_cards_p3_name);
		textCards1YC = (TextView) findViewById(R.id.dashboard_cards_p1_yellow);
		textCards2YC = (TextView) findViewById(R.id.dashboard_cards_p2_yellow);
		textCards3YC = (TextView) findViewById(R.id.dashboard_cards_p3_yellow);
		textCards1RC = (TextView) findViewById(R.id.dashboard_cards_p1_red);
		textCards2RC = (TextView) findViewById(R.id.dashboard_cards_p2_red);
		textCards3RC = (TextView) findViewById(R.id.dashboard_cards_p3_red);
		// shows the header panel of this layout
		RelativeLayout commonHeader = (RelativeLayout) findViewById(R.id.common_menu_hidepanel_layout);
		// The header panel is shared with other screens through common ids and is hidden unless a
		// screen turns it on, as done here.
		commonHeader.setVisibility(LinearLayout.VISIBLE);
		buttonRight = (ImageButton) findViewById(R.id.common_menu_hidepanel_buttonright);
		// The right button opens the squad screen for the same club, since the club index lives in
		// the static ActivityMenu.CLUB_TO_SHOW rather than in the intent.
		buttonRight.setImageResource(R.drawable.ic_menu_squad);
		buttonRight.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(ActivityClubsDashboard.this,
						ActivityClubsSquad.class));
			}
		});
		buttonLeft = (ImageButton) findViewById(R.id.common_menu_hidepanel_buttonleft);
		// The left button starts this same activity class again, which puts a fresh instance on
		// top and runs onCreate and a new fetch.
		buttonLeft.setImageResource(R.drawable.ic_menu_dashboard);
		buttonLeft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(ActivityClubsDashboard.this,
						ActivityClubsDashboard.class));
			}
		});
		buttonMiddle = (ImageButton) findViewById(R.id.common_menu_hidepanel_buttonmiddle);
		buttonMiddle.setImageResource(R.drawable.ic_menu_fictures);
		buttonMiddle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(ActivityClubsDashboard.this,
						ActivityClubsFixturesTeam.class));
			}
		});
		// Refresh reruns the whole check-fetch-render cycle for the current club index. It is
		// disabled while a fetch is in progress.
		btnRef = (ImageButton) findViewById(R.id.common_menu_refreshbutton);
		btnRef.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				getResults();
			}
		});
		this.btnChooseClub = (ImageButton) findViewById(R.id.common_menu_sharebutton);
		// The share button is given the club icon and reused to pick another club.
		btnChooseClub.setImageResource(R.drawable.ic_menu_otherclubs);
		btnChooseClub.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// creates dialog with list of main clubs
				ActivityClubsDashboard.this.createListOfClubsDialog();
			}
		});
		buttonMenu = (ImageButton) findViewById(R.id.common_menu_menubutton);
		buttonMenu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				startActivity(new Intent(ActivityClubsDashboard.this,
						ActivityMenu.class));
				// The menu opens with a custom enter and exit transition; onBackPressed uses a
				// different pair.
				overridePendingTransition(R.anim.anim_menu_zhoradole,
						R.anim.anim_menu_zocentradole);
			}
		});
		// The first fetch starts only after every view field is bound, because the render methods
		// it triggers write to all of them.
		getResults();
	}

	/**
	 * Lists CNST.ALL_CLUBS_NAMES. The chosen position becomes the index into CNST.ALL_CLUBS_HREFS
	 * in doInBackground, so both arrays must list the clubs in the same order.
	 */
	public void createListOfClubsDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getApplicationContext().getResources().getString(
				R.string.menu_other_teams));
		builder.setItems(CNST.ALL_CLUBS_NAMES,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int position) {
						// The selection is stored in a static field, so the squad and fixtures
						// screens opened from the header see the same club.
						ActivityMenu.CLUB_TO_SHOW = position;
						dialog.dismiss();
						// This reloads right away. The old dashboard stays on screen data-wise
						// until the new fetch succeeds, but the panels are hidden by onPreExecute.
						ActivityClubsDashboard.this.getResults();
					}
				});
		builder.show();
	}

	/**
	 * Fills the three upcoming-match slots, each in its own try block. If the list has only two
	 * entries, get(2) throws IndexOutOfBoundsException, which is caught; slot 3 keeps whatever it
	 * showed before, and slots 1 and 2 are still filled.
	 */
	public void createFutureMatches() {
		// resolveBigIcon turns a team name into a drawable resource id for setImageResource. The
		// same resolver is reused for every slot.
		IconsResolver iconresolver = new IconsResolver();
		try {
			// One list lookup per field.
			imageFutureHome1.setImageResource(iconresolver
					.resolveBigIcon(dashboard
							.getMatchesFuture().get(0).getHome()));
			imageFutureAway1.setImageResource(iconresolver
					.resolveBigIcon(dashboard
							.getMatchesFuture().get(0).getAway()));
			textFutureResult1.setText(dashboard
					.getMatchesFuture().get(0).getScore());
			textFutureHomeTeam1.setText(dashboard
					.getMatchesFuture().get(0).getHome());
			textFutureAwayTeam1.setText(dashboard
					.getMatchesFuture().get(0).getAway());
			textFutureDate1.setText(dashboard
					.getMatchesFuture().get(0).getDate());
		} catch (Exception e) {
		}
		// Inside a slot the setters run in order, so an exception partway, for example from an
		// icon lookup, leaves the later fields of that slot unchanged.
		try {
			imageFutureHome2.setImageResource(iconresolver
					.resolveBigIcon(dashboard
							.getMatchesFuture().get(1).getHome()));
			imageFutureAway2.setImageResource(iconresolver
					.resolveBigIcon(dashboard
							.getMatchesFuture().get(1).getAway()));
			textFutureResult2.setText(dashboard
					.getMatchesFuture().get(1).getScore());
			textFutureDate2.setText(dashboard
					.getMatchesFuture().get(1).getDate());
			textFutureHomeTeam2.setText(dashboard
					.getMatchesFuture().get(1).getHome());
			textFutureAwayTeam2.setText(dashboard
					.getMatchesFuture().get(1).getAway());
		} catch (Exception e) {
		}
		try {
			imageFutureHome3.setImageResource(iconresolver
					.resolveBigIcon(dashboard
							.getMatchesFuture().get(2).getHome()));
			imageFutureAway3.setImageResource(iconresolver
					.resolveBigIcon(dashboard
							.getMatchesFuture().get(2).getAway()));
			textFutureResult3.setText(dashboard
					.getMatchesFuture().get(2).getScore());
			textFutureDate3.setText(dashboard
					.getMatchesFuture().get(2).getDate());
			textFutureHomeTeam3.setText(dashboard
					.getMatchesFuture().get(2).getHome());
			textFutureAwayTeam3.setText(dashboard
					.getMatchesFuture().get(2).getAway());
		} catch (Exception e) {
		}
	}

	/**
	 * Fills the last three played matches. Each group of three slots has its own try block, so
	 * fewer than three entries (e.g. at the start of a season), or a null score, stops only that
	 * group at that slot; the other groups and the later panels are still filled.
	 */
	public void createPlayedMatches() {
		// This method groups its try blocks by field across slots, unlike createFutureMatches,
		// which groups by slot. A missing second match therefore stops every group at slot 2, but
		// slot 1 of each group is still written.
		IconsResolver iconresolver = new IconsResolver();
		try {
		imagePlayedHome1.setImageResource(iconresolver
				.resolveBigIcon(dashboard
						.getMatchesPlayed().get(0).getHome()));
		imagePlayedHome2.setImageResource(iconresolver
				.resolveBigIcon(dashboard
						.getMatchesPlayed().get(1).getHome()));
		imagePlayedHome3.setImageResource(iconresolver
				.resolveBigIcon(dashboard
						.getMatchesPlayed().get(2).getHome()));
		} catch (Exception e) {
		}
		try {
		imagePlayedAway1.setImageResource(iconresolver
				.resolveBigIcon(dashboard
						.getMatchesPlayed().get(0).getAway()));
		imagePlayedAway2.setImageResource(iconresolver
				.resolveBigIcon(dashboard
						.getMatchesPlayed().get(1).getAway()));
		imagePlayedAway3.setImageResource(iconresolver
				.resolveBigIcon(dashboard
						.getMatchesPlayed().get(2).getAway()));
		} catch (Exception e) {
		}
		try {
		textPlayedResult1.setText(dashboard
				.getMatchesPlayed().get(0).getScore().replaceAll("<br>", "\n"));
		textPlayedResult2.setText(dashboard
				.getMatchesPlayed().get(1).getScore().replaceAll("<br>", "\n"));
		textPlayedResult3.setText(dashboard
				.getMatchesPlayed().get(2).getScore().replaceAll("<br>", "\n"));
		} catch (Exception e) {
		}
		try {
		textPlayedDate1.setText(dashboard
				.getMatchesPlayed().get(0).getDate());
		textPlayedDate2.setText(dashboard
				.getMatchesPlayed().get(1).getDate());
		textPlayedDate3.setText(dashboard
				.getMatchesPlayed().get(2).getDate());
		} catch (Exception e) {
		}
		try {
		textPlayedHomeTeam1.setText(dashboard
				.getMatchesPlayed().get(0).getHome());
		textPlayedHomeTeam2.setText(dashboard
				.getMatchesPlayed().get(1).getHome());
		textPlayedHomeTeam3.setText(dashboard
				.getMatchesPlayed().get(2).getHome());
		} catch (Exception e) {
		}
		try {
		textPlayedAwayTeam1.setText(dashboard
				.getMatchesPlayed().get(0).getAway());
		textPlayedAwayTeam2.setText(dashboard
				.getMatchesPlayed().get(1).getAway());
		textPlayedAwayTeam3.setText(dashboard
				.getMatchesPlayed().get(2).getAway());
		} catch (Exception e) {
		}
	}

	/**
	 * Writes the nine counts as text, then sets the width of six bars so that the largest home or
	 * away count spans half the display. Parsing is done separately from the text, so a count that
	 * is not a number still shows as text but gets a zero-width bar.
	 */
	public void createMatchesStats() {
		// parses main values
		textmatchStatsWins.setText(dashboard.getWinToal());
		textmatchStatsDraws.setText(dashboard.getDrawTotal());
		textmatchStatsLost.setText(dashboard.getLostTotal());
		textmatchStatsWinsHome.setText(dashboard.getWinHome());
		textmatchStatsWinsAway.setText(dashboard.getWinAway());
		textmatchStatsDrawsHome.setText(dashboard.getDrawHome());
		textmatchStatsDrawsAway.setText(dashboard.getDrawAway());
		textmatchStatsLostHome.setText(dashboard.getLostHome());
		textmatchStatsLostAway.setText(dashboard.getLostAway());
		// makes small diagrams: (width of display / 2) / max points
		int placeToShare = displayWidth / 2;
		// When every count is 0 or unparsable (e.g. at the start of a season), the divisor is 1,
		// so no division by zero happens and every bar gets zero width.
		int onePeaceSize = placeToShare / Math.max(1, MatchStatsGetMaxPoints());
		// Each count is parsed on its own with a fallback of 0, so one unparsable value does not
		// affect the other bars.
		int dashboardGetWinHome = 0;
		int dashboardGetWinAway = 0;
		int dashboardGetDrawHome = 0;
		int dashboardGetDrawAway = 0;
		int dashboardGetLostHome = 0;
		int dashboardGetLostAway = 0;
		try {
			dashboardGetWinHome = Integer.valueOf(dashboard.getWinHome());
		} catch (Exception e) {
			dashboardGetWinHome = 0;
		}
		try {
			dashboardGetWinAway = Integer.valueOf(dashboard.getWinAway());
		} catch (Exception e) {
			dashboardGetWinAway = 0;
		}
		try {
			dashboardGetDrawHome = Integer.valueOf(dashboard.getDrawHome());
		} catch (Exception e) {
			dashboardGetDrawHome = 0;
		}
		try {
			dashboardGetDrawAway = Integer.valueOf(dashboard.getDrawAway());
		} catch (Exception e) {
			dashboardGetDrawAway = 0;
		}
		try {
			dashboardGetLostHome = Integer.valueOf(dashboard.getLostHome());
		} catch (Exception e) {
			dashboardGetLostHome = 0;
		}
		try {
			dashboardGetLostAway = Integer.valueOf(dashboard.getLostAway());
		} catch (Exception e) {
			dashboardGetLostAway = 0;
		}
		// A fresh LayoutParams is built from the view's current params, and margins and width are
		// then set explicitly. Home rows use a top margin of 3 and away rows 5.
		LinearLayout.LayoutParams testparms = new LinearLayout.LayoutParams(
				matchStatsbarWinsHome.getLayoutParams());
		testparms.topMargin = 3;
		testparms.leftMargin = 5;
		testparms.width = dashboardGetWinHome * onePeaceSize;
		matchStatsbarWinsHome.setLayoutParams(testparms);
		LinearLayout.LayoutParams testparms2 = new LinearLayout.LayoutParams(
				matchStatsbarWinsAway.getLayoutParams());
		testparms2.topMargin = 5;
		testparms2.leftMargin = 5;
		testparms2.width = dashboardGetWinAway * onePeaceSize;
		matchStatsbarWinsAway.setLayoutParams(testparms2);
		LinearLayout.LayoutParams testparms3 = new LinearLayout.LayoutParams(
				matchStatsbarDrawsHome.getLayoutParams());
		testparms3.topMargin = 3;
		testparms3.leftMargin = 5;
		testparms3.width = dashboardGetDrawHome * onePeaceSize;
		matchStatsbarDrawsHome.setLayoutParams(testparms3);
		LinearLayout.LayoutParams testparms4 = new LinearLayout.LayoutParams(
				matchStatsbarDrawsAway.getLayoutParams());
		testparms4.topMargin = 5;
		testparms4.leftMargin = 5;
		testparms4.width = dashboardGetDrawAway * onePeaceSize;
		matchStatsbarDrawsAway.setLayoutParams(testparms4);
		LinearLayout.LayoutParams testparms5 = new LinearLayout.LayoutParams(
				matchStatsbarDrawsHome.getLayoutParams());
		testparms5.topMargin = 3;
		testparms5.leftMargin = 5;
		testparms5.width = dashboardGetLostHome * onePeaceSize;
		matchStatsbarLostHome.setLayoutParams(testparms5);
		LinearLayout.LayoutParams testparms6 = new LinearLayout.LayoutParams(
				matchStatsbarDrawsAway.getLayoutParams());
		testparms6.topMargin = 5;
		testparms6.leftMargin = 5;
		testparms6.width = dashboardGetLostAway * onePeaceSize;
		matchStatsbarLostAway.setLayoutParams(testparms6);
	}

	/**
	 * Fills six goal buckets for and against, and sizes bars from a third of the display width
	 * divided by the largest single bucket. GoalStatsGetMaxPoints also writes the two totals as a
	 * side effect. When all buckets are 0 or unparsable, the divisor is 1 and every bar gets zero
	 * width.
	 */
	public void createGoalsStats() {
		// Worked example: a 480 px display gives 160 px to share. If the largest bucket across
		// both lists is 4, pieceSize is 40, and a bucket of 3 draws a 120 px bar.
		// GoalStatsGetMaxPoints runs first and writes both totals even if a later line here
		// throws.
		int pieceSize = (displayWidth / 3) / Math.max(1, GoalStatsGetMaxPoints());
		// HOME
		textGoalsStatsHome1.setText(dashboard.getGoalsFor().get(0));
		textGoalsStatsHome2.setText(dashboard.getGoalsFor().get(1));
		textGoalsStatsHome3.setText(dashboard.getGoalsFor().get(2));
		textGoalsStatsHome4.setText(dashboard.getGoalsFor().get(3));
		textGoalsStatsHome5.setText(dashboard.getGoalsFor().get(4));
		textGoalsStatsHome6.setText(dashboard.getGoalsFor().get(5));
		// Unlike the setText calls above, the parse for the bar width is guarded, so a non-numeric
		// bucket is shown as text with a zero-width bar.
		int goalfor1 = 0;
		try {
			goalfor1 = Integer
					.valueOf(dashboard.getGoalsFor().get(0));
		} catch (Exception e) {
		}
		int goalfor2 = 0;
		try {
			goalfor2 = Integer
					.valueOf(dashboard.getGoalsFor().get(1));
		} catch (Exception e) {
		}
		int goalfor3 = 0;
		try {
			goalfor3 = Integer
					.valueOf(dashboard.getGoalsFor().get(2));
		} catch (Exception e) {
		}
		int goalfor4 = 0;
		try {
			goalfor4 = Integer
					.valueOf(dashboard.getGoalsFor().get(3));
		} catch (Exception e) {
		}
		int goalfor5 = 0;
		try {
			goalfor5 = Integer
					.valueOf(dashboard.getGoalsFor().get(4));
		} catch (Exception e) {
		}
		int goalfor6 = 0;
		try {
			goalfor6 = Integer
					.valueOf(dashboard.getGoalsFor().get(5));
		} catch (Exception e) {
		}
		// These bars use RelativeLayout params aligned to the parent's right edge, so their right
		// end is pinned and a wider bar grows leftwards. The parent of each home bar must be a
		// RelativeLayout for these params to apply.
		RelativeLayout.LayoutParams testparms = new RelativeLayout.LayoutParams(
				textGoalsStatsHome1Bar.getLayoutParams());
		testparms.rightMargin = 3;
		testparms.topMargin = 5;
		testparms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
		testparms.width = goalfor1 * pieceSize;
		textGoalsStatsHome1Bar.setLayoutParams(testparms);
		RelativeLayout.LayoutParams testparms1 = new RelativeLayout.LayoutParams(
				textGoalsStatsHome2Bar.getLayoutParams());
		testparms1.rightMargin = 3;
		testparms1.topMargin = 5;
		testparms1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
		testparms1.width = goalfor2 * pieceSize;
		textGoalsStatsHome2Bar.setLayoutParams(testparms1);
		RelativeLayout.LayoutParams testparms2 = new RelativeLayout.LayoutParams(
				textGoalsStatsHome3Bar.getLayoutParams());
		testparms2.rightMargin = 3;
		testparms2.topMargin = 5;
		testparms2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
		testparms2.width = goalfor3 * pieceSize;
		textGoalsStatsHome3Bar.setLayoutParams(testparms2);
		RelativeLayout.LayoutParams testparms3 = new RelativeLayout.LayoutParams(
				textGoalsStatsHome4Bar.getLayoutParams());
		testparms3.rightMargin = 3;
		testparms3.topMargin = 5;
		testparms3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
		testparms3.width = goalfor4 * pieceSize;
		textGoalsStatsHome4Bar.setLayoutParams(testparms3);
		RelativeLayout.LayoutParams testparms4 = new RelativeLayout.LayoutParams(
				textGoalsStatsHome5Bar.getLayoutParams());
		testparms4.rightMargin = 3;
		testparms4.topMargin = 5;
		testparms4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
		testparms4.width = goalfor5 * pieceSize;
		textGoalsStatsHome5Bar.setLayoutParams(testparms4);
		RelativeLayout.LayoutParams testparms5 = new RelativeLayout.LayoutParams(
				textGoalsStatsHome6Bar.getLayoutParams());
		testparms5.rightMargin = 3;
		testparms5.topMargin = 5;
		testparms5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
		testparms5.width = goalfor6 * pieceSize;
		textGoalsStatsHome6Bar.setLayoutParams(testparms5);
		// AWAY
		textGoalsStatsAway1.setText(dashboard.getGoalsAainst().get(0));
		textGoalsStatsAway2.setText(dashboard.getGoalsAainst().get(1));
		textGoalsStatsAway3.setText(dashboard.getGoalsAainst().get(2));
		textGoalsStatsAway4.setText(dashboard.getGoalsAainst().get(3));
		textGoalsStatsAway5.setText(dashboard.getGoalsAainst().get(4));
		textGoalsStatsAway6.setText(dashboard.getGoalsAainst().get(5));
		int goalAgainst1 = 0;
		try {
			goalAgainst1 = Integer.valueOf(dashboard.getGoalsAainst()
					.get(0));
		} catch (Exception e) {
		}
		int goalAgainst2 = 0;
		try {
			goalAgainst2 = Integer.valueOf(dashboard.getGoalsAainst()
					.get(1));
		} catch (Exception e) {
		}
		int goalAgainst3 = 0;
		try {
			goalAgainst3 = Integer.valueOf(dashboard.getGoalsAainst()
					.get(2));
		} catch (Exception e) {
		}
		int goalAgainst4 = 0;
		try {
			goalAgainst4 = Integer.valueOf(dashboard.getGoalsAainst()
					.get(3));
		} catch (Exception e) {
		}
		int goalAgainst5 = 0;
		try {
			goalAgainst5 = Integer.valueOf(dashboard.getGoalsAainst()
					.get(4));
		} catch (Exception e) {
		}
		int goalAgainst6 = 0;
		try {
			goalAgainst6 = Integer.valueOf(dashboard.getGoalsAainst()
					.get(5));
		} catch (Exception e) {
		}
		// The against bars use LinearLayout params with a left margin, so they grow rightwards
		// from their start. Paired with the right-aligned for bars above, this gives a mirrored
		// pair of charts.
		LinearLayout.LayoutParams testparms11 = new LinearLayout.LayoutParams(
				textGoalsStatsAway1Bar.getLayoutParams());
		testparms11.leftMargin = 3;
		testparms11.topMargin = 10;
		testparms11.width = goalAgainst1 * pieceSize;
		textGoalsStatsAway1Bar.setLayoutParams(testparms11);
		LinearLayout.LayoutParams testparms12 = new LinearLayout.LayoutParams(
				textGoalsStatsAway2Bar.getLayoutParams());
		testparms12.leftMargin = 3;
		testparms12.topMargin = 10;
		testparms12.width = goalAgainst2 * pieceSize;
		textGoalsStatsAway2Bar.setLayoutParams(testparms12);
		LinearLayout.LayoutParams testparms13 = new LinearLayout.LayoutParams(
				textGoalsStatsAway3Bar.getLayoutParams());
		testparms13.leftMargin = 3;
		testparms13.topMargin = 10;
		testparms13.width = goalAgainst3 * pieceSize;
		textGoalsStatsAway3Bar.setLayoutParams(testparms13);
		LinearLayout.LayoutParams testparms14 = new LinearLayout.LayoutParams(
				textGoalsStatsAway4Bar.getLayoutParams());
		testparms14.leftMargin = 3;
		testparms14.topMargin = 10;
		testparms14.width = goalAgainst4 * pieceSize;
		textGoalsStatsAway4Bar.setLayoutParams(testparms14);
		LinearLayout.LayoutParams testparms15 = new LinearLayout.LayoutParams(
				textGoalsStatsAway5Bar.getLayoutParams());
		testparms15.leftMargin = 3;
		testparms15.topMargin = 10;
		testparms15.width = goalAgainst5 * pieceSize;
		textGoalsStatsAway5Bar.setLayoutParams(testparms15);
		LinearLayout.LayoutParams testparms16 = new LinearLayout.LayoutParams(
				textGoalsStatsAway6Bar.getLayoutParams());
		testparms16.leftMargin = 3;
		testparms16.topMargin = 10;
		testparms16.width = goalAgainst6 * pieceSize;
		textGoalsStatsAway6Bar.setLayoutParams(testparms16);
	}

	@Override
	public void onBackPressed() {
		// super is not called, so Back does not finish this screen. It starts the menu with its
		// own transition, and this dashboard stays in the back stack.
		startActivity(new Intent(ActivityClubsDashboard.this,
				ActivityMenu.class));
		overridePendingTransition(R.anim.anim_menu_zdolahore,
				R.anim.anim_menu_zocentrahore);
	}

	/**
	 * Each top scorer list is read as [name, goals]; a list the page did not fill (fewer than
	 * three scorers, e.g. at the start of a season) leaves its row and the ones after it unchanged.
	 */
	public void createTopScorers() {
		// Rows are filled in two passes, names first and goal counts second. A missing second list
		// stops each pass at row 2, but row 1 of both passes is still written.
		try {
		textTs1Name.setText(dashboard.getTs1().get(0));
		textTs2Name.setText(dashboard.getTs2().get(0));
		textTs3Name.setText(dashboard.getTs3().get(0));
		} catch (Exception e) {
		}
		try {
		textTs1GoaLS.setText(dashboard.getTs1().get(1));
		textTs2GoaLS.setText(dashboard.getTs2().get(1));
		textTs3GoaLS.setText(dashboard.getTs3().get(1));
		} catch (Exception e) {
		}
	}

	/**
	 * Each card list is read as [name, red, yellow]: index 2 feeds the yellow view and index 1 the
	 * red view. As with the top scorers, a list the page did not fill leaves its row unchanged.
	 */
	public void createCards() {
		// There are three independent passes over rows 1 to 3: names, then index 2, then index 1.
		// A list with only a name fills its name row but stops the two count passes at that row.
		try {
		textCards1Name.setText(dashboard.getCards1().get(0));
		textCards2Name.setText(dashboard.getCards2().get(0));
		textCards3Name.setText(dashboard.getCards3().get(0));
		} catch (Exception e) {
		}
		try {
		textCards1YC.setText(dashboard.getCards1().get(2));
		textCards2YC.setText(dashboard.getCards2().get(2));
		textCards3YC.setText(dashboard.getCards3().get(2));
		} catch (Exception e) {
		}
		try {
		textCards1RC.setText(dashboard.getCards1().get(1));
		textCards2RC.setText(dashboard.getCards2().get(1));
		textCards3RC.setText(dashboard.getCards3().get(1));
		} catch (Exception e) {
		}
	}

	/**
	 * Returns the largest of the six home and away counts, skipping any that do not parse, and 0
	 * when none parse. The totals are not included. Example: wins 5 and 3, draws 2 and 4, losses 1
	 * and 0 return 5. Each value is parsed twice, once to compare and once to store.
	 */
	public int MatchStatsGetMaxPoints() {
		int value = 0;
		try {
			if (value < Integer.valueOf(dashboard.getWinHome()))
				value = Integer.valueOf(dashboard.getWinHome());
		} catch (Exception e) {
		}
		try {
			if (value < Integer.valueOf(dashboard.getWinAway()))
				value = Integer.valueOf(dashboard.getWinAway());
		} catch (Exception e) {
		}
		try {
			if (value < Integer.valueOf(dashboard.getDrawHome()))
				value = Integer.valueOf(dashboard.getDrawHome());
		} catch (Exception e) {
		}
		try {
			if (value < Integer.valueOf(dashboard.getDrawAway()))
				value = Integer.valueOf(dashboard.getDrawAway());
		} catch (Exception e) {
		}
		try {
			if (value < Integer.valueOf(dashboard.getLostHome()))
				value = Integer.valueOf(dashboard.getLostHome());
		} catch (Exception e) {
		}
		try {
			if (value < Integer.valueOf(dashboard.getLostAway()))
				value = Integer.valueOf(dashboard.getLostAway());
		} catch (Exception e) {
		}
		return value;
	}

	/**
	 * Finds the largest single goal bucket across both lists and, as a side effect, sums each list
	 * into its total view. The max and the sum share one try block, so a non-numeric entry is left
	 * out of both. Example: for 2,5,1,0,0,0 and against 1,1,3,0,0,0 give totals 8 and 5 and return
	 * 5.
	 */
	public int GoalStatsGetMaxPoints() {
		int value = 0;
		int totoalGoalsHome = 0;
		int totoalGoalsAway = 0;
		for (int i = 0; i < dashboard.getGoalsFor().size(); i++) {
			try {
				if (value < Integer.valueOf(dashboard.getGoalsFor()
						.get(i)))
					value = Integer.valueOf(dashboard.getGoalsFor()
							.get(i));
				totoalGoalsHome += Integer
						.valueOf(dashboard.getGoalsFor().get(i));
			} catch (Exception e) {
			}
		}
		// This loop also takes its bound from getGoalsFor().size(). An index past the end of the
		// against list throws inside the try and is skipped.
		for (int i = 0; i < dashboard.getGoalsFor().size(); i++) {
			try {
				if (value < Integer.valueOf(dashboard.getGoalsAainst()
						.get(i)))
					value = Integer.valueOf(dashboard.getGoalsAainst()
							.get(i));
				totoalGoalsAway += Integer.valueOf(dashboard
						.getGoalsAainst().get(i));
			} catch (Exception e) {
			}
		}
		// The totals are written here rather than in createGoalsStats, so they appear as soon as
		// this method is called. The call must run on the UI thread.
		textGoalsStatsHomeTotal.setText(String.valueOf(totoalGoalsHome));
		textGoalsStatsAwayTotal.setText(String.valueOf(totoalGoalsAway));
		return value;
	}

	private boolean checkInternetConnection() {
		// getActiveNetworkInfo returns null when there is no active network, and the && order
		// checks for null before the other two calls. Reading network state requires the
		// ACCESS_NETWORK_STATE permission.
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// ARE WE CONNECTED TO THE NET
		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Entry point for loading, used by onCreate, refresh and the club dialog. When offline it
	 * shows a toast and hides the six panels without starting a task, so the dashboard field keeps
	 * its earlier data.
	 */
	public void getResults() {
		if (!checkInternetConnection()) {
			Toast.makeText(this,
					getResources()
							.getString(R.string.app_msg_enableinternet),
					Toast.LENGTH_LONG).show();
			// finds references to GUI
			LinearLayout ll1 = (LinearLayout) findViewById(R.id.dashboard_matchesplayed_layout);
			LinearLayout ll2 = (LinearLayout) findViewById(R.id.dashboard_matchesfuture_layout);
			LinearLayout ll3 = (LinearLayout) findViewById(R.id.dashboard_matchstats_layot);
			LinearLayout ll4 = (LinearLayout) findViewById(R.id.dashboard_goalstats_layout);
			LinearLayout ll5 = (LinearLayout) findViewById(R.id.dashboard_players_layout);
			LinearLayout ll6 = (LinearLayout) findViewById(R.id.dashboard_cards_layout);
			ll1.setVisibility(View.INVISIBLE);
			ll2.setVisibility(View.INVISIBLE);
			ll3.setVisibility(View.INVISIBLE);
			ll4.setVisibility(View.INVISIBLE);
			ll5.setVisibility(View.INVISIBLE);
			ll6.setVisibility(View.INVISIBLE);
		} else {
			// A new task is created on every call because an AsyncTask instance can be executed
			// only once.
			new GetTeamDashboard().execute();
		}
	}

	/**
	 * Loads one club page off the UI thread. onPreExecute and onPostExecute run on the UI thread
	 * and touch views; doInBackground only replaces the dashboard field, and returns true when
	 * the fetch or parse fails, so onPostExecute shows an error and leaves the panels hidden.
	 */
	private class GetTeamDashboard extends
			AsyncTask<InputStream, Void, Boolean> {
		/**
		 * These views are looked up in onPreExecute on the UI thread and reused in onPostExecute,
		 * so that method depends on onPreExecute having run first.
		 */
		ProgressBar progresBar;
		LinearLayout ll1;
		LinearLayout ll2;
		LinearLayout ll3;
		LinearLayout ll4;
		LinearLayout ll5;
		LinearLayout ll6;

		@Override
		protected void onPreExecute() {
			// The refresh and club buttons stay disabled until onPostExecute, so those two
			// controls cannot start a second task while one is running. Both result paths
			// re-enable them.
			btnRef.setEnabled(false);
			btnChooseClub.setEnabled(false);
			progresBar = (ProgressBar) findViewById(R.id.marker_progress);
			progresBar.setVisibility(View.VISIBLE);
			// finds references to GUI
			ll1 = (LinearLayout) findViewById(R.id.dashboard_matchesplayed_layout);
			ll2 = (LinearLayout) findViewById(R.id.dashboard_matchesfuture_layout);
			ll3 = (LinearLayout) findViewById(R.id.dashboard_matchstats_layot);
			ll4 = (LinearLayout) findViewById(R.id.dashboard_goalstats_layout);
			ll5 = (LinearLayout) findViewById(R.id.dashboard_players_layout);
			ll6 = (LinearLayout) findViewById(R.id.dashboard_cards_layout);
			ll1.setVisibility(View.INVISIBLE);
			ll2.setVisibility(View.INVISIBLE);
			ll3.setVisibility(View.INVISIBLE);
			ll4.setVisibility(View.INVISIBLE);
			ll5.setVisibility(View.INVISIBLE);
			ll6.setVisibility(View.INVISIBLE);
		}

		@Override
		protected Boolean doInBackground(InputStream... params) {
			// The club index is read on the background thread when the task runs, so it uses
			// whatever selection was stored before execute was called.
			try {
				// loads and parses the club page
				dashboard = new ParserDashboard()
						.parse("http://de.eurosport.yahoo.com/fussball/"
								+ CNST.ALL_CLUBS_HREFS[ActivityMenu.CLUB_TO_SHOW]
								+ "/");
				// The result means "an error happened", so false signals that parsing succeeded.
				return false;
			} catch (Exception e) {
				return true;
			}
		}

		@Override
		protected void onPostExecute(Boolean parsingError) {
			// The progress bar and buttons are restored before the error branch, so both outcomes
			// leave the controls usable again.
			progresBar.setVisibility(View.INVISIBLE);
			btnRef.setEnabled(true);
			btnChooseClub.setEnabled(true);
			if (parsingError) {
				Toast.makeText(ActivityClubsDashboard.this,
						getResources().getString(R.string.app_msg_error),
						Toast.LENGTH_LONG).show();
				// Returning here leaves every panel hidden, as onPreExecute set them, while the
				// old dashboard data is kept.
				return;
			}
			// Any exception from the create* calls skips the remaining calls and the visibility
			// restore, so every panel stays invisible after a failed render and an error is shown.
			try {
				// Order matters only where one step can throw: an uncaught exception in
				// createGoalsStats, for example, skips createTopScorers and createCards.
				createFutureMatches();
				createPlayedMatches();
				createMatchesStats();
				createGoalsStats();
				createTopScorers();
				createCards();

				// make animations
				ll1.setVisibility(View.VISIBLE);
				ll2.setVisibility(View.VISIBLE);
				ll3.setVisibility(View.VISIBLE);
				ll4.setVisibility(View.VISIBLE);
				ll5.setVisibility(View.VISIBLE);
				ll6.setVisibility(View.VISIBLE);
				// Each Animation is loaded fresh and reset. One instance is shared by ll1, ll3 and
				// ll5 and the other by ll2, ll4 and ll6, so each group of three runs in step.
				Animation zlavadnu = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.dashboard_zlavadnu);
				zlavadnu.reset();
				Animation zpravadnu = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.dashboard_zpravadnu);
				zpravadnu.reset();
				ll1.startAnimation(zlavadnu);
				ll3.startAnimation(zlavadnu);
				ll5.startAnimation(zlavadnu);
				ll2.startAnimation(zpravadnu);
				ll4.startAnimation(zpravadnu);
				ll6.startAnimation(zpravadnu);
			} catch (Exception e) {
				Toast.makeText(ActivityClubsDashboard.this,
						getResources().getString(R.string.app_msg_error),
						Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the analytics session that onCreate started.
		tracker.stopSession();
	}

	// falls back to AdMob when Madvertise fails to load
	public void onLoaded(boolean status, MadvertiseView madadView) {
		// On a failed load the Madvertise view is set to GONE so it takes no space. Its callback
		// is removed so no further results arrive, and the AdMob view loaded in onCreate is shown
		// in its place.
		if (status != true) {
			madadView.setVisibility(View.GONE);
			madadView.removeMadViewCallbackListener();
			adView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Left empty, so errors reported here change nothing on screen; only onLoaded switches between
	 * the two ad views.
	 */
	public void onError(Exception exception) {
	}

	public void onIllegalHttpStatusCode(int statusCode, String message) {
	}
}
