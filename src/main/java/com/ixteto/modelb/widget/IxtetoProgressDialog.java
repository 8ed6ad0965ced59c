/*
 * Shows a full-screen loading dialog whose ring image spins while it is showing, with a main
 * message and an optional second line. Each constructor sets the content view before init() looks
 * up the views. show() restarts the spin every time, and dismiss() cancels it.
 */
package com.ixteto.modelb.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixteto.modelb.R;

public class IxtetoProgressDialog extends BaseDialog {

    private Animation rotate;
    private ImageView ivProgress;
    private TextView tvMsg;
    private TextView tvMsg1;

    public IxtetoProgressDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // The layout must be set before init(), because findViewById finds nothing until content
        // is set.
        setContentView(R.layout.dialog_ixteto_custom_progress_loading);
        init();
    }

    public IxtetoProgressDialog(Context context, boolean isLandscape) {
        super(context, R.style.FullScreenDialog);
        setContentView(R.layout.dialog_ixteto_custom_progress_loading);
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void init() {
        ivProgress = findViewById(R.id.iv_progress_ring);
        // One full turn about the image centre per second at constant speed, repeated
        // Integer.MAX_VALUE times.
        rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lir = new LinearInterpolator();
        rotate.setInterpolator(lir);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Integer.MAX_VALUE);
        tvMsg = findViewById(R.id.tv_progress_dialog_msg);
        tvMsg1 = findViewById(R.id.tv_progress_dialog_msg_1);
    }

    @Override
    public void show() {
        // The animation is attached and reset before the dialog appears, so each show starts from
        // 0 degrees.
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

    public void setMessage(String msg) {
        // Null or empty text is ignored and the previous message stays.
        if (msg != null && msg.length() > 0) {
            tvMsg.setText(msg);
            tvMsg.invalidate();
        }
    }

    public void setMessage1(String msg) {
        if (msg != null && msg.length() > 0) {
            tvMsg1.setText(msg);
            // Makes the second line visible; nothing in this class hides it again.
            tvMsg1.setVisibility(View.VISIBLE);
            tvMsg1.invalidate();
        }
    }
}
