package com.ixteto.modelb.pad;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * View helpers for the tablet (smart controller) layouts.
 */
public class ViewUtil {

    /**
     * Makes a small view easier to hit: its parent forwards touches within expand pixels around the
     * view's bounds to it. Runs once the parent has laid the view out.
     */
    public static void setTouchDelegate(final View view, final int expand) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        parent.post(() -> {
            Rect bounds = new Rect();
            view.getHitRect(bounds);
            bounds.left -= expand;
            bounds.top -= expand;
            bounds.right += expand;
            bounds.bottom += expand;
            parent.setTouchDelegate(new TouchDelegate(bounds, view));
        });
    }
}
