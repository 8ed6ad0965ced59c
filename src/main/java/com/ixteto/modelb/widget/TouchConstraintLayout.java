/*
 * A ConstraintLayout that calls its TouchListener's hideParamMenu whenever a touch event reaches
 * the layout's own onTouchEvent, then handles the event as usual.
 */
package com.ixteto.modelb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public class TouchConstraintLayout extends ConstraintLayout {

    public TouchConstraintLayout(Context context) {
        super(context);
    }

    public TouchConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private TouchListener touchListener;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // onTouchEvent runs only for events that no child consumed, so touches handled by child
        // controls do not trigger the callback.
        if(touchListener != null){
            touchListener.hideParamMenu();
        }
        return super.onTouchEvent(event);
    }

    public interface TouchListener{
        void hideParamMenu();
    }
    public void setTouchListener(TouchListener touchListener){
        this.touchListener = touchListener;
    }
}
