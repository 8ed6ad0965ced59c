/*
 * Lazily measures the full display size and caches it in static fields, using the application
 * context from IxtetoConfigManager. The first getter call made while the width is unmeasured runs
 * getScreenRealSize. Later calls return the cached numbers, so they reflect the orientation at the
 * time of the first measurement.
 */
package com.ixteto.modelb.view.flightlog.utils;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.ixteto.modelblib.lib.IxtetoConfigManager;

import java.lang.reflect.Method;

public final class ScreenRealSizeUtils {

    private static int screenRealWidth;
    private static int screenRealHeight;

    private ScreenRealSizeUtils() {

    }

    public static int getScreenRealWidth() {
        // A zero width marks the size as not yet measured, and both getters test the width. A
        // measurement that yields 0 is repeated on the next call.
        if (screenRealWidth == 0) {
            getScreenRealSize();
        }
        return screenRealWidth;
    }

    public static int getScreenRealHeight() {
        if (screenRealWidth == 0) {
            getScreenRealSize();
        }
        return screenRealHeight;
    }

    private static void getScreenRealSize() {
        WindowManager windowManager = (WindowManager) IxtetoConfigManager.instance().getAppContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        // These DisplayMetrics values remain if the API level is below 14 or reflection fails,
        // because exceptions are swallowed. Otherwise API 14 to 16 read getRawWidth/getRawHeight
        // and API 17 and later read getRealSize.
        screenRealWidth = displayMetrics.widthPixels;
        screenRealHeight = displayMetrics.heightPixels;

        // 通过反射获取屏幕真实尺寸
        if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT < 17) {
            try {
                @SuppressWarnings("rawtypes")
                Class clazz = Display.class;

                @SuppressWarnings({"unchecked", "rawtypes"})
                Method method = clazz.getMethod("getRawWidth");

                screenRealWidth = (Integer) method.invoke(display);

                method = clazz.getMethod("getRawHeight");

                screenRealHeight = (Integer) method.invoke(display);
            } catch (Exception e) {
            }
        } else if (Build.VERSION.SDK_INT >= 17) {
            try {
                Point realSize = new Point();
                @SuppressWarnings("rawtypes")
                Class clazz = Display.class;

                @SuppressWarnings({"unchecked", "rawtypes"})
                Method method = clazz.getMethod("getRealSize", Point.class);
                method.invoke(display, realSize);
                screenRealWidth = realSize.x;
                screenRealHeight = realSize.y;

            } catch (Exception e) {
            }
        }
    }

}
