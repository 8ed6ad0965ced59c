/*
 * Runs a firmware upgrade as a chain of steps: it downloads the package through
 * HttpDownloadManager, checks its MD5, uncompresses it, and passes the first uncompressed file to
 * UpgradeManager. It keeps one FirmwareUpgradeStatus and one progress value, and broadcasts both
 * to the registered listeners. Download and upgrade callbacks are turned into Messages posted to
 * an internal handler, so state changes, toasts and dialogs all happen inside switchHandler on
 * that handler's thread. The object is a lazily created singleton, and the download manager and
 * context are static. Callers fill the task lists, call startDownLoad, and once DOWNLOAD_COMPLETE
 * is reached call startUpLoad; fuim and an activity must already be set for the header info and
 * for dialogs.
 */
package com.ixteto.modelb.view.firmwareupgrade.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.ixteto.IxtetoNet2.aircraft.firmware.bean.UpgradeStatus;
import com.ixteto.common.dsp.evo.RcType;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.downloader.HttpDownloadConfig;
import com.ixteto.downloader.HttpDownloadManager;
import com.ixteto.downloader.bean.DownloadTask;
import com.ixteto.downloader.bean.HttpDownloadCallback;
import com.ixteto.downloader.enums.HttpDownloadStatus;
import com.ixteto.downloader.error.HttpDownloadError;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.internal.sdk.upgrade.CallBackWithOneParamProgressFirmwareUpgrade;
import com.ixteto.libupdrage.upgrade.UpgradeManager;
import com.ixteto.libupdrage.upgrade.entity.DownloadBeanInfo;
import com.ixteto.modelb.G2Application;
import com.ixteto.modelb.R;
import com.ixteto.modelb.pad.AppUtil;
import com.ixteto.modelb.pad.UpgrageProgressDialog;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.firmwareupgrade.FirmwareUpgradeActivity;
import com.ixteto.modelb.view.firmwareupgrade.engine.FirmwareUpgradeInfoModel;
import com.ixteto.modelb.view.firmwareupgrade.engine.FirmwareUpgradeStatus;
import com.ixteto.modelb.view.firmwareupgrade.interfaces.OnCompressListener;
import com.ixteto.modelb.view.firmwareupgrade.interfaces.OnProgressListener;
import com.ixteto.modelb.view.firmwareupgrade.interfaces.OnStateChangeListener;
import com.ixteto.modelb.view.firmwareupgrade.interfaces.OnViewStateChangeListener;
import com.ixteto.modelb.view.modelchoice.engine.WeakHandler;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.presenter.firmwareupgrade.FirmwareUpgradeNeedCheckManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.FileUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.util.log.IxtetoLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements HttpDownloadCallback so it can register itself with the download manager in
 * startDownLoad and remove itself in cancelDownLoad.
 */
public class FirmwareUpgradeStateManager implements HttpDownloadCallback {

    public static final String TAG = "FirmwareUpgradeStateManager";

    /**
     * Message codes read by switchHandler. For each code, arg1, arg2 and obj carry different data,
     * as unpacked in the matching case.
     */
    private final static int STAR_DOWNLOAD = 0x00;

    private final static int COMPLETE_DOWNLOAD = 0x01;

    private final static int ERROR_DOWNLOAD = 0x02;

    private final static int PROGRESS_DOWNLOAD = 0x03;

    private final static int STAR_UNCOMPRESS = 0x04;

    private final static int SUCCESS_UNCOMPRESS = 0x05;

    private final static int ERROR_UNCOMPRESS = 0x06;

    private final static int SUCCESS_UPGRADE = 0x07;

    private final static int ERROR_UPGRADE = 0x08;

    private final static int PROGRESS_UPGRADE = 0x09;

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static FirmwareUpgradeStateManager instance;

    /**
     * Shared download manager, created once by getHttpDownloadManager with the context given on
     * that first call.
     */
    private static HttpDownloadManager mHttpDownloadManager;

    /**
     * Holds the most recent context given to startDownLoad. The ERROR_DOWNLOAD case uses it to
     * cancel, and showRCUpdatingDialog uses it to build its dialog.
     */
    private static Context mContext;
    /**
     * Every Message built by sendMessage goes through this handler, so all callback results are
     * applied in one place, switchHandler.
     */
    private FirmwareUpgradeStateManagerHandler mHandler = new FirmwareUpgradeStateManagerHandler(this);

    private FirmwareUpgradeUtils fu;

    /**
     * Last value accepted by setProgress, as a percent. Download progress is 0 to 100 and reaches
     * 100 after a successful uncompress.
     */
    private float progress = 0f;

