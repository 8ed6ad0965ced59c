/*
 * Confirmation dialog for deleting album items that shows a caller-supplied message with cancel
 * and confirm buttons, passing each press to an optional listener. The constructor stores the
 * message, and onCreate writes it into the text view only after setContentView and
 * ButterKnife.bind have attached that view. onCreate also sizes the window, and onStart re-applies
 * full-screen immersive flags each time the dialog starts.
 */
package com.ixteto.modelb.view.album.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelblib.util.ScreenUtils;

public class AlbumDeleteDialog extends Dialog {

    public interface OnClickListener {
        void onCancelClick();
        void onSureClick();
    }

    private OnClickListener listener;
    private String text;
    @BindView(R.id.tv_list_progress)
    IxtetoTextView tvProcess;

    public AlbumDeleteDialog(@NonNull Context context, String text) {
        super(context, R.style.base_alert_dialog);
        this.text = text;
    }

    /**
     * Passing null clears the listener; both click handlers check for null, so presses then do
     * nothing.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_album_delete);
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
        initDialog();
        tvProcess.setText(text);
    }

    private void initDialog() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 40% and height 30% of the screen, truncated to int; on a 1920x1080 screen the
        // window is 768 by 324.
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.4d);
        params.height = (int) (ScreenUtils.getScreenHeight() * 0.3d);

        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        // 隐藏navigationBar
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // IMMERSIVE (not sticky) keeps the bars hidden until the user swipes from an edge, after
        // which they stay visible until onStart runs again.
        flags |= View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.getDecorView().setSystemUiVisibility(flags);
    }

    @OnClick(R.id.tv_list_process_cancel)
    void onCancelClick() {
        if (null != listener) {
            listener.onCancelClick();
        }
    }

    @OnClick(R.id.tv_list_process_sure)
    void onSureClick() {
        if (null != listener) {
            listener.onSureClick();
        }
    }

    /**
     * Calls made while the dialog is hidden are dropped and not stored, and tvProcess is only
     * bound once onCreate has run.
     */
    public void setText(String text) {
        if (isShowing()) {
            tvProcess.setText(text);
        }
    }
}
