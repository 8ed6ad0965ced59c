/*
 * Lets the user edit a polygon overlay by touch. It holds the vertex list plus one midpoint handle
 * per edge, where midPoints[i] lies halfway from vertex i to the next. Its own onDraw adds only a
 * center icon, and it reports vertex and midpoint changes to mappingLayerListener. getDirection
 * classifies a press; moves then drag a vertex, a newly inserted vertex or the whole shape. Each
 * edit refreshes the midpoints, the bounding-box pivot and the icon scale, then redraws through
 * transformDraw. On release, dragStop commits a vertex drag, or rolls back to the press snapshot
 * when PolygonIntersectUtils.checkIntersect returns false.
 */
package com.ixteto.modelb.view.newMission.map.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixteto.modelb.view.newMission.map.utils.PolygonIntersectUtils;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MappingUpdateType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.presenter.newMission.MissionPresenter;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Vertex count stays between four and fifty: deleteSelectVertex does nothing at four or fewer, and
 * a press that would insert is refused at fifty or more.
 */
public class PolygonMappingView extends MappingView {

    private final String TAG = PolygonMappingView.class.getSimpleName();
    /**
     * Center of the vertices' bounding box. The center icon is drawn here and center presses are
     * hit-tested against it; setCenterPoint replaces it by reference.
     */
    private PointF curPivot = new PointF();
    /**
     * Touch position last applied to the shape. Center-drag deltas are measured from it, not from
     * the press point.
     */
    private PointF lastPoint = new PointF();
    private PointF ltBorderPoint = new PointF();//封装顶点的最小矩形的左上角
    private PointF rbBorderPoint = new PointF();//封装顶点的最小矩形的右下角
    /**
     * Scales the center bitmap by mScale, then shifts it so the scaled bitmap is centered on
     * curPivot.
     */
    private Matrix matrix;
    /**
     * Edge whose midpoint was pressed; the inserted vertex goes right after vertex
     * dragInsertIndex.
     */
    protected int dragInsertIndex = -1;
    /**
     * Selected vertex index, or -1 for none. getDirection sets it on press, and drags edit the
     * vertex at this index.
     */
    protected int selectIndex = -1;
    /**
     * Pointer that started the gesture; moves and releases from other pointers are not applied to
     * the shape.
     */
    private int downPointerId = -1;
    /**
     * Copy of the vertex list taken at press, used to roll back a vertex drag. Only the list is
     * copied and the PointF objects are shared. A vertex drag can still be undone because
     * updateVertexPoint stores new PointF objects instead of mutating the old ones.
     */
    private List<PointF> dragStartVertexes = new ArrayList<>();
    /**
     * Last action seen by onTouchEvent. updateVertexPoint and updateInsertPoints read it to choose
     * between in-progress and final listener callbacks.
     */
    private int action;

    //标识这个mappingview有没有被任务修改过
    private boolean isChangedFromMission = true;
    /**
     * Told when a center drag starts and stops. Only the two-argument constructor sets it, so
     * views built from attributes never notify it.
     */
    private MissionPresenter.MapRequest mRequestManager;

    /**
     * Hit code that getDirection returns for a press on the center icon.
     */
    private static final int DRAG_CENTER =25;

    public PolygonMappingView(Context context, MissionPresenter.MapRequest requestManager) {
        super(context);
        init(context);
        mRequestManager = requestManager;
    }

    public PolygonMappingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PolygonMappingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Starts with the unselected center icon sized by the current mScale, and marks the view
     * clickable and focusable.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        centerBitmap = normalCenterBitmap;
        centerWidth = centerBitmap.getWidth() * mScale;
        centerHeight = centerBitmap.getHeight() * mScale;
        matrix = new Matrix();
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Half of defaultRectWidth, which is the side of the square that setPosition builds.
     */
    @Override
    public int getDefaultWidth(){
        return defaultRectWidth/2;
    }