    /**
     * Current phase. Every change goes through setUpgradeState so that state listeners are told.
     */
    private FirmwareUpgradeStatus upgradeState = FirmwareUpgradeStatus.IDLE;

    /**
     * Tasks queued by addDownLoadTask and started together by startDownLoad. COMPLETE_DOWNLOAD
     * does nothing until every task here reports COMPLETE.
     */
    private final List<DownloadTask> downloadTaskList = new ArrayList<>();

    /**
     * Maps a DownloadTask id to its DownloadBeanInfo, so COMPLETE_DOWNLOAD can find the expected
     * MD5 from the task id carried in arg1.
     */
    private final SparseArray<DownloadBeanInfo> downloadMap = new SparseArray<>();

    //升级需要的下载内容
    private final List<DownloadBeanInfo> downloadBeanInfoList = new ArrayList<>();

    /**
     * When true, showProgressView tells view listeners to show the progress view.
     */
    private boolean showProgressView = false;

    /**
     * Set by cancelDownLoad and by download errors, and cleared by startDownLoad. While set, a
     * late STAR_DOWNLOAD does not move the state back to DOWNLOADING.
     */
    private boolean isErrorOrPause = false;

    //是否需要升级
    private boolean isNeedUpgrade = true;

    /**
     * Only stored and returned here; callers decide what it means.
     */
    private boolean isUserClose = false;

    /**
     * Its header info is passed to UpgradeManager.startUpgrade, so it must be set before
     * startUpLoad reaches a ready package.
     */
    private FirmwareUpgradeInfoModel fuim;

    private UpgrageProgressDialog ixtetoProgressDialog = null;

    /**
     * Outside listener that receives only the onProgress calls forwarded by the internal callback.
     */
    private CallBackWithOneParamProgressFirmwareUpgrade<UpgradeStatus> callbackListener;

    /**
     * Passed unchanged to UpgradeManager.startUpgrade.
     */
    private boolean isForceUpgrade = false;

    /**
     * Only one notification shows at a time. A request that arrives while one is showing is
     * dropped, not queued.
     */
    private NotificationDialog notificationDialog;

    //当前activity，下载完成后做弹框如果为空的话，不予弹框。
    private Activity activity;

    /**
     * Chooses which success message SUCCESS_UPGRADE shows on non-advance devices.
     */
    private RcType rcType = RcType.UNKNOWN;

    public void setRcType(RcType rcType) {
        this.rcType = rcType;
    }

    /**
     * When set, ERROR_UPGRADE reads its product type to decide whether to swap in the live-deck
     * wording for the send-file error.
     */
    private ApplicationState applicationState;
    public ApplicationState getApplicationState() {
        return applicationState;
    }

    public void setApplicationState(ApplicationState applicationState){
        this.applicationState = applicationState;
    }
    private final List<OnProgressListener> progressListeners = new ArrayList<>();

    private final List<OnStateChangeListener> stateChangeListeners = new ArrayList<>();

    private final List<OnViewStateChangeListener> viewStateChangeListeners = new ArrayList<>();

    /**
     * Handler subclass that sends each message back to its owner's switchHandler.
     */
    private static class FirmwareUpgradeStateManagerHandler extends WeakHandler<FirmwareUpgradeStateManager> {
        FirmwareUpgradeStateManagerHandler(FirmwareUpgradeStateManager owner) {
            super(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            getOwner().switchHandler(msg);
        }
    }

