/*
 * Shows a football club dashboard: upcoming and played matches, win/draw/loss counts, goal
 * buckets, top scorers and cards. onCreate sets up the ads and an analytics session, calls
 * getResults, looks up every view and wires the header buttons. getResults either hides the six
 * section layouts when offline or starts GetTeamDashboard, which parses the club page into the
 * shared dashboard field off the UI thread. Its onPostExecute then runs the six create methods in
 * order and reveals the sections. Bar widths are scaled from displayWidth, and the create methods
 * need onCreate's view lookups to have run first.
 */
package com.beltavex;

import android.app.Activity;
import android.content.Context;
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
import com.util.IconsResolver;

import de.madvertise.android.sdk.MadvertiseView;

import java.io.InputStream;

/**
 * Registers as the Madvertise callback target. Only onLoaded acts: when the Madvertise ad fails,
 * it swaps in the AdMob view.
 */
public class ActivityDashboard extends Activity implements MadvertiseView.MadvertiseViewCallbackListener {
    	
    	/**
    	 * Default display, read once in onCreate. Its pixel width is copied into displayWidth,
    	 * which scales every statistics bar for the life of this activity.
    	 */
    	Display display;
    	
    	
        // Madvertise AD
    	public MadvertiseView madView;
    	
    	//Admob AD
    			public AdView adView;
    			/**
    			 * Built and loaded once in onCreate, with the emulator added as a test device,
    			 * before the AdMob view is hidden.
    			 */
    			public AdRequest re;
    		

    	// struts
    		StructureDashboard dashboard = new StructureDashboard();
    		
    		
    		// dashboard - buttons
    		 ImageButton btnRef;
    		 /**
    		  * The refresh, share and menu buttons live in a common header layout. Refresh re-runs
    		  * getResults, share opens a chooser, and menu opens ActivityMenu.
    		  */
    		 ImageButton btnShar;
    		 ImageButton buttonMenu;
    	
    	// gui.dashboard
    	
    		int displayWidth;
    		
    		LinearLayout mainContentLayout;
    		ListView listView;
    	
    	// gui.matchesfuture
    		ImageView imageFutureHome1;
    		/**
    		 * The digit suffix is the slot position 1 to 3, filled from indices 0 to 2 of
    		 * getMatchesFuture. A slot that is not filled keeps whatever it last showed.
    		 */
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
    		
        // gui.matchesplayed
    		
    		ImageView imagePlayedHome1;
    		/**
    		 * Played-match slots 1 to 3 map to indices 0 to 2 of getMatchesPlayed, in the same way
    		 * as the future slots.
    		 */
    		ImageView imagePlayedHome2;
    		ImageView imagePlayedHome3;
    		ImageView imagePlayedAway1;
    		ImageView imagePlayedAway2;
    		ImageView imagePlayedAway3;
    		
    		/**
    		 * Played results show the score string with each <br> turned into a line break, so a
    		 * score can span two lines.
    		 */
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
    		
    	// gui.matchesstats
    		TextView textmatchStatsWins;
    		/**
    		 * Plain-text counts, set straight from the dashboard strings without parsing. A
    		 * non-numeric value still shows here, even though its bar gets zero width.
    		 */
    		TextView textmatchStatsDraws;
    		TextView textmatchStatsLost;
    		TextView textmatchStatsWinsHome;
    		TextView textmatchStatsWinsAway;
    		TextView textmatchStatsDrawsHome;
    		TextView textmatchStatsDrawsAway;
    		TextView textmatchStatsLostHome;
    		TextView textmatchStatsLostAway;
    		
    		/**
    		 * Bars that carry no text. createMatchesStats sets their width to count times a pixel
    		 * unit, so their length is the whole visual.
    		 */
    		TextView matchStatsbarWinsHome;
    		TextView matchStatsbarWinsAway;
    		TextView matchStatsbarDrawsHome;
    		TextView matchStatsbarDrawsAway;
    		TextView matchStatsbarLostHome;
    		TextView matchStatsbarLostAway;
    	// gui.goalsstats
    		TextView textGoalsStatsHomeTotal;
    		/**
    		 * Both totals are written by GoalStatsGetMaxPoints as the sums of the parsed buckets
    		 * on each side.
    		 */
    		TextView textGoalsStatsAwayTotal;
    		/**
    		 * Six home-side buckets, fed from indices 0 to 5 of getGoalsFor.
    		 */
    		TextView textGoalsStatsHome1;
    		TextView textGoalsStatsHome2;
    		TextView textGoalsStatsHome3;
    		TextView textGoalsStatsHome4;
    		TextView textGoalsStatsHome5;
    		TextView textGoalsStatsHome6;
    		
    		/**
    		 * Home bars are RelativeLayout children aligned to the parent's right edge, so a
    		 * longer bar grows toward the left.
    		 */
    		TextView textGoalsStatsHome1Bar;
    		TextView textGoalsStatsHome2Bar;
    		TextView textGoalsStatsHome3Bar;
    		TextView textGoalsStatsHome4Bar;
    		TextView textGoalsStatsHome5Bar;
    		TextView textGoalsStatsHome6Bar;
    		
    		/**
    		 * Six away-side buckets, fed from indices 0 to 5 of getGoalsAainst.
    		 */
    		TextView textGoalsStatsAway1;
    		TextView textGoalsStatsAway2;
    		TextView textGoalsStatsAway3;
    		TextView textGoalsStatsAway4;
    		TextView textGoalsStatsAway5;
    		TextView textGoalsStatsAway6;
    		
    		/**
    		 * Away bars use LinearLayout params with a left margin, so they grow toward the right,
    		 * mirroring the home bars.
    		 */
    		TextView textGoalsStatsAway1Bar;
    		TextView textGoalsStatsAway2Bar;
    		TextView textGoalsStatsAway3Bar;
    		TextView textGoalsStatsAway4Bar;
    		TextView textGoalsStatsAway5Bar;
    		TextView textGoalsStatsAway6Bar;
    		
    	// gui.topscorers
    		TextView textTs1Name;
    		/**
    		 * Rows 1 to 3 come from getTs1 to getTs3, each read as a small list, not from one
    		 * indexed list.
    		 */
    		TextView textTs2Name;
    		TextView textTs3Name;
    		
    		TextView textTs1GoaLS;
    		TextView textTs2GoaLS;
    		TextView textTs3GoaLS;
    		
    	// gui.cards
    		TextView textCards1Name;
    		/**
    		 * Card rows 1 to 3 come from getCards1 to getCards3. Each row has a name, a yellow
    		 * count and a red count.
    		 */
    		TextView textCards2Name;
    		TextView textCards3Name;
    		
    		TextView textCards1YC;
    		TextView textCards2YC;
    		TextView textCards3YC;
    		
    		TextView textCards1RC;
    		TextView textCards2RC;
    		TextView textCards3RC;
    	
