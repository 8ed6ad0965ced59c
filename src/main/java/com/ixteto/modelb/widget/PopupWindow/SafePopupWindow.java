/*
 * Wraps PopupWindow so that its show calls do nothing when the window's Context is an Activity
 * that is finishing. Each constructor stores the Context, or the content view's Context, in a
 * WeakReference after the superclass constructor returns, and the overridden show methods read it
 * back.
 */
package com.ixteto.modelb.widget.PopupWindow;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;

public class SafePopupWindow extends PopupWindow {

    /**
     * Held weakly so the popup does not keep an Activity alive; if the referent has been
     * collected, get() returns null, the instanceof test fails and the window is shown anyway.
     */
    protected WeakReference<Context> mContext = null;

    public SafePopupWindow(Context context) {
        super(context);
        mContext = new WeakReference<Context>(context);
    }

    public SafePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = new WeakReference<Context>(context);
    }

    public SafePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = new WeakReference<Context>(context);
    }

    public SafePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        mContext = new WeakReference<Context>(contentView.getContext());
    }

    public SafePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        mContext = new WeakReference<Context>(contentView.getContext());
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        Context context = mContext.get();
        // Only a finishing Activity blocks the show; any other Context, including one that is not
        // an Activity, goes straight to PopupWindow.
        if(context instanceof Activity && ((Activity)context).isFinishing()) {
            return;
        } else {
            super.showAtLocation(parent, gravity, x, y);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        Context context = mContext.get();
        if(context instanceof Activity && ((Activity)context).isFinishing()) {
            return;
        } else {
            super.showAsDropDown(anchor);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        Context context = mContext.get();
        if(context instanceof Activity && ((Activity)context).isFinishing()) {
            return;
        } else {
            super.showAsDropDown(anchor, xoff, yoff);
        }
    }

}
