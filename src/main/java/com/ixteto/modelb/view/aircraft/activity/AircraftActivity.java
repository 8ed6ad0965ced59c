/*
 * Runs the main flight screen. Top, right, bottom and left fragment containers slide in and out
 * over a camera/map view pair, which InterceptManager and InterceptMissionManager manage, and
 * isFullScreen tracks whether those containers are hidden. The current module type lives in
 * mCurModuleType and changes only through onModelChoiceListener. It decides which containers,
 * fragments and missions show, and each change is pushed to the presenter and to child fragments.
 * Presenter callbacks such as onUpdateFlyMode, onVisualMainFlyMode and receiveNotification bring
 * aircraft state in, and commands go out through mRequestManager. Voice recognition results pass
 * through a handler on its own thread and hand UI work back to the main thread, while a megaphone
 * heartbeat decides what the accessory button shows. Start-up order matters: onCreate builds the
 * fragments and intercept managers, then the enter animation runs, and only after it ends is the
 * map fragment created.
 */
package com.ixteto.modelb.view.aircraft.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.speech.SpeechRecognizer;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.IxtetoNet2.aircraft.megaphone.MegaphoneManager;
import com.ixteto.IxtetoNet2.aircraft.megaphone.engine.MegaphoneHeartInfo;
import com.ixteto.IxtetoNet2.dsp.controller.DspRFManager2;
import com.ixteto.bean.dsp.VideoTransferModeInfo;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.media.MissionRecordWaypoint;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.OrbitModeState;
import com.ixteto.common.flycontroller.SlingCtrlType;
import com.ixteto.common.flycontroller.TimeLapseOrbitState;
import com.ixteto.common.flycontroller.VisualTrackState;
import com.ixteto.common.flycontroller.visual.DynamicTrackMode;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelb.R;
import com.ixteto.modelb.ixtetoMap.map.enums.IxtetoMapType;
import com.ixteto.modelb.pad.AppUtil;
import com.ixteto.modelb.util.IxtetoAnimationUtils;
import com.ixteto.modelb.util.Events;
import com.ixteto.modelb.util.ObjectAnimatorUtils;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.aircraft.fragment.AircraftMapFragment;
import com.ixteto.modelb.view.aircraft.fragment.AircraftRealTimeWarnFragment;
import com.ixteto.modelb.view.aircraft.fragment.AircraftStateHeaderFragment;
import com.ixteto.modelb.view.aircraft.fragment.AttitudeViewFragment;
import com.ixteto.modelb.view.aircraft.fragment.AvoidanceFragment;
import com.ixteto.modelb.view.aircraft.fragment.CameraRightControllerFragment;
import com.ixteto.modelb.view.aircraft.fragment.ImageTransmissionDebugFragment;
import com.ixteto.modelb.view.aircraft.fragment.ModelCAvoidanceFragment;
import com.ixteto.modelb.view.aircraft.fragment.SelfCheckingFragment;
import com.ixteto.modelb.view.aircraft.fragment.WarnCurrentFragment;
import com.ixteto.modelb.view.aircraft.fragment.WarnHistoryFragment;
import com.ixteto.modelb.view.aircraft.fragment.setting.GimbalRollAdjustFragment;
import com.ixteto.modelb.view.aircraft.intercept.InterceptManager;
import com.ixteto.modelb.view.aircraft.intercept.InterceptMissionManager;
import com.ixteto.modelb.view.aircraft.intercept.common.OnInterceptAnimListener;
import com.ixteto.modelb.view.aircraft.utils.AnimListener;
import com.ixteto.modelb.view.aircraft.utils.CameraSettingViewSizeUtils;
import com.ixteto.modelb.view.aircraft.widget.megaphone.MegaphoneMainLeftView;
import com.ixteto.modelb.view.aircraft.widget.megaphone.SearchlightMainView;
import com.ixteto.modelb.view.aircraft.widget.mission.MissionGuidancePopWindow;
import com.ixteto.modelb.view.camera.CameraFragment;
import com.ixteto.modelb.view.camera.fragment.CameraGeneralSettingFragment;
import com.ixteto.modelb.view.firmwareupgrade.widget.UpgradeProgressHelper;
import com.ixteto.modelb.view.launch.adapter.PreFlightDisplayAdapter;
import com.ixteto.modelb.view.modelchoice.ModelChoiceObserver;
import com.ixteto.modelb.view.modelchoice.interfaces.OnModelChoiceListener;
import com.ixteto.modelb.view.modelchoice.old.ModelChoiceActivityOld;
import com.ixteto.modelb.view.modelchoice.widget.CircleIndicator;
import com.ixteto.modelb.view.newMission.setting.adapter.CustomViewPager;
import com.ixteto.modelb.view.speech.IxtetoRecognitionListener;
import com.ixteto.modelb.view.speech.SpeechService;
import com.ixteto.modelb.view.speech.VoiceType;
import com.ixteto.modelb.view.speech.view.SpeechView;
import com.ixteto.modelb.view.vr.activity.VRActivity;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.CustomDrawerView;
import com.ixteto.modelb.widget.ImageBackgroundSelected;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.AppInfoManager;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.CountryManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.VisualMainFlyMode;
import com.ixteto.modelblib.lib.domain.model.intercept.InterceptState;
import com.ixteto.modelblib.lib.domain.model.intercept.WindowStatus;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.speech.SpeechToneManager;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.domain.model.warn.data.WarnBean;
import com.ixteto.modelblib.lib.presenter.aircraft.AircraftActivityPresenter;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.remoteControl.RemoteControlEvents;
import com.ixteto.modelblib.lib.presenter.remoteControl.RemoteControlManager;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.SizeUtils;
import com.ixteto.modelblib.util.SpeechUtils;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.modelblib.view.aircraft.AircraftBaseActivity;
import com.ixteto.modelblib.view.codec.CodecBaseFragment;
import com.ixteto.modelblib.view.codec.OnCodecListener;
import com.ixteto.modelblib.view.map.OnMissionListener;
import com.ixteto.sdk.remotecontroller.IxtetoRemoteController;
import com.ixteto.tools.network.NetworkUtils;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives presenter callbacks through AircraftActivityUi and speech events through
 * IxtetoRecognitionListener. mRequestManager, inherited from the base activity, is the channel
 * used here for most aircraft queries and commands.
 */
