/*
 * Keeps a list of forced-landing points in view coordinates and lets the user pick one by touching
 * within 50 px of it and drag it. A listener is told about selections, additions, deletions and
 * moves. Position code 8 marks these points throughout, and selectPosition together with
 * selectIndex names the selected point. lastX/lastY hold the previous touch position that each
 * drag step is measured from. Points can be replaced with setForceLandingPoints and edited with
 * updatePoint or deleteSelectPoint, and the view draws nothing beyond the default View drawing.
 */
package com.ixteto.modelb.view.newMissionEvo.map.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OtherPointViewEvo extends View {

    public OtherPointViewEvo(Context context) {
        super(context);
        this.initView();
    }

    public OtherPointViewEvo(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public OtherPointViewEvo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    private void initView() {
        Paint paintBorder = new Paint();
        paintBorder.setColor(ResourcesUtils.getColor(R.color.white));
        paintBorder.setStrokeWidth(ResourcesUtils.getDimension(R.dimen.common_1dp));
        paintBorder.setAntiAlias(true);
        paintBorder.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down away from every point, or any down while dragging is disabled, returns
                // false, so the view receives no further events of that gesture.
                dragPosition = getDragPosition(event.getX(), event.getY());
                if (dragPosition == -1) {
                    return false;
                }
                // The down pointer's id is kept so that moves and ups from other fingers do not
                // drag the point.
                downPointerId = event.getPointerId(event.getActionIndex());
                isDragging = false;
                downX = event.getX();
                downY = event.getY();
                lastX = event.getX();
                lastY = event.getY();
                selectPosition = dragPosition;
                if (mOnOtherPointViewListener != null) {
                    // The listener gets the current selectIndex, which getDragPosition has just
                    // set to the touched point's index.
                    mOnOtherPointViewListener.selectPoint(selectPosition, selectIndex);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerId(event.getActionIndex()) == downPointerId) {
                    // Moves that stay within 20 px of the down point on both axes are not applied
                    // to the point, but lastX/lastY still follow them. Once the slop is passed,
                    // the point shifts only by the step since the previous event.
                    if ((Math.abs(event.getX() - downX) > 20) || (Math.abs(event.getY() - downY) > 20)) {
                        dragEvent(dragPosition, event);
                        isDragging = true;
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if ((Math.abs(event.getX() - downX) > 20) || (Math.abs(event.getY() - downY) > 20)) {
                    dragEvent(dragPosition, event);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (event.getPointerId(event.getActionIndex()) == downPointerId) {
                    // isDragging lets a gesture that went past the slop and came back near its
                    // start still send its final position.
                    if (isDragging || (Math.abs(event.getX() - downX) > 20) || (Math.abs(event.getY() - downY) > 20)) {
                        dragEvent(dragPosition, event);
                    }
                }
                // performClick runs on every up of a consumed gesture, whether or not it dragged.
                performClick();
                lastX = event.getX();
                lastY = event.getY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag of a forced-landing point is reported as finished at the
                // position it reached, since no up will follow.
                if (isDragging && dragPosition == 8 && mOnOtherPointViewListener != null) {
                    mOnOtherPointViewListener.onPointLatLngChanged(8, forceLandingPoints.get(selectIndex), selectIndex);
                }
                isDragging = false;
                break;
            default:
                break;
        }


        // Every gesture that gets past the down check is consumed.
        return true;
    }


    /**
     * The new point becomes the selected one at the last index. The listener, if set, is told
     * about it.
     */
    public void addForceLandingPoint(PointF pointF) {
        forceLandingPoints.add(pointF);
        selectPosition = 8;
        selectIndex = forceLandingPoints.size() - 1;
        if (mOnOtherPointViewListener != null) {
            mOnOtherPointViewListener.addForceLandingPoint(pointF);
            mOnOtherPointViewListener.selectPoint(8, selectIndex);
        }
    }

    private OnOtherPointViewListener mOnOtherPointViewListener;
    private int selectIndex = -1;
    private int downPointerId = -1;
    private float downX;
    private float downY;
    private int selectPosition = -1;
    private boolean isDragEnable = true;
    private int dragPosition;
    private boolean isDragging;
    private List<PointF> forceLandingPoints = new ArrayList<>();
    private float lastX;
    private float lastY;
    private boolean graphIsVisible;

    /**
     * Only position 8 has a drag behaviour; any other value is ignored.
     */
    private void dragEvent(int dragPosition, MotionEvent event) {
        switch (dragPosition) {
            // 8: 迫降点
            case 8:
                dragForceLanding(event);
                break;
            default:
                break;
        }

    }

    private void dragForceLanding(MotionEvent event) {
        // Moves the stored point in place by the offset since the previous event. With last
        // (100,100) and event (110,95), it moves by (+10,-5).
        forceLandingPoints.get(selectIndex).x += event.getX() - lastX;
        forceLandingPoints.get(selectIndex).y += event.getY() - lastY;
        if (mOnOtherPointViewListener != null) {
            // Moves report a change in progress and ups report the final position; any other
            // action only shifts the point.
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                mOnOtherPointViewListener.onPointLatLngChanging(8, forceLandingPoints.get(selectIndex), selectIndex);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_POINTER_UP) {
                mOnOtherPointViewListener.onPointLatLngChanged(8, forceLandingPoints.get(selectIndex), selectIndex);
            }
        }
    }

    private int getDragPosition(float downX, float downY) {
        if(!isDragEnable){
            return -1;
        }
        for (PointF pointF : forceLandingPoints) {
            // Points are checked in list order and the first one within 50 px wins; that hit also
            // becomes the selection.
            if (getDistanceOfTwoPoints(downX, downY, pointF.x, pointF.y) <= 50) {
                selectPosition = 8;
                selectIndex = forceLandingPoints.indexOf(pointF);
                return 8;
            }
        }
        return -1;
    }

    private float getDistanceOfTwoPoints(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt((x1 - x2) * (x1 - x2)
                + (y1 - y2) * (y1 - y2));
    }


    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * True for any selection, including one set through pointSelected.
     */
    public boolean deleteEnable() {
        return selectPosition != -1;
    }

    public boolean isGraphIsVisible() {
        return graphIsVisible;
    }

    /**
     * Also re-enables dragging and drops the stored pointer id; selectIndex keeps its value.
     */
    public void clear() {
        graphIsVisible = false;
        isDragEnable=true;
        selectPosition = -1;
        downPointerId = -1;
        forceLandingPoints.clear();
    }

    public void setDragEnable(boolean dragEnable) {
        isDragEnable = dragEnable;
    }

    public void pointSelected(int markerLocation) {
        selectPosition = markerLocation;
    }

    public void updatePoint(int position, PointF imageNew, int pointIndex) {
        switch (position) {
            case 8:
                // Overwrites the coordinates of the stored PointF at pointIndex in place, for
                // position 8 only; other positions are ignored.
                forceLandingPoints.get(pointIndex).set(imageNew.x, imageNew.y);
                break;
            default:
                break;
        }
    }

    public void setForceLandingPoints(List<PointF> forceLandingPoints, boolean drawPoint) {
        // Only the list is copied: its PointF objects are shared, so drags and updatePoint change
        // the caller's points too. Iterators of the copy-on-write list work on a snapshot.
        this.forceLandingPoints = new CopyOnWriteArrayList<>(forceLandingPoints);
        if (drawPoint && mOnOtherPointViewListener != null) {
            // Each given point is announced as an addition only when drawPoint is true and a
            // listener is set.
            for (PointF pointF : forceLandingPoints) {
                mOnOtherPointViewListener.addForceLandingPoint(pointF);
            }
        }
    }

    public void deleteSelectPoint() {
        // Deletion needs a selected forced-landing point whose index lies inside the list;
        // otherwise nothing happens.
        if (selectPosition == 8 && selectIndex >= 0 && selectIndex < forceLandingPoints.size()) {
            forceLandingPoints.remove(selectIndex);
            if (mOnOtherPointViewListener != null) {
                mOnOtherPointViewListener.deleteForceLandingPoint(selectIndex);
            }
            // After a delete the first remaining point becomes selected. With three points and
            // index 2 selected, point 2 is removed, the listener is told about index 2, and then
            // index 0 is selected. Removing the last point clears the selection.
            if (forceLandingPoints.size() > 0) {
                selectIndex = 0;
                if (mOnOtherPointViewListener != null) {
                    mOnOtherPointViewListener.selectPoint(8, 0);
                }
            } else {
                selectIndex = -1;
                selectPosition = -1;
            }
        }
    }

    public List<PointF> getForceLandingPoints() {
        return forceLandingPoints;
    }

    public void clearSelectStatus() {
        selectIndex = -1;
        selectPosition = -1;
    }

    public void setOnOtherPointViewListener(OnOtherPointViewListener onOtherPointViewListener) {
        this.mOnOtherPointViewListener = onOtherPointViewListener;
    }

    public interface OnOtherPointViewListener {
        void selectPoint(int selectPosition, int selectIndex);

        void addForceLandingPoint(PointF imageNew);

        void deleteForceLandingPoint(int selectIndex);

        void onPointLatLngChanging(Integer position, PointF imagePoint, int pointIndexInList);

        void onPointLatLngChanged(Integer position, PointF imagePoint, int pointIndexInList);
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the listener when the view leaves the window, so no further callbacks reach it.
        mOnOtherPointViewListener = null;
    }

}
