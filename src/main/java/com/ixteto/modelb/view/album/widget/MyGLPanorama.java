/*
 * Shows a wide panorama bitmap in an ImageView, scaled to the view's height and slid sideways by a
 * yaw angle kept in [0, 360). Drags, a rotation-vector sensor and direct calls all change that one
 * angle through setAngle, and applyAngle turns it into a matrix offset. The sensor is registered
 * only while the view is attached and the sensor flag is set. A tap without a drag past the touch
 * slop reaches the click listener.
 */
package com.ixteto.modelb.view.album.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Shows a 360-degree (equirectangular) panorama photo as a flat strip that the user turns by
 * dragging, or that follows the device's heading when the sensor is enabled. The yaw angle maps
 * to the horizontal offset: 360 degrees is the picture's whole width. No sphere is rendered.
 */
public class MyGLPanorama extends FrameLayout implements SensorEventListener {
    /** Largest side the picture is decoded to. */
    private static final int MAX_DECODE = 4096;

    /**
     * Uses the MATRIX scale type, so applyAngle's matrix alone sets the image's scale and offset.
     */
    private final ImageView mImageView;
    private final Matrix mMatrix = new Matrix();
    /**
     * Movement of more than this many pixels from the touch-down point turns a tap into a drag.
     */
    private final int mTouchSlop;
    private Bitmap mBitmap;
    private float mAngle;
    private boolean mEnableSensor = true;
    private SensorManager mSensorManager;
    private float mDownX;
    private float mLastX;
    private boolean mMoved;
    private MyGLPanoramaClickListener mClickListener;

    public MyGLPanorama(Context context) {
        this(context, null);
    }

    public MyGLPanorama(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Loads the panorama from a file path. */
    public void setGLPanorama(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        int sample = 1;
        // The sample size doubles until both sides fit MAX_DECODE: a 10000x5000 file needs 4,
        // giving 2500x1250.
        while (o.outWidth / sample > MAX_DECODE || o.outHeight / sample > MAX_DECODE) {
            sample *= 2;
        }
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        // A second Options object is used so that the bounds-only flag is no longer set.
        mBitmap = BitmapFactory.decodeFile(path, o);
        mImageView.setImageBitmap(mBitmap);
        applyAngle();
    }

    /** Turns the view to yaw angle degrees (0 = the picture's centre). */
    public void setAngle(float angle) {
        // Normalises into [0, 360), negatives included: -90 becomes 270, and 450 becomes 90.
        mAngle = ((angle % 360f) + 360f) % 360f;
        applyAngle();
    }

    public float getAngle() {
        return mAngle;
    }

    public void setEnableSensor(boolean enable) {
        mEnableSensor = enable;
        // While the view is detached only the flag changes; onAttachedToWindow registers later if
        // the flag is still true.
        if (isAttachedToWindow()) {
            if (enable) {
                registerSensor();
            } else {
                unregisterSensor();
            }
        }
    }

    public void setMyGLPanoramaClickListener(MyGLPanoramaClickListener listener) {
        mClickListener = listener;
    }

    private void applyAngle() {
        // Nothing happens before a bitmap exists or before layout gives a height; onSizeChanged
        // calls this again once it does.
        if (mBitmap == null || getHeight() == 0) {
            return;
        }
        float scale = (float) getHeight() / mBitmap.getHeight();
        float stripWidth = mBitmap.getWidth() * scale;
        // Example: a 1000x500 view and a 4000x1000 bitmap give scale 0.5 and a 2000 px strip.
        // Angle 0 centres the strip at -500, and angle 90 gives -1000. A strip no wider than the
        // view is just centred, and the angle is ignored.
        float offset = getWidth() / 2f - stripWidth / 2f
                - (stripWidth > getWidth() ? mAngle / 360f * stripWidth : 0f);
        // For wide strips these loops keep the offset between the view width minus the strip width
        // and 0: angle 270 gives -2000, which is moved up by one strip width to 0.
        while (offset > 0 && stripWidth > getWidth()) {
            offset -= stripWidth;
        }
        while (offset < getWidth() - stripWidth && stripWidth > getWidth()) {
            offset += stripWidth;
        }
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate(offset, 0);
        mImageView.setImageMatrix(mMatrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyAngle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mMoved = false;
                // Returning true on down is needed to receive the following move and up events.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once past the slop the gesture stays a drag, even if the finger comes back.
                if (Math.abs(event.getX() - mDownX) > mTouchSlop) {
                    mMoved = true;
                }
                if (mBitmap != null && getHeight() > 0) {
                    float stripWidth = mBitmap.getWidth() * (float) getHeight() / mBitmap.getHeight();
                    // A drag of one strip width turns the view a full 360 degrees; dragging right
                    // lowers the angle.
                    setAngle(mAngle - (event.getX() - mLastX) / stripWidth * 360f);
                }
                mLastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (!mMoved && mClickListener != null) {
                    mClickListener.onClick(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mEnableSensor) {
            registerSensor();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        unregisterSensor();
        super.onDetachedFromWindow();
    }

    private void registerSensor() {
        // Without a rotation-vector sensor nothing is registered, and only touches turn the view.
        mSensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager != null) {
            Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            if (sensor != null) {
                mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    private void unregisterSensor() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] rotation = new float[9];
        float[] orientation = new float[3];
        SensorManager.getRotationMatrixFromVector(rotation, event.values);
        SensorManager.getOrientation(rotation, orientation);
        // orientation[0] is the azimuth in radians, from -pi to pi; setAngle folds the degrees
        // into [0, 360).
        setAngle((float) Math.toDegrees(orientation[0]));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
