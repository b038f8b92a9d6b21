/*
 * Shows the squad of whichever club the static index ActivityMenu.CLUB_TO_SHOW points at, reusing
 * the base screen's loading and list building. The overridden getSquadUrl and getTeamName read
 * that index each time a load runs. Picking a club in the dialog writes the index and starts a new
 * load, so the page and the row logo follow it. The header turns the share slot into the club
 * picker and shows a three-button panel.
 */
package com.beltavex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.dorroto.espanyol.R;
import com.util.CNST;

/**
 * The squad of the club picked in ActivityMenu.CLUB_TO_SHOW; the share slot is the club picker
 * and the button panel leads to that club's dashboard and fixtures.
 */
public class ActivityClubsSquad extends ActivitySquad {
	/**
	 * Panel buttons found in createHeader; they exist only on this screen, since the base
	 * createHeader just hides the panel.
	 */
	ImageButton buttonLeft;
	ImageButton buttonMiddle;
	ImageButton buttonRight;
	
	@Override
	protected String getSquadUrl(){
		// The index picks the club's path segment, so ALL_CLUBS_HREFS must run parallel to
		// ALL_CLUBS_NAMES, which the picker lists.
		return "http://es.eurosport.yahoo.com/futbol/"
				+ CNST.ALL_CLUBS_HREFS[ActivityMenu.CLUB_TO_SHOW] + "/plantilla/";
	}
	
	@Override
	protected String getTeamName(){
		return CNST.ALL_CLUBS_NAMES[ActivityMenu.CLUB_TO_SHOW];
	}
	
	@Override
	protected void createHeader(){
		// The base createHeader is not called, so the share listener is never attached here and
		// this listener is the only one on btnShar.
		btnShar.setImageResource(R.drawable.ic_menu_otherclubs);
		btnShar.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				createListOfClubsDialog();
			}
		});
		
		((RelativeLayout)findViewById(R.id.common_menu_hidepanel_layout)).setVisibility(View.VISIBLE);
		
		buttonLeft=(ImageButton)findViewById(R.id.common_menu_hidepanel_buttonleft);
		buttonLeft.setImageResource(R.drawable.ic_menu_dashboard);
		buttonLeft.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				startActivity(new Intent(ActivityClubsSquad.this,ActivityClubsDashboard.class));
			}
		});
		buttonMiddle=(ImageButton)findViewById(R.id.common_menu_hidepanel_buttonmiddle);
		buttonMiddle.setImageResource(R.drawable.ic_menu_fictures);
		buttonMiddle.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				startActivity(new Intent(ActivityClubsSquad.this,ActivityClubsFixturesTeam.class));
			}
		});
		buttonRight=(ImageButton)findViewById(R.id.common_menu_hidepanel_buttonright);
		buttonRight.setImageResource(R.drawable.ic_menu_squad);
		buttonRight.setOnClickListener(new View.OnClickListener(){
			// Squad is the current screen, so this button is shown but does nothing.
			public void onClick(View v){}
		});
	}
	
	public void createListOfClubsDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.menu_other_teams));
		// The tapped position is the index into ALL_CLUBS_NAMES and is later used for
		// ALL_CLUBS_HREFS too.
		builder.setItems(CNST.ALL_CLUBS_NAMES, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int position) {
				// Written before getResults, so the background load and the row logo both read the
				// newly picked club.
				ActivityMenu.CLUB_TO_SHOW = position;
				dialog.dismiss();
				getResults();
			}
		});
		builder.show();
	}
}
