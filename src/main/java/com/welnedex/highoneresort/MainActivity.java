package com.welnedex.highoneresort;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.welnedex.highonepoint.WelneDexPointActivity;

/**
 * The resort app's start: opens the points feature with the phone's own number as {@code phone}, which
 * {@link WelneDexPointActivity} then checks against the phone and the member's account.
 */
public class MainActivity extends Activity {

    private static final int REQUEST_PHONE_NUMBER = 1;
    // API 30 and above read the number with READ_PHONE_NUMBERS, older versions with READ_PHONE_STATE (as AppUtil)
    private static final String PHONE_PERMISSION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            ? Manifest.permission.READ_PHONE_NUMBERS : Manifest.permission.READ_PHONE_STATE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (checkSelfPermission(PHONE_PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            openPoints();
        } else {
            requestPermissions(new String[]{PHONE_PERMISSION}, REQUEST_PHONE_NUMBER);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openPoints();
        } else {
            finish();
        }
    }

    private void openPoints() {
        String phone = getSystemService(TelephonyManager.class).getLine1Number();
        startActivity(new Intent(this, WelneDexPointActivity.class).putExtra("phone", phone));
        finish();
    }
}
