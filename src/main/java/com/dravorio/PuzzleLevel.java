package com.dravorio;

/**
 * One board size of the puzzle: its name and how many rows and columns of blocks it has.
 */
public class PuzzleLevel {

	private final String name;
	private final int rows;
	private final int columns;

	/**
	 * rows and columns are not checked, so zero or negative values pass through unchanged.
	 */
	public PuzzleLevel(String name, int rows, int columns) {
		this.name = name;
		this.rows = rows;
		this.columns = columns;
	}

	public int getRows() {
		return rows;
	}

	public int getColumns() {
		return columns;
	}
}
