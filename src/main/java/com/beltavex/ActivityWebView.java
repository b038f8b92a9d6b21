/*
 * Shows the web page whose address arrives in the launching intent's "link" extra. Load progress
 * appears in both the window title bar and an in-layout progress bar. JavaScript is on only when
 * the "web_perf_js" preference is true. Links load inside the same WebView, and the back key walks
 * the page history before leaving the activity. The share button sends the app name and the link
 * as plain text. The ad area uses the same setup as the wallpaper screen: an AdMob view stays
 * hidden until onLoaded reports that the MadvertiseView failed.
 */
package com.beltavex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.dorroto.espanyol.R;

import de.madvertise.android.sdk.MadvertiseView;

public class ActivityWebView extends Activity implements MadvertiseView.MadvertiseViewCallbackListener {
	public WebView webview;
	public ProgressDialog progress;
    public ProgressBar myProgresBar;
    public AdRequest re;    
	public GoogleAnalyticsTracker tracker; 
	public MadvertiseView madView;
	public AdView adView;
	
    @SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

  //Progress Install *******************************************************************
    getWindow().requestFeature(Window.FEATURE_PROGRESS);
    getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);  
    setContentView(R.layout.web_webactivity_layout);
      
    //initMadvertiseView setsGender
    MadvertiseView.setGender("M");
        
    //initMadvertiseView
    madView =  (MadvertiseView) findViewById(R.id.madView_webview);

    //set MadViewCallbackListener
    madView.setMadvertiseViewCallbackListener(this);
    	
   //ADMOB ADS 
    adView = (AdView) findViewById(R.id.adView_webview);
    re = new AdRequest();
    re.addTestDevice(AdRequest.TEST_EMULATOR);
    adView.loadAd(re);
    // Kept invisible until onLoaded decides whether this ad replaces the Madvertise one.
    adView.setVisibility(View.INVISIBLE);
    adView.setAdListener(new AdListener(){
   	// Events use the Web screen label, with AS for a received ad and AC for an opened one.
   	@Override public void onReceiveAd(Ad arg0) { tracker.trackEvent(getResources().getString(R.string.appname),"AS", "Web", 0); }
    @Override public void onPresentScreen(Ad arg0) { tracker.trackEvent(getResources().getString(R.string.appname),"AC", "Web", 1); }
  	@Override public void onLeaveApplication(Ad arg0) {
    }
    	@Override public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {} 
    	@Override public void onDismissScreen(Ad arg0) {}
  });
  // Analytics 
    tracker = GoogleAnalyticsTracker.getInstance();
    tracker.startNewSession(getResources().getString(R.string.app_analytics_key), this);
    tracker.dispatch();
    
    RelativeLayout rlaout = (RelativeLayout)findViewById(R.id.common_menu_hidepanel_layout);
	// INVISIBLE hides the panel but, unlike GONE, keeps its space in the layout.
	rlaout.setVisibility(View.INVISIBLE);
    // Disposem els elements comuns al layout de dalt (el menu)
    ImageButton buttonMenu = (ImageButton) findViewById(R.id.common_menu_menubutton);
    buttonMenu.setImageResource(R.drawable.ic_menu_left);
    buttonMenu.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {
    	// The left arrow closes this screen and returns to the previous one with a slide
    	// animation.
    	ActivityWebView.this.finish();
    	overridePendingTransition(R.anim.anim_common_zpravadonutra, R.anim.anim_common_zvnutradolava);}  });
        
        
  //OnClick SHARE 
    ImageButton btnShareArticle = (ImageButton) findViewById(R.id.common_menu_sharebutton);
    btnShareArticle.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
       	    	
       Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
       sharingIntent.setType("text/plain");
       // The shared text is the app name, a dashed separator line and then the link. getExtras is
       // called on the assumption that the activity was started with extras.
       sharingIntent.putExtra(Intent.EXTRA_TEXT,getResources().getString(R.string.appname) + "\n--------------\n" +ActivityWebView.this.getIntent().getExtras().getString("link"));
       startActivity(Intent.createChooser(sharingIntent,getResources().getString(R.string.app_sharewith)));
       }  });    
     myProgresBar = (ProgressBar)findViewById(R.id.web_webactivity_progressBar);
     webview = (WebView) findViewById(R.id.web_webactivity_webview);
     // JavaScript starts off and is then set from the preference below, which defaults to false
     // when unset.
     webview.getSettings().setJavaScriptEnabled(false);
     webview.setWebViewClient(new HelloWebViewClient());
     SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
     if (settings.getBoolean("web_perf_js", false)) {
     webview.getSettings().setJavaScriptEnabled(true);
      }
      else{
      webview.getSettings().setJavaScriptEnabled(false);
      }
      // Loading begins here, directly in onCreate, from the "link" extra.
      webview.loadUrl(this.getIntent().getExtras().getString("link")); 
      ProgressDialog progressDialog = new ProgressDialog(this);
      progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
      progressDialog.setCancelable(false);
      // Captured so the anonymous chrome client can call setProgress on this activity.
      final Activity activity = this;
        
      webview.setWebChromeClient(new WebChromeClient() {
      public void onProgressChanged(WebView view, int progress) {
      // The bar is reset to 0 and then incremented, so it ends at the reported value from 0 to
      // 100. The window progress uses a 0 to 10000 scale, hence the multiplication by 100.
      myProgresBar.setProgress(0);
      activity.setProgress(progress * 100);
      myProgresBar.incrementProgressBy(progress);
          }
       });
     }
        