    /**
     * Applies every posted event in one place. It updates state, progress and the need-check flag,
     * and shows the user-facing feedback for each phase.
     */
    private void switchHandler(Message msg) {
        switch (msg.what) {
            // Posted once for each task that starts. It is ignored after an error or cancel so
            // that a queued start cannot overwrite IDLE.
            case STAR_DOWNLOAD:
                if (!isErrorOrPause) {
                    setUpgradeState(FirmwareUpgradeStatus.DOWNLOADING);
                    FirmwareUpgradeNeedCheckManager.getInstance().setNeedCheck(false);
                }
                break;

            // The failure text in obj is not read here; the user always sees the fixed
            // uncompress-error string, and the state drops to IDLE.
            case ERROR_UNCOMPRESS:
                reset(FirmwareUpgradeStatus.IDLE);
                showNotificationDialog(R.string.firmware_upgrade_uncompress_error, false);
                FirmwareUpgradeNeedCheckManager.getInstance().setNeedCheck(true);
                break;

            // arg1 is 404 only when error() received an HttpDownloadError with that code; every
            // other error arrives with arg1 0. A 404 shows a verify-failed dialog that closes the
            // upgrade activity; any other error shows a network toast. Neither appears unless the
            // current activity is a FirmwareUpgradeActivity.
            case ERROR_DOWNLOAD:
                isErrorOrPause = true;
                // Cancelling also removes this callback and resets to IDLE, so later download
                // events from the manager no longer reach this object.
                cancelDownLoad(mContext);
                int code = msg.arg1;
                if (activity !=null && activity instanceof FirmwareUpgradeActivity) {
                    if (code != 404) {
                        ToastUtils.showToast(ResourcesUtils.getString(R.string.firmware_upgrade_no_network_error));
                    } else {
                        showNotificationDialog(R.string.firmware_upgrade_verify_failed, true);
                    }
                }
                FirmwareUpgradeNeedCheckManager.getInstance().setNeedCheck(true);
                break;

            case COMPLETE_DOWNLOAD:
                //判断队列中的所有任务是否已经完成，如果没有，则继续等待
                for (DownloadTask temp : downloadTaskList) {
                    if (temp.getStatus() != HttpDownloadStatus.COMPLETE) {
                        return;
                    }
                }
                downloadTaskList.clear();
                String filePath = (String) msg.obj;
                // arg1 is the task id passed by completed(), used to look up that task's MD5.
                int tagId = msg.arg1;
                DownloadBeanInfo task_info = downloadMap.get(tagId);
                String md5 = task_info.getItemmd5();
                if (fu.md5Check(new File(filePath), md5, true)) {
                    // arg1 0 means a successful uncompress will not ask to show the progress view;
                    // arg2 1 is carried through as the auto-upgrade flag.
                    sendMessage(STAR_UNCOMPRESS, 0, 1, filePath);
                } else {
                    // A checksum mismatch finishes the upgrade activity when the dialog is
                    // dismissed, and the state returns to IDLE.
                    showNotificationDialog(R.string.firmware_upgrade_verify_failed, true);
                    reset(FirmwareUpgradeStatus.IDLE);
                    FirmwareUpgradeNeedCheckManager.getInstance().setNeedCheck(true);
                }
                break;

            case STAR_UNCOMPRESS:
                // obj is the archive path, arg1 the show-view flag and arg2 the auto-upgrade flag,
                // all passed on to the result message.
                String path = (String) msg.obj;
                int showView = msg.arg1;
                int autoUpgrade = msg.arg2;
                setUpgradeState(FirmwareUpgradeStatus.UNCOMPRESSING);
                // Both results are posted back through the handler instead of being applied inside
                // the listener, so state changes still happen only in switchHandler.
                fu.unCompressFile(path, new OnCompressListener() {
                    @Override
                    public void onCompressSuccessCallback() {
                        sendMessage(SUCCESS_UNCOMPRESS, showView, autoUpgrade, path);
                    }

                    @Override
                    public void onCompressFailCallback(String msg) {
                        sendMessage(ERROR_UNCOMPRESS, 0, 0, msg);
                    }
                });
                break;

            case SUCCESS_UNCOMPRESS:
                // show is 1 when the uncompress was started from addDownLoadTask or startUpLoad,
                // and 0 when it followed a finished download or upZipFile.
                int show = msg.arg1;
                IxtetoLog.i(TAG, "UpgradeProgress, SUCCESS_UNCOMPRESS, 100 ");
                // Progress is forced to 100 before the state becomes DOWNLOAD_COMPLETE, so
                // listeners see a full bar when they react to the new state.
                setProgress(0,100f);
                setUpgradeState(FirmwareUpgradeStatus.DOWNLOAD_COMPLETE);
                if (show == 1) {
                    notifyViewState(true);
                }
                FirmwareUpgradeNeedCheckManager.getInstance().setNeedCheck(true);
                break;

            case SUCCESS_UPGRADE:
                setUpgradeState(FirmwareUpgradeStatus.UPLOAD_COMPLETE);
                // Non-advance devices get a dialog that closes the upgrade activity. Advance
                // devices instead show the RC updating progress dialog, which the callback
                // dismisses later.
                if (!DeviceTypeManager.getInstance().isAdvance()) {
                    if (rcType == RcType.LIVE_DECK) {
                        showNotificationDialog(R.string.firmware_upgrade_send_file_success_live_desk, true);
                    } else {
                        showNotificationDialog(R.string.firmware_upgrade_send_file_success, true);
                    }
                } else {
                    showRCUpdatingDialog();
                }
                FirmwareUpgradeNeedCheckManager.getInstance().setNeedCheck(true);
                break;

            case ERROR_UPGRADE:
                // Only acted on while UPLOADING. The advance path in startUpLoad sets NONE
                // instead, so errors posted in that state are ignored here.
                if (upgradeState == FirmwareUpgradeStatus.UPLOADING) {
                    String info = (String) msg.obj;
                    // Swaps in the live-deck wording only when obj equals the generic send-file
                    // error string, the RC is a live deck, and applicationState reports a known
                    // product.
                    if (ResourcesUtils.getResources().getString(R.string.firmware_upgrade_send_file_error).equals(info) && applicationState != null &&
                            DeviceTypeManager.getInstance().getRcType() == RcType.LIVE_DECK && applicationState.getProductType() != IxtetoProductType.UNKNOWN) {
                        info = ResourcesUtils.getString(R.string.firmware_upgrade_send_file_error_live_deck);
                    }
                    showNotificationDialog(info, false);
                    // Resets to DOWNLOAD_COMPLETE rather than IDLE, so the already unpacked
                    // package can be sent again.
                    reset(FirmwareUpgradeStatus.DOWNLOAD_COMPLETE);
                }
                break;

            case PROGRESS_DOWNLOAD:
                // obj is the boxed float percent computed in progress().
                float percent = (float) msg.obj;
                IxtetoLog.i(TAG, "UpgradeProgress, PROGRESS_DOWNLOAD, setProgress " + percent);
                setProgress(0, percent);
                break;

            case PROGRESS_UPGRADE:
                UpgradeStatus imageTrans = (UpgradeStatus) msg.obj;
                IxtetoLog.i(TAG, "UpgradeProgress, PROGRESS_UPGRADE, setProgress " + imageTrans.getUcPercent());
                // The device code from the status is passed to progress listeners along with the
                // percent.
                setProgress(imageTrans.getEnUpdateDev(), imageTrans.getUcPercent());
                break;
        }
    }

