/*
 * Builds and drives an on-screen keypad whose keystrokes are never kept as plain characters. Each
 * accepted key is packed into a 16-byte block, encrypted by the shared TransKeyCipher and appended
 * to transkeyViewData.inputBytes. inputText only collects random dummy characters that track the
 * length. The input strip shows key images, masked images or masked text views, with a blinking
 * cursor view appended after them. On done or cancel, setIntentData turns the cipher buffer into
 * hex, MAC-prefixed, length-padded and optionally public-key-encrypted extras for the
 * ITransKeyActionListener. All keypad, display and input state lives in the TransKeyViewData
 * passed in, so copyFromData can rebuild the view from it, for example after a configuration
 * change.
 */
package com.quarira.transkey;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarira.transkey.crypto.PayloadEncryptor;
import com.quarira.transkey.crypto.RsaEncryptor;
import com.quarira.transkey.sha.HmacDispatcher;
import com.quarira.transkey.ui.TransKeyAlertDialog;
import com.quarira.transkey.util.AppLog;
import com.quarira.transkey.util.Dlog;
import com.quarira.transkey.util.SecureRandomHelper;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Acts as the click listener for its own clear, done and cancel buttons and as the keypad action
 * listener for every BaseKeypadView it creates, so all key events pass through onKey and
 * onDrawPopup.
 */
public class TransKeyView extends LinearLayout implements View.OnClickListener, IKeypadActionListener {
	private static final String LOG_TAG = "";
	private static final String TAG = "";
	private final String passwordChar = "";
	/**
	 * Holds whichever keypad is currently shown; showKeypad clears it and adds a single keypad
	 * each time.
	 */
	private FrameLayout keypadContainer;
	/**
	 * Always points at the visible keypad after init; many methods read its keyPadType, scale rate
	 * and key buttons without a null check.
	 */
	private BaseKeypadView curKeyPad;
	private ImageButton m_btnClearAll = null;
	ImageButton m_buttonDone = null;
	ImageButton m_buttonCancel = null;
	
	/**
	 * Must be supplied through setWindow before getStatusBarHeight, getLeftSoftBarSize or
	 * onDrawPopup runs, because those read its decor view directly.
	 */
	Window kWindow = null;
	
	/**
	 * Window top inset that getStatusBarHeight measures on each popup draw; positioning uses
	 * statusBarHeight, the resource-based value, instead.
	 */
	int m_iStatusBarHeight = 0;
	boolean m_isGetStatusBar = false;
	
	/**
	 * Empty unless setCustomNaviImagePrefix was given a non-empty string; it is prepended to key
	 * image names when the last-input status image is looked up.
	 */
	String m_CustomNaviLastInputImage_Prefix = "";	// CustomKey 설정 시 마지막 입력 이미지 Prefix
	
	/**
	 * Caps-lock state for the shift key, mirrored into transkeyViewData.upperFixMode so it
	 * survives rebuilding the view.
	 */
	public boolean m_isUpperFixMode= false;
	
	boolean m_useClearButton = true;
	
	TransKeyViewData transkeyViewData;
	TransKeyCipher transkeyCipher;
	
	ITransKeyActionListener listener;
	
	Context mContext;
	Resources resources;
	/**
	 * Name of the most recent key image resource, also accepted back through reloadLastInput.
	 */
	protected String lastImageStr = null;
	/**
	 * Seconds before HideCursorTask runs after a character is shown; multiplied by 1000 when
	 * posted to the handler.
	 */
	protected int m_hideTimerDelay = 2;
	/**
	 * When true, each plaintext block gets 14 fresh random bytes, so pressing the same key twice
	 * yields different ciphertext.
	 */
	boolean m_SameKeyEncryptEnable = true;
	boolean m_UseNumpadCancelBtn = false;
	String popupTitleMsg = "";
	boolean bDisableButtonEffect = false;
	
	/**
	 * Lazily filled cache of keypads indexed by keypad mode minus 5, so modes 5 to 9 map to slots
	 * 0 to 4.
	 */
	private BaseKeypadView[] normalKeypad;
	/**
	 * Row of views inside the horizontal scroll view holding one child per entered character plus
	 * the cursor views.
	 */
	private LinearLayout imageKeyContainer;
	private EditText editText;
	private HorizontalScrollView keyscrollView;
	private ImageView m_lastInputView;
	private boolean m_useCustomCursor = false;
	static String COMMON_INPUT_CURSOR = "";
	
	private String cipherPadding = "";
	
	/**
	 * True until the first cursor is added; only that first custom cursor gets wrap/match layout
	 * params when no key scaling applies.
	 */
	private boolean bFirstCursor = true;
	private String rsaPaddingType = "";
	private String rsaPubKey = "";
	private String eccPubKey = "";
	private RelativeLayout keypadBalloon;
	private int statusBarHeight = 0;
	private int m_line3Padding = 0;
	/**
	 * Scaled density of the display, used to convert the padding values and text margins from view
	 * data into pixels.
	 */
	private float m_iScale;
	int m_topPadding = 0;
	int m_highestTopPadding = 0;
	
	Toast m_toast = null;
	/**
	 * Popup backgrounds loaded by getPopupRes or getPopupRes_land and chosen in TouchZoomDown by
	 * key column or keypad type.
	 */
	private Drawable m_dNumberPopup;
	private Drawable m_dLeftQuertyPopup;
	private Drawable m_dRightQuertyPopup;
	private Drawable m_dMidQuertyPopup;
	
	/**
	 * Handler on the creating thread; threadTask is posted to it with a delay after each input and
	 * removed on backspace, clear and new input.
	 */
	private Handler handler = new Handler();
	private Runnable threadTask = new HideCursorTask(TransKeyView.this);
	
	static String KEY_PRE_STRING_INPUT_PASSWORD = "";
	/**
	 * Image name prefixes used by DisplayImage: index 0 for lowercase, 1 for uppercase, 2 for
	 * digits and some symbols, 3 for other symbols.
	 */
	static String KEY_PRE_STRING_INPUT[] = { SecureRandomHelper.decodeXor(""), Dlog.decodeXor(""), SecureRandomHelper.decodeXor(""), Dlog.decodeXor(""), SecureRandomHelper.decodeXor("") };
	
	private SoundPool sound_pool;
	private int soundid;
	
	/**
	 * Stays 1.0 unless landscape scaling is requested, in which case showKeypad sets it to 0.7
	 * before calling setKeypadScale.
	 */
	private float landKeypadScale = 1.0f;
	
