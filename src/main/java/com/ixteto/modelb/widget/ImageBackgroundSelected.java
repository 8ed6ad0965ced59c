/*
 * An image view that paints a blue background while touched, clears it on release or cancel, and
 * fires its own callback on release.
 */
package com.ixteto.modelb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixteto.modelb.R;

public class ImageBackgroundSelected extends AppCompatImageView {

    private clickOnClick onClicks;

    public interface clickOnClick{
        public void onClickListener();
    }
    public ImageBackgroundSelected(Context context) {
        super(context);
    }

    public ImageBackgroundSelected(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Returns true for every event so the view keeps receiving the rest of the gesture. The
     * callback fires on any release, even one outside the view's bounds.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();

        switch (action){
            case MotionEvent.ACTION_DOWN:
                setBackgroundResource(R.color.blue_0da9ff);
                break;
            case MotionEvent.ACTION_UP:
                if (onClicks != null) {
                    onClicks.onClickListener();
                }
                setBackgroundResource(0);
                break;
            case MotionEvent.ACTION_CANCEL:
                setBackgroundResource(0);
                break;
        }

        return true;
    }

    /**
     * Overloads View's setOnClickListener rather than overriding it, and takes this view's own
     * callback type.
     */
    public void setOnClickListener(clickOnClick onClicks){
        this.onClicks = onClicks;
    }
}
