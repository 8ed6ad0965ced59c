package com.ixteto.modelb.view.newMission.home;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.common.mission.evo2.BreakPointGuidMissionInfo;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.pad.AppUtil;
import com.ixteto.modelb.view.aircraft.fragment.AircraftRealTimeWarnFragment;
import com.ixteto.modelb.view.aircraft.fragment.AircraftStateHeaderFragment;
import com.ixteto.modelb.view.aircraft.fragment.AttitudeViewFragment;
import com.ixteto.modelb.view.aircraft.fragment.CameraRightControllerFragment;
import com.ixteto.modelb.view.aircraft.fragment.ImageTransmissionDebugFragment;
import com.ixteto.modelb.view.aircraft.fragment.ModelCAvoidanceFragment;
import com.ixteto.modelb.view.aircraft.fragment.SelfCheckingFragment;
import com.ixteto.modelb.view.aircraft.fragment.WarnCurrentFragment;
import com.ixteto.modelb.view.aircraft.fragment.WarnHistoryFragment;
import com.ixteto.modelb.view.aircraft.intercept.InterceptManager;
import com.ixteto.modelb.view.aircraft.widget.location.LocationWindowManager;
import com.ixteto.modelb.view.aircraft.widget.mission.WaypointLoadingDialog;
import com.ixteto.modelb.view.camera.CameraFragment;
import com.ixteto.modelb.view.camera.fragment.CameraGeneralSettingFragment;
import com.ixteto.modelb.view.newMission.home.listeners.MapMenuControl;
import com.ixteto.modelb.view.newMission.home.widget.CreateProjectView;
import com.ixteto.modelb.view.newMission.home.widget.MapControlMenu;
import com.ixteto.modelb.view.newMission.home.widget.MissionCheckView;
import com.ixteto.modelb.view.newMission.home.widget.MissionRouteSettingView;
import com.ixteto.modelb.view.newMission.newMap.MissionMapFragment;
import com.ixteto.modelb.view.newMission.setting.fragment.MissionEditFragment;
import com.ixteto.modelb.view.newMission.setting.fragment.MissionRunningFragment;
import com.ixteto.modelb.view.newMission.setting.widget.CoordinateView;
import com.ixteto.modelb.view.newMission.viewModel.MissionViewModel;
import com.ixteto.modelb.widget.IxtetoImageView;
import com.ixteto.modelb.widget.CustomDrawerView;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MissionExecuteType;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.intercept.InterceptState;
import com.ixteto.modelblib.lib.domain.model.intercept.WindowStatus;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.newMission.MissionEditActivityPresenter;
import com.ixteto.modelblib.lib.presenter.newMission.enums.MissionMenuEditType;
import com.ixteto.sdk.mission.wp.enums.MissionType;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for editing and running a mission. It hosts the map, camera, warning and avoidance
 * fragments, and it receives UI callbacks from MissionEditActivityPresenter and map menu callbacks
 * through MapMenuControl.
 */
public class MissionEditActivity extends MissionBaseActivity<MissionEditActivityPresenter.MissionEditActivityDataRequest> implements MissionEditActivityPresenter.MissionEditActivityUi, MapMenuControl {

    /**
     * Return-after-mission choices: hover is 0 and home is 1. mSelectReturnType starts at home.
     */
    private static final int SELECT_RETURN_TYPE_HOME = 1;
    private static final int SELECT_RETURN_TYPE_HOVER = 0;
    private static final int SWITCH_MAP_REQUEST = 16;
    /**
     * Page types for task records, numbered 0 to 3: create, history, break point and imported.
     */
    private static final int TASK_RECORD_TYPE_PAGE_TYPE_BREAK_POINT = 2;
    private static final int TASK_RECORD_TYPE_PAGE_TYPE_CREATE = 0;
    private static final int TASK_RECORD_TYPE_PAGE_TYPE_HISTORY = 1;
    private static final int TASK_RECORD_TYPE_PAGE_TYPE_IMPORTED = 3;

    @BindView(R.id.fragment_top_container)
    FrameLayout topContainer;

    @BindView(R.id.fragment_right_container)
    FrameLayout rightContainer;

