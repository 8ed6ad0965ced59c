/*
 * Hosts the flight map screen. A helper supplies the map view, which is placed in a container and
 * can be swapped at runtime between a Google Maps view and an AMap view. Every map drawing request
 * from the presenter is relayed to the helper's current map model and quietly skipped while no
 * model exists. Phone position reaches the presenter from Android GPS updates, a one-time network
 * fix and the AMap location service. Setup order matters: onCreate builds the helper, onCreateView
 * attaches its view, and onResume hooks the map listeners at once or, if the map is not ready yet,
 * from the helper's ready callback.
 */
package com.ixteto.modelb.view.aircraft.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.hardware.SensorManager;
import android.location.Criteria;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CoordinateConverter;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.mission.evo.EvoWaypointMission;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.network.usb.proxy.IxtetoUSBHelper;
import com.ixteto.modelb.GlideApp;
import com.ixteto.modelb.R;
import com.ixteto.modelb.ixtetoMap.search.MapSearch;
import com.ixteto.modelb.util.ObjectAnimatorUtils;
import com.ixteto.modelb.view.aircraft.activity.NoFlyUpdateActivity;
import com.ixteto.modelb.view.aircraft.utils.AMapLocationManager;
import com.ixteto.modelb.view.aircraft.utils.AmapViewUtilImpl;
import com.ixteto.modelb.view.aircraft.utils.GmapViewUtilImpl;
import com.ixteto.modelb.view.aircraft.utils.MapViewUtilFactory;
import com.ixteto.modelb.view.aircraft.utils.MapViewUtilImpl;
import com.ixteto.modelb.view.aircraft.utils.map.GMapModel;
import com.ixteto.modelb.view.aircraft.utils.map.MapModelImpl;
import com.ixteto.modelb.view.aircraft.widget.location.LocationWindowManager;
import com.ixteto.modelb.widget.IxtetoCustomGestureOverlayView;
import com.ixteto.modelb.widget.Dialog.NoFlyUpdateDialog;
import com.ixteto.modelb.widget.DragMarkerOnTouchLayer;
import com.ixteto.modelb.widget.MapTypeChoiceDialog;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.model.map.MapReduce;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoGPSLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.FindMyDroneBean;
import com.ixteto.modelblib.lib.domain.model.map.data.MissionConstant;
import com.ixteto.modelblib.lib.domain.model.map.data.PhoneGPS;
import com.ixteto.modelblib.lib.domain.model.map.util.MapRectifyUtil;
import com.ixteto.modelblib.lib.domain.model.mission.bean.MissionOrbitdBean;
import com.ixteto.modelblib.lib.domain.model.mission.bean.MissionWaypointBean;
import com.ixteto.modelblib.lib.domain.model.mission.bean.OrbitAdvanceDataBean;
import com.ixteto.modelblib.lib.domain.model.mission.bean.WaypointAdvanceDataBean;
import com.ixteto.modelblib.lib.domain.model.mission.bean.WaypointFileBean;
import com.ixteto.modelblib.lib.domain.model.mission.bean.WaypointFileBeanV2;
import com.ixteto.modelblib.lib.domain.model.mission.impl.WaypointMarkerClickListener;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyZoneManager;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.map.GestureCallbacks;
import com.ixteto.modelblib.lib.presenter.map.MapPresenter;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingState;
import com.ixteto.modelblib.util.FactoryFeatureUtils;
import com.ixteto.modelblib.util.MapSPUtil;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.modelblib.view.map.MapBaseFragment;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.mapbox.api.geocoding.v5.models.GeocodingResponse;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.plugins.places.autocomplete.data.entity.SearchHistoryEntity;

import java.io.File;
import java.util.List;
import java.util.Objects;

/**
 * Serves as the presenter's UI side; mRequestManager is not declared here, is the presenter's
 * request interface, and is checked for null in most handlers because it may be missing during
 * lifecycle calls.
 */
public class CombineMapFragment extends MapBaseFragment<MapPresenter.MapRequest> implements MapPresenter.MapUi {

    /**
     * These views are bound by ButterKnife inside onCreateView and stay null until that binding
     * has run.
     */
    @BindView(R.id.map_customgestureoverlayview) IxtetoCustomGestureOverlayView mGestureView;
    @BindView(R.id.map_dragmarkerontouchlayer) DragMarkerOnTouchLayer dragMarkerOnTouchLayer;
    @BindView(R.id.map_container) FrameLayout map_container;
    @BindView(R.id.compass_iv) ImageView iv_compass;
    @BindView(R.id.location_iv) ImageView location_iv;
    @BindView(R.id.map_type_change_iv) ImageView map_type_change_iv;
    @BindView(R.id.scale_image) ImageView scale_image;
    @BindView(R.id.scale_text) TextView scale_text;
    @BindView(R.id.scale_ll) View scale_ll;
    @BindView(R.id.find_my_drone_iv) ImageView find_my_drone_iv;
    @BindView(R.id.map_widget_container) View map_widget_container;

    /**
     * isExecutedMission, isEnterMission and isBigMap are only stored by their setters and are read
     * together by showMapWidgetView; hasWritePermission is refreshed on every resume and gates the
     * no-fly check on camera moves.
     */
    private boolean isExecutedMission,hasWritePermission;
    /**
     * Told about every full-map or full-camera toggle, and told once that the fragment finished
     * its first resume.
     */
    private OnMapFragmentListener onMapFragmentListener;
    private OnMissionEnterListener onMissionEnterListener;

    private boolean isEnterMission;
    private boolean isBigMap;
    /**
     * The active helper; every delegate below reaches the map model through it, and after a
     * provider switch it points at the same object as mGmapViewUtil or mAMapViewUtil.
     */
    private MapViewUtilImpl mapViewUtil;
    /**
     * Built lazily on the first switch to that provider and reused on every later switch back.
     */
    private GmapViewUtilImpl mGmapViewUtil;
    private AmapViewUtilImpl mAMapViewUtil;
    /**
     * Once created it is never cleared, so the no-fly prompt is built at most once per fragment
     * instance.
     */
    private NoFlyUpdateDialog noFlyUpdateDialog;

    private ViewGroup contentView;
    private OrientationEventListener orientationDetector;
    /**
     * Static, so all instances share it; it holds the value from Display.getRotation, 0 to 3, not
     * degrees.
     */
    private static int curOrientation;

    /**
     * isCompassOpen flips on each compass tap; isMapWidgetVisible records the slide-animation
     * state of the three overlay buttons and starts false.
     */
    private boolean isCompassOpen = false;
    private boolean isMapWidgetVisible = false;

    /**
     * Runs when a product connects, and an UNKNOWN product type counts as no product.
     * Find-my-drone is activated and long listening is enabled. Waypoint data is downloaded only
     * when the stored execute-mission type is 0; because the default is 1, a missing key means no
     * download.
     */
    @Override
    public void connect(IxtetoProductType productType) {
        if (productType != IxtetoProductType.UNKNOWN && mRequestManager != null) {
            mRequestManager.enableFindMyDroneActivate(true,false);
            mRequestManager.enableLongListener(true);
            if(SharedPreferencesStore.getInt("setting_config","sp_execute_mission_type",1) == 0){
                mRequestManager.downLoadData();
            }
        }
    }

