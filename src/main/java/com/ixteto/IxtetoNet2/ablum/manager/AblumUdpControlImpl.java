/*
 * Runs album transfers with a camera over a packet channel. It fetches a media list, then pulls
 * the small thumbnail of every listed item one after another. On an event it downloads a single
 * large-thumbnail or type 2 file, and it can delete a list of remote files one by one.
 * onReceiveMessage routes JSON replies by substrings of their body, and routes raw data packets by
 * currentThumbnalType. Types 0 and 1 are collected whole in temBytes and written once complete;
 * type 2 is streamed through the sliding buffer temWndBytes and appended to disk each time part of
 * a window is confirmed. Two main-looper Handlers check every second for three seconds without any
 * packet, then retry or give up, and results leave through callbacks and EventBus events.
 */
package com.ixteto.IxtetoNet2.ablum.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.ixteto.IxtetoNet2.ablum.bean.AlbumMediaInfo;
import com.ixteto.IxtetoNet2.ablum.bean.MediaListRequestBean;
import com.ixteto.IxtetoNet2.ablum.bean.event.AblumEvent;
import com.ixteto.IxtetoNet2.ablum.bean.event.AblumRequestEvent;
import com.ixteto.IxtetoNet2.ablum.bean.event.AblumResponseEvent;
import com.ixteto.IxtetoNet2.ablum.bean.event.DownloadProgressEvent;
import com.ixteto.IxtetoNet2.ablum.bean.json.CameraConfirmJsonBean;
import com.ixteto.IxtetoNet2.ablum.bean.json.DeleteAblumJsonBean;
import com.ixteto.IxtetoNet2.ablum.bean.json.DeleteResponseJsonBean;
import com.ixteto.IxtetoNet2.ablum.bean.json.FileResponseStatusJsonBean;
import com.ixteto.IxtetoNet2.ablum.infc.AblumUdpControl;
import com.ixteto.IxtetoNet2.ablum.packet.CameraDataPacket;
import com.ixteto.IxtetoNet2.ablum.packet.CameraResponsePacket;
import com.ixteto.IxtetoNet2.ablum.packet.DeleteFilePacket;
import com.ixteto.IxtetoNet2.ablum.packet.GetFileInfoPacket;
import com.ixteto.IxtetoNet2.ablum.packet.RequestFilePacket;
import com.ixteto.IxtetoNet2.ablum.utils.AblumJsonFactory;
import com.ixteto.IxtetoNet2.ablum.utils.FileUtil;
import com.ixteto.IxtetoNet2.core.BaseController;
import com.ixteto.IxtetoNet2.core.PacketDisPatcher;
import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.utils.BytesUtils;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.album.MediaInfo;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.internal.sdk.album.AlbumMediaItem;
import com.ixteto.internal.sdk.util.IxtetoDirPathUtils;
import com.ixteto.util.log.IxtetoLog;
import com.ixteto.util.okhttp.utils.MessageParser;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Single shared instance built lazily through the holder class; the constructor subscribes it to
 * EventBus and to the packet dispatcher, so all transfer state below is shared by every caller.
 */
public class  AblumUdpControlImpl extends BaseController<Integer> implements AblumUdpControl {

    /**
     * Used both as the log tag and as the key under which this object's packet listeners are
     * registered and removed, so init and destroy must use the same value.
     */
    protected final String TAG_C = "tag_c " + getClass().getSimpleName();

    private static final String BASE_FILE_PATH = FileUtil.BASE_FILE_PATH;
    /**
     * Static and replaced by a non-empty event.localPath, so the newest request decides where
     * every later type 2 file is written by getPathAndName.
     */
    private static String LOCAL_ABLUM_FILE_PATH = FileUtil.getLocalFilePath();

    /**
     * The three folder segments serve two purposes: getRequestType picks the transfer type from
     * which one a requested path contains, and analysisPathInfo builds the local file paths from
     * them.
     */
    private static final String PRE_THUMBNAIL_FILE_PATH = "/preThumbnail/";

    private static final String SMALL_THUMBNAIL_FILE_PATH = "/smallThumbnail/";

    private static final String HEIGHT_THUMBNAIL_FILE_PATH = "/heightThumbnail/";

    /**
     * getStorageType tests this before FMC_PATH, so a path containing both segments counts as
     * storage type 0.
     */
    private static final String SDCARD_PATH = "sdcard";

    private static final String FMC_PATH = "fmc";

    /**
     * Both timeout Handlers re-check every CHECK_TIME_OUT ms and act only once more than TIME_OUT
     * ms have passed since currentTaskTime; getFileInfo also uses TIME_OUT for the list reply
     * deadline and to release a stuck isStart.
     */
    private static final long CHECK_TIME_OUT = 1000;
    private static final long TIME_OUT = 3000;

    /**
     * Message codes shared by both Handlers; HANDLER_CHECK_LIST is only handled by
     * downloadTimeOutHandler.
     */
    private static final int HANDLER_STOP = 1000;
    private static final int HANDLER_CHECK_TIME = 1001;
    private static final int HANDLER_CHECK_LIST = 1002;

    /**
     * retryCount is compared with '>', so a refused status request is resent while the count is 0
     * or 1 and given up on the third refusal.
     */
    private static final int RETRY_TIMES = 1;


    /**
     * Values of currentTask; the queue timeout Handler uses them to decide whether to resend a
     * status request or a delete request.
     */
    private static final int TASK_GET_MEDIA_LIST = 1;
    private static final int TASK_DELETE_MEDIA_LIST = 2;

    /**
     * 重发数据上限
     */
    private static final int RESENT_LENGTH_LIMIT = 10;

    /**
     * 大缩略图窗口大小
     */
    private static int WND_SIZE = 64;

    /**
     * 最大包id上限
     */
    private static final int MAX_PACKAGE_ID = 65535;


    /**
     * Path of the file requested by the current event; null or empty means no event download is
     * running, which finishTask and the download timeout both test.
     */
    private static volatile String needLoadPath;

    /**
     * Set by getFileInfo; its storagetype picks the sdcard or fmc root in analysisPathInfo and
     * goes into every status request, and its offset turns loadIndex into an album position.
     */
    private MediaListRequestBean requestBean;

    /**
     * 局部索引
     */
    private int loadIndex;

    /**
     * Position in deleteAblumJsonBeanList; it moves forward after a success, or after the retries
     * for an entry run out.
     */
    private int deleteIndex;

    /**
     * Holds the items of the last non-empty list reply; loadIndex walks it to fetch each small
     * thumbnail.
     */
    private List<AlbumMediaItem> mediaList = new ArrayList<AlbumMediaItem>();

    /**
     * Cleared after its first use, so the list result is reported at most once, either by the
     * reply or by the HANDLER_CHECK_LIST timeout.
     */
    private CallbackWithOneParam<List<MediaInfo>> requestListCallback;

    /**
     * For types 0 and 1, one slot per package id, sized to packnumber by startLoadFileSource. A
     * one-slot array with a null entry means nothing has been collected yet, and it is reset to
     * that shape after each file is written.
     */
    private byte[][] temBytes = new byte[1][];

    /**
     * Shared by status and delete retries and reset to 0 after a successful reply of either kind.
     */
    int retryCount = 0;

    /**
     * 0 small thumbnail, 1 large thumbnail, 2 the type handled with a sliding window, as
     * getRequestType maps them; it decides which receive path a data packet takes.
     */
    private int currentThumbnalType = 0;

    /**
     * 缺失待重发的包id
     */
    private List<String> temPackageIds = new ArrayList<>();

    /**
     * Entries to delete, in order; sendDeletePacket expects this to be set before it runs.
     */
    private List<DeleteAblumJsonBean> deleteAblumJsonBeanList;

    /**
     * May be called from sendDeletePacket when the list ends, or from the queue Handler's stop
     * branch when retries run out first.
     */
    private CallbackWithOneParam<CopyOnWriteArrayList<String>> deleteCallBack;

