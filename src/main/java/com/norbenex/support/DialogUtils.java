package com.norbenex.support;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * One non-cancelable dialog per type, kept so that it can be dismissed later, from any thread.
 */
public class DialogUtils {

    public enum DialogType { PROGRESS_DIALOG }

    private static ProgressDialog progressDialog;

    public static void showDialog(DialogType type, Context context, String message) {
        if (type == DialogType.PROGRESS_DIALOG) {
            dismiss();
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /** Callers may be on an OkHttp thread with a null context: the dismiss runs on the main thread. */
    public static void dismissDialog(Context context, DialogType type) {
        if (type != DialogType.PROGRESS_DIALOG) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dismiss();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
        }
    }

    private static void dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
