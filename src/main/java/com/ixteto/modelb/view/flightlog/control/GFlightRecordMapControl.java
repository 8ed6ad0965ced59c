/*
 * Replays a recorded flight on a Google Map. setBaseData turns each flight record into a map point
 * (parseData), cuts those points into 1000-point chunks (setPointsList), and draws an unflown base
 * line plus clustered photo and video markers. Each moveMark(index) call then moves the drone and
 * home markers to that record and calls drawFlyLine, which grows or shrinks per-chunk flown
 * polylines and trims the base line to the points still ahead. The map can arrive after
 * construction, so the same draw sequence runs from setBaseData when a map is present and from the
 * map-ready callback otherwise. Record index, baseLatLngs position and the lastCount cursor share
 * one numbering, and a stored map model preference decides when positions are shifted with wgs2gcj
 * before drawing.
 */
package com.ixteto.modelb.view.flightlog.control;

import android.app.Activity;
import android.os.Handler;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.flightlog.activity.IxtetoFlightRecordMapActivity;
import com.ixteto.modelb.view.flightlog.engine.FlightRecordMediaMarkMode;
import com.ixteto.modelb.view.flightlog.engine.FlightRecordRenderer;
import com.ixteto.modelb.view.flightlog.interfaces.IFlightRecordIxtetoLatLngCallback;
import com.ixteto.modelb.view.flightlog.interfaces.IFlightRecordMapControl;
import com.ixteto.modelb.view.flightlog.interfaces.IFlightRecordMapInitCallback;
import com.ixteto.modelb.view.flightlog.utils.FlightRecordTools;
import com.ixteto.modelb.view.flightlog.widget.IxtetoFlightRecordImagePop;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordData;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordImageInfoModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordOutSideBaseModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordOutSideFullModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordVideoInfoModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.FlightLogPathUtils;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.util.MapRectifyUtil;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 类描述：负责地图绘制操作
 */

public class GFlightRecordMapControl implements IFlightRecordMapControl {
    /**
     * Activity used for the cluster manager, renderer, image popups and the context-taking wgs2gcj
     * overload.
     */
    private Activity activity;
    /**
     * Folder name placed between the flight record path and each image name in drawPoint.
     */
    private String imageDir;
    /**
     * Taken from gmapCommonControl in the constructor, then replaced in onMapReady; setBaseData
     * skips drawing while it is null.
     */
    private GoogleMap mGmap;
    /**
     * Holds the media markers; it exists only after onMapReady has run.
     */
    private ClusterManager<FlightRecordMediaMarkMode> mClusterManager;
    private FlightRecordRenderer flightRecordRenderer;


    /**
     * One point per flight record, in record order, so index i here matches baseFlightRecordData
     * index i; filled by parseData and sliced into chunks by setPointsList.
     */
    private ArrayList<LatLng> baseLatLngs = new ArrayList<>();

    private ArrayList<FlightRecordData> baseFlightRecordData = new ArrayList<>();

    /**
     * Photo and video records whose positions become cluster markers in drawPoint.
     */
    private ArrayList<FlightRecordData> baseMediaRecordData = new ArrayList<>();

    /**
     * Count of flight records last passed to setBaseData; moveMark ignores any index at or above
     * it.
     */
    private int baseDataSize = 0;

    /**
     * Line of the whole route; drawFlyLine shortens it to the points from the current index
     * onward, so it shows only the part not yet flown.
     */
    private Polyline polyline;

    /**
     * 间隔1000条绘制一组
     */
    private ArrayList<List<LatLng>> latLngsArrayList = new ArrayList<>();
    /**
     * Flown polyline per chunk number; a null entry means the chunk is not drawn yet, and
     * setPointsList resets every chunk to null.
     */
    private SparseArray<Polyline> polylineMap = new SparseArray<>();

    /**
     * Last home position sent to the map; the -1000 start values only make the first valid home
     * differ from the stored one.
     */
    private double homeLatitude = -1000;
    private double homeLongitude = -1000;

