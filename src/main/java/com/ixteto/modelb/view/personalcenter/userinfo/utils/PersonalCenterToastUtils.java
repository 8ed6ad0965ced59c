package com.ixteto.modelb.view.personalcenter.userinfo.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;

/**
 * 小toast自定义
 */
public class PersonalCenterToastUtils {

    /**
     * Shows a short custom-layout toast at the bottom centre, raised by common_50dp.
     */
    public static void showToastSmallView(Context context, String message) {
        // The empty text is never shown, because the inflated view set below replaces the default
        // layout.
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        View v = LayoutInflater.from(context).inflate(R.layout.ixteto_toast_small_view, null);
        TextView text = v.findViewById(R.id.tv_tips);
        text.setText(message);
        toast.setView(v);
        Point point = ScreenUtils.getNavigationBarSize(context);
        // Takes the smaller component so the x offset does not change with orientation; (1920,
        // 1080) gives an offset of 540.
        int screeWidth = point.x > point.y ? point.y : point.x;
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, screeWidth / 2,
                (int) ResourcesUtils.getDimension(R.dimen.common_50dp));
        toast.show();
    }
}
