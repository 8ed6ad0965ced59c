/*
 * Draws a small fixed-size pitch indicator: a grey outline of the allowed sweep and a line rotated
 * by the pitch angle around a pivot on the left edge. Both outlines are built once in init.
 * setIsGimbalLimit chooses which outline onDraw strokes, and setPitch sets the line's rotation and
 * requests a redraw.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;

public class GimbalPitchView extends View {

    final private int width = (int) ResourcesUtils.getDimension(R.dimen.common_18dp);
    final private int height = (int) ResourcesUtils.getDimension(R.dimen.common_27dp);

    final private int dp2 = (int) ResourcesUtils.getDimension(R.dimen.common_2dp);
    final private int dp9 = (int) ResourcesUtils.getDimension(R.dimen.common_9dp);
    private Paint bgPaint;
    private Paint paint;
    /**
     * Rotation in degrees. Canvas rotation turns clockwise on screen, so positive values tilt the
     * line downward.
     */
    private int pitch;
    private boolean isGimbalLimit = false;


    private Path path1;
    private Path path2;


    public GimbalPitchView(Context context) {
        this(context, null);
    }

    public GimbalPitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GimbalPitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }


    private void init() {
        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(dp2);
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(ResourcesUtils.getColor(R.color.gray_979797));

        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(ResourcesUtils.getDimension(R.dimen.common_2dp));
        paint.setColor(ResourcesUtils.getColor(R.color.C1));

        path1 = new Path();
        path1.moveTo(0, height - dp2);
        path1.lineTo(0, dp9);
        path1.lineTo(width - dp2, dp9);
        // With width 18, height 27, dp2 2 and dp9 9, this oval spans x -16..16 and y -7..25, a
        // circle of radius 16 centred on the pivot (0, 9). Sweeping 90 degrees from 0 runs from
        // the horizontal line's end down to the bottom of the vertical line, closing a quarter
        // sector.
        path1.arcTo(new RectF(dp2 - width, 0 - (dp9 - dp2), width - dp2, height - dp2), 0, 90);


        path2 = new Path();
        path2.moveTo(0, height - dp2);
        path2.lineTo(0, dp9);
        // Ends the upper edge near 30 degrees above horizontal. arcTo then joins this point to the
        // arc start with a straight segment.
        path2.lineTo((float) (width * Math.cos(Math.PI / 6)) - dp2, 0);
        // Sweeps 120 degrees from -30 to 90, so this outline covers the range from 30 degrees up
        // to straight down.
        path2.arcTo(new RectF(dp2 - width, 0 - (dp9 - dp2), width - dp2, height - dp2),
                -30, 120);
    }


    public void setPitch(int value) {
        pitch = value;
        invalidate();
    }

    /**
     * Does not invalidate, so the chosen outline appears at the next redraw, for example the one
     * setPitch requests.
     */
    public void setIsGimbalLimit(boolean isAuto) {
        isGimbalLimit = isAuto;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isGimbalLimit) {
            canvas.drawPath(path2, bgPaint);
        } else {
            canvas.drawPath(path1, bgPaint);
        }

        canvas.save();
        // Moves the origin to the pivot, where both outlines meet, before rotating, so the line
        // turns about that point; restore undoes both steps.
        canvas.translate(0, dp9);
        canvas.rotate(pitch);
        // The line length width - dp2 equals the arc radius, so the tip lands on the outline.
        canvas.drawLine(0, 0, width - dp2, 0, paint);
        canvas.restore();

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's measure specs and always reports the fixed size.
        setMeasuredDimension(width, height);
    }
}
