/*
 * Records one flight log per flight into a binary file and tracks it as a database row.
 * startToSaveFlightLog resets the shared head model, saves a FlightRecordBean and starts two loops
 * on a two-thread pool. One loop samples a record every 200 ms into a pending list. The other
 * updates the row every second and flushes the pending list into a temporary file, then clears it.
 * Photo downloads and video start and stop add their own records to the same list, guarded by a
 * shared lock and the list's monitor. stopSaveFlightLog ends the loops, adds photo coordinates,
 * does a last write, merges the file and hands its path to the registered callback.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.manager;

import android.text.TextUtils;

import com.ixteto.IxtetoNet2.aircraft.firmware.FirmwareManager;
import com.ixteto.IxtetoNet2.aircraft.firmware.bean.FirmwareDeviceInfo;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.evo.EvoFlyControllerInfo;
import com.ixteto.modelblib.lib.domain.core.database.IxtetoDatabaseManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.FlightRecordSyncEntity;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordBean;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordData;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordHeadModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordImageInfoModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordOutSideBaseModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordOutSideFullModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordVideoInfoModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.EvoTakeFlyData;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.FlightLogPathUtils;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.FlightLogUtils;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.presenter.EvoFlightData;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.LocationUtils;
import com.ixteto.util.Md5Utils;
import com.ixteto.util.log.IxtetoLog;
import com.ixteto.util.okhttp.OkHttpManager;
import com.ixteto.util.okhttp.callback.ResponseCallBack;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * @Description: get flight data
 */
public class FlightLogGetDataManager {
    /**
     * Sleep of the sampling loop between two calls to EvoTakeFlyData, in milliseconds.
     */
    private static final int GET_FLIGHT_RECORD_INTERVAL = 200;
    /**
     * Sleep of the writer loop between row updates and file flushes, in milliseconds.
     */
    private static final int WRITE_FLIGHT_RECORD_INTERVAL = 1000;
    /**
     * True between startVideoRecord and stopVideoRecord, so a repeated start or stop call does
     * nothing.
     */
    private boolean isRecord = false;
    /**
     * Loop condition of both pool runnables: setting it false ends each loop after its current
     * sleep, and a new start call is ignored while it is true.
     */
    private boolean isStar = false; //是否已经开启获取飞行数据
    /**
     * Set before a firmware query is sent and cleared again on failure or an empty answer, so
     * getFRHead asks again on the next write.
     */
    private boolean isGetFirmVersion = false; //是否获取到版本号
    /**
     * Becomes true once an answer carried a non-empty aircraft serial, which stops further queries
     * unless getFlySnCount reaches 3.
     */
    private boolean isFlySn = false;
    private boolean isShow = false;
    private boolean isDismiss = false;
    /**
     * Recreated on each start and the same object is handed to EvoTakeFlyData, so the sampler, the
     * writer and listToBytes all fill one head.
     */
    private FlightRecordHeadModel flightRecordHeadData;
    private FlightRecordVideoInfoModel flightRecordVideoInfoData;
    /**
     * Sample index passed to EvoTakeFlyData; it grows on every loop pass, including passes that
     * return no record.
     */
    private int recordCount = 0;
    private int imageCount = 0;
    /**
     * Counts answers whose aircraft entry had an empty serial; at 3 or more getFRHead queries
     * again even if a serial was already seen.
     */
    private int getFlySnCount = 0;
    private int videoCount = 0;
    /**
     * Start of the log in milliseconds; flight time is whole seconds since then, so 125,400 ms
     * later gives 125.
     */
    private long startTime;
    private long currentTime;
    private long videoStartTime = 0;
    private String firmVersion = "";
    private String flightSn = "";
    private String batterySN = "";
    private String fileName;
    /**
     * Set by setFlightSn on each write and used as the sub-folder for downloaded images.
     */
    private String fileNameSnMD5Str = "";//飞行记录sn和文件名md5 值
    /**
     * Records sampled or added since the last flush; each flush writes and clears it, so every
     * record reaches the file once.
     */
    private final ArrayList<FlightRecordData> flightRecordDatasV = new ArrayList<>();
    /**
     * Positions taken by recordCoordinate; stopSaveFlightLog pairs them with image records by
     * index.
     */
    private final ArrayList<IxtetoLatLng> photoCoordinates = new ArrayList<>();//记录拍照点的坐标
    private static FlightLogGetDataManager instance;
    private final OkHttpManager okHttpManager;
    private int retryCount = 0;
    /**
     * Scratch copy that listToBytes fills under this list's own monitor before serializing.
     */
    ArrayList<FlightRecordData> flightRecordDataArrayList = new ArrayList<>();
    private ApplicationState applicationState;
    /**
     * The two recording loops fill both threads, so tasks queued by stopSaveFlightLog run only
     * after a loop has seen isStar false and exited.
     */
    private ExecutorService pool = Executors.newFixedThreadPool(2);
    /**
     * Held while the pending list is flushed and cleared, and while records are added, so a flush
     * cannot clear a record it did not write.
     */
    private Lock lock = new ReentrantLock();
    /**
     * Database row of the current log: saved at start, then updated with time, distance and
     * aircraft serial.
     */
    private FlightRecordBean flightRecordBean;