    /**
     * The same list object is handed to every callback and cleared when a new delete starts.
     */
    private CopyOnWriteArrayList<String> deleteSuccessList = new CopyOnWriteArrayList<>();

    /**
     * Blocks overlapping getFileInfo calls; it is cleared by the list reply, by the list timeout,
     * or by a later call made more than TIME_OUT after the previous one.
     */
    private boolean isStart;

    /**
     * Time of the last getFileInfo call that got past the 300 ms check; also the start point of
     * the list reply deadline.
     */
    private long currentTime;

    /**
     * 最后一次窗口接收完成时间
     */
    private long lastWndCompleteTime;

    /**
     * 单次窗口最大确认次数
     */
    private static final int WND_CONFIRM_TIMES = 1;

    /**
     * 队列任务超时重试次数上限
     */
    private static final int RETRY_QUEUE_TIMES = 3;

    /**
     * Limits the confirmations resent for a window already written to WND_CONFIRM_TIMES; any
     * ordinary data packet sets it back to 0.
     */
    private int wndConfirmTime = 0;

    /**
     * 文件操控标识符
     */
    private int fileNo;

    /**
     * Kept so that each retry can rebuild the status request with a fresh fileNo.
     */
    private AblumJsonFactory.RequestFile requestEventFile;

    private RequestFilePacket requestEventFilePacket;

    /**
     * 已写入本地文件的长度
     */
    private long exitFileLength = 0;

    /**
     * Last package id appended to disk in windowed mode. At -1, a packet's window slot is its id,
     * so id 0 fills slot 0. At MAX_PACKAGE_ID, getWndIndex also uses the id itself as the slot.
     */
    private int confirmedId = -1;

    /**
     * Keys are package ids, as strings, that ended a written window. A repeated reply packet for
     * such an id gets only a confirmation, not another write.
     */
    private HashMap<String, Boolean> winMap = new HashMap<>();

    /**
     * File size taken from the status reply; completion is reached when exitFileLength equals it,
     * and an existing local file of this size is not downloaded again.
     */
    private long fileTotalLength = 0;

    /**
     * 大缩略图窗口缓存
     */
    private byte[][] temWndBytes = new byte[WND_SIZE][];

    /**
     * Static, and refreshed by every incoming packet and by task starts; both timeout Handlers
     * measure silence from it.
     */
    private static long currentTaskTime;

    protected MessageParser messageParser = new MessageParser();

    /**
     * Re-entry guard for createHeightAlbumFile; reset when a new event or list request starts, so
     * a write interrupted by an exception cannot block later writes.
     */
    private boolean isWrite;

    /**
     * Created on the first checkTaskQueueTimeOut call; requestFileStatus and sendDeletePacket send
     * it HANDLER_STOP when their queue ends, so that call must have happened first.
     */
    private Handler queueTimeOutHandler;

    /**
     * Created lazily by checkDownloadTimeOut; the success and failure paths that send it
     * HANDLER_STOP are reached only after getFileInfo or requestEventFileStatus has created it.
     */
    private Handler downloadTimeOutHandler;

    /**
     * 当前需要执行的任务
     */
    private int currentTask;

    /**
     * 任务失败重试次数
     */
    private int preRetryCount;

    /**
     * Start time of the current event download; setDownloadProcess divides by the time elapsed
     * since it to get the speed.
     */
    private long loadStartTime;

    /**
     * Each data packet body starts with a 4-byte checksum and then a 4-byte fileNo, followed by
     * the payload; checkDataValid, checkFileNo and both receive methods rely on this layout.
     */
    private static final int CHECK_COUNT_LENGTH = 4;
    private static final int FILE_NO_LENGTH = 4;

    /**
     * The 8 header bytes removed before a payload is buffered.
     */
    private static final int DISABLE_DATA_LENGTH = CHECK_COUNT_LENGTH + FILE_NO_LENGTH;

    /**
     * A refresh AblumEvent is posted after every fifth small thumbnail and after the last one;
     * with 7 items, loadIndex 4 and 6 post.
     */
    private static final int SMALL_REFRESH_NUM = 5;

    private static final int RECEIVE_CANCEL = 0;
    private static final int RECEIVE_COMPLETE = 1;

    /**
     * The JVM initialises this holder class only on the first instance() call, which makes the
     * lazy creation happen once even with concurrent callers.
     */
    static class AblumCmdControlHolder {
        public static final AblumUdpControlImpl instance = new AblumUdpControlImpl();
    }

    public static AblumUdpControlImpl instance() {
        return AblumCmdControlHolder.instance;
    }

    private boolean mDebugLog = false;

    /**
     * The debug flag is read first so the log calls that follow already obey it; EventBus
     * registration enables PanoramicEvent, and init hooks the packet listeners.
     */
    private AblumUdpControlImpl() {
        mDebugLog = initDebug();
        IxtetoLog.debug_i(TAG_C, "  init~~~~ debug:"+mDebugLog+" thread="+Thread.currentThread());
        EventBus.getDefault().register(this);
        init();
    }

    /**
     * Debug logging is on only if a "debug" marker file exists in the app's ixteto_log folder; any
     * error while checking leaves it off.
     */
    private boolean initDebug(){
        try {
            File debugFile = new File(IxtetoDirPathUtils.getAppDir()+"/ixteto_log/debug");
            return  debugFile.exists();
        }catch (Exception e){
            return false;
        }
    }
    /**
     * Timeouts in the base controller are keyed by the response's message type.
     */
    @Override
    protected Integer getTimeOutItem(BaseMsgPacket msgRespPacket) {
        return msgRespPacket.getType();
    }

    /**
     * Subscribes this object to three message type codes; destroy removes the same three codes.
     */
    @Override
    public void init() {
        PacketDisPatcher.getInstance().registerReceiveListener(TAG_C, (short) 1553, this);
        PacketDisPatcher.getInstance().registerReceiveListener(TAG_C, (short) 1557, this);
        PacketDisPatcher.getInstance().registerReceiveListener(TAG_C, (short) 1555, this);
    }

    @Override
    public void destroy() {
        super.destroy();
        PacketDisPatcher.getInstance().unRegisterReceiveListener(TAG_C, (short) 1553);
        PacketDisPatcher.getInstance().unRegisterReceiveListener(TAG_C, (short) 1557);
        PacketDisPatcher.getInstance().unRegisterReceiveListener(TAG_C, (short) 1555);
    }

