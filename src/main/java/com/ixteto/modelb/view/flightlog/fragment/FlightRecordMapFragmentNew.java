/*
 * Shows a recorded drone flight on a map and replays it by record index. setFlightParser or
 * setBaseData loads the records: each outdoor record becomes one track point, passed through
 * MapRectifyUtil.wgs2gcj when the map type is GAODE. The whole track is drawn as a thin
 * no-fly-color line, and photo and video records with valid positions become markers. During
 * playback, moveMark(progress) moves and rotates the drone marker, refreshes the home point and
 * calls drawFlyLine. drawFlyLine draws the flown part as polylines of up to 1000 points each and
 * trims the base line to the part not yet flown. Drawing waits for initMapListener when the map is
 * not ready yet, and tapping near a photo marker whose file exists opens it in a popup.
 */
package com.ixteto.modelb.view.flightlog.fragment;

import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.ixteto.modelb.R;
import com.ixteto.modelb.ixtetoMap.base.IxtetoBaseMapFragment;
import com.ixteto.modelb.ixtetoMap.map.MapTypeManager;
import com.ixteto.modelb.ixtetoMap.map.enums.IxtetoMapType;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoMarker;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoPolyLine;
import com.ixteto.modelb.view.flightlog.activity.IxtetoFlightRecordMapActivity;
import com.ixteto.modelb.view.flightlog.engine.FlightRecordMediaMarkMode;
import com.ixteto.modelb.view.flightlog.interfaces.IFlightRecordIxtetoLatLngCallback;
import com.ixteto.modelb.view.flightlog.interfaces.IFlightRecordMapControl;
import com.ixteto.modelb.view.flightlog.utils.FlightRecordTools;
import com.ixteto.modelb.view.flightlog.utils.ScreenAdapterUtils;
import com.ixteto.modelb.view.flightlog.widget.IxtetoFlightRecordImagePop;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightParseBean;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordData;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordHeadModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordImageInfoModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordOutSideBaseModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordOutSideFullModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordVideoInfoModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.FlightLogPathUtils;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.FormatUtil;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.util.MapRectifyUtil;
import com.ixteto.modelblib.util.DistanceUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.util.Md5Utils;
import com.ixteto.util.log.IxtetoLog;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * mMap, mMapView and mDroneMarker are inherited fields, since this class declares none of them.
 */
public class FlightRecordMapFragmentNew extends IxtetoBaseMapFragment implements IFlightRecordMapControl {

    public static final String TAG = "FlightRecordMapFragment";

    /**
     * Activity captured in onCreate; the popup and setLatlngToActivity use it only when it is an
     * IxtetoFlightRecordMapActivity.
     */
    private FragmentActivity mFragmentActivity;

    /**
     * Folder name under FlightLogPathUtils.getFlightRecordPath() where drawPoint looks for photo
     * files; setFlightParser sets it to the MD5 of the log file name plus the aircraft serial.
     */
    private String imageDir;

    /**
     * Created with the fragment and bound to that thread's looper; it carries only the delayed
     * showAllFlightRecord, and onDestroy drops anything still queued.
     */
    private final Handler handler = new Handler();

    //存储封装好了的经纬度的数据
    private final ArrayList<IxtetoLatLng> baseLatLngs = new ArrayList<>();

    //无人机飞行记录的数据收集集合
    private final ArrayList<FlightRecordData> baseFlightRecordData = new ArrayList<>();

    /**
     * Photo and video records, kept so drawPoint can rebuild the markers when the map becomes
     * ready.
     */
    private final ArrayList<FlightRecordData> baseMediaRecordData = new ArrayList<>();

    /**
     * Number of flight records; moveMark rejects any progress at or past it.
     */
    private int baseDataSize = 0;

    /**
     * Track split into chunks of up to maxLineSize points plus one overlap point. Each entry is a
     * subList view of baseLatLngs, so the chunks must be rebuilt whenever baseLatLngs changes.
     */
    private final ArrayList<List<IxtetoLatLng>> latLngsArrayList = new ArrayList<>();

