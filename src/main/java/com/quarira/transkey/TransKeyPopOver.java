/*
 * Runs a pop-over secure keypad. It reads settings from an Intent into a shared TransKeyViewData,
 * builds a KeypadViewPopover inside a QuickAction pop-up, and receives every key press through
 * onKey. Each input key becomes a 16-byte block (keypad type + 1, key code + 1, then 14 random or
 * zero bytes), which TransKeyCipher encrypts and appends to cipherData. At the same time a random
 * printable character is appended to keyString, and a mask view or key image is added to the input
 * layout. On confirm or cancel, packResult fills a result Intent with hex cipher text, HMACs,
 * optional RSA output and padding, and hands it to the ITransKeyActionListener's done or cancel.
 * init must run before showKeypad, because most methods read the keypad state and cipher that init
 * creates.
 */
package com.quarira.transkey;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarira.transkey.crypto.RsaEncryptor;
import com.quarira.transkey.sha.HmacDispatcher;
import com.quarira.transkey.ui.TransKeyAlertDialog;
import com.quarira.transkey.util.AppLog;
import com.quarira.transkey.util.LicenseChecker;
import com.quarira.transkey.util.SecureRandomHelper;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Objects;

/**
 * Serves both as the click listener for the clear button and as the keypad action listener that
 * each KeypadViewPopover built here reports its keys to.
 */
public class TransKeyPopOver implements View.OnClickListener, IKeypadActionListener {
	private static final String LOG_TAG = "TransKeyCtrl";
	
	/**
	 * Name of the drawable used for a masked entry. addKeyImages, hideMaskCharacters, addSpacer
	 * and addKeyPreview all look it up, so this resource has to exist in the app package.
	 */
	static String PASSWORD_RES_NAME = "transkey_input_password";
	
	// resource name prefixes for the key images
	static String[] KEY_LABELS = { TextDecoder.decode((Object) ""), SecureRandomHelper.decode(""),
			TextDecoder.decode((Object) ""), SecureRandomHelper.decode(""), TextDecoder.decode((Object) "") };
	
	/**
	 * Static, so the value that loadIntentSettings copies from the intent is shared by every
	 * instance of this class.
	 */
	protected static String dummyString = "";
	
	private Context context;
	private Resources resources;
	
	/**
	 * Holds all input state (cipherData, inputLength, keyString) and every option read from the
	 * intent. It stays null until loadIntentSettings, so any method that reads it needs init to
	 * have run first.
	 */
	private TransKeyViewData keypadState = null;
	
	private QuickAction quickAction;
	private LinearLayout keypadLayout;
	private HorizontalScrollView scrollView;
	private EditText inputField;
	/**
	 * Keypad type from the last showKeypad call; changeOrientation rebuilds with this same type.
	 */
	private int keypadType;
	/**
	 * Passed as the base argument to every keypad constructor except type 4; nothing in this class
	 * changes it from 0.
	 */
	private int keypadBase = 0;
	ITransKeyActionListener actionListener;
	ITransKeyActionListenerEx actionListenerEx;
	ITransKeyLengthListener lengthListener;
	ITransKeyCallbackListener callbackListener;
	
	private int animStyle;
	/**
	 * Shift lock state, copied into keypadState.shiftActive by toggleShift and handed to every
	 * rebuilt keypad. While it is false and shiftOption is on, handleKeyPress drops back from
	 * keypad 6 or 8 after each key.
	 */
	private boolean shiftActive=false;
	/**
	 * Created on the constructing thread's looper, so hideRunnable runs on that thread after the
	 * delay.
	 */
	private Handler handler = new Handler();
	/**
	 * Scheduled after each shown entry; every new entry removes the pending run first, so only the
	 * latest one fires.
	 */
	private Runnable hideRunnable = new HideCursorTask(this);
	
	private SoundPool soundPool;
	private int soundId;
	private float density;
	private float textSize;
	
	private KeypadViewPopover keypadView;
	
	private Toast toast = null;
	
	private ImageButton clearButton = null;
	private boolean clearButtonEnabled = true;
    private boolean preventCapture = false;

    /**
     * Delay in seconds, multiplied by 1000 for postDelayed; 2 unless the intent supplies
     * "mTK_Hide_Timer_Delay". It is not range-checked.
     */
    private int hideDelaySeconds = 2;
    /**
     * Handed to TransKeyUtils.setReArrangeKeypad at the start of every rebuild, so a change
     * through setReArrangeKeapad applies from the next rebuild onward.
     */
    private boolean reArrangeKeypad = true;
    /**
     * Set to true before every dismissal started by this class and reset after each show.
     * cancelWithError clears the entered data only while this is true.
     */
    boolean dismissing = false;
    
    /**
     * Height reused by setKeypadMode when shift or mode keys rebuild the keypad; showKeypad and
     * changeOrientation store it.
     */
    private int popupHeight = 0;
    /**
     * When true, bytes 2..15 of every key block are filled with secure random bytes, so pressing
     * the same key twice gives different cipher blocks. When false those bytes stay zero.
     */
    private boolean sameKeyEncrypt = true;
    private boolean hideLabel = false;
    private byte[] cipherBuffer = null;
    private String alertTitle  = "";
    /**
     * Holds the secure key and encrypts or decrypts the 16-byte key blocks; it is created in
     * loadIntentSettings.
     */
    private TransKeyCipher cipher;
    
    private final String defaultLabel;

    /**
     * URL-decoded RSA public key from the intent; packResult adds RSA output only when this is
     * non-null and non-empty.
     */
    private String rsaPublicKey;
    
    private final int baseSize;
    private final int baseSizeSmall;
    
    /**
     * Only prepares the context, resources, scaled density and the QuickAction with its dismiss
     * listener; the keypad state, cipher and views do not exist until init.
     */
    public TransKeyPopOver(Context context) {
		    this.defaultLabel = "";
		    this.rsaPublicKey = "";
		    this.baseSize = 700;
		    this.baseSizeSmall = 200;
		    this.context = context;
		    this.resources = context.getResources();
		    // Scaled density converts the intent's margin extras and the 2-unit margins of mask
		    // views into pixels.
		    this.density = context.getResources().getDisplayMetrics().scaledDensity;
		    quickAction = new QuickAction(context);
		    quickAction.setOnDismissListener(new PopOverDismissListener(this));
	}
    