    /**
     * JSON replies are matched in order: a body starting with {"result" is the list, "status" with
     * "packnumber" is a status reply, other "status" bodies are delete replies, and "complete"
     * without "packageid" is a release reply. Echoes of confirm and resend requests are only
     * logged, and a body matching an earlier test never reaches a later one. Data packets go to
     * the buffers when str_reply is 0, otherwise to the completeness check.
     */
    @Override
    public void onReceiveMessage(BaseMsgPacket msgRespPacket) {
        // Done before any filtering, so even packets that are later discarded keep both timeout
        // Handlers from firing.
        currentTaskTime = System.currentTimeMillis();
        if (msgRespPacket instanceof CameraResponsePacket) {
            debugLog(TAG_C, "onReceiveMessage: msg_type=0x" + Integer.toHexString(msgRespPacket.getHead().msg_type) + " jsonBody=" + msgRespPacket.getBodyJson());
            CameraResponsePacket cmdPacket = (CameraResponsePacket) msgRespPacket;
            if (cmdPacket.getBodyString().startsWith("{\"result\"")) {
                analysisGetFileResponse(msgRespPacket);
            } else if (cmdPacket.getBodyString().contains("status")) {
                if (cmdPacket.getBodyString().contains("packnumber")) {
                    analysisRequestStatus(msgRespPacket);
                } else {
                    analysisDeleteResponse(msgRespPacket);
                }
            } else if (cmdPacket.getBodyString().contains("complete")) {
                if (cmdPacket.getBodyString().contains("packageid")) {
                    debugLog(TAG_C, "窗口确认包回复： " + msgRespPacket.getBodyString());
                } else {
                    analysisReleaseCameraResponse(msgRespPacket);
                }
            } else if (cmdPacket.getBodyString().contains("packageid") && !cmdPacket.getBodyString().contains("complete")) {
                debugLog(TAG_C, "相机重发包回复： " + msgRespPacket.getBodyString());
            }
        } else if (msgRespPacket instanceof CameraDataPacket) {
            CameraDataPacket cdp = (CameraDataPacket) msgRespPacket;
            int packageId = msgRespPacket.getIntPackageId();
            debugLog(TAG_C, "收到的数据包 package_id=" + packageId + " str_reply=" + cdp.str_reply);
            // Only packets with str_reply 0 carry payload; the code answers the others with a
            // confirmation or a resend list.
            if (cdp.str_reply == 0) {
                wndConfirmTime = 0;
                if (currentThumbnalType == 2) {
                    analysisFileReceivePacket(cdp);
                } else {
                    analysisCommonReceivePacket(cdp);
                }
            } else {
                // Reply packets carry the fileNo little-endian in their first 4 bytes, and one
                // from an older request is dropped. A body shorter than 4 bytes skips this check.
                byte[] filenoByte = null;
                byte[] tem = msgRespPacket.getBody();
                if (tem != null && tem.length >= FILE_NO_LENGTH) {
                    filenoByte = new byte[FILE_NO_LENGTH];
                    System.arraycopy(tem, 0, filenoByte, 0, FILE_NO_LENGTH);
                    int recevieFileNo = ByteBuffer.wrap(filenoByte).order(ByteOrder.LITTLE_ENDIAN).getInt();
                    if (recevieFileNo != fileNo) {
                        debugLog(TAG_C, "analysisRequestStatus ignore because fileno current" + fileNo + ",fileNo recevie " + recevieFileNo);
                        return;
                    }
                }
                if (currentThumbnalType == 2) {
                    Boolean complete = winMap.get(String.valueOf(packageId));
                    // This window has already been written, so only the confirmation is repeated,
                    // and at most WND_CONFIRM_TIMES times until new data arrives.
                    if (complete != null && complete == true) {
                        debugLog(TAG_C, "reply包已处理完毕！ package_id=" + packageId);
                        if (wndConfirmTime < WND_CONFIRM_TIMES) {
                            sendWndConfirm(packageId);
                            wndConfirmTime++;
                        }
                    } else {
                        // All slots up to packageId are filled, so the window is confirmed and
                        // appended to disk; otherwise the missing ids are requested again.
                        String[] miss = checkWndComplete(packageId);
                        if (miss == null) {
                            sendWndConfirm(packageId);
                            createHeightAlbumFile(packageId);
                        } else {
                            resendRequest(miss);
                        }
                    }
                } else {
                    // Checks only the window-aligned range that ends at packageId; the file is
                    // written only once every slot of temBytes holds data.
                    String[] miss = checkPartComplete(packageId);
                    if (miss == null) {
                        sendWndConfirm(packageId);
                        if (checkReceiveAll()) {
                            sendCompleteReceive(RECEIVE_COMPLETE);
                            //创建文件
                            if (currentThumbnalType == 0) {
                                createSmallAlbumFile();
                            } else {
                                createPreAlbumFile();
                            }
                        }
                    } else {
                        resendRequest(miss);
                    }
                }
            }
        }
    }

    /**
     * An unparsable or empty reply is reported as an empty list. Otherwise each item's
     * "path|size|time" string fills in its local thumbnail and original paths, the callback gets a
     * copy of the list, and small-thumbnail fetching starts at index 0. isStart is cleared in both
     * cases.
     */
    private void analysisGetFileResponse(BaseMsgPacket msgRespPacket) {
        AlbumMediaInfo mediaListJsonBean = null;
        try {
            mediaListJsonBean = messageParser.getObject(msgRespPacket.getBodyString(), AlbumMediaInfo.class);
        } catch (Exception e) {
            IxtetoLog.debug_i(TAG_C, "analysisGetFileResponse: " + e.getMessage());
        }
        if (mediaListJsonBean != null && mediaListJsonBean.pathlist != null && mediaListJsonBean.pathlist.size() > 0) {
            mediaList.clear();
            mediaList.addAll(mediaListJsonBean.pathlist);
            for (AlbumMediaItem mediaInfo : mediaList) {
                String[] split = analysisPathInfo(mediaInfo.path);
                if (split == null) return;
                mediaInfo.setSmallThumbnail(split[1] + split[0]);
                mediaInfo.setLargeThumbnail(split[2] + split[0]);
                mediaInfo.setOriginalMedia(split[3] + split[0]);
                mediaInfo.setFileSize(Long.parseLong(split[4]));
                mediaInfo.setFileTimeString(split[5]);
                // The flag passed is true for storage type 1.
                mediaInfo.initWiMaxVideoPlayUrl(requestBean.storagetype == 1);
            }
            if (requestListCallback != null) {
                IxtetoLog.debug_i(TAG_C, "analysisGetFileResponse suc ");
                requestListCallback.onSuccess(new ArrayList<MediaInfo>(mediaList));
                requestListCallback = null;
            }
            // loadIndex must be 0 before requestFileStatus reads it; currentTaskTime is refreshed
            // so the queue timeout counts from the first request.
            loadIndex = 0;
            requestFileStatus();
            preRetryCount = 0;
            currentTaskTime = System.currentTimeMillis();
        } else {
            if (requestListCallback != null) {
                IxtetoLog.debug_i(TAG_C, "analysisGetFileResponse empty suc ");
                requestListCallback.onSuccess(new ArrayList<MediaInfo>());
                requestListCallback = null;
            }
        }
        isStart = false;
    }

    /**
     * Handles the reply to a status request; replies carrying an older fileno are ignored. On
     * success it records the size and window, then either prepares temBytes or, for type 2, checks
     * the local copy. On refusal, type 0 retries and then skips the item, while other types retry
     * with a new fileNo and then fail with code 3.
     */
    private void analysisRequestStatus(BaseMsgPacket msgRespPacket) {
        try {
            FileResponseStatusJsonBean responseStatusJsonBean = messageParser.getObject(msgRespPacket.getBodyString(), FileResponseStatusJsonBean.class);
            if (responseStatusJsonBean.fileno != fileNo) {
                debugLog(TAG_C, "analysisRequestStatus ignore because fileno current" + fileNo + ",fileNo recevie " + responseStatusJsonBean.fileno);
                return;
            }
            IxtetoLog.debug_i(TAG_C, "analysisRequestStatus " + responseStatusJsonBean);
            if (responseStatusJsonBean.status == 0) {
                retryCount = 0;
                fileTotalLength = responseStatusJsonBean.size;
                // The window is never below 32: a reply of 16 gives 32, and a reply of 100 gives
                // 100. WND_SIZE is static, so the new value also changes checkPartComplete and
                // later buffers.
                WND_SIZE = Math.max(32, responseStatusJsonBean.window);
                temWndBytes = new byte[WND_SIZE][];
                if (currentThumbnalType == 2) {
                    String[] pathAndFileName = getPathAndName(needLoadPath);
                    File file = new File(pathAndFileName[0] + File.separator + pathAndFileName[1]);
                    debugLog(TAG_C, "checkFile: path=" + pathAndFileName[0] + File.separator + pathAndFileName[1]);
                    // A local file of exactly fileTotalLength counts as already downloaded; one of
                    // any other length is deleted so appending starts from an empty file.
                    if (file.exists()) {
                        debugLog(TAG_C, "文件存在，file.length()=" + file.length());
                        if (file.length() == fileTotalLength) {
                            debugLog(TAG_C, "文件文件存在，无需下载！ needLoadPath=" + needLoadPath + " file.length=" + file.length());
                            finishTask(true);
                            downloadTimeOutHandler.sendEmptyMessage(HANDLER_STOP);
                        } else {
                            debugLog(TAG_C, "文件有误，需重新下载！ needLoadPath=" + needLoadPath);
                            FileUtil.deleteFile(pathAndFileName[0] + File.separator + pathAndFileName[1]);
                        }
                    } else {
                        debugLog(TAG_C, "文件不存在，需重新下载！ needLoadPath=" + needLoadPath);
                    }
                } else {
                    startLoadFileSource(responseStatusJsonBean.packnumber);
                }
            } else {
                debugLog(TAG_C, "onReceiveMessage: currentThumbnalType = " + currentThumbnalType + " loadIndex=" + loadIndex + " path=" + mediaList.get(loadIndex).path + " 文件请求下载失败！！！ ");
                if (currentThumbnalType == 0) {
                    if (retryCount > RETRY_TIMES) {
                        debugLog(TAG_C, "queueTimeOutHandler: 下载失败，path=" + mediaList.get(loadIndex).path);
                        // The item is skipped without writing a file, and fetching continues with
                        // the next one.
                        loadIndex++;
                        requestFileStatus();
                    } else {
                        requestFileStatus();
                        retryCount++;
                    }
                } else {
                    if (retryCount > RETRY_TIMES) {
                        requestEventFile = null;
                        requestEventFilePacket = null;
                        finishTask(false, 3, null);
                        downloadTimeOutHandler.sendEmptyMessage(HANDLER_STOP);
                    } else {
                        retryCount++;
                        if (requestEventFile != null) {
                            // Raising fileNo makes late replies to the refused request fail the
                            // fileno check.
                            String jsonData = AblumJsonFactory.createRequestFileStatus(requestEventFile, ++fileNo);
                            requestEventFilePacket = new RequestFilePacket(jsonData);
                        }
                        requestEventFileStatus();
                    }
                }
            }
        } catch (Exception e) {
            debugLog(TAG_C, "analysisRequestStatus: " + Log.getStackTraceString(e));
        }
    }

