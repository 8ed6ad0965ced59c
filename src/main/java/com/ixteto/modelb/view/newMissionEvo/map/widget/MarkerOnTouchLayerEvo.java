/*
 * Intercepts touches on a frame layout so a listener can take over a marker drag. On a down, the
 * listener decides whether the touch hits a marker. Only in that case are later moves beyond a 20
 * px slop passed on as drag calls, and the final up as a drag-stop call. With drag disabled the
 * layout ignores all touches.
 */
package com.ixteto.modelb.view.newMissionEvo.map.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MarkerOnTouchLayerEvo extends FrameLayout {

    private float downX;
    private float downY;

    /**
     * Set when the listener accepts a down; move and up events are forwarded only while it is
     * true.
     */
    boolean isOnMarker = false;

    private boolean isDragEnable=true;

    public MarkerOnTouchLayerEvo(Context context) {
        super(context);
    }

    public MarkerOnTouchLayerEvo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isDragEnable) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            downX =  event.getX();
            downY =  event.getY();
            // Consuming the down only when the listener claims it keeps the rest of the gesture
            // here. Otherwise the event falls through to the FrameLayout handling below.
            if (dragMarkerOnTouchLayerListener != null && dragMarkerOnTouchLayerListener.onMarkerDragStart(downX, downY)) {
                isOnMarker = true;
                return true;
            }
        }

        if (isOnMarker && event.getAction() == MotionEvent.ACTION_MOVE) {
            float  currentX=event.getX();
            float  currentY=event.getY();
            float offsetX=Math.abs(currentX - downX);
            float offsetY= Math.abs(currentY-downY);
            // Moving more than 20 px from the down point on either axis counts as a drag, and each
            // such move is reported with the current absolute position.
            if (offsetX > 20 || offsetY > 20) {
                if (dragMarkerOnTouchLayerListener !=null){
                    dragMarkerOnTouchLayerListener.onMarkerDrag(currentX,currentY);
                }
            }
        }

        if (isOnMarker&&event.getAction()==MotionEvent.ACTION_UP){
            dragStop(event);
        }

        return super.onTouchEvent(event);
    }

    /**
     * 拖动结束事件
     */
    private void dragStop(final MotionEvent motionEvent) {
        float currentX = motionEvent.getX();
        float currentY = motionEvent.getY();
        float offsetX = Math.abs(currentX - downX);
        float offsetY = Math.abs(currentY - downY);
        // Reports a stop when the horizontal move exceeds 20 px while on a marker, or when the
        // vertical move exceeds 20 px. With a down at (0,0), an up at (5,30) is reported and an up
        // at (10,10) is not.
        if ((isOnMarker && offsetX > 20) || offsetY > 20) {
            if (dragMarkerOnTouchLayerListener !=null){
                dragMarkerOnTouchLayerListener.onMarkerDragStop(currentX,currentY);
            }
        }
    }

    public boolean isDragEnable() {
        return isDragEnable;
    }

    public void setDragEnable(boolean dragEnable) {
        isDragEnable = dragEnable;
    }

    public void setDragMarkerOnTouchLayerListener(DragMarkerOnTouchLayerListener dragMarkerOnTouchLayerListener) {
        this.dragMarkerOnTouchLayerListener = dragMarkerOnTouchLayerListener;
    }

    DragMarkerOnTouchLayerListener dragMarkerOnTouchLayerListener;

    public interface DragMarkerOnTouchLayerListener{
        boolean onMarkerDragStart(float downX, float downY);

        void onMarkerDrag(float currentX,float currentY);

        void onMarkerDragStop(float currentX,float currentY);
    }
}
