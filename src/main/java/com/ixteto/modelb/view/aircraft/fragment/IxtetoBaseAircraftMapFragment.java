/*
 * Hosts the aircraft map as a fragment. It creates a proxied map view and forwards its own
 * lifecycle callbacks to it. On the first resume, once the map and its style load, it wires up
 * location, place search, camera-idle loading and no-fly-zone tap handling. Drone, home, phone and
 * ADS-B positions arrive through update methods that keep one marker each (ADS-B markers are keyed
 * by address) and redraw the drone-to-home line and the flight trail. Each new camera center
 * fetches permanent, temporary and authorized no-fly areas and draws them as filled polygons,
 * keeping their handles so later results can remove them. Most drawing helpers branch on
 * MapTypeManager's map type, and mMap stays null until the async map callback runs.
 */
package com.ixteto.modelb.view.aircraft.fragment;

import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.flyzone.HotAreaManager;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.internal.sdk.IxtetoBaseApplication;
import com.ixteto.modelb.R;
import com.ixteto.modelb.ixtetoMap.base.ProxyFactory;
import com.ixteto.modelb.ixtetoMap.location.IxtetoLocationManager;
import com.ixteto.modelb.ixtetoMap.map.IIxtetoMap;
import com.ixteto.modelb.ixtetoMap.map.MapTypeManager;
import com.ixteto.modelb.ixtetoMap.map.enums.IxtetoMapStyle;
import com.ixteto.modelb.ixtetoMap.map.enums.IxtetoMapType;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoCameraPosition;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoCircle;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoFixedRadiusCircle;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoMarker;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoMarkerOptions;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoPolyLine;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoPolygon;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoPolygonOptions;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoPolylineOptions;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoUISettings;
import com.ixteto.modelb.ixtetoMap.mapView.IxtetoMapViewFactory;
import com.ixteto.modelb.ixtetoMap.mapView.IIxtetoMapView;
import com.ixteto.modelb.ixtetoMap.search.MapSearch;
import com.ixteto.modelb.util.AMapPolyUtil;
import com.ixteto.modelb.util.AmapSphericalUtil;
import com.ixteto.modelb.util.Events;
import com.ixteto.modelb.util.NfzUtil;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.aircraft.engine.OrbitModel;
import com.ixteto.modelb.view.newMission.newMap.IxtetoMapCalculateUtils;
import com.ixteto.modelb.widget.PopupWindow.NoFlyAreaPopupWindow;
import com.ixteto.modelblib.AppInfoManager;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.FindNoFlyAreaBean;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.NoFlyAreaEntity;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.NoFlyAreaPointEntity;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.SearchResult;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.ADSBDataInfoBean;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.util.MapRectifyUtil;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.AuthAreaBean;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyAreaResult;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyZoneManager;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.map.MapPresenter;
import com.ixteto.modelblib.util.DistanceUtils;
import com.ixteto.modelblib.util.LocationUtils;
import com.ixteto.modelblib.util.MapSPUtil;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.tools.coordinate.OfflineInternationalCodeHelper;
import com.ixteto.util.log.IxtetoLog;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.mapbox.api.geocoding.v5.models.GeocodingResponse;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.plugins.places.autocomplete.data.entity.SearchHistoryEntity;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.utils.ColorUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Typed to MapPresenter.MapRequest through the base fragment; as a MapAircraftUI it receives
 * presenter notifications in receiveNotification and ADS-B batches in onADSBInfoUpdate.
 */
public class IxtetoBaseAircraftMapFragment extends AircraftBaseFragment<MapPresenter.MapRequest> implements MapPresenter.MapAircraftUI {
    /**
     * Built from the runtime class, so subclasses log under their own simple name.
     */
    public final String TAG = getClass().getSimpleName();
    /**
     * Assigned only inside the getIxtetoMapAsync callback on the first resume; it is null before
     * that, so helpers reached earlier must check it or wait for the callback.
     */
    protected IIxtetoMap mMap;
    /**
     * The proxy built in onCreate, not the factory's own view; every lifecycle forward and the
     * view added to the container go through this field.
     */
    protected IIxtetoMapView mMapView;
    @BindView(R.id.map_container)
    protected FrameLayout mMapContainer;
    protected IxtetoPolyLine mFlyLine;
    protected IxtetoPolyLine mBottomFlyLine;
    /**
     * These positions are final and mutated in place, so callers of getDroneLocation or
     * getHomeLocation hold live objects that change with later updates.
     */
    protected final IxtetoLatLng mDroneLocation = new IxtetoLatLng();
    protected final IxtetoLatLng mHomeLocation = new IxtetoLatLng();
    protected final IxtetoLatLng mPhoneLocation = new IxtetoLatLng();

    /**
     * Every drone position given to updateFlyLine is appended here, even while the route is
     * hidden; new trail polylines are built from the whole list.
     */
    protected final List<IxtetoLatLng> mFlyRecordPoints = new ArrayList<>();
    /**
     * Reused buffer, cleared and refilled with exactly the drone and home marker positions on each
     * line update.
     */
    protected final List<IxtetoLatLng> droneHomeList = new ArrayList<>();
    protected IxtetoPolyLine mDroneToPhoneLine;
    protected OrbitModel mDroneModel;
    protected IxtetoMarker mDroneMarker;
    protected IxtetoMarker mHomeMarker;
    /**
     * True while the map is full-screen; receiveNotification flips it, and while it is false each
     * drone update recenters the camera on the drone.
     */
    protected boolean isBigMap = true;
    /**
     * Last permanent no-fly list applied by fetchNoFlyZone; the next result is diffed against it,
     * and checkNFZ and checkIsHeightRestrictArea hit-test taps against it.
     */
    private final List<NoFlyAreaEntity> nfzList = new ArrayList<>();
    /**
     * Maps a permanent zone's id to the shape drawn for it, so a zone that drops out of a later
     * result can be removed by id.
     */
    private final Map<Long, Object> overlayMap = new HashMap<>();
    /**
     * Shapes drawn for temporary zones; they are all removed together, never one by one.
     */
    private final List<Object> tmpOverlays = new ArrayList<>();
    /**
     * Shapes drawn for authorized areas; rebuilt from scratch on each addAuthArea call.
     */
    private final List<Object> authOverlays = new ArrayList<>();
    /**
     * Temporary zone data that matches tmpOverlays, kept so taps can be tested against what is
     * currently drawn.
     */
    private final List<NoFlyAreaResult.NoFlySubAreaBean> tmpNfzList = new ArrayList<>();
    /**
     * Written from a background thread in fetchNoFlyZone; empty until the first country lookup
     * returns.
     */
    public String country = "";
    /**
     * Registered in onCreate because the Activity Result API needs registration during the
     * fragment's initialization, before it starts.
     */
    private ActivityResultLauncher<String[]> launcher;
    /**
     * Camera center of the last no-fly fetch; null until the first camera-idle event.
     */
    private IxtetoLatLng preScreenCenterLatLng;
    /**
     * Cleared by the first drone update that reaches moveCameraAndCheckFirst, so only that update
     * zooms the camera to level 15.
     */
    private boolean isFirstLocatePhone = true;
    protected IxtetoMarker mPhoneMarker;
    private final IxtetoLatLng mSearchLatlng = new IxtetoLatLng();

    /**
     * Refilled on each geocoding response that has features, then posted in a
     * MapSearchResultEvent.
     */
    private final List<SearchResult> searchResults = new ArrayList<>();
    /**
     * Guards the one-time async map setup in onResume, so returning to the fragment does not
     * rebuild the style or listeners.
     */
    private boolean firstInitialized = true;
    private MapSearch mSearch;
    /**
     * Vertex count for every circle that this class approximates as a polygon or polyline.
     */
    public static final int CIRCLE_POINT_NUMBERS = 100;
    protected boolean useDroneRealInfo = true;
    public boolean isBigMap() {
        return isBigMap;
    }