    /**
     * Stops long listening and removes the home marker. It relies on mapViewUtil, which onCreate
     * has already set.
     */
    @Override
    public void disconnect() {
        if (mRequestManager != null) {
            mRequestManager.enableLongListener(false);
        }
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.clearHomeMarker();
        }
    }

    /**
     * isBigMap fires on each map/camera size toggle from receiveNotification; isInited fires once,
     * from onResume.
     */
    public interface OnMapFragmentListener {
        void isBigMap(boolean isBigMap);
        void isInited();
    }

    /**
     * Only stores the flag; visibility changes the next time showMapWidgetView runs.
     */
    public void isMissionExecute(boolean isExecute) {
        isExecutedMission = isExecute;
    }

    public void isEnterMission(boolean isEnterMission) {
        this.isEnterMission = isEnterMission;
    }

    public void isBigMap(boolean isBigMap) {
        this.isBigMap = isBigMap;
    }

    public void setOnMapFragmentListener(OnMapFragmentListener listener) {
        onMapFragmentListener = listener;
    }

    public void setOnMissionEnterListener(OnMissionEnterListener listener) {
        onMissionEnterListener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private LocationWindowManager locationWindowManager;

    /**
     * Needs onCreate to have built mapViewUtil, because that helper's view is added here. isInited
     * is reset on each view creation, so the host is told again on the next resume after the view
     * is recreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = (ViewGroup) inflater.inflate(R.layout.fragment_map, null);
        locationWindowManager = new LocationWindowManager(getActivity());
        ButterKnife.bind(this, contentView);
        isInited = false;
        // The local flag is flipped only when a presenter exists, which keeps it in step with what
        // the presenter was last told.
        iv_compass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRequestManager != null) {
                    isCompassOpen = !isCompassOpen;
                    mRequestManager.enableCompassRotate(isCompassOpen);
                }
            }
        });
        location_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon stays highlighted while the popup is open; the popup's dismiss listener
                // puts the selector back.
                showLocationChoicePopWindow(v);
                location_iv.setImageResource(R.mipmap.location_high_light);
            }
        });

        map_type_change_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMapTypeSelectPopWindow(v);
                map_type_change_iv.setImageResource(R.mipmap.map_type_change_high_light);
            }
        });

        find_my_drone_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the USB link open, the last drone points are requested and the current
                // state is passed unchanged. Otherwise the state is handed to the presenter and
                // replaced by the state it returns.
                if (mRequestManager !=  null) {
                    if(IxtetoUSBHelper.instance().isUsbOpened()) {
                        mRequestManager.getLastDronePoints(isFindMyDroneActivate,true);
                    }else {
                        isFindMyDroneActivate = mRequestManager.enableFindMyDroneActivate(isFindMyDroneActivate,true);
                    }
                }
            }
        });

        find_my_drone_iv.setVisibility(View.VISIBLE);
        // Attaches the helper's view; a later provider switch swaps this child for the other
        // provider's view.
        map_container.addView(mapViewUtil.getMapView());
        // Seeds the rotation before the first sensor callback arrives.
        curOrientation = getDisplayRotate();
        setOrientationListener();
        showMapWidgetView();
        mGestureView.init(getActivity());
        // Marker dragging is wired by default; enableWaypointDragListener(false) detaches it.
        dragMarkerOnTouchLayer.setDragMarkerOnTouchLayerListener(dragMarkerOnTouchLayerListener);
        return contentView;
    }


    /**
     * Builds the Google helper on first use. Its camera opens at the current model's target and
     * zoom, with bearing and tilt forced to 0. Example: if the model shows (22.5, 114.0) at zoom
     * 15, the new view opens there, level and facing north. Without a model, default options are
     * used.
     */
    private void changeToGoogleMap() {

        if (mGmapViewUtil == null) {
            if (mapViewUtil != null && mapViewUtil.getMapModel() != null) {
                float zoomLevel = mapViewUtil.getMapModel().getZoomLevel();
                double lat = mapViewUtil.getMapModel().getCameraPosition().getLatitude();
                double lng = mapViewUtil.getMapModel().getCameraPosition().getLongitude();
                mGmapViewUtil = new GmapViewUtilImpl(getContext(),new GoogleMapOptions().camera(new CameraPosition(new LatLng(lat,lng), zoomLevel, 0, 0)));
            } else {
                mGmapViewUtil = new GmapViewUtilImpl(getContext());
            }
        }

        // The new view is created with no saved state and resumed by hand, because it joins a
        // fragment that is already running.
        MapView mMapView = (MapView) mGmapViewUtil.getMapView();
        mMapView.onCreate(null);
        mMapView.onResume();

        // The new view is added before the old one is removed, so the container is never left
        // without a map.
        map_container.addView(mMapView);
        map_container.removeView(mapViewUtil.getMapView());
        // mapViewUtil is reassigned before initMap, so the listeners that initMapListener installs
        // land on the new model.
        mapViewUtil = mGmapViewUtil;
        mapViewUtil.initMap(() -> initMapListener());

        // Destroys the AMap view if one was ever built; its helper stays cached in mAMapViewUtil
        // for the next switch back.
        if (mAMapViewUtil != null) {
            com.amap.api.maps.MapView temMapView = (com.amap.api.maps.MapView) mAMapViewUtil.getMapView();
            if (temMapView != null) {
                temMapView.onDestroy();
            }
        }

    }

    /**
     * Mirror of changeToGoogleMap for AMap: it builds the helper lazily at the current camera,
     * attaches and resumes its view, makes it the active helper, and destroys any Google view.
     */
    private void changeToGaodeMap() {

        if (mAMapViewUtil == null) {
            if (mapViewUtil != null && mapViewUtil.getMapModel() != null) {
                float zoomLevel = mapViewUtil.getMapModel().getZoomLevel();
                double lat = mapViewUtil.getMapModel().getCameraPosition().getLatitude();
                double lng = mapViewUtil.getMapModel().getCameraPosition().getLongitude();
                if (mapViewUtil != null && mapViewUtil.getMapModel() != null) {
                    mAMapViewUtil = new AmapViewUtilImpl(getContext(),new AMapOptions().camera(new com.amap.api.maps.model.CameraPosition(new com.amap.api.maps.model.LatLng(lat,lng),zoomLevel,0,0)));
                }
            } else {
                mAMapViewUtil = new AmapViewUtilImpl(getContext());
            }
        }


        com.amap.api.maps.MapView mMapView = (com.amap.api.maps.MapView) mAMapViewUtil.getMapView();
        mMapView.onCreate(null);
        mMapView.onResume();

        map_container.addView(mMapView);
        map_container.removeView(mapViewUtil.getMapView());
        mapViewUtil = mAMapViewUtil;
        mapViewUtil.initMap(() -> initMapListener());
        if (mGmapViewUtil != null) {
            com.google.android.gms.maps.MapView temMapView = (com.google.android.gms.maps.MapView) mGmapViewUtil.getMapView();
            if (temMapView != null) {
                temMapView.onDestroy();
            }
        }
    }



    // In find-my-drone mode only the drone and me locations are offered
    private void showLocationChoicePopWindow(View view) {
        PopupWindow location_pw = new PopupWindow(getActivity());
        location_pw.setOutsideTouchable(true);
        location_pw.setBackgroundDrawable(null);
        View locationView;
        if (!isFindMyDroneActivate) {
            locationView = LayoutInflater.from(getActivity()).inflate(R.layout.location_bg, null);
            location_pw.setContentView(locationView);
            // The popup is raised above the anchor. Example: for an anchor 40 px tall with
            // dip2px(8) = 16, top = 40 + 32 = 72, so a y offset of -72 from the anchor's bottom
            // puts the popup's top 32 px above the anchor.
            int top =view.getHeight() + ScreenUtils.dip2px(8) *2;
            // Shifts the popup left by five anchor widths plus three gaps. Example: width 40 and
            // gap 16 give -(200 + 48) = -248 px, matching the wider five-choice layout.
            int left = - view.getWidth()*5 - ScreenUtils.dip2px(8) *3;
            location_pw.showAsDropDown(view, left, -top);
            locationView.findViewById(R.id.drone_location_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRequestManager != null) {
                        mRequestManager.changeLocationToDrone();
                    }
                    location_pw.dismiss();
                }
            });
            locationView.findViewById(R.id.home_location_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRequestManager != null) {
                        mRequestManager.changeLocationToHome();
                    }
                    location_pw.dismiss();
                }
            });

            locationView.findViewById(R.id.me_location_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRequestManager != null) {
                        mRequestManager.changeLocationToMe();
                    }
                    location_pw.dismiss();
                }
            });
        } else {
            locationView = LayoutInflater.from(getActivity()).inflate(R.layout.location_find_bg, null);
            location_pw.setContentView(locationView);
            int top =view.getHeight() + ScreenUtils.dip2px(8) *2;
            // This layout offers two choices, so it is shifted by only two anchor widths.
            int left = - view.getWidth()*2 - ScreenUtils.dip2px(8) *3;
            location_pw.showAsDropDown(view, left, -top);
            locationView.findViewById(R.id.drone_location_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveFindMyDroneLocation(false);
                    location_pw.dismiss();
                }
            });

            locationView.findViewById(R.id.me_location_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveFindMyDroneLocation(true);
                    location_pw.dismiss();
                }
            });
        }

        // Restores the location icon however the popup closes, whether by a pick or by an outside
        // touch.
        location_pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (location_iv!=null){
                    location_iv.setImageResource(R.drawable.selector_location_icon);
                }
            }
        });
    }

    private MapTypeChoiceDialog mapTypeChoiceDialog;
    /**
     * Defaults to 2 until onResume loads the presenter's type; it preselects the current entry in
     * the map type dialog.
     */
    private int curMapType = 2;

    private void showMapTypeSelectPopWindow(View view) {

        // A new dialog is built on each tap. The field keeps the latest one so
        // mapTypeChangeListener can move its highlight.
        mapTypeChoiceDialog = new MapTypeChoiceDialog(getActivity());
        mapTypeChoiceDialog.setMapTypeSelected(curMapType);
        mapTypeChoiceDialog.setMapTypeChangeListener(mapTypeChangeListener);
        mapTypeChoiceDialog.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                map_type_change_iv.setImageResource(R.drawable.selector_map_type_icon);
            }
        });

        // The dialog's map-type callback clears the drawn fly route through the presenter.
        mapTypeChoiceDialog.setOnMapTypeListener(() -> {
            if(mRequestManager != null){
                mRequestManager.clearFlyRoute();
            }
        });
        mapTypeChoiceDialog.showDialog();
    }

    // Maps the stored coordinate format (1..4) to its list position
    private int getCurCoordinateSelectPosition() {
        int selectPosition = 0;
        // Any stored value outside 1 to 4, such as 0 or 5, falls back to position 0.
        switch (MapSPUtil.getShowCoordinate(getActivity())) {
            case 1:
                selectPosition = 0;
                break;
            case 2:
                selectPosition = 1;
                break;
            case 3:
                selectPosition = 2;
                break;
            case 4:
                selectPosition = 3;
                break;
            default:
                selectPosition = 0;
                break;
        }
        return selectPosition;
    }

    /**
     * The listener ignores the raw angle it is given and reads the display rotation, so the
     * presenter always gets a rotation constant from 0 to 3.
     */
    private void setOrientationListener() {

        orientationDetector = new OrientationEventListener(getActivity(), SensorManager.SENSOR_DELAY_NORMAL) {

            @Override
            public void onOrientationChanged(int orientation) {
                curOrientation = getDisplayRotate();
                if (mRequestManager != null) {
                    mRequestManager.setCurOrientation(curOrientation);
                }
            }
        };

        // The listener is enabled only when a sensor can report orientation; onDestroy disables
        // it.
        if (orientationDetector.canDetectOrientation()) {
            orientationDetector.enable();
        } else {
            orientationDetector.disable();
        }

    }

    /**
     * The ready callback type handed to a helper's initMap; the lambdas in the switch methods
     * implement it.
     */
    public interface OnMapReadyCallBack {
        void onMapReady();
    }

    /**
     * isMapReadyState is set by the first helper's ready callback. isWaitForMapReadyState is set
     * by onResume when the map was not ready, so the ready callback does the hookup later.
     */
    private boolean isMapReadyState = false;
    private boolean isWaitForMapReadyState = false;

    /**
     * Builds the default helper with the application context and starts its asynchronous map setup
     * before any view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapViewUtil = MapViewUtilFactory.instanceMapViewUtil(IxtetoConfigManager.instance().getAppContext());
        mapViewUtil.initMap(new OnMapReadyCallBack() {
            @Override
            public void onMapReady() {
                isMapReadyState = true;
                // If onResume already asked to wait, the listeners are installed now and the
                // latest AMap fix, if any, is replayed so the camera can reach the phone's
                // position.
                if (isWaitForMapReadyState && mRequestManager != null) {
                    initMapListener();
                    if (mPhoneLocation != null) {
                        mRequestManager.initMapToNetLocation(mPhoneLocation);
                        mRequestManager.setPhoneLocation(mPhoneLocation);
                    }
                }
            }
        });
        mapViewUtil.onCreate(savedInstanceState);
        // Clears any pending provider switch at creation, so switchMap in onResume acts only on a
        // request made after this point.
        SharedPreferencesStore.saveBoolean("setting_config", "sp_switch_map", false);
    }

    /**
     * The AMap location service starts only with coarse permission. Otherwise, on API 23 and
     * above, coarse permission is requested with code 10, and a grant later starts the service
     * from onRequestPermissionsResult.
     */
    void locationEnable() {
        if (isLocationPermissionAvailable(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            startLocationWithGaode();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestLocationPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
        }
    }
    private AMapLocationManager mAMapLocationManager;

    /**
     * Returns quietly when neither fine nor coarse permission is held. requireNonNull throws if
     * the fragment is detached.
     */
    private void startLocationWithGaode() {
        if (ActivityCompat.checkSelfPermission(Objects.requireNonNull(getContext()), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        initAMapLocationManager();
        mAMapLocationManager.startLocationWithGaode();

    }

    /**
     * Uses the shared AMap location manager, configures it, and installs this fragment's fix
     * listener.
     */
    private void initAMapLocationManager() {
        mAMapLocationManager = AMapLocationManager.getInstance();
        mAMapLocationManager.initLocation(false);
        mAMapLocationManager.setLocationListener(aMapLocation -> {
            if (mRequestManager != null && aMapLocation != null) {
                // The fix is stored before the zero check, so mPhoneLocation can hold a (0, 0) fix
                // that the ready callback in onCreate would still replay.
                mPhoneLocation = aMapLocation;

                // A fix at exactly latitude 0 and longitude 0 is treated as no fix and is not
                // forwarded.
                if (mPhoneLocation.getLatitude() == 0 && mPhoneLocation.getLongitude() == 0) {
                    return;
                }

                mRequestManager.initMapToNetLocation(aMapLocation);
                mRequestManager.setPhoneLocation(aMapLocation);
                mRequestManager.refreshFindMyDroneMeLocation(aMapLocation);
            }
        });
    }

    /**
     * Builds a converter per call, marks the input as the GOOGLE coordinate type, and returns the
     * point converted by the AMap SDK.
     */
    private com.amap.api.maps.model.LatLng converGaodeToGoogle(com.amap.api.maps.model.LatLng oldLatlng) {
        CoordinateConverter converter = new CoordinateConverter(IxtetoConfigManager.instance().getAppContext());
        converter.from(CoordinateConverter.CoordType.GOOGLE);
        converter.coord(oldLatlng);
        return converter.convert();
    }

    /**
     * Code 10 matches requestLocationPermission, and any single grant counts. Each request here
     * asks for one permission, so permissions[0] decides the branch. Example: a fine grant
     * registers GPS updates; a coarse grant, whichever path asked for it, starts the AMap service.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == 10){
            boolean isHasPermission = false;
            for(int grantResult : grantResults){
                if(grantResult == PackageManager.PERMISSION_GRANTED){
                    isHasPermission = true;
                    break;
                }
            }
            if(isHasPermission){
                if(permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION)){
                    registerHighAccuracyGps();
                }else{
                    startLocationWithGaode();
                }
            }
        }
    }

    /**
     * Returns 0 when the fragment is detached or the display query throws.
     */
    private int getDisplayRotate() {
        if (getActivity() == null) {
            return 0;
        }
        int result = 0;
        try {
            result = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * initPhoneGPS must run first, because GPS registration needs mLocationListener to exist. The
     * network provider then seeds the map once from its last known fix, and finally the camera is
     * moved to the drone.
     */
    @Override
    public void onStart() {
        super.onStart();
        initPhoneGPS();
        mRequestManager.enableMapTest();
        registerHighAccuracyGps();

        registerNetLocationGps();

        if (mRequestManager != null) {
            mRequestManager.changeLocationToDrone();
        }
    }

    /**
     * isInited guards the one-time host notice and is reset in onCreateView; isInitialized guards
     * the one-time AMap location start and is never reset.
     */
    private boolean isInited;
    private boolean isInitialized;

    public boolean isInited() {
        return isInited;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume, so a permission change made while paused applies to the next
        // camera move.
        hasWritePermission = isWritePermission(getActivity());
        // The init callback fires once, guarded by isInited. The listener is kept so later map
        // size changes are still reported. Only this path sets isInited to true.
        if (onMapFragmentListener != null && !isInited) {
            isInited = true;
            onMapFragmentListener.isInited();
        }
        // Hides the coordinate window that showAircraftCoordinate fills in.
        if (locationWindowManager != null) {
            locationWindowManager.hideLocationView();
        }
        mapViewUtil.onResume();
        if (mRequestManager != null) {
            // The presenter is handed to the helper on each resume, since the helper may have been
            // swapped since the last one.
            mapViewUtil.setRequestManager(mRequestManager);
            // A helper created by a switch gets its listeners from its own initMap callback; this
            // branch covers the helper built in onCreate.
            if (isMapReadyState) {
                initMapListener();
            } else {
                isWaitForMapReadyState = true;
            }
            mRequestManager.setCurOrientation(curOrientation);
            mRequestManager.fetchConnectState();
            mRequestManager.enableMapTest();
        }
        mRequestManager.enableAircraftCoordinate(true);
        // switchMap runs before the map type is read, so the presenter's type is applied to
        // whichever model is active after any swap.
        switchMap();
        curMapType = mRequestManager.getMapType();
        setMapType(curMapType);

        // Starts AMap location on the first resume only.
        if (!isInitialized) {
            isInitialized = true;
            locationEnable();
        }

        // Mapbox is initialised with the token from resources, and the search model is set up and
        // sent a fixed query on every resume.
        Mapbox.getInstance(Objects.requireNonNull(getContext()),getString(R.string.mapbox_access_token));
        MapSearch.getInstance().initSearchModel(this);
        MapSearch.getInstance().search("shenzhen");

        // The search listener only logs the history size; search results are ignored.
        MapSearch.getInstance().setSearchListener(new MapSearch.MapSearchListener() {
            @Override
            public void updateSearchHistoryList(List<SearchHistoryEntity> historyList) {
                Log.e("ZDG", "updateSearchHistoryList: "+historyList.size() );
            }

            @Override
            public void updateSearchResult(GeocodingResponse searchResult) {

            }
        });
    }

    /**
     * Acts only when the switch flag is set. A stored type of 0 swaps to Google and stores 1;
     * anything else swaps to AMap and stores 0, so the stored value names the next swap's target.
     * Example: 1 swaps to AMap and stores 0, and the following request swaps back to Google. The
     * flag is then cleared, and a has-switched flag is recorded.
     */
    private void switchMap() {
        boolean isShowSwitchMap = SharedPreferencesStore.getBoolean("setting_config", "sp_switch_map", false);
        if (isShowSwitchMap) {
            int mapType = SharedPreferencesStore.getInt("setting_config", "sp_map_type", 1);

            if (mapType == 0) {
                changeToGoogleMap();
                SharedPreferencesStore.saveInt("setting_config", "sp_map_type", 1);
            } else {
                changeToGaodeMap();
                SharedPreferencesStore.saveInt("setting_config", "sp_map_type", 0);
            }
            SharedPreferencesStore.saveBoolean("setting_config", "sp_switch_map", false);
            SharedPreferencesStore.saveBoolean("setting_config", "sp_has_switched_map", true);
        }
    }

    /**
     * Installs fresh camera, info-window and marker-drag listeners on the current model; callers
     * run it after map-ready, on resume and after each swap.
     */
    private void initMapListener() {
        mapViewUtil.getMapModel().setOnMapChangeListener(new MapPresenter.OnMapRotateListener() {

            @Override
            public void onRotateChange(float z) {
            }

            // Every camera move hands a new update listener to the no-fly manager, but only when
            // write permission is held and the factory feature is supported.
            @Override
            public void onCameraPositionChange(double lat, double lng) {
                try {

                    if (!hasWritePermission) return;

                    if (!FactoryFeatureUtils.isFactorySupport()) {
                        return;
                    }
                    NoFlyZoneManager.getInstance().setNoFlyZoneUpdateListener(new NoFlyZoneManager.NoFlyZoneUpdateListener() {
                        @Override
                        public void process(int progress) {

                        }

                        @Override
                        public void checked(boolean isNoFly, String country) {
                            if (isNoFly) {
                                // The prompt is built only if none exists and the fragment is
                                // attached; because the field is never cleared, later no-fly
                                // results show nothing new.
                                if (noFlyUpdateDialog == null && getActivity() != null) {

                                    noFlyUpdateDialog = new NoFlyUpdateDialog(getActivity());
                                    noFlyUpdateDialog.setDialogListener(new NoFlyUpdateDialog.ConfirmDialogListener() {

                                        @Override
                                        public void onYesClick() {
                                            // Opens the update screen and passes along the country
                                            // reported by the check.
                                            Intent intent = new Intent(getActivity(), NoFlyUpdateActivity.class);
                                            intent.putExtra("country", country);
                                            startActivity(intent);
                                            noFlyUpdateDialog.dismiss();
                                        }

                                        @Override
                                        public void onNoClick() {

                                        }
                                    });
                                    noFlyUpdateDialog.show();
                                }
                            }
                        }

                        @Override
                        public void success() {

                        }

                        @Override
                        public void fail() {

                        }

                    });
                } catch (Exception e) {
                    // Any exception in the camera callback is printed and swallowed, so it goes no
                    // further than this listener.
                    e.printStackTrace();
                }
            }
        });

        mapViewUtil.getMapModel().setInfoWindowClickListener(new MapPresenter.onInfoWindowClickListener() {
            @Override
            public void showFindFullPop(File imageFile) {
                // A full-screen popup is anchored to the current map view; it neither takes focus
                // nor closes on outside touches.
                View contentView = LayoutInflater.from(IxtetoConfigManager.instance().getAppContext()).inflate(R.layout.popupwindow_find_my_drone_image_full, null);
                PopupWindow popWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                popWindow.setOutsideTouchable(false);
                popWindow.setFocusable(false);
                popWindow.showAtLocation(mapViewUtil.getMapView(), Gravity.CENTER, 0, 0);

                ImageView iv_find_full = (ImageView) contentView.findViewById(R.id.iv_find_full);
                // The cache signature is the file length, so a file at the same path that changes
                // size is reloaded, while one of equal size may come from cache.
                GlideApp.with(IxtetoConfigManager.instance().getAppContext())
                        .load(imageFile)
                        .signature(new ObjectKey(imageFile.length()))
                        .into(iv_find_full);

                // Tapping anywhere on the content or on the close icon dismisses the popup.
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow.dismiss();
                    }
                });
                contentView.findViewById(R.id.iv_find_full_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow.dismiss();
                    }
                });
            }
        });

        // The scale listener goes through the presenter, since onPause clears it on the model and
        // this call restores it.
        mapViewUtil.getMapModel().setMarkerDragListener();
        if (mRequestManager != null){
            mRequestManager.setScaleChangeListener();
        }
    }

    /**
     * The scale listener and aircraft coordinate reporting are turned off while paused; onResume
     * turns both back on.
     */
    @Override
    public void onPause() {
        super.onPause();
        mapViewUtil.onPause();
        if (mapViewUtil.getMapModel() != null) {
            mapViewUtil.getMapModel().setScaleChangeListener(null);
        }
        mRequestManager.enableAircraftCoordinate(false);
    }

    /**
     * The helper is destroyed only when it has a model. GPS listeners and the content observer are
     * removed while the activity is still reachable.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapViewUtil.getMapModel() != null) {
            mapViewUtil.getMapModel().setInfoWindowClickListener(null);
            mapViewUtil.onDestroy();
        }
        if (orientationDetector != null) {
            orientationDetector.disable();
        }
        removeGPSListeners();
        if (locationWindowManager != null) {
            locationWindowManager.removeLocationView();
        }
    }

    /**
     * Adding an orbit from the phone is not supported here and always returns false.
     */
    @Override
    public boolean addOrbitFromPhone(boolean isFly) {
        return false;
    }

    /**
     * The presenter's value is applied as the compass view's rotation in degrees.
     */
    @Override
    public void updateCompassView(float rotation) {
        iv_compass.setRotation(rotation);
    }

    /**
     * The full-camera and full-map cases toggle the map size and tell the model, the widget
     * container, the presenter's drone-centering and the host. The mission-enter cases forward to
     * the listener on the UI thread.
     */
    @Override
    public void receiveNotification(NotificationType type, Object data) {
        switch (type) {
            // Full camera means the map is shown small, so the drone is kept centered in the
            // little map.
            case AIRCRAFT_ACTIVITY_FULL_CAMERA:
                isBigMap = false;
                if (mapViewUtil != null) {
                    if (mapViewUtil.getMapModel() != null) {
                        mapViewUtil.getMapModel().setIsBigMap(isBigMap);
                    }
                }

                showMapWidgetView();

                if (mRequestManager != null) {
                    mRequestManager.enableLittleMapDroneCenter(true);
                }

                if (onMapFragmentListener != null) {
                    onMapFragmentListener.isBigMap(isBigMap);
                }
                break;
            case AIRCRAFT_ACTIVITY_FULL_MAP:
                isBigMap = true;
                if (mapViewUtil != null) {
                    if (mapViewUtil.getMapModel() != null) {
                        mapViewUtil.getMapModel().setIsBigMap(isBigMap);
                    }
                }

                showMapWidgetView();

                if (mRequestManager != null) {
                    mRequestManager.enableLittleMapDroneCenter(false);
                }

                if (onMapFragmentListener != null) {
                    onMapFragmentListener.isBigMap(isBigMap);
                }

                break;
            case AIRCRAFT_ORBIT_MODE_ENTER:
                if (onMissionEnterListener != null) {
                    final Activity activity = getActivity();
                    if (activity != null) {
                        // The listener is checked again inside the posted task, because it could
                        // change before the task runs.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (onMissionEnterListener != null) {
                                    onMissionEnterListener.onEnterMissionMode(ModuleType.ORBIT);
                                }
                            }
                        });
                    }
                }
                break;
            case AIRCRAFT_WAYPOINT_MODE_ENTER:
                if (onMissionEnterListener != null) {
                    final Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(() -> {
                            // Waypoint entry is forwarded only for one product type and when the
                            // stored execute-mission type is 0; otherwise the event is dropped.
                            if(onMissionEnterListener !=null && mRequestManager.getProductType() == IxtetoProductType.EVO && (SharedPreferencesStore.getInt("setting_config","sp_execute_mission_type",1) == 0)){
                                onMissionEnterListener.onEnterMissionMode(ModuleType.WAYPOINT);
                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives ORBIT or WAYPOINT when the presenter reports entering that mission mode.
     */
    public interface OnMissionEnterListener {
        void onEnterMissionMode(ModuleType type);
    }

    /**
     * A big map shows the widgets when not in a mission, or when a mission is executing. A small
     * map always hides them, and INVISIBLE keeps their layout space.
     */
    public void showMapWidgetView() {
        if (!isEnterMission && isBigMap) {
            map_widget_container.setVisibility(View.VISIBLE);
        } else if (isExecutedMission && isBigMap) {
            map_widget_container.setVisibility(View.VISIBLE);
        } else {
            map_widget_container.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void hideScaleView() {
        scale_text.setVisibility(View.INVISIBLE);
        scale_image.setVisibility(View.INVISIBLE);
    }

    /**
     * Nothing happens without a presenter. Otherwise the scale text and bar are shown, and the bar
     * is resized to the given pixel width.
     */
    @Override
    public void showScaleViewChange(String scale, int width) {

        if (mRequestManager == null) {
            return;
        }

        scale_text.setVisibility(View.VISIBLE);
        scale_image.setVisibility(View.VISIBLE);
        // Map type 0 gets black text; any other type, such as 1 or 2, gets white.
        if (mRequestManager.getMapType() != 0) {
            scale_text.setTextColor(ResourcesUtils.getColor(R.color.white));
        } else {
            scale_text.setTextColor(ResourcesUtils.getColor(R.color.black));
        }
        scale_text.setText(scale);
        ViewGroup.LayoutParams params = scale_image.getLayoutParams();
        params.width = width;
        scale_image.setLayoutParams(params);
    }

    /**
     * Passes the stored coordinate format as a 0 to 3 position, together with the product type, to
     * the location window.
     */
    @Override
    public void showAircraftCoordinate(String coordinate) {
        locationWindowManager.showAircraftCoordinate(getCurCoordinateSelectPosition(), coordinate, mRequestManager.getProductType());
    }

    @Override
    public void resetMapRotate() {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.resetMapRotate();
        }
    }

    @Override
    public void rotateMap(float bearing) {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.rotateMap(bearing);
        }
    }

    /**
     * curMapType is stored even without a model, so the dialog still preselects the right entry.
     */
    @Override
    public void setMapType(int type) {
        curMapType = type;
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.setMapType(type);
        }
    }

    /**
     * Falls back to type 0 when no model exists.
     */
    @Override
    public int getMapType() {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            return mapModel.getMapType();
        } else {
            return 0;
        }
    }

    /**
     * Like most methods below, this forwards to the active model and does nothing while the helper
     * has no model.
     */
    @Override
    public void setDroneMarker(IxtetoGPSLatLng gpsLatLng) {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.setDroneMarker(gpsLatLng);
        }
    }

    @Override
    public void updateFlyRoute(IxtetoGPSLatLng gpsLatLng) {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.updateFlyRoute(gpsLatLng);
        }
    }

    @Override
    public void updateDroneYaw(double yaw, boolean isFlying) {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.updateDroneYaw(yaw, isFlying);
        }
    }

    @Override
    public void setHomeMarker(IxtetoGPSLatLng gps) {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.setHomeMarker(gps);
        }
    }

    @Override
    public void setPhoneLocation(IxtetoGPSLatLng gpsLatLng) {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.setPhoneLocation(gpsLatLng);
        }
    }

    @Override
    public void initMapToPhoneLocation() {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.initMapToPhoneLocation();
        }
    }

    @Override
    public void changeLocationToDrone() {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.changeLocationToDrone();
        }
    }

    @Override
    public void changeLocationToHome() {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.changeLocationToHome();
        }
    }

    @Override
    public void clearFlyRoute() {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.clearFlyRoute();
        }
    }

    @Override
    public void updateFollowLine() {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.updateFollowLine();
        }
    }

    @Override
    public void setOnMapClickListener(int requestCode) {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.setOnMapClickListener(requestCode);
        }
    }

    /**
     * Boolean delegates return false when there is no model.
     */
    @Override
    public boolean setMissionLimitCircle(double radius) {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        return mapModel != null && mapModel.setMissionLimitCircle(radius);
    }

    @Override
    public void removeOrbitPoint() {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.removeOrbitPoint();
        }
    }

    @Override
    public void clearOrbitMode() {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.clearOrbitMode();
        }
    }

    @Override
    public boolean isOrbitAdd() {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        return mapModel != null && mapModel.isOrbitAdd();
    }

    @Override
    public boolean addOrbitFromDrone(IxtetoGPSLatLng gpsLatLng, boolean isFlying) {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        return mapModel != null && mapModel.addOrbitFromDrone(gpsLatLng, isFlying);
    }

    /**
     * Returns null when there is no model.
     */
    @Override
    public IxtetoGPSLatLng getOrbitMarkerPosition() {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            return mapModel.getOrbitMarkerPosition();
        }
        return null;
    }

    /**
     * A null argument clears the callbacks and turns gestures off; any other value adds the
     * callbacks and turns gestures on.
     */
    @Override
    public void setGestureCallbacks(GestureCallbacks gestureCallbacks) {
        if (gestureCallbacks != null) {
            mGestureView.addGestureCallbacks(gestureCallbacks);
            mGestureView.enableGesture();
        } else {
            mGestureView.addGestureCallbacks(null);
            mGestureView.disableGesture();
        }
    }

    /**
     * This and projectMarker call the model without a null check, so a model must already exist.
     */
    @Override
    public void clearWaypoints() {
        mapViewUtil.getMapModel().clearWaypoints();
    }

    @Override
    public int projectMarker(List<IxtetoGPSLatLng> mPoints) {
        return mapViewUtil.getMapModel().projectMarker(mPoints);
    }

    @Override
    public void setWaypointsListener(MapPresenter.OnWaypointsChangeListener listener) {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.setWaypointsListener(listener);
        }
    }

    @Override
    public void saveAlreadyUpdateFlyRoute() {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.saveAlreadyUpdateFlyRoute();
        }
    }

    @Override
    public MissionWaypointBean getMissionWaypointBean() {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            return mapModel.getMissionWaypointBean();
        }
        return null;
    }

    @Override
    public MissionOrbitdBean getMissionOrbitBean() {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            return mapModel.getMissionOrbitBean();
        }
        return null;
    }

    @Override
    public void deleteJustProjectWaypoint() {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.deleteJustProjectWaypoint();
        }
    }

    @Override
    public boolean addWaypointUseDroneLocation() {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        return mapModel != null && mapModel.addWaypointUseDroneLocation();
    }

    @Override
    public void waypointDelete() {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.waypointDelete();
        }
    }

    @Override
    public void setWaypointAdvanceData(WaypointAdvanceDataBean data) {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.setWaypointAdvanceData(data);
        }
    }

    @Override
    public void setCurWaypointDataChange(WaypointAdvanceDataBean data, int curWaypointIndex) {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.setCurWaypointDataChange(data, curWaypointIndex);
        }
    }

    @Override
    public void showWaypointFileOnMap(WaypointFileBean waypointFileBean) {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.showWaypointFileOnMap(waypointFileBean);
        }
    }

    @Override
    public void showWaypointFileOnMap(WaypointFileBeanV2 waypointFileBeanV2) {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.showWaypointFileOnMap(waypointFileBeanV2);
        }
    }

    @Override
    public void setCurOrbitDataChange(OrbitAdvanceDataBean data, int curWaypointIndex) {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.setCurOrbitDataChange(data, curWaypointIndex);
        }
    }

    @Override
    public void setWaypointProjectDataChange(WaypointAdvanceDataBean data) {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.setWaypointProjectDataChange(data);
        }
    }

    /**
     * Once the model reports that the initial positioning succeeded, the network listener is
     * removed, since it only seeds the first camera position.
     */
    @Override
    public void initMapToNetLocation(IxtetoGPSLatLng location) {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            boolean isInit = mapModel.initMapToNetLocation(location);
            if (isInit) {
                removeNetGPSListeners();
            }
        }
    }

    @Override
    public WaypointAdvanceDataBean getLastWaypointData() {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            return mapModel.getLastWaypointData();
        }
        return null;
    }

    @Override
    public WaypointAdvanceDataBean getNextWaypointData() {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            return mapModel.getNextWaypointData();
        }
        return null;
    }

    @Override
    public void clearFollowMapData() {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.clearFollowLine();
        }
    }

    @Override
    public void changeLocationToMe() {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.changeLocationToMe();
        }
    }
    /**
     * Set by the find button's result and by the presenter through setIsFindMyDroneActivate, and
     * cleared by deactivateFindMyDrone. It picks the location popup layout and gates "me"
     * refreshes.
     */
    private boolean isFindMyDroneActivate;

    /**
     * Updates the icon and the markers but leaves the flag alone; the flag is set by the presenter
     * or the find button.
     */
    @Override
    public void activateFindMyDrone(List<FindMyDroneBean> findMyDroneBeans) {
        find_my_drone_iv.setImageResource(R.mipmap.find_my_drone_press);
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.activateFindMyDrone(findMyDroneBeans);
            mapModel.setMarkerClickListener();
        }
    }

    @Override
    public void clearLimitCircle(){
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.removeLimitCircle();
        }
    }

    /**
     * Does nothing unless the mode is active. It restores the icon, removes the markers and their
     * click listener, then clears the flag.
     */
    @Override
    public void deactivateFindMyDrone() {
        if(!isFindMyDroneActivate) return;

        find_my_drone_iv.setImageResource(R.mipmap.find_my_drone_unpress);
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.deactivateFindMyDrone();
            mapModel.removeMarkListener();
        }
        isFindMyDroneActivate = false;
    }

    @Override
    public void setMarkerClickListener(WaypointMarkerClickListener onMarkerClickListener) {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.setMarkerClickListener(onMarkerClickListener);
        }
    }

    /**
     * Forwarded only while find-my-drone is active.
     */
    @Override
    public void refreshFindMyDroneMeLocation(IxtetoLatLng latLng) {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null && isFindMyDroneActivate) {
            mapModel.refreshFindMyDroneMeLocation(latLng);
        }
    }

    /**
     * Serves the find-mode location popup: true centres on the phone, false on the drone.
     */
    private void moveFindMyDroneLocation(boolean isMe) {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.moveFindMyDroneLocation(isMe);
        }
    }

    @Override
    public void setIsFindMyDroneActivate(boolean isFindMyDroneActivate) {
        this.isFindMyDroneActivate = isFindMyDroneActivate;
    }

    @Override
    public WaypointAdvanceDataBean getSelectWaypointAdvanceDataBean(int seletIndex) {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            return mapModel.getSelectWaypointAdvanceDataBean(seletIndex);
        }
        return null;
    }

    @Override
    public void setWaypointAddListener(MapReduce.OnWaypointAddListener onWaypointAddListener) {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.setWaypointAddListener(onWaypointAddListener);
        }
    }

    /**
     * Returns 0 when there is no model.
     */
    @Override
    public int getTotalWaypointNum() {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            return mapModel.getWaypointsNum();
        }
        return 0;
    }

    @Override
    public void addWaypointUseExecuteMission(EvoWaypointMission evoWaypointMission) {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.addWaypointUseExecuteMission(evoWaypointMission);
        }
    }

    @Override
    public void setOnOrbitAddListener(MapReduce.OnOrbitAddListener onOrbitAddListener) {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.setOnOrbitAddListener(onOrbitAddListener);
        }
    }

    @Override
    public boolean addOrbitRadiusCircleFromDrone() {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        return mapModel != null && mapModel.addOrbitRadiusCircleFromDrone();
    }

    @Override
    public void removeOrbitRadiusCircle() {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.removeOrbitRadiusCircle();
        }
    }

    @Override
    public void deleteCurSelectWaypoint() {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.deleteCurSelectWaypoint();
        }
    }

    /**
     * In English units the radius is converted from feet to meters before drawing, and the label
     * keeps the typed value. Example: 100 ft is drawn as the int value of feet2meter(100, 0),
     * about 30, and labelled "R:100" followed by the unit string.
     */
    @Override
    public void addOrbitRadius(int radius, int unit) {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.addOrbitRadius(TransformUtils.isEnUnit() ? (int) TransformUtils.feet2meter(radius,0) : radius, unit);
            mapModel.updateOrbitWithRadius("R:" + radius + TransformUtils.getUnitMeterStrEn());
        }
    }

    /**
     * This overload ignores its arguments and does nothing.
     */
    @Override
    public void addOrbitRadius(int radius, int unit, boolean isAdd) {

    }

    @Override
    public void clearJustProjectWaypointSelect() {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.clearWaypointProjectSelect();
        }
    }

    @Override
    public void updateCurWaypointIcon() {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.updateCurWaypointIcon();
        }
    }

    @Override
    public void restoreOrbitMarkerBaseUnitChange() {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.restoreOrbitMarkerBaseUnitChange();
        }
    }

    @Override
    public void restoreWaypointMarkerBaseUnitChange(boolean isCurWaypointOn) {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.restoreWaypointMarkerBaseUnitChange(isCurWaypointOn);
        }
    }

    /**
     * Each limit is the smaller of the mission constant and the aircraft's own setting, with the
     * height in feet when English units are on. Without a model it returns false.
     */
    @Override
    public boolean checkWaypointsLimit(AircraftSettingState status) {
        MapModelImpl mapModel = mapViewUtil.getMapModel();

        int maxHeightLimit = MissionConstant.getWaypointAltitudeLimitMax();
        if(status !=null && status.getMaxHeight() !=null){
            // Example: with a constant of 500 and a reported maximum of 120 in metric units, 120
            // becomes the limit; in English units 120 m is first converted to feet and truncated.
            int ixtetoMaxHeight = TransformUtils.isEnUnit() ? (int) TransformUtils.meter2feet(status.getMaxHeight().floatValue(),0) : status.getMaxHeight().intValue();
            maxHeightLimit = maxHeightLimit > ixtetoMaxHeight ? ixtetoMaxHeight :maxHeightLimit;
        }

        int speedLimit = MissionConstant.getWaypointSpeedLimitMax();
        if(status !=null && status.getHorizontalSpeed() !=null){
            // The horizontal speed is converted with getSpeedDouble and truncated before the
            // comparison.
            int ixtetoSpeedLimit = (int)TransformUtils.getSpeedDouble(status.getHorizontalSpeed().floatValue());
            speedLimit = speedLimit > ixtetoSpeedLimit ? ixtetoSpeedLimit :speedLimit;
        }
        return mapModel != null && mapModel.checkWaypointsLimit(maxHeightLimit, speedLimit);
    }

    @Override
    public void changeToExecuteWaypoints() {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.changeToExecuteWaypoints();
        }
    }

    @Override
    public void clearJustSelectWaypoint() {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.clearJustSelectWaypoint();
        }
    }

    /**
     * Both values are clamped down to the mission maximums and truncated. Example: an altitude of
     * 99.9 becomes 99 when that is below the maximum, and a null keeps the maximum.
     */
    @Override
    public void setWaypointLimit(Float curAltitude, Float curSpeed) {
        int newAltitude = MissionConstant.getWaypointAltitudeLimitMax();
        if (curAltitude != null && curAltitude.intValue() < newAltitude) {
            newAltitude = curAltitude.intValue();
        }

        int newSpeed = MissionConstant.getWaypointSpeedLimitMax();
        if (curSpeed != null && curSpeed.intValue() < newSpeed) {
            newSpeed = curSpeed.intValue();
        }

        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.setWaypointLimit(newAltitude, newSpeed);
        }
    }

    @Override
    public void setScaleChangeListener(MapPresenter.OnScaleChangeListener listener) {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.setScaleChangeListener(listener);
        }
    }

    /**
     * Attaches or detaches the shared drag listener on the touch layer; onCreateView attaches it
     * by default.
     */
    @Override
    public void enableWaypointDragListener(boolean isFlag){
        if (isFlag) {
            dragMarkerOnTouchLayer.setDragMarkerOnTouchLayerListener(dragMarkerOnTouchLayerListener);
        } else {
            dragMarkerOnTouchLayer.setDragMarkerOnTouchLayerListener(null);
        }
    }

    /**
     * Returns (0, 0) when there is no model.
     */
    @Override
    public IxtetoLatLng getCameraPosition() {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            return mapModel.getCameraPosition();
        }
        return new IxtetoLatLng(0, 0);
    }

    /**
     * Moves the orbit marker first, then redraws the circle around the new marker.
     */
    @Override
    public void updateOrbitCircle(IxtetoGPSLatLng gpsLatLng) {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if (mapModel != null) {
            mapModel.updateOrbitMarker(gpsLatLng);
            mapModel.updateOrbitCircle();
        }
    }

    @Override
    public void setWaypointTimelapseInterval(int unit) {
      MapModelImpl mapModel = mapViewUtil.getMapModel();
      if(mapModel != null){
          mapModel.setWaypointTimelapseInterval(unit);
      }
    }

    @Override
    public void updateOrbitDistance(int orbitDistance) {
        MapModelImpl mapModel = mapViewUtil.getMapModel();
        if(mapModel !=null){
            mapModel.updateOrbitDistance(orbitDistance);
        }
    }

    /**
     * currentLocationProvider is set only after updates were actually requested, and MIN_TIME and
     * MIN_DISTANCE give 500 ms and 0 m between GPS updates.
     */
    private String currentLocationProvider;
    private final static int MIN_DISTANCE = 0;
    private final static int MIN_TIME = 500;
    private LocationListener netLocationListener;
    private LocationManager locationManager;
    private LocationListener mLocationListener;
    private GpsStatus.Listener mGPSListener;
    /**
     * Holds the latest AMap fix, which the map-ready callback replays.
     */
    private AMapLocation mPhoneLocation;

    /**
     * Registers the observer for location-provider settings and builds the listeners.
     * mLocationListener is created once, so removeUpdates later targets the same object that was
     * registered.
     */
    private void initPhoneGPS() {

        getActivity().getContentResolver().registerContentObserver(Settings.Secure.getUriFor(Settings.System.LOCATION_PROVIDERS_ALLOWED), false, contentObserver);
        mGPSListener = new GpsStatus.Listener() {
            @Override
            public void onGpsStatusChanged(int event) {
            }
        };
        if (mLocationListener == null) {
            mLocationListener = new MyLocationListener(mRequestManager);
        }
        netLocationListener = new NetLocationListener(mRequestManager);
    }

    /**
     * Being static, it holds only the presenter and not the fragment. removeMapRequest drops the
     * presenter, so later callbacks only update PhoneGPS.
     */
    private static class MyLocationListener implements LocationListener {
        private MapPresenter.MapRequest mapRequest;

        public void removeMapRequest(){
            mapRequest = null;
        }

        public MyLocationListener(MapPresenter.MapRequest mapRequest) {
            this.mapRequest = mapRequest;
        }

        @Override
        public void onLocationChanged(Location location) {
            // The shared PhoneGPS value is updated before the presenter check, so it stays current
            // even after removeMapRequest.
            PhoneGPS.setPhoneGPS(location);
            if (mapRequest != null) {
                mapRequest.setPhoneLocation(location);
                mapRequest.initMapToPhoneLocation();
                mapRequest.refreshFindMyDroneMeLocation(location);
                mapRequest.updateFollowLocation(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        /**
         * Clears the shared phone GPS when the provider is turned off.
         */
        @Override
        public void onProviderDisabled(String provider) {
            PhoneGPS.setPhoneGPS(null);
        }
    }

    /**
     * Only seeds the map position from network fixes, and stops acting once removeMapRequest runs.
     */
    private static class NetLocationListener implements LocationListener {
        private MapPresenter.MapRequest mapRequest;

        public void removeMapRequest(){
            mapRequest = null;
        }

        public NetLocationListener(MapPresenter.MapRequest mapRequest) {
            this.mapRequest = mapRequest;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (mapRequest != null) {
                mapRequest.initMapToNetLocation(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }

    /**
     * Asks for the best enabled provider with low accuracy and low power; getBestProvider may
     * return null when none matches.
     */
    private String getLowAccuracyProvider() {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_LOW);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        return lm.getBestProvider(criteria, true);
    }

    /**
     * Fires when the allowed location providers change and re-runs GPS registration, which skips
     * work when GPS is already the current provider.
     */
    private final ContentObserver contentObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            registerHighAccuracyGps();
            if (mRequestManager != null && mRequestManager.isOrbitWaypointMode()) {
                registerHighAccuracyGps();
            }
        }
    };

    /**
     * Checks the permission against the host activity.
     */
    private boolean isLocationPermissionAvailable(String locationPermission) {
        return ActivityCompat.checkSelfPermission(getActivity(), locationPermission) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Every request uses code 10, which onRequestPermissionsResult handles.
     */
    private void requestLocationPermission(String locationPermission) {
        requestPermissions(new String[]{locationPermission}, 10);
    }

    /**
     * Registers updates from the low-power provider only when it differs from the current one;
     * without coarse permission it requests that permission.
     */
    private void registerLowAccuracyGps() {

        if (isLocationPermissionAvailable(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            String locationProvider = getLowAccuracyProvider();
            if (!locationProvider.equals(currentLocationProvider)) {
                currentLocationProvider = locationProvider;
                requestLocationUpdatesForProvider(currentLocationProvider);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestLocationPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
        }
    }

    /**
     * Requests no updates; it reads the network provider's last known fix once and hands it to the
     * presenter.
     */
    private void registerNetLocationGps() {

        if (isLocationPermissionAvailable(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            LocationProvider provider = locationManager.getProvider(LocationManager.NETWORK_PROVIDER);
            if (provider != null) {
                String locationProvider = provider.getName();
                requestLastLocationUpdatesForProvider(locationProvider);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestLocationPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
        }

    }

    /**
     * Because currentLocationProvider is set only on success, a disabled GPS is retried on the
     * next call. Example: with GPS off at onStart nothing is registered; turning GPS on fires the
     * observer, and the updates are then registered.
     */
    private void registerHighAccuracyGps() {
        if (isLocationPermissionAvailable(Manifest.permission.ACCESS_FINE_LOCATION)) {
            String locationProvider = getHighAccuracyProvider();
            if (!locationProvider.equals(currentLocationProvider)) {
                requestLocationUpdatesForProvider(locationProvider);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestLocationPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            }
        }
    }

    private void requestLocationUpdatesForProvider(String provider) {

        LocationManager lm = (LocationManager) IxtetoConfigManager.instance().getAppContext().getSystemService(Context.LOCATION_SERVICE);
        if (lm != null && provider != null && lm.isProviderEnabled(provider)) {
            try {
                if (mLocationListener != null) {
                    // Removing first keeps the single listener from being registered twice when
                    // the provider changes.
                    lm.removeUpdates(mLocationListener);
                    lm.requestLocationUpdates(provider, MIN_TIME, MIN_DISTANCE,
                            mLocationListener);
                    currentLocationProvider = provider;
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    private void requestLastLocationUpdatesForProvider(String provider) {

        LocationManager lm = (LocationManager) IxtetoConfigManager.instance().getAppContext().getSystemService(Context.LOCATION_SERVICE);
        if (lm != null && provider != null && lm.isProviderEnabled(provider)) {
            try {
                if (mRequestManager != null) {
                    // getLastKnownLocation may return null when no fix is cached, and that null is
                    // passed on unchanged.
                    Location location = lm.getLastKnownLocation(provider);
                    mRequestManager.initMapToNetLocation(location);
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unregisters the observer and both listeners, then drops their presenter references; any
     * exception is printed.
     */
    private void removeGPSListeners() {
        getActivity().getContentResolver().unregisterContentObserver(contentObserver);
        LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            try {
                lm.removeGpsStatusListener(mGPSListener);
                lm.removeUpdates(mLocationListener);
                lm.removeUpdates(netLocationListener);
                ((MyLocationListener) mLocationListener).removeMapRequest();
                ((NetLocationListener)netLocationListener).removeMapRequest();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops network updates and drops that listener's presenter reference, after which its
     * callbacks do nothing.
     */
    private void removeNetGPSListeners() {
        LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            try {
                lm.removeUpdates(netLocationListener);
                ((NetLocationListener)netLocationListener).removeMapRequest();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @return the GPS location provider
     */
    private String getHighAccuracyProvider() {
        return LocationManager.GPS_PROVIDER;
    }

    /**
     * Slides the three map buttons out or in over 500 ms. The state flag makes repeated requests
     * no-ops, and since it starts false, a first hide request does nothing.
     */
    public void hideOrShowMapTypeSelectView(boolean canNotTouch){
        if(canNotTouch && isMapWidgetVisible){

            ObjectAnimatorUtils.rightOut(iv_compass,500);
            ObjectAnimatorUtils.rightOut(location_iv,500);
            ObjectAnimatorUtils.rightOut(map_type_change_iv,500);
            isMapWidgetVisible = false;

        }else if(!canNotTouch && !isMapWidgetVisible){
            ObjectAnimatorUtils.rightIn(iv_compass,500);
            ObjectAnimatorUtils.rightIn(location_iv,500);
            ObjectAnimatorUtils.rightIn(map_type_change_iv,500);
            isMapWidgetVisible = true;

        }
    }

    /**
     * Forwards screen coordinates from the touch layer to the active model; the start handler
     * returns true when the model takes the drag.
     */
    private DragMarkerOnTouchLayer.DragMarkerOnTouchLayerListener dragMarkerOnTouchLayerListener = new DragMarkerOnTouchLayer.DragMarkerOnTouchLayerListener() {
        @Override
        public boolean onMarkerDragStart(float screenX, float screenY) {

            MapModelImpl mapgModel = mapViewUtil.getMapModel();
            if (mapgModel != null) {
                return mapgModel.onMarkerDragStart(screenX,screenY);
            } else {
                return false;
            }
        }

        @Override
        public void onMarkerDrag(float screenX, float screenY) {
            MapModelImpl mapgModel = mapViewUtil.getMapModel();
            if (mapgModel != null) {
                mapgModel.onMarkerDrag(screenX,screenY);
            }
        }

        @Override
        public void onMarkerDragStop(float screenX, float screenY) {
            MapModelImpl mapgModel = mapViewUtil.getMapModel();
            if (mapgModel != null) {
                mapgModel.onMarkerDragStop(screenX,screenY);
            }
        }

        @Override
        public void onMapDrag(float screenX, float screenY) {
            // A map drag is passed to the model's drag-stop handler with the same screen
            // coordinates.
            MapModelImpl mapgModel = mapViewUtil.getMapModel();
            if (mapgModel != null) {
                mapgModel.onMarkerDragStop(screenX,screenY);
            }
        }
    };

    /**
     * Shuts down the AMap location service together with the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if(mAMapLocationManager != null){
            mAMapLocationManager.destroyLocation();
        }
    }

    /**
     * Fly mode updates are ignored here.
     */
    @Override
    public void onFlyModeUpdate(FlyMode mode) {
    }

    /**
     * Shared click handler for the map type dialog's icons and labels; ids map to types 0, 1 and
     * 2.
     */
    private final View.OnClickListener mapTypeChangeListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mRequestManager == null){
                return;
            }

            // In orbit or waypoint mode, with the Google model active and the camera inside China,
            // the change is refused and a warning is shown for each active mode.
            if (mRequestManager.isOrbitWaypointMode()) {
                if (mapViewUtil.getMapModel() instanceof GMapModel && MapRectifyUtil.IsInsideChina(mRequestManager.getCameraPosition())) {
                    if (mRequestManager.isWaypointMode()){
                        PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.map_type_change_can_not_waypoint), ToastBeanIcon.ICON_WARN);
                    }
                    if (mRequestManager.isOrbitMode()){
                        PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.map_type_change_can_not_orbit), ToastBeanIcon.ICON_WARN);
                    }
                    return;
                }
            }

            // Each branch stores the type in the presenter, applies it to the model, and moves the
            // dialog's highlight.
            switch (v.getId()) {
                case R.id.map_normal_iv:
                case R.id.map_normal_tv:
                    mRequestManager.setMapType(0);
                    setMapType(0);
                    if (mapTypeChoiceDialog != null) {
                        mapTypeChoiceDialog.setMapTypeSelected(0);
                    }
                    break;
                case R.id.map_hybrid_iv:
                case R.id.map_hybrid_tv:
                    mRequestManager.setMapType(1);
                    setMapType(1);
                    if (mapTypeChoiceDialog != null) {
                        mapTypeChoiceDialog.setMapTypeSelected(1);
                    }
                    break;
                case R.id.map_gps_iv:
                case R.id.map_gps_tv:
                    mRequestManager.setMapType(2);
                    setMapType(2);
                    if (mapTypeChoiceDialog != null) {
                        mapTypeChoiceDialog.setMapTypeSelected(2);
                    }
                default:
                    break;
            }
            // If find-my-drone was active, it is turned off and the now-false flag is handed to
            // the presenter, whose returned state is stored, the same call the find button uses.
            if(isFindMyDroneActivate){
                deactivateFindMyDrone();
                isFindMyDroneActivate = mRequestManager.enableFindMyDroneActivate(isFindMyDroneActivate,true);
            }
        }
    };

}
