package com.welnedex.highonepoint.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

/**
 * A spinner that blocks the screen while a request runs. Callers show and dismiss it from the UI
 * thread and from network threads, so both run on the main thread.
 */
public class CSLoading {

    private final Dialog mDialog;

    public CSLoading(Context context) {
        mDialog = new Dialog(context);
        mDialog.setCancelable(false);
        mDialog.setContentView(new ProgressBar(context));
    }

    public void show() {
        onMain(() -> {
            if (!mDialog.isShowing()) mDialog.show();
        });
    }

    public void dismiss() {
        onMain(() -> {
            if (mDialog.isShowing()) mDialog.dismiss();
        });
    }

    private static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else new Handler(Looper.getMainLooper()).post(runnable);
    }
}
