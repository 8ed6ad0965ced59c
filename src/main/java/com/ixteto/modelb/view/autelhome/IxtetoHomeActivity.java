/*
 * Runs the home screen shown after launch. A welcome video loops behind a fading logo, the screen
 * shows whether the aircraft is connected, and taps lead to the flight, mission, album, guide and
 * personal-center screens. Work goes out through the inherited mRequestManager, and results come
 * back through the status callbacks implemented here: connect, disconnect, upgrade, breakpoint and
 * fly-mode. Those callbacks turn the results into dialogs and activity launches. onCreate wires
 * views, listeners and the RTK broadcast receiver once, and onResume repeats the serial-number,
 * upgrade and breakpoint checks under per-instance flags. Two back presses within 1.5 seconds
 * finish the screen, and onDestroy then shuts the SDK down and ends the process.
 */
package com.ixteto.modelb.view.autelhome;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Lifecycle;

import com.ixteto.IxtetoNet2.rid.RemoteIdManager;
import com.ixteto.camera.utils.IpConstantUtils;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.dsp.evo.RcType;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.mission.evo2.BreakPointMissionInfo;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.internal.sdk.IxtetoBaseApplication;
import com.ixteto.internal.sdk.mission.evo2.Evo2WaypointRealTimeInfoImpl;
import com.ixteto.libupdrage.upgrade.entity.AppVerBeanInfo;
import com.ixteto.libupdrage.upgrade.entity.DownloadBeanInfo;
import com.ixteto.modelb.ChinaBoundary;
import com.ixteto.modelb.R;
import com.ixteto.modelb.UsbBroadCastReceiver;
import com.ixteto.modelb.pad.AppUtil;
import com.ixteto.modelb.pad.UpgradeDialog;
import com.ixteto.modelb.pad.UpgradeDialogListener;
import com.ixteto.modelb.pad.personal.PersonalActivity;
import com.ixteto.modelb.util.IxtetoAnimationUtils;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.active.ActiveCountryActivity;
import com.ixteto.modelb.view.aircraft.activity.AircraftActivity;
import com.ixteto.modelb.view.aircraft.activity.NoFlyUpdateActivity;
import com.ixteto.modelb.view.aircraft.utils.PermissionUtils;
import com.ixteto.modelb.view.aircraft.widget.general.DropSelectView;
import com.ixteto.modelb.view.album.activity.AlbumActivity;
import com.ixteto.modelb.view.camera.utils.CameraGeneralManager;
import com.ixteto.modelb.view.debug.DebugToolsActivity;
import com.ixteto.modelb.view.firmwareupgrade.FirmwareUpgradeActivity;
import com.ixteto.modelb.view.firmwareupgrade.engine.FirmwareUpgradeInfoModel;
import com.ixteto.modelb.view.firmwareupgrade.engine.FirmwareUpgradeStatus;
import com.ixteto.modelb.view.firmwareupgrade.utils.FirmwareUpgradeStateManager;
import com.ixteto.modelb.view.firmwareupgrade.utils.FirmwareUpgradeUtils;
import com.ixteto.modelb.view.firmwareupgrade.widget.UpgradeProgressHelper;
import com.ixteto.modelb.view.launch.GuideActivity;
import com.ixteto.modelb.view.mediaplayer.widget.IxtetoVideoView;
import com.ixteto.modelb.view.newMission.home.MissionEditActivity;
import com.ixteto.modelb.view.newMission.home.MissionListActivity;
import com.ixteto.modelb.view.newMission.home.ReceiveShareManager;
import com.ixteto.modelb.view.newMission.home.widget.fileselector.MissionSelectDialog;
import com.ixteto.modelb.view.newMissionEvo.home.MissionListActivityEvo;
import com.ixteto.modelb.view.notify.NotifyActivity;
import com.ixteto.modelb.view.personalcenter.mydevice.activity.AutoActivateActivity;
import com.ixteto.modelb.view.personalcenter.userinfo.activity.LoginRegisterActivity;
import com.ixteto.modelb.view.personalcenter.userinfo.fragment.PersonalCenterFragment;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.CircleImageView;
import com.ixteto.modelb.widget.Dialog.NoticeDialog;
import com.ixteto.modelb.widget.Dialog.RemoteIdTools;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.AppInfoManager;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.CountryManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.util.RTKManager;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.flightlog.manager.FlightRecordFileManager;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyZoneManager;
import com.ixteto.modelblib.lib.domain.model.speech.SpeechToneManager;
import com.ixteto.modelblib.lib.presenter.autelhome.IxtetoHomePresenter;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.util.FactoryFeatureUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.modelblib.view.autelhome.IxtetoHomeBaseActivity;
import com.ixteto.sdk.Ixteto;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.sdk10.products.aircraft.IxtetoAircraftInfoManager;
import com.ixteto.util.log.IxtetoLog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Implementing IxtetoHomeStatusUI is what lets the home presenter call the UI methods below;
 * requests go the other way through mRequestManager, which this class uses but does not declare.
 */
public class IxtetoHomeActivity extends IxtetoHomeBaseActivity<IxtetoHomePresenter.IxtetoHomeDataRequest> implements IxtetoHomePresenter.IxtetoHomeStatusUI {

    private final static String TAG = "IxtetoHomeActivity";

    private LinearLayout mLinearLayoutStart;
    private DropSelectView mDroneNameView;
    private IxtetoVideoView mVideoView;//视频播放控件
    private ImageView mCoverView;//welcome视频封面图
    private ImageView debugTools;
    private static final String DEFAULT_GUID_VALUE = "0";
    /**
     * Gate shared by the logo fade-in and the video's info events. Whichever happens first flips
     * it from false to true, and the later one finds it already true and hides the welcome marker.
     * The marker therefore stays until both have happened, in either order.
     */
    private final AtomicBoolean canShowVideo = new AtomicBoolean(false);
    /**
     * Time in milliseconds of the last back press that did not exit. It starts at 0, so the first
     * press always lands in the else branch of onBackPressed.
     */
    private long timeStamp;
    private CircleImageView ivUserIcon;
    private IxtetoTextView mTvConnectStatus;
    private View rlConnectDes;
    private ImageView ivLogo;
    private ImageView ivUserIconDefault;
    private FrameLayout personalCenterContainer;
    private UpgradeProgressHelper mUpgradeProgressHelper;
    /**
     * True while the personal-center panel is slid in. Every panel-closing path sets it false, and
     * onResume reads it to close a panel left open after the stored ID was cleared.
     */
    private boolean fragmentIsVisible;
    /**
     * Built during field initialisation, so it uses the looper of the thread constructing the
     * activity, which for an activity is the main thread. Dialog work posted to it therefore runs
     * on the UI thread, and onDestroy removes anything still queued.
     */
    private final Handler handler = new Handler(Looper.myLooper());
    private PersonalCenterFragment personalCenterFragment;

    private FirmwareUpgradeStateManager mFirmwareUpgradeStateManager;//固件升级的状态管理者

    private RelativeLayout userContainer;
    private View personalCenterMask;
    private View maskClick;
    /**
     * Set true when the resume-mission dialog opens, and no code in this class sets it back. After
     * that, both onFlyModeUpdate and UpdateBreakPointInfo skip their dialogs for the rest of this
     * instance.
     */
    private boolean isShowResumeDialog = false;
    private Dialog mBreakPointMissionDialog;
    private Dialog mBreakPointDialog;
    private NotificationDialog mResumeMissionDialog;
    private Dialog mGuidBreakPointDialog;
    private Dialog mDownloadMissionDialog;

    @Override
    protected void onLocaleChange() {
        super.onLocaleChange();
        CameraGeneralManager.resetResource();
        // recreate() builds a fresh instance, so per-instance fields such as hasCheckAppUpgrade,
        // hasCheckBreakpointInfo and copyVideoTryTime start over. Their one-time checks and
        // retries run again in the new locale.
        recreate();
    }

    private ImageView image_link;

