/*
 * Keeps one process-wide AMap location client and turns its fixes into a shared phone position.
 * initLocation builds the client and attaches the internal listener, and it must run before
 * startLocation, startLocationWithGaode or stopLocation. A successful fix reported in GCJ02 is
 * converted to WGS-84. If a LocationListener is registered and the fix moved more than 1 from
 * mLocation, the fix is copied into mLocation and PhoneGPS, handed to the listener, and region
 * flags are saved to SharedPreferencesStore. setLocationListener replays the last position once
 * any position has been delivered. destroyLocation releases the client.
 */
package com.ixteto.modelb.view.aircraft.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.PhoneGPS;
import com.ixteto.modelblib.lib.domain.model.map.util.MapRectifyUtil;
import com.ixteto.modelblib.util.DistanceUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;

public class AMapLocationManager {

    /**
     * Only one listener is kept, and setLocationListener replaces the previous one.
     */
    private LocationListener mLocationListener;
    //声明mLocationClient对象
    private AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;

    /**
     * mLocation is never reassigned, so every listener gets this same object, and later updates
     * change it in place. It starts at 0,0.
     */
    private AMapLocation mLocation = new AMapLocation("");
    /**
     * May be replaced by the object gcj2wgs returns, so it is not kept as a stable reference.
     */
    private IxtetoLatLng ixtetoLatLng = new IxtetoLatLng(0, 0);
    private int mSatellites = 0;
    /**
     * Set once a position has been delivered to a listener. Until then, setLocationListener does
     * not replay mLocation.
     */
    private boolean hasInit = false;

    /**
     * Holder idiom: the JVM creates the instance lazily and only once, the first time getInstance
     * touches this class.
     */
    private static final class SingleHolder {
        private static final AMapLocationManager Instance = new AMapLocationManager();
    }

    public static AMapLocationManager getInstance() {
        return SingleHolder.Instance;
    }

