/*
 * Converts between dp and pixels with the screen density, rounding half up before truncation: 3 dp
 * at density 2.75 is 8.25, which becomes 8.
 */
package com.ixteto.modelb.widget.PullToRefresh.emptylayout;

import android.content.Context;

public class DisplayUtil {
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
