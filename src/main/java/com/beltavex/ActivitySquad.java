/*
 * Shows a team's squad as a list with two ad slots and an analytics session. onCreate wires the
 * views and header, then getResults checks connectivity and starts a GetSquad load. GetSquad
 * parses the page from getSquadUrl off the UI thread, and on completion hands the list to
 * createListSquad, which builds one adapter row per player. A row tap opens the player at the same
 * index of squadList. The madvertise view is tried first; when it fails to load, onLoaded swaps in
 * the AdMob view.
 */
package com.beltavex;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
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
import com.parse.ParserSquad;
import com.briladex.StructureSquad;
import com.util.IconsResolver;

import de.madvertise.android.sdk.MadvertiseView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The club's squad: one row per player, a tapped player opens {@link ActivityStandingPlayer}.
 * {@link ActivityClubsSquad} reuses it for the other clubs through getSquadUrl, getTeamName and
 * createHeader.
 */
public class ActivitySquad extends ListActivity implements MadvertiseView.MadvertiseViewCallbackListener{
	ListView listView;
	ImageButton btnMenu,btnShar,btnRef;
	/**
	 * Replaced whole by each finished load; row positions index it directly.
	 */
	ArrayList<StructureSquad> squadList=new ArrayList<StructureSquad>();
	public AdView adView;
	public GoogleAnalyticsTracker tracker;
	public AdRequest re;
	public MadvertiseView madView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.squad_layout);
		
		MadvertiseView.setGender("M");
		
		madView=(MadvertiseView)findViewById(R.id.madView_squad);
		madView.setMadvertiseViewCallbackListener(this);
		
		adView = (AdView)findViewById(R.id.adView_squad);
		re = new AdRequest();
		re.addTestDevice(AdRequest.TEST_EMULATOR);
		adView.loadAd(re);
		// Kept hidden until onLoaded reports that the madvertise view failed, so only one ad slot
		// shows.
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
				tracker.trackEvent(getResources().getString(R.string.appname), "AC", "Squad", 1);
			}
			@Override
			public void onReceiveAd(Ad ad){
				tracker.trackEvent(getResources().getString(R.string.appname), "AS", "Squad", 0);
			}
		});
		
		tracker = GoogleAnalyticsTracker.getInstance();
		// Ended in onDestroy.
		tracker.startNewSession(getResources().getString(R.string.app_analytics_key), this);
		tracker.dispatch();
		
		btnRef=(ImageButton)findViewById(R.id.common_menu_refreshbutton);
		btnRef.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				getResults();
			}
		});
		
		btnMenu=(ImageButton)findViewById(R.id.common_menu_menubutton);
		btnMenu.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				startActivity(new Intent(ActivitySquad.this,ActivityMenu.class));
				overridePendingTransition(R.anim.anim_menu_zhoradole,R.anim.anim_menu_zocentradole);
			}
		});
		
		// Must be assigned before createHeader, since both the base and subclass versions set its
		// listener.
		btnShar=(ImageButton)findViewById(R.id.common_menu_sharebutton);
		createHeader();
		
		// createListSquad sets the layout animation on this view once a load has finished.
		listView=getListView();
		getResults();
	}
	
	/**
	 * Wires the share button and the button panel; the own club's screen shares the app and hides
	 * the panel.
	 */
	protected void createHeader(){
		((RelativeLayout)findViewById(R.id.common_menu_hidepanel_layout)).setVisibility(View.INVISIBLE);
		
		btnShar.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				Intent sharingIntent=new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(Intent.EXTRA_TEXT,
						getResources().getString(R.string.appname)+"\n"+
						getResources().getString(R.string.app_msg_checkthis)+"----->>\n"+
						"---------------\n"+
						getResources().getString(R.string.app_link_market)+"\n"+
						"---------------\n"+
						getResources().getString(R.string.app_link_web));
				startActivity(Intent.createChooser(sharingIntent,getResources().getString(R.string.app_sharewith)));
			}
		});
	}
	
	/** Read on the background thread of each load. */
	protected String getSquadUrl(){
		return getResources().getString(R.string.href_squad);
	}
	
	/** The name IconsResolver gets for the logo shown on every row. */
	protected String getTeamName(){
		return getResources().getString(R.string.fixtures_team);
	}
	
	public void createListSquad(){
		// Keys and view ids are matched by position: "logo" fills R.id.squad_grid_logo and so on.
		String[] fromSquad = new String[] { "background","logo","name","games","minutes","goals","cardred","cardyellow" };
		int[] toSquad = new int[] { R.id.squad_grid_background,R.id.squad_grid_logo,R.id.squad_grid_name,R.id.squad_grid_games,
									R.id.squad_grid_minutes,R.id.squad_grid_goals,R.id.squad_grid_cardred,R.id.squad_grid_cardyellow };
		
		List<HashMap<String, String>> fillMaps = new ArrayList<HashMap<String, String>>();
		// Resolved once and shared by every row. SimpleAdapter treats a numeric string on an
		// ImageView as a resource id.
		String logo=String.valueOf(new IconsResolver().resolveBigIcon(getTeamName()));
		
		for(int i=0;i<squadList.size();i++){
			HashMap<String, String> map = new HashMap<String, String>();
			// Even rows get the light background, odd rows the dark one: rows 0, 1, 2 are light,
			// dark, light.
			if(i%2==0)
				map.put("background",String.valueOf(R.drawable.squad_list_background_graylight));
			else
				map.put("background",String.valueOf(R.drawable.squad_list_background_graydark));
			map.put("logo",logo);
			map.put("name",squadList.get(i).getName());
			map.put("games",squadList.get(i).getGamesPlayed());
			map.put("minutes",squadList.get(i).getMinutesPlayed());
			map.put("goals",squadList.get(i).getGoals());
			map.put("cardred",squadList.get(i).getCardRed());
			map.put("cardyellow",squadList.get(i).getCardYellow());
			fillMaps.add(map);
		}
		
		SimpleAdapter adapter = new SimpleAdapter(this, fillMaps, R.layout.squad_list_listitem, fromSquad, toSquad);
		setListAdapter(adapter);
		
		LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.list_layout_controller);
		listView.setLayoutAnimation(controller);
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id){
		super.onListItemClick(l, v, position, id);
		Intent intent=new Intent(this,ActivityStandingPlayer.class);
		// The player's link goes to the player screen under the "href" key.
		intent.putExtra("href",squadList.get(position).getNameHref());
		startActivity(intent);
		overridePendingTransition(R.anim.anim_common_zlavadonutra, R.anim.anim_common_zvnutradoprava);
	}
	
	@Override
	public void onBackPressed(){
		// Returns to the menu with its own transition instead of just finishing this screen.
		startActivity(new Intent(this,ActivityMenu.class));
		overridePendingTransition(R.anim.anim_menu_zdolahore,R.anim.anim_menu_zocentrahore);
	}
	
	private boolean checkInternetConnection() {
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// True only when an active network exists and is both available and connected; with no
		// active network it returns false before calling isAvailable.
		if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected())
			return true;
		else
			return false;
	}
	
	public void getResults(){
		// With no connection only a toast is shown; the current list is left as it is.
		if(!checkInternetConnection())
			Toast.makeText(this, getResources().getString(R.string.app_msg_enableinternet), Toast.LENGTH_LONG).show();
		else
			try{
				new GetSquad().execute();
			}catch(Exception e){
				// A failure to start the task shows the generic error message.
				Toast.makeText(this, getResources().getString(R.string.app_msg_error), Toast.LENGTH_LONG).show();
			}
	}
	
	/**
	 * Refresh and the share slot (the club picker on the other clubs' screen) stay disabled while
	 * a load runs, so a second load cannot overtake this one. squadList is replaced only on the UI
	 * thread, so a tap always indexes the list the rows were built from; a failed load empties it
	 * and shows the error message.
	 */
	private class GetSquad extends AsyncTask<InputStream, Void, Boolean> {
		ProgressBar progresBar;
		ArrayList<StructureSquad> parsedList=new ArrayList<StructureSquad>();
		@Override
		protected void onPreExecute(){
			progresBar=(ProgressBar)findViewById(R.id.marker_progress);
			progresBar.setVisibility(View.VISIBLE);
			btnRef.setEnabled(false);
			btnShar.setEnabled(false);
		}
		
		@Override
		protected Boolean doInBackground(InputStream... arg0) {
			try {
				// Runs off the UI thread; parsedList is assigned only if parse returns, so on an
				// exception it keeps its empty initial list.
				parsedList=new ParserSquad().parse(getSquadUrl());
			} catch (Exception e) {
				// The result means "failed": true on an exception, false on success.
				return true;
			}
			return false;
		}
		
		@Override
		protected void onPostExecute(Boolean res){
			// Runs on the UI thread, so re-enabling the buttons and replacing squadList cannot
			// race with taps.
			progresBar.setVisibility(View.INVISIBLE);
			btnRef.setEnabled(true);
			btnShar.setEnabled(true);
			if(res)
				Toast.makeText(ActivitySquad.this, getResources().getString(R.string.app_msg_error), Toast.LENGTH_LONG).show();
			squadList=parsedList;
			try {
				createListSquad();
			} catch (Exception e) {}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		tracker.stopSession();
	}
	
	public void onLoaded(boolean succeed, MadvertiseView madView) {
		if(succeed==false) {
			// On a failed madvertise load that view is removed from layout and stops calling back,
			// and the hidden AdMob view is shown in its place.
			madView.setVisibility(View.GONE);
			madView.removeMadViewCallbackListener();
			adView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Only onLoaded acts on the madvertise outcome; errors and status codes change nothing here.
	 */
	public void onError(Exception exception) {
	}
	
	public void onIllegalHttpStatusCode(int statusCode, String message) {
	}
}
