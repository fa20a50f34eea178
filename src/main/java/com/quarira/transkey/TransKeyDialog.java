/*
 * Collects a password through an on-screen keypad shown in a dialog, encrypting every key press as
 * it happens and never keeping the typed characters in plain form. init(Intent) must run first: it
 * builds the DisplayMode settings and the TransKeyCipher that every later step reads. showKeypad
 * checks the license, works out a pixel width and calls show(); onCreate and onStart then build
 * the views and a fresh KeypadViewDialog. Key events come back through onKey. Each character adds
 * a 16-byte cipher block to settings.inputData, raises settings.inputCount, appends one random
 * character to settings.dummyData and adds one view to the input row. On completion putSecureData
 * turns the blocks into hex, HMAC-prefixed, padded and optionally RSA-wrapped extras and hands
 * them to ITransKeyActionListener.done; cancel paths call cancel instead.
 */
package com.quarira.transkey;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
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
import com.quarira.transkey.sha.HmacDispatcher;
import com.quarira.transkey.sha.StringUnscrambler;
import com.quarira.transkey.ui.TransKeyAlertDialog;
import com.quarira.transkey.util.AppLog;
import com.quarira.transkey.util.LicenseChecker;
import com.quarira.transkey.util.SecureRandomHelper;
import com.quarira.transkey.util.TransKeyHttpConnection;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Objects;

/**
 * Serves as the clear button's click listener and as the keypad's action listener, so
 * KeypadViewDialog reports presses through onKey and onDrawPopup on this object.
 */
public class TransKeyDialog extends Dialog implements View.OnClickListener, IKeypadActionListener {

    /**
     * Only caches the context, its Resources and scaledDensity, which readIntentExtras uses to
     * turn margin extras into pixels and addBlankChar uses for spacing. settings and cipher stay
     * null until init runs, so a caller must invoke init before showKeypad or show.
     */
    public TransKeyDialog(Context context) {
        super(context);
        this.scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        this.context = context;

        resources = context.getResources();
    }

    private static final String LOG_TAG = "TransKeyCtrl";
    private final String tagName = getClass().getSimpleName();
    private final String rsaKeyHolder = "";
    /**
     * Shift state for pages 6 and 8 when useShiftOption is on. It is passed into each new
     * KeypadViewDialog and mirrored into settings.shiftToggled by updateKeypadNavigation.
     */
    boolean shiftToggled;
    private float scaledDensity;
    /**
     * Stays 0 until loadKeySound loads a sound; notifyKeyPressed plays nothing while it is 0.
     */
    private int keyClickSoundId;
    private SoundPool soundPool;
    /**
     * Replaced by a new instance on every page switch in createKeypadView, so references to an
     * older keypad must not be kept.
     */
    private KeypadViewDialog keypadView;
    private FrameLayout keypadFrame;
    /**
     * Holds one child view per entered character. When showCursor is on it also holds the cursor
     * pair (separator plus invisible image) that addSpacerView appends and removeSpacerView
     * strips.
     */
    private LinearLayout keyCharContainer;
    private HorizontalScrollView inputScroll;
    private EditText inputField;
    private float inputTextSize;
    /**
     * Copied from the mTK_Use_ClearButton extra. When false, the clear button is removed from
     * layout and the scroll area gets side margins instead.
     */
    boolean showBackButton = true;
    /**
     * When true, init sets FLAG_SECURE on the hosting Activity's window, which keeps the screen
     * out of screenshots and recordings.
     */
    boolean preventCapture = false;
    /**
     * Seconds before hideRunnable runs. addBlankChar and addKeyImage multiply it by 1000 for
     * postDelayed, so the default of 2 gives 2000 ms.
     */
    int hideDelaySeconds = 2;

    /**
     * Bound to the Looper of the thread that builds the dialog. hideRunnable is posted here and
     * removed again on delete, clear, cancel and completion.
     */
    private Handler handler = new Handler();
    private Runnable hideRunnable = new HideRunnable(this);
    private Context context;
    /**
     * fillCharImages picks a drawable name prefix by index: 0 for lowercase letters, 1 for
     * uppercase, 2 for digits and symbol indexes 10 to 20, 3 for the other symbols. The prefix is
     * followed by a number.
     */
    static String[] charLabelPrefixes = new String[]{TransKeyHttpConnection.decodeXor(""),
            StringUnscrambler.unscramble(""),
            TransKeyHttpConnection.decodeXor(""),
            StringUnscrambler.unscramble(""),
            TransKeyHttpConnection.decodeXor("")};

    protected static String dummyString = "";
    static String secureCharSet = "";	// characters the keypad shows as blank keys
    /**
     * When true, bytes 2 to 15 of each key block are filled with secure random bytes before
     * encryption, so the same key encrypts differently each time. When false they stay zero. Read
     * from mTK_SameKeyEncrypt.
     */
    boolean useSecureRandomPadding = true;

    String pendingLabel = null;
    String pendingHint = null;
    String pendingResult = null;
    /**
     * Keypad page chosen by showKeypad. onCreate uses it to pick the layout (4 gets its own) and
     * onStart passes it to createKeypadView.
     */
    int keypadType;
    /**
     * Shared input state (inputData, inputCount, dummyData) and all options. It is null until
     * readIntentExtras creates it, so every method that reads it depends on init having run.
     */
    private DisplayMode settings = null;

    private TransKeyCipher cipher;
    int keyCount = 0;
    /**
     * Already in pixels: readIntentExtras scales the extra by scaledDensity before storing it.
     */
    int keypadMargin = 0;
    /**
     * Drawable name of the mask image used for hidden characters and for the invisible cursor
     * slot.
     */
    static String inputPasswordResName = "transkey_input_password";
    private View completeNaviView;
    /**
     * onCreate reads this once to choose between VISIBLE and INVISIBLE. setCompleteNaviBtnEnable
     * called after creation only changes the enabled state.
     */
    private boolean completeNaviEnabled = false;
    private View cancelNaviView;
    private boolean cancelNaviEnabledFlag = false;
    Resources resources;
    ITransKeyCallbackListener callbackListener;
    ITransKeyActionListener keyListener;
    ITransKeyActionListenerEx actionListenerEx;
    PatternListener dialogListener;

    ITransKeyLengthListener lengthListener;

    Toast toast = null;
    ImageButton backButton = null;

    /**
     * Set before each dismiss that this class starts. finishWithCancel clears the entered data
     * only when it is true, and showKeypad resets it to false after show().
     */
    private boolean dismissedByUser = false;
    /**
     * Keypad width in pixels. 0 means "not yet chosen", and the showKeypad overloads then derive
     * it from the display width.
     */
    private int keypadWidth = 0;

    private final int defaultKeypadWidth = 600;
    private final int keypadWidthLimit = 300;

    /**
     * Upper bound in dp for the derived keypad width. showKeypad(int, int) clamps it to 200..400
     * for type 4 and 500..1000 for the other types.
     */
    private int keypadWidthValue = 0;
    boolean reArrangeKeypadFlag = true;
    /**
     * URL-decoded public key from the intent. When it is non-empty, putSecureData adds the
     * RSA-wrapped extras.
     */
    private String rsaPublicKey = "";

    private String alertTitle = "";

    private View.OnClickListener cancelListener = new CancelClickListener(this);

    ////////////IMPLEMENTATION KEYPAD NAVIGATION /////////////
    private View.OnClickListener completeListener = new CompleteClickListener(this);

