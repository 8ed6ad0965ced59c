/*
 * Shows a full-screen popup that either syncs the signed-in user's flight records with a cloud
 * service or deletes local ones. A sync starts on a new thread, which reads local records from the
 * database, pushes favourite marks and pages through the server's record list. It then splits the
 * work into uploads (local records with no server id) and downloads (server records not held
 * locally). Uploads request a server id, zip the record with its images, check the quota and send.
 * Downloads land in a Temp folder and are unpacked on a single-thread pool, then parsed and saved.
 * Each result bumps synchronized counters that a callback forwards to SyncHandler, which redraws
 * progress and ends the run; show must be called before a sync or a clear, since both use the list
 * activity it captures.
 */
package com.ixteto.modelb.view.flightlog.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixteto.modelb.R;
import com.ixteto.modelb.util.FileUtils;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.flightlog.activity.IxtetoFlightRecordListActivity;
import com.ixteto.modelb.view.flightlog.engine.FetchUserRecordsInfo;
import com.ixteto.modelb.view.flightlog.engine.UpLoadBean;
import com.ixteto.modelb.view.flightlog.interfaces.IIxtetoFetchFlightRecordCallback;
import com.ixteto.modelb.view.flightlog.interfaces.IIxtetoUnZipCallback;
import com.ixteto.modelb.view.flightlog.interfaces.IFlightRecordSynResultCallback;
import com.ixteto.modelb.view.flightlog.utils.FlightRecordTools;
import com.ixteto.modelb.view.flightlog.utils.ScreenRealSizeUtils;
import com.ixteto.modelb.view.flightlog.utils.ZipUtils;
import com.ixteto.modelb.view.modelchoice.engine.WeakHandler;
import com.ixteto.modelb.view.personalcenter.userinfo.interfaces.OnNoContinuousClickListener;
import com.ixteto.modelb.widget.IxtetoSegmentedGroup;
import com.ixteto.modelblib.lib.domain.core.database.IxtetoDatabaseManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FetchFlightRecord;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FileInfo;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightParseBean;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordBean;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordHeadModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.manager.ParserFlightRecordManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.FlightLogPathUtils;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.FlightLogUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.sdk10.IxtetoCommunity.utils.SignModel;
import com.ixteto.tools.network.NetworkUtils;
import com.ixteto.util.Md5Utils;
import com.ixteto.util.log.IxtetoLog;
import com.ixteto.util.okhttp.OkHttpManager;
import com.ixteto.util.okhttp.callback.ResponseCallBack;
import com.ixteto.util.okhttp.callback.ResponseInterface;
import com.ixteto.util.okhttp.model.FormParams;
import com.ixteto.util.okhttp.model.Mutlipart;
import com.ixteto.util.okhttp.request.OKCancelable;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance holds the widgets, the per-run lists and counters, and the executors. A new sync
 * reuses the same object, so startManageSync resets what an earlier run or a cancel left behind.
 */
public class IxtetoFlightRecordManagerPop {
    private static final String TAG = "FlightRecordManagerPop";
    private final PopupWindow popupWindow;
    private final Context mContext;
    /**
     * 当前有效的同步数量
     */
    private int successCount;
    /**
     * failCount, successCount and totalCount are copies that the result callback writes just
     * before it posts REFRESH_UI. Worker code only touches synSuccess, synFailed and synTotal;
     * these three exist for syncToRefreshUI and afterManageSyncFinish.
     */
    private int failCount;
    /**
     * 所有的有效数量
     */
    private int totalCount;
    /**
     * Assigned only in show, and only when the context is the list activity. List refreshes, the
     * quota dialog, cancel and clear all dereference it, so none of them may run before show.
     */
    private IxtetoFlightRecordListActivity ixtetoFlightRecordListActivity;
    /**
     * ixtetoId, actCode and userCode are read from preferences once, in the constructor. They go
     * into every form and every signed string, so a sign-in that happens after construction is not
     * seen by this instance.
     */
    private String ixtetoId;
    private String actCode;
    private String userCode;
    private RadioGroup mamagementSegmentedGroup;
    /**
     * Shared by every request here, including archive downloads and multipart uploads, so the
     * three-minute read timeout also bounds each file transfer, and the retry count of 2 applies
     * to all of them.
     */
    private final OkHttpManager okHttpManager = new OkHttpManager.Builder().setRetryCount(2).setConnectTimeout(10L, TimeUnit.SECONDS).setReadTimeout(3,TimeUnit.MINUTES).build();
    private Gson gson = new Gson();
    /**
     * Overwritten by both the page-query and quota responses; each use parses a fresh object into
     * it before reading, so no value carries over between responses.
     */
    private JSONObject jsonObject;
    /**
     * A single thread, so downloaded archives are unpacked, parsed and saved one at a time.
     * cancelSyn and onActivityDestroy stop it; startManageSync replaces it when it finds it shut
     * down.
     */
    private ExecutorService zipThreadPool = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper; clearManageRecords uses it to bring the dismissal back to the UI
     * thread after deleting on a worker thread.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    //需要上传的本地记录
    private final ArrayList<FlightRecordBean> upLoadDataList = new ArrayList<>();
    //需要下载的云端记录
    private final ArrayList<FlightRecordBean> downLoadDataList = new ArrayList<>();
    /**
     * Zips that passed the upload-task request, each paired with its server id and favourite flag.
     * Upload callbacks add to it inside synchronized(this); isAllUpload sums their sizes and
     * continueUpLoad sends them. Cleared at the start of each sync.
     */
    private final ArrayList<UpLoadBean> upLoadBeanArrayList = new ArrayList<>();
    //上传任务执行完成
    private boolean dealAllUpLoadData = false;
    //当前需要上传的记录数量
    private int upLoadCount = 0;
    /**
     * Query window for the next sync; only synSegmentGroup's listener changes it.
     */
    private TIME_TYPE timeType = TIME_TYPE.ONE_MONTH;
    /**
     * Selection for the clear action, written by deleteSegmentedGroup's listener and read when the
     * delete thread runs.
     */
    private DELETE_TYPE delete_type = DELETE_TYPE.NO_COLLECT;

    //上传取消
    private boolean isCancel;
    /**
     * Handles for downloads and final uploads that cancelSyn can stop. Every access goes through
     * lock, because worker threads add to it while cancelSyn walks it.
     */
    private final ArrayList<OKCancelable> okCancelableArrayList = new ArrayList<>();
    /**
     * One-thread pool used only for cleanup after a failed download. It is created in the
     * constructor and stopped only by onActivityDestroy.
     */
    private ExecutorService pool;
    private TextView tvCancel;
    private TextView tvClear;
    /**
     * 是否正在同步
     */
    public boolean isSyning;
    /**
     * Set when a clear starts; the dismiss listener installed by the constructor resets it
     * together with isSyning.
     */
    public boolean isClearing;
    /**
     * 是否仅同步收藏数据
     */
    private boolean isJustCollect = false;
    private TextView mCommit;
    // 同步总数
    private int synTotal;

    /**
     * Codes SyncHandler switches on: REFRESH_UI redraws progress and may end the run,
     * REFRESH_FAILURE ends it with the failure toast. They only need to differ from each other and
     * from other messages on this handler.
     */
    private static final int REFRESH_UI = 273;
    private static final int REFRESH_FAILURE = 274;
    private CheckBox collectCB;
    private IxtetoSegmentedGroup synSegmentGroup,deleteSegmentedGroup;
    private ProgressBar barSyncing;
    private TextView tvSync;
    private TextView tv_syncing_progress;
    private TextView tv_total_count;
    private TextView tvNotify;
    private IFlightRecordSynResultCallback iFlightRecordSynResultCallback;
    /**
     * Created with this popup as owner. The result callback sends every message here, so UI
     * changes happen in handleMessage rather than in whichever thread reported a count.
     */
    private final SyncHandler syncHandler = new SyncHandler(this);

    /**
     * Guards okCancelableArrayList and nothing else.
     */
    private Lock lock;
    private View clearView;
    private View syncView;
    private RelativeLayout rel_content;
    /**
     * Worker-side counts. They change only in the synchronized addSynSuccess and addSynFailed, are
     * reset by initCount, and synTotal is set in compareFlightRecord.
     */
    private int synSuccess,synFailed;
    private RelativeLayout rel_progress;


    /**
     * Routes result messages to the popup through WeakHandler's owner lookup. A message is dropped
     * when getOwner returns null or the popup is no longer showing, so results that arrive after
     * dismissal change no widgets.
     */
    private static class SyncHandler extends WeakHandler<IxtetoFlightRecordManagerPop> {
        private SyncHandler(IxtetoFlightRecordManagerPop subject) {
            super(subject);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            IxtetoFlightRecordManagerPop manageRef = getOwner();
            if (manageRef != null) {
                if (!manageRef.isShowing()) {
                    return;
                }
                switch (msg.what) {
                    case REFRESH_UI:
                        manageRef.syncToRefreshUI();
                        break;
                    case REFRESH_FAILURE:
                        manageRef.syncRecordsFailed();
                        break;
                    default:
                        break;
                }

            }
        }
    }