    	/** Google Analytics */
    		public GoogleAnalyticsTracker tracker;
    	
    	
    /**
     * Order matters: the layout must be set before any findViewById, and displayWidth must be
     * known before the bars are sized. getResults runs before the section views are looked up,
     * which works because results arrive later on the UI thread.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_layout);
        // Pixel width at creation time. Nothing here reads it again, so every bar scales against
        // this one value.
        display = getWindowManager().getDefaultDisplay(); 
        displayWidth = display.getWidth();
    	
        
        // A static setter, called before this view's listener is attached, so it applies to the
        // Madvertise requests made from here on.
        de.madvertise.android.sdk.MadvertiseView.setGender("M");
        madView = (MadvertiseView)findViewById(R.id.madView_dashboard);
        // Routes this view's load result to onLoaded, which decides whether the AdMob fallback is
        // shown.
        madView.setMadvertiseViewCallbackListener(this);  
        
        
        
        // admob
        adView = (AdView)findViewById(R.id.adView_dashboard);
        // The AdMob ad is requested right away, but it stays invisible until onLoaded reports that
        // the Madvertise ad failed.
        re = new AdRequest();
        re.addTestDevice(AdRequest.TEST_EMULATOR);
        adView.loadAd(re);
        // INVISIBLE keeps the AdMob view's layout space while it is hidden. Later code switches it
        // to VISIBLE and never hides it again.
        adView.setVisibility(View.INVISIBLE);
        adView.setAdListener(new AdListener()
		{
			// Logs one analytics event per received AdMob ad. The category is the app name, the
			// label is Dashboard and the value is 1.
			public void onReceiveAd(Ad arg0) {
				tracker.trackEvent( 
		                getResources().getString(R.string.appname),  // Category
		                "AS",  // Action
		                "Dashboard",   // label
		                1);       // Value
			}
					
			// Logs the same kind of event, with a different action string, when the ad opens its
			// full-screen view.
			public void onPresentScreen(Ad arg0) {
				tracker.trackEvent( 
		                getResources().getString(R.string.appname),  // Category
		                "AC",  // Action
		                "Dashboard",   // label
		                1);       // Value	

			}
					
			// Leaving the app, failed loads and dismissals are not tracked. These callbacks exist
			// only to satisfy the interface.
			public void onLeaveApplication(Ad arg0) {
				
			}
					
			public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
				
			}
			
			public void onDismissScreen(Ad arg0) {
				
			}
		});
        
        
        //analytics
        tracker = GoogleAnalyticsTracker.getInstance();
        // The session is bound to this activity as context and keyed from a string resource.
        // onDestroy stops it, so each onCreate pairs with one stop.
        tracker.startNewSession(getResources().getString(R.string.app_analytics_key), this);
        // Sends any events queued so far instead of waiting for a later dispatch.
        tracker.dispatch();
        	  

        
    	// start AsyncTask get webpage with dashboard
    	
    	// Check if device is connected to internet
    	getResults();

    	// Initialize dashboard->matches->Future
    	imageFutureHome1 = (ImageView)findViewById(R.id.dashboard_matchesfuture_1_home);
    	// These lookups come after getResults, but onPostExecute is posted to the main thread and
    	// cannot run until onCreate returns, so every field is set before the create methods read
    	// it.
    	imageFutureHome2 = (ImageView)findViewById(R.id.dashboard_matchesfuture_2_home);
    	imageFutureHome3 = (ImageView)findViewById(R.id.dashboard_matchesfuture_3_home);
    	imageFutureAway1 = (ImageView)findViewById(R.id.dashboard_matchesfuture_1_away);
    	imageFutureAway2 = (ImageView)findViewById(R.id.dashboard_matchesfuture_2_away);
    	imageFutureAway3 = (ImageView)findViewById(R.id.dashboard_matchesfuture_3_away);
    	textFutureResult1 = (TextView)findViewById(R.id.dashboard_matchesfuture_1_result);
    	textFutureResult2 = (TextView)findViewById(R.id.dashboard_matchesfuture_2_result);
    	textFutureResult3 = (TextView)findViewById(R.id.dashboard_matchesfuture_3_result);
    	textFutureDate1 = (TextView)findViewById(R.id.dashboard_matchesfuture_1_date);
        textFutureDate2 = (TextView)findViewById(R.id.dashboard_matchesfuture_2_date);
        textFutureDate3 = (TextView)findViewById(R.id.dashboard_matchesfuture_3_date);
       
        textFutureHomeTeam1 = (TextView)findViewById(R.id.dashboard_matchesfuture_1_team1);
        textFutureHomeTeam2 = (TextView)findViewById(R.id.dashboard_matchesfuture_2_team1);
        textFutureHomeTeam3 = (TextView)findViewById(R.id.dashboard_matchesfuture_3_team1);
        textFutureAwayTeam1 = (TextView)findViewById(R.id.dashboard_matchesfuture_1_team2);
        textFutureAwayTeam2 = (TextView)findViewById(R.id.dashboard_matchesfuture_2_team2);
        textFutureAwayTeam3 = (TextView)findViewById(R.id.dashboard_matchesfuture_3_team2);
         
        
        
        // dashboard->matches->Played
        imagePlayedHome1 = (ImageView)findViewById(R.id.dashboard_matchesplayed_1_home);
        imagePlayedHome2 = (ImageView)findViewById(R.id.dashboard_matchesplayed_2_home);
        imagePlayedHome3 = (ImageView)findViewById(R.id.dashboard_matchesplayed_3_home);
        imagePlayedAway1 = (ImageView)findViewById(R.id.dashboard_matchesplayed_1_away);
        imagePlayedAway2 = (ImageView)findViewById(R.id.dashboard_matchesplayed_2_away);
        imagePlayedAway3 = (ImageView)findViewById(R.id.dashboard_matchesplayed_3_away);
        
        textPlayedResult1 = (TextView)findViewById(R.id.dashboard_matchesplayed_1_result);
        textPlayedResult2 = (TextView)findViewById(R.id.dashboard_matchesplayed_2_result);
        textPlayedResult3 = (TextView)findViewById(R.id.dashboard_matchesplayed_3_result);
        textPlayedDate1 = (TextView)findViewById(R.id.dashboard_matchesplayed_1_date);
        textPlayedDate2 = (TextView)findViewById(R.id.dashboard_matchesplayed_2_date);
        textPlayedDate3 = (TextView)findViewById(R.id.dashboard_matchesplayed_3_date);
       
        textPlayedHomeTeam1 = (TextView)findViewById(R.id.dashboard_matchesplayed_1_team1);
        textPlayedHomeTeam2 = (TextView)findViewById(R.id.dashboard_matchesplayed_2_team1);
        textPlayedHomeTeam3 = (TextView)findViewById(R.id.dashboard_matchesplayed_3_team1);
        textPlayedAwayTeam1 = (TextView)findViewById(R.id.dashboard_matchesplayed_1_team2);
        textPlayedAwayTeam2 = (TextView)findViewById(R.id.dashboard_matchesplayed_2_team2);
        textPlayedAwayTeam3 = (TextView)findViewById(R.id.dashboard_matchesplayed_3_team2);
        
        
        // dashborad->matches->stats
        textmatchStatsWins = (TextView)findViewById(R.id.dashboard_matchstats_won_count);
    	textmatchStatsDraws = (TextView)findViewById(R.id.dashboard_matchstats_draw_count);
    	textmatchStatsLost = (TextView)findViewById(R.id.dashboard_matchstats_lost_count);
    	textmatchStatsWinsHome = (TextView)findViewById(R.id.dashboard_matchstats_won_home_count);
    	textmatchStatsWinsAway = (TextView)findViewById(R.id.dashboard_matchstats_won_away_count);
    	textmatchStatsDrawsHome = (TextView)findViewById(R.id.dashboard_matchstats_draw_home_count);
    	textmatchStatsDrawsAway = (TextView)findViewById(R.id.dashboard_matchstats_draw_away_count);
    	textmatchStatsLostHome = (TextView)findViewById(R.id.dashboard_matchstats_lost_home_count);
    	textmatchStatsLostAway = (TextView)findViewById(R.id.dashboard_matchstats_lost_away_count);
    	
    	matchStatsbarWinsHome = (TextView)findViewById(R.id.dashboard_matchstats_won_home_bar);
    	matchStatsbarWinsAway = (TextView)findViewById(R.id.dashboard_matchstats_won_away_bar);
    	matchStatsbarDrawsHome = (TextView)findViewById(R.id.dashboard_matchstats_draw_home_bar);
    	matchStatsbarDrawsAway = (TextView)findViewById(R.id.dashboard_matchstats_draw_away_bar);
    	matchStatsbarLostHome = (TextView)findViewById(R.id.dashboard_matchstats_lost_home_bar);
    	matchStatsbarLostAway = (TextView)findViewById(R.id.dashboard_matchstats_lost_away_bar);
    	
    	// dashboard -> goals stats
    	textGoalsStatsHomeTotal = (TextView)findViewById(R.id.dashboard_goalstats_home_total);
    	textGoalsStatsAwayTotal = (TextView)findViewById(R.id.dashboard_goalstats_away_total);
    	
    	textGoalsStatsHome1 = (TextView)findViewById(R.id.dashboard_goalstats_home_1);
    	textGoalsStatsHome2 = (TextView)findViewById(R.id.dashboard_goalstats_home_2);
    	textGoalsStatsHome3 = (TextView)findViewById(R.id.dashboard_goalstats_home_3);
    	textGoalsStatsHome4 = (TextView)findViewById(R.id.dashboard_goalstats_home_4);
    	textGoalsStatsHome5 = (TextView)findViewById(R.id.dashboard_goalstats_home_5);
    	textGoalsStatsHome6 = (TextView)findViewById(R.id.dashboard_goalstats_home_6);
    	
    	textGoalsStatsHome1Bar = (TextView)findViewById(R.id.dashboard_goalstats_home_1_bar);
    	textGoalsStatsHome2Bar = (TextView)findViewById(R.id.dashboard_goalstats_home_2_bar);
    	textGoalsStatsHome3Bar = (TextView)findViewById(R.id.dashboard_goalstats_home_3_bar);
    	textGoalsStatsHome4Bar = (TextView)findViewById(R.id.dashboard_goalstats_home_4_bar);
    	textGoalsStatsHome5Bar = (TextView)findViewById(R.id.dashboard_goalstats_home_5_bar);
    	textGoalsStatsHome6Bar = (TextView)findViewById(R.id.dashboard_goalstats_home_6_bar);
    	
    	textGoalsStatsAway1 = (TextView)findViewById(R.id.dashboard_goalstats_away_1);
    	textGoalsStatsAway2 = (TextView)findViewById(R.id.dashboard_goalstats_away_2);
    	textGoalsStatsAway3 = (TextView)findViewById(R.id.dashboard_goalstats_away_3);
    	textGoalsStatsAway4 = (TextView)findViewById(R.id.dashboard_goalstats_away_4);
    	textGoalsStatsAway5 = (TextView)findViewById(R.id.dashboard_goalstats_away_5);
    	textGoalsStatsAway6 = (TextView)findViewById(R.id.dashboard_goalstats_away_6);
    	
    	textGoalsStatsAway1Bar = (TextView)findViewById(R.id.dashboard_goalstats_away_1_bar);
    	textGoalsStatsAway2Bar = (TextView)findViewById(R.id.dashboard_goalstats_away_2_bar);
    	textGoalsStatsAway3Bar = (TextView)findViewById(R.id.dashboard_goalstats_away_3_bar);
    	textGoalsStatsAway4Bar = (TextView)findViewById(R.id.dashboard_goalstats_away_4_bar);
    	textGoalsStatsAway5Bar = (TextView)findViewById(R.id.dashboard_goalstats_away_5_bar);
    	textGoalsStatsAway6Bar = (TextView)findViewById(R.id.dashboard_goalstats_away_6_bar);
    	
        
        
        //dashboard->topscorers
    	textTs1Name = (TextView)findViewById(R.id.dashboard_players_p1_name);
    	textTs2Name = (TextView)findViewById(R.id.dashboard_players_p2_name);
    	textTs3Name = (TextView)findViewById(R.id.dashboard_players_p3_name);
    	
    	textTs1GoaLS = (TextView)findViewById(R.id.dashboard_players_p1_goals);
    	textTs2GoaLS = (TextView)findViewById(R.id.dashboard_players_p2_goals);
    	textTs3GoaLS = (TextView)findViewById(R.id.dashboard_players_p3_goals);
    	
        //dashboard->cards
        textCards1Name = (TextView)findViewById(R.id.dashboard_cards_p1_name);
        textCards2Name = (TextView)findViewById(R.id.dashboard_cards_p2_name);
        textCards3Name = (TextView)findViewById(R.id.dashboard_cards_p3_name);
        
        textCards1YC = (TextView)findViewById(R.id.dashboard_cards_p1_yellow);
        textCards2YC = (TextView)findViewById(R.id.dashboard_cards_p2_yellow);
        textCards3YC = (TextView)findViewById(R.id.dashboard_cards_p3_yellow);
        
        textCards1RC = (TextView)findViewById(R.id.dashboard_cards_p1_red);
        textCards2RC = (TextView)findViewById(R.id.dashboard_cards_p2_red);
        textCards3RC = (TextView)findViewById(R.id.dashboard_cards_p3_red);
        
        // hide panel with buttons
        RelativeLayout rlaout = (RelativeLayout)findViewById(R.id.common_menu_hidepanel_layout);
        // The shared header's hidden panel starts invisible. Nothing else in this activity changes
        // it.
        rlaout.setVisibility(View.INVISIBLE);
        
      // define refresh button
        btnRef = (ImageButton)findViewById(R.id.common_menu_refreshbutton);
        // Each tap builds a new GetTeamDashboard through getResults. An AsyncTask instance can run
        // only once, so a new one is needed per refresh.
        btnRef.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				getResults();
			}
		});
      
        // define share button
    	btnShar = (ImageButton)findViewById(R.id.common_menu_sharebutton);
    	btnShar.setOnClickListener(new View.OnClickListener() {
			
			// share and show chooser create
    		public void onClick(View v) {
				// Plain-text share built from the app name, a message, and the market and web
				// links, separated by dashed lines. createChooser lets the user pick the target
				// app under a resource title.
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("text/plain");
				i.putExtra(Intent.EXTRA_TEXT, 
						getResources().getString(R.string.appname)+"\n"+
						getResources().getString(R.string.app_msg_checkthis)+"----->>"+"\n---------------\n"+
						getResources().getString(R.string.app_link_market)+"\n---------------\n"+
						getResources().getString(R.string.app_link_web)		
						);
				startActivity(Intent.createChooser(i,getResources().getString(R.string.app_sharewith)));
			}
		});
    	
    	 // define menu button
        buttonMenu = (ImageButton)findViewById(R.id.common_menu_menubutton);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
			
			
			public void onClick(View v) {
				// overridePendingTransition must follow startActivity to replace the default
				// transition with this animation pair.
				startActivity(new Intent(ActivityDashboard.this, ActivityMenu.class));
				overridePendingTransition(R.anim.anim_menu_zhoradole,R.anim.anim_menu_zocentradole);
			}
		});

    }

	/**
	 * Each future slot has its own try block. If a list holds only two matches, get(2) throws,
	 * slot 3 keeps its earlier content, and slots 1 and 2 are still filled. Inside a slot, a throw
	 * skips the remaining setters of that slot only.
	 */
	public void createFutureMatches() {
		// Maps a team name to a drawable id through resolveBigIcon. A new instance is made on each
		// call and nothing is cached.
		IconsResolver icon = new IconsResolver();
		
		// match 1
		try
		{
		 // Slot 1 sets its date last, while slots 2 and 3 set it before the team names, so a throw
		 // inside a slot leaves different fields unset.
		 imageFutureHome1.setImageResource(icon.resolveBigIcon(dashboard.getMatchesFuture().get(0).getHome()));
         imageFutureAway1.setImageResource(icon.resolveBigIcon(dashboard.getMatchesFuture().get(0).getAway()));
         textFutureResult1.setText(dashboard.getMatchesFuture().get(0).getScore());
         textFutureHomeTeam1.setText(dashboard.getMatchesFuture().get(0).getHome());
         textFutureAwayTeam1.setText(dashboard.getMatchesFuture().get(0).getAway());
         textFutureDate1.setText(dashboard.getMatchesFuture().get(0).getDate());
         
		}catch (Exception e) {
		}
		
		// match 2
		try
		{
			imageFutureHome2.setImageResource(icon.resolveBigIcon(dashboard.getMatchesFuture().get(1).getHome()));
            imageFutureAway2.setImageResource(icon.resolveBigIcon(dashboard.getMatchesFuture().get(1).getAway()));
            textFutureResult2.setText(dashboard.getMatchesFuture().get(1).getScore());
            textFutureDate2.setText(dashboard.getMatchesFuture().get(1).getDate());
            textFutureHomeTeam2.setText(dashboard.getMatchesFuture().get(1).getHome());
            textFutureAwayTeam2.setText(dashboard.getMatchesFuture().get(1).getAway());
		}catch (Exception e) {
		}
		
		
		// match 3
		try
		{
			imageFutureHome3.setImageResource(icon.resolveBigIcon(dashboard.getMatchesFuture().get(2).getHome()));
            imageFutureAway3.setImageResource(icon.resolveBigIcon(dashboard.getMatchesFuture().get(2).getAway()));
            textFutureResult3.setText(dashboard.getMatchesFuture().get(2).getScore());
            textFutureDate3.setText(dashboard.getMatchesFuture().get(2).getDate());
            textFutureHomeTeam3.setText(dashboard.getMatchesFuture().get(2).getHome());
            textFutureAwayTeam3.setText(dashboard.getMatchesFuture().get(2).getAway());
		}catch (Exception e) {
		}
		
	}
	
