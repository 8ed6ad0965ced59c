/*
 * Runs the mission editing and flight screen. The map, live camera feed, header, warnings and
 * camera controls are hosted as fragments, and mRequestManager handles mission data and aircraft
 * commands, reporting back through the UI callbacks. onCreate builds the fragment chrome and
 * starts the entry slide. The first onResume then creates the map, reads the mission type and id
 * from the intent, tries to download a mission already running on the aircraft, and creates both
 * mission setting fragments. mExecuteType tracks the flight, from INITIALIZED through
 * READY_TO_UPLOAD and READY_TO_EXECUTE to EXECUTING or PAUSING. Every visibility toggle reads that
 * state, and isFullScreen records whether the surrounding containers are hidden.
 */
package com.ixteto.modelb.view.newMissionEvo.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixteto.common.camera.media.MissionRecordWaypoint;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.ixtetoMap.map.enums.IxtetoMapType;
import com.ixteto.modelb.util.IxtetoAnimationUtils;
import com.ixteto.modelb.util.EmojiFilter;
import com.ixteto.modelb.util.ObjectAnimatorUtils;
import com.ixteto.modelb.view.aircraft.activity.AircraftSettingActivity;
import com.ixteto.modelb.view.aircraft.fragment.AircraftStateHeaderFragment;
import com.ixteto.modelb.view.aircraft.fragment.AircraftWarnFragment;
import com.ixteto.modelb.view.aircraft.fragment.AttitudeViewFragment;
import com.ixteto.modelb.view.aircraft.fragment.AvoidanceFragment;
import com.ixteto.modelb.view.aircraft.fragment.CameraRightControllerFragment;
import com.ixteto.modelb.view.aircraft.fragment.setting.GimbalRollAdjustFragment;
import com.ixteto.modelb.view.aircraft.intercept.InterceptManager;
import com.ixteto.modelb.view.aircraft.intercept.common.OnInterceptAnimListener;
import com.ixteto.modelb.view.aircraft.utils.CameraSettingViewSizeUtils;
import com.ixteto.modelb.view.aircraft.utils.InterceptLayoutSizeUtils;
import com.ixteto.modelb.view.aircraft.widget.mission.WaypointLoadingDialog;
import com.ixteto.modelb.view.camera.fragment.CameraGeneralSettingFragment;
import com.ixteto.modelb.view.camera.fragment.CameraSettingFragment;
import com.ixteto.modelb.view.newMissionEvo.home.listeners.MapMenuControlEvo;
import com.ixteto.modelb.view.newMissionEvo.home.widget.MapControlMenuEvo;
import com.ixteto.modelb.view.newMissionEvo.home.widget.MissionCheckViewEvo;
import com.ixteto.modelb.view.newMissionEvo.map.fragment.GMapFragmentEvo;
import com.ixteto.modelb.view.newMissionEvo.map.fragment.MapFragmentEvo;
import com.ixteto.modelb.view.newMissionEvo.setting.adapter.MissionSettingInterfaceEvo;
import com.ixteto.modelb.view.newMissionEvo.setting.fragment.MissionBaseFragmentEvo;
import com.ixteto.modelb.view.newMissionEvo.setting.fragment.mapping.MappingTaskSettingFragmentEvo;
import com.ixteto.modelb.view.newMissionEvo.setting.fragment.waypoint.WaypointTaskSettingFragmentEvo;
import com.ixteto.modelb.view.newMissionEvo.setting.view.TaskSummaryInfoViewEvo;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MissionExecuteType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingVertexPoint;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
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
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.MissionEditActivityPresenterEvo;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.enums.LocationInCenterTypeEvo;
import com.ixteto.modelblib.util.DistanceUtils;
import com.ixteto.modelblib.util.MapTypeUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.SizeUtils;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.modelblib.view.codec.CodecBaseFragment;
import com.ixteto.modelblib.view.codec.OnCodecListener;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Acts as the presenter's UI, so every upload, start, pause, resume, stop, download and load
 * result comes back here. It also takes compass, centring and map mode taps from
 * MapControlMenuEvo, which is wired up on the first resume.
 */
