/*
 * Draws a seek bar for a signed integer value, either horizontally or vertically. The track is
 * centred on zero, a blue fill runs from the centre to the value, a draggable thumb carries the
 * value as a label, and there is a round step button at each end. onDraw picks the layout from
 * direction, and onTouchEvent uses the same direction to test a touch against the two end zones
 * and the thumb. A drag steps process by one for each stretch of distance, and a button steps it
 * by one on release. The draw methods cache the view size in width and height for the touch code.
 * The listener hears changes only at the end of a gesture, never from setProcess.
 */
package com.ixteto.modelb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;

public class IxtetoPhotoSeekBar extends View {
    private RectF bgRectF;
    private RectF processRectF;
    private Paint textPaint;
    private Paint whiteProcessPaint;
    private Paint blueProcessPaint;
    private Paint arrowPaint;
    private Path arrowPath;

    /**
     * Both signs are drawn relative to maxValue, so the fill reaches a track end only when process
     * is plus or minus maxValue; minValue only bounds stepping down.
     */
    private int maxValue = 10;
    private int minValue = -10;
    private int process = 0;
    /**
     * Holds process as it was at ACTION_DOWN, so the end of a gesture can tell whether a drag
     * changed the value.
     */
    private int lastProcess = 0;

    /**
     * Pixel sizes read from dimension resources in init(); every shape offset in the draw code and
     * hit tests is built from them.
     */
    private float px6;
    private float px10;
    private float px15;
    private float px21;
    private float px30;
    private float px39;
    private float px45;
    private float px60;
    private float px90;

    /**
     * Set only by the draw methods and read by the hit tests, so they stay 0 until the first draw.
     */
    private int width;
    private int height;

    private Rect fontRect = new Rect();
    /**
     * These flags record which target the current gesture started on. ACTION_DOWN sets them and
     * ACTION_UP clears them, and the draw code paints the pressed target blue.
     */
    private boolean isTouchDragCircle = false;
    private boolean isTouchLeftArrow = false;
    private boolean isTouchRightArrow = false;
    /**
     * Reference point for drag steps; it moves to the finger after each step, so the next step
     * needs a fresh distance.
     */
    private float startX, startY;
    private ProgressChangeListener listener;

    // 0 draws the bar horizontally, any other value vertically
    private int direction = 0;

    public IxtetoPhotoSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public IxtetoPhotoSeekBar(Context context) {
        this(context, null);
        init();
    }

    public IxtetoPhotoSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    /**
     * A maximum below minValue falls back to 10 rather than the given value; with the default
     * minimum of -10, setMaxValue(-20) leaves maxValue at 10.
     */
    public void setMaxValue(int value) {
        if (value < minValue)
            maxValue = 10;
        else
            this.maxValue = value;
    }

    /**
     * A minimum not below maxValue becomes 0, so set the maximum first when raising both. For the
     * range 20 to 30, setMaxValue(30) then setMinValue(20) works, while the reverse order compares
     * 20 with the default 10 and sets minValue to 0.
     */
    public void setMinValue(int value) {
        if (value >= maxValue)
            minValue = 0;
        else
            minValue = value;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    /**
     * Stores the value without clamping it to the range and without calling the listener, then
     * schedules a redraw.
     */
    public void setProcess(int value) {
        this.process = value;
        invalidate();
    }

    public int getProcess() {
        return process;
    }

    /**
     * textPaint is a white fill used for the label, the idle circles and the pressed chevrons.
     * whiteProcessPaint draws the track, blueProcessPaint draws the fill and every pressed shape,
     * and arrowPaint strokes the idle chevrons in gray.
     */
    public void init() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Being clickable makes the base onTouchEvent return true, so the view keeps receiving
        // MOVE and UP after DOWN.
        setClickable(true);
        px6 = ResourcesUtils.getDimension(R.dimen.common_2dp);
        px15 = ResourcesUtils.getDimension(R.dimen.common_5dp);
        px10 = ResourcesUtils.getDimension(R.dimen.common_4dp);
        px21 = ResourcesUtils.getDimension(R.dimen.common_7dp);
        px30 = ResourcesUtils.getDimension(R.dimen.common_10dp);
        px39 = ResourcesUtils.getDimension(R.dimen.common_13dp);
        px45 = ResourcesUtils.getDimension(R.dimen.common_15dp);
        px60 = ResourcesUtils.getDimension(R.dimen.common_20dp);
        px90 = ResourcesUtils.getDimension(R.dimen.common_30dp);

        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(px39);

        whiteProcessPaint = new Paint();
        whiteProcessPaint.setColor(ResourcesUtils.getColor(R.color.white_75));
        whiteProcessPaint.setAntiAlias(true);
        whiteProcessPaint.setStrokeWidth(px6);

        blueProcessPaint = new Paint();
        blueProcessPaint.setColor(ResourcesUtils.getColor(R.color.bg_blue));
        blueProcessPaint.setAntiAlias(true);
        blueProcessPaint.setStrokeWidth(px6);


        arrowPaint = new Paint();
        arrowPaint.setColor(Color.GRAY);
        arrowPaint.setAntiAlias(true);
        arrowPaint.setStyle(Paint.Style.STROKE);
        arrowPaint.setStrokeWidth(px6);
        arrowPath = new Path();

        bgRectF = new RectF();
        processRectF = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (direction == 0)
            drawHorizontalSeekBar(canvas);
        else
            drawVerticalSeekBar(canvas);
    }

