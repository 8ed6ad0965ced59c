/*
 * Edits a rectangle drawn over a map. Four corners in vertexes and four edge midpoints in
 * midPoints (index i lies between corners i and i+1) are the model, and a center icon plus left
 * and right rotate icons are drawn as bitmaps through three matrices. getDirection classifies a
 * touch. Once the finger leaves a 20-pixel box, each move dispatches to translate, rotate,
 * updateVertexPoint or insertPointDrag, which change the point lists in place, and the release
 * applies one last step and reports the final corners. These methods share deltaX, deltaY and
 * curPivot: transformDraw draws the icons at the pivots plus the pending offset, and
 * updateIconPosition then adds that offset to curPivot and re-places the rotate handles, so the
 * two must run in that order. drawSelf, updatePosition and setPosition place the shape from
 * outside; updatePosition sets fromMapMoveView, so the offset is ignored until the next touch
 * move.
 */
package com.ixteto.modelb.view.newMissionEvo.map.widget;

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

import java.util.List;

public class MappingRectViewEvo extends MappingViewEvo {

    //center point, for moving
    private PointF curPivot = new PointF();

    //last point, for moving
    private PointF lastPoint = new PointF();

    //last point, for moving
    private PointF lastPivot = new PointF();

    //left rotate point on midLine, for rotating
    private PointF leftPivot = new PointF();

    //right rotate point on midLine,  for rotating
    private PointF rightPivot = new PointF();

    /**
     * Touch position from the previous rotate step; it is seeded on ACTION_DOWN and advanced at
     * the end of each rotate call, so each step measures only the angle swept since the last move.
     */
    private PointF mPreMovePoint = new PointF();

    /**
     * Touch position of the current rotate step, compared with mPreMovePoint around curPivot.
     */
    private PointF mCurMovePoint = new PointF();

    /**
     * Last cursor position accepted by checkDragEnable, seeded on ACTION_DOWN; it is compared with
     * the new cursor to reject moves that cross to the other side of a corner or of the opposite
     * edge.
     */
    private PointF prePoint = new PointF();

    //rotate matrix
    private Matrix matrix;
    /**
     * Matrices for the left and right rotate icons, rebuilt with the center matrix in
     * transformDraw and singly in setLeftPoint and setRightPoint.
     */
    private Matrix matrixLeft;
    private Matrix matrixRight;

    //rotate degree of the last rotation step
    private float matrixDegree = 0;

    //rotate degree of graph
    private float mDegree = 0;
    /**
     * Running total of rotation from rotate drags alone, or the value drawSelf loads; unlike
     * mDegree it is not shifted by 90 when updateIconPosition moves the handles to the other axis,
     * and getDegree reports it.
     */
    private float userAdjustDegree = 0;

    //scale
    private float mScale = 0.1f;

    //drag event type
    private static final int DRAG_CENTER = 25;
    /**
     * Rotate-handle drag types that getDirection returns alongside DRAG_CENTER and the inherited
     * NONE, VERTEX and INSERT.
     */
    private static final int LEFT_ROTATE = 32;
    private static final int RIGHT_ROTATE = 33;

    /**
     * Offset of the last translate or drag step, in view pixels. transformDraw adds it to every
     * icon position and updateIconPosition adds it to curPivot, unless fromMapMoveView is set.
     * translate stores the full step; the corner and edge drags store half of it because the
     * center moves half as far.
     */
    private float deltaX = 0;
    private float deltaY = 0;

    /**
     * True while the rotate handles sit toward midpoints 3 and 1, false while they sit toward
     * midpoints 0 and 2; updateIconPosition flips it and turns mDegree by 90 when the other axis
     * becomes the longer one.
     */
    private boolean rotateDirectionIs13 = true;

    /**
     * Scaled size of the current rotate bitmap; it sets the rotate pivot in both handle matrices
     * and the touch radius in getDirection.
     */
    private  float rotateWidth;
    private  float rotateHeight;

    /**
     * Set by updatePosition and cleared on the next handled touch move; while it is set,
     * transformDraw and updateIconPosition skip deltaX and deltaY.
     */
    private boolean fromMapMoveView = false;

    /**
     * Selected and normal versions of each rotate icon; leftBitmap and rightBitmap point at one of
     * each pair and are swapped by the select-status setters.
     */
    private Bitmap selectLeftBitmap;
    private Bitmap normalLeftBitmap;
    private Bitmap selectRightBitmap;
    private Bitmap normalRightBitmap;

    private Bitmap leftBitmap, rightBitmap;
    /**
     * Corner and edge-midpoint indexes hit by getDirection, -1 when the touch hit neither; both
     * are reset when the pointer lifts.
     */
    private int dragVertexIndex = -1;
    private int dragInsertIndex = -1;
    /**
     * Pointer id recorded on ACTION_DOWN; moves and the final ACTION_UP are handled only when they
     * carry this id.
     */
    private int downPointerId = -1;

    /**
     * Each constructor runs init after the base constructor, so the icon bitmaps and matrices
     * exist before the first layout, draw or touch.
     */
    public MappingRectViewEvo(Context context) {
        super(context);
        init(context);
    }

