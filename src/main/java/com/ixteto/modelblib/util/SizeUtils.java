/*
 * Converts dp to whole pixels with the app context's display density.
 */
package com.ixteto.modelblib.util;

import com.ixteto.modelblib.AppInfoManager;

/**
 * Unit conversion for layout sizes.
 */
public final class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(float dp) {
        float density = AppInfoManager.getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5, and adding
        // 0.5 then truncating gives 28.
        return (int) (dp * density + 0.5f);
    }
}
