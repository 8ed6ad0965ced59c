/*
 * Shows the fly screen's map and carries out the map side of MapPresenter.MapUi, drawing what the
 * presenter (reached through mRequestManager as a MapPresenter.MapRequest) asks for with the
 * marker, circle and polyline helpers of IxtetoBaseAircraftMapFragment. The presenter pushes
 * aircraft, home and phone positions, compass and scale changes, the orbit centre, radius and
 * limit circle, waypoint routes and the find-my-drone trail. Orbit settings collect in
 * mOrbitAdvanceDataBean and waypoints in parallel lists until getMissionOrbitBean or
 * getMissionWaypointBean turns them into mission beans. Buttons over the map open the location and
 * map-type choices, and the map-type dialog can import a geofence JSON file, decoded on an IO
 * thread and drawn on the main thread. ButterKnife binds the views in onCreateView, so every
 * method that touches a bound view needs that to have run first.
 */
package com.ixteto.modelb.view.aircraft.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.mission.evo.EvoWaypoint;
import com.ixteto.common.mission.evo.EvoWaypointMission;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.flyzone.HotAreaManager;
import com.ixteto.internal.network.usb.proxy.IxtetoUSBHelper;
import com.ixteto.internal.sdk.util.IxtetoSharedPreferencesUtils;
import com.ixteto.modelb.R;
import com.ixteto.modelb.ixtetoMap.map.MapTypeManager;
import com.ixteto.modelb.ixtetoMap.map.enums.IxtetoMapStyle;
import com.ixteto.modelb.ixtetoMap.map.enums.IxtetoMapType;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoCameraPosition;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoFixedRadiusCircle;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoMarker;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoMarkerOptions;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoPolyLine;
import com.ixteto.modelb.util.BitmapUtils;
import com.ixteto.modelb.util.FileUtils;
import com.ixteto.modelb.util.MapMarkerIconUtil;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.util.USBStorage;
import com.ixteto.modelb.util.USBStorageUtils;
import com.ixteto.modelb.view.aircraft.engine.OrbitModel;
import com.ixteto.modelb.view.aircraft.widget.location.LocationWindowManager;
import com.ixteto.modelb.view.flightlog.utils.ScreenAdapterUtils;
import com.ixteto.modelb.view.newMission.home.widget.fileselector.FileExtendFilter;
import com.ixteto.modelb.view.newMission.home.widget.fileselector.FileSelectorView;
import com.ixteto.modelb.widget.IxtetoCustomGestureOverlayView;
import com.ixteto.modelb.widget.Dialog.CommonMultipleButtonDialog;
import com.ixteto.modelb.widget.DragMarkerOnTouchLayer;
import com.ixteto.modelb.widget.MapTypeChoiceDialog;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.FlightLogUtils;
import com.ixteto.modelblib.lib.domain.model.map.MapReduce;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoGPSLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.FindMyDroneBean;
import com.ixteto.modelblib.lib.domain.model.map.data.MissionConstant;
import com.ixteto.modelblib.lib.domain.model.map.data.PhoneGPS;
import com.ixteto.modelblib.lib.domain.model.map.util.FindMyDroneUtils;
import com.ixteto.modelblib.lib.domain.model.map.util.MapRectifyUtil;
import com.ixteto.modelblib.lib.domain.model.mission.bean.MissionOrbitdBean;
import com.ixteto.modelblib.lib.domain.model.mission.bean.MissionWaypointBean;
import com.ixteto.modelblib.lib.domain.model.mission.bean.OrbitAdvanceDataBean;
import com.ixteto.modelblib.lib.domain.model.mission.bean.WaypointAdvanceDataBean;
import com.ixteto.modelblib.lib.domain.model.mission.bean.WaypointFileBean;
import com.ixteto.modelblib.lib.domain.model.mission.bean.WaypointFileBeanV2;
import com.ixteto.modelblib.lib.domain.model.mission.impl.WaypointMarkerClickListener;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyAreaResult;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyZoneManager;
import com.ixteto.modelblib.lib.domain.model.utils.NoFlyFileUtils;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.EvoFlightData;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.map.GestureCallbacks;
import com.ixteto.modelblib.lib.presenter.map.MapPresenter;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingState;
import com.ixteto.modelblib.util.DistanceUtils;
import com.ixteto.modelblib.util.MapSPUtil;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.SizeUtils;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.util.log.IxtetoLog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.android.gms.maps.model.LatLng;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AircraftMapFragment extends IxtetoBaseAircraftMapFragment implements MapPresenter.MapUi {

    /**
     * The location choice popup; showLocationChoicePopWindow makes a new one on each tap, and
     * resetView dismisses whichever one is current.
     */
    private PopupWindow mPopupWindow;
    /**
     * The map-type dialog last opened; mapTypeChangeListener and resetView reach it through this
     * field, so it stays null until the button is first tapped.
     */
    private MapTypeChoiceDialog mapTypeChoiceDialog;

    /**
     * The compass button; updateCompassView turns it by the rotation the presenter reports.
     */
    @BindView(R.id.compass_iv)
    ImageView iv_compass;
    /**
     * Compass-rotate mode as last sent to the presenter; each tap on the compass flips it and
     * sends the new value.
     */
    private boolean isCompassOpen = false;

    @BindView(R.id.map_container)
    FrameLayout map_container;

    @BindView(R.id.location_iv)
    ImageView location_iv;

    @BindView(R.id.map_type_change_iv)
    ImageView map_type_change_iv;

    @BindView(R.id.scale_text)
    TextView scale_text;

    @BindView(R.id.scale_ll)
    View scale_ll;

    @BindView(R.id.scale_image)
    ImageView scale_image;

    @BindView(R.id.map_widget_container)
    View map_widget_container;
    private boolean isMapWidgetVisible = false;

    /**
     * Told once, on the first onResume after it is set, that the map is ready; onResume then drops
     * it so it fires only once.
     */
    private OnMapFragmentListener mapFragmentListener;

    @BindView(R.id.map_dragmarkerontouchlayer)
    DragMarkerOnTouchLayer dragMarkerOnTouchLayer;

    /**
     * Becomes true only when onResume has found a listener and told it; onCreateView resets it, so
     * a new view starts as not ready.
     */
    private boolean isInited = false;

    @BindView(R.id.map_customgestureoverlayview)
    IxtetoCustomGestureOverlayView mGestureView;

    @BindView(R.id.find_my_drone_iv)
    ImageView find_my_drone_iv;

    /**
     * Shows the aircraft's coordinates over the map in the format picked in the map settings.
     */
    private LocationWindowManager locationWindowManager;

    /**
     * The display rotation (Surface.ROTATION_0 to ROTATION_270), refreshed on every sensor
     * orientation event and passed on to the presenter.
     */
    private int curOrientation;
    private OrientationEventListener orientationDetector;
    /**
     * The mission's distance limit around home; orbit centres and waypoints outside it are
     * rejected, and its radius caps the orbit radius.
     */
    private IxtetoFixedRadiusCircle mLimitCircle = null;
    /**
     * The orbit centre marker; non-null means an orbit centre is placed, which isOrbitAdd reports.
     */
    private IxtetoMarker mOrbitMarker = null;
    /**
     * Holds the orbit centre's position next to its marker; getOrbitMarkerPosition reads the
     * position from here first.
     */
    private OrbitModel mOrbitModel = null;

    /**
     * Orbit settings gathered from the settings panels through setCurOrbitDataChange and read back
     * by getMissionOrbitBean.
     */
    private OrbitAdvanceDataBean mOrbitAdvanceDataBean = new OrbitAdvanceDataBean();

    private boolean isEnterMission;
    private boolean isExecutedMission;
    /**
     * Whether the find-my-drone trail is shown; set from the presenter's answer in onViewClicked,
     * cleared by deactivateFindMyDrone, and it decides which location popup is offered.
     */
    private boolean isFindMyDroneActivate;

    /**
     * The last valid position from the find-my-drone records, the point the camera goes to and the
     * distance to the phone is measured from.
     */
    private IxtetoLatLng mDroneLatlng;
    /**
     * The info window content, inflated once and refilled for each record it shows.
     */
    private View mFindDroneInfoWindowView;
    /**
     * Every line and marker drawn for find-my-drone, kept so deactivateFindMyDrone can take each
     * one off the map.
     */
    private List<IxtetoPolyLine> mFindDronePolyLineList = new ArrayList<>();
    private List<IxtetoMarker> mFindMarkerList = new ArrayList<>();
    /**
     * The record shown in the info window, kept so refreshFindMyDroneMeLocation can redraw it when
     * the phone moves.
     */
    private FindMyDroneBean mLatestFindMyDroneBean = null;
    /**
     * The geofence import in progress, disposed with the view so its result never reaches a
     * fragment without views.
     */
    private Disposable parseDisposable;

    /**
     * Lets the host know when the map fragment first resumes; isBigMap is part of the contract but
     * is not called here.
     */
    public interface OnMapFragmentListener {
        void isBigMap(boolean isBigMap);
        void isInited();
    }

    /**
     * The orbit radius circle around the orbit centre, in metres; getMissionOrbitBean reads its
     * radius in basic mode.
     */
    private IxtetoFixedRadiusCircle mOrbitRadiusCircle = null;

    // The waypoints of the route edited on the fly screen: position, settings and marker of each,
    // in route order, the line through them and the waypoint selected for editing (-1: none).
    private final List<IxtetoLatLng> mWaypointLatLngs = new ArrayList<>();
    private final List<WaypointAdvanceDataBean> mWaypointDataList = new ArrayList<>();
    private final List<IxtetoMarker> mWaypointMarkers = new ArrayList<>();
    private IxtetoPolyLine mWaypointLine;
    private int mSelectWaypointIndex = -1;
    // The route's settings (heading mode, avoidance, finish type) and new waypoints' altitude and speed.
    private WaypointAdvanceDataBean mWaypointAdvanceData = new WaypointAdvanceDataBean();
    /**
     * Altitude and speed caps for new waypoints, in the unit shown, lowered by setWaypointLimit
     * and restored to the mission maximum on each call.
     */
    private int mWaypointAltitudeLimit = MissionConstant.getWaypointAltitudeLimitMax();
    private int mWaypointSpeedLimit = MissionConstant.getWaypointSpeedLimitMax();
    /**
     * The timelapse interval sent with the route; -1 (or any value of 0 or less) sends
     * cameraAction 0.
     */
    private int mWaypointTimelapse = -1;
    /**
     * Told which waypoint was tapped; read inside the single click listener that
     * setMarkerClickListener installs, so a later setter call still takes effect.
     */
    private WaypointMarkerClickListener mWaypointMarkerClickListener;
    /**
     * Guards the one-time install of the waypoint marker click listener.
     */
    private boolean isWaypointMarkerClickSet;
    private MapReduce.OnWaypointAddListener mWaypointAddListener;
    private MapPresenter.OnWaypointsChangeListener mWaypointsChangeListener;
    // The waypoint being dragged on the map (-1: none).
    private int mDragWaypointIndex = -1;
    // The first of the waypoints just projected from a route drawn on the map (-1: none).
    private int mProjectStartIndex = -1;

    /**
     * Used only while enableWaypointDragListener(true) is in effect; the touch layer passes screen
     * pixels, which are turned into map positions here.
     */
    private final DragMarkerOnTouchLayer.DragMarkerOnTouchLayerListener waypointDragListener = new DragMarkerOnTouchLayer.DragMarkerOnTouchLayerListener() {
        @Override
        public boolean onMarkerDragStart(float x, float y) {
            // A waypoint is taken when the touch lies within 50 px of its marker; else the map moves.
            mDragWaypointIndex = -1;
            // The first waypoint in route order whose marker is near the touch wins when markers
            // overlap, and the box is 50 px along each axis, not a circle.
            for (int i = 0; i < mWaypointLatLngs.size(); i++) {
                PointF point = getMap().toScreenLocation(mWaypointLatLngs.get(i));
                if (point != null && Math.abs(point.x - x) < 50 && Math.abs(point.y - y) < 50) {
                    mDragWaypointIndex = i;
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onMarkerDrag(float x, float y) {
            if (mDragWaypointIndex >= 0 && mDragWaypointIndex < mWaypointLatLngs.size()) {
                // The waypoint follows the finger live; the whole route is redrawn on each move so
                // the line, numbering and route length stay in step.
                mWaypointLatLngs.set(mDragWaypointIndex, getMap().fromScreenLocation(new PointF(x, y)));
                drawWaypoints(ResourcesUtils.getColor(R.color.blue));
            }
        }

        @Override
        public void onMarkerDragStop(float x, float y) {
            // Applies the lift-off point before the index is cleared, so the last movement is not
            // lost.
            onMarkerDrag(x, y);
            mDragWaypointIndex = -1;
        }

        @Override
        public void onMapDrag(float x, float y) {
        }
    };

    /**
     * Handles the three choices of the map-type dialog; each sets the type on the presenter, the
     * map and the dialog's selection so all three agree.
     */
    private final View.OnClickListener mapTypeChangeListener = view -> {
        if (mRequestManager == null) {
            IxtetoLog.d(TAG, "request manager is null!!");
            return;
        }
        MapPresenter.MapRequest mapRequest = mRequestManager;
        // the map style cannot be switched while an orbit / waypoint mission is edited on Mapbox inside China
        if (mapRequest.isOrbitWaypointMode()
                && MapTypeManager.getMapType() == IxtetoMapType.MAPBOX
                && mRequestManager != null
                && mapRequest.getCameraPosition() != null
                && MapRectifyUtil.IsInsideChina(mapRequest.getCameraPosition())) {
            IxtetoLog.d(TAG, "can not set map style , is orbit way point mode : " + mapRequest.isOrbitWaypointMode()
                    + "  map type :" + MapTypeManager.getMapType()
                    + "  camrea point : " + mapRequest.getCameraPosition()
                    + "  is in china : " + MapRectifyUtil.IsInsideChina(mapRequest.getCameraPosition())
                    + " is way point mode : " + mapRequest.isWaypointMode()
                    + "  is orbit mode : " + mapRequest.isOrbitMode());
            // The refusal toasts are chosen by the editing mode; in the orbit-and-waypoint mode
            // both may show.
            if (mapRequest.isWaypointMode()) {
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.map_type_change_can_not_waypoint), ToastBeanIcon.ICON_WARN);
            }
            if (mapRequest.isOrbitMode()) {
                PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.map_type_change_can_not_orbit), ToastBeanIcon.ICON_WARN);
            }
            return;
        }
        switch (view.getId()) {
            // The map_gps buttons choose type 2, the map_hybrid ones type 1 and the map_normal
            // ones type 0, the same numbers setMapType stores in the preferences.
            case R.id.map_gps_iv:
            case R.id.map_gps_tv:
                mapRequest.setMapType(2);
                setMapType(2);
                if (mapTypeChoiceDialog != null) {
                    mapTypeChoiceDialog.setMapTypeSelected(2);
                }
                break;
            case R.id.map_hybrid_iv:
            case R.id.map_hybrid_tv:
                mapRequest.setMapType(1);
                setMapType(1);
                if (mapTypeChoiceDialog != null) {
                    mapTypeChoiceDialog.setMapTypeSelected(1);
                }
                break;
            case R.id.map_normal_iv:
            case R.id.map_normal_tv:
                mapRequest.setMapType(0);
                setMapType(0);
                if (mapTypeChoiceDialog != null) {
                    mapTypeChoiceDialog.setMapTypeSelected(0);
                }
                break;
            default:
                break;
        }
        // A new map style drops the find-my-drone drawing, so it is removed and the presenter is
        // told, its answer becoming the new state.
        if (isFindMyDroneActivate) {
            deactivateFindMyDrone();
            isFindMyDroneActivate = mRequestManager.enableFindMyDroneActivate(isFindMyDroneActivate, true);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The map view is created by the base class and only hosted here, added to map_container
        // after binding.
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        ButterKnife.bind(this, view);
        FrameLayout mapContainer = view.findViewById(R.id.map_container);
        mapContainer.addView(mMapView.getIxtetoMapView());
        // Lays the views out against a 1920 by 1080 reference screen.
        ScreenAdapterUtils.getInstance(getActivity(), 1920, 1080).adapterViewW(view);

        find_my_drone_iv.setVisibility(View.VISIBLE);
        isInited = false;
        locationWindowManager = new LocationWindowManager(getActivity());
        // Read now so the presenter has a rotation before the first sensor event arrives.
        curOrientation = getDisplayRotate();
        setOrientationListener();
        showMapWidgetView();
        // Restores the map type last saved by setMapType, so the dialog opens with the stored
        // choice marked; the field's own default of 2 is overwritten here.
        curMapType = SharedPreferencesStore.getInt("setting_config", "sp_map_model_type", 0);
        mGestureView.init(getActivity());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is told once and then dropped, so isInited turns true only if a listener
        // was set before the first resume.
        if (mapFragmentListener != null) {
            mapFragmentListener.isInited();
            mapFragmentListener = null;
            isInited = true;
        }

        if (locationWindowManager != null) {
            locationWindowManager.hideLocationView();
        }

        // Aircraft coordinates are shown only while the fragment is resumed; onPause turns them
        // off.
        mRequestManager.enableAircraftCoordinate(true);
        // Applies a map type saved elsewhere while this fragment was paused.
        checkMapType();
    }

    /**
     * Does nothing until the map has a style, so it cannot change a map that is still loading;
     * then applies the stored type when it differs from the one shown.
     */
    private void checkMapType() {
        int sharedPreferenceMapType = SharedPreferencesStore.getInt("setting_config", "sp_map_model_type", 0);
        if (getMap() != null && getMap().getMapStyle() != null) {
            if (getMapType() != sharedPreferenceMapType) {
                setMapType(sharedPreferenceMapType);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mRequestManager.enableAircraftCoordinate(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (locationWindowManager != null) {
            locationWindowManager.removeLocationView();
        }
        // The sensor listener runs while the view exists and must be switched off here or it keeps
        // reporting rotations.
        if (orientationDetector != null) {
            orientationDetector.disable();
        }
        if (parseDisposable != null) {
            parseDisposable.dispose();
        }
    }

    @Override
    public void updateCompassView(float rotation) {
        iv_compass.setRotation(rotation);
    }

    @Override
    public void hideScaleView() {
        scale_text.setVisibility(View.INVISIBLE);
        scale_image.setVisibility(View.INVISIBLE);
    }

    /**
     * scaleValue is the scale bar's width in pixels; the text is white on map types other than 0
     * and black on type 0.
     */
    @Override
    public void showScaleViewChange(String scaleText, int scaleValue) {
        if (mRequestManager == null) {
            return;
        }
        scale_text.setVisibility(View.VISIBLE);
        scale_image.setVisibility(View.VISIBLE);
        if (mRequestManager.getMapType() != 0) {
            scale_text.setTextColor(ResourcesUtils.getColor(R.color.white));
        } else {
            scale_text.setTextColor(ResourcesUtils.getColor(R.color.black));
        }

        scale_text.setText(scaleText);
        ViewGroup.LayoutParams layoutParams = scale_image.getLayoutParams();
        layoutParams.width = scaleValue;
        scale_image.setLayoutParams(layoutParams);
    }

    @Override
    public void showAircraftCoordinate(String code) {
        // The coordinate format comes from the saved setting, mapped to a list position by
        // getCurCoordinateSelectPosition.
        locationWindowManager.showAircraftCoordinate(getCurCoordinateSelectPosition(), code, mRequestManager.getProductType());
    }

    @Override
    public void resetMapRotate() {
        rotateMap(0);
    }

    @Override
    public void rotateMap(float rotation) {
        setMapRotate(rotation);
    }

    /**
     * curMapType changes at once, but the type is saved and the no-fly boundaries are drawn again
     * only once the map reports the new style in place.
     */
    @Override
    public void setMapType(int type) {
        IxtetoLog.d(TAG, "set map type : " + type);
        curMapType = type;
        mMap.setMapStyle(IxtetoMapStyle.find(type), it -> {
            IxtetoLog.d(TAG, "set map type result : " + curMapType);
            SharedPreferencesStore.saveInt("setting_config", "sp_map_model_type", type);
            // The style callback may arrive off the main thread, so the boundaries are added on
            // the UI thread.
            ThreadUtils.runOnUiThread(() -> {
                mMap.addFixedBoundary(HotAreaManager.INSTANCE.getNoFlyCountryCodeList(), HotAreaManager.INSTANCE.getCustomBoundaryList());
            });
        });
    }

    @Override
    public int getMapType() {
        // Needs a loaded style; checkMapType checks for one before calling this.
        return getMap().getMapStyle().getValue();
    }

    @Override
    public void setDroneMarker(IxtetoGPSLatLng droneLatLng) {
        // The presenter's positions reach the base class's drawing as plain IxtetoLatLng values
        // built from the drone-frame coordinates.
        updateDroneLocation(new IxtetoLatLng(droneLatLng.getLat4Drone(), droneLatLng.getLng4Drone()));
    }

    @Override
    public void updateDroneYaw(double yaw, boolean force) {
        super.updateDroneYaw(yaw, force);
    }

    @Override
    public void setHomeMarker(IxtetoGPSLatLng homeLatLng) {
        updateHomePosition(new IxtetoLatLng(homeLatLng.getLat4Drone(), homeLatLng.getLng4Drone()));
    }

    @Override
    public void setPhoneLocation(IxtetoGPSLatLng phoneLatLng) {
        updatePhoneLocation(new IxtetoLatLng(phoneLatLng.getLat4Drone(), phoneLatLng.getLng4Drone()));
    }

    @Override
    public void changeLocationToDrone() {
        // Uses the last position drawn by updateDroneLocation, not a fresh fix.
        moveCamera(mDroneLocation);
    }

    @Override
    public void changeLocationToHome() {
        moveCamera(mHomeLocation);
    }

    @Override
    public void clearFlyRoute() {
        clearFlyLine();
    }

    @Override
    public void setOnMapClickListener(int modeTag) {
        // Mode 0 removes the current listener, but a new one is still installed that returns
        // false. Mode 1 places or moves the orbit centre at the tapped point, mode 2 adds a
        // waypoint there at the route's altitude.
        if (modeTag == 0) {
            getMap().removeOnMapClickListener();
        }
        getMap().setOnMapClickListener(point -> {
            IxtetoLog.debug_i("tag_c", this.getClass().getSimpleName() + " point=" + point);
            if (modeTag == 1) {
                return addOrbitFromMap(point, false);
            }
            if (modeTag == 2) {
                addWaypoint(point, mWaypointAdvanceData.getAltitude());
                return true;
            }
            return false;
        });
    }

    /**
     * Draws the circle around home and returns true when it was added or changed; a limit of 10000
     * or more removes the circle, and no home marker draws nothing.
     */
    @Override
    public boolean setMissionLimitCircle(double limit) {
        if (limit >= 10000.0) {
            removeLimitCircle();
            return false;
        }
        if (mHomeMarker == null || mHomeMarker.getLatLng() == null) {
            return false;
        }
        if (mLimitCircle == null) {
            mLimitCircle = addFixedRadiusCircle(mHomeMarker.getLatLng(), limit, ResourcesUtils.getColor(R.color.blue), SizeUtils.dp2px(1));
            return true;
        }
        // Redrawn when home moved 0.5 m or more (checkMarkPositionChange is true below 0.5 m) or
        // the limit differs from the radius truncated to whole metres, e.g. a 500.0 circle with
        // limit 500 and home moved 0.3 m stays as it is.
        if (!checkMarkPositionChange(mHomeMarker.getLatLng(), mLimitCircle.getLatLng()) || limit != (int) mLimitCircle.getRadius()) {
            mLimitCircle.setLatLng(mHomeMarker.getLatLng());
            mLimitCircle.setRadius(limit);
            mLimitCircle.update();
            return true;
        }
        return false;
    }

    /**
     * Used when the limit is lifted and when orbit mode is cleared.
     */
    private void removeLimitCircle() {
        removeFixedRadiusCircle(mLimitCircle);
        mLimitCircle = null;
    }

    @Override
    public void removeOrbitPoint() {
        if (mOrbitMarker != null) {
            removeMarker(mOrbitMarker);
            mOrbitMarker = null;
            mOrbitModel = null;
        }
    }

    @Override
    public void clearOrbitMode() {
        removeOrbitPoint();
        removeLimitCircle();
        removeOrbitRadiusCircle();
    }

    @Override
    public boolean isOrbitAdd() {
        return mOrbitMarker != null;
    }

    @Override
    public boolean addOrbitFromDrone(IxtetoGPSLatLng droneLatLng, boolean isNoviceMode) {
        // The aircraft position passes through getRealLatLng, which returns it as given.
        return addOrbitFromMap(getRealLatLng(new IxtetoLatLng(droneLatLng.getLat4Drone(), droneLatLng.getLng4Drone())), isNoviceMode);
    }

    @Override
    public boolean addOrbitFromPhone(boolean isNoviceMode) {
        // A missing or invalid phone fix is refused with the same position error toast the other
        // orbit sources use.
        if (mPhoneLocation == null || !FlightLogUtils.isValidPosition(mPhoneLocation.getLatitude(), mPhoneLocation.getLongitude())) {
            IxtetoLog.debug_i(TAG, "addOrbitFromPhone  error , " + isNoviceMode + "  phone location : " + (mPhoneLocation == null ? " null " : mPhoneLocation.toString() ));
            ToastUtils.showToast(getString(R.string.setting_common_latLng_error));

            return false;
        }
        return addOrbitFromMap(mPhoneLocation, isNoviceMode);
    }

    /**
     * Places the orbit centre, or moves the one already placed, and returns false when
     * checkOrbitCenterValid refuses the point; the marker is made once and moved after that, so
     * its z-index of 7 and icon stay.
     */
    private boolean addOrbitFromMap(IxtetoLatLng mapLatLng, boolean isNoviceMode) {
        // checkOrbitCenterValid returns true when the point is refused, having shown its own
        // reason; a generic position error toast follows it.
        if (checkOrbitCenterValid(mapLatLng, isNoviceMode)) {
            IxtetoLog.debug_i(TAG, "addOrbitFromMap error : isNoviceMode : " + isNoviceMode + " , latlng :" + (mapLatLng == null ? " null " : mapLatLng.toString() ));
            ToastUtils.showToast(getString(R.string.setting_common_latLng_error));
            return false;
        }
        IxtetoLog.debug_i(TAG, "orbitCenter-->lat:" + mapLatLng.getLatitude() + "--->long:" + mapLatLng.getLongitude());
        if (mOrbitMarker == null) {
            mOrbitModel = new OrbitModel();
            mOrbitMarker = addMarker(mapLatLng, MarkerType.ORBIT_MARKER, "orbit_marker", 7.0F);
            mOrbitModel.mOrbitMarker = mOrbitMarker;
            mOrbitModel.latLng = mapLatLng;
        } else {
            mOrbitMarker.setLatLng(mapLatLng);
            if (mOrbitModel != null) {
                mOrbitModel.latLng = mapLatLng;
            }
        }
        return true;
    }

    @Override
    public IxtetoGPSLatLng getOrbitMarkerPosition() {
        // The model's position comes first and the marker's is the fallback, both turned into
        // IxtetoGPSLatLng through createFromMap.
        if (mOrbitModel != null && mOrbitModel.latLng != null){
            return IxtetoGPSLatLng.createFromMap(new LatLng(mOrbitModel.latLng.getLatitude(), mOrbitModel.latLng.getLongitude()));
        }
        if (mOrbitMarker == null) {
            return null;
        }
        return IxtetoGPSLatLng.createFromMap(new LatLng(mOrbitMarker.getLatLng().getLatitude(), mOrbitMarker.getLatLng().getLongitude()));
    }

    /**
     * Returns true when the two points lie less than 0.5 m apart, so true means the point has not
     * moved.
     */
    private boolean checkMarkPositionChange(IxtetoLatLng oldLatLng, IxtetoLatLng newLatLng) {
        float interval = DistanceUtils.distanceBetweenPointsAsFloat(oldLatLng.getLatitude(), oldLatLng.getLongitude(), newLatLng.getLatitude(), newLatLng.getLongitude());
        return interval < 0.5;
    }

    /**
     * Returns true when the point is refused: outside the limit circle (checked only outside
     * novice mode) or in a height-restricted area, each with its own failure toast.
     */
    private boolean checkOrbitCenterValid(IxtetoLatLng mapLatLng, boolean isNoviceMode) {
        if (mLimitCircle != null && !isNoviceMode) {
            double orbitCenterLimitRadius = DistanceUtils.distanceBetweenPoints(mLimitCircle.getLatLng().getLatitude(), mLimitCircle.getLatLng().getLongitude(), mapLatLng.getLatitude(), mapLatLng.getLongitude());
            if (orbitCenterLimitRadius > mLimitCircle.getRadius()) {
                // The radius in the message is shown in feet under imperial units, truncated to a
                // whole number.
                int mRadius = (int) (TransformUtils.isEnUnit() ? TransformUtils.meter2feet(mLimitCircle.getRadius(), 0) : mLimitCircle.getRadius());

                String range = String.format(ResourcesUtils.getString(R.string.orbit_must_be_set_add_in_range), "0" + TransformUtils.getUnitMeterStrEn(), mRadius + TransformUtils.getUnitMeterStrEn());
                showToast(range, ToastBeanIcon.ICON_FAIL);
                return true;
            }
        }
        if (checkIsHeightRestrictArea(mapLatLng)) {
            showToast(ResourcesUtils.getString(R.string.poi_in_hrz), ToastBeanIcon.ICON_FAIL);
            return true;
        }
        return false;
    }

    /**
     * Returns true when the orbit radius is refused; with no drone, orbit marker or limit circle
     * it returns false and accepts. orbitDistance passes within 10 m and the smaller of the limit
     * radius and 500 m, so with an 800 m limit 600 m is refused and 300 m accepted.
     */
    private boolean checkOrbitRadiusValid() {
        if (mDroneMarker != null && mOrbitMarker != null && mLimitCircle != null) {
            if (orbitDistance <= mLimitCircle.getRadius() && orbitDistance >= 10 && orbitDistance <= 500) {
                return false;
            }
            String minText = MissionConstant.getOrbitRadiusLimitMin() + TransformUtils.getUnitMeterStrEn();
            double limitRadius = mLimitCircle.getRadius();
            String maxText = (int) (TransformUtils.isEnUnit() ? TransformUtils.meter2feet(limitRadius, 0) : limitRadius) + TransformUtils.getUnitMeterStrEn();
            // the upper bound shown never exceeds 500 m
            if (limitRadius > 500.0) {
                maxText = (int) (TransformUtils.isEnUnit() ? TransformUtils.meter2feet(500.0, 0) : 500.0) + TransformUtils.getUnitMeterStrEn();
            }
            // While the aircraft is already orbiting, a refused radius gives no toast.
            if (mRequestManager.getFlymode() == FlyMode.ORBIT_ORBIT) {
                return true;
            }
            showToast(String.format(ResourcesUtils.getString(R.string.orbit_radius_must_set_be), minText, maxText), ToastBeanIcon.ICON_FAIL);
            return true;
        }
        return false;
    }

    @Override
    public void setGestureCallbacks(GestureCallbacks callbacks) {
        if (callbacks != null) {
            mGestureView.addGestureCallbacks(callbacks);
            mGestureView.enableGesture();
        } else {
            mGestureView.addGestureCallbacks(null);
            mGestureView.disableGesture();
        }
    }

    /**
     * Latitude and longitude go out as whole units of 1e-7 degrees, e.g. 22.5 becomes 225000000;
     * with no orbit marker the centre is left at the bean's defaults.
     */
    @Override
    public MissionOrbitdBean getMissionOrbitBean() {
        MissionOrbitdBean missionOrbitBean = new MissionOrbitdBean();
        MissionOrbitdBean.ParamsBean params = new MissionOrbitdBean.ParamsBean();

        params.setCycles(Integer.MAX_VALUE);  //绕点飞行圈数，固定传MAX_VALUE

        if (mOrbitMarker != null) {
            IxtetoLatLng latLng = mOrbitMarker.getLatLng();
            params.setCenterLattidue((int) (latLng.getLatitude() * 1E07));
            params.setCenterLongitude((int) (latLng.getLongitude() * 1E07));

        }
        // Basic mode takes the aircraft's current height and the drawn radius circle, both turned
        // into feet under imperial units, falling back to the mission defaults; advanced mode
        // sends the stored settings as they are.
        if (mOrbitAdvanceDataBean.isBasicMode()) {
            params.setHeadingDirection(1);
            params.setRotateDirection(mOrbitAdvanceDataBean.getFlightDirection());
            if (EvoFlightData.getInstance().getEvoFlyControllerInfo() != null && EvoFlightData.getInstance().getEvoFlyControllerInfo().getLocalCoordinateInfo() != null) {
                // The local frame's altitude grows downward, so it is negated to give height above
                // home.
                double altitude = EvoFlightData.getInstance().getEvoFlyControllerInfo().getLocalCoordinateInfo().getAltitude() * -1;
                params.setCenterAltitude((int) (TransformUtils.isEnUnit() ? TransformUtils.meter2feet(altitude, 0) : altitude));
            } else {
                params.setCenterAltitude(MissionConstant.getOrbitAltitudeDefault());
            }
            if (mOrbitRadiusCircle != null) {
                double radius = mOrbitRadiusCircle.getRadius();
                params.setRadius((int) (TransformUtils.isEnUnit() ? TransformUtils.meter2feet(radius, 0) : radius));
            } else {
                params.setRadius(MissionConstant.getOrbitRadiusDefault());
            }
        } else {
            params.setCenterAltitude(mOrbitAdvanceDataBean.getAltitude());
            params.setRadius(mOrbitAdvanceDataBean.getRadius());
            params.setRotateDirection(mOrbitAdvanceDataBean.getFlightDirection());
            params.setHeadingDirection(mOrbitAdvanceDataBean.getHeading());
            params.setEntryDirection(mOrbitAdvanceDataBean.getEntryPoint());
        }

        params.setRemainDegree(mOrbitAdvanceDataBean.getRemainDegree());
        params.setMissionName(mOrbitAdvanceDataBean.getMissionName());  //"飞行任务名称"
        missionOrbitBean.setParams(params);
        return missionOrbitBean;
    }

    @Override
    public void setCurOrbitDataChange(OrbitAdvanceDataBean orbitAdvanceDataBean, int tag) {
        IxtetoLog.debug_i("Tag_Orbit","setCurOrbitDataChange type : " + tag + " , orbitAdvanceDataBean : "+orbitAdvanceDataBean.toString());
        switch (tag) {
            case 0:
                mOrbitAdvanceDataBean.setSpeed(orbitAdvanceDataBean.getSpeed());
                mOrbitAdvanceDataBean.setFlightDirection(orbitAdvanceDataBean.getFlightDirection());
                mOrbitAdvanceDataBean.setBasicMode(true);
                break;
                //飞行速度
            case 1:
            case 6:
                mOrbitAdvanceDataBean.setSpeed(orbitAdvanceDataBean.getSpeed());
                break;
            case 2:
                mOrbitAdvanceDataBean.setFlightDirection(orbitAdvanceDataBean.getFlightDirection());
                mOrbitAdvanceDataBean.setBasicMode(true);
                break;
            //高级设置
            case 3:
                mOrbitAdvanceDataBean.setBasicMode(false);
                mOrbitAdvanceDataBean.setAltitude(orbitAdvanceDataBean.getAltitude());
                mOrbitAdvanceDataBean.setRadius(orbitAdvanceDataBean.getRadius());
                mOrbitAdvanceDataBean.setSpeed(orbitAdvanceDataBean.getSpeed());
                mOrbitAdvanceDataBean.setRotation(orbitAdvanceDataBean.getRotation());
                mOrbitAdvanceDataBean.setFlightDirection(orbitAdvanceDataBean.getFlightDirection());
                mOrbitAdvanceDataBean.setHeading(orbitAdvanceDataBean.getHeading());
                mOrbitAdvanceDataBean.setEntryPoint(orbitAdvanceDataBean.getEntryPoint());
                mOrbitAdvanceDataBean.setCompletion(orbitAdvanceDataBean.getCompletion());
                // In video mode the remaining angle is sent as 0 whatever the panel holds.
                if (orbitAdvanceDataBean.getMediaMode() == MediaMode.VIDEO) {
                    mOrbitAdvanceDataBean.setRemainDegree(0);
                } else {
                    mOrbitAdvanceDataBean.setRemainDegree(orbitAdvanceDataBean.getRemainDegree());
                }
                IxtetoLog.debug_i("Tag_Orbit","update orbitAdvanceDataBean : "+mOrbitAdvanceDataBean.toString());
                break;
            //相对高度
            case 4:
                mOrbitAdvanceDataBean.setAltitude(orbitAdvanceDataBean.getAltitude());
                break;
            //轨迹半径
            case 5:
                mOrbitAdvanceDataBean.setRadius(orbitAdvanceDataBean.getRadius());
                break;
            case 7:
                mOrbitAdvanceDataBean.setRotation(orbitAdvanceDataBean.getRotation());
                break;
            case 8:
                mOrbitAdvanceDataBean.setFlightDirection(orbitAdvanceDataBean.getFlightDirection());
                break;
            case 9:
                mOrbitAdvanceDataBean.setHeading(orbitAdvanceDataBean.getHeading());
                break;
            case 10:
                mOrbitAdvanceDataBean.setEntryPoint(orbitAdvanceDataBean.getEntryPoint());
                break;
            case 11:
                mOrbitAdvanceDataBean.setCompletion(orbitAdvanceDataBean.getCompletion());
                break;
            case 12:
                mOrbitAdvanceDataBean.setCycles(orbitAdvanceDataBean.getCycles());
                break;
            case 13:
                mOrbitAdvanceDataBean.setRemainDegree(orbitAdvanceDataBean.getRemainDegree());
                break;
            case 14:
                mOrbitAdvanceDataBean.setMediaMode(orbitAdvanceDataBean.getMediaMode());
                if (orbitAdvanceDataBean.getMediaMode() == MediaMode.VIDEO) {
                    mOrbitAdvanceDataBean.setRemainDegree(0);
                } else {
                    mOrbitAdvanceDataBean.setRemainDegree(orbitAdvanceDataBean.getRemainDegree());
                }
                break;
            case 15:
                mOrbitAdvanceDataBean.setMissionName(orbitAdvanceDataBean.getMissionName());
                break;
        }
        IxtetoLog.debug_i("Tag_Orbit","insert orbitAdvanceDataBean : "+mOrbitAdvanceDataBean.toString());
    }

    @Override
    public void changeLocationToMe() {
        // Zooms to level 15 while centring on the phone.
        moveCamera(mPhoneLocation, 15.0f);
    }

    @Override
    public void activateFindMyDrone(List<FindMyDroneBean> findMyDroneBeanList) {
        find_my_drone_iv.setImageResource(R.mipmap.find_my_drone_press);
        // Searches from the newest record for the last valid one; if none is valid, mDroneLatlng
        // keeps its earlier value and nothing is drawn when it was never set.
        for (int i = findMyDroneBeanList.size() - 1; i >= 0; i--){
            FindMyDroneBean bean = findMyDroneBeanList.get(i);
            if (bean.isValid()){
                mDroneLatlng = getRealLatLng(new IxtetoLatLng(bean.getDroneLatitude(), bean.getDroneLongitude()));
                break;
            }
        }
        if (mDroneLatlng == null) {
            return;
        }
        // Keeps the current zoom and bearing and moves only the target.
        IxtetoCameraPosition cameraPosition = mMap.getCameraPosition();
        cameraPosition.setTarget(mDroneLatlng);
        getMap().animateCamera(cameraPosition);
        for (int i = 0; i < findMyDroneBeanList.size(); i++) {
            if (i < findMyDroneBeanList.size() - 1) {
                IxtetoLatLng point1 = new IxtetoLatLng(findMyDroneBeanList.get(i).getDroneLatitude(), findMyDroneBeanList.get(i).getDroneLongitude());
                IxtetoLatLng point2 = new IxtetoLatLng(findMyDroneBeanList.get(i + 1).getDroneLatitude(), findMyDroneBeanList.get(i + 1).getDroneLongitude());
                if (point1.isNoZeroValid() && point2.isNoZeroValid()){
                    addFindDronePolyline(point1, point2, false);
                }
            } else {
                // With a single record, or with the aircraft not moving horizontally, no extended
                // line is drawn; otherwise the last record's extended point gives the dotted line
                // of where it was heading.
                if (i == 0 || findMyDroneBeanList.get(i).getHSpeed() == 0) {
                } else {
                    IxtetoLatLng point1 = new IxtetoLatLng(findMyDroneBeanList.get(i).getDroneLatitude(), findMyDroneBeanList.get(i).getDroneLongitude());
                    IxtetoLatLng point2 = new IxtetoLatLng(findMyDroneBeanList.get(i).getExtendedLatitude(), findMyDroneBeanList.get(i).getExtendedLongitude());
                    if (point1.isNoZeroValid() && point2.isNoZeroValid()){
                        addFindDronePolyline(point1, point2, true);
                    }
                }
            }
            // Only the last record is drawn as the aircraft position, e.g. for three records the
            // first two get point markers and the third the aircraft icon.
            drawFindDroneMarker(findMyDroneBeanList.get(i), i == findMyDroneBeanList.size() - 1);
        }
    }

    /**
     * Each line is kept in mFindDronePolyLineList so deactivateFindMyDrone can remove it; extended
     * lines use their own colour, trail lines green.
     */
    private void addFindDronePolyline(IxtetoLatLng point1, IxtetoLatLng point2, boolean isExtendedLine){
        List<IxtetoLatLng> pointList = new ArrayList<>();
        pointList.add(getRealLatLng(point1));
        pointList.add(getRealLatLng(point2));
        mFindDronePolyLineList.add(addPolyLine(pointList, 5.0f, isExtendedLine ? ResourcesUtils.getColor(R.color.find_x_star_dot_line_color) : Color.GREEN));
    }

    @Override
    public void deactivateFindMyDrone() {
        // The flag guards the cleanup, so a second call does nothing.
        if(!isFindMyDroneActivate){
            return;
        }
        find_my_drone_iv.setImageResource(R.mipmap.find_my_drone_unpress);
        for(IxtetoMarker marker : mFindMarkerList){
            removeMarker(marker);
        }
        for(IxtetoPolyLine polyLine : mFindDronePolyLineList){
            removePolyLine(polyLine);
        }
        mFindMarkerList.clear();
        mFindDronePolyLineList.clear();
        isFindMyDroneActivate = false;
    }

    /**
     * Adds a marker for one record to mFindMarkerList: a point icon for past records, or, for the
     * last, the aircraft icon at half size turned to its yaw, followed by its info window marker.
     */
    private void drawFindDroneMarker(FindMyDroneBean findMyDroneBean, boolean isMeLocation) {
        IxtetoLatLng ixtetoLatLng = getRealLatLng(new IxtetoLatLng(findMyDroneBean.getDroneLatitude(), findMyDroneBean.getDroneLongitude()));
        IxtetoMarkerOptions options = new IxtetoMarkerOptions();
        options.withLatLng(ixtetoLatLng);
        if (!isMeLocation) {
            options.setBitmap(BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_find_my_drone_point));
            mFindMarkerList.add(getMap().addMarker(options));
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.drone_location_icon);
            bitmap = MapMarkerIconUtil.scaleBitmap(bitmap, 0.5);
            options.setBitmap(bitmap);
            options
                    .withIconRotate((float) findMyDroneBean.getDroneYaw())
                    .withZIndex(10.f)
                    .withIconImage("find_drone_location");
            // A null marker means the map did not add it; the info window is then skipped too.
            IxtetoMarker ixtetoMarker = getMap().addMarker(options);
            if (ixtetoMarker == null) {
                IxtetoLog.e(TAG, "drawFindDroneMarker ixtetoMarker == null");
                return;
            }
            ixtetoMarker.setMarkerType(MarkerType.FIND_DRONE_LOCATION);
            mFindMarkerList.add(ixtetoMarker); // 1:无人机所在的点
            mLatestFindMyDroneBean = findMyDroneBean;
            IxtetoLog.d(TAG, "phone location  : " + String.valueOf(mPhoneLocation));
            // The info window marker goes into the list after the aircraft marker, the order
            // refreshFindMyDroneMeLocation counts on when it takes the last entry.
            IxtetoMarker infoWindowMarker = getMap().addFindDroneInfoWindow(findMyDroneBean, getFindDroneInfoWindowView(findMyDroneBean, mPhoneLocation), ixtetoMarker);
            if(infoWindowMarker != null){
                mFindMarkerList.add(infoWindowMarker);
                // The click listener opens the full screenshot only for this info window, matched
                // by Mapbox symbol id; other markers return false so other listeners can take
                // them.
                getMap().setOnMarkerClickListener(marker -> {
                    Symbol mapboxSymbol = marker.getMapboxMarker();
                    if (mapboxSymbol == null) {
                        return false;
                    }
                    if (mapboxSymbol.getId() == infoWindowMarker.getMapboxMarker().getId()) {
                        File file = new File(FileUtils.getFindMyDronePath());
                        if(file.exists()) {
                            showFindDroneFullPop(file);
                        }
                    } else {
                        return false;
                    }
                    return true;
                });
            }
        }
    }

    /**
     * Fills the info window with distance to the phone, altitude, horizontal and vertical speed
     * and the screenshot thumbnail; the same view is reused, so each call overwrites the previous
     * values.
     */
    private View getFindDroneInfoWindowView(FindMyDroneBean findMyDroneBean, IxtetoLatLng phoneLocation) {
        if (mFindDroneInfoWindowView == null) {
            mFindDroneInfoWindowView = LayoutInflater.from(IxtetoConfigManager.instance().getAppContext())
                    .inflate(R.layout.popupwindow_find_my_drone_info, null);
        }
        // The stored altitude points down, so it is negated before conversion; an altitude of
        // exactly 0 is shown as 0.
        double altitude = TransformUtils.getAltitude(findMyDroneBean.getAltitude() * -1);
        if (findMyDroneBean.getAltitude() == 0) {
            altitude = 0;
        }
        // 设置 距离
        float distance = 0f;
        // Without a phone fix the distance fields keep what they last showed; a fix at zero, or
        // the aircraft at 0,0, gives a distance of 0.
        if (phoneLocation != null){
            if (phoneLocation.isNoZeroValid()){
                distance = FindMyDroneUtils.distanceBetweenPointsfloat(mDroneLatlng.getLatitude(), mDroneLatlng.getLongitude(), phoneLocation.getLatitude(), phoneLocation.getLongitude());
            }
            IxtetoLog.debug_i("find my drone", " mDroneLatlng:" + mDroneLatlng.getLatitude() + " " + mDroneLatlng.getLongitude() + " phoneLatLng:" + phoneLocation.getLatitude() + " " + phoneLocation.getLongitude());
            if (mDroneLatlng.getLatitude() == 0 && mDroneLatlng.getLongitude() == 0) {
                distance = 0f;
            }

            IxtetoLog.debug_i("find my drone", " distance == " + distance + "   infoView != null == " + (mFindDroneInfoWindowView != null));
            if(mFindDroneInfoWindowView != null) {
                ((TextView) (mFindDroneInfoWindowView.findViewById(R.id.tv_find_xstar_distance_to_me))).setText(TransformUtils.getDistanceChangeUnit(distance));
                ((TextView) (mFindDroneInfoWindowView.findViewById(R.id.tv_find_xstar_distance_to_me_unit))).setText(TransformUtils.getUnitChangedByDistance(distance));
            }
        }

        // 设置 高度
        ((TextView) (mFindDroneInfoWindowView.findViewById(R.id.tv_find_xstar_altitude))).setText(altitude + "");
        ((TextView) (mFindDroneInfoWindowView.findViewById(R.id.tv_find_xstar_altitude_unit))).setText(TransformUtils.getUnitChangedByDistance(altitude));

        // 设置 水平速度
        ((TextView) (mFindDroneInfoWindowView.findViewById(R.id.tv_find_xstar_hspeed))).setText(TransformUtils.getSpeed(findMyDroneBean.getHSpeed()));
        ((TextView) (mFindDroneInfoWindowView.findViewById(R.id.tv_find_xstar_hspeed_unit))).setText(TransformUtils.getSpeedUnitStrEn());
        // 设置 竖直速度
        ImageView verticalSpeedImg = ((ImageView) (mFindDroneInfoWindowView.findViewById(R.id.iv_v_speed_direction)));
        // The vertical speed is rounded to one decimal, so its sign and the arrow follow the shown
        // value; a value that does not parse counts as 0 and points the arrow up.
        String vSpeedStr = TransformUtils.getDecimalFormatValue(findMyDroneBean.getVSpeed(), "#0.0");
        double vSpeed = 0;
        try {
            vSpeed = Double.parseDouble(TextUtils.isEmpty(vSpeedStr) ? "0" : vSpeedStr);
        } catch (Exception e) {
        }

        ((TextView) (mFindDroneInfoWindowView.findViewById(R.id.tv_find_xstar_vspeed))).setText(TransformUtils.getSpeed(Math.abs(vSpeed)));
        ((TextView) (mFindDroneInfoWindowView.findViewById(R.id.tv_find_xstar_vspeed_unit))).setText(TransformUtils.getSpeedUnitStrEn());
        if (vSpeed >= 0) {
            verticalSpeedImg.setImageResource(R.mipmap.icon_find_x_star_v_up);
        } else {
            verticalSpeedImg.setImageResource(R.mipmap.icon_find_x_star_v_down);
        }

        ImageView screenShot = ((ImageView) (mFindDroneInfoWindowView.findViewById(R.id.iv_find_drone_screenshot)));
        File file = new File(FileUtils.getFindMyDronePath());
        // Whether the screenshot exists is taken once, when the view is filled, and the click
        // handler uses that answer.
        final boolean isFileExits = file.exists();
        if (!isFileExits) {
            screenShot.setVisibility(View.GONE);
        } else {
            screenShot.setVisibility(View.VISIBLE);
            screenShot.setImageBitmap(BitmapUtils.getImageBitmap(file.getAbsolutePath(), 100, 100));
        }
        screenShot.setOnClickListener(v -> {
            if (isFileExits) {
                showFindDroneFullPop(file);
            }
        });
        return mFindDroneInfoWindowView;
    }

    @Override
    public void refreshFindMyDroneMeLocation() {
        if(mLatestFindMyDroneBean == null){
            return;
        }
        if(mPhoneLocation == null){
            return;
        }
        if(CollectionUtil.isEmpty(mFindMarkerList)){
            return;
        }
        IxtetoMarker marker = mFindMarkerList.get(mFindMarkerList.size() - 1); // 最后一个点的InfoWindow
        if(marker == null){
            return;
        }
        getMap().updateFindDroneInfoWindow(marker, getFindDroneInfoWindowView(mLatestFindMyDroneBean, mPhoneLocation));
    }

    @Override
    public void clearLimitCircle() {
        if (mLimitCircle != null) {
            removeFixedRadiusCircle(mLimitCircle);
            mLimitCircle = null;
        }
    }

    @Override
    public boolean addOrbitRadiusCircleFromDrone() {
        if (checkOrbitRadiusValid()) {
            return false;
        }
        if (mOrbitModel == null || mOrbitModel.latLng == null || mDroneModel == null || mDroneModel.latLng == null) {
            IxtetoLog.debug_i(TAG, "addOrbitRadiusCircleFromDrone error :   Orbit=" + (mOrbitMarker == null) + "   drone :" + (mDroneMarker == null) );
            ToastUtils.showToast(getString(R.string.setting_common_latLng_error));

            return false;
        }
        addOrbitRadius(orbitDistance, ResourcesUtils.getColor(R.color.orbit_radius_circle));
        // The label shows the radius in feet under imperial units, truncated, or in metres as
        // received.
        String text = "R:" + (TransformUtils.isEnUnit() ? (int) TransformUtils.meter2feet(orbitDistance, 0) : orbitDistance) + TransformUtils.getUnitMeterStrEn();
        IxtetoLog.debug_i(TAG, "addOrbitRadiusCircleFromDrone -> 更新环绕半径 : " + text);
        if (mOrbitMarker != null) {
            updateMarkerIcon(mOrbitMarker, "orbit_radius_marker", MapMarkerIconUtil.getCombineOrbitPointWithRadius(text));
        }
        return true;
    }

    @Override
    public void removeOrbitRadiusCircle() {
        if (mOrbitRadiusCircle != null) {
            removeFixedRadiusCircle(mOrbitRadiusCircle);
            mOrbitRadiusCircle = null;
            if (mOrbitMarker != null) {
                updateMarkerIcon(mOrbitMarker, "orbit_radius_marker", MapMarkerIconUtil.getOrbitMarkerBitmap());
            }
        }
    }

    @Override
    public void addOrbitRadius(int radius, int color) {
        if (mOrbitRadiusCircle == null) {
            if (mOrbitMarker != null) {
                mOrbitRadiusCircle = addFixedRadiusCircle(mOrbitMarker.getLatLng(), radius, color, SizeUtils.dp2px(1));
            }
        } else {
            mOrbitRadiusCircle.setRadius(radius);
            mOrbitRadiusCircle.update();
        }
    }

    @Override
    public void addOrbitRadius(int radius, int color, boolean showInPrompt, boolean isShowPromptStart) {
        // 是否为英制 feet
        if (isShowPromptStart) {
            radius = TransformUtils.isEnUnit() ? (int) TransformUtils.meter2feet(radius, 0) : radius;
        }
        int radiusMeter = TransformUtils.isEnUnit() ? (int) TransformUtils.feet2meter(radius, 0) : radius;
        addOrbitRadius(radiusMeter, color);
        String text = "R:" + radius + TransformUtils.getUnitMeterStrEn();
        IxtetoLog.debug_i(TAG, "addOrbitRadius -> 更新环绕半径 : " + text);
        if (mOrbitMarker != null) {
            updateMarkerIcon(mOrbitMarker, "orbit_radius_marker", MapMarkerIconUtil.getCombineOrbitPointWithRadius(text));
        }
    }

    @Override
    public void restoreOrbitMarkerBaseUnitChange() {
        if (mOrbitMarker != null && mOrbitRadiusCircle != null) {
            int mRadius = (int) mOrbitRadiusCircle.getRadius();
            if (TransformUtils.isEnUnit()) {
                mRadius = (int) TransformUtils.meter2feet(mRadius, 0);
            }
            String text = "R:" + mRadius + TransformUtils.getUnitMeterStrEn();
            IxtetoLog.debug_i(TAG, "restoreOrbitMarkerBaseUnitChange -> 更新环绕半径 : " + text);
            Bitmap orbitRadiusStartBitmap = MapMarkerIconUtil.getCombineOrbitPointWithRadius(text);
            updateMarkerIcon(mOrbitMarker, "orbit_radius_marker", orbitRadiusStartBitmap);
        }
    }

    @Override
    public IxtetoLatLng getCameraPosition() {
        // null when the map has no camera position yet.
        IxtetoCameraPosition ixtetoCameraPosition = getMap().getCameraPosition();
        if (ixtetoCameraPosition == null) {
            return null;
        }
        return ixtetoCameraPosition.target;
    }

    @Override
    public void updateOrbitCircle(IxtetoGPSLatLng latLng) {
        if (mOrbitMarker != null) {
            if (mOrbitRadiusCircle != null) {
                mOrbitRadiusCircle.setLatLng(mOrbitMarker.getLatLng());
            }
        }
    }

    /**
     * The aircraft's distance from the orbit centre as last reported by the presenter, tested
     * against metre limits in checkOrbitRadiusValid.
     */
    private int orbitDistance;

    @Override
    public void updateOrbitDistance(int orbitDistance) {
        this.orbitDistance = orbitDistance;
    }

    /**
     * The map buttons show only on the big map, and then only outside a mission or once the
     * mission is running.
     */
    public void showMapWidgetView() {
        if ((!isEnterMission && isBigMap)) {
            map_widget_container.setVisibility(View.VISIBLE);
        }else if((isExecutedMission && isBigMap)) {
            map_widget_container.setVisibility(View.VISIBLE);
        } else {
            map_widget_container.setVisibility(View.INVISIBLE);
        }
    }

    public boolean isInited() {
        return isInited;
    }

    public void setOnMapFragmentListener(OnMapFragmentListener mapFragmentListener) {
        this.mapFragmentListener = mapFragmentListener;
    }

    @OnClick({R.id.compass_iv, R.id.map_type_change_iv, R.id.location_iv, R.id.find_my_drone_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.compass_iv:
                if (mRequestManager != null) {
                    isCompassOpen = !isCompassOpen;
                    mRequestManager.enableCompassRotate(isCompassOpen);
                }
                break;
            case R.id.find_my_drone_iv:
                if(mRequestManager != null){
                    // While USB is open the presenter is asked for the aircraft's last points
                    // instead, and the activation flag is left as it is.
                    if(IxtetoUSBHelper.instance().isUsbOpened()){
                        mRequestManager.getLastDronePoints(isFindMyDroneActivate, true);
                        return;
                    }
                    // The presenter answers with the new activation state, which is stored.
                    isFindMyDroneActivate = mRequestManager.enableFindMyDroneActivate(isFindMyDroneActivate, true);
                }
                break;
            case R.id.map_type_change_iv:
                showMapTypeSelectPopWindow(view);
                map_type_change_iv.setImageResource(R.mipmap.map_type_change_high_light);
                break;
            case R.id.location_iv:
                showLocationChoicePopWindow(view);
                location_iv.setImageResource(R.mipmap.location_high_light);
                break;
        }
    }

    /**
     * Puts the location icon back and closes both the location popup and the map-type dialog.
     */
    public void resetView() {
        if (location_iv != null) {
            location_iv.setImageResource(R.drawable.selector_location_icon);
        }
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }

        if (mapTypeChoiceDialog != null) {
            mapTypeChoiceDialog.dismissDialog();
        }
    }

    /**
     * Offers drone, home and me on the normal map, or drone and me from the find-my-drone data
     * while that is active; each choice closes the popup.
     */
    private void showLocationChoicePopWindow(View parentView) {
        mPopupWindow = new PopupWindow(getActivity());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(null);
        if (!isFindMyDroneActivate){
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.location_bg, null);
            mPopupWindow.setContentView(view);
            // Placed to the left of the button, five button widths plus 24 dp, and above it by its
            // height plus 16 dp; the shorter find-mode layout moves two widths.
            mPopupWindow.showAsDropDown(parentView, parentView.getWidth() * -5 - (ScreenUtils.dip2px(8) * 3),
                    -parentView.getHeight() - (ScreenUtils.dip2px(8) * 2));
            view.findViewById(R.id.drone_location_iv).setOnClickListener(v -> {
                if (mRequestManager != null) {
                    mRequestManager.changeLocationToDrone();
                }
                mPopupWindow.dismiss();
            });
            view.findViewById(R.id.home_location_iv).setOnClickListener(v -> {
                if (mRequestManager != null) {
                    mRequestManager.changeLocationToHome();
                }
                mPopupWindow.dismiss();
            });
            view.findViewById(R.id.me_location_iv).setOnClickListener(v -> {
                if (mRequestManager != null) {
                    mRequestManager.changeLocationToMe();
                }
                mPopupWindow.dismiss();
            });
        }else {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.location_find_bg, null);
            mPopupWindow.setContentView(view);
            mPopupWindow.showAsDropDown(parentView, parentView.getWidth() * -2 - (ScreenUtils.dip2px(8) * 3),
                    -parentView.getHeight() - (ScreenUtils.dip2px(8) * 2));
            view.findViewById(R.id.drone_location_iv).setOnClickListener(v -> {
                moveFindMyDroneLocation(false);
                mPopupWindow.dismiss();
            });
            view.findViewById(R.id.me_location_iv).setOnClickListener(v -> {
                moveFindMyDroneLocation(true);
                mPopupWindow.dismiss();
            });
        }

        // Whichever way the popup closes, the location icon leaves its highlighted state.
        mPopupWindow.setOnDismissListener(() -> {
            if (location_iv != null) {
                location_iv.setImageResource(R.drawable.selector_location_icon);
            }
        });
    }

    /**
     * The type marked as chosen in the map-type dialog, kept in step by setMapType.
     */
    private int curMapType = 2;

    /**
     * Builds a new dialog each time, marking the current type; it also offers geofence import and
     * clearing the flown route.
     */
    private void showMapTypeSelectPopWindow(View parentView) {
        mapTypeChoiceDialog = new MapTypeChoiceDialog(getActivity());
        mapTypeChoiceDialog.setMapTypeSelected(curMapType);
        mapTypeChoiceDialog.setMapTypeChangeListener(mapTypeChangeListener);
        mapTypeChoiceDialog.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                map_type_change_iv.setImageResource(R.drawable.selector_map_type_icon);
            }
        });
        mapTypeChoiceDialog.setOnMapTypeListener(new MapTypeChoiceDialog.OnMapTypeListener() {


            @Override
            public void onImportGeofences() {
                showStorageDialog();
            }

            @Override
            public void clearFlyRouteClick() {
                if (mRequestManager != null) {
                    mRequestManager.clearFlyRoute();
                }
            }
        });

        mapTypeChoiceDialog.showDialog();
    }

    /**
     * Offers internal storage first, then any USB volumes found; each button opens the file
     * chooser at its path and closes this dialog.
     */
    private void showStorageDialog() {
        CommonMultipleButtonDialog dialog = new CommonMultipleButtonDialog(requireActivity());
        final List<USBStorage> usbStorageList = new ArrayList<>();
        USBStorage internalStorage = new USBStorage(requireContext().getString(R.string.common_text_internal_storage), Environment.getExternalStorageDirectory().getAbsolutePath());
        usbStorageList.add(internalStorage);
        List<USBStorage> list = USBStorageUtils.getUSBStorage(requireContext());
        if (list != null && list.size() > 0) {
            usbStorageList.addAll(list);
        }
        CommonMultipleButtonDialog.MultipleButton[] multipleButtons = new CommonMultipleButtonDialog.MultipleButton[usbStorageList.size()];
        for (int i = 0; i < multipleButtons.length; i++) {
            USBStorage usbStorage = usbStorageList.get(i);
            multipleButtons[i] = new CommonMultipleButtonDialog.MultipleButton() {
                @Override
                public void onAction() {
                    showFileSelectorDialog(usbStorage.getPath());
                    dialog.dismiss();
                }

                @Override
                public String getName() {
                    return usbStorage.getName();
                }

                @Override
                public int getColor() {
                    // 0 asks the dialog for no special colour for the button.
                    return 0;
                }
            };
        }
        dialog.setMultipleButton(multipleButtons);
        dialog.setDialogTitle(R.string.common_text_select_storage_directory);
        dialog.show();
    }

    /**
     * Only JSON files are listed, and the dialog closes only through the chooser's cancel or a
     * chosen file.
     */
    private void showFileSelectorDialog(String path) {
        FileSelectorView fileSelectorView = new FileSelectorView(requireContext());
        File defaultFile = new File(path);
        fileSelectorView.setTopTempPath("FilePath:" + path);

        fileSelectorView.updateCurrentDirectory(defaultFile);
        fileSelectorView.setCurrentDirectoryAndFilter(defaultFile, new FileExtendFilter(Collections.singletonList("json")));
        AlertDialog mSelectFileDialog = new AlertDialog.Builder(getContext()).setView(fileSelectorView).setCancelable(false).create();
        fileSelectorView.setFileSelectorListener(new FileSelectorView.FileSelectorListener() {
            @Override
            public void onCancelBtnClick() {
                mSelectFileDialog.dismiss();
            }

            @Override
            public void onFileSelected(File file) {
                mSelectFileDialog.dismiss();
                parseGeofenceFile(file);
            }
        });
        mSelectFileDialog.show();
    }

    /**
     * Decodes the file on an IO thread and, back on the main thread, saves it as the app's
     * geofence file, sends it on as a no-fly area and draws it in place of the temporary zones
     * shown before.
     */
    private void parseGeofenceFile(File geoFenceFile) {
        if (geoFenceFile == null || !geoFenceFile.exists()) {
            return;
        }
        parseDisposable = Observable.<kotlin.Pair<String, NoFlyAreaResult.NoFlyAreaBean>>create(emitter -> {
            IxtetoLog.debug_i(TAG, "选中电子围栏文件 : " + geoFenceFile.getAbsolutePath());
            // An empty or non-regular file emits nothing, so nothing happens and no error is
            // shown.
            if (geoFenceFile.exists() && geoFenceFile.isFile() && geoFenceFile.length() > 0) {
                emitter.onNext(NoFlyFileUtils.decodeJsonNoFlyFile(geoFenceFile.getAbsolutePath(), false));
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(pair -> {
            IxtetoLog.i(TAG, "解析电子围栏文件 : " + pair);
            if (pair == null) {
                showToast(getString(R.string.common_text_import_fence_error), ToastBeanIcon.ICON_WARN);
                return;
            }

            File geoFile = NoFlyFileUtils.getGeoFenceFile(requireContext());
            // A file chosen from elsewhere replaces the app's geofence file, the old copy deleted
            // first; choosing that file itself skips the copy.
            if (!geoFenceFile.equals(geoFile)) {
                if (geoFile.exists()) {
                    geoFile.delete();
                }
                NoFlyFileUtils.copyAndEncryptFile(geoFenceFile, geoFile);
            }
            List<NoFlyAreaResult.NoFlyAreaBean> flyAreaList = new ArrayList<>();
            flyAreaList.add(pair.getSecond());

            List<NoFlyAreaResult.NoFlySubAreaBean> mList = NoFlyZoneManager.getInstance().uploadGeofence(flyAreaList);
            clearMapTmpFlyZone();
            addNfzAreaToMap(mList);
            // The file's first value is stored under SP_KEY_Geofence.
            IxtetoSharedPreferencesUtils.setSpValueForString(requireContext(), "SP_KEY_Geofence", pair.getFirst());
        }, throwable -> {
            // requireContext throws when the fragment has no context, so the toast is guarded and
            // the failure is still logged.
            try {
                Toast.makeText(requireContext(), R.string.common_text_import_fence_error, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            IxtetoLog.debug_i(TAG, "parseGeofenceFile : " + Log.getStackTraceString(throwable));
        });
    }

    /**
     * Returns the display's Surface rotation constant, or 0 without an activity or when the
     * display cannot be read.
     */
    private int getDisplayRotate() {
        if (getActivity() == null) {
            return 0;
        }
        try {
            return getActivity().getWindowManager().getDefaultDisplay().getRotation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Sensor readings are used only as a trigger to read the display rotation again; devices that
     * cannot detect orientation get no updates.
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
        if (orientationDetector.canDetectOrientation()) {
            orientationDetector.enable();
        } else {
            orientationDetector.disable();
        }
    }

    /**
     * The me choice converts the phone's GPS fix from WGS-84 to GCJ-02 with
     * MapRectifyUtil.wgs2gcj; no position gives the weak GPS toast and the camera stays.
     */
    private void moveFindMyDroneLocation(boolean isMe){
        IxtetoLatLng ixtetoLatLng = null;
        if (!isMe) {
            ixtetoLatLng = mDroneLatlng;
        } else if (PhoneGPS.getLocation() != null) {
            ixtetoLatLng = MapRectifyUtil.wgs2gcj(new IxtetoLatLng(PhoneGPS.getLocation().getLatitude(), PhoneGPS.getLocation().getLongitude()));
        }
        if (ixtetoLatLng == null) {
            ToastUtils.showWhiteToast(ResourcesUtils.getString(R.string.orbit_center_can_not_set_because_weak_gps));
            return;
        }
        moveCamera(ixtetoLatLng);
    }

    /**
     * Maps the saved coordinate format 1 to 4 onto list positions 0 to 3; any other value gives 0.
     */
    private int getCurCoordinateSelectPosition() {
        int coordinateState = MapSPUtil.getShowCoordinate(getActivity());
        switch (coordinateState) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
        }
        return 0;
    }

    @Override
    public void receiveNotification(NotificationType type, Object object) {
        super.receiveNotification(type, object);
        // The big map hides the small map's drone-centring and shows the map buttons; the camera
        // view turns both back.
        switch (type) {
            case AIRCRAFT_ACTIVITY_FULL_MAP:
                isBigMap = true;
                showMapWidgetView();
                if (mRequestManager != null) {
                    mRequestManager.enableLittleMapDroneCenter(false);
                }
                break;
            case AIRCRAFT_ACTIVITY_FULL_CAMERA:
                isBigMap = false;
                showMapWidgetView();
                if (mRequestManager != null) {
                    mRequestManager.enableLittleMapDroneCenter(true);
                }
                break;
        }
    }

    /**
     * Shows the screenshot full screen; a tap anywhere or on close dismisses it.
     */
    private void showFindDroneFullPop(File file) {
        View fullView = LayoutInflater.from(IxtetoConfigManager.instance().getAppContext())
                .inflate(R.layout.popupwindow_find_my_drone_image_full, null);
        PopupWindow popupWindow = new PopupWindow(fullView, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.showAtLocation(getMapView().getIxtetoMapView(), Gravity.CENTER, 0, 0);
        ImageView iv_full = fullView.findViewById(R.id.iv_find_full);
        RequestBuilder requestBuilder = Glide.with(IxtetoConfigManager.instance().getAppContext())
                .load(file)
                .signature(new ObjectKey(file.length()));
        requestBuilder.into(iv_full);
        fullView.setOnClickListener(v -> popupWindow.dismiss());
        fullView.findViewById(R.id.iv_find_full_close).setOnClickListener(v -> popupWindow.dismiss());

    }

    public void removeMapView() {
        super.destroyMapView();
    }

    @Override
    protected void handlePhoneLocationChange() {
        // After the base class updates the phone position, the presenter is asked to refresh the
        // find-my-drone distance.
        super.handlePhoneLocationChange();
        if (mRequestManager != null) {
            mRequestManager.refreshFindMyDroneMeLocation();
        }
    }

    /**
     * Returns the position as given; every caller passes its positions through here.
     */
    private IxtetoLatLng getRealLatLng(IxtetoLatLng latLng) {
        return latLng;
    }

    @Override
    public boolean addWaypointUseDroneLocation() {
        if (mDroneMarker == null) {
            ToastUtils.showToast(getString(R.string.setting_common_latLng_error));
            return false;
        }
        // The waypoint takes the aircraft's height above home (the local frame's altitude points
        // down), in feet under imperial units, as the orbit centre does.
        int altitude = mWaypointAdvanceData.getAltitude();
        if (EvoFlightData.getInstance().getEvoFlyControllerInfo() != null && EvoFlightData.getInstance().getEvoFlyControllerInfo().getLocalCoordinateInfo() != null) {
            double height = EvoFlightData.getInstance().getEvoFlyControllerInfo().getLocalCoordinateInfo().getAltitude() * -1;
            altitude = (int) (TransformUtils.isEnUnit() ? TransformUtils.meter2feet(height, 0) : height);
        }
        addWaypoint(new IxtetoLatLng(mDroneLocation.getLatitude(), mDroneLocation.getLongitude()), altitude);
        return true;
    }

    /**
     * Appends a waypoint at latLng with the route's speed and heading, its altitude and speed held
     * to the aircraft's limits; the listeners hear of it.
     */
    private void addWaypoint(IxtetoLatLng latLng, int altitude) {
        // The index is 1-based, e.g. the fourth waypoint gets 4; with an altitude limit of 120 an
        // altitude of 150 is stored as 120.
        WaypointAdvanceDataBean data = new WaypointAdvanceDataBean();
        data.setWaypointIndex(mWaypointLatLngs.size() + 1);
        data.setAltitude(Math.min(altitude, mWaypointAltitudeLimit));
        data.setSpeed(Math.min(mWaypointAdvanceData.getSpeed(), mWaypointSpeedLimit));
        data.setHeadingDegree(mWaypointAdvanceData.getHeadingDegree());
        mWaypointLatLngs.add(latLng);
        mWaypointDataList.add(data);
        drawWaypoints(ResourcesUtils.getColor(R.color.blue));
        if (mWaypointAddListener != null) {
            mWaypointAddListener.onWaypointAdd();
        }
    }

    /**
     * Draws the waypoints again, numbered in route order with the line through them in color, and
     * tells the waypoint count and the route's length in metres.
     */
    private void drawWaypoints(int color) {
        for (IxtetoMarker marker : mWaypointMarkers) {
            removeMarker(marker);
        }
        mWaypointMarkers.clear();
        removePolyLine(mWaypointLine);
        mWaypointLine = null;
        // The length is kept as whole metres and truncated at each leg, e.g. legs of 10.6 m and
        // 10.6 m give 10 and then 20.
        int distance = 0;
        for (int i = 0; i < mWaypointLatLngs.size(); i++) {
            IxtetoLatLng latLng = mWaypointLatLngs.get(i);
            mWaypointDataList.get(i).setWaypointIndex(i + 1);
            mWaypointMarkers.add(addPointMarker(latLng, i + 1));
            if (i > 0) {
                distance += DistanceUtils.distanceBetweenPoints(mWaypointLatLngs.get(i - 1).getLatitude(), mWaypointLatLngs.get(i - 1).getLongitude(), latLng.getLatitude(), latLng.getLongitude());
            }
        }
        // A single waypoint has no line.
        if (mWaypointLatLngs.size() > 1) {
            mWaypointLine = addPolyLine(new ArrayList<>(mWaypointLatLngs), 2.5f, color);
        }
        if (mWaypointsChangeListener != null) {
            mWaypointsChangeListener.onWaypointsChange(mWaypointLatLngs.size(), distance);
        }
    }

    /**
     * Out-of-range indexes, -1 among them, are ignored; on Mapbox the marker must be updated on
     * the map for the new icon to show.
     */
    private void setWaypointIcon(int index, String assetName) {
        if (index < 0 || index >= mWaypointMarkers.size()) {
            return;
        }
        mWaypointMarkers.get(index).setIconImage(assetName);
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            mMap.updateMarker(mWaypointMarkers.get(index));
        }
    }

    /** Selects the waypoint at index (-1: none), its marker shown selected. */
    private void selectWaypoint(int index) {
        // The old selection returns to the plain icon before the new one is marked, so at most one
        // marker shows selected.
        setWaypointIcon(mSelectWaypointIndex, "WAYPOINT_MARKER_IMAGE");
        mSelectWaypointIndex = index;
        setWaypointIcon(index, "WAYPOINT_MARKER_SELECT_IMAGE");
    }

    /**
     * The selection is cleared, as the indexes after the deleted one shift down by one.
     */
    private void deleteWaypoint(int index) {
        mWaypointLatLngs.remove(index);
        mWaypointDataList.remove(index);
        mSelectWaypointIndex = -1;
        drawWaypoints(ResourcesUtils.getColor(R.color.blue));
    }

    @Override
    public void addWaypointUseExecuteMission(EvoWaypointMission mission) {
        // The aircraft's mission holds metres and m/s; the map keeps the unit shown.
        clearWaypoints();
        // Replaces the route with the mission's waypoints.
        for (EvoWaypoint waypoint : mission.wpList) {
            WaypointAdvanceDataBean data = new WaypointAdvanceDataBean();
            data.setAltitude(MissionConstant.getMissionAltitudeBaseUnitChange((int) waypoint.getIxtetoCoordinate3D().getAltitude()));
            data.setSpeed(MissionConstant.getMissionSpeedBaseUnitChange(waypoint.speed));
            data.setHeadingDegree(waypoint.customHeadingDirection);
            mWaypointLatLngs.add(new IxtetoLatLng(waypoint.getIxtetoCoordinate3D().getLatitude(), waypoint.getIxtetoCoordinate3D().getLongitude()));
            mWaypointDataList.add(data);
        }
        changeToExecuteWaypoints();
    }

    @Override
    public void changeToExecuteWaypoints() {
        // The route being flown: nothing selected, its line in the colour of a running mission.
        mSelectWaypointIndex = -1;
        drawWaypoints(0xFF00FFDE);
    }

    @Override
    public boolean checkWaypointsLimit(AircraftSettingState aircraftSettingState) {
        // Each limit is the smaller of the mission maximum and the aircraft setting, the setting
        // in the unit shown. A route passes with at most 99 waypoints (what a drawn route may
        // add), each within the limits and inside the mission's limit circle.
        int maxHeightLimit = MissionConstant.getWaypointAltitudeLimitMax();
        if (aircraftSettingState != null && aircraftSettingState.getMaxHeight() != null) {
            int maxHeight = TransformUtils.isEnUnit() ? (int) TransformUtils.meter2feet(aircraftSettingState.getMaxHeight(), 0) : aircraftSettingState.getMaxHeight().intValue();
            maxHeightLimit = Math.min(maxHeightLimit, maxHeight);
        }
        int speedLimit = MissionConstant.getWaypointSpeedLimitMax();
        if (aircraftSettingState != null && aircraftSettingState.getHorizontalSpeed() != null) {
            speedLimit = Math.min(speedLimit, (int) TransformUtils.getSpeedDouble(aircraftSettingState.getHorizontalSpeed()));
        }
        if (mWaypointLatLngs.size() > 99) {
            return false;
        }
        for (int i = 0; i < mWaypointLatLngs.size(); i++) {
            WaypointAdvanceDataBean data = mWaypointDataList.get(i);
            if (data.getAltitude() > maxHeightLimit || data.getSpeed() > speedLimit) {
                return false;
            }
            if (mLimitCircle != null && DistanceUtils.distanceBetweenPoints(mLimitCircle.getLatLng().getLatitude(), mLimitCircle.getLatLng().getLongitude(),
                    mWaypointLatLngs.get(i).getLatitude(), mWaypointLatLngs.get(i).getLongitude()) > mLimitCircle.getRadius()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void clearFollowMapData() {

    }

    @Override
    public void clearJustProjectWaypointSelect() {
        // The projected waypoints stay in the route as plain waypoints.
        if (mProjectStartIndex < 0) {
            return;
        }
        // Only the marker icons change; mProjectStartIndex is cleared so later edits leave these
        // waypoints alone.
        for (int i = mProjectStartIndex; i < mWaypointMarkers.size(); i++) {
            setWaypointIcon(i, "WAYPOINT_MARKER_IMAGE");
        }
        mProjectStartIndex = -1;
    }

    @Override
    public void clearJustSelectWaypoint() {
        selectWaypoint(-1);
    }

    @Override
    public void clearWaypoints() {
        mWaypointLatLngs.clear();
        mWaypointDataList.clear();
        mSelectWaypointIndex = -1;
        mProjectStartIndex = -1;
        drawWaypoints(ResourcesUtils.getColor(R.color.blue));
    }

    @Override
    public void connect(IxtetoProductType type) {

    }

    @Override
    public void deleteCurSelectWaypoint() {
        int index = mSelectWaypointIndex;
        if (index < 0 || index >= mWaypointLatLngs.size()) {
            return;
        }
        deleteWaypoint(index);
        if (mWaypointAddListener != null) {
            mWaypointAddListener.onWaypointDelect(index);
        }
    }

    @Override
    public void deleteJustProjectWaypoint() {
        if (mProjectStartIndex < 0) {
            return;
        }
        while (mWaypointLatLngs.size() > mProjectStartIndex) {
            mWaypointLatLngs.remove(mWaypointLatLngs.size() - 1);
            mWaypointDataList.remove(mWaypointDataList.size() - 1);
        }
        mProjectStartIndex = -1;
        mSelectWaypointIndex = -1;
        drawWaypoints(ResourcesUtils.getColor(R.color.blue));
    }

    @Override
    public void disconnect() {

    }

    @Override
    public void enableWaypointDragListener(boolean isListen) {
        // Null stops waypoint dragging, and the touch layer then has no listener.
        dragMarkerOnTouchLayer.setDragMarkerOnTouchLayerListener(isListen ? waypointDragListener : null);
    }

    @Override
    public WaypointAdvanceDataBean getLastWaypointData() {
        // The waypoint before the selected one, now selected; null at the first.
        if (mSelectWaypointIndex <= 0) {
            return null;
        }
        selectWaypoint(mSelectWaypointIndex - 1);
        return mWaypointDataList.get(mSelectWaypointIndex);
    }

    @Override
    public MissionWaypointBean getMissionWaypointBean() {
        // Built through Gson from the waypoints' values: positions in 1e-7 degrees, altitude and
        // speed in the unit shown; the route's heading mode, avoidance and finish type are the
        // mission's codes.
        Gson gson = new Gson();
        // The route and waypoint beans are read by their Java field names through Gson's default
        // naming, so renaming altitude, speed, headingDegree, heading, avoidance or finishType
        // changes what is sent.
        JsonObject route = gson.toJsonTree(mWaypointAdvanceData).getAsJsonObject();
        JsonArray waypoints = new JsonArray();
        for (int i = 0; i < mWaypointLatLngs.size(); i++) {
            JsonObject data = gson.toJsonTree(mWaypointDataList.get(i)).getAsJsonObject();
            JsonObject waypoint = new JsonObject();
            waypoint.addProperty("latitude", (int) (mWaypointLatLngs.get(i).getLatitude() * 1E07));
            waypoint.addProperty("longitude", (int) (mWaypointLatLngs.get(i).getLongitude() * 1E07));
            waypoint.add("altitude", data.get("altitude"));
            waypoint.add("speed", data.get("speed"));
            waypoint.add("headingMode", route.get("heading"));
            waypoint.add("userdefinedHeading", data.get("headingDegree"));
            waypoints.add(waypoint);
        }
        JsonObject params = new JsonObject();
        params.addProperty("numberOfWaypoints", mWaypointLatLngs.size());
        params.add("obstacleAvoidanceMode", route.get("avoidance"));
        params.add("finishAction", route.get("finishType"));
        // Camera action 1 is sent only with a timelapse interval above 0.
        params.addProperty("cameraAction", mWaypointTimelapse > 0 ? 1 : 0);
        params.addProperty("timelapse", mWaypointTimelapse);
        params.add("waypoints", waypoints);
        JsonObject bean = new JsonObject();
        bean.add("params", params);
        return gson.fromJson(bean, MissionWaypointBean.class);
    }

    /**
     * Returns the live bean, so changes made to it change the waypoint.
     */
    @Override
    public WaypointAdvanceDataBean getNextWaypointData() {
        // The waypoint after the selected one, now selected; null at the last.
        if (mSelectWaypointIndex < 0 || mSelectWaypointIndex + 1 >= mWaypointLatLngs.size()) {
            return null;
        }
        selectWaypoint(mSelectWaypointIndex + 1);
        return mWaypointDataList.get(mSelectWaypointIndex);
    }

    @Override
    public WaypointAdvanceDataBean getSelectWaypointAdvanceDataBean(int currentWayPointIndex) {
        // -1 asks for the selected waypoint; another index becomes the one later edits change.
        int index = currentWayPointIndex == -1 ? mSelectWaypointIndex : currentWayPointIndex;
        if (index < 0 || index >= mWaypointDataList.size()) {
            return null;
        }
        mSelectWaypointIndex = index;
        return mWaypointDataList.get(index);
    }

    @Override
    public int getTotalWaypointNum() {
        return mWaypointLatLngs.size();
    }

    public void hideOrShowMapTypeSelectView(boolean isHideOrShow) {

    }

    @Override
    public void initMapToNetLocation(IxtetoGPSLatLng netLatLng) {

    }

    @Override
    public void initMapToPhoneLocation() {

    }

    public void isBigMap(boolean isBigMap) {

    }

    public void isEnterMission(boolean isEnter) {

    }

    public void isMissionExecute(boolean missionExecute) {

    }

    @Override
    public void onFlyModeUpdate(FlyMode flyMode) {

    }

    @Override
    public int projectMarker(List<IxtetoGPSLatLng> latLngs) {
        // The points of a route drawn on the map are appended as waypoints, up to 99 in the route,
        // with the route's altitude and speed; they show selected until kept or deleted. Returns
        // how many were added.
        int start = mWaypointLatLngs.size();
        for (IxtetoGPSLatLng latLng : latLngs) {
            if (mWaypointLatLngs.size() >= 99) {
                break;
            }
            WaypointAdvanceDataBean data = new WaypointAdvanceDataBean();
            data.setAltitude(Math.min(mWaypointAdvanceData.getAltitude(), mWaypointAltitudeLimit));
            data.setSpeed(Math.min(mWaypointAdvanceData.getSpeed(), mWaypointSpeedLimit));
            data.setHeadingDegree(mWaypointAdvanceData.getHeadingDegree());
            mWaypointLatLngs.add(new IxtetoLatLng(latLng.getLat4Drone(), latLng.getLng4Drone()));
            mWaypointDataList.add(data);
        }
        if (mWaypointLatLngs.size() == start) {
            return 0;
        }
        // Marked before drawing, so the new tail can be edited, kept or deleted as one block.
        mProjectStartIndex = start;
        drawWaypoints(ResourcesUtils.getColor(R.color.blue));
        for (int i = start; i < mWaypointMarkers.size(); i++) {
            setWaypointIcon(i, "WAYPOINT_MARKER_SELECT_IMAGE");
        }
        return mWaypointLatLngs.size() - start;
    }

    @Override
    public void restoreWaypointMarkerBaseUnitChange(boolean isFollow) {

    }

    @Override
    public void saveAlreadyUpdateFlyRoute() {
        // setDroneMarker, just before, keeps recording the trail while it is hidden.
    }

    @Override
    public void setCurWaypointDataChange(WaypointAdvanceDataBean waypointAdvanceDataBean, int type) {
        // Type 1 sets the route's settings; 5, 6 and 7 (altitude, speed, heading confirmed) take
        // the selected waypoint's three values, 2 (a unit change) its altitude and speed.
        WaypointAdvanceDataBean data = mSelectWaypointIndex >= 0 && mSelectWaypointIndex < mWaypointDataList.size() ? mWaypointDataList.get(mSelectWaypointIndex) : null;
        switch (type) {
            case 1:
                mWaypointAdvanceData = waypointAdvanceDataBean;
                break;
            case 5:
            case 6:
            case 7:
                if (data != null) {
                    data.setHeadingDegree(waypointAdvanceDataBean.getHeadingDegree());
                }
            case 2:
                if (data != null) {
                    data.setAltitude(waypointAdvanceDataBean.getAltitude());
                    data.setSpeed(waypointAdvanceDataBean.getSpeed());
                }
                break;
        }
    }

    @Override
    public void setIsFindMyDroneActivate(boolean activate) {

    }

    @Override
    public void setMarkerClickListener(WaypointMarkerClickListener markerClickListener) {
        mWaypointMarkerClickListener = markerClickListener;
        // The map adds a listener on each call, so the waypoints' one is added once; a tapped
        // marker is found by its symbol's id, as the map wraps each tapped symbol anew.
        if (markerClickListener == null || isWaypointMarkerClickSet) {
            return;
        }
        isWaypointMarkerClickSet = true;
        getMap().setOnMarkerClickListener(marker -> {
            for (int i = 0; i < mWaypointMarkers.size(); i++) {
                Symbol symbol = mWaypointMarkers.get(i).getMapboxMarker();
                if (mWaypointMarkerClickListener != null && symbol != null && marker.getMapboxMarker() != null
                        && symbol.getId() == marker.getMapboxMarker().getId()) {
                    selectWaypoint(i);
                    // The tapped marker is selected before the listener hears its 0-based index.
                    mWaypointMarkerClickListener.onMarkerListener(i);
                    return true;
                }
            }
            return false;
        });
    }

    @Override
    public void setOnOrbitAddListener(MapReduce.OnOrbitAddListener onOrbitAddListener) {

    }

    @Override
    public void setScaleChangeListener(MapPresenter.OnScaleChangeListener onScaleChangeListener) {

    }

    @Override
    public void setWaypointAddListener(MapReduce.OnWaypointAddListener onWaypointAddListener) {
        mWaypointAddListener = onWaypointAddListener;
    }

    @Override
    public void setWaypointAdvanceData(WaypointAdvanceDataBean waypointAdvanceDataBean) {
        // The route's settings, which every waypoint's altitude and speed follow.
        mWaypointAdvanceData = waypointAdvanceDataBean;
        for (WaypointAdvanceDataBean data : mWaypointDataList) {
            data.setAltitude(waypointAdvanceDataBean.getAltitude());
            data.setSpeed(waypointAdvanceDataBean.getSpeed());
        }
    }

    @Override
    public void setWaypointLimit(Float altitude, Float speed) {
        // A null value keeps the mission maximum; another is truncated and used when lower.
        mWaypointAltitudeLimit = MissionConstant.getWaypointAltitudeLimitMax();
        // A limit of 80.9 becomes 80; a value above the maximum keeps the maximum.
        if (altitude != null && altitude.intValue() < mWaypointAltitudeLimit) {
            mWaypointAltitudeLimit = altitude.intValue();
        }
        mWaypointSpeedLimit = MissionConstant.getWaypointSpeedLimitMax();
        if (speed != null && speed.intValue() < mWaypointSpeedLimit) {
            mWaypointSpeedLimit = speed.intValue();
        }
    }

    @Override
    public void setWaypointProjectDataChange(WaypointAdvanceDataBean waypointAdvanceDataBean) {
        // The projected waypoints take the altitude, speed and heading set for them together.
        if (mProjectStartIndex < 0) {
            return;
        }
        for (int i = mProjectStartIndex; i < mWaypointDataList.size(); i++) {
            mWaypointDataList.get(i).setAltitude(waypointAdvanceDataBean.getAltitude());
            mWaypointDataList.get(i).setSpeed(waypointAdvanceDataBean.getSpeed());
            mWaypointDataList.get(i).setHeadingDegree(waypointAdvanceDataBean.getHeadingDegree());
        }
    }

    @Override
    public void setWaypointTimelapseInterval(int timelapseInterval) {
        mWaypointTimelapse = timelapseInterval;
    }

    @Override
    public void setWaypointsListener(MapPresenter.OnWaypointsChangeListener listener) {
        mWaypointsChangeListener = listener;
    }

    @Override
    public void showWaypointFileOnMap(WaypointFileBeanV2 waypointFileBeanV2) {
        // Camera action 1 takes timelapse photos at the file's interval.
        showWaypointFile(waypointFileBeanV2, waypointFileBeanV2.getData().getCameraAction() == 1 ? waypointFileBeanV2.getData().getTimelapse() : -1);
    }

    @Override
    public void showWaypointFileOnMap(WaypointFileBean wayPointFileBean) {
        showWaypointFile(wayPointFileBean, -1);
    }

    /**
     * Shows a saved route to edit: its waypoints (degrees, metres and m/s in the file) in the unit
     * shown, the file's heading mode, avoidance and finish action as the route's settings, and the
     * map on the route. Read through Gson, where both file versions take the same upper camel
     * case names.
     */
    private void showWaypointFile(Object fileBean, int timelapse) {
        // The bean is first written to a JSON tree, so its Data and Waypoints members are read by
        // name whichever version it is.
        JsonObject data = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create()
                .toJsonTree(fileBean).getAsJsonObject().getAsJsonObject("Data");
        clearWaypoints();
        for (JsonElement element : data.getAsJsonArray("Waypoints")) {
            JsonObject waypoint = element.getAsJsonObject();
            WaypointAdvanceDataBean bean = new WaypointAdvanceDataBean();
            bean.setAltitude(TransformUtils.getHeight(waypoint.get("Altitude").getAsFloat()));
            bean.setSpeed(TransformUtils.getSpeedInt(waypoint.get("Speed").getAsDouble()));
            bean.setHeadingDegree(waypoint.get("UserdefinedHeading").getAsInt());
            // Heading mode is a route setting, so the last waypoint's value is the one kept.
            mWaypointAdvanceData.setHeading(waypoint.get("HeadingMode").getAsInt());
            mWaypointLatLngs.add(new IxtetoLatLng(waypoint.get("Latitude").getAsDouble(), waypoint.get("Longitude").getAsDouble()));
            mWaypointDataList.add(bean);
        }
        mWaypointAdvanceData.setAvoidance(data.get("ObstacleAvoidanceMode").getAsInt());
        mWaypointAdvanceData.setFinishType(data.get("FinishAction").getAsInt());
        mWaypointTimelapse = timelapse;
        drawWaypoints(ResourcesUtils.getColor(R.color.blue));
        // Bounds need two points at least.
        if (mWaypointLatLngs.size() > 1) {
            // The 50 dp padding keeps edge markers clear of the screen border.
            moveCamera(new ArrayList<>(mWaypointLatLngs), SizeUtils.dp2px(50));
        } else if (mWaypointLatLngs.size() == 1) {
            moveCamera(mWaypointLatLngs.get(0));
        }
    }

    @Override
    public void updateCurWaypointIcon() {
        // The edited waypoint's marker goes back to the plain icon.
        setWaypointIcon(mSelectWaypointIndex, "WAYPOINT_MARKER_IMAGE");
    }

    @Override
    public void updateFlyRoute(IxtetoGPSLatLng position) {
        // setDroneMarker, just before with the same position, records and draws the trail.
    }

    @Override
    public void updateFollowLine() {

    }

    @Override
    public void waypointDelete() {
        // Removes the last waypoint without telling the add listener; an empty route is left as it
        // is.
        if (!mWaypointLatLngs.isEmpty()) {
            deleteWaypoint(mWaypointLatLngs.size() - 1);
        }
    }
}
