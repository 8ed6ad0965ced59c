/*
 * A floating window view that shows the aircraft coordinate layout and can be dragged. It moves
 * itself by writing new x and y values into the window layout params it was given and pushing them
 * to the WindowManager. setViewParams must be called before the first drag. LocationWindowManager
 * passes in the same params object it later uses to show and hide the window, so a dragged
 * position is kept.
 */
package com.ixteto.modelb.view.aircraft.widget.location;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ixteto.modelb.R;

public class LocationView extends FrameLayout {

    private WindowManager windowManager;
    private float xOnDown;
    private float yOnDown;
    private float xViewOnDown;
    private float yViewOnDown;
    private float xMove;
    private float yMove;

    private WindowManager.LayoutParams viewParams;

    public LocationView(Context context) {
        super(context);
        initView(context);
    }

    public LocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.aircraft_coordinate_layout, this, true);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void setViewParams(WindowManager.LayoutParams params) {
        viewParams = params;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Raw coordinates are measured on the screen and getX/getY inside the view, so
                // their difference is the view's screen origin at touch down; for example, raw 300
                // with local 40 gives a left edge of 260.
                xViewOnDown = event.getRawX() - event.getX();
                yViewOnDown = event.getRawY() - event.getY();
                xOnDown = event.getRawX();
                yOnDown = event.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Finger travel since touch down; moving raw x from 300 to 350 gives xMove 50 and
                // a new x of 260 + 50 = 310.
                xMove = event.getRawX() - xOnDown;
                yMove = event.getRawY() - yOnDown;

                // The values are offsets from the top-left corner, which matches the LEFT|TOP
                // gravity set on these params.
                viewParams.x = (int) (xViewOnDown + xMove);
                viewParams.y = (int) (yViewOnDown + yMove);

                try {
                    windowManager.updateViewLayout(this, viewParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                break;
        }
        // Returning true for every event, including ACTION_DOWN, is what makes the view receive
        // the ACTION_MOVE events that follow.
        return true;
    }
}
