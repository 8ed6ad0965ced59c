/*
 * Reads the display width in pixels from the context's resources and scales it by a fraction.
 */
package com.ixteto.modelblib.util;

import android.content.Context;

public class IxtetoSizeUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidthPercent(Context context, float percent){
        // The result is truncated; for example, 1080 * 0.33f = 356.4 gives 356.
        return (int) (getScreenWidth(context) * percent);
    }
}
