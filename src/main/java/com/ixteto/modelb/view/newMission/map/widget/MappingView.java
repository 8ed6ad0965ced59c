/*
 * Abstract base for a custom view that draws an editable shape over a map and keeps a
 * MappingLayerListener for reporting changes. It holds the shape's vertexes, midpoints, path line
 * and avoidance points as screen-space PointF lists, along with drag state, scale and the
 * centre-handle bitmaps. Subclasses supply hit-testing, vertex moves, inserts, translation and
 * drawing. The base class only resets state, measures distances and manages resources. The
 * constructors only create the lists: init must run before the bitmaps or the screen-based default
 * width exist, and detaching from the window recycles those bitmaps and drops the listener.
 */
package com.ixteto.modelb.view.newMission.map.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MappingUpdateType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;

import java.util.ArrayList;
import java.util.List;

/**
 * 绘制测绘
 */

public abstract class MappingView extends View {
    /**
     * 当前状态无操作
     */
    protected static final int NONE = -1;
    /**
     * 当前状态点中了顶点
     */
    protected static final int VERTEX = 4;
    /**
     * 当前状态需要在边中间插入顶点
     */
    protected static final int INSERT = 5;
    /**
     * 设置默认缩放值
     */
    protected static final float DEFAULT_SCALE = 0.1f;
    /**
     * 设置缩放最小值
     */
    protected static final float MIN_SCALE = 0.05f;
    /**
     * 设置缩放最大值
     */
    protected static final float MAX_SCALE = 1.0f;
    private final String TAG = MappingView.class.getSimpleName();
    protected float centerWidth;
    protected float centerHeight;
    protected float downX;
    protected float downY;
    /**
     * Starts at -1, the same value as NONE, and clear sets it back to -1.
     */
    protected int dragDirection;
    protected boolean vertexLatLngChanged;
    protected boolean graphIsVisible;
    /**
     * The getters below return these list instances directly, without copying, so callers and
     * subclasses see and change the same lists.
     */
    protected List<PointF> vertexes;
    protected List<PointF> midPoints;
    protected List<PointF> pathLine;
    /**
     * 需要避障点
     */
    protected List<PointF> forceLandPoints;
    /**
     * This is 400 px until init replaces it with a third of the screen width; getDefaultHeight is
     * derived from it.
     */
    protected int defaultRectWidth = 400;
    protected boolean isDragEnable;
    protected static final int offset = 30;
    float courseAngle;
    boolean courseAngleIsFromExternal;
    protected Bitmap normalCenterBitmap;
    protected Bitmap selectCenterBitmap;
    protected Bitmap centerBitmap;
    /**
     * Starts at DEFAULT_SCALE (0.1), and clear restores that value.
     */
    protected float mScale = DEFAULT_SCALE;
    protected MappingLayerListener mappingLayerListener;
    /**
     * Defaults to true; in this class only setMissionEidtEnable changes it.
     */
    protected boolean missionEidtEnable = true;

    public abstract void updatePosition(List<PointF> vertexes, List<PointF> midPoints);

    /**
     * All three constructors set up the same state: empty lists, dragDirection -1,
     * vertexLatLngChanged true and dragging enabled. None of them calls init, so the centre
     * bitmaps stay null until init runs.
     */
    public MappingView(Context context) {
        super(context);
        vertexes = new ArrayList<>();
        midPoints = new ArrayList<>();
        pathLine = new ArrayList<>();
        forceLandPoints = new ArrayList<>();
        dragDirection = -1;
        vertexLatLngChanged = true;
        isDragEnable = true;
    }

