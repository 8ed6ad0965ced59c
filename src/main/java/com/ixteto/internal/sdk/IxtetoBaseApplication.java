package com.ixteto.internal.sdk;

import android.content.Context;

/**
 * Holds the application context for the SDK classes that are not handed one.
 */
public class IxtetoBaseApplication {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        appContext = context == null ? null : context.getApplicationContext() == null ? context : context.getApplicationContext();
    }
}
