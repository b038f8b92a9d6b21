/*
 * Shows the fixture list of the club whose index is held in ActivityMenu.CLUB_TO_SHOW, loaded in
 * the background from a results page and colour-coded by outcome. getResults checks connectivity
 * and starts GetFixturesTeam, which parses fixtures into listActual on a worker thread and then
 * calls createListTeam on the UI thread to build the adapter rows. On its first render after a
 * reset, createListTeam also sorts each fixture into the future, won, draw and lost lists, gated
 * by createLists. Refreshing or picking another club resets every list and both counters before
 * reloading, because the parser's results are appended to listActual. Two ad views share one slot:
 * the Madvertise view is tried first and the AdMob view is revealed only when that fails.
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
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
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
import com.parse.ParserFixturesTeam;
import com.briladex.StructureFixtures;
import com.util.CNST;
import com.util.IconsResolver;

import de.madvertise.android.sdk.MadvertiseView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityClubsFixturesTeam extends Activity implements MadvertiseView.MadvertiseViewCallbackListener{
	
	public AdRequest re;
	public AdView adView;
	public MadvertiseView madView;
	
	public GoogleAnalyticsTracker tracker;
	
	LinearLayout mainContentLayout;
	ImageButton btnRef;
	ImageButton btnChooseClub;
	ImageButton btnMenu;
	
	ImageButton buttonLeft;
	ImageButton buttonRight;
	ImageButton buttonMiddle;
	
	
	ImageView circle1;
	ImageView circle2;
	ImageView circle3;
	ImageView circle4;
	ImageView circle5;
	
	ListView listView;
	/**
	 * Rows are rendered from this list; the background task appends to it, so it must be replaced
	 * with an empty list before every reload.
	 */
	ArrayList<StructureFixtures> listActual = new ArrayList<StructureFixtures>();
	ArrayList<StructureFixtures> listAllFixtures = new ArrayList<StructureFixtures>();
	/**
	 * Filled from listActual during the first render only, while createLists is still 0.
	 */
	ArrayList<StructureFixtures> listFutureFixtures = new ArrayList<StructureFixtures>();
	ArrayList<StructureFixtures> listWonFixtures = new ArrayList<StructureFixtures>();
	ArrayList<StructureFixtures> listDrawFixtures = new ArrayList<StructureFixtures>();
	ArrayList<StructureFixtures> listLostFixtures = new ArrayList<StructureFixtures>();
	
	
	/**
	 * Selects which row colouring and page indicator apply: 0 is the full classified list, 1 to 4
	 * give every row a fixed colour and light the matching circle.
	 */
	int actualList = 0;
	/**
	 * 0 until the first render after a reset completes, then 1; it stops later renders from adding
	 * the same fixtures to the category lists again.
	 */
	int createLists = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fixtures_team_layout);
        
        
        MadvertiseView.setGender("M");
        madView = (MadvertiseView) findViewById(R.id.madView_fixturesteam);
        madView.setMadvertiseViewCallbackListener(this);
        
        
        // The AdMob view loads at once but stays invisible; onLoaded makes it visible only if the
        // Madvertise ad fails.
        adView = (AdView)findViewById(R.id.adView_fixturesteam);
        re = new AdRequest();
        re.addTestDevice(AdRequest.TEST_EMULATOR);
        adView.loadAd(re);
        adView.setVisibility(View.INVISIBLE);
        
        adView.setAdListener(new AdListener()
		{
			@Override
			public void onDismissScreen(Ad ad) {
			}
			@Override
			public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
			}
			@Override
			public void onLeaveApplication(Ad ad) {
			}
			@Override
			public void onPresentScreen(Ad ad) {
				// Counts a click-through on the AdMob banner with event value 1; onReceiveAd below
				// logs value 0 when an ad arrives.
				tracker.trackEvent(getResources().getString(R.string.appname),
		                  "AC",
		                  "FixturesTeam",
		                  1);
			}
			@Override
			public void onReceiveAd(Ad ad) {
				tracker.trackEvent(getResources().getString(R.string.appname),
		                  "AS",
		                  "FixturesTeam",
		                  0);
			}
        });
        
		tracker = GoogleAnalyticsTracker.getInstance();
        tracker.startNewSession(getResources().getString(R.string.app_analytics_key), this);
        tracker.dispatch();
        
        btnRef = ((ImageButton)findViewById(R.id.common_menu_refreshbutton));
        btnRef.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Every list and counter is reset before reloading; otherwise the new fixtures
				// would be appended to the old ones in listActual and the category lists would not
				// be rebuilt.
				createLists = 0;
				actualList = 0;
				listAllFixtures = new ArrayList<StructureFixtures>();
				listActual = new ArrayList<StructureFixtures>();
				listFutureFixtures = new ArrayList<StructureFixtures>();
				listWonFixtures = new ArrayList<StructureFixtures>();
				listDrawFixtures = new ArrayList<StructureFixtures>();
				listLostFixtures = new ArrayList<StructureFixtures>();
				getResults();
			}
		});
        
        btnChooseClub = ((ImageButton)findViewById(R.id.common_menu_sharebutton));
        btnChooseClub.setImageResource(R.drawable.ic_menu_otherclubs);
        btnChooseClub.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				createListOfClubsDialog();
			}
		});
        
        btnMenu = ((ImageButton)findViewById(R.id.common_menu_menubutton));
        btnMenu.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(ActivityClubsFixturesTeam.this,ActivityMenu.class));
		        overridePendingTransition(R.anim.anim_menu_zhoradole,R.anim.anim_menu_zocentradole);
			}
		});
        
        
        ((RelativeLayout)findViewById(R.id.common_menu_hidepanel_layout)).setVisibility(View.VISIBLE);
        
        
        buttonRight = (ImageButton)findViewById(R.id.common_menu_hidepanel_buttonright);
        buttonRight.setImageResource(R.drawable.ic_menu_squad);
        buttonRight.setOnClickListener(new View.OnClickListener(){
    		@Override
    		public void onClick(View v)
    		{
    			startActivity(new Intent(ActivityClubsFixturesTeam.this,ActivityClubsSquad.class));
    		}
        });
        buttonLeft = (ImageButton)findViewById(R.id.common_menu_hidepanel_buttonleft);
        buttonLeft.setImageResource(R.drawable.ic_menu_dashboard);
        buttonLeft.setOnClickListener(new View.OnClickListener(){
        	@Override
        	public void onClick(View v)
        	{
        		startActivity(new Intent(ActivityClubsFixturesTeam.this,ActivityClubsDashboard.class));
        	}
        });
        buttonMiddle = (ImageButton)findViewById(R.id.common_menu_hidepanel_buttonmiddle);
        buttonMiddle.setImageResource(R.drawable.ic_menu_fictures);
        // This screen is the fixtures entry of the panel, so its own button does nothing.
        buttonMiddle.setOnClickListener(new View.OnClickListener(){
        	@Override
        	public void onClick(View v){}
        });
 
        circle1 = (ImageView) findViewById(R.id.common_menu_circle_1);
        circle2 = (ImageView) findViewById(R.id.common_menu_circle_2);
        circle3 = (ImageView) findViewById(R.id.common_menu_circle_3);
        circle4 = (ImageView) findViewById(R.id.common_menu_circle_4);
        circle5 = (ImageView) findViewById(R.id.common_menu_circle_5);
        listView = (ListView) findViewById(R.id.fixtures_team_listview);
        getResults();
    }
    
    /**
     * Offers every club name from CNST.ALL_CLUBS_NAMES and reloads the fixtures for the chosen
     * one.
     */
    public void createListOfClubsDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getApplicationContext().getResources().getString(R.string.menu_other_teams));
		builder.setItems(CNST.ALL_CLUBS_NAMES, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int position) {
		    	// The tapped position is stored in a static field, so the choice also indexes
		    	// CNST.ALL_CLUBS_HREFS in the loader and is the name matched when deciding wins
		    	// and losses.
		    	ActivityMenu.CLUB_TO_SHOW = position;
		    	dialog.dismiss();
		    	createLists = 0;
		    	actualList = 0;
		    	listAllFixtures = new ArrayList<StructureFixtures>();
				listActual = new ArrayList<StructureFixtures>();
				listFutureFixtures = new ArrayList<StructureFixtures>();
	    		listWonFixtures = new ArrayList<StructureFixtures>();
	    		listDrawFixtures = new ArrayList<StructureFixtures>();
	    		listLostFixtures = new ArrayList<StructureFixtures>();
		    	getResults();
		    }
		});
		 builder.show();
	 }
    
    /**
     * Builds one map per fixture in listActual and binds it to the list view; keys in from and
     * view ids in to are parallel, so the i-th key fills the i-th view.
     */
    public void createListTeam()
	{ 
    	String[] from = new String[]{"date","gameType","homeIcon","homename","result","awayname","awayIcon","bgcolor"};
		int[] to = new int[]{R.id.fixtures_team_listitem_date,R.id.fixtures_team_listitem_gametype,
				R.id.fixtures_team_listitem_homeicon,
				R.id.fixtures_team_listitem_homename,R.id.fixtures_team_listitem_result,
				R.id.fixtures_team_listitem_awayname,R.id.fixtures_team_listitem_awayicon,
				R.id.fixtures_team_listitem_background};
		int searchForDefaultPos=0;
		int gamePosition = 0;
    	List<HashMap<String, String>> fillMaps = new ArrayList<HashMap<String, String>>();
		IconsResolver iconR = new IconsResolver();
		for(int i=0; i < listActual.size(); i++){
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("date", listActual.get(i).getDate());
			map.put("gameType", listActual.get(i).getGameType());
			// Icon and background entries hold drawable resource ids as strings, which
			// SimpleAdapter then loads into the bound image views.
			map.put("homeIcon", String.valueOf(iconR.resolveBigIcon(listActual.get(i).getHome())));
			map.put("homename", listActual.get(i).getHome());
			// Scores with a second line use "<br>" as the separator, so it is turned into a
			// newline for display.
			map.put("result", listActual.get(i).getScore().replaceAll("<br>", "\n"));
			map.put("awayname", listActual.get(i).getAway());
			map.put("awayIcon", String.valueOf(iconR.resolveBigIcon(listActual.get(i).getAway())));
			
			//defaultne bg
			if(actualList == 0)
				map.put("bgcolor", String.valueOf(R.drawable.fixtures_list_background_dateresultgametype_white));
			else if(actualList == 1)
				map.put("bgcolor", String.valueOf(R.drawable.fixtures_list_background_dateresultgametype_white));
			else if(actualList == 2)
				map.put("bgcolor", String.valueOf(R.drawable.fixtures_list_background_dateresultgametype_green));
			else if(actualList == 3)
				map.put("bgcolor", String.valueOf(R.drawable.fixtures_list_background_dateresultgametype_gray));
			else if(actualList == 4)
				map.put("bgcolor", String.valueOf(R.drawable.fixtures_list_background_dateresultgametype_red));
			
			//podla tymu vyhra / prehra
			if(actualList == 0){
				try{
					// An unplayed game has the score "-"; it is recorded as a future fixture here,
					// and then Integer.valueOf("-") below throws, so the catch leaves the row
					// white.
					if(listActual.get(i).getScore().equals("-") && createLists == 0){
						listFutureFixtures.add(listActual.get(i));
					}
					if(!listActual.get(i).getScore().contains("<br>")){
						// A played score such as "2 - 1" splits into 2 and 1; if the shown club is
						// the home side, 2 > 1 marks the row green and a win, while as the away
						// side it falls through to red and a loss.
						int resultA = Integer.valueOf(listActual.get(i).getScore().split(" - ")[0]);
						int resultB = Integer.valueOf(listActual.get(i).getScore().split(" - ")[1]);
						if( ( listActual.get(i).getHome().equals(CNST.ALL_CLUBS_NAMES[ActivityMenu.CLUB_TO_SHOW]) && resultA > resultB ) ||
								(listActual.get(i).getAway().equals(CNST.ALL_CLUBS_NAMES[ActivityMenu.CLUB_TO_SHOW]) && resultB > resultA ) ){
							map.put("bgcolor", String.valueOf(R.drawable.fixtures_list_background_dateresultgametype_green));
							if(createLists == 0)
								listWonFixtures.add(listActual.get(i));
						}
						else if( resultA == resultB ){
							map.put("bgcolor", String.valueOf(R.drawable.fixtures_list_background_dateresultgametype_gray));
							if(createLists == 0)
								listDrawFixtures.add(listActual.get(i));
						}else{
							if(!listActual.get(i).getScore().equals("-")){
								map.put("bgcolor", String.valueOf(R.drawable.fixtures_list_background_dateresultgametype_red));
								if(createLists == 0)
									listLostFixtures.add(listActual.get(i));
							}
						}
					}
					//skore s <br> sa berie ako remiza
					if(listActual.get(i).getScore().contains("<br>")){
						map.put("bgcolor", String.valueOf(R.drawable.fixtures_list_background_dateresultgametype_gray));
						if(createLists == 0)
							listDrawFixtures.add(listActual.get(i));
					}
				}catch(Exception e){
					// Any score that does not parse as two numbers around " - " leaves a plain
					// white row instead of failing the whole list.
					map.put("bgcolor", String.valueOf(R.drawable.fixtures_list_background_dateresultgametype_white));
				}
			}
			
			fillMaps.add(map);
			//nastav poziciu na buducni zapas
			if(actualList == 0 && searchForDefaultPos == 0){
				if(listActual.get(i).getScore().equals("-")){
					searchForDefaultPos++;
					gamePosition = i;
				}
			}
		}
		
		SimpleAdapter adapter = new SimpleAdapter(this, fillMaps, R.layout.fixtures_team_list_listitem, 
        		from,to);
		listView.setAdapter(adapter);
		LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.list_layout_controller);
		listView.setLayoutAnimation(controller);
		switchCircle();
		// Counts the first render as done, so later renders with createLists at 1 leave the
		// category lists as they are.
		if(createLists == 0)
    		createLists++;	
		if(actualList == 0){
			// Keeps two earlier rows in view when the next game is further down: with the first
			// "-" at index 10 the list opens at row 8; at index 3 or less it opens at that row.
			// With no unplayed game, gamePosition stays 0 and the list opens at the top.
			if(gamePosition > 3)
				listView.setSelection(gamePosition - 2);
			else
				listView.setSelection(gamePosition);
		}
	}
    
    /**
     * Clears all five page circles and fills the one for actualList; any value outside 0 to 4
     * leaves them all empty.
     */
    public void switchCircle(){
    	circle1.setImageResource(R.drawable.common_circle_empty);
		circle2.setImageResource(R.drawable.common_circle_empty);
		circle3.setImageResource(R.drawable.common_circle_empty);
		circle4.setImageResource(R.drawable.common_circle_empty);
		circle5.setImageResource(R.drawable.common_circle_empty);
		if(actualList == 0)
			circle1.setImageResource(R.drawable.common_circle_full);
		if(actualList == 1)
			circle2.setImageResource(R.drawable.common_circle_full);
		if(actualList == 2)
			circle3.setImageResource(R.drawable.common_circle_full);
		if(actualList == 3)
			circle4.setImageResource(R.drawable.common_circle_full);
		if(actualList == 4)
			circle5.setImageResource(R.drawable.common_circle_full);
    }
    
    @Override
	public void onBackPressed() {
    	// Back always opens the menu screen with its own transition instead of only closing this
    	// activity.
    	startActivity(new Intent(ActivityClubsFixturesTeam.this,ActivityMenu.class));
        overridePendingTransition(R.anim.anim_menu_zdolahore,R.anim.anim_menu_zocentrahore);
	}
    
	/**
	 * Online only when an active network exists and reports itself both available and connected.
	 */
	private boolean checkInternetConnection() {   
    	ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE); 
    	if (conMgr.getActiveNetworkInfo() != null 
    			&& conMgr.getActiveNetworkInfo().isAvailable() 
    			&& conMgr.getActiveNetworkInfo().isConnected()) { 
    		return true; 
    	}
    	else {
    		return false; 
    	} 
    }
    
    public void getResults(){
    	// Without a connection only a toast is shown; the already reset lists stay empty and the
    	// list view keeps its old adapter.
    	if(!checkInternetConnection()) {
			Toast.makeText(this, getResources().getString(R.string.app_msg_enableinternet), Toast.LENGTH_LONG).show();
		} else {
    		try{
    			// A new task is created for each load, since an AsyncTask instance can be executed
    			// only once.
    			new GetFixturesTeam().execute();
    		}catch(Exception e){
    			Toast.makeText(this, 
						getResources().getString(R.string.app_msg_error), Toast.LENGTH_LONG).show();
    		}
		}
    }
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the analytics session started in onCreate.
		tracker.stopSession();
	}
	@Override
	public void onError(Exception exception) {}
	@Override
	public void onIllegalHttpStatusCode(int statusCode, String message) {}
	@Override
	public void onLoaded(boolean succeed, MadvertiseView madView) {
		if(succeed==false) {
			madView.setVisibility(View.GONE);
			madView.removeMadViewCallbackListener();
			adView.setVisibility(View.VISIBLE);
		}
	}
    
	
    //ASYNCH TASK
  	private class GetFixturesTeam extends AsyncTask<InputStream, Void, Boolean> {
  		
  		ProgressBar progresBar;
  		@Override
  		protected void onPreExecute() {
  			progresBar = ((ProgressBar)findViewById(R.id.marker_progress));
  			progresBar.setVisibility(View.VISIBLE);
  			// Refresh and club choice are disabled while loading, so no reset can replace the
  			// lists while the worker thread is still filling them.
  			btnRef.setEnabled(false);
			btnChooseClub.setEnabled(false);
  		}
  		@Override
  		protected Boolean doInBackground(InputStream... params) {
  			try{
  				// The page address is built from the selected club's entry in
  				// CNST.ALL_CLUBS_HREFS.
  				listAllFixtures = new ParserFixturesTeam().parse("http://es.eurosport.yahoo.com/futbol/"
  						+ CNST.ALL_CLUBS_HREFS[ActivityMenu.CLUB_TO_SHOW] + "/resultados/2011-2012/");
    			// Appends rather than replaces, which is why callers reset listActual before each
    			// load.
    			listActual.addAll(listAllFixtures);
  			}catch(Exception e){
  				return true;
  			}
  			// The result passed to onPostExecute is true when the load failed.
  			return false;
  		}
  		
  		@Override
  		protected void onPostExecute(Boolean parsingError) {
  			progresBar.setVisibility(View.INVISIBLE);
  			btnRef.setEnabled(true);
			btnChooseClub.setEnabled(true);
			if(parsingError)
				Toast.makeText(ActivityClubsFixturesTeam.this, getResources().getString(R.string.app_msg_error), Toast.LENGTH_LONG).show();
  	    	// Exceptions while building the rows are swallowed; a failed load shows the error
  	    	// toast above.
  	    	try{
  				// The list is rebuilt even after a failed load, then showing whatever listActual
  				// holds, which is empty after a reset.
  				createListTeam();
  			}catch(Exception e){}
  		}
  	}
  	
}
