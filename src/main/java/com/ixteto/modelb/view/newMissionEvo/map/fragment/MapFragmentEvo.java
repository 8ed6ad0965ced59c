/*
 * Base map fragment that puts a map view supplied by a subclass into one container and stacks
 * overlay views chosen by mission type into a second container above it. The overlays report
 * drags, vertex edits and other-point edits through listener fields, and these are forwarded to
 * abstract hooks that subclasses implement. Waypoint edits from waypointMissionListener go
 * straight to mRequestManager and are dropped when it is null. The call order matters:
 * onCreateView inflates and binds, the first onResume after it builds the overlays once, and
 * onDestroyView unbinds and drops them. locationEnable reads the last network location, asking for
 * permission first if needed, and passes it to the request manager.
 */
package com.ixteto.modelb.view.newMissionEvo.map.fragment;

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

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMissionEvo.map.interfaces.WaypointMissionListenerEvo;
import com.ixteto.modelb.view.newMissionEvo.map.widget.MappingRectViewEvo;
import com.ixteto.modelb.view.newMissionEvo.map.widget.MappingViewEvo;
import com.ixteto.modelb.view.newMissionEvo.map.widget.MarkerOnTouchLayerEvo;
import com.ixteto.modelb.view.newMissionEvo.map.widget.OtherPointViewEvo;
import com.ixteto.modelb.view.newMissionEvo.map.widget.PolygonMappingViewEvo;
import com.ixteto.modelb.view.newMissionEvo.setting.fragment.MissionBaseFragmentEvo;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MappingUpdateType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.map.compass.CompassManager;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.MissionPresenterEvo;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.sdk.mission.wp.enums.MissionType;

import java.util.List;
import java.util.Objects;

/**
 * 地图
 */
public abstract class MapFragmentEvo extends MissionBaseFragmentEvo<MissionPresenterEvo.MapRequest> implements MissionPresenterEvo.MapUi {
    @BindView(R.id.map_container)
    FrameLayout mapContainer;
    @BindView(R.id.mission_container)
    FrameLayout missionContainer;
    /**
     * Set only for rectangle and polygon missions; it stays null for other types and is cleared in
     * onDestroyView.
     */
    protected MappingViewEvo mappingView;
    protected OtherPointViewEvo otherPointView;
    /**
     * Set only for waypoint and task-record missions, where it forwards drags to the onMapDrag
     * hooks.
     */
    protected MarkerOnTouchLayerEvo markerTouchLayer;
    protected MissionType missionType;
    boolean isCompassOpen = false;
    boolean forceLandingAddEnable = false;
    protected boolean missionEditEnable = true;
    OnMapFragmentListener mapFragmentListener;
    boolean isFirstOpenRotateMap;
    boolean isCompassEnable;
    float oldDegree;
    float compassRotateDegree;
    CompassManager.OnMapSensorListener onMapSensorListener;
    protected IxtetoLatLng location;
    protected String curCity;
    /**
     * True from onCreateView until the next onResume uses it, so overlays are built once per view
     * and not on every resume.
     */
    private boolean createViewFlag;

    /**
     * Application context from IxtetoConfigManager, used to build the overlay views.
     */
    private Context mContext;

