/*
 * Second step of the chooser: lists country flags for the chosen sport and, on a tap, stores the
 * row position in the static FLAG_CHOOSEN and opens ActivityOAPClub, which reads that field in its
 * own onCreate. The list is filled only when ActivityOAPSport.SPORT_CHOOSEN is 0; otherwise it
 * gets no adapter. The menu button finishes the activity.
 */
package com.braterix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.dorroto.espanyol.R;
import com.util.CNST;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityOAPCountry extends Activity implements AdapterView.OnItemClickListener {
	
	public ListView list;
    
	public int[] animePics;
    public int[] animeNames;
    
    /**
     * Position of the last tapped flag row, 0 until a tap; it reaches ActivityOAPClub through the
     * class, not through the intent.
     */
    public static int FLAG_CHOOSEN = 0;
    
    public String[] from = new String[] {
            "ID", "name"
        };
    public int[] to = new int[] {
            R.id.otherapps_grid_flags_image,R.id.otherapps_grid_flags_name
	};
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.otherapps_layout);
        
		this.list = (ListView) this.findViewById(R.id.otherapps_layout_list);
		
		RelativeLayout hidePanel = (RelativeLayout) this.findViewById(R.id.common_menu_hidepanel_layout);
		hidePanel.setVisibility(View.GONE);
		
		ImageButton btnMenu = (ImageButton) this.findViewById(R.id.common_menu_menubutton);		
		btnMenu.setImageResource(R.drawable.ic_menu_left);
		btnMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityOAPCountry.this.finish();
			}
		});
		
		if(ActivityOAPSport.SPORT_CHOOSEN == 0) {
			createList(CNST.FTBL_CNTRY_ICONS, CNST.FTBL_CNTRY_NAMES);			
		} 
				
		list.setOnItemClickListener(this); 
		
	}

	/**
	 * Builds the row maps the same way as the club list but binds them to the flag row layout; the
	 * names array must be at least as long as the icon array.
	 */
	public void createList(int myAnimePics[], String myAnimeName[]) {
		 ArrayList<HashMap<String, String>> mapList = new ArrayList<HashMap<String, String>>();
		 
         for(int i = 0; i < myAnimePics.length; i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("ID", String.valueOf(myAnimePics[i]) );
            map.put("name", myAnimeName[i] );
            mapList.add(map);
         }
         SimpleAdapter simpleadapter = new SimpleAdapter(this, mapList, R.layout.otherapps_grid_flags,from,to);
         this.list.setAdapter(simpleadapter);	
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Set before startActivity because ActivityOAPClub reads it once in onCreate to choose its
		// club list.
		FLAG_CHOOSEN = position;
		Intent intent = new Intent(this, ActivityOAPClub.class);
		startActivity(intent);
	}
	
}
