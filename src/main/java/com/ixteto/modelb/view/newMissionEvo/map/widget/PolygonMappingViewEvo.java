/*
 * Custom Android view for editing a polygon in screen coordinates. It holds the vertexes and one
 * insert point per edge, where midPoints[i] is the midpoint of the edge from vertex i to vertex i
 * + 1 (wrapping to 0), and draws a scaled icon at the center of their bounding box. getDirection
 * hit-tests each touch as a vertex drag, an insert-point drag that first adds a vertex, or a
 * center drag that translates the whole polygon. Moves past a 20 px slop are reported as changing
 * while the finger is down and as changed on release. Vertex drags snapshot the list at touch-down
 * so dragStop can roll back, and after geometry changes updateCenterIcon refits the pivot and
 * scale before transformDraw rebuilds the icon matrix.
 */
package com.ixteto.modelb.view.newMissionEvo.map.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixteto.modelb.view.newMissionEvo.map.utils.PolygonIntersectUtilsEvo;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MappingUpdateType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PolygonMappingViewEvo extends MappingViewEvo {

    /**
     * Direction code that getDirection returns when a touch lands on the center icon; onTouchEvent
     * then translates the whole polygon instead of one point.
     */
    private static final int DRAG_CENTER = 25;

    /**
     * Action of the most recent touch event. updateVertexPoint and updateInsertPoints read it to
     * report ACTION_MOVE as an in-progress change and any other action as a committed one, even
     * when they are called outside onTouchEvent.
     */
    private int action;

    /**
     * Maps the center bitmap onto the canvas: scaled by mScale, then translated so the middle of
     * the bitmap sits on curPivot.
     */
    private Matrix matrix;

    /**
     * Center of the vertex bounding box in view coordinates; the icon is drawn here and center
     * drags hit-test against it.
     */
    private PointF curPivot = new PointF();

    /**
     * Touch position last applied to the geometry, so center drags translate by the delta since
     * the previous applied move rather than since touch-down.
     */
    private PointF lastPoint = new PointF();

    /**
     * Top-left and bottom-right corners of the vertex bounding box, recomputed by
     * updateCenterIcon.
     */
    private PointF ltBorderPoint = new PointF();

    private PointF rbBorderPoint = new PointF();

    /**
     * Index into midPoints of the insert point last hit by getDirection; -1 when none has been
     * hit.
     */
    protected int dragInsertIndex = -1;

    /**
     * Index of the selected vertex, -1 for none; an insert-point hit sets it to dragInsertIndex +
     * 1, the slot the new vertex will take.
     */
    protected int selectIndex = -1;

    /**
     * Pointer that started the drag; move and up events from other pointers are ignored.
     */
    private int downPointerId = -1;

    /**
     * Snapshot of the vertex list taken at touch-down. It is a new list holding the same PointF
     * objects, but updateVertexPoint replaces entries instead of mutating them, so the snapshot
     * keeps the pre-drag vertex positions.
     */
    private List<PointF> dragStartVertexes = new ArrayList<>();

    /**
     * Starts true; touch selection and insertion set it to true, and updatePointPosition sets it
     * to false.
     */
    private boolean isChangedFromMission = true;


    public PolygonMappingViewEvo(Context context) {
        super(context);
        init(context);
    }

    public PolygonMappingViewEvo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PolygonMappingViewEvo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    @Override
    protected void init(Context context) {
        // Icon size is the unscaled bitmap size times the current mScale. The view is made
        // clickable and focusable so it receives the full touch sequence and performClick.
        super.init(context);
        centerBitmap = normalCenterBitmap;
        centerWidth = centerBitmap.getWidth() * mScale;
        centerHeight = centerBitmap.getHeight() * mScale;
        matrix = new Matrix();
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    public int getDefaultWidth() {
        // Half of defaultRectWidth, which is also the side of the square that setPosition creates.
        return defaultRectWidth / 2;
    }

    @Override
    public void setPosition(float x, float y) {
        // Appends a square of side defaultRectWidth / 2 (integer division) centered on (x, y). For
        // defaultRectWidth 200 and (500, 500), the vertexes are (450, 450), (550, 450), (550,
        // 550), (450, 550), and the insert points run (500, 450), (550, 500), (500, 550), (450,
        // 500), one per edge.
        curPivot.x = x;
        curPivot.y = y;
        vertexes.add(new PointF(curPivot.x - defaultRectWidth / 4, curPivot.y - defaultRectWidth / 4));
        vertexes.add(new PointF(curPivot.x + defaultRectWidth / 4, curPivot.y - defaultRectWidth / 4));
        vertexes.add(new PointF(curPivot.x + defaultRectWidth / 4, curPivot.y + defaultRectWidth / 4));
        vertexes.add(new PointF(curPivot.x - defaultRectWidth / 4, curPivot.y + defaultRectWidth / 4));
        midPoints.add(new PointF(curPivot.x, curPivot.y - defaultRectWidth / 4));
        midPoints.add(new PointF(curPivot.x + defaultRectWidth / 4, curPivot.y));
        midPoints.add(new PointF(curPivot.x, curPivot.y + defaultRectWidth / 4));
        midPoints.add(new PointF(curPivot.x - defaultRectWidth / 4, curPivot.y));
        // The bounding box is taken straight from two opposite corners; mScale is not recomputed
        // here, so the icon keeps its earlier scale.
        ltBorderPoint.x = vertexes.get(0).x;
        ltBorderPoint.y = vertexes.get(0).y;
        rbBorderPoint.x = vertexes.get(2).x;
        rbBorderPoint.y = vertexes.get(2).y;
        graphIsVisible = true;
        // The first vertex starts selected, and the listener hears about the new vertexes before
        // the selection.
        selectIndex = 0;
        vertexLatLngChanged = true;
        if (mappingLayerListener != null) {
            mappingLayerListener.onVertexesCreated(vertexes, false);
            mappingLayerListener.selectMappingVertex(MarkerType.MAPPING_VERTEX, selectIndex, true);
        }
        transformDraw();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the spec sizes as they are, whatever the measure mode, so the view fills the space
        // its parent offers.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!graphIsVisible) {  //空多边形
            return;
        }

        setLayerType(LAYER_TYPE_HARDWARE, null);

        // Only the center icon is drawn here, through the matrix built by transformDraw.
        canvas.drawBitmap(centerBitmap, matrix, null);

    }

    @Override
    protected void transformDraw() {
        // The icon size is recomputed for the current mScale first, because the translation
        // centers the scaled bitmap on curPivot: a 40 px bitmap at scale 0.5 is 20 px wide and is
        // placed at curPivot.x - 10.
        centerWidth = centerBitmap.getWidth() * mScale;
        centerHeight = centerBitmap.getHeight() * mScale;
        matrix.setScale(mScale, mScale);
        matrix.postTranslate(curPivot.x - centerWidth / 2, curPivot.y - centerHeight / 2);
        invalidate();
    }


    @Override
    public boolean performClick() {
        return super.performClick();
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Kept in a field because updateVertexPoint and updateInsertPoints use it to choose
        // between changing and changed notifications.
        action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            dragDirection = getDirection((int) event.getX(), (int) event.getY());
            // Returning false on a down that hits nothing lets the touch pass through, and this
            // view gets no more events of that gesture.
            if (dragDirection == NONE) {
                setVertexLatLngChanged(false);
                return false;
            } else {
                setVertexLatLngChanged(true);
            }
            // The down position is both the origin of the 20 px slop test and the first lastPoint.
            downPointerId = event.getPointerId(event.getActionIndex());
            downX = event.getX();
            downY = event.getY();
            lastPoint.x = event.getX();
            lastPoint.y = event.getY();
            switch (dragDirection) {
                // In the branch for 4, the vertex that getDirection selected is reported to the
                // listener as selected.
                case 4:
                    setChangedFromMission(true);
                    if (mappingLayerListener != null) {
                        mappingLayerListener.selectMappingVertex(MarkerType.MAPPING_VERTEX, selectIndex, true);
                    }
                    break;
                case DRAG_CENTER:
                    setCenterIconSelectStatus(true);
                    break;
                // Insertion is refused once the polygon has 50 vertexes; the listener is told, and
                // returning false ends the gesture.
                case 5:
                    if (vertexes.size() >= 50) {
                        if (mappingLayerListener != null) {
                            mappingLayerListener.notifyVertexesNumExceedLimit();
                        }
                        return false;
                    }
                    setChangedFromMission(true);
                    // The new vertex goes at the touch point inside the hit edge, and selectIndex
                    // moves to it.
                    insertPointDrag(dragInsertIndex, event.getX(), event.getY());
                    if (mappingLayerListener != null) {
                        mappingLayerListener.selectMappingVertex(MarkerType.MAPPING_VERTEX, selectIndex, true);
                    }
                    break;
            }
            // The snapshot is taken after any insertion, so a rollback keeps the newly inserted
            // vertex at its touch-down position.
            dragStartVertexes = new CopyOnWriteArrayList<>(vertexes);
        }

        if (dragDirection != NONE) {
            if (action == MotionEvent.ACTION_MOVE && graphIsVisible && event.getPointerId(event.getActionIndex()) == downPointerId) {
                // Nothing moves until the finger leaves a 20 px box around the down point on
                // either axis. The first move past it applies the whole offset: down at (100, 100)
                // and a move to (125, 100) translates by 25.
                if (Math.abs(event.getX() - downX) > 20 || Math.abs(event.getY() - downY) > 20) {
                    setVertexLatLngChanged(true);
                    if (dragDirection == DRAG_CENTER) {
                        translate(event.getX() - lastPoint.x,
                                event.getY() - lastPoint.y);
                        if (mappingLayerListener != null)
                            mappingLayerListener.onPointsChanging(vertexes, false);
                    } else if (dragDirection == VERTEX || dragDirection == INSERT) {
                        // The intersect check runs on the vertex list before this move is applied,
                        // and its result only drives restorePolygonColor.
                        if (selectIndex >= 0 && selectIndex < vertexes.size()) {
                            if (mappingLayerListener != null) {
                                //监测当前顶点和相邻边是否有相交
                                boolean intersect = PolygonIntersectUtilsEvo.checkIntersect(vertexes, selectIndex);
                                mappingLayerListener.restorePolygonColor(intersect);
                            }
                            updateVertexPoint(selectIndex, event.getX(), event.getY());
                        }
                    }
                    // lastPoint advances only once the slop is passed, so small jitter accumulates
                    // into the first applied move.
                    lastPoint.x = event.getX();
                    lastPoint.y = event.getY();
                }
            }

            // Release by the down pointer ends the drag. Taps that stay inside the slop skip
            // dragStop, so no final change is reported, and performClick still runs.
            if (action == MotionEvent.ACTION_UP && event.getPointerId(event.getActionIndex()) == downPointerId) {
                if (dragDirection == DRAG_CENTER) {
                    setCenterIconSelectStatus(false);
                }
                if (Math.abs(event.getX() - downX) > 20 || Math.abs(event.getY() - downY) > 20) {
                    dragStop(event);
                }
                // dragDirection is reset to 0 here rather than recomputed; the next ACTION_DOWN
                // sets it again through getDirection.
                this.dragDirection = 0;
                performClick();
            }
            // A secondary pointer lifting also ends the drag, without the pointer id check and
            // without performClick.
            if (action == MotionEvent.ACTION_POINTER_UP) {
                if (dragDirection == DRAG_CENTER) {
                    setCenterIconSelectStatus(false);
                }
                if (Math.abs(event.getX() - downX) > 20 || Math.abs(event.getY() - downY) > 20) {
                    dragStop(event);
                }
                this.dragDirection = 0;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Swaps between the selected and normal bitmaps; the matrix and centerWidth are left
     * unchanged.
     */
    private void setCenterIconSelectStatus(boolean isSelected) {
        if (isSelected) {
            centerBitmap = selectCenterBitmap;
        } else {
            centerBitmap = normalCenterBitmap;
        }
        invalidate();
    }

    private void dragStop(MotionEvent event) {
        // Commits a drag that passed the slop. A center drag applies the last delta and reports
        // the whole list once through onPointsChanged.
        if (Math.abs(event.getX() - downX) > 20 || Math.abs(event.getY() - downY) > 20) {
            if (dragDirection == DRAG_CENTER) {
                translate(event.getX() - lastPoint.x,
                        event.getY() - lastPoint.y);
                if (mappingLayerListener != null)
                    mappingLayerListener.onPointsChanged(vertexes);
            } else if (dragDirection == VERTEX || dragDirection == INSERT) {
                if (selectIndex >= 0 && selectIndex < vertexes.size()) {
                    // For a vertex drag, checkIntersect on the list left by the last move decides
                    // the outcome. False rolls back to the touch-down snapshot and refits the
                    // icon. True writes the release point, which is reported as a committed MOVE
                    // because action is not ACTION_MOVE here.
                    if (!PolygonIntersectUtilsEvo.checkIntersect(vertexes, selectIndex)) {
                        restoreDragStartPosition();
                        updateCenterIcon();
                        transformDraw();
                    } else {
                        updateVertexPoint(selectIndex, event.getX(), event.getY());
                    }
                    // The polygon color is reset with true after either outcome.
                    if (mappingLayerListener != null)
                        mappingLayerListener.restorePolygonColor(true);
                }
            }
        }
    }

    /**
     * previous drag vertex crosses with other vertex, need restore the vertex to designated
     * start position
     */
    private void restoreDragStartPosition() {
        // vertexes becomes a new list, so a list handed in earlier through updatePosition or
        // drawSelf is no longer the one edited here; insert points are rebuilt from the snapshot
        // and the whole list is reported.
        vertexes = new CopyOnWriteArrayList<>(dragStartVertexes);
        calcInserts(vertexes);
        if (mappingLayerListener != null) {
            mappingLayerListener.onPointsChanged(vertexes);
        }
    }


    /**
     * 插入点被拖拽
     *
     * @param index 插入点在数组中的索引
     */
    @Override
    protected void insertPointDrag(int index, float x, float y) {
        // Splits edge index, which runs from vertex index to vertex index + 1, by inserting the
        // new vertex at index + 1. The old insert point of that edge is replaced by two:
        // midPoints[index] becomes the midpoint toward the previous vertex and midPoints[index +
        // 1] the midpoint toward the next one.
        selectIndex = index + 1;
        PointF insertedPoint = new PointF(x, y);
        vertexes.add(selectIndex, insertedPoint);

        int latIndex = selectIndex - 1;
        int nextIndex = selectIndex + 1;
        // Splitting the last edge appends the vertex, so its next neighbor wraps to vertex 0.
        if (nextIndex >= vertexes.size()) {
            nextIndex = 0;
        }
        PointF leftNewInsert = new PointF((vertexes.get(selectIndex).x + vertexes.get(latIndex).x) / 2,
                (vertexes.get(selectIndex).y + vertexes.get(latIndex).y) / 2);
        PointF rightNewInsert = new PointF((vertexes.get(selectIndex).x + vertexes.get(nextIndex).x) / 2,
                (vertexes.get(selectIndex).y + vertexes.get(nextIndex).y) / 2);

        // add shifts the old insert point to index + 1, where remove drops it before the
        // right-hand point takes the slot. For edge 0 of the 200-wide square and a touch at (500,
        // 420), left is (475, 435) and right is (525, 435).
        midPoints.add(index, leftNewInsert);
        midPoints.remove(selectIndex);
        midPoints.add(selectIndex, rightNewInsert);
        if (mappingLayerListener != null) {
            mappingLayerListener.onPointChanged(selectIndex, insertedPoint, MarkerType.MAPPING_VERTEX, MappingUpdateType.INSERT);
            mappingLayerListener.onPointChanged(index, leftNewInsert, MarkerType.MAPPING_INSERT, MappingUpdateType.INSERT);
            mappingLayerListener.onPointChanged(selectIndex, midPoints.get(selectIndex), MarkerType.MAPPING_INSERT, MappingUpdateType.DELETE);
            mappingLayerListener.onPointChanged(selectIndex, rightNewInsert, MarkerType.MAPPING_INSERT, MappingUpdateType.INSERT);
        }

        updateCenterIcon();
        transformDraw();

    }

    /**
     * 顶点被拖拽
     *
     * @param index 顶点在数组中的索引
     * @param x     顶点x坐标
     * @param y     顶点y坐标
     */
    @Override
    protected void updateVertexPoint(int index, float x, float y) {
        // A new PointF is stored instead of mutating the old one, which keeps the touch-down
        // snapshot intact. Afterwards, both neighboring insert points and the icon are refitted.
        PointF point = new PointF(x, y);
        vertexes.set(index, point);
        //通知选中顶点位置发生的变化
        if (mappingLayerListener != null) {
            if (action == MotionEvent.ACTION_MOVE) {
                mappingLayerListener.onPointChanging(index, point, MarkerType.MAPPING_VERTEX);
            } else {
                mappingLayerListener.onPointChanged(index, point, MarkerType.MAPPING_VERTEX, MappingUpdateType.MOVE);
            }
        }

        updateInsertPoints(index, point);
        updateCenterIcon();
        transformDraw();
    }

    /**
     * 更新顶点移动后相关的连接点
     *
     * @param index     顶点索引
     * @param curVertex 被拖拽的顶点
     */
    private void updateInsertPoints(int index, PointF curVertex) {
        // The vertex touches two edges: the previous one, whose insert point is midPoints[index -
        // 1] (wrapping to the last), and its own, midPoints[index]. With four vertexes, index 0
        // updates midPoints[3] and midPoints[0], both mutated in place.
        int preIndex = index - 1;
        int nextIndex = index + 1;
        if (preIndex < 0)
            preIndex = vertexes.size() - 1;
        if (nextIndex >= vertexes.size())
            nextIndex = 0;
        //更新连接点位置
        midPoints.get(preIndex).x = (vertexes.get(preIndex).x + curVertex.x) / 2;
        midPoints.get(preIndex).y = (vertexes.get(preIndex).y + curVertex.y) / 2;
        midPoints.get(index).x = (vertexes.get(nextIndex).x + curVertex.x) / 2;
        midPoints.get(index).y = (vertexes.get(nextIndex).y + curVertex.y) / 2;
        //连接点位置发生变化后，通知数据层更新

        if (mappingLayerListener != null) {
            // Uses the same split between changing and committed as updateVertexPoint, driven by
            // the last stored touch action.
            if (action == MotionEvent.ACTION_MOVE) {
                mappingLayerListener.onPointChanging(preIndex, midPoints.get(preIndex), MarkerType.MAPPING_INSERT);
                mappingLayerListener.onPointChanging(index, midPoints.get(index), MarkerType.MAPPING_INSERT);
            } else {
                mappingLayerListener.onPointChanged(preIndex, midPoints.get(preIndex), MarkerType.MAPPING_INSERT, MappingUpdateType.MOVE);
                mappingLayerListener.onPointChanged(index, midPoints.get(index), MarkerType.MAPPING_INSERT, MappingUpdateType.MOVE);
            }
        }
        transformDraw();
    }


    /**
     * 顶点位置发生改变后更新中心点
     */
    private void updateCenterIcon() {
        // Starting from the infinities lets the first vertex set every bound of the box.
        float left = Float.POSITIVE_INFINITY;
        float top = Float.POSITIVE_INFINITY;
        float right = Float.NEGATIVE_INFINITY;
        float bottom = Float.NEGATIVE_INFINITY;
        for (PointF pt : vertexes) {
            if (pt.x < left) {
                left = pt.x;
            }
            if (pt.y < top) {
                top = pt.y;
            }
            if (pt.x > right) {
                right = pt.x;
            }
            if (pt.y > bottom) {
                bottom = pt.y;
            }
        }

        ltBorderPoint.x = left;
        ltBorderPoint.y = top;
        rbBorderPoint.x = right;
        rbBorderPoint.y = bottom;

        // The icon scale is a tenth of the shorter side of the box relative to defaultRectWidth /
        // 2, clamped to [0.05, 1]. With defaultRectWidth 200, a 100 by 300 box gives 100 * 0.1 /
        // 100 = 0.1, and a 1500 px square gives 1.5, clamped to 1.
        mScale = Math.min(getDistanceOfTwoPoints(left, top, left, bottom), getDistanceOfTwoPoints(left, top, right, top)) * 0.1f / (defaultRectWidth / 2f);
        if (mScale > 1.0f) mScale = 1.0f;
        if (mScale < 0.05f) mScale = 0.05f;
        // The pivot is the center of the box, not the average of the vertexes.
        curPivot.x = (ltBorderPoint.x + rbBorderPoint.x) / 2;
        curPivot.y = (ltBorderPoint.y + rbBorderPoint.y) / 2;
    }


    @Override
    public void translate(float translateX, float translateY) {
        // Shifts every vertex, insert point, pathLine point and the pivot in place by the same
        // offset, then redraws; nothing is reported to the listener here.
        for (PointF vertex : vertexes) {
            vertex.x += translateX;
            vertex.y += translateY;
        }

        for (PointF mid : midPoints) {
            mid.x += translateX;
            mid.y += translateY;
        }

        for (PointF mid : pathLine) {
            mid.x += translateX;
            mid.y += translateY;
        }

        curPivot.x += translateX;
        curPivot.y += translateY;
        transformDraw();
    }


    @Override
    public void setCenterPoint(PointF pivot) {
        // Keeps the passed object itself as the pivot, so later translate calls move it too. The
        // matrix uses the existing centerWidth and centerHeight without recomputing them from
        // mScale.
        curPivot = pivot;
        matrix.setScale(mScale, mScale);
        matrix.postTranslate(curPivot.x - centerWidth / 2, curPivot.y - centerHeight / 2);
        invalidate();
    }


    @Override
    public float getDegree() {
        // Polygons are not rotated, so the degree is always 0.
        return 0;
    }

    @Override
    public int getDirection(float x, float y) {
        // Priority follows the hit test order: vertexes first, then insert points, then the icon,
        // each in list order, and the first point within 50 px wins. A touch 30 px from both a
        // vertex and an insert point selects the vertex. Hits set selectIndex or dragInsertIndex;
        // misses leave them unchanged.
        if (!isDragEnable) {
            return NONE;
        }
        int direction = NONE;

        for (int i = 0; i < vertexes.size(); i++) {
            double distance = getDistanceOfTwoPoints(x, y, vertexes.get(i).x, vertexes.get(i).y);
            if (distance <= 50f) {
                direction = VERTEX;
                selectIndex = i;
                return direction;
            }
        }

        for (int i = 0; i < midPoints.size(); i++) {
            double distance = getDistanceOfTwoPoints(x, y, midPoints.get(i).x, midPoints.get(i).y);
            if (distance <= 50f) {
                direction = INSERT;
                dragInsertIndex = i;
                selectIndex = i + 1;
                return direction;
            }
        }

        double distance = getDistanceOfTwoPoints(x, y, curPivot.x, curPivot.y);

        // The icon is hit within half its scaled width around the pivot, so a smaller mScale
        // shrinks the grab area.
        if (distance <= centerWidth / 2) {
            direction = DRAG_CENTER;
            return direction;
        }

        return direction;
    }


    @Override
    public void updatePosition(List<PointF> vertexes, List<PointF> midPoints) {
        // Adopts the caller's lists by reference, so later edits here change them. The insert
        // points are taken as given, not recomputed, and nothing is reported.
        this.vertexes = vertexes;
        this.midPoints = midPoints;
        updateCenterIcon();
        transformDraw();
    }

    @Override
    public void clear() {
        // After the base class clears, the transform, selection and cached points are reset here.
        super.clear();
        matrix.reset();
        selectIndex = -1;
        dragInsertIndex = -1;
        curPivot.set(0, 0);
        lastPoint.set(0, 0);
        ltBorderPoint.set(0, 0);
        rbBorderPoint.set(0, 0);
        invalidate();
    }

    @Override
    public void drawSelf(List<PointF> list, float degree) {
        // Adopts the list by reference, derives the insert points and fits the icon before
        // reporting the vertexes as created with true, then selects vertex 0. The degree argument
        // is not used.
        this.vertexes = list;
        calcInserts(list);
        updateCenterIcon();
        graphIsVisible = true;
        if (mappingLayerListener != null) {
            mappingLayerListener.onVertexesCreated(list, true);
        }
        selectIndex = 0;
        setVertexLatLngChanged(true);
        transformDraw();
        if (mappingLayerListener != null) {
            mappingLayerListener.selectMappingVertex(MarkerType.MAPPING_VERTEX, selectIndex, true);
        }
    }

    @Override
    public PointF getCenterPivot() {
        return curPivot;
    }

    private void calcInserts(List<PointF> vertexes) {
        // Rebuilds one insert point per edge, the last one joining the final vertex back to vertex
        // 0; an empty list leaves midPoints empty.
        midPoints.clear();
        for (int i = 0; i < vertexes.size(); i++) {
            int j = i + 1;
            if (j >= vertexes.size()) {
                j = 0;
            }
            PointF inserts = new PointF();
            inserts.x = (vertexes.get(i).x + vertexes.get(j).x) / 2;
            inserts.y = (vertexes.get(i).y + vertexes.get(j).y) / 2;
            midPoints.add(inserts);
        }
    }

    /**
     * 取消选中顶点
     */
    public void clearCurSelectPoint() {
        // Only the index is reset and the view redrawn; the listener is not told.
        selectIndex = -1;
        transformDraw();
    }

    /**
     * 判断当前是否有选中的顶点
     *
     * @return true-有选中顶点
     */
    public boolean isMappingVertexSelected() {
        return selectIndex != -1;
    }

    /**
     * 删除选中的顶点
     */
    public void deleteSelectVertex() {
        //多边形顶点个数不能小于4
        if (vertexes.size() <= 4) {
            return;
        }

        // A selection out of range, including -1 for none, makes this a no-op.
        if ((selectIndex < 0) || (selectIndex >= vertexes.size())) {
            return;
        }

        if (mappingLayerListener != null) {
            mappingLayerListener.onPointChanged(selectIndex, vertexes.get(selectIndex), MarkerType.MAPPING_VERTEX, MappingUpdateType.DELETE);
        }
        vertexes.remove(selectIndex);

        //删除原来受影响顶点两边的连接点
        int left = 0;
        int right, endVertex, pos, startVertex;
        // After removal, n - 1 vertexes remain. The two insert points of the deleted vertex's
        // edges are removed one after the other, so right indexes the list after the first
        // removal, and one new point joins the two former neighbors. Deleting vertex 2 of 5
        // removes midPoints[1] twice (the old [1] and [2]) and puts the point between vertexes 1
        // and 2 (the old 3) at 1.
        if (selectIndex == 0) {
            // Deleting vertex 0 drops midPoints[0] and the old last point, now at size - 2, then
            // appends the point joining the new last vertex to vertex 0.
            right = midPoints.size() - 2;
            endVertex = vertexes.size() - 1;
            pos = vertexes.size() - 1;
            startVertex = 0;
        } else if (selectIndex == vertexes.size()) {
            left = midPoints.size() - 2;
            right = midPoints.size() - 2;
            endVertex = vertexes.size() - 1;
            pos = vertexes.size() - 1;
            startVertex = 0;
        } else {
            endVertex = selectIndex;
            left = endVertex - 1;
            right = endVertex - 1;
            startVertex = endVertex - 1;
            pos = endVertex - 1;
        }

        if (mappingLayerListener != null) {
            mappingLayerListener.onPointChanged(left, midPoints.get(left), MarkerType.MAPPING_INSERT, MappingUpdateType.DELETE);
            mappingLayerListener.onPointChanged(right, midPoints.get(right), MarkerType.MAPPING_INSERT, MappingUpdateType.DELETE);
        }
        midPoints.remove(left);
        midPoints.remove(right);

        //需要在删除点的左侧插入一个新连接点
        float x1 = (vertexes.get(startVertex).x + vertexes.get(endVertex).x) / 2.0f;
        float y1 = (vertexes.get(startVertex).y + vertexes.get(endVertex).y) / 2.0f;
        PointF point1 = new PointF(x1, y1);
        midPoints.add(pos, point1);
        if (mappingLayerListener != null) {
            mappingLayerListener.onPointChanged(pos, point1, MarkerType.MAPPING_INSERT, MappingUpdateType.INSERT);
        }

        // Selection moves to the vertex that followed the deleted one, or to the new last vertex
        // when vertex 0 or the last vertex was deleted.
        selectIndex = endVertex;
        updateCenterIcon();
        transformDraw();
    }

    public boolean isChangedFromMission() {
        return isChangedFromMission;
    }

    public void setChangedFromMission(boolean changedFromMission) {
        isChangedFromMission = changedFromMission;
    }

    /**
     * 根据index更新指定顶点的位置信息
     *
     * @param localLatLng  点在屏幕上的坐标
     * @param selectVertex 选中的顶点序号
     */
    public void updatePointPosition(PointF localLatLng, int selectVertex) {
        // Clears isChangedFromMission and writes the position; whether it is reported as changing
        // or changed depends on the last stored touch action.
        this.selectIndex = selectVertex;
        setChangedFromMission(false);
        updateVertexPoint(selectIndex, localLatLng.x, localLatLng.y);
    }

    /**
     * 更新当前选中的顶点
     *
     * @param selectIndex 已选中顶点的索引
     */
    public void pointSelected(final int selectIndex) {
        // Only records the index; nothing is redrawn or reported.
        this.selectIndex = selectIndex;

    }
}
