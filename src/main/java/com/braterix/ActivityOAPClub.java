/*
 * Shows the clubs for the sport and country picked in the two earlier lists, and opens the market
 * details page of the club that is tapped. onCreate reads the static
 * ActivityOAPSport.SPORT_CHOOSEN and ActivityOAPCountry.FLAG_CHOOSEN, fills the list through
 * createList and keeps the matching link array. onItemClick then indexes that array by row
 * position, so links, icons and names must share one order. The menu button only finishes the
 * activity, which returns to the country list.
 */
package com.braterix;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.dorroto.espanyol.R;
import com.util.CNST;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * priamy export do market
 * 
 *
 */
public class ActivityOAPClub extends Activity implements AdapterView.OnItemClickListener {
	
	public ListView list;
    
	public int[] animePics;
    public int[] animeNames;
    
    public static int CLUB_CHOOSEN = 0;
    
    /**
     * Package ids appended to the market URI, chosen in onCreate; entry i belongs to list row i.
     */
    public String[] androidMarketLinks;
        
    /**
     * Map keys written by createList; from[i] is bound to the view id in to[i].
     */
    public String[] from = new String[] {
            "ID", "name"
        };
    public int[] to = new int[] {
            R.id.otherapps_grid_clubs_image,R.id.otherapps_grid_clubs_name
	};
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.otherapps_layout);
        
		this.list = (ListView) this.findViewById(R.id.otherapps_layout_list);
		
		ImageButton btnMenu = (ImageButton) this.findViewById(R.id.common_menu_menubutton);
		btnMenu.setImageResource(R.drawable.ic_menu_left);
		btnMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityOAPClub.this.finish();
			}
		});
		
		RelativeLayout hidePanel = (RelativeLayout) this.findViewById(R.id.common_menu_hidepanel_layout);
		hidePanel.setVisibility(View.GONE);
		
		/**
		 * conditions pripavit pre vsetko inak null
		 */
		if(ActivityOAPSport.SPORT_CHOOSEN == 0) {
			// FLAG_CHOOSEN is the row position tapped in ActivityOAPCountry, so 0, 1 and 2 follow
			// the order of CNST.FTBL_CNTRY_ICONS.
			if(ActivityOAPCountry.FLAG_CHOOSEN == 0) {
				createList(CNST.DE_FTBL_ICONS, CNST.DE_FTBL_NAMES);			
				androidMarketLinks = CNST.DE_FTBL_LINKS;
				
			} 
			if(ActivityOAPCountry.FLAG_CHOOSEN == 1) {
				createList(CNST.ES_FTBL_ICONS, CNST.ES_FTBL_NAMES);	
				androidMarketLinks = CNST.ES_FTBL_LINKS;
			}
			if(ActivityOAPCountry.FLAG_CHOOSEN == 2) {
				createList(CNST.IT_FTBL_ICONS, CNST.IT_FTBL_NAMES);	
				androidMarketLinks = CNST.IT_FTBL_LINKS;
			} 	
		}
				
		list.setOnItemClickListener(this); 
		
	}

	/**
	 * Builds one row map per icon and stores the drawable id as a string, which SimpleAdapter
	 * turns back into an image resource; the names array must be at least as long as the icon
	 * array.
	 */
	public void createList(int myAnimePics[], String myAnimeName[]) {
		 ArrayList<HashMap<String, String>> mapList = new ArrayList<HashMap<String, String>>();
		 
         for(int i = 0; i < myAnimePics.length; i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("ID", String.valueOf(myAnimePics[i]) );
            map.put("name", myAnimeName[i] );
            mapList.add(map);
         }
         SimpleAdapter simpleadapter = new SimpleAdapter(this, mapList, R.layout.otherapps_grid_clubs,from,to);
         this.list.setAdapter(simpleadapter);	
	}
	
	/**
	 * presmerovat na market
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(checkInternetConnection()) {
			try {
				// ActivityNotFoundException is raised when no installed app handles the market
				// scheme, and it is shown as an error toast.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+androidMarketLinks[position])));
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, this.getResources().getString(R.string.app_msg_error), Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(this, this.getResources().getString(R.string.app_msg_enableinternet), Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Reports a connection only when an active network exists and is both available and connected;
	 * with no active network it returns false.
	 */
	private boolean checkInternetConnection() {
	     ConnectivityManager conMgr = (ConnectivityManager) getSystemService (Context.CONNECTIVITY_SERVICE);
	     if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected())
	        return true;
	     else
	        return false;
	}
	
}