    /**
     * Appends a square of side defaultRectWidth/2 centered on (x, y). Vertices run top-left,
     * top-right, bottom-right, bottom-left, and each midpoint sits on the edge to the next vertex.
     * defaultRectWidth is integral here, so the quarter is rounded down. With defaultRectWidth 400
     * and (500, 300), the vertices are (400,200), (600,200), (600,400) and (400,400), and
     * midPoints[0] is (500,200). The lists are appended to, not cleared, and mScale is left
     * unchanged.
     */
    @Override
    public void setPosition(float x,float y){
        curPivot.x=x;
        curPivot.y=y;
        //默认创建正方形
        vertexes.add(new PointF(curPivot.x-defaultRectWidth/4, curPivot.y-defaultRectWidth/4));
        vertexes.add(new PointF(curPivot.x+defaultRectWidth/4, curPivot.y-defaultRectWidth/4));
        vertexes.add(new PointF(curPivot.x+defaultRectWidth/4, curPivot.y+defaultRectWidth/4));
        vertexes.add(new PointF(curPivot.x-defaultRectWidth/4, curPivot.y+defaultRectWidth/4));

        midPoints.add(new PointF(curPivot.x, curPivot.y-defaultRectWidth/4));
        midPoints.add(new PointF(curPivot.x+defaultRectWidth/4, curPivot.y));
        midPoints.add(new PointF(curPivot.x, curPivot.y+defaultRectWidth/4));
        midPoints.add(new PointF(curPivot.x-defaultRectWidth/4, curPivot.y));

        // Vertices 0 and 2 are opposite corners of the square, so they give the bounding box
        // directly.
        ltBorderPoint.x = vertexes.get(0).x;
        ltBorderPoint.y = vertexes.get(0).y;

        rbBorderPoint.x = vertexes.get(2).x;
        rbBorderPoint.y = vertexes.get(2).y;
        graphIsVisible=true;

        selectIndex = 0;//拖出多边形后默认选中第一个点
        vertexLatLngChanged = true;

        if(mappingLayerListener!=null) {
            mappingLayerListener.onVertexesCreated(vertexes,false);
            mappingLayerListener.selectMappingVertex(MarkerType.MAPPING_VERTEX, selectIndex, true);
        }
        transformDraw();
    }

