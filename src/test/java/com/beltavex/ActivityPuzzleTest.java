/*
 * Robolectric tests of the puzzle screen, whose blocks sit on an AbsoluteLayout board. Slots are
 * found by sorting the blocks' positions row by row, and blockAt returns the block in a slot. drag
 * sends touch events from one slot's center to another's, and arrange uses drags to put blocks in
 * a chosen order. The tests cover swapping blocks, solving and unlocking the next picture, the 4x4
 * option, the picture view limit, help and level steps, the levels grid and setting the wallpaper.
 */
package com.beltavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorroto.espanyol.R;
import com.dravorio.PuzzleBlock;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityPuzzleTest {

	@Test
	public void aDroppedBlockSwapsSlotsAndALaterTapFindsItInItsNewSlot() {
		ActivityPuzzle activity = start(null);
		// The blocks in the first three slots are taken before any move, so they can be followed
		// as they move.
		PuzzleBlock a = blockAt(activity, 0), b = blockAt(activity, 1), c = blockAt(activity, 2);

		drag(activity, 0, 1);
		assertEquals(slot(activity, 1), shown(a));
		assertEquals(slot(activity, 0), shown(b));
		// The block's own stored layout params agree with where it is shown after the swap.
		assertEquals(slot(activity, 1), at(a.getViewLayoutParams()));

		// The block now in slot 1 is a: dragging from there moves a on to slot 2.
		drag(activity, 1, 2);
		assertEquals(slot(activity, 2), shown(a));
		assertEquals(slot(activity, 1), shown(c));
		assertEquals(slot(activity, 0), shown(b));
	}

	@Test
	public void solvingByDragsUnlocksTheNextPictureAndAnUnsolvingSwapCountsOneMove() {
		ActivityPuzzle activity = start(null);
		// Two pairs out of place, so the first swap cannot solve the board.
		arrange(activity, 1, 0, 3, 2, 4, 5, 6, 7, 8);
		// The count is read after arrange, since its drags count as moves too.
		int moves = activity.movesCounter;

		drag(activity, 0, 1);
		assertEquals("Moves : " + (moves + 1), text(activity, R.id.textView_moves));
		assertNull(ShadowToast.getLatestToast());
		assertEquals(0, ActivityPuzzle.MAX_LEVEL);

		drag(activity, 2, 3);
		assertEquals(activity.getString(R.string.msg_viewNewLevel), ShadowToast.getTextOfLatestToast());
		assertEquals(1, ActivityPuzzle.MAX_LEVEL);
		// The unlocked level is also saved under "level" in the "MyPref" preferences.
		assertEquals(1, activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt("level", 0));
	}

	@Test
	public void optionsChangeTheBoardTo4x4() {
		ActivityPuzzle activity = start(null);
		activity.findViewById(R.id.button_menuBar_options).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Walks the dialog's whole view tree to find the radio button whose text contains "4 x 4".
		for (View view : views(dialog.getWindow().getDecorView())) {
			if (view instanceof RadioButton && ((RadioButton) view).getText().toString().contains("4 x 4")) {
				view.performClick();
			}
		}
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.settle();
		// A 4x4 board holds sixteen blocks, and MAX_IMAGE_VIEW_COUNT is the number of blocks per
		// side.
		assertEquals(16, board(activity).getChildCount());
		assertEquals(4, ActivityPuzzle.MAX_IMAGE_VIEW_COUNT);
	}

	@Test
	public void viewShowsTheWholePictureUpToItsLimit() {
		ActivityPuzzle activity = start(null);
		// The whole picture can be viewed three times, and the dialog counts "i/3". A fourth press
		// shows the limit toast instead.
		for (int i = 1; i <= 3; i++) {
			activity.findViewById(R.id.navbar_button_view).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertEquals(i + "/3", ((TextView) dialog.findViewById(R.id.dialog_textview)).getText().toString());
			assertEquals(R.drawable.p1, shadowOf(((ImageView) dialog.findViewById(R.id.ImageView01)).getDrawable()).getCreatedFromResId());
			dialog.dismiss();
		}
		activity.findViewById(R.id.navbar_button_view).performClick();
		assertEquals(activity.getString(R.string.msg_viewLimitReached), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void helpUnlocksTheNextPictureAndForwardBackStayWithinUnlockedOnes() {
		ActivityPuzzle activity = start(null);
		activity.findViewById(R.id.navbar_button_help).performClick();
		assertEquals(activity.getString(R.string.msg_viewNewLevel), ShadowToast.getTextOfLatestToast());
		assertEquals(1, ActivityPuzzle.MAX_LEVEL);

		// Help unlocked level 2, so forward reaches it. A second forward stays at 2, since level 3
		// is still locked, and back returns to 1 with the default nine-block board.
		activity.findViewById(R.id.navbar_button_forward).performClick();
		assertEquals("Level 2/16", text(activity, R.id.button_menuBar_level));
		activity.findViewById(R.id.navbar_button_forward).performClick();
		assertEquals("Level 2/16", text(activity, R.id.button_menuBar_level));
		activity.findViewById(R.id.navbar_button_back).performClick();
		assertEquals("Level 1/16", text(activity, R.id.button_menuBar_level));
		assertEquals(9, board(activity).getChildCount());
	}

	@Test
	public void levelsGridOpensAnUnlockedPictureAndIgnoresALockedOne() {
		// Level 1 is saved before the screen starts, so the grid shows picture 2 unlocked and
		// picture 3 locked.
		RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putInt("level", 1).commit();
		ActivityPuzzle puzzle = start(null);
		puzzle.findViewById(R.id.button_menuBar_level).performClick();
		Intent toLevels = shadowOf(puzzle).getNextStartedActivity();
		assertEquals(ActivityPuzzleLevels.class.getName(), toLevels.getComponent().getClassName());

		ActivityPuzzleLevels levels = Robolectric.buildActivity(ActivityPuzzleLevels.class, toLevels).setup().get();
		GridView grid = (GridView) levels.findViewById(R.id.puzzle_levelactivity_gridview);
		assertEquals(R.drawable.pp2, shadowOf(((ImageView) grid.getChildAt(1)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.puzzle_lock, shadowOf(((ImageView) grid.getChildAt(2)).getDrawable()).getCreatedFromResId());
		// Tapping the locked picture starts nothing.
		grid.performItemClick(grid.getChildAt(2), 2, 0);
		assertNull(shadowOf(levels).getNextStartedActivity());

		grid.performItemClick(grid.getChildAt(1), 1, 0);
		Intent toPicture = shadowOf(levels).getNextStartedActivity();
		// The chosen picture goes as its drawable id in the "image" extra, and a puzzle started
		// with it shows level 2.
		assertEquals(R.drawable.p2, toPicture.getIntExtra("image", 0));
		ActivityPuzzle second = start(toPicture);
		assertEquals("Level 2/16", text(second, R.id.button_menuBar_level));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void wallpaperButtonSetsThePictureAsWallpaper() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ActivityPuzzle activity = start(null);
		activity.findViewById(R.id.button_menuBar_otherGames).performClick();
		AppTestSupport.settle();
		assertEquals(activity.getString(R.string.dialog_success), ShadowToast.getTextOfLatestToast());
		android.graphics.Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		int p1 = android.graphics.BitmapFactory.decodeResource(activity.getResources(), R.drawable.p1).getPixel(10, 10);
		// Compares the pixel at the middle of the set wallpaper with the pixel at (10, 10) of
		// picture p1.
		assertEquals(p1, wallpaper.getPixel(wallpaper.getWidth() / 2, wallpaper.getHeight() / 2));
	}

	private static ActivityPuzzle start(Intent intent) {
		return Robolectric.buildActivity(ActivityPuzzle.class, intent).setup().get();
	}

	private static AbsoluteLayout board(ActivityPuzzle activity) {
		return (AbsoluteLayout) activity.findViewById(R.id.absolutLayoutik);
	}

	private static String text(ActivityPuzzle activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Collects every PuzzleBlock in the board's view tree.
	 */
	private static List<PuzzleBlock> blocks(ActivityPuzzle activity) {
		List<PuzzleBlock> blocks = new ArrayList<PuzzleBlock>();
		for (View view : views(board(activity))) {
			if (view instanceof PuzzleBlock) {
				blocks.add((PuzzleBlock) view);
			}
		}
		return blocks;
	}

	/** The board's slots, row by row. */
	private static Point slot(ActivityPuzzle activity, int k) {
		List<Point> slots = new ArrayList<Point>();
		for (PuzzleBlock block : blocks(activity)) {
			slots.add(shown(block));
		}
		// Sorting by y and then x gives reading order: on a 3x3 board slot 4 is the middle. Drags
		// only swap positions, so the set of positions and each slot's index stay the same.
		slots.sort(Comparator.<Point>comparingInt(p -> p.y).thenComparingInt(p -> p.x));
		return slots.get(k);
	}

	private static Point shown(PuzzleBlock block) {
		return at((AbsoluteLayout.LayoutParams) block.getLayoutParams());
	}

	private static Point at(AbsoluteLayout.LayoutParams params) {
		return new Point(params.x, params.y);
	}

	private static PuzzleBlock blockAt(ActivityPuzzle activity, int k) {
		for (PuzzleBlock block : blocks(activity)) {
			// slot is rebuilt on every comparison, and the AssertionError below fires when no
			// block sits at that slot's position.
			if (shown(block).equals(slot(activity, k))) {
				return block;
			}
		}
		throw new AssertionError("no block in slot " + k);
	}

	/** Drags blocks so slot k holds the block that belongs in slot order[k]. */
	private static void arrange(ActivityPuzzle activity, int... order) {
		// Slots are filled in order. Block order[k] is never in an earlier slot, since those
		// already hold order[0] to order[k-1], so each drag only moves the wanted block into slot
		// k.
		for (int k = 0; k < order.length; k++) {
			for (int from = 0; from < order.length; from++) {
				// A block's place in the solved order is its number, as toString tells it.
				if (from != k && blockAt(activity, from).toString().startsWith("PuzzleBlock " + order[k] + " ")) {
					drag(activity, from, k);
				}
			}
		}
	}

	/** Presses the block in slot from, moves it over slot to and lets go. */
	private static void drag(ActivityPuzzle activity, int from, int to) {
		AbsoluteLayout board = board(activity);
		int[] origin = new int[2];
		board.getLocationInWindow(origin);
		AbsoluteLayout.LayoutParams size = blockAt(activity, from).getViewLayoutParams();
		Point a = slot(activity, from), b = slot(activity, to);
		// Each point is the board's window position plus the slot's offset plus half the block
		// size. For example, a 100-pixel block gives a 50-pixel offset to its center.
		float ax = origin[0] + a.x + size.width / 2, ay = origin[1] + a.y + size.height / 2;
		float bx = origin[0] + b.x + size.width / 2, by = origin[1] + b.y + size.height / 2;
		// Down on the source slot, move over the target and up there: a full press, drag and drop.
		touch(activity, MotionEvent.ACTION_DOWN, ax, ay);
		touch(activity, MotionEvent.ACTION_MOVE, bx, by);
		touch(activity, MotionEvent.ACTION_UP, bx, by);
		AppTestSupport.settle();
	}

	private static void touch(ActivityPuzzle activity, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// The event has meta state 0 and is recycled once it has been dispatched.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	private static List<View> views(View view) {
		// Depth-first, each view before its children.
		List<View> all = new ArrayList<View>();
		all.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				all.addAll(views(((ViewGroup) view).getChildAt(i)));
			}
		}
		return all;
	}
}
