/*
 * Drives the attitude widget and four readouts (height, distance and their two speeds) from codec
 * presenter callbacks and device location updates. Attitude angles go straight to AttitudeView2.
 * Aircraft position updates are range-checked, the home point is cached, and the drone is placed
 * relative to home. Device fixes are cached too. Once both the home point and the device position
 * are known and non-zero, the remote position is placed relative to home by whichever callback
 * arrives second. Location listening runs only between onResume and onPause.
 */
package com.ixteto.modelb.view.aircraft.fragment;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.flycontroller.evo.LocalCoordinateInfo;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.ixtetoMap.location.IxtetoLocationManager;
import com.ixteto.modelb.view.newMission.setting.widget.attitudeview.AttitudeView2;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.modelblib.view.codec.CodecBaseFragment;
import com.ixteto.util.log.IxtetoLog;

/**
 * 类描述:姿态右侧模型
 */

public class AttitudeViewFragment extends CodecBaseFragment<CodecPresenter.AttitudeRequest> implements CodecPresenter.AttitudeUi, IxtetoLocationManager.LocationListener {

    @BindView(R.id.attitudeView2)
    public AttitudeView2 mAttitudeView2;
    @BindView(R.id.height)
    public TextView height;
    @BindView(R.id.distance)
    public TextView distance;
    @BindView(R.id.height_speed)
    public TextView heightSpeed;
    @BindView(R.id.distance_speed)
    public TextView distanceSpeed;

    /**
     * Last device fix that was not exactly 0,0. It is kept across disconnects, so it is reused as
     * soon as a home point arrives again.
     */
    private IxtetoLatLng myLatlng;