    /**
     * Posts STAR_UNCOMPRESS with an empty path and arg1 0, so a successful result does not ask to
     * show the progress view.
     */
    public void upZipFile() {
        sendMessage(STAR_UNCOMPRESS, 0, 1, "");
    }

    /**
     * Nulls the field after dismissing so the next showRCUpdatingDialog builds a fresh dialog.
     */
    private void dismissRCUpdatingDialog() {
        if (ixtetoProgressDialog!=null && ixtetoProgressDialog.isShowing()) {
            ixtetoProgressDialog.dismiss();
            ixtetoProgressDialog = null;
        }
    }

    /**
     * Reuses an existing dialog; a new one is built on mContext, which must already be set.
     */
    private void showRCUpdatingDialog() {
        if (ixtetoProgressDialog==null) {
            ixtetoProgressDialog = new UpgrageProgressDialog(mContext);
        }
        ixtetoProgressDialog.show();
    }

    /**
     * Private so instances come only from getInstance. It runs the upgrade-directory check once,
     * when the singleton is created.
     */
    private FirmwareUpgradeStateManager() {
        fu = FirmwareUpgradeUtils.getInstance();
        fu.checkUpgradeDir();
    }

    /**
     * Handed to UpgradeManager only on the non-advance path of startUpLoad. Its results reach the
     * UI only as posted Messages.
     */
    private CallBackWithOneParamProgressFirmwareUpgrade callback = new CallBackWithOneParamProgressFirmwareUpgrade<UpgradeStatus>() {

        @Override
        public void onProgress(UpgradeStatus upgradeStatus) {
            IxtetoLog.i(TAG, "===>>>UpgradeManager 2, onProgress, " +
                    upgradeStatus.getUcPercent() + ", " + upgradeStatus.getEnUpdateDev() + ", " + upgradeStatus.getUlVersion() + ", " + upgradeStatus.getEnUpdateSts());
            // On WiMax devices an update status of 2 is treated as success at once, with no
            // progress message and no forwarding to callbackListener.
            if(DeviceTypeManager.getInstance().isWiMaxDevice() && upgradeStatus.getEnUpdateSts() == 2){
                onSuccess(upgradeStatus);
                if (DeviceTypeManager.getInstance().isAdvance()) {
                    dismissRCUpdatingDialog();
                }
                return;
            }
            // Progress is posted to the handler before the outside listener is called, so the
            // internal state follows the same events.
            sendMessage(PROGRESS_UPGRADE, 0, 0, upgradeStatus);
            //调用到真正的回调
            if (callbackListener != null) {
                callbackListener.onProgress(upgradeStatus);
            }
            if (DeviceTypeManager.getInstance().isAdvance()) {
                IxtetoLog.i(TAG, "onProgress:getEnUpdateSts "+upgradeStatus.getEnUpdateSts()
                        + " getUcPercent: "+upgradeStatus.getUcPercent() + " getUsRetryCnt: "+ upgradeStatus.getUsRetryCnt());
                // On advance devices, the upgrade screen is brought to the front whenever another
                // activity is on top.
                if (!AppUtil.getTopActivity(G2Application.context).contains("FirmwareUpgradeActivity")){
                    Intent intent = new Intent(G2Application.context, FirmwareUpgradeActivity.class);
                    G2Application.context.startActivity(intent);
                }
                // Status codes 0x03 and 0x05 end the upgrade the same way as onSuccess, after the
                // updating dialog is dismissed.
                if (upgradeStatus.getEnUpdateSts() == 0x03 || upgradeStatus.getEnUpdateSts() == 0x05) {
                    dismissRCUpdatingDialog();
                    onSuccess(upgradeStatus);
                }
            }
        }

        @Override
        public void onSuccess(UpgradeStatus upgradeStatus) {
            if (upgradeStatus != null) {
                IxtetoLog.i(TAG, "===>>>UpgradeManager 2, onSuccess, " +
                        upgradeStatus.getUcPercent() + ", " + upgradeStatus.getEnUpdateDev() + ", " + upgradeStatus.getUlVersion() + ", " + upgradeStatus.getEnUpdateSts());
            }
            // Posts SUCCESS_UPGRADE, then deletes the upgrade path. If the delete succeeds, it
            // recreates the parent directory so later downloads have somewhere to save.
            mHandler.sendEmptyMessage(SUCCESS_UPGRADE);
            File f = new File(fu.getFirmwareUpgradePath());
            if (f.exists()) {
                FileUtils.deleteFile(f);
                if (!f.exists()) f.getParentFile().mkdirs();
            }
        }

        @Override
        public void onFailure(IxtetoError ixtetoError) {
            IxtetoLog.debug_i(TAG, "startUpgrade:onFailure:" + ixtetoError.getDescription() + "");
            // The error is turned into display text here; ERROR_UPGRADE compares that text against
            // the send-file error string.
            sendMessage(ERROR_UPGRADE, 0, 0, fu.getErrorString(ixtetoError));
        }

    };

