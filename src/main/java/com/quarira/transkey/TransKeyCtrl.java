/*
 * Runs a keypad that encrypts each key press as it is typed. One of the init overloads stores the
 * input views and passes the Intent to processIntentData, which builds the TransKeyCipher and a
 * DisplayMode holding the settings and the input state. showKeypad then creates or reuses a
 * KeypadView inside keypadContainer. The view reports presses through onKey and onDrawPopup. Each
 * character becomes a 16-byte block that is encrypted and appended to displayMode.encryptedBuffer,
 * while a random placeholder char and a view in dotsLayout mark its place. Done or cancel goes
 * through finishWithResult, which hides the keypad and fills a result Intent via putResultExtras;
 * init must run first, since cipher and displayMode are created there.
 */
package com.quarira.transkey;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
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

import androidx.appcompat.app.AppCompatActivity;

import com.quarira.transkey.crypto.PayloadEncryptor;
import com.quarira.transkey.sha.HmacDispatcher;
import com.quarira.transkey.ui.TransKeyAlertDialog;
import com.quarira.transkey.util.AppLog;
import com.quarira.transkey.util.LicenseChecker;
import com.quarira.transkey.util.SecureRandomHelper;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * 보안키패드를 제어하기 위한 컨트롤러 클래스<br>
 * 1. {@link init}메소드 상단 주석을 읽고 준비한다.<br>
 * 2. {@link init}메소드 하단에서 필요한 XML ID들을 반드시 전달한다.<br>
 * 3. 최초 구동 시 {@link init}을 호출한다.<br>
 */
public class TransKeyCtrl implements View.OnClickListener, IKeypadActionListener {

	/**
	 * 클래스 명
	 */
	private final String className = getClass().getSimpleName();

	/**
	 * 핸들러
	 */
	private final Handler handler = new Handler();

	/**
	 * 터치 핸들러
	 */
	final TouchHandler touchHandler = new TouchHandler(this);

	/**
	 * Posted with a delay after a key is displayed, and run at once in some paths. It calls
	 * refreshKeyImages, which can swap the last shown key image for the blank image and also
	 * clears popups. Every new key, delete or clear removes pending posts first, so only the
	 * latest timer fires.
	 */
	private final Runnable hideRunnable = new Runnable() {
		@Override
		public void run() {
			refreshKeyImages();
		}
	};

	/**
	 * 토스트 메시지
	 */
	private Toast toast = null;

	/**
	 * 컨트롤러에서 사용하는 Context
	 */
	Context context;

	/**
	 * Resources 객체
	 */
	private Resources res;

	/**
	 * 입력 인덱스
	 */
	private int currentIdx = 0;

	/**
	 * 키패드 컨테이너
	 */
	private FrameLayout keypadContainer;

	/**
	 * TransKey 리스너 객체
	 */
	ITransKeyActionListener actionListener;

	/**
	 * Callback 리스너 객체
	 */
	ITransKeyCallbackListener callbackListener;

	/**
	 * 커스텀 이벤트 리스너 객체
	 */
	ITransKeyActionListenerEx extListener;

	/**
	 * 입력 길이 리스너
	 */
	ITransKeyLengthListener lengthListener;

	/**
	 * TransKeyView
	 */
	KeypadView keypadView;

	/**
	 * 보안키패드에 입력된 문자의 자리수와 동일한 만큼의 모양이 그려지는 레이아웃
	 */
	LinearLayout dotsLayout;

	/**
	 * 입력창의 부모 View
	 */
	private View inputContainer;

	/**
	 * 입력 텍스트 뷰
	 */
	EditText inputText;

	/**
	 * 보안키패드에 입력된 문자의 자리수와 동일한 만큼의 모양이 그려지는 레이아웃을 감싸는 컨테이너
	 */
	private HorizontalScrollView scrollView;

	/**
	 * 루트 레이아웃
	 */
	private RelativeLayout rootLayout;

	/**
	 * 전체 삭제 버튼
	 */
	private ImageButton closeButton = null;

	/**
	 * 텍스트 크기 스케일 비율
	 */
	private float scaledDensity;

	/**
	 * 키패드 입력 설정 및 입력 상태
	 */
	private DisplayMode displayMode;

	/**
	 * 암호화 객체
	 */
	private TransKeyCipher cipher;

	/**
	 * 키패드 뷰 재사용 여부
	 */
	private boolean pendingFlag = false;

	/**
	 * 숫자 키패드 키 눌림 배경
	 */
	private Drawable keyBackground;

	/**
	 * 보안키패드 스케일
	 */
	private float scaleRate = 0.0f;

	/**
	 * 보안키패드 좌표 재 배열 유무
	 */
	private boolean reArrangeEnabled = true;
	/**
	 * Copied from displayMode in processIntentData. When useMaxCallback is true, reaching
	 * maxLength calls callbackListener.maxTextSizeCallback instead of showing the toast.
	 * useMinCallback likewise sends a too-short submit to minTextSizeCallback instead of the alert
	 * dialog.
	 */
	private boolean useMaxCallback = false;
	private boolean useMinCallback = false;

	/**
	 * 커서 이미지
	 */
	private ImageView cursorImage;

	/**
	 * 네비 이미지 접두사
	 */
	static String[] imagePrefixes = { ResourceStrings.get(""), ResourceStrings.get(""), ResourceStrings.get(""),
			ResourceStrings.get(""), ResourceStrings.get("") };
	/** 네비 이미지 */
	private String imagePrefix = "";

	private boolean keyPressed = false;
	static String blankImageName = "";
	/**
	 * Image resource name of the most recent key, set by appendKeyImage, appendKeyImages and
	 * drawKeyFeedback. drawKeyFeedback uses it for the popup label, and the cursor image lookup in
	 * appendKeyImages is imagePrefix followed by this name.
	 */
	private String lastKeyName = "";

	/**
	 * Activity 윈도우
	 */
	private Window window = null;
	/**
	 * True while shift is latched by a second shift press in switchKeypadType. While it is false
	 * and toggleShift is set, handleKeyInput drops from the shifted types 6/8 back to 5/7 after
	 * one character; finishTransKey resets it.
	 */
	private boolean shiftToggled = false;
	/**
	 * Stays true until the first addSeparator call that gets past the height check. With
	 * useSeparatorBackground, the WRAP_CONTENT/MATCH_PARENT params are built only on that call and
	 * then kept in firstLayoutParams for later separators.
	 */
	private boolean firstLayout = true;
	/**
	 * Copied from scaleRate the first time an image is sized, in refreshKeyImages or
	 * appendKeyImage. Later images keep that factor even if scaleRate changes when the keypad type
	 * changes.
	 */
	private float imageScale = 0.0f;
	/**
	 * Pixel size of a dimension resource found by name in processIntentData; it stays 0 when
	 * getIdentifier finds nothing. When popups are placed in rootLayout, drawKeyFeedback subtracts
	 * it from the key's on-screen y.
	 */
	private int defaultHeightPx = 0;
	/**
	 * All five entries are set together by setAllFlags in processIntentData and
	 * showKeypad_changeOrientation.
	 */
	private boolean[] flags = new boolean[5];
	/**
	 * Set by setHeightOnKeypress; while it is nonzero, drawKeyFeedback draws no popup for keypad
	 * type 4.
	 */
	private int heightOnKeypress = 0;
	/**
	 * Stored by showKeypad and showKeypadType, so showKeypad_changeOrientation can rebuild the
	 * same keypad after rotation.
	 */
	private int lastKeypadType;
	static String separatorName = "";
	/**
	 * Fallback separator height, read from dotsLayout's current height when the scaled drawable
	 * height comes out as 0.
	 */
	private int separatorHeight = 0;
	private int pendingCount = 0;
	private final String emptyTag;

	/**
	 * inputText's own text size, captured before Utils.setTextSizeFromString replaces it. The text
	 * placeholders in appendTextDots and appendTextKey are sized from this value.
	 */
	private float baseTextSize;

	/**
	 * Used as imagePrefix when no custom prefix is given, and compared with payloadPrefix to
	 * decide whether a payload extra is built.
	 */
	private final static String EMPTY_PREFIX = "";

	/**
	 * 특수키 팝업 배경
	 */
	private Drawable specialKeyDrawable;

	/**
	 * 일반키 팝업 배경
	 */
	private Drawable modifierDrawable;

	/**
	 * 기본키 팝업 배경
	 */
	private Drawable blankDrawable;

	/**
	 * 키 눌림 이벤트 배경
	 */
	private Drawable keyEventDrawable;

	/**
	 * 키 눌림 애니메이션 리소스 ID
	 */
	private int animResId;

	/**
	 * 터치 입력 가능 여부
	 */
	private boolean touchEnabled;

	private Animation pendingAnimation;

	/**
	 * 라이센스 체크 결과
	 */
	private int errorCode;

	private final int zeroValue;

	private final int oneValue;

	/**
	 * Shared by all separators when useSeparatorBackground is on. When a scalePercent is set,
	 * addSeparator replaces it per view with explicit 2-pixel-wide params.
	 */
	private LinearLayout.LayoutParams firstLayoutParams;

	/**
	 * Created only when soundEnabled is set at init. soundId stays 0 if the sound resource is not
	 * found, and playKeySound then plays nothing.
	 */
	private SoundPool soundPool;

	private int soundId;

	/**
	 * 보안키패드 초기값 세팅값
	 * @param context
	 */
	public TransKeyCtrl(Context context) {
		// Resources, the window and scaledDensity are read once here. scaledDensity later turns
		// margin settings and placeholder spacing into pixels. The context must lead to an
		// Activity through TransKeyUtils.unwrapActivity, since getWindow is called on the result.
		this.emptyTag = "";
		this.touchEnabled = false;
		this.errorCode = 0;
		this.zeroValue = 0;
		this.oneValue=1;
		this.context=context;
		this.res=this.context.getResources();
		this.window = TransKeyUtils.unwrapActivity(this.context).getWindow();
		this.scaledDensity=context.getResources().getDisplayMetrics().scaledDensity;
		
	}

	/**
	 * TransKeyCtrl 초기화 메소드
	 * @param intent
	 * 키패드 설정(인터페이스) 데이터
	 * @param keypadContainer
	 * 키패드가 붙는 뷰
	 * @param rootLayout
	 * 루트 레이아웃
	 */
	public void init(Intent intent, FrameLayout keypadContainer, RelativeLayout rootLayout) {
		// Only the container and root layout are stored. inputText, dotsLayout, scrollView and
		// closeButton keep their current values, null on a new instance, so the display steps that
		// check for null are skipped.
		this.keypadContainer = keypadContainer;
		this.rootLayout = rootLayout;
		processIntentData(intent);
	}
	
	/**
	 * TransKeyCtrl 초기화 메소드(커서 이미지 지원)
	 * @param intent
	 * 키패드 설정(인터페이스) 데이터
	 * @param keypadContainerId
	 * 키패드가 붙는 뷰
	 * @param textViewId
	 * EditText ID
	 * @param scrollViewId
	 * ScrollView ID
	 * @param dotLayoutId
	 * 가짜 문자열 레이아웃
	 * @param closeBtnId
	 * @param rootLayoutId
	 * 루트 레이아웃
	 * @param imageId
	 * 커서이미지 ID
	 */
	public void init(Intent intent, int keypadContainerId, int textViewId, int scrollViewId, int dotLayoutId, int closeBtnId, int rootLayoutId, int imageId) {
		// The cursor view is stored before delegating, so it is already in place when
		// processIntentData runs and the input display is drawn.
		cursorImage = (ImageView) TransKeyUtils.unwrapActivity(context).findViewById(imageId);
		init(intent, keypadContainerId, textViewId, scrollViewId, dotLayoutId, closeBtnId, rootLayoutId);
	}

	/**
	 * TransKeyCtrl 초기화 메소드<br>
	 * ※반드시 xml의 Id가 아닌 View클래스를 직접 전달해야 함.<br>
	 * <hr>
	 * -------------- Sample -----------------
	 * <hr>
	 * Layout에 TextEdit, Keypad Container, ScrollView, Layout(Key표시용)
	 * 을 추가하고 ScrollView에 TextEdit 및 Layout을 하위 항목으로 추가해야한다.
	 * <hr>
	 * <RelativeLayout android:id="@+id/keypadContainer" ></RelativeLayout>
	 * <EditText android:id="@+id/userEditText" ></EditText>
	 * <HorizontalScrollView android:id="@+id/scrollView">
	 * 	<EditText android:id="@+id/textView" ></EditText>
	 * 	<LinearLayout android:id="@+id/dotLayout" ></LinearLayout>
	 * </HorizontalScrollView>
	 * <button android:id="@+id/keypadButton" ></button>
	 * <ImageView android:id="@+id/img_navi" ></ImageView>
	 * <hr>
	 * setContentView 이후에 스크립트를 작성해야한다.
	 * 
	 * @param intent
	 * 키패드 설정(인터페이스) 데이터
	 * @param keypadContainer
	 * 키패드가 붙는 뷰
	 * @param inputText
	 * EditText
	 * @param scrollLayouts
	 * ScrollView
	 * @param firstLayouts
	 * 가짜 문자열 레이아웃
	 * @param buttons
	 * 전체 삭제 버튼
	 * @param rootLayout
	 * 루트 레이아웃
	 */
	public void init(Intent intent, FrameLayout keypadContainer, EditText inputText, HorizontalScrollView scrollLayouts, LinearLayout firstLayouts,
			ImageButton buttons,RelativeLayout rootLayout
			) {
		
			// The views must be stored before processIntentData, because it reads inputText,
			// closeButton, scrollView and dotsLayout to set listeners, margins, text size and
			// descriptions.
			this.keypadContainer = keypadContainer;
			this.inputText = inputText;
			this.dotsLayout = firstLayouts;
			if (this.dotsLayout != null) {
				// Gives the placeholder row and its scroll container accessibility descriptions,
				// since their children carry no readable text.
				this.dotsLayout.setContentDescription(ResourceStrings.get(""));
			}
			this.scrollView = scrollLayouts;
			if (this.scrollView != null) {
				this.scrollView.setContentDescription(ResourceStrings.get(""));
			}
			this.rootLayout = rootLayout;
			this.closeButton = buttons;
		processIntentData(intent);
	}
	