    /**
     * 飞行数据改变的回调
     */
    public interface OnFlightRecordDataChangeCallback {
        void onRecord(FlightRecordSyncEntity flightRecordSyncEntity);
    }

    private OnFlightRecordDataChangeCallback mOnFlightRecordDataChangeCallback;

    /**
     * The OkHttp manager built here is used only by downLoadImage.
     */
    private FlightLogGetDataManager() {
        okHttpManager = new OkHttpManager.Builder().build();
    }

    public static FlightLogGetDataManager getInstance() {
        if (instance == null) {
            instance = new FlightLogGetDataManager();
        }
        return instance;
    }

    /**
     * mark as dismissed
     */
    public void dismiss() {
        isDismiss = true;
    }

    /**
     * start record flight log
     */
    public void startToSaveFlightLog(final ApplicationState applicationState) {
        if (isStar) {
            return;
        }
        // Stored before initData, which reads the work state from it.
        this.applicationState = applicationState;
        photoCoordinates.clear();
        initData();
        fileName = FlightLogUtils.getFlightRecordName();
        long currentTimeMillis = System.currentTimeMillis();
        flightRecordHeadData.setFlightAt(currentTimeMillis);
        flightRecordBean = new FlightRecordBean();
        flightRecordBean.setFileName(fileName);
        flightRecordBean.setCollect(false);
        flightRecordBean.setCreateTime(currentTimeMillis);
        IxtetoDatabaseManager.instance().getFlightRecordTable().save(flightRecordBean);
        // Set before the runnables are queued; with it still false both loops would exit at once.
        isStar = true;
        pool.execute(getRecordRunnable);
        pool.execute(writeRecordRunnable);
        // initData has just cleared isStar, so startVideoRecord needs this second check, now that
        // the log is running, to open the video record.
        WorkState workState = applicationState.getWorkState();
        if ((workState == WorkState.RECORD || workState == WorkState.RECORD_PHOTO_TAKING)) {
            startVideoRecord();
        }
        IxtetoLog.debug_i("Flight_Log", "startToSaveFlightLog:fileName:" + fileName);
    }