    public void setUpgradeListener(CallBackWithOneParamProgressFirmwareUpgrade<UpgradeStatus> callbackListener) {
        this.callbackListener = callbackListener;
    }

    public static FirmwareUpgradeStateManager getInstance() {
        if (instance == null) {
            instance = new FirmwareUpgradeStateManager();
        }
        return instance;
    }

    /**
     * Replaces the whole list. startUpLoad walks these entries in order.
     */
    public void setUpgradeTaskList(List<DownloadBeanInfo> list) {
        downloadBeanInfoList.clear();
        downloadBeanInfoList.addAll(list);
    }

    public void addUpgradeTaskList(DownloadBeanInfo downloadBeanInfo) {
        // Also replaces the list, leaving only this single entry for startUpLoad to handle.
        downloadBeanInfoList.clear();
        downloadBeanInfoList.add(downloadBeanInfo);
    }

    public FirmwareUpgradeStatus getUpgradeState() {
        return upgradeState;
    }

    public void initStatus() {
        // Goes through reset, so state listeners hear IDLE.
        reset(FirmwareUpgradeStatus.IDLE);
    }

    public void initStatus(FirmwareUpgradeStatus firmwareUpgradeStatus) {
        reset(firmwareUpgradeStatus);
    }

    public void setActivityContext(Activity activity) {
        this.activity = activity;
    }

    public void clearContext(Activity activity) {
        // Clears the reference only if it is the same activity, so an older screen being torn down
        // cannot clear a newer one that registered after it.
        if (activity.equals(this.activity)) {
            this.activity = null;
        }
    }

    public void setUpgradeState(FirmwareUpgradeStatus upgradeState) {
        // Notifies listeners even when the new state equals the old one.
        this.upgradeState = upgradeState;
        notifyState(this.upgradeState);
    }

    public FirmwareUpgradeInfoModel getFirmwareUpgradeInfoModel() {
        return fuim;
    }

    public void setFirmwareUpgradeInfoModel(FirmwareUpgradeInfoModel fuim) {
        this.fuim = fuim;
    }

    public float getProgress() {
        IxtetoLog.i(TAG, "getProgress:" + progress);
        return this.progress;
    }

    private void setProgress(int device, float progress) {
        // Listeners are told only when the value actually changes. Float.compare treats two NaN
        // values as equal, so a repeated NaN is not sent twice.
        if (Float.compare(this.progress, progress) != 0) {
            this.progress = progress;
            notifyProgress(device, progress);
            IxtetoLog.i(TAG, "setProgress:" + progress);
        }
    }

