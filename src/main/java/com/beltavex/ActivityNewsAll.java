package com.beltavex;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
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
import com.galrelio.rss.RSSItem;
import com.galrelio.rss.RSSItemList;
import com.galrelio.rss.RSSParser;

import de.madvertise.android.sdk.MadvertiseView;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class ActivityNewsAll extends ListActivity implements AdapterView.OnItemLongClickListener, MadvertiseView.MadvertiseViewCallbackListener{
    
	private ArrayList<RSSItem> allArticles = null;
    private ArrayList<RSSItem> actualArticles = null;
    
    private RSSListAdaptor rssadaptor = null;
    
    public static int ACTIVE_ADD =0;
    
    public ArrayList<String> zoznamFeedovZobrazenych= null;
    
    public GoogleAnalyticsTracker tracker;
    
    

    public AdView adView;
    public AdRequest re;
    
    public MadvertiseView madView;
    
    ImageButton btnMenu;
    public ImageButton btnRefresh;
    public ListView listView;
    public TextView textView;
	public int ACTUAL_PAGE_NUMBER;

	public String ACTUAL_SOURCE_NAME;
    
    
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		
		setContentView(R.layout.news_all_layout);
		
		//////////////////////////////////// ADS /////////////////////////
		//part of madvertise code
		MadvertiseView.setGender("M");
		//search for MadvertiseView
		madView = (MadvertiseView) findViewById(R.id.madView_news_all);
		//set callback listener
		madView.setMadvertiseViewCallbackListener(this);
		
		// The AdMob view starts hidden and is shown only when the Madvertise view reports it has
		// no new ad, see onLoaded.
		adView = (AdView)findViewById(R.id.adView_news_all);
	    re = new AdRequest();
	    re.addTestDevice(AdRequest.TEST_EMULATOR);
	    adView.loadAd(re);
	    adView.setVisibility(View.INVISIBLE);   
		adView.setAdListener(new AdListener() {	
			
			@Override
			public void onReceiveAd(Ad arg0) {				
		        tracker.trackEvent(
				        getResources().getString(R.string.appname), 
				         "AS",  // Category
				         "NewsAll",  // Action
				         0); // Value	
			}
			
			@Override
			public void onPresentScreen(Ad arg0) {				
		        tracker.trackEvent(
				        getResources().getString(R.string.appname), 
				         "AC",  // Category
				         "NewsAll",  // Action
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
	    tracker.startNewSession(getResources().getString(R.string.app_analytics_key), this);
	    tracker.dispatch();
		//////////////////////////////         ANALYTICS        ///////////////////////////////         
		
		
		RelativeLayout rlaout=(RelativeLayout)findViewById(R.id.common_menu_hidepanel_layout);
		rlaout.setVisibility(View.INVISIBLE);
		
		
		
			ImageButton btnShar = (ImageButton) findViewById(R.id.common_menu_sharebutton);
	        btnShar.setOnClickListener(new View.OnClickListener() 
	        { //------------------------------------------------------------------------------
	 
	            @Override
	            public void onClick(View v) 
	            {
	            	Intent sharingIntent = new Intent(Intent.ACTION_SEND);
	                
	                //set layout type for sharing
	                sharingIntent.setType("text/plain");  
	                
	                //get data to share
	                String shareBody = getResources().getString(R.string.appname)+ "\n" +getResources().getString(R.string.app_msg_checkthis) + "----->>" +"\n" +"---------------"+ "\n" + getResources().getString(R.string.app_link_market) + "\n" + "---------------" + "\n" +getResources().getString(R.string.app_link_web);
	                
	                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
	                
	                //start sharing picker
	                startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.app_sharewith)));
	            }
	   
	        });
				
	        btnMenu = (ImageButton) findViewById(R.id.common_menu_menubutton);
	        btnMenu.setOnClickListener(new View.OnClickListener() 
	        { //------------------------------------------------------------------------------
	 
	            @Override
	            public void onClick(View v) 
	            {
	            	startActivity(new Intent(ActivityNewsAll.this,ActivityMenu.class));
	            	overridePendingTransition(R.anim.anim_menu_zhoradole,R.anim.anim_menu_zocentradole);
	                
	            }	
	        });	
	     
	        
	        
	        //refresh button
	        btnRefresh=(ImageButton) findViewById(R.id.common_menu_refreshbutton);
	        listView=getListView();
	        btnRefresh.setOnClickListener(new View.OnClickListener() 
	        {
	 
	            @Override
	            public void onClick(View v) 
	            {	            		     
	            	// Clears the visible rows before the new fetch refills the adapter.
	            	listView.removeAllViewsInLayout();
     
	            	getResults();
	            	
	            }
	   
	        });
		allArticles = new ArrayList<RSSItem>();
		actualArticles = new ArrayList<RSSItem>();
		
		getResults();		
		
	    listView.setOnItemLongClickListener(this);
	    

	}
	
	///////////////////////////// LONG CLICK //////////////////////////////////	
	@Override
	   public boolean onItemLongClick(AdapterView<?> parent, View view,
	                 int position, long id) 
	   { //-------------------------------------------------------------------------------
		
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");		
			// position indexes actualArticles directly, which matches the list because the adapter
			// shows that same list.
			sharingIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.appname)+"\n--------------\n"+actualArticles.get(position).title+"\n--------------"+actualArticles.get(position).link);				
			startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.app_sharewith)));
		
		   // Returning true consumes the long press, so the tap handler does not also open the
		   // article over the share chooser.
		   return true; 
		
	   } //------------------------------------------------------------------------------
	
	/////////////////////////// / LONG CLICK //////////////////////////////////	
	
	@Override  //item selected
    protected void onListItemClick(ListView l, View v, int position, long id) 
    {
    	super.onListItemClick(l, v, position, id);  

    	// A fresh RSSItemList copy is passed so the item screen gets its own parcelled list, with
    	// the tapped index in "position".
    	RSSItemList list=new RSSItemList();
    	list.addAll(actualArticles);

    	//pass data to activity ActivityNewsItem
        Bundle b=new Bundle();
        b.putInt("position",position);
        Log.e("parent - position", String.valueOf(position));
        b.putParcelable("rssItemList", list);
        Intent intent=new Intent(ActivityNewsAll.this,ActivityNewsItem.class);
		intent.putExtras(b);
		startActivity(intent);
		overridePendingTransition(R.anim.anim_common_zlavadonutra, R.anim.anim_common_zvnutradoprava);	
	
    }
	
	
    /**
     * Fills list in place from the RSS document at urlToRssFeed. MAX_NUMBER_OF_FEEDS and sourceName are
     * handed to the parser as they are. Any failure, network or XML, is only printed, so the
     * caller gets whatever items were added before the error, possibly none.
     */
    private void retrieveRSSFeed(String urlToRssFeed,ArrayList<RSSItem> list, String sourceName, String coding, int MAX_NUMBER_OF_FEEDS)
    { 
      try
      {
        // setup the url
	   URL url = new URL(urlToRssFeed);

       // create the factory
	   SAXParserFactory factory = SAXParserFactory.newInstance();
       // create a parser
	   SAXParser parser = factory.newSAXParser();

       // create the reader (scanner)
	   XMLReader xmlreader = parser.getXMLReader();
       // instantiate our handler
	   RSSParser theRssHandler = new RSSParser(list,sourceName,MAX_NUMBER_OF_FEEDS);
       // assign our handler
	   xmlreader.setContentHandler(theRssHandler);
       // get our data via the url class
	   InputSource is = new InputSource(url.openStream());
	   // Forces the stated character encoding, overriding what the stream or XML prolog declares.
	   is.setEncoding(coding);//utf-8
	   
       // perform the synchronous parse           
	   xmlreader.parse(is);
	  
      }
      
      catch (Exception e)
      {
          e.printStackTrace();
      }     
      
    }
	
    @Override
	public void onBackPressed(){  

    	// Back always opens the menu screen with its own animation, rather than returning to the
    	// previous screen.
    	startActivity(new Intent(ActivityNewsAll.this,ActivityMenu.class));
    	overridePendingTransition(R.anim.anim_menu_zdolahore,R.anim.anim_menu_zocentrahore);	          

	}
    
    private boolean checkInternetConnection()
    {
    	ConnectivityManager conMgr =  (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        
    	//if internet is not available or not enabled
    	if ( conMgr.getActiveNetworkInfo() == null || !conMgr.getActiveNetworkInfo().isAvailable() || !conMgr.getActiveNetworkInfo().isConnected() ){
                    
    		return false;
    	}    	
    	
    	else{    		
    		return true;    		
    	}
    }
    
    public void getResults()
    {
    	
    	//check internet connection
		if(!checkInternetConnection())
			{
				Toast toast = Toast.makeText(this, getResources().getString(R.string.app_msg_enableinternet) , Toast.LENGTH_LONG);
				toast.show();
			}
		
		//try to get data from feeds
		else
		{			
			try
			{				
				// execute() must be called on the UI thread, and each task instance can run only
				// once, hence a new task per refresh.
				new RetrieveRSSFeeds().execute();
			}
			catch (Exception e)
			{
					Toast toast = Toast.makeText(this, getResources().getString(R.string.app_msg_error) , Toast.LENGTH_LONG);
					toast.show();
			}
			 
		}
    }
    
	
    private class RetrieveRSSFeeds extends AsyncTask<Void, Void, Void>
    {
    	ProgressBar progresBar;
    	// The new data goes into the task's own lists, put in place by onPostExecute on the UI
    	// thread, so the list behind the shown adapter is never changed from the background.
    	ArrayList<RSSItem> newAllArticles, newActualArticles;
	 
	    protected void onPreExecute()
	    {
	    	// The progress bar is shown here and hidden only in onPostExecute; a cancelled task
	    	// leaves it visible.
	    	progresBar = (ProgressBar) findViewById(R.id.marker_progress);
	    	progresBar.setVisibility(View.VISIBLE);
	    	
	    }
	 
	    protected void onCancelled() 
	    {
	     super.onCancelled();

	    }
	    
	    @Override  
	    protected Void doInBackground(Void... args0) 
	    {

	     // Reads the user's search string and result count from default preferences; both are
	     // stored as strings, and "35" is the fallback count.
	     SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

	     //new lists for the new data
	     newAllArticles = new ArrayList<RSSItem>();
	     newActualArticles = new ArrayList<RSSItem>();
	     
	     zoznamFeedovZobrazenych=new ArrayList<String>();
	     
	     
	     //new pool for new data
	     ArrayList<RSSItem> zoznamFeedovTu=new ArrayList<RSSItem>();

	    
	     /////////////////////////// /   GOGOLE NEWS  ///////////////////////////////
             String googlenode_number=settings.getString("googlenews_res_number", "35");
             // A cleared count field reads as the fallback count too.
             if(googlenode_number.length()==0) googlenode_number="35";
             
             //get data with specified string from SettingsView
             String googlenode=settings.getString("googlenews_string",getResources().getString(R.string.appname));
             
             //the term is URL-encoded, and google news requires "+" instead of spaces
             googlenode=Uri.encode(googlenode, " ").replaceAll(" ", "+");
             
             String currentcountry=Locale.getDefault().getLanguage();              
             
             // Japanese locale is mapped to English, so the feed is requested with hl=en instead
             // of hl=ja.
             if(currentcountry.equals("ja"))
            	 currentcountry="en";
             
             //create link according to googlenews node
             //this will turn to this -> "http://news.google.com/news?hl=sk&ie=UTF-8&output=rss&q=Bratislava&num=2"
             String connectlink="http://news.google.com/news?hl="+currentcountry+"&ie=UTF-8&output=rss&q="+googlenode+"&num="+googlenode_number;
             
             //get data according to connect link
		     retrieveRSSFeed(connectlink,zoznamFeedovTu,"Google news", "UTF-8",Integer.valueOf(googlenode_number) );		    	
		     
		     	
		     // Items are gathered in a local pool first and only then copied into newAllArticles, so
		     // a failed fetch simply adds nothing.
		     newAllArticles.addAll(zoznamFeedovTu);
			 
			 
			 //get information about which news source we got ((for sorting))
			 //this feed has this - > "Google news"
			 zoznamFeedovZobrazenych.add("Google news");
			 
			 
			 

		    
		   //start sorting the feed by date (from latest to oldest)
		   Collections.sort(newAllArticles, new RSSItemComparator());

		   //copy feed with sorted data to array of actual articles to be displayed
		   newActualArticles.addAll(newAllArticles);

		   
		   // The adapter is only created here and attached in onPostExecute, which runs on the UI
		   // thread.
		   rssadaptor = new RSSListAdaptor(ActivityNewsAll.this, R.layout.news_list_item, newActualArticles);
		   
	     return null;

	    }
	 
	    protected void onPostExecute(Void result) 
	    {	    	 
	    	
	    	progresBar.setVisibility(View.INVISIBLE);
	      
	    	
	     // add data to list
	    	allArticles = newAllArticles;
	    	actualArticles = newActualArticles;
	    	setListAdapter(rssadaptor);
	     
	    	
	    	// A finished refresh always resets the page to 0 and labels the source, e.g. "All
	    	// (35)" for 35 items.
	    	ACTUAL_PAGE_NUMBER=0;
	    	
	    	
	    	ACTUAL_SOURCE_NAME="All ("+String.valueOf(allArticles.size()) +")";
	 
	      
	      super.onPostExecute(result);
	    }
	    
		@Override
		protected void onProgressUpdate(Void... values) 
		{      	    
			super.onProgressUpdate(values);	     
		}	    	 
	} 
    
    ////////////////////////// RSS LIST ADAPTER ///////////////////////////////////////
    
    private class RSSListAdaptor extends ArrayAdapter<RSSItem> {

        private List<RSSItem> objects = null;

        public RSSListAdaptor(Context context, int textviewid, List<RSSItem> objects) {
          super(context, textviewid, objects);
          this.objects = objects;
        }
        
        @Override
        public int getCount() {
          // Guards against a null backing list, in which case the list shows no rows.
          return ((null != objects) ? objects.size() : 0);
        }

        @Override
        public long getItemId(int position) {
          return position;
        }

        @Override
        public RSSItem getItem(int position) {
          return ((null != objects) ? objects.get(position) : null);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
          View view = convertView;

          // Reuses convertView when the list recycles a row and inflates a new one only when none
          // is given.
          if (null == view) {
            LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(R.layout.news_list_item, null);
          }
          
         
       
          RSSItem data = objects.get(position);
          if (null != data) {
            TextView title = (TextView)view.findViewById(R.id.rss_item_grid_title);
            TextView date = (TextView)view.findViewById(R.id.rss_item_grid_date);
            TextView description = (TextView)view.findViewById(R.id.rss_item_grid_desc);
           
            title.setText(data.title);
            date.setText("on "+data.date);
            // The description field of the row shows the item's source name, not its text.
            description.setText(data.source);            

          }
          return view;
        }
    }
    
    
    ///////////////////////////////// RSS COMPARATOR //////////////////////////////////////
    public class RSSItemComparator implements Comparator<RSSItem> {
        
    	//create data format for comparing--> Day,dayinweek month year hour:minute:secont timezone +exaple: Thu, 05 Feb 2009 09:18:48 +0100
    	SimpleDateFormat formatter = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
    	
        
        @Override
        public int compare(RSSItem t1, RSSItem t2) {
       
        	Date d1, d2;    
        
        	int result = 0;
                    	
            // If either date is missing or not in the RFC 822 style format, the exception is
            // caught and the pair compares as equal (0).
            try
            {
        	
	            d1=new Date();
	            d2=new Date();
        	
                d1 = formatter.parse(t1.date);
                d2 = formatter.parse(t2.date);
               
                
            	if(d1.after(d2)) 
            		result=-1;
            	
            	else if (d2.after(d1)) 
            		result=1;
            	
            	else 
            		result=0;               
            }
            
            catch(Exception e)
            {
            	Log.e("catch"," kua");
            }
            
            return(result);
          
        }
      };

	
	
	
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
			view.setVisibility(View.GONE);
			view.removeMadViewCallbackListener();
			adView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onError(Exception e) {
		
	}
	
	@Override
	public void onIllegalHttpStatusCode(int statusCode, String description) {
		
	}
}
