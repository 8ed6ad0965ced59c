/*
 * Shows a short custom toast with msg in the setting_toast_layout view, placed at the bottom
 * centre; a null context is ignored.
 */
package com.ixteto.modelb.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixteto.modelb.R;

public class SettingToast {

    public static void show(String msg, Context context) {
        if (context == null) {
            return;
        }
        View toastRoot =
                LayoutInflater.from(context).inflate(R.layout.setting_toast_layout, null);
        TextView tv = toastRoot.findViewById(R.id.toast_tv);
        tv.setText(msg);
        Toast toast = new Toast(context);
        // The offset of 70 is in pixels up from the bottom edge, so the visible gap varies with
        // screen density.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 70);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastRoot);
        toast.show();

    }
}
