package com.ixteto.modelblib.view.dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import com.ixteto.modelblib.R;

/**
 * Base of the app's dialogs: no title, a transparent window so the layout draws its own card.
 */
public class BaseIxtetoDialog extends AppCompatDialog {

    public BaseIxtetoDialog(Context context) {
        super(context, R.style.base_alert_dialog);
    }
}
