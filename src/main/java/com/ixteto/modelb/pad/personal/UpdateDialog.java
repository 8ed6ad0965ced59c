/*
 * Dialog for the system upgrade showing a progress bar and percentage text; touching outside it
 * does not close it. Views are looked up in onCreate, so percentage() takes effect only once the
 * dialog has been shown.
 */
package com.ixteto.modelb.pad.personal;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;

public class UpdateDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView percentage;
    private Context mContext;

    public UpdateDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress_updateing);
        setCanceledOnTouchOutside(false);
        progressBar = findViewById(R.id.pb_dialog_percentage);
        percentage = findViewById(R.id.tv_percentage);
        ButterKnife.bind(this);
        initDialog();
    }

    public void initDialog() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Hides the soft keyboard, sets a 0.5 dim amount and makes the window background
        // transparent. flags is replaced outright rather than combined with its previous value.
        p.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        p.flags = 2;
        p.dimAmount = 0.5f;
        dialogWindow.setAttributes(p);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void percentage(int percentage) {
        // Calls made while the dialog is hidden are dropped. Otherwise the update is posted to the
        // UI thread, so any thread may call this method.
        if (isShowing()) {
            ThreadUtils.runOnUiThread(() -> {
                this.percentage.setText(percentage + "%");
                progressBar.setProgress(percentage);
            });
        }
    }
}