    private AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A fix with a non-zero error code is dropped before any state changes.
            if (aMapLocation.getErrorCode() != 0) {
                return;
            }
            mSatellites = aMapLocation.getSatellites();
            ixtetoLatLng.setLatitude(aMapLocation.getLatitude());
            ixtetoLatLng.setLongitude(aMapLocation.getLongitude());
            // Only GCJ02 fixes are converted. Fixes with other coordinate types are used as
            // reported.
            if ("GCJ02".equals(aMapLocation.getCoordType())) {
                ixtetoLatLng = MapRectifyUtil.gcj2wgs(ixtetoLatLng);
            }
            // With no listener set, only mSatellites and ixtetoLatLng change. mLocation, PhoneGPS
            // and the region flags keep their old values.
            if (null != mLocationListener) {
                // The distance is measured from the last delivered position, and mLocation starts
                // at 0,0, so a first real fix passes easily. Example: a fix 0.5 away from the last
                // delivered point is not delivered and updates only ixtetoLatLng and mSatellites.
                float distance = DistanceUtils.distanceBetweenPointsAsFloat(mLocation.getLatitude(), mLocation.getLongitude(), ixtetoLatLng.getLatitude(), ixtetoLatLng.getLongitude());
                if (distance > 1) // you are moving
                {
                    PhoneGPS.setLatitude(ixtetoLatLng.getLatitude());
                    PhoneGPS.setLongitude(ixtetoLatLng.getLongitude());
                    mLocation.setLatitude(ixtetoLatLng.getLatitude());
                    mLocation.setLongitude(ixtetoLatLng.getLongitude());
                    mLocation.setAltitude(aMapLocation.getAltitude());
                    mLocation.setCity(aMapLocation.getCity());
                    mLocation.setCityCode(aMapLocation.getCityCode());
                    mLocationListener.onLocationChanged(mLocation);
                    hasInit = true;
                    // The China flag is written only when a country is present, so an empty
                    // country keeps the previously saved value. The Hong Kong flag below is always
                    // written and falls back to false.
                    if (!TextUtils.isEmpty(aMapLocation.getCountry())) {
                        SharedPreferencesStore.saveBoolean("setting_config", "sp_is_inside_china",
                                TextUtils.equals(aMapLocation.getCountry(), "中国"));
                    }
                    if (!TextUtils.isEmpty(aMapLocation.getCity())) {
                        SharedPreferencesStore.saveBoolean("setting_config", "sp_is_inside_hk",
                                aMapLocation.getCity().equals("香港"));
                    } else {
                        SharedPreferencesStore.saveBoolean("setting_config", "sp_is_inside_hk", false);
                    }
                }
            }
        }
    };

    /**
     * The client uses the application context from IxtetoConfigManager. mAMapLocationListener,
     * attached here, is the only path by which AMap fixes reach this class.
     */
    public void initLocation(boolean onceLocation) {
        //初始化client
        mLocationClient = new AMapLocationClient(IxtetoConfigManager.instance().getAppContext());
        //设置定位参数
        mLocationOption = getDefaultOption(onceLocation);
        // 设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 设置定位监听
        mLocationClient.setLocationListener(mAMapLocationListener);
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption(boolean onceLocation) {
        AMapLocationClientOption mOption = new AMapLocationClientOption();

        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(true);
        mOption.setHttpTimeOut(30000);
        mOption.setInterval(2000);
        mOption.setNeedAddress(true);
        // With onceLocation the client gives a single fix. Otherwise it keeps locating at the 2000
        // ms interval set above.
        if (onceLocation) {
            mOption.setOnceLocation(true);// true-定位一次，false-默认后台定位
            mOption.setOnceLocationLatest(true);
        }
        // This is a static setter called on the class, so it is not tied to mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        mOption.setSensorEnable(false);
        mOption.setWifiScan(true);
        mOption.setLocationCacheEnable(true);

        return mOption;
    }

    public void startLocationWithGaode() {
        // Before starting AMap, seeds a position from Android's last known network location so
        // that a registered listener gets a position right away.
        LocationManager locationManager = (LocationManager) IxtetoConfigManager.instance().getAppContext().getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        if (null != locationManager) {
            // When neither fine nor coarse location permission is granted, the method returns
            // here, so startLocation below is skipped as well.
            if (ActivityCompat.checkSelfPermission(IxtetoConfigManager.instance().getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(IxtetoConfigManager.instance().getAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // TODO: Consider calling
                //    ActivityCompat#requestPermissions
                // here to request the missing permissions, and then overriding
                //   public void onRequestPermissionsResult(int requestCode, String[] permissions,
                //                                          int[] grantResults)
                // to handle the case where the user grants the permission. See the documentation
                // for ActivityCompat#requestPermissions for more details.
                return;
            }
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        // The seed skips the distance check and the region flags. It runs only when both a cached
        // location and a listener exist.
        if (null != location && null != mLocationListener) {
            hasInit = true;
            mLocation.setLatitude(location.getLatitude());
            mLocation.setLongitude(location.getLongitude());
            mLocationListener.onLocationChanged(mLocation);
            PhoneGPS.setLatitude(location.getLatitude());
            PhoneGPS.setLongitude(location.getLongitude());
        }
        startLocation();
    }

    public void startLocation() {
        // Applies the stored option again before every start.
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    public void stopLocation() {
        mLocationClient.stopLocation();
    }


    public void destroyLocation() {
        if (null != mLocationClient) {
            stopLocation();
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            mLocationClient.setLocationListener(null);
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * Changes the distance baseline for the next AMap fix, but does not notify the listener or set
     * hasInit.
     */
    public void setLocation(Location location) {
        mLocation.setLatitude(location.getLatitude());
        mLocation.setLongitude(location.getLongitude());
        mLocation.setAltitude(location.getAltitude());
    }

    public AMapLocation getLocation() {
        return mLocation;
    }

    public int getSatellites() {
        return mSatellites;
    }

    public void setLocationListener(LocationListener listener) {
        mLocationListener = listener;
        // mLocation is never null. The replay depends only on a listener being given and a
        // position having been delivered.
        if (mLocation != null && mLocationListener != null && hasInit) {
            mLocationListener.onLocationChanged(mLocation);
        }
    }


    public interface LocationListener {
        void onLocationChanged(AMapLocation location);
    }

    /**
     * Tests mLocation's coordinates geometrically through MapRectifyUtil, separately from the
     * saved preference flags. Before any fix, mLocation is still 0,0.
     */
    public boolean insideChina() {
        if (null != mLocation) {
            return MapRectifyUtil.IsInsideChina(new IxtetoLatLng(mLocation.getLatitude(), mLocation.getLongitude()));
        }
        return false;
    }

}
