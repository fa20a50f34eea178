/*
 * Builds a vertical LinearLayout from up to five row layouts and wires every KeyButton found in
 * them. Keys are collected depth-first, row by row, into keyButtons, and each key's code is
 * appended as a char to the shared keyData buffer. On each KeyButton, a touch-down hands the key
 * to the listener's onDrawPopup and a click hands it to onKey. reArrangeKey swaps codes and images
 * only among keys with non-negative codes, so lookups by code follow the shuffle.
 */
package com.quarira.transkey;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A keypad built from five row layouts (their resource ids come from loadResourceIds of the subclass). The keys
 * are the KeyButtons in the rows; a press shows the key's popup and a click hands the key to the listener.
 * Callers name the space key in three ways (findSpaceKey, findKeyButton, getActiveKey): each returns it.
 */
public class BaseKeypadView extends FrameLayout implements View.OnClickListener, View.OnTouchListener {

	/**
	 * Function keys have negative codes, so reArrangeKey never moves space or done.
	 */
	private static final int KEY_SPACE = -4;
	private static final int KEY_DONE = -5;

	protected final String tag = getClass().getSimpleName();
	protected final Resources resources;
	protected final String packageName;
	protected final boolean specialKeyboard;
	/**
	 * One char is appended per key in key order; when this is null, appendRow appends nothing.
	 */
	protected final StringBuffer keyData;
	protected String currentText = "";
	protected int layoutMode;
	/**
	 * A value of 0 means the row is absent, because appendRow skips it.
	 */
	protected int firstResourceId;
	protected int secondResourceId;
	protected int thirdResourceId;
	protected int fourthResourceId;
	protected int fifthResourceId;

	public int keyPadType;
	public int keypadId;
	/**
	 * This is an empty array rather than null, so the lookup loops work before any layout exists.
	 */
	public KeyButton[] keyButtons = new KeyButton[0];
	public ViewGroup keyContainer = this;
	public LinearLayout keypadBody;
	public View keyboardView;
	public View keypadRoot;
	public View rootView;
	public final DeviceInfo keypadLayout = new DeviceInfo();

	private IKeypadActionListener actionListener;

	public BaseKeypadView(Context context, TransKeyViewData viewData, boolean specialKeyboard, StringBuffer keyData) {
		super(context);
		this.resources = context.getResources();
		this.packageName = context.getPackageName();
		this.specialKeyboard = specialKeyboard;
		this.keyData = keyData;
		// Both calls run inside the super constructor, before a subclass's field initializers, so
		// loadResourceIds overrides must not rely on those fields.
		loadResourceIds();
		createKeyboardLayout();
	}

	/** Looks up the five row layouts; the subclass knows their names. */
	protected void loadResourceIds() {
	}

	protected boolean useAlternateResources() {
		return specialKeyboard;
	}

	public void createKeyboardLayout() {
		createKeyboardLayout(layoutMode);
	}

	protected void createKeyboardLayout(int layoutMode) {
		this.layoutMode = layoutMode;
		// Old views are removed and keyButtons is reset, so a rebuild starts with no keys.
		removeAllViews();
		keypadBody = new LinearLayout(getContext());
		keypadBody.setOrientation(LinearLayout.VERTICAL);
		// All three references point at the same body.
		keyboardView = keypadRoot = rootView = keypadBody;
		keyButtons = new KeyButton[0];
		int[] rows = {firstResourceId, secondResourceId, thirdResourceId, fourthResourceId, fifthResourceId};
		for (int row = 0; row < rows.length; row++) {
			// The key count so far tells appendRow where the new row's keys begin; for example,
			// after a 10-key row the second call starts at index 10.
			appendRow(row, keyData, rows[row], true, useAlternateResources(), keyButtons.length);
		}
		addView(keypadBody);
		// This holds the first row's id, even when that id is 0.
		keypadId = firstResourceId;
	}

	/** Adds one row layout to the keypad and takes its keys; records their codes in the key data. */
	protected void appendRow(int row, StringBuffer data, int resourceId, boolean visible, boolean alternate, int firstKeyIndex) {
		if (resourceId == 0) {
			return;
		}
		// The row is inflated without attaching it, so keypadBody's layout params apply, and then
		// it is added explicitly.
		View rowView = LayoutInflater.from(getContext()).inflate(resourceId, keypadBody, false);
		rowView.setVisibility(visible ? VISIBLE : GONE);
		keypadBody.addView(rowView);
		List<KeyButton> keys = new ArrayList<>();
		// Earlier keys come first and the new row's keys follow, which keeps the rows in
		// top-to-bottom order.
		Collections.addAll(keys, keyButtons);
		collectKeys(rowView, keys);
		keyButtons = keys.toArray(new KeyButton[0]);
		for (int i = firstKeyIndex; i < keyButtons.length; i++) {
			keyButtons[i].setOnClickListener(this);
			keyButtons[i].setOnTouchListener(this);
			if (data != null) {
				data.append((char) keyButtons[i].keyCode);
			}
		}
	}