	/**
	 * TransKeyCtrl 초기화 메소드(커서 이미지 지원)<br>
	 * ※반드시 xml의 Id가 아닌 View클래스를 직접 전달해야 함.<br>
	 * @param intent
	 * 키패드 설정(인터페이스) 데이터
	 * @param keypadContainer
	 * 키패드가 붙는 뷰
	 * @param inputText
	 * EditText
	 * @param scrollLayout
	 * ScrollView
	 * @param firstLayout
	 * 가짜 문자열 레이아웃
	 * @param button
	 * 전체 삭제 버튼
	 * @param rootLayout
	 * 루트 레이아웃
	 * @param imageLayout
	 * 커서 이미지
	 */
	public void init(Intent intent, FrameLayout keypadContainer, EditText inputText, HorizontalScrollView scrollLayout, LinearLayout firstLayout, ImageButton button,
			RelativeLayout rootLayout, ImageView imageLayout) {
		// Same as the ID-based overload: the cursor view is set first and then the view-based init
		// runs.
		cursorImage = imageLayout;
		init(intent, keypadContainer, inputText, scrollLayout, firstLayout, button, rootLayout);
	}
	
	/**
	 * TransKeyCtrl 초기화 메소드<br>
	 * xml의 Id를 파라메터 변수로 전달한다.
	 * @param intent
	 * 키패드 설정(인터페이스) 데이터
	 * @param keypadContainerId
	 * 키패드가 붙는 뷰
	 * @param editTextId
	 * EditText ID
	 * @param scrollViewId
	 * ScrollView ID
	 * @param dotLayoutId
	 * 가짜 문자열 레이아웃
	 * @param buttonId
	 * 전체 삭제 버튼 ID
	 * @param RootContainerId
	 * 루트 레이아웃 ID
	 */
	public void init(Intent intent, int keypadContainerId, int editTextId, int scrollViewId, int dotLayoutId, int buttonId,
			int RootContainerId) {
		// findViewById returns null for an ID that is not in the layout. Most null views are
		// tolerated by later checks, but keypadContainer is used without a check in showKeypadType
		// and setPadding.
		Activity activity = TransKeyUtils.unwrapActivity(context);
		
			init(intent, (FrameLayout) activity.findViewById(keypadContainerId), (EditText) activity.findViewById(editTextId),
					(HorizontalScrollView) activity.findViewById(scrollViewId), (LinearLayout) activity.findViewById(dotLayoutId),
					(ImageButton) activity.findViewById(buttonId), (RelativeLayout) activity.findViewById(RootContainerId)
					);
	}

	/**
	 * 공통 초기화 설정
	 * @param intent
	 * 인터페이스가 전달될 intent
	 */
	@SuppressWarnings("all")
	private void processIntentData(Intent intent) {

		/** 플래그 초기화 */
		setAllFlags(true);
		
		/** 입력창 부모 View 설정 */
		if (inputText != null) {
			// The EditText's parent receives the accessibility summary written by
			// setEditLayoutContentDescription.
			inputContainer = (View) inputText.getParent();
		}
		
		/** defaultHeightPx 크기 설정 */
		int resourceId = context.getResources().getIdentifier(ResourceStrings.get(""), ResourceStrings.get(""), ResourceStrings.get(""));
		// getIdentifier returns 0 when no resource matches, so defaultHeightPx then keeps 0.
		if (resourceId > 0) {
			defaultHeightPx = context.getResources().getDimensionPixelSize(resourceId);
		}
		
		/** 암호화 관련 TransKeyCipher 초기화 */
		cipher = new TransKeyCipher(intent.getStringExtra(""));
		// The cipher is set up from one string extra, then given a key built from three byte-array
		// extras and an int extra that defaults to 0.
		cipher.setSecureKeyWithPBKDF(intent.getByteArrayExtra(""), intent.getByteArrayExtra(""), intent.getByteArrayExtra(""), intent.getIntExtra("", 0));
		
		// DisplayMode reads the rest of the extras; the steps below clamp its values to ranges the
		// rest of the class relies on.
		displayMode = new DisplayMode(intent.getExtras());
		useMaxCallback = displayMode.maxCallback;
		useMinCallback = displayMode.minCallback;
		// A maxLength of 0 or less becomes 16, so an extra of 0 allows 16 keys. A negative
		// minLength becomes 0, which turns the minimum-length check off.
		if (displayMode.maxLength <= 0) {
			displayMode.maxLength = 16;
		}
		if (displayMode.minLength < 0) {
			displayMode.minLength = 0;
		}
		// Any layoutMode outside 0–4 falls back to 0. Mode 1 draws text placeholders; modes 0, 2,
		// 3 and 4 draw key images.
		if ((displayMode.layoutMode != 0) && (displayMode.layoutMode != 1) && (displayMode.layoutMode != 2) && (displayMode.layoutMode != 3)
				&& (displayMode.layoutMode != 4)) {
			displayMode.layoutMode = 0;
		}
		
		if (displayMode.title == null) {
			displayMode.title = "";
		}
		
		// extraMode is forced to 0 or 1; only 1 makes putResultExtras add the device-hash extras.
		displayMode.extraMode = intent.getIntExtra("", 0);
		
		if (displayMode.extraMode != 1) {
			displayMode.extraMode = 0;
		}
		
		// The margins arrive in scaled units and are turned into pixels with truncation; for
		// example 10 at scaledDensity 2.0 becomes 20 px.
		displayMode.marginLeft = (int) (displayMode.marginLeft * this.scaledDensity);
		displayMode.marginRight = (int) (displayMode.marginRight * this.scaledDensity);
		displayMode.marginTop = (int) (displayMode.marginTop * this.scaledDensity);
		// scalePercent defaults to 40, and values outside 30..100 become 30. Image sizes use (100
		// - scalePercent)% of the intrinsic size, so 40 gives 60% and 100 gives a size of 0.
		displayMode.scalePercent = intent.getIntExtra("", 40);
		
		if ((displayMode.scalePercent < 30) || (displayMode.scalePercent > 100)) {
			displayMode.scalePercent = 30;
		}

		/** 클로즈 버튼 설정 */
		if (closeButton != null) {
			closeButton.setOnClickListener(this);
		}
		// When the top button is hidden, the clear button is removed from layout and the scroll
		// view gets 8 dp side margins instead, for example 16 px at density 2.
		if (!displayMode.showTopButton) {
			if (closeButton != null) {
				closeButton.setVisibility(View.GONE);
			}
			if (this.scrollView != null) {
				// The cast requires scrollView's parent to use margin-capable layout params.
				ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
				int margins = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());// dp로 변환
				lp.setMargins(margins, 0, margins, 0);
			}
		}

		// Resets the encrypted buffer, the length, the placeholder string and the dots row before
		// the text and theme settings are applied.
		clearAllData();

		/**
		 * STEP1: 텍스트 크기 설정
		 */
		if (inputText != null) {
			// The original size is captured first, because the following call overwrites it from
			// the textSizeSpec setting.
			this.baseTextSize = inputText.getTextSize();
			Utils.setTextSizeFromString(inputText, displayMode.textSizeSpec);
		
			inputText.setHintTextColor(Color.GRAY);
			// 입력창 내용 삭제
			Editable etAble = inputText.getText();
			// Any text already in the EditText is deleted; keypad input is shown through
			// dotsLayout, not as text in the field.
			int eLen = etAble.length();
			if (eLen > 0) {
				etAble.delete(0, eLen);
			}
		}

		/** STEP2: theme 설정 */
		int theme = this.readThemeFlags();
		// Any of these five platform fullscreen themes marks displayMode as fullscreen.
		// readThemeFlags returns 0 on failure, which matches none of them.
		if ((theme == android.R.style.Theme_Black_NoTitleBar_Fullscreen) || (theme == android.R.style.Theme_NoTitleBar_Fullscreen)
				|| (theme == android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
				|| (theme == android.R.style.Theme_Wallpaper_NoTitleBar_Fullscreen)
				|| (theme == android.R.style.Theme_Light_NoTitleBar_Fullscreen)) {
			displayMode.fullscreen = true;
		}
		
		/** 기존 입력 표시 재구현 */
		if (displayMode.currentValue.length() > 0) {
			if ((displayMode.layoutMode != 0) && (displayMode.layoutMode != 2) && (displayMode.layoutMode != 4) && (displayMode.layoutMode != 3)) {
				appendTextDots();
			} else {
				appendKeyImages();
			}
		}

		/** 키패드 및 키패드 Container는 보이지 않게한다. */
		if (keypadView != null) {
			keypadView.setVisibility(View.INVISIBLE);
		}
		if (keypadContainer != null) {
			keypadContainer.setVisibility(View.INVISIBLE);
		}

		// The SoundPool is created only when sound is enabled, so playKeySound checks the same
		// flag before using it.
		if (displayMode.soundEnabled) {
			loadSounds(context);
		}
		
		/** 라이센스 체크 시작 */
		LicenseChecker checker = new LicenseChecker(context.getApplicationContext(), displayMode.licensePath);
		// A negative errorCode makes every later showKeypadType report an error and cancel instead
		// of showing the keypad.
		errorCode = checker.checkLicense();
		
		/** 보안 모드 판단하여 스크린샷 방지 */
		if ((displayMode != null) && displayMode.secureWindow) {
			// FLAG_SECURE keeps the window content out of screenshots and non-secure displays
			// while the keypad's activity is open.
			TransKeyUtils.unwrapActivity(context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
			AppLog.logInfo("", ResourceStrings.get(""));
		} else {
			AppLog.logInfo("", ResourceStrings.get(""));
		}
		
		setEditLayoutContentDescription();
	}

	/**
	 * 안드로이드 테마 정보를 확인.
	 * @return int
	 * theme
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private int readThemeFlags() {
		// Calls a no-argument Context method, found by name through reflection, on the stored
		// context and unboxes its Integer result. Any exception, including a missing method or a
		// null result, is printed and 0 is returned.
		int theme = 0;
		Class cls = Context.class;
		Method theMethod;
		Integer myTheme;
		try {
			theMethod = cls.getMethod(ResourceStrings.get(""));
			theMethod.setAccessible(true);
			myTheme = (Integer) theMethod.invoke(this.context);
			theme = myTheme.intValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return theme;
	}

	/**
	 * 목적<br>
	 * Method<br>
	 * 보안키패드를 화면에 나타나게 한다.
	 * @param keypadType
	 * 키패드 종류
	 */
	public void showKeypad(int keypadType) {
		// The steps run in a fixed order: clear popups, allow touch, make sure a key exists, show
		// the container, discard old input, build the keypad, then refresh the hint and button and
		// re-add the cursor. Because clearAllData runs here, every call starts with empty input.
		clearKeypadViews();
		
		/** TouchState 입력 금지 상태 해재 */
		setOnTouchEnable(true);

		lastKeypadType = keypadType;
		
		/** 보안키가 없으면 생성한다. */
		byte[] secureKey = cipher.getSecureKey();
		// A missing or empty key is generated before any key press can reach encryptData.
		if ((secureKey == null) || (secureKey.length == 0)) {
			cipher.generateSecureKey();
		}

		if (keypadContainer != null) {
			// The slide-in animation starts before the container becomes visible, so it plays from
			// the first frame.
			animateIn(keypadContainer);
			keypadContainer.setVisibility(View.VISIBLE);
		}
		
		if (keypadView != null) {
			keypadView.setVisibility(View.VISIBLE);
		}
		
		// Any previous input is discarded, so showKeypad never continues an earlier entry;
		// rotation uses showKeypad_changeOrientation instead.
		clearAllData();

		showKeypadType(keypadType);

		updateInputView();
		resumeCursor();
	}
	
	/**
	 * 목적<br>
	 * Method<br>
	 * 보안키패드를 화면에 나타나게 한다.
	 * @param keypadType
	 * 키패드 종류
	 * @param headPos
	 * 입력 위치
	 */
	public void showKeypad(int keypadType, int headPos) {
		// headPos is only stored as the starting value of the counter that getCurrentIdx returns.
		currentIdx = headPos;
		showKeypad(keypadType);
	}

	/**
	 * 목적<br>
	 * Method<br>
	 * 보안키패드를 보여준다.
	 * @param keypadType
	 * 키패드 종류
	 */
	private void showKeypadType(int keypadType) {
		// With a failed license check the keypad is not built. actionListener must be set here: it
		// first gets cancel with an error extra, and then cancelWithMessage hides the container
		// and sends a further cancel result, with a long toast shown as well.
		if (errorCode < 0) {
			Intent errorResult = new Intent();
			errorResult.putExtra("", ResourceStrings.get("") + errorCode);
			actionListener.cancel(errorResult);
			cancelWithMessage(ResourceStrings.get("") + errorCode);
			Toast.makeText(this.context, ResourceStrings.get("") + errorCode, Toast.LENGTH_LONG).show();
			return;
		}
		
		/** TouchState 입력 금지 상태 해재 */
		setOnTouchEnable(true);

		/** 현재 키패드 타입을 저장한다. */
		lastKeypadType = keypadType;
		displayMode.keypadSelection = keypadType;

		if (keypadView != null) {
			keypadView.setVisibility(View.INVISIBLE);
		}

		TransKeyUtils.setReArrangeKeypad(context, reArrangeEnabled);
		// A new KeypadView is built when none exists, when no reuse was requested (pendingFlag is
		// set only by key -1), when toggleKeypad is on, or for type 4. Otherwise the existing view
		// is kept and its keys are reshuffled by reArrangeKey. The old view is recycled before it
		// is replaced.
		if ((keypadView == null) || !pendingFlag || (displayMode.toggleKeypad) || (keypadType == 4)) {
			recycleView(keypadView);
			keypadView = (KeypadView) TransKeyUtils.getKeypadView(displayMode.keypadSource, context, displayMode, pendingFlag, null);
			keypadView.keyPadType = keypadType;
			keypadView.setKeypadActionListener(this);
		} else {
			keypadView.reArrangeKey();
		}
		
		/** 루트 레이아웃을 키 컨테이너로 사용한다. */
		if (displayMode.useRootLayout) {
			// With useRootLayout, popups go into rootLayout instead of the keypad's own container,
			// and drawKeyFeedback measures positions against rootLayout to match.
			keypadView.keyContainer = rootLayout;
		}

		// The popup drawables are reloaded on every show, because the wide and normal keypads use
		// different resource names.
		loadKeyDrawables();
		
		// scaleRate is read after the view is built and is used for all later image, text and
		// separator sizing.
		scaleRate = keypadView.getScaleRate();
		
		// The container holds only the current keypad view.
		keypadContainer.removeAllViews();
		
		keypadContainer.addView(keypadView);
		
		// The reuse request is consumed here, so the next type change rebuilds the view unless key
		// -1 sets it again.
		pendingFlag = false;
		keypadView.setVisibility(View.VISIBLE);

		if(!displayMode.disableKeypadPost){
			// The runnable is posted to the keypad view so it runs after the view has been
			// attached and laid out, unless disableKeypadPost is set.
			keypadView.post(new KeypadPostRunnable(this));
		}
		/** 가로 모드 scale 적용하는 경우 */
		if (displayMode.landscapeScale && (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) && (keypadView.keyPadType != 4)) {
			// Landscape scaling applies only when landscapeScale is set and the type is not 4; the
			// keypad is shown at 70% size.
			scaleKeypad(0.7f);
		} else {
			try {
				// In every other case, the view found by a resource name is reset to unscaled at
				// position 0,0. In portrait with a scaleFactor other than 1, the keypad and that
				// view get the same horizontal scale and x. Any exception in this block is
				// ignored.
				int screenId = context.getResources().getIdentifier(ResourceStrings.get(""), ResourceStrings.get(""), context.getPackageName());
				View target = TransKeyUtils.unwrapActivity(context).findViewById(screenId);
				if (target != null) {
					target.setScaleX(1f);
					target.setScaleY(1f);
					target.setY(0.0f);
					target.setX(0.0f);
					if ((context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) && (displayMode.scaleFactor != 1.0F)) {
						keypadView.setScaleX(displayMode.scaleFactor);
						target.setScaleX(displayMode.scaleFactor);
						target.setX(keypadView.getX());
					}
				}
			} catch (Exception e) {
			}
		}
	
		AppLog.logDebug("", ResourceStrings.get("") + keypadType + ResourceStrings.get("") + keypadView);
	}

	/**
	 * 목적<br>
	 * 보안키패드를 통해 입력된 데이터와 관련된 내용을 추가한다.
	 * @param keyButton
	 * keyButton
	 * @return boolean
	 * 최대 길이 초과 또는 암호화 실패 - false, 그 외 - true
	 */
	private boolean handleKeyInput(KeyButton keyButton) throws NullPointerException {
		// Only keyCode 0 or above, or -4 (space), adds data; other codes return true with no
		// change. The method returns false when the input is already at maxLength or when
		// encryption fails. It needs keypadView to exist, since the block header reads its type.
		AppLog.logDebug(className, ResourceStrings.get(""));
		if ((keyButton.keyCode >= 0) || (keyButton.keyCode == -4)) {
			// At the limit it returns false with no message when toastMessage is null or empty.
			// Otherwise it shows the toast, or calls the max-length callback, and then clears
			// popups.
			if (displayMode.maxLength <= displayMode.inputLength) 
			{
				
				if (displayMode.toastMessage == null) {
					return false;
				}
				
				if (displayMode.toastMessage.length() == 0) {
					return false;
				}
				
				if (!useMaxCallback) {
					if (toast != null) {
						toast.setText(displayMode.toastMessage);
					}
					else {
						toast = Toast.makeText(context, displayMode.toastMessage, Toast.LENGTH_LONG);
					}

					/** 키패드 높이에 따라 출력 위치 조정 */
					int y = -(keypadView.keypadLayout.keypadHeight / 10);
					toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, y);
					toast.show();

				} 
				else {
					if (callbackListener != null) {
						callbackListener.maxTextSizeCallback();
					}
				}
				clearKeypadViews();
				
				return false;
			}

			// Encrypted Char를 Buffer에 저장한다.
			byte[] buffer = new byte[16];
			// 키패드 타입과 키 코드
			buffer[0] = (byte) (keypadView.keyPadType + 1);
			// Block layout: byte 0 is keypad type + 1 and byte 1 is key code + 1. Code 0 on type 4
			// gives 5, 1. The +1 keeps 0 free for the padding blocks that putResultExtras writes
			// with 0, 0.
			buffer[1] = (byte) (keyButton.keyCode + 1);
			
			/** 나머지 14바이트는 랜덤 패딩 */
			if (displayMode.scrambleEnabled) {
				// Bytes 2..15 are filled with random data only when scrambleEnabled; otherwise
				// they stay zero, and the same key on the same keypad gives the same plaintext
				// block.
				SecureRandomHelper random = SecureRandomHelper.getInstance();
				byte[] remain = new byte[14];
				random.nextBytes(remain);
				System.arraycopy(remain, 0, buffer, 2 /* destPos */, 14 /* length */);
			}
			
			/** 스페이스 키 정보로 변경*/
			if (keyButton.keyCode == -4) {
				// Space is stored as the fixed pair 0x06, 0x25 whatever keypad it came from.
				buffer[0] = 0x6;
				buffer[1] = 0x25;
			}
			
			/** BLOCK 암호화. */
			byte[] cipherText;
			try {
				// The new block is appended by copying into a larger array of (inputLength + 1) *
				// 16 bytes; after 3 keys the buffer is 48 bytes and the fourth makes it 64. The
				// copy assumes each encrypted block is exactly 16 bytes.
				cipherText = cipher.encryptData(buffer, 16);
				if (displayMode.inputLength > 0) {
					byte[] total = new byte[(displayMode.inputLength + 1) * 16];
					System.arraycopy(displayMode.encryptedBuffer, 0 /* srcPos */, total, 0 /* destPos */, displayMode.encryptedBuffer.length /* length */);
					System.arraycopy(cipherText, 0 /* srcPos */, total, displayMode.encryptedBuffer.length /* destPos */, cipherText.length /* length */);
					displayMode.encryptedBuffer = total;

				} 
				else {
					displayMode.encryptedBuffer = cipherText;
				}
				// The count is raised only after encryption succeeded, so inputLength always
				// matches the number of 16-byte blocks.
				displayMode.inputLength++;
			} catch (Exception e1) {
				// A failed encryption ends the keypad with the done result and the exception
				// message as the error extra.
				doneWithMessage(e1.getMessage());
				AppLog.logDebug(ResourceStrings.get(""), Arrays.toString(e1.getStackTrace()));
				return false;
			}
			
			/** 입력 자리 표시용 랜덤 문자 저장 */
			char capture = randomChar(keyButton.keyCode);
			// The placeholder char is random and carries nothing of the key. Its only use is to
			// keep currentValue's length equal to the number of keys.
			displayMode.currentValue = displayMode.currentValue + capture;
			
			/** 입력 표시 추가 */
			if ((displayMode.layoutMode != 0) && (displayMode.layoutMode != 2) && (displayMode.layoutMode != 4) && (displayMode.layoutMode != 3)) {
				// Layout mode 1 adds a text placeholder; modes 0, 2, 3 and 4 add an image of the
				// key.
				appendTextKey(keyButton);
			} 
			else {
				appendKeyImage(keyButton);
			}
			
			/** 입력 후 Shift 상태 해제 */
			if (displayMode.toggleShift) {
				// With toggleShift, a shifted keypad (6 or 8) drops back to its base (5 or 7)
				// after one character unless shift was latched.
				if (!shiftToggled) {
					if (keypadView.keyPadType == 6) {
						showKeypadType(5);
					} 
					else if (keypadView.keyPadType == 8) {
						showKeypadType(7);
					}
				}
			}
		}
		return true;
	}

