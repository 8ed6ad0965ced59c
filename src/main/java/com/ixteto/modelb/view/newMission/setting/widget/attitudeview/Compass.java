/*
 * Passes device heading readings to a single CompassListener. start registers for the orientation
 * sensor at game rate and stop unregisters it, so readings arrive only between those calls. Each
 * event hands its first value to the listener, if one is set.
 */
package com.ixteto.modelb.view.newMission.setting.widget.attitudeview;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class Compass implements SensorEventListener {

    private static final String TAG = "Compass";

    private CompassListener listener;

    private final SensorManager sensorManager;
    private final Sensor msensor;

    public Compass(Context context) {

        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Looked up once here, so start and stop reuse the same sensor.
        msensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    public void start() {
        sensorManager.registerListener(this, msensor, SensorManager.SENSOR_DELAY_GAME);
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    public void setListener(CompassListener l) {
        listener = l;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        synchronized (this) {
            // Only orientation events are passed on, and events from any other sensor type are
            // ignored.
            if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                if (listener != null) {
                    // For an orientation event, values[0] is the azimuth in degrees.
                    listener.onNewAzimuth(event.values[0]);
                }
            }
        }
    }

    public interface CompassListener {
        public void onNewAzimuth(float azimuth);
    }
}