	/**
	 * Wires the view to its cipher and view data, inflates the layout, picks the first keypad,
	 * restores any earlier input and shows the cursor. Later steps depend on earlier ones: the
	 * keypad must exist before popup resources for wide layouts load, and editText must be found
	 * before its text size is read.
	 */
	private void init(TransKeyCipher _transkeyCipher, TransKeyViewData _transkeyViewData, StringBuffer keydata) 	{
		this.transkeyViewData = _transkeyViewData;
		this.transkeyCipher = _transkeyCipher;

		m_isUpperFixMode = this.transkeyViewData.upperFixMode;
		m_hideTimerDelay = transkeyViewData.hideTimerDelay;

		mContext = getContext();
		resources = getResources();
		String packageName = mContext.getPackageName();
		int resourceId;
		
		// The status bar height comes from a framework dimension resource; it stays 0 when the
		// lookup returns no id.
		resourceId = mContext.getResources().getIdentifier(Dlog.decodeXor(""), SecureRandomHelper.decodeXor(""), Dlog.decodeXor(""));
		if (resourceId > 0) {
			statusBarHeight = mContext.getResources().getDimensionPixelSize(resourceId);
		}
		
		resourceId = resources.getIdentifier(SecureRandomHelper.decodeXor(""), Dlog.decodeXor(""), packageName);
		if (resourceId > 0) {
			setBackgroundResource(resourceId);
		}

		LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(SecureRandomHelper.decodeXor(""));
		KeypadHelper keypadhelper = new KeypadHelper();
		keypadhelper.init(mContext);
		// Tablet layouts inflate a different root layout resource from phones; everything found
		// later by id comes from this inflated tree.
		if (keypadhelper.isTabletLayout()) {
			resourceId = resources.getIdentifier(Dlog.decodeXor(""), SecureRandomHelper.decodeXor(""), 
					packageName);
		} else {
			resourceId = resources.getIdentifier(Dlog.decodeXor(""), SecureRandomHelper.decodeXor(""), packageName);
		}
		addView(inflater.inflate(resourceId, null));				// XML File 인식하여 Addview함
		m_useClearButton = this.transkeyViewData.useClearButton;
		m_iScale = getContext().getResources().getDisplayMetrics().scaledDensity;
		// Converts configured paddings into pixels, e.g. line3Padding 10 at scaled density 3.0
		// gives 30 px; the int cast truncates fractions.
		m_line3Padding = (int) (this.transkeyViewData.line3Padding * m_iScale);
		m_topPadding = (int) (this.transkeyViewData.topPadding * m_iScale);
		m_highestTopPadding =(int) (this.transkeyViewData.highestTopPadding * m_iScale);
		
		m_UseNumpadCancelBtn = _transkeyViewData.useNumpadCancelBtn;
		m_SameKeyEncryptEnable = _transkeyViewData.sameKeyEncryptEnable;
		
		resourceId = resources.getIdentifier(Dlog.decodeXor(""), SecureRandomHelper.decodeXor(""), packageName);
		keypadContainer = (FrameLayout)findViewById(resourceId);

		normalKeypad = TransKeyUtils.getKeypadView(this.transkeyViewData.keypadStyle);
		
		this.popupTitleMsg = _transkeyViewData.popupTitleMsg;
		
		this.bDisableButtonEffect = _transkeyViewData.disableButtonEffect;
		this.m_useCustomCursor = _transkeyViewData.useCustomCursor;
		
		this.rsaPaddingType = _transkeyViewData.rsaPaddingType;
		this.rsaPubKey = _transkeyViewData.rsaPubKey;
		this.eccPubKey = _transkeyViewData.eccPubKey;
		
		// getThemeId returns 0 when the reflective lookup fails, which matches none of the
		// fullscreen themes, so fullscreenTheme is then left as it was.
		int themeId = getThemeId();
		if(themeId == android.R.style.Theme_Black_NoTitleBar_Fullscreen ||
				themeId == android.R.style.Theme_NoTitleBar_Fullscreen ||
				themeId == android.R.style.Theme_Translucent_NoTitleBar_Fullscreen ||
				themeId == android.R.style.Theme_Wallpaper_NoTitleBar_Fullscreen||
				themeId == android.R.style.Theme_Light_NoTitleBar_Fullscreen
				) {
			this.transkeyViewData.fullscreenTheme = true;
		}
		         
		// Mode 4 builds one keypad directly, passing keydata through to the factory, and stores it
		// only in curKeyPad, not in the normalKeypad cache. Other modes go through showKeypad with
		// the type the constructor copied from keypadMode.
		if(this.transkeyViewData.keypadMode == 4) {
			getPopupRes();
			curKeyPad = TransKeyUtils.getKeypadView(this.transkeyViewData.keypadStyle, mContext, this.transkeyViewData, false , keydata);
			if(mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
				// Horizontal scaling is applied only in portrait; landscape scaling is handled
				// separately in showKeypad.
				curKeyPad.setScaleX(this.transkeyViewData.keypadScaleX);
			}
			curKeyPad.setKeypadActionListener(this);
			this.transkeyViewData.keypadIdArray[0] = curKeyPad.keypadId;
			keypadContainer.addView(curKeyPad);
		} else {
			showKeypad(this.transkeyViewData.currentKeypadType);
		}
		
		// Wide keypads reload the popup drawables through getPopupRes_land after the keypad
		// exists, replacing those loaded by getPopupRes.
		if (curKeyPad.hasWideLayout()) {
			getPopupRes_land();		
		}
		
		resourceId = resources.getIdentifier(Dlog.decodeXor(""), SecureRandomHelper.decodeXor(""), packageName);
		TextView textView = (TextView)findViewById(resourceId);
		textView.setText(this.transkeyViewData.infoText);
		
		// The done button background name is a base name plus a suffix chosen by buttonStyle;
		// styles outside 1 to 14 keep the base name. If the combined name has no resource, a fixed
		// fallback drawable is used instead.
		resourceId = resources.getIdentifier(Dlog.decodeXor(""), SecureRandomHelper.decodeXor(""), packageName);
		if (resourceId != 0) {
			m_buttonDone = (ImageButton) findViewById(resourceId);
			String getResName = Dlog.decodeXor("");
			String strRes = null;
			switch(this.transkeyViewData.buttonStyle) {
				case 1:
					strRes = SecureRandomHelper.decodeXor("");
					getResName += strRes;
					break;
				case 2:
					strRes = Dlog.decodeXor("");
					getResName += strRes;
					break;
				case 3:
					strRes = SecureRandomHelper.decodeXor("");
					getResName += strRes;
					break;
				case 4:
					strRes = SecureRandomHelper.decodeXor("");
					getResName += strRes;
					break;
				case 5:
					strRes = Dlog.decodeXor("");
					getResName += strRes;
					break;
				case 6:
					strRes = SecureRandomHelper.decodeXor("");
					getResName += strRes;
					break;
				case 7:
					strRes = Dlog.decodeXor("");
					getResName += strRes;
					break;
				case 8:
					strRes = Dlog.decodeXor("");
					getResName += strRes;
					break;
				case 9:
					strRes = SecureRandomHelper.decodeXor("");
					getResName += strRes;
					break;
				case 10:
					strRes = Dlog.decodeXor("");
					getResName += strRes;
					break;
				case 11:
					strRes = SecureRandomHelper.decodeXor("");
					getResName += strRes;
					break;
				case 12:
					strRes = Dlog.decodeXor("");
					getResName += strRes;
					break;
				case 13:
					strRes = SecureRandomHelper.decodeXor("");
					getResName += strRes;
					break;
				case 14:
					strRes = Dlog.decodeXor("");
					getResName += strRes;
					break;			
			}
			
			int resId = resources.getIdentifier(getResName, SecureRandomHelper.decodeXor(""), packageName);
			if (resId == 0) {
				resId = resources.getIdentifier(Dlog.decodeXor(""), SecureRandomHelper.decodeXor(""), packageName);
			}
			
			if (null != m_buttonDone) {
				m_buttonDone.setBackgroundResource(resId);
				m_buttonDone.setOnClickListener(this);
			}
		}

		// The cancel button follows the same buttonStyle suffix scheme and fallback as the done
		// button.
		resourceId = resources.getIdentifier(Dlog.decodeXor(""), SecureRandomHelper.decodeXor(""), packageName);
		if(resourceId != 0) {
			m_buttonCancel = (ImageButton) findViewById(resourceId);
			String getResName = "";
			getResName = Dlog.decodeXor("");
			String strRes = null;
			switch(this.transkeyViewData.buttonStyle) {
				case 1:
					strRes = SecureRandomHelper.decodeXor("");
					getResName += strRes;
					break;
				case 2:
					strRes = Dlog.decodeXor("");
					getResName += strRes;
					break;
				case 3:
					strRes = SecureRandomHelper.decodeXor("");
					getResName += strRes;
					break;
				case 4:
					strRes = SecureRandomHelper.decodeXor("");
					getResName += strRes;
					break;
				case 5:
					strRes = Dlog.decodeXor("");
					getResName += strRes;
					break;
				case 6:
					strRes = SecureRandomHelper.decodeXor("");
					getResName += strRes;
					break;
				case 7:
					strRes = Dlog.decodeXor("");
					getResName += strRes;
					break;
				case 8:
					strRes = Dlog.decodeXor("");
					getResName += strRes;
					break;
				case 9:
					strRes = SecureRandomHelper.decodeXor("");
					getResName += strRes;
					break;
				case 10:
					strRes = Dlog.decodeXor("");
					getResName += strRes;
					break;
				case 11:
					strRes = SecureRandomHelper.decodeXor("");
					getResName += strRes;
					break;
				case 12:
					strRes = Dlog.decodeXor("");
					getResName += strRes;
					break;
				case 13:
					strRes = SecureRandomHelper.decodeXor("");
					getResName += strRes;
					break;
				case 14:
					strRes = Dlog.decodeXor("");
					getResName += strRes;
					break;							
			}
			
			int resId = resources.getIdentifier(getResName, SecureRandomHelper.decodeXor(""), packageName);	
			if (resId == 0) {
				resId = resources.getIdentifier(Dlog.decodeXor(""), SecureRandomHelper.decodeXor(""), packageName);
			}
			if (null != m_buttonCancel) {
				m_buttonCancel.setBackgroundResource(resId);
				m_buttonCancel.setOnClickListener(this);
			}
		}

		// A non-empty titleText is shown as text; otherwise a title image is sized to the display
		// width.
		if(this.transkeyViewData.titleText != null && !this.transkeyViewData.titleText.equals("")) {		// CustomLabel 사용시
			resourceId = resources.getIdentifier(Dlog.decodeXor(""), SecureRandomHelper.decodeXor(""), packageName);
			((TextView) findViewById(resourceId)).setText(this.transkeyViewData.titleText);
		} else {
			resourceId = resources.getIdentifier(Dlog.decodeXor(""), SecureRandomHelper.decodeXor(""), packageName);
			String getResName = "";
			getResName = Dlog.decodeXor("");
			if (0 != this.transkeyViewData.buttonStyle) {
				getResName += SecureRandomHelper.decodeXor("");
			}
			int resId = resources.getIdentifier(getResName, Dlog.decodeXor(""), packageName); 
			ImageView tv = (ImageView) findViewById(resourceId);
			if (null != tv) {
				tv.setBackgroundResource(resId);
				int width, height;
				
				WindowManager wm = (WindowManager) mContext.getSystemService(SecureRandomHelper.decodeXor(""));
				Display display = wm.getDefaultDisplay();
				width = display.getWidth();
				if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					// Integer division runs before the multiply, so a 1080 px wide portrait
					// display gives 1080 / 100 = 10, times 12 = 120 px, and a 1920 px landscape
					// display gives 19 times 7 = 133 px.
					height = width / 100 * 7;
				} else {
					height = width / 100 * 12;
				}
				android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(width, height);
				tv.setLayoutParams(params);
			}
		}
		
		resourceId = resources.getIdentifier(Dlog.decodeXor(""), SecureRandomHelper.decodeXor(""), packageName);
		m_btnClearAll = (ImageButton) findViewById(resourceId);
		// The clear button is only handled when its resource id exists; when it is disabled by
		// configuration it is removed from layout with GONE.
		if (resourceId != 0) {
			if(m_useClearButton) {
				m_btnClearAll.setOnClickListener(this);
			} else {
				m_btnClearAll.setVisibility(View.GONE);
			}
		}
		
		resourceId = resources.getIdentifier(Dlog.decodeXor(""), SecureRandomHelper.decodeXor(""), packageName);
		editText = (EditText)findViewById(resourceId);
		// Captures the edit text's original size in pixels before the configured size is applied;
		// displayText and addText scale from this captured value.
		inputTextSize = editText.getTextSize();
		Utils.setTextSizeFromString(editText, this.transkeyViewData.textSizeSpec);
		editText.setHintTextColor(Color.GRAY);
		
		resourceId = resources.getIdentifier(Dlog.decodeXor(""), SecureRandomHelper.decodeXor(""), packageName);
		m_lastInputView = (ImageView)findViewById(resourceId);
		
