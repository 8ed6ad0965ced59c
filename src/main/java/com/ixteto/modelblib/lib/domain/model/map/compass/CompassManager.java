/*
 * A single eagerly created instance registers itself with the accelerometer and magnetometer
 * between startCompass and stopCompass, and keeps the latest reading of each. On each sensor event
 * after both sensors have reported, it computes the heading and calls every listener in turn on
 * the thread that delivers the sensor event. Listeners may be added or removed while a dispatch is
 * running.
 */
package com.ixteto.modelblib.lib.domain.model.map.compass;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;

import com.ixteto.modelblib.AppInfoManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The phone's compass heading for rotating the map: accelerometer and magnetometer readings are
 * turned into an azimuth, smoothed by {@link AngleLowpassFilter} and corrected for the screen
 * rotation, then passed to the listeners in degrees (0 = north, clockwise).
 */
public class CompassManager implements SensorEventListener {

    public interface OnMapSensorListener {
        void onSensorChange(float azimuth);
    }

    private static final CompassManager INSTANCE = new CompassManager();

    /**
     * Copy-on-write, so the loop in onSensorChanged never throws if a listener is added or removed
     * mid-dispatch.
     */
    private final CopyOnWriteArrayList<OnMapSensorListener> mListeners = new CopyOnWriteArrayList<>();

    private final AngleLowpassFilter mFilter = new AngleLowpassFilter();

    private final float[] mGravity = new float[3];

    private final float[] mGeomagnetic = new float[3];

    /**
     * Both flags must be true before a heading is computed; stopCompass clears them so that a
     * restart waits for fresh readings from both sensors.
     */
    private boolean mHasGravity;

    private boolean mHasGeomagnetic;

    private boolean mStarted;

    /** One of the Surface.ROTATION_* values. */
    private int mOrientation = Surface.ROTATION_0;

    private CompassManager() {
    }

    public static CompassManager getInstance() {
        return INSTANCE;
    }

    public void setCompassListener(OnMapSensorListener listener) {
        // Null and duplicate listeners are ignored, so each listener gets each heading once.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeCompassListener(OnMapSensorListener listener) {
        mListeners.remove(listener);
    }

    /** Screen rotation (a Surface.ROTATION_* value), added to the reported heading. */
    public void setCurOrientation(int orientation) {
        mOrientation = orientation;
    }

    public synchronized void startCompass() {
        if (mStarted) {
            return;
        }
        // With no context or no sensor service, mStarted stays false, so a later call can try
        // again.
        SensorManager manager = sensorManager();
        if (manager == null) {
            return;
        }
        Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // A missing sensor is skipped but mStarted still becomes true; without both sensors the
        // two flags never both get set and no heading is ever produced.
        if (accelerometer != null) {
            manager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
        if (magnetic != null) {
            manager.registerListener(this, magnetic, SensorManager.SENSOR_DELAY_UI);
        }
        mStarted = true;
    }

    public synchronized void stopCompass() {
        if (!mStarted) {
            return;
        }
        SensorManager manager = sensorManager();
        if (manager != null) {
            manager.unregisterListener(this);
        }
        mStarted = false;
        mHasGravity = false;
        mHasGeomagnetic = false;
    }

    private SensorManager sensorManager() {
        Context context = AppInfoManager.getContext();
        return context == null ? null : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, mGravity, 0, 3);
            mHasGravity = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, mGeomagnetic, 0, 3);
            mHasGeomagnetic = true;
        }
        if (!mHasGravity || !mHasGeomagnetic) {
            return;
        }
        float[] rotation = new float[9];
        // getRotationMatrix returns false when the readings cannot give a matrix, for example in
        // free fall, and that event is dropped.
        if (!SensorManager.getRotationMatrix(rotation, null, mGravity, mGeomagnetic)) {
            return;
        }
        float[] values = new float[3];
        SensorManager.getOrientation(rotation, values);
        mFilter.add(values[0]);
        float azimuth = (float) Math.toDegrees(mFilter.average());
        // Each ROTATION_* step adds 90 degrees; for example ROTATION_90 (value 1) turns 350 into
        // 440, which the next line folds to 80.
        azimuth += 90 * mOrientation;
        // Java's % keeps the sign, so -30 gives -30 % 360 = -30, then +360 = 330, then % 360 =
        // 330.
        azimuth = (azimuth % 360 + 360) % 360;
        for (OnMapSensorListener listener : mListeners) {
            listener.onSensorChange(azimuth);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