    /**
     * Maps a chunk index to the flown-path polyline drawn for it, or to null when nothing is drawn
     * for that chunk yet.
     */
    private final SparseArray<IxtetoPolyLine> polylineMap = new SparseArray<>();

    /**
     * Record index last passed to drawFlyLine; it is reset to 0 with each new data set, so a call
     * with count 0 draws nothing.
     */
    private int lastCount = 0;

    /**
     * Home point last shown, kept so moveMark calls updateHomePosition only when the home changes
     * or playback is at the start.
     */
    private double homeLatitude;

    private double homeLongitude;

    /**
     * Full track in the no-fly color; drawFlyLine trims it to the points from the current index to
     * the end, so it shows the path still ahead.
     */
    private IxtetoPolyLine polyline;

    /**
     * Points per chunk polyline; a forward step within one chunk rewrites only that chunk's line.
     */
    private final int maxLineSize = 1000;

    /**
     * Last drone position handled by moveMark, in raw record coordinates; an equal new position
     * skips the marker move and the line redraw.
     */
    private IxtetoLatLng droneLatLng = new IxtetoLatLng();

    /**
     * Markers added by drawPoint. onPhotoMarkerClick uses a marker's index here to find its entry
     * in mediaMarkModeList, so both lists must stay in the same order.
     */
    private final List<IxtetoMarker> photoMarkerList = new ArrayList<>();

    private final List<FlightRecordMediaMarkMode> mediaMarkModeList = new ArrayList<>();

    /**
     * Last valid drone position from moveMark, unconverted; moveCameraPosition converts it for
     * GAODE.
     */
    private IxtetoLatLng moveMarkLatLng;