	/**
	 * Each group of three slots is filled in its own try block. With fewer than three played
	 * matches (e.g. at the start of a season), or a missing score, the group stops at that slot
	 * and the rest of the groups are still filled.
	 */
	public void createPlayedMatches() {
		// Here the try blocks group by field across all three matches instead of by match. With
		// two played matches, slots 1 and 2 of every field are filled and slot 3 is left as it
		// was.
		IconsResolver icon = new IconsResolver();
		
		try {
		 imagePlayedHome1.setImageResource(icon.resolveBigIcon(dashboard.getMatchesPlayed().get(0).getHome()));
         imagePlayedHome2.setImageResource(icon.resolveBigIcon(dashboard.getMatchesPlayed().get(1).getHome()));
         imagePlayedHome3.setImageResource(icon.resolveBigIcon(dashboard.getMatchesPlayed().get(2).getHome()));
		}catch (Exception e) {
		}
		try {
         imagePlayedAway1.setImageResource(icon.resolveBigIcon(dashboard.getMatchesPlayed().get(0).getAway()));
         imagePlayedAway2.setImageResource(icon.resolveBigIcon(dashboard.getMatchesPlayed().get(1).getAway()));
         imagePlayedAway3.setImageResource(icon.resolveBigIcon(dashboard.getMatchesPlayed().get(2).getAway()));
		}catch (Exception e) {
		}
		 
		try {
		 // replaceAll takes a regular expression, but the pattern has no special characters, so it
		 // matches the literal tag.
		 textPlayedResult1.setText(dashboard.getMatchesPlayed().get(0).getScore().replaceAll("<br>", "\n"));
         textPlayedResult2.setText(dashboard.getMatchesPlayed().get(1).getScore().replaceAll("<br>", "\n"));
         textPlayedResult3.setText(dashboard.getMatchesPlayed().get(2).getScore().replaceAll("<br>", "\n"));
		}catch (Exception e) {
		}
         
		try {
         textPlayedDate1.setText(dashboard.getMatchesPlayed().get(0).getDate());
         textPlayedDate2.setText(dashboard.getMatchesPlayed().get(1).getDate());
         textPlayedDate3.setText(dashboard.getMatchesPlayed().get(2).getDate());
		}catch (Exception e) {
		}
         
		try {
         textPlayedHomeTeam1.setText(dashboard.getMatchesPlayed().get(0).getHome());
         textPlayedHomeTeam2.setText(dashboard.getMatchesPlayed().get(1).getHome());
         textPlayedHomeTeam3.setText(dashboard.getMatchesPlayed().get(2).getHome());
		}catch (Exception e) {
		}
         
		try {
         textPlayedAwayTeam1.setText(dashboard.getMatchesPlayed().get(0).getAway());
         textPlayedAwayTeam2.setText(dashboard.getMatchesPlayed().get(1).getAway());
         textPlayedAwayTeam3.setText(dashboard.getMatchesPlayed().get(2).getAway());
		}catch (Exception e) {
		}
	}
	
