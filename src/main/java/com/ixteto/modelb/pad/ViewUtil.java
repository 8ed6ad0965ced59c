package com.ixteto.modelb.pad;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * View helpers for the controller's screen.
 */
public class ViewUtil {

    /**
     * Widens the touch area of view by extra pixels on each side, so a small button is easy to hit
     * on the controller. The parent delegates touches in the widened area to view once it is laid
     * out.
     */
    public static void setTouchDelegate(final View view, final int extra) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        parent.post(() -> {
            Rect bounds = new Rect();
            view.getHitRect(bounds);
            bounds.left -= extra;
            bounds.top -= extra;
            bounds.right += extra;
            bounds.bottom += extra;
            parent.setTouchDelegate(new TouchDelegate(bounds, view));
        });
    }
}