    /**
     * 添加下载任务
     * @param downloadBeanInfo 下载信息
     * @return 是否新增了下载任务
     */
    public boolean addDownLoadTask(DownloadBeanInfo downloadBeanInfo) {
        String url = downloadBeanInfo.getItemurl();
        // An empty or null URL is rejected without queuing anything.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (!downloadTaskList.isEmpty()) {
            for (DownloadTask temp : downloadTaskList) {
                // A URL already queued is not added again, and the method returns false.
                if (temp.getUrl().equals(url)) {
                    return false;
                }
            }
        }

        File file = new File(fu.getFirmwareUpgradeSavePath(url));
        // A file already on disk with a matching MD5 is not downloaded again. If fu.isChanged
        // reports it, the file is uncompressed again with arg1 1 and arg2 0; otherwise
        // SUCCESS_UNCOMPRESS is posted at once. Either way the method returns false because no
        // task was added.
        if (!fu.md5Check(file, downloadBeanInfo.getItemmd5(), true)) {
            DownloadTask downloadTask = new DownloadTask(url, fu.getFirmwareUpgradeSavePath(url));
            IxtetoLog.i(TAG, "addDownLoadTask:" + downloadTask.toString());
            downloadTaskList.add(downloadTask);
            // Keyed by the new task's id so COMPLETE_DOWNLOAD can recover this info.
            downloadMap.put(downloadTask.getId(), downloadBeanInfo);
        } else {
            if (fu.isChanged(file.getAbsolutePath())) {
                sendMessage(STAR_UNCOMPRESS, 1, 0, file.getAbsolutePath());
            } else {
                sendMessage(SUCCESS_UNCOMPRESS, 1, 0, null);
            }
            return false;
        }
        return true;
    }

    public void clearAllTask() {
        // Empties only the task list; downloadMap and the manager's own tasks are left as they
        // are.
        if (downloadTaskList.size() > 0) {
            downloadTaskList.clear();
        }
    }

    public void clearProgressListeners() {
        if (progressListeners.size() > 0) {
            progressListeners.clear();
        }
    }

    public int getDownLoadSize() {
        return downloadTaskList.size();
    }


    public void setShowProgressView(boolean needShow) {
        showProgressView = needShow;
    }

    public boolean showProgressView() {
        // Tells view listeners only when the flag is set, and reports whether it did.
        if (showProgressView) {
            notifyViewState(true);
            return true;
        }
        return false;
    }

    public void hideProgressView() {
        notifyViewState(false);
    }

    private static HttpDownloadManager getHttpDownloadManager(Context context) {
        // The first call fixes both the context used for init and mContext. Later calls ignore
        // their context and reuse the same manager, which is configured with one download thread.
        if (mHttpDownloadManager == null) {
            mContext = context;
            mHttpDownloadManager = new HttpDownloadManager();
            HttpDownloadConfig config = new HttpDownloadConfig.Builder().setMaxThread(1).build();
            mHttpDownloadManager.init(context, config);
        }
        return mHttpDownloadManager;
    }

    public void startDownLoad(Context context) {
        // Cleared before the tasks start so that their STAR_DOWNLOAD messages move the state to
        // DOWNLOADING.
        this.isErrorOrPause = false;
        mContext = context;
        getHttpDownloadManager(context).addDownloadCallback(this);
        for (DownloadTask temp : downloadTaskList) {
            // Starts every queued task, including ones that earlier calls already finished.
            getHttpDownloadManager(context).start(temp);
        }
    }

    public void cancelDownLoad(Context context) {
        // The callback is removed first so pause events and in-flight callbacks after this point
        // do not reach the handler.
        FirmwareUpgradeStateManager.getHttpDownloadManager(context).removeDownloadCallback(this);
        this.isErrorOrPause = true;
        // pauseAll is followed by a pause of each unfinished task by id, and the state then drops
        // to IDLE with progress 0.
        FirmwareUpgradeStateManager.getHttpDownloadManager(context).pauseAll();
        for (DownloadTask temp : downloadTaskList) {
            if (temp.getStatus() != HttpDownloadStatus.COMPLETE) {
                FirmwareUpgradeStateManager.getHttpDownloadManager(context).pause(temp.getId());
            }
        }
        setProgress(0,0f);
        reset(FirmwareUpgradeStatus.IDLE);
    }

    @Override
    public void started(int taskId) {
        mHandler.sendEmptyMessage(STAR_DOWNLOAD);
    }

