/*
 * Reads flight record files in two stages: a synchronous header read that caches one parse bean
 * per file name, and a full body parse run later on a single background thread that hands its
 * results to a callback. The header stage records the format version, the decoded header and the
 * offset where the body starts; the body stage resumes from that offset and decodes a sequence of
 * typed, fixed-size blocks. A separate list holds the beans for the chosen device, filled by
 * parserFile, reordered by sortList and turned into files by getFiles.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.manager;

import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightParseBean;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordBean;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordData;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordHeadModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.factory.FlightRecordDataVersionControl;
import com.ixteto.modelblib.lib.domain.model.flightlog.factory.FlightRecordHeadManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.factory.FlightRecordImageInfoManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.factory.FlightRecordInSideBaseManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.factory.FlightRecordInSideFullManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.factory.FlightRecordOutSideBaseManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.factory.FlightRecordOutSideFullManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.factory.FlightRecordVideoInfoManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.interfaces.IFlightRecordParserCallback;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.util.log.IxtetoLog;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Describe: { parser file }
 */
public class ParserFlightRecordManager {
    private final static String TAG = "ParserFlightRecordManager";
    // record block type flags
    private static final byte TYPE_OUT_SIDE_FULL_RECORD = 0;
    private static final byte TYPE_OUT_SIDE_BASE_RECORD = 1;
    private static final byte TYPE_INSIDE_FULL_RECORD = 2;
    private static final byte TYPE_INSIDE_BASE_RECORD = 3;
    /**
     * Flags 14 and 15 mark image and video info blocks, which the body parse collects apart from
     * the flight data blocks.
     */
    private static final byte TYPE_IMAGE_INFO = 14;
    private static final byte TYPE_VIDEO_INFO = 15;
    private static volatile ParserFlightRecordManager instance;
    /**
     * Parsed headers keyed by the trimmed file name; a key mapped to null, as left by
     * releaseRecord, counts as not parsed.
     */
    private HashMap<String, FlightParseBean> flightParseBeanHashMap = new HashMap<>();
    /**
     * Beans for the current device selection, in display order; it can hold null entries after
     * sortList.
     */
    private ArrayList<FlightParseBean> flightParseBeanArrayList = new ArrayList<>();
    /**
     * One thread, so body parses run one at a time in the order they were requested.
     */
    private ExecutorService pool = Executors.newSingleThreadExecutor();

    private ParserFlightRecordManager() {
    }

    public static ParserFlightRecordManager getInstance() {
        if (instance == null) {
            synchronized (ParserFlightRecordManager.class) {
                if (instance == null) {
                    instance = new ParserFlightRecordManager();
                }
            }
        }
        return instance;
    }

    public void clear() {
        if (flightParseBeanHashMap != null) {
            flightParseBeanHashMap.clear();
        }
        flightParseBeanArrayList.clear();
    }

    /**
     * @param file    飞行记录文件
     * @param proName SN
     * @return file data
     */
    public FlightParseBean parserFile(File file, String proName) {
        // The name is trimmed before use as the cache key, while releaseRecord, getFlightParseBean
        // and deleteParserBean use the name as given.
        String fileName = file.getName().trim();
        FlightParseBean flightParseBean = flightParseBeanHashMap.get(fileName);
        IxtetoLog.debug_i(TAG, "parser file : " + file.getAbsolutePath());
        if (flightParseBean == null) {
            flightParseBean = new FlightParseBean(file);
            // A failed header read leaves the bean uncached, so the next call for this file reads
            // it again; the bean is still returned without header data, and by then parserHead has
            // deleted the file.
            if (parserHead(file, flightParseBean)) {
                flightParseBeanHashMap.put(fileName, flightParseBean);//成功放入
            } else {
                IxtetoLog.debug_i(TAG, "parser file error !!!!!");
            }
        }

        if (proName.equalsIgnoreCase(ResourcesUtils.getString(R.string.flight_record_unknown_sn))) {//unknown SN matches records with an empty SN
            proName = "";
        }

        // A bean is listed only if it has header data and its aircraft serial equals the requested
        // one ignoring case, or the request is for all devices. A zero-length file passes
        // parserHead and is cached but never gets header data, so it is never listed.
        if (flightParseBean.getFlightRecordHeadData() != null
                && (flightParseBean.getFlightRecordHeadData().getAircraftSn().equalsIgnoreCase(proName)
                || proName.equalsIgnoreCase(ResourcesUtils.getString(R.string.flight_record_all_device)))) {
            //proNAme 不同时,不添加
            flightParseBeanArrayList.add(flightParseBean);
        }

        return flightParseBean;
    }


