/*
 * Shows a full-screen dialog with an editable URL field, prefilled by the caller, and reports
 * which button was pressed through OnDialogListener. The constructor builds the view and wires
 * both buttons. showDialog hides the navigation bar and then shows the window, and either button
 * closes it. The click handlers read the listener field when a click happens, so the listener may
 * be set after construction. With no listener set, the buttons only dismiss.
 */
package com.ixteto.modelb.view.personalcenter.setting.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.ixteto.modelb.R;

public class DroneLogBookUrlDialog {
    private final Dialog mDialog;
    private OnDialogListener mOnDialogListener;

    public DroneLogBookUrlDialog(Context context, String url) {
        mDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        View v = View.inflate(context, R.layout.dialog_drone_log_book_url, null);
        mDialog.setContentView(v);
        // Back presses and outside touches do not close the dialog, so it ends only through the
        // two buttons.
        mDialog.setCancelable(false);
        EditText etUrl = mDialog.findViewById(R.id.et_url);
        etUrl.setText(url);
        // The listener gets the field text as edited at the moment of the click, not the initial
        // url, and it runs before the dialog is dismissed.
        mDialog.findViewById(R.id.tv_ok).setOnClickListener(v1 -> {
            if (mOnDialogListener != null) {
                mOnDialogListener.onSureClick(etUrl.getText().toString());
            }
            dismissDialog();
        });
        // Cancel dismisses first and then notifies, which is the reverse of the OK order.
        mDialog.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> {
            dismissDialog();
            if (mOnDialogListener != null) {
                mOnDialogListener.onCancelClick();
            }
        });
        if (mDialog.getWindow() != null) {
            // The keyboard starts hidden, and when it opens the window resizes instead of being
            // covered.
            mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public void dismissDialog() {
        // The null and isShowing checks make repeated calls do nothing, so both the buttons and
        // outside callers can call this.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void showDialog() {
        // The flags are applied before show, so the navigation bar is already hidden as the window
        // appears.
        hideVirtualKeyBoard();
        if (!mDialog.isShowing()) {
            try {
                mDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void hideVirtualKeyBoard() {
        if (null != mDialog && null != mDialog.getWindow() && null != mDialog.getWindow().getDecorView()) {
            int flag = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;//防止虚拟按键显示在屏幕上
            mDialog.getWindow().getDecorView().setSystemUiVisibility(flag);
            // Each showDialog call replaces the previous listener. Whenever the system bars change
            // visibility, the listener puts the hiding flags back.
            mDialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    int flag;
                    // From API 19 the sticky immersive flag keeps the bars hidden after a swipe
                    // reveals them briefly. Older versions get the low-profile flag instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // 防止虚拟按键显示在屏幕上
                        flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                    } else {
                        flag = View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    }
                    mDialog.getWindow().getDecorView().setSystemUiVisibility(flag);
                }
            });
        }
    }

    public void setOnDialogListener(OnDialogListener onDialogListener) {
        mOnDialogListener = onDialogListener;
    }

    /**
     * Callback for the two buttons. onSureClick receives the field text as the user left it.
     */
    public interface OnDialogListener {
        void onSureClick(String url);

        void onCancelClick();
    }
}
