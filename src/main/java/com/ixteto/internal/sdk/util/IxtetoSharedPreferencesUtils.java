package com.ixteto.internal.sdk.util;

import android.content.Context;
import com.ixteto.modelb.G2Application;

public class IxtetoSharedPreferencesUtils {

    public static void setSpValueForBoolean(Context arg0, String arg1, boolean arg2) {
    }

    public static boolean getSpValueForBoolean(Context arg0, String arg1, boolean arg2) {
        return false;
    }

    public static void setSpValueForInt(Context arg0, String arg1, int arg2) {
    }

    public static int getSpValueForInt(Context arg0, String arg1, int arg2) {
        return 0;
    }

    public static String getSpValueForString(Context arg0, String arg1, String arg2) {
        return null;
    }

    public static String getSpValueForString(G2Application arg0, String arg1, String arg2) {
        return null;
    }

    public static void setSpValueForString(Context arg0, String arg1, String arg2) {
    }
}