    /**
     * Holds the bindings made in onCreateView; onDestroyView releases it and sets it to null so it
     * is not released twice.
     */
    private Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createViewFlag = true;
        mContext = IxtetoConfigManager.instance().getAppContext();
        View inflate = inflater.inflate(R.layout.fragment_map_mission, container, false);
        // Binding must come before addView below, because mapContainer is null until bound.
        unbinder = ButterKnife.bind(this, inflate);
        // Reset for each new view; it turns true only in onResume, and only if a listener is
        // already set.
        isInited = false;
        // The returned view is added to mapContainer, so it must not already have a parent.
        View mapView = getMapView();
        mapContainer.addView(mapView);
        return inflate;
    }

    @Override
    public void onResume(){
        super.onResume();
        if (createViewFlag) {
            // If the listener is set after this first resume, isInited stays false and
            // isInitialized is never sent for this view.
            if (mapFragmentListener != null) {
                isInited = true;
                mapFragmentListener.isInitialized();
            }
            // The switch needs a non-null mission type, since switching on a null enum throws
            // NullPointerException.
            missionType = mRequestManager.getMissionType();
            switch (missionType) {
                case MISSION_TYPE_WAYPOINT:
                case MISSION_TYPE_MAPPING_TASK_RECORD:
                    markerTouchLayer = new MarkerOnTouchLayerEvo(mContext);
                    markerTouchLayer.setDragMarkerOnTouchLayerListener(dragMarkerOnTouchLayerListener);
                    // Clearing first makes sure the container holds only the overlays chosen for
                    // this mission type.
                    missionContainer.removeAllViews();
                    missionContainer.addView(markerTouchLayer);
                    break;
                case MISSION_TYPE_MAPPING_RECTANGLE:
                    mappingView = new MappingRectViewEvo(mContext);
                    otherPointView = new OtherPointViewEvo(mContext);
                    mappingView.setMappingLayerListener(mappingLayerListener);
                    otherPointView.setOnOtherPointViewListener(otherPointViewListener);
                    missionContainer.removeAllViews();
                    // Later children of a FrameLayout draw on top and get touches first, so
                    // otherPointView lies above the mapping view.
                    missionContainer.addView(mappingView);
                    missionContainer.addView(otherPointView);
                    break;
                case MISSION_TYPE_MAPPING_POLYGON:
                    // Same layout as the rectangle case, but onCourseAngleChanged ignores this
                    // view type, so no course angle is sent.
                    mappingView = new PolygonMappingViewEvo(mContext);
                    otherPointView = new OtherPointViewEvo(mContext);
                    mappingView.setMappingLayerListener(mappingLayerListener);
                    otherPointView.setOnOtherPointViewListener(otherPointViewListener);
                    missionContainer.removeAllViews();
                    missionContainer.addView(mappingView);
                    missionContainer.addView(otherPointView);
                    break;
                // Other types, UNKNOWN included, get no overlay, and all three overlay fields stay
                // null.
                default:
                    break;
            }
            createViewFlag = false;
        }
    }


    private void requestLocationPermission() {
        // Request code 10 must match the check in onRequestPermissionsResult.
        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 10);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 10) {
            // flag turns true if any result was granted; an empty grantResults array, as when the
            // request is cancelled, leaves it false and nothing happens.
            boolean flag = false;
            for (int i : grantResults) {
                if (i == PackageManager.PERMISSION_GRANTED) {
                    flag = true;
                    break;
                }
            }


            if (flag) {
                // The location read runs 100 ms later on the UI thread instead of inside this
                // callback.
                ThreadUtils.postDelayedOnUiThread(this::startLocationWithAMap, 100);
            }
        }
    }
    /**
     * If coarse location is already granted, the location is read at once; otherwise permission is
     * requested on API 23 and above, and on older APIs nothing more happens.
     */
    protected void locationEnable() {
        if (isLocationPermissionAvailable()) {
            startLocationWithAMap();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestLocationPermission();
            }
        }
    }

    private boolean isLocationPermissionAvailable() {
        return ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void startLocationWithAMap() {

        LocationManager locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);

        // Either fine or coarse permission is enough; if neither is granted the method returns
        // without doing anything.
        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return; // 如果权限未被授予，则返回
        }

        // Only the cached network-provider fix is read and no new fix is requested, so with no
        // cached fix the map is not moved. requireNonNull throws if the location service is
        // missing.
        Location location = Objects.requireNonNull(locationManager).getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location != null && mRequestManager != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();

            IxtetoLatLng locationLatLng = new IxtetoLatLng(latitude, longitude);

            mRequestManager.initMapToNetLocation(locationLatLng);
        }

    }

    /**
     * 设置拓展监听器
     */
    public void setMapFragmentListener(OnMapFragmentListener mapFragmentListener) {
        // Set this before the first onResume, or the isInitialized callback is not sent.
        this.mapFragmentListener = mapFragmentListener;
    }


    /**
     * Called once in each onCreateView.
     */
    protected abstract View getMapView();


    /**
     * The boolean returned here goes back to the touch layer as the result of onMarkerDragStart.
     */
    protected abstract boolean onMapDragStart(float x, float y);

    protected abstract void onMapDrag(float x, float y);

    protected abstract void onMapDragStop(float x, float y);

    /**
     * The hooks below receive the forwarded overlay callbacks and mirror the listener methods one
     * to one.
     */
    protected abstract void mappingPointsChanged(List<PointF> pointFs);

    protected abstract void mappingPointsChanging(List<PointF> pointFs, boolean isFull);

    protected abstract void onWaylineCreated(List<PointF> pointFs, boolean isInit);

    protected abstract void restorePolygonFillColor(boolean justRotate);

    protected abstract void selectMappingPoint(MarkerType type, int itemIndex, boolean fromButton);

    protected abstract void onOtherPointViewLatLngChanging(Integer itemIndex, PointF pointF, int markerType);

    protected abstract void onOtherPointViewLatLngChanged(Integer itemIndex, PointF pointF, int markerType);

    protected abstract void setOtherPointSelected(int markerType, int itemIndex);

    protected abstract void addForceLandingMarker(PointF pointF);

    protected abstract void deleteForceLandingMarker(int itemIndex);

    public abstract void resetMission();

    public abstract void swapHeadTailPoint();

    public abstract void onCompassBtnClick();

    public abstract boolean needRectify();

    public abstract boolean isMissionInNFZ();

    protected abstract void mappingPointChanging(int pointIndex, PointF pointF, MarkerType type);

    protected abstract void mappingPointChanged(int pointIndex, PointF pointF, MarkerType type, MappingUpdateType updateType);

    protected abstract void missionEditEnable(boolean editEnable);

    /**
     * True only once onResume has run with a listener set; each onCreateView sets it back to
     * false.
     */
    public boolean isInited() {
        return isInited;
    }

    private boolean isInited;

    private IxtetoLatLng phoneLatLng = new IxtetoLatLng(0, 0);
    public String country = "";

    /**
     * 任务编辑是否可用
     */
    public void setMissionEditEnabled(boolean enabled) {
        missionEditEnable = enabled;
        // Waypoint and task-record missions toggle dragging on the touch layer, and other known
        // types toggle it on the mapping view. The missionEditEnable hook always runs, even when
        // no overlay exists.
        if ((missionType == MissionType.MISSION_TYPE_WAYPOINT || missionType == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD) && markerTouchLayer != null) {
            markerTouchLayer.setDragEnable(enabled);
        } else if (missionType != MissionType.UNKNOWN && mappingView != null) {
            mappingView.setDragEnable(enabled);
        }
        missionEditEnable(enabled);
    }

    public String convertColor(String color) {

        // For "#FF0000" the split gives ["", "FF0000"] and the result is "#4DFF0000", which adds
        // the alpha byte 4D (77 of 255). A string with no '#' is returned unchanged.
        String[] test = color.split("#");
        if (test.length > 1)
            return "#4D" + test[1];
        else return color;
    }

    /**
     * 强制降落编辑是否可用
     */
    public void setForceLandingEditEnable(boolean enabled) {
        // Only the flag is stored here; no overlay is updated.
        forceLandingAddEnable = enabled;
    }

    /**
     * Selecting an other point clears the polygon view's selected vertex, and selecting a vertex
     * clears other-point selection, so only one selection shows at a time.
     */
    private OtherPointViewEvo.OnOtherPointViewListener otherPointViewListener = new OtherPointViewEvo.OnOtherPointViewListener() {
        @Override
        public void selectPoint(int markerType, int itemIndex) {
            if (mappingView instanceof PolygonMappingViewEvo) {
                PolygonMappingViewEvo polygonMappingView = (PolygonMappingViewEvo) mappingView;
                polygonMappingView.clearCurSelectPoint();
            }
            setOtherPointSelected(markerType, itemIndex);
        }

        @Override
        public void onPointLatLngChanging(Integer itemIndex, PointF pointF, int pointType) {
            onOtherPointViewLatLngChanging(itemIndex, pointF, pointType);
        }

        @Override
        public void onPointLatLngChanged(Integer itemIndex, PointF pointF, int pointType) {
            onOtherPointViewLatLngChanged(itemIndex, pointF, pointType);
        }

        @Override
        public void addForceLandingPoint(PointF pointF) {
            addForceLandingMarker(pointF);
        }

        @Override
        public void deleteForceLandingPoint(int itemIndex) {
            deleteForceLandingMarker(itemIndex);
        }
    };
    private MappingViewEvo.MappingLayerListener mappingLayerListener = new MappingViewEvo.MappingLayerListener() {

        @Override
        public void onCourseAngleChanged(float courseAngle) {
            // Course angle is sent only for the rectangle view, and only while a request manager
            // exists.
            if (!(mappingView instanceof MappingRectViewEvo)) {
                return;
            }
            if (mRequestManager == null) {
                return;
            }
            mRequestManager.updateCourseAngle(courseAngle);
        }


        @Override
        public void onVertexesCreated(List<PointF> pointFList, boolean isFull) {
            onWaylineCreated(pointFList, isFull);
        }

        @Override
        public void onPointsChanged(List<PointF> pointFList) {
            mappingPointsChanged(pointFList);
        }

        @Override
        public void onPointsChanging(List<PointF> pointFList, boolean isFull) {
            mappingPointsChanging(pointFList, isFull);
        }

        @Override
        public void selectMappingVertex(MarkerType markerType, int itemIndex, boolean fromButton) {
            // This mirrors selectPoint above: the other-point view loses its selection before the
            // vertex is reported.
            if (otherPointView != null) {
                otherPointView.clearSelectStatus();
            }
            selectMappingPoint(markerType, itemIndex, fromButton);
        }

        @Override
        public void onPointChanging(int pointIndex, PointF pointF, MarkerType markerType) {
            mappingPointChanging(pointIndex, pointF, markerType);
        }

        @Override
        public void onPointChanged(int pointIndex, PointF pointF, MarkerType markerType, MappingUpdateType updateType) {
            mappingPointChanged(pointIndex, pointF, markerType, updateType);
        }

        @Override
        public void restorePolygonColor(boolean justRotate) {
            restorePolygonFillColor(justRotate);
        }

        @Override
        public void notifyVertexesNumExceedLimit() {
            // The mapping view sends this once its vertex limit is reached, and the user sees a
            // failure toast.
            showToast(ResourcesUtils.getString(R.string.vertex_number_exceed_limit), ToastBeanIcon.ICON_FAIL);
        }

    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the two containers, so they can no longer be used after this point.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // The overlays are dropped here; the next onCreateView sets createViewFlag again, so
        // onResume rebuilds them.
        mappingView = null;
        otherPointView = null;
        markerTouchLayer = null;
    }

    /**
     * Of these methods, this class calls only isInitialized, from onResume.
     */
    public interface OnMapFragmentListener {
        void isInitialized();

        void onCompassRotation(float rotationDegree);

        void isBigMap(boolean flag);

        void clearForceLandingBtnSelectStatus();
    }


    /**
     * 航线规划交互接口
     */
    protected MyWaypointMissionListener waypointMissionListener = new MyWaypointMissionListener();

    /**
     * Each method except updateDroneLatLng forwards its arguments unchanged to mRequestManager and
     * returns quietly while it is null. updateDroneLatLng does nothing.
     */
    private class MyWaypointMissionListener implements WaypointMissionListenerEvo {

        @Override
        public void waypointChanged(int waypointMissionIndex, int waypointIndex, double latitude, double longitude, boolean isLast) {
            if (mRequestManager == null) {
                return;
            }
            mRequestManager.waypointChanged(waypointMissionIndex, waypointIndex, latitude, longitude, isLast);
        }

        @Override
        public void waypointCreate(int waypointMissionIndex, double latitude, double longitude) {
            if (mRequestManager == null) {
                return;
            }
            mRequestManager.waypointCreate(waypointMissionIndex, latitude, longitude);
        }

        @Override
        public void waypointAppend(int waypointMissionIndex, double latitude, double longitude) {
            if (mRequestManager == null) {
                return;
            }
            mRequestManager.waypointAppend(waypointMissionIndex, latitude, longitude);
        }

        // 删除某一点
        @Override
        public void waypointDelete(int waypointMissionIndex, int waypointIndex) {
            if (mRequestManager == null) {
                return;
            }
            mRequestManager.waypointDelete(waypointMissionIndex, waypointIndex);
        }

        // 插入到某一点
        @Override
        public void waypointInsert(int waypointMissionIndex, int waypointIndex, double latitude, double longitude) {
            if (mRequestManager == null) {
                return;
            }
            mRequestManager.waypointInsert(waypointMissionIndex, waypointIndex, latitude, longitude);
        }

        @Override
        public void selectMarker(MarkerType markerType, int itemIndex) {
            if (mRequestManager == null) {
                return;
            }
            mRequestManager.selectMarker(markerType, itemIndex);
        }

        @Override
        public void addForceLandingPoint(double latitude, double longitude) {
            if (mRequestManager == null) {
                return;
            }
            mRequestManager.addForceLandingPoint(latitude, longitude);
        }

        @Override
        public void updateForceLandingLatLng(int itemIndex, double latitude, double longitude) {
            if (mRequestManager == null) {
                return;
            }
            mRequestManager.updateForceLandingLatLng(itemIndex, latitude, longitude);
        }

        @Override
        public void updateDroneLatLng(IxtetoLatLng latLng) {
        }
    }

    /**
     * Touch-layer drags are passed to the onMapDrag hooks, and the start hook's boolean is sent
     * back to the layer.
     */
    private MarkerOnTouchLayerEvo.DragMarkerOnTouchLayerListener dragMarkerOnTouchLayerListener = new MarkerOnTouchLayerEvo.DragMarkerOnTouchLayerListener() {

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

}