	/**
	 * Fills the nine count texts, then sizes six bars against half the screen width, using the
	 * largest of the six home/away counts as the full length.
	 */
	public void createMatchesStats() {
    	
    	
    	// get stats texts
    	textmatchStatsWins.setText(dashboard.getWinToal());
    	textmatchStatsDraws.setText(dashboard.getDrawTotal());
    	textmatchStatsLost.setText(dashboard.getLostTotal());
    	textmatchStatsWinsHome.setText(dashboard.getWinHome());
    	textmatchStatsWinsAway.setText(dashboard.getWinAway());
    	textmatchStatsDrawsHome.setText(dashboard.getDrawHome());
    	textmatchStatsDrawsAway.setText(dashboard.getDrawAway());
    	textmatchStatsLostHome.setText(dashboard.getLostHome());
    	textmatchStatsLostAway.setText(dashboard.getLostAway());
    	
    	// Example: with a width of 480, placeToShare is 240. If the largest count is 12, each unit
    	// is 20 px, so 12 wins become a 240 px bar. With a largest count of 7, integer division
    	// gives 34 px per unit and the longest bar is 238 px.
    	int placeToShare = displayWidth/2;
    	
    	// When all six counts are 0 or none parse (e.g. before the first match of a season), the
    	// divisor is 1, so no division by zero happens and every bar gets zero width.
    	int onePeaceSize = placeToShare / Math.max(1, MatchStatsGetMaxPoints());
    	
    	// Zero defaults mean a count that fails to parse draws a zero-width bar, while its text
    	// still shows the raw string.
    	int dashboardGetWinHome = 0;
    	int dashboardGetWinAway = 0;
    	int dashboardGetDrawHome = 0;
    	int dashboardGetDrawAway = 0;
    	int dashboardGetLostHome = 0;
    	int dashboardGetLostAway = 0;
    	
    	// get valieus
    	try
    	{
    		// Integer.valueOf throws NumberFormatException for null, empty or non-digit text,
    		// including surrounding spaces. Each count is parsed in its own try so one bad value
    		// does not stop the others.
    		dashboardGetWinHome = Integer.valueOf(dashboard.getWinHome());
    	}catch(Exception e)
    	{
    		
    	}
    	
    	try
    	{
    		dashboardGetWinAway = Integer.valueOf(dashboard.getWinAway());
    	}catch(Exception e)
    	{
    		
    	}
        
        try
        {
        	dashboardGetDrawHome = Integer.valueOf(dashboard.getDrawHome());
        }catch(Exception e)
        {
        	
        }
        
        try
        {
        	dashboardGetDrawAway=	Integer.valueOf(dashboard.getDrawAway());
        }catch(Exception e)
        {
        	
        }
        
        try
        {
        	dashboardGetLostHome=  Integer.valueOf(dashboard.getLostHome());	
        }catch(Exception e)
        {
        	
        }
        
        try
        {
        	dashboardGetLostAway = Integer.valueOf(dashboard.getLostAway());	
        }catch(Exception e)
        {
        	
        }
        
        // The copy keeps the existing width and height. The margins are then set here and the
        // width is replaced, so bar spacing comes from code, not from the layout file.
        LinearLayout.LayoutParams testparms = new LinearLayout.LayoutParams(matchStatsbarWinsHome.getLayoutParams());
        // Home rows use a top margin of 3 and away rows 5, giving the paired bars a fixed gap
        // between them.
        testparms.topMargin = 3;
        testparms.leftMargin = 5;
        testparms.width = dashboardGetWinHome*onePeaceSize;
        matchStatsbarWinsHome.setLayoutParams(testparms);
        
        LinearLayout.LayoutParams testparms2 = new LinearLayout.LayoutParams(matchStatsbarWinsAway.getLayoutParams());
        testparms2.topMargin = 5;
        testparms2.leftMargin = 5;
        testparms2.width = dashboardGetWinAway*onePeaceSize;
        matchStatsbarWinsAway.setLayoutParams(testparms2);
        
        
        LinearLayout.LayoutParams testparms3 = new LinearLayout.LayoutParams(matchStatsbarDrawsHome.getLayoutParams());
        testparms3.topMargin = 3;
        testparms3.leftMargin = 5;
        testparms3.width = dashboardGetDrawHome*onePeaceSize;
        matchStatsbarDrawsHome.setLayoutParams(testparms3);
        
        LinearLayout.LayoutParams testparms4 = new LinearLayout.LayoutParams(matchStatsbarDrawsAway.getLayoutParams());
        testparms4.topMargin = 5;
        testparms4.leftMargin = 5;
        testparms4.width = dashboardGetDrawAway*onePeaceSize;
        matchStatsbarDrawsAway.setLayoutParams(testparms4);
        
        
        LinearLayout.LayoutParams testparms5 = new LinearLayout.LayoutParams(matchStatsbarDrawsHome.getLayoutParams());
        testparms5.topMargin = 3;
        testparms5.leftMargin = 5;
        testparms5.width = dashboardGetLostHome*onePeaceSize;
        matchStatsbarLostHome.setLayoutParams(testparms5);
        
        LinearLayout.LayoutParams testparms6 = new LinearLayout.LayoutParams(matchStatsbarDrawsAway.getLayoutParams());
        testparms6.topMargin = 5;
        testparms6.leftMargin = 5;
        testparms6.width = dashboardGetLostAway*onePeaceSize;
        matchStatsbarLostAway.setLayoutParams(testparms6);
	}
	
	
	/**
	 * Bars share a third of the screen against one scale across both sides. GoalStatsGetMaxPoints
	 * also writes the two totals as a side effect. Example: with a width of 480 and a largest
	 * bucket of 8, each goal is 20 px, so a bucket of 5 becomes a 100 px bar.
	 */
	public void createGoalsStats() {
    	// get goals value
    	// All buckets 0 or unparsable: the divisor is 1, so every bar gets zero width.
    	int pieceSize = (displayWidth/3) / Math.max(1, GoalStatsGetMaxPoints());
    	
    	// getGoalsFor must hold at least six entries. Otherwise
    	// this throws before any bar is sized.
    	textGoalsStatsHome1.setText(dashboard.getGoalsFor().get(0));
    	// These setText calls are outside any try, so an index error here leaves the method
    	// through onPostExecute and skips the later fillers.
    	textGoalsStatsHome2.setText(dashboard.getGoalsFor().get(1));
    	textGoalsStatsHome3.setText(dashboard.getGoalsFor().get(2));
    	textGoalsStatsHome4.setText(dashboard.getGoalsFor().get(3));
    	textGoalsStatsHome5.setText(dashboard.getGoalsFor().get(4));
    	textGoalsStatsHome6.setText(dashboard.getGoalsFor().get(5));
    	
    	// Zero default per bucket: an unparsable entry gives a zero-width bar next to its raw
    	// text.
    	int goalfor1 = 0;
    	int goalfor2 = 0;
    	int goalfor3 = 0;
    	int goalfor4 = 0;
    	int goalfor5 = 0;
    	int goalfor6 = 0;
    	
    	try
    	{
    		// Each entry is parsed again instead of reusing GoalStatsGetMaxPoints's work. That
    		// keeps this method self-contained at the cost of parsing twice.
    		goalfor1 = Integer.valueOf(dashboard.getGoalsFor().get(0));
    	}catch(Exception e)
    	{
    		
    	}
    	
    	try
    	{
    		goalfor2 = Integer.valueOf(dashboard.getGoalsFor().get(1));
    	}catch(Exception e)
    	{
    		
    	}
    	
    	try
    	{
    		goalfor3 = Integer.valueOf(dashboard.getGoalsFor().get(2));
    	}catch(Exception e)
    	{
    		
    	}
    	
    	try
    	{
    		goalfor4 = Integer.valueOf(dashboard.getGoalsFor().get(3));
    	}catch(Exception e)
    	{
    		
    	}
    	
    	try
    	{
    		goalfor5 = Integer.valueOf(dashboard.getGoalsFor().get(4));
    	}catch(Exception e)
    	{
    		
    	}
    	
    	try
    	{
    		goalfor6 = Integer.valueOf(dashboard.getGoalsFor().get(5));
    	}catch(Exception e)
    	{
    		
    	}
    	
    	// The copy constructor carries over width and height but not the layout rules, so the
    	// right-edge rule must be added again each time. Any non-zero value counts as true for
    	// this rule, so 1 acts like RelativeLayout.TRUE.
    	RelativeLayout.LayoutParams testparms = new RelativeLayout.LayoutParams(textGoalsStatsHome1Bar.getLayoutParams());
        testparms.rightMargin = 3;
        testparms.topMargin = 5;
        testparms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
        testparms.width = goalfor1*pieceSize;
        textGoalsStatsHome1Bar.setLayoutParams(testparms);
        
        RelativeLayout.LayoutParams testparms1 = new RelativeLayout.LayoutParams( textGoalsStatsHome2Bar.getLayoutParams());
        testparms1.rightMargin = 3;
        testparms1.topMargin = 5;
        testparms1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
        testparms1.width =  goalfor2*pieceSize;
        textGoalsStatsHome2Bar.setLayoutParams(testparms1);
        
        RelativeLayout.LayoutParams testparms2 = new RelativeLayout.LayoutParams(textGoalsStatsHome3Bar.getLayoutParams());
        testparms2.rightMargin = 3;
        testparms2.topMargin = 5;
        testparms2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
        testparms2.width = goalfor3*pieceSize;
        textGoalsStatsHome3Bar.setLayoutParams(testparms2);
        
        RelativeLayout.LayoutParams testparms3 = new RelativeLayout.LayoutParams(textGoalsStatsHome4Bar.getLayoutParams());
        testparms3.rightMargin = 3;
        testparms3.topMargin = 5;
        testparms3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
        testparms3.width = goalfor4*pieceSize;
        textGoalsStatsHome4Bar.setLayoutParams(testparms3);
        
        RelativeLayout.LayoutParams testparms4 = new RelativeLayout.LayoutParams(textGoalsStatsHome5Bar.getLayoutParams());
        testparms4.rightMargin = 3;
        testparms4.topMargin = 5;
        testparms4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
        testparms4.width = goalfor5*pieceSize;
        textGoalsStatsHome5Bar.setLayoutParams(testparms4);
        
        RelativeLayout.LayoutParams testparms5 = new RelativeLayout.LayoutParams(textGoalsStatsHome6Bar.getLayoutParams());
        testparms5.rightMargin = 3;
        testparms5.topMargin = 5;
        testparms5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
        testparms5.width = goalfor6*pieceSize;
        textGoalsStatsHome6Bar.setLayoutParams(testparms5);
    	// away
        textGoalsStatsAway1.setText(dashboard.getGoalsAainst().get(0));
        textGoalsStatsAway2.setText(dashboard.getGoalsAainst().get(1));
        textGoalsStatsAway3.setText(dashboard.getGoalsAainst().get(2));
        textGoalsStatsAway4.setText(dashboard.getGoalsAainst().get(3));
        textGoalsStatsAway5.setText(dashboard.getGoalsAainst().get(4));
        textGoalsStatsAway6.setText(dashboard.getGoalsAainst().get(5));
        
        // Zero defaults as on the home side: an unparsable away bucket gets a zero-width bar.
        int goalAgainst1 = 0;
    	int goalAgainst2 = 0;
    	int goalAgainst3 = 0;
    	int goalAgainst4 = 0;
    	int goalAgainst5 = 0;
    	int goalAgainst6 = 0;
    	
    	try
    	{
    		goalAgainst1 = Integer.valueOf(dashboard.getGoalsAainst().get(0));
    	}catch(Exception e)
    	{
    		
    	}
    	
    	try
    	{
    		goalAgainst2 = Integer.valueOf(dashboard.getGoalsAainst().get(1));
    	}catch(Exception e)
    	{
    		
    	}
    	
    	try
    	{
    		goalAgainst3 = Integer.valueOf(dashboard.getGoalsAainst().get(2));
    	}catch(Exception e)
    	{
    		
    	}
    	
    	try
    	{
    		goalAgainst4 = Integer.valueOf(dashboard.getGoalsAainst().get(3));
    	}catch(Exception e)
    	{
    		
    	}
    	
    	try
    	{
    		goalAgainst5 = Integer.valueOf(dashboard.getGoalsAainst().get(4));
    	}catch(Exception e)
    	{
    		
    	}
    	
    	try
    	{
    		goalAgainst6 = Integer.valueOf(dashboard.getGoalsAainst().get(5));
    	}catch(Exception e)
    	{
    		
    	}
        
    	// Away bars keep the copied height, a left margin of 3 and a top margin of 10. Their width
    	// uses the same pieceSize as the home bars, so both sides compare directly.
    	LinearLayout.LayoutParams testparms11 = new LinearLayout.LayoutParams(textGoalsStatsAway1Bar.getLayoutParams());
        testparms11.leftMargin = 3;
        testparms11.topMargin = 10;
        testparms11.width = goalAgainst1*pieceSize;
        textGoalsStatsAway1Bar.setLayoutParams(testparms11);
        
        LinearLayout.LayoutParams testparms12 = new LinearLayout.LayoutParams(textGoalsStatsAway2Bar.getLayoutParams());
        testparms12.leftMargin = 3;
        testparms12.topMargin = 10;
        testparms12.width = goalAgainst2*pieceSize;
        textGoalsStatsAway2Bar.setLayoutParams(testparms12);
        
        LinearLayout.LayoutParams testparms13 = new LinearLayout.LayoutParams(textGoalsStatsAway3Bar.getLayoutParams());
        testparms13.leftMargin = 3;
        testparms13.topMargin = 10;
        testparms13.width = goalAgainst3*pieceSize;
        textGoalsStatsAway3Bar.setLayoutParams(testparms13);
        
        LinearLayout.LayoutParams testparms14 = new LinearLayout.LayoutParams(textGoalsStatsAway4Bar.getLayoutParams());
        testparms14.leftMargin = 3;
        testparms14.topMargin = 10;
        testparms14.width = goalAgainst4*pieceSize;
        textGoalsStatsAway4Bar.setLayoutParams(testparms14);
        
        LinearLayout.LayoutParams testparms15 = new LinearLayout.LayoutParams(textGoalsStatsAway5Bar.getLayoutParams());
        testparms15.leftMargin = 3;
        testparms15.topMargin = 10;
        testparms15.width = goalAgainst5*pieceSize;
        textGoalsStatsAway5Bar.setLayoutParams(testparms15);
        
        LinearLayout.LayoutParams testparms16 = new LinearLayout.LayoutParams(textGoalsStatsAway6Bar.getLayoutParams());
        testparms16.leftMargin = 3;
        testparms16.topMargin = 10;
        testparms16.width = goalAgainst6*pieceSize;
        textGoalsStatsAway6Bar.setLayoutParams(testparms16);
    }
	
