package com.quarira.transkey.pattern.zhanghai;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

/** One dot of PatternView2: a child view in its row, with its selection and animation state. */
public class PatternCell extends View {
	public final int row;
	public final int column;
	public final int index;
	public boolean selected;
	public float dotRadius;
	public float animatedX = Float.MIN_VALUE;
	public float animatedY = Float.MIN_VALUE;
	public ValueAnimator animator;

	public PatternCell(PatternView2 patternView, Context context, int row, int column) {
		super(context);
		this.row = row;
		this.column = column;
		this.index = row * patternView.columnCount + column;
	}

	// the cell's bounds in the pattern view: its row layout's offset plus its own
	private View rowView() {
		return (View) getParent();
	}

	public int getCellLeft() {
		return rowView().getLeft() + getLeft();
	}

	public int getCellTop() {
		return rowView().getTop() + getTop();
	}

	public int getCellRight() {
		return rowView().getLeft() + getRight();
	}

	public int getCellBottom() {
		return rowView().getTop() + getBottom();
	}

	public float getCenterX() {
		return (getCellLeft() + getCellRight()) / 2f;
	}

	public float getCenterY() {
		return (getCellTop() + getCellBottom()) / 2f;
	}
}
