/*
 * Fills the whole view with a three-color linear gradient that runs from the top-left corner to
 * the right edge, or to the bottom edge when direction is 90. The XML constructors read the
 * direction and colors once through initParams. onDraw builds a LinearGradient on demand, caches
 * it and paints one full-size rectangle with it. onSizeChanged clears the cache so the next draw
 * fits the new size.
 */
package com.ixteto.modelb.view.aircraft.widget.dsp;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.ixteto.modelb.R;

/**
 * 渐变背景View
 */
public class DspGradientView extends View {
    /**
     * Gradient start point, fixed at the top-left corner.
     */
    private final int x = 0;
    private final int y = 0;
    /**
     * Gradient end point, set in onDraw before the shader is built; y1 is written only in the 90
     * branch, so for any other direction it stays 0.
     */
    private int x1 = 0;
    private int y1 = 0;
    /**
     * Only the value 90 makes the gradient vertical; any other value, 0 and 45 included, gives a
     * horizontal one because y1 stays 0.
     */
    private int direction = 0;
    private int colorStart = Color.GREEN;
    private int colorMiddle = Color.YELLOW;
    private int colorEnd = Color.RED;

    private final Paint paint = new Paint();
    private LinearGradient backGradient = null;

    /**
     * Created from code, no attributes are read, so the defaults stay: green, yellow, red,
     * horizontal.
     */
    public DspGradientView(Context context) {
        super(context);
    }

    public DspGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initParams(context, attrs);
    }

    public DspGradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParams(context, attrs);
    }

    private void initParams(Context context, AttributeSet attrs) {
        // Attributes are read by index within the styleable; each default equals the field's
        // initial value, so a missing attribute leaves the field unchanged.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DspGradientView);
        if (array != null) {
            direction = array.getInteger(3, 0);
            colorStart = array.getColor(2, Color.GREEN);
            colorMiddle = array.getColor(1, Color.YELLOW);
            colorEnd = array.getColor(0, Color.RED);
            // The TypedArray is recycled back to the framework and must not be read after this.
            array.recycle();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the cache is cleared here; the rebuild waits for onDraw, where getWidth and
        // getHeight already report the new size.
        backGradient = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        //水平从左向右
        x1 = width;

        if (direction == 45) {
            x1 = width;
        } else if (direction == 90) { //90度垂直，从上至下
            x1 = 0;
            y1 = height;
        }

        // The gradient is rebuilt on the first draw after each size change, so it spans the
        // current size. A null positions array spaces the colors evenly: at width 200, green is at 0,
        // yellow at 100 and red at 200. CLAMP repeats the end colors past both ends.
        if (backGradient == null) {
            backGradient = new LinearGradient(x, y, x1, y1,
                    new int[]{colorStart, colorMiddle, colorEnd},
                    null,
                    Shader.TileMode.CLAMP);
        }
        // One Paint is reused for every frame; only its shader is swapped in before the rectangle
        // is filled.
        paint.setShader(backGradient);
        canvas.drawRect(0, 0, width, height, paint);
    }
}
