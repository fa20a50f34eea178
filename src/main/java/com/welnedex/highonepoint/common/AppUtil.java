/*
 * Stateless static helpers for device identity, phone-number checks, number and distance
 * formatting, location state, the soft keyboard and point-balance labels. Each reads from the
 * Context or its arguments and, where a view is passed, updates that view directly. getPhoneNum
 * also consults DataContext.isTest to decide whether a number mismatch blocks the user.
 */
package com.welnedex.highonepoint.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.welnedex.highonepoint.data.DataContext;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class AppUtil {

    public static String getImei(Context context){

        // Starts as the Android ID. On API 28 or lower with READ_PHONE_STATE granted, a non-null
        // device ID from TelephonyManager replaces it, and any exception yields "" instead.
        String phoneid;
        try{
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String spAndroidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            phoneid = spAndroidId;
            if(Build.VERSION.SDK_INT <= 28){
                if(ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED){
                    String spIMEI = tm.getDeviceId();
                    if(spIMEI != null){
                        phoneid = spIMEI;
                    }
                }
            }
        }catch (Exception e){
            return "";
        }

        CSLog.i("AppUtil", "imei : " + phoneid);

        return phoneid;
    }

    // Returns null when the device number matches, otherwise an error message ("" without permission)
    public static String getPhoneNum(Context context, String phoneNumDatabase){
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String pNum = "";

        if(tm == null){
            pNum = "전화번호를 가져올 수 없습니다.";
        }else{
            try{
                int state = tm.getSimState();
                CSLog.i("AppUtil", "simState : " + state);
                // Only the listed SIM states stop the check with a message; ready and other states
                // go on to the permission test.
                switch (state){
                    case TelephonyManager.SIM_STATE_UNKNOWN:
                        pNum = "휴대폰 유심 상태를 알 수 없습니다.";
                        return pNum;
                    case TelephonyManager.SIM_STATE_ABSENT:
                        pNum = "휴대폰 유심이 없습니다.";
                        return pNum;
                    case TelephonyManager.SIM_STATE_PERM_DISABLED:
                        pNum = "휴대폰 유심 오류 입니다.(사용중지)";
                        return pNum;
                    case TelephonyManager.SIM_STATE_CARD_IO_ERROR:
                    case TelephonyManager.SIM_STATE_CARD_RESTRICTED:
                        pNum = "휴대폰 유심 오류 입니다.(통신사 제한)";
                        return pNum;
                }

                // From Android 11 (R) onward, reading the line number needs READ_PHONE_NUMBERS;
                // earlier versions need READ_PHONE_STATE.
                if (!(ActivityCompat.checkSelfPermission(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ?
                        Manifest.permission.READ_PHONE_NUMBERS : Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
                    pNum = "";
                    return pNum;
                }

                // A missing or blank line number leaves pNum as "", which matches only an empty
                // stored number.
                if(tm.getLine1Number() != null && tm.getLine1Number().trim().length() != 0){
                    // A "+82" prefix becomes a leading 0, so "+821012345678" becomes
                    // "01012345678". Other numbers only lose their dashes.
                    if(tm.getLine1Number().startsWith("+82")){
                        pNum = "0" + tm.getLine1Number().substring(3);
                    }else{
                        pNum = tm.getLine1Number().replace("-","");
                    }
                }

                if(!pNum.equals(phoneNumDatabase)){
                    pNum = "예시회사 앱 가입정보와 소지하신 휴대폰 정보가 일치하지 않습니다. \n예시회사 홈페이지에서 전화번호 변경 후 사용하세요.\n[단말기번호:"+pNum+", 홈페이지계정연락처:" + phoneNumDatabase + " ]";
                    // In test mode a mismatch is ignored and the method returns null, as if the
                    // numbers matched.
                    if(!DataContext.isTest){
                        return pNum;
                    }
                }
                pNum = null;
            }catch (Exception e){
                pNum = "단말기의 정보를 가져오는 중 오류가 발생했습니다. 잠시 후 다시 시도해주세요.";
                return pNum;
            }
        }
        return pNum;
    }

    public static String getCommaInt(int val){
        // Groups digits in threes, so 1234567 becomes "1,234,567". The grouping symbol comes from
        // the default locale.
        NumberFormat format = new DecimalFormat("###,###");
        return format.format(val);
    }

    public static String getCommaIntAuth(int val){
        String value = String.valueOf(val);
        String headerForZero = "";

        // Values shorter than six digits get leading zeros, so 1234 becomes "001234" before its
        // characters are split and each is followed by a space.
        if(value.length() < 6){
            int va = 6 - value.length();
            for(int i=0; i< va ; i++){
                headerForZero += "0";
            }
        }


        String[] strs = (headerForZero + value).split("");
        String resStr = "";
        for(int i=0; i < strs.length ; i++ ){
            resStr += strs[i] + " ";
        }
        return resStr;
    }

    public static int getLocationMode(Context context) {
        int locationMode = 0;

        try {

            // Reads the raw location mode; -1 signals that the setting could not be found.
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

        } catch (Settings.SettingNotFoundException e) {
            CSLog.e("AppUtil", "위치 모드를 가져 올 수 없음");
            locationMode = -1;
        }
        return locationMode;
    }

    public static Boolean isLocationEnabled(Context context) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // From API 28, LocationManager answers directly. Older versions compare the
            // LOCATION_MODE setting, read as 0 when absent, with LOCATION_MODE_OFF.
            return lm.isLocationEnabled();
        }else{
            return Settings.Secure.getInt(context.getContentResolver(),
                    Settings.Secure.LOCATION_MODE, 0) != Settings.Secure.LOCATION_MODE_OFF;
        }
    }

    public static void keyboardShow(Context context, EditText view, boolean isShow) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(isShow){
            imm.showSoftInput(view, 0);
        }else{
            // Hiding takes the view's window token rather than the view itself.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static String getDistance(int distance){
        // Distances under 1000 stay in metres, so 850 gives "850m". Larger ones are rounded to one
        // decimal and parsed back, so 1234 gives "1.2km" and 2000 gives "2.0km".
        double distanceKm = distance / 1000.0;
        if( (int)distanceKm == 0){
            return distance + "m";
        }else{
            // Locale.US keeps a dot as the decimal separator, so Double.parseDouble can read the
            // text back.
            String result = String.format(Locale.US, "%.1f", distanceKm);
            return Double.parseDouble(result) + "km";
        }
    }

    public static void pointCheck(TextView textView, int accuPoint) {
        // Bands: below 1000 in red; 1000 to 100000, up to 200000 and up to 300000 in one shared
        // warning color; above 300000 in blue. Every band ends by making the view visible.
        if(accuPoint < 1000){
            textView.setTextColor(Color.RED);
            textView.setText("포인트 사용마감");
        }else if(accuPoint >= 1000
                && accuPoint <= 100000){
            textView.setTextColor(Color.parseColor("#ffffbb33"));
            textView.setText("포인트마감임박(10만점 이하)\n가맹점 문의 후 사용");
        }else if(accuPoint > 100000
                && accuPoint <= 200000){
            textView.setTextColor(Color.parseColor("#ffffbb33"));
            textView.setText("포인트마감임박(20만점 이하)\n가맹점 문의 후 사용");
        }else if(accuPoint > 200000
                && accuPoint <= 300000){
            textView.setTextColor(Color.parseColor("#ffffbb33"));
            textView.setText("포인트마감임박(30만점 이하)\n가맹점 문의 후 사용");
        }else{
            textView.setTextColor(Color.BLUE);
            textView.setText("포인트 사용가능");
        }
        textView.setVisibility(View.VISIBLE);
    }
}
