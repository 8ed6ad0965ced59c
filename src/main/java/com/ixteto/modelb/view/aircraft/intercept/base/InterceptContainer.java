/*
 * Two flags, toggled by the owning layout, gate touch delivery: dispatch decides whether children
 * get events, and handle decides whether this view swallows them.
 */
package com.ixteto.modelb.view.aircraft.intercept.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Description Dispatch touch events
 */
public class InterceptContainer extends ConstraintLayout {
    /**
     * Default stop event delivery
     */
    private boolean dispatch = false;
    private boolean handle = true;

    public InterceptContainer(@NonNull Context context) {
        super(context);
    }

    public InterceptContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDispatch(boolean dispatch) {
        this.dispatch = dispatch;
    }

    public void setHandle(boolean handle) {
        this.handle = handle;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With dispatch false (the default) every event is intercepted here, so children never
        // receive it; true defers to ConstraintLayout.
        return !dispatch || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With handle false each event is reported as consumed; true defers to ConstraintLayout.
        return !handle || super.onTouchEvent(event);
    }
}