    @Override
    public void progress(int taskId, long current, long total) {
        IxtetoLog.i(TAG, "HttpDownloadCallback:progress:task_id" + taskId + "  receive_length:" + current + "  total_length:" + total + "  progress:" + progress);
        // The percent is per task: for example, 512 of 2048 bytes gives 512 / 2048 × 100 = 25.0.
        // With total 0, float division yields NaN or Infinity rather than throwing. The log prints
        // the stored progress field, not this new value.
        sendMessage(PROGRESS_DOWNLOAD, 0, 0, ((float) current / total * 100f));
    }

    @Override
    public void paused(int taskId, long current, long total) {
        IxtetoLog.i(TAG, "HttpDownloadCallback:paused:task_id" + taskId);
    }

    @Override
    public void completed(int taskId, String fullPath) {
        // Passes the task id in arg1 and the saved file path in obj for the COMPLETE_DOWNLOAD
        // check.
        sendMessage(COMPLETE_DOWNLOAD, taskId, 0, fullPath);
    }

    @Override
    public void error(int taskId, Throwable throwable) {
        IxtetoLog.e(TAG, "HttpDownloadCallback:error:task_id" + taskId + " message:" + throwable.getMessage());
        // Only an HttpDownloadError with code 404 carries its code to the handler; every other
        // failure posts ERROR_DOWNLOAD with arg1 0.
        if (throwable instanceof HttpDownloadError) {
            int code = ((HttpDownloadError) throwable).code;
            if (code == 404) {
                sendMessage(ERROR_DOWNLOAD, code, 0, null);
                return;
            }
        }
        mHandler.sendEmptyMessage(ERROR_DOWNLOAD);
    }

    @Override
    public void waitting(int taskId, long current, long total) {

    }

    @Override
    public void createdTask(DownloadTask downloadTask, Object tag) {

    }

    /**
     * Packs the code, the two ints and the object into a Message, which switchHandler unpacks by
     * code.
     */
    private void sendMessage(int handler_code, int arg1, int arg2, Object obj) {
        Message msg = new Message();
        msg.what = handler_code;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        mHandler.sendMessage(msg);
    }