public class AircraftActivity extends AircraftBaseActivity<AircraftActivityPresenter.AircraftActivityDataRequest> implements AircraftActivityPresenter.AircraftActivityUi, IxtetoRecognitionListener {
    private static final String TAG = "AircraftActivity";
    /**
     * Request code for AircraftSettingActivity. onActivityResult checks it before reading the
     * SwitchMap extra, which can mark the map for a rebuild on the next onResume.
     */
    private static final int REQUEST_CODE_4_SWITCH_MAP = 205;
    @BindView(R.id.fragment_top_container)
    FrameLayout topContainer;
    @BindView(R.id.fragment_right_container)
    FrameLayout rightContainer;
    @BindView(R.id.fragment_bottom_container)
    FrameLayout bottomContainer;
    @BindView(R.id.fragment_camera_setting_container)
    FrameLayout cameraSettingContainer;
    @BindView(R.id.fragment_left_container)
    ViewGroup leftContainer;
    @BindView(R.id.warn_current_icon)
    ImageView mWarnCurrentImg;
    @BindView(R.id.warn_history_icon)
    ImageView mWarnHistoryImg;
    @BindView(R.id.drone_status_icon)
    ImageView mDroneStatusImg;
    @BindView(R.id.left_drawer_container)
    View mDrawerContent;
    @BindView(R.id.plugins_container)
    FrameLayout mPluginsContainer;
    @BindView(R.id.drone_status_warn_container)
    FrameLayout mWarnStatusContainer;
    @BindView(R.id.drawer_layout)
    CustomDrawerView mDrawerLayout;
    @BindView(R.id.fragment_mission_container)
    FrameLayout mMissionContainer;
    @BindView(R.id.cancel_return_btn)
    TextView mCancelReturnBtn;
    @BindView(R.id.iv_megaphone)
    ImageView mIvMegaphone;
    @BindView(R.id.layout_mask)
    RelativeLayout layout_mask;
    @BindView(R.id.height)
    TextView height;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.distanceSpeed)
    TextView distanceSpeed;
    @BindView(R.id.heightSpeed)
    TextView heightSpeed;
    @BindView(R.id.fragment_avoidance_container)
    FrameLayout fragment_avoidance_container;
    @BindView(R.id.attitudeContainer)
    FrameLayout attitudeContainer;
    @BindView(R.id.fpl_bt)
    RelativeLayout fragmentCameraContainer;
    @BindView(R.id.img)
    ImageView iCon;
    @BindView(R.id.ll_cast_list)
    LinearLayout llCastList;
    @BindView(R.id.iv_cast_left_list)
    ImageBackgroundSelected ivCastLeftList;
    @BindView(R.id.iv_cast_right_list)
    ImageBackgroundSelected ivCastRightList;
    @BindView(R.id.debug_layout)
    FragmentContainerView mDebugLayout;
    @BindView(R.id.iv_cast_list)
    ImageBackgroundSelected ivCastList;
    @BindView(R.id.img)
    ImageView iconImage;
    @BindView(R.id.iv_cast_light_list)
    ImageBackgroundSelected ivCastLightList;

    @BindView(R.id.iv_light)
    ImageView ivLight;
    @BindView(R.id.tvLog)
    TextView tvLog;

    @BindView(R.id.imgSpeech)
    ImageView imgSpeech;
    @BindView(R.id.fl_speech)
    FrameLayout speechContainer;

    /**
     * These dialogs are kept in fields so later calls can tell whether one is already showing.
     * startCameraModule also closes showModelChoiceDialog when the module switches back to a
     * camera-like type.
     */
    NotificationDialog goHomePendingDialog;
    NotificationDialog showDisableTrackingDialog;
    NotificationDialog showModelChoiceDialog;
    NotificationDialog goHomeHoveringDialog;

    /**
     * Current flight module. It starts as CAMERA and drives almost every layout branch below. It
     * is handed to the presenter in onResume and again on each change in onModuleTypeSelect.
     */
    private ModuleType mCurModuleType = ModuleType.CAMERA;
    /**
     * Set only when the connected product type is not EVO (see initAvoidViews); otherwise it stays
     * null, so the module-change code checks it before use.
     */
    private ModelCAvoidanceFragment modelCAvoidanceFragment;
    /**
     * Camera setting view.
     */
    private CameraGeneralSettingFragment cameraGeneralSettingFragment;
    /**
     * Current drone type
     */
    private IxtetoProductType mCurrentProductType = IxtetoProductType.UNKNOWN;
    /**
     * Camera product info
     */
    private CameraProduct mCameraProduct = CameraProduct.UNKNOWN;
    private AircraftStateHeaderFragment headerFragment;
    private AttitudeViewFragment attitudeViewFragment;
    private AircraftRealTimeWarnFragment mWarnFragment;
    private SelfCheckingFragment mDroneStatusFragment;
    private WarnHistoryFragment mWarnHistoryFragment;
    private WarnCurrentFragment mWarnCurrentFragment;
    private AircraftMapFragment aircraftMapFragment;
    private UpgradeProgressHelper upgradeProgressHelper;
    private CameraFragment cameraSettingFragment;
    private CameraRightControllerFragment cameraRightControllerFragment;
    private InterceptManager interceptManager;
    private InterceptMissionManager interceptMissionManager;
    /**
     * The first call to doAfterEnterAnimation sets this, and startEnterAnim makes that call
     * synchronously, so it is already true when onCreate returns. onBackPressed and
     * onVisualMainFlyMode check it.
     */
    private boolean isFirstEnterAnimEnd;
    /**
     * True while the surrounding containers are hidden. hideAllContainers and showAllContainers
     * act only when it holds the opposite value, then flip it, so repeated calls do not replay the
     * slide animations.
     */
    private boolean isFullScreen;
    /**
     * Main-thread handler for delayed UI work, such as opening the settings after the params bar
     * closes or finishing after the VR switch. onDestroy clears all of its callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Marks the first onResume after onCreate, so the audio permission request and the GPS warning
     * toast run once per creation.
     */
    private boolean isCreateFlag;
    private MegaphoneMainLeftView megaphoneMainLeftView;
    private SpeechService speechService;
    private ValueAnimator valueAnimator;
    /**
     * Message codes for speechHandler. That handler runs on speechHandlerThread, so each case that
     * touches views hands the view work to the UI thread.
     */
    private final static int MSG_PARSER_VOICE = 1;
    private final static int MSG_ERROR_VOICE = 2;
    private final static int MSG_PARTIAL_VOICE = 3;
    private final static int MSG_RESET_VOICE = 4;
    private final static int MSG_STOP_VOICE = 5;
    private final static int MSG_SET_VOICE = 6;

    /**
     * Built in initSpeechView on speechHandlerThread's looper. Recognition callbacks, the volume
     * slider and the wake-word path all post to it.
     */
    private Handler speechHandler;
    /**
     * initSpeechView starts it before speechHandler is built on its looper, and onDestroy stops it
     * with quitSafely.
     */
    private HandlerThread speechHandlerThread = new HandlerThread("Speech Thread");
    /**
     * Times in milliseconds. DELAY_TIME is the wait before the speech view hides after a result or
     * error. DELAY_MAX_TIME_OUT is the wait before a queued MSG_STOP_VOICE closes an idle
     * listening session.
     */
    private static final int DELAY_TIME = 5000;
    private static final int DELAY_MAX_TIME_OUT = 10000;
    private static final int DELAY_MIN_TIME = 2000;

    /**
     * dealClickVoiceEvent creates it on first use and then reuses it. Several callbacks can run
     * before it exists, which is why many uses check it for null.
     */
    private SpeechView speechView;

    private int index;

    /**
     * Mirrors the camera menu expansion from CameraMenuEvent. While it is true, showImgSpeech
     * keeps the voice button hidden.
     */
    private boolean isSettingExpand;

    /**
     * On/off state of the cast light button. Each click flips it and sends night control 100 or 0.
     */
    private boolean isLight =false;
    private int factor = 400;
    /**
     * Searchlight levels by button index, where index 0 is off and index 3 is the strongest.
     * onIvSearchlight maps a tag to a level through it, and getTag maps a level back to an index.
     */
    private int[] light_strength = {0,30,60,100};
    /**
     * Logs the video transfer mode requested at the end of onResume. Neither outcome changes any
     * state.
     */
    private final CallbackWithOneParam<VideoTransferModeInfo> transferCallback =
            new CallbackWithOneParam<VideoTransferModeInfo>() {
                @Override
                public void onSuccess(VideoTransferModeInfo videoTransferModeInfo) {
                    IxtetoLog.debug_i(TAG, "getVideoTransferMode -> TransfMode = " + videoTransferModeInfo.getTransfMode());

                }

                @Override
                public void onFailure(IxtetoError ixtetoError) {
                    IxtetoLog.debug_i(TAG, "getVideoTransferMode -> error = " + ixtetoError.toString());
                }
            };

    /**
     * setContentView and ButterKnife.bind must come before any bound view is touched. The init
     * calls below also run in a fixed order. The warning fragments must exist before initLeftViews
     * adds mWarnFragment. interceptManager must exist before startEnterAnim switches it to the
     * shrunk camera view. initDrawerLayout must set the tab listeners before performClick selects
     * the drone status tab.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aircraft);
        // mode is static and can keep a value from an earlier instance. Resetting it to -1 makes
        // the first heartbeat after creation rebuild the button, unless that heartbeat itself
        // reports -1.
        mode = -1;
        isCreateFlag = true;
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        ModelChoiceObserver.getInstance().addOnModelChoiceListener(onModelChoiceListener);
        // The plugins container covers the screen until the map fragment reports isInited. That
        // callback hides it again and makes it non-clickable.
        mPluginsContainer.setVisibility(View.VISIBLE);
        mPluginsContainer.setClickable(true);
        initWarnStatusFragment();
        initTopViews();
        initRightViews();
        initBottomViews();
        initLeftViews();
        initInterceptViews();
        initInterceptMissionViews();
        initAvoidViews();
        initDrawerLayout();
        startEnterAnim();
        initSpeechView();
        mDroneStatusImg.performClick();
        // Tapping the cast button hides it and shows the cast control list in its place.
        fragmentCameraContainer.setOnClickListener(v -> {
            fragmentCameraContainer.setVisibility(View.GONE);
            llCastList.setVisibility(View.VISIBLE);
        });

        // Closing the list brings the cast button back and sends LEFT_OFF and then RIGHT_OFF, so
        // neither side stays on once the controls are hidden.
        ivCastList.setOnClickListener(() -> {
            fragmentCameraContainer.setVisibility(View.VISIBLE);
            llCastList.setVisibility(View.GONE);
            mRequestManager.doSlingCtrl(SlingCtrlType.LEFT_OFF);
            mRequestManager.doSlingCtrl(SlingCtrlType.RIGHT_OFF);
        });
        ivCastLeftList.setOnClickListener(() -> {
            mRequestManager.doSlingCtrl(SlingCtrlType.LEFT_ON);
        });
        // The icon follows the local isLight flag, not any reply from the aircraft, so it can
        // disagree with the light if the command does not take effect.
        ivCastLightList.setOnClickListener(() -> {
            isLight=!isLight;
            mRequestManager.doNightCtrl(isLight ? 100 : 0);
            if(isLight){
                ivLight.setImageResource(R.mipmap.cast_light_on_icon);
            }else{
                ivLight.setImageResource(R.mipmap.cast_light_off_icon);
            }
        });
        ivCastRightList.setOnClickListener(() -> {
            mRequestManager.doSlingCtrl(SlingCtrlType.RIGHT_ON);
        });
        initMegaphoneView();

        // The image transmission debug fragment is added only when AppUtil.isShowDspDebug() is
        // true; otherwise its container is hidden.
        if (AppUtil.isShowDspDebug()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.debug_layout, new ImageTransmissionDebugFragment())
                    .commit();
        } else {
            mDebugLayout.setVisibility(View.GONE);
        }
        // Set to false here and again in connect(), so the value is reapplied after each
        // reconnect.
        DspRFManager2.getInstance().setAblumSpeedEnable(false);

    }

    /**
     * Registers the listener under TAG, the same key onDestroy uses to remove it. Each heartbeat
     * carries a work mode and an adjust value. The button is rebuilt only when the mode changes,
     * so later heartbeats in the same mode do not reset its level, icon or click action.
     */
    private void initMegaphoneView() {
        MegaphoneManager.instance().registerMegaphoneHeartListener(TAG, new CallbackWithOneParam<MegaphoneHeartInfo>() {
            @Override
            public void onSuccess(MegaphoneHeartInfo megaphoneHeartInfo) {
                // Heartbeats come on the link's receive thread; the icon is set on the UI thread.
                if (!ThreadUtils.isMainThread()) {
                    // Calls this same callback again on the UI thread with the same info and
                    // returns, so everything below runs on the UI thread.
                    ThreadUtils.runOnUiThread(() -> onSuccess(megaphoneHeartInfo));
                    return;
                }
                // Same work mode as the last heartbeat, so there is nothing to rebuild.
                if (mode == megaphoneHeartInfo.getWorkMode()) {
                    return;
                }
                mode = megaphoneHeartInfo.getWorkMode();
                IxtetoLog.i(TAG, "Megaphone mode:" + mode);
                // Work modes other than 0, 1 and 2 only update mode; the button keeps whatever
                // visibility and icon it had before.
                switch (mode) {
                    case 0:
                        // night light
                        mIvMegaphone.setVisibility(View.VISIBLE);
                        mIvMegaphone.setImageResource(R.drawable.level_night_light);
                        // Level 1 draws the lit state, and any positive adjust value counts as on.
                        if (megaphoneHeartInfo.getAdjustValue() > 0) {
                            mIvMegaphone.getDrawable().setLevel(1);
                        } else {
                            mIvMegaphone.getDrawable().setLevel(0);
                        }
                        // The drawable level doubles as the on/off state. At level 0 a click sends
                        // 100 and moves to level 1; at level 1 it sends 0 and moves to level 0.
                        mIvMegaphone.setOnClickListener(v -> {
                            if (mIvMegaphone.getDrawable().getLevel() == 0) {
                                mIvMegaphone.getDrawable().setLevel(1);
                                mRequestManager.doNightCtrl(100);
                            } else {
                                mIvMegaphone.getDrawable().setLevel(0);
                                mRequestManager.doNightCtrl(0);
                            }
                        });
                        break;
                    case 1:
                        // searchlight
                        mIvMegaphone.setVisibility(View.VISIBLE);
                        mIvMegaphone.setImageResource(R.mipmap.searchlight_close);
                        // Stores the index of the reported level, and initIvSearchlight then reads
                        // it back to pick the icon. A level that is not in light_strength stores
                        // 0, which gives the off icon.
                        getTag(megaphoneHeartInfo.getAdjustValue());
                        mIvMegaphone.setOnClickListener(v -> onIvSearchlight(v));
                        initIvSearchlight();
                        break;
                    case 2:
                        // megaphone
                        SharedPreferencesStore.saveInt("setting_config", "sp_volume", megaphoneHeartInfo.getAdjustValue());

                        mIvMegaphone.setVisibility(View.VISIBLE);
                        mIvMegaphone.setImageResource(R.mipmap.microphone_icon);
                        mIvMegaphone.setOnClickListener(v -> onIvMegaphone(v));
                        break;
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }

        });
    }


    @OnClick({R.id.iv_cast_list, R.id.iv_cast_left_list, R.id.iv_cast_light_list, R.id.iv_cast_right_list})
    void castClick(View view) {
        view.getId();
    }


    /**
     * Order matters here. The thread is started before speechHandler is built, because
     * HandlerThread.getLooper returns null for a thread that has not started. Recognition
     * callbacks such as onResult and onError post to this handler, and each case either does its
     * work on the speech thread or hands it to the UI thread.
     */
    private void initSpeechView() {
        speechService = new SpeechService();
        speechService.startRecognitionListener(this);
        speechHandlerThread.start();
        speechHandler = new Handler(speechHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_PARSER_VOICE:
                        String parserMessage = (String) msg.obj;
                        dealParserMsg(parserMessage);
                        break;
                    case MSG_ERROR_VOICE:
                        int error = msg.arg1;
                        switch (error) {
                            // The recognizer timed out with no speech, so the tip is shown and the
                            // view closes after DELAY_TIME (5 s).
                            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                                ThreadUtils.runOnUiThread(() -> speechView.changeText(R.string.speech_tips, false));
                                ThreadUtils.postDelayedOnUiThread(() -> hideSpeechView(), DELAY_TIME);
                                break;
                            // Nothing matched, so listening restarts at once through
                            // dealClickVoiceEvent instead of closing.
                            case SpeechRecognizer.ERROR_NO_MATCH:
                                ThreadUtils.runOnUiThread(() -> dealClickVoiceEvent(false));
                                break;

                            // Any other error code shows the retry text and closes the view after
                            // 5 s.
                            default:
                                ThreadUtils.runOnUiThread(() -> speechView.changeText(R.string.speech_tips_try, false));
                                ThreadUtils.postDelayedOnUiThread(() -> hideSpeechView(), DELAY_TIME);
                                break;
                        }
                        break;
                    case MSG_PARTIAL_VOICE:
                        ThreadUtils.runOnUiThread(() -> {
                            // Only String payloads update the partial text; anything else is
                            // dropped.
                            if (msg.obj instanceof String) {
                                speechView.changeText((String) msg.obj);
                            }
                        });
                        break;
                    case MSG_RESET_VOICE:
                        ThreadUtils.runOnUiThread(() -> dealClickVoiceEvent(false));
                        break;
                    case MSG_STOP_VOICE:
                        ThreadUtils.runOnUiThread(() -> hideSpeechView());
                        break;
                    case MSG_SET_VOICE:
                        // obj is the Integer boxed by onVolume. The volume is sent and stored on
                        // the speech thread, once the 100 ms wait set in onIvMegaphone has passed.
                        int addValue = (int) msg.obj;
                        mRequestManager.doSpeakerCtrl(addValue);
                        SharedPreferencesStore.saveInt("setting_config", "sp_volume", addValue);
                        break;
                    default:
                        break;
                }
            }
        };
        // The voice button opens a listening session without the wake-up greeting.
        imgSpeech.setOnClickListener(v -> {
            dealClickVoiceEvent(false);
        });

    }

    /**
     * Runs on the speech thread. A phrase in SpeechUtils.getSpeechCommand() stops recognition,
     * runs the command if a product is connected, and closes the view after 5 s. Any other phrase
     * either closes the view after 5 s when isUseGoogle() is true, or returns to the wake-up
     * animation until one 10 s stop timeout fires.
     */
    private void dealParserMsg(String parserMessage) {
        Log.d(TAG, "cmd - > " + parserMessage.toLowerCase());
        ThreadUtils.runOnUiThread(() -> speechView.changeText(parserMessage));
        // Membership is tested on the lowercased text, while the branch checks below use
        // equalsIgnoreCase on the original text, so both are case-insensitive.
        if (SpeechUtils.getSpeechCommand().contains(parserMessage.toLowerCase())) {
            ThreadUtils.getMainHander().post(() -> stopRecognition());
            Log.d(TAG, "cmd - > contains " + parserMessage);
            // An UNKNOWN product type means no aircraft is connected. The prompt appears after 2 s
            // and the command is not sent.
            if (mRequestManager.getApplicationState().getProductType() == IxtetoProductType.UNKNOWN) {
                ThreadUtils.postDelayedOnUiThread(() -> speechView.changeText(R.string.speech_please_connect_aircraft, true), 2000);
            } else {
                IxtetoLog.debug_i(TAG, "deal speech cmd-> " + parserMessage);
                // The presenter executes each recognised command. The block below only adds UI
                // work for module-switch and tracking phrases.
                mRequestManager.doAircraftExecuteVoice(parserMessage);
                ThreadUtils.runOnUiThread(() -> {
                    if (SpeechUtils.ENTER_TRACK.equalsIgnoreCase(parserMessage)
                            || SpeechUtils.ENTER_TRACKING.equalsIgnoreCase(parserMessage)
                            || SpeechUtils.SWITCH_TRACK.equalsIgnoreCase(parserMessage)
                            || SpeechUtils.MANUAL_FLIGHT.equalsIgnoreCase(parserMessage)
                            || SpeechUtils.PRECISION_FLIGHT.equalsIgnoreCase(parserMessage)
                            || SpeechUtils.ENTER_TRIPOD.equalsIgnoreCase(parserMessage)) {
                        // Module phrases switch the screen module. Tracking phrases are posted as
                        // a SpeechMsgEvent for EventBus subscribers.
                        switchModule(parserMessage);
                    } else if (SpeechUtils.LOCK_TARGET.equalsIgnoreCase(parserMessage)
                            || SpeechUtils.START_FOLLOWING.equalsIgnoreCase(parserMessage)
                            || SpeechUtils.START_TRACKING.equalsIgnoreCase(parserMessage)
                            || SpeechUtils.STOP_FOLLOWING.equalsIgnoreCase(parserMessage)
                            || SpeechUtils.END_TRACKING.equalsIgnoreCase(parserMessage)
                            || SpeechUtils.END_FOLLOWING.equalsIgnoreCase(parserMessage)
                            || SpeechUtils.STOP_TRACKING.equalsIgnoreCase(parserMessage)
                    ) {
                        EventBus.getDefault().post(new Events.SpeechMsgEvent(parserMessage));
                    }
                });
            }
            ThreadUtils.postDelayedOnUiThread(() -> hideSpeechView(), DELAY_TIME);
        } else {
            Log.d(TAG, "cmd - > not contains " + parserMessage);
            if (speechService.isUseGoogle()) {
                ThreadUtils.postDelayedOnUiThread(() -> hideSpeechView(), DELAY_TIME);
            } else {
                // A stop is queued only if none is pending, so a run of unrecognised phrases does
                // not push the timeout further out. For example, misses at 0 s and 4 s both leave
                // the stop due at 10 s.
                if (!speechHandler.hasMessages(MSG_STOP_VOICE)) {
                    Log.d(TAG, "不是系统指令 MSG_STOP_VOICE" + parserMessage);
                    speechHandler.sendEmptyMessageDelayed(MSG_STOP_VOICE, DELAY_MAX_TIME_OUT);
                }
                ThreadUtils.runOnUiThread(() -> {
                    if (speechView != null) {
                        speechView.changeAnimation(VoiceType.WAKE_UP);
                    }
                });
                Log.d(TAG, "不是系统指令 " + parserMessage);
            }

        }
    }

    /**
     * Runs on the UI thread. A switch is allowed when the fly mode value is at or above TAKEOFF's,
     * or when the screen is already outside CAMERA; otherwise the user is told the aircraft has
     * not taken off. MANUAL_FLIGHT maps to CAMERA, ENTER_TRIPOD and PRECISION_FLIGHT map to
     * TRIPOD, and the track phrases map to DYNAMICTRACK_MODEL_C, each with isDeselect false.
     */
    private void switchModule(String parserMessage) {
        if (mRequestManager.getApplicationState().getFlyMode().getValue() >= FlyMode.TAKEOFF.getValue() || mCurModuleType != ModuleType.CAMERA) {
            if (SpeechUtils.MANUAL_FLIGHT.equalsIgnoreCase(parserMessage)) {
                onModelChoiceListener.onModuleTypeSelect(ModuleType.CAMERA, false, false);
            } else if (SpeechUtils.ENTER_TRIPOD.equalsIgnoreCase(parserMessage)
                    || SpeechUtils.PRECISION_FLIGHT.equalsIgnoreCase(parserMessage)
            ) {
                onModelChoiceListener.onModuleTypeSelect(ModuleType.TRIPOD, false, false);
            } else if (SpeechUtils.ENTER_TRACK.equalsIgnoreCase(parserMessage)
                    || SpeechUtils.ENTER_TRACKING.equalsIgnoreCase(parserMessage)
                    || SpeechUtils.SWITCH_TRACK.equalsIgnoreCase(parserMessage)
            ) {
                onModelChoiceListener.onModuleTypeSelect(ModuleType.DYNAMICTRACK_MODEL_C, false, false);
            }
            // The success text is filled in with the spoken phrase itself.
            speechView.changeText(String.format(ResourcesUtils.getString(R.string.speech_enter_suc), parserMessage), true);
        } else {
            speechView.changeText(R.string.aircraft_not_takeoff_not_enter, true);
        }

    }

    /**
     * Does nothing while speechService is null.
     */
    private void stopRecognition() {
        if (speechService != null) {
            IxtetoLog.debug_i(TAG, "stop Recognition");
            speechService.stopListener();
        }
    }


    /**
     * Stops recognition and hides the speech view.
     */
    private void hideSpeechView() {
        // All of this runs in a main-thread post, so the method can be called from the speech
        // thread. removeCallbacksAndMessages(null) empties the whole speech queue, including any
        // pending MSG_STOP_VOICE, so an old timeout cannot close a later session.
        ThreadUtils.getMainHander().post(() -> {
            stopRecognition();
            imgSpeech.setEnabled(true);
            imgSpeech.setAlpha(1f);
            // showImgSpeech decides whether the button comes back, rather than a plain VISIBLE. It
            // stays hidden on other drone types, while the menu is expanded, or when the assistant
            // is off.
            showImgSpeech();
            ThreadUtils.removeCallbacks();
            speechContainer.setVisibility(View.GONE);
            speechHandler.removeMessages(MSG_STOP_VOICE);
            speechHandler.removeCallbacksAndMessages(null);
            // Subscribers receive false here, and true when a session opens in
            // dealClickVoiceEvent.
            EventBus.getDefault().post(new Events.SpeechVoiceEvent(false));
        });
    }

    /**
     * Opens a listening session. It needs a network connection and the RECORD_AUDIO permission;
     * without either it only shows a warning toast. isAwaken true comes from the wake word: the
     * help text shows first, the listening prompt appears at 1.5 s, and recognition starts at 2.5
     * s. isAwaken false comes from the button, the remote custom key or a restart after no match;
     * it shows the prompt and starts recognition at once.
     */
    private void dealClickVoiceEvent(boolean isAwaken) {
        if (!NetworkUtils.isConnectNetwork()) {
            showToast(ResourcesUtils.getString(R.string.speech_please_connect_net_work), ToastBeanIcon.ICON_WARN);
        } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            showToast(ResourcesUtils.getString(R.string.speech_toset_record_audio_permission), ToastBeanIcon.ICON_WARN);
        } else {
            // Clearing the container first lets the reused speechView be added again. Adding a
            // view that still has a parent throws IllegalStateException.
            speechContainer.removeAllViews();
            // The button is disabled, dimmed and hidden until hideSpeechView restores it.
            imgSpeech.setEnabled(false);
            imgSpeech.setAlpha(0.5f);
            imgSpeech.setVisibility(View.GONE);
            speechContainer.setVisibility(View.VISIBLE);
            if (speechView == null) {
                speechView = new SpeechView(this);

            }
            IxtetoLog.debug_i(TAG, "show recognition start");
            if (isAwaken) {
                speechView.changeText(R.string.speech_tips_help, true);
                speechContainer.addView(speechView);
                EventBus.getDefault().post(new Events.SpeechVoiceEvent(true));
                ThreadUtils.postDelayedOnUiThread(() -> {
                    // In the awakened flow, the cancel listener is set in the same delayed step as
                    // speechService.start().
                    speechView.setClickListener(new SpeechView.OnClicklistener() {
                        @Override
                        public void cancel() {
                            // Cancel stops recognition through hideSpeechView and detaches the
                            // speech view from its container.
                            hideSpeechView();
                            speechContainer.removeAllViews();

                        }

                        @Override
                        public void moreInfo() {
                        }
                    });
                    speechService.start();
                }, 2500);

                ThreadUtils.postDelayedOnUiThread(() -> {
                    String text1 = "<font color='#FFFFFF'><big>" + ResourcesUtils.getString(R.string.speech_tips_listener) + "</big></font> ";
                    String text2 = "<font color='#FFFFFF'> <small>" + ResourcesUtils.getString(R.string.speech_tips_try) + " </small><font>" + "";
                    Spanned sp = Html.fromHtml(text1 + text2);
                    speechView.changeText(sp);
                }, 1500);
            } else {
                String text1 = "<font color='#FFFFFF'><big>" + ResourcesUtils.getString(R.string.speech_tips_listener) + "</big></font> ";
                String text2 = "<font color='#FFFFFF'> <small>" + ResourcesUtils.getString(R.string.speech_tips_try) + " </small><font>" + "";
                Spanned sp = Html.fromHtml(text1 + text2);
                speechView.changeText(sp);
                EventBus.getDefault().post(new Events.SpeechVoiceEvent(true));
                speechView.setClickListener(new SpeechView.OnClicklistener() {
                    @Override
                    public void cancel() {
                        hideSpeechView();
                        speechContainer.removeAllViews();
                    }

                    @Override
                    public void moreInfo() {
                    }
                });
                speechContainer.addView(speechView);
                speechService.start();

            }
        }
    }

    /**
     * Creates the four warning fragments once. The drawer tabs swap the last three into
     * drone_status_warn_container, and initLeftViews places mWarnFragment. The listener lets the
     * real-time warning fragment open dialogs and the drawer.
     */
    private void initWarnStatusFragment() {
        mWarnFragment = new AircraftRealTimeWarnFragment();
        mDroneStatusFragment = new SelfCheckingFragment();
        mWarnHistoryFragment = new WarnHistoryFragment();
        mWarnCurrentFragment = new WarnCurrentFragment();
        mWarnFragment.setOnAircraftWarnFragmentListener(new AircraftRealTimeWarnFragment.OnAircraftWarnFragmentListener() {
            @Override
            public boolean isStartAnimEnable() {
                return !isDestroyed() && interceptManager == null || !interceptManager.isAnimStarted();
            }

            @Override
            public void setDetailsViewVisible(boolean visible, long duration) {
                // Shows the mask and hides the containers with isMapLayoutShow true. That keeps
                // the left container in place and hides the map type selector instead.
                layout_mask.setVisibility(View.VISIBLE);
                hideAllContainers(duration, true);
            }

            @Override
            public void isGoHomePending() {
                showGoHomePendingDialog();
            }

            @Override
            public void isGoHomeHovering(boolean isInMapModule) {
                showGoHomeHoveringDialog(isInMapModule);
            }

            @Override
            public void showWarnHistoryView() {
                // Each shortcut opens the drawer and clicks the matching tab icon. This reuses the
                // tab listener, which swaps the fragment and highlights the icon.
                mDrawerLayout.openDrawer(mDrawerContent);
                mWarnHistoryImg.performClick();
            }

            @Override
            public void showCurrentWarnView() {
                mDrawerLayout.openDrawer(mDrawerContent);
                mWarnCurrentImg.performClick();
            }

            @Override
            public void showFlightStatusView() {
                mDrawerLayout.openDrawer(mDrawerContent);
                mDroneStatusImg.performClick();
            }
        });
    }

    /**
     * Redone on every resume: the upgrade helper, the cast button visibility, the module type in
     * the presenter, the product info, the keep-screen-on flag and the remote controller buttons.
     * connect() compares against the mCurrentProductType captured here.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The previous helper is destroyed first, so repeated resumes do not stack helpers.
        if (upgradeProgressHelper != null) {
            upgradeProgressHelper.destroy();
        }
        upgradeProgressHelper = new UpgradeProgressHelper();
        upgradeProgressHelper.init(this);
        upgradeProgressHelper.setOnUpgradeResultListener(new UpgradeProgressHelper.OnUpgradeResultListener() {
            @Override
            public void onResult(boolean isSuccess) {

            }

            @Override
            public void onFailure() {
            }
        });

        // When the cast_button preference is on, only the cast button shows and its list starts
        // closed; when it is off, both are hidden.
        if (SharedPreferencesStore.getBoolean("cast_button","cast_button",false)) {
            fragmentCameraContainer.setVisibility(View.VISIBLE);
            llCastList.setVisibility(View.GONE);
        } else {
            llCastList.setVisibility(View.GONE);
            fragmentCameraContainer.setVisibility(View.GONE);
        }
        mRequestManager.setModuleType(mCurModuleType);
        checkGimbalRollAdjustState();
        mCurrentProductType = mRequestManager.getProductType();
        mCameraProduct = mRequestManager.getApplicationState().getCameraProductType();
        // Runs once per creation. It requests the audio permission when the live setting is on but
        // RECORD_AUDIO is missing, and shows the GPS warning when the aircraft is connected and
        // isFlyStarPointState() is true.
        if (isCreateFlag) {
            isCreateFlag = false;
            if (SharedPreferencesStore.getBoolean("setting_config", "sp_live", false) && ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.INTERNET, Manifest.permission.MODIFY_AUDIO_SETTINGS}, 100);

            }
            if (mRequestManager.isAircraftConnected() && mRequestManager.isFlyStarPointState()) {
                ToastUtils.showToastShort(R.string.str_gps_signal_error_fly_tip);
            }
        }

        showImgSpeech();
        IxtetoLog.d(TAG, " isWiMaxDevice " + DeviceTypeManager.getInstance().isWiMaxDevice());

        // Does nothing unless onActivityResult set isNeedResetMap. When returning from the
        // settings screen, onActivityResult runs before onResume.
        resetMap();
        IxtetoProductType productType = mRequestManager.getApplicationState().getProductType();
        boolean isNeedKeepScreen = false;
        // The screen is kept on only while a known product type is reported.
        if (productType != null && productType != IxtetoProductType.UNKNOWN) {
            isNeedKeepScreen = true;
        }
        keepOnScreen(isNeedKeepScreen);
        resetCustomC();
        DspRFManager2.getInstance().getVideoTransferMode(transferCallback);
    }

    /**
     * Re-applies the custom button settings of the remote controller.
     */
    private void resetCustomC() {
        // Fetches the remote controller from PresenterManager; with no product or no controller it
        // logs and returns. Otherwise RemoteControlManager is initialised with it, and the stored
        // custom A, B and C actions are set as current again.
        IxtetoRemoteController ixtetoRemoteController = null;
        if (PresenterManager.instance() != null && PresenterManager.instance().getProduct() != null) {
            ixtetoRemoteController = PresenterManager.instance().getProduct().getRemoteController();
        }
        if (ixtetoRemoteController == null) {
            IxtetoLog.d(TAG, " resetCustomC get aircraft product info failed");
            return;
        } else {
            RemoteControlManager.getInstance().init(ixtetoRemoteController);
        }
        if (ixtetoRemoteController != null) {
            IxtetoLog.d(TAG, " resetCustomC getIxtetoRemoteController obj success");
            RemoteControlManager.getInstance().setCurButtonA(RemoteControlManager.getInstance().getCustomButtonA());
            RemoteControlManager.getInstance().setCurButtonB(RemoteControlManager.getInstance().getCustomButtonB());
            RemoteControlManager.getInstance().setCustom64C(RemoteControlManager.getInstance().getCustomButtonC());
        } else {
            IxtetoLog.d(TAG, " resetCustomC getIxtetoRemoteController obj failed");
        }
    }

    /**
     * The voice button is visible only when all three hold: the drone type is EVO_2, the camera
     * menu is not expanded, and the sp_voice_assistant preference is true. Any other case hides
     * it. imgSpeech is checked for null before each use.
     */
    private void showImgSpeech() {
        if (!(mRequestManager.getApplicationState().getDroneType() == DroneType.EVO_2) || isSettingExpand) {
            if (imgSpeech != null) {
                imgSpeech.setVisibility(View.GONE);
            }
            return;
        }
        if (!SharedPreferencesStore.getBoolean("setting_config", "sp_voice_assistant", false)) {
            if (imgSpeech != null) {
                imgSpeech.setVisibility(View.GONE);
            }
        } else {
            if (imgSpeech != null) {
                imgSpeech.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The guidance popup is anchored to the drawer's root view. When it is dismissed, the
     * battery/propeller tips follow after 200 ms unless the user turned them off. Without a
     * drawer, nothing is shown.
     */
    private void showManualFlightGuidanceView(RemoteControllerCommandStickMode stickMode) {
        MissionGuidancePopWindow guidancePopWindow = new
                MissionGuidancePopWindow(ModuleType.CAMERA, IxtetoConfigManager.instance().getAppContext(),stickMode);

        if (mDrawerLayout != null) {
            guidancePopWindow.showAtLocation(mDrawerLayout.getRootView(), Gravity.CENTER, 0, 0);
            guidancePopWindow.setOnDismissListener(() -> {

                if (!SharedPreferencesStore.getBoolean("setting_config", "sp_install_battery_tips", false)) {
                    ThreadUtils.postDelayedOnUiThread(() -> showMsgNoteDialog(), 200);
                }
            });
        }
    }

    /**
     * Runs once the window is attached, which PopupWindow.showAtLocation needs. The manual flight
     * guidance shows unless suppressed. If it is suppressed, the battery tips show after 1 s
     * unless those are suppressed too.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!SharedPreferencesStore.getBoolean("setting_config", "sp_manual_flight_guidance_do_not_show", false)) {
            showManualFlightGuidanceView(mRequestManager.getRemoteStickMode());
        } else if (!SharedPreferencesStore.getBoolean("setting_config", "sp_install_battery_tips", false)) {
            ThreadUtils.postDelayedOnUiThread(() -> showMsgNoteDialog(), 1000);
        }

    }

    /**
     * One-shot: the preference flag is cleared before anything shows, so the adjustment screen
     * appears once per request. It forces the camera view, hides every container at once, hides
     * the codec and mission fragments, and puts GimbalRollAdjustFragment in the plugins container.
     * Done reverses each step: it removes the fragment, shows the hidden fragments, slides the
     * containers back over 500 ms and hides the plugins container.
     */
    private void checkGimbalRollAdjustState() {
        if (SharedPreferencesStore.getBoolean("setting_config", "sp_is_need_show_gimbal_roll_adjust_view", false)) {
            SharedPreferencesStore.saveBoolean("setting_config", "sp_is_need_show_gimbal_roll_adjust_view", false);
            interceptManager.switchToCamera(WindowStatus.SHOW);
            mPluginsContainer.setVisibility(View.VISIBLE);
            hideAllContainers(0, false);
            CodecBaseFragment manager = interceptManager.getCodecBaseManager().getCodecBaseFragment();
            if (manager != null && manager.isAdded()) {
                getSupportFragmentManager().beginTransaction().hide(manager).commitAllowingStateLoss();
            }
            Fragment fragment1 = interceptMissionManager.getMissionFragment(getSupportFragmentManager());
            if (fragment1 != null && fragment1.isAdded()) {
                getSupportFragmentManager().beginTransaction().hide(fragment1).commitAllowingStateLoss();
            }

            GimbalRollAdjustFragment fragment = new GimbalRollAdjustFragment();
            fragment.setOnDoneClickListener(view -> {
                getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                CodecBaseFragment codecBaseFragment = interceptManager.getCodecBaseManager().getCodecBaseFragment();
                if (codecBaseFragment != null && codecBaseFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction().show(codecBaseFragment).commitAllowingStateLoss();
                }
                Fragment fragment2 = interceptMissionManager.getMissionFragment(getSupportFragmentManager());
                if (fragment2 != null && fragment2.isAdded()) {
                    getSupportFragmentManager().beginTransaction().show(fragment2).commitAllowingStateLoss();
                }
                showAllContainers(500, false);
                mPluginsContainer.setVisibility(View.GONE);
            });
            getSupportFragmentManager().beginTransaction().replace(R.id.plugins_container, fragment).commitAllowingStateLoss();
        }
    }

    /**
     * EVO gets AvoidanceFragment. Any other product type gets ModelCAvoidanceFragment, which is
     * kept in a field so module changes can reach it.
     */
    private void initAvoidViews() {

        if ((PresenterManager.instance()).getProductType() == IxtetoProductType.EVO) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_avoidance_container, new AvoidanceFragment()).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_avoidance_container, modelCAvoidanceFragment = new ModelCAvoidanceFragment()).commitAllowingStateLoss();
        }
    }

    private void initLeftViews() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_left_container, mWarnFragment).commitAllowingStateLoss();
    }

    /**
     * Adds the header fragment and routes its clicks. The logo acts as back. The camera and mode
     * items may ask for confirmation while a task runs. Settings opens AircraftSettingActivity for
     * a result. onShowMoreInfo shifts the views below a taller header.
     */
    private void initTopViews() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_top_container, headerFragment = new AircraftStateHeaderFragment()).commitAllowingStateLoss();
        headerFragment.setOnHeaderItemClickListener(new AircraftStateHeaderFragment.OnHeaderItemClickListener() {
            @Override
            public void onLogoItemClick() {
                onBackPressed();
            }

            @Override
            public void goCameraMode() {

                IxtetoLog.debug_i(TAG_C, "goCameraMode mCurModuleType=" + mCurModuleType + " isVisualIntelligenceFlyRunning="
                        + isVisualIntelligenceFlyRunning() + " isMissionTaskRunning=" + isMissionTaskRunning());
                // While a visual intelligent flight or mission task runs, the listed module types
                // ask for confirmation, and confirming returns to CAMERA; any other type does
                // nothing. With nothing running, the switch to CAMERA happens at once, with
                // isDeselect true.
                if (isVisualIntelligenceFlyRunning() || isMissionTaskRunning()) {
                    switch (mCurModuleType) {
                        case DYNAMICTRACK:
                        case VIEWPOINT_MODEL_C:
                        case DYNAMICTRACK_MODEL_C:
                        case DYNAMICTRACK_MODEL_C_LOCKED:
                        case DYNAMICTRACK_MODEL_C_PARALLEL:
                        case VIEWPOINT:
                        case GESTURE_RECOGNITION:
                        case TRIPOD:
                        case STABILITY:
                        case PANO:
                        case EPIC_LENS:
                        case RISE_LENS:
                        case FAR_SHOOT:
                        case INTO_SKY_TRICK:
                        case SURROUND_FOLLOW:
                        case SPIRAL_SHOOT:
                        case PARABOLA:
                        case ASTEROID:
                        case MANEUVER_DART:
                        case TIMELAPSE:
                        case VISUAL_ORBIT:
                        case ORBIT_TIMELAPSE:
                        case PANORAMIC:
                        case WAYPOINT:
                        case ORBIT:
                            showToModelChoiceDialog(false);
                            break;
                    }
                } else {
                    onModelChoiceListener.onModuleTypeSelect(ModuleType.CAMERA, true, false);
                }
            }

            @Override
            public void onModeItemClick() {
                IxtetoLog.debug_i(TAG_C, "onModeItemClick PANORAMIC ----");
                // Module choice is blocked while the aircraft goes home. Otherwise
                // checkModuleStatus(false) opens the chooser, or a confirmation when a task is
                // running.
                if (!mRequestManager.isGoingHome()) {
                    checkModuleStatus(false);
                } else {
                    showGoingHomeNoteDialog();
                }

            }

            @Override
            public void onSettingItemClick() {
                Intent intent = new Intent(AircraftActivity.this, AircraftSettingActivity.class);
                intent.putExtra("setting_entrance", 0);
                startActivityForResult(intent, REQUEST_CODE_4_SWITCH_MAP);
            }

            @Override
            public ModuleType getModuleType() {
                return mCurModuleType;
            }

            @Override
            public void onShowMoreInfo(boolean isShow, int height) {
                // The height is measured before animating, so it is the container's current
                // height. Example with a 600 px mission container and height 100: showing animates
                // the height from 600 to 500 and shifts the container down 50; hiding then
                // measures 500 and animates back to 600 with shift 0.
                int missionContainerH = mMissionContainer.getMeasuredHeight();
                if (isShow) {
                    // The small window and the left container move down by the extra header height
                    // over 300 ms, and back to 0 when hidden. The mission container changes only
                    // for ORBIT, WAYPOINT and FOLLOW.
                    ObjectAnimatorUtils.translationY(interceptManager.getSmallWindow(), 300, height);
                    ObjectAnimatorUtils.translationY(leftContainer, 300, height);
                    if (mCurModuleType == ModuleType.ORBIT || mCurModuleType == ModuleType.WAYPOINT || mCurModuleType == ModuleType.FOLLOW) {
                        ObjectAnimatorUtils.translationHeight(mMissionContainer, 300, missionContainerH, missionContainerH - height);
                        ObjectAnimatorUtils.translationY(mMissionContainer, 300, height / 2);
                    }
                    if (mCurModuleType == ModuleType.TIMELAPSE) {
                        cameraSettingFragment.translationView(height);
                    } else {
                        cameraSettingFragment.translationView(height);
                    }
                } else {
                    ObjectAnimatorUtils.translationY(interceptManager.getSmallWindow(), 300, 0);
                    ObjectAnimatorUtils.translationY(leftContainer, 300, 0);

                    if (mCurModuleType == ModuleType.ORBIT || mCurModuleType == ModuleType.WAYPOINT || mCurModuleType == ModuleType.FOLLOW) {
                        ObjectAnimatorUtils.translationHeight(mMissionContainer, 300, missionContainerH, height + missionContainerH);
                        ObjectAnimatorUtils.translationY(mMissionContainer, 300, 0);
                    }
                    if (mCurModuleType == ModuleType.TIMELAPSE) {
                        cameraSettingFragment.translationView(0);
                    } else {
                        cameraSettingFragment.translationView(0);
                    }
                }

            }

        });
    }

    /**
     * Selected icons get the blue background and the others turn transparent. Each of the three
     * drawer tab listeners selects one icon and clears the other two, so exactly one stays
     * highlighted.
     */
    private void updateWarnStatusImgStatus(ImageView imageView, boolean select) {
        imageView.setSelected(select);
        imageView.setBackgroundColor(imageView.isSelected() ? getResources().getColor(R.color.blue_0091ff) : getResources().getColor(R.color.transparent));
    }

    @OnClick(R.id.fpl_bt)
    void OnPressed() {
        fragmentCameraContainer.setClickable(true);
        fragmentCameraContainer.setPressed(true);
    }

    /**
     * This button is visible only in go-home fly modes; onUpdateFlyMode is the only place that
     * sets its visibility.
     */
    @OnClick(R.id.cancel_return_btn)
    void onCancelReturnBtnClick() {
        mRequestManager.cancelReturn();
    }

    /**
     * Hides the megaphone button and opens a new MegaphoneMainLeftView below it. Volume changes go
     * to speechHandler as MSG_SET_VOICE. On dismiss, the button comes back only if the heartbeat
     * mode is still 2. The popup is kept in megaphoneMainLeftView so onDestroy can stop its
     * playback and recording.
     */
    void onIvMegaphone(View view) {

        mIvMegaphone.setVisibility(View.GONE);

        megaphoneMainLeftView = new MegaphoneMainLeftView(this);
        megaphoneMainLeftView.setOnVolumeListener(new MegaphoneMainLeftView.OnVolumeListener() {
            @Override
            public void onVolume(int addValue) {
                // only the latest volume change within 100 ms is sent
                if (speechHandler.hasMessages(MSG_SET_VOICE)) {
                    speechHandler.removeMessages(MSG_SET_VOICE);
                    // Example: with values 30 and 35 arriving 40 ms apart, the queued 30 is
                    // removed and 35 is sent 100 ms after it arrived.
                    Message message = new Message();
                    message.what = MSG_SET_VOICE;
                    message.obj = addValue;
                    speechHandler.sendMessageDelayed(message, 100);
                } else {
                    Message message = new Message();
                    message.what = MSG_SET_VOICE;
                    message.obj = addValue;
                    speechHandler.sendMessageDelayed(message, 100);
                }

            }
        });
        megaphoneMainLeftView.setOnClearRecordFileDate(new MegaphoneMainLeftView.OnClearRecordFileDateListener() {
            @Override
            public void onClear() {

            }
        });
        if (megaphoneMainLeftView.isShowing()) {
            return;
        }
        megaphoneMainLeftView.showAsDropDown(view, 0, 0);
        megaphoneMainLeftView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mode == 2) {
                    mIvMegaphone.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Opens a level picker below the button. A chosen tag is clamped to the last index, sent as a
     * level and stored as an index. Dismissing the picker refreshes the icon from the stored
     * index.
     */
    void onIvSearchlight(View view) {

        SearchlightMainView searchlightMainView = new SearchlightMainView(this);
        searchlightMainView.setOnButtonListener(new SearchlightMainView.OnButtonListener() {
            @Override
            public void onClick(int tag) {
                // Example: tag 5 is clamped to 3, so level 100 is sent and index 3 is stored; tag
                // 1 sends 30.
                if (tag >= light_strength.length){
                    tag = light_strength.length - 1;
                }
                int level = light_strength[tag];
                mRequestManager.doSlingCtrl(level);
                getTag(level);
            }
        });
        if (searchlightMainView.isShowing()) {
            return;
        }
        searchlightMainView.setOnDismissListener(this::initIvSearchlight);
        searchlightMainView.showAsDropDown(view, 0, 0);
    }

    /**
     * Reads the index stored by getTag and picks the icon: 0 off, 1 weak, 2 middle, 3 strong. Any
     * other value leaves the current icon.
     */
    private void initIvSearchlight() {
        int position=SharedPreferencesStore.getInt("sp_searchlight","sp_searchlight_strength",0);
        switch (position){
            case 0:
                mIvMegaphone.setImageDrawable(ResourcesUtils.getDrawable(R.mipmap.searchlight_close));
                break;
            case 1:
                mIvMegaphone.setImageDrawable(ResourcesUtils.getDrawable(R.mipmap.searchlight_weak));
                break;
            case 2:
                mIvMegaphone.setImageDrawable(ResourcesUtils.getDrawable(R.mipmap.searchlight_middle));
                break;
            case 3:
                mIvMegaphone.setImageDrawable(ResourcesUtils.getDrawable(R.mipmap.searchlight_strong));
                break;
            default:
                break;
        }
    }

    // Stores the index of the given searchlight level, or 0 if it is not a known level.
    private void getTag(int level) {
        // Example: level 60 stores index 2; level 45 matches nothing and stores 0.
        boolean b = false;
        for (int i = 0; i < light_strength.length; i++) {
            if (light_strength[i] == level) {
                SharedPreferencesStore.saveInt("sp_searchlight","sp_searchlight_strength",i);
                b = true;
                break;
            }
        }

        if (!b) {
            SharedPreferencesStore.saveInt("sp_searchlight","sp_searchlight_strength",0);
        }

    }

    /**
     * Swaps the attitude view out for the small camera/map window and shows the height and
     * distance readouts. showAttitude in the intercept listener does the reverse.
     */
    @OnClick(R.id.attitudeContainer)
    void onAttitudeClick() {
        View view = interceptManager.getSmallWindow();
        if (null != view) {
            view.setTranslationX(0);
        }
        IxtetoAnimationUtils.getInstance().leftIn(view, 100, 0);
        IxtetoAnimationUtils.getInstance().leftOut(attitudeContainer, 100, 0);
        isShowDistanceAndSpeed(true);
    }

    /**
     * Sets up the three exclusive drawer tabs. Any drawer state change while the drawer is shown
     * brings up the mask, and clicking the mask closes the drawer. The transparent scrim leaves
     * the screen behind undimmed.
     */
    private void initDrawerLayout() {
        findViewById(R.id.warn_status_icon_layout).setOnClickListener(null);
        mDroneStatusImg.setOnClickListener(v -> {
            updateWarnStatusImgStatus(mDroneStatusImg, true);
            updateWarnStatusImgStatus(mWarnHistoryImg, false);
            updateWarnStatusImgStatus(mWarnCurrentImg, false);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.drone_status_warn_container, mDroneStatusFragment).commitAllowingStateLoss();
        });

        mWarnHistoryImg.setOnClickListener(v -> {
            updateWarnStatusImgStatus(mDroneStatusImg, false);
            updateWarnStatusImgStatus(mWarnHistoryImg, true);
            updateWarnStatusImgStatus(mWarnCurrentImg, false);

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.drone_status_warn_container, mWarnHistoryFragment).commitAllowingStateLoss();
        });

        mWarnCurrentImg.setOnClickListener(v -> {
            updateWarnStatusImgStatus(mDroneStatusImg, false);
            updateWarnStatusImgStatus(mWarnHistoryImg, false);
            updateWarnStatusImgStatus(mWarnCurrentImg, true);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.drone_status_warn_container, mWarnCurrentFragment).commitAllowingStateLoss();
        });
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                if (mDrawerLayout.isShown()) {
                    layout_mask.setVisibility(View.VISIBLE);
                }

            }
        });
        mDrawerLayout.setScrimColor(Color.TRANSPARENT);
    }

    /**
     * Opens the module choice screen.
     */
    private void showModelChoice() {
        // The current module value is passed as the "type" extra.
        Intent modelChoice = new Intent(this, ModelChoiceActivityOld.class);
        modelChoice.putExtra("type", mCurModuleType.value());
        startActivity(modelChoice);
    }


    /**
     * Each slide-in of the right container in this class goes through here, so VISUAL_ORBIT keeps
     * the right controls off screen.
     */
    private void cameraControllerRightIn(long delay) {
        if (mCurModuleType == ModuleType.VISUAL_ORBIT) {
            return;
        }
        ObjectAnimatorUtils.rightIn(rightContainer, delay);
    }

    /**
     * Sizes the camera settings container from CameraSettingViewSizeUtils before adding its
     * fragment. The right controller reports the enter animation as ended once the map fragment
     * exists and reports that it is initialised.
     */
    private void initRightViews() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cameraSettingContainer.getLayoutParams();
        layoutParams.width = CameraSettingViewSizeUtils.getWidth();
        cameraSettingContainer.setLayoutParams(layoutParams);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_camera_setting_container, cameraGeneralSettingFragment = new CameraGeneralSettingFragment()).commitAllowingStateLoss();
        cameraRightControllerFragment = new CameraRightControllerFragment();
        cameraRightControllerFragment.setOnCameraRightControllerFragmentListener(new CameraRightControllerFragment.OnCameraRightControllerFragmentListener() {
            @Override
            public boolean isAircraftActivityEnterAnimEnded() {
                return aircraftMapFragment != null && aircraftMapFragment.isInited();
            }

            @Override
            public void toAlbumPreview() {

            }
        });
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_right_container, cameraRightControllerFragment).commitAllowingStateLoss();
    }

    /**
     * Creates a new CameraFragment for the current module on each call, including calls from
     * onConfigurationChanged on a landscape change, and binds its listener again. It also sets the
     * mask click, which undoes whichever overlay is open.
     */
    private void initBottomViews() {
        cameraSettingFragment = new CameraFragment();
        cameraSettingFragment.setModuleType(mCurModuleType);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_bottom_container, cameraSettingFragment).commitAllowingStateLoss();
        cameraSettingFragment.setCameraSettingFragmentListener(new CameraFragment.OnCameraSettingFragmentListener() {
            @Override
            public boolean isCameraSettingHidden() {
                // Any nonzero vertical offset means the bottom bar has slid away.
                return bottomContainer.getTranslationY() != 0;
            }

            @Override
            public boolean onCameraSettingClick() {
                // Ignored while the intercept view animates. If the camera params bar is open, it
                // is closed first, the settings open after its animation time, and false is
                // returned. Otherwise the settings open now and true is returned.
                if (interceptManager.isAnimStarted()) {
                    return false;
                }
                if (cameraSettingFragment.isCameraParamsBarShown()) {
                    layout_mask.setVisibility(View.GONE);
                    long animTime = cameraSettingFragment.hideCameraModeParamsBar();
                    if (cameraRightControllerFragment != null) {
                        cameraRightControllerFragment.setTopBottomButtonVisible(true, animTime);
                    }
                    // show the settings once the params bar is hidden
                    handler.postDelayed(() -> showCameraSettingAnim(500), animTime);
                    return false;
                }
                showCameraSettingAnim(500);
                return true;
            }

            @Override
            public boolean onCameraSettingFragmentBarAnimStart(long delay, int ani) {
                if (interceptManager != null && interceptManager.isAnimStarted()) {
                    return false;
                }
                // Opening the params bar shows the mask and hides the right controller's top and
                // bottom buttons over delay ms.
                layout_mask.setVisibility(View.VISIBLE);
                if (cameraRightControllerFragment != null) {
                    cameraRightControllerFragment.setTopBottomButtonVisible(false, delay);
                }
                return true;
            }

            @Override
            public void onStartVideoFromRemoteController() {
                if (cameraSettingFragment.isCameraParamsBarShown()) {
                    layout_mask.setVisibility(View.GONE);
                    if (cameraRightControllerFragment != null) {
                        long animTime = cameraSettingFragment.hideCameraModeParamsBar();
                        cameraRightControllerFragment.setTopBottomButtonVisible(true, animTime);
                    }
                }
            }
        });

        // Ignored during the intercept animation. Otherwise the mask hides itself and closes the
        // drawer if it is shown. Then it either closes the camera settings, or, if the params bar
        // left the right buttons hidden, closes the bar and brings the buttons back.
        layout_mask.setOnClickListener(v -> {
            if (interceptManager.isAnimStarted()) {
                return;
            }
            layout_mask.setVisibility(View.GONE);
            if (mDrawerLayout.isShown()) {
                mDrawerLayout.closeDrawer(mDrawerContent);
            }
            if (cameraSettingContainer.isShown()) {
                hideCameraSettingAnim(500);
            } else {
                if (cameraRightControllerFragment != null) {
                    if (!cameraRightControllerFragment.topBottomButtonIsVisible()) {
                        long animTime = cameraSettingFragment.hideCameraModeParamsBar();
                        cameraRightControllerFragment.setTopBottomButtonVisible(true, animTime);
                    }
                }
            }
        });
    }

    /**
     * True when the main full view is the camera rather than the map.
     */
    public boolean isCInterceptStateCamera() {
        return interceptManager != null && InterceptState.CAMERA.equals(interceptManager.getInterceptState());
    }

    public void showWarnState(WarnBean warnBean) {
        if (mWarnFragment != null) {
            mWarnFragment.showWarnState(warnBean);
        }
    }

    /**
     * Builds the camera/map intercept view for EVO_2, starting in CAMERA state, with the decoder
     * and a codec fragment for the current module. The animation listener moves the containers
     * when either view scales to full screen. The codec listener answers full-screen requests and
     * lays out the containers for each stage of a visual intelligent flight.
     */
    private void initInterceptViews() {
        interceptManager = new InterceptManager(this, DroneType.EVO_2, InterceptState.CAMERA).initCodecDecoderFragment()
                .addCodecBaseFragment(mCurModuleType);
        interceptManager.setOnInterceptAnimListener(new OnInterceptAnimListener() {
            // True from the start of a scale-to-full animation until onAnimationEnd. While it is
            // true, showAttitude does nothing.
            private boolean isAnimation = false;

            @Override
            public long toAnimationStart() {
                // Returns -1 while the containers are hidden and 0 otherwise; InterceptManager
                // reads the value.
                long animTime = 0L;
                if (isFullScreen) {
                    animTime = -1L;
                }
                return animTime;
            }

            @Override
            public void onAnimationEnd() {
                isAnimation = false;
            }

            @Override
            public void onCameraScaleToFullAnimationStart(long delay) {
                isAnimation = true;
                cameraSettingFragment.hideAllCameraSetting();
                if (mRequestManager != null) {
                    mRequestManager.switchNotificationType(NotificationType.AIRCRAFT_ACTIVITY_FULL_CAMERA, delay);
                }
                IxtetoLog.d("zfy", "mCurModuleType========>>" + mCurModuleType);
                // Visual tracking types bring the bottom bar back unless a visual flight is
                // running, and slide the right controls in. Timelapse-like types bring the bottom
                // bar back unless a flight is running, and slide the right controls out. Other
                // camera-like or running modules bring both back.
                if (mCurModuleType == ModuleType.VIEWPOINT_MODEL_C
                        || mCurModuleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
                        || mCurModuleType == ModuleType.DYNAMICTRACK_MODEL_C
                        || mCurModuleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED) {
                    if (!isVisualIntelligenceFlyRunning()) {
                        ObjectAnimatorUtils.bottomIn(bottomContainer, 0L);
                    }
                    cameraControllerRightIn(delay);
                } else if (mCurModuleType == ModuleType.TIMELAPSE
                        || mCurModuleType == ModuleType.ORBIT_TIMELAPSE
                        || mCurModuleType == ModuleType.PANORAMIC) {
                    if (!isVisualIntelligenceFlyRunning()) {
                        ObjectAnimatorUtils.bottomIn(bottomContainer, 0L);
                    }
                    ObjectAnimatorUtils.rightOut(rightContainer, delay);
                } else if (isIntelligenceFlyRunningOrCameraModuleType()) {
                    cameraControllerRightIn(delay);
                    ObjectAnimatorUtils.bottomIn(bottomContainer, 0L);

                }

            }

            @Override
            public void onMapScaleToFullAnimationStart(long delay) {
                // Making the map full screen hides the right and bottom controls and switches
                // notifications to the map layout.
                isAnimation = true;
                cameraSettingFragment.hideAllCameraSetting();
                if (mRequestManager != null) {
                    mRequestManager.switchNotificationType(NotificationType.AIRCRAFT_ACTIVITY_FULL_MAP, delay);
                }
                ObjectAnimatorUtils.rightOut(rightContainer, delay);
                ObjectAnimatorUtils.bottomOut(bottomContainer, 0L);
            }

            @Override
            public void showAttitude() {
                if (isAnimation) {
                    return;
                }
                // The opposite of onAttitudeClick: the small window goes out, the attitude view
                // comes in and the readouts hide.
                IxtetoAnimationUtils.getInstance().leftOut(interceptManager.getSmallWindow(), 0, 0);
                IxtetoAnimationUtils.getInstance().leftIn(attitudeContainer, 0, 0);
                isShowDistanceAndSpeed(false);
            }


        });
        interceptManager.setOnCodecListener(new OnCodecListener() {
            @Override
            public boolean isCodecFullScreen() {
                // Full screen here means the camera is the main view.
                return interceptManager.getInterceptState().equals(InterceptState.CAMERA);
            }

            @Override
            public boolean toFullScreenShow() {
                // Refused when already full screen, while animating, or when the module is neither
                // camera-like nor running a task. Otherwise the containers hide over 500 ms.
                if (isFullScreen || interceptManager.isAnimStarted() || !isIntelligenceFlyRunningOrCameraModuleType()) {
                    return false;
                }
                hideAllContainers(500, false);
                return true;
            }

            @Override
            public boolean exitFullScreenShow() {
                if (!isFullScreen) {
                    return false;
                }
                showAllContainers(500, false);
                return true;
            }

            @Override
            public void onVisualIntelligenceFlyReset() {
                // On a visual flight reset, tracking types bring both controls back and reapply
                // the module to the camera fragment. Timelapse-like types show only the bottom
                // bar. VISUAL_ORBIT shows the bottom bar after 200 ms. Other types hide both.
                if (mCurModuleType == ModuleType.DYNAMICTRACK_MODEL_C
                        || mCurModuleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                        || mCurModuleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
                        || mCurModuleType == ModuleType.GESTURE_RECOGNITION
                        || mCurModuleType == ModuleType.VIEWPOINT_MODEL_C) {
                    ObjectAnimatorUtils.bottomIn(bottomContainer, 0L);
                    cameraControllerRightIn(100);
                    if (null != mRequestManager) {
                        mRequestManager.switchNotificationType(NotificationType.AIRCRAFT_ACTIVITY_FULL_CAMERA, 20);
                    }
                    cameraSettingFragment.switchModuleType(mCurModuleType);
                } else if (mCurModuleType == ModuleType.TIMELAPSE
                        || mCurModuleType == ModuleType.ORBIT_TIMELAPSE
                        || mCurModuleType == ModuleType.PANORAMIC) {
                    ObjectAnimatorUtils.bottomIn(bottomContainer, 0L);
                    ObjectAnimatorUtils.rightOut(rightContainer, 200);
                    if (null != mRequestManager) {
                        mRequestManager.switchNotificationType(NotificationType.AIRCRAFT_ACTIVITY_FULL_CAMERA, 20);
                    }
                } else if (mCurModuleType == ModuleType.VISUAL_ORBIT) {
                    ObjectAnimatorUtils.bottomIn(bottomContainer, 200);
                    ObjectAnimatorUtils.rightOut(rightContainer, 200);
                    cameraSettingFragment.setModuleType(mCurModuleType);
                    if (null != mRequestManager) {
                        mRequestManager.switchNotificationType(NotificationType.AIRCRAFT_ACTIVITY_FULL_CAMERA, 20);
                    }
                } else {
                    if (null != mRequestManager) {
                        mRequestManager.switchNotificationType(NotificationType.AIRCRAFT_ACTIVITY_FULL_CAMERA, 20);
                    }
                    ObjectAnimatorUtils.bottomOut(bottomContainer, 0L);
                    ObjectAnimatorUtils.rightOut(rightContainer, 200);
                }
            }

            @Override
            public void onVisualIntelligenceFlyInit() {
                // Init lays out the controls by which view is main: the camera shows them and the
                // map hides them.
                if (interceptManager.getInterceptState() == InterceptState.CAMERA) {
                    ObjectAnimatorUtils.bottomIn(bottomContainer, 0L);
                    cameraControllerRightIn(200);
                } else {
                    ObjectAnimatorUtils.bottomOut(bottomContainer, 0L);
                    ObjectAnimatorUtils.rightOut(rightContainer, 200);
                }
            }

            @Override
            public void onSwitchInterceptState(InterceptState interceptState, WindowStatus windowStatus) {
                // Switches to the requested view, then tells the presenter which full view is
                // active so its notifications match.
                switch (interceptState) {
                    case CAMERA:
                        interceptManager.switchToCamera(windowStatus);
                        break;
                    case MAP:
                        interceptManager.switchToMap(windowStatus);
                        break;
                }
                if (mRequestManager != null) {
                    mRequestManager.switchNotificationType(interceptState.equals(InterceptState.CAMERA) ? NotificationType.AIRCRAFT_ACTIVITY_FULL_CAMERA
                            : NotificationType.AIRCRAFT_ACTIVITY_FULL_MAP, 20);
                }
            }

            @Override
            public void onVisualIntelligenceFlyStart() {
                // On a visual flight start, tracking types hide the bottom bar and keep the right
                // controls. Timelapse-like types hide both. VISUAL_ORBIT hides the bottom bar
                // after 200 ms and calls cameraControllerRightIn, which leaves the right side out
                // for that type. Other types show both and reapply the module.
                if (mCurModuleType == ModuleType.DYNAMICTRACK_MODEL_C
                        || mCurModuleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                        || mCurModuleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
                        || mCurModuleType == ModuleType.GESTURE_RECOGNITION
                        || mCurModuleType == ModuleType.VIEWPOINT_MODEL_C) {

                    ObjectAnimatorUtils.bottomOut(bottomContainer,0L);
                    cameraControllerRightIn(200);
                } else if (mCurModuleType == ModuleType.TIMELAPSE
                        || mCurModuleType == ModuleType.ORBIT_TIMELAPSE
                        || mCurModuleType == ModuleType.PANORAMIC) {
                    ObjectAnimatorUtils.bottomOut(bottomContainer, 0L);
                    ObjectAnimatorUtils.rightOut(rightContainer, 200);
                } else if (mCurModuleType == ModuleType.VISUAL_ORBIT) {
                    ObjectAnimatorUtils.bottomOut(bottomContainer, 200);
                    cameraControllerRightIn(200);
                } else {
                    ObjectAnimatorUtils.bottomIn(bottomContainer, 0L);
                    cameraControllerRightIn(200);
                    cameraSettingFragment.switchModuleType(mCurModuleType);
                }
            }

            @Override
            public void onVisualIntelligenceFlyExit() {
                // Exiting a visual flight returns to CAMERA with isDeselect false.
                onModelChoiceListener.onModuleTypeSelect(ModuleType.CAMERA, false, false);
            }

            @Override
            public void onVisualIntelligenceFlyEnter() {
                cameraSettingFragment.switchModuleType(mCurModuleType);
            }

            @Override
            public boolean isCodecVisible() {
                return true;
            }

            @Override
            public void onSwitchShrinkExpand(boolean isExpand, int height, long delay) {

            }

            @Override
            public void onShowTaskRecordMission(ArrayList<Integer> wifiFrequencys) {

            }

            @Override
            public void onClearTaskRecord() {
            }

            @Override
            public void onAddTaskRecordPoint(MissionRecordWaypoint info) {

            }
        });
    }

    /**
     * The mission state switches mirror the codec listener. Mission start forces the camera view
     * with its controls and marks the map as executing. Mission exit returns to CAMERA and clears
     * the map's execute flag. Both use aircraftMapFragment, which initMapFragment creates once the
     * enter animation has finished.
     */
    private void initInterceptMissionViews() {
        interceptMissionManager = new InterceptMissionManager();
        interceptMissionManager.setOnMissionListener(new OnMissionListener() {
            @Override
            public void onSwitchInterceptState(InterceptState interceptState, WindowStatus windowStatus) {
                switch (interceptState) {
                    case CAMERA:
                        interceptManager.switchToCamera(windowStatus);
                        break;
                    case MAP:
                        interceptManager.switchToMap(windowStatus);
                        break;
                }

                if (mRequestManager != null) {
                    mRequestManager.switchNotificationType(interceptState.equals(InterceptState.CAMERA) ? NotificationType.AIRCRAFT_ACTIVITY_FULL_CAMERA
                            : NotificationType.AIRCRAFT_ACTIVITY_FULL_MAP, 20);
                }
            }

            @Override
            public void onMissionStart() {
                interceptManager.switchToCamera(WindowStatus.SHOW);
                if (null != mRequestManager) {
                    mRequestManager.switchNotificationType(NotificationType.AIRCRAFT_ACTIVITY_FULL_CAMERA, 20);
                }
                ObjectAnimatorUtils.bottomIn(bottomContainer, 0L);
                cameraControllerRightIn(200);
                aircraftMapFragment.isMissionExecute(true);

                aircraftMapFragment.showMapWidgetView();
            }

            @Override
            public void onMissionExit() {
                onModelChoiceListener.onModuleTypeSelect(ModuleType.CAMERA, false, false);
                aircraftMapFragment.isMissionExecute(false);
                aircraftMapFragment.showMapWidgetView();
            }
        });
    }

    // Slides the top, right and bottom containers in from off screen.
    private void startEnterAnim() {
        // Moves the top, right and bottom containers 12% of the real screen size off screen. Once
        // the main queue is idle, they animate back to 0 over 500 ms after a 200 ms delay; for
        // example, on a 1080 px tall screen the top starts at -129.6 px. Returning false from each
        // idle handler removes it after one run. The direct call at the end and the call after the
        // animation make two calls to doAfterEnterAnimation: the first only sets the flag, and the
        // second builds the map.
        interceptManager.switchToCamera(WindowStatus.SHRINK);
        topContainer.setTranslationY(-(float) (ScreenUtils.getScreenRealHeight() * 0.12));
        rightContainer.setTranslationX((float) (ScreenUtils.getScreenRealWidth() * 0.12));
        bottomContainer.setTranslationY((float) (ScreenUtils.getScreenRealHeight() * 0.12));
        Looper.myQueue().addIdleHandler(() -> {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setStartDelay(200);
            animatorSet.setDuration(500);
            ObjectAnimator topAnim = ObjectAnimator.ofFloat(topContainer, "translationY", topContainer.getTranslationY(), 0);
            ObjectAnimator rightAnim = ObjectAnimator.ofFloat(rightContainer, "translationX", rightContainer.getTranslationX(), 0);
            ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(bottomContainer, "translationY", bottomContainer.getTranslationY(), 0);
            animatorSet.play(topAnim).with(rightAnim).with(bottomAnim);
            animatorSet.addListener(new AnimListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    Looper.myQueue().addIdleHandler(() -> {
                        doAfterEnterAnimation();
                        return false;
                    });
                }
            });
            animatorSet.start();
            return false;
        });
        doAfterEnterAnimation();
    }

    /**
     * isFirstEnterAnimEnd counts calls. The first call only sets it; each later call rebuilds the
     * map fragment unless the activity is destroyed.
     */
    private void doAfterEnterAnimation() {
        if (!isFirstEnterAnimEnd) {
            isFirstEnterAnimEnd = true;
        } else {
            if (!isDestroyed()) {
                initMapFragment();
            }
        }
    }

    /**
     * Opens the camera settings panel: the mask turns on, the containers and the left container
     * slide out, and the settings slide in from the right after delay ms.
     */
    private void showCameraSettingAnim(int delay) {
        IxtetoLog.debug_i(TAG, "showCameraSettingAnim");
        layout_mask.setVisibility(View.VISIBLE);
        hideAllContainers(delay, false);
        ObjectAnimatorUtils.leftOut(leftContainer, 0, delay);
        IxtetoAnimationUtils.getInstance().rightIn(cameraSettingContainer, delay, 0);
        cameraSettingFragment.setCameraSettingViewVisibility(true, delay);
        cameraGeneralSettingFragment.showContent();
    }

    /**
     * The reverse of showCameraSettingAnim. showAllContainers also closes the panel if it is still
     * shown.
     */
    public void hideCameraSettingAnim(int delay) {
        layout_mask.setVisibility(View.GONE);
        showAllContainers(delay, false);
        cameraSettingFragment.setCameraSettingViewVisibility(false, delay);
        IxtetoAnimationUtils.getInstance().rightOut(cameraSettingContainer, delay, 0);
    }

    /**
     * Acts only while the containers are showing, then sets isFullScreen. With isMapLayoutShow
     * false, the left container slides out. With true, it stays, and outside WAYPOINT and ORBIT
     * the map type selector hides. The bottom bar moves with no delay; the others use delay.
     */
    private void hideAllContainers(long delay, boolean isMapLayoutShow) {
        if (!isFullScreen) {
            if (!isMapLayoutShow) {
                IxtetoLog.debug_i(TAG, "!isFullScreen,hideAllContainers,!fromWarning");
                ObjectAnimatorUtils.leftOut(leftContainer, 0, delay);
            } else {
                if (aircraftMapFragment != null && mCurModuleType != ModuleType.WAYPOINT && mCurModuleType != ModuleType.ORBIT) {
                    aircraftMapFragment.hideOrShowMapTypeSelectView(true);
                }
            }
            // A shrunk small window slides out with IxtetoAnimationUtils. Otherwise it moves left
            // by the intercept_margin_min dimension converted with dp2px.
            if (interceptManager.isSmallWindowShrink()) {
                IxtetoLog.debug_i(TAG, "!isFullScreen,hideAllContainers,interceptManager.isSmallWindowShrink()");
                IxtetoAnimationUtils.getInstance().leftOut(interceptManager.getSmallWindow(), delay, 0);
            } else {
                IxtetoLog.debug_i(TAG, "!isFullScreen,hideAllContainers,这么写的原因未知待查");
                ObjectAnimatorUtils.leftOut(interceptManager.getSmallWindow(),
                        -SizeUtils.dp2px(getResources().getDimension(R.dimen.intercept_margin_min)), delay);
            }
            ObjectAnimatorUtils.topOut(topContainer, delay);
            ObjectAnimatorUtils.rightOut(rightContainer, delay);
            ObjectAnimatorUtils.bottomOut(bottomContainer, 0L);


            isFullScreen = true;
        }
    }

    /**
     * Acts only while the containers are hidden, then clears isFullScreen. The small window
     * returns only for camera-like or running modules, or during mission advanced editing. The
     * right and bottom controls return only when the camera is the main view, and the right side
     * is skipped for TIMELAPSE, ORBIT_TIMELAPSE, PANORAMIC and VISUAL_ORBIT. An open settings
     * panel is closed with no delay.
     */
    private void showAllContainers(long delay, boolean isMapLayoutShow) {
        if (isFullScreen) {
            if (isMapLayoutShow) {
                if (aircraftMapFragment != null && mCurModuleType != ModuleType.WAYPOINT && mCurModuleType != ModuleType.ORBIT) {
                    aircraftMapFragment.hideOrShowMapTypeSelectView(false);
                }
            }
            boolean isMissionStartOrShrink = ModuleType.isMissionModuleType(mCurModuleType) && interceptMissionManager.isMissionTaskAdvancedEditing(getSupportFragmentManager());
            if (isIntelligenceFlyRunningOrCameraModuleType() || isMissionStartOrShrink) {
                if (interceptManager.isSmallWindowShrink()) {
                    IxtetoLog.debug_i(TAG, "showAllContainers --> interceptManager.isSmallWindowShrink()");
                    IxtetoAnimationUtils.getInstance().leftIn(interceptManager.getSmallWindow(), delay, 0);
                } else {
                    IxtetoLog.debug_i(TAG, "showAllContainers --> !interceptManager.isSmallWindowShrink()");
                    ObjectAnimatorUtils.leftIn(interceptManager.getSmallWindow(), delay);
                }
            }
            if (interceptManager.getInterceptState().equals(InterceptState.CAMERA)) {
                if (mCurModuleType == ModuleType.TIMELAPSE
                        || mCurModuleType == ModuleType.ORBIT_TIMELAPSE
                        || mCurModuleType == ModuleType.PANORAMIC
                        || mCurModuleType == ModuleType.VISUAL_ORBIT) {
                } else {
                    cameraControllerRightIn(delay);
                }
                ObjectAnimatorUtils.bottomIn(bottomContainer, 0L);

            }
            ObjectAnimatorUtils.topIn(topContainer, delay);
            ObjectAnimatorUtils.leftIn(leftContainer, delay);
            if (cameraSettingContainer.isShown()) {
                cameraSettingFragment.setCameraSettingViewVisibility(false, 0);
                IxtetoAnimationUtils.getInstance().rightOut(cameraSettingContainer, 0, 0);
            }
            isFullScreen = false;
        }
    }

    /**
     * Modules that keep the camera controls: CAMERA and five named types, plus any module while a
     * visual flight or mission task is running.
     */
    private boolean isIntelligenceFlyRunningOrCameraModuleType() {
        return mCurModuleType == ModuleType.CAMERA
                || mCurModuleType == ModuleType.TIMELAPSE
                || mCurModuleType == ModuleType.ORBIT_TIMELAPSE
                || mCurModuleType == ModuleType.VISUAL_ORBIT
                || mCurModuleType == ModuleType.DYNAMICTRACK_MODEL_C
                || mCurModuleType == ModuleType.PANORAMIC
                || isVisualIntelligenceFlyRunning()
                || isMissionTaskRunning();
    }

    /**
     * Needs both the module category and the manager's state, so a visual type with no flight
     * running gives false.
     */
    private boolean isVisualIntelligenceFlyRunning() {
        return ModuleType.isVisualModuleType(mCurModuleType)
                && interceptManager.getCodecBaseManager().isVisualIntelligenceFlyRunning();
    }

    private boolean isMissionTaskRunning() {
        return ModuleType.isMissionModuleType(mCurModuleType)
                && interceptMissionManager.isMissionTaskRunning(getSupportFragmentManager());
    }

    /**
     * While a task runs, checkModuleStatus(true) handles back and shows the exit confirmation.
     * Otherwise back first closes an open settings panel; once isFirstEnterAnimEnd is set, it
     * leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (!checkModuleStatus(true)) {
            if (cameraSettingContainer.getVisibility() == View.VISIBLE) {
                hideCameraSettingAnim(500);
            } else if (isFirstEnterAnimEnd) {
                super.onBackPressed();
            }
        }
    }


    // Shows a dialog with an 8 second countdown before going home, offering to cancel the return.
    private void showGoHomePendingDialog() {
        // Only one pending dialog is shown at a time.
        if (goHomePendingDialog != null && goHomePendingDialog.isShowing()) {
            return;
        }
        goHomePendingDialog = new NotificationDialog(this, R.layout.common_dialog_notification_two_button);
        goHomePendingDialog.setTitle(R.string.note);
        goHomePendingDialog.setTitleType(NotificationDialog.NotificationDialogType.Note);
        goHomePendingDialog.setContent(R.string.gohome_pending_note);
        // The cancel slot is labelled OK and only closes the dialog, letting the return go on. The
        // OK slot is the cancel-return action.
        goHomePendingDialog.setCancelClickListener(R.string.button_ok, v -> goHomePendingDialog.dismissDialog());
        goHomePendingDialog.setOkClickListener(R.string.fly_warn_dialog_content_go_home_cancel, v -> {
            if (mRequestManager != null) {
                mRequestManager.cancelReturn();
            }
            goHomePendingDialog.dismissDialog();
        });
        goHomePendingDialog.showDialog();
        IxtetoTextView tv_timer = (IxtetoTextView) goHomePendingDialog.getContentView(R.id.edit_dg_content);
        // Counts down 8 s in 1 s ticks and writes the remaining whole seconds into the content.
        // Integer division truncates, so 4999 ms shows 4. When the count ends, the dialog closes.
        CountDownTimer timer = new CountDownTimer(8000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tv_timer == null || isDestroyed()) {
                    return;
                }
                tv_timer.setText(Html.fromHtml(getResources().getString(R.string.gohome_pending_note, millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                goHomePendingDialog.dismissDialog();
            }
        }.start();

        // Dismissal by either button or by the timer cancels the countdown and removes this
        // listener.
        goHomePendingDialog.setOnDismissListener(dialog -> {
            timer.cancel();
            goHomePendingDialog.setOnDismissListener(null);
        });
    }


    /**
     * Outside the map module, the dialog is closed if it is open. Inside, a new one is created
     * unless one is already showing; it offers going home, flying to the phone's location, or
     * cancelling the return. The navigation bar is hidden before it shows.
     */
    private void showGoHomeHoveringDialog(boolean isInMapModule) {
        if (!isInMapModule) {
            if (goHomeHoveringDialog != null && goHomeHoveringDialog.isShowing()) {
                goHomeHoveringDialog.dismissDialog();
            }
            return;
        } else {
            if (goHomeHoveringDialog != null && goHomeHoveringDialog.isShowing()) {
                return;
            }
            goHomeHoveringDialog = new NotificationDialog(this, R.layout.common_dialog_notification_three_button_cancel);
            goHomeHoveringDialog.setOnDismissListener(dialog -> {
                goHomeHoveringDialog.setOnDismissListener(null);
            });
            goHomeHoveringDialog.setTitleType(NotificationDialog.NotificationDialogType.Note)
                    .setContent(R.string.tips_location_content)
                    .setOkClickListener(R.string.tips_location_home, v -> {
                        goHomeHoveringDialog.dismissDialog();
                        mRequestManager.goHome();
                    })
                    .setMiddleBtnClickListener(R.string.tips_location_phone, v -> {
                        mRequestManager.goMyLocation();
                        goHomeHoveringDialog.dismissDialog();
                    })
                    .setCancelBtnClickListener(v -> {
                        goHomeHoveringDialog.dismissDialog();
                        mRequestManager.cancelReturn();
                    });
            if (!goHomeHoveringDialog.isShowing()){
                hideNavigationBar();
                goHomeHoveringDialog.showDialog();
            }

        }
    }

    private void showGoingHomeNoteDialog() {
        NotificationDialog dialog = new NotificationDialog(this, R.layout.common_dialog_notification_one_button);
        dialog.setTitle(R.string.note);
        dialog.setTitleType(NotificationDialog.NotificationDialogType.Note);
        dialog.setContent(R.string.is_going_home_disable_to_fly);
        dialog.setOkClickListener(R.string.sure, v -> {
            dialog.dismissDialog();
        });
        dialog.showDialog();

    }

    /**
     * A two-page tip pager, battery then propeller. The main button reads Next until the last
     * page, where it reads OK and closes the dialog. index follows onPageSelected, so the button
     * and swipes agree. The secondary button closes the dialog and sets sp_install_battery_tips,
     * which stops later tips.
     */
    private void showMsgNoteDialog() {
        NotificationDialog dialog = new NotificationDialog(this, R.layout.common_dialog_notification_attention);

        CustomViewPager pager = dialog.getDialogView().findViewById(R.id.mcustom_viewpager);
        CircleIndicator indicator = (CircleIndicator) dialog.getDialogView().findViewById(R.id.indicator);

        TextView tv_ok = dialog.getDialogView().findViewById(R.id.tv_ok);
        List<Integer> listImg = new ArrayList<>();
        listImg.add(R.mipmap.battery);
        listImg.add(R.mipmap.propeller);
        List<Integer> listText = new ArrayList<>();
        listText.add(R.string.pls_correct_install_battery);
        listText.add(R.string.pls_correct_install_propeller);
        PreFlightDisplayAdapter adapter = new PreFlightDisplayAdapter(listImg, listText);
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        dialog.setOkClickListener(R.string.guide_next, v -> {
            String nextText = tv_ok.getText().toString();
            // The button's current text picks the action. Next advances one page and relabels the
            // button OK; any other text closes the dialog.
            if (nextText.equals(ResourcesUtils.getString(R.string.guide_next))) {
                index++;
                pager.setCurrentItem(index);
                tv_ok.setText(R.string.button_ok);
            } else {
                dialog.dismissDialog();
            }
        });
        dialog.getDialogView().findViewById(R.id.iv_cancel).setOnClickListener(v -> {
            dialog.dismissDialog();
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                index = position;
                if (position == listImg.size() - 1) {
                    tv_ok.setText(R.string.button_ok);
                } else {
                    tv_ok.setText(R.string.guide_next);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        dialog.setCancelClickListener(R.string.mission_guidance_bottom_do_not_show, v -> {
            dialog.dismissDialog();
            SharedPreferencesStore.saveBoolean("setting_config", "sp_install_battery_tips", true);

        });
        dialog.showDialog();


    }

    // Returns false only when nothing is running and no dialog was requested.
    private boolean checkModuleStatus(boolean isShowDialog) {
        // Cases: nothing running with isShowDialog false opens the chooser and returns true.
        // Nothing running with isShowDialog true returns false. A running task shows the home-page
        // dialog when isShowDialog is true and the module-choice dialog when it is false,
        // returning true in both.
        boolean isModuleRunning = isVisualIntelligenceFlyRunning() || isMissionTaskRunning();

        if (!isModuleRunning) {
            if (!isShowDialog) {
                showModelChoice();
            } else {
                return false;
            }

        } else {
            if (isShowDialog) {
                showToHomepageDialog();
            } else {
                showToModelChoiceDialog(true);
            }
        }
        return true;
    }

    // Asks whether to stop the running task and go back to the home page.
    private void showToHomepageDialog() {
        NotificationDialog dialog = new NotificationDialog(this);
        dialog.setTitle(R.string.note);
        dialog.setTitleType(NotificationDialog.NotificationDialogType.Confirm);
        // The message names the running module. Types not listed leave the content unset here.
        switch (mCurModuleType) {
            case VIEWPOINT:
            case VIEWPOINT_MODEL_C:
                dialog.setContent(String.format(ResourcesUtils.getString(R.string.to_homepage_from_flight_module_executing),
                        ResourcesUtils.getString(R.string.model_type_viewpoint)));
                break;
            case DYNAMICTRACK:
            case DYNAMICTRACK_MODEL_C:
                dialog.setContent(String.format(ResourcesUtils.getString(R.string.to_homepage_from_flight_module_executing),
                        ResourcesUtils.getString(R.string.model_type_dynamictrack)));
                break;
            case DYNAMICTRACK_MODEL_C_LOCKED:
                dialog.setContent(String.format(ResourcesUtils.getString(R.string.to_homepage_from_flight_module_executing),
                        ResourcesUtils.getString(R.string.model_type_dynamictrack_locked)));
                break;
            case DYNAMICTRACK_MODEL_C_PARALLEL:
                dialog.setContent(String.format(ResourcesUtils.getString(R.string.to_homepage_from_flight_module_executing),
                        ResourcesUtils.getString(R.string.model_type_dynamictrack_parallel)));
                break;
            case GESTURE_RECOGNITION:
                dialog.setContent(String.format(ResourcesUtils.getString(R.string.to_homepage_from_flight_module_executing),
                        ResourcesUtils.getString(R.string.model_type_gesture)));
                break;
            case WAYPOINT:
                dialog.setContent(R.string.to_homepage_from_waypoint_executing);
                break;
            case ORBIT:
                dialog.setContent(String.format(ResourcesUtils.getString(R.string.to_homepage_from_flight_module_executing),
                        ResourcesUtils.getString(R.string.model_type_orbit)));
                break;
            case VISUAL_ORBIT:
                dialog.setContent(String.format(ResourcesUtils.getString(R.string.to_homepage_from_flight_module_executing),
                        ResourcesUtils.getString(R.string.model_type_orbit)));
                break;
            case ORBIT_TIMELAPSE:
                dialog.setContent(String.format(ResourcesUtils.getString(R.string.to_homepage_from_flight_module_executing),
                        ResourcesUtils.getString(R.string.model_type_orbit_timelapse)));
                break;
            case TIMELAPSE:
                dialog.setContent(String.format(ResourcesUtils.getString(R.string.to_homepage_from_flight_module_executing),
                        ResourcesUtils.getString(R.string.model_type_timelapse)));
                break;
            case PANORAMIC:
                dialog.setContent(String.format(ResourcesUtils.getString(R.string.to_homepage_from_flight_module_executing),
                        ResourcesUtils.getString(R.string.model_type_panoramic)));
                break;
            case TRIPOD:
                dialog.setContent(String.format(ResourcesUtils.getString(R.string.to_homepage_from_flight_module_executing),
                        ResourcesUtils.getString(R.string.model_type_tripod)));
                break;
            case STABILITY:
                dialog.setContent(String.format(ResourcesUtils.getString(R.string.to_homepage_from_flight_module_executing),
                        ResourcesUtils.getString(R.string.model_type_stability)));
                break;
            case PANO:
                dialog.setContent(String.format(ResourcesUtils.getString(R.string.to_homepage_from_flight_module_executing),
                        ResourcesUtils.getString(R.string.model_type_360_shoot)));
                break;
            case EPIC_LENS:
                dialog.setContent(String.format(ResourcesUtils.getString(R.string.to_homepage_from_flight_module_executing),
                        ResourcesUtils.getString(R.string.model_type_epic_lens)));
                break;
            case RISE_LENS:
                dialog.setContent(String.format(ResourcesUtils.getString(R.string.to_homepage_from_flight_module_executing),
                        ResourcesUtils.getString(R.string.model_type_rise_lens)));
                break;
            case FAR_SHOOT:
                dialog.setContent(String.format(ResourcesUtils.getString(R.string.to_homepage_from_flight_module_executing),
                        ResourcesUtils.getString(R.string.model_type_far_shoot)));
                break;
            case INTO_SKY_TRICK:
                dialog.setContent(String.format(ResourcesUtils.getString(R.string.to_homepage_from_flight_module_executing),
                        ResourcesUtils.getString(R.string.model_type_into_sky_trick)));
                break;
            case SURROUND_FOLLOW:
                dialog.setContent(String.format(ResourcesUtils.getString(R.string.to_homepage_from_flight_module_executing),
                        ResourcesUtils.getString(R.string.model_type_surround_trick)));
                break;
            case SPIRAL_SHOOT:
                dialog.setContent(String.format(ResourcesUtils.getString(R.string.to_homepage_from_flight_module_executing),
                        ResourcesUtils.getString(R.string.model_type_spiral_shoot)));
                break;
            case PARABOLA:
                dialog.setContent(String.format(ResourcesUtils.getString(R.string.to_homepage_from_flight_module_executing),
                        ResourcesUtils.getString(R.string.model_type_parabola)));
                break;
            case ASTEROID:
                dialog.setContent(String.format(ResourcesUtils.getString(R.string.to_homepage_from_flight_module_executing),
                        ResourcesUtils.getString(R.string.model_type_asteroid)));
                break;
            case MANEUVER_DART:
                dialog.setContent(String.format(ResourcesUtils.getString(R.string.to_homepage_from_flight_module_executing),
                        ResourcesUtils.getString(R.string.model_type_maneuver_dart)));
                break;
        }
        // Confirming stops a running visual flight for the listed types, or cancels a running
        // ORBIT mission, then closes the screen.
        dialog.setOkClickListener(v -> {
            dialog.dismissDialog();
            switch (mCurModuleType) {
                case DYNAMICTRACK:
                case VIEWPOINT:
                case VIEWPOINT_MODEL_C:
                case DYNAMICTRACK_MODEL_C:
                case DYNAMICTRACK_MODEL_C_LOCKED:
                case DYNAMICTRACK_MODEL_C_PARALLEL:
                case GESTURE_RECOGNITION:
                case TRIPOD:
                case STABILITY:
                case PANO:
                case EPIC_LENS:
                case RISE_LENS:
                case FAR_SHOOT:
                case INTO_SKY_TRICK:
                case SURROUND_FOLLOW:
                case SPIRAL_SHOOT:
                case PARABOLA:
                case ASTEROID:
                case MANEUVER_DART:
                case TIMELAPSE:
                case PANORAMIC:
                case VISUAL_ORBIT:
                case ORBIT_TIMELAPSE:
                    if (isVisualIntelligenceFlyRunning()) {
                        interceptManager.getCodecBaseManager().exitRunningTask();
                    }
                    break;
                case ORBIT:
                    if (isMissionTaskRunning()) {
                        interceptMissionManager.cancelRunningMissionTask(getSupportFragmentManager());
                    }
                    break;
            }
            finish();
        });
        dialog.setCancelClickListener(v -> dialog.dismissDialog());
        dialog.showDialog();
    }

    // Asks whether to stop the running task and switch module.
    private void showToModelChoiceDialog(boolean showModelChoice) {
        // Kept in a field so startCameraModule can close it if the module changes while it is
        // open. The module name fills both format slots.
        showModelChoiceDialog = new NotificationDialog(this);
        showModelChoiceDialog.setTitle(R.string.note);
        showModelChoiceDialog.setTitleType(NotificationDialog.NotificationDialogType.Confirm);
        switch (mCurModuleType) {
            case VIEWPOINT:
            case VIEWPOINT_MODEL_C:
                showModelChoiceDialog.setContent(String.format(ResourcesUtils.getString(R.string.to_modelchoice_from_flight_module_executing),
                        ResourcesUtils.getString(R.string.model_type_viewpoint),
                        ResourcesUtils.getString(R.string.model_type_viewpoint)));
                break;
            case DYNAMICTRACK:
            case DYNAMICTRACK_MODEL_C:
                showModelChoiceDialog.setContent(String.format(ResourcesUtils.getString(R.string.to_modelchoice_from_flight_module_executing),
                        ResourcesUtils.getString(R.string.model_type_dynamictrack),
                        ResourcesUtils.getString(R.string.model_type_dynamictrack)));
                break;
            case DYNAMICTRACK_MODEL_C_LOCKED:
                showModelChoiceDialog.setContent(String.format(ResourcesUtils.getString(R.string.to_modelchoice_from_flight_module_executing),
                        ResourcesUtils.getString(R.string.model_type_dynamictrack_locked),
                        ResourcesUtils.getString(R.string.model_type_dynamictrack_locked)));
                break;
            case DYNAMICTRACK_MODEL_C_PARALLEL:
                showModelChoiceDialog.setContent(String.format(ResourcesUtils.getString(R.string.to_modelchoice_from_flight_module_executing),
                        ResourcesUtils.getString(R.string.model_type_dynamictrack_parallel),
                        ResourcesUtils.getString(R.string.model_type_dynamictrack_parallel)));
                break;
            case GESTURE_RECOGNITION:
                showModelChoiceDialog.setContent(String.format(ResourcesUtils.getString(R.string.to_modelchoice_from_flight_module_executing),
                        ResourcesUtils.getString(R.string.model_type_gesture),
                        ResourcesUtils.getString(R.string.model_type_gesture)));
                break;
            case WAYPOINT:
                showModelChoiceDialog.setContent(String.format(ResourcesUtils.getString(R.string.to_modelchoice_from_flight_module_executing),
                        ResourcesUtils.getString(R.string.model_type_waypoint),
                        ResourcesUtils.getString(R.string.model_type_waypoint)));
                break;
            case ORBIT:
                showModelChoiceDialog.setContent(String.format(ResourcesUtils.getString(R.string.to_modelchoice_from_flight_module_executing),
                        ResourcesUtils.getString(R.string.model_type_orbit),
                        ResourcesUtils.getString(R.string.model_type_orbit)));
                break;
            case VISUAL_ORBIT:
                showModelChoiceDialog.setContent(String.format(ResourcesUtils.getString(R.string.to_modelchoice_from_flight_module_executing),
                        ResourcesUtils.getString(R.string.model_type_smart_orbit),
                        ResourcesUtils.getString(R.string.model_type_smart_orbit)));
                break;
            case ORBIT_TIMELAPSE:
                showModelChoiceDialog.setContent(String.format(ResourcesUtils.getString(R.string.to_modelchoice_from_flight_module_executing),
                        ResourcesUtils.getString(R.string.model_type_orbit_timelapse),
                        ResourcesUtils.getString(R.string.model_type_orbit_timelapse)));
                break;
            case TIMELAPSE:
                showModelChoiceDialog.setContent(String.format(ResourcesUtils.getString(R.string.to_modelchoice_from_flight_module_executing),
                        ResourcesUtils.getString(R.string.model_type_timelapse),
                        ResourcesUtils.getString(R.string.model_type_timelapse)));
                break;
            case PANORAMIC:
                showModelChoiceDialog.setContent(String.format(ResourcesUtils.getString(R.string.to_modelchoice_from_flight_module_executing),
                        ResourcesUtils.getString(R.string.model_type_panoramic),
                        ResourcesUtils.getString(R.string.model_type_panoramic)));
                break;
            case TRIPOD:
                showModelChoiceDialog.setContent(String.format(ResourcesUtils.getString(R.string.to_modelchoice_from_flight_module_executing),
                        ResourcesUtils.getString(R.string.model_type_tripod),
                        ResourcesUtils.getString(R.string.model_type_tripod)));
                break;
            case STABILITY:
                showModelChoiceDialog.setContent(String.format(ResourcesUtils.getString(R.string.to_modelchoice_from_flight_module_executing),
                        ResourcesUtils.getString(R.string.model_type_stability),
                        ResourcesUtils.getString(R.string.model_type_stability)));
                break;
        }
        // Confirming stops any running task, then opens the chooser, or returns to CAMERA with
        // isDeselect true when showModelChoice is false.
        showModelChoiceDialog.setOkClickListener(v -> {
            showModelChoiceDialog.dismissDialog();
            exitRunningTaskToCamera();
            if (showModelChoice) {
                showModelChoice();
            } else {
                onModelChoiceListener.onModuleTypeSelect(ModuleType.CAMERA, true, false);
            }
        });
        showModelChoiceDialog.setCancelClickListener(v -> showModelChoiceDialog.dismissDialog());
        showModelChoiceDialog.showDialog();
    }

    /**
     * Each check tests its own manager, so if both a visual flight and a mission task report
     * running, both are stopped.
     */
    private void exitRunningTaskToCamera() {
        if (isVisualIntelligenceFlyRunning()) {
            interceptManager.getCodecBaseManager().exitRunningTask();
        }
        if (isMissionTaskRunning()) {
            interceptMissionManager.cancelRunningMissionTask(getSupportFragmentManager());
        }
    }


    /**
     * Removes what onCreate and onResume set up: the model choice listener, the EventBus
     * subscription, the main handler's callbacks, the listeners keyed by TAG, the speech thread
     * and the upgrade helper. quitSafely lets messages that are already due run and drops delayed
     * ones, such as a pending MSG_STOP_VOICE.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ModelChoiceObserver.getInstance().removeOnModelChoiceListener(onModelChoiceListener);
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        DspRFManager2.getInstance().removeSignalStregthListener(TAG);
        MegaphoneManager.instance().removeMegaphoneHeartListener(TAG);
        speechHandlerThread.quitSafely();
        destroyPresenter();
        if (upgradeProgressHelper != null) {
            upgradeProgressHelper.destroy();
        }
        if (interceptManager != null) {
            interceptManager.setOnInterceptAnimListener(null);
        }
        if (interceptMissionManager != null) {
            interceptMissionManager.setOnMissionListener(null);
        }
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        if (megaphoneMainLeftView != null) {
            megaphoneMainLeftView.stopPlay();
            megaphoneMainLeftView.stopRecord();
        }

    }

    /**
     * A change to landscape rebuilds the bottom camera fragment through initBottomViews.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            initBottomViews();
        }
    }

    /**
     * Ignored until isFirstEnterAnimEnd is set. With all devices matched, a point-fly mode opens
     * the viewpoint module (VIEWPOINT on EVO, VIEWPOINT_MODEL_C otherwise), and a dynamic track
     * that is not stopped opens the track module. onModuleTypeSelect updates mCurModuleType at
     * once, so the exit checks below apply only if the screen is still in CAMERA.
     */
    @Override
    public void onVisualMainFlyMode(VisualMainFlyMode visualMainFlyMode) {
        if (!isFirstEnterAnimEnd) {
            return;
        }

        if (mRequestManager.getRCMatchingState().isAllDeviceMatching()) {
            if (visualMainFlyMode.isPointFlyMode()) {
                SharedPreferencesStore.saveBoolean("setting_config", "sp_visual_view_point", true);
                if (mRequestManager.getProductType() == IxtetoProductType.EVO) {
                    onModelChoiceListener.onModuleTypeSelect(ModuleType.VIEWPOINT, true, false);
                } else {
                    onModelChoiceListener.onModuleTypeSelect(ModuleType.VIEWPOINT_MODEL_C, true, false);
                }
            } else if (DynamicTrackMode.STOP_MODE != visualMainFlyMode.getDynamicTrackMode()) {
                if (mRequestManager.getProductType() == IxtetoProductType.EVO_2) {
                    onModelChoiceListener.onModuleTypeSelect(ModuleType.DYNAMICTRACK_MODEL_C, true, false);
                } else {
                    onModelChoiceListener.onModuleTypeSelect(ModuleType.DYNAMICTRACK, true, false);
                }
            }
        }

        // While the screen stays in CAMERA, the first active state in this order, visual track,
        // orbit, then timelapse orbit, is told to exit. At most one exit is sent per update.
        if (VisualTrackState.IDLE != visualMainFlyMode.getVisualTrackState() && mCurModuleType == ModuleType.CAMERA) {
            mRequestManager.exitVisualFunction();
        } else if (OrbitModeState.IDLE != visualMainFlyMode.getOrbitModeState() && mCurModuleType == ModuleType.CAMERA) {
            mRequestManager.exitVisualOrbit();
        } else if (TimeLapseOrbitState.EXIT != visualMainFlyMode.getTimeLapseOrbitState() && mCurModuleType == ModuleType.CAMERA) {
            mRequestManager.exitVisualTimelapseOrbit();
        }

        if (mRequestManager.getApplicationState().getFlyMode() == FlyMode.MOTION_DELAY ||
                mRequestManager.getApplicationState().getFlyMode() == FlyMode.MOTION_DELAY_PAUSE) {
            ModuleType mModuleType = ModuleType.CAMERA;
        }
    }

    /**
     * Maps a known command to its success text; a success for any other command leaves the text
     * unchanged. A failure shows the failure text formatted with the command. Either way the view
     * closes after 5 s.
     */
    @Override
    public void dealCmdResult(String cmd, Boolean isSuc) {
        Log.d("CMD", cmd + " -> " + isSuc);
        int resultText = 0;
        if (isSuc) {
            if (speechView != null) {
                if (SpeechUtils.TAKE_OFF.equalsIgnoreCase(cmd)) {
                    resultText = R.string.speech_take_off_suc;
                } else if (SpeechUtils.LANDING.equalsIgnoreCase(cmd)) {
                    resultText = R.string.speech_landing_suc;
                } else if (SpeechUtils.HOVER.equalsIgnoreCase(cmd)
                        || SpeechUtils.PAUSE.equalsIgnoreCase(cmd)
                ) {
                    resultText = R.string.speech_hover_suc;
                } else if (SpeechUtils.GO_HOME.equalsIgnoreCase(cmd)) {
                    resultText = R.string.speech_gohome_suc;
                } else if (SpeechUtils.START_RECORD.equalsIgnoreCase(cmd)) {
                    resultText = R.string.speech_record_suc;
                } else if (SpeechUtils.STOP_RECORD.equalsIgnoreCase(cmd)) {
                    resultText = R.string.speech_stop_record_suc;
                } else if (SpeechUtils.TAKE_PHOTO.equalsIgnoreCase(cmd)) {
                    resultText = R.string.speech_take_photo_suc;
                }
                if (resultText != 0) {
                    speechView.changeText(resultText, true);
                }
            }
        } else {
            if (speechView != null) {
                String errMsg = String.format(ResourcesUtils.getString(R.string.speech_cmd_failed), cmd);
                if (!TextUtils.isEmpty(errMsg)) {
                    speechView.changeText(errMsg, true);
                }
            }
        }
        ThreadUtils.postDelayedOnUiThread(() -> hideSpeechView(), DELAY_TIME);
    }

    @Override
    public void showMessage(String showStr) {
        if (speechView != null) {
            speechView.changeText(showStr, true);
        }
    }

    @Override
    public void showMsgToast(String showStr) {
        ThreadUtils.runOnUiThread(() -> {
            ToastUtils.showToast(showStr);
        });
    }

    @Override
    public void batteryCritical() {
        if (speechView != null) {
            speechView.changeText(R.string.aircraft_self_check_fly_state_air_bat_serious, true);
        }
    }

    /**
     * Handles the custom key and the wheel, then forwards the event to the camera fragment
     * whenever that fragment exists.
     */
    @Override
    public void onRemoteNavigateButtonEvent(RemoteControllerNavigateButtonEvent rcControlBtnEvent) {
        IxtetoLog.d("zfy", "onRemoteNavigateButtonEvent rcControlBtnEvent = " + rcControlBtnEvent);
        switch (rcControlBtnEvent) {
            case CUSTOM_BUTTON_SHORT_A:
                // opens the voice assistant on EVO 2 when it is enabled
                if (mRequestManager != null && mRequestManager.getProductType() == IxtetoProductType.EVO_2) {
                    if (SharedPreferencesStore.getBoolean("setting_config", "sp_voice_assistant", false)) {
                        dealClickVoiceEvent(false);
                    }
                }
                break;
            case CUSTOM_WHEEL_LEFT_SLIDE:
                if (DeviceTypeManager.getInstance().isTablet79()) {
                    // zoom out by one step, not below 100
                    int digitalZoomScale = mRequestManager.getApplicationState().getDigitalZoomScale() - 100;
                    // Example: scale 250 gives 150, which is sent as is. 180 gives 80, which is
                    // sent as 100. 200 gives exactly 100, which fails both tests and falls to the
                    // else, also sending 100.
                    if (digitalZoomScale > 0 && digitalZoomScale < 100) {
                        mRequestManager.setDigitalZoom(100);
                    } else if (digitalZoomScale > 0 && digitalZoomScale > 100) {
                        mRequestManager.setDigitalZoom(digitalZoomScale);
                    } else {
                        mRequestManager.setDigitalZoom(100);
                    }
                }
                break;
            case CUSTOM_WHEEL_RIGHT_SLIDE:
                if (DeviceTypeManager.getInstance().isTablet79()) {
                    // zoom in by one step, up to 1600
                    int digitalZoomScale = mRequestManager.getApplicationState().getDigitalZoomScale() + 100;
                    // Example: 700 sends 800, while 1550 would give 1650 and is capped at 1600.
                    if (digitalZoomScale < 1600) {
                        mRequestManager.setDigitalZoom(digitalZoomScale);
                    } else {
                        mRequestManager.setDigitalZoom(1600);
                    }
                }

                break;
            default:
                break;
        }
        if (null != cameraSettingFragment) {
            cameraSettingFragment.onRemoteNavigateButtonEvent(rcControlBtnEvent);
        }
    }

    /**
     * The single entry point for module changes; the voice, header, presenter, map and mission
     * callbacks in this class call onModuleTypeSelect. Selecting the current type does nothing.
     * Otherwise the type is pushed to the fragments and the presenter before the matching start
     * routine runs.
     */
    private final OnModelChoiceListener onModelChoiceListener = new OnModelChoiceListener() {

        @Override
        public void onModuleTypeSelect(ModuleType type, boolean isDeselect, boolean isMissionLongPress) {
            IxtetoLog.debug_i("CameraTest", "onModuleTypeSelect mCurModuleType " + mCurModuleType + " type:" + type);
            if (!mCurModuleType.equals(type)) {
                mCurModuleType = type;
                if (modelCAvoidanceFragment != null) {
                    modelCAvoidanceFragment.setCurModuleType(mCurModuleType);
                }
                if (cameraRightControllerFragment != null) {
                    cameraRightControllerFragment.setCurModuleType(mCurModuleType);
                }
                mRequestManager.setModuleType(mCurModuleType);
                headerFragment.checkHeaderTitle();
                cameraSettingFragment.setModuleType(mCurModuleType);
                // isDeselect is passed on as the mission manager's execute flag.
                interceptMissionManager.setMissionExecute(isDeselect);

                // Leaving CAMERA calls deactivateFindMyDrone on the map fragment when it exists.
                if (type != ModuleType.CAMERA) {
                    if (null != aircraftMapFragment) {
                        aircraftMapFragment.deactivateFindMyDrone();
                    }
                }

                // Types not listed here, such as FOLLOW, only get the updates above.
                switch (mCurModuleType) {
                    case CAMERA:
                    case TIMELAPSE:
                    case STABILITY:
                    case TRIPOD:
                    case ORBIT_TIMELAPSE:
                    case SUPER_FEEL:
                    case VISUAL_ORBIT:
                        startCameraModule();
                        aircraftMapFragment.isEnterMission(false);
                        aircraftMapFragment.isBigMap(false);
                        break;
                    case DYNAMICTRACK:
                    case DYNAMICTRACK_MODEL_C:
                    case DYNAMICTRACK_MODEL_C_LOCKED:
                    case DYNAMICTRACK_MODEL_C_PARALLEL:
                    case VIEWPOINT:
                    case VIEWPOINT_MODEL_C:
                        startNewIntelligenceFly(true);
                        break;
                    case PARABOLA:
                    case SPIRAL_SHOOT:
                    case SURROUND_FOLLOW:
                    case FAR_SHOOT:
                    case RISE_LENS:
                    case EPIC_LENS:
                    case PANO:
                    case ASTEROID:
                    case MANEUVER_DART:
                    case INTO_SKY_TRICK:
                        startShortVideo();
                        break;
                    case PANORAMIC:
                        startPanoramicFly();
                        break;
                    case GESTURE_RECOGNITION:
                        startModelcNewIntelligenceFly(true);
                        break;

                    case ORBIT:
                        if (!AppInfoManager.isSupportOrbitTakePhoto()) {
                            mRequestManager.changeCameraModel(MediaMode.VIDEO);
                        }
                        // fall through: orbit starts like a waypoint mission
                    case WAYPOINT:
                        startNewIntelligenceFly(false);
                        break;
                    // VR opens VRActivity and finishes this screen 1 s later through the main
                    // handler.
                    case VR:
                        startActivity(new Intent(AircraftActivity.this, VRActivity.class));
                        handler.postDelayed(() -> {
                            AircraftActivity.this.finish();
                        }, 1000);

                        break;
                }
            }
        }

        /**
         * Switches to the plain camera module and shows the camera controls.
         */
        private void startCameraModule() {
            // Hides the mission area and makes the camera the main view. Then it either restores
            // all containers from full screen, or, when they are already shown and the camera is
            // main, slides the bottom and right controls in. The codec fragment for the new type
            // is added and any mission is exited.
            mMissionContainer.setVisibility(View.GONE);
            interceptManager.switchToCamera(WindowStatus.SHOW);
            if (mRequestManager != null) {
                mRequestManager.switchNotificationType(NotificationType.AIRCRAFT_ACTIVITY_FULL_CAMERA, 20);
            }
            if (isFullScreen) {
                showAllContainers(0, false);
            } else {
                if (interceptManager.getInterceptState() == InterceptState.CAMERA) {
                    ObjectAnimatorUtils.bottomIn(bottomContainer, 0L);
                    cameraControllerRightIn(0);
                }
            }
            interceptManager.addCodecBaseFragment(mCurModuleType);
            interceptMissionManager.exitMission(getSupportFragmentManager());
            if (showModelChoiceDialog != null && showModelChoiceDialog.isShowing()) {
                showModelChoiceDialog.dismissDialog();
            }
        }

        /**
         * Starts an intelligent flight module; when isExit is false a mission is started.
         *
         * @param isExit
         */
        private void startNewIntelligenceFly(boolean isExit) {
            // isExit true, used by tracking and viewpoint types, hides the mission area and exits
            // missions. isExit false, used by ORBIT and WAYPOINT, hides the camera controls and
            // starts a mission with the map fragment.
            if (mRequestManager != null) {
                mRequestManager.switchNotificationType(NotificationType.AIRCRAFT_ACTIVITY_FULL_CAMERA, 20);
            }
            interceptManager.addCodecBaseFragment(mCurModuleType);
            if (isExit) {
                mMissionContainer.setVisibility(View.GONE);
                interceptMissionManager.exitMission(getSupportFragmentManager());
            } else {
                ObjectAnimatorUtils.bottomOut(bottomContainer, 0L);
                ObjectAnimatorUtils.rightOut(rightContainer, 0);
                mMissionContainer.setVisibility(View.VISIBLE);
                interceptMissionManager.startMission(getSupportFragmentManager(), mCurModuleType, aircraftMapFragment);
            }

        }

        /**
         * Starts the panoramic module.
         */
        private void startPanoramicFly() {
            // Panoramic keeps the camera as the main view but slides the right controls out.
            interceptManager.switchToCamera(WindowStatus.SHOW);
            if (mRequestManager != null) {
                mRequestManager.switchNotificationType(NotificationType.AIRCRAFT_ACTIVITY_FULL_CAMERA, 20);
            }
            ObjectAnimatorUtils.rightOut(rightContainer, 0);
            interceptManager.addCodecBaseFragment(mCurModuleType);
            mMissionContainer.setVisibility(View.GONE);
            interceptMissionManager.exitMission(getSupportFragmentManager());
        }

        /**
         * Starts an intelligent flight module while keeping the camera controls visible.
         *
         * @param isExit
         */
        private void startModelcNewIntelligenceFly(boolean isExit) {
            // Like startNewIntelligenceFly, but brings the camera controls in when the camera is
            // main. GESTURE_RECOGNITION calls it with isExit true.
            if (mRequestManager != null) {
                mRequestManager.switchNotificationType(NotificationType.AIRCRAFT_ACTIVITY_FULL_CAMERA, 20L);
            }
            if (interceptManager.getInterceptState() == InterceptState.CAMERA) {
                ObjectAnimatorUtils.bottomIn(bottomContainer, 0L);
                cameraControllerRightIn(0);
            }
            interceptManager.addCodecBaseFragment(mCurModuleType);

            if (isExit) {
                mMissionContainer.setVisibility(View.GONE);
                interceptMissionManager.exitMission(getSupportFragmentManager());
            } else {
                mMissionContainer.setVisibility(View.VISIBLE);
                interceptMissionManager.startMission(getSupportFragmentManager(), mCurModuleType, aircraftMapFragment);
            }
        }

        /**
         * Starts a short video module with the small window hidden.
         */
        private void startShortVideo() {
            // Short video modules hide the small window.
            interceptManager.switchToCamera(WindowStatus.HIDE);
            if (mRequestManager != null) {
                mRequestManager.switchNotificationType(NotificationType.AIRCRAFT_ACTIVITY_FULL_CAMERA, 20);
            }
            interceptManager.addCodecBaseFragment(mCurModuleType);
            mMissionContainer.setVisibility(View.GONE);
            interceptMissionManager.exitMission(getSupportFragmentManager());

        }
    };

    /**
     * Last megaphone work mode from the heartbeat, or -1 before the first one. It is static, so
     * all instances share it.
     */
    public static int mode = -1;
    /**
     * Keeps at most one delayed fly-mode switch pending; the delayed task clears it.
     */
    final AtomicBoolean modeSwitchPending = new AtomicBoolean(false);
    /**
     * Latest fly mode. The delayed switch checks and showDisableTrackingNotification read it.
     */
    private FlyMode curFlyMode;

    @Override
    public void onUpdateFlyMode(FlyMode flyMode) {
        // Each update does three things. In CAMERA it may schedule a delayed module switch. On
        // EVO_2 it closes the screen for waypoint and area mission modes. It speaks one notice on
        // each entry into landing or go-home.
        curFlyMode = flyMode;
        // switch module if the fly mode is still the same after 3 seconds
        if (mCurModuleType == ModuleType.CAMERA){
            if (curFlyMode == FlyMode.TRIPOD) {
                // Example: TRIPOD at 0 s schedules a check. Another TRIPOD at 1 s finds the flag
                // set and schedules nothing. At 3 s the module switches only if the latest mode is
                // still TRIPOD, and then the flag clears.
                if (modeSwitchPending.compareAndSet(false, true)) {
                    ThreadUtils.postDelayedOnUiThread(() -> {
                        if (curFlyMode == FlyMode.TRIPOD) {
                            onModelChoiceListener.onModuleTypeSelect(ModuleType.TRIPOD, true, false);
                        }
                        modeSwitchPending.set(false);
                    }, 3000);
                }
            } else {
                if (curFlyMode == FlyMode.PHOTOGRAPHER) {
                    if (modeSwitchPending.compareAndSet(false, true)) {
                        ThreadUtils.postDelayedOnUiThread(() -> {
                            if (curFlyMode == FlyMode.PHOTOGRAPHER) {
                                onModelChoiceListener.onModuleTypeSelect(ModuleType.STABILITY, true, false);
                            }
                            modeSwitchPending.set(false);
                        }, 3000);
                    }
                } else {
                    if (curFlyMode == FlyMode.PANORAMIC_MISSION) {
                        if (modeSwitchPending.compareAndSet(false, true)) {
                            ThreadUtils.postDelayedOnUiThread(() -> {
                                if (curFlyMode == FlyMode.PANORAMIC_MISSION) {
                                    onModelChoiceListener.onModuleTypeSelect(ModuleType.PANORAMIC, true, false);
                                }
                                modeSwitchPending.set(false);
                            }, 3000);
                        }
                    }
                }
            }
        }

        if ((flyMode == FlyMode.WAYPOINT_MODE
                || flyMode == FlyMode.WAYPOINT_MODE_HOLD
                || flyMode == FlyMode.RECTANGLE
                || flyMode == FlyMode.RECTANGLE_HOLD
                || flyMode == FlyMode.POLYGON
                || flyMode == FlyMode.POLYGON_HOLD
                || flyMode == FlyMode.OBLIQUE_MISSION
                || flyMode == FlyMode.OBLIQUE_MISSION_PAUSE)
                && mRequestManager.getProductType() == IxtetoProductType.EVO_2) {
            finish();
        }
        // Landing and go-home are each spoken once per entry. The flags below clear as soon as the
        // mode leaves, so a later entry is spoken again.
        if (flyMode == FlyMode.LANDING) {
            if (!isLanding) {
                isLanding = true;
                SpeechToneManager.instance().speak(R.string.speech_has_landing);
            }
        } else if (isGoHomeMode(flyMode)) {
            if (!isGohome) {
                isGohome = true;
                SpeechToneManager.instance().speak(R.string.speech_has_gohome);
            }
        }
        if (flyMode != FlyMode.LANDING) {
            isLanding = false;
        }
        if (!isGoHomeMode(flyMode)) {
            isGohome = false;
        }


        mCancelReturnBtn.setVisibility(isGoHomeMode(flyMode) ? View.VISIBLE : View.GONE);

    }

    private boolean isGohome;
    private boolean isLanding;

    @Override
    public void updateDistanceAndSpeed(float altitude, float vspeed, float distance, float hSpeed) {
        // The altitude is negated before conversion, so -12.5 becomes 12.5. An exact 0 is shown as
        // 0.0.
        float v = altitude * -1.0f;
        double altitudeDouble = TransformUtils.getAltitude(v);
        if (altitude == 0) {
            altitudeDouble = 0.000;
        }

        String heightUnit = TransformUtils.getUnitChangedByDistance(v);
        height.setText("H " + altitudeDouble);
        // Vertical speed is shown without its sign; horizontal speed is shown as given.
        heightSpeed.setText(heightUnit + "  " + TransformUtils.getSpeed(Math.abs(vspeed)) + TransformUtils.getSpeedUnitStrEn());
        this.distance.setText("D " + TransformUtils.getDistanceChangeUnit(distance));
        distanceSpeed.setText(TransformUtils.getUnitChangedByDistance(distance) + "  " + TransformUtils.getSpeed(hSpeed) + TransformUtils.getSpeedUnitStrEn());

    }

    /**
     * The six go-home modes, GO_HOME_HOVER included. They drive the cancel return button and the
     * spoken notice.
     */
    private boolean isGoHomeMode(FlyMode flyMode) {

        return flyMode == FlyMode.EXCEED_RANGE_GO_HOME ||
                flyMode == FlyMode.LOW_BATTERY_GO_HOME ||
                flyMode == FlyMode.MISSION_GO_HOME ||
                flyMode == FlyMode.NORMAL_GO_HOME ||
                flyMode == FlyMode.GO_HOME_HOVER ||
                flyMode == FlyMode.RC_LOST_GO_HOME;
    }

    @Override
    public void cameraConnect(CameraProduct cameraProduct) {
    }


    @Override
    public void calibrateCompassStatusChanged(CalibrateCompassStatus status) {
    }

    @Override
    public void connect(IxtetoProductType pt) {
        // A known product that differs from the type read in the last onResume closes the screen;
        // an UNKNOWN product does not. Example: if the screen was resumed with UNKNOWN, any
        // product that connects later differs from it, so the activity finishes.
        keepOnScreen(true);
        DspRFManager2.getInstance().setAblumSpeedEnable(false);
        if (mRequestManager.getProductType() != IxtetoProductType.UNKNOWN) {
            if (mRequestManager.getProductType() != mCurrentProductType) {
                finish();
            }
        }


    }

    @Override
    public void disconnect() {

        // On disconnect the screen may sleep again, the hovering dialog closes and the readouts
        // show N/A.
        keepOnScreen(false);

        if (goHomeHoveringDialog != null && goHomeHoveringDialog.isShowing()) {
            goHomeHoveringDialog.dismissDialog();
        }
        height.setText("H N/A");
        distance.setText("D N/A");
        distanceSpeed.setText("  N/A");
        heightSpeed.setText("  N/A");
    }

    /**
     * Shows or hides the four height and distance readouts together.
     */
    private void isShowDistanceAndSpeed(boolean isShowDistanceAndSpeed) {
        int visibility = View.VISIBLE;
        if (!isShowDistanceAndSpeed) {
            visibility = View.GONE;
        }
        height.setVisibility(visibility);
        distance.setVisibility(visibility);
        distanceSpeed.setVisibility(visibility);
        heightSpeed.setVisibility(visibility);
    }


    @Override
    public void receiveNotification(NotificationType notificationType, Object object) {
        // Starting video slides the right and bottom controls out. Stopping video brings them back
        // through cameraControllerRightIn.
        switch (notificationType) {
            case START_VIDEO_SUCCESS:
                ObjectAnimatorUtils.rightOut(rightContainer, 500);
                ObjectAnimatorUtils.bottomOut(bottomContainer, 0L);
                break;
            case STOP_VIDEO_SUCCESS:
                cameraControllerRightIn(500);
                ObjectAnimatorUtils.bottomIn(bottomContainer, 0L);
                break;
            case NOTIFICATION_SELECT_TARGET:
                if (speechView != null) {
                    speechView.changeText(R.string.please_choose_target, true);
                }
                break;
            case REMOTE_CONTROL_EVENT:
                IxtetoLog.debug_i(TAG, "event:" + object + " cur module type : " + mCurModuleType);
                if (object instanceof RemoteControlEvents) {
                    // Remote control events are ignored in TIMELAPSE and ORBIT_TIMELAPSE.
                    if (mCurModuleType == ModuleType.TIMELAPSE || mCurModuleType == ModuleType.ORBIT_TIMELAPSE) {
                        return;
                    }
                    if (object == RemoteControlEvents.ATTI) {
                        // ATTI toggling is skipped when CountryManager.isEU() is true.
                        if (!CountryManager.isEU()) {
                            mRequestManager.changeATTIState();
                        }
                    } else if (object == RemoteControlEvents.MAP_FPV_SWITCH) {
                        aircraftMapFragment.resetView();
                        interceptManager.switchMapCamera();
                    } else if (object == RemoteControlEvents.GIMBAL_ANGLE) {
                        // The gimbal toggles between two angles: exactly 0 goes to 90, and any
                        // other angle goes to 0.
                        if (mRequestManager.getGimbalAngle() == 0) {
                            mRequestManager.setGimbalAngle(90);
                        } else {
                            mRequestManager.setGimbalAngle(0);
                        }
                    } else if (object == RemoteControlEvents.OA_OPEN_CLOSE) {
                        // Turning it off goes through a confirmation dialog; turning it on is
                        // immediate.
                        if (mRequestManager.isOAOpen()) {
                            showDisableTrackingNotification();
                        } else {
                            mRequestManager.openOrCloseOA();
                        }
                    } else if (object == RemoteControlEvents.ACCELERATE_MODE) {
                        float hSpeed = mRequestManager.getHorizontalSpeed();

                        // Passes true when the current horizontal speed is above 10.0, so 12.0
                        // gives true and 8.0 gives false.
                        mRequestManager.setHorizontalSpeedType(hSpeed > 10.0F);
                    } else if (object == RemoteControlEvents.ZOOM) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToastShort("zoom");
                            }
                        });
                    }
                }
                break;
            case FLYCONTROL_PARAMS_CHANGED:
                // Mission modules re-read their parameters when no mission task is running.
                if (ModuleType.isMissionModuleType(mCurModuleType) && !interceptMissionManager.isMissionTaskRunning(getSupportFragmentManager()))
                    interceptMissionManager.onResume(getSupportFragmentManager());
                break;
        }
    }

    /**
     * Not offered while AppUtil treats curFlyMode as a go-home mode. The dialog is built once and
     * reused, and confirming toggles the setting through openOrCloseOA.
     */
    private void showDisableTrackingNotification() {
        if (AppUtil.isGoHomeMode(curFlyMode)) {
            IxtetoLog.debug_i(TAG, "can not close the tracking -> " + "curFlyMode=" + curFlyMode);
            return;
        }
        if (showDisableTrackingDialog == null) {
            showDisableTrackingDialog = new NotificationDialog(this, R.layout.common_dialog_notification_two_button);
            showDisableTrackingDialog.setTitleType(NotificationDialog.NotificationDialogType.Warn);
            showDisableTrackingDialog.setContent(R.string.visual_setting_disable_tracking_tip);
            showDisableTrackingDialog.setTitle(R.string.visual_setting_warning_title);
            showDisableTrackingDialog.setOkClickListener(v -> {
                showDisableTrackingDialog.dismissDialog();
                mRequestManager.openOrCloseOA();
            });
            showDisableTrackingDialog.setCancelClickListener(v -> {
                showDisableTrackingDialog.dismissDialog();
            });

        }
        if (!showDisableTrackingDialog.isShowing()) {
            showDisableTrackingDialog.showDialog();
        }
    }

    /**
     * Adds or clears FLAG_KEEP_SCREEN_ON; skipped once the activity is destroyed.
     */
    private void keepOnScreen(boolean keep) {
        if (isDestroyed()) {
            return;
        }

        if (keep) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Delivered on the main thread. Expanding the menu hides the voice button, and collapsing it
     * runs showImgSpeech again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMissionEditEvent(Events.CameraMenuEvent event) {
        isSettingExpand = event.isExpand();
        if (event.isExpand()) {
            if (imgSpeech != null) {
                imgSpeech.setVisibility(View.GONE);
            }
        } else {
            showImgSpeech();
        }
    }


    /**
     * Shows the error animation. When isUseGoogle() is true, the code goes to MSG_ERROR_VOICE for
     * handling by error type; otherwise the session just closes.
     */
    @Override
    public void onError(int errorCode) {
        IxtetoLog.debug_i(TAG, "onError  " + errorCode);
        speechView.changeAnimation(VoiceType.ERROR);
        if (speechService.isUseGoogle()) {
            Message message = new Message();
            message.what = MSG_ERROR_VOICE;
            message.arg1 = errorCode;
            speechHandler.sendMessage(message);
        } else {
            ThreadUtils.runOnUiThread(() -> hideSpeechView());
        }
    }

    @Override
    public void onVoiceType(VoiceType voiceType) {
        speechView.changeAnimation(voiceType);
    }

    @Override
    public void onResult(String result) {
        // Empty results are dropped; others are parsed on the speech thread through
        // MSG_PARSER_VOICE.
        if (TextUtils.isEmpty(result)) return;
        Log.d(TAG, "onResults  " + result);
        Message message = new Message();
        message.what = MSG_PARSER_VOICE;
        message.obj = result;
        speechHandler.sendMessage(message);
    }

    @Override
    public void onWakeUpSuc() {
        // The wake word is ignored without a presenter or on EVO. Otherwise a session opens with
        // the greeting, and a 10 s stop is queued unless one is already pending.
        if (mRequestManager == null || mRequestManager.getProductType() == IxtetoProductType.EVO) {
            return;
        }
        ThreadUtils.runOnUiThread(() -> dealClickVoiceEvent(true));
        if (!speechHandler.hasMessages(MSG_STOP_VOICE)) {
            speechHandler.sendEmptyMessageDelayed(MSG_STOP_VOICE, DELAY_MAX_TIME_OUT);
        }
    }

    /**
     * Set by onActivityResult after a map switch and cleared by the next resetMap.
     */
    private boolean isNeedResetMap = false;

    /**
     * Rebuilds the map fragment after a map switch in settings, then writes the map type back. A
     * stored 0 is saved as the default map type's value, and any other value as the other type's
     * value. Finally the switch flags are updated so the switch counts as done.
     */
    private void resetMap() {
        if (!isNeedResetMap) {
            return;
        }
        isNeedResetMap = false;
        if (aircraftMapFragment != null) {
            aircraftMapFragment.fixTablet79ChangeMapCrashBug();
        }
        int mapType = SharedPreferencesStore.getInt("setting_config", "sp_map_type", IxtetoMapType.MAPBOX.getValue());
        initMapFragment();
        if (mapType == 0) {
            SharedPreferencesStore.saveInt("setting_config", "sp_map_type", IxtetoMapType.MAPBOX.getValue());
        } else {
            SharedPreferencesStore.saveInt("setting_config", "sp_map_type", IxtetoMapType.GAODE.getValue());
        }
        SharedPreferencesStore.saveBoolean("setting_config", "sp_switch_map", false);
        SharedPreferencesStore.saveBoolean("setting_config", "sp_has_switched_map", true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return for REQUEST_CODE_4_SWITCH_MAP, with SwitchMap true and the
        // sp_switch_map preference set, marks the map for a rebuild. The rebuild happens in the
        // onResume that follows.
        if (requestCode == REQUEST_CODE_4_SWITCH_MAP && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                boolean isChangedMap = bundle.getBoolean("SwitchMap");
                if (!isChangedMap) {
                    return;
                }
                if (!SharedPreferencesStore.getBoolean("setting_config", "sp_switch_map", false)) {
                    return;
                }
                isNeedResetMap = true;
            }
        }
    }

    /**
     * Creates a new map fragment that keeps the old one's big-map flag and swaps it in through
     * interceptManager. The first time it is a plain add; after that, the old fragment is removed
     * and the new one added. The attitude fragment is replaced as well.
     */
    private void initMapFragment() {
        boolean isBigMap = false;
        if (aircraftMapFragment != null) {
            isBigMap = aircraftMapFragment.isBigMap();
        }
        AircraftMapFragment oldAircraftMapFragment = aircraftMapFragment;
        aircraftMapFragment = new AircraftMapFragment();
        aircraftMapFragment.setBigMap(isBigMap);
        aircraftMapFragment.setOnMapFragmentListener(new AircraftMapFragment.OnMapFragmentListener() {
            @Override
            public void isInited() {
                // Once a small map is ready, notifications switch to the camera layout with no
                // delay. The plugins cover from onCreate and the map mask are then hidden.
                if (aircraftMapFragment != null && !aircraftMapFragment.isBigMap() && null != mRequestManager) {
                    mRequestManager.switchNotificationType(NotificationType.AIRCRAFT_ACTIVITY_FULL_CAMERA, 0);
                }

                mPluginsContainer.setVisibility(View.GONE);
                mPluginsContainer.setClickable(false);
                interceptManager.setMapMaskVisible(View.GONE);
            }

            @Override
            public void isBigMap(boolean isBigMap) {
                // For ORBIT and WAYPOINT, the map type selector shows only when the map is big and
                // the mission area is hidden.
                if (mCurModuleType == ModuleType.ORBIT || mCurModuleType == ModuleType.WAYPOINT) {
                    if (isBigMap && mMissionContainer.getVisibility() == View.GONE) {
                        aircraftMapFragment.hideOrShowMapTypeSelectView(false);
                    } else {
                        aircraftMapFragment.hideOrShowMapTypeSelectView(true);
                    }
                }
            }

        });
        if (oldAircraftMapFragment == null) {
            interceptManager.addMapFragment(aircraftMapFragment);
        } else {
            interceptManager.addAfterRemoveMapFragment(aircraftMapFragment, oldAircraftMapFragment);
        }
        attitudeViewFragment = new AttitudeViewFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.attitudeContainer, attitudeViewFragment).commitAllowingStateLoss();
    }

    @Override
    public void cameraDisconnect() {
    }
}