	/**
	 * 입력된 정보(문자열)을 삭제한다.
	 */
	private void removeLastKey() {
		// Both branches remove the same views; only the second also requests garbage collection.
		// The separator is taken out first so the last child is the last key view, then it is
		// added back at the end.
		if ((displayMode.layoutMode == 0) || (displayMode.layoutMode == 2) || (displayMode.layoutMode == 3)) {
			// A pending hide is cancelled so it cannot blank an image after the row has changed.
			handler.removeCallbacks(hideRunnable);
			if (displayMode.animateCursor) {
				removeSeparator(dotsLayout);
			}
			// With no dotsLayout the count is 0; the data below is still shortened by one key.
			int childCount = dotsLayout != null ? dotsLayout.getChildCount() : 0;
			if (childCount > 0) {
				dotsLayout.removeViewAt(childCount - 1);
				if (displayMode.animateCursor) {
					addSeparator(dotsLayout, context);
				}

				scrollToEnd();
			} 
			else if (childCount == 0) {
				if (displayMode.animateCursor) {
					addSeparator(dotsLayout, context);
				}
			}
		} 
		else {
			handler.removeCallbacks(hideRunnable);
			if (displayMode.animateCursor) {
				removeSeparator(dotsLayout);
			}
			int childCount = dotsLayout != null ? dotsLayout.getChildCount() : 0;
			if (childCount > 0) {
				dotsLayout.removeViewAt(childCount - 1);
				if (displayMode.animateCursor) {
					addSeparator(dotsLayout, context);
				}
				scrollToEnd();
			} 
			else if (childCount == 0) {
				if (displayMode.animateCursor) {
					addSeparator(dotsLayout, context);
				}
			}
			System.gc();
		}
		
		// Nothing in the data changes when nothing has been entered, so delete on empty input only
		// redraws the cursor.
		if (displayMode.currentValue.length() > 0) {
			try {
				if (displayMode.inputLength > 1) {
					// The last 16-byte block is dropped by copying the rest. With inputLength 3, a
					// 32-byte array is kept and the length becomes 2. When the length is 1, the
					// buffer becomes null and the length 0.
					byte[] newBuffer = new byte[(displayMode.inputLength - 1) * 16];
					System.arraycopy(displayMode.encryptedBuffer, 0 /* srcPos */, newBuffer, 0 /* destPos */, (displayMode.inputLength - 1) * 16 /* length */);
					displayMode.encryptedBuffer = newBuffer;
					displayMode.inputLength--;
				} else {
					displayMode.encryptedBuffer = null;
					displayMode.inputLength = 0;
				}
			} catch (Exception e) {
				doneWithMessage(e.getMessage());
				AppLog.logDebug(ResourceStrings.get(""), Arrays.toString(e.getStackTrace()));
				return;
			}
			// The placeholder string loses one char, keeping its length equal to inputLength.
			displayMode.currentValue = displayMode.currentValue.substring(0, displayMode.currentValue.length() - 1);
		}

		if (cursorImage != null) {
			cursorImage.setImageDrawable(null);
		}
	}
	
	/**
	 * 목적<br>
	 * Method<br>
	 * 보안키패드를 화면에 나타나게 한다.(화면전환전용 Method)
	 */
	public void showKeypad_changeOrientation() {
		// Unlike showKeypad, this neither clears input nor animates, so what was typed survives
		// rotation; it does nothing when the keypad is not shown.
		setAllFlags(true);

		if (isShown()) {
			/** 보안키가 없으면 생성한다. */
			byte[] secureKey = cipher.getSecureKey();
			if ((secureKey == null) || (secureKey.length == 0)) {
				cipher.generateSecureKey();
			}
			
			if (keypadContainer != null) {
				keypadContainer.setVisibility(View.VISIBLE);
			}

			showKeypadType(lastKeypadType);
			
			updateInputView();
		}
	}

	/**
	 * 가로 모드에서 키패드 스케일 적용하는 경우<br>
	 * 스케일에 따른 키패드 위치 조정
	 * @param scale
	 */
	private void scaleKeypad(float scale) {
		// The height is measured before scaling, so the offset below is based on the unscaled
		// size.
		keypadView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		float heightOrg = (keypadView.getMeasuredHeight());
		keypadView.setScaleX(scale);
		keypadView.setScaleY(scale);

		// 가로 모드 보안키패드 최초표시시 가로 모드 크기 위치 설정
		if (keypadView.getY() == 0.0f) {
			// The offset is applied only while Y is still 0, that is, the first time the scaled
			// keypad is shown. A 600 px keypad at scale 0.7 loses 180 px, and setY moves it down
			// by 90 px.
			float scaleVar = (1.0f - scale);
			float diffY = heightOrg * scaleVar;
			keypadView.setY(keypadView.getY() + (diffY / 2.0f));

			// The view found by resource name gets the same scale and x, and is moved down by the
			// keypad's lost height plus half of its own lost height.
			int screenId = context.getResources().getIdentifier(ResourceStrings.get(""), ResourceStrings.get(""), context.getPackageName());
			View target = TransKeyUtils.unwrapActivity(context).findViewById(screenId);
			if (target != null) {
				target.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				float targetDiffY = (target.getMeasuredHeight()) * scaleVar;
				target.setScaleX(scale);
				target.setScaleY(scale);
				target.setY(diffY + (targetDiffY / 2.0f));
				target.setX(keypadView.getX());
			}
		}
	}

