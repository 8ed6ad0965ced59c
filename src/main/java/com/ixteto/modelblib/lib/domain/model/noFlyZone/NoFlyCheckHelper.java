/*
 * Runs no-fly-zone work for one connected aircraft on a private HandlerThread. Two self-repeating
 * loops poll NoFlyZoneManager, one for the zone state and one for authorization zones. Two queues,
 * one of file checks and one of file uploads, are sent to the Evo2 fly controller, and the
 * scheduler step starts only one operation per message. Every finished check or upload posts
 * MSG_CHECK_UPLOAD_NFZ_FILE after 50 ms, which starts the next upload if there is one, otherwise
 * the next check. doAircraftConnected must run before requests are accepted, and
 * doAircraftDisconnected fails the queued requests and stops the thread.
 */
package com.ixteto.modelblib.lib.domain.model.noFlyZone;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithOneParamProgress;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.internal.sdk.flycontroller.FileDataType;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.sdk.flycontroller.Evo2FlyController;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.product.Evo2Aircraft;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class NoFlyCheckHelper {
    private static final String TAG = "NFZCheckThread";
    private static final int MSG_CHECK_NFZ = 0x1;
    private static final int MSG_CHECK_NFZ_LOOP = 0x2;
    private static final int MSG_CHECK_NFZ_FILE = 0x3;
    private static final int MSG_CHECK_NFZ_FILE_DELAY = 0x4;
    private static final int MSG_UPLOAD_NFZ_FILE = 0x5;
    private static final int MSG_ADD_UPLOAD_NFZ_FILE = 0x06;
    private static final int MSG_CHECK_UPLOAD_NFZ_FILE = 0x07;
    private static final int MSG_CHECK_NFZ_LOOP_AUTH = 0x08;
    private static final int MSG_CHECK_NFZ_AUTH = 0x09;
    private static final int MSG_CHECK_UPLOAD_COMPLETE = 0x10;
    private static final int MSG_CHECK_UPLOAD_TIME_OUT = 0x11;
    /**
     * Period of the zone-state loop, and of the authorization loop while isNoAuthData is false.
     */
    private static final long CHECK_LOOP_DURATION = 3000L;
    /**
     * Authorization loop period once isNoAuthData is true; the loop reads the flag each time it
     * re-posts itself.
     */
    private static final long CHECK_AUTH_LOOP_DURATION = 10000L;
    private static final String TMP_NFZ_FILE_NAME = "NEIGHBOR";
    private static final String BAN_NFZ_FILE_NAME = "AUTH";
    /**
     * While either this or isNFZCountryStateSuccess is false, each MSG_CHECK_NFZ tick asks
     * NoFlyZoneManager to check the aircraft.
     */
    private volatile boolean isNFZFileUploadSuccess = false;
    private volatile boolean isNFZCountryStateSuccess = false;
    /**
     * Once true, MSG_CHECK_NFZ_AUTH ticks stop calling checkAuthFlyZone.
     */
    private volatile boolean isAuthFileUploadSuccess = false;
    /**
     * Busy flags for the operation in flight. MSG_CHECK_UPLOAD_NFZ_FILE starts work only when both
     * are false, and compareAndSet keeps a second non-retry start of the same kind from running.
     */
    private AtomicBoolean isCheckingNFZFile = new AtomicBoolean(false);
    private AtomicBoolean isUploadingNFZFile = new AtomicBoolean(false);


    private volatile BaseProduct mBaseProduct = null;
    /**
     * Pending uploads in arrival order with no duplicate filtering; index 0 is the upload being
     * sent and is removed only when it succeeds, fails or times out for good.
     */
    private ArrayList<UploadNFZFileParamBean> mUploadNFZFileParamList = new ArrayList<>();
    private HandlerThread mHandlerThread = null;
    private Handler mMsgHandler = null;
    /**
     * Callback of the upload in flight, kept so release can report the disconnection to it after
     * the queue is cleared.
     */
    private CallbackWithOneParamProgress<Float> mCurrentUploadCallback = null;
    /**
     * Shared by controller COMMON_TIMEOUT failures and the local timeout message, so together they
     * allow MAX_RETRY_COUNT retries and three sends in all. Example: timeout (0 to 1, retry), then
     * COMMON_TIMEOUT failure (1 to 2, retry), then timeout again (2, give up).
     */
    private volatile int mUploadFailureRetryCount = 0;
    /**
     * Generation number of the current send. Each send, each final timeout and each release bumps
     * it, so callbacks captured by an older send see a different value and return without effect.
     */
    private volatile int mUploadAttempt = 0;
    private float mLatestProgress = 0f;
    private static final int MAX_RETRY_COUNT = 2;
    /**
     * Any check failure is retried up to this many times, so one check makes at most four checkNFZ
     * calls; checks have no local timeout.
     */
    private static final int MAX_CHECK_NFZ_FILE_RETRY_COUNT = 3;
    private volatile int mCheckNFZFileRetryCount = 0;
    /**
     * Pending checks; index 0 is the check in flight, and entries equal by country and md5 are
     * kept only once.
     */
    private List<CheckNFZFileParamBean> mCheckNFZFileParamList = new ArrayList<>();
    private volatile boolean isNoAuthData = false;
    /**
     * -1 until set; authorization ticks call checkAuthFlyZone only for values above 3.
     */
    private volatile int mFlyControlVersion = -1;

    public NoFlyCheckHelper() {
    }

    /**
     * Binds the helper to a new aircraft. It first tears down any previous thread and queues,
     * failing their pending callbacks, then starts a fresh handler thread and its loops. The
     * zone-state loop always starts; the authorization loop starts only when
     * SharedPreferencesStore returns a non-empty value for sp_personal_center_ixteto_id.
     */
    public void doAircraftConnected(BaseProduct baseProduct) {
        if (mHandlerThread != null) {
            doAircraftDisconnected();
        }
        this.mBaseProduct = baseProduct;
        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        mMsgHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_CHECK_NFZ: {
                        if (!isNFZCountryStateSuccess ||
                                !isNFZFileUploadSuccess) {
                            NoFlyZoneManager.getInstance().checkAircraftNFZ();
                        }
                    }
                    break;
                    case MSG_CHECK_NFZ_LOOP: {
                        // Runs one check now and re-arms the next tick; removing pending loop
                        // messages first keeps a single chain even if MSG_CHECK_NFZ_LOOP is posted
                        // again.
                        mMsgHandler.sendEmptyMessage(MSG_CHECK_NFZ);
                        mMsgHandler.removeMessages(MSG_CHECK_NFZ_LOOP);
                        mMsgHandler.sendEmptyMessageDelayed(MSG_CHECK_NFZ_LOOP, CHECK_LOOP_DURATION);
                    }
                    break;
                    case MSG_CHECK_NFZ_FILE: {
                        // Starts a check directly with a fresh retry budget; the compareAndSet in
                        // doCheckNFZFile keeps it from starting a second check while one runs.
                        mCheckNFZFileRetryCount = 0;
                        doCheckNFZFile(false);
                    }
                    break;
                    case MSG_CHECK_NFZ_FILE_DELAY: {
                        CheckNFZFileParamBean checkNFZFileParamBean = (CheckNFZFileParamBean) msg.obj;
                        // A request equal to one already queued, with the same country and md5, is
                        // not added, so only the queued entry's callback gets the result.
                        if (!mCheckNFZFileParamList.contains(checkNFZFileParamBean)) {
                            // NEIGHBOR and AUTH checks go to the back of the queue and every other
                            // country goes to the front, behind any check in flight. Country files
                            // are therefore checked before these two.
                            if (TextUtils.equals(TMP_NFZ_FILE_NAME, checkNFZFileParamBean.getCountry()) ||
                                    TextUtils.equals(BAN_NFZ_FILE_NAME, checkNFZFileParamBean.getCountry())) {
                                mCheckNFZFileParamList.add(checkNFZFileParamBean);
                            } else {
                                // Example: with check X in flight and queue [X, NEIGHBOR], a new
                                // country Y goes to index 1, giving [X, Y, NEIGHBOR]. The min
                                // keeps the index within size, so an empty queue takes index 0.
                                mCheckNFZFileParamList.add(Math.min(isCheckingNFZFile.get() ? 1 : 0, mCheckNFZFileParamList.size()), checkNFZFileParamBean);
                            }
                        }

                        // Kicks the scheduler only when idle; otherwise the request waits for the
                        // 50 ms follow-up posted when the current operation ends.
                        if (!isCheckingNFZFile.get() && !isUploadingNFZFile.get()) {
                            mMsgHandler.sendEmptyMessage(MSG_CHECK_UPLOAD_NFZ_FILE);
                        }
                    }
                    break;
                    case MSG_UPLOAD_NFZ_FILE: {
                        if (CollectionUtil.isNotEmpty(mUploadNFZFileParamList)) {
                            mUploadFailureRetryCount = 0;
                            doUploadNFZFile(false);
                        }
                    }
                    break;
                    case MSG_ADD_UPLOAD_NFZ_FILE: {
                        UploadNFZFileParamBean uploadNFZFileParamBean = (UploadNFZFileParamBean) msg.obj;
                        // Appended with no equality check, so the same file can be queued and sent
                        // twice.
                        mUploadNFZFileParamList.add(uploadNFZFileParamBean);

                        if (!isCheckingNFZFile.get() && !isUploadingNFZFile.get()) {
                            mMsgHandler.sendEmptyMessage(MSG_CHECK_UPLOAD_NFZ_FILE);
                        }
                    }
                    break;
                    case MSG_CHECK_UPLOAD_NFZ_FILE: {
                        // Scheduler step: a waiting upload always goes before a waiting check, and
                        // one message starts at most one operation.
                        if (isCheckingNFZFile.get() || isUploadingNFZFile.get()) {
                            IxtetoLog.debug_i(TAG, "MSG_CHECK_UPLOAD_NFZ_FILE->don`t check or upload. " + isCheckingNFZFile.get() + ", " + isUploadingNFZFile.get());
                            return;
                        }
                        if (CollectionUtil.isNotEmpty(mUploadNFZFileParamList)) {
                            IxtetoLog.debug_i(TAG, "MSG_CHECK_UPLOAD_NFZ_FILE->do upload");
                            mUploadFailureRetryCount = 0;
                            doUploadNFZFile(false);
                        } else if (CollectionUtil.isNotEmpty(mCheckNFZFileParamList)) {
                            IxtetoLog.debug_i(TAG, "MSG_CHECK_UPLOAD_NFZ_FILE->do check");
                            mCheckNFZFileRetryCount = 0;
                            doCheckNFZFile(false);
                        }
                    }
                    break;
                    case MSG_CHECK_UPLOAD_TIME_OUT: {
                        // Fires when no result or progress arrived within 10 s of the last send or
                        // progress update.
                        IxtetoLog.debug_i(TAG, "处理上传禁飞区超时 " + mUploadFailureRetryCount);
                        if (mUploadFailureRetryCount < MAX_RETRY_COUNT) {
                            mUploadFailureRetryCount++;
                            IxtetoLog.debug_i(TAG, "上传禁飞区文件超时,并重试 " + mUploadFailureRetryCount);
                            // Retries with the busy flag still held; doUploadNFZFile bumps
                            // mUploadAttempt, so callbacks from the timed-out send are ignored.
                            doUploadNFZFile(true);
                        } else {
                            UploadNFZFileParamBean uploadNFZFileParamBean = mUploadNFZFileParamList.get(0);
                            IxtetoLog.debug_i(TAG, "上传禁飞区文件超时失败了!!!!!! " + mUploadFailureRetryCount);
                            // Bumping the generation makes any late callback from the abandoned
                            // send return early, so the head is reported and removed only here.
                            mUploadAttempt++;
                            if (uploadNFZFileParamBean.getCallback() != null) {
                                uploadNFZFileParamBean.getCallback().onFailure(IxtetoError.COMMON_TIMEOUT);
                            }
                            mCurrentUploadCallback = null;
                            mUploadNFZFileParamList.remove(uploadNFZFileParamBean);
                            isUploadingNFZFile.set(false);
                            if (mMsgHandler != null) {
                                mMsgHandler.sendEmptyMessageDelayed(MSG_CHECK_UPLOAD_NFZ_FILE, 50);
                            }
                        }
                    }
                    break;
                    case MSG_CHECK_NFZ_LOOP_AUTH: {
                        mMsgHandler.sendEmptyMessage(MSG_CHECK_NFZ_AUTH);
                        mMsgHandler.removeMessages(MSG_CHECK_NFZ_LOOP_AUTH);
                        // Same self-rescheduling pattern as the zone-state loop, with the delay
                        // picked from isNoAuthData at each tick.
                        mMsgHandler.sendEmptyMessageDelayed(MSG_CHECK_NFZ_LOOP_AUTH, isNoAuthData ? CHECK_AUTH_LOOP_DURATION : CHECK_LOOP_DURATION);
                    }
                    break;
                    case MSG_CHECK_NFZ_AUTH:
                        IxtetoLog.debug_i(TAG, "MSG_CHECK_NFZ_AUTH, mFlyControlVersion: " + mFlyControlVersion + ", isAuthFileUploadSuccess: " + isAuthFileUploadSuccess);
                        if (mFlyControlVersion > 3 && !isAuthFileUploadSuccess) {
                            NoFlyZoneManager.getInstance().checkAuthFlyZone();
                        }
                        break;
                }
            }
        };
        // Starts the zone-state loop at once; it repeats every CHECK_LOOP_DURATION until release
        // removes all messages.
        mMsgHandler.sendEmptyMessage(MSG_CHECK_NFZ_LOOP);

        String ixtetoId = SharedPreferencesStore.getString("setting_config", "sp_personal_center_ixteto_id");
        IxtetoLog.debug_i(TAG, "===>>>handleAuthArea MSG_CHECK_NFZ_AUTH ixtetoId: " + ixtetoId);
        if (!TextUtils.isEmpty(ixtetoId)) {
            mMsgHandler.sendEmptyMessage(MSG_CHECK_NFZ_LOOP_AUTH);
        }
    }

    private void doCheckFileUploadComplete(UploadNFZFileParamBean uploadNFZFileParamBean) {
    }

    /**
     * Sends the head of the upload queue to the fly controller. isRetry true skips the
     * compareAndSet because the failing send already holds the busy flag; a non-retry call returns
     * when another upload holds it. Each send gets a new generation number and arms the 10 s
     * timeout.
     */
    private void doUploadNFZFile(boolean isRetry) {
        if (!(mBaseProduct instanceof Evo2Aircraft)) {
            IxtetoLog.debug_i(TAG, "doUploadNFZFile->error mBaseProduct is " + mBaseProduct);
            return;
        }
        UploadNFZFileParamBean uploadNFZFileParamBean = mUploadNFZFileParamList.get(0);
        if (uploadNFZFileParamBean == null) {
            IxtetoLog.debug_i(TAG, "doUploadNFZFile->uploadNFZFileParamBean is null");
            return;
        }

        if (!isRetry && !isUploadingNFZFile.compareAndSet(false, true)) {
            return;
        }
        // Captured for this send so the callbacks below can tell whether they still belong to the
        // current send.
        final int attempt = ++mUploadAttempt;
        Evo2Aircraft evo2Aircraft = (Evo2Aircraft) mBaseProduct;
        if (evo2Aircraft == null) {
            IxtetoLog.debug_i(TAG, "doUploadNFZFile->evo2Aircraft is null");
            return;
        }
        Evo2FlyController flyController = evo2Aircraft.getFlyController();
        if (flyController == null) {
            IxtetoLog.debug_i(TAG, "doUploadNFZFile->flyController is null");
            isUploadingNFZFile.set(false);
            return;
        }
        IxtetoLog.debug_i(TAG, "doUploadNFZFile->uploadFileData start, " + uploadNFZFileParamBean + ", isRetry: " + isRetry);

        mCurrentUploadCallback = uploadNFZFileParamBean.getCallback();
        // Armed before the call so a controller that never answers still triggers
        // MSG_CHECK_UPLOAD_TIME_OUT.
        timeOutMs();

        flyController.uploadFileData(uploadNFZFileParamBean.getFilePath(), uploadNFZFileParamBean.getFileType(), new CallbackWithOneParamProgress<Float>() {
            @Override
            public void onProgress(float progress) {
                if (attempt != mUploadAttempt) {
                    return;
                }
                // Each progress update moves the deadline 10 s further out, so only an upload that
                // stops reporting times out.
                timeOutMs();
                IxtetoLog.debug_i(TAG, "doUploadNFZFile->onProgress: " + progress);
                if (uploadNFZFileParamBean.getCallback() != null) {
                    // Progress is truncated toward zero before being passed on, for example 42.7
                    // becomes 42.
                    uploadNFZFileParamBean.getCallback().onProgress((int) progress);
                }
            }

            @Override
            public void onSuccess(Float value) {
                if (attempt != mUploadAttempt) {
                    return;
                }
                IxtetoLog.debug_i(TAG, "doUploadNFZFile->onSuccess: " + value);
                removeTimeOutMs();
                if (uploadNFZFileParamBean.getCallback() != null) {
                    uploadNFZFileParamBean.getCallback().onSuccess(value);
                }
                mCurrentUploadCallback = null;
                // The success and failure paths finish the same way: remove the head, clear the
                // busy flag, then post the scheduler. The next operation starts only once the flag
                // is clear.
                mUploadNFZFileParamList.remove(uploadNFZFileParamBean);
                isUploadingNFZFile.set(false);
                if (mMsgHandler != null) {
                    mMsgHandler.sendEmptyMessageDelayed(MSG_CHECK_UPLOAD_NFZ_FILE, 50);
                }
            }

            @Override
            public void onFailure(IxtetoError error) {
                if (attempt != mUploadAttempt) {
                    return;
                }
                removeTimeOutMs();
                IxtetoLog.debug_i(TAG, "doUploadNFZFile->onFailure: " + error.getDescription());
                // Only COMMON_TIMEOUT failures are retried; any other error fails the upload at
                // once.
                if (error == IxtetoError.COMMON_TIMEOUT && mUploadFailureRetryCount < MAX_RETRY_COUNT) {
                    mUploadFailureRetryCount++;
                    IxtetoLog.debug_i(TAG, "doUploadNFZFile->onFailure and retry: " + error.getDescription());
                    doUploadNFZFile(true);
                } else {
                    IxtetoLog.debug_i(TAG, "doUploadNFZFile->onFailure " + error.getDescription() + ", mUploadFailureRetryCount: " + mUploadFailureRetryCount);
                    if (uploadNFZFileParamBean.getCallback() != null) {
                        uploadNFZFileParamBean.getCallback().onFailure(error);
                    }
                    mCurrentUploadCallback = null;
                    mUploadNFZFileParamList.remove(uploadNFZFileParamBean);
                    isUploadingNFZFile.set(false);
                    if (mMsgHandler != null) {
                        mMsgHandler.sendEmptyMessageDelayed(MSG_CHECK_UPLOAD_NFZ_FILE, 50);
                    }
                }
            }
        });
    }

    /**
     * Re-arms the single timeout message 10 s from now; removing it first keeps at most one
     * pending. The field is read once because release sets it to null.
     */
    private void timeOutMs() {
        Handler handler = mMsgHandler;
        if (handler == null) {
            return;
        }
        handler.removeMessages(MSG_CHECK_UPLOAD_TIME_OUT);
        handler.sendEmptyMessageDelayed(MSG_CHECK_UPLOAD_TIME_OUT, 10000);
    }

    private void removeTimeOutMs() {
        Handler handler = mMsgHandler;
        if (handler == null) {
            return;
        }
        handler.removeMessages(MSG_CHECK_UPLOAD_TIME_OUT);
    }

    /**
     * Runs checkNFZ for the head of the check queue. The early returns come before the
     * compareAndSet, so they leave the busy flag untouched. isRetry true reuses the flag held by
     * the failed attempt.
     */
    private void doCheckNFZFile(boolean isRetry) {
        if (CollectionUtil.isEmpty(mCheckNFZFileParamList)) {
            IxtetoLog.debug_i(TAG, "doCheckNFZFile->mCheckNFZFileParamList is null");
            return;
        }
        if (!(mBaseProduct instanceof Evo2Aircraft)) {
            IxtetoLog.debug_i(TAG, "doCheckNFZFile->error mBaseProduct: " + mBaseProduct);
            return;
        }

        Evo2Aircraft evo2Aircraft = (Evo2Aircraft) mBaseProduct;
        if (evo2Aircraft == null) {
            IxtetoLog.debug_i(TAG, "doCheckNFZFile->evo2Aircraft is null");
            return;
        }
        CheckNFZFileParamBean checkNFZFileParamBean = mCheckNFZFileParamList.get(0);
        Evo2FlyController flyController = evo2Aircraft.getFlyController();
        if (flyController == null) {
            IxtetoLog.debug_i(TAG, "doCheckNFZFile->flyController is null");
            return;
        }
        IxtetoLog.debug_i(TAG, "doCheckNFZFile->start " + checkNFZFileParamBean.getCountry() + ", " + checkNFZFileParamBean.getMd5() + ", mCheckNFZFileRetryCount: " + mCheckNFZFileRetryCount + ", isRetry: " + isRetry);

        if (!isRetry && !isCheckingNFZFile.compareAndSet(false, true)) {
            return;
        }

        // Check callbacks carry no generation number, so a result that arrives after release still
        // calls its callback and removes from the already cleared list.
        flyController.checkNFZ(checkNFZFileParamBean.getCountry(), checkNFZFileParamBean.getMd5(), new CallbackWithOneParam<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                IxtetoLog.debug_i(TAG, "doCheckNFZFile->onSuccess, " + aBoolean);
                if (checkNFZFileParamBean != null && checkNFZFileParamBean.getCallback() != null) {
                    checkNFZFileParamBean.getCallback().onSuccess(aBoolean);
                }
                mCheckNFZFileParamList.remove(checkNFZFileParamBean);
                isCheckingNFZFile.set(false);
                if (mMsgHandler != null) {
                    mMsgHandler.sendEmptyMessageDelayed(MSG_CHECK_UPLOAD_NFZ_FILE, 50);
                }
            }

            @Override
            public void onFailure(IxtetoError error) {
                IxtetoLog.debug_i(TAG, "doCheckNFZFile->onFailure, " + error.getDescription() + ", mCheckNFZFileRetryCount: " + mCheckNFZFileRetryCount);
                // Any error is retried. The count resets only when the scheduler or
                // MSG_CHECK_NFZ_FILE starts a new check.
                if (mCheckNFZFileRetryCount < MAX_CHECK_NFZ_FILE_RETRY_COUNT) {
                    mCheckNFZFileRetryCount++;
                    doCheckNFZFile(true);
                } else {
                    if (checkNFZFileParamBean != null && checkNFZFileParamBean.getCallback() != null) {
                        checkNFZFileParamBean.getCallback().onFailure(error);
                    }
                    mCheckNFZFileParamList.remove(checkNFZFileParamBean);
                    isCheckingNFZFile.set(false);
                    if (mMsgHandler != null) {
                        mMsgHandler.sendEmptyMessageDelayed(MSG_CHECK_UPLOAD_NFZ_FILE, 50);
                    }
                }
            }
        });
    }

    public void doAircraftDisconnected() {
        release();
    }

    /**
     * Stops the thread and fails queued requests with COMMON_DISCONNECTED. The in-flight upload is
     * skipped in the loop and reported once through mCurrentUploadCallback at the end. The
     * in-flight check is skipped and gets no call from here. The busy flags are read for these
     * skips before they are cleared.
     */
    private void release() {
        IxtetoLog.debug_i(TAG, "release NoFlyCheckHelper");
        if (mMsgHandler != null) {
            // Dropping all messages ends both polling loops and any pending timeout.
            mMsgHandler.removeCallbacksAndMessages(null);
            mMsgHandler = null;
        }

        if (mHandlerThread != null) {
            mHandlerThread.quit();
            mHandlerThread = null;
        }

        isNFZFileUploadSuccess = false;
        isNFZCountryStateSuccess = false;
        isAuthFileUploadSuccess = false;
        isNoAuthData = false;

        // Invalidates the callbacks of the upload in flight so they cannot report or remove
        // entries after the queue is cleared.
        mUploadAttempt++;
        // Copied before clearing, so the callbacks run over a snapshot while the live list is
        // already empty.
        List<UploadNFZFileParamBean> pendingUploads = new ArrayList<>(mUploadNFZFileParamList);
        mUploadNFZFileParamList.clear();
        // Example: uploads [A in flight, B, C] fail B and C here and A through
        // mCurrentUploadCallback below; with no upload in flight the loop starts at 0.
        for (int i = mCurrentUploadCallback != null ? 1 : 0; i < pendingUploads.size(); i++) {
            if (pendingUploads.get(i).getCallback() != null) {
                pendingUploads.get(i).getCallback().onFailure(IxtetoError.COMMON_DISCONNECTED);
            }
        }
        List<CheckNFZFileParamBean> pendingChecks = new ArrayList<>(mCheckNFZFileParamList);
        mCheckNFZFileParamList.clear();
        for (int i = isCheckingNFZFile.get() ? 1 : 0; i < pendingChecks.size(); i++) {
            if (pendingChecks.get(i).getCallback() != null) {
                pendingChecks.get(i).getCallback().onFailure(IxtetoError.COMMON_DISCONNECTED);
            }
        }

        isCheckingNFZFile.set(false);
        isUploadingNFZFile.set(false);

        mBaseProduct = null;
        if (mCurrentUploadCallback != null) {
            mCurrentUploadCallback.onFailure(IxtetoError.COMMON_DISCONNECTED);
            mCurrentUploadCallback = null;
        }
    }

    /**
     * Marks the zone-file step as done or not; MSG_CHECK_NFZ keeps calling checkAircraftNFZ until
     * both this and the country-state flag are true.
     */
    public void setNFZFileUploadSuccess(boolean NFZFileUploadSuccess) {
        isNFZFileUploadSuccess = NFZFileUploadSuccess;
        checkStop();
    }

    public void setNFZCountryStateSuccess(boolean NFZCountryStateSuccess) {
        isNFZCountryStateSuccess = NFZCountryStateSuccess;
        checkStop();
    }

    /**
     * Cancels pending authorization ticks, ending that loop, whether the value passed is true or
     * false.
     */
    public void setAuthFileUploadSuccess(boolean authFileUploadSuccess) {
        isAuthFileUploadSuccess = authFileUploadSuccess;
        stopCheckAuth();
    }

    private void stopCheckAuth() {
        if (mMsgHandler != null) {
            mMsgHandler.removeMessages(MSG_CHECK_NFZ_LOOP_AUTH);
            mMsgHandler.removeMessages(MSG_CHECK_NFZ_AUTH);
        }
    }

    private void checkStop() {
    }

    /**
     * Queues a checkNFZ request for the handler thread. Before doAircraftConnected or after a
     * disconnect the handler is null, so the request is dropped and the callback is never called.
     */
    public void checkNFZFile(String country, String md5, CallbackWithOneParam<Boolean> callbackWithOneParam) {
        CheckNFZFileParamBean checkNFZFileParamBean = new CheckNFZFileParamBean();
        checkNFZFileParamBean.setCallback(callbackWithOneParam);
        checkNFZFileParamBean.setCountry(country);
        checkNFZFileParamBean.setMd5(md5);
        if (mMsgHandler != null) {
            mMsgHandler.obtainMessage(MSG_CHECK_NFZ_FILE_DELAY, checkNFZFileParamBean).sendToTarget();
        }
    }

    /**
     * Queues an upload the same way as checkNFZFile; with no handler the request is dropped and
     * the callback is never called.
     */
    public void uploadFileData(String filePath, FileDataType fileType, CallbackWithOneParamProgress<Float> callback) {
        UploadNFZFileParamBean uploadNFZFileParamBean = new UploadNFZFileParamBean();
        uploadNFZFileParamBean.setCallback(callback);
        uploadNFZFileParamBean.setFilePath(filePath);
        uploadNFZFileParamBean.setFileType(fileType);
        if (mMsgHandler != null) {
            mMsgHandler.obtainMessage(MSG_ADD_UPLOAD_NFZ_FILE, uploadNFZFileParamBean).sendToTarget();
        }
    }

    /**
     * Queued upload request; equality uses path and type only and ignores the callback.
     */
    private static class UploadNFZFileParamBean {
        private String filePath;
        private FileDataType fileType;
        private CallbackWithOneParamProgress<Float> callback;

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public FileDataType getFileType() {
            return fileType;
        }

        public void setFileType(FileDataType fileType) {
            this.fileType = fileType;
        }

        public CallbackWithOneParamProgress<Float> getCallback() {
            return callback;
        }

        public void setCallback(CallbackWithOneParamProgress<Float> callback) {
            this.callback = callback;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            UploadNFZFileParamBean that = (UploadNFZFileParamBean) o;
            return filePath.equals(that.filePath) &&
                    fileType.equals(that.fileType);
        }

        @Override
        public int hashCode() {
            return Objects.hash(filePath, fileType);
        }

        @Override
        public String toString() {
            return "UploadNFZFileParamBean{" +
                    "filePath='" + filePath + '\'' +
                    ", fileType=" + fileType +
                    ", callback=" + callback +
                    '}';
        }
    }

    /**
     * Queued check request; equality on country and md5 drives the duplicate filter in
     * MSG_CHECK_NFZ_FILE_DELAY.
     */
    private static class CheckNFZFileParamBean {
        private String country;
        private String md5;
        CallbackWithOneParam<Boolean> callback;

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public CallbackWithOneParam<Boolean> getCallback() {
            return callback;
        }

        public void setCallback(CallbackWithOneParam<Boolean> callback) {
            this.callback = callback;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            CheckNFZFileParamBean that = (CheckNFZFileParamBean) o;
            return country.equals(that.country) &&
                    md5.equals(that.md5);
        }

        @Override
        public int hashCode() {
            return Objects.hash(country, md5);
        }

        @Override
        public String toString() {
            return "CheckNFZFileParamBean{" +
                    "country='" + country + '\'' +
                    ", md5='" + md5 + '\'' +
                    ", callback=" + callback +
                    '}';
        }
    }

    /**
     * True cancels pending authorization ticks. False does not restart them; checkAuth does that.
     */
    public void setNoAuthData(boolean isNoAuthData) {
        this.isNoAuthData = isNoAuthData;
        if (isNoAuthData) {
            stopCheckAuth();
        }
    }

    /**
     * Starts or restarts the authorization loop; the loop's removeMessages keeps a single chain if
     * it is already running.
     */
    public void checkAuth() {
        if (mMsgHandler != null) {
            mMsgHandler.sendEmptyMessage(MSG_CHECK_NFZ_LOOP_AUTH);
        }
    }

    public void setFlyControlVersion(int flyControlVersion) {
        this.mFlyControlVersion = flyControlVersion;
    }

    /**
     * Marks both zone-state steps as done, so MSG_CHECK_NFZ ticks stop calling checkAircraftNFZ
     * while the loop keeps firing every 3 s; release resets both flags.
     */
    public void stopCheckNFZ() {
        isNFZCountryStateSuccess = true;
        isNFZFileUploadSuccess = true;
    }
}