    /**
     * Raw position of the last drone marker move; the -1000 start makes the first valid record
     * count as a change.
     */
    private LatLng droneLatLng = new LatLng(-1000, -1000);
    /**
     * First valid, already shifted route point found by parseData; moveCameraPosition falls back
     * to it before any moveMark succeeds.
     */
    private LatLng valiPoint;

    /**
     * Raw, unshifted position of the last valid moveMark; moveCameraPosition shifts it before
     * moving the camera.
     */
    private IxtetoLatLng moveMarkLatLng;
    /**
     * Record index the flown lines were last drawn up to; drawFlyLine compares against it to tell
     * forward from backward replay, and setPointsList resets it to 0 for each new data set.
     */
    private int lastCount = 0;
    /**
     * Chunk length; each chunk after the first also repeats the previous chunk's last point.
     */
    private int maxLineSize = 1000;

    private GmapCommonControl gmapCommonControl;

    /**
     * Receives each valid raw drone position found by moveMark.
     */
    private IFlightRecordIxtetoLatLngCallback iFlightRecordIxtetoLatLngCallback;

    private IxtetoFlightRecordImagePop ixtetoFlightRecordImagePop;

    /**
     * Collects every valid route point in parseData so showAllFlightRecord can fit the camera;
     * recreated in setBaseData before parsing.
     */
    private LatLngBounds.Builder builder;
    /**
     * 基础数据初始化通知
     */
    private IFlightRecordMapInitCallback iFlightRecordMapInitCallback = new IFlightRecordMapInitCallback() {
        // Runs at the end of onMapReady and draws the same base line, media markers and first
        // drone position that setBaseData draws when the map is already present; with no data
        // loaded yet the base line has no points and moveMark(0) returns null.
        @Override
        public void OnMapInitCallback() {
            polyline = drawBaseLine(2, R.color.flight_record_no_fly_color_gmap);
            drawPoint(baseMediaRecordData);
            moveMark(0);
        }
    };

    /**
     * Wires the map only when the view from gmapCommonControl is a MapView; for any other view
     * mGmap and mClusterManager stay unset.
     */
    public GFlightRecordMapControl(final GmapCommonControl gmapCommonControl, final Activity activity) {
        this.gmapCommonControl = gmapCommonControl;
        this.activity = activity;


        // Clustering and click listeners are set up once the map is available, either right away
        // or when it arrives asynchronously.
        if (gmapCommonControl.getMapView() instanceof MapView) {
            MapView mMapView = (MapView) gmapCommonControl.getMapView();
            mGmap = gmapCommonControl.getMap();
            OnMapReadyCallback onMapReadyCallback = new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        mGmap = googleMap;
                        // Cluster manager and renderer are built here rather than in the
                        // constructor because both need the live GoogleMap.
                        mClusterManager = new ClusterManager<>(activity, mGmap);
                        flightRecordRenderer = new FlightRecordRenderer(activity, mGmap, mClusterManager);
                        mClusterManager.setRenderer(flightRecordRenderer);
                        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<FlightRecordMediaMarkMode>() {
                            @Override
                            public boolean onClusterItemClick(FlightRecordMediaMarkMode flightRecordMediaMarkMode) {
                                // Only type 0, which drawPoint gives to photos, opens a popup;
                                // video markers carry no file and fall through.
                                int type = flightRecordMediaMarkMode.getType();
                                File file = flightRecordMediaMarkMode.getFile();
                                if (type == 0) {
                                    if (file != null && file.exists()) {
                                        String imageUrl = "file://" + flightRecordMediaMarkMode.getFile().getAbsolutePath();
                                        ArrayList<String> imageUrlList = new ArrayList<>();
                                        imageUrlList.add(imageUrl);
                                        ixtetoFlightRecordImagePop = new IxtetoFlightRecordImagePop(activity, imageUrlList);
                                        // The popup is shown over the activity's root view, so it
                                        // appears only when the host is
                                        // IxtetoFlightRecordMapActivity.
                                        if (activity instanceof IxtetoFlightRecordMapActivity) {
                                            IxtetoFlightRecordMapActivity ixtetoActivity = (IxtetoFlightRecordMapActivity) activity;
                                            if (!ixtetoFlightRecordImagePop.isShow()) {
                                                ixtetoFlightRecordImagePop.show(ixtetoActivity.getRootView());
                                            }
                                        }
                                    }
                                }

                                // Returns false in every case, so the click is not reported as
                                // consumed.
                                return false;
                            }
                        });
                        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<FlightRecordMediaMarkMode>() {
                            @Override
                            public boolean onClusterClick(Cluster<FlightRecordMediaMarkMode> cluster) {
                                // Gathers every clustered item whose file exists; videos have no
                                // file, so a cluster of only videos, or of photos whose files are
                                // missing, leaves the list empty and opens nothing.
                                Collection<FlightRecordMediaMarkMode> items = cluster.getItems();
                                if (items.size() > 0) {
                                    ArrayList<String> imageUrlList = new ArrayList<>();
                                    for (FlightRecordMediaMarkMode item : items) {
                                        if (item.getFile() != null && item.getFile().exists()) {
                                            String imageUrl = "file://" + item.getFile().getAbsolutePath();
                                            imageUrlList.add(imageUrl);
                                        }
                                    }
                                    if (imageUrlList.isEmpty())
                                        return false;
                                    ixtetoFlightRecordImagePop = new IxtetoFlightRecordImagePop(activity, imageUrlList);
                                    if (activity instanceof IxtetoFlightRecordMapActivity) {
                                        IxtetoFlightRecordMapActivity ixtetoActivity = (IxtetoFlightRecordMapActivity) activity;
                                        if (!ixtetoFlightRecordImagePop.isShow()) {
                                            ixtetoFlightRecordImagePop.show(ixtetoActivity.getRootView());
                                        }
                                    }
                                }
                                return false;
                            }
                        });
                        // Both listeners go to the cluster manager: camera idle lets it regroup
                        // markers after zoom or pan, and marker clicks are how the item and
                        // cluster listeners above get called.
                        mGmap.setOnCameraIdleListener(mClusterManager);
                        mGmap.setOnMarkerClickListener(mClusterManager);

