/*
 * Shows tweets from a set of configured feeds in one list, with paging by feed, sharing and ad
 * banners. onCreate wires the buttons and list, then getResults checks connectivity and starts
 * RetrieveTweets. In the background, that task fetches each feed enabled in preferences through
 * getTweets, caches one avatar per feed on external storage, sorts everything by id and builds the
 * adapter that onPostExecute attaches. allTweets keeps the whole download while actualTweets holds
 * the page on screen: page 0 is all tweets and page n is the n-th enabled feed in
 * zoznamFeedovZobrazenych. The title text is always set through textViewhandler, so the background
 * thread can update it too.
 */
package com.beltavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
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

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class ActivityTwitter extends Activity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, MadvertiseView.MadvertiseViewCallbackListener{

	public static int ACTIVE_ADD = 0;

	/**
	 * Every tweet from the last refresh, sorted by descending id; each RetrieveTweets run clears
	 * and refills it.
	 */
	public ArrayList<Tweet> allTweets;
	/**
	 * Tweets of the current page. The paging handlers clear and refill this same list before they
	 * set a new adapter over it.
	 */
	public ArrayList<Tweet> actualTweets;
	public ListView listView;
	public TextView textView;
	public ImageButton btnRefresh,btnNext,btnBack;
	ImageButton btnMenu,btnRef,btnShar;
	public UserItemAdapter userItemAdapter;

	/**
	 * 0 shows all tweets; a value n from 1 up to the size of zoznamFeedovZobrazenych shows the
	 * feed at index n-1 of that list.
	 */
	public int ACTUAL_PAGE_NUMBER;
	/**
	 * Title for the current page. It is assigned before textViewhandler is sent a message, and the
	 * handler copies it into textView.
	 */
	public String ACTUAL_SOURCE_NAME;
	public GoogleAnalyticsTracker tracker;
	public String tweetName,path;
	/**
	 * Folder that avatars are written to; UserItemAdapter reads from the same path, which it
	 * rebuilds from path.
	 */
	public File cacheDir;
	public Handler textViewhandler;
	/**
	 * Links of the feeds enabled at the last refresh, in CNST order; these define the pages after
	 * page 0.
	 */
	public ArrayList<String> zoznamFeedovZobrazenych;
	
	public MadvertiseView madView;
	public AdView adView;
	public AdRequest re;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.twitter_layout);
		
		//reklama madverstie
		MadvertiseView.setGender("M");
		madView = (MadvertiseView) findViewById(R.id.madView_twitter);
		madView.setMadvertiseViewCallbackListener(this);
		
		//reklama google admob
		adView = (AdView) findViewById(R.id.adView_twitter);
		re = new AdRequest();
		re.addTestDevice(AdRequest.TEST_EMULATOR); 
		adView.loadAd(re);
		// The AdMob banner loads but stays hidden; onLoaded shows it only when the Madvertise view
		// fails.
		adView.setVisibility(View.INVISIBLE);
		adView.setAdListener(new AdListener() {

			@Override
			public void onReceiveAd(Ad arg0) {
				tracker.trackEvent(getResources().getString(R.string.appname), "AS", "Twitter", 0); 
			}

			@Override
			public void onPresentScreen(Ad arg0) {
				tracker.trackEvent(getResources().getString(R.string.appname), "AC", "Twitter", 1); 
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
		tracker = GoogleAnalyticsTracker.getInstance();
		// Analytics session for this screen; onDestroy stops it.
		tracker.startNewSession(getResources().getString(R.string.app_analytics_key), this);
		tracker.dispatch();

		textView = (TextView)findViewById(R.id.common_menu_news_textview);
		textView.setVisibility(TextView.VISIBLE);

		// button Refresh
		btnRefresh = (ImageButton)findViewById(R.id.common_menu_refreshbutton);
		btnRefresh.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				getResults();
			}
		});

		//button share
		btnShar = (ImageButton)findViewById(R.id.common_menu_sharebutton);
		btnShar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.appname)+"\n"+getResources().getString(R.string.app_msg_checkthis)+"----->>\n"+
						"---------------\n"+getResources().getString(R.string.app_link_market)+"\n---------------\n"+getResources().getString(R.string.app_link_web));
				startActivity(Intent.createChooser(intent, getResources().getString(R.string.app_sharewith)));
			}
		});

		//button next
		btnNext = (ImageButton)findViewById(R.id.common_menu_hidepanel_buttonright);

		//button back
		btnBack = (ImageButton)findViewById(R.id.common_menu_hidepanel_buttonleft);

		//menu button
		btnMenu = (ImageButton)findViewById(R.id.common_menu_menubutton);
		btnMenu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(ActivityTwitter.this,ActivityMenu.class));
				overridePendingTransition(R.anim.anim_menu_zhoradole,R.anim.anim_menu_zocentradole);
			}
		});

		// btnShar now points at the refresh button, and is used here only to copy its layout
		// params. The hidden middle button gets width 0 and sits left of the right arrow, so it
		// takes no space.
		btnShar = (ImageButton)findViewById(R.id.common_menu_refreshbutton);
		RelativeLayout.LayoutParams testparms = new RelativeLayout.LayoutParams(btnShar.getLayoutParams());
		testparms.width = 0;
		testparms.addRule(RelativeLayout.LEFT_OF, R.id.common_menu_hidepanel_buttonright);
		ImageButton btnMiddl = (ImageButton)findViewById(R.id.common_menu_hidepanel_buttonmiddle);
		btnMiddl.setVisibility(View.INVISIBLE);
		btnMiddl.setLayoutParams(testparms);
		allTweets = new ArrayList<Tweet>();
		listView = (ListView)findViewById(R.id.tweeter_ListViewId);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);

		path = Environment.getExternalStorageDirectory().toString();
		cacheDir=new File(path+"/"+getResources().getString(R.string.app_package)+"/cache/tweeter/");

		btnNext.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Example: with 3 enabled feeds the pages run 0 to 3; on page 3 Next does nothing.
				if(ACTUAL_PAGE_NUMBER < zoznamFeedovZobrazenych.size()){
					ACTUAL_PAGE_NUMBER = ACTUAL_PAGE_NUMBER+1;
					actualTweets.clear();
					// A feed with no tweets is labelled with its name and "(0)".
					ACTUAL_SOURCE_NAME = CNST.TWEETER_FEEDS_NAMES[Arrays.asList(CNST.TWEETER_FEEDS_LINKS).indexOf(zoznamFeedovZobrazenych.get(ACTUAL_PAGE_NUMBER-1))] + " (0)";
					// Each match overwrites the label with the first tweet's source name and the
					// count so far, so 4 matches end as "Name (4)".
					for(int i=0;i<allTweets.size();i++){
						if(allTweets.get(i).username.equals(zoznamFeedovZobrazenych.get(ACTUAL_PAGE_NUMBER-1))){
							actualTweets.add(allTweets.get(i));
							// Label is the source name of that feed plus a running count.
							ACTUAL_SOURCE_NAME = String.valueOf(actualTweets.get(0).sourceName) + " ("+String.valueOf(actualTweets.size())+")";
						}
					}
					textViewhandler.sendEmptyMessage(1);
					//zobrazim novu strucku
					userItemAdapter = new UserItemAdapter(ActivityTwitter.this, R.layout.twitter_list_item, actualTweets);
					listView.removeAllViewsInLayout();
					listView.setAdapter(userItemAdapter);
				}
			}
		});

		btnBack.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Page 0 is the first page, so there is nothing further back.
				if(ACTUAL_PAGE_NUMBER <= 0){
					return;
				}
				actualTweets.clear();
				// Stepping back from page 1 returns to the all-tweets page.
				if(ACTUAL_PAGE_NUMBER == 1){
					actualTweets.addAll(allTweets);
					ACTUAL_SOURCE_NAME = "All ("+String.valueOf(allTweets.size()+")");
					ACTUAL_PAGE_NUMBER = ACTUAL_PAGE_NUMBER-1;
				}else{
					// The decrement comes first so that ACTUAL_PAGE_NUMBER-1 indexes the new
					// page's feed: going from 3 to 2 shows the feed at index 1.
					ACTUAL_PAGE_NUMBER = ACTUAL_PAGE_NUMBER-1;
					ACTUAL_SOURCE_NAME = CNST.TWEETER_FEEDS_NAMES[Arrays.asList(CNST.TWEETER_FEEDS_LINKS).indexOf(zoznamFeedovZobrazenych.get(ACTUAL_PAGE_NUMBER-1))] + " (0)";
					for(int i=0;i<allTweets.size();i++){
						if(allTweets.get(i).username.equals(zoznamFeedovZobrazenych.get(ACTUAL_PAGE_NUMBER-1))){
							actualTweets.add(allTweets.get(i));
							ACTUAL_SOURCE_NAME = String.valueOf(actualTweets.get(0).sourceName) + " ("+String.valueOf(actualTweets.size())+")";
						}
					}
				}
				textViewhandler.sendEmptyMessage(1);
				userItemAdapter = new UserItemAdapter(ActivityTwitter.this, R.layout.twitter_list_item, actualTweets);
				listView.removeAllViewsInLayout();
				listView.setAdapter(userItemAdapter);
			}
		});
		
		// The task calls textViewhandler from its background thread.
		textViewhandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				textView.setText(ACTUAL_SOURCE_NAME);
			}
		};
		// First load runs as soon as the screen is created.
		getResults();
	}

	/**
	 * Opens a tweet's link: nothing happens with no links, one link opens directly in
	 * ActivityWebView, and several links show a picker dialog first.
	 */
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

		if(actualTweets.get(position).urls.size() == 0){
			// no links to open
		}else if(actualTweets.get(position).urls.size() == 1){
			Intent intent = new Intent(ActivityTwitter.this,ActivityWebView.class);
			intent.putExtra("link", actualTweets.get(position).urls.get(0));
			startActivity(intent);
			overridePendingTransition(R.anim.anim_common_zlavadonutra,R.anim.anim_common_zvnutradoprava);
		}else{
			// The links are copied into an array so that the dialog's item index maps back to one
			// link.
			final CharSequence[] items = new String[actualTweets.get(position).urls.size()];
			actualTweets.get(position).urls.toArray(items);

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
					Intent intent = new Intent(ActivityTwitter.this,ActivityWebView.class);
					intent.putExtra("link", items[item]);
					startActivity(intent);
					overridePendingTransition(R.anim.anim_common_zlavadonutra,R.anim.anim_common_zvnutradoprava);
				}
			}).show();
		}
	}

	public boolean onItemLongClick(AdapterView<?> arg0, View arg1,int position, long arg3) {

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// Returning true consumes the long press, so the normal click does not also fire.
		intent.putExtra(Intent.EXTRA_TEXT,getResources().getString(R.string.appname)+"\n"+getResources().getString(R.string.app_link_market)+getResources().getString(R.string.app_package)+"\n--------------\n"+actualTweets.get(position).message);
		startActivity(Intent.createChooser(intent, getResources().getString(R.string.app_sharewith)));
		return true;
	}

	/**
	 * Downloads and decodes an image. Any exception is swallowed, so the method returns null on
	 * any failure, and callers must check for that.
	 */
	public Bitmap getBitmap(String bitmapUrl) {
		Bitmap bitmap = null;
		try{
			URL url = new URL(bitmapUrl);
			InputStream in = url.openConnection().getInputStream();
			bitmap = BitmapFactory.decodeStream(in);    
			in.close();
		}catch(Exception e){}
		return bitmap;
	}  

	/**
	 * Queries Twitter search for tweets from the given account, with a result count taken from
	 * preferences. It returns null when the request fails or the reply has no results array, and
	 * an empty list when the results array is empty.
	 */
	public ArrayList<Tweet> getTweets(String page,String sourceName,String numberOfTweets){

		String searchUrl = "http://search.twitter.com/search.json?callback=?&rpp="+numberOfTweets+"&q=from:" + page;
		ArrayList<Tweet> tweets = new ArrayList<Tweet>();
		DefaultHttpClient client = new DefaultHttpClient();
		client.getParams().setParameter(ClientPNames.COOKIE_POLICY, CookiePolicy.RFC_2109);
		HttpGet get = new HttpGet(searchUrl);
		ResponseHandler<String> responseHandler = new BasicResponseHandler();

		String responseBody=null;
		try {
			responseBody = client.execute(get, responseHandler);
		}
		catch (Exception ex) {ex.printStackTrace();}
		// Each call makes its own client and shuts it down here.
		client.getConnectionManager().shutdown();

		JSONArray arr = null;

		try{
			StringReader myStringReader = new StringReader(responseBody);
			JSONParser parser = new JSONParser();
			Object obj = parser.parse(myStringReader);
			JSONObject jsonObject = (JSONObject) obj;
			Object j = jsonObject.get("results"); 

			// If "results" is not an array, the cast throws, and the catch also leaves arr null.
			arr = (JSONArray)(j); 
		}catch(Exception ex){Log.v("TEST","Exception: "+ex.getMessage());}

		if(arr != null){
			for(Object t: arr){
				String _username = ((JSONObject)t).get("from_user").toString();
				String _time = ((JSONObject)t).get("created_at").toString();
				String _message = ((JSONObject)t).get("text").toString();
				String _image = ((JSONObject)t).get("profile_image_url").toString();				 
				// sourceName is the display name passed in for the feed, not a value read from the
				// JSON.
				Tweet tweet = new Tweet(_username,_time,_message,_image,((JSONObject)t).get("id").toString(),sourceName);					 
				tweets.add(tweet);
			}
		}else{
			return null;
		}

		return tweets;
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(ActivityTwitter.this,ActivityMenu.class));
	}

	/**
	 * Returns false when there is no active network, or when it is not available or not connected.
	 */
	private boolean checkInternetConnection() {
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		// ak nie je dostupna konekcia, vratim false
		if (conMgr.getActiveNetworkInfo() == null
				|| !conMgr.getActiveNetworkInfo().isAvailable()
				|| !conMgr.getActiveNetworkInfo().isConnected()) {
			return false;
		}
		return true;
	}

	public void getResults() {
		if (!checkInternetConnection()) {
			Toast.makeText(this, getResources().getString(R.string.app_msg_enableinternet), Toast.LENGTH_LONG).show();
			// While offline, paging stays disabled until a refresh succeeds in starting the task.
			btnNext.setEnabled(false);
			btnBack.setEnabled(false);
		} else {
			try {
				btnNext.setEnabled(true);
				btnBack.setEnabled(true);
				// The task is created on the UI thread, so the Handler built in its field
				// initializer runs its messages there.
				new RetrieveTweets().execute();
			}catch (Exception e) {
				Toast.makeText(this, getResources().getString(R.string.app_msg_error), Toast.LENGTH_LONG).show();
			}
		}     

	}

	/**
	 * One fetched tweet. Its id is parsed to a long for sorting, and its links are extracted once,
	 * when it is built.
	 */
	public class Tweet{
		public String username,message,time,image_url,url,sourceName;
		public long id;
		public ArrayList<String> urls;

		public Tweet(String _username,String _time, String _message,String _image_url,String _id,String _sourceName){
			username = _username;
			time = _time;
			message = _message;
			image_url = _image_url;			
			// TweetsComparator orders tweets by this parsed id.
			id = Long.valueOf(_id);
			urls = parseUrls(message);
			sourceName = _sourceName;
		}

		public ArrayList<String> parseUrls(String input){
			ArrayList<String> output = new ArrayList<String>();
			String regex="http://[a-zA-Z0-9/.]*";
			Pattern p=Pattern.compile(regex);
			Matcher m=p.matcher(input);
			while(m.find()){
				output.add(m.group());			
			}
			return output;
		}
	}

	//adapter na mapovanie tweet objektu do jeho item_tweetera
	public class UserItemAdapter extends ArrayAdapter<Tweet> {

		/**
		 * This is the list passed in, which is actualTweets in every use here.
		 */
		private ArrayList<Tweet> tweets;


		public UserItemAdapter(Context context, int textViewResourceId,ArrayList<Tweet> items) {
			super(context, textViewResourceId, items);
			this.tweets = items;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			View v = convertView;  
			// A recycled row is reused and only inflated when none is given.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.twitter_list_item, null);
			}

			final Tweet twitt = tweets.get(position);

			if(twitt != null){
				TextView nazovStranky = (TextView)v.findViewById(R.id.tweeter_username);				
				TextView time = (TextView)v.findViewById(R.id.tweeter_time);
				TextView message = (TextView)v.findViewById(R.id.tweeter_message);
				ImageView img = (ImageView)v.findViewById(R.id.tweeter_avatar);

				if(nazovStranky != null){
					nazovStranky.setText(twitt.sourceName);
				}
				if(time != null){
					time.setText(twitt.time);
				}
				if(message!=null){					
					message.setText(twitt.message);
				}
				if(img!=null){
					// The avatar file is named with a dot plus the username. CacheImages names it
					// with a dot plus the feed link, so an avatar shows when from_user equals that
					// link. decodeFile gives null for a missing file, which leaves the image
					// empty.
					Bitmap myBitmap = BitmapFactory.decodeFile(path+"/"+getResources().getString(R.string.app_package)+"/cache/tweeter/."+twitt.username);
					img.setImageBitmap(myBitmap);
				}
			}
			return v;
		}
	}


	//Třída AsyncTask umožňuje správné a jednoduché použitie vlákna
	private class RetrieveTweets extends AsyncTask<Void,Void,Void>{

		/**
		 * Created in onPreExecute and dismissed in onPostExecute.
		 */
		private ProgressDialog progress = null;

		/**
		 * Runs on the UI thread; msg.what carries the feed index i, so the dialog can name the
		 * feed being loaded.
		 */
		public Handler dialogHandler = new Handler(){
			public void handleMessage(android.os.Message msg){
				progress.setMessage(getResources().getString(R.string.tweeter_loadinggtweets)+" - "+CNST.TWEETER_FEEDS_NAMES[msg.what]);
			}
		};

		/**
		 * Downloads all enabled feeds, then prepares the all-tweets page. Nothing here touches
		 * views directly; the title goes through textViewhandler and the adapter is attached in
		 * onPostExecute.
		 */
		protected Void doInBackground(Void... unused) {

			//ziskam pouzivatelvske nastavenia
			final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

			//allTweets sa nebude menit, bude vzdy zachovavat co stiahol a menit co na zobrazenie
			allTweets.clear();
			// A new list on every run, so the pages follow the current preference ticks.
			zoznamFeedovZobrazenych = new ArrayList<String>();
			for(int i=0;i<CNST.TWEETER_FEEDS_LINKS.length;i++){
				//overim ci tato strucka je odfajknuta v nastaveniach
				boolean perf = settings.getBoolean(CNST.TWEETER_FEEDS_PERF[i], true);

				ArrayList<Tweet> _tmpTweets = new ArrayList<Tweet>();

				//ak TO JE odfajknute, cize mam to stiahnut, inak NE
				if(perf){
					dialogHandler.sendEmptyMessage(i);
					zoznamFeedovZobrazenych.add(CNST.TWEETER_FEEDS_LINKS[i]); //pridam do zoznamu strucok, ktore si chcem zobrazit
					// The count preference is a string, "10" by default, and is placed into the
					// query as it is.
					_tmpTweets = getTweets(CNST.TWEETER_FEEDS_LINKS[i], CNST.TWEETER_FEEDS_NAMES[i],settings.getString("tweets_fetched_count", "10"));
					if(_tmpTweets == null){
						//neda sa ziskat navi..
					}else{
						// Feeds that return null add no tweets, but they still keep a page in
						// zoznamFeedovZobrazenych.
						allTweets.addAll(_tmpTweets);
						if(_tmpTweets.size()>0){
							//stiahnem si final image, nemusim ho potom natahovat z webu
							String imageUrl = _tmpTweets.get(0).image_url;	
							
							CacheImages(imageUrl, i);
						}
					}
				}
			}

			// Highest id first: ids 7, 12 and 9 end as 12, 9, 7, which merges all feeds into one
			// list.
			Collections.sort(allTweets, new TweetsComparator());

			//nastavenie zaciatocnych dat pre tweety
			actualTweets = new ArrayList<Tweet>();
			actualTweets.addAll(allTweets);
			// Every refresh returns to the all-tweets page.
			ACTUAL_PAGE_NUMBER = 0;
			ACTUAL_SOURCE_NAME = "All ("+String.valueOf(allTweets.size()+")");
			textViewhandler.sendEmptyMessage(1);
			userItemAdapter = new UserItemAdapter(ActivityTwitter.this, R.layout.twitter_list_item, actualTweets);
			
			return null;
		}

		/**
		 * Saves one feed's avatar as a hidden PNG in the cache folder, unless one is already
		 * there.
		 */
		private void CacheImages(String imageUrl,int i){
			
			boolean criemHladat = new File(path+"/"+getResources().getString(R.string.app_package)+"/cache/tweeter/."+ CNST.TWEETER_FEEDS_LINKS[i]).exists();
			Log.e("cache iameg file",new File(path+"/"+getResources().getString(R.string.app_package)+"/cache/tweeter/."+ CNST.TWEETER_FEEDS_LINKS[i]).toString());
			// An existing file skips the download, so each feed's avatar is fetched once until
			// that file is removed.
			if(!criemHladat){
				
				try {
					Log.e("cache","nejeee");
					Bitmap b = getBitmap(imageUrl);
					// No avatar came: no cache file is made, so the next refresh tries again.
					if(b == null){
						return;
					}

					File photo;
					photo = new File(cacheDir, "."+CNST.TWEETER_FEEDS_LINKS[i]);

					Log.e("cache try to create",photo.toString());

					OutputStream fOut;
					fOut = new FileOutputStream(photo);
					// PNG is lossless, so Android ignores the quality value 85 here.
					b.compress(Bitmap.CompressFormat.PNG, 85, fOut);
					fOut.flush();
					fOut.close();
					// The saved file is also registered with the MediaStore.
					MediaStore.Images.Media.insertImage(getContentResolver(),photo.getAbsolutePath(), photo.getName(), photo.getName());
						
				}catch (FileNotFoundException e1) {
					try {
						// This local path shadows the field but is built the same way.
						String path = Environment.getExternalStorageDirectory().toString();
						File file = new File(path+"/"+getResources().getString(R.string.app_package));
						File subfile = new File(path+"/"+getResources().getString(R.string.app_package)+"/cache");
						File tweeter = new File(path+"/"+getResources().getString(R.string.app_package)+"/cache/tweeter");

						file.mkdirs();
						subfile.mkdirs();
						tweeter.mkdirs();

						File f = new File(tweeter, ".nomedia");
						f.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}catch (IOException e1) {
					e1.printStackTrace();
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		protected void onCancelled() {
			super.onCancelled();
		}


		protected void onPreExecute() {   	    	
			// Shown on the UI thread before the background work starts; dialogHandler updates its
			// text for each feed.
			progress = ProgressDialog.show(ActivityTwitter.this,null,getResources().getString(R.string.tweeter_loadinggtweets));
			super.onPreExecute();  	
		}

		protected void onPostExecute(Void result){
			// The adapter built in doInBackground is attached here, on the UI thread.
			listView.setAdapter(userItemAdapter);
			try {
				// Any failure to dismiss is ignored.
				progress.dismiss();
				progress = null;
			}catch (Exception e) {}
			super.onPostExecute(result);
		}
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);	 	    	
		}
	}

	/**
	 * Sorts by descending tweet id.
	 */
	public class TweetsComparator implements Comparator<Tweet>{
		public int compare(Tweet t1, Tweet t2) {
			long rank1 = t1.id;
			long rank2 = t2.id;        
			// Comparing values instead of subtracting them avoids long overflow in the result.
			if(rank1 > rank2){ return -1; } 
			else if(rank1 < rank2){ return +1; } 
			else { return 0; }
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		tracker.stopSession();
	}
	
	@Override
	public void onLoaded(boolean succeed, MadvertiseView madView) {
		// If Madvertise fails, its view is hidden and its callbacks are dropped, and the hidden
		// AdMob banner is shown instead.
		if(!succeed){
			madView.setVisibility(View.GONE);
			madView.removeMadViewCallbackListener();
			adView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onError(Exception exception) {
	}

	@Override
	public void onIllegalHttpStatusCode(int statusCode, String errorMessage) {
	}
}