    /**
     * stop record flight log
     */
    public void stopSaveFlightLog(final boolean isDisconnect, final FlyMode flyMode) {
        isShow = false;
        if (isStar) {
            IxtetoLog.debug_i("Flight_Log", "stopSaveFlightLog:" + isDisconnect + " flyMode : " + flyMode + "  flightRecordDatasV : " + flightRecordDatasV.size());
            // Closes an open video first so its record is in the pending list for the final write.
            stopVideoRecord();
            if (CollectionUtil.isNotEmpty(flightRecordDatasV)) {
                synchronized (flightRecordDatasV) {
                    for (FlightRecordData flightRecordData : flightRecordDatasV) {
                        // An image record takes the coordinate at its own position in the pending
                        // list, and keeps its own position when photoCoordinates has no entry
                        // there.
                        if (flightRecordData instanceof FlightRecordImageInfoModel) {
                            int indexOf = flightRecordDatasV.indexOf(flightRecordData);
                            if (indexOf < photoCoordinates.size()) {
                                ((FlightRecordImageInfoModel) flightRecordData).setLatitude((float) photoCoordinates.get(indexOf).getLatitude());
                                ((FlightRecordImageInfoModel) flightRecordData).setLongitude((float) photoCoordinates.get(indexOf).getLongitude());
                            }
                        }
                    }
                }
            }
            // Cleared before the final task is queued, so the loops stop and that task can get a
            // pool thread.
            isStar = false;
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    // Waits for any flush the writer loop is still doing, so the final write comes
                    // after it.
                    lock.lock();
                    try {
                        currentTime = System.currentTimeMillis();
                        // Final flight time in whole seconds, e.g. 61,900 ms after start gives 61.
                        flightRecordHeadData.setFlightTime((int) ((currentTime - startTime) / 1000));
                        synchronized (flightRecordDatasV) {
                            IxtetoLog.i("Flight_Log", " stop record flight log : " + fileName + "  flightRecordDatasV size : " + flightRecordDatasV.size());
                            // An empty list means the writer loop already flushed everything, so
                            // the file is left as is.
                            if (!flightRecordDatasV.isEmpty()) {
                                writeFightRecord(FlightLogPathUtils.getRecordTempPath(), fileName, flightRecordHeadData, flightRecordDatasV);
                            }
                        }
                        // Merged into the record folder before the record is handed on: the
                        // platforms read the file at its path and drop a record without one.
                        FlightLogUtils.mergeFile(isDisconnect);
                        FlightRecordSyncEntity flightRecordSyncEntity = new FlightRecordSyncEntity();
                        // The reported path points at the merged folder, not the temporary one the
                        // records were written to.
                        flightRecordSyncEntity.setFilepath(FlightLogPathUtils.getFlightRecordPath() + fileName);
                        IxtetoLog.i("Flight_Log", "stop record flight log : " + flightRecordSyncEntity);
                        if (mOnFlightRecordDataChangeCallback != null) {
                            mOnFlightRecordDataChangeCallback.onRecord(flightRecordSyncEntity);
                        }
                        IxtetoLog.debug_i("Flight_Log", "insert db and upload flight file : " + fileName);
                    } catch (Exception e) {
                        IxtetoLog.debug_i("Flight_Log", "stop record flight log error : " + e.toString());
                    } finally {
                        lock.unlock();
                    }
                }
            });
        } else {
            // With no log being recorded, the merge is queued on its own.
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    FlightLogUtils.mergeFile(isDisconnect);
                }
            });
        }
        // The pairing above ran on the caller's thread, so clearing here cannot affect it.
        photoCoordinates.clear();
    }

    /**
     * get flight data
     */
    private Runnable getRecordRunnable = new Runnable() {
        @Override
        public void run() {
            while (isStar) {
                try {
                    // A null result means no record for this tick; the index still advances.
                    FlightRecordData flightRecordData = getFightRecordData(recordCount, applicationState);
                    recordCount++;
                    if (flightRecordData != null) {
                        try {
                            // Adds under the lock the writer holds while flushing and clearing, so
                            // a record added during a flush is not cleared unwritten, and under the
                            // list's monitor that stopSaveFlightLog holds while it walks the list.
                            lock.lock();
                            synchronized (flightRecordDatasV) {
                                flightRecordDatasV.add(flightRecordData);
                            }
                        } finally {
                            lock.unlock();
                        }
                    }
                    // An interrupt is only printed, and the loop goes on while isStar is true.
                    Thread.sleep(GET_FLIGHT_RECORD_INTERVAL);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * write the bean data of the record into the file
     */
    private Runnable writeRecordRunnable = new Runnable() {
        @Override
        public void run() {
            while (isStar) {
                try {
                    // The row is updated every second even when there are no new records.
                    currentTime = System.currentTimeMillis();
                    int time = (int) ((currentTime - startTime) / 1000);
                    flightRecordHeadData.setFlightTime(time);
                    flightRecordBean.setFlightTime(time);
                    flightRecordBean.setDistance(flightRecordHeadData.getDistance());
                    IxtetoDatabaseManager.instance().getFlightRecordTable().update(flightRecordBean);
                    // The size is read without the lock; an add right after this check waits for
                    // the next pass.
                    if (flightRecordDatasV.size() > 0) {
                        try {
                            lock.lock();
                            // Also under the list's monitor, which stopSaveFlightLog holds while it walks the list.
                            synchronized (flightRecordDatasV) {
                                writeFightRecord(FlightLogPathUtils.getRecordTempPath(), fileName, flightRecordHeadData, flightRecordDatasV);
                                // Cleared only after the write, so each flush adds just the
                                // records gathered since the previous one.
                                flightRecordDatasV.clear();
                            }
                        } finally {
                            lock.unlock();
                        }
                    }
                    Thread.sleep(WRITE_FLIGHT_RECORD_INTERVAL);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * get record data
     *
     * @return FlightRecordData, or null if there is none
     */
    private FlightRecordData getFightRecordData(int count, ApplicationState applicationState) {
        return EvoTakeFlyData.getInstance().getData(count, applicationState);
    }

    /**
     * initialize data
     *
     */
    private void initData() {
        flightRecordHeadData = new FlightRecordHeadModel();
        // getRawOffset is in milliseconds and ignores daylight saving.
        flightRecordHeadData.setTimeZone(TimeZone.getDefault().getRawOffset());
        recordCount = 0;
        videoCount = 0;
        fileNameSnMD5Str = "";
        isStar = false;
        if (FlightLogUtils.isRecording(applicationState.getWorkState())) {
            startVideoRecord();
        }
        isGetFirmVersion = false;
        firmVersion = "";
        isFlySn = false;
        flightRecordDatasV.clear();
        imageCount = 0;
        getFlySnCount = 0;
        // The same start time goes to EvoTakeFlyData below, so both sides count flight time from
        // one moment.
        startTime = System.currentTimeMillis();
        initTakeFlyData(flightRecordHeadData,startTime);
    }

    /**
     * Resets the EvoTakeFlyData singleton and hands it this head and start time, so its samples
     * update the head written to the file.
     */
    private void initTakeFlyData(FlightRecordHeadModel flightRecordHeadData,long startTime) {
        EvoTakeFlyData evoTakeFlyData = EvoTakeFlyData.getInstance();
        evoTakeFlyData.initData();
        evoTakeFlyData.setFlightRecordHeadData(flightRecordHeadData);
        evoTakeFlyData.setStartTime(startTime);
    }

    /**
     * start record video
     */
    public void startVideoRecord() {
        if (!isRecord && isStar) {
            videoCount++;
            flightRecordHeadData.setVideoCount((short) videoCount);
            isRecord = true;
            videoStartTime = System.currentTimeMillis();
            // The name is the MD5 of a second-resolution timestamp, so two starts within one
            // second give the same name.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US);
            String videoTime = simpleDateFormat.format(new Date(videoStartTime));
            String videoName = Md5Utils.getMD5String(videoTime) + ".mp4";
            flightRecordVideoInfoData = new FlightRecordVideoInfoModel();
            flightRecordVideoInfoData.setVideoName(videoName);
            flightRecordVideoInfoData.setRecordAt(videoStartTime);
            EvoFlyControllerInfo evoFlyControllerInfo = EvoFlightData.getInstance().getEvoFlyControllerInfo();
            // Without valid GPS the video record keeps the model's default position.
            if (evoFlyControllerInfo != null && evoFlyControllerInfo.getFlyControllerStatus().isGpsValid()) {
                flightRecordVideoInfoData.setLatitude((float) evoFlyControllerInfo.getGpsInfo().getLatitude());
                flightRecordVideoInfoData.setLongitude((float) evoFlyControllerInfo.getGpsInfo().getLongitude());
            }
        }
    }

    /**
     * stop record video
     */
    public void stopVideoRecord() {
        if (isRecord) {
            IxtetoLog.debug_i("Flight_Log", "stop video record ");
            isRecord = false;
            if (flightRecordVideoInfoData != null) {
                // Whole seconds of video, e.g. 95,800 ms gives 95; the head's video time adds up
                // across videos.
                int timeSpan = (int) ((System.currentTimeMillis() - videoStartTime) / 1000);
                flightRecordVideoInfoData.setTimeSpan(timeSpan);
                flightRecordHeadData.setVideoTime(flightRecordHeadData.getVideoTime() + timeSpan);
                flightRecordDatasV.add(flightRecordVideoInfoData);
            }
        }
    }

    /**
     * get firmware information
     */
    private void getFirmwareInfo() {
        // Set before the reply arrives so writes that run meanwhile do not send the query again.
        isGetFirmVersion = true;
        FirmwareManager.instance().getDeviceFirmwareInfo(new CallbackWithOneParam<List<FirmwareDeviceInfo.VersionBean>>() {
            @Override
            public void onSuccess(List<FirmwareDeviceInfo.VersionBean> versionBeans) {
                for (FirmwareDeviceInfo.VersionBean versionBean : versionBeans) {
                    // The DEV_UAV entry gives the aircraft serial; an empty one counts towards
                    // getFlySnCount.
                    if (versionBean.getComponentName().equalsIgnoreCase("DEV_UAV")) {
                        flightSn = versionBean.getSerialNumber();
                        IxtetoLog.debug_i("CYK", "getFirmwareInfo:flightSn:" + flightSn);
                        if (!TextUtils.isEmpty(flightSn)) {
                            IxtetoLog.debug_i("CYK", "getFirmwareInfo:flightSn:" + flightSn);
                            isFlySn = true;
                        } else {
                            getFlySnCount++;
                        }
                    } else if (versionBean.getComponentName().equalsIgnoreCase("DEV_BATTERY")) {
                        batterySN = versionBean.getSerialNumber();
                    }
                }
                if (versionBeans.size() > 0) {
                    Gson gson = new Gson();
                    // The whole list is stored as JSON, and its byte length goes into the head as
                    // a short.
                    firmVersion = gson.toJson(versionBeans);
                    int lengt = firmVersion.getBytes().length;
                    flightRecordHeadData.setFirmwareSize((short) lengt);
                    flightRecordHeadData.setFirmwareInfo(firmVersion);
                    IxtetoLog.debug_i("CYK", "getFirmwareInfo:versionBeans.size:" + versionBeans.size() + "   firmVersion:" + firmVersion);
                } else {
                    // An empty list clears the flag so the next write asks again.
                    isGetFirmVersion = false;
                }
            }

            @Override
            public void onFailure(IxtetoError error) {
                isGetFirmVersion = false;
            }
        });
    }

    /**
     * download image
     */
    public void downLoadImage(final String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl) && isStar) {
            StringBuilder builder = new StringBuilder();
            // The local file is named by the MD5 of the full URL with a .jpg suffix.
            final String fileNameMD5 = Md5Utils.getMD5String(imageUrl);
            builder.append(fileNameMD5);
            builder.append(".jpg");
            final String downloadPath = FlightLogPathUtils.getFlightRecordPath() + fileNameSnMD5Str + "/" + builder.toString();
            okHttpManager.download(imageUrl, downloadPath, new ResponseCallBack<File>() {
                @Override
                public void onSuccess(File o) {
                    retryCount = 0;
                    if (o.exists()) {
                        getImageInfo(flightRecordDatasV, imageUrl);
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    retryCount = 0;
                    IxtetoLog.debug_i("CYK", "downLoadImage:onFailure:" + throwable.getMessage());
                    if (CollectionUtil.isNotEmpty(photoCoordinates)) {
                        // The most recent coordinate is dropped, so photoCoordinates holds no
                        // entry for a photo that got no record.
                        photoCoordinates.remove(photoCoordinates.size() - 1);
                    }
                    File file = new File(downloadPath);
                    if (file.exists()) {
                        // A partly written file is removed so no image is left behind without a
                        // record.
                        file.delete();
                    }
                }
            });
        }
    }

    /**
     * get image info
     *
     */
    private void getImageInfo(ArrayList<FlightRecordData> flightRecordDatasV, String url) {
        // The name is hashed from the first part that filterUrl returns, and an empty part adds no
        // record.
        String imgUrl = FlightLogUtils.filterUrl(url)[0];
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        FlightRecordImageInfoModel flightRecordImageInfoModel = new FlightRecordImageInfoModel();
        String fileName = Md5Utils.getMD5String(imgUrl).trim() + ".jpg";
        flightRecordImageInfoModel.setImageName(fileName);
        // The shoot time is when the download finished, not when the photo was taken.
        flightRecordImageInfoModel.setShootAt(System.currentTimeMillis());
        EvoFlyControllerInfo evoFlyControllerInfo = EvoFlightData.getInstance().getEvoFlyControllerInfo();
        if (evoFlyControllerInfo != null && evoFlyControllerInfo.getFlyControllerStatus().isGpsValid()) {
            flightRecordImageInfoModel.setLatitude((float) evoFlyControllerInfo.getGpsInfo().getLatitude());
            flightRecordImageInfoModel.setLongitude((float) evoFlyControllerInfo.getGpsInfo().getLongitude());
        }
        lock.lock();
        try {
            // Counter and list change together under the lock, so a flush sees both or neither.
            imageCount++;
            flightRecordDatasV.add(flightRecordImageInfoModel);
            if (flightRecordHeadData != null) {
                flightRecordHeadData.setImageCount((short) imageCount);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * record coordinate
     */
    public void recordCoordinate() {
        EvoFlyControllerInfo evoFlyControllerInfo = EvoFlightData.getInstance().getEvoFlyControllerInfo();
        if (evoFlyControllerInfo == null || evoFlyControllerInfo.getGpsInfo() == null
                || !LocationUtils.isValidLatlng(evoFlyControllerInfo.getGpsInfo().getLatitude(), evoFlyControllerInfo.getGpsInfo().getLongitude())) {
            return;
        }
        IxtetoLatLng latLng = new IxtetoLatLng(evoFlyControllerInfo.getGpsInfo().getLatitude(), evoFlyControllerInfo.getGpsInfo().getLongitude());
        photoCoordinates.add(latLng);
    }

    /**
     * write fight record into file
     *
     */
    public void writeFightRecord(String directory, String fileName, FlightRecordHeadModel flightRecordHeadData, ArrayList<FlightRecordData> flightRecordDataList) {
        // Refreshes the serials and drone type in the head before it is serialized.
        getFRHead();
        File flightRecordFile = new File(directory);
        RandomAccessFile accessFile = null;
        boolean success = false;
        if (!flightRecordFile.exists()) {
            boolean mkdirs = flightRecordFile.mkdirs();
            if (!mkdirs) {
                // If the directory cannot be made, nothing is written and no error is logged.
                return;
            }
        }
        flightRecordFile = new File(directory, fileName);
        try {
            if (!flightRecordFile.exists()) {
                success = flightRecordFile.createNewFile();
                if (!success) {
                    IxtetoLog.debug_i("Flight_Log", "create fight file error , ");
                    throw new IOException("write failed: ENOSPC (No space left on device)");
                }
            }
            accessFile = new RandomAccessFile(flightRecordFile, "rw");
            ByteBuffer buffer;
            // Current size in bytes; a file no longer than the flag and version has no records to
            // keep.
            int fileLength = (int) accessFile.length();
            int cursor = 0;
            // The records first: serializing them sets the head's distance and highest altitude.
            byte[] dataBytes = listToBytes(flightRecordDataList);
            byte[] headBytes = flightRecordHeadData.toBytes(3);
            // file layout: "IXTETO_FR" flag, version int, head length short, head, data
            if (fileLength <= FlightLogUtils.FR_HEAD_SIZE) {
                // Size of the new file: flag and version, 2 bytes for the head length, then head
                // and data.
                buffer = ByteBuffer.allocate(FlightLogUtils.FR_HEAD_SIZE + 2 + headBytes.length + dataBytes.length).order(ByteOrder.LITTLE_ENDIAN);
                buffer.put("IXTETO_FR".getBytes());
                buffer.putInt(3);
                buffer.putShort((short) headBytes.length);
                buffer.put(headBytes);
                buffer.put(dataBytes);
            } else {
                byte[] old = new byte[fileLength];
                accessFile.readFully(old);
                ByteBuffer oldBuffer = ByteBuffer.wrap(old).order(ByteOrder.LITTLE_ENDIAN);
                // Skips the flag and 4-byte version. The short read next is the stored head
                // length, which tells how many head bytes to skip before the old data.
                oldBuffer.position(FlightLogUtils.FR_HEAD_SIZE);
                // The old head is read only to skip it, since the new head replaces it and its
                // length may differ.
                byte[] oldHeadBytes = new byte[oldBuffer.getShort()];
                oldBuffer.get(oldHeadBytes);
                // Everything after the old head is earlier records, kept in front of the new ones
                // so the file stays in time order.
                int dataLength = oldBuffer.limit() - oldBuffer.position();
                byte[] oldDataBytes = new byte[dataLength];
                oldBuffer.get(oldDataBytes);
                buffer = ByteBuffer.allocate(FlightLogUtils.FR_HEAD_SIZE + 2 + headBytes.length + dataBytes.length + oldDataBytes.length).order(ByteOrder.LITTLE_ENDIAN);
                buffer.put("IXTETO_FR".getBytes());
                buffer.putInt(3);
                buffer.putShort((short) headBytes.length);
                buffer.put(headBytes);
                buffer.put(oldDataBytes);
                buffer.put(dataBytes);
            }
            byte[] all = new byte[buffer.limit()];
            buffer.position(cursor);
            buffer.get(all);
            // Written from the start of the file, over the previous contents.
            accessFile.seek(0);
            accessFile.write(all);
        } catch (IOException e) {
            IxtetoLog.debug_i("Flight_Log", "write flight log error : " + e.toString());
        } finally {
            if (accessFile != null) {
                try {
                    accessFile.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Sets the aircraft serial on the head and row; this runs on every write, with an empty serial
     * until one arrives.
     */
    private void setFlightSn(String flightSn) {
        flightRecordHeadData.setAircraftSn(flightSn);
        // Hashed from file name plus serial, so the image folder name changes once the serial
        // becomes known.
        fileNameSnMD5Str = Md5Utils.getMD5String(fileName + flightSn);
        flightRecordBean.setProSN(flightSn);
        IxtetoDatabaseManager.instance().getFlightRecordTable().update(flightRecordBean);
    }

    /**
     * Serializes each record as one type byte followed by its bytes, and sets head values from
     * those records along the way.
     */
    private byte[] listToBytes(ArrayList<FlightRecordData> flightRecordDataList) {
        synchronized (flightRecordDataArrayList) {
            flightRecordDataArrayList.clear();
            flightRecordDataArrayList.addAll(flightRecordDataList);
            int size = 0;
            for (FlightRecordData flightRecordData : flightRecordDataArrayList) {
                // One extra byte per record for the type, e.g. records of 40 and 12 bytes need 54
                // bytes.
                size += flightRecordData.getSize(3) + 1;
            }
            ByteBuffer buffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
            for (FlightRecordData flightRecordData : flightRecordDataArrayList) {
                byte dataType = flightRecordData.getDataType();
                buffer.put(dataType);
                buffer.put(flightRecordData.toBytes(3));
                // Type 0 records set the distance and type 1 records the maximum altitude; each
                // later record overwrites, so the last of each type wins.
                if (dataType == 0) {
                    flightRecordHeadData.setDistance(((FlightRecordOutSideFullModel) flightRecordData).getCurrentJourney());
                } else if (dataType == 1) {
                    flightRecordHeadData.setMaxAltitude(((FlightRecordOutSideBaseModel) flightRecordData).getAltitude());
                }
            }
            // Copies only the bytes written, up to the buffer's position.
            byte[] all = new byte[buffer.position()];
            buffer.position(0);
            buffer.get(all);
            return all;
        }
    }

    /**
     * Fills the head with serials and drone type before each write, and asks for firmware info
     * when still needed.
     */
    private void getFRHead() {
        // A query is sent if no query is pending and no serial was seen, or after 3 empty serials,
        // e.g. with getFlySnCount at 3 it is sent every time.
        if ((!isGetFirmVersion && !isFlySn) || (getFlySnCount >= 3)) {
            getFirmwareInfo();
        }
        setFlightSn(flightSn);
        if (!TextUtils.isEmpty(batterySN)) {
            if (!batterySN.equalsIgnoreCase(flightRecordHeadData.getBatterySn())) {
                flightRecordHeadData.setBatterySn(batterySN);
            }
        }
        // Only the low byte of the product type value is kept.
        flightRecordHeadData.setDroneType((byte) (0xFF & applicationState.getProductType().getValue()));
    }

    /**
     * Keeps one listener; a later call replaces it, and null turns reporting off.
     */
    public void setOnFlightRecordDataChangeCallback(OnFlightRecordDataChangeCallback onFlightRecordDataChangeCallback) {
        this.mOnFlightRecordDataChangeCallback = onFlightRecordDataChangeCallback;
    }
}