    public void setBigMap(boolean bigMap) {
        isBigMap = bigMap;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载资源
        Mapbox.getInstance(requireContext(), getString(R.string.mapbox_access_token));
        IIxtetoMapView ixtetoMapView = IxtetoMapViewFactory.getMapView();
        //代理操作map
        ProxyFactory factory = new ProxyFactory(ixtetoMapView);
        // From here on the fragment talks to the proxy, not to the view the factory returned.
        mMapView = (IIxtetoMapView) factory.getProxyInstance();
        // Saved state is handed on so the view can restore what onMapSaveInstanceState stored.
        mMapView.onMapCreate(savedInstanceState);
        // The location engine starts only if every requested permission was granted; for example,
        // coarse granted but fine denied gives false and leaves location off.
        launcher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
            boolean allGranted = true;
            for (Boolean child : result.values()) {
                allGranted = allGranted && child;
            }
            if (allGranted) {
                registerLocationEngine();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_ixteto_map, container, false);
        ButterKnife.bind(this, root);
        // Attaches the view built in onCreate; destroyMapView detaches it again with
        // removeAllViews.
        mMapContainer.addView(mMapView.getIxtetoMapView());
        IxtetoLog.e("map", "onCreateView->" + this);
        return root;
    }

    private void initLocationListener() {
        // Called from the style-loaded callback, so the permission prompt waits until the map
        // style is ready; the launcher callback handles the result.
        launcher.launch(new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION});
    }

    private void registerLocationEngine() {
        // The engine is initialized before the listener is attached.
        IxtetoLocationManager.getInstance().initLocationEngine();
        IxtetoLocationManager.getInstance().setLocationListener(this.mLocationListener);
    }

    /**
     * Receives phone fixes once permissions are granted; it keeps mPhoneLocation and the phone
     * marker in step.
     */
    private final IxtetoLocationManager.LocationListener mLocationListener = new IxtetoLocationManager.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Null fixes and fixes at exactly (0, 0) are ignored; a fix with just one zero
            // coordinate still passes.
            if (location != null && ((location.getLatitude() != 0) || (location.getLongitude() != 0))) {
                // After the phone marker exists, fixes that moved 1 or less from the stored point
                // are dropped; a 0.5 move returns here.
                if (mPhoneMarker != null && !checkPositionChange(mPhoneLocation, location.getLatitude(), location.getLongitude())) {
                    return;
                }
                // The stored phone location is overwritten in place and the same object is passed
                // to updatePhoneLocation.
                mPhoneLocation.setLatitude(location.getLatitude());
                mPhoneLocation.setLongitude(location.getLongitude());
                mPhoneLocation.setAltitude((float) location.getAltitude());
                updatePhoneLocation(mPhoneLocation);
                // No null check on mMap is needed here, because the listener is registered only
                // from the style-loaded callback, after mMap is assigned.
                TaskModel taskModel = mRequestManager.getApplicationState().getMissionState().getTaskModel();
                // The camera jumps to the phone at zoom 15 only if the fly mode is below DISARM,
                // the zoom is still exactly 0 (never positioned), and the task has neither a
                // mapping nor a waypoint mission.
                if (mRequestManager.getFLyMode().getValue() < FlyMode.DISARM.getValue() && mMap.getCameraPosition().zoom == 0
                        && taskModel.getMappingMission() == null && taskModel.getWaypointMission() == null) {
                    moveCamera(mPhoneLocation, 15);
                }
            }
        }
    };

    protected void handlePhoneLocationChange(){

    }

    /**
     * The first call zooms to level 15 on the given point, marks isZooming for 1000 ms and returns
     * true so the caller skips its own follow move; later calls return false.
     */
    private boolean moveCameraAndCheckFirst(IxtetoLatLng droneLatLng) {
        if (isFirstLocatePhone) {
            isFirstLocatePhone = false;
            moveCamera(droneLatLng, 15f);
            // 缩放动画期间标记为正在缩放
            isZooming = true;
            ThreadUtils.postDelayedOnUiThread(() -> isZooming = false, 1000L);
            return true;
        }
        return false;
    }

    private void initSearchListener() {
        // MapSearch is a shared instance, so the listener set here replaces any earlier one;
        // onDestroyView unsubscribes it and clears the listener.
        mSearch = MapSearch.getInstance();
        mSearch.initSearchModel(this);
        mSearch.setSearchListener(new MapSearch.MapSearchListener() {
            @Override
            public void updateSearchResult(GeocodingResponse response) {
                if (null != response) {
                    List<CarmenFeature> features = response.features();
                    // Only a non-empty feature list clears the map and replaces searchResults; a
                    // null or empty response leaves both untouched.
                    if (CollectionUtil.isNotEmpty(features)) {
                        // 清空地图覆盖物
                        mMap.clear();
                        // 开始处理数据
                        searchResults.clear();
                        for (CarmenFeature item : features) {
                            SearchResult mapSearchBean = new SearchResult();
                            mapSearchBean.setPlaceName(item.placeName());
                            if (null != item.center()) {
                                List<Double> coordinates = item.center().coordinates();
                                if (CollectionUtil.isNotEmpty(coordinates)) {
                                    // Entries whose center is not exactly two non-null numbers are
                                    // still added, but with no LatLng set.
                                    if (coordinates.size() == 2 && coordinates.get(0) != null && coordinates.get(1) != null) {
                                        // GeoJSON orders coordinates as longitude then latitude,
                                        // so index 1 is passed first as latitude; [113.9, 22.5]
                                        // becomes latitude 22.5 and longitude 113.9.
                                        mapSearchBean.setLatLng(new IxtetoLatLng(coordinates.get(1), coordinates.get(0)));
                                    }
                                }
                            }
                            mapSearchBean.setAddressName(item.text());
                            searchResults.add(mapSearchBean);
                        }
                        // One event per response carries the whole result list.
                        EventBus.getDefault().post(new Events.MapSearchResultEvent(searchResults));
                    }
                }
            }

            @Override
            public void updateSearchHistoryList(List<SearchHistoryEntity> entities) {

            }
        });
    }


    /**
     * Camera-idle events drive no-fly loading through onMapCameraIdle; subclasses that override
     * this must keep that hook, or zones stop loading.
     */
    protected void initMapListener() {
        getMap().setOnCameraIdleListener(this::onMapCameraIdle);
    }

    @Override
    public void onResume() {
        super.onResume();
        IxtetoLog.e("map", "onResume->" + this);
        mMapView.onMapResume();
        // The async map fetch runs only on the first resume; later resumes only forward
        // onMapResume and recheck the ADS-B setting.
        if (firstInitialized) {
            firstInitialized = false;
            mMapView.getIxtetoMapAsync((IIxtetoMap map) -> {
                mMap = map;
                // checkNFZ is the map's tap hook; its return value reports whether a no-fly popup
                // was shown.
                mMap.setOnICheckNfzListener(this::checkNFZ);
                mMap.setMapboxView((MapView) mMapView.getIxtetoMapView());
                // The style index comes from settings and defaults to 0 if it was never saved.
                int modelType = SharedPreferencesStore.getInt("setting_config", "sp_map_model_type", 0);
                // Setup that needs a loaded style runs in this callback: location permission,
                // search, the camera-idle listener and UI settings that turn off gestures and
                // controls.
                mMap.setMapStyle(IxtetoMapStyle.find(modelType), style -> {
                    initLocationListener();
                    initSearchListener();
                    initMapListener();
                    IxtetoUISettings mapUISetting = mMap.getUiSettings();
                    mapUISetting.setLogoEnable(false);
                    mapUISetting.setAttributionEnabled(false);
                    mapUISetting.setCompassEnabled(false);
                    mapUISetting.setRotateGesturesEnabled(false);
                    mapUISetting.setTiltGesturesEnabled(false);
                    mapUISetting.setDoubleTapGesturesEnabled(false);
                    mapUISetting.setZoomControlsEnabled(false);
                });
                mMap.setMapLanguage(IxtetoBaseApplication.getAppContext().getResources().getConfiguration().locale);
                // Runs 2000 ms after the map arrives. Fixed boundaries are drawn only if the
                // fragment is at least STARTED when the delay ends, while the offline-line check
                // below runs at any lifecycle state.
                ThreadUtils.postDelayedOnUiThread(() -> {
                    // 绘制限飞区，异步处理
                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                        mMap.addFixedBoundary(HotAreaManager.INSTANCE.getNoFlyCountryCodeList(), HotAreaManager.INSTANCE.getCustomBoundaryList());
                    }
                    if (AppInfoManager.isSupportOfflineMapLine()) {
                        // The returned country code is not used. Both branches add the all-country
                        // collection as GeoJSON source "featureCollection" with LineLayer "line"
                        // over it; on success the line is opaque red, on failure it keeps the
                        // layer's default color.
                        OfflineInternationalCodeHelper.getInternationalCode(AppInfoManager.getContext(), 23.123, 113.123465, new OfflineInternationalCodeHelper.ICountryCodeByLatLng() {
                            @Override
                            public void onSuccess(String countryCode) {
                                MapboxMap mapboxMap = map.getMapboxMap();
                                mapboxMap.getStyle(style -> {
                                    FeatureCollection allCountryFeatureCollection = OfflineInternationalCodeHelper.getAllCountryCollection();
                                    GeoJsonSource geoJsonSource = new GeoJsonSource("featureCollection", allCountryFeatureCollection);
                                    style.addSource(geoJsonSource);

                                    LineLayer lineLayer = new LineLayer("line", "featureCollection");
                                    lineLayer.withProperties(
                                            lineColor(ColorUtils.colorToRgbaString(Color.argb(255, 255, 0, 0))));
                                    style.addLayer(lineLayer);
                                });
                            }

                            @Override
                            public void onFail() {
                                MapboxMap mapboxMap = map.getMapboxMap();
                                mapboxMap.getStyle(style -> {
                                    FeatureCollection allCountryFeatureCollection = OfflineInternationalCodeHelper.getAllCountryCollection();
                                    GeoJsonSource geoJsonSource = new GeoJsonSource("featureCollection", allCountryFeatureCollection);
                                    style.addSource(geoJsonSource);

                                    LineLayer lineLayer = new LineLayer("line", "featureCollection");
                                    style.addLayer(lineLayer);
                                });
                            }
                        });
                    }
                }, 2000);
            });
        }
        // Runs on every resume, so turning ADS-B receiving off in settings clears the ADS-B
        // markers the next time the fragment resumes.
        checkADSBReceiveStatus();
    }

    private IxtetoLatLng testDroneLatlng = new IxtetoLatLng(22.596625, 113.998282);

    private void testDroneLoc() {
        ThreadUtils.postDelayedOnUiThread(() -> {
            testDroneLatlng.setLatitude(testDroneLatlng.getLatitude() + 0.001);
            updateDroneLocation(testDroneLatlng);
            testDroneLoc();
        }, 50);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each host lifecycle callback is forwarded to the map view, which needs these calls to
        // manage its own rendering state.
        mMapView.onMapPause();
        IxtetoLog.e("map", "onPause->" + this);
    }

    @Override
    public void onStart() {
        super.onStart();
        mMapView.onMapStart();
        IxtetoLog.e("map", "onStart->" + this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mMapView.onMapStop();
        IxtetoLog.e("map", "onStop->" + this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view store the state that onMapCreate restores.
        mMapView.onMapSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // Order matters: the trail lines are removed while the map still exists, then the map view
        // is destroyed and detached before super, and the search subscription is released last.
        NoFlyZoneManager.getInstance().removeCachePreLatLng();
        clearFlyLine();
        IxtetoLog.e("map", "onDestroyView->" + this);
        destroyMapView();
        super.onDestroyView();
        if (null != mSearch) {
            mSearch.unSubScribe();
            mSearch.setSearchListener(null);
            mSearch = null;
        }
    }

    /**
     * Null-checked because it may run when the view was never bound or created; subclasses can
     * override it to add their own teardown.
     */
    protected void destroyMapView(){
        if(mMapView!=null){
            mMapView.onMapDestroy();
        }
        if(mMapContainer!=null){
            mMapContainer.removeAllViews();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location listener is removed in onDestroy rather than onDestroyView, matching the
        // fragment's lifetime rather than its view's.
        IxtetoLocationManager.getInstance().removeListener(mLocationListener);
        IxtetoLog.e("map", "onDestroy->" + this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onMapLowMemory();
    }

    /**
     * 更新飞机位置
     *
     * @param droneLocation 飞机位置
     */
    protected void updateDroneLocation(IxtetoLatLng droneLocation) {
        // Requires a ready map. The stored position is replaced only if the input moved more than
        // 1 from it. If it did not move and the marker exists, nothing is redrawn; if no marker
        // exists yet, the stored position is still drawn.
        if (mMap != null && LocationUtils.isValidLatlng(mDroneLocation)) {
            if (checkPositionChange(droneLocation, mDroneLocation, 1)) {
                mDroneLocation.setLatitude(droneLocation.getLatitude());
                mDroneLocation.setLongitude(droneLocation.getLongitude());
                mDroneLocation.setAltitude(droneLocation.getAltitude());
            } else if (mDroneMarker != null) {
                return;
            }
            // The conversion runs in place, so on the GAODE map type mDroneLocation holds
            // converted coordinates from here on.
            if (MapTypeManager.getMapType() == IxtetoMapType.GAODE) {
                IxtetoLatLng tempLatLng = MapRectifyUtil.wgs2gcj(mDroneLocation);
                mDroneLocation.setLatitude(tempLatLng.getLatitude());
                mDroneLocation.setLongitude(tempLatLng.getLongitude());
                mDroneLocation.setAltitude(tempLatLng.getAltitude());
            }
            if (mDroneMarker == null) {
                // The first marker also creates the OrbitModel, which shares the same
                // mDroneLocation object; the marker's z-index is 10.
                mDroneModel = new OrbitModel();
                mDroneModel.latLng = mDroneLocation;
                mDroneMarker = addMarker(mDroneLocation, MarkerType.DRONE_MARKER, "drone_marker_image", 10f);
                mDroneModel.mOrbitMarker = mDroneMarker;
            } else {
                mDroneMarker.setLatLng(mDroneLocation);
                // Only the Mapbox map type pushes the moved marker back through mMap.updateMarker;
                // other types just get setLatLng.
                if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
                    mMap.updateMarker(mDroneMarker);
                }
                if (null != mDroneModel) {
                    mDroneModel.latLng = mDroneLocation;
                }
            }
            // The first update zooms in through moveCameraAndCheckFirst; later ones follow the
            // drone only while the map is not full-screen.
            if (!moveCameraAndCheckFirst(mDroneLocation)) {
                //在地图上的时候，不跟随相机移动
                if (!isBigMap()) {
                    moveCamera(mDroneLocation);
                }
            }
            updateDroneToHomeLine();
            // The trail receives a new IxtetoLatLng built from mDroneLocation rather than the
            // shared instance that later updates overwrite.
            updateFlyLine(new IxtetoLatLng(mDroneLocation));
        }
    }

    /**
     * Icon rotation is the heading plus the camera bearing, negated on GAODE; heading 30 with
     * bearing 10 gives 40, or -40 on GAODE.
     */
    protected void updateDroneYaw(double heading) {
        if (mDroneMarker == null) {
            return;
        }
        float rotate = (float) (heading + mMap.getCameraPosition().bearing);
        if (MapTypeManager.getMapType() == IxtetoMapType.GAODE) {
            rotate = rotate * -1;
        }
        mDroneMarker.setIconRotate(rotate);
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            mMap.updateMarker(mDroneMarker);
        }
    }

    /**
     * The degree is stored even when the map is null, so the compass-referenced yaw uses it once
     * markers appear.
     */
    protected void setMapRotate(float degree) {
        if (getMap() != null) {
            getMap().rotate(degree);
        }
        compassRotateDegree = degree;
    }

    /**
     * Last value passed to setMapRotate; 0 until that first runs.
     */
    private float compassRotateDegree = 0f;

    //refCompass 罗盘旋转同步
    protected void updateDroneYaw(double yaw, boolean refCompass) {
        if (mDroneMarker == null) {
            return;
        }
        // With refCompass, rotation is yaw minus the stored compass degree: yaw 90 and compass 30
        // give 60, or -60 on GAODE. Otherwise it is -bearing - yaw*f, with f = -1 except on GAODE:
        // bearing 10 and yaw 90 give 80, or -100 on GAODE.
        float rotate;
        if (refCompass) {
            rotate = (float) (yaw - compassRotateDegree) * (MapTypeManager.getMapType() == IxtetoMapType.GAODE ? -1 : 1);
        } else {
            rotate = (float) (-mMap.getCameraPosition().bearing - yaw * (MapTypeManager.getMapType() != IxtetoMapType.GAODE ? -1 : 1));
        }
        mDroneMarker.setIconRotate(rotate);

        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            mMap.updateMarker(mDroneMarker);
        }
    }

    protected void updateHomePosition(IxtetoLatLng homeLocation) {
        // Unlike the drone update, there is no distance filter; each call with a ready map
        // rewrites the home point and redraws.
        if (mMap != null && LocationUtils.isValidLatlng(mHomeLocation)) {
            mHomeLocation.setLatitude(homeLocation.getLatitude());
            mHomeLocation.setLongitude(homeLocation.getLongitude());
            mHomeLocation.setAltitude(homeLocation.getAltitude());
            // Converted in place on GAODE, as with the drone position.
            if (MapTypeManager.getMapType() == IxtetoMapType.GAODE) {
                IxtetoLatLng tempLatLng = MapRectifyUtil.wgs2gcj(mHomeLocation);
                mHomeLocation.setLatitude(tempLatLng.getLatitude());
                mHomeLocation.setLongitude(tempLatLng.getLongitude());
                mHomeLocation.setAltitude(tempLatLng.getAltitude());
            }
            if (mHomeMarker == null) {
                // Home marker z-index 3, below the drone marker at 10.
                mHomeMarker = addMarker(mHomeLocation, MarkerType.HOME_MARKER, "home_marker_image", 3f);
            } else {
                mHomeMarker.setLatLng(mHomeLocation);
                if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
                    mMap.updateMarker(mHomeMarker);
                }
            }
            updateDroneToHomeLine();
        }
    }

    protected void updatePhoneLocation(IxtetoLatLng droneLocation) {
        // With mMap still null, addMarker returns null and the marker stays unset, so a later call
        // tries again.
        if (null == droneLocation) {
            return;
        } else {
            if (mPhoneMarker == null) {
                mPhoneMarker = addMarker(droneLocation, MarkerType.PHONE_MARKER, "remote_marker_image", 3f);
            } else {
                mPhoneMarker.setLatLng(droneLocation);
                if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
                    mMap.updateMarker(mPhoneMarker);
                }
            }
        }
    }

    /**
     * The line field holds the drone-to-home segment and is drawn only when both markers exist.
     * Otherwise it is deleted through the Mapbox line manager only, and the field is cleared, so
     * the next update draws a new line. mMap must be non-null on that branch.
     */
    protected void updateDroneToHomeLine() {
        if (mDroneMarker != null && mHomeMarker != null) {
            // Points are taken from the markers, so on GAODE the line uses the converted
            // positions.
            droneHomeList.clear();
            droneHomeList.add(mDroneMarker.getLatLng());
            droneHomeList.add(mHomeMarker.getLatLng());
            if (null == mDroneToPhoneLine) {
                mDroneToPhoneLine = addPolyLine(droneHomeList, 2.0f, ResourcesUtils.getColor(R.color.home_line_color));
            } else {
                updatePolyline(mDroneToPhoneLine, droneHomeList);
            }
        } else {
            // 消除线
            if (mMap.getLineManagerMapbox() != null && mDroneToPhoneLine != null) {
                mMap.getLineManagerMapbox().delete(mDroneToPhoneLine.getMapboxLine());
                mDroneToPhoneLine = null;
            }
        }
    }

    protected void updateFlyLine(IxtetoLatLng droneLocation) {
        // The point is recorded before the visibility check, so turning the route back on later
        // draws the full history rather than only new points.
        mFlyRecordPoints.add(droneLocation);
        // When the route setting is off, both trail lines are deleted and nulled on every update.
        if (!MapSPUtil.getShowFlyRoute(IxtetoConfigManager.instance().getAppContext())) {
            if (mBottomFlyLine != null) {
                getMap().deletePolyline(mBottomFlyLine);
                mBottomFlyLine = null;
            }

            if (mFlyLine != null) {
                getMap().deletePolyline(mFlyLine);
                mFlyLine = null;

            }
            return;
        }

        // Two polylines cover the same points, 2.5 wide and 1.5 wide, in separate colors; each
        // starts from the full recorded list.
        if (mBottomFlyLine == null) {
            mBottomFlyLine = addPolyLine(mFlyRecordPoints, 2.5f, ResourcesUtils.getColor(R.color.bottom_map_line_color));
        } else {
            // An existing line is extended from its own point list with the new point appended,
            // then pushed back through updatePolyline.
            List<IxtetoLatLng> points = mBottomFlyLine.getLatLngs();
            points.add(droneLocation);
            updatePolyline(mBottomFlyLine, points);
        }

        if (mFlyLine == null) {
            mFlyLine = addPolyLine(mFlyRecordPoints, 1.5f, ResourcesUtils.getColor(R.color.fly_line_color));
        } else {
            List<IxtetoLatLng> points = mFlyLine.getLatLngs();
            points.add(droneLocation);
            updatePolyline(mFlyLine, points);
        }
    }

    /**
     * Removes both trail lines but keeps mFlyRecordPoints, so the next updateFlyLine redraws the
     * full recorded trail.
     */
    public void clearFlyLine() {
        if (mBottomFlyLine != null) {
            removePolyLine(mBottomFlyLine);
            mBottomFlyLine = null;
        }
        if (mFlyLine != null) {
            removePolyLine(mFlyLine);
            mFlyLine = null;
        }
    }

    //check nfz start
    protected boolean checkNFZ(IxtetoLatLng ixtetoLatLng) {
        // Snapshots of the auth, permanent and temporary lists are iterated, so a fetch that
        // replaces the field lists does not disturb these loops.
        List<AuthAreaBean> list = NoFlyZoneManager.getInstance().getAuthAreaList();
        if (list == null) {
            // A null auth list counts as empty.
            list = new ArrayList<>();
        } else {
            list = new ArrayList<>(list);
        }
        //circle 圆形   polygon 多边形缓冲
        List<NoFlyAreaEntity> cacheNfz = new ArrayList<>(nfzList);
        List<NoFlyAreaResult.NoFlySubAreaBean> cacheTmpNfz = new ArrayList<>(tmpNfzList);
        List<FindNoFlyAreaBean> findNoFlyAreaBeans = new ArrayList<>();
        // Each hit becomes a FindNoFlyAreaBean with a type code: authorized areas 4, permanent
        // level 0 gives 5, level 3 gives 6, any other level with nonzero height gives 3, otherwise
        // 1; temporary level 0 gives 5, level 3 gives 6, others 2.
        for (AuthAreaBean bean : list) {
            if (NfzUtil.isClickOverlay(ixtetoLatLng, bean)) {
                FindNoFlyAreaBean tmp = new FindNoFlyAreaBean(4, bean);
                findNoFlyAreaBeans.add(tmp);
            }
        }
        for (NoFlyAreaEntity noFlyAreaEntity : cacheNfz) {
            if (NfzUtil.isClickOverlay(ixtetoLatLng, noFlyAreaEntity)) {
                // Example: a level-2 permanent zone with height 120 gets 3, and the same zone with
                // height 0 keeps 1.
                int nfzType = 1;

                if (noFlyAreaEntity.getLevel() == 0) {
                    nfzType = 5;
                } else if (noFlyAreaEntity.getLevel() == 3) {
                    nfzType = 6;
                } else {
                    if (noFlyAreaEntity.getHeight() != 0) {
                        // 高度限制
                        nfzType = 3;
                    }
                }

                FindNoFlyAreaBean tmp = new FindNoFlyAreaBean(nfzType, noFlyAreaEntity);
                findNoFlyAreaBeans.add(tmp);
            }
        }

        for (NoFlyAreaResult.NoFlySubAreaBean noFlySubAreaBean : cacheTmpNfz) {
            if (NfzUtil.isClickOverlay(ixtetoLatLng, noFlySubAreaBean)) {
                if (noFlySubAreaBean.getDistrict_level() == 0) {
                    //永久禁飞区
                    FindNoFlyAreaBean tmp = new FindNoFlyAreaBean(5, noFlySubAreaBean);
                    findNoFlyAreaBeans.add(tmp);
                } else if (noFlySubAreaBean.getDistrict_level() == 3) {
                    //临时禁飞区
                    FindNoFlyAreaBean tmp = new FindNoFlyAreaBean(6, noFlySubAreaBean);
                    findNoFlyAreaBeans.add(tmp);
                } else {
                    //临时限高区
                    FindNoFlyAreaBean tmp = new FindNoFlyAreaBean(2, noFlySubAreaBean);
                    findNoFlyAreaBeans.add(tmp);
                }
            }
        }
        // One popup lists all hits across the three sources, placed at the left edge of the map
        // view, 43dp down; returning true tells the map the tap was handled.
        if (!findNoFlyAreaBeans.isEmpty()) {
            NoFlyAreaPopupWindow pop = NoFlyAreaPopupWindow.Create(getActivity());
            pop.setData(findNoFlyAreaBeans);
            pop.showAtLocation(mMapView.getIxtetoMapView(), Gravity.NO_GRAVITY, 0,
                    (int) ResourcesUtils.getDimension(R.dimen.common_43dp));
            return true;
        }
        return false;
    }

    /**
     * Starts three separate loads for one center: permanent zones in the background, temporary
     * zones whose callback replaces every temporary overlay, and authorized areas redrawn right
     * away from the manager's cached list.
     */
    private void addNFZ(double lat, double lng) {
        fetchNoFlyZone(lat, lng);
        // The callback clears before adding, so each temporary result replaces the previous one
        // rather than merging with it.
        NoFlyZoneManager.getInstance().fetchTmpNfzZone(lat, lng, list -> ThreadUtils.runOnUiThread(() -> {
            IxtetoLog.debug_i(TAG, "地图刷新临时禁飞区 : " + list.size());
            clearMapTmpFlyZone();
            addNfzAreaToMap(list);
        }));
        addAuthArea();
    }

    /**
     * Clears tmpNfzList along with the shapes, so taps are never tested against temporary zones
     * that are no longer drawn.
     */
    public void clearMapTmpFlyZone() {
        for (Object c : tmpOverlays) {
            if (c instanceof IxtetoCircle) {
                removeCircle((IxtetoCircle) c);
            } else if (c instanceof IxtetoPolygon) {
                removePolygon((IxtetoPolygon) c);
            }
        }
        IxtetoLog.debug_i(TAG, "clear all tmp overlays");
        tmpOverlays.clear();
        tmpNfzList.clear();
    }

    /**
     * District shapes 0 and 2 are drawn as circles and all other values as polygons; every bean is
     * recorded in tmpNfzList.
     */
    void addNfzAreaToMap(List<NoFlyAreaResult.NoFlySubAreaBean> list) {
        for (NoFlyAreaResult.NoFlySubAreaBean noFlySubAreaBean : list) {
            if (noFlySubAreaBean.getDistrict_shape() == 0 || noFlySubAreaBean.getDistrict_shape() == 2) {
                addNfzCircle(noFlySubAreaBean);
            } else {
                addNfzPolygon(noFlySubAreaBean);
            }
            tmpNfzList.add(noFlySubAreaBean);
        }
        IxtetoLog.debug_i(TAG, "tmp nfz list : " + tmpNfzList.size());
    }

    /**
     * Previous auth shapes are removed first; a null or empty list then leaves no authorized areas
     * on the map.
     */
    private void addAuthArea() {
        for (Object c : authOverlays) {
            if (c instanceof IxtetoCircle) {
                removeCircle((IxtetoCircle) c);
            } else if (c instanceof IxtetoPolygon) {
                removePolygon((IxtetoPolygon) c);
            }
        }
        authOverlays.clear();
        ArrayList<AuthAreaBean> list = NoFlyZoneManager.getInstance().getAuthAreaList();
        IxtetoLog.debug_i("addAuthArea", "list: " + list);
        if (CollectionUtil.isEmpty(list)) {
            return;
        }
        for (AuthAreaBean bean : list) {
            addAuthCircle(bean);
        }
    }

    public void fetchNoFlyZone(double lat, double lng) {
        // The country lookup runs off the UI thread; an empty code ends the update and leaves
        // existing permanent overlays as they are.
        ThreadUtils.runOnNonUIThread(() -> {
            this.country = OfflineInternationalCodeHelper.getInternationalCodeOnThread(AppInfoManager.getContext(), lat, lng);
            if (TextUtils.isEmpty(country)) {
                return;
            }

            // 永久禁飞区
            NoFlyZoneManager.getInstance().getNoFlyZone(country, lat, lng, list -> ThreadUtils.runOnUiThread(() -> {
                // delete needed.
                List<NoFlyAreaEntity> needDeleteList = getNeedRemoveList(list);
                // Zones in the old list but missing from the new one are removed by id; an id with
                // no drawn shape is skipped.
                for (NoFlyAreaEntity child : needDeleteList) {
                    if (overlayMap.containsKey(child.getId())) {
                        Object object = overlayMap.get(child.getId());
                        if (object instanceof IxtetoCircle) {
                            removeCircle((IxtetoCircle) object);
                        } else if (object instanceof IxtetoPolygon) {
                            removePolygon((IxtetoPolygon) object);
                        }
                        overlayMap.remove(child.getId());
                    }
                }

                // add new
                List<NoFlyAreaEntity> needAddList = getNeedAddList(list);
                // New zones with shape 0 become circles and any other shape becomes a polygon;
                // both store their shape in overlayMap by id.
                for (NoFlyAreaEntity child : needAddList) {
                    if (child.getShape() == 0) {
                        addNfzCircle(child);
                    } else {
                        addNfzPolygon(child);
                    }
                }
                // nfzList is replaced only after both diffs, because getNeedAddList and
                // getNeedRemoveList compare against its old contents.
                nfzList.clear();
                nfzList.addAll(list);
            }));
        });
    }

    /**
     * Returns new entries not equal to any old entry: old {A,B} and new {B,C} give {C}, and
     * getNeedRemoveList gives {A}; each check walks both lists.
     */
    private List<NoFlyAreaEntity> getNeedAddList(List<NoFlyAreaEntity> list) {
        List<NoFlyAreaEntity> needAdd = new ArrayList<>(list);
        for (NoFlyAreaEntity entity : list) {
            for (NoFlyAreaEntity entityTmep : nfzList) {
                if (entity.equals(entityTmep)) {
                    needAdd.remove(entity);
                }
            }
        }

        return needAdd;
    }

    private List<NoFlyAreaEntity> getNeedRemoveList(List<NoFlyAreaEntity> list) {
        List<NoFlyAreaEntity> needRemove = new ArrayList<>(nfzList);
        for (NoFlyAreaEntity entity : nfzList) {
            for (NoFlyAreaEntity entityTmep : list) {
                if (entity.equals(entityTmep)) {
                    needRemove.remove(entity);
                }
            }
        }
        return needRemove;
    }

    /**
     * Only null or a point with latitude, longitude and altitude all exactly zero is rejected; (0,
     * 0) at altitude 5 passes.
     */
    private boolean isLegalLatLng(IxtetoLatLng latLngObj) {
        if (latLngObj == null) {
            return false;
        }
        return !(Float.compare(latLngObj.getAltitude(), 0f) == 0 && Double.compare(latLngObj.getLatitude(), 0d) == 0 && Double.compare(latLngObj.getLongitude(), 0d) == 0);
    }

    //check nfz end

    //region 地图常用操作
    protected void moveCamera(IxtetoLatLng droneLatLng) {
        // Changes only the target and keeps the current zoom; a rejected point shows a toast
        // instead of moving.
        if (mMap == null) {
            return;
        }
        if (!isLegalLatLng(droneLatLng)) {
            ToastUtils.showWhiteToast(ResourcesUtils.getString(R.string.orbit_center_can_not_set_because_weak_gps));
            return;
        }
        IxtetoCameraPosition position = mMap.getCameraPosition();
        position.setTarget(droneLatLng);
        mMap.animateCamera(position);
    }

    /**
     * 根据Point 列表 绘制地图视图
     *
     * @param locations
     */
    protected void moveCamera(List<IxtetoLatLng> locations, int padding) {
        if (mMap == null)
            return;
        mMap.animateCamera(locations, padding);
    }

    /**
     * Changes only the zoom and keeps the current target.
     */
    protected void moveCamera(float level) {
        if (mMap == null)
            return;
        IxtetoCameraPosition position = mMap.getCameraPosition();
        position.setZoom(level);
        mMap.animateCamera(position);
    }

    /**
     * Volatile so the delayed reset in moveCameraAndCheckFirst is seen by readers on any thread.
     */
    protected volatile boolean isZooming = false;

    protected void moveCamera(IxtetoLatLng droneLatLng, float level) {
        // Unlike the single-point overload, a rejected point returns silently without a toast.
        if (!isLegalLatLng(droneLatLng)) {
            return;
        }
        if (mMap == null) {
            return;
        }
        IxtetoCameraPosition position = mMap.getCameraPosition();
        position.setTarget(droneLatLng);
        position.setZoom(level);
        mMap.animateCamera(position);
    }


    /**
     * Passes the options through with no null check on mMap.
     */
    protected IxtetoPolyLine addPolyLine(IxtetoPolylineOptions ixtetoPolylineOptions) {
        return mMap.addPolyline(ixtetoPolylineOptions);
    }

    /**
     * 添加线
     *
     * @param linePoints
     * @param lineWidth
     * @param lineColor
     * @return
     */
    protected IxtetoPolyLine addPolyLine(List<IxtetoLatLng> linePoints, float lineWidth, int lineColor) {
        // Lines use a round join and z-index 7; on GAODE the width is multiplied by 8, so 2.0
        // becomes 16.
        IxtetoPolylineOptions polylineOptions = new IxtetoPolylineOptions()
                .withLatLngs(linePoints)
                .withLineJoin("round")
                .withLineColor(lineColor)
                .withDraggable(false)
                .withLineWidth(lineWidth)
                .withZIndex(7);
        if (MapTypeManager.getMapType() == IxtetoMapType.GAODE) {
            polylineOptions.withLineWidth(lineWidth * 8);
        }
        return mMap.addPolyline(polylineOptions);
    }

    protected void updatePolyline(IxtetoPolyLine lineLatLngs, List<IxtetoLatLng> linePoints) {
        // A null line is ignored; only the Mapbox map type re-pushes the changed points through
        // mMap.
        if (lineLatLngs == null) {
            return;
        }
        lineLatLngs.setLatLngList(linePoints);
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            mMap.updatePolyline(lineLatLngs);
        }
    }

    protected void removeMarker(IxtetoMarker marker) {
        // Mapbox markers are deleted through mMap, other types remove themselves; the marker must
        // be non-null.
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            mMap.deleteMarker(marker);
        } else {
            marker.remove();
        }
    }

    protected void removePolyLine(IxtetoPolyLine line) {
        if (line == null) {
            return;
        }
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            // On Mapbox the line is skipped if the map has no line manager yet.
            if (null != mMap.getLineManagerMapbox()) {
                mMap.getLineManagerMapbox().delete(line.getMapboxLine());
            }
        } else {
            line.remove();
        }
    }

    private void removeCircle(IxtetoCircle circle) {
        if (circle == null) {
            return;
        }

        // Unlike removePolyLine, the Mapbox branch calls the circle manager without checking it
        // for null.
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            mMap.getCircleManagerMapbox().delete(circle.getMapboxCircle());
        } else {
            circle.remove();
        }
    }

    private void removePolygon(IxtetoPolygon polygon) {
        if (polygon == null) {
            return;
        }
        // The Mapbox branch calls the fill manager without checking it for null.
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            mMap.getFillManagerMapbox().delete(polygon.getMapboxPolygon());
        } else {
            polygon.remove();
        }
    }

    protected IxtetoMarker addMarker(IxtetoLatLng latlng, MarkerType type, String assetName, float index) {
        // Returns null until the map is ready, and every caller that stores the result keeps
        // retrying on its next update.
        if (mMap == null) {
            return null;
        }
        IxtetoMarkerOptions markerOption = new IxtetoMarkerOptions()
                .withDraggable(false)
                .withLatLng(latlng)
                .withIconImage(assetName)
                .withZIndex(index);
        IxtetoMarker marker = mMap.addMarker(markerOption);
        if (marker != null) {
            marker.setMarkerType(type);
        }
        return marker;
    }

    /**
     * Has no mMap check; the ADS-B path calls it only after checking the map itself.
     */
    protected IxtetoMarker addMarker(IxtetoLatLng latlng, MarkerType type, String assetName, float index, float rotate) {
        IxtetoMarkerOptions markerOption = new IxtetoMarkerOptions()
                .withDraggable(false)
                .withLatLng(latlng)
                .withIconImage(assetName)
                .withIconRotate(rotate)
                .withZIndex(index);
        IxtetoMarker marker = mMap.addMarker(markerOption);
        if (marker != null) {
            marker.setMarkerType(type);
        }
        return marker;
    }

    protected IxtetoMarker addPointMarker(IxtetoLatLng latLngObj, int pointOrder) {
        float TextOffsetY;
        float TextSize;
        // Text shrinks with digit count: 1 to 9 (and anything below 10) use size 17 with offset
        // -1.4, 10 to 99 use 14 and -1.7, 100 and up use 11 and -2.2; waypoint 42 gets 14.
        if (pointOrder > 99) {
            TextOffsetY = -2.2f;
            TextSize = 11f;
        } else if (pointOrder > 9) {

            TextOffsetY = -1.7f;
            TextSize = 14f;
        } else {
            TextOffsetY = -1.4f;
            TextSize = 17f;
        }
        float markOffsetY = -18f;

        IxtetoMarkerOptions markerOption = new IxtetoMarkerOptions()
                .withLatLng(latLngObj)
                .withTextField(String.valueOf(pointOrder))
                .withIconOffset(new Float[]{0f, markOffsetY})
                .withTextOffset(new Float[]{0f, TextOffsetY})
                .withTextSize(TextSize)
                .withDraggable(false)
                .withTextColor(ResourcesUtils.getColor(R.color.white))
                .withIconImage("WAYPOINT_MARKER_IMAGE")
                .withZIndex(8.0f);

        IxtetoMarker marker = mMap.addMarker(markerOption);
        // Assumes the map returned a marker; a null result throws here.
        marker.setMarkerType(MarkerType.WAYPOINT_MARKER);
        return marker;
    }

    /* 绘制多边形-用于绘制地图 */
    protected IxtetoPolygon addPolygon(List<IxtetoLatLng> latLngList, int polygonColor) {
        IxtetoPolygonOptions polygonOption = new IxtetoPolygonOptions()
                .withDraggable(false)
                .withLatLngs(latLngList)
                .withFillColor(polygonColor);
        return mMap.addPolygon(polygonOption);
    }

    /* 绘制多边形-用于绘制地图 */
    protected IxtetoPolygon addPolygon(List<IxtetoLatLng> latLngList, int polygonColor, int outlineColor) {
        IxtetoPolygonOptions polygonOption = new IxtetoPolygonOptions()
                .withDraggable(false)
                .withLatLngs(latLngList)
                .withFillColor(polygonColor)
                .withFillOutlineColor(outlineColor);
        return mMap.addPolygon(polygonOption);
    }

    /**
     * 绘制圆形
     *
     * @param circleCenterLatLng
     * @param radius
     * @param color
     * @param zIndex
     * @return
     */
    protected IxtetoPolygon addFilledCircle(IxtetoLatLng circleCenterLatLng, float radius, int color, float zIndex) {
        // The radius is divided by 1000 before the 100-vertex ring is built, so 500 becomes 0.5;
        // fill and outline share one color, and no z-index is set.
        List<IxtetoLatLng> circlePolylineOptions = IxtetoMapCalculateUtils.generateCirclePolyline(circleCenterLatLng, radius / 1000, CIRCLE_POINT_NUMBERS);
        IxtetoPolygonOptions polygonOptions = new IxtetoPolygonOptions()
                .withLatLngs(circlePolylineOptions)
                .withFillColor(color)
                .withDraggable(false)
                .withFillOutlineColor(color);
        return mMap.addPolygon(polygonOptions);
    }

    /**
     * 绘制期待的圆形，画笔为绘制轮廓
     *
     * @param circleCenterLatLng
     * @param radiusMeters
     * @param color
     * @param lineWidth
     * @return
     */

    protected IxtetoFixedRadiusCircle addFixedRadiusCircle(IxtetoLatLng circleCenterLatLng, double radiusMeters, int color, float lineWidth) {
        // Radius in meters is divided by 1000 the same way; on GAODE the width is multiplied by 5
        // (not 8), so 2 becomes 10.
        List<IxtetoLatLng> circlePolylineOptions = IxtetoMapCalculateUtils.generateCirclePolyline(circleCenterLatLng, radiusMeters / 1000, CIRCLE_POINT_NUMBERS);
        IxtetoPolylineOptions polylineOptions = new IxtetoPolylineOptions()
                .withLatLngs(circlePolylineOptions)
                .withLineJoin("round")
                .withLineColor(color)
                .withDraggable(false)
                .withLineWidth(lineWidth)
                .withZIndex(7);
        if (MapTypeManager.getMapType() == IxtetoMapType.GAODE) {
            polylineOptions.withLineWidth(lineWidth * 5);
        }
        IxtetoPolyLine fixedRadiusCirclePolyLine = mMap.addPolyline(polylineOptions);
        // The wrapper keeps the polyline, radius and center so callers can redraw or remove the
        // circle later.
        IxtetoFixedRadiusCircle fixedRadiusCircle = new IxtetoFixedRadiusCircle();
        fixedRadiusCircle.setIxtetoPolyLine(fixedRadiusCirclePolyLine);
        fixedRadiusCircle.setRadius(radiusMeters);
        fixedRadiusCircle.setLatLng(circleCenterLatLng);
        return fixedRadiusCircle;
    }

    protected void removeFixedRadiusCircle(IxtetoFixedRadiusCircle fixedRadiusCircle) {
        if (fixedRadiusCircle == null) {
            return;
        }
        // Only the outline polyline exists, so removing it removes the whole circle.
        removePolyLine(fixedRadiusCircle.getIxtetoPolyLine());
    }
    //endregion

    //禁飞区

    private void addNfzCircle(NoFlyAreaEntity entity) {
        // The center passes through getNfzRectifyLatLng and the radius is divided by 1000; the
        // shape is stored under the zone id for later diff removal.
        List<IxtetoLatLng> circlePolylineOptions = IxtetoMapCalculateUtils.generateCirclePolyline(getNfzRectifyLatLng(entity.getLat(), entity.getLng()), entity.getRadius() / 1000f, CIRCLE_POINT_NUMBERS);
        IxtetoPolygonOptions polygonOptions = new IxtetoPolygonOptions()
                .withLatLngs(circlePolylineOptions)
                .withFillColor(convertColorAlpha30(entity.getColor()))
                .withDraggable(false)
                .withFillOutlineColor(convertColorAlpha30(entity.getColor()));
        IxtetoPolygon ixtetoPolygon = mMap.addPolygon(polygonOptions);
        overlayMap.put(entity.getId(), ixtetoPolygon);
    }

    private void addNfzPolygon(NoFlyAreaResult.NoFlySubAreaBean bean) {
        List<IxtetoLatLng> pointList = new ArrayList<>();
        for (NoFlyAreaResult.NoFlyPointBean point : bean.getPolygon_points()) {
            IxtetoLatLng tempLatLng = getNfzRectifyLatLng(point.getLatitude(), point.getLongitude());
            pointList.add(tempLatLng);
        }

        IxtetoPolygonOptions polygonOptions = new IxtetoPolygonOptions()
                .withLatLngs(pointList)
                .withFillColor(convertColorAlpha30(bean.getDistrict_color()))
                .withDraggable(false)
                .withFillOutlineColor(convertColorAlpha30(bean.getDistrict_color()));
        IxtetoPolygon ixtetoPolygon = mMap.addPolygon(polygonOptions);
        // Temporary shapes go to tmpOverlays, not overlayMap, so they are removed all together.
        tmpOverlays.add(ixtetoPolygon);
    }

    private void addNfzPolygon(NoFlyAreaEntity entity) {
        List<IxtetoLatLng> pointList = new ArrayList<>();
        for (NoFlyAreaPointEntity point : entity.getPolygon_points()) {
            IxtetoLatLng tempLatLng = getNfzRectifyLatLng(point.getLat(), point.getLng());
            pointList.add(tempLatLng);
        }
        IxtetoPolygonOptions polygonOptions = new IxtetoPolygonOptions()
                .withLatLngs(pointList)
                .withFillColor(convertColorAlpha30(entity.getColor()))
                .withDraggable(false)
                .withFillOutlineColor(convertColorAlpha30(entity.getColor()));
        IxtetoPolygon ixtetoPolygon = mMap.addPolygon(polygonOptions);
        overlayMap.put(entity.getId(), ixtetoPolygon);
    }

    private void addNfzCircle(NoFlyAreaResult.NoFlySubAreaBean bean) {
        List<IxtetoLatLng> circlePolylineOptions = IxtetoMapCalculateUtils.generateCirclePolyline(getNfzRectifyLatLng(bean.getLatitude(), bean.getLongitude()), bean.getDistrict_radius() / 1000f, CIRCLE_POINT_NUMBERS);
        IxtetoPolygonOptions polygonOptions = new IxtetoPolygonOptions()
                .withLatLngs(circlePolylineOptions)
                .withFillColor(convertColorAlpha30(bean.getDistrict_color()))
                .withDraggable(false)
                .withFillOutlineColor(convertColorAlpha30(bean.getDistrict_color()));
        IxtetoPolygon ixtetoPolygon = mMap.addPolygon(polygonOptions);
        tmpOverlays.add(ixtetoPolygon);
    }

    private void addAuthCircle(AuthAreaBean authAreaBean) {
        // Authorized areas always use one blue color, "#007AFF", which becomes "#4D007AFF" after
        // the alpha step.
        List<IxtetoLatLng> circlePolylineOptions = IxtetoMapCalculateUtils.generateCirclePolyline(getNfzRectifyLatLng(authAreaBean.getLat(), authAreaBean.getLng()), authAreaBean.getRadius() / 1000f, CIRCLE_POINT_NUMBERS);
        IxtetoPolygonOptions polygonOptions = new IxtetoPolygonOptions()
                .withLatLngs(circlePolylineOptions)
                .withFillColor(convertColorAlpha30("#007AFF"))
                .withDraggable(false)
                .withFillOutlineColor(convertColorAlpha30("#007AFF"));

        IxtetoPolygon ixtetoPolygon = mMap.addPolygon(polygonOptions);
        authOverlays.add(ixtetoPolygon);
    }

    /**
     * Hook for subclasses; the base version returns the point unchanged, so here every no-fly
     * overlay is drawn at its raw coordinates.
     */
    protected IxtetoLatLng getNfzRectifyLatLng(double latitude, double longitude) {
        return new IxtetoLatLng(latitude, longitude);
    }

    /**
     * 替换颜色值前两位即不透明度alpha  #60FF0000替换成#4DFF0000
     *
     * @param color
     * @return
     */
    public String convertColorAlpha30(String color) {
        // Puts 4D (77 of 255, about 30%) in front of whatever follows the first '#': "#FF0000"
        // becomes "#4DFF0000". A string with no text after a '#', such as "FF0000", is returned
        // unchanged, and a null color throws.
        String[] tempList = color.split("#");
        if (tempList.length > 1) {
            color = "#4D" + tempList[1];
        }
        return color;
    }

    protected boolean checkPositionChange(IxtetoLatLng lastLatLng, IxtetoLatLng latLng, float minDistance) {
        float distance = DistanceUtils.distanceBetweenPointsAsFloat(lastLatLng.getLatitude(), lastLatLng.getLongitude(), latLng.getLatitude(), latLng.getLongitude());
        // Strictly greater than minDistance, so a move of exactly minDistance counts as no change.
        return distance > minDistance;
    }

    protected boolean checkPositionChange(IxtetoLatLng lastLatLng, double latitude, double longitude) {
        float distance = DistanceUtils.distanceBetweenPointsAsFloat(lastLatLng.getLatitude(), lastLatLng.getLongitude(), latitude, longitude);
        // Same test with the threshold fixed at 1.
        return distance > 1;
    }

    @Override
    public void receiveNotification(NotificationType notification, Object data) {
        // Full-map mode stops camera following; full-camera mode starts it and recenters at once
        // if the drone position is valid. Other notifications are ignored.
        if (notification == NotificationType.AIRCRAFT_ACTIVITY_FULL_MAP) {
            isBigMap = true;
        } else if (notification == NotificationType.AIRCRAFT_ACTIVITY_FULL_CAMERA) {
            isBigMap = false;
            if (mDroneLocation.isNoZeroValid()) {
                moveCamera(mDroneLocation);
            }
        }
    }

    public IIxtetoMap getMap() {
        return mMap;
    }

    public IIxtetoMapView getMapView() {
        return mMapView;
    }

    /**
     * Returns the live field, not a copy, so later drone updates change it under the caller.
     */
    public IxtetoLatLng getDroneLocation() {
        return mDroneLocation;
    }

    public IxtetoLatLng getHomeLocation() {
        return mHomeLocation;
    }

    protected boolean checkIsHeightRestrictArea(IxtetoLatLng ixtetoLatLng) {
        // Checks only permanent zones with height above 0 and returns at the first one containing
        // the point.
        List<NoFlyAreaEntity> cachePermanentNfz = new ArrayList<>(nfzList);
        for (NoFlyAreaEntity noFlyAreaEntity : cachePermanentNfz) {
            if (noFlyAreaEntity.getHeight() > 0) {
                if (isClickOverlay(ixtetoLatLng, noFlyAreaEntity)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shape 0 counts a hit when the distance to the raw center is at most the radius (radius 500
     * and distance 500 is a hit); shape 1 tests the polygon geodesically; any other shape is never
     * hit.
     */
    private boolean isClickOverlay(IxtetoLatLng ixtetoLatLng, NoFlyAreaEntity bean) {
        LatLng couponLatLng = new LatLng(ixtetoLatLng.getLatitude(), ixtetoLatLng.getLongitude());
        boolean isTouchArea = false;
        if (bean.getShape() == 0) {
            double overlayDistance = AmapSphericalUtil.computeDistanceBetween(new LatLng(bean.getLat(), bean.getLng()), couponLatLng);
            double overlayRadius = bean.getRadius();
            if (overlayDistance <= overlayRadius) {
                isTouchArea = true;
            }
        } else if (bean.getShape() == 1) {
            List<NoFlyAreaPointEntity> lineList = bean.getPolygon_points();
            List<LatLng> newLine = new ArrayList<>();
            for (NoFlyAreaPointEntity line : lineList) {
                newLine.add(new LatLng(line.getLat(), line.getLng()));
            }
            isTouchArea = AMapPolyUtil.containsLocation(couponLatLng, newLine, true);
        }
        return isTouchArea;
    }

    protected void updateMarkerIcon(IxtetoMarker marker, String assetName, Bitmap icon) {
        // A marker backed by getAMapMarker takes the bitmap directly; a Mapbox marker needs the
        // image registered under assetName first, then referenced by that name. A marker with
        // neither is left unchanged.
        if (marker.getAMapMarker() != null) {
            marker.getAMapMarker().setIcon(BitmapDescriptorFactory.fromBitmap(icon));
        } else if (marker.getMapboxMarker() != null) {
            getMap().addImage(assetName, icon);
            marker.getMapboxMarker().setIconImage(assetName);
        }
    }

    public void fixTablet79ChangeMapCrashBug() {
        // Runs only on devices where isAdvance is true, on the GAODE map type, and with the
        // fragment's view present.
        if (!DeviceTypeManager.getInstance().isAdvance()) {
            return;
        }
        if (MapTypeManager.getMapType() != IxtetoMapType.GAODE) {
            return;
        }
        View mRoot = getView();
        if (null == mRoot) {
            return;
        }
        ViewTreeObserver mObserver = mRoot.getViewTreeObserver();
        if (null == mObserver) {
            return;
        }
        try {
            // Reads the observer's private pre-draw listener holder by reflection, since
            // ViewTreeObserver exposes no way to list listeners.
            Field mOnPreDrawListenersField = ViewTreeObserver.class.getDeclaredField("mOnPreDrawListeners");
            mOnPreDrawListenersField.setAccessible(true);
            Object mOnPreDrawListeners = mOnPreDrawListenersField.get(mObserver);
            Class classCopyOnWriteArray = Class.forName("android.view.ViewTreeObserver$CopyOnWriteArray");
            Method m = classCopyOnWriteArray.getDeclaredMethod("getArray");
            m.setAccessible(true);
            // getArray gives the holder's listener list; each lookup failure lands in the outer
            // catch and only prints a stack trace.
            ArrayList<?> viewTreeObserverNewArray = (ArrayList<?>) m.invoke(mOnPreDrawListeners);

            if (CollectionUtil.isNotEmpty(viewTreeObserverNewArray)) {
                ViewTreeObserver.OnPreDrawListener targetListener = null;
                for (Object listener : viewTreeObserverNewArray) {
                    try {
                        Field this0Field = listener.getClass().getDeclaredField("this$0");
                        if (this0Field != null) {
                            this0Field.setAccessible(true);
                            this0Field.get(listener);
                        } else {
                            IxtetoLog.debug_i("map", "===>>>onPreDrawListener, this$0Field is null");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        IxtetoLog.debug_i("map", "===>>>onPreDrawListener, e: " + e.getMessage());
                    }
                }
                IxtetoLog.debug_i("map", "===>>>onPreDrawListener, targetListener: " + targetListener);
                // Clears the returned list, dropping the pre-draw listeners that list holds on the
                // root view's observer.
                viewTreeObserverNewArray.clear();
            }
        } catch (NoSuchFieldException | IllegalAccessException | ClassNotFoundException | InvocationTargetException | NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    protected void onMapCameraIdle() {
        // The first idle always fetches. After that, any change in latitude or longitude, however
        // small, fetches again, because the centers are compared for exact equality with no
        // distance threshold.
        IxtetoLatLng ixtetoLatLng = mMap.getCameraPosition().target;
        if (preScreenCenterLatLng == null) {
            addNFZ(ixtetoLatLng.getLatitude(), ixtetoLatLng.getLongitude());
            preScreenCenterLatLng = ixtetoLatLng;
        } else {
            // 跟上一次中心点不同时才查询
            if (preScreenCenterLatLng.getLatitude() != ixtetoLatLng.getLatitude() || preScreenCenterLatLng.getLongitude() != ixtetoLatLng.getLongitude()) {
                preScreenCenterLatLng = ixtetoLatLng;
                addNFZ(ixtetoLatLng.getLatitude(), ixtetoLatLng.getLongitude());
            }
        }
    }

    //region ADS-B
    private final HashMap<Long, IxtetoMarker> mADSBMarkerMap = new HashMap<>();
    /**
     * Previous batch, used to find aircraft that disappeared; markers are keyed by address in
     * mADSBMarkerMap.
     */
    private ArrayList<ADSBDataInfoBean> mLatestADSBDataList = new ArrayList<>();

    @Override
    public void onADSBInfoUpdate(ArrayList<ADSBDataInfoBean> data) {
        // Passes the batch straight on; nothing here switches threads first.
        updateADSBInfo(data);
    }

    private void updateADSBInfo(ArrayList<ADSBDataInfoBean> dataList) {
        // A null or empty batch removes every ADS-B marker and forgets the previous batch.
        if (CollectionUtil.isEmpty(dataList)) {
            if (CollectionUtil.isNotEmpty(mADSBMarkerMap)) {
                Collection<IxtetoMarker> markers = mADSBMarkerMap.values();
                if (CollectionUtil.isNotEmpty(markers)) {
                    for (IxtetoMarker marker : markers) {
                        removeMarker(marker);
                    }
                }
                mADSBMarkerMap.clear();
            }
            mLatestADSBDataList.clear();
            return;
        }

        // Aircraft in the previous batch that are not contained (by equals) in the new one lose
        // their marker by address.
        if (CollectionUtil.isNotEmpty(mLatestADSBDataList)) {
            for (ADSBDataInfoBean bean : mLatestADSBDataList) {
                if (!dataList.contains(bean)) {
                    IxtetoMarker marker = mADSBMarkerMap.get(bean.getAddress());
                    if (marker != null) {
                        removeMarker(marker);
                    }
                    mADSBMarkerMap.remove(bean.getAddress());
                }
            }
        }
        for (ADSBDataInfoBean bean : dataList) {
            if (bean == null || bean.getInfo() == null) {
                continue;
            }
            String assetName;
            // Icon by distance: above 10000 blue, above 5000 yellow, otherwise red; 7500 is yellow
            // and exactly 5000 is red.
            if (Double.compare(bean.getDistance(), 10000.0) > 0) {
                assetName = "adsb_marker_blue";
            } else if (Double.compare(bean.getDistance(), 5000.0) > 0) {
                assetName = "adsb_marker_yellow";
            } else {
                assetName = "adsb_marker_red";
            }
            IxtetoLatLng latLng = new IxtetoLatLng(bean.getInfo().getLatitude(), bean.getInfo().getLongitude());
            if (MapTypeManager.getMapType() == IxtetoMapType.GAODE) {
                latLng = MapRectifyUtil.wgs2gcj(latLng);
            }
            IxtetoMarker marker = mADSBMarkerMap.get(bean.getAddress());
            // Returning here leaves mLatestADSBDataList unchanged, so the next batch is diffed
            // against the older snapshot.
            if (mMap == null) {
                IxtetoLog.debug_i(TAG_C, "mMap is null ，the asd-b msg need not handle ");
                return;
            }
            if (marker == null) {
                // Heading is applied only when the marker is created; later updates move the
                // marker and swap its icon but keep its rotation.
                marker = addMarker(latLng, MarkerType.ADSB_MARKER, assetName, 9f, (float) bean.getInfo().getHeading());
                mADSBMarkerMap.put(bean.getAddress(), marker);
            } else {
                marker.setLatLng(latLng);
                marker.setIconImage(assetName);
                if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
                    mMap.updateMarker(marker);
                }
            }
        }
        // A copy is kept, so changes the caller later makes to its list do not affect the next
        // diff.
        mLatestADSBDataList = new ArrayList<>(dataList);
    }

    private void checkADSBReceiveStatus() {
        // Defaults to receiving; when the setting is off, the null path clears all ADS-B markers.
        boolean adsb = SharedPreferencesStore.getBoolean("setting_config", "sp_adsb_receive_data", true);
        if (!adsb) {
            updateADSBInfo(null);
        }
    }
    //endregion
}
