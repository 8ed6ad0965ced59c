/*
 * Computes a width as a fixed fraction of the screen width, truncated to int.
 */
package com.ixteto.modelb.view.aircraft.utils;

import com.ixteto.modelblib.util.ScreenUtils;

public class CameraSettingViewSizeUtils {
    public static int getWidth() {
        return (int) (ScreenUtils.getWidthByRatio(0.41979012f));
    }
}
