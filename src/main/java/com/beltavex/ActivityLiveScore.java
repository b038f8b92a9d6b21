/*
 * Shows football matches in two tabs, live matches (tab 0) and all matches (tab 1), as a list
 * grouped by league, and keeps each tab's fetched matches in its own field. Startup, the tab
 * buttons and refresh set actualTableSelected and then either start GetFixtures or redraw from the
 * cached list. GetFixtures replaces the chosen tab's list off the UI thread and then calls
 * createList, which builds the rows and records in listPointers which match each row shows.
 * Tapping a match row shares its score as text. The Madvertise view is tried first, and the other
 * ad view becomes visible only when onLoaded reports a failed load.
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
import com.parse.ParserLiveScore;
import com.briladex.StructureLive;
import com.util.FlagResolver;

import de.madvertise.android.sdk.MadvertiseView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityLiveScore extends Activity implements AdapterView.OnItemClickListener,MadvertiseView.MadvertiseViewCallbackListener{

	public ListView list;
	public int[] animePics;
	public int[] animeNames;
	public static String TEAM_TO_OPARSE;
	public GoogleAnalyticsTracker tracker;
	public MadvertiseView madView;
	public AdView adView;
	public AdRequest re;
	/**
	 * Keys of each row map, matched by position with the view ids in `to`, so SimpleAdapter binds
	 * from[i] to to[i]; both arrays must keep the same length and order.
	 */
	public String[] from = { "league", "home", "away", "labelUp","labelDown","flag","resFut","resLiv","resFin","timeFut","timeLiv","timeFin" };
	public int[] to = { R.id.livescore_grid_leaguename,R.id.livescore_grid_home, R.id.livescore_grid_away,R.id.livescore_grid_label_up,R.id.livescore_grid_label_down,R.id.livescore_grid_flag,R.id.livescore_grid_result_future,R.id.livescore_grid_result_live,R.id.livescore_grid_result_finished,R.id.livescore_grid_time_future,R.id.livescore_grid_time_live,R.id.livescore_grid_time_finished };
	/**
	 * Cached matches for tab 1; liveLive holds tab 0. A tab switch redraws from these without a
	 * fetch when they hold more than one match.
	 */
	public ArrayList<StructureLive> liveAll=new ArrayList<StructureLive>();
	public ArrayList<StructureLive> liveLive=new ArrayList<StructureLive>();
	/**
	 * The list the shown rows were built from; onItemClick indexes it through listPointers.
	 */
	public ArrayList<StructureLive> liveSupport=new ArrayList<StructureLive>();
	ArrayList<Integer> listPointers=new ArrayList<Integer>();
	/**
	 * 0 selects the live tab and 1 the all-matches tab; createList, switchCircle, refresh and
	 * GetFixtures.doInBackground all branch on it.
	 */
	public int actualTableSelected=0;
	public FlagResolver flagResolver=new FlagResolver();
	ImageView circle1,circle2;
	ImageButton btnLeft,btnRight,btnMiddl;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.allligues_fixtures_layout);
		
		list = (ListView) findViewById(R.id.allligues_fixtures_ListView);
		
		MadvertiseView.setGender("M");
		madView = (MadvertiseView)findViewById(R.id.madView_allligues_fixtures);
		madView.setMadvertiseViewCallbackListener(this);
		
		adView = (AdView)this.findViewById(R.id.adView_allligues_fixtures);
		// The request is loaded at once but the view stays invisible; onLoaded shows it only when
		// the Madvertise ad fails, so this ad serves as the fallback.
		re = new AdRequest();
		re.addTestDevice(AdRequest.TEST_EMULATOR);
		adView.loadAd(re);
		adView.setVisibility(View.INVISIBLE);
		
		adView.setAdListener(new AdListener() {				

			@Override
			public void onDismissScreen(Ad arg0) {
			}

			@Override
			public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
			}

			@Override
			public void onLeaveApplication(Ad arg0) {
			}

			@Override
			public void onPresentScreen(Ad arg0) {
				
				
							// Logs an "AC" event with value 1 when the ad opens its screen;
							// onReceiveAd logs "AS" with value 0 under the same category and
							// label.
							tracker.trackEvent(
								     getResources().getString(R.string.appname),  // Category
								      "AC",  								// Action
								      "AllLiguesFixtures",      // Label
								      1);           
				
			}

			@Override
			public void onReceiveAd(Ad arg0) {
				
				tracker.trackEvent(
					      getResources().getString(R.string.appname),  // Category
					      "AS",  								// Action
					      "AllLiguesFixtures",      // Label
					      0);           
				
			}

			
		});
		
		/**
		 * Analytics tracker object
		 */
		tracker = GoogleAnalyticsTracker.getInstance();
		// The session opened here is closed in onDestroy; dispatch sends any queued events right
		// away.
		tracker.startNewSession(getResources().getString(R.string.app_analytics_key), this);
		tracker.dispatch();
		
		ImageButton btnShar=(ImageButton) findViewById(R.id.common_menu_sharebutton);
		btnShar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				// Shared text is the app name and message followed by the two link strings, each
				// set off by dashed lines; onItemClick reuses the same tail after the match line.
				sendIntent.putExtra(Intent.EXTRA_TEXT,getResources().getString(R.string.appname)+"\n"+getResources().getString(R.string.app_msg_checkthis)+"----->>\n"
						+ "---------------\n" +getResources().getString(R.string.app_link_market)
						+ "\n---------------\n" + getResources().getString(R.string.app_link_web));
				startActivity(Intent.createChooser(sendIntent, getResources()
						.getString(R.string.app_sharewith)));
			}
		});
		
		ImageButton btnRefresh=(ImageButton) findViewById(R.id.common_menu_refreshbutton);
		btnRefresh.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only the list for the current tab is emptied before refetching, so the other tab
				// keeps its cached data. It gets a new list: the one the shown rows were built from
				// stays as it is for taps until the fetch is done.
				list.removeAllViewsInLayout();
				if(actualTableSelected==0){
					liveLive=new ArrayList<StructureLive>();
				}
				if(actualTableSelected==1){
					liveAll=new ArrayList<StructureLive>();
				}
				
				new GetFixtures().execute();
				
			}
		});
		
		ImageButton buttonMenu=(ImageButton) findViewById(R.id.common_menu_menubutton);
		buttonMenu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(ActivityLiveScore.this, ActivityMenu.class));
				overridePendingTransition(R.anim.anim_menu_zhoradole, R.anim.anim_menu_zocentradole);	
				
			}
		});
		
			btnLeft=(ImageButton)findViewById(R.id.common_menu_hidepanel_buttonleft);
			btnRight=(ImageButton)findViewById(R.id.common_menu_hidepanel_buttonright);
			btnMiddl=(ImageButton)findViewById(R.id.common_menu_hidepanel_buttonmiddle);
			// The middle button is hidden and given zero width, placed left of the right button,
			// so it takes up no room; the params start as a copy built from the share button's.
			RelativeLayout.LayoutParams testparms = new RelativeLayout.LayoutParams(btnShar.getLayoutParams());
			testparms.width = 0;
			testparms.addRule(RelativeLayout.LEFT_OF,R.id.common_menu_hidepanel_buttonright);
			btnMiddl.setVisibility(View.INVISIBLE);
			btnMiddl.setLayoutParams(testparms);
			btnRight.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					list.setOnItemClickListener(null);
					actualTableSelected=1;
					System.out.println("liveAll.size() "+liveAll.size());
					// With zero or one cached match a new fetch runs instead; until it finishes,
					// the other tab's rows stay shown and liveSupport still points at their list.
					if(liveAll.size()>1){
						createList();
					}else{
						new GetFixtures().execute();
					}
					// The indicator changes at once, before any fetch started above completes.
					switchCircle();
					list.setOnItemClickListener(ActivityLiveScore.this);
				}
			});
			
			btnLeft.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					list.setOnItemClickListener(null);
					actualTableSelected=0;
					System.out.println("liveLive.size() "+liveLive.size());
					if(liveLive.size()>1){
						createList();
					}else{
						new GetFixtures().execute();
					}
					switchCircle();
					list.setOnItemClickListener(ActivityLiveScore.this);
				}
			});
		
		LinearLayout llc1=(LinearLayout) findViewById(R.id.common_menu_cl1);
		LinearLayout llc2=(LinearLayout) findViewById(R.id.common_menu_cl2);
		llc1.setVisibility(View.VISIBLE);
		llc2.setVisibility(View.VISIBLE);
		
		circle1=(ImageView)findViewById(R.id.common_menu_circle_1);
		circle2=(ImageView)findViewById(R.id.common_menu_circle_2);
				
		
		/**
		 * Launch the Parser Task
		 */
		new GetFixtures().execute();
		// actualTableSelected starts at 0, so the first load fetches the live tab.
		switchCircle();
		list.setOnItemClickListener(this);
		LayoutAnimationController controller = AnimationUtils
		.loadLayoutAnimation(this, R.anim.list_layout_controller);
		list.setLayoutAnimation(controller);
		
	}
	

