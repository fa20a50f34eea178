/*
 * Exposes each cell of a PatternView grid to accessibility services as an ExploreByTouchHelper
 * virtual view. Virtual ids are one-based cell numbers, row * columnCount + column + 1.
 * computeBounds and isCellEmpty reverse that mapping to reach the view's cell geometry and
 * selectedCells. Cells are listed, focusable and clickable only while the view's
 * accessibilityEnabled flag is set. A click on an unselected cell invalidates it and sends a click
 * event.
 */
package com.quarira.transkey.pattern.zhanghai;

import android.graphics.Rect;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import com.quarira.transkey.KeypadHelper;
import com.quarira.transkey.sha.HmacSha256;

import java.util.HashMap;
import java.util.List;

final class PatternAccessHelper extends ExploreByTouchHelper
{
	/**
	 * Descriptions keyed by virtual id and filled by getVisibleVirtualViews;
	 * onPopulateEventForVirtualView adds text only for ids already stored here.
	 */
	private HashMap<Integer, DeviceStore> virtualViews;
	final PatternView patternView;
	/**
	 * Reused by every computeBounds call, so each returned Rect is overwritten by the next call.
	 */
	private Rect tempRect = new Rect();

	public PatternAccessHelper(PatternView patternView, View hostView)
	{
		super(hostView);
		virtualViews = new HashMap<>();
		this.patternView = patternView;
	}

	@Override
	protected void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node)
	{
		node.setText(describeCell(virtualViewId));
		node.setContentDescription(describeCell(virtualViewId));
		if (patternView.accessibilityEnabled)
		{
			node.setFocusable(true);
			if (isCellEmpty(virtualViewId))
			{
				node.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
				node.setClickable(isCellEmpty(virtualViewId));
			}
		}
		node.setBoundsInParent(computeBounds(virtualViewId));
	}

	@Override
	protected void getVisibleVirtualViews(List<Integer> virtualViewIds)
	{
		if (patternView.accessibilityEnabled)
		{
			int i = 1;
			// Ids run from 1 to rowCount * columnCount inclusive, so a 3 by 3 grid yields 1
			// through 9.
			while (i < 1 + patternView.rowCount * patternView.columnCount)
			{
				if (!virtualViews.containsKey(i))
				{
					virtualViews.put(i, new DeviceStore(this, describeCell(i)));
				}
				virtualViewIds.add(i);
				++i;
			}
		}
	}

	@Override
	protected int getVirtualViewAt(float x, float y)
	{
		return getCellAt(x, y);
	}

	private Rect computeBounds(int virtualViewId)
	{
		int i = virtualViewId - 1;
		Rect bounds = tempRect;
		// Example with 3 columns: id 6 gives i = 5, so row 1, column 2.
		int j = i / patternView.columnCount;
		int k = i % patternView.columnCount;
		float f1 = PatternView.getCenterXForColumn(patternView, k);
		float f2 = PatternView.getCenterYForRow(patternView, j);
		// The box is hitFactor of a cell in each direction and centered on the cell; f3 is half
		// its height and f4 half its width.
		float f3 = 0.5F * (patternView.cellHeight * patternView.hitFactor);
		float f4 = 0.5F * (patternView.cellWidth * patternView.hitFactor);
		bounds.left = ((int)(f1 - f4));
		bounds.right = ((int)(f1 + f4));
		bounds.top = ((int)(f2 - f3));
		bounds.bottom = ((int)(f2 + f3));
		return bounds;
	}

	@Override
	protected void onPopulateEventForVirtualView(int virtualViewId, AccessibilityEvent event)
	{
		if (virtualViews.containsKey(virtualViewId))
		{
			CharSequence description = ((DeviceStore)virtualViews.get(virtualViewId)).description;
			event.getText().add(description);
		}
	}

	private boolean isAccessibilityActive()
	{
		if ((Settings.Secure.getInt(patternView.getContext().getContentResolver(), KeypadHelper.decode(""), 0) != 0)
				|| ((patternView.audioManager != null) && ((this.patternView.audioManager.isWiredHeadsetOn()) || (patternView.audioManager.isBluetoothA2dpOn()))))
			return true;
		return false;
	}

	@Override
	public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event)
	{
		super.onPopulateAccessibilityEvent(host, event);
		if (!patternView.accessibilityEnabled)
			event.setContentDescription(HmacSha256.unscramble(""));
	}

	@Override
	public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info)
	{
		super.onInitializeAccessibilityNodeInfo(host, info);
		// Click is removed from the host node so that only the per-cell virtual nodes offer it.
		info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
	}

	boolean activateCell(int virtualViewId)
	{
		invalidateVirtualView(virtualViewId);
		// 1 is AccessibilityEvent.TYPE_VIEW_CLICKED; returning true reports the action as handled.
		sendEventForVirtualView(virtualViewId, 1);
		return true;
	}

	private int getCellAt(float x, float y)
	{
		// Yields ExploreByTouchHelper.INVALID_ID (Integer.MIN_VALUE) when y or x misses every row
		// or column, or when the hit cell is not selected.
		int i = PatternView.getRowHit(this.patternView, y);
		if (i < 0)
			return -2147483648;
		int j = PatternView.getColumnHit(this.patternView, x);
		if (j < 0)
			return -2147483648;
		boolean selected = this.patternView.selectedCells[i][j];
		int k = j + i * this.patternView.columnCount + 1;
		if (selected)
			return k;
		return -2147483648;
	}

	private boolean isCellEmpty(int virtualViewId)
	{
		boolean bool = false;
		// INVALID_ID maps to no cell, so it counts as not empty.
		if (-2147483648 != virtualViewId)
		{
			int i = virtualViewId - 1;
			int j = i / patternView.columnCount;
			int k = i % patternView.columnCount;
			if (!patternView.selectedCells[j][k])
				bool = true;
		}
		return bool;
	}

	public CharSequence describeCell(int virtualViewId)
	{
		// The id appears in the text only when contentDescriptionEnabled is set.
		return HmacSha256.unscramble("") + (this.patternView.contentDescriptionEnabled ? virtualViewId + KeypadHelper.decode("") : "") + HmacSha256.unscramble("");
	}

	@Override
	protected boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments)
	{
		boolean bool = false;
		switch (action)
		{
		default:
			break;
		// 16 is AccessibilityNodeInfo.ACTION_CLICK; any other action is reported as unhandled.
		case 16:
			bool = activateCell(virtualViewId);
			break;
		}
		return bool;
	}
}