    /**
     * Runs once, on the first show(). It inflates the layout, finds the views, resets input, makes
     * sure a secure key exists, configures the navigation buttons, applies language-specific
     * button images and then notifies dialogListener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Type 4 uses a different content layout from the other keypad types, so this.keypadType
        // must be set by showKeypad before the first show().
        int containerId = keypadType == 4
                ? resources.getIdentifier(StringUnscrambler.unscramble(""),
                TransKeyHttpConnection.decodeXor(""), context.getPackageName())
                : resources.getIdentifier(StringUnscrambler.unscramble(""),
                TransKeyHttpConnection.decodeXor(""), context.getPackageName());
        setContentView(containerId);
        int backButtonRes = resources.getIdentifier(StringUnscrambler.unscramble(""), TransKeyHttpConnection.decodeXor(""), context.getPackageName());
        View container = (View) findViewById(resources.getIdentifier(StringUnscrambler.unscramble(""),
                TransKeyHttpConnection.decodeXor(""), context.getPackageName()));
        container.setBackgroundResource(backButtonRes);
        // findViews must come before resetInputState, because resetInputState reads inputField's
        // text size without a null check.
        findViews();
        resetInputState();

        // Makes sure a secure key exists before any key press is encrypted. If the intent supplied
        // no key, the cipher generates one here.
        byte[] sck = this.cipher.getSecureKey();
        if (sck == null || sck.length == 0) {
            this.cipher.generateSecureKey();
        }
        cancelNaviView = (View) findViewById(resources.getIdentifier(StringUnscrambler.unscramble(""),
                TransKeyHttpConnection.decodeXor(""), context.getPackageName()));
        // Visibility is fixed from cancelNaviEnabledFlag at creation. INVISIBLE keeps the button's
        // space in the layout, unlike GONE.
        if (cancelNaviView != null) {
            cancelNaviView.setEnabled(cancelNaviEnabledFlag);
            if (!cancelNaviEnabledFlag) {
                cancelNaviView.setVisibility(View.INVISIBLE);
            } else {
                cancelNaviView.setVisibility(View.VISIBLE);
            }
            cancelNaviView.setOnClickListener(cancelListener);
        }
        completeNaviView = (View) findViewById(resources.getIdentifier(StringUnscrambler.unscramble(""),
                TransKeyHttpConnection.decodeXor(""), context.getPackageName()));
        if (completeNaviView != null) {
            completeNaviView.setEnabled(completeNaviEnabled);
            if (!completeNaviEnabled) {
                completeNaviView.setVisibility(View.INVISIBLE);
            } else {
                completeNaviView.setVisibility(View.VISIBLE);
            }

            completeNaviView.setOnClickListener(completeListener);
        }
        // When neither navigation button is enabled, the whole sub-navigation bar is set to GONE
        // so it takes no space.
        if (!completeNaviEnabled && !cancelNaviEnabledFlag) {
            RelativeLayout subnavi = (RelativeLayout) findViewById(resources.getIdentifier(StringUnscrambler.unscramble(""),
                    TransKeyHttpConnection.decodeXor(""), context.getPackageName()));

            if (subnavi != null) {
                subnavi.setVisibility(View.GONE);
            }
        }
        // Each language value 1 to 14 picks a matching pair of background drawables for the
        // complete and cancel buttons. Any other value, including the default 0, keeps the
        // backgrounds from the layout.
        switch (this.settings.language) {
            case 1:
                if (completeNaviView != null) {
                    int btnImg = resources.getIdentifier(StringUnscrambler.unscramble(""),
                            TransKeyHttpConnection.decodeXor(""), context.getPackageName());
                    completeNaviView.setBackgroundResource(btnImg);
                }
                if (cancelNaviView != null) {
                    int btnImg = resources.getIdentifier(StringUnscrambler.unscramble(""),
                            TransKeyHttpConnection.decodeXor(""), context.getPackageName());
                    cancelNaviView.setBackgroundResource(btnImg);
                }
                break;
            case 3:
                if (completeNaviView != null) {
                    int btnImg = resources.getIdentifier(StringUnscrambler.unscramble(""),
                            TransKeyHttpConnection.decodeXor(""), context.getPackageName());
                    completeNaviView.setBackgroundResource(btnImg);
                }
                if (cancelNaviView != null) {
                    int btnImg = resources.getIdentifier(StringUnscrambler.unscramble(""),
                            TransKeyHttpConnection.decodeXor(""), context.getPackageName());
                    cancelNaviView.setBackgroundResource(btnImg);
                }
                break;
            case 2:
                if (completeNaviView != null) {
                    int btnImg = resources.getIdentifier(StringUnscrambler.unscramble(""),
                            TransKeyHttpConnection.decodeXor(""), context.getPackageName());
                    completeNaviView.setBackgroundResource(btnImg);
                }
                if (cancelNaviView != null) {
                    int btnImg = resources.getIdentifier(StringUnscrambler.unscramble(""),
                            TransKeyHttpConnection.decodeXor(""), context.getPackageName());
                    cancelNaviView.setBackgroundResource(btnImg);
                }
                break;
            case 4:
                if (completeNaviView != null) {
                    int btnImg = resources.getIdentifier(StringUnscrambler.unscramble(""),
                            TransKeyHttpConnection.decodeXor(""), context.getPackageName());
                    completeNaviView.setBackgroundResource(btnImg);
                }
                if (cancelNaviView != null) {
                    int btnImg = resources.getIdentifier(StringUnscrambler.unscramble(""),
                            TransKeyHttpConnection.decodeXor(""), context.getPackageName());
                    cancelNaviView.setBackgroundResource(btnImg);
                }
                break;
            case 5:
                if (completeNaviView != null) {
                    int btnImg = resources.getIdentifier(StringUnscrambler.unscramble(""),
                            TransKeyHttpConnection.decodeXor(""), context.getPackageName());
                    completeNaviView.setBackgroundResource(btnImg);
                }
                if (cancelNaviView != null) {
                    int btnImg = resources.getIdentifier(StringUnscrambler.unscramble(""),
                            TransKeyHttpConnection.decodeXor(""), context.getPackageName());
                    cancelNaviView.setBackgroundResource(btnImg);
                }
                break;
            case 6:
                if (completeNaviView != null) {
                    int btnImg = resources.getIdentifier(StringUnscrambler.unscramble(""),
                            TransKeyHttpConnection.decodeXor(""), context.getPackageName());
                    completeNaviView.setBackgroundResource(btnImg);
                }
                if (cancelNaviView != null) {
                    int btnImg = resources.getIdentifier(StringUnscrambler.unscramble(""),
                            TransKeyHttpConnection.decodeXor(""), context.getPackageName());
                    cancelNaviView.setBackgroundResource(btnImg);
                }
                break;
            case 7:
                if (completeNaviView != null) {
                    int btnImg = resources.getIdentifier(StringUnscrambler.unscramble(""),
                            TransKeyHttpConnection.decodeXor(""), context.getPackageName());
                    completeNaviView.setBackgroundResource(btnImg);
                }
                if (cancelNaviView != null) {
                    int btnImg = resources.getIdentifier(StringUnscrambler.unscramble(""),
                            TransKeyHttpConnection.decodeXor(""), context.getPackageName());
                    cancelNaviView.setBackgroundResource(btnImg);
                }
                break;
            case 8:
                if (completeNaviView != null) {
                    int btnImg = resources.getIdentifier(StringUnscrambler.unscramble(""),
                            TransKeyHttpConnection.decodeXor(""), context.getPackageName());
                    completeNaviView.setBackgroundResource(btnImg);
                }
                if (cancelNaviView != null) {
                    int btnImg = resources.getIdentifier(StringUnscrambler.unscramble(""),
                            TransKeyHttpConnection.decodeXor(""), context.getPackageName());
                    cancelNaviView.setBackgroundResource(btnImg);
                }
                break;
            case 9:
                if (completeNaviView != null) {
                    int btnImg = resources.getIdentifier(StringUnscrambler.unscramble(""),
                            TransKeyHttpConnection.decodeXor(""), context.getPackageName());
                    completeNaviView.setBackgroundResource(btnImg);
                }
                if (cancelNaviView != null) {
                    int btnImg = resources.getIdentifier(StringUnscrambler.unscramble(""),
                            TransKeyHttpConnection.decodeXor(""), context.getPackageName());
                    cancelNaviView.setBackgroundResource(btnImg);
                }
                break;
            case 10:
                if (completeNaviView != null) {
                    int btnImg = resources.getIdentifier(StringUnscrambler.unscramble(""),
                            TransKeyHttpConnection.decodeXor(""), context.getPackageName());
                    completeNaviView.setBackgroundResource(btnImg);
                }
                if (cancelNaviView != null) {
                    int btnImg = resources.getIdentifier(StringUnscrambler.unscramble(""),
                            TransKeyHttpConnection.decodeXor(""), context.getPackageName());
                    cancelNaviView.setBackgroundResource(btnImg);
                }
                break;
            case 11:
                if (completeNaviView != null) {
                    int btnImg = resources.getIdentifier(StringUnscrambler.unscramble(""),
                            TransKeyHttpConnection.decodeXor(""), context.getPackageName());
                    completeNaviView.setBackgroundResource(btnImg);
                }
                if (cancelNaviView != null) {
                    int btnImg = resources.getIdentifier(StringUnscrambler.unscramble(""),
                            TransKeyHttpConnection.decodeXor(""), context.getPackageName());
                    cancelNaviView.setBackgroundResource(btnImg);
                }
                break;
            case 12:
                if (completeNaviView != null) {
                    int btnImg = resources.getIdentifier(StringUnscrambler.unscramble(""),
                            TransKeyHttpConnection.decodeXor(""), context.getPackageName());
                    completeNaviView.setBackgroundResource(btnImg);
                }
                if (cancelNaviView != null) {
                    int btnImg = resources.getIdentifier(StringUnscrambler.unscramble(""),
                            TransKeyHttpConnection.decodeXor(""), context.getPackageName());
                    cancelNaviView.setBackgroundResource(btnImg);
                }
                break;
            case 13:
                if (completeNaviView != null) {
                    int btnImg = resources.getIdentifier(StringUnscrambler.unscramble(""),
                            TransKeyHttpConnection.decodeXor(""), context.getPackageName());
                    completeNaviView.setBackgroundResource(btnImg);
                }
                if (cancelNaviView != null) {
                    int btnImg = resources.getIdentifier(StringUnscrambler.unscramble(""),
                            TransKeyHttpConnection.decodeXor(""), context.getPackageName());
                    cancelNaviView.setBackgroundResource(btnImg);
                }
                break;
            case 14:
                if (completeNaviView != null) {
                    int btnImg = resources.getIdentifier(StringUnscrambler.unscramble(""),
                            TransKeyHttpConnection.decodeXor(""), context.getPackageName());
                    completeNaviView.setBackgroundResource(btnImg);
                }
                if (cancelNaviView != null) {
                    int btnImg = resources.getIdentifier(StringUnscrambler.unscramble(""),
                            TransKeyHttpConnection.decodeXor(""), context.getPackageName());
                    cancelNaviView.setBackgroundResource(btnImg);
                }
                break;
        }


        int dialogStyleId = resources.getIdentifier(StringUnscrambler.unscramble(""), TransKeyHttpConnection.decodeXor(""), context.getPackageName());
        // The listener receives the dialog and its root layout only after all setup above, so it
        // can adjust views that are already configured.
        if (this.dialogListener != null) {
            View dialogLayout = findViewById(dialogStyleId);
            this.dialogListener.onDialogCreated(this, dialogLayout);
        }
    }

    /**
     * Builds settings from the intent extras and creates the cipher, deriving its key with
     * setSecureKeyWithPBKDF from the intent's byte arrays and an integer. Out-of-range values are
     * then normalised and everything is copied into settings. getExtras() must be non-null, or
     * requireNonNull throws.
     */
    private void readIntentExtras(Intent it) {
        this.settings = new DisplayMode(Objects.requireNonNull(it.getExtras()));
        this.cipher = new TransKeyCipher(it.getStringExtra("mTK_cryptAlgorithm"));
        this.cipher.setSecureKeyWithPBKDF((byte[]) it.getByteArrayExtra("mTK_secureKey"),
                it.getByteArrayExtra(""),
                it.getByteArrayExtra(""),
                it.getIntExtra("mTK_Pbkdf_initalVector", 0));


        // A local value that shadows the keypadType field. It only feeds settings and the default
        // keypad width; the field itself is set later by showKeypad.
        int keypadType = it.getIntExtra("mTK_keypadType", 5);
        int inputType = it.getIntExtra("mTK_inputType", 0);

        int maxLength = it.getIntExtra("mTK_maxLength", 16);
        int minLength = it.getIntExtra("mTK_minLength", 0);
        String label = it.getStringExtra("mTK_label");
        boolean disableSymbol = it.getBooleanExtra("mTK_disableSymbol", false);
        String disableSymbolMessage = it.getStringExtra("mTK_disableSymbolMessage");
        boolean disableSpace = it.getBooleanExtra("mTK_disableSpace", false);
        boolean sequencialKey = it.getBooleanExtra("mTK_sequencialkey", false);
        boolean showCursor = it.getBooleanExtra("mTK_showCursor", false);

        this.rsaPublicKey = TransKeyUtils.getURLDecodedString(it.getStringExtra("mTK_rsa_public_key"));
        // A maxLength of 0 or less falls back to 16, and a negative minLength becomes 0, so the
        // two length checks in onKey and handleKeyInput always compare against sane bounds.
        if (maxLength <= 0) {
            maxLength = 16;
        }

        if (minLength < 0) {
            minLength = 0;
        }

        // Only input types 0 to 4 are known. Types 0, 2, 3 and 4 show key images and type 1 shows
        // blank text views; any other value is treated as 0.
        if (inputType != 0 && inputType != 1 && inputType != 2 && inputType != 3 && inputType != 4) {
            inputType = 0;
        }

        if (label == null) {
            label = "";
        }

        // Only the value 1 turns on the extra device-hash output in putSecureData; every other
        // number becomes 0.
        int extraMode = it.getIntExtra("", 0);
        if (extraMode != 1) {
            extraMode = 0;
        }
        String hintText = it.getStringExtra("mTK_setHint");

        String hintTextSize = TransKeyUtils.toStringSize(it.getExtras().get("mTK_setHintTextSize"));

        String maxLengthMessage = it.getStringExtra("mTK_maxLengthMessage");
        String minLengthMessage = it.getStringExtra("mTK_minLengthMessage");
        // Without an mTK_setHint extra, a fixed default hint is shown while the field is empty.
        if (hintText == null) {
            hintText = "보안입력필드입니다.";
        }

        int keypadMargin = it.getIntExtra("mTK_SetKeypadMargin", 0);
        int keypadTopMargin = it.getIntExtra("mTK_SetKeypadTopMargin", 0);
        int keypadHighestTopMargin = it.getIntExtra("mTK_SetKeypadHighestTopMargin", 0);

        // Margin extras are scaled by scaledDensity into pixels. For example, 10 with
        // scaledDensity 3.0 becomes 30 px.
        keypadMargin = (int) ((float) keypadMargin * this.scaledDensity);
        keypadTopMargin = (int) ((float) keypadTopMargin * this.scaledDensity);
        keypadHighestTopMargin = (int) ((float) keypadHighestTopMargin * this.scaledDensity);

        // The reduce rate is a percentage removed from character image sizes. Values below 30 or
        // above 100 become 30, so the default 40 stays 40 while 20 or 120 become 30. At 100 the
        // images end up zero-sized.
        int charReduceRate = it.getIntExtra("mTK_SetEditCharReduceRate", 40);
        if (charReduceRate < 30 || charReduceRate > 100) {
            charReduceRate = 30;
        }

        boolean playResButtonSound = it.getBooleanExtra("mTK_PlayResButtonSound", false);
        int buttonEventListenerType = it.getIntExtra("mTK_ButtonEventListenerType", 0);
        boolean useTalkBack = it.getBooleanExtra("mTK_UseTalkBack", false);
        boolean supportSpeakPassword = it.getBooleanExtra("mTK_SupportSpeakPassword", false);
        boolean useShiftOption = it.getBooleanExtra("mTK_UseShiftOption", false);
        int language = it.getIntExtra("mTK_Language", 0);
        boolean useClearButton = it.getBooleanExtra("mTK_Use_ClearButton", true);

        this.preventCapture = it.getBooleanExtra("mTK_Prevent_Capture", false);
        this.hideDelaySeconds = it.getIntExtra("mTK_Hide_Timer_Delay", 2);
        // The default width bound depends on the type read from the intent: 300 dp for type 4 and
        // 600 dp for the rest. showKeypad(int, int) clamps it later.
        if (keypadType == 4) {
            this.keypadWidthValue = it.getIntExtra("mTK_Dialog_Keypad_Width", 300);
        } else {
            this.keypadWidthValue = it.getIntExtra("mTK_Dialog_Keypad_Width", 600);
        }
        this.useSecureRandomPadding = it.getBooleanExtra("mTK_SameKeyEncrypt", true);

        dummyString = it.getStringExtra("mTK_use_dummy_string");
        this.alertTitle = it.getStringExtra("mTK_alertdialog_title");

        this.settings.alertTitle = alertTitle;
        this.settings.keypadType = keypadType;
        this.settings.inputType = inputType;
        this.settings.label = label;
        this.settings.keypadTypeSetting = keypadType;
        this.settings.maxLength = maxLength;
        this.settings.minLength = minLength;
        this.settings.extraMode = extraMode;
        this.settings.disableSymbol = disableSymbol;
        this.settings.disableSpace = disableSpace;
        this.settings.sequentialKey = sequencialKey;
        this.settings.hintText = hintText;
        this.settings.hintTextSize = hintTextSize;
        this.settings.maxLengthMessage = maxLengthMessage;
        this.settings.minLengthMessage = minLengthMessage;
        this.settings.keypadMargin = keypadMargin;
        this.settings.keypadTopMargin = keypadTopMargin;
        this.settings.keypadHighestTopMargin = keypadHighestTopMargin;
        this.settings.charReduceRate = charReduceRate;
        this.settings.showCursor = showCursor;
        this.settings.disableSymbolMessage = disableSymbolMessage;

        this.settings.playResButtonSound = playResButtonSound;
        this.settings.buttonEventListenerType = buttonEventListenerType;
        this.settings.useTalkBack = useTalkBack;
        this.settings.supportSpeakPassword = supportSpeakPassword;
        this.settings.useShiftOption = useShiftOption;
        this.settings.language = language;
        this.settings.useClearButton = useClearButton;

        this.keypadMargin = this.settings.keypadMargin;

        this.showBackButton = this.settings.useClearButton;

        // Clears input so the dialog starts empty. inputField is still null when init runs before
        // onCreate, which is why the text-size step below is guarded.
        clearAllData();
        if (this.inputField != null) {
            this.inputTextSize = this.inputField.getTextSize();
            Utils.setTextSizeFromString(this.inputField, this.settings.hintTextSize);
        }

        if (this.settings.dummyData.length() > 0) {
            if (this.settings.inputType == 0 || this.settings.inputType == 2 || this.settings.inputType == 3 || this.settings.inputType == 4) {
                fillCharImages();
            } else {
                addInputPlaceholders();
            }
        }

        if (this.backButton != null && this.showBackButton) {
            this.backButton.setOnClickListener(this);
        }

        if (!showBackButton && this.backButton != null) {
            this.backButton.setVisibility(View.GONE);
        }

        if (this.keypadView != null) {
            this.keypadView.setVisibility(View.INVISIBLE);
        }

        if (this.settings.playResButtonSound) {
            loadKeySound(this.context);
        }
    }

