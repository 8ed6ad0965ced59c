/*
 * Shows an angle as a text label plus an indicator image rotated by that angle. The label comes
 * from the inflated layout and is refreshed by initAttrs and setIvArch. The image is decoded once,
 * scaled to a fixed width, and drawn over the children in dispatchDraw with a matrix built from
 * the current arch. Detaching recycles the image, so the next draw decodes it again.
 */
package com.ixteto.modelb.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.util.log.IxtetoLog;

public class ArchAngleView extends RelativeLayout {

    private final static String TAG = "ArchAngleView";

    private TextView tv_arch_indicator;

    /**
     * Angle in degrees. It is drawn as a rotation of -arch, so positive values turn the indicator
     * counterclockwise on screen.
     */
    private int arch;

    private Paint paint;

    private Matrix matrix;

    private Bitmap bitmap;

    public ArchAngleView(Context context) {
        super(context);
        initView(context);
        initAttrs(context, null);
    }

    public ArchAngleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initAttrs(context, attrs);
    }

    public ArchAngleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initAttrs(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        IxtetoLog.d(TAG, "dispatchDraw");

        if(paint == null)
            paint = new Paint();

        paint.setAntiAlias(true);

        if(matrix == null)
            matrix = new Matrix();

        matrix.reset();

        float pivotX = getResources().getDimension(R.dimen.ixteto_arch_angle_width) / 2;
        float pivotY = getResources().getDimension(R.dimen.ixteto_arch_angle_height) / 2;

        float translateX = getResources().getDimension(R.dimen.ixteto_arch_angle_rotate_translate_width);
        float translateY = getResources().getDimension(R.dimen.ixteto_arch_angle_rotate_translate_height);

        // The image is first moved to (translateX, pivotY - translateY) and then rotated about
        // (pivotX, pivotY - translateY). For arch 30, it turns by -30 degrees around that point
        // after the move.
        matrix.postTranslate(translateX, pivotY - translateY);
        matrix.postRotate(-arch, pivotX, pivotY - translateY);

        canvas.save();

        // The scale makes the bitmap width equal the indicator width dimension; a 100 px wide
        // image with a 50 px dimension gets a scale of 0.5 on both axes.
        if(bitmap == null) {
            bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.arc_indicator);
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            float scale = getResources().getDimension(R.dimen.ixteto_arch_angle_indicator_width) / bitmapWidth;
            IxtetoLog.d(TAG, "ArchAngleView scale:" + scale);

            // This local matrix only scales the bitmap and shadows the field, so the rotation
            // matrix built above is unaffected.
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);

            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        }

        try {
            canvas.drawBitmap(bitmap, matrix, paint);
        }catch (Exception e) {
            e.printStackTrace();
        }

        canvas.restore();
    }

    private void initView(Context context) {

        View archView = inflate(context, R.layout.layout_arch_angle_view, this);

        tv_arch_indicator = (TextView) archView.findViewById(R.id.tv_arch_indicator);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Without attributes, arch stays 0 and the label is left as inflated.
        if (attrs == null)
            return;

        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ArchAngleView, 0, 0);

        try {

            // Reads index 0 of the ArchAngleView styleable, which defaults to 0 when the attribute
            // is absent.
            arch = array.getInteger(0, 0);

        } finally {

            array.recycle();
        }

        tv_arch_indicator.setText(arch + "°");
    }

    public void setIvArch(int newArch) {

        // Redraws and relabels only on a real change, so setting the same value again does
        // nothing.
        if(arch != newArch) {
            arch = newArch;
            invalidate();
            tv_arch_indicator.setText(arch + "°");
        }
    }

    public void setTvArchColor(int color) {
        tv_arch_indicator.setTextColor(color);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Setting the field to null after recycling makes dispatchDraw decode and scale a fresh
        // bitmap if the view is attached again.
        if(bitmap != null && !bitmap.isRecycled()) {

            bitmap.recycle();
            bitmap = null;
        }
    }
}
