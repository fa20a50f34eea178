/*
 * Base activity that inflates the layout id given to its constructor, hooks up an optional back
 * button, computes a Base64 signature hash for another installed package, and gates startup on
 * whether developer options or USB debugging are on. onCreate and onResume hand control to the
 * subclass's appCreate and appResume only when neither setting is on or DataContext.isTest is set;
 * otherwise a confirm dialog offers to close the activity or open developer settings. onDestroy
 * always calls appDestory. The isCheck flag links onCreate to the onResume that follows it, so one
 * launch shows the dialog once. Helpers start other activities and show snackbars that open system
 * settings screens.
 */
package com.welnedex.highonepoint.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.welnedex.highonepoint.R;
import com.welnedex.highonepoint.data.DataContext;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class RootActivity extends AppCompatActivity {

    private static final String LAYOUT_LINEARLAYOUT = "LinearLayout";
    private static final String LAYOUT_FRAMELAYOUT = "FrameLayout";
    private static final String LAYOUT_RELATIVELAYOUT = "RelativeLayout";

    private final String TAG = getClass().getSimpleName();

    //Context
    private Context mContext;
    //BtnBack
    private ImageButton mBtnBack;

    /**
     * Layout resource id passed in by the subclass constructor; onCreate inflates it and compares
     * it with the auth and notice popup layouts.
     */
    public int mCurrentLayout;

    /**
     * Message text for the confirm dialog that both onCreate and onResume show when developer
     * options or USB debugging are on.
     */
    private String devMsg = "하이원포인트의 안정적인 서비스 \n제공을 위해, 소지하신 스마트폰의 \n설정메뉴에서 개발자 옵션을 \n해제하여 주시기 바랍니다.";

    /**
     * Holds the hash of the last signature read in onCreate; stays null if that package is not
     * installed or the digest is unavailable.
     */
    protected String mKey;

    private Intent devIntent;


    /**
     * Set when onCreate shows the dialog, and cleared by the next onResume instead of showing a
     * second dialog.
     */
    private boolean isCheck = false;

    public RootActivity(int mCurrentLayout) {
        this.mCurrentLayout = mCurrentLayout;
    }

    /**
     * Called from onCreate only when the developer-options gate passes or DataContext.isTest is
     * true; on the dialog path it is not called.
     */
    protected abstract void appCreate(Bundle savedInstanceState);

    protected abstract void appResume();
    /**
     * Called from onDestroy after super.onDestroy on every destroy, whichever path onCreate took.
     */
    protected abstract void appDestory();

    @Override
    public void setRequestedOrientation(int requestedOrientation) {

        // Only API level 26 exactly is affected: there, any requested orientation is replaced with
        // unspecified; every other level passes the value through unchanged.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
            super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else
            super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setTitle(mCurrentLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById call below, which would otherwise return
        // null.
        setContentView(mCurrentLayout);

        // The auth and notice popup layouts skip the back-button lookup; any other layout without
        // btn_back gets null and no listener is set.
        if (mCurrentLayout != R.layout.activity_auth
                && mCurrentLayout != R.layout.activity_notice_popup) {
            mBtnBack = findViewById(R.id.btn_back);
            if (mBtnBack != null)
                mBtnBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        }


        try {
            // Reads the signatures of a different installed package; if it is missing,
            // NameNotFoundException is caught and mKey keeps its previous value.
            PackageInfo info = getPackageManager().getPackageInfo("com.welnedex.highoneresort", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Each pass overwrites mKey, so with several signatures the last one wins. "SHA"
                // yields a 20-byte digest, which encodes to 28 Base64 characters (one '=' pad);
                // DEFAULT also appends a newline.
                mKey = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.e("KeyHash:", "KeyHash :: " + mKey);
            }
        } catch (PackageManager.NameNotFoundException e) {
            CSLog.e(TAG, "keyhash package not found");
        } catch (NoSuchAlgorithmException e) {
            CSLog.e(TAG, "keyhash no algorithm");
        }

        // ADB_ENABLED defaults to 0 when the setting is absent, so only an explicit 1 counts as on
        // here.
        if (isDevMode() || Settings.Secure.getInt(getContentResolver(), Settings.Secure.ADB_ENABLED, 0) == 1) {
            // The test flag bypasses the dialog and starts the subclass normally.
            if(DataContext.isTest) {
                appCreate(savedInstanceState);
            } else {
                new CSDialog(this).dialogConfirm("알림", devMsg, new CSDialog.IDialogListener() {
                    @Override
                    public void onDialogClick(DialogInterface dialog, int id, Object item) {
                        switch (id) {
                            // CANCEL closes this activity, and OK opens the developer
                            // settings screen.
                            case CSDialog.CANCEL:
                                finish();
                                break;
                            case CSDialog.OK:
                                // The action string matches
                                // Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS; NEW_TASK lets
                                // the settings screen open in its own task.
                                devIntent = new Intent();
                                devIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                devIntent.setAction("android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
                                startActivity(devIntent);
                                break;
                        }
                    }
                });
                // Without this flag, the onResume that runs right after onCreate would stack a
                // second identical dialog.
                isCheck = true;
            }
        } else {
            appCreate(savedInstanceState);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("BaseActivity", "onResume()");
        // The gate is checked again on every resume, so returning from settings with both options
        // off lets appResume run.
        if (isDevMode() || Settings.Secure.getInt(getContentResolver(), Settings.Secure.ADB_ENABLED, 0) == 1) {
            if(DataContext.isTest) {
                appResume();
            } else if (isCheck) {
                isCheck = false;
            } else {
                new CSDialog(this).dialogConfirm("알림", devMsg, new CSDialog.IDialogListener() {
                    @Override
                    public void onDialogClick(DialogInterface dialog, int id, Object item) {
                        switch (id) {
                            case CSDialog.CANCEL:
                                finish();
                                break;
                            case CSDialog.OK:
                                devIntent = new Intent();
                                devIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                devIntent.setAction("android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
                                startActivity(devIntent);
                                break;
                        }
                    }
                });
            }
        } else {
            appResume();
        }

    }

    /**
     * Returns false below API 17; at 17 and above, any non-zero value of the development setting
     * counts as enabled, read through the application context.
     */
    public boolean isDevMode() {
        return android.os.Build.VERSION.SDK_INT >= 17 && Settings.Secure
                .getInt(getApplicationContext().getContentResolver(), Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("BaseActivity", "onStop()");

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("BaseActivity", "onPause()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("BaseActivity", "onDestroy()");
        appDestory();
    }

    /**
     * The context argument is used only to build the explicit intent; the launch itself goes
     * through this activity, and finish closes this activity after the new one starts.
     */
    public void changeActivity(Context context, Class<?> activity, boolean finish) {
        Intent intent = new Intent(context, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        if (finish) {
            finish();
        }
    }

    /**
     * The snackbar is anchored to the window content view; its OK action opens this app's details
     * screen, addressed by a "package:" URI built from getPackageName.
     */
    protected void showSettingSnackBar(final CharSequence message, final Snackbar.Callback snackCallback) {

        Snackbar
                .make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
                .setAction(android.R.string.ok, v -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(intent);
                })
                .addCallback(snackCallback)
                .show();
    }
    /**
     * Same pattern as showSettingSnackBar, but with a fixed string resource as the message and an
     * action that opens the location source settings screen.
     */
    protected void showLocationSettingSnackBar(final Snackbar.Callback snackCallback) {

        Snackbar.make(findViewById(android.R.id.content), R.string.location_permission_upgrade_guide, Snackbar.LENGTH_LONG)
                .setAction(android.R.string.ok, v -> {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(intent);
                })
                .addCallback(snackCallback)
                .show();
    }

}