    /**
     * Takes the full size from both specs whatever their mode.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // super.onDraw still runs while the graph is hidden; only the center icon is skipped.
        if(!graphIsVisible) return;
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        canvas.drawBitmap(centerBitmap, matrix, null);//绘制中心点
    }

    /**
     * Recomputes the icon size from mScale before positioning, because updateCenterIcon may have
     * changed mScale. centerWidth is also the hit radius that getDirection uses.
     */
    @Override
    protected void transformDraw() {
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

    /**
     * A press far from every handle returns false, so this view does not take that gesture.
     * Otherwise the press records the pointer and start point, prepares the target, snapshots the
     * vertices and returns true. Moves and releases act only while dragDirection is set. A gesture
     * that never goes more than 20 pixels from the press on either axis changes nothing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        IxtetoLog.d(TAG, "on touch event : " + event.getAction());
        action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {

            dragDirection = getDirection((int) event.getX(), (int) event.getY());
            IxtetoLog.d(TAG, "on touch event action down "
                    + " , dragDirection : " + dragDirection);
            if (dragDirection == NONE) {
                setVertexLatLngChanged(false);
                return false;
            } else {
                setVertexLatLngChanged(true);
            }
            downPointerId = event.getPointerId(event.getActionIndex());
            downX = event.getX();
            downY = event.getY();
            lastPoint.x = event.getX();
            lastPoint.y = event.getY();
            switch (dragDirection) {
                // This case inserts a new vertex at the press point after vertex dragInsertIndex
                // before dragging starts. At fifty or more vertices the press is refused and the
                // listener is told.
                case 5:
                    if (vertexes.size() >= 50) {
                        if (mappingLayerListener!=null){
                            mappingLayerListener.notifyVertexesNumExceedLimit();
                        }
                        IxtetoLog.d(TAG, "on touch event action down "
                                + " , vertexes size >= 50");
                        return false;
                    }
                    setChangedFromMission(true);
                    insertPointDrag(dragInsertIndex, event.getX(), event.getY());
                    if (mappingLayerListener != null) {
                        mappingLayerListener.selectMappingVertex(MarkerType.MAPPING_VERTEX, selectIndex, true);
                    }
                    break;
                case 4:
                    setChangedFromMission(true);
                    if (mappingLayerListener != null) {
                        mappingLayerListener.selectMappingVertex(MarkerType.MAPPING_VERTEX, selectIndex, true);
                    }
                    break;
                case DRAG_CENTER:
                    setCenterIconSelectStatus(true);
                    break;
            }
            // The snapshot is taken after any insertion, so a rejected drag of a new vertex rolls
            // back to a polygon that still has that vertex at the press point.
            dragStartVertexes = new CopyOnWriteArrayList<>(vertexes);
            return true;
        } else {
            if (dragDirection != NONE) {
                IxtetoLog.d(TAG, "on touch event : " + action + " graph is visible : " + graphIsVisible + " down pointer : "
                        + (event.getPointerId(event.getActionIndex()) == downPointerId));
                // For ACTION_MOVE, getActionIndex is 0, so this compares the first pointer in the
                // event with the pressing pointer.
                if (action == MotionEvent.ACTION_MOVE && graphIsVisible && event.getPointerId(event.getActionIndex()) == downPointerId) {
                    // The 20-pixel dead zone is measured from the press point. Until it is left,
                    // lastPoint keeps its press value, so the first applied center move covers the
                    // whole distance from the press.
                    if (Math.abs(event.getX() - downX) > 20 || Math.abs(event.getY() - downY) > 20) {
                        setVertexLatLngChanged(true);
                        if (dragDirection == DRAG_CENTER) {
                            translate(event.getX() - lastPoint.x, event.getY() - lastPoint.y);
                            if (mappingLayerListener != null) {
                                mappingLayerListener.onPointsChanging(vertexes, false);
                            }
                        } else if (dragDirection == VERTEX || (dragDirection == INSERT)) {
                            if (selectIndex >= 0 && selectIndex < vertexes.size()) {
                                if (mappingLayerListener != null) {
                                    // The check runs on the vertices before this move, and its
                                    // result only recolors the polygon. The move is applied anyway
                                    // and is judged again on release.
                                    boolean result = PolygonIntersectUtils.checkIntersect(vertexes, selectIndex);
                                    mappingLayerListener.restorePolygonColor(result);
                                }
                                updateVertexPoint(selectIndex, event.getX(), event.getY());
                            }
                        }
                        lastPoint.x = event.getX();
                        lastPoint.y = event.getY();
                    } else {
                        IxtetoLog.w(TAG, "move x and  move y < 20");
                    }
                }
                // Release or cancel of the pressing pointer ends the gesture. dragDirection is
                // reset to 0, so later events are ignored until the next press.
                if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                        && event.getPointerId(event.getActionIndex()) == downPointerId) {
                    IxtetoLog.d(TAG, "action up or action cancel : " + action + "  dragDirection : " + dragDirection);
                    if (dragDirection == DRAG_CENTER) {
                        setCenterIconSelectStatus(false);
                    }
                    if (Math.abs(event.getX() - downX) > 20 || Math.abs(event.getY() - downY) > 20) {
                        dragStop(event);
                    } else {
                        IxtetoLog.w(TAG, "up or cancel  move x and move y < 20");
                    }
                    dragDirection = 0;

                    performClick();
                }

                // A secondary pointer lifting also ends the gesture; its pointer id is not
                // compared with downPointerId.
                if (action == MotionEvent.ACTION_POINTER_UP) {
                    IxtetoLog.d(TAG, "action up " + " , dragDirection : " + dragDirection);
                    if (dragDirection == DRAG_CENTER) {
                        setCenterIconSelectStatus(false);
                    }

                    if (Math.abs(event.getX() - downX) > 20 || Math.abs(event.getY() - downY) > 20) {
                        dragStop(event);
                    } else {
                        IxtetoLog.w(TAG, "action up ,  move x and move y < 20");
                    }
                    dragDirection = 0;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Swaps the center bitmap between its selected and normal states, and tells mRequestManager
     * whether a center drag is in progress.
     */
    private void setCenterIconSelectStatus(boolean isSelect){
        if (isSelect){
            if (mRequestManager != null) {
                mRequestManager.setIsDragMappingView(true);
            }
            centerBitmap = selectCenterBitmap;
        }else {
            if (mRequestManager != null) {
                mRequestManager.setIsDragMappingView(false);
            }
            centerBitmap = normalCenterBitmap;
        }
        invalidate();
    }

    /**
     * Applies the end of the gesture. A center drag adds the last delta and reports all vertices.
     * For a vertex drag, the shape after the last move is checked: if checkIntersect returns
     * false, all vertices return to the press snapshot. Otherwise updateVertexPoint applies the
     * release point, and because action is no longer ACTION_MOVE, it sends final MOVE callbacks.
     * The polygon colour is reset either way.
     */
    private void dragStop(MotionEvent event) {
        if (Math.abs(event.getX() - downX) > 20 || Math.abs(event.getY() - downY) > 20) {
            if (dragDirection == DRAG_CENTER) {
                translate(event.getX() - lastPoint.x, event.getY() - lastPoint.y);
                if (mappingLayerListener != null)
                    mappingLayerListener.onPointsChanged(vertexes);
            } else if (dragDirection == VERTEX || (dragDirection == INSERT)) {
                if (selectIndex >= 0 && selectIndex < vertexes.size()) {
                    if (!PolygonIntersectUtils.checkIntersect(vertexes, selectIndex)) {
                        restoreDragStartPosition();
                        updateCenterIcon();
                        transformDraw();
                    } else {
                        updateVertexPoint(selectIndex, event.getX(), event.getY());
                    }
                    if (mappingLayerListener != null) {
                        mappingLayerListener.restorePolygonColor(true);
                    }
                }
            }
        }
    }

    /**
     * Swaps in a copy of the snapshot list and rebuilds every midpoint from it. The listener then
     * gets the whole vertex list at once instead of per-point changes.
     */
    private void restoreDragStartPosition() {
        vertexes = new CopyOnWriteArrayList<>(dragStartVertexes);
        calcInserts(vertexes);
        if (mappingLayerListener != null) {
            mappingLayerListener.onPointsChanged(vertexes);
        }
    }

    /**
     * Splits edge insertIndex by adding a vertex at (x, y) right after vertex insertIndex; the new
     * vertex becomes the selection. That edge's midpoint is replaced by two new ones. For four
     * vertices and insertIndex 3, the vertex lands at index 4 and its right neighbour wraps to
     * vertex 0. The left midpoint goes to index 3 and the right one to index 4.
     */
    @Override
    protected void insertPointDrag(int insertIndex, float x, float y) {
        selectIndex = insertIndex + 1;
        PointF point = new PointF(x, y);
        vertexes.add(selectIndex, point);
        int leftIndex = selectIndex - 1;
        int rightIndex = selectIndex + 1;
        if (rightIndex >= vertexes.size()) {
            rightIndex = 0;
        }
        PointF pointL2 = new PointF((vertexes.get(selectIndex).x + vertexes.get(leftIndex).x) / 2,
                (vertexes.get(selectIndex).y + vertexes.get(leftIndex).y) / 2);
        PointF pointR2 = new PointF((vertexes.get(selectIndex).x + vertexes.get(rightIndex).x) / 2,
                (vertexes.get(selectIndex).y + vertexes.get(rightIndex).y) / 2);


        // Adding at insertIndex pushes the old midpoint to selectIndex, where it is removed and
        // replaced by the right midpoint. The listener calls below repeat the same add, remove,
        // add sequence by index.
        midPoints.add(insertIndex, pointL2);
        midPoints.remove(selectIndex);
        midPoints.add(selectIndex, pointR2);

        if (mappingLayerListener != null) {
            mappingLayerListener.onPointChanged(selectIndex, point,
                    MarkerType.MAPPING_VERTEX, MappingUpdateType.INSERT);

            mappingLayerListener.onPointChanged(insertIndex, pointL2,
                    MarkerType.MAPPING_INSERT, MappingUpdateType.INSERT);

            mappingLayerListener.onPointChanged(selectIndex, midPoints.get(selectIndex),
                    MarkerType.MAPPING_INSERT, MappingUpdateType.DELETE);

            mappingLayerListener.onPointChanged(selectIndex, pointR2,
                    MarkerType.MAPPING_INSERT, MappingUpdateType.INSERT);
        }

        updateCenterIcon();
        transformDraw();
    }

    /**
     * Stores a new PointF at index rather than mutating the old one, which keeps the press
     * snapshot intact for rollback. During ACTION_MOVE, listeners get onPointChanging; otherwise
     * they get onPointChanged with MOVE. The same rule applies to the two midpoints updated next.
     */
    @Override
    protected void updateVertexPoint(int index, float x, float y) {
        PointF point = new PointF(x, y);
        vertexes.set(index, point);
        if (mappingLayerListener != null) {
            if (action == MotionEvent.ACTION_MOVE) {
                mappingLayerListener.onPointChanging(index, point,
                        MarkerType.MAPPING_VERTEX);
            } else {
                mappingLayerListener.onPointChanged(index, point,
                        MarkerType.MAPPING_VERTEX, MappingUpdateType.MOVE);
            }
        }
        updateInsertPoints(index, point);
        updateCenterIcon();
        transformDraw();
    }

    /**
     * Moves, in place, the midpoints of the two edges touching vertex index, wrapping at both
     * ends. For four vertices and index 0, midPoints[3] becomes the middle of vertex 3 and the
     * point, and midPoints[0] the middle of vertex 1 and the point.
     */
    private void updateInsertPoints(int index, PointF point) {
        int leftIndex = index - 1;
        int rightIndex = index + 1;
        if (leftIndex < 0) {
            leftIndex = vertexes.size() - 1;
        }
        if (rightIndex >= vertexes.size()) {
            rightIndex = 0;
        }

        // Stops when the midpoint list is shorter than the vertex list, leaving the midpoints
        // unchanged.
        if (leftIndex >= vertexes.size() || leftIndex >= midPoints.size()) {
            return;
        }

        midPoints.get(leftIndex).x = (vertexes.get(leftIndex).x + point.x) / 2;
        midPoints.get(leftIndex).y = (vertexes.get(leftIndex).y + point.y) / 2;
        midPoints.get(index).x = (vertexes.get(rightIndex).x + point.x) / 2;
        midPoints.get(index).y = (vertexes.get(rightIndex).y + point.y) / 2;

        if (mappingLayerListener != null) {
            if (action == MotionEvent.ACTION_MOVE) {
                mappingLayerListener.onPointChanging(leftIndex, midPoints.get(leftIndex), MarkerType.MAPPING_INSERT);
                mappingLayerListener.onPointChanging(index, midPoints.get(index), MarkerType.MAPPING_INSERT);
            } else {
                mappingLayerListener.onPointChanged(leftIndex, midPoints.get(leftIndex),
                        MarkerType.MAPPING_INSERT, MappingUpdateType.MOVE);
                mappingLayerListener.onPointChanged(index, midPoints.get(index),
                        MarkerType.MAPPING_INSERT, MappingUpdateType.MOVE);
            }
        }

        transformDraw();
    }

    /**
     * Sets the border points to the vertices' bounding box and puts curPivot at its center, not at
     * the polygon's centroid. The icon scale is a tenth of the shorter box side over
     * defaultRectWidth/2, held between 0.05 and 1. With defaultRectWidth 400, a 200 by 600 box
     * gives 200 * 0.1 / 200 = 0.1. It does not redraw; callers follow it with transformDraw.
     */
    private void updateCenterIcon() {
        float left = Float.POSITIVE_INFINITY;
        float right = Float.NEGATIVE_INFINITY;
        float top = Float.POSITIVE_INFINITY;
        float bottom = Float.NEGATIVE_INFINITY;
        for (PointF point : vertexes) {
            if (point.x < left) left = point.x;
            if (point.y < top) top = point.y;
            if (point.x > right) right = point.x;
            if (point.y > bottom) bottom = point.y;
        }

        ltBorderPoint.x = left;
        ltBorderPoint.y = top;
        rbBorderPoint.x = right;
        rbBorderPoint.y = bottom;
        float disH = getDistanceOfTwoPoints(left, top, left, bottom);
        float disW = getDistanceOfTwoPoints(left, top, right, top);
        mScale = Math.min(disH, disW) * 0.1f / (defaultRectWidth / 2.0f);
        if (mScale > 1) mScale = 1;
        if (mScale < 0.05f) mScale = 0.05f;

        curPivot.x = (ltBorderPoint.x + rbBorderPoint.x) / 2;
        curPivot.y = (ltBorderPoint.y + rbBorderPoint.y) / 2;

    }


    /**
     * Shifts the vertices, midpoints, pathLine and pivot in place by the same delta, so the
     * midpoints and scale need no recomputation.
     */
    @Override
    public void translate(float dx, float dy) {
        for (PointF p : vertexes) {
            p.x += dx;
            p.y += dy;
        }
        for (PointF m : midPoints) {
            m.x += dx;
            m.y += dy;
        }
        for (PointF p : pathLine) {
            p.x += dx;
            p.y += dy;
        }
        curPivot.x += dx;
        curPivot.y += dy;

        transformDraw();
    }

    /**
     * Keeps the caller's PointF as curPivot, so later translate and updateCenterIcon calls write
     * into that object. It uses the current centerWidth and centerHeight without recomputing them.
     */
    @Override
    public void setCenterPoint(PointF pivot) {
        curPivot = pivot;

        matrix.setScale(mScale, mScale);
        matrix.postTranslate(curPivot.x - centerWidth / 2, curPivot.y - centerHeight / 2);
        invalidate();
    }

    /**
     * Hit-tests in priority order: any vertex within 50 pixels, then any midpoint within 50
     * pixels, then the center icon within half its scaled width. The first match in list order
     * wins. The hit is also recorded in selectIndex or dragInsertIndex; a midpoint hit selects the
     * index the inserted vertex will take.
     */
    @Override
    public int getDirection(float x, float y) {
        if (!isDragEnable) return NONE;
        //判断点击点是否靠近某个顶点
        for (int i = 0; i < vertexes.size(); ++i) {
            if (getDistanceOfTwoPoints(x, y, vertexes.get(i).x, vertexes.get(i).y) <= 50.0f) {
                selectIndex = i;
                return VERTEX;
            }
        }

        for (int i = 0; i < midPoints.size(); ++i) {
            if (getDistanceOfTwoPoints(x, y, midPoints.get(i).x, midPoints.get(i).y) <= 50.0f) {
                dragInsertIndex = i;//该多边形中midPoints集合的第一个点默认就是当前点的左线点
                selectIndex = i + 1;//选择点为新插入的点
                return INSERT;
            }
        }

        if (getDistanceOfTwoPoints(x, y, curPivot.x, curPivot.y) <= centerWidth / 2f) {
            return DRAG_CENTER;
        }
        return NONE;
    }

    /**
     * Adopts both lists by reference, so the caller's lists become the shape's state; only the
     * pivot, scale and icon position are recomputed.
     */
    @Override
    public void updatePosition(List<PointF> newVertex, List<PointF> points) {
        vertexes = newVertex;
        midPoints = points;

        updateCenterIcon();
        transformDraw();
    }

    /**
     * After the superclass clear, resets the selection, pivot, border points and icon matrix.
     */
    @Override
    public void clear() {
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

    /**
     * Loads a whole vertex list by reference, rebuilds its midpoints, shows the graph and selects
     * vertex 0. Listeners get onVertexesCreated with true here, where setPosition passes false.
     */
    @Override
    public void drawSelf(List<PointF> newVertex,float scale){
        vertexes=newVertex;
        calcInserts(vertexes);
        updateCenterIcon();
        graphIsVisible=true;

        if(mappingLayerListener!=null) mappingLayerListener.onVertexesCreated(newVertex,true);

        selectIndex = 0;
        setVertexLatLngChanged(true);

        transformDraw();
        if(mappingLayerListener!=null) mappingLayerListener.selectMappingVertex(MarkerType.MAPPING_VERTEX, selectIndex, true);
    }

    @Override
    public PointF getCenterPivot() {
        return curPivot;
    }

    @Override
    public float getDegree() {
        return 0;
    }

    /**
     * Rebuilds midPoints so that entry i lies halfway between vertex i and the next vertex, with
     * the last vertex paired with vertex 0. The list object is cleared and refilled, not replaced,
     * and an empty vertex list leaves it empty.
     */
    private void calcInserts(List<PointF> newVertex){

        midPoints.clear();

        for (int i = 0; i < newVertex.size(); ++i) {
            int rightIndex = i + 1;
            if (rightIndex >= newVertex.size()) {
                rightIndex = 0;
            }
            PointF ps= new PointF();
            ps.x = (newVertex.get(i).x + newVertex.get(rightIndex).x) / 2;
            ps.y = (newVertex.get(i).y + newVertex.get(rightIndex).y) / 2;
            midPoints.add(ps);
        }
    }

    /**
     * Drops the selection and redraws; no listener call is made.
     */
    public void clearCurSelectPoint(){
        selectIndex=-1;
        transformDraw();
    }

    public boolean isMappingVertexSelected(){
        return selectIndex !=-1;
    }

    /**
     * Removes the selected vertex and merges the two midpoints around it into one for the new
     * edge. With n vertices before removal, the two midpoints are at selectIndex-1 and
     * selectIndex, with the first wrapping to n-1 for index 0. They are removed one after the
     * other by index, so the second index is given as it stands after the first removal.
     */
    public void deleteSelectVertex() {
        if (vertexes.size() <= 4) {//顶点数不超过4个时，不能删除
            return;
        }

        if (selectIndex >= 0 && selectIndex < vertexes.size()) {
            if (mappingLayerListener != null) {
                mappingLayerListener.onPointChanged(selectIndex, vertexes.get(selectIndex), MarkerType.MAPPING_VERTEX, MappingUpdateType.DELETE);
            }
            vertexes.remove(selectIndex);
            int leftMidIndex = 0;
            int rightMidIndex = 0;
            int midInsertIndex = 0;
            int leftVertexIndex = 0;
            int rightVertexIndex = 0;
            // For the first vertex, the new edge runs from the new last vertex back to vertex 0,
            // so its midpoint is appended at the end.
            if (selectIndex == 0) {
                leftMidIndex = 0;
                rightMidIndex = midPoints.size() - 2;
                midInsertIndex = vertexes.size() - 1;
                leftVertexIndex = 0;
                rightVertexIndex = vertexes.size() - 1;
            } else if (selectIndex == vertexes.size()) {
                leftMidIndex = midPoints.size() - 2;
                rightMidIndex = midPoints.size() - 2;
                midInsertIndex = vertexes.size() - 1;
                leftVertexIndex = 0;
                rightVertexIndex = vertexes.size() - 1;
            } else {
                // With five vertices and index 2 deleted, midpoint index 1 is removed twice,
                // taking old midpoints 1 and 2. The middle of vertex 1 and the old vertex 3 then
                // goes in at index 1.
                leftMidIndex = selectIndex - 1;
                rightMidIndex = selectIndex - 1;
                midInsertIndex = selectIndex - 1;
                leftVertexIndex = selectIndex - 1;
                rightVertexIndex = selectIndex;
            }
            if (mappingLayerListener != null) {
                mappingLayerListener.onPointChanged(leftMidIndex, midPoints.get(leftMidIndex), MarkerType.MAPPING_INSERT, MappingUpdateType.DELETE);
                mappingLayerListener.onPointChanged(rightMidIndex, midPoints.get(rightMidIndex), MarkerType.MAPPING_INSERT, MappingUpdateType.DELETE);

            }
            midPoints.remove(leftMidIndex);
            midPoints.remove(rightMidIndex);
            float midPointX = (vertexes.get(leftVertexIndex).x + vertexes.get(rightVertexIndex).x) / 2;
            float midPointY = (vertexes.get(leftVertexIndex).y + vertexes.get(rightVertexIndex).y) / 2;
            PointF midPoint = new PointF(midPointX, midPointY);
            midPoints.add(midInsertIndex, midPoint);
            if (mappingLayerListener != null) {
                mappingLayerListener.onPointChanged(midInsertIndex, midPoint, MarkerType.MAPPING_INSERT, MappingUpdateType.INSERT);
            }
            // The selection moves to a neighbour: the following vertex for an inner deletion,
            // otherwise the new last vertex.
            selectIndex = rightVertexIndex;
            updateCenterIcon();
            transformDraw();
        }

    }

    public boolean isChangedFromMission() {
        return isChangedFromMission;
    }

    /**
     * onTouchEvent sets this true for press codes 4 and 5, and updatePointPosition sets it false.
     */
    public void setChangedFromMission(boolean changedFromMission) {
        isChangedFromMission = changedFromMission;
    }

    /**
     *
     * @param point 更新的点位置
     * @param selectIndex 更新点的序号
     */
    public void updatePointPosition(PointF point, int selectIndex) {
        // Whether listeners get in-progress or final callbacks depends on the action of the last
        // touch event, since updateVertexPoint reads the stored action.
        this.selectIndex = selectIndex;
        setChangedFromMission(false);
        updateVertexPoint(this.selectIndex, point.x, point.y);
    }

    /**
     * 点位选中
     * @param selectIndex
     */
    public void pointSelected(int selectIndex){
        // Only records the index; nothing is redrawn or reported.
        this.selectIndex = selectIndex;
    }



}