public class MissionEditActivityEvo extends MissionBaseActivityEvo<MissionEditActivityPresenterEvo.MissionEditActivityDataRequest>
        implements MissionEditActivityPresenterEvo.MissionEditActivityUi , MapMenuControlEvo {

    @BindView(R.id.attitudeContainer)
    FrameLayout attitudeContainer;
    @BindView(R.id.layout_mask)
    RelativeLayout layout_mask;
    @BindView(R.id.fragment_top_container)
    FrameLayout topContainer;
    @BindView(R.id.fragment_right_container)
    FrameLayout rightContainer;
    @BindView(R.id.fragment_bottom_container)
    FrameLayout bottomContainer;
    @BindView(R.id.fragment_left_container)
    ViewGroup leftContainer;
    @BindView(R.id.map_control_tools)
    LinearLayout mMapControlTools;
    @BindView(R.id.mission_edit_tools)
    LinearLayout mMissionEditTools;
    @BindView(R.id.mission_edit_force_landing)
    ImageView mForceLandingBtn;
    @BindView(R.id.mission_edit_swap_head_tail)
    ImageView mSwapHeadTailBtn;
    @BindView(R.id.mission_edit_fly_btn)
    TextView mFlyBtn;
    @BindView(R.id.mission_summary_info_view)
    TaskSummaryInfoViewEvo mSummaryInfoView;
    @BindView(R.id.mission_edit_collapse)
    ImageView mExpandImg;
    @BindView(R.id.plugins_container)
    FrameLayout mPluginsContainer;
    @BindView(R.id.mission_execute_tools)
    LinearLayout mMissionExecuteTools;
    @BindView(R.id.mission_edit_stop_mission)
    ImageView mStopBtn;
    @BindView(R.id.mission_edit_pause_mission)
    ImageView mPauseBtn;
    @BindView(R.id.fragment_mission_container)
    FrameLayout mMissionContainer;
    @BindView(R.id.fragment_avoidance_container)
    FrameLayout fragment_avoidance_container;

    private Unbinder mUnbinder;
    private AircraftStateHeaderFragment mHeaderFragment;
    private CameraRightControllerFragment cameraRightControllerFragment;
    /**
     * True while hideAllContainers has slid the surrounding containers off screen.
     * hideAllContainers runs only when this is false and showAllContainers only when it is true,
     * so each slide happens once per transition however many callers ask.
     */
    private boolean isFullScreen;
    /**
     * Starts true so that onResume runs its map, intent and fragment setup once. It is cleared
     * before that setup runs.
     */
    private boolean mInitialized = true;
    private MapFragmentEvo mapFragment;
    private WaypointTaskSettingFragmentEvo mWaypointSettingFragment;
    private MappingTaskSettingFragmentEvo mMappingSettingFragment;
    private EditText mSaveEditText;
    /**
     * Tells the header and camera fragments which module the screen is in. It moves to
     * NEW_MISSION_EXECUTING once a mission starts and returns to the type mapped from mMissionType
     * after a stop or disconnect.
     */
    private ModuleType mCurModuleType = ModuleType.MISSION_WAYPOINT;
    private CameraSettingFragment cameraSettingFragment;
    private CameraGeneralSettingFragment cameraGeneralSettingFragment;
    private InterceptManager interceptManager;
    /**
     * Posts onto the main looper. onDestroy clears it, so the delayed EXECUTING switch and the
     * delayed camera settings opening never run after the screen is gone.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NotificationDialog mResetMissionDialog;
    private NotificationDialog mExitStopMissionDialog;
    private NotificationDialog mSaveMissionDialog;
    private NotificationDialog mStopMissionDialog;
    private NotificationDialog mExitDialog;
    private WaypointLoadingDialog mDownloadingDialog;
    private WaypointLoadingDialog mUploadingDialog;
    /**
     * Flight state of the mission, changed only by the result callbacks, the fly mode updates and
     * the download paths. The pause button, the header exits and showMissionSettingView all branch
     * on it.
     */
    private MissionExecuteType mExecuteType = MissionExecuteType.INITIALIZED;
    /**
     * Posted 2500 ms after a successful start. Until it runs, the state stays READY_TO_EXECUTE and
     * the pause button does nothing. stopMissionSuccess removes it, so a quick stop is not
     * overwritten back to EXECUTING.
     */
    private final Runnable mSetExecutingRunnable = () -> mExecuteType = MissionExecuteType.EXECUTING;
    /**
     * Request code for the settings screen. onActivityResult reacts only to this code together
     * with RESULT_OK.
     */
    private static final int SWITCH_MAP_REQUEST = 0x10;
    private PopupWindow popupWindow;
    private MissionCheckViewEvo mCheckView;
    /**
     * Last aircraft position, possibly shifted onto the map's datum by updateDroneLocation. It is
     * null until the first update, and isLengthValid then skips its distance check.
     */
    private IxtetoCoordinate3D mDroneLocation;
    /**
     * Product seen on the first resume. connect compares later connections against it to find a
     * product switch.
     */
    private IxtetoProductType mCurrentProductType = IxtetoProductType.UNKNOWN;
    /**
     * Read by onSaveTaskSuccess. True keeps the user on the screen after a save, while false
     * resets the task and leaves. The save tool sets it true and the exit dialog's save button
     * sets it false.
     */
    private boolean onlySave;
    private AttitudeViewFragment attitudeViewFragment;
    /**
     * Set when the downloaded mission cannot be loaded while connected. Cleared after a stop or a
     * successful download load.
     */
    private boolean mDownloadTaskFail;
    private MissionType mMissionType = MissionType.MISSION_TYPE_WAYPOINT;

    private ValueAnimator valueAnimator;
    private AircraftWarnFragment warnFragment;
    private NotificationDialog goHomePendingDialog;
    private Dialog mExitToHomeDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated and ButterKnife bound before any init method runs, because
        // all of them touch the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_edit_evo);
        mUnbinder = ButterKnife.bind(this);
        // The plugins container covers the screen and takes touches until the map fragment reports
        // isInitialized, which hides it again.
        mPluginsContainer.setVisibility(View.VISIBLE);
        mPluginsContainer.setClickable(true);

        // Must run first. It creates interceptManager, which the other init steps and
        // startEnterAnim read.
        initInterceptViews();
        initTopViews();
        initRightViews();
        initBottomViews();
        initLeftViews();
        initAvoidViews();

        // Moves the small window, map tools, edit tools and header off screen now and slides them
        // in once the main looper goes idle.
        startEnterAnim();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the low battery threshold and height limit on every resume, because the
        // settings screen can change them while this screen is paused.
        if (mRequestManager != null) {
            mRequestManager.requestLowBatteryPercent();
            mRequestManager.fetchMaxFlyHeight();
        }
        if (mSummaryInfoView != null) {
            mSummaryInfoView.updateTaskLength();
        }
        // In map state the camera right and bottom controls are kept slid out. This repeats that
        // layout after every return, such as from the settings screen.
        if (interceptManager.getInterceptState() == InterceptState.MAP) {
            ObjectAnimatorUtils.rightOut(rightContainer, 200);
            ObjectAnimatorUtils.bottomOut(bottomContainer, 200);
        }
        // Can take over the screen with the gimbal roll adjust page when a preference asks for it.
        // It runs on every resume, before the one-time setup.
        checkGimbalRollAdjustState();
        if (mInitialized) {
            mInitialized = false;
            // One-time setup. It needs mRequestManager, so it is done here rather than in
            // onCreate.
            interceptManager.setApplicationState(mRequestManager.getApplicationState());
            MapControlMenuEvo menuControl = new MapControlMenuEvo(mMapControlTools);
            menuControl.setMapMenuControl(this);
            mCurrentProductType = mRequestManager.getProductType();

            // The map is created before the intent is read, so the map fragment exists when
            // loadTaskWithInfoId delivers a task.
            initMapFragment(MapTypeUtils.getMapType());

            if (getIntent().getExtras() != null) {
                // The missionType extra defaults to 0 and goes through MissionType.find. The
                // module type and the presenter both follow it before any task is loaded.
                mMissionType = MissionType.find(getIntent().getIntExtra("missionType", 0));
                mCurModuleType = getModuleTypeFromMissionType(mMissionType);
                mRequestManager.setModuleType(mCurModuleType);
                mRequestManager.setMissionType(mMissionType);
                // A missionInfo extra of -1, or none at all, means a new mission, so nothing is
                // loaded.
                long missionInfoId = getIntent().getLongExtra("missionInfo", -1);
                if (missionInfoId != -1) {
                    mRequestManager.loadTaskWithInfoId(missionInfoId);
                }
            }

            // If the aircraft is already flying a waypoint mission, downloads it so the screen
            // starts in execute mode.
            dealDownloadMission();
            mRequestManager.getAllTaskNames();
            // Created last so that mMissionType, now set from the intent, decides which setting
            // fragment fills the mission container.
            initMissionFragment();
        }
    }

    /**
     * Starts a mission download only when the aircraft reports WAYPOINT_MODE or WAYPOINT_MODE_HOLD
     * and the stored execute type is above zero. The stored value defaults to 1, so a missing
     * preference passes, and getExecuteMissionType only ever stores 1, 2 or 3. The result arrives
     * in downloadMissionResult.
     */
    private void dealDownloadMission() {
        if ((mRequestManager.getFlyMode() == FlyMode.WAYPOINT_MODE
                || mRequestManager.getFlyMode() == FlyMode.WAYPOINT_MODE_HOLD)
                && SharedPreferencesStore.getInt("setting_config", "sp_execute_mission_type", 1) > 0) {
            showDownloadingDialog();
            mRequestManager.downloadMission();
        }
    }

    /**
     * Creates the loading dialog once, with argument 0, and reuses it. The upload dialog is a
     * separate instance created with 1.
     */
    public void showDownloadingDialog() {
        if (mDownloadingDialog == null) {
            mDownloadingDialog = new WaypointLoadingDialog(this, 0);
        }
        mDownloadingDialog.showDialog();
    }

    public void hideDownloadingDialog() {
        // Dismisses only a dialog that exists and is showing, so the download failure paths can
        // call this more than once.
        if (mDownloadingDialog != null && mDownloadingDialog.isShowingDialog()) {
            mDownloadingDialog.dismissDialog();
        }
    }

    /**
     * If a known product other than the one recorded at the first resume connects, the task is
     * reset and the screen returns home. An UNKNOWN product is not treated as a switch, and a
     * screen opened with none recorded takes the first product that connects.
     */
    @Override
    public void connect(IxtetoProductType productType) {
        if (mRequestManager != null) {
            if (mCurrentProductType == IxtetoProductType.UNKNOWN) {
                mCurrentProductType = mRequestManager.getProductType();
            }
            if (mRequestManager.getProductType() != IxtetoProductType.UNKNOWN
                    && mRequestManager.getProductType() != mCurrentProductType) {
                mRequestManager.resetTaskInfo(true);
                backToHomeActivity();
                return;
            }
            // A newly connected aircraft may have a different height limit. The download check is
            // retried 1000 ms later against the new aircraft's fly mode.
            mRequestManager.fetchMaxFlyHeight();
            ThreadUtils.postDelayedOnUiThread(this::dealDownloadMission, 1000);
        }
    }

    @Override
    public void disconnect() {
        // Losing the aircraft ends any execution on this screen. The state goes back to
        // INITIALIZED, the module type is remapped from mMissionType, and map editing is enabled
        // again.
        mExecuteType = MissionExecuteType.INITIALIZED;
        mCurModuleType = getModuleType(mMissionType);
        mMissionExecuteTools.setVisibility(View.GONE);
        mPauseBtn.setImageDrawable(ResourcesUtils.getDrawable(R.mipmap.mission_edit_pause_mission));
        mSummaryInfoView.setExecuting(false);
        mapFragment.setMissionEditEnabled(true);

        // The editing panel, fly button and summary are shown again only in map state. In camera
        // state they stay hidden until the map is brought back full size.
        if (interceptManager.getInterceptState() == InterceptState.MAP) {
            mMissionContainer.setVisibility(View.VISIBLE);
            mExpandImg.setVisibility(View.VISIBLE);
            mFlyBtn.setVisibility(View.VISIBLE);
            mSummaryInfoView.setVisibility(View.VISIBLE);
            mMissionEditTools.setVisibility(View.VISIBLE);
        }
        // Closes the pre-flight check popup, because its values came from the aircraft that just
        // disconnected.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @OnClick(R.id.mission_edit_collapse)
    void onExpandImgClick() {
        // The selected state means collapsed. The mission panel and the toggle button slide out to
        // the right, and the execute tools, when visible, move only by 32dp so they stay
        // reachable. Deselecting slides everything back and swaps the icon back.
        mExpandImg.setSelected(!mExpandImg.isSelected());
        if (mExpandImg.isSelected()) {
            if (mMissionExecuteTools.getVisibility()==View.VISIBLE) {
                ObjectAnimatorUtils.rightOutWithWidth(mMissionExecuteTools, (int) ResourcesUtils.getDimension(R.dimen.common_32dp), 100);
            }
            ObjectAnimatorUtils.rightOutWithSelfWidth(mExpandImg, 100);
            ObjectAnimatorUtils.rightOut(mMissionContainer, 100);
            mExpandImg.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.selector_mission_edit_expand));
        } else {
            if (mMissionExecuteTools.getVisibility()==View.VISIBLE) {
                ObjectAnimatorUtils.rightIn(mMissionExecuteTools, 100);
            }
            ObjectAnimatorUtils.rightIn(mExpandImg, 100);
            ObjectAnimatorUtils.rightIn(mMissionContainer, 100);
            mExpandImg.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.selector_mission_edit_collapse));
        }
    }

    @OnClick(R.id.mission_edit_fly_btn)
    void onFlyBtnClick() {
        // The checks run in a fixed order and the first failure shows its toast: connection, then
        // maximum height, then distance from the aircraft, then speed, then the presenter's
        // general check. Each failing branch keeps the fly button visible.
        if (!mRequestManager.isDroneConnected()) {
            mFlyBtn.setVisibility(View.VISIBLE);
            showToast(ResourcesUtils.getString(R.string.waypoint_can_not_execute_until_connect), ToastBeanIcon.ICON_FAIL);
        } else if (!mRequestManager.checkMissionHeightValid()) {
            mFlyBtn.setVisibility(View.VISIBLE);
            // The height limit is put into the message through
            // TransformUtils.getDistanceValueWithm.
            showToast(ResourcesUtils.getString(R.string.fix_height_tip,
                    TransformUtils.getDistanceValueWithm(mRequestManager.getMaxWaypointHeight())), ToastBeanIcon.ICON_FAIL);
        } else if (!isLengthValid()) {
            mFlyBtn.setVisibility(View.VISIBLE);
            showToast(ResourcesUtils.getString(R.string.fix_distance_tip), ToastBeanIcon.ICON_FAIL);
        } else if (!mRequestManager.checkMissionSpeedValid()) {
            mFlyBtn.setVisibility(View.VISIBLE);
            showToast(ResourcesUtils.getString(R.string.fix_speed_tip), ToastBeanIcon.ICON_FAIL);
        } else if (mRequestManager.checkMissionValid() != null){
            mFlyBtn.setVisibility(View.VISIBLE);
            showToast(mRequestManager.checkMissionValid(), ToastBeanIcon.ICON_FAIL);
        } else {
            // Collapses the mission panel before the check popup opens, if it is not already
            // collapsed.
            if (!mExpandImg.isSelected()) {
                onExpandImgClick();
            }
            showMissionCheckPopWindow();
        }
    }

    @Override
    public void updateDroneLocation(IxtetoCoordinate3D coordinate3D) {
        // mDroneLocation holds the same object that was passed in, so the rectification below
        // changes the caller's coordinate as well.
        mDroneLocation = coordinate3D;
        // The location model preference defaults to 0. The position goes through
        // MapRectifyUtil.wgs2gcj for an AMAP map, or for a GMAP map with model 0, so the aircraft
        // and the waypoints compare in the same frame.
        int mLocationModel = SharedPreferencesStore.getInt("setting_config", "sp_map_model_type", 0);
        if (MapTypeUtils.getMapType() == MapType.AMAP || (MapTypeUtils.getMapType() == MapType.GMAP && mLocationModel == 0)) {
            IxtetoLatLng chinaData = MapRectifyUtil.wgs2gcj(new IxtetoLatLng(coordinate3D.getLatitude(), coordinate3D.getLongitude()));
            mDroneLocation.setLatitude(chinaData.getLatitude());
            mDroneLocation.setLongitude(chinaData.getLongitude());
        }
    }

    /**
     * Passes when there is no known aircraft position, when the maximum fly distance is above
     * 5000, or when the task has no mission of the current kind. Otherwise each waypoint, or each
     * vertex from getWhiteLatLngList for mapping missions, must lie within the limit of the
     * aircraft. For example, with a limit of 500 and a point 620 m away, the method returns false
     * and the distance toast is shown.
     */
    private boolean isLengthValid() {
        if (mDroneLocation == null) return true;
        float limitValue = mRequestManager.getMaxFlyDistance();
        if (limitValue > 5000) return true;
        TaskModel model = mRequestManager.getTaskModel();
        if (mMissionType == MissionType.MISSION_TYPE_WAYPOINT) {
            if (model.getWaypointMission() == null) return true;
            for (WaypointModel waypointModel : model.getWaypointMission().getWaypointList()) {
                if (DistanceUtils.distanceBetweenPointsAsFloat(
                        mDroneLocation.getLatitude(), mDroneLocation.getLongitude(), waypointModel.getLatitude(), waypointModel.getLongitude()) > limitValue) {
                    return false;
                }
            }
        } else {
            if (model.getMappingMission() == null) return true;
            for (MappingVertexPoint vertex : model.getMappingMission().getWhiteLatLngList()) {
                if (DistanceUtils.distanceBetweenPointsAsFloat(
                        mDroneLocation.getLatitude(), mDroneLocation.getLongitude(), vertex.getLatitude(), vertex.getLongitude()) > limitValue) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The popup and its check view are built on the first call and kept. Later calls only refresh
     * the values and show the popup again.
     */
    private void showMissionCheckPopWindow() {
        if (popupWindow == null) {
            mCheckView = new MissionCheckViewEvo(this);
            // The -1 width and height are MATCH_PARENT, so the popup covers the whole window. It
            // is not focusable and ignores touches outside it.
            popupWindow = new PopupWindow(mCheckView, -1, -1);
            popupWindow.getContentView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(false);
            popupWindow.setAnimationStyle(0);
            mCheckView.setMissionCheckInterface(new MissionCheckViewEvo.MissionCheckInterface() {
                @Override
                public void onCloseBtnClick() {
                    // Both buttons reset the check view after dismissing, so the next opening
                    // starts from empty values before updateCheckView fills them.
                    popupWindow.dismiss();
                    mCheckView.refreshAllValues();
                }

                @Override
                public void onFlyBtnClick() {
                    popupWindow.dismiss();
                    mCheckView.refreshAllValues();
                    // The fly button in the popup is the only path on this screen to the upload
                    // and start sequence.
                    startUploadMission();
                }
            });
        }
        updateCheckView();
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void updateCheckView() {
        // Aircraft readings are copied in only while connected. Otherwise every value is cleared.
        // The finish action comes from the task model, so it is always set.
        if (mRequestManager.isDroneConnected()) {
            mCheckView.updateLowBatteryPercent(mRequestManager.getLowBatteryPercent());
            mCheckView.updateBattery(mRequestManager.getBattery());
            mCheckView.updateCompass(mRequestManager.getCompassStatus());
            mCheckView.updateImageTransmission(mRequestManager.getImageTransmission());
            mCheckView.updateSDCardCapacity(mRequestManager.getSdcardCapacity());
            mCheckView.updateSDCardState(mRequestManager.getSDCardState());
            mCheckView.updateIMU(mRequestManager.getIMUStatus());
            mCheckView.updateGPS(mRequestManager.getGpsStatus());
        } else {
            mCheckView.refreshAllValues();
        }
        mCheckView.updateFinishAction(mRequestManager.getTaskModel().getFinishActionType());
    }

    /**
     * Validates again because the popup may have stayed open while the mission changed. On success
     * the steps run in this order: switch the camera to timelapse, mark READY_TO_UPLOAD, save the
     * mission without execution, then 1000 ms later show the upload dialog and upload. The upload
     * result comes back in onUploadMissionResult.
     */
    private void startUploadMission() {
        String errorMsg = mRequestManager.checkMissionValid();
        if ( errorMsg == null) {
            mRequestManager.switchToTimelapse();
            mExecuteType = MissionExecuteType.READY_TO_UPLOAD;
            String missionName = mMissionType == MissionType.MISSION_TYPE_WAYPOINT ?
                    mWaypointSettingFragment.getMissionName() : mMappingSettingFragment.getMissionName();
            saveMission(missionName, false);
            ThreadUtils.postDelayedOnUiThread(() -> {
                showUploadingDialog();
                // needRectify tells the presenter whether the map shows shifted coordinates that
                // must be converted for upload.
                mRequestManager.uploadMission(mapFragment.needRectify());
            }, 1000);
        } else if (errorMsg.equals(ResourcesUtils.getString(R.string.to_start_mission_note_from_modelchoice))) {
            showPrecisionCanNotEnterDialog();
        } else {
            showToast(errorMsg, ToastBeanIcon.ICON_FAIL);
        }
    }

    @OnClick(R.id.mission_edit_stop_mission)
    void onStopBtnClick() {
        showStopMissionDialog();
    }

    @OnClick(R.id.mission_edit_pause_mission)
    void onPauseBtnClick() {
        // Pauses while executing and resumes while paused. In any other state, including the 2500
        // ms READY_TO_EXECUTE window after a start, the tap does nothing. The icon and state
        // change only in the result callbacks.
        if (mExecuteType == MissionExecuteType.EXECUTING) {
            mRequestManager.pauseMission();
        } else if (mExecuteType == MissionExecuteType.PAUSING) {
            mRequestManager.resumeMission();
        }
    }

    private void showPrecisionCanNotEnterDialog() {
        final NotificationDialog mNotificationDialog = new NotificationDialog(this, R.layout.common_dialog_notification_two_button);
        mNotificationDialog.setTitleType(NotificationDialog.NotificationDialogType.Note);
        mNotificationDialog.setContent(R.string.to_start_mission_note_from_modelchoice);
        // Yes asks the presenter to change the speed. notifySwitchSpeedSuccess then clicks the fly
        // button again so the whole check chain reruns.
        mNotificationDialog.setOkClickListener(R.string.yes, view -> {
            mRequestManager.switchSpeedTo10mpers();
            mNotificationDialog.dismissDialog();
        });
        mNotificationDialog.setCancelClickListener(R.string.no, view -> mNotificationDialog.dismissDialog());
        mNotificationDialog.showDialog();
    }

    public void showUploadingDialog() {
        if (mUploadingDialog == null) {
            mUploadingDialog = new WaypointLoadingDialog(this, 1);
        }
        mUploadingDialog.showDialog();
    }

    public void hideUploadingDialog() {
        // Skips the dismissal once the activity is destroyed, because the upload result can arrive
        // late.
        if (mUploadingDialog != null && !isDestroyed()) {
            mUploadingDialog.dismissDialog();
        }
    }

    /**
     * The flag is a one-shot request. It is cleared as soon as it is read, so the adjust page
     * shows once per request.
     */
    private void checkGimbalRollAdjustState() {
        boolean show = SharedPreferencesStore.getBoolean("setting_config", "sp_is_need_show_gimbal_roll_adjust_view", false);
        if (show) {
            SharedPreferencesStore.saveBoolean("setting_config", "sp_is_need_show_gimbal_roll_adjust_view", false);
            mPluginsContainer.setVisibility(View.VISIBLE);
            // Moves to the full camera view and hides all surrounding containers with no
            // animation. This also sets isFullScreen, so showAllContainers runs when the adjust
            // page closes.
            interceptManager.switchToCamera(WindowStatus.SHOW);
            hideAllContainers(0, false);
            mMapControlTools.setVisibility(View.GONE);
            mSummaryInfoView.setVisibility(View.GONE);
            mExpandImg.setVisibility(View.GONE);
            mMissionContainer.setVisibility(View.GONE);
            mFlyBtn.setVisibility(View.GONE);
            // The video fragment is hidden while the adjust page is up and shown again on Done,
            // but only if it is attached.
            CodecBaseFragment codecBaseFragment = interceptManager.getCodecBaseManager().getCodecBaseFragment();
            if (codecBaseFragment != null && codecBaseFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction()
                        .hide(codecBaseFragment)
                        .commitAllowingStateLoss();
            }
            final GimbalRollAdjustFragment gimbalRollAdjustFragment = new GimbalRollAdjustFragment();
            // Done removes the adjust page, brings the video back, slides the containers in over
            // 500 ms and hides the plugins container that held the page.
            gimbalRollAdjustFragment.setOnDoneClickListener(view -> {
                getSupportFragmentManager().beginTransaction()
                        .remove(gimbalRollAdjustFragment)
                        .commitAllowingStateLoss();
                CodecBaseFragment codecBaseFragment1 = interceptManager.getCodecBaseManager().getCodecBaseFragment();
                if (codecBaseFragment1 != null && codecBaseFragment1.isAdded()) {
                    getSupportFragmentManager().beginTransaction()
                            .show(codecBaseFragment1)
                            .commitAllowingStateLoss();
                }
                showAllContainers(500);
                mPluginsContainer.setVisibility(View.GONE);
            });
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.plugins_container, gimbalRollAdjustFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Creates both setting fragments on each call, including after a map switch, but puts only the
     * one matching mMissionType into the container. saveMission, loadTaskSuccess and the reset
     * dialog pick between them by the presenter's mission type, so the two must stay in step.
     */
    private void initMissionFragment() {
        mMappingSettingFragment = new MappingTaskSettingFragmentEvo();
        mMappingSettingFragment.setMissionSettingInterface(new MissionSettingInterfaceEvo() {
            @Override
            public void saveTaskSuccess() {
                MissionEditActivityEvo.this.onSaveTaskSuccess();
            }

            @Override
            public void updateMissionLengthAndTime(int missionLength, int missionTime) {
                // Both fragments report through identical listeners. Length, estimated time and
                // point count go straight into the summary view.
                mSummaryInfoView.updateTaskLength(missionLength);
                mSummaryInfoView.updateTaskEstimatedTime(missionTime);
            }

            @Override
            public void updateWaypointCount(int pointCount) {
                mSummaryInfoView.updateTaskPointNumbers(pointCount);
                // A count of zero hides the edit tools, but a positive count does not show them.
                // onCreateMission or a task load shows them.
                if (pointCount == 0) {
                    mMissionEditTools.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void resetSummaryInfoView() {
                mSummaryInfoView.resetAllValues();
                mMissionEditTools.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onCreateMission() {
                mMissionEditTools.setVisibility(View.VISIBLE);
            }
        });

        mWaypointSettingFragment = new WaypointTaskSettingFragmentEvo();
        mWaypointSettingFragment.setMissionSettingInterface(new MissionSettingInterfaceEvo() {
            @Override
            public void saveTaskSuccess() {
                MissionEditActivityEvo.this.onSaveTaskSuccess();
            }

            @Override
            public void updateMissionLengthAndTime(int missionLength, int missionTime) {
                mSummaryInfoView.updateTaskLength(missionLength);
                mSummaryInfoView.updateTaskEstimatedTime(missionTime);
            }

            @Override
            public void updateWaypointCount(int pointCount) {
                mSummaryInfoView.updateTaskPointNumbers(pointCount);
                if (pointCount == 0) {
                    mMissionEditTools.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void resetSummaryInfoView() {
                mSummaryInfoView.resetAllValues();
                mMissionEditTools.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onCreateMission() {
                mMissionEditTools.setVisibility(View.VISIBLE);
            }
        });

        if (mMissionType != MissionType.MISSION_TYPE_WAYPOINT) {
            // The mapping fragment is told the exact mapping type. The waypoint fragment needs no
            // type.
            mMappingSettingFragment.setMissionType(mMissionType);
        }

        MissionBaseFragmentEvo fragmentEvo = mMissionType == MissionType.MISSION_TYPE_WAYPOINT ? mWaypointSettingFragment : mMappingSettingFragment;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_mission_container, fragmentEvo)
                .commitAllowingStateLoss();
    }

    /**
     * Only GMAP constructs a new fragment. For any other type the existing mapFragment is kept, if
     * there is one, and is registered with the listener and interceptManager again.
     */
    private void initMapFragment(MapType mapType) {
        if(mapType == MapType.GMAP){
            mapFragment = new GMapFragmentEvo();
        }
        if (mapFragment != null) {
            mapFragment.setMapFragmentListener(new MapFragmentEvo.OnMapFragmentListener() {
                @Override
                public void isInitialized() {
                    // When the map finishes initialising, the cover shown since onCreate and the
                    // map mask are removed, which lets touches reach the map.
                    mPluginsContainer.setVisibility(View.GONE);
                    mPluginsContainer.setClickable(false);
                    interceptManager.setMapMaskVisible(View.GONE);
                }

                @Override
                public void clearForceLandingBtnSelectStatus() {
                    mMissionEditTools.findViewById(R.id.mission_edit_force_landing).setSelected(false);
                }

                @Override
                public void onCompassRotation(float originalDegree) {
                    if (mMapControlTools != null) {
                        // Turns the compass icon in the map tools to match the map bearing.
                        mMapControlTools.findViewById(R.id.map_tools_compass).setRotation(originalDegree);
                    }
                }

                @Override
                public void isBigMap(boolean isBigMap) {

                }
            });
            interceptManager.addMapFragment(mapFragment);
        }
    }

    private void initAvoidViews(){
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_avoidance_container, new AvoidanceFragment()).commitAllowingStateLoss();
    }

    /**
     * The animator runs from 0 to 750 over 750 ms only as a timer. The warning fragment is added
     * when it ends, and onDestroy cancels it so a closed screen adds nothing.
     */
    private void initLeftViews() {
        valueAnimator = new ValueAnimator();
        valueAnimator.setFloatValues(0f, 750f);
        valueAnimator.setDuration(750);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener can fire after the activity is destroyed, and a fragment
                // transaction at that point must not run.
                if (isDestroyed()) return;

                warnFragment = new AircraftWarnFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_left_container, warnFragment).commitAllowingStateLoss();
                warnFragment.setOnAircraftWarnFragmentListener(new AircraftWarnFragment.OnAircraftWarnFragmentListener() {
                    @Override
                    public boolean isStartAnimEnable() {
                        return !isDestroyed() && interceptManager == null || !interceptManager.isAnimStarted();
                    }

                    @Override
                    public void setDetailsViewVisible(boolean isVisible, long duration) {
                        // Whatever isVisible says, the mask is shown and the containers are hidden
                        // with the warning flag, which keeps the left container in place.
                        layout_mask.setVisibility(View.VISIBLE);
                        hideAllContainers(duration, true);
                    }

                    @Override
                    public void isGoHomeHovering(boolean hoverTheAirstand) {

                    }

                    @Override
                    public void isGoHomePending() {
                        showGoHomePendingDialog();
                    }

                    @Override
                    public void showWarnHistoryView() {

                    }

                    @Override
                    public void showCurrentWarnView() {

                    }

                    @Override
                    public void showFlightStatusView() {

                    }
                });
            }
        });
        valueAnimator.start();
    }

    private void initTopViews() {
        mHeaderFragment = new AircraftStateHeaderFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_top_container, mHeaderFragment).commitAllowingStateLoss();
        mHeaderFragment.setOnHeaderItemClickListener(new AircraftStateHeaderFragment.OnHeaderItemClickListener() {
            @Override
            public void onLogoItemClick() {
                // Leaving during an active, paused or recovering mission first asks whether to
                // stop it. A changed, non-empty task asks whether to save. Anything else resets
                // the task and returns to the mission list with the Exit flag.
                if (mExecuteType == MissionExecuteType.EXECUTING
                        || mExecuteType == MissionExecuteType.PAUSING
                        || mExecuteType == MissionExecuteType.RECOVERING) {
                    showStopMissionDialog(true);
                    return;
                }
                if (mRequestManager.isMissionChanged()
                        && !mRequestManager.getTaskModel().emptyTask()) {
                    showExitDialog(true);
                } else {
                    mRequestManager.resetTaskInfo(true);
                    backToHomeActivity();
                }
            }

            @Override
            public void onModeItemClick() {
                // Same decision as the logo, but it leaves through onBackPressed rather than the
                // home result.
                if (mExecuteType == MissionExecuteType.EXECUTING
                        || mExecuteType == MissionExecuteType.PAUSING
                        || mExecuteType == MissionExecuteType.RECOVERING) {
                    showStopMissionDialog(false);
                    return;
                }
                if (mRequestManager.isMissionChanged()
                        && !mRequestManager.getTaskModel().emptyTask()) {
                    showExitDialog(false);
                } else {
                    mRequestManager.resetTaskInfo(true);
                    onBackPressed();
                }
            }

            @Override
            public void onSettingItemClick() {
                // A shrunk small window is expanded before the settings screen opens. The settings
                // result may ask for a map switch.
                if (interceptManager.isSmallWindowShrink()) {
                    interceptManager.expand(50);
                }
                final Intent intent = new Intent(MissionEditActivityEvo.this, AircraftSettingActivity.class);
                intent.putExtra("setting_entrance", 0);
                startActivityForResult(intent, SWITCH_MAP_REQUEST);
            }

            @Override
            public void goCameraMode() {
            }

            @Override
            public ModuleType getModuleType() {
                return mCurModuleType;
            }

            @Override
            public void onShowMoreInfo(boolean isShown, int height) {

            }
        });
    }

    /**
     * Reports RESULT_OK with the Exit extra set to true, then finishes. The screen that started
     * this one reads that result.
     */
    private void backToHomeActivity() {
        Intent data = new Intent(this, MissionListActivityEvo.class);
        data.putExtra("Exit", true);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void initRightViews() {
        // The settings panel width is set in code from CameraSettingViewSizeUtils before the
        // general settings fragment fills it.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cameraSettingContainer.getLayoutParams();
        params.width = CameraSettingViewSizeUtils.getWidth();
        cameraSettingContainer.setLayoutParams(params);
        cameraGeneralSettingFragment = new CameraGeneralSettingFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_camera_setting_container, cameraGeneralSettingFragment).commitAllowingStateLoss();

        cameraRightControllerFragment = new CameraRightControllerFragment();
        cameraRightControllerFragment.setOnCameraRightControllerFragmentListener(new CameraRightControllerFragment.OnCameraRightControllerFragmentListener() {

            @Override
            public boolean isAircraftActivityEnterAnimEnded() {
                // Camera controls treat the entry animation as finished once the map fragment has
                // initialised.
                return mapFragment != null && mapFragment.isInited();
            }

            @Override
            public void toAlbumPreview() {
                interceptManager.getCodecBaseManager().exitRunningTask();
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_right_container, cameraRightControllerFragment).commitAllowingStateLoss();
    }

    @BindView(R.id.fragment_camera_setting_container)
    FrameLayout cameraSettingContainer;
    private void initBottomViews() {
        cameraSettingFragment = new CameraSettingFragment();
        cameraSettingFragment.setModuleType(mCurModuleType);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_bottom_container, cameraSettingFragment).commitAllowingStateLoss();
        cameraSettingFragment.setCameraSettingFragmentListener(new CameraSettingFragment.OnCameraSettingFragmentListener() {
            @Override
            public boolean isCameraSettingHidden() {
                // The bottom bar counts as hidden whenever it has any vertical translation, that
                // is, whenever it is slid out.
                return bottomContainer.getTranslationY() != 0f;
            }

            @Override
            public boolean onCameraSettingClick() {
                // Returns false while an intercept animation runs. If the camera parameter bar is
                // open, it is closed first and the settings panel opens after the bar's own hide
                // duration, and the return is false because nothing opened yet. Otherwise the
                // panel opens at once and the return is true.
                if (interceptManager.isAnimStarted()) {
                    return false;
                }
                if (cameraSettingFragment.isCameraParamsBarShown()) {
                    layout_mask.setVisibility(View.GONE);
                    long duration = cameraSettingFragment.hideCameraModeParamsBar();
                    if (cameraRightControllerFragment != null) {
                        cameraRightControllerFragment.setTopBottomButtonVisible(true, duration);
                    }
                    handler.postDelayed(() -> {
                        showCameraSettingAnim();
                    }, duration);
                    return false;
                } else {
                    showCameraSettingAnim();
                }
                return true;
            }

            @Override
            public boolean onCameraSettingFragmentBarAnimStart(long duration, int tab_index) {
                if (interceptManager != null && interceptManager.isAnimStarted()) {
                    return false;
                }
                // The mask goes up whenever the parameter bar starts opening, so a tap elsewhere
                // closes it, and the right controller's top and bottom buttons hide over the same
                // duration.
                layout_mask.setVisibility(View.VISIBLE);
                if (cameraRightControllerFragment != null) {
                    cameraRightControllerFragment.setTopBottomButtonVisible(false, duration);
                }
                return true;
            }

            @Override
            public void onStartVideoFromRemoteController() {
                // Recording started from the remote controller closes an open parameter bar and
                // lifts the mask.
                if (cameraSettingFragment.isCameraParamsBarShown()) {
                    layout_mask.setVisibility(View.GONE);
                    if (cameraRightControllerFragment != null) {
                        cameraRightControllerFragment.setTopBottomButtonVisible(true, cameraSettingFragment.hideCameraModeParamsBar());
                    }
                }
            }
        });

        // Mask taps are handled in priority order. They are ignored during an intercept animation.
        // Otherwise an open warning history closes first, then an open settings panel slides away,
        // and if neither is open the parameter bar is closed. After the history closes, the mask
        // stays up only if the parameter bar is still open.
        layout_mask.setOnClickListener(v -> {
            if (interceptManager.isAnimStarted()) {
                return;
            }
            if (warnFragment != null && warnFragment.isWarnHistoryViewShown()) {
                warnFragment.showWarnToastViewWithHideHistoryView();
                showAllContainers(500);
                layout_mask.setVisibility(cameraSettingFragment.isCameraParamsBarShown() ? View.VISIBLE : View.GONE);
                return;
            }
            layout_mask.setVisibility(View.GONE);
            if (cameraSettingContainer.isShown()) {
                hideCameraSettingAnim(500);
            } else {
                if (cameraRightControllerFragment != null) {
                    cameraRightControllerFragment.setTopBottomButtonVisible(true, cameraSettingFragment.hideCameraModeParamsBar());
                }
            }
        });
    }

    private void initInterceptViews() {
        // Starts with the map as the large view. The video decoder and codec fragments are created
        // before any listener is attached.
        interceptManager = new InterceptManager(this, DroneType.EVO, InterceptState.MAP)
                .initCodecDecoderFragment()
                .addCodecBaseFragment(mCurModuleType);
        interceptManager.setOnInterceptAnimListener(new OnInterceptAnimListener() {
            @Override
            public long toAnimationStart() {
                // Returns -1 while the containers are hidden and 0 otherwise.
                return isFullScreen ? -1 : 0;
            }

            // When the camera grows to full size, the presenter switches notifications to camera
            // mode, the camera controls slide in and the mission UI is hidden at once.
            @Override
            public void onCameraScaleToFullAnimationStart(long duration) {
                if (mRequestManager != null) {
                    mRequestManager.switchNotificationType(NotificationType.AIRCRAFT_ACTIVITY_FULL_CAMERA, duration);
                }
                ObjectAnimatorUtils.rightIn(rightContainer, duration);
                ObjectAnimatorUtils.bottomIn(bottomContainer, duration);
                showMissionSettingView(false);
            }

            @Override
            public void onMapScaleToFullAnimationStart(long duration) {
                if (mRequestManager != null) {
                    mRequestManager.switchNotificationType(NotificationType.AIRCRAFT_ACTIVITY_FULL_MAP, duration);
                }
                // The reverse of the camera case. The camera controls slide out and the mission UI
                // comes back 200 ms later, using the execute or edit layout as
                // showMissionSettingView decides.
                ObjectAnimatorUtils.rightOut(rightContainer, duration);
                ObjectAnimatorUtils.bottomOut(bottomContainer, duration);
                ThreadUtils.postDelayedOnUiThread(() -> showMissionSettingView(true), 200);
            }

            @Override
            public void showAttitude() {
                // Hands the small window's slot to the attitude view. onAttitudeClick swaps them
                // back.
                IxtetoAnimationUtils.getInstance().leftOut(interceptManager.getSmallWindow(), 0, 0);
                IxtetoAnimationUtils.getInstance().leftIn(attitudeContainer, 0, 0);
            }

            @Override
            public void onAnimationEnd() {

            }
        });
        interceptManager.setOnCodecListener(new OnCodecListener() {
            @Override
            public boolean isCodecFullScreen() {
                return interceptManager.getInterceptState().equals(InterceptState.CAMERA);
            }

            // Hides the surrounding containers only when they are not already hidden, no intercept
            // animation is running, and the camera module, visual flight or a mission module type
            // is active.
            @Override
            public boolean toFullScreenShow() {
                if (isFullScreen) {
                    return false;
                }
                if (interceptManager.isAnimStarted()) {
                    return false;
                }
                if (!isIntelligenceFlyRunningOrCameraModuleType()) {
                    return false;
                }
                hideAllContainers(500, false);
                return true;
            }

            @Override
            public boolean exitFullScreenShow() {
                // Restores the containers only if they were hidden. The return value tells the
                // caller whether anything changed.
                if (isFullScreen) {
                    showAllContainers(500);
                    return true;
                }
                return false;
            }

            @Override
            public void onVisualIntelligenceFlyInit() {
            }

            @Override
            public void onVisualIntelligenceFlyEnter() {
            }

            @Override
            public void onVisualIntelligenceFlyStart() {
                interceptManager.switchToCamera(WindowStatus.SHOW);
                ObjectAnimatorUtils.bottomIn(bottomContainer, 200);
                ObjectAnimatorUtils.rightIn(rightContainer, 200);
            }

            @Override
            public void onVisualIntelligenceFlyReset() {
                // When visual flight resets, the camera view is hidden and the camera controls
                // slide out again, the reverse of the start case.
                interceptManager.switchToCamera(WindowStatus.HIDE);
                if (mRequestManager != null) {
                    mRequestManager.switchNotificationType(NotificationType.AIRCRAFT_ACTIVITY_FULL_CAMERA, 20);
                }
                ObjectAnimatorUtils.bottomOut(bottomContainer, 200);
                ObjectAnimatorUtils.rightOut(rightContainer, 200);
            }

            @Override
            public void onVisualIntelligenceFlyExit() {
            }

            @Override
            public void onAddTaskRecordPoint(MissionRecordWaypoint waypoint) {
            }

            @Override
            public void onClearTaskRecord() {
            }

            @Override
            public boolean isCodecVisible() {
                return true;
            }

            @Override
            public void onSwitchInterceptState(com.ixteto.modelblib.lib.domain.model.intercept.InterceptState target, WindowStatus windowStatus) {
                // Switches the large view to the requested target, then tells the presenter which
                // full view is now shown.
                switch (target) {
                    case CAMERA:
                        interceptManager.switchToCamera(windowStatus);
                        break;
                    case MAP:
                        interceptManager.switchToMap(windowStatus);
                        break;
                    default:
                        break;
                }
                if (mRequestManager != null) {
                    mRequestManager.switchNotificationType(
                            target.equals(InterceptState.CAMERA)
                                    ? NotificationType.AIRCRAFT_ACTIVITY_FULL_CAMERA
                                    : NotificationType.AIRCRAFT_ACTIVITY_FULL_MAP, 20);
                }
            }

            @Override
            public void onSwitchShrinkExpand(boolean isOn, int duration, long animDuration) {
                // When shrinking, the map and edit tools slide left by the given width. When
                // expanding, they slide back. Both use a fixed 500 ms animation.
                if (isOn) {
                    ObjectAnimatorUtils.leftOutWithWidth(mMapControlTools, duration, 500);
                    ObjectAnimatorUtils.leftOutWithWidth(mMissionEditTools, duration, 500);
                } else {
                    ObjectAnimatorUtils.leftIn(mMapControlTools, 500);
                    ObjectAnimatorUtils.leftIn(mMissionEditTools, 500);
                }
            }

            @Override
            public void onShowTaskRecordMission(ArrayList<Integer> mavicAirMissionRecordData) {
            }
        });
    }

    /**
     * True shows the map tools plus either the execute tools or the editing UI. The execute tools
     * win while executing or paused, or while the module is NEW_MISSION_EXECUTING. The edit tools
     * appear only when the summary reports at least one waypoint. False hides the whole mission
     * UI.
     */
    private void showMissionSettingView(boolean visibility) {
        if (visibility) {
            mMapControlTools.setVisibility(View.VISIBLE);
            if (mExecuteType == MissionExecuteType.EXECUTING
                    || mExecuteType == MissionExecuteType.PAUSING
                    || mCurModuleType == ModuleType.NEW_MISSION_EXECUTING) {
                IxtetoLog.debug_i("showMissionSettingView", "mMissionExecuteTools VISIBLE, intercept state = "+interceptManager.getInterceptState());
                mMissionExecuteTools.setVisibility(View.VISIBLE);
                mFlyBtn.setVisibility(View.GONE);
            } else {
                mMissionExecuteTools.setVisibility(View.GONE);
                mSummaryInfoView.setVisibility(View.VISIBLE);
                mExpandImg.setVisibility(View.VISIBLE);
                mMissionContainer.setVisibility(View.VISIBLE);
                mFlyBtn.setVisibility(View.VISIBLE);
                if(mSummaryInfoView.getWaypointCounts() > 0) {
                    mMissionEditTools.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mMissionEditTools.setVisibility(View.INVISIBLE);
            mMapControlTools.setVisibility(View.INVISIBLE);
            mMissionExecuteTools.setVisibility(View.GONE);
            mSummaryInfoView.setVisibility(View.GONE);
            mExpandImg.setVisibility(View.GONE);
            mMissionContainer.setVisibility(View.GONE);
            mFlyBtn.setVisibility(View.GONE);
        }
    }

    private void startEnterAnim() {
        // Each left-side view starts one intercept width plus a margin to the left of its resting
        // place. The header starts 12% of the real screen height above its place, so 1080 px gives
        // -129.6 px.
        interceptManager.getDefaultLayout().setTranslationX(-SizeUtils.dp2px(getResources().getDimension(R.dimen.intercept_margin_min)) - InterceptLayoutSizeUtils.getWidth());
        mMapControlTools.setTranslationX(-SizeUtils.dp2px(getResources().getDimension(R.dimen.intercept_margin_min)) - InterceptLayoutSizeUtils.getWidth());
        mMissionEditTools.setTranslationX(-SizeUtils.dp2px(getResources().getDimension(R.dimen.intercept_margin_min)) - InterceptLayoutSizeUtils.getWidth());
        topContainer.setTranslationY(-((float) (ScreenUtils.getScreenRealHeight() * 0.12)));
        // The idle handler waits until the first layout pass has finished. It returns false so it
        // runs only once. All four views then slide to zero together over 800 ms after a 200 ms
        // delay, and the attitude fragment is added at the same time.
        Looper.myQueue().addIdleHandler(() -> {
            AnimatorSet animSet = new AnimatorSet();
            animSet.setStartDelay(200);
            animSet.setDuration(800);
            ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(interceptManager.getDefaultLayout(), "translationX", interceptManager.getDefaultLayout().getTranslationX(), 0);
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(mMapControlTools, "translationX", mMapControlTools.getTranslationX(), 0);
            ObjectAnimator objectAnimator2_slide = ObjectAnimator.ofFloat(mMissionEditTools, "translationX", mMissionEditTools.getTranslationX(), 0);
            ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(topContainer, "translationY", topContainer.getTranslationY(), 0);
            animSet.play(objectAnimator1).with(objectAnimator2).with(objectAnimator3).with(objectAnimator2_slide);
            animSet.start();
            attitudeViewFragment = new AttitudeViewFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.attitudeContainer, attitudeViewFragment)
                    .commitAllowingStateLoss();
            return false;
        });
    }

    private void showCameraSettingAnim() {
        // Raises the mask, hides the containers, and slides the left container out while the
        // settings panel slides in from the right over 500 ms.
        layout_mask.setVisibility(View.VISIBLE);
        hideAllContainers(500, false);
        ObjectAnimatorUtils.leftOut(leftContainer, 0, 500);
        IxtetoAnimationUtils.getInstance().rightIn(cameraSettingContainer, 500, 0);
        cameraSettingFragment.setCameraSettingViewVisibility(true, 500);
        cameraGeneralSettingFragment.showContent();
    }

    /**
     * Public so other code can close the settings panel with a chosen duration. The mask drops and
     * the containers return.
     */
    public void hideCameraSettingAnim(int duration) {
        layout_mask.setVisibility(View.GONE);
        showAllContainers(duration);
        cameraSettingFragment.setCameraSettingViewVisibility(false, duration);
        IxtetoAnimationUtils.getInstance().rightOut(cameraSettingContainer, duration, 0);
    }

    /**
     * Has no effect when the containers are already hidden. isWarnView keeps the left container in
     * place so the warning details stay visible. The map and edit tools move only in map state,
     * and how they move depends on whether the small window is shrunk.
     */
    private void hideAllContainers(long duration, boolean isWarnView) {
        if (!isFullScreen) {
            if (!isWarnView) {
                ObjectAnimatorUtils.leftOut(leftContainer, 0, duration);
            }
            if (interceptManager.isSmallWindowShrink()) {
                IxtetoAnimationUtils.getInstance().leftOut(interceptManager.getSmallWindow(), duration, 0);
                if (interceptManager.getInterceptState() == InterceptState.MAP) {
                    ObjectAnimatorUtils.leftOutWithTranslation(mMapControlTools, duration);
                    ObjectAnimatorUtils.leftOutWithTranslation(mMissionEditTools, duration);
                }
            } else {
                ObjectAnimatorUtils.leftOut(interceptManager.getSmallWindow(), -SizeUtils.dp2px(getResources().getDimension(R.dimen.intercept_margin_min)), duration);
                if (interceptManager.getInterceptState() == InterceptState.MAP) {
                    ObjectAnimatorUtils.leftOut(mMapControlTools, duration);
                    ObjectAnimatorUtils.leftOut(mMissionEditTools, duration);
                }
            }
            // The summary is hidden outright rather than animated, and showAllContainers brings it
            // back only in map state before any mission has started.
            mSummaryInfoView.setVisibility(View.GONE);
            ObjectAnimatorUtils.topOut(topContainer, duration);
            ObjectAnimatorUtils.rightOut(rightContainer, duration);
            ObjectAnimatorUtils.bottomOut(bottomContainer, duration);
            isFullScreen = true;
        }
    }

    /**
     * Has no effect unless hideAllContainers ran before. The small window and map tools return for
     * the camera module, visual flight or mission module types. The right and bottom controls
     * return only in camera state. The header and left container always return, and an open
     * settings panel is closed without animation.
     */
    private void showAllContainers(long duration) {
        if (isFullScreen) {
            boolean isMissionModuleType = ModuleType.isMissionModuleType(mCurModuleType);
            if (isIntelligenceFlyRunningOrCameraModuleType() || isMissionModuleType) {
                if (interceptManager.isSmallWindowShrink()) {
                    IxtetoAnimationUtils.getInstance().leftIn(interceptManager.getSmallWindow(), duration, 0);
                    if (interceptManager.getInterceptState() == InterceptState.MAP) {
                        // Both tool bars use the map tools' measured width, so they move back
                        // together.
                        ObjectAnimatorUtils.leftInWithWidth(mMapControlTools, mMapControlTools.getMeasuredWidth(), duration);
                        ObjectAnimatorUtils.leftInWithWidth(mMissionEditTools, mMapControlTools.getMeasuredWidth(), duration);
                    }
                } else {
                    ObjectAnimatorUtils.leftIn(interceptManager.getSmallWindow(), duration);
                    if (interceptManager.getInterceptState() == InterceptState.MAP) {
                        ObjectAnimatorUtils.leftIn(mMapControlTools, duration);
                        ObjectAnimatorUtils.leftIn(mMissionEditTools, duration);
                    }
                }
                if(mExecuteType == MissionExecuteType.INITIALIZED
                        && interceptManager.getInterceptState()==InterceptState.MAP) {
                    mSummaryInfoView.setVisibility(View.VISIBLE);
                }
            }
            if (isIntelligenceFlyRunningOrCameraModuleType()) {
                if (interceptManager.getInterceptState().equals(InterceptState.CAMERA)) {
                    ObjectAnimatorUtils.rightIn(rightContainer, duration);
                    ObjectAnimatorUtils.bottomIn(bottomContainer, duration);
                }
            }
            ObjectAnimatorUtils.topIn(topContainer, duration);
            ObjectAnimatorUtils.leftIn(leftContainer, duration);
            if (cameraSettingContainer.isShown()) {
                cameraSettingFragment.setCameraSettingViewVisibility(false, 0);
                IxtetoAnimationUtils.getInstance().rightOut(cameraSettingContainer, 0, 0);
            }
            isFullScreen = false;
        }
    }

    /**
     * True for the CAMERA module, for a visual module with visual flight running, or for any
     * mission module type.
     */
    private boolean isIntelligenceFlyRunningOrCameraModuleType() {
        return mCurModuleType.equals(ModuleType.CAMERA) || isVisualIntelligenceFlyRunning() || isMissionTaskRunning();
    }

    private boolean isVisualIntelligenceFlyRunning() {
        return ModuleType.isVisualModuleType(mCurModuleType) && interceptManager.getCodecBaseManager().isVisualIntelligenceFlyRunning();
    }

    private boolean isMissionTaskRunning() {
        return ModuleType.isMissionModuleType(mCurModuleType);
    }

    @Override
    public void onVisualMainFlyMode(VisualMainFlyMode visualMainFlyMode) {

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void showGoHomePendingDialog(){
        // A second go-home warning while one is showing is ignored, so only one countdown runs.
        if (goHomePendingDialog != null && goHomePendingDialog.isShowing()) {
            return;
        }
        goHomePendingDialog = new NotificationDialog(this, R.layout.common_dialog_notification_two_button);
        goHomePendingDialog.setTitle(R.string.note);
        goHomePendingDialog.setTitleType(NotificationDialog.NotificationDialogType.Note);
        goHomePendingDialog.setContent(R.string.gohome_pending_note);
        // The OK-labelled button only closes the dialog. The button labelled as the cancel choice
        // asks the presenter to cancel the return first.
        goHomePendingDialog.setCancelClickListener(R.string.button_ok, view -> {
            goHomePendingDialog.dismissDialog();
        });
        goHomePendingDialog.setOkClickListener(R.string.fly_warn_dialog_content_go_home_cancel, view -> {
            if (mRequestManager != null)
                mRequestManager.cancelReturn();
            goHomePendingDialog.dismissDialog();
        });
        goHomePendingDialog.showDialog();
        IxtetoTextView tv_timer = (IxtetoTextView) goHomePendingDialog.getContentView(R.id.edit_dg_content);
        // Counts down 8000 ms with a tick every 1000 ms and writes the whole seconds left into the
        // message, so 5400 ms shows 5. The dialog closes itself when time runs out.
        CountDownTimer timer = new CountDownTimer(8000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tv_timer != null && !MissionEditActivityEvo.this.isDestroyed())
                    tv_timer.setText(Html.fromHtml(MissionEditActivityEvo.this.getResources().getString(
                            R.string.gohome_pending_note, millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                goHomePendingDialog.dismissDialog();
            }
        }.start();
        // Any dismissal stops the timer, so no tick writes to a closed dialog. The listener then
        // removes itself.
        goHomePendingDialog.setOnDismissListener(dialog1 -> {
            timer.cancel();
            goHomePendingDialog.setOnDismissListener(null);
        });
    }

    @Override
    protected void onDestroy() {
        // Teardown order matters. The task is reset while the presenter still exists. Pending
        // delayed work, such as the EXECUTING switch, is dropped. The presenter is destroyed, the
        // intercept listener is cleared, the warning timer is cancelled, and the views are unbound
        // last.
        super.onDestroy();
        if (mRequestManager != null) {
            mRequestManager.resetTaskInfo(true);
        }
        handler.removeCallbacksAndMessages(null);
        destroyPresenter();
        if (interceptManager != null) {
            interceptManager.setOnInterceptAnimListener(null);
        }
        if (valueAnimator != null)
            valueAnimator.cancel();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On a change to landscape a new bottom camera fragment replaces the old one and gets its
        // listener again.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            initBottomViews();
        }
    }

    @Override
    public void loadTaskSuccess(TaskModel model) {
        // A loaded task always shows the edit tools. The task is then routed to the fragment
        // matching the presenter's mission type.
        mMissionEditTools.setVisibility(View.VISIBLE);
        if (mRequestManager.getMissionType() == MissionType.MISSION_TYPE_WAYPOINT) {
            mWaypointSettingFragment.loadTaskSuccess(model);
        } else {
            mMappingSettingFragment.loadTaskSuccess(model);
        }
    }

    @Override
    public void onUploadMissionResult(IxtetoError error) {
        // A successful upload starts the mission straight away, and its outcome arrives in
        // onStartMissionResult. The upload dialog closes whether the upload succeeded or failed.
        if (error == null) {
            mExecuteType = MissionExecuteType.UPLOADING;
            mExecuteType = MissionExecuteType.READY_TO_EXECUTE;
            mRequestManager.startMission();
            showToast(ResourcesUtils.getString(R.string.upload_mission_success), ToastBeanIcon.ICON_SUCCESS);
        } else {
            showToast(ResourcesUtils.getString(R.string.upload_mission_failure), ToastBeanIcon.ICON_FAIL);
        }
        hideUploadingDialog();
    }

    @Override
    public void onStartMissionResult(IxtetoError error) {
        if (error == null) {
            // Stores the mission kind as 1, 2 or 3, so the next screen opened while this mission
            // is flying passes the stored-type check in dealDownloadMission.
            SharedPreferencesStore.saveInt("setting_config", "sp_execute_mission_type", getExecuteMissionType());
            // EXECUTING is set 2500 ms later rather than here. Until then the pause button and fly
            // mode changes see READY_TO_EXECUTE.
            handler.postDelayed(mSetExecutingRunnable, 2500);
            showToast(ResourcesUtils.getString(R.string.start_mission_success), ToastBeanIcon.ICON_SUCCESS);
            mCurModuleType = ModuleType.NEW_MISSION_EXECUTING;
            mFlyBtn.setVisibility(View.GONE);
            mMissionContainer.setVisibility(View.GONE);
            mExpandImg.setVisibility(View.GONE);
            // The execute tools appear only in map state. In camera state showMissionSettingView
            // shows them when the map becomes full size again.
            if (interceptManager.getInterceptState() == InterceptState.MAP) {
                IxtetoLog.debug_i("onStartMissionResult", "onStartMissionResult, mMissionExecuteTools VISIBLE");
                mMissionExecuteTools.setVisibility(View.VISIBLE);
            }
            mSummaryInfoView.setExecuting(false);
            mSummaryInfoView.setVisibility(View.GONE);
            mapFragment.setMissionEditEnabled(false);
            mMissionEditTools.setVisibility(View.INVISIBLE);
        } else {
            showToast(ResourcesUtils.getString(R.string.start_mission_failure), ToastBeanIcon.ICON_FAIL);
        }
    }

    /**
     * Maps waypoint to 1, rectangle to 2 and polygon to 3. Any other mission type also gives 1.
     */
    private int getExecuteMissionType() {
        int taskType = 1;
        switch (mRequestManager.getMissionType()) {
            case MISSION_TYPE_WAYPOINT:
                taskType = 1;
                break;
            case MISSION_TYPE_MAPPING_RECTANGLE:
                taskType = 2;
                break;
            case MISSION_TYPE_MAPPING_POLYGON:
                taskType = 3;
                break;
            default:
                break;
        }
        return taskType;
    }

    @Override
    public void onPauseMissionResult(IxtetoError error) {
        if (error == null) {
            // PAUSING switches the button to the start icon, so the same button now resumes.
            mExecuteType = MissionExecuteType.PAUSING;
            mPauseBtn.setImageDrawable(ResourcesUtils.getDrawable(R.mipmap.mission_edit_start_mission));
            showToast(ResourcesUtils.getString(R.string.pause_mission_success), ToastBeanIcon.ICON_SUCCESS);
        } else {
            showToast(ResourcesUtils.getString(R.string.pause_mission_failure), ToastBeanIcon.ICON_FAIL);
        }
    }

    @Override
    public void onResumeMissionResult(IxtetoError error) {
        if (error == null) {
            // Back to EXECUTING with the pause icon, so the button pauses again.
            mExecuteType = MissionExecuteType.EXECUTING;
            mPauseBtn.setImageDrawable(ResourcesUtils.getDrawable(R.mipmap.mission_edit_pause_mission));
            showToast(ResourcesUtils.getString(R.string.resume_mission_success), ToastBeanIcon.ICON_SUCCESS);
        } else {
            showToast(ResourcesUtils.getString(R.string.resume_mission_failure), ToastBeanIcon.ICON_FAIL);
        }
    }

    @Override
    public void onStopMissionResult(IxtetoError error) {
        if (error == null) {
            stopMissionSuccess();
        } else {
            showToast(ResourcesUtils.getString(R.string.stop_mission_failure), ToastBeanIcon.ICON_FAIL);
        }
    }

    /**
     * Returns early once the views are unbound, since the fly mode path can still call it after
     * onDestroy. Otherwise it stops timelapse, cancels the pending EXECUTING switch, restores
     * INITIALIZED and the editing UI, and shows the edit panel again if the map is full size.
     */
    private void stopMissionSuccess() {
        if(mMissionExecuteTools == null) {
            return;
        }
        mRequestManager.stopTimelapsePhoto();
        mDownloadTaskFail = false;
        handler.removeCallbacks(mSetExecutingRunnable);
        mExecuteType = MissionExecuteType.INITIALIZED;
        mCurModuleType = getModuleType(mMissionType);
        showToast(ResourcesUtils.getString(R.string.stop_mission_success), ToastBeanIcon.ICON_SUCCESS);
        mMissionExecuteTools.setVisibility(View.GONE);
        mPauseBtn.setImageDrawable(ResourcesUtils.getDrawable(R.mipmap.mission_edit_pause_mission));
        mSummaryInfoView.setExecuting(false);
        mapFragment.setMissionEditEnabled(true);
        if (interceptManager.getInterceptState() == InterceptState.MAP) {
            mMissionContainer.setVisibility(View.VISIBLE);
            mExpandImg.setVisibility(View.VISIBLE);
            mFlyBtn.setVisibility(View.VISIBLE);
            mSummaryInfoView.setVisibility(View.VISIBLE);
            mMissionEditTools.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps each mission type to its module type, and any other type to UNKNOWN.
     * getModuleTypeFromMissionType gives the same results.
     */
    private ModuleType getModuleType(MissionType missionType) {
        ModuleType type;
        switch (missionType) {
            case MISSION_TYPE_WAYPOINT:
                type = ModuleType.MISSION_WAYPOINT;
                break;

            case MISSION_TYPE_MAPPING_RECTANGLE:
                type = ModuleType.MISSION_RECTANGLE;
                break;

            case MISSION_TYPE_MAPPING_POLYGON:
                type = ModuleType.MISSION_POLYGON;
                break;

            case MISSION_TYPE_MAPPING_TASK_RECORD:
                type = ModuleType.MISSION_TASK_RECORD;
                break;
            default:
                type = ModuleType.UNKNOWN;
        }
        return type;
    }

    @Override
    public void onFlyModeUpdate(FlyMode flyMode) {
        // The aircraft's own fly mode keeps the screen in step when the mission changes outside
        // it. Leaving waypoint flight for GPS flight, landing or a mission return counts as a
        // stop. WAYPOINT_MODE while paused counts as a resume, and WAYPOINT_MODE_HOLD while
        // executing counts as a pause. The result callbacks are reused with a null error, so the
        // success toasts show too.
        switch (flyMode) {
            case GPS_FLIGHT:
            case LANDING:
            case MISSION_GO_HOME:
                if (mExecuteType == MissionExecuteType.EXECUTING || mExecuteType == MissionExecuteType.PAUSING) {
                    stopMissionSuccess();
                }
                break;
            case WAYPOINT_MODE:
                if (mExecuteType == MissionExecuteType.PAUSING) {
                    onResumeMissionResult(null);
                }
                break;
            case WAYPOINT_MODE_HOLD:
                if (mExecuteType == MissionExecuteType.EXECUTING) {
                    onPauseMissionResult(null);
                }
                break;
        }
    }

    @Override
    public void notifySwitchSpeedSuccess(boolean success) {
        if (success) {
            // After the speed change the fly button is clicked in code, which runs every
            // pre-flight check again.
            mFlyBtn.performClick();
        } else {
            showToast(ResourcesUtils.getString(R.string.switch_speed_to_standard_mode_failure), ToastBeanIcon.ICON_FAIL);
        }
    }

    /**
     * Puts the screen into execute mode at once, with no 2500 ms delay. The download paths use it
     * when a mission is already flying.
     */
    private void changeToMissionFly() {
        mExecuteType = MissionExecuteType.EXECUTING;
        mCurModuleType = ModuleType.NEW_MISSION_EXECUTING;
        mFlyBtn.setVisibility(View.GONE);
        mMissionContainer.setVisibility(View.GONE);
        mExpandImg.setVisibility(View.GONE);
        if (interceptManager.getInterceptState() == InterceptState.MAP) {
            IxtetoLog.debug_i("onStartMissionResult", "onStartMissionResult, mMissionExecuteTools VISIBLE");
            mMissionExecuteTools.setVisibility(View.VISIBLE);
        }
        mSummaryInfoView.setExecuting(false);
        mSummaryInfoView.setVisibility(View.GONE);
        mapFragment.setMissionEditEnabled(false);
        mMissionEditTools.setVisibility(View.INVISIBLE);
    }

    @Override
    public void downloadMissionResult(TaskModel taskModel) {
        // A null model or a model without an id both count as failure. The dialog closes and the
        // screen still enters flying mode, with no mission loaded.
        if (taskModel == null) {
            IxtetoLog.debug_i("DownloadMission", "downloadMissionResult taskModel = null");
            showToast(ResourcesUtils.getString(R.string.download_task_failed), ToastBeanIcon.ICON_FAIL);
            hideDownloadingDialog();
            showFlyStateWhenDownloadFailed();
        } else {
            if (taskModel.getId() != null) {
                IxtetoLog.debug_i("DownloadMission", "downloadMissionResult taskModel.getId = "+taskModel.getId());
                // With an id, the task is loaded from storage, and the outcome arrives in
                // loadDownloadTaskSuccess or loadDownloadTaskFailure.
                mRequestManager.loadTaskWithTaskId(taskModel.getId());
            } else {
                IxtetoLog.debug_i("DownloadMission", "downloadMissionResult taskModel.getId() = null");
                hideDownloadingDialog();
                showToast(ResourcesUtils.getString(R.string.download_task_failed), ToastBeanIcon.ICON_FAIL);
                showFlyStateWhenDownloadFailed();
            }
        }
    }

    @Override
    public void loadDownloadTaskSuccess(TaskModel model) {
        hideDownloadingDialog();
        mDownloadTaskFail = false;
        changeToMissionFly();
        mRequestManager.setTaskModel(model);
        MissionType missionType = model.getSummaryTaskInfo().getMissionType();
        IxtetoLog.debug_i("LoadDownloadTaskSuccess", "loadDownloadTaskSuccess: taskMissionType = "+missionType+", mMissionType = "+mMissionType);
        // When the downloaded mission is of a different kind than the one the screen opened with,
        // the matching setting fragment is put in, and the module type and header title follow.
        if (mMissionType != missionType) {
            mMissionType = missionType;
            mRequestManager.setMissionType(mMissionType);
            MissionBaseFragmentEvo fragmentEvo = mMissionType == MissionType.MISSION_TYPE_WAYPOINT ? mWaypointSettingFragment : mMappingSettingFragment;
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_mission_container, fragmentEvo)
                    .commitAllowingStateLoss();
            mCurModuleType = getModuleType(mMissionType);
            mHeaderFragment.updateHeaderTitle(getModuleType(mMissionType));
        }
        // Registers the map fragment again, in the same way as on the first resume.
        initMapFragment(MapTypeUtils.getMapType());
        // The setting fragment gets the task 500 ms later, after its pending replace has had time
        // to run. The map gets it at once, with editing disabled.
        ThreadUtils.postDelayedOnUiThread(() -> {
            if (mRequestManager.getMissionType() == MissionType.MISSION_TYPE_WAYPOINT) {
                mWaypointSettingFragment.loadTaskSuccess(model);
            } else {
                mMappingSettingFragment.loadTaskSuccess(model);
            }
        }, 500);
        mapFragment.loadDownloadTaskSuccess(model);
        mapFragment.setMissionEditEnabled(false);
    }

    @Override
    public void loadDownloadTaskFailure() {
        hideDownloadingDialog();
        // The exit prompt appears only while the aircraft is connected. The dialog is built once
        // and reused.
        if (mRequestManager.isDroneConnected()) {
            mDownloadTaskFail = true;
            ThreadUtils.runOnUiThread(() -> {
                if(mExitToHomeDialog == null){
                    View view = LayoutInflater.from(this).inflate(R.layout.white_dialog, null);
                    TextView content_tv = view.findViewById(R.id.edit_dg_content);
                    content_tv.setText(R.string.stop_mission_exit_home_tip);
                    content_tv.setGravity(Gravity.CENTER);
                    TextView cancel_tv = view.findViewById(R.id.tv_cancel);
                    cancel_tv.setText(ResourcesUtils.getString(R.string.no));
                    // No resets the task, stops the mission on the aircraft and closes the screen.
                    cancel_tv.setOnClickListener(v -> {
                        mExitToHomeDialog.dismiss();
                        mRequestManager.resetTaskInfo(true);
                        mRequestManager.stopMission();
                        finish();
                    });
                    TextView confirm_tv = view.findViewById(R.id.tv_ok);
                    confirm_tv.setText(ResourcesUtils.getString(R.string.yes));
                    confirm_tv.setOnClickListener(v -> {
                        mExitToHomeDialog.dismiss();
                        // Yes keeps the screen open in flying mode without a mission.
                        showFlyStateWhenDownloadFailed();
                    });
                    mExitToHomeDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    mExitToHomeDialog.setContentView(view);
                    mExitToHomeDialog.setCancelable(false);
                    Objects.requireNonNull(mExitToHomeDialog.getWindow()).setFlags(8, 8);
                }
                if(!mExitToHomeDialog.isShowing()){
                    mExitToHomeDialog.show();
                }
            });
        }
    }

    /**
     * Clears the task and the map, then enters execute mode. The mission panel stays hidden
     * because no mission is loaded.
     */
    private void showFlyStateWhenDownloadFailed() {
        mRequestManager.resetTaskInfo(true);
        mapFragment.resetMission();
        mExecuteType = MissionExecuteType.EXECUTING;
        changeToMissionFly();
        mMissionContainer.setVisibility(View.GONE);
    }

    @Override
    public void receiveNotification(NotificationType type, Object object) {
        switch (type) {
            case AIRCRAFT_ACTIVITY_FULL_MAP:
                break;
            case AIRCRAFT_ACTIVITY_FULL_CAMERA:
                break;
            default:
                break;
        }
    }

    /**
     * Same mapping as getModuleType. onResume uses it on the mission type from the intent.
     */
    private ModuleType getModuleTypeFromMissionType(MissionType type) {
        ModuleType moduleType;
        switch (type) {
            case MISSION_TYPE_WAYPOINT:
                moduleType = ModuleType.MISSION_WAYPOINT;
                break;
            case MISSION_TYPE_MAPPING_RECTANGLE:
                moduleType = ModuleType.MISSION_RECTANGLE;
                break;
            case MISSION_TYPE_MAPPING_POLYGON:
                moduleType = ModuleType.MISSION_POLYGON;
                break;
            case MISSION_TYPE_MAPPING_TASK_RECORD:
                moduleType = ModuleType.MISSION_TASK_RECORD;
                break;
            default:
                moduleType = ModuleType.UNKNOWN;
                break;
        }
        return moduleType;
    }

    @OnClick({R.id.mission_edit_clear_all, R.id.mission_edit_force_landing,
            R.id.mission_edit_save_mission, R.id.mission_edit_swap_head_tail})
    void onMissionToolsClick(View v) {
        // Clear, save and swap need a mission, as decided by checkMissionValid. The save tool sets
        // onlySave so the screen stays open after saving.
        switch (v.getId()) {
            case R.id.mission_edit_clear_all:
                if (checkMissionValid()) {
                    showResetMissionDialog();
                } else {
                    showToast(ResourcesUtils.getString(R.string.null_mission), ToastBeanIcon.ICON_FAIL);
                }
                break;
            case R.id.mission_edit_force_landing: {
                // Toggles force landing editing on the map. The map's
                // clearForceLandingBtnSelectStatus callback can clear the selection again.
                mForceLandingBtn.setSelected(!mForceLandingBtn.isSelected());
                if (mapFragment != null) {
                    mapFragment.setForceLandingEditEnable(mForceLandingBtn.isSelected());
                }
            }
            break;
            case R.id.mission_edit_save_mission:
                if (checkMissionValid()) {
                    onlySave = true;
                    showSaveMissionDialog();
                } else {
                    showToast(ResourcesUtils.getString(R.string.null_mission), ToastBeanIcon.ICON_FAIL);
                }
                break;
            case R.id.mission_edit_swap_head_tail:
                if (checkMissionValid()) {
                    // Swaps the first and last points in both the waypoint fragment and the map.
                    // The waypoint fragment is used even when a mapping mission is open.
                    mWaypointSettingFragment.swapHeadTailPoint();
                    mapFragment.swapHeadTailPoint();
                } else {
                    showToast(ResourcesUtils.getString(R.string.null_mission), ToastBeanIcon.ICON_FAIL);
                }
                break;
        }
    }

    /**
     * Any mapping mission counts as present. A waypoint mission counts only with at least one
     * waypoint, and no mission of either kind returns false.
     */
    private boolean checkMissionValid() {
        TaskModel model = mRequestManager.getTaskModel();
        if (model.getMappingMission() != null) return true;
        if (model.getWaypointMission() != null) {
            return CollectionUtil.isNotEmpty(model.getWaypointMission().getWaypointList());
        }
        return false;
    }

    private void showStopMissionDialog(boolean backToHome) {
        if (mExitStopMissionDialog == null) {
            mExitStopMissionDialog = new NotificationDialog(this);
        }
        // The listeners are set again on every call, so the reused dialog uses this call's
        // backToHome value. Confirming tries the stop, resets the task and leaves the screen
        // whether or not a mission was running.
        mExitStopMissionDialog.setTitleType(NotificationDialog.NotificationDialogType.Note)
                .setContent(R.string.is_stop_mission)
                .setOkClickListener(R.string.yes, v -> {
                    stopMission();
                    mRequestManager.resetTaskInfo(true);
                    mExitStopMissionDialog.dismissDialog();
                    if (backToHome) {
                        backToHomeActivity();
                    } else {
                        onBackPressed();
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
                    // Clears the task in the presenter and on the map, then redraws the setting
                    // fragment that matches the mission type.
                    mRequestManager.resetTaskInfo(false);
                    mapFragment.resetMission();
                    if (mRequestManager.getMissionType() == MissionType.MISSION_TYPE_WAYPOINT) {
                        mWaypointSettingFragment.notifyUpdateUi();
                    } else {
                        mMappingSettingFragment.notifyUpdateUi();
                    }
                    mResetMissionDialog.dismissDialog();
                })
                .setCancelClickListener(R.string.no, view -> mResetMissionDialog.dismissDialog());
        if (!mResetMissionDialog.isShowing()) {
            hideNavigationBar();
            mResetMissionDialog.show();
        }
    }

    private void showExitDialog(boolean backToHome) {
        if (mExitDialog == null) {
            mExitDialog = new NotificationDialog(this, R.layout.common_dialog_notification_three_button);
        }
        mExitDialog.setTitleType(NotificationDialog.NotificationDialogType.Note)
                .setContent(R.string.is_saving_mission)
                .setOkClickListener(R.string.save, view -> {
                    onlySave = false;
                    showSaveMissionDialog();
                    mExitDialog.dismissDialog();
                })
                .setMiddleBtnClickListener(R.string.not_save, v -> {
                    mRequestManager.resetTaskInfo(true);
                    mExitDialog.dismissDialog();
                    if (backToHome) {
                        backToHomeActivity();
                    } else {
                        onBackPressed();
                    }
                })
                .setCancelClickListener(v -> mExitDialog.dismissDialog());
        if (!mExitDialog.isShowing()) {
            hideNavigationBar();
            mExitDialog.show();
        }
    }

    public void showSaveMissionDialog() {
        // Works out a name before asking the user. A task that already has a name uses the
        // temporary name if one is set, or else its own name. An unnamed task uses the temporary
        // name if one is set. A temporary name that already exists shows an error instead of
        // saving. The input dialog opens only for an unnamed task without a temporary name.
        String name = mRequestManager.getTaskModel().getSummaryTaskInfo().getName();
        if (!TextUtils.isEmpty(name)) {
            String tempName = mRequestManager.getTempMissionName();
            if (!TextUtils.isEmpty(tempName)) {
                if (mRequestManager.isNameExist(tempName)) {
                    showToast(ResourcesUtils.getString(R.string.mission_name_existed), ToastBeanIcon.ICON_FAIL);
                } else {
                    saveMission(tempName, true);
                }
            } else {
                saveMission(name, true);
            }
            return;
        } else {
            String tempName = mRequestManager.getTempMissionName();
            if (!TextUtils.isEmpty(tempName)) {
                if (mRequestManager.isNameExist(tempName)) {
                    showToast(ResourcesUtils.getString(R.string.mission_name_existed), ToastBeanIcon.ICON_FAIL);
                } else {
                    saveMission(tempName, true);
                }
                return;
            }
        }

        // The default name is fetched on every call but used only when the dialog is shown, where
        // it is prefilled with the cursor at the end.
        String newName = mRequestManager.getNewMissionName();

        if (mSaveMissionDialog == null) {
            mSaveMissionDialog = new NotificationDialog(this, R.layout.common_dialog_notification_with_edittext);
            mSaveEditText = mSaveMissionDialog.getDialogView().findViewById(R.id.input_text);
            // Input is limited to 32 characters and passed through EmojiFilter.
            mSaveEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32), new EmojiFilter()});
            mSaveMissionDialog.setTitleType(NotificationDialog.NotificationDialogType.Confirm)
                    .setTitle(ResourcesUtils.getString(R.string.save_mission))
                    .setContent(ResourcesUtils.getString(R.string.save_mission_content))
                    .setCancelClickListener(view -> {
                        mSaveMissionDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        mSaveMissionDialog.dismissDialog();
                        hideNavigationBar();
                    })
                    .setOkClickListener(view -> {
                        String text = mSaveEditText.getText().toString();
                        // A name that is empty after trimming is rejected with a warning and the
                        // dialog stays open.
                        if (EmptyCheckUtil.checkEmpty(text.trim())) {
                            showToast(ResourcesUtils.getString(R.string.input_valid_mission_name), ToastBeanIcon.ICON_WARN);
                            return;
                        }
                        mSaveMissionDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        saveMission(text, true);
                        mSaveMissionDialog.dismissDialog();
                        hideNavigationBar();
                    });
        }
        if (!mSaveMissionDialog.isShowing()) {
            mSaveEditText.setText(newName);
            mSaveEditText.setSelection(newName.length());
            hideNavigationBar();
            mSaveMissionDialog.show();
            mSaveMissionDialog.setNeedFocusable();
            mSaveEditText.requestFocus();
        }
    }

    /**
     * Routes the save to the setting fragment matching the presenter's mission type. needExecute
     * is passed through unchanged.
     */
    public void saveMission(String missionName, boolean needExecute) {
        if (mRequestManager.getMissionType() == MissionType.MISSION_TYPE_WAYPOINT) {
            mWaypointSettingFragment.saveMission(missionName, needExecute);
        } else {
            mMappingSettingFragment.saveMission(missionName, needExecute);
        }
    }

    private void stopMission() {
        // Sends stop and ends timelapse only while executing or paused. In any other state a toast
        // says no mission is running.
        if (mExecuteType != MissionExecuteType.EXECUTING
                && mExecuteType != MissionExecuteType.PAUSING) {
            showToast(ResourcesUtils.getString(R.string.not_execute_mission), ToastBeanIcon.ICON_FAIL);
        } else {
            mRequestManager.stopMission();
            mRequestManager.stopTimelapsePhoto();
        }
    }

    private void showStopMissionDialog() {
        if (mStopMissionDialog == null) {
            mStopMissionDialog = new NotificationDialog(this);
        }
        mStopMissionDialog.setTitleType(NotificationDialog.NotificationDialogType.Note)
                .setContent(R.string.stop_mission_tip)
                .setOkClickListener(R.string.yes, view -> {
                    // Sends the stop directly, without the state check. The screen changes only
                    // when onStopMissionResult reports success.
                    mRequestManager.stopMission();
                    mStopMissionDialog.dismissDialog();
                })
                .setCancelClickListener(R.string.no, view -> mStopMissionDialog.dismissDialog());
        if (!mStopMissionDialog.isShowing()) {
            hideNavigationBar();
            mStopMissionDialog.show();
        }
    }

    public void onSaveTaskSuccess() {
        showToast(ResourcesUtils.getString(R.string.save_mission_success), ToastBeanIcon.ICON_SUCCESS);
        // Leaving is delayed 600 ms so the success toast can show. When only saving, the fragment
        // refreshes the displayed name instead.
        if (!onlySave) {
            mRequestManager.resetTaskInfo(true);
            ThreadUtils.postDelayedOnUiThread(this::onBackPressed, 600);
        } else {
            if (mRequestManager.getMissionType() == MissionType.MISSION_TYPE_WAYPOINT) {
                mWaypointSettingFragment.updateMissionName();
            } else {
                mMappingSettingFragment.updateMissionName();
            }
        }
    }

    @Override
    public void compassBtnClick() {
        if (mapFragment != null)
            mapFragment.onCompassBtnClick();
    }

    @Override
    public void locationInCenter(LocationInCenterTypeEvo type) {
        if (mapFragment != null) {
            mapFragment.locationInCenter(type);
        }
    }

    @Override
    public void changeMapMode(int mode) {
        if (mapFragment != null) {
            // The presenter records the map mode before the map applies it.
            mRequestManager.setMapModel(mode);
            mapFragment.changeMapMode(mode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when settings returned OK with SwitchMap set and the pending switch preference
        // true. The task and fragments are rebuilt, and the stored map type flips between two
        // values, so the next switch goes the other way. Both switch flags are then updated.
        if (requestCode == SWITCH_MAP_REQUEST && resultCode == Activity.RESULT_OK) {
            final Bundle bundle = data.getExtras();
            if (bundle != null && bundle.getBoolean("SwitchMap")
                    && SharedPreferencesStore.getBoolean("setting_config", "sp_switch_map", false)) {
                mRequestManager.resetTaskInfo(true);
                mSummaryInfoView.resetAllValues();
                initMissionFragment();
                int type = SharedPreferencesStore.getInt("setting_config", "sp_map_type", IxtetoMapType.MAPBOX.getValue());
                if ( type == IxtetoMapType.GAODE.getValue()) {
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

    @OnClick(R.id.attitudeContainer)
    void onAttitudeClick() {
        // Reverses showAttitude, bringing the small window back and sliding the attitude view out
        // over 100 ms.
        IxtetoAnimationUtils.getInstance().leftIn(interceptManager.getSmallWindow(), 100, 0);
        IxtetoAnimationUtils.getInstance().leftOut(attitudeContainer, 100, 0);
    }

}
