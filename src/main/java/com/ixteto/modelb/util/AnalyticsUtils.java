/*
 * Static analytics helpers, with a check for whether an activity is null, finishing or destroyed.
 */
package com.ixteto.modelb.util;

import android.app.Activity;
import android.content.Context;

public class AnalyticsUtils {

    public static boolean isActivityDestroy(Activity activity) {
        // The null test comes first so that short-circuit evaluation never calls methods on null.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static void init(Context context) {}

    public static void sendSelectEvent(String moduletypeId, String course, String chapter) {}

    public static class AnalyticItem {
        public static final String MODULETYPE_ID = "moduletype_id";
    }

}