    /**
     * A success removes the local copies of that file, records its path and moves on. A failure
     * resends the same entry while retryCount is at most RETRY_QUEUE_TIMES, then skips it without
     * recording it. Both the entry index and the parsed status depend on deleteAblumJsonBeanList
     * still holding the list being processed.
     */
    private void analysisDeleteResponse(BaseMsgPacket msgRespPacket) {
        try {
            DeleteResponseJsonBean deleteResponseJsonBean = messageParser.getObject(msgRespPacket.getBodyString(), DeleteResponseJsonBean.class);
            if (deleteResponseJsonBean.status == 0) {
                retryCount = 0;
                String path = deleteAblumJsonBeanList.get(deleteIndex).params.path;
                IxtetoLog.debug_i(TAG_C, "删除文件成功！ deleteIndex=" + deleteIndex + " path=" + path);
                deleteUdpAblum(path);
                deleteSuccessList.add(path);
                deleteIndex += 1;
                sendDeletePacket();
            } else {
                if (retryCount > RETRY_QUEUE_TIMES) {
                    IxtetoLog.debug_i(TAG_C, "queueTimeOutHandler: 删除失败，path=" + deleteAblumJsonBeanList.get(deleteIndex).params.path);
                    deleteIndex += 1;
                    sendDeletePacket();
                } else {
                    sendDeletePacket();
                    retryCount++;
                }
            }
        } catch (Exception e) {
            IxtetoLog.debug_i(TAG_C, "analysisDeleteResponse: " + e.getMessage());
        }
    }

    /**
     * Only logs the reply; no state changes.
     */
    private void analysisReleaseCameraResponse(BaseMsgPacket msgRespPacket) {
        try {
            CameraConfirmJsonBean cameraConfirmJsonBean = messageParser.getObject(msgRespPacket.getBodyString(), CameraConfirmJsonBean.class);
            debugLog(TAG_C, "相机释放资源完毕，缓存数据 complete=" + cameraConfirmJsonBean.result.complete + " fileNo=" + cameraConfirmJsonBean.result.fileno);
        } catch (Exception e) {
            debugLog(TAG_C, "analysisReleaseCameraResponse: " + e.getMessage());
        }

    }

    /**
     * Buffers one data packet for types 0 and 1. A packet that fails the checksum or carries
     * another fileNo is dropped, and an id at or beyond temBytes.length is ignored. A repeated id
     * overwrites its slot.
     */
    private void analysisCommonReceivePacket(CameraDataPacket cdp) {
        int packageId = cdp.getIntPackageId();
        if (cdp.getMsgBody() == null || cdp.getMsgBody().length == 0) {
            return;
        }
        if (!checkDataValid(cdp)) return;
        byte[] tem = new byte[cdp.getMsgBody().length - DISABLE_DATA_LENGTH];
        System.arraycopy(cdp.getMsgBody(), DISABLE_DATA_LENGTH, tem, 0, tem.length);
        if (!checkFileNo(cdp)) {
            debugLog(TAG_C, "fileno 验证不通过，禁止存入！");
            return;
        }

        if (packageId < temBytes.length) {
            temBytes[packageId] = tem;
        }
    }

    /**
     * Buffers one windowed packet at its slot relative to confirmedId; ids at or below confirmedId
     * are already on disk and are ignored. When the packet at the middle of the window arrives and
     * the first half is complete, that half is confirmed and written early. Example: confirmedId
     * -1 with WND_SIZE 64 triggers at id 31.
     */
    private void analysisFileReceivePacket(CameraDataPacket cdp) {
        int packageId = cdp.getIntPackageId();
        if (cdp.getMsgBody() == null || cdp.getMsgBody().length == 0) {
            return;
        }
        if (!checkDataValid(cdp)) return;
        byte[] tem = new byte[cdp.getMsgBody().length - DISABLE_DATA_LENGTH];
        System.arraycopy(cdp.getMsgBody(), DISABLE_DATA_LENGTH, tem, 0, tem.length);

        if (!checkFileNo(cdp)) {
            debugLog(TAG_C, "fileno 验证不通过，禁止存入！");
            return;
        }

        int index = getWndIndex(packageId);
        debugLog(TAG_C, "analysisFileReceivePacket:  packageId=" + packageId + " wndId=" + index + " confirmedId=" + confirmedId);
        if (index < 0) return;
        // Here a packet goes straight to the slot equal to its id, without the half-window check.
        if (confirmedId == MAX_PACKAGE_ID) {
            if (packageId < WND_SIZE) {
                temWndBytes[index] = tem;
            }
        } else {
            if (packageId > confirmedId && index < WND_SIZE) {
                temWndBytes[index] = tem;
                if (packageId == confirmedId + WND_SIZE / 2) {
                    if (checkHalfWndComplete()) {
                        sendWndConfirm(cdp);
                        createHeightAlbumFile(packageId);
                    }
                }
            }
        }
    }

    /**
     * 删除缩略图
     *
     * @param path
     */
    private void deleteUdpAblum(String path) {
        String[] split = analysisPathInfo(path);
        if (split == null) return;
        FileUtil.deleteFile(split[1] + split[0]);
        FileUtil.deleteFile(split[2] + split[0]);
        FileUtil.deleteFile(FileUtil.getLocalFilePath() + split[0]);
    }

    /**
     * 分解文件路径
     *
     * @param path
     * @return 0.文件名 1.小缩略图 2.大缩略图 3.源文件 4.文件大小 5.创建时间
     */
    private String[] analysisPathInfo(String path) {
        if (TextUtils.isEmpty(path)) return null;
        String[] split = new String[6];
        try {
            String tem = path.split("\\|")[0];
            split[0] = tem.split("/")[tem.split("/").length - 1];
            String rootPath = BASE_FILE_PATH + (requestBean.storagetype == 0 ? SDCARD_PATH : FMC_PATH);
            split[1] = rootPath + SMALL_THUMBNAIL_FILE_PATH + tem.replace(split[0], "");
            split[2] = rootPath + PRE_THUMBNAIL_FILE_PATH + tem.replace(split[0], "");
            split[3] = rootPath + HEIGHT_THUMBNAIL_FILE_PATH + tem.replace(split[0], "");
            // The name ".." or any result that resolves outside its root folder rejects the whole
            // path.
            if ("..".equals(split[0])
                    || !isWithin(rootPath + SMALL_THUMBNAIL_FILE_PATH, split[1] + split[0])
                    || !isWithin(rootPath + PRE_THUMBNAIL_FILE_PATH, split[2] + split[0])
                    || !isWithin(rootPath + HEIGHT_THUMBNAIL_FILE_PATH, split[3] + split[0])) {
                debugLog(TAG_C, "analysisPathInfo: path outside album folder " + path);
                return null;
            }
            split[4] = path.split("\\|")[1];
            split[5] = path.split("\\|")[2];
        } catch (Exception e) {
            debugLog(TAG_C, "analysisPathInfo: " + e.getMessage());
        }
        return split;
    }

