/*
 * Shows a grid of puzzle images with one cell per entry of CNST.IMAGESFULL. Cells up to
 * ActivityPuzzle.MAX_LEVEL show a thumbnail and open that puzzle when tapped; later cells show a
 * lock image and ignore taps. onCreate stores the screen size in the static DW/DH, which
 * ImageAdapter reads to size each cell. A Madvertise banner is tried first, and if it fails, the
 * AdMob view that was loaded hidden is shown instead. An analytics session runs from onCreate
 * until onDestroy.
 */
package com.beltavex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.dorroto.espanyol.R;
import com.util.CNST;

import de.madvertise.android.sdk.MadvertiseView;

public class ActivityPuzzleLevels extends Activity implements MadvertiseView.MadvertiseViewCallbackListener {
	
	public static int			SELECTED_LEVEL		= 0;	// sparsam mit statics umgehen
	
	public GoogleAnalyticsTracker	tracker;
	
	public DisplayMetrics	displaymetrics;
	/**
	 * Set in onCreate and read by ImageAdapter.getView for cell sizes, so it must hold the real
	 * width before the grid lays out its first cell.
	 */
	public static int			DW;									// Display width
	public static int			DH;									// Display heigth
	public int							counter				= 0;
	public int							actualLevel			= 6;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Layout laden und Fullscreen ausführen
		setContentView(R.layout.puzzle_levels_layout);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// GridView Works!!
		GridView gridview = (GridView) findViewById(R.id.puzzle_levelactivity_gridview);
		gridview.setAdapter(new ImageAdapter(this));
		
		// get Display Width and hight
		displaymetrics = new DisplayMetrics();
		// getMetrics fills displaymetrics in place; heightPixels and widthPixels are copied out
		// right after.
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		DH = displaymetrics.heightPixels;
		DW = displaymetrics.widthPixels;
		
		// MadView Werbung ini
		MadvertiseView.setGender("M");
		madView = (MadvertiseView) findViewById(R.id.madView_puzzle_levels);
		madView.setMadvertiseViewCallbackListener(this);
		