		resourceId = resources.getIdentifier(Dlog.decodeXor(""), SecureRandomHelper.decodeXor(""), packageName);
		imageKeyContainer = (LinearLayout) findViewById(resourceId);
		resourceId = resources.getIdentifier(Dlog.decodeXor(""), SecureRandomHelper.decodeXor(""), packageName);
		keyscrollView = (HorizontalScrollView) findViewById(resourceId);
		// Without a clear button the scroll view gets an 8 dp margin on both sides.
		if(m_useClearButton == false) {
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) keyscrollView.getLayoutParams();
			int leftandright_margin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
			lp.setMargins(leftandright_margin, 0, leftandright_margin, 0);
		}
		AppLog.logDebug(TAG, Dlog.decodeXor("")+this.transkeyViewData.inputMode);
		
		// Restored input is kept only if the night-mode bits match those saved in uiMode;
		// otherwise the stored ciphertext, count and dummy text are all discarded and uiMode is
		// updated.
		if(this.transkeyViewData.inputText.length() > 0) {
			if(this.transkeyViewData.uiMode != getUIMode(mContext)) {
				if(this.transkeyViewData.uiMode == 0) {
					AppLog.logDebug(TAG, SecureRandomHelper.decodeXor(""));
				}
				AppLog.logDebug(TAG, Dlog.decodeXor("")+this.transkeyViewData.uiMode+SecureRandomHelper.decodeXor("")+getUIMode(mContext));
				this.transkeyViewData.uiMode = getUIMode(mContext);
				
				this.transkeyViewData.inputBytes = null;
				this.transkeyViewData.inputLength = 0;
				this.transkeyViewData.inputText = "";
			} else {
				// Input modes 0, 2, 3 and 4 show images; any other mode shows masked text views.
				if (this.transkeyViewData.inputMode == 0 || this.transkeyViewData.inputMode == 2
							|| this.transkeyViewData.inputMode == 3 || this.transkeyViewData.inputMode == 4) {	// 이미지 Mode
					DisplayImage();
				} else {
					displayText();
				}
			}
		}
		
		// Removes any cursor left by DisplayImage or displayText before adding one, so exactly one
		// cursor pair ends up in the strip.
		removeCursorView(imageKeyContainer);
		resumeCursor();

		// Refreshes hint, clear-button visibility and space-key state for the restored length.
		FetchComplete();
  	    
		if(this.transkeyViewData.soundEnabled) {
			loadSound(mContext);
		}
	}
	
	/**
	 * Switches to keypad mode 5 to 9, creating the keypad on first use or re-running its key
	 * arrangement on later visits. Any other mode returns early, after keypadMode has already been
	 * written, leaving curKeyPad unchanged. The chosen keypad replaces the container's content, is
	 * scaled for the current orientation, and its type is saved as currentKeypadType.
	 */
	private void showKeypad(int keypadMode) {
		AppLog.logDebug(TAG, Dlog.decodeXor("") + keypadMode);
		
		// Popup resources are reloaded on every switch, which also looks up keypadBalloon again.
		getPopupRes();
		
		int keypadStyle = this.transkeyViewData.keypadStyle;
		this.transkeyViewData.keypadMode = keypadMode;
		
		if (keypadMode == 5) {
			if (normalKeypad[0] == null) {
				normalKeypad[0] = TransKeyUtils.getKeypadView(this.transkeyViewData.keypadStyle, mContext, this.transkeyViewData, false, null);
				normalKeypad[0].setKeypadActionListener(this);
				// Only the mode 5 keypad records its id in keypadIdArray.
				this.transkeyViewData.keypadIdArray[0] = normalKeypad[0].keypadId;
			} else {
				normalKeypad[0].reArrangeKey();
			}
			
			keypadContainer.removeAllViews();
			keypadContainer.addView(normalKeypad[0]);
		} else if (keypadMode == 6) {
			if (normalKeypad[1] == null) {
				normalKeypad[1] = TransKeyUtils.getKeypadView(this.transkeyViewData.keypadStyle, mContext, this.transkeyViewData, false, null);
				normalKeypad[1].setKeypadActionListener(this);
			} else {
				normalKeypad[1].reArrangeKey();
			}

			keypadContainer.removeAllViews();
			keypadContainer.addView(normalKeypad[1]);
		} else if (keypadMode == 7) {
			if (normalKeypad[2] == null) {
				normalKeypad[2] = TransKeyUtils.getKeypadView(this.transkeyViewData.keypadStyle, mContext, this.transkeyViewData, false, null);
				normalKeypad[2].setKeypadActionListener(this);
			} else {
				normalKeypad[2].reArrangeKey();
			}
			keypadContainer.removeAllViews();
			keypadContainer.addView(normalKeypad[2]);
		} else if (keypadMode == 8) {
			if (normalKeypad[3] == null) {
				normalKeypad[3] = TransKeyUtils.getKeypadView(this.transkeyViewData.keypadStyle, mContext, this.transkeyViewData, false, null);
				normalKeypad[3].setKeypadActionListener(this);
			} else {
				normalKeypad[3].reArrangeKey();
			}

			keypadContainer.removeAllViews();
			keypadContainer.addView(normalKeypad[3]);
		} else if (keypadMode == 9) {
			if (normalKeypad[4] == null) {
				normalKeypad[4] = TransKeyUtils.getKeypadView(this.transkeyViewData.keypadStyle, mContext, this.transkeyViewData, false, null);
				normalKeypad[4].setKeypadActionListener(this);
			} else {
				normalKeypad[4].reArrangeKey();		
			}	
			// TTS
			normalKeypad[4].keyButtons[33].setContentDescription(SecureRandomHelper.decodeXor(""));
			keypadContainer.removeAllViews();
			keypadContainer.addView(normalKeypad[4]);
		} else {
			return;
		}
		// curKeyPad may still be null on the first call from init, hence the check before hiding
		// it.
		if (null != curKeyPad) curKeyPad.setVisibility(View.INVISIBLE);
		// Maps the mode back to its cache slot, e.g. mode 7 selects normalKeypad[2].
		this.curKeyPad = normalKeypad[keypadMode - 5];
		this.curKeyPad.setVisibility(View.VISIBLE);
		
		// 가로 모드에서 키패드 scale 적용
		if (this.transkeyViewData.scaleKeypadInLandscape && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			landKeypadScale = 0.7f;	
			setKeypadScale();
		}
		
		if(mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			this.curKeyPad.setScaleX(this.transkeyViewData.keypadScaleX);
			
			if (this.transkeyViewData.scaleSeparatorView) {
				int separatorViewId = getResources().getIdentifier(Dlog.decodeXor(""), SecureRandomHelper.decodeXor(""), mContext.getPackageName());
				View separatorView = findViewById(separatorViewId);
				separatorView.setScaleX(this.transkeyViewData.keypadScaleX);
				// Aligns the separator's x to the keypad's so both scale around the same left
				// edge.
				separatorView.setX(this.curKeyPad.getX());
			}
		}
		
		this.transkeyViewData.currentKeypadType = this.curKeyPad.keyPadType;	
		FetchComplete();
	}

	@Override
	public void onKey(KeyButton key) {
		KeyButton keyButton = key;
		if(keyButton.keyCode == -9) return;		// 미정의 코드 Return
		// Sound and vibration run before the branch, so every code except -9 gives feedback.
		playBtnEffectOnlyResSound();
		vibrate();

		if (keyButton.keyCode == -8) {
			handleBackspace();
			
			// Extended listener codes used in this view: 1 for backspace, 0 for a character, 2 for
			// an auto-done reset and -1 for the clear button.
			if(listenerEx != null) 
				listenerEx.input(1);
			
			if(listenerLength != null){
				listenerLength.onLengthChanged(this.transkeyViewData.inputLength);
			}
		}
		else if (keyButton.keyCode == -6) {
			handleShift();
		} else if (keyButton.keyCode == -5) {
			// In autoDoneMode the done key clears all input instead of finishing, because
			// finishing happens by itself once maxLength is reached.
			if(this.transkeyViewData.autoDoneMode) {
				if(m_lastInputView != null) {
					m_lastInputView.setImageDrawable(null);
				}

				imageKeyContainer.removeAllViews();
				
				this.transkeyViewData.inputBytes = null;
				this.transkeyViewData.inputLength = 0;
				this.transkeyViewData.inputText = "";
				
				if (null != m_toast) m_toast.cancel();
				handler.removeCallbacks(threadTask);
				
				resumeCursor();
				FetchComplete();
				
				if(listenerEx != null)
					listenerEx.input(2);
				
				if(listenerLength != null){
					listenerLength.onLengthChanged(this.transkeyViewData.inputLength);
				}
			} else {
				// A minLength of 0 disables the minimum check; otherwise finishing with too few
				// characters shows the minimum message instead of closing.
				if (this.transkeyViewData.minLength > 0 && this.transkeyViewData.inputLength < this.transkeyViewData.minLength) {
					showMinMessageDialog();		 
				}else {
						handleClose(null);
				
				}
				AppLog.logDebug(TAG, Dlog.decodeXor(""));
			}
			return;
		} else if (keyButton.keyCode == -10) {
			handleCancel(null);
			return;
		} else if (keyButton.keyCode == -1) {
			// With toggling disabled, -1 just re-shows the current keypad type, which re-arranges
			// its keys; with toggling enabled, types 5 and 6 switch to 7 and types 7 and 8 switch
			// to 5.
			if(!this.transkeyViewData.toggleKeypadEnabled){
				showKeypad(curKeyPad.keyPadType);
			} else {
				if(curKeyPad.keyPadType == 5 || curKeyPad.keyPadType == 6){
					showKeypad(7);
				} else if(curKeyPad.keyPadType == 7 || curKeyPad.keyPadType == 8){
					showKeypad(5);
				}
			}
		} else if (keyButton.keyCode == -2) {
			// While keypadLocked is true, -2 only shows an alert, using alertMessage when it is
			// non-empty and the popup title when one is set.
			if (this.transkeyViewData.keypadLocked == true) {
					String btnStr = Dlog.decodeXor("");
					switch(this.transkeyViewData.buttonStyle) {
						case 0:
							btnStr = Dlog.decodeXor("");
							break;
						case 2:
							btnStr = SecureRandomHelper.decodeXor("");
							break;
					}

					String message = SecureRandomHelper.decodeXor("");
					if(this.transkeyViewData.alertMessage != null) {
						if (this.transkeyViewData.alertMessage.length() > 0) {
							message = this.transkeyViewData.alertMessage;
						}
					}
					if( null != popupTitleMsg && popupTitleMsg.length() > 0) {
						new TransKeyAlertDialog(mContext)
						.setTitle(this.popupTitleMsg)	
						.setMessage(message)
						.setPositiveButton(btnStr, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton){
									dialog.dismiss();
							}
						})
						.show();
					}else {
						new TransKeyAlertDialog(mContext)
						.setTitle(message)
						.setPositiveButton(btnStr, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton){
									dialog.dismiss();
							}
						})
						.show();
					}
			} else {
				AppLog.logDebug(TAG, SecureRandomHelper.decodeXor("")+this.transkeyViewData.keypadLocked);
				// Before entering keypad 9, the current type is saved so that -3 can return to it.
				if (this.curKeyPad.keyPadType != 9) {
					this.transkeyViewData.returnKeypadType = curKeyPad.keyPadType;
					showKeypad(9);
				} 
			}
		} else if (keyButton.keyCode == -3) {
			// 키패드보안해제시 돌아가야하는 자판정보 
			if (this.transkeyViewData.keypadLocked == false) {
				// A saved type of 0 means nothing was saved yet, so -3 falls back to keypad 5.
				if(this.transkeyViewData.returnKeypadType==0)
					this.transkeyViewData.returnKeypadType = 5;
				showKeypad(this.transkeyViewData.returnKeypadType);
			} 
		} else {
			// Blank key -4 can be configured to be ignored entirely, with no input and no listener
			// calls.
			if(this.transkeyViewData.ignoreBlankKey && keyButton.keyCode == -4){
			    return;
		    }

			handleCharacter(keyButton);
			
			if(listenerEx != null) 
				listenerEx.input(0);
				
			if(listenerLength != null){
				listenerLength.onLengthChanged(this.transkeyViewData.inputLength);
			}
		}
		AppLog.logDebug(TAG, Dlog.decodeXor(""));
		
		FetchComplete();
		
		// Auto-done fires only when inputLength equals maxLength exactly after this key; the
		// minimum check still applies, e.g. minLength 6 with maxLength 4 would show the message
		// instead of closing.
		if (this.transkeyViewData.autoDoneMode && this.transkeyViewData.maxLength == this.transkeyViewData.inputLength) {
			if(this.transkeyViewData.minLength > 0 && this.transkeyViewData.inputLength < this.transkeyViewData.minLength) {
				showMinMessageDialog();	
			}else {
				handleClose(null);
			}
	
			AppLog.logDebug(TAG, SecureRandomHelper.decodeXor(""));
		} 
	}

	/**
	 * Shift moves between lower and upper pairs: 5 to 6 and 7 to 8. Pressing shift on an upper
	 * keypad either toggles caps-lock, when shiftFixEnabled, or drops back to the lower one. Key
	 * index 33 is treated as the shift key, whose image and description change with the caps-lock
	 * state.
	 */
	private void handleShift() {
		AppLog.logDebug(TAG, Dlog.decodeXor(""));
		int curKeypadType = curKeyPad.keyPadType;
	 
		switch (curKeypadType) {
			case 5:
				showKeypad(6);
				break;
			case 6:
				if(this.transkeyViewData.shiftFixEnabled) {
					// First press on an upper keypad with fixing enabled turns caps-lock on and
					// stays on 6; the next press turns it off and returns to 5.
					if (m_isUpperFixMode == false) {
						m_isUpperFixMode = true;
						this.transkeyViewData.upperFixMode = true;
						String postfix = SecureRandomHelper.decodeXor("");
						curKeyPad.keyButtons[33].setContentDescription(Dlog.decodeXor(""));
						AppLog.logDebug(TAG, SecureRandomHelper.decodeXor(""));
						curKeyPad.setKeyImage(curKeyPad.keyButtons[33], postfix, postfix + Dlog.decodeXor(""));
						showKeypad(6);
						
					} else {
						m_isUpperFixMode = false;
						this.transkeyViewData.upperFixMode = false;
						String postfix = SecureRandomHelper.decodeXor("");
						curKeyPad.keyButtons[33].setContentDescription(Dlog.decodeXor(""));
						AppLog.logDebug(TAG, SecureRandomHelper.decodeXor(""));
						curKeyPad.setKeyImage(curKeyPad.keyButtons[33], postfix, postfix + Dlog.decodeXor(""));
						showKeypad(5);
					}
				}else {
					curKeyPad.keyButtons[33].setContentDescription(SecureRandomHelper.decodeXor(""));
					showKeypad(5);
				}
				break;
			case 7:
				showKeypad(8);
				break;
			case 8:
				// The second keypad pair repeats the same caps-lock logic with types 7 and 8.
				if(this.transkeyViewData.shiftFixEnabled) {
					if (m_isUpperFixMode == false) {
						m_isUpperFixMode = true;
						this.transkeyViewData.upperFixMode = true;
						String postfix = Dlog.decodeXor("");
						curKeyPad.keyButtons[33].setContentDescription(SecureRandomHelper.decodeXor(""));
						AppLog.logDebug(TAG, Dlog.decodeXor(""));
						curKeyPad.setKeyImage(curKeyPad.keyButtons[33], postfix, postfix + SecureRandomHelper.decodeXor(""));
						showKeypad(8);
					} else {
						m_isUpperFixMode = false;
						this.transkeyViewData.upperFixMode = false;
						String postfix = Dlog.decodeXor("");
						curKeyPad.keyButtons[33].setContentDescription(SecureRandomHelper.decodeXor(""));
						AppLog.logDebug(TAG, Dlog.decodeXor(""));
						curKeyPad.setKeyImage(curKeyPad.keyButtons[33], postfix, postfix + SecureRandomHelper.decodeXor(""));
						showKeypad(7);
					}
				} else {
					curKeyPad.keyButtons[33].setContentDescription(Dlog.decodeXor(""));
					showKeypad(7);
				}
				break;
			default:
				break;
		}
	}

	// 백스페이스 Action
	private void handleBackspace() {
		// Both display paths drop the pending hide task, take the cursor out so the last child is
		// a character view, remove that child and put the cursor back.
		if (this.transkeyViewData.inputMode == 0 || this.transkeyViewData.inputMode == 2 
				|| this.transkeyViewData.inputMode == 3 || this.transkeyViewData.inputMode == 4) {
			this.handler.removeCallbacks(threadTask);
			
			if(this.transkeyViewData.cursorEnabled)	{
				removeCursorView(imageKeyContainer);
			}
			int childCount = imageKeyContainer.getChildCount();
			if (childCount > 0) {
				imageKeyContainer.removeViewAt(childCount - 1);
				resumeCursor();
				setScroll();
			}else if(childCount ==0){
				resumeCursor();
			}
		} else {	// TEXT Mode
			this.handler.removeCallbacks(threadTask);
			if(this.transkeyViewData.cursorEnabled)	removeCursorView(imageKeyContainer);
			int childCount = imageKeyContainer.getChildCount();
			if (childCount > 0) {
				imageKeyContainer.removeViewAt(childCount - 1);
				// In text mode the cursor is only re-added here when cursorEnabled is set;
				// resumeCursor does the same check.
				if(this.transkeyViewData.cursorEnabled) addCursorView(imageKeyContainer);
				setScroll();
			}else if(childCount == 0) {
				resumeCursor();
			}
		}
				
		// Shrinks the cipher buffer by one 16-byte block, e.g. inputLength 3 holds 48 bytes and
		// the first 32 are kept. inputText tracks the same count, so an empty inputText means no
		// blocks to drop.
		if (this.transkeyViewData.inputText.length() > 0) {
			try {
				if (this.transkeyViewData.inputLength > 1) {
					byte[] cipher = new byte[(this.transkeyViewData.inputLength - 1) * 16];
					System.arraycopy(this.transkeyViewData.inputBytes, 0, cipher, 0, (this.transkeyViewData.inputLength - 1) * 16);
					this.transkeyViewData.inputBytes = cipher;
					this.transkeyViewData.inputLength--;
				} else {
					this.transkeyViewData.inputBytes = null;
					this.transkeyViewData.inputLength = 0;
				}
			} catch (Exception e) {
				// Any failure while trimming ends the session through handleClose with the
				// exception message attached.
				handleClose(e.getMessage());
				AppLog.logDebug(SecureRandomHelper.decodeXor(""), e.getStackTrace().toString());
				return;
			}
			
			this.transkeyViewData.inputText = this.transkeyViewData.inputText.substring(0, this.transkeyViewData.inputText.length() - 1);
		} 
		if(m_lastInputView != null) {
			m_lastInputView.setImageDrawable(null);
		}
	}

	// 이미지 표시
	private void DisplayImage() {
		// Rebuilds the input strip from the stored cipher blocks, used when the view is recreated
		// with existing input. Each block is decrypted to recover the keypad type and key code,
		// which are mapped through the keypad tables to a character and then to an image name.
		// Blocks shown as masked use the password image without decrypting.
		byte[] bb = new byte[16];
		
		if (this.transkeyViewData.inputLength > 0) {
			String keyStr = null;
			
			for (int i = 0; i < this.transkeyViewData.inputLength; i++) {
				Drawable keyImage;
				// For modes 2 and 3 the loop index never reaches inputLength, so every restored
				// character takes the password image branch; mode 4 masks all but the last
				// character.
				if ((this.transkeyViewData.inputMode != 2 && this.transkeyViewData.inputMode != 3)
						|| i == this.transkeyViewData.inputLength) {
					if (this.transkeyViewData.inputMode == 4 && i != this.transkeyViewData.inputLength - 1) {
						// password image 
						int resId = resources.getIdentifier(KEY_PRE_STRING_INPUT_PASSWORD, Dlog.decodeXor(""), getContext().getPackageName());
						keyImage = resources.getDrawable(resId);
					} else {
						// Copies block i into bb, e.g. i = 2 reads bytes 32 to 47.
						System.arraycopy(this.transkeyViewData.inputBytes, i * 16, bb, 0, 16);
						
						byte[] clearData = this.transkeyCipher.decryptData(bb, 16);
						// handleCharacter stored type + 1 and code + 1, so subtracting 1 recovers
						// them; types 4 to 9 choose tables E, F, A, B, C and D, and any other type
						// gives keyVal 0.
						int index = clearData[1] - 1;
						int keyVal;
						switch (clearData[0] - 1) {
						case 4:
							keyVal = TransKeyActivity.keyTableE[index];								
							break;
						case 5:
							keyVal = TransKeyActivity.keyTableF[index];														
							break;
						case 6:
							keyVal = TransKeyActivity.keyTableA[index];														
							break;
						case 7:
							keyVal = TransKeyActivity.keyTableB[index];													
							break;
						case 8:
							keyVal = TransKeyActivity.keyTableC[index];													
							break;
						case 9:
							keyVal = TransKeyActivity.keyTableD[index];													
							break;
						default:
							keyVal = 0;
						}
						
						keyVal = (char) TransKeyCipher.DEC_WORD(keyVal);
						if (Character.isLowerCase((char)keyVal)) {
							// Letters map to an offset from 'a' or 'A', e.g. 'c' gives 99 - 97 = 2
							// and 'C' gives 67 - 65 = 2, appended to the matching prefix.
							keyStr = KEY_PRE_STRING_INPUT[0] + (keyVal - 97);
						} else if (Character.isUpperCase((char)keyVal)) {
							keyStr = KEY_PRE_STRING_INPUT[1] + (keyVal - 65);
						} else if (Character.isDigit((char)keyVal)) {
							keyStr = KEY_PRE_STRING_INPUT[2] + index;
						} else if (Character.isWhitespace((char)keyVal)) {
							keyStr = SecureRandomHelper.decodeXor("");
						} else {
							// For other symbols, indices 10 to 20 reuse the digit prefix, and
							// indices from 21 shift down by 11, e.g. index 25 becomes 26 - 12 =
							// 14.
							if (index >= 10 && index < 21) {
								keyStr = KEY_PRE_STRING_INPUT[2] + index;
							} else {
								if (index >= 21) {
									index = clearData[1] - 12;
								}
								keyStr = KEY_PRE_STRING_INPUT[3] + index;
							}
						}
					
						int resId = resources.getIdentifier(keyStr, Dlog.decodeXor(""), mContext.getPackageName());
						keyImage = resources.getDrawable(resId);
					}
				} else {
					int resId = resources.getIdentifier(KEY_PRE_STRING_INPUT_PASSWORD, SecureRandomHelper.decodeXor(""), getContext().getPackageName());
					keyImage = resources.getDrawable(resId);
				}
						
				// On the password branch keyStr keeps its earlier value, which is null until a
				// block has been decoded.
				lastImageStr = keyStr;
				
				InputImageView tv = new InputImageView(TransKeyView.this, getContext());
				if (this.transkeyViewData.keyScalePercent > 0) {
					// Scales the image by the configured reduction and the keypad scale, e.g. 60
					// px wide, keyScalePercent 25 and scale rate 1.0 give 45 px.
					int intrinDrawableWidth = (int)(keyImage.getIntrinsicWidth() * (100 - this.transkeyViewData.keyScalePercent) / 100.f * curKeyPad.getScaleRate());
					int intrinDrawableHeight = (int)(keyImage.getIntrinsicHeight() * (100 - this.transkeyViewData.keyScalePercent) / 100.f * curKeyPad.getScaleRate());
							
					LinearLayout.LayoutParams seLP = new LinearLayout.LayoutParams(intrinDrawableWidth, intrinDrawableHeight);
					tv.setLayoutParams(seLP);
				}
				tv.setImageDrawable(keyImage);
				imageKeyContainer.addView(tv);

				// status에 표시
				if(m_lastInputView != null) {
					int resGltActiveImage = resources.getIdentifier(m_CustomNaviLastInputImage_Prefix + keyStr, 
							SecureRandomHelper.decodeXor(""), mContext.getPackageName());
					
					Drawable dlastImage = null;
					if(keyStr != null) {
						dlastImage = resources.getDrawable(resGltActiveImage);
						m_lastInputView.setImageDrawable(dlastImage);
					}
				}
			}
			resumeCursor();	
		}
	}

	/**
	 * Copies keypadMode into currentKeypadType before init, so init's showKeypad opens the mode
	 * the caller requested.
	 */
	TransKeyView(Context context, TransKeyCipher cipher, TransKeyViewData _transkeyViewData) {
		super(context);
		
		_transkeyViewData.currentKeypadType = _transkeyViewData.keypadMode;
		
		init(cipher, _transkeyViewData, null);
	}
	
	// 가로 모드 키패드 축소 및 위치 보정
	private void setKeypadScale() {
		curKeyPad.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		int rootHeight = curKeyPad.getMeasuredHeight();

		curKeyPad.setScaleX(landKeypadScale);
		curKeyPad.setScaleY(landKeypadScale);
		
		if (curKeyPad.getY() == 0) {
			float marginHeight = rootHeight * (1.0f - landKeypadScale);
			curKeyPad.setY(curKeyPad.getY() + marginHeight / 2);

			if (this.transkeyViewData.scaleSeparatorView) {
				int separatorViewId = getResources().getIdentifier(Dlog.decodeXor(""), SecureRandomHelper.decodeXor(""), mContext.getPackageName());
				View separatorView = findViewById(separatorViewId);
				separatorView.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				int separatorViewHeight = separatorView.getMeasuredHeight();
				
				float scaleRate = landKeypadScale;
				
				separatorView.setScaleX(scaleRate);
				separatorView.setScaleY(scaleRate);
				
				float separatorMargin = separatorViewHeight * (1.0f - scaleRate);
				separatorView.setY(marginHeight + separatorMargin / 2);
				separatorView.setX(this.curKeyPad.getX());
			}
		}
	}
	
	/**
	 * Registers the listener told the new inputLength after each backspace, character, clear or
	 * auto-done reset.
	 */
	public void setTransKeyListenerLength(ITransKeyLengthListener lengthlistener){
		this.listenerLength = lengthlistener;
	}
	
	// 길이 입력 받기 위한 리스너
	ITransKeyLengthListener listenerLength;
	ITransKeyActionListenerEx listenerEx;
	
	 public void setTransKeyListenerEx(ITransKeyActionListenerEx listener) {
		 listenerEx = listener;
	}

	// 사용자 Prefix 입력
	public void setCustumNaviImagePrefix(String str){
		setCustomNaviImagePrefix(str);
	}
	 
	public void setCustomNaviImagePrefix(String str){
		// A null or empty prefix resets to no prefix; a non-empty one gets a separator appended
		// before being stored.
		if( str != null && !str.equals("") && str.length() != 0){
			m_CustomNaviLastInputImage_Prefix = str + Dlog.decodeXor("");
		}else {
			m_CustomNaviLastInputImage_Prefix = "";
	    }
	}
	
	// 더미 생성
	private char createDummy() {
		// SecureRandom Insctance 가져오기
		SecureRandom sr = null;
		try {
			sr = SecureRandom.getInstance(Dlog.decodeXor(""));
		} catch (NoSuchAlgorithmException e) {
			AppLog.logDebug(SecureRandomHelper.decodeXor(""), e.getStackTrace().toString());
			return '\0';
		}
		return (char) (sr.nextInt(93) + 33);
	}

	/**
	 * Keeps the newest character visible by scrolling the input strip fully to the right.
	 */
	final void setScroll() {
		keyscrollView.fullScroll(View.FOCUS_RIGHT);
	}

	/**
	 * @param listener
	 * 리스너 설정
	 */
	public void setTransKeyListener(ITransKeyActionListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Rebuilds the view from serialized view data; the data must actually be a TransKeyViewData or
	 * the cast fails.
	 */
	public static TransKeyView copyFromData(Context context, TransKeyCipher cipher, Serializable in_data){
		return new TransKeyView(context, cipher, (TransKeyViewData)in_data);
	}

	/**
	 * Replaces the most recent character image with the password image, in modes 2 and 4 only,
	 * once the strip holds more children than maskedChildLimit. The cursor is removed first so the
	 * last child is the character image. Every call ends by hiding the key popup balloon, whatever
	 * the mode.
	 */
	final void ReplaceLastCharToAsterisk() {
		if (this.transkeyViewData.inputMode == 2 
			|| this.transkeyViewData.inputMode == 4) {
			if(this.transkeyViewData.cursorEnabled) { 
				removeCursorView(imageKeyContainer);
			}
			Drawable keyImage;
			int resId;
			int childCount = imageKeyContainer.getChildCount();
			
			if (childCount > this.transkeyViewData.maskedChildLimit) {
				// Both branches remove the last child and add the password image at the end; in
				// mode 4 the insert index childCount - 1 equals the shrunk child count.
				if (this.transkeyViewData.inputMode == 4) {
					if(childCount >= 1) {
						imageKeyContainer.removeViewAt(childCount - 1);
					}
				} else {
					imageKeyContainer.removeViewAt(childCount - 1);
				}
				
				resId = resources.getIdentifier(KEY_PRE_STRING_INPUT_PASSWORD, SecureRandomHelper.decodeXor(""), getContext().getPackageName());
				keyImage = resources.getDrawable(resId);
				PasswordImageView tv = new PasswordImageView(TransKeyView.this, getContext());
				AppLog.logDebug(TAG, Dlog.decodeXor("") + this.transkeyViewData.keyScalePercent);
				if (this.transkeyViewData.keyScalePercent > 0) {
					int intrinDrawableWidth = (int)(keyImage.getIntrinsicWidth() * (100 - this.transkeyViewData.keyScalePercent) / 100.f * curKeyPad.getScaleRate());
					int intrinDrawableHeight = (int)(keyImage.getIntrinsicHeight() * (100 - this.transkeyViewData.keyScalePercent) / 100.f * curKeyPad.getScaleRate());
					
					LinearLayout.LayoutParams seLP = new LinearLayout.LayoutParams(intrinDrawableWidth, intrinDrawableHeight);
					tv.setLayoutParams(seLP);
				}
				tv.setImageDrawable(keyImage);
				
				if (this.transkeyViewData.inputMode == 4) {
					if(childCount >= 1) {
						imageKeyContainer.addView(tv, childCount - 1);
					}
				} else {
					imageKeyContainer.addView(tv);
				}

				resumeCursor();
			}
		} 
	
		TouchZoomUp();
		AppLog.logDebug(TAG, SecureRandomHelper.decodeXor(""));
	}

	// 키패드 Cursor 구현
	private void addCursorView(LinearLayout layout) {
		CursorView cursorView = new CursorView(mContext);
		ImageView tv = new ImageView(mContext);
			
		if (bFirstCursor && m_useCustomCursor) {
			LinearLayout.LayoutParams seLP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			cursorView.setLayoutParams(seLP);
		}
		
		else if(!m_useCustomCursor) {
			LinearLayout.LayoutParams seLP = new LinearLayout.LayoutParams(2, LayoutParams.MATCH_PARENT);
			cursorView.setLayoutParams(seLP);
		}
		
		
		if(m_useCustomCursor) {
			cursorView.customCursor = true;
			int resourceId = mContext.getResources().getIdentifier(COMMON_INPUT_CURSOR, Dlog.decodeXor(""), mContext.getPackageName());
			Drawable keyImage = mContext.getResources().getDrawable(resourceId);
			cursorView.setBackgroundDrawable(keyImage);
			if (this.transkeyViewData.keyScalePercent > 0) {
				int intrinDrawableWidth = (int)(keyImage.getIntrinsicWidth() * (100 - this.transkeyViewData.keyScalePercent) / 100.f * curKeyPad.getScaleRate());
				int intrinDrawableHeight = (int)(keyImage.getIntrinsicHeight() * (100 - this.transkeyViewData.keyScalePercent) / 100.f * curKeyPad.getScaleRate());
				
				float ch = (float) editText.getHeight();
				float ih = (float) intrinDrawableHeight;
				// When the scaled cursor is taller than the edit text, it is fitted to 75 percent
				// of that height, e.g. edit text 100 px and cursor 160 px give a rate of 0.46875
				// and a 75 px cursor.
				if (ih > ch && ch != 0) {
					float fitRate = (float) (ch * 0.75 / intrinDrawableHeight);
					intrinDrawableWidth = (int) (intrinDrawableWidth * fitRate);
					intrinDrawableHeight = (int) (fitRate * ih);
				}
				LinearLayout.LayoutParams seLP2 = new LinearLayout.LayoutParams(intrinDrawableWidth, intrinDrawableHeight);
				cursorView.setLayoutParams(seLP2);
			}
			
		}else {
			cursorView.customCursor = false;
			int resourceId = mContext.getResources().getIdentifier(KEY_PRE_STRING_INPUT_PASSWORD, SecureRandomHelper.decodeXor(""), mContext.getPackageName());
			Drawable keyImage = mContext.getResources().getDrawable(resourceId);
			tv.setImageDrawable(keyImage);
			if (this.transkeyViewData.keyScalePercent > 0) {
				int intrinDrawableHeight = (int)(keyImage.getIntrinsicHeight() * (100 - this.transkeyViewData.keyScalePercent) / 100.f * curKeyPad.getScaleRate());
				
				float ch = (float) editText.getHeight();
				float ih = (float) intrinDrawableHeight;
				
				if (ih > ch && ch != 0) {
					// The same fit for the default cursor multiplies back by ih, so the height
					// becomes 75 percent of the edit text height, e.g. 75 px for a 100 px field.
					intrinDrawableHeight = (int) ((float) (ch * 0.75 / intrinDrawableHeight) * ih);
				}
				LinearLayout.LayoutParams seLP2 = new LinearLayout.LayoutParams(2, intrinDrawableHeight);
				cursorView.setLayoutParams(seLP2);
				tv.setLayoutParams(seLP2);
			}
			tv.setVisibility(View.INVISIBLE);
		}
			layout.addView(cursorView);
		if(!m_useCustomCursor) {
			layout.addView(tv);			
		}
		bFirstCursor = false;
	}

	/**
	 * Edit text size in pixels captured in init before the configured size spec is applied.
	 */
	private float inputTextSize;
	
	// 키패드 Text 표시
	private void displayText() {
		if (this.transkeyViewData.inputText.length() > 0) {
			for (int i = 0; i < this.transkeyViewData.inputText.length(); i++) {
				MaskedTextView tv = new MaskedTextView(TransKeyView.this, getContext());
				tv.setText("");
				tv.setTextColor(Color.BLACK);
				float fontSize = inputTextSize;
				if(this.transkeyViewData.keyScalePercent > 0) {
					// The text size is reduced by keyScalePercent and the keypad scale, then
					// multiplied by 0.75, e.g. 40 with 20 percent and rate 1.0 gives 32 and then
					// 24.
					double scaledSize = fontSize * (100 - this.transkeyViewData.keyScalePercent) / 100.f * curKeyPad.getScaleRate();
					tv.setTextSize((float) (scaledSize * 0.75));
				} else {
					tv.setTextSize(fontSize);
				}
				
				LinearLayout.LayoutParams seLP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				seLP.rightMargin = (int) (2.0f * m_iScale);
				seLP.leftMargin = (int) (2.0f * m_iScale);
				tv.setLayoutParams(seLP);
				imageKeyContainer.addView(tv);
				
				// Cursor status에 기본 이미지
				int resId = mContext.getResources().getIdentifier("", Dlog.decodeXor(""), mContext.getPackageName());
				Drawable keyImage = mContext.getResources().getDrawable(resId);
				if(m_lastInputView != null) {
					m_lastInputView.setImageDrawable(keyImage);
				}
			}
			resumeCursor();
		}
	}

	/**
	 * Removes the first CursorView and the child right after it, returning true; getChildAt past
	 * the end yields null, which is why the second removal is guarded.
	 */
	private boolean removeCursorView(LinearLayout layout) {
		int cnt = layout.getChildCount();
		for ( int i=0; i<cnt; i++ ) {
			View curView = layout.getChildAt(i);
			View tmpView = layout.getChildAt(i+1);
			if ( curView instanceof CursorView ) {
				layout.removeView(curView);
				if(null != tmpView) layout.removeView(tmpView);
				return true;
			}
		}
		return false;
	}

	/**
	 * Adds a cursor only when cursorEnabled; callers remove the old one first to avoid duplicates.
	 */
	public void resumeCursor()
	{
		if (this.transkeyViewData.cursorEnabled) {		
			addCursorView(imageKeyContainer);
		}
	}
	
	/**
	 * Reports whether any child is a CursorView; a null layout counts as having none.
	 */
	private boolean existCursorView(LinearLayout layout) {
		if (null != layout) {
			int cnt = layout.getChildCount();
			for (int i = 0; i < cnt; i++) {
				View curView = layout.getChildAt(i);
				if (curView instanceof CursorView)
					return true;
			}
		}
		return false;
	}

	/**
	 * Appends one text-mode character view after removing the cursor, then resets the status
	 * image, re-adds the cursor and hides the popup. Unless maskImmediately is set, the hide task
	 * is rescheduled, except in mode 4.
	 */
	private void addText() {
		AppLog.logDebug(TAG, SecureRandomHelper.decodeXor(""));
		if(this.transkeyViewData.cursorEnabled) { 
			removeCursorView(imageKeyContainer);
		}
		
		TextInputView tv = new TextInputView(TransKeyView.this, getContext());
		tv.setText("");
		tv.setTextColor(Color.BLACK);
		float fontSize = inputTextSize;
		if(this.transkeyViewData.keyScalePercent > 0) {
			double scaledSize = fontSize * (100 - this.transkeyViewData.keyScalePercent) / 100.f * curKeyPad.getScaleRate();
			tv.setTextSize((float) (scaledSize * 0.75));	// 0.75를 곱해야 실제 표시되는 Size임.
		} else {
			tv.setTextSize(fontSize);
		}

		LinearLayout.LayoutParams seLP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		seLP.rightMargin = (int) (2.0f * m_iScale);
		seLP.leftMargin = (int) (2.0f * m_iScale);
		tv.setLayoutParams(seLP);
		imageKeyContainer.addView(tv);
			
		// Status에 Cursor 기본 이미지
		int resId = mContext.getResources().getIdentifier("", Dlog.decodeXor(""), mContext.getPackageName());
		Drawable keyImage = mContext.getResources().getDrawable(resId);
		if(m_lastInputView != null) {
			m_lastInputView.setImageDrawable(keyImage);
		}
		
		resumeCursor();
		TouchZoomUp();
		
		if (!this.transkeyViewData.maskImmediately) {
			this.handler.removeCallbacks(threadTask);
			if(this.transkeyViewData.inputMode != 4)
				this.handler.postDelayed(threadTask, m_hideTimerDelay * 1000);
		}
	}
	
	/**
	 * Shows a newly typed key as an image: the previous character is masked first, then the image
	 * named by keyLabel for this keypad type and code is appended. Mode 3 switches to the password
	 * image once maskedCount children are shown. With maskImmediately the new image is masked at
	 * once; otherwise the hide task is rescheduled, except in mode 4.
	 */
	private void addImage(KeyButton key) {
		// replace last character to '*'
		ReplaceLastCharToAsterisk();
		
		int keyVal = key.keyCode;
		// 각 키에 대한 이미지 값
		String keyStr = ITranskeyCommon.keyLabel(curKeyPad.keyPadType, keyVal);

		int resId = resources.getIdentifier(keyStr, Dlog.decodeXor(""), getContext().getPackageName());
		Drawable keyImage = resources.getDrawable(resId);
		
		if (this.transkeyViewData.inputMode == 3) {
			if (null != imageKeyContainer && imageKeyContainer.getChildCount() >= this.transkeyViewData.maskedCount) {
				resId = resources.getIdentifier(KEY_PRE_STRING_INPUT_PASSWORD, SecureRandomHelper.decodeXor(""), getContext().getPackageName());
				keyImage = resources.getDrawable(resId);
			}
		}
		
		if(this.transkeyViewData.cursorEnabled) {
			removeCursorView(imageKeyContainer);
		}

		KeyImageView tv = new KeyImageView(TransKeyView.this, getContext());
		if (this.transkeyViewData.keyScalePercent > 0) {
			int intrinDrawableWidth = (int)(keyImage.getIntrinsicWidth() * (100 - this.transkeyViewData.keyScalePercent) / 100.f * curKeyPad.getScaleRate());
			int intrinDrawableHeight = (int)(keyImage.getIntrinsicHeight() * (100 - this.transkeyViewData.keyScalePercent) / 100.f * curKeyPad.getScaleRate());
			
			LinearLayout.LayoutParams seLP = new LinearLayout.LayoutParams(intrinDrawableWidth, intrinDrawableHeight);
			tv.setLayoutParams(seLP);
		}
		tv.setImageDrawable(keyImage);
		imageKeyContainer.addView(tv);

		lastImageStr = keyStr;
		
		if (m_lastInputView != null) {
			int resGltActiveImage = resources.getIdentifier(m_CustomNaviLastInputImage_Prefix + keyStr, Dlog.decodeXor(""), 
					getContext().getPackageName());
			
			Drawable dlastImage = null;
			// The status image is only replaced when a prefixed resource exists; otherwise it
			// keeps its previous drawable.
			if(resGltActiveImage != 0) {
				dlastImage = resources.getDrawable(resGltActiveImage);
			}
			if(dlastImage != null) {
				m_lastInputView.setImageDrawable(dlastImage);
			}
		}
		
		// Password 표시 시간 설정
		if (this.transkeyViewData.maskImmediately) {
			ReplaceLastCharToAsterisk();
		} else {				
			this.handler.removeCallbacks(threadTask);			
			if (this.transkeyViewData.inputMode != 4)
				this.handler.postDelayed(threadTask, m_hideTimerDelay * 1000);
		}
		
		resumeCursor();
	}

	/**
	 * Accepts codes of 0 or more and the blank code -4, encrypts one block per key and appends it
	 * to the buffer, adds a dummy to inputText and updates the display. Other negative codes only
	 * reach the shift release at the end. With shift fixing enabled and caps-lock off, an upper
	 * keypad falls back to its lower one after a character.
	 */
	private void handleCharacter(KeyButton key) {
		AppLog.logDebug(TAG, SecureRandomHelper.decodeXor(""));
		KeyButton keyButton = key;
		// 음수 Keycode 중에는 공백(-4)만 입력 처리
		if (keyButton.keyCode >= 0 || keyButton.keyCode == -4) {
			// At or above maxLength the key is dropped; the max message appears only when
			// maxMessageText is non-empty.
			if (this.transkeyViewData.maxLength <= this.transkeyViewData.inputLength) {		// Max 길이 체크
				if (this.transkeyViewData.maxMessageText != null && this.transkeyViewData.maxMessageText.length() != 0) {
					showMaxMessage();
					TouchZoomUp();
				}
				return;
			}
			
			// type 확인 코드(1byte)
			byte[] originalData;
			// Block layout is byte 0 = keypad type + 1, byte 1 = key code + 1, then 14 random
			// bytes when same-key encryption is enabled, otherwise zeros. DisplayImage reverses
			// the first two bytes.
			originalData = new byte[16];
			originalData[0] = (byte) (curKeyPad.keyPadType + 1);
			originalData[1] = (byte) (keyButton.keyCode + 1);
			if (m_SameKeyEncryptEnable) {
				SecureRandomHelper sr;
				sr = SecureRandomHelper.getInstance();
				byte[] padding = new byte[14];
				sr.nextBytes(padding);
				System.arraycopy(padding, 0, originalData, 2, 14);
			}
			
			// 공백 Keycode(-4)
			if (keyButton.keyCode == -4) {
				// The blank key is stored as type byte 6 and code byte 37, which DisplayImage
				// reads as table F, index 36.
				originalData[0] = (byte)(6);
				originalData[1] = (byte)(37);
			}

			// Keycode 암호화
			byte[] cipherData;
			try {
				cipherData = transkeyCipher.encryptData(originalData, 16);
				if (this.transkeyViewData.inputLength > 0) {
					// Grows the buffer by one block, e.g. inputLength 2 holds 32 bytes and the new
					// array of 48 bytes takes the old 32 followed by the new ciphertext.
					byte[] cipher = new byte[(this.transkeyViewData.inputLength + 1) * 16];
					System.arraycopy(this.transkeyViewData.inputBytes, 0, cipher, 0, this.transkeyViewData.inputBytes.length);
					System.arraycopy(cipherData, 0, cipher, this.transkeyViewData.inputBytes.length, cipherData.length);
					this.transkeyViewData.inputBytes = cipher;
				} else {
					this.transkeyViewData.inputBytes = cipherData;
				}
				this.transkeyViewData.inputLength++;
			} catch (Exception e) {
				// An encryption failure ends the session through handleClose with the error
				// message, and the dummy is not added.
				handleClose(e.getMessage());
				AppLog.logDebug(Dlog.decodeXor(""), e.getStackTrace().toString());
				return;
			}
			AppLog.logDebug(TAG, SecureRandomHelper.decodeXor(""));
			
			if (keyButton.keyCode != -4)
				playBtnEffectOnlyInternalSound(keyButton);
			
			// The dummy is added only after encryption succeeds, keeping inputText length equal to
			// inputLength.
			char ch = createDummy();
			this.transkeyViewData.inputText = this.transkeyViewData.inputText + ch;
			
			if ((this.transkeyViewData.inputMode == 0) || (this.transkeyViewData.inputMode == 2) || (this.transkeyViewData.inputMode == 3) || this.transkeyViewData.inputMode == 4) 
				addImage(keyButton);    
			else
				addText();
		}
		
		if(this.transkeyViewData.shiftFixEnabled){
			if(!m_isUpperFixMode){
				if(curKeyPad.keyPadType == 6){
					showKeypad(5);
					return;
				}else if(curKeyPad.keyPadType == 8){
					showKeypad(7);
				}
			}
		}
		
	}

	@Override
	public void onClick(View v) {
		if (null == this.listener) return;
		if (null != m_btnClearAll && v.getId() == m_btnClearAll.getId()) {		// Clear button
			
			if(m_lastInputView != null) {
				m_lastInputView.setImageDrawable(null);
			}

			// read buf
			imageKeyContainer.removeAllViews();
			
			// cipher buf
			this.transkeyViewData.inputBytes = null;
			this.transkeyViewData.inputLength = 0;
			this.transkeyViewData.inputText = "";
			
			if (null != m_toast) m_toast.cancel();
			handler.removeCallbacks(threadTask);
			
			// Cursor Resume
			resumeCursor();
			
			FetchComplete();
			if(listenerEx != null)
				listenerEx.input(-1);
			
			if(listenerLength != null){
				listenerLength.onLengthChanged(0);
			}
		} else {
			// Any non-clear click is compared against the done and cancel button ids, so both
			// buttons must have been found in init.
			if (v.getId() == m_buttonDone.getId()) {
				
				if(this.transkeyViewData.minLength > 0 && this.transkeyViewData.inputLength < this.transkeyViewData.minLength) {
					showMinMessageDialog();					
				} else {
					if(m_lastInputView != null) {
						m_lastInputView.setImageDrawable(null);
					}
					
					Intent responseIntent = new Intent();
					setIntentData(responseIntent);
					listener.done(responseIntent);
				}					
			} else if (v.getId() == m_buttonCancel.getId()) {
				if(m_lastInputView != null) {
					m_lastInputView.setImageDrawable(null);
				}

				Intent responseIntent = new Intent();
				setIntentData(responseIntent);
				listener.cancel(responseIntent);
			}
		}
	}

	/**
	 * Reports completion to the listener, attaching a numeric code and the message as extras only
	 * when a non-empty error message is given; without a listener nothing happens.
	 */
	private void handleClose(String errorMessage) {
		if (null != listener) {
			Intent responseIntent = new Intent();
			if(errorMessage != null && errorMessage.length() > 0){
				responseIntent.putExtra("", 0);
				responseIntent.putExtra("", errorMessage);
			}
			setIntentData(responseIntent);
			listener.done(responseIntent);
		}
	}
	
	/**
	 * Fills the result intent from the current input. With input, it adds the hex ciphertext, a
	 * MAC over its lowercase form prefixed to it, optional public-key payloads, a variant padded
	 * to maxLength with dummy blocks and its own MAC, a masked string, the secure key and the
	 * length. Without input, the same kinds of extras are filled with empty values and 0. A device
	 * id and its MAC are added in both cases when deviceIdMode is 1.
	 */
	public void setIntentData(Intent responseIntent) {
		if(null != m_toast) m_toast.cancel();
		
		if(this.transkeyViewData.inputText.length() > 0) {
			String secureData = TransKeyCipher.asHexString(this.transkeyViewData.inputBytes);
			responseIntent.putExtra("", secureData);
			byte[] secureKey = transkeyCipher.getSecureKey();
			
			// Length Mac
			String macData = TransKeyCipher.asHexString(HmacDispatcher.computeHmac(secureData.toLowerCase(), secureKey, 16));
			String LengthMacedData = macData + secureData;
			responseIntent.putExtra("", LengthMacedData);
			// RSA 암호화 Data
			if(this.rsaPubKey != null && !this.rsaPubKey.equals("")){
				// The padding type is set on the static PayloadEncryptor field before building, so
				// it applies to this call and any later one.
				PayloadEncryptor.paddingMode = this.rsaPaddingType;
				String EncryptedData = PayloadEncryptor.buildPayload(this.rsaPubKey, LengthMacedData, secureKey);
				responseIntent.putExtra("", EncryptedData);
				responseIntent.putExtra("", Dlog.decodeXor("")+transkeyCipher.getEncHexTimestamp()+EncryptedData);
			}
			
			// ECC 암호화 Data
			if(this.eccPubKey != null && !this.eccPubKey.equals("")){
				responseIntent.putExtra("", RsaEncryptor.encrypt(this.eccPubKey, LengthMacedData, secureKey));
			}
			
			// 입력 문자열 길이 암호화
			if (this.transkeyViewData.inputLength > 0 && this.transkeyViewData.inputLength < this.transkeyViewData.maxLength) {
				int dummyLength = this.transkeyViewData.maxLength - this.transkeyViewData.inputLength;
				for (int i = 0; i < dummyLength; i++) {
					byte[] dummyData = new byte[16];
					dummyData[0] = 0;
					dummyData[1] = 0;
					if (m_SameKeyEncryptEnable) {
						SecureRandomHelper sr;
						sr = SecureRandomHelper.getInstance();
						byte[] padding = new byte[14];
						sr.nextBytes(padding);
						System.arraycopy(padding, 0, dummyData, 2, 14);
					} else {
						byte[] padding = new byte[14];
						System.arraycopy(padding, 0, dummyData, 2, 14);
					}
					
					byte[] dummyCipherData = transkeyCipher.encryptData(dummyData, 16);
					secureData = secureData + Utils.byteArrayToHex(dummyCipherData);
				}
			}
			String macDataLengthMac = TransKeyCipher.asHexString(
					HmacDispatcher.computeHmac(secureData.toLowerCase(), secureKey, 16));
			String macDataLengthData = macDataLengthMac + secureData;

			responseIntent.putExtra("", macDataLengthData);			
			StringBuffer buf = new StringBuffer();
			// Builds one masking character per entered character.
			for (int j = 0; j < this.transkeyViewData.inputText.length(); j++) {
				buf.append(SecureRandomHelper.decodeXor(""));
			}
			
			responseIntent.putExtra("", buf.length() != 0 ? buf.toString() : "");
			responseIntent.putExtra("", transkeyCipher.getSecureKey());

			responseIntent.putExtra("", this.transkeyViewData.inputLength);
			String EncodeData =  Dlog.decodeXor("")+TransKeyCipher.asHexString(transkeyCipher.getSecureKey()) + TransKeyCipher.asHexString(this.transkeyViewData.inputBytes);
			responseIntent.putExtra("", EncodeData);
			responseIntent.putExtra("", 
					SecureRandomHelper.decodeXor("") + transkeyCipher.getEncHexTimestamp()+ EncodeData);
			if(this.transkeyViewData.deviceIdMode == 1){
				String deviceIdStr = getUniqueID();
				String deviceIdEncryption = TransKeyCipher.asHexString(HmacDispatcher.computeHmac(deviceIdStr.toLowerCase(), secureKey, 16));
				deviceIdEncryption+=deviceIdStr;

				responseIntent.putExtra("", deviceIdStr);
				responseIntent.putExtra("", deviceIdEncryption);
			}
		} else {
			responseIntent.putExtra("", "");
			responseIntent.putExtra("", transkeyCipher.getSecureKey());
			responseIntent.putExtra("", "");
			responseIntent.putExtra("", 0);
			responseIntent.putExtra("", "");
			responseIntent.putExtra("", "");
			responseIntent.putExtra("", "");
			
			if(this.transkeyViewData.deviceIdMode == 1){
				byte[] secureKey = transkeyCipher.getSecureKey();
				String deviceIdStr = getUniqueID();
				String deviceIdEncrytion = TransKeyCipher.asHexString(HmacDispatcher.computeHmac(deviceIdStr.toLowerCase(), secureKey, 16));
				deviceIdEncrytion += deviceIdStr;
				
				responseIntent.putExtra("", deviceIdStr);
				responseIntent.putExtra("", deviceIdEncrytion);
			}
		}
	}

	/**
	 * Same as handleClose but reports through the listener's cancel callback.
	 */
	private void handleCancel(String errorMessage) {
		if (null != listener) {
			Intent responseIntent = new Intent();
			if(errorMessage != null && errorMessage.length() > 0){
				responseIntent.putExtra("", 0);
				responseIntent.putExtra("", errorMessage);
			}
			setIntentData(responseIntent);
			listener.cancel(responseIntent);
		}
	}
	
	/**
	 * Lets the host end input: true behaves like the done key, including the minimum-length check,
	 * and false cancels; the hint and clear button are refreshed afterwards in both cases.
	 */
	public void finishTransKey(boolean isOk) {
		if (isOk) {
		    if(this.transkeyViewData.minLength > 0 && this.transkeyViewData.inputLength < this.transkeyViewData.minLength) {
			    showMinMessageDialog();
		    } else {
			    handleClose(null);
		    }
		} else {
			handleCancel(null);
		}
		
		FetchComplete();
	}

	public int getInputLength() {
		return this.transkeyViewData.inputLength;
	}
	
	/**
	 * Shows the maximum-length message either as a toast reused across calls or as a dialog. The
	 * toast is raised by a tenth of the keypad's top margin, e.g. a margin of 200 gives an offset
	 * of -20. Dialog button text depends on buttonStyle, with styles 0 and 2 overriding the
	 * default.
	 */
	private void showMaxMessage() {
		if (this.transkeyViewData.maxMessageAsToast) {					//MessageAsToast Flag가 True일때 
			String maxMessage = this.transkeyViewData.minLength + SecureRandomHelper.decodeXor("");
			if (this.transkeyViewData.maxMessageText != null && this.transkeyViewData.maxMessageText.length() > 0)
				maxMessage = this.transkeyViewData.maxMessageText;
			if (null != m_toast) {
				m_toast.setText(maxMessage);
			} else {
				m_toast = Toast.makeText(mContext, maxMessage, Toast.LENGTH_LONG);
			}
			int offsetY = -(curKeyPad.keypadLayout.marginTop / 10); 
			m_toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, offsetY);
			m_toast.show();
		} else {		// Max MessageAsToast Flag False일때
			String postMessageFlag = this.transkeyViewData.minLength + Dlog.decodeXor("");
			if(this.transkeyViewData.maxMessageText != null) {
				postMessageFlag = this.transkeyViewData.maxMessageText;
			}
			String btnStr = SecureRandomHelper.decodeXor("");
			switch(this.transkeyViewData.buttonStyle) {
				case 0:
					btnStr = SecureRandomHelper.decodeXor("");
					break;
				case 2:
					btnStr = Dlog.decodeXor("");
					break;
			}
			
			if( null != popupTitleMsg  && popupTitleMsg.length() > 0) {
				new TransKeyAlertDialog(mContext)
				.setTitle(this.popupTitleMsg)
				.setMessage(postMessageFlag)
				.setPositiveButton(btnStr, new MaxMessageListener(TransKeyView.this))
				.show();
			}else {
				new TransKeyAlertDialog(mContext)
				.setTitle(postMessageFlag)
				.setPositiveButton(btnStr, new MinMessageListener(TransKeyView.this))
				.show();
			}
		}
	}
	
	@Override
	public void onDrawPopup(KeyButton key) {
		getStatusBarHeight();
		AppLog.logDebug(TAG, SecureRandomHelper.decodeXor("") +m_iStatusBarHeight);
		
		TouchZoomUp();
		if (null == key) return;
		
		// Max 길이 체크
		if (this.transkeyViewData.maxLength <= this.transkeyViewData.inputLength)
			return;
		
		int keyVal = key.keyCode;
		// 각 키에 대한 이미지 값
		String keyStr = ITranskeyCommon.keyLabel(curKeyPad.keyPadType, keyVal);
		//키 TILE 호출 
		int resId = resources.getIdentifier(keyStr, Dlog.decodeXor(""), getContext().getPackageName());
		
		TouchZoomDown(resId, key);
		
	}

	String lastKeyName;
	/**
	 * Draws the press balloon above a key into keypadBalloon. The key position is made relative to
	 * the balloon root or keypad root, and the key size is scaled by the keypad's scale. The
	 * number pad shows one background the size of the key; other keypads show a larger background
	 * plus an inner button carrying the key image. lastKeyName only changes for codes of 0 or
	 * more, so negative keys reuse the previous image name.
	 */
	public void TouchZoomDown(int resId, KeyButton key) {
		if(key.keyCode >= 0){
			lastKeyName = ITranskeyCommon.keyLabel(curKeyPad.keyPadType, key.keyCode);
		}
		
		int column = key.keyColumn;
		
		// Margin
		int[] buttonPosition = new int[2];
		key.getLocationOnScreen(buttonPosition);
		
		int[] rootPosition = new int[2];
		if (this.transkeyViewData.balloonInRoot)
			keypadBalloon.getLocationOnScreen(rootPosition);
		else
			curKeyPad.keypadRoot.getLocationOnScreen(rootPosition);
		
		int keyXPosition = buttonPosition[0] - rootPosition[0];
		int keyYPosition = buttonPosition[1];
		
		// With the balloon in the root view, the y position is corrected by the resource status
		// bar height instead of the root's screen offset.
		if (this.transkeyViewData.balloonInRoot)
			keyYPosition -= statusBarHeight;
		else
			keyYPosition -= rootPosition[1];
		
		int buttonWidth = (int) (key.getWidth() * curKeyPad.getScaleX());
		int buttonHeight = (int) (key.getHeight() * curKeyPad.getScaleY());

		int xPos = keyXPosition;
		int yPos = keyYPosition;
		
		if(curKeyPad.keyPadType == 4){
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
			lp.setMargins(xPos, yPos, 0, 0);
			
			View btn = new View(mContext);
			btn.setBackground(m_dNumberPopup);
			keypadBalloon.addView(btn, lp);
		}else{
			// For a 100 px wide key the margin is 62 px and the balloon 162 px wide; an 80 px tall
			// key gives a 160 px balloon in portrait and 264 px in landscape or wide layouts.
			final int POPUP_BUTTON_ROOT_MARGIN = (int) (buttonWidth * 0.625);			// button Layout margin
			int extraButtonWidth = buttonWidth + POPUP_BUTTON_ROOT_MARGIN;
			double popupMultipleScale = 2.0;
			
			if(mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ||
					curKeyPad.hasWideLayout()) {
				popupMultipleScale = 3.3;
			}

			int extraButtonHeight =(int) (buttonHeight * popupMultipleScale);
			
			// Raises the balloon by 70 percent of its height, e.g. 160 px high moves it up 112 px,
			// so it sits over the pressed key.
			yPos = (int) (yPos - extraButtonHeight * 0.7);
			
			Drawable rootPopup;
			
			// Column 0 keeps the left edge, column 10 shifts left by the full margin so the
			// balloon stays on screen, and other columns center by shifting half the margin.
			switch(key.keyColumn) {
			case 0 :
				rootPopup = m_dLeftQuertyPopup;
				break;
			case 10:
				rootPopup = m_dRightQuertyPopup;
				xPos -= POPUP_BUTTON_ROOT_MARGIN;
				break;
			default:
				rootPopup = m_dMidQuertyPopup;
				xPos -= ( POPUP_BUTTON_ROOT_MARGIN / 2);
				break;
			}
			
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(extraButtonWidth, extraButtonHeight);
			lp.setMargins(xPos, yPos, 0, 0);

			View btn = new View(mContext);
			btn.setBackground(rootPopup);
			keypadBalloon.addView(btn, lp);
			
			// Button Size 변경
			int scaledKeyWidth, scaledKeyHeight;
			double contentYAdjustFactor;
			if(mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ||
					curKeyPad.hasWideLayout()) {
				contentYAdjustFactor = 0.4;
				scaledKeyWidth = (int) (extraButtonWidth * 0.4);
				scaledKeyHeight = (int) (extraButtonHeight * 0.25);

				if(key.keyColumn == 0)
					xPos -= POPUP_BUTTON_ROOT_MARGIN / 4;
				else if(key.keyColumn == 10)
					xPos += POPUP_BUTTON_ROOT_MARGIN / 4;
			}else {
				// In portrait the inner key takes 70 percent by 30 percent of the balloon, e.g.
				// 113 by 48 inside 162 by 160, with padding 24 left and 56 times 0.2 = 11 down.
				scaledKeyWidth = (int) (extraButtonWidth * 0.7);
				scaledKeyHeight = (int) (extraButtonHeight * 0.3);

				contentYAdjustFactor = 0.2;
			}

			int leftPad = (extraButtonWidth - scaledKeyWidth) / 2;
			int upPad = (extraButtonHeight - scaledKeyHeight) / 2;
	
			RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(scaledKeyWidth, scaledKeyHeight);
			lp2.setMargins(xPos + leftPad, yPos + (int) (upPad * contentYAdjustFactor), 0, 0);
			
	        Button btn2 = new Button(mContext);
			int resNumberId = mContext.getResources().getIdentifier(lastKeyName, Dlog.decodeXor(""),
					mContext.getPackageName());
			btn2.setBackground(mContext.getResources().getDrawable(resNumberId));
			keypadBalloon.addView(btn2, lp2);
		}
	}
	
	/**
	 * Shows the minimum-length message, using minMessageText when non-empty and otherwise a text
	 * built from minLength, either as a reused toast or as a dialog whose button only dismisses
	 * it.
	 */
	private void showMinMessageDialog() {
		if (this.transkeyViewData.minMessageAsToast) {
			String minMessage = this.transkeyViewData.minLength + Dlog.decodeXor("");
			if (this.transkeyViewData.minMessageText != null && this.transkeyViewData.minMessageText.length() > 0)
				minMessage = this.transkeyViewData.minMessageText;
			if (null != m_toast)
				m_toast.setText(minMessage);
			else
				m_toast = Toast.makeText(mContext, minMessage, Toast.LENGTH_LONG);
			int offsetY = -(curKeyPad.keypadLayout.marginTop / 10); 
			m_toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, offsetY);
			m_toast.show();
		} else {
			String minMessage = transkeyViewData.minLength + SecureRandomHelper.decodeXor("");
			if (transkeyViewData.minMessageText != null && transkeyViewData.minMessageText.length() > 0)
				minMessage = transkeyViewData.minMessageText;
			String btnStr = Dlog.decodeXor("");
			switch(this.transkeyViewData.buttonStyle) {
				case 0:
					btnStr = Dlog.decodeXor("");
					break;
				case 2:
					btnStr = SecureRandomHelper.decodeXor("");
					break;
			}
			if( null != popupTitleMsg  && popupTitleMsg.length() > 0) {
				new TransKeyAlertDialog(mContext)
				.setTitle(this.popupTitleMsg)
				.setMessage(minMessage)
				.setPositiveButton(btnStr,	new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
											}
				}).show();
			}else {
				new TransKeyAlertDialog(mContext)
				.setTitle(minMessage)
				.setPositiveButton(btnStr, new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
	
												dialog.dismiss();
											}
										}).show();
			}
		}

	}

	/**
	 * Restores the last-input status image from a saved image name; a null name leaves it
	 * unchanged. m_lastInputView is used without a null check here.
	 */
	public void reloadLastInput(String lastKeyStr) {
		if (lastKeyStr != null) {
			lastImageStr = lastKeyStr;
			
			int resGltActiveImage = resources.getIdentifier(m_CustomNaviLastInputImage_Prefix + lastImageStr,
					SecureRandomHelper.decodeXor(""), mContext.getPackageName());

			Drawable dlastImage = null;
			if (lastImageStr != null) {
				dlastImage = resources.getDrawable(resGltActiveImage);
				m_lastInputView.setImageDrawable(dlastImage);
			}
		}
	}

	/**
	 * Loads the balloon container and popup backgrounds; used for wide keypad layouts after the
	 * keypad exists. The number popup is chosen by keypadStyle 0 to 2 and stretched vertically in
	 * portrait when popupScale is non-zero. The middle popup has a fallback resource when the
	 * first name is missing.
	 */
	private void getPopupRes_land() {
		String packagename = mContext.getPackageName();
		int resId;
		
		resId = resources.getIdentifier(SecureRandomHelper.decodeXor(""), Dlog.decodeXor(""), packagename);
		keypadBalloon = (RelativeLayout) findViewById(resId);
		
		if (keypadBalloon != null)
			keypadBalloon.setBackground(null);
		
		switch(this.transkeyViewData.keypadStyle) {
			case 0:
				resId = resources.getIdentifier(SecureRandomHelper.decodeXor(""), Dlog.decodeXor(""), packagename);
				break;
			case 1:
				resId = resources.getIdentifier(SecureRandomHelper.decodeXor(""), Dlog.decodeXor(""), packagename);
				break;
			case 2:
				resId = resources.getIdentifier(SecureRandomHelper.decodeXor(""), Dlog.decodeXor(""), packagename);
				break;
			default:
				break;
		}
			
		m_dNumberPopup = resources.getDrawable(resId);
		if (resources.getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			if(0.0f != transkeyViewData.popupScale)
				m_dNumberPopup = resize(m_dNumberPopup);
		}
		
		int resLeftAlnumPopup = resources.getIdentifier(SecureRandomHelper.decodeXor(""), Dlog.decodeXor(""), packagename);
		m_dLeftQuertyPopup = resources.getDrawable(resLeftAlnumPopup);
		
		int resMidAlnumPopup = resources.getIdentifier(SecureRandomHelper.decodeXor(""), Dlog.decodeXor(""), packagename);
		if (0 == resMidAlnumPopup) {
			resMidAlnumPopup = resources.getIdentifier(SecureRandomHelper.decodeXor(""), Dlog.decodeXor(""), packagename);
		}
		
		m_dMidQuertyPopup = resources.getDrawable(resMidAlnumPopup);

		int resRightAlnumPopup = resources.getIdentifier(SecureRandomHelper.decodeXor(""), Dlog.decodeXor(""), packagename);
		m_dRightQuertyPopup = resources.getDrawable(resRightAlnumPopup);
	}
	
	/**
	 * Same loading as getPopupRes_land; called from init and on every showKeypad.
	 */
	private void getPopupRes() {
		String packagename = mContext.getPackageName();
		int resId;
		
		resId = resources.getIdentifier(SecureRandomHelper.decodeXor(""), Dlog.decodeXor(""), packagename);
		keypadBalloon = (RelativeLayout) findViewById(resId);
		
		if (keypadBalloon != null)
			keypadBalloon.setBackground(null);
		
		switch(this.transkeyViewData.keypadStyle) {
			case 0:
				resId = resources.getIdentifier(SecureRandomHelper.decodeXor(""), Dlog.decodeXor(""), packagename);
				break;
			case 1:
				resId = resources.getIdentifier(SecureRandomHelper.decodeXor(""), Dlog.decodeXor(""), packagename);
				break;
			case 2:
				resId = resources.getIdentifier(SecureRandomHelper.decodeXor(""), Dlog.decodeXor(""), packagename);
				break;
			default:
				break;
		}
			
		m_dNumberPopup = resources.getDrawable(resId);
		if (resources.getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			if(0.0f != transkeyViewData.popupScale)
				m_dNumberPopup = resize(m_dNumberPopup);
		}
		
		int resLeftAlnumPopup = resources.getIdentifier(SecureRandomHelper.decodeXor(""), Dlog.decodeXor(""), packagename);
		m_dLeftQuertyPopup = resources.getDrawable(resLeftAlnumPopup);
		
		int resMidAlnumPopup = resources.getIdentifier(SecureRandomHelper.decodeXor(""), Dlog.decodeXor(""), packagename);
		if (0 == resMidAlnumPopup) {
			resMidAlnumPopup = resources.getIdentifier(SecureRandomHelper.decodeXor(""), Dlog.decodeXor(""), packagename);
		}
		
		m_dMidQuertyPopup = resources.getDrawable(resMidAlnumPopup);

		int resRightAlnumPopup = resources.getIdentifier(SecureRandomHelper.decodeXor(""), Dlog.decodeXor(""), packagename);
		m_dRightQuertyPopup = resources.getDrawable(resRightAlnumPopup);
	}

	/**
	 * Plays the loaded click sound only in normal ringer mode; silent and vibrate modes stay
	 * quiet, and a soundid of 0 means nothing was loaded.
	 */
	public void playBtnEffectOnlyResSound(){

       	if(this.transkeyViewData.soundEnabled){				// Transkey
			AudioManager am = (AudioManager)mContext.getSystemService(Dlog.decodeXor(""));  
			switch( am.getRingerMode() ){  
				case AudioManager.RINGER_MODE_SILENT: 
					break;  
				case AudioManager.RINGER_MODE_VIBRATE: 
					break;  
				case AudioManager.RINGER_MODE_NORMAL:
					AppLog.logDebug(TAG, SecureRandomHelper.decodeXor(""));
					if(soundid!=0 )
						sound_pool.play(soundid, 1.0f, 1.0f, 0, 0, 1f);   
					break;
			}
		}
	}

	/**
	 * Syncs the UI with inputLength: with no input the hint is shown and the clear button hidden,
	 * otherwise the reverse. The space-key update is skipped when the input is full, so
	 * setSpaceKeyClickable is only reached with room left.
	 */
	public void FetchComplete() {
		if(this.transkeyViewData.inputLength == 0) {
			if(editText != null) {
				Utils.setTextSizeFromString(editText, this.transkeyViewData.textSizeSpec);
				editText.setHintTextColor(Color.GRAY);
				editText.setHint(this.transkeyViewData.hintText);
			}

			if((m_btnClearAll != null)&&( m_useClearButton))
				m_btnClearAll.setVisibility(View.INVISIBLE);
		}else {
			if(editText != null)
				editText.setHint("");
			if((m_btnClearAll != null)&&( m_useClearButton))
				m_btnClearAll.setVisibility(View.VISIBLE);
		}
		
		if (this.transkeyViewData.maxLength <= this.transkeyViewData.inputLength) {
			return;
		}
		setSpaceKeyClickable();
	}
	
	/**
	 * Returns the left edge of the visible window frame when the platform resource exists, else 0;
	 * kWindow must be set.
	 */
	private int getLeftSoftBarSize() {
		Rect rect = new Rect();
		kWindow.getDecorView().getWindowVisibleDisplayFrame(rect);

		Resources res = mContext.getResources();
		int resId = res.getIdentifier(Dlog.decodeXor(""), SecureRandomHelper.decodeXor(""), Dlog.decodeXor(""));
		AppLog.logDebug(TAG, SecureRandomHelper.decodeXor("")+res.getDimensionPixelSize(resId)+Dlog.decodeXor("")+ rect.left);
		if (resId > 0) {
			return rect.left;
		}
		return 0;
	}

	/**
	 * Sets the info text view if the layout has it; setNoticeMessage targets a different resource
	 * the same way.
	 */
	public void setInfoMessage(String Message) 
	{	
		String packageName = mContext.getPackageName();
		
		int resIdText = resources.getIdentifier(Dlog.decodeXor(""), SecureRandomHelper.decodeXor(""), packageName);
		TextView textView = (TextView)findViewById(resIdText);
		if (textView != null) {
			textView.setText(Message);
		}
	}
	
	public void setNoticeMessage(String Message) 
	{
		String packageName = mContext.getPackageName();
		
		int resIdText = resources.getIdentifier(Dlog.decodeXor(""), SecureRandomHelper.decodeXor(""), packageName);
		TextView textView = (TextView)findViewById(resIdText);
		if (textView != null) {
			textView.setText(Message);
		}
	}
	
	/**
	 * Disables the space key when input is full and enables it otherwise; the number pad (type 4)
	 * is always set clickable.
	 */
	private void setSpaceKeyClickable() {
		if (curKeyPad != null && transkeyViewData != null) 
		{
			if (curKeyPad.keyPadType != 4
					&& transkeyViewData.maxLength == transkeyViewData.inputLength) {
				KeyButton space = curKeyPad.findSpaceKey();
				if(space != null) 
					space.setClickable(false);
			} else {
				KeyButton space = curKeyPad.findSpaceKey();
				if(space != null)
					space.setClickable(true);
			}
		} 
	}
	
	/**
	 * Creates a pool of up to five streams on the music stream and loads the click sound if its
	 * resource exists; soundid stays 0 otherwise.
	 */
	private void loadSound(Context context) {
		sound_pool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		int resId = resources.getIdentifier(SecureRandomHelper.decodeXor(""), Dlog.decodeXor(""), context.getPackageName());
		if (resId != 0)
			soundid = sound_pool.load(context, resId, 1);
	}
	
	/**
	 * Reads the context's theme id through a reflective call; any failure is printed and yields 0.
	 */
	private int getThemeId() {
		 String methodName = Dlog.decodeXor("");
		 try {
			 Method m = Context.class.getMethod(methodName, null);
			 m.setAccessible(true); //set flag to suppress access checks.
			 return (Integer) m.invoke(mContext, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		 return 0;
	}
	
	/**
	 * Stretches only the height by popupScale, e.g. 100 px and scale 1.2 gives 120 px; the
	 * drawable must be a BitmapDrawable or the cast fails.
	 */
	private Drawable resize(Drawable image) {
	    Bitmap b = ((BitmapDrawable)image).getBitmap();
		Bitmap bitmapResized = Bitmap.createScaledBitmap(b, b.getWidth(), Math.round(b.getHeight() * transkeyViewData.popupScale), false);
	    
		return new BitmapDrawable(getResources(), bitmapResized);
	}
	
	
	/**
	 * Stores the top of the visible window frame in m_iStatusBarHeight; kWindow must be set first.
	 */
	public void getStatusBarHeight(){
		Rect rectangle = new Rect();
		kWindow.getDecorView().getWindowVisibleDisplayFrame(rectangle);
		m_iStatusBarHeight = rectangle.top;
	}
	

	/**
	 * Hides, rather than removes, every balloon view, so views added by TouchZoomDown stay in the
	 * container.
	 */
	public void TouchZoomUp() {
		if (null != keypadBalloon) {
			int childViews = keypadBalloon.getChildCount();
			for (int i = 0; i < childViews; i++) {    
			    View child = keypadBalloon.getChildAt(i);
			    child.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Only logs when sound is disabled; with sound enabled nothing happens here, since the sound
	 * plays in playBtnEffectOnlyResSound.
	 */
	private void playBtnEffectOnlyInternalSound(KeyButton keyButton) {
		
		// 기능성 리소스 효과음  PlayEffectSound
 		if(!this.transkeyViewData.soundEnabled) {
			AppLog.logDebug(TAG, SecureRandomHelper.decodeXor(""));
        	return;
		}
	}
	
	public void setWindow(Window window) {
		kWindow = window;
	}
	
	/**
	 *  UI모드 구하기 로직
	 * @param Context
	 * @return	UI Mode Night 값
	 * @desc	AUTO		-> 0x00000000
	 * 			NOMARL		-> 0x00000010
	 * 			NIGHTMODE	-> 0x00000020
	 */
	public static int getUIMode(Context context){
		Configuration config = context.getResources().getConfiguration();
		return config.uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }
	
	/**
	 * Vibrates with the configured duration and intensity only when vibration is enabled.
	 */
	private void vibrate() {
		if(this.transkeyViewData.vibrateEnabled)
			Utils.vibrate(mContext, transkeyViewData.vibrateDuration, transkeyViewData.vibrateIntensity);
	}
	
	/**
	 * Returns the device hash used for the device id extras when deviceIdMode is 1.
	 */
	public String getUniqueID(){
		return ITranskeyCommon.getDeviceHash(mContext);
	}
}