    /**
     * Home point taken from the last accepted aircraft position. It is null until the first one
     * arrives and is reset to null on disconnect.
     */
    private IxtetoLatLng droneHomeLatlng;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aircraft_codec_attitude, container, false);
        // Binding must come before initListener, because initListener reads mAttitudeView2.
        unbinder = ButterKnife.bind(this, view);
        initListener();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The engine is initialised and the listener set on every resume. The removal in onPause
        // pairs with this, so no fixes arrive while the fragment is paused.
        IxtetoLocationManager.getInstance().initLocationEngine();
        IxtetoLocationManager.getInstance().setLocationListener(AttitudeViewFragment.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        IxtetoLocationManager.getInstance().removeListener(AttitudeViewFragment.this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only a fix of exactly 0,0 is dropped; latitude 0 with a non-zero longitude still passes.
        if (location != null && (location.getLatitude() != 0 || location.getLongitude() != 0)) {
            myLatlng = new IxtetoLatLng(location.getLatitude(), location.getLongitude());
            if (null != droneHomeLatlng && droneHomeLatlng.isNoZeroValid() && myLatlng.isNoZeroValid()) {
                mAttitudeView2.setRemoteLocation(droneHomeLatlng.getLatitude(), droneHomeLatlng.getLongitude(), myLatlng.getLatitude(), myLatlng.getLongitude());
            }
        }
    }

    @Override
    public void receiveNotification(NotificationType notificationType, Object o) {
    }

    private void initListener() {
        // The widget is registered as a lifecycle observer so it follows the fragment's lifecycle.
        // Yaw starts at 0 until the first attitude update.
        getLifecycle().addObserver(mAttitudeView2);
        mAttitudeView2.setYaw(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is re-registered in onCreateView(), so the old one is dropped here.
        getLifecycle().removeObserver(mAttitudeView2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding happens here rather than in onDestroyView, so the view fields stay set while
        // onDestroyView reads mAttitudeView2.
        unbinder.unbind();
    }

    @Override
    public void connect(IxtetoProductType type) {
        mAttitudeView2.setFlying(true);
    }

    @Override
    public void disconnect() {
        // Resets the readouts to N/A and drops the home point so the old value is not reused after
        // reconnecting. myLatlng is kept.
        distance.setText("N/A");
        height.setText("N/A");
        distanceSpeed.setText("N/A");
        heightSpeed.setText("N/A");
        droneHomeLatlng = null;
        mAttitudeView2.setFlying(false);
    }

    @Override
    public void cameraConnect(CameraProduct cameraProduct) {

    }

    @Override
    public void cameraDisconnect() {

    }

    /**
     * 更新姿态角
     *
     * @param roll
     * @param pitch
     * @param yaw
     */
    @Override
    public void updateAttitude(double roll, double pitch, double yaw) {
        // Arguments go in yaw, pitch, roll order, and roll is negated first; for example, a roll
        // of 10 is drawn as -10.
        mAttitudeView2.setYPR((float) yaw, (float) pitch, (float) -roll);
    }


    /**
     * 更新实时距离和空速
     *
     * @param height    飞行高度
     * @param speedZ    垂直空速
     * @param distance  距离
     * @param speedXY   水平空速
     */
    @Override
    public void updateDistanceAndSpeed(float height, float speedZ, float distance, float speedXY) {
        // Height is negated before both the conversion and the unit lookup; for example, -12
        // becomes 12. An input of exactly 0 is always shown as 0.0, whatever getAltitude returns.
        double negativeHeight = -1F * height;
        double altitude = TransformUtils.getAltitude(negativeHeight);
        double convertHeight = height == 0 ? 0.0 : altitude;
        String m = TransformUtils.getUnitChangedByDistance(negativeHeight);
        this.height.setText(convertHeight + m);
        // Vertical speed is shown as its magnitude, so climbing or descending at 2 gives the same
        // text. Horizontal speed is passed through unchanged.
        heightSpeed.setText(TransformUtils.getSpeed(Math.abs(speedZ)) + TransformUtils.getSpeedUnitStrEn());
        this.distance.setText(TransformUtils.getDistanceChangeUnit(distance) + TransformUtils.getUnitChangedByDistance(distance));
        distanceSpeed.setText(TransformUtils.getSpeed(speedXY) + TransformUtils.getSpeedUnitStrEn());
    }

    @Override
    public void updateLocation(LocalCoordinateInfo info) {
        // A null update is ignored and leaves the cached home point as it was.
        if (null == info) {
            return;
        }

        IxtetoLatLng homeLatlng = new IxtetoLatLng(info.getHomeLatitude(), info.getHomeLongitude());
        double aircraftLat = info.getLatitude();
        double aircraftLng = info.getLongitude();

        // Out-of-range aircraft coordinates, such as latitude 95 or longitude -190, are logged and
        // dropped before the home point is cached. The home coordinates themselves are not
        // range-checked.
        if (Math.abs(aircraftLat) > 90) {
            IxtetoLog.debug_i("updateLocation", "error latitude value, (" + aircraftLat + ", " + aircraftLng + ")");
            return;
        }
        if (Math.abs(aircraftLng) > 180) {
            IxtetoLog.debug_i("updateLocation", "error longitude value, (" + aircraftLat + ", " + aircraftLng + ")");
            return;
        }

        IxtetoLatLng aircraftLatLng = new IxtetoLatLng(aircraftLat, aircraftLng);
        clLocation(homeLatlng, aircraftLatLng);
    }

    /**
     * Caches the home point, then places the drone relative to it. updateLocation, its only caller
     * here, always passes newly built objects.
     */
    private void clLocation(IxtetoLatLng homeLatlng, IxtetoLatLng aircraftLng) {
        if (homeLatlng == null) {
            return;
        }
        if (aircraftLng == null) {
            return;
        }
        droneHomeLatlng = homeLatlng;
        mAttitudeView2.setDroneLocation(
                droneHomeLatlng.getLatitude(),
                droneHomeLatlng.getLongitude(),
                aircraftLng.getLatitude(),
                aircraftLng.getLongitude()
        );

        // Mirrors the step in onLocationChanged from the aircraft side, so the remote marker is
        // placed no matter which of the two positions arrived first.
        if (null != droneHomeLatlng && droneHomeLatlng.isNoZeroValid() && null != myLatlng && myLatlng.isNoZeroValid()) {
            mAttitudeView2.setRemoteLocation(
                    droneHomeLatlng.getLatitude(),
                    droneHomeLatlng.getLongitude(),
                    myLatlng.getLatitude(),
                    myLatlng.getLongitude()
            );
        }

    }
}
