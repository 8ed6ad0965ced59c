package com.ixteto.modelb.view.aircraft.widget;

import android.content.Context;

import com.ixteto.modelblib.view.dialog.CommonLoadingDialog;

/**
 * Loading dialog with a fixed message, shown and dismissed by the screen that made it.
 */
public class LoadingDialog {
    private final CommonLoadingDialog dialog;

    public LoadingDialog(Context context, String message) {
        dialog = new CommonLoadingDialog.Builder(context).setMessage(message).builder();
    }

    public void showDialog() {
        dialog.show();
    }

    public void dismissDialog() {
        dialog.dismiss();
    }
}
