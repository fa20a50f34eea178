/*
 * Runs a secure on-screen keypad for a host Activity and turns each key press into an encrypted
 * 16-byte block instead of plain text. `init` reads the configuration from an Intent and creates
 * the cipher and `TransKeyViewData`, which nearly every later call reads, so it must run before
 * any `showKeypad` overload. `onKey` routes key codes to editing, layout switching, completion or
 * cancel. `handleKey` appends a block to `viewData.cipherData` and a random placeholder character
 * to `inputChars`. On completion or cancel, `putResultData` packs the hex cipher text,
 * HMAC-prefixed, padded and RSA-wrapped variants into the Intent given to the action listener.
 */
package com.quarira.transkey;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quarira.transkey.crypto.PayloadEncryptor;
import com.quarira.transkey.sha.HmacDispatcher;
import com.quarira.transkey.ui.TransKeyAlertDialog;
import com.quarira.transkey.util.AppLog;
import com.quarira.transkey.util.Dlog;
import com.quarira.transkey.util.LicenseChecker;
import com.quarira.transkey.util.SecureRandomHelper;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * The keypad view reports presses through `onKey` and `onDrawPopup`. The popup shown while a key
 * is held is built from two Buttons that are children of `rootLayout`: the one tagged 0 is the
 * background and the one tagged 1 is the label.
 */
@Deprecated
public class TransKeyWebCtrl implements IKeypadActionListener {
    private static final String TAG;
    /**
     * Resource-name prefixes indexed 0 to 3 by `decryptAndDraw`, which picks one by character
     * class and appends a numeric offset; the array has five entries.
     */
    static String[] charPrefixes;
    /**
     * Resource name `decryptAndDraw` looks up for masked positions, where the character itself is
     * not shown.
     */
    static String inputPasswordResName;
    static String cursorResName;
    private final String simpleName;
    /**
     * Shared by all instances. When true, reaching `maxLength` completes input on its own, and the
     * -5 key clears the field and moves on instead of finishing.
     */
    protected static boolean autoCompleteAtMax;
    private KeypadView keypadView;
    private FrameLayout keypadContainer;
    private TransKeyViewData viewData;
    private Handler handler;
    private Drawable keypadBgDrawable;
    private Drawable plainKeyDrawable;
    private Drawable modifierKeyDrawable;
    private Drawable spaceKeyDrawable;
    private LinearLayout.LayoutParams layoutParams;
    /**
     * Advanced on each accepted key and on the -5 key in auto-complete mode while an extended
     * listener is set, and lowered by `BackSpace`; read through `getCurrentIdx`.
     */
    private int currentIndex;
    private SoundPool soundPool;
    private int soundId;
    private TransKeyCipher cipher;
    /**
     * Top of the visible window frame, subtracted from key coordinates when placing popups; filled
     * only once, guarded by `topCaptured`.
     */
    int windowTop;
    boolean topCaptured;
    private KeypadView[] keypadViews;
    /**
     * Five flags, all set to true by `setKeyFlags` during loading and on orientation change.
     */
    private boolean[] keyFlags;
    private final String defaultLabel;
    String customNaviPrefix;
    String lastLabel;
    /**
     * Last keypad type asked for, reused by `showKeypad_changeOrientation` to rebuild the same
     * layout.
     */
    int requestedKeypadType;
    int hideTimerDelay;
    /**
     * Set only by the -1 key so that the next `setupKeypad` rearranges the existing view instead
     * of building a new one; `setupKeypad` resets it to false each time.
     */
    boolean keypadReuse;
    int inputCounter;
    private Context hostContext;
    boolean enabled;
    Window window;
    Resources resources;
    Toast toast;
    RelativeLayout rootLayout;
    /**
     * Shift lock state; while false, a shifted layout falls back to its base layout after one
     * character when the shift option is on.
     */
    boolean shiftActive;
    private float scaledDensity;
    /**
     * Copied from the keypad view on each setup and applied to every popup drawable size; a rate
     * of 0.5 halves both width and height.
     */
    float keyScaleRate;
    boolean secureWindow;
    /**
     * Gates both slide animations; they also never run while `keepKeypadVisible` is true.
     */
    boolean animate;
    boolean reArrangeKeypad;
    /**
     * When true, finishing or cancelling leaves the container visible, and no slide animation
     * runs.
     */
    boolean keepKeypadVisible;
    boolean pendingHide;
    /**
     * When non-empty, alert dialogs use it as the title and show their text as the message;
     * otherwise the text itself becomes the title.
     */
    String dialogTitle;
    boolean keepAlive;
    /**
     * When true, overflowing `maxLength` calls the callback listener instead of showing a toast.
     */
    boolean useCustomMaxAlert;
    /**
     * When true, finishing below `minLength` calls the callback listener instead of opening a
     * dialog.
     */
    boolean useCustomMinAlert;
    /**
     * Receives `input(0)` for an accepted key, `input(1)` for a backspace and `input(2)` for an
     * auto-complete advance.
     */
    ITransKeyActionListenerEx exListener;
    ITransKeyActionListener actionListener;
    ITransKeyCallbackListener callbackListener;
    ITransKeyLengthListener lengthListener;
    private boolean ignoreInput;
    private boolean vibrateOnKey;
    private float spareScale;
    /**
     * Extra vertical offset added to the popup position; a non-zero value also suppresses popups
     * on keypad type 4.
     */
    private int keypressHeight;
    private int spareOffset;
    
    @Deprecated
    public TransKeyWebCtrl(final Context c) {
        this.simpleName = this.getClass().getSimpleName();
        this.handler = new Handler();
        this.currentIndex = 0;
        this.windowTop = 0;
        this.topCaptured = false;
        this.defaultLabel = "";
        this.customNaviPrefix = "";
        this.lastLabel = "";
        this.hideTimerDelay = 2;
        this.keypadReuse = false;
        this.inputCounter = 0;
        this.enabled = true;
        this.window = null;
        this.toast = null;
        this.rootLayout = null;
        this.shiftActive = false;
        this.keyScaleRate = 0.0f;
        this.secureWindow = false;
        this.animate = false;
        this.reArrangeKeypad = true;
        this.keepKeypadVisible = false;
        this.pendingHide = false;
        this.dialogTitle = "";
        this.keepAlive = false;
        this.useCustomMaxAlert = false;
        this.useCustomMinAlert = false;
        this.ignoreInput = false;
        this.vibrateOnKey = true;
        this.spareScale = 0.0f;
        this.keypressHeight = 0;
        this.spareOffset = 0;
        // Both arrays hold exactly five entries, which `setKeyFlags` relies on.
        this.keypadViews = new KeypadView[5];
        this.keyFlags = new boolean[5];
        this.hostContext = c;
        this.resources = c.getResources();
        this.window = ((Activity)this.hostContext).getWindow();
        this.scaledDensity = c.getResources().getDisplayMetrics().scaledDensity;
    }
    
