/*
 * Draws a fixed-size yaw indicator: a grey circle outline and a pointer from its centre rotated by
 * the yaw angle. setYaw stores the angle and requests a redraw, and init builds the paints once.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;

public class GimbalYawView extends View {


    final private int width = (int) ResourcesUtils.getDimension(R.dimen.common_18dp);
    final private int height = (int) ResourcesUtils.getDimension(R.dimen.common_18dp);
    final private int dp2 = (int) ResourcesUtils.getDimension(R.dimen.common_2dp);
    private Paint bgPaint;
    private Paint paint;
    /**
     * Degrees clockwise from straight up, since the pointer is drawn toward negative y before
     * rotation. A value of 90 points right.
     */
    private int yaw;

    public GimbalYawView(Context context) {
        this(context, null);
    }

    public GimbalYawView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GimbalYawView(Context context, AttributeSet attrs, int defStyleAttr) {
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
    }


    public void setYaw(int value) {
        yaw = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The radius is inset by dp2 so the stroke stays inside the bounds. With width 18 and dp2
        // 2, the circle is centred at (9, 9) with radius 7. width / 2 is integer division.
        canvas.drawCircle(width / 2, height / 2, width / 2 - dp2, bgPaint);

        canvas.save();
        canvas.translate(width / 2, height / 2);
        canvas.rotate(yaw);
        // The pointer length equals the circle radius, so its tip touches the outline.
        canvas.drawLine(0, 0, 0, -(height / 2 - dp2), paint);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Parent measure specs are ignored, so the view always takes the fixed size.
        setMeasuredDimension(width, height);
    }
}
