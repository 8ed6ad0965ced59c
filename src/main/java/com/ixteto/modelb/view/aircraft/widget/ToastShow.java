/*
 * Shows a ToastBean as a short-lived popup, either centred or near the bottom of the screen, with
 * the content view built by CenterToastBeanView. Each call creates its own PopupWindow and
 * schedules it to close after three seconds on the main thread.
 */
package com.ixteto.modelb.view.aircraft.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBean;

public class ToastShow {
    /**
     * The size comes from the warning box dimensions. The popup is shown only when a view was
     * built, but the dismiss task is scheduled either way.
     */
    public static void showCenterToast(Context context, ToastBean toastBean) {
        final PopupWindow popupWindow = new PopupWindow((int) context.getResources().getDimension(R.dimen.mission_center_warn_box_width),
                (int) context.getResources().getDimension(R.dimen.mission_center_warn_box_height));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        View view = CenterToastBeanView.createToastBeanView(context, toastBean);
        if (view != null && view.getRootView() != null && !popupWindow.isShowing()) {
            popupWindow.setContentView(view);
            popupWindow.showAtLocation(anchorFor(context, view), Gravity.CENTER, 0, 0);
        }
        Handler handler = new Handler(Looper.getMainLooper());

        // The 3000 ms delay sets the display time. The check skips a popup that never showed, and
        // any exception from dismiss is printed and swallowed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 3000);
    }


    public static void showButtomToast(Context context, ToastBean toastBean) {
        final PopupWindow popupWindow = new PopupWindow((int) context.getResources().getDimension(R.dimen.mission_center_warn_box_width),
                (int) context.getResources().getDimension(R.dimen.common_48dp));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        View view = CenterToastBeanView.createButtomToastBeanView(context, toastBean);
        if (view != null && view.getRootView() != null && !popupWindow.isShowing()) {
            popupWindow.setContentView(view);
            // Placed at the bottom edge and lifted 30 pixels, with the same three-second close as
            // the centred version.
            popupWindow.showAtLocation(anchorFor(context, view), Gravity.BOTTOM, 0, 30);
        }
        Handler handler = new Handler(Looper.getMainLooper());

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 3000);
    }

    /**
     * Uses the Activity's decor view as the anchor whose window the popup attaches to. For any
     * other context it falls back to the content view's root.
     */
    private static View anchorFor(Context context, View view) {
        if (context instanceof Activity) {
            return ((Activity) context).getWindow().getDecorView();
        }
        return view.getRootView();
    }
}
