/*
 * Hosts a pattern-entry screen. onCreate inflates a layout found by resource name and binds its
 * views, then updateState drives the screen from a RetryStarter value. Each state either sets its
 * own status text or, for ERROR, shows warningText in errorColor, and it decides whether the
 * pattern view takes input. ERROR and FAILED mark the pattern wrong and post resetRunnable to run
 * after resetDelay milliseconds, with scheduleReset first removing any earlier post.
 */
package com.quarira.transkey.pattern.zhanghai;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import com.quarira.transkey.PopupWindows;
import com.quarira.transkey.pattern.TransKeyPatternView;

public class BasePatternActivity extends Activity
{
	private RetryStarter currentState;
	public Context appContext;
	protected Button actionButton;
	protected LinearLayout container;
	protected TextView statusView;
	public ImageView statusIcon;
	protected TextView messageView;
	public int resId;
	public String hintText;
	public TransKeyPatternView patternView;
	public String warningText;
	public int idleColor;
	public int errorColor;
	public int successColor;
	
	/**
	 * Created once per activity, so cancelReset can remove the same instance that scheduleReset
	 * posted.
	 */
	private final Runnable resetRunnable = new ImageKeyView(this);
	/**
	 * Delay in milliseconds for postDelayed; being static, a change applies to every instance.
	 */
	public static int resetDelay = 700;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// requestWindowFeature must come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		appContext = getApplicationContext();
		// getIdentifier returns 0 when no resource matches, and setContentView then fails.
		int layoutID = appContext.getResources().getIdentifier(AccessibilityUtils.xorDecode(""), PopupWindows.decodeString(""), appContext.getPackageName());
		setContentView(layoutID);
		Resources res = getResources();
		String packageName = getPackageName();
		statusView = ((TextView) findViewById(res.getIdentifier(AccessibilityUtils.xorDecode(""), PopupWindows.decodeString(""), packageName)));
		messageView = ((TextView) findViewById(res.getIdentifier(AccessibilityUtils.xorDecode(""), PopupWindows.decodeString(""), packageName)));
		patternView = ((TransKeyPatternView) findViewById(res.getIdentifier(AccessibilityUtils.xorDecode(""), PopupWindows.decodeString(""), packageName)));
		container = ((LinearLayout) findViewById(res.getIdentifier(AccessibilityUtils.xorDecode(""), PopupWindows.decodeString(""), packageName)));
		actionButton = ((Button) findViewById(res.getIdentifier(AccessibilityUtils.xorDecode(""), PopupWindows.decodeString(""), packageName)));
		statusIcon = ((ImageView) findViewById(res.getIdentifier(AccessibilityUtils.xorDecode(""), PopupWindows.decodeString(""), packageName)));
		resId = res.getIdentifier(AccessibilityUtils.xorDecode(""), PopupWindows.decodeString(""), packageName);
		statusView.setText(AccessibilityUtils.xorDecode(""));
		// 4 is View.INVISIBLE: the warning line keeps its space until an ERROR state shows it.
		messageView.setVisibility(4);
	}

	protected void updateState(RetryStarter state)
	{
		currentState = state;
		if (currentState == RetryStarter.ERROR)
		{
			messageView.setText(warningText);
			messageView.setTextColor(errorColor);
			// 0 is View.VISIBLE. FAILED takes the else branch, so it shows its own message rather
			// than warningText but still schedules a reset.
			messageView.setVisibility(0);
		}
		else
			statusView.setText(currentState.message);
		patternView.setInputEnabled(currentState.inputEnabled);
		switch (currentState)
		{
		default:
			return;
		case READY:
			patternView.clearPattern();
			return;
		case ERROR:
			patternView.setDisplayMode(DisplayMode2.WRONG);
			scheduleReset();
			return;
		case RETRY:
			patternView.clearPattern();
			return;
		case FAILED:
			patternView.setDisplayMode(DisplayMode2.WRONG);
			scheduleReset();
		}
	}

	protected void scheduleReset()
	{
		cancelReset();
		patternView.postDelayed(resetRunnable, resetDelay);
	}

	protected void cancelReset()
	{
		patternView.removeCallbacks(resetRunnable);
	}

	/**
	 * Returns true for every pattern without looking at it, so a subclass that needs a check must
	 * override it.
	 */
	protected boolean isPatternValid(List<Cell> pattern)
	{
		return true;
	}
}
