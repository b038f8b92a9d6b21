/*
 * Shows the standings table of the league chosen on the list screen and leads on to one team's
 * fixtures. A GetStanding task parses CNST.ALL_LIGUES_LINKS[ActivityAllLiguesList.LEAGUE_CHOOSEN]
 * off the UI thread, then back on it replaces standingList and rebuilds the adapter through
 * createList. Tapping a row sets the static TEAM_TO_OPARSE_HREF and TEAM_TO_OPARSE_NAME, which
 * ActivityAllLiguesFixtures reads, and opens that screen. Share, refresh, back arrow, banner swap
 * and the analytics session follow the same pattern as the fixtures screen.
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
import com.parse.ParserAllLiguesStandingTeams;
import com.briladex.StructureStandingTeams;
import com.util.CNST;

import de.madvertise.android.sdk.MadvertiseView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityAllLiguesStanding extends Activity implements AdapterView.OnItemClickListener,MadvertiseView.MadvertiseViewCallbackListener{

	/******* Google Analytics *********/
	public	GoogleAnalyticsTracker tracker;
	/**********************************/

	/******* HTTP *********/ 
	public static String 	TEAM_TO_OPARSE_HREF;		
	/**
	 * Both statics are set together in onItemClick. The fixtures screen fetches from the href and
	 * compares team names against this one with exact equals, so it must match the fixtures data
	 * character for character.
	 */
	public static String	TEAM_TO_OPARSE_NAME;
	/**********************/

	/******* List ********/
	public ListView 				list;
	
	/**
	 * Key order here must match the view ids in to; the gp column is filled from getPi in
	 * createList.
	 */
	public String[] from	=	{"pos",
								 "team",
								 "gp",
								 "w",
								 "d",
								 "l",
								 "ga",
								 "pts"
								};
	
	public int[]    to		= 	{R.id.allligues_standing_grid_pos,
			  					 R.id.allligues_standing_grid_team,
			  					 R.id.allligues_standing_grid_gp,
			  					 R.id.allligues_standing_grid_w,
			  					 R.id.allligues_standing_grid_d,
			  					 R.id.allligues_standing_grid_l,
			  					 R.id.allligues_standing_grid_ga,
			  					 R.id.allligues_standing_grid_pts							 
			  					};
	
	/**
	 * Replaced by GetStanding on the UI thread, right before the adapter is rebuilt. onItemClick
	 * indexes it by row position, so it must match the list currently shown.
	 */
	public ArrayList<StructureStandingTeams> standingList	=	new ArrayList<StructureStandingTeams>();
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
		
		setContentView(R.layout.allligues_standing_layout);
		
		list =  (ListView) findViewById(R.id.allligues_standing_ListView);
		
		/***** Ads ************/
		MadvertiseView.setGender("M");
		madView = (MadvertiseView) findViewById(R.id.madView_allligues_standing);
		madView.setMadvertiseViewCallbackListener(this);	

		adView = (AdView)findViewById(R.id.adView_allligues_standing);

        re = new AdRequest();
        re.addTestDevice(AdRequest.TEST_EMULATOR);

        // The AdMob banner loads hidden and is revealed in onLoaded only if Madvertise fails.
        adView.loadAd(re);
        adView.setVisibility(View.INVISIBLE);
        // tracker is read when a callback fires; it is assigned further down in this onCreate.
        adView.setAdListener(new AdListener() {

            @Override
            public void onReceiveAd(Ad arg0) {
                tracker.trackEvent( ActivityAllLiguesStanding.this.getResources().getString(R.string.appname), 
                                    "AS", 
                                    "AllLiguesStanding",
                                    0);
            }
                @Override
                public void onPresentScreen(Ad arg0) {
                    tracker.trackEvent( ActivityAllLiguesStanding.this.getResources().getString(R.string.appname), 
                                        "AC", 
                                        "AllLiguesStanding",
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
        tracker.startNewSession(getResources().getString(R.string.app_analytics_key), ActivityAllLiguesStanding.this);        
        tracker.dispatch();
        /******************/
		
		RelativeLayout	hl	=	(RelativeLayout) findViewById(R.id.common_menu_hidepanel_layout);
		hl.setVisibility(View.GONE);

		/******* Menu Share button **********/
		ImageButton bs	= (ImageButton) findViewById(R.id.common_menu_sharebutton);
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
		// Refresh empties the visible rows and starts another fetch; if that fetch fails,
		// createList brings the previous rows back from standingList.
		br.setOnClickListener(new View.OnClickListener() {				
			public void onClick(View v) 
			{	
				list.removeAllViewsInLayout();
				new GetStanding().execute();
			}
		});	
		/************************************/

		/******* Menu Back button **********/
		ImageButton bm	= (ImageButton) findViewById(R.id.common_menu_menubutton);
        // The menu button becomes a back arrow that finishes this screen with the same exit
        // transition as onBackPressed.
        bm.setImageResource(R.drawable.ic_menu_left);
        bm.setOnClickListener(new View.OnClickListener() {				
			public void onClick(View v) 
			{	
                ActivityAllLiguesStanding.this.finish();
                ActivityAllLiguesStanding.this.overridePendingTransition(	R.anim.anim_common_zpravadonutra, 
    														R.anim.anim_common_zvnutradolava);
			}
		});	
		/************************************/
		
		/******* GetStanding **********/
		new GetStanding().execute();
		/******************************/
		
		list.setOnItemClickListener(ActivityAllLiguesStanding.this);
		
		/******* Animation **********/
		LayoutAnimationController lac = AnimationUtils.loadLayoutAnimation(this, R.anim.list_layout_controller);
		list.setLayoutAnimation(lac);
		/****************************/
	}
	
	/**
	 * Turns each standings row into a string map for SimpleAdapter and installs a new adapter;
	 * here it is called from GetStanding.onPostExecute on the UI thread. An empty standingList
	 * gives an empty list.
	 */
	public void createList() {
    	    
        List<HashMap<String, String>> fillMaps = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < standingList.size(); ++i)
        {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("pos", standingList.get(i).getPos());
            map.put("team", standingList.get(i).getTeam());
            map.put("gp", standingList.get(i).getPi());
            map.put("w",standingList.get(i).getW());
            map.put("d",standingList.get(i).getD());
            map.put("l",standingList.get(i).getL());
            map.put("ga", standingList.get(i).getGa());
            map.put("pts",standingList.get(i).getPts());
            fillMaps.add(map);
        }
        SimpleAdapter adapter	=	new SimpleAdapter(this, 
        										  fillMaps, 
        										  R.layout.allligues_standing_listitem, 
        										  from, 
        										  to);
        list.setAdapter(adapter);
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int pos,long id)
	{
		// The row's href is relative, so the site root is prepended to form the address the
		// fixtures task will parse.
		TEAM_TO_OPARSE_HREF	=	"http://www.footballresults.org/" + standingList.get(pos).getHref();
		TEAM_TO_OPARSE_NAME	=	standingList.get(pos).getTeam();
		
		// No extras are passed; the fixtures screen relies only on the two statics set above,
		// which is why they are written before startActivity.
		Intent intent =  new Intent(this,ActivityAllLiguesFixtures.class);
		startActivity(intent);
		overridePendingTransition(R.anim.anim_common_zlavadonutra, R.anim.anim_common_zvnutradoprava);
	}


	/**
	 * Back leaves this screen with the same exit transition as the back-arrow button.
	 */
	public void onBackPressed() {

		finish();
		overridePendingTransition(R.anim.anim_common_zpravadonutra, R.anim.anim_common_zvnutradolava);
	}
	
	/**
	 * Parsing runs in doInBackground, and the progress bar and list changes stay on the UI thread
	 * in onPreExecute and onPostExecute. The task is started with no input streams.
	 */
	private class GetStanding extends AsyncTask<InputStream, Void, Boolean> {
	
		ProgressBar progresBar;
		/**
		 * Written by doInBackground and read by onPostExecute; AsyncTask makes the write visible
		 * to the UI thread.
		 */
		ArrayList<StructureStandingTeams> parsedList;
	
		@Override
	    protected void onPreExecute() {
			
			progresBar	= (ProgressBar) findViewById(R.id.marker_progress);
			progresBar.setVisibility(View.VISIBLE);
	    }       
		
	    @Override
	    protected Boolean doInBackground(InputStream... inputStreams) {
	        try {
	        	// The league index comes from the static field set in the list screen. On an error
	        	// the old standingList is kept and the error toast is shown.
	        	parsedList = new ParserAllLiguesStandingTeams().parse(CNST.ALL_LIGUES_LINKS[ActivityAllLiguesList.LEAGUE_CHOOSEN]);
	        }catch(Exception e) {
	        	// An index out of range for CNST.ALL_LIGUES_LINKS is thrown inside the try as
	        	// well, so it also ends here and shows the same error toast.
	        	return true;
	        }
	        return false;
	    }
	
	    @Override
	    protected void onPostExecute(Boolean connectionError) {
	        // The bar is hidden on both outcomes before the list is touched.
	        progresBar.setVisibility(View.INVISIBLE);
	        if (connectionError)
	        	Toast.makeText(ActivityAllLiguesStanding.this, getResources().getString(R.string.app_msg_error), Toast.LENGTH_LONG).show();
	        else
	        	standingList = parsedList;
	        // createList runs on both paths. Its exceptions are swallowed and the current adapter
	        // is not replaced.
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

	@Override
	public void onLoaded(boolean succeed, MadvertiseView madView) {
        // Only a failed Madvertise load matters: that banner is hidden and detached, and the AdMob
        // banner loaded in onCreate becomes visible.
        if (!succeed) {
            madView.setVisibility(View.GONE);
            madView.removeMadViewCallbackListener();
            adView.setVisibility(View.VISIBLE);
        }		
	}


	/**
	 * Madvertise errors and bad status codes are ignored; the banner swap depends on onLoaded
	 * alone.
	 */
	@Override
	public void onError(Exception arg0) {
		
	}


	@Override
	public void onIllegalHttpStatusCode(int arg0, String arg1) {
		
	}
	
}
