/*
 * Shows a map inside map_container and draws the drone, home and phone markers, the drone's flight
 * trail, a drone-to-home line, no-fly, temporary no-fly and authorized areas, ADS-B aircraft
 * markers and search results. The presenter pushes aircraft data through the MapBaseUI callbacks.
 * These pass it to the update methods, which create or move overlays through helpers that branch
 * on MapTypeManager's map type: MAPBOX overlays are changed through the map's managers and
 * updateMarker/updatePolyline, and other types through the overlay's own setters or remove(). mMap
 * exists only after the asynchronous map callback in the first resume of each map view. Each
 * camera idle at a new center refetches the area overlays. nfzList is written on a worker thread
 * and read in checkNFZ under its own lock.
 */
package com.ixteto.modelb.ixtetoMap.base;

import android.Manifest;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.flyzone.HotAreaManager;
import com.ixteto.internal.sdk.IxtetoBaseApplication;
import com.ixteto.modelb.R;
import com.ixteto.modelb.ixtetoMap.location.IxtetoLocationManager;
import com.ixteto.modelb.ixtetoMap.map.IIxtetoMap;
import com.ixteto.modelb.ixtetoMap.map.MapTypeManager;
import com.ixteto.modelb.ixtetoMap.map.enums.IxtetoMapStyle;
import com.ixteto.modelb.ixtetoMap.map.enums.IxtetoMapType;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoCameraPosition;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoCircle;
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
import com.ixteto.modelb.util.Events;
import com.ixteto.modelb.util.NfzUtil;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.newMission.newMap.IxtetoMapCalculateUtils;
import com.ixteto.modelb.view.newMission.setting.fragment.MissionBaseFragment;
import com.ixteto.modelb.widget.PopupWindow.NoFlyAreaPopupWindow;
import com.ixteto.modelblib.AppInfoManager;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.FindNoFlyAreaBean;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.NoFlyAreaEntity;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.NoFlyAreaPointEntity;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.SearchResult;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.ADSBDataInfoBean;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.MapUtils;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.util.MapRectifyUtil;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.AuthAreaBean;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyAreaResult;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyZoneManager;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.newMission.MissionPresenter;
import com.ixteto.modelblib.lib.presenter.newMission.enums.LocationInCenterType;
import com.ixteto.modelblib.util.DistanceUtils;
import com.ixteto.modelblib.util.LocationUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.tools.coordinate.OfflineInternationalCodeHelper;
import com.ixteto.util.log.IxtetoLog;
import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.mapbox.api.geocoding.v5.models.GeocodingResponse;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.plugins.places.autocomplete.data.entity.SearchHistoryEntity;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Base fragment that subclasses extend; initMapListener, onMapCameraMove and getNfzRectifyLatLng
 * are the empty or pass-through hooks they can override, and onMapCameraIdle does the no-fly
 * refetch. Most helpers use mMap directly, so they may only be called after the map callback in
 * onResume has set it.
 */
