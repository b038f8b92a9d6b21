/*
 * Shows one month of a season's fixtures in a list. Each month's page is fetched over the network
 * once and the parsed rows are cached per month. onCreate wires the ads, analytics, menu and arrow
 * buttons, picks the current calendar month, then calls switchList and getResults; each arrow
 * press repeats that pair. switchList points listActual at that month's cached list,
 * GetFixturesAll fills it in the background only when it is empty, then createListTeam turns it
 * into adapter rows and switchCircle marks the month among ten indicators. actualMonth is shared
 * by all of these and only holds 0–4 or 7–11, January to May and August to December.
 */
package com.beltavex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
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
import com.parse.ParserFixturesAll;
import com.briladex.StructureFixtures;
import com.util.IconsResolver;

import de.madvertise.android.sdk.MadvertiseView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the Madvertise callback so that a failed Madvertise load can hand the ad slot to the
 * AdMob view.
 */
public class ActivityFixturesAll extends Activity implements MadvertiseView.MadvertiseViewCallbackListener {
	
	ListView 					listView;
	LinearLayout 				mainContentLayout;
	ImageButton 				btnRef, btnShar, btnMenu, btnLeft, btnRight,btnMiddl;
	
	/**
	 * One cache per season month, August to May. switchList aliases listActual to one of these, so
	 * filling or clearing listActual fills or clears that month's cache.
	 */
	ArrayList<StructureFixtures>listAug = new ArrayList<StructureFixtures>();
	ArrayList<StructureFixtures>listSep = new ArrayList<StructureFixtures>();
	ArrayList<StructureFixtures>listOkt = new ArrayList<StructureFixtures>();
	ArrayList<StructureFixtures>listNov = new ArrayList<StructureFixtures>();
	ArrayList<StructureFixtures>listDec = new ArrayList<StructureFixtures>();
	ArrayList<StructureFixtures>listJan = new ArrayList<StructureFixtures>();
	ArrayList<StructureFixtures>listFeb = new ArrayList<StructureFixtures>();
	ArrayList<StructureFixtures>listMar = new ArrayList<StructureFixtures>();
	ArrayList<StructureFixtures>listApr = new ArrayList<StructureFixtures>();
	ArrayList<StructureFixtures>listMai = new ArrayList<StructureFixtures>();
	
	/**
	 * Refers to one of the month lists once switchList has run in onCreate; the initial empty list
	 * is replaced before any load.
	 */
	ArrayList<StructureFixtures> listActual = new ArrayList<StructureFixtures>();
	
	int 						actualList = 0;
	int							createLists= 0;		
	/**
	 * Month index as java.util.Date counts it, 0 for January to 11 for December; -1 only until
	 * onCreate sets it.
	 */
	int 						actualMonth= -1;
	
	/**
	 * Indexed by actualMonth, so entry 0 is the January page and entry 7 the August page; entries
	 * 5 and 6 are never read because actualMonth skips June and July.
	 */
	String[]monthHrefs = 		{"2012_01.html","2012_02.html","2012_03.html","2012_04.html","2012_05.html","2012_06.html","2012_07.html",
								 "2011_08.html","2011_09.html","2011_10.html","2011_11.html","2011_12.html"};
	
	/**
	 * Ten season indicators, circle1 for August through circle10 for May.
	 */
	ImageView circle1, circle2,circle3,circle4,circle5,circle6,circle7,circle8,circle9,circle10;
	
    public GoogleAnalyticsTracker tracker;
	
