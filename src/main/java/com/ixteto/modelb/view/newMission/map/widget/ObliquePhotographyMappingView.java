/*
 * Provides an on-screen polygon editor drawn over a map: it keeps a list of vertexes, a matching
 * list of midpoints (midpoint i sits between vertex i and vertex i+1, wrapping to 0), and a center
 * icon drawn at the middle of the polygon's bounding box. Touch handling starts in onTouchEvent,
 * which uses getDirection on ACTION_DOWN to choose between moving a vertex, turning a midpoint
 * into a new vertex, or moving the whole shape. Moves then go through updateVertexPoint or
 * translate, and the lift goes through dragStop. Each edit keeps both lists aligned, recomputes
 * the icon's position and scale in updateCenterIcon, then redraws through transformDraw. Changes
 * are reported to mappingLayerListener.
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
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.presenter.newMission.MissionPresenter;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 倾斜摄影 mapping 区域。
 * 功能：拖拽顶点、插入顶点、删除顶点，拖拽中心点平移整个多边形
 */
public class ObliquePhotographyMappingView extends MappingView {
    private static final String TAG = ObliquePhotographyMappingView.class.getSimpleName();

    /**
     * Last MotionEvent action seen by onTouchEvent; updateVertexPoint and updateInsertPoints read
     * it to report a live onPointChanging while it is ACTION_MOVE and a final onPointChanged
     * otherwise, including for calls made outside a touch sequence.
     */
    private int action;

    /**
     * Where the center icon is drawn, and the target for whole-shape dragging; updateCenterIcon
     * sets it to the middle of the vertex bounding box, not the average of the vertexes.
     */
    private PointF curPivot = new PointF();//中心点
    /**
     * Touch position at the last accepted move, so translate is given the step since then rather
     * than the total offset from the down point.
     */
    private final PointF lastPoint = new PointF();
    private final PointF ltBorderPoint = new PointF();//左上
    private final PointF rbBorderPoint = new PointF();//右下

    private Matrix matrix; //负责位移及缩放

    /**
     * Index of the midpoint hit on ACTION_DOWN; the new vertex is inserted just after it, at
     * dragInsertIndex + 1.
     */
    protected int dragInsertIndex = -1;
    /**
     * Index of the vertex being edited or selected, or -1 for none; getDirection, insertPointDrag
     * and deleteSelectVertex all set it as a side effect.
     */
    protected int selectIndex = -1;
    private int downPointerId = -1;

    private static final int DRAG_CENTER = 25;//拖拽的是中心点
    /**
     * Copy of the vertex list taken at ACTION_DOWN so dragStop can put the polygon back. The list
     * is copied but the PointF objects are shared. Restoring still works because updateVertexPoint
     * replaces the dragged entry with a new PointF instead of changing the old one.
     */
    private List<PointF> dragStartVertexes = new ArrayList<>();
    private boolean isChangedFromMission = true;
    /**
     * Extra point lists that only translate touches, so they move together with the polygon when
     * it is dragged by its center.
     */
    private List<List<PointF>> pointListArray = new ArrayList<>();

    private MissionPresenter.MapRequest mRequestManager;

    public ObliquePhotographyMappingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ObliquePhotographyMappingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ObliquePhotographyMappingView(Context context, MissionPresenter.MapRequest mRequestManager) {
        super(context);
        init(context);
        this.mRequestManager = mRequestManager;
    }