//HTTPCLIENT WebViewClient
     private class HelloWebViewClient extends WebViewClient { 
     /**
      * Returning true after loading the URL into this same view keeps every clicked link inside
      * the WebView instead of handing it to another app.
      */
     @Override
     public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
     }
  }
     
	     
     // ONKEYDOWN AVOID LINKS INCONS.
      @Override 
      public boolean onKeyDown(int keyCode, KeyEvent event) { 
      // With page history, back goes one page back and the event is consumed; otherwise default
      // handling runs, which leads to onBackPressed.
      boolean result = true; 
      if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) { 
      webview.goBack();
      } else {
      result = super.onKeyDown(keyCode, event);
      }
      return result;
      }
        
   // ONBACKPRESSED FINISH 
      @Override
      public void onBackPressed() {
      // Same close animation as the menu button, so both exits look alike.
      ActivityWebView.this.finish();
      overridePendingTransition(R.anim.anim_common_zpravadonutra, R.anim.anim_common_zvnutradolava);
      }
      
   //##################### *********** ONDESTORY ******************************************
      protected void onDestroy() {
          super.onDestroy();
          // Closes the analytics session opened in onCreate.
          tracker.stopSession();  
	  }
      
// ASYNCTASK ********************************************************************************
      class LoadWebView extends AsyncTask<String, String, String> {
      @Override protected void onPreExecute() { super.onPreExecute();
      // The dialog is kept in the progress field so that onPostExecute can dismiss it.
      progress = ProgressDialog.show(ActivityWebView.this, "", getResources().getString(R.string.web_loadingarticle));
      }
      @Override protected String doInBackground(String... aurl) {
      try { webview.loadUrl(ActivityWebView.this.getIntent().getExtras().getString("link")); 
      } catch (Exception e) {
	          e.printStackTrace();
		        }
       return null;
           }
        @Override
       protected void onProgressUpdate(String... progress) {
       }
	   @Override
       protected void onPostExecute(String unused) {
           progress.dismiss();
       }
      }

@Override
public void onError(Exception arg0) {
         
}

@Override
public void onIllegalHttpStatusCode(int arg0, String arg1) {
         
}

@Override
public void onLoaded(boolean isAdLoaded, MadvertiseView madview) {
        if(!isAdLoaded){
        	// When the Madvertise ad fails, it is removed from the layout, the listener is
        	// detached, and the hidden AdMob view takes its place.
        	madview.setVisibility(View.GONE);
        	madview.removeMadViewCallbackListener();
             adView.setVisibility(View.VISIBLE);
        }
    }
}
