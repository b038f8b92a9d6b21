/*
 * Shows a large preview of one image from a thumbnail gallery and sets the chosen full image as
 * the device wallpaper. onCreate reads the screen size into the static DH and DW fields.
 * ImageAdapter uses them to size thumbnails, and CreateWallpaper uses them to scale the wallpaper.
 * A gallery click stores the picked resource id in accImag, which the button's background task
 * later decodes. Two ad views share the ad area: the AdMob view stays hidden unless onLoaded
 * reports that the MadvertiseView failed to load.
 */
package com.beltavex;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.util.CNST;

import de.madvertise.android.sdk.MadvertiseView;

import java.io.IOException;

public class ActivityWallpaper extends Activity implements MadvertiseView.MadvertiseViewCallbackListener {
public Button                       buttonSetWallpaper;
public ImageView                    imagePreview;
public Bitmap                       bitmap; 
/**
 * Screen height in pixels, filled in onCreate and read by the preview sizing, ImageAdapter and
 * CreateWallpaper.
 */
public static int                   DH; 
public static int                   DW; 
public Gallery                      gallery;
public GoogleAnalyticsTracker       tracker;
public AdRequest                    re;    
public int     					    lastImageRef;
/**
 * Resource id of the image now previewed. It starts as p1 and changes on each gallery click, and
 * CreateWallpaper decodes whatever id it holds when the task runs.
 */
public int     					    accImag = 0;
public TextView                     textView;
public  DisplayMetrics             	displaymetrics;
public MadvertiseView 				madView ;
public AdView 						adView;
ImageButton                         btnMenu;
ImageButton                         btnRef;
ImageButton                         btnShar;

@Override
public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_layout);
        
    	MadvertiseView.setGender("M");
    	madView =  (MadvertiseView) findViewById(R.id.madView_wallpaper);
    	// Registers this activity so that onLoaded below can swap in the AdMob view when this ad
    	// does not load.
    	madView.setMadvertiseViewCallbackListener(this);
 	
		//ADMOB ADS 
        adView = (AdView) findViewById(R.id.adView_wallpaper);
 	    re = new AdRequest();
 	    re.addTestDevice(AdRequest.TEST_EMULATOR);
 	    adView.loadAd(re);
 	    // The AdMob ad is requested now but kept invisible; only onLoaded makes it visible.
 	    adView.setVisibility(View.INVISIBLE);
 	    // Sends analytics events labelled AS when an ad arrives and AC when it is opened, under
 	    // the Wallpaper screen; the listener reads tracker when a callback fires, not when it is
 	    // registered.
 	    adView.setAdListener(new AdListener(){
		@Override
		public void onReceiveAd(Ad arg0) { tracker.trackEvent(getResources().getString(R.string.appname),"AS", "Wallpaper", 0);}
		@Override public void onPresentScreen(Ad arg0) { tracker.trackEvent(getResources().getString(R.string.appname),"AC", "Wallpaper", 1); }
		@Override public void onLeaveApplication(Ad arg0) {}
		@Override public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {}				
		@Override public void onDismissScreen(Ad arg0) {}});
 	
     // Analytics 
        tracker = GoogleAnalyticsTracker.getInstance();
        // The session is keyed by a string resource and is closed in onDestroy.
        tracker.startNewSession(getResources().getString(R.string.app_analytics_key), this);
        tracker.dispatch();
        
    //Obtenim el tamany de la pantalla	
        displaymetrics = new DisplayMetrics();
 		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
 		// DH and DW set the preview size, the thumbnail size and the wallpaper scale.
 		DH = displaymetrics.heightPixels;
 		DW = displaymetrics.widthPixels;
        
    //ocultem el panell
    	RelativeLayout rlaout = (RelativeLayout)findViewById(R.id.common_menu_hidepanel_layout);
    	rlaout.setVisibility(View.GONE);   
        
   // Disposem els elements comuns al layout de dalt (el menu)
        btnMenu = (ImageButton) findViewById(R.id.common_menu_menubutton);
        btnRef = (ImageButton) findViewById(R.id.common_menu_refreshbutton);
        btnShar = (ImageButton) findViewById(R.id.common_menu_refreshbutton);
        // Opens ActivityMenu with a custom enter and exit animation pair.
        btnMenu.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {ActivityWallpaper.this.startActivity(new Intent(ActivityWallpaper.this, ActivityMenu.class));	overridePendingTransition(R.anim.anim_menu_zhoradole, R.anim.anim_menu_zocentradole);} });
        
        buttonSetWallpaper = (Button) findViewById(R.id.common_menu_wallpaper_button);
        buttonSetWallpaper.setVisibility(View.VISIBLE);
        
        imagePreview = (ImageView) findViewById(R.id.wallpaper_image_preview);
        imagePreview.setImageResource(R.drawable.p1);
        
        textView = (TextView) findViewById(R.id.common_menu_wallpaper_textview);
        textView.setVisibility(View.VISIBLE);
        // The counter reads index/total and starts at 1 because the preview starts on p1.
        textView.setText("1/"+String.valueOf(CNST.IMAGESFULL.length));
        
 		gallery = (Gallery) findViewById(R.id.wallpaper_gall);
 		gallery.setAdapter(new ImageAdapter(this));
 		
 		imagePreview.getLayoutParams().width = DW;
 		// The preview spans the full width and about half the height; integer division truncates
 		// first, so heights of 1280 and 1283 both give (320)*2 = 640.
 		imagePreview.getLayoutParams().height = (DH/4)*2;
 		accImag = R.drawable.p1;
 		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
 			public void onItemClick(AdapterView parent, View v, int position, long id) {
 				imagePreview = null;
 				imagePreview = (ImageView) findViewById(R.id.wallpaper_image_preview);
 				// The gallery count comes from IMAGESTHUMBS, so IMAGESFULL needs at least that
 				// many entries in the same order, or a tap can index past its end.
 				accImag = CNST.IMAGESFULL[position];
 				BitmapFactory.Options options = new BitmapFactory.Options();
 				// A sample size of 2 decodes half the width and half the height, so a 960x800
 				// image previews at 480x400; the wallpaper task decodes the image at full size.
 				options.inSampleSize = 2;
 				imagePreview.setImageBitmap(BitmapFactory.decodeResource(getResources(), accImag, options));
 				// Gallery positions are zero-based, so the displayed index adds one.
 				textView.setText(String.valueOf(position+1)+"/"+String.valueOf(CNST.IMAGESFULL.length));
 				System.gc();
 			}
 		});
 		
 		//##################### *********** ListenerBotoWallpapper ******
 		 buttonSetWallpaper.setOnClickListener(new View.OnClickListener() {
             public void onClick(View view) {
           	  // A new task is built on every click because an AsyncTask instance can only be
           	  // executed once.
           	  new CreateWallpaper().execute();
             }
         });
        
      }
 //##################### *********** ONBACKPRESSED ******************************************  VUELVE A LA MENU *
   	    @Override
   	    public void onBackPressed() {
        	// Back starts ActivityMenu instead of the default finish of this activity.
        	Intent intent = new Intent(ActivityWallpaper.this, ActivityMenu.class);
        	startActivity(intent);
        }
