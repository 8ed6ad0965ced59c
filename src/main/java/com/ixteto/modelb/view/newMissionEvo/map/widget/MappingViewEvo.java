/*
 * Holds the shared state and helpers for an overlay View on which a mapping area is drawn and
 * edited. That state covers the vertex, midpoint, route and forced-landing point lists in screen
 * coordinates, the drag and scale state, and two center-icon bitmaps. Concrete subclasses supply
 * positioning, hit testing, drawing and vertex editing through the abstract methods, and they
 * report edits through MappingLayerListener. A subclass must call init to load the center icons
 * and size the default rectangle. clear resets the editing state, and detaching from the window
 * recycles the bitmaps and drops the listener, so init must run again before the icons can be
 * drawn.
 */
package com.ixteto.modelb.view.newMissionEvo.map.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MappingUpdateType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽象地图绘制的layer View类
 */
public abstract class MappingViewEvo extends View {

    /**
     * 默认缩小因子
     */
    protected static final float DEFAULT_SCALE = 0.1f;

    /**
     * 最大缩小因子
     */
    protected static final float MAX_SCALE = 1.0f;


    /**
     * 最小缩小因子
     */
    protected static final float MIN_SCALE = 0.05f;

    /**
     * 没有绘制点
     */
    protected static final int NONE = -1;
    /**
     * 顶点
     */
    protected static final int VERTEX = 4;

    /**
     * 插入
     */
    protected static final int INSERT = 5;

    /**
     * 整体偏移量
     */
    protected static final int offset = 30;

    /**
     * 上次触屏点x坐标
     */
    protected float downX;
    /**
     * 上次触屏点y坐标
     */
    protected float downY;
    /**
     * 默认矩形宽度
     */
    protected int defaultRectWidth = 400;

    /**
     * 顶点集合
     */
    protected List<PointF> vertexes = new ArrayList<>();
    /**
     * 中间点集合
     */
    protected List<PointF> midPoints = new ArrayList<>();
    /**
     * 航线
     */
    protected List<PointF> pathLine = new ArrayList<>();

    protected float centerWidth;

    protected float centerHeight;

    /**
     * 图心图片
     */
    protected Bitmap centerBitmap;

    /**
     * Selected-state center icon, decoded in init and recycled in releaseRes; it stays null until
     * init runs.
     */
    protected Bitmap  selectCenterBitmap;

    /**
     * Normal-state counterpart of selectCenterBitmap, with the same lifetime.
     */
    protected Bitmap  normalCenterBitmap;

    /**
     * Filled only by addForceLandPoint; clear leaves it as it is.
     */
    protected List<PointF> forceLandPoints = new ArrayList<>();

    /**
     * 缩小因子
     */
    protected float mScale = 0.1f;

    /**
     * 拖动的方向
     */
    protected int dragDirection = -1;

    protected MappingLayerListener mappingLayerListener;

    /**
     * Starts true and is set back to true by clear; this class only exposes it through its getter
     * and setter.
     */
    protected boolean vertexLatLngChanged = true;

    protected boolean isDragEnable=true;

    protected boolean missionEidtEnable=true;

    /**
     * Here only clear writes it, setting it to false, and graphIsVisible() reads it.
     */
    protected boolean graphIsVisible;

    public MappingViewEvo(Context context) {
        super(context);
    }

    public MappingViewEvo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MappingViewEvo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public void setVertexLatLngChanged(boolean vertexLatLngChanged) {
        this.vertexLatLngChanged = vertexLatLngChanged;
    }
    public boolean isVertexLatLngChanged() {
        return vertexLatLngChanged;
    }

