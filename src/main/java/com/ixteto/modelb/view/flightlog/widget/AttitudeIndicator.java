/*
 * Draws an attitude display from three angles, which setAttitude sets together before asking for a
 * redraw. onDraw clips to a circle, rotates the canvas by minus the roll, and paints sky and
 * ground split at a horizon shifted by the pitch. It then restores the canvas and draws a fixed
 * aircraft symbol, the rim and a heading pointer rotated by the yaw.
 */
package com.ixteto.modelb.view.flightlog.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An artificial horizon: sky over ground inside a circle, tilted by roll and shifted by pitch,
 * with a heading pointer on the rim for yaw. Angles are in degrees.
 */
public class AttitudeIndicator extends View {
    /** Pitch degrees that move the horizon by the whole radius. */
    private static final float PITCH_RANGE = 90f;

    private final Paint mSkyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mClip = new Path();
    private final Path mPointer = new Path();
    private final RectF mRect = new RectF();
    private float mRoll;
    private float mPitch;
    private float mYaw;

    public AttitudeIndicator(Context context) {
        this(context, null);
    }

    public AttitudeIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSkyPaint.setColor(Color.parseColor("#3A7BD5"));
        mGroundPaint.setColor(Color.parseColor("#8B5A2B"));
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setAttitude(float roll, float pitch, float yaw) {
        mRoll = roll;
        mPitch = pitch;
        mYaw = yaw;
        invalidate();
    }

    public float getRoll() {
        return mRoll;
    }

    public float getPitch() {
        return mPitch;
    }

    public float getYaw() {
        return mYaw;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is shrunk by the stroke width so the rim line stays inside the view. A view
        // too small for that draws nothing.
        float r = Math.min(cx, cy) - mLinePaint.getStrokeWidth();
        if (r <= 0) {
            return;
        }
        // The clip and the roll rotation last only until restoreToCount, so the parts drawn after
        // it are not rotated.
        int save = canvas.save();
        mClip.reset();
        mClip.addCircle(cx, cy, r, Path.Direction.CW);
        canvas.clipPath(mClip);
        // Canvas rotation turns clockwise for positive degrees, so a positive roll turns the
        // horizon counter-clockwise.
        canvas.rotate(-mRoll, cx, cy);
        // Pitch beyond ±90 is clamped. For example, r 100 and pitch 45 put the horizon 50 below
        // the centre, so more sky shows.
        float horizon = cy + Math.max(-1f, Math.min(1f, mPitch / PITCH_RANGE)) * r;
        // The rectangles reach 2r from the centre, so the rotated sky and ground still cover the
        // whole circle at any roll.
        canvas.drawRect(cx - 2 * r, cy - 2 * r, cx + 2 * r, horizon, mSkyPaint);
        canvas.drawRect(cx - 2 * r, horizon, cx + 2 * r, cy + 2 * r, mGroundPaint);
        canvas.drawLine(cx - 2 * r, horizon, cx + 2 * r, horizon, mLinePaint);
        canvas.restoreToCount(save);
        // fixed aircraft symbol
        canvas.drawLine(cx - r / 2f, cy, cx - r / 6f, cy, mLinePaint);
        canvas.drawLine(cx + r / 6f, cy, cx + r / 2f, cy, mLinePaint);
        // heading pointer on the rim
        mRect.set(cx - r, cy - r, cx + r, cy + r);
        // The rim is drawn with STROKE and the pointer with FILL. Lines ignore the paint style, so
        // leaving FILL set does not change the next draw's lines.
        mLinePaint.setStyle(Paint.Style.STROKE);
        canvas.drawOval(mRect, mLinePaint);
        mLinePaint.setStyle(Paint.Style.FILL);
        save = canvas.save();
        canvas.rotate(mYaw, cx, cy);
        // The triangle's tip touches the top of the rim; its base is 2s wide and it is 1.5s deep,
        // with s = r/8. A yaw of 0 points up, and a positive yaw turns the pointer clockwise.
        float s = r / 8f;
        mPointer.reset();
        mPointer.moveTo(cx, cy - r);
        mPointer.lineTo(cx - s, cy - r + 1.5f * s);
        mPointer.lineTo(cx + s, cy - r + 1.5f * s);
        mPointer.close();
        canvas.drawPath(mPointer, mLinePaint);
        canvas.restoreToCount(save);
    }
}