/**
 * Rebuilds the adapter from the list for the current tab. liveSupport is set to that same list,
 * not a copy; a refresh gives the tab a new list instead of emptying this one, so onItemClick
 * indexes the list the rows were built from.
 */
public void createList() {

	
	if(actualTableSelected==0){
		liveSupport=liveLive;
	}
	if(actualTableSelected==1){
		liveSupport=liveAll;
	}
	// An empty list still falls through and sets an empty adapter, which clears the rows under the
	// toast.
	if(liveSupport.size()==0){
		Toast.makeText(this, "No Live Matches", Toast.LENGTH_SHORT).show();
	}
	
	System.out.println("SIZEEEEEEEE "+liveSupport.size());
	
	// one pointer per list row: -1 for a league header, else the index into liveSupport
	listPointers.clear();
	List<HashMap<String, String>> fillMaps = new ArrayList();
	// A header row is added whenever a match's competition differs from the previous match's, so
	// matches must come grouped. For competitions A, A, B, A the rows are hdrA, m0, m1, hdrB, m2,
	// hdrA, m3 and listPointers is -1, 0, 1, -1, 2, -1, 3.
	String leagueActual="";
	for (int i = 0; i < liveSupport.size(); ++i) {
		if(!leagueActual.equals(liveSupport.get(i).getCompetetion())){
			leagueActual=liveSupport.get(i).getCompetetion();
			HashMap<String, String> map = new HashMap<String, String>();
			// Header text is "country - competition", and the flag comes from flagResolver for
			// that country.
			map.put("league", liveSupport.get(i).getCompetetionCountry()+" - "+leagueActual);
			map.put("home", "");
			map.put("away", "");
			// Drawable ids are stored as strings; for an ImageView, SimpleAdapter reads a numeric
			// string as an image resource id.
			map.put("labelUp", String.valueOf(R.drawable.common_blank));
			map.put("labelDown", String.valueOf(R.drawable.common_blank));
			map.put("flag", String.valueOf(flagResolver.resolve(liveSupport.get(i).getCompetetionCountry())));
			fillMaps.add(map);
			listPointers.add(-1);
		}
			
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("league", "");
			map.put("home", liveSupport.get(i).getHome());
			map.put("away", liveSupport.get(i).getAway());
			// Defaults treat the match as not started: result and date go to the future slots,
			// with yellow labels.
			map.put("resFut", liveSupport.get(i).getResult());
			map.put("resLiv", "");
			map.put("resFin", "");
			map.put("timeFut", liveSupport.get(i).getDate());
			map.put("timeLiv", "");
			map.put("timeFin", "");
			
			map.put("labelUp", String.valueOf(R.drawable.live_yellow_upper));
			map.put("labelDown", String.valueOf(R.drawable.live_yellow_down));
			map.put("flag", String.valueOf(R.drawable.common_blank));
			
			// The state is read from the date text: an apostrophe (a minute count) or "HT" puts
			// the result and time in the live slots with green labels. The future slots keep their
			// values.
			if(liveSupport.get(i).getDate().contains("'")){
				
				map.put("labelUp", String.valueOf(R.drawable.live_green_upper));
				map.put("labelDown", String.valueOf(R.drawable.live_green_down));	
				map.put("resLiv", liveSupport.get(i).getResult());
				map.put("timeLiv", liveSupport.get(i).getDate());
				
			}else if(liveSupport.get(i).getDate().contains("HT")){
				
				map.put("labelUp", String.valueOf(R.drawable.live_green_upper));
				map.put("labelDown", String.valueOf(R.drawable.live_green_down));	
				map.put("resLiv", liveSupport.get(i).getResult());
				map.put("timeLiv", liveSupport.get(i).getDate());
				
			}
			// A separate if rather than else-if, so a date containing "FT" ends with blue labels
			// and filled finished slots even if the live branch ran first; the slots it set stay
			// filled.
			if(liveSupport.get(i).getDate().contains("FT")){
				
				map.put("labelUp", String.valueOf(R.drawable.live_blue_upper));
				map.put("labelDown", String.valueOf(R.drawable.live_blue_down));	
				map.put("resFin", liveSupport.get(i).getResult());
				map.put("timeFin", liveSupport.get(i).getDate());
				
			}
			
			fillMaps.add(map);
			listPointers.add(i);
	}
	SimpleAdapter adapter = new SimpleAdapter(this, fillMaps,
			R.layout.livescore_listitem, from, to);
	list.setAdapter(adapter);

}