	/**
	 * 키 입력 후 동작을 제어한다.
	 * @param keyButton
	 * keyButton
	 */
	@Override
	public void onKey(KeyButton keyButton) {
		// Presses are ignored while touch is disabled, which animateOut sets during the slide-out.
		// Key codes: -8 delete, -6 change type, -5 done, -10 cancel, -1 refresh the layout, -2
		// help, -3 back from help, -4 space. Any other code goes to handleKeyInput.
		if (!isTouchEnabled()) {
			return;
		}
		
		// -9 키는 처리하지 않는다.
		if (keyButton.keyCode == -9) {
			return;
		}
        
		// 사운드 및 진동을 적용한다.
		playKeySound();
        // Sound and vibration happen before the branch, so even a space dropped by blockSpace
        // still gives feedback.
        vibrateKey();
        // 눌려진 키의 색상 필터를 해제한다.
        keyButton.clearColorFilter();

        /** 삭제키가 눌려졌을 경우의 동작 */
        if ( keyButton.keyCode == -8 )
        {
            // 마지막 입력 문자를 삭제한다.
            removeLastKey();
            
            // input(1) reports a delete to the extended listener, and currentIdx is lowered to
            // match.
            if ( extListener != null )
            {
            	currentIdx--;
            	extListener.input( 1 );
            }
            
            /** 입력된 자리수를 Callback을 통해 응용 Layer에 전달. */
            if (lengthListener != null) {
                lengthListener.onLengthChanged(displayMode.inputLength);
            }
            
            setEditLayoutContentDescription();
        } 
        else if ( keyButton.keyCode == -6 )
        {
            /** 키패드 타입을 변경한다. */
            switchKeypadType();
        }
        /** 완료 키 */
        else if ( keyButton.keyCode == -5 ) 
        {
			// With autoSubmit, the done key clears all input instead of submitting, because
			// submission happens on its own once maxLength keys are entered.
			if(displayMode.autoSubmit) {
			/** 자동 완료 모드인 경우 전체 입력을 초기화한다. */
				if (cursorImage != null) {
					cursorImage.setImageDrawable(null);
				}
				if (toast != null) {
					toast.cancel();
				}
				
				handler.removeCallbacks(hideRunnable);
				
				/** 전체 입력사항 삭제. */
				clearAllData();
				
				resumeCursor();
				
				updateInputView();
				
				if ( extListener != null )
				{
					currentIdx = 0;
					extListener.input( 2 );
				}
				
				/** 입력된 자리수를 Callback을 통해 응용 레이어에 전달 **/
				if (lengthListener != null) {
		            lengthListener.onLengthChanged(displayMode.inputLength);
				}
		            
				setEditLayoutContentDescription();
				return;			
			}
		
			// Submitting below minLength shows the alert, or calls the min callback, and leaves
			// the keypad open with its input.
			if(displayMode.minLength > 0 
					&& displayMode.inputLength < displayMode.minLength) {

				
				if(!useMinCallback) {
					showMinLengthAlert();
				}
				else {
					if(callbackListener != null) {
						callbackListener.minTextSizeCallback();
					}
				}
					return;
			} 
            // The cursor is removed before finishing so it is not left in the row after the keypad
            // closes.
            if ( displayMode.animateCursor )
            {
            	// 마지막 separator 삭제
            	removeSeparator(dotsLayout);
            }

			// The done result is delivered with no error message; finishWithResult adds the
			// encrypted data.
			doneWithMessage(null);
			return;
        } 
        /** 키패드 취소 키 */
        else if ( keyButton.keyCode == -10 ) 
        {
            if ( displayMode.animateCursor )
            {
            	// 마지막 separator 삭제
            	removeSeparator(dotsLayout);
            }
            
            cancelWithMessage( null );
            return;
        } 
        else if ( keyButton.keyCode == -1 )
        {
        	// Setting pendingFlag makes showKeypadType reuse and reshuffle the current view,
        	// unless toggleKeypad forces a rebuild.
        	pendingFlag = true;
            
            // Without toggleKeypad the same type is shown again. With it, 5 or 6 switches to 7,
            // and 7 or 8 switches to 5.
            if (!displayMode.toggleKeypad) {
                showKeypadType(keypadView.keyPadType);
            } 
            else {
                if ((keypadView.keyPadType == 5) || (keypadView.keyPadType == 6)) {
                    showKeypadType(7);
                } 
                else if ((keypadView.keyPadType == 7) || (keypadView.keyPadType == 8)) {
                    showKeypadType(5);
                }
            }
        }
        /** 도움말 버튼이 눌려졌을 경우의 동작 */
        else if ( keyButton.keyCode == -2 )
        {
        	// Help either switches to keypad type 9, saving the current type for key -3, or, in
        	// messageMode, opens a dialog.
        	if(!displayMode.messageMode) {
	            if ( keypadView.keyPadType != 9 )
	            {
	                // 현재 설정된 키패드 타입 정보를 저장한다.
	                displayMode.savedKeypadType = keypadView.keyPadType;
	                
	                showKeypadType( 9 );
	            }
        	}
        	else {
				
				String message = ResourceStrings.get("");
				if(displayMode.dialogText != null && displayMode.dialogText.length() > 0) {
					message = displayMode.dialogText;
				}
				String btnString = ResourceStrings.get("");
				
				// buttonStyle 0 and 2 choose other button labels; any other value keeps the
				// default.
				switch (displayMode.buttonStyle) {
				case 0:
					btnString = ResourceStrings.get("");
					break;
				case 2:
					btnString = ResourceStrings.get("");
					break;
				}
				
				// A non-empty dialogTitle gives a title-and-message dialog; otherwise the message
				// itself is used as the title.
				if(displayMode.dialogTitle.length() > 0) {
					
					new TransKeyAlertDialog(context)
					.setTitle(displayMode.dialogTitle)
					.setMessage(message)
					.setPositiveButton(btnString, new DialogInterface.OnClickListener() {
		        		public void onClick(DialogInterface dialog, int which) {
		        			dialog.dismiss();
		        		}
					})
					.show();
				}
				else {
					
					new TransKeyAlertDialog(context)
					.setTitle(message)
					.setPositiveButton(btnString, new DialogInterface.OnClickListener() {
		        		public void onClick(DialogInterface dialog, int which) {
		        			dialog.dismiss();
		        		}
					})
					.show();
				}
			}
        }
        // 도움말 키패드에서 돌아가기
        else if ( keyButton.keyCode == -3 )
        {
            // 기본 키패드로 상태를 설정한다.
            if ( displayMode.savedKeypadType == 0 )
                displayMode.savedKeypadType = 5;
            // A savedKeypadType of 0 counts as unset and returns to type 5.
            showKeypadType(displayMode.savedKeypadType);
        }
        // 스페이스 차단 설정
        else if ( displayMode.blockSpace && keyButton.keyCode == -4 )
        {
            // Space is dropped before handleKeyInput when blockSpace is set, so it changes neither
            // the data nor the listeners.
            return;
        } 
        else 
        {
            /** 문자 Or 숫자키가 눌려진 경우의 동작 */
            boolean dataAppend = handleKeyInput(keyButton);
            
            // The listeners are told only when a key was actually added; at maxLength or on an
            // encryption error they hear nothing.
            if ( dataAppend )
            {
                if ( extListener != null )
                {
                    currentIdx++;
                    extListener.input( 0 );
                }
                
                /** 입력된 자리수를 Callback을 통해 응용 레이어에 전달 */
                if (lengthListener != null) {
                    lengthListener.onLengthChanged(displayMode.inputLength);
                }
            }
            
            setEditLayoutContentDescription();
        }
        
        // Runs after every branch that does not return, so the hint, the clear button and key
        // clickability match the new length.
        updateInputView();
        
        /** 자동 완료 설정이고 최대 길이만큼 입력된 경우 입력된 값을 전달한다. */
		if (displayMode.autoSubmit) {
			// Auto-submit fires when the length reaches maxLength exactly; with maxLength 6, the
			// sixth key delivers the result.
			if (displayMode.maxLength == displayMode.inputLength) {
				if (displayMode.animateCursor) {
					// 마지막 separator 삭제
					removeSeparator(dotsLayout);
				}
				

				doneWithMessage(null);
	
			}
		}
		
	}
	/**
	 * 보안키패드 실행결과 전달
	 * @param resultCode
	 * 실행 결과 코드 (0 - 취소, 1 - 완료)
	 * @param errorMessage
	 * 에러 메시지
	 */
	private void finishWithResult(int resultCode, String errorMessage) {
		// resultCode 1 means done and 0 means cancel; both build a result, but only done calls
		// actionListener.done.
		if (keypadView != null) {
			AppLog.logDebug("", ResourceStrings.get("") + keypadView.keyPadType + ResourceStrings.get("") + resultCode + ResourceStrings.get("") + keypadView);
		}
		
		// Cancel always hides the keypad; done hides it only when keepVisible is off.
		if ((resultCode == 0) || ((resultCode == 1) && (!displayMode.keepVisible))) {
			// The slide-out runs only for a visible container; keepVisibleFlag keeps it in layout
			// instead of GONE.
			if (keypadContainer.getVisibility() == View.VISIBLE) {
				animateOut(keypadContainer);
			}
			
			if (!displayMode.keepVisibleFlag) {
				keypadContainer.setVisibility(View.GONE);
			}
			
			if (cursorImage != null) {
				cursorImage.setImageDrawable(null);
			}
			
			if ((closeButton != null) && (displayMode.showCloseButton)) {
				closeButton.setVisibility(View.INVISIBLE);
			}
			
			if ((keypadView != null) && (keypadView.keyContainer != null)) {
				keypadView.keyContainer.removeAllViews();
			}
		}

		if (actionListener != null) {
			Intent result = new Intent();
			
			// The error extras are added only for a non-empty message; the input extras below are
			// added either way.
			if ((errorMessage != null) && (errorMessage.length() > 0)) {
				result.putExtra("", 0);
				result.putExtra("", errorMessage);
			}
			
			// Both done and cancel carry the full input extras, so a cancel result still holds the
			// encrypted data.
			putResultExtras(result);

			if (resultCode == 1) {
				actionListener.done(result);
				return;
			}
			actionListener.cancel(result);
		}
	}
	
	/**
	 * 키패드 입력 요소를 현재 입력에 따라 갱신한다.
	 */
	private void updateInputView() {
	
		// The hint shows only while nothing is entered; the description keeps it for
		// accessibility.
		if ( inputText != null )
		{
			inputText.setContentDescription( displayMode.hint );
			inputText.setHint(displayMode.inputLength == 0 ? displayMode.hint : "");
		}

		/** 전체 삭제 버튼 표시 */
		if (closeButton != null) {
			// The clear button is shown only when there is input and showCloseButton is set.
			closeButton.setVisibility((displayMode.inputLength > 0) && displayMode.showCloseButton ? View.VISIBLE : View.INVISIBLE);
		}

		/** 최대 길이 미만이면 키 클릭 가능 여부를 갱신한다. */
		if (displayMode.maxLength > displayMode.inputLength) {
			// Clickability is refreshed only below maxLength.
			updateClickable();
		}
	}
	
