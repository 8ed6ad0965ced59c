/*
 * Keeps one process-wide, in-memory store of flight record beans: a full list and a
 * per-serial-number map, each replaced wholesale by its update call and read back by the getters.
 * The getters hand out the stored lists themselves, so callers see later updates and clear calls,
 * and any edits they make go straight into the store.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.manager;

import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordBean;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Describe: { flight record in device manager }
 */
public class FlightRecordBeanManager {
    /**
     * Created lazily by getInstance with double-checked locking; volatile so other threads never
     * see a half-built instance.
     */
    private static volatile FlightRecordBeanManager instance;
    private ArrayList<FlightRecordBean> flightRecordBeanArrayList = new ArrayList<>();
    private HashMap<String, List<FlightRecordBean>> snDataMap = new HashMap<>();

    public static FlightRecordBeanManager getInstance() {
        if (instance == null)
            synchronized (FlightRecordBeanManager.class) {
                if (instance == null) {
                    instance = new FlightRecordBeanManager();
                }
            }
        return instance;
    }

    public void clear() {
        if (flightRecordBeanArrayList != null) {
            flightRecordBeanArrayList.clear();
        }
        if (snDataMap != null) {
            snDataMap.clear();
        }
    }

    private FlightRecordBeanManager() {
    }

    public void updateFlightRecordBeanArrayList(ArrayList<FlightRecordBean> flightRecordBeanListData) {
        // Clearing first and then copying makes this a full replacement; the passed list itself is
        // not kept, only its elements.
        flightRecordBeanArrayList.clear();
        flightRecordBeanArrayList.addAll(flightRecordBeanListData);
    }

    public void updateSnDataMap(HashMap<String, List<FlightRecordBean>> dataMap) {
        snDataMap.clear();
        snDataMap.putAll(dataMap);
    }

    public List<FlightRecordBean> getFlightRecordBeanArrayList() {
        return flightRecordBeanArrayList;
    }

    /**
     * @param sn sn
     * @return List
     */
    public List<FlightRecordBean> getFlightRecordBeanArrayList(String sn) {
        List<FlightRecordBean> flightRecordBeanList;
        if (sn.equals(ResourcesUtils.getString(R.string.flight_record_all_device))) {
            flightRecordBeanList = getFlightRecordBeanArrayList();
        } else {
            // A serial number with no entry gets a new empty list stored under it, so later calls
            // for the same serial return that same list object.
            flightRecordBeanList = snDataMap.get(sn);
            if (flightRecordBeanList == null) {
                flightRecordBeanList = new ArrayList<>();
                snDataMap.put(sn, flightRecordBeanList);
            }
        }
        IxtetoLog.debug_i("IxtetoFlightRecordListActivity", "get flight record bean array list sn : " + sn + "  size : " + flightRecordBeanList.size());
        return flightRecordBeanList;
    }
}