    /**
     * Runs for every REFRESH_UI. It always redraws progress, then ends the run only when success
     * plus failure equals the total. Example: 0 success, 5 fail, total 5 takes the failure path; 3
     * success, 2 fail, total 5 goes to afterManageSyncFinish with the partial toast; 0, 0, 0
     * (nothing to sync) also reaches afterManageSyncFinish, because the total is zero.
     */
    private void syncToRefreshUI() {
        syncingManageFlightRecords();
        //更新ui列表
        IxtetoLog.e(TAG, "Count:successCount : " + successCount + "   failCount:" + failCount + "   totalCount:" + totalCount);
        if ((successCount + failCount) == totalCount) {
            if ((successCount == 0) && (totalCount != 0) && (failCount == totalCount)) {
                syncRecordsFailed();
            } else {
                afterManageSyncFinish();
            }
        }
    }

    /**
     * Restores the idle sync controls: hides progress and re-enables the commit button, both
     * segment groups and the favourites box. It shows no toast, does not refresh the list and does
     * not dismiss; syncRecordsFailed adds the toast.
     */
    public void syncFailedNoToast() {
        isSyning = false;
        barSyncing.setVisibility(View.GONE);
        rel_progress.setVisibility(View.GONE);
        mCommit.setEnabled(true);
        mCommit.setText(ResourcesUtils.getString(R.string.flight_log_sync));
        changeRadioGroupState(mamagementSegmentedGroup, true);
        changeRadioGroupState(synSegmentGroup, true);
        collectCB.setEnabled(true);
    }

    /**
     * SIX_MONTH is what the three-month button maps to; getTime subtracts six months for it. ALL
     * applies no offset.
     */
    private enum TIME_TYPE {
        ONE_MONTH,
        SIX_MONTH,
        ALL
    }

    private enum DELETE_TYPE {
        NO_COLLECT,
        ALL
    }

