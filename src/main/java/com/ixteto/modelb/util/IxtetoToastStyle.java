/*
 * Builds toasts with a custom inflated view in two color styles and keeps the latest one in a
 * static field so that show and cancel can act on it. On Android P and above every make call
 * creates a new Toast; below P a single Toast is reused and only its view and duration are
 * replaced. show and cancel do nothing until one of the make methods has run.
 */
package com.ixteto.modelb.util;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.util.ResourcesUtils;

/**
 * 这里实现的是仿原生Toast的自定义样式
 */
public class IxtetoToastStyle {
    /**
     * Shared by all four methods. It is null until the first make call and afterwards holds the
     * most recently built toast.
     */
    private static Toast result;

    /**
     * 灰底白字
     *
     * @param msg      消息
     * @param duration 显示时长
     * @return toast
     */
    public static Toast makeText(CharSequence msg, int duration) {
        // On P and above, each call replaces the stored toast, so cancel only reaches the newest
        // one and earlier toasts are no longer referenced here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            result = new Toast(IxtetoConfigManager.instance().getAppContext());

        } else {
            if (result == null) {
                result = new Toast(IxtetoConfigManager.instance().getAppContext());
            }
        }

        View view = ((LayoutInflater) IxtetoConfigManager.instance().getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.ixteto_toast_layout, null);

        TextView text = view.findViewById(R.id.tv_toast);
        text.setText(msg);
        text.setTextColor(ResourcesUtils.getColor(R.color.white));
        text.setBackgroundResource(R.drawable.shape_ixteto_toast_bg);

        // Below P this overwrites the view and duration of the toast built by any earlier call.
        result.setView(view);
        result.setDuration(duration);
        return result;
    }

    /**
     * 白底黑字
     *
     * @param msg      消息
     * @param duration 显示时长
     * @return toast
     */
    public static Toast makeWhiteText(String msg, int duration) {
        // Same flow as makeText; only the text color and background drawable differ.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            result = new Toast(IxtetoConfigManager.instance().getAppContext());
        } else {
            if (result == null) {
                result = new Toast(IxtetoConfigManager.instance().getAppContext());
            }
        }

        View view = ((LayoutInflater) IxtetoConfigManager.instance().getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.ixteto_toast_layout, null);

        TextView text = view.findViewById(R.id.tv_toast);
        text.setText(msg);
        text.setTextColor(ResourcesUtils.getColor(R.color.black));
        text.setBackgroundResource(R.drawable.shape_ixteto_white_toast_bg);

        result.setView(view);
        result.setDuration(duration);
        return result;
    }

    public static void show() {
        if (result != null) {
            result.show();
        }
    }

    public static void cancel() {
        if (result != null) {
            result.cancel();
        }
    }
}
