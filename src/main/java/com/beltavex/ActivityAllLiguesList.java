/*
 * Lists the leagues and opens the standings of the one tapped. The rows are built once in onCreate
 * from the parallel arrays CNST.ALL_LIGUES_ICONS and CNST.ALL_LIGUES_NAMES. A tap stores the row
 * position in the static LEAGUE_CHOOSEN, and ActivityAllLiguesStanding uses that position to pick
 * a link from CNST.ALL_LIGUES_LINKS, so all three arrays must keep one order. The banners work as
 * on the other league screens: Madvertise first, then AdMob only after a failed Madvertise load.
 */
package com.beltavex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.dorroto.espanyol.R;
import com.util.CNST;

import de.madvertise.android.sdk.MadvertiseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityAllLiguesList extends Activity implements AdapterView.OnItemClickListener,MadvertiseView.MadvertiseViewCallbackListener {

	/******* Google Analytics *********/
	public	GoogleAnalyticsTracker tracker;
	/**********************************/

	/******* List ********/
	public ListView 				list;
	
	/**
	 * The ID key carries an icon resource id as text; SimpleAdapter turns a numeric string bound
	 * to an ImageView into that drawable resource.
	 */
	public String[] from	=	{"ID","name"};
	
	public int[]    to		= 	{R.id.allligues_grid_image,
								R.id.allligues_grid_name	};
	
	/**
	 * Static so that the standings screen can read it with no Intent extra. It stays 0 until a row
	 * is tapped and keeps its last value while the process lives.
	 */
	public static int				LEAGUE_CHOOSEN;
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
		
		setContentView(R.layout.allligues_layout);
		
		/***** Ads ************/
		MadvertiseView.setGender("M");
		madView = (MadvertiseView) findViewById(R.id.madView_allligues_list);
		madView.setMadvertiseViewCallbackListener(this);	

		// The AdMob banner loads hidden; onLoaded reveals it only if the Madvertise banner fails.
		adView = (AdView)findViewById(R.id.adView_allligues_list);

        re = new AdRequest();
        re.addTestDevice(AdRequest.TEST_EMULATOR);

        adView.loadAd(re);
        adView.setVisibility(View.INVISIBLE);
        // The callbacks use tracker when they fire; tracker is assigned further down in this
        // onCreate.
        adView.setAdListener(new AdListener() {

            @Override
            public void onReceiveAd(Ad arg0) {
                tracker.trackEvent( ActivityAllLiguesList.this.getResources().getString(R.string.appname), 
                                    "AS", 
                                    "AllLiguesList",
                                    0);
            }
                @Override
                public void onPresentScreen(Ad arg0) {
                    tracker.trackEvent( ActivityAllLiguesList.this.getResources().getString(R.string.appname), 
                                        "AC", 
                                        "AllLiguesList",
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
        tracker.startNewSession(getResources().getString(R.string.app_analytics_key), ActivityAllLiguesList.this);        
        tracker.dispatch();
        /******************/
		
			
		list	=  (ListView) findViewById(R.id.allligues_ListView);

		RelativeLayout	hl	=	(RelativeLayout) findViewById(R.id.common_menu_hidepanel_layout);
		hl.setVisibility(View.GONE);
		/******* Menu menu button **********/
		   		
		// Here the button opens the main menu, not a back action.
		ImageButton btnMenu	= (ImageButton) findViewById(R.id.common_menu_menubutton);
		// This screen is not finished here, so leaving the menu returns to the league list.
		btnMenu.setOnClickListener(new View.OnClickListener() {				
			public void onClick(View v) 
			{	
				Intent intent =  new Intent(ActivityAllLiguesList.this,ActivityMenu.class);
				startActivity(intent);
				overridePendingTransition(	R.anim.anim_menu_zhoradole, 
												R.anim.anim_menu_zocentradole);
			}
		});	
		/************************************/
		
		createList(CNST.ALL_LIGUES_ICONS, CNST.ALL_LIGUES_NAMES);
		
		list.setOnItemClickListener(ActivityAllLiguesList.this);
		
		/******* Animation **********/
		LayoutAnimationController lac = AnimationUtils.loadLayoutAnimation(this, R.anim.list_layout_controller);
		list.setLayoutAnimation(lac);
		/****************************/
	}
	
	/**
	 * The length of ids sets the row count, so name must be at least as long: with three icons and
	 * two names the third row throws ArrayIndexOutOfBoundsException. Row i always pairs ids[i]
	 * with name[i].
	 */
	public void createList(int ids[],String name[]) {
    	    
        List<HashMap<String, String>> fillMaps = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < ids.length; ++i)
        {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("ID",String.valueOf(ids[i]));
            map.put("name", name[i]);
            fillMaps.add(map);
        }
        SimpleAdapter adapter	=	new SimpleAdapter(this, 
        										  fillMaps, 
        										  R.layout.allligues_list_listitem, 
        										  from, 
        										  to);
        list.setAdapter(adapter);
	}

	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) 
	{	
		// The position is stored before the standings screen starts, because its GetStanding task
		// reads it as an index into CNST.ALL_LIGUES_LINKS.
		LEAGUE_CHOOSEN	=	pos;
		Intent intent =  new Intent(this,ActivityAllLiguesStanding.class);
		
		startActivity(intent);
		overridePendingTransition(R.anim.anim_common_zlavadonutra, R.anim.anim_common_zvnutradoprava);
	}

    /**
     * A failed Madvertise load hides that banner, detaches this listener and reveals the AdMob
     * banner.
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
     * Ignored; only onLoaded switches banners.
     */
    @Override
    public void onError(Exception arg0) {
    	
    }
    
    @Override
    public void onIllegalHttpStatusCode(int arg0, String arg1) {
    	
    }
}
