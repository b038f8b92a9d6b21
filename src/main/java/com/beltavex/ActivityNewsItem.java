/*
 * Shows one article at a time from a list handed over in the intent, and lets the user step
 * through it, open the article's link in a web view, share its title and link, or close the
 * screen. onCreate reads the parcelled list and starting index, sets up two ad views and an
 * analytics session, fills the title, date and description fields and a counter, then installs
 * click listeners. Every handler reads the shared ACTUAL_ITEM index, and only the next and back
 * handlers change it, each moving it just while it stays inside the list. Of the two ad views, the
 * AdMob one starts hidden and is revealed only when the Madvertise view reports that no new
 * creative loaded.
 */
package com.beltavex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.dorroto.espanyol.R;
import com.galrelio.rss.RSSItem;
import com.galrelio.rss.RSSItemList;

import de.madvertise.android.sdk.MadvertiseView;

public class ActivityNewsItem extends Activity implements MadvertiseView.MadvertiseViewCallbackListener {

	/**
	 * Zero-based index into rssItemList of the item on screen; the share and read-full handlers
	 * use it at tap time, so they act on whatever item is currently shown.
	 */
	public int ACTUAL_ITEM=0;
	
	public GoogleAnalyticsTracker tracker;

	public Button btnPuzzle;
	public Button btnNews;
	public Button btnWallpaper;
	public Button btnOtherapps;
	public Button btnTwitter;
	
	public RSSItemList rssItemList;
	
	public TextView title;
	public TextView date;
	public TextView message;
	public TextView source;
	
	public AdView adView;
	public AdRequest re;
	
	public MadvertiseView madView;
	
	public TextView actualItemNumber;
	
	public ImageButton btnBack;
	public ImageButton btnNext;
	
