/*
 * Runs an image puzzle: a picture scaled to the screen width is cut into a square grid of
 * PuzzleBlock views inside an AbsoluteLayout, and the player drags one block onto another to swap
 * them. The list of blocks is kept in slot order, and pomocnePOle records which original piece
 * sits in each slot, so every swap, whether from touch or from the shuffle, must update both
 * together. Call order matters: setLevel allocates pomocnePOle, crateNewPuzzle fills blocks and
 * the array in solved order, and zasufluj then shuffles them. Progress through the CNST.IMAGESFULL
 * images is held in MAX_LEVEL and saved under "level" in shared preferences. The screen also hosts
 * an ad pair, a share action and a background task that sets the current image as wallpaper.
 */
package com.beltavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.dorroto.espanyol.R;
import com.dravorio.PuzzleBlock;
import com.dravorio.PuzzleLevel;
import com.util.CNST;

import de.madvertise.android.sdk.MadvertiseView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ActivityPuzzle extends Activity implements MadvertiseView.MadvertiseViewCallbackListener
{
	
	/**
	 * The four difficulty grids, 3x3 up to 6x6. An index from 0 to 3 into this array is what
	 * setLevel and levelNumber refer to.
	 */
	public static final PuzzleLevel[] LEVELS;
	
	/**
	 * Reused buffer for getLocationInWindow: [0] is the puzzle layout's x and [1] its y,
	 * subtracted from touch coordinates to make them layout-relative.
	 */
	private int [] locations = new int[2];
	/**
	 * For each slot index (the same index as in blocks), holds the original piece number now in
	 * that slot. The puzzle is solved when every entry equals its own index.
	 */
	private int[] pomocnePOle = null;
	
	/**
	 * acctualImage is a drawable resource id passed to decodeResource and setImageResource;
	 * actualImagePosition is that image's index in CNST.IMAGESFULL.
	 */
	public int acctualImage, actualImagePosition;
	
	/**
	 * Highest unlocked image index, read from and written back to the "level" preference. Only the
	 * image at this index is shuffled when it is opened.
	 */
	public static int MAX_LEVEL = 0; // 0 = First level
	/**
	 * Number of previews allowed per shuffle, set to the grid's side length (3 to 6) whenever a
	 * level is chosen.
	 */
	public static int MAX_IMAGE_VIEW_COUNT =  3;
	public int abovePictureFreespace; // miejsce zostawione miedzy obrazkiem wyswietlonym a screenem
	public int levelNumber;
	static 
	{
		LEVELS = new PuzzleLevel[]
		{
				new PuzzleLevel("Easy", 3, 3),
				new PuzzleLevel("Medium", 4, 4),
				new PuzzleLevel("Hard", 5, 5),
				new PuzzleLevel("Super-Hard", 6, 6)
		};
	}
	
	public Bitmap bitmap = null;
	public PuzzleLevel level;
	
	private Display display;
	public int width, height; 
	
	/**
	 * Blocks in slot order, row-major: index = row * columns + column.
	 */
	private List<PuzzleBlock> blocks = new ArrayList<PuzzleBlock>();
	public int movesCounter = 0;
	
	private AbsoluteLayout absoluteLayout = null;
	private Button buttonPlay = null;
	private PuzzleBlock selectedBlock = null;
	/**
	 * Upper bound for the random slot indices drawn in zasufluj, so it must not exceed the size of
	 * blocks.
	 */
	private Integer nmbrOFpieces = null;
	private int addFreeSpace = 80;
	
	// WIDGETS
	// MenuBar
	private ImageButton buttonBack;
	private ImageButton buttonForward;
	private ImageButton buttonReplay;
	private ImageButton buttonView;
	private ImageButton buttonHelp;
	private Button buttonLevel;
	private Button buttonOptions;
	private Button buttonOtherGames;
	public TextView movesCounterView;
	/**
	 * Previews shown since the last shuffle or solve; compared against MAX_IMAGE_VIEW_COUNT by the
	 * view button.
	 */
	public int imageViewCounter = 0;
	
	
	// MadVertienPart
	public MadvertiseView madView;
	public AdView adView;
	public AdRequest re;
	// puzzle Dialogs
	public ProgressDialog dialogCreatingWallpaper;
	public String APP_NAME;
	
	//Prefs
	public SharedPreferences pref;
	public SharedPreferences.Editor edit;
	public long startTime, stopTime;
	// Ga
	public GoogleAnalyticsTracker tracker;
	
	
	
	/**
	 * Reshuffles the blocks already on screen without rebuilding them.
	 */
	public void playGame()	
	{
		zasufluj();
	}
	/**
	 * Rebuilds the grid from the current bitmap in solved order. setLevel must already have run,
	 * because pomocnePOle has to exist and hold rows * columns entries.
	 */
	private void crateNewPuzzle()
	{
		this.movesCounter= 0;
		// Cell size follows the layout set up in onCreate (display width by width / 1.1). For a
		// 480 px display at 3x3 this gives 160 px wide and (int)(436.36) / 3 = 145 px high.
		this.width = display.getWidth() / level.getColumns();
		this.height = (int)(display.getWidth()/1.1) / level.getRows();
		this.blocks.clear();
		int options = 0;
		int counter = 0;
		// Drops the previous grid's views so old blocks are not left under the new ones.
		absoluteLayout.removeAllViews();
		
		for (int i = 0; i < level.getRows(); i++) 
		{
			for (int j = 0; j < level.getColumns(); j++)
			{
				PuzzleBlock part = new PuzzleBlock(this, (j * width), (i * height), width, height, counter++, this.bitmap, options++);
				this.blocks.add(part);
				absoluteLayout.addView(part, part.getViewLayoutParams());
				// counter and options both run 0..n-1 in row-major order, so each slot starts
				// holding its own piece and the fresh grid already counts as solved.
				pomocnePOle[options-1] = options-1;
	
			}
		}
	}
	
	static void log(String message) 
	{
        Log.d("Picture Puzzle", message);
    }
	
	/**
	 * Picks the grid and allocates a zeroed pomocnePOle sized for it (9, 16, 25 or 36).
	 * crateNewPuzzle must follow to fill it. An index outside 0..3 throws at LEVELS[level].
	 */
	private void setLevel(int level) 
	{
		this.level = LEVELS[level];
		if(LEVELS[level].equals(LEVELS[0]))
		{
			pomocnePOle = new int [9];
			nmbrOFpieces = 9;
		}
		if(LEVELS[level].equals(LEVELS[1]))
		{
			pomocnePOle = new int [16];
			nmbrOFpieces = 16;
		}
		if(LEVELS[level].equals(LEVELS[2]))
		{
			pomocnePOle = new int [25];
			nmbrOFpieces = 25;
		}
		if(LEVELS[level].equals(LEVELS[3]))
		{
			pomocnePOle = new int [36];
			nmbrOFpieces = 36;
		}
	}
	
	/**
	 * Drag-and-drop handling: DOWN picks a block, MOVE keeps it centred under the finger, and UP
	 * either swaps it with the block under the release point or returns it to its slot. Events the
	 * views do not consume reach here.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) 
	{
		boolean handled = true;
		// Read on every event so the offset stays correct if the layout moves.
		absoluteLayout.getLocationInWindow(locations); //get absolute y coordinate of the absoluteLayout top

		switch (ev.getAction()) 
		{
			case MotionEvent.ACTION_DOWN:
			{
				// Converts window coordinates to layout coordinates. A null result, when no block
				// is under the finger, makes the following MOVE and UP do nothing.
				selectedBlock = getBlock(ev.getX()-locations[0], ev.getY()-locations[1]);
			} break;
			case MotionEvent.ACTION_UP:{
			if (selectedBlock != null) 
			{
				boolean swapped = false;
				
				for (PuzzleBlock otherBlock : this.blocks) 
				{
					// The first block, in slot order, that accepts the release point decides the
					// swap. The swapped flag and the break ensure at most one swap per release.
					Log.e("MPE", String.valueOf(otherBlock));
					if (!swapped && otherBlock.isTapped(ev.getX(), ev.getY() - locations[1]))
					{	
						// Released over its own position: the block snaps back and the search
						// continues, but another block can still match the same point.
						if (otherBlock.equals(selectedBlock))
						{//se je neko od komada na kojim je dirnuo korisniku
							restoreSelected();
							continue;
						}
						
						swapped = true;
						this.movesCounter ++;
						this.movesCounterView.setText(getResources().getString(R.string.label_move) + " : " + String.valueOf(this.movesCounter));
						// Each block takes the other's layout params, so the two views trade
						// screen positions.
						AbsoluteLayout.LayoutParams thisViewLayout = otherBlock.getViewLayoutParams();
						AbsoluteLayout.LayoutParams otherViewLayout = selectedBlock.getViewLayoutParams();
						absoluteLayout.removeView(selectedBlock);
						absoluteLayout.removeView(otherBlock);
						absoluteLayout.addView(selectedBlock, thisViewLayout);
						absoluteLayout.addView(otherBlock, otherViewLayout);
						selectedBlock.setSlotLeft(thisViewLayout.x);
						selectedBlock.setSlotTop(thisViewLayout.y);
						otherBlock.setSlotLeft(otherViewLayout.x); 
						otherBlock.setSlotTop(otherViewLayout.y);
						
						// After the list swap, indexOf(selectedBlock) returns the other block's
						// old slot. Swapping pomocnePOle at those two indices moves each piece
						// number along with its block. Example: sel at 2 holding 2 and other at 5
						// holding 5 gives P[5]=2 and P[2]=5.
						Collections.swap(this.blocks, this.blocks.indexOf(selectedBlock), this.blocks.indexOf(otherBlock));
						int pomocne = pomocnePOle[this.blocks.indexOf(selectedBlock)];
						pomocnePOle[this.blocks.indexOf(selectedBlock)] = pomocnePOle[this.blocks.indexOf(otherBlock)];;
						pomocnePOle[this.blocks.indexOf(otherBlock)] = pomocne;	
						this.checkPuzzle();
						break;
					}
					
				}

				// No block accepted the release point, so the dragged block goes back to its
				// recorded slot.
				if (!swapped) 
				{
					restoreSelected();
				}
			}
			} break;
			case MotionEvent.ACTION_MOVE:{
			if (selectedBlock != null) 
			{
				// Removing and re-adding with changed params is how AbsoluteLayout takes a new
				// position here.
				absoluteLayout.removeView(selectedBlock);
				absoluteLayout.invalidate();
				AbsoluteLayout.LayoutParams parms = selectedBlock.getViewLayoutParams();
				int x = (int) (ev.getX() - locations[0]);
				int y = (int) (ev.getY() - locations[1]);
				// Centres the block on the finger. With the finger at x = 200 and a block 160
				// wide, parms.x becomes 120.
				parms.x = x - parms.width / 2;
				parms.y = y - parms.height / 2;
				absoluteLayout.addView(selectedBlock, parms);
				absoluteLayout.refreshDrawableState();
			}
			} break;
			default:
			{
			// Any other action, for example a cancel, puts a dragged block back before passing the
			// event to the default handling.
			if (selectedBlock != null)
			{
				restoreSelected();
			}
			handled = super.onTouchEvent(ev);
			}
		}
		return handled;
	}

	/**
	 * Re-adds the selected block with the layout params it reports and records their x and y as
	 * its slot. Call it only while selectedBlock is non-null.
	 */
	private void restoreSelected() 
	{
		AbsoluteLayout.LayoutParams thisViewLayout = selectedBlock.getViewLayoutParams();
		absoluteLayout.removeView(selectedBlock);
		absoluteLayout.addView(selectedBlock, thisViewLayout);
		selectedBlock.setSlotLeft(thisViewLayout.x);
		selectedBlock.setSlotTop(thisViewLayout.y);
	}

	/**
	 * Linear scan in slot order. The first block whose isTapped accepts the layout-relative point
	 * is returned, or null if none does.
	 */
	private PuzzleBlock getBlock(float x, float y) 
	{
		log("Block Order = " + blocks.toString());
		for (PuzzleBlock block : blocks) 
		{
			if (block.isTapped(x, y)) 
			{
				return block;
			}
		}
		return null;
	}
	
    /**
     * Builds the difficulty dialog by hand. The four radio buttons are not in a RadioGroup, so
     * each listener unchecks the others itself to keep one selection.
     */
    private void optionsDialog()
    {
    	AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
    	
    	final RadioButton radioButton1 = new RadioButton(this);
    	final RadioButton radioButton2 = new RadioButton(this);
    	final RadioButton radioButton3 = new RadioButton(this);
    	final RadioButton radioButton4 = new RadioButton(this);
    	radioButton1.setText("  3 x 3 " + getString(R.string.opt_l1));
        radioButton2.setText("  4 x 4 " + getString(R.string.opt_l2));
        radioButton3.setText("  5 x 5 " + getString(R.string.opt_l3));
        radioButton4.setText("  6 x 6 " + getString(R.string.opt_l4));
        
        // The current level is checked before any listener is attached, so presetting it fires no
        // listener.
        if (levelNumber==0)
        {
        	radioButton1.setChecked(true);
        }
        if (levelNumber==1)
        {
        	radioButton2.setChecked(true);
        }
        if (levelNumber==2)
        {
        	radioButton3.setChecked(true);
        }
        if (levelNumber==3)
        {
        	radioButton4.setChecked(true);
        }
        
        radioButton1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
    	{
    		
    		@Override
    		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
    		{
    			if (isChecked)
    			{
    				radioButton1.setChecked(true);
    				radioButton2.setChecked(false);
    				radioButton3.setChecked(false);
    				radioButton4.setChecked(false);
    				// levelNumber and the preview limit change as soon as a button is checked,
    				// before OK is pressed, so they keep the choice even if the dialog is
    				// dismissed.
    				levelNumber = 0;
    				MAX_IMAGE_VIEW_COUNT = 3;
    			}
    			
    		}
    	});
        radioButton2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
    	{
    		
    		@Override
    		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
    		{
    			if (isChecked)
    			{
    				radioButton1.setChecked(false);
    				radioButton2.setChecked(true);
    				radioButton3.setChecked(false);
    				radioButton4.setChecked(false);
    				levelNumber = 1;
    				MAX_IMAGE_VIEW_COUNT =4;
    			}
    			
    		}
    	});
        radioButton3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
    	{
    		
    		@Override
    		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
    		{
    			if (isChecked)
    			{
    				radioButton1.setChecked(false);
    				radioButton2.setChecked(false);
    				radioButton3.setChecked(true);
    				radioButton4.setChecked(false);
    				levelNumber = 2;
    				MAX_IMAGE_VIEW_COUNT = 5;
    			}
    			
    		}
    	});
        radioButton4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
    	{
    		
    		@Override
    		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
    		{
    			if (isChecked)
    			{
    				radioButton1.setChecked(false);
    				radioButton2.setChecked(false);
    				radioButton3.setChecked(false);
    				radioButton4.setChecked(true);
    				levelNumber = 3;
    				MAX_IMAGE_VIEW_COUNT = 6;
    			}
    			
    		}
    	});
        
        TextView textView = new TextView(this);
        textView.setText(getString(R.string.options_header));
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                                               LinearLayout.LayoutParams.FILL_PARENT));

        layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(textView);
		layout.addView(radioButton1);
		layout.addView(radioButton2);
		layout.addView(radioButton3);
		layout.addView(radioButton4);
		
		alertDialog.setView(layout);
		
		// OK applies the level: setLevel allocates the new pomocnePOle before crateNewPuzzle fills
		// it, and zasufluj must come last because it needs the rebuilt blocks.
		alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				setLevel(levelNumber);
				// Grids are square, so columns * columns equals the piece count (for example 4 * 4
				// = 16 for Medium).
				nmbrOFpieces =level.getColumns()*level.getColumns();
				crateNewPuzzle();
				zasufluj();
			}
		});
		
		alertDialog.show();
    }
    
    /**
     * Timer that gives focus to the forward button when constructed and hands it to the puzzle
     * layout when it finishes. Ticks do nothing.
     */
    public class FocusCounter extends CountDownTimer 
    {

		public FocusCounter(long millisInFuture, long countDownInterval) 
		{
			super(millisInFuture, countDownInterval);
			buttonForward.setFocusableInTouchMode(true);
			buttonForward.requestFocus();
		}
		
		@Override
		public void onFinish() 
		{
			absoluteLayout.requestFocus();

		}

		@Override
		public void onTick(long millisUntilFinished) 
		{
		}
    	
    }
    
    /**
     * Shows the whole current image in a dialog and counts the view. The caller checks the limit
     * first, so with a limit of 3 the label reads 1/3, 2/3, then 3/3.
     */
    private void createImageDialog()
    {
    	this.imageViewCounter++; 
    	final Dialog dialog = new Dialog(this);
    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.puzzle_imagedialog);
        dialog.setCancelable(true);
        
        ImageView img =(ImageView) dialog.findViewById(R.id.ImageView01);
        // The preview height is the width minus width / 4.5: 480 - 106 = 374 px on a 480 px
        // display.
        img.getLayoutParams().height= display.getWidth() - ((int)(display.getWidth()/4.5));
        img.getLayoutParams().width=display.getWidth();
	    img.setImageResource(this.acctualImage);
        
	    TextView text = (TextView)dialog.findViewById(R.id.dialog_textview);
	    text.setText(String.valueOf(this.imageViewCounter) + "/" +  String.valueOf(MAX_IMAGE_VIEW_COUNT));
	    
	    dialog.show();	
    }
    
    /**
     * Writes the current image as a quality-85 JPEG to a folder on external storage named by the
     * app_package string. The file name comes from the image's CNST.IMAGESFULL entry. The file is
     * then registered with the media store. I/O errors are only printed.
     */
    public void saveImage ()
    {
    	Bitmap bmp = BitmapFactory.decodeResource(getResources(),this.acctualImage);
   	 	OutputStream fOut = null;
   	 	
   		String path = Environment.getExternalStorageDirectory().toString();
   		File file = new File(path+"/"+getResources().getString(R.string.app_package)); 
   		
   		// The result of mkdirs is not checked. A missing folder surfaces as the
   		// FileNotFoundException below.
   		file.mkdirs();
   		File image = new File(file, String.valueOf(CNST.IMAGESFULL[actualImagePosition]) + ".jpg");
   		Log.e("MPE", "DIR" +  String.valueOf(path));
   		
   		try 
   		{
			fOut = new FileOutputStream(image);
			bmp.compress(Bitmap.CompressFormat.JPEG, 85, fOut);
			fOut.flush();
			fOut.close();
			
			
			MediaStore.Images.Media.insertImage(getContentResolver(), image.getAbsolutePath(),image.getName(), image.getName());
		} 
   		catch (FileNotFoundException e) {
			e.printStackTrace();
		}
   		catch (IOException e) {
			e.printStackTrace();
		}
   		finally {
   			// The stream may already be closed by then; any further IOException is ignored.
   			try { if (fOut != null) fOut.close(); } catch (IOException e) {}
   		}
    }
    
    /**
     * Starts one-second translate animations on the first two blocks in slot order, toward each
     * other's left/top, and logs their geometry. fillAfter keeps the final frame drawn, but the
     * views' layout positions do not change.
     */
    public void animation (){
    	// This overwrites selectedBlock, which the touch handler also uses.
    	selectedBlock = blocks.get(0);
		PuzzleBlock otherBlock = blocks.get(1);
		
		int X1 =  selectedBlock.getLeft();
		int Y1 = selectedBlock.getTop();
		
		int X2 =  otherBlock.getLeft();
		int Y2 = otherBlock.getTop();
		
    	TranslateAnimation moveLefttoRight = new TranslateAnimation(X1 ,X2, Y1, Y2);
    	moveLefttoRight.setDuration(1000);
    	moveLefttoRight.setFillAfter(true);
    	selectedBlock.startAnimation(moveLefttoRight);	
    	
    	Log.e("MPE","1top:   " +  String.valueOf(selectedBlock.getTop()));
    	Log.e("MPE","1left:   " + String.valueOf(selectedBlock.getLeft()));
    	Log.e("MPE","1width:   " + String.valueOf(selectedBlock.getWidth()));
    	Log.e("MPE","1height:   " + String.valueOf(selectedBlock.getHeight()));
    	
    	TranslateAnimation moveLefttoRight2 = new TranslateAnimation(X2 ,X1, Y2, Y1);
    	moveLefttoRight2.setDuration(1000);
    	moveLefttoRight2.setFillAfter(true);
    	otherBlock.startAnimation(moveLefttoRight2);		
    	
    	Log.e("MPE","2top:   " + String.valueOf(otherBlock.getTop()));
    	Log.e("MPE","2left:   " + String.valueOf(otherBlock.getLeft()));
    	Log.e("MPE","2width:   " + String.valueOf(otherBlock.getWidth()));
    	Log.e("MPE","2height:   " + String.valueOf(otherBlock.getHeight()));
    	
    }
    /**
     * Setup order matters here: views and sizes first, then preferences (MAX_LEVEL), then
     * setLevel(0) before any crateNewPuzzle call, and only then the intent override and the button
     * listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        APP_NAME = getResources().getString(R.string.appname);
        
        this.display = getWindowManager().getDefaultDisplay();
        this.setContentView(R.layout.puzzle_layout);
        ImageButton btnMenu = (ImageButton)findViewById(R.id.common_menu_menubutton);
        btnMenu.setOnClickListener(new View.OnClickListener() 
		    {
		    	@Override
		    	public void onClick(View v)
		    	{
		    		startActivity(new Intent(ActivityPuzzle.this,ActivityMenu.class));
		    		overridePendingTransition(R.anim.anim_menu_zhoradole,R.anim.anim_menu_zocentradole);
		    	}
		    });
        //HIDE PANEL
		 RelativeLayout relativRefHidePanel = (RelativeLayout)findViewById(R.id.common_menu_hidepanel_layout);
		 // The hidden panel is removed from layout entirely (GONE), not only made invisible.
		 relativRefHidePanel.setVisibility(View.GONE);
		    
		    ////refresh
		    ImageButton btnRef = (ImageButton)findViewById(R.id.common_menu_refreshbutton);
		    // The refresh button gets an empty listener, so taps on it do nothing.
		    btnRef.setOnClickListener(new View.OnClickListener()
			    {
			    	@Override
			    	public void onClick(View v) 
			    	{
			    	}
				});
		    ///////share
		    ImageButton btnShar = (ImageButton)findViewById(R.id.common_menu_sharebutton);
		    btnShar.setOnClickListener(new View.OnClickListener() 
			    {
			    	@Override
			    	public void onClick(View v)
			    	{
			    		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			    		intent.setType("text/plain");
			    		intent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.appname) + "\n"
			    				+ getResources().getString(R.string.app_msg_checkthis) + "----->>\n---------------\n"
			    				+ getResources().getString(R.string.app_link_market) + "\n"
			    				+ "---------------\n" 
			    				+ getResources().getString(R.string.app_link_web) );
			    		startActivity(Intent.createChooser(intent, getResources().getString(R.string.app_sharewith)  ));
			    	}
			    });
		    
		ImageButton buttonMenu = (ImageButton)findViewById(R.id.common_menu_menubutton);
		buttonMenu.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(ActivityPuzzle.this,ActivityMenu.class));
				overridePendingTransition(R.anim.anim_menu_zhoradole,R.anim.anim_menu_zocentradole);
			}
		});
        
        
        // buttons
		this.buttonBack = (ImageButton)findViewById(R.id.navbar_button_back);
        this.buttonForward = (ImageButton) findViewById(R.id.navbar_button_forward);
        this.buttonReplay = (ImageButton) findViewById(R.id.navbar_button_replay);
        this.buttonView = (ImageButton) findViewById(R.id.navbar_button_view);
        this.buttonHelp = (ImageButton) findViewById(R.id.navbar_button_help);
        this.buttonLevel = (Button)findViewById(R.id.button_menuBar_level);
        this.buttonOptions = (Button)findViewById(R.id.button_menuBar_options);
        this.buttonOtherGames = (Button)findViewById(R.id.button_menuBar_otherGames);
        // Each of the three menu-bar buttons gets width / 3.12 so that all three fit in one row.
        this.buttonLevel.getLayoutParams().width=(int)(display.getWidth()/3.12);
        this.buttonOptions.getLayoutParams().width=(int)(display.getWidth()/3.12);
        this.buttonOtherGames.getLayoutParams().width=(int)(display.getWidth()/3.12);
        // textViews
        this.movesCounterView = (TextView)findViewById(R.id.textView_moves);
        this.absoluteLayout = (AbsoluteLayout)this.findViewById(R.id.absolutLayoutik);
	    // The puzzle area is display width by width / 1.1, matching the cell height formula in
	    // crateNewPuzzle.
	    this.absoluteLayout.getLayoutParams().height=(int)(display.getWidth()/1.1);
	    this.absoluteLayout.getLayoutParams().width=display.getWidth();
        
        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        edit = pref.edit();
       
        
        // With a default of false, this block runs only if "first_run" has been stored as true.
        boolean firstRun = pref.getBoolean("first_run", false);
        
        if (firstRun)
        {
        	edit.putInt("level", 0);
        	edit.putBoolean("first_run", false);
        	edit.commit();
        	Log.e("MOE", "FIRST RUN");
      
        }
        
        // Unlock progress, 0 when nothing has been saved.
        MAX_LEVEL = pref.getInt("level", 0);
        
        
        //////Madverition Part
        MadvertiseView.setGender("M");
        
        // onLoaded in this class is the callback that decides which of the two ad views ends up
        // visible.
        madView = (MadvertiseView) this.findViewById(R.id.madView_puzzle);
        madView.setMadvertiseViewCallbackListener(this);
        adView = (AdView) this.findViewById(R.id.adView_puzzle);
        
        re = new AdRequest();
        re.addTestDevice(AdRequest.TEST_EMULATOR);
        adView.loadAd(re);
        // The AdMob view stays hidden until onLoaded reports that
        // the Madvertise ad failed.
        adView.setVisibility(View.INVISIBLE);
  
        // Listen to all future Events
        adView.setAdListener(new AdListener() 
        {
            
			// The tracker field is read when the callback runs, not when the listener is created.
			@Override
			public void onPresentScreen(Ad arg0) 
			{
				tracker.trackEvent(getResources().getString(R.string.appname), "AC", "Puzzle", 1);				
			}
			
			@Override
			public void onLeaveApplication(Ad arg0) 
			{
			}
			
			@Override
			public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) 
			{
			}
			
			@Override
			public void onDismissScreen(Ad arg0) 
			{
			}
			
			@Override
			public void onReceiveAd(Ad arg0) 
			{
				tracker.trackEvent(getResources().getString(R.string.appname), "AS", "Puzzle", 0);
				
			}
		});
        
        //GA
        tracker = GoogleAnalyticsTracker.getInstance();
        // The session opened here is closed in onDestroy.
        tracker.startNewSession(getResources().getString(R.string.app_analytics_key), this);
        tracker.dispatch();
        
        // Every launch starts on the 3x3 grid, with a preview limit of 3.
        setLevel(0);
        MAX_IMAGE_VIEW_COUNT = level.getColumns();
        
        // MAX_LEVEL equals the image count only after the help button unlocks past the last image.
        // Then the last image is shown solved and not shuffled.
        if (MAX_LEVEL == CNST.IMAGESFULL.length)
        {// Last level
        	this.acctualImage = CNST.IMAGESFULL[CNST.IMAGESFULL.length-1];
        	this.actualImagePosition = CNST.IMAGESFULL.length-1;
        	this.blocks.clear();
        	this.bitmap = BitmapFactory.decodeResource(getResources(), this.acctualImage);
        	this.bitmap = Bitmap.createScaledBitmap(this.bitmap, display.getWidth(), display.getWidth(), false);
        	this.width = display.getWidth() / level.getColumns();
        	this.height = display.getWidth() / level.getRows();
        	crateNewPuzzle();
        }
        
        // Normal start: the highest unlocked image is opened and shuffled.
        if (MAX_LEVEL < CNST.IMAGESFULL.length )
    	{
        	this.acctualImage = CNST.IMAGESFULL[MAX_LEVEL];
        	this.actualImagePosition = MAX_LEVEL;
        	this.blocks.clear();
        	
        	BitmapFactory.Options o2 = new BitmapFactory.Options();
        	// Decoding at half size in each dimension (a quarter of the pixels) before scaling to
        	// the display width lowers peak memory.
        	o2.inSampleSize = 2;
        	
        	this.bitmap = BitmapFactory.decodeResource(getResources(), this.acctualImage, o2);
        	this.bitmap = Bitmap.createScaledBitmap(this.bitmap, display.getWidth(), display.getWidth(), false);
        	this.width = display.getWidth() / level.getColumns();
        	this.height = display.getWidth() / level.getRows();
        	crateNewPuzzle();
        	zasufluj();
    	}
       
        
        // Set text    
        this.buttonLevel.setText(getString(R.string.button_level) + " " + String.valueOf(this.actualImagePosition+1) + "/" + String.valueOf(CNST.IMAGESFULL.length));
        
        // Image passed in the intent extras, if any
        try
	    {
	        // When no extras are sent, getExtras returns null and the empty catch below skips this
	        // override. A missing key reads as 0.
	        Bundle extras = getIntent().getExtras(); 
	        this.acctualImage = extras.getInt("image");
	        this.actualImagePosition = extras.getInt("pos");
	        this.buttonLevel.setText(getString(R.string.button_level) + " " + String.valueOf(this.actualImagePosition+1) + "/" + String.valueOf(CNST.IMAGESFULL.length));
	        
	        this.blocks.clear();
        	this.bitmap = BitmapFactory.decodeResource(getResources(), this.acctualImage);
        	this.bitmap = Bitmap.createScaledBitmap(this.bitmap, display.getWidth(), display.getWidth(), false);
        	this.width = display.getWidth() / level.getColumns();
        	this.height = display.getWidth() / level.getRows();
        	// The rebuild uses the image passed in. It is shuffled only when that image is the
        	// current frontier, so earlier images open already assembled.
        	crateNewPuzzle();
        	if (this.actualImagePosition == MAX_LEVEL)
        	{
        		zasufluj();
        	}
	    }
	    catch (Exception e)
	    {
	    	
	    }
       
        this.buttonOtherGames.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0) 
			{
				// The button under this name runs the wallpaper task.
				SetAsWallpaper();
				
			}
		});
        
        this.buttonReplay.setOnClickListener(new View.OnClickListener() 
        {
        	
        	@Override
        	public void onClick(View arg0) 
        	{
        		// zasufluj already resets moves and previews; the two lines after it repeat the
        		// reset.
        		playGame();
        		movesCounter = 0;
        		movesCounterView.setText(getResources().getString(R.string.label_move) + " : " + String.valueOf(movesCounter));	
        	}
		});
        
        this.buttonView.setOnClickListener(new View.OnClickListener() 
        {
 			@Override
			public void onClick(View v) 
			{
				// Limits previews to MAX_IMAGE_VIEW_COUNT per shuffle; the counter returns to 0 on
				// shuffle or solve.
				if (imageViewCounter < MAX_IMAGE_VIEW_COUNT)
				{
					createImageDialog();	
				}
				else 
				{
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.msg_viewLimitReached), Toast.LENGTH_SHORT).show();
				}
			}
		});
        
        this.buttonHelp.setOnClickListener(new View.OnClickListener() 
        {	
 		
			@Override
			public void onClick(View v) 
			{	
				// Rebuilds the grid in solved order. If the current image is the frontier, this
				// also unlocks the next one, with no upper bound on MAX_LEVEL.
				crateNewPuzzle();

				if (actualImagePosition == MAX_LEVEL)
				{
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.msg_viewNewLevel), Toast.LENGTH_SHORT).show();
						MAX_LEVEL++;
						Log.e("MPE", "LEVEL" + String.valueOf(MAX_LEVEL));
						edit.putInt("level", MAX_LEVEL);
						edit.commit();
				}
			}
        });
        
        this.buttonOptions.setOnClickListener(new View.OnClickListener() 
        {   		
 			@Override
			public void onClick(View v) 
			{
 				optionsDialog();	
			}
        });
        this.buttonLevel.setOnClickListener(new View.OnClickListener() 
        {
 			@Override
			public void onClick(View v) 
			{	
				Intent intent = new Intent(ActivityPuzzle.this, ActivityPuzzleLevels.class);
				startActivity(intent);			
				// Finishes this screen so the level list replaces it.
				finish();
				
			}
        });
        
        
        
        this.buttonForward.setOnClickListener(new View.OnClickListener() 
        {
			
			@Override
			public void onClick(View v) 
			{
				// Moves forward only into unlocked images (next index <= MAX_LEVEL). On the last
				// image the index stays put and the image is reloaded. With MAX_LEVEL = 2,
				// position 1 moves to 2 and is shuffled, while position 2 does nothing.
				if (actualImagePosition < CNST.IMAGESFULL.length)
				{
					
					if (actualImagePosition+1 <= MAX_LEVEL)
					{
						if (actualImagePosition == CNST.IMAGESFULL.length -1)
						{
							acctualImage = CNST.IMAGESFULL[actualImagePosition];	
						}
						
						if (actualImagePosition < CNST.IMAGESFULL.length -1)
						{
							actualImagePosition++;
							acctualImage = CNST.IMAGESFULL[actualImagePosition];	
						}
						
						buttonLevel.setText(getResources().getString(R.string.button_level) + " " + String.valueOf(actualImagePosition+1) + "/" + String.valueOf(CNST.IMAGESFULL.length));		
						blocks.clear();
						System.gc();  
						
						BitmapFactory.Options o3 = new BitmapFactory.Options();
                    	o3.inSampleSize = 2;
                    	bitmap = BitmapFactory.decodeResource(getResources(), acctualImage, o3);
                    	
                    	bitmap = Bitmap.createScaledBitmap(bitmap, display.getWidth(), display.getWidth(), false);
                        crateNewPuzzle();
                        
                        
                        // Before the last image is unlocked, only the frontier image is shuffled.
                        // Once MAX_LEVEL reaches the last index, the second block shuffles every
                        // image. At MAX_LEVEL equal to the image count, neither block runs, so the
                        // image stays solved and the counter is not reset.
                        if (MAX_LEVEL  < CNST.IMAGESFULL.length - 1)
                        {
                        	if (actualImagePosition == MAX_LEVEL)
                            {
                    			zasufluj();
                            }
                    		movesCounter = 0;
                    		movesCounterView.setText(getResources().getString(R.string.label_move) + " : " + String.valueOf(movesCounter));
                        }
                        	                       
                        if (MAX_LEVEL == CNST.IMAGESFULL.length - 1 )
                        {
                        	Log.e("MPE", "LAST LEVEL");
                        	zasufluj();
                    		movesCounter = 0;
                    		movesCounterView.setText(getResources().getString(R.string.label_move) + " : " + String.valueOf(movesCounter));
                        }
					}	
				}	
			}
		});
        
        this.buttonBack.setOnClickListener(new View.OnClickListener() 
        {	
			@Override
			public void onClick(View v) 
			{
				// actualImagePosition is never decremented below 0, so this test holds. At
				// position 0 the same image is simply reloaded.
				if (actualImagePosition >= 0)
				{  	
					if (actualImagePosition == 0)
					{
						acctualImage = CNST.IMAGESFULL[actualImagePosition];	
					}
					
					if (actualImagePosition > 0)
					{
						actualImagePosition--;
						acctualImage = CNST.IMAGESFULL[actualImagePosition];	
					}
					
					buttonLevel.setText(getResources().getString(R.string.button_level) + " " + String.valueOf(actualImagePosition+1) + "/" + String.valueOf(CNST.IMAGESFULL.length));
					blocks.clear();
					System.gc();  
                    
                    // Unlike the forward path, this decode uses no sample size.
                    bitmap = BitmapFactory.decodeResource(getResources(), acctualImage);
                    bitmap = Bitmap.createScaledBitmap(bitmap, display.getWidth(), display.getWidth(), false);
                    crateNewPuzzle();
                    
                    // MAX_LEVEL of 0 means the only image is 0, so going back reshuffles it.
                    // Otherwise earlier images are shown already assembled.
                    if (MAX_LEVEL  == 0)
                    {
                    	zasufluj();
                		movesCounter = 0;
                		movesCounterView.setText(getResources().getString(R.string.label_move) + " : " + String.valueOf(movesCounter));
                    }
                    else
                    {
                    	movesCounter = 0;
                		movesCounterView.setText(getResources().getString(R.string.label_move) + " : " + String.valueOf(movesCounter));  
                    }
				}
				else
				{
					Toast.makeText(getApplicationContext(), "SOME TEXT", Toast.LENGTH_SHORT).show();
				}
			}
		});
    }
    /**
     * Opens the menu instead of calling the default back handling, so this activity is not
     * finished by the back key.
     */
    @Override
    public void onBackPressed()
    {
    	startActivity(new Intent(this,ActivityMenu.class));
		overridePendingTransition(R.anim.anim_menu_zdolahore,R.anim.anim_menu_zocentrahore);
    }
	/**
	 * Shuffles by 30 random slot-pair swaps, using the same view, list and pomocnePOle updates as
	 * a touch swap. Draws where n1 equals n2 are skipped, so fewer than 30 swaps can take place.
	 * blocks must hold at least nmbrOFpieces entries.
	 */
	public void zasufluj()
	{
	    this.movesCounter = 0;
	    imageViewCounter = 0;
	    Random generator = new Random();
	    movesCounterView.setText(getResources().getString(R.string.label_move) + " : " + String.valueOf(movesCounter));
	    for (int i = 0; i < 30; i++) 
	    {
	        // Both indices fall in 0..nmbrOFpieces-1. For Easy, n1 = 0 and n2 = 4 trade the
	        // top-left and centre pieces.
	        int n1 = generator.nextInt(nmbrOFpieces);
	        int n2 = generator.nextInt(nmbrOFpieces);
	        if (n1 != n2)
	        {
	            PuzzleBlock thisPart = blocks.get(n1);
	            PuzzleBlock otherPart = blocks.get(n2);
	            
	            AbsoluteLayout.LayoutParams thisViewLayout = otherPart.getViewLayoutParams();
	            AbsoluteLayout.LayoutParams otherViewLayout = thisPart.getViewLayoutParams();
	            absoluteLayout.removeView(thisPart);
	            absoluteLayout.removeView(otherPart);
	            absoluteLayout.addView(thisPart, thisViewLayout);
	            absoluteLayout.addView(otherPart, otherViewLayout);
	            thisPart.setSlotLeft(thisViewLayout.x);
	            thisPart.setSlotTop(thisViewLayout.y);
	            otherPart.setSlotLeft(otherViewLayout.x);
	            otherPart.setSlotTop(otherViewLayout.y);
	
	            Collections.swap(blocks, blocks.indexOf(thisPart), blocks.indexOf(otherPart));
				int pomocne = pomocnePOle[blocks.indexOf(thisPart)];
				pomocnePOle[blocks.indexOf(thisPart)] = pomocnePOle[blocks.indexOf(otherPart)];;
				pomocnePOle[blocks.indexOf(otherPart)] = pomocne;
	        }
	    }
	
	}

	/**
	 * Counts slots whose piece number equals the slot index. Only when every slot matches (9 of 9
	 * on Easy) does it reset the preview count and, for the frontier image, unlock and save the
	 * next one.
	 */
	public void checkPuzzle()	
		{
			
			int sum  = 0;
			for (int i=0; i< pomocnePOle.length; i++) 
			{
				
				if (pomocnePOle[i] == i )
				{
					sum++;	
				}
			}
			
			if (sum == pomocnePOle.length) 
			{
				imageViewCounter = 0;
				
				// The unlock needs MAX_LEVEL below the last index, so solving the last image does
				// not advance past it. Only the help button can raise MAX_LEVEL to the image
				// count.
				if (MAX_LEVEL  < CNST.IMAGESFULL.length - 1)
				{

					Log.e("MPE", "SUCESSSSSSSSS");
					if (actualImagePosition == MAX_LEVEL)
					{
					Toast.makeText(this, getResources().getString(R.string.msg_viewNewLevel), Toast.LENGTH_SHORT).show();
					MAX_LEVEL++;
					Log.e("MPE", "LEVEL" + String.valueOf(MAX_LEVEL));
					edit.putInt("level", MAX_LEVEL);
					edit.commit();
					}				
				}
  			}	
		}
	
	
	/**
	 * Starts the wallpaper task from the UI thread, as AsyncTask.execute requires.
	 */
	private void SetAsWallpaper() 
	{
		CreateWallpaper wall = new CreateWallpaper();
		wall.execute();
	}
	
	/**
	 * Shows a progress dialog, scales and sets the wallpaper off the UI thread, then reports the
	 * outcome. doInBackground returns null on success or an error message, and onPostExecute picks
	 * the toast text from that.
	 */
	class CreateWallpaper extends AsyncTask<String, String, String>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			dialogCreatingWallpaper = ProgressDialog.show(ActivityPuzzle.this, "", getResources().getString(R.string.dialog_wait), true);
		}
		@Override
		protected String doInBackground(String... params) 
		{
			// Decodes the full-size resource, not the puzzle's downsampled bitmap.
			Bitmap bitmap_orginal = BitmapFactory.decodeResource(getResources(),CNST.IMAGESFULL[actualImagePosition]);	
			// down sizing bitmap
			int width = bitmap_orginal.getWidth();
			int height = bitmap_orginal.getHeight();
			
			// Scales to twice the display width by the display height. A 1000x1000 image on a
			// 480x800 display uses factors 0.96 and 0.8, giving 960x800.
			float scaleWidth = ((float) display.getWidth()*2) / width;
			float scaleHeight = ((float) display.getHeight()) / height;

			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			Bitmap bitmap = android.graphics.Bitmap.createBitmap(bitmap_orginal, 0, 0, width, height, matrix, true);
	
			WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
			try 
			{
				myWallpaperManager.setBitmap(bitmap);
			} catch (IOException e) 
			{
				e.printStackTrace();
				return getResources().getString(R.string.app_msg_error);
			}
	        return null;	 	
		}
		@Override
		protected void onProgressUpdate(String... values) 
		{
		}
		@Override
		protected void onPostExecute(String result) 
		{
			// Runs on the UI thread after doInBackground, so the dialog created in onPreExecute
			// can be dismissed here.
			dialogCreatingWallpaper.dismiss();
			Toast.makeText(getApplicationContext(), result != null ? result : getResources().getString(R.string.dialog_success), Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		
		//close Ga
		tracker.stopSession();
	}
	
	/** MadVertiseListeners **/
	
	@Override
	public void onLoaded(boolean beenLoaded, MadvertiseView v) 
	{
		// When the ad fails to load, it is removed from layout, its callback is detached so no
		// further events arrive, and the AdMob view takes its place.
		if(beenLoaded==false)
		{
		   v.setVisibility(View.GONE);
		   v.removeMadViewCallbackListener();
		   adView.setVisibility(View.VISIBLE);
		}
		
	}
	
	/**
	 * Ad errors and HTTP status failures are ignored. Only onLoaded changes which ad view is
	 * shown.
	 */
	@Override
	public void onError(Exception e) 
	{
	}
	@Override
	public void onIllegalHttpStatusCode(int statusCode, String reason) 
	{
	}
}