	/**
	 * 보안 키패드가 아래로 사라지는 애니메이션을 제어한다.
	 * @param view
	 * 보안키패드 컨테이너
	 */
	private void animateOut(ViewGroup view) {
		// Touch is turned off first, so presses during the 300 ms slide are ignored. It stays off
		// until showKeypad or showKeypadType turns it on again.
		AppLog.logDebug(className, ResourceStrings.get(""));
		/** TouchState 입력 금지 상태로 변경 */
		setOnTouchEnable(false);

		/** Animation animation = new TranslateAnimation(from x, to x, from y, to y); */
		if ((displayMode.animationEnabled) && (!displayMode.keepVisibleFlag)) {
			AnimationSet animSet = new AnimationSet(true);
			// Moves the view from its place down by 100% of its own height.
			Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 1.0f);
			animation.setDuration(300);
			animSet.addAnimation(animation);
			view.startAnimation(animSet);
		}
	}

	/**
	 * 목적<br>
	 * Method<br>
	 * 키패드를 종료하고 데이터를 전달한다.
	 * @param needWait
	 * true - 완료, false - 취소
	 * @return boolean
	 * 성공 - true, 실패 - false
	 */
	public boolean finishTransKey(boolean needWait) {
		// Calls the two-argument form with the min-length check off, so it closes whatever the
		// input length.
		return finishTransKey(needWait, false);
	}

	/**
	 * 목적<br>
	 * Method<br>
	 * 커서 표시를 다시 추가한다.
	 */
	public void resumeCursor() {
		// Adds the cursor only in animateCursor mode; addSeparator retries later if the input
		// field has no height yet.
		if ( displayMode.animateCursor )
			addSeparator(dotsLayout, context);
	}
	
	public void setSecureKey(byte[] secureKey) {
		// Replaces the cipher's key. showKeypad generates a key only when none is set, so a key
		// given here before showKeypad is used.
		cipher.setSecureKey(secureKey);
	}

	/**
	 * 필요 시 키패드 등장하는 애니메이션을 제어한다.
	 * @param view
	 * 보안키패드 컨테이너
	 */
	private void animateIn(ViewGroup view) {
		// Touch is re-enabled only on the animated path, but showKeypad turns it on before calling
		// this anyway.
		if ((displayMode != null) && displayMode.animationEnabled && (!displayMode.keepVisibleFlag)) {
			/** TouchState 입력 가능 상태로 변경 */
			setOnTouchEnable(true);
			
			/** Animation animation = new TranslateAnimation(from x, to x, from y, to y);*/
			AnimationSet animSet = new AnimationSet(true);
			// The mirror of animateOut: slides up from one full height below into place over 300
			// ms.
			Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
					0.0f);
			animation.setDuration(300);
			animSet.addAnimation(animation);
			view.startAnimation(animSet);
		}
	}

	/**
	 * 목적<br>
	 * Method<br>
	 * 키패드를 종료하고 데이터를 전달한다.
	 * @param success
	 * true - 완료, false - 취소
	 * @param isTransKey
	 * 최소 길이 검사 여부
	 * @return boolean
	 * 성공 - true, 실패 - false
	 */
	public boolean finishTransKey(boolean success, boolean isTransKey) {
		// Popups are cleared first, even when the min-length check then stops the close.
		clearKeypadViews();
		
		// With isTransKey set, input shorter than minLength shows the alert and returns false,
		// leaving the keypad open.
		if (isTransKey && (displayMode.minLength > 0) && (displayMode.inputLength < displayMode.minLength)) {
			showMinLengthAlert();
			return false;
		}

		// Resets the shift latch so the next session starts unshifted.
		shiftToggled = false;
		if (displayMode.animateCursor) {
			removeSeparator(dotsLayout);
		}

		updateInputView();

		if (success) {
			doneWithMessage(null);
		} else {
			cancelWithMessage(null);
		}
		
		// The shared rearrange setting goes back to true. reArrangeEnabled is untouched, so the
		// next showKeypadType applies this instance's choice again.
		TransKeyUtils.setReArrangeKeypad(context, true);
		return true;
	}

	public void setTransKeyListenerCallback(ITransKeyCallbackListener callbackListener) {
		this.callbackListener = callbackListener;
	}

	/**
	 * 보안키패드 Container의 padding을 설정한다.
	 * @param left
	 * left
	 * @param top
	 * top
	 * @param right
	 * right
	 * @param bottom
	 * bottom
	 */
	public void setPadding(int left, int top, int right, int bottom) {
		// keypadContainer must be set by init before this is called.
		keypadContainer.setPadding(left, top, right, bottom);
	}

	/**
	 * 완료 결과를 전달한다.
	 * @param errorMessage
	 * 에러 메시지
	 */
	private void doneWithMessage(String errorMessage) {
		// resultCode 1 is the done outcome in finishWithResult.
		finishWithResult(1, errorMessage);
	}
	
	/**
	 * 입력 스크롤 맨 끝에 위치하게 한다.
	 */
	final void scrollToEnd() {
		// scrollView must exist; callers reach it only after a view was removed from a non-null
		// dotsLayout.
		scrollView.fullScroll(View.FOCUS_RIGHT);
	}

	/**
	 * 목적<br>
	 * 커서 표시를 제거한다.
	 */
	public void pauseCursor() {
		// The cursor is removed but the input is kept; resumeCursor adds it back.
		if (displayMode.animateCursor) {
			removeSeparator(dotsLayout);
		}
	}

	/**
	 * Takes effect at once: updateInputView shows the new hint if nothing is entered. The toast
	 * text is used on the next key past maxLength.
	 */
	public void setOption(String hint, String toast) {
		/** 힌트와 최대 길이 초과 메시지를 설정한다. */
		displayMode.hint = hint;
		displayMode.toastMessage = toast;
		updateInputView();
	}

	public void setTransKeyListener(ITransKeyActionListener listener) {
		this.actionListener = listener;
	}

	/**
	 * 취소 결과를 전달한다.
	 * @param isSuccess
	 * 에러 메시지
	 */
	private void cancelWithMessage(String isSuccess) {
		// The argument is passed on as the error message of a cancel result.
		finishWithResult(0, isSuccess);
	}
	
	public byte[] getSecureKey() {
		// Returns whatever array the cipher holds; putResultExtras sends the same value in the
		// result.
		return cipher.getSecureKey();
	}

	public void setTransKeyListenerEx(ITransKeyActionListenerEx listener) {
		this.extListener = listener;
	}

	@Deprecated
	public void FinishTransKey(boolean needWait) {
		// Forwards to finishTransKey(boolean), which skips the min-length check.
		finishTransKey(needWait);
	}
	
	public void setTransKeyListenerLength(ITransKeyLengthListener listener) {
		this.lengthListener = listener;
	}
	
	/**
	 * 마지막 입력 이미지를 빈 이미지로 바꾼다.
	 */
	private void refreshKeyImages() {
		// Image masking happens only in layout modes 2 and 4; in every mode the popups are cleared
		// at the end.
		if ((displayMode.layoutMode == 2) || (displayMode.layoutMode == 4)) {
			boolean sepRemoved = false;
			
			/** 인디케이터 삭제 */
			if (displayMode.animateCursor) {
				// The separator is taken out first so the last child is a key image; it is put
				// back only if it was there.
				sepRemoved = removeSeparator(dotsLayout);
			}

			int childCount = dotsLayout != null ? dotsLayout.getChildCount() : 0;
			// When there are more images than maxImages, the last image is swapped for the blank
			// image.
			if (childCount > displayMode.maxImages) {
				if (dotsLayout != null) {
					dotsLayout.removeViewAt(childCount - 1);
				}

				// getIdentifier returns 0 for a missing name, and getDrawable(0) then throws, so
				// blankImageName must name an existing drawable.
				int resId = context.getResources().getIdentifier(blankImageName, ResourceStrings.get(""), context.getPackageName());
				Drawable imgDrawable = context.getResources().getDrawable(resId);
				ImageView imgView = new ScaledImageView(this, context);
				
				if (imageScale == 0.0f) {
					imageScale = scaleRate;
				}

				if (displayMode.scalePercent > 0) {
					// Size is intrinsic size × (100 - scalePercent)/100 × imageScale. A 100x120
					// image at 40% and scale 1 gives 60x72. If that is taller than the EditText,
					// it shrinks to 75% of the field height with the same aspect: at 60 px height,
					// the ratio 45/72 gives 37x45.
					int scaleWidth = (int) (imgDrawable.getIntrinsicWidth() * (100 - displayMode.scalePercent) / 100.0F * imageScale);
					int scaleHeight = (int) (imgDrawable.getIntrinsicHeight() * (100 - displayMode.scalePercent) / 100.0F * imageScale);
					
					float heightView = inputText.getHeight();
					
					if (scaleHeight > heightView) {
						float ratio = (float) ((heightView * 0.75D) / scaleHeight);
						scaleWidth = (int) (scaleWidth * ratio);
						scaleHeight = (int) (scaleHeight * ratio);
					}
					/** 이미지 사이즈 설정 */
					imgView.setLayoutParams(new LinearLayout.LayoutParams(scaleWidth, scaleHeight));
				}
				/** 이미지 적용 */
				imgView.setImageDrawable(imgDrawable);

				// In mode 4 the blank image is inserted by index rather than appended.
				if (displayMode.layoutMode == 4) {
					dotsLayout.addView(imgView, childCount - 1);
				} else {
					dotsLayout.addView(imgView);
				}

				if (displayMode.animateCursor) {
					if (sepRemoved) {
						addSeparator(dotsLayout, context);
					}
				}
			}
		}

		// Clearing popups here lets the delayed hide remove a key popup that is still showing.
		clearKeypadViews();
	}
	
	/**
	 * 목적<br>
	 * 저장된 입력에 따라 이미지 표시를 다시 그린다.
	 */
	private void appendKeyImages() {
				
		// Rebuilds the row from the encrypted buffer one 16-byte block at a time. In modes 1–4
		// only the last block is decrypted and shown, and the others get the blank image; mode 0
		// shows every key.
		int i;
		String naviImgvName;
		
		/** Block 단위로 데이터를 복호화 */
		byte[] buffer = new byte[16];	
		
		if (displayMode.inputLength > 0) {
			for (i = 0; i < displayMode.inputLength; i++) {
				Drawable imgDrawable;
				/** 마스킹 모드(1~4)에서는 마지막 입력만 이미지로 보여준다 */
				if (((displayMode.layoutMode != 2) && (displayMode.layoutMode != 3) && (displayMode.layoutMode != 4) && (displayMode.layoutMode != 1))
						|| (i == (displayMode.inputLength - 1))) {
					System.arraycopy(displayMode.encryptedBuffer, i * 16 /* srcPos */, buffer, 0 /* destPos */, 16 /* length */);
					// Decryption reverses the block layout written by handleKeyInput: byte 0 minus
					// 1 is the keypad type and byte 1 minus 1 is the key index.
					byte[] plainText = cipher.decryptData(buffer, 16);

					// A block starting 5, 1 gives keyType 4 and keyIndex 0, so keyCodesA[0] is
					// read. Types outside 4..9 map to 0.
					int keyType = plainText[0] - 1;
					byte keyByte = plainText[1];
					int keyIndex = keyByte - 1;
					int keyintValue;

					switch (keyType) {
						case 4 :
							keyintValue = TransKeyActivity.keyCodesA[keyIndex];
							break;
						case 5 :
							keyintValue = TransKeyActivity.keyCodesB[keyIndex];
							break;
						case 6 :
							keyintValue = TransKeyActivity.keyCodesC[keyIndex];
							break;
						case 7 :
							keyintValue = TransKeyActivity.keyCodesD[keyIndex];
							break;
						case 8 :
							keyintValue = TransKeyActivity.keyCodesE[keyIndex];
							break;
						case 9 :
							keyintValue = TransKeyActivity.keyCodesF[keyIndex];
							break;
						default :
							keyintValue = 0;
							break;
					}
					
					// The table value is turned into a character whose class picks the image.
					// Lowercase uses imagePrefixes[0] plus the offset from 'a', so 'c' gives
					// suffix 2; uppercase is the same from 'A'.
					char ch = (char) TransKeyCipher.DEC_WORD(keyintValue);
					if (Character.isLowerCase(ch)) {
						naviImgvName = imagePrefixes[0] + (ch - 'a');
					} 
					else if (Character.isUpperCase(ch)) {
						naviImgvName = imagePrefixes[1] + (ch - 'A');
					} 
					else if (Character.isDigit(ch)) {
						naviImgvName = imagePrefixes[2] + keyIndex;
					} 
					else if (Character.isWhitespace(ch)) {
						naviImgvName = ResourceStrings.get("");
					} 
					else if ((keyIndex >= 10) && (keyIndex < 21)) {
						// Digits and indexes 10..20 use imagePrefixes[2] with the raw index; other
						// symbols use imagePrefixes[3].
						naviImgvName = imagePrefixes[2] + keyIndex;
					} 
					else {
						if (keyIndex >= 21) {
							// For indexes of 21 and up, keyByte - 12 is used instead; keyByte 23
							// gives index 22, which becomes 11.
							keyIndex = keyByte - 12;
						}
						naviImgvName = imagePrefixes[3] + keyIndex;
					}

					// The name is kept so the cursor image below, and any later popup label, can
					// reuse it.
					lastKeyName = naviImgvName;
					int resId = context.getResources().getIdentifier(naviImgvName, ResourceStrings.get(""), context.getPackageName());
					imgDrawable = context.getResources().getDrawable(resId);
				} else {
					int resId = context.getResources().getIdentifier(blankImageName, ResourceStrings.get(""), context.getPackageName());
					imgDrawable = context.getResources().getDrawable(resId);
				}

				ImageView imgView = new ImageKeyView(this, context);

				if (displayMode.scalePercent > 0) {
					// Sized like the other key images, but with scaleRate and without the 75%
					// height cap.
					int scaleWidth = (int) (imgDrawable.getIntrinsicWidth() * (100 - displayMode.scalePercent) / 100.0F * scaleRate);
					int scaleHeight = (int) (imgDrawable.getIntrinsicHeight() * (100 - displayMode.scalePercent) / 100.0F * scaleRate);

					/** 이미지 사이즈 설정 */
					imgView.setLayoutParams(new LinearLayout.LayoutParams(scaleWidth, scaleHeight));
				}

				/** 이미지 적용 */
				imgView.setImageDrawable(imgDrawable);

				/** 각 키의 이미지를 LinearLayout 에 추가한다. */
				dotsLayout.addView(imgView);
				
				/** cursorImage 적용 */
                if ( cursorImage != null )
    			{
                	String log = ResourceStrings.get("") + imagePrefix + "" + ResourceStrings.get("") + context.getPackageName();
                	
                	AppLog.logDebug(ResourceStrings.get(""), log);
                	
                	// The cursor image name is imagePrefix followed by the last decoded key name,
                	// so a custom prefix chooses another image set.
                	int resId = context.getResources().getIdentifier(imagePrefix + lastKeyName, ResourceStrings.get(""), context.getPackageName());
                	Drawable mimgDrawable = context.getResources().getDrawable(resId);
                			
					cursorImage.setImageDrawable(mimgDrawable);
					cursorImage.setFocusable(false);
    			}
			}
		}
	}
	
	/**
	 * 목적<br>
	 * 네비 이미지 인식용 prefix 설정하기.
	 */
	public void setCustumNaviImagePrefix(String prefix){
		// Forwards to setCustomNaviImagePrefix with the same argument.
		setCustomNaviImagePrefix(prefix);
	}

	/**
	 * 입력된 자리수만큼 텍스트 표시를 다시 그린다.
	 */
	private void appendTextDots() {
		// Adds one empty TextKeyView per placeholder char, then a single cursor at the end of the
		// row.
		int i;
		
		if (displayMode.currentValue.length() > 0) {
			for (i = 0; i < displayMode.currentValue.length(); i++) {
	            TextView t2 = new TextKeyView(this, context);
	            t2.setText("");
			    t2.setTextColor(Color.BLACK);
			    

			    // Text size is baseTextSize × (100 - scalePercent)/100 × scaleRate × 0.75; base 40
			    // at 40% and scale 1 gives 18.
			    if ( displayMode.scalePercent > 0 )
			    	t2.setTextSize( (float) (baseTextSize * (100 - displayMode.scalePercent)/100.0f * scaleRate * 0.75d) ); 
			    else
			    	t2.setTextSize( baseTextSize );

			    LinearLayout.LayoutParams lpt2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// 3 units of spacing after each placeholder, for example 6 px at scaledDensity 2.
				lpt2.rightMargin = (int) (3 * scaledDensity);
				lpt2.gravity = Gravity.CENTER;
				t2.setLayoutParams(lpt2);
				
	            dotsLayout.addView( t2 );

		        int resId = context.getResources().getIdentifier("", ResourceStrings.get(""), context.getPackageName());
				Drawable mImageDrawable = context.getResources().getDrawable(resId);
				
	            if ( cursorImage != null )
    			{
	                cursorImage.setImageDrawable(mImageDrawable);
	                cursorImage.setFocusable(false);
    			}
			}
			
			if ( displayMode.animateCursor )
				addSeparator(dotsLayout, context);
			
		}
	}
	
	/**
	 * 입력된 키 하나에 대한 텍스트 표시를 추가한다.
	 * @param pKeyButton - 입력 키
	 */
	private void appendTextKey(KeyButton pKeyButton) {
		// The cursor is removed first so the new view goes before it, and it is re-added last.
		if ( displayMode.animateCursor )
			removeSeparator(dotsLayout);
		
        // Each key shows as an empty TextView; the row reveals only how many keys were pressed.
        TextView t2 = new TextKeyViewAlt(this, context);
        t2.setText("");
        t2.setTextColor(Color.BLACK);
       
        if ( displayMode.scalePercent > 0 )
	    	t2.setTextSize( (float) (baseTextSize * (100 - displayMode.scalePercent)/100.0f * scaleRate * 0.75d) ); 
	    else
	    	t2.setTextSize( baseTextSize );
        
	    LinearLayout.LayoutParams lpt2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lpt2.rightMargin = (int) (3 * scaledDensity);
		lpt2.gravity = Gravity.CENTER;
		t2.setLayoutParams(lpt2);
		
        // Without dotsLayout the view is simply dropped, but the cursor image is still updated.
        if(dotsLayout != null) {
            dotsLayout.addView( t2 );
        }
        
        int resId = context.getResources().getIdentifier("", ResourceStrings.get(""), context.getPackageName());
		Drawable mImageDrawable = context.getResources().getDrawable(resId);
        if ( cursorImage != null )
		{
            cursorImage.setImageDrawable(mImageDrawable);
            cursorImage.setFocusable(false);
		}
		
        if ( displayMode.animateCursor )
			addSeparator(dotsLayout, context);
        
        // The key popup is cleared right after the placeholder is added.
        clearKeypadViews();
        
        /** 일정 시간 후 표시를 숨긴다. */
        if (!displayMode.noAutoHide){
        	// The pending hide is reset so only the last key's timer runs. Its delay is
        	// hideDelaySec × 1000 ms, for example 2000 ms for 2 seconds; none is scheduled in mode
        	// 4 or with noAutoHide.
        	handler.removeCallbacks(hideRunnable);
        	
            if(displayMode.layoutMode != 4) {
                handler.postDelayed(hideRunnable,  displayMode.hideDelaySec*1000);
            }
        }
        
	}

	/**
	 * 목적<br>
	 * 네비 이미지 인식용 prefix 설정하기.
	 */
	public void setCustomNaviImagePrefix(String prefix) {
		// A null or empty prefix gives EMPTY_PREFIX. Otherwise the prefix is followed by a fixed
		// string from ResourceStrings, and the result is put before key names in cursor image
		// lookups.
		if (prefix == null || prefix.length() == 0) {
			imagePrefix = EMPTY_PREFIX;
		}
		else {
			imagePrefix = prefix + ResourceStrings.get("");
		}
	}
	/**
	 * 랜덤한 문자값 리턴
	 * @param codeIdx
	 * 문자 에스키 index
	 * @return char
	 * 랜덤한 문자
	 */
	private char randomChar(int codeIdx) {
		SecureRandomHelper random = SecureRandomHelper.getInstance();
		// The char comes only from the random source: nextInt(93) + 33 falls in 33..125, that is
		// '!' through '}'.
		return (char) (random.nextInt(93) + 33);
	}
	private void appendKeyImage(KeyButton pKeyButton) 
	{
		// refreshKeyImages runs first, so the image shown for the previous key can be blanked
		// before the new one is added.
		refreshKeyImages();
		int actual_key_code = pKeyButton.keyCode;
		String naviImgvName;
		Drawable imgDrawable = null;
			
		/* 자판타입과 키보드코드를 조합*/
		naviImgvName = ITranskeyCommon.keyLabel(keypadView.keyPadType, actual_key_code);
			
		// The image name combines the keypad type and the key code; it is also kept for popups and
		// the cursor.
		lastKeyName = naviImgvName;
				
		int resId = context.getResources().getIdentifier(naviImgvName, ResourceStrings.get(""), context.getPackageName());
		imgDrawable = context.getResources().getDrawable(resId);
		
		// 최대 표시 개수 이상 입력된 경우 빈 이미지로 표시
		if((displayMode.layoutMode==3) && (dotsLayout != null) && (dotsLayout.getChildCount() >= displayMode.maxImages))
		{
			// In mode 3, once the row holds maxImages children, new keys get the blank image. The
			// count is taken before the separator is removed, so the separator counts too.
			resId = context.getResources().getIdentifier(blankImageName, ResourceStrings.get(""), context.getPackageName());
			imgDrawable = context.getResources().getDrawable(resId);
		}				
		
		if ( displayMode.animateCursor )
			removeSeparator(dotsLayout);
				
		ImageView imgView = new ScaledKeyImageView(this, context);
		
		// Sizing needs inputText for the height cap; without it, or with scalePercent 0, the image
		// keeps its own size.
		if ( inputText != null && displayMode.scalePercent > 0 )
		{
			if (imageScale == 0.0f)
			{
				imageScale = scaleRate;						
			}
			
			// Same formula and 75%-of-field-height cap as refreshKeyImages, sharing the lazily set
			// imageScale.
			int scaleWidth = (int) ((imgDrawable.getIntrinsicWidth() * (100 - displayMode.scalePercent)/100.0f) * imageScale);  
		    int scaleHeight = (int) ((imgDrawable.getIntrinsicHeight() * (100 - displayMode.scalePercent)/100.0f) * imageScale);
		    
		    float heightView = inputText.getHeight();
		    if ( scaleHeight > heightView )
		    {
		    	float ratio = (float) ((heightView * 0.75d)/scaleHeight); 
		    	scaleWidth = (int) (scaleWidth * ratio);
		    	scaleHeight = (int) (scaleHeight * ratio);
		    }
		    
			/** 이미지 사이즈 설정 */
		    imgView.setLayoutParams(new LinearLayout.LayoutParams(scaleWidth, scaleHeight));
		}
		
		/** 이미지 적용 */
		imgView.setImageDrawable(imgDrawable);
		
		/** 각 키의 이미지를 LinearLayout 에 추가한다. */
		if( dotsLayout != null) {
			dotsLayout.addView(imgView);
		}
		
		/** cursorImage 적용 */
		if ( cursorImage != null )
		{
			int resId1 = context.getResources().getIdentifier(imagePrefix + naviImgvName, ResourceStrings.get(""), context.getPackageName());
			imgDrawable = context.getResources().getDrawable(resId1);
			cursorImage.setImageDrawable(imgDrawable);
			cursorImage.setFocusable(false);
		}
				
		/** hide immediately & auto-refresh images */
		if (displayMode.noAutoHide)
			refreshKeyImages(); 
		else
		{
			// With noAutoHide the mask is applied at once; otherwise a hide is scheduled unless
			// the mode is 4.
			handler.removeCallbacks(hideRunnable);

			if(displayMode.layoutMode != 4) {
				handler.postDelayed(hideRunnable,  displayMode.hideDelaySec*1000);
			}
		}
				
		if ( displayMode.animateCursor )
			addSeparator (dotsLayout, context);
    }
	
	/**
	 * 입력창 커서(separator) 추가<br>
	 * 입력창 높이가 아직 0이면 나중에 다시 시도한다.
	 * @param insdotsLayout
	 * dotsLayout
	 */
	private void addSeparator(LinearLayout insdotsLayout, Context cxt) {
		// Without inputText no cursor is drawn at all.
		if (inputText == null)
			return;
		
		
		float inputHeight = inputText.getHeight();
		
		// A height of 0 means the field has not been laid out yet. RetryStarter is started to try
		// again later, and nothing is added now.
		if ( inputHeight == 0 )
		{
			new RetryStarter(this).start();
			return;
		}
			
        // Without a background drawable the cursor is a pair: a 2 px line plus an invisible
        // ImageView holding the blank image. removeSeparator removes both together.
        SeparatorView mLineView = new SeparatorView( cxt );
        ImageView mView = new ImageView(cxt);

        // With a background, the WRAP_CONTENT params are made once; without one, each call gets
        // new 2 px-wide params.
        if ( firstLayout && displayMode.useSeparatorBackground )
        {
			firstLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,	LinearLayout.LayoutParams.MATCH_PARENT);
        }
        else if( !displayMode.useSeparatorBackground)
			firstLayoutParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);

        mLineView.setLayoutParams( firstLayoutParams );
        int resId;
        if (displayMode.useSeparatorBackground)
        {
        	mLineView.useBackground = true;
        	resId = cxt.getResources().getIdentifier(separatorName, ResourceStrings.get(""), cxt.getPackageName());
            Drawable separatorDrawable = cxt.getResources().getDrawable(resId);
            mLineView.setBackgroundDrawable(separatorDrawable);
            
            if ( displayMode.scalePercent > 0 )
            {
            	// The separator height follows the image formula. If it comes within 20 px of the
            	// field height, it becomes 65% of that height: with a 100 px field and a scaled
            	// 90, the line is 65 px.
            	int scaleHeight = (int) ((separatorDrawable.getIntrinsicHeight() * (100 - displayMode.scalePercent)/100.0f) * scaleRate);
	            
            	if (scaleHeight > (inputHeight-20.0f) && (inputHeight != 0))
	    		{
	            	scaleHeight = (int)((float)(inputHeight * 0.65/scaleHeight) * scaleHeight);
	    		}
            	
            	// dotsLayout's own height is the fallback when the scaled height truncates to 0.
            	separatorHeight = insdotsLayout.getHeight();
	            /** 이미지 사이즈 설정 */
            	LinearLayout.LayoutParams params = scaleHeight != 0 ? new LinearLayout.LayoutParams(2, scaleHeight)
            			: new LinearLayout.LayoutParams(2, separatorHeight);
	            params.gravity = Gravity.CENTER;
	            mLineView.setLayoutParams(params);
            }

        }
        else
		{
        		mLineView.useBackground = false;
				int resId1 = context.getResources().getIdentifier(blankImageName, ResourceStrings.get(""), context.getPackageName());
				Drawable mImageDrawable = context.getResources().getDrawable(resId1);
				
				mView.setImageDrawable(mImageDrawable);

				if ( displayMode.scalePercent > 0 )
				{
					int scaleHeight = (int) ((mImageDrawable.getIntrinsicHeight() * (100 - displayMode.scalePercent)/100.0f) * scaleRate); 
					if (scaleHeight > (inputHeight-20.0f) &&  (inputHeight != 0))
					{
						scaleHeight = (int)((float)(inputHeight * 0.65/scaleHeight) * scaleHeight);
					}
					
					/** 이미지 사이즈 설정 */
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(2, scaleHeight);
					params.gravity = Gravity.CENTER;
					mLineView.setLayoutParams(params);
					mView.setLayoutParams(params);
				}
				
				// The ImageView only takes up space next to the line; it stays invisible.
				mView.setVisibility(View.INVISIBLE);
		}


        // The cursor is appended at the end, which is why key views are added only after it has
        // been removed.
        insdotsLayout.addView( mLineView );
        if ( !displayMode.useSeparatorBackground )
        	insdotsLayout.addView( mView );
        
        firstLayout = false;

	}

	/**
	 * 커서(separator) 제거
	 * @param insdotsLayout
	 * @return boolean
	 * 제거함 - true, 없음 - false
	 */
	private boolean removeSeparator(LinearLayout insdotsLayout) {
		// Removes only the first SeparatorView found, together with the child right after it, and
		// reports whether one was found.
		if (insdotsLayout == null)
			return false;
		
		int i;
		int childCount = insdotsLayout.getChildCount();

		for (i = 0; i < childCount; i++) {
			View mLineView = insdotsLayout.getChildAt(i);
			// The next child is read before the removal, so it is the cursor's paired ImageView
			// when useSeparatorBackground is off.
			View mView = insdotsLayout.getChildAt(i+1);

			if (mLineView instanceof SeparatorView) {
				// remove the separator
				insdotsLayout.removeView(mLineView);
				AppLog.logDebug(ResourceStrings.get(""), ResourceStrings.get(""));

				if (mView != null) {
					insdotsLayout.removeView(mView);
					((ImageView)mView).setImageDrawable(null);
					AppLog.logDebug(ResourceStrings.get(""), ResourceStrings.get(""));
				}
				
				return true;
			}
		}

		return false;
	}
	
	/**
	 * 커서(separator) 존재 여부 확인
	 * @param insdotsLayout
	 * cursor 뷰
	 */
	@SuppressWarnings("unused")
	private boolean hasSeparator(LinearLayout insdotsLayout) {
		// Reports whether the row holds any SeparatorView; a null layout is not checked here.
		int i;
		int childCount = insdotsLayout.getChildCount();

		for (i = 0; i < childCount; i++) {
			View mLineView = insdotsLayout.getChildAt(i);

			if (mLineView instanceof SeparatorView) {
				return true; // found
			}
		}
		return false;
	}
	
	/**
	 * 보안키패드 결과 데이터를 intent에 담는다.
	 * @param intent
	 * intent
	 */
	private void putResultExtras(Intent intent) {
		// Builds all result extras. With input there are hex data, HMAC-prefixed forms, a padded
		// form, the placeholders, the key, the length and an agent string. Without input the same
		// extras are empty, apart from the key.
		if (displayMode.currentValue.length() > 0) {
			// The HMAC input is the lowercase hex, so the hex letter case cannot change the
			// digest; its 16-byte result is put in front of the data.
			String hexData = TransKeyCipher.asHexString(displayMode.encryptedBuffer);
			intent.putExtra("", hexData);

			byte[] secretKey = cipher.getSecureKey();
			
			/** 보안키로 다이제스트 생성 후 앞에 붙인다. */
			String MACPrefix = TransKeyCipher.asHexString(HmacDispatcher.computeHmac(hexData.toLowerCase(), secretKey, 16));
			String macData = MACPrefix + hexData;
			intent.putExtra("", macData);

			// A payload form is built only for a non-empty payloadPrefix.
			// PayloadEncryptor.paddingMode is a static field, set just before each buildPayload
			// call.
			if(displayMode.payloadPrefix != null && !displayMode.payloadPrefix.equals(EMPTY_PREFIX)) {
				PayloadEncryptor.paddingMode = displayMode.paddingMode;
				String resultPayload = PayloadEncryptor.buildPayload(displayMode.payloadPrefix, macData, secretKey);
				intent.putExtra("", resultPayload);
				
				intent.putExtra("", ResourceStrings.get("") + cipher.getEncHexTimestamp() + resultPayload);
			}

			/** 최대 길이까지 암호화된 패딩 블록을 추가한다. */
			if(displayMode.inputLength > 0 && displayMode.inputLength < displayMode.maxLength) {
				// Padding up to maxLength: with maxLength 16 and 4 keys, 12 extra blocks are
				// appended.
				int padCount = displayMode.maxLength - displayMode.inputLength;
				for(int i = 0 ; i < padCount ; i++) {
					
					// Padding blocks start with bytes 0, 0, while key blocks start with the keypad
					// type + 1. The other 14 bytes are random or zero, following scrambleEnabled.
					byte[] buffer = new byte[16];
					buffer[0] = 0;
					buffer[1] = 0;
					if (displayMode.scrambleEnabled) {
						SecureRandomHelper random = SecureRandomHelper.getInstance();
						byte[] random_byte = new byte[14];
						random.nextBytes(random_byte);
						System.arraycopy(random_byte, 0 /* srcPos */, buffer, 2 /* destPos */, 14 /* length */);
					} else {
						System.arraycopy(new byte[14], 0 /* srcPos */, buffer, 2 /* destPos */, 14 /* length */);
					}
					
					String appendBlock = Utils.byteArrayToHex(cipher.encryptData(buffer, 16));
					hexData = hexData + appendBlock;
				}
			}
			
			// The digest is recomputed over the padded hex, so this extra verifies a different
			// string from the unpadded one above.
			MACPrefix = TransKeyCipher.asHexString(HmacDispatcher.computeHmac(hexData.toLowerCase(), secretKey, 16));
			intent.putExtra("", MACPrefix + hexData);

			intent.putExtra("", displayMode.currentValue);
			intent.putExtra("", cipher.getSecureKey());
			intent.putExtra("", displayMode.inputLength); /* 데이터 길이 */

			// Joins a fixed string with the hex key and the unpadded hex data.
			String agentData = ResourceStrings.get("")+TransKeyCipher.asHexString(cipher.getSecureKey())+TransKeyCipher.asHexString(displayMode.encryptedBuffer);
			
			intent.putExtra("", agentData);
			
			intent.putExtra("", ResourceStrings.get("") + cipher.getEncHexTimestamp() + agentData);
			
			// extraMode 1 adds the device hash and its HMAC; this path returns at once.
			if (displayMode.extraMode == 1) {
				String data = deviceHash();
				String devicePrefix = TransKeyCipher.asHexString(HmacDispatcher.computeHmac(data.toLowerCase(), secretKey, 16));
				String mHex = devicePrefix + data;

				intent.putExtra("", data);
				intent.putExtra("", mHex);
				return;
			}
		} else {
			// 입력이 없는 경우 빈 값을 담는다.
			intent.putExtra("", "");
			// With no input the key is still included, so the receiver can still work with that
			// session key.
			intent.putExtra("", cipher.getSecureKey()); // SecureKey
			intent.putExtra("", "");
			intent.putExtra("", 0); // Length
			intent.putExtra("", "");
			intent.putExtra("", "");
			intent.putExtra("", "");

			if (displayMode.extraMode == 1) {
				byte[] secretKey = cipher.getSecureKey();
				
				String data = deviceHash();
				String MACPrefix = TransKeyCipher.asHexString(HmacDispatcher.computeHmac(data.toLowerCase(), secretKey, 16));
				String mHex = MACPrefix + data;

				intent.putExtra("", data);
				intent.putExtra("", mHex);
			}
		}
	}

	/**
	 * Loads the popup drawables for the current keypad. A wide keypad adds a suffix to each
	 * resource name, and several lookups try a second name when the first returns 0.
	 */
	private void loadKeyDrawables() {
		String uiString;

		boolean iconLargeEnabled = keypadView.isWideKeypad();

		if (iconLargeEnabled) {
			uiString = ResourceStrings.get("");
		} else {
			uiString = "";
		}
		
		int resourceId;
		
		//현재 패키지명을 가져온다.
		String packageName=context.getPackageName();
		// keypad background
		if (displayMode.keypadSource == 2) {
			resourceId = res.getIdentifier(ResourceStrings.get("")+uiString, ResourceStrings.get(""), packageName);
			// For keypadSource 2, a missing suffixed background falls back to the name without the
			// suffix.
			if (resourceId == 0) {
				resourceId = res.getIdentifier(ResourceStrings.get(""), ResourceStrings.get(""), packageName);
			}
		} else {
			resourceId = res.getIdentifier(ResourceStrings.get("")+uiString, ResourceStrings.get(""), packageName);
		}
		// getDrawable throws for resource 0, so at least one name in each lookup must exist.
		keyBackground = res.getDrawable(resourceId);

		// Outside landscape and with a nonzero iconScale, only the background height is scaled by
		// scaleDrawable.
		if (res.getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE && displayMode.iconScale != 0.0F) {
			/** 배경 높이 스케일 조정. */
			keyBackground = scaleDrawable(keyBackground);
		}

		// background
		resourceId = res.getIdentifier(ResourceStrings.get("") + uiString, ResourceStrings.get(""), packageName);
		blankDrawable = res.getDrawable(resourceId);

		// standard key
		resourceId = res.getIdentifier(ResourceStrings.get("") + uiString, ResourceStrings.get(""), packageName);
		if (resourceId == 0) {
			resourceId = res.getIdentifier(ResourceStrings.get("") + uiString, ResourceStrings.get(""), packageName);
		}
		// If the chosen standard-key drawable cannot be loaded, a third name is tried.
		try {
			modifierDrawable = res.getDrawable(resourceId);
		} catch (Exception e) {
			resourceId = res.getIdentifier(ResourceStrings.get("") + uiString, ResourceStrings.get(""), packageName);
			modifierDrawable = res.getDrawable(resourceId);
		}

		// special key
		resourceId = res.getIdentifier(ResourceStrings.get("") + uiString, ResourceStrings.get(""), packageName);
		specialKeyDrawable = res.getDrawable(resourceId);

		// event key
		if (displayMode.circleKeys) {
			// Circle mode needs its own event drawable and animation ID; drawKeyFeedback loads the
			// animation from this ID on each press.
			resourceId = res.getIdentifier(ResourceStrings.get(""), ResourceStrings.get(""), packageName);
			keyEventDrawable = res.getDrawable(resourceId);

			animResId = res.getIdentifier(ResourceStrings.get(""), ResourceStrings.get(""), packageName);
			AnimationUtils.loadAnimation(context, animResId);
		}
	}

	/**
	 * 현재 키패드 타입에 따라 다음 키패드로 전환한다.
	 */
	private void switchKeypadType() {
		// Types 5 and 6 pair up, and so do 7 and 8. A shift press on a base type moves to its
		// shifted type; other types are left unchanged.
		switch (keypadView.keyPadType) {
		case 5:
			showKeypadType(6);
			break;
		case 6:
		  /** Mechanism for Shift-key toggle. */
			if (displayMode.toggleShift) {
				// With toggleShift, a second shift press on an already shifted keypad latches it
				// (it stays shifted and shiftActive is set). A third press unlatches it and
				// returns to the base type.
				if (!shiftToggled) {
					shiftToggled = true;
					displayMode.shiftActive = true;
					showKeypadType(6);
				} else {
					shiftToggled = false;
					displayMode.shiftActive = false;
					showKeypadType(5);
				}
			} else {
				showKeypadType(5);
			}
			break;
		case 7:
			showKeypadType(8);
			break;
		case 8:
			if (displayMode.toggleShift) {
				if (!shiftToggled) {
					shiftToggled = true;
					displayMode.shiftActive = true;
					showKeypadType(8);
				} else {
					shiftToggled = false;
					displayMode.shiftActive = false;
					showKeypadType(7);
				}
			} else {
				showKeypadType(7);
			}
			break;
		default:
			break;
		}
	}

	private void drawKeyFeedback(KeyButton button) {
		// Only character keys update the label name; for function keys the previous name stays.
		if (button.keyCode >= 0) {
			lastKeyName = ITranskeyCommon.keyLabel(keypadView.keyPadType, button.keyCode);
		}

		// With a nonzero heightOnKeypress, type 4 gets no popup at all.
		if ((getHeightOnKeypress() != 0) && (keypadView.keyPadType == 4)) {
			return;
		}

		int[] buttonOnScreen = new int[2];
		button.getLocationOnScreen(buttonOnScreen);
		int[] keypadOnScreen = new int[2];
		// The position is measured against the layout that holds the popups, so the margins below
		// place the popup over the key.
		if (displayMode.useRootLayout) {
			rootLayout.getLocationOnScreen(keypadOnScreen);
		} 
		else {
			keypadView.keyboardView.getLocationOnScreen(keypadOnScreen);
		}

		int x = buttonOnScreen[0] - keypadOnScreen[0];

		// In root-layout mode the y offset comes from defaultHeightPx instead of the root's screen
		// position.
		int y = buttonOnScreen[1] - (displayMode.useRootLayout ? defaultHeightPx : keypadOnScreen[1]);
		
		/** 키 가로 사이즈에 scale 적용 */
		int width = (int) (button.getWidth() * keypadView.getScaleX());
		
		/** 키 세로 사이즈에 scale 적용 */
		int height = (int) (button.getHeight() * keypadView.getScaleY());

		// Three styles come before the popup: an animated circle, a tint, or, for type 4, an
		// overlay.
		if (displayMode.circleKeys) {
			// The circle is a square the size of the key's shorter side, centered on the key; for
			// a 100x80 key it is 80x80, offset 10 px to the right.
			int size = Math.min(width, height);

			RelativeLayout.LayoutParams currentLayoutParams = new RelativeLayout.LayoutParams(size, size);
			currentLayoutParams.setMargins(x + ((width / 2) - (size / 2)), y + ((height / 2) - (size / 2)), 0, 0);

			View keyFeedbackView = new View(context);
			keyFeedbackView.setBackground(keyEventDrawable);

			keypadView.keyContainer.addView(keyFeedbackView, currentLayoutParams);

			// 여러 키가 동시에 눌려도 동작하도록 매번 새로 로드한다.
			Animation animation = AnimationUtils.loadAnimation(context, animResId);
			animation.setFillAfter(true);
			keyFeedbackView.startAnimation(animation);
			return;
		} 
		if (displayMode.keyColors != null) {
			// keyColors[0] is used in day mode and keyColors[1] in night mode; the tint is cleared
			// again in onKey.
			boolean nightModeActive = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
			int mode = nightModeActive ? 1 : 0;
			int color = displayMode.keyColors[mode];

			ColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
			
			button.setColorFilter(colorFilter);
			return;
		} 
		// Type 4 keys get a key-sized overlay of keyBackground instead of a popup.
		if (keypadView.keyPadType == 4) {
			RelativeLayout.LayoutParams currentLayoutParams = new RelativeLayout.LayoutParams(width, height);
			currentLayoutParams.setMargins(x, y, 0, 0);

			View keyFeedbackView = new View(context);
			keyFeedbackView.setBackground(keyBackground);
			
			keypadView.keyContainer.addView(keyFeedbackView, currentLayoutParams);
			return;
		} 

		// The popup is 1.625 times the key width and 2 times its height in normal portrait, or 3.3
		// times otherwise. It is raised by 70% of its height: a 100x80 key gives a 162x160 popup
		// 112 px above the key.
		int extraWidth = (int) (width * 0.625);
		int popupWidth = width + extraWidth;

		boolean portraitNormal = (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
				&& (!keypadView.isWideKeypad());
		double heightRatio = portraitNormal ? 2.0 : 3.3;
		int popupHeight = (int) (height * heightRatio);

		int offsetY = (int) (y - (popupHeight * 0.7));
		
		Drawable imageResource;

		/** 키 스타일에 따른 팝업 배경 설정 */
		switch (button.keyStyle) {
			// Style 0 keeps the left edge of the key, so the popup extends to the right. Style 10
			// shifts by the whole extra width, so it extends to the left. Other styles shift by
			// half and are centered.
			case 0:
				imageResource = blankDrawable;
				break;
			case 10:
				imageResource = specialKeyDrawable;
				x -= extraWidth;
				break;
			default:
				imageResource = modifierDrawable;
				x -= extraWidth / 2;
				break;
		}

		RelativeLayout.LayoutParams currentLayoutParams = new RelativeLayout.LayoutParams(popupWidth, popupHeight);
		currentLayoutParams.setMargins(x, offsetY, 0, 0);

		View keyFeedbackView = new View(context);
		keyFeedbackView.setBackground(imageResource);

		keypadView.keyContainer.addView(keyFeedbackView, currentLayoutParams);

		int labelWidth;
		int labelHeight;
		double labelRatio;
		// The label fills 70% x 30% of a portrait popup and 40% x 25% otherwise. It is centered
		// horizontally and placed at 0.2 or 0.4 of the vertical centering margin: a 162x160 popup
		// gives a 113x48 label 24 px in and 11 px down.
		if (portraitNormal) {
			labelWidth = (int) (popupWidth * 0.7);
			labelHeight = (int) (popupHeight * 0.3);
			labelRatio = 0.2;
		} 
		else {
			labelRatio = 0.4;
			labelWidth = (int) (popupWidth * 0.4);
			labelHeight = (int) (popupHeight * 0.25);

			// These landscape shifts move only the label, since the popup already has its layout
			// params.
			if (button.keyStyle == 0) {
				x -= extraWidth / 4;
			} 
			else if (button.keyStyle == 10) {
				x += extraWidth / 4;
			}
		}

		int marginX = (popupWidth - labelWidth) / 2;
		int marginY = (popupHeight - labelHeight) / 2;

		RelativeLayout.LayoutParams labelLayoutParams = new RelativeLayout.LayoutParams(labelWidth, labelHeight);
		labelLayoutParams.setMargins(x + marginX, offsetY + (int) (marginY * labelRatio), 0, 0);

		/** 버튼 문자 그리기*/
		Button label = new Button(context);

		// The label is the drawable named by lastKeyName, set at the top of this method for
		// character keys.
		int resId = res.getIdentifier(lastKeyName, ResourceStrings.get(""), context.getPackageName());
		label.setBackground(res.getDrawable(resId));
		keypadView.keyContainer.addView(label, labelLayoutParams);
	}

	/**
	 * Popups are removed before each draw, so at most one shows at a time; none is drawn for a
	 * null button or when input is full.
	 */
	@Override
	public void onDrawPopup(KeyButton button) {

		/** TouchState 입력 금지 상태 */
		if (!isTouchEnabled()) {
			return;
		}

		clearKeypadViews();
		if (button == null ||displayMode.maxLength <= displayMode.inputLength) {
			return;
		}

		drawKeyFeedback(button);
	}

	/**
	 * Only the height is scaled, rounded: a 200x100 bitmap at iconScale 1.2 becomes 200x120. The
	 * cast requires a BitmapDrawable.
	 */
	private Drawable scaleDrawable(Drawable drawable) {
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), Math.round(bitmap.getHeight() * displayMode.iconScale), false);
		Drawable d = new BitmapDrawable(res, scaledBitmap);
		return d;
	}

	/**
	 * The same hash source is used in putResultExtras on both the input and the empty path.
	 */
	private String deviceHash() {
		return ITranskeyCommon.getDeviceHash(context);
	}

	/**
	 * ActionBar 표시 여부 확인
	 * @return boolean
	 * 표시 중 - true, 그 외 - false
	 */
	@SuppressWarnings("unused")
	private boolean hasActionBar() {
		// Checks the platform ActionBar first, then the support ActionBar when a class named by
		// ResourceStrings loads. Any exception along the way means no bar.
		try {
			if ((TransKeyUtils.unwrapActivity(context).getActionBar() != null) && TransKeyUtils.unwrapActivity(context).getActionBar().isShowing()) {
				return true;
			}
		} catch (Exception npe) {
		}
		try {
			Class hasSuppor = null;
			hasSuppor = Class.forName(ResourceStrings.get(""));
			if(hasSuppor == null) {
				return false;
			}

			if (((AppCompatActivity) context).getSupportActionBar() != null
					&& ((AppCompatActivity) context).getSupportActionBar().isShowing()) {
				return true;
			}
		} catch (Exception e) {
		}

		return false;
	}

	/**
	 * Public form of the done key, with the same min-length check. Unlike the key, it submits even
	 * when autoSubmit is set.
	 */
	public void done() {
		clearKeypadViews();
		
		if(displayMode.minLength > 0 
				&& displayMode.inputLength < displayMode.minLength) {

			
			if(!useMinCallback) {
				showMinLengthAlert();
			}
			else {
				if(callbackListener != null) {
					callbackListener.minTextSizeCallback();
				}
			}
				return;
		}
		
		if (displayMode.animateCursor) {
			removeSeparator(dotsLayout);
		}
		
		doneWithMessage(null);
	}

	/**
	 * Sound 출력하기 (벨소리 모드일 때만)
	 */
	private void playKeySound() {
        // Plays only in normal ringer mode, at full volume with no loop and at normal rate; a
        // soundId of 0 plays nothing.
        if (displayMode.soundEnabled) 
        {
            AudioManager audioManager = (AudioManager) context.getSystemService(ResourceStrings.get(""));
            if ( audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL )
                return;
            
            AppLog.logDebug(ResourceStrings.get(""), ResourceStrings.get(""));
            if ( soundId != 0 )
            {
                soundPool.play(soundId, 1, 1, 0, 0, 1);
            }
        }
	}
	
    /**
     * 목적<br>
     *  - 보안키패드 키 배열을 재배열할지 결정한다.
     *
     * @param isReArrangeKeypad
     * 보안키패드 좌표 재 배열 유무
     */
	public void setReArrangeKeypad(boolean isReArrangeKeypad) {
		// The field is applied again at each showKeypadType, because finishTransKey resets the
		// shared setting to true.
		reArrangeEnabled = isReArrangeKeypad;
		TransKeyUtils.setReArrangeKeypad(context, isReArrangeKeypad);
	}

	private void loadSounds(Context loadSoundcontext) {
		// At most 5 sounds play at once, on the music stream. SoundPool loads the sample in the
		// background, so a play right after init may be silent.
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		
		int resId = context.getResources().getIdentifier(ResourceStrings.get(""), ResourceStrings.get(""), loadSoundcontext.getPackageName());

		if (resId != 0) {
			soundId = soundPool.load(loadSoundcontext, resId, 1);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the clear button, matched by ID, is handled, and only while an action listener is
		// set. It resets all input the same way the auto-submit done key does.
		if (actionListener != null) {
			if (closeButton != null) {
				if (v.getId() == closeButton.getId()) {
					// 커서 이미지 삭제
					if (cursorImage != null) {
						cursorImage.setImageDrawable(null);
					}
					
					if (toast != null) {
						toast.cancel();
					}
					
					handler.removeCallbacks(hideRunnable);
					
					/** 전체 입력사항 삭제. */
					clearAllData();
					
					resumeCursor();
					
					updateInputView();
					
					if ( extListener != null )
					{
						currentIdx = 0;
						extListener.input( 2 );
					}
					
					/** 입력된 자리수를 Callback을 통해 응용 레이어에 전달. */
					if (lengthListener != null) {
			            lengthListener.onLengthChanged(displayMode.inputLength);
					}
				}
			}
		}
	}

	/**
	 * 최대 길이까지 패딩한 암호화 데이터를 구한다.
	 * @return
	 * 암호화 데이터
	 */
	public String getCipherDataExWithPadding() {
		// Like the padded extra in putResultExtras, but the padding is always random whatever
		// scrambleEnabled says. It returns an empty string, not null, when nothing is entered.
		StringBuilder sb = new StringBuilder();
		if (displayMode.currentValue.length() > 0) {
			StringBuilder builder = new StringBuilder();
			builder.append(TransKeyCipher.asHexString(displayMode.encryptedBuffer));

			byte[] secretKey = cipher.getSecureKey();

			/** 최대 길이까지 랜덤 패딩 블록을 추가한다. */
			if (displayMode.inputLength > 0 && displayMode.inputLength < displayMode.maxLength) {

				// Example: maxLength 8 with 5 keys appends 3 encrypted padding blocks before the
				// HMAC is computed.
				int padCount = displayMode.maxLength - displayMode.inputLength;
				for (int i = 0; i < padCount; i++) {

					byte[] buffer = new byte[16];
					buffer[0] = 0;
					buffer[1] = 0;
					SecureRandomHelper random = SecureRandomHelper.getInstance();
					byte[] random_byte = new byte[14];
					random.nextBytes(random_byte);
					System.arraycopy(random_byte, 0 /* srcPos */, buffer, 2 /* destPos */, 14 /* length */);

					byte[] encBuffer = cipher.encryptData(buffer, 16);
					String appendBlock = Utils.byteArrayToHex(encBuffer);
					builder.append(appendBlock);
				}
			}

			/** 다이제스트 생성. */
			byte[] macBuffer = HmacDispatcher.computeHmac(builder.toString().toLowerCase(), secretKey, 16);
			sb.append(TransKeyCipher.asHexString(macBuffer));

			/** 최종 데이터 조합. */
			sb.append(builder);

		}

		return sb.toString();
	}	
	
	/**
	 * 목적<br>
	 * Method<br>
	 * 보안키패드를 취소한다.
	 */
	public void cancel() {
		// Does nothing while the keypad is hidden; otherwise it removes the cursor and sends a
		// cancel result with the data extras.
		if ( !isShown() )
			return;
		
		if ( displayMode.animateCursor )
			removeSeparator(dotsLayout);
		
		cancelWithMessage(null);
	}
	
	/**
	 * 목적<br>
	 *  - 최소 길이만큼 입력하지 않은 경우 안내 다이얼로그를 표시한다.
	 */
	private void showMinLengthAlert() {
		// The default message is minLength followed by a fixed string, unless alertMessage is set;
		// it uses the same button-label rule as the help dialog.
		String msg = displayMode.minLength + ResourceStrings.get("");
		if(displayMode.alertMessage != null && displayMode.alertMessage.length() > 0) {
			msg = displayMode.alertMessage;
		}
		
		String btnString = ResourceStrings.get("");
		
		switch (displayMode.buttonStyle) {
		case 0:
			btnString = ResourceStrings.get("");
			break;
		case 2:
			btnString = ResourceStrings.get("");
			break;
		}
		
		if(displayMode.dialogTitle != null && displayMode.dialogTitle.length() > 0) {
			new TransKeyAlertDialog(context)
			.setTitle(displayMode.dialogTitle)
			.setMessage(msg)
			.setPositiveButton(btnString, new DialogInterface.OnClickListener() {
        		public void onClick(DialogInterface dialog, int which) {
        			dialog.dismiss();
        		}
			})
			.show();
		}
		else {
			new TransKeyAlertDialog(context)
			.setTitle(msg)
			.setPositiveButton(btnString, new DialogInterface.OnClickListener() {
        		public void onClick(DialogInterface dialog, int which) {
        			dialog.dismiss();
        		}
			})
			.show();
		}
		
		clearKeypadViews();
	}

	/**
	 * 목적<br>
	 * <pre>
	 * Method<br>
	 * 보안키패드로 입력한 내용을 삭제한다.
	 * </pre>
	 */
	public void backSpace() {
		// Same as the delete key, but with no sound, vibration or touch check.
		removeLastKey();
        
		if ( extListener != null )
		{
			currentIdx--;
			extListener.input( 1 );
		}
		
		/** 입력된 자리수를 Callback을 통해 응용 레이어에 전달. */
        if (lengthListener != null) {
            lengthListener.onLengthChanged(displayMode.inputLength);
        }
        
		setEditLayoutContentDescription();
	}

	/**
	 * 다이제스트를 붙인 암호화 데이터를 구한다.
	 * @return
	 * 입력된 정보
	 */
	public String getCipherDataEx() {
		// HMAC-prefixed hex without padding; null when nothing is entered.
		String input = null;

		StringBuffer mHexPINBlock = null;
		if (displayMode.currentValue.length() > 0) {
			StringBuffer sb = new StringBuffer();
			sb.append(TransKeyCipher.asHexString(displayMode.encryptedBuffer));

			byte[] secretKey = cipher.getSecureKey();

			/** 다이제스트 생성. */
			byte[] macBuffer = HmacDispatcher.computeHmac(sb.toString().toLowerCase(), secretKey, 16);
			String  MACPrefix = TransKeyCipher.asHexString(macBuffer);
			mHexPINBlock = new StringBuffer();
			mHexPINBlock.append(MACPrefix);
			mHexPINBlock.append(sb);
			
			input = mHexPINBlock.toString();
		}
		return input;
	}

	/**
	 * 숫자 문자열을 숫자 키 입력으로 처리한다.
	 * @param val
	 */
	public void inputTransKeyStr(String val) {

		// Each digit goes through handleKeyInput as if its key had been pressed. Other characters
		// are skipped, and a character counts as a digit when Double.parseDouble accepts it alone.
		// keypadView must exist.
		int key;
		for(int i =0; i<val.length(); i++)
		{
			char ch = val.charAt(i);

			if (isDigit(ch)) {
				// '1'..'9' map to key indexes 0..8 and '0' maps to 9, for example "10" gives
				// indexes 0 and 9.
				key = ((int)Character.getNumericValue(ch) -1 );
				if(key == -1)
				{
					key = 9;
				}
				// Past maxLength each extra digit returns false and may show the toast again. No
				// sound, vibration or per-digit listener call happens here.
				handleKeyInput(keypadView.getDigitKey(key));
			}


		}

		updateInputView();
		
		if ( extListener != null )
		{
			// input(3) is sent once after the whole string, not once per digit.
			extListener.input( 3 );
		}
		
		/** 입력된 자리수를 Callback을 통해 응용 레이어에 전달 */
        if (lengthListener != null) {
            lengthListener.onLengthChanged(displayMode.inputLength);
        }
        
        setEditLayoutContentDescription();
	}

	private int getHeightOnKeypress() {
		return heightOnKeypress;
	}
	
	/**
	 * 목적<br>
	 * 키 컨테이너에 추가된 팝업 View를 모두 제거한다.
	 */
	private void clearKeypadViews() {
		// Removes every popup, tint view and label added to the key container.
		if ((keypadView != null) && (keypadView.keyContainer != null)) {
			keypadView.keyContainer.removeAllViews();
		}
	}
	
	private void vibrateKey() {
		// Duration and strength both come from the settings; nothing happens unless vibration is
		// enabled.
		if (displayMode.vibrateEnabled) {
			Utils.vibrate(context, displayMode.vibrateDuration, displayMode.vibrateStrength);
		}
	}

	public void setOnTouchEnable(Boolean state)
	{
		// A null argument leaves the current state as it is.
		if ( state != null )
		{
			touchEnabled = state;
		}
	}
	
	@Deprecated
	public void setReArrangeKeapad(boolean isReArrangeKeypad) {
		setReArrangeKeypad(isReArrangeKeypad);
	}
	
	public int getInputLength()
	{
		return displayMode.inputLength;
	}
	
	/**
	 * 사용자가 입력한 암호화 데이터
	 * @return
	 * 암호화 데이터
	 */
	public String getCipherData() {
		// Raw hex of the encrypted blocks without HMAC or padding; null when nothing is entered.
		if (displayMode.currentValue.length() > 0) {
			return TransKeyCipher.asHexString(displayMode.encryptedBuffer);
		}
		return null;
	}

	/**
	 * 현재 입력된 모든 문자를 초기화한다.
	 */
	public void clearAllData() {
		// Removes every child of the row, the cursor included; callers that keep the keypad open
		// call resumeCursor afterwards.
		if (dotsLayout != null && dotsLayout.getChildCount() > 0){
			dotsLayout.removeAllViews();
			recycleView(dotsLayout);
		}
		
        // The null check allows a call before processIntentData has created displayMode.
        if(displayMode != null) {
		    displayMode.encryptedBuffer = null;
		    displayMode.inputLength = 0;
		    displayMode.currentValue = "";
        }
		/** 입력 View 초기화 */
		updateInputView();
		
	    setEditLayoutContentDescription();
	}

	private void recycleView(View view) {
		RecycleUtils.recursiveRecycle(view);
		System.gc();
	}
	
	/**
	 * 목적<br>
	 * Method<br>
	 * 보안키패드가 보이는지 여부를 반환
	 * @return boolean
	 * 보임 - true, 그 외 - false
	 */
	public boolean isShown() {
		// Uses View.isShown, which is true only while the keypad and all its ancestors are visible
		// and attached; false before the first show.
		if (keypadView != null) {
			return keypadView.isShown();
		}
		return false;
	}

	/**
	 * talkback 설정된 editbox layout의 description설정 함수
	 */
	public void setEditLayoutContentDescription() {
		// The description holds the entered count and the hint when there is input, and the hint
		// alone when empty.
		if (inputContainer != null) {
	        inputContainer.setContentDescription(
	            displayMode.inputLength > 0 ? 
	                    ResourceStrings.get("") + displayMode.inputLength + 
	                    ResourceStrings.get("") + displayMode.hint +
	                    ResourceStrings.get("") :
	                    displayMode.hint + ResourceStrings.get("") );
	    }
	}
	
	/**
	 * 목적<br>
	 * 사운드가 꺼져 있을 때 키 입력 로그를 남긴다.
	 */
	@SuppressWarnings("unused")
	private void logKeyEvent(KeyButton keyButton) {
		if(! displayMode.soundEnabled)
			AppLog.logDebug(ResourceStrings.get(""), ResourceStrings.get(""));
	}	
	
	
	/**
	 * 호환성 유지를 위해 남겨둔 API
	 * @deprecated
	 */
	@Deprecated
	public void ClearAllData() {
		clearAllData();
	}
	
	/**
	 * 목적<br>
	 * - 키 눌림 시 사용할 높이 값을 설정한다.<br>
	 * 0이 아니면 숫자 키패드에서 키 팝업을 그리지 않는다.
	 *  
	 * @param value
	 */
	public void setHeightOnKeypress(int value) {
		// Any nonzero value turns off type-4 popups in drawKeyFeedback.
		AppLog.logDebug(ResourceStrings.get(""), ResourceStrings.get("") + value + ResourceStrings.get("") + this);
		heightOnKeypress = value;
	}
	
	/**
	 * 현재 출력되고 있는 키패드의 높이를 반환
	 */
	public int getCurrentKeypadHeight() {
		// Returns 0 when no keypad or body exists, and also before the body has been laid out.
		if ((keypadView == null) || (keypadView.keypadBody == null)) {
			return 0;
		}

		return keypadView.keypadBody.getHeight();
	}
	
	/**
	 * Two hex chars make one byte: "0aff" gives {0x0A, (byte) 0xFF}. An odd length makes charAt(i
	 * + 1) throw StringIndexOutOfBoundsException.
	 */
	public byte[] toByteArray(String hexString) {
		int len = hexString.length();
		byte[] data = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4) + Character.digit(hexString.charAt(i + 1), 16));
		}
		return data;
	}

	public void clearKeypad() {
		// The view is recycled but still referenced; the next showKeypadType rebuilds it because
		// pendingFlag is false.
		recycleView(keypadView);
	}
	
	/**
	 * 완료버튼을 숨기거나 보일때 사용한다.
	 * @param isHide
	 */
	public void setCompleteBtnHide(boolean isHide) {
		// keypadView must exist, so call this after showKeypad.
		keypadView.setCompleteHidden(isHide);
	}
	
	private boolean isDigit(char ch) {
        try {
        	Double.parseDouble(Character.toString(ch));
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

	/**
	 * 호환성 유지를 위해 남겨둔 API
	 * @deprecated
	 */
	@Deprecated
	public void BackSpace() 
    {
    	backSpace();
    }

	/**
	 * Sets every entry of flags to the given value.
	 */
	private void setAllFlags(boolean value) 
	{
        for ( int i = 0; i < flags.length; i++)
            flags[i] = value;
    }

	private void updateClickable() {
		if(keypadView == null || displayMode == null) {
			return;
		}

		// The active key stays clickable for type 4, and otherwise only while input is below
		// maxLength.
		KeyButton b1 = keypadView.getActiveKey();
		
		if(b1 != null) {
			b1.setClickable(keypadView.keyPadType == 4 || displayMode.inputLength != displayMode.maxLength);
		}
	}

	/**
	 * 터치 입력 가능 여부
	 * @return
	 */
	private boolean isTouchEnabled() {
		return touchEnabled;
	}

	/**
	 * Moves with the extended listener's events: +1 per added key, -1 per delete, 0 on clear, or
	 * the headPos given to showKeypad.
	 */
	public int getCurrentIdx()
	{
		return currentIdx;
	}
	
}
