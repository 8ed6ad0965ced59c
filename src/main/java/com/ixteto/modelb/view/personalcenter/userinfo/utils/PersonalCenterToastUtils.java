/*
 * Shows a short toast built from the small tips layout with the given message, placed at the
 * bottom centre and raised by the common 50dp dimension.
 */
package com.ixteto.modelb.view.personalcenter.userinfo.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;

/**
 * 小toast自定义
 */
public class PersonalCenterToastUtils {

    public static void showToastSmallView(Context context, String message) {
        // The empty text is never shown because setView below replaces the content; makeText only
        // supplies the toast and its short duration.
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        View v = LayoutInflater.from(context).inflate(R.layout.ixteto_toast_small_view, null);
        TextView text = v.findViewById(R.id.tv_tips);
        text.setText(message);
        toast.setView(v);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                (int) ResourcesUtils.getDimension(R.dimen.common_50dp));
        toast.show();
    }
}
