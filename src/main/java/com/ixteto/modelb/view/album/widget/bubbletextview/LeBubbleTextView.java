/*
 * Draws a white rounded bubble with a triangular arrow behind a single TextView child. The
 * constructor reserves padding on the arrow's side so the text stays inside the bubble's body.
 * onDraw rebuilds one path on every draw from the current size: the body rectangle plus the arrow
 * triangle.
 */
package com.ixteto.modelb.view.album.widget.bubbletextview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A text in a rounded bubble with an arrow. The arrow stands on the side given by direction
 * (0 left, 1 top, 2 bottom, 3 right) at arrowPosition (0..1) along that side.
 */
public class LeBubbleTextView extends FrameLayout {
    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_TOP = 1;
    public static final int DIRECTION_BOTTOM = 2;
    public static final int DIRECTION_RIGHT = 3;

    private final TextView textView;
    private final float arrowPosition;
    private final int direction;
    private final float arrowSize;
    private final float radius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public LeBubbleTextView(Context context, float arrowPosition, int direction) {
        super(context);
        this.arrowPosition = arrowPosition;
        this.direction = direction;
        float density = context.getResources().getDisplayMetrics().density;
        // The arrow depth is 8dp and the corner radius 4dp, converted to pixels once. At density 2
        // this gives arrowSize 16px and radius 8px, with padding of 16px, or 32px on the arrow's
        // side.
        arrowSize = 8 * density;
        radius = 4 * density;
        int pad = (int) (8 * density);
        int arrow = (int) arrowSize;
        // The extra arrowSize of padding on the arrow's side matches the strip that onDraw leaves
        // outside the body, so the text never lies over the arrow.
        setPadding(pad + (direction == DIRECTION_LEFT ? arrow : 0), pad + (direction == DIRECTION_TOP ? arrow : 0),
                pad + (direction == DIRECTION_RIGHT ? arrow : 0), pad + (direction == DIRECTION_BOTTOM ? arrow : 0));
        paint.setColor(Color.WHITE);
        // FrameLayout skips onDraw by default, so without this the bubble would never be painted.
        setWillNotDraw(false);
        textView = new TextView(context);
        addView(textView);
    }

    public TextView getTextView() {
        return textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // The body fills the view minus an arrowSize strip on the arrow's side, and the arrow tip
        // reaches the view edge across that strip.
        RectF body = new RectF(direction == DIRECTION_LEFT ? arrowSize : 0, direction == DIRECTION_TOP ? arrowSize : 0,
                w - (direction == DIRECTION_RIGHT ? arrowSize : 0), h - (direction == DIRECTION_BOTTOM ? arrowSize : 0));
        // The path is a reused field, so it must be reset or the shapes of earlier draws would
        // pile up.
        path.reset();
        path.addRoundRect(body, radius, radius, Path.Direction.CW);
        boolean vertical = direction == DIRECTION_TOP || direction == DIRECTION_BOTTOM;
        // This is the arrow's centre along its side, measured across the body. For example, a top
        // arrow with body width 200 and arrowPosition 0.25 gives along = body.left + 50.
        float along = vertical ? body.left + body.width() * arrowPosition : body.top + body.height() * arrowPosition;
        // The triangle's base runs from along - arrowSize to along + arrowSize on the body edge,
        // and its tip sits on the view edge (0, w or h). The base is therefore twice as wide as
        // the arrow is deep.
        path.moveTo(vertical ? along - arrowSize : (direction == DIRECTION_LEFT ? body.left : body.right),
                vertical ? (direction == DIRECTION_TOP ? body.top : body.bottom) : along - arrowSize);
        path.lineTo(vertical ? along : (direction == DIRECTION_LEFT ? 0 : w), vertical ? (direction == DIRECTION_TOP ? 0 : h) : along);
        path.lineTo(vertical ? along + arrowSize : (direction == DIRECTION_LEFT ? body.left : body.right),
                vertical ? (direction == DIRECTION_TOP ? body.top : body.bottom) : along + arrowSize);
        path.close();
        // Children are drawn after onDraw by dispatchDraw, so the text lies over the bubble.
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
