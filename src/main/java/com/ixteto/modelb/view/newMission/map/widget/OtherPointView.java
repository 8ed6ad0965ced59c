/*
 * Keeps a list of screen points, lets the user touch one within 50 px and drag it, and reports
 * additions, selection, moves and deletions to a listener. It draws nothing of its own. A down
 * event calls getDragPosition, which picks the hit point and sets selectIndex. Later move and up
 * events pass through dragEvent to dragForceLanding, which shifts that point by the offset since
 * the previous event. The category code 8 marks force-landing points, the only kind handled, and
 * selectIndex picks one of them in forceLandingPoints.
 */
package com.ixteto.modelb.view.newMission.map.widget;

import android.annotation.SuppressLint;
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

/**
 * @des 一些点
 */

public class OtherPointView extends View {

    private boolean graphIsVisible;
    private float downX, downY;
    private float lastX, lastY;

    /**
     * Pointer that began the gesture; move and up events only drag when their action pointer
     * matches it.
     */
    private int downPointerId = -1;

    private boolean isDragEnable = true;

    private List<PointF> forceLandingPoints = new ArrayList<>();

    private int selectIndex = -1;
    /**
     * Category of the selected point, 8 or -1 for none; deleteEnable and deleteSelectPoint test
     * it.
     */
    private int selectPosition = -1;
    private int dragPosition;
    private boolean isDragging;
    private OnOtherPointViewListener mOnOtherPointViewListener;

    public OtherPointView(Context context) {
        super(context);
        initView();
    }

    public OtherPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OtherPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        Paint paint = new Paint();
        paint.setColor(ResourcesUtils.getColor(R.color.white));
        paint.setStrokeWidth(ResourcesUtils.getDimension(R.dimen.common_1dp));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int touchMode = event.getAction();
        switch (touchMode) {
            case MotionEvent.ACTION_DOWN:
                // On a hit, getDragPosition also sets selectIndex and selectPosition. Returning
                // false on a miss stops this gesture's later events from reaching the view, so
                // touches away from every point pass through.
                dragPosition = getDragPosition(event.getX(), event.getY());
                if (dragPosition == -1) {
                    return false;
                } else {
                    downPointerId = event.getPointerId(event.getActionIndex());
                    isDragging = false;
                    downX = event.getX();
                    downY = event.getY();
                    lastX = event.getX();
                    // lastX and lastY start at the down location so the first drag step is
                    // measured from there.
                    lastY = event.getY();
                    selectPosition = dragPosition;
                    if (mOnOtherPointViewListener != null) {
                        mOnOtherPointViewListener.selectPoint(dragPosition, selectIndex);
                    }
                }

                break;

            case MotionEvent.ACTION_POINTER_UP:
                if (Math.abs(event.getX() - downX) > 20 || Math.abs(event.getY() - downY) > 20) {
                    dragEvent(dragPosition, event);
                }

                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerId(event.getActionIndex()) == downPointerId) {
                    // Dragging starts once either axis moves more than 20 px from the down point.
                    // Down at (100,100) and a move to (115,125) starts it, since 25 > 20. lastX
                    // and lastY still update on every move, so a move to x 110 and then x 125
                    // shifts the point by 15, not 25.
                    if (Math.abs(event.getX() - downX) > 20 || Math.abs(event.getY() - downY) > 20) {
                        dragEvent(dragPosition, event);
                        isDragging = true;
                    }
                }

                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (event.getPointerId(event.getActionIndex()) == downPointerId) {
                    // isDragging makes a drag that came back within 20 px of the down point still
                    // report its final position.
                    if (isDragging || Math.abs(event.getX() - downX) > 20 || Math.abs(event.getY() - downY) > 20) {
                        dragEvent(dragPosition, event);
                    }
                }