    /**
     * 初始化画笔、变换矩阵、缩放因子 等数据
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

    @Override
    public int getDefaultWidth() {
        // Half of defaultRectWidth, which matches the side of the square built by setPosition.
        return defaultRectWidth / 2;
    }

    @Override
    public void setPosition(float x, float y) {
        curPivot.x = x;
        curPivot.y = y;
        vertexes.add(new PointF(curPivot.x - defaultRectWidth / 4.0F, curPivot.y - defaultRectWidth / 4.0F));
        vertexes.add(new PointF(curPivot.x + defaultRectWidth / 4.0F, curPivot.y - defaultRectWidth / 4.0F));
        vertexes.add(new PointF(curPivot.x + defaultRectWidth / 4.0F, curPivot.y + defaultRectWidth / 4.0F));
        vertexes.add(new PointF(curPivot.x - defaultRectWidth / 4.0F, curPivot.y + defaultRectWidth / 4.0F));
        midPoints.add(new PointF(curPivot.x, curPivot.y - defaultRectWidth / 4.0F));//0
        midPoints.add(new PointF(curPivot.x + defaultRectWidth / 4.0F, curPivot.y));//1
        midPoints.add(new PointF(curPivot.x, curPivot.y + defaultRectWidth / 4.0F));//2
        midPoints.add(new PointF(curPivot.x - defaultRectWidth / 4.0F, curPivot.y));//3
        ltBorderPoint.x = vertexes.get(0).x;
        ltBorderPoint.y = vertexes.get(0).y;
        rbBorderPoint.x = vertexes.get(2).x;
        rbBorderPoint.y = vertexes.get(2).y;
        // Marks the new shape visible and selects vertex 0 before telling the listener, so the
        // listener highlights the same vertex the view holds as selected.
        graphIsVisible = true;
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
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measureHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!graphIsVisible) {
            return;
        }
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        //以centerBitmap的中点为支点进行缩放、位移
        canvas.drawBitmap(centerBitmap, matrix, null);

    }

    @Override
    protected void transformDraw() {
        //先放大纵横比倍
        centerWidth = centerBitmap.getWidth() * mScale;
        centerHeight = centerBitmap.getHeight() * mScale;

        // Scales the icon and then moves it so its scaled center lands on curPivot. For example,
        // an 80-pixel bitmap at mScale 0.5 is 40 pixels wide and is drawn from curPivot.x - 20.
        matrix.setScale(mScale, mScale);
        //使用支点位置
        matrix.postTranslate(curPivot.x - (centerWidth / 2), curPivot.y - (centerHeight / 2));

        invalidate();

    }

    @Override
    public boolean performClick() {
        return super.performClick();//兼容性要求，需要调用
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        action = event.getAction();
        IxtetoLog.d(TAG, "on touch event : " + action);
        // Whether the gesture belongs to this view is decided once, on ACTION_DOWN. Returning
        // false when nothing was hit means the platform sends the rest of the gesture elsewhere,
        // so the map underneath can take it.
        if (action == MotionEvent.ACTION_DOWN) {
            dragDirection = getDirection((int) event.getX(), (int) event.getY());
            IxtetoLog.d(TAG, "on touch event down ,dragDirection : " + dragDirection);
            if (dragDirection == NONE) {
                setVertexLatLngChanged(false);
                return false;
            } else {
                setVertexLatLngChanged(true);

                // The pointer that started the drag; later move and up events from other pointers
                // are ignored.
                downPointerId = event.getPointerId(event.getActionIndex());
                this.downX = event.getX();
                this.downY = event.getY();

                lastPoint.x = event.getX();
                lastPoint.y = event.getY();
                switch (dragDirection) {
                    case 4://顶点
                        setChangedFromMission(true);
                        // update passPoints
                        if (mappingLayerListener != null) {
                            mappingLayerListener.selectMappingVertex(MarkerType.MAPPING_VERTEX, selectIndex, true);
                        }
                        break;
                    case 5://插入点
                        // Inserting is refused once the polygon has 50 vertexes. The listener is
                        // told, and the gesture is not taken.
                        if (vertexes.size() >= 50) {
                            if (mappingLayerListener != null) {
                                mappingLayerListener.notifyVertexesNumExceedLimit();
                            }
                            IxtetoLog.d(TAG, "on touch event : vertexes size >=50");
                            return false;
                        }
                        setChangedFromMission(true);
                        // update passPoints
                        insertPointDrag(dragInsertIndex, event.getX(), event.getY());
                        if (mappingLayerListener != null) {
                            mappingLayerListener.selectMappingVertex(MarkerType.MAPPING_VERTEX, selectIndex, true);
                        }
                        break;
                    case DRAG_CENTER:
                        setCenterIconSelectStatus(true);
                        break;
                    default:
                        break;
                }
            }
            // Snapshot of the vertex list for dragStop to restore; it is taken for every hit,
            // including center drags.
            dragStartVertexes = new CopyOnWriteArrayList<>(vertexes);
            return true;
        } else if (dragDirection != NONE) {
            if (action == MotionEvent.ACTION_MOVE && graphIsVisible && event.getPointerId(event.getActionIndex()) == downPointerId) {
                IxtetoLog.d(TAG, "on touch action move ");
                // Touch slop: a move is ignored until the finger is more than 20 pixels from the
                // down point on either axis. Once past it, every later move counts, because the
                // test is against downX/downY and not against the last move.
                if (Math.abs(event.getX() - downX) > 20 || Math.abs(event.getY() - downY) > 20) {
                    setVertexLatLngChanged(true);
                    if (dragDirection == DRAG_CENTER) {
                        IxtetoLog.d(TAG, "on touch move , dragDirection == center");
                        // Moves the whole shape by the step since the last accepted move, then
                        // gives the listener the live vertex list while the finger is still down.
                        translate(event.getX() - lastPoint.x, event.getY() - lastPoint.y);
                        // update passPoints
                        if (mappingLayerListener != null) {
                            mappingLayerListener.onPointsChanging(vertexes, false);
                        }
                    } else if (dragDirection == VERTEX || dragDirection == INSERT) {
                        IxtetoLog.d(TAG, "on touch move , dragDirection == VERTEX  || INSERT");
                        if (selectIndex >= 0 && selectIndex < vertexes.size()) {
                            // update passPoints
                            if (mappingLayerListener != null) {
                                // The intersect check runs on the vertex list as it was before
                                // this move is applied. Its result only chooses the polygon color
                                // the listener shows.
                                boolean isIntersect = PolygonIntersectUtils.checkIntersect(vertexes, selectIndex);
                                mappingLayerListener.restorePolygonColor(isIntersect);
                            }
                            updateVertexPoint(selectIndex, event.getX(), event.getY());
                        }
                    }

                    lastPoint.x = event.getX();
                    lastPoint.y = event.getY();
                } else {
                    IxtetoLog.d(TAG, "on touch event move , move x and move y  < 20");
                }
            }

            if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && event.getPointerId(event.getActionIndex()) == downPointerId) {
                if (dragDirection == DRAG_CENTER) {
                    setCenterIconSelectStatus(false);
                }
                // A lift that never got past the 20-pixel slop is treated as a tap: dragStop is
                // skipped and the shape stays where the last accepted move left it.
                if (Math.abs(event.getX() - downX) > 20 || Math.abs(event.getY() - downY) > 20) {
                    dragStop(event);
                } else {
                    IxtetoLog.d(TAG, "on touch action up or cancel , move x and move y < 20");
                }

                dragDirection = 0;
                performClick();
                IxtetoLog.d(TAG, "on touch action up or cancel");
            }

            if (action == MotionEvent.ACTION_POINTER_UP) {
                IxtetoLog.d(TAG, "on touch action up ");
                if (dragDirection == DRAG_CENTER) {
                    setCenterIconSelectStatus(false);
                }
                if (Math.abs(event.getX() - downX) > 20 || Math.abs(event.getY() - downY) > 20) {
                    dragStop(event);
                } else {
                    IxtetoLog.d(TAG, "on touch action up , move x or move y < 20");
                }
                dragDirection = 0;
            }
        }
        return super.onTouchEvent(event);
    }

    private void setCenterIconSelectStatus(boolean flag) {
        if (flag) {
            if (mRequestManager != null) {
                mRequestManager.setIsDragMappingView(true);
            }
            centerBitmap = selectCenterBitmap;
        } else {
            if (mRequestManager != null) {
                mRequestManager.setIsDragMappingView(false);
            }
            centerBitmap = normalCenterBitmap;
        }
        invalidate();
    }

    private void dragStop(MotionEvent event) {
        // Finishes a drag on lift. A center drag applies the last step and reports the final
        // vertexes. For a vertex or insert drag, when checkIntersect returns false the snapshot
        // from ACTION_DOWN is restored; when it returns true the vertex is moved to the lift
        // point. Either way the listener is then told to restore the polygon color with true.
        if (Math.abs(event.getX() - downX) > 20 || Math.abs(event.getY() - downY) > 20) {
            if (dragDirection == DRAG_CENTER) {
                translate(event.getX() - lastPoint.x, event.getY() - lastPoint.y);
                // update passPoints
                if (mappingLayerListener != null) {
                    mappingLayerListener.onCenterPointsChanged(vertexes);
                }
            } else if (dragDirection == VERTEX || dragDirection == INSERT) {
                if (selectIndex >= 0 && selectIndex < vertexes.size()) {
                    boolean isIntersect = PolygonIntersectUtils.checkIntersect(vertexes, selectIndex);//单顶点暂时检测
                    if (!isIntersect) {
                        restoreDragStartPosition();
                        updateCenterIcon();
                        transformDraw();
                    } else {
                        updateVertexPoint(selectIndex, event.getX(), event.getY());
                    }
                    // update passPoints
                    if (mappingLayerListener != null) {
                        mappingLayerListener.restorePolygonColor(true);
                    }
                }
            }
        }
    }

    private void restoreDragStartPosition() {
        // Puts back the vertex list copied at ACTION_DOWN and rebuilds every midpoint from it. The
        // listener gets the whole restored list, not one change per point.
        vertexes = new CopyOnWriteArrayList<>(dragStartVertexes);
        calcInserts(vertexes);
        // update passPoints
        if (mappingLayerListener != null) {
            mappingLayerListener.onPointsChanged(vertexes);
        }
    }

    @Override
    protected void insertPointDrag(int index, float x, float y) {
        selectIndex = index + 1;
        PointF insertPoint = new PointF(x, y);
        vertexes.add(selectIndex, insertPoint);
        int leftIndex = selectIndex - 1;
        int rightIndex = selectIndex + 1;
        if (rightIndex >= vertexes.size()) {
            rightIndex = 0;
        }

        PointF leftPoint = new PointF((vertexes.get(selectIndex).x + vertexes.get(leftIndex).x) / 2, (vertexes.get(selectIndex).y + vertexes.get(leftIndex).y) / 2);
        PointF rightPoint = new PointF((vertexes.get(selectIndex).x + vertexes.get(rightIndex).x) / 2, (vertexes.get(selectIndex).y + vertexes.get(rightIndex).y) / 2);

        // Adding the left midpoint at index shifts the old midpoint of the split edge to
        // selectIndex. It is then removed and replaced by the right midpoint, so the midpoint
        // count again equals the vertex count.
        midPoints.add(index, leftPoint);
        midPoints.remove(selectIndex);
        midPoints.add(selectIndex, rightPoint);

        // update passPoints
        if (mappingLayerListener != null) {
            mappingLayerListener.onPointChanged(selectIndex, insertPoint, MarkerType.MAPPING_VERTEX, MappingUpdateType.INSERT);
            mappingLayerListener.onPointChanged(index, leftPoint, MarkerType.MAPPING_INSERT, MappingUpdateType.INSERT);
            mappingLayerListener.onPointChanged(selectIndex, midPoints.get(selectIndex), MarkerType.MAPPING_INSERT, MappingUpdateType.DELETE);
            mappingLayerListener.onPointChanged(selectIndex, rightPoint, MarkerType.MAPPING_INSERT, MappingUpdateType.INSERT);
        }

        updateCenterIcon();
        transformDraw();
    }

    @Override
    protected void updateVertexPoint(int index, float addX, float addY) {
        // A new PointF is stored rather than changing the old one, which keeps the
        // dragStartVertexes snapshot pointing at the original position.
        PointF dragPoint = new PointF(addX, addY);
        vertexes.set(index, dragPoint);

        // update passPoints
        if (mappingLayerListener != null) {
            if (action == MotionEvent.ACTION_MOVE) {
                mappingLayerListener.onPointChanging(index, dragPoint, MarkerType.MAPPING_VERTEX);
            } else {
                mappingLayerListener.onPointChanged(index, dragPoint,  MarkerType.MAPPING_VERTEX, MappingUpdateType.MOVE);
            }
        }
        updateInsertPoints(index, dragPoint);
        updateCenterIcon();
        transformDraw();
    }

    /**
     * Recomputes only the two midpoints next to vertex index. These are the one before it
     * (wrapping to the last midpoint when index is 0) and the one at index, shared with the next
     * vertex (wrapping to vertex 0). The vertex list must already hold latestPoint at index.
     */
    private void updateInsertPoints(int index, PointF latestPoint) {
        int leftIndex = index - 1;
        int rightIndex = index + 1;

        if (leftIndex < 0) {
            leftIndex = vertexes.size() - 1;
        }
        if (rightIndex >= vertexes.size()) {
            rightIndex = 0;
        }

        midPoints.get(leftIndex).x = (vertexes.get(leftIndex).x + latestPoint.x) / 2;
        midPoints.get(leftIndex).y = (vertexes.get(leftIndex).y + latestPoint.y) / 2;
        midPoints.get(index).x = (vertexes.get(rightIndex).x + latestPoint.x) / 2;
        midPoints.get(index).y = (vertexes.get(rightIndex).y + latestPoint.y) / 2;

        // update passPoints
        if (mappingLayerListener != null) {
            if (action == MotionEvent.ACTION_MOVE) {
                mappingLayerListener.onPointChanging(leftIndex, midPoints.get(leftIndex), MarkerType.MAPPING_INSERT);
                mappingLayerListener.onPointChanging(index, midPoints.get(index), MarkerType.MAPPING_INSERT);
            } else {
                mappingLayerListener.onPointChanged(leftIndex, midPoints.get(leftIndex), MarkerType.MAPPING_INSERT, MappingUpdateType.MOVE);
                mappingLayerListener.onPointChanged(index, midPoints.get(index), MarkerType.MAPPING_INSERT, MappingUpdateType.MOVE);
            }
        }
        transformDraw();
    }