    /**
     * First valid track point from parseData, already converted for the map type;
     * moveCameraPosition uses it when no position has been played yet.
     */
    private IxtetoLatLng validPoint;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentActivity = getActivity();
        // Inherited flag, set in onCreate so it is in place before onCreateView runs.
        useDroneRealInfo = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flight_record_map_layout, container, false);
        RelativeLayout map_container = view.findViewById(R.id.map_container);
        // Base-class map view setup takes the saved state and runs before mMapView is read on the
        // next line.
        recreateDestroyedMapView(savedInstanceState);
        map_container.addView(mMapView.getIxtetoMapView());
        // Hands the inflated layout to ScreenAdapterUtils with a 1920 by 1080 base size.
        ScreenAdapterUtils.getInstance(getActivity(), 1920, 1080).adapterViewW(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Cancels the pending showAllFlightRecord from initData if the fragment goes away within
        // the 500 ms delay.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * transform flightParse data
     *
     * @param flightParseBean
     */
    public void setFlightParser(FlightParseBean flightParseBean, ArrayList<FlightRecordData> allFlightRecordData, ArrayList<FlightRecordData> allMediaRecordData) {
        String md5 = "";
        FlightRecordHeadModel flightRecordHeadModel = flightParseBean.getFlightRecordHeadData();
        String sn = "";
        if (flightRecordHeadModel != null) {
            sn = flightRecordHeadModel.getAircraftSn().trim();
        }
        String fileNameTemp = flightParseBean.getFile().getName();
        md5 = Md5Utils.getMD5String(fileNameTemp.trim() + sn);
        imageDir = md5;
        initData(allFlightRecordData,allMediaRecordData);
    }


    /**
     * Loads the data, then frames the whole track half a second later through the field handler;
     * onDestroy cancels the call if it is still pending.
     */
    public void initData(ArrayList<FlightRecordData> allFlightRecordData, ArrayList<FlightRecordData> allMediaRecordData){
        setBaseData(allFlightRecordData, allMediaRecordData, imageDir);
        handler.postDelayed(this::showAllFlightRecord, 500);
    }

    @Override
    protected void initMapListener() {

        super.initMapListener();
        if (polyline == null) {
            polyline = addPolyLine(baseLatLngs, 2f, ResourcesUtils.getColor(R.color.flight_record_no_fly_color_gmap));
        }
        drawPoint(baseMediaRecordData);
        moveMark(0);
        mMap.setOnMapClickListener(ixtetoLatLng -> {
            onPhotoMarkerClick(ixtetoLatLng);
            return false;
        });

    }

    /**
     * Finds the first marker within tap range. For a photo whose local file exists, it opens the
     * file in IxtetoFlightRecordImagePop over the activity's root view. Video markers and missing
     * files open nothing, but they still end the search.
     */
    private void onPhotoMarkerClick(IxtetoLatLng ixtetoLatLng) {
        IxtetoLog.d(TAG,"on photo marker click : " +photoMarkerList.size());
        for (IxtetoMarker ixtetoMarker : photoMarkerList) {
            IxtetoMarker clickedMarker = getStartDragMarker(ixtetoLatLng, ixtetoMarker);
            IxtetoLog.d(TAG,"onclick marker : " +(clickedMarker == null ));
            if (clickedMarker == null) continue;
            // The marker's position in photoMarkerList picks its media entry, which relies on
            // drawPoint having filled both lists in step.
            int index = photoMarkerList.indexOf(clickedMarker);
            FlightRecordMediaMarkMode removedMode = mediaMarkModeList.get(index);
            int removedIndex = removedMode.getType();
            File file = removedMode.getFile();
            // The popup's image list gets the absolute path as a file: URI string.
            String path = "file://";
            if (removedIndex == 0){//点击的是图片
                if (file != null && file.exists()) {
                    path += removedMode.getFile().getAbsolutePath();
                    ArrayList<String> imageList = new ArrayList<>();
                    imageList.add(path);
                    IxtetoFlightRecordImagePop ixtetoFlightRecordImagePop = new IxtetoFlightRecordImagePop(mFragmentActivity, imageList);
                    if (mFragmentActivity instanceof IxtetoFlightRecordMapActivity){
                        IxtetoFlightRecordMapActivity ixtetoFlightRecordMapActivity = (IxtetoFlightRecordMapActivity) mFragmentActivity;
                        if (!ixtetoFlightRecordImagePop.isShow()) {
                            ixtetoFlightRecordImagePop.show(ixtetoFlightRecordMapActivity.getRootView());
                        }
                    }
                }
            }
            // Stops at the first marker in range, so overlapping markers resolve to the one from
            // the earlier media record.
            break;
        }

    }

    @Override
    public void moveCamera(IxtetoLatLng validPoint) {
        super.moveCamera(validPoint);
    }

    @Override
    public void setBaseData(ArrayList<FlightRecordData> allFlightRecordData, ArrayList<FlightRecordData> allMediaRecordData, String imageDirName) {
        baseDataSize = allFlightRecordData.size();
        imageDir = imageDirName;
        baseFlightRecordData.clear();
        baseMediaRecordData.clear();
        baseLatLngs.clear();
        baseFlightRecordData.addAll(allFlightRecordData);
        baseMediaRecordData.addAll(allMediaRecordData);
        // parseData returns one point per record, so baseLatLngs indices match the record indices
        // that moveMark and drawFlyLine use.
        baseLatLngs.addAll(parseData(allFlightRecordData));
        setPointsList();
        // Removes every overlay, including old chunk polylines whose slots setPointsList has just
        // reset to null.
        clear();
        if (mMap != null) {
            polyline = addPolyLine(baseLatLngs, 2f, ResourcesUtils.getColor(R.color.flight_record_no_fly_color_gmap));
            drawPoint(baseMediaRecordData);
            moveMark(0);
        }
    }

    /**
     * Builds one point per record in the map's coordinate system. Example: records [media, fix A,
     * no fix, fix B] first give [null, A, A, B], then the leading null is filled with A, yielding
     * [A, A, A, B]. With no valid fix at all, every entry stays null.
     */
    private ArrayList<IxtetoLatLng> parseData(ArrayList<FlightRecordData> allFlightRecordData) {
        ArrayList<IxtetoLatLng> result = new ArrayList<>();
        int dataCount = allFlightRecordData.size();
        FlightRecordData flightRecordData;
        IxtetoLatLng ixtetoLatLng = null;
        IxtetoLatLng preValidLatLng = ixtetoLatLng;
        int firstValidIndex = -1;
        for (int i = 0; i < dataCount; i++) {
            flightRecordData = allFlightRecordData.get(i);
            if (flightRecordData instanceof FlightRecordOutSideBaseModel || flightRecordData instanceof FlightRecordOutSideFullModel) {

                IxtetoLatLng latLng;
                if (flightRecordData instanceof FlightRecordOutSideBaseModel) {
                    FlightRecordOutSideBaseModel flightRecordOutSideBaseModel = (FlightRecordOutSideBaseModel) flightRecordData;
                    if (!FlightRecordTools.isValidPosition(flightRecordOutSideBaseModel.getDroneLatitude(), flightRecordOutSideBaseModel.getDroneLongitude())) {
                        result.add(ixtetoLatLng);
                        continue;
                    }
                    latLng = new IxtetoLatLng(flightRecordOutSideBaseModel.getDroneLatitude(), flightRecordOutSideBaseModel.getDroneLongitude());
                } else {
                    FlightRecordOutSideFullModel flightRecordOutSideFullModel = (FlightRecordOutSideFullModel) flightRecordData;
                    if (!FlightRecordTools.isValidPosition(flightRecordOutSideFullModel.getDroneLatitude(), flightRecordOutSideFullModel.getDroneLongitude())) {
                        result.add(ixtetoLatLng);
                        continue;
                    }
                    latLng = new IxtetoLatLng(flightRecordOutSideFullModel.getDroneLatitude(), flightRecordOutSideFullModel.getDroneLongitude());
                }
                // Only GAODE maps get the converted point, so every later point, and validPoint,
                // is in that map's system.
                if (FlightRecordTools.isValidPosition(latLng.getLatitude(), latLng.getLongitude())) {
                    IxtetoMapType mapType = MapTypeManager.getMapType();
                    if (mapType == IxtetoMapType.GAODE) {
                        ixtetoLatLng = MapRectifyUtil.wgs2gcj(latLng);
                    } else {
                        //google、mapbox necessary do not fix latlng
                        ixtetoLatLng = latLng;
                    }
                    // Only the first valid fix is stored in preValidLatLng and validPoint; later
                    // fixes do not overwrite them.
                    if (firstValidIndex == -1) {
                        firstValidIndex = i;
                        preValidLatLng = ixtetoLatLng;
                        validPoint = ixtetoLatLng;
                    }
                }
            }
            // Records without a position repeat the last converted point, which is null until the
            // first fix. Outdoor records with an invalid fix also repeat the last converted point.
            result.add(ixtetoLatLng);
        }
        // Entries before the first fix are back-filled with it, so the track starts at the first
        // known position instead of with nulls.
        if (firstValidIndex > 0) {
            for (int i = 0; i < firstValidIndex; i++) {
                result.set(i, preValidLatLng);
            }
        }
        return result;
    }

    /**
     * Splits baseLatLngs into views of up to maxLineSize points, and each chunk after the first
     * starts one point earlier so it joins the previous one. Example with 2500 points: chunk 0 is
     * [0,1000) and chunk 1 is [999,2000). Chunk 2 would be [1999,3000), which throws and falls
     * back to [1999,2500).
     */
    private void setPointsList() {
        latLngsArrayList.clear();
        lastCount = 0;
        int baseSize = baseLatLngs.size();
        if (baseSize > 0) {
            // Integer division gives outerSize + 1 passes. When the size is an exact multiple, the
            // last pass keeps just the overlap point; for example, 2000 points end with the chunk
            // [1999,2000).
            int outerSize = baseSize / maxLineSize;
            for (int i = 0; i <= outerSize; i++) {

                List<IxtetoLatLng> latLngs = new ArrayList<>();
                try {
                    if (i == 0) {
                        latLngs = baseLatLngs.subList(i * maxLineSize,
                                (i + 1) * maxLineSize);
                    } else {
                        latLngs = baseLatLngs.subList(i * maxLineSize - 1,
                                (i + 1) * maxLineSize);
                    }
                } catch (IndexOutOfBoundsException e) {
                    if (i == 0) {
                        latLngs = baseLatLngs.subList(i * maxLineSize,
                                baseLatLngs.size());
                    } else {
                        latLngs = baseLatLngs.subList(i * maxLineSize - 1,
                                baseLatLngs.size());
                    }
                    e.printStackTrace();
                } finally {
                    // Each kept chunk gets an empty polyline slot, so drawFlyLine adds a new line
                    // for it instead of reusing one from earlier data.
                    if (latLngs.size() > 0) {
                        latLngsArrayList.add(latLngs);
                        polylineMap.put(i, null);
                    }
                }
            }
        }
    }

    @Override
    public void setIxtetoLatLngCallback(IFlightRecordIxtetoLatLngCallback iFlightRecordIxtetoLatLngCallback) {

    }

    private void clear() {
        if (mMap != null) {
            mMap.clear();
        }
    }

    /**
     * Adds one camera marker for each photo or video record with a valid position. Its converted
     * position, local file and type (0 photo, 1 video) go into mediaMarkModeList. Photo files are
     * looked up under the flight record path in the imageDir folder, and videos get no file.
     * Records of other kinds, or with invalid positions, are skipped.
     */
    private void drawPoint(ArrayList<FlightRecordData> allFlightRecordData) {
        photoMarkerList.clear();
        mediaMarkModeList.clear();
        for (FlightRecordData flightRecordData : allFlightRecordData) {
            LatLng latLng = null;
            int type = -1;
            File file = null;
            if (flightRecordData instanceof FlightRecordImageInfoModel) {
                FlightRecordImageInfoModel imageInfoModel = (FlightRecordImageInfoModel) flightRecordData;
                if (FlightRecordTools.isValidPosition(imageInfoModel.getLatitude(), imageInfoModel.getLongitude())) {
                    latLng = new LatLng(imageInfoModel.getLatitude(), imageInfoModel.getLongitude());
                    file = new File(FlightLogPathUtils.getFlightRecordPath() + imageDir + File.separator + imageInfoModel.getImageName().trim());
                    type = 0;
                }
            } else if (flightRecordData instanceof FlightRecordVideoInfoModel) {
                FlightRecordVideoInfoModel videoInfoModel = (FlightRecordVideoInfoModel) flightRecordData;
                if (FlightRecordTools.isValidPosition(videoInfoModel.getLatitude(), videoInfoModel.getLongitude())) {
                    latLng = new LatLng(videoInfoModel.getLatitude(), videoInfoModel.getLongitude());
                    type = 1;
                }
            }
            if (latLng != null) {
                IxtetoLatLng tmp = new IxtetoLatLng(latLng.latitude, latLng.longitude);
                IxtetoMapType mapType = MapTypeManager.getMapType();
                if (mapType == IxtetoMapType.GAODE) {
                    tmp = MapRectifyUtil.wgs2gcj(tmp);
                }
                String icon;
                // The icon shows an existing photo, a photo not on disk, or a video; file is
                // non-null whenever type is 0.
                if (type == 0 && file.exists()) {
                    icon = "FLIGHT_LOG_PHOTO_EXIST";
                } else if (type == 0) {
                    icon = "FLIGHT_LOG_PHOTO";
                } else {
                    icon = "FLIGHT_LOG_VIDEO";
                }
                IxtetoMarker ixtetoMarker = addMarker(tmp, MarkerType.FLIGHT_LOG_CAMERA, icon, 8);
                if (ixtetoMarker != null) {
                    photoMarkerList.add(ixtetoMarker);
                }
                FlightRecordMediaMarkMode flightRecordMediaMarkMode = new FlightRecordMediaMarkMode();
                flightRecordMediaMarkMode.setLatLng(new LatLng(tmp.getLatitude(), tmp.getLongitude()));
                flightRecordMediaMarkMode.setFile(file);
                flightRecordMediaMarkMode.setType(type);
                mediaMarkModeList.add(flightRecordMediaMarkMode);
            }
        }
    }

    @Override
    public void drawFlyLine(int count, int type, int color) {
        int size = latLngsArrayList.size();
        if (count != lastCount && size > 0) {
            // count is a record index; i is its chunk and j the number of that chunk's points to
            // draw. Example: count 1234 gives i = 1 and j = 236, and chunk 1 starts at list index
            // 999.
            int i = count / maxLineSize;
            // Chunks after the first count their overlap point too, so the drawn sublist still
            // ends exactly at record count.
            int j = count % maxLineSize + (i > 0 ? 2 : 1);
            int lastIndex = lastCount / maxLineSize;
            if (count > lastCount) {
                if (i == lastIndex) {
                    IxtetoPolyLine polyline = polylineMap.get(i);
                    if (i < latLngsArrayList.size()) {
                        // j is capped at the chunk size.
                        j = Math.min(j, latLngsArrayList.get(i).size());
                        if (polyline != null) {
                            updatePolyline(polyline, latLngsArrayList.get(i).subList(0, j));
                        } else {
                            polylineMap.put(i, addPolyLine(latLngsArrayList.get(i).subList(0, j), type, color));
                        }
                    }
                } else {
                    IxtetoPolyLine polyline = polylineMap.get(i);
                    if (i < latLngsArrayList.size()) {
                        j = Math.min(j, latLngsArrayList.get(i).size());
                        if (polyline != null) {
                            updatePolyline(polyline, latLngsArrayList.get(i).subList(0, j));
                        } else {
                            // The skipped chunks are filled only when chunk i is new here; if
                            // chunk i already has a line, they are left as they are.
                            polylineMap.put(i, addPolyLine(latLngsArrayList.get(i).subList(0, j), type, color));

                            //此段落会判断上一段的polylineMap是否已经绘制，无则绘制，有则根据当前数据重设
                            for (; lastIndex < i; lastIndex++) {
                                if (polylineMap.get(lastIndex) == null) {
                                    polylineMap.put(lastIndex, addPolyLine(latLngsArrayList.get(lastIndex), type, color));
                                } else {
                                    polylineMap.get(lastIndex).setLatLngList(latLngsArrayList.get(lastIndex));
                                }

                            }
                        }
                    }
                }
            } else {
                // A step back cuts chunk i to j points, then removes every later chunk up to the
                // old one and empties its slot. Example: going from 2500 back to 1200 cuts chunk 1
                // to 202 points and removes chunk 2.
                updatePolyline(polylineMap.get(i), latLngsArrayList.get(i).subList(0, j));
                if (i != lastIndex) {
                    for (++i; i <= lastIndex; i++) {
                        IxtetoPolyLine polyline = polylineMap.get(i);
                        if (polyline != null) {
                            polyline.remove();
                        }
                        polylineMap.put(i, null);
                    }
                }
            }
            lastCount = count;
            // The base line is reset to the points from count to the end, so the remainder stays
            // in the no-fly color while the chunks cover the flown part.
            if (polyline != null && count < baseLatLngs.size()) {
                List<IxtetoLatLng> subList = baseLatLngs.subList(count, baseLatLngs.size());
                updatePolyline(polyline, subList);
            }
        }
    }

    @Override
    public IxtetoLatLng moveMark(int progress) {
        if (progress <baseDataSize) {
            FlightRecordData flightRecordData = baseFlightRecordData.get(progress);
            float lat;
            float lng;
            byte dataType = flightRecordData.getDataType();
            if (dataType == 1 || dataType == 0) {
                if (dataType == 1) {
                    FlightRecordOutSideBaseModel flightRecordOutSideBaseModel = (FlightRecordOutSideBaseModel) flightRecordData;
                    lat = flightRecordOutSideBaseModel.getDroneLatitude();
                    lng = flightRecordOutSideBaseModel.getDroneLongitude();
                    double parseYaw =  flightRecordOutSideBaseModel.getDroneYaw();
                    // The record yaw is negated and passed to FormatUtil.radianToAngle, and
                    // negative results are shifted into 0 to 360. The camera bearing is then added
                    // and the sum negated. Example: a converted -30 becomes 330, adding a bearing
                    // of 20 gives 350, and updateDroneYaw gets -350.
                    parseYaw = FormatUtil.radianToAngle(- parseYaw);
                    if (parseYaw < 0) {
                        parseYaw = 360 + parseYaw;
                    }
                    parseYaw = parseYaw + mMap.getCameraPosition().bearing;
                    parseYaw = -1 * parseYaw;
                    updateDroneYaw((float) parseYaw);
                } else {
                    FlightRecordOutSideFullModel flightRecordOutSideFullModel = (FlightRecordOutSideFullModel) flightRecordData;
                    lat = flightRecordOutSideFullModel.getDroneLatitude();
                    lng = flightRecordOutSideFullModel.getDroneLongitude();
                    double current_lat = flightRecordOutSideFullModel.getHomeLatitude();
                    double current_lng = flightRecordOutSideFullModel.getHomeLongitude();
                    try {
                        IxtetoLatLng ixtetoLatLng = new IxtetoLatLng(current_lat, current_lng);
                        // At progress 0 the home point is refreshed even when it equals the stored
                        // value, so a new playback shows it; after that it is refreshed only when
                        // it changes.
                        if (FlightRecordTools.isValidPosition(current_lat, current_lng)
                                && ( progress == 0 ||
                                ((Double.compare(current_lat, homeLatitude) != 0 ||
                                        Double.compare(current_lng, homeLongitude) != 0)))) {
                            homeLatitude = current_lat;
                            homeLongitude = current_lng;
                            updateHomePosition(ixtetoLatLng);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    double parseYaw =  flightRecordOutSideFullModel.getDroneYaw();
                    parseYaw = FormatUtil.radianToAngle(- parseYaw);
                    if (parseYaw < 0) {
                        parseYaw = 360 + parseYaw;
                    }
                    parseYaw = parseYaw + mMap.getCameraPosition().bearing;
                    parseYaw = -1 * parseYaw;
                    updateDroneYaw((float) parseYaw);
                }
                if (FlightRecordTools.isValidPosition(lat, lng)) {
                    IxtetoLatLng laLng = new IxtetoLatLng(lat, lng);
                    // An unchanged position skips both the marker move and drawFlyLine, so the
                    // flown path updates only on records that move the drone.
                    if (!droneLatLng.equals(laLng)) {
                        // At the start, or before the marker exists, the drone is placed directly;
                        // later steps slide it there with animateMarker.
                        if (progress == 0 || mDroneMarker == null) {
                            updateDroneLocation(laLng);
                        } else {
                            animateMarker(mDroneMarker, laLng);
                        }
                        drawFlyLine(progress, 2, ResourcesUtils.getColor(R.color.flight_record_fly_color));
                        droneLatLng = laLng;
                    }
                    // The position is stored and sent to the activity even when it did not change.
                    moveMarkLatLng = laLng;
                    setLatlngToActivity(moveMarkLatLng);
                    return moveMarkLatLng;
                }
            }
        }
        return null;
    }

    @Override
    public void moveCameraPosition() {
        if (moveMarkLatLng != null){
            IxtetoLatLng laLng =new IxtetoLatLng(moveMarkLatLng.getLatitude(),moveMarkLatLng.getLongitude());
             IxtetoMapType mapType = MapTypeManager.getMapType();
            if (mapType == IxtetoMapType.GAODE) {
                laLng = MapRectifyUtil.wgs2gcj(laLng);
            }
            moveCamera(laLng);
        }else if (validPoint != null){
            IxtetoLatLng laLng =new IxtetoLatLng(validPoint.getLatitude(),validPoint.getLongitude());
            moveCamera(laLng);
        }
    }

    public void selectMapType(int type) {
        changeMapStyle(type);
    }

    @Override
    public void gesturesEnable(boolean enable) {
        mMap.getUiSettings().setScrollGesturesEnabled(enable);
        mMap.getUiSettings().setZoomGesturesEnabled(enable);
        mMap.getUiSettings().setTiltGesturesEnabled(enable);
        mMap.getUiSettings().setRotateGesturesEnabled(enable);
    }

    @Override
    public void showAllFlightRecord() {
        try {
            moveCamera(baseLatLngs, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reports the played position to the hosting activity; under any other activity nothing is
     * sent.
     */
    private void setLatlngToActivity(IxtetoLatLng latlng){
        if (mFragmentActivity instanceof IxtetoFlightRecordMapActivity) {
            IxtetoFlightRecordMapActivity activity = (IxtetoFlightRecordMapActivity) mFragmentActivity;
            activity.setLatLng(latlng);
        }
    }

    /**
     * Slides marker in a straight line from its current position to fromLl, converted for GAODE,
     * over 200 ms, posting itself again every 25 ms. Example: 100 ms in, v is 0.5 and the marker
     * sits halfway. This local Handler is separate from the field, so onDestroy does not cancel
     * it; the loop stops by itself once v reaches 1.
     */
    private void animateMarker(final IxtetoMarker marker, IxtetoLatLng fromLl) {
        final IxtetoLatLng finalLl;
        IxtetoMapType mapType = MapTypeManager.getMapType();
        if (mapType == IxtetoMapType.GAODE) {
            finalLl = MapRectifyUtil.wgs2gcj(fromLl);
        } else {
            finalLl = fromLl;
        }
        if (marker != null) {
            final Handler handler = new Handler();
            final long start = SystemClock.uptimeMillis();
            final Interpolator interpolator = new LinearInterpolator();

            final IxtetoLatLng startLatLng = marker.getLatLng();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    long elapsed = SystemClock.uptimeMillis() - start;
                    float t = interpolator.getInterpolation((float) elapsed / 200);
                    float v = Math.min(t, 1);

                    double lng = finalLl.getLongitude() * v + startLatLng.getLongitude() * (1 - v);
                    double lat = finalLl.getLatitude() * v + startLatLng.getLatitude() * (1 - v);
                    if (v < 1.0) {
                        marker.setLatLng(new IxtetoLatLng(lat, lng));
                        handler.postDelayed(this, 25);
                    }

                    // Math.min caps v at exactly 1, so this final step snaps to the target and
                    // posts nothing further.
                    if (v == 1.0) {
                        marker.setLatLng(finalLl);
                    }
                }
            });
        }
    }

    /**
     * Returns the marker when the ground distance between the tap and the marker is below the
     * radius from getDragMarkerOffset, and null otherwise.
     */
    private IxtetoMarker getStartDragMarker(IxtetoLatLng ixtetoLatLng, IxtetoMarker ixtetoMarker) {
        if (ixtetoMarker == null) return null;
        PointF pixelPosition = mMap.toScreenLocation(ixtetoLatLng);
        int markerOffset = getDragMarkerOffset(pixelPosition);
        float distance = DistanceUtils.distanceBetweenPointsAsFloat(ixtetoLatLng.getLatitude(), ixtetoLatLng.getLongitude(),
                ixtetoMarker.getLatLng().getLatitude(), ixtetoMarker.getLatLng().getLongitude());
        if (distance < markerOffset) {
            return ixtetoMarker;
        }

        return null;
    }

    /**
     * Converts a fixed 80 by 80 pixel screen offset from the tap into a ground distance, so the
     * tap radius follows the zoom: it covers more ground zoomed out and less zoomed in.
     */
    private int getDragMarkerOffset(PointF pixelPosition) {
        PointF pointF1 = new PointF((int) (pixelPosition.x + 80), (int) (pixelPosition.y + 80));

        IxtetoLatLng latLngBegin = mMap.fromScreenLocation(pixelPosition);
        IxtetoLatLng latLngEnd = mMap.fromScreenLocation(pointF1);

        return DistanceUtils.distanceBetweenPoints(latLngBegin.getLatitude(), latLngBegin.getLongitude(),
                latLngEnd.getLatitude(), latLngEnd.getLongitude());
    }
}