		// Admod Werbung ini
		adView = (AdView) findViewById(R.id.adView_puzzle_levels);
		re = new AdRequest();
		re.addTestDevice(AdRequest.TEST_EMULATOR);
		adView.loadAd(re);
		// The AdMob ad loads but stays invisible; onLoaded makes it visible only when the
		// Madvertise banner reports a failed load.
		adView.setVisibility(View.INVISIBLE);
		adView.setAdListener(new AdListener() {
			public void onReceiveAd(Ad ad) {
				tracker.trackEvent(getResources().getString(R.string.appname), "AS", "PuzzleLevels", 0);
			}
			
			public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
			}
			
			public void onPresentScreen(Ad ad) {
				tracker.trackEvent(getResources().getString(R.string.appname), "AC", "PuzzleLevels", 1);
			}
			
			public void onDismissScreen(Ad ad) {
			}
			
			public void onLeaveApplication(Ad ad) {
			}
		});
		
		// Iniziate analytics tracker
		tracker = GoogleAnalyticsTracker.getInstance();
		// The session started here is closed in onDestroy, so the two calls pair up over the
		// activity's life.
		tracker.startNewSession(getResources().getString(R.string.app_analytics_key), this);
		tracker.dispatch();
		
		// OnCklick Listener Ingeniator
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				
				// Only unlocked positions (0 through MAX_LEVEL inclusive) start a puzzle; taps on
				// locked cells do nothing, which matches the lock image getView shows for them.
				if (position <= ActivityPuzzle.MAX_LEVEL) {
					
					Bundle b = new Bundle();
					// The puzzle screen gets the full-size image resource id under "image" and the
					// grid position under "pos"; both come from the same index.
					b.putInt("image", CNST.IMAGESFULL[position]);
					b.putInt("pos", position);
					
					Intent intent = new Intent(ActivityPuzzleLevels.this, ActivityPuzzle.class);
					intent.putExtras(b);
					startActivity(intent);
					// The level grid is closed once the puzzle starts.
					finish();
				}
			}
		});
		
	}
	
	// Zurück-Button: zurück zum Puzzle
	@Override
	public void onBackPressed() {
		
		// The back button opens ActivityPuzzle without any extras and closes this grid, rather
		// than using the default back behaviour.
		Intent intent = new Intent(ActivityPuzzleLevels.this, ActivityPuzzle.class);
		startActivity(intent);
		finish();
		
	}
	
	// Analytics-Session beenden
	@Override
	protected void onDestroy() {
		super.onDestroy();
		tracker.stopSession();
	}
	
	// wird vom Adapter benutzt...
	public class ImageAdapter extends BaseAdapter {
		private Context	mContext;
		
		public ImageAdapter(Context c) {
			mContext = c;
		}
		
		public int getCount() {
			// The grid has as many cells as IMAGESFULL has entries, and getView indexes
			// IMAGESTHUMBS with the same position, so IMAGESTHUMBS needs an entry for every
			// unlocked position.
			return CNST.IMAGESFULL.length;
		}
		
		public Object getItem(int position) {
			return null;
		}
		
		public long getItemId(int position) {
			return 0;
		}
		
		// create a new ImageView for each item referenced by the Adapter
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView;
			if (convertView == null) {
				// if it's not recycled, initialize some attributes
				imageView = new ImageView(mContext);
				// DW / 2 is integer division. For example, with DW = 480 the cell is 480/2-10 =
				// 230 pixels wide and (int)(240/1.2) = 200 pixels high.
				imageView.setLayoutParams(new GridView.LayoutParams(DW / 2 - 10, (int) ((DW / 2) / 1.2)));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setPadding(8, 8, 8, 8);
			} else {
				// A recycled view keeps its old picture, so the image is set again below on every
				// call; the two position checks together cover every position.
				imageView = (ImageView) convertView;
			}
			
			if (position <= ActivityPuzzle.MAX_LEVEL) {
				imageView.setImageResource(CNST.IMAGESTHUMBS[position]);
			}
			if (position > ActivityPuzzle.MAX_LEVEL) {
				imageView.setImageResource(R.drawable.puzzle_lock);
			}
			return imageView;
		}
	}
	
	// Admod variables
	public AdView			adView;
	public AdRequest	re;
	
	// Ads
	public MadvertiseView	madView;
	
	public void onLoaded(boolean succeed, MadvertiseView madView) {
		
		// Fallback on failure: the Madvertise view is hidden, stops getting callbacks, and the
		// preloaded AdMob view takes its place.
		if (succeed == false) {
			
			madView.setVisibility(View.GONE);
			madView.removeMadViewCallbackListener();
			adView.setVisibility(View.VISIBLE);
		}
		
	}
	
	@Override
	public void onError(Exception e) {
		
	}
	
	public void onIllegalHttpStatusCode(int statusCode, String errorMsg) {
		
	}
	
	
	
	// anderer Adapter, aber mit Namen wobei...
	public class ImageAdapter2 extends BaseAdapter {
		public static final int	ACTIVITY_CREATE	= 10;
		
		Context										mContext;
		
		public ImageAdapter2(Context c) {
			mContext = c;
		}
		
		public int getCount() {
			return CNST.IMAGESFULL.length;
		}
		
		public Object getItem(int position) {
			return null;
		}
		
		public long getItemId(int position) {
			return 0;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {
			View grid;
			if (convertView == null) {
				grid = getLayoutInflater().inflate(R.layout.puzzle_levels_grid_item, null);
				TextView textView = (TextView) grid.findViewById(R.id.icon_text);
				textView.setText("Level" + counter);
				ImageView imageView = (ImageView) grid.findViewById(R.id.puzzle_levelactivity_grid_image);
				imageView.setImageResource(CNST.IMAGESTHUMBS[counter]);
				
				Log.e("MPE", String.valueOf(counter));
				
				counter++;
			} else {
				grid = convertView;
			}
			return grid;
		}
		
	}
	
}
