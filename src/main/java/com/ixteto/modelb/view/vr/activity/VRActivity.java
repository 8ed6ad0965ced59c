/*
 * Shows a stereo camera view with on-screen settings, and while a camera is connected it steers
 * the gimbal pitch from the phone's motion sensor. onCreate binds views, picks one sensor type,
 * and restores saved zoom and horizontal offset into the GL view, the seek bars and the telemetry
 * fragment; it then wires the click and seek-bar listeners. onResume or cameraConnect registers
 * the sensor listener and starts a background thread. onSensorChanged writes readings into the
 * shared orientation array, and the thread reads it, converts it to a pitch angle and sends each
 * changed angle through mRequestManager. onPause and cameraDisconnect unregister the listener and
 * interrupt that thread.
 */
package com.ixteto.modelb.view.vr.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.IxtetoAnimationUtils;
import com.ixteto.modelb.view.vr.fragment.VRSettingFragment;
import com.ixteto.modelb.view.vr.fragment.VRTelemetryFragment;
import com.ixteto.modelb.view.vr.widget.IxtetoVRGLSurfaceView;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.vr.VRActivityDataRequest;
import com.ixteto.modelblib.lib.presenter.vr.VRPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.view.vr.VRBaseActivity;
import com.ixteto.sdk.widget.IxtetoCodecView;
import com.ixteto.util.log.IxtetoLog;

public class VRActivity extends VRBaseActivity<VRActivityDataRequest> implements VRPresenter.AircraftVRActivityUi, SensorEventListener {

    @BindView(R.id.iv_back)
    View iv_back;
    @BindView(R.id.iv_vr_settings)
    View iv_vr_setting;
    @BindView(R.id.vr_headset_adjustment)
    View rl_headset_adjustment;

    @BindView(R.id.vr_surfaceview)
    IxtetoVRGLSurfaceView mGLSurfaceView;
    @BindView(R.id.sb_vr_horizontal)
    SeekBar sb_distance;
    @BindView(R.id.sb_vr_zoom)
    SeekBar sb_zoom;
    @BindView(R.id.item_vr_toast_container)
    View toast_container;

    /**
     * Holds the Sensor type constant chosen in initData, or 0 when none was found. Code tests it
     * with > 0 and switches on it, so onSensorChanged and the update thread read orientation the
     * same way.
     */
    private int hasSensor;
    private Sensor sensor;
    /**
     * Set true when a camera connection is seen in onResume or cameraConnect, and overwritten by
     * onUsbAttach; cameraDisconnect uses it to choose which disconnect warning to show.
     */
    private boolean isAttachUsb;
    private SensorManager mSensorManager;
    private VRSettingFragment vrSettingFragment;
    private VRTelemetryFragment vrTelemetryFragment;

    private TextView tv_left_toast;
    private TextView tv_right_toast;
    private ImageView iv_left_toast;
    private ImageView iv_right_toast;

    private Unbinder unbinder;


    private Thread gimbalThread;
    /**
     * Written by onSensorChanged and read by the gimbal thread. For the rotation vector it holds a
     * quaternion with w at index 0. For the accelerometer it holds filtered x, y, z acceleration
     * in indices 0 to 2, and for the orientation sensor azimuth, pitch and roll in indices 0 to 2.
     */
    private final float[] orientation = new float[4];
    /**
     * Scratch quaternion reused by the rotation-vector loop to hold the device orientation turned
     * into landscape.
     */
    private final float[] mid = new float[4];
    /**
     * Lowest render zoom. Zoom seek-bar progress is added to it in hundredths, so progress 0 to 15
     * maps to zoom 0.30 to 0.45.
     */
    private final float MIN_ZOOM = 0.30f;