	/**
	 * super is not called, so Back does not finish this activity. It starts ActivityMenu with its
	 * own animation pair, and this activity stays in the back stack.
	 */
	@Override
	public void onBackPressed() {
		startActivity(new Intent(ActivityDashboard.this, ActivityMenu.class));
		overridePendingTransition(R.anim.anim_menu_zdolahore,R.anim.anim_menu_zocentrahore);
	}
	
	/**
	 * Each top-scorer list is read as index 0 = name and index 1 = goals. A list the page did not
	 * fill (fewer than three scorers, e.g. at the start of a season) leaves its row and the ones
	 * after it unchanged.
	 */
	public void createTopScorers() {
		
		// set titles
		try {
        // One try covers all three names, so a missing first row also skips rows 2 and 3.
        textTs1Name.setText(dashboard.getTs1().get(0));
        textTs2Name.setText(dashboard.getTs2().get(0));
        textTs3Name.setText(dashboard.getTs3().get(0));
		}catch (Exception e) {
		}
		try {
        // Goals are read from index 1 of each list and set as text without parsing.
        textTs1GoaLS.setText(dashboard.getTs1().get(1));
        textTs2GoaLS.setText(dashboard.getTs2().get(1));
        textTs3GoaLS.setText(dashboard.getTs3().get(1));
		}catch (Exception e) {
		}
        
    }
	
