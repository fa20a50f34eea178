/*
 * Shows an authorization number and store name taken from the launching intent, then counts down a
 * validity window once per second. A Timer thread computes each tick's minutes and seconds and
 * posts the label update to the UI thread. The screen closes either when the user confirms the
 * close dialog or when the countdown reaches zero. The result is set to RESULT_OK up front, so
 * both paths report the same result, and the back key is ignored.
 */
package com.welnedex.highonepoint;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.welnedex.highonepoint.common.AppUtil;
import com.welnedex.highonepoint.common.CSDialog;
import com.welnedex.highonepoint.common.RootActivity;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class AuthActivity extends RootActivity{
        private final String TAG = getClass().getSimpleName();

        private CSDialog mDlg;

        private TextView mTvAuthNo;
        private TextView mTvTimeLimit;
        private TextView mTvStoreName;
        /**
         * Remaining seconds, replaced by the "availableTime" extra. The Timer thread both reads
         * and decrements it.
         */
        private int sec = 180;
        private Timer mTimer;
        private Button mBtnAuth;

        public AuthActivity() {
                super(R.layout.activity_auth);
        }

        @Override
        protected void appCreate(Bundle savedInstanceState) {
                mDlg = new CSDialog(this);
                sec = getIntent().getIntExtra("availableTime", 180);
                mTvAuthNo = findViewById(R.id.tv_auth_no);
                // When the "authNo" extra is absent, 0 is passed to the formatter.
                mTvAuthNo.setText(AppUtil.getCommaIntAuth(getIntent().getIntExtra("authNo", 0))+"");
                mTvTimeLimit = findViewById(R.id.tv_time_limit);
                mTvStoreName = findViewById(R.id.tv_store_name);
                mTvStoreName.setText("결제정보 : " + getIntent().getStringExtra("storeName"));
                mBtnAuth = findViewById(R.id.btn_auth_ok);
                mBtnAuth.setOnClickListener(ON_CLICK);
                resultTask();
                // The result is set before any exit path runs, so finishing on timeout also
                // returns RESULT_OK.
                setResult(RESULT_OK);
        }

    @Override
    protected void appResume() {

    }
        private void closeAuth(){
                // The activity finishes only when the user picks OK. Any other button leaves the
                // countdown running.
                mDlg.dialogConfirm("알림", "인증창을 닫으시겠습니까?",new CSDialog.IDialogListener() {
                        @Override
                        public void onDialogClick(DialogInterface dialog, int id, Object obj) {
                                if(id == CSDialog.OK) {
                                        setResult(RESULT_OK);
                                        finish();
                                }
                        }
                });
        }

        private View.OnClickListener ON_CLICK = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        closeAuth();
                }
        };

        @Override
        protected void appDestory() {
            // Setting the field to null makes any UI update already posted by the timer return
            // without touching the views.
            mTimer.cancel();
            mTimer = null;
        }

        @Override
        public void onBackPressed() {
                // The back key is swallowed, so the button or the timeout are the only ways out.
                return;
        }

        private void resultTask() {
                TimerTask mTask = new TimerTask() {
                        @Override
                        public void run() {
                                // The display values are taken before the decrement, so the first
                                // tick shows the full time. For example, sec=125 gives "2" and
                                // "5", shown as 02:05. Hours are dropped by the %3600.
                                final String curMin = String.valueOf(sec %3600 / 60);
                                final String curSec = String.valueOf(sec %3600 %60);
                                sec--;
                                // This is the value after the decrement. With sec=180, the tick
                                // that shows 00:01 has remaining 0 and closes the screen, so 00:00
                                // is never displayed.
                                final int remaining = sec;
                                runOnUiThread(new Runnable() {
                                        public void run() {
                                                if (mTimer == null) {
                                                        return;
                                                }
                                                String min = curMin;
                                                String sec2 = curSec;
                                                if(min.length() == 1){
                                                        min = "0" + min;
                                                }
                                                 if (sec2.length() == 1){
                                                        sec2 = "0" + sec2;
                                                }

                                                mTvTimeLimit.setText("유효시간 : " + min + ":" + sec2 + "초 남음");

                                                if (remaining == 0){
                                                        mTimer.cancel();
                                                        finish();
                                                        Toast.makeText(getApplicationContext(),"입력시간이 초과되었습니다.",Toast.LENGTH_SHORT).show();
                                                }
                                        }
                                });
                        }
                };
                mTimer = new Timer();
                // Starting at new Date() runs the first tick at once, then every 1000 ms.
                mTimer.schedule(mTask,new Date(),1000);
        }




}
