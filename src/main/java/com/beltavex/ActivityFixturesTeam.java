/*
 * Shows a team's fixtures in a list that pages through five views: all, future, won, drawn and
 * lost. On create and on refresh, getResults checks the network and runs GetFixturesTeam. That
 * task parses fixtures in the background, then on the UI thread stores them as listAllFixtures,
 * appends them to listActual and calls createListTeam. The first build of the full view
 * (actualList 0, createLists 0) sorts each fixture into the future, won, drawn and lost lists,
 * which left and right presses later swap into listActual. actualList is the shared index of the
 * current view and drives the row colour, the highlighted page circle and the start scroll
 * position.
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
import com.util.IconsResolver;

import de.madvertise.android.sdk.MadvertiseView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Displays the team's fixtures {@link Activity} with all, future, won,
 * drawn and lost fixtures.
 * 
 */
public class ActivityFixturesTeam extends Activity implements MadvertiseView.MadvertiseViewCallbackListener{
	ListView listView;
	LinearLayout mainContentLayout;
	ImageButton btnMenu,btnShar,btnRef,btnLeft,btnMiddl,btnRight;
	ImageView circle1,circle2,circle3,circle4,circle5;
	/**
	 * listActual holds the rows the adapter shows; the four filter lists below are filled only by
	 * the first build of the full view, so they stay empty until that build has run.
	 */
	ArrayList<StructureFixtures> listActual=new ArrayList<StructureFixtures>();
	ArrayList<StructureFixtures> listAllFixtures=new ArrayList<StructureFixtures>();
	ArrayList<StructureFixtures> listFutureFixtures=new ArrayList<StructureFixtures>();
	ArrayList<StructureFixtures> listWonFixtures=new ArrayList<StructureFixtures>();
	ArrayList<StructureFixtures> listDrawFixtures=new ArrayList<StructureFixtures>();
	ArrayList<StructureFixtures> listLostFixtures=new ArrayList<StructureFixtures>();
	/**
	 * Index of the current view: 0 all, 1 future, 2 won, 3 drawn, 4 lost; the left and right
	 * buttons step it by one and keep it within 0..4.
	 */
	int actualList=0;
	/**
	 * Stays 0 until createListTeam has run once; while it is 0, a pass over the full view also
	 * adds fixtures to the filter lists, so later passes do not add them twice.
	 */
	int createLists=0;
	public AdView adView;
	public GoogleAnalyticsTracker tracker;
	public AdRequest re;
	public MadvertiseView madView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fixtures_team_layout);
		
		MadvertiseView.setGender("M");
		
		madView=(MadvertiseView)findViewById(R.id.madView_fixturesteam);
		madView.setMadvertiseViewCallbackListener(this);

		adView = (AdView)findViewById(R.id.adView_fixturesteam);		
		re = new AdRequest();
		re.addTestDevice(AdRequest.TEST_EMULATOR);
		adView.loadAd(re);	
		// The banner loads hidden and is shown only from onLoaded, when the Madvertise view
		// reports that it has no ad.
		adView.setVisibility(View.INVISIBLE);
		
		adView.setAdListener(new AdListener(){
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
				tracker.trackEvent(getResources().getString(R.string.appname), "AC", "FixturesTeam", 1);
			}
			@Override
			public void onReceiveAd(Ad ad){
				tracker.trackEvent(getResources().getString(R.string.appname), "AS", "FixturesTeam", 0);
			}				
		});
		
		tracker = GoogleAnalyticsTracker.getInstance();
		tracker.startNewSession(getResources().getString(R.string.app_analytics_key), this);								
		tracker.dispatch();
		
		RelativeLayout rlaout=(RelativeLayout)findViewById(R.id.common_menu_hidepanel_layout);
		rlaout.setVisibility(View.VISIBLE);

		btnRef=(ImageButton)findViewById(R.id.common_menu_refreshbutton);
		btnRef.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				// All lists are replaced and createLists reset, so the next full-view build sorts
				// the reloaded fixtures into fresh filter lists; listActual must start empty
				// because onPostExecute appends to it.
				createLists=0;
				actualList=0;
				listAllFixtures=new ArrayList<StructureFixtures>();
				listActual=new ArrayList<StructureFixtures>();
				listFutureFixtures=new ArrayList<StructureFixtures>();
				listWonFixtures=new ArrayList<StructureFixtures> ();
				listDrawFixtures=new ArrayList<StructureFixtures>();
				listLostFixtures=new ArrayList<StructureFixtures>();			
				getResults();
			}
		});
		
		btnShar=(ImageButton)findViewById(R.id.common_menu_sharebutton);
		btnShar.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				
				final Intent emailIntent=new Intent(android.content.Intent.ACTION_SEND);
				emailIntent.setType("text/plain");
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						getResources().getString(R.string.appname)+"\n"+
						getResources().getString(R.string.app_msg_checkthis)+"----->>\n"+
						"---------------\n"+
						getResources().getString(R.string.app_link_market)+"\n"+
						"---------------\n"+
						getResources().getString(R.string.app_link_web));
				startActivity(Intent.createChooser(emailIntent,getResources().getString(R.string.app_sharewith)));
			}
		});
		
		btnMenu=(ImageButton)findViewById(R.id.common_menu_menubutton);
		btnMenu.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				startActivity(new Intent(ActivityFixturesTeam.this,ActivityMenu.class));
				overridePendingTransition(R.anim.anim_menu_zhoradole,R.anim.anim_menu_zocentradole);
			}
		});
		
		btnLeft=(ImageButton)findViewById(R.id.common_menu_hidepanel_buttonleft);
		btnRight=(ImageButton)findViewById(R.id.common_menu_hidepanel_buttonright);
		btnMiddl=(ImageButton)findViewById(R.id.common_menu_hidepanel_buttonmiddle);
		
		// The middle button gets zero width, is placed left of the right button and is hidden, so
		// the panel shows only the left and right buttons.
		RelativeLayout.LayoutParams testparms = new RelativeLayout.LayoutParams(btnShar.getLayoutParams());		
			testparms.width = 0;
			testparms.addRule(RelativeLayout.LEFT_OF, R.id.common_menu_hidepanel_buttonright);
		btnMiddl.setVisibility(View.INVISIBLE);
		btnMiddl.setLayoutParams(testparms);

		btnLeft.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				// Each press moves back one view and points listActual at that view's list; at
				// view 0 nothing happens.
				if(actualList==1){
					actualList--;
					listActual=listAllFixtures;
					createListTeam();
				}else if(actualList==2){
					actualList--;
					listActual=listFutureFixtures;
					createListTeam();					
				}else if(actualList==3){
					actualList--;
					listActual=listWonFixtures;
					createListTeam();
				}else if(actualList==4){
					actualList--;
					listActual=listDrawFixtures;
					createListTeam();
				}
			}
		});

		btnRight.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){				
				// From view 0 the future fixtures are copied into a new list, while later steps
				// share the filter list itself; at view 4 nothing happens.
				if(actualList==0){
					actualList++;
					listActual=new ArrayList<StructureFixtures>();
					listActual.addAll(listFutureFixtures);
					createListTeam();
				}else if(actualList==1){
					actualList++;
					listActual=listWonFixtures;
					createListTeam();
				}else if(actualList==2){
					actualList++;
					listActual=listDrawFixtures;
					createListTeam();
				}else if(actualList==3){
					actualList++;
					listActual=listLostFixtures;
					createListTeam();
				}
			}
		});	
		
		LinearLayout llc1=(LinearLayout)findViewById(R.id.common_menu_cl1);
		LinearLayout llc2=(LinearLayout)findViewById(R.id.common_menu_cl2);
		LinearLayout llc3=(LinearLayout)findViewById(R.id.common_menu_cl3);
		LinearLayout llc4=(LinearLayout)findViewById(R.id.common_menu_cl4);
		LinearLayout llc5=(LinearLayout)findViewById(R.id.common_menu_cl5);
		llc1.setVisibility(View.VISIBLE);
		llc2.setVisibility(View.VISIBLE);
		llc3.setVisibility(View.VISIBLE);
		llc4.setVisibility(View.VISIBLE);
		llc5.setVisibility(View.VISIBLE);
		
		circle1=(ImageView)findViewById(R.id.common_menu_circle_1);
		circle2=(ImageView)findViewById(R.id.common_menu_circle_2);
		circle3=(ImageView)findViewById(R.id.common_menu_circle_3);
		circle4=(ImageView)findViewById(R.id.common_menu_circle_4);
		circle5=(ImageView)findViewById(R.id.common_menu_circle_5);
		
		listView=(ListView)findViewById(R.id.fixtures_team_listview);
		getResults();
	}
	
	public void createListTeam(){		
		// Keys in fromTeam and view ids in toTeam pair up by position, so both arrays must keep
		// the same order and length.
		String[] fromTeam = new String[] { "date","gameType","homeIcon","homename","result","awayname","awayIcon","bgcolor"};
		int[] toTeam = new int[] {R.id.fixtures_team_listitem_date,R.id.fixtures_team_listitem_gametype,R.id.fixtures_team_listitem_homeicon,
								  R.id.fixtures_team_listitem_homename,R.id.fixtures_team_listitem_result,R.id.fixtures_team_listitem_awayname,
								  R.id.fixtures_team_listitem_awayicon,R.id.fixtures_team_listitem_background};
		
		int positionDefault=0;
		int searchForDefaultPos=0;
		
		List<HashMap<String, String>> fillMaps = new ArrayList<HashMap<String, String>>();		
		IconsResolver resolver=new IconsResolver();
		
		for(int i=0;i<listActual.size();i++)
		{		
			HashMap<String, String> map = new HashMap<String, String>();
			
			map.put("date",listActual.get(i).getDate());	
			map.put("gameType",listActual.get(i).getGameType());
			// Icons are drawable resource ids stored as strings; SimpleAdapter parses such a
			// string into a resource id when binding an ImageView.
			map.put("homeIcon",String.valueOf(resolver.resolveBigIcon(listActual.get(i).getHome())));
			map.put("homename",listActual.get(i).getHome());
			// Multi-line scores use "<br>" between lines, shown here as newlines.
			map.put("result",listActual.get(i).getScore().replaceAll("<br>", "\n"));
			map.put("awayname",listActual.get(i).getAway());
			map.put("awayIcon",String.valueOf(resolver.resolveBigIcon(listActual.get(i).getAway())));
			// Default colour per view: white for all and future, green for won, gray for drawn,
			// red for lost. In the full view the result checks below override it.
			if(actualList==0)
				map.put("bgcolor",String.valueOf(R.drawable.fixtures_list_background_dateresultgametype_white));
			else if(actualList==1)
				map.put("bgcolor",String.valueOf(R.drawable.fixtures_list_background_dateresultgametype_white));
			else if(actualList==2)
				map.put("bgcolor",String.valueOf(R.drawable.fixtures_list_background_dateresultgametype_green));
			else if(actualList==3)
				map.put("bgcolor",String.valueOf(R.drawable.fixtures_list_background_dateresultgametype_gray));
			else if(actualList==4)
				map.put("bgcolor",String.valueOf(R.drawable.fixtures_list_background_dateresultgametype_red));

			//check if game will be played in future
			if(actualList==0)
			try{
				// A score of "-" marks an unplayed game, added to the future list on the first
				// pass. Parsing "-" as a number then throws, so the catch leaves its row white.
				if(listActual.get(i).getScore().equals("-")&&createLists==0)
					listFutureFixtures.add(listActual.get(i));
				//check if sucess or failure
				if(!listActual.get(i).getScore().contains("<br>")){
					// Example: "2 - 1" with the team named by R.string.fixtures_team at home gives
					// score1 2 > score2 1, so the row is green and counted won. "1 - 1" gives gray
					// and a draw, and "0 - 3" at home gives red and a loss. The team match
					// compares the names exactly.
					int score1=Integer.valueOf(listActual.get(i).getScore().split(" - ")[0]);
					int score2=Integer.valueOf(listActual.get(i).getScore().split(" - ")[1]);
					if((listActual.get(i).getHome().equals(getResources().getString(R.string.fixtures_team))&&score1>score2)||
						(listActual.get(i).getAway().equals(getResources().getString(R.string.fixtures_team))&&score2>score1)){
						map.put("bgcolor",String.valueOf(R.drawable.fixtures_list_background_dateresultgametype_green));		
						if(createLists==0)
							listWonFixtures.add(listActual.get(i));
					}else if(score1==score2){		
						map.put("bgcolor",String.valueOf(R.drawable.fixtures_list_background_dateresultgametype_gray));					
						if(createLists==0)
							listDrawFixtures.add(listActual.get(i));
					}else if(!listActual.get(i).getScore().equals("-")){
						map.put("bgcolor",String.valueOf(R.drawable.fixtures_list_background_dateresultgametype_red));
						if(createLists==0)
							listLostFixtures.add(listActual.get(i));
					}
				}			
				//scores spanning several lines count as draws
				if(listActual.get(i).getScore().contains("<br>")){
					map.put("bgcolor",String.valueOf(R.drawable.fixtures_list_background_dateresultgametype_gray));	
					if(createLists==0)
						listDrawFixtures.add(listActual.get(i));
				}
			}catch(Exception e){						
				// Any score that does not split into two integers around " - " ends up here with a
				// white row; a fixture already added to the future list stays there.
				map.put("bgcolor",String.valueOf(R.drawable.fixtures_list_background_dateresultgametype_white));						
			}

			fillMaps.add(map);
			// Records the index of the first unplayed game in the full view; the counter keeps
			// later "-" rows from moving it.
			if(actualList==0&&searchForDefaultPos==0&&listActual.get(i).getScore().equals("-")){
				searchForDefaultPos++;
				positionDefault=i;
			}				
		}	
		
		SimpleAdapter adapter = new SimpleAdapter(this, fillMaps, R.layout.fixtures_team_list_listitem, fromTeam, toTeam);
		listView.setAdapter(adapter); 
		
		// The layout animation is set again on every build, so each view switch replays it.
		LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.list_layout_controller);
		listView.setLayoutAnimation(controller);
		switchCircle();		
		// Set after the first build, so later passes, including returns to view 0, only colour
		// rows and do not add to the filter lists again.
		if(createLists==0)
			createLists++;	
		
		// Example: if the first unplayed game is at index 10, selection 8 leaves two earlier games
		// above it. An index of 3 or less is selected directly, and with no unplayed game the
		// selection is 0.
		if(actualList==0)
			if(positionDefault>3)
				listView.setSelection(positionDefault-2);
			else
				listView.setSelection(positionDefault);
	}
	
	public void switchCircle(){
		// All five circles are cleared, then the one matching actualList is filled.
		circle1.setImageResource(R.drawable.common_circle_empty);
		circle2.setImageResource(R.drawable.common_circle_empty);
		circle3.setImageResource(R.drawable.common_circle_empty);
		circle4.setImageResource(R.drawable.common_circle_empty);
		circle5.setImageResource(R.drawable.common_circle_empty);
		if(actualList==0)circle1.setImageResource(R.drawable.common_circle_full);
		if(actualList==1)circle2.setImageResource(R.drawable.common_circle_full);
		if(actualList==2)circle3.setImageResource(R.drawable.common_circle_full);	
		if(actualList==3)circle4.setImageResource(R.drawable.common_circle_full);
		if(actualList==4)circle5.setImageResource(R.drawable.common_circle_full);
	}
	
	@Override
	public void onBackPressed(){
		// Back opens the menu activity with its own transition instead of the default finish.
		startActivity(new Intent(ActivityFixturesTeam.this,ActivityMenu.class));
		overridePendingTransition(R.anim.anim_menu_zdolahore,R.anim.anim_menu_zocentrahore);
	}
	
	private boolean checkInternetConnection() {
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// True only when an active network exists and is both available and connected.
		if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected())
			return true;
		else
			return false;
	}
	
	public void getResults(){
		// When offline, only a toast appears and the list is not rebuilt, so after a refresh the
		// adapter keeps its earlier rows while the lists are empty.
		if(!checkInternetConnection())
			Toast.makeText(this, getResources().getString(R.string.app_msg_enableinternet), Toast.LENGTH_LONG).show();
		else
			try{
				// An AsyncTask instance can execute only once, so each load creates a new one.
				new GetFixturesTeam().execute();
			}catch(Exception e){
				Toast.makeText(this, getResources().getString(R.string.app_msg_error), Toast.LENGTH_LONG).show();
			}
	}
	
	/**
	 * Parses the team fixtures off the UI thread into the task's own list and builds the list
	 * back on it; the result Boolean is true when the load failed.
	 */
	private class GetFixturesTeam extends AsyncTask<InputStream, Void, Boolean> {
		ProgressBar progresBar;
		/**
		 * Starts empty, so if parsing throws, onPostExecute installs this empty list.
		 */
		ArrayList<StructureFixtures> parsedList=new ArrayList<StructureFixtures>();
		@Override
		protected void onPreExecute(){	
			progresBar=(ProgressBar)findViewById(R.id.marker_progress);
			progresBar.setVisibility(View.VISIBLE);
			// Refresh and paging wait for this load, so no second task or other view runs on the
			// lists it fills.
			btnRef.setEnabled(false);
			btnLeft.setEnabled(false);
			btnRight.setEnabled(false);
		}
		
		@Override
		protected Boolean doInBackground(InputStream... arg0) {
			try {				
				// Parses from the address in a string resource; any exception marks the load as
				// failed by returning true.
				parsedList=new ParserFixturesTeam().parse(getResources().getString(R.string.href_fixtures_team));
			} catch (Exception e) {
				return true;
			}
			return false;
		}
		
		@Override
		protected void onPostExecute(Boolean res){
			// The parsed list is copied into listActual, which starts empty on first load and
			// after refresh, so the full view appears first. A failure while building the list
			// is swallowed.
			progresBar.setVisibility(View.INVISIBLE);
			btnRef.setEnabled(true);
			btnLeft.setEnabled(true);
			btnRight.setEnabled(true);
			if(res)
				Toast.makeText(ActivityFixturesTeam.this, getResources().getString(R.string.app_msg_error), Toast.LENGTH_LONG).show();
			// Even after a failure, the parsed list replaces listAllFixtures and the view is
			// rebuilt from it.
			listAllFixtures=parsedList;
			listActual.addAll(listAllFixtures);
			try {
				createListTeam();
			} catch (Exception e) {}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the analytics session started in onCreate.
		tracker.stopSession();
	}

	@Override
	public void onError(Exception e) {
		
	}

	@Override
	public void onIllegalHttpStatusCode(int statusCode, String message) {
		
	}

	@Override
	public void onLoaded(boolean isAd, MadvertiseView scrollableAdContainer) {
		// If Madvertise loaded no ad, its view leaves the layout and stops sending callbacks, and
		// the banner loaded hidden in onCreate is shown instead.
		if(!isAd){
			scrollableAdContainer.setVisibility(View.GONE);
			scrollableAdContainer.removeMadViewCallbackListener();
		    adView.setVisibility(View.VISIBLE);
		}
	}
}