	/**
	 * Each card list is read as index 0 = name, index 1 = red cards and index 2 = yellow cards.
	 * The yellow count comes after the red one, so the indices here do not follow the order of the
	 * fields. As with the top scorers, a list the page did not fill leaves its row unchanged.
	 */
	public void createCards() {
		// set taitles
		try {
        // As with the scorers, one try covers all three names, so an empty first list leaves every
        // name as it was.
        textCards1Name.setText(dashboard.getCards1().get(0));
        textCards2Name.setText(dashboard.getCards2().get(0));
        textCards3Name.setText(dashboard.getCards3().get(0));
		}catch (Exception e) {
		}
        
		try {
        textCards1YC.setText(dashboard.getCards1().get(2));
        textCards2YC.setText(dashboard.getCards2().get(2));
        textCards3YC.setText(dashboard.getCards3().get(2));
		}catch (Exception e) {
		}
        
		try {
        textCards1RC.setText(dashboard.getCards1().get(1));
        textCards2RC.setText(dashboard.getCards2().get(1));
        textCards3RC.setText(dashboard.getCards3().get(1));
		}catch (Exception e) {
		}
    } 
	
	/**
	 * Running maximum that starts at 0 over the six home/away counts. Each parse sits in its own
	 * try, so bad values are skipped, and negative values never lower the result below 0. Example:
	 * "4","x","7","2","0","1" gives 7. If nothing parses it returns 0, which the caller raises to
	 * 1.
	 */
	public int MatchStatsGetMaxPoints() {
		int value=0;
		try
		{
			// Each count is parsed twice, once to compare and once to store. Both parses see the
			// same string, so they agree.
			if(value < Integer.valueOf(dashboard.getWinHome()) )
				value = Integer.valueOf(dashboard.getWinHome()) ;
		}catch(Exception e)
		{
			
		}
		
		try
		{
			if(value < Integer.valueOf(dashboard.getWinAway()) )
				value = Integer.valueOf(dashboard.getWinAway()) ;
		}catch(Exception e)
		{
			
		}
		
		try
		{
			if(value < Integer.valueOf(dashboard.getDrawHome()) )
				value = Integer.valueOf(dashboard.getDrawHome()) ;
		}catch(Exception e)
		{
			
		}
		
		try
		{
			if(value < Integer.valueOf(dashboard.getDrawAway()) )
				value = Integer.valueOf(dashboard.getDrawAway()) ;
		}catch(Exception e)
		{
			
		}
		
		try
		{
			if(value < Integer.valueOf(dashboard.getLostHome()) )
				value = Integer.valueOf(dashboard.getLostHome()) ;
		}catch(Exception e)
		{
			
		}
		
		try
		{
			if(value < Integer.valueOf(dashboard.getLostAway()) )
				value = Integer.valueOf(dashboard.getLostAway()) ;
		}catch(Exception e)
		{
			
		}
		
		return value;
		
	}	