    private void updateCenterIcon() {
        // Starts from infinities so the first vertex sets all four bounds. With an empty vertex
        // list the bounds stay infinite, and the pivot becomes NaN because it adds positive and
        // negative infinity.
        float minX = Float.POSITIVE_INFINITY;
        float minY = Float.POSITIVE_INFINITY;
        float maxX = Float.NEGATIVE_INFINITY;
        float maxY = Float.NEGATIVE_INFINITY;

        for (PointF point : vertexes) {
            if (point.x < minX) {
                minX = point.x;
            }
            if (point.y < minY) {
                minY = point.y;
            }
            if (point.x > maxX) {
                maxX = point.x;
            }
            if (point.y > maxY) {
                maxY = point.y;
            }
        }
        ltBorderPoint.x = minX;
        ltBorderPoint.y = minY;
        rbBorderPoint.x = maxX;
        rbBorderPoint.y = maxY;

        // leftLength is the box height and downLength its width; the icon scale follows the
        // shorter side.
        float leftLength = getDistanceOfTwoPoints(minX, minY, minX, maxY);
        float downLength = getDistanceOfTwoPoints(minX, minY, maxX, minY);
        float min = Math.min(leftLength, downLength);
        // The icon is scaled to a tenth of the shorter side, measured against half of
        // defaultRectWidth, then clamped to 0.05 to 1. For example, if defaultRectWidth is 400 and
        // the box is 300 by 200, mScale is 200 × 0.1 / 200 = 0.1.
        mScale = min * 0.1f / (defaultRectWidth / 2.0F);
        if (mScale > 1) {
            mScale = 1;
        }
        if (mScale < 0.05f) {
            mScale = 0.05f;
        }
        curPivot.x = (ltBorderPoint.x + rbBorderPoint.x) / 2;
        curPivot.y = (ltBorderPoint.y + rbBorderPoint.y) / 2;
    }