    public AdRequest re;
    public AdView adView;
    public MadvertiseView madView;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fixtures_all_layout);
        
        MadvertiseView.setGender("M");
        
        madView = 			(MadvertiseView) findViewById(R.id.madView_fixturesall);
        madView.setMadvertiseViewCallbackListener(this);
        
        adView = 			(AdView) findViewById(R.id.adView_fixturesall);
		re = 				new AdRequest();
		re.addTestDevice(AdRequest.TEST_EMULATOR);
		adView.loadAd(re);
		// The AdMob banner is loaded but kept hidden; onLoaded makes it visible only when the
		// Madvertise banner fails.
		adView.setVisibility(View.INVISIBLE);
		
		adView.setAdListener(new AdListener() {
		    @Override
			public void onReceiveAd(Ad arg0) {
		    	// tracker is assigned further down in onCreate; these callbacks read the field
		    	// when an ad event arrives.
		    	tracker.trackEvent(getResources().getString(R.string.appname), "AS", "FixturesAll", 0);
			}
		    @Override
			public void onPresentScreen(Ad arg0) {
		    	tracker.trackEvent(getResources().getString(R.string.appname), "AC", "FixturesAll", 1);
			}
		    @Override
			public void onLeaveApplication(Ad arg0){}
		    @Override
			public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {}
		    @Override
			public void onDismissScreen(Ad arg0){}
		});
		
		tracker = 			GoogleAnalyticsTracker.getInstance(); 
		// The session started here is stopped in onDestroy.
		tracker.startNewSession(getResources().getString(R.string.app_analytics_key), this);
		tracker.dispatch();
	
		RelativeLayout rlaout = (RelativeLayout)findViewById(R.id.common_menu_hidepanel_layout);
		rlaout.setVisibility(View.VISIBLE);
		
		btnRef = 			(ImageButton)findViewById(R.id.common_menu_refreshbutton);
		btnRef.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing listActual empties the current month's cache through the alias, which
				// forces doInBackground to parse the page again instead of reusing the cached
				// rows.
				listActual.clear();
				getResults();
			}
		});
		
		btnShar = 			(ImageButton)findViewById(R.id.common_menu_sharebutton);
	 	btnShar.setOnClickListener(new View.OnClickListener() {
	 		@Override
	 		public void onClick(View v) {
	 			Intent i = new Intent(android.content.Intent.ACTION_SEND);
	 			i.setType("text/plain");
	 			i.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.appname)+"\n"+getResources().getString(R.string.app_msg_checkthis)+"----->>\n---------------\n"+getResources().getString(R.string.app_link_market)+"\n---------------\n"+getResources().getString(R.string.app_link_web));
		        startActivity(Intent.createChooser(i, getResources().getString(R.string.app_sharewith)));
			}
	 	});
	 	
	 	btnMenu = 			(ImageButton)findViewById(R.id.common_menu_menubutton);
	 	btnMenu.setOnClickListener(new View.OnClickListener(){
	 		@Override
			public void onClick(View v){
	 			startActivity(new Intent(ActivityFixturesAll.this, ActivityMenu.class));
				overridePendingTransition(R.anim.anim_menu_zhoradole, R.anim.anim_menu_zocentradole);
			}
	 	});
	 	
	 	btnLeft =			(ImageButton)findViewById(R.id.common_menu_hidepanel_buttonleft);
		btnRight=			(ImageButton)findViewById(R.id.common_menu_hidepanel_buttonright);
		btnMiddl=			(ImageButton)findViewById(R.id.common_menu_hidepanel_buttonmiddle);
		
		// The middle button takes the share button's size, gets zero width and sits left of the
		// right arrow, so it is hidden and takes no horizontal space.
		RelativeLayout.LayoutParams testparms = new RelativeLayout.LayoutParams(btnShar.getLayoutParams());
		testparms.width = 0;
		testparms.addRule(RelativeLayout.LEFT_OF, R.id.common_menu_hidepanel_buttonright);
		btnMiddl.setVisibility(View.INVISIBLE);
		btnMiddl.setLayoutParams(testparms);
		
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Steps back one month within the season: January wraps to December, and August
				// jumps to May so June and July are skipped, e.g. 7 becomes 4.
				if (actualMonth == 0)
				{
					actualMonth = 11;
				}
				else if (actualMonth == 7)
				{
					actualMonth = 4;
				}
				else
				{
					actualMonth -= 1;
				}
				
				// switchList must run before getResults so the task reads and fills the newly
				// chosen month's list.
				switchList();
				getResults();
			}
		});
		
		btnRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Mirror of the left arrow: December wraps to January and May jumps to August,
				// e.g. 4 becomes 7.
				if (actualMonth == 11)
				{
					actualMonth = 0;
				}
				else if (actualMonth == 4)
				{
					actualMonth = 7;
				}
				else
				{
					actualMonth += 1;
				}
				
				switchList();
				getResults();
			}
		});
		
		LinearLayout llc1 = (LinearLayout)findViewById(R.id.common_menu_cl1);
		LinearLayout llc2 = (LinearLayout)findViewById(R.id.common_menu_cl2);
		LinearLayout llc3 = (LinearLayout)findViewById(R.id.common_menu_cl3);
		LinearLayout llc4 = (LinearLayout)findViewById(R.id.common_menu_cl4);
		LinearLayout llc5 = (LinearLayout)findViewById(R.id.common_menu_cl5);
		LinearLayout llc6 = (LinearLayout)findViewById(R.id.common_menu_cl6);
		LinearLayout llc7 = (LinearLayout)findViewById(R.id.common_menu_cl7);
		LinearLayout llc8 = (LinearLayout)findViewById(R.id.common_menu_cl8);
		LinearLayout llc9 = (LinearLayout)findViewById(R.id.common_menu_cl9);
		LinearLayout llc10= (LinearLayout)findViewById(R.id.common_menu_cl10);
		
		// All ten indicator containers are shown on this screen.
		llc1.setVisibility(View.VISIBLE);
		llc2.setVisibility(View.VISIBLE);
		llc3.setVisibility(View.VISIBLE);
		llc4.setVisibility(View.VISIBLE);
		llc5.setVisibility(View.VISIBLE);
		llc6.setVisibility(View.VISIBLE);
		llc7.setVisibility(View.VISIBLE);
		llc8.setVisibility(View.VISIBLE);
		llc9.setVisibility(View.VISIBLE);
		llc10.setVisibility(View.VISIBLE);
		
		circle1 = 			(ImageView)findViewById(R.id.common_menu_circle_1); 
		circle2 = 			(ImageView)findViewById(R.id.common_menu_circle_2);
		circle3 = 			(ImageView)findViewById(R.id.common_menu_circle_3);
		circle4 = 			(ImageView)findViewById(R.id.common_menu_circle_4);
		circle5 = 			(ImageView)findViewById(R.id.common_menu_circle_5);
		circle6 = 			(ImageView)findViewById(R.id.common_menu_circle_6);
		circle7 = 			(ImageView)findViewById(R.id.common_menu_circle_7);
		circle8 = 			(ImageView)findViewById(R.id.common_menu_circle_8);
		circle9 = 			(ImageView)findViewById(R.id.common_menu_circle_9);
		circle10= 			(ImageView)findViewById(R.id.common_menu_circle_10);
		
		listView = 			(ListView)findViewById(R.id.fixtures_all_listview);
		
		// Date.getMonth returns 0–11. June and July fall outside the season and are shown as May,
		// so actualMonth never reaches 5 or 6.
		actualMonth = Calendar.getInstance().getTime().getMonth();
		if (actualMonth==5 || actualMonth==6)
		{
			actualMonth=4;
		}
		
		switchList();
		getResults();
	}
	
	/**
	 * Rebuilds the adapter from listActual, inserting a header row before each run of fixtures
	 * that share the same getMonth value. For example, fixtures with values A, A, B give five
	 * rows: header A, two fixtures, header B, one fixture. Row stripes follow the index in
	 * listActual, not in fillMaps, so a header does not shift the gray alternation.
	 */
	public void createListTeam()
	{
		String[] from = new String[] {"date", "homeIcon", "homename","result", "awayname","awayIcon","bgcolor","matchday" };
		int[] to = new int[] { R.id.fixtures_all_listitem_date,R.id.fixtures_all_listitem_homeicon, R.id.fixtures_all_listitem_homename,R.id.fixtures_all_listitem_result, R.id.fixtures_all_listitem_awayname, R.id.fixtures_all_listitem_awayicon,R.id.fixtures_all_listitem_background ,R.id.fixtures_all_listitem_matchday };
		Log.e("SIZE OF LISTT", String.valueOf(listActual.size()));
		
		List<HashMap<String, String>> fillMaps	= new ArrayList<HashMap<String, String>>();
		IconsResolver resolv 					= new IconsResolver();
		// Starts empty so the first fixture gets a header, unless its getMonth value is itself
		// empty.
		String matchday=""; 
		for (int i = 0; i < listActual.size(); i++) 
		{
			if (!matchday.equals(listActual.get(i).getMonth()))
			{
				HashMap<String, String> mapka 	= new HashMap<String, String>();
				matchday 						= listActual.get(i).getMonth();
				
				mapka.put("date", 		"");
				// Resource ids are stored as decimal strings because fillMaps holds String values;
				// SimpleAdapter turns a numeric string bound to an image view into an image
				// resource.
				mapka.put("homeIcon", 	String.valueOf(R.drawable.common_blank));
				mapka.put("homename", 	"");
				mapka.put("result", 	"");
				mapka.put("awayname",  	"");
				mapka.put("awayIcon", 	String.valueOf(R.drawable.common_blank));
				mapka.put("bgcolor",   	String.valueOf(R.drawable.standing_list_background_green));
				// Each " - " in the header text becomes a line break.
				mapka.put("matchday",   matchday.replaceAll(" - ", "\n"));
				
				fillMaps.add(mapka);
			}
			
			HashMap<String, String> map = new HashMap<String, String>();
			
			map.put("date", listActual.get(i).getDate());
			map.put("homeIcon", String.valueOf(resolv.resolveBigIcon(listActual.get(i).getHome())));
			map.put("homename", listActual.get(i).getHome());				
			// HTML line breaks in the score are turned into newlines for the text view.
			map.put("result", listActual.get(i).getScore().replaceAll("<br>", "\n"));
			map.put("awayname", listActual.get(i).getAway());
			map.put("awayIcon", String.valueOf(resolv.resolveBigIcon(listActual.get(i).getAway())));
			map.put("matchday", "");
			
			if (i%2==0)
			{
				map.put("bgcolor",   String.valueOf(R.drawable.standing_list_background_graylight));
			}
			else
			{
				map.put("bgcolor",   String.valueOf(R.drawable.standing_list_background_graydark));
			}
			
			fillMaps.add(map);
		}
		// from and to are matched by position: each map key fills the view with the id at the same
		// index.
		SimpleAdapter adapter = new SimpleAdapter(this, fillMaps, R.layout.fixtures_all_list_listitem, from, to);
			
		listView.setAdapter(adapter);
		
		// create an animation controller
		LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.list_layout_controller);
		// set the animation controller to the listview
		listView.setLayoutAnimation(controller);
		
		// Keeps the indicator in step with the list just shown.
		switchCircle();
	}
	
	/**
	 * Clears all ten indicators before filling the one for actualMonth, so exactly one is full for
	 * any season month. The month-to-circle mapping must match switchList.
	 */
	public void switchCircle()
	{
		circle1.setImageResource(R.drawable.common_circle_empty);
		circle2.setImageResource(R.drawable.common_circle_empty);
		circle3.setImageResource(R.drawable.common_circle_empty);
		circle4.setImageResource(R.drawable.common_circle_empty);
		circle5.setImageResource(R.drawable.common_circle_empty);
		circle6.setImageResource(R.drawable.common_circle_empty);
		circle7.setImageResource(R.drawable.common_circle_empty);
		circle8.setImageResource(R.drawable.common_circle_empty);
		circle9.setImageResource(R.drawable.common_circle_empty);
		circle10.setImageResource(R.drawable.common_circle_empty);
		
		if (actualMonth == 7)
		{
			circle1.setImageResource(R.drawable.common_circle_full);
		}
		if (actualMonth == 8)
		{
			circle2.setImageResource(R.drawable.common_circle_full);
		}
		if (actualMonth == 9)
		{
			circle3.setImageResource(R.drawable.common_circle_full);
		}
		if (actualMonth == 10)
		{
			circle4.setImageResource(R.drawable.common_circle_full);
		}
		if (actualMonth == 11)
		{
			circle5.setImageResource(R.drawable.common_circle_full);
		}
		if (actualMonth == 0)
		{
			circle6.setImageResource(R.drawable.common_circle_full);
		}
		if (actualMonth == 1)
		{
			circle7.setImageResource(R.drawable.common_circle_full);
		}
		if (actualMonth == 2)
		{
			circle8.setImageResource(R.drawable.common_circle_full);
		}
		if (actualMonth == 3)
		{
			circle9.setImageResource(R.drawable.common_circle_full);
		}
		if (actualMonth == 4)
		{
			circle10.setImageResource(R.drawable.common_circle_full);
		}
	}
	
	public void switchList ()
	{
		// Reassigns the reference only; no rows are copied, so listActual and the month list are
		// the same object afterwards. For 5 or 6 no branch matches and listActual is left as it
		// was.
		if (actualMonth == 7)
		{
			listActual = listAug;
		}
		if (actualMonth == 8)
		{
			listActual = listSep;
		}
		if (actualMonth == 9)
		{
			listActual = listOkt;
		}
		if (actualMonth == 10)
		{
			listActual = listNov;
		}
		if (actualMonth == 11)
		{
			listActual = listDec;
		}
		if (actualMonth == 0)
		{
			listActual = listJan;
		}
		if (actualMonth == 1)
		{
			listActual = listFeb;
		}
		if (actualMonth == 2)
		{
			listActual = listMar;
		}
		if (actualMonth == 3)
		{
			listActual = listApr;
		}
		if (actualMonth == 4)
		{
			listActual = listMai;
		}
	}
	
	/**
	 * Opens the menu instead of calling super, so back does not finish this activity here.
	 */
	@Override
	public void onBackPressed()
	{
		startActivity(new Intent(this, ActivityMenu.class));
		overridePendingTransition(R.anim.anim_menu_zdolahore, R.anim.anim_menu_zocentrahore);
	}
	
	private boolean checkInternetConnection(){
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Requires an active network that is both available and connected; a null active network
		// counts as offline.
		if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected())
		{
			return true;
		} 
		else return false;
	}
	
	/**
	 * When offline, nothing is loaded and the list and circles keep whatever they last showed.
	 * When online, a new GetFixturesAll is created on each call, since an AsyncTask instance can
	 * execute only once.
	 */
	public void getResults ()
	{
		if (!checkInternetConnection())
		{
			Toast.makeText(this, getResources().getString(R.string.app_msg_enableinternet), Toast.LENGTH_LONG).show();
		}
		else
		{
			try
			{
				new GetFixturesAll().execute();
			}
			catch (Exception e)
			{
				Toast.makeText(this, getResources().getString(R.string.app_msg_error), Toast.LENGTH_LONG).show();
			}
		}
	}
	
	
   @Override
	public void onLoaded(final boolean succeed, final MadvertiseView madView) {
		// On failure the Madvertise view is removed from the layout and its callback detached, and
		// the AdMob banner loaded in onCreate is shown instead.
		if (!succeed) {
			madView.setVisibility(View.GONE);
			madView.removeMadViewCallbackListener();
			adView.setVisibility(View.VISIBLE);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the analytics session started in onCreate.
		tracker.stopSession();
	}
	@Override
	public void onError(final Exception exception) {}
	@Override
	public void onIllegalHttpStatusCode(final int statusCode, String message) {}
	
   	/**
   	 * Loads the current month in the background and redraws the list on the UI thread. The Boolean
   	 * result is true when parsing failed, not when it succeeded.
   	 */
   	private class GetFixturesAll extends AsyncTask<InputStream, Void, Boolean> {

   		ProgressBar progresBar;
   		
   		/**
   		 * Both arrows and refresh are disabled while loading so actualMonth and listActual cannot
   		 * change underneath the background task.
   		 */
   		protected void onPreExecute() {
   			progresBar = (ProgressBar)findViewById(R.id.marker_progress);
			progresBar.setVisibility(View.VISIBLE);
			
			btnRight.setEnabled(false);
			btnLeft.setEnabled(false);
			btnRef.setEnabled(false);
   		}
   		@Override
   		protected Boolean doInBackground(InputStream... search) {
   			try
   			{
   				// Parses only when the month's cache is empty, so switching back to a visited
   				// month shows the stored rows without a request. The URL is the base string from
   				// resources followed by monthHrefs[actualMonth], e.g. month 7 appends the August
   				// page.
   				if (listActual.size()<1)
   				{
   					listActual.addAll(new ParserFixturesAll().parse(getResources().getString(R.string.href_fixtures_all)+monthHrefs[actualMonth]));
   				}
   			}
   			catch (Exception e)
   			{ return true; } return false;
   		}
   		/**
   		 * Refresh is re-enabled first; arrows are re-enabled inside the try, so if createListTeam
   		 * throws they stay disabled until the next successful load.
   		 */
   		protected void onPostExecute(Boolean parsingError) {
   			progresBar.setVisibility(View.INVISIBLE);
   			btnRef.setEnabled(true);
   			// On a parse failure addAll never ran, so the list is still empty and createListTeam
   			// below shows an empty list after the error toast.
   			if (parsingError)
   			{
   				Toast.makeText(ActivityFixturesAll.this, getResources().getString(R.string.app_msg_error), Toast.LENGTH_LONG).show();
   			}
   			try
   			{
   				createListTeam();
   				// createListTeam already ends with switchCircle; this call sets the same indicator
   				// again.
   				switchCircle();
   				
   				btnRight.setEnabled(true);
   				btnLeft.setEnabled(true);
   			}
   			catch (Exception e)
   			{
   				
   			}
		}
	}
}
