package com.dravorio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.AbsoluteLayout;

/**
 * One block of the puzzle: draws its piece of the picture and remembers the slot (left, top,
 * width, height) it stands in on the board. The slot is kept apart from View's own position, so
 * the board moves a block by setting its slot and asking again for its layout params.
 */
@SuppressWarnings("deprecation")
public class PuzzleBlock extends View {

	private final Bitmap piece;
	private final int number;
	private final int index;
	private int slotLeft;
	private int slotTop;
	/**
	 * Width and height never change, and only the slot's left and top move.
	 */
	private final int slotWidth;
	private final int slotHeight;

	/**
	 * Cuts the piece at (x, y) of size w x h out of src; the block starts in that same slot.
	 * number is its place in the solved order, index the order it was made in.
	 */
	public PuzzleBlock(Context context, int x, int y, int w, int h, int number, Bitmap src, int index) {
		super(context);
		// Bitmap.createBitmap throws IllegalArgumentException if the rectangle x, y, w, h does not
		// lie inside src.
		this.piece = Bitmap.createBitmap(src, x, y, w, h);
		this.number = number;
		this.index = index;
		this.slotLeft = x;
		this.slotTop = y;
		this.slotWidth = w;
		this.slotHeight = h;
	}

	/** A new params object of the stored slot; changing it moves nothing until it is set. */
	public AbsoluteLayout.LayoutParams getViewLayoutParams() {
		// The AbsoluteLayout order is width, height, x, y.
		return new AbsoluteLayout.LayoutParams(slotWidth, slotHeight, slotLeft, slotTop);
	}

	/** Whether the point, in board coordinates, lies in the stored slot. */
	public boolean isTapped(float x, float y) {
		// The slot is half-open: for a slot with left 0 and width 100, x = 100 belongs to the next
		// block, not this one.
		return x >= slotLeft && x < slotLeft + slotWidth && y >= slotTop && y < slotTop + slotHeight;
	}

	public void setSlotLeft(int left) {
		this.slotLeft = left;
	}

	public void setSlotTop(int top) {
		this.slotTop = top;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Drawn at the view's own origin, since the board places the view through its layout
		// params.
		canvas.drawBitmap(piece, 0, 0, null);
	}

	@Override
	public String toString() {
		return "PuzzleBlock " + number + " (" + index + ")";
	}
}