    /**
     * Coordinates are translated so y = 0 is the vertical middle, and the track spans height/2 -
     * px90 above and below it. The top button is the "left" arrow and points up; the bottom one is
     * the "right" arrow and points down.
     */
    private void drawVerticalSeekBar(Canvas canvas) {
        height = getHeight();
        width = getWidth();
        canvas.save();
        canvas.translate(0, height / 2);
        bgRectF.left = px21;
        bgRectF.top = -(height / 2 - px90);
        bgRectF.right = px39;
        bgRectF.bottom = (height / 2 - px90);
        canvas.drawRoundRect(bgRectF, 10, 10, whiteProcessPaint);

        // A pressed button is a blue circle with a white filled chevron; an idle one is a white
        // circle with a gray stroked chevron. The chevron tip lies px21 from the edge, nearer than
        // its ends at px39, so it points outward.
        if (isTouchLeftArrow) {
            canvas.drawCircle(px30, -(height / 2 - px30), px30, blueProcessPaint);
            arrowPath.reset();
            arrowPath.moveTo(px15, -(height / 2 - px39));
            arrowPath.lineTo(px30, -(height / 2 - px21));
            arrowPath.lineTo(px45, -(height / 2 - px39));
            canvas.drawPath(arrowPath, textPaint);
        } else {
            canvas.drawCircle(px30, -(height / 2 - px30), px30, textPaint);
            arrowPath.reset();
            arrowPath.moveTo(px15, -(height / 2 - px39));
            arrowPath.lineTo(px30, -(height / 2 - px21));
            arrowPath.lineTo(px45, -(height / 2 - px39));
            canvas.drawPath(arrowPath, arrowPaint);
        }

        if (isTouchRightArrow) {
            canvas.drawCircle(px30, (height / 2 - px30), px30, blueProcessPaint);
            arrowPath.reset();
            arrowPath.moveTo(px15, (height / 2 - px39));
            arrowPath.lineTo(px30, (height / 2 - px21));
            arrowPath.lineTo(px45, (height / 2 - px39));
            canvas.drawPath(arrowPath, textPaint);
        } else {
            canvas.drawCircle(px30, (height / 2 - px30), px30, textPaint);
            arrowPath.reset();
            arrowPath.moveTo(px15, (height / 2 - px39));
            arrowPath.lineTo(px30, (height / 2 - px21));
            arrowPath.lineTo(px45, (height / 2 - px39));
            canvas.drawPath(arrowPath, arrowPaint);
        }

        // Positive values grow upward because screen y decreases upward; with a half-track of 400
        // px and maxValue 10, process 3 fills from 0 up to -120.
        if (process >= 0) {
            processRectF.left = px21;
            processRectF.top = -(height / 2 - px90) * process / maxValue;
            processRectF.right = px39;
            processRectF.bottom = 0;
        } else {
            processRectF.left = px21;
            processRectF.top = 0;
            processRectF.right = px39;
            processRectF.bottom = -(height / 2 - px90) * process / maxValue;
        }
        canvas.drawRoundRect(processRectF, 10, 10, blueProcessPaint);
        // The thumb is blue only while it is being dragged, and its travel is shortened by px10 so
        // the circle stays inside the track ends.
        if (isTouchDragCircle && !isTouchRightArrow && !isTouchLeftArrow) {
            canvas.drawCircle(px30, -(process / (float) maxValue * (height / 2 - px90 - px10)), px21, blueProcessPaint);
        } else {
            canvas.drawCircle(px30, -(process / (float) maxValue * (height / 2 - px90 - px10)), px21, textPaint);
        }

        String value = process + "";
        textPaint.getTextBounds(value, 0, value.length(), fontRect);
        // textPaint centres text, so an x of px60 plus half the width puts the label's left edge
        // at px60; adding half the text height roughly centres it on the thumb.
        canvas.drawText(value, px60 + fontRect.width() / 2, -(process / (float) maxValue * (height / 2 - px90 - px10)) + fontRect.height() / 2, textPaint);
        canvas.restore();
    }

