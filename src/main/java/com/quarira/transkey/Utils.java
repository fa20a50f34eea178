package com.quarira.transkey;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class Utils{
	
	public static void saveDummyTextIndexList(Context context, List<Integer> intArray) {
		Utils.saveIntListPrefs(ta.iiIIiiIiiI(""), context, intArray);
	}
	
	public static void saveDummySymbolIndexList(Context context, List<Integer> intArray, int blockId) {
		Utils.saveIntListPrefs(ta.iiIIiiIiiI(""), context, intArray);
		Utils.saveIntPrefs(ta.iiIIiiIiiI(""), context, blockId);
	}
	
	/**
     * Converts hex format string to byte array.
     * @param hex A hex format string containing [0-9] [a-f] [A-F] characters to be converted to byte array.
     * @return A byte array generated from given hex format string.
     */
    public static byte[] hexToByteArray(String hex) {
    	byte[] array = null;
    	
    	if(hex != null && hex.length() != 0) {
	    		
    		array = new byte[hex.length() / 2];
    		for(int i=0; i<array.length; i++) {
    			array[i] = (byte) Integer.parseInt(hex.substring(2*i, 2*i+2), 16);
    		}
    	}
    	return array;
    }
    
    /**
     * Reads the previously cached int.
     * @param key
     * @param context
     * @return Previously cached int.
     */
    private static int getIntPref(String key, Context context) {

        SharedPreferences prefs =
                context.getSharedPreferences(ta.iiIIiiIiiI(""), Context.MODE_PRIVATE);
        return prefs.getInt(key, -1);
    }
    
    /**
     * Saves int list (array) to special preferences for this module.
     * @param key
     * @param context
     * @param intArray
     */
	public static void saveIntListPrefs(String key, Context context, List<Integer> intArray) {
        SharedPreferences prefs = context.getSharedPreferences(ta.iiIIiiIiiI(""), Context.MODE_PRIVATE);
        String value = "";

        for(Integer i : intArray) {
        	value = value + i + ta.iiIIiiIiiI("");
        }
		
        prefs.edit();
		
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }
    
    /**
     * Reads the previously cached ArrayList&lt;Integer&gt;.
     * @param key
     * @param context
     * @return Previously cached ArrayList&lt;Integer&gt; .
     */
    public static ArrayList<Integer> readIntArrayPrefs(String key, Context context) {
    	ArrayList<Integer> intArray = null;
    	
        SharedPreferences prefs =
                context.getSharedPreferences(ta.iiIIiiIiiI(""), Context.MODE_PRIVATE);
        String items = prefs.getString(key, "");
        StringTokenizer st = new StringTokenizer(items, ta.iiIIiiIiiI(""));
        intArray = new ArrayList<Integer>();
        
        while(st.hasMoreTokens()) {
        	intArray.add(Integer.parseInt(st.nextToken()));
        }
        
        return intArray;
    }
    
    /**
     * Loads special symbols list (positions) from the cache.
     * @param context
     * @return An instance of ArrayList&lt;Integer&gt; representing the special symbols positions.
     */
    public static ArrayList<Integer> loadDummySymbolIndexList(Context context, int blockId) {
    	ArrayList<Integer> items = null;
    	
    	if(blockId == Utils.getIntPref(ta.iiIIiiIiiI(""), context)) {
    		items = readIntArrayPrefs(ta.iiIIiiIiiI(""), context);
    	}
    	
    	if(items == null) {
    		items = new ArrayList<Integer>();
    	}
    	
    	return items;
    }
    
    /**
     * Loads number list (positions) from the cache.
     * @param context
     * @return An instance of ArrayList&lt;Integer&gt; representing the number positions.
     */
    public static ArrayList<Integer> loadDummyNumberIndexList(Context context) {
    	ArrayList<Integer> items = readIntArrayPrefs(ta.iiIIiiIiiI(""), context);
    	
    	if(items == null) {
    		items = new ArrayList<Integer>();
    	}
    	
    	return items;
    }
    
    /**
     * Loads text/letters list (positions) from the cache.
     * @param context
     * @return An instance of ArrayList&lt;Integer&gt; representing the letters positions.
     */
    public static ArrayList<Integer> loadDummyTextIndexList(Context context) {
    	ArrayList<Integer> items = readIntArrayPrefs(ta.iiIIiiIiiI(""), context);
    	
    	if(items == null) {
    		items = new ArrayList<Integer>();
    	}
    	
    	return items;
    }
    
    /**
     * Converts a byte array to a hex format string.
     * @param bytes Byte array to be converted to a hex format string.
     * @return A hex format string generated from given bytes.
     */
    public static String byteArrayToHex(byte[] bytes) {
    	String hex = null;

    	if(bytes != null && bytes.length != 0) {
    		StringBuffer buffer = new StringBuffer(bytes.length * 2);
    		
    		for(int i=0; i<bytes.length; i++) {
    			String s = ta.iiIIiiIiiI("") + Integer.toHexString(0xFF & bytes[i]);
                buffer.append(s.substring(s.length() - 2));
    		}
    		hex = buffer.toString();
    	}
    	
    	return hex;
    }
    
    /**
     * Converts a LinkedHashMap&lt;Integer,Integer&gt; object to a 2D array.
     * @param map A LinkedHashMap&lt;Integer,Integer&gt; object to be converted to a 2D array.
     * @return A 2D array containing the data stored in the input map.
     */
    public static int[][] convertMapToArray(LinkedHashMap<Integer,Integer> map) {
    	int array[][];
    	
    	if(map == null) {
    		array = new int[0][0];
    	} else {
			
			array = new int[map.size()][2];
			int i = 0;
    		
			Map.Entry<Integer,Integer> entry;
			Iterator<Map.Entry<Integer, Integer>> iterator = map.entrySet().iterator();
			
			while(iterator.hasNext()) {
				
				entry = iterator.next();
				
				array[i][0] = entry.getKey();
				array[i][1] = entry.getValue();
				
				i++;
			}
    	}
        
        return array;
    }
    
    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Low density screens DPI = 120 (0.75x scale factor)
        // Medium density screens DPI = 160 (1x scale factor)
        // High density screens DPI = 240 (1.5x scale factor)
        float px = dp * (metrics.densityDpi / 160f);
        
        return px;
    }
    
    public static float convertPixelsToDp(float px, Context context) {
        final float scale = context.getResources().getDisplayMetrics().densityDpi / 160f;
        float dp = px / scale;
        
        return dp;
    }
	
	public static void saveDummyNumberIndexList(Context context, List<Integer> intArray) {
		Utils.saveIntListPrefs(ta.iiIIiiIiiI(""), context, intArray);
	}
	
	public static void saveIntPrefs(String pref, Context context, int intValue) {
		
		SharedPreferences.Editor editor = context.getSharedPreferences(ta.iiIIiiIiiI(""), Context.MODE_PRIVATE).edit();
		
        editor.putInt(pref, intValue);
        editor.commit();
	}
	
	public static byte[] copyOfRange(byte[] original, int from, int to) {
		
		byte[] copy = new byte[to - from];
		System.arraycopy(original, from, copy, 0, copy.length);
		
		return copy;
	}
	
    /**
     * Text size and its unit are given together in a string.
     * This function sets the size (and the unit) of the text size accordingly.
     * @param textSize
     * @param textSizeStr
     */
    public static void setTextSizeFromString(EditText textSize, String textSizeStr) {
    	
    	if(textSize != null && textSizeStr != null) {

    		textSizeStr = textSizeStr.toLowerCase();

    		int unitType = 2;
    		float size = 0;
    		int unitFrom = textSizeStr.length();

    		if(textSizeStr.endsWith( ta.iiIIiiIiiI(""))) {

    			unitFrom = textSizeStr.indexOf(ta.iiIIiiIiiI(""));
    			unitType = TypedValue.COMPLEX_UNIT_PX;
    		} else if(textSizeStr.endsWith( ta.iiIIiiIiiI(""))) {

    			unitFrom = textSizeStr.indexOf(ta.iiIIiiIiiI(""));
    			unitType = TypedValue.COMPLEX_UNIT_DIP;
    		} else if(textSizeStr.endsWith( ta.iiIIiiIiiI(""))) {

    			unitFrom = textSizeStr.indexOf(ta.iiIIiiIiiI(""));
    			unitType = TypedValue.COMPLEX_UNIT_SP;
    		}

    		size = Float.parseFloat(textSizeStr.substring(0, unitFrom));
    		if(size > 0)
    			textSize.setTextSize(unitType, size);
    	}
    }
    
	/**
	 * Vibrates the device once, clamping amplitude and duration to valid ranges.
	 * @param context
	 * @param mVibrateDuration
	 * @param mVibrateAmplitude
	 */
	public static void vibrate(Context context, int mVibrateDuration, int mVibrateAmplitude) {
		
		if(mVibrateAmplitude < -1) {
			mVibrateAmplitude = -1;
		}
		if(mVibrateAmplitude > 255) {
			mVibrateAmplitude = 255;
		}

		if(mVibrateDuration < 0) {
			mVibrateDuration = 0;
		}

		if(mVibrateDuration == 0 || mVibrateAmplitude == 0) return;
		
		Vibrator vibrator = (Vibrator)context.getSystemService(ta.iiIIiiIiiI(""));
		
		if(vibrator == null) return;
		
		if (Build.VERSION.SDK_INT >= 26) {

			vibrator.vibrate(VibrationEffect.createOneShot(mVibrateDuration, mVibrateAmplitude));
		} else {
			vibrator.vibrate(mVibrateDuration);
		}
	}
}
