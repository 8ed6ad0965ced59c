/*
 * Non-cancellable progress dialog for a merge: the caller pushes progress through
 * updateMergeProgress, and a cancel button reports the user's request to a listener. onCreate sets
 * the layout, binds the progress bar and button, then sizes the window and attaches the cancel
 * handler, so both views exist only after the first show. setCancelable(false) stops the back key
 * and outside touches from dismissing it. onStart re-applies full-screen immersive flags each time
 * it starts.
 */
package com.ixteto.modelb.view.album.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ScreenUtils;

public class MergeProgressDialog extends Dialog {

    public interface OnClickListener {
        void onCancelClick();
    }

    private OnClickListener listener;

    public MergeProgressDialog(@NonNull Context context) {
        super(context, R.style.base_alert_dialog);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_album_merge_progress);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        ButterKnife.bind(this);
        initDialog();
    }

    @BindView(R.id.merge_progress)
    ProgressBar mMergeProcess;
    @BindView(R.id.merge_cancel)
    TextView mMergeCancel;

    private void initDialog() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.4d);
        // Width is 40% of the screen, for example 432 px on a 1080 px wide screen, while height
        // follows the layout content.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);

        mMergeCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a press changes nothing and the button stays enabled.
                if (null != listener) {
                    change2Cancel();
                    listener.onCancelClick();
                }
            }
        });

    }

    /**
     * Disables the button, greys its text and shows the canceling label; nothing in this class
     * enables it again.
     */
    private void change2Cancel() {
        mMergeCancel.setEnabled(false);
        mMergeCancel.setTextColor(0xffd8d8d8);
        mMergeCancel.setText(R.string.canceling);
    }

    public void updateMergeProgress(int progress, int max) {
        // Max is set first because ProgressBar clamps progress to the current max: with an old max
        // of 100, setting 150 before raising max to 200 would leave the bar at 100.
        mMergeProcess.setMax(max);
        mMergeProcess.setProgress(progress);
    }

    /**
     * Writes the same field as setOnClickListener, so whichever setter ran last decides who is
     * notified.
     */
    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        // 隐藏navigationBar
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        flags |= View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