    public void setTransKeyListenerCallback(ITransKeyCallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    /**
     * Looks up the input row, edit field, scroll view, clear button and keypad frame by resource
     * identifier. The clear button is wired up only if its identifier resolves.
     */
    private void findViews() {
        keyCharContainer = (LinearLayout) findViewById(resources.getIdentifier(StringUnscrambler.unscramble(""),
                TransKeyHttpConnection.decodeXor(""), context.getPackageName()));
        inputField = (EditText) findViewById(resources.getIdentifier(StringUnscrambler.unscramble(""),
                TransKeyHttpConnection.decodeXor(""), context.getPackageName()));
        inputScroll = (HorizontalScrollView) findViewById(resources.getIdentifier(StringUnscrambler.unscramble(""),
                TransKeyHttpConnection.decodeXor(""), context.getPackageName()));

        int backButtonId = resources.getIdentifier(StringUnscrambler.unscramble(""), TransKeyHttpConnection.decodeXor(""), context.getPackageName());
        backButton = (ImageButton) findViewById(backButtonId);


        if (backButtonId != 0) {
            if (this.backButton != null && this.showBackButton) {
                this.backButton.setOnClickListener(this);
            }

            // With the clear button hidden, the scroll view gets symmetric side margins of 8 dp,
            // for example 24 px at a density of 3.0. The LayoutParams object is changed in place.
            if (!showBackButton) {
                if (backButton != null) {
                    this.backButton.setVisibility(View.GONE);
                }
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) inputScroll.getLayoutParams();
                int marginValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
                lp.setMargins(marginValue, 0, marginValue, 0);
            }
        }


        keypadFrame = (FrameLayout) findViewById(resources.getIdentifier(StringUnscrambler.unscramble(""),
                TransKeyHttpConnection.decodeXor(""), context.getPackageName()));
    }

