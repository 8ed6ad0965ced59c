/*
 * Shows a full-screen translucent dialog with a ring image that spins without end and an optional
 * message line. Both constructors inflate the layout and then call init, which looks up the views
 * and builds one rotation animation. show restarts that animation before the dialog appears, and
 * dismiss cancels it after the dialog closes.
 */
package com.ixteto.modelb.pad;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.BaseDialog;

public class UpgrageProgressDialog extends BaseDialog {

    private Animation rotate;

    private ImageView ivProgress;

    private TextView tvMsg;

    public UpgrageProgressDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        setContentView(R.layout.dialog_upgrage_custom_progress_loading);
        init();
    }

    public UpgrageProgressDialog(Context context, boolean cancelable) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // Setting FLAG_NOT_FOCUSABLE keeps this dialog's window from taking key input focus.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        setContentView(R.layout.dialog_upgrage_custom_progress_loading);
        init();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must run after setContentView, because findViewById only finds views in the inflated layout.
     * The rotation pivots on the ring's center, turns once every 1000 ms at constant speed and
     * repeats Integer.MAX_VALUE times.
     */
    private void init() {
        ivProgress = (ImageView) findViewById(R.id.iv_progress_ring);
        rotate = new RotateAnimation(0, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(1000);
        rotate.setRepeatCount(Integer.MAX_VALUE);
        tvMsg = (TextView) findViewById(R.id.tv_progress_dialog_msg);
    }

    @Override
    public void show() {
        ivProgress.setAnimation(rotate);
        rotate.reset();
        rotate.start();
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        rotate.cancel();
    }

    /**
     * Null or empty messages are ignored, so the text shown before stays.
     */
    public void setMessage(String message) {
        if (message != null && message.length() > 0) {
            tvMsg.setText(message);
            tvMsg.invalidate();
        }
    }
}
