/*
 * Draws a focus marker over a camera view: a stroked square, an icon at its top-left corner and a
 * tip string centred above it. init prepares the paints and icon once. setMaskSize records the
 * valid area and the screen size, and showFocusView uses them to clamp a touch point before it
 * computes the box and text anchor that onDraw reads. setMaskSize must therefore run before
 * showFocusView; with its fields still zero, the second clamp wins and x ends at minus half the
 * box width. setColor and setText repaint only when the value changes.
 */
package com.ixteto.modelb.view.aircraft.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.utils.FoucusViewSizeUtils;
import com.ixteto.modelblib.util.ScreenUtils;

public class AutoFocusView extends View {
    private Paint rectPaint;
    private Paint txtPaint;
    private Bitmap bitmap;
    private String mTipTxt = "MF";
    private int mColor;

    private int screenWidth;
    private int screenHeight;

    private int validWidth;
    private int validHeight;

    /**
     * Box side length in pixels, fixed once per instance when the field is initialised.
     */
    private final int width = FoucusViewSizeUtils.getWidth();

    private int left, top, right, bottom;
    private int txtX, txtY;

    public AutoFocusView(Context context) {
        super(context);
        init(context);
    }

    public AutoFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AutoFocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        rectPaint = new Paint();

        rectPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.common_1dp));
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.STROKE);

        rectPaint.setColor(context.getResources().getColor(R.color.auto_focus_rect_normal_color));

        bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.camera_icon_af);

        txtPaint = new Paint();
        txtPaint.setStrokeWidth(2);
        txtPaint.setTextSize(context.getResources().getDimension(R.dimen.text_view_size_sp_13));
        txtPaint.setColor(context.getResources().getColor(R.color.auto_focus_txt_color));
        // A black shadow of radius 3 with no offset surrounds each glyph evenly.
        txtPaint.setShadowLayer(3f, 0f, 0f, getResources().getColor(R.color.black));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            txtPaint.setLetterSpacing(0.3f);
        }
    }

    public void setMaskSize(int validWidth, int validHeight) {
        this.validWidth = validWidth;
        this.validHeight = validHeight;

        this.screenWidth = ScreenUtils.getScreenRealWidth();
        this.screenHeight = ScreenUtils.getScreenRealHeight();
    }

    public void setColor(int color) {
        if (mColor != color) {
            mColor = color;
            rectPaint.setColor(color);
            postInvalidate();
        }
    }

    public void setText(String text) {
        if (!mTipTxt.equals(text)) {
            mTipTxt = text;
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The box, the icon at its top-left corner and the tip text centred above the box are drawn.
        canvas.drawRect(left, top, right, bottom, rectPaint);
        canvas.drawBitmap(bitmap, left, top, rectPaint);
        canvas.drawText(mTipTxt, txtX - txtPaint.measureText(mTipTxt) / 2f, txtY, txtPaint);
    }

    public void showFocusView(int x, int y) {
        // keep the focus box inside the valid (unmasked) area
        x = Math.max(x, (screenWidth - validWidth) / 2 + width / 2);
        x = Math.min(x, screenWidth - (screenWidth - validWidth) / 2 - width / 2);

        y = Math.max(y, (screenHeight - validHeight) / 2 + width / 2);
        y = Math.min(y, screenHeight - (screenHeight - validHeight) / 2 - width / 2);

        // The drawn box extends 4 px past width on each side, beyond the clamped square.
        left = (int)(x - width / 2f) - 4;
        right = (int)(x + width / 2f) + 4;
        top = (int)(y - width / 2f) - 4;
        bottom = (int)(y + width / 2f) + 4;

        txtX = x;
        // The baseline sits 4 px below the drawn top edge, so the glyphs rise mostly above the
        // box; onDraw subtracts half the measured text width to centre it on txtX.
        txtY = (int)(y - width / 2f);

        // postInvalidate may be called off the UI thread.
        postInvalidate();

        setVisibility(VISIBLE);

    }

    public void dismiss() {
        setVisibility(GONE);
    }
}