    /**
     * Gates the flight and mission entries: while true, both open the country activation screen
     * instead. notifyProductNotActivate also refuses to open auto-activation while it is true.
     */
    private boolean bNeedActive = false;
    /**
     * Unit flag read at creation; populateUi re-reads TransformUtils and stores the new value when
     * it differs.
     */
    private int isEnUnit;
    /**
     * Lets the album entry ask for storage permission only once per instance. After that request,
     * later taps go straight to the album whatever the user answered.
     */
    private boolean isNeedCheckPermission = true;//需要检查权限
    /**
     * Created lazily by the first firmware offer and then kept. Later offers only update its force
     * flag and reshow it, so the title, version and notes stay those of the first offer.
     */
    private UpgradeDialog firmwareUpgradeDialog;
    private ChinaBoundary boundary;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An intent carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes this instance before
        // setContentView. No view, receiver or listener below is set up for it, and the try/catch
        // around unregisterReceiver in onDestroy absorbs the missing registration.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            IxtetoLog.debug_i(TAG, "***** Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0 *****");
            finish();
            return;
        }
        //1.设置页面布局
        setContentView(R.layout.activity_ixteto_home);

        //2.设置无人机选择数字
        mDroneNameView = findViewById(R.id.drone_name_select);
        // Each pick in the drone drop-down is passed to the presenter as the drone type. It is
        // skipped while mRequestManager is null.
        mDroneNameView.setDropSelectListener(productType -> {
            if (mRequestManager != null) {
                mRequestManager.setDroneType(productType);
            }
        });
        // The selector starts on EVO_2 and marked connected. onResume and connect() both replace
        // the selection with the presenter's current product type.
        mDroneNameView.selectDrone(IxtetoProductType.EVO_2);
        mDroneNameView.setDroneConnected(true);

        //3.过度动画
        doAnimation();

        //4.视频播放控件获取View
        initVideoUi();

        //5.配置加载
        isEnUnit = TransformUtils.getUnitFlag();

        //6.天气信息
        initWeatherInfo();
        ///7.遥控属性的获取
        if (!DeviceTypeManager.getInstance().isAdvance()) {
            // Non-advance devices only notify the USB receiver that the product is initialised.
            // Advance devices instead start PowerSavingService, found by class name through
            // reflection.
            UsbBroadCastReceiver.productHasInit();
        } else {
            try {
                Class mClass = Class.forName("com.ixteto.modelb.pad.power.PowerSavingService");
                Intent intent = new Intent(this, mClass);
                startService(intent);
            } catch (Exception e) {
                // Any exception from the class lookup or from startService is only logged, so the
                // rest of onCreate still runs.
                IxtetoLog.debug_i(TAG, "start PowerSavingService error");
            }
        }

        //8.判断写入权限
        boolean isNoWritePermission = isWritePermission();
        // A true result from isWritePermission() opens the write-permission dialog, and in that
        // case speech is not initialised here. Only a false result reaches initSpeech().
        if (isNoWritePermission) {
            showWritePermissionDialog();
        } else {
            IxtetoLog.debug_i("SpeechToneManager", "Speech init =========");
            initSpeech();
        }
        IxtetoLog.debug_i("CameraHttpUrl", "CameraHttpUrl: " + IpConstantUtils.getCameraHttpUrl());
        // Singleton shared with the firmware upgrade screens. filter(), checkDownLoadInfo() and
        // the upgrade helper's failure callback all read or change its state.
        mFirmwareUpgradeStateManager = FirmwareUpgradeStateManager.getInstance();

        //9.值操作
        SharedPreferencesStore.saveBoolean("setting_config", "sp_is_sn_need_later_tips", false);
        // sp_is_sn_need_later_tips is cleared on every creation, and it is the flag
        // notifyProductNotActivate checks. Each new home instance can therefore open the
        // activation screen again even if the user chose later before.
        FlightRecordFileManager.getInstance().clear();
        boundary = new ChinaBoundary();

        //10.广播接收

        registerReceiver();

        // The listener is set on the no-fly-zone singleton. It starts the update screen through
        // the application context rather than this activity, passing the file path and true, and
        // returns true to the manager.
        NoFlyZoneManager.getInstance().setOnNoFlyZoneListener(new NoFlyZoneManager.OnNoFlyZoneListener() {
            @Override
            public boolean onNeedUploadNFZFile(String filePath, File nofly) {
                NoFlyUpdateActivity.startAty(IxtetoConfigManager.instance().getAppContext(), filePath, true);
                return true;
            }
        });

        // Share handling runs here for the launch intent and again in onNewIntent for intents
        // delivered to a running instance.
        dealShareIntent(getIntent());

        // 日本5G频段弹框回调
        PresenterManager.instance().setOnShowJapan5GWarn(() -> {
            // The Japan 5G warning callback from the presenter manager opens NotifyActivity over
            // this screen.
            startActivity(new Intent(this, NotifyActivity.class));
        });

        Display display = getWindowManager().getDefaultDisplay();
        IxtetoLog.debug_i(TAG_C, "display -> " + display.getWidth() + " " + display.getHeight() + " maxMemory=" + Runtime.getRuntime().maxMemory());

        // 日本remoteid获取数据黑名单
        PresenterManager.instance().setOnDeviceConnectListener(()->{
            // Runs on each device connection. The data-block status is queried only when Remote ID
            // is enabled and the country is Japan.
            if (AppInfoManager.isEnableRemoteId() && CountryManager.isJapan()) {
                IxtetoLog.debug_i("RID","japan remote id , query data block status");
                RemoteIdManager.getInstance().getDataBlockStatus(new CallbackWithOneParam<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        IxtetoLog.debug_i("RID","query data black status data : " + integer);
                        // Any status other than 1 opens the Japan tip dialog with the current
                        // product serial number. A failed query is only logged, so no dialog
                        // appears.
                        if (integer != 1) {
                            // 数据黑名单状态不为1时，显示弹框
                            RemoteIdTools.showJPTipDialog(getApplicationContext() , mRequestManager.getApplicationState().getProductSn());
                        }
                    }

                    @Override
                    public void onFailure(IxtetoError ixtetoError) {
                        IxtetoLog.debug_i("RID","get data black error " + ixtetoError.toString());
                    }
                });
            }
        });
    }

    private void openDebugTools(View view) {
        Intent intent = new Intent(IxtetoHomeActivity.this, DebugToolsActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // super.onNewIntent does not replace getIntent(). The changeLanguage check in onResume
        // therefore keeps reading the intent that first launched this instance.
        dealShareIntent(intent);
    }

    private void dealShareIntent(Intent intent) {
        // A URI ending in .apk stops here after a toast and never reaches the share manager. Every
        // other intent, including one with no data, is handed to receiveKmlAction, whose callback
        // receives a file.
        if (intent != null && intent.getData() != null && intent.getData().toString().endsWith(".apk")) {
            ToastUtils.showToast(getString(R.string.open_apk_tips));
            return;
        }
        ReceiveShareManager.getInstance().receiveKmlAction(intent, file -> {
            // Only a file that exists opens the mission picker. The picked type and the file go to
            // analysisFile, and then the picker closes.
            if (file.exists()) {
                MissionSelectDialog dialog = new MissionSelectDialog(this);
                dialog.setOnMissionSelectListener(type -> {
                    IxtetoLog.debug_i(TAG_C, "selected -> " + type);
                    ReceiveShareManager.getInstance().analysisFile(this, type, file);
                    dialog.dismiss();
                });
                dialog.show();
            }
        });
    }

    /**
     * 展示更新内容，char dialog set data
     *
     * @param appVerBeanInfos
     */
    @Override
    public void showAppUpgrade(List<AppVerBeanInfo> appVerBeanInfos) {
        // Only the first entry of a non-empty list is offered, with page type 0, and upgradeType 3
        // makes the dialog forced. A null or empty list goes to the firmware check instead, so on
        // this path the firmware check follows the app check.
        if (appVerBeanInfos != null && appVerBeanInfos.size() > 0) {
            AppVerBeanInfo appVerBeanInfo = appVerBeanInfos.get(0);
            int type = 0;
            doUpgrade(type, ResourcesUtils.getString(R.string.common_text_find_new_app_version), appVerBeanInfo.getItemVersion(), appVerBeanInfo.getRelease_notes(), appVerBeanInfo.getUpgradeType() == 3);
        } else {
            //检查固件更新
            mRequestManager.checkFirmwareUpgrade();
        }

    }

    private void doUpgrade(int type, String title, String version, String msg, boolean isForce) {
        // The offer is shown only while the lifecycle is at least STARTED; otherwise it is dropped
        // and nothing retries it. Confirming passes the page type and the dialog's forced flag to
        // startAty.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            new UpgradeDialog.Builder(this).setTitle(title).setVersion(version).setUpgradeMsg(msg)
                    .setForceUpgrade(isForce)
                    .setUpgradeDialogListener(forceUpgrade -> startAty(type, forceUpgrade)).create().show();
        }

    }

    private void startAty(int type, boolean isForce) {
        Intent intent = new Intent(this, PersonalActivity.class);
        // key_page_type carries 0 from the list offer or 1 from the single-version offer, and
        // key_force_upgrade carries the forced flag from the dialog.
        intent.putExtra("key_page_type", type);
        intent.putExtra("key_force_upgrade", isForce);
        startActivity(intent);
    }


    private void initSpeech() {
        // SpeechToneManager init is posted to a non-UI thread so it does not hold up onCreate.
        ThreadUtils.runOnNonUIThread(() -> SpeechToneManager.instance().init());
    }

    @Override
    public void onResume() {
        super.onResume();
        //0.固件升级进度UI依赖
        if (mUpgradeProgressHelper != null) {
            // The helper from an earlier resume is destroyed before a new one is built, so only
            // one helper is bound to this activity at a time. onDestroy destroys the last one.
            mUpgradeProgressHelper.destroy();
        }
        mUpgradeProgressHelper = new UpgradeProgressHelper();
        mUpgradeProgressHelper.init(this);
        mUpgradeProgressHelper.setOnUpgradeResultListener(new UpgradeProgressHelper.OnUpgradeResultListener() {
            @Override
            public void onResult(boolean isUploadSccess) {
            }

            @Override
            public void onFailure() {
                // A failed upgrade puts the shared state back to DOWNLOAD_COMPLETE. filter()
                // treats that state like IDLE and decides again whether to offer the upgrade.
                FirmwareUpgradeStateManager.getInstance().reset(FirmwareUpgradeStatus.DOWNLOAD_COMPLETE);
            }
        });
        //1.获取SN
        mRequestManager.fetchProductSn();

        //2.反绑 SN反绑定
        if (IxtetoAircraftInfoManager.getIxtetoFlyControllerInfo().getSNDisableCode() == 1) {
            // A flight-controller SN disable code of 1 runs filter(), which picks between the
            // upgrade progress view and a fresh firmware offer.
            filter();
        }

        //3.刷新用户Icon
        refreshUserImage();

        //4.个人中心显示
        if (fragmentIsVisible) {
            // A panel still open when the stored ID is empty is slid out and the home views are
            // restored. This is the same three-step close used by the mask tap and the
            // token-invalid callback.
            String ixtetoID = SharedPreferencesStore.getString("setting_config", "sp_personal_center_ixteto_id");
            if (TextUtils.isEmpty(ixtetoID)) {
                IxtetoAnimationUtils.getInstance().rightOut(personalCenterContainer, 400, 0);
                hideOrShowAll(true);
                fragmentIsVisible = false;
            }
        }
        // Reselects the drone from the presenter each time the screen resumes, replacing the EVO_2
        // default set in onCreate.
        mDroneNameView.selectDrone(mRequestManager.getProductType());

        // Hands the presenter's current application state to the upgrade state manager; connect()
        // does the same when a device arrives.
        if (mFirmwareUpgradeStateManager != null)
            mFirmwareUpgradeStateManager.setApplicationState(mRequestManager.getApplicationState());

        // True only when this instance was launched with changeLanguage. Because getIntent() is
        // never replaced, every resume of this instance repeats setRemoteLanguage.
        if (getIntent().getBooleanExtra("changeLanguage", false)) {
            mRequestManager.setRemoteLanguage();
        }

        //5.检查 App 升级
        if (!hasCheckAppUpgrade) {
            // The flag is set before the device check. A non-advance device therefore skips the
            // app check and will not try again in this instance.
            hasCheckAppUpgrade = true;
            if (DeviceTypeManager.getInstance().isAdvance()) {
                // The app check is sent the UI language code, this app's version name and its
                // package name.
                mRequestManager.checkAppUpgrade(ResourcesUtils.getResources().getConfiguration().locale.getLanguage(), AppUtil.getVersionName(this), this.getPackageName());
            }
        }

        //6.检查断点任务
        if (!hasCheckBreakpointInfo) {
            // The flag is set before querying with GUID "0". disconnect() clears it, so a later
            // resume or connect queries again.
            hasCheckBreakpointInfo = true;
            mRequestManager.checkBreakPointByGuid(DEFAULT_GUID_VALUE);
        }

        //7. LiveDeck 遥控器时发送设备接入广播
        if (mRequestManager.getApplicationState().getRcType() == RcType.LIVE_DECK) {
            // With a LiveDeck remote, every resume broadcasts the device-attached action.
            // setPackage limits delivery to receivers in this app's own package.
            Intent intent = new Intent();
            intent.setAction("com.ixteto.LIVEDECK_DEVICE_ATTACHED");
            intent.setPackage(IxtetoBaseApplication.getAppContext().getPackageName());
            IxtetoBaseApplication.getAppContext().sendBroadcast(intent);
        }
    }

    private void initVideoUi() {
        mVideoView = findViewById(R.id.video_view);
        mCoverView = findViewById(R.id.CoverView);

        //无人机连接UI相关部分
        mLinearLayoutStart = findViewById(R.id.ll_left);
        LinearLayout missionEntryLayout = findViewById(R.id.ll_right);
        ivLogo = (ImageView) findViewById(R.id.iv_logo);
        mTvConnectStatus = findViewById(R.id.tv_connect_status);
        rlConnectDes = findViewById(R.id.rl_connect_des);
        ivUserIconDefault = (ImageView) findViewById(R.id.iv_user_icon_default);
        ivUserIcon = (CircleImageView) findViewById(R.id.iv_user_icon);
        personalCenterContainer = (FrameLayout) findViewById(R.id.fragment_personal_center_container);
        // One fragment instance lives as long as the activity. Each opening of the panel swaps
        // this same instance into the container.
        this.personalCenterFragment = new PersonalCenterFragment();
        // When the fragment reports an invalid token, the panel is slid out and the home views
        // come back, as with the mask tap.
        personalCenterFragment.setOnTokenInvalidListener(() -> {
            IxtetoAnimationUtils.getInstance().rightOut(personalCenterContainer, 400, 0);
            hideOrShowAll(true);
            fragmentIsVisible = false;
        });
        userContainer = (RelativeLayout) findViewById(R.id.rl_user_container);
        personalCenterMask = findViewById(R.id.personal_center_mask);
        maskClick = findViewById(R.id.personal_center_mask_click);
        image_link = (ImageView) findViewById(R.id.image_link);

        //灵境相册入口
        findViewById(R.id.rel_camera_album).setOnClickListener(view -> enterAlbumView());

        // Tapping the user area goes through checkLoginStatus: it opens login when no ID is
        // stored, otherwise the panel.
        userContainer.setOnClickListener(view -> checkLoginStatus());
        // The logo is a bundled resource loaded with the disk cache disabled.
        Glide.with(IxtetoHomeActivity.this).load(R.mipmap.ixteto_home_logo).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(ivLogo);

        // Video info events feed the same gate as the logo animation; see infoListener.
        mVideoView.setOnInfoListener(infoListener);

        // Reachable only while disconnected, because updateConnectStatus disables this view once
        // connected. The video is stopped before the guide opens.
        mTvConnectStatus.setOnClickListener(view -> {
            mVideoView.stopPlayback();
            Intent intent = new Intent(this, GuideActivity.class);
            DroneType earlyDroneType = mRequestManager.getDroneType();

            // Both branches give EVO 1 and EVO_2 0. They differ only for other drone types, which
            // get 0 on advance devices and 1 otherwise.
            if (DeviceTypeManager.getInstance().isAdvance()) {
                if (earlyDroneType == DroneType.EVO) {
                    intent.putExtra("productType", 1);
                } else {
                    intent.putExtra("productType", 0);
                }
            } else {
                if (earlyDroneType == DroneType.EVO_2) {
                    intent.putExtra("productType", 0);
                } else {
                    intent.putExtra("productType", 1);
                }
            }

            intent.putExtra("First", false);
            startActivity(intent);
        });

        mLinearLayoutStart.setOnClickListener(view -> {
            // Playback stops before leaving. After that, bNeedActive picks between the activation
            // screen and the aircraft screen.
            mVideoView.stopPlayback();
            if (bNeedActive) {
                toActiveUI();
            } else {
                startActivity(new Intent(this, AircraftActivity.class));
            }
        });

        missionEntryLayout.setOnClickListener(view -> {
            if (bNeedActive) {
                toActiveUI();
            } else {
                Intent intent = new Intent(this, MissionListActivity.class);
                // The EVO drone type gets the EVO mission list; every other type keeps the default
                // list activity.
                if (mRequestManager.getDroneType() == DroneType.EVO) {
                    intent = new Intent(this, MissionListActivityEvo.class);
                }
                startActivity(intent);
            }

        });

        // The click catcher over the mask closes the panel: 400 ms slide out, home views restored,
        // flag cleared.
        maskClick.setOnClickListener(view -> {
            IxtetoAnimationUtils.getInstance().rightOut(personalCenterContainer, 400, 0);
            hideOrShowAll(true);
            fragmentIsVisible = false;
        });
    }

    /**
     * 显示遥控器不支持升级的提示
     */
    private void showNotSupportUpgradeDialog() {
        NotificationDialog dialog = new NotificationDialog(this, R.layout.common_dialog_notification_one_button);
        dialog.setTitle(R.string.note);
        dialog.setTitleType(NotificationDialog.NotificationDialogType.Note);
        dialog.setContent(R.string.remote_not_support_upgrade);
        dialog.setOkClickListener(R.string.sure, v -> dialog.dismissDialog());
        dialog.showDialog();
    }

    private void checkLoginStatus() {
        String ixtetoID = SharedPreferencesStore.getString("setting_config", "sp_personal_center_ixteto_id");
        // An empty stored ID opens login with request code 113. A RESULT_OK from it comes back
        // through onActivityResult and opens the panel.
        if (TextUtils.isEmpty(ixtetoID)) {
            Intent intent = new Intent(this, LoginRegisterActivity.class);
            startActivityForResult(intent, 113);
        } else {
            showPersonalCenterFragment();
        }
    }

    private void enterAlbumView() {
        //1.检查是否有读写权限
        if (isNeedCheckPermission && (PermissionUtils.checkPermissionIsInValid(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || PermissionUtils.checkPermissionIsInValid(Manifest.permission.READ_EXTERNAL_STORAGE))) {
            // The flag drops before the request, so only the first tap in an instance can ask.
            // Read and write are both checked, but only write is requested, with code 99, and the
            // next tap opens the album whatever the answer.
            isNeedCheckPermission = false;
            PermissionUtils.requestPermissionIxteto(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 99, "sdcard_permission_note_key"
                    , R.string.storage_permission, R.string.storage_permission_little_content);
            return;
        }
        //2.跳转灵境相册
        Intent intent = new Intent(this, AlbumActivity.class);
        startActivity(intent);
    }

    private void showPersonalCenterFragment() {

        // The panel slides in over 400 ms, and the fragment transaction replaces the container
        // content on every opening.
        IxtetoAnimationUtils.getInstance().rightIn(personalCenterContainer, 400, 0);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_personal_center_container, personalCenterFragment).commit();
        hideOrShowAll(false);
        fragmentIsVisible = true;
    }

    private void hideOrShowAll(boolean isShow) {
        //显示部分
        if (isShow) {
            // Showing restores the logo and user area and removes the mask and its click catcher.
            // Hiding does the reverse and does not call setBottomViewStatus.
            setBottomViewStatus(View.VISIBLE);
            ivLogo.setVisibility(View.VISIBLE);
            userContainer.setVisibility(View.VISIBLE);
            personalCenterMask.setVisibility(View.GONE);
            maskClick.setVisibility(View.GONE);
        } else {
            ivLogo.setVisibility(View.GONE);
            userContainer.setVisibility(View.GONE);
            personalCenterMask.setVisibility(View.VISIBLE);
            maskClick.setVisibility(View.VISIBLE);
        }
    }

    private void doAnimation() {
        // The logo fades from 0 to 1 over 1500 ms with an accelerating curve. When the fade ends,
        // it either arms the gate or, if video info already came, hides the marker.
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(1500);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Example: the video reports info at 0.9 s and sets the flag. The fade ending at
                // 1.5 s then finds it true, compareAndSet fails, and the marker hides.
                if (!canShowVideo.compareAndSet(false, true)) {
                    hideLogoMarker();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        View logo = findViewById(R.id.ixtetoLogo);
        logo.startAnimation(animation);
    }

    private final IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
            // Each info event clears the Glide cover over the video and runs the same gate as the
            // fade end. Any later event just hides the already hidden marker again.
            Glide.with(IxtetoHomeActivity.this).clear(mCoverView);
            if (!canShowVideo.compareAndSet(false, true)) {
                hideLogoMarker();
            }
            return true;
        }
    };

    private void hideLogoMarker() {
        findViewById(R.id.home_welcome_marker).setVisibility(View.GONE);
    }

    public void setBottomViewStatus(final int status) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    private void showFirmwareUpgradeView() {
        // The battery explanation dialog is always closed first. setBottomViewStatus is called
        // with INVISIBLE only when the manager wants the progress view and the user has not closed
        // it.
        mUpgradeProgressHelper.dismissUpdateBatterDialog(false);//关闭电池升级的说明框
        if (mFirmwareUpgradeStateManager.showProgressView()
                && !mFirmwareUpgradeStateManager.isUserClose()) {
            setBottomViewStatus(View.INVISIBLE);
        }
    }

    private void hideFirmwareUpgradeView() {
        // Clears the manager's progress-view wish before making the bottom area visible again.
        mFirmwareUpgradeStateManager.hideProgressView();
        setBottomViewStatus(View.VISIBLE);
    }

    /**
     * RTK 未激活广播
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        // Registered for CAP_INACTIVE in onCreate. Other actions, and factory-support builds, show
        // nothing.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("CAP_INACTIVE".equals(action) && !FactoryFeatureUtils.isFactorySupport()) {
                showRtkInActiveDialog();
            }
        }
    };

    //添加or更新UI的逻辑
    private void filter() {
        //1.判断是否在升级
        FirmwareUpgradeStatus upgradeStatus = mFirmwareUpgradeStateManager.getUpgradeState();
        // Any state other than IDLE, DOWNLOAD_COMPLETE and UPLOAD_COMPLETE shows the progress view
        // and stops here. UPLOAD_COMPLETE hides it and stops. Only IDLE and DOWNLOAD_COMPLETE go
        // on to the need-upgrade check.
        if (upgradeStatus != FirmwareUpgradeStatus.IDLE && upgradeStatus != FirmwareUpgradeStatus.DOWNLOAD_COMPLETE) {
            if (upgradeStatus != FirmwareUpgradeStatus.UPLOAD_COMPLETE) {
                mFirmwareUpgradeStateManager.setShowProgressView(true);
                showFirmwareUpgradeView();
                return;
            } else {
                mFirmwareUpgradeStateManager.setShowProgressView(false);
                hideFirmwareUpgradeView();
                return;
            }
        }

        //2.是否更新升级
        if (mRequestManager.isNeedUpgrade()) {
            // A pending upgrade builds the offer, queues the download info as an upgrade task and
            // tries to show the progress view. With no upgrade, the user-closed flag resets, so a
            // later offer can show the progress view again.
            checkDownLoadInfo(mRequestManager.getDownLoadInfo(), mRequestManager.isForceUpgrade());
            mFirmwareUpgradeStateManager.addUpgradeTaskList(mRequestManager.getDownLoadInfo());//添加一个升级的任务在任务队列里面
            showFirmwareUpgradeView();//显示FirmwareUpgrade界面
        } else {
            mFirmwareUpgradeStateManager.setUserClose(false);
            hideFirmwareUpgradeView();
        }
    }

    /**
     * 检查下载更新信息
     *
     * @param beanInfo
     * @param isForce
     */
    private void checkDownLoadInfo(DownloadBeanInfo beanInfo, boolean isForce) {
        FirmwareUpgradeInfoModel infoModel = new FirmwareUpgradeInfoModel();
        // initStatus runs only when addDownLoadTask reports a new task; a task already held keeps
        // its current status.
        boolean isNewTask = mFirmwareUpgradeStateManager.addDownLoadTask(beanInfo);
        // The manager's force flag comes from bean status 2, while the dialog's force flag comes
        // from isForce. The two are set on separate paths.
        mFirmwareUpgradeStateManager.setForceUpgrade(beanInfo.getStatus() == 2);

        if (isNewTask) {
            mFirmwareUpgradeStateManager.initStatus();
        }
        // The file name is taken from the item URL and stored without its extension, alongside the
        // size, notes, header info and package version.
        String fileName = FirmwareUpgradeUtils.getInstance().getFileName(beanInfo.getItemurl());
        infoModel.setFileSize(beanInfo.getItemsize());
        infoModel.setFileName(FirmwareUpgradeUtils.getInstance().getFileNameNoEx(fileName));
        infoModel.setUpgradeIntroduce(beanInfo.getRelease_notes());
        infoModel.setHeaderInfo(beanInfo.getHeader_info());
        infoModel.setVersion(beanInfo.getPackage_version());
        mFirmwareUpgradeStateManager.setFirmwareUpgradeInfoModel(infoModel);

        // UI work is posted to the main-thread handler, so callers on other threads can reach it
        // and onDestroy can drop it if still queued.
        handler.post(() -> {
            mUpgradeProgressHelper.dismissUpdateBatterDialog(false);
            // The progress view is wanted only while a device is connected; the offer dialog below
            // is shown either way.
            if (mRequestManager.isConnect()) {
                mFirmwareUpgradeStateManager.setShowProgressView(true);
            }
            // Built once, with title, version and notes from the bean of the first call. Yes opens
            // FirmwareUpgradeActivity with the force flag that the dialog reports.
            if (firmwareUpgradeDialog == null) {
                firmwareUpgradeDialog = new UpgradeDialog.Builder(IxtetoHomeActivity.this)
                        .setTitle(ResourcesUtils.getString(R.string.common_text_find_new_firmware_version))
                        .setVersion(beanInfo.getPackage_version())
                        .setForceUpgrade(isForce)
                        .setUpgradeDialogListener(new UpgradeDialogListener() {
                            @Override
                            public void onYesClick(boolean isForceUpgrade) {
                                Intent intent = new Intent(IxtetoHomeActivity.this, FirmwareUpgradeActivity.class);
                                intent.putExtra("forceUpgrade", isForceUpgrade);
                                startActivity(intent);
                            }
                        }).setUpgradeMsg(beanInfo.getRelease_notes()).create();
            }
            firmwareUpgradeDialog.setForceUpgrade(isForce);
            if (!firmwareUpgradeDialog.isShowing()) {
                firmwareUpgradeDialog.show();
            }
        });
    }

    @Override
    public void populateUi() {
        // Asks for the aircraft firmware activation state and starts the welcome video.
        // startWelcomeVideo is also what the video error path calls after deleting the files.
        mRequestManager.getAircraftFirmwareActiveState();
        mRequestManager.startWelcomeVideo();
        // Keeps isEnUnit matching the current unit flag from TransformUtils.
        if (isEnUnit != (TransformUtils.getUnitFlag())) {//更改了单位
            isEnUnit = TransformUtils.getUnitFlag();
        }
    }

    //UI变化的逻辑
    @Override
    public void connect(IxtetoProductType type) {
        IxtetoLog.e("CYK", "HomeActivity:connect");
        // Marks the screen connected, turns on the long listener and refreshes the SN, drone
        // selection and upgrade state.
        updateConnectStatus(true);
        mRequestManager.setLongListenerAvailable(true);
        mRequestManager.fetchProductSn();
        mDroneNameView.selectDrone(mRequestManager.getProductType());
        if (mFirmwareUpgradeStateManager != null)
            mFirmwareUpgradeStateManager.setApplicationState(mRequestManager.getApplicationState());
        // The breakpoint query waits 3 s and checks the flag when it runs. A query already made by
        // onResume in that window is not repeated.
        ThreadUtils.postDelayedOnUiThread(() -> {
                    if (!hasCheckBreakpointInfo) {
                        hasCheckBreakpointInfo = true;
                        mRequestManager.checkBreakPointByGuid(DEFAULT_GUID_VALUE);
                    }
                }
                , 3000);

    }

    //UI变化的逻辑
    @Override
    public void disconnect() {
        IxtetoLog.debug_i("ConnectDebug", "IxtetoHomeActivity disconnect");
        // Clearing the flag lets the next resume or connect query breakpoints again; the long
        // listener goes off before the UI changes.
        hasCheckBreakpointInfo = false;
        mRequestManager.setLongListenerAvailable(false);
        updateConnectStatus(false);
    }

    @Override
    public void updateConnectStatus(boolean isConnect) {
        // Disconnected re-enables the status text with the guide prompt in white. Connected clears
        // sp_setting_guide_not_show and disables the text in green, so it stops opening the guide.
        if (!isConnect) {
            image_link.setSelected(false);
            mTvConnectStatus.setEnabled(true);
            mTvConnectStatus.setText(ResourcesUtils.getString(R.string.connect_guide));
            mTvConnectStatus.setTextColor(ResourcesUtils.getColor(R.color.white));
        } else {
            SharedPreferencesStore.saveBoolean("setting_config", "sp_setting_guide_not_show", false);
            image_link.setSelected(true);
            mTvConnectStatus.setEnabled(false);
            mTvConnectStatus.setText(R.string.button_connected);
            mTvConnectStatus.setTextColor(ResourcesUtils.getColor(R.color.home_text_green));
        }
    }

    @Override
    public void batteryInfoChanged(int voltage, int battery) {
    }

    @Override
    public void gpsCountChanged(int count) {
    }

    /**
     * Counts restart attempts after playback errors; it is never reset within this instance.
     */
    private int copyVideoTryTime = 0;
    private final int copyVideoTryMaxTime = 3;

    @Override
    public void welcomeVideoStarted(final String file, String coverImg) {
        //1.加载首次打开App载入图
        Glide.with(getApplicationContext()).load(new File(coverImg)).into(mCoverView);

        //2.设置视频循环播放
        mVideoView.setLooping(true);
        mVideoView.setOnErrorListener((iMediaPlayer, i, i1) -> {
            IxtetoLog.w("IxtetoHomeActivity", "play video error , delete video file , copy again .  try time : " + copyVideoTryTime);
            // Worked count: errors one, two and three each delete the files, restart the video and
            // raise the count to 1, 2 and 3. A fourth error finds 3 and only logs.
            if (copyVideoTryTime < copyVideoTryMaxTime) {
                deleteVideoFile(file, coverImg);
                mRequestManager.startWelcomeVideo();
                copyVideoTryTime++;
            }
            return false;
        });

        //3.设置路径并开始播放
        mVideoView.setVideoPath(file);
        // Playback starts right after looping and the error listener are set, so even a
        // first-frame error reaches the retry path.
        mVideoView.start();
    }

    private void deleteVideoFile(String file, String coverImg) {
        // Each file is deleted only if it exists, and the result of delete() is ignored.
        File videoFile = new File(file);
        if (videoFile.exists()) {
            videoFile.delete();
        }
        File coverFile = new File(coverImg);
        if (coverFile.exists()) {
            coverFile.delete();
        }
    }

    @Override
    public void welcomeVideoStopped() {
        // Releases the player when the video stops; onStop starts this by calling
        // stopWelcomeVideo.
        mVideoView.release(true);
    }

    @Override
    public void getUpgradeInfo(DownloadBeanInfo beanInfo, boolean status) {

        IxtetoLog.debug_i("IxtetoHomeActivity", "getUpgradeInfo : " + beanInfo);
        // The status argument becomes the dialog's force flag. After the offer, the bean is stored
        // as an upgrade task and the remote type is recorded for the upgrade screen.
        checkDownLoadInfo(beanInfo, status);

        //保存beanInfo ，进入升级界面使用
        mFirmwareUpgradeStateManager.addUpgradeTaskList(beanInfo);
        mFirmwareUpgradeStateManager.setRcType(DeviceTypeManager.getInstance().getRcType());
    }

    @Override
    public void showAppUpgrade(AppVerBeanInfo beanInfo) {
        // Only advance devices see this single-version offer, with page type 1; null release notes
        // are shown as empty text.
        if (DeviceTypeManager.getInstance().isAdvance()) {
            int type = 1;
            doUpgrade(type, ResourcesUtils.getString(R.string.firmware_upgrade_title_text), beanInfo.getItemVersion(), beanInfo.getRelease_notes() == null ? "" : beanInfo.getRelease_notes(), beanInfo.getUpgradeType() == 3);
        }
    }

    private void refreshUserImage() {
        // An empty or missing URL shows the default icon. Any other URL is loaded by Glide into
        // the round view with a placeholder.
        String imageUrl = SharedPreferencesStore.getString("setting_config", "sp_personal_center_image_url", "");
        if (TextUtils.equals(imageUrl, "")) {
            ivUserIcon.setVisibility(View.GONE);
            ivUserIconDefault.setVisibility(View.VISIBLE);
        } else {
            ivUserIcon.setVisibility(View.VISIBLE);
            ivUserIconDefault.setVisibility(View.GONE);
            Glide.with(this).load(imageUrl).placeholder(R.mipmap.icon_personal_center_user_photo).into(ivUserIcon);
        }
    }

    /**
     * Per-instance guards; recreate() or a new launch starts both at false.
     */
    private boolean hasCheckAppUpgrade = false;
    private boolean hasCheckBreakpointInfo = false;

    @Override
    protected void onStop() {
        // Video, long listener and cover image are released before super.onStop(). The video is
        // started again only through populateUi.
        mRequestManager.stopWelcomeVideo();
        mRequestManager.setLongListenerAvailable(false);
        Glide.with(this).clear(mCoverView);
        super.onStop();
    }

    @Override
    public void onDestroy() {

        try {
            // unregisterReceiver throws when the receiver is not registered, as after the early
            // finish in onCreate. The catch lets the rest of onDestroy run.
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();

        if (personalCenterFragment != null) {
            // Dropping the listener leaves the kept fragment with no callback into this destroyed
            // activity.
            personalCenterFragment.setOnTokenInvalidListener(null);
        }
        if (mUpgradeProgressHelper != null) {
            mUpgradeProgressHelper.destroy();
        }
        // Removes every pending post, including a queued firmware dialog.
        handler.removeCallbacksAndMessages(null);

        // Set only by a confirmed double back press. The SDK is destroyed and then System.exit(0)
        // ends the whole process, not just this screen.
        if (needExit) {
            Ixteto.destroy();
            System.exit(0);
        }
    }

    private boolean needExit;

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms stores that time. A second at 11200 ms is 1200 ms later,
        // under 1500, so it exits; one at 11600 ms is 1600 ms later and just stores 11600.
        if (System.currentTimeMillis() - timeStamp < 1500) {
            needExit = true;
            super.onBackPressed();
        } else {
            timeStamp = System.currentTimeMillis();
        }
    }

    @Override
    public void notifyProductNotActivate(int type, String address, String token) {
        // Auto-activation opens only while connected, when the later tip is not set and
        // bNeedActive is false. The type goes along as BindStatus.
        boolean later = SharedPreferencesStore.getBoolean("setting_config", "sp_is_sn_need_later_tips", false);
        boolean connect = mRequestManager.isConnect();
        if (connect && !later && !bNeedActive) {
            Intent intent = new Intent(this, AutoActivateActivity.class);
            intent.putExtra("BindStatus", type);
            startActivity(intent);
        }
    }

    //有未执行的断点任务回调
    @Override
    public void onMissionBreakPointUpdate(BreakPointMissionInfo missionBreakPointInfo) {
        // This check is keyed by mission ID, and showBreakPointDialog marks the same ID when
        // either button is pressed.
        if (mRequestManager.needShowBreakPointDialog(missionBreakPointInfo.getMissionId())) {
            showBreakPointDialog(missionBreakPointInfo);
        }
    }

    //未配置的无效断点回调，需要弹框确定是否进入断点任务
    @Override
    public void UpdateBreakPointInfo(BreakPointMissionInfo missionBreakPointInfo) {
        // Waits 2 s, then acts only if the screen is at least STARTED and no resume dialog has
        // opened. The GUID is marked before the dialog shows, so the same GUID will not prompt
        // twice.
        ThreadUtils.postDelayedOnUiThread(() -> {
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                if (missionBreakPointInfo != null && !isShowResumeDialog) {
                    if (mRequestManager.needShowBreakPointDialog(missionBreakPointInfo.getGUID())) {
                        mRequestManager.notShowBreakPointDialog(missionBreakPointInfo.getGUID());
                        showBreakPointMissionDialog(missionBreakPointInfo);
                    }
                }
            }
        }, 2000);
    }

    //飞行状态发生变化回调
    @Override
    public void onFlyModeUpdate(FlyMode mode) {

        // Runs 1.5 s after the change. Only waypoint, rectangle, polygon and oblique modes, held
        // or running, on EVO_2 lead to the resume dialog. Example: RECTANGLE_HOLD picks
        // MAPPING_RECTANGLE, and WAYPOINT_MODE_HOLD keeps WAYPOINT.
        ThreadUtils.postDelayedOnUiThread(() -> {
            if (mode == FlyMode.WAYPOINT_MODE ||
                    mode == FlyMode.WAYPOINT_MODE_HOLD ||
                    mode == FlyMode.RECTANGLE ||
                    mode == FlyMode.RECTANGLE_HOLD ||
                    mode == FlyMode.POLYGON ||
                    mode == FlyMode.POLYGON_HOLD ||
                    mode == FlyMode.OBLIQUE_MISSION ||
                    mode == FlyMode.OBLIQUE_MISSION_PAUSE
            ) {
                if (mRequestManager.getProductType() == IxtetoProductType.EVO_2) {
                    MissionType type = MissionType.MISSION_TYPE_WAYPOINT;
                    if (mode == FlyMode.RECTANGLE || mode == FlyMode.RECTANGLE_HOLD) {
                        type = MissionType.MISSION_TYPE_MAPPING_RECTANGLE;
                    } else if (mode == FlyMode.POLYGON || mode == FlyMode.POLYGON_HOLD) {
                        type = MissionType.MISSION_TYPE_MAPPING_POLYGON;
                    } else if (mode == FlyMode.OBLIQUE_MISSION || mode == FlyMode.OBLIQUE_MISSION_PAUSE) {
                        type = MissionType.MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY;
                    }
                    if (!isShowResumeDialog) {
                        showResumeMissionDialog(type);
                    }
                }
            }
        }, 1500);
    }

    //停止任务回调
    @Override
    public void onStopMissionResult(IxtetoError error) {
        // A null error means the stop from the resume dialog succeeded; any error object shows the
        // failure toast.
        if (error == null) {
            ToastUtils.showToast(ResourcesUtils.getString(R.string.stop_mission_success));
        } else {
            ToastUtils.showToast(ResourcesUtils.getString(R.string.stop_mission_failure));
        }
    }

    @Override
    public void toActiveUI() {
        Intent toActive = new Intent(this, ActiveCountryActivity.class);
        startActivity(toActive);
    }

    @Override
    public void getActiveStatus(boolean needActive) {
        bNeedActive = false;
    }

    private NoticeDialog notificationDialog = null;

    @Override
    public void showNoNetwork() {
        // Only one no-network dialog exists at a time. Confirm clears the reference, so a later
        // call can build another, and then opens system settings through the
        // android.settings.SETTINGS action.
        if (notificationDialog == null) {
            notificationDialog = new NoticeDialog(this);
            notificationDialog.setDialogListener(new NoticeDialog.DialogListener() {
                @Override
                public void onConfirmClick() {
                    notificationDialog.dismiss();
                    notificationDialog = null;
                    startActivity(new Intent("android.settings.SETTINGS"));
                }
            });
            notificationDialog.show();
            notificationDialog.setContent(R.string.open_network_data_to_active);
        }
    }

    @Override
    public void checkFirmwareUpdate() {
        // Presenter requests for a firmware check go through filter(), the same logic onResume
        // uses.
        filter();
    }

    private void showGUIDBreakPointDialog(String guid) {
        // Built on first use and then reused, so its yes handler keeps the GUID of the first call.
        // Yes fetches that mission and opens it as an imported mission, and a failed fetch does
        // nothing.
        if (mGuidBreakPointDialog == null) {
            LayoutInflater in = LayoutInflater.from(this);
            View rootView = in.inflate(R.layout.dialog_stop_mission, null);
            //设置参数
            LinearLayout contentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            TextView titleTv = (TextView) rootView.findViewById(R.id.title_tv);
            titleTv.setText(R.string.need_break_point_fly_tip);
            TextView contentTv = (TextView) rootView.findViewById(R.id.content_tv);
            contentTv.setVisibility(View.GONE);

            TextView yesTextView = (TextView) rootView.findViewById(R.id.home_point_tv);
            yesTextView.setText(R.string.yes);
            yesTextView.setOnClickListener(v -> {
                mGuidBreakPointDialog.dismiss();
                mRequestManager.getDownMissionByGuid(guid, new CallbackWithOneParam<TaskModel>() {
                    @Override
                    public void onSuccess(TaskModel taskModel) {
                        startMissionActivity(taskModel, IxtetoHomeActivity.this);
                    }

                    @Override
                    public void onFailure(IxtetoError ixtetoError) {

                    }
                });
            });

            TextView cancelTextView = (TextView) rootView.findViewById(R.id.hover_tv);
            cancelTextView.setText(R.string.no);
            cancelTextView.setOnClickListener(v -> mGuidBreakPointDialog.dismiss());
            ImageView closeIv = (ImageView) rootView.findViewById(R.id.close_btn);
            closeIv.setVisibility(View.GONE);


            mGuidBreakPointDialog = new Dialog(this, R.style.youtube_exit_dialog);
            mGuidBreakPointDialog.setContentView(rootView);
            mGuidBreakPointDialog.setCanceledOnTouchOutside(false);
            mGuidBreakPointDialog.setCancelable(false);
        }
        if (!mGuidBreakPointDialog.isShowing()) {
            mGuidBreakPointDialog.show();
        }
    }

    private void startMissionActivity(TaskModel taskModel, Activity activity) {
        Intent intent = new Intent(activity, MissionEditActivity.class);
        intent.putExtra("missionType", taskModel.getSummaryTaskInfo().getMissionType().getValue());
        intent.putExtra("missionIsImport", true);
        // The editor gets a mission type and the import flag; the missionInfo id is added only
        // when it is not null.
        if (taskModel.getSummaryTaskInfo().getId() != null) {
            intent.putExtra("missionInfo", taskModel.getSummaryTaskInfo().getId());
        }
        activity.startActivity(intent);
    }

    private void showGUIDownloadDialog(String guid) {
        if (mDownloadMissionDialog == null) {
            LayoutInflater in = LayoutInflater.from(this);
            View rootView = in.inflate(R.layout.dialog_stop_mission, null);
            //设置参数
            LinearLayout contentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            TextView titleTv = (TextView) rootView.findViewById(R.id.title_tv);
            titleTv.setText(R.string.need_break_point_fly_tip);
            TextView contentTv = (TextView) rootView.findViewById(R.id.content_tv);
            contentTv.setVisibility(View.GONE);

            TextView yesTextView = (TextView) rootView.findViewById(R.id.home_point_tv);
            yesTextView.setText(R.string.yes);
            yesTextView.setOnClickListener(v -> {
                mDownloadMissionDialog.dismiss();
                mRequestManager.getDownMissionByGuid(guid, new CallbackWithOneParam<TaskModel>() {
                    @Override
                    public void onSuccess(TaskModel taskModel) {
                    }

                    @Override
                    public void onFailure(IxtetoError ixtetoError) {

                    }
                });
            });

            TextView cancelTextView = (TextView) rootView.findViewById(R.id.hover_tv);
            cancelTextView.setText(R.string.no);
            cancelTextView.setOnClickListener(v -> mDownloadMissionDialog.dismiss());
            ImageView closeIv = (ImageView) rootView.findViewById(R.id.close_btn);
            closeIv.setVisibility(View.GONE);


            mDownloadMissionDialog = new Dialog(this, R.style.youtube_exit_dialog);
            mDownloadMissionDialog.setContentView(rootView);
            mDownloadMissionDialog.setCanceledOnTouchOutside(false);
            mDownloadMissionDialog.setCancelable(false);
        }
        if (!mDownloadMissionDialog.isShowing()) {
            mDownloadMissionDialog.show();
        }
    }

    private void showBreakPointMissionDialog(BreakPointMissionInfo info) {
        // The dialog is rebuilt whenever it is not showing, so its click handlers keep the info
        // from the call that opened it.
        if (mBreakPointMissionDialog == null || !mBreakPointMissionDialog.isShowing()) {
            LayoutInflater in = LayoutInflater.from(this);
            View rootView = in.inflate(R.layout.dialog_stop_mission, null);
            //设置参数
            LinearLayout contentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            TextView titleTv = (TextView) rootView.findViewById(R.id.title_tv);
            titleTv.setText(this.getResources().getString(R.string.have_break_point_mission_info));
            TextView contentTv = (TextView) rootView.findViewById(R.id.content_tv);
            contentTv.setVisibility(View.GONE);

            TextView yesTextView = (TextView) rootView.findViewById(R.id.home_point_tv);
            yesTextView.setText(R.string.yes);
            yesTextView.setOnClickListener(v -> {
                // While checkMissionCanRunning is false, yes only shows a toast and the dialog
                // stays open. Either button that closes it marks the GUID, so
                // needShowBreakPointDialog turns it down later.
                if (!this.mRequestManager.checkMissionCanRunning()) {
                    ToastUtils.showToast(this.getString(R.string.aircraft_warn_atti_init));
                    return;
                }

                mBreakPointMissionDialog.dismiss();
                mRequestManager.notShowBreakPointDialog(info.getGUID());
                startMissionActivity(info);
            });

            TextView cancelTextView = (TextView) rootView.findViewById(R.id.hover_tv);
            cancelTextView.setText(R.string.no);
            cancelTextView.setOnClickListener(v -> {
                mBreakPointMissionDialog.dismiss();
                mRequestManager.notShowBreakPointDialog(info.getGUID());
            });
            ImageView closeIv = (ImageView) rootView.findViewById(R.id.close_btn);
            closeIv.setVisibility(View.GONE);


            // Back and outside touches are disabled, so only the two buttons close the dialog.
            mBreakPointMissionDialog = new Dialog(this, R.style.youtube_exit_dialog);
            mBreakPointMissionDialog.setContentView(rootView);
            mBreakPointMissionDialog.setCanceledOnTouchOutside(false);
            mBreakPointMissionDialog.setCancelable(false);
        }
        if (!mBreakPointMissionDialog.isShowing()) {
            mBreakPointMissionDialog.show();
        }
    }

    private void showBreakPointDialog(BreakPointMissionInfo info) {
        // The dialog is rebuilt whenever it is not showing, so both buttons use the missionId and
        // info of the call that opened it.
        int missionId = info.getMissionId();
        IxtetoLog.d("LLF", info.toString());
        if (mBreakPointDialog == null || !mBreakPointDialog.isShowing()) {
            LayoutInflater in = LayoutInflater.from(this);
            View rootView = in.inflate(R.layout.dialog_stop_mission, null);
            //设置参数
            LinearLayout contentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            TextView titleTv = (TextView) rootView.findViewById(R.id.title_tv);
            titleTv.setText(R.string.need_break_point_fly_tip);
            TextView contentTv = (TextView) rootView.findViewById(R.id.content_tv);
            contentTv.setVisibility(View.GONE);

            TextView yesTextView = (TextView) rootView.findViewById(R.id.home_point_tv);
            yesTextView.setText(R.string.yes);
            yesTextView.setOnClickListener(v -> {
                if (!this.mRequestManager.checkMissionCanRunning()) {
                    ToastUtils.showToast(this.getString(R.string.aircraft_warn_atti_init));
                    return;
                }
                mBreakPointDialog.dismiss();
                // This dialog marks by mission ID, matching onMissionBreakPointUpdate's check,
                // while showBreakPointMissionDialog marks by GUID.
                mRequestManager.notShowBreakPointDialog(missionId);
                startMissionActivity(info);
            });

            TextView cancelTextView = (TextView) rootView.findViewById(R.id.hover_tv);
            cancelTextView.setText(R.string.no);
            cancelTextView.setOnClickListener(v -> {
                mBreakPointDialog.dismiss();
                mRequestManager.notShowBreakPointDialog(missionId);
            });
            ImageView closeIv = (ImageView) rootView.findViewById(R.id.close_btn);
            closeIv.setVisibility(View.GONE);


            mBreakPointDialog = new Dialog(this, R.style.youtube_exit_dialog);
            mBreakPointDialog.setContentView(rootView);
            mBreakPointDialog.setCanceledOnTouchOutside(false);
            mBreakPointDialog.setCancelable(false);
        }
        if (!mBreakPointDialog.isShowing()) {
            mBreakPointDialog.show();
        }
    }

    private void showResumeMissionDialog(MissionType type) {
        // Returns early once the flag is set, so the dialog opens at most once per instance.
        if(isShowResumeDialog){
            return;
        }
        isShowResumeDialog = true;
        // The dialog object is reused, and its buttons are rebound on each call with the current
        // type. Enter opens the editor for that type; exit stops the mission, and
        // onStopMissionResult reports the outcome.
        if (mResumeMissionDialog == null) {
            mResumeMissionDialog = new NotificationDialog(this);
        }
        mResumeMissionDialog.setTitleType(NotificationDialog.NotificationDialogType.Note)
                .setContent(R.string.resume_mission_tip)
                .setOkClickListener(R.string.enter_mission, v -> {
                    mResumeMissionDialog.dismissDialog();
                    startMissionActivity(type);
                }).setCancelClickListener(R.string.exit_mission, v -> {
                    mResumeMissionDialog.dismissDialog();
                    mRequestManager.stopMission();
                });
        if (!mResumeMissionDialog.isShowing()) {
            mResumeMissionDialog.show();
        }
    }

    //获取断点任务，直接进入编辑界面
    private void startMissionActivity(BreakPointMissionInfo missionInfo) {
        Intent intent = new Intent(this, MissionEditActivity.class);
        // A null info still opens the editor, only without the breakpoint extras.
        if (missionInfo != null) {
            intent.putExtra("missionType", transformMissionType(missionInfo.getMissionType()).getValue());
            intent.putExtra("breakPointMissionId", missionInfo.getMissionId());
            // The pause index is one below executeIndex: an executeIndex of 5 is sent as 4.
            intent.putExtra("breakPointPauseIndex", missionInfo.getExecuteIndex() - 1);
            intent.putExtra("breakPointMissionGuid", missionInfo.getGUID());
            intent.putExtra("breakPointMissionPosLan", missionInfo.getPosLat());
            intent.putExtra("breakPointMissionPosLon", missionInfo.getPosLon());
            intent.putExtra("breakPointMissionPosAlt", missionInfo.getPosAlt());
            intent.putExtra("breakPointMissionFrom", 1);
        }
        startActivity(intent);
    }

    private void testBreakMission(){
        Intent intent = new Intent(this, MissionEditActivity.class);
        intent.putExtra("missionType", MissionType.MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY);
        intent.putExtra("breakPointMissionId", 1);
        intent.putExtra("breakPointPauseIndex", 0);
        intent.putExtra("breakPointMissionGuid", "1653878969197");
        intent.putExtra("breakPointMissionPosLan", (float)22.59573);
        intent.putExtra("breakPointMissionPosLon", (float)113.99801);
        intent.putExtra("breakPointMissionPosAlt", (float)10);
        startActivity(intent);
    }

    private MissionType transformMissionType(int missionType) {
        MissionType type = MissionType.MISSION_TYPE_WAYPOINT;
        // Raw values 6, 7 and 12 map to rectangle, polygon and oblique mapping; any other value,
        // for example 3, stays WAYPOINT.
        switch (missionType) {
            case 6:
                type = MissionType.MISSION_TYPE_MAPPING_RECTANGLE;
                break;
            case 7:
                type = MissionType.MISSION_TYPE_MAPPING_POLYGON;
                break;
            case 12:
                type = MissionType.MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY;
                break;
            default:
                break;
        }
        return type;
    }

    //根据任务类型进入编辑界面
    private void startMissionActivity(MissionType type) {
        Intent intent = new Intent(this, MissionEditActivity.class);
        // Only the mission type value is passed, so the editor gets no breakpoint data on this
        // path.
        intent.putExtra("missionType", type.getValue());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code that returns RESULT_OK opens the panel. In this class, only login (113)
        // is started for a result.
        if (resultCode == Activity.RESULT_OK) {
            showPersonalCenterFragment();
        }
    }

    private boolean isLocationPermissionAvailable() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestLocationPermission() {
        requestPermissions(new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, 10);
    }

    private void setAircraftLocation() {
    }

    @Override
    public void receiveNotification(NotificationType type, Object data) {
        // Only REMOTE_ID_NORMAL shows a toast; every other notification type is ignored here.
        switch (type) {
            case REMOTE_ID_NORMAL:
                ToastUtils.showToast(this.getString(R.string.common_text_rid_check_success_remote));
                break;
            default:
                break;
        }
    }

    private void initWeatherInfo() {
    }

    private void refreshWeather() {
    }

    //--------------------------RTK 专用
    private NotificationDialog confirmDialog;

    private void registerReceiver() {
        // Called once from onCreate; onDestroy unregisters the same receiver object.
        IntentFilter filter = new IntentFilter();
        filter.addAction("CAP_INACTIVE");
        registerReceiver(receiver, filter);
    }

    private void showRtkInActiveDialog() {
        // A dialog that is showing makes this return early. Otherwise a new dialog replaces the
        // old reference, so at most one is visible.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }
        confirmDialog = new NotificationDialog(this, R.layout.common_dialog_notification_two_button);
        // The dismiss listener removes itself on first dismiss.
        confirmDialog.setOnDismissListener(dialog -> confirmDialog.setOnDismissListener(null));
        confirmDialog.setTitleType(NotificationDialog.NotificationDialogType.Note)
                .setContent(R.string.rtk_inactive_tips)
                .setOkClickListener(R.string.activate, v -> {
                    // Activate asks the RTK manager to activate and then closes the dialog.
                    RTKManager.instance().activate();
                    confirmDialog.dismissDialog();
                });
        confirmDialog.setCancelClickListener(R.string.cancel, v -> {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.rtk_cancel_tips));
                    // Cancel shows a toast and stores false under SP_RTK_INACTIVE_STATE before
                    // closing.
                    SharedPreferencesStore.saveBoolean("SP_RTK_INACTIVE", "SP_RTK_INACTIVE_STATE", false);
                    confirmDialog.dismissDialog();
                }
        );
        if (!confirmDialog.isShowing()) {
            confirmDialog.showDialog();
        }
    }

    private void showTip(String tip) {
        // Posting through the video view puts the toast on the UI thread whatever thread calls
        // showTip.
        mVideoView.post(() -> {
                    Toast toast = Toast.makeText(this, tip, Toast.LENGTH_LONG);
                    toast.show();
                }
        );
    }

    @Override
    public void onMissionInfoUpdate(Evo2WaypointRealTimeInfoImpl info) {
    }

}
