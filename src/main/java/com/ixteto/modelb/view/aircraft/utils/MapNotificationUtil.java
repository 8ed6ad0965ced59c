/*
 * Builds, shows and returns three kinds of NotificationDialog: one asking to turn on phone
 * location, one offering to switch to the map, and one for exiting auto pilot. Each call creates a
 * new dialog, sets its title and content, wires ok and cancel buttons that dismiss it, and shows
 * it. Most buttons also pass the click on to a listener from the caller. The returned dialog lets
 * the caller dismiss it later.
 */
package com.ixteto.modelb.view.aircraft.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.util.log.IxtetoLog;

public class MapNotificationUtil {

    /**
     * The ok button opens system settings itself and never calls onClickListener; only the cancel
     * button forwards to it, so that listener is needed only when cancel is clicked.
     */
    public NotificationDialog showOpenPhoneGPSDialog(final Context context, final View.OnClickListener onClickListener) {
        final NotificationDialog openPhoneGPSDialog = new NotificationDialog(context);
        openPhoneGPSDialog.setTitle(R.string.note)
                .setTitleType(NotificationDialog.NotificationDialogType.Confirm)
                .setContent(R.string.need_open_phone_gps);

        if (!openPhoneGPSDialog.isShowing()) {
            openPhoneGPSDialog.showDialog();
        }
        openPhoneGPSDialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPhoneGPSDialog.dismissDialog();
                turnOnGps();
            }

            private void turnOnGps() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Needed because context may not be an Activity, and starting an activity from a
                // non-Activity context requires a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (final ActivityNotFoundException e) {
                    // Falls back to the general settings screen when no location settings activity
                    // exists; if that also fails, the error is only logged.
                    intent.setAction(Settings.ACTION_SETTINGS);
                    try {
                        context.startActivity(intent);
                    } catch (final Exception e1) {
                        IxtetoLog.e("OpenGPS", "SettingActivity NOT FOUND");
                    }
                }
            }
        });
        openPhoneGPSDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPhoneGPSDialog.dismissDialog();
                onClickListener.onClick(view);
            }
        });
        return openPhoneGPSDialog;
    }

    public NotificationDialog showChangeToMapDialog(Context context, View.OnClickListener okListener, View.OnClickListener cancelListener){

        final NotificationDialog mChangeToMapDialog = new NotificationDialog(context);
        mChangeToMapDialog.setTitle(R.string.note)
                .setContent(R.string.gs_favor_point_switch_content);
        // Replaces the ok button label with the switch text; both buttons dismiss the dialog
        // before calling the caller's listener.
        mChangeToMapDialog.setOkClickListener(R.string.gs_favor_point_switch,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChangeToMapDialog.dismissDialog();
                okListener.onClick(v);
            }
        });
        mChangeToMapDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChangeToMapDialog.dismissDialog();
                cancelListener.onClick(v);
            }
        });
        if (!mChangeToMapDialog.isShowing()) {
            mChangeToMapDialog.showDialog();
        }
        return mChangeToMapDialog;
    }
    /**
     * title is a string resource id. Cancel only dismisses, while ok runs okListener before the
     * dialog is dismissed.
     */
    public NotificationDialog showExitAutoPilotDialog(Context context,int title, View.OnClickListener okListener) {

        final NotificationDialog mExitAutoPilotDialog = new NotificationDialog(context);
        mExitAutoPilotDialog.setTitle(title);
        mExitAutoPilotDialog.setTitleType(NotificationDialog.NotificationDialogType.Note);
        mExitAutoPilotDialog.setContent(R.string.gs_fly_exit_content);

        mExitAutoPilotDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mExitAutoPilotDialog.dismissDialog();
            }
        });
        mExitAutoPilotDialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okListener.onClick(v);
                mExitAutoPilotDialog.dismissDialog();
            }
        });
        if (!mExitAutoPilotDialog.isShowing()) {
            mExitAutoPilotDialog.showDialog();
        }
        return mExitAutoPilotDialog;
    }
}