    /**
     * Builds a fresh `TransKeyViewData` on every call, so any earlier input is dropped. It keys
     * the cipher, copies each extra with its default, normalises out-of-range values and hides any
     * existing keypad until `setupKeypad` shows it again. `getExtras()` is called directly, so the
     * Intent must carry extras or this throws.
     */
    private void loadSettings(final Intent intent) {
        this.viewData = new TransKeyViewData();
        if (this.rootLayout != null) {
            this.rootLayout.setBackground((Drawable)null);
        }
        (this.cipher = new TransKeyCipher(intent.getStringExtra("mTK_cryptAlgorithm")))
            .setSecureKeyWithPBKDF(intent.getByteArrayExtra("mTK_secureKey"), intent.getByteArrayExtra(""), intent.getByteArrayExtra(""), intent.getIntExtra("mTK_Pbkdf_initalVector", 0));
        this.viewData.keypadType = intent.getIntExtra("mTK_keypadType", 5);
        this.viewData.inputType = intent.getIntExtra("mTK_inputType", 0);
        this.viewData.maxLength = intent.getIntExtra("mTK_maxLength", 16);
        this.viewData.minLength = intent.getIntExtra("mTK_minLength", 0);
        this.viewData.label = intent.getStringExtra("mTK_label");
        this.viewData.disableSymbol = intent.getBooleanExtra("mTK_disableSymbol", false);
        this.viewData.disableSymbolMessage = intent.getStringExtra("mTK_disableSymbolMessage");
        this.viewData.disableSpace = intent.getBooleanExtra("mTK_disableSpace", false);
        this.viewData.sequentialKey = intent.getBooleanExtra("mTK_sequencialkey", false);
        this.viewData.showCursor = intent.getBooleanExtra("mTK_showCursor", false);
        this.viewData.useAutoFocusing = intent.getBooleanExtra("mTK_use_auto_focusing", false);
        this.viewData.useCustomCursor = intent.getBooleanExtra("mTK_use_custom_cursor", false);
        this.viewData.qwertyButtonMargin = intent.getFloatExtra("mTK_qwerty_button_margin", 1.0f);
        this.viewData.numberButtonMargin = intent.getFloatExtra("mTK_number_button_margin", 1.0f);
        this.viewData.randomNumpad = intent.getBooleanExtra("mTK_random_numpad", false);
        this.hideTimerDelay = intent.getIntExtra("mTK_Hide_Timer_Delay", 2);
        this.useCustomMaxAlert = intent.getBooleanExtra("mTK_use_custom_max_alert", false);
        this.useCustomMinAlert = intent.getBooleanExtra("mTK_use_custom_min_alert", false);
        this.setKeyFlags(true);
        // A missing or non-positive maximum falls back to 16 characters, and a negative minimum
        // becomes 0, so the length checks always compare against sane bounds.
        if (this.viewData.maxLength <= 0) {
            this.viewData.maxLength = 16;
        }
        if (this.viewData.minLength < 0) {
            this.viewData.minLength = 0;
        }
        // Input types other than 0 to 4 become 0, which `handleKey` and `decryptAndDraw` treat as
        // a fully labelled type.
        if (this.viewData.inputType != 0 && this.viewData.inputType != 1 && this.viewData.inputType != 2 && this.viewData.inputType != 3 && this.viewData.inputType != 4) {
            this.viewData.inputType = 0;
        }
        if (this.viewData.label == null) {
            this.viewData.label = "";
        }
        this.viewData.outputMode = intent.getIntExtra("", 0);
        // Only mode 1 is kept, and it adds the device hash to results; every other value becomes
        // 0.
        if (this.viewData.outputMode != 1) {
            this.viewData.outputMode = 0;
        }
        this.viewData.hint = intent.getStringExtra("mTK_setHint");
        this.viewData.hintTextSize = TransKeyUtils.toStringSize(intent.getExtras().get("mTK_setHintTextSize"));
        this.viewData.maxLengthMessage = intent.getStringExtra("mTK_maxLengthMessage");
        this.viewData.minLengthMessage = intent.getStringExtra("mTK_minLengthMessage");
        this.viewData.keypadMargin = intent.getIntExtra("mTK_SetKeypadMargin", 0);
        this.viewData.keypadTopMargin = intent.getIntExtra("mTK_SetKeypadTopMargin", 0);
        this.viewData.keypadHighestTopMargin = intent.getIntExtra("mTK_SetKeypadHighestTopMargin", 0);
        final TransKeyViewData viewData = this.viewData;
        // Margins are scaled by the display's scaled density and truncated, so 10 at density 2.75
        // gives 27 pixels.
        viewData.keypadMargin = (int)(viewData.keypadMargin * this.scaledDensity);
        final TransKeyViewData viewData2 = this.viewData;
        viewData2.keypadTopMargin = (int)(viewData2.keypadTopMargin * this.scaledDensity);
        final TransKeyViewData viewData3 = this.viewData;
        viewData3.keypadHighestTopMargin = (int)(viewData3.keypadHighestTopMargin * this.scaledDensity);
        this.viewData.reduceRate = intent.getIntExtra("mTK_SetEditCharReduceRate", 40);
        // Out-of-range values snap to 30, not to the nearest bound, so both 25 and 120 become 30.
        if (this.viewData.reduceRate < 30 || this.viewData.reduceRate > 100) {
            this.viewData.reduceRate = 30;
        }
        this.viewData.playResButtonSound = intent.getBooleanExtra("mTK_PlayResButtonSound", false);
        this.viewData.leftRightMargin = intent.getIntExtra("mTK_LeftRightMargin", 0);
        this.viewData.useTalkBack = intent.getBooleanExtra("mTK_UseTalkBack", false);
        this.viewData.buttonEventListenerType = intent.getIntExtra("mTK_ButtonEventListenerType", 0);
        this.viewData.supportSpeakPassword = intent.getBooleanExtra("mTK_SupportSpeakPassword", false);
        this.viewData.extraFlag = intent.getBooleanExtra("", false);
        this.viewData.language = intent.getIntExtra("mTK_Language", 0);
        this.viewData.useClearButton = intent.getBooleanExtra("mTK_Use_ClearButton", true);
        this.viewData.preventCapture = intent.getBooleanExtra("mTK_Prevent_Capture", false);
        this.viewData.useKeypadAnimation = intent.getBooleanExtra("mTK_Use_Keypad_Animation", false);
        this.viewData.sameKeyEncrypt = intent.getBooleanExtra("mTK_SameKeyEncrypt", true);
        this.viewData.numpadUseCancelBtn = intent.getBooleanExtra("mTK_NumpadUseCancelBtn", false);
        this.viewData.alertDialogTitle = intent.getStringExtra("mTK_alertdialog_title");
        this.viewData.disableButtonEffect = intent.getBooleanExtra("mTK_DisableButtonEffect", false);
        final String stringExtra = intent.getStringExtra("mTK_rsa_padding_type");
        // The padding name defaults to "pkcs1" when absent; `encryptWithRsa` compares it
        // case-insensitively.
        this.viewData.rsaPaddingType = ((stringExtra == null) ? "pkcs1" : stringExtra);
        this.viewData.rsaPublicKey = TransKeyUtils.getURLDecodedString(intent.getStringExtra("mTK_rsa_public_key"));
        this.viewData.qwertyHeight = intent.getFloatExtra("mTK_qwerty_height", 0.0f);
        this.viewData.numberHeight = intent.getFloatExtra("mTK_number_height", 0.0f);
        this.viewData.qwertyHorizontalHeight = intent.getFloatExtra("mTK_qwerty_horizontal_height", 0.0f);
        this.viewData.numberHorizontalHeight = intent.getFloatExtra("mTK_number_horizontal_height", 0.0f);
        this.viewData.useCustomDummy = intent.getBooleanExtra("mTK_use_custom_dummy", false);
        this.viewData.disableDragEffect = intent.getBooleanExtra("mTK_disable_drag_effect", false);
        this.viewData.useShiftOption = intent.getBooleanExtra("mTK_UseShiftOption", false);
        this.viewData.useDummyString = intent.getStringExtra("mTK_use_dummy_string");
        this.viewData.useVibration = intent.getBooleanExtra("mTK_keypad_use_vibration", false);
        this.viewData.vibrationAmplitude = intent.getIntExtra("mTK_keypad_vibration_amplitude", -1);
        this.viewData.vibrationMilliseconds = intent.getIntExtra("mTK_keypad_vibration_milliseconds", 50);
        // Visibility 4 is INVISIBLE: the views keep their layout space until a `showKeypad` call
        // makes them visible.
        if (this.keypadView != null) {
            this.keypadView.setVisibility(4);
        }
        if (this.keypadContainer != null) {
            this.keypadContainer.setVisibility(4);
        }
        // The sound pool is created only when resource button sounds are enabled; otherwise
        // `soundId` stays 0 and `playKeySound` stays silent.
        if (this.viewData.playResButtonSound) {
            this.loadSounds(this.hostContext);
        }
    }
    
    /**
     * Entry point. It stores the popup host layout and the keypad container before loading
     * settings, because `loadSettings` may clear the root background.
     */
    @Deprecated
    public void init(final Intent intent, final FrameLayout keypadContainer, final RelativeLayout rootLayout) {
        this.keypadContainer = keypadContainer;
        this.rootLayout = rootLayout;
        this.loadSettings(intent);
        if (this.viewData.preventCapture) {
            ((Activity)this.hostContext).getWindow().setFlags(8192, 8192);
            AppLog.logInfo(TransKeyWebCtrl.TAG, RecycleUtils.decodeString(""));
        }
        else {
            AppLog.logInfo(TransKeyWebCtrl.TAG, Dlog.decodeXor(""));
        }
    }
    
    public void setTransKeyListenerLength(final ITransKeyLengthListener lengthListener) {
        this.lengthListener = lengthListener;
    }
    