    @Override
    public void translate(float translateX, float translateY) {
        for (PointF pt : vertexes) {
            pt.x += translateX;
            pt.y += translateY;
        }

        for (PointF pt : midPoints) {
            pt.x += translateX;
            pt.y += translateY;
        }

        if (CollectionUtil.isNotEmpty(pointListArray)) {
            for (List<PointF> list : pointListArray) {
                for (PointF point : list) {
                    point.x += translateX;
                    point.y += translateY;
                }
            }
        }

        curPivot.x += translateX;
        curPivot.y += translateY;
        transformDraw();
    }

    @Override
    public void setCenterPoint(PointF centerPoint) {
        // Stores the caller's PointF itself, so later calls to translate move the caller's object
        // too. The matrix reuses the existing centerWidth/centerHeight rather than recomputing
        // them from mScale.
        curPivot = centerPoint;

        matrix.setScale(mScale, mScale);
        //使用支点位置
        matrix.postTranslate(curPivot.x - (centerWidth / 2), curPivot.y - (centerHeight / 2));

        invalidate();
    }

    @Override
    public float getDegree() {
        // The shape is never rotated here, so its angle is always reported as zero.
        return 0;
    }

    /**
     * 根据x, y与顶点、插入点、中心点的距离，判断用户想要的操作：
     * 拖拽顶点(4)、拖拽插入点(5)、平移整个图形(DRAG_CENTER)，都不是则返回 -1
     */
    @Override
    public int getDirection(float x, float y) {
        // Tests in order: vertexes, then midpoints, then the center icon. A touch within 50 pixels
        // of both a vertex and a midpoint picks the vertex, and the lowest matching index wins.
        // The center hit uses half the scaled icon width as its radius.
        if (!isDragEnable) {
            return NONE;
        }
        //先识别顶点
        for (int i = 0; i < vertexes.size(); i++) {
            if (getDistanceOfTwoPoints(x, y, vertexes.get(i).x, vertexes.get(i).y) <= 50.0F) {
                selectIndex = i;
                return VERTEX;
            }
        }

        for (int j = 0; j < midPoints.size(); j++) {
            if (getDistanceOfTwoPoints(x, y, midPoints.get(j).x, midPoints.get(j).y) <= 50.0F) {
                dragInsertIndex = j;
                selectIndex = j + 1;
                return INSERT;
            }
        }

        if (getDistanceOfTwoPoints(x, y, curPivot.x, curPivot.y) <= centerWidth / 2) {
            return DRAG_CENTER;
        }
        return NONE;
    }

