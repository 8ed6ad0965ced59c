package com.ixteto.modelb.view.aircraft.widget.general;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A SeekBar that, with interceptAction(true), ignores touches that start away from its thumb, so
 * a tap on the track (or a scroll passing over it) does not jump the value: only the thumb drags.
 */
public class CustomSeekBar extends AppCompatSeekBar {
    private boolean mIntercept;
    private boolean mTouchOnThumb;

    public CustomSeekBar(Context context) {
        super(context);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void interceptAction(boolean intercept) {
        mIntercept = intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mIntercept) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTouchOnThumb = isOnThumb(event.getX(), event.getY());
        }
        if (!mTouchOnThumb) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    private boolean isOnThumb(float x, float y) {
        Drawable thumb = getThumb();
        if (thumb == null) {
            return true;
        }
        Rect bounds = new Rect(thumb.getBounds());
        bounds.offset(getPaddingLeft() - getThumbOffset(), getPaddingTop());
        int slop = bounds.width();
        bounds.inset(-slop, -getHeight());
        return bounds.contains((int) x, (int) y);
    }
}
