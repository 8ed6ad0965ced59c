/*
 * Replays a recorded flight on an AMap map. setBaseData converts each record to a GCJ-02 point and
 * draws the full track as a base line. It also adds photo and video positions as clustered
 * markers. Each moveMark(index) call then puts the drone and home icons at that record and extends
 * a second "flown" polyline up to it. baseLatLngs holds one point per entry of
 * baseFlightRecordData, so an index means the same record in both lists. setBaseData must run
 * before moveMark, drawFlyLine or showAllFlightRecord. Map clicks go through the cluster manager,
 * which opens an image popup for the chosen photo files.
 */
package com.ixteto.modelb.view.flightlog.control;

import android.app.Activity;
import android.graphics.Point;
import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.flightlog.activity.IxtetoFlightRecordMapActivity;
import com.ixteto.modelb.view.flightlog.engine.FlightRecordAmapRenderer;
import com.ixteto.modelb.view.flightlog.engine.FlightRecordMediaAmapMarkMode;
import com.ixteto.modelb.view.flightlog.interfaces.IFlightRecordIxtetoLatLngCallback;
import com.ixteto.modelb.view.flightlog.interfaces.IFlightRecordMapControl;
import com.ixteto.modelb.view.flightlog.utils.FlightRecordTools;
import com.ixteto.modelb.view.flightlog.widget.IxtetoFlightRecordImagePop;
import com.ixteto.modelblib.amapmaputils.clustering.Cluster;
import com.ixteto.modelblib.amapmaputils.clustering.ClusterManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordData;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordImageInfoModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordOutSideBaseModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordOutSideFullModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordVideoInfoModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.FlightLogPathUtils;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.util.MapRectifyUtil;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AFlightRecordMapControl implements IFlightRecordMapControl {

    private static final String TAG = "AFlightRecordMapControl";
    private Activity activity;
    private MapView mapView;
    private AMap mAmap;
    private AmapCommonControl mAmapCommonControl;
    /**
     * One GCJ-02 point per base record, at the same index as baseFlightRecordData; parseData fills
     * it and drawFlyLine takes prefixes of it.
     */
    private ArrayList<LatLng> baseLatLngs = new ArrayList<>();
    private IFlightRecordIxtetoLatLngCallback iFlightRecordIxtetoLatLngCallback;
    private Polyline flyLine;
    private ArrayList<FlightRecordData> baseFlightRecordData = new ArrayList<>();
    private ArrayList<FlightRecordData> baseMediaRecordData = new ArrayList<>();
    /**
     * Upper bound checked by moveMark before it indexes baseFlightRecordData.
     */
    private int baseDataSize = 0;
    private LatLngBounds.Builder builder;
    /**
     * -1000 marks "no home yet"; moveMark compares against these to redraw the home icon only when
     * it moves.
     */
    private double homeLatitude = -1000;
    private double homeLongitude = -1000;
    /**
     * Last drone position drawn, in raw record coordinates; starts at the -1000 sentinel so the
     * first valid record always differs from it.
     */
    private LatLng droneLatLng = new LatLng(-1000, -1000);
    private IxtetoFlightRecordImagePop ixtetoFlightRecordImagePop;
    private String imageDir;
    /**
     * Raw position from the latest valid moveMark; moveCameraPosition converts it to GCJ-02.
     */
    private IxtetoLatLng moveMarkLatLng;
    /**
     * First valid track point, already in GCJ-02, set by parseData; the camera falls back to it
     * when no marker position exists yet.
     */
    private LatLng valiPoint;



    /**
     * The cluster manager and renderer exist only when the common control supplies a MapView;
     * otherwise they stay null, as does mAmap.
     */
    private ClusterManager<FlightRecordMediaAmapMarkMode> mClusterManager;
    private FlightRecordAmapRenderer flightRecordRenderer;
    private HashMap<Marker,String> markerMap;


    public AFlightRecordMapControl(AmapCommonControl mapControl, Activity activity) {
        this.mAmapCommonControl = mapControl;
        this.activity = activity;
        // Every AMap-specific setup below is skipped for other map view types.
        if (mapControl.getMapView() instanceof MapView) {
            mapView = (MapView) mapControl.getMapView();
            mAmap = mapView.getMap();
            mClusterManager = new ClusterManager<>(activity, mAmap);
            flightRecordRenderer = new FlightRecordAmapRenderer(activity, mAmap, mClusterManager);
            // The renderer needs the manager and the manager needs the renderer, so the manager is
            // built first and then given the renderer.
            mClusterManager.setRenderer(flightRecordRenderer);
            mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<FlightRecordMediaAmapMarkMode>() {
                @Override
                public boolean onClusterItemClick(FlightRecordMediaAmapMarkMode item) {

                    int type = item.getType();
                    File file = item.getFile();
                    // type 0 is an image
                    if (type == 0) {
                        // Video items are added with a null file, so only photos whose file is
                        // still on disk open a popup.
                        if (file != null && file.exists()) {
                            String path = "file://" + item.getFile().getAbsolutePath();
                            ArrayList<String> filePath = new ArrayList<>();
                            filePath.add(path);
                            ixtetoFlightRecordImagePop  = new IxtetoFlightRecordImagePop(activity,filePath);
                            if(activity instanceof IxtetoFlightRecordMapActivity){
                                IxtetoFlightRecordMapActivity activity1 = (IxtetoFlightRecordMapActivity) activity;

                                if(!ixtetoFlightRecordImagePop.isShow()){
                                    ixtetoFlightRecordImagePop.show(activity1.getRootView());
                                }


                            }
                        }
                    }
                    // Returning true consumes the click, so AMap does not run its own marker click
                    // handling.
                    return true;
                }
            });
            // A cluster tap shows every photo in it that still exists on disk; videos and missing
            // files are skipped, so the list can be empty.
            mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<FlightRecordMediaAmapMarkMode>() {
                @Override
                public boolean onClusterClick(Cluster<FlightRecordMediaAmapMarkMode> cluster) {

                    Collection<FlightRecordMediaAmapMarkMode> items = cluster.getItems();
                    if(items.size()>0){
                        ArrayList<String> filePath = new ArrayList<>();
                        for(FlightRecordMediaAmapMarkMode item : items){
                            if(item.getFile() != null && item.getFile().exists()){
                                String path = "file://" + item.getFile().getAbsolutePath();
                                filePath.add(path);
                            }
                        }
                        // A new popup is built on every tap and replaces the field's earlier
                        // popup; it is shown only inside IxtetoFlightRecordMapActivity, which
                        // supplies the root view.
                        ixtetoFlightRecordImagePop = new IxtetoFlightRecordImagePop(activity,filePath);

                        if(activity instanceof IxtetoFlightRecordMapActivity){
                            IxtetoFlightRecordMapActivity activity1 = (IxtetoFlightRecordMapActivity) activity;

                            if(!ixtetoFlightRecordImagePop.isShow()){
                                ixtetoFlightRecordImagePop.show(activity1.getRootView());
                            }


                        }
                    }

                    return true;
                }
            });


            // Camera changes let the cluster manager re-cluster at the new zoom; marker clicks are
            // routed to it so the listeners above fire.
            mAmap.setOnCameraChangeListener(mClusterManager);
            mAmap.setOnMarkerClickListener(mClusterManager);
        }
    }


    /**
     * Replaces the whole replay: copies the lists, rebuilds points and bounds, clears the map,
     * redraws the track and media markers, then places the drone at record 0.
     */
    @Override
    public void setBaseData(ArrayList<FlightRecordData> baseData, ArrayList<FlightRecordData> mediaData, String imageDir) {
        this.baseDataSize = baseData.size();
        this.imageDir = imageDir;
        baseFlightRecordData.clear();
        baseMediaRecordData.clear();
        baseLatLngs.clear();
        markerMap = new HashMap<>();
        baseFlightRecordData.addAll(baseData);
        baseMediaRecordData.addAll(mediaData);
        // Must be a fresh builder before parseData, which includes each valid point in it; reusing
        // the old one would merge the previous log's bounds.
        builder = LatLngBounds.builder();
        ArrayList<LatLng> latlngs = parseData(baseData);
        baseLatLngs.addAll(latlngs);
        // Removes the previous overlays and nulls flyLine, so the next drawFlyLine creates a new
        // polyline instead of updating a removed one.
        clear();
        if(mClusterManager != null){
            mClusterManager.clearItems();
        }
        // This color is already resolved here, while drawFlyLine receives a resource id and
        // resolves it itself.
        drawBaseLine(2, ResourcesUtils.getColor(R.color.flight_record_no_fly_color_amap));
        drawPoint(baseMediaRecordData);
        // Draws the drone and home icons for the first record and starts the flown line with that
        // one point.
        moveMark(0);


    }

    /**
     * Shows the track from record 0 through index inclusive. width and color apply only when the
     * polyline is first created; later calls just replace its points.
     */
    @Override
    public void drawFlyLine(int index, int width, int color) {
        // Index 3 gives points 0..3. moveMark only calls this with index < baseDataSize, which is
        // also baseLatLngs.size().
        List<LatLng> points = this.baseLatLngs.subList(0, index + 1);
        if (flyLine == null) {
            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.width(width);
            polylineOptions.color(ResourcesUtils.getColor(color));
            polylineOptions.addAll(points);
            flyLine = mAmap.addPolyline(polylineOptions);
        } else {
            flyLine.setPoints(points);
        }

    }

    /**
     * Returns the record's raw drone position, or null when index is out of range or the record is
     * not a base (1) or full (0) model. The drone heading is applied even when the position is
     * invalid.
     */
    @Override
    public IxtetoLatLng moveMark(int index) {
        LatLng droneLatLng = null;
        if (index < baseDataSize) {
            FlightRecordData flightRecordData = baseFlightRecordData.get(index);
            byte dataType = flightRecordData.getDataType();
            // 1: base model, 0: full model
            if (dataType == 1 || dataType == 0) {
                if (dataType == 1) {
                    FlightRecordOutSideBaseModel flightRecordOutSideBaseModel = (FlightRecordOutSideBaseModel) flightRecordData;
                    droneLatLng = new LatLng(flightRecordOutSideBaseModel.getDroneLatitude(), flightRecordOutSideBaseModel.getDroneLongitude(), false);
                    mAmapCommonControl.rotateDrone(flightRecordOutSideBaseModel.getDroneYaw());

                } else {
                    FlightRecordOutSideFullModel flightRecordOutSideFullModel = (FlightRecordOutSideFullModel) flightRecordData;
                    droneLatLng = new LatLng(flightRecordOutSideFullModel.getDroneLatitude(), flightRecordOutSideFullModel.getDroneLongitude(), false);
                    double homeLatitude = flightRecordOutSideFullModel.getHomeLatitude();
                    double homeLongitude = flightRecordOutSideFullModel.getHomeLongitude();
                    LatLng homeLatLng = new LatLng(homeLatitude, homeLongitude);
                    if (FlightRecordTools.isValidPosition(homeLatitude, homeLongitude)) {
                        // Home is pushed on the first record or when it differs from the last one
                        // sent; Double.compare also treats two NaNs as equal.
                        if (index == 0 || Double.compare(homeLatitude, this.homeLatitude) != 0 || Double.compare(homeLongitude, this.homeLongitude) != 0) {
                            this.homeLatitude = homeLatitude;
                            this.homeLongitude = homeLongitude;
                            setHomeLocation(homeLatLng);
                        }
                    }

                    mAmapCommonControl.rotateDrone(flightRecordOutSideFullModel.getDroneYaw());

                }
                // The returned value is built before validity is checked, so an invalid position
                // is still returned, but the callback and moveMarkLatLng are not updated.
                IxtetoLatLng ixtetoLatLng = new IxtetoLatLng(droneLatLng.latitude, droneLatLng.longitude);
                if (FlightRecordTools.isValidPosition(droneLatLng.latitude, droneLatLng.longitude)) {
                    // Repeating the same position skips the marker and line updates; the callback
                    // below still fires.
                    if (!this.droneLatLng.equals(droneLatLng)) {
                        Marker droneMarker = (Marker) mAmapCommonControl.getMarker();
                        drawFlyLine(index, 2, R.color.flight_record_fly_color);
                        // Index 0, seen after every setBaseData, and a missing marker both place
                        // the icon directly; later moves animate from the marker's current spot.
                        if (index == 0 || droneMarker == null) {
                            setDroneLocation(droneLatLng);
                        } else {
                            animateMarker(droneMarker, new LatLng(droneLatLng.latitude, droneLatLng.longitude));
                        }
                        this.droneLatLng = droneLatLng;
                    }
                    // Kept in raw record coordinates; both moveCameraPosition and animateMarker
                    // convert to GCJ-02 themselves.
                    this.moveMarkLatLng = ixtetoLatLng;
                    if (iFlightRecordIxtetoLatLngCallback != null) {
                        iFlightRecordIxtetoLatLngCallback.onReceiveData(ixtetoLatLng);
                    }
                }
                return ixtetoLatLng;
            }

        }
        return null;
    }

    /**
     * Centers on the current drone position; before any valid moveMark it uses the first valid
     * track point, and does nothing if neither exists.
     */
    @Override
    public void moveCameraPosition() {
        if (this.moveMarkLatLng != null) {
            IxtetoLatLng baseLatLng = new IxtetoLatLng(this.moveMarkLatLng.getLatitude(), this.moveMarkLatLng.getLongitude());
            // moveMarkLatLng is raw, so it is converted here; valiPoint below is already GCJ-02
            // from parseData and is passed unchanged.
            IxtetoLatLng ixtetoLatLng = MapRectifyUtil.wgs2gcj(baseLatLng, activity);
            mAmapCommonControl.moveCamera(ixtetoLatLng);
        } else {
            if(valiPoint != null){
                IxtetoLatLng ixtetoLatLng = new IxtetoLatLng(valiPoint.latitude, valiPoint.longitude);
                mAmapCommonControl.moveCamera(ixtetoLatLng);
            }
        }
    }

    @Override
    public void setIxtetoLatLngCallback(IFlightRecordIxtetoLatLngCallback iIxtetoLatLngCallback) {
        iFlightRecordIxtetoLatLngCallback = iIxtetoLatLngCallback;
    }

    /**
     * One flag switches scroll, zoom, tilt and rotate gestures together.
     */
    @Override
    public void gesturesEnable(boolean enable) {
        UiSettings mapSetting = mAmap.getUiSettings();
        mapSetting.setScrollGesturesEnabled(enable);
        mapSetting.setZoomGesturesEnabled(enable);
        mapSetting.setTiltGesturesEnabled(enable);
        mapSetting.setRotateGesturesEnabled(enable);
    }

    /**
     * Fits the camera to every valid track point with 100 px padding.
     */
    @Override
    public void showAllFlightRecord() {
        try {
            // Any exception here, such as a null builder before setBaseData, is caught below,
            // leaving the camera where it was.
            LatLngBounds latLngBounds = builder.build();

            if (mAmap != null) {
                CameraUpdate update = CameraUpdateFactory.newLatLngBounds(latLngBounds, 100);
                mAmap.moveCamera(update);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Clears the shared map through the common control; nulling flyLine makes the next drawFlyLine
     * add a new polyline.
     */
    public void clear() {
        mAmapCommonControl.clear();
        flyLine = null;
    }

    /**
     * Full track in GCJ-02; invalid stretches already hold the previous valid point, so the line
     * stays on them instead of jumping to -1000.
     */
    private void drawBaseLine(int width, int color) {
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.width(width);
        polylineOptions.color(color);
        polylineOptions.addAll(baseLatLngs);
        mAmap.addPolyline(polylineOptions);
    }

    /**
     * Adds one cluster item per image or video record with a valid position; other types and
     * invalid positions add nothing.
     */
    private void drawPoint(ArrayList<FlightRecordData> flightRecordDataList) {
        Iterator<FlightRecordData> iterator = flightRecordDataList.iterator();
        while (iterator.hasNext()) {
            FlightRecordData next = iterator.next();
            LatLng droneLatLng = null;
            File file = null;
            int type = -1;
            if (next instanceof FlightRecordImageInfoModel) {
                FlightRecordImageInfoModel imageInfoModel = ((FlightRecordImageInfoModel) next);
                if (FlightRecordTools.isValidPosition(imageInfoModel.getLatitude(), imageInfoModel.getLongitude())) {
                    droneLatLng = new LatLng(imageInfoModel.getLatitude(), imageInfoModel.getLongitude());
                    // Image path is the flight record root, then imageDir, a separator and the
                    // trimmed image name; the click listeners check that this file exists.
                    file = new File(FlightLogPathUtils.getFlightRecordPath() + imageDir + File.separator + imageInfoModel.getImageName().trim());
                    type = 0;
                }
            } else if (next instanceof FlightRecordVideoInfoModel) {
                FlightRecordVideoInfoModel videoInfoModel = ((FlightRecordVideoInfoModel) next);

                if (FlightRecordTools.isValidPosition(videoInfoModel.getLatitude(), videoInfoModel.getLongitude())) {
                    // Videos get type 1 and a null file, so the click listeners open nothing for
                    // them.
                    droneLatLng = new LatLng(videoInfoModel.getLatitude(), videoInfoModel.getLongitude());
                    type = 1;
                }

            }
            if (droneLatLng != null) {
                IxtetoLatLng ixtetoLatLng = new IxtetoLatLng(droneLatLng.latitude, droneLatLng.longitude);
                // Media positions are stored raw and converted here so they match the GCJ-02
                // track.
                IxtetoLatLng wgs2gcj = MapRectifyUtil.wgs2gcj(ixtetoLatLng, activity);
                FlightRecordMediaAmapMarkMode flightRecordMediaAmapMarkMode = new FlightRecordMediaAmapMarkMode();
                flightRecordMediaAmapMarkMode.setLatLng(new LatLng(wgs2gcj.getLatitude(), wgs2gcj.getLongitude()));
                flightRecordMediaAmapMarkMode.setFile(file);
                flightRecordMediaAmapMarkMode.setType(type);
                mClusterManager.addItem(flightRecordMediaAmapMarkMode);
            }
        }
    }


    /**
     * Passes the raw home position to the common control, which draws the icon.
     */
    private void setHomeLocation(LatLng latLng) {

        IxtetoLatLng ixtetoLatLng = new IxtetoLatLng(latLng.latitude, latLng.longitude);
        mAmapCommonControl.setHomeLocation(ixtetoLatLng);
    }

    /**
     * Passes the raw position to the common control, which draws the drone icon; only
     * animateMarker converts before moving it.
     */
    private void setDroneLocation(LatLng latLng) {
        IxtetoLatLng ixtetoLatLng = new IxtetoLatLng(latLng.latitude, latLng.longitude);
        mAmapCommonControl.setDroneLocation(ixtetoLatLng);
    }


    /**
     * Builds one map point per record, converted to GCJ-02, and grows the bounds builder as it
     * goes. Base and full records with an invalid drone position repeat the last valid drone point. Any
     * other record repeats the last valid drone point, so [base A, image, base B] gives [A, A, B].
     */
    private ArrayList<LatLng> parseData(ArrayList<FlightRecordData> baseData) {
        ArrayList<LatLng> latLngs = new ArrayList<>();
        int size = baseData.size();
        LatLng preDroneLatLng = null;
        // validIndex and vailLatLng remember the first valid record so the entries before it can
        // be back-filled after the loop.
        int validIndex = -1;
        LatLng vailLatLng = null;


        for (int i = 0; i < size; i++) {
            FlightRecordData flightRecordData = baseData.get(i);
            LatLng droneLatLng = null;
            if (flightRecordData instanceof FlightRecordOutSideBaseModel || flightRecordData instanceof FlightRecordOutSideFullModel) {
                IxtetoLatLng ixtetoLatLng = null;
                if (flightRecordData instanceof FlightRecordOutSideBaseModel) {
                    FlightRecordOutSideBaseModel baseModel = ((FlightRecordOutSideBaseModel) flightRecordData);

                    if(FlightRecordTools.isValidPosition(baseModel.getDroneLatitude(),baseModel.getDroneLongitude())){
                        ixtetoLatLng = new IxtetoLatLng(baseModel.getDroneLatitude(), baseModel.getDroneLongitude());
                    }else{
                        // The -1000 sentinel fails the validity check below, so this record takes
                        // the previous point instead.
                        ixtetoLatLng = new IxtetoLatLng(-1000, -1000);
                    }

                } else {
                    FlightRecordOutSideFullModel fullModel = ((FlightRecordOutSideFullModel) flightRecordData);

                    if(FlightRecordTools.isValidPosition(fullModel.getDroneLatitude(),fullModel.getDroneLongitude())){
                        ixtetoLatLng = new IxtetoLatLng(fullModel.getDroneLatitude(), fullModel.getDroneLongitude());
                    }else{
                        ixtetoLatLng = new IxtetoLatLng(-1000, -1000);
                    }

                }
                // Only valid points are converted, added to the bounds and made the new
                // carry-forward point.
                if (FlightRecordTools.isValidPosition(ixtetoLatLng.getLatitude(),ixtetoLatLng.getLongitude())) {
                    IxtetoLatLng ixtetoLatLng1 = MapRectifyUtil.wgs2gcj(ixtetoLatLng, activity);
                    droneLatLng = new LatLng(ixtetoLatLng1.getLatitude(), ixtetoLatLng1.getLongitude());
                    builder.include(droneLatLng);
                    preDroneLatLng = droneLatLng;
                    if (validIndex == -1) {
                        validIndex = i;
                        vailLatLng = preDroneLatLng;
                        // Only the first valid point sets valiPoint; if no record is valid, it is
                        // not assigned here.
                        this.valiPoint = vailLatLng;
                    }
                }



            } else {
                // Non-flight records before any valid point get the -1000 placeholder, which the
                // back-fill below replaces.
                if (preDroneLatLng == null || !FlightRecordTools.isValidPosition(preDroneLatLng.latitude, preDroneLatLng.longitude)) {
                    preDroneLatLng = new LatLng(-1000, -1000);
                }
            }
            // Covers an invalid base or full record that comes before any valid one.
            if (preDroneLatLng == null) {
                preDroneLatLng = new LatLng(-1000, -1000);
            }
            latLngs.add(preDroneLatLng);

        }


        // entries before the first valid position take that position
        if (validIndex > 0) {
            // Example: [image, invalid base, base A, base B] gives [X, X, A, B] with X = (-1000,
            // -1000) and validIndex 2, and this loop makes it [A, A, A, B]. If nothing is valid,
            // every entry stays X.
            for (int i = 0; i < validIndex; i++) {
                latLngs.set(i, vailLatLng);
            }
        }


        return latLngs;
    }


    /**
     * 使marker匀速移动
     *
     * @param marker   执行移动的 marker
     * @param toPostion 目标 marker位置
     */
    private void animateMarker(Marker marker, LatLng toPostion) {
        // Converted before the null check because the target is raw record coordinates while the
        // marker sits in GCJ-02.
        IxtetoLatLng ixtetoLatLng = new IxtetoLatLng(toPostion.latitude, toPostion.longitude);
        IxtetoLatLng wgs2gcj = MapRectifyUtil.wgs2gcj(ixtetoLatLng, activity);
        LatLng finalLatLng = new LatLng(wgs2gcj.getLatitude(), wgs2gcj.getLongitude());
        if (marker == null || marker.getPosition() == null) {
            return;
        }
        // The Handler is bound to the caller's Looper, so this must run on a thread that has one,
        // such as the main thread; every frame runs there.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();


        Projection proj = mAmap.getProjection();
        Point startPoint = proj.toScreenLocation(marker.getPosition());
        // Round-tripping through screen pixels snaps the start to the marker's on-screen pixel
        // position.
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);

        final Interpolator interpolator = new LinearInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // Linear progress over 200 ms. At 100 ms, t is 0.5 and the marker sits halfway;
                // the clamp stops t at exactly 1.0.
                float t = Math.min(interpolator.getInterpolation(elapsed / 200.0f), 1.0f);
                float v = t;
                double lng = finalLatLng.longitude * v + startLatLng.longitude * (1 - v);
                double lat = finalLatLng.latitude * v + startLatLng.latitude * (1 - v);
                // Frames repeat every 25 ms, about eight per move, until the time is up.
                if (t < 1.0) {
                    marker.setPosition(new LatLng(lat, lng));
                    handler.postDelayed(this, 25);
                }
                // The final frame sets the exact target so rounding in the blend leaves no offset.
                if (t == 1.0) {
                    marker.setPosition(finalLatLng);
                }
            }
        });

    }

}