	public ImageButton btnReadFullArticle;
	public ImageButton btnShareArticle;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.news_item_layout);	
		
         //get data passed from ActivityNewsAll
         Bundle b=getIntent().getExtras();
         // The keys must match those put by ActivityNewsAll: "rssItemList" holds the parcelled
         // items and "position" the index of the tapped row.
         rssItemList=b.getParcelable("rssItemList");
         ACTUAL_ITEM=b.getInt("position");
		
		//////////////////////////////////// ADS /////////////////////////
		//part of madvertise code
		MadvertiseView.setGender("M");
			//search for MadvertiseView
        madView = (MadvertiseView) findViewById(R.id.madView_news_item);
        //set callback listener
        madView.setMadvertiseViewCallbackListener(this);
			
		adView = (AdView)findViewById(R.id.adView_news_item);
		re = new AdRequest();
		re.addTestDevice(AdRequest.TEST_EMULATOR);
		adView.loadAd(re);
		// Kept invisible while loading; onLoaded makes it visible only if the Madvertise view has
		// no new creative to show.
		adView.setVisibility(View.INVISIBLE);   
		adView.setAdListener(new AdListener() {	
				
			@Override
			public void onReceiveAd(Ad arg0) {				
			    // The tracker field is read when this callback runs, not when the listener is
			    // created, so it sees the assignment made further down in onCreate.
			    tracker.trackEvent(
			    getResources().getString(R.string.appname), 
			     "AS",  // Category
			     "NewsItem",  // Action
			       0); // Value	
			}
				
			@Override
			public void onPresentScreen(Ad arg0) {				
			    tracker.trackEvent(
			    getResources().getString(R.string.appname), 
			     "AC",  // Category
			     "NewsItem",  // Action
			    	1); // Value	
			}
				
			@Override
			public void onLeaveApplication(Ad arg0) {
			
			}
				
			@Override
			public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
			
			}
				
			@Override
			public void onDismissScreen(Ad arg0) {
			
			}
		});			
      
  	
        //////////////////////////////         ANALYTICS        ///////////////////////////////		
        tracker = GoogleAnalyticsTracker.getInstance();
        // The session is stopped again in onDestroy.
        tracker.startNewSession(getResources().getString(R.string.app_analytics_key), this);
        tracker.dispatch();
        //////////////////////////////   ANALYTICS        ///////////////////////////////         
      		
	
		
				
				
		btnBack=(ImageButton) findViewById(R.id.common_menu_hidepanel_buttonleft);
		btnNext=(ImageButton) findViewById(R.id.common_menu_hidepanel_buttonright);
		btnReadFullArticle=(ImageButton) findViewById(R.id.common_menu_hidepanel_buttonmiddle);
		btnShareArticle=(ImageButton) findViewById(R.id.common_menu_sharebutton);
				
		title=(TextView)findViewById(R.id.feeditem_title);
		date=(TextView)findViewById(R.id.feeditem_date);
		message=(TextView)findViewById(R.id.feeditem_desc);
		
		actualItemNumber=(TextView)findViewById(R.id.common_menu_news_textview);
		actualItemNumber.setVisibility(View.VISIBLE);
		
		title.setText(rssItemList.get(ACTUAL_ITEM).title);
		date.setText(rssItemList.get(ACTUAL_ITEM).date);
		// As in the next and back handlers, a null description shows an empty field.
		String description=rssItemList.get(ACTUAL_ITEM).description;
		message.setText(description!=null ? Html.fromHtml(description).toString() : description);
		
		// The counter is one-based: index 4 in a list of 10 items reads "5 / 10".
		actualItemNumber.setText( String.valueOf(ACTUAL_ITEM+1)+ " / " + String.valueOf(rssItemList.size()));
		
		
		
		btnReadFullArticle.setOnClickListener(new View.OnClickListener() 
		{ //------------------------------------------------------------------------------
			 
			@Override
			public void onClick(View v) 
			{
				Intent i=new Intent(ActivityNewsItem.this, ActivityWebView.class);
				// Passes the shown item's link under the key "link" to the web view activity.
				i.putExtra("link", rssItemList.get(ACTUAL_ITEM).link );
				startActivity(i);
				overridePendingTransition(R.anim.anim_common_zlavadonutra, R.anim.anim_common_zvnutradoprava);
			}
			   
		});
		
		btnNext.setImageResource( R.drawable.ic_menu_down);
        btnNext.setOnClickListener(new View.OnClickListener() 
        {
 
        	@Override
            public void onClick(View v) 
            {	    
        		
        		// With 10 items the last index is 9; at 9 the test 9 < 9 fails, so a tap on the
        		// last item leaves the screen unchanged.
        		if(ACTUAL_ITEM<(rssItemList.size()-1) )//-1 (size is one more than the last index - started by 0)
        		{
	        		ACTUAL_ITEM=ACTUAL_ITEM+1;
	        	
	        		title.setText(rssItemList.get(ACTUAL_ITEM).title);
	        		date.setText(rssItemList.get(ACTUAL_ITEM).date);
	        		String description=rssItemList.get(ACTUAL_ITEM).description;
	        		message.setText(description!=null ? Html.fromHtml(description).toString() : description);
	        	
	        		actualItemNumber.setText( String.valueOf(ACTUAL_ITEM+1)+ " / " + String.valueOf(rssItemList.size()));
        		}

            }
   
        });
        
        
        btnBack.setImageResource( R.drawable.ic_menu_up);
        btnBack.setOnClickListener(new View.OnClickListener() 
        {
 
        	@Override
            public void onClick(View v) 
            {
        		
        		// At the first item a tap does nothing, so the index never drops below zero.
        		if(ACTUAL_ITEM!=0)
        		{
	        		ACTUAL_ITEM=ACTUAL_ITEM-1;
	        	
	        		title.setText(rssItemList.get(ACTUAL_ITEM).title);
	        		date.setText(rssItemList.get(ACTUAL_ITEM).date);
	        		String description=rssItemList.get(ACTUAL_ITEM).description;
	        		message.setText(description!=null ? Html.fromHtml(description).toString() : description);
	        	
	        		actualItemNumber.setText( String.valueOf(ACTUAL_ITEM+1)+ " / " + String.valueOf(rssItemList.size()));
        		}

            }
   
        });
		
		 
		btnShareArticle.setOnClickListener(new View.OnClickListener() 
        { //------------------------------------------------------------------------------
 
            @Override
            public void onClick(View v) 
            {
            	
            	Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                
                //set layout type for sharing
                sharingIntent.setType("text/plain");  
                
                //get data to share
                String shareBody = getResources().getString(R.string.appname)+"\n--------------\n"+rssItemList.get(ACTUAL_ITEM).title+"\n--------------\n"+rssItemList.get(ACTUAL_ITEM).link;
                
                
                // The text is app name, separator, title, separator, link, all taken from the item
                // shown at the moment of the tap.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                
                //start sharing picker
                startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.app_sharewith)));
                
    
            }
   
        });
        
       
         //close this activity
         //listener on button
        ImageButton buttonMenu = (ImageButton) findViewById(R.id.common_menu_menubutton);
        // The shared menu button is reused here as a close button, with the same exit animation as
        // the back key.
        buttonMenu.setImageResource( R.drawable.ic_menu_left);
        buttonMenu.setOnClickListener(new View.OnClickListener() 
        {
 
            @Override
            public void onClick(View v) 
            {
                finish();
                overridePendingTransition(R.anim.anim_common_zpravadonutra,R.anim.anim_common_zvnutradolava);
            }
   
        });
        
        

	}
	
    @Override
	public void onBackPressed(){      	
    	
		//close this activity
    	finish();
		// Called right after finish so the reverse slide applies to this screen's exit.
		overridePendingTransition(R.anim.anim_common_zpravadonutra,R.anim.anim_common_zvnutradolava);
	}
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////   ADS   //////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Stop the tracker when it is no longer needed. 
		tracker.stopSession();
    }
    
	////////////////////////////////////
	/////////// Madvertise Callback
	////////////////////////////////////
	@Override
	public void onLoaded(boolean newCreativeLoaded, MadvertiseView view) {
		//only if no new creative is loaded
		if (!newCreativeLoaded) {
			// Swapping ad networks: the Madvertise view is removed from the layout and stops
			// reporting, and the AdMob view requested in onCreate becomes visible. When a new
			// creative did load, AdMob stays hidden.
			view.setVisibility(View.GONE);
			view.removeMadViewCallbackListener();
			adView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Errors from the Madvertise view are ignored here, so they do not reveal the AdMob view; only
	 * onLoaded with no new creative does that.
	 */
	@Override
	public void onError(Exception e) {
		
	}
	
	/**
	 * Unexpected HTTP status codes from the Madvertise view are ignored in the same way and leave
	 * both ad views as they are.
	 */
	@Override
	public void onIllegalHttpStatusCode(int statusCode, String description) {
		
	}
}
