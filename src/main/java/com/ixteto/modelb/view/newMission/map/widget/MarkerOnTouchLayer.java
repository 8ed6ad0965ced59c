/*
 * A touch layer that lets a listener claim a press as the start of a marker drag, then forwards
 * that gesture's moves and release to it. A press the listener accepts is consumed, so the layer
 * keeps receiving the rest of the gesture. Moves and the release are reported only when the finger
 * is more than 20 px from the press point on either axis. setDragEnable turns all of this handling
 * off, and then touches are not consumed.
 */
package com.ixteto.modelb.view.newMission.map.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MarkerOnTouchLayer extends FrameLayout {
    private float downX;
    private float downY;
    /**
     * Set true when onMarkerDragStart accepts a press; it gates the move and release handling
     * below.
     */
    boolean isOnMarker = false;
    private boolean isDragEnable = true;

    DragMarkerOnTouchLayerListener dragMarkerOnTouchLayerListener;


    public MarkerOnTouchLayer(Context context) {
        super(context);
    }

    public MarkerOnTouchLayer(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the event unconsumed, so views behind this layer can handle it.
        if (!isDragEnable) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            if (dragMarkerOnTouchLayerListener != null) {
                // Returning true consumes ACTION_DOWN, which is what lets this layer receive the
                // MOVE and UP events of the same gesture.
                if (dragMarkerOnTouchLayerListener.onMarkerDragStart(downX, downY)) {
                    isOnMarker = true;
                    return true;
                }
            }

        }
        if (isOnMarker) {
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                float moveX = ev.getX();
                float moveY = ev.getY();

                //判断手指滑动中距离起始位置的x和y轴的距离
                float XDis = Math.abs(moveX - downX);
                float YDis = Math.abs(moveY - downY);
                //判断是否移动
                if (XDis > 20 || YDis > 20) {
                    if (dragMarkerOnTouchLayerListener != null) {
                        dragMarkerOnTouchLayerListener.onMarkerDrag(moveX, moveY);
                    }
                }
            }
        }
        if (isOnMarker && ev.getAction() == MotionEvent.ACTION_UP) {
            dragStop(ev);
        }
        // Events not consumed above fall through to FrameLayout's default handling.
        return super.onTouchEvent(ev);
    }

    private void dragStop(MotionEvent event) {
        float UpX = event.getX();
        float UpY = event.getY();
        //判断手指滑动中距离起始位置的x和y轴的距离
        float XDis = Math.abs(UpX - downX);
        float YDis = Math.abs(UpY - downY);
        // dragStop is only reached while isOnMarker is true, so this fires whenever the release is
        // more than 20 px from the press on either axis. A short tap gives no stop callback.
        if (isOnMarker && XDis > 20 || YDis > 20) {
            if (dragMarkerOnTouchLayerListener != null) {
                dragMarkerOnTouchLayerListener.onMarkerDragStop(UpX, UpY);
            }
        }
    }

    public boolean isDragEnable() {
        return isDragEnable;
    }

    /**
     * 当前子事件是否可以拖动地图
     *
     * @param dragEnable true 可以
     */
    public void setDragEnable(boolean dragEnable) {
        isDragEnable = dragEnable;
    }

    public void setDragMarkerOnTouchLayerListener(DragMarkerOnTouchLayerListener dragMarkerOnTouchLayerListener) {
        this.dragMarkerOnTouchLayerListener = dragMarkerOnTouchLayerListener;
    }

    /**
     * All three callbacks receive positions in this layer's own coordinates, taken from
     * MotionEvent.getX and getY.
     */
    public interface DragMarkerOnTouchLayerListener {

        boolean onMarkerDragStart(float downX, float downY);

        void onMarkerDrag(float downX, float downY);


        void onMarkerDragStop(float downX, float downY);
    }
}