    /**
     * Must be called before showKeypad, since it creates settings and cipher. With preventCapture
     * the context is cast to Activity, so it must be one.
     */
    public void init(Intent it) {
        readIntentExtras(it);
        if (this.preventCapture) {
            ((Activity) this.context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }


    /**
     * Validates the license and returns early with a cancel intent and a toast when checkLicense
     * is negative. keyListener is called without a null check on that path. widthMode 1 treats the
     * value as dp and converts it to pixels, 0 takes it as pixels, and any other mode derives the
     * width from the display.
     */
    public void showKeypad(int keypadType, float keypadWidthPercent, int widthMode) {
        LicenseChecker lc = new LicenseChecker(this.context.getApplicationContext(),
                this.settings.licenseKey);
        int licenseError = lc.checkLicense();
        if (licenseError < 0) {
            Intent intent = new Intent();
            intent.putExtra("mTK_errorMessage",
                    new StringBuilder()
                            .insert(0,
                                    TransKeyHttpConnection.decodeXor(""))
                            .append(licenseError).toString());
            this.keyListener.cancel(intent);
            Toast.makeText(this.context,
                    new StringBuilder()
                            .insert(0,
                                    StringUnscrambler.unscramble(""))
                            .append(licenseError).toString(), Toast.LENGTH_LONG).show();
            return;
        }

        byte[] sck = this.cipher.getSecureKey();
        if (sck == null || sck.length == 0) {
            this.cipher.generateSecureKey();
        }


        Display dlgDisplay = ((WindowManager) this.context.getSystemService(TransKeyHttpConnection.decodeXor(""))).getDefaultDisplay();

        this.keypadType = keypadType;

        if (widthMode == 1) {
            this.keypadWidth = (int) Utils.convertDpToPixel(keypadWidthPercent, this.context);
        } else if (widthMode == 0) {
            this.keypadWidth = (int) keypadWidthPercent;
        } else {
            int dialogKeyPadWidth = 600;
            if (keypadType == 4) {
                dialogKeyPadWidth = 300;
            }

            // Derivation path: 90% of the display width in dp, capped at 600 dp (300 for type 4).
            // For example, 1080 px at density 3.0 is 360 dp, then 324 dp, which is under the cap,
            // so the width becomes 972 px. A width set earlier is kept.
            if (this.keypadWidth == 0) {
                float keyPadWidth = Utils.convertPixelsToDp(
                        dlgDisplay.getWidth(), this.context);
                keyPadWidth = keyPadWidth * 0.9f;
                if (keyPadWidth > (float) dialogKeyPadWidth) {
                    keyPadWidth = dialogKeyPadWidth;
                }
                this.keypadWidth = (int) Utils.convertDpToPixel(keyPadWidth,
                        this.context);
            }
        }

        // show() triggers onCreate the first time and onStart every time, and onStart builds the
        // keypad with the width chosen here.
        show();
        this.dismissedByUser = false;
    }

    /**
     * Dispatches on keyCode: -8 deletes, -6 flips page pairs, -5 completes, -10 cancels, -1
     * switches language pages, -2 opens symbols, -3 leaves symbols, -4 is space, and codes 0 and
     * above are characters. Except for complete and cancel, each press ends with sound, vibration
     * and a hint refresh.
     */
    @Override
    public void onKey(KeyButton hitKey) {
        AppLog.logDebug(tagName, StringUnscrambler.unscramble(""));
        if (hitKey.keyCode == -8) {
            deleteLastChar();
            if (this.actionListenerEx != null) {
                this.actionListenerEx.input(1);
            }
            if (this.lengthListener != null) {
                this.lengthListener.onLengthChanged(this.settings.inputCount);
            }
        } else if (hitKey.keyCode == -6) {
            updateKeypadNavigation();
        } else if (hitKey.keyCode == -5) {
            // Completion is refused below minLength. For example, with minLength 4 and two keys
            // entered, an alert is shown and the dialog stays open.
            if (this.settings.minLength > 0) {
                if (this.settings.inputCount < this.settings.minLength) {
                    showEmptyInputAlert();
                    return;
                }
            }
            if (this.settings.showCursor) {
                removeSpacerView(this.keyCharContainer);
            }
            // Marked as user-dismissed before dismiss so the state is consistent when
            // finishWithResult builds the result from the still-stored input.
            this.dismissedByUser = true;
            dismiss();
            finishWithResult((String) null);
            notifyKeyPressed(hitKey);
            return;
        } else if (hitKey.keyCode == -10) {
            if (this.settings.showCursor) {
                removeSpacerView(this.keyCharContainer);
            }
            this.dismissedByUser = true;
            dismiss();
            finishWithCancel((String) null);
            return;
        } else if (hitKey.keyCode == -1) {
            // Without sequentialKey the same page is rebuilt. With it, pages 5 and 6 go to 7 and
            // pages 7 and 8 go to 5; other pages do nothing.
            if (!this.settings.sequentialKey) {
                openKeypad(keypadView.keypadType);
            } else {
                if (keypadView.keypadType == 5 ||
                        keypadView.keypadType == 6) {
                    openKeypad(7);
                } else if (keypadView.keypadType == 7 ||
                        keypadView.keypadType == 8) {
                    openKeypad(5);
                }
            }
        } else if (hitKey.keyCode == -2) {
            if (!this.settings.disableSymbol) {
                // The current page is saved in shiftMode so that code -3 can return to it.
                // Pressing -2 while already on page 9 does nothing.
                if (keypadView.keypadType != 9) {
                    this.settings.shiftMode = keypadView.keypadType;
                    openKeypad(9);
                }
            } else {
                // With symbols disabled, an alert is shown instead. The button label depends on
                // language 0 or 2, and a non-empty disableSymbolMessage replaces the default
                // message.
                String buttonLabel = TransKeyHttpConnection.decodeXor("");
                switch (this.settings.language) {
                    case 0:
                        buttonLabel = TransKeyHttpConnection.decodeXor("");
                        break;

                    case 2:
                        buttonLabel = StringUnscrambler.unscramble("");
                        break;
                }

                String msg = StringUnscrambler.unscramble("");
                if (this.settings.disableSymbolMessage != null && this.settings.disableSymbolMessage.length() > 0) {
                    msg = this.settings.disableSymbolMessage;
                }

                TransKeyAlertDialog dlg = new TransKeyAlertDialog(this.context);
                dlg.setTitle(alertTitle)
                        .setMessage(msg).setPositiveButton(buttonLabel,
                        (dialog, which) -> dialog.dismiss()).show();
            }
        } else if (hitKey.keyCode == -3) {
            // If no page was saved yet (shiftMode 0), leaving the symbol page returns to page 5.
            if (this.settings.shiftMode == 0) {
                this.settings.shiftMode = 5;
            }
            openKeypad(this.settings.shiftMode);
        } else {
            // Space presses are dropped completely when disableSpace is on, with no sound,
            // vibration or hint refresh.
            if (this.settings.disableSpace && hitKey.keyCode == -4) {
                return;
            }
            // The listeners are notified only when handleKeyInput reports a change. At maxLength
            // it returns false and both the input(0) and length callbacks are skipped.
            if (handleKeyInput(hitKey)) {
                if (actionListenerEx != null) {
                    actionListenerEx.input(0);
                }
                if (this.lengthListener != null) {
                    lengthListener.onLengthChanged(this.settings.inputCount);
                }
            }

        }
        notifyKeyPressed(hitKey);
        vibrateIfEnabled();

        updateHintVisibility();
    }

    public void setTransKeyListenerLength(ITransKeyLengthListener lengthListener) {
        this.lengthListener = lengthListener;
    }

    /**
     * Same license check and early return as the other overload, but takes the width in pixels
     * directly. A 0 width is derived from the display, capped by the clamped keypadWidthValue.
     */
    public void showKeypad(int keypadType, int keypadWidth) {
        LicenseChecker lc = new LicenseChecker(this.context.getApplicationContext(),
                this.settings.licenseKey);
        int licenseError = lc.checkLicense();
        if (licenseError < 0) {
            Intent intent = new Intent();
            intent.putExtra("mTK_errorMessage",
                    new StringBuilder()
                            .insert(0,
                                    StringUnscrambler.unscramble(""))
                            .append(licenseError).toString());
            this.keyListener.cancel(intent);
            Toast.makeText(this.context,
                    new StringBuilder()
                            .insert(0,
                                    TransKeyHttpConnection.decodeXor(""))
                            .append(licenseError).toString(), Toast.LENGTH_LONG).show();
            return;
        }
        byte[] sck = this.cipher.getSecureKey();
        if (sck == null || sck.length == 0) {
            this.cipher.generateSecureKey();
        }
        Display dlgDisplay = ((WindowManager) this.context.getSystemService(StringUnscrambler.unscramble(""))).getDefaultDisplay();

        this.keypadType = keypadType;
        this.keypadWidth = keypadWidth;

        int dialogKeyPadWidth = 0;
        // Clamping examples: for type 4, a bound of 450 becomes 400 and 150 becomes 200. For the
        // other types, 1200 becomes 1000 and the default 600 stays 600.
        if (keypadType == 4) {
            if (this.keypadWidthValue >= 400) {
                this.keypadWidthValue = 400;
            } else if (this.keypadWidthValue <= 200) {
                this.keypadWidthValue = 200;
            }
            dialogKeyPadWidth = this.keypadWidthValue;
        } else {
            if (this.keypadWidthValue >= 1000) {
                this.keypadWidthValue = 1000;
            } else if (this.keypadWidthValue <= 500) {
                this.keypadWidthValue = 500;
            }
            dialogKeyPadWidth = this.keypadWidthValue;
        }

        AppLog.logDebug(tagName,
                new StringBuilder()
                        .insert(0, TransKeyHttpConnection.decodeXor(""))
                        .append(dialogKeyPadWidth).toString());
        // Derivation example: a 2560 px display at density 2.0 is 1280 dp, 90% is 1152 dp, capped
        // at 600 dp, giving 1200 px.
        if (this.keypadWidth == 0) {
            ((WindowManager) this.context.getSystemService(StringUnscrambler.unscramble("")))
                    .getDefaultDisplay().getRotation();
            float keyPadWidth = Utils.convertPixelsToDp(
                    dlgDisplay.getWidth(), this.context);
            keyPadWidth = keyPadWidth * 0.9f;

            this.resources.getDisplayMetrics();
            if (keyPadWidth > (float) dialogKeyPadWidth) {
                keyPadWidth = dialogKeyPadWidth;
            }
            this.keypadWidth = (int) Utils.convertDpToPixel(keyPadWidth,
                    this.context);
        }

        show();
        this.dismissedByUser = false;
    }

    /**
     * Called from onCreate after findViews. It records inputField's original text size before the
     * hint size is applied, so addBlankChar and addInputPlaceholders scale from the unmodified
     * size.
     */
    private void resetInputState() {
        clearAllData();
        this.inputTextSize = this.inputField.getTextSize();
        Utils.setTextSizeFromString(this.inputField, this.settings.hintTextSize);


        if (this.settings.dummyData.length() > 0) {
            if (this.settings.inputType == 0 || this.settings.inputType == 2 || this.settings.inputType == 3 || this.settings.inputType == 4) {
                fillCharImages();
            } else {
                addInputPlaceholders();
            }
        }
        if (this.keypadView != null) {
            this.keypadView.setVisibility(View.INVISIBLE);
        }
        if (this.settings.playResButtonSound) {
            loadKeySound(this.context);
        }
    }

    /**
     * Runs on every show(). The entered data is cleared first and the keypad is rebuilt from the
     * keypadType and keypadWidth fields.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (this.keypadView != null) {
            this.keypadView.setVisibility(View.VISIBLE);
        }
        clearAllData();
        createKeypadView(this.keypadType, this.keypadWidth);
        // When the keypad reports a scaled width, the container gets that width plus the padding
        // on both sides. For example, 900 plus 2×12 gives 924 px. Otherwise the raw keypadWidth is
        // used.
        if ((int) this.keypadView.getScaledWidth() > 0) {
            int ScrollPadding = resources.getIdentifier(StringUnscrambler.unscramble(""),
                    TransKeyHttpConnection.decodeXor(""), context.getPackageName());
            int padding = (int) this.resources.getDimension(ScrollPadding);
            findViewById(resources.getIdentifier(StringUnscrambler.unscramble(""),
                    TransKeyHttpConnection.decodeXor(""), context.getPackageName())).setLayoutParams(new FrameLayout.LayoutParams((int) this.keypadView.getScaledWidth() + padding * 2, FrameLayout.LayoutParams.WRAP_CONTENT));
        } else {
            findViewById(resources.getIdentifier(StringUnscrambler.unscramble(""),
                    TransKeyHttpConnection.decodeXor(""), context.getPackageName())).setLayoutParams(new FrameLayout.LayoutParams(this.keypadWidth, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        TextView tvLabel = (TextView) findViewById(resources.getIdentifier(StringUnscrambler.unscramble(""),
                TransKeyHttpConnection.decodeXor(""), context.getPackageName()));
        if (tvLabel != null) {
            tvLabel.setText(this.settings.label);
        }
        // The cursor is added and the hint refreshed after the keypad exists, because both read
        // keypadView's scale and state.
        resumeCursor();
        updateHintVisibility();
        if (!this.keypadView.isKeyboardVisible()) {
            clearAllData();
        }
    }

    /**
     * Lets the host end input without a key press. isOk true returns the encrypted result and
     * false sends a cancel; unlike key -5 there is no minLength check.
     */
    public void finishTransKey(boolean isOk) {
        updateHintVisibility();
        this.dismissedByUser = true;
        dismiss();
        if (isOk) {
            finishWithResult((String) null);
        } else {
            finishWithCancel((String) null);
        }
    }

    public void pauseCursor() {
        if (this.settings.showCursor) {
            removeSpacerView(this.keyCharContainer);
        }
    }

    /**
     * Builds a new keypad page for the given type after another license check. It then replaces
     * whatever the keypad frame held, so every page switch goes through here.
     */
    private void createKeypadView(int keypadType, int keypadWidth) {
        LicenseChecker lc = new LicenseChecker(this.context.getApplicationContext(),
                this.settings.licenseKey);
        int licenseError = lc.checkLicense();
        if (licenseError < 0) {
            Intent intent = new Intent();
            intent.putExtra("mTK_errorMessage",
                    new StringBuilder()
                            .insert(0,
                                    StringUnscrambler.unscramble(""))
                            .append(licenseError).toString());
            this.keyListener.cancel(intent);
            Toast.makeText(this.context,
                    new StringBuilder()
                            .insert(0,
                                    TransKeyHttpConnection.decodeXor(""))
                            .append(licenseError).toString(), Toast.LENGTH_LONG).show();
            return;
        }
        TransKeyUtils.setReArrangeKeypad(this.context, this.reArrangeKeypadFlag); //랜덤여부 설정
        if (this.keypadView != null) {
            this.keypadView.setVisibility(View.INVISIBLE);
        }

        // Type 4 uses a shorter constructor without margins, symbol, shift or key-character
        // options. keyboardIds[0] is recorded only for types 4 and 5.
        if (keypadType == 4) {
            this.keypadView = new KeypadViewDialog(
                    this.context,
                    4,
                    2,
                    this.settings.inputCount,
                    this.settings.sequentialKey,
                    keypadWidth,
                    this.settings.playResButtonSound,
                    this.settings.buttonEventListenerType,
                    this.settings.keypadTopMargin,
                    this.settings.keypadHighestTopMargin,
                    this.settings.useTalkBack,
                    this.settings.supportSpeakPassword,
                    this.settings.language);

            this.keypadView.setActionListener(this);
            this.settings.keyboardIds[0] = this.keypadView.keyPadCount;
        } else {
            if (keypadType == 5) {
                this.keypadView = new KeypadViewDialog(
                        this.context,
                        5,
                        5,
                        this.settings.inputCount,
                        this.settings.sequentialKey,
                        this.keypadMargin,
                        this.settings.keypadTopMargin,
                        this.settings.keypadHighestTopMargin,
                        this.settings.disableSymbol,
                        keypadWidth,
                        this.settings.playResButtonSound,
                        this.settings.buttonEventListenerType,
                        this.settings.useTalkBack,
                        this.settings.supportSpeakPassword,
                        this.shiftToggled,
                        this.settings.language,
                        this.settings.keyChars);
                this.keypadView.setActionListener(this);
                this.settings.keyboardIds[0] = this.keypadView.keyPadCount;
            } else if (keypadType == 6) {
                this.keypadView = new KeypadViewDialog(
                        this.context,
                        6,
                        5,
                        this.settings.inputCount,
                        this.settings.sequentialKey,
                        this.keypadMargin,
                        this.settings.keypadTopMargin,
                        this.settings.keypadHighestTopMargin,
                        this.settings.disableSymbol,
                        keypadWidth,
                        this.settings.playResButtonSound,
                        this.settings.buttonEventListenerType,
                        this.settings.useTalkBack,
                        this.settings.supportSpeakPassword,
                        this.shiftToggled,
                        this.settings.language,
                        this.settings.keyChars);
                this.keypadView.setActionListener(this);
            } else if (keypadType == 7) {
                this.keypadView = new KeypadViewDialog(
                        this.context,
                        7,
                        5,
                        this.settings.inputCount,
                        this.settings.sequentialKey,
                        this.keypadMargin,
                        this.settings.keypadTopMargin,
                        this.settings.keypadHighestTopMargin,
                        this.settings.disableSymbol,
                        keypadWidth,
                        this.settings.playResButtonSound,
                        this.settings.buttonEventListenerType,
                        this.settings.useTalkBack,
                        this.settings.supportSpeakPassword,
                        this.shiftToggled,
                        this.settings.language,
                        this.settings.keyChars);
                this.keypadView.setActionListener(this);
            } else if (keypadType == 8) {
                this.keypadView = new KeypadViewDialog(
                        this.context,
                        8,
                        5,
                        this.settings.inputCount,
                        this.settings.sequentialKey,
                        this.keypadMargin,
                        this.settings.keypadTopMargin,
                        this.settings.keypadHighestTopMargin,
                        this.settings.disableSymbol,
                        keypadWidth,
                        this.settings.playResButtonSound,
                        this.settings.buttonEventListenerType,
                        this.settings.useTalkBack,
                        this.settings.supportSpeakPassword,
                        this.shiftToggled,
                        this.settings.language,
                        this.settings.keyChars);
                this.keypadView.setActionListener(this);
            } else if (keypadType == 9) {
                this.keypadView = new KeypadViewDialog(
                        this.context,
                        9,
                        5,
                        this.settings.inputCount,
                        this.settings.sequentialKey,
                        this.keypadMargin,
                        this.settings.keypadTopMargin,
                        this.settings.keypadHighestTopMargin,
                        this.settings.disableSymbol,
                        keypadWidth,
                        this.settings.playResButtonSound,
                        this.settings.buttonEventListenerType,
                        this.settings.useTalkBack,
                        this.settings.supportSpeakPassword,
                        this.shiftToggled,
                        this.settings.language,
                        this.settings.keyChars);
                this.keypadView.setActionListener(this);
            }

            this.keypadView.setVisibility(View.VISIBLE);
            // keypadTypeSetting follows the page actually built, so settings always names the
            // current page for types 5 to 9.
            this.settings.keypadTypeSetting = this.keypadView.keypadType;
        }

        // Removes the old keypad before adding the new one, so the frame holds only a single
        // keypad view.
        if (this.keypadFrame != null) {
            this.keypadFrame.removeAllViews();
            this.keypadFrame.addView(this.keypadView);
        }
    }

    /**
     * Stores the flag for onCreate, which decides visibility from it, and updates the enabled
     * state if the view already exists.
     */
    public void setCompleteNaviBtnEnable(boolean completeNaviEnabled) {
        this.completeNaviEnabled = completeNaviEnabled;

        if (this.completeNaviView != null) {
            this.completeNaviView.setEnabled(completeNaviEnabled);
        }
    }

    public void resumeCursor() {
        if (this.settings.showCursor) {
            addSpacerView(this.keyCharContainer, context);
        }
    }

    /**
     * A back press counts as a user cancel: the cursor is removed, the dialog dismissed and the
     * data cleared through finishWithCancel.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (this.settings.showCursor) {
            removeSpacerView(this.keyCharContainer);
        }
        this.dismissedByUser = true;
        dismiss();
        finishWithCancel((String) null);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void setTransKeyListener(ITransKeyActionListener keyListener) {
        this.keyListener = keyListener;
    }

    /**
     * Like setCompleteNaviBtnEnable, this decides visibility only when called before onCreate;
     * afterwards it only toggles enabled.
     */
    public void setCancelNaviBtnEnable(boolean ce) {
        this.cancelNaviEnabledFlag = ce;
        if (this.cancelNaviView != null) {
            this.cancelNaviView.setEnabled(ce);
        }
    }

    public void setTransKeyDialogListener(PatternListener patternCallback) {
        this.dialogListener = patternCallback;
    }

    /**
     * While nothing is entered, the hint shows in -7829368 (Color.GRAY) and the clear button is
     * hidden. After the first key the hint is emptied and the clear button shown.
     */
    private void updateHintVisibility() {
        if (this.settings.inputCount == 0) {
            if (this.inputField != null) {
                this.inputField.setHint(this.settings.hintText);
                this.inputField.setVisibility(View.VISIBLE);
                this.inputField.setHintTextColor(-7829368);
            }
            if (this.backButton != null && this.showBackButton) {
                this.backButton.setVisibility(View.INVISIBLE);
            }
        } else {
            if (this.inputField != null) {
                this.inputField.setHint("");
            }
            if (this.backButton != null && this.showBackButton) {
                this.backButton.setVisibility(View.VISIBLE);
            }
        }

        // Once inputCount has reached maxLength the method returns here, so updateKeypadClickable
        // is reached only while there is room left.
        if (this.settings.maxLength <= this.settings.inputCount) {
            return;
        }
        updateKeypadClickable();
    }

    private void openKeypad(int keypadType) {
        createKeypadView(keypadType, this.keypadWidth);
    }

    public boolean isShowKeypad() {
        return isShowing();
    }

    public byte[] getSecureKey() {
        return this.cipher.getSecureKey();
    }

    public void setSecureKey(byte[] secureKey) {
        this.cipher.setSecureKey(secureKey);
    }

    public void setTransKeyListenerEx
            (ITransKeyActionListenerEx actionListenerEx) {
        this.actionListenerEx = actionListenerEx;
    }

    /**
     * Encrypts one character or space into a 16-byte block and appends it, then updates the
     * display. Other key codes skip straight to the shift handling. It returns false at maxLength
     * or when encryption fails, and true otherwise.
     */
    private boolean handleKeyInput(KeyButton hitKey) {
        if (hitKey.keyCode >= 0 || hitKey.keyCode == -4) {
            // At the limit, input is refused silently unless a non-empty maxLengthMessage exists.
            // In that case one reused toast shows it, offset by keyGapTop/10 upward, for example
            // -5 for a gap of 50.
            if (this.settings.maxLength <= this.settings.inputCount) {
                if (this.settings.maxLengthMessage == null) {
                    return false;
                }
                if (this.settings.maxLengthMessage.length() == 0) {
                    return false;
                }

                if (this.toast != null) {
                    this.toast.setText(this.settings.maxLengthMessage);
                } else {
                    this.toast = Toast.makeText(this.context, this.settings.maxLengthMessage,
                            Toast.LENGTH_LONG);
                }

                int y = 0 - this.keypadView.helper.keyGapTop / 10;
                this.toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, y);
                this.toast.show();
                return false;
            }

            // Block layout: byte 0 is the keypad type plus 1, byte 1 is the key code plus 1, and
            // bytes 2 to 15 are padding. For example, type 5 and key 3 give [6, 4, …].
            byte[] cipherData = new byte[16];

            cipherData[0] = (byte) (this.keypadView.keypadType + 1);
            cipherData[1] = (byte) (hitKey.keyCode + 1);
            if (this.useSecureRandomPadding) {
                SecureRandomHelper sr = SecureRandomHelper.getInstance();
                byte[] tempRandomBytes = new byte[14];
                sr.nextBytes(tempRandomBytes);
                System.arraycopy(tempRandomBytes, 0, cipherData, 2, 14);
            }
            // the space key is stored with a fixed keypad type and index
            if (hitKey.keyCode == -4) {
                // fillCharImages subtracts 1 from each byte, so this block reads back as keypad
                // type 5 and index 36, that is KEYS_SET_5[36].
                cipherData[0] = 6;
                cipherData[1] = 37;
            }
            try {
                byte[] encData = this.cipher.encryptData(cipherData, 16);
                // The invariant is that inputData holds inputCount blocks of 16 bytes. With two
                // keys stored, a third press builds a 48-byte array with the new block at offset
                // 32.
                if (this.settings.inputCount > 0) {
                    byte[] newInputData = new byte[(this.settings.inputCount + 1) * 16];
                    System.arraycopy(this.settings.inputData, 0, newInputData, 0,
                            this.settings.inputData.length);
                    System.arraycopy(encData, 0, newInputData, this.settings.inputData.length,
                            encData.length);

                    this.settings.inputData = newInputData;
                } else {
                    this.settings.inputData = encData;
                }
                this.settings.inputCount += 1;
            } catch (Exception e) {
                finishWithResult(e.getMessage());
                AppLog.logDebug(StringUnscrambler.unscramble(""),
                        e.getStackTrace().toString());
                return false;
            }
            ignoreKeyEvent(hitKey);
            // dummyData grows by one random printable character per key, so its length tracks
            // inputCount and is what putSecureData and deleteLastChar test for emptiness.
            char randomCharacter = randomCharFor(hitKey.keyCode);
            this.settings.dummyData = (this.settings.dummyData + randomCharacter);

            if (this.settings.inputType == 0 || this.settings.inputType == 2 ||
                    this.settings.inputType == 3 || this.settings.inputType == 4) {
                addKeyImage(hitKey);
            } else {
                addBlankChar(hitKey);
            }
        }


        // With useShiftOption, a shifted page (6 or 8) falls back to its base page (5 or 7) after
        // one character unless shift is locked through shiftToggled.
        if (this.settings.useShiftOption) {
            if (!this.shiftToggled) {
                if (this.keypadView.keypadType == 6) {
                    openKeypad(5);
                } else if (this.keypadView.keypadType == 8) {
                    openKeypad(7);
                }
            }
        }
        return true;
    }

    /**
     * Sends a cancel intent to keyListener; a non-empty cause adds mTK_error 0 and the message.
     * Stored input is cleared only if the user dismissed the dialog, so a cancel started elsewhere
     * leaves the data in place.
     */
    private void finishWithCancel(String cause) {
        if (this.settings.showCursor) {
            removeSpacerView(this.keyCharContainer);
        }
        this.handler.removeCallbacks(this.hideRunnable);

        if (this.backButton != null && this.showBackButton) {
            this.backButton.setVisibility(View.INVISIBLE);
        }
        if (this.keyListener != null) {
            Intent resultIntent = new Intent();
            if (cause != null && cause.length() > 0) {
                resultIntent.putExtra("mTK_error",
                        0);
                resultIntent.putExtra("mTK_errorMessage", cause);
            }

            this.keyListener.cancel(resultIntent);
        }
        if (this.dismissedByUser) {
            clearAllData();
        }
    }

    /**
     * Masks the last visible character for input types 2 and 4, stops the hide timer and sends
     * done with the extras from putSecureData. The stored data is not cleared here.
     */
    private void finishWithResult(String cause) {
        if (this.settings.showCursor) {
            removeSpacerView(this.keyCharContainer);
        }
        insertKeyImage();

        this.handler.removeCallbacks(this.hideRunnable);

        if (this.backButton != null && this.showBackButton) {
            this.backButton.setVisibility(View.INVISIBLE);
        }
        if (this.keyListener != null) {
            Intent resultIntent = new Intent();
            if (cause != null && cause.length() > 0) {
                resultIntent.putExtra("mTK_error",
                        0);
                resultIntent.putExtra("mTK_errorMessage", cause);
            }
            putSecureData(resultIntent);
            this.keyListener.done(resultIntent);
        }
    }

    /**
     * Removes the last visible character and the last cipher block. The cursor pair is taken off
     * first so removeViewAt hits a character view, then it is put back. With an empty row and
     * showCursor on, only the cursor is restored.
     */
    private void deleteLastChar() {
        int containerChildCount;
        if (settings.inputType == 0 || settings.inputType == 2 || settings.inputType == 3 || settings.inputType == 4) {
            this.handler.removeCallbacks(this.hideRunnable);
            if (this.settings.showCursor) {
                removeSpacerView(this.keyCharContainer);
            }
            containerChildCount = this.keyCharContainer.getChildCount();
            if (containerChildCount > 0) {
                this.keyCharContainer.removeViewAt(containerChildCount - 1);
                if (this.settings.showCursor) {
                    addSpacerView(this.keyCharContainer, this.context);
                }
                scrollInputToEnd();
            } else if (containerChildCount == 0 && this.settings.showCursor) {
                addSpacerView(this.keyCharContainer, this.context);
            }
        } else {
            this.handler.removeCallbacks(this.hideRunnable);
            if (this.settings.showCursor) {
                removeSpacerView(this.keyCharContainer);
            }
            containerChildCount = this.keyCharContainer.getChildCount();
            if (containerChildCount > 0) {
                this.keyCharContainer.removeViewAt(containerChildCount - 1);
                if (this.settings.showCursor) {
                    addSpacerView(this.keyCharContainer, this.context);
                }
                scrollInputToEnd();
            } else if (containerChildCount == 0 && this.settings.showCursor) {
                addSpacerView(this.keyCharContainer, this.context);
            }
        }


        // Data is trimmed only when dummyData is non-empty. For example, three blocks (48 bytes)
        // become 32 bytes; removing the last remaining block sets inputData to null and the count
        // to 0.
        if (this.settings.dummyData.length() > 0) {
            try {
                if (this.settings.inputCount > 1) {
                    byte[] newInputData = new byte[(this.settings.inputCount - 1) * 16];
                    System.arraycopy(this.settings.inputData, 0, newInputData, 0, (this.settings.inputCount - 1) * 16);
                    this.settings.inputData = newInputData;
                    this.settings.inputCount -= 1;
                } else {
                    this.settings.inputData = null;
                    this.settings.inputCount = 0;
                }
            } catch (Exception e) {
                finishWithResult(e.getMessage());
                AppLog.logDebug(TransKeyHttpConnection.decodeXor(""),
                        e.getStackTrace().toString());
                return;
            }
            this.settings.dummyData = this.settings.dummyData.substring(0,
                    this.settings.dummyData.length() - 1);
        }
    }

    /**
     * Rebuilds the input row from the stored cipher blocks. For types 2 and 3 every block but the
     * last shows the mask image; otherwise each block is decrypted to find its keypad table and
     * key index, turned into a character and mapped to a named drawable.
     */
    private void fillCharImages() {
        byte[] cipherData = new byte[16];
        if (this.settings.inputCount > 0) {
            int keyCode;
            int charResIndex = 0;
            for (int i = 0; i < this.settings.inputCount; i++) {
                Drawable img;
                if ((this.settings.inputType == 2 || this.settings.inputType == 3) && (i != this.settings.inputCount - 1)) {
                    img = this.context.getResources().getDrawable(
                            this.context.getResources().getIdentifier(inputPasswordResName, TransKeyHttpConnection.decodeXor(""), this.context.getPackageName()));
                } else {
                    System.arraycopy(this.settings.inputData, i * 16, cipherData,
                            0, 16);
                    byte[] plainData = this.cipher.decryptData(cipherData, 16);
                    // Both bytes were stored plus 1. Keypad types other than 4 to 9 fall to
                    // keyWord 0.
                    keyCode = plainData[0] - 1;
                    charResIndex = plainData[1] - 1;

                    int keyWord;
                    switch (keyCode) {
                        case 4:
                            keyWord = TransKeyActivity.KEYS_SET_4[charResIndex];
                            break;
                        case 5:
                            keyWord = TransKeyActivity.KEYS_SET_5[charResIndex];
                            break;
                        case 6:
                            keyWord = TransKeyActivity.KEYS_SET_6[charResIndex];
                            break;
                        case 7:
                            keyWord = TransKeyActivity.KEYS_SET_7[charResIndex];
                            break;
                        case 8:
                            keyWord = TransKeyActivity.KEYS_SET_8[charResIndex];
                            break;
                        case 9:
                            keyWord = TransKeyActivity.KEYS_SET_9[charResIndex];
                            break;
                        default:
                            keyWord = 0;
                            break;
                    }
                    char content = (char) TransKeyCipher.DEC_WORD(keyWord);

                    String charLabel = "";
                    // Letters use their alphabet position, for example 'c' gives index 2 with
                    // prefix 0. Digits keep the key index rather than the digit value.
                    if (Character.isLowerCase(content)) {
                        charResIndex = content - 'a';
                        charLabel = charLabelPrefixes[0] + charResIndex;
                    } else if (Character.isUpperCase(content)) {
                        charResIndex = content - 'A';
                        charLabel = charLabelPrefixes[1] + charResIndex;
                    } else if (Character.isDigit(content)) {
                        charLabel = charLabelPrefixes[2] + charResIndex;
                    } else if (Character.isSpace(content)) {
                        charLabel = StringUnscrambler.unscramble("");
                    } else if (charResIndex >= 10 && charResIndex < 21) {
                        charLabel = charLabelPrefixes[2] + charResIndex;
                    } else {
                        // Indexes of 21 and above are shifted down: plainData[1] − 12 equals index
                        // − 11, so key index 25 maps to image number 14.
                        if (charResIndex >= 21) {
                            charResIndex = plainData[1] - 12;
                        }
                        charLabel = charLabelPrefixes[3] + charResIndex;
                    }

                    int imageResId = this.context.getResources().getIdentifier(charLabel,
                            TransKeyHttpConnection.decodeXor(""), this.context.getPackageName());
                    img = this.context.getResources().getDrawable(imageResId);
                }

                ImageView iv = new CharImageView(this, this.context);
                if (this.settings.charReduceRate > 0) {
                    // Scaling example: reduce rate 40, a 60×80 image and height scale 1.5 give
                    // 60×60/100×1.5 = 54 and 80×60/100×1.5 = 72 pixels.
                    int iWidth = (int) (((float) (img.getIntrinsicWidth() * (100 - this.settings.charReduceRate)) / 100.0F) * this.keypadView.getHeightScale());
                    int iHeight = (int) (((float) (img.getIntrinsicHeight() * (100 - this.settings.charReduceRate)) / 100.0F) * this.keypadView.getHeightScale());
                    iv.setLayoutParams(new LinearLayout.LayoutParams(iWidth, iHeight));
                }
                iv.setImageDrawable(img);
                this.keyCharContainer.addView(iv);
            }
        }
    }

    /**
     * Used for input type 1. Each key adds an empty black TextView sized from the original field
     * text size. For example, 48 at rate 40 with width scale 1.0 gives 28.8, and the right margin
     * is 3 × scaledDensity, 9 px at 3.0.
     */
    private void addBlankChar(KeyButton hitKey) {
        if (this.settings.showCursor) {
            removeSpacerView(this.keyCharContainer);
        }
        TextView tv = new CharLabelView(this, this.context);
        tv.setText("");
        tv.setTextColor(-16777216);

        float textSize = this.inputTextSize;
        if (this.settings.charReduceRate > 0) {
            tv.setTextSize(textSize * (100 - this.settings.charReduceRate) / 100.0F * this.keypadView.getWidthScale());
        } else {
            tv.setTextSize(textSize);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = (int) (3.0F * this.scaledDensity);
        tv.setLayoutParams(params);

        this.keyCharContainer.addView(tv);
        if (this.settings.showCursor) {
            addSpacerView(this.keyCharContainer, this.context);
        }

        // The delayed hide is scheduled only when settings.showBackButton is false and the input
        // type is not 4; any earlier pending run is cancelled first.
        if (!this.settings.showBackButton) {
            this.handler.removeCallbacks(this.hideRunnable);
            if (this.settings.inputType != 4) {
                this.handler.postDelayed(this.hideRunnable, this.hideDelaySeconds * 1000);
            }
        }
    }

    /**
     * Ignores keyCode and returns a random character from '!' (33) up to '!' + 92 = '}' (125). If
     * the algorithm is unavailable it returns '\000', which is still appended to dummyData.
     */
    private char randomCharFor(int keyCode) {
        SecureRandom sr;
        try {
            sr = SecureRandom.getInstance(TransKeyHttpConnection.decodeXor(""));
        } catch (NoSuchAlgorithmException e) {
            AppLog.logDebug(StringUnscrambler.unscramble(""),
                    e.getStackTrace().toString());
            return '\000';
        }
        char keyBase = '!';

        int randomIndex = sr.nextInt(93);
        return (char) (keyBase + randomIndex);
    }


    final void scrollInputToEnd() {
        // 66 is View.FOCUS_RIGHT, so the row scrolls to its end and the newest character stays
        // visible.
        this.inputScroll.fullScroll(66);
    }

    /**
     * The cursor is a pair: a 2 px separator followed by an invisible mask image that reserves one
     * character slot. removeSpacerView depends on this order.
     */
    private void addSpacerView(LinearLayout container, Context context) {
        SeparatorView separator = new SeparatorView(context);
        separator.setLayoutParams(new LinearLayout.LayoutParams(
                2, LinearLayout.LayoutParams.MATCH_PARENT));

        container.addView(separator);

        int imgId = this.context.getResources().getIdentifier(inputPasswordResName,
                TransKeyHttpConnection.decodeXor(""), this.context.getPackageName());
        Drawable img = this.context.getResources().getDrawable(imgId);
        ImageView iv = new ImageView(context);
        iv.setImageDrawable(img);

        float textSize;
        if (this.settings.charReduceRate > 0) {
            int iWidth = (int) (((float) (img.getIntrinsicWidth() * (100 - this.settings.charReduceRate)) / 100.0F) * this.keypadView.getHeightScale());
            int iHeight = (int) (((float) (img.getIntrinsicHeight() * (100 - this.settings.charReduceRate)) / 100.0F) * this.keypadView.getHeightScale());

            // If the scaled image is taller than the edit field, both sides shrink by 0.75 ×
            // fieldHeight / imageHeight. For example, a 60×100 image in an 80 px field gets factor
            // 0.6 and becomes 36×60.
            float inputHeight = this.inputField.getHeight();
            if (iHeight > inputHeight) {
                textSize = (float) (((double) inputHeight * 0.75) / (double) iHeight);
                iWidth = (int) ((float) iWidth * textSize);
                iHeight = (int) ((float) iHeight * textSize);
            }
            iv.setLayoutParams(new LinearLayout.LayoutParams(iWidth, iHeight));
        }

        iv.setVisibility(View.INVISIBLE);
        container.addView(iv);
    }

    /**
     * For input types 2 and 4, replaces the last character view with the mask once the row holds
     * more than settings.keyCount children, so only the newest key stays readable until the next
     * one arrives.
     */
    final void insertKeyImage() {
        if (this.settings.inputType != 2 && this.settings.inputType != 4) {
            return;
        }

        boolean spacerRemoved = false;
        if (this.settings.showCursor) {
            spacerRemoved = removeSpacerView(this.keyCharContainer);
        }

        int keyContFilledChild = 0;
        if (this.keyCharContainer != null) {
            keyContFilledChild = this.keyCharContainer.getChildCount();
        }
        if (keyContFilledChild > this.settings.keyCount) {
            if (this.keyCharContainer != null) {
                this.keyCharContainer.removeViewAt(keyContFilledChild - 1);
            }
            int imgId = this.context.getResources().getIdentifier(inputPasswordResName,
                    StringUnscrambler.unscramble(""), this.context.getPackageName());
            Drawable img = this.context.getResources().getDrawable(imgId);
            ImageView iv = new ImageKeyView(this, this.context);
            if (this.settings.charReduceRate > 0) {
                int iWidth = (int) (((float) (img.getIntrinsicWidth() * (100 - this.settings.charReduceRate)) / 100.0F) * this.keypadView.getHeightScale());
                int iHeight = (int) (((float) (img.getIntrinsicHeight() * (100 - this.settings.charReduceRate)) / 100.0F) * this.keypadView.getHeightScale());

                float inputHeight = this.inputField.getHeight();
                if (iHeight > inputHeight) {
                    float textSize = (float) (((double) inputHeight * 0.75) / (double) iHeight);
                    iWidth = (int) ((float) iWidth * textSize);
                    iHeight = (int) ((float) iHeight * textSize);
                }
                iv.setLayoutParams(new LinearLayout.LayoutParams(iWidth, iHeight));
            }

            iv.setImageDrawable(img);
            if (this.settings.inputType == 4) {
                // After the removal the child count is keyContFilledChild − 1, so adding at that
                // index places the mask at the end, the same as the append used for type 2.
                if (keyContFilledChild >= 1) {
                    this.keyCharContainer.addView(iv, keyContFilledChild - 1);
                }
            } else {
                this.keyCharContainer.addView(iv);
            }


            // The cursor is restored only if it was actually removed above, so a row without a
            // cursor does not gain one.
            if ((this.settings.showCursor) && spacerRemoved) {
                addSpacerView(this.keyCharContainer, this.context);
            }
        }
    }

    /**
     * Adds one empty text view per dummyData character, then the cursor. Because readIntentExtras
     * and resetInputState clear first, this runs on an empty row.
     */
    private void addInputPlaceholders() {
        if (this.settings.dummyData.length() > 0) {
            for (int i = 0; i < this.settings.dummyData.length(); i++) {
                TextView tv = new InputCharView(this, this.context);
                tv.setText("");
                tv.setTextColor(-16777216);

                float textSize = this.inputTextSize;
                if (this.settings.charReduceRate > 0) {
                    tv.setTextSize(textSize * (100 - this.settings.charReduceRate) / 100.0F * this.keypadView.getWidthScale());
                } else {
                    tv.setTextSize(textSize);
                }

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.rightMargin = (int) (3.0F * this.scaledDensity);
                tv.setLayoutParams(params);

                this.keyCharContainer.addView(tv);
            }
            if (this.settings.showCursor) {
                addSpacerView(this.keyCharContainer, this.context);
            }
        }
    }

    /**
     * Shows the minimum-length alert. The default message starts with the minLength number; a
     * non-empty minLengthMessage replaces it. The button label is chosen for language 0 or 2.
     */
    private void showEmptyInputAlert() {
        String btnLable = StringUnscrambler.unscramble("");
        switch (this.settings.language) {
            case 0:
                btnLable = StringUnscrambler.unscramble("");
                break;
            case 2:
                btnLable = TransKeyHttpConnection.decodeXor("");
                break;
        }
        String defaultMessage = this.settings.minLength + TransKeyHttpConnection.decodeXor("");
        String message = defaultMessage;
        if (this.settings.minLengthMessage != null && this.settings.minLengthMessage.length() > 0) {
            message = this.settings.minLengthMessage;
        }

        TransKeyAlertDialog alertdialog = new TransKeyAlertDialog(this.context);
        alertdialog.setTitle(this.alertTitle)
                .setMessage(message).setPositiveButton(btnLable,
                (dialog, which) -> dialog.dismiss()).show();
    }

    /**
     * Fills the result intent. With input present it adds the hex cipher text, an HMAC-prefixed
     * copy, an optional RSA payload, a copy padded to maxLength blocks with its own HMAC, the key,
     * the dummy string, the length and key-plus-data strings. With no input the same keys carry
     * empty values and length 0.
     */
    private void putSecureData(Intent it) {
        String password;
        byte[] secureKey;
        if (this.settings.dummyData.length() > 0) {
            // The hex form has 32 characters per block, so three keys give 96 characters. The HMAC
            // is taken over the lowercase hex with the secure key and put in front.
            password = TransKeyCipher.asHexString(this.settings.inputData);

            it.putExtra("mTK_cipherData",
                    password);
            secureKey = this.cipher.getSecureKey();
            String calcMac = TransKeyCipher.asHexString(HmacDispatcher.computeHmac(password.toLowerCase(), secureKey, 16));
            String dataEx = new StringBuilder().insert(0, calcMac).append(password).toString();

            it.putExtra("mTK_cipherDataEx", dataEx);

            if (this.rsaPublicKey != null && !this.rsaPublicKey.equals("")) {
                String payloadToEncrypt = dataEx;
                String encJson = PayloadEncryptor.buildPayload(
                        this.rsaPublicKey, payloadToEncrypt, secureKey);
                it.putExtra("mTK_rsa_data_format", encJson);

                it.putExtra("mTK_rsa_data_format_with_timestamp",
                        new StringBuilder()
                                .insert(0, StringUnscrambler.unscramble(""))
                                .append(this.cipher.getEncHexTimestamp())
                                .append(encJson).toString());
            }
            // Padding blocks start with [0, 0], which no real key produces because real bytes are
            // stored plus 1. For example, maxLength 16 with three keys adds 13 encrypted blocks,
            // so the padded string always covers maxLength blocks.
            if ((this.settings.inputCount > 0) &&
                    (this.settings.inputCount < this.settings.maxLength)) {
                int padCount = this.settings.maxLength - this.settings.inputCount;
                for (int i = 0; i < padCount; i++) {
                    byte[] cipherData = new byte[16];
                    cipherData[0] = 0;
                    cipherData[1] = 0;
                    if (this.settings.useSecureRandomPadding) {
                        SecureRandomHelper sr = SecureRandomHelper.getInstance();
                        byte[] tempRandomBytes = new byte[14];
                        sr.nextBytes(tempRandomBytes);
                        System.arraycopy(tempRandomBytes, 0, cipherData, 2, 14);
                    } else {
                        byte[] tempRandomBytes = new byte[14];
                        System.arraycopy(tempRandomBytes, 0, cipherData, 2, 14);
                    }

                    byte[] enc = this.cipher.encryptData(cipherData, 16);
                    String hexEnc = Utils.byteArrayToHex(enc);
                    password = new StringBuilder()
                            .insert(0, password)
                            .append(hexEnc).toString();
                }
            }

            // The padded variant gets its own HMAC over the full padded hex, so it verifies
            // separately from mTK_cipherDataEx.
            String newMacData = TransKeyCipher.asHexString(HmacDispatcher.computeHmac(password.toLowerCase(), secureKey, 16));

            it.putExtra("mTK_cipherDataExPadding",
                    new StringBuilder()
                            .insert(0, newMacData)
                            .append(password).toString());

            it.putExtra("mTK_dummyData", this.settings.dummyData);
            it.putExtra("mTK_secureKey", this.cipher.getSecureKey());
            it.putExtra("mTK_dataLength", this.settings.inputCount);

            String secureData = new StringBuilder()
                    .insert(0,
                            TransKeyHttpConnection.decodeXor(""))
                    .append(TransKeyCipher.asHexString(this.cipher.getSecureKey()))
                    .append(TransKeyCipher.asHexString(this.settings.inputData)).toString();
            it.putExtra("mTK_secureData", secureData);

            it.putExtra("mTK_secureDataWithTimestamp", new StringBuilder()
                    .insert(0, StringUnscrambler.unscramble(""))
                    .append(this.cipher.getEncHexTimestamp())
                    .append(secureData).toString());

            // In extra mode the device hash from getRandomKeyString is returned as is and also
            // with an HMAC prefix made with the same secure key.
            if (this.settings.extraMode == 1) {
                String randomString = getRandomKeyString();
                String hmac = TransKeyCipher.asHexString(HmacDispatcher.computeHmac(randomString.toLowerCase(), secureKey, 16));
                String protectedData = new StringBuilder().insert(0, hmac).append(randomString).toString();
                it.putExtra("",
                        randomString);
                it.putExtra("",
                        protectedData);
            }
        } else {
            it.putExtra("mTK_cipherData",
                    "");
            it.putExtra("mTK_secureKey", this.cipher.getSecureKey());
            it.putExtra("mTK_dummyData", "");
            it.putExtra("mTK_dataLength", 0);
            it.putExtra("mTK_secureData",
                    "");
            it.putExtra("mTK_secureDataWithTimestamp", "");
            it.putExtra("mTK_cipherDataEx",
                    "");
            if (this.settings.extraMode == 1) {
                secureKey = this.cipher.getSecureKey();
                String randomString = getRandomKeyString();
                String calcMac = TransKeyCipher.asHexString(HmacDispatcher.computeHmac(randomString.toLowerCase(), secureKey, 16));
                String dataEx = new StringBuilder().insert(0, calcMac).append(randomString).toString();
                it.putExtra("",
                        randomString);
                it.putExtra("",
                        dataEx);
            }
        }
    }

    /**
     * Makes the shift key unclickable when input is exactly at maxLength on any page except type
     * 4, and clickable otherwise.
     */
    private void updateKeypadClickable() {
        if (this.keypadView != null && this.settings != null) {
            if (this.keypadView.keypadType != 4 && this.settings.maxLength == this.settings.inputCount) {
                KeyButton shiftKey = this.keypadView.findShiftKey();
                if (shiftKey != null) {
                    shiftKey.setClickable(false);
                }
            } else {
                KeyButton shiftKey = this.keypadView.findShiftKey();
                if (shiftKey != null) {
                    shiftKey.setClickable(true);
                }
            }
        }
    }

    /**
     * Handles only the clear button, and only when keyListener is set. It empties all input,
     * cancels the toast and hide timer, restores the cursor and hint, and reports input(2) and the
     * new length of 0.
     */
    @Override
    public void onClick(View view) {
        if (this.keyListener != null) {
            if (this.backButton != null && view.getId() == this.backButton.getId()) {
                if (this.toast != null) {
                    this.toast.cancel();
                }
                this.handler.removeCallbacks(this.hideRunnable);
                clearAllData();
                resumeCursor();
                updateHintVisibility();

                if (this.actionListenerEx != null) {
                    this.actionListenerEx
                            .input(2);
                }
                if (this.lengthListener != null) {
                    this.lengthListener
                            .onLengthChanged(this.settings.inputCount);
                }
            }
        }
    }

    // Switches between the paired pages of the current keypad
    private void updateKeypadNavigation() {
        // With useShiftOption, the first press on page 6 or 8 sets shiftToggled and rebuilds the
        // same page in shifted form, and the next press returns to 5 or 7. Pages 4 and 9 are
        // unaffected.
        switch (this.keypadView.keypadType) {
            case 5:
                openKeypad(6);
                break;
            case 6:
                if (this.settings.useShiftOption) {
                    if (!this.shiftToggled) {
                        this.shiftToggled = true;
                        this.settings.shiftToggled = true;
                        openKeypad(6);
                    } else {
                        this.shiftToggled = false;
                        this.settings.shiftToggled = false;
                        openKeypad(5);
                    }
                } else {
                    openKeypad(5);
                }
                break;
            case 7:
                openKeypad(8);
                break;
            case 8:
                if (this.settings.useShiftOption && !this.shiftToggled) {
                    this.shiftToggled = true;
                    this.settings.shiftToggled = true;
                    openKeypad(8);
                } else {
                    this.shiftToggled = false;
                    this.settings.shiftToggled = false;
                    openKeypad(7);
                }
                break;
        }
    }

    /**
     * Adds the key's image to the row. insertKeyImage runs first to mask the previous character
     * where the input type asks for it. For type 3 the new character itself is masked once the row
     * already holds keyCount children.
     */
    private void addKeyImage(KeyButton hitKey) {
        insertKeyImage();
        int keyCode = hitKey.keyCode;
        String imageName = ITranskeyCommon.keyLabel(this.keypadView.keypadType, keyCode);
        int imageResId = this.context.getResources().getIdentifier(imageName,
                StringUnscrambler.unscramble(""), this.context.getPackageName());
        Drawable img = this.context.getResources().getDrawable(imageResId);
        if (this.settings.inputType == 3) {
            if (this.keyCharContainer != null && this.keyCharContainer.getChildCount() >= this.settings.keyCount) {
                int maskResId = this.context.getResources().getIdentifier(inputPasswordResName,
                        TransKeyHttpConnection.decodeXor(""), this.context.getPackageName());
                img = this.context.getResources().getDrawable(maskResId);
            }
        }
        if (this.settings.showCursor) {
            removeSpacerView(this.keyCharContainer);
        }
        ImageView iv = new InputKeyImageView(this, this.context);
        if (this.settings.charReduceRate > 0) {
            int iWidth = (int) (((float) (img.getIntrinsicWidth() * (100 - this.settings.charReduceRate)) / 100.0F) * this.keypadView.getHeightScale());
            int iHeight = (int) (((float) (img.getIntrinsicHeight() * (100 - this.settings.charReduceRate)) / 100.0F) * this.keypadView.getHeightScale());

            float inputHeight = this.inputField.getHeight();
            if (iHeight > inputHeight) {
                float textSize = (float) (((double) inputHeight * 0.75) / (double) iHeight);
                iWidth = (int) ((float) iWidth * textSize);
                iHeight = (int) ((float) iHeight * textSize);
            }
            iv.setLayoutParams(new LinearLayout.LayoutParams(iWidth, iHeight));
        }
        iv.setImageDrawable(img);
        this.keyCharContainer.addView(iv);
        // With settings.showBackButton the mask is applied again right away; otherwise the hide
        // timer is restarted, except for type 4.
        if (this.settings.showBackButton) {
            insertKeyImage();
        } else {
            this.handler.removeCallbacks(this.hideRunnable);
            if (this.settings.inputType != 4) {
                this.handler.postDelayed(this.hideRunnable, this.hideDelaySeconds * 1000);
            }
        }
        if (this.settings.showCursor) {
            addSpacerView(this.keyCharContainer, this.context);
        }
    }

    // Removes the cursor separator together with the view that follows it
    private boolean removeSpacerView(LinearLayout container) {
        int childCount = container.getChildCount();
        int index = 0;
        // Reads the following child before testing for the separator and stops after the first
        // match. For example, [A, B, Sep, Img] becomes [A, B] and the method returns true, which
        // insertKeyImage uses to restore the cursor.
        while (index < childCount) {
            View child = container.getChildAt(index);
            index++;
            View nextChild = container.getChildAt(index);
            if (child instanceof SeparatorView) {
                container.removeView(child);
                if (nextChild != null) {
                    container.removeView(nextChild);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Delegates to ITranskeyCommon.getDeviceHash, so the value depends on the device context
     * rather than on the keys entered.
     */
    private String getRandomKeyString() {
        return ITranskeyCommon.getDeviceHash(this.context);
    }

    /**
     * Resets the three shared input fields together to keep dummyData length, inputCount and
     * inputData in step. It reads settings without a null check, so it works only after init.
     */
    public void clearAllData() {
        if (this.keyCharContainer != null && this.keyCharContainer.getChildCount() > 0) {
            this.keyCharContainer.removeAllViews();
        }

        this.settings.inputData = null;
        this.settings.inputCount = 0;
        this.settings.dummyData = "";

        updateHintVisibility();
    }

    /**
     * Popup draws from the keypad are only logged; nothing is shown.
     */
    @Override
    public void onDrawPopup(KeyButton hitKey) {
        AppLog.logDebug("TransKeyCtrl",
                TransKeyHttpConnection.decodeXor(""));
    }

    /**
     * Applies the shuffle setting at once and stores it, and createKeypadView reapplies it on
     * every page build.
     */
    public void setReArrangeKeapad(boolean reArrange) {

        this.reArrangeKeypadFlag = reArrange;
        TransKeyUtils.setReArrangeKeypad(this.context, reArrange);
    }

    private void ignoreKeyEvent(KeyButton hitKey) {
        boolean playSound = this.settings.playResButtonSound;
    }

    private void notifyKeyPressed(KeyButton hitKey) {
        AudioManager am = (AudioManager) this.context.getSystemService(StringUnscrambler.unscramble(""));
        // Ringer mode 2 is AudioManager.RINGER_MODE_NORMAL, so silent and vibrate modes play no
        // click even with sound enabled.
        switch (am.getRingerMode()) {
            case 2:
                if ((this.keyClickSoundId != 0) && (this.settings.playResButtonSound)) {
                    this.soundPool.play(this.keyClickSoundId, 1.0F, 1.0F, 0, 0, 1.0F);
                }
                break;
        }
    }

    /**
     * Parses hex two characters per byte, for example "0aff" gives {10, -1}. An odd-length string
     * throws StringIndexOutOfBoundsException on the last charAt.
     */
    public byte[] toByteArray(String strData) {
        int len = strData.length();
        byte[] data = new byte[len / 2];
        for (int index = 0; index < len; index += 2) {
            data[(index / 2)] = ((byte) ((Character.digit(strData.charAt(index), 16) << 4) + Character.digit(strData.charAt(index + 1), 16)));
        }
        return data;
    }

    /**
     * Reports the keypad view's visibility rather than the dialog's, and returns false before the
     * first keypad is built.
     */
    public boolean isShown() {
        if (this.keypadView != null) {
            return this.keypadView.isShown();
        }
        return false;
    }

    private void vibrateIfEnabled() {
        if (this.settings.vibrateEnabled) {
            Utils.vibrate(this.context,
                    this.settings.vibrateMillis, this.settings.vibrateAmplitude);
        }
    }

    public int getInputLength() {
        return this.settings.inputCount;
    }

    private void loadKeySound(Context context) {
        // Up to 5 streams on stream type 3, AudioManager.STREAM_MUSIC. If the sound resource does
        // not resolve, load is skipped and keyClickSoundId stays 0.
        this.soundPool = new SoundPool(5, 3, 0);

        int soundId = this.context.getResources().getIdentifier(StringUnscrambler.unscramble(""),
                TransKeyHttpConnection.decodeXor(""), context.getPackageName());
        if (soundId != 0) {
            this.keyClickSoundId = this.soundPool.load(context, soundId, 1);
        }
    }

    /**
     * Returning true marks the event as handled without adding the dialog's text to it.
     */
    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return true;
    }
}