	/**
	 * One shared maximum across the goals-for and goals-against buckets gives both sides the same
	 * scale. It also sums each side. Example: for [3,5,2,0,1,4] and against [2,6,1,1,0,3] it
	 * returns 6, with totals 15 and 13.
	 */
	public int GoalStatsGetMaxPoints() {
		int value=0;
		int totoalGoalsHome=0;
		int totoalGoalsAway=0;
				
		// Loops over however many entries the list holds, so more or fewer than six buckets are
		// all counted here. The other methods read exactly six.
		for (int i=0;i<dashboard.getGoalsFor().size();i++)
		{
			try
			{
				if(value < Integer.valueOf(dashboard.getGoalsFor().get(i)) )
					value = Integer.valueOf(dashboard.getGoalsFor().get(i)) ;
				
				// This sum shares the comparison's try block, so an entry that fails to parse is
				// left out of both the maximum and the total.
				totoalGoalsHome = totoalGoalsHome + Integer.valueOf(dashboard.getGoalsFor().get(i));
			}catch(Exception e)
			{
				
			}
		}
		
		for (int i=0;i<dashboard.getGoalsFor().size();i++)
		{
			try
			{
				// The maximum from the home loop carries into this loop, which is why a single
				// pieceSize fits both sides.
				if(value < Integer.valueOf(dashboard.getGoalsAainst().get(i)) )
					value = Integer.valueOf(dashboard.getGoalsAainst().get(i)) ;
				
				totoalGoalsAway = totoalGoalsAway + Integer.valueOf(dashboard.getGoalsAainst().get(i));
			}catch(Exception e)
			{
				
			}
		}
		
		// Writing the totals here means they are refreshed only when this method is called, which
		// happens through createGoalsStats.
		textGoalsStatsHomeTotal.setText(String.valueOf(totoalGoalsHome));
		textGoalsStatsAwayTotal.setText(String.valueOf(totoalGoalsAway));
		return value;
		
	}
	
	/**
	 * Reports true only when an active network exists and is both available and connected.
	 * getActiveNetworkInfo is called three times, so each check reads the current state.
	 */
	private boolean checkInternetConnection() {
	    ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

	    if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {
	        return true;
	    } else {
	        return false;
	    }
	}

