/*
 * First step of the chooser: lists the sports from CNST.SPORT_ICONS and CNST.SPORT_NAMES, stores
 * the tapped row in the static SPORT_CHOOSEN and opens ActivityOAPCountry. ActivityOAPCountry and
 * ActivityOAPClub both read SPORT_CHOOSEN, so its value decides which later lists get filled. The
 * menu button opens ActivityMenu with a custom animation instead of finishing.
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

import com.beltavex.ActivityMenu;
import com.dorroto.espanyol.R;
import com.util.CNST;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityOAPSport extends Activity implements AdapterView.OnItemClickListener {
	
	public ListView list;
    
    public int[] animePics;
    public int[] animeNames;
    
    /**
     * Row position of the last tapped sport, 0 until a tap.
     */
    public static int SPORT_CHOOSEN = 0;
    
    public String[] from = new String[] {
            "ID", "name"
        };
    /**
     * Reuses the club row ids because createList inflates the otherapps_grid_clubs layout.
     */
    public int[] to = new int[] {
            R.id.otherapps_grid_clubs_image,R.id.otherapps_grid_clubs_name
	};
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.otherapps_layout);
        
		this.list = (ListView) this.findViewById(R.id.otherapps_layout_list);
		
        createList();
        list.setOnItemClickListener(this); 

        RelativeLayout hidePanel = (RelativeLayout) this.findViewById(R.id.common_menu_hidepanel_layout);
        hidePanel.setVisibility(View.GONE);
        
        ImageButton btnMenu = (ImageButton) this.findViewById(R.id.common_menu_menubutton);        
        btnMenu.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ActivityOAPSport.this.startActivity(new Intent(
								ActivityOAPSport.this,
								ActivityMenu.class));
						// Called right after startActivity so the two animations apply to that
						// transition.
						ActivityOAPSport.this.overridePendingTransition(
								R.anim.anim_menu_zhoradole,
								R.anim.anim_menu_zocentradole);
					}
        });
	}

	public void createList() {
		 ArrayList<HashMap<String, String>> mapList = new ArrayList<HashMap<String, String>>();
		 
         // The row count follows the icon array, so CNST.SPORT_NAMES must have at least as many
         // entries.
         for(int i = 0; i < CNST.SPORT_ICONS.length; i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("ID", String.valueOf(CNST.SPORT_ICONS[i]) );
            map.put("name", CNST.SPORT_NAMES[i] );
            mapList.add(map);
         }
         SimpleAdapter simpleadapter = new SimpleAdapter(this, mapList, R.layout.otherapps_grid_clubs,from,to);
         this.list.setAdapter(simpleadapter);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Written before ActivityOAPCountry starts, since its onCreate reads the value.
		SPORT_CHOOSEN = position;
		Intent intent = new Intent(this, ActivityOAPCountry.class);
		startActivity(intent);
	}
	
}
