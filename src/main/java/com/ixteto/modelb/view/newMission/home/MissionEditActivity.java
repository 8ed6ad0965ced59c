/*
 * Runs one mission screen from creating or loading a task through editing, upload, flight and
 * stop, acting as the presenter's UI and as the map menu controller. onCreate builds the intercept
 * manager and the header, warning, camera, avoidance and drawer fragments. The first onResume
 * builds the map and picks the task source from intent extras: a break point guid, a saved task
 * id, an import, or a new task. Presenter callbacks move mExecuteType from READY_TO_UPLOAD through
 * EXECUTING and PAUSING back to INITIALIZED, pushing each value to mRequestManager.
 * changeToMissionFly and changeToMissionEdit swap the running and edit fragments in one container,
 * and most visibility rules first ask interceptManager whether the map or the camera is the main
 * window.
 */
package com.ixteto.modelb.view.newMission.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.media.MissionRecordWaypoint;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.common.mission.evo.RemoteControlLostSignalAction;
import com.ixteto.common.mission.evo2.BreakPointGuidMissionInfo;
import com.ixteto.common.mission.evo2.BreakPointMissionInfo;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.internal.sdk.mission.evo2.Evo2WaypointRealTimeInfoImpl;
import com.ixteto.modelb.G2Application;
import com.ixteto.modelb.R;
import com.ixteto.modelb.ixtetoMap.map.MapTypeManager;
import com.ixteto.modelb.ixtetoMap.map.enums.IxtetoMapType;
import com.ixteto.modelb.pad.AppUtil;
import com.ixteto.modelb.util.EmojiFilter;
import com.ixteto.modelb.util.Events;
import com.ixteto.modelb.util.IxtetoAnimationUtils;
import com.ixteto.modelb.util.ObjectAnimatorUtils;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.aircraft.activity.AircraftSettingActivity;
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
import com.ixteto.modelb.view.aircraft.intercept.common.OnInterceptAnimListener;
import com.ixteto.modelb.view.aircraft.utils.CameraSettingViewSizeUtils;
import com.ixteto.modelb.view.aircraft.utils.InterceptLayoutSizeUtils;
import com.ixteto.modelb.view.aircraft.widget.location.LocationWindowManager;
import com.ixteto.modelb.view.aircraft.widget.mission.WaypointLoadingDialog;
import com.ixteto.modelb.view.autelhome.IxtetoHomeActivity;
import com.ixteto.modelb.view.camera.CameraFragment;
import com.ixteto.modelb.view.camera.fragment.CameraGeneralSettingFragment;
import com.ixteto.modelb.view.newMission.home.listeners.MapMenuControl;
import com.ixteto.modelb.view.newMission.home.widget.CreateProjectView;
import com.ixteto.modelb.view.newMission.home.widget.MapControlMenu;
import com.ixteto.modelb.view.newMission.home.widget.MissionCheckView;
import com.ixteto.modelb.view.newMission.home.widget.MissionRouteSettingView;
import com.ixteto.modelb.view.newMission.newMap.MissionMapFragment;
import com.ixteto.modelb.view.newMission.setting.fragment.MissionBaseFragment;
import com.ixteto.modelb.view.newMission.setting.fragment.MissionEditFragment;
import com.ixteto.modelb.view.newMission.setting.fragment.MissionRunningFragment;
import com.ixteto.modelb.view.newMission.setting.widget.CoordinateView;
import com.ixteto.modelb.view.newMission.viewModel.MissionViewModel;
import com.ixteto.modelb.widget.Dialog.CommonMultipleButtonDialog;
import com.ixteto.modelb.widget.IxtetoImageView;
import com.ixteto.modelb.widget.CustomDrawerView;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.CountryManager;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MissionExecuteType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.SearchResult;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.Coordinate3D;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingVertexPoint;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.core.util.EmptyCheckUtil;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.VisualMainFlyMode;
import com.ixteto.modelblib.lib.domain.model.flightlog.enums.MapType;
import com.ixteto.modelblib.lib.domain.model.intercept.InterceptState;
import com.ixteto.modelblib.lib.domain.model.intercept.WindowStatus;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.util.MapRectifyUtil;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.speech.SpeechToneManager;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.newMission.MissionEditActivityPresenter;
import com.ixteto.modelblib.lib.presenter.newMission.enums.LocationInCenterType;
import com.ixteto.modelblib.lib.presenter.newMission.enums.MissionMenuEditType;
import com.ixteto.modelblib.manager.LawHeightDelegateManager;
import com.ixteto.modelblib.util.DistanceUtils;
import com.ixteto.modelblib.util.MapSPUtil;
import com.ixteto.modelblib.util.MapTypeUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.SizeUtils;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.modelblib.view.codec.CodecBaseFragment;
import com.ixteto.modelblib.view.codec.OnCodecListener;
import com.ixteto.sdk.mission.wp.enums.DroneHeadingControl;
import com.ixteto.sdk.mission.wp.enums.MissionAltitudeType;
import com.ixteto.sdk.mission.wp.enums.MissionFinishActionType;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.sdk.mission.wp.enums.ObstacleType;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import uk.me.jstott.jcoord.LatLng;
import uk.me.jstott.jcoord.UTMRef;

/**
 * Screen for editing and running a mission. It hosts the map, camera, warning and avoidance
 * fragments, and it receives UI callbacks from MissionEditActivityPresenter and map menu callbacks
 * through MapMenuControl.
 *
 * Mission edit screen orchestrator.
 *
 * 航点编辑界面
 *
 * Mission edit and execute screen. It swaps between a full map and a full camera view, and moves
 * the right, bottom, settings and attitude containers to match.
 *
 * Screen for editing and flying a mission. It tracks the execute state in mExecuteType, reports
 * each change to mRequestManager, and swaps the edit and running fragments in the same container
 * as missions start and stop.
 *
 * 新任务
 * 编辑界面 和 执行界面
 */
public class MissionEditActivity extends MissionBaseActivity<MissionEditActivityPresenter.MissionEditActivityDataRequest> implements MissionEditActivityPresenter.MissionEditActivityUi, MapMenuControl {

    /**
     * Return choices for the stop dialog. The chosen value is kept in mSelectReturnType and passed
     * to stopMission; after a successful stop only the home choice draws the drone-to-home line on
     * the map.
     */
    private static final int SELECT_RETURN_TYPE_HOME = 1;
    private static final int SELECT_RETURN_TYPE_HOVER = 0;
    /**
     * Request code for AircraftSettingActivity. onActivityResult acts only on this code with
     * RESULT_OK, and then only when the result asks for a map switch.
     */
    private static final int SWITCH_MAP_REQUEST = 16;
    private static final int TASK_RECORD_TYPE_PAGE_TYPE_BREAK_POINT = 2;
    private static final int TASK_RECORD_TYPE_PAGE_TYPE_CREATE = 0;
    private static final int TASK_RECORD_TYPE_PAGE_TYPE_HISTORY = 1;
    private static final int TASK_RECORD_TYPE_PAGE_TYPE_IMPORTED = 3;

    /**
     * Holds AircraftStateHeaderFragment. startEnterAnim starts it above the screen and slides it
     * down; hideAllContainers and showAllContainers move it out and back.
     */
    @BindView(R.id.fragment_top_container)
    FrameLayout topContainer;

    //右
    @BindView(R.id.fragment_right_container)
    FrameLayout rightContainer;

    //下
    @BindView(R.id.fragment_bottom_container)
    FrameLayout bottomContainer;

    /**
     * Holds the real-time warning fragment. It slides out for full-screen camera and shifts down
     * with the header's extra-info panel.
     */
    @BindView(R.id.fragment_left_container)
    ViewGroup leftContainer;

    /**
     * Starts hidden in initAvoidViews; checkAvoidView shows it once the fly mode value reaches
     * TAKEOFF and hides it again below that.
     */
    @BindView(R.id.fragment_avoidance_container)
    FrameLayout fragment_avoidance_container;

    /**
     * Made visible and clickable in onCreate so it covers the screen until initMapFragment hides
     * it. checkGimbalRollAdjustState also uses it to host the gimbal roll adjust page.
     */
    @BindView(R.id.plugins_container)
    FrameLayout mPluginsContainer;

    /**
     * Holds MissionEditFragment while editing and MissionRunningFragment while a mission runs;
     * both are placed with replace, so only one is attached at a time.
     */
    @BindView(R.id.fragment_mission_container)
    FrameLayout mMissionContainer;

    //相机设置页面
    @BindView(R.id.fragment_camera_setting_container)
    FrameLayout cameraSettingContainer;

    /**
     * Starts off screen to the left and slides in during startEnterAnim. It also moves with the
     * small window when that window shrinks, expands or is hidden.
     */
    @BindView(R.id.mission_edit_tools)
    LinearLayout mMissionEditTools;

    /**
     * Wrapped by MapControlMenu in onCreate. NOTIFY_CLICK_MISSION_TOOLS toggles it between VISIBLE
     * and INVISIBLE.
     */
    @BindView(R.id.map_control_tools)
    LinearLayout mMapControlTools;

    /**
     * Hidden once the pre-flight check popup opens or a mission runs, and shown again whenever a
     * check, upload or start fails while the map is the main window.
     */
    @BindView(R.id.mission_edit_fly_btn)
    ImageView mFlyBtn;

    /**
     * Shown mainly in the read-only preview of a loaded task; tapping it unlocks editing through
     * onEditBtnClick.
     */
    @BindView(R.id.mission_edit_edit_btn)
    IxtetoImageView mEditBtn;

    /**
     * Its icon tracks mExecuteType: the start icon while PAUSING, the pause icon while EXECUTING
     * or after a return to editing.
     */
    @BindView(R.id.mission_edit_pause_mission)
    ImageView mPauseBtn;
    @BindView(R.id.mission_edit_stop_mission)
    ImageView mStopMissionBtn;

    /**
     * Hidden for every product type in the first onResume.
     */
    @BindView(R.id.mission_edit_force_landing)
    ImageView mForceLandingBtn;

    /**
     * Visible only for EVO_2 products flying a waypoint mission; the head-tail swap needs at least
     * one waypoint.
     */
    @BindView(R.id.mission_edit_swap_head_tail)
    ImageView mSwapHeadTailBtn;

    /**
     * Shown only while a mission is executing or paused and the map is the main window.
     */
    @BindView(R.id.mission_execute_tools)
    LinearLayout mMissionExecuteTools;

    /**
     * Selected means the mission panel is collapsed; onExpandImgClick flips the state and
     * changeToMissionEdit re-expands a collapsed panel.
     */
    @BindView(R.id.mission_edit_collapse)
    ImageView mExpandImg;

    @BindView(R.id.debug_layout)
    FragmentContainerView mDebugLayout;

    /**
     * Transparent click catcher shown under the camera settings panel and the drawer; a tap on it
     * closes whichever is open.
     */
    @BindView(R.id.layout_mask)
    RelativeLayout layout_mask;

    @BindView(R.id.drawer_layout)
    CustomDrawerView mDrawerLayout;

    @BindView(R.id.left_drawer_container)
    View mDrawerContent;

    /**
     * The four distance and speed labels are filled by updateDistanceAndSpeed and shown only while
     * the small window, not the attitude view, sits in the corner.
     */
    @BindView(R.id.height)
    TextView height;

    @BindView(R.id.heightSpeed)
    TextView heightSpeed;

    @BindView(R.id.distance)
    TextView distance;

    @BindView(R.id.distanceSpeed)
    TextView distanceSpeed;
    /**
     * Hosts AttitudeViewFragment, added after the enter animation. Several methods touch the small
     * window's visibility only while this container is GONE.
     */
    @BindView(R.id.attitudeContainer)
    FrameLayout attitudeContainer;
    @BindView(R.id.create_project_view)
    CreateProjectView mCreateProjectView;

    /**
     * Visible only while the fly mode is one of the five go-home modes, set at the end of
     * onFlyModeUpdate.
     */
    @BindView(R.id.cancel_return_btn)
    TextView mCancelReturnBtn;

    /**
     * The three drawer tab icons. Clicking one selects it, deselects the others and puts its
     * fragment into mWarnStatusContainer.
     */
    @BindView(R.id.drone_status_icon)
    ImageView mDroneStatusImg;

    @BindView(R.id.warn_current_icon)
    ImageView mWarnCurrentImg;

    @BindView(R.id.warn_history_icon)
    ImageView mWarnHistoryImg;

    @BindView(R.id.drone_status_warn_container)
    FrameLayout mWarnStatusContainer;

    /**
     * Released in onDestroy, after which the bound views are cleared.
     */
    private Unbinder mUnbinder;
    /**
     * 地图
     */
    private MissionMapFragment mapFragment;
    /**
     * Replaced with a new instance on each initMissionFragment call, so holders of an older
     * reference may point at a detached fragment.
     */
    private MissionEditFragment mMissionEditFragment;
    /**
     * Created once by changeToMissionFly and reused for every later mission start.
     */
    private MissionRunningFragment missionRunningFragment;
    /**
     * Set only for products other than EVO; the first onResume passes it the current module type.
     */
    private ModelCAvoidanceFragment modelCAvoidanceFragment;
    private AircraftRealTimeWarnFragment mWarnFragment;
    /**
     * 头部 UI
     */
    private AircraftStateHeaderFragment mHeaderFragment;
    private CameraGeneralSettingFragment cameraGeneralSettingFragment;
    private CameraFragment cameraSettingFragment;
    private CameraRightControllerFragment cameraRightControllerFragment;
    private WarnCurrentFragment mWarnCurrentFragment;
    private WarnHistoryFragment mWarnHistoryFragment;
    private AttitudeViewFragment attitudeViewFragment;
    private SelfCheckingFragment mDroneStatusFragment;
    /**
     * 飘窗
     */
    private InterceptManager interceptManager;
    /**
     * Refreshed from the presenter on every onResume and passed to the route setting view, also
     * when that view is created later.
     */
    private boolean isGimbalLimit;//gimbal is limit
    /**
     * Read by onSaveTaskSuccess: true keeps the screen open after a save, false resets the task
     * and closes the screen.
     */
    private boolean onlySave;

    /**
     * set once the user switches a loaded mission back to editing
     */
    private boolean isEditMission;
    /**
     * Speech latches: each is set when its announcement plays and cleared when the fly mode leaves
     * that state, so each entry into landing or go-home is spoken once.
     */
    private boolean isLanding;
    private boolean isGohome;
    /**
     * Set by hideAllContainers and cleared by showAllContainers; each of them returns at once when
     * the flag already matches, so calls do not stack.
     */
    private boolean isFullScreen;
    /**
     * Chooses the toast in stopMissionSuccess: true gives the stop message and is cleared there,
     * false gives the mission-complete message.
     */
    private boolean isManualStopMission;
    /**
     * true while the task record page is generating a record
     */
    private boolean isGenerateTaskRecording;
    /**
     * Cleared on each successful load or stop and set when a running task could neither be
     * downloaded nor found while the drone is connected.
     */
    private boolean mDownloadTaskFail;//是否下载任务失败
    /**
     * True until the first onResume has built the map and mission fragments; later resumes take
     * the lighter path.
     */
    private boolean mInitialized = true;
    private int mBreakMissionId;//断点进入的任务ID
    private int mBreakFrom;
    private Dialog mBreakPointDialog;//断点对话框
    private Dialog mBreakPointMissionDialog;
    private Dialog mNeedBreakPointDialog;
    private BreakPointGuidMissionInfo mBreakPointGuidMissionInfo;
    private boolean isImported;
    private String mGuid;

    private boolean isPauseState;

    /**
     * Break point waypoint index; -1 until intent extras or onMissionBreakPointUpdate fill it.
     */
    private int mPauseIndex = -1;
    private float mPauseLat;
    private float mPauseLon;
    private float mPauseAlt;

    private int mFliedLength;

    /**
     * Height and speed ceilings computed by showRouteSettingView from the presenter, with
     * fallbacks, and used as the route dialog's upper bounds.
     */
    private int mCurMaxHeight;

    private int mCurMaxSpeed;
    private long mStartMissionTime;
    /**
     * True from startUploadMission until hideUploadingDialog; while it is set the header settings
     * item is ignored.
     */
    private boolean isUploadingMission;
    private EditText mSaveEditText;
    private InputMethodManager imm;
    /**
     * Its uiState drives the fly and edit buttons both in the observer set in onCreate and in
     * showMissionSettingView.
     */
    private MissionViewModel viewModel;

    private final String TAG = "MissionEditActivity";
    /**
     * Main-looper handler for delayed camera-settings animations; its queue is cleared in
     * onDestroy.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Module type pushed to mRequestManager. It is recomputed from mMissionType, except while
     * flying, when it is NEW_MISSION_EXECUTING.
     */
    private ModuleType mCurModuleType = ModuleType.MISSION_WAYPOINT;     // 当前的界面类型
    private MissionType mMissionType = MissionType.MISSION_TYPE_WAYPOINT;
    private IxtetoProductType mCurrentProductType = IxtetoProductType.UNKNOWN;
    /**
     * Last fly mode seen by onFlyModeUpdate; that method does nothing when the reported mode
     * equals this value.
     */
    private FlyMode mFlyMode = FlyMode.UNKNOWN;
    //0--悬停， 1-- 返航
    private int mSelectReturnType = SELECT_RETURN_TYPE_HOME;
    /**
     * Latest drone position, converted to GCJ-02 when the map is Gaode. It is cleared on
     * disconnect, and while null isLengthValid passes every mission.
     */
    private IxtetoCoordinate3D mDroneLocation;
    private IxtetoCoordinate3D mHomeLocation;
    private IxtetoCoordinate3D mLastDroneCoor;
    private MapControlMenu mMapControlMenu;
    private ValueAnimator valueAnimator;
    private MissionCheckView mCheckView;
    private PopupWindow mMissionCheckPopupWindow;
    private MissionRouteSettingView mRouteSettingView;
    private Dialog mRoutePopupWindow;
    private CoordinateView coordinateView;
    private Dialog mContinueFlyDialog;
    private Dialog mExitToHomeDialog;
    private Dialog mStopMissionDialog;
    private WaypointLoadingDialog mDownloadingDialog;
    private WaypointLoadingDialog mUploadingDialog;
    private NotificationDialog mResetMissionDialog;
    private NotificationDialog goHomeHoveringDialog;
    private NotificationDialog goHomePendingDialog;
    private NotificationDialog mExitDialog;
    private NotificationDialog mExitStopMissionDialog;
    private NotificationDialog mReflyMissionDialog;
    private NotificationDialog mSaveMissionDialog;
    private NotificationDialog mSdAbnormalDialog;
    private NotificationDialog mTaskRecordTipDialog;

    private LocationWindowManager mLocationWindowManager;

