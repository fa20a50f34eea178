/*
 * Builds an on-screen secure keypad as a RelativeLayout. The character set for the keypad type is
 * loaded into keyChars, blank keys are inserted at random positions or copied from a given buffer,
 * and each entry becomes a KeyButton sized from drawable resources. Construction runs setupKeypad,
 * which inflates the row layout, then computeLayout to derive widthScale, the gaps and the
 * column-span grid, and only then buildKeys, which depends on those values. layoutKey registers
 * character keys with their pixel bounds in keysByCode, so findKeyAt can hit-test touches, and
 * function keys fill the bottom row from a key map. onInterceptTouchEvent tracks touches for
 * highlighting and slide-and-release input, taps arrive through onClick, and both report the key
 * to the IKeypadActionListener given to setActionListener.
 */
package com.quarira.transkey;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quarira.transkey.util.AppLog;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class KeypadViewDialog extends RelativeLayout
	implements View.OnClickListener, View.OnTouchListener 
{
	/**
	 * Function key codes are negative, so they never collide with character key codes, which start
	 * at 0 in buildKeys; applyKeyBackground relies on this by ignoring negative codes.
	 */
	public static final int KEY_DELETE = -8;
	public static final int KEY_DONE = -7;
	public static final int KEY_SPACE = -9;
	public static final int KEY_CLOSE = -1;
	public static final int KEY_SEPARATOR = -4;
	public static final int KEY_MODE = -5;
	private static final String	SPACE_LABEL = "";
	public static final int KEY_ALT_LOCK = -2;
	public static final int KEY_SHIFT = -3;
	private static final String	EMPTY_TAG = "";
	public static final int KEY_CAPS = -10;
	public static final int	KEY_NEXT = -6;

	/**
	 * Resource names of the five row layouts, looked up by id: indices 0 to 3 are the character
	 * rows and index 4 is the bottom function row.
	 */
	static final String[]		ROW_IDS = {
		DeviceInfo.decode(""),
		DeviceInfo.decode(""),
		DeviceInfo.decode(""),
		DeviceInfo.decode(""),
		DeviceInfo.decode("")
	};

	/**
	 * Character sets for keypad types 4 to 9. setupKeypad copies the set that matches keypadType
	 * into keyChars, and buildKeys uses its length as the number of character keys to place.
	 */
	private static int[]	KEYS_SET_4 = {
	};

	private static int[]	KEYS_SET_5 = {
	};

	private static int[]	KEYS_SET_6 = {
	};
	
	private static int[]	KEYS_SET_7 = {
	};

	private static int[]	KEYS_SET_8 = {
	};
	
	private static int[]	KEYS_SET_9 = {
	};

	/**
	 * Drawable names for blank keys on the numeric keypad and on the other keypads; measureKey
	 * treats a key drawn with SPACE_KEY_NAME as blank.
	 */
	static String			NUMERIC_SPACE_KEY_NAME = "";
	static String			SPACE_KEY_NAME = "";
	/**
	 * Indices into PREFIX_TABLE, which holds the resource-name prefix for each kind of key; a
	 * key's drawable name is its prefix followed by a number.
	 */
	static int				PREFIX_LOWER_INDEX	 = 0;
	static int				PREFIX_UPPER_INDEX	 = 1;
	static int				PREFIX_DIGIT_INDEX   = 2;
	static int				PREFIX_OTHER_INDEX   = 3;
	static int				PREFIX_DIGIT_ALT_INDEX = 4;
	static int				PREFIX_FUNCTION_INDEX = 5;
	static int				PREFIX_MODE_INDEX	 = 6;
	static String[]			PREFIX_TABLE  = {
		DeviceInfo.decode(""),
		DeviceInfo.decode(""),
		DeviceInfo.decode(""),
		DeviceInfo.decode(""),
		DeviceInfo.decode(""),
		DeviceInfo.decode(""),
		DeviceInfo.decode("")
	};

	/**
	 * Lengths of sets 5 to 9, in that order; type 4 has no entry here.
	 */
	static int[] KEYS_SIZE_TABLE	= { KEYS_SET_5.length, KEYS_SET_6.length, KEYS_SET_7.length, KEYS_SET_8.length, KEYS_SET_9.length };
	
	/** Bottom row keys of the default keypad */
	static final int[][] KEY_MAP_DEFAULT = {
	};

	/** Bottom row keys of keypad type 9 */
	final static int[][] KEY_MAP_ALT = {
	};

	/** Bottom row keys of the numeric keypad */
	final static int[][] KEY_MAP_SPECIAL = {
	};

	/**
	 * Background resource ids resolved by initResourceIds before any key is built;
	 * applyKeyBackground and applyPressedBackground choose among them by keypad type and key code.
	 */
	private int bgPressedId;
	String packageName;
	Context context;
	/**
	 * Key under the finger at ACTION_DOWN, compared on ACTION_UP to tell a plain tap from a slide
	 * onto another key.
	 */
	protected KeyButton	pressedKey;
	IKeypadActionListener actionListener;
	private int bgNormalId;
	private int bgNumericNormalId;
	private int bgNumericPressedId;
	View rootView;
	Resources resources;
	/**
	 * Set once the finger has been over a key other than pressedKey since ACTION_DOWN; ACTION_UP
	 * then reports the key under the finger itself instead of leaving the key to onClick.
	 */
	protected boolean bTouchFeedback;
	public int keypadType;
	int keyPadCount;	// keys laid out
	/**
	 * Maps a span of n columns, from 1 up to the keys per row, to its pixel width of n keys plus n
	 * − 1 gaps; computeLayout builds it and snapToOffset aligns key widths to it.
	 */
	Map<Integer, Integer> keyOffsets;
	LayoutInflater	inflater;
	/**
	 * One entry per key slot in layout order: the set's values plus a ' ' for each blank key;
	 * buildKeys walks it from front to back.
	 */
	StringBuffer keyChars;
	private int bgNormalAltId;
	DeviceInfo helper;
	/**
	 * Character keys keyed by their decoded character, filled by layoutKey and searched by
	 * findKeyAt. A repeated character replaces the earlier entry, and function keys and random
	 * blank keys are never added.
	 */
	Map<Integer, Object> keysByCode = new HashMap<Integer, Object>();
	/**
	 * Scaled size of one character key, taken from the first key layoutKey measures and reused for
	 * every later key, so all character keys are placed as if they were the same size.
	 */
	int keyWidthCache = 0;
	int keyHeightCache = 0;
	/**
	 * Scaled width of the function key that opens the fourth row; layoutKey uses it to decide how
	 * many columns that row's characters shift right.
	 */
	int firstKeyWidth = 0;
	int touchX = 0;
	int touchY = 0;
	/**
	 * Row of the key currently highlighted during a touch; the highlight changes only when the
	 * finger reaches a key whose row differs from this value.
	 */
	int currentRowIndexValue = 0;
	int currentRow = 0;
	private boolean keyboardVisibleFlag = true;
	private String secureCharSetString = "";	// characters shown as blank keys
	/**
	 * Counts of secure characters turned into blank keys, grouped by their position among
	 * character keys into the ranges 0–8, 9–18, 19–27 and 28–31.
	 */
	private int[] keyLines = new int[4];
	int extraSpaces = 4;	// number of blank keys inserted at random positions
	int screenWidth = 0;
	int screenHeight = 0;
	/**
	 * Read from DeviceInfo in computeLayout: unitScaleValue sizes the side padding, and widthScale
	 * multiplies every drawable size so that a full row fits maxWidth.
	 */
	float densityScaleValue = 0.0F;
	float unitScaleValue = 1.0F;
	float widthScale = 0.0F;
	private float screenRatio = 0.0F;
	private float keypadWidth = 0.0F;
	/**
	 * Added to every key's top bound in layoutKey.
	 */
	int keypadTopOffset = 0;
	int rowGap = 0;
	int marginLeft = 0;
	int horizontalGap = 0;
	int numericKeyGap = 0;
	int keyGap = 0;
	int layoutOption = 0;
	boolean layoutFlag = false;
	boolean soundOff;
	int layoutMode;
	/**
	 * Every constructor sets these to the same fixed values.
	 */
	private final int rowLimitNum;
	private final int keyRowCountsNum;
	private final int keyLandscapeRowCountNum;
	private final int keySpecialRowCountNum;
	private final int keyRowKeyCountsNum;
	private final float keyRefWidthFlt;
	private final float keyRefHeightFlt;
	private KeyButton lastTouchedKey;
	int bottomGap;
	boolean disableAltLockPressed;
	private int rowSpacing;
	private int topPadding;
	private boolean useAltLabelsValue;
	private boolean pressFeedbackOffValue;
	int labelVariant;
	boolean keyPressActive;
	int maxWidth;
	private boolean customBottomRow;

	/**
	 * Full form: every option is given, and blank keys are placed at random because setupKeypad
	 * receives a null buffer.
	 */
	public KeypadViewDialog(Context context,
			int keypadType, int spaceCount, int layoutOption, boolean layoutFlag,
			int bottomGap, int rowSpacing, int topPadding,
			boolean disableAltLockPressed, int maxWidth, boolean soundOff, int layoutMode,
			boolean useAltLabels, boolean pressFeedbackOff, boolean keyPressActive,
			int labelVariant, boolean customBottomRow) 
	{
		super(context);
		// soundOff and layoutMode are reset here, then setupKeypad sets them from the arguments.
		this.soundOff = false;
		this.layoutMode = 0;
		rowLimitNum = 11;
		keyRowCountsNum = 4;
		keyLandscapeRowCountNum = 4;
		keySpecialRowCountNum = 4;
		keyRowKeyCountsNum = 10;
		keyRefWidthFlt = 480.0F;
		keyRefHeightFlt = 800.0F;
		lastTouchedKey = null;
		this.bottomGap = bottomGap;
		this.disableAltLockPressed = disableAltLockPressed;
		this.rowSpacing = rowSpacing;
		this.topPadding = topPadding;
		useAltLabelsValue = useAltLabels;
		pressFeedbackOffValue = pressFeedbackOff;
		this.labelVariant = labelVariant;
		this.keyPressActive = keyPressActive;
		this.maxWidth = maxWidth;
		this.customBottomRow = customBottomRow;
		setupKeypad( keypadType, spaceCount, null, layoutOption, layoutFlag, soundOff, layoutMode );
	}
	
	/**
	 * Like the full form but without bottomGap, disableAltLockPressed, keyPressActive and
	 * customBottomRow, which default to 0 or false; blank keys are placed at random.
	 */
	public KeypadViewDialog(Context context,
			int keypadType, int spaceCount, int layoutOption, boolean layoutFlag, int maxWidth,
			boolean soundOff, int layoutMode, int rowSpacing, int topPadding,
			boolean useAltLabels, boolean pressFeedbackOff, int labelVariant) 
	{
		super(context);
		bottomGap = 0;
		disableAltLockPressed = false;
		this.soundOff = false;
		this.layoutMode = 0;
		keyPressActive = false;
		customBottomRow = false;
		rowLimitNum = 11;
		keyRowCountsNum = 4;
		keyLandscapeRowCountNum = 4;
		keySpecialRowCountNum = 4;
		keyRowKeyCountsNum = 10;
		keyRefWidthFlt = 480.0F;
		keyRefHeightFlt = 800.0F;
		lastTouchedKey = null;
		this.maxWidth = maxWidth;
		this.rowSpacing = rowSpacing;
		this.topPadding = topPadding;
		useAltLabelsValue = useAltLabels;
		pressFeedbackOffValue = pressFeedbackOff;
		this.labelVariant = labelVariant;
		setupKeypad( keypadType, spaceCount, null, layoutOption, layoutFlag, soundOff, layoutMode );
	}
	
	/**
	 * Takes a buffer whose ' ' positions fix where the blank keys go, instead of placing them at
	 * random; topPadding and the label and feedback options default to 0 or false.
	 */
	public KeypadViewDialog(Context context,
			int keypadType, int spaceCount, StringBuffer str, int layoutOption,
			boolean layoutFlag, int bottomGap, int rowSpacing,
			boolean disableAltLockPressed, int maxWidth, boolean soundOff, int layoutMode,
			boolean customBottomRow) 
	{
		super(context);
		topPadding = 0;
		useAltLabelsValue = false;
		pressFeedbackOffValue = false;
		this.soundOff = false;
		this.layoutMode = 0;
		keyPressActive = false;
		labelVariant = 0;
		rowLimitNum = 11;
		keyRowCountsNum = 4;
		keyLandscapeRowCountNum = 4;
		keySpecialRowCountNum = 4;
		keyRowKeyCountsNum = 10;
		keyRefWidthFlt = 480.0F;
		keyRefHeightFlt = 800.0F;
		lastTouchedKey = null;
		this.bottomGap = bottomGap;
		this.disableAltLockPressed = disableAltLockPressed;
		this.rowSpacing = rowSpacing;
		this.maxWidth = maxWidth;
		this.customBottomRow = customBottomRow;
		setupKeypad( keypadType, spaceCount, str, layoutOption, layoutFlag, soundOff, layoutMode );
	}
	
	/**
	 * Same as the buffer form above, but bottomGap, rowSpacing and disableAltLockPressed are also
	 * fixed at 0 or false.
	 */
	public KeypadViewDialog(Context context,
			int keypadType, int spaceCount, StringBuffer str, int layoutOption,
			boolean layoutFlag, int maxWidth, boolean soundOff, int layoutMode,
			boolean customBottomRow) 
	{
		super(context);
		bottomGap = 0;
		rowSpacing = 0;
		topPadding = 0;
		useAltLabelsValue = false;
		pressFeedbackOffValue = false;
		disableAltLockPressed = false;
		this.soundOff = false;
		this.layoutMode = 0;
		keyPressActive = false;
		labelVariant = 0;
		rowLimitNum = 11;
		keyRowCountsNum = 4;
		keyLandscapeRowCountNum = 4;
		keySpecialRowCountNum = 4;
		keyRowKeyCountsNum = 10;
		keyRefWidthFlt = 480.0F;
		keyRefHeightFlt = 800.0F;
		lastTouchedKey = null;
		this.maxWidth = maxWidth;
		this.customBottomRow = customBottomRow;
		setupKeypad( keypadType, spaceCount, str, layoutOption, layoutFlag, soundOff, layoutMode );
	}
	
	/**
	 * Shared constructor body. It loads the set for keypadType 4 to 9 into keyChars, adds blank
	 * entries, inflates the row layout, sizes the grid and builds the keys, in that order.
	 */
	private void setupKeypad(int keypadType, int spaceCount,
			StringBuffer str, int layoutOption, boolean layoutFlag, boolean soundOff, int layoutMode) 
	{
		this.keypadType = keypadType;
		this.extraSpaces = spaceCount;
		// 50 is only the initial capacity; the StringBuffer grows as blanks are inserted.
		keyChars = new StringBuffer( 50 );
		this.layoutOption = layoutOption;
		this.layoutFlag = layoutFlag;
		this.soundOff = soundOff;
		this.layoutMode = layoutMode;
		int jcount = 0;
		switch( keypadType )
		{
		case 4:
			for( jcount = 0; jcount < KEYS_SET_4.length; jcount++ )
				keyChars.append( (char)KEYS_SET_4[ jcount ] );
			break;				
		case 5:
			for( jcount = 0; jcount < KEYS_SET_5.length; jcount++ )
				keyChars.append( (char)KEYS_SET_5[ jcount ] );
			break;	
		case 6:
			for( jcount = 0; jcount < KEYS_SET_6.length; jcount++ )
				keyChars.append( (char)KEYS_SET_6[ jcount ] );
			break;
		case 7:
			for( jcount = 0; jcount < KEYS_SET_7.length; jcount++ )
				keyChars.append( (char)KEYS_SET_7[ jcount ] );
			break;	
		case 8:
			for( jcount = 0; jcount < KEYS_SET_8.length; jcount++ )
				keyChars.append( (char)KEYS_SET_8[ jcount ] );
			break;			
		case 9:
			for( jcount = 0; jcount < KEYS_SET_9.length; jcount++ )
				keyChars.append( (char)KEYS_SET_9[ jcount ] );
			break;	
		default:
			break;								
		}
		
		context = getContext();
		resources = getResources();
		packageName = context.getPackageName();

		// A null buffer means new random blank positions. Otherwise the blanks are copied from the
		// caller's buffer, which reproduces that buffer's blank positions.
		if( str == null )
			shuffleSpaces();
		else
			copySpaces( str, keyChars );

		setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		int rootViewId = resources.getIdentifier(DeviceInfo.decode(""), DeviceInfo.decode(""), packageName); 
		inflater = (LayoutInflater) context.getSystemService(DeviceInfo.decode(""));
		rootView = inflater.inflate( rootViewId, null );
		addView( rootView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// computeLayout must run before buildKeys, because key sizes, margins and snapToOffset all
		// read the widthScale, gaps and keyOffsets it sets.
		computeLayout();
		buildKeys();
        // onTouch returns false, so this listener never consumes touches on the view itself.
        this.setOnTouchListener( this );
	}

    /**
     * Fills the four character rows and the bottom row with KeyButtons. Each character row takes
     * up to keysPerRow slots from keyChars. The fourth row also holds two function keys, and the
     * map entries those keys did not use go to the bottom row.
     */
    protected void buildKeys() 
    {
    	// Any keyboardType other than 2 shows a message and builds no keys, which leaves
    	// isKeyboardVisible returning false.
    	if ( KeypadView.keyboardType != 2 ) 
    	{
    		Toast.makeText(this.context, DeviceInfo.decode(""), Toast.LENGTH_LONG).show();
    		keyboardVisibleFlag = false;
    		return;
    	}
    	// Copied before any key is built so that isSecureChar checks against the current set.
    	secureCharSetString = TransKeyDialog.secureCharSet;
 
		int[][] mapArray;
		// LinkedHashMap keeps insertion order. The bottom-row loop reads element 0 of each
		// resulting entry as the drawable suffix and element 1 as the key code.
		if ( customBottomRow )
		{
			LinkedHashMap<Integer, Integer> mapp = new LinkedHashMap<Integer, Integer>();
			mapp.put( 1, KEY_NEXT );
			mapp.put( 0, KEY_DELETE );
			mapp.put( 2, KEY_ALT_LOCK );
			mapp.put( 3, KEY_CLOSE );
			mapp.put( 4, KEY_SEPARATOR );
			mapp.put( 9, KEY_CAPS );
			mapp.put( 5, KEY_MODE );
			mapArray = Utils.convertMapToArray( mapp );
		}
		else
			mapArray = KEY_MAP_DEFAULT;

		int keysPerRow;
		// The numeric keypad uses its own map, four slots per row and only three character rows;
		// every other type uses eleven slots per row.
		if ( keypadType == 4 )
		{
			mapArray = KEY_MAP_SPECIAL;
			resources.getIdentifier( NUMERIC_SPACE_KEY_NAME, DeviceInfo.decode(""), packageName );
			keysPerRow = 4;
		}
		else
		{
			// With customBottomRow, type 9 uses a map whose third entry is KEY_SHIFT where the
			// default custom map has KEY_ALT_LOCK.
			if ( keypadType == 9 )
			{
				if ( customBottomRow )
				{
					LinkedHashMap<Integer, Integer> mapp = new LinkedHashMap<Integer, Integer>();
					mapp.put( 1, KEY_NEXT );
					mapp.put( 0, KEY_DELETE );
					mapp.put( 2, KEY_SHIFT );
					mapp.put( 3, KEY_CLOSE );
					mapp.put( 4, KEY_SEPARATOR );
					mapp.put( 9, KEY_CAPS );
					mapp.put( 5, KEY_MODE );
					mapArray = Utils.convertMapToArray( mapp );
				}
				else
					mapArray = KEY_MAP_ALT;
			}
			resources.getIdentifier( SPACE_KEY_NAME, DeviceInfo.decode(""), packageName );
			keysPerRow = 11;
		}

		// keyCount is the number of real characters: once colC reaches it, the rest of the current
		// row is skipped, even if blank entries remain.
		int keyCount;
    	switch( keypadType )
    	{
    	case 4:
    		keyCount = KEYS_SET_4.length;
    		break;
    	case 5:
    		keyCount = KEYS_SET_5.length;
    		break;
    	case 6:
    		keyCount = KEYS_SET_6.length;
    		break;
    	case 7:
    		keyCount = KEYS_SET_7.length;
    		break;
    	case 8:
    		keyCount = KEYS_SET_8.length;
    		break;
    	case 9:
    		keyCount = KEYS_SET_9.length;
    		break;
    	default:
    		keyCount = 0;
    		break;
    	}
    	
        // Background ids must be resolved before measureKey applies them to character keys.
        initResourceIds();
        String labelStr = null;
        int keyIdx = 0;		// number of function keys placed in the character rows
        // Index into keyChars. It advances for blank and character entries alike, while colC
        // counts only characters.
        int charNo = 0;
        int colC = 0;		// index of the next character key
        
        // On the numeric keypad the loop ends before the fourth row.
        for ( int rowC = 0; rowC < 4 && ( keypadType != 4 || rowC != 3 ); rowC++ ) 
        {
			LinearLayout rowView = (LinearLayout) findViewById( resources.getIdentifier( ROW_IDS[rowC], DeviceInfo.decode(""), packageName ) );
            for ( int keyC = 0; keyC < keysPerRow; keyC++ ) 
            {
                // layoutParams2 is for function keys and layoutParams for character and blank
                // keys; applyMargins gives the two different left margins.
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );

                applyMargins( layoutParams2, layoutParams, keyC, rowC );
                // The fourth row opens with a function key and gets another at slot 8, which ends
                // the row, leaving slots 0 to 7 for eight characters. Rows 0 to 2 hold eleven
                // each, so a non-numeric keypad has 41 character slots.
                if ( rowC == 3 )
                { 
                    if ( keyC == 0 )
                    {
						// The label of the opening function key depends on the keypad type, and
						// for types 6 and 8 also on keyPressActive.
						if ( keypadType != 6 && keypadType != 8 ) 
							labelStr = PREFIX_TABLE[ PREFIX_FUNCTION_INDEX ] + DeviceInfo.decode("");
						else
							labelStr = keyPressActive ? PREFIX_TABLE[ PREFIX_FUNCTION_INDEX ] + DeviceInfo.decode("") : PREFIX_TABLE[ PREFIX_FUNCTION_INDEX ] + DeviceInfo.decode("");

                     	// This key's code is taken from KEY_MAP_DEFAULT, not from mapArray.
                     	KeyButton keyBtn = new KeyButton( context, KEY_MAP_DEFAULT[ 0 ][ 1 ] );
                    	Rect rectKey = measureKey( keyBtn, labelStr, labelStr + DeviceInfo.decode("") );
                    	keyBtn.setOnClickListener( this );
                    	
                    	// Function key widths are snapped to whole-column spans so that they line
                    	// up with the character grid.
                    	layoutParams2.width = snapToOffset( Math.round( rectKey.right * widthScale ) );
                    	layoutParams2.height = Math.round( rectKey.bottom * widthScale );
                    	keyBtn.setLayoutParams( layoutParams2 );
                    	keyBtn.setFocusable( false );

                    	if ( keypadType != 6 && keypadType != 8 ) 
                    		keyBtn.setContentDescription( DeviceInfo.decode(""));
                    	else
                    		keyBtn.setContentDescription( DeviceInfo.decode(""));
                    	
                    	rowView.addView( keyBtn );
                    	if (soundOff) keyBtn.setSoundEffectsEnabled(false);
                    	// Counting this key makes the bottom-row loop start after the map entries
                    	// already placed in this row.
                    	keyIdx++;                    	
                        // The rect starts at 0, so this is the scaled drawable width; layoutKey
                        // compares it with one and a half key widths.
                        firstKeyWidth = Math.round( ( rectKey.right - rectKey.left ) * widthScale );
                    }
                    
                    // There is no break after the opening function key, so slot 0 still gets a
                    // character; slot 8 adds the closing function key and ends the row.
                    if ( keyC == 8 )
                    {
                     	labelStr = PREFIX_TABLE[ PREFIX_FUNCTION_INDEX ] + KEY_MAP_DEFAULT[ 1 ][ 0 ];
                     	KeyButton keyBtn = new KeyButton( context, KEY_MAP_DEFAULT[ 1 ][ 1 ] ); 
                     	Rect rectKey = measureKey( keyBtn, labelStr, labelStr + DeviceInfo.decode("") );
                        
                     	keyBtn.setOnClickListener( this );
                     	
                     	layoutParams2.width = snapToOffset( Math.round( rectKey.right * widthScale ) );
                    	layoutParams2.height = Math.round( rectKey.bottom * widthScale );
                    	keyBtn.setLayoutParams( layoutParams2 );
                    	keyBtn.setFocusable( false );
                   
                    	if ( useAltLabelsValue )
                    		keyBtn.setContentDescription( DeviceInfo.decode(""));
                    	else
                    		keyBtn.setContentDescription( DeviceInfo.decode(""));
                    		
                    	rowView.addView( keyBtn );
                    	if (soundOff) keyBtn.setSoundEffectsEnabled(false);
                        keyIdx++;           
                    	break;
                    }   
                }

                // Ends the row once every entry of keyChars has been used.
                if ( charNo >= keyChars.length() )
                	break;
                
                char orgChar = keyChars.charAt( charNo );
                charNo++;
                // A ' ' becomes a blank key. It gets the touch listener but no click listener and
                // is never passed to layoutKey, so findKeyAt cannot hit it.
                if ( orgChar == ' ' ) // blank key
                {
                	KeyButton keyBtn = new KeyButton( context, KEY_SPACE );
                	if ( keypadType == 4 )
                		labelStr = NUMERIC_SPACE_KEY_NAME;
                	else
                		labelStr = SPACE_KEY_NAME;
                	Rect rectKey = measureKey( keyBtn, labelStr, labelStr );
                	keyBtn.setOnTouchListener( this );
                    
                	layoutParams.width = snapToOffset( Math.round( rectKey.right * widthScale ) );
                	layoutParams.height = Math.round( rectKey.bottom * widthScale );
                	keyBtn.setLayoutParams( layoutParams );

                	if ( useAltLabelsValue )
                		keyBtn.setContentDescription( "" );
                	else
                		keyBtn.setContentDescription( "" );

                 	rowView.addView( keyBtn );
                }
                else
                {
                	if ( keyCount <= colC )
                		break;
                	// Each entry is passed through TransKeyCipher.DEC_WORD, and the result chooses
                	// the key's drawable, description and map key.
                	char decodedChar = (char) TransKeyCipher.DEC_WORD( orgChar );
	                // Letters name their drawable by alphabet position: 'c' gives the lowercase
	                // prefix followed by 2. Digits and other characters use colC, the key's
	                // position among characters: a symbol at colC 25 gives the other prefix
	                // followed by 14.
	                if ( Character.isLowerCase( decodedChar ))
	                	labelStr = PREFIX_TABLE[ PREFIX_LOWER_INDEX ] + ( decodedChar - 'a' );
	                else if ( Character.isUpperCase( decodedChar ))
	                	labelStr = PREFIX_TABLE[ PREFIX_UPPER_INDEX ] + ( decodedChar - 'A' );
	                else if ( Character.isDigit( decodedChar ))
	                {
	                	if ( keypadType == 4 )
	                		labelStr = PREFIX_TABLE[ PREFIX_DIGIT_ALT_INDEX ] + colC;
	                	else
		                	labelStr = PREFIX_TABLE[ PREFIX_DIGIT_INDEX ] + colC;
	                }
	        		else if ( !Character.isSpace( decodedChar ))
	        		{
	        			if ( colC >= 10 && colC < 21 )
	        				labelStr = PREFIX_TABLE[ PREFIX_DIGIT_INDEX ] + colC;
	        			else
	        				labelStr = PREFIX_TABLE[ PREFIX_OTHER_INDEX ] + ( colC >= 21 ? colC - 11 : colC );
	        		}	
		    		
		    		// The key code is colC, the key's position among character keys, not the
		    		// character itself; applyKeyBackground gives codes below 10 a separate
		    		// background.
		    		KeyButton keyBtn = new KeyButton( context, colC );
		    		if ( useAltLabelsValue )
		    			keyBtn.setContentDescription( toDisplayLabel( String.valueOf( decodedChar )));
		    		else
		    			keyBtn.setContentDescription( DeviceInfo.decode(""));

		    		// A character can be secure only on keypad type 9. Such a key gets no
		    		// listeners, the blank drawable and the code KEY_SPACE, yet it is still laid
		    		// out and registered, and onInterceptTouchEvent skips it.
		    		if ( !isSecureChar( decodedChar ))
		    		{
			        	keyBtn.setClickable( true );
			        	keyBtn.setOnTouchListener( this );
		            	keyBtn.setOnClickListener( this );
		    		}
			    	else
			    	{
			    		// shown as a blank key, counted per row
		    			labelStr = SPACE_KEY_NAME; 
			    		// The row counter is chosen from colC, which keyCode still holds here
			    		// before it is overwritten.
			    		if ( keyBtn.keyCode <= 8 )
			    			keyLines[ 0 ]++;
			    		else if ( keyBtn.keyCode <= 18 )
			    			keyLines[ 1 ]++;
			    		else if ( keyBtn.keyCode <= 27 )
			    			keyLines[ 2 ]++;
			    		else if ( keyBtn.keyCode <= 31 )
			    			keyLines[ 3 ]++;
			    		keyBtn.keyCode = KEY_SPACE;
			    	}
		    		
			    	Rect rectKey = measureKey( keyBtn, labelStr, labelStr + DeviceInfo.decode("") ); 
			    	// Character key widths are not snapped to keyOffsets, unlike function and
			    	// blank keys.
			    	layoutParams.width = Math.round( rectKey.right * widthScale );
			    	layoutParams.height = Math.round( rectKey.bottom * widthScale );
			    	keyBtn.setLayoutParams( layoutParams );
			    	keyBtn.setFocusable( false );

			    	rowView.addView( keyBtn );
			    	// colC advances only for character keys, secure ones included.
			    	colC++;
			    	
	            	// Registers the key's bounds under its decoded character for touch tracking.
	            	layoutKey( keyBtn, decodedChar, labelStr, rowC, keyC );
	            	if (soundOff) keyBtn.setSoundEffectsEnabled(false);
            	}
            }
        }
        
        // bottom row
		LinearLayout rowView = (LinearLayout) findViewById( resources.getIdentifier( ROW_IDS[ 4 ], DeviceInfo.decode(""), packageName ) );
        // Counts the keys already in this row, so that only the first one gets marginLeft.
        int inlineCount = 0;
        
        // Starts at keyIdx, which skips the map entries already used as the fourth row's function
        // keys.
        for ( ; keyIdx < mapArray.length; keyIdx++ )
        {
        	// An entry whose code is KEY_CAPS is stepped over, and the following entry is built in
        	// its place.
        	if ( mapArray[ keyIdx ][ 1 ] == KEY_CAPS )
        		keyIdx++;
        	LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
        	layoutParams.topMargin = rowGap;
        	layoutParams.bottomMargin = rowGap;

			if ( inlineCount == 0 )	// first key in this row
        	{
        		inlineCount++;
	        	layoutParams.leftMargin = marginLeft;
	        	layoutParams.rightMargin = 0;
        	}
        	else
        	{
				if ( keypadType == 4 )
        		{
        			layoutParams.leftMargin = numericKeyGap;
        			layoutParams.rightMargin = 0;
        		}
        		else
        		{
        			layoutParams.leftMargin = keyGap;
        			layoutParams.rightMargin = 0;
        		}
        		inlineCount++;
        	}

        	String drawableName;
        	// Bottom-row drawables on the numeric keypad use the mode prefix, and on the other
        	// keypads the function prefix, followed by element 0 of the map entry.
        	if ( keypadType == 4 )
        		drawableName = PREFIX_TABLE[ PREFIX_MODE_INDEX ] + mapArray[ keyIdx ][ 0 ];
        	else
        		drawableName = PREFIX_TABLE[ PREFIX_FUNCTION_INDEX ] + mapArray[ keyIdx ][ 0 ];
        	
        	KeyButton keyBtn = new KeyButton( context, mapArray[ keyIdx ][ 1 ] );	// key code
        	String variantName;
        	// For these drawable names, labelVariant 1 to 14 picks a suffixed variant; any other
        	// value keeps the base name.
        	if ( drawableName.equals( DeviceInfo.decode("") )
        			|| drawableName.equals( DeviceInfo.decode("") )
        			|| drawableName.equals( DeviceInfo.decode("") )
        			|| drawableName.equals( DeviceInfo.decode("") )
        			|| drawableName.equals( DeviceInfo.decode("") )
        			|| drawableName.equals( DeviceInfo.decode("") )
        			|| drawableName.equals( DeviceInfo.decode("") )
        			|| drawableName.equals( DeviceInfo.decode("") )
        			|| drawableName.equals( DeviceInfo.decode("") )
        			|| drawableName.equals( DeviceInfo.decode("") ))
        	{
        		switch ( labelVariant )
                {
                case 1:
                	variantName = drawableName + DeviceInfo.decode("");
                	break;
                case 2:
                	variantName = drawableName + DeviceInfo.decode("");
                	break;
                case 3:
                	variantName = drawableName + DeviceInfo.decode("");
                	break;
                case 4:
                	variantName = drawableName + DeviceInfo.decode("");
                	break;
                case 5:
                	variantName = drawableName + DeviceInfo.decode("");
                	break;
                case 6:
                	variantName = drawableName + DeviceInfo.decode("");
                	break;
                case 7:
                	variantName = drawableName + DeviceInfo.decode("");
                	break;
                case 8:
                	variantName = drawableName + DeviceInfo.decode("");
                	break;
                case 9:
                	variantName = drawableName + DeviceInfo.decode("");
                	break;
                case 10:
                	variantName = drawableName + DeviceInfo.decode("");
                	break;
                case 11:
                	variantName = drawableName + DeviceInfo.decode("");
                	break;
                case 12:
                	variantName = drawableName + DeviceInfo.decode("");
                	break;
                case 13:
                	variantName = drawableName + DeviceInfo.decode("");
                	break;
                case 14:
                	variantName = drawableName + DeviceInfo.decode("");
                	break;
                default:
                	variantName = drawableName;
                	break;
        		}
        	}
        	else
        		variantName = drawableName;
        	
        	// use the variant drawable only if it exists
        	if ( resources.getIdentifier( variantName, DeviceInfo.decode(""), packageName ) != 0 )
        		drawableName = variantName;
        	// Passing a pressed-state name makes measureKey give the key a two-state background.
        	Rect rectKey = measureKey( keyBtn, drawableName, drawableName + DeviceInfo.decode("") );

        	keyBtn.setOnClickListener( this );
        	if ( keyIdx == mapArray.length - 1 )
        		layoutParams.rightMargin = marginLeft;	// last key in this row has a right margin

        	layoutParams.width = snapToOffset( Math.round( rectKey.right * widthScale ) );
        	layoutParams.height = Math.round( rectKey.bottom * widthScale );
        	keyBtn.setLayoutParams( layoutParams );
        	keyBtn.setFocusable( false );

        	// The descriptions serve accessibility. Six codes get fixed descriptions. The
        	// separator gets its own only when useAltLabels is on; when it is off, every other
        	// code shares one description.
        	if ( keyBtn.keyCode == KEY_CLOSE )
        		keyBtn.setContentDescription(DeviceInfo.decode(""));
        	else if ( keyBtn.keyCode == KEY_ALT_LOCK )
        		keyBtn.setContentDescription(DeviceInfo.decode(""));
        	else if ( keyBtn.keyCode == KEY_SHIFT )
        		keyBtn.setContentDescription(DeviceInfo.decode(""));
        	else if ( keyBtn.keyCode == KEY_MODE )
        		keyBtn.setContentDescription(DeviceInfo.decode(""));
        	else if ( keyBtn.keyCode == KEY_CAPS )
        		keyBtn.setContentDescription(DeviceInfo.decode(""));
        	else if ( keyBtn.keyCode == KEY_DELETE )
        		keyBtn.setContentDescription(DeviceInfo.decode(""));

        	if ( useAltLabelsValue )
        	{
            	if ( keyBtn.keyCode == KEY_SEPARATOR )
            		keyBtn.setContentDescription(DeviceInfo.decode(""));
            }
            else
            {
            	if ( keyBtn.keyCode != KEY_CLOSE && keyBtn.keyCode != KEY_ALT_LOCK &&
            		keyBtn.keyCode != KEY_SHIFT && keyBtn.keyCode != KEY_MODE && keyBtn.keyCode != KEY_CAPS && keyBtn.keyCode != KEY_DELETE )
            		keyBtn.setContentDescription(DeviceInfo.decode(""));
            }
            
            rowView.addView( keyBtn );
            // Only the delete key is made long-clickable.
            if ( mapArray[ keyIdx ][ 1 ] == KEY_DELETE )
            	keyBtn.setLongClickable( true );
            if (soundOff) keyBtn.setSoundEffectsEnabled(false);
        }
    }
	
	// inserts blank keys at random positions of the key string
	private void shuffleSpaces() {
		// space4 is the target length: the set's length plus extraSpaces blanks.
		int l = keyChars.length();
		int space4 = extraSpaces + l;
		try
		{
			// SecureRandom keeps the blank positions unpredictable. If the named algorithm is
			// unavailable, the exception is logged and no blanks are inserted.
			SecureRandom rd = SecureRandom.getInstance( DeviceInfo.decode(""));
			// Types 5 and 6 ignore extraSpaces and always get five blanks, at indices drawn from
			// 0–10, 11–21, 22–31, 22–32 and 33–40 of the growing buffer.
			if ( keypadType != 5 && keypadType != 6 )
			{
				// Types other than 5 to 8 insert blanks anywhere in the current buffer until it
				// reaches space4: 36 characters with extraSpaces 4 give 40 entries, and
				// extraSpaces 0 inserts none.
				if ( keypadType != 7 && keypadType != 8 )
				{
					while( l < space4 )
					{
						// nextInt(l) returns 0 to l − 1, so a blank always goes before an existing
						// entry, never after the last one.
						int I = rd.nextInt( l );
						keyChars.insert( I, ' ' );
						int newLength = keyChars.length();
						if( l < newLength )
							l = newLength;
					}
				}
				else
				{
					// Types 7 and 8 put one blank in the first 11 slots, then insert the rest at
					// index 11 or later. l is not raised after the first insert, so the total is
					// extraSpaces when it is at least 2 (4 gives 1 + 3), while extraSpaces 1 still
					// gives 2.
					int I = rd.nextInt( 11 );
					keyChars.insert( I, ' ' );
					int SPACES_MAX = l - 11;
					while( l < space4 )
					{
						I = rd.nextInt( SPACES_MAX );
						keyChars.insert( I + 11, ' ' );
						int newLength = keyChars.length();
						if( l < newLength )
							l = newLength;
					}
				}
			}
			else
			{
				int II = rd.nextInt( 11 );
				keyChars.insert( II, ' ' );
				II = rd.nextInt( 11 );
				keyChars.insert( II + 11, ' ' );					
				II = rd.nextInt( 10 );
				keyChars.insert( II + 22, ' ' );
				II = rd.nextInt( 11 );
				keyChars.insert( II + 22, ' ' );
				II = rd.nextInt( 8 );
				keyChars.insert( II + 33, ' ' );
			}
		}
		catch ( NoSuchAlgorithmException e )
		{
			AppLog.logDebug( DeviceInfo.decode(""), e.getStackTrace().toString() );
		}

		// Type 9 has entries appended after the blanks are placed, so those positions are never
		// blanked here.
		if ( keypadType == 9 )
			keyChars.append( DeviceInfo.decode(""));
	}

	// set the margin for each button
	private void applyMargins( LinearLayout.LayoutParams layoutParams2, LinearLayout.LayoutParams layoutParams, int columnIndex, int rowIndex ) 
	{
		// Every key sits rowGap + rowSpacing below the row above; only character keys in the first
		// row also add topPadding.
		layoutParams.topMargin = rowGap + rowSpacing;
        layoutParams.bottomMargin = 0;
		layoutParams2.topMargin = rowGap + rowSpacing;
        layoutParams2.bottomMargin = 0;
		if ( rowIndex == 0 ) // offset by the top padding for the first row
			layoutParams.topMargin += topPadding;
		
        // The first slot of a row gets marginLeft, except a character key in the fourth row of a
        // non-numeric keypad, which follows the opening function key and takes the normal gap
        // instead.
        if ( columnIndex == 0 )
        { 
            layoutParams2.leftMargin = marginLeft;
            layoutParams2.rightMargin = 0;
            if ( rowIndex == 3 && keypadType != 4 )
            {
                layoutParams.leftMargin = horizontalGap;
                layoutParams.rightMargin = 0;
            }
            else
            {
                layoutParams.leftMargin = marginLeft;
                layoutParams.rightMargin = 0;
            }
        } 
        else if ( keypadType == 4 )
        { 
			layoutParams.leftMargin = numericKeyGap;
            layoutParams.rightMargin = 0;
            layoutParams2.leftMargin = keyGap;
            layoutParams2.rightMargin = 0;
        }
        else
        {
			layoutParams.leftMargin = horizontalGap;
            layoutParams.rightMargin = 0;
            layoutParams2.leftMargin = keyGap;
            layoutParams2.rightMargin = 0;
        }
        
		// Fourth-row keys get bottomGap as their bottom margin only once the screen size is known
		// and bottomGap is at least 1, and the field itself is clamped to 50.
		if ( rowIndex == 3 )
		{
			AppLog.logDebug( "", DeviceInfo.decode( "" ) + screenWidth + DeviceInfo.decode("")
					+ screenHeight + DeviceInfo.decode("") + bottomGap );
			if ( screenHeight != 0 && screenWidth != 0 && bottomGap >= 1 )
			{
				if ( bottomGap >= 50 ) // bottom gap is limited to 50
				{
					bottomGap = 50;
					AppLog.logDebug( "", DeviceInfo.decode("") + bottomGap );
					layoutParams.bottomMargin = bottomGap;
					layoutParams2.bottomMargin = bottomGap;
					return;
				}
				AppLog.logDebug( "", DeviceInfo.decode("") + bottomGap );
				layoutParams.bottomMargin = bottomGap;
				layoutParams2.bottomMargin = bottomGap;
			}
		}		
	}

	/**
	 * Puts a blank into dest at every index where src holds ' '. Indices are visited in ascending
	 * order, so every earlier insert has already shifted dest to match src up to that point, and
	 * the blanks land at the same indices as in src.
	 */
	private void copySpaces( StringBuffer src, StringBuffer dest )
	{
		int srcLength = src.length();
		for ( int II = 0; II < srcLength; II++)
		{
			if ( src.charAt( II ) == ' ' )
				dest.insert( II, ' ' );
		}
	}
	
	/**
	 * Derives the scale and spacing that every later size uses from the screen size, maxWidth and
	 * the intrinsic width of a reference digit drawable, and returns the screen width.
	 */
	protected int computeLayout() 
	{
		helper = new DeviceInfo();
		helper.init( context );
		helper.refresh();
	
		screenHeight = helper.getScreenHeight();
		screenWidth = helper.getScreenWidth();
		densityScaleValue = helper.getDensity();
		unitScaleValue = helper.getUnitScale();
		int standardWidth = screenWidth;
		// screenRatio compares the screen width with 480 in portrait and 800 in landscape; it is
		// only stored for getScreenRatio.
		if ( helper.isPortrait() ) 
			screenRatio = standardWidth / 480.0F;
		else
			screenRatio = standardWidth / 800.0F;
 
        int helperKeyCount = helper.keyCount;
        final int keyCount = ( keypadType == 4 ) ? 4 : 11;
        final float baseGap = 4;
        this.horizontalGap = ( int )( unitScaleValue * baseGap / 1.5F );
        
        marginLeft = 4;
        // A maxWidth of 0, or one wider than the screen, means the full screen width.
        maxWidth = ( (maxWidth == 0 || maxWidth > screenWidth) ? screenWidth : maxWidth );	
        // The gap in the width-scale formula is this fixed 4 in unscaled drawable units; once the
        // scale is known, it is replaced by the scaled gap.
        this.horizontalGap = 4;
        
        int digitKeyId;
        if ( keypadType == 4 )
			digitKeyId = resources.getIdentifier( PREFIX_TABLE[ PREFIX_DIGIT_ALT_INDEX ] + DeviceInfo.decode(""), DeviceInfo.decode(""), packageName );
		else 
			digitKeyId = resources.getIdentifier( PREFIX_TABLE[ PREFIX_DIGIT_INDEX ] + DeviceInfo.decode(""), DeviceInfo.decode(""), packageName );
		// The numeric keypad scales from its own digit drawable and every other keypad from the
		// regular one.
		final int digitKeyDefaultWidth = resources.getDrawable( digitKeyId ).getIntrinsicWidth();
		final float padding = unitScaleValue * 10.0F;
		// Worked example: maxWidth 1080, unitScaleValue 3 and a 40-pixel digit on an 11-key row
		// give 1080 − 60 − 8 = 1012 available pixels over 40·11 + 4·10 = 480 units, so widthScale
		// ≈ 2.108.
		float fullRowWidth = maxWidth - padding * 2.0F - marginLeft * 2;
		// scale the keys so that a full row fits into the available width
		widthScale = fullRowWidth / ( digitKeyDefaultWidth * keyCount + horizontalGap * ( keyCount - 1 ));
		// In that example the 4-unit gap becomes round(8.43) = 8 pixels, and this one value is
		// used for every kind of gap.
		int scaledGap = Math.round( baseGap * widthScale );
        horizontalGap = scaledGap;
        rowGap = scaledGap;
        keyGap = scaledGap;
        numericKeyGap = scaledGap;
		int digitKeyWidth = Math.round( digitKeyDefaultWidth * widthScale );
        keyOffsets = new HashMap<Integer, Integer>();
		
        // For the example, a digit key is round(84.3) = 84 pixels wide, so the spans are 84, 176,
        // 268 and so on: n keys plus n − 1 gaps.
        for ( int index = 0; index < keyCount; index++ )
            keyOffsets.put( index + 1, Math.round( digitKeyWidth * ( index + 1 ) + horizontalGap * index ));

        // In the example keypadWidth is 84·11 + 8·10 + 8 = 1012, the available width.
        keypadWidth = digitKeyWidth * keyCount + horizontalGap * ( keyCount - 1 ) + marginLeft * 2;
		return screenWidth;
	}
	
	/**
	 * Installs the named drawable on the button and returns its intrinsic size in a rect at 0,0,
	 * which callers scale by widthScale. It returns null when the resource yields no drawable, and
	 * on any exception it logs and returns a zero rect, which makes the key zero-sized.
	 */
	private Rect measureKey( KeyButton keyBtn, String drawableName, String pressedName )
	{
		// A blank key uses the same image for both states.
		if( drawableName.equals( SPACE_KEY_NAME ))
			pressedName = drawableName;
		try
		{
            int drawableId = resources.getIdentifier( drawableName, DeviceInfo.decode(""), packageName );
			Drawable normalDrawable = resources.getDrawable( drawableId );
			if ( normalDrawable == null )
				return null;
			
			// Character keys keep the glyph as their image and get a separate background. In
			// layoutMode 1 that background is a state list, so the framework shows the pressed
			// state; otherwise onInterceptTouchEvent swaps backgrounds by hand.
			if ( keyBtn.keyCode >= 0 && !drawableName.equals( SPACE_KEY_NAME ))	// character key
			{
				if ( layoutMode == 1 )
					applyPressedBackground( keyBtn );
				else
					applyKeyBackground( keyBtn, false );
				keyBtn.setImageDrawable( normalDrawable );
			}
			else				// function or blank key
			{
				// Function and blank keys carry their image as a two-state background.
				StateListDrawable stateList = new StateListDrawable();
                int pressedId = resources.getIdentifier( pressedName, DeviceInfo.decode(""), packageName );
                Drawable pressedDrawable = resources.getDrawable( pressedId );
				if ( normalDrawable != null )
					stateList.addState( new int[]{ -android.R.attr.state_pressed }, normalDrawable );
				// With disableAltLockPressed, the alt-lock key gets no pressed-state image.
				if (( !disableAltLockPressed || keyBtn.keyCode != KEY_ALT_LOCK ) && pressedDrawable != null )
					stateList.addState( new int[]{ android.R.attr.state_pressed }, pressedDrawable );			
				keyBtn.setBackgroundDrawable( stateList );
			}
			return new Rect( 0, 0, normalDrawable.getIntrinsicWidth(), normalDrawable.getIntrinsicHeight());
		}
		catch ( Exception err )
		{
			AppLog.logError( "", DeviceInfo.decode("") + err.toString() );
			return new Rect( 0, 0, 0, 0 );
		}
	}

	/**
	 * Resolves the five character-key background ids by name; this must happen before any
	 * character key is measured.
	 */
	private void initResourceIds( ) 
	{
        bgNormalId = resources.getIdentifier( DeviceInfo.decode("")
                , DeviceInfo.decode(""), packageName );
    	bgNormalAltId = resources.getIdentifier( DeviceInfo.decode("")
    			, DeviceInfo.decode(""), packageName );
        bgPressedId = resources.getIdentifier( DeviceInfo.decode("")
                , DeviceInfo.decode(""), packageName );
        bgNumericNormalId = resources.getIdentifier( DeviceInfo.decode("")
        		, DeviceInfo.decode(""), packageName );
        bgNumericPressedId = resources.getIdentifier( DeviceInfo.decode("")
        		, DeviceInfo.decode(""), packageName );
	}

	/**
	 * Sets a character key's background by hand for the pressed or normal state, ignoring null
	 * keys and negative codes. In the normal state the numeric keypad uses its own background,
	 * types other than 9 give codes 0 to 9 bgNormalId, and every other key gets bgNormalAltId.
	 */
	private void applyKeyBackground( KeyButton btn, boolean pressed )
	{
		if ( btn == null || btn.keyCode < 0 )
			return;

		if ( pressed )
		{
			if ( keypadType == 4 )
			{
				btn.setBackgroundResource( bgNumericPressedId );
				return;
			}
			btn.setBackgroundResource( bgPressedId );
			return;
		}
		if ( keypadType == 4 )
		{
			btn.setBackgroundResource( bgNumericNormalId );
			return;
		}
		if ( keypadType != 9 && btn.keyCode < 10 )
		{
			btn.setBackgroundResource( bgNormalId );
			return;
		}
		btn.setBackgroundResource( bgNormalAltId );
	}
    
	/**
	 * Returns a new ARGB copy of srcBitmap with the corners cut to radius roundPx. An opaque
	 * rounded rectangle is drawn first, and SRC_IN then keeps the source pixels only where that
	 * shape was drawn; only the fill colour's full alpha matters.
	 */
	public static Bitmap roundCorners(Bitmap srcBitmap, float roundPx)
	{
		int width = srcBitmap.getWidth();
		int height = srcBitmap.getHeight();
		Bitmap dstBitmap = Bitmap.createBitmap( width, height, Bitmap.Config.ARGB_8888 );
		Canvas canvas = new Canvas( dstBitmap );
		final Paint paint = new Paint();
		final Rect rect = new Rect( 0, 0, width, height );
		final RectF rectF = new RectF( rect );

		paint.setAntiAlias( true );
		// Clearing to transparent keeps the cut-away corners transparent.
		canvas.drawARGB( 0, 0, 0, 0 );
		paint.setColor( 0xFF424242 );
		canvas.drawRoundRect( rectF, roundPx, roundPx, paint );

		paint.setXfermode( new PorterDuffXfermode( PorterDuff.Mode.SRC_IN ));
		canvas.drawBitmap( srcBitmap, rect, rect, paint );
		return dstBitmap;
	}
    
	/**
	 * Gives a character key a state-list background, so the framework swaps the normal and pressed
	 * images. measureKey uses it in layoutMode 1, where touch tracking is left to the framework,
	 * and it picks the same normal background as applyKeyBackground.
	 */
	private void applyPressedBackground( KeyButton btn )
    {
		if ( btn == null || btn.keyCode < 0 )
			return;
		if ( keypadType == 4 )
		{
			Drawable bg_normal = resources.getDrawable( bgNumericNormalId );
			Drawable bg_pressed = resources.getDrawable( bgNumericPressedId );			
			StateListDrawable stateList = new StateListDrawable();
			stateList.addState( new int[]{ -android.R.attr.state_pressed }, bg_normal );
			stateList.addState( new int[]{ android.R.attr.state_pressed }, bg_pressed );						
			btn.setBackgroundDrawable( stateList );
			return;
		}
		int keyStateId = keypadType != 9 && btn.keyCode < 10 ? bgNormalId : bgNormalAltId;
		Drawable bg_normal = resources.getDrawable( keyStateId );
		Drawable bg_pressed = resources.getDrawable( bgPressedId );			
		StateListDrawable stateList = new StateListDrawable();
		stateList.addState( new int[]{ -android.R.attr.state_pressed }, bg_normal );
		stateList.addState( new int[]{ android.R.attr.state_pressed }, bg_pressed );
		btn.setBackgroundDrawable( stateList );
	}
    
    // returns the key offset nearest to the given width
    private int snapToOffset( int offset )
    {
    	// Walks the spans upward. At the first span not shorter than offset, it returns that span
    	// or the one below, whichever is closer, with a tie going to the smaller. With spans 84
    	// and 176, 150 gives 176, 130 gives 84, and anything up to 84 gives 84. Only spans 1 to
    	// size − 1 are checked, so a larger width, or a null map, comes back unchanged.
    	if ( keyOffsets != null )
    		for ( int II = 1; II < keyOffsets.size(); II++ )
    		{
    			if ( keyOffsets.get( II ) != null &&
    				keyOffsets.get( II ) >= offset )
    			{
    				if ( II == 1 )
    					return keyOffsets.get( II );
		    		int keyPtr1 = keyOffsets.get( II ) - offset;
		    		if ( keyPtr1 < offset - keyOffsets.get( II - 1 ) )
		    			return keyOffsets.get( II );
		    		return keyOffsets.get( II - 1 );
    			}
    		}
    	return offset;
    }
    
	public int getKeypadType(){
		return this.keypadType;
	}

    /**
     * Decodes the resource, rounds its corners with a 12-pixel radius and wraps the result. The
     * decoded bitmap can be recycled afterwards because roundCorners drew it into a new bitmap.
     */
    public static Drawable loadRoundedDrawable( Resources res, int id ) 
    {
    	final Bitmap bitmapImage = BitmapFactory.decodeResource(res, id);
    	Bitmap roundBmp = roundCorners( bitmapImage, 12.0F );	
    	Drawable modDrawable = new BitmapDrawable( res, roundBmp );
    	bitmapImage.recycle();
    	return modDrawable;
    }
    
    /**
     * Find key at the given location
     * @param x x-coordinate of the location
     * @param y y-coordinate of the location
     * @return the key at the location, or null
     */
    public KeyButton findKeyAt( int x, int y ) 
    {
        // Bounds are inclusive on all four sides, and only keys registered by layoutKey are
        // checked. HashMap iteration order is unspecified, so if bounds overlap, which key is
        // returned is not fixed.
        for ( Map.Entry<Integer, Object> entry : keysByCode.entrySet()) {
        	KeyButton btn = (KeyButton) entry.getValue();
            if ( x < btn.minX || x > btn.maxX || y < btn.minY || y > btn.maxY )
            	continue;
            return btn;
        }
        return null;
    }    

    @Override
    public boolean onInterceptTouchEvent( MotionEvent event ) 
    {
		AppLog.logInfo( "", DeviceInfo.decode("") + event );
        // In layoutMode 1 the state-list backgrounds and click listeners handle touches.
        if ( layoutMode == 1 ) 
        	return super.onInterceptTouchEvent( event );

        touchX = (int) event.getX();
        touchY = (int) event.getY();
        KeyButton btnAtPos = findKeyAt( touchX, touchY );
		switch ( event.getAction())
		{
		// Remembers the key under the finger and starts with no slide recorded.
		case MotionEvent.ACTION_DOWN:
            pressedKey = btnAtPos;
            bTouchFeedback = false;
            break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
    		// A tap released on the key pressed at DOWN returns false, so the event reaches the
    		// button and its onClick reports the key. After a slide, the key under the finger is
    		// reported here instead.
    		if ( btnAtPos == pressedKey && !bTouchFeedback )
    			return false;
        	touchX = (int) event.getX();
            touchY = (int) event.getY();
            KeyButton releasedKey = findKeyAt( touchX, touchY );
            if ( releasedKey != null )
            {
    			// actionListener must already be set, because it is called here without a check.
    			actionListener.onKey( releasedKey );
    			applyKeyBackground( releasedKey, false );
    			lastTouchedKey = null;
    		}
            else
			{
				applyKeyBackground( lastTouchedKey, false );
				lastTouchedKey = null;
			}
			// Row tracking resets for the next touch.
			currentRowIndexValue = 0;
			currentRow = 0;
			return super.onInterceptTouchEvent( event );
		default :
			return super.onInterceptTouchEvent( event );
		}

		// Reached only for DOWN and MOVE: being over a key other than the one pressed at DOWN
		// marks the gesture as a slide.
		if ( pressedKey != btnAtPos )
			bTouchFeedback = true;
				
		if ( btnAtPos != null && btnAtPos.keyCode == KEY_SPACE ) // blank keys show no pressed state
		{
			applyKeyBackground( lastTouchedKey, false );
			return false;
		}
		
		if ( btnAtPos != null )
		{
			int row = btnAtPos.row;
			currentRow = row;
			// The highlight moves only when the key's row differs from the tracked row, so sliding
			// within one row keeps the earlier key highlighted.
			if ( currentRowIndexValue != row )
			{
				currentRowIndexValue = row;
				applyKeyBackground( lastTouchedKey, false );
				applyKeyBackground( btnAtPos, true );
				lastTouchedKey = btnAtPos;
			}
		}
		else
		{
			currentRowIndexValue = 0;
			currentRow = 0;
			applyKeyBackground( lastTouchedKey, false );
			lastTouchedKey = null;
		}
		return super.onInterceptTouchEvent( event );
	}

	@Override
	public void onClick(View v) 
	{
		// Clears the manual highlight and row tracking before reporting the key, so a tap leaves
		// no key drawn as pressed.
		if ( actionListener != null && v instanceof KeyButton )
		{
			KeyButton keyBtn = (KeyButton) v;
			applyKeyBackground( keyBtn, false );
			lastTouchedKey = null;
			currentRowIndexValue = 0;
			currentRow = 0;
			actionListener.onKey( keyBtn );
		}
	}
	
	/**
	 * Returns the intrinsic size of a named drawable in a rect at 0,0, null if the resource yields
	 * no drawable, or a zero rect on any exception, such as the not-found error for an unknown
	 * name.
	 */
	public Rect measureDrawable( String drawableName ) 
	{
		int drawableId = resources.getIdentifier( drawableName, DeviceInfo.decode(""), getContext().getPackageName() );
		try
		{
			Drawable drawable = resources.getDrawable( drawableId );
			if ( drawable == null )
				return null;
			Rect rectDrawable = new Rect();
			rectDrawable.left = 0;
			rectDrawable.right = drawable.getIntrinsicWidth();
			rectDrawable.top = 0;
			rectDrawable.bottom = drawable.getIntrinsicHeight();
			return rectDrawable;
		}
		catch ( Exception err )
		{
			return new Rect( 0, 0, 0, 0 );
		}
	}

    public void setActionListener( IKeypadActionListener aListener )	{    actionListener = aListener;    }

    /**
     * Computes a character key's on-screen bounds from the grid and registers the key in
     * keysByCode under keyValue.
     */
    public void layoutKey( KeyButton keyBtn, int keyValue, String drawableName, int row, int column ) 
    {
        // The first call measures drawableName and fixes the key size used for every later key.
        if ( keyWidthCache == 0 || keyHeightCache == 0 ) 
        {
        	Rect rectDrawable = measureDrawable( drawableName );
            keyWidthCache = rectDrawable.right - rectDrawable.left;
            keyHeightCache = rectDrawable.bottom - rectDrawable.top;
			keyWidthCache = Math.round( keyWidthCache * widthScale ); 
			keyHeightCache = Math.round( keyHeightCache * widthScale );
        }
   		int x;
		if ( row == 3 )	// shifted right by the function key in front of this row
		{
			float firstWidth = firstKeyWidth;
			x = column + 1;
			// If the opening function key is wider than one and a half keys, characters shift two
			// columns: with key width 84, a 130-pixel function key exceeds 126, so column 0 lands
			// at x 2.
			if ( firstWidth > keyWidthCache * 1.5F )
			{
				column += 2;
				x = column;
			}
		}
		else
			x = column;
		int left;
		int gap;
		if ( keypadType == 4 )
		{
			left = marginLeft + keyWidthCache * x;
			gap = numericKeyGap;
		}
		else
		{
			left = marginLeft + keyWidthCache * x;
			gap = horizontalGap;
		}
		// posX = marginLeft + x·(keyWidth + gap); with width 84, gap 8 and margin 4, x 2 gives 4 +
		// 168 + 16 = 188.
		int posX = left + gap * x;
     	// Each row adds one key height, one rowGap and one rowSpacing. With height 120, rowGap 8
     	// and rowSpacing 0, row 1 starts at 8 + 120 + 8 = 136 below keypadTopOffset.
     	int y = keypadTopOffset + rowGap + keyHeightCache * row + rowGap * row + rowSpacing * ( row + 1 );
		keyBtn.setBounds( keyValue, posX, ( row > 3 ? y + bottomGap : y ) + topPadding, keyWidthCache, keyHeightCache, row, x, drawableName );
        keysByCode.put( new Integer( keyValue ), keyBtn );
        keyPadCount = keysByCode.size();
    }
    
	protected KeyButton findShiftKey() 
	{
		// Returns the first bottom-row button whose code is KEY_SEPARATOR, or null; every child of
		// that row is cast to KeyButton.
		LinearLayout rowView = (LinearLayout) findViewById( resources.getIdentifier( ROW_IDS[ 4 ], DeviceInfo.decode(""), packageName ) );
        for ( int II = 0, totalCount = rowView.getChildCount(); II < totalCount; II++ )
        {
        	KeyButton keyBtn = (KeyButton) rowView.getChildAt( II );
        	if ( keyBtn.keyCode == KEY_SEPARATOR )
        		return keyBtn;
        }
		return null;
	}
    
	/**
	 * Maps a single character to the description set on character keys when useAltLabels is on, by
	 * comparing it against a fixed table of pairs; a character not in the table is returned
	 * unchanged.
	 */
	private String toDisplayLabel( String textUnicode )
	{
		if (textUnicode.equals( DeviceInfo.decode("") ))
			return DeviceInfo.decode("");
		if (textUnicode.equals( DeviceInfo.decode("") ))
			return DeviceInfo.decode("");
		if (textUnicode.equals( DeviceInfo.decode("") ))
			return DeviceInfo.decode("");
		if (textUnicode.equals( DeviceInfo.decode("") ))
			return DeviceInfo.decode("");
		if (textUnicode.equals( DeviceInfo.decode("") ))
			return DeviceInfo.decode("");
		if (textUnicode.equals( DeviceInfo.decode("") ))
			return DeviceInfo.decode("");
		if (textUnicode.equals( DeviceInfo.decode("") ))
			return DeviceInfo.decode("");
		if (textUnicode.equals( DeviceInfo.decode("") ))
			return DeviceInfo.decode("");
		if (textUnicode.equals( DeviceInfo.decode("") ))
			return DeviceInfo.decode("");
		if (textUnicode.equals( DeviceInfo.decode("") ))
			return DeviceInfo.decode("");
		if (textUnicode.equals( DeviceInfo.decode("") ))
			return DeviceInfo.decode("");
		if (textUnicode.equals( DeviceInfo.decode("") ))
			return DeviceInfo.decode("");
		if (textUnicode.equals( DeviceInfo.decode("") ))
			return DeviceInfo.decode("");
		if (textUnicode.equals( DeviceInfo.decode("") ))
			return DeviceInfo.decode("");
		if (textUnicode.equals( DeviceInfo.decode("") ))
			return DeviceInfo.decode("");
		if (textUnicode.equals( DeviceInfo.decode("") ))
			return DeviceInfo.decode("");
		if (textUnicode.equals( DeviceInfo.decode("") ))
			return DeviceInfo.decode("");
		if (textUnicode.equals( DeviceInfo.decode("") ))
			return DeviceInfo.decode("");
		if (textUnicode.equals( DeviceInfo.decode("") ))
			return DeviceInfo.decode("");
		if (textUnicode.equals( DeviceInfo.decode("") ))
			return DeviceInfo.decode("");
		if (textUnicode.equals( DeviceInfo.decode("") ))
			return DeviceInfo.decode("");
		if (textUnicode.equals( DeviceInfo.decode("") ))
			return DeviceInfo.decode("");
		if (textUnicode.equals( DeviceInfo.decode("") ))
			return DeviceInfo.decode("");
		if (textUnicode.equals( DeviceInfo.decode("") ))
			return DeviceInfo.decode("");
		if (textUnicode.equals( DeviceInfo.decode("") ))
			return DeviceInfo.decode("");
		if (textUnicode.equals( DeviceInfo.decode("") ))
			return DeviceInfo.decode("");
		if (textUnicode.equals( DeviceInfo.decode("") ))
			return DeviceInfo.decode("");
		if (textUnicode.equals( DeviceInfo.decode("") ))
			return DeviceInfo.decode("");
		if (textUnicode.equals( DeviceInfo.decode("") ))
			return DeviceInfo.decode("");
		if (textUnicode.equals( DeviceInfo.decode("") ))
			return DeviceInfo.decode("");
		if (textUnicode.equals( DeviceInfo.decode("") ))
			return DeviceInfo.decode("");
		if (textUnicode.equals( DeviceInfo.decode("") ))
			return DeviceInfo.decode("");
		return textUnicode.equals( DeviceInfo.decode("") ) ? DeviceInfo.decode("") : textUnicode;
	}

    public float getScreenRatio(){
		return screenRatio;
    }

    /**
     * True only on keypad type 9, when the character appears in the set copied from
     * TransKeyDialog; a null set gives false.
     */
    private Boolean isSecureChar( char decodedChar )
  	{
    	String charSet = this.secureCharSetString;
    	Boolean result = false;
    	if ( charSet == null )
    		return result;

    	if ( keypadType != 9 )
    		return result;

    	if( charSet.contains( Character.toString( decodedChar )))
			return true;
		return result;
  	}

    /**
     * check whether keyboard is visible or not
     * @return boolean
     */
    public boolean isKeyboardVisible()
    {
    	// False only after buildKeys declined to build because keyboardType was not 2.
    	return keyboardVisibleFlag;
    }

	public float getKeypadWidth()
	{
		// Width of a full row as computed by computeLayout, including both side margins.
		return keypadWidth;
	}

	public float getWidthScale()
	{
		return widthScale;
	}

	// keys keep their aspect ratio: the height is scaled as the width
	public float getHeightScale()
	{
		return widthScale;
	}

	public float getScaledWidth()
	{
		// Same value as getKeypadWidth.
		return keypadWidth;
	}

    @Override
    public boolean onTouch( View view, MotionEvent event )
    {
        // Never consumes the event: returning false lets the button's own click handling reach
        // onClick, while onInterceptTouchEvent does the tracking.
        return false;
    }
}
