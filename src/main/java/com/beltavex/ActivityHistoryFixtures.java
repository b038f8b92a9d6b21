/*
 * Shows a season-by-season list of recorded matches read from the local history_match table, in
 * three modes: every match of one season, one club's matches in a season, or every meeting between
 * two clubs. Two spinners and the left/right panel buttons change the mode and the selected season
 * or clubs, then start a GetDB task. GetDB runs the query for the current mode off the UI thread
 * and hands its rows to createListTeam, which inserts month or season header rows and binds
 * everything to the list view. The fields below are the state that the listeners, the task and the
 * list builder share. A Madvertise banner is tried first, and the AdMob view is shown only if it
 * fails to load.
 */
package com.beltavex;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import com.db.DatabaseCreator;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.dorroto.espanyol.R;
import com.briladex.StructureFixtures;
import com.util.IconsResolver;

import de.madvertise.android.sdk.MadvertiseView;

import java.io.InputStream;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityHistoryFixtures extends Activity implements MadvertiseView.MadvertiseViewCallbackListener{


	/**
	 * Season key used in the SQL filter: the part of the selected spinner label before the first
	 * "-", so a label of 2010-2011 gives 2010.
	 */
	public String 		yearToBeProcessed = "";
	/**
	 * Full selected season label, used as the prefix of month header rows in modes 0 and 1.
	 */
	public String 		yearToBeProcessedLabel = "";
	/**
	 * Position of the selected season in the years spinner, restored when the left button switches
	 * back from mode 2 to mode 1.
	 */
	public int 			yearToBeProcessedSelection = 0;
	/**
	 * First club for modes 1 and 2, kept as the spinner text because it is passed straight into
	 * the query arguments.
	 */
	public String		club1ToBeProcessed ="Espanol";
	public int			club1ToBeProcessedSelection =10;
	public String		club2ToBeProcessed = "Barcelona";
	public int			club2ToBeProcessedSelection = 5;
	public int 			actualTableSelected = 0; // 0 Table Years / 1 Table Club1 / 2 Table Club1-Club2    
	public GoogleAnalyticsTracker  tracker;
	/**
	 * Both adapters are kept so the years spinner can swap between listing seasons and, in mode 2,
	 * listing second clubs.
	 */
	ArrayAdapter<CharSequence> adapterYears;
	ArrayAdapter<CharSequence> adapterClubs1;	
	Spinner spinner_Years;
	Spinner spinner_Clubs;
	ImageButton btnRef;
	ImageButton btnShar;
	ImageButton btnMenu;
	ImageButton btnLeft;
	ImageButton btnRight;
	ImageButton btnMiddl;
	ImageView circle1;
	ImageView circle2;
	ImageView circle3;		
	protected ListAdapter adapter;
	protected SQLiteDatabase db;
	protected ListView listView;
	protected Cursor cursor;
	/**
	 * Rows from the last finished GetDB; replaced as a whole in onPostExecute and read only by
	 * createListTeam.
	 */
	ArrayList<StructureFixtures> listActual;

	public AdRequest re;
	public AdView adView;
	public MadvertiseView madView;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_matches_layout);

		MadvertiseView.setGender("M");
		///Standing Madvertise View
		madView = (MadvertiseView) this.findViewById(R.id.madView_history_fixtures);
		madView.setMadvertiseViewCallbackListener(this);


		/////  GOOGLE ADS CO
		//Primero lo buscamos.
		adView = (AdView) this.findViewById(R.id.adView_history_fixtures);
		// Initiate a generic request to load it with an ad
		re=new AdRequest();
		// The AdMob view loads now but stays invisible; onLoaded makes it visible only when the
		// Madvertise banner reports a failed load.
		re.addTestDevice(AdRequest.TEST_EMULATOR);
		adView.loadAd(re);
		adView.setVisibility(View.INVISIBLE);
		// Receiving an ad and opening its screen each send an analytics event, tagged with this
		// screen's name and a value of 0 or 1.
		adView.setAdListener(new AdListener() {
			@Override
			public void onReceiveAd(Ad ad) {
				tracker.trackEvent( getResources().getString(R.string.appname),  
						"AS",  
						"HistoryFixtures",  
						0);
			}
			@Override
			public void onLeaveApplication(Ad arg0) {} //Nada
			@Override
			public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {} //Nada
			@Override
			public void onDismissScreen(Ad arg0) {} //Nada
			@Override
			public void onPresentScreen(Ad ad) {
				tracker.trackEvent( getResources().getString(R.string.appname),  
						"AC",  
						"HistoryFixtures",  
						1);
			}
		});

		// The tracker is assigned after the ad listener is registered; the listener reads the
		// field only when a callback fires.
		tracker = GoogleAnalyticsTracker.getInstance();
		tracker.startNewSession(getResources().getString(R.string.app_analytics_key) , this);
		tracker.dispatch();


		// Starts on the last entry of the seasons array, so five entries give index 4.
		yearToBeProcessedSelection = this.getResources().getStringArray(R.array.history_matches_array).length-1;	



		///MENUS COMUNES COMIENZO

		btnRef = (ImageButton) findViewById(R.id.common_menu_refreshbutton);
		btnShar = (ImageButton) findViewById(R.id.common_menu_sharebutton);
		// Shares plain text made of the app name, a message and two links through the system
		// chooser.
		btnShar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra
					(Intent.EXTRA_TEXT, 
							getResources().getString(R.string.appname)
							+ "\n"
							+ getResources().getString(R.string.app_msg_checkthis)
							+ "----->>\n"
							+ "---------------\n"
							+ getResources().getString(R.string.app_link_market)
							+ "\n"
							+ "---------------\n"
							+ getResources().getString(R.string.app_link_web)
							);
				startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.app_sharewith)));
			}
		});

		btnMenu = (ImageButton) findViewById(R.id.common_menu_menubutton);
		// Opens the menu activity with a custom transition, as onBackPressed does with a different
		// pair of animations.
		btnMenu.setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity ( new Intent(ActivityHistoryFixtures.this, ActivityMenu.class));
						overridePendingTransition( R.anim.anim_menu_zhoradole ,R.anim.anim_menu_zocentradole  );

					}

				});

		btnLeft = (ImageButton) findViewById(R.id.common_menu_hidepanel_buttonleft);
		btnRight = (ImageButton) findViewById(R.id.common_menu_hidepanel_buttonright);

		btnMiddl = (ImageButton) findViewById(R.id.common_menu_hidepanel_buttonmiddle);

		spinner_Years =  (Spinner) findViewById(R.id.common_menu_spinner);
		spinner_Clubs =  (Spinner) findViewById(R.id.common_menu_spinner2);

		ProgressBar progresBar = (ProgressBar) findViewById(R.id.marker_progress);
		progresBar.setVisibility( View.GONE);


		final AdapterView.OnItemSelectedListener spinnerClubs2Listener = new SpinnerClubs2Listener();
		final AdapterView.OnItemSelectedListener spinnerClubs1Listener = new SpinnerClubs1Listener();
		final AdapterView.OnItemSelectedListener spinnerYearsListener  = new SpinnerYearsListener();

		RelativeLayout rellay = (RelativeLayout) findViewById(R.id.common_menu_hidepanel_layout);
		rellay.setVisibility(View.VISIBLE);
		// The middle panel button gets zero width, sits left of the right button and is hidden, so
		// only the left and right buttons are visible.
		RelativeLayout.LayoutParams testparms =  new RelativeLayout.LayoutParams (btnShar.getLayoutParams());
		testparms.width = 0;
		testparms.addRule(RelativeLayout.LEFT_OF,R.id.common_menu_hidepanel_buttonright);
		btnMiddl.setVisibility(View.INVISIBLE);
		btnMiddl.setLayoutParams(testparms);



		// Moves one mode forward and does nothing in mode 2. Going to mode 2, the years spinner is
		// given the clubs adapter and the second-club listener, so it now picks the opponent.
		btnRight.setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {	        			

						if (actualTableSelected == 0){
							actualTableSelected = 1;
							spinner_Clubs.setSelection(club1ToBeProcessedSelection);
							spinner_Clubs.setVisibility(View.VISIBLE);

							new GetDB().execute();
							switchCircle();  							
						}
						else if (actualTableSelected == 1){
							actualTableSelected = 2;

							spinner_Years.setAdapter(adapterClubs1);
							spinner_Clubs.setSelection(club1ToBeProcessedSelection);      	
							spinner_Years.setSelection(club2ToBeProcessedSelection);
							spinner_Years.setOnItemSelectedListener(spinnerClubs2Listener);

							new GetDB().execute();
							switchCircle();          	    	
						}
					}

				}
				);

		// Moves one mode back and does nothing in mode 0. Going from 2 to 1 restores the seasons
		// adapter, the saved season position and the years listener.
		btnLeft.setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						if (actualTableSelected == 1){
							actualTableSelected = 0;
							spinner_Clubs.setVisibility(View.INVISIBLE);  
							new GetDB().execute();
							switchCircle();   
						}
						else if (actualTableSelected == 2){
							actualTableSelected = 1;
							spinner_Years.setAdapter(adapterYears);
							spinner_Years.setSelection(yearToBeProcessedSelection);

							spinner_Years.setOnItemSelectedListener(spinnerYearsListener);
							new GetDB().execute();
							switchCircle();   

						}		        	    	

					}

				}
				);

		///MENUS COMUNES FIN






		LinearLayout llc1 = (LinearLayout) findViewById(R.id.common_menu_cl1);
		LinearLayout llc2 = (LinearLayout) findViewById(R.id.common_menu_cl2);
		LinearLayout llc3 = (LinearLayout) findViewById(R.id.common_menu_cl3);
		llc1.setVisibility(View.VISIBLE);
		llc2.setVisibility(View.VISIBLE);
		llc3.setVisibility(View.VISIBLE);		//Recuperamos los controles
		circle1 = (ImageView) findViewById(R.id.common_menu_circle_1);
		circle2 = (ImageView) findViewById(R.id.common_menu_circle_2);
		circle3 = (ImageView) findViewById(R.id.common_menu_circle_3);



		// Both season values are taken from the last array entry, which matches the initial
		// spinner position set below.
		adapterYears = ArrayAdapter.createFromResource(this, R.array.history_matches_array, android.R.layout.simple_spinner_item);
		adapterYears.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		yearToBeProcessed =  this.getResources().getStringArray(R.array.history_matches_array)[this.getResources().getStringArray(R.array.history_matches_array).length-1].split("-")[0];
		yearToBeProcessedLabel =  this.getResources().getStringArray(R.array.history_matches_array)[this.getResources().getStringArray(R.array.history_matches_array).length-1];

		spinner_Years.setAdapter(adapterYears);
		spinner_Years.setVisibility(View.VISIBLE);
		spinner_Years.setOnItemSelectedListener(spinnerYearsListener);	 
		// Selects without animation. onCreate itself starts no GetDB; the list is filled only by
		// loads that the spinner listeners and the panel buttons start.
		spinner_Years.setSelection(yearToBeProcessedSelection, false);




		adapterClubs1 = ArrayAdapter.createFromResource(this, R.array.history_matches_teams_array, android.R.layout.simple_spinner_item);
		adapterClubs1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


		spinner_Clubs.setAdapter(adapterClubs1);
		spinner_Clubs.setVisibility(View.INVISIBLE);
		spinner_Clubs.setOnItemSelectedListener(spinnerClubs1Listener);	
		// In mode 0 SpinnerClubs1Listener ignores selections, so this does not change
		// club1ToBeProcessed.
		spinner_Clubs.setSelection(1, false);

		listView = (ListView) findViewById(R.id.history_matches_listview);




		// Marks the first circle, since the screen starts in mode 0.
		switchCircle();



	}

	//////////////METODOS COMUNES


	public void createListTeam() {
		// The two arrays are paired by index: each map key is bound to the view id in the same
		// position of the item layout.
		String[] FROM_TEAM = {"date","homeIcon","homename","result","awayname","awayIcon","bgcolor","header"};
		int[] TO_TEAM = {R.id.history_matches_date,R.id.history_matches_team1icon,R.id.history_matches_team1,R.id.history_matches_result,R.id.history_matches_team2,R.id.history_matches_team2icon,R.id.history_matches_background,R.id.history_matches_separator};




		///Crear el listview==========================================
		List<HashMap<String,String>> fillMaps = new ArrayList<HashMap<String,String>> ();
		IconsResolver icorre = new IconsResolver();
		String accMonth="";
		String accYear="";


		// One map is added per match. A header map comes before it whenever the grouping value
		// differs from the previous match's value.
		for (int a= 0 ; a < listActual.size() ; a++ ){



			// In modes 0 and 1 the grouping value is the month. The query has no ORDER BY here, so
			// a month that comes back in two separate runs gets two headers.
			if (actualTableSelected !=2)	 if (!listActual.get(a).getMonth().equals(accMonth) ) {	 
				accMonth= listActual.get(a).getMonth();

				HashMap<String,String> map = new HashMap<String,String>();
				map.put("date", "");
				map.put("homeIcon", String.valueOf(R.drawable.common_blank));
				map.put("homename", "");	



				map.put("result", "");
				map.put("awayname", "");	
				map.put("awayIcon", String.valueOf(R.drawable.common_blank));	 
				map.put("bgcolor", String.valueOf(R.drawable.standing_list_background_greenlight));
				// With label 2010-2011 and month "3", getMonth(3) gives the third month name of
				// the default locale, for example 2010-2011/March.
				map.put("header", yearToBeProcessedLabel + "/" + getMonth(Integer.valueOf(accMonth) ) ) ;
				fillMaps.add(map);     

			}


			// In mode 2 the grouping value is the season key from column lyear. That query sorts
			// newest first, so each season gets one header.
			if (actualTableSelected ==2)	 if (!listActual.get(a).getGameType().equals(accYear) ) {	 
				accYear= listActual.get(a).getGameType();

				HashMap<String,String> map = new HashMap<String,String>();
				map.put("date", "");
				map.put("homeIcon", String.valueOf(R.drawable.common_blank));
				map.put("homename", "");	



				map.put("result", "");
				map.put("awayname", "");	
				map.put("awayIcon", String.valueOf(R.drawable.common_blank));	 
				map.put("bgcolor", String.valueOf(R.drawable.standing_list_background_greenlight));
				// Builds the season span from the key: "2010" becomes 2010-2011. A key that is not
				// a whole number makes Integer.valueOf throw.
				map.put("header",accYear + "-" + String.valueOf( Integer.valueOf(accYear) + 1) );
				fillMaps.add(map);     

			}






			// Icon values are drawable ids stored as strings, which SimpleAdapter applies as image
			// resources for the ImageView targets.
			HashMap<String,String> map = new HashMap<String,String>();
			map.put("date", listActual.get(a).getDate());
			map.put("homeIcon", String.valueOf(icorre.resolveBigIcon(listActual.get(a).getHome())));
			map.put("homename", listActual.get(a).getHome());	



			// The score was built in GetDB as homeGoals-awayGoals, for example 2-1; any <br> in it
			// becomes a line break.
			map.put("result", listActual.get(a).getScore().replaceAll("<br>", "\n")) ;
			map.put("awayname", listActual.get(a).getAway() );	
			map.put("awayIcon",String.valueOf(icorre.resolveBigIcon(listActual.get(a).getAway())));	 
			map.put("header", "");




			// The shading follows the match index, not the list position, so header rows do not
			// shift the dark/light pattern.
			if (a%2==0){
				map.put("bgcolor", String.valueOf(R.drawable.standing_list_background_graydark));	

			} else if (a%2==1){	
				map.put("bgcolor", String.valueOf(R.drawable.standing_list_background_graylight));	

			} 

			fillMaps.add(map);  



		}



		// A new adapter replaces the old one on every load, and the layout animation replays over
		// the new rows.
		SimpleAdapter adapter = new SimpleAdapter(
				this,
				fillMaps,
				R.layout.history_matches_list_listitem,
				FROM_TEAM,
				TO_TEAM
				);

		listView.setAdapter(adapter);

		LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.list_layout_controller); 
		listView.setLayoutAnimation(controller);   

	}



	/**
	 * Expects 1–12 and maps them to array indexes 0–11. 0 or a negative value throws, and 13 gives
	 * the empty thirteenth entry of getMonths.
	 */
	public String getMonth(int month) {
		return new DateFormatSymbols().getMonths()[month-1];
	}

	/**
	 * Clears all three circles first, then fills only the one that matches the current mode.
	 */
	public void switchCircle(){
		circle1.setImageResource(R.drawable.common_circle_empty);
		circle2.setImageResource(R.drawable.common_circle_empty);
		circle3.setImageResource(R.drawable.common_circle_empty);

		if (actualTableSelected == 0)   circle1.setImageResource(R.drawable.common_circle_full);
		if (actualTableSelected == 1)   circle2.setImageResource(R.drawable.common_circle_full);
		if (actualTableSelected == 2)   circle3.setImageResource(R.drawable.common_circle_full);	 
	}


	//////////SPINNER POR CLUB===================================================================

	public class SpinnerClubs1Listener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

			// Mode 0 shows no club, so its selections are ignored there; otherwise the club and
			// its position are stored and the list is reloaded.
			if (actualTableSelected !=0){
				club1ToBeProcessed = parent.getItemAtPosition(pos).toString();
				club1ToBeProcessedSelection = pos;

				new GetDB().execute();
			}

		}
		@Override
		public void onNothingSelected(AdapterView parent) {
			// Do nothing.
		}
	}

	//////////SPINNER POR CLUB===================================================================

	public class SpinnerClubs2Listener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {


			// Used only while this listener is attached to the years spinner in mode 2, where it
			// sets the opponent club and reloads.
			if (actualTableSelected !=0){

				club2ToBeProcessed =  parent.getItemAtPosition(pos).toString();
				club2ToBeProcessedSelection = pos;


				new GetDB().execute();
			}
		}
		@Override
		public void onNothingSelected(AdapterView parent) {
			// Do nothing.
		}
	}

	//////////SPINNER POR AÑOS===================================================================

	public class SpinnerYearsListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

			// Stores the season key, the label and the position together, because the query, the
			// headers and the left button each read a different one.
			yearToBeProcessed =  parent.getItemAtPosition(pos).toString().split("-")[0];
			yearToBeProcessedLabel =  parent.getItemAtPosition(pos).toString();
			yearToBeProcessedSelection = pos;


			new GetDB().execute();
		}
		@Override
		public void onNothingSelected(AdapterView parent) {
			// Do nothing.
		}
	}
	//////////FIN SPINNER===================================================================	

	//////////Obtener BD=====================================================================================

	private class GetDB extends AsyncTask<InputStream, Void, Boolean>{

		/**
		 * Per-run state: the progress bar and the rows gathered by this run only.
		 */
		ProgressBar progresBar;
		ArrayList<StructureFixtures> loadedList;

		/**
		 * Turns off both spinners and both panel buttons while the query runs, so the mode and
		 * selections cannot change until onPostExecute turns them back on.
		 */
		@Override
		protected void onPreExecute() {
			progresBar= (ProgressBar) findViewById(R.id.marker_progress);
			progresBar.setVisibility( View.VISIBLE);	
			spinner_Clubs.setEnabled(false);
			spinner_Years.setEnabled(false);
			btnLeft.setEnabled(false);
			btnRight.setEnabled(false);

		}

		@Override
		protected Boolean doInBackground(InputStream... inputStreams) {

			listView = (ListView) findViewById( R.id.history_matches_listview);
			// The task fills its own list; onPostExecute puts it in listActual, so a list still
			// being filled here (e.g. a mode change starts more than one load) is never shown.
			loadedList = new ArrayList<StructureFixtures>() ;	

			
			Cursor cursor = null;
			// Each run opens its own database and closes it before returning; the connection is
			// also stored in the activity's db field.
			DatabaseCreator dbc = new DatabaseCreator(getApplicationContext());
			db = dbc.getWritableDatabase();		


			// Mode 0 filters only on season. Modes 0 and 1 read rows in the table's default order.
			if (actualTableSelected == 0){

				cursor = db.query("history_match",
						new String[] { "lyear","day", "month","year", "date", "home" , "away"	 , "homeGoals","awayGoals" , "result"},
						"lyear" + " =" + yearToBeProcessed,
						null, null, null, null);

			}
			else if (actualTableSelected == 1){
				// The season goes into the SQL text; the two ? placeholders both take the first
				// club, so it matches as home or away.
				cursor = db.query("history_match",
						new String[] { "lyear","day", "month","year", "date", "home" , "away"	 , "homeGoals","awayGoals" , "result"},
						"(home = ? or away= ?) and lyear = " + yearToBeProcessed,
						new String[] { club1ToBeProcessed, club1ToBeProcessed }, null, null, null);

			}	 

			else if (actualTableSelected == 2){
				// Matches the two clubs in either home/away order across every season, newest
				// first, ordered by season, then year, month and day.
				cursor = db.query("history_match",
						new String[] { "lyear","day", "month", "year", "date", "home" , "away"	 , "homeGoals","awayGoals" , "result"},
						"(home = ? and away= ?) or (home = ? and away= ?)",
						new String[] { club1ToBeProcessed, club2ToBeProcessed, club2ToBeProcessed, club1ToBeProcessed },
						null, null, "lyear DESC,year DESC,month DESC,day DESC");
			}	 

			// Column indexes below follow the projection: 0 lyear, 2 month, 4 date, 5 home, 6
			// away, 7 and 8 the goals.
			StructureFixtures structy; 



			// The first row is read here; an empty result is silently ignored
			try {
				// A new cursor starts before the first row, so move(1) lands on row 0. On an empty
				// result the getString calls throw and the catch leaves the list empty.
				cursor.move(1);
				structy = new StructureFixtures();
				structy.setAway(cursor.getString(6));
				structy.setHome(cursor.getString(5));
				structy.setDate(cursor.getString(4));
				structy.setScore(cursor.getString(7) + "-" + cursor.getString(8));             
				structy.setMonth(cursor.getString(2));
				structy.setGameType(cursor.getString(0));

				loadedList.add( structy);	 
			} catch (Exception e) {

			}


			// The loop goes back to row 0 and then starts with moveToNext, so it reads rows 1 to
			// the end; row 0 was already added above.
			cursor.moveToFirst();		
			while  (cursor.moveToNext()) {

				structy = new StructureFixtures();
				structy.setAway(cursor.getString(6));
				structy.setHome(cursor.getString(5));
				structy.setDate(cursor.getString(4));
				structy.setScore(cursor.getString(7) + "-" + cursor.getString(8));    
				structy.setMonth(cursor.getString(2));
				structy.setGameType(cursor.getString(0));

				loadedList.add( structy);	


				cursor.isAfterLast();
			}

			cursor.close();		
			db.close();	


			// The result is always false, and onPostExecute does not read it.
			return false;
		}


		@Override
		protected void onPostExecute(Boolean parsingError) {

			progresBar.setVisibility( View.INVISIBLE);
			// Publishes this run's rows in one assignment on the UI thread, right before the list
			// is rebuilt from them.
			listActual = loadedList;
			createListTeam();		
			spinner_Clubs.setEnabled(true);
			spinner_Years.setEnabled(true);
			btnLeft.setEnabled(true);
			btnRight.setEnabled(true);

		}

	}
	//////////Obtener BD FIN=====================================================================================








	@Override
	public void onBackPressed() { 
		// Back starts the menu activity with its own animation pair instead of calling super, so
		// this activity is not finished here.
		startActivity ( new Intent(ActivityHistoryFixtures.this, ActivityMenu.class));
		overridePendingTransition( R.anim.anim_menu_zdolahore ,R.anim.anim_menu_zocentrahore  );
	}

	///////////////////////////////FINALIZAR GOOGLE ANALYTICS

	@Override
	protected void onDestroy() { 
		super.onDestroy(); 

		// Ends the analytics session begun in onCreate.
		tracker.stopSession(); 
	}


	///////FIN GOOGLE ANALYTICS



	/////// Madvertise callback
	@Override
	public void onLoaded(boolean succeed, MadvertiseView madView) {
		// When the Madvertise banner fails, it is removed from the layout, its listener is
		// dropped, and the AdMob view loaded in onCreate is shown instead.
		if(!succeed){
			madView.setVisibility(View.GONE);
			madView.removeMadViewCallbackListener();
			adView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Errors and bad HTTP status codes are ignored here; the fallback to AdMob happens only
	 * through onLoaded.
	 */
	@Override
	public void onError(Exception exception) {
		// intentionally left blank		

	}

	@Override
	public void onIllegalHttpStatusCode(int statusCode, String message) {
		// intentionally left blank			

	}  

	/////// FIN Madvertise callback


}
