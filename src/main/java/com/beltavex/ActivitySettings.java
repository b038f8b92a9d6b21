/*
 * Shows the preference screen from R.xml.preferences over a custom background; pressing back shows
 * a saved message, writes a fixed string to the private "myCustomSharedPrefs" store and closes the
 * screen.
 */
package com.beltavex;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.widget.Toast;

import com.dorroto.espanyol.R;

public class ActivitySettings extends PreferenceActivity {
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawableResource(R.drawable.preferences_background);
		
		addPreferencesFromResource(R.xml.preferences);
		
	}
	
	public void onBackPressed() {
		
		Toast.makeText(getBaseContext(), getResources().getString(R.string.app_msg_saved),
			Toast.LENGTH_SHORT).show();
		
		SharedPreferences customSharedPreference = getSharedPreferences("myCustomSharedPrefs", MODE_PRIVATE);
		SharedPreferences.Editor editor = customSharedPreference.edit();
		editor.putString("myCustomPref", "The preference has been clicked");
		// commit writes synchronously, so the value is stored before finish runs.
		editor.commit();
		
		finish();
		
	}
	
}
