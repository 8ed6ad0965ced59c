/*
 * Shows a full-screen translucent Dialog with a spinning icon; back and outside touches do not
 * close it. showDialog shows the dialog and starts the rotation if it is not already showing, and
 * with a positive duration it (re)schedules dismissDialog on the main looper. dismissDialog
 * cancels any pending auto-close, then hides the dialog and stops the rotation. Dialog calls
 * belong on the main thread.
 */
package com.ixteto.modelb.view.aircraft.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.util.IxtetoAnimationUtils;

/**
 * 类描述:带旋转图标和提示文字的加载框。设置了时长(setDurationTime)时,显示后到时自动关闭。
 */
public class LoadingDialog {

    private final Dialog dialog;
    private final View animView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks can find and cancel the pending dismissal.
     */
    private final Runnable dismissRunnable = this::dismissDialog;
    private long durationTime;

    public LoadingDialog(Context context, String content) {
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_loading, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        animView = view.findViewById(R.id.waypoint_loading_circle_iv);
        TextView contentTv = view.findViewById(R.id.content_tv);
        contentTv.setText(content);
    }

    /**
     * Applies from the next showDialog onward; 0 or a negative value means no auto-close.
     */
    public void setDurationTime(long durationTime) {
        this.durationTime = durationTime;
    }

    public void showDialog() {
        if (!dialog.isShowing()) {
            dialog.show();
            IxtetoAnimationUtils.getInstance().rotateSelf(animView, 1000, 0);
        }
        // This also runs when the dialog is already showing, so each call restarts the timer. With
        // 3000 ms, calling again after 2 s closes the dialog 3 s after the second call.
        if (durationTime > 0) {
            handler.removeCallbacks(dismissRunnable);
            handler.postDelayed(dismissRunnable, durationTime);
        }
    }

    public void dismissDialog() {
        handler.removeCallbacks(dismissRunnable);
        if (dialog.isShowing()) {
            dialog.dismiss();
            animView.clearAnimation();
        }
    }

    public boolean isShowingDialog() {
        return dialog.isShowing();
    }
}