	/**
	 * The search is depth-first, and the children of a KeyButton are not searched.
	 */
	private static void collectKeys(View view, List<KeyButton> keys) {
		if (view instanceof KeyButton) {
			keys.add((KeyButton) view);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectKeys(group.getChildAt(i), keys);
			}
		}
	}

	public void setKeypadActionListener(IKeypadActionListener listener) {
		this.actionListener = listener;
	}

	@Override
	public void onClick(View view) {
		if (actionListener != null) {
			actionListener.onKey((KeyButton) view);
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Only ACTION_DOWN shows the popup, and returning false lets the click still reach
		// onClick.
		if (event.getAction() == MotionEvent.ACTION_DOWN && actionListener != null) {
			actionListener.onDrawPopup((KeyButton) view);
		}
		return false;
	}

	/** How much the key images are scaled on this screen. */
	public float getScaleRate() {
		// This is the display density, for example 2.0 on an xhdpi screen.
		return resources.getDisplayMetrics().density;
	}

	/** Shuffles the key codes and images of the character keys among themselves. */
	public void reArrangeKey() {
		List<KeyButton> keys = new ArrayList<>();
		for (KeyButton key : keyButtons) {
			// Only keys with non-negative codes take part in the shuffle.
			if (key.keyCode >= 0) {
				keys.add(key);
			}
		}
		List<KeyButton> shuffled = new ArrayList<>(keys);
		// SecureRandom makes the new order hard to predict.
		Collections.shuffle(shuffled, new java.security.SecureRandom());
		// Every code and image is read before any is written, because shuffled holds the same
		// objects and writing early would overwrite values not yet read.
		int[] codes = new int[keys.size()];
		android.graphics.drawable.Drawable[] images = new android.graphics.drawable.Drawable[keys.size()];
		for (int i = 0; i < keys.size(); i++) {
			codes[i] = shuffled.get(i).keyCode;
			images[i] = shuffled.get(i).getDrawable();
		}
		for (int i = 0; i < keys.size(); i++) {
			keys.get(i).keyCode = codes[i];
			keys.get(i).setImageDrawable(images[i]);
		}
	}

	/**
	 * The first match in key order is returned, or null when no key has that code.
	 */
	public KeyButton findKey(int keyCode) {
		for (KeyButton key : keyButtons) {
			if (key.keyCode == keyCode) {
				return key;
			}
		}
		return null;
	}

	public KeyButton findSpaceKey() {
		return findKey(KEY_SPACE);
	}

	public KeyButton findKeyButton() {
		return findSpaceKey();
	}

	public KeyButton getActiveKey() {
		return findSpaceKey();
	}

	public KeyButton getDigitKey(int digit) {
		// After reArrangeKey this is the button that now carries that digit.
		return findKey(digit);
	}

	public boolean isWideKeypad() {
		// A square screen does not count as wide.
		return resources.getDisplayMetrics().widthPixels > resources.getDisplayMetrics().heightPixels;
	}

	public boolean hasWideLayout() {
		return isWideKeypad();
	}

	public void setCompleteHidden(boolean hidden) {
		KeyButton done = findKey(KEY_DONE);
		if (done != null) {
			// INVISIBLE keeps the key's space, so the row does not shift.
			done.setVisibility(hidden ? INVISIBLE : VISIBLE);
		}
	}

	public void setCompleteButtonHidden(boolean hidden) {
		setCompleteHidden(hidden);
	}

	/** Shows the key with the named image, and the other named image while it is pressed. */
	public void setKeyImage(KeyButton key, String imageName, String pressedImageName) {
		StateListDrawable images = new StateListDrawable();
		// The pressed state must be added before the empty state set, because StateListDrawable
		// takes the first match and the empty set matches every state.
		images.addState(new int[] {android.R.attr.state_pressed},
				resources.getDrawable(resources.getIdentifier(pressedImageName, "drawable", packageName)));
		// getIdentifier returns 0 for an unknown name, and getDrawable(0) then throws
		// Resources.NotFoundException.
		images.addState(new int[0], resources.getDrawable(resources.getIdentifier(imageName, "drawable", packageName)));
		key.setImageDrawable(images);
	}
}
