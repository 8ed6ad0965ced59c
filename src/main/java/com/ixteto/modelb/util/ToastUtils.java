/*
 * Shows and cancels toasts through the app's own styled toast class, posting every call to a
 * main-looper Handler so they can be made from any thread and run in the order posted.
 */
package com.ixteto.modelb.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ixteto.modelblib.util.ResourcesUtils;

/**
 * 处理后的toast工具类
 */
public class ToastUtils {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 展示的Toast
     */
    public static void showToast(String toastStr) {
        mainHandler.post(() -> IxtetoToastStyle.makeText(toastStr, Toast.LENGTH_LONG).show());
    }


    public static void showToastShort(String toastStr) {
        mainHandler.post(() -> IxtetoToastStyle.makeText(toastStr, Toast.LENGTH_SHORT).show());
    }

    /**
     * 显示短吐司
     */
    public static void showToastShort(int resId) {
        mainHandler.post(() -> IxtetoToastStyle.makeText(ResourcesUtils.getString(resId), Toast.LENGTH_SHORT).show());
    }

    public static void showWhiteToast(String toastStr) {
        mainHandler.post(() -> IxtetoToastStyle.makeWhiteText(toastStr, Toast.LENGTH_LONG).show());
    }


    public static void cancelToast() {
        // Posted like the show calls, so a cancel runs only after every show that was posted
        // before it.
        mainHandler.post(IxtetoToastStyle::cancel);
    }
}
