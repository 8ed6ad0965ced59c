/*
 * Holds permission checks and a prompt that sends the user to this app's page in system settings.
 * The two has-checks take a caller Context, and checkPermissionIsInValid uses the app context held
 * by IxtetoConfigManager. requestPermissionIxteto asks the system for a single permission. Before
 * it asks, it may show the settings prompt built by showPermissionDialogNoNeedHideNavigationBar.
 * The two dialog builders set up identical dialogs and differ only in calling showDialog() versus
 * showDialog(false).
 */
package com.ixteto.modelb.view.aircraft.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.util.MapSPUtil;

import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;
import static android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;

public class PermissionUtils {

    /**
     * A null context short-circuits to false before checkSelfPermission runs, so a missing context
     * reads as "not granted" instead of throwing.
     */
    public static boolean hasGetAccountPermission(Context context) {
        return context != null
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.GET_ACCOUNTS)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasRecordAudioPermission(Context context) {
        return context != null
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when the permission is NOT granted. Checks against the app context from
     * IxtetoConfigManager, so callers need no Activity.
     */
    public static boolean checkPermissionIsInValid(String permission) {
        return ActivityCompat.checkSelfPermission(IxtetoConfigManager.instance().getAppContext(), permission) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * On API 23 and later, the runtime request always runs. The settings dialog is shown before it
     * only when shouldShowRequestPermissionRationale is false and the note flag for sp_name still
     * allows it. Rationale is false when the permission was never requested or when the user chose
     * not to be asked again. Below API 23 there is no runtime request, so only the dialog is
     * shown. Any exception also falls back to showing the dialog.
     */
    public static void requestPermissionIxteto(Activity activity, String permission, int requestcode, String sp_name, int contentRes, int littleTextContent) {
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                if (!activity.shouldShowRequestPermissionRationale(permission)//假如不是返回true说明是第一次提示或者用户不再提示
                    && MapSPUtil.isNeedShowPermissionNote(sp_name)) {
                PermissionUtils.showPermissionDialogNoNeedHideNavigationBar(activity, contentRes, littleTextContent);
                }
                // The request is made whether or not the dialog appeared, so the system prompt can
                // show over the dialog.
                activity.requestPermissions(new String[]{permission}, requestcode);
                // This runs after every request on API 23 and later, even when no dialog was
                // shown, so the flag for sp_name is updated on every call.
                MapSPUtil.setIsNeedShowPermissionNote(sp_name);
            } else {
                PermissionUtils.showPermissionDialogNoNeedHideNavigationBar(activity, contentRes, littleTextContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            PermissionUtils.showPermissionDialogNoNeedHideNavigationBar(activity, contentRes, littleTextContent);
        }
    }


    /**
     * 要求权限后对话框推断界面黑框
     */
    public static NotificationDialog showPermissionDialog(Context context, int contentRes, int littleTextContentRes) {

        // The dialog reference is final because both click handlers capture it to dismiss this
        // same dialog.
        final NotificationDialog dialog = new NotificationDialog(context, R.layout.common_dialog_notification_no_title);

        dialog.setContent(contentRes);
        dialog.setLittleTextContent(littleTextContentRes);
        dialog.setTitleType(NotificationDialog.NotificationDialogType.Note);

        dialog.setOkClickListener(R.string.fly_warn_dialog_beginner_mode_open_dialog_ok_button, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismissDialog();
                // 唤起系统设置界面
                Intent intent = new Intent();
                // NEW_TASK is required because the settings screen is started from the application
                // context, not from an Activity.
                intent.addFlags(FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package" URI names this app, so the settings page opens directly on its
                // details.
                Uri uri = Uri.fromParts("package", IxtetoConfigManager.instance().getAppContext().getPackageName(), null);
                intent.setData(uri);
                IxtetoConfigManager.instance().getAppContext().startActivity(intent);
            }
        });
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismissDialog();
            }
        });
        // This guard avoids calling showDialog on a dialog that is already visible.
        if (!dialog.isShowing()) {
            dialog.showDialog();
        }

        return dialog;
    }

    /**
     * 权限触发后的安卓对话框，不让充满屏幕可视化隐藏
     */
    public static NotificationDialog showPermissionDialogNoNeedHideNavigationBar(Context context, int contentRes, int littleTextContentRes) {
        final NotificationDialog dialog = new NotificationDialog(context, R.layout.common_dialog_notification_no_title);
        dialog.setContent(contentRes);
        dialog.setLittleTextContent(littleTextContentRes);
        dialog.setTitleType(NotificationDialog.NotificationDialogType.Note);

        dialog.setOkClickListener(R.string.fly_warn_dialog_beginner_mode_open_dialog_ok_button, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismissDialog();
                // 唤起系统设置界面
                Intent intent = new Intent();
                intent.addFlags(FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", IxtetoConfigManager.instance().getAppContext().getPackageName(), null);
                intent.setData(uri);
                IxtetoConfigManager.instance().getAppContext().startActivity(intent);
            }
        });
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismissDialog();
            }
        });
        if (!dialog.isShowing()) {
            // Passing false is the only difference from showPermissionDialog; everything above it
            // is the same setup.
            dialog.showDialog(false);
        }

        return dialog;
    }
}