    /**
     * Appends one encrypted block for a character key and returns whether listeners should hear of
     * it. Negative codes other than space (-4) are reported as accepted without adding a block. A
     * full field returns false after an optional notice, and an encryption failure ends the
     * session through `finishWithError`.
     */
    private boolean handleKey(final KeyButton keyButton) throws NullPointerException {
        AppLog.logDebug(this.simpleName, RecycleUtils.decodeString(""));
        AppLog.logDebug(this.simpleName, Dlog.decodeXor("") + this.viewData.maxLength + RecycleUtils.decodeString("") + this.viewData.blockCount);
        if (keyButton.keyCode < 0 && keyButton.keyCode != -4) {
            return true;
        }
        this.hideAllButtons();
        // Full means `blockCount` has reached `maxLength`. The notice is skipped when the message
        // is null or empty, but false is still returned.
        if (this.viewData.maxLength <= this.viewData.blockCount) {
            if (this.viewData.maxLengthMessage == null) {
                return false;
            }
            if (this.viewData.maxLengthMessage.length() == 0) {
                return false;
            }
            if (!this.useCustomMaxAlert) {
                if (this.toast != null) {
                    this.toast.setText((CharSequence)this.viewData.maxLengthMessage);
                }
                else {
                    this.toast = Toast.makeText(this.hostContext, (CharSequence)this.viewData.maxLengthMessage, 1);
                }
                // The toast is lifted by a tenth of the keypad height, so a keypad 600 pixels high
                // gives a y offset of -60. Gravity 1 centres it horizontally.
                final int n = 0 - this.keypadView.keypadLayout.keypadHeight / 10;
                this.toast.setGravity(1, 0, n);
                this.toast.show();
            }
            else if (this.callbackListener != null) {
                this.callbackListener.maxTextSizeCallback();
            }
            return false;
        }
        // Block layout: keypad type + 1, key index + 1, then 14 random bytes.
        final byte[] array = new byte[16];
        // For keypad type 5 and key index 12 the first two bytes are 6 and 13. The +1 keeps real
        // blocks away from the 0,0 filler blocks that `putResultData` adds as padding.
        array[0] = (byte)(this.keypadView.keyPadType + 1);
        array[1] = (byte)(keyButton.keyCode + 1);
        // With `sameKeyEncrypt` off, bytes 2 to 15 stay zero, so the plaintext of a block depends
        // only on keypad type and key index.
        if (this.viewData.sameKeyEncrypt) {
            final byte[] array2 = new byte[14];
            SecureRandomHelper.getInstance().nextBytes(array2);
            System.arraycopy(array2, 0, array, 2, 14);
        }
        // Space replaces the header with the fixed pair 6,37 whatever keypad it was typed on.
        if (keyButton.keyCode == -4) {
            array[0] = 6;
            array[1] = 37;
        }
        try {
            final byte[] encryptData = this.cipher.encryptData(array, 16);
            if (this.viewData.blockCount > 0) {
                // The buffer grows by one block and copies the old bytes first, so with two blocks
                // stored a 48-byte array is built. The sizing assumes `encryptData` returns
                // exactly 16 bytes.
                final byte[] cipherData = new byte[16 * (this.viewData.blockCount + 1)];
                System.arraycopy(this.viewData.cipherData, 0, cipherData, 0, this.viewData.cipherData.length);
                System.arraycopy(encryptData, 0, cipherData, this.viewData.cipherData.length, encryptData.length);
                this.viewData.cipherData = cipherData;
            }
            else {
                this.viewData.cipherData = encryptData;
            }
            final TransKeyViewData viewData = this.viewData;
            ++viewData.blockCount;
        }
        catch (Exception ex) {
            this.finishWithError(ex.getMessage());
            AppLog.logDebug(Dlog.decodeXor(""), ex.getStackTrace().toString());
            return false;
        }
        this.checkSecureFlag(keyButton);
        // Only a random printable character is stored, one per block, so the length of
        // `inputChars` tracks `blockCount` and serves as the "has input" test elsewhere.
        final char randomChar = this.randomChar(keyButton.keyCode);
        final TransKeyViewData viewData2 = this.viewData;
        viewData2.inputChars += randomChar;
        if (this.viewData.inputType == 0 || this.viewData.inputType == 2 || this.viewData.inputType == 4 || this.viewData.inputType == 3) {
            this.updateLabel(keyButton);
        }
        else {
            this.logAndHideButtons(keyButton);
        }
        // One-shot shift: after a character typed on a shifted layout (6 or 8) that is not locked,
        // the base layout (5 or 7) is rebuilt.
        if (this.viewData.useShiftOption && !this.shiftActive) {
            if (this.keypadView.keyPadType == 6) {
                this.setupKeypad(5);
            }
            else if (this.keypadView.keyPadType == 8) {
                this.setupKeypad(7);
            }
        }
        return true;
    }
    
    /**
     * Rebuilds the last requested layout after a rotation without clearing input, and only when
     * the keypad is currently on screen. A secure key is generated if none exists yet.
     */
    public void showKeypad_changeOrientation() {
        this.setKeyFlags(true);
        if (!this.isShown()) {
            return;
        }
        byte[] secureKey = this.cipher.getSecureKey();
        if (secureKey == null || secureKey.length == 0) {
            this.cipher.generateSecureKey();
        }
        if (this.keypadContainer != null) {
            this.keypadContainer.setVisibility(0);
        }
        this.setupKeypad(this.requestedKeypadType);
        this.refreshKeyState();
    }
    
    /**
     * Shows the keypad fresh. It ensures a secure key exists, makes the container and view
     * visible, clears any earlier input and builds the requested layout.
     */
    public void showKeypad(final int requestedKeypadType) {
        this.requestedKeypadType = requestedKeypadType;
        byte[] secureKey = this.cipher.getSecureKey();
        if (secureKey == null || secureKey.length == 0) {
            this.cipher.generateSecureKey();
        }
        this.showAnimation(this.keypadContainer);
        if (this.keypadContainer != null) {
            this.keypadContainer.setVisibility(0);
        }
        if (this.keypadView != null) {
            this.keypadView.setVisibility(0);
        }
        this.ClearAllData();
        this.setupKeypad(requestedKeypadType);
        this.refreshKeyState();
    }
    
    /**
     * Builds or rearranges the keypad for type `n`, but only after a non-negative license result.
     * A negative result shows a toast and leaves the current type untouched. The reuse branch
     * assumes a keypad view already exists, because the scale rate is read from it right after.
     */
    private void setupKeypad(final int n) {
        final LicenseChecker licenseChecker = new LicenseChecker(this.hostContext.getApplicationContext(), this.viewData.licenseKey);
        final int checkLicense = licenseChecker.checkLicense();
        if (checkLicense < 0) {
            Toast.makeText(this.hostContext, (CharSequence)new StringBuilder().insert(0, RecycleUtils.decodeString("")).append(checkLicense).toString(), 1).show();
            return;
        }
        this.requestedKeypadType = n;
        this.viewData.keypadType = n;
        this.loadDrawables();
        if (this.keypadView != null) {
            this.keypadView.setVisibility(4);
        }
        TransKeyUtils.setReArrangeKeypad(this.hostContext, this.reArrangeKeypad);
        // Without reuse, the old view tree is recycled and a new `KeypadView` is wired back to
        // this controller, so listeners must be set again only if the view is replaced elsewhere.
        if (!this.keypadReuse) {
            this.recycleView((View)this.keypadView);
            (this.keypadView = new KeypadView(this.hostContext, this.viewData, this.keypadReuse, null)).setKeypadActionListener(this);
        }
        else if (this.keypadView != null) {
            this.keypadView.reArrangeKey();
        }
        this.keyScaleRate = this.keypadView.getScaleRate();
        // The container holds only the current keypad; any other children are removed.
        this.keypadContainer.removeAllViews();
        this.keypadContainer.addView((View)this.keypadView);
        this.keypadReuse = false;
        this.keypadView.setVisibility(0);
        AppLog.logDebug(TransKeyWebCtrl.TAG, Dlog.decodeXor("") + n + RecycleUtils.decodeString("") + this.keypadView);
    }
    
    /**
     * Delivers the result through `actionListener.done`, hiding the container unless
     * `keepKeypadVisible` is set. A null message is the normal completion path used by the done
     * key and `done()`. A non-empty message adds error extras alongside the usual result data.
     * Nothing happens while no keypad view exists.
     */
    private void finishWithError(final String s) {
        if (this.keypadView != null) {
            AppLog.logDebug(TransKeyWebCtrl.TAG, Dlog.decodeXor("") + this.keypadView.keyPadType + RecycleUtils.decodeString("") + this.keypadView);
            this.hideAnimation(this.keypadContainer);
            if (!this.keepKeypadVisible) {
                this.keypadContainer.setVisibility(8);
            }
            if (this.actionListener != null) {
                final Intent intent = new Intent();
                if (s != null && s.length() > 0) {
                    intent.putExtra("mTK_error", 0);
                    intent.putExtra("mTK_errorMessage", s);
                }
                this.putResultData(intent);
                this.actionListener.done(intent);
            }
        }
    }
    
    /**
     * Same as `showKeypad(int)`, but also sets `currentIndex` so an extended listener can track
     * which field is being filled.
     */
    public void showKeypad(final int requestedKeypadType, final int currentIndex) {
        if (this.keypadView != null && this.keypadView.keyPadType == 4) {
            AppLog.logDebug(TransKeyWebCtrl.TAG, RecycleUtils.decodeString("") + this.keypadView);
        }
        else {
            AppLog.logDebug(TransKeyWebCtrl.TAG, Dlog.decodeXor("") + this.keypadView);
        }
        this.requestedKeypadType = requestedKeypadType;
        this.currentIndex = currentIndex;
        byte[] secureKey = this.cipher.getSecureKey();
        if (secureKey == null || secureKey.length == 0) {
            this.cipher.generateSecureKey();
        }
        this.showAnimation(this.keypadContainer);
        if (this.keypadContainer != null) {
            this.keypadContainer.setVisibility(0);
        }
        if (this.keypadView != null) {
            this.keypadView.setVisibility(0);
        }
        this.ClearAllData();
        this.setupKeypad(requestedKeypadType);
        this.refreshKeyState();
    }
    
