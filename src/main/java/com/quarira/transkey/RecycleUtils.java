/*
 * Empties a view tree depth first, dropping backgrounds, image drawables and child links so they
 * can be freed. Its decoders only throw.
 */
package com.quarira.transkey;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

/** Frees a view tree's drawables and children; its string decoders decode nothing, the encoded text being hidden. */
public class RecycleUtils {

	public static void recursiveRecycle(View view) {
		if (view == null) {
			return;
		}
		// Every view loses its background, not only image views.
		view.setBackground(null);
		if (view instanceof ImageView) {
			((ImageView) view).setImageDrawable(null);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				// Each child is emptied before removeAllViews runs, because the loop reads the
				// children by index.
				recursiveRecycle(group.getChildAt(i));
			}
			// AdapterView throws UnsupportedOperationException from removeAllViews, so its
			// children stay attached.
			if (!(view instanceof AdapterView)) {
				group.removeAllViews();
			}
		}
	}

	public static String decodeString(Object hidden) {
		throw new IllegalStateException("string is hidden");
	}

	public static String decodeXor(Object hidden) {
		throw new IllegalStateException("string is hidden");
	}
}
