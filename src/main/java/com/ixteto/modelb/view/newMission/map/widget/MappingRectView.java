/*
 * Edits a rectangle overlaid on a map view. It draws a center drag handle and two rotate handles
 * as scaled, rotated bitmaps, and turns touch drags into moving, rotating, corner-resizing or
 * edge-resizing the rectangle. The four corners and four edge midpoints live in the inherited
 * vertexes and midPoints lists, where midpoint i sits between corner i and corner i+1.
 * onTouchEvent asks getDirection which handle was hit; once the finger passes a 20 pixel dead
 * zone, each move goes to translate, rotate, updateVertexPoint or insertPointDrag. These edit the
 * shared points and call transformDraw to rebuild the three bitmap matrices, and all but rotate
 * also call updateIconPosition to re-place the handles. The listener gets onPointsChanging during
 * the drag and a final change call on release; setPosition, drawSelf and updatePosition load
 * geometry from outside, and the last center shift kept in deltaX and deltaY links transformDraw
 * to updateIconPosition.
 */
package com.ixteto.modelb.view.newMission.map.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.presenter.newMission.MissionPresenter;
import com.ixteto.util.log.IxtetoLog;

import java.util.List;

/**
 * Keeps three handle anchors (curPivot, leftPivot, rightPivot) in view pixels alongside the
 * inherited point lists; every geometry change must end in transformDraw so the drawn bitmaps
 * follow the anchors.
 */
public class MappingRectView extends MappingView {
    private final String TAG = "MappingRectView";
    /**
     * Pointer id captured on ACTION_DOWN; move and up events are acted on only when the pointer at
     * the event's action index has this id.
     */
    private int downPointerId;
    /**
     * Direction code getDirection returns when the touch lies within half the scaled center bitmap
     * width of curPivot.
     */
    private static final int DRAG_CENTER = 25;

    /**
     * Direction codes for the two rotate handles; onTouchEvent and dragStop treat both the same,
     * so either handle rotates the shape about curPivot.
     */
    private static final int LEFT_ROTATE = 32;
    private static final int RIGHT_ROTATE = 33;
    /**
     * Bitmaps actually drawn for the rotate handles; each holds either its normal or its select
     * bitmap, swapped by the select-status setters.
     */
    private Bitmap leftBitmap;
    private Bitmap rightBitmap;
    private Bitmap selectLeftBitmap;
    private Bitmap selectRightBitmap;
    private Bitmap normalLeftBitmap;
    private Bitmap normalRightBitmap;
    /**
     * Scaled size of the left rotate bitmap, or of the right one after
     * setRightRotateBitmapSelectStatus; it is the rotation pivot inside the bitmap and bounds the
     * handle's hit radius.
     */
    private float rotateWidth;
    private float rotateHeight;
    /**
     * Bitmap-to-view transforms for the center, left and right handles, rebuilt from scratch by
     * transformDraw.
     */
    private Matrix matrix;
    private Matrix matrixLeft;
    private Matrix matrixRight;
    /**
     * Angle in degrees found by the previous rotate() call; the next call first turns every point
     * by this amount and only then measures a new angle, so the points trail the pointer by one
     * move event.
     */
    private float matrixDegree = 0;
    /**
     * Rotation applied to the drawn handle bitmaps; it grows with each rotate step and changes by
     * 90 when updateIconPosition moves the handles to the other axis.
     */
    private float mDegree = 0;
    /**
     * Rectangle center and anchor of the center handle; set from the 0–2 diagonal by drawSelf and
     * updatePosition, moved by deltaX/deltaY in updateIconPosition, or replaced by setCenterPoint.
     */
    private PointF curPivot = new PointF();
    /**
     * Touch position of the last processed move, so translate receives only the step since then.
     */
    private PointF lastPoint = new PointF();
    /**
     * Copy of the center given to setPosition; cleared by clear().
     */
    private PointF lastPivot = new PointF();
    /**
     * Centers of the two rotate handles, placed by setPosition and updateIconPosition and turned
     * with the rectangle in rotate().
     */
    private PointF leftPivot = new PointF();
    private PointF rightPivot = new PointF();
    /**
     * Previous and current pointer positions for rotate(); the angle between them, seen from
     * curPivot, is the rotation step.
     */
    private PointF mPreMovePoint = new PointF();
    private PointF mCurMovePoint = new PointF();
    /**
     * Sum of all user rotation steps in degrees, clockwise on screen positive; getDegree converts
     * it into the reported heading.
     */
    private float userAdjustDegree = 0;
    /**
     * Scale for all three handle bitmaps; the code that derives it clamps it to 0.05..1, and 0.1
     * matches a rectangle of the default size.
     */
    private float mScale = 0.1f;
    /**
     * Last shift of the rectangle center in pixels; transformDraw adds it to the handle positions
     * and updateIconPosition then adds it to curPivot, unless fromMapMoveView is set.
     */
    private float deltaX = 0;
    private float deltaY = 0;
    /**
     * Index of the corner or edge midpoint under the touch, set by getDirection and reset to -1
     * when the gesture ends; setSelectStatus uses them to have the listener highlight the matching
     * map marker.
     */
    private int dragVertexIndex = -1;
    private int dragInsertIndex = -1;
    /**
     * Set only by the MapRequest constructor; setSelectStatus calls it on each press and release
     * of the center handle.
     */
    private MissionPresenter.MapRequest mRequestManager;

    // 旋转方向
    private boolean rotateDirectionIs13 = true;
    /**
     * Set by updatePosition, whose center already comes from the vertices, so transformDraw skips
     * deltaX/deltaY and updateIconPosition leaves curPivot alone; each drag step past the dead
     * zone clears it.
     */
    private boolean fromMapMoveView = false;
    // 用于判断移动的点是否能成为多边形的点
    private PointF prePoint = new PointF();
    /**
     * When true getDegree reports courseAngle unchanged; every drag step past the dead zone clears
     * it.
     */
    private boolean courseAngleIsFromExternal;

    public MappingRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MappingRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    /**
     * Only constructor that stores the MapRequest; the other two leave mRequestManager unset.
     */
    public MappingRectView(Context context, MissionPresenter.MapRequest requestManager) {
        super(context);
        init(context);
        mRequestManager = requestManager;
    }


