/*
 * Shows one player's details on a screen whose content stays hidden until loading ends. The player
 * key comes from the "href" intent extra. A background task parses the player from that key with
 * ParserPlayer and downloads three icons into bitmap fields. Its UI-thread completion either shows
 * an error toast or fills the views through createPlayerDialog and reveals the layout. onCreate
 * also starts an analytics session, which onDestroy stops. It loads a hidden AdMob banner that
 * onLoaded shows only when the Madvertise banner fails, and it wires share and back buttons.
 */
package com.beltavex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.parse.ParserPlayer;
import com.briladex.StructurePlayer;

import de.madvertise.android.sdk.MadvertiseView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Implements the Madvertise callback so that onLoaded can swap in the AdMob banner when the
 * Madvertise banner fails to load.
 */
public class ActivityStandingPlayer extends Activity implements
													MadvertiseView.MadvertiseViewCallbackListener  {

	// GA 
	public GoogleAnalyticsTracker tracker;

	// madvertise 
	public MadvertiseView madView;
	public AdView adView; // backup banner google
	public AdRequest re;  // request for the backup banner
	
	/**
	 * Set from the intent extras in onCreate and read by the background task as the argument to
	 * the parser. It stays null if the extras are missing, because that exception is swallowed.
	 */
	String href;
	
	/**
	 * Made invisible in onCreate and visible again only at the end of createPlayerDialog, so a
	 * failed load leaves the screen blank apart from the menu and banners.
	 */
	LinearLayout mainContentLayout;
	
	// player
	StructurePlayer player = new StructurePlayer();
	// its icons, fetched with it
	Bitmap bmPlayer, bmCountry, bmTeam;
	
	//overriden onCreate()
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.standing_dialog_player);
      
        //////////////////////////////////////////////////////////////////////
        // set mavertise 
        MadvertiseView.setGender("M");
   		// Registering this activity as listener is what routes the load result to onLoaded below.
   		madView = (MadvertiseView) findViewById(R.id.madView_standing_player);
   		madView.setMadvertiseViewCallbackListener(this);
        //////////////////////////////////////////////////////////////////////
        // google - backup
        adView = (AdView)findViewById(R.id.adView_standing_player);
        // The AdMob banner is requested at once but kept INVISIBLE, which still reserves its
        // space; onLoaded makes it visible only after a failed Madvertise load.
        re = new AdRequest();
   		re.addTestDevice(AdRequest.TEST_EMULATOR);
   		adView.loadAd(re);
   		adView.setVisibility(View.INVISIBLE);
   		// Reports banner impressions as "AS" with value 0 and opened ads as "AC" with value 1,
   		// both under the label "StandingPlayer", through the tracker field assigned further down
   		// in onCreate.
   		adView.setAdListener(new AdListener(){
			@Override
			public void onReceiveAd(Ad arg0) {
				tracker.trackEvent(getResources().getString(R.string.appname), 
						"AS", 
						"StandingPlayer",
						0);
			}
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
				tracker.trackEvent(getResources().getString(R.string.appname), 
						"AC", 
						"StandingPlayer",
						1);
			}
        });
        //////////////////////////////////////////////////////////////////////
        // set analytics
        tracker = GoogleAnalyticsTracker.getInstance();
        // The session opened here with the key from resources is closed in onDestroy; dispatch
        // sends whatever events are already queued.
        tracker.startNewSession(getResources().getString(R.string.app_analytics_key),
        						      this);  
        tracker.dispatch();
        //////////////////////////////////////////////////////////////////////
        //////////////////////////////////////////////////////////////////////
        // set layout to invisible
        mainContentLayout = (LinearLayout)findViewById(R.id.standing_dialog_player_layoutmaincontent);
        // Hidden until the background task has filled the views.
        mainContentLayout.setVisibility(View.INVISIBLE);
        //////////////////////////////////////////////////////////////////////
        // set hidden layout
        RelativeLayout rlaout = (RelativeLayout)findViewById(R.id.common_menu_hidepanel_layout);
        // Hides the shared menu's hidden panel on this screen.
        rlaout.setVisibility(View.INVISIBLE); 
        //////////////////////////////////////////////////////////////////////
        // set the share button
        ImageButton btnShar = (ImageButton)findViewById(R.id.common_menu_sharebutton);
        btnShar.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
		        // open share chooser
		        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		        intent.setType("text/plain");
		        // The shared text is the app name on its own line, then the "check this" message
		        // followed by "----->>", then the market link and the web link, each preceded by a
		        // dashed separator line.
		        intent.putExtra(android.content.Intent.EXTRA_TEXT,
		        				getResources().getString(R.string.appname)+"\n"+
		        				getResources().getString(R.string.app_msg_checkthis)+
		        				"----->>\n"+
		        				"---------------\n"+
		        				getResources().getString(R.string.app_link_market)+"\n"+
		        				"---------------\n"+
		        				getResources().getString(R.string.app_link_web));
		        startActivity(Intent.createChooser(intent,getResources().getString(R.string.app_sharewith)));
			}
         });
        //////////////////////////////////////////////////////////////////////
        // set the left button
        ImageButton buttonBack = (ImageButton)findViewById(R.id.common_menu_menubutton);
        buttonBack.setImageResource(R.drawable.ic_menu_left);
        buttonBack.setOnClickListener(new View.OnClickListener() {
        	@Override
			public void onClick(View v) {
            	// overridePendingTransition has to follow finish directly to replace the default
            	// exit animation; onBackPressed repeats the same pair.
            	finish();
                overridePendingTransition(R.anim.anim_common_zpravadonutra, R.anim.anim_common_zvnutradolava);
			}
        });
        //////////////////////////////////////////////////////////////////////
        // check this data 
        try {
			// getExtras returns null when no extras were sent; the resulting exception is caught,
			// leaving href null.
			Bundle bundle = getIntent().getExtras();
			href = bundle.getString("href");
		} catch (Exception e) {
		}
		//////////////////////////////////////////////////////////////////////
		// get players
		new GetPlayerStanding().execute();
	}
	
	// Task for player standing 
	private class GetPlayerStanding extends AsyncTask<InputStream, Void, Boolean> {

		/**
		 * Looked up in onPreExecute on the UI thread and hidden again in onPostExecute.
		 */
		ProgressBar progresBar;
		
		@Override
		protected void onPreExecute() {
			progresBar = (ProgressBar)findViewById(R.id.marker_progress);
			progresBar.setVisibility(ProgressBar.VISIBLE);
		}
		
		@Override
		protected Boolean doInBackground(InputStream... params) {
			params.toString();
			// start parsing task 
			try {
				// On success the parsed object replaces the player field. On failure the field
				// keeps the empty StructurePlayer it was initialised with, and false is returned.
				ParserPlayer parser = new ParserPlayer();
				// If parsing throws, the task reports the failure and the dialog is not built.
				player = parser.parse(href);	
			} catch (Exception e) {
				return false;
			}
			// The icons are fetched here too, off the UI thread, one after another. Each icon has
			// its own try block, so one failed download leaves the other two unaffected.
			// resolve player icon
			try{
				// A null or malformed URL from the player throws here, and the catch leaves
				// bmPlayer null. BitmapFactory.decodeStream returns null for data it cannot
				// decode, which also leaves a null bitmap.
				URL aURL = new URL(player.getPortrait());
	            URLConnection conn = aURL.openConnection();
	            conn.connect();
	            InputStream is = conn.getInputStream();
	            // Reads through an 8192-byte buffer; the buffered stream is closed before the raw
	            // connection stream.
	            BufferedInputStream bis = new BufferedInputStream(is, 8192);
	            Bitmap bm = BitmapFactory.decodeStream(bis);
	            bis.close();
	            is.close();
	            bmPlayer = bm;
	        } catch (Exception e){
	        }
	        //resolve country icon
	        try{
				URL aURL = new URL(player.getCountryIcon());
	            URLConnection conn = aURL.openConnection();
	            conn.connect();
	            InputStream is = conn.getInputStream();
	            BufferedInputStream bis = new BufferedInputStream(is, 8192);
	            Bitmap bm = BitmapFactory.decodeStream(bis);
	            bis.close();
	            is.close();
	            bmCountry = bm;
	        } catch (Exception e){
	        }
	        //resolve team icon
	        try{
				URL aURL = new URL(player.getTeamIcon());
	            URLConnection conn = aURL.openConnection();
	            conn.connect();
	            InputStream is = conn.getInputStream();
	            BufferedInputStream bis = new BufferedInputStream(is, 8192);
	            Bitmap bm = BitmapFactory.decodeStream(bis);
	            bis.close();
	            is.close();
	            bmTeam = bm;
	        } catch (Exception e){
	        }
			//////////////////////////////////////////////////////
			return true;
		}
		
		@Override
		protected void onPostExecute(Boolean success) {
			// This runs on the UI thread. The progress bar is hidden before building the dialog.
			// A failed load shows the error message instead. Any exception inside
			// createPlayerDialog is swallowed; both leave the content layout invisible.
			progresBar.setVisibility(ProgressBar.INVISIBLE);
			// success is false only when parsing threw; icon download failures still return true.
			if (!success) {
				Toast.makeText(ActivityStandingPlayer.this, getResources().getString(R.string.app_msg_error), Toast.LENGTH_LONG).show();
				return;
			}
			try {
				createPlayerDialog(player);
			} catch (Exception e) {
			}
			
		}
	}
	
	/**
	 * Fills the player views and shows the three icons the task fetched with the player.
	 */
	private void createPlayerDialog(StructurePlayer player){
		
		// get images
		ImageView iconPlayer = (ImageView)findViewById(R.id.standing_dialog_player_iconplayer);
		ImageView iconTeam = (ImageView)findViewById(R.id.standing_dialog_player_iconteam);
		ImageView iconCounntry = (ImageView)findViewById(R.id.standing_dialog_player_iconcountry);
		// get text views
		TextView firstname = (TextView)findViewById(R.id.standing_dialog_player_firstname);
		TextView surname = (TextView)findViewById(R.id.standing_dialog_player_surname);
		TextView country = (TextView)findViewById(R.id.standing_dialog_player_country);
		TextView team = (TextView)findViewById(R.id.standing_dialog_player_team);
		TextView position = (TextView)findViewById(R.id.standing_dialog_player_position);
		TextView birth = (TextView)findViewById(R.id.standing_dialog_player_birth);
		TextView height = (TextView)findViewById(R.id.standing_dialog_player_height);
		TextView width = (TextView)findViewById(R.id.standing_dialog_player_width);
		TextView honors = (TextView)findViewById(R.id.standing_dialog_player_honors);
		TextView teamsAll = (TextView)findViewById(R.id.standing_dialog_player_teamsall);
		// set values
		firstname.setText(player.getNameGiven());
		surname.setText(player.getNameFamily());
		// The country text is set only when it is longer than three characters: "Spain" (5) is
		// shown, "ESP" (3) keeps the layout's text. A null country throws here and is replaced by
		// dashes.
		try {
			if (player.getCountry().length()>3)
				country.setText(player.getCountry());
		} catch (Exception e) {
			country.setText("--------");
		}
		team.setText(player.getTeam());
		position.setText(player.getPlayerPosition());
		birth.setText(player.getBorn());
		height.setText(player.getHeight());
		width.setText(player.getWeight());
		honors.setText(player.getHonors());
		// Turns a comma-separated list into one team per line, for example "A, B, C" becomes
		// "A\nB\nC".
		teamsAll.setText(player.getTeamsAll().replaceAll(", ","\n"));
		// images, fetched by the task in the background; a failed one keeps the layout's picture
		if (bmPlayer != null)
			iconPlayer.setImageBitmap(bmPlayer);
		if (bmCountry != null)
			iconCounntry.setImageBitmap(bmCountry);
		if (bmTeam != null)
			iconTeam.setImageBitmap(bmTeam);
        // set layout to visible
        mainContentLayout.setVisibility(View.VISIBLE);
	}
	
	
// overrides /////////////////////////////////////
	
	@Override
    public void onBackPressed() {
		// Matches the back button in onCreate: finish, then the same exit animation pair.
		finish();
        overridePendingTransition(R.anim.anim_common_zpravadonutra,
                                  R.anim.anim_common_zvnutradolava);
    }	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the analytics session started in onCreate.
		tracker.stopSession();
	}

//// MADVERTISE OVERRIDES /////////////////////////////////////////////////////////////
	// in order to show google admob banner in case that madvertise banner did not load
	
	@Override
	public void onLoaded(boolean succeed, MadvertiseView madView) {
		// On failure the Madvertise view goes GONE so it frees its space, stops receiving
		// callbacks, and the AdMob banner loaded in onCreate is shown. On success nothing changes.
		if(!succeed) {
			madView.setVisibility(View.GONE);
			madView.removeMadViewCallbackListener();
			adView.setVisibility(View.VISIBLE);
		}	
	}
	
	/**
	 * Errors are ignored here; the fallback banner is switched in only by onLoaded.
	 */
	@Override
	public void onError(Exception exception) {
		
	}

	/**
	 * HTTP status problems are ignored as well.
	 */
	@Override
	public void onIllegalHttpStatusCode(int statusCode, String message) {
		
	}
}