    /**
     * Canonical paths resolve ".." segments, so the prefix test works on real locations. The added
     * separator keeps "/a/bc" from counting as inside "/a/b". Canonicalisation failure counts as
     * outside.
     */
    private static boolean isWithin(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Joins all slots in id order into one byte array, writes it to the small-thumbnail folder,
     * posts a refresh when due, resets the buffer and requests the next item. It is called only
     * after checkReceiveAll succeeded, so no slot is null in the loops.
     */
    private void createSmallAlbumFile() {
        if (temBytes[0] != null && loadIndex < mediaList.size()) {
            if (mediaList.get(loadIndex) == null) {
                return;
            }
            String[] split = analysisPathInfo(mediaList.get(loadIndex).path);
            if (split == null) return;
            int totalLength = 0;
            for (byte[] tem : temBytes) {
                totalLength += tem.length;
            }
            debugLog(TAG_C, "createSmallAlbumFile ~~~ loadIndex=" + loadIndex + " totalLength=" + totalLength + " filePath=" + split[1] + " fileName=" + split[0]);
            byte[] tem = new byte[totalLength];
            int totalCapacity = 0;
            for (byte[] temByte : temBytes) {
                System.arraycopy(temByte, 0, tem, totalCapacity, temByte.length);
                totalCapacity += temByte.length;
            }
            FileUtil.createFile(tem, split[1], split[0]);
            if (isRefreshSmall()) {
                // The event index is the item's position in the whole album: the request offset
                // plus its position in this page.
                EventBus.getDefault().post(new AblumEvent(requestBean.offset + loadIndex));
            }
            temBytes = new byte[1][];
            loadIndex++;
            requestFileStatus();
        }
    }

    /**
     * True for the fifth, tenth and later multiples of five, and for the last item.
     */
    private boolean isRefreshSmall() {
        return (loadIndex + 1) % SMALL_REFRESH_NUM == 0 || loadIndex == mediaList.size() - 1;
    }

    /**
     * Writes the fully buffered large thumbnail at the directory and name taken from needLoadPath.
     * The timeout is stopped first so it cannot fire during the write; finishTask then reports
     * success and clears needLoadPath.
     */
    private void createPreAlbumFile() {
        if (TextUtils.isEmpty(needLoadPath)) {
            return;
        }
        if (temBytes[0] != null) {
            downloadTimeOutHandler.sendEmptyMessage(HANDLER_STOP);
            int i = needLoadPath.lastIndexOf("/");
            String path = needLoadPath.substring(0, i);
            String fileName = needLoadPath.substring(i + 1);

            int totalLength = 0;
            for (byte[] tem : temBytes) {
                totalLength += tem.length;
            }
            debugLog(TAG_C, "createPreAlbumFile costTime: start" + " createTime=" + getCurrentTimeStr() + " totalLength=" + totalLength + " needLoadPath=" + needLoadPath);
            byte[] tem = new byte[totalLength];
            int totalCapacity = 0;
            for (byte[] temByte : temBytes) {
                System.arraycopy(temByte, 0, tem, totalCapacity, temByte.length);
                totalCapacity += temByte.length;
            }
            exitFileLength = FileUtil.createFile(tem, path, fileName);
            temBytes = new byte[1][];
            debugLog(TAG_C, "createPreAlbumFile costTime: --##end##--" + " createTime=" + getCurrentTimeStr() + " exitFileLength=" + exitFileLength);
            finishTask(true);
        }
    }

    /**
     * 从包id计算对应的接收窗口
     *
     * @param packageId
     * @return
     */
    private int getWndIndex(int packageId) {
        int index;
        if (confirmedId == MAX_PACKAGE_ID) {
            index = packageId;
        } else {
            index = packageId - confirmedId - 1;
        }
        return index;
    }

    /**
     * 分解路径，生成局部变量文件路径
     *
     * @param needLoadPath
     * @return
     */
    private String[] getPathAndName(String needLoadPath) {
        String[] tem = new String[2];
        tem[0] = needLoadPath.substring(0, needLoadPath.lastIndexOf("/"));
        tem[1] = needLoadPath.substring(needLoadPath.lastIndexOf("/") + 1);
        if (currentThumbnalType == 2) {
            tem[0] = LOCAL_ABLUM_FILE_PATH;
        }
        return tem;
    }

    /**
     * Appends the buffered window slots up to packageId to the local file, slides the window
     * forward, records packageId as confirmed, posts progress and checks for completion.
     */
    private void createHeightAlbumFile(int packageId) {
        debugLog(TAG_C, "createHeightAlbumFile: packageId=" + "" + " confirmedId=" + confirmedId + " needLoadPath=" + needLoadPath);
        if (TextUtils.isEmpty(needLoadPath)) {
            return;
        }
        // An id at or before the last confirmed one has already been written.
        if (confirmedId != MAX_PACKAGE_ID && confirmedId >= packageId) {
            return;
        }
        if (isWrite) {
            debugLog(TAG_C, "createHeightAlbumFile costTime: 正在写入，拒绝重复进入" + getCurrentTimeStr());
            return;
        } else {
            isWrite = true;
        }
        String[] pathAndFileName = getPathAndName(needLoadPath);
        File file = new File(pathAndFileName[0] + File.separator + pathAndFileName[1]);
        // The file already has its full size, so nothing is appended.
        if (file.exists() && file.length() == fileTotalLength) {
            debugLog(TAG_C, "createHeightAlbumFile 文件已存在： file.length()=" + file.length() + " fileTotalLength=" + fileTotalLength);
            isWrite = false;
            return;
        }
        debugLog(TAG_C, "createHeightAlbumFile temWndBytes.length= " + getLength(temWndBytes));
        int totalLength = 0;
        // Only slots up to packageId are written; with confirmedId 31 and packageId 40, slots 0 to
        // 8 are written.
        int max = Math.min(getWndIndex(packageId) + 1, WND_SIZE);
        for (int i = 0; i < max; i++) {
            byte[] tem = temWndBytes[i];
            if (tem != null && tem.length > 0) {
                totalLength += temWndBytes[i].length;
            }
        }
        debugLog(TAG_C, "createHeightAlbumFile costTime: start" + " createTime=" + getCurrentTimeStr() + " totalLength=" + totalLength + " needLoadPath=" + needLoadPath);
        if (totalLength == 0) {
            debugLog(TAG_C, "createHeightAlbumFile costTime: 缓存数据被清空，无法写入！");
            isWrite = false;
            return;
        }
        byte[] tem = new byte[totalLength];
        int totalCapacity = 0;
        for (int i = 0; i < max; i++) {
            if (temWndBytes[i] != null && temWndBytes[i].length > 0) {
                System.arraycopy(temWndBytes[i], 0, tem, totalCapacity, temWndBytes[i].length);
                totalCapacity += temWndBytes[i].length;
            }
        }
        // exitFileLength takes the value FileUtil.appendToFile returns; receiveComplete compares
        // it with fileTotalLength.
        exitFileLength = FileUtil.appendToFile(tem, pathAndFileName[0], pathAndFileName[1]);
        isWrite = false;
        // If at most the first half was written, the second half moves to the front. Example: with
        // WND_SIZE 64 and 32 slots written, slot 32 becomes slot 0, matching id confirmedId+1. If
        // more than half was written, the whole buffer is cleared.
        int half = WND_SIZE / 2;
        for (int i = 0; i < WND_SIZE / 2; i++) {
            temWndBytes[i] = max > half ? null : temWndBytes[half + i];
            temWndBytes[half + i] = null;
        }
        confirmedId = packageId;
        // Early in a download winMap is emptied before the new id is stored.
        if (confirmedId < WND_SIZE) {
            winMap.clear();
        }
        winMap.put(String.valueOf(packageId), true);
        debugLog(TAG_C, "createHeightAlbumFile costTime: --##end##--" + " createTime=" + getCurrentTimeStr() + " exitFileLength=" + exitFileLength + " fileTotalLength=" + fileTotalLength);
        setDownloadProcess(totalLength);
        receiveComplete();
    }

    /**
     * Percent is exitFileLength*100/fileTotalLength, truncated and raised to at least 1. Speed is
     * bytes per second since loadStartTime. Example: 512000 of 2048000 bytes after 2000 ms gives
     * 25 and 256000. The max with 1 ms avoids dividing by zero.
     */
    private void setDownloadProcess(int totalLength) {
        if (fileTotalLength > 0) {
            int stepPro = (int) (exitFileLength * 100 / fileTotalLength);
            if (stepPro == 0) stepPro = 1;
            long transTime = System.currentTimeMillis() - loadStartTime;
           float speed = exitFileLength * 1000f / Math.max(transTime, 1L);
            EventBus.getDefault().post(new DownloadProgressEvent(stepPro, speed));
            lastWndCompleteTime = System.currentTimeMillis();
        }
    }

    /**
     * finishTask runs before the reset, so the posted event still carries fileTotalLength.
     */
    private void receiveComplete() {
        if (exitFileLength == fileTotalLength) {
            finishTask(true);
            downloadTimeOutHandler.sendEmptyMessage(HANDLER_STOP);
            exitFileLength = 0;
            temWndBytes = new byte[WND_SIZE][];
        }
    }

    /**
     * Slot sizes for the debug log, with 0 for an empty slot.
     */
    private String getLength(byte[][] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte[] byte_item : bytes) {
            sb.append(byte_item == null ? "0 " : byte_item.length + " ");
        }
        return sb.toString();
    }

