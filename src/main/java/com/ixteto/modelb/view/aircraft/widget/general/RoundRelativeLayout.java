/*
 * Clips everything its children draw to a rounded rectangle covering the whole view. The corner
 * radius comes from an XML attribute or falls back to 20 pixels. The clip path is rebuilt from the
 * measured size on every dispatchDraw, so a resize needs no extra handling.
 */
package com.ixteto.modelb.view.aircraft.widget.general;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ixteto.modelb.R;

public class RoundRelativeLayout extends RelativeLayout {

    private Path path;

    /**
     * Corner radius in pixels; getDimension converts the XML value to pixels before it is stored
     * here.
     */
    private float radius = 20;

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.RoundRelativeLayout);
            radius = arr.getDimension(0, 20);
            arr.recycle();
        }
        path = new Path();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Reset each pass so the clip follows the current size; for example, a 300x120 view with
        // radius 20 clips to a 300x120 rectangle with 20-pixel corners.
        path.reset();
        path.addRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), radius, radius, Path.Direction.CW);
        // Asks for anti-aliasing and bitmap filtering on this canvas, which softens the clipped
        // corner edges.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipPath(path);
        } else {
            // deprecated in API26
            canvas.clipPath(path, Region.Op.INTERSECT);
        }
        // Children are drawn after the clip is set, so they are clipped; the view's own background
        // is drawn before dispatchDraw and stays unclipped.
        super.dispatchDraw(canvas);
    }
}
