/*
 * Keeps a table of nearby ADS-B aircraft keyed by ICAO address and reports the ten nearest to one
 * listener on the main thread. updateADSB is the entry point. It empties the table when receiving
 * is switched off, ignores reports whose low three flag bits are not all set, and stores each
 * accepted report with its arrival time. Once setAircraftLocation has given a valid drone
 * position, each update restarts a 5 s timer and recalculates. Recalculating prunes entries 5 s
 * old or older, refreshes 3D distances, sorts and trims the list. If no update arrives within 5 s,
 * the timer repeats that recalculation, or sends null when the drone position is no longer valid.
 */
package com.ixteto.modelblib.lib.presenter.aircraft;

import android.os.Handler;
import android.os.Looper;

import com.ixteto.common.flycontroller.evo.LocalCoordinateInfo;
import com.ixteto.common.flycontroller.evo2.ADSBVehicleDataInfo;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.ADSBDataInfoBean;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.MapUtils;
import com.ixteto.modelblib.util.LocationUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ADSBHelper {

    private static final String TAG = "ADSBHelper";

    /**
     * A newer report from the same address replaces the older one. A concurrent map lets the
     * pruning iterator remove entries while other calls put new ones.
     */
    private final ConcurrentHashMap<Long, ADSBDataInfoBean> mADSBInfoMap = new ConcurrentHashMap<>();
    private LocalCoordinateInfo mAircraftLocation = null;
    private OnVehicleChangeListener mOnVehicleChangeListener = null;

    /**
     * Bound to the main looper, so the timeout runnable and every listener callback run on the UI
     * thread.
     */
    protected static final Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * The instance is created by class initialisation of Holder on the first call, so it is built
     * once.
     */
    public static ADSBHelper getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Fires 5 s after the last update that arrived with a valid drone position. The null sent when
     * the position is invalid is the only case where the listener gets no list.
     */
    private final Runnable mCheckADSBTimeRunnable = new Runnable() {
        @Override
        public void run() {
            if(isDroneLocationInvalid()) {
                if (mOnVehicleChangeListener != null) {
                    mOnVehicleChangeListener.onVehicleChange(null);
                }
            } else {
                calcADSBData();
            }
        }
    };

    public void setAircraftLocation(LocalCoordinateInfo aircraftLocation) {
        mAircraftLocation = aircraftLocation;
    }

    public void updateADSB(ADSBVehicleDataInfo info) {
        IxtetoLog.d(TAG, "onChange, start->" + info);
        // The setting defaults to true when it has never been stored.
        boolean isADSBEnable = SharedPreferencesStore.getBoolean("setting_config", "sp_adsb_receive_data", true);
        if (!isADSBEnable) {
            mADSBInfoMap.clear();
            IxtetoLog.debug_i(TAG, "onChange, no receive ADS-B data ");
            return;
        }

        //ADS-B数据的标志位不完整，数据无效
        if ((info.getFlags() & 7) < 7) {
            IxtetoLog.debug_i(TAG, "ADSBVehicleDataInfo invalid info, flag: " + info.getFlags() + "/" + (info.getFlags() & 7)
                    + ", Address: " + info.getIcaoAddress()
                    + ", Latitude: " + info.getLatitude()
                    + ", Longitude: " + info.getLongitude()
                    + ", Altitude: " + info.getAltitude()
                    + ", Heading: " + info.getHeading());
            return;
        }

        // Without a usable drone position the report is still stored, so the next recalculation
        // can use it. No timer is scheduled and the listener is not called.
        if (isDroneLocationInvalid()) {
            mADSBInfoMap.put(info.getIcaoAddress(), new ADSBDataInfoBean(info, info.getIcaoAddress(), System.currentTimeMillis()));
            IxtetoLog.debug_i(TAG, "onChange, drone location is invalid, " + mAircraftLocation);
            return;
        }
        //1. Remove data whose update interval exceeds 5s => Handler
        //1.2 Add or replace the data for this address
        mADSBInfoMap.put(info.getIcaoAddress(), new ADSBDataInfoBean(info, info.getIcaoAddress(), System.currentTimeMillis()));
        //1.1 Every time you update, remove the data that has not been updated in 5s
        sHandler.removeCallbacks(mCheckADSBTimeRunnable);
        sHandler.postDelayed(mCheckADSBTimeRunnable, (long) 5000); //5s

        calcADSBData();
    }

    private boolean isDroneLocationInvalid() {
        return mAircraftLocation == null || !LocationUtils.isValidLatlng(mAircraftLocation.getLatitude(), mAircraftLocation.getLongitude());
    }

    /**
     * Pruning comes first, so stale aircraft get no distance work and are never sent to the
     * listener.
     */
    private void calcADSBData() {
        //2. Remove the data that has not been updated in 5s
        refreshADSBTime();
        //2.1 Refresh the distance
        refreshADSBDistance();

        ArrayList<ADSBDataInfoBean> updateList = new ArrayList<>(mADSBInfoMap.values());
        // Sorted by ascending distance, so the nearest aircraft come first.
        Collections.sort(updateList, (o1, o2) -> Double.compare(o1.getDistance(), o2.getDistance()));
        // Keeps the nearest 10. subList is only a view of the full list, so it is copied into a
        // new list.
        updateList = updateList.size() > 10 ? new ArrayList<>(updateList.subList(0, 10)) : updateList;

        // updateList is reassigned above, so it cannot be captured by the lambda. This final copy
        // is what gets delivered.
        final ArrayList<ADSBDataInfoBean> list = new ArrayList<>(updateList);
        IxtetoLog.d(TAG, "ADSB, updateList, " + list);
        // The listener field is read when the post runs, not when it is queued.
        sHandler.post(() -> {
            if (mOnVehicleChangeListener != null) {
                mOnVehicleChangeListener.onVehicleChange(list);
            }
        });
    }

    private void refreshADSBTime() {
        Iterator<Map.Entry<Long, ADSBDataInfoBean>> iterator = mADSBInfoMap.entrySet().iterator();
        long currentTimeMillis = System.currentTimeMillis();
        while (iterator.hasNext()) {
            Map.Entry<Long, ADSBDataInfoBean> next = iterator.next();
            // 5000 ms or more, so an entry exactly 5 s old is removed.
            if (currentTimeMillis - next.getValue().getUpdateTime() >= 5000) {
                iterator.remove();
            }
        }
    }

    private void refreshADSBDistance() {
        // Both callers check the drone position first, so mAircraftLocation is non-null and valid
        // here.
        Set<Long> keys = mADSBInfoMap.keySet();
        IxtetoLog.d(TAG, "ADSB, refreshADSBDistance, addresses: " + keys);
        IxtetoLog.d(TAG, "ADSB, refreshADSBDistance, droneLocation: " + mAircraftLocation);
        if (CollectionUtil.isNotEmpty(keys)) {
            for (Long address : keys) {
                // The entry may have been removed between reading the key set and this get, hence
                // the null check.
                ADSBDataInfoBean aircraft = mADSBInfoMap.get(address);
                if (aircraft != null) {
                    //refresh distance
                    double dis = MapUtils.calculateDistanceOf3D(mAircraftLocation.getLatitude(), mAircraftLocation.getLongitude(),
                            mAircraftLocation.getAltitude(),
                            aircraft.getInfo().getLatitude(), aircraft.getInfo().getLongitude(),
                            aircraft.getInfo().getAltitude());
                    aircraft.setDistance(dis);
                    IxtetoLog.d(TAG, "ADSB, refreshADSBDistance, address: " + address + " ->distance: " + aircraft.getDistance());
                }
            }
        }
        IxtetoLog.debug_i(TAG, "ADSB, refreshADSBDistance, " + mADSBInfoMap);
    }

    public interface OnVehicleChangeListener {
        void onVehicleChange(ArrayList<ADSBDataInfoBean> list);
    }

    public void setOnVehicleChangeListener(OnVehicleChangeListener changeListener) {
        mOnVehicleChangeListener = changeListener;
    }


    public interface ADSBDistanceLevel {
        double LEVEL1 = 10000.0;
        double LEVEL2 = 5000.0;
    }

    private static final class Holder {
        private static final ADSBHelper INSTANCE = new ADSBHelper();
    }

}
