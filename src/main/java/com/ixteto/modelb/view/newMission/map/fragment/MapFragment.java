/*
 * Abstract base fragment for mission map screens: onCreateView inflates the layout, binds views
 * and puts the subclass's map view into mapContainer. onResume then runs initMappingView, which
 * asks the presenter for the mission type and stacks the matching touch overlays into
 * missionContainer. The overlay listeners relay drag, edit and selection events into abstract
 * hooks, and the waypoint listener forwards waypoint edits to mRequestManager. A separate path
 * checks location permission, requests it if needed and passes the last known network position to
 * the presenter. onDestroyView drops the overlays, and the next onCreateView re-arms their
 * creation.
 */
package com.ixteto.modelb.view.newMission.map.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixteto.common.camera.media.MissionRecordWaypoint;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.map.interfaces.WaypointMissionListener;
import com.ixteto.modelb.view.newMission.map.widget.MappingRectView;
import com.ixteto.modelb.view.newMission.map.widget.MappingView;
import com.ixteto.modelb.view.newMission.map.widget.MarkerOnTouchLayer;
import com.ixteto.modelb.view.newMission.map.widget.ObliquePhotographyMappingView;
import com.ixteto.modelb.view.newMission.map.widget.OtherPointView;
import com.ixteto.modelb.view.newMission.map.widget.PolygonMappingView;
import com.ixteto.modelb.view.newMission.setting.fragment.MissionBaseFragment;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MappingUpdateType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.SearchResult;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.map.compass.CompassManager;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.newMission.MissionPresenter;
import com.ixteto.modelblib.lib.presenter.newMission.enums.MissionMenuEditType;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.sdk.mission.wp.enums.MissionType;

import java.util.List;
import java.util.Objects;

public abstract class MapFragment extends MissionBaseFragment<MissionPresenter.MapRequest> implements MissionPresenter.MapUi {
    /**
     * Both scale tables hold 20 ascending entries, so an index valid for one is also valid for the
     * other.
     */
    public final static int[] SCALE = {1, 5, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 25000, 50000, 100000, 200000, 500000, 1000000, 2000000, 5000000};
    public static final int[] SCALE_EN = {10, 20, 50, 100, 200, 500, 1000, 2000, 5280, 10560, 26400, 52800, 105600, 264000, 528000, 1056000, 2640000, 5280000, 10560000, 26400000};

    @BindView(R.id.map_container)
    FrameLayout mapContainer;
    @BindView(R.id.mission_container)
    FrameLayout missionContainer;
    @BindView(R.id.scale_image)
    ImageView scale_image;
    @BindView(R.id.scale_text)
    TextView scale_text;
    @BindView(R.id.scale_ll)
    View scale_ll;

    /**
     * Application context from the config manager, not the hosting activity; the overlay views are
     * built with it.
     */
    private Context mContext;
    /**
     * Reset to false on every onCreateView and set true only when initMappingView finds a
     * registered listener.
     */
    private boolean isInited;
    /**
     * One-shot guard: set by onCreateView and cleared by the first initMappingView that follows.
     */
    private boolean createViewFlag;
    OnMapFragmentListener mapFragmentListener;
    protected MarkerOnTouchLayer markerTouchLayer;// WP航线/航点设置
    boolean forceLandingAddEnable = false;
    protected MissionType missionType;
    protected MappingView mappingView;// 航线任务
    boolean isCompassOpen = false;
    float oldDegree;
    float compassRotateDegree;
    boolean isCompassEnable;
    boolean isFirstOpenRotateMap;
    CompassManager.OnMapSensorListener onMapSensorListener;
    protected String curCity;
    /**
     * Defaults to true and is reapplied at the end of initMappingView, so a value set before the
     * overlays existed still reaches them.
     */
    protected boolean missionEditEnable = true;
    protected IxtetoLatLng phoneLocation;
    /**
     * Starts at latitude and longitude zero rather than null.
     */
    private IxtetoLatLng phoneLatLng = new IxtetoLatLng(0.0, 0.0);
    public String country = "";

