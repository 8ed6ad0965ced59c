/*
 * Shows a recorded flight on a map inside a fragment. onCreateView builds a map view through
 * MapControlFactory, adds it to map_container, and layers a flight record control on top that
 * reports positions back through a callback. Both controls are created in onCreateView, so
 * selectMapType, setFlightParser, initData, moveMark and updateCameraPosition must only be called
 * after it. Resume, pause and destroy are forwarded to the common map control.
 */
package com.ixteto.modelb.view.flightlog.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.flightlog.activity.IxtetoFlightRecordMapActivity;
import com.ixteto.modelb.view.flightlog.control.MapControlFactory;
import com.ixteto.modelb.view.flightlog.interfaces.IFlightRecordIxtetoLatLngCallback;
import com.ixteto.modelb.view.flightlog.interfaces.IFlightRecordMapControl;
import com.ixteto.modelb.view.flightlog.interfaces.IMapCommonControl;
import com.ixteto.modelb.view.flightlog.utils.ScreenAdapterUtils;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightParseBean;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordData;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.util.Md5Utils;

import java.util.ArrayList;

public class FlightRecordMapFragment extends IxtetoBaseFragment {
    public static final String TAG = "FlightRecordMapFragment";
    private IFlightRecordMapControl flightRecordMapControl;

    private View view;

    private String imageDir;

    private IFlightRecordIxtetoLatLngCallback iFlightRecordIxtetoLatLngCallback;

    private IMapCommonControl iMapCommonControl;

    private IxtetoFlightRecordMapActivity ixtetoFlightRecordMapActivity;

    /**
     * Passed to initMap as the starting zoom level of the map.
     */
    public static final float MapInitZoomSize = 25f;


    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment. It
     * is used only to delay showAllFlightRecord, and its pending callbacks are cleared in
     * onDestroy.
     */
    private Handler handler = new Handler();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity fragmentActivity = getActivity();
        // The activity is captured once in onCreate. Positions are forwarded only when the host is
        // an IxtetoFlightRecordMapActivity and are dropped otherwise.
        iFlightRecordIxtetoLatLngCallback = new IFlightRecordIxtetoLatLngCallback() {
            @Override
            public void onReceiveData(IxtetoLatLng ixtetoLatLng) {
                if (fragmentActivity != null && fragmentActivity instanceof IxtetoFlightRecordMapActivity) {
                    ixtetoFlightRecordMapActivity = (IxtetoFlightRecordMapActivity) fragmentActivity;
                    ixtetoFlightRecordMapActivity.setLatLng(ixtetoLatLng);
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle data) {
        View layout = inflater.inflate(R.layout.flight_record_map_layout, container, false);

        RelativeLayout mapContainer = (RelativeLayout) layout.findViewById(R.id.map_container);
        iMapCommonControl = MapControlFactory.instanceCommonControl(getActivity());
        // Reads the map model from the "setting_config" preferences and falls back to 0 when
        // nothing is stored.
        int mapModelType = SharedPreferencesStore.getInt("setting_config", "sp_map_model_type", 0);

        // The Bundle given to onCreateView is handed to the map as its saved state.
        iMapCommonControl.initMap(data, mapModelType, MapInitZoomSize, false);
        view = iMapCommonControl.getMapView();
        mapContainer.addView(view);

        // The factory may return null, and then no position callback is registered.
        flightRecordMapControl = MapControlFactory.getFlightRecordMapControl(iMapCommonControl, getActivity());
        if (flightRecordMapControl != null) {
            flightRecordMapControl.setIxtetoLatLngCallback(iFlightRecordIxtetoLatLngCallback);
        }
        // Applies the screen adapter with a 1920 by 1080 reference size to the inflated layout
        // before it is returned.
        ScreenAdapterUtils.getInstance(getActivity(), 1920, 1080).adapterViewW(layout);
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void selectMapType(int mapType) {
        iMapCommonControl.setMapType(mapType);
    }

    /**
     * The parser must supply a file and header data with an aircraft serial number; both strings
     * are trimmed before hashing. For example, the same file name with a different serial yields a
     * different directory.
     */
    public void setFlightParser(FlightParseBean flightParser, ArrayList<FlightRecordData> set1, ArrayList<FlightRecordData> set2) {
        // Image directory is keyed by the MD5 of the record file name and the aircraft serial number
        imageDir =Md5Utils.getMD5String(flightParser.getFile().getName().trim()+flightParser.getFlightRecordHeadData().getAircraftSn().trim());

        // imageDir is assigned before initData so that setBaseData receives the directory for this
        // record.
        initData(set1, set2);
    }

    public void moveMark(int position) {
        flightRecordMapControl.moveMark(position);
    }

    public void updateCameraPosition() {
        flightRecordMapControl.moveCameraPosition();
    }


    /**
     * Can also be called directly, in which case setBaseData gets whatever imageDir was last
     * computed, or null if setFlightParser never ran.
     */
    public void initData(ArrayList<FlightRecordData> set1, ArrayList<FlightRecordData> set2) {
        flightRecordMapControl.setBaseData(set1, set2, imageDir);
        // The full track is drawn 500 ms after the data is set, not in the same call.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                flightRecordMapControl.showAllFlightRecord();
            }
        }, 500);
    }

    public IFlightRecordMapControl getFlightRecordMapControl() {
        return flightRecordMapControl;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null only if onCreateView has not yet built the map control.
        if (iMapCommonControl != null) {
            iMapCommonControl.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (iMapCommonControl != null) {
            iMapCommonControl.onPause();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending showAllFlightRecord so it cannot run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (iMapCommonControl != null) {
            iMapCommonControl.onDestroy();
        }
    }


}