                // Called on every up so click handling and accessibility see the touch.
                performClick();
                lastX = event.getX();
                lastY = event.getY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag still reports the point's current position as its final one.
                if (isDragging && dragPosition == 8 && mOnOtherPointViewListener != null) {
                    mOnOtherPointViewListener.onPointLatLngChanged(8, forceLandingPoints.get(selectIndex), selectIndex);
                }
                isDragging = false;
                break;
            default:
                break;
        }


        // Returning true after a hit keeps the rest of the gesture coming to this view.
        return true;
    }

    public void addForceLandingPoint(PointF point) {
        // The PointF is stored as given, so the listener gets the same object that later drags
        // change in place.
        forceLandingPoints.add(point);
        selectPosition = 8;
        // The new point is selected; the listener, if set, is told about it.
        selectIndex = forceLandingPoints.size() - 1;
        if (mOnOtherPointViewListener != null) {
            mOnOtherPointViewListener.addForceLandingPoint(point);
            mOnOtherPointViewListener.selectPoint(8, selectIndex);
        }
    }


    private void dragEvent(int dragPosition, MotionEvent event) {
        switch (dragPosition) {
            case 8:
                dragForceLanding(event);
                break;

            default:
                break;
        }
    }

    private void dragForceLanding(MotionEvent event) {
        // Moves by the offset since the last event: lastX 200 and event x 230 add 30 to x.
        // onTouchEvent updates lastX and lastY only after this call.
        forceLandingPoints.get(selectIndex).x += event.getX() - lastX;
        forceLandingPoints.get(selectIndex).y += event.getY() - lastY;
        if (mOnOtherPointViewListener != null) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                mOnOtherPointViewListener.onPointLatLngChanging(8, forceLandingPoints.get(selectIndex), selectIndex);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_POINTER_UP) {
                mOnOtherPointViewListener.onPointLatLngChanged(8, forceLandingPoints.get(selectIndex), selectIndex);
            }

        }
    }


    private int getDragPosition(float x, float y) {
        if (!isDragEnable) return -1;

        // Hit radius in pixels. Points are checked in list order and the first one within range
        // wins.
        float pointRadius = 50;

        for (PointF point : forceLandingPoints) {
            if (getDistanceOfTwoPoints(x, y, point.x, point.y) <= pointRadius) {
                selectPosition = 8;
                // indexOf matches by PointF equality, so of two points with equal coordinates the
                // first is chosen.
                selectIndex = forceLandingPoints.indexOf(point);
                return 8;
            }

        }
        return -1;
    }


    private float getDistanceOfTwoPoints(float x1, float y1, float x2, float y2) {
        // Straight-line distance. From (0,0) to (30,40) it is 50, which still counts as a hit.
        return (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }


    public int getSelectPosition() {
        return selectPosition;
    }

    public boolean deleteEnable() {
        return selectPosition != -1;
    }

    public boolean isGraphIsVisible() {
        return graphIsVisible;
    }

    public void clear() {
        // Empties the points, deselects the category and allows dragging again.
        graphIsVisible = false;
        isDragEnable = true;
        selectPosition = -1;
        downPointerId = -1;
        forceLandingPoints.clear();
    }

    public void setDragEnable(boolean dragEnable) {
        isDragEnable = dragEnable;
    }

    public void pointSelected(int position) {
        // Only the category changes; selectIndex stays as it was.
        selectPosition = position;
    }

    public void updatePoint(int position, PointF pointF, int selectIndex) {
        switch (position) {
            case 8:
                // Overwrites the stored point's coordinates in place. selectIndex must be within
                // the list.
                forceLandingPoints.get(selectIndex).set(pointF.x, pointF.y);
                break;

            default:
                break;
        }

    }

    public void setForceLandingPoints(List<PointF> forceLandingPoints, boolean isRead) {
        // The list is copied, so later changes to the caller's list don't reach this view, but its
        // PointF objects are shared.
        this.forceLandingPoints = new CopyOnWriteArrayList<>(forceLandingPoints);
        if (isRead) {
            if (mOnOtherPointViewListener != null) {
                for (PointF point : forceLandingPoints) {
                    // When isRead is true, each point is announced as an addition. The selection
                    // is left as it was.
                    mOnOtherPointViewListener.addForceLandingPoint(point);
                }
            }
        }

    }

    public void deleteSelectPoint() {
        if (selectPosition == 8) {
            // An out-of-range index is ignored. After a removal, the first remaining point becomes
            // selected. If none remain, nothing is selected.
            if (selectIndex >= 0 && selectIndex < forceLandingPoints.size()) {
                forceLandingPoints.remove(selectIndex);
                if (mOnOtherPointViewListener != null) {
                    // The listener gets the removed index before the selection moves.
                    mOnOtherPointViewListener.deleteForceLandingPoint(selectIndex);
                }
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
    }

    public List<PointF> getForceLandingPoints() {
        // Returns the internal list itself, so changes made through it change this view's points.
        return forceLandingPoints;
    }

    public void clearSelectStatus() {
        selectIndex = -1;
        selectPosition = -1;
    }

    public void setOnOtherPointViewListener(OnOtherPointViewListener onOtherPointViewListener) {
        mOnOtherPointViewListener = onOtherPointViewListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The listener is dropped on detach, so no callbacks reach it afterwards. It must be set
        // again if the view is attached anew.
        mOnOtherPointViewListener = null;
    }

    /**
     * position is the category code, 8 for force-landing points, and index is the point's place in
     * the list.
     */
    public interface OnOtherPointViewListener {
        void addForceLandingPoint(PointF point);

        void selectPoint(int position, int index);

        void onPointLatLngChanged(Integer position, PointF point, int index);

        void onPointLatLngChanging(Integer position, PointF point, int index);

        void deleteForceLandingPoint(int selectIndex);
    }
}