    @Override
    protected void init(Context context) {
        super.init(context);

        // Starts unselected; the sizes below are the bitmap sizes at the initial 0.1 scale.
        centerBitmap = normalCenterBitmap;

        selectLeftBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_left_rotate_select);
        // leftBitmap and normalLeftBitmap start as the same object, which releaseRes allows for by
        // checking isRecycled before each recycle.
        leftBitmap = normalLeftBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_left_rotate_normal);


        selectRightBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_right_rotate_select);
        rightBitmap = normalRightBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_right_rotate_normal);

        centerWidth = centerBitmap.getWidth() * mScale;
        centerHeight = centerBitmap.getHeight() * mScale;

        // Only the left bitmap is measured; the right handle is placed with the same values.
        rotateWidth = leftBitmap.getWidth() * mScale;
        rotateHeight = leftBitmap.getHeight() * mScale;

        matrix = new Matrix();
        matrixLeft = new Matrix();
        matrixRight = new Matrix();

        this.setClickable(true);
    }

    @Override
    public int getDefaultWidth() {
        return defaultRectWidth;
    }

    /**
     * Creates the default rectangle centered at (x, y), defaultRectWidth wide and half as tall,
     * corners ordered top-left, top-right, bottom-right, bottom-left. With a width of 240 at (500,
     * 300) the corners are (380,240), (620,240), (620,360), (380,360). Points are appended and
     * midPoints.get(1) and get(3) are read back, so both lists are expected to be empty on entry.
     */
    @Override
    public void setPosition(float x, float y) {
        curPivot.x = x;
        curPivot.y = y;
        lastPivot.x = x;
        lastPivot.y = y;

        vertexes.add(new PointF(curPivot.x - defaultRectWidth / 2, curPivot.y - defaultRectWidth / 4));
        vertexes.add(new PointF(curPivot.x + defaultRectWidth / 2, curPivot.y - defaultRectWidth / 4));
        vertexes.add(new PointF(curPivot.x + defaultRectWidth / 2, curPivot.y + defaultRectWidth / 4));
        vertexes.add(new PointF(curPivot.x - defaultRectWidth / 2, curPivot.y + defaultRectWidth / 4));

        // In the example the midpoints are top (500,240), right (620,300), bottom (500,360) and
        // left (380,300).
        midPoints.add(new PointF(curPivot.x, curPivot.y - defaultRectWidth / 4));
        midPoints.add(new PointF(curPivot.x + defaultRectWidth / 2, curPivot.y));
        midPoints.add(new PointF(curPivot.x, curPivot.y + defaultRectWidth / 4));
        midPoints.add(new PointF(curPivot.x - defaultRectWidth / 2, curPivot.y));

        // Rotate handles sit a sixth of the width inside the left and right edges, here (420,300)
        // and (580,300), which is also where updateIconPosition's two-thirds rule puts them.
        leftPivot.x = midPoints.get(3).x + defaultRectWidth / 6;
        leftPivot.y = midPoints.get(3).y;

        rightPivot.x = midPoints.get(1).x - defaultRectWidth / 6;
        rightPivot.y = midPoints.get(1).y;
        graphIsVisible = true;

        // 0.1 is what getScale yields for this default size: the 120 pixel height times 0.1,
        // divided by 120.
        mScale = 0.1f;
        setVertexLatLngChanged(true);

        if (mappingLayerListener != null) {
            // Passes false here; drawSelf passes true for a rectangle loaded from outside.
            mappingLayerListener.onVertexesCreated(vertexes, false);
        }

        transformDraw();
    }

    /**
     * Takes the full size offered by the parent whatever the measure mode.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws nothing of its own until setPosition or drawSelf sets graphIsVisible; each bitmap
        // is placed by its matrix from transformDraw.
        if (graphIsVisible) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
            canvas.drawBitmap(centerBitmap, matrix, null);
            canvas.drawBitmap(leftBitmap, matrixLeft, null);
            canvas.drawBitmap(rightBitmap, matrixRight, null);
        }
    }

    /**
     * Rebuilds each handle matrix as scale, then rotate by mDegree about the scaled bitmap's
     * center, then translate so that center lands on its anchor plus the pending delta. For a
     * 400×400 bitmap at scale 0.1 centered on (500,300) with no delta, the translation is
     * (480,280). Point-moving callers run this before updateIconPosition, so the delta places the
     * handles where curPivot is about to be.
     */
    @Override
    protected void transformDraw() {
        centerWidth = centerBitmap.getWidth() * mScale;
        centerHeight = centerBitmap.getHeight() * mScale;
        rotateWidth = leftBitmap.getWidth() * mScale;
        rotateHeight = leftBitmap.getHeight() * mScale;
        matrix.setScale(mScale, mScale);
        matrixLeft.setScale(mScale, mScale);
        matrixRight.setScale(mScale, mScale);

        matrix.postRotate(mDegree % 360, centerWidth / 2, centerHeight / 2);
        matrixLeft.postRotate(mDegree % 360, rotateWidth / 2, rotateHeight / 2);
        matrixRight.postRotate(mDegree % 360, rotateWidth / 2, rotateHeight / 2);

        float lastDeltaX = 0;
        float lastDeltaY = 0;

        // After updatePosition the center already sits at the new place, so the stale drag delta
        // must not be added again.
        if (!fromMapMoveView) {
            lastDeltaX = deltaX;
            lastDeltaY = deltaY;
        }

        matrix.postTranslate(curPivot.x - centerWidth / 2 + lastDeltaX, curPivot.y - centerHeight / 2 + lastDeltaY);
        matrixLeft.postTranslate(leftPivot.x - rotateWidth / 2 + lastDeltaX, leftPivot.y - rotateHeight / 2 + lastDeltaY);
        matrixRight.postTranslate(rightPivot.x - rotateWidth / 2 + lastDeltaX, rightPivot.y - rotateHeight / 2 + lastDeltaY);

        invalidate();
    }


    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * ACTION_DOWN picks the handle and decides whether to take the gesture; MOVE events apply
     * incremental edits once past a 20 pixel dead zone; UP or POINTER_UP apply the last step,
     * report the final shape and reset the drag indexes.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        IxtetoLog.d(TAG," on touch event  : "+event.getAction());

        if (action == MotionEvent.ACTION_DOWN) {

            // getDirection also stores dragVertexIndex or dragInsertIndex for corner and midpoint
            // hits.
            dragDirection = getDirection(event.getX(), event.getY());
            IxtetoLog.d(TAG,"on touch event down , dragDirection : "+Integer.toHexString(dragDirection));

            // Returning false on a miss lets the touch fall through to the map underneath.
            if (dragDirection == NONE) {
                missionEidtEnable = false;
                setVertexLatLngChanged(false);
                return false;
            }
            setVertexLatLngChanged(true);

            IxtetoLog.d(TAG,"on touch event down , missionEidtEnable : "+missionEidtEnable);
            // All reference points start at the down position: downX/downY for the dead zone,
            // lastPoint for translate, prePoint for checkDragEnable and mPreMovePoint for rotate.
            if (missionEidtEnable) {
                downPointerId = event.getPointerId(event.getActionIndex());
                downX = event.getX();
                downY = event.getY();
                prePoint.x = event.getX();
                prePoint.y = event.getY();
                lastPoint.x = event.getX();
                lastPoint.y = event.getY();
                mPreMovePoint.x = event.getX();
                mPreMovePoint.y = event.getY();

                setSelectStatus(dragDirection, true);
                // Returning true claims the rest of the gesture for this view.
                return true;
            }
            return false;

        }

        final int pointerId = event.getPointerId(event.getActionIndex());

        if (action == MotionEvent.ACTION_MOVE && pointerId == downPointerId) {

            IxtetoLog.d(TAG,"on touch event move , x : "+Math.abs(event.getX() - downX)   +" y : "+Math.abs(event.getY() - downY));

            // Dead zone of 20 pixels on either axis from the down point, so a tap moves nothing.
            // lastPoint is only updated past it, so a finger that comes back inside and leaves
            // again makes translate catch up the whole offset in one step.
            if (Math.abs(event.getX() - downX) > 20
                    || Math.abs(event.getY() - downY) > 20) {
                setVertexLatLngChanged(true);

                missionEidtEnable = true;
                fromMapMoveView = false;
                courseAngleIsFromExternal = false;
                switch (dragDirection) {
                    case DRAG_CENTER:
                        // Moves by the step since the last processed move, e.g. lastPoint
                        // (100,100) and event (112,95) translate by (12,-5).
                        translate(event.getX() - lastPoint.x, event.getY() - lastPoint.y);

                        if (mappingLayerListener != null) {
                            mappingLayerListener.onPointsChanging(vertexes, false);
                        }

                        break;
                    case LEFT_ROTATE:
                    case RIGHT_ROTATE:
                        rotate(event.getX(), event.getY());

                        if (mappingLayerListener != null) {
                            mappingLayerListener.onPointsChanging(vertexes, false);
                            // Reports the converted heading after each rotate step.
                            mappingLayerListener.onCourseAngleChanged(getDegree());
                        }


                        break;
                    case 4: // 顶点拖动
                        // Corner drag resizes with the opposite corner fixed; corner and midpoint
                        // drags pass true to the listener, center and rotate drags pass false.
                        updateVertexPoint(dragVertexIndex, event.getX(), event.getY());

                        if (mappingLayerListener != null) {
                            mappingLayerListener.onPointsChanging(vertexes, true);
                        }

                        break;
                    case 5: // 插点拖动
                        // Edge drag moves one edge along the center-to-midpoint axis.
                        insertPointDrag(dragInsertIndex, event.getX(), event.getY());

                        if (mappingLayerListener != null) {
                            mappingLayerListener.onPointsChanging(vertexes, true);
                        }

                        break;
                    default:

                        break;
                }

                lastPoint.x = event.getX();
                lastPoint.y = event.getY();

            }
        }


        // Release restores the normal bitmaps, applies the final step and sends the closing
        // notification when the drag got past the dead zone, then clears the drag target.
        if (action == MotionEvent.ACTION_UP && pointerId == downPointerId) {
            setSelectStatus(dragDirection, false);
            if (Math.abs(event.getX() - downX) > 20
                    || Math.abs(event.getY() - downY) > 20) {
                dragStop(event);
            }
            dragDirection = NONE;
            dragVertexIndex = -1;
            dragInsertIndex = -1;
            performClick();

        }

        if (action == MotionEvent.ACTION_POINTER_UP) {
            // A second finger lifting ends the drag in the same way, without a pointer id check
            // and without performClick.
            setSelectStatus(dragDirection, false);
            if (Math.abs(event.getX() - downX) > 20
                    || Math.abs(event.getY() - downY) > 20) {
                dragStop(event);
            }
            dragDirection = 0;
            dragVertexIndex = -1;
            dragInsertIndex = -1;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Applies the release position once more and sends the end-of-drag notification:
     * onCenterPointsChanged for a center drag, onPointsChanged for the others. For rotation this
     * also catches the points up, since rotate() turns them by the previous step's angle first.
     */
    private void dragStop(MotionEvent event) {
        // Repeats the caller's dead-zone test, so a drag that never passed 20 pixels is not
        // reported.
        if (Math.abs(event.getX() - downX) <= 20
                && Math.abs(event.getY() - downY) <= 20) {
            return;
        }

        switch (dragDirection) {
            case DRAG_CENTER:
                translate(event.getX() - lastPoint.x, event.getY() - lastPoint.y);

                if (mappingLayerListener != null) {
                    mappingLayerListener.onCenterPointsChanged(vertexes);
                }
                break;
            case LEFT_ROTATE:
            case RIGHT_ROTATE:
                rotate(event.getX(), event.getY());

                if (mappingLayerListener != null) {
                    mappingLayerListener.onPointsChanged(vertexes);
                }
                break;
            case 4:
                updateVertexPoint(dragVertexIndex, event.getX(), event.getY());

                if (mappingLayerListener != null) {
                    mappingLayerListener.onPointsChanged(vertexes);
                }
                break;

            case 5:
                insertPointDrag(dragInsertIndex, event.getX(), event.getY());

                if (mappingLayerListener != null) {
                    mappingLayerListener.onPointsChanged(vertexes);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Swaps the handle bitmap between select and normal. Corner and midpoint markers are not drawn
     * by this view, so their highlight goes to the listener, using the indexes from getDirection.
     */
    private void setSelectStatus(int dragDirection, boolean isSelect) {
        switch (dragDirection) {
            case DRAG_CENTER:
                if (isSelect) {
                    // Tells the MapRequest that this view owns the drag while the center handle is
                    // held.
                    mRequestManager.setIsDragMappingView(true);
                    centerBitmap = selectCenterBitmap;
                } else {
                    mRequestManager.setIsDragMappingView(false);
                    centerBitmap = normalCenterBitmap;
                }

                break;
            case LEFT_ROTATE:
                if (isSelect) {
                    setLeftRotateBitmapSelectStatus(true);
                } else {
                    setLeftRotateBitmapSelectStatus(false);
                }
                break;
            case RIGHT_ROTATE:
                if (isSelect) {
                    setRightRotateBitmapSelectStatus(true);
                } else {
                    setRightRotateBitmapSelectStatus(false);
                }
                break;
        }

        invalidate();

        if (dragVertexIndex != -1) {
            mappingLayerListener.selectMappingVertex(MarkerType.MAPPING_VERTEX, dragVertexIndex, isSelect);
        }

        if (dragInsertIndex != -1) {
            mappingLayerListener.selectMappingVertex(MarkerType.MAPPING_INSERT, dragInsertIndex, isSelect);
        }

    }

    /**
     * 通过平均锚点来实现缩放
     */
    @Override
    protected void updateVertexPoint(int index, float pointX, float pointY) {
        // Moves one corner while the opposite corner stays fixed, projecting the pointer onto the
        // two edge directions through that corner to place the neighbours so the shape stays a
        // rectangle. Example with corners (380,240), (620,240), (620,360), (380,360) and corner 0
        // dragged to (340,220): corner 2 stays, corner 1 becomes (620,220), corner 3 becomes
        // (340,360), and the center moves by (-20,-10) to (480,290).
        if (!checkDragEnable(true, index, pointX, pointY)) {
            return;
        }

        // Half the corner's displacement, which is how far the center moves when the opposite
        // corner is fixed; updateIconPosition applies it to curPivot.
        deltaX = ((pointX - vertexes.get(index).x) / 2);
        deltaY = ((pointY - vertexes.get(index).y) / 2);

        int opposite = index + 2; //对角的标号
        int next = index + 1; //下一个点的标号
        int pre = index - 1;

        // Index arithmetic wraps around the four corners, e.g. index 3 gives opposite 1, next 0
        // and pre 2.
        if (opposite >= vertexes.size()) {
            opposite = opposite - vertexes.size();
        }
        if (next >= vertexes.size()) {
            next = 0;
        }
        if (pre < 0) {
            pre = 3;
        }

        double p1PLen = distance4PointF(new PointF(pointX, pointY), vertexes.get(opposite));
        double p1P2Len = distance4PointF(new PointF(pointX, pointY), vertexes.get(next));
        double p2PLen = distance4PointF(vertexes.get(opposite), vertexes.get(next)); //p以外的点

        // Law of cosines in the triangle pointer, opposite corner, next corner gives the angle at
        // the opposite corner between pointer and next edge; in the example its cosine is
        // 140/313.05.
        float angle = (float) Math.acos((p1PLen * p1PLen + p2PLen * p2PLen - p1P2Len * p1P2Len) / (2.0 * p1PLen * p2PLen));

        //向量
        PointF vectorP2P4Before = vectorOf(vertexes.get(opposite), vertexes.get(pre));
        // Unit directions from the fixed corner along its two edges, taken before pre and next are
        // overwritten below.
        PointF vectorP2P4After = vectorOf(vertexes.get(opposite), vertexes.get(next));

        // Components of the pointer's offset from the fixed corner along the two edges: 280 along
        // the pre edge and 140 along the next edge in the example.
        float newBeforeLen = (float) (p1PLen * Math.sin(angle));
        float newAfterLen = (float) (p1PLen * Math.cos(angle));

        // The dragged corner follows the pointer exactly; pre and next are then set on the rays
        // from the fixed corner.
        vertexes.get(index).x = pointX;
        vertexes.get(index).y = pointY;

        vertexes.get(pre).x = vertexes.get(opposite).x + (vectorP2P4Before.x * newBeforeLen);
        vertexes.get(pre).y = vertexes.get(opposite).y + (vectorP2P4Before.y * newBeforeLen);

        vertexes.get(next).x = vertexes.get(opposite).x + (vectorP2P4After.x * newAfterLen);
        vertexes.get(next).y = vertexes.get(opposite).y + (vectorP2P4After.y * newAfterLen);

        //重新计算插点
        midPoints.get(0).x = (vertexes.get(0).x + vertexes.get(1).x) / 2;
        midPoints.get(0).y = (vertexes.get(0).y + vertexes.get(1).y) / 2;

        midPoints.get(1).x = (vertexes.get(1).x + vertexes.get(2).x) / 2;
        midPoints.get(1).y = (vertexes.get(1).y + vertexes.get(2).y) / 2;

        midPoints.get(2).x = (vertexes.get(2).x + vertexes.get(3).x) / 2;
        midPoints.get(2).y = (vertexes.get(2).y + vertexes.get(3).y) / 2;

        midPoints.get(3).x = (vertexes.get(3).x + vertexes.get(0).x) / 2;
        midPoints.get(3).y = (vertexes.get(3).y + vertexes.get(0).y) / 2;

        // Handle size follows the new short side; transformDraw must run before updateIconPosition
        // so the pending delta is applied once to the icons and once to curPivot.
        mScale = getScale();

        transformDraw();
        updateIconPosition();
    }


    /**
     * Handle scale from the rectangle's shorter extent, measured between opposite midpoints: that
     * length times 0.1 over half the default width, clamped to 0.05..1. With default width 240, a
     * 240×120 rectangle gives 120 × 0.1 / 120 = 0.1 and a 480×240 one gives 0.2.
     */
    private float getScale() {
        float scale = Math.min(distance4PointF(midPoints.get(0), midPoints.get(2)), distance4PointF(midPoints.get(1), midPoints.get(3))) * 0.1f / (defaultRectWidth / 2);

        if (scale > 1) {
            scale = 1;
        } else if (scale < 0.05f) {
            scale = 0.05f;
        }

        return scale;
    }

    /**
     * 检查是否可以移动
     * 边长的1/4或以上
     * 组成的三角形不能发生面积为零的情况（即三角形底乘高）
     */
    private boolean checkDragEnable(boolean isVertexDrag, int index, float pointX, float pointY) {
        //vertex drag
        if (isVertexDrag) {

            // Corner drag: neighbours are found with wrap-around, so the pre corner of corner 0 is
            // corner 3.
            int next = index + 1;
            int pre = index - 1;
            if (next == vertexes.size()) {
                next = 0;
            }
            if (pre < 0) {
                pre = vertexes.size() - 1;
            }

            float p1p2 = distance4PointF(new PointF(pointX, pointY), vertexes.get(pre));
            float p1p3 = distance4PointF(new PointF(pointX, pointY), vertexes.get(index));
            float p2p3 = distance4PointF(vertexes.get(pre), vertexes.get(index));
            float p1p4 = distance4PointF(new PointF(pointX, pointY), vertexes.get(next));
            float p1p3B = distance4PointF(new PointF(pointX, pointY), vertexes.get(index));
            float p4p3 = distance4PointF(vertexes.get(next), vertexes.get(index));

            // Each distance is the pointer's offset from a neighbour projected onto that
            // neighbour's edge to the dragged corner, from the law of cosines; both new side
            // lengths must reach a quarter of the default width. With width 240, corner 0 at
            // (380,240) and pre corner 3 at (380,360), pointer (380,310) projects to 50 and is
            // rejected, while (380,300) gives 60 and passes.
            float distance1 = p1p2 * Math.abs((p1p2 * p1p2 + p2p3 * p2p3 - p1p3 * p1p3) / (2 * p1p2 * p2p3));
            float distance2 = p1p4 * Math.abs((p1p4 * p1p4 + p4p3 * p4p3 - p1p3B * p1p3B) / (2 * p1p4 * p4p3));

            if (distance2 < defaultRectWidth / 4 || distance1 < defaultRectWidth / 4) {
                return false;
            }

            //判断当前点在组成的三角形内条件
            PointF p2p1Vector = vectorOf(vertexes.get(pre), new PointF(pointX, pointY));
            PointF p2p1BeforeVector = vectorOf(vertexes.get(pre), prePoint);
            // The pointer must stay within 90 degrees of the last accepted point as seen from the
            // pre corner (non-negative dot product of the two unit vectors), and likewise from the
            // next corner, so one step cannot fold the corner across a neighbour.
            float projection = p2p1Vector.x * p2p1BeforeVector.x + p2p1Vector.y * p2p1BeforeVector.y;

            if (projection < 0) {
                return false;
            }

            PointF p4p1Vector = vectorOf(vertexes.get(next), new PointF(pointX, pointY));
            PointF p4p1BeforeVector = vectorOf(vertexes.get(next), prePoint);
            float projection2 = p4p1Vector.x * p4p1BeforeVector.x + p4p1BeforeVector.y * p4p1Vector.y;
            if (projection2 < 0) {
                return false;
            }

        } else { //direction line drag
            // Midpoint drag: the opposite midpoint is two places on with wrap-around, e.g. 3 pairs
            // with 1.
            int opposite = index + 2;

            if (opposite >= midPoints.size()) {
                opposite = opposite - midPoints.size();
            }

            float p1PLen = distance4PointF(new PointF(pointX, pointY), midPoints.get(opposite));
            float p1P2Len = distance4PointF(new PointF(pointX, pointY), curPivot);
            float p2PLen = distance4PointF(curPivot, midPoints.get(opposite)); //p以外的点

            //center point and p and opposite point form a triangle
            //p to opposite point has a limit length
            float distance = p1PLen * Math.abs((p1PLen * p1PLen + p2PLen * p2PLen - p1P2Len * p1P2Len) / (2 * p1PLen * p2PLen));

            // Projection of the pointer's offset from the opposite midpoint onto the axis through
            // the center, i.e. the new gap between the two edges; it must reach a sixth of the
            // default width. With width 240, top midpoint (500,240) and center (500,300), a
            // pointer at (500,330) gives 30 and is rejected, (500,310) gives 50.
            if (distance < defaultRectWidth / 6) {
                return false;
            }

            //判断当前点在组成的三角形内条件
            PointF oppositePrePos = vectorOf(midPoints.get(opposite), prePoint);
            PointF oppositePointerPos = vectorOf(midPoints.get(opposite), new PointF(pointX, pointY));

            PointF oppositeCenterPos = vectorOf(midPoints.get(opposite), curPivot);
            PointF centerOppositePos = vectorOf(curPivot, midPoints.get(opposite));

            // Both projections reduce to scalars along the unit axis from the opposite midpoint to
            // the center, so their dot product is negative exactly when the last accepted point
            // and the pointer lie on opposite sides of the line through the opposite midpoint
            // across that axis; one step thus cannot carry the edge past the opposite edge.
            PointF projectionPrePoint = new PointF((oppositePrePos.x * oppositeCenterPos.x + oppositePrePos.y * oppositeCenterPos.y) * oppositeCenterPos.x, (oppositePrePos.x * oppositeCenterPos.x + oppositePrePos.y * oppositeCenterPos.y) * oppositeCenterPos.y);
            PointF projectionNextPoint = new PointF((oppositePointerPos.x * centerOppositePos.x + oppositePointerPos.y * centerOppositePos.y) * centerOppositePos.x, (oppositePointerPos.x * centerOppositePos.x + oppositePointerPos.y * centerOppositePos.y) * centerOppositePos.y);

            float projectionResult = projectionPrePoint.x * projectionNextPoint.x + projectionPrePoint.y * projectionNextPoint.y;
            if (projectionResult < 0) {
                return false;
            }

        }

        // Only accepted positions become the reference for the next check.
        prePoint.x = pointX;
        prePoint.y = pointY;

        return true;
    }


    /**
     * 此处重点实现插点拖动逻辑
     */
    @Override
    protected void insertPointDrag(int index, float pointX, float pointY) {
        // Moves the edge holding midpoint index along the center-to-midpoint axis by the pointer's
        // offset from the midpoint, projected on that axis. The edge's two corners move the full
        // amount, the two side midpoints and the center half of it. Example: top midpoint
        // (500,240), center (500,300), pointer (510,200) lifts the top edge by 40, so corners 0
        // and 1 reach y 200, midpoints 1 and 3 reach y 280, and the center follows to (500,280).
        if (!checkDragEnable(false, index, pointX, pointY)) {
            return;
        }

        float p1PLen = distance4PointF(new PointF(pointX, pointY), curPivot);
        float p2PLen = distance4PointF(new PointF(pointX, pointY), midPoints.get(index));
        float p1P2Len = distance4PointF(curPivot, midPoints.get(index));

        // 余弦定理求拖动点在中心点-插点方向上的投影长度（取绝对值）
        float vectorLen = (float) Math.abs(p1PLen * Math.cos(Math.acos((p1PLen * p1PLen + p1P2Len * p1P2Len - p2PLen * p2PLen) / (2 * p1PLen * p1P2Len))));

        //求得数值都在-PI到PI之间
        float angleMidPointAndPoint = getAngle(midPoints.get(index).x, midPoints.get(index).y, pointX, pointY);
        // Both angles come from getAngle, so each is a line orientation in 0..π; in the example
        // the pointer direction from the midpoint gives 1.326 and the axis π/2.
        float angleCenterAndMidPoint = getAngle(curPivot.x, curPivot.y, midPoints.get(index).x, midPoints.get(index).y);
        //取得两点之间的距离
        float distance = getDistanceOfTwoPoints(midPoints.get(index).x, midPoints.get(index).y, pointX, pointY);

        //求得两个差值
        float dif = Math.abs(angleMidPointAndPoint - angleCenterAndMidPoint);
        //判断所求角的范围来转换角，找到夹角的弧度
        if (dif > (Math.PI * 3 / 2) && dif < 2 * (Math.PI) || dif > (Math.PI / 2) && dif < Math.PI) {
            // Folds a difference above π/2 into the acute angle between drag direction and axis,
            // e.g. 2.5 becomes π/2 − (2.5 − π/2) ≈ 0.64; the example's 0.245 is kept.
            dif = (float) ((Math.PI / 2) - dif % (Math.PI / 2));
        } else if (dif >= Math.PI && dif <= (Math.PI * 3 / 2)) {
            // A difference of exactly π means the lines are parallel, giving 0.
            dif = (float) (dif - Math.PI);
        }

        //根据夹角求得投影距离，再分解为x,y方向上的补偿量
        double l = (float) (distance * Math.cos((double) dif));
        // With the example's distance 41.23 and angle 0.245, l is about 40; splitting it along the
        // vertical axis gives deltaX about 0 and deltaY 40.
        float deltaX = (float) Math.abs(l * Math.cos((double) angleCenterAndMidPoint));
        float deltaY = (float) Math.abs(l * Math.sin(angleCenterAndMidPoint));

        float moveX;
        float moveY;
        // vectorLen beyond the center-to-midpoint distance means the pointer lies outside the
        // edge, so the edge moves away from the center, otherwise toward it; in the example 100
        // exceeds 60.
        if (vectorLen > p1P2Len) {
            // Signs come from the quadrant of the midpoint relative to the center: the top
            // midpoint (same x, above) moves outward by (+deltaX, −deltaY), here (0, −40). The
            // else branch covers the lower-left quadrant and midpoints straight below or straight
            // left of the center.
            if (midPoints.get(index).x >= curPivot.x && midPoints.get(index).y <= curPivot.y) {
                moveX = 1 * deltaX;
                moveY = -1 * deltaY;
            } else if (midPoints.get(index).x > curPivot.x && midPoints.get(index).y > curPivot.y) {
                moveX = 1 * deltaX;
                moveY = 1 * deltaY;
            } else if (midPoints.get(index).x < curPivot.x && midPoints.get(index).y < curPivot.y) {
                moveX = -1 * deltaX;
                moveY = -1 * deltaY;
            } else {
                moveX = -1 * deltaX;
                moveY = 1 * deltaY;
            }
        } else {
            // Inward moves take the opposite signs of the outward branch.
            if (midPoints.get(index).x >= curPivot.x && midPoints.get(index).y <= curPivot.y) {
                moveX = -1 * deltaX;
                moveY = 1 * deltaY;
            } else if (midPoints.get(index).x > curPivot.x && midPoints.get(index).y > curPivot.y) {
                moveX = -1 * deltaX;
                moveY = -1 * deltaY;
            } else if (midPoints.get(index).x < curPivot.x && midPoints.get(index).y < curPivot.y) {
                moveX = 1 * deltaX;
                moveY = 1 * deltaY;
            } else {
                moveX = 1 * deltaX;
                moveY = -1 * deltaY;
            }
        }

        midPoints.get(index).x += moveX;
        midPoints.get(index).y += moveY;

        // The opposite midpoint is never touched, so the far edge stays put; each side midpoint
        // moves half as far because only one of its two corners moved.
        switch (index) {
            case 0:
                midPoints.get(1).x += moveX / 2;
                midPoints.get(1).y += moveY / 2;
                midPoints.get(3).x += moveX / 2;
                midPoints.get(3).y += moveY / 2;

                vertexes.get(0).x += moveX;
                vertexes.get(0).y += moveY;
                vertexes.get(1).x += moveX;
                vertexes.get(1).y += moveY;

                break;
            case 1:

                midPoints.get(0).x += moveX / 2;
                midPoints.get(0).y += moveY / 2;
                midPoints.get(2).x += moveX / 2;
                midPoints.get(2).y += moveY / 2;

                vertexes.get(1).x += moveX;
                vertexes.get(1).y += moveY;
                vertexes.get(2).x += moveX;
                vertexes.get(2).y += moveY;

                break;
            case 2:

                midPoints.get(1).x += moveX / 2;
                midPoints.get(1).y += moveY / 2;
                midPoints.get(3).x += moveX / 2;
                midPoints.get(3).y += moveY / 2;

                vertexes.get(2).x += moveX;
                vertexes.get(2).y += moveY;
                vertexes.get(3).x += moveX;
                vertexes.get(3).y += moveY;

                break;
            case 3:

                midPoints.get(0).x += moveX / 2;
                midPoints.get(0).y += moveY / 2;
                midPoints.get(2).x += moveX / 2;
                midPoints.get(2).y += moveY / 2;

                vertexes.get(0).x += moveX;
                vertexes.get(0).y += moveY;
                vertexes.get(3).x += moveX;
                vertexes.get(3).y += moveY;

                break;
        }

        mScale = getScale();


        // this. is needed because the local deltaX and deltaY shadow the fields; the center moves
        // half the edge shift.
        this.deltaX = moveX / 2;
        this.deltaY = moveY / 2;

        transformDraw();
        updateIconPosition();
    }

    /**
     * Returns the orientation of the undirected line from origin to target in 0..π, measured
     * counter-clockwise from +x as if y pointed up: targets straight up or straight down both give
     * π/2, and a down-right target with atan2 0.3 gives π − 0.3.
     */
    private float getAngle(float orignX, float orignY, float targetX, float targetY) {

        // atan2 返回值范围在-PI到PI之间
        float atan = (float) Math.atan2(targetY - orignY, targetX - orignX);

        if (atan > 0) {
            atan = (float) (Math.PI - atan);
        }

        if (atan < 0) {
            atan = atan * (-1);
        }

        return atan;
    }

    /**
     * Turns the whole shape about curPivot by the previous step's angle, then measures the new
     * step: the angle between center→previous pointer and center→current pointer by the law of
     * cosines, signed by their cross product, positive when clockwise on screen. Example: center
     * (500,300), previous pointer (600,300), current (500,400) gives cosine 0 and cross product
     * 10000, so +90.
     */
    private void rotate(float pointX, float pointY) {
        rightPivot = obtainRotationPoint(curPivot, rightPivot, matrixDegree);
        leftPivot = obtainRotationPoint(curPivot, leftPivot, matrixDegree);

        // set() replaces each list entry with the point object obtainRotationPoint returns.
        for (int i = 0; i < vertexes.size(); i++) {
            vertexes.set(i, obtainRotationPoint(curPivot, vertexes.get(i), matrixDegree));
        }

        for (int i = 0; i < midPoints.size(); i++) {
            midPoints.set(i, obtainRotationPoint(curPivot, midPoints.get(i), matrixDegree));
        }

        // pathLine points turn with the rectangle so the path keeps its place inside it.
        for (int i = 0; i < pathLine.size(); i++) {
            pathLine.set(i, obtainRotationPoint(curPivot, pathLine.get(i), matrixDegree));
        }

        mCurMovePoint.x = pointX;
        mCurMovePoint.y = pointY;

        //角是中心点到preMovePoint与中心点到curMovePoint两条线段的夹角（余弦定理）
        double l0m = distance4PointF(curPivot, mPreMovePoint);

        double mLm0 = distance4PointF(mPreMovePoint, mCurMovePoint);
        double l0Lm = distance4PointF(curPivot, mCurMovePoint);

        double cosThta = (l0m * l0m + l0Lm * l0Lm - mLm0 * mLm0) / (2 * l0m * l0Lm);
        //浮点误差可能使余弦值略大于1，此处限制为1
        if (cosThta >= 1) {
            cosThta = 1.0;
        }

        float angle = (float) radianToDegree(Math.acos(cosThta));

        PointF VectorPreMovePoint = new PointF();
        VectorPreMovePoint.x = mPreMovePoint.x - curPivot.x;
        VectorPreMovePoint.y = mPreMovePoint.y - curPivot.y;
        PointF VectorCurMovePoint = new PointF();
        VectorCurMovePoint.x = mCurMovePoint.x - curPivot.x;
        VectorCurMovePoint.y = mCurMovePoint.y - curPivot.y;
        //叉积判断旋转方向
        if (VectorPreMovePoint.x * VectorCurMovePoint.y - VectorPreMovePoint.y * VectorCurMovePoint.x < 0) {
            angle = -angle;
        }

        mDegree = mDegree + angle;
        courseAngle += angle;
        userAdjustDegree = userAdjustDegree + angle;
        // Stored, not applied: the points receive this angle at the start of the next call, while
        // transformDraw below turns the bitmaps now.
        matrixDegree = angle;

        transformDraw();
        // The current pointer becomes the reference for the next step.
        mPreMovePoint.set(mCurMovePoint);
    }

    /**
     * 将点以中心为基准、顺时针旋转degree度，得到新的点坐标
     */
    public PointF obtainRotationPoint(PointF centerPoi, PointF orignPoi, float degree) {
        // Finds the offset's polar angle in 0..2π from quadrant cases, adds degree, and rebuilds
        // the point at the same radius. With y pointing down, a positive angle turns clockwise on
        // screen: offset (0,−100) has angle 270°, plus 90 gives 360°, so the point lands at offset
        // (100,0).
        PointF unCenterPoi = new PointF();
        unCenterPoi.x = orignPoi.x - centerPoi.x;
        unCenterPoi.y = orignPoi.y - centerPoi.y;
        //1，角度换算   反余弦的结果在0到180之间，反正弦的结果在负90到正90之间
        PointF afterRotatePoi = new PointF();
        //用圆相关的公式求取角度---start
        double hypotenuse = Math.sqrt(unCenterPoi.x * unCenterPoi.x + unCenterPoi.y * unCenterPoi.y);
        double cosAbc = Math.abs(unCenterPoi.x) / hypotenuse;
        double sinAbc = Math.abs(unCenterPoi.y) / hypotenuse;
        // Keeps floating-point ratios just above 1 from making asin return NaN.
        if (cosAbc > 1) {
            cosAbc = 1;
        }
        if (sinAbc > 1) {
            sinAbc = 1;
        }

        double radian = 0;
        if (unCenterPoi.x == 0 && unCenterPoi.y == 0) {
            // A point at the center is answered with the center instance itself rather than a new
            // object.
            return centerPoi;
        } else {
            if (unCenterPoi.x >= 0 && unCenterPoi.y >= 0) {
                radian = Math.asin(sinAbc);
            } else if (unCenterPoi.x < 0 && unCenterPoi.y >= 0) {
                radian = Math.asin(cosAbc) + Math.PI / 2;
            } else if (unCenterPoi.x < 0) {
                radian = Math.asin(sinAbc) + Math.PI;
            } else if (unCenterPoi.x >= 0) {
                radian = Math.asin(cosAbc) + 3 * Math.PI / 2;
            }
        }
        //用圆相关的公式求取角度---end
        //将得到的弧度转换为度数再加上需要旋转的角度
        double degreetotal = radianToDegree(radian) + degree;
        //将角度转为弧度
        radian = degreeToRadian(degreetotal);
        //2,重新计算坐标
        afterRotatePoi.x = (float) (hypotenuse * Math.cos(radian));
        afterRotatePoi.y = (float) (hypotenuse * Math.sin(radian));

        afterRotatePoi.x += centerPoi.x;
        afterRotatePoi.y += centerPoi.y;

        return afterRotatePoi;
    }

    public double degreeToRadian(double degree) {
        return degree * Math.PI / 180;
    }

    public double radianToDegree(double radian) {
        return radian * 180 / Math.PI;
    }

    /**
     * Besides moving every corner, midpoint and path point by the step, stores it as deltaX/deltaY
     * so transformDraw draws the handles at the new place and updateIconPosition then moves
     * curPivot by the same amount.
     */
    @Override
    public void translate(float deltaX, float deltaY) {

        //平移是通过把所有点都平移来移动的
        for (PointF vertex : vertexes) {
            vertex.x += deltaX;
            vertex.y += deltaY;
        }

        for (PointF midPoint : midPoints) {
            midPoint.x += deltaX;
            midPoint.y += deltaY;
        }


        for (PointF pathPoint : pathLine) {
            pathPoint.x += deltaX;
            pathPoint.y += deltaY;
        }

        this.deltaX = deltaX;
        this.deltaY = deltaY;

        transformDraw();
        updateIconPosition();


    }

    /**
     * Moves curPivot by the pending delta and places the rotate handles two-thirds of the way from
     * the center to the midpoints of the longer axis. With rotateDirectionIs13 true the handles
     * sit toward midpoints 3 and 1; when the other axis becomes at least as long they switch to
     * midpoints 0 and 2 and mDegree gains 90 so the drawn icons turn with them, and the reverse
     * switch subtracts 90.
     */
    private void updateIconPosition() {
        if (midPoints.size() == 0) {
            return;
        }

        if (!fromMapMoveView) {
            curPivot.x += deltaX;
            curPivot.y += deltaY;
        }


        // Distance to midpoint 0 is half the 0–2 extent and to midpoint 1 half the 1–3 extent; for
        // a 240×120 rectangle these are 60 and 120, so the handles stay on the 1–3 axis.
        float curPivotToPreDis = distance4PointF(curPivot, midPoints.get(0));
        float curPivotToAfterDis = distance4PointF(curPivot, midPoints.get(1));

        if (rotateDirectionIs13 && curPivotToPreDis < curPivotToAfterDis) {
            // (center + 2 × midpoint) / 3: center (500,300) and left midpoint (380,300) give
            // (420,300).
            leftPivot.x = (curPivot.x + midPoints.get(3).x * 2) / 3;
            leftPivot.y = (curPivot.y + midPoints.get(3).y * 2) / 3;

            rightPivot.x = (curPivot.x + midPoints.get(1).x * 2) / 3;
            rightPivot.y = (curPivot.y + midPoints.get(1).y * 2) / 3;

        } else if (!rotateDirectionIs13 && curPivotToPreDis > curPivotToAfterDis) {
            leftPivot.x = (curPivot.x + midPoints.get(0).x * 2) / 3;
            leftPivot.y = (curPivot.y + midPoints.get(0).y * 2) / 3;

            rightPivot.x = (curPivot.x + midPoints.get(2).x * 2) / 3;
            rightPivot.y = (curPivot.y + midPoints.get(2).y * 2) / 3;

        } else if (rotateDirectionIs13 && curPivotToPreDis >= curPivotToAfterDis) {

            leftPivot.x = (curPivot.x + midPoints.get(0).x * 2) / 3;
            leftPivot.y = (curPivot.y + midPoints.get(0).y * 2) / 3;

            rightPivot.x = (curPivot.x + midPoints.get(2).x * 2) / 3;
            rightPivot.y = (curPivot.y + midPoints.get(2).y * 2) / 3;
            mDegree = mDegree + (90);
            rotateDirectionIs13 = false;

        } else if (!rotateDirectionIs13) {

            leftPivot.x = (curPivot.x + midPoints.get(3).x * 2) / 3;
            leftPivot.y = (curPivot.y + midPoints.get(3).y * 2) / 3;

            rightPivot.x = (curPivot.x + midPoints.get(1).x * 2) / 3;
            rightPivot.y = (curPivot.y + midPoints.get(1).y * 2) / 3;

            mDegree = mDegree - (90);
            rotateDirectionIs13 = true;

        }

    }


    /**
     * Hit test in priority order: a corner within 50 pixels, then a midpoint within 50 pixels,
     * then the left and right rotate handles, then the center handle, else NONE; a corner or
     * midpoint hit also records its index for the drag.
     */
    @Override
    public int getDirection(float x, float y) {

        // A hidden shape or disabled dragging never claims the touch.
        if (!isDragEnable || !graphIsVisible) {
            return NONE;
        }


        for (int i = 0; i < vertexes.size(); i++) {
            float distance = getDistanceOfTwoPoints(
                    x,
                    y,
                    vertexes.get(i).x,
                    vertexes.get(i).y);

            if (distance <= 50) {
                dragVertexIndex = i;
                return VERTEX;
            }
        }

        for (int i = 0; i < midPoints.size(); i++) {
            float distance = getDistanceOfTwoPoints(
                    x,
                    y,
                    midPoints.get(i).x,
                    midPoints.get(i).y);

            if (distance <= 50) {
                dragInsertIndex = i;
                return INSERT;
            }
        }

        // Rotate hit radius is the smaller of 1.5 × scaled width and scaled height, e.g. 30 pixels
        // for a 300×300 bitmap at scale 0.1.
        if (getDistanceOfTwoPoints(x, y, leftPivot.x, leftPivot.y) <= Math.min(rotateWidth * 1.5, rotateHeight)) {

            return LEFT_ROTATE;
        } else if (getDistanceOfTwoPoints(x, y, rightPivot.x, rightPivot.y) <= Math.min(rotateWidth * 1.5, rotateHeight)) {

            return RIGHT_ROTATE;
        } else if (getDistanceOfTwoPoints(x, y, curPivot.x, curPivot.y) <= centerWidth / 2) {

            return DRAG_CENTER;
        } else {
            return NONE;
        }
    }

    /**
     * Groups consecutive floats into points, so {1,2,3,4} gives (1,2) and (3,4); the array always
     * has four slots, so fewer pairs leave trailing nulls, an odd last float is ignored, and more
     * than four pairs throw ArrayIndexOutOfBoundsException.
     */
    private PointF[] getArray(float[] floats) {
        PointF[] arr = new PointF[4];

        int j = 0;
        for (int i = 0; i < floats.length - 1; i += 2) {
            PointF a = new PointF(floats[i], floats[i + 1]);
            arr[j] = a;
            j++;
        }
        return arr;
    }

    //从start指向end的单位向量
    public PointF vectorOf(PointF start, PointF end) {
        PointF resultPoint = new PointF();
        resultPoint.x = end.x - start.x;
        resultPoint.y = end.y - start.y;

        double b = Math.sqrt(resultPoint.x * resultPoint.x + resultPoint.y * resultPoint.y);

        // Below this length the difference is returned unnormalized, avoiding a division by zero;
        // a near-zero vector then gives near-zero dot products in checkDragEnable.
        if (b > 0.0000001) {
            resultPoint.x = (float) (resultPoint.x / b);
            resultPoint.y = (float) (resultPoint.y / b);
        }

        return resultPoint;
    }


    /**
     * Out-of-range scales are ignored, but the vertex list is still replaced by the caller's own
     * list before redrawing.
     */
    public void setScale(float scale, List<PointF> curVertexes) {
        if (scale >= 0.05f && scale <= 1) {
            mScale = scale;
        }

        vertexes = curVertexes;
        transformDraw();
    }

    public float getScaleFactor() {
        return mScale;
    }

    /**
     * Changes only the drawn handle rotation and does not redraw; the next transformDraw picks it
     * up.
     */
    public void setDegree(float degree) {
        mDegree = degree;
    }

    /**
     * Handle size is recomputed because the select and normal bitmaps may differ in size, then the
     * matrices are rebuilt.
     */
    public void setLeftRotateBitmapSelectStatus(boolean isSelect) {
        if (isSelect) {
            leftBitmap = selectLeftBitmap;
        } else {
            leftBitmap = normalLeftBitmap;
        }

        rotateWidth = leftBitmap.getWidth() * mScale;
        rotateHeight = leftBitmap.getHeight() * mScale;
        transformDraw();
    }

    private void setRightRotateBitmapSelectStatus(boolean isSelect) {
        if (isSelect) {
            rightBitmap = selectRightBitmap;
        } else {
            rightBitmap = normalRightBitmap;
        }

        rotateWidth = rightBitmap.getWidth() * mScale;
        rotateHeight = rightBitmap.getHeight() * mScale;
        transformDraw();
    }

    /**
     * Returns courseAngle when it came from outside; otherwise maps userAdjustDegree,
     * clockwise-positive, to a counter-clockwise heading in 0..360: 30 gives 330, −30 gives 30,
     * 390 gives 330 and −400 gives 40.
     */
    @Override
    public float getDegree() {
        if (courseAngleIsFromExternal) {
            return courseAngle;
        }

        float degree = userAdjustDegree % 360;

        //逆时针为正，0到360度定义为0到-360度
        if (degree > 0) {
            degree = 360 - degree;
        } else {
            degree = degree * -1;
        }

        return degree;
    }

    /**
     * Adopts the caller's lists as they are, recentres on the midpoint of the corner 0–2 diagonal,
     * and recomputes the scale with getScale's factor and clamp from the two edges meeting at
     * corner 1. fromMapMoveView is set first so the delta from the last drag is not applied again.
     */
    @Override
    public void updatePosition(List<PointF> vertexes, List<PointF> midPointList) {
        fromMapMoveView = true;
        this.vertexes = vertexes;
        this.midPoints = midPointList;
        curPivot.x = (vertexes.get(0).x + vertexes.get(2).x) / 2;
        curPivot.y = (vertexes.get(0).y + vertexes.get(2).y) / 2;
        // Called before the scale update; handle placement depends only on the points, not on
        // mScale.
        updateIconPosition();
        float scale = Math.min(distance4PointF(vertexes.get(0), vertexes.get(1)), distance4PointF(vertexes.get(1), vertexes.get(2))) * 0.1f / (defaultRectWidth / 2);

        if (scale > 1) {
            scale = 1;
        }

        if (scale < 0.05f) {
            scale = 0.05f;
        }

        mScale = scale;
        transformDraw();
    }


    /**
     * After super.clear(), zeroes the rotation angles, drag delta and anchors, clears the drag
     * indexes, empties the matrices and puts the handles back on the 1–3 axis.
     */
    @Override
    public void clear() {
        super.clear();
        matrix.reset();
        matrixLeft.reset();
        matrixRight.reset();
        matrixDegree = 0;
        mDegree = 0;
        courseAngle = 0;
        userAdjustDegree = 0;
        deltaX = 0;
        deltaY = 0;
        dragVertexIndex = -1;
        dragInsertIndex = -1;

        rotateDirectionIs13 = true;

        curPivot.set(0, 0);
        lastPoint.set(0, 0);
        lastPivot.set(0, 0);

        leftPivot.set(0, 0);
        rightPivot.set(0, 0);

        mPreMovePoint.set(0, 0);
        mCurMovePoint.set(0, 0);

        prePoint.set(0, 0);

        invalidate();
    }

    /**
     * Shows a rectangle given from outside: the heading is negated into mDegree and
     * userAdjustDegree so getDegree returns it again (30 becomes −30, which getDegree maps back to
     * 30). Midpoints are rebuilt, the center comes from the 0–2 diagonal, and the delta is zeroed
     * before updateIconPosition so curPivot is not shifted; that call may still turn mDegree by 90
     * if the handles switch axis.
     */
    @Override
    public void drawSelf(List<PointF> curVertexes, float courseAngle) {
        graphIsVisible = true;
        vertexes = curVertexes;

        mDegree = courseAngle * -1;
        userAdjustDegree = courseAngle * -1;

        calcInserts(vertexes);

        curPivot.x = (curVertexes.get(0).x + curVertexes.get(2).x) / 2;
        curPivot.y = (curVertexes.get(0).y + curVertexes.get(2).y) / 2;

        deltaX = 0;
        deltaY = 0;

        updateIconPosition();

        // Same scale rule as updatePosition, from the two edges meeting at corner 1.
        float scale = Math.min(distance4PointF(curVertexes.get(0), curVertexes.get(1)), distance4PointF(curVertexes.get(1), curVertexes.get(2))) * 0.1f / (defaultRectWidth / 2);

        if (scale > 1) {
            scale = 1;
        }

        if (scale < 0.05f) {
            scale = 0.05f;
        }

        mScale = scale;

        setVertexLatLngChanged(true);
        transformDraw();

        if (mappingLayerListener != null) {
            mappingLayerListener.onVertexesCreated(vertexes, true);
        }
    }

    /**
     * Returns the live anchor, so changes made by the caller move the handle at the next
     * transformDraw.
     */
    @Override
    public PointF getCenterPivot() {
        return curPivot;
    }

    public PointF getLeftPivot() {
        return leftPivot;
    }

    public PointF getRightPivot() {
        return rightPivot;
    }

    /**
     * Stores the caller's point as the anchor and rebuilds only the center matrix, with the
     * current drag delta added.
     */
    @Override
    public void setCenterPoint(PointF point) {
        curPivot = point;
        matrix.setScale(mScale, mScale);
        matrix.postRotate(mDegree % 360, centerWidth / 2, centerHeight / 2);
        matrix.postTranslate(curPivot.x - centerWidth / 2 + deltaX, curPivot.y - centerHeight / 2 + deltaY);
        invalidate();
    }

    /**
     * Same as setCenterPoint for the left handle; setRightPoint below does the same for the right
     * one.
     */
    public void setLeftPoint(PointF point) {
        leftPivot = point;
        matrixLeft.setScale(mScale, mScale);
        matrixLeft.postRotate(mDegree % 360, rotateWidth / 2, rotateHeight / 2);
        matrixLeft.postTranslate(leftPivot.x - rotateWidth / 2 + deltaX, leftPivot.y - rotateHeight / 2 + deltaY);
        invalidate();
    }

    public void setRightPoint(PointF point) {
        rightPivot = point;
        matrixRight.setScale(mScale, mScale);
        matrixRight.postRotate(mDegree % 360, rotateWidth / 2, rotateHeight / 2);
        matrixRight.postTranslate(rightPivot.x - rotateWidth / 2 + deltaX, rightPivot.y - rotateHeight / 2 + deltaY);
        invalidate();
    }

    /**
     * Only stored; getDegree returns it while courseAngleIsFromExternal is set, and rotate steps
     * add to it.
     */
    @Override
    public void setCourseAngle(float distAngle) {
        courseAngle = distAngle;
    }


    /**
     * Rebuilds midpoints so entry i is the midpoint of corner i and the next corner, wrapping from
     * the last to the first; an empty list leaves midPoints empty.
     */
    private void calcInserts(List<PointF> plans) {
        midPoints.clear();
        for (int i = 0; i < plans.size(); i++) {
            int j = i + 1;

            if (j >= plans.size()) {
                j = 0;
            }

            PointF pi = new PointF();
            pi.x = (plans.get(i).x + plans.get(j).x) / 2;
            pi.y = (plans.get(i).y + plans.get(j).y) / 2;

            midPoints.add(pi);
        }
    }

    /**
     * Recycles each handle bitmap once: the displayed leftBitmap and rightBitmap are the same
     * objects as one of their normal/select pair, so the isRecycled checks skip what was already
     * recycled.
     */
    @Override
    public void releaseRes() {
        super.releaseRes();

        if (leftBitmap != null && !leftBitmap.isRecycled()) {
            leftBitmap.recycle();
            leftBitmap = null;
        }

        if (selectLeftBitmap != null && !selectLeftBitmap.isRecycled()) {
            selectLeftBitmap.recycle();
            selectLeftBitmap = null;
        }

        if (normalLeftBitmap != null && !normalLeftBitmap.isRecycled()) {
            normalLeftBitmap.recycle();
            normalLeftBitmap = null;
        }

        if (rightBitmap != null && !rightBitmap.isRecycled()) {
            rightBitmap.recycle();
            rightBitmap = null;
        }

        if (selectRightBitmap != null && !selectRightBitmap.isRecycled()) {
            selectRightBitmap.recycle();
            selectRightBitmap = null;
        }

        if (normalRightBitmap != null && !normalRightBitmap.isRecycled()) {
            normalRightBitmap.recycle();
            normalRightBitmap = null;
        }

    }
}