    //for HMD setting
    private final float pixelCoefficient = 0.50f;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vr);
        unbinder = ButterKnife.bind(VRActivity.this);
        // initData runs before setListener, so setting the seek-bar max and progress there fires
        // no listener callbacks. initView must run before any showVRWarning call, since it fills
        // the toast fields.
        initData();
        setListener();
        initView();

    }

    private void initView() {
        tv_left_toast = (TextView) toast_container.findViewById(R.id.tv_left_toast);
        tv_right_toast = (TextView) toast_container.findViewById(R.id.tv_right_toast);
        iv_left_toast = (ImageView) toast_container.findViewById(R.id.left_notify_iv);
        iv_right_toast = (ImageView) toast_container.findViewById(R.id.right_notify_iv);
    }


    private void setListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back steps out one level at a time. A visible settings fragment is dismissed
                // first, then an open headset-adjustment panel is saved and closed, and only when
                // neither is showing is the codec stopped and the activity left.
                if (vrSettingFragment != null && vrSettingFragment.isVisible()) {
                    vrSettingFragment.dismiss();
                } else {
                    if (rl_headset_adjustment.getVisibility() != View.GONE) {
                        // Persists the seek-bar values before hiding the panel, so initData
                        // restores them next time.
                        saveHeadsetSetting();
                        rl_headset_adjustment.setVisibility(View.GONE);
                        iv_vr_setting.setVisibility(View.VISIBLE);
                    } else {
                        IxtetoCodecView.stopCodec();
                        onBackPressed();
                    }
                }
            }
        });

        iv_vr_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Settings are only offered while the camera is connected; otherwise a warning
                // toast is shown instead.
                if (!mRequestManager.getCameraConnection()) {
                    showVRWarning(ResourcesUtils.getString(R.string.camera_no_connection), ToastBeanIcon.ICON_WARN);
                } else {
                    showSettingFragment();
                }
            }
        });

        sb_distance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress in hundredths becomes the render offset, which with max 20 ranges from
                // 0 to 0.20. The telemetry margin is that fraction of half the screen width; for
                // example, width 1920 and progress 10 give 0.10 and a 96-pixel margin.
                float dx = progress / 100.0f;
                mGLSurfaceView.setRenderDx(dx);
                IxtetoLog.e("DX value is :", String.valueOf(dx));
                float width = getResources().getDisplayMetrics().widthPixels;
                float newdx = width * pixelCoefficient * dx;
                IxtetoLog.e("New DX value is :", String.valueOf(newdx));
                // vrTelemetryFragment is assigned in initData through addTelemetry, before this
                // listener is attached.
                vrTelemetryFragment.updateMargin((int) (newdx));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        sb_zoom.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags change the zoom; programmatic setProgress calls leave the render
                // zoom alone.
                if (fromUser) {
                    mGLSurfaceView.setRenderZoom(MIN_ZOOM + progress / 100.0f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Uses the same conversions as the seek-bar listeners and the same preference file and keys
     * that initData reads, so both sides must change together.
     */
    private void saveHeadsetSetting() {
        float zoom = MIN_ZOOM + sb_zoom.getProgress() / 100.0f;
        float dx = sb_distance.getProgress() / 100.0f;
        SharedPreferences settings = getSharedPreferences("setting_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putFloat("sp_visual_reality_setting_zoom", zoom);
        editor.putFloat("sp_visual_reality_setting_dx", dx);
        // commit writes synchronously, so the values are stored before the panel is hidden.
        editor.commit();
    }

    private void showSettingFragment() {
        // Reuses a fragment already in the container. A new one is added only when none exists,
        // and an existing hidden one is shown.
        FragmentManager fm = getSupportFragmentManager();
        vrSettingFragment = (VRSettingFragment) fm.findFragmentById(R.id.fragment_setting);
        if (vrSettingFragment == null) {
            vrSettingFragment = new VRSettingFragment();
            fm.beginTransaction().add(R.id.fragment_setting, vrSettingFragment).commit();
        } else if (!vrSettingFragment.isVisible()) {
            fm.beginTransaction().show(vrSettingFragment).commit();
        }
    }

    private void initData() {
        // Picks the first available of rotation vector, accelerometer and orientation sensor, in
        // that order. If none exists, or there is no sensor service, hasSensor stays 0 and
        // initHardware does nothing.
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        hasSensor = 0;
        if (null != mSensorManager && mSensorManager.getSensorList(Sensor.TYPE_ROTATION_VECTOR).size() > 0) {
            sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            hasSensor = Sensor.TYPE_ROTATION_VECTOR;
        } else if (null != mSensorManager && mSensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).size() > 0) {
            sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            hasSensor = Sensor.TYPE_ACCELEROMETER;
        } else if (null != mSensorManager && mSensorManager.getSensorList(Sensor.TYPE_ORIENTATION).size() > 0) {
            sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            hasSensor = Sensor.TYPE_ORIENTATION;
        }

        SharedPreferences settings = getSharedPreferences("setting_config", Context.MODE_PRIVATE);

        boolean telemetry = settings.getBoolean("sp_visual_reality_setting_telemetry", true);

        // When nothing has been saved, the defaults give no offset and the minimum zoom, with
        // telemetry on.
        float dx = settings.getFloat("sp_visual_reality_setting_dx", 0.0f);
        float zoom = settings.getFloat("sp_visual_reality_setting_zoom", MIN_ZOOM);
        mGLSurfaceView.setRenderDx(dx);
        float width = getResources().getDisplayMetrics().widthPixels;
        float newdx = width * pixelCoefficient * dx;
        addTelemetry(telemetry, newdx);
        mGLSurfaceView.setRenderZoom(zoom);

        // These limits cap zoom at 0.45 and offset at 0.20.
        sb_zoom.setMax(15);
        sb_distance.setMax(20);

        // Converts the saved values back to progress. Zoom is rounded, so a saved 0.42 gives 12;
        // dx is truncated rather than rounded.
        sb_zoom.setProgress(Math.round((zoom - MIN_ZOOM) * 100));
        sb_distance.setProgress((int) (dx * 100));

    }

    private void addTelemetry(boolean flag, float dx) {
        FragmentManager fm = getSupportFragmentManager();
        // After the activity is recreated the fragment manager may already hold the telemetry
        // fragment. It is then reused as is, and the new flag and offset are not passed to it.
        vrTelemetryFragment = (VRTelemetryFragment) fm.findFragmentById(R.id.fragment_container);

        if (vrTelemetryFragment == null) {
            vrTelemetryFragment = new VRTelemetryFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("sp_visual_reality_setting_telemetry", flag);
            bundle.putFloat("sp_visual_reality_setting_dx", dx);
            vrTelemetryFragment.setArguments(bundle);
            fm.beginTransaction().add(R.id.fragment_container, vrTelemetryFragment).commit();
        }
    }

    private void initHardware() {
        // Registers for sensor updates and starts the gimbal thread only when initData found a
        // sensor.
        if (hasSensor > 0) {
            mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            startIMUUpdateThread();
            IxtetoLog.e("VR", "Start hardware");
        }
    }

    private void startIMUUpdateThread() {
        // Each call creates a new thread, and the field keeps the latest one, which stopHardware
        // interrupts.
        gimbalThread = new Thread(mUpdateRun_noYaw);
        gimbalThread.start();
    }

    private void stopHardware() {
        // Interrupting ends the update loop at its next isInterrupted check. Removing the listener
        // stops orientation from changing.
        if (hasSensor > 0) {
            mSensorManager.unregisterListener(this);
            if (null != gimbalThread)
                gimbalThread.interrupt();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hardware is restarted here because onPause stopped it. The GL view's connected flag is
        // refreshed either way.
        if (mRequestManager.getCameraConnection()) {
            isAttachUsb = true;
            initHardware();
        }
        if (null != mGLSurfaceView) {
            mGLSurfaceView.setConnected(mRequestManager.getCameraConnection());
        }

    }

    @Override
    public void onPause() {
        stopHardware();
        // The settings fragment is dismissed on pause so it is not left open on return.
        if (vrSettingFragment != null && vrSettingFragment.isVisible()) {
            vrSettingFragment.dismiss();
        }

        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void showVRWarning(String warning, ToastBeanIcon toastBeanIcon) {
        // The same icon and text go to both the left and right toast views. An icon outside the
        // three cases keeps the previous images. The container is then faded in and out.
        switch (toastBeanIcon) {
            case ICON_FAIL:
                iv_left_toast.setImageResource(R.mipmap.toast_icon_fail);
                iv_right_toast.setImageResource(R.mipmap.toast_icon_fail);
                break;
            case ICON_WARN:
                iv_left_toast.setImageResource(R.mipmap.toast_icon_warn);
                iv_right_toast.setImageResource(R.mipmap.toast_icon_warn);
                break;
            case ICON_SUCCESS:
                iv_left_toast.setImageResource(R.mipmap.toast_icon_success);
                iv_right_toast.setImageResource(R.mipmap.toast_icon_success);
                break;
            default:
                break;
        }
        tv_left_toast.setText(warning);
        tv_right_toast.setText(warning);
        IxtetoAnimationUtils.getInstance().fadeIn(toast_container, 500L, 0L);
        IxtetoAnimationUtils.getInstance().fadeOut(toast_container, 300L, 500L);
    }

    @Override
    public void onDestroy() {
        // Releases the GL view before unbinding, since unbind sets mGLSurfaceView to null.
        if (mGLSurfaceView != null) {
            mGLSurfaceView.release();
        }
        unbinder.unbind();
        super.onDestroy();
    }


    @Override
    public void onFailed(IxtetoError error) {

    }

    @Override
    public void populateUi() {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void connect(IxtetoProductType type) {

    }

    @Override
    public void disconnect() {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For the rotation vector, values 0 to 2 are the quaternion's x, y, z, and w is recovered
        // from the unit-length rule w = sqrt(1 - x² - y² - z²). For example, x = 0.6 and y = z = 0
        // give w = 0.8.
        switch (hasSensor) {
            case Sensor.TYPE_ROTATION_VECTOR:
                orientation[1] = event.values[0];
                orientation[2] = event.values[1];
                orientation[3] = event.values[2];
                orientation[0] = (float) Math.sqrt(1 - orientation[1] * orientation[1] - orientation[2] * orientation[2] - orientation[3] * orientation[3]);
                break;

            case Sensor.TYPE_ACCELEROMETER:
                // low-pass filter on the raw acceleration
                for (int i = 0; i < 3; i++) {
                    // Each step keeps 80% of the previous value; a constant reading of 10 starting
                    // from 0 gives 2, 3.6, 4.88 over three events.
                    orientation[i] = (float) (event.values[i] * 0.2 + orientation[i] * 0.8);
                }
                break;

            case Sensor.TYPE_ORIENTATION:
                // Copies azimuth, pitch and roll unchanged.
                for (int i = 0; i < 3; i++) {
                    orientation[i] = event.values[i];
                }
                break;
        }
    }

    @Override
    public void cameraConnect(CameraProduct type) {
        // Marks the view connected and starts the sensor and gimbal thread, as onResume does.
        showVRWarning(ResourcesUtils.getString(R.string.connect_camera), ToastBeanIcon.ICON_SUCCESS);
        mGLSurfaceView.setConnected(true);
        isAttachUsb = true;
        initHardware();
    }

    @Override
    public void cameraDisconnect() {
        if (vrSettingFragment != null && vrSettingFragment.isVisible()) {
            vrSettingFragment.dismiss();
        }
        // A warning is shown only if the view was connected, and isAttachUsb chooses between the
        // two disconnect messages.
        if (mGLSurfaceView.isConnected()) {
            if (isAttachUsb) {
                showVRWarning(ResourcesUtils.getString(R.string.warn_rc_disconnected), ToastBeanIcon.ICON_FAIL);
            } else {
                showVRWarning(ResourcesUtils.getString(R.string.warn_phone_disconnected), ToastBeanIcon.ICON_FAIL);
            }
        }
        mGLSurfaceView.setConnected(false);
        stopHardware();
    }

    @Override
    protected void onUsbAttach(boolean attach) {
        // Only records the flag; cameraDisconnect reads it later.
        isAttachUsb = attach;
    }

    public void showHeadsetAdjustments() {
        // Swaps the settings fragment for the headset-adjustment panel, and does nothing unless
        // the settings fragment is visible. The back button later saves and closes the panel.
        if (vrSettingFragment != null && vrSettingFragment.isVisible()) {
            vrSettingFragment.dismiss();
            iv_vr_setting.setVisibility(View.GONE);
            rl_headset_adjustment.setVisibility(View.VISIBLE);
        }
    }

    public void setTelemetry(boolean flag) {
        // Skipped until initData has created the telemetry fragment.
        if (null != vrTelemetryFragment)
            vrTelemetryFragment.enableTelemetry(flag);
    }

    private void quaternionToYpr(float[] quaternion, float[] ypr) {
        // Converts a w-first quaternion into three angles in degrees using atan2 and asin; the
        // update loop uses only ypr[1].
        ypr[0] = (float) (Math.atan2(2f * (quaternion[0] * quaternion[3] + quaternion[2] * quaternion[1]), 1f - 2f * (quaternion[1] * quaternion[1] + quaternion[3] * quaternion[3])) / Math.PI * 180);
        ypr[1] = (float) (Math.asin(2f * (quaternion[0] * quaternion[1] + quaternion[3] * quaternion[2])) / Math.PI * 180);
        ypr[2] = (float) (Math.atan2(2f * (quaternion[0] * quaternion[2] - quaternion[1] * quaternion[3]), 1f - 2f * (quaternion[2] * quaternion[2] + quaternion[1] * quaternion[1])) / Math.PI * 180);
    }

    private void qNormalized(float[] quaternion) {
        // norm is the reciprocal of the length. A length below about 1E-8 makes it 1E8 or larger,
        // or infinite for zero, and the quaternion is then reset to identity (1, 0, 0, 0) instead
        // of being scaled.
        float norm = (float) (1 / Math.sqrt(quaternion[0] * quaternion[0] + quaternion[1] * quaternion[1] + quaternion[2] * quaternion[2] + quaternion[3] * quaternion[3]));
        if (norm < 1E8) {
            quaternion[0] = quaternion[0] * norm;
            quaternion[1] = quaternion[1] * norm;
            quaternion[2] = quaternion[2] * norm;
            quaternion[3] = quaternion[3] * norm;
        } else {
            quaternion[0] = 1;
            quaternion[1] = 0;
            quaternion[2] = 0;
            quaternion[3] = 0;
        }

    }

    private void qProduct(float[] q1, float[] q2, float[] q) {
        // Hamilton product q = q1 × q2, with w at index 0. q must be a different array from q1 and
        // q2, because its elements are written while theirs are still being read.
        q[0] = q1[0] * q2[0] - q1[1] * q2[1] - q1[2] * q2[2] - q1[3] * q2[3];
        q[1] = q1[0] * q2[1] + q1[1] * q2[0] + q1[2] * q2[3] - q1[3] * q2[2];
        q[2] = q1[0] * q2[2] - q1[1] * q2[3] + q1[2] * q2[0] + q1[3] * q2[1];
        q[3] = q1[0] * q2[3] + q1[1] * q2[2] - q1[2] * q2[1] + q1[3] * q2[0];
    }

    // Translates the device orientation into a gimbal pitch angle until the thread is interrupted
    private final Runnable mUpdateRun_noYaw = new Runnable() {
        @Override
        public void run() {
            // Runs one loop chosen by hasSensor. Each loop goes straight to the next pass, without
            // waiting, when the angle is unchanged or the reading is out of range. Otherwise it
            // sends the angle and busy-waits about 100, 70 or 100 ms.
            final int PERIOD = 100;
            switch (hasSensor) {
                case Sensor.TYPE_ROTATION_VECTOR: {
                    final float[] euler = new float[3];
                    final float[] qLandscape = new float[4];
                    // Each is a 90-degree rotation, since cos and sin of π/4 are its half-angle
                    // terms. Their product qLandscape turns the device quaternion into the frame
                    // used for the pitch.
                    final float[] qRx90 = {(float) Math.cos(Math.PI / 4), 0, 0, (float) -Math.sin(Math.PI / 4)};
                    final float[] qRy90 = {(float) Math.cos(Math.PI / 4), (float) -Math.sin(Math.PI / 4), 0, 0};
                    qProduct(qRx90, qRy90, qLandscape);
                    // MAX_VALUE makes the first computed angle differ, so it is always sent.
                    int lastAngle = Integer.MAX_VALUE;

                    while (!gimbalThread.isInterrupted()) {
                        qProduct(orientation, qLandscape, mid);
                        qNormalized(mid);
                        quaternionToYpr(mid, euler);
                        // (int) truncates toward zero, so only whole-degree changes send a
                        // command. The pitch is negated before sending.
                        if (lastAngle == (int) (euler[1])) continue;
                        lastAngle = (int) (euler[1]);
                        if (mRequestManager != null) {
                            mRequestManager.setGimbalAngle(-1 * (int) (euler[1]));
                        }
                        final long currentTime = System.currentTimeMillis();
                        while (System.currentTimeMillis() - (currentTime + PERIOD) < 0) ;
                    }
                }
                break;
                case Sensor.TYPE_ACCELEROMETER: {
                    int lastAngle = Integer.MAX_VALUE;

                    while (!gimbalThread.isInterrupted()) {
                        // Acceleration along x divided by gravity gives the cosine of the tilt,
                        // and clamping to [-1, 1] keeps acos defined when the reading exceeds g.
                        // For example, x = 9.81 gives about 0° and x = 0 gives 90°; anything above
                        // 90 is capped at 90.
                        double s = orientation[0] / SensorManager.GRAVITY_EARTH;
                        if (s > 1) s = 1;
                        if (s < -1) s = -1;
                        double pitch = Math.toDegrees(Math.acos(s));
                        if (pitch > 90) pitch = 90;
                        // Readings with z acceleration below -30 are skipped, as are unchanged
                        // angles.
                        if ((lastAngle == (int) (pitch)) || orientation[2] < -30)
                            continue;
                        IxtetoLog.e("VR", "pitch: " + pitch);
                        lastAngle = (int) (pitch);
                        if (mRequestManager != null) {
                            mRequestManager.setGimbalAngle((int) pitch);
                        }
                        final long currentTime = System.currentTimeMillis() + 70;
                        while (System.currentTimeMillis() - currentTime < 0) ;
                    }

                }
                break;
                case Sensor.TYPE_ORIENTATION: {
                    int lastAngle = Integer.MAX_VALUE;
                    while (!gimbalThread.isInterrupted()) {
                        IxtetoLog.e("VR", "pitch: " + orientation[1] + " z axis: " + orientation[2] + " x axis: " + orientation[0]);
                        // Sends 90 minus roll, so roll 60 gives 30. Readings with negative roll or
                        // with azimuth above 90 are skipped.
                        if ((lastAngle == (int) (orientation[2])) || orientation[2] < 0 || orientation[0] > 90)
                            continue;
                        lastAngle = (int) (orientation[2]);
                        if (mRequestManager != null) {
                            int angle = 90 - (int) orientation[2];
                            mRequestManager.setGimbalAngle(angle);
                        }
                        final long currentTime = System.currentTimeMillis() + 100;
                        while (System.currentTimeMillis() - currentTime < 0) ;
                    }

                }
                break;
            }

        }
    };

}