    /**
     * No constructor calls this, so a subclass has to call it itself. Until then both icons are
     * null and defaultRectWidth keeps its 400 px default.
     */
    protected void init(Context context) {
        normalCenterBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_drag_center_normal);
        selectCenterBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_drag_center_select);
        // One third of the screen width in pixels: on a 1080 px wide screen this gives 360, so
        // getDefaultHeight returns 180.
        defaultRectWidth = context.getResources().getDisplayMetrics().widthPixels / 3;
    }

    public List<PointF> getPathLine() {
        return pathLine;
    }

    /**
     * Stores the caller's list itself, so later changes to that list are seen here; getPathLine,
     * getMidPoints and getVertexes likewise hand out the live lists.
     */
    public void setPathLine(List<PointF> pathLine) {
        this.pathLine = pathLine;
    }

    public abstract int getDefaultWidth();

    public int getDefaultHeight() {
        // Half of defaultRectWidth with integer division, so 400 gives 200 and 361 gives 180.
        return defaultRectWidth / 2;
    }

    public List<PointF> getMidPoints() {
        return midPoints;
    }

    public void setDragEnable(boolean dragEnable) {
        isDragEnable = dragEnable;
    }

    public List<PointF> getVertexes() {
        return vertexes;
    }

    /**
     * 获取两点间的距离
     *
     * @param x1 第一点x坐标
     * @param y1 第一点y坐标
     * @param x2 第二点x坐标
     * @param y2 第二点y坐标
     * @return 距离
     */
    protected float getDistanceOfTwoPoints(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        // Euclidean distance; for (0,0) and (3,4) the result is 5. distance4PointF below computes
        // the same value from two PointF objects.
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * 计算两点之间的距离
     */
    protected float distance4PointF(PointF point1, PointF point2) {
        float dx = point2.x - point1.x;
        float dy = point2.y - point1.y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public abstract void setPosition(float x, float y);

    /**
     * 设置图心点
     */
    public abstract void setCenterPoint(PointF point);

    /**
     * 获取图心点
     */
    public abstract PointF getCenterPivot();

    public boolean graphIsVisible() {
        return graphIsVisible;
    }

    /**
     * 移动
     */
    public abstract void translate(float x, float y);

    /**
     * Sets the scale back to the same value as DEFAULT_SCALE, returns the drag direction to -1
     * (NONE), marks the vertex positions as changed and hides the graph. pathLine and
     * forceLandPoints are left untouched.
     */
    public void clear() {
        mScale = 0.1f;
        dragDirection = -1;
        setVertexLatLngChanged(true);
        graphIsVisible = false;
        vertexes.clear();
        midPoints.clear();
    }

    protected abstract void transformDraw();

    /**
     * 为所绘制区域增加顶点
     */
    protected abstract void insertPointDrag(int position, float x, float y);

    /**
     * 更新顶点
     */
    protected abstract void updateVertexPoint(int position, float x, float y);

    /**
     * 即可增加Area顶点，也可增加Area航点
     */
    public abstract void drawSelf(List<PointF> pointFs, float aircraftYawDegree);

    /**
     * 精确地设置顶点
     */
    public abstract void updatePosition(List<PointF> vertexes, List<PointF> isMidPoints);

    public void setMappingLayerListener(MappingLayerListener mappingLayerListener) {
        this.mappingLayerListener = mappingLayerListener;
    }

    public abstract int getDirection(float touchX, float touchY);

    public abstract float getDegree();

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Bitmaps are freed as soon as the view leaves the window, so a reattached view needs init
        // again.
        releaseRes();
    }

    protected void releaseRes() {
        // The isRecycled checks mean that a bitmap shared by centerBitmap and one of the other two
        // fields is recycled only once. Each field is set to null after recycling.
        if (centerBitmap != null && !centerBitmap.isRecycled()) {
            centerBitmap.recycle();
            centerBitmap = null;
        }
        if (selectCenterBitmap != null && !selectCenterBitmap.isRecycled()) {
            selectCenterBitmap.recycle();
            selectCenterBitmap = null;
        }
        if (normalCenterBitmap != null && !normalCenterBitmap.isRecycled()) {
            normalCenterBitmap.recycle();
            normalCenterBitmap = null;
        }

        // Dropping the listener releases the reference to it, so no callback reaches it after
        // detachment.
        mappingLayerListener = null;
    }

    public void addForceLandPoint(PointF point) {
        forceLandPoints.add(point);
    }

    public void setMissionEidtEnable(boolean missionEidtEnable) {
        this.missionEidtEnable = missionEidtEnable;
    }

    /**
     * 监听航线变化
     */
    public interface MappingLayerListener {
        /**
         * 绘制区点类型被选中
         */
        void selectMappingVertex(MarkerType markerType, int position, boolean showDelete);

        /**
         * 绘制的顶点数超出限制
         */
        void notifyVertexesNumExceedLimit();

        /**
         * 测绘区顶点变化回调
         */
        void onPointsChanging(List<PointF> points, boolean isCreate);

        /**
         * 测绘区顶点变化回调
         */
        void onPointsChanged(List<PointF> points);

        void onPointChanging(int position, PointF point, MarkerType markerType);

        void onPointChanged(int position, PointF pointLatLng, MarkerType markerType, MappingUpdateType updateType);

        /**
         * 测绘区被创建
         */
        void onVertexesCreated(List<PointF> vertexes, boolean needRotate);
        /**
         * 修改测绘区角度
         */
        void onCourseAngleChanged(float newAngle);

        void restorePolygonColor(boolean selectType);
    }
}
