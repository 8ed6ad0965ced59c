package com.ixteto.internal.sdk.util;

public class IxtetoDirPathUtils {

    public static String getAppDir() {
        return null;
    }

    public static String getMissionPath() {
        return null;
    }

    public static String getLogCatPath() {
        return null;
    }

    public static boolean writeData(String arg0, String arg1) {
        return false;
    }

    public static void setAppDirPath(String appDirPath) {
    }
}
