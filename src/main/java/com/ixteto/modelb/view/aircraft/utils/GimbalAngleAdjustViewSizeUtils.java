package com.ixteto.modelb.view.aircraft.utils;

import com.ixteto.modelblib.util.ScreenUtils;

/**
 * Gimbal angle popup: a narrow column, its width and height fixed fractions of screen width.
 */
public class GimbalAngleAdjustViewSizeUtils {
    public static int getWidth() {
        return (int) (ScreenUtils.getWidthByRatio(0.0625f));
    }

    public static int getHeight() {
        return (int) (ScreenUtils.getWidthByRatio(0.3125f));
    }
}