    public MappingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        vertexes = new ArrayList<>();
        midPoints = new ArrayList<>();
        pathLine = new ArrayList<>();
        forceLandPoints = new ArrayList<>();
        dragDirection = -1;
        vertexLatLngChanged = true;
        isDragEnable = true;
    }

    public MappingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        vertexes = new ArrayList<>();
        midPoints = new ArrayList<>();
        pathLine = new ArrayList<>();
        forceLandPoints = new ArrayList<>();
        dragDirection = -1;
        vertexLatLngChanged = true;
        isDragEnable = true;
    }


    public void setVertexLatLngChanged(boolean vertexLatLngChanged) {
        this.vertexLatLngChanged = vertexLatLngChanged;
    }

    public boolean isVertexLatLngChanged() {
        return vertexLatLngChanged;
    }

    /*获取当前中心点位置*/
    public abstract PointF getCenterPivot();

    /**
     * 四边形初始化
     */
    protected void init(Context context) {
        // Decodes both centre-handle images from resources. releaseRes recycles and nulls them on
        // detach, so init has to run again before a reattached view has bitmaps.
        normalCenterBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_drag_center_normal);
        selectCenterBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_drag_center_select);
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        // Example: a display 1080 px wide gives 360, which makes getDefaultHeight return 180.
        defaultRectWidth = display.widthPixels / 3;
    }

    public List<PointF> getPathLine() {
        return pathLine;
    }

    public void setPathLine(List<PointF> pathLine) {
        this.pathLine = pathLine;
    }

    public abstract int getDefaultWidth();

    /**
     * Half of defaultRectWidth using integer division: 400 before init gives 200, and an odd width
     * such as 361 gives 180.
     */
    public int getDefaultHeight() {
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
     * 获取两点间距离
     *
     * @param x1 点1 x
     * @param y1 点1 y
     * @param x2 点2 x
     * @param y2 点2 y
     * @return 距离
     */
    protected float getDistanceOfTwoPoints(float x1, float y1, float x2, float y2) {
        // Euclidean distance: for (0,0) and (3,4) it gives sqrt(9+16)=5. distance4PointF below
        // computes the same value from two PointF objects.
        float a = x1 - x2;
        float b = y1 - y2;
        return (float) Math.sqrt(a * a + b * b);
    }

    protected float distance4PointF(PointF p1, PointF p2) {
        float offsetX = p2.x - p1.x;
        float offsetY = p2.y - p1.y;
        return (float) Math.sqrt(offsetX * offsetX + offsetY * offsetY);
    }

    /***
     *
     * @return 当前图形是否显示
     */
    public boolean graphIsVisible() {
        return graphIsVisible;
    }

    public void setCourseAngle(float courseAngle) {
        this.courseAngle = courseAngle;

    }

    /***
     *  将所有数据重置,并停止主动的位移动画
     */
    public void clear() {
        // Resets the scale, drag direction, change flag and visibility, and empties vertexes and
        // midPoints. pathLine, forceLandPoints, the bitmaps and the listener are left as they are.
        mScale = DEFAULT_SCALE;
        dragDirection = -1;
        setVertexLatLngChanged(true);
        graphIsVisible = false;
        vertexes.clear();
        midPoints.clear();
    }

    /**
     * @return 返回当前方向
     */
    public abstract float getDegree();

    public void setMappingLayerListener(MappingLayerListener mappingLayerListener) {
        this.mappingLayerListener = mappingLayerListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The superclass detach runs first, then bitmaps and the listener are released, so no
        // listener callbacks go out once the view has left the window.
        super.onDetachedFromWindow();
        releaseRes();
    }

    protected void releaseRes() {
        // Each bitmap is checked for null and for being already recycled, then recycled and set to
        // null. A second call therefore skips all three, and later drawing code must allow these
        // fields to be null.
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
        mappingLayerListener = null;
    }

    /**
     * @param forceLandPoint 需要避障点
     */
    public void addForceLandPoint(PointF forceLandPoint) {
        // Appends the point without checking for null or duplicates; clear does not remove these
        // points.
        forceLandPoints.add(forceLandPoint);
    }

    public void setMissionEidtEnable(boolean missionEidtEnable) {
        this.missionEidtEnable = missionEidtEnable;
    }

    /**
     * 设置当前中心点
     *
     * @param centerPivot 中心点
     */
    public abstract void setCenterPoint(PointF centerPivot);

    /**
     * 设置当前位置
     *
     * @param x X轴偏移量
     * @param y Y轴偏移量
     */
    public abstract void setPosition(float x, float y);


    /**
     * 处理移动事件
     *
     * @param offsetX x偏移量
     * @param offsetY y偏移量
     */
    public abstract void translate(float offsetX, float offsetY);

    /**
     * 绘制四边形
     */
    public abstract void drawSelf(List<PointF> centerPivot, float offsetDegress);

    /**
     * 绘制中心点按钮
     */
    protected abstract void transformDraw();

    /**
     * 确定当前位置
     *
     * @param x 当前x轴
     * @param y 当前y轴
     * @return 点中了那个边或者那个定点，或者是中心点
     */
    public abstract int getDirection(float x, float y);

    /**
     * 更新顶点的经纬度
     *
     * @param direction 方向
     * @param x         x轴偏移量
     * @param y         y轴偏移量
     */
    protected abstract void updateVertexPoint(int direction, float x, float y);

    /**
     * 插入顶点在两个点之间
     *
     * @param direction 方向
     * @param x         x偏移量
     * @param y         y偏移量
     */
    protected abstract void insertPointDrag(int direction, float x, float y);


    /**
     * 要监听什么回调--from page to view
     */
    public interface MappingLayerListener {
        /**
         * Callbacks for shape and course changes, held in mappingLayerListener. The base class
         * never calls any of them, so subclasses decide which one fires and when.
         */
        void onPointsChanged(List<PointF> resultLatLngs);

        void onVertexesCreated(List<PointF> pointFList, boolean addAreaInspectVertexVisible);

        void onCenterPointsChanged(List<PointF> centerPoints);

        void selectMappingVertex(MarkerType markerType, int whichVertex, boolean addAreaInspectVertexVisible);

        void onPointChanged(int whichVertex, PointF pointF, MarkerType markerType, MappingUpdateType mappingUpdateType);

        void onCourseAngleChanged(float courseAngle);

        void notifyVertexesNumExceedLimit();

        void restorePolygonColor(boolean vertexValid);

        void onPointChanging(int whichVertex, PointF pointF, MarkerType markerType);

        void onPointsChanging(List<PointF> pointFS, boolean showNotifyPopUp);
    }
}