    /**
     * @param fileName key
     */
    public void releaseRecord(String fileName) {
        // Maps the name to null instead of removing it; lookups then return null and parserFile
        // reads the header again.
        flightParseBeanHashMap.put(fileName, null);
    }

    /**
     * @param fileName key
     * @return FlightParseBean
     */
    public FlightParseBean getFlightParseBean(String fileName) {
        return flightParseBeanHashMap.get(fileName);
    }

    public void clearDataList() {
        flightParseBeanArrayList.clear();
    }


    public ArrayList<FlightParseBean> getFlightParseBeanArrayList() {
        return flightParseBeanArrayList;
    }

    /**
     * @param fileName fileName
     */
    public void deleteParserBean(String fileName) {
        FlightParseBean flightParseBean = flightParseBeanHashMap.get(fileName);
        // Only the list entry is removed; the cached header stays in the map.
        if (flightParseBean != null && flightParseBeanArrayList.contains(flightParseBean)) {
            flightParseBeanArrayList.remove(flightParseBean);
        }
    }

    /***
     * @param flightRecordBeanList flightRecordBeanList
     */
    public void sortList(List<FlightRecordBean> flightRecordBeanList) {
        flightParseBeanArrayList.clear();
        for (FlightRecordBean bean : flightRecordBeanList) {
            String fileName = bean.getFileName();
            // Rebuilds the list in the order of the given records; a record whose file was never
            // parsed, or was released, adds a null entry, which getFiles skips.
            flightParseBeanArrayList.add(getFlightParseBean(fileName));
        }
    }

    public ArrayList<File> getFiles() {
        ArrayList<File> fileList = new ArrayList<>();
        if (flightParseBeanArrayList.size() > 0) {
            for (FlightParseBean bean : flightParseBeanArrayList) {
                if (bean != null) {
                    fileList.add(bean.getFile());
                }
            }
        }
        return fileList;
    }


