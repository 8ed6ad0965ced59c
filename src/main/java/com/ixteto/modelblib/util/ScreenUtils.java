package com.ixteto.modelblib.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.ixteto.modelblib.AppInfoManager;

/**
 * Screen sizes in pixels and small view helpers. "Real" sizes are the whole panel (system bars
 * included); the plain sizes are the area the app's windows get.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    private static Display getDisplay(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay();
    }

    private static Point realSize() {
        Point point = new Point();
        getDisplay(AppInfoManager.getContext()).getRealSize(point);
        return point;
    }

    private static DisplayMetrics metrics() {
        return AppInfoManager.getContext().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getScreenRealWidth() {
        return realSize().x;
    }

    public static int getScreenRealHeight() {
        return realSize().y;
    }

    /** Width of the display area the app draws in (system bars left out). */
    public static int getScreenRealWidthFix() {
        Point point = new Point();
        getDisplay(AppInfoManager.getContext()).getSize(point);
        return point.x;
    }

    /** Height of the display area the app draws in (system bars left out). */
    public static int getScreenRealHeightFix() {
        Point point = new Point();
        getDisplay(AppInfoManager.getContext()).getSize(point);
        return point.y;
    }

    /** The given share of the real screen width, in pixels. */
    public static float getWidthByRatio(float ratio) {
        return getScreenRealWidth() * ratio;
    }

    /** Full size of the display including the navigation bar. */
    public static Point getNavigationBarSize(Context context) {
        Point point = new Point();
        getDisplay(context).getRealSize(point);
        return point;
    }

    public static int dip2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