public class IxtetoBaseMapFragment extends MissionBaseFragment<MissionPresenter.MapRequest>
        implements MissionPresenter.MapBaseUI {
    private static final String TAG = "IxtetoBaseMapFragment";

    @BindView(R.id.map_container)
    protected FrameLayout mMapContainer;

    @BindView(R.id.touch_container)
    protected FrameLayout mTouchContainer;

    /**
     * Null until getIxtetoMapAsync delivers the map in onResume; the methods that test it for null
     * skip their drawing before that.
     */
    protected IIxtetoMap mMap;

    /**
     * Replaced with a new instance by recreateDestroyedMapView after onDestroyView has destroyed
     * the previous one, so other code should not keep its own reference across view recreation.
     */
    protected IIxtetoMapView mMapView;

    /**
     * Created on the first drone update that gets past the checks in updateDroneLocation; stays
     * null until then, and updateDroneToHomeLine draws nothing while it or mHomeMarker is null.
     */
    protected IxtetoMarker mDroneMarker;

    protected IxtetoMarker mHomeMarker;

    protected IxtetoMarker mPhoneMarker;

    /**
     * Thin trail (width 1.5) built from the same recorded points as mBottomFlyLine, which is drawn
     * wider (2.5) in another color.
     */
    protected IxtetoPolyLine mFlyLine;

    protected IxtetoPolyLine mBottomFlyLine;

    /**
     * Despite the name, this line joins the drone marker and the home marker; it is built from
     * droneHomeList in updateDroneToHomeLine.
     */
    protected IxtetoPolyLine mDroneToPhoneLine;

    /**
     * Final and changed in place by the update methods, so getDroneLocation and the other getters
     * hand out this same object and callers see every later change to it.
     */
    protected final IxtetoLatLng mDroneLocation = new IxtetoLatLng();

    protected final IxtetoLatLng mHomeLocation = new IxtetoLatLng();

    protected final IxtetoLatLng mPhoneLocation = new IxtetoLatLng();

    //航点线记录点(经过点)
    protected final List<IxtetoLatLng> mFlyRecordPoints = new ArrayList<>();

    //无人机与起飞点之间连的线
    protected final List<IxtetoLatLng> droneHomeList = new ArrayList<>();

    //大&小地图切换标志;
    protected boolean isBigMap = true;

    /**
     * While true, updateHomeMarker ignores home positions coming from the aircraft.
     */
    protected boolean enableAddHomePointClick = false;

    //禁飞区域列表
    private final List<NoFlyAreaEntity> nfzList = new ArrayList<>();
    /**
     * Maps a no-fly area id to the IxtetoCircle or IxtetoPolygon drawn for it. This lets a refetch
     * remove only the areas that dropped out of the result, instead of redrawing everything.
     */
    private final Map<Long, Object> overlayMap = new HashMap<>();

    //临时禁飞区域列表
    private final List<Object> tmpOverlays = new ArrayList<>();

    //授权区域
    private final List<Object> authOverlays = new ArrayList<>();
    /**
     * Temporary no-fly beans from the last fetchTmpNfzZone result; rewritten on the UI thread in
     * addNFZ and copied by checkNFZ for hit testing.
     */
    private final List<NoFlyAreaResult.NoFlySubAreaBean> tmpNfzList = new ArrayList<>();

    /**
     * Written from the worker thread in fetchNoFlyZone with the country found for the last fetched
     * center; an empty result skips the no-fly fetch.
     */
    public String country = "";

    /**
     * Cleared by the first call to moveCameraAndCheckFirst, so only the first drone fix zooms the
     * camera to 15.
     */
    private boolean isFirstLocatePhone = true;

    /**
     * Vertex count used for every circle drawn as a polygon.
     */
    public static final int CIRCLE_POINT_NUMBERS = 100;

    /**
     * Camera center of the last no-fly fetch; onMapCameraIdle compares against it so an idle at
     * the same center does not fetch again.
     */
    private IxtetoLatLng preScreenCenterLatLng;

    /**
     * Reused holder for the search target, overwritten by each moveToSearchLocation call.
     */
    private final IxtetoLatLng mSearchLatlng = new IxtetoLatLng();
    /**
     * One list reused for every search response; the same instance is posted in
     * MapSearchResultEvent and cleared by the next non-empty response.
     */
    private final List<SearchResult> searchResults = new ArrayList<>();

    /**
     * Assigned in initSearchListener and set back to null in onDestroyView.
     */
    private MapSearch mSearch;
    /**
     * True until the first onResume of the current map view runs the map setup; onDestroyView sets
     * it back so the next view is set up too.
     */
    private boolean firstInitialized = true;
    // Set when onDestroyView destroys the map view, so that the next onCreateView makes a new one.
    private boolean mapViewDestroyed = false;

    //是否使用无人机真实数据
    protected boolean useDroneRealInfo = true;

    /**
     * Permission request launcher registered in onCreate; its callback starts the location engine
     * only when every requested permission is granted.
     */
    private ActivityResultLauncher<String[]> launcher;

    /**
     * Receives phone fixes from IxtetoLocationManager; it is registered after location permission
     * is granted and removed in onDestroy.
     */
    private final IxtetoLocationManager.LocationListener mLocationListener = new IxtetoLocationManager.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // A fix at exactly latitude 0 and longitude 0 is treated as no fix and dropped.
            if (location != null && (location.getLatitude() != 0 || location.getLongitude() != 0)) {
                // Once the phone marker exists, fixes within 1 unit of the stored phone location
                // (as DistanceUtils measures it) are ignored; before the marker exists every valid
                // fix is applied, so the first one always draws it.
                if (mPhoneMarker != null && !checkPositionChange(mPhoneLocation, location.getLatitude(), location.getLongitude())) {
                    return;
                }
                mPhoneLocation.setLatitude(location.getLatitude());
                mPhoneLocation.setLongitude(location.getLongitude());
                mPhoneLocation.setAltitude((float) location.getAltitude());
                updatePhoneLocation(mPhoneLocation);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Mapbox must be initialized with the access token before the map view is created from the
        // factory.
        super.onCreate(savedInstanceState);

        //首先初始化mapbox
        Mapbox.getInstance(requireContext(), getString(R.string.mapbox_access_token));

        //创建地图View
        mMapView = (IIxtetoMapView) new ProxyFactory(IxtetoMapViewFactory.getMapView()).getProxyInstance();
        // The map view is created here and again in onCreateView after onDestroyView destroyed it;
        // onCreateView adds it to the container.
        mMapView.onMapCreate(savedInstanceState);
        // registerForActivityResult has to be called before the fragment reaches the started
        // state, which is why the launcher is built here and not when permission is actually
        // requested.
        launcher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
            // Handle Permission granted/rejected
            boolean permissionGranted = true;
            // Every entry must be true; with an empty result map the loop does not run and the
            // engine is still registered.
            for (Boolean isPermissionGranted : result.values()) {
                if (!isPermissionGranted) {
                    permissionGranted = false;
                    break;
                }
            }
            if (permissionGranted) {
                registerLocationEngine();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ixteto_map, container, false);
        ButterKnife.bind(this, rootView);
        // The map view must be recreated before it is added below, otherwise addView would attach
        // a view whose map was already destroyed.
        recreateDestroyedMapView(savedInstanceState);
        // Attaches the current map view on each view creation; onDestroyView removes it from the
        // container again.
        mMapContainer.addView(mMapView.getIxtetoMapView());
        return rootView;
    }

    /** Makes a new map view, as onCreate does, when onDestroyView destroyed the last one. */
    protected void recreateDestroyedMapView(Bundle savedInstanceState) {
        // False on the first onCreateView, because onCreate has already made the map view.
        if (mapViewDestroyed) {
            mapViewDestroyed = false;
            mMapView = (IIxtetoMapView) new ProxyFactory(IxtetoMapViewFactory.getMapView()).getProxyInstance();
            mMapView.onMapCreate(savedInstanceState);
        }
    }

    //申请定位权限，授权后注册手机位置监听
    private void initLocationListener() {
        // The grant or refusal comes back in the launcher callback set up in onCreate.
        launcher.launch(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION});
    }

    private void registerLocationEngine() {
        // The engine is initialized before the listener is attached, so the listener only receives
        // fixes from a started engine.
        IxtetoLocationManager.getInstance().initLocationEngine();
        IxtetoLocationManager.getInstance().setLocationListener(mLocationListener);
    }

    private void initSearchListener() {
        // MapSearch is a shared instance; this fragment sets itself as its model and installs its
        // own listener, both undone in onDestroyView.
        mSearch = MapSearch.getInstance();
        mSearch.initSearchModel(this);
        mSearch.setSearchListener(new MapSearch.MapSearchListener() {
            @Override
            public void updateSearchResult(GeocodingResponse response) {
                if (response != null) {
                    List<CarmenFeature> carmenFeatureList = response.features();
                    // A null or empty feature list returns early, leaving the previous results in
                    // searchResults and posting nothing.
                    if (!CollectionUtil.isNotEmpty(carmenFeatureList)) {
                        return;
                    }
                    searchResults.clear();
                    for (CarmenFeature carmenFeature : carmenFeatureList) {
                        SearchResult searchResult = new SearchResult();
                        searchResult.setPlaceName(carmenFeature.placeName());
                        if (carmenFeature.center() != null) {
                            List<Double> doubleList = carmenFeature.center().coordinates();
                            // Geocoding centers are GeoJSON points ordered longitude then
                            // latitude, so index 1 becomes the latitude: for [113.2, 23.1] the
                            // result is latitude 23.1, longitude 113.2; a feature without exactly
                            // two coordinates keeps a null LatLng.
                            if (CollectionUtil.isNotEmpty(doubleList) && doubleList.size() == 2 && doubleList.get(0) != null && doubleList.get(1) != null) {
                                searchResult.setLatLng(new IxtetoLatLng(doubleList.get(1), doubleList.get(0)));
                            }
                        }
                        searchResult.setAddressName(carmenFeature.text());
                        searchResults.add(searchResult);
                    }
                    // The event carries searchResults itself, not a copy.
                    EventBus.getDefault().post(new Events.MapSearchResultEvent(searchResults));
                }
            }

            @Override
            public void updateSearchHistoryList(List<SearchHistoryEntity> historyEntityList) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The lifecycle call is forwarded on every resume, before the one-time setup below.
        mMapView.onMapResume();
        // Map setup runs on the first resume of each new map view; later resumes just forward the
        // lifecycle.
        if (firstInitialized) {
            firstInitialized = false;
            // The map arrives asynchronously; everything that needs mMap in this setup runs inside
            // this callback.
            mMapView.getIxtetoMapAsync(map -> {
                mMap = map;
                // Map clicks are hit-tested against no-fly areas by checkNFZ, which returns false
                // unless enableCheckNFZ(true) was called.
                mMap.setOnICheckNfzListener(this::checkNFZ);
                MapTypeManager.getMapType();
                mMap.setMapboxView((MapView) mMapView.getIxtetoMapView());
                // The saved style index defaults to 0 and is the same preference that
                // changeMapStyle writes when caching.
                int defaultStyleType = SharedPreferencesStore.getInt("setting_config",
                        "sp_map_model_type", 0);
                // The two home-point mission types always open with style index 2, whatever is
                // saved; mRequestManager may be null here, in which case the saved style is used.
                if (mRequestManager != null && (mRequestManager.getMissionType() == MissionType.MISSTION_TYPE_HOME_POINT ||
                        mRequestManager.getMissionType() == MissionType.MISSTION_TYPE_EDIT_HOME_POINT)) {
                    defaultStyleType = 2;
                }
                // UI settings and the listeners are applied only after the style has loaded, so
                // location, search and the subclass map listener do not exist before then.
                mMap.setMapStyle(IxtetoMapStyle.find(defaultStyleType), ixtetoStyle -> {
                    if (mMap != null) {
                        IxtetoUISettings uiSettings = mMap.getUiSettings();
                        uiSettings.setLogoEnable(false);
                        uiSettings.setAttributionEnabled(false);
                        uiSettings.setCompassEnabled(false);
                        uiSettings.setRotateGesturesEnabled(false);
                        uiSettings.setTiltGesturesEnabled(false);
                        uiSettings.setDoubleTapGesturesEnabled(false);
                        uiSettings.setZoomControlsEnabled(false);
                        // Location permission is requested from here, so the phone marker can
                        // appear only after the style has loaded.
                        initLocationListener();
                        initSearchListener();
                        initMapListener();
                    }
                });

                mMap.setMapLanguage(IxtetoBaseApplication.getAppContext().getResources().getConfiguration().locale);

                //增加固定国界线
                ThreadUtils.runOnUiThread(() -> mMap.addFixedBoundary(HotAreaManager.INSTANCE.getNoFlyCountryCodeList(), HotAreaManager.INSTANCE.getCustomBoundaryList()));

                // When offline map lines are supported, a GeoJSON source "featureCollection" with
                // every country is added with a line layer "line"; the countryCode from the lookup
                // is not read.
                if (AppInfoManager.isSupportOfflineMapLine()) {
                    OfflineInternationalCodeHelper.getInternationalCode(AppInfoManager.getContext(), 23.123, 113.123465, new OfflineInternationalCodeHelper.ICountryCodeByLatLng() {
                        @Override
                        public void onSuccess(String countryCode) {
                            MapboxMap mapboxMap = map.getMapboxMap();
                            // getStyle defers the work until the style is available, since sources
                            // and layers can only be added to a loaded style.
                            mapboxMap.getStyle(style -> {
                                GeoJsonSource geoJsonSource = new GeoJsonSource("featureCollection",
                                        OfflineInternationalCodeHelper.getAllCountryCollection());
                                style.addSource(geoJsonSource);
                                LineLayer lineLayer = new LineLayer("line", "featureCollection");
                                // Only the success branch gives the layer a red line color; onFail
                                // adds the same source and layer with no color property.
                                PropertyValue<String> property = new PropertyValue<>("line-color", "#ff0000");
                                lineLayer.withProperties(property);
                                style.addLayer(lineLayer);
                            });

                        }

                        @Override
                        public void onFail() {
                            MapboxMap mapboxMap = map.getMapboxMap();
                            mapboxMap.getStyle(style -> {
                                GeoJsonSource geoJsonSource = new GeoJsonSource("featureCollection",
                                        OfflineInternationalCodeHelper.getAllCountryCollection());
                                style.addSource(geoJsonSource);
                                LineLayer lineLayer = new LineLayer("line", "featureCollection");
                                style.addLayer(lineLayer);
                            });
                        }
                    });
                }
            });
        }
        // Runs on every resume, so turning ADS-B reception off in settings clears the ADS-B
        // markers the next time the fragment resumes.
        checkADSBReceiveStatus();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onMapPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        mMapView.onMapStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mMapView.onMapStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onMapSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // The map view is destroyed and detached before super.onDestroyView; the next
        // onCreateView makes a new one and the next resume sets it up again. The shared MapSearch
        // is unsubscribed and its listener cleared, so it stops calling into this fragment.
        NoFlyZoneManager.getInstance().removeCachePreLatLng();
        // Only a destroyed map view is flagged for recreation; firstInitialized is reset so the
        // next resume runs the map setup against the new view.
        if (mMapView != null) {
            mMapView.onMapDestroy();
            mapViewDestroyed = true;
            firstInitialized = true;
        }

        if (mMapContainer != null) {
            mMapContainer.removeAllViews();
        }
        super.onDestroyView();

        // The fly lines are removed so the next drone update creates new lines; mFlyRecordPoints
        // is kept, so those new lines start with all earlier points.
        clearFlyLine();
        if (mSearch != null) {
            mSearch.unSubScribe();
            mSearch.setSearchListener(null);
            mSearch = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The phone location listener lives as long as the fragment, not its view, so it is
        // removed only here.
        IxtetoLocationManager.getInstance().removeListener(mLocationListener);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onMapLowMemory();
    }

    @Override
    public void locationInCenter(LocationInCenterType type) {
        // Both cases need a non-zero location and zoom the camera to 15; otherwise a toast
        // explains that the position is not available.
        switch (type) {
            case DRONE:

                if (mDroneLocation.isNoZeroValid()) {
                    moveCamera(mDroneLocation, 15f);
                } else {
                    ToastUtils.showWhiteToast(ResourcesUtils.getString(R.string.orbit_center_can_not_set_because_weak_gps));
                }
                break;
            case MY_LOCATION:
                if (mPhoneLocation.isNoZeroValid()) {
                    moveCamera(mPhoneLocation, 15f);
                } else {
                    ToastUtils.showWhiteToast(ResourcesUtils.getString(R.string.phone_gps_weak));
                }
                break;
            default:
                break;
        }
    }

    //更新无人机位置
    protected void updateDroneLocation(IxtetoLatLng location) {
        // Updates before the map is ready are dropped, not queued.
        if (mMap == null) {
            return;
        }

        // Checks the stored drone location, not the incoming one.
        if (!LocationUtils.isValidLatlng(mDroneLocation)) {
            return;
        }

        // A move of more than 1 unit overwrites the stored location; a smaller move returns early
        // unless the marker still has to be created.
        if (checkPositionChange(location, mDroneLocation, 1)) {
            mDroneLocation.setLatitude(location.getLatitude());
            mDroneLocation.setLongitude(location.getLongitude());
            mDroneLocation.setAltitude(location.getAltitude());
        } else if (mDroneMarker != null) {
            return;
        }

        if (mDroneMarker == null) {
            // zIndex 10 puts the drone above the ADS-B (9), home and phone (3) markers.
            mDroneMarker = addMarker(mDroneLocation, MarkerType.DRONE_MARKER, "drone_marker_image", 10.0F);
        } else {
            mDroneMarker.setLatLng(mDroneLocation);
            // Mapbox markers need updateMarker to show the new position; other map types take it
            // from setLatLng alone.
            if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
                mMap.updateMarker(mDroneMarker);
            }
        }

        // The first fix always zooms to it. After that the camera follows the drone only on the
        // small map; on the big map it stays where the user left it.
        if (!moveCameraAndCheckFirst(mDroneLocation) && !isBigMap) {
            //航迹回放时使用固定缩放级别
            if (mRequestManager.getMissionType() == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD) {
                moveCamera(mDroneLocation, 15f);
            } else if (isZooming) {
                moveCamera(mDroneLocation, 15.0f);
            } else {
                moveCamera(mDroneLocation);
            }
        }
        // Runs whenever the drone location was applied, so both the drone-home line and the trail
        // get the new point.
        updateDroneToHomeLine();
        updateFlyLine(mDroneLocation);
    }

    //更新无人机航向;
    protected void updateDroneYaw(double yaw) {
        if (mDroneMarker == null) {
            return;
        }
        // The icon angle adds the camera bearing to the yaw: yaw 30 with bearing 10 gives 40, and
        // on GAODE the sign is flipped to -40.
        IxtetoCameraPosition cameraPosition = mMap.getCameraPosition();
        float yawFloat = (float) (yaw + cameraPosition.bearing);
        if (MapTypeManager.getMapType() == IxtetoMapType.GAODE) {
            yawFloat *= -1;
        }
        mDroneMarker.setIconRotate(yawFloat);
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            mMap.updateMarker(mDroneMarker);
        }
    }

    protected void updateHomePosition(IxtetoLatLng homeLocation) {
        if (mMap == null) {
            return;
        }

        if (!LocationUtils.isValidLatlng(mHomeLocation)) {
            return;
        }

        // Copies the position in place so getHomeLocation keeps returning the same object.
        mHomeLocation.setLatitude(homeLocation.getLatitude());
        mHomeLocation.setLongitude(homeLocation.getLongitude());
        mHomeLocation.setAltitude(homeLocation.getAltitude());

        // For GAODE the stored home is replaced by the wgs2gcj result of itself, so mHomeLocation
        // then holds the converted coordinates.
        if (MapTypeManager.getMapType() == IxtetoMapType.GAODE) {
            IxtetoLatLng location = MapRectifyUtil.wgs2gcj(mHomeLocation);
            mHomeLocation.setLatitude(location.getLatitude());
            mHomeLocation.setLongitude(location.getLongitude());
            mHomeLocation.setAltitude(location.getAltitude());
        }

        // Created on the first update after the map is ready and moved afterwards;
        // removeHomeMarker sets it back to null so the next update creates it again.
        if (mHomeMarker == null) {
            mHomeMarker = addMarker(mHomeLocation, MarkerType.HOME_MARKER, "home_marker_image", 3.0F);
        } else {
            mHomeMarker.setLatLng(mHomeLocation);
            if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
                mMap.updateMarker(mHomeMarker);
            }
        }
        // Refreshes the drone-home line with the new home position.
        updateDroneToHomeLine();

    }

    protected void removeHomeMarker() {
        // Nulling the field after removal lets updateHomePosition create a fresh marker and makes
        // updateDroneToHomeLine delete the line on its next call.
        if (mHomeMarker != null) {
            removeMarker(mHomeMarker);
            mHomeMarker = null;
        }
    }

    protected void updatePhoneLocation(IxtetoLatLng latLng) {
        if (latLng == null) {
            return;
        }
        // Unlike the drone and home methods this does not test mMap; addMarker returns null
        // without a map, so the marker is retried on the next fix.
        if (mPhoneMarker == null) {
            mPhoneMarker = addMarker(latLng, MarkerType.PHONE_MARKER, "remote_marker_image", 3.0F);
        } else {
            mPhoneMarker.setLatLng(latLng);
            if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
                mMap.updateMarker(mPhoneMarker);
            }
        }
    }

    //绘制无人机和起飞点之间连线;
    protected void updateDroneToHomeLine() {
        // If either marker is missing the line is deleted, but only through the Mapbox line
        // manager, then cleared so it is rebuilt when both markers exist.
        if (mDroneMarker == null || mHomeMarker == null) {
            if (mMap.getLineManagerMapbox() != null && mDroneToPhoneLine != null) {
                mMap.getLineManagerMapbox().delete(mDroneToPhoneLine.getMapboxLine());
                mDroneToPhoneLine = null;
            }
            return;
        }
        // droneHomeList is reused and always holds exactly two points, drone first and home
        // second.
        droneHomeList.clear();
        droneHomeList.add(mDroneMarker.getLatLng());
        droneHomeList.add(mHomeMarker.getLatLng());

        if (mDroneToPhoneLine == null) {
            mDroneToPhoneLine = addPolyLine(droneHomeList, 2, ResourcesUtils.getColor(R.color.home_line_color));
        } else {
            updatePolyline(mDroneToPhoneLine, droneHomeList);
        }
    }

    protected void updateFlyLine(IxtetoLatLng newPosition) {
        // The caller passes mDroneLocation, which is changed in place, so a copy is stored;
        // otherwise every recorded point would be the same object and the trail would collapse
        // onto the latest position.
        newPosition = new IxtetoLatLng(newPosition);
        mFlyRecordPoints.add(newPosition);
        // The first call builds both lines from mFlyRecordPoints; later calls append the point to
        // each line's own point list and push that list back.
        if (mBottomFlyLine == null) {
            mBottomFlyLine = addPolyLine(mFlyRecordPoints, 2.5f, ResourcesUtils.getColor(R.color.bottom_map_line_color));
        } else {
            List<IxtetoLatLng> latLngs = mBottomFlyLine.getLatLngs();
            latLngs.add(newPosition);
            updatePolyline(mBottomFlyLine, latLngs);
        }
        if (mFlyLine == null) {
            mFlyLine = addPolyLine(mFlyRecordPoints, 1.5f, ResourcesUtils.getColor(R.color.fly_line_color));
        } else {
            List<IxtetoLatLng> latLngs = mFlyLine.getLatLngs();
            latLngs.add(newPosition);
            updatePolyline(mFlyLine, latLngs);
        }
    }

    public void clearFlyLine() {
        // Lines are removed and nulled but mFlyRecordPoints is kept.
        if (mBottomFlyLine != null) {
            removePolyLine(mBottomFlyLine);
            mBottomFlyLine = null;
        }
        if (mFlyLine != null) {
            removePolyLine(mFlyLine);
            mFlyLine = null;
        }
    }

    /**
     * Empty hook for subclasses.
     */
    protected void onMapCameraMove() {

    }

    protected void onMapCameraIdle() {
        // The refetch is skipped when the camera target is exactly equal to the last fetched
        // center; any change in latitude or longitude, however small, triggers a new fetch.
        IxtetoLatLng cameraLatlng = mMap.getCameraPosition().target;
        if (preScreenCenterLatLng == null || (preScreenCenterLatLng.getLatitude() != cameraLatlng.getLatitude() ||
                preScreenCenterLatLng.getLongitude() != cameraLatlng.getLongitude())) {
            addNFZ(cameraLatlng.getLatitude(), cameraLatlng.getLongitude());
            preScreenCenterLatLng = cameraLatlng;
        }
    }

    /**
     * mSearch is assigned only after the map style has loaded. It is null before that and again
     * after onDestroyView, until the style of the new map view has loaded.
     */
    public void searchInMap(String address, boolean isLocation) {
        mSearch.search(address);
    }

    public void moveToSearchLocation(SearchResult searchResult) {
        // A result without a LatLng (see the coordinate check in the search listener) or with an
        // invalid one is ignored.
        if (searchResult != null && searchResult.getLatLng() != null &&
                LocationUtils.isValidLatlng(searchResult.getLatLng().getLatitude(), searchResult.getLatLng().getLongitude())) {
            mSearchLatlng.setLatitude(searchResult.getLatLng().getLatitude());
            mSearchLatlng.setLongitude(searchResult.getLatLng().getLongitude());
            // Moves with the current zoom kept.
            moveCamera(mSearchLatlng);
        }

    }

    /**
     * Empty hook; it runs once per map view after the style has loaded in onResume.
     */
    protected void initMapListener() {

    }

    private void addNFZ(double latitude, double longitude) {
        // Permanent areas are diffed in fetchNoFlyZone; temporary and authorized areas below are
        // fully redrawn on each call.
        fetchNoFlyZone(latitude, longitude);
        // The lambda parameter nfzList is the fetched temporary list and shadows the field of the
        // same name; the redraw is posted to the UI thread because the result may arrive on
        // another thread.
        NoFlyZoneManager.getInstance().fetchTmpNfzZone(latitude, longitude, nfzList -> ThreadUtils.runOnUiThread(() -> {
            // All previous temporary overlays are removed before the new list is drawn, so
            // overlays never pile up between fetches.
            for (Object obj : tmpOverlays) {
                if (obj instanceof IxtetoCircle) {
                    removeCircle((IxtetoCircle) obj);
                } else if (obj instanceof IxtetoPolygon) {
                    removePolygon((IxtetoPolygon) obj);
                }
            }
            tmpOverlays.clear();
            tmpNfzList.clear();
            for (NoFlyAreaResult.NoFlySubAreaBean bean : nfzList) {
                // Shape codes 0 and 2 are drawn as circles, any other code as a polygon from its
                // points.
                if (bean.getDistrict_shape() == 0 || bean.getDistrict_shape() == 2) {
                    addNfzCircle(bean);
                } else {
                    addNfzPolygon(bean);
                }
                tmpNfzList.add(bean);
            }
        }));
        // Runs at once with the cached list, without waiting for either fetch.
        addAuthArea();
    }

    private void addAuthArea() {
        // Every authorized overlay is removed and redrawn from NoFlyZoneManager's current list; an
        // empty or null list leaves none drawn.
        for (Object obj : authOverlays) {
            if (obj instanceof IxtetoCircle) {
                removeCircle((IxtetoCircle) obj);
            } else if (obj instanceof IxtetoPolygon) {
                removePolygon((IxtetoPolygon) obj);
            }
        }
        authOverlays.clear();
        ArrayList<AuthAreaBean> authAreaBeans = NoFlyZoneManager.getInstance().getAuthAreaList();
        if (CollectionUtil.isEmpty(authAreaBeans)) {
            return;
        }
        for (AuthAreaBean authAreaBean : authAreaBeans) {
            addAuthCircle(authAreaBean);

        }
    }

    /**
     * Looks up the country off the UI thread, then diffs the new no-fly list against nfzList. Both
     * needRemoveList and needAddList compare against the previous nfzList, so they must be
     * computed before nfzList is replaced in the same locked block. Overlay changes are posted
     * to the UI thread. An empty country skips the fetch and leaves the current overlays in place.
     */
    public void fetchNoFlyZone(double latitude, double longitude) {
        IxtetoLog.d("NoFlyZone", "===>>>fetchNoFlyZone, start: ");
        // The country lookup runs off the UI thread because MapUtils.fetchCountryByLatLng is
        // called synchronously here.
        ThreadUtils.runOnNonUIThread(() -> {
            country = MapUtils.fetchCountryByLatLng(IxtetoConfigManager.instance().getAppContext().getString(R.string.mapbox_access_token), latitude, longitude);
            IxtetoLog.d("NoFlyZone", "===>>>fetchNoFlyZone, country: " + country);
            if (!TextUtils.isEmpty(country)) {
                // Called once per fetch with the full area list for the country and position.
                NoFlyZoneManager.getInstance().getNoFlyZone(country, latitude, longitude, list -> {
                    List<NoFlyAreaEntity> needRemoveList;
                    List<NoFlyAreaEntity> needAddList;
                    synchronized (nfzList) {
                        needRemoveList = getNeedRemoveList(list);
                        needAddList = getNeedAddList(list);
                        nfzList.clear();
                        nfzList.addAll(list);
                    }
                    // Removal and addition are posted as two separate UI tasks, the removal first.
                    ThreadUtils.runOnUiThread(() -> {
                        IxtetoLog.d("NFZ", "fetchNoFlyZone removeList.size = " + needRemoveList.size());
                        for (NoFlyAreaEntity entity : needRemoveList) {
                            // Only areas that have an overlay in overlayMap are removed; the entry
                            // is dropped so the id can be drawn again later.
                            if (overlayMap.containsKey(entity.getId())) {
                                Object obj = overlayMap.get(entity.getId());
                                if (obj instanceof IxtetoCircle) {
                                    removeCircle((IxtetoCircle) obj);
                                } else if (obj instanceof IxtetoPolygon) {
                                    removePolygon((IxtetoPolygon) obj);
                                }
                                overlayMap.remove(entity.getId());
                            }
                        }
                    });
                    ThreadUtils.runOnUiThread(() -> {
                        IxtetoLog.debug_i("NFZ", "fetchNoFlyZone, addList.size = " + needAddList.size());
                        for (NoFlyAreaEntity entity : needAddList) {
                            //0 为圆形，否则为多边形
                            if (entity.getShape() == 0) {
                                addNfzCircle(entity);
                            } else {
                                addNfzPolygon(entity);
                            }
                        }
                    });
                });
            }
        });

    }

    private List<NoFlyAreaEntity> getNeedAddList(List<NoFlyAreaEntity> list) {
        // Starts from the new list and removes what nfzList already has, by equals: with previous
        // [A, B] and new [B, C] this returns [C], and getNeedRemoveList returns [A].
        List<NoFlyAreaEntity> addList = new ArrayList<>(list);
        for (NoFlyAreaEntity entityNow : list) {
            for (NoFlyAreaEntity entityHave : nfzList) {
                if (entityNow.equals(entityHave)) {
                    addList.remove(entityNow);
                }
            }
        }
        return addList;
    }

    private List<NoFlyAreaEntity> getNeedRemoveList(List<NoFlyAreaEntity> list) {
        // Starts from the current nfzList and removes every entry still present in the new list;
        // must run before nfzList is replaced.
        List<NoFlyAreaEntity> removeList = new ArrayList<>(nfzList);
        for (NoFlyAreaEntity entityHave : nfzList) {
            for (NoFlyAreaEntity entityNow : list) {
                if (entityHave.equals(entityNow)) {
                    removeList.remove(entityHave);
                }
            }
        }
        return removeList;
    }

    /**
     * Example: latitude 0, longitude 0, altitude 0 is rejected, while the same point at altitude 5
     * is accepted.
     */
    public boolean isLegalLatLng(IxtetoLatLng cameraLatlng) {
        if (cameraLatlng == null) {
            return false;
        }
        //高度、纬度、经度任一不为0即算做合法
        return Float.compare(cameraLatlng.getAltitude(), 0f) != 0 ||
                Double.compare(cameraLatlng.getLatitude(), 0.0) != 0 ||
                Double.compare(cameraLatlng.getLongitude(), 0.0) != 0;
    }

    /**
     * Only the target changes; zoom, bearing and tilt come from the current camera.
     */
    protected void moveCamera(IxtetoLatLng location) {
        if (mMap == null) {
            return;
        }
        if (!isLegalLatLng(location)) {
            return;
        }
        IxtetoCameraPosition cameraPosition = mMap.getCameraPosition();
        cameraPosition.setTarget(location);
        mMap.animateCamera(cameraPosition);
    }

    // 设置相机位置, 带动画效果
    protected void moveCamera(List<IxtetoLatLng> locations, int padding) {
        // The framing of the locations and the padding are left to the map implementation.
        if (mMap == null) {
            return;
        }
        mMap.animateCamera(locations, padding);

    }

    /**
     * Does not test mMap, so it must only be called after the map is ready.
     */
    protected void moveCamera(float zoom) {
        IxtetoCameraPosition cameraPosition = mMap.getCameraPosition();
        cameraPosition.setZoom(zoom);
        mMap.animateCamera(cameraPosition);
    }

    // 设置相机位置, 带动画效果
    protected void moveCamera(IxtetoLatLng location, float zoom) {
        // Also uses mMap without a null test, unlike the single-location moveCamera.
        if (!isLegalLatLng(location)) {
            return;
        }
        IxtetoCameraPosition cameraPosition = mMap.getCameraPosition();
        cameraPosition.setTarget(location);
        cameraPosition.setZoom(zoom);
        mMap.animateCamera(cameraPosition);
    }

    protected IxtetoPolyLine addPolyLine(IxtetoPolylineOptions options) {
        return mMap.addPolyline(options);
    }

    /**
     * All lines drawn through here use round joins and zIndex 7.
     */
    protected IxtetoPolyLine addPolyLine(List<IxtetoLatLng> routeLatLngs, float width, int color) {
        IxtetoPolylineOptions options = new IxtetoPolylineOptions().withLatLngs(routeLatLngs)
                .withLineJoin("round")
                .withLineColor(color)
                .withDraggable(false)
                .withLineWidth(width)
                .withZIndex(7.0F);
        // On GAODE the width is multiplied by 8, so the 2.5 bottom trail is drawn 20 wide.
        if (MapTypeManager.getMapType() == IxtetoMapType.GAODE) {
            //高德地图的航线宽度进行特殊处理
            options.withLineWidth(width * 8.0F);
        }
        return mMap.addPolyline(options);
    }

    /**
     * A null line is ignored, so callers can pass a line that was never created.
     */
    protected void updatePolyline(IxtetoPolyLine polyLine, List<IxtetoLatLng> routeLatLngs) {
        if (polyLine == null) {
            return;
        }
        polyLine.setLatLngList(routeLatLngs);
        // As with markers, Mapbox needs an explicit update after the points change.
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            mMap.updatePolyline(polyLine);
        }
    }

    protected void removePolyLine(IxtetoPolyLine ixtetoPolyLine) {
        if (ixtetoPolyLine == null) {
            return;
        }
        // Mapbox lines are deleted through the line manager, skipped when it is not available;
        // other map types remove the line themselves.
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            if (mMap.getLineManagerMapbox() == null) {
                return;
            }
            mMap.getLineManagerMapbox().delete(ixtetoPolyLine.getMapboxLine());
        } else {
            ixtetoPolyLine.remove();
        }
    }

    private void removeCircle(IxtetoCircle ixtetoCircle) {
        if (ixtetoCircle == null) {
            return;
        }
        // Mapbox circles are deleted through the circle manager; the no-fly circles in this class
        // are polygons, so they go through removePolygon.
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            mMap.getCircleManagerMapbox().delete(ixtetoCircle.getMapboxCircle());
        } else {
            ixtetoCircle.remove();
        }
    }

    private void removePolygon(IxtetoPolygon ixtetoPolygon) {
        if (ixtetoPolygon == null) {
            return;
        }
        // Mapbox polygons are deleted through the fill manager.
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            mMap.getFillManagerMapbox().delete(ixtetoPolygon.getMapboxPolygon());
        } else {
            ixtetoPolygon.remove();
        }
    }

    protected void removeMarker(IxtetoMarker ixtetoMarker) {
        if (ixtetoMarker == null) {
            return;
        }
        // Mapbox markers are deleted through the symbol manager.
        if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
            mMap.getSymbolManagerMapbox().delete(ixtetoMarker.getMapboxMarker());
        } else {
            ixtetoMarker.remove();
        }
    }

    /**
     * Returns null when the map is not ready or the map adds nothing; the marker type is set on
     * the result so later code can tell marker kinds apart.
     */
    protected IxtetoMarker addMarker(IxtetoLatLng location, MarkerType markerType, String iconImage,
                                    float zIndex) {
        IxtetoMarkerOptions markerOptions = new IxtetoMarkerOptions()
                .withDraggable(false)
                .withLatLng(location)
                .withIconImage(iconImage)
                .withZIndex(zIndex);

        IxtetoMarker ixtetoMarker = null;
        if (mMap != null) {
            ixtetoMarker = mMap.addMarker(markerOptions);
            if (ixtetoMarker != null) {
                ixtetoMarker.setMarkerType(markerType);
            }
        }

        return ixtetoMarker;
    }

    /**
     * Same as the other addMarker with an icon rotation, but without the mMap test, so it must
     * only be called after the map is ready.
     */
    protected IxtetoMarker addMarker(IxtetoLatLng location, MarkerType markerType, String iconImage,
                                    float zIndex, float rotate) {
        IxtetoMarkerOptions markerOptions = new IxtetoMarkerOptions()
                .withDraggable(false)
                .withLatLng(location)
                .withIconImage(iconImage)
                .withIconRotate(rotate)
                .withZIndex(zIndex);

        IxtetoMarker marker = mMap.addMarker(markerOptions);
        if (marker != null) {
            marker.setMarkerType(markerType);
        }
        return marker;
    }

    protected IxtetoMarker addPointMarker(IxtetoLatLng autoLatLng, int number) {

        float offset = -1.4f;
        float text_size = 17;
        // Wider numbers get a smaller font and a larger text shift: 7 uses 17 and -1.4, 42 uses 14
        // and -1.7, 120 uses 11 and -2.2.
        if(number > 99){
            offset = -2.2f;
            text_size = 11;
        }else if(number > 9){
            offset = -1.7f;
            text_size = 14;
        }

        // The icon is shifted 18 up and the text offset places the number on it.
        IxtetoMarkerOptions markerOptions = new IxtetoMarkerOptions()
                .withLatLng(autoLatLng)
                .withTextField(String.valueOf(number))
                .withIconOffset(new Float[]{0.0f,-18f})
                .withTextOffset(new Float[]{0f,offset})
                .withTextSize(text_size)
                .withDraggable(false)
                .withTextColor(ResourcesUtils.getColor(R.color.white))
                .withIconImage("WAYPOINT_MARKER_IMAGE")
                .withZIndex(8.0F);

        // The result is used without a null test, unlike addMarker.
        IxtetoMarker pointMarker = mMap.addMarker(markerOptions);
        pointMarker.setMarkerType(MarkerType.WAYPOINT_MARKER);
        return pointMarker;
    }

    /**
     * Filled polygon with no outline color set.
     */
    protected IxtetoPolygon addPolygon(List<IxtetoLatLng> points, int color) {
        IxtetoPolygonOptions polygonOptions = new IxtetoPolygonOptions()
                .withDraggable(false)
                .withLatLngs(points)
                .withFillColor(color);
        return mMap.addPolygon(polygonOptions);
    }

    protected IxtetoPolygon addPolygon(List<IxtetoLatLng> points, int color, int strokeColor) {
        IxtetoPolygonOptions polygonOptions = new IxtetoPolygonOptions()
                .withDraggable(false)
                .withLatLngs(points)
                .withFillColor(color)
                .withFillOutlineColor(strokeColor);
        return mMap.addPolygon(polygonOptions);
    }

    //生成圆形区域,半径单位为M
    protected IxtetoPolygon addFilledCircle(IxtetoLatLng location, float radius, int strokeColor, float strokeWidth) {
        // The radius is given in meters and converted to kilometers for the circle generator: 500
        // m becomes 0.5.
        List<IxtetoLatLng> points = IxtetoMapCalculateUtils.generateCirclePolyline(location, radius / 1000.0f, CIRCLE_POINT_NUMBERS);

        IxtetoPolygonOptions polygonOptions = new IxtetoPolygonOptions()
                .withLatLngs(points)
                .withFillColor(strokeColor)
                .withDraggable(false)
                .withFillOutlineColor(strokeColor);
        return mMap.addPolygon(polygonOptions);
    }

    private void addNfzCircle(NoFlyAreaEntity entity) {
        // Circles are drawn as 100-point polygons so every map type can show them; the center
        // passes through the getNfzRectifyLatLng hook.
        IxtetoLatLng location = getNfzRectifyLatLng(entity.getLat(), entity.getLng());
        List<IxtetoLatLng> points = IxtetoMapCalculateUtils.generateCirclePolyline(location, entity.getRadius() / 1000.0f, CIRCLE_POINT_NUMBERS);
        IxtetoPolygonOptions polygonOptions = new IxtetoPolygonOptions()
                .withLatLngs(points)
                .withFillColor(convertColorAlpha30(entity.getColor()))
                .withDraggable(false)
                .withFillOutlineColor(entity.getColor());
        // Stored under the area id so fetchNoFlyZone can remove it when the area drops out of a
        // later result.
        overlayMap.put(entity.getId(), mMap.addPolygon(polygonOptions));
    }

    private void addNfzPolygon(NoFlyAreaResult.NoFlySubAreaBean entity) {
        List<IxtetoLatLng> points = new ArrayList<>();
        // Each vertex passes through the same hook as circle centers.
        for (NoFlyAreaResult.NoFlyPointBean bean : entity.getPolygon_points()) {
            IxtetoLatLng location = getNfzRectifyLatLng(bean.getLatitude(), bean.getLongitude());
            points.add(location);
        }
        IxtetoPolygonOptions polygonOptions = new IxtetoPolygonOptions()
                .withLatLngs(points)
                .withFillColor(convertColorAlpha30(entity.getDistrict_color()))
                .withDraggable(false)
                .withFillOutlineColor(entity.getDistrict_color());
        // Temporary overlays go to tmpOverlays, not overlayMap, because they are redrawn in full
        // on each fetch.
        tmpOverlays.add(mMap.addPolygon(polygonOptions));
    }

    private void addNfzPolygon(NoFlyAreaEntity entity) {
        List<IxtetoLatLng> points = new ArrayList<>();
        for (NoFlyAreaPointEntity pointEntity : entity.getPolygon_points()) {
            IxtetoLatLng location = getNfzRectifyLatLng(pointEntity.getLat(), pointEntity.getLng());
            points.add(location);
        }
        IxtetoPolygonOptions polygonOptions = new IxtetoPolygonOptions()
                .withLatLngs(points)
                .withFillColor(convertColorAlpha30(entity.getColor()))
                .withDraggable(false)
                .withFillOutlineColor(entity.getColor());
        overlayMap.put(entity.getId(), mMap.addPolygon(polygonOptions));
    }

    private void addNfzCircle(NoFlyAreaResult.NoFlySubAreaBean entity) {
        // Same circle build as for permanent areas, with the temporary bean's radius and color.
        IxtetoLatLng location = getNfzRectifyLatLng(entity.getLatitude(), entity.getLongitude());
        List<IxtetoLatLng> points = IxtetoMapCalculateUtils.generateCirclePolyline(location, entity.getDistrict_radius() / 1000.0f, CIRCLE_POINT_NUMBERS);
        IxtetoPolygonOptions polygonOptions = new IxtetoPolygonOptions()
                .withLatLngs(points)
                .withFillColor(convertColorAlpha30(entity.getDistrict_color()))
                .withDraggable(false)
                .withFillOutlineColor(entity.getDistrict_color());
        tmpOverlays.add(mMap.addPolygon(polygonOptions));
    }

    private void addAuthCircle(AuthAreaBean entity) {
        IxtetoLatLng location = getNfzRectifyLatLng(entity.getLat(), entity.getLng());
        List<IxtetoLatLng> points = IxtetoMapCalculateUtils.generateCirclePolyline(location, entity.getRadius() / 1000.0f, CIRCLE_POINT_NUMBERS);
        // Fill and outline both use the same semi-transparent blue.
        IxtetoPolygonOptions polygonOptions = new IxtetoPolygonOptions()
                .withLatLngs(points)
                .withFillColor(convertColorAlpha30("#007AFF"))
                .withDraggable(false)
                .withFillOutlineColor(convertColorAlpha30("#007AFF"));
        authOverlays.add(mMap.addPolygon(polygonOptions));
    }

    /**
     * Returns the point unchanged here; subclasses can override it to convert coordinates for
     * their map.
     */
    protected IxtetoLatLng getNfzRectifyLatLng(double lat, double lng) {
        return new IxtetoLatLng(lat, lng);
    }

    /**
     * Splits on "#" and prefixes the alpha byte 4D: "#FF0000" gives "#4DFF0000". A string without
     * "#" comes back unchanged.
     */
    public String convertColorAlpha30(String color) {
        String[] strings = color.split("#");
        if (strings.length > 1) {
            return "#4D" + strings[1];
        }
        return color;
    }

    /**
     * True only when the distance DistanceUtils reports is strictly greater than the given
     * threshold; an equal distance counts as no change.
     */
    protected boolean checkPositionChange(IxtetoLatLng myPosition, IxtetoLatLng newPosition, float distance) {
        return DistanceUtils.distanceBetweenPointsAsFloat(myPosition.getLatitude(), myPosition.getLongitude(),
                newPosition.getLatitude(), newPosition.getLongitude()) > distance;
    }

    /**
     * Same test with a fixed threshold of 1.
     */
    protected boolean checkPositionChange(IxtetoLatLng myPosition, double latitude, double longitude) {
        return DistanceUtils.distanceBetweenPointsAsFloat(myPosition.getLatitude(), myPosition.getLongitude(),
                latitude, longitude) > 1;
    }

    @Override
    public void receiveNotification(NotificationType notificationType, Object o) {
        // Any other notification type leaves isBigMap as it is.
        if (notificationType == NotificationType.AIRCRAFT_ACTIVITY_FULL_MAP) {
            isBigMap = true;
        } else if (notificationType == NotificationType.AIRCRAFT_ACTIVITY_FULL_CAMERA) {
            isBigMap = false;
            //切换到小地图时，移动相机位置到无人机上去;
            if (mDroneLocation.isNoZeroValid()) {
                // Switching to the small map recenters on the drone once, if it has a non-zero
                // position.
                moveCamera(mDroneLocation);
            }
        }
    }

    /**
     * Empty here; these MapBaseUI callbacks do nothing unless a subclass overrides them.
     */
    @Override
    public void addAngledFlightRect(List<IxtetoLatLng> points) {

    }

    @Override
    public void deleteAngledFlightMarker(int position) {

    }

    @Override
    public void updateAngledFlightMarker(int markerId, IxtetoLatLng latLng) {

    }

    @Override
    public void selectAngledFlightMarker(int markerId) {

    }

    @Override
    public void changeMapStyle(int mapStyleType) {
        // Saves the chosen style by default, so the next onResume opens with it.
        changeMapStyle(mapStyleType, true);
    }

    @Override
    public void changeMapStyle(int mapStyleType, boolean needCache) {
        IxtetoLog.d(TAG, "set map style : " + mapStyleType + "  need cache style : " + needCache);
        // The preference is written only after the style has loaded, so a style that never loads
        // is not saved.
        mMap.setMapStyle(IxtetoMapStyle.find(mapStyleType), ixtetoStyle -> {
            IxtetoLog.i(TAG, "set map style result : " + mapStyleType);
            if (needCache) {
                SharedPreferencesStore.saveInt("setting_config",
                        "sp_map_model_type", mapStyleType);
            }
        });
    }

    @Override
    public void updateHomeMarker(IxtetoLatLng latLng) {
        // Home updates from the aircraft are skipped while useDroneRealInfo is off or the user is
        // placing the home point.
        if (useDroneRealInfo && !enableAddHomePointClick) {
            updateHomePosition(latLng);
        }
    }

    @Override
    public void updateDroneYaw(double yaw, boolean isUpdate) {
        // isUpdate is not read; only useDroneRealInfo decides.
        if (useDroneRealInfo) {
            updateDroneYaw(yaw);
        }
    }

    @Override
    public void updateDroneMarker(IxtetoLatLng latLng) {
        if (useDroneRealInfo) {
            updateDroneLocation(latLng);
        }
    }

    @Override
    public void onADSBInfoUpdate(ArrayList<ADSBDataInfoBean> adsbDataInfoList) {
        if (useDroneRealInfo) {
            updateADSBInfo(adsbDataInfoList);
        }
    }

    public IIxtetoMap getMap() {
        return mMap;
    }

    public IIxtetoMapView getMapView() {
        return mMapView;
    }

    /**
     * Returns the live object, not a copy; it keeps changing with later drone updates.
     */
    public IxtetoLatLng getDroneLocation() {
        return mDroneLocation;
    }

    public IxtetoLatLng getHomeLocation() {
        return mHomeLocation;
    }

    public IxtetoLatLng getPhoneLocation() {
        return mPhoneLocation;
    }

    protected void enableCheckNFZ(boolean enable) {
        // Off by default, so checkNFZ does nothing until a subclass enables it.
        enableNFZCheck = enable;
    }

    private boolean enableNFZCheck = false;

    /**
     * Called for map clicks through the listener set in onResume; returns true when a popup was
     * shown.
     */
    protected boolean checkNFZ(IxtetoLatLng position) {
        if (!enableNFZCheck) {
            return false;
        }
        // All three lists are copied first: nfzList under its lock because fetchNoFlyZone replaces
        // it from a worker thread, and the others so the loops read a stable snapshot.
        final ArrayList<AuthAreaBean> authAreaList = NoFlyZoneManager.getInstance().getAuthAreaList();
        ArrayList<AuthAreaBean> authList = authAreaList == null ? new ArrayList<>() : new ArrayList<>(authAreaList);
        List<NoFlyAreaEntity> originNfzList;
        synchronized (nfzList) {
            originNfzList = new ArrayList<>(nfzList);
        }
        List<NoFlyAreaResult.NoFlySubAreaBean> temporaryNfzList = new ArrayList<>(tmpNfzList);
        //检测授权区域
        List<FindNoFlyAreaBean> entityList = new ArrayList<>();
        // Authorized areas containing the point are tagged 4.
        for (AuthAreaBean bean : authList) {
            if (NfzUtil.isClickOverlay(position, bean)) {
                entityList.add(new FindNoFlyAreaBean(4, bean));
            }
        }

        for (NoFlyAreaEntity entity : originNfzList) {
            if (NfzUtil.isClickOverlay(position, entity)) {
                // Permanent areas are tagged by level first: level 0 gives 5 and level 3 gives 6;
                // any other level gives 1 when its height is 0 and 3 otherwise.
                if (entity.getLevel() == 0) {
                    entityList.add(new FindNoFlyAreaBean(5, entity));
                } else if (entity.getLevel() == 3) {
                    entityList.add(new FindNoFlyAreaBean(6, entity));
                } else if (entity.getHeight() == 0) {
                    entityList.add(new FindNoFlyAreaBean(1, entity));
                } else {
                    entityList.add(new FindNoFlyAreaBean(3, entity));
                }
            }
        }
        // Temporary areas containing the point are tagged 2.
        for (NoFlyAreaResult.NoFlySubAreaBean bean : temporaryNfzList) {
            if (NfzUtil.isClickOverlay(position, bean)) {
                entityList.add(new FindNoFlyAreaBean(2, bean));
            }
        }
        // Every matching area goes into one popup, shown over the map view at the common_43dp
        // vertical offset.
        if (entityList.size() > 0) {
            NoFlyAreaPopupWindow pop = NoFlyAreaPopupWindow.Create(getActivity());
            pop.setData(entityList);
            pop.showAtLocation(mMapView.getIxtetoMapView(), 0, 0, (int) ResourcesUtils.getDimension(R.dimen.common_43dp));
            return true;
        }
        return false;
    }

    /**
     * Called with the drone location; the first call zooms to 15 and marks isZooming for 1000 ms
     * so updateDroneLocation keeps that zoom while the animation runs.
     */
    private boolean moveCameraAndCheckFirst(IxtetoLatLng phonePosition) {
        if (!isFirstLocatePhone) {
            return false;
        }
        isFirstLocatePhone = false;
        moveCamera(phonePosition, 15f);
        isZooming = true;
        ThreadUtils.postDelayedOnUiThread(() -> isZooming = false, 1000);
        return true;
    }

    /**
     * Volatile because the delayed reset task writes it while updateDroneLocation reads it.
     */
    protected volatile boolean isZooming = false;

    /**
     * Clears and destroys the current map but leaves mapViewDestroyed and firstInitialized
     * unchanged, unlike onDestroyView.
     */
    public void destroyMapView() {
        if (mMap != null) {
            mMap.clear();
        }
        if (mMapView != null) {
            mMapView.onMapDestroy();
        }
        if (mMapContainer != null) {
            mMapContainer.removeAllViews();
        }
    }

    /**
     * ADS-B markers keyed by aircraft address, so each aircraft keeps one marker across updates.
     */
    private final HashMap<Long, IxtetoMarker> mADSBMarkerMap = new HashMap<>();
    /**
     * Copy of the previous ADS-B list, used to find aircraft that disappeared.
     */
    private ArrayList<ADSBDataInfoBean> mLatestADSBDataList = new ArrayList<>();

    private void updateADSBInfo(ArrayList<ADSBDataInfoBean> adsbDataInfoList) {
        // An empty or null list removes every ADS-B marker and forgets the previous list.
        if (CollectionUtil.isEmpty(adsbDataInfoList)) {
            if (CollectionUtil.isNotEmpty(mADSBMarkerMap)) {
                Collection<IxtetoMarker> ixtetoMarkers = mADSBMarkerMap.values();
                if (CollectionUtil.isNotEmpty(ixtetoMarkers)) {
                    for (IxtetoMarker ixtetoMarker : ixtetoMarkers) {
                        removeMarker(ixtetoMarker);
                    }
                }
                mADSBMarkerMap.clear();
            }
            mLatestADSBDataList.clear();
            return;
        }
        if (CollectionUtil.isNotEmpty(mLatestADSBDataList)) {
            for (ADSBDataInfoBean dataInfoBean : mLatestADSBDataList) {
                // Aircraft from the previous list that are not in the new one, by equals, lose
                // their marker.
                if (!adsbDataInfoList.contains(dataInfoBean)) {
                    IxtetoMarker marker = mADSBMarkerMap.get(dataInfoBean.getAddress());
                    if (marker != null) {
                        removeMarker(marker);
                    }
                    mADSBMarkerMap.remove(dataInfoBean.getAddress());
                }
            }
        }
        for (ADSBDataInfoBean dataInfoBean : adsbDataInfoList) {
            if (dataInfoBean == null || dataInfoBean.getInfo() == null) {
                continue;
            }
            String iconImage;
            // Distances above 10000 use blue, above 5000 yellow, anything else red: 7000 is yellow
            // and exactly 5000 is red.
            if (Double.compare(dataInfoBean.getDistance(), 10000) > 0) {
                iconImage = "adsb_marker_blue";
            } else if (Double.compare(dataInfoBean.getDistance(), 5000) > 0) {
                iconImage = "adsb_marker_yellow";
            } else {
                iconImage = "adsb_marker_red";
            }

            IxtetoLatLng adsbLatLng = new IxtetoLatLng(dataInfoBean.getInfo().getLatitude(), dataInfoBean.getInfo().getLongitude());
            // On GAODE the aircraft position is converted with wgs2gcj before drawing.
            if (MapTypeManager.getMapType() == IxtetoMapType.GAODE) {
                adsbLatLng = MapRectifyUtil.wgs2gcj(adsbLatLng);
            }
            IxtetoMarker ixtetoMarker = mADSBMarkerMap.get(dataInfoBean.getAddress());
            // New aircraft get a marker with their heading as icon rotation; nothing is added
            // while mMap is null.
            if (ixtetoMarker == null && mMap != null) {
                ixtetoMarker = addMarker(adsbLatLng, MarkerType.ADSB_MARKER, iconImage,
                        9.0F, dataInfoBean.getInfo().getHeading());
                mADSBMarkerMap.put(dataInfoBean.getAddress(), ixtetoMarker);
            } else if (ixtetoMarker != null && mMap != null) {
                ixtetoMarker.setLatLng(adsbLatLng);
                ixtetoMarker.setIconImage(iconImage);
                if (MapTypeManager.getMapType() == IxtetoMapType.MAPBOX) {
                    mMap.updateMarker(ixtetoMarker);
                }
            }

        }
        // A copy is kept so later changes to the caller's list do not affect the next comparison.
        mLatestADSBDataList = new ArrayList<>(adsbDataInfoList);

    }

    private void checkADSBReceiveStatus() {
        // Reception is on by default; when it is turned off the markers are cleared through
        // updateADSBInfo(null).
        boolean isADSBReceived = SharedPreferencesStore.getBoolean("setting_config",
                "sp_adsb_receive_data", true);
        if (!isADSBReceived) {
            updateADSBInfo(null);
        }
    }

}
