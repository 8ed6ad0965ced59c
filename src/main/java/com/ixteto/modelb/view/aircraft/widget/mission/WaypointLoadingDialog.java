/*
 * Shows a full-screen, translucent loading dialog with a rotating indicator and a status line
 * whose text is picked by the constructor's type argument. The dialog, its inflated view and the
 * indicator are created once and kept for the object's life, so show and dismiss can be called
 * repeatedly. showDialog starts the rotation only when it actually opens the dialog, and
 * dismissDialog clears that animation when it closes it.
 */
package com.ixteto.modelb.view.aircraft.widget.mission;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.util.IxtetoAnimationUtils;

public class WaypointLoadingDialog {

    private final Dialog dialog;
    private final View view;
    private final View animView;
    private final TextView contentTv;

    /**
     * A type of 0 selects the downloading text and 1 the loading text; any other value leaves
     * whatever text the layout itself defines.
     */
    public WaypointLoadingDialog(Context context, int type) {
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_waypoint_loading, null);
        dialog.setContentView(view);
        // Not cancelable, so the back key cannot close it; FLAG_NOT_FOCUSABLE keeps the dialog
        // window from taking key input focus.
        dialog.setCancelable(false);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        animView = view.findViewById(R.id.waypoint_loading_circle_iv);
        contentTv = (TextView) view.findViewById(R.id.content_tv);

        switch (type) {
            case 0:
                contentTv.setText(R.string.waypoint_downloading);
                break;
            case 1:
                contentTv.setText(R.string.waypoint_loading);
                break;
            default:
                break;
        }
    }

    public void showDialog() {
        // The isShowing check stops a second call from starting a second rotation on a dialog that
        // is already open.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            IxtetoAnimationUtils.getInstance().rotateSelf(animView, 1000, 0);
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // The rotation is cleared after dismissal so that the next showDialog starts from a
            // stopped indicator.
            animView.clearAnimation();
        }
    }

    public boolean isShowingDialog() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }
}
