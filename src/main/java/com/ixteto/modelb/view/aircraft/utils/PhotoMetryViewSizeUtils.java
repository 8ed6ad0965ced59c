package com.ixteto.modelb.view.aircraft.utils;

import com.ixteto.modelblib.util.ScreenUtils;

/**
 * Square metering box whose side is a fixed fraction of screen width.
 */
public class PhotoMetryViewSizeUtils {
    public static int getWidth() {
        return (int) (ScreenUtils.getWidthByRatio(0.0984375f));
    }

    public static int getHeight() {
        return getWidth();
    }
}