/**
 * Both circles are cleared first, so a value other than 0 or 1 leaves neither filled.
 */
public void switchCircle(){
	circle1.setImageResource(R.drawable.common_circle_empty);
	circle2.setImageResource(R.drawable.common_circle_empty);
	if(actualTableSelected==0){
		circle1.setImageResource(R.drawable.common_circle_full);
	}
	if(actualTableSelected==1){
		circle2.setImageResource(R.drawable.common_circle_full);
	}
}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// Header rows hold -1 and are ignored. Otherwise the pointer indexes liveSupport: with the
		// rows traced in createList, pos 2 gives pointer 1, the second match.
		if(listPointers.get(pos)!=-1){
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			// The match line reads "home result away (date)", then the app name, message and
			// links.
			sendIntent.putExtra(Intent.EXTRA_TEXT,liveSupport.get(listPointers.get(pos)).getHome()+" "+liveSupport.get(listPointers.get(pos)).getResult()+" "+liveSupport.get(listPointers.get(pos)).getAway()+" ("+liveSupport.get(listPointers.get(pos)).getDate()+")"+"\nvia\n"+getResources().getString(R.string.appname)+"\n"+getResources().getString(R.string.app_msg_checkthis)+"----->>\n"
					+ "---------------\n" +getResources().getString(R.string.app_link_market)
					+ "\n---------------\n" + getResources().getString(R.string.app_link_web));
			startActivity(Intent.createChooser(sendIntent, getResources()
					.getString(R.string.app_sharewith)));
		}
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the analytics session started in onCreate.
		tracker.stopSession();
	}
	
	@Override
	public void onBackPressed() {
		finish();
		// Finishing first and then setting the transition makes the activity close with these
		// custom animations.
		overridePendingTransition(R.anim.anim_common_zpravadonutra,
				R.anim.anim_common_zvnutradolava);
	}
	
	