    /**
     * Inflates the layout and loads the stored ids before the PopupWindow is built at the real
     * screen size. The window is not focusable, and a touch outside may close it. The lock and the
     * cleanup pool are created last, after the listeners that use them are attached.
     */
    public IxtetoFlightRecordManagerPop(Context context) {
        mContext = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_flight_record_management_pop, null);
        initView(contentView);
        initData();
        setListeners();
        popupWindow = new PopupWindow(contentView, ScreenRealSizeUtils
                .getScreenRealWidth(), ScreenRealSizeUtils.getScreenRealHeight());
        popupWindow.getContentView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        // A PopupWindow keeps a single dismiss listener, so a later setOnDismissListener call
        // replaces this one and the busy flags are then not reset on dismiss.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isSyning = false;
                isClearing = false;
            }
        });
        pool = Executors.newFixedThreadPool(1);
        lock = new ReentrantLock();
    }

    /**
     * Both content panes are inflated once and swapped inside rel_content. Widgets in the hidden
     * pane still exist, so their fields and listeners stay valid while the other pane shows.
     */
    private void initView(View contentView) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        syncView = inflater.inflate(R.layout.view_content_sync_flight_records, null);
        clearView = inflater.inflate(R.layout.view_content_clear_local_records, null);
        rel_content = contentView.findViewById(R.id.rel_content_management);
        //初始化为同步云端
        rel_content.removeAllViews();
        rel_content.addView(syncView);
        tvCancel = contentView.findViewById(R.id.tv_management_cancle);
        collectCB = syncView.findViewById(R.id.flight_record_syn_cb);
        tvSync = syncView.findViewById(R.id.tv_flight_record_start_sync);
        barSyncing = syncView.findViewById(R.id.progress_bar_flight_records_sync);
        tvNotify = syncView.findViewById(R.id.tv_sync_fail);
        rel_progress = syncView.findViewById(R.id.rel_syncing_progress);
        tv_syncing_progress = syncView.findViewById(R.id.tv_syncing_progress);
        tv_total_count = syncView.findViewById(R.id.tv_syncing_total);
        tvClear = clearView.findViewById(R.id.tv_flight_record_confirm_clear);
        synSegmentGroup = syncView.findViewById(R.id.flight_record_syn_time);
        deleteSegmentedGroup = clearView.findViewById(R.id.flight_record_delete_type);
        mamagementSegmentedGroup = contentView.findViewById(R.id.sg_flight_record_management);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        mCommit = contentView.findViewById(R.id.tv_management_commit);
        // The commit button acts on the selected management tab: the sync tab runs
        // startManageSync, any other selection runs the same clear steps as the confirm-clear
        // button.
        mCommit.setOnClickListener(v -> {
            int checkedRadioButtonId = mamagementSegmentedGroup.getCheckedRadioButtonId();
            if (checkedRadioButtonId == R.id.rb_sync_flight_records) { //云同步本地

                startManageSync();
            } else {    //清空本地飞行记录
                // A clear disables the cancel and clear buttons and both groups and never
                // re-enables them here; dismissing the popup after the delete is the only way out.
                tvClear.setText(ResourcesUtils.getString(R.string.flight_record_sync_cleaning_up));
                tvCancel.setEnabled(false);
                tvCancel.setAlpha(0.5f);
                tvClear.setEnabled(false);
                isClearing = true;
                changeRadioGroupState(mamagementSegmentedGroup, false);
                changeRadioGroupState(deleteSegmentedGroup, false);
                clearManageRecords();
            }
        });

    }

    /**
     * Switches from the start text to the progress row. Example: 3 successes, 1 failure and total
     * 10 show "4" and "/10" and set the bar to 4 of 10.
     */
    private void syncingManageFlightRecords() {
        tvSync.setVisibility(View.GONE);
        rel_progress.setVisibility(View.VISIBLE);
        barSyncing.setVisibility(View.VISIBLE);
        tv_syncing_progress.setText(String.format("%s", successCount + failCount));
        tv_total_count.setText("/" + totalCount);
        barSyncing.setMax(totalCount);
        barSyncing.setProgress(successCount + failCount);
    }


    /**
     * 刷新列表
     */
    private void afterManageSyncFinish() {
        // Clears the busy flag, then refreshes the list with the activity's current fly-SN filter
        // so that records saved during this run appear before the popup closes.
        isSyning = false;
        //刷新列表
        ixtetoFlightRecordListActivity.refreshData(ixtetoFlightRecordListActivity.getFilter_fly_sn(), 2);
        barSyncing.setVisibility(View.GONE);
        rel_progress.setVisibility(View.GONE);
        mCommit.setEnabled(true);
        mCommit.setText(ResourcesUtils.getString(R.string.flight_log_sync));
        changeRadioGroupState(synSegmentGroup, true);
        changeRadioGroupState(mamagementSegmentedGroup, true);
        collectCB.setEnabled(true);
        // 同步成功
        if (successCount == totalCount) {
            ToastUtils.showToast(ResourcesUtils.getString(R.string.flight_record_sync_finish));
            dismissManagerPop();
        } else {    //有失败的
            // Any failure makes tvNotify visible and shows a count toast; the popup is dismissed
            // in both branches.
            tvNotify.setVisibility(View.VISIBLE);
            // The closing string depends on the count: more than one success uses
            // flight_record_sync_fail_end, zero or one uses flight_record_sync_fail_end_record.
            // Example: 3 successes give the start string, " 3 ", then fail_end.
            ToastUtils.showToast(successCount > 1 ? ResourcesUtils.getString(R.string.flight_record_sync_fail_start) + " " + successCount + " " + ResourcesUtils.getString(R.string.flight_record_sync_fail_end) : ResourcesUtils.getString(R.string.flight_record_sync_fail_start) + " " + successCount + " " + ResourcesUtils.getString(R.string.flight_record_sync_fail_end_record));
            dismissManagerPop();
            tvNotify.setTextColor(ResourcesUtils.getColor(R.color.flight_record_btn_sync));
        }
    }

    /**
     * Used both when every transfer failed and when the query or quota step failed; it adds a
     * toast to the reset done by syncFailedNoToast.
     */
    private void syncRecordsFailed() {
        ToastUtils.showToast(ResourcesUtils.getString(R.string.flight_record_sync_failure));
        syncFailedNoToast();
    }


    /**
     * Clicks arrive through OnNoContinuousClickListener, which is meant to ignore rapid repeat
     * taps. The confirm-clear case falls through into default, which only breaks.
     */
    private OnNoContinuousClickListener onNoContinuousClickListener = new OnNoContinuousClickListener() {
        @Override
        public void onNoContinuousClick(View v) {
            switch (v.getId()) {
                case R.id.tv_flight_record_start_sync:
                    startManageSync();
                    break;
                case R.id.tv_management_cancle:
                    // cancelSyn runs before dismissal so its isSyning check still sees a running
                    // sync and refreshes the list with what was saved so far.
                    cancelSyn();
                    dismissManagerPop();
                    break;
                case R.id.tv_flight_record_confirm_clear:
                    tvClear.setText(ResourcesUtils.getString(R.string.flight_record_sync_cleaning_up));
                    tvCancel.setEnabled(false);
                    tvCancel.setAlpha(0.5f);
                    tvClear.setEnabled(false);
                    isClearing = true;
                    changeRadioGroupState(mamagementSegmentedGroup, false);
                    changeRadioGroupState(deleteSegmentedGroup, false);
                    clearManageRecords();
                default:
                    break;
            }
        }
    };


    /**
     * 开始同步飞行记录
     */
    private void startManageSync(){
        // Needs a network connection and a non-empty ixtetoId, and otherwise only shows a toast.
        // The counters, callback, cancel list, cancel flag and zip pool are reset before the query
        // starts, because cancelSyn shuts the pool down and leaves the flag set.
        if (!NetworkUtils.isConnectNetwork()) {
            ToastUtils.showToast(ResourcesUtils.getString(R.string.mycentre_not_intent));
        } else {
            if (TextUtils.isEmpty(ixtetoId)) {
                ToastUtils.showToast(ResourcesUtils.getString(R.string.flight_record_user_info_error));
            } else {
                // The favourites-only choice is read once here and stays fixed for every query,
                // filter and upload of this run.
                isJustCollect = collectCB.isChecked();
                isSyning = true;
                mCommit.setEnabled(false);
                tvNotify.setVisibility(View.INVISIBLE);
                mCommit.setText(ResourcesUtils.getString(R.string.flight_record_syning));
                changeRadioGroupState(mamagementSegmentedGroup, false);
                changeRadioGroupState(synSegmentGroup, false);
                collectCB.setEnabled(false);
                upLoadBeanArrayList.clear();
                // Resets the worker counters; synTotal stays 0 until compareFlightRecord sets it.
                initCount();
                // A new callback for each run; onActivityDestroy sets it to null, after which
                // reports are dropped.
                initCallback();
                lock.lock();
                try {
                    okCancelableArrayList.clear();
                } finally {
                    lock.unlock();
                }
                isCancel = false;
                if (zipThreadPool.isShutdown()) {
                    zipThreadPool = Executors.newSingleThreadExecutor();
                }
                // From here on all network and disk work runs off the UI thread.
                sendQueryRecordMsg(timeType);
            }
        }
    }

    /**
     * Falls back to "user_default" when no ixtetoId is stored. The deletion runs on a new thread,
     * and the dismissal is posted back to the main looper.
     */
    private void clearManageRecords(){
        String userId = ixtetoId;
        if (userId == null || userId.length() == 0) {
            userId = "user_default";
        }
        String finalUserId = userId;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // delete_type is read when this thread runs, but the group was disabled at the
                // click, so it still matches the selection made then.
                deleteLocalFlightRecord(finalUserId, delete_type);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissManagerPop();
                    }
                });
            }
        }).start();
    }

    /**
     * All three values come from the setting_config store. An empty id stops startManageSync with
     * a toast, and clearManageRecords substitutes user_default for it.
     */
    private void loadDatas() {
        ixtetoId = SharedPreferencesStore.getString("setting_config", "sp_personal_center_ixteto_id");
        actCode = SharedPreferencesStore.getString("setting_config", "sp_personal_center_actcode");
        userCode = SharedPreferencesStore.getString("setting_config", "sp_personal_center_code");
    }


    private void initData() {
        loadDatas();
    }

    /**
     * The segment listeners only record a choice or swap panes; nothing runs until a button is
     * pressed.
     */
    private void setListeners() {
        tvCancel.setOnClickListener(onNoContinuousClickListener);
        tvSync.setOnClickListener(onNoContinuousClickListener);
        tvClear.setOnClickListener(onNoContinuousClickListener);
        mamagementSegmentedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Replacing the pane also resets the commit label and colour to that tab's action.
                rel_content.removeAllViews();
                switch (checkedId) {
                    case R.id.rb_sync_flight_records:
                        rel_content.addView(syncView);
                        mCommit.setText(R.string.flight_log_sync);
                        mCommit.setTextColor(ContextCompat.getColor(mContext, R.color.blue_70));
                        break;
                    case R.id.rb_clear_flight_records:
                        rel_content.addView(clearView);
                        mCommit.setText(R.string.clear);
                        mCommit.setTextColor(ContextCompat.getColor(mContext, R.color.red_auto_pilot_text));
                        break;
                    default:
                        break;
                }
            }
        });
        // Maps button ids to windows; an unknown id keeps the previous choice.
        synSegmentGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.flight_record_time_one_month:
                        timeType = TIME_TYPE.ONE_MONTH;
                        break;
                    case R.id.flight_record_time_three_month:
                        timeType = TIME_TYPE.SIX_MONTH;
                        break;
                    case R.id.flight_record_time_all:
                        timeType = TIME_TYPE.ALL;
                        break;
                    default:
                        break;
                }
            }
        });
        // An unknown id keeps the previous delete choice.
        deleteSegmentedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.flight_record_no_collect:
                        delete_type = DELETE_TYPE.NO_COLLECT;
                        break;
                    case R.id.flight_record_all:
                        delete_type = DELETE_TYPE.ALL;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Only the worker counters are reset; successCount, failCount and totalCount keep the previous
     * run's values until the first callback arrives.
     */
    private void initCount() {
        synSuccess = 0;
        synFailed = 0;
        synTotal = 0;
    }

    private void cancelSyn() {
        /**
         * 取消同步，如果正在同步则刷新列表，
         * 已经同步成功的记录需要更新到界面
         */
        isCancel = true;
        if (isSyning){
            ixtetoFlightRecordListActivity.refreshData(ixtetoFlightRecordListActivity.getFilter_fly_sn(),2);
        }
        isSyning = false;
        // Cancels every handle registered so far. Later registrations are held back by the
        // isCancel checks in dealFlightRecordList and continueUpLoad.
        lock.lock();
        try {
            if (okCancelableArrayList.size() > 0) {
                for (OKCancelable okCancelable : okCancelableArrayList) {
                    okCancelable.cancel();
                }
            }
        } finally {
            lock.unlock();
        }
        // shutdownNow interrupts the running unzip and drops queued ones; executeZipTask then
        // skips new archives until startManageSync creates a new pool.
        zipThreadPool.shutdownNow();
        IxtetoLog.e(TAG, "cancel");
    }

    /**
     * The callback does no UI work itself: it copies the counts into fields and posts a message,
     * so addSynSuccess, addSynFailed and synRecordFailure can report from any thread.
     */
    private void initCallback() {
        iFlightRecordSynResultCallback = new IFlightRecordSynResultCallback() {
            @Override
            public void onSynRecord(int successCount, int failCount, int totalCount) {
                IxtetoLog.d(TAG, "success:" + successCount + "\tfail:" + failCount + "\ttotal:" + totalCount);
                IxtetoFlightRecordManagerPop.this.successCount = successCount;
                IxtetoFlightRecordManagerPop.this.failCount = failCount;
                IxtetoFlightRecordManagerPop.this.totalCount = totalCount;
                syncHandler.sendEmptyMessage(REFRESH_UI);

            }

            @Override
            public void onSynRecordFailure() {
                syncHandler.sendEmptyMessage(REFRESH_FAILURE);

            }
        };
    }

    /**
     * Captures the list activity before showing, centred on the given view's window.
     */
    public void show(View view) {
        if (mContext instanceof IxtetoFlightRecordListActivity) {
            ixtetoFlightRecordListActivity = (IxtetoFlightRecordListActivity) mContext;
        }
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Replaces the constructor's listener, since a PopupWindow holds only one.
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    /**
     * Formats the current time minus the window, in US locale with a zone name. ONE_MONTH moves
     * back one month and SIX_MONTH six, with Calendar keeping the day where the target month
     * allows; ALL returns the current time, which the query pairs with takeoffTimeTo.
     */
    private String getTime(TIME_TYPE timeType) {
        Calendar c = Calendar.getInstance();//获取当前时间
        c.setTime(new Date());
        switch (timeType) {
            case ONE_MONTH:
                c.add(Calendar.MONTH, -1);
                break;
            case SIX_MONTH:
                c.add(Calendar.MONTH, -6);
                break;
            default:
                break;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss zzz", Locale.US);
        String time = sdf.format(c.getTime());
        IxtetoLog.e(TAG, time);
        return time;
    }

    /**
     * Starts the pipeline on a new thread. The page list is created here and shared by every
     * recursive page request, so all pages accumulate into one list that is handed to
     * compareFlightRecord.
     */
    private void sendQueryRecordMsg(TIME_TYPE timeType) {
        ArrayList<FetchFlightRecord> fetchFlightRecords = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                IxtetoLog.debug_i(TAG, "sendQueryRecordMsg");
                /**
                 * 1.读取本地的所有记录
                 * 2.将本地收藏状态更新到服务器
                 * 3.按照时间区间获取云端记录
                 * 4.比较本地和云端记录，上传数据，下载数据，解压数据，解析记录
                 */
                List<FlightRecordBean> flightRecordBeanList = IxtetoDatabaseManager.instance().getFlightRecordTable().findAllByUserId(ixtetoId);
                // Favourite updates are posted before the fetch but not awaited; their results are
                // only logged and do not affect the sync.
                filterFavorite(flightRecordBeanList);
                sendQueryRecordMsg(timeType, 0, fetchFlightRecords, new IIxtetoFetchFlightRecordCallback() {
                    @Override
                    public void onReceiveData(ArrayList<FetchFlightRecord> flightRecords) {
                        IxtetoLog.debug_i(TAG, "sendQueryRecordMsg onReceiveData  isCancel : " + isCancel);
                        // A cancel that arrived during paging stops the run here, before any
                        // upload or download list is built.
                        if (isCancel) {
                            return;
                        }
                        compareFlightRecord(flightRecords, flightRecordBeanList);
                    }

                    @Override
                    public void onFailure() {
                        synRecordFailure();
                    }
                });
            }
        }).start();
    }

    /**
     * 将本地收藏的数据更新到服务器端
     */
    private void filterFavorite(List<FlightRecordBean> allByUserId) {
        // Splits local records into collected and not collected, each as a comma-separated id
        // list. Example: ids a (collected), b (not), c (collected) give "a,c" and "b".
        int size = allByUserId.size();
        String collectId = "";
        String collectCancelId = "";
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                FlightRecordBean flightRecordBean = allByUserId.get(i);
                if (flightRecordBean.isCollect()) {
                    // The comma is added only after the first id, so a list has no leading
                    // separator.
                    if (collectId.trim().length() > 0) {
                        collectId += ",";
                    }
                    collectId += flightRecordBean.getFlightRecordId();
                } else {
                    if (collectCancelId.trim().length() > 0) {
                        collectCancelId += ",";
                    }
                    collectCancelId += flightRecordBean.getFlightRecordId();
                }
            }
        }
        // Each non-empty list becomes one signed post; the signed string names the same fields, in
        // the same order, as the form.
        if (collectId.trim().length() > 0) {
            String signString = "ixtetoId=" + ixtetoId + "&actCode=" + actCode + "&userCode=" + userCode + "&flyrecordIds=" + collectId;
            FormParams formParams = new FormParams();
            formParams.addForm("a", "markFlyidFavorite");
            formParams.addForm("ixtetoId", ixtetoId);
            formParams.addForm("actCode", actCode);
            formParams.addForm("userCode", userCode);
            formParams.addForm("flyrecordIds", collectId);
            formParams.addForm("_sign", SignModel.getSignString(signString));
            IxtetoLog.debug_i(TAG, "filterFavorite getPersonalCenterUrl markFavoriteId");
            okHttpManager.post(SignModel.getPersonalCenterUrl(), null, formParams, new ResponseCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    IxtetoLog.debug_i(TAG, "MARK_FLYID_FAVORITE onSuccess:" + data);
                }

                @Override
                public void onFailure(Throwable error) {
                    IxtetoLog.debug_i(TAG, "MARK_FLYID_FAVORITE onFailure");
                }
            });
        }
        if (collectCancelId.trim().length() > 0) {
            String signString = "ixtetoId=" + ixtetoId + "&actCode=" + actCode + "&userCode=" + userCode + "&flyrecordIds=" + collectCancelId;
            FormParams formParams = new FormParams();
            formParams.addForm("a", "unmarkFlyidFavorite");
            formParams.addForm("ixtetoId", ixtetoId);
            formParams.addForm("actCode", actCode);
            formParams.addForm("userCode", userCode);
            formParams.addForm("flyrecordIds", collectCancelId);
            formParams.addForm("_sign", SignModel.getSignString(signString));
            IxtetoLog.debug_i(TAG, "filterFavorite getPersonalCenterUrl unMarkFavoriteId");
            okHttpManager.post(SignModel.getPersonalCenterUrl(), null, formParams, new ResponseCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    IxtetoLog.debug_i(TAG, "UNMARK_FLYID_FAVORITE onSuccess:" + data);
                }

                @Override
                public void onFailure(Throwable error) {
                    IxtetoLog.debug_i(TAG, "UNMARK_FLYID_FAVORITE onFailure");
                }
            });
        }
    }

    /**
     * Fetches one page and recurses with a larger idOffset until the server total is reached.
     * Example: flyreIdAmount 120, page size 50: offset 0 reads 50 and 120 > 50, so fetch at 50;
     * then 120 > 100, so fetch at 100; that page holds 20, 120 > 120 is false, and the callback
     * receives all 120.
     */
    private void sendQueryRecordMsg(TIME_TYPE time_type, int offset, ArrayList<FetchFlightRecord> fetchFlightRecords, IIxtetoFetchFlightRecordCallback iIxtetoFetchFlightRecordCallback) {

        String signString = "ixtetoId=" + ixtetoId + "&actCode=" + actCode + "&userCode=" + userCode + "&searchFavorited=" + isJustCollect;
        FormParams params = new FormParams();
        String time;
        // The windowed modes ask for records from the computed time onward; ALL sends the current
        // time as takeoffTimeTo instead.
        String timeParam = "takeoffTimeFrom";
        switch (time_type) {
            case ONE_MONTH:
                time = getTime(TIME_TYPE.ONE_MONTH);
                break;
            case SIX_MONTH:
                time = getTime(TIME_TYPE.SIX_MONTH);
                break;
            case ALL:
                time = getTime(TIME_TYPE.ALL);
                timeParam = "takeoffTimeTo";
                break;
            default:
                time = "";
                timeParam = "";
                break;
        }
        signString += "&" + timeParam + "=" + time;
        // idOffset is left out of both the form and the signature on the first page, keeping the
        // two in step.
        if (offset > 0) {
            signString += "&idOffset=" + offset;
            params.addForm("idOffset", offset + "");
        }
        params.addForm("a", "fetchFlyrecord");
        params.addForm("ixtetoId", ixtetoId);
        params.addForm("actCode", actCode);
        params.addForm("userCode", userCode);
        params.addForm(timeParam, time);
        params.addForm("searchFavorited", isJustCollect + "");
        params.addForm("_sign", SignModel.getSignString(signString));
        IxtetoLog.debug_i(TAG, "sendQueryRecordMsg params : " + timeParam + "=" + time + "  idOffset=" + offset + "  searchFavorited=" + isJustCollect);
        okHttpManager.post(SignModel.getPersonalCenterUrl(), null, params, new ResponseCallBack<String>() {
            @Override
            public String convert(ResponseInterface data) throws Exception {
                IxtetoLog.debug_i(TAG, "sendQueryRecordMsg result  success : " + data.isSuccess());
                if (data.isSuccess()) {
                    String result = data.getString();
                    boolean success = isNetWorkActionSuccess(result);
                    if (success) {
                        try {
                            if (isNetWorkActionSuccess(result)) {
                                jsonObject = new JSONObject(result);
                                // flyreIdAmount is the server total and itemCounts the size of
                                // this page; both feed the paging test below.
                                int aNull = jsonObject.getJSONObject("data").getInt("flyreIdAmount");//获取总条数
                                int itemCounts = jsonObject.getJSONObject("data").getInt("itemCounts");//获取本次获取的条数
                                JSONArray data1 = jsonObject.getJSONObject("data").getJSONArray("flyrecordIds");
                                int length = data1.length();
                                IxtetoLog.debug_i(TAG, "query record size : " + length);
                                StringBuilder test = new StringBuilder();
                                for (int i = 0; i < length; i++) {
                                    JSONObject jsonObject = data1.getJSONObject(i);
                                    JSONArray files = jsonObject.getJSONArray("files");
                                    int length1 = files.length();
                                    // Gson maps the record, then each entry of its files array is
                                    // added in order; compareFlightRecord reads only the first.
                                    FetchFlightRecord flightRecord = gson.fromJson(jsonObject.toString(), FetchFlightRecord.class);
                                    for (int j = 0; j < length1; j++) {
                                        FileInfo fileInfo = gson.fromJson(files.getJSONObject(j).toString(), FileInfo.class);
                                        flightRecord.addFileInfos(fileInfo);
                                        test.append(fileInfo.getOriFilename()).append(" , ");
                                    }
                                    fetchFlightRecords.add(flightRecord);
                                }
                                IxtetoLog.debug_i(TAG, "query flight record all date : " + test);
                                IxtetoLog.debug_i(TAG, "query flight record fetchFlightRecords : " + fetchFlightRecords.size() + "  flyreIdAmount : " + aNull + "  itemCounts : " + itemCounts + "  offset : " + offset + " " + ((aNull > offset + itemCounts) ? true : false));
                                if (aNull > offset + itemCounts) {
                                    sendQueryRecordMsg(time_type, offset + itemCounts, fetchFlightRecords, iIxtetoFetchFlightRecordCallback);// 继续获取下一页
                                } else {
                                    iIxtetoFetchFlightRecordCallback.onReceiveData(fetchFlightRecords);

                                }
                            } else {//接口返回失败
                                IxtetoLog.debug_i(TAG, "sendQueryRecordMsg   isNetWorkActionSuccess  false");
                                if (fetchFlightRecords.size() > 0) {
                                    //已获取到部分记录，返回已获取的数据
                                    iIxtetoFetchFlightRecordCallback.onReceiveData(fetchFlightRecords);

                                } else {//无可操作记录，直接返回失败
                                    iIxtetoFetchFlightRecordCallback.onFailure();
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (fetchFlightRecords.size() > 0) {
                                //已获取到部分记录，返回已获取的数据
                                iIxtetoFetchFlightRecordCallback.onReceiveData(fetchFlightRecords);

                            } else {//无可操作记录，直接返回失败
                                iIxtetoFetchFlightRecordCallback.onFailure();
                            }
                        }
                    } else {
                        IxtetoLog.debug_i(TAG, "requeset service error : " + result);
                        if (fetchFlightRecords.size() > 0) {
                            iIxtetoFetchFlightRecordCallback.onReceiveData(fetchFlightRecords);
                        } else {
                            iIxtetoFetchFlightRecordCallback.onFailure();
                        }
                    }
                }
                return data.getString();
            }

            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFailure(Throwable error) {
                IxtetoLog.debug_i(TAG, "sendQueryRecordMsg onFailure error: " + error.toString());
                if (fetchFlightRecords.size() > 0) {
                    //已获取到部分记录，返回已获取的数据
                    iIxtetoFetchFlightRecordCallback.onReceiveData(fetchFlightRecords);

                } else {//无可操作记录，直接返回失败
                    iIxtetoFetchFlightRecordCallback.onFailure();
                }
            }
        });
        // Logged right after the request is queued, so the size shown is the count before this
        // page's response.
        IxtetoLog.d(TAG, "sendQueryRecordMsg  size:" + fetchFlightRecords.size());
    }

    /**
     * NO_COLLECT asks findAll with false and ALL takes every record of the user. A row is removed
     * from the table only when its record file exists, while the file and its image entry are
     * passed to deleteFile either way. The image name is the MD5 of file name plus product SN, as
     * used when unpacking and zipping. It ends by refreshing the list.
     */
    private void deleteLocalFlightRecord(String userId, DELETE_TYPE delete_type) {
        List<FlightRecordBean> allDatas = new ArrayList<>();
        switch (delete_type) {
            case NO_COLLECT:
                allDatas = IxtetoDatabaseManager.instance().getFlightRecordTable().findAll(userId, false);
                break;
            case ALL:
                allDatas = IxtetoDatabaseManager.instance().getFlightRecordTable().findAllByUserId(userId);
                break;
            default:
                break;
        }
        for (FlightRecordBean flightRecordBean : allDatas) {
            File flightRecordFile = new File(FlightLogPathUtils.getFlightRecordPath(), flightRecordBean.getFileName());
            if (flightRecordFile.exists()) {
                IxtetoDatabaseManager.instance().getFlightRecordTable().delete(flightRecordBean);
            }
            File imageFile = new File(FlightLogPathUtils.getFlightRecordPath(), Md5Utils.getMD5String(flightRecordBean.getFileName() + flightRecordBean.getProSN()));
            FileUtils.deleteFile(flightRecordFile);
            FileUtils.deleteFile(imageFile);
        }
        ixtetoFlightRecordListActivity.refreshData(ixtetoFlightRecordListActivity.getFilter_fly_sn(), 2);
    }

    /**
     * Walks the download list, stopping as soon as a cancel is seen. An archive already present in
     * Temp is unpacked without downloading again; others are downloaded and their handle
     * registered for cancelSyn.
     */
    private void dealFlightRecordList(ArrayList<FlightRecordBean> recordList) {
        IxtetoLog.debug_i(TAG, "start download flight record  : " + recordList.size());
        if (recordList.size() == 0) {
            return;
        }
        for (FlightRecordBean upLoadBeanArrayList : recordList) {
            if (isCancel) { //取消
                return;
            }
            // Same path downLoadRecord writes to; compareFlightRecord already checked that the
            // unique name resolves inside Temp.
            File file = new File(FlightLogPathUtils.getFlightRecordPath() + "Temp/" + upLoadBeanArrayList.getUniqFilename());
            if (file.exists()) {
                executeZipTask(file, upLoadBeanArrayList);
            } else {
                lock.lock();
                try {
                    okCancelableArrayList.add(downLoadRecord(upLoadBeanArrayList));
                } finally {
                    lock.unlock();
                }

            }
        }
    }

    /**
     * Signed download of one archive into Temp. On success the table is checked by product SN and
     * create time, and a record already stored counts as a failure instead of being unpacked
     * again. On failure the partial file is removed on pool and a failure counted; once pool is
     * shut down the callback returns without counting.
     */
    private OKCancelable downLoadRecord(
            FlightRecordBean flightRecordBean) {
        String flyrecordId = flightRecordBean.getFlightRecordId();
        String uniqFilename = flightRecordBean.getUniqFilename();
        String signString = "ixtetoId=" + ixtetoId + "&actCode=" + actCode + "&userCode=" + userCode + "&flyrecordId=" + flyrecordId + "&uniqFilename=" + uniqFilename;
        FormParams formParams = new FormParams();
        formParams.addForm("a", "downloadFlyrecordFile");
        formParams.addForm("ixtetoId", ixtetoId);
        formParams.addForm("actCode", actCode);
        formParams.addForm("userCode", userCode);
        formParams.addForm("flyrecordId", flyrecordId);
        formParams.addForm("uniqFilename", uniqFilename);
        formParams.addForm("_sign", SignModel.getSignString(signString));
        IxtetoLog.debug_i(TAG, " download record file ");
        //增加可取消任务
        return okHttpManager.downloadCancelable(SignModel.getPersonalCenterUrl(), FlightLogPathUtils.getFlightRecordPath() + "Temp/" + uniqFilename, formParams, new ResponseCallBack<File>() {
            @Override
            public void onSuccess(File data) {
                IxtetoLog.debug_i(TAG, "download record file result : " + data.exists());
                if (data.exists()) {
                    /**
                     * 添加一次数据库检查
                     */
                    List<FlightRecordBean> allByFileName = IxtetoDatabaseManager.instance().getFlightRecordTable().findRecordsBySNAndTime(flightRecordBean.getProSN(), flightRecordBean.getCreateTime());
                    if (allByFileName.size() == 0) {
                        executeZipTask(data, flightRecordBean);
                    } else {
                        addSynFailed();
                    }
                } else {
                    addSynFailed();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (pool.isShutdown()) {
                    return;
                }
                pool.execute(new Runnable() {
                    @Override
                    public void run() {
                        File file = new File(FlightLogPathUtils.getFlightRecordPath() + "Temp/" + flightRecordBean.getUniqFilename());
                        if (file.exists()) {
                            file.delete();
                        }
                        addSynFailed();
                    }
                });
            }
        });

    }

    /**
     * Unpacks on the zip pool into a folder named from the MD5 of file name plus SN. Each non-JPG
     * entry is copied into the record folder, parsed, saved, then removed from the folder; JPGs
     * stay as the record's images. One archive counts as one success after the loop, whatever it
     * contains, and an IOException while copying counts one failure.
     */
    private void executeZipTask(File data, FlightRecordBean flightRecordBean) {
        IxtetoLog.debug_i(TAG, "zip file : " + (zipThreadPool != null));
        // After cancelSyn the pool is shut down and after onActivityDestroy it is null; either way
        // the archive is skipped here.
        if (zipThreadPool != null && !zipThreadPool.isShutdown()) {
            zipThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    File file = new File(FlightLogPathUtils.getFlightRecordPath() + Md5Utils.getMD5String(flightRecordBean.getFileName() + flightRecordBean.getProSN()));//定制名字，保存图片
                    IxtetoLog.debug_i(TAG, "un zip file  : " + file.getAbsolutePath());
                    // mkdir creates only this last level, so the record folder must already exist.
                    if (!file.exists()) {
                        file.mkdir();
                    }

                    try {
                        ZipUtils.upZipFile(data, file.getAbsolutePath(), new IIxtetoUnZipCallback() {
                            @Override
                            public void unZipSuccess() {

                                try {
                                    /**
                                     * 1.循环遍历解压后的文件
                                     * 2.将飞行记录文件拷贝到飞行记录目录
                                     * 3.然后解析文件加入到表中
                                     */
                                    File result = new File(file.getAbsolutePath());
                                    IxtetoLog.debug_i(TAG, "un zip file success : " + result.getAbsolutePath());
                                    // A missing folder is only logged and still counted as a
                                    // success below.
                                    if (result.exists() && result.isDirectory()) {
                                        File[] imageFile = result.listFiles();
                                        if (imageFile != null) {
                                            IxtetoLog.debug_i(TAG, "un zip file count : " + imageFile.length);
                                            for (File file1 : imageFile) {
                                                IxtetoLog.debug_i(TAG, "record flight file : " + file1.getAbsolutePath());
                                                /**
                                                 * 需要过滤非飞行记录的文件
                                                 */
                                                if (file1.getName().endsWith(".jpg") || file1.getName().endsWith(".JPG")) {
                                                    IxtetoLog.debug_i(TAG, "not flight record file : " + file1.getName());
                                                } else {
                                                    File file2 = new File(FlightLogPathUtils.getFlightRecordPath() + file1.getName());
                                                    FlightLogUtils.copyFile(file1, file2);
                                                    /**
                                                     * 用解析出的头数据更新飞行距离和飞行时长
                                                     */
                                                    FlightParseBean flightParseBean = ParserFlightRecordManager.getInstance().parserFile(file2, flightRecordBean.getProSN());
                                                    // Parsing uses the copied file; without a parsed
                                                    // head the bean keeps whatever distance and flight
                                                    // time it already had.
                                                    if (flightParseBean.getFlightRecordHeadData() != null) {
                                                        flightRecordBean.setDistance(flightParseBean.getFlightRecordHeadData().getDistance());
                                                        flightRecordBean.setFlightTime(flightParseBean.getFlightRecordHeadData().getFlightTime());
                                                    }
                                                    IxtetoLog.debug_i(TAG, "install flight record file : " + flightRecordBean);
                                                    IxtetoDatabaseManager.instance().getFlightRecordTable().save(flightRecordBean);
                                                    file1.delete();
                                                }
                                            }
                                        }
                                    } else {
                                        IxtetoLog.debug_i(TAG, "result file not exists !!!");
                                    }
                                    addSynSuccess();
                                    IxtetoLog.debug_i(TAG, "download file over : synSuccess = " + synSuccess);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    IxtetoLog.e(TAG, e.toString());
                                    addSynFailed();
                                }
                            }
                        });
                    } catch (IOException e) {
                        IxtetoLog.e(TAG, "fileName:" + data.getName());
                        e.printStackTrace();
                        IxtetoLog.e(TAG, e.toString());
                        // A failed unzip deletes the archive so the next sync downloads it again
                        // rather than reusing the same Temp file.
                        data.delete();
                        addSynFailed();
                    }
                }
            });
        }
    }

    /**
     * Local records without a server id become uploads, local records with one hide the matching
     * server records, and the remaining server records become downloads. Downloads start here only
     * when nothing is to be uploaded; otherwise isAllUpload or continueUpLoad starts them after
     * the upload tasks. The final report carries synTotal, so an empty sync ends at once.
     */
    private void compareFlightRecord(ArrayList<FetchFlightRecord> flightRecords, List<FlightRecordBean> flightRecordBeans) {
        downLoadDataList.clear();
        upLoadDataList.clear();
        HashMap<String, Integer> isExistsVideo = new HashMap<>();
        IxtetoLog.debug_i(TAG, "add record to upload list service list :  " + flightRecords.size() + "  local list : " + flightRecordBeans.size());
        if (flightRecordBeans.size() > 0) {
            for (FlightRecordBean flightRecordBean : flightRecordBeans) {
                String flightRecordId = flightRecordBean.getFlightRecordId();
                // A null or blank id means the record has never been uploaded.
                if (flightRecordId == null || flightRecordId.trim().length() == 0) {
                    if (isJustCollect) {    //仅同步收藏记录时，跳过未收藏的本地记录
                        if (!flightRecordBean.isCollect()) {
                            continue;
                        }
                    }
                    FlightParseBean flightParseBean = ParserFlightRecordManager.getInstance().getFlightParseBean(flightRecordBean.getFileName());
                    File file = new File(FlightLogPathUtils.getFlightRecordPath() + flightRecordBean.getFileName());
                    // A record whose header is not cached is parsed here so dealUpLoadData can
                    // find it; only files that exist and are non-empty are queued.
                    if (flightParseBean == null || flightParseBean.getFlightRecordHeadData() == null) {
                        ParserFlightRecordManager.getInstance().parserFile(file, flightRecordBean.getProSN());
                    }
                    if (file.exists() && file.length() > 0) {
                        upLoadDataList.add(flightRecordBean);//需要进行云端上传
                    }
                } else {
                    isExistsVideo.put(flightRecordId, 1);
                }
            }
            IxtetoLog.debug_i(TAG, "need upload data : " + upLoadDataList.size());
            int size = upLoadDataList.size();
            if (size > 0) {
                // upLoadCount is set before dealUpLoadData sends requests, since each finished
                // request decrements it.
                upLoadCount = size;
                dealUpLoadData();
            }
        }
        IxtetoLog.debug_i(TAG, "need upload record count : " + upLoadDataList.size());
        IxtetoLog.debug_i(TAG, "add download record to list ");
        for (FetchFlightRecord flightRecord : flightRecords) {
            // A local record carrying the same server id means this server record is already held
            // locally.
            if (isExistsVideo.get(flightRecord.getFlyrecordId()) != null && isExistsVideo.get(flightRecord.getFlyrecordId()) != 0) {
                continue;
            } else {
                // Uses only the first attached file, taking its name up to the first dot. It must
                // look like "ixteto_" + yyyy-MM-dd + "_[" + HH-mm-ss-SSS + "]_" + 1 to 3 digits.
                // Records with any other name are never downloaded.
                String oriFileName = flightRecord.getFileInfos().get(0).getOriFilename().split("\\.")[0];
                String pattern = "autel_[0-9]{4}-[0,1][0-9]-[0-3][0-9]_\\[[0-2][0-9]-[0-6][0-9]-[0-6][0-9]-[0-9]{3}\\]_[0-9]{1,3}";
                if (!oriFileName.matches(pattern)) {
                    continue;
                }
                // Names that would resolve outside Temp are skipped, so downloads only land in
                // that folder.
                String uniqFilename = flightRecord.getFileInfos().get(0).getUniqFilename();
                if (!isInsideFolder(FlightLogPathUtils.getFlightRecordPath() + "Temp/", uniqFilename)) {
                    continue;
                }
                //过滤掉非收藏数据，然后将数据下载
                if (isJustCollect) { //只同步收藏数据，如果记录不是收藏数据则不下载
                    if (!flightRecord.isFavorite()) {
                        continue;
                    }
                }
                /**
                 * 需要将本地保留的文件删除
                 */
                File fileName = new File(FlightLogPathUtils.getFlightRecordPath() + oriFileName);
                if (fileName.exists()) {
                    fileName.delete();
                }
                FlightRecordBean flightRecordBean = new FlightRecordBean();
                flightRecordBean.setFlightRecordId(flightRecord.getFlyrecordId());
                flightRecordBean.setUniqFilename(uniqFilename);
                flightRecordBean.setCollect(flightRecord.isFavorite());
                flightRecordBean.setProSN(flightRecord.getProSN());
                // Create time comes from the server take-off time; downLoadRecord uses it with the
                // SN to detect records already stored.
                flightRecordBean.setCreateTime(FlightRecordTools.parseCreateTimeToLong(flightRecord.getTakeoffTime()));
                flightRecordBean.setFileName(oriFileName);
                downLoadDataList.add(flightRecordBean);
            }
        }
        IxtetoLog.debug_i(TAG, "need download list count : " + downLoadDataList.size());

        // Example: 3 uploads and 4 downloads give 7, and the UI ends the run when success plus
        // failure reaches 7.
        synTotal = upLoadDataList.size() + downLoadDataList.size();
        if (upLoadDataList.size() == 0 && downLoadDataList.size() > 0) {
            dealFlightRecordList(downLoadDataList);
        }
        synRecordData(synSuccess, synFailed, synTotal);
    }

    /**
     * Sends the task request for each queued record, reading its head from the parser cache and
     * parsing the file when the head is missing. The flag is set under the same monitor as
     * upLoadTaskDone, so isAllUpload goes on only after both the loop has ended and every request
     * has answered, whichever happens last. After a cancel no request is sent and upLoadCount
     * stays above zero.
     */
    private void dealUpLoadData() {
        IxtetoLog.debug_i(TAG, "deal upload flight record data  : " + upLoadDataList.size() + "  isCancel : " + isCancel);
        if (upLoadDataList.size() > 0 && !isCancel) {
            for (FlightRecordBean flightRecordBean : upLoadDataList) {
                String fileName = flightRecordBean.getFileName();
                FlightParseBean flightParseBean = ParserFlightRecordManager.getInstance().getFlightParseBean(fileName);
                if (flightParseBean.getFlightRecordHeadData() == null) {
                    File file = new File(FlightLogPathUtils.getFlightRecordPath(), fileName);
                    if (file.exists()) {
                        ParserFlightRecordManager.getInstance().parserHead(file, flightParseBean);
                    }
                }
                IxtetoLog.debug_i(TAG, "upload record file : " + fileName);
                upLoadRecord(flightParseBean.getFlightRecordHeadData(), flightParseBean.getFile(), flightRecordBean);
            }
        }
        synchronized (this) {
            dealAllUpLoadData = true;
            isAllUpload();
        }
    }

    /**
     * First step of an upload: asks the server for a record id using the header fields. On
     * success, or on -1001, which the branch treats as an existing record with its id under
     * dupfileflyid, it zips the record file plus JPGs from its image folder (when the header
     * counts images) into name.zip and queues it. Each path ends in one upLoadTaskDone.
     */
    private void upLoadRecord(FlightRecordHeadModel flightRecordHeadModel, File file, FlightRecordBean flightRecordBean) {
        IxtetoLog.debug_i(TAG, "upload flight record head is null ? : " + (flightRecordHeadModel == null));
        if (flightRecordHeadModel != null) {
            String proSN = flightRecordHeadModel.getAircraftSn();
            // The signed string repeats every form field in the same order and with the same
            // trimming; changing one side without the other changes the signature.
            String signString = "ixtetoId=" + ixtetoId + "&actCode=" + actCode + "&userCode=" + userCode + "&proSN=" + proSN.trim() + "&flyDistance=" + flightRecordHeadModel.getDistance() + "&flyTimeDuration="
                    + flightRecordHeadModel.getFlightTime() + "&flyMaxAltitude=" + flightRecordHeadModel.getMaxAltitude() + "&videoTimeDuration=" + flightRecordHeadModel.getVideoTime() +
                    "&takeoffTime=" + FlightRecordTools.timeToDate(flightRecordHeadModel.getFlightAt()) + "&locationName=" + flightRecordHeadModel.getLocationName().trim() +
                    "&imageCount=" + flightRecordHeadModel.getImageCount() + "&videoCount=" + flightRecordHeadModel.getVideoCount() + "&firewareInfo=" + flightRecordHeadModel.getFirmwareInfo();

            FormParams formParams = new FormParams();
            formParams.addForm("a", "reqUploadFlyrecordTask");
            formParams.addForm("ixtetoId", ixtetoId);
            formParams.addForm("actCode", actCode);
            formParams.addForm("userCode", userCode);
            formParams.addForm("proSN", proSN.trim());
            formParams.addForm("flyDistance", flightRecordHeadModel.getDistance() + "");
            formParams.addForm("flyTimeDuration", flightRecordHeadModel.getFlightTime() + "");
            formParams.addForm("flyMaxAltitude", flightRecordHeadModel.getMaxAltitude() + "");
            formParams.addForm("videoTimeDuration", flightRecordHeadModel.getVideoTime() + "");
            formParams.addForm("takeoffTime", FlightRecordTools.timeToDate(flightRecordHeadModel.getFlightAt()));
            formParams.addForm("locationName", flightRecordHeadModel.getLocationName().trim());
            formParams.addForm("imageCount", flightRecordHeadModel.getImageCount() + "");
            formParams.addForm("videoCount", flightRecordHeadModel.getVideoCount() + "");
            formParams.addForm("firewareInfo", flightRecordHeadModel.getFirmwareInfo());
            formParams.addForm("_sign", SignModel.getSignString(signString));
            IxtetoLog.debug_i(TAG, "request upload flight file id : " + file.getName() + "  proSN=" + proSN.trim());
            okHttpManager.post(SignModel.getPersonalCenterUrl(), null, formParams, new ResponseCallBack<String>() {
                @Override
                public String convert(ResponseInterface data) throws Exception {
                    if (data.isSuccess()) {
                        String flyrecordId = data.getString();
                        IxtetoLog.debug_i(TAG, "request upload flight file id response : " + flyrecordId);
                        try {
                            // code is read before the success test, so a response without code
                            // goes to the catch and counts as a failure.
                            int code = new JSONObject(flyrecordId).getInt("code");
                            IxtetoLog.e(TAG, flyrecordId);
                            if (isNetWorkActionSuccess(flyrecordId) || code == -1001) {   //成功或记录已存在
                                short imageCount = flightRecordHeadModel.getImageCount();
                                // Image folder name: MD5 of the trimmed file name plus the trimmed
                                // aircraft SN, the same scheme executeZipTask uses for downloads.
                                String file1 = Md5Utils.getMD5String(file.getName().trim() + flightRecordHeadModel.getAircraftSn().trim());
                                File file2 = new File(FlightLogPathUtils.getFlightRecordPath(), file.getName().trim() + ".zip");
                                if (code == -1001) {
                                    flyrecordId = new JSONObject(flyrecordId).getJSONObject("data").getString("dupfileflyid");
                                } else {
                                    flyrecordId = new JSONObject(flyrecordId).getJSONObject("data").getString("flyrecordId");
                                }
                                ArrayList<File> fileArrayList = new ArrayList<>();
                                fileArrayList.add(file);
                                if (imageCount > 0) {
                                    File file3 = new File(FlightLogPathUtils.getFlightRecordPath() + file1);
                                    if (file3.exists() && file3.isDirectory()) {
                                        for (File listFile : file3.listFiles()) {
                                            if (listFile.getName().endsWith(".jpg")) {
                                                fileArrayList.add(listFile);
                                            }
                                        }
                                    }
                                }
                                ZipUtils.zipFiles(fileArrayList, file2);
                                UpLoadBean upLoadBean = new UpLoadBean();
                                upLoadBean.setFile(file2);
                                upLoadBean.setFlyRecordId(flyrecordId);
                                upLoadBean.setFavorite(flightRecordBean.isCollect());
                                // Synchronized on the popup because several callbacks can finish
                                // at once and isAllUpload reads the list under the same monitor.
                                synchronized (IxtetoFlightRecordManagerPop.this) {
                                    upLoadBeanArrayList.add(upLoadBean);
                                }
                            } else {
                                addSynFailed();
                            }

                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                            addSynFailed();
                        } finally {
                            upLoadTaskDone();
                        }
                    } else {
                        addSynFailed();
                        upLoadTaskDone();
                    }
                    return data.getString();
                }

                @Override
                public void onSuccess(String data) {

                }

                @Override
                public void onFailure(Throwable error) {
                    addSynFailed();
                    upLoadTaskDone();
                    IxtetoLog.e(TAG, error.toString());
                }
            });
        } else {
            // A missing head counts as a failure but still completes the task, so upLoadCount
            // keeps matching the outstanding requests.
            IxtetoLog.debug_i(TAG, "upload file head is null , current file count : " + upLoadCount);
            //头数据为空说明解析失败，该文件不可上传
            addSynFailed();
            upLoadTaskDone();
        }
    }

    /**
     * Second step: a multipart upload of one zip with its server id and favourite flag, returned
     * as a cancelable handle. On success the first local record whose file name matches the zip
     * name gets the server id; on -1001 it gets dupfileflyid instead, though the upload still
     * counts as failed. The zip is deleted after a successful response or onFailure.
     */
    private OKCancelable sendFlightRecord(String flyrecordId, File file, boolean favorite) {
        String signString = "ixtetoId=" + ixtetoId + "&actCode=" + actCode + "&userCode=" + userCode + "&flyrecordId=" + flyrecordId + "&favorite=" + favorite;
        Mutlipart mutlipart = new Mutlipart();
        mutlipart.setType("multipart/form-data");
        mutlipart.addPart("a", "uploadFlyRecord");
        mutlipart.addPart("ixtetoId", ixtetoId);
        mutlipart.addPart("actCode", actCode);
        mutlipart.addPart("userCode", userCode);
        mutlipart.addPart("flyrecordId", flyrecordId);
        mutlipart.addPart("favorite", favorite + "");
        mutlipart.addPart("_sign", SignModel.getSignString(signString));
        mutlipart.addPart("userfile", file.getName(), "application/octet-stream", file);
        return okHttpManager.uploadCancelable(SignModel.getPersonalCenterUrl(), null, mutlipart, new ResponseCallBack<String>() {
            @Override
            public String convert(ResponseInterface data) throws Exception {
                if (data.isSuccess()) {
                    String result = data.getString();
                    IxtetoLog.e(TAG, "onSuccess:" + result);
                    if (isNetWorkActionSuccess(result)) {
                        /**
                         * 上传成功回调，修改本地记录的记录id标识
                         */
                        String flyRecordName = file.getName().trim().split("\\.")[0];
                        List<FlightRecordBean> allByFileName = IxtetoDatabaseManager.instance().getFlightRecordTable().findAllByFileName(flyRecordName);
                        if (allByFileName.size() > 0) {
                            FlightRecordBean upDateBean = allByFileName.get(0);
                            upDateBean.setFlightRecordId(flyrecordId);
                            IxtetoDatabaseManager.instance().getFlightRecordTable().update(upDateBean);
                        }

                        addSynSuccess();
                    } else {
                        addSynFailed();
                        //如果记录提交失败，因为该记录在数据库已经存在，需要修正本地的数据
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            if (code == -1001) {//重复数据
                                String id = jsonObject.getJSONObject("data").getString("dupfileflyid");
                                String flyRecordName = file.getName().trim().split("\\.")[0];
                                List<FlightRecordBean> allByFileName = IxtetoDatabaseManager.instance().getFlightRecordTable().findAllByFileName(flyRecordName);
                                if (allByFileName.size() > 0) {
                                    FlightRecordBean upDateBean = allByFileName.get(0);
                                    upDateBean.setFlightRecordId(id);
                                    IxtetoDatabaseManager.instance().getFlightRecordTable().update(upDateBean);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    file.delete();
                }
                return data.getString();
            }

            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFailure(Throwable error) {
                IxtetoLog.e(TAG, "onFailure:" + error.getMessage());
                addSynFailed();
                file.delete();
            }
        });
    }

    /**
     * 上传任务准备完成后，比较云端剩余空间
     */
    private void isAllUpload() {
        IxtetoLog.debug_i(TAG, "upload flight record file  upLoadCount : " + upLoadCount + "  dealAllUpLoadData : " + dealAllUpLoadData);
        // Runs only when every task request has answered and dealUpLoadData has finished; clearing
        // the flag makes any later call in the same run do nothing.
        if (upLoadCount == 0 && dealAllUpLoadData) {
            long fileSpace = 0;
            dealAllUpLoadData = false;
            IxtetoLog.debug_i(TAG, "upload bean list : " + upLoadBeanArrayList.size());
            /**
             * 统计待上传压缩文件的总大小
             */
            if (upLoadBeanArrayList.size() > 0) {
                for (UpLoadBean upLoadBean : upLoadBeanArrayList) {
                    try {
                        FileInputStream fis = new FileInputStream(upLoadBean.getFile());
                        // For a file stream available() gives the bytes left, here the whole file;
                        // a file that cannot be opened adds nothing to the sum.
                        int fileSize = fis.available();
                        fileSpace += fileSize;
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                IxtetoLog.debug_i(TAG, "upload  file size : " + fileSpace);
                String signString = "ixtetoId=" + ixtetoId + "&actCode=" + actCode + "&userCode=" + userCode;
                FormParams formParams = new FormParams();
                formParams.addForm("a", "fetchUserRecordsInfo");
                formParams.addForm("ixtetoId", ixtetoId);
                formParams.addForm("actCode", actCode);
                formParams.addForm("userCode", userCode);
                formParams.addForm("_sign", SignModel.getSignString(signString));
                long finalFileSpace = fileSpace;
                okHttpManager.post(SignModel.getPersonalCenterUrl(), null, formParams, new ResponseCallBack<FetchUserRecordsInfo>() {
                    @Override
                    public FetchUserRecordsInfo convert(ResponseInterface data) throws Exception {
                        if (data.isSuccess()) {
                            String result = data.getString();
                            IxtetoLog.e(TAG, " is all upload onSuccess:" + result);
                            try {
                                if (isNetWorkActionSuccess(result)) {
                                    jsonObject = new JSONObject(result);
                                    String asString = jsonObject.getJSONObject("data").getJSONObject("UserRecordsInfo").toString();
                                    // Returning the parsed info hands it to onSuccess; a null
                                    // return sends onSuccess into its failure branch.
                                    return gson.fromJson(asString, FetchUserRecordsInfo.class);
                                } else {
                                    synRecordFailure();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                synRecordFailure();
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(FetchUserRecordsInfo data) {
                        if (data != null) {
                            compareSize(data.getSpaceQuota() - data.getSpaceInUse(), finalFileSpace);
                        } else {
                            synRecordFailure();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        synRecordFailure();
                    }
                });

            } else {
                IxtetoLog.debug_i(TAG, "all file is upload , upLoadBeanArrayList  : " + upLoadBeanArrayList.size() + "  downLoadDataList : " + downLoadDataList.size());
                // With no zips ready, downloads start straight away unless the run was cancelled.
                if (downLoadDataList.size() > 0) {
                    if (isCancel) { //取消
                        return;
                    }
                    dealFlightRecordList(downLoadDataList);
                }
            }
        }

    }

    /**
     * 上传飞行记录前比较云端可用空间大小
     *
     * @param serviceSpace 服务器可用空间
     * @param fileSpace    待上传文件大小
     */
    private void compareSize(double serviceSpace, double fileSpace) {
        // Adds a five percent margin before comparing. Example: 1000 free and 1000 to send makes
        // 1050, which exceeds 1000, so the activity is shown a shortfall of 50; with 1100 free the
        // uploads continue. The quota and the file sum must use the same unit for this to hold.
        fileSpace = fileSpace * 1.05;   //再增加5%
        IxtetoLog.debug_i(TAG, "upload flight record compare size  , serviceSpace : " + serviceSpace + "  fileSpace : " + fileSpace);
        if (Double.compare(serviceSpace, fileSpace) < 0) { //如果空间不足则将不足的空间上传到界面
            long lack = (long) (fileSpace - serviceSpace);
            ixtetoFlightRecordListActivity.showUpLoadDialog(lack);
        } else {
            continueUpLoad();
        }
    }

    /**
     * Compares canonical paths, so ".." parts and symbolic links are resolved first. Example:
     * folder /r/Temp/ and name "a.zip" give /r/Temp/a.zip, which starts with /r/Temp/ and passes;
     * "../a.zip" gives /r/a.zip and fails. The trailing separator stops a sibling such as /r/TempX
     * from passing. Null or an I/O error returns false.
     */
    private static boolean isInsideFolder(String folder, String name) {
        if (name == null) {
            return false;
        }
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(folder, name).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * True only for JSON whose code is 1; text that does not parse, or a missing code, returns
     * false.
     */
    private boolean isNetWorkActionSuccess(String data) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(data);
            return jsonObject.getInt("code") == 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void continueUpLoad() {
        /**
         * 继续上传和下载
         * 1.直接结束后提示空间不足开始上传记录，并执行下载任务
         * 2.当空间够时直接上传记录，执行下载任务
         */
        if (upLoadBeanArrayList.size() > 0) {
            if (isCancel) { //取消
                return;
            }
            // Each upload handle is registered under lock so cancelSyn can stop it; uploads and
            // the downloads below then run at the same time.
            for (UpLoadBean upLoadBean : upLoadBeanArrayList) {
                //增加可取消任务
                lock.lock();
                try {
                    okCancelableArrayList.add(sendFlightRecord(upLoadBean.getFlyRecordId(), upLoadBean.getFile(), upLoadBean.isFavorite()));
                } finally {
                    lock.unlock();
                }
            }
        }
        if (downLoadDataList.size() > 0) {
            if (isCancel) { //取消
                return;
            }
            dealFlightRecordList(downLoadDataList);
        }
    }

    public void dismissManagerPop() {
        // Safe to call repeatedly: it does nothing when the window is already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * Enables or disables each child button; the group itself stays enabled.
     */
    private void changeRadioGroupState(RadioGroup group, boolean isClickable) {
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setEnabled(isClickable);
        }
    }

    /**
     * Reports failure through the run's callback; after onActivityDestroy the callback is null and
     * nothing happens.
     */
    public void synRecordFailure() {
        IxtetoLog.debug_i(TAG, "upload flight record failure!!");
        if (iFlightRecordSynResultCallback != null) {
            iFlightRecordSynResultCallback.onSynRecordFailure();
        }

    }

    /**
     * synchronized keeps the increment and the report together, so two results finishing at once
     * cannot report the same count or lose one.
     */
    private synchronized void addSynSuccess() {
        synSuccess++;
        synRecordData(synSuccess, synFailed, synTotal);
    }

    private synchronized void addSynFailed() {
        synFailed++;
        synRecordData(synSuccess, synFailed, synTotal);
    }

    /**
     * Takes the popup monitor while decrementing and checking, the same one dealUpLoadData holds
     * when it sets its flag.
     */
    private synchronized void upLoadTaskDone() {
        upLoadCount--;
        isAllUpload();
    }

    /**
     * Public entry for the counts; it only forwards them to the current callback when one is set.
     */
    public void synRecordData(int succCount, int failCount, int totalCount) {
        if (iFlightRecordSynResultCallback != null) {
            iFlightRecordSynResultCallback.onSynRecord(succCount, failCount, totalCount);
        }

    }

    /**
     * Stops both pools, drops the callback so late network results are ignored, dismisses the
     * window and closes the record table. zipThreadPool is left null, so executeZipTask skips
     * every archive from then on.
     */
    public void onActivityDestroy() {
        if (zipThreadPool != null) {
            zipThreadPool.shutdownNow();
            zipThreadPool = null;
        }
        iFlightRecordSynResultCallback = null;
        pool.shutdown();
        dismissManagerPop();
        IxtetoDatabaseManager.instance().getFlightRecordTable().close();
    }
}