    @BindView(R.id.fragment_bottom_container)
    FrameLayout bottomContainer;

    @BindView(R.id.fragment_left_container)
    ViewGroup leftContainer;

    @BindView(R.id.fragment_avoidance_container)
    FrameLayout fragment_avoidance_container;

    @BindView(R.id.plugins_container)
    FrameLayout mPluginsContainer;

    @BindView(R.id.fragment_mission_container)
    FrameLayout mMissionContainer;

    @BindView(R.id.fragment_camera_setting_container)
    FrameLayout cameraSettingContainer;

    @BindView(R.id.mission_edit_tools)
    LinearLayout mMissionEditTools;

    @BindView(R.id.map_control_tools)
    LinearLayout mMapControlTools;

    @BindView(R.id.mission_edit_fly_btn)
    ImageView mFlyBtn;

    @BindView(R.id.mission_edit_edit_btn)
    IxtetoImageView mEditBtn;

    @BindView(R.id.mission_edit_pause_mission)
    ImageView mPauseBtn;
    @BindView(R.id.mission_edit_stop_mission)
    ImageView mStopMissionBtn;

    @BindView(R.id.mission_edit_force_landing)
    ImageView mForceLandingBtn;

    @BindView(R.id.mission_edit_swap_head_tail)
    ImageView mSwapHeadTailBtn;

    @BindView(R.id.mission_execute_tools)
    LinearLayout mMissionExecuteTools;

    @BindView(R.id.mission_edit_collapse)
    ImageView mExpandImg;

    @BindView(R.id.debug_layout)
    FragmentContainerView mDebugLayout;

    @BindView(R.id.layout_mask)
    RelativeLayout layout_mask;

    @BindView(R.id.drawer_layout)
    CustomDrawerView mDrawerLayout;

    @BindView(R.id.left_drawer_container)
    View mDrawerContent;

    @BindView(R.id.height)
    TextView height;

    @BindView(R.id.heightSpeed)
    TextView heightSpeed;

    @BindView(R.id.distance)
    TextView distance;

    @BindView(R.id.distanceSpeed)
    TextView distanceSpeed;
    @BindView(R.id.attitudeContainer)
    FrameLayout attitudeContainer;
    @BindView(R.id.create_project_view)
    CreateProjectView mCreateProjectView;

    @BindView(R.id.cancel_return_btn)
    TextView mCancelReturnBtn;

    @BindView(R.id.drone_status_icon)
    ImageView mDroneStatusImg;

    @BindView(R.id.warn_current_icon)
    ImageView mWarnCurrentImg;

    @BindView(R.id.warn_history_icon)
    ImageView mWarnHistoryImg;

    @BindView(R.id.drone_status_warn_container)
    FrameLayout mWarnStatusContainer;

    private Unbinder mUnbinder;
    private MissionMapFragment mapFragment;
    private MissionEditFragment mMissionEditFragment;
    private MissionRunningFragment missionRunningFragment;
    private ModelCAvoidanceFragment modelCAvoidanceFragment;
    private AircraftRealTimeWarnFragment mWarnFragment;
    private AircraftStateHeaderFragment mHeaderFragment;
    private CameraGeneralSettingFragment cameraGeneralSettingFragment;
    private CameraFragment cameraSettingFragment;
    private CameraRightControllerFragment cameraRightControllerFragment;
    private WarnCurrentFragment mWarnCurrentFragment;
    private WarnHistoryFragment mWarnHistoryFragment;
    private AttitudeViewFragment attitudeViewFragment;
    private SelfCheckingFragment mDroneStatusFragment;
    private InterceptManager interceptManager;
    private boolean isGimbalLimit;//gimbal is limit
    private boolean onlySave;