/**
 * Loads the selected tab off the UI thread. Which list is refilled depends on actualTableSelected
 * read at run time, so switching tabs while a task runs changes which field gets replaced. A failed
 * fetch or parse returns false: the error message is shown and the rows shown stay as they are.
 */
private class GetFixtures extends AsyncTask<InputStream, Void, Boolean> {
	
		/**
		 * Looked up again in each onPreExecute, so each task holds its own reference.
		 */
		ProgressBar progresBar;
	
		@Override
		protected void onPreExecute() {
			progresBar=(ProgressBar)findViewById(R.id.marker_progress);
			progresBar.setVisibility(View.VISIBLE);
			// Only the tab buttons are disabled while loading; refresh stays enabled, so more
			// tasks can be started during a fetch.
			btnLeft.setEnabled(false);
			btnRight.setEnabled(false);
		}
	
		@Override
		protected Boolean doInBackground(InputStream... params) {
	
		try {
			// The parse result replaces the field outright. Any exception, network or parse, skips
			// the assignment and leaves the field as it was, which after a refresh is the new
			// empty list.
			if(actualTableSelected==0){
				liveLive= new ParserLiveScore().parse("http://www.livefootball.com/football/live/");
			}else{
				liveAll= new ParserLiveScore().parse("http://www.livefootball.com/");
			}
		} catch (Exception e) {
			return false;
		}
		return true;
		
	}
	
	/**
	 * The parameter is false when the fetch failed. createList and re-enabling the tab buttons share
	 * one try, so an exception in createList leaves both buttons disabled until another task
	 * completes.
	 */
	@Override
	protected void onPostExecute(Boolean success) {
		// Hidden before the try, so the bar goes away on success and on failure alike.
		progresBar.setVisibility(View.INVISIBLE);
		try {
			// createList reads actualTableSelected again, so if the tab changed during the fetch
			// it draws the newly selected tab's list.
			if(success){
				createList();
			}else{
				Toast.makeText(ActivityLiveScore.this, getResources().getString(R.string.app_msg_error), Toast.LENGTH_LONG).show();
			}
			btnLeft.setEnabled(true);
			btnRight.setEnabled(true);
		} catch (Exception e) {
		}
	}
}

/**
 * Errors are not handled here; only onLoaded changes which ad view shows.
 */
@Override
public void onError(Exception arg0) {
	
}


/**
 * HTTP status problems are not handled here either; the fallback depends on onLoaded alone.
 */
@Override
public void onIllegalHttpStatusCode(int arg0, String arg1) {
	
}


@Override
public void onLoaded(boolean succeed, MadvertiseView madView) {
	// On a failed load the Madvertise view is removed from the layout with GONE, its callbacks are
	// detached so this runs once, and the other ad view is shown.
	if(!succeed){
		madView.setVisibility(View.GONE);
		madView.removeMadViewCallbackListener();
		adView.setVisibility(View.VISIBLE);
	}
	
}
}
