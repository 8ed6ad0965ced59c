/*
 * Splits single-finger touches on this layer into marker drags and map drags. A down asks the
 * listener whether a marker lies under the finger. Moves beyond a threshold from the down point
 * are then reported as marker or map moves, and an up far enough away ends a marker drag. Only
 * pointer id 0 is tracked, and each down resets the state.
 */
package com.ixteto.modelb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DragMarkerOnTouchLayer extends FrameLayout {

    private float downX;
    private float downY;
    /**
     * True only when the listener accepted the current gesture's down as a marker drag start.
     */
    boolean isOnMarker = false;
    long firstDownTime = 0;
    DragMarkerOnTouchLayerListener dragMarkerOnTouchLayerListener;


    public DragMarkerOnTouchLayer(@NonNull Context context) {
        super(context);
    }

    public DragMarkerOnTouchLayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public interface DragMarkerOnTouchLayerListener {
        boolean onMarkerDragStart(float x, float y);

        void onMarkerDrag(float x, float y);

        void onMarkerDragStop(float x, float y);

        void onMapDrag(float x, float y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Returning true when a marker accepts the down makes this view receive the rest of
            // the gesture. Otherwise FrameLayout's result decides whether later events reach this
            // method.
            if (event.getPointerId(event.getActionIndex()) == 0) {
                downX = event.getX();
                downY = event.getY();
                isOnMarker = false;
                if (dragMarkerOnTouchLayerListener != null) {
                    boolean startSuccess = dragMarkerOnTouchLayerListener.onMarkerDragStart(downX, downY);
                    if (startSuccess) {
                        isOnMarker = true;
                        return true;
                    }
                }
            }
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (event.getPointerId(event.getActionIndex()) == 0) {
                float upX = event.getX();
                float upY = event.getY();
                float offsetX = Math.abs(upX - downX);
                float offsetY = Math.abs(upY - downY);
                // A marker needs more than 50 px on either axis, the map more than 30. For a down
                // at (100,100) and a move to (140,120), the offsets are 40 and 20, so only a map
                // drag is reported.
                if (isOnMarker && (offsetX > 50 || offsetY > 50)) {
                    if (dragMarkerOnTouchLayerListener != null) {
                        dragMarkerOnTouchLayerListener.onMarkerDrag(upX, upY);
                    }
                } else if (!isOnMarker && (offsetX > 30 || offsetY > 30)) {
                    if (dragMarkerOnTouchLayerListener != null) {
                        dragMarkerOnTouchLayerListener.onMapDrag(upX, upY);
                    }
                }
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (event.getPointerId(event.getActionIndex()) == 0) {
                float upX = event.getX();
                float upY = event.getY();
                float offsetX = Math.abs(upX - downX);
                float offsetY = Math.abs(upY - downY);
                // The same 50 px rule applies here, so a tap on a marker gets a start but never a
                // stop.
                if (isOnMarker && (offsetX > 50 || offsetY > 50)) {
                    if (dragMarkerOnTouchLayerListener != null) {
                        dragMarkerOnTouchLayerListener.onMarkerDragStop(upX, upY);
                    }
                }
            }
        }

        return super.onTouchEvent(event);
    }

    public void setDragMarkerOnTouchLayerListener(DragMarkerOnTouchLayerListener dragMarkerOnTouchLayerListener) {
        this.dragMarkerOnTouchLayerListener = dragMarkerOnTouchLayerListener;
    }
}