    /**
     * Execution stage of the current mission. Each change is also sent to mRequestManager, and
     * many buttons and dialogs branch on it.
     */
    private MissionExecuteType mExecuteType = MissionExecuteType.INITIALIZED;    // 当前任务执行的类型

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_edit);
        mUnbinder = ButterKnife.bind(this);
        // Registration lets the two @Subscribe methods receive map search and mission edit events;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        viewModel = ViewModelProviders.of(this).get(MissionViewModel.class);
        imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // The plugins container covers the screen and eats touches until initMapFragment hides it
        // during the first onResume.
        mPluginsContainer.setVisibility(View.VISIBLE);
        mPluginsContainer.setClickable(true);
        mMapControlMenu = new MapControlMenu(mMapControlTools);
        mMapControlMenu.setMapMenuControl(this);
        // Reads the mission type early so the module type is known before the camera fragments are
        // built below; the first onResume reads it again.
        if (getIntent().getExtras() != null) {
            MissionType type = MissionType.find(getIntent().getIntExtra("missionType", 0));
            mCurModuleType = getModuleType(type);
            mMissionType = type;
            if (mRequestManager !=null){
                mRequestManager.setMissionType(mMissionType);
            }
        }
        // Order matters: the intercept manager must exist before the observers and init methods
        // that call it; the warning fragments must exist before initLeftViews and initDrawerLayout
        // place them; and the drawer listeners must be set before the click below.
        initInterceptViews();
        initWarnStatusFragment();
        initTopViews();
        initRightViews();
        initBottomViews();
        initLeftViews();
        initAvoidViews();
        initDrawerLayout();
        initCreateProjectView();
        // Clicking through the installed listener selects the drone status tab and puts its
        // fragment into the drawer.
        mDroneStatusImg.performClick();
        startEnterAnim();
        mLocationWindowManager = new LocationWindowManager(this);
        // The image transmission debug fragment is attached only when AppUtil allows the DSP debug
        // view; otherwise its container is removed from layout.
        if (AppUtil.isShowDspDebug()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.debug_layout, new ImageTransmissionDebugFragment()).commit();
        } else {
            mDebugLayout.setVisibility(View.GONE);
        }

        // Tool buttons only react to UI state changes while the map is the main window
        viewModel.uiState.observe(this, integer -> {
            // While the camera is the main window these buttons stay hidden, so uiState changes
            // are ignored until the map is main again.
            if (interceptManager.getInterceptState() != InterceptState.MAP) {
                return;
            }
            // State 1 shows the fly button only while no mission is running and leaves the edit
            // button alone. State 2 hides both buttons and state 3 shows both. Any other value
            // changes nothing.
            switch (integer) {
                case 1:
                    if (!isRunningInMission()) {
                        mFlyBtn.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    mFlyBtn.setVisibility(View.GONE);
                    mEditBtn.setVisibility(View.GONE);
                    break;
                case 3:
                    mFlyBtn.setVisibility(View.VISIBLE);
                    mEditBtn.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        });

    }

    /**
     * Connects the start screen's buttons: task creation, back, the location and map-type popups,
     * and search through the shared MapMenuControl.
     */
    private void initCreateProjectView() {
        mCreateProjectView.setMapMenuControl(this);
        mCreateProjectView.setCreateProjectViewListener(new CreateProjectView.CreateProjectViewListener() {
            @Override
            public void createTask() {
                // Waypoint missions are created and the route settings dialog opens at once; home
                // point missions are created without it; every other type builds its task on the
                // map, switches to waypoint editing and shows the map after 200 ms.
                if (mMissionType == MissionType.MISSION_TYPE_WAYPOINT) {
                    mRequestManager.createWaypointMission();
                    mCreateProjectView.setVisibility(View.GONE);
                    showRouteSettingView();
                } else if (mMissionType == MissionType.MISSTION_TYPE_HOME_POINT) {
                    mRequestManager.createWaypointMission();
                    mCreateProjectView.setVisibility(View.GONE);
                } else {
                    showCreateProjectView(false);
                    mapFragment.createTask();
                    ThreadUtils.postDelayedOnUiThread(() -> interceptManager.switchToMap(WindowStatus.SHOW), 200);
                    mMissionEditFragment.setMissionEditType(MissionMenuEditType.WAYPOINT);
                }
            }

            @Override
            public void onBackBtnClick() {
                finish();
            }

            @Override
            public void onLocationBtnClick(View view) {
                mMapControlMenu.showLocationPop(view);
            }

            @Override
            public void onMapTypeBtnClick(View view) {
                mMapControlMenu.showMapMode(view);
            }

            @Override
            public void onImportBtnClick() {

            }
        });
    }

    /**
     * Computes the height and speed ceilings, fills the route settings dialog from the current
     * task model and shows it; the view and dialog are built once and reused afterwards.
     */
    private void showRouteSettingView() {
        SharedPreferencesStore.getBoolean("setting_config", "sp_is_inside_hk", false);
        // A presenter height of 0 falls back to 800; any other value is used as reported.
        int uavMaxHeight = mRequestManager.getMaxFlyHeight();
        if (uavMaxHeight != 0) {
            mCurMaxHeight = uavMaxHeight;
        } else {
            mCurMaxHeight = 800;
        }
        // Speed is capped at 10 and a missing value also becomes 10: a reported 15 gives 10, 0
        // gives 10, 7 stays 7.
        int uavMaxSpeed = mRequestManager.getMaxFlySpeed();
        if (uavMaxSpeed == 0 || uavMaxSpeed > 10) {
            uavMaxSpeed = 10;
        }
        mCurMaxSpeed = uavMaxSpeed;
        // The listener is installed only when the view is first built, so it keeps referring to
        // this activity's fields rather than values copied at that time.
        if (mRouteSettingView == null) {
            mRouteSettingView = new MissionRouteSettingView(MissionEditActivity.this, mRequestManager);
            mRouteSettingView.setRouteSettingViewListener(new MissionRouteSettingView.RouteSettingViewListener() {
                @Override
                public void onOkBtnClick(float height, float speed, MissionAltitudeType altitudeType,
                                         MissionFinishActionType finishActionType,
                                         RemoteControlLostSignalAction lossAction,
                                         DroneHeadingControl headingControl,
                                         CameraActionType cameraActionType,
                                         int cameraParam,
                                         float gimbalPitch,
                                         boolean[] isChangeState,
                                         ObstacleType obstacleAvoidanceMode,
                                         int sideObstacleMode) {
                    // The keyboard is hidden before the dialog closes; after that the map is shown
                    // 200 ms later and the edit fragment returns to waypoint editing.
                    ScreenUtils.hideSoftInput(mRouteSettingView);
                    mRoutePopupWindow.dismiss();
                    showCreateProjectView(false);
                    ThreadUtils.postDelayedOnUiThread(() -> {
                        interceptManager.switchToMap(WindowStatus.SHOW);
                    }, 200);
                    mMissionEditFragment.setMissionEditType(MissionMenuEditType.WAYPOINT);
                    // Dialog values are in display units and converted back with TransformUtils.
                    // The camera parameter is converted only for DISTANCE actions; for other
                    // actions it passes through unchanged.
                    float heightM = TransformUtils.getHeightmDouble(height);
                    float speedMps = (float) TransformUtils.getSpeedmps(speed);
                    int cameraParamM;
                    if (cameraActionType == CameraActionType.DISTANCE) {
                        cameraParamM = TransformUtils.getHeightMps(cameraParam);
                    } else {
                        cameraParamM = cameraParam;
                    }
                    IxtetoLog.debug_i("SettingView",
                            "setWaypointMissionParam height=" + heightM + " speed =" + speedMps + " mAltitudeType =" + altitudeType +
                                    " mFinishActionType=" + finishActionType + " mLossAction=" + lossAction +
                                    " mHeadingControl=" + headingControl + " mCameraActionType=" + cameraActionType + " mCameraParam=" + cameraParamM + "  mGimbalPitch="
                                    + gimbalPitch + "  obstacleAvoidanceMode=" + obstacleAvoidanceMode + "  sideObstacleMode=" + sideObstacleMode);
                    mRequestManager.setWaypointMissionParam(heightM,
                            speedMps,
                            altitudeType,
                            finishActionType,
                            lossAction,
                            headingControl,
                            cameraActionType,
                            cameraParamM, gimbalPitch, isChangeState, obstacleAvoidanceMode, sideObstacleMode);
                    mMissionEditFragment.updateMapHeadingMarker();
                    // A height change redraws the height markers at the new height; otherwise a
                    // change flagged at index 2 calls the type-change redraw; a change flagged at
                    // index 0 takes precedence when both are set.
                    if (isChangeState[0]) {
                        mMissionEditFragment.updateMapHeightMarker(heightM);
                    } else if (isChangeState[2]) {
                        mMissionEditFragment.updateMapHeightMarker4TypeChange();
                    }
                    // The path is redrawn after the parameters are stored so it reflects the new
                    // height and heading; full screen ends last.
                    mMissionEditFragment.updatePlanningPath();
                    enterFullScreen(false);
                }

                @Override
                public void setMissionName(String name) {
                    IxtetoLog.debug_i(TAG, "set mission name = " + name);
                    mRequestManager.setMissionName(name);

                }

                @Override
                public void onCancelBtnClick() {
                    ScreenUtils.hideSoftInput(mRouteSettingView);
                    mRoutePopupWindow.dismiss();
                    showCreateProjectView(false);
                    ThreadUtils.postDelayedOnUiThread(() -> {
                        interceptManager.switchToMap(WindowStatus.SHOW);
                    }, 200);
                    mMissionEditFragment.setMissionEditType(MissionMenuEditType.WAYPOINT);
                    enterFullScreen(false);
                }

                @Override
                public void onImageModeClick(int imageMode) {
                    mRequestManager.setImageMode(imageMode);
                }
            });
        }
        // Ranges run from 10 to mCurMaxHeight and from 1 to mCurMaxSpeed, converted into display
        // units before the view gets them.
        mRouteSettingView.setHeightRange(TransformUtils.getHeight(10), TransformUtils.getHeight(mCurMaxHeight));
        mRouteSettingView.setSpeedRange(TransformUtils.getSpeedInt(1.0), TransformUtils.getSpeedInt(mCurMaxSpeed));
        WaypointMissionModel waypointMissionModel = mRequestManager.getTaskModel().getWaypointMission();
        mRouteSettingView.updateWaypointMission(waypointMissionModel);
        mRouteSettingView.setAltitudeType(mRequestManager.getTaskModel().getAltitudeType());
        // The altitude type is locked for recorded missions and can be changed for others.
        mRouteSettingView.enableAltitudeTypeClick(!mRequestManager.getTaskModel().isRecordMission());
        mRouteSettingView.setLossAction(mRequestManager.getTaskModel().getMissionLossAction());
        String missionName = mRequestManager.getMissionName();

        // An empty current name falls back to a generated new name.
        if (TextUtils.isEmpty(missionName)) {
            missionName = mRequestManager.getNewMissionName();
        }
        mRouteSettingView.setMissionName(missionName);

        // This check always passes here, since the view was created above when it was null.
        if (mRouteSettingView != null) {
            mRouteSettingView.setIsGimbalLimit(this.isGimbalLimit);
        }

        // Built once as a full-screen translucent dialog that cannot be cancelled, so only the OK
        // and cancel buttons close it.
        if (mRoutePopupWindow == null) {
            mRoutePopupWindow = new Dialog(MissionEditActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            mRoutePopupWindow.setContentView(mRouteSettingView);
            mRoutePopupWindow.setCancelable(false);
            Window window = mRoutePopupWindow.getWindow();
            Objects.requireNonNull(window).getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        }
        // Shown only when not already on screen and while mExecuteType's value is below 1. Icons
        // reset to their empty state when the task has no waypoints.
        if (!mRoutePopupWindow.isShowing() && mExecuteType.getValue() < 1) {
            if (waypointMissionModel == null || !CollectionUtil.isNotEmpty(waypointMissionModel.getWaypointList())) {
                mRouteSettingView.resetAllSelectIcon(true);
            } else {
                mRouteSettingView.resetAllSelectIcon(false);
            }
            mRoutePopupWindow.show();
            // Sizing runs after show, once the window exists, so the attributes apply to the shown
            // dialog.
            requestDialogFocus();
            mRouteSettingView.setMissionNameSelection();
        }
    }

    /**
     * Sizes the route dialog to 80% of the activity's decor size, centred with a 0.5 dim behind; a
     * 2000x1200 decor gives 1600x960.
     */
    private void requestDialogFocus() {
        Window window = mRoutePopupWindow.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            int width;
            // The dimension resources are a fallback width chosen by device type; advance64
            // overrides the advance79 choice.
            if (getWindow().getDecorView() != null) {
                width = (int) (getWindow().getDecorView().getWidth() * 0.8f);
            } else {
                width = (int) ResourcesUtils.getDimension(DeviceTypeManager.getInstance().isAdvance79() ?
                        R.dimen.common_385dp : R.dimen.mission_edit_dialog_width);
                if (DeviceTypeManager.getInstance().isAdvance64()) {
                    width = (int) ResourcesUtils.getDimension(R.dimen.common_540dp);
                }
            }
            params.width = width;
            params.height = (int) (getWindow().getDecorView().getHeight() * 0.8f);
            params.gravity = Gravity.CENTER;
            // Assigning the flags replaces every flag on the window with FLAG_DIM_BEHIND, so
            // dimAmount applies.
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.5f;
            window.setAttributes(params);
        }
    }

    public boolean isImported() {
        return isImported;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mLocationWindowManager != null) {
            mLocationWindowManager.hideLocationView();
        }
        // The module type is reapplied on each resume because other screens may have changed the
        // presenter's module type in between.
        mRequestManager.setModuleType(mCurModuleType);
        boolean gimbalLimit = mRequestManager.fetchGimbalLimit();
        this.isGimbalLimit = gimbalLimit;
        if (mRouteSettingView != null) {
            mRouteSettingView.setIsGimbalLimit(gimbalLimit);
        }
        if (mRequestManager != null) {
            mRequestManager.requestLowBatteryPercent();
            mRequestManager.fetchMaxFlyHeight();
        }
        // Unless this is the first resume of a task record mission, the camera panels slide out
        // while the map is the main window.
        if (!mInitialized || mCurModuleType != ModuleType.MISSION_TASK_RECORD) {
            if (interceptManager.getInterceptState() == InterceptState.MAP) {
                ObjectAnimatorUtils.rightOut(rightContainer, 200);
                ObjectAnimatorUtils.bottomOut(bottomContainer, 200);
            }
        }
        if (mHeaderFragment != null) mHeaderFragment.showTopMapToolsView();
        checkGimbalRollAdjustState();
        // First-resume path: builds the map, reads every intent extra and chooses how the task is
        // loaded; later resumes only re-sync the fly view.
        if (mInitialized) {
            mInitialized = false;
            initMapFragment(MapTypeUtils.getMapType());
            if (getIntent().getExtras() != null) {
                mMissionType = MissionType.find(getIntent().getIntExtra("missionType", 0));
                mCreateProjectView.setMissionType(mMissionType);
                mCurModuleType = getModuleType(mMissionType);
                if (modelCAvoidanceFragment != null) {
                    modelCAvoidanceFragment.setCurModuleType(mCurModuleType);
                }
                mRequestManager.setModuleType(mCurModuleType);
                mRequestManager.setMissionType(mMissionType);
                mRequestManager.getApplicationState().setMissionFovChanged(false);
                mRequestManager.getApplicationState().setTmpReconn(false);

                // Only a brand new task gets a default altitude type: ALTITUDE for task record
                // missions, RELATIVE for all others.
                if (mRequestManager.getTaskModel().getWaypointMission() == null
                        && mRequestManager.getTaskModel().getMappingMission() == null) {
                    if (mMissionType == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD) {
                        mRequestManager.getTaskModel().setAltitudeType(MissionAltitudeType.ALTITUDE);
                    } else {
                        mRequestManager.getTaskModel().setAltitudeType(MissionAltitudeType.RELATIVE);
                    }
                }
                mCreateProjectView.setMissionType(mMissionType);
                mCurrentProductType = mRequestManager.getProductType();
                initMissionFragment();
                if (mCurrentProductType == IxtetoProductType.EVO_2) {
                    mForceLandingBtn.setVisibility(View.GONE);
                    mSwapHeadTailBtn.setVisibility(mMissionType == MissionType.MISSION_TYPE_WAYPOINT ? View.VISIBLE : View.GONE);
                } else {
                    mForceLandingBtn.setVisibility(View.GONE);
                    mSwapHeadTailBtn.setVisibility(View.GONE);
                }
                // Break point extras default to 0 values and a null guid when absent.
                mBreakMissionId = getIntent().getIntExtra("breakPointMissionId", 0);
                mPauseIndex = getIntent().getIntExtra("breakPointPauseIndex", 0);
                mPauseLat = getIntent().getFloatExtra("breakPointMissionPosLan", 0f);
                mPauseLon = getIntent().getFloatExtra("breakPointMissionPosLon", 0f);
                mPauseAlt = getIntent().getFloatExtra("breakPointMissionPosAlt", 0f);
                mGuid = getIntent().getStringExtra("breakPointMissionGuid");
                mBreakFrom = getIntent().getIntExtra("breakPointMissionFrom", 0);
                // A guid means re-entry from a break point: the task loads by guid, opens as a
                // preview, the record page is told status 2, and break point data is fetched,
                // which loads the task once more.
                if (!TextUtils.isEmpty(mGuid)) {
                    mRequestManager.loadTaskWithTaskGuid(mGuid, true,null);
                    showPreviewPage(true);
                    showTaskRecordPage(2, false);

                    getBreakPointInfoByGuid(mGuid);
                } else {
                    // Without a guid the order is: import, then saved task id, then the task
                    // record page, and finally the create screen for types the record page does
                    // not handle.
                    long missionInfoId = getIntent().getLongExtra("missionInfo", -1);
                    isImported = getIntent().getBooleanExtra("missionIsImport", false);
                    if (isImported) {
                        showCreateProjectView(false);
                        mapFragment.enableDrawHistoryMissionEnable();
                    } else if (missionInfoId != -1) {
                        mRequestManager.loadTaskWithInfoId(missionInfoId);
                        showPreviewPage(true);
                        showTaskRecordPage(1, false);
                    } else if (!showTaskRecordPage(0, false)) {
                        showCreateProjectView(true);
                    }
                }

            } else {
                initMissionFragment();
            }
            mRequestManager.getAllTaskNames();
            // Re-enters the fly view after 5 s if the drone is already flying a mission.
            checkCurrentMissionStatus();
            mapFragment.setMissionEditType(MissionMenuEditType.NOT_EDITABLE);
            if (isImported()) {
                showPreviewPage(true);
            }
        } else {
            // On later resumes, a drone in a mission fly mode with hidden execute tools switches
            // to the fly view after 500 ms and marks the mission started on the map after 2 s.
            // MISSION_GO_HOME is not in this list.
            if ((mRequestManager.getFlyMode() == FlyMode.WAYPOINT_MODE
                    || mRequestManager.getFlyMode() == FlyMode.WAYPOINT_MODE_HOLD
                    || mRequestManager.getFlyMode() == FlyMode.RECTANGLE
                    || mRequestManager.getFlyMode() == FlyMode.RECTANGLE_HOLD
                    || mRequestManager.getFlyMode() == FlyMode.POLYGON
                    || mRequestManager.getFlyMode() == FlyMode.POLYGON_HOLD
                    || mRequestManager.getFlyMode() == FlyMode.OBLIQUE_MISSION
                    || mRequestManager.getFlyMode() == FlyMode.OBLIQUE_MISSION_PAUSE)
                    && mMissionExecuteTools.getVisibility() != View.VISIBLE) {
                ThreadUtils.postDelayedOnUiThread(this::changeToMissionFly, 500);
                ThreadUtils.postDelayedOnUiThread(() -> mapFragment.startMissionSuccess(true), 2000);
                mapFragment.generateSelfDrawPath();

            }
        }
        mRequestManager.getImageMode();
        IxtetoProductType productType = mRequestManager.getApplicationState().getProductType();
        // The screen stays on only while a known product type is reported.
        keepOnScreen(!(productType == null || productType == IxtetoProductType.UNKNOWN));
    }

    /**
     * Fetches break point data for a guid. Data is kept only when bp_valid is 1; every success
     * reloads the task by guid so loadBreakPointTaskSuccess can apply it, while a failure clears
     * the data without a reload.
     */
    public void getBreakPointInfoByGuid(String guid) {
        mRequestManager
                .updateBreakPointByGuid(guid, new CallbackWithOneParam<BreakPointGuidMissionInfo>() {
                    @Override
                    public void onSuccess(BreakPointGuidMissionInfo t) {
                        if (t != null && t.bp_valid == 1) {
                            mBreakPointGuidMissionInfo = t;
                        } else {
                            mBreakPointGuidMissionInfo = null;
                        }
                        mRequestManager.loadTaskWithTaskGuid(guid, true,null);
                    }

                    @Override
                    public void onFailure(IxtetoError error) {
                        mBreakPointGuidMissionInfo = null;
                    }
                });
    }

    /**
     * Updates the task record page for the given status.
     *
     * @param status      0 show, 1 hide, 2 and 3 finished
     * @param isRecording passed on to the intercept manager when showing
     * @return false when the mission is neither a mapping task record nor an angled flight
     */
    private boolean showTaskRecordPage(int status, boolean isRecording) {
        // Only mapping task record and angled flight missions have this page; status 0 opens it, 1
        // closes it, 2 and 3 only end the recording flag.
        if (mMissionType == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD
                || mMissionType == MissionType.MISSION_TYPE_ANGLED_FLIGHT) {
            IxtetoLog.debug_i(TAG, "show task record page : " + status);
            switch (status) {
                case 0:
                    // For task records the camera becomes the main window with recording enabled,
                    // the right and bottom panels slide in, the switcher is locked and a camera in
                    // video mode is switched away, and fly and edit are hidden.
                    if (mMissionType == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD) {
                        ThreadUtils.runOnUiThread(() -> {
                            showCreateProjectView(false);
                            mMissionContainer.setVisibility(View.GONE);
                            mExpandImg.setVisibility(View.GONE);
                            interceptManager.enableTaskRecord(true, isRecording);
                            interceptManager.switchToCamera(WindowStatus.SHOW);
                            if (null != mRequestManager && mRequestManager.isDroneConnected()) {
                                mRequestManager.switchNotificationType(NotificationType.AIRCRAFT_ACTIVITY_FULL_CAMERA, 20);
                            }
                            ObjectAnimatorUtils.rightIn(rightContainer, 0);
                            ObjectAnimatorUtils.bottomIn(bottomContainer, 0);
                            if (null != cameraRightControllerFragment) {
                                cameraRightControllerFragment.setMissionType(mMissionType);
                                cameraRightControllerFragment.enableSwitcher(false);
                                if (mRequestManager.isCameraVideoMode()) {
                                    cameraRightControllerFragment.preformSwitcher();
                                }
                            }
                            mFlyBtn.setVisibility(View.GONE);
                            mEditBtn.setVisibility(View.GONE);
                            isGenerateTaskRecording = true;
                        });
                        ThreadUtils.postDelayedOnUiThread(() -> {
                            // 延迟后再次滑入右侧与底部面板
                            ObjectAnimatorUtils.rightIn(rightContainer, 0);
                            ObjectAnimatorUtils.bottomIn(bottomContainer, 0);
                        }, 1000);

                    } else if (mMissionType == MissionType.MISSION_TYPE_ANGLED_FLIGHT) {
                        showCreateProjectView(false);
                        interceptManager.switchToMap(WindowStatus.SHOW);
                        mFlyBtn.setVisibility(View.GONE);
                        mEditBtn.setVisibility(View.GONE);
                        isGenerateTaskRecording = false;
                    }
                    break;
                case 1:
                    // Closing turns recording off and slides the camera panels out after 1 s.
                    interceptManager.enableTaskRecord(false, false);
                    isGenerateTaskRecording = false;
                    ThreadUtils.postDelayedOnUiThread(() -> {
                        ObjectAnimatorUtils.rightOut(rightContainer, 0);
                        ObjectAnimatorUtils.bottomOut(bottomContainer, 0);
                    }, 1000);
                    break;
                case 2:
                case 3:
                    isGenerateTaskRecording = false;
                    break;
                default:
                    break;
            }
            return true;
        } else {
            return false;
        }
    }


    /**
     * Switches between the start screen and the edit screen: show=true hides the mission panel,
     * expand icon, header and fly button; the edit button is always hidden.
     */
    private void showCreateProjectView(boolean show) {
        mCreateProjectView.setVisibility(show ? View.VISIBLE : View.GONE);
        mMissionContainer.setVisibility(!show ? View.VISIBLE : View.GONE);
        mExpandImg.setVisibility(!show ? View.VISIBLE : View.GONE);
        topContainer.setVisibility(!show ? View.VISIBLE : View.GONE);
        mFlyBtn.setVisibility(!show ? View.VISIBLE : View.GONE);
        mEditBtn.setVisibility(View.GONE);
        // The small window follows the start screen only while the attitude view is hidden.
        if (this.attitudeContainer.getVisibility() == View.GONE) {
            interceptManager.getSmallWindow().setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * show=true gives a read-only preview with the mission panel hidden and editing disabled in
     * both fragments; with the map as main window fly shows and edit shows only in preview, with
     * the camera as main window all three stay hidden.
     */
    private void showPreviewPage(boolean show) {
        showCreateProjectView(false);
        mMissionContainer.setVisibility(show ? View.GONE : View.VISIBLE);
        if (interceptManager.getInterceptState() == InterceptState.MAP) {
            mExpandImg.setVisibility(show ? View.GONE : View.VISIBLE);
            mFlyBtn.setVisibility(View.VISIBLE);
            mEditBtn.setVisibility(show ? View.VISIBLE : View.GONE);
        } else {
            mExpandImg.setVisibility(View.GONE);
            mFlyBtn.setVisibility(View.GONE);
            mEditBtn.setVisibility(View.GONE);
        }
        mMissionEditFragment.setMissionEditType(show ? MissionMenuEditType.NOT_EDITABLE : MissionMenuEditType.WAYPOINT);
        mapFragment.setMissionEditType(show ? MissionMenuEditType.NOT_EDITABLE : MissionMenuEditType.WAYPOINT);
        mapFragment.setMissionEditEnabled(!show);
    }


    private void keepOnScreen(boolean keep) {
        // Delayed callbacks can arrive after destruction; the window flags are then left alone.
        if (isDestroyed())
            return;

        if (keep) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void connect(IxtetoProductType productType) {
        keepOnScreen(true);
        mRequestManager.getApplicationState().setTmpReconn(true);
        if (mRequestManager != null) {
            // A different known product than the one this screen started with resets the task and
            // returns to the home screen; a reconnect reporting UNKNOWN continues here.
            if (mRequestManager.getProductType() != IxtetoProductType.UNKNOWN && mRequestManager.getProductType() != mCurrentProductType) {
                mRequestManager.resetTaskInfo(true);
                backToHomeActivity();
                return;
            }
            mRequestManager.fetchMaxFlyHeight();
            // If the drone is mid-mission the running task is reloaded at once; otherwise the guid
            // is resolved after 5 s.
            if (isRunningInMission()) {
                IxtetoLog.debug_i(TAG, "connect ,  is running in mission");
                checkCurrentMissionStatus();
            } else {
                ThreadUtils.postDelayedOnUiThread(() -> {
                    IxtetoLog.debug_i(TAG, "connect success :  mGuid =" + mGuid + " taskMode guid=" + mRequestManager.getTaskModel().getGuid());
                    // The task model's guid fills an empty mGuid and replaces one that differs,
                    // ignoring case; if none is known the drone is asked for its current mission
                    // guid.
                    if (mGuid == null && mRequestManager.getTaskModel() != null) {
                        mGuid = mRequestManager.getTaskModel().getGuid();
                    }
                    // 以任务模型中的guid为准
                    if (mGuid != null && mRequestManager.getTaskModel().getGuid() != null ) {
                        if (!mGuid.equalsIgnoreCase(mRequestManager.getTaskModel().getGuid())) {
                            mGuid = mRequestManager.getTaskModel().getGuid();
                        }
                    }
                    if (!TextUtils.isEmpty(mGuid)) {
                        loadExcutingTask(mGuid);
                    } else {
                        IxtetoLog.d("zfy", "get current mission guid from connect !");
                        mRequestManager.getCurrentMissionGUID(new CallbackWithOneParam<String>() {
                            @Override
                            public void onSuccess(String s) {
                                loadExcutingTask(s);
                            }

                            @Override
                            public void onFailure(IxtetoError ixtetoError) {
                            }
                        });

                    }
                }, 5000);
            }
        }
    }

    /**
     * A lost link returns the screen to editing, forgets the drone position, closes the check
     * popup and the hovering dialog, and saves the pause index when the drone was on the planned
     * line.
     */
    @Override
    public void disconnect() {
        keepOnScreen(false);
        changeToMissionEdit();
        mRequestManager.getApplicationState().setMissionFovChanged(false);
        mRequestManager.getApplicationState().setTmpReconn(false);
        mDroneLocation = null;
        if (mMissionCheckPopupWindow != null && mMissionCheckPopupWindow.isShowing()) {
            mMissionCheckPopupWindow.dismiss();
        }

        if (goHomeHoveringDialog != null && goHomeHoveringDialog.isShowing()) {
            goHomeHoveringDialog.dismissDialog();
        }
        if (mRequestManager.checkAirCraftOnPlanLine()) {
            mRequestManager.savePauseIndex();
        }
    }

    /**
     * After 5 s, and only if the screen still exists and a mission is running, enters the fly view
     * and loads the running task, resolving its guid as connect does.
     */
    private void checkCurrentMissionStatus() {
        ThreadUtils.postDelayedOnUiThread(() -> {
            if (isDestroyed()) {
                return;
            }
            if (isRunningInMission()) {
                mRequestManager.initCurrentMission();
                showCreateProjectView(false);
                changeToMissionFly();
                IxtetoLog.debug_i(TAG, "is running in mission , current guid is : " + mGuid);
                if (mGuid == null && mRequestManager.getTaskModel() != null) {
                    mGuid = mRequestManager.getTaskModel().getGuid();
                }
                if (mGuid != null && mRequestManager.getTaskModel().getGuid() != null) {
                    if (!mGuid.equalsIgnoreCase(mRequestManager.getTaskModel().getGuid())) {
                        mGuid = mRequestManager.getTaskModel().getGuid();
                    }
                }
                IxtetoLog.debug_i(TAG, "load task guid is : " + mGuid);
                if (!TextUtils.isEmpty(mGuid)) {
                    loadExcutingTask(mGuid);
                } else {
                    IxtetoLog.debug_i(TAG, "get current mission guid from drone !");
                    mRequestManager.getCurrentMissionGUID(new CallbackWithOneParam<String>() {
                        @Override
                        public void onSuccess(String s) {
                            IxtetoLog.debug_i(TAG, "get mission guid from drone  : " + s);
                            loadExcutingTask(s);
                        }

                        @Override
                        public void onFailure(IxtetoError ixtetoError) {

                        }
                    });
                }
            }
        }, 5000);
    }

    /**
     * Loads the executing task with break point data; an empty guid or "0" is ignored, so mGuid
     * keeps its old value.
     */
    private void loadExcutingTask(String guid) {

        IxtetoLog.d("zfy", "load excut task , guid : " + guid);

        if (!TextUtils.isEmpty(guid) && !guid.equals("0")) {
            mGuid = guid;
            mRequestManager.loadTaskWithTaskGuid(guid, false, null);
            getBreakPointInfoByGuid(mGuid);
        }
    }

    /**
     * True only with the drone connected and in one of nine mission fly modes, mission go-home
     * included.
     */
    private boolean isRunningInMission() {
        FlyMode flyMode = mRequestManager.getFlyMode();
        return mRequestManager.isDroneConnected()
                && (flyMode == FlyMode.WAYPOINT_MODE
                || flyMode == FlyMode.WAYPOINT_MODE_HOLD
                || flyMode == FlyMode.MISSION_GO_HOME
                || flyMode == FlyMode.RECTANGLE
                || flyMode == FlyMode.RECTANGLE_HOLD
                || flyMode == FlyMode.POLYGON
                || flyMode == FlyMode.POLYGON_HOLD
                || flyMode == FlyMode.OBLIQUE_MISSION
                || flyMode == FlyMode.OBLIQUE_MISSION_PAUSE);
    }

    /**
     * 取消返航
     */
    @OnClick(R.id.go_home_cancel)
    void onCancelReturnBtnClick() {
        mRequestManager.cancelReturn();
    }

    /**
     * Reverses the intercept listener's showAttitude: the small window slides back in, the
     * attitude view out, and the distance and speed labels reappear.
     */
    @OnClick(R.id.attitudeContainer)
    void onAttitudeClick() {
        IxtetoAnimationUtils.getInstance().leftIn(interceptManager.getSmallWindow(), 100, 0);
        IxtetoAnimationUtils.getInstance().leftOut(attitudeContainer, 100, 0);
        isShowDistanceAndSpeed(true);
    }

    private void isShowDistanceAndSpeed(boolean isShow) {
        int visibility = isShow ? View.VISIBLE : View.GONE;
        height.setVisibility(visibility);
        distance.setVisibility(visibility);
        distanceSpeed.setVisibility(visibility);
        heightSpeed.setVisibility(visibility);
    }

    /**
     * 收起/展开面板
     */
    @OnClick(R.id.mission_edit_collapse)
    void onExpandImgClick() {
        // Selected means collapsed: the execute tools (if shown), the icon and the panel slide
        // right and the icon changes; unselecting slides them back in.
        mExpandImg.setSelected(!mExpandImg.isSelected());
        if (mExpandImg.isSelected()) {
            if (mMissionExecuteTools.getVisibility() == View.VISIBLE) {
                ObjectAnimatorUtils.rightOutWithWidth(mMissionExecuteTools, (int) ResourcesUtils.getDimension(R.dimen.common_32dp), 100);
            }
            ObjectAnimatorUtils.rightOutWithSelfWidth(mExpandImg, 100);
            ObjectAnimatorUtils.rightOut(mMissionContainer, 100);
            mExpandImg.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.selector_mission_edit_expand));
        } else {
            if (mMissionExecuteTools.getVisibility() == View.VISIBLE) {
                ObjectAnimatorUtils.rightIn(mMissionExecuteTools, 100);
            }
            ObjectAnimatorUtils.rightIn(mExpandImg, 100);
            ObjectAnimatorUtils.rightIn(mMissionContainer, 100);
            mExpandImg.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.selector_mission_edit_collapse));
        }
    }

    /**
     * 编辑任务
     */
    @OnClick(R.id.mission_edit_edit_btn)
    void onEditBtnClick() {
        // Task record missions warn before unlocking editing; every other type unlocks directly.
        if (mRequestManager.getTaskModel().getSummaryTaskInfo().getMissionType() == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD) {
            showTaskRecordEditTipDialog();
        } else {
            onEditMission();
        }
    }

    /**
     * Unlocks a loaded task for editing. Clearing the guid, setting the pause index to -1 and
     * zeroing remaining photos drops the loaded task's identity and break point, so the next
     * flight starts from the first waypoint.
     */
    private void onEditMission() {
        isEditMission = true;
        mRequestManager.getTaskModel().setGuid(null);
        mRequestManager.getTaskModel().setPauseIndex(-1);
        mRequestManager.getTaskModel().setRemainingPhotos(0);
        showPreviewPage(false);
        mapFragment.clearFlyLine();
        mapFragment.clearPauseMarker();
        mMissionEditFragment.showSummaryInfoView(true);
        // Angled flight missions skip the planning path redraw.
        if (mMissionType != MissionType.MISSION_TYPE_ANGLED_FLIGHT) {
            mMissionEditFragment.updatePlanningPath();
        }
    }

    private void showTaskRecordEditTipDialog() {
        if (null == mTaskRecordTipDialog) {
            mTaskRecordTipDialog = new NotificationDialog(this);
        }
        // Listeners are set again on the reused dialog on every call. On OK with a Gaode map,
        // coordinates are converted to Gaode before editing starts.
        mTaskRecordTipDialog.setTitleType(NotificationDialog.NotificationDialogType.Warn)
                .setContent(R.string.task_record_edit_tip)
                .setOkClickListener(R.string.button_ok, view -> {
                    if (MapTypeManager.getMapType() == IxtetoMapType.GAODE) {
                        mRequestManager.changeToGaoDeCoordinate();
                    }
                    onEditMission();
                    mTaskRecordTipDialog.dismissDialog();
                })
                .setCancelClickListener(view -> mTaskRecordTipDialog.dismissDialog());
        if (!mTaskRecordTipDialog.isShowing()) {
            hideNavigationBar();
            mTaskRecordTipDialog.show();
        }
    }

    @OnClick(R.id.mission_edit_fly_btn)
    void onFlyBtnClick() {
        // Checks run in order and the first failure stops the rest: connection, empty task,
        // height, distance, speed and the presenter's mission check. Failures show the fly button
        // and a toast.
        mRequestManager.fetchMaxFlyHeight();
        IxtetoLog.debug_i("BeakPoint", "hasPause=" + mRequestManager.getTaskModel().hasPause() + "  FovChanged =" +
                mRequestManager.getApplicationState().getMissionFovChanged());
        if (!mRequestManager.isDroneConnected()) {
            mFlyBtn.setVisibility(View.VISIBLE);
            showToast(ResourcesUtils.getString(R.string.waypoint_can_not_execute_until_connect), ToastBeanIcon.ICON_FAIL);
        } else if (mRequestManager.getTaskModel().emptyTask()) {
            showToast(ResourcesUtils.getString(R.string.null_mission), ToastBeanIcon.ICON_FAIL);
        } else if (!mRequestManager.checkMissionHeightValid()) {
            mFlyBtn.setVisibility(View.VISIBLE);
            showToast(ResourcesUtils.getString(R.string.fix_height_tip, TransformUtils.getDistanceValueWithm(mRequestManager.getMaxWaypointHeight())), ToastBeanIcon.ICON_FAIL);
        } else if (!isLengthValid()) {
            mFlyBtn.setVisibility(View.VISIBLE);
            showToast(ResourcesUtils.getString(R.string.fix_distance_tip), ToastBeanIcon.ICON_FAIL);
        } else if (!mRequestManager.checkMissionSpeedValid()) {
            mFlyBtn.setVisibility(View.VISIBLE);
            showToast(ResourcesUtils.getString(R.string.fix_speed_tip), ToastBeanIcon.ICON_FAIL);
        } else if (mRequestManager.checkMissionValid() != null) {
            mFlyBtn.setVisibility(View.VISIBLE);
            // The one check message that matches the precision note opens a dialog offering a
            // switch to 10 m/s instead of a toast.
            if(mRequestManager.checkMissionValid().equals(ResourcesUtils.getString(R.string.to_start_mission_note_from_modelchoice))) {
                showPrecisionCanNotEnterDialog();
            } else {
                showToast(mRequestManager.checkMissionValid(), ToastBeanIcon.ICON_FAIL);
            }
        } else if (mRequestManager.getTaskModel().hasPause() && (!mRequestManager.getApplicationState().getMissionFovChanged())) {
            mFlyBtn.setVisibility(View.VISIBLE);
            showNeedBreakPointFlyDialog();
        } else {
            // A bad altitude is only a warning; the regulatory height check then decides whether
            // the pre-flight popup opens.
            if (!mRequestManager.checkMissionAltitudeValid()) {
                ToastUtils.showToast(ResourcesUtils.getString(R.string.mission_altitude_cauation));
            }
            checkMissionHeightLawValid();
        }
    }

    public void showUploadingDialog() {
        if (mUploadingDialog == null) {
            // The loading dialog is created once per screen and reused.
            mUploadingDialog = new WaypointLoadingDialog(this, 1);
        }

        mUploadingDialog.showDialog();
        IxtetoLog.debug_i("UploadMission", "show upload dialog");
    }

    /**
     * Runs after every upload result; clearing isUploadingMission lets the header settings item
     * work again.
     */
    public void hideUploadingDialog() {
        if (mUploadingDialog != null && mUploadingDialog.isShowingDialog()) {
            mUploadingDialog.dismissDialog();
            IxtetoLog.debug_i("UploadMission", "dissmiss upload dialog");
        }

        isUploadingMission = false;
        ThreadUtils.removeCallbacks();
    }

    public void showDownloadingDialog() {
        if (mDownloadingDialog == null) {
            mDownloadingDialog = new WaypointLoadingDialog(this, 0);
        }
        if (!mDownloadingDialog.isShowingDialog()) {
            mDownloadingDialog.showDialog();
        }
        // If no download result arrives within 90 s, the dialog closes by itself.
        ThreadUtils.postDelayedOnUiThread(this::hideDownloadingDialog, 90000);
    }

    public void hideDownloadingDialog() {
        if (mDownloadingDialog != null && mDownloadingDialog.isShowingDialog()) {
            mDownloadingDialog.dismissDialog();
        }
    }

    /**
     * 检查航线高度是否超过法规限制
     */
    private void checkMissionHeightLawValid() {
        // Over the legal limit a choice dialog appears: adjusting keeps the fly button, confirming
        // opens the pre-flight popup anyway. Under the limit the popup opens at once.
        if (!mRequestManager.checkMissionHeightLawValid()) {
            List<CommonMultipleButtonDialog.MultipleButtonBean> multipleButtonBeans = new ArrayList<>();
            multipleButtonBeans.add(new CommonMultipleButtonDialog.MultipleButtonBean(getString(R.string.common_text_adjust_the_route), new CommonMultipleButtonDialog.Action() {
                @Override
                public void run() {
                    //关闭弹框修改航路
                    mFlyBtn.setVisibility(View.VISIBLE);
                }
            }, R.color.common_color_brand_007aff));
            multipleButtonBeans.add(new CommonMultipleButtonDialog.MultipleButtonBean(getString(R.string.common_text_confirm_task_execution), new CommonMultipleButtonDialog.Action() {
                @Override
                public void run() {
                    if (mMissionEditFragment != null) {
                        mMissionEditFragment.configNeed();
                    }
                    showMissionCheckPopWindow(false);
                    mFlyBtn.setVisibility(View.GONE);
                }
            }, R.color.red));

            // The limit comes from the current country and is cast to int before formatting, so
            // 120.7 shows as 120.
            float limitHeight = LawHeightDelegateManager.INSTANCE.getLowHeight(CountryManager.getCurrentCountry());
            String heightStr = TransformUtils.getHeightWithUnit((int) limitHeight);
            CommonMultipleButtonDialog multipleButtonDialog = new CommonMultipleButtonDialog(this);
            multipleButtonDialog.setDialogTitleStr(getString(R.string.common_text_airline_more_than_height_limit_regulation, heightStr + ""));
            multipleButtonDialog.setCancelBottomVisible(true);
            multipleButtonDialog.setMultipleButton(multipleButtonBeans.toArray(new CommonMultipleButtonDialog.MultipleButton[0]));

            multipleButtonDialog.show();
        } else {
            if (mMissionEditFragment != null) {
                mMissionEditFragment.configNeed();
            }
            showMissionCheckPopWindow(false);
            mFlyBtn.setVisibility(View.GONE);
        }
    }


    /**
     * Built once; both actions first need checkMissionCanRunning. Restart clears the break point
     * and runs the full checks, continue resumes from the break point. The dialog cannot be
     * cancelled from outside.
     */
    private void showNeedBreakPointFlyDialog() {
        if (mNeedBreakPointDialog == null) {
            View layout = LayoutInflater.from(this).inflate(R.layout.dialog_stop_mission,null);
            TextView tv = layout.findViewById(R.id.title_tv);
            tv.setText(R.string.need_break_point_fly_tip);
            TextView content_tv = layout.findViewById(R.id.content_tv);
            content_tv.setVisibility(View.GONE);
            TextView homePointTv = layout.findViewById(R.id.home_point_tv);
            homePointTv.setText(R.string.restart_mission);
            homePointTv.setOnClickListener(v -> {
                if (mRequestManager.checkMissionCanRunning()) {
                    mNeedBreakPointDialog.dismiss();
                    mRequestManager.getTaskModel().setPauseIndex(-1);
                    mRequestManager.getTaskModel().setRemainingPhotos(0);
                    onReadyToFly(false);
                } else {
                    ToastUtils.showToast(getString(R.string.aircraft_warn_atti_init));
                }
            });
            TextView hoverTv = layout.findViewById(R.id.hover_tv);
            hoverTv.setText(R.string.continue_prev_mission);
            hoverTv.setOnClickListener(v -> {
                if (mRequestManager.checkMissionCanRunning()) {
                    onReadyToFly(true);
                    mNeedBreakPointDialog.dismiss();
                } else {
                    ToastUtils.showToast(getString(R.string.aircraft_warn_atti_init));
                }
            });

            ImageView closeBtn = layout.findViewById(R.id.close_btn);
            closeBtn.setOnClickListener(v -> mNeedBreakPointDialog.dismiss());

            mNeedBreakPointDialog = new Dialog(this, R.style.youtube_exit_dialog);
            mNeedBreakPointDialog.setContentView(layout);
            mNeedBreakPointDialog.setCanceledOnTouchOutside(false);
            mNeedBreakPointDialog.setCancelable(false);
        }

        if (!mNeedBreakPointDialog.isShowing()) {
            hideVirtualBar(mNeedBreakPointDialog);
            mNeedBreakPointDialog.show();
        }
    }


    /**
     * Continuing resumes at once without re-checking. Restarting repeats the fly-button checks
     * except the empty-task and legal-height checks, then opens the pre-flight popup.
     */
    private void onReadyToFly(boolean continueMission) {
        if (continueMission) {
            resumeMission();
            return;
        }
        if (!mRequestManager.checkMissionAltitudeValid()) {
            ToastUtils.showToast(ResourcesUtils.getString(R.string.mission_altitude_cauation));
        }
        if (!mRequestManager.isDroneConnected()) {
            mFlyBtn.setVisibility(View.VISIBLE);
            showToast(ResourcesUtils.getString(R.string.waypoint_can_not_execute_until_connect), ToastBeanIcon.ICON_FAIL);
        } else if (!mRequestManager.checkMissionHeightValid()) {
            mFlyBtn.setVisibility(View.VISIBLE);
            showToast(ResourcesUtils.getString(R.string.fix_height_tip, TransformUtils.getDistanceValueWithm(mRequestManager.getMaxWaypointHeight())), ToastBeanIcon.ICON_FAIL);
        } else if (!isLengthValid()) {
            mFlyBtn.setVisibility(View.VISIBLE);
            showToast(ResourcesUtils.getString(R.string.fix_distance_tip), ToastBeanIcon.ICON_FAIL);
        } else if (!mRequestManager.checkMissionSpeedValid()) {
            mFlyBtn.setVisibility(View.VISIBLE);
            showToast(ResourcesUtils.getString(R.string.fix_speed_tip), ToastBeanIcon.ICON_FAIL);
        } else if (mRequestManager.checkMissionValid() != null) {
            mFlyBtn.setVisibility(View.VISIBLE);
            if (mRequestManager.checkMissionValid().equals(ResourcesUtils.getString(R.string.to_start_mission_note_from_modelchoice))) {
                showPrecisionCanNotEnterDialog();
            } else {
                showToast(mRequestManager.checkMissionValid(), ToastBeanIcon.ICON_FAIL);
            }
        } else {
            if (!mRequestManager.checkMissionAltitudeValid()) {
                ToastUtils.showToast(ResourcesUtils.getString(R.string.mission_altitude_cauation));
            }
            if (mMissionEditFragment != null) {
                mMissionEditFragment.configNeed();
            }
            showMissionCheckPopWindow(continueMission);
            mFlyBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 执行航线检查
     *
     * @param continueMission 是否续航
     */
    private void showMissionCheckPopWindow(boolean continueMission) {
        if (mMissionCheckPopupWindow == null) {
            mCheckView = new MissionCheckView(this);
            mMissionCheckPopupWindow = new PopupWindow(mCheckView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mMissionCheckPopupWindow.getContentView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            mMissionCheckPopupWindow.setBackgroundDrawable(this.getResources().getDrawable(R.color.transparent));
            mMissionCheckPopupWindow.setOutsideTouchable(false);
            mMissionCheckPopupWindow.setFocusable(false);
            mMissionCheckPopupWindow.setAnimationStyle(0);
            mCheckView.setMissionCheckInterface(new MissionCheckView.MissionCheckInterface() {
                @Override
                public void onCloseBtnClick() {
                    mMissionCheckPopupWindow.dismiss();
                    mCheckView.refreshAllValues();
                    mFlyBtn.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFlyBtnClick() {
                    mMissionCheckPopupWindow.dismiss();
                    // An SD card problem needs explicit confirmation; otherwise the mission is
                    // resumed or uploaded at once. Values are reset after either path.
                    if (!TextUtils.isEmpty(mCheckView.checkSdcardError())) {
                        showConfirmSdAbnormalDialog(mCheckView.checkSdcardError(), continueMission);
                    } else {
                        if (continueMission) {
                            resumeMission();
                        } else {
                            startUploadMission();
                        }
                    }
                    mCheckView.refreshAllValues();
                }
            });
        }
        updateCheckView();
        mMissionCheckPopupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * The UI switches to the fly view before the resume request; the result comes back through
     * onResumeMissionResult.
     */
    private void resumeMission() {
        mRequestManager.initCurrentMission();
        showCreateProjectView(false);
        changeToMissionFly();
        IxtetoLog.debug_i("MissionControlReducer", "MissionEditActivity resumeMission");
        mRequestManager.resumeMission(mGuid);
    }

    private void showConfirmSdAbnormalDialog(String sdcardError, boolean continueMission) {
        if (mSdAbnormalDialog == null) {
            mSdAbnormalDialog = new NotificationDialog(this);
            mSdAbnormalDialog.setCancelClickListener(R.string.cancel, item -> mSdAbnormalDialog.dismissDialog())
                    .setOkClickListener(item -> {
                        if (continueMission) {
                            resumeMission();
                        } else {
                            startUploadMission();
                        }
                        mSdAbnormalDialog.dismissDialog();
                    }).setCancelClickListener(item -> {
                mFlyBtn.setVisibility(View.VISIBLE);
                mSdAbnormalDialog.dismissDialog();
            });
        }
        // The error text is refreshed on every call, while the listeners are set only when the
        // dialog is first built.
        mSdAbnormalDialog.setContent(ResourcesUtils.getString(R.string.mission_sdcard_abnormal_tip, sdcardError));
        if (!mSdAbnormalDialog.isShowing()) {
            mSdAbnormalDialog.show();
        }
    }

    /**
     * Connected drones report live values; the save location decides whether flash memory or SD
     * card capacity and state are shown. Disconnected drones reset all values. Finish and loss
     * actions always come from the task.
     */
    private void updateCheckView() {
        if (mRequestManager.isDroneConnected()) {
            mCheckView.updateLowBatteryPercent(mRequestManager.getLowBatteryPercent());
            mCheckView.updateBattery(mRequestManager.getBattery());
            mCheckView.updateCompass(mRequestManager.getCompassStatus());
            mCheckView.updateImageTransmission(mRequestManager.getImageTransmission());

            SaveLocation saveLocation = mRequestManager.getImageSaveLocation();
            mCheckView.setSaveLocation(saveLocation);
            if (saveLocation == SaveLocation.FLASH_CARD) {
                mCheckView.updateSDCardCapacity(mRequestManager.getFlashFreeSpace());
                mCheckView.updateFlashState(mRequestManager.getFlashState());
            } else {
                mCheckView.updateSDCardCapacity(mRequestManager.getSdcardCapacity());
                mCheckView.updateSDCardState(mRequestManager.getSDCardState());
            }

            mCheckView.updateIMU(mRequestManager.getIMUStatus());
            mCheckView.updateGPS(mRequestManager.getGpsStatus());
        } else {
            mCheckView.refreshAllValues();
        }
        mCheckView.updateFinishAction(mRequestManager.getTaskModel().getFinishActionType());
        mCheckView.updateLossAction(mRequestManager.getTaskModel().getMissionLossAction());
    }

    private void startUploadMission() {
        IxtetoLog.debug_i("UploadMission", "start to upload mission.");

        // EVO products switch to timelapse before upload.
        if (mRequestManager.getProductType() == IxtetoProductType.EVO) {
            mRequestManager.switchToTimelapse();
        }
        mExecuteType = MissionExecuteType.READY_TO_UPLOAD;
        mRequestManager.setMissionExecuteType(mExecuteType);
        final TaskModel taskModel = mRequestManager.getTaskModel();
        if (mMissionType == MissionType.MISSION_TYPE_ANGLED_FLIGHT) {
            boolean isOpenAvoid = mRequestManager.getApplicationState().getVisualSettingInfo().isAvoidanceSystemEnable();
            taskModel.setObstacleMode(isOpenAvoid ? ObstacleType.HOVER : ObstacleType.CLOSE);
        }

        // The drone position is stored only for a fresh start (pause index -1) with a known
        // location, so a resumed task keeps its earlier value.
        if (taskModel.getPauseIndex()==-1&&mDroneLocation != null) {
            taskModel.setDroneLocation(new Coordinate3D(mDroneLocation.getLatitude(), mDroneLocation.getLongitude(), (float) mDroneLocation.getAltitude()));
        }
        if (mMissionEditFragment != null) {
            mMissionEditFragment.saveMission(true);
        }
        isEditMission = false;
        isUploadingMission = true;
        // The upload starts 800 ms after the save; the stored home location falls back to the
        // drone location when no home position has arrived.
        ThreadUtils.postDelayedOnUiThread(() -> {
            showUploadingDialog();
            mRequestManager.uploadMission(false, mRequestManager.getMissionName());
            SharedPreferencesStore.saveUploadDroneLocation(mDroneLocation);
            SharedPreferencesStore.saveUploadHomeLocation(mHomeLocation == null ? mDroneLocation : mHomeLocation);
        }, 800);
    }


    @OnClick(R.id.mission_execute_stop_btn)
    void onStopBtnClick() {
        showStopMissionDialog();
    }

    @OnClick(R.id.mission_execute_pause_btn)
    void onPauseBtnClick() {
        // The same button pauses while EXECUTING and resumes while PAUSING; any other stage
        // ignores the tap. Results return through onPauseMissionResult and onResumeMissionResult.
        if (mExecuteType == MissionExecuteType.EXECUTING) {
            mRequestManager.pauseMission();
        } else if (mExecuteType == MissionExecuteType.PAUSING) {
            IxtetoLog.debug_i("MissionControlReducer", "MissionEditActivity onPauseBtnClick");
            mRequestManager.resumeMission(mGuid);
        }
    }

    private void enterDynamicView(boolean isDynamic) {
        mCurModuleType = isDynamic ? ModuleType.DYNAMICTRACK_MODEL_C : ModuleType.CAMERA;

        interceptManager.addCodecBaseFragment(mCurModuleType);
        if (mRequestManager != null) {
            mRequestManager.setModuleType(mCurModuleType);
            if (isDynamic) {
                mRequestManager.switchNotificationType(NotificationType.AIRCRAFT_ACTIVITY_FULL_CAMERA, 500);
                interceptManager.switchToCamera(WindowStatus.SHRINK);
            } else {
                mRequestManager.switchNotificationType(NotificationType.AIRCRAFT_ACTIVITY_FULL_MAP, 500);
                interceptManager.switchToMap(WindowStatus.SHRINK);
            }
        }
        cameraSettingFragment.setModuleType(mCurModuleType);
        cameraSettingFragment.switchModuleType(mCurModuleType);
        showMissionSettingView(!isDynamic);
        ObjectAnimatorUtils.bottomOut(bottomContainer,0);
        ObjectAnimatorUtils.rightOut(rightContainer,0);

        if (isDynamic) {
            mMissionExecuteTools.setVisibility(View.GONE);
        } else if (mExecuteType == MissionExecuteType.EXECUTING || mExecuteType == MissionExecuteType.PAUSING) {
            mMissionExecuteTools.setVisibility(View.VISIBLE);
        }
    }

    // 弹框
    private void showPrecisionCanNotEnterDialog(){
        // Built with the application context. Yes asks the presenter for 10 m/s, and
        // notifySwitchSpeedSuccess then re-clicks the fly button so the checks run again.
        NotificationDialog notificationDialog = new NotificationDialog(G2Application.context, R.layout.common_dialog_notification_two_button);
        notificationDialog.setTitleType(NotificationDialog.NotificationDialogType.Note);
        notificationDialog.setContent(R.string.to_start_mission_note_from_modelchoice);
        notificationDialog.setOkClickListener(R.string.yes, item -> {
            mRequestManager.switchSpeedTo10mpers();
            notificationDialog.dismissDialog();
        });
        notificationDialog.setCancelClickListener(R.string.no, item -> {
            notificationDialog.dismissDialog();
        });
        notificationDialog.showDialog();
    }

    private void checkGimbalRollAdjustState() {
        // One-shot request: the flag is cleared before the page opens, so the adjust page shows
        // once per request.
        if (SharedPreferencesStore.getBoolean("setting_config", "sp_is_need_show_gimbal_roll_adjust_view", false)) {
            SharedPreferencesStore.saveBoolean("setting_config", "sp_is_need_show_gimbal_roll_adjust_view", false);
            mPluginsContainer.setVisibility(View.VISIBLE);
            interceptManager.switchToCamera(WindowStatus.SHOW);
            hideAllContainers(0, false);
            mMissionContainer.setVisibility(View.GONE);
            mFlyBtn.setVisibility(View.GONE);
            // The video fragment is hidden while the adjust page is up and shown again when Done
            // removes the page and restores the containers.
            CodecBaseFragment codecBaseFragment = interceptManager.getCodecBaseManager().getCodecBaseFragment();
            if (codecBaseFragment != null && codecBaseFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().hide(codecBaseFragment).commitAllowingStateLoss();
            }

            GimbalRollAdjustFragment fragment = new GimbalRollAdjustFragment();
            fragment.setOnDoneClickListener(v -> {
                getSupportFragmentManager()
                        .beginTransaction()
                        .remove(fragment)
                        .commitAllowingStateLoss();
                CodecBaseFragment cf = interceptManager.getCodecBaseManager().getCodecBaseFragment();
                if (cf != null && cf.isAdded()) {
                    getSupportFragmentManager().beginTransaction().show(cf).commitAllowingStateLoss();
                }
                showAllContainers(500);
                mPluginsContainer.setVisibility(View.GONE);
            });
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.plugins_container, fragment)
                    .commitAllowingStateLoss();
        }
    }

    private void initWarnStatusFragment() {
        mWarnFragment = new AircraftRealTimeWarnFragment();
        mDroneStatusFragment = new SelfCheckingFragment();
        mWarnHistoryFragment = new WarnHistoryFragment();
        mWarnCurrentFragment = new WarnCurrentFragment();

        // The warning fragment's listener: the go-home callbacks open their dialogs, and the three
        // view requests open the drawer and click the matching tab icon so the tab listener swaps
        // the fragment.
        mWarnFragment.setOnAircraftWarnFragmentListener(new AircraftRealTimeWarnFragment.OnAircraftWarnFragmentListener() {
            @Override
            public boolean isStartAnimEnable() {
                return !isDestroyed() && interceptManager == null || !interceptManager.isAnimStarted();
            }

            @Override
            public void setDetailsViewVisible(boolean visible, long duration) {
                layout_mask.setVisibility(View.VISIBLE);
                hideAllContainers(duration, true);
            }

            @Override
            public void isGoHomePending() {
                showGoHomePendingDialog();
            }

            @Override
            public void isGoHomeHovering(boolean hovering) {
                showGoHomeHoveringDialog(hovering);
            }

            @Override
            public void showWarnHistoryView() {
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
     * false closes an open dialog; true does nothing if one is already showing, otherwise builds a
     * fresh dialog offering go home, go to the phone's location, or cancel return.
     */
    private void showGoHomeHoveringDialog(boolean show) {
        if (!show) {
            if (goHomeHoveringDialog != null && goHomeHoveringDialog.isShowing()) {
                goHomeHoveringDialog.dismissDialog();
            }
            return;
        }
        if (goHomeHoveringDialog != null && goHomeHoveringDialog.isShowing()) {
            return;
        }
        goHomeHoveringDialog = new NotificationDialog(this, R.layout.common_dialog_notification_three_button_cancel);
        goHomeHoveringDialog.setOnDismissListener(dialog -> goHomeHoveringDialog.setOnDismissListener(null));
        goHomeHoveringDialog.setTitleType(NotificationDialog.NotificationDialogType.Note)
                .setContent(R.string.tips_location_content)
                .setOkClickListener(R.string.tips_location_home, (view) -> {
                    goHomeHoveringDialog.dismissDialog();
                    mRequestManager.goHome();
                }).setMiddleBtnClickListener(R.string.tips_location_phone, (view) -> {
                    goHomeHoveringDialog.dismissDialog();
                    mRequestManager.goMyLocation();
                }).setCancelBtnClickListener((view) -> {
                    mRequestManager.cancelReturn();
                    goHomeHoveringDialog.dismissDialog();
                });
        if (!goHomeHoveringDialog.isShowing()) {
            hideNavigationBar();
            goHomeHoveringDialog.showDialog();
        }
    }

    /**
     * Replaces the mission panel with a new edit fragment; the load paths call this after each
     * task load. Its route button opens the route dialog in full screen, and a save success
     * switches to preview.
     */
    private void initMissionFragment() {
        mMissionEditFragment = new MissionEditFragment();
        mMissionEditFragment.setMissionEditFragmentListener(new MissionEditFragment.MissionEditFragmentListener() {
            @Override
            public void onWaypointRouteBtnClick() {
                showRouteSettingView();
                enterFullScreen(true);
            }

            @Override
            public void saveTaskSuccess() {
                showPreviewPage(true);
            }
        });
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_mission_container, mMissionEditFragment)
                .commitAllowingStateLoss();

        // Angled flight re-shows the map 200 ms later when the map is the main window.
        if (mMissionType == MissionType.MISSION_TYPE_ANGLED_FLIGHT
                && interceptManager.getInterceptState() == InterceptState.MAP) {
            ThreadUtils.postDelayedOnUiThread(() -> interceptManager.switchToMap(WindowStatus.SHOW), 200);
        }
    }

    /**
     * Hides the edit chrome while the route dialog covers the screen; false restores it.
     */
    private void enterFullScreen(boolean full) {
        mMissionContainer.setVisibility(full ? View.GONE : View.VISIBLE);
        mExpandImg.setVisibility(full ? View.GONE : View.VISIBLE);
        topContainer.setVisibility(full ? View.GONE : View.VISIBLE);
        mFlyBtn.setVisibility(full ? View.GONE : View.VISIBLE);
        if (attitudeContainer.getVisibility() == View.GONE) {
            interceptManager.getSmallWindow().setVisibility(full ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * An old map fragment is stopped and destroyed by hand before its replacement is added to the
     * intercept manager.
     */
    private void initMapFragment(MapType mapType) {
        if (mapFragment != null) {
            mapFragment.onStop();
            mapFragment.destroyMapView();
            mapFragment.onDestroy();
        }

        mapFragment = new MissionMapFragment();

        interceptManager.addMapFragment(mapFragment);
        if (interceptManager.getInterceptState() == InterceptState.CAMERA && mHeaderFragment != null) {
            mHeaderFragment.hideTopMapToolsView();
        }
        // The scale is adjusted 500 ms later, after the new map fragment has had time to attach.
        ThreadUtils.postDelayedOnUiThread(() -> {
            if (mapFragment != null) {
                mapFragment.adjustMapScale();
            }
        }, 500);
        mPluginsContainer.setVisibility(View.GONE);
        mPluginsContainer.setClickable(false);
        interceptManager.setMapMaskVisible(View.GONE);
    }

    private void initAvoidViews() {
        // EVO products use AvoidanceFragment; every other product uses the model C fragment, whose
        // reference is kept so the module type can be passed on.
        if(PresenterManager.instance().getProductType() == IxtetoProductType.EVO) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_avoidance_container, new AvoidanceFragment()).commitAllowingStateLoss();
        }else {
            modelCAvoidanceFragment = new ModelCAvoidanceFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_avoidance_container, modelCAvoidanceFragment).commitAllowingStateLoss();
        }
        fragment_avoidance_container.setVisibility(View.GONE);
    }

    private void initLeftViews() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_left_container, mWarnFragment)
                .commitAllowingStateLoss();
    }

    private void initTopViews() {
        mHeaderFragment = new AircraftStateHeaderFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_top_container, mHeaderFragment)
                .commitAllowingStateLoss();
        mHeaderFragment.setOnHeaderItemClickListener(new AircraftStateHeaderFragment.OnHeaderItemClickListener() {
            @Override
            public void onLogoItemClick() {
                onBackPressed();
            }

            @Override
            public void goCameraMode() {
            }

            @Override
            public void onModeItemClick() {
                // The mode item does nothing while a mission is executing, paused or recovering.
                if (mExecuteType != MissionExecuteType.EXECUTING && mExecuteType != MissionExecuteType.PAUSING && mExecuteType != MissionExecuteType.RECOVERING) {
                    // Unsaved changes ask whether to save. An empty task resets and closes.
                    // Otherwise the task is saved and the screen closes even when saving fails,
                    // after a toast.
                    if (mRequestManager.isMissionChanged() && !mRequestManager.getTaskModel().emptyTask()) {
                        showExitDialog(false);
                    } else {
                        WaypointMissionModel waypointMission = mRequestManager.getTaskModel().getWaypointMission();
                        boolean result = mRequestManager.getTaskModel().getMappingMission() == null
                                && (waypointMission == null || !CollectionUtil.isNotEmpty(waypointMission.getWaypointList()));
                        if (result) {
                            mRequestManager.resetTaskInfo(true);
                            finish();
                        } else {
                            if (isAngledFlightExit()) {
                                finish();
                                return;
                            }
                            mMissionEditFragment.saveMission(new MissionBaseFragment.MissionSaveListener() {
                                @Override
                                public void saveSuccess() {
                                    mRequestManager.resetTaskInfo(true);
                                    finish();
                                }

                                @Override
                                public void saveFail() {
                                    mRequestManager.resetTaskInfo(true);
                                    showToast(ResourcesUtils.getString(R.string.save_mission_failure), ToastBeanIcon.ICON_FAIL);
                                    finish();
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onSettingItemClick() {
                // Blocked during upload; a shrunk small window is expanded first, then settings
                // open with the switch-map request code.
                if (isUploadingMission) return;
                if (interceptManager.isSmallWindowShrink()) {
                    interceptManager.expand(50);
                }
                Intent i = new Intent(MissionEditActivity.this, AircraftSettingActivity.class);
                i.putExtra("setting_entrance", 0);
                startActivityForResult(i, SWITCH_MAP_REQUEST);
            }

            @Override
            public ModuleType getModuleType() {
                return mCurModuleType;
            }

            @Override
            public void onShowMoreInfo(boolean show, int height) {
                mMissionContainer.getMeasuredHeight();
                // The extra-info panel pushes the tools, small window and warnings down by its
                // height and the expand icon by half of it; hiding returns all to 0.
                if (show) {
                    ObjectAnimatorUtils.translationY(mMapControlTools, 300, height);
                    ObjectAnimatorUtils.translationY(mMissionEditTools, 300, height);
                    ObjectAnimatorUtils.translationY(interceptManager.getSmallWindow(), 300, height);
                    ObjectAnimatorUtils.translationY(leftContainer, 300, height);
                    ObjectAnimatorUtils.translationY(mExpandImg, 300, height / 2);
                } else {
                    ObjectAnimatorUtils.translationY(mMapControlTools, 300, 0);
                    ObjectAnimatorUtils.translationY(mMissionEditTools, 300, 0);
                    ObjectAnimatorUtils.translationY(interceptManager.getSmallWindow(), 300, 0);
                    ObjectAnimatorUtils.translationY(leftContainer, 300, 0);
                    ObjectAnimatorUtils.translationY(mExpandImg, 300, 0);
                }
            }
        });
    }

    @Override
    public void finish() {
        // The keyboard is closed before every finish, whichever path calls it.
        closeInputMethod();
        super.finish();
    }

    private void backToHomeActivity() {
        Intent i = new Intent(this, IxtetoHomeActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing home activity and closes the activities
        // above it in the task.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    private void updateWarnStatusImgStatus(ImageView img, boolean isSelected) {
        img.setSelected(isSelected);
        img.setBackgroundColor(img.isSelected() ? getResources().getColor(R.color.blue_0091ff) : getResources().getColor(R.color.transparent));
    }

    private void initDrawerLayout() {
        // A null listener on the icon row leaves taps there to the icons themselves.
        findViewById(R.id.warn_status_icon_layout).setOnClickListener(null);
        mDroneStatusImg.setOnClickListener(v -> {
            updateWarnStatusImgStatus(mDroneStatusImg, true);
            updateWarnStatusImgStatus(mWarnHistoryImg, false);
            updateWarnStatusImgStatus(mWarnCurrentImg, false);
            getSupportFragmentManager().beginTransaction().
                    replace(R.id.drone_status_warn_container, mDroneStatusFragment)
                    .commitAllowingStateLoss();
        });

        mWarnHistoryImg.setOnClickListener(v -> {
            updateWarnStatusImgStatus(mDroneStatusImg, false);
            updateWarnStatusImgStatus(mWarnHistoryImg, true);
            updateWarnStatusImgStatus(mWarnCurrentImg, false);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.drone_status_warn_container, mWarnHistoryFragment).
                    commitAllowingStateLoss();
        });

        mWarnCurrentImg.setOnClickListener(v -> {
            updateWarnStatusImgStatus(mDroneStatusImg, false);
            updateWarnStatusImgStatus(mWarnHistoryImg, false);
            updateWarnStatusImgStatus(mWarnCurrentImg, true);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.drone_status_warn_container, mWarnCurrentFragment)
                    .commitAllowingStateLoss();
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
                // Any drawer state change while the drawer is shown brings up the mask, so a tap
                // outside closes it through the mask's listener.
                if (mDrawerLayout != null && mDrawerLayout.isShown()) {
                    layout_mask.setVisibility(View.VISIBLE);
                }
            }
        });
        mDrawerLayout.setScrimColor(Color.TRANSPARENT);
    }

    private void initRightViews() {
        // The settings panel width comes from CameraSettingViewSizeUtils rather than the layout
        // file.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cameraSettingContainer.getLayoutParams();
        params.width = CameraSettingViewSizeUtils.getWidth();
        cameraSettingContainer.setLayoutParams(params);
        cameraGeneralSettingFragment = new CameraGeneralSettingFragment();
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_camera_setting_container, cameraGeneralSettingFragment).commitAllowingStateLoss();
        cameraRightControllerFragment = new CameraRightControllerFragment();
        cameraRightControllerFragment.setOnCameraRightControllerFragmentListener(new CameraRightControllerFragment.OnCameraRightControllerFragmentListener() {
            @Override
            public boolean isAircraftActivityEnterAnimEnded() {
                // The map fragment exists only after the first onResume, so this reports whether
                // the screen finished its startup.
                return mapFragment != null;
            }

            @Override
            public void toAlbumPreview() {
                interceptManager.getCodecBaseManager().exitRunningTask();
            }
        });
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_right_container, cameraRightControllerFragment).commitAllowingStateLoss();
    }
    /**
     * Also called again on a landscape configuration change, which builds a new camera fragment
     * and replaces the old one.
     */
    private void initBottomViews() {
        cameraSettingFragment = new CameraFragment();
        cameraSettingFragment.setModuleType(mCurModuleType);
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_bottom_container, cameraSettingFragment).commitAllowingStateLoss();

        cameraSettingFragment.setCameraSettingFragmentListener(new CameraFragment.OnCameraSettingFragmentListener() {
            @Override
            public boolean isCameraSettingHidden() {
                // The bottom container counts as hidden whenever it is translated off its resting
                // place.
                return bottomContainer.getTranslationY() != 0;
            }
            @Override
            public boolean onCameraSettingClick() {
                if (interceptManager.isAnimStarted()) {
                    return false;
                }
                // With the parameter bar open, the bar is closed first and the settings panel
                // opens once its animation ends; returning false reports that the panel did not
                // open right away.
                if (cameraSettingFragment.isCameraParamsBarShown()) {
                    layout_mask.setVisibility(View.GONE);
                    long hide = cameraSettingFragment.hideCameraModeParamsBar();
                    if (cameraRightControllerFragment != null) {
                        cameraRightControllerFragment.setTopBottomButtonVisible(true, hide);
                    }
                    handler.postDelayed(MissionEditActivity.this::showCameraSettingAnim, hide);
                    return false;
                }
                showCameraSettingAnim();
                return true;
            }

            @Override
            public boolean onCameraSettingFragmentBarAnimStart(long duration, int cameraMode) {
                if (interceptManager != null && interceptManager.isAnimStarted()) {
                    return false;
                }
                layout_mask.setVisibility(View.VISIBLE);
                if (cameraRightControllerFragment != null) {
                    cameraRightControllerFragment.setTopBottomButtonVisible(false, duration);
                }
                return true;
            }

            @Override
            public void onStartVideoFromRemoteController() {
                if (cameraSettingFragment.isCameraParamsBarShown()) {
                    layout_mask.setVisibility(View.GONE);
                    if (cameraRightControllerFragment != null) {
                        cameraRightControllerFragment.setTopBottomButtonVisible(true, cameraSettingFragment.hideCameraModeParamsBar());
                    }
                }
            }
        });

        // Ignored during intercept animations. Otherwise it closes the drawer and the settings
        // panel, or if no panel is open restores the right controller's buttons.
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
            } else  {
                if (cameraRightControllerFragment != null && !cameraRightControllerFragment.topBottomButtonIsVisible()) {
                    cameraRightControllerFragment.setTopBottomButtonVisible(true,cameraSettingFragment.hideCameraModeParamsBar());
                }
            }
        });
    }

    private void initInterceptViews() {
        // The map starts as the main window with the video decoder fragment attached.
        interceptManager = new InterceptManager(this, DroneType.EVO_2, InterceptState.MAP)
                .initCodecDecoderFragment()
                .addCodecBaseFragment(mCurModuleType);

        interceptManager.setOnInterceptAnimListener(new OnInterceptAnimListener() {
            // Set while a map or camera scale animation runs, so showAttitude does nothing until
            // onAnimationEnd clears it.
            private boolean isAnimation = false;

            @Override
            public long toAnimationStart() {
                // Returns -1 when in full screen and 0 otherwise.
                return isFullScreen ? -1 : 0;
            }

            @Override
            public void onCameraScaleToFullAnimationStart(long animDuration) {
                isAnimation = true;
                if (mRequestManager != null) {
                    mRequestManager.switchNotificationType(NotificationType.AIRCRAFT_ACTIVITY_FULL_CAMERA, animDuration);
                    mRequestManager.setIsSmallMap(true);
                }
                showMissionSettingView(false);
                // Camera panels slide in for every module except the three dynamic track types.
                if (mCurModuleType != ModuleType.DYNAMICTRACK_MODEL_C && mCurModuleType != ModuleType.DYNAMICTRACK_MODEL_C_LOCKED &&
                        mCurModuleType != ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL) {
                    ObjectAnimatorUtils.rightIn(rightContainer, 0);
                    ObjectAnimatorUtils.bottomIn(bottomContainer, 0);
                }
                if (null != mHeaderFragment) {
                    mHeaderFragment.hideTopMapToolsView();
                }
            }

            @Override
            public void onMapScaleToFullAnimationStart(long animDuration) {
                isAnimation = true;
                if (mRequestManager != null) {
                    mRequestManager.switchNotificationType(NotificationType.AIRCRAFT_ACTIVITY_FULL_MAP, animDuration);
                    mRequestManager.setIsSmallMap(false);
                }
                // Mission controls return 200 ms after the map grows to full size; the camera
                // panels leave at once.
                ThreadUtils.postDelayedOnUiThread(() -> showMissionSettingView(true), 200);
                ObjectAnimatorUtils.rightOut(rightContainer, 0);
                ObjectAnimatorUtils.bottomOut(bottomContainer, 0);
                if (null != mHeaderFragment) {
                    mHeaderFragment.showTopMapToolsView();
                }
            }

            @Override
            public void showAttitude() {
                if (isAnimation) {
                    return;
                }
                IxtetoAnimationUtils.getInstance().leftOut(interceptManager.getSmallWindow(), 0, 0);
                IxtetoAnimationUtils.getInstance().leftIn(attitudeContainer, 0, 0);
                isShowDistanceAndSpeed(false);
            }

            @Override
            public void onAnimationEnd() {
                isAnimation = false;
            }
        });
        interceptManager.setOnCodecListener(new OnCodecListener() {
            @Override
            public boolean isCodecVisible() {
                return true;
            }

            @Override
            public boolean isCodecFullScreen() {
                return interceptManager.getInterceptState().equals(InterceptState.CAMERA);
            }

            @Override
            public boolean toFullScreenShow() {
                // Full screen needs no current full screen, no running animation, and a camera,
                // visual or mission module type.
                if (!isFullScreen && !interceptManager.isAnimStarted() && isIntelligenceFlyRunningOrCameraModuleType()) {
                    hideAllContainers(500, false);
                    return true;
                }
                return false;
            }

            @Override
            public boolean exitFullScreenShow() {
                if (isFullScreen) {
                    showAllContainers(500);
                    return true;
                }
                return false;
            }

            @Override
            public void onVisualIntelligenceFlyEnter() {

            }

            @Override
            public void onVisualIntelligenceFlyReset() {
                interceptManager.switchToCamera(WindowStatus.HIDE);
                if (mRequestManager != null) {
                    mRequestManager.switchNotificationType(NotificationType.AIRCRAFT_ACTIVITY_FULL_CAMERA, 20);
                }
                ObjectAnimatorUtils.bottomOut(bottomContainer, 200);
                ObjectAnimatorUtils.rightOut(rightContainer, 200);
            }

            @Override
            public void onVisualIntelligenceFlyInit() {
                interceptManager.switchToCamera(WindowStatus.HIDE);
                if (mRequestManager != null) {
                    mRequestManager.switchNotificationType(NotificationType.AIRCRAFT_ACTIVITY_FULL_CAMERA, 20);
                }
                ObjectAnimatorUtils.bottomIn(bottomContainer, 200);
                ObjectAnimatorUtils.rightIn(rightContainer, 200);
            }

            @Override
            public void onSwitchInterceptState(InterceptState state, WindowStatus status) {
                switch (state) {
                    case CAMERA:
                        interceptManager.switchToCamera(status);
                        break;
                    case MAP:
                        Log.d("TTYY", "onSwitchInterceptState " + status);
                        interceptManager.switchToMap(status);
                        break;
                    default:
                        break;
                }
                if (mRequestManager != null) {
                    mRequestManager.switchNotificationType(state.equals(InterceptState.CAMERA) ? NotificationType.AIRCRAFT_ACTIVITY_FULL_CAMERA : NotificationType.AIRCRAFT_ACTIVITY_FULL_MAP, 20);
                }
            }

            @Override
            public void onVisualIntelligenceFlyStart() {
                // Visual intelligence flight pauses an executing mission; exiting resumes a paused
                // one.
                if (mExecuteType == MissionExecuteType.EXECUTING) {
                    mRequestManager.pauseMission();
                }
                ObjectAnimatorUtils.bottomIn(bottomContainer, 200);
                ObjectAnimatorUtils.rightIn(rightContainer, 200);
            }

            @Override
            public void onVisualIntelligenceFlyExit() {
                if (mExecuteType == MissionExecuteType.PAUSING) {
                    IxtetoLog.debug_i("MissionControlReducer", "MissionEditActivity onVisualIntelligenceFlyExit");
                    mRequestManager.resumeMission(mGuid);
                }
            }

            @Override
            public void onSwitchShrinkExpand(boolean shrinkExpand, int width, long duration) {
                // Shrinking the small window slides the edit tools out by its width; expanding
                // slides them back in.
                if (shrinkExpand) {
                    ObjectAnimatorUtils.leftOutWithWidth(mMissionEditTools, width, 500);
                } else {
                    ObjectAnimatorUtils.leftIn(mMissionEditTools, 500);
                }
            }

            @Override
            public void onAddTaskRecordPoint(MissionRecordWaypoint missionRecordPoint) {
                mapFragment.addTaskRecordPoint(missionRecordPoint);
            }

            @Override
            public void onShowTaskRecordMission(ArrayList<Integer> selectList) {
                // Recording ends, the map becomes main, the camera panels leave, and the task
                // opens in preview with only the selected record points kept.
                isGenerateTaskRecording = false;
                interceptManager.switchToMap(WindowStatus.SHOW);
                if (mRequestManager != null && mRequestManager.isDroneConnected()) {
                    ThreadUtils.postDelayedOnUiThread(() -> {
                        mRequestManager.switchNotificationType(NotificationType.AIRCRAFT_ACTIVITY_FULL_MAP, 20);
                    }, 200);
                }
                ObjectAnimatorUtils.rightOut(rightContainer, 200);
                ObjectAnimatorUtils.bottomOut(bottomContainer, 200);
                mFlyBtn.setVisibility(View.VISIBLE);
                showPreviewPage(true);
                mapFragment.removeUnSelectedTaskRecordPoint(selectList);
            }

            @Override
            public void onClearTaskRecord() {
                mapFragment.clearWaypointLines();
            }
        });

    }

    // Shows the edit or execute controls for the current mission state, or hides them all
    private void showMissionSettingView(boolean isFullScreen) {
        // true means the map is becoming the main window.
        if (isFullScreen) {
            if (mExecuteType == MissionExecuteType.EXECUTING || mExecuteType == MissionExecuteType.PAUSING || mCurModuleType == ModuleType.NEW_MISSION_EXECUTING) {
                mMissionExecuteTools.setVisibility(View.VISIBLE);
            } else {
                // A read-only preview keeps the panel hidden and shows fly and edit, except while
                // a task record is being generated.
                if (mapFragment.getMissionEditType() == MissionMenuEditType.NOT_EDITABLE) {
                    mMissionContainer.setVisibility(View.GONE);
                    mExpandImg.setVisibility(View.GONE);
                    if (mMissionType != MissionType.MISSION_TYPE_MAPPING_TASK_RECORD || !isGenerateTaskRecording) {
                        mFlyBtn.setVisibility(View.VISIBLE);
                        mEditBtn.setVisibility(View.VISIBLE);
                    }
                    mMissionEditFragment.setMissionEditType(MissionMenuEditType.NOT_EDITABLE);

                    mapFragment.setMissionEditType(MissionMenuEditType.NOT_EDITABLE);
                    mapFragment.setMissionEditEnabled(false);
                } else {
                    mExpandImg.setVisibility(View.VISIBLE);
                    mMissionContainer.setVisibility(View.VISIBLE);
                    // Angled flight follows uiState as the onCreate observer does; since the edit
                    // button is hidden right after, only the fly button takes effect here.
                    if (mMissionType == MissionType.MISSION_TYPE_ANGLED_FLIGHT) {
                        Integer value = viewModel.uiState.getValue();
                        if (value != null) {
                            switch (value) {
                                case 1:
                                    if (!isRunningInMission()) {
                                        mFlyBtn.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                case 2:
                                    mFlyBtn.setVisibility(View.GONE);
                                    mEditBtn.setVisibility(View.GONE);
                                    break;
                                case 3:
                                    mFlyBtn.setVisibility(View.VISIBLE);
                                    mEditBtn.setVisibility(View.VISIBLE);
                                default:
                                    break;
                            }
                        }
                    } else {
                        mFlyBtn.setVisibility(View.VISIBLE);
                    }
                    mEditBtn.setVisibility(View.GONE);
                }
            }
        } else {
            mMapControlTools.setVisibility(View.INVISIBLE);
            mMissionExecuteTools.setVisibility(View.GONE);
            mExpandImg.setVisibility(View.GONE);
            mMissionContainer.setVisibility(View.GONE);
            mFlyBtn.setVisibility(View.GONE);
            mEditBtn.setVisibility(View.GONE);
        }
    }


    /**
     * Places the tools and the header off screen, then animates them back to rest when the main
     * thread next goes idle.
     */
    private void startEnterAnim() {
        interceptManager.switchToMap(WindowStatus.SHRINK);
        // 初始化动画前先将相关控件的位移动画先设置好
        mMapControlTools.setTranslationX(-SizeUtils.dp2px(getResources().getDimension(R.dimen.intercept_margin_min)) - InterceptLayoutSizeUtils.getWidth());
        mMissionEditTools.setTranslationX(-SizeUtils.dp2px(getResources().getDimension(R.dimen.intercept_margin_min)) - InterceptLayoutSizeUtils.getWidth());
        topContainer.setTranslationY(- ((float)(ScreenUtils.getScreenRealHeight() * 0.12)));

        // 在主线程空闲时再执行动画，防止页面卡顿
        Looper.myQueue().addIdleHandler(() -> {
            AnimatorSet set = new AnimatorSet();
            // 动画延迟时长
            set.setStartDelay(200);
            set.setDuration(500);

            ObjectAnimator enterAnim1, enterAnim2, enterAnim3;
            // 右移
            enterAnim1 = ObjectAnimator.ofFloat(mMapControlTools, "translationX", mMapControlTools.getTranslationX(), 0f);
            // 下移
            enterAnim2 = ObjectAnimator.ofFloat(topContainer, "translationY", topContainer.getTranslationY(), 0f);
            // 右移
            enterAnim3 = ObjectAnimator.ofFloat(mMissionEditTools, "translationX", mMissionEditTools.getTranslationX(), 0f);

            set.play(enterAnim1).with(enterAnim2).with(enterAnim3);
            set.start();

            attitudeViewFragment = new AttitudeViewFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.attitudeContainer, attitudeViewFragment).commitAllowingStateLoss();
            // Returning false removes the idle handler, so the enter animation and the attitude
            // fragment happen once.
            return false;
        });

    }

    /**
     * Opens the camera settings panel: mask on, containers out, and the panel slides in over 500
     * ms.
     */
    private void showCameraSettingAnim() {
        layout_mask.setVisibility(View.VISIBLE);
        hideAllContainers(500L, false);
        // 当前状态为 显示状态，点击时 执行隐藏动画
        ObjectAnimatorUtils.leftOut(leftContainer, 0, 500L);
        IxtetoAnimationUtils.getInstance().rightIn(cameraSettingContainer, 500L, 0L);
        // 添加布局
        cameraSettingFragment.setCameraSettingViewVisibility(true, 500);
        cameraGeneralSettingFragment.showContent();
    }

    /**
     * Closes the panel, brings the containers back and notifies the presenter that setup is
     * hidden.
     */
    public void hideCameraSettingAnim(int animDuration) {
        layout_mask.setVisibility(View.GONE);
        // 当前状态为 隐藏状态，点击时 执行显示动画
        showAllContainers(animDuration);
        // 移除布局
        cameraSettingFragment.setCameraSettingViewVisibility(false, animDuration);
        //拍照设置设置消失动画
        IxtetoAnimationUtils.getInstance().rightOut(cameraSettingContainer, animDuration, 0);
        PresenterManager.instance().notification(NotificationType.NOTIFICATION_COMMON_SETUP_HIDE);
    }

    /**
     * No-op when already full screen. isHideCameraSetting true leaves the warning container in
     * place. The small window and map tools leave in different ways depending on whether the
     * window is shrunk, and the map tools move only while the map is main.
     */
    private void hideAllContainers(long animDuration, boolean isHideCameraSetting) {
        if (isFullScreen) {
            return;
        }

        if (!isHideCameraSetting) {
            ObjectAnimatorUtils.leftOut(leftContainer, 0, animDuration);
        }
        if (interceptManager.isSmallWindowShrink()) {
            IxtetoAnimationUtils.getInstance().leftOut(interceptManager.getSmallWindow(), animDuration, 0);

            if (interceptManager.getInterceptState() == InterceptState.MAP) {
                ObjectAnimatorUtils.leftOutWithTranslation(mMapControlTools, animDuration);
                ObjectAnimatorUtils.leftOutWithTranslation(mMissionEditTools, animDuration);
            }
        } else {
            ObjectAnimatorUtils.leftOut(interceptManager.getSmallWindow(), -SizeUtils.dp2px(getResources().getDimension(R.dimen.intercept_margin_min)), animDuration);

            if (interceptManager.getInterceptState() == InterceptState.MAP) {
                ObjectAnimatorUtils.leftOut(mMapControlTools, animDuration);
                ObjectAnimatorUtils.leftOut(mMissionEditTools, animDuration);
            }
        }
        ObjectAnimatorUtils.topOut(topContainer, animDuration);
        ObjectAnimatorUtils.rightOut(rightContainer, animDuration);
        ObjectAnimatorUtils.bottomOut(bottomContainer, animDuration);
        isFullScreen = true;
    }

    private void showAllContainers(long animDuration) {
        if (!isFullScreen) {
            return;
        }

        // The small window and map tools return only for camera, visual or mission module types;
        // the right and bottom panels only when the camera is main.
        boolean isMissionType = ModuleType.isMissionModuleType(mCurModuleType);
        if (isIntelligenceFlyRunningOrCameraModuleType() || isMissionType) {
            if (interceptManager.isSmallWindowShrink()) {
                IxtetoAnimationUtils.getInstance().leftIn(interceptManager.getSmallWindow(), animDuration, 0);

                if (interceptManager.getInterceptState() == InterceptState.MAP) {
                    ObjectAnimatorUtils.leftInWithWidth(mMapControlTools, mMapControlTools.getMeasuredWidth(), animDuration);
                    ObjectAnimatorUtils.leftInWithWidth(mMissionEditTools, mMapControlTools.getMeasuredWidth(), animDuration);
                }
            } else {
                ObjectAnimatorUtils.leftIn(interceptManager.getSmallWindow(), animDuration);
                if (interceptManager.getInterceptState() == InterceptState.MAP) {
                    ObjectAnimatorUtils.leftIn(mMapControlTools, animDuration);
                    ObjectAnimatorUtils.leftIn(mMissionEditTools, animDuration);
                }
            }
        }

        if (isIntelligenceFlyRunningOrCameraModuleType() && interceptManager.getInterceptState().equals(InterceptState.CAMERA)) {
            ObjectAnimatorUtils.rightIn(rightContainer, animDuration);
            ObjectAnimatorUtils.bottomIn(bottomContainer, animDuration);
        }
        ObjectAnimatorUtils.topIn(topContainer, animDuration);
        ObjectAnimatorUtils.leftIn(leftContainer, animDuration);
        // An open settings panel is closed instantly so it never shows over the restored
        // containers.
        if (cameraSettingContainer.isShown()) {
            // 移除布局
            cameraSettingFragment.setCameraSettingViewVisibility(false, 0);
            //拍照设置设置消失动画
            IxtetoAnimationUtils.getInstance().rightOut(cameraSettingContainer, 0, 0);
        }
        isFullScreen = false;
    }

    private boolean isIntelligenceFlyRunningOrCameraModuleType() {
        // Every mission module type counts here, so on this screen the check holds outside dynamic
        // track.
        return mCurModuleType.equals(ModuleType.CAMERA) || isVisualIntelligenceFlyRunning() || isMissionTaskRunning();
    }

    private boolean isVisualIntelligenceFlyRunning() {
        return ModuleType.isVisualModuleType(mCurModuleType) && interceptManager.getCodecBaseManager().isVisualIntelligenceFlyRunning();
    }

    private boolean isMissionTaskRunning() {
        return ModuleType.isMissionModuleType(mCurModuleType);
    }

    @Override
    public void onBackPressed() {

        // Back is handled in order: close camera settings; while a mission runs, confirm stopping
        // and return home; with unsaved changes, ask to save; with a planned non-empty task, save
        // and return home; otherwise return home.
        if (cameraSettingContainer.getVisibility() == View.VISIBLE) {
            // 隐藏相机设置
            hideCameraSettingAnim(500);
        } else if (mExecuteType == MissionExecuteType.EXECUTING || mExecuteType == MissionExecuteType.PAUSING || mExecuteType == MissionExecuteType.RECOVERING) {
            showStopMissionDialog(true);
        } else if (mRequestManager.isMissionChanged() && !mRequestManager.getTaskModel().emptyTask()) {
            showExitDialog(true);
        } else {
            WaypointMissionModel waypointMission = mRequestManager.getTaskModel().getWaypointMission();
            // Saving only happens after a successful mapping path plan and with a mapping mission
            // or at least one waypoint.
            if (mRequestManager.getApplicationState().isPlanMappingPathSuccess() && (mRequestManager.getTaskModel().getMappingMission() != null ||
                    (waypointMission != null && CollectionUtil.isNotEmpty(waypointMission.getWaypointList())))) {
                // 保存任务
                if (isAngledFlightExit()) {
                    finish();
                    return;
                }
                mMissionEditFragment.saveMission(new MissionBaseFragment.MissionSaveListener() {
                    @Override
                    public void saveSuccess() {
                        mRequestManager.resetTaskInfo(true);
                        backToHomeActivity();
                    }

                    @Override
                    public void saveFail() {
                        showToast(ResourcesUtils.getString(R.string.save_mission_failure), ToastBeanIcon.ICON_FAIL);
                        mRequestManager.resetTaskInfo(true);
                        backToHomeActivity();
                    }
                });
            } else {
                backToHomeActivity();
                finish();
            }
        }
    }

    /**
     * True tells the caller to close without saving: angled flight with a failed path plan, or
     * with an invalid vertex, in which case this method has already returned home and finished.
     */
    private boolean isAngledFlightExit() {
        if(mMissionType == MissionType.MISSION_TYPE_ANGLED_FLIGHT) {
            MappingMissionModel mappingMission = mRequestManager.getTaskModel().getMappingMission();
            if (!(mRequestManager.getApplicationState().isPlanMappingPathSuccess())) {
                return true;
            }
            List<MappingVertexPoint> vertexPointList = mappingMission.getVertexList();
            for (MappingVertexPoint mappingVertexPoint : vertexPointList) {
                if (mappingVertexPoint.isInvalid()) {
                    backToHomeActivity();
                    finish();
                    return true;
                }
            }
        }
        return false;
    }

    private void showGoHomePendingDialog() {
        if (goHomePendingDialog != null && goHomePendingDialog.isShowing()) {
            return;
        }
        // A new dialog is built on each call unless one is showing. The left button only closes
        // it, the right one cancels the return.
        goHomePendingDialog = new NotificationDialog(this, R.layout.common_dialog_notification_two_button);
        goHomePendingDialog.setTitle(R.string.note);
        goHomePendingDialog.setTitleType(NotificationDialog.NotificationDialogType.Note);
        goHomePendingDialog.setContent(R.string.gohome_pending_note);
        goHomePendingDialog.setCancelClickListener(R.string.button_ok, v -> {
            goHomePendingDialog.dismissDialog();
        });
        goHomePendingDialog.setOkClickListener(R.string.fly_warn_dialog_content_go_home_cancel, v -> {
            if (mRequestManager != null) {
                mRequestManager.cancelReturn();
            }
            goHomePendingDialog.dismissDialog();
        });
        goHomePendingDialog.showDialog();
        IxtetoTextView tv_timer = (IxtetoTextView) goHomePendingDialog.getContentView(R.id.edit_dg_content);
        // An 8 s countdown rewrites the text each second with the whole seconds left (7999 ms
        // gives 7) and closes the dialog at the end; dismissing cancels the timer.
        CountDownTimer timer = new CountDownTimer(8 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tv_timer != null && !isDestroyed()) {
                    tv_timer.setText(Html.fromHtml(MissionEditActivity.this.getResources().getString(R.string.gohome_pending_note, millisUntilFinished / 1000)));
                }
            }

            @Override
            public void onFinish() {
                goHomePendingDialog.dismissDialog();
            }
        }.start();
        goHomePendingDialog.setOnDismissListener(dialog -> {
            timer.cancel();
            goHomePendingDialog.setOnDismissListener(null);
        });
    }

    @Override
    protected void onDestroy() {
        // Teardown resets the presenter's task and flags, clears queued callbacks, detaches the
        // animation listener, unbinds views, removes the location window and closes the loading
        // dialogs.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mRequestManager != null) {
            mRequestManager.resetTaskInfo(true);
            mRequestManager.getApplicationState().setMissionFovChanged(false);
            mRequestManager.getApplicationState().setTmpReconn(false);
            mRequestManager.destroyTask();
        }
        handler.removeCallbacksAndMessages(null);
        destroyPresenter();
        if (null != interceptManager) {
            interceptManager.setOnInterceptAnimListener(null);
        }
        if (null != valueAnimator) {
            valueAnimator.cancel();
        }

        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (mLocationWindowManager != null) {
            mLocationWindowManager.removeLocationView();
        }

        hideUploadingDialog();
        hideDownloadingDialog();
        ThreadUtils.removeCallbacks();
    }

    private void closeInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            initBottomViews();
        }
    }

    @Override
    public void getTaskModelSuccess(TaskModel taskModel) {
        // Stores the guid and fetches break point data for it, which in turn reloads the task.
        mGuid = taskModel.getGuid();
        getBreakPointInfoByGuid(taskModel.getGuid());
    }

    @Override
    public void loadTaskSuccess(TaskModel taskModel) {
        // The model reaches the presenter and the edit fragment at once; the path and buttons
        // update 1 s later if the screen still exists.
        mRequestManager.setTaskModel(taskModel);
        mMissionEditFragment.loadTaskSuccess(taskModel);
        ThreadUtils.postDelayedOnUiThread(() -> {
            if (isDestroyed()) {
                return;
            }
            mMissionEditFragment.updatePlanningPath();
            // Executing hides fly and edit and ends there; pausing hides them but still reaches
            // the continue check below.
            if (mExecuteType == MissionExecuteType.EXECUTING) {
                mFlyBtn.setVisibility(View.GONE);
                mEditBtn.setVisibility(View.GONE);
                return;
            } else if (mExecuteType == MissionExecuteType.PAUSING) {
                mFlyBtn.setVisibility(View.GONE);
                mEditBtn.setVisibility(View.GONE);
            }

            // The continue dialog needs a stored pause with the drone connected, or valid break
            // point data, and no FOV change since.
            if (((taskModel.hasPause() && mRequestManager.isDroneConnected()) || mBreakPointGuidMissionInfo != null)
                    && !mRequestManager.getApplicationState().getMissionFovChanged()) {
                showContinueFlyDialog();
            }
        }, 1000);
    }

    /**
     * Built once and not cancellable. Back to edit reuses the edit button logic; restart clears
     * the break point and runs the checks; continue needs checkMissionCanRunning.
     */
    private void showContinueFlyDialog() {
        if (mContinueFlyDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_mission_breakpoint_fly, null);
            TextView backToMissionEditBtn = view.findViewById(R.id.back_to_edit_tv);
            backToMissionEditBtn.setOnClickListener(v -> {
                mContinueFlyDialog.dismiss();
                onEditBtnClick();
            });
            TextView restartMissionBtn = view.findViewById(R.id.restart_mission_tv);
            restartMissionBtn.setOnClickListener(v -> {
                mContinueFlyDialog.dismiss();
                mRequestManager.getTaskModel().setPauseIndex(-1);
                mRequestManager.getTaskModel().setRemainingPhotos(0);
                onReadyToFly(false);
            });
            TextView reflyMissionBtn = view.findViewById(R.id.continue_prev_mission_tv);
            reflyMissionBtn.setOnClickListener(v -> {
                if (mRequestManager.checkMissionCanRunning()) {
                    onReadyToFly(true);
                    mContinueFlyDialog.dismiss();
                } else {
                    ToastUtils.showToast(getString(R.string.aircraft_warn_atti_init));
                }
            });
            ImageView closeBtn = view.findViewById(R.id.close_btn);
            closeBtn.setOnClickListener(v -> mContinueFlyDialog.dismiss());
            mContinueFlyDialog = new Dialog(this, R.style.youtube_exit_dialog);
            mContinueFlyDialog.setContentView(view);
            mContinueFlyDialog.setCanceledOnTouchOutside(false);
            mContinueFlyDialog.setCancelable(false);
        }
        if (!mContinueFlyDialog.isShowing()) {
            hideVirtualBar(mContinueFlyDialog);
            mContinueFlyDialog.show();
        }
    }

    private void showReFlyMissionDialog() {
        if (mReflyMissionDialog == null) {
            mReflyMissionDialog = new NotificationDialog(this);
        }
        mReflyMissionDialog.setContent(R.string.refly_mission_tip)
                .setCancelClickListener(R.string.cancel, v -> mReflyMissionDialog.dismissDialog()).setOkClickListener(R.string.refly, v -> {
                    mReflyMissionDialog.dismissDialog();
                    mFlyBtn.performClick();
                });
        if (!mReflyMissionDialog.isShowing()) {
            mReflyMissionDialog.show();
        }
    }

    @Override
    public void onUploadMissionResult(IxtetoError error) {
        // Success passes through UPLOADING and READY_TO_EXECUTE in a row, each reported to the
        // presenter, then starts the mission.
        if (error == null) {
            IxtetoLog.debug_i("UploadMission", "onUploadMissionResult success");
            mExecuteType = MissionExecuteType.UPLOADING;
            mRequestManager.setMissionExecuteType(mExecuteType);
            mExecuteType = MissionExecuteType.READY_TO_EXECUTE;
            mRequestManager.setMissionExecuteType(mExecuteType);
            mRequestManager.startMission();
            ToastUtils.showToast(ResourcesUtils.getString(R.string.upload_mission_success));
        } else {
            IxtetoLog.debug_i("UploadMission", "onUploadMissionResult error " + error.getErrCode());
            // After a failure the fly button returns only with the map as main window and the
            // stage still READY_TO_UPLOAD.
            if (mFlyBtn != null
                    && interceptManager.getInterceptState() == InterceptState.MAP
                    && mExecuteType == MissionExecuteType.READY_TO_UPLOAD) {
                mFlyBtn.setVisibility(View.VISIBLE);
            }
            ToastUtils.showToast(ResourcesUtils.getString(R.string.upload_mission_failure));
        }
        hideUploadingDialog();
    }

    @Override
    public void onStartMissionResult(IxtetoError error) {
        if (error == null) {
            // The start time is recorded, the fly view opens, and the map marks the mission
            // started 2 s later.
            mStartMissionTime = System.currentTimeMillis();
            changeToMissionFly();
            ThreadUtils.postDelayedOnUiThread(() -> mapFragment.startMissionSuccess(true), 2000L);
            showToast(ResourcesUtils.getString(R.string.start_mission_success), ToastBeanIcon.ICON_SUCCESS);
            mapFragment.generateSelfDrawPath();
        } else {
            if (mFlyBtn != null && interceptManager.getInterceptState() == InterceptState.MAP) {
                mFlyBtn.setVisibility(View.VISIBLE);
            }
            showToast(ResourcesUtils.getString(R.string.start_mission_failure), ToastBeanIcon.ICON_FAIL);
        }
    }

    /**
     * Moves the UI into flight: module type, edit types, execute stage, buttons and the running
     * fragment in the mission panel.
     */
    private void changeToMissionFly() {
        mCurModuleType = ModuleType.NEW_MISSION_EXECUTING;
        mRequestManager.setModuleType(mCurModuleType);

        mapFragment.setMissionEditType(MissionMenuEditType.EXECUTING_TASK);
        mMissionEditFragment.setMissionEditType(MissionMenuEditType.EXECUTING_TASK);
        mapFragment.clearFlyLine();

        mExecuteType = MissionExecuteType.EXECUTING;

        // EXECUTING is set at once; 2.5 s later the latest fly mode is checked again. Hold modes
        // are in both lists, so OBLIQUE_MISSION_PAUSE ends as PAUSING with the start icon.
        ThreadUtils.postDelayedOnUiThread(() -> {
            if (isMissionMode(mFlyMode)) {
                mExecuteType = MissionExecuteType.EXECUTING;
            }
            if (isMissionPauseMode(mFlyMode)) {
                mExecuteType = MissionExecuteType.PAUSING;
                mPauseBtn.setImageDrawable(ResourcesUtils.getDrawable(R.mipmap.mission_edit_start_mission));
            }
        }, 2500L);

        mEditBtn.setVisibility(View.GONE);
        mFlyBtn.setVisibility(View.GONE);
        mExpandImg.setVisibility(View.GONE);
        if (interceptManager.getInterceptState() == InterceptState.MAP) {
            mMissionExecuteTools.setVisibility(View.VISIBLE);
        }
        mapFragment.setMissionEditEnabled(false);
        // add execute fragment
        if (missionRunningFragment == null) {
            missionRunningFragment = new MissionRunningFragment();
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_mission_container, missionRunningFragment)
                .commitAllowingStateLoss();
        cameraSettingFragment.setMissionExecuteType(MissionExecuteType.EXECUTING);
        mRequestManager.setMissionExecuteType(MissionExecuteType.EXECUTING);
        mRequestManager.updateCameraStatus();
        // With the map as main window the panel shows after 500 ms, giving the replace transaction
        // time; with the camera as main window it stays hidden.
        if (interceptManager.getInterceptState() == InterceptState.MAP) {
            ThreadUtils.postDelayedOnUiThread(() -> mMissionContainer.setVisibility(View.VISIBLE), 500L);
        } else {
            mMissionContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPauseMissionResult(IxtetoError error) {
        // A pause saves the break point index when the drone is on the planned line and redraws
        // the flown path.
        if (error == null) {
            mExecuteType = MissionExecuteType.PAUSING;
            mRequestManager.setMissionExecuteType(mExecuteType);
            mPauseBtn.setImageDrawable(ResourcesUtils.getDrawable(R.mipmap.mission_edit_start_mission));
            // break point
            isPauseState = true;
            if (mRequestManager.checkAirCraftOnPlanLine()) {
                mRequestManager.savePauseIndex();
            }
            mapFragment.generateSelfDrawPath();
        }
    }

    @Override
    public void onResumeMissionResult(IxtetoError error) {
        if (error == null) {
            mExecuteType = MissionExecuteType.EXECUTING;
            mRequestManager.setMissionExecuteType(mExecuteType);
            mPauseBtn.setImageDrawable(ResourcesUtils.getDrawable(R.mipmap.mission_edit_pause_mission));
            isPauseState = false;
            showToast(ResourcesUtils.getString(R.string.resume_mission_success), ToastBeanIcon.ICON_SUCCESS);
        } else {
            showToast(ResourcesUtils.getString(R.string.resume_mission_failure), ToastBeanIcon.ICON_FAIL);
        }
    }

    @Override
    public void onStopMissionResult(IxtetoError error) {
        // The manual flag is set first so stopMissionSuccess shows the stop message; it also
        // clears the flag. Only the home choice draws the line back to home.
        if (error == null) {
            isManualStopMission = true;
            stopMissionSuccess();
            mExecuteType = MissionExecuteType.INITIALIZED;
            mRequestManager.setMissionExecuteType(mExecuteType);
            if (mSelectReturnType == SELECT_RETURN_TYPE_HOME) {
                mapFragment.updateDroneToHomeLine();
            }
            IxtetoLog.debug_i("StopMission", "Stop Mission success");
        } else {
            showToast(ResourcesUtils.getString(R.string.stop_mission_failure), ToastBeanIcon.ICON_FAIL);
            IxtetoLog.debug_i("StopMission", "Stop Mission failed");
        }
        IxtetoLog.debug_i("StopMission", "current mission execute value = " + mExecuteType);
    }

    private void stopMissionSuccess() {
        mDownloadTaskFail = false;
        // A paused mission already saved its index on pause, so only a running one saves it here.
        if (mRequestManager.checkAirCraftOnPlanLine() && mExecuteType != MissionExecuteType.PAUSING) {
            mRequestManager.savePauseIndex();
        }
        if (mRequestManager.getProductType() == IxtetoProductType.EVO) {
            mRequestManager.stopTimelapsePhoto();
        }
        if (missionRunningFragment != null) {
            missionRunningFragment.resetExecuteState();
        }
        // Clearing the live mission info, returning to edit, and showing the create screen when
        // the task is empty.
        mRequestManager.updateMissionInfo(null);
        changeToMissionEdit();

        if (!checkMissionValid()) {
            showCreateProjectView(true);
        }

        if (!isManualStopMission) {
            showToast(ResourcesUtils.getString(R.string.execute_mission_success), ToastBeanIcon.ICON_SUCCESS);
        } else {
            IxtetoLog.debug_i("StopMission", "stopMission finish..");
            isManualStopMission = false;
            showToast(ResourcesUtils.getString(R.string.stop_mission_success), ToastBeanIcon.ICON_SUCCESS);
        }
    }

    private void changeToMissionEdit() {
        if (mMissionEditFragment == null) {
            mMissionEditFragment = new MissionEditFragment();
        }
        // Waypoint and task record missions edit as waypoints; every other type edits as mapping.
        if (mMissionType != MissionType.MISSION_TYPE_WAYPOINT && mMissionType != MissionType.MISSION_TYPE_MAPPING_TASK_RECORD) {
            mapFragment.setMissionEditType(MissionMenuEditType.MAPPING);
            mMissionEditFragment.setMissionEditType(MissionMenuEditType.MAPPING);
        } else {
            mapFragment.setMissionEditType(MissionMenuEditType.WAYPOINT);
            mMissionEditFragment.setMissionEditType(MissionMenuEditType.WAYPOINT);
        }
        mapFragment.stopMissionSuccess();
        mCurModuleType = getModuleType(mMissionType);
        mRequestManager.setModuleType(mCurModuleType);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_mission_container, mMissionEditFragment).commitAllowingStateLoss();
        mExecuteType = MissionExecuteType.INITIALIZED;
        cameraSettingFragment.setMissionExecuteType(mExecuteType);
        mRequestManager.updateCameraStatus();
        mRequestManager.setMissionExecuteType(mExecuteType);
        mMissionExecuteTools.setVisibility(View.GONE);

        mPauseBtn.setImageDrawable(ResourcesUtils.getDrawable(R.mipmap.mission_edit_pause_mission));
        mapFragment.setMissionEditEnabled(true);
        // With the map as main window the panel, expand icon and fly button come back and a
        // collapsed panel is re-expanded; the screen then ends in preview.
        if (interceptManager.getInterceptState() == InterceptState.MAP) {
            mMissionContainer.setVisibility(View.VISIBLE);
            mExpandImg.setVisibility(View.VISIBLE);
            mFlyBtn.setVisibility(View.VISIBLE);
            if (mExpandImg.isSelected()) {
                onExpandImgClick();
            }
        } else {
            mMissionContainer.setVisibility(View.GONE);
            mExpandImg.setVisibility(View.GONE);
            mFlyBtn.setVisibility(View.GONE);
        }
        showPreviewPage(true);
    }

    @Override
    public void onFlyModeUpdate(FlyMode flyMode) {
        // Acts only when the fly mode changes. Flight modes mark a resume, hold modes a pause,
        // DISARM or GPS_FLIGHT a finished mission, and go-home or landing outside INITIALIZED a
        // manual stop.
        if (mFlyMode != flyMode) {
            IxtetoLog.debug_i("onFlyModeUpdate", "oldFlyMode = " + mFlyMode + ", newFlyMode = " + flyMode + ", mExecuteType = " + mExecuteType);
            mFlyMode = flyMode;
            switch (flyMode) {
                case WAYPOINT_MODE:
                case POLYGON:
                case RECTANGLE:
                case OBLIQUE_MISSION:
                    // Resume is also detected from isPauseState, since mExecuteType may still hold
                    // a value set before the pause.
                    if (mExecuteType == MissionExecuteType.PAUSING || isPauseState) {
                        onResumeMissionResult(null);
                    }
                    break;
                case WAYPOINT_MODE_HOLD:
                case POLYGON_HOLD:
                case RECTANGLE_HOLD:
                case OBLIQUE_MISSION_PAUSE:
                    if (mExecuteType == MissionExecuteType.EXECUTING || !isPauseState) {
                        onPauseMissionResult(null);
                    }
                    break;
                case DISARM:
                case GPS_FLIGHT:
                    if (mExecuteType == MissionExecuteType.EXECUTING || mExecuteType == MissionExecuteType.PAUSING || mExecuteType == MissionExecuteType.RECOVERING) {
                        isManualStopMission = false;
                        IxtetoLog.debug_i("StopMission", "DISARM or GPS_FLIGHT...");
                        stopMissionSuccess();
                    }
                    break;
                case NORMAL_GO_HOME:
                case LANDING:
                    if (mExecuteType == MissionExecuteType.INITIALIZED) {
                        break;
                    } else {
                        isManualStopMission = true;
                        IxtetoLog.debug_i("StopMission", "go home or landing...");
                        stopMissionSuccess();
                    }
                    break;
            }

            // check if need to speak
            if (mFlyMode == FlyMode.LANDING && !isLanding) {
                isLanding = true;
                SpeechToneManager.instance().speak(R.string.speech_has_landing);
            } else if (isGoHomeMode(mFlyMode) && !isGohome) {
                isGohome = true;
                SpeechToneManager.instance().speak(R.string.speech_has_gohome);
            }

            if (mFlyMode != FlyMode.LANDING) {
                isLanding = false;
            }

            if (!isGoHomeMode(mFlyMode)) {
                isGohome = false;
            }

            checkAvoidView(flyMode);

            mCancelReturnBtn.setVisibility(isGoHomeMode(mFlyMode) ? View.VISIBLE : View.GONE);

        }

    }

    private boolean isGoHomeMode(FlyMode flyMode) {
        return flyMode == FlyMode.EXCEED_RANGE_GO_HOME || flyMode == FlyMode.LOW_BATTERY_GO_HOME || flyMode == FlyMode.NORMAL_GO_HOME
                || flyMode == FlyMode.GO_HOME_HOVER || flyMode == FlyMode.RC_LOST_GO_HOME;
    }

    private boolean isMissionMode(FlyMode flyMode) {
        return flyMode == FlyMode.WAYPOINT_MODE
                || flyMode == FlyMode.WAYPOINT_MODE_HOLD
                || flyMode == FlyMode.RECTANGLE
                || flyMode == FlyMode.RECTANGLE_HOLD
                || flyMode == FlyMode.POLYGON
                || flyMode == FlyMode.POLYGON_HOLD
                || flyMode == FlyMode.MISSION_GO_HOME
                || flyMode == FlyMode.OBLIQUE_MISSION
                || flyMode == FlyMode.OBLIQUE_MISSION_PAUSE;
    }


    private boolean isMissionPauseMode(FlyMode flyMode) {
        return flyMode == FlyMode.WAYPOINT_MODE_HOLD
                || flyMode == FlyMode.RECTANGLE_HOLD
                || flyMode == FlyMode.POLYGON_HOLD
                || flyMode == FlyMode.OBLIQUE_MISSION_PAUSE;
    }

    // Avoidance view is shown from takeoff on and hidden before it
    private void checkAvoidView(FlyMode flyMode) {
        if (fragment_avoidance_container != null) {
            // Relies on the FlyMode values being ordered, with every mode from TAKEOFF on counted
            // as airborne.
            if (flyMode.getValue() >= FlyMode.TAKEOFF.getValue()) {
                if (fragment_avoidance_container.getVisibility() == View.GONE) {
                    fragment_avoidance_container.setVisibility(View.VISIBLE);
                }
            } else if (fragment_avoidance_container.getVisibility() == View.VISIBLE) {
                fragment_avoidance_container.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateDroneLocation(IxtetoCoordinate3D droneLocation) {
        mDroneLocation = droneLocation;
        // On a Gaode map the WGS-84 position is converted to GCJ-02 in place, changing the object
        // the caller passed in.
        if (MapTypeManager.getMapType() == IxtetoMapType.GAODE) {
            IxtetoLatLng latLng = new IxtetoLatLng(mDroneLocation.getLatitude(), mDroneLocation.getLongitude());
            IxtetoLatLng outLatLng = MapRectifyUtil.wgs2gcj(latLng);
            mDroneLocation.setLatitude(outLatLng.getLatitude());
            mDroneLocation.setLongitude(outLatLng.getLongitude());
        }
    }

    @Override
    public void updateShowDroneLocation(IxtetoCoordinate3D droneLocation) {
        if (mLocationWindowManager != null) {
            boolean isRelative = false;
            // The altitude line appears only for ALTITUDE missions; the flag is passed to
            // getCoordinate.
            if (mRequestManager.getTaskModel() != null && mRequestManager.getTaskModel().getAltitudeType() == MissionAltitudeType.ALTITUDE) {
                isRelative = true;
            }
            mLocationWindowManager.showAircraftCoordinate(getCurCoordinateSelectPosition(), getCoordinate(isRelative, droneLocation), mRequestManager.getProductType());
        }

    }

    @Override
    public void updateHomeLocation(IxtetoCoordinate3D homeLocation) {
        mHomeLocation = homeLocation;
    }

    @Override
    public void onRemoteNavigateButtonEvent(RemoteControllerNavigateButtonEvent navigateButtonEvent) {
        if (mMissionEditFragment != null) {
            mMissionEditFragment.onRemoteNavigateButtonEvent(navigateButtonEvent);
        }
        if (cameraSettingFragment != null) {
            cameraSettingFragment.onRemoteNavigateButtonEvent(navigateButtonEvent);
        }
    }

    @Override
    public void onMissionInfoUpdate(Evo2WaypointRealTimeInfoImpl missionInfo) {
        mRequestManager.updateMissionInfo(missionInfo);
        mRequestManager.setRealTimeInfo(missionInfo);
    }

    @Override
    public void onMissionBreakPointUpdate(BreakPointMissionInfo breakPointMissionInfo) {
        // The reported index is converted to the index this screen stores: an execute index of 5
        // is stored as 4.
        mPauseIndex = breakPointMissionInfo.getExecuteIndex() - 1;
        mPauseLat = breakPointMissionInfo.getPosLat();
        mPauseLon = breakPointMissionInfo.getPosLon();
        mPauseAlt = breakPointMissionInfo.getPosAlt();
        mGuid = breakPointMissionInfo.getGUID();
        mBreakMissionId = breakPointMissionInfo.getMissionId();
    }

    @Override
    public void loadBreakPointTaskSuccess(TaskModel taskModel) {
        // Break point data is applied only when the loaded task's guid matches mGuid and no FOV
        // change has happened.
        if (taskModel.getGuid() != null && taskModel.getGuid().equals(mGuid)) {
            mRequestManager.setMissionType(taskModel.getSummaryTaskInfo().getMissionType());
            if (mBreakPointGuidMissionInfo != null && !mRequestManager.getApplicationState().getMissionFovChanged()) {
                taskModel.setPauseIndex(mBreakPointGuidMissionInfo.execute_index);
                // Stored latitude and longitude are divided by 10^7 and height by 100; a pos_lat
                // of 223456789 gives 22.3456789.
                taskModel.setPauseLat((float) (mBreakPointGuidMissionInfo.pos_lat / 10000000d));
                taskModel.setPauseLon((float) (mBreakPointGuidMissionInfo.pos_lon / 10000000d));
                taskModel.setPauseAlt(mBreakPointGuidMissionInfo.pos_h / 100);
                IxtetoLog.debug_i(TAG, "loadBreakPointTaskSuccess idx:" + mBreakPointGuidMissionInfo.execute_index + ",lat:" + mBreakPointGuidMissionInfo.pos_lat + ",lon:" + mBreakPointGuidMissionInfo.pos_lon + ",alt:" + (mBreakPointGuidMissionInfo.pos_h / 100));
            } else {
                taskModel.setPauseIndex(-1);
            }
            mRequestManager.setTaskModel(taskModel);
            MissionType missionType = taskModel.getSummaryTaskInfo().getMissionType();
            // A loaded task of another type updates the mission and module types and the header
            // title.
            if (mMissionType != missionType) {
                mMissionType = missionType;
                mRequestManager.setMissionType(mMissionType);
                mCurModuleType = getModuleType(mMissionType);
                mHeaderFragment.updateHeaderTitle(getModuleType(mMissionType));
            }
        }
        showPreviewPage(true);
        loadTaskSuccess(taskModel);

        mapFragment.generateSelfDrawPath();
        initMissionFragment();
        // A drone already flying a mission goes straight to the fly view.
        if (isMissionMode(mFlyMode)) {
            changeToMissionFly();
        }
    }

    @Override
    public void loadBreakPointTaskFailure() {
        IxtetoLog.w("zfy", "load task error !!!!");
        initMissionFragment();
    }

    @Override
    public void showMsgToast(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void updateDistanceAndSpeed(float altitude, float speedV, float distance, float speedH) {
        // The sign of the altitude is flipped before conversion and an exact 0 shows as 0.0;
        // vertical speed is shown as an absolute value.
        double heightValue = -1 * altitude;
        double height = TransformUtils.getAltitude(heightValue);
        if (altitude == 0) {
            height = 0.0;
        }
        // 高度单位根据距离单位保持一致
        String uintStr = TransformUtils.getUnitChangedByDistance(heightValue);
        this.height.setText("H " + height);
        this.heightSpeed.setText(uintStr + "  " + TransformUtils.getSpeed(Math.abs(speedV)) + TransformUtils.getSpeedUnitStrEn());

        this.distance.setText("D " + TransformUtils.getDistanceChangeUnit(distance));
        this.distanceSpeed.setText(TransformUtils.getUnitChangedByDistance(distance) + "  " + TransformUtils.getSpeed(speedH) + TransformUtils.getSpeedUnitStrEn());

    }

    /**
     * Passes with no known drone position or a limit above 5000 m. Otherwise every waypoint, or
     * every mapping white point, must lie within the limit of the drone: a limit of 2000 m fails
     * on a point 2100 m away.
     */
    private boolean isLengthValid() {
        if (mDroneLocation == null) {
            return true;
        }

        float flyDistance = mRequestManager.getMaxFlyDistance();

        if (flyDistance > 5000f) {
            return true;
        }

        TaskModel taskModel = mRequestManager.getTaskModel();

        if (mMissionType == MissionType.MISSION_TYPE_WAYPOINT || mMissionType == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD) {
            List<WaypointModel> wayPointModelList = taskModel.getWaypointMission().getWaypointList();
            // A waypoint mission with no list fails, while a missing mapping mission passes.
            if (wayPointModelList == null) {
                return false;
            }

            for (WaypointModel wayPointModel : wayPointModelList) {
                float distance = DistanceUtils.distanceBetweenPointsAsFloat(mDroneLocation.getLatitude(), mDroneLocation.getLongitude(), wayPointModel.getLatitude(), wayPointModel.getLongitude());
                if (distance > flyDistance) {
                    return false;
                }
            }
        } else {
            MappingMissionModel mappingMissionModel = taskModel.getMappingMission();
            if (mappingMissionModel != null) {
                List<MappingVertexPoint> whitePointList = mappingMissionModel.getWhiteLatLngList();
                if (whitePointList == null) {
                    return false;
                }
                for (MappingVertexPoint wayPointModel : whitePointList) {
                    float distance = DistanceUtils.distanceBetweenPointsAsFloat(mDroneLocation.getLatitude(), mDroneLocation.getLongitude(), wayPointModel.getLatitude(), wayPointModel.getLongitude());
                    if (distance > flyDistance) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Maps coordinate settings 1 to 4 onto positions 0 to 3; any other value gives 0.
     */
    private int getCurCoordinateSelectPosition() {
        int position = 0;
        int defaultValue = MapSPUtil.getShowCoordinate(this);
        switch (defaultValue) {
            case 1:
                position = 0;
                break;
            case 2:
                position = 1;
                break;
            case 3:
                position = 2;
                break;
            case 4:
                position = 3;
                break;
            default:
                break;
        }
        return position;
    }

    /**
     * Formats a position by the coordinate setting: 2 decimal degrees to six places, 3 UTM
     * easting, northing and zone, 4 degrees, minutes and seconds with N/S and E/W, 1 or other only
     * the altitude line. The altitude goes on its own line when shown.
     */
    public String getCoordinate(boolean isShowAltitude, IxtetoCoordinate3D coord) {
        String strAlt = "";
        String altitude = "";
        if (isShowAltitude) {
            altitude = ResourcesUtils.getResources().getString(R.string.mission_height_type_altitude) + "(" + TransformUtils.getHeightUnitStrEn() + "): " + TransformUtils.getDistanceValueWithm(coord.getAltitude());
        }

        int defaultValue = MapSPUtil.getShowCoordinate(IxtetoConfigManager.instance().getAppContext());
        switch (defaultValue) {
            case 2:
                strAlt = TransformUtils.doubleFormat(coord.getLatitude(), 6) + ", " + TransformUtils.doubleFormat(coord.getLongitude(), 6);
                if (!TextUtils.isEmpty(altitude)) {
                    strAlt = strAlt + "\n" + altitude;
                }
                break;
            case 3:
                try {
                    UTMRef ref = new LatLng(coord.getLatitude(), coord.getLongitude()).toUTMRef();
                    strAlt = String.format(ResourcesUtils.getString(R.string.labelUTMEasting), ref.getEasting()) + ", " + String.format(ResourcesUtils.getString(R.string.labelUTMNorthing), ref.getNorthing()) + ", " + String.format(ResourcesUtils.getString(R.string.labelUTMZone), ref.getLngZone() + Character.toString(ref.getLatZone()));
                    if (!TextUtils.isEmpty(altitude)) {
                        strAlt = strAlt + "\n" + altitude;
                    }

                } catch (Exception e) {
                    // Any UTM conversion error gives an empty string.
                    strAlt = "";
                }
                break;
            case 4:
                LatLng latLng = new LatLng(coord.getLatitude(), coord.getLongitude());
                String ns = (latLng.getLatitude() >= 0) ? "N" : "S";
                strAlt = String.format(Locale.getDefault(), "%d %d\' %.6f\" %s", Math.abs(latLng.getLatitudeDegrees()), latLng.getLatitudeMinutes(), latLng.getLatitudeSeconds(), ns);

                String ew = (latLng.getLongitude() >= 0) ? "E" : "W";
                strAlt = strAlt + ", " + String.format(Locale.getDefault(), "%d %d\' %.6f\" %s", Math.abs(latLng.getLongitudeDegrees()), latLng.getLongitudeMinutes(), latLng.getLongitudeSeconds(), ew);
                if (!TextUtils.isEmpty(altitude)) {
                    strAlt = strAlt + "\n" + altitude;
                }
                break;
            case 1:
            default:
                strAlt = altitude;
                break;
        }
        return strAlt;
    }

    @Override
    public void notifySwitchSpeedSuccess(boolean isSuccess) {
        if (isSuccess) {
            // A successful speed switch re-clicks the fly button so every check runs again.
            mFlyBtn.performClick();
        } else {
            showToast(ResourcesUtils.getString(R.string.switch_speed_to_standard_mode_failure), ToastBeanIcon.ICON_FAIL);
        }
    }

    @Override
    public void downloadMissionResult(TaskModel taskModel) {
        hideDownloadingDialog();
        // No model means the download failed; the screen still shows the flight state. A model
        // with a guid is merged with the local copy through loadTaskWithTaskGuid.
        if (taskModel == null) {
            IxtetoLog.debug_i("DownloadMission", "downloadMissionResult taskModel = null");
            showToast(ResourcesUtils.getString(R.string.download_task_failed), ToastBeanIcon.ICON_FAIL);
            showFlyStateWhenDownloadFailed();
        } else {
            if (taskModel.getGuid() != null) {
                IxtetoLog.debug_i("DownloadMission", "downloadMissionResult taskModel.getId = " + taskModel.getId());
                mRequestManager.loadTaskWithTaskGuid(taskModel.getGuid(), false, taskModel);
            } else {
                loadDownloadTaskSuccess(taskModel);
            }
        }
    }

    @Override
    public void loadDownloadTaskSuccess(TaskModel taskModel) {
        hideDownloadingDialog();
        mDownloadTaskFail = false;
        // Mission mode decides between the fly view and preview, and later the edit types on the
        // map.
        boolean isMissionMode = mRequestManager.isMissionFlyMode();
        if (isMissionMode) {
            showCreateProjectView(false);
            changeToMissionFly();
        } else {
            showPreviewPage(true);
        }

        //break point
        if (mBreakPointGuidMissionInfo != null) {
            taskModel.setPauseIndex(mBreakPointGuidMissionInfo.execute_index);
            taskModel.setPauseLat((float) (mBreakPointGuidMissionInfo.pos_lat / 10000000d));
            taskModel.setPauseLon((float) (mBreakPointGuidMissionInfo.pos_lon / 10000000d));
            taskModel.setPauseAlt(mBreakPointGuidMissionInfo.pos_h / 100);
        }

        mRequestManager.setTaskModel(taskModel);
        mRequestManager.setMissionType(mMissionType);
        mMissionEditFragment.updatePlanningPath();
        MissionType taskMissionType = taskModel.getSummaryTaskInfo().getMissionType();
        IxtetoLog.debug_i("LoadDownloadTaskSuccess", "loadDownloadTaskSuccess: taskMissionType = " + taskMissionType + ", mMissionType = " + mMissionType);
        // A changed mission type rebuilds the map fragment for the new type.
        if (mMissionType != taskMissionType) {
            mMissionType = taskMissionType;
            mRequestManager.setMissionType(mMissionType);
            mCurModuleType = getModuleType(mMissionType);
            mHeaderFragment.updateHeaderTitle(getModuleType(mMissionType));
            initMapFragment(MapTypeUtils.getMapType());
        }

        // The map gets the task 1 s later; in flight it also gets the current waypoint from the
        // running fragment.
        ThreadUtils.postDelayedOnUiThread(() -> {
            mapFragment.loadDownloadTaskSuccess(taskModel);
            mapFragment.setMissionEditEnabled(false);
            mapFragment.setMissionEditType(isMissionMode ? MissionMenuEditType.EXECUTING_TASK : MissionMenuEditType.NOT_EDITABLE);
            if (isMissionMode) {
                mapFragment.setCurrentWaypointSequence(missionRunningFragment.getWaypointSequence());
            }
            mMissionEditFragment.setMissionEditType(isMissionMode ? MissionMenuEditType.EXECUTING_TASK : MissionMenuEditType.NOT_EDITABLE);
            mMissionEditFragment.updatePlanningPath();
        }, 1000);

        if (isMissionMode) {
            // 2 s later the mission is marked started; a waypoint sequence below 2 (0 or 1) passes
            // true.
            ThreadUtils.postDelayedOnUiThread(() -> {
                int sequence = missionRunningFragment.getWaypointSequence();
                mapFragment.startMissionSuccess(sequence < 2);
            }, 2000);
        }
        initMissionFragment();
    }

    @Override
    public void loadDownloadTaskFailure(TaskModel existTaskModel) {
        hideDownloadingDialog();
        IxtetoLog.debug_i(TAG, "load running task failure");
        // An existing local copy is used as if the download had worked.
        if (existTaskModel != null) {
            loadDownloadTaskSuccess(existTaskModel);
        } else if (mRequestManager.isDroneConnected()) {
            mDownloadTaskFail = true;
            ThreadUtils.runOnUiThread(() -> {
                if (mExitToHomeDialog == null) {
                    View viewDialog = LayoutInflater.from(this).inflate(R.layout.white_dialog, null);
                    TextView tvContent = viewDialog.findViewById(R.id.edit_dg_content);
                    tvContent.setText(R.string.stop_mission_exit_home_tip);
                    tvContent.setGravity(Gravity.CENTER);
                    TextView tvNo = viewDialog.findViewById(R.id.tv_cancel);
                    tvNo.setText(ResourcesUtils.getString(R.string.no));
                    // No resets the task, stops the mission with return type 2 and closes the
                    // screen; Yes keeps it open in the flight state.
                    tvNo.setOnClickListener(view -> {
                        mExitToHomeDialog.dismiss();
                        mRequestManager.resetTaskInfo(true);
                        mRequestManager.stopMission(2);
                        finish();
                    });
                    TextView tvYes = viewDialog.findViewById(R.id.tv_ok);
                    tvYes.setText(ResourcesUtils.getString(R.string.yes));
                    tvYes.setOnClickListener(view -> {
                        mExitToHomeDialog.dismiss();
                        showFlyStateWhenDownloadFailed();
                    });

                    mExitToHomeDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    mExitToHomeDialog.setContentView(viewDialog);
                    mExitToHomeDialog.setCancelable(false);
                    // FLAG_NOT_FOCUSABLE keeps the window from taking focus from the activity.
                    Objects.requireNonNull(mExitToHomeDialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
                if (!mExitToHomeDialog.isShowing()) {
                    mExitToHomeDialog.show();
                }
            });
        }
        initMissionFragment();
    }

    private void showFlyStateWhenDownloadFailed() {
        // Flight modes set EXECUTING and hold modes go through the pause handler;
        // changeToMissionFly then sets EXECUTING again and re-checks the fly mode after 2.5 s.
        if (mFlyMode == FlyMode.WAYPOINT_MODE || mFlyMode == FlyMode.RECTANGLE || mFlyMode == FlyMode.POLYGON || mFlyMode == FlyMode.OBLIQUE_MISSION) {
            mExecuteType = MissionExecuteType.EXECUTING;
        } else if (mFlyMode == FlyMode.WAYPOINT_MODE_HOLD || mFlyMode == FlyMode.RECTANGLE_HOLD || mFlyMode == FlyMode.POLYGON_HOLD || mFlyMode == FlyMode.OBLIQUE_MISSION_PAUSE) {
            onPauseMissionResult(null);
        }
        mRequestManager.setMissionExecuteType(mExecuteType);
        mMissionEditFragment.setMissionEditType(MissionMenuEditType.EXECUTING_TASK);
        changeToMissionFly();

        mMissionContainer.setVisibility(View.GONE);

    }

    @Override
    public void receiveNotification(NotificationType notificationType, Object obj) {
        switch (notificationType) {
            // true shows the map tools and hides the summary; false hides the tools, shows the
            // summary and unselects the header's map button.
            case NOTIFY_CLICK_MISSION_TOOLS:
                if (mMapControlTools != null && obj instanceof Boolean) {
                    if ((Boolean) obj) {
                        mMapControlTools.setVisibility(View.VISIBLE);
                        if (mMissionEditFragment != null) {
                            mMissionEditFragment.setMissionSummaryView(false);
                        }
                    } else {
                        mMapControlTools.setVisibility(View.INVISIBLE);
                        if (mMissionEditFragment != null) {
                            mMissionEditFragment.setMissionSummaryView(true);
                        }
                        mHeaderFragment.unSelectMapBtn();
                    }
                }
                
                break;
            // Opens camera settings, first closing the parameter bar and waiting its animation
            // time when it is open.
            case NOTIFICATION_COMMON_SETUP:
                if (interceptManager.isAnimStarted()) {
                    return;
                }
                if (cameraSettingFragment.isCameraParamsBarShown()) {
                    layout_mask.setVisibility(View.GONE);
                    long duration = cameraSettingFragment.hideCameraModeParamsBar();
                    if (cameraRightControllerFragment != null) {
                        cameraRightControllerFragment.setTopBottomButtonVisible(true, duration);
                    }
                    // 延时赋值，要在动画完成后执行，根据动画时间计算
                    handler.postDelayed(this::showCameraSettingAnim, duration);
                } else {
                    showCameraSettingAnim();
                }
                break;
            case NOTIFICATION_ENTER_TRACK:
                if (!interceptManager.isSmallWindowShrink()) {
                    interceptManager.dealShrinkClick();
                }
                break;
            case WAYPOINT_CREATE:
                showCreateProjectView(false);
                // 显示全屏地图
                interceptManager.switchToMap(WindowStatus.SHRINK);
                break;
            case AIRCRAFT_ACTIVITY_FULL_CAMERA:
                // While flying, full camera hides the running panel; full map shows it again and
                // slides the right panel out.
                if (mExecuteType == MissionExecuteType.EXECUTING || mExecuteType == MissionExecuteType.PAUSING) {
                    if (missionRunningFragment != null) {
                        mMissionContainer.setVisibility(View.GONE);
                    }
                }
                break;
            case AIRCRAFT_ACTIVITY_FULL_MAP:
                if (missionRunningFragment != null) {
                    mMissionContainer.setVisibility(View.VISIBLE);
                }
                ObjectAnimatorUtils.rightOut(rightContainer, 0);
                break;
            case NOTIFY_DRONE_UN_ACTIVATE:
                backToHomeActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Maps mission types to module types; any other type, the home point type included, gives
     * UNKNOWN.
     */
    private ModuleType getModuleType(MissionType type) {
        switch (type) {
            case MISSION_TYPE_WAYPOINT:
                return ModuleType.MISSION_WAYPOINT;
            case MISSION_TYPE_MAPPING_RECTANGLE:
                return ModuleType.MISSION_RECTANGLE;
            case MISSION_TYPE_MAPPING_POLYGON:
                return ModuleType.MISSION_POLYGON;
            case MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY:
                return ModuleType.MISSION_OBLIQUE_PHOTOGRAPHY;
            case MISSION_TYPE_MAPPING_TASK_RECORD:
                return ModuleType.MISSION_TASK_RECORD;
            case MISSION_TYPE_ANGLED_FLIGHT:
                return ModuleType.MISSION_TASK_ANGLED_FLIGHT;
            default:
                return ModuleType.UNKNOWN;
        }
    }

    @OnClick({2131298061, 2131298057, 2131298053, 2131298059})
    void onMissionToolsClick(View view) {
        // Save, clear and swap all need a non-empty task; save sets onlySave so the screen stays
        // open afterwards.
        switch (view.getId()) {
            case R.id.mission_edit_save_mission:
                if (!checkMissionValid()) {
                    showToast(ResourcesUtils.getString(R.string.null_mission), ToastBeanIcon.ICON_FAIL);
                    return;
                }
                onlySave = true;
                showSaveMissionDialog();
                break;
            case R.id.mission_edit_clear_all:
                if (checkMissionValid()) {
                    showResetMissionDialog();
                } else {
                    showToast(ResourcesUtils.getString(R.string.null_mission), ToastBeanIcon.ICON_FAIL);
                }
                break;
            case R.id.mission_edit_swap_head_tail:
                if (checkMissionValid()) {
                    mapFragment.swapHeadTailPoint();
                } else {
                    showToast(ResourcesUtils.getString(R.string.null_mission), ToastBeanIcon.ICON_FAIL);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A mapping mission always counts as content, while a waypoint mission needs at least one
     * waypoint.
     */
    private boolean checkMissionValid() {
        TaskModel taskModel = mRequestManager.getTaskModel();
        if (taskModel.getMappingMission() != null) {
            return true;

        } else if (taskModel.getWaypointMission() != null) {
            return CollectionUtil.isNotEmpty(taskModel.getWaypointMission().getWaypointList());
        } else return false;
    }

    @OnClick(R.id.dynamic_track_icon)
    void onDynamicTrackIconClick() {

    }

    private void showStopMissionDialog(boolean exitHomePage) {

        if (mExitStopMissionDialog == null) {
            mExitStopMissionDialog = new NotificationDialog(this);
        }
        mExitStopMissionDialog.setTitleType(NotificationDialog.NotificationDialogType.Note)
                .setContent(R.string.is_stop_mission)
                .setOkClickListener(R.string.yes, view -> {
                    stopMission();
                    mRequestManager.resetTaskInfo(true);
                    mExitStopMissionDialog.dismissDialog();
                    if (exitHomePage) {
                        backToHomeActivity();
                    } else {
                        finish();
                    }
                })
                .setCancelClickListener(R.string.no, view -> mExitStopMissionDialog.dismissDialog());

        if (!mExitStopMissionDialog.isShowing()) {
            mExitStopMissionDialog.show();
        }
    }

    private void showResetMissionDialog() {
        if (mResetMissionDialog == null) {
            mResetMissionDialog = new NotificationDialog(this);
        }
        mResetMissionDialog.setTitleType(NotificationDialog.NotificationDialogType.Note)
                .setContent(R.string.is_reset_mission)
                .setOkClickListener(R.string.yes, view -> {
                    // Unlike the exit paths this reset passes false, and the map clears its
                    // mission.
                    mRequestManager.resetTaskInfo(false);
                    mapFragment.resetMission();
                    mResetMissionDialog.dismissDialog();
                })
                .setCancelClickListener(R.string.no, view -> mResetMissionDialog.dismissDialog());

        if (!mResetMissionDialog.isShowing()) {
            hideNavigationBar();
            mResetMissionDialog.show();
        }
    }

    private void showExitDialog(boolean exitHomePage) {
        if (mExitDialog == null) {
            mExitDialog = new NotificationDialog(this, R.layout.common_dialog_notification_three_button);
        }
        mExitDialog.setTitleType(NotificationDialog.NotificationDialogType.Note)
                .setContent(R.string.is_saving_mission)
                .setOkClickListener(R.string.save, view -> {
                    onlySave = false;
                    mMissionEditFragment.saveMission(new MissionBaseFragment.MissionSaveListener() {
                        @Override
                        public void saveSuccess() {
                            if (exitHomePage) {
                                backToHomeActivity();
                            } else {
                                finish();
                            }

                        }

                        @Override
                        public void saveFail() {
                            if (exitHomePage) {
                                backToHomeActivity();
                            } else {
                                finish();
                            }
                        }
                    });

                    mExitDialog.dismissDialog();
                })
                .setMiddleBtnClickListener(R.string.not_save, view -> {
                    mRequestManager.resetTaskInfo(true);
                    mExitDialog.dismissDialog();
                    if (exitHomePage) {
                        backToHomeActivity();
                    } else {
                        finish();
                    }
                })
                .setCancelClickListener(view -> mExitDialog.dismissDialog());
        if (!mExitDialog.isShowing()) {
            hideNavigationBar();
            mExitDialog.show();
        }

    }

    /**
     * The end of every path of showSaveMissionDialog(): the task takes the chosen name and is saved
     * as the other save paths save it; a success goes to onSaveTaskSuccess(), a failure is shown.
     */
    public void saveMission(final String missionName, boolean launch) {
        mRequestManager.setMissionName(missionName);
        mMissionEditFragment.saveMission(new MissionBaseFragment.MissionSaveListener() {
            @Override
            public void saveSuccess() {
                onSaveTaskSuccess();
            }

            @Override
            public void saveFail() {
                showToast(ResourcesUtils.getString(R.string.save_mission_failure), ToastBeanIcon.ICON_FAIL);
            }
        });
    }

    /**
     * Name order: the presenter's current name (rejected if it already exists) before the summary
     * name; with neither set, the user is prompted.
     */
    public void showSaveMissionDialog() {
        String inputName = mRequestManager.getTaskModel().getSummaryTaskInfo().getName();
        if (!TextUtils.isEmpty(inputName)) {
            String name = mRequestManager.getMissionName();
            if (!TextUtils.isEmpty(name)) {
                if (mRequestManager.isNameExist(name)) {
                    showToast(ResourcesUtils.getString(R.string.mission_name_existed), ToastBeanIcon.ICON_FAIL);
                } else {
                    saveMission(name, true);
                }
            } else {
                saveMission(inputName, true);
            }
        } else {
            String name = mRequestManager.getMissionName();
            if (!TextUtils.isEmpty(name)) {
                if (mRequestManager.isNameExist(name)) {
                    showToast(ResourcesUtils.getString(R.string.mission_name_existed), ToastBeanIcon.ICON_FAIL);
                } else {
                    saveMission(name, true);
                }
            } else {
                String newMissionName = mRequestManager.getNewMissionName();
                if (mSaveMissionDialog == null) {
                    mSaveMissionDialog = new NotificationDialog(this, R.layout.common_dialog_notification_with_edittext);
                    mSaveEditText = mSaveMissionDialog.getDialogView().findViewById(R.id.input_text);
                    // Input is limited to 32 characters with emoji filtered; blank names are
                    // rejected with a warning and the dialog stays open.
                    mSaveEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32),
                            new EmojiFilter()});// 最大输入长度

                    mSaveMissionDialog.setTitleType(NotificationDialog.NotificationDialogType.Confirm)
                            .setTitle(ResourcesUtils.getString(R.string.save_mission))
                            .setContent(ResourcesUtils.getString(R.string.save_mission_content))
                            .setCancelClickListener(view -> {

                                mSaveMissionDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                mSaveMissionDialog.dismissDialog();
                                hideNavigationBar();
                            })
                            .setOkClickListener(view -> {
                                String missionName = mSaveEditText.getText().toString();
                                if (EmptyCheckUtil.checkEmpty(missionName.trim())) {
                                    showToast(ResourcesUtils.getString(R.string.input_valid_mission_name), ToastBeanIcon.ICON_WARN);
                                    return;
                                }
                                mSaveMissionDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                saveMission(missionName, true);
                                mSaveMissionDialog.dismissDialog();
                                hideNavigationBar();
                            });
                }
                if (!mSaveMissionDialog.isShowing()) {

                    // Prefilled with a generated name and the cursor at its end.
                    mSaveEditText.setText(newMissionName);
                    mSaveEditText.setSelection(newMissionName.length());
                    hideNavigationBar();
                    mSaveMissionDialog.show();
                    mSaveMissionDialog.setNeedFocusable();
                    mSaveEditText.requestFocus();
                }
            }
        }
    }

    private void stopMission() {
        // Only an executing or paused mission can be stopped here, always with return type 0.
        if (mExecuteType != MissionExecuteType.EXECUTING && mExecuteType != MissionExecuteType.PAUSING) {
            showToast(ResourcesUtils.getString(R.string.not_execute_mission), ToastBeanIcon.ICON_FAIL);
            return;
        }
        mRequestManager.stopMission(0);
    }

    /**
     * Home and hover each record their choice before the stop request; this dialog can be
     * cancelled by tapping outside.
     */
    private void showStopMissionDialog() {
        if (mStopMissionDialog == null) {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_stop_mission, null);
            ((TextView) dialogView.findViewById(R.id.home_point_tv)).setOnClickListener(view -> {
                mStopMissionDialog.dismiss();
                mSelectReturnType = SELECT_RETURN_TYPE_HOME;
                mRequestManager.stopMission(mSelectReturnType);
            });
            ((TextView) dialogView.findViewById(R.id.hover_tv)).setOnClickListener(view -> {
                mStopMissionDialog.dismiss();
                mSelectReturnType = SELECT_RETURN_TYPE_HOVER;
                mRequestManager.stopMission(mSelectReturnType);
            });
            ((ImageView) dialogView.findViewById(R.id.close_btn)).setOnClickListener(view -> {
                mStopMissionDialog.dismiss();
            });
            mStopMissionDialog = new Dialog(this, R.style.youtube_exit_dialog);
            mStopMissionDialog.setContentView(dialogView);
            mStopMissionDialog.setCanceledOnTouchOutside(true);
            mStopMissionDialog.setCancelable(true);
        }
        if (!mStopMissionDialog.isShowing()) {
            hideVirtualBar(mStopMissionDialog);
            mStopMissionDialog.show();
        }
    }

    /**
     * Hides the navigation bar, then reapplies immersive full-screen flags each time the system UI
     * visibility changes, sticky from KitKat on.
     */
    private void hideVirtualBar(Dialog dialog) {
        if (dialog != null && dialog.getWindow() != null) {
            int uiFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            dialog.getWindow().getDecorView().setSystemUiVisibility(uiFlags);
            dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
                int tempFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    tempFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                } else {
                    tempFlags |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
                }

                dialog.getWindow().getDecorView().setSystemUiVisibility(tempFlags);

            });
        }
    }

    public void onSaveTaskSuccess() {
        showToast(ResourcesUtils.getString(R.string.save_mission_success), ToastBeanIcon.ICON_SUCCESS);
        // A plain save keeps the screen; a save from an exit path resets the task and finishes
        // after 600 ms.
        if (!onlySave) {
            mRequestManager.resetTaskInfo(true);
            ThreadUtils.postDelayedOnUiThread(this::finish, 600);
        } else {
            mRequestManager.getMissionType();
        }
    }

    @Override
    public void setMaskViewVisible(boolean visible) {

    }

    @Override
    public void onVisualMainFlyMode(VisualMainFlyMode flyMode) {

    }

    @Override
    public void showInFullScreen() {
        if (mapFragment != null) {
            mapFragment.showInFullScreen();
        }
    }

    @Override
    public void locationInCenter(LocationInCenterType type) {
        if (mapFragment != null) {
            mapFragment.locationInCenter(type);
        }
    }

    @Override
    public void changeMapMode(int mapMode) {
        if (mapFragment != null) {
            // The map mode goes to the presenter before the map applies it.
            mRequestManager.setMapModel(mapMode);
            mapFragment.changeMapMode(mapMode);
        }
    }

    @Override
    public void searchInMap(String key, boolean isRectangleMode, int mode) {
        mapFragment.searchInMap(key, isRectangleMode);
    }

    @Override
    public void moveToSearchLocation(SearchResult result) {
        mapFragment.moveToSearchLocation(result);
    }

    @Override
    public void hideMapControlPopWindow() {
        mMapControlMenu.hidePopWindow();
        // Closes any map popup and the keyboard opened by search.
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSearchResult(Events.MapSearchResultEvent event) {
        List<SearchResult> results = event.getSearchResults();
        mCreateProjectView.showSearchResult(results);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SWITCH_MAP_REQUEST && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                boolean isSwitchMap = bundle.getBoolean("SwitchMap");
                if (isSwitchMap) {
                    // The switch runs only when settings left the switch flag set; the task resets
                    // and the edit and map fragments are rebuilt.
                    if (SharedPreferencesStore.getBoolean("setting_config",
                            "sp_switch_map", false)) {
                        if (mMissionType == MissionType.MISSION_TYPE_WAYPOINT || mMissionType == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD) {
                            mapFragment.setMissionEditType(MissionMenuEditType.WAYPOINT);
                        } else {
                            mapFragment.setMissionEditType(MissionMenuEditType.NOT_EDITABLE);
                        }
                        if (mMissionType != MissionType.MISSION_TYPE_MAPPING_TASK_RECORD) {
                            showCreateProjectView(true);
                            interceptManager.switchToMap(WindowStatus.HIDE);
                            if (mRequestManager != null) {
                                mRequestManager.switchNotificationType(NotificationType.AIRCRAFT_ACTIVITY_FULL_MAP, 20l);
                            }
                        }
                        mRequestManager.resetTaskInfo(true);
                        initMissionFragment();
                        int mapType = SharedPreferencesStore.getInt("setting_config", "sp_map_type", IxtetoMapType.MAPBOX.getValue());
                        // A stored value of 0 builds a Google map and stores MAPBOX's value; any
                        // other builds AMAP and stores GAODE's value. The switch flag is then
                        // cleared.
                        if (mapType == 0) {
                            initMapFragment(MapType.GMAP);
                            SharedPreferencesStore.saveInt("setting_config", "sp_map_type", IxtetoMapType.MAPBOX.getValue());
                        } else {
                            initMapFragment(MapType.AMAP);
                            SharedPreferencesStore.saveInt("setting_config", "sp_map_type", IxtetoMapType.GAODE.getValue());
                        }
                        SharedPreferencesStore.saveBoolean("setting_config", "sp_switch_map", false);
                        SharedPreferencesStore.saveBoolean("setting_config", "sp_has_switched_map", true);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMissionEditEvent(Events.MissionEditEvent fullScreenEvent) {
        // Flag 1 shows the full map, 2 restores the edit chrome, 3 returns to the task record page
        // or the create screen.
        switch (fullScreenEvent.getFlag()) {
            case 1:
                showMissionEditUi(true);
                break;
            case 2:
                showMissionEditUi(false);
                break;
            case 3:
                if (mMissionType == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD) {
                    boolean result = showTaskRecordPage(0, true);
                    if (!result) {
                        showCreateProjectView(true);
                    }
                } else {
                    showCreateProjectView(true);
                }
                break;
        }
    }

    /**
     * Full map hides the map menu, header, fly button and small window; the reverse shows them,
     * with fly only while the map is main.
     */
    private void showMissionEditUi(boolean isShowingMap) {
        if (isShowingMap) {
            mMapControlMenu.hide();
            mHeaderFragment.unSelectMapBtn();
        }
        topContainer.setVisibility(isShowingMap ? View.GONE : View.VISIBLE);
        if (!isShowingMap && interceptManager.getInterceptState() == InterceptState.MAP) {
            mFlyBtn.setVisibility(View.VISIBLE);
        } else {
            mFlyBtn.setVisibility(View.GONE);
        }
        if (attitudeContainer.getVisibility() == View.GONE) {
            interceptManager.getSmallWindow().setVisibility(isShowingMap ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void showSetHomePointSuccess() {

    }

    @Override
    public void showSetHomePointFail(IxtetoError error) {

    }

    @Override
    public void calibrateCompassStatusChanged(CalibrateCompassStatus calibrateCompassStatus) {

    }

    @Override
    public void compassBtnClick() {

    }

}