    protected OtherPointView otherPointView;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Lets the next onResume build the overlays for this new view hierarchy.
        createViewFlag = true;
        mContext = IxtetoConfigManager.instance().getAppContext();
        View rootView = inflater.inflate(R.layout.fragment_map_mission, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // A recreated view counts as not initialised until initMappingView notifies the listener
        // again.
        isInited = false;

        // The subclass supplies the concrete map widget, added once per created view.
        View mapView = getMapView();
        mapContainer.addView(mapView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground; the guard in initMappingView keeps
        // overlays from being rebuilt each time.
        initMappingView();
    }

    protected void initMappingView() {
        // Without this guard, each resume would replace the overlays and lose their drag and
        // selection state.
        if (!createViewFlag) return;
        createViewFlag = false;
        // The listener hears isInitialized only if it was set before this first resume; a listener
        // added later is never told and isInited stays false.
        if (mapFragmentListener != null) {
            isInited = true;
            mapFragmentListener.isInitialized();
        }
        // Needs a non-null presenter and mission type, because switching on a null enum throws
        // NullPointerException.
        missionType = mRequestManager.getMissionType();

        // Waypoint and task-record missions get the single drag layer; each mapping type gets its
        // own MappingView plus an OtherPointView for extra points.
        switch (missionType) {
            case MISSION_TYPE_WAYPOINT:
            case MISSION_TYPE_MAPPING_TASK_RECORD:
                markerTouchLayer = new MarkerOnTouchLayer(mContext);
                markerTouchLayer.setDragMarkerOnTouchLayerListener(dragMarkerOnTouchLayerListener);
                // Clearing first makes sure overlays from an earlier mission type are not left
                // under the new one.
                missionContainer.removeAllViews();
                missionContainer.addView(markerTouchLayer);
                break;
            case MISSION_TYPE_MAPPING_RECTANGLE:
                mappingView = new MappingRectView(mContext, mRequestManager);
                otherPointView = new OtherPointView(mContext);
                mappingView.setMappingLayerListener(mappingLayerListener);
                otherPointView.setOnOtherPointViewListener(otherPointViewListener);
                missionContainer.removeAllViews();
                missionContainer.addView(mappingView);
                // Added after the mapping view, so it is drawn on top and gets touches first in
                // the FrameLayout.
                missionContainer.addView(otherPointView);
                break;
            case MISSION_TYPE_MAPPING_POLYGON:
                mappingView = new PolygonMappingView(mContext, mRequestManager);
                otherPointView = new OtherPointView(mContext);
                mappingView.setMappingLayerListener(mappingLayerListener);
                otherPointView.setOnOtherPointViewListener(otherPointViewListener);
                missionContainer.removeAllViews();
                missionContainer.addView(mappingView);
                missionContainer.addView(otherPointView);
                break;
            case MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY:
                mappingView = new ObliquePhotographyMappingView(mContext, mRequestManager);
                otherPointView = new OtherPointView(mContext);
                // 实景建模-斜摄
                mappingView.setMappingLayerListener(mappingLayerListener);
                otherPointView.setOnOtherPointViewListener(otherPointViewListener);
                missionContainer.removeAllViews();
                missionContainer.addView(mappingView);
                missionContainer.addView(otherPointView);
                break;
            // Any other type adds no overlay and leaves missionContainer as it was.
            default:
                break;
        }
        // 判断是否可编辑
        setMissionEditEnabled(missionEditEnable);
    }

    private void initAMapLocationManager() {
    }

    private void requestLocationPermission() {
        // Request code 10 is the value onRequestPermissionsResult matches on.
        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 10);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 10: {
                boolean isGranted = false;
                // A single granted entry is enough; an empty result array, as when the request is
                // cancelled, leaves isGranted false.
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        isGranted = true;
                        break;
                    }
                }
                if (isGranted) {
                    // Reads the location 100 ms later on the UI thread rather than directly inside
                    // the callback.
                    ThreadUtils.postDelayedOnUiThread(this::startLocationWithAMap, 100);
                }
            }
            // Results for any other request code are ignored.
            return;
        }
    }

    protected void locationEnable() {
        if (isLocationPermissionAvailable()) {
            startLocationWithAMap();
        } else {
            // Below API 23 there is no runtime permission request, so nothing happens when the
            // check fails.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) requestLocationPermission(); // 申请权限
        }
    }

    /**
     * Only the coarse permission counts here, matching what requestLocationPermission asks for.
     */
    private boolean isLocationPermissionAvailable() {
        return ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void startLocationWithAMap() {
        LocationManager locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
        // Carries on if either fine or coarse location is granted and returns silently if neither
        // is.
        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Uses only the network provider's cached fix and never asks for a new one, so the result
        // can be null or old; requireNonNull throws if the location service is missing.
        Location location = Objects.requireNonNull(locationManager).getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        // With no cached fix or no presenter, the map is left where it is.
        if (location != null && mRequestManager != null) {
            IxtetoLatLng latLng = new IxtetoLatLng(location.getLatitude(), location.getLongitude());
            mRequestManager.initMapToNetLocation(latLng);
        }
    }

    public void setMapFragmentListener(OnMapFragmentListener listener) {
        this.mapFragmentListener = listener;
    }

    /**
     * True only after initMappingView has reported to a listener for the current view.
     */
    public boolean isInited() {
        return isInited;
    }

    @Override
    public abstract void resetMission();

    @Override
    public abstract void swapHeadTailPoint();

    @Override
    public void setMissionEditEnabled(boolean missionEditEnable) {
        this.missionEditEnable = missionEditEnable;
        // Waypoint-style missions with a live drag layer get the flag there; otherwise any type
        // but UNKNOWN goes to the mapping view if one exists, including when missionType is still
        // null.
        if ((this.missionType == MissionType.MISSION_TYPE_WAYPOINT || this.missionType == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD)
                && markerTouchLayer != null) {
            markerTouchLayer.setDragEnable(missionEditEnable);
        } else if (this.missionType != MissionType.UNKNOWN) {
            if (mappingView != null)
                mappingView.setDragEnable(missionEditEnable);
        }
        // The subclass hook runs on every call, even when no overlay could take the flag.
        missionEditEnable(missionEditEnable);
    }

    /**
     * 设置强制降落地点添加开关
     */
    public void setForceLandingEditEnable(boolean forceLandingAddEnable) {
        this.forceLandingAddEnable = forceLandingAddEnable;
    }

    // ============================================ 航线绘制及绘制请求回调处理 start =======================================

    private MarkerOnTouchLayer.DragMarkerOnTouchLayerListener dragMarkerOnTouchLayerListener = new MarkerOnTouchLayer.DragMarkerOnTouchLayerListener() {
        @Override
        public boolean onMarkerDragStart(float x, float y) {
            return onMapDragStart(x, y);
        }

        @Override
        public void onMarkerDrag(float x, float y) {
            onMapDrag(x, y);
        }

        @Override
        public void onMarkerDragStop(float x, float y) {
            onMapDragStop(x, y);
        }
    };

    protected abstract boolean onMapDragStart(float x, float y);

    protected abstract void onMapDrag(float x, float y);

    protected abstract void onMapDragStop(float x, float y);

    /**
     * Relays mapping-view events to the abstract hooks, sometimes after first updating the
     * presenter or the other overlay.
     */
    private final MappingView.MappingLayerListener mappingLayerListener = new MappingView.MappingLayerListener() {

        @Override
        public void onCourseAngleChanged(float angle) {
            // Only the rectangle view's course angle reaches the presenter; other mapping views'
            // angle events are dropped.
            if (mappingView instanceof MappingRectView && mRequestManager != null) {
                mRequestManager.updateCourseAngle(angle);
            }
        }

        @Override
        public void onVertexesCreated(List<PointF> vertexPoints, boolean isClose) {
            onWaylineCreated(vertexPoints, isClose);
        }

        @Override
        public void onPointsChanged(List<PointF> vertexPoints) {
            mappingPointsChanged(vertexPoints);
        }

        @Override
        public void onCenterPointsChanged(List<PointF> vertexPoints) {
            // Centre-point changes go to the same hook as vertex changes, so mappingPointsChanged
            // cannot tell the two apart.
            mappingPointsChanged(vertexPoints);
        }

        @Override
        public void onPointsChanging(List<PointF> vertexPoints, boolean isClosed) {
            mappingPointsChanging(vertexPoints, isClosed);
        }

        @Override
        public void selectMappingVertex(MarkerType type, int index, boolean isSave) {
            // Clears any selection in the other-point overlay first, so only one point across both
            // overlays is selected.
            if (otherPointView != null) otherPointView.clearSelectStatus();
            selectMappingPoint(type, index, isSave);
        }

        @Override
        public void onPointChanging(int index, PointF point, MarkerType type) {
            mappingPointChanging(index, point, type);
        }

        @Override
        public void onPointChanged(int index, PointF point, MarkerType type, MappingUpdateType updateType) {
            mappingPointChanged(index, point, type, updateType);
        }

        @Override
        public void restorePolygonColor(boolean isRestore) {
            restorePolygonFillColor(isRestore);
        }

        @Override
        public void notifyVertexesNumExceedLimit() {
            // Reports the limit to the user with a failure toast; nothing is forwarded.
            showToast(ResourcesUtils.getString(R.string.vertex_number_exceed_limit), ToastBeanIcon.ICON_FAIL);
        }
    };

    /**
     * Relays extra-point events to the abstract hooks.
     */
    private OtherPointView.OnOtherPointViewListener otherPointViewListener = new OtherPointView.OnOtherPointViewListener() {
        @Override
        public void selectPoint(int pointType, int pointIndex) {
            // Clears the mapping view's own selection before the other point is selected; a
            // rectangle view has no such clear here, so its selection stays.
            if (mappingView instanceof PolygonMappingView)
                ((PolygonMappingView) mappingView).clearCurSelectPoint();
            else if (mappingView instanceof ObliquePhotographyMappingView)
                ((ObliquePhotographyMappingView) mappingView).clearCurSelectPoint();
            setOtherPointSelected(pointType, pointIndex);
        }

        @Override
        public void onPointLatLngChanging(Integer pointType, PointF point, int pointIndex) {
            onOtherPointViewLatLngChanging(pointType, point, pointIndex);
        }

        @Override
        public void onPointLatLngChanged(Integer pointType, PointF point, int pointIndex) {
            onOtherPointViewLatLngChanged(pointType, point, pointIndex);
        }

        @Override
        public void addForceLandingPoint(PointF point) {
            addForceLandingMarker(point);
        }

        @Override
        public void deleteForceLandingPoint(int index) {
            deleteForceLandingMarker(index);
        }
    };

    protected abstract void addForceLandingMarker(PointF point);

    protected abstract void deleteForceLandingMarker(int index);

    protected abstract void setOtherPointSelected(int pointType, int pointIndex);

    protected abstract void onOtherPointViewLatLngChanging(Integer pointType, PointF point, int pointIndex);

    protected abstract void onOtherPointViewLatLngChanged(Integer pointType, PointF point, int pointIndex);

    /**
     * Protected so subclasses can give it to their map drawing code as the sink for waypoint
     * edits.
     */
    protected MyWaypointMissionListener waypointMissionListener = new MyWaypointMissionListener();

    private class MyWaypointMissionListener implements WaypointMissionListener {

        private MyWaypointMissionListener() {
        }

        @Override
        public void waypointCreate(int waypointIndex, double lat, double lng, float altitude, boolean isFlyOver, boolean isNoWaySet) {
            // Each callback null-checks the presenter, so edits made after it is gone are dropped
            // instead of throwing.
            if (mRequestManager != null) {
                mRequestManager.waypointCreate(waypointIndex, lat, lng, altitude, isFlyOver, isNoWaySet);
            }
        }

        @Override
        public void taskRecordWayPointCreate(int waypointIndex, MissionRecordWaypoint recordWaypoint) {
            if (mRequestManager != null) {
                mRequestManager.taskRecordCreate(waypointIndex, recordWaypoint);
            }
        }

        @Override
        public void waypointAppend(int waypointIndex, double lat, double lng, float altitude, boolean isNoWaySet) {
            if (mRequestManager != null) {
                mRequestManager.waypointAppend(waypointIndex, lat, lng, altitude, isNoWaySet);
            }
        }

        @Override
        public void taskRecordWayPointAppend(int waypointIndex, MissionRecordWaypoint recordWaypoint) {
            if (mRequestManager != null) {
                mRequestManager.taskRecordAppend(waypointIndex, recordWaypoint);
            }
        }

        @Override
        public void waypointDelete(int waypointIndex, int action) {
            if (mRequestManager != null) {
                mRequestManager.waypointDelete(waypointIndex, action);
            }
        }

        @Override
        public void waypointInsert(int waypointIndex, int action, double latitude, double longitude) {
            if (mRequestManager != null) {
                mRequestManager.waypointInsert(waypointIndex, action, latitude, longitude);
            }
        }

        @Override
        public void waypointChanged(int waypointIndex, int action, double lat, double lng, boolean isFlyOver) {
            if (mRequestManager != null) {
                mRequestManager.waypointChanged(waypointIndex, action, lat, lng, isFlyOver);
            }
        }

        @Override
        public void selectMarker(MarkerType type, int index) {
            if (mRequestManager != null) {
                mRequestManager.selectMarker(type, index);
            }
        }

        @Override
        public void addForceLandingPoint(double lat, double lng) {
            if (mRequestManager != null) {
                mRequestManager.addForceLandingPoint(lat, lng);
            }
        }

        @Override
        public void addPoiPoint(double lat, double lng) {
            if (mRequestManager != null) {
                mRequestManager.addPoiPoint(lat, lng);
            }
        }

        @Override
        public void updateForceLandingLatLng(int pointIndex, double lat, double lng) {
            if (mRequestManager != null) {
                mRequestManager.updateForceLandingLatLng(pointIndex, lat, lng);
            }
        }

        @Override
        public void updatePoiLatLng(int pointIndex, double lat, double lng) {
            if (mRequestManager != null) {
                mRequestManager.updatePoiLatLng(pointIndex, lat, lng);
            }
        }

        @Override
        public void waypointNumMustLessThan100() {
            // Shows a failure toast only; the presenter is not told.
            showToast(ResourcesUtils.getString(R.string.waypoint_num_can_not_exceed_200), ToastBeanIcon.ICON_FAIL);
        }

        @Override
        public void updateDroneLatLng(IxtetoLatLng droneLatLng) {
        }

    }

    public abstract void clearPauseMarker();

    /**
     * Does nothing here; only an override gives it an effect.
     */
    public void clearFlyLines() {
    }

    public abstract int isMissionInNFZ();

    public abstract boolean needRectify();

    public abstract void stopMissionSuccess();

    public abstract void startMissionSuccess(boolean isBreakPoint);

    public abstract void updateDroneToHomeLine();

    /**
     * Reached from mappingLayerListener after the other-point overlay's selection has been
     * cleared.
     */
    protected abstract void selectMappingPoint(MarkerType type, int index, boolean isMark);

    protected abstract void onWaylineCreated(List<PointF> vertexPoints, boolean isClose);

    public abstract void setCurrentWaypointSequence(int index);

    /**
     * Receives both vertex and centre-point change lists from the mapping view.
     */
    protected abstract void mappingPointsChanged(List<PointF> vertexPoints);

    protected abstract void mappingPointsChanging(List<PointF> vertexPoints, boolean isClosed);

    protected abstract void mappingPointChanging(int index, PointF point, MarkerType type);

    protected abstract void mappingPointChanged(int index, PointF point, MarkerType type, MappingUpdateType updateType);

    protected abstract void restorePolygonFillColor(boolean isRestore);

    public abstract void generateSelfDrawPath();

    public abstract MissionMenuEditType getMissionEditType();

    public abstract void clearNoWaypointLines();

    /**
     * Called at the end of every setMissionEditEnabled, after the overlay has the new flag.
     */
    protected abstract void missionEditEnable(boolean enable);
    // ============================================ 航线绘制及绘制请求回调处理 end =======================================

    protected abstract View getMapView();

    @Override
    public void onDestroyView() {
        // Unbinding and nulling the overlays keeps this fragment from holding views of a destroyed
        // hierarchy; the next onCreateView sets up their rebuild.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        mappingView = null;
        otherPointView = null;
        markerTouchLayer = null;
    }

    @Override
    public void connect(IxtetoProductType type) {
        super.connect(type);
        // After a product connects, the presenter is asked to refresh the planned path.
        if (mRequestManager != null) {
            mRequestManager.updatePlanningPath();
        }
    }

    @Override
    public void disconnect() {
        super.disconnect();
        // Clears the drone position on disconnect so a stale position is not kept.
        if (mRequestManager != null) mRequestManager.resetDroneLocation();
    }

    public void hideScaleView() {
        // INVISIBLE keeps the layout space reserved; scale_ll itself is not changed.
        scale_text.setVisibility(View.INVISIBLE);
        scale_image.setVisibility(View.INVISIBLE);
    }

    public void showScaleViewChange(String text, int width) {
        // Without a presenter the scale bar is left as it is, neither shown nor updated.
        if (mRequestManager == null)
            return;

        scale_text.setVisibility(View.VISIBLE);
        scale_image.setVisibility(View.VISIBLE);
        // Any non-zero stored map-model value gives white text and 0 or a missing value gives
        // black, so the label contrasts with the map style.
        if (SharedPreferencesStore.getInt("setting_config", "sp_map_model_type", 0) != 0) {
            scale_text.setTextColor(ResourcesUtils.getColor(R.color.white));
        } else {
            scale_text.setTextColor(ResourcesUtils.getColor(R.color.black));
        }
        scale_text.setText(text);
        ViewGroup.LayoutParams layoutParams = scale_image.getLayoutParams();
        // Width is in pixels, so passing 120 makes the bar image 120 px wide next to the label
        // text.
        layoutParams.width = width;
        scale_image.setLayoutParams(layoutParams);
    }

    public String convertColor(String routeBlueColor) {
        // Uses the text after the first '#': "#1E90FF" splits into "" and "1E90FF" and becomes
        // "#4D1E90FF", which puts 4D in the alpha position of #AARRGGBB; a string with no '#' is
        // returned unchanged.
        String[] split = routeBlueColor.split("#");
        if (split.length > 1) return "#4D" + split[1];
        return routeBlueColor;
    }

    /**
     * Of these callbacks, only isInitialized is called from this class.
     */
    public interface OnMapFragmentListener {
        void isBigMap(boolean isBigMap);

        void onCompassRotation(float degree);

        void isInitialized();

        void clearForceLandingBtnSelectStatus();
    }

    public abstract void onCompassBtnClick();

    /**
     * 搜索定位
     */
    public abstract void searchInMap(String keyWord, boolean isSearch);

    /**
     * Abstract; each subclass decides how the map reaches a chosen search result.
     */
    public abstract void moveToSearchLocation(SearchResult searchResult);
}
