/*
 * Static Android helpers with no shared state. They read the app's version name and debuggable
 * flag, launch the package installer for an APK, verify and install a system update package
 * through RecoverySystem, and read the top running task's activity name. They also classify flight
 * modes as go-home modes, gate a debug display on factory support and a stored flag, and read text
 * files such as CPU frequency nodes under sysfs. Each method stands alone, and callers pass a
 * Context where one is needed.
 */
package com.ixteto.modelb.pad;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.RecoverySystem;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.internal.sdk.util.IxtetoDirPathUtils;
import com.ixteto.modelblib.util.FactoryFeatureUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.util.log.IxtetoLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.GeneralSecurityException;

public class AppUtil {

    /**
     * Returns null when the package lookup throws NameNotFoundException or yields no info, so
     * callers must handle a null result.
     */
    public static String getVersionName(Context context) {
        String versionName = null;
        try {
            PackageInfo packinfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (packinfo != null) {
                versionName = packinfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


    public static void installApk(Context context, String filePath) {
        Intent intents = new Intent(Intent.ACTION_VIEW);
        // A null or empty path falls back to Explorer.apk in the upgrade folder under the app
        // directory.
        String filePath2 = TextUtils.isEmpty(filePath) ? IxtetoDirPathUtils.getAppDir() + "/upgrade/Explorer.apk" : filePath;
        File file = new File(filePath2);
        // A missing file makes the method return quietly without starting any activity.
        if (!file.exists()) {
            return;
        }
        // NEW_TASK is required when starting an activity from a Context that may not be an
        // Activity.
        intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(context, "com.ixteto.modelb.fileprovider", file);
            intents.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intents.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intents.setDataAndType(Uri.fromFile(new File(filePath2)), "application/vnd.android.package-archive");
        }

        context.startActivity(intents);
    }
    /**
     * 校验并安装系统升级包
     */
    public static void installPackage(Context context, String packageFilePath, RecoverySystem.ProgressListener listener) throws GeneralSecurityException, IOException {
        // verifyPackage throws GeneralSecurityException when the signature check fails, so
        // installPackage runs only for a verified file; the null argument means the system's
        // default certificates are used.
        File file = new File(packageFilePath);
        IxtetoLog.d("installPackage, file: " + file.length() + " / " + packageFilePath);
        RecoverySystem.verifyPackage(file, listener, null);
        IxtetoLog.d("installPackage, verify package complete");
        RecoverySystem.installPackage(context, file);
        IxtetoLog.d("installPackage, install package complete");
    }

    public static String getTopActivity(Context context) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Takes the first entry of getRunningTasks(1), the most recent task; an empty list
            // would throw IndexOutOfBoundsException.
            ActivityManager.RunningTaskInfo runningTaskInfo = manager.getRunningTasks(1).get(0);
            String shortClassName = runningTaskInfo.topActivity.getShortClassName();
            IxtetoLog.d("getTopActivity", shortClassName);
            return shortClassName;
    }

    //进入RTH 流程
    public static boolean isGoHomeMode(FlyMode mode){
        // True for the normal, low-battery and RC-lost go-home modes; any other mode, including
        // null, gives false.
        if(mode == FlyMode.NORMAL_GO_HOME || mode == FlyMode.NORMAL_GO_HOME || mode == FlyMode.LOW_BATTERY_GO_HOME || mode == FlyMode.RC_LOST_GO_HOME) {
            return true;
        } else {
            return false;
        }

    }
    public static boolean isShowDspDebug(){
        // Needs factory support and the sp_show_dsp_debug flag in setting_config, which counts as
        // true when it was never stored.
        return FactoryFeatureUtils.isFactorySupport() && SharedPreferencesStore.getBoolean("setting_config", "sp_show_dsp_debug", true);
    }

    public static boolean isApkDebugable(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // Tests the FLAG_DEBUGGABLE bit of the application flags; any exception is printed and
            // treated as not debuggable.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception ignored) {
            ignored.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the whole file with a newline after every line, so lines "a" and "b" give "a\nb\n";
     * a missing file or any read error gives an empty string.
     */
    public static String readIOFile(String filePath){
        File file = new File(filePath);
        if(file.exists()){
            try (FileInputStream fis = new FileInputStream(file)) {
                // With no charset given, the reader decodes bytes with the platform default
                // charset.
                BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
                String line = "";
                StringBuffer sb = new StringBuffer();
                while ((line = reader.readLine()) != null){
                    sb.append(line + "\n");
                }
                IxtetoLog.i("readIOFile",sb.toString());
                fis.close();
                return sb.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    /**
     * Reads the current frequency of cpu4; the text keeps its trailing newline and is empty when
     * the node cannot be read.
     */
    public static String getCPUBigCoreFrequency() {
        return  readIOFile("/sys/devices/system/cpu/cpu4/cpufreq/cpuinfo_cur_freq");
    }

    /**
     * Same as the big-core read, but for cpu0.
     */
    public static String getCPUSmallCoreFrequency(){
        return  readIOFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_cur_freq");
    }
}
