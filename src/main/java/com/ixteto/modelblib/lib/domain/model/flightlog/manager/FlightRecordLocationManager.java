/*
 * Turns a latitude/longitude into an address on a two-thread background pool and reports it
 * through a callback, also storing it on the record bean, its database row and the head model when
 * those are given. When no coordinate is passed, the flight's start position from the head model
 * is used, but only if neither the bean nor the head model already has a location name and the
 * position is valid. If neither source gives a coordinate nothing happens; otherwise the callback
 * runs on a pool thread with the address, or with an empty string.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.manager;

import android.text.TextUtils;

import com.ixteto.log.IxtetoLog;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.database.IxtetoDatabaseManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordBean;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordHeadModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.enums.MapType;
import com.ixteto.modelblib.lib.domain.model.flightlog.interfaces.IIxtetoGeoSearchResultCallback;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.FlightLogUtils;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.MapUtils;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.util.LanguageUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Describe: { flight record location manager }
 */
public class FlightRecordLocationManager {
    private static String TAG = "FlightRecordLocationManager";
    private static volatile FlightRecordLocationManager instance;
    private ExecutorService locationPool;

    private FlightRecordLocationManager(){
        // Two threads let two lookups run at once; getAddress builds a new pool if this one is
        // missing or shut down.
        locationPool = Executors.newFixedThreadPool(2);
    }

    public static FlightRecordLocationManager getInstance() {
        if (instance == null)
            synchronized (FlightRecordLocationManager.class) {
                if (instance == null) {
                    instance = new FlightRecordLocationManager();
                }
            }
        return instance;
    }

    /**
     * @param ixtetoLatLng ixtetoLatLng
     * @param flightRecordBean flightRecordBean
     * @param flightRecordHeadModel flightRecordHeadModel
     * @param mapType mapType
     * @param iIxtetoGeoSearchResultCallback iIxtetoGeoSearchResultCallback
     */
    public void getAddress(IxtetoLatLng ixtetoLatLng, FlightRecordBean flightRecordBean, FlightRecordHeadModel flightRecordHeadModel, MapType mapType, IIxtetoGeoSearchResultCallback iIxtetoGeoSearchResultCallback){
        if(ixtetoLatLng == null && flightRecordHeadModel != null){
            double latitude = flightRecordHeadModel.getStartFlyLatitude();
            double longitude = flightRecordHeadModel.getStartFlyLongitude();
            // The fallback also needs a non-null bean, so the short overload, which passes null
            // for both bean and head model, never uses it.
            if(flightRecordBean != null
                    && TextUtils.isEmpty(flightRecordBean.getLocation())
                    && TextUtils.isEmpty(flightRecordHeadModel.getLocationName())
                    && FlightLogUtils.isValidPosition(latitude,longitude)) {//经纬度是有效值,位置名称均为空,可以设置经纬度值
                ixtetoLatLng = new IxtetoLatLng(latitude, longitude);
            }
        }

        // With no coordinate at this point nothing is queued and the callback is never called.
        if(ixtetoLatLng != null){
            IxtetoLatLng finalLatLng = ixtetoLatLng;
            Runnable locationRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // The access token is read from the app's string resources and passed
                        // along with the current locale and the coordinate.
                        String address = MapUtils.getAddressFromLatlng(IxtetoConfigManager.instance().getAppContext().getString(R.string.mapbox_access_token),LanguageUtils.getCurrentLocale(),finalLatLng.getLatitude(),finalLatLng.getLongitude());
                        IxtetoLog.i(TAG,"getAddressFromLatlng address = " + address);
                        if(!TextUtils.isEmpty(address)){
                            // Saving comes before the callback, so by the time the caller hears
                            // the address the bean and its database row already hold it.
                            setLocationValue(flightRecordBean,flightRecordHeadModel,address);//保存数据库
                            iIxtetoGeoSearchResultCallback.OnGeoSearchResult(address);
                        }else{
                            iIxtetoGeoSearchResultCallback.OnGeoSearchResult("");
                        }
                    }catch (Exception e){
                        iIxtetoGeoSearchResultCallback.OnGeoSearchResult("");
                    }
                }
            };
            if(locationPool == null || locationPool.isShutdown()){
                locationPool = Executors.newFixedThreadPool(2);
            }
            locationPool.execute(locationRunnable);
        }
    }

    /**
     * @param ixtetoLatLng ixtetoLatLng
     * @param mapType mapType
     * @param iIxtetoGeoSearchResultCallback iIxtetoGeoSearchResultCallback
     */
    public void getAddress(IxtetoLatLng ixtetoLatLng, MapType mapType, IIxtetoGeoSearchResultCallback iIxtetoGeoSearchResultCallback){
        getAddress(ixtetoLatLng,null,null,mapType, iIxtetoGeoSearchResultCallback);
    }


    /**
     * @param flightRecordBean flightRecordBean
     * @param flightRecordHeadModel flightRecordHeadModel
     * @param address address
     */
    private void setLocationValue(FlightRecordBean flightRecordBean, FlightRecordHeadModel flightRecordHeadModel, String address){
        if(flightRecordBean != null){
            flightRecordBean.setLocation(address);
            // Only the bean is written to the database; the head model change stays in memory.
            IxtetoDatabaseManager.instance().getFlightRecordTable().update(flightRecordBean);
        }
        if(flightRecordHeadModel != null){
            flightRecordHeadModel.setLocationName(address);
        }
    }
}