    @Override
    public void updatePosition(List<PointF> vertices, List<PointF> midPoints) {
        // Takes both lists as given, without copying or rebuilding the midpoints. The caller must
        // supply midpoints that already match the vertexes.
        this.vertexes = vertices;
        this.midPoints = midPoints;
        updateCenterIcon(); // 计算中心点坐标、缩放比例
        transformDraw();
    }

    @Override
    public void clear() {
        super.clear();
        // Resets the view's own drawing and selection state after the superclass clears its part.
        // isChangedFromMission and pointListArray are left as they are.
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
    public void drawSelf(List<PointF> listPoints, float degrees) {
        // Adopts listPoints as the vertex list and builds fresh midpoints from it. The degrees
        // argument is not used.
        vertexes = listPoints;
        calcInserts(vertexes);
        updateCenterIcon(); // 计算中心点坐标、缩放比例
        graphIsVisible = true;
        if (mappingLayerListener != null) {
            mappingLayerListener.onVertexesCreated(vertexes, true);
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

    private void calcInserts(List<PointF> vertexList) {
        // Rebuilds midpoints from scratch, one per vertex. Midpoint i is the average of vertex i
        // and vertex i+1, and the last one pairs the final vertex with vertex 0. An empty list
        // leaves no midpoints.
        midPoints.clear();
        int insertIndex;
        for (int i = 0; i < vertexList.size(); i++) {
            insertIndex = i + 1;
            if (insertIndex >= vertexList.size()) {
                insertIndex = 0;
            }
            PointF point = new PointF();
            point.x = (vertexList.get(i).x +
                    vertexList.get(insertIndex).x) / 2f;
            point.y = (vertexList.get(i).y +
                    vertexList.get(insertIndex).y) / 2f;
            midPoints.add(point);
        }
    }


    //清除大图形覆盖选择点时，出现的选中的地图顶点
    public void clearCurSelectPoint() {
        selectIndex = -1;
        transformDraw();
    }

    public boolean isMappingVertexSelected() {
        return selectIndex != -1;
    }

    public void deleteSelectVertex() {
        // A vertex is never deleted while the polygon has 4 or fewer vertexes, so the shape keeps
        // at least four.
        if (vertexes.size() <= 4) {
            return;
        }

        if (selectIndex >= 0 && selectIndex < vertexes.size()) {
            // update passPoints: remove selectIndex
            if (mappingLayerListener != null) {
                mappingLayerListener.onPointChanged(selectIndex, vertexes.get(selectIndex), MarkerType.MAPPING_VERTEX, MappingUpdateType.DELETE);
            }

            vertexes.remove(selectIndex);

            int preIndex;
            int curIndex;
            int delLeftInsert;
            int delRightInsert;
            int newInsert;

            // Removing vertex 0 loses the midpoints on its two edges, which are the first and the
            // last. delRightInsert is computed before either removal, so after midpoint 0 goes it
            // points at the final slot. For example, with 5 vertexes it removes midpoint 0, then
            // index 3, which holds the old midpoint 4. The new midpoint joins the old vertex 4
            // with the old vertex 1 and goes last.
            if (selectIndex == 0) {
                delLeftInsert = 0;//如果删除的是第一个点
                delRightInsert = midPoints.size() - 2;
                newInsert = vertexes.size() - 1;
                preIndex = 0;
                curIndex = vertexes.size() - 1;
            } else if (selectIndex == vertexes.size()) {//如果删除的是最后一个点
                delLeftInsert = midPoints.size() - 2;
                delRightInsert = midPoints.size() - 2;
                newInsert = vertexes.size() - 1;
                preIndex = 0;
                curIndex = vertexes.size() - 1;
            } else {
                // For a middle vertex s, index s-1 is removed twice: first the midpoint before s,
                // then the one after s, which has shifted down. A new midpoint between vertexes
                // s-1 and s (the old s+1) is inserted there, and the former next vertex becomes
                // selected.
                delLeftInsert = selectIndex - 1;
                delRightInsert = selectIndex - 1;
                newInsert = selectIndex - 1;

                preIndex = selectIndex - 1;
                curIndex = selectIndex;
            }
            // update passPoints
            if (mappingLayerListener != null) {
                mappingLayerListener.onPointChanged(delLeftInsert, midPoints.get(delLeftInsert), MarkerType.MAPPING_INSERT, MappingUpdateType.DELETE);
                mappingLayerListener.onPointChanged(delRightInsert, midPoints.get(delRightInsert), MarkerType.MAPPING_INSERT, MappingUpdateType.DELETE);
            }

            // The listener was sent the midpoints as they stood before these removals.
            midPoints.remove(delLeftInsert);
            midPoints.remove(delRightInsert);

            float insertX = (vertexes.get(preIndex).x + vertexes.get(curIndex).x) / 2;
            float insertY = (vertexes.get(preIndex).y + vertexes.get(curIndex).y) / 2;
            PointF insertPoint = new PointF(insertX, insertY);
            midPoints.add(newInsert, insertPoint);

            // update passPoints
            if (mappingLayerListener != null) {
                mappingLayerListener.onPointChanged(newInsert, insertPoint, MarkerType.MAPPING_INSERT, MappingUpdateType.INSERT);
            }

            selectIndex = curIndex;
            updateCenterIcon(); // 更新中心点坐标
            transformDraw();
        }
    }

    public boolean isChangedFromMission() {
        return isChangedFromMission;
    }

    public void setChangedFromMission(boolean changedFromMission) {
        isChangedFromMission = changedFromMission;
    }

    public void updatePointPosition(PointF dragPoint, int index) {
        // Moves a vertex from outside the touch flow and marks the change as not coming from the
        // mission. Whether the listener sees a live or a final update depends on the last action
        // recorded by onTouchEvent.
        selectIndex = index;
        setChangedFromMission(false);
        updateVertexPoint(selectIndex, dragPoint.x, dragPoint.y);
    }

    public void pointSelected(int index) {
        // Only sets the index; no redraw or listener call is made.
        selectIndex = index;
    }

    public List<List<PointF>> getPointListArray() {
        return pointListArray;
    }

    public void setPointListArray(List<List<PointF>> pointListArray) {
        // The list is kept as given, so translate moves the caller's points in place.
        this.pointListArray = pointListArray;
    }
}