    public void startUpLoad() {

        List<File> fileList = new ArrayList<>();

        // With no entries nothing happens, and the state is left as it was.
        if (downloadBeanInfoList.size() <= 0) {
            return;
        }
        for (DownloadBeanInfo temp : downloadBeanInfoList) {
            String path = fu.getFirmwareUpgradeSavePath(temp.getItemurl());
            File file = new File(path);
            // Files not reported as changed are taken as already unpacked, so the first file in
            // their uncompress directory is sent straight to UpgradeManager.
            if (!fu.isChanged(path)) {
                File dirFile = new File(fu.getUncompressDirByPath(path));
                // fileList is cleared for each entry, so get(0) is the first file of this entry's
                // uncompress directory.
                fileList.clear();
                Collections.addAll(fileList, dirFile.listFiles());
                if (fileList.size() > 0) {
                    if (DeviceTypeManager.getInstance().isAdvance()) {
                        // Advance devices go to NONE and start without this class's callback;
                        // other devices go to UPLOADING and pass the callback, which is what lets
                        // ERROR_UPGRADE act.
                        reset(FirmwareUpgradeStatus.NONE);
                        UpgradeManager.getInstance().startUpgrade(fileList.get(0), fuim.getHeaderInfo(), isForceUpgrade);
                    } else {
                        reset(FirmwareUpgradeStatus.UPLOADING);
                        UpgradeManager.getInstance().startUpgrade(fileList.get(0), fuim.getHeaderInfo(), isForceUpgrade, callback);
                    }
                }
            } else {
                // A changed file whose MD5 still matches is uncompressed again, showing the view
                // (arg1 1) with auto-upgrade set (arg2 1).
                if (fu.md5Check(file, temp.getItemmd5(), true)) {
                    sendMessage(STAR_UNCOMPRESS, 1, 1, file.getAbsolutePath());
                } else {
                    // A checksum failure shows a toast, resets to IDLE and stops the loop, so
                    // later entries are not processed.
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.firmware_upgrade_no_packet));
                    reset(FirmwareUpgradeStatus.IDLE);
                    return;
                }
            }
        }
    }

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    public boolean isNeedUpgrade() {
        return isNeedUpgrade;
    }

    public void setNeedUpgrade(boolean needUpgrade) {
        isNeedUpgrade = needUpgrade;
    }

    private void showNotificationDialog(int info, final boolean isfinish) {
        // Needs a current activity. The dialog's OK button finishes the activity only when
        // isfinish is true and the activity is the upgrade screen.
        if (activity != null && (notificationDialog == null || !notificationDialog.isShowing())) {
            notificationDialog = new NotificationDialog(activity, R.layout.common_dialog_notification_one_button_no_title);
            notificationDialog.setTitleType(NotificationDialog.NotificationDialogType.Warn);
            notificationDialog.setContent(info);
            notificationDialog.setOkClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notificationDialog.dismissDialog();
                    if (isfinish && activity instanceof FirmwareUpgradeActivity) {
                        activity.finish();
                    }
                }
            });
            notificationDialog.show();
        }
    }

    private void showNotificationDialog(String info, final boolean isfinish) {
        // Same as the resource-id overload, but shows ready-made text such as a translated upgrade
        // error.
        if (activity != null && (notificationDialog == null || !notificationDialog.isShowing())) {
            notificationDialog = new NotificationDialog(activity, R.layout.common_dialog_notification_one_button_no_title);
            notificationDialog.setTitleType(NotificationDialog.NotificationDialogType.Warn);
            notificationDialog.setContent(info);
            notificationDialog.setOkClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notificationDialog.dismissDialog();
                    if (isfinish && activity instanceof FirmwareUpgradeActivity) {
                        activity.finish();
                    }
                }
            });
            notificationDialog.show();
        }
    }

    //注册更新进度监听器
    public void addProgressListener(OnProgressListener onProgressListener) {
        // Null and duplicate listeners are ignored, so each listener is called once per change.
        if (onProgressListener != null && !progressListeners.contains(onProgressListener)) {
            progressListeners.add(onProgressListener);
        }
    }

    //注册状态变化监听器
    public void addStateListener(OnStateChangeListener onStateChangeListener) {
        if (onStateChangeListener != null && !stateChangeListeners.contains(onStateChangeListener)) {
            stateChangeListeners.add(onStateChangeListener);
        }
    }

    //注册显示状态变化监听器

    public void addViewStateListener(OnViewStateChangeListener onViewStateChangeListener) {
        if (onViewStateChangeListener != null && !viewStateChangeListeners.contains(onViewStateChangeListener)) {
            viewStateChangeListeners.add(onViewStateChangeListener);
        }
    }

    public void removeProgressListener(OnProgressListener onProgressListener) {
        // A null listener is ignored, and removing one that was never added does nothing.
        if (onProgressListener != null) {
            progressListeners.remove(onProgressListener);
        }
    }

    public void removeStateListener(OnStateChangeListener onStateChangeListener) {
        if (onStateChangeListener != null) {
            stateChangeListeners.remove(onStateChangeListener);
        }
    }

    public void removeViewStateListener(OnViewStateChangeListener onViewStateChangeListener) {
        if (onViewStateChangeListener != null) {
            viewStateChangeListeners.remove(onViewStateChangeListener);
        }
    }

    public void reset(FirmwareUpgradeStatus firmwareUpgradeStatus) {
        // Because progress is zeroed first, the setProgress call below finds no change and
        // notifies no progress listener; only state listeners hear about the reset.
        progress = 0;
        setProgress(0,progress);
        setUpgradeState(firmwareUpgradeStatus);
    }

    public boolean upgradeComplete() {
        // Consumes the completed state once: the first call after a finished upgrade returns true
        // and resets to IDLE, and later calls return false.
        if (upgradeState == FirmwareUpgradeStatus.UPLOAD_COMPLETE) {
            reset(FirmwareUpgradeStatus.IDLE);
            return true;
        }
        return false;
    }

    public boolean isUserClose() {
        return isUserClose;
    }

    public void setUserClose(boolean userClose) {
        isUserClose = userClose;
    }

    private void notifyProgress(int device, float progress) {
        // Listeners are called synchronously, in the order they were registered.
        if (progressListeners.size() > 0) {
            for (OnProgressListener progressListener : progressListeners) {
                progressListener.progressChange(device, progress);
            }
        }
    }

    private void notifyState(FirmwareUpgradeStatus upgradeState) {
        if (stateChangeListeners.size() > 0) {
            for (OnStateChangeListener stateListener : stateChangeListeners) {
                stateListener.onChangeState(upgradeState);
            }
        }
    }

    private void notifyViewState(boolean isShow) {
        // isShow true asks the listeners to show the progress view, and false asks them to hide
        // it.
        if (viewStateChangeListeners.size() > 0) {
            for (OnViewStateChangeListener viewStateListener : viewStateChangeListeners) {
                viewStateListener.changeViewState(isShow);
            }
        }
    }

    public void setForceUpgrade(boolean forceUpgrade) {
        // Read by startUpLoad when it calls UpgradeManager.startUpgrade.
        isForceUpgrade = forceUpgrade;
    }

    public boolean isForceUpgrade() {
        return isForceUpgrade;
    }
}
