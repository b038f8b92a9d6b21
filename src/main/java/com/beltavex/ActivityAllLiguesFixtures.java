/*
 * Shows the fixtures and results of the team picked on the standings screen. onCreate wires the
 * buttons and starts a GetFixtures task. That task parses the page at
 * ActivityAllLiguesStanding.TEAM_TO_OPARSE_HREF off the UI thread, then back on it replaces
 * fixturesList and calls createList. createList puts each score into a win, draw or loss column as
 * seen from ActivityAllLiguesStanding.TEAM_TO_OPARSE_NAME, so both static fields must be set
 * before this screen starts. Tapping a row shares that fixture, and the AdMob banner replaces the
 * Madvertise one only if the latter fails to load.
 */
package com.beltavex;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ImageButton;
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
import com.parse.ParserAllLiguesResults;
import com.briladex.StructureFixtures;

import de.madvertise.android.sdk.MadvertiseView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityAllLiguesFixtures extends Activity implements AdapterView.OnItemClickListener,MadvertiseView.MadvertiseViewCallbackListener{
	
	/******* Google Analytics *********/ 
	public	GoogleAnalyticsTracker tracker;
	/**********************************/
	
	/******* HTTP *********/ 
	public static String 	TEAM_TO_OPARSE;		
	/**********************/
	
	/******* List ********/
	public ListView 				list;
	
	/**
	 * Map keys read by SimpleAdapter; key i is bound to view id i in the to array, so both arrays
	 * must keep the same order and length.
	 */
	public String[] from	=	{"home","away","resW","resD","resL","date"};
	
	/**
	 * Each id receives the value of the key at the same index in from; per row only one of the
	 * three result views gets the score, the other two get empty text.
	 */
	public int[]    to		= 	{R.id.allligues_fixtures_grid_home,
								R.id.allligues_fixtures_grid_away,
								R.id.allligues_fixtures_grid_result_w,
								R.id.allligues_fixtures_grid_result_d,
								R.id.allligues_fixtures_grid_result_l,
								R.id.allligues_fixtures_grid_time	};
	
	/**
	 * Replaced as a whole by GetFixtures on the UI thread, right before the adapter is rebuilt.
	 * Rows are read by position in onItemClick, so the list must stay in step with that adapter.
	 */
	public ArrayList<StructureFixtures>	fixturesList	=	new ArrayList<StructureFixtures>();
	/*********************/

	/******* Animation ********/
	public int animeNames[];
	public int animePics [];
	/**************************/
	
	/******* Ads ********/
		public	MadvertiseView madView;
		
		public	AdRequest			re;
		public	AdView				adView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.allligues_fixtures_layout);
		
		list =  (ListView) findViewById(R.id.allligues_fixtures_ListView);
		/***** Ads ************/
		MadvertiseView.setGender("M");
		// Registering this activity as callback listener is what makes onLoaded run and decide
		// which banner stays visible.
		madView = (MadvertiseView) findViewById(R.id.madView_allligues_fixtures);
		madView.setMadvertiseViewCallbackListener(this);	

		adView = (AdView)findViewById(R.id.adView_allligues_fixtures);

        re = new AdRequest();
        re.addTestDevice(AdRequest.TEST_EMULATOR);

        // The AdMob banner loads at once but stays invisible; onLoaded reveals it only when the
        // Madvertise banner reports a failed load.
        adView.loadAd(re);
        adView.setVisibility(View.INVISIBLE);
        // The callbacks read tracker when they fire, not when this listener is built; tracker is
        // assigned further down in this same onCreate.
        adView.setAdListener(new AdListener() {

            @Override
            public void onReceiveAd(Ad arg0) {
                tracker.trackEvent( ActivityAllLiguesFixtures.this.getResources().getString(R.string.appname), 
                                    "AS", 
                                    "AllLiguesFixtures",
                                    0);
            }
                @Override
                public void onPresentScreen(Ad arg0) {
                    tracker.trackEvent( ActivityAllLiguesFixtures.this.getResources().getString(R.string.appname), 
                                        "AC", 
                                        "AllLiguesFixtures",
                                        1);
                }
            @Override
            public void onLeaveApplication(Ad arg0) {}
            @Override
            public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {}
            @Override
            public void onDismissScreen(Ad arg0) {}
        });

		/***********************/
		
		/***** Google Analytics ************/
        tracker = GoogleAnalyticsTracker.getInstance();
        // The session is started on every onCreate, so each visit to this screen begins a new
        // analytics session; onDestroy stops it.
        tracker.startNewSession(getResources().getString(R.string.app_analytics_key), ActivityAllLiguesFixtures.this);        
        tracker.dispatch();
        /******************/
		
		RelativeLayout	hl	=	(RelativeLayout) findViewById(R.id.common_menu_hidepanel_layout);
		hl.setVisibility(View.GONE);

		/******* Menu Share button **********/
		ImageButton bs	= (ImageButton) findViewById(R.id.common_menu_sharebutton);
		// Shares a general promotion text; a row tap shares the tapped fixture instead.
		bs.setOnClickListener(new View.OnClickListener() {				
			public void onClick(View v) 
			{	
				Intent share = new Intent(Intent.ACTION_SEND);
		        share.setType("text/plain");
		        share.putExtra(Intent.EXTRA_TEXT, 
		        		getResources().getString(R.string.appname)+"\n"
		        		+ getResources().getString(R.string.app_msg_checkthis)
		        		+ "----->>\n" 
		        		+ "---------------\n"
		        		+ getResources().getString(R.string.app_link_market)
		        		+"\n"
		        		+ "---------------\n"
		        		+ getResources().getString(R.string.app_link_web));
	
		        startActivity(Intent.createChooser(share, getResources().getString(R.string.app_sharewith)));
			}
		});	
		/************************************/
		
		/******* Menu Refresh button **********/
		ImageButton br	= (ImageButton) findViewById(R.id.common_menu_refreshbutton);
		// Refresh clears the rows on screen and fetches again, so the list is empty while the task
		// runs.
		br.setOnClickListener(new View.OnClickListener() {				
			public void onClick(View v) 
			{	
				// Only the child views are dropped; the old adapter stays attached until
				// createList installs a new one, and after a failed fetch createList rebuilds the
				// rows from the previous fixturesList.
				list.removeAllViewsInLayout();
				new GetFixtures().execute();
			}
		});	
		/************************************/

		/******* Menu menu button **********/
		ImageButton bm	= (ImageButton) findViewById(R.id.common_menu_menubutton);
        // The menu button becomes a back arrow that finishes this screen with the same exit
        // transition as onBackPressed.
        bm.setImageResource(R.drawable.ic_menu_left);
        bm.setOnClickListener(new View.OnClickListener() {				
			public void onClick(View v) 
			{	
                ActivityAllLiguesFixtures.this.finish();
                ActivityAllLiguesFixtures.this.overridePendingTransition(	R.anim.anim_common_zpravadonutra, 
    														R.anim.anim_common_zvnutradolava);
			}
		});	
		/************************************/
		
		/******* GetFixtures **********/
		new GetFixtures().execute();
	
		list.setOnItemClickListener(ActivityAllLiguesFixtures.this);	
		
		/******* Animation **********/
		LayoutAnimationController lac = AnimationUtils.loadLayoutAnimation(this, R.anim.list_layout_controller);
		list.setLayoutAnimation(lac);
		/****************************/
	}
	

	/**
	 * Rebuilds the whole adapter from fixturesList; here it is called from
	 * GetFixtures.onPostExecute, on the UI thread. An empty list yields an empty adapter.
	 */
	public	void createList() {
    	    
        List<HashMap<String, String>> fillMaps = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < fixturesList.size(); ++i) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("home", fixturesList.get(i).getHome());
            map.put("away", fixturesList.get(i).getAway());
            // All three result columns start empty so that exactly one is filled below.
            map.put("resW", "");
            map.put("resD", "");
            map.put("resL", "");
            map.put("date", fixturesList.get(i).getDate());
            
            // A score such as "2-1" splits into home 2 and away 1. If parsing fails at once both
            // stay 0 and the row lands in the draw column, but a failure after the first number
            // keeps it: "3-" splits into just "3", so home becomes 3 and away stays 0.
            int home = 0;
            int away = 0;
            try {
            	String[] tmp = fixturesList.get(i).getScore().split("-");
            	home = Integer.valueOf(tmp[0]);
            	away = Integer.valueOf(tmp[1]);
            } catch (Exception e) { }
            
            // The outcome is judged from the chosen team's side: home in "2-1" is a win, away in
            // "2-1" is a loss. Equal scores, and rows where the name matches neither side exactly,
            // go to resD.
            if( (ActivityAllLiguesStanding.TEAM_TO_OPARSE_NAME.equals(fixturesList.get(i).getHome()) && home > away)
            ||  (ActivityAllLiguesStanding.TEAM_TO_OPARSE_NAME.equals(fixturesList.get(i).getAway()) && away > home) ) 
            	map.put("resW", fixturesList.get(i).getScore());
	        else if 
	        	(   (ActivityAllLiguesStanding.TEAM_TO_OPARSE_NAME.equals(fixturesList.get(i).getHome()) && home < away)
	            ||  (ActivityAllLiguesStanding.TEAM_TO_OPARSE_NAME.equals(fixturesList.get(i).getAway()) && away < home) ) 
	        	map.put("resL", fixturesList.get(i).getScore());
	        else
	        	map.put("resD", fixturesList.get(i).getScore());
            
            fillMaps.add(map);
        }
        SimpleAdapter adapter	=	new SimpleAdapter(this, 
        										  fillMaps, 
        										  R.layout.allligues_fixtures_listitem, 
        										  from, 
        										  to);
        list.setAdapter(adapter);
	}
	
	/**
	 * Shares the tapped fixture as "home score away (date)", followed by the same promotion text
	 * as the share button. pos indexes fixturesList, which lines up with the rows because the
	 * adapter was built from that list.
	 */
	public void onItemClick(AdapterView<?> parent, View view, final int pos,long id) 
	{	
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, 
				fixturesList.get(pos).getHome()+" "
						+fixturesList.get(pos).getScore()+" "
						+fixturesList.get(pos).getAway()+" ("+fixturesList.get(pos).getDate()+")\n"
						+ "via\n"
		        		+ getResources().getString(R.string.appname)+"\n"
		        		+ getResources().getString(R.string.app_msg_checkthis)
		        		+ "----->>\n" 
		        		+ "---------------\n"
		        		+ getResources().getString(R.string.app_link_market)
		        		+"\n"
		        		+ "---------------\n"
		        		+ getResources().getString(R.string.app_link_web));
		
		startActivity(Intent.createChooser(share, getResources().getString(R.string.app_sharewith)));
		
	}

	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.anim_common_zpravadonutra, R.anim.anim_common_zvnutradolava);
	}
	
	/**
	 * The fetch and parse run in doInBackground; the progress bar and list updates stay in
	 * onPreExecute and onPostExecute on the UI thread. The task is started with no input streams.
	 */
	private class GetFixtures extends AsyncTask<InputStream, Void, Boolean> {
	
		ProgressBar progresBar;
		/**
		 * Written by doInBackground and read by onPostExecute; AsyncTask makes the write visible
		 * to the UI thread.
		 */
		ArrayList<StructureFixtures> parsedList;
	
		@Override
	    protected void onPreExecute() {
			
			progresBar	= (ProgressBar) findViewById(R.id.marker_progress);
			progresBar.setVisibility(View.VISIBLE);
	    }       
		
	    @Override
	    protected Boolean doInBackground(InputStream... inputStreams) {
	        try {
	        	// On a parse or network error the previous fixturesList is kept and the error
	        	// toast is shown.
	        	parsedList = (new ParserAllLiguesResults()).parse(ActivityAllLiguesStanding.TEAM_TO_OPARSE_HREF);
	        }catch(Exception e) {
	        	// true tells onPostExecute the fetch failed; any exception from the parser counts,
	        	// not only network errors.
	        	return true;
	        }
	        return false;
	    }
	
	    @Override
	    protected void onPostExecute(Boolean connectionError) {
	        progresBar.setVisibility(View.INVISIBLE);
	        if (connectionError)
	        	Toast.makeText(ActivityAllLiguesFixtures.this, getResources().getString(R.string.app_msg_error), Toast.LENGTH_LONG).show();
	        else
	        	fixturesList = parsedList;
	        // createList runs on both paths, so a failed refresh brings back the previous rows.
	        // Any exception it throws is swallowed and the adapter is not replaced.
	        try{
	        	createList();
	        }catch(Exception e) { 
	        }
	    }
	}




	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the analytics session opened in onCreate.
		tracker.stopSession();
	}

	/**
	 * Only a failed Madvertise load matters: that banner is hidden, stops receiving callbacks, and
	 * the already loaded AdMob banner becomes visible. On success nothing changes.
	 */
	@Override
	public void onLoaded(boolean succeed, MadvertiseView madView) {
        if (!succeed) {
            madView.setVisibility(View.GONE);
            madView.removeMadViewCallbackListener();
            adView.setVisibility(View.VISIBLE);
        }		
	}


	/**
	 * Madvertise errors and bad status codes are ignored; the banner swap happens only through
	 * onLoaded.
	 */
	@Override
	public void onError(Exception arg0) {
		
	}


	@Override
	public void onIllegalHttpStatusCode(int arg0, String arg1) {
		
	}
	
}