    /**
     * Same layout turned sideways: x = 0 is the horizontal middle, the left button points left and
     * the right one right, and the label is centred below the thumb.
     */
    private void drawHorizontalSeekBar(Canvas canvas) {
        height = getHeight();
        width = getWidth();
        canvas.save();
        canvas.translate(width / 2, 0);
        bgRectF.left = -(width / 2 - px90);
        bgRectF.top = px21;
        bgRectF.right = (width / 2 - px90);
        bgRectF.bottom = px39;
        canvas.drawRoundRect(bgRectF, 10, 10, whiteProcessPaint);

        if (isTouchLeftArrow) {
            canvas.drawCircle(-(width / 2 - px30), px30, px30, blueProcessPaint);
            arrowPath.reset();
            arrowPath.moveTo(-(width / 2 - px39), px15);
            arrowPath.lineTo(-(width / 2 - px21), px30);
            arrowPath.lineTo(-(width / 2 - px39), px45);
            canvas.drawPath(arrowPath, textPaint);
        } else {
            canvas.drawCircle(-(width / 2 - px30), px30, px30, textPaint);
            arrowPath.reset();
            arrowPath.moveTo(-(width / 2 - px39), px15);
            arrowPath.lineTo(-(width / 2 - px21), px30);
            arrowPath.lineTo(-(width / 2 - px39), px45);
            canvas.drawPath(arrowPath, arrowPaint);
        }

        if (isTouchRightArrow) {
            canvas.drawCircle(width / 2 - px30, px30, px30, blueProcessPaint);
            arrowPath.reset();
            arrowPath.moveTo(width / 2 - px39, px15);
            arrowPath.lineTo(width / 2 - px21, px30);
            arrowPath.lineTo(width / 2 - px39, px45);
            canvas.drawPath(arrowPath, textPaint);
        } else {
            canvas.drawCircle(width / 2 - px30, px30, px30, textPaint);
            arrowPath.reset();
            arrowPath.moveTo(width / 2 - px39, px15);
            arrowPath.lineTo(width / 2 - px21, px30);
            arrowPath.lineTo(width / 2 - px39, px45);
            canvas.drawPath(arrowPath, arrowPaint);
        }

        // With a half-track of 400 px and maxValue 10, process -4 fills from -160 to 0.
        if (process >= 0) {
            processRectF.left = 0;
            processRectF.top = px21;
            processRectF.right = (width / 2 - px90) * process / maxValue;
            processRectF.bottom = px39;
        } else {
            processRectF.left = (width / 2 - px90) * process / maxValue;
            processRectF.top = px21;
            processRectF.right = 0;
            processRectF.bottom = px39;
        }
        canvas.drawRoundRect(processRectF, 10, 10, blueProcessPaint);
        if (isTouchDragCircle && !isTouchRightArrow && !isTouchLeftArrow) {
            canvas.drawCircle(process / (float) maxValue * (width / 2 - px90 - px10), px30, px21, blueProcessPaint);
        } else {
            canvas.drawCircle(process / (float) maxValue * (width / 2 - px90 - px10), px30, px21, textPaint);
        }

        String value = process + "";
        textPaint.getTextBounds(value, 0, value.length(), fontRect);
        canvas.drawText(value, process / (float) maxValue * (width / 2 - px90 - px10), px60 + fontRect.height(), textPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // DOWN decides the gesture's target once and later events only read the flags, so
            // sliding from the thumb onto a button does not change the target.
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                lastProcess = process;
                isTouchLeftArrow = dragLeftArrow(startX, startY);
                isTouchRightArrow = dragRightArrow(startX, startY);
                isTouchDragCircle = dragCircle(startX, startY);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                float nowX = event.getX();
                float nowY = event.getY();
                // Drags change the value only when the gesture began on the thumb outside both
                // button zones; a thumb at either extreme can overlap a zone, and then the button
                // wins.
                if (!isTouchDragCircle || isTouchRightArrow || isTouchLeftArrow)
                    break;
                if (direction == 0) {
                    // A step needs a move longer than half-track divided by maxValue: with 400 px
                    // and maxValue 10, more than 40 px. Only one step is taken per event, however
                    // far the finger moved.
                    if (Math.abs(nowX - startX) * maxValue > (width / 2 - px90)) {
                        // The labelled block lets a limit check skip the step while still moving
                        // the reference point and redrawing.
                        the:
                        {
                            if (nowX < startX) {
                                if (process <= minValue)
                                    break the;
                                process--;
                            } else {
                                if (process >= maxValue)
                                    break the;
                                process++;
                            }
                        }
                        startX = nowX;
                        startY = nowY;
                        invalidate();
                    }
                } else {
                    // Vertical drags are inverted: moving up (smaller y) increments, which matches
                    // the upward fill.
                    if (Math.abs(nowY - startY) * maxValue > (height / 2 - px90)) {
                        the:
                        {
                            if (nowY < startY) {
                                if (process >= maxValue)
                                    break the;
                                process++;
                            } else {
                                if (process <= minValue)
                                    break the;
                                process--;
                            }
                        }
                        startX = nowX;
                        startY = nowY;
                        invalidate();
                    }
                }
                break;
            // A cancel clears the button flags before falling into the UP handling, so no button
            // step fires; a thumb drag that changed the value is still reported.
            case MotionEvent.ACTION_CANCEL:
                isTouchLeftArrow = false;
                isTouchRightArrow = false;
                // fall through
            case MotionEvent.ACTION_UP:
                // Button steps fire on release even if the finger has left the button.
                // Pre-increment and pre-decrement update process before the listener receives it,
                // and in the vertical layout the top ("left") button increments.
                if (direction == 0) {
                    if (isTouchLeftArrow) {
                        if (process > minValue)
                            changeProcess(--process);
                    }
                    if (isTouchRightArrow) {
                        if (process < maxValue)
                            changeProcess(++process);
                    }
                } else {
                    if (isTouchLeftArrow) {
                        if (process < maxValue)
                            changeProcess(++process);
                    }
                    if (isTouchRightArrow) {
                        if (process > minValue)
                            changeProcess(--process);
                    }
                }

                // Drag steps are not reported while moving; one notification is sent here if the
                // value differs from the one at DOWN.
                if (isTouchDragCircle && !isTouchLeftArrow && !isTouchRightArrow && lastProcess != process) {
                    changeProcess(process);
                }
                isTouchLeftArrow = false;
                isTouchRightArrow = false;
                isTouchDragCircle = false;
                invalidate();
                break;
        }
        return super.onTouchEvent(event);
    }