                        iFlightRecordMapInitCallback.OnMapInitCallback();
                    }
                };
            // With a map already available the callback runs at once on this thread; otherwise it
            // runs when getMapAsync delivers the map.
            if (mGmap == null)
                mMapView.getMapAsync(onMapReadyCallback);
            else
                onMapReadyCallback.onMapReady(mGmap);
        }
    }

    /**
     * Replaces the loaded flight and redraws it in an order that matters: builder is recreated
     * before parseData adds bounds, baseLatLngs is filled before setPointsList slices it, and the
     * map and clusters are cleared before the new line and markers are drawn.
     */
    @Override
    public void setBaseData(ArrayList<FlightRecordData> flightRecordData, ArrayList<FlightRecordData> mediaRecordData, String imageDir) {
        // baseLatLngs ends up the same length, since parseData adds one point per record.
        baseDataSize = flightRecordData.size();
        this.imageDir = imageDir;
        baseFlightRecordData.clear();
        baseMediaRecordData.clear();
        baseLatLngs.clear();

        baseFlightRecordData.addAll(flightRecordData);
        baseMediaRecordData.addAll(mediaRecordData);
        builder = LatLngBounds.builder();

        baseLatLngs.addAll(parseData(flightRecordData));
        setPointsList();
        // Removes what gmapCommonControl has drawn before the new route goes on.
        clear();

        // Old media markers live in the cluster manager, so they are cleared separately from the
        // map.
        if (mClusterManager != null)
            mClusterManager.clearItems();

        // Without a map nothing is drawn here; the map-ready callback draws the data once the map
        // arrives.
        if (mGmap != null) {
            polyline = drawBaseLine(2, R.color.flight_record_no_fly_color_gmap);
            drawPoint(baseMediaRecordData);
            moveMark(0);
        }
    }

    /**
     * 绘制飞行轨迹
     *
     * @param index
     * @param lineWidth
     * @param color
     */
    @Override
    public void drawFlyLine(int index, int lineWidth, int color) {
        // Draws the flown part of the route up to record index chunk by chunk, so each polyline
        // holds at most 1001 points; nothing changes when index equals lastCount or no chunks
        // exist.
        int size = latLngsArrayList.size();
        if (index != lastCount && size > 0) {
            // For example, index 2345 gives chunk 2 and a prefix of 347 points of that chunk.
            int curPolylineCount = index / maxLineSize;
            // Chunk 0 starts at record 0, so its prefix is index % 1000 + 1 points; every later
            // chunk starts one record early to join the previous chunk, so it needs + 2.
            int curListIndex = index % maxLineSize + (curPolylineCount > 0 ? 2 : 1);
            int lastPolylineCount = lastCount / maxLineSize;
            if (index > lastCount) {//动画正放
                // Forward within one chunk: only that chunk's prefix is created or lengthened.
                if (curPolylineCount == lastPolylineCount) {//最后一条线
                    Polyline poly = polylineMap.get(curPolylineCount);
                    if (poly == null) {
                        Polyline polyline = createPolyline(latLngsArrayList.get(curPolylineCount).subList(0, curListIndex), lineWidth, color);
                        polylineMap.put(curPolylineCount, polyline);
                    } else {
                        polylineMap.get(curPolylineCount).setPoints(latLngsArrayList.get(curPolylineCount).subList(0, curListIndex));
                    }
                } else {//中间线
                    // Forward across chunk borders, e.g. lastCount 900 to index 2100: chunk 2 gets
                    // a 102-point prefix (2100 % 1000 + 2) and chunks 0 and 1 are drawn in full.
                    Polyline poly = polylineMap.get(curPolylineCount);
                    if (poly == null) {

                        Polyline polyline = createPolyline(latLngsArrayList.get(curPolylineCount).subList(0, curListIndex), lineWidth, color);
                        polylineMap.put(curPolylineCount, polyline);
                        // Every chunk from lastCount's chunk up to the one before the current is
                        // completed, including the partly drawn one lastCount was in.
                        for (int i = lastPolylineCount; i < curPolylineCount; i++) {
                            Polyline poly2 = polylineMap.get(i);
                            if (poly2 == null) {
                                Polyline polyline1 = createPolyline(latLngsArrayList.get(i), lineWidth, color);
                                polylineMap.put(i, polyline1);
                            } else {
                                polylineMap.get(i).setPoints(latLngsArrayList.get(i));
                            }
                        }
                    } else {
                        polylineMap.get(curPolylineCount).setPoints(latLngsArrayList.get(curPolylineCount).subList(0, curListIndex));
                    }

                }
            } else if (index < lastCount) {//动画倒放
                // Backward: the current chunk is cut back to its prefix, which expects this chunk
                // and every chunk up to lastCount's to have been drawn on the way forward.
                polylineMap.get(curPolylineCount).setPoints(latLngsArrayList.get(curPolylineCount).subList(0, curListIndex));
                if (curPolylineCount != lastPolylineCount) {
                    // Chunks past the current one are taken off the map and marked undrawn, so a
                    // later forward pass recreates them.
                    for (int i = curPolylineCount + 1; i <= lastPolylineCount; i++) {
                        polylineMap.get(i).remove();
                        polylineMap.put(i, null);
                    }
                }
            }
            // Example: with 2500 points and index 1200 the base line keeps points 1200 to 2499,
            // sharing point 1200 with the flown line so the two meet.
            lastCount = index;
            if (polyline != null)
                polyline.setPoints(baseLatLngs.subList(index, baseLatLngs.size()));
        }
    }

    /**
     * Moves the markers to the record at index and returns its raw drone position, or null when
     * the index is too large, the record is neither data type 0 nor 1, or its drone position is
     * invalid.
     */
    @Override
    public IxtetoLatLng moveMark(int index) {
        if (index < baseDataSize) {
            FlightRecordData data = baseFlightRecordData.get(index);
            byte dataType = data.getDataType();
            float droneLatitude;
            float droneLongitude;
            if (dataType == 1 || dataType == 0) {
                // Type 1 records carry only drone position and yaw; type 0 records also carry the
                // home position.
                if (dataType == 1) {
                    FlightRecordOutSideBaseModel baseModel = (FlightRecordOutSideBaseModel) data;
                    droneLatitude = baseModel.getDroneLatitude();
                    droneLongitude = baseModel.getDroneLongitude();
                    // Yaw is negated before the drone icon is rotated.
                    gmapCommonControl.rotateDrone(-baseModel.getDroneYaw());
                } else {
                    FlightRecordOutSideFullModel fullModel = (FlightRecordOutSideFullModel) data;
                    droneLatitude = fullModel.getDroneLatitude();
                    droneLongitude = fullModel.getDroneLongitude();
                    double latitude = fullModel.getHomeLatitude();
                    double longitude = fullModel.getHomeLongitude();
                    LatLng homeLatlng = new LatLng(latitude, longitude);
                    // At index 0 the home position is sent even when it equals the stored one; at
                    // other indices only a valid home that differs is sent.
                    if (FlightRecordTools.isValidPosition(latitude, longitude)
                            && (index == 0 || Double.compare(latitude, this.homeLatitude) != 0 || Double.compare(longitude, this.homeLongitude) != 0)) {
                        this.homeLatitude = latitude;
                        this.homeLongitude = longitude;
                        setHomeLocation(homeLatlng);
                    }

                    gmapCommonControl.rotateDrone(-fullModel.getDroneYaw());
                }

                if (FlightRecordTools.isValidPosition(droneLatitude, droneLongitude)) {
                    LatLng latLng = new LatLng(droneLatitude, droneLongitude);
                    IxtetoLatLng ixtetoLatLng = new IxtetoLatLng(droneLatitude, droneLongitude);

                    // Marker and flown line update only when the position differs from the last
                    // move, so lastCount advances only on records that move the drone.
                    if (!droneLatLng.equals(latLng)) {
                        Marker markerBase = (Marker) gmapCommonControl.getMarker();
                        drawFlyLine(index, 2, R.color.flight_record_fly_color);
                        // Index 0 or a missing marker jumps straight to the point; later indices
                        // slide there over 200 ms.
                        if (index != 0 && markerBase != null)
                            animateMarker(markerBase, latLng);
                        else
                            setDroneLocation(latLng);

                        droneLatLng = latLng;
                    }

                    // Kept unshifted; moveCameraPosition and animateMarker apply the shift
                    // themselves.
                    moveMarkLatLng = ixtetoLatLng;
                    if (iFlightRecordIxtetoLatLngCallback != null)
                        iFlightRecordIxtetoLatLngCallback.onReceiveData(ixtetoLatLng);

                    return ixtetoLatLng;
                }
            }
        }
        return null;
    }

    @Override
    public void moveCameraPosition() {
        // Centers on the last drone position, shifted with wgs2gcj when the map model preference
        // is 0 and the point is outside the isInsideHK and isInsideAomen areas; before any
        // moveMark it uses valiPoint, which parseData has already shifted, so no second shift is
        // applied.
        if (moveMarkLatLng != null) {
            IxtetoLatLng ixtetoLatLng = new IxtetoLatLng(moveMarkLatLng.getLatitude(), moveMarkLatLng.getLongitude());
            int type = SharedPreferencesStore.getInt("setting_config", "sp_map_model_type", 0);
            boolean isHkOrAomen = MapRectifyUtil.isInsideHK(ixtetoLatLng) || MapRectifyUtil.isInsideAomen(ixtetoLatLng);
            if (type == 0 && !isHkOrAomen) {
                ixtetoLatLng = MapRectifyUtil.wgs2gcj(ixtetoLatLng, activity);
            }
            gmapCommonControl.moveCamera(ixtetoLatLng);
        } else if (valiPoint != null) {
            IxtetoLatLng ixtetoLatLng = new IxtetoLatLng(valiPoint.latitude, valiPoint.longitude);
            gmapCommonControl.moveCamera(ixtetoLatLng);
        }
    }

    @Override
    public void setIxtetoLatLngCallback(IFlightRecordIxtetoLatLngCallback iFlightRecordIxtetoLatLngCallback) {
        this.iFlightRecordIxtetoLatLngCallback = iFlightRecordIxtetoLatLngCallback;
    }

    /**
     * Needs the map to be ready, since mGmap is used without a null check; one flag turns scroll,
     * zoom, tilt and rotate gestures on or off together.
     */
    @Override
    public void gesturesEnable(boolean enable) {
        UiSettings mapSettings = mGmap.getUiSettings();
        mapSettings.setScrollGesturesEnabled(enable);
        mapSettings.setZoomGesturesEnabled(enable);
        mapSettings.setTiltGesturesEnabled(enable);
        mapSettings.setRotateGesturesEnabled(enable);
    }

    /**
     * Fits the camera to every valid route point with 200 pixels of padding; a failure such as no
     * data loaded yet, no points in the builder, or a map not yet laid out is caught and only
     * printed.
     */
    @Override
    public void showAllFlightRecord() {
        try {
            LatLngBounds bounds = builder.build();
            if (mGmap != null) {
                CameraUpdate mCameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 200);
                mGmap.moveCamera(mCameraUpdate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空
     */
    private void clear() {
        gmapCommonControl.clear();
    }

    /**
     * 绘制基础线
     *
     * @param lineWidth
     * @param color
     */
    private Polyline drawBaseLine(int lineWidth, int color) {
        // Draws the full route at the given width, with the color read from a resource id.
        PolylineOptions options = new PolylineOptions();
        options.width(lineWidth);
        options.color(ResourcesUtils.getColor(color));
        options.addAll(baseLatLngs);
        return mGmap.addPolyline(options);
    }

    /**
     * 绘制关键锚点
     *
     * @param data
     */
    private void drawPoint(ArrayList<FlightRecordData> data) {
        // Photo records become type 0 markers with their image file, video records type 1 markers
        // without a file; records with invalid positions or of other classes add nothing.
        for (FlightRecordData arg : data) {
            int type = -1;
            LatLng latLng = null;
            File imageFile = null;
            if (arg instanceof FlightRecordImageInfoModel) {
                FlightRecordImageInfoModel tempData = (FlightRecordImageInfoModel) arg;
                boolean validPosition = FlightRecordTools.isValidPosition(tempData.getLatitude(), tempData.getLongitude());
                if (validPosition) {
                    latLng = new LatLng(tempData.getLatitude(), tempData.getLongitude());
                    // The image path is the flight record folder, then imageDir, then the trimmed
                    // image name.
                    String fileNme = FlightLogPathUtils.getFlightRecordPath() + imageDir + File.separator + tempData.getImageName().trim();
                    imageFile = new File(fileNme);
                    type = 0;
                }
            } else if (arg instanceof FlightRecordVideoInfoModel) {
                FlightRecordVideoInfoModel tempData = (FlightRecordVideoInfoModel) arg;
                boolean validPosition = FlightRecordTools.isValidPosition(tempData.getLatitude(), tempData.getLongitude());
                if (validPosition) {
                    latLng = new LatLng(tempData.getLatitude(), tempData.getLongitude());
                    type = 1;
                }
            }
            if (latLng != null) {
                IxtetoLatLng ixtetoLatLng = new IxtetoLatLng(latLng.latitude, latLng.longitude);
                // Shifted by the same rule as the route in parseData, so markers line up with the
                // drawn line.
                int type2 = SharedPreferencesStore.getInt("setting_config", "sp_map_model_type", 0);
                boolean isHkOrAomen = MapRectifyUtil.isInsideHK(ixtetoLatLng) || MapRectifyUtil.isInsideAomen(ixtetoLatLng);
                if (type2 == 0 && !isHkOrAomen) {
                    ixtetoLatLng = MapRectifyUtil.wgs2gcj(ixtetoLatLng);
                }
                FlightRecordMediaMarkMode markMode = new FlightRecordMediaMarkMode();
                markMode.setLatLng(new LatLng(ixtetoLatLng.getLatitude(), ixtetoLatLng.getLongitude()));
                markMode.setFile(imageFile);
                markMode.setType(type);
                // The cluster manager, through the renderer, decides whether each item shows alone
                // or grouped.
                mClusterManager.addItem(markMode);
            }
        }
    }

    /**
     * 移动home点位
     */
    private void setHomeLocation(LatLng latLng) {
        IxtetoLatLng ixtetoLatLng = new IxtetoLatLng(latLng.latitude, latLng.longitude);
        gmapCommonControl.setHomeLocation(ixtetoLatLng);
    }

    /**
     * 移动飞机实时位置
     *
     * @param latLng
     */
    private void setDroneLocation(LatLng latLng) {
        IxtetoLatLng ixtetoLatLng = new IxtetoLatLng(latLng.latitude, latLng.longitude);
        gmapCommonControl.setDroneLocation(ixtetoLatLng);
    }

    /**
     * Builds one point per record so indices line up with the records; records without a valid
     * position repeat the last valid point, and records before the first valid point are
     * back-filled with it. Example: invalid position, non-position record, valid A, non-position
     * record, valid B gives A, A, A, A, B.
     */
    private ArrayList<LatLng> parseData(ArrayList<FlightRecordData> flightRecordData) {
        ArrayList<LatLng> list = new ArrayList<>();
        LatLng latLng = null;
        LatLng temp = null;
        int roPoint = -1;
        for (int i = 0, size = flightRecordData.size(); i < size; i++) {
            FlightRecordData data = flightRecordData.get(i);
            if (data instanceof FlightRecordOutSideBaseModel || data instanceof FlightRecordOutSideFullModel) {
                IxtetoLatLng ixtetoLatLng;
                if (data instanceof FlightRecordOutSideBaseModel) {
                    FlightRecordOutSideBaseModel outSideBaseModel = (FlightRecordOutSideBaseModel) data;
                    ixtetoLatLng = new IxtetoLatLng(outSideBaseModel.getDroneLatitude(), outSideBaseModel.getDroneLongitude());
                } else {
                    FlightRecordOutSideFullModel outSideFullModel = (FlightRecordOutSideFullModel) data;
                    ixtetoLatLng = new IxtetoLatLng(outSideFullModel.getDroneLatitude(), outSideFullModel.getDroneLongitude());
                }
                boolean validPosition = FlightRecordTools.isValidPosition(ixtetoLatLng.getLatitude(), ixtetoLatLng.getLongitude());
                if (validPosition) {
                    // The preference is read for each valid point; with model type 0 and a point
                    // outside the isInsideHK and isInsideAomen areas the point is shifted with
                    // wgs2gcj.
                    int type = SharedPreferencesStore.getInt("setting_config", "sp_map_model_type", 0);
                    boolean isHkOrAomen = MapRectifyUtil.isInsideHK(ixtetoLatLng) || MapRectifyUtil.isInsideAomen(ixtetoLatLng);
                    if (type == 0 && !isHkOrAomen) {
                        ixtetoLatLng = MapRectifyUtil.wgs2gcj(ixtetoLatLng);
                    }
                    latLng = new LatLng(ixtetoLatLng.getLatitude(), ixtetoLatLng.getLongitude());
                    // Only valid, shifted points feed the bounds.
                    builder.include(latLng);
                    // roPoint stays -1 until the first valid point, whose index and value are kept
                    // for the back-fill.
                    if (roPoint == -1) {
                        valiPoint = latLng;
                        temp = latLng;
                        roPoint = i;
                    }
                } else if (latLng == null) {
                    // Invalid points before any valid one get the -1000 placeholder, which the
                    // back-fill later replaces.
                    latLng = new LatLng(-1000, -1000);
                }
            } else {
                // A record without a position repeats the previous point if it is valid and
                // otherwise takes the placeholder.
                if (latLng == null || !FlightRecordTools.isValidPosition(latLng.latitude, latLng.longitude)) {
                    latLng = new LatLng(-1000, -1000);
                }
            }

            list.add(latLng);
        }
        // roPoint 0 needs no back-fill; -1 means no valid point was found, so the placeholders
        // stay.
        if (roPoint > 0) {
            for (int i = 0; i < roPoint; i++) {
                list.set(i, temp);
            }
        }

        return list;
    }

    /**
     * Slices baseLatLngs into chunks of up to 1000 points and resets the replay cursor; each chunk
     * after the first starts at the previous chunk's last point so the lines join. The chunks are
     * subList views of baseLatLngs, so they are rebuilt whenever baseLatLngs is refilled, as
     * setBaseData does.
     */
    private void setPointsList() {
        latLngsArrayList.clear();
        lastCount = 0;
        int size = baseLatLngs.size();
        if (size > 0) {
            // Example with 2500 points: total is 2, giving chunks 0 to 999, 999 to 1999 and 1999
            // to 2499.
            int total = size / maxLineSize;
            if (total >= 0) {
                for (int i = 0; i <= total; i++) {
                    List<LatLng> latLngList = new ArrayList<>();
                    try {
                        // A full-size end past the list throws, and the catch retries with the
                        // list size as the end, which trims the final chunk.
                        if (i == 0) {
                            latLngList = baseLatLngs.subList(i * maxLineSize, (i + 1) * maxLineSize);
                        } else {
                            latLngList = baseLatLngs.subList(i * maxLineSize - 1, (i + 1) * maxLineSize);
                        }
                    } catch (IndexOutOfBoundsException e) {

                        if (i == 0) {
                            latLngList = baseLatLngs.subList(i * maxLineSize, baseLatLngs.size());
                        } else {
                            latLngList = baseLatLngs.subList(i * maxLineSize - 1, baseLatLngs.size());
                        }
                        e.printStackTrace();
                    } finally {
                        // Non-empty chunks are stored and marked undrawn in polylineMap.
                        if (latLngList.size() > 0) {
                            latLngsArrayList.add(latLngList);
                            polylineMap.put(i, null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same styling as drawBaseLine but for one chunk or prefix; drawFlyLine keeps the result in
     * polylineMap.
     */
    private Polyline createPolyline(List<LatLng> latLngs, int lineWidth, int color) {
        PolylineOptions options = new PolylineOptions();
        options.width(lineWidth);
        options.color(ResourcesUtils.getColor(color));
        options.addAll(latLngs);
        return mGmap.addPolyline(options);
    }

    /**
     * Slides the drone marker to toPosition over 200 ms by linear interpolation, stepping every 25
     * ms on a Handler bound to the calling thread's looper.
     */
    private void animateMarker(final Marker marker, final LatLng toPosition) {

        IxtetoLatLng ixtetoLatLng = new IxtetoLatLng(toPosition.latitude, toPosition.longitude);

        LatLng latLng;
        final LatLng finalLl;
        // Target shifted by the same preference rule as the route, so the marker lands on the
        // drawn line.
        int type = SharedPreferencesStore.getInt("setting_config", "sp_map_model_type", 0);
        boolean isHkOrAomen = MapRectifyUtil.isInsideHK(ixtetoLatLng) || MapRectifyUtil.isInsideAomen(ixtetoLatLng);
        if (type == 0 && !isHkOrAomen) {
            IxtetoLatLng ixtetoLatLng1 = MapRectifyUtil.wgs2gcj(ixtetoLatLng, activity);
            latLng = new LatLng(ixtetoLatLng1.getLatitude(), ixtetoLatLng1.getLongitude());
            finalLl = latLng;
        } else {
            finalLl = toPosition;
        }

        if (marker == null || marker.getPosition() == null) {
            return;
        }

        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final Projection proj = mGmap.getProjection();
        // Start is the marker's current position taken through the projection to the screen and
        // back.
        final LatLng startLatLng = proj.fromScreenLocation(proj.toScreenLocation(marker.getPosition()));
        final Interpolator interpolator = new LinearInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // Elapsed time over 200 ms, capped at 1; e.g. 100 ms gives t 0.5, halfway between
                // start and target.
                float t = Math.min(interpolator.getInterpolation((float) elapsed / 200), 1.0f);
                if (startLatLng != null) {
                    double lng = t * finalLl.longitude + (1 - t)
                            * startLatLng.longitude;
                    double lat = t * finalLl.latitude + (1 - t)
                            * startLatLng.latitude;
                    // While unfinished, the marker moves to the blended point and the step is
                    // queued again 25 ms later.
                    if (t < 1.0) {
                        LatLng newllll = new LatLng(lat, lng);
                        marker.setPosition(newllll);
                        handler.postDelayed(this, 25);
                    }

                    // The last step places the marker exactly on the target and posts no further
                    // step.
                    if (t == 1.0) {
                        marker.setPosition(finalLl);
                    }
                }
            }
        });
    }
}
