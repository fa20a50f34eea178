package com.welnedex.highonepoint.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * The app's message dialogs. Each button reports its id to the listener: an alert's OK is
 * ALERT_OK, a confirm's cancel and OK are CANCEL and OK, a base alert's only button is OK. A radio
 * list reports OK with the picked index as data. Callers also use it from network threads, so the
 * dialog is built on the main thread.
 */
public class CSDialog {

    public static final int ALERT_OK = 10001;
    public static final int CANCEL = 20001;
    public static final int OK = 30001;

    public interface IDialogListener {
        void onDialogClick(DialogInterface dialog, int id, Object data);
    }

    private final Context mContext;
    private AlertDialog mDialog;

    public CSDialog(Context context) {
        mContext = context;
    }

    public void dialogAlert(String title, String message, IDialogListener listener) {
        show(title, message, ALERT_OK, false, listener);
    }

    public void dialogBaseAlert(String title, String message, IDialogListener listener) {
        show(title, message, OK, false, listener);
    }

    public void dialogConfirm(String title, String message, IDialogListener listener) {
        show(title, message, OK, true, listener);
    }

    public void dialogRadio(String title, String[] items, int checked, IDialogListener listener) {
        onMain(() -> {
            dismissNow();
            mDialog = new AlertDialog.Builder(mContext).setTitle(title)
                    .setSingleChoiceItems(items, checked, (dialog, which) -> {
                        dialog.dismiss();
                        if (listener != null) listener.onDialogClick(dialog, OK, which);
                    }).create();
            mDialog.show();
        });
    }

    public void dismiss() {
        onMain(this::dismissNow);
    }

    private void show(String title, String message, int okId, boolean withCancel, IDialogListener listener) {
        onMain(() -> {
            dismissNow();
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setTitle(title).setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> click(listener, dialog, okId));
            if (withCancel) {
                builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> click(listener, dialog, CANCEL));
            }
            mDialog = builder.create();
            mDialog.show();
        });
    }

    private static void click(IDialogListener listener, DialogInterface dialog, int id) {
        dialog.dismiss();
        if (listener != null) listener.onDialogClick(dialog, id, null);
    }

    private void dismissNow() {
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
        mDialog = null;
    }

    private static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else new Handler(Looper.getMainLooper()).post(runnable);
    }
}