    /**
     * @param file             file
     * @param flightParserBean flightParserBean
     * @return boolean true 表示文件解析成功 , false表示文件解析失败;
     */
    public boolean parserHead(File file, FlightParseBean flightParserBean) {
        IxtetoLog.debug_i(TAG, "parser head data : " + flightParserBean.toString());
        // Opened read-only; try-with-resources closes the file on every path, including the early
        // return.
        try (RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r")) {
            if (randomAccessFile.length() > 0) {
                int fileSize = (int) randomAccessFile.length();
                byte[] readBytes = new byte[fileSize];
                randomAccessFile.readFully(readBytes);
                ByteBuffer headerBuffer = ByteBuffer.wrap(readBytes).order(ByteOrder.LITTLE_ENDIAN);
                // Files of 12 bytes or fewer are deleted from disk and reported as failed; a
                // zero-length file never reaches here and returns true with no header set.
                if (fileSize <= 12) {
                    file.delete();
                    return false;
                }
                // Skips the file marker by its byte length, 9 for this ASCII text; the marker
                // bytes themselves are not compared.
                int flagLength = "IXTETO_FR".getBytes().length;
                ((Buffer) headerBuffer).position(flagLength);//指向文件标识后
                // Layout after the marker, little-endian: a 4-byte version, a 2-byte header
                // length, then that many header bytes.
                int version = headerBuffer.getInt();
                flightParserBean.setVersion(version);//保存当前文件版本
                // getShort is signed, so a stored length above 32767 reads as negative and the
                // array allocation throws, which ends in the catch.
                int headLength = headerBuffer.getShort();
                byte[] headDataByte = new byte[headLength];
                // Throws BufferUnderflowException when the file is shorter than the stated header
                // length, which also ends in the catch.
                headerBuffer.get(headDataByte);
                FlightRecordHeadModel flightRecordHeadModel = FlightRecordHeadManager.getInstance().parserHeadModel(version, headDataByte);
                flightParserBean.setFlightRecordHeadData(flightRecordHeadModel);//保存数据
                // Example: a header length of 100 leaves the position at 9 + 4 + 2 + 100 = 115,
                // which parserData later starts from.
                int seekPosition = headerBuffer.position();
                flightParserBean.setSeekPosition(seekPosition);//保存供完整数据解析的起点值
            } else {
                IxtetoLog.debug_i(TAG, "parser head file size is 0!!!");
            }
            return true;
        } catch (Exception e) {
            IxtetoLog.debug_i(TAG, "parser head data error : " + e.toString());
            // Any exception while reading the header deletes the file from disk before returning
            // false.
            file.delete();
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 开始对文件执行解析动作
     *
     * @param flightParseBean flightParseBean
     * @param callback        IFlightRecordParserCallback
     */
    public void parserFlightRecord(FlightParseBean flightParseBean, IFlightRecordParserCallback callback) {
        // Returns at once; the parse and its callback run later on the single pool thread.
        java.lang.Runnable runnable = () -> parserData(flightParseBean, callback);
        pool.execute(runnable);
    }

    /**
     * 开始解析数据
     *
     * @param flightParseBean flightParseBean
     * @param callback        IFlightRecordParserCallback
     */
    private synchronized void parserData(FlightParseBean flightParseBean, IFlightRecordParserCallback callback) {
        // The whole file is read again from the start, and the seek position saved by parserHead
        // says where the blocks begin.
        try (RandomAccessFile randomAccessFile = new RandomAccessFile(flightParseBean.getFile(), "rw")) {
            if (randomAccessFile.length() > 0) {
                int fileSize = (int) randomAccessFile.length();
                byte[] readBytes = new byte[fileSize];
                randomAccessFile.readFully(readBytes);
                ByteBuffer byteBuffer = ByteBuffer.wrap(readBytes).order(ByteOrder.LITTLE_ENDIAN);
                // A file that has no bytes past the header reports a failed parse.
                if (fileSize <= flightParseBean.getSeekPosition()) {
                    callback.onParserDataFailed();
                    return;
                }
                ((Buffer) byteBuffer).position(flightParseBean.getSeekPosition());//指向头部后
                ArrayList<FlightRecordData> recordDataArrayList = new ArrayList<>();//保存记录数据
                ArrayList<FlightRecordData> filmArrayList = new ArrayList<>();//保存附加数据
                int version = flightParseBean.getVersion();//获取版本号
                // Called once per parse with the file's version, before any block is decoded.
                FlightRecordDataVersionControl.getInstance().initVersionStringMap(version);//操作数据解析动作
                int bufferLimit = byteBuffer.limit();
                // Each block is one type byte followed by a payload whose size depends on the type
                // and the file's version; for example a type byte 0 with a 200-byte payload moves
                // the position by 201.
                while (byteBuffer.position() < bufferLimit) {//循环解析
                    byte type = byteBuffer.get();
                    // position is just past the type byte, so bufferLimit - position is what
                    // remains for the payload.
                    int position = byteBuffer.position();
                    // A type byte with no matching case consumes only that one byte, and the loop
                    // moves on to the next.
                    switch (type) {
                        case TYPE_OUT_SIDE_FULL_RECORD:
                            int outSideFullDataSize = FlightRecordOutSideFullManager.getInstance().getDataSize(version);
                            // When too few bytes remain, break only leaves the switch: the payload
                            // is not read and the loop goes on treating the following bytes as
                            // type flags until the end.
                            if (bufferLimit - position < outSideFullDataSize) {
                                break;
                            }
                            byte[] outSideData = new byte[outSideFullDataSize];
                            byteBuffer.get(outSideData);
                            FlightRecordData outSideFullModel = FlightRecordOutSideFullManager.getInstance().parserOutSideFullModel(version, outSideData);
                            recordDataArrayList.add(outSideFullModel);
                            break;
                        case TYPE_OUT_SIDE_BASE_RECORD:
                            int outSideBaseDataSize = FlightRecordOutSideBaseManager.getInstance().getDataSize(version);
                            if (bufferLimit - position < outSideBaseDataSize) {
                                break;
                            }
                            byte[] outSideBaseData = new byte[outSideBaseDataSize];
                            byteBuffer.get(outSideBaseData);
                            FlightRecordData outSideBaseModel = FlightRecordOutSideBaseManager.getInstance().parserOutSideBaseModel(version, outSideBaseData);
                            recordDataArrayList.add(outSideBaseModel);
                            break;
                        case TYPE_INSIDE_FULL_RECORD:
                            int inSideFullDataSize = FlightRecordInSideFullManager.getInstance().getDataSize(version);
                            if (bufferLimit - position < inSideFullDataSize) {
                                break;
                            }
                            byte[] inSideFullData = new byte[inSideFullDataSize];
                            byteBuffer.get(inSideFullData);
                            FlightRecordData inSideFullModel = FlightRecordInSideFullManager.getInstance().parserInSideFullModel(version, inSideFullData);
                            recordDataArrayList.add(inSideFullModel);
                            break;
                        case TYPE_INSIDE_BASE_RECORD:
                            int inSideBaseDataSize = FlightRecordInSideBaseManager.getInstance().getDataSize(version);
                            if (bufferLimit - position < inSideBaseDataSize) {
                                break;
                            }
                            byte[] inSideBaseData = new byte[inSideBaseDataSize];
                            byteBuffer.get(inSideBaseData);
                            FlightRecordData inSideBaseModel = FlightRecordInSideBaseManager.getInstance().parserInSideBaseModel(version, inSideBaseData);
                            recordDataArrayList.add(inSideBaseModel);
                            break;
                        case TYPE_IMAGE_INFO:
                            int imageInfoDataSize = FlightRecordImageInfoManager.getInstance().getDataSize(version);
                            if (bufferLimit - position < imageInfoDataSize) {
                                break;
                            }
                            byte[] imageInfoData = new byte[imageInfoDataSize];
                            byteBuffer.get(imageInfoData);
                            FlightRecordData flightRecordImageInfoModel = FlightRecordImageInfoManager.getInstance().parserImageInfoModel(version, imageInfoData);
                            // Image and video info go to the second list, all other block types to
                            // the first; both keep file order and go to the callback together.
                            filmArrayList.add(flightRecordImageInfoModel);
                            break;
                        case TYPE_VIDEO_INFO:
                            int videoInfoDataSize = FlightRecordVideoInfoManager.getInstance().getDataSize(version);
                            if (bufferLimit - position < videoInfoDataSize) {
                                break;
                            }
                            byte[] videoInfoData = new byte[videoInfoDataSize];
                            byteBuffer.get(videoInfoData);
                            FlightRecordData flightRecordVideoInfoModel = FlightRecordVideoInfoManager.getInstance().parserVideoInfoModel(version, videoInfoData);
                            filmArrayList.add(flightRecordVideoInfoModel);
                            break;
                    }
                }
                // The callback runs on the pool thread, and a file whose blocks are all skipped
                // still completes, with empty lists.
                callback.onParserDataComplete(recordDataArrayList, filmArrayList);
            } else {
                // A zero-length file ends here as failed.
                callback.onParserDataFailed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during reading or decoding reports failure instead of a partial
            // result.
            callback.onParserDataFailed();
        }
    }
}