    @Override
    public void onKey(final KeyButton keyButton) {
        if (keyButton.keyCode == -9) {
            return;
        }
        if (keyButton.keyCode == -8) {
            // This path does not lower `currentIndex`, unlike the public `BackSpace`.
            this.removeLastEntry();
            if (this.exListener != null) {
                this.exListener.input(1);
            }
            if (this.lengthListener != null) {
                this.lengthListener.onLengthChanged(this.viewData.blockCount);
            }
        }
        else if (keyButton.keyCode == -6) {
            this.switchKeypadTypeFromShift();
        }
        else {
            if (keyButton.keyCode == -5) {
                // In auto-complete mode the done key acts as "next field": it wipes the input,
                // advances `currentIndex` and reports `input(2)` instead of finishing.
                if (TransKeyWebCtrl.autoCompleteAtMax) {
                    if (this.toast != null) {
                        this.toast.cancel();
                    }
                    this.ClearAllData();
                    this.refreshKeyState();
                    if (this.exListener != null) {
                        ++this.currentIndex;
                        this.exListener.input(2);
                    }
                    if (this.lengthListener != null) {
                        this.lengthListener.onLengthChanged(this.viewData.blockCount);
                    }
                }
                else if (this.viewData.minLength > 0 && this.viewData.blockCount < this.viewData.minLength) {
                    if (!this.useCustomMinAlert) {
                        this.showMinLengthDialog();
                    }
                    else if (this.callbackListener != null) {
                        this.callbackListener.minTextSizeCallback();
                    }
                }
                else {
                    this.hideAnimation(this.keypadContainer);
                    this.finishWithError((String)null);
                }
                this.playKeySound(keyButton);
                return;
            }
            if (keyButton.keyCode == -10) {
                this.cancelKeypad((String)null);
                return;
            }
            if (keyButton.keyCode == -1) {
                // Marks the next setup as a rearrangement. Without sequential keys it reshuffles
                // the same layout. With them it swaps the letter families, 5 or 6 to 7 and 7 or 8
                // to 5.
                this.keypadReuse = true;
                if (!this.viewData.sequentialKey) {
                    this.setupKeypad(this.keypadView.keyPadType);
                }
                else if (this.keypadView.keyPadType == 5 || this.keypadView.keyPadType == 6) {
                    this.setupKeypad(7);
                }
                else if (this.keypadView.keyPadType == 7 || this.keypadView.keyPadType == 8) {
                    this.setupKeypad(5);
                }
            }
            else if (keyButton.keyCode == -2) {
                if (!this.viewData.disableSymbol) {
                    // The layout to return to is saved only when leaving a non-symbol keypad, so
                    // repeated symbol presses keep the original.
                    if (this.keypadView.keyPadType != 9) {
                        this.viewData.savedKeypadType = this.keypadView.keyPadType;
                        this.setupKeypad(9);
                    }
                }
                else {
                    String decodeXor = Dlog.decodeXor("");
                    // A custom message, when non-empty, replaces the default text. The button
                    // label depends on language 0 or 2, with a third default for any other value.
                    if (this.viewData.disableSymbolMessage != null && this.viewData.disableSymbolMessage.length() > 0) {
                        decodeXor = this.viewData.disableSymbolMessage;
                    }
                    String s = RecycleUtils.decodeString("");
                    switch (this.viewData.language) {
                        case 0: {
                            s = RecycleUtils.decodeString("");
                            break;
                        }
                        case 2: {
                            s = Dlog.decodeXor("");
                            break;
                        }
                    }
                    if (this.dialogTitle.length() > 0) {
                        new TransKeyAlertDialog(this.hostContext).setTitle(this.dialogTitle).setMessage((CharSequence)decodeXor).setPositiveButton((CharSequence)s, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialogInterface, final int n) {
                                dialogInterface.dismiss();
                            }
                        }).show();
                    }
                    else {
                        new TransKeyAlertDialog(this.hostContext).setTitle((CharSequence)decodeXor).setPositiveButton((CharSequence)s, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialogInterface, final int n) {
                                dialogInterface.dismiss();
                            }
                        }).show();
                    }
                }
            }
            else if (keyButton.keyCode == -3) {
                // A saved type of 0 means symbols were entered without a saved layout, so layout 5
                // is used.
                if (this.viewData.savedKeypadType == 0) {
                    this.viewData.savedKeypadType = 5;
                }
                this.setupKeypad(this.viewData.savedKeypadType);
            }
            else {
                // A disabled space is dropped silently, with no sound, vibration or refresh.
                if (this.viewData.disableSpace && keyButton.keyCode == -4) {
                    return;
                }
                if (this.handleKey(keyButton)) {
                    if (this.exListener != null) {
                        ++this.currentIndex;
                        this.exListener.input(0);
                    }
                    if (this.lengthListener != null) {
                        this.lengthListener.onLengthChanged(this.viewData.blockCount);
                    }
                }
            }
        }
        this.playKeySound(keyButton);
        this.vibrateKey();
        this.refreshKeyState();
        // After a character fills the last slot, auto-complete finishes at once, so `blockCount`
        // never exceeds `maxLength` in this mode.
        if (TransKeyWebCtrl.autoCompleteAtMax && this.viewData.maxLength == this.viewData.blockCount) {
            this.hideAnimation(this.keypadContainer);
            this.finishWithError((String)null);
        }
    }
    
    /**
     * Changes the hint and overflow message after setup; it needs `viewData`, so `init` must have
     * run.
     */
    public void setOption(final String hint, final String maxLengthMessage) {
        this.viewData.hint = hint;
        this.viewData.maxLengthMessage = maxLengthMessage;
        this.refreshKeyState();
    }
    
    private void showAnimation(final ViewGroup viewGroup) {
        if (this.animate && !this.keepKeypadVisible) {
            final AnimationSet set = new AnimationSet(true);
            // Type 1 is RELATIVE_TO_SELF: the container slides from one full height below its
            // position up into place over 300 ms.
            final TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 1.0f, 1, 0.0f);
            translateAnimation.setDuration(300L);
            set.addAnimation((Animation)translateAnimation);
            viewGroup.startAnimation((Animation)set);
        }
    }
    
    /**
     * Replaces the cipher key directly; blocks already in `cipherData` were encrypted under the
     * old key.
     */
    public void setSecureKey(final byte[] secureKey) {
        this.cipher.setSecureKey(secureKey);
    }
    
    /**
     * Drops the last block and its placeholder. The guard checks `inputChars`, not `blockCount`.
     * With three blocks, the first 32 bytes are kept and the count becomes 2; with one block the
     * buffer becomes null. A failure ends the session and leaves `inputChars` unchanged.
     */
    private void removeLastEntry() {
        if (this.viewData.inputChars.length() <= 0) {
            return;
        }
        try {
            if (this.viewData.blockCount > 1) {
                final byte[] cipherData = new byte[16 * (this.viewData.blockCount - 1)];
                System.arraycopy(this.viewData.cipherData, 0, cipherData, 0, (this.viewData.blockCount - 1) * 16);
                this.viewData.cipherData = cipherData;
                --this.viewData.blockCount;
            }
            else {
                this.viewData.cipherData = null;
                this.viewData.blockCount = 0;
            }
        }
        catch (Exception ex) {
            this.finishWithError(ex.getMessage());
            AppLog.logDebug(Dlog.decodeXor(""), ex.getStackTrace().toString());
            return;
        }
        final TransKeyViewData viewData = this.viewData;
        viewData.inputChars = viewData.inputChars.substring(0, this.viewData.inputChars.length() - 1);
    }
    
    /**
     * Mirrors `finishWithError` but calls `actionListener.cancel`, still attaching the current
     * result data. It reads `keypadView` for logging, so it needs a built keypad.
     */
    private void cancelKeypad(final String s) {
        AppLog.logDebug(TransKeyWebCtrl.TAG, Dlog.decodeXor("") + this.keypadView.keyPadType + RecycleUtils.decodeString("") + this.keypadView);
        this.hideAnimation(this.keypadContainer);
        if (!this.keepKeypadVisible) {
            this.keypadContainer.setVisibility(8);
        }
        if (this.actionListener != null) {
            final Intent intent = new Intent();
            if (s != null && s.length() > 0) {
                intent.putExtra("mTK_error", 0);
                intent.putExtra("mTK_errorMessage", s);
            }
            this.putResultData(intent);
            this.actionListener.cancel(intent);
        }
    }
    
    public void setTransKeyListenerCallback(final ITransKeyCallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }
    
    private void hideAnimation(final ViewGroup viewGroup) {
        if (this.animate && !this.keepKeypadVisible) {
            final AnimationSet set = new AnimationSet(true);
            // The reverse of `showAnimation`: it slides the container from its place down by its
            // own height.
            final TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.0f, 1, 1.0f);
            translateAnimation.setDuration(300L);
            set.addAnimation((Animation)translateAnimation);
            viewGroup.startAnimation((Animation)set);
        }
    }
    
    /**
     * Resets the shift lock and completes (true) or cancels (false). It then forces keypad
     * rearrangement back on, overriding any earlier `setReArrangeKeypad(false)`.
     */
    public void finishTransKey(final boolean b) {
        this.shiftActive = false;
        this.refreshKeyState();
        if (b) {
            this.finishWithError((String)null);
        }
        else {
            this.cancelKeypad((String)null);
        }
        TransKeyUtils.setReArrangeKeypad(this.hostContext, true);
    }
    
    public void setTransKeyListener(final ITransKeyActionListener actionListener) {
        this.actionListener = actionListener;
    }
    
    /**
     * Skips the update once the field is full, so the button keeps the clickable state it was last
     * given.
     */
    private void refreshKeyState() {
        if (this.viewData.maxLength <= this.viewData.blockCount) {
            return;
        }
        this.updateNextButtonState();
    }
    
    public void setTransKeyListenerEx(final ITransKeyActionListenerEx exListener) {
        this.exListener = exListener;
    }
    
    public byte[] getSecureKey() {
        return this.cipher.getSecureKey();
    }
    
    /**
     * Used for input type 1, which records no label for the key and only hides any popup.
     */
    private void logAndHideButtons(final KeyButton keyButton) {
        AppLog.logDebug(this.simpleName, RecycleUtils.decodeString(""));
        this.hideAllButtons();
    }
    
    /**
     * Resolves the four popup backgrounds by resource name in the host package. The modifier key
     * falls back to a second name when the first resolves to 0. The other names must exist, or
     * `getDrawable` throws.
     */
    private void loadDrawables() {
        final String packageName = this.hostContext.getPackageName();
        final int identifier = this.resources.getIdentifier(Dlog.decodeXor(""), RecycleUtils.decodeString(""), packageName);
        this.keypadBgDrawable = this.resources.getDrawable(identifier);
        // Orientation 2 is landscape. Only in other orientations, and only when a custom number
        // height is set, the keypad background is stretched vertically.
        if (this.resources.getConfiguration().orientation != 2 && this.viewData.numberHeight != 0.0f) {
            this.keypadBgDrawable = this.scaleDrawable(this.keypadBgDrawable);
        }
        final int identifier2 = this.resources.getIdentifier(Dlog.decodeXor(""), RecycleUtils.decodeString(""), packageName);
        this.plainKeyDrawable = this.resources.getDrawable(identifier2);
        int identifier3 = this.resources.getIdentifier(Dlog.decodeXor(""), RecycleUtils.decodeString(""), packageName);
        if (identifier3 == 0) {
            identifier3 = this.resources.getIdentifier(Dlog.decodeXor(""), RecycleUtils.decodeString(""), packageName);
        }
        this.modifierKeyDrawable = this.resources.getDrawable(identifier3);
        this.spaceKeyDrawable = this.resources.getDrawable(this.resources.getIdentifier(Dlog.decodeXor(""), RecycleUtils.decodeString(""), packageName));
    }
    
    /**
     * Returns a random printable ASCII character from 33 to 125: a draw of 0 gives '!' and 92
     * gives '}'. If the named algorithm is unavailable it returns '\0', which is still appended as
     * a placeholder.
     */
    private char randomChar(final int n) {
        int nextInt;
        try {
            nextInt = SecureRandom.getInstance(RecycleUtils.decodeString("")).nextInt(93);
        }
        catch (NoSuchAlgorithmException ex) {
            AppLog.logDebug(Dlog.decodeXor(""), ex.getStackTrace().toString());
            return '\0';
        }
        return (char)(nextInt + 33);
    }
    
    @Override
    public void onDrawPopup(final KeyButton keyButton) {
        this.captureTopOnce();
        this.hideAllButtons();
        if (keyButton == null) {
            return;
        }
        if (this.viewData.maxLength <= this.viewData.blockCount) {
            return;
        }
        final int keyCode = keyButton.keyCode;
        final String lastLabel = ITranskeyCommon.keyLabel(this.keypadView.keyPadType, keyCode);
        this.lastLabel = lastLabel;
        this.drawKeyButton(this.resources.getIdentifier(lastLabel, RecycleUtils.decodeString(""), this.hostContext.getPackageName()), keyButton);
    }
    
    /**
     * Fills the result Intent. With input present it writes hex cipher text, an HMAC-prefixed
     * copy, an optional RSA envelope, a copy padded with filler blocks up to `maxLength`, the
     * placeholders, the key, the count and key-plus-data strings. Without input it writes empty
     * values and a count of 0, and omits the padded and RSA extras.
     */
    private void putResultData(final Intent intent) {
        if (this.viewData.inputChars.length() > 0) {
            String s = TransKeyCipher.asHexString(this.viewData.cipherData);
            intent.putExtra("mTK_cipherData", s);
            final byte[] secureKey = this.cipher.getSecureKey();
            // The HMAC is taken over lowercase hex, so verifiers must hash the same lowercase
            // text. Its hex is placed before the data.
            final byte[] computeHmac = HmacDispatcher.computeHmac(s.toLowerCase(), secureKey, 16);
            final String hexString = TransKeyCipher.asHexString(computeHmac);
            final String cipherDataEx = new StringBuilder().insert(0, hexString).append(s).toString();
            intent.putExtra("mTK_cipherDataEx", cipherDataEx);
            if (this.viewData.rsaPublicKey != null && !this.viewData.rsaPublicKey.equals("")) {
                // The padding choice is written to a static field of `PayloadEncryptor`, so it
                // stays in effect for any later user of that class.
                PayloadEncryptor.paddingMode = this.viewData.rsaPaddingType;
                final String encryptWithRsa = this.encryptWithRsa(cipherDataEx, secureKey);
                intent.putExtra("mTK_rsa_data_format", encryptWithRsa);
                intent.putExtra("mTK_rsa_data_format_with_timestamp", new StringBuilder().insert(0, Dlog.decodeXor("")).append(this.cipher.getEncHexTimestamp()).append(encryptWithRsa).toString());
            }
            // Padding happens only for a partly filled field. With `maxLength` 16 and five blocks,
            // eleven filler blocks are added, giving 512 hex characters in all. At exactly
            // `maxLength` the padded value equals the unpadded one, apart from the HMAC being
            // recomputed.
            if (this.viewData.blockCount > 0 && this.viewData.blockCount < this.viewData.maxLength) {
                final int n = this.viewData.maxLength - this.viewData.blockCount;
                for (int i = 0; i < n; ++i) {
                    final byte[] array = new byte[16];
                    // Filler headers are 0,0, which no real block uses, because real headers are
                    // offset by one.
                    array[0] = 0;
                    array[1] = 0;
                    if (this.viewData.sameKeyEncrypt) {
                        final byte[] array2 = new byte[14];
                        SecureRandomHelper.getInstance().nextBytes(array2);
                        System.arraycopy(array2, 0, array, 2, 14);
                    }
                    else {
                        // Without `sameKeyEncrypt` the filler tail is all zeros, matching how real
                        // blocks are built in that mode.
                        System.arraycopy(new byte[14], 0, array, 2, 14);
                    }
                    final String padding = Utils.byteArrayToHex(this.cipher.encryptData(array, 16));
                    s = new StringBuilder().insert(0, s).append(padding).toString();
                }
            }
            final byte[] computeHmac2 = HmacDispatcher.computeHmac(s.toLowerCase(), secureKey, 16);
            final String hexString2 = TransKeyCipher.asHexString(computeHmac2);
            intent.putExtra("mTK_cipherDataExPadding", new StringBuilder().insert(0, hexString2).append(s).toString());
            intent.putExtra("mTK_dummyData", this.viewData.inputChars);
            intent.putExtra("mTK_secureKey", this.cipher.getSecureKey());
            intent.putExtra("mTK_dataLength", this.viewData.blockCount);
            // Concatenates a prefix, the hex key and the hex cipher text, so the key travels next
            // to the data it encrypts. A timestamp variant follows.
            final String s2 = new StringBuilder().insert(0, RecycleUtils.decodeString("")).append(TransKeyCipher.asHexString(this.cipher.getSecureKey())).append(TransKeyCipher.asHexString(this.viewData.cipherData)).toString();
            intent.putExtra("mTK_secureData", s2);
            intent.putExtra("mTK_secureDataWithTimestamp", new StringBuilder().insert(0, Dlog.decodeXor("")).append(this.cipher.getEncHexTimestamp()).append(s2).toString());
            // Output mode 1 adds the device hash and an HMAC-prefixed copy of it under the same
            // secure key.
            if (this.viewData.outputMode == 1) {
                final String deviceHash = this.deviceHash();
                final String hexString3 = TransKeyCipher.asHexString(HmacDispatcher.computeHmac(deviceHash.toLowerCase(), secureKey, 16));
                intent.putExtra("", deviceHash);
                intent.putExtra("", new StringBuilder().insert(0, hexString3).append(deviceHash).toString());
            }
        }
        else {
            intent.putExtra("mTK_cipherData", "");
            intent.putExtra("mTK_secureKey", this.cipher.getSecureKey());
            intent.putExtra("mTK_dummyData", "");
            intent.putExtra("mTK_dataLength", 0);
            intent.putExtra("mTK_secureData", "");
            intent.putExtra("mTK_secureDataWithTimestamp", "");
            intent.putExtra("mTK_cipherDataEx", "");
            if (this.viewData.outputMode == 1) {
                final byte[] secureKey2 = this.cipher.getSecureKey();
                final String deviceHash2 = this.deviceHash();
                final String hexString4 = TransKeyCipher.asHexString(HmacDispatcher.computeHmac(deviceHash2.toLowerCase(), secureKey2, 16));
                intent.putExtra("", deviceHash2);
                intent.putExtra("", new StringBuilder().insert(0, hexString4).append(deviceHash2).toString());
            }
        }
    }
    
    /**
     * Decrypts each stored block to rebuild a resource name for display, storing the last one in
     * `lastLabel`. For input types 1 to 4 only the final block is decoded and earlier ones map to
     * the masked image. The loaded drawables are not kept.
     */
    private void decryptAndDraw() {
        final byte[] array = new byte[16];
        if (this.viewData.blockCount <= 0) {
            return;
        }
        for (int i = 0; i < this.viewData.blockCount; ++i) {
            if ((this.viewData.inputType != 2 && this.viewData.inputType != 3 && this.viewData.inputType != 4 && this.viewData.inputType != 1) || i == this.viewData.blockCount - 1) {
                System.arraycopy(this.viewData.cipherData, i * 16, array, 0, 16);
                final byte[] decryptData = this.cipher.decryptData(array, 16);
                // Reverses the +1 offsets written by `handleKey`. The keypad type selects one of
                // the key tables, and unknown types map to 0.
                final int keyPadType = decryptData[0] - 1;
                final byte b = decryptData[1];
                final int n = b - 1;
                int n2;
                switch (keyPadType) {
                    case 4: {
                        n2 = TransKeyActivity.keyTable4[n];
                        break;
                    }
                    case 5: {
                        n2 = TransKeyActivity.keyTable5[n];
                        break;
                    }
                    case 6: {
                        n2 = TransKeyActivity.keyTable6[n];
                        break;
                    }
                    case 7: {
                        n2 = TransKeyActivity.keyTable7[n];
                        break;
                    }
                    case 8: {
                        n2 = TransKeyActivity.keyTable8[n];
                        break;
                    }
                    case 9: {
                        n2 = TransKeyActivity.keyTable9[n];
                        break;
                    }
                    default: {
                        n2 = 0;
                        break;
                    }
                }
                final char c = (char)TransKeyCipher.DEC_WORD(n2);
                String s;
                // For a lowercase letter the offset is its distance from 'a', so 'c' gives prefix
                // 0 plus 2. Uppercase letters work the same way from 'A'. Digits use the key index
                // itself.
                if (Character.isLowerCase(c)) {
                    s = new StringBuilder().insert(0, TransKeyWebCtrl.charPrefixes[0]).append(c - 'a').toString();
                }
                else if (Character.isUpperCase(c)) {
                    s = new StringBuilder().insert(0, TransKeyWebCtrl.charPrefixes[1]).append(c - 'A').toString();
                }
                else if (Character.isDigit(c)) {
                    s = new StringBuilder().insert(0, TransKeyWebCtrl.charPrefixes[2]).append(n).toString();
                }
                else if (Character.isWhitespace(c)) {
                    s = Dlog.decodeXor("");
                }
                else if (n >= 10 && n < 21) {
                    s = new StringBuilder().insert(0, TransKeyWebCtrl.charPrefixes[2]).append(n).toString();
                }
                else {
                    int n3 = n;
                    // For key index 21 or above, `b - 12` equals `n - 11`, so index 25 gives
                    // offset 14 with prefix 3.
                    if (n >= 21) {
                        n3 = b - 12;
                    }
                    s = new StringBuilder().insert(0, TransKeyWebCtrl.charPrefixes[3]).append(n3).toString();
                }
                this.lastLabel = s;
                this.hostContext.getResources().getDrawable(this.hostContext.getResources().getIdentifier(s, RecycleUtils.decodeString(""), this.hostContext.getPackageName()));
            }
            else {
                this.hostContext.getResources().getDrawable(this.hostContext.getResources().getIdentifier(TransKeyWebCtrl.inputPasswordResName, RecycleUtils.decodeString(""), this.hostContext.getPackageName()));
            }
        }
    }
    
    /**
     * Maps the shift key per layout: 5 to 6 and 7 to 8 always. From 6 or 8 with the shift option
     * on, the first press locks shift on the same layout and the next press unlocks it back to the
     * base layout. Without the option, 6 and 8 return to the base layout. Other layouts ignore
     * shift.
     */
    private void switchKeypadTypeFromShift() {
        switch (this.keypadView.keyPadType) {
            case 5: {
                this.setupKeypad(6);
                break;
            }
            case 6: {
                if (this.viewData.useShiftOption) {
                    if (!this.shiftActive) {
                        this.shiftActive = true;
                        this.viewData.shiftState = true;
                        this.setupKeypad(6);
                    }
                    else {
                        this.shiftActive = false;
                        this.viewData.shiftState = false;
                        this.setupKeypad(5);
                    }
                    break;
                }
                this.setupKeypad(5);
                break;
            }
            case 7: {
                this.setupKeypad(8);
                break;
            }
            case 8: {
                if (this.viewData.useShiftOption) {
                    if (!this.shiftActive) {
                        this.shiftActive = true;
                        this.setupKeypad(8);
                    }
                    else {
                        this.shiftActive = false;
                        this.setupKeypad(7);
                    }
                    break;
                }
                this.setupKeypad(7);
                break;
            }
        }
    }
    
    /**
     * Keeps the width and multiplies the height by `numberHeight`, rounded, so a 300-pixel-high
     * bitmap with factor 1.2 becomes 360. The drawable must be a `BitmapDrawable`.
     */
    private Drawable scaleDrawable(Drawable drawable) {
        Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        bitmap = Bitmap.createScaledBitmap(bitmap, width, Math.round(height * this.viewData.numberHeight), false);
        drawable = new BitmapDrawable(this.resources, bitmap);
        return drawable;
    }
    
    /**
     * The top is captured once, so later layout or rotation changes do not refresh it. The left
     * edge, by contrast, is read fresh each time.
     */
    private void captureTopOnce() {
        if (this.topCaptured) {
            return;
        }
        this.topCaptured = true;
        final Rect rect = new Rect();
        this.window.getDecorView().getWindowVisibleDisplayFrame(rect);
        this.windowTop = rect.top;
    }
    
    private String deviceHash() {
        return ITranskeyCommon.getDeviceHash(this.hostContext);
    }
    
    private void updateLabel(final KeyButton keyButton) {
        this.lastLabel = ITranskeyCommon.keyLabel(this.keypadView.keyPadType, keyButton.keyCode);
    }
    
    /**
     * Null or empty clears the prefix; any other value is stored with a separator appended.
     */
    public void setCustomNaviImagePrefix(final String s) {
        if (s == null || s.length() == 0) {
            this.customNaviPrefix = "";
        }
        else {
            this.customNaviPrefix = new StringBuilder().insert(0, s).append(Dlog.decodeXor("")).toString();
        }
    }
    
    private int getWindowLeft() {
        final Rect rect = new Rect();
        this.window.getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.left;
    }
    
    public void setCustumNaviImagePrefix(final String s) {
        this.setCustomNaviImagePrefix(s);
    }
    
    /**
     * Places the popup. The background button (tag 0) sits above the key, and the label button
     * (tag 1) is inside it. Both are reused when present in `rootLayout`, or else created and
     * added. Type 4 uses the keypad background as a plain overlay at the key's own position, with
     * no label.
     */
    private void drawKeyButton(final int n, final KeyButton keyButton) {
        if (this.getKeypressHeight() != 0 && this.keypadView.keyPadType == 4) {
            return;
        }
        final int centerX = keyButton.centerX;
        final int topY = keyButton.topY;
        final int positionType = keyButton.positionType;
        Drawable drawable = null;
        if (this.keypadView.keyPadType == 4) {
            drawable = this.keypadBgDrawable;
        }
        else {
            final int n2 = positionType;
            // Position type 0 uses the plain key image and 10 the space image; every other value
            // uses the modifier image.
            switch (n2) {
                default: {
                    drawable = this.modifierKeyDrawable;
                    break;
                }
                case 0: {
                    drawable = this.plainKeyDrawable;
                    break;
                }
                case 10: {
                    drawable = this.spaceKeyDrawable;
                    break;
                }
            }
        }
        final int childCount = this.rootLayout.getChildCount();
        Button button = null;
        // Every child tagged 0 is made visible, and the last one found is reused.
        if (childCount > 0) {
            for (int i = 0; i < childCount; ++i) {
                final View child = this.rootLayout.getChildAt(i);
                final Object tag = child.getTag();
                if (tag != null && (int)tag == 0) {
                    button = (Button)child;
                    button.setVisibility(0);
                }
            }
        }
        // A new background button is added only when `rootLayout` had no children at all. In any
        // other case it only gets new layout params.
        if (button == null) {
            button = new Button(this.hostContext);
            button.setTag((Object)0);
        }
        if (drawable == null) {
            return;
        }
        button.setBackgroundDrawable(drawable);
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        intrinsicWidth = (int)(intrinsicWidth * this.keyScaleRate);
        intrinsicHeight = (int)(intrinsicHeight * this.keyScaleRate);
        // The popup rises 80 percent of its height above the key top. With `topY` 1000, height
        // 200, `windowTop` 50 and no keypress offset, the top margin is 1000 - 160 - 50 = 790.
        final int n3 = topY - (int)(intrinsicHeight * 0.8) - this.windowTop + this.getKeypressHeight();
        int n4;
        // Alignment: plain keys left-align to the key, space keys right-align, and the rest
        // centre. A centre of 300 with width 120 gives a left of 240.
        if (positionType == 0) {
            n4 = keyButton.leftX;
        }
        else if (positionType == 10) {
            n4 = keyButton.rightX - intrinsicWidth;
        }
        else {
            n4 = centerX - intrinsicWidth / 2;
        }
        if (this.keypadView.keyPadType == 4) {
            final int leftX = keyButton.leftX;
            final int y = topY - this.windowTop;
            layoutParams.width = intrinsicWidth;
            layoutParams.height = intrinsicHeight;
            layoutParams.setMargins(leftX, y, 0, 0);
            if (childCount == 0) {
                this.rootLayout.addView((View)button, (ViewGroup.LayoutParams)layoutParams);
            }
            else {
                button.setLayoutParams(layoutParams);
            }
            return;
        }
        final int n5 = n4 - this.getWindowLeft();
        layoutParams.width = intrinsicWidth;
        layoutParams.height = intrinsicHeight;
        layoutParams.setMargins(n5, n3, 0, 0);
        if (childCount == 0) {
            this.rootLayout.addView((View)button, (ViewGroup.LayoutParams)layoutParams);
        }
        else {
            button.setLayoutParams(layoutParams);
        }
        final int childCount2 = this.rootLayout.getChildCount();
        Button button2 = null;
        if (childCount2 > 0) {
            for (int j = 0; j < childCount2; ++j) {
                final View child2 = this.rootLayout.getChildAt(j);
                final Object tag2 = child2.getTag();
                if (tag2 != null && (int)tag2 == 1) {
                    button2 = (Button)child2;
                    button2.setVisibility(0);
                }
            }
        }
        if (button2 == null) {
            button2 = new Button(this.hostContext);
            button2.setTag((Object)1);
        }
        final RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
        final Drawable drawable2 = this.resources.getDrawable(n);
        button2.setBackgroundDrawable(drawable2);
        // The label image is drawn at 1.5 times its size, times the key scale rate.
        final int width = (int)((int)(drawable2.getIntrinsicWidth() * 1.5) * this.keyScaleRate);
        layoutParams2.width = width;
        layoutParams2.height = (int)((int)(drawable2.getIntrinsicHeight() * 1.5) * this.keyScaleRate);
        double n6;
        double n7;
        double n8;
        // Landscape uses tighter factors. The label is centred within the left 70 percent
        // (landscape) or 65 percent (portrait) of plain and space popups, and space adds a further
        // 30 or 38 percent shift.
        if (this.hostContext.getResources().getConfiguration().orientation == 2) {
            n6 = 0.7;
            n7 = 0.3;
            n8 = 1.1;
        }
        else {
            n6 = 0.65;
            n7 = 0.38;
            n8 = 1.5;
        }
        int n9;
        if (drawable == this.plainKeyDrawable || drawable == this.spaceKeyDrawable) {
            // In portrait, a 120-wide background with a 60-wide label gives (78 - 60) / 2 = 9. The
            // vertical offset is (120 - 60) / 2 = 30 times 1.5, which is 45.
            n9 = (int)(intrinsicWidth * n6 - width) / 2;
        }
        else {
            n9 = (intrinsicWidth - width) / 2;
        }
        final int n10 = (intrinsicWidth - width) / 2;
        int n11;
        if (drawable == this.spaceKeyDrawable) {
            n11 = n5 + n9 + (int)(intrinsicWidth * n7);
        }
        else {
            n11 = n5 + n9;
        }
        layoutParams2.setMargins(n11, n3 + (int)(n10 * n8), 0, 0);
        // The label button is added only when the background is the sole child, which matches the
        // case where both buttons were just created.
        if (childCount2 == 1) {
            this.rootLayout.addView((View)button2, (ViewGroup.LayoutParams)layoutParams2);
        }
        else {
            button2.setLayoutParams(layoutParams2);
        }
    }
    
    /**
     * Sets every child of `rootLayout` to GONE (8), not only the popup buttons, so that layout
     * should hold nothing else that must stay visible.
     */
    private void hideAllButtons() {
        final int childCount = this.rootLayout.getChildCount();
        AppLog.logDebug(this.simpleName, new StringBuilder().insert(0, Dlog.decodeXor("")).append(childCount).toString());
        for (int i = 0; i < childCount; ++i) {
            AppLog.logDebug(this.simpleName, RecycleUtils.decodeString(""));
            this.rootLayout.getChildAt(i).setVisibility(8);
        }
    }
    
    /**
     * Resets input to empty but keeps the secure key, so later blocks use the same key.
     */
    public void ClearAllData() {
        this.viewData.cipherData = null;
        this.viewData.blockCount = 0;
        this.viewData.inputChars = "";
        this.refreshKeyState();
    }
    
    private void updateNextButtonState() {
        if (this.keypadView == null || this.viewData == null) {
            return;
        }
        // Whatever button `findKeyButton` returns is made unclickable only at exactly full length
        // on non-type-4 keypads; in all other cases it is clickable.
        if (this.keypadView.keyPadType != 4 && this.viewData.maxLength == this.viewData.blockCount) {
            final KeyButton keyButton = this.keypadView.findKeyButton();
            if (keyButton != null) {
                keyButton.setClickable(false);
            }
        }
        else {
            final KeyButton keyButton2 = this.keypadView.findKeyButton();
            if (keyButton2 != null) {
                keyButton2.setClickable(true);
            }
        }
    }
    
    /**
     * Public counterpart of the done key without the auto-complete branch. It enforces
     * `minLength`, then completes through `finishWithError(null)`. A synthetic -5 key is built
     * just to play the key sound.
     */
    public void done() {
        if (this.viewData.minLength > 0 && this.viewData.blockCount < this.viewData.minLength) {
            if (!this.useCustomMinAlert) {
                this.showMinLengthDialog();
            }
            else if (this.callbackListener != null) {
                this.callbackListener.minTextSizeCallback();
            }
        }
        else {
            this.hideAnimation(this.keypadContainer);
            this.finishWithError((String)null);
        }
        this.playKeySound(new KeyButton(this.hostContext, -5));
    }
    
    /**
     * Unlike the -8 key path, this also lowers `currentIndex` when an extended listener is set.
     */
    public void BackSpace() {
        this.removeLastEntry();
        if (this.exListener != null) {
            --this.currentIndex;
            this.exListener.input(1);
        }
        if (this.lengthListener != null) {
            this.lengthListener.onLengthChanged(this.viewData.blockCount);
        }
    }
    
    /**
     * Returns null, not an empty string, when nothing has been typed.
     */
    public String getCipherData() {
        if (this.viewData.inputChars.length() > 0) {
            return TransKeyCipher.asHexString(this.viewData.cipherData);
        }
        return null;
    }
    
    /**
     * Wraps the secure key, not the data, with RSA using the public key decoded from Base64. It
     * builds a string of the encrypted key's length padded to four characters, the encrypted key,
     * random filler up to 256 characters, the data length padded to four characters, and the data.
     * A failure returns the exception message, which the caller stores as is.
     */
    private String encryptWithRsa(final String s, final byte[] array) {
        try {
            final PublicKey generatePublic = KeyFactory.getInstance(RecycleUtils.decodeString("")).generatePublic(new X509EncodedKeySpec(Base64.decode(this.viewData.rsaPublicKey, 0)));
            String s2 = Dlog.decodeXor("");
            if (this.viewData.rsaPaddingType.equalsIgnoreCase(RecycleUtils.decodeString(""))) {
                s2 = Dlog.decodeXor("");
            }
            final Cipher instance = Cipher.getInstance(new StringBuilder().insert(0, RecycleUtils.decodeString("")).append(s2).toString());
            instance.init(1, generatePublic);
            final String s3 = String.format(Dlog.decodeXor(""), Base64.encodeToString(instance.doFinal(array), 0)).replace(RecycleUtils.decodeString(""), "");
            // For an encrypted key text of 172 characters, 84 filler characters follow. At 256 or
            // more the filler is empty.
            final String s4 = this.randomString(256 - s3.length());
            final String value = String.valueOf(s3.length());
            final String value2 = String.valueOf(s.length());
            final int length = value.length();
            final int length2 = value2.length();
            String s5 = value;
            for (int i = 0; i < 4 - length; ++i) {
                s5 = new StringBuilder().insert(0, Dlog.decodeXor("")).append(s5).toString();
            }
            String s6 = value2;
            for (int j = 0; j < 4 - length2; ++j) {
                s6 = new StringBuilder().insert(0, RecycleUtils.decodeString("")).append(s6).toString();
            }
            return new StringBuilder().insert(0, s5).append(s3).append(s4).append(s6).append(s).toString();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return ex.getMessage();
        }
    }
    
    public void setCompleteBtnHide(final boolean b) {
        this.keypadView.setCompleteButtonHidden(b);
    }
    
    /**
     * The default text is the minimum length followed by a fixed suffix; a non-empty custom
     * message replaces it. The button label follows the same language choice as the symbol alert.
     */
    private void showMinLengthDialog() {
        String s2 = this.viewData.minLength + Dlog.decodeXor("");
        if (this.viewData.minLengthMessage != null && this.viewData.minLengthMessage.length() > 0) {
            s2 = this.viewData.minLengthMessage;
        }
        String s3 = RecycleUtils.decodeString("");
        switch (this.viewData.language) {
            case 0: {
                s3 = RecycleUtils.decodeString("");
                break;
            }
            case 2: {
                s3 = Dlog.decodeXor("");
                break;
            }
        }
        if (this.dialogTitle != null && this.dialogTitle.length() > 0) {
            new TransKeyAlertDialog(this.hostContext).setTitle(this.dialogTitle).setMessage((CharSequence)s2).setPositiveButton((CharSequence)s3, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialogInterface, final int n) {
                    dialogInterface.dismiss();
                }
            }).show();
            return;
        }
        new TransKeyAlertDialog(this.hostContext).setTitle((CharSequence)s2).setPositiveButton((CharSequence)s3, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int n) {
                dialogInterface.dismiss();
            }
        }).show();
    }
    
    /**
     * Returns the HMAC hex followed by the cipher hex, or null with no input. It matches the
     * `mTK_cipherDataEx` result extra.
     */
    public String getCipherDataEx() {
        StringBuffer stringBuffer = null;
        if (this.viewData.inputChars.length() > 0) {
            final String hexString = TransKeyCipher.asHexString(this.viewData.cipherData);
            final byte[] secureKey = this.cipher.getSecureKey();
            final byte[] computeHmac = HmacDispatcher.computeHmac(hexString.toLowerCase(), secureKey, 16);
            final String hexString2 = TransKeyCipher.asHexString(computeHmac);
            stringBuffer = new StringBuffer();
            stringBuffer.append(hexString2).append(hexString);
        }
        if (stringBuffer != null) {
            return stringBuffer.toString();
        }
        return null;
    }
    
    public int getInputLength() {
        return this.viewData.blockCount;
    }
    
    /**
     * Measures with unspecified constraints (0, 0) and reports the root view's natural height, not
     * its on-screen height; the keypad must be built first.
     */
    public int getCurrentKeypadHeight() {
        this.keypadView.measure(0, 0);
        return this.keypadView.rootView.getMeasuredHeight();
    }
    
    private void checkSecureFlag(final KeyButton keyButton) {
        if (!this.viewData.playResButtonSound) {
            AppLog.logDebug(Dlog.decodeXor(""), RecycleUtils.decodeString(""));
        }
    }
    
    /**
     * Like the padded result extra, but filler tails are always random whatever `sameKeyEncrypt`
     * says, so each call gives different padding and a different HMAC. It returns an empty string,
     * not null, with no input.
     */
    public String getCipherDataExWithPadding() {
        final StringBuffer stringBuffer = new StringBuffer();
        if (this.viewData.inputChars.length() > 0) {
            final StringBuffer sb = new StringBuffer();
            sb.append(TransKeyCipher.asHexString(this.viewData.cipherData));
            final byte[] secureKey = this.cipher.getSecureKey();
            if (this.viewData.blockCount > 0 && this.viewData.blockCount < this.viewData.maxLength) {
                final int n = this.viewData.maxLength - this.viewData.blockCount;
                for (int i = 0; i < n; ++i) {
                    final byte[] array = new byte[16];
                    array[0] = 0;
                    array[1] = 0;
                    final byte[] array2 = new byte[14];
                    SecureRandomHelper.getInstance().nextBytes(array2);
                    System.arraycopy(array2, 0, array, 2, 14);
                    sb.append(Utils.byteArrayToHex(this.cipher.encryptData(array, 16)));
                }
            }
            final byte[] computeHmac = HmacDispatcher.computeHmac(sb.toString().toLowerCase(), secureKey, 16);
            final String hexString = TransKeyCipher.asHexString(computeHmac);
            stringBuffer.append(hexString).append(sb);
        }
        return stringBuffer.toString();
    }
    
    /**
     * Recycles the view tree's resources, then asks the VM to collect; the keypad reference itself
     * is not cleared.
     */
    private void recycleView(final View view) {
        RecycleUtils.recursiveRecycle(view);
        System.gc();
    }
    
    private void playKeySound(final KeyButton keyButton) {
        final AudioManager audioManager = (AudioManager)this.hostContext.getSystemService(Dlog.decodeXor(""));
        // Ringer mode 2 is normal mode; silent and vibrate modes play nothing. A `soundId` of 0
        // means loading failed or never happened.
        if (audioManager.getRingerMode() != 2) {
            return;
        }
        if (this.viewData.playResButtonSound) {
            AppLog.logDebug(RecycleUtils.decodeString(""), Dlog.decodeXor(""));
            if (this.soundId != 0) {
                this.soundPool.play(this.soundId, 1.0f, 1.0f, 0, 0, 1.0f);
            }
        }
    }
    
    /**
     * Parses pairs of hex digits, so "1aff" gives {0x1a, (byte)0xff}. An odd-length string throws
     * `StringIndexOutOfBoundsException`, and a non-hex character makes `Character.digit` return
     * -1, which corrupts that byte.
     */
    public byte[] toByteArray(final String s) {
        final int length = s.length();
        final byte[] array = new byte[length / 2];
        for (int i = 0; i < length; i += 2) {
            array[i / 2] = (byte)((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
        }
        return array;
    }
    
    public void setHeightOnKeypress(final int keypressHeight) {
        AppLog.logDebug(Dlog.decodeXor(""), new StringBuilder().insert(0, RecycleUtils.decodeString("")).append(keypressHeight).append(Dlog.decodeXor("")).append(this).toString());
        this.keypressHeight = keypressHeight;
    }
    
    private int getKeypressHeight() {
        return this.keypressHeight;
    }
    
    /**
     * False until a keypad view has been built; afterwards it follows the view's own shown state,
     * which includes its ancestors' visibility.
     */
    public boolean isShown() {
        if (this.keypadView != null) {
            return this.keypadView.isShown();
        }
        return false;
    }
    
    /**
     * Each character is a lowercase letter (97 to 122) or a single digit, chosen with equal
     * chance; a non-positive `n` gives an empty string.
     */
    private String randomString(final int n) {
        final SecureRandomHelper instance = SecureRandomHelper.getInstance();
        final StringBuffer sb = new StringBuffer();
        for (int i = 0; i < n; ++i) {
            if (instance.nextBoolean()) {
                sb.append((char)(instance.nextInt(26) + 97));
            }
            else {
                sb.append(instance.nextInt(10));
            }
        }
        return sb.toString();
    }
    
    private void loadSounds(final Context context) {
        // Up to five streams on stream type 3 (music). A missing resource leaves `soundId` at 0,
        // which mutes `playKeySound`.
        this.soundPool = new SoundPool(5, 3, 0);
        final int identifier = this.hostContext.getResources().getIdentifier(Dlog.decodeXor(""), RecycleUtils.decodeString(""), context.getPackageName());
        if (identifier != 0) {
            this.soundId = this.soundPool.load(context, identifier, 1);
        }
    }
    
    private void vibrateKey() {
        if (this.viewData.useVibration) {
            Utils.vibrate(this.hostContext, this.viewData.vibrationMilliseconds, this.viewData.vibrationAmplitude);
        }
    }
    
    public void cancel() {
        this.cancelKeypad((String)null);
    }
    
    /**
     * Stores the choice and pushes it to `TransKeyUtils` at once; `setupKeypad` pushes the stored
     * value again on every build.
     */
    public void setReArrangeKeypad(final boolean reArrangeKeypad) {
        this.reArrangeKeypad = reArrangeKeypad;
        TransKeyUtils.setReArrangeKeypad(this.hostContext, reArrangeKeypad);
    }
    
    private void setKeyFlags(final boolean b) {
        for (int i = 0; i < 5; ++i) {
            this.keyFlags[i] = b;
        }
    }
    
    public int getCurrentIdx() {
        return this.currentIndex;
    }
    
    /**
     * Only recycles the keypad view; `keypadView` still points at the recycled view.
     */
    public void clearKeypad() {
        this.recycleView((View)this.keypadView);
    }
    
    /**
     * Alias of `setReArrangeKeypad`.
     */
    public void setReArrangeKeapad(final boolean reArrangeKeypad) {
        this.setReArrangeKeypad(reArrangeKeypad);
    }
    
    static {
        TAG = "TransKeyCtrl";
        TransKeyWebCtrl.charPrefixes = new String[] { RecycleUtils.decodeString(""), Dlog.decodeXor(""), RecycleUtils.decodeString(""), Dlog.decodeXor(""), RecycleUtils.decodeString("") };
        TransKeyWebCtrl.inputPasswordResName = "transkey_input_password";
        TransKeyWebCtrl.cursorResName = "transkey_cursor";
        // Off by default, so the done key completes input normally unless it is switched on.
        TransKeyWebCtrl.autoCompleteAtMax = false;
    }
}
