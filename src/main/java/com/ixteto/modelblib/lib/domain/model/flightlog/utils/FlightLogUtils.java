/*
 * Merges the flight-log files left in the record temp folder into the flight record folder, and
 * provides helpers for record names, positions and URLs. mergeFile(boolean) looks at the temp
 * folder and acts by file count. One file is copied across, and three or more are copied and
 * removed. Exactly two are ordered by modification time and passed to the private merge, whose
 * callback decides what to copy and what to delete. The private merge parses both binary records
 * with parseFlightRecordData and folds the newer file's head counters, time offsets and distances
 * into the older one. It then rewrites the older file at protocol version 3 through writeRecord
 * and listToBytes, and merges the two media folders. A merge needs the same aircraft serial, or an
 * empty second serial, and a start gap of at most TIME_OUT.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.utils;

import android.location.Location;
import android.text.TextUtils;

import com.ixteto.common.camera.base.WorkState;
import com.ixteto.modelblib.lib.domain.core.database.IxtetoDatabaseManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordBean;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordData;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordHeadModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordInSideBaseModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordInSideFullModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordOutSideBaseModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordOutSideFullModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.factory.FlightRecordHeadManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.factory.FlightRecordImageInfoManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.factory.FlightRecordInSideBaseManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.factory.FlightRecordInSideFullManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.factory.FlightRecordOutSideBaseManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.factory.FlightRecordOutSideFullManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.factory.FlightRecordVideoInfoManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.interfaces.IFlightRecordMergeCallback;
import com.ixteto.modelblib.lib.domain.model.flightlog.manager.ParserFlightRecordManager;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.util.Md5Utils;
import com.ixteto.util.log.IxtetoLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FlightLogUtils {

    public static final String FLIGHT_LOG_TAG = "Flight_Log";

    /**
     * Tag written at the very start of a record file; parseFlightRecordData skips its byte length
     * before reading the ljns int.
     */
    public static final String FR_HEAD = "IXTETO_FR";

    public static final String USER_DEFAULT = "user_default";

    /**
     * The "IXTETO_FR" tag plus the 4-byte ljns int; the 2-byte head length comes next.
     */
    public static final int FR_HEAD_SIZE = FR_HEAD.getBytes().length + 4;

    public static final String IMAGE_SUFFIX_ANDROID = ".jpg";

    /**
     * 25 minutes in milliseconds (1000 × 25 × 60 = 1,500,000). Two files whose head flight times
     * differ by more than this are kept as separate flights.
     */
    private static final long TIME_OUT = 1000 * 25 * 60;

    /**
     * Used only by angel2Radian, so its conversions carry this seven-decimal value.
     */
    private static final double PI = 3.1415926;

    // 记录数据类型
    private static final byte TYPE_OUT_SIDE_FULL = 0;
    private static final byte TYPE_OUT_SIDE_BASE = 1;
    private static final byte TYPE_IN_SIDE_FULL = 2;
    private static final byte TYPE_IN_SIDE_BASE = 3;
    /**
     * Codes 14 and 15 mark media entries. Parsing reads them, but setDisconnectData and both
     * position searches in the merge pass over them.
     */
    private static final byte TYPE_IMAGE_INFO = 14;
    private static final byte TYPE_VIDEO_INFO = 15;

    /**
     * 相机是否正在录制
     */
    public static boolean isRecording(WorkState cameraSystemWorkState) {
        // RECORD and RECORD_PHOTO_TAKING count as recording and every other state returns false; a
        // null state throws NullPointerException from the switch.
        switch (cameraSystemWorkState) {
            case RECORD:
            case RECORD_PHOTO_TAKING:
                return true;
            default:
                return false;
        }
    }


    /**
     * Runs on the caller's thread, and the two-file merge calls its callback before this method
     * returns. When isDisconnnect is true, some temp files are kept instead of deleted: the single
     * file, the older file after a successful merge, and the newer file after a failed one.
     */
    public static void mergeFile(boolean isDisconnnect) {

        // getRecordTempPath creates the folder if it is absent, so the else branch is reached only
        // when that path is not a directory or could not be created.
        File folder = new File(FlightLogPathUtils.getRecordTempPath());
        if (folder.isDirectory()) {
            File[] files = folder.listFiles();
            if (files != null) {
                // A lone temp file is copied to the flight record folder under the same name,
                // replacing any earlier copy.
                if (files.length == 1) {
                    File file = files[0];
                    String fileName = file.getName();
                    try {
                        copyFile(file, new File(FlightLogPathUtils.getFlightRecordPath() + fileName));
                        if (!isDisconnnect) {
                            deleteFile(file.getAbsolutePath());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (files.length == 2) {
                    File first = files[0];
                    File second = files[1];
                    // listFiles gives no ordering, so the pair is ordered by modification time.
                    // This makes first the older file, and its head and media folder become the
                    // merge target.
                    if (first.lastModified() > second.lastModified()) {
                        File temp = first;
                        first = second;
                        second = temp;
                    }
                    final File file = first;
                    final File mFile = second;
                    mergeFile(first, second, new IFlightRecordMergeCallback() {
                        @Override
                        public void onMergeResult(boolean merged) {
                            if (merged) {   // 如果融合成功，删除旧文件即可
                                String oldFileName = file.getName();
                                // The merged data now lives in the older file, so its cached parse
                                // is released. Among the current user's records, the first whose
                                // file name matches case-insensitively gets an empty flight record
                                // id.
                                ParserFlightRecordManager.getInstance().releaseRecord(oldFileName);
                                String userIxtetoId = SharedPreferencesStore.getString("setting_config", "sp_personal_center_ixteto_id");
                                List<FlightRecordBean> recordBeans = IxtetoDatabaseManager.instance().getFlightRecordTable().findAllByUserId(userIxtetoId);
                                if (recordBeans != null && recordBeans.size() > 0) {
                                    for (FlightRecordBean FlightRecordBean : recordBeans) {
                                        if (FlightRecordBean.getFileName().equalsIgnoreCase(oldFileName)) {
                                            FlightRecordBean.setFlightRecordId("");
                                            IxtetoDatabaseManager.instance().getFlightRecordTable().update(FlightRecordBean);
                                            break;
                                        }
                                    }
                                }
                                try {
                                    // Copies the rewritten older file to the record folder; the
                                    // newer temp file needs no copy because its records are now
                                    // inside the older one.
                                    copyFile(file, new File(FlightLogPathUtils.getFlightRecordPath() + file.getName()));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    // The older temp file is kept when disconnected, while the
                                    // newer one is removed either way; the merge itself normally
                                    // deleted it already.
                                    if (file.exists() && !isDisconnnect) {
                                        file.delete();
                                    }
                                    if (mFile.exists()) {
                                        mFile.delete();
                                    }
                                }
                            } else {
                                // Without a merge, both files are copied out unchanged as separate
                                // records. If the first copy throws, the second is skipped, yet
                                // the finally block still deletes the older temp file.
                                try {
                                    copyFile(file, new File(FlightLogPathUtils.getFlightRecordPath() + file.getName()));
                                    copyFile(mFile, new File(FlightLogPathUtils.getFlightRecordPath() + mFile.getName()));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                    if (mFile.exists() && !isDisconnnect) {
                                        mFile.delete();
                                    }
                                }
                            }
                        }
                    });

                } else if (files.length > 2) {


                    // With three or more files no merge is tried. Each file is copied and then
                    // deleted, and a failed copy leaves that file in place and moves on to the
                    // next.
                    for (File file : files) {
                        try {
                            copyFile(file, new File(FlightLogPathUtils.getFlightRecordPath() + file.getName()));
                            file.delete();
                        } catch (IOException e) {
                            IxtetoLog.i(FLIGHT_LOG_TAG, "copy file error : " + e.toString());
                        }
                    }
                }
                // Logged for any non-empty folder, whether or not the copies succeeded.
                if (files.length > 0) {
                    IxtetoLog.debug_i(FLIGHT_LOG_TAG, "merge file over :  " + files.length);
                }

            }
        } else {
            IxtetoLog.i(FLIGHT_LOG_TAG, "log is not dir ");

        }
    }

    /**
     * Hands the whole source size to the target channel in one transferFrom call starting at
     * position 0; FileOutputStream creates or truncates the target first. Both channels are closed
     * in finally, and any I/O error reaches the caller.
     */
    public static void copyFile(File sourceFile, File targetFile) throws IOException {
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
            inputChannel = new FileInputStream(sourceFile).getChannel();
            outputChannel = new FileOutputStream(targetFile).getChannel();
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
        } finally {
            if (inputChannel != null) {
                inputChannel.close();
            }
            if (outputChannel != null) {
                outputChannel.close();
            }
        }
    }

    /**
     * Deletes a file, or a directory tree depth-first. The loop stops at the first entry it cannot
     * delete, and the result comes from deleting sPath itself, which fails for a directory that
     * still has content.
     */
    private static boolean deleteFile(String sPath) {
        boolean flag = true;
        File file = new File(sPath);
        // 路径为目录时先删除其中的内容
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    flag = files[i].delete();
                    if (!flag) {
                        break;
                    }
                } else if (files[i].isDirectory()) {
                    flag = deleteFile(files[i].getAbsolutePath());
                    if (!flag) {
                        break;
                    }
                }
            }
        }
        return file.delete();
    }

    /**
     * Moves the folder at secondPath into mainPath. Each entry is copied by name into mainPath,
     * replacing files of the same name, and secondPath is then deleted. Nothing happens if
     * secondPath is absent, and if any copy throws, the remaining copies are skipped and
     * secondPath is kept.
     */
    private static void mergeMediaFile(String mainPath, String secondPath) {
        File targetFile = new File(mainPath);
        File originFile = new File(secondPath);
        if (originFile.exists()) {
            if (!targetFile.exists()) {
                targetFile.mkdir();
            }
            if (originFile.exists()) {
                File[] oldFiles = originFile.listFiles();
                int length = oldFiles.length;
                try {
                    for (File file : oldFiles) {
                        String absPathFirst = secondPath + File.separator + file.getName();
                        String absPathTarget = mainPath + File.separator + file.getName();
                        File fullFileFirst = new File(absPathFirst);
                        File fullFileTarget = new File(absPathTarget);
                        copyFile(fullFileFirst, fullFileTarget);
                    }
                    deleteFile(secondPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * file is the older record and receives the merged result, and mFile is deleted on success.
     * The callback gets true after the rewrite. It gets false when the serials differ, when the
     * gap exceeds TIME_OUT, or when any step throws, including parsing.
     */
    private static void mergeFile(final File file, final File mFile, IFlightRecordMergeCallback result) {
        List<FlightRecordData> firstData = new ArrayList<>();
        List<FlightRecordData> lastData = new ArrayList<>();
        try {

            FlightRecordHeadModel firstHeadModel = parseFlightRecordData(file, firstData);
            FlightRecordHeadModel lastHeadModel = parseFlightRecordData(mFile, lastData);

            long firstFlightAt = firstHeadModel.getFlightAt();
            float firstDistance = firstHeadModel.getDistance();
            String firstSn = firstHeadModel.getAircraftSn();

            long lastFlightAt = lastHeadModel.getFlightAt();
            float lastDistance = lastHeadModel.getDistance();
            String lastSn = lastHeadModel.getAircraftSn();

            // An empty serial in the newer head still counts as the same aircraft.
            if (firstSn.equalsIgnoreCase(lastSn) || lastSn.length() == 0) {
                long diff = lastFlightAt - firstFlightAt; // ms
                if (diff <= TIME_OUT) { // 同一个飞行架次融合，否则分为不同的飞行文件
                    // The higher of the two heads' values is kept: setMaxAltitude only raises it.
                    firstHeadModel.setMaxAltitude(lastHeadModel.getMaxAltitude());
                    // Flight time becomes the newer head's flight time plus the gap in whole
                    // seconds, and the older head's own flight time is replaced. For example, a
                    // 600,000 ms gap and 300 s in the newer head give 900 s.
                    int flightDry = (int) (diff / 1000); // 秒
                    int diffTime = flightDry;
                    int flightTime = lastHeadModel.getFlightTime();
                    flightTime += diffTime;
                    firstHeadModel.setFlightTime(flightTime);

                    // Video time, image count and video count are summed from both heads into the
                    // older head.
                    int videoTime = firstHeadModel.getVideoTime();
                    videoTime += lastHeadModel.getVideoTime();
                    firstHeadModel.setVideoTime(videoTime);

                    short imageCount = firstHeadModel.getImageCount();
                    imageCount += lastHeadModel.getImageCount();
                    firstHeadModel.setImageCount(imageCount);

                    short videoCount = firstHeadModel.getVideoCount();
                    videoCount += lastHeadModel.getVideoCount();
                    firstHeadModel.setVideoCount(videoCount);

                    // 修改离线时间
                    setDisconnectData(firstData, diff);


                    // The gap distance uses the older file's last position and the newer file's
                    // first position. Each is taken from whichever out-side record type comes
                    // first in that search direction.
                    IxtetoLatLng firstIxtetoLatLng = null;
                    // 从最后往前查找经纬度
                    for (int i = firstData.size() - 1; i >= 0; i--) {
                        FlightRecordData recordData = firstData.get(i);
                        byte type = recordData.getDataType();
                        if (type == TYPE_OUT_SIDE_FULL) {
                            FlightRecordOutSideFullModel fullModel = ((FlightRecordOutSideFullModel) recordData);
                            firstIxtetoLatLng = new IxtetoLatLng(fullModel.getDroneLatitude(), fullModel.getDroneLongitude());
                            break;
                        } else if (type == TYPE_OUT_SIDE_BASE){
                            FlightRecordOutSideBaseModel baseModel= ((FlightRecordOutSideBaseModel) recordData);
                            firstIxtetoLatLng = new IxtetoLatLng(baseModel.getDroneLatitude(), baseModel.getDroneLongitude());
                            break;

                        }
                    }

                    IxtetoLatLng secondIxtetoLatLng = null;
                    // 从头开始向后找第一个经纬度
                    for (FlightRecordData data : lastData) {
                        byte type = data.getDataType();
                        if (type == TYPE_OUT_SIDE_BASE){
                            FlightRecordOutSideBaseModel baseModel = ((FlightRecordOutSideBaseModel) data);
                            secondIxtetoLatLng = new IxtetoLatLng(baseModel.getDroneLatitude(), baseModel.getDroneLongitude());
                            break;
                        } else if (type == TYPE_OUT_SIDE_FULL) {
                            FlightRecordOutSideFullModel fullModel = ((FlightRecordOutSideFullModel) data);
                            secondIxtetoLatLng = new IxtetoLatLng(fullModel.getDroneLatitude(), fullModel.getDroneLongitude());
                            break;
                        }
                    }

                    // Stays 0 when either file has no out-side record, so the total then adds
                    // nothing for the gap.
                    float disTwoFile = 0;

                    if (firstIxtetoLatLng != null && secondIxtetoLatLng != null) { // 两个文件都有经纬度数据
                        disTwoFile = getDistance(firstIxtetoLatLng.getLatitude(), firstIxtetoLatLng.getLongitude()
                                , secondIxtetoLatLng.getLatitude(), secondIxtetoLatLng.getLongitude());
                    }
                    // Each newer record's span is shifted by the gap so it follows on from the
                    // older file, for example span 5,000 with diff 600,000 becomes 605,000. Only
                    // full out-side records also get the older distance and the gap added to their
                    // journey.
                    for (FlightRecordData data : lastData) {
                        long flightSpan = data.getFlightSpan(); // 飞行时间
                        flightSpan += diff; // 此处的时间为类型所属的时间差
                        setFlightSpan(flightSpan, data);
                        if (data.getDataType() == TYPE_OUT_SIDE_FULL) {
                            FlightRecordOutSideFullModel fullModel = ((FlightRecordOutSideFullModel) data);
                            // 计算第二个文件的总的飞行路程
                            fullModel.setCurrentJourney(fullModel.getCurrentJourney() + firstDistance + disTwoFile);

                        }
                    }

                    // Newer records are appended after the older ones in the list that gets
                    // rewritten.
                    firstData.addAll(lastData);

                    // For example, 1200 for the older file, 35 for the gap and 800 for the newer
                    // file give 2035.
                    float allDistance = firstDistance + disTwoFile + lastDistance;
                    firstHeadModel.setDistance(allDistance);
                    // mergeMediaFile catches its own errors, so a media problem after this rewrite
                    // does not turn the result into false.
                    writeRecord(file, firstHeadModel, firstData);
                    //融合相片和视频文件夹
                    mergeMediaFile(FlightLogPathUtils.getFlightRecordPath() + Md5Utils.getMD5String(filterFileName(file.getName() + firstSn.trim())),
                            FlightLogPathUtils.getFlightRecordPath() + Md5Utils.getMD5String(filterFileName(mFile.getName() + lastSn.trim())));
                    // The newer file is removed here, before the callback runs.
                    mFile.delete();
                    result.onMergeResult(true);
                } else {
                    result.onMergeResult(false);
                }

            } else { // 飞机不同
                result.onMergeResult(false);
            }
        } catch (Exception e) {
            result.onMergeResult(false);
            e.printStackTrace();
        }


    }

    /**
     * Returns the distance in meters between two points on the Earth's surface.
     *
     * @param lat_a latitude of the first point
     * @param lng_a longitude of the first point
     * @param lat_b latitude of the second point
     * @param lng_b longitude of the second point
     * @return distance in meters between the two points
     */
    public static float getDistance(double lat_a, double lng_a, double lat_b, double lng_b) {
        float[] results = new float[3];
        // distanceBetween puts the distance in results[0] and bearings in the later slots; only
        // the distance is returned.
        Location.distanceBetween(lat_a, lng_a, lat_b, lng_b, results);
        return results[0];
    }


    /**
     * Layout: "IXTETO_FR" tag, ljns int, head length short, head bytes, then records of one type
     * byte plus a block sized by ljns, all little-endian. Records are appended to dataList and the
     * head model is returned; reading past the end throws to the caller.
     */
    private static FlightRecordHeadModel parseFlightRecordData(File recordFile, List<FlightRecordData> dataList) throws Exception {
        RandomAccessFile raf = new RandomAccessFile(recordFile, "rw");
        byte[] data;
        try {
            // The whole file is loaded at once and parsed from the byte array.
            data = new byte[(int) raf.length()];
            raf.readFully(data);
        } finally {
            raf.close();
        }

        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        // The tag bytes are skipped, not compared with FR_HEAD.
        buffer.position(FR_HEAD.getBytes().length);
        int ljns = buffer.getInt(); // 数据协议版本号
        short len1 = buffer.getShort(); // 头数据长度
        byte[] head = new byte[len1];
        buffer.get(head); // 读头数据

        // Each manager decodes according to ljns, so a file is read in the layout of its own
        // version.
        FlightRecordHeadModel firstModel = FlightRecordHeadManager.getInstance().parserHeadModel(ljns, head);
        // Length of the record area. For example, a 1,000-byte file with a 100-byte head gives
        // 1000 − 13 − 100 − 2 = 885 bytes starting at offset 115, since FR_HEAD_SIZE is the 9 tag
        // bytes plus 4.
        int dataLen = data.length - FR_HEAD_SIZE - len1 - 2;
        byte[] recordByte = new byte[dataLen];
        buffer.position(FR_HEAD_SIZE + len1 + 2);
        buffer.get(recordByte);


        ByteBuffer dataBuffer = ByteBuffer.wrap(recordByte).order(ByteOrder.LITTLE_ENDIAN);
        byte[] recordDataByte;
        // Each record is a type byte followed by a block whose size the matching manager gives for
        // ljns. A type not in the switch uses up only its type byte, and the next byte is read as
        // a new type.
        while (dataBuffer.position() < dataLen) {
            byte dataType = dataBuffer.get(); // 数据类型
            switch (dataType) {


                case TYPE_OUT_SIDE_FULL:
                    recordDataByte = new byte[FlightRecordOutSideFullManager.getInstance().getDataSize(ljns)];
                    dataBuffer.get(recordDataByte);
                    dataList.add(FlightRecordOutSideFullManager.getInstance().parserOutSideFullModel(ljns, recordDataByte));
                    break;
                case TYPE_OUT_SIDE_BASE:
                    recordDataByte = new byte[FlightRecordOutSideBaseManager.getInstance().getDataSize(ljns)];
                    dataBuffer.get(recordDataByte);
                    dataList.add(FlightRecordOutSideBaseManager.getInstance().parserOutSideBaseModel(ljns, recordDataByte));
                    break;

                case TYPE_IN_SIDE_BASE:
                    recordDataByte = new byte[FlightRecordInSideBaseManager.getInstance().getDataSize(ljns)];
                    dataBuffer.get(recordDataByte);
                    dataList.add(FlightRecordInSideBaseManager.getInstance().parserInSideBaseModel(ljns, recordDataByte));
                    break;

                case TYPE_IN_SIDE_FULL:
                    recordDataByte = new byte[FlightRecordInSideFullManager.getInstance().getDataSize(ljns)];
                    dataBuffer.get(recordDataByte);
                    dataList.add(FlightRecordInSideFullManager.getInstance().parserInSideFullModel(ljns, recordDataByte));
                    break;
                case TYPE_VIDEO_INFO:
                    recordDataByte = new byte[FlightRecordVideoInfoManager.getInstance().getDataSize(ljns)];
                    dataBuffer.get(recordDataByte);
                    dataList.add(FlightRecordVideoInfoManager.getInstance().parserVideoInfoModel(ljns, recordDataByte));
                    break;
                case TYPE_IMAGE_INFO:
                    recordDataByte = new byte[FlightRecordImageInfoManager.getInstance().getDataSize(ljns)];
                    dataBuffer.get(recordDataByte);
                    dataList.add(FlightRecordImageInfoManager.getInstance().parserImageInfoModel(ljns, recordDataByte));
                    break;
            }
        }
        return firstModel;

    }

    /**
     * Writes from offset 0 of an existing file; a missing file is left alone and I/O errors are
     * printed and rethrown unchecked.
     */
    private static void writeRecord(File file, FlightRecordHeadModel headModel, List<FlightRecordData> recordData) {
        if (file.exists()) {
            try {
                RandomAccessFile rwFile = new RandomAccessFile(file, "rw");
                try {
                    byte[] allData = listToBytes(headModel, recordData);
                    rwFile.write(allData, 0, allData.length);
                } finally {
                    rwFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Serialises the head and records in the layout parseFlightRecordData reads, always at version
     * 3, whatever version the source files had.
     */
    private static byte[] listToBytes(FlightRecordHeadModel headModel, List<FlightRecordData> list) {

        // ljns+headLen+headData+eachDataType+data
        int allDataSize = 0;
        // Each record costs its version-3 size plus one type byte; for example, 50 records of 40
        // bytes need 2,050 bytes.
        for (FlightRecordData recordData : list) {
            int thisDataSize = recordData.getSize(3);
            thisDataSize = thisDataSize + 1;
            allDataSize = allDataSize + thisDataSize;
        }
        // 内容大小+编辑号+头标“IXTETO_FR” + 数据长度（head data）
        int totalSize = allDataSize + 10 + FlightLogUtils.FR_HEAD.getBytes().length +
                headModel.toBytes(3).length;

        // The allocation allows 10 bytes for the ljns int and head-length short, which need 6. The
        // returned array is therefore cut to the written position, not the capacity.
        ByteBuffer mergeBuffer = ByteBuffer.allocate(totalSize);
        mergeBuffer.order(ByteOrder.LITTLE_ENDIAN); // 字节顺序设置

        mergeBuffer.put(FR_HEAD.getBytes()); // 写头标
        // Written as 3 to match the toBytes(3) encoding of the head and every record.
        mergeBuffer.putInt(3); // ljns
        mergeBuffer.putShort((short) (headModel.toBytes(3)).length);
        mergeBuffer.put(headModel.toBytes(3)); // 写头数据


        for (FlightRecordData recordData : list) {
            byte dataType = recordData.getDataType();
            mergeBuffer.put(dataType);
            byte[] recordByte = recordData.toBytes(3);
            mergeBuffer.put(recordByte);

        }


        int dataArrayLength = mergeBuffer.position();
        byte[] allData = new byte[dataArrayLength];
        mergeBuffer.position(0);
        mergeBuffer.get(allData);

        return allData;


    }

    /**
     * Drops one trailing separator and returns the last path segment, so "a/b/" gives "b". A name
     * with no separators, such as a file name joined with a serial, comes back unchanged.
     */
    private static String filterFileName(String fileName) {
        if (fileName.endsWith(File.separator)) {
            fileName = fileName.substring(0, fileName.lastIndexOf(File.separator));
        }
        return fileName.substring(fileName.lastIndexOf(File.separator) + 1);
    }

    /**
     * Writes the span back through the concrete model's setter, narrowed to int; records of any
     * other class are left as they are.
     */
    private static void setFlightSpan(long flightSpan, FlightRecordData data) {
        if (data instanceof FlightRecordInSideBaseModel) {
            FlightRecordInSideBaseModel baseModel = ((FlightRecordInSideBaseModel) data);
            baseModel.setFlightSpan((int) flightSpan);
        } else if (data instanceof FlightRecordInSideFullModel) {
            FlightRecordInSideFullModel fullModel = ((FlightRecordInSideFullModel) data);
            fullModel.setFlightSpan((int) flightSpan);
        } else if (data instanceof FlightRecordOutSideBaseModel) {
            FlightRecordOutSideBaseModel outSideBaseModel = ((FlightRecordOutSideBaseModel) data);
            outSideBaseModel.setFlightSpan((int) flightSpan);
        } else if (data instanceof FlightRecordOutSideFullModel) {
            FlightRecordOutSideFullModel outSideFullModel = ((FlightRecordOutSideFullModel) data);
            outSideFullModel.setFlightSpan((int) flightSpan);
        }
    }

    /**
     * Only the last telemetry record of the older file changes: its offline duration becomes diff
     * minus its span, then the method returns. For example, diff 120,000 and span 90,000 give
     * 30,000. Image and video entries at the end are passed over.
     */
    private static void setDisconnectData(List<FlightRecordData> firstData, long diff) {
        for (int i = firstData.size() - 1; i >= 0; i--) {
            FlightRecordData data = firstData.get(i);
            switch (data.getDataType()) {
                case TYPE_IN_SIDE_BASE:
                    FlightRecordInSideBaseModel baseModel = ((FlightRecordInSideBaseModel) data);
                    baseModel.setOffLineDuration((int) diff - baseModel.getFlightSpan());
                    return;
                case TYPE_IN_SIDE_FULL:
                    FlightRecordInSideFullModel fullModel = ((FlightRecordInSideFullModel) data);
                    fullModel.setOffLineDuration((int) diff - fullModel.getFlightSpan());
                    return;
                case TYPE_OUT_SIDE_BASE:
                    FlightRecordOutSideBaseModel outSideBaseModel = ((FlightRecordOutSideBaseModel) data);
                    outSideBaseModel.setOffLineDuration((int) diff - outSideBaseModel.getFlightSpan());
                    return;
                case TYPE_OUT_SIDE_FULL:
                    FlightRecordOutSideFullModel outSideFullModel = ((FlightRecordOutSideFullModel) data);
                    outSideFullModel.setOffLineDuration((int) diff - outSideFullModel.getFlightSpan());
                    return;
            }
        }
    }

    /**
     * Form is ixteto_yyyy-MM-dd_[HH-mm-ss-SSS]_n with n in 0..999, in the device time zone;
     * Locale.US keeps the digits ASCII.
     */
    public static String getFlightRecordName() {
        long time = new Date().getTime();
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time);
        String timeStr = new SimpleDateFormat("HH-mm-ss-SSS", Locale.US).format(time);
        int random = (int) (Math.random() * 1000);
        return "ixteto_" + date + "_[" + timeStr + "]_" + random;
    }

    /**
     * The bounds are inclusive, and (0, 0) is logged but still accepted. NaN fails because
     * Double.compare orders NaN above every number.
     */
    public static boolean isValidPosition(double lat, double lng) {
        if (lat == 0 && lng == 0) {
            IxtetoLog.debug_i("FlightRecord", "飞机传过来的经纬度为 0");
        }
        if (Double.compare(lat, -90) >= 0 && Double.compare(lat, 90) <= 0
                && Double.compare(lng, -180) >= 0 && Double.compare(lng, 180) <= 0) {
            return true;
        }
        return false;
    }


    /**
     * For example, 180 gives 3.1415926 and 90 gives 1.5707963.
     */
    public static double angel2Radian(double angel) {
        return angel * PI / 180.0f;
    }

    /**
     * Removes "/tmp/fuse_d", splits on "/" and works from the last segment. For example,
     * "/a/b/pic.jpg|2048 bytes" gives slot 0 "/a/b/pic.jpg|2048", slot 1 the whole last segment,
     * and slot 2 "/a/b/pic.jpg". Slot 3 is never set, and an empty input returns four nulls.
     */
    public static String[] filterUrl(String fileUrl) {

        //返回值：位置0:去掉" bytes"后的地址;位置1:地址末段;位置2:文件路径
        String[] urlArrays = new String[4];

        if (!TextUtils.isEmpty(fileUrl)) {
            fileUrl = fileUrl.replace("/tmp/fuse_d", "");
            String[] temp = fileUrl.split("/");
            int length = temp.length;
            // split drops trailing empty strings, so a URL made only of slashes, such as "/",
            // yields no segments and returns the empty array.
            if (length == 0) {
                return urlArrays;
            }
            String lastArray = temp[length - 1];
            String fileName = lastArray.replace("|", "&");
            String[] detail = fileName.split("&");
            urlArrays[0] = fileUrl.split(lastArray)[0] + lastArray.replace(" bytes", ""); //文件位置和文件大小
            urlArrays[1] = lastArray;
            urlArrays[2] = fileUrl.split(lastArray)[0] + detail[0]; // 获取文件路径
        }
        return urlArrays;
    }

    /**
     * Takes the second "_"-separated piece and cuts it at its first ".", so "ixteto_clip.mp4"
     * gives "clip". A URL without "_" throws ArrayIndexOutOfBoundsException.
     */
    public static String getNameFromUrl(String url) {
        String[] temp = url.split("_");
        String last = temp[1];
        String[] me = last.replace(".", "|").split("\\|");
        return me[0];

    }
}