    /**
     * 检查包是否完整接收
     *
     * @return
     */
    private boolean checkReceiveAll() {
        for (byte[] tem : temBytes) {
            if (tem == null || tem.length == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Scans from confirmedId+1 up to packageId, capped at WND_SIZE slots, and returns the missing
     * ids as strings, or null when none are missing. Example: confirmedId 31, packageId 40 and an
     * empty slot 3 give {"35"}. temPackageIds is reused by every call.
     */
    private String[] checkWndComplete(int packageId) {
        int max = Math.min(packageId - confirmedId, WND_SIZE);
        temPackageIds.clear();
        for (int i = 0; i < max; i++) {
            if (temWndBytes[i] == null || temWndBytes[i].length == 0) {
                temPackageIds.add("" + (confirmedId + i + 1));
            }
        }
        debugLog(TAG_C, "checkWndComplete size =" + temPackageIds.size() + Arrays.toString(temPackageIds.toArray()));
        if (temPackageIds.size() == 0) {
            return null;
        }
        return temPackageIds.toArray(new String[temPackageIds.size()]);
    }

    /**
     * True when slots 0 to WND_SIZE/2 - 1 all hold data.
     */
    private boolean checkHalfWndComplete() {
        int half = WND_SIZE / 2;
        for (int i = 0; i < half; i++) {
            if (temWndBytes[i] == null || temWndBytes[i].length == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks temBytes from the start of packageId's window up to packageId. With WND_SIZE 64: id
     * 20 checks 0 to 20, id 63 checks 0 to 63, and id 100 checks 64 to 100. Ids beyond
     * temBytes.length are skipped, and the result is null when nothing is missing.
     */
    private String[] checkPartComplete(int packageId) {
        int willCheckId = packageId + 1;
        int x = willCheckId / WND_SIZE;
        int y = willCheckId % WND_SIZE;
        int checkCount = 0;
        temPackageIds.clear();
        if (x == 0) {
            checkCount = willCheckId;
        } else {
            if (y == 0) {
                checkCount = willCheckId;
                x = (x - 1) * WND_SIZE;
            } else {
                checkCount = x * WND_SIZE + y;
                x = x * WND_SIZE;
            }
        }

        for (int i = x; i < checkCount; i++) {
            if (i < temBytes.length) {
                if (temBytes[i] == null || temBytes[i].length == 0) {
                    temPackageIds.add("" + i);
                }
            }
        }
        debugLog(TAG_C, "checkPartComplete size =" + temPackageIds.size() + Arrays.toString(temPackageIds.toArray()));
        if (temPackageIds.size() == 0) {
            return null;
        }
        return temPackageIds.toArray(new String[temPackageIds.size()]);
    }

    /**
     * Package ids from 0 to packnumber-1 map to these slots.
     */
    private void startLoadFileSource(int packnumber) {
        debugLog(TAG_C, "startLoadFileSource: sendPacket~~~ temBytes.length=" + packnumber);
        temBytes = new byte[packnumber][];
    }

    /**
     * Once loadIndex reaches the list size the queue timeout is stopped. Otherwise the timeout is
     * armed and a status request is sent for the part of the path before '|', with a new fileNo.
     */
    private void requestFileStatus() {
        debugLog(TAG_C, "requestFileStatus开始请求 " + " loadIndex=" + loadIndex + " list.size=" + mediaList.size());
        if (loadIndex == mediaList.size()) {
            queueTimeOutHandler.sendEmptyMessage(HANDLER_STOP);
            debugLog(TAG_C, "全部文件下载成功!!! loadIndex=" + loadIndex);
            return;
        }
        checkTaskQueueTimeOut();
        String path = mediaList.get(loadIndex).path;
        String jsonData = AblumJsonFactory.createRequestFileStatus(requestBean.storagetype, currentThumbnalType, path.split("\\|")[0], ++fileNo);
        RequestFilePacket udpRequest = new RequestFilePacket(jsonData);
        sendPacket(udpRequest, null);
        debugLog(TAG_C, "requestFileStatus: sendPacket~~~  jsonData=" + jsonData);
    }

    private void sendWndConfirm(int packageId) {
        String jsonData = AblumJsonFactory.createWndConfirm(packageId, fileNo);
        RequestFilePacket udpRequest = new RequestFilePacket(jsonData);
        sendPacket(udpRequest, null);
        debugLog(TAG_C, "sendWndConfirm: sendPacket~~~  jsonData=" + jsonData);
    }

    /**
     * Uses the fileNo bytes from the packet itself, which checkFileNo has just matched with the
     * current fileNo.
     */
    private void sendWndConfirm(CameraDataPacket cdp) {
        try {
            byte[] tem = cdp.getMsgBody();
            byte[] fileNo = new byte[FILE_NO_LENGTH];
            System.arraycopy(tem, CHECK_COUNT_LENGTH, fileNo, 0, fileNo.length);
            String jsonData = AblumJsonFactory.createWndConfirm(cdp.getIntPackageId(), BytesUtils.getInt(fileNo));
            RequestFilePacket udpRequest = new RequestFilePacket(jsonData);
            sendPacket(udpRequest, null);
            debugLog(TAG_C, "sendWndConfirm: sendPacket~~~  半窗 jsonData=" + jsonData);
        } catch (Exception e) {
            debugLog(TAG_C, e.toString());
        }
    }

    /**
     * Sends at most RESENT_LENGTH_LIMIT of the missing ids; any others are reported again at the
     * next completeness check.
     */
    private void resendRequest(String[] packageIDs) {
        debugLog(TAG_C, "resendRequest: wait source ints=" + Arrays.toString(packageIDs));
        int length = Math.min(packageIDs.length, RESENT_LENGTH_LIMIT);
        String[] data = new String[length];
        System.arraycopy(packageIDs, 0, data, 0, length);
        String jsonData = AblumJsonFactory.createResendRequest(data, fileNo);
        RequestFilePacket udpRequest = new RequestFilePacket(jsonData);
        sendPacket(udpRequest, null);
        debugLog(TAG_C, "resendRequest: sendPacket~~~  packageIDs=" + Arrays.toString(data) + " jsonData=" + jsonData);
    }

    private void sendCompleteReceive(int status) {
        String jsonData = AblumJsonFactory.createCompleteReceive(status, fileNo);
        RequestFilePacket udpRequest = new RequestFilePacket(jsonData);
        sendPacket(udpRequest, null);
        debugLog(TAG_C, "sendCompleteReceive: sendPacket~~~  jsonData=" + jsonData);
    }

    /**
     * Reads the fileNo word at offset 4 of the body.
     */
    private boolean checkFileNo(BaseMsgPacket msgRespPacket) {
        byte[] tem = msgRespPacket.getMsgBody();
        byte[] fileno = new byte[FILE_NO_LENGTH];
        System.arraycopy(tem, CHECK_COUNT_LENGTH, fileno, 0, fileno.length);
        int recevieFileNo = BytesUtils.getInt(fileno);
        debugLog(TAG_C, "check packageId=" + msgRespPacket.getIntPackageId() + " receiveFileNo=" + recevieFileNo + " fileNo=" + fileNo);
        return recevieFileNo == fileNo;
    }

    /**
     * The first 4-byte word must equal the int sum, with overflow wrapping, of every following
     * whole 4-byte word, the fileNo word included. Example: a 16-byte body sums the words at
     * offsets 4, 8 and 12. Trailing bytes that do not fill a word are not summed.
     */
    private boolean checkDataValid(BaseMsgPacket msgRespPacket) {
        byte[] tem = msgRespPacket.getMsgBody();
        byte[] head = new byte[4];
        System.arraycopy(tem, 0, head, 0, head.length);
        int headInt = BytesUtils.getInt(head);
        int length = tem.length - head.length;
        int sum = 0;
        for (int i = 0; i < length / 4; i++) {
            byte[] source = new byte[4];
            System.arraycopy(tem, (i + 1) * 4, source, 0, source.length);
            sum += BytesUtils.getInt(source);
        }
        debugLog(TAG_C, "all_true " + "check packageId=" + (int) msgRespPacket.getHead().package_id + " length=" + tem.length + " head=" + headInt + " sum=" + sum);
        return headInt == sum;
    }

    /**
     * Starts or restarts an event download: it resets the timestamps, sends the status request,
     * starts timeout polling and clears the window state. It does nothing when no request packet
     * exists.
     */
    private void requestEventFileStatus() {
        if (requestEventFilePacket == null) return;
        loadStartTime = System.currentTimeMillis();
        currentTaskTime = System.currentTimeMillis();
        sendPacket(requestEventFilePacket, null);
        checkDownloadTimeOut();
        confirmedId = -1;
        winMap.clear();
        lastWndCompleteTime = loadStartTime;
        debugLog(TAG_C, "costTime: startTime=" + getCurrentTimeStr() + " requestEventFileStatus: sendPacket~~~  jsonData=" + requestEventFilePacket.getJsonData());
    }

    private void checkDownloadTimeOut() {
        checkDownloadTimeOut(true);
    }

    /**
     * The Handler is bound to the main looper, so its checks run on the main thread. startCheck
     * false only creates it; getFileInfo uses that to schedule the list deadline alone.
     */
    private void checkDownloadTimeOut(boolean startCheck) {
        if (downloadTimeOutHandler == null) {
            downloadTimeOutHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    debugLog(TAG_C, "HandlerTask: currentTaskTime=" + getTimeStr(currentTaskTime) + " currentTime=" + getCurrentTimeStr());
                    if (msg.what == HANDLER_CHECK_TIME) {
                        // After more than TIME_OUT ms without packets, the request is sent once
                        // more with a new fileNo. If silence continues, the task fails with code 2
                        // and polling stops. preRetryCount is shared with the queue Handler and
                        // reset by finishTask.
                        if (System.currentTimeMillis() - currentTaskTime > TIME_OUT) {
                            if (TextUtils.isEmpty(needLoadPath)) {
                                downloadTimeOutHandler.sendEmptyMessage(HANDLER_STOP);
                                return;
                            }
                            if (preRetryCount < 1) {
                                if (requestEventFile != null) {
                                    String jsonData = AblumJsonFactory.createRequestFileStatus(requestEventFile, ++fileNo);
                                    requestEventFilePacket = new RequestFilePacket(jsonData);
                                }
                                requestEventFileStatus();
                                preRetryCount++;
                            } else {
                                finishTask(false, 2, null);
                                confirmedId = -1;
                                winMap.clear();
                                downloadTimeOutHandler.sendEmptyMessage(HANDLER_STOP);
                            }
                        } else {
                            downloadTimeOutHandler.sendEmptyMessageDelayed(HANDLER_CHECK_TIME, CHECK_TIME_OUT);
                        }
                    } else if (msg.what == HANDLER_STOP) {
                        downloadTimeOutHandler.removeMessages(HANDLER_CHECK_TIME);
                        downloadTimeOutHandler.removeMessages(HANDLER_STOP);
                        debugLog(TAG_C, "HandlerTask: 超时检查停止！");
                    } else if (msg.what == HANDLER_CHECK_LIST) {
                        if (System.currentTimeMillis() - currentTime >= TIME_OUT) {
                            if (requestListCallback != null) {
                                requestListCallback.onFailure(IxtetoError.COMMON_TIMEOUT);
                                requestListCallback = null;
                                isStart = false;
                            }
                        }
                    }
                }
            };
        }
        if (startCheck) {
            downloadTimeOutHandler.sendEmptyMessage(HANDLER_CHECK_TIME);
        }
    }

    /**
     * Polls the list or delete queue the same way. It stops once the queue is done, otherwise
     * resends the current step up to RETRY_QUEUE_TIMES times before stopping. Pending checks are
     * removed before a new one is sent, so only one polling chain runs.
     */
    private void checkTaskQueueTimeOut() {
        if (queueTimeOutHandler == null) {
            queueTimeOutHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    debugLog(TAG_C, "queueTimeOutHandler: currentTaskTime=" + getTimeStr(currentTaskTime) + " currentTime=" + getCurrentTimeStr());
                    if (msg.what == HANDLER_CHECK_TIME) {
                        if (System.currentTimeMillis() - currentTaskTime > TIME_OUT) {
                            if (deleteAblumJsonBeanList != null && deleteAblumJsonBeanList.size() > 0 && deleteIndex >= deleteAblumJsonBeanList.size()) {
                                queueTimeOutHandler.sendEmptyMessage(HANDLER_STOP);
                                return;
                            } else if (mediaList != null && mediaList.size() > 0 && loadIndex >= mediaList.size()) {
                                queueTimeOutHandler.sendEmptyMessage(HANDLER_STOP);
                                return;
                            }
                            if (preRetryCount < RETRY_QUEUE_TIMES) {
                                if (currentTask == TASK_GET_MEDIA_LIST) {
                                    debugLog(TAG_C, "queueTimeOutHandler: 出现超时！ loadIndex=" + loadIndex + " preRetryCount=" + preRetryCount);
                                    requestFileStatus();
                                } else if (currentTask == TASK_DELETE_MEDIA_LIST) {
                                    debugLog(TAG_C, "queueTimeOutHandler: 出现超时！ deleteIndex=" + deleteIndex + " preRetryCount=" + preRetryCount);
                                    sendDeletePacket();
                                } else {
                                    queueTimeOutHandler.sendEmptyMessage(HANDLER_STOP);
                                }
                                preRetryCount++;
                            } else {
                                queueTimeOutHandler.sendEmptyMessage(HANDLER_STOP);
                            }
                        } else {
                            queueTimeOutHandler.sendEmptyMessageDelayed(HANDLER_CHECK_TIME, CHECK_TIME_OUT);
                        }
                    } else if (msg.what == HANDLER_STOP) {
                        queueTimeOutHandler.removeMessages(HANDLER_CHECK_TIME);
                        queueTimeOutHandler.removeMessages(HANDLER_STOP);
                        debugLog(TAG_C, "queueTimeOutHandler: 超时检查停止！");
                        // A delete stopped before the end of its list still reports the paths
                        // deleted so far.
                        if (currentTask == TASK_DELETE_MEDIA_LIST && deleteIndex < deleteAblumJsonBeanList.size()) {
                            deleteCallBack.onSuccess(deleteSuccessList);
                        }
                    }
                }
            };
        }
        queueTimeOutHandler.removeMessages(HANDLER_CHECK_TIME);
        queueTimeOutHandler.sendEmptyMessage(HANDLER_CHECK_TIME);
    }

    /**
     * 根据路径判断请求的缩略图类型
     *
     * @param path
     * @return 0.小缩略图 1.大缩略图 2.源文件 -1.未知
     */
    private int getRequestType(String path) {
        if (path.contains(SMALL_THUMBNAIL_FILE_PATH)) {
            return 0;
        } else if (path.contains(PRE_THUMBNAIL_FILE_PATH)) {
            return 1;
        } else if (path.contains(HEIGHT_THUMBNAIL_FILE_PATH)) {
            return 2;
        } else {
            return -1;
        }
    }

    /**
     * 根据路径判断存储类型
     *
     * @param path
     * @return 0.sdcard 1.fmc
     */
    private int getStorageType(String path) {
        if (path.contains(SDCARD_PATH)) {
            return 0;
        } else if (path.contains(FMC_PATH)) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * When deleteIndex reaches the end, the timeout stops and the callback gets the success list;
     * otherwise the current entry is sent and the queue timeout is armed.
     */
    private void sendDeletePacket() {
        debugLog(TAG_C, "sendDeletePacket, deleteIndex: " + deleteIndex + ", deleteAblumJsonBeanList.size: " + (deleteAblumJsonBeanList == null ? -1 : deleteAblumJsonBeanList.size()) + ", deleteSuccessList.size: " + (deleteSuccessList != null ? deleteSuccessList.size() : -1));
        if (deleteIndex == deleteAblumJsonBeanList.size()) {
            debugLog(TAG_C, "删除完毕！ deleteSuccessList.size=" + deleteSuccessList.size());
            queueTimeOutHandler.sendEmptyMessage(HANDLER_STOP);
            deleteCallBack.onSuccess(deleteSuccessList);
            return;
        }

        String jsonData = AblumJsonFactory.createDeleteAblum(deleteAblumJsonBeanList.get(deleteIndex));
        DeleteFilePacket udpRequest = new DeleteFilePacket(jsonData);
        sendPacket(udpRequest, null);
        checkTaskQueueTimeOut();
        debugLog(TAG_C, "sendDeletePacket: sendPacket~~~  jsonData=" + jsonData);
    }

    /**
     * Calls within 300 ms of the last accepted call are dropped with no callback. currentTime is
     * updated before the isStart test, so rejected calls also move the list deadline.
     */
    @Override
    public void getFileInfo(MediaListRequestBean data, String jsonData, CallbackWithOneParam<List<MediaInfo>> callback) {
        if ((System.currentTimeMillis() - currentTime < 300)) {
            return;
        }
        if (System.currentTimeMillis() - currentTime > TIME_OUT) {
            isStart = false;
        }
        currentTime = System.currentTimeMillis();
        isWrite = false;
        if (isStart) {
            return;
        }
        isStart = true;
        currentTask = TASK_GET_MEDIA_LIST;
        currentThumbnalType = 0;
        requestBean = data;
        requestListCallback = callback;
        GetFileInfoPacket getFileInfoPacket = new GetFileInfoPacket(jsonData);
        sendPacket(getFileInfoPacket, null);
        // The list deadline is a single HANDLER_CHECK_LIST message TIME_OUT ms later, with no
        // repeated polling.
        checkDownloadTimeOut(false);
        downloadTimeOutHandler.sendEmptyMessageDelayed(HANDLER_CHECK_LIST, TIME_OUT);
        IxtetoLog.debug_i(TAG_C, "getFileInfo: sendPacket~~~  jsonData=" + jsonData);
    }

    /**
     * Resets all delete state before sending the first entry; the previous list and callback are
     * replaced.
     */
    @Override
    public void deleteAlbumMedia(List<DeleteAblumJsonBean> beanList, CallbackWithOneParam<CopyOnWriteArrayList<String>> callback) {
        this.deleteAblumJsonBeanList = beanList;
        this.deleteCallBack = callback;
        deleteIndex = 0;
        deleteSuccessList.clear();
        currentTask = TASK_DELETE_MEDIA_LIST;
        IxtetoLog.debug_i(TAG_C, "deleteAlbumMedia: start ~~~");
        currentTaskTime = System.currentTimeMillis();
        preRetryCount = 0;
        sendDeletePacket();
    }

    /**
     * Runs on the main thread. The previous task ends first with res 1, and the new path is stored
     * even when it is then rejected as empty or of unknown storage or type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PanoramicEvent(AblumRequestEvent event) {
        IxtetoLog.debug_i(TAG_C, "AblumRequestEvent: " + event.source + ",local:" + event.localPath + ",pre:" + needLoadPath);
        // 结束上一个任务，不发送结果事件
        finishTask(false, 1, event.source);
        isWrite = false;
        exitFileLength = 0;
        needLoadPath = event.source;
        if (TextUtils.isEmpty(needLoadPath)) {
            return;
        }
        int storageType = getStorageType(needLoadPath);
        if (storageType == -1) {
            return;
        }
        int tumbnailType = getRequestType(needLoadPath);
        if (tumbnailType == -1) {
            return;
        }
        if (!TextUtils.isEmpty(event.localPath)) {
            LOCAL_ABLUM_FILE_PATH = event.localPath;
        }
        // The remote path sent starts one character before the last "DCIM". Example:
        // "/x/sdcard/DCIM/a.jpg" sends "/DCIM/a.jpg".
        int lastIndex = needLoadPath.lastIndexOf("DCIM");
        String path = needLoadPath.substring(lastIndex - 1);
        currentThumbnalType = tumbnailType;
        requestEventFile = new AblumJsonFactory.RequestFile(storageType, tumbnailType, path);
        // A new fileNo separates this download's packets from any still in flight for the previous
        // one.
        String jsonData = AblumJsonFactory.createRequestFileStatus(requestEventFile, ++fileNo);
        requestEventFilePacket = new RequestFilePacket(jsonData);
        requestEventFileStatus();
    }

    private void finishTask(boolean suc) {
        finishTask(suc, 0, null);
    }

    /**
     * Does nothing when no event task is set. With res 1 no event is posted. On failure the local
     * file is deleted and its local path is reported; on success needLoadPath is reported. In
     * every case the task is cleared and a complete-receive message is sent to the camera.
     */
    private void finishTask(boolean suc, int res, String path) {
        if (TextUtils.isEmpty(needLoadPath)) {
            return;
        }
        String tem = needLoadPath;
        if (res != 1) {
            if (!suc) {
                String[] pathAndFileName = getPathAndName(tem);
                FileUtil.deleteFile(pathAndFileName[0] + File.separator + pathAndFileName[1]);
                tem = pathAndFileName[0] + File.separator + pathAndFileName[1];
            }
            IxtetoLog.debug_i(TAG_C, "finishTask suc:" + suc + ",res:" + res + ",fileNo:" + fileNo + ",path:" + tem);
            AblumResponseEvent event = new AblumResponseEvent(tem, suc);
            event.failed(res, path);
            event.size = fileTotalLength;
            EventBus.getDefault().post(event);
        }
        preRetryCount = 0;
        needLoadPath = null;
        sendCompleteReceive(RECEIVE_COMPLETE);
    }

    private String getCurrentTimeStr() {
        return (getTimeStr(System.currentTimeMillis()));
    }
    /**
     * Logs only when the debug marker file was found at construction.
     */
    private void debugLog(String tag,String msg){
        if(!mDebugLog)return;
        IxtetoLog.debug_i(tag,msg);
    }

    private String getTimeStr(long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
        return (format.format(date));
    }
}