//##################### *********** ONDESTORY ******************************************
        protected void onDestroy() {
        	super.onDestroy();
            tracker.stopSession();  
		}
//######################## EXECUTAMOS LA CARGA DE LA IMAGEN ENTERA *******************************************
	    class CreateWallpaper extends AsyncTask<String, String, String> {
	    	ProgressBar progresBar;
	    	@Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	            // The bar stays visible until onPostExecute hides it.
	            progresBar = (ProgressBar)findViewById(R.id.marker_progress);
	            progresBar.setVisibility(View.VISIBLE);
	        }
	    	@Override
	        protected String doInBackground(String... aurl) {
	            Bitmap bitmapOrg = BitmapFactory.decodeResource(getResources(), accImag);
	            int width = bitmapOrg.getWidth();
	            int height = bitmapOrg.getHeight();
	            // The target is twice the screen width by exactly the screen height. For example,
	            // a 480x800 screen and a 1024x768 image give scales of 960/1024 = 0.9375 and
	            // 800/768 ≈ 1.042.
	            float scaleWidth = ((float) DW*2) / width;
	            float scaleHeight = ((float) DH) / height;
	            Matrix matrix = new Matrix();
	            matrix.postScale(scaleWidth, scaleHeight);
	            // Builds a scaled copy through the matrix, with filtering turned on to smooth the
	            // result.
	            Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, width, height, matrix, true);
	            WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
	            try {
					myWallpaperManager.setBitmap(resizedBitmap);
				} catch (IOException e) {
					e.printStackTrace();
					// This message is handed to onPostExecute, which shows it as the toast text.
					return getResources().getString(R.string.app_msg_error);
				}
	            return null;
	        }
	    	
	      @Override
	       protected void onPostExecute(String error) {
	    	  progresBar.setVisibility(View.INVISIBLE);
	    	  // Runs on the UI thread after doInBackground returns; error is null when setBitmap
	    	  // succeeded.
	    	  Toast.makeText(getApplicationContext(), error != null ? error : getResources().getString(R.string.app_msg_success), Toast.LENGTH_SHORT).show();
	        }
	   }
		    
  //Adapter class for the Gallery view
	  public class ImageAdapter extends BaseAdapter {
	  
	   /**
	    * Each getView call creates a fresh ImageView; convertView is not reused.
	    */
	   public ImageAdapter(Context c) { mContext = c; }
	   public int getCount() { return CNST.IMAGESTHUMBS.length; }
	   /**
	    * Both the item and its id are simply the position.
	    */
	   public Object getItem(int position) { return position; }
	   public long getItemId(int position) { return position; }
	   public View getView(int position, View convertView, ViewGroup parent) { ImageView imageView = new ImageView(mContext);
	   imageView.setImageResource(CNST.IMAGESTHUMBS[position]);
	   // Thumbnails are a quarter of the screen width wide, with height width/1.2; on a
	   // 480-pixel-wide screen that is 120x100.
	   imageView.setLayoutParams(new Gallery.LayoutParams(DW/4, (int) ((DW/4)/1.2)));
	   imageView.setScaleType(ImageView.ScaleType.FIT_XY);
	   imageView.setBackgroundResource(mGalleryItemBackground);
	  
	   return imageView; }
	 
	   private Context mContext;
	   int mGalleryItemBackground;
	  }

  @Override
  public void onError(Exception arg0) {
           
  }

  @Override
  public void onIllegalHttpStatusCode(int arg0, String arg1) {
           
  }

  @Override
  public void onLoaded(boolean isAdLoaded, MadvertiseView madview) {

          // When the Madvertise ad fails, it is removed from the layout, this activity stops
          // listening to it, and the hidden AdMob view is revealed in its place.
          if(!isAdLoaded){

                  madview.setVisibility(View.GONE);

                  madview.removeMadViewCallbackListener();
  
                  adView.setVisibility(View.VISIBLE);

          }
  }
}