	 /**
	  * Entry point for loading, called from onCreate and from the refresh button. Offline, it
	  * shows a toast and hides the sections. Online, it starts a new background load.
	  */
	 public void getResults()
	    {
	    	if (checkInternetConnection() == false)
	    	{
	    		Toast.makeText(ActivityDashboard.this, getResources().getString(R.string.app_msg_enableinternet), Toast.LENGTH_LONG).show();
	        	
	        	// try to hide data
	            LinearLayout ll1 = (LinearLayout)findViewById(R.id.dashboard_matchesplayed_layout);
	            LinearLayout ll2 = (LinearLayout)findViewById(R.id.dashboard_matchesfuture_layout);
	            LinearLayout ll3 = (LinearLayout)findViewById(R.id.dashboard_matchstats_layot);
	            LinearLayout ll4 = (LinearLayout)findViewById(R.id.dashboard_goalstats_layout);
	            LinearLayout ll5 = (LinearLayout)findViewById(R.id.dashboard_players_layout);
	            LinearLayout ll6 = (LinearLayout)findViewById(R.id.dashboard_cards_layout);
	        	
	            // INVISIBLE keeps each section's space in the layout. The sections stay hidden
	            // until a later successful load reveals them in onPostExecute.
	            ll1.setVisibility(View.INVISIBLE);
	            ll2.setVisibility(View.INVISIBLE);
	            ll3.setVisibility(View.INVISIBLE);
	            ll4.setVisibility(View.INVISIBLE);
	            ll5.setVisibility(View.INVISIBLE);
	            ll6.setVisibility(View.INVISIBLE);
	            
	    	}
	    	
	    	else
	    	{
	    		try
	    		{
	    			// Started with no parameters, since doInBackground ignores them. A failure to
	    			// start shows the generic error toast, and the sections keep their current
	    			// state.
	    			new GetTeamDashboard().execute();
	    		}catch(Exception e)
	    		{
	    			Toast.makeText(this, getResources().getString(R.string.app_msg_error) , Toast.LENGTH_LONG).show();
	    		}
	    	}
	    }
	
	/**
	 * Hides the sections and shows the progress bar before fetching, parses the club page off the
	 * UI thread, then fills and reveals all sections with slide-in animations. When the fetch or
	 * parse fails, it shows an error and leaves the sections hidden.
	 */
	private class GetTeamDashboard extends AsyncTask<InputStream, Void, Boolean> {

    	/**
    	 * The layouts are looked up in onPreExecute and kept in fields so onPostExecute reveals
    	 * and animates the same views it hid.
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
    		 // onPreExecute runs on the UI thread before doInBackground, so the spinner is visible
    		 // and the sections are hidden before any network work begins.
    		 progresBar = (ProgressBar)findViewById(R.id.marker_progress);
 			progresBar.setVisibility(View.VISIBLE);
         	
 			ll1 = (LinearLayout)findViewById(R.id.dashboard_matchesplayed_layout);
 			ll2 = (LinearLayout)findViewById(R.id.dashboard_matchesfuture_layout);
 			ll3 = (LinearLayout)findViewById(R.id.dashboard_matchstats_layot);
 			ll4 = (LinearLayout)findViewById(R.id.dashboard_goalstats_layout);
 			ll5 = (LinearLayout)findViewById(R.id.dashboard_players_layout);
 		    ll6= (LinearLayout)findViewById(R.id.dashboard_cards_layout);
 		
 			
 			// hide all containers
 			ll1.setVisibility(View.INVISIBLE);
 			ll2.setVisibility(View.INVISIBLE);
 			ll3.setVisibility(View.INVISIBLE);
 			ll4.setVisibility(View.INVISIBLE);
 			ll5.setVisibility(View.INVISIBLE);
 			ll6.setVisibility(View.INVISIBLE);
 			
    	}
    	
		/**
		 * The result is inverted from success: true means the parse threw, false means the
		 * dashboard field now holds new data.
		 */
		@Override
        protected Boolean doInBackground(InputStream... params) {

            	try
            	{
            		// The dashboard field is replaced from the background thread and read later in
            		// onPostExecute. If parse throws, the field keeps its previous value and true
            		// reports the failure, so that value is not shown.
            		dashboard = new ParserDashboard().parse(getResources().getString(R.string.href_club));
            	}catch(Exception e)
            	{
            		return true;
            	}
            	
            	return false;
        	
        }

        @Override
        protected void onPostExecute(Boolean parsingError) {
    		
        	 // The spinner is hidden on both paths, before the error check.
        	 progresBar.setVisibility(View.INVISIBLE);
        	 if (parsingError) {
        		 Toast.makeText(ActivityDashboard.this, getResources().getString(R.string.app_msg_error), Toast.LENGTH_LONG).show();
        		 return;
        	 }

        	 // The fillers run in sequence on the UI thread. An exception from any of them ends
        	 // this method before the sections are made visible and animated.
        	 createFutureMatches();
        	 createPlayedMatches();
        	 createMatchesStats();
        	 createGoalsStats();
        	 createTopScorers();
        	 createCards();
        	 
        	 
        	 	// The sections are made visible before the animations start, so they animate in
        	 	// rather than playing while hidden.
        	 	ll1.setVisibility(View.VISIBLE);
    			ll2.setVisibility(View.VISIBLE);
    			ll3.setVisibility(View.VISIBLE);
    			ll4.setVisibility(View.VISIBLE);
    			ll5.setVisibility(View.VISIBLE);
    			ll6.setVisibility(View.VISIBLE);
        	 
        	 // Each Animation object is shared by three layouts: played, match stats and players
        	 // use one, while future, goal stats and cards use the other, so each column moves in
        	 // step. reset rewinds the object before it is reused.
        	 Animation zlavadnu = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.dashboard_zlavadnu);
             zlavadnu.reset();
             Animation zpravadnu = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.dashboard_zpravadnu);
             zpravadnu.reset();
             
             
             ll1.startAnimation(zlavadnu);
             ll3.startAnimation(zlavadnu);
             ll5.startAnimation(zlavadnu);
             
             ll2.startAnimation(zpravadnu);
             ll4.startAnimation(zpravadnu);
             ll6.startAnimation(zpravadnu);
        }
    }
	
	/**
	 * Stops the analytics session started in onCreate. super runs first, and the tracker is then
	 * stopped after the activity's own teardown.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		tracker.stopSession();
	}

	
	
	/**
	 * On failure, GONE removes the Madvertise view from the layout and its callback is detached,
	 * then the AdMob view loaded in onCreate is shown. On success nothing changes and AdMob stays
	 * hidden.
	 */
	public void onLoaded(boolean succeed, MadvertiseView madView) {
		if(!succeed){
			madView.setVisibility(View.GONE);
			// When a MadvertiseView is no more necessary call this method before you remove it view the Layout
			madView.removeMadViewCallbackListener();
			//display Admob
			adView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Errors are ignored here. onLoaded is the only place that switches to the AdMob fallback.
	 */
	public void onError(Exception exception) {
		
	}

	/**
	 * HTTP status problems are ignored as well, leaving any fallback to onLoaded.
	 */
	public void onIllegalHttpStatusCode(int statusCode, String message) {
		
	}
}
