package com.quarira.transkey;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * One key of a keypad: its key code (a key index, or a negative code for a function key), and where the keypad
 * laid it out. Callers name the bounds in two ways (minX/leftX, maxX/rightX, minY/topY) and the column class in two
 * ways (keyStyle/positionType: 0 for the first column, 10 for the last of a full row); setBounds fills both.
 */
public class KeyButton extends ImageButton {
	public int keyCode;
	public int row;
	public int keyColumn;
	public int minX, leftX;
	public int maxX, rightX;
	public int minY, topY;
	public int maxY;
	public int centerX;
	public int keyStyle, positionType;

	public KeyButton(Context context, int keyCode) {
		super(context);
		this.keyCode = keyCode;
	}

	// keypad layouts inflated from resources create their keys here; the key code is set when laid out
	public KeyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBounds(int keyCode, int x, int y, int width, int height, int row, int column, String drawableName) {
		this.keyCode = keyCode;
		this.row = row;
		this.keyColumn = column;
		minX = leftX = x;
		maxX = rightX = x + width;
		minY = topY = y;
		maxY = y + height;
		centerX = x + width / 2;
		keyStyle = positionType = column;
	}
}