    private void changeProcess(int value) {
        if (listener != null)
            listener.onProgressChange(value);
    }

    private boolean dragCircle(float x, float y) {
        if (direction == 0) {
            // Adds back the half size removed by the draw translation and tests only the axis
            // along the bar, within px60. The px10 inset of the drawn thumb is not applied, so the
            // hit centre lies slightly further out than the circle.
            return Math.abs(width / 2 + (width / 2 - px90) * process / maxValue - x) < px60;
        }
        return Math.abs(height / 2 - (height / 2 - px90) * process / maxValue - y) < px60;
    }

    private boolean dragLeftArrow(float x, float y) {
        boolean flag = false;
        if (direction == 0) {
            // The button zones are the first and last px90 pixels along the bar, the same margin
            // that is left outside the track.
            if (x < px90) {
                flag = true;
            }
        } else {
            if (y < px90) {
                flag = true;
            }
        }
        return flag;
    }

    private boolean dragRightArrow(float x, float y) {
        boolean flag = false;
        if (direction == 0) {
            if (x > width - px90) {
                flag = true;
            }
        } else {
            if (y > height - px90) {
                flag = true;
            }
        }
        return flag;
    }

    public interface ProgressChangeListener {
        void onProgressChange(int progress);
    }

    public void setProgressChangeListener(ProgressChangeListener progressChangeListener) {
        this.listener = progressChangeListener;
    }
}
