/*
 * Shows one row of the standings table: position, team name and the row's counters, plus a large
 * team icon. All of it is read in onCreate from the static ActivityStanding.team when the "source"
 * extra equals "standing"; there is no background loading. The ad, analytics, share and back
 * set-up match the player screen. The Madvertise banner again hands over to a hidden AdMob banner
 * only through onLoaded, and onDestroy closes the analytics session.
 */
package com.beltavex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.dorroto.espanyol.R;
import com.util.IconsResolver;

import de.madvertise.android.sdk.MadvertiseView;

/**
 * Implements the Madvertise callback so that onLoaded can reveal the AdMob fallback banner.
 */
public class ActivityStandingTeam  extends Activity implements
												MadvertiseView.MadvertiseViewCallbackListener {
	
	// GA 
	public GoogleAnalyticsTracker tracker;

	// madvertise 
	public MadvertiseView madView;
	public AdView adView; // backup banner google
	public AdRequest re;  // request for the backup banner
		
	public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.standing_dialog_team);
      
      //////////////////////////////////////////////////////////////////////
      // set mavertise 
      MadvertiseView.setGender("M");
 		madView = (MadvertiseView) findViewById(R.id.madView_standing_team);
 		madView.setMadvertiseViewCallbackListener(this);
      //////////////////////////////////////////////////////////////////////
      // google - backup
      adView = (AdView)findViewById(R.id.adView_standing_team);
      // Requested now but kept INVISIBLE, so the space is reserved. The banner is shown only if
      // the Madvertise banner reports a failed load.
      re = new AdRequest();
 		re.addTestDevice(AdRequest.TEST_EMULATOR);
 		adView.loadAd(re);
 		adView.setVisibility(View.INVISIBLE);
 		// Same event scheme as the player screen, "AS" with value 0 and "AC" with value 1, but
 		// labelled "StandingTeam".
 		adView.setAdListener(new AdListener(){
			@Override
			public void onReceiveAd(Ad arg0) {
				tracker.trackEvent(getResources().getString(R.string.appname), 
						"AS", 
						"StandingTeam",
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
						"StandingTeam",
						1);

			}
      });
      //////////////////////////////////////////////////////////////////////
      // set analytics
      tracker = GoogleAnalyticsTracker.getInstance();
      // Paired with stopSession in onDestroy; dispatch sends the queued events.
      tracker.startNewSession(getResources().getString(R.string.app_analytics_key),
      						      this);  
      tracker.dispatch();
      //////////////////////////////////////////////////////////////////////
      // set hidden layout
      RelativeLayout rlaout = (RelativeLayout)findViewById(R.id.common_menu_hidepanel_layout);
      // Hides the shared menu's hidden panel on this screen.
      rlaout.setVisibility(View.INVISIBLE); 
      //////////////////////////////////////////////////////////////////////
      // set the left button
      ImageButton buttonBack = (ImageButton)findViewById(R.id.common_menu_menubutton);
      buttonBack.setImageResource(R.drawable.ic_menu_left);
      buttonBack.setOnClickListener(new View.OnClickListener() {
      	@Override
			public void onClick(View v) {
          	// finish first, then overridePendingTransition, so the custom exit animation replaces
          	// the default one.
          	finish();
              overridePendingTransition(R.anim.anim_common_zpravadonutra, R.anim.anim_common_zvnutradolava);
			}
      });
   	//////////////////////////////////////////////////////////////////////
      // set the share button
      ImageButton btnShar = (ImageButton)findViewById(R.id.common_menu_sharebutton);
      btnShar.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
		        // open share chooser
		        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		        intent.setType("text/plain");
		        // Same share text as the player screen: app name, message with "----->>", then
		        // market and web links between dashed separators.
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
      //////////////////////////////////////////////////////////////////////
      // get the team views
      ImageView img = (ImageView)findViewById(R.id.standing_dialog_team_icon);
      // All views are looked up before the source check; when no branch matches they keep the
      // layout's content.
      TextView pos = (TextView)findViewById(R.id.standing_dialog_team_position);
    	TextView team = (TextView)findViewById(R.id.standing_dialog_team_teamname);
    	TextView pi = (TextView)findViewById(R.id.standing_dialog_team_pi);
    	TextView w = (TextView)findViewById(R.id.standing_dialog_team_w);
    	TextView d = (TextView)findViewById(R.id.standing_dialog_team_d);
    	TextView l = (TextView)findViewById(R.id.standing_dialog_team_l);
    	TextView gf = (TextView)findViewById(R.id.standing_dialog_team_gf);
    	TextView ga = (TextView)findViewById(R.id.standing_dialog_team_ga);
    	TextView pm = (TextView)findViewById(R.id.standing_dialog_team_pm);
    	TextView pts = (TextView)findViewById(R.id.standing_dialog_team_pts);
    	// take the bundle
    	String textSource = "";
    	// textSource starts as an empty string, so when getExtras returns null and the exception
    	// is caught, neither source branch matches.
    	try{
			Bundle bundle;
			bundle = getIntent().getExtras();
			textSource = bundle.getString("source");	
    	} catch (Exception e){}
	    // Reads the static ActivityStanding.team, so that field must already hold the chosen row
	    // when this activity starts with source "standing".
	    if (textSource.equals("standing")){
	       // set values
	    	pos.setText(ActivityStanding.team.getPos());
	    	team.setText(ActivityStanding.team.getTeam());
	    	pi.setText(ActivityStanding.team.getPi());
	    	w.setText(ActivityStanding.team.getW());
	    	d.setText(ActivityStanding.team.getD());
	    	l.setText(ActivityStanding.team.getL());
	    	gf.setText(ActivityStanding.team.getGf());
	    	ga.setText(ActivityStanding.team.getGa());
	    	pm.setText(ActivityStanding.team.getPm());
	    	pts.setText(ActivityStanding.team.getPts());
	    	// resolveBigIcon maps the team name to a drawable resource id, which is set as the
	    	// view's background rather than its image.
	    	img.setBackgroundResource(new IconsResolver().resolveBigIcon(
	    			ActivityStanding.team.getTeam()));
    	}
	    if (textSource.equals("history")){
	    }
    }
	
	
	
    @Override
    public void onBackPressed() {
		// Same exit sequence as the back button: finish, then the custom animation pair.
		finish();
        overridePendingTransition(R.anim.anim_common_zpravadonutra,
                                  R.anim.anim_common_zvnutradolava);
    }	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the analytics session opened in onCreate.
		tracker.stopSession();
	}
	
//// MADVERTISE OVERRIDES /////////////////////////////////////////////////////////////
	// in order to show google admob banner in case that madvertise banner did not load
	
	@Override
	public void onLoaded(boolean succeed, MadvertiseView madView) {
		// When Madvertise fails, its view goes GONE, stops receiving callbacks, and the AdMob
		// banner becomes visible.
		if(!succeed) {
			madView.setVisibility(View.GONE);
			madView.removeMadViewCallbackListener();
			adView.setVisibility(View.VISIBLE);
		}	
	}
	
	/**
	 * Errors are ignored; only onLoaded triggers the fallback.
	 */
	@Override
	public void onError(Exception exception) {
		
	}

	/**
	 * HTTP status problems are likewise ignored.
	 */
	@Override
	public void onIllegalHttpStatusCode(int statusCode, String message) {
		
	}
}