	/**
	 * Initializes the pop-over with the settings carried by the intent and the views that show the input.
	 */
	public void init(Intent info, EditText inputField, HorizontalScrollView scrollView, LinearLayout keypadLayout, ImageButton clearButton) {
		this.inputField = inputField;
		this.keypadLayout = keypadLayout;
		this.scrollView = scrollView;
		this.clearButton = clearButton;
		
		//setup variables from intent info
		this.loadIntentSettings(info);
        // FLAG_SECURE is set after loadIntentSettings because preventCapture is only read there.
        // The cast requires context to be an Activity.
        if(this.preventCapture) ((Activity)context).getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE, android.view.WindowManager.LayoutParams.FLAG_SECURE);
	}

	/**
	 * Reads every extra, replaces out-of-range values with fallbacks, copies the results into a
	 * new TransKeyViewData, then resets the input area and wires the clear button and sound.
	 */
	private void loadIntentSettings(Intent info)
	{
		//get settings from intent
		this.keypadState = new TransKeyViewData(Objects.requireNonNull(info.getExtras()));
		
		//get secure key + iv + salt for later use
		this.cipher = new TransKeyCipher(info.getStringExtra("mTK_cryptAlgorithm"));
		// Seeds the cipher's key from "mTK_secureKey", two more byte-array extras and an int
		// extra. If no usable key results, showKeypad and changeOrientation generate one later.
		this.cipher.setSecureKeyWithPBKDF(
				info.getByteArrayExtra("mTK_secureKey"),
				info.getByteArrayExtra(""),
				info.getByteArrayExtra(""),
				info.getIntExtra("mTK_Pbkdf_initalVector", 0)
				);
		
		// Falls back to keypad type 5 when the extra is absent; the value becomes both the
		// requested type and the current type.
		int keypadTypeRequested = info.getIntExtra("mTK_keypadType", 5);
		int inputType = info.getIntExtra("mTK_inputType", 0);
		int maxLength = info.getIntExtra("mTK_maxLength", 16);
		int minLength = info.getIntExtra("mTK_minLength", 0);

		String label = info.getStringExtra("mTK_label");
		boolean disableSymbol = info.getBooleanExtra("mTK_disableSymbol", false);
		String disableSymbolMessage = info.getStringExtra("mTK_disableSymbolMessage");
		
		boolean disableSpace = info.getBooleanExtra("mTK_disableSpace", false);
		
		boolean sequentialKeys = info.getBooleanExtra("mTK_sequencialkey", false);
		boolean showCursor = info.getBooleanExtra("mTK_showCursor", false);
		
		//verify/process values
		if(maxLength<=0) maxLength = 16;
		// A negative minimum becomes 0, and 0 turns off the minimum-length check that onKey runs
		// on the confirm key.
		if(minLength<0) minLength = 0;
		
		// Any input mode outside 0..4 falls back to 0. Mode 1 selects mask text views in the
		// branches below; modes 0, 2, 3 and 4 select key images.
		if(inputType!=0 && inputType!=1 && inputType!=2 && inputType!=3 && inputType!=4) inputType = 0;
		if(label==null) label = "";
		
		int extraOutput = info.getIntExtra("", 0);
		// Any value other than 1 becomes 0; packResult adds the device-hash extras only when the
		// value is 1.
		if(extraOutput!=1) extraOutput = 0;
		
		String hint = info.getStringExtra("mTK_setHint");
		String hintTextSize = TransKeyUtils.toStringSize(info.getExtras().get("mTK_setHintTextSize"));
		String maxLengthMessage = info.getStringExtra("mTK_maxLengthMessage");
		String minLengthMessage = info.getStringExtra("mTK_minLengthMessage");

		// Default hint that updateHint shows while nothing has been entered.
		if(hint==null)hint = "보안입력필드입니다.";

		int keypadMargin = info.getIntExtra("mTK_SetKeypadMargin", 0);
		int keypadTopMargin = info.getIntExtra("mTK_SetKeypadTopMargin", 0);
		int keypadHighestTopMargin = info.getIntExtra("mTK_SetKeypadHighestTopMargin", 0);
		// For example, a margin of 10 at scaledDensity 2.0 becomes 20 pixels; the int cast drops
		// any fraction.
		keypadMargin = (int )(keypadMargin * this.density);
		keypadTopMargin = (int )(keypadTopMargin * this.density);
		keypadHighestTopMargin = (int )(keypadHighestTopMargin * this.density);
		
		int charReduceRate = info.getIntExtra("mTK_SetEditCharReduceRate", 40);
		// Values outside 30..100 fall back to 30, not to the default 40. The rate is the
		// percentage taken off entry sizes: at 40, an image 50 pixels wide is drawn at 50*60/100 =
		// 30 before density scaling.
		if(charReduceRate < 30 || charReduceRate > 100) charReduceRate = 30;
		
		boolean playSound = info.getBooleanExtra("mTK_PlayResButtonSound", false);
		int buttonEventType = info.getIntExtra("mTK_ButtonEventListenerType", 0);
		boolean talkBack = info.getBooleanExtra("mTK_UseTalkBack", false);
		boolean speakPassword = info.getBooleanExtra("mTK_SupportSpeakPassword", false);
		
		boolean shiftOption = info.getBooleanExtra("mTK_UseShiftOption", false);
		int language = info.getIntExtra("mTK_Language", 0);
		
		this.clearButtonEnabled = info.getBooleanExtra("mTK_Use_ClearButton", true);
		this.hideLabel = info.getBooleanExtra("mTK_popover_inputLabel_hide", false);
        this.preventCapture = info.getBooleanExtra("mTK_Prevent_Capture", false);
        this.hideDelaySeconds = info.getIntExtra("mTK_Hide_Timer_Delay",2);
        this.sameKeyEncrypt = info.getBooleanExtra("mTK_SameKeyEncrypt", true);

        this.alertTitle = info.getStringExtra("mTK_alertdialog_title");
        // Overwrites the static field shared by all instances; getStringExtra returns null when
        // the extra is absent.
        dummyString = info.getStringExtra("mTK_use_dummy_string");

        this.rsaPublicKey = TransKeyUtils.getURLDecodedString(info.getStringExtra("mTK_rsa_public_key"));
        
		//set final variables
		this.keypadState.requestedKeypadType = keypadTypeRequested;
		this.keypadState.inputMode = inputType;
		this.keypadState.label = label;
		this.keypadState.currentKeypadType = keypadTypeRequested;
		this.keypadState.maxLength = maxLength;
		this.keypadState.minLength = minLength;
		this.keypadState.extraOutput = extraOutput;
		this.keypadState.disableSymbol = disableSymbol;
		this.keypadState.disableSpace = disableSpace;
		this.keypadState.sequentialKeys = sequentialKeys;
		this.keypadState.hint = hint; 
		this.keypadState.hintTextSize = hintTextSize;
		this.keypadState.maxLengthMessage = maxLengthMessage;
		this.keypadState.minLengthMessage = minLengthMessage;
		this.keypadState.keypadMargin = keypadMargin;
		this.keypadState.keypadTopMargin = keypadTopMargin;
		this.keypadState.keypadHighestTopMargin = keypadHighestTopMargin;
		this.keypadState.charReduceRate = charReduceRate;
		this.keypadState.showCursor = showCursor;
		this.keypadState.disableSymbolMessage = disableSymbolMessage;
		this.keypadState.playSound = playSound;
		this.keypadState.buttonEventType = buttonEventType;
		this.keypadState.talkBack = talkBack;
		this.keypadState.speakPassword = speakPassword;
		this.keypadState.shiftOption = shiftOption;
		this.keypadState.alertTitle = this.alertTitle;
		this.keypadState.language = language;
		keypadState.clearButtonEnabled = clearButtonEnabled;
		
		int tempKeypadMargin = keypadState.keypadMargin;
		
		//reset array variables and inputMode
		this.clearAllData();
		// Captured before the hint text size is applied below, so mask text sizes are based on the
		// field's own text size, not on the hint size.
		this.textSize = this.inputField.getTextSize();
		
		//apply hint text size for the edit field
		Utils.setTextSizeFromString (this.inputField, this.keypadState.hintTextSize);
		
		//restore the views of the entered keys
		if(this.keypadState.keyString.length() > 0)
		{
			// Mode 1 rebuilds one mask text view per stored entry; modes 0, 2, 3 and 4 rebuild
			// images by decrypting the stored blocks.
			if(this.keypadState.inputMode!=0 && this.keypadState.inputMode!=2 && this.keypadState.inputMode!=3 && this.keypadState.inputMode!=4) this.addDigitViews();
			else this.addKeyImages();
		}
		
		//set clear button event
		if(this.clearButton!=null && this.clearButtonEnabled)
		{
			// Registered only when the button exists and is enabled; onClick still checks the view
			// id against the button's id.
			this.clearButton.setOnClickListener(this);
		}

		// With the clear button disabled, the button is hidden and the scroll view's left and
		// right margins are set to 8 dp, for example 24 pixels at display density 3.0.
		if(this.clearButtonEnabled==false) {
			if(this.clearButton!=null) {
				this.clearButton.setVisibility(ImageButton.GONE);
			}
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
			
			int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, context.getResources().getDisplayMetrics());
			
			p.setMargins(px, 0, px, 0);
		}
		
		// make keypadView invisible to remove the lagging when the keypadView is initialized
		if(this.keypadView!=null)keypadView.setVisibility(View.INVISIBLE);
		
		// The sound pool is created only when sound is enabled, which is also the only case in
		// which playKeySound touches it.
		if(this.keypadState.playSound) {
			this.loadSounds(context);
		}
	}
	
	/**
	 * Same as the view-based init, except the input field, layouts and clear button are found by
	 * id in the context, which must be an Activity.
	 */
	public void init(Intent info, int field, int scrollView, int keylayout, int result, int textSize ) {
		this.inputField = (EditText)((Activity) context).findViewById(field);
		this.keypadLayout = (LinearLayout)((Activity) context).findViewById(keylayout);
		this.scrollView = (HorizontalScrollView)((Activity) context).findViewById(scrollView);
		this.clearButton = (ImageButton)((Activity) context).findViewById(result);
		
		//setup variables from intent info
		this.loadIntentSettings(info);
        if(this.preventCapture) ((Activity)context).getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE, android.view.WindowManager.LayoutParams.FLAG_SECURE);
	}
	
	/**
	 * Static entry point that lets other classes run cancelWithError on the given pop-over.
	 */
	static void access$3900(TransKeyPopOver popOver, String errorMessage) {
		popOver.cancelWithError(errorMessage);
	}
	
	@Override
	public void onKey(KeyButton key) {
		// Key -8 removes the last entry, then reports input(1) and the new length to the optional
		// listeners.
		if (key.keyCode == -8) 
		{
			this.deleteLastChar();
			if(this.actionListenerEx!=null) this.actionListenerEx.input(1);
			if(this.lengthListener!=null)this.lengthListener.onLengthChanged(this.keypadState.inputLength);
        } 
		else if (key.keyCode == -6) 
		{
            // Key -6 switches between the plain and shifted keypads through toggleShift.
            this.toggleShift();
		} 
		else
		{
			// Key -5 confirms the input. With minLength 4 and 3 entries, the dialog appears and
			// the pop-up stays open; with a minimum of 0 the check is skipped.
			if (key.keyCode == -5)
			{
				if(this.keypadState.minLength>0 && this.keypadState.inputLength<this.keypadState.minLength)
				{
					this.showErrorDialog();
					return;
				}

				if(this.keypadState.showCursor) this.removeSpacer(keypadLayout);

				// The flag is set before dismiss() so it is already true while the pop-up closes.
				this.dismissing = true;
				this.quickAction.dismiss();
				// The result is packed after dismissal from the still-intact cipher data; this
				// path does not clear the entries.
				this.sendDone(null);
				this.playKeySound(key);
				// Returning here skips vibration and updateHint for the confirm key.
				return;
			}
			// Key -10 closes the pop-up and reports a cancel. Because dismissing is now true,
			// cancelWithError also clears the entries. No sound or vibration follows.
			if (key.keyCode == -10) 
			{
				if(this.keypadState.showCursor) this.removeSpacer(keypadLayout);
				
				this.dismissing = true;
				this.quickAction.dismiss();
				this.cancelWithError(null);
				return;
			}
			// Key -1 switches keypad family. Without sequential keys it rebuilds the current type.
			// With sequential keys, 5 or 6 becomes 7, 7 or 8 becomes 5, and any other type stays
			// as it is.
			if (key.keyCode == -1)
			{
				if(keypadState.sequentialKeys==false) this.setKeypadMode(keypadView.keypadType);
				else if(keypadView.keypadType!=5 && keypadView.keypadType!=6)
				{
					if(keypadView.keypadType==7 || keypadView.keypadType==8) this.setKeypadMode(5);
				}
				else this.setKeypadMode(7);
			} 
			else if (key.keyCode == -2) 
			{
				// Key -2 opens keypad 9 and saves the current type so that key -3 can return to
				// it; pressing it while already on 9 does nothing. When symbols are disabled, an
				// alert is shown instead.
				if(this.keypadState.disableSymbol==false)
				{
					if(keypadView.keypadType!=9)
					{
						keypadState.lastKeypadMode = keypadView.keypadType;
						this.setKeypadMode(9);
					}
				}
				else
				{
					String strOK = SecureRandomHelper.decode("");
					int language = keypadState.language;
					// Language 2 takes the second button label; 0 and every other value keep the
					// first one.
					if(language!=0)
					{
						if(language==2) strOK = TextDecoder.decode((Object) "");
					}
					else strOK = SecureRandomHelper.decode("");
					
					String strSymbolNotSupport = TextDecoder.decode((Object) "");
					// A non-empty custom message replaces the built-in text.
					if(this.keypadState.disableSymbolMessage!=null && this.keypadState.disableSymbolMessage.length()>0)strSymbolNotSupport = this.keypadState.disableSymbolMessage;
					
					// With a title set, the text goes in the dialog body; without one, the text
					// itself becomes the title.
					if(this.alertTitle!=null && this.alertTitle.length()>0)
					{
						new TransKeyAlertDialog(context).setTitle(this.alertTitle).setMessage(strSymbolNotSupport).setPositiveButton(strOK,
								new DialogInterface.OnClickListener() {
							
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								}).show();
					}
					else
					{
						new TransKeyAlertDialog(context).setTitle(strSymbolNotSupport).setPositiveButton(strOK,
								new DialogInterface.OnClickListener() {
									
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								}).show();
					}
				}
			} 
			else if (key.keyCode == -3)
			{
				// Key -3 returns to the keypad saved by -2, or to type 5 when nothing was saved
				// (0).
				if(this.keypadState.lastKeypadMode==0)this.keypadState.lastKeypadMode = 5;
				this.setKeypadMode(this.keypadState.lastKeypadMode);
			} 
			else
			{
				// When space is disabled, key -4 is dropped and the early return also skips sound,
				// vibration and the hint update.
				if (this.keypadState.disableSpace && key.keyCode == -4) return;
				
				// handleKeyPress returns false when the maximum length is reached or encryption
				// fails, so listeners hear only about accepted entries. Other negative codes that
				// reach it return true.
				if (this.handleKeyPress(key))
				{
					if(this.actionListenerEx!=null) this.actionListenerEx.input(0);
					if(this.lengthListener!=null)this.lengthListener.onLengthChanged(this.keypadState.inputLength);
				}
			}
		}

		// Runs for every key that did not return early, mode switches included.
		this.playKeySound(key);
		this.vibrateKey();
		this.updateHint();
	}
	
	/**
	 * Show the keypad on anchor point as pixel unit
	 * @param keypadType Keypad type
	 * @param popupHeight Popup's height value
	 * @param anchor View to use as anchor
	 * @param popupAlignment 	Alignment for popup quickaction
	 * @param animStyle Animation style to use
	 * @param clearKeyData clear the key data when shown
	 */
	public void showKeypad(int keypadType, int popupHeight, View anchor, int popupAlignment, int animStyle, boolean clearKeyData) {
		// A negative license result sends a cancel with the result code appended to the message,
		// shows a toast and never opens the pop-up. actionListener must be set before this call
		// for that path to work.
		LicenseChecker licChecker = new LicenseChecker(context.getApplicationContext(),this.keypadState.licenseKey);
        int validateResult = licChecker.checkLicense();
		if(validateResult < 0) {
			Intent intent = new Intent();
			intent.putExtra("mTK_errorMessage", TextDecoder.decode((Object) "") + validateResult);
			this.actionListener.cancel(intent);
			
			Toast.makeText(this.context, SecureRandomHelper.decode("") + validateResult, Toast.LENGTH_LONG).show();
			return;
		}

		//if secure key is not generated, generate it now
		byte[] currentSecureKey = this.cipher.getSecureKey();
		// A key is generated only when none exists, so a key from the intent or from setSecureKey
		// is kept.
		if(currentSecureKey==null || currentSecureKey.length==0)
		{
			cipher.generateSecureKey();
		}
		
		if(this.keypadView!=null)keypadView.setVisibility(View.VISIBLE);
		// With clearKeyData false, entries from earlier sessions are kept and shown again.
		if(clearKeyData) this.clearAllData();
		
		this.keypadType = keypadType;
		this.animStyle = animStyle;

		// scale popoverWindow to base size according to the device's width 
		WindowManager windowManager = (WindowManager) context.getSystemService(TextDecoder.decode((Object) ""));
		Display display = windowManager.getDefaultDisplay();
		
        // When popupHeight is 0, the display width in dp is cut to 90% and capped at 700 (200 for
        // type 4), then converted back. For example, a 360 dp width gives 324, which is under the
        // 700 cap and used as is; for type 4 the cap of 200 applies.
        int baseWidth = 700;
        int baseWidthSmall = 200;
        
        if( keypadType == 4) baseWidth = baseWidthSmall;
        if(popupHeight==0)
        {
        	int maxBase = (int) (Utils.convertPixelsToDp(display.getWidth(), context) * 0.9f);
            if(maxBase > baseWidth) maxBase = baseWidth;
            popupHeight = (int) Utils.convertDpToPixel(maxBase, context);
        }
        
        this.popupHeight = popupHeight;
		
		// The keypad is rebuilt before resumeCursor and updateHint, because updateButtonClickable
		// reads the new keypadView.
		this.rebuildKeypad(keypadType, popupHeight);
		
		resumeCursor();
		updateHint();

		// Only styles 1 to 5 are applied; other values leave the QuickAction's current style in
		// place.
		if( animStyle >= 1 && animStyle <= 5 ) quickAction.setAnimStyle(animStyle);
		
		// If the new keypad reports that it is not ready, the entries are cleared and the pop-up
		// is not shown.
		if(keypadView.isReady()==false) {
			this.clearAllData();
			return;
		}
        
		// Looks up a TextView in the pop-up's root view by resource name; when it is not found,
		// the label step is skipped.
		int hintTextID = resources.getIdentifier(SecureRandomHelper.decode(""), TextDecoder.decode((Object) ""), context.getPackageName());
		TextView textHint = (TextView) quickAction.getRootView().findViewById(hintTextID);
		
		// With hideLabel set, the label text is still assigned but its view is removed from the
		// layout with GONE.
		if(this.hideLabel) {
			if(textHint!=null) {
				textHint.setText(this.keypadState.label);
				textHint.setVisibility(View.GONE);
			}
		}else {
			if(textHint!=null) textHint.setText(this.keypadState.label);
		}
		
		quickAction.show(anchor, popupAlignment, popupHeight);
		// Reset after show, so the flag is true only during a close started by this class.
		dismissing = false;
	}
	
	/**
	 * Removes the last entry's view, then trims one 16-byte block and one keyString character,
	 * keeping views, cipherData and keyString in step.
	 */
	private void deleteLastChar()
	{
		if(this.keypadState.inputMode!=0 && this.keypadState.inputMode!=2 && this.keypadState.inputMode!=3 && this.keypadState.inputMode!=4)
		{
			// Stops a pending hide so it cannot act on views after the deletion.
			this.handler.removeCallbacks(this.hideRunnable);
			// The cursor views are removed first so that removeViewAt(childCount - 1) hits the
			// last entry rather than the cursor; they are added back afterwards.
			if(this.keypadState.showCursor) this.removeSpacer(keypadLayout);
			
			int childCount = keypadLayout.getChildCount();
			if (childCount > 0) {
				keypadLayout.removeViewAt(childCount - 1);
				if(this.keypadState.showCursor) this.addSpacer(keypadLayout, context);
				scrollToEnd();
			}
			else if (childCount == 0)
			{
				if(this.keypadState.showCursor) this.addSpacer(keypadLayout, context);
			}
		}
		else
		{
			this.handler.removeCallbacks(this.hideRunnable);
			if(this.keypadState.showCursor) this.removeSpacer(keypadLayout);
			
			int childCount = keypadLayout.getChildCount();
			if (childCount > 0) {
				keypadLayout.removeViewAt(childCount - 1);
				if(this.keypadState.showCursor) this.addSpacer(keypadLayout, context);
				scrollToEnd();
			}
			else if (childCount == 0)
			{
				if(this.keypadState.showCursor) this.addSpacer(keypadLayout, context);
			}
		}
		
		// remove last data on keyString and cipherData array
		if(this.keypadState.keyString.length()>0)
		{
			try
			{
				// With 3 entries, cipherData holds 48 bytes and the first 32 are kept, leaving
				// blocks 0 and 1. With one entry, cipherData becomes null rather than an empty
				// array.
				if(this.keypadState.inputLength>1)
				{
					byte[] newData = new byte[(this.keypadState.inputLength-1)*16];
					System.arraycopy(this.keypadState.cipherData, 0, newData, 0, (this.keypadState.inputLength-1)*16);
					this.keypadState.cipherData = newData;
					this.keypadState.inputLength--;
				}
				else
				{
					this.keypadState.cipherData = null;
					this.keypadState.inputLength = 0;
				}
			}
			catch(Exception e)
			{
				// If the copy throws, the error is reported through done and keyString is not
				// shortened.
				this.sendDone(e.getMessage());
				AppLog.logDebug(SecureRandomHelper.decode(""), e.getStackTrace().toString());
				return;
			}

			this.keypadState.keyString = this.keypadState.keyString.substring(0, this.keypadState.keyString.length()-1);
		}
	}
	
	/**
	 * Replaces keypadView with a new instance of the requested type and makes it the pop-up's only
	 * item. Type 4 uses a different constructor that takes no shift, symbol or shuffle options.
	 */
	private void rebuildKeypad(int keypadType, int height) {
		
		TransKeyUtils.setReArrangeKeypad(context, reArrangeKeypad);
		
		// The old keypad is hidden before it is replaced.
		if(keypadView != null) keypadView.setVisibility(View.INVISIBLE);
		
		if(keypadType==4) {
				keypadView = new KeypadViewPopover(context,4,2,keypadState.inputLength,keypadState.sequentialKeys,height,keypadState.playSound,keypadState.buttonEventType,keypadState.keypadTopMargin,keypadState.keypadHighestTopMargin,keypadState.talkBack,keypadState.speakPassword,keypadState.language);
				keypadView.setActionListener(this);
				// keyCodes[0] is refreshed only for types 4 and 5.
				keypadState.keyCodes[0] = keypadView.keySequence;
		}
		else {
	        if(keypadType==5) {
	    			keypadView = new KeypadViewPopover(context,5,5,keypadState.inputLength,keypadState.sequentialKeys,keypadBase,keypadState.keypadTopMargin,keypadState.keypadHighestTopMargin,keypadState.disableSymbol,height,keypadState.playSound,keypadState.buttonEventType,keypadState.talkBack,keypadState.speakPassword,shiftActive,keypadState.language,keypadState.shuffleKeys);
	    			keypadView.setActionListener(this);
	    			keypadState.keyCodes[0] = keypadView.keySequence;
	    	} 
	        else if(keypadType==6) {
	        		keypadView = new KeypadViewPopover(context,6,5,keypadState.inputLength,keypadState.sequentialKeys,keypadBase,keypadState.keypadTopMargin,keypadState.keypadHighestTopMargin,keypadState.disableSymbol,height,keypadState.playSound,keypadState.buttonEventType,keypadState.talkBack,keypadState.speakPassword,shiftActive,keypadState.language, keypadState.shuffleKeys);
	        		keypadView.setActionListener(this);
	        } else if(keypadType == 7) {
	        		keypadView = new KeypadViewPopover(context,7,5,keypadState.inputLength,keypadState.sequentialKeys,keypadBase,keypadState.keypadTopMargin,keypadState.keypadHighestTopMargin,keypadState.disableSymbol,height,keypadState.playSound,keypadState.buttonEventType,keypadState.talkBack,keypadState.speakPassword,shiftActive,keypadState.language, keypadState.shuffleKeys);
	        		keypadView.setActionListener(this);
	        } else if(keypadType == 8) {
	    			keypadView = new KeypadViewPopover(context,8,5,keypadState.inputLength,keypadState.sequentialKeys,keypadBase,keypadState.keypadTopMargin,keypadState.keypadHighestTopMargin,keypadState.disableSymbol,height,keypadState.playSound,keypadState.buttonEventType,keypadState.talkBack,keypadState.speakPassword,shiftActive,keypadState.language, keypadState.shuffleKeys);
	    			keypadView.setActionListener(this);
	        } else if(keypadType == 9) {
	        		keypadView = new KeypadViewPopover(context,9,5,keypadState.inputLength,keypadState.sequentialKeys,keypadBase,keypadState.keypadTopMargin,keypadState.keypadHighestTopMargin,keypadState.disableSymbol,height,keypadState.playSound,keypadState.buttonEventType,keypadState.talkBack,keypadState.speakPassword,shiftActive,keypadState.language, keypadState.shuffleKeys);
	        		keypadView.setActionListener(this);
	        }
	        
	    	// For a type outside 4..9 no new view is built, and the previous keypad is shown
	    	// again.
	    	keypadView.setVisibility(View.VISIBLE);
			// Keeps currentKeypadType equal to the type actually built; the type 4 branch does not
			// update it.
			keypadState.currentKeypadType = keypadView.keypadType;
		}
		
        // Removing all items first keeps exactly one keypad in the pop-up.
        quickAction.removeAllActionItem();
        quickAction.addActionItem(this.keypadView);
	}
	
	/**
	 * Rebuilds entry images from cipherData by decrypting each 16-byte block. In modes 2 and 3,
	 * only the last entry is decrypted; earlier entries get the masked image.
	 */
	private void addKeyImages() {
		byte[] tempData = new byte[16];
		
		if(this.keypadState.inputLength>0)
		{
			for(int a=0;a<this.keypadState.inputLength;a++)
			{
				Drawable drawable;
				
				if((this.keypadState.inputMode!=2 && this.keypadState.inputMode!=3) || a == this.keypadState.inputLength-1) {
					// Block a starts at byte a*16; for example, entry 2 reads bytes 32 to 47.
					System.arraycopy(this.keypadState.cipherData, a*16, tempData, 0, 16);
					
					// read keys from cipherData
					byte[] signature = this.cipher.decryptData(tempData, 16);
					
					// Reverses the +1 offsets that handleKeyPress applied. A block starting with
					// 6, 4 gives keypad type 5 and key index 3.
					int keypadType = signature[0]-1;
					byte keyByte = signature[1];
					int keyIndex = keyByte-1;
					int keyCode;
			
					//read keycode
					switch(keypadType)
					{
						case 4: keyCode = TransKeyActivity.keyRow4[keyIndex]; break;
						case 5: keyCode = TransKeyActivity.keyRow5[keyIndex]; break;
						case 6: keyCode = TransKeyActivity.keyRow6[keyIndex]; break;
						case 7: keyCode = TransKeyActivity.keyRow7[keyIndex]; break;
						case 8: keyCode = TransKeyActivity.keyRow8[keyIndex]; break;
						case 9: keyCode = TransKeyActivity.keyRow9[keyIndex]; break;
						// Any other type, such as the 0 in padding blocks, gives key code 0.
						default: keyCode = 0; break; 
					}
					
					// Lower-case letters use KEY_LABELS[0] plus their offset from 'a' ('c' gives
					// 2), upper-case letters use KEY_LABELS[1] plus their offset from 'A', and
					// digits use KEY_LABELS[2] plus the key index.
					int tempCHAR = (char)TransKeyCipher.DEC_WORD(keyCode);
					String resourceName;
					if(Character.isLowerCase((char)tempCHAR))
					{
						tempCHAR-=97;
						resourceName = KEY_LABELS[0] + tempCHAR;
					}
					else if(Character.isUpperCase((char)tempCHAR))
					{
						tempCHAR-=65;
						resourceName = KEY_LABELS[1] + tempCHAR;
					}
					else if(Character.isDigit((char)tempCHAR))
					{
						resourceName = KEY_LABELS[2] + keyIndex;
					}
					else if(Character.isSpace((char)tempCHAR)) resourceName = TextDecoder.decode((Object) "");
					else if(keyIndex>=10 && keyIndex<21)
					{
						resourceName = KEY_LABELS[2] + keyIndex;
					}
					else
					{
						// Indices from 21 up are renumbered from the raw byte: keyByte 25 gives
						// index 24, which becomes 25 - 12 = 13.
						if(keyIndex >= 21) keyIndex = keyByte-12;
						resourceName = KEY_LABELS[3] + keyIndex;
					}

					// getIdentifier returns 0 for an unknown name, and getDrawable(0) throws
					// Resources.NotFoundException, so every name built above must exist as a
					// drawable.
					int imageResource = context.getResources().getIdentifier(resourceName, SecureRandomHelper.decode(""), context.getPackageName());
					drawable = context.getResources().getDrawable(imageResource);
				}
				else {
					int imageResource = context.getResources().getIdentifier(PASSWORD_RES_NAME, SecureRandomHelper.decode(""), context.getPackageName());
					drawable = context.getResources().getDrawable(imageResource);
				}
					
				// draw key image on edit text
				ImageView imageView = new KeyImageView(this, context);
				
				if(this.keypadState.charReduceRate > 0 ) {
					// At rate 40, a 60 by 80 drawable becomes 36 by 48 before it is multiplied by
					// the keypad's density scale.
					int width = (int)((drawable.getIntrinsicWidth() * (100- this.keypadState.charReduceRate))/100.0f * this.keypadView.getDensityScale());
					int height = (int)((drawable.getIntrinsicHeight() * (100- this.keypadState.charReduceRate))/100.0f * this.keypadView.getDensityScale());
					imageView.setLayoutParams(new LinearLayout.LayoutParams( width,height));
				}
				
				imageView.setImageDrawable(drawable);
				keypadLayout.addView(imageView);
			}
		}
	}
	
	/**
	 * Reports a cancel. The result still goes through packResult, so the listener receives the
	 * current cipher data; error extras are added only for a non-empty message.
	 */
	private void cancelWithError(String errorMessage) {
		if(this.keypadState.showCursor) this.removeSpacer(keypadLayout);
		
		this.handler.removeCallbacks(this.hideRunnable);

		if (this.actionListener!=null) {
			Intent intent = new Intent();
	        if (errorMessage != null && errorMessage.length() > 0) {
	    		intent.putExtra("mTK_error", 0);
	    		intent.putExtra("mTK_errorMessage", errorMessage);
	        }

			this.packResult(intent);
            this.actionListener.cancel(intent);
		}
		
		if(this.clearButton!=null && this.clearButtonEnabled) this.clearButton.setVisibility(ImageButton.INVISIBLE);
		
		// Entries survive this call unless dismissing is set, so only a cancel during a close
		// started by this class clears the input.
		if (this.dismissing == true) {
        	this.clearAllData();
        }
	}
	
	private boolean handleKeyPress(KeyButton key) {
        // Only key codes of 0 or more, plus -4, are stored as entries. Other codes fall through to
        // the shift step and return true.
        if (key.keyCode >= 0 || key.keyCode == -4) {
	        // At the limit (for example, maxLength 8 with 8 entries) the key is refused. A toast
	        // is shown only when a non-empty message is configured, and one Toast object is
	        // reused.
	        if(this.keypadState.maxLength<=this.keypadState.inputLength) {
	    		if(this.keypadState.maxLengthMessage==null) return false;
	    		if(this.keypadState.maxLengthMessage.length()==0) return false;
	    		if(toast!= null) toast.setText(this.keypadState.maxLengthMessage);
	    		else toast = Toast.makeText(this.context, this.keypadState.maxLengthMessage, Toast.LENGTH_LONG);
	    		
	    		// Moves the toast up by a tenth of the keyboard's vertical offset; an offset of
	    		// 300 gives -30 (integer division).
	    		int yOffset = 0 - this.keypadView.keyboardLayout.verticalOffset/10;
	    		toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, yOffset );
	    		
	    		toast.show();
	    		
	    		return false;
	    	}
	        byte[] tempData = new byte[16];
			
			// The block layout is byte 0 = keypad type + 1 and byte 1 = key code + 1, the offsets
			// that addKeyImages subtracts.
			tempData[0] = (byte) (this.keypadView.keypadType+1);
			tempData[1] = (byte) ((key.keyCode+1));
			
			//add random bytes to tempData
			if(this.sameKeyEncrypt) {
		    		SecureRandomHelper random = SecureRandomHelper.getInstance();
		    		byte[] rndn = new byte[14];
		    		random.nextBytes(rndn);
	
		    		System.arraycopy(rndn, 0, tempData, 2, 14);
			}
			
			// The space key is always stored as bytes 6 and 0x25, whatever keypad is showing; it
			// is written after the random fill, so the random tail is kept.
			if(key.keyCode == -4) {
				tempData[0] = 0x06;
				tempData[1] = 0x25;
			}
	    		
			// encrypt key code. and store it
			try {
				// Each entry must take exactly 16 bytes of cipherData, because deleteLastChar and
				// addKeyImages step through it in 16-byte blocks.
				byte[] signature = this.cipher.encryptData(tempData,16);
	
				if(this.keypadState.inputLength>0)
				{
					byte[] newData = new byte[(this.keypadState.inputLength+1)*16];
					System.arraycopy(this.keypadState.cipherData, 0, newData, 0, this.keypadState.cipherData.length);
					System.arraycopy(signature, 0, newData, this.keypadState.cipherData.length, signature.length);
					
					this.keypadState.cipherData = newData;
				}
				else this.keypadState.cipherData = signature;
	
				// The count goes up only after the block is stored, so a failed encryption leaves
				// the length unchanged.
				this.keypadState.inputLength++;
			}
			catch(Exception e)
			{
				// If encryption fails, the error is sent through done and the key is refused.
				this.sendDone(e.getMessage());
				AppLog.logDebug(TextDecoder.decode((Object) ""), e.getStackTrace().toString());
	            return false;
			}
	
			this.applyCursorFlag(key);
			
			// keyString gets a random printable character that has nothing to do with the pressed
			// key; only its length follows the entries.
			char keyChar = randomChar(key.keyCode);
			this.keypadState.keyString = this.keypadState.keyString + keyChar;
	
			// Mode 1 adds a mask text view; modes 0, 2, 3 and 4 add a key image.
			if(this.keypadState.inputMode!=0 && this.keypadState.inputMode!=2 && this.keypadState.inputMode!=3 && this.keypadState.inputMode!=4) this.addMaskView(key);
			else addKeyPreview(key);
        }
		
		// With shiftOption on and shift not locked, any key handled here moves keypad 6 back to 5
		// and keypad 8 back to 7.
		if(this.keypadState.shiftOption==true && this.shiftActive == false)
		{
			if(this.keypadView.keypadType==6) this.setKeypadMode(5);
			else if(this.keypadView.keypadType==8) this.setKeypadMode(7);
		}
		
		return true;
	}
	
	/**
	 * Sends the done result. It neither dismisses the pop-up nor clears the entries, so callers
	 * dismiss first and the data remains for later use.
	 */
	private void sendDone(String errorMessage) {
		if(this.keypadState.showCursor) this.removeSpacer(keypadLayout);
		
		// Replaces the last visible image (modes 2 and 4) before the result is reported.
		this.hideMaskCharacters();
		
		this.handler.removeCallbacks(this.hideRunnable);
		if(this.clearButton!=null && this.clearButtonEnabled) this.clearButton.setVisibility(ImageButton.INVISIBLE);
		
		if (this.actionListener!=null) {		
			Intent intent = new Intent();
	        if (errorMessage != null && errorMessage.length() > 0) {
	    		intent.putExtra("mTK_error", 0);
	    		intent.putExtra("mTK_errorMessage", errorMessage);
	        }

			this.packResult(intent);
            this.actionListener.done(intent);
		}
	}
	
	private void updateHint() {
        // An empty input shows the hint in gray and hides the clear button; otherwise the hint is
        // blanked and the button is shown.
        if (this.keypadState.inputLength == 0) {
    		if (inputField != null ) {
    			inputField.setHint(this.keypadState.hint);
    			inputField.setVisibility(View.VISIBLE);
    			inputField.setHintTextColor(Color.GRAY);
    		}
    		if(this.clearButton!=null && this.clearButtonEnabled) this.clearButton.setVisibility(ImageButton.INVISIBLE);
    	}
        else
        {
        	if(inputField != null) inputField.setHint("");
        	if(this.clearButton!=null && this.clearButtonEnabled) this.clearButton.setVisibility(ImageButton.VISIBLE);
        }
        // The key's clickable state is refreshed only while the length is below the maximum.
        if(this.keypadState.maxLength <= this.keypadState.inputLength) return;
        this.updateButtonClickable();
	} 	
	
	/**
	 * Removes the cursor views; resumeCursor adds them back.
	 */
	public void pauseCursor() {
		if(this.keypadState.showCursor) this.removeSpacer(keypadLayout);
	}

	/**
	 * Adds one mask text view for mode 1, placed before the cursor by removing the cursor first
	 * and adding it back afterwards.
	 */
	private void addMaskView(KeyButton key)
	{
		if(this.keypadState.showCursor) this.removeSpacer(keypadLayout);
		
        TextView maskView = new MaskTextView(this, context);
        maskView.setText("");

        maskView.setTextColor(Color.BLACK);
        float scaledTextSize = this.textSize;
        if( this.keypadState.charReduceRate > 0 ) {
        		// A field text size of 48 at rate 40 gives 48*60/100 = 28.8, which is then
        		// multiplied by the keypad's scale.
        		scaledTextSize = (this.textSize * (100 - this.keypadState.charReduceRate))/100.0f * keypadView.getScale();
        }
        
        maskView.setTextSize(scaledTextSize);
        
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = (int) (2 * this.density);
        layoutParams.leftMargin = (int) (2 * this.density);
        layoutParams.gravity = Gravity.CENTER;
        
        maskView.setLayoutParams(layoutParams);
        this.keypadLayout.addView(maskView);
        if(this.keypadState.showCursor) this.addSpacer(keypadLayout, context);
        
		// The state's hideLabel flag, not this class's field, stops the hide timer from being
		// scheduled here.
		if(this.keypadState.hideLabel) return;
		
		this.handler.removeCallbacks(this.hideRunnable);
		// Mode 4 never schedules the hide timer.
		if(this.keypadState.inputMode!=4) this.handler.postDelayed(this.hideRunnable, this.hideDelaySeconds * 1000);
	}
	
	// replaces the last shown key image with the password image once more images are shown than allowed
	final void hideMaskCharacters() {
		// Acts only in modes 2 and 4, and only when the layout holds more children than
		// maxVisibleKeyImages.
		if(this.keypadState.inputMode==2 || this.keypadState.inputMode==4)
		{
			boolean showCursor = this.keypadState.showCursor;
			int childCount = 0;
			// The cursor is removed first so that childCount and the index removed below refer to
			// entries only.
			boolean spacerRemoved = showCursor ? this.removeSpacer(this.keypadLayout) : false;
			if(this.keypadLayout!=null) childCount = this.keypadLayout.getChildCount();
			
			if(childCount > this.keypadState.maxVisibleKeyImages)
			{
				if(this.keypadLayout!=null) this.keypadLayout.removeViewAt(childCount-1);
				
				int imageResource = context.getResources().getIdentifier(PASSWORD_RES_NAME, TextDecoder.decode((Object) ""), context.getPackageName());
				Drawable drawable = context.getResources().getDrawable(imageResource);
				ImageView imageView = new MaskedKeyImageView(this, context);
				
				if(this.keypadState.charReduceRate > 0 ) {
					int width = (int)((drawable.getIntrinsicWidth() * (100- this.keypadState.charReduceRate))/100.0f * this.keypadView.getDensityScale());
					int height = (int)((drawable.getIntrinsicHeight() * (100- this.keypadState.charReduceRate))/100.0f * this.keypadView.getDensityScale());
					
					float inputFieldHeight = inputField.getHeight();
					float imageHeight = height;
					
					if(imageHeight > inputFieldHeight) {
						// When the image is taller than the field, both sides are scaled so the
						// image fills 75% of the field height. For a field 100 high and an image
						// 90 by 120, the factor is 75/120 = 0.625, giving 56 by 75.
						float aspectRatio = (float)(((double)inputFieldHeight*0.75)/(double)height);
						width = (int)(width * aspectRatio);
						height = (int)(aspectRatio * imageHeight);
					}
					
					imageView.setLayoutParams(new LinearLayout.LayoutParams( width,height));
				}
				
				imageView.setImageDrawable(drawable);
				
				if(this.keypadState.inputMode==4)
				{
					// Mode 4 inserts the masked image at childCount - 1 rather than appending it.
					if(childCount>=1) this.keypadLayout.addView(imageView, childCount-1);
				}
				else this.keypadLayout.addView(imageView);
				
				// The cursor is restored only when it was removed here and a replacement image was
				// added.
				if(this.keypadState.showCursor && spacerRemoved) this.addSpacer(this.keypadLayout, context);
			}
		}
	}
	
	final void scrollToEnd() {
        // Scrolls to the right edge so the newest entry is visible.
        scrollView.fullScroll(View.FOCUS_RIGHT);
	}
	
	private char randomChar(int keyCode) {
		int nextInt = 0;
		try {
			// nextInt(93) + 33 gives character codes 33 to 125, all printable ASCII without space.
			// If the algorithm is missing, char 0 is returned.
			nextInt = SecureRandom.getInstance(SecureRandomHelper.decode("")).nextInt(93);
		} catch (NoSuchAlgorithmException e) {
			AppLog.logDebug(TextDecoder.decode((Object) ""), e.getStackTrace().toString());
			return (char) 0;
		}
		return (char)(int)(nextInt + 33);
	}
	
	/**
	 * The argument is a keypad type; the rebuild uses the stored popupHeight.
	 */
	private void setKeypadMode(int inputMode)
	{
		rebuildKeypad(inputMode,popupHeight);
	}
	
	/**
	 * Closes the pop-up from outside with dismissing set, then reports done or cancel; the cancel
	 * path also clears the entries.
	 */
	public void finishTransKey(boolean success) {
		this.updateHint();
		
		this.dismissing = true;
		this.quickAction.dismiss();

		if (success) {
			this.sendDone(null);
		}
		else
		{
			this.cancelWithError(null);
		}
	}

	public byte[] getSecureKey() {
		return cipher.getSecureKey();
	}
	
	public boolean isShowKeypad() {
		return quickAction.isShowing();
	}

	public void setSecureKey(byte[] key) {
		cipher.setSecureKey(key);
	}
	
	public void resumeCursor() {
		if(this.keypadState.showCursor) this.addSpacer(keypadLayout, context); 
	}

	public void setTransKeyListener(ITransKeyActionListener actionListener) {
		this.actionListener = actionListener;
	}
	
	public void setTransKeyListenerLength(ITransKeyLengthListener listener) {
		this.lengthListener = listener;
	}
	
	public void setTransKeyListenerCallback(ITransKeyCallbackListener listener) {
		this.callbackListener = listener;
	}
	
	public void setTransKeyListenerEx(ITransKeyActionListenerEx listener) {
		this.actionListenerEx = listener;
	}
	
	/**
	 * Finds the first SeparatorView, removes it and the view right after it (the invisible image
	 * added by addSpacer), and reports whether it found one. The loop stops at the first removal,
	 * so shifted indices are never read.
	 */
	private boolean removeSpacer(LinearLayout linearLayout) {
		int childCount = linearLayout.getChildCount();
        boolean isSpacerRemoved = false;

        for (int i = 0; i < childCount; i++) {
            View currentView = linearLayout.getChildAt(i);
            View nextView = linearLayout.getChildAt(i + 1);

            if (currentView instanceof SeparatorView) {
            	linearLayout.removeView(currentView);
                if (nextView != null) {
                	linearLayout.removeView(nextView);
                }
                isSpacerRemoved = true;
                break;
            }
        }

        return isSpacerRemoved;
	}
	
	/**
	 * Fills the result intent. mTK_cipherData is the unpadded hex, and mTK_cipherDataEx is a
	 * 16-byte HMAC over the lower-cased hex, keyed with the secure key, followed by that hex. An
	 * empty input gets empty strings and length 0 instead.
	 */
	private void packResult(Intent intent) {
		if(this.keypadState.keyString.length()>0)
		{
			String cipherHex = TransKeyCipher.asHexString(this.keypadState.cipherData);
			intent.putExtra("mTK_cipherData", cipherHex);
			
			byte[] secureKey = this.cipher.getSecureKey();
			String mac = TransKeyCipher.asHexString(HmacDispatcher.computeHmac(cipherHex.toLowerCase(), secureKey, 16));
			String cipherDataEx = mac + cipherHex;
			intent.putExtra("mTK_cipherDataEx", cipherDataEx);
			
			String publicKey = this.rsaPublicKey;
			// RSA extras are added only when a public key was supplied, and they use cipherDataEx
			// together with the secure key.
			if(publicKey!=null && !publicKey.equals(""))
			{
				String rsaData = RsaEncryptor.encrypt(this.rsaPublicKey, cipherDataEx, secureKey);
				intent.putExtra("mTK_rsa_data_format", rsaData);
				intent.putExtra("mTK_rsa_data_format_with_timestamp", TextDecoder.decode((Object) "") + this.cipher.getEncHexTimestamp() + rsaData);
			}
			
			// pad the cipher data up to the maximum length
			if(this.keypadState.inputLength>0 && this.keypadState.inputLength<this.keypadState.maxLength)
			{
				// Pads up to maxLength with encrypted blocks that start with 0, 0; for example,
				// maxLength 8 with 3 entries adds 5 blocks. Padding appears only in
				// mTK_cipherDataExPadding.
				int padCount = this.keypadState.maxLength - this.keypadState.inputLength;
				for(int i=0;i<padCount;i++)
				{
					byte[] padBlock = new byte[16];
					padBlock[0] = 0;
					padBlock[1] = 0;
					if(this.keypadState.randomPadding)
					{
						SecureRandomHelper random = SecureRandomHelper.getInstance();
						byte[] rndn = new byte[14];
						random.nextBytes(rndn);
						System.arraycopy(rndn, 0, padBlock, 2, 14);
					}
					else
					{
						System.arraycopy(new byte[14], 0, padBlock, 2, 14);
					}
					String padHex = Utils.byteArrayToHex(this.cipher.encryptData(padBlock, 16));
					cipherHex = cipherHex + padHex;
				}
			}
			
			// The MAC is computed over the lower-cased padded hex, so the hex helpers' letter case
			// does not change the MAC input. With no padding, it equals the MAC in cipherDataEx.
			String paddedMac = TransKeyCipher.asHexString(HmacDispatcher.computeHmac(cipherHex.toLowerCase(), secureKey, 16));
			intent.putExtra("mTK_cipherDataExPadding", paddedMac + cipherHex);
			intent.putExtra("mTK_dummyData", this.keypadState.keyString);
			intent.putExtra("mTK_secureKey", this.cipher.getSecureKey());
			intent.putExtra("mTK_dataLength", this.keypadState.inputLength);
			
			String secureData = SecureRandomHelper.decode("") + TransKeyCipher.asHexString(this.cipher.getSecureKey()) + TransKeyCipher.asHexString(this.keypadState.cipherData);
			intent.putExtra("mTK_secureData", secureData);
			intent.putExtra("mTK_secureDataWithTimestamp", TextDecoder.decode((Object) "") + this.cipher.getEncHexTimestamp() + secureData);
			
			if(this.keypadState.extraOutput==1)
			{
				String extraData = this.generateExtraData();
				String extraMac = TransKeyCipher.asHexString(HmacDispatcher.computeHmac(extraData.toLowerCase(), secureKey, 16));
				intent.putExtra("", extraData);
				intent.putExtra("", extraMac + extraData);
				// Returning here is the last step, since every other extra has already been
				// written.
				return;
			}
		}
		else
		{
			intent.putExtra("mTK_cipherData", "");
			intent.putExtra("mTK_secureKey", this.cipher.getSecureKey());
			intent.putExtra("mTK_dummyData", "");
			intent.putExtra("mTK_dataLength", 0);
			intent.putExtra("mTK_secureData", "");
			intent.putExtra("mTK_secureDataWithTimestamp", "");
			intent.putExtra("mTK_cipherDataEx", "");
			
			if(this.keypadState.extraOutput==1)
			{
				byte[] secureKey = this.cipher.getSecureKey();
				String extraData = this.generateExtraData();
				String extraMac = TransKeyCipher.asHexString(HmacDispatcher.computeHmac(extraData.toLowerCase(), secureKey, 16));
				intent.putExtra("", extraData);
				intent.putExtra("", extraMac + extraData);
			}
		}
	}
	
	/**
	 * Switches 5 to 6 and 7 to 8. From 6 or 8 without shiftOption it returns to 5 or 7. With
	 * shiftOption, the first press locks shift and rebuilds the same keypad, and the next press
	 * unlocks it and returns. Other types are ignored.
	 */
	private void toggleShift() {
		int currentType = keypadView.keypadType;
		if(currentType==5)
		{
			this.setKeypadMode(6);
			return;
		}
		if(currentType==6)
		{
			if(this.keypadState.shiftOption)
			{
				if(!this.shiftActive)
				{
					this.shiftActive = true;
					this.keypadState.shiftActive = true;
					this.setKeypadMode(6);
					return;
				}
				this.shiftActive = false;
				this.keypadState.shiftActive = false;
				this.setKeypadMode(5);
				return;
			}
			this.setKeypadMode(5);
			return;
		}
		if(currentType==7)
		{
			this.setKeypadMode(8);
			return;
		}
		if(currentType==8)
		{
			if(this.keypadState.shiftOption)
			{
				if(!this.shiftActive)
				{
					this.shiftActive = true;
					this.keypadState.shiftActive = true;
					this.setKeypadMode(8);
					return;
				}
				this.shiftActive = false;
				this.keypadState.shiftActive = false;
				this.setKeypadMode(7);
				return;
			}
			this.setKeypadMode(7);
		}
	}
	
	/**
	 * Creates one mask text view per keyString character, then the cursor. When the rate is above
	 * 0, keypadView must already exist to supply the scale.
	 */
	private void addDigitViews() {
		if(this.keypadState.keyString.length()>0)
		{
			for(int a=0;a<this.keypadState.keyString.length();a++)
			{
				TextView maskView = new RestoredMaskTextView(this, context);
				maskView.setText("");
				maskView.setTextColor(Color.BLACK);
				
				if( this.keypadState.charReduceRate > 0 ) {
					maskView.setTextSize((this.textSize * (100 - this.keypadState.charReduceRate))/100.0f * keypadView.getScale());
				}
				else maskView.setTextSize(this.textSize);
				
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.rightMargin = (int) (2 * this.density);
				layoutParams.leftMargin = (int) (2 * this.density);
				layoutParams.gravity = Gravity.CENTER;
				maskView.setLayoutParams(layoutParams);
				this.keypadLayout.addView(maskView);
			}
			if(this.keypadState.showCursor) this.addSpacer(keypadLayout, context);
		}
	}
	
	/**
	 * Adds two views: a 2-pixel-wide SeparatorView as the cursor, and an invisible masked image
	 * that still takes up layout space. removeSpacer removes both together.
	 */
	private void addSpacer(LinearLayout linearLayout, Context context) {
		SeparatorView blinkingCursor = new SeparatorView(context);
		blinkingCursor.setLayoutParams(new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT));
		linearLayout.addView(blinkingCursor);
		
		int imageResourceIdentifier = context.getResources().getIdentifier(PASSWORD_RES_NAME, SecureRandomHelper.decode(""), context.getPackageName());
		Drawable drawable = context.getResources().getDrawable(imageResourceIdentifier);
		
		ImageView imageView = new ImageView(context);
		imageView.setImageDrawable(drawable);
		
		if(this.keypadState.charReduceRate > 0 ) {
			int width = (int)((drawable.getIntrinsicWidth() * (100- this.keypadState.charReduceRate))/100.0f * this.keypadView.getDensityScale());
			int height = (int)((drawable.getIntrinsicHeight() * (100- this.keypadState.charReduceRate))/100.0f * this.keypadView.getDensityScale());
			
			float inputFieldHeight = inputField.getHeight();
			float imageHeight = height;
			
			// Applies the same 75% height fit as hideMaskCharacters, so the cursor's image matches
			// entry images in size.
			if(imageHeight > inputFieldHeight) {
				float aspectRatio = (float)(((double)inputFieldHeight*0.75)/(double)height);
				width = (int)(width * aspectRatio);
				height = (int)(aspectRatio * imageHeight);
			}
			
			imageView.setLayoutParams(new LinearLayout.LayoutParams( width,height));
		}
		
		imageView.setVisibility(View.INVISIBLE);
		linearLayout.addView(imageView);
	}
	
	/**
	 * Masks the previous image first, then appends the image for the pressed key and schedules the
	 * next hide.
	 */
	private void addKeyPreview(KeyButton key) {
		this.hideMaskCharacters();
		
		int keyCode = key.keyCode;
		String resourceName = ITranskeyCommon.keyLabel(this.keypadView.keypadType, keyCode);
		int imageResource = context.getResources().getIdentifier(resourceName, TextDecoder.decode((Object) ""), context.getPackageName());
		Drawable drawable = context.getResources().getDrawable(imageResource);
		
		if(this.keypadState.inputMode==3)
		{
			// In mode 3, once the layout already holds maxVisibleKeyImages children, the masked
			// image is used. The count is read before the cursor is removed, so the cursor's two
			// views count toward the limit.
			if(this.keypadLayout!=null && this.keypadLayout.getChildCount()>=this.keypadState.maxVisibleKeyImages)
			{
				int passwordResource = context.getResources().getIdentifier(PASSWORD_RES_NAME, SecureRandomHelper.decode(""), context.getPackageName());
				drawable = context.getResources().getDrawable(passwordResource);
			}
		}
		
		if(this.keypadState.showCursor) this.removeSpacer(this.keypadLayout);
		
		ImageView imageView = new KeyPreviewImageView(this, context);
		
		if(this.keypadState.charReduceRate > 0 ) {
			int width = (int)((drawable.getIntrinsicWidth() * (100- this.keypadState.charReduceRate))/100.0f * this.keypadView.getDensityScale());
			int height = (int)((drawable.getIntrinsicHeight() * (100- this.keypadState.charReduceRate))/100.0f * this.keypadView.getDensityScale());
			
			float inputFieldHeight = inputField.getHeight();
			float imageHeight = height;
			
			if(imageHeight > inputFieldHeight) {
				float aspectRatio = (float)(((double)inputFieldHeight*0.75)/(double)height);
				width = (int)(width * aspectRatio);
				height = (int)(aspectRatio * imageHeight);
			}
			
			imageView.setLayoutParams(new LinearLayout.LayoutParams( width,height));
		}
		
		imageView.setImageDrawable(drawable);
		this.keypadLayout.addView(imageView);
		
		// With hideLabel, the new image is masked at once; otherwise the timer masks it later,
		// except in mode 4.
		if(this.keypadState.hideLabel) this.hideMaskCharacters();
		else
		{
			this.handler.removeCallbacks(this.hideRunnable);
			if(this.keypadState.inputMode!=4) this.handler.postDelayed(this.hideRunnable, this.hideDelaySeconds * 1000);
		}
		
		if(this.keypadState.showCursor) this.addSpacer(this.keypadLayout, context);
	}
	
	/**
	 * Repeats showKeypad's layout steps with the stored type and animation style, skipping the
	 * license check and the clearing. The label is set without the hideLabel handling.
	 */
	public void changeOrientation(View anchor, int popupAlignment, int popupHeight) {
		WindowManager windowManager = (WindowManager) context.getSystemService(TextDecoder.decode((Object) ""));
		int width = windowManager.getDefaultDisplay().getWidth();
		int height = windowManager.getDefaultDisplay().getHeight();
		AppLog.logDebug(SecureRandomHelper.decode(""), TextDecoder.decode((Object) "") + width + SecureRandomHelper.decode("") + height);
		
		//if secure key is not generated, generate it now
		byte[] currentSecureKey = this.cipher.getSecureKey();
		if(currentSecureKey==null || currentSecureKey.length==0)
		{
			cipher.generateSecureKey();
		}
		
		if(this.keypadView!=null)keypadView.setVisibility(View.VISIBLE);
		
		Display display = ((WindowManager) context.getSystemService(TextDecoder.decode((Object) ""))).getDefaultDisplay();
		
		int baseWidth = this.keypadType == 4 ? 200 : 700;
		if(popupHeight==0)
		{
			int maxBase = (int) (Utils.convertPixelsToDp(display.getWidth(), context) * 0.9f);
			if(maxBase > baseWidth) maxBase = baseWidth;
			popupHeight = (int) Utils.convertDpToPixel(maxBase, context);
		}
		
		// Here the keypad is rebuilt before popupHeight is stored, so shift or mode keys
		// afterwards use the new height.
		this.rebuildKeypad(this.keypadType, popupHeight);
		this.popupHeight = popupHeight;
		
		resumeCursor();
		updateHint();
		
		int animStyle = this.animStyle;
		if( animStyle >= 1 && animStyle <= 5 ) quickAction.setAnimStyle(animStyle);
		
		if(keypadView.isReady()==false) {
			this.clearAllData();
			return;
		}
		
		int hintTextID = resources.getIdentifier(SecureRandomHelper.decode(""), TextDecoder.decode((Object) ""), context.getPackageName());
		((TextView) quickAction.getRootView().findViewById(hintTextID)).setText(this.keypadState.label);
		
		quickAction.show(anchor, popupAlignment, popupHeight);
		dismissing = false;
	}
	
	@Override
	public void onClick(View v) {
		// The clear button works only once actionListener is set. It cancels the toast and the
		// pending hide, empties the input, restores the cursor and reports input(2).
		if(this.actionListener!=null && this.clearButton!=null && v.getId()==this.clearButton.getId())
		{
			if(toast!=null) toast.cancel();
			this.handler.removeCallbacks(this.hideRunnable);
			this.clearAllData();
			this.resumeCursor();
			this.updateHint();
			if(this.actionListenerEx!=null) this.actionListenerEx.input(2);
			if(this.lengthListener!=null)this.lengthListener.onLengthChanged(this.keypadState.inputLength);
		}
	}
	
	public void clearAllData() {
		// removeAllViews also drops the cursor views; callers that want the cursor back call
		// resumeCursor.
		if(this.keypadLayout.getChildCount()>0) this.keypadLayout.removeAllViews();
		this.keypadState.cipherData = null;
		this.keypadState.inputLength = 0;
		this.keypadState.keyString = "";
		this.updateHint();
	}
	
	private void updateButtonClickable() {
		if(this.keypadView!=null && this.keypadState!=null)
		{
			// Keypad 4 keeps its key clickable; other keypads disable it at exactly the maximum
			// length.
			if(this.keypadView.keypadType!=4 && this.keypadState.maxLength==this.keypadState.inputLength)
			{
				KeyButton button = this.keypadView.getInputKeyButton();
				if(button!=null)
				{
					button.setClickable(false);
					return;
				}
			}
			else
			{
				KeyButton button = this.keypadView.getInputKeyButton();
				if(button!=null) button.setClickable(true);
			}
		}
	}
	
	@Override
	public void onDrawPopup(KeyButton key) {
		// Only writes a debug log line.
		AppLog.logDebug(LOG_TAG, SecureRandomHelper.decode(""));
	}
	
	private String generateExtraData() {
		// The extra output is the device hash that packResult then MACs with the secure key.
		return ITranskeyCommon.getDeviceHash(context);
	}
	
	private void applyCursorFlag(KeyButton key) {
		if(keypadState.playSound) {}
	}

	/**
	 * Shows the minimum-length alert. The default text is the minimum count followed by fixed
	 * text, and a non-empty minLengthMessage replaces it. The title and body rule matches the
	 * symbol alert in onKey.
	 */
	private void showErrorDialog() {
		String strOK = SecureRandomHelper.decode("");
		int language = keypadState.language;
		if(language!=0)
		{
			if(language==2) strOK = TextDecoder.decode((Object) "");
		}
		else strOK = SecureRandomHelper.decode("");
		
		String strMin = this.keypadState.minLength + TextDecoder.decode((Object) "");
		if(this.keypadState.minLengthMessage != null && this.keypadState.minLengthMessage.length() > 0) strMin = this.keypadState.minLengthMessage;
		if(this.alertTitle!=null && this.alertTitle.length()>0)
		{
			new TransKeyAlertDialog(context).setTitle(this.alertTitle).setMessage(strMin).setPositiveButton(strOK,
					new DialogInterface.OnClickListener() {
				
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).show();
			return;
		}
		new TransKeyAlertDialog(context).setTitle(strMin).setPositiveButton(strOK,
				new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}
	
	private void vibrateKey() {
		// Vibrate on key press
		if(this.keypadState.vibrateEnabled) Utils.vibrate(context, this.keypadState.vibrateDuration, this.keypadState.vibrateStrength);
	}
	
	private void playKeySound(KeyButton key) {
		// Play key sound
		AudioManager audioManager = (AudioManager) context.getSystemService(SecureRandomHelper.decode(""));
		// Sound plays only in normal ringer mode with sound enabled and a loaded sound id.
		// playSound being true also means loadSounds has created soundPool.
		if(audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL && this.keypadState.playSound) {
			if(this.soundId != 0) soundPool.play(this.soundId, 1.0f, 1.0f, 0, 0, 1.0f);
		}
	}
	
	private void loadSounds(Context context) {
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        int identifier = context.getResources().getIdentifier(SecureRandomHelper.decode(""), TextDecoder.decode((Object) ""), context.getPackageName());

        // A zero identifier means the resource name was not found; soundId then stays 0 and
        // playKeySound stays silent.
        if(identifier != 0) soundId = soundPool.load(context, identifier, 1);
	}
	
	/**
	 * Stores the flag for later rebuilds and applies it right away.
	 */
	public void setReArrangeKeapad(boolean flag){
		this.reArrangeKeypad = flag;
		TransKeyUtils.setReArrangeKeypad(context, flag);
	}

	/**
	 * Converts a hex string to a byte array.
	 */
	public byte[] toByteArray(String hex) {
		int NumberChars = hex.length();
		byte[] bytes = new byte[NumberChars / 2];
		for (int i=0; i<NumberChars; i+=2) {
			// Two hex digits make one byte: "1f" gives 0x1F (31). An odd-length string throws at
			// charAt(i + 1).
			bytes[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i+1), 16));
		}
		return bytes;
	}
	
	public int getInputLength() {
		// Counts stored entries, which always equals the number of 16-byte blocks in cipherData.
		return this.keypadState.inputLength;
	}

	/**
	 * Reports false before any keypad is built; after that it follows View.isShown, which requires
	 * the view and all its ancestors to be visible and attached.
	 */
	public boolean isShown() {
        if(this.keypadView != null) {
        	return this.keypadView.isShown();
        }
        else {
        	return false;
        }
    }
}