    private boolean isEditMission;
    private boolean isLanding;
    private boolean isGohome;
    private boolean isFullScreen;
    private boolean isManualStopMission;
    private boolean isGenerateTaskRecording;
    private boolean mDownloadTaskFail;//是否下载任务失败
    /**
     * Starts true before any mission state is known.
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

    private int mPauseIndex = -1;
    private float mPauseLat;
    private float mPauseLon;
    private float mPauseAlt;

    private int mFliedLength;

    private int mCurMaxHeight;

    private int mCurMaxSpeed;
    private long mStartMissionTime;
    private boolean isUploadingMission;
    private EditText mSaveEditText;
    private InputMethodManager imm;
    private MissionViewModel viewModel;

    private final String TAG = "MissionEditActivity";
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Defaults to waypoint. It is replaced only when the intent carries extras.
     */
    private ModuleType mCurModuleType = ModuleType.MISSION_WAYPOINT;     // 当前的界面类型
    private MissionType mMissionType = MissionType.MISSION_TYPE_WAYPOINT;
    private IxtetoProductType mCurrentProductType = IxtetoProductType.UNKNOWN;
    private FlyMode mFlyMode = FlyMode.UNKNOWN;
    private int mSelectReturnType = SELECT_RETURN_TYPE_HOME;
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
     * Starts as INITIALIZED until a mission starts running.
     */
    private MissionExecuteType mExecuteType = MissionExecuteType.INITIALIZED;    // 当前任务执行的类型

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_edit);
        // Must run after setContentView. Until then the @BindView fields are null, and
        // mPluginsContainer is used a few lines below.
        mUnbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        viewModel = ViewModelProviders.of(this).get(MissionViewModel.class);
        imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        mPluginsContainer.setVisibility(View.VISIBLE);
        mPluginsContainer.setClickable(true);
        mMapControlMenu = new MapControlMenu(mMapControlTools);
        mMapControlMenu.setMapMenuControl(this);
        // With no extras, the module and mission types keep their waypoint defaults.
        if (getIntent().getExtras() != null) {
            // A missing "missionType" extra reads as 0 before MissionType.find. The module type is
            // derived from the same value, so the two fields stay consistent.
            MissionType type = MissionType.find(getIntent().getIntExtra("missionType", 0));
            mCurModuleType = getModuleType(type);
            mMissionType = type;
            // The request manager can still be null here. In that case the mission type is not
            // passed on now.
            if (mRequestManager !=null){
                mRequestManager.setMissionType(mMissionType);
            }
        }
        // The uiState observer below and the create task callback both dereference
        // interceptManager. It must be assigned before either runs.
        initInterceptViews();
        initWarnStatusFragment();
        initTopViews();
        initRightViews();
        initBottomViews();
        initLeftViews();
        initAvoidViews();
        initDrawerLayout();
        initCreateProjectView();
        // Fires the drone status icon's click handler once. This runs after the warn status
        // fragments are set up above.
        mDroneStatusImg.performClick();
        startEnterAnim();
        mLocationWindowManager = new LocationWindowManager(this);
        // The image transmission debug fragment is attached only when DSP debug is enabled.
        // Otherwise its container is removed from layout.
        if (AppUtil.isShowDspDebug()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.debug_layout, new ImageTransmissionDebugFragment()).commit();
        } else {
            mDebugLayout.setVisibility(View.GONE);
        }

        // Tool buttons only react to UI state changes while the map is the main window
        viewModel.uiState.observe(this, integer -> {
            if (interceptManager.getInterceptState() != InterceptState.MAP) {
                return;
            }
            // State 1 shows the fly button only while a mission is running and leaves the edit
            // button alone. State 2 hides both buttons and state 3 shows both. Any other value
            // changes nothing.
            switch (integer) {
                case 1:
                    if (isRunningInMission()) {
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

    private void initCreateProjectView() {
        mCreateProjectView.setMapMenuControl(this);
        mCreateProjectView.setCreateProjectViewListener(new CreateProjectView.CreateProjectViewListener() {
            @Override
            public void createTask() {
                // Waypoint and home point missions both create a waypoint mission through the
                // request manager. Only the waypoint type then opens the route settings. Every
                // other type is created on the map instead.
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
                    // Posted with a 200 ms delay, so the switch to the map happens after this
                    // callback returns. That includes setting the edit type on the next line.
                    ThreadUtils.postDelayedOnUiThread(() -> interceptManager.switchToMap(WindowStatus.SHOW), 200);
                    mMissionEditFragment.setMissionEditType(MissionMenuEditType.WAYPOINT);
                }
            }

            @Override
            public void onBackBtnClick() {
                // The back button on the create project view closes the whole activity.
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

}