    public MappingRectViewEvo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MappingRectViewEvo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Loads both versions of the two rotate icons, starts with the normal ones and sizes all icons
     * at the initial scale of 0.1, so a 200 by 100 pixel bitmap is sized 20 by 10.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        centerBitmap = normalCenterBitmap;
        selectLeftBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_left_rotate_select);
        normalLeftBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_left_rotate_normal);
        leftBitmap = normalLeftBitmap;
        selectRightBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_right_rotate_select);
        normalRightBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_right_rotate_normal);
        rightBitmap = normalRightBitmap;

        centerWidth = centerBitmap.getWidth() * mScale;
        centerHeight = centerBitmap.getHeight() * mScale;
        rotateWidth = leftBitmap.getWidth() * mScale;
        rotateHeight = leftBitmap.getHeight() * mScale;
        matrix = new Matrix();
        matrixLeft = new Matrix();
        matrixRight = new Matrix();
        // A clickable view makes super.onTouchEvent consume the gesture, so moves and the release
        // keep arriving after ACTION_DOWN is accepted.
        setClickable(true);
    }

    @Override
    public int getDefaultWidth() {
        return defaultRectWidth;
    }

    /**
     * Creates the default rectangle around the given pivot, as wide as defaultRectWidth and half
     * as tall. It appends the corners top-left, top-right, bottom-right, bottom-left, then the
     * midpoints of the top, right, bottom and left edges. With a pivot of (500, 500) and a width
     * of 400, the corners run from (300, 400) to (700, 600). It appends to the lists, so the
     * indexes read afterwards assume the lists start empty.
     */
    @Override
    public void setPosition(float pivotPosX, float pivotPosY) {
        curPivot.x = pivotPosX;
        curPivot.y = pivotPosY;

        lastPivot.x = pivotPosX;
        lastPivot.y = pivotPosY;

        //vertex list
        vertexes.add(new PointF(curPivot.x - defaultRectWidth / 2, curPivot.y - defaultRectWidth / 4));
        vertexes.add(new PointF(curPivot.x + defaultRectWidth / 2, curPivot.y - defaultRectWidth / 4));
        vertexes.add(new PointF(curPivot.x + defaultRectWidth / 2, curPivot.y + defaultRectWidth / 4));
        vertexes.add(new PointF(curPivot.x - defaultRectWidth / 2, curPivot.y + defaultRectWidth / 4));

        //inserts list
        midPoints.add(new PointF(curPivot.x, curPivot.y - defaultRectWidth / 4));
        midPoints.add(new PointF(curPivot.x + defaultRectWidth / 2, curPivot.y));
        midPoints.add(new PointF(curPivot.x, curPivot.y + defaultRectWidth / 4));
        midPoints.add(new PointF(curPivot.x - defaultRectWidth / 2, curPivot.y));

        // The rotate handles start a sixth of the width inside the left and right edge midpoints,
        // on the horizontal center line.
        leftPivot.x = midPoints.get(3).x + defaultRectWidth / 6;
        leftPivot.y = midPoints.get(3).y;

        rightPivot.x = midPoints.get(1).x - defaultRectWidth / 6;
        rightPivot.y = midPoints.get(1).y;

        // The scale is reset to 0.1, which is also what getScale gives for this shape, because the
        // shorter midline is half the default width.
        graphIsVisible = true;
        mScale = 0.1f;
        // The listener receives the new corners with false, where drawSelf passes true for a
        // loaded shape.
        setVertexLatLngChanged(true);
        if (mappingLayerListener != null) {
            mappingLayerListener.onVertexesCreated(vertexes, false);
        }
        transformDraw();
    }

    /**
     * Takes the full size offered by both measure specs, whatever their mode.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * This override adds only the three icons, each through its own matrix, and requests the
     * hardware layer type on each visible draw.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (graphIsVisible) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
            canvas.drawBitmap(centerBitmap, matrix, null);
            canvas.drawBitmap(leftBitmap, matrixLeft, null);
            canvas.drawBitmap(rightBitmap, matrixRight, null);
        }
    }

    /**
     * Rebuilds each icon matrix as scale, then rotate about the scaled bitmap center, then
     * translate so that center lands on its pivot. The rotate pivot uses scaled sizes because
     * rotation is applied after scaling: a 200 by 100 bitmap at scale 0.1 turns about (10, 5) and
     * is then shifted by (pivot.x - 10, pivot.y - 5).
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

        // Java's % keeps the sign, so -450 becomes -90; the matrix accepts negative degrees.
        matrix.postRotate(mDegree % 360, centerWidth / 2, centerHeight / 2);
        matrixLeft.postRotate(mDegree % 360, rotateWidth / 2, rotateHeight / 2);
        matrixRight.postRotate(mDegree % 360, rotateWidth / 2, rotateHeight / 2);

        //moves driven by the map already carry the offset in the pivots
        float offsetX = 0;
        float offsetY = 0;
        if (!fromMapMoveView) {
            offsetX = deltaX;
            offsetY = deltaY;
        }

        // translate and the drag methods call this before updateIconPosition has moved curPivot,
        // so adding the pending offset draws the icons where the pivots are about to be.
        matrix.postTranslate(curPivot.x - centerWidth / 2 + offsetX, curPivot.y - centerHeight / 2 + offsetY);
        matrixLeft.postTranslate(leftPivot.x - rotateWidth / 2 + offsetX, leftPivot.y - rotateHeight / 2 + offsetY);
        matrixRight.postTranslate(rightPivot.x - rotateWidth / 2 + offsetX, rightPivot.y - rotateHeight / 2 + offsetY);

        invalidate();
    }

    /**
     * Called from onTouchEvent when the tracked pointer lifts; it only delegates to View.
     */
    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Handles one gesture. ACTION_DOWN picks the drag target and highlights it. Each tracked move
     * applies one edit step and reports it with onPointsChanging. The tracked release, or a
     * secondary pointer lifting, ends the drag through dragStop, which reports onPointsChanged.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            //1. obtain drag type, -1 means no drag target
            dragDirection = getDirection(event.getX(), event.getY());
            // A miss turns editing off, clears the changed flag and returns false, so this view
            // gets no further events of the gesture.
            if (dragDirection == NONE) {
                missionEidtEnable = false;
                setVertexLatLngChanged(false);
                return false;
            } else {
                setVertexLatLngChanged(true);
            }
            // While missionEidtEnable is false, even a hit on a handle is declined here, after the
            // changed flag was already set.
            if (!missionEidtEnable) {
                return false;
            }
            // One down position seeds every tracker: downX and downY for the 20-pixel test,
            // prePoint for checkDragEnable, lastPoint for translate deltas and mPreMovePoint for
            // rotate.
            downPointerId = event.getPointerId(event.getActionIndex());
            downX = event.getX();
            downY = event.getY();
            prePoint.x = event.getX();
            prePoint.y = event.getY();

            lastPoint.x = event.getX();
            lastPoint.y = event.getY();

            mPreMovePoint.x = event.getX();
            mPreMovePoint.y = event.getY();

            // Highlights the hit icon, or has the listener select the hit corner or midpoint.
            setSelectStatus(dragDirection , true);
        }

        // Moves count only for the tracked pointer, and only once the cursor is more than 20
        // pixels from the down point on either axis. From (100, 100), a move to (115, 118) is
        // ignored and (121, 100) is handled. lastPoint still holds the down point at that moment,
        // so the first handled move translates by the whole 21 pixels.
        if (action == MotionEvent.ACTION_MOVE && event.getPointerId(event.getActionIndex()) == downPointerId && (Math.abs(event.getX() - downX) > 20 || Math.abs(event.getY() - downY) > 20)) {
            setVertexLatLngChanged(true);
            // A touch move takes over from map-driven placement, so the pending offsets apply
            // again in transformDraw and updateIconPosition.
            missionEidtEnable = true;
            fromMapMoveView = false;
            switch (dragDirection) {
                case LEFT_ROTATE:
                case RIGHT_ROTATE:
                    //rotate graph
                    rotate(event.getX(), event.getY());
                    // Rotation and center drags report the corners with false plus the new
                    // heading; corner and midpoint drags below report with true and no heading.
                    if (mappingLayerListener != null) {
                        mappingLayerListener.onPointsChanging(vertexes, false);
                        mappingLayerListener.onCourseAngleChanged(getDegree());
                    }
                    break;
                case DRAG_CENTER:
                    //move graph
                    translate(event.getX() - lastPoint.x, event.getY() - lastPoint.y);
                    if (mappingLayerListener != null) {
                        mappingLayerListener.onPointsChanging(vertexes, false);
                        mappingLayerListener.onCourseAngleChanged(getDegree());
                    }
                    break;
                // The literal cases 4 and 5 dispatch corner and edge-midpoint drags, using the
                // indexes getDirection stored.
                case 4:
                    //move vertex
                    updateVertexPoint(dragVertexIndex, event.getX(), event.getY());
                    if (mappingLayerListener != null) {
                        mappingLayerListener.onPointsChanging(vertexes, true);
                    }
                    break;
                case 5:
                    //move insert
                    insertPointDrag(dragInsertIndex, event.getX(), event.getY());
                    if (mappingLayerListener != null) {
                        mappingLayerListener.onPointsChanging(vertexes, true);
                    }
                    break;
                default:
                    break;
            }
            // Advancing lastPoint after every handled move keeps the translate deltas incremental.
            lastPoint.x = event.getX();
            lastPoint.y = event.getY();
        }

        // On release the icon is unhighlighted, a gesture that passed the slop gets one final step
        // and onPointsChanged, and the drag state is reset before performClick.
        if (action == MotionEvent.ACTION_UP && event.getPointerId(event.getActionIndex()) == downPointerId) {
            setSelectStatus(dragDirection , false);
            if (Math.abs(event.getX() - downX) > 20 || Math.abs(event.getY() - downY) > 20) {
                dragStop(event);
            }
            dragDirection = NONE;
            dragVertexIndex = -1;
            dragInsertIndex = -1;
            performClick();
        }
        // A secondary pointer lifting also ends the drag; this branch does not compare pointer
        // ids.
        if (action == MotionEvent.ACTION_POINTER_UP) {
            setSelectStatus(dragDirection , false);
            if (Math.abs(event.getX() - downX) > 20 || Math.abs(event.getY() - downY) > 20) {
                dragStop(event);
            }
            dragDirection = 0;
            dragVertexIndex = -1;
            dragInsertIndex = -1;
        }

        // For a clickable view the base handler returns true, so accepted gestures stay with this
        // view.
        return super.onTouchEvent(event);
    }

    /**
     * Applies the release position as one more step of the current drag, then reports the final
     * corners. For a center drag, lastPoint holds the last move, so only the remaining distance is
     * added.
     */
    private void dragStop(MotionEvent event) {
        if (Math.abs(event.getX() - downX) > 20 || Math.abs(event.getY() - downY) > 20) {
            switch (dragDirection) {
                case LEFT_ROTATE:
                case RIGHT_ROTATE:
                    rotate(event.getX(), event.getY());
                    //update data
                    if (mappingLayerListener != null) {
                        mappingLayerListener.onPointsChanged(vertexes);
                    }
                    break;
                case DRAG_CENTER:
                    translate(event.getX() - lastPoint.x, event.getY() - lastPoint.y);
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
            }
        }
    }

    /**
     * Swaps the center or rotate icon between its selected and normal bitmap for the given drag
     * type. Selection of a hit corner or edge midpoint goes to the listener as a MarkerType with
     * its index.
     */
    private void setSelectStatus(int dragDirection, boolean isSelected) {

        switch (dragDirection) {
            case DRAG_CENTER:
                if (isSelected) {
                    centerBitmap = selectCenterBitmap;
                } else {
                    centerBitmap = normalCenterBitmap;
                }
                break;
            case LEFT_ROTATE:
                if (isSelected) {
                    setLeftRotateBitmapSelectStatus(true);
                } else {
                    setLeftRotateBitmapSelectStatus(false);
                }
                break;
            case RIGHT_ROTATE:
                if (isSelected) {
                    setRightRotateBitmapSelectStatus(true);
                } else {
                    setRightRotateBitmapSelectStatus(false);
                }
                break;
        }

        invalidate();

        if (dragVertexIndex != -1) {
            mappingLayerListener.selectMappingVertex(MarkerType.MAPPING_VERTEX, dragVertexIndex, isSelected);
        }
        if (dragInsertIndex != -1) {
            mappingLayerListener.selectMappingVertex(MarkerType.MAPPING_INSERT, dragInsertIndex, isSelected);
        }

    }

    /**
     * Moves corner index to (x, y) while the opposite corner stays fixed and the shape stays a
     * rectangle. The cursor offset from the opposite corner is split into its parts along the two
     * edges leaving that corner. With corners 0 (0, 0), 1 (10, 0), 2 (10, 5), 3 (0, 5) and corner
     * 2 dragged to (12, 8), corner 3 becomes (0, 8) and corner 1 becomes (12, 0).
     */
    @Override
    protected void updateVertexPoint(int index, float x, float y) {
        if (!checkDragEnable(true, index, x, y)) {
            return;
        }
        // The center of a rectangle with one fixed corner moves half as far as the dragged corner.
        // Corner 2 going from (10, 5) to (12, 8) gives (1, 1.5), which moves the center from (5,
        // 2.5) to (6, 4).
        deltaX = (x - vertexes.get(index).x) / 2;
        deltaY = (y - vertexes.get(index).y) / 2;

        // Neighbours wrap around the four corners, so corner 0 has neighbours 3 and 1 and is
        // opposite corner 2.
        int oppositeIndex = index + 2;
        int nextIndex = index + 1;
        int preIndex = index - 1;
        if (oppositeIndex >= vertexes.size()) {
            oppositeIndex = oppositeIndex - vertexes.size();
        }
        if (nextIndex >= vertexes.size()) {
            nextIndex = 0;
        }
        if (preIndex < 0) {
            preIndex = 3;
        }

        // The law of cosines in the triangle cursor, opposite corner, next corner gives angleL,
        // the angle at the opposite corner between the cursor and the next corner's edge.
        double cursorDistance2XbIndex = distance4PointF(new PointF(x, y), vertexes.get(oppositeIndex));
        double cursorDistance2Next = distance4PointF(new PointF(x, y), vertexes.get(nextIndex));
        double xbIndexDistance2Next = distance4PointF(vertexes.get(oppositeIndex), vertexes.get(nextIndex));
        float angleL = (float) Math.acos((cursorDistance2XbIndex * cursorDistance2XbIndex
                + xbIndexDistance2Next * xbIndexDistance2Next - cursorDistance2Next * cursorDistance2Next)
                / (2 * cursorDistance2XbIndex * xbIndexDistance2Next));

        // Unit directions of the two edges leaving the opposite corner, taken before any corner is
        // moved.
        PointF preUnit = vectorOf(vertexes.get(oppositeIndex), vertexes.get(preIndex));
        PointF nextUnit = vectorOf(vertexes.get(oppositeIndex), vertexes.get(nextIndex));
        // The cursor offset projected onto those edges: cosL along the next edge and sinL across
        // it, which is the pre edge's direction while the corners form a right angle. In the
        // example the cursor is 14.42 from corner 0, and the parts are 8 and 12. acos returns 0 to
        // pi, so sinL is never negative.
        float sinL = (float) (cursorDistance2XbIndex * Math.sin(angleL));
        float cosL = (float) (cursorDistance2XbIndex * Math.cos(angleL));

        // The dragged corner takes the cursor exactly. Its two neighbours are rebuilt from the
        // fixed corner, and the edge midpoints are then averaged from the new corners.
        vertexes.get(index).x = x;
        vertexes.get(index).y = y;
        vertexes.get(preIndex).x = vertexes.get(oppositeIndex).x + preUnit.x * sinL;
        vertexes.get(preIndex).y = vertexes.get(oppositeIndex).y + preUnit.y * sinL;
        vertexes.get(nextIndex).x = vertexes.get(oppositeIndex).x + nextUnit.x * cosL;
        vertexes.get(nextIndex).y = vertexes.get(oppositeIndex).y + nextUnit.y * cosL;

        //inserts
        midPoints.get(0).x = (vertexes.get(0).x + vertexes.get(1).x) / 2;
        midPoints.get(0).y = (vertexes.get(0).y + vertexes.get(1).y) / 2;
        midPoints.get(1).x = (vertexes.get(1).x + vertexes.get(2).x) / 2;
        midPoints.get(1).y = (vertexes.get(1).y + vertexes.get(2).y) / 2;
        midPoints.get(2).x = (vertexes.get(2).x + vertexes.get(3).x) / 2;
        midPoints.get(2).y = (vertexes.get(2).y + vertexes.get(3).y) / 2;
        midPoints.get(3).x = (vertexes.get(3).x + vertexes.get(0).x) / 2;
        midPoints.get(3).y = (vertexes.get(3).y + vertexes.get(0).y) / 2;

        // The icon scale follows the new shape; transformDraw then draws at the pending offset
        // before updateIconPosition moves curPivot by it.
        mScale = getScale();
        transformDraw();
        updateIconPosition();
    }

    /**
     * Computes the icon scale from the shorter midline, which is the rectangle's shorter side, as
     * side * 0.1 / (defaultRectWidth / 2), clamped to 0.05..1. With a width of 400, a 200 side
     * gives 0.1; a 50 side gives 0.025, which becomes 0.05; a 5000 side gives 2.5, which becomes
     * 1.
     */
    private float getScale() {
        float minHeight = Math.min(distance4PointF(midPoints.get(0), midPoints.get(2)), distance4PointF(midPoints.get(1), midPoints.get(3))) * 0.1f / (defaultRectWidth / 2);
        if (minHeight > 1) {
            minHeight = 1;
        } else if (minHeight < 0.05f) {
            minHeight = 0.05f;
        }
        return minHeight;
    }

    /**
     * Guards corner and edge drags. It returns false, leaving the shape unchanged, when the step
     * would make the rectangle too small or carry the cursor across a corner or the opposite edge.
     * On success it records (x, y) in prePoint for the next comparison.
     */
    private boolean checkDragEnable(boolean isDragVertex, int index, float x, float y) {
        //limit vertexes distance
        if (isDragVertex) {
            // Corner neighbours wrap, so corner 3's next is corner 0 and corner 0's previous is
            // the last corner.
            int nextIndex = index + 1;
            int preIndex = index - 1;
            if (nextIndex == vertexes.size()) {
                nextIndex = 0;
            }
            if (preIndex < 0) {
                preIndex = vertexes.size() - 1;
            }

            float cursorDistance2Pre = distance4PointF(new PointF(x, y), vertexes.get(preIndex));
            float cursorDistance2Index = distance4PointF(new PointF(x, y), vertexes.get(index));
            float preDistance2Index = distance4PointF(vertexes.get(preIndex), vertexes.get(index));
            float cDistance2NextIndex = distance4PointF(new PointF(x, y), vertexes.get(nextIndex));
            float cDistance2CurrentIndex = distance4PointF(new PointF(x, y), vertexes.get(index));
            float nextIndexDistance2CurrentIndex = distance4PointF(vertexes.get(nextIndex), vertexes.get(index));
            // Each height is the law-of-cosines projection of the cursor's offset from a
            // neighbouring corner onto that neighbour's edge toward the dragged corner, that is,
            // the edge length the drag would produce; abs keeps it positive.
            float preHeight = cursorDistance2Pre * Math.abs((cursorDistance2Pre * cursorDistance2Pre
                    + preDistance2Index * preDistance2Index - cursorDistance2Index * cursorDistance2Index)
                    / (2 * cursorDistance2Pre * preDistance2Index));
            float nexHeight = cDistance2NextIndex * Math.abs((cDistance2NextIndex * cDistance2NextIndex
                    + nextIndexDistance2CurrentIndex * nextIndexDistance2CurrentIndex
                    - cDistance2CurrentIndex * cDistance2CurrentIndex)
                    / (2 * cDistance2NextIndex * nextIndexDistance2CurrentIndex));

            // Either new edge shorter than a quarter of defaultRectWidth rejects the move, for
            // example under 100 for a width of 400.
            if (nexHeight < defaultRectWidth / 4 || preHeight < defaultRectWidth / 4) {
                return false;
            }

            // These are unit vectors from each neighbour to the new cursor and to the last
            // accepted cursor. A negative dot product means they differ by more than 90 degrees,
            // so the cursor has swung around that neighbour and the move is rejected.
            PointF unit = new PointF(x, y);
            PointF unit1 = vectorOf(vertexes.get(preIndex), unit);
            PointF unit2 = vectorOf(vertexes.get(preIndex), prePoint);
            if (unit1.x * unit2.x + unit2.y * unit1.y < 0) {
                return false;
            }
            PointF unit12 = vectorOf(vertexes.get(nextIndex), unit);
            PointF unit22 = vectorOf(vertexes.get(nextIndex), prePoint);
            if (unit12.x * unit22.x + unit22.y * unit12.y < 0) {
                return false;
            }
        } else {
            // For an edge drag, the limits are measured against the midpoint of the opposite edge,
            // which stays put during the drag.
            int oppositeIndex = index + 2;
            if (oppositeIndex >= midPoints.size()) {
                oppositeIndex = oppositeIndex - midPoints.size();
            }

            float cursorDistance2MidPoint = distance4PointF(new PointF(x, y), midPoints.get(oppositeIndex));
            float cursorDistance2Pivot = distance4PointF(new PointF(x, y), curPivot);
            float pivotDistance2MidPoint = distance4PointF(curPivot, midPoints.get(oppositeIndex));
            // Projection of the cursor's offset from the opposite midpoint onto the axis through
            // curPivot, which is the shape's size along the drag axis; a size under a sixth of
            // defaultRectWidth is rejected.
            float height = cursorDistance2MidPoint * Math.abs((cursorDistance2MidPoint * cursorDistance2MidPoint
                    + pivotDistance2MidPoint * pivotDistance2MidPoint
                    - cursorDistance2Pivot * cursorDistance2Pivot)
                    / (2 * cursorDistance2MidPoint * pivotDistance2MidPoint));

            if (height < defaultRectWidth / 6) {
                return false;
            }

            // unit4 is unit3 reversed, so the two sign flips cancel and the dot product of pointA
            // and pointB equals (unit1 . unit3)(unit2 . unit3). It is negative when the last
            // accepted cursor and the new one lie on opposite sides of the line through the
            // opposite midpoint perpendicular to the axis.
            PointF unit1 = vectorOf(midPoints.get(oppositeIndex), prePoint);
            PointF unit2 = vectorOf(midPoints.get(oppositeIndex), new PointF(x, y));
            PointF unit3 = vectorOf(midPoints.get(oppositeIndex), curPivot);
            PointF unit4 = vectorOf(curPivot, midPoints.get(oppositeIndex));
            PointF pointA = new PointF((unit1.x * unit3.x + unit1.y * unit3.y) * unit3.x, (unit1.x * unit3.x + unit1.y * unit3.y) * unit3.y);
            PointF pointB = new PointF((unit2.x * unit4.x + unit2.y * unit4.y) * unit4.x, (unit2.x * unit4.x + unit2.y * unit4.y) * unit4.y);
            if (pointA.x * pointB.x + pointA.y * pointB.y < 0) {
                return false;
            }
        }

        // Only accepted positions update prePoint; a rejected move leaves it at the last good
        // cursor.
        prePoint.x = x;
        prePoint.y = y;
        return true;
    }

    /**
     * Drags edge midpoint index along the axis from curPivot through it, keeping the opposite edge
     * in place. The moved midpoint and its two corners shift by the full offset, and the two side
     * midpoints and the center shift by half.
     */
    @Override
    protected void insertPointDrag(int index, float x, float y) {
        if (!checkDragEnable(false, index, x, y)) {
            return;
        }

        // The law of cosines at curPivot gives cosB, the cosine between the cursor and the
        // midpoint as seen from the pivot. The cursor's distance along the axis is then compared
        // with the midpoint's to tell growing from shrinking.
        float cursorDistance2Pivot = distance4PointF(new PointF(x, y), curPivot);
        float cursorDistance2MidPoint = distance4PointF(new PointF(x, y), midPoints.get(index));
        float pivotDistance2MidPoint = distance4PointF(curPivot, midPoints.get(index));
        float cosB = (cursorDistance2Pivot * cursorDistance2Pivot
                + pivotDistance2MidPoint * pivotDistance2MidPoint - cursorDistance2MidPoint * cursorDistance2MidPoint)
                / (2 * cursorDistance2Pivot * pivotDistance2MidPoint);

        // cos(acos(cosB)) gives cosB back when it lies in -1..1; abs makes this the unsigned
        // length of the cursor's projection on the axis.
        float pivotDistance2CursorProjection = (float) Math.abs(cursorDistance2Pivot * Math.cos(Math.acos(cosB)));

        // getAngle of the midpoint-to-cursor and pivot-to-midpoint directions; the axis angle is
        // used only through the absolute values of its cos and sin.
        float currentAngle = getAngle(midPoints.get(index).x, midPoints.get(index).y, x, y);
        float targetAngle = getAngle(curPivot.x, curPivot.y, midPoints.get(index).x, midPoints.get(index).y);
        float distance = getDistanceOfTwoPoints(midPoints.get(index).x, midPoints.get(index).y, x, y);
        // Both angles lie in 0..pi, and the branches fold the difference into 0..pi/2 so its cos
        // is never negative. A difference of 2.0 rad falls in (pi/2, pi) and becomes pi/2 - (2.0
        // mod pi/2), about 1.571 - 0.429 = 1.142.
        float angle = Math.abs(currentAngle - targetAngle);
        if ((angle > Math.PI * 3 / 2 && angle < 2 * Math.PI)
                || (angle > Math.PI / 2 && angle < Math.PI)) {
            angle = (float) (Math.PI / 2 - angle % (Math.PI / 2));
        } else if (angle >= Math.PI && angle <= Math.PI * 3 / 2) {
            angle = (float) (angle - Math.PI);
        }
        // The cursor's offset scaled by the folded cosine gives the step length along the axis.
        distance = (float) (distance * Math.cos(angle));
        // Unsigned x and y parts of that step; these locals shadow the fields, which receive half
        // of the signed offset at the end.
        float deltaX = (float) Math.abs(distance * Math.cos(targetAngle));
        float deltaY = (float) Math.abs(distance * Math.sin(targetAngle));

        //signed offset of the dragged edge
        float offsetX;
        float offsetY;
        // Signs come from the midpoint's quadrant around curPivot in screen coordinates, where y
        // grows downward. They also depend on whether the cursor's projection lies beyond the
        // midpoint, which grows the shape, or inside it, which shrinks it. A midpoint up and right
        // of the pivot grows with +x and -y.
        if (pivotDistance2CursorProjection > pivotDistance2MidPoint) {
            if (midPoints.get(index).x >= curPivot.x && midPoints.get(index).y <= curPivot.y) {
                offsetX = deltaX * 1;
                offsetY = deltaY * -1;
            } else if (midPoints.get(index).x > curPivot.x && midPoints.get(index).y > curPivot.y) {
                offsetX = deltaX * 1;
                offsetY = deltaY * 1;
            } else if (midPoints.get(index).x < curPivot.x && midPoints.get(index).y < curPivot.y) {
                offsetX = deltaX * -1;
                offsetY = deltaY * -1;
            } else {
                offsetX = deltaX * -1;
                offsetY = deltaY * 1;
            }
        } else {
            if (midPoints.get(index).x >= curPivot.x && midPoints.get(index).y <= curPivot.y) {
                offsetX = deltaX * -1;
                offsetY = deltaY * 1;
            } else if (midPoints.get(index).x > curPivot.x && midPoints.get(index).y > curPivot.y) {
                offsetX = deltaX * -1;
                offsetY = deltaY * -1;
            } else if (midPoints.get(index).x < curPivot.x && midPoints.get(index).y < curPivot.y) {
                offsetX = deltaX * 1;
                offsetY = deltaY * 1;
            } else {
                offsetX = deltaX * 1;
                offsetY = deltaY * -1;
            }
        }
        midPoints.get(index).x += offsetX;
        midPoints.get(index).y += offsetY;

        // Midpoint i lies between corners i and i+1, so edge 3 moves corners 3 and 0; the midpoint
        // of the opposite edge is never touched.
        switch (index) {
            case 0:
                midPoints.get(1).x = midPoints.get(1).x + offsetX / 2;
                midPoints.get(1).y = midPoints.get(1).y + offsetY / 2;
                midPoints.get(3).x = midPoints.get(3).x + offsetX / 2;
                midPoints.get(3).y = midPoints.get(3).y + offsetY / 2;
                vertexes.get(0).x = vertexes.get(0).x + offsetX;
                vertexes.get(0).y = vertexes.get(0).y + offsetY;
                vertexes.get(1).x = vertexes.get(1).x + offsetX;
                vertexes.get(1).y = vertexes.get(1).y + offsetY;
                break;
            case 1:
                midPoints.get(0).x = midPoints.get(0).x + offsetX / 2;
                midPoints.get(0).y = midPoints.get(0).y + offsetY / 2;
                midPoints.get(2).x = midPoints.get(2).x + offsetX / 2;
                midPoints.get(2).y = midPoints.get(2).y + offsetY / 2;
                vertexes.get(1).x = vertexes.get(1).x + offsetX;
                vertexes.get(1).y = vertexes.get(1).y + offsetY;
                vertexes.get(2).x = vertexes.get(2).x + offsetX;
                vertexes.get(2).y = vertexes.get(2).y + offsetY;
                break;
            case 2:
                midPoints.get(1).x = midPoints.get(1).x + offsetX / 2;
                midPoints.get(1).y = midPoints.get(1).y + offsetY / 2;
                midPoints.get(3).x = midPoints.get(3).x + offsetX / 2;
                midPoints.get(3).y = midPoints.get(3).y + offsetY / 2;
                vertexes.get(2).x = vertexes.get(2).x + offsetX;
                vertexes.get(2).y = vertexes.get(2).y + offsetY;
                vertexes.get(3).x = vertexes.get(3).x + offsetX;
                vertexes.get(3).y = vertexes.get(3).y + offsetY;
                break;
            case 3:
                midPoints.get(0).x = midPoints.get(0).x + offsetX / 2;
                midPoints.get(0).y = midPoints.get(0).y + offsetY / 2;
                midPoints.get(2).x = midPoints.get(2).x + offsetX / 2;
                midPoints.get(2).y = midPoints.get(2).y + offsetY / 2;
                vertexes.get(0).x = vertexes.get(0).x + offsetX;
                vertexes.get(0).y = vertexes.get(0).y + offsetY;
                vertexes.get(3).x = vertexes.get(3).x + offsetX;
                vertexes.get(3).y = vertexes.get(3).y + offsetY;
                break;
        }

        // Half the edge offset is stored because the center of a rectangle with one fixed edge
        // moves half as far; updateIconPosition applies it to curPivot after the redraw.
        mScale = getScale();
        this.deltaX = offsetX / 2;
        this.deltaY = offsetY / 2;

        transformDraw();
        updateIconPosition();
    }

    /**
     * Returns an angle in 0..pi for the direction between two points: a positive atan2 result a
     * becomes pi - a, and a negative one becomes -a. The absolute values of its cos and sin
     * therefore still equal |dx| and |dy| over the distance, and insertPointDrag restores the
     * signs from quadrants. Down-right gives 3pi/4 and up-right gives pi/4.
     */
    private float getAngle(float fromX, float fromY, float toX, float toY) {
        float x = toX - fromX;
        float y = toY - fromY;
        float angle = (float) Math.atan2(y, x);
        if (angle > 0) {
            angle = (float) (Math.PI - angle);
        }
        if (angle < 0) {
            angle = -1 * angle;
        }
        return angle;
    }

    /**
     * Applies one rotation step around curPivot. First the point lists and handle pivots are
     * turned by matrixDegree, the angle from the previous call. Only then is this call's angle
     * measured and added to mDegree and userAdjustDegree for the icons. The points therefore
     * receive each angle one call later, and the release step in dragStop applies the last one to
     * them.
     */
    private void rotate(float moveX, float moveY) {
        rightPivot = obtainRotationPoint(curPivot, rightPivot, matrixDegree);
        leftPivot = obtainRotationPoint(curPivot, leftPivot, matrixDegree);

        for (int i = 0; i < vertexes.size(); i++) {
            vertexes.set(i, obtainRotationPoint(curPivot, vertexes.get(i), matrixDegree));
        }
        for (int i = 0; i < midPoints.size(); i++) {
            midPoints.set(i, obtainRotationPoint(curPivot, midPoints.get(i), matrixDegree));
        }
        for (int i = 0; i < pathLine.size(); i++) {
            pathLine.set(i, obtainRotationPoint(curPivot, pathLine.get(i), matrixDegree));
        }

        mCurMovePoint.x = moveX;
        mCurMovePoint.y = moveY;

        // Law of cosines at curPivot between the previous and current touch. With the pivot at (0,
        // 0), a touch at (10, 0) followed by (10, 10) gives sides 10, 10 and 14.14, a cosine of
        // 0.707 and 45 degrees.
        double l1 = distance4PointF(curPivot, mPreMovePoint);
        double l2 = distance4PointF(mPreMovePoint, mCurMovePoint);
        double l3 = distance4PointF(curPivot, mCurMovePoint);
        double cosA = (l1 * l1 + l3 * l3 - l2 * l2) / (2 * l1 * l3);

        // Rounding can push the cosine just past 1, where acos would return NaN.
        if (cosA >= 1) {
            cosA = 1;
        }

        // radian holds degrees after this conversion; acos leaves it unsigned, from 0 to 180.
        float radian = (float) radianToDegree(Math.acos(cosA));
        //constraint direction-1:⤵ less than 0 2:⤴ larger than 0

        PointF vector1 = new PointF(mPreMovePoint.x - curPivot.x, mPreMovePoint.y - curPivot.y);
        PointF vector2 = new PointF(mCurMovePoint.x - curPivot.x, mCurMovePoint.y - curPivot.y);

        // The cross product gives the turn direction. In the example it is 10*10 - 0*10 = 100,
        // positive, which on a y-down screen is clockwise, matching positive degrees in
        // Matrix.postRotate.
        float cross = vector1.x * vector2.y - vector1.y * vector2.x;

        if (cross < 0) {
            radian = -radian;
        }

        // mDegree drives the icon matrices and can also be shifted by 90 in updateIconPosition,
        // userAdjustDegree tracks the user's rotation alone, and matrixDegree is kept for the
        // point lists on the next call.
        mDegree += radian;
        userAdjustDegree += radian;
        matrixDegree = radian;
        transformDraw();

        // The current touch becomes the reference for the next step.
        mPreMovePoint.set(mCurMovePoint);

    }

    /**
     * @param rotationCenter center point
     * @param pointF         to rotated point
     * @param degree         rotate degree
     * @return rotated point
     * */
    public PointF obtainRotationPoint(PointF rotationCenter, PointF pointF, float degree) {
        // Rotates pointF about rotationCenter by degree. It finds the offset's polar angle, from 0
        // to 2pi, quadrant by quadrant, adds degree, and rebuilds the offset at the same length.
        // Relative (0, -10) lies in the last quadrant with angle asin(0) + 3pi/2 = 270 degrees.
        // Adding 90 gives 360, which yields the point (10, 0) before the center is added back.
        PointF relativePoint = new PointF();
        relativePoint.x = pointF.x - rotationCenter.x;
        relativePoint.y = pointF.y - rotationCenter.y;
        //rotate offset,actual point is rotation center plus offset
        PointF offsetPoint = new PointF();

        // The ratios are clamped to 1 because float rounding can put them just above it, outside
        // the domain of asin.
        double l = Math.sqrt(relativePoint.x * relativePoint.x + relativePoint.y * relativePoint.y);

        double sinX = Math.abs(relativePoint.x) / l;
        double sinY = Math.abs(relativePoint.y) / l;

        if (sinX > 1) {
            sinX = 1;
        }
        if (sinY > 1) {
            sinY = 1;
        }

        double cosB;

        // A point on the center has no angle, so the center object itself is returned, not a copy;
        // a list entry set from it shares that PointF.
        if (relativePoint.x == 0 && relativePoint.y == 0) {
            return rotationCenter;
        } else if (relativePoint.x >= 0 && relativePoint.y >= 0) {
            cosB = Math.asin(sinY);
        } else if (relativePoint.x < 0 && relativePoint.y >= 0) {
            cosB = Math.asin(sinX) + Math.PI / 2;
        } else if (relativePoint.x < 0 && relativePoint.y < 0) {
            cosB = Math.asin(sinY) + Math.PI;
        } else if (relativePoint.x >= 0 && relativePoint.y < 0) {
            cosB = Math.asin(sinX) + Math.PI * 3 / 2;
        } else {
            cosB = 0;
        }

        // Angles are added in degrees and converted back to radians for cos and sin.
        cosB = degreeToRadian(radianToDegree(cosB) + degree);
        offsetPoint.x = (float) (l * Math.cos(cosB));
        offsetPoint.y = (float) (l * Math.sin(cosB));

        //rotated point
        offsetPoint.x += rotationCenter.x;
        offsetPoint.y += rotationCenter.y;

        return offsetPoint;
    }

    /**
     * Shifts every corner, midpoint and pathLine point in place by the step and stores the step as
     * the pending offset. It then redraws the icons at that offset and moves the pivots with
     * updateIconPosition.
     */
    @Override
    public void translate(float deltaX, float deltaY) {
        for (PointF vertex : vertexes) {
            vertex.x += deltaX;
            vertex.y += deltaY;
        }

        for (PointF vertex : midPoints) {
            vertex.x += deltaX;
            vertex.y += deltaY;
        }

        for (PointF vertex : pathLine) {
            vertex.x += deltaX;
            vertex.y += deltaY;
        }

        this.deltaX = deltaX;
        this.deltaY = deltaY;

        transformDraw();
        updateIconPosition();
    }

    /**
     * Moves curPivot by the pending offset, except for map-driven moves. Both rotate handles are
     * placed two thirds of the way from curPivot to the midpoints on the shape's longer axis: with
     * the pivot at (500, 500) and midpoint 3 at (300, 500), the left handle goes to (366.7, 500).
     */
    private void updateIconPosition() {
        if (!fromMapMoveView) {
            curPivot.x += deltaX;
            curPivot.y += deltaY;
        }
        // cL is half the shape's size along the 0-2 axis and cRT half its size along the 3-1 axis;
        // cL < cRT means the 3-1 axis is the longer one.
        float cL = distance4PointF(curPivot, midPoints.get(0));
        float cRT = distance4PointF(curPivot, midPoints.get(1));

        // The first two branches keep the handles on the axis they already use. The last two move
        // them to the other axis, turn mDegree by 90 so the icons turn with them, and flip
        // rotateDirectionIs13. When the two halves are equal, the handles switch axis whichever
        // one they were on.
        if (rotateDirectionIs13 && cL < cRT) {
            leftPivot.x = (curPivot.x + midPoints.get(3).x * 2) / 3;
            leftPivot.y = (curPivot.y + midPoints.get(3).y * 2) / 3;

            rightPivot.x = (curPivot.x + midPoints.get(1).x * 2) / 3;
            rightPivot.y = (curPivot.y + midPoints.get(1).y * 2) / 3;
        } else if (!rotateDirectionIs13 && cL > cRT) {
            leftPivot.x = (curPivot.x + midPoints.get(0).x * 2) / 3;
            leftPivot.y = (curPivot.y + midPoints.get(0).y * 2) / 3;

            rightPivot.x = (curPivot.x + midPoints.get(2).x * 2) / 3;
            rightPivot.y = (curPivot.y + midPoints.get(2).y * 2) / 3;
        } else if (rotateDirectionIs13 && cL >= cRT) {
            leftPivot.x = (curPivot.x + midPoints.get(0).x * 2) / 3;
            leftPivot.y = (curPivot.y + midPoints.get(0).y * 2) / 3;

            rightPivot.x = (curPivot.x + midPoints.get(2).x * 2) / 3;
            rightPivot.y = (curPivot.y + midPoints.get(2).y * 2) / 3;

            mDegree = mDegree + 90;
            rotateDirectionIs13 = false;
        } else if (!rotateDirectionIs13) {
            leftPivot.x = (curPivot.x + midPoints.get(3).x * 2) / 3;
            leftPivot.y = (curPivot.y + midPoints.get(3).y * 2) / 3;

            rightPivot.x = (curPivot.x + midPoints.get(1).x * 2) / 3;
            rightPivot.y = (curPivot.y + midPoints.get(1).y * 2) / 3;
            mDegree = mDegree - 90;
            rotateDirectionIs13 = true;
        }

    }

    /**
     * Picks the drag target for a touch in priority order and returns the first match. The order
     * is a corner within 50 pixels, an edge midpoint within 50 pixels, the left and then the right
     * rotate handle within min(1.5 x rotateWidth, rotateHeight), and the center icon within half
     * its scaled width. Nothing is hit while dragging is disabled or the shape is hidden.
     */
    @Override
    public int getDirection(float touchX, float touchY) {
        if (!isDragEnable || !graphIsVisible) {
            return NONE;
        }
        //adjust vertex
        for (int i = 0; i < vertexes.size(); i++) {
            // A corner or midpoint hit also records its index for the drag; a miss leaves the
            // stored indexes as they were.
            if (getDistanceOfTwoPoints(touchX, touchY, vertexes.get(i).x, vertexes.get(i).y) <= 50) {
                dragVertexIndex = i;
                return VERTEX;
            }
        }
        //add vertex
        for (int i = 0; i < midPoints.size(); i++) {
            if (getDistanceOfTwoPoints(touchX, touchY, midPoints.get(i).x, midPoints.get(i).y) <= 50) {
                dragInsertIndex = i;
                return INSERT;
            }
        }

        // For a square 96-pixel icon at scale 0.1, the radius is min(14.4, 9.6) = 9.6 pixels.
        if (getDistanceOfTwoPoints(touchX, touchY, leftPivot.x, leftPivot.y) <= Math.min(rotateWidth * 1.5, rotateHeight)) {
            return LEFT_ROTATE;
        }
        if (getDistanceOfTwoPoints(touchX, touchY, rightPivot.x, rightPivot.y) <= Math.min(rotateWidth * 1.5, rotateHeight)) {
            return RIGHT_ROTATE;
        }

        if (getDistanceOfTwoPoints(touchX, touchY, curPivot.x, curPivot.y) <= centerWidth / 2) {
            return DRAG_CENTER;
        }

        return NONE;

    }

    private PointF[] getArray(float[] points) {
        PointF[] pointFs = new PointF[4];
        int index = 0;
        for (int i = 0; i < points.length - 1; ) {
            pointFs[index] = new PointF(points[i], points[++i]);
            i++;
            index++;
        }
        return pointFs;
    }

    /**
     * Unit vector from pointA to pointB: (0, 0) to (3, 4) gives (0.6, 0.8). Points closer than
     * 1e-7 return the raw, near-zero difference instead of dividing by it.
     */
    public PointF vectorOf(PointF pointA, PointF pointB) {
        PointF pointF = new PointF();
        pointF.x = pointB.x - pointA.x;
        pointF.y = pointB.y - pointA.y;
        double l = Math.sqrt(pointF.x * pointF.x + pointF.y * pointF.y);
        if (l > 1e-7) {
            pointF.x = (float) (pointF.x / l);
            pointF.y = (float) (pointF.y / l);
        }
        return pointF;
    }

    /**
     * Takes a scale only inside 0.05..1 and otherwise keeps the current one; in either case the
     * given list itself becomes the corner list before the redraw.
     */
    public void setScale(float scale, List<PointF> pointFList) {
        if (scale >= 0.05f && scale <= 1f) {
            this.mScale = scale;
        }
        this.vertexes = pointFList;

        transformDraw();
    }

    public float getScaleFactor() {
        return mScale;
    }

    /**
     * Changes only the icon angle; userAdjustDegree and the matrices stay as they are until the
     * next transformDraw.
     */
    public void setDegree(float degree) {
        this.mDegree = degree;
    }

    /**
     * rotateWidth and rotateHeight are shared by both rotate icons, so they take the size of
     * whichever bitmap was set last.
     */
    public void setLeftRotateBitmapSelectStatus(boolean checked) {
        if (checked) {
            leftBitmap = selectLeftBitmap;
        } else {
            leftBitmap = normalLeftBitmap;
        }
        rotateWidth = leftBitmap.getWidth() * mScale;
        rotateHeight = leftBitmap.getHeight() * mScale;
        transformDraw();
    }

    private void setRightRotateBitmapSelectStatus(boolean checked) {
        if (checked) {
            rightBitmap = selectRightBitmap;
        } else {
            rightBitmap = normalRightBitmap;
        }
        rotateWidth = rightBitmap.getWidth() * mScale;
        rotateHeight = rightBitmap.getHeight() * mScale;
        transformDraw();
    }

    /**
     * Maps the user rotation into 0..360: 30 gives 330, -30 gives 30, and 390 gives 330. drawSelf
     * stores the negated heading, so a shape drawn with 30 reads back 30 here.
     */
    @Override
    public float getDegree() {
        float degree = userAdjustDegree % 360;
        return degree > 0 ? 360 - degree : -1 * degree;
    }

    /**
     * Follows a move of the map. It adopts the given lists themselves, puts curPivot at the
     * midpoint of the 0-2 diagonal, and re-places the handles without the pending offset. It then
     * sizes the icons from the shorter of edges 0-1 and 1-2, with the formula and limits getScale
     * applies to the midlines.
     */
    @Override
    public void updatePosition(List<PointF> pointFList, List<PointF> midPoints) {
        this.fromMapMoveView = true;
        this.vertexes = pointFList;
        this.midPoints = midPoints;
        curPivot.x = (pointFList.get(0).x + pointFList.get(2).x) / 2;
        curPivot.y = (pointFList.get(0).y + pointFList.get(2).y) / 2;
        updateIconPosition();
        float width = Math.min(distance4PointF(pointFList.get(0), pointFList.get(1)), distance4PointF(pointFList.get(1), pointFList.get(2))) * 0.1f / (defaultRectWidth / 2);
        if (width > 1) {
            width = 1;
        }
        mScale = width < 0.05f ? 0.05f : width;
        transformDraw();

    }

    /**
     * After the base clear, resets this class's rotation, offsets, drag indexes, handle axis and
     * tracked points, and empties the three matrices.
     */
    @Override
    public void clear() {
        super.clear();
        matrix.reset();
        matrixLeft.reset();
        matrixRight.reset();
        matrixDegree = 0;
        mDegree = 0;
        userAdjustDegree = 0;
        deltaX = 0;
        deltaY = 0;
        dragVertexIndex = -1;
        dragInsertIndex = -1;
        rotateDirectionIs13 = true;
        this.curPivot.set(0, 0);
        this.lastPoint.set(0, 0);
        this.lastPivot.set(0, 0);
        this.leftPivot.set(0, 0);
        this.rightPivot.set(0, 0);
        this.mPreMovePoint.set(0, 0);
        this.mCurMovePoint.set(0, 0);
        this.prePoint.set(0, 0);
        invalidate();
    }

    /**
     * Loads a saved shape. It adopts the given list as the corners, stores the negated heading as
     * both angles, rebuilds the midpoints and the pivot, and reports the corners with true.
     */
    @Override
    public void drawSelf(List<PointF> allPositionList, float degree) {
        graphIsVisible = true;
        this.vertexes = allPositionList;
        mDegree = degree * -1;
        userAdjustDegree = mDegree;

        calcInserts(allPositionList);

        curPivot.x = (allPositionList.get(0).x + allPositionList.get(2).x) / 2;
        curPivot.y = (allPositionList.get(0).y + allPositionList.get(2).y) / 2;
        // The offsets are zeroed before updateIconPosition so a stale drag step does not shift the
        // freshly computed pivot.
        deltaX = 0;
        deltaY = 0;
        updateIconPosition();
        float width = Math.min(distance4PointF(allPositionList.get(0), allPositionList.get(1)), distance4PointF(allPositionList.get(1), allPositionList.get(2))) * 0.1f / (defaultRectWidth / 2);
        if (width > 1) {
            width = 1;
        }
        mScale = width < 0.05f ? 0.05f : width;
        setVertexLatLngChanged(true);
        transformDraw();
        if (mappingLayerListener != null) {
            mappingLayerListener.onVertexesCreated(allPositionList, true);
        }
    }

    /**
     * Returns the live pivot object, so changes made by the caller move the shape's center.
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
     * Replaces the pivot object and rebuilds only the center matrix; unlike transformDraw, it adds
     * deltaX and deltaY even when fromMapMoveView is set.
     */
    @Override
    public void setCenterPoint(PointF newCurPivot) {
        this.curPivot = newCurPivot;
        matrix.setScale(mScale, mScale);
        matrix.postRotate(mDegree % 360, centerWidth / 2, centerHeight / 2);
        matrix.postTranslate(curPivot.x - centerWidth / 2 + deltaX, curPivot.y - centerHeight / 2 + deltaY);
        invalidate();
    }

    /**
     * Refills midPoints in place with the midpoint of each edge from corner i to corner i+1,
     * wrapping to 0; for corners laid out as setPosition does, this gives the top, right, bottom,
     * left order.
     */
    private void calcInserts(List<PointF> vertexes) {
        midPoints.clear();
        for (int i = 0; i < vertexes.size(); i++) {
            int nextIndex = (i + 1) >= vertexes.size() ? 0 : (i + 1);
            PointF pointF = new PointF();
            pointF.x = (vertexes.get(i).x + vertexes.get(nextIndex).x) / 2;
            pointF.y = (vertexes.get(i).y + vertexes.get(nextIndex).y) / 2;
            midPoints.add(pointF);
        }
    }

    /**
     * leftBitmap and rightBitmap alias one of their select and normal bitmaps. Once the alias is
     * recycled, isRecycled is true for the shared bitmap, so the guard skips it at its second
     * reference.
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

    /**
     * Replaces the left pivot object and rebuilds only its matrix with the current scale, angle
     * and offset; setRightPoint does the same for the right icon.
     */
    public void setLeftPoint(PointF newleftPivot) {
        this.leftPivot = newleftPivot;
        matrixLeft.setScale(mScale, mScale);
        matrixLeft.postRotate(mDegree % 360, rotateWidth / 2, rotateHeight / 2);
        matrixLeft.postTranslate(leftPivot.x - rotateWidth / 2 + deltaX, leftPivot.y - rotateHeight / 2 + deltaY);
        invalidate();
    }

    public void setRightPoint(PointF newRightPivot) {
        this.rightPivot = newRightPivot;
        matrixRight.setScale(mScale, mScale);
        matrixRight.postRotate(mDegree % 360, rotateWidth / 2, rotateHeight / 2);
        matrixRight.postTranslate(rightPivot.x - rotateWidth / 2 + deltaX, rightPivot.y - rotateHeight / 2 + deltaY);
        invalidate();
    }

    /**
     * Degree and radian conversions, for example 180 degrees to pi.
     */
    public double degreeToRadian(double degree) {
        return degree * Math.PI / 180;
    }

    public double radianToDegree(double radian) {
        return radian * 180 / Math.PI;
    }
}
