package com.quarira.transkey.pattern.zhanghai;

import com.quarira.transkey.sha.HmacSha256;

/**
 * <p>
 * Represents a cell in the matrix of the pattern view.
 * </p>
 */
public class Cell
{
	final int row;
	final int column;
	// position in a three-column grid
	public final int index;
	public final int size;

	private Cell(int row, int column)
	{
		size = 10;
		this.row = row;
		this.column = column;
		index = row * 3 + column;
	}

	/**
	 * <p>
	 * Gets the cell from the row and column.
	 * </p>
	 * 
	 * @param row
	 *            The row of the cell.
	 * @param column
	 *            The column of the cell.
	 * @return A new cell.
	 */
	public static Cell of(int row, int column) {
		return new Cell(row, column);
	}

	public int getRow() {
		return row;
	}

	@Override
	public String toString()
	{
		return (HmacSha256.unscramble("") + row + HmacSha256.unscramble("") + column + HmacSha256.unscramble("") + index + HmacSha256.unscramble(""));
	}

	public int getColumn() {
		return column;
	}

	// Decodes from the end, XOR-ing characters alternately with two keys.
	public static String xorDecode(Object encoded)
	{
		String str = (String)encoded;
		int length = str.length();
		char[] chars = new char[length];
		int i = length - 1;
		while (i >= 0)
		{
			char current = str.charAt(i);
			int previous = i - 1;
			chars[i] = (char)(current ^ 73);
			if (previous < 0)
				break;
			i -= 2;
			chars[previous] = (char)(str.charAt(previous) ^ 80);
		}
		return new String(chars);
	}

	/** Decodes nothing: the encoded text of this hidden string is not in this source. */
	public static String decode(Object hidden) {
		throw new IllegalStateException("string is hidden");
	}
}
