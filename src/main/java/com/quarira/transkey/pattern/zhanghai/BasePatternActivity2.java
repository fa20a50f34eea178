/*
 * Runs the same state-driven pattern screen as BasePatternActivity, but from CancelReason values
 * and with the two text views swapped: messageView carries each state's message and statusView the
 * warning. updateState stores the state and sets input enabling from it. It clears the pattern on
 * READY or RETRY. On ERROR or FAILED it marks the pattern WRONG and posts a PatternResetTask.
 * After resetDelay milliseconds that task clears the pattern, restores messageView to defaultText
 * in defaultColor and hides statusView again.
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

import com.quarira.transkey.CipherStrings;
import com.quarira.transkey.KeypadHelper;
import com.quarira.transkey.pattern.TransKeyPatternView2;

public class BasePatternActivity2 extends Activity
{
	private CancelReason currentState;
	public Context appContext;
	protected Button actionButton;
	public int defaultColor;
	public String defaultText;
	public int errorColor;
	public int iconResId;
	public TransKeyPatternView2 patternView;
	public ImageView statusIcon;
	public int resId;
	protected TextView statusView;
	public String warningText;
	protected LinearLayout container;
	protected TextView messageView;
	/**
	 * One shared task, so removeCallbacks in cancelReset matches the instance that was posted.
	 */
	private final Runnable resetRunnable = new PatternResetTask(this);
	public static int resetDelay = 700;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		appContext = getApplicationContext();
		int layoutID = appContext.getResources().getIdentifier(CipherStrings.decode(""), KeypadHelper.decode(""), appContext.getPackageName());
		setContentView(layoutID);
		Resources res = getResources();
		String packageName = getPackageName();
		messageView = ((TextView) findViewById(res.getIdentifier(CipherStrings.decode(""), KeypadHelper.decode(""), packageName)));
		statusView = ((TextView) findViewById(res.getIdentifier(CipherStrings.decode(""), KeypadHelper.decode(""), packageName)));
		patternView = ((TransKeyPatternView2) findViewById(res.getIdentifier(CipherStrings.decode(""), KeypadHelper.decode(""), packageName)));
		container = ((LinearLayout) findViewById(res.getIdentifier(CipherStrings.decode(""), KeypadHelper.decode(""), packageName)));
		actionButton = ((Button) findViewById(res.getIdentifier(CipherStrings.decode(""), KeypadHelper.decode(""), packageName)));
		statusIcon = ((ImageView) findViewById(res.getIdentifier(CipherStrings.decode(""), KeypadHelper.decode(""), packageName)));
		resId = res.getIdentifier(CipherStrings.decode(""), KeypadHelper.decode(""), packageName);
		messageView.setText(CipherStrings.decode(""));
		// 4 is View.INVISIBLE; only the ERROR branch of updateState shows statusView, and
		// PatternResetTask hides it again.
		statusView.setVisibility(4);
	}

	protected void updateState(CancelReason state)
	{
		CancelReason localPatternViewMode = state;
		currentState = localPatternViewMode;
		if (localPatternViewMode == CancelReason.ERROR)
		{
			statusView.setText(warningText);
			statusView.setTextColor(errorColor);
			// 0 is View.VISIBLE. FAILED takes the else branch, so it shows its own message, not
			// warningText, yet still triggers the reset below.
			statusView.setVisibility(0);
		}
		else
			messageView.setText(currentState.message);
		patternView.setInputEnabled(currentState.inputEnabled);
		switch (currentState)
		{
		default:
			return;
		case READY:
			patternView.clearPattern();
			return;
		case ERROR:
		case FAILED:
			patternView.setDisplayMode(DisplayMode.WRONG);
			scheduleReset();
			return;
		case RETRY:
			patternView.clearPattern();
		}
	}

	protected void scheduleReset()
	{
		// Removing first means a second error within resetDelay restarts the delay instead of
		// queuing two resets.
		cancelReset();
		patternView.postDelayed(resetRunnable, resetDelay);
	}

	protected void cancelReset()
	{
		patternView.removeCallbacks(resetRunnable);
	}
}
