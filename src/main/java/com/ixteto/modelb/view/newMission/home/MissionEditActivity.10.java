package com.ixteto.modelb.view.newMission.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.modelb.R;
import com.ixteto.modelb.ixtetoMap.map.enums.IxtetoMapType;
import com.ixteto.modelb.util.EmojiFilter;
import com.ixteto.modelb.util.Events;
import com.ixteto.modelb.view.aircraft.fragment.AircraftStateHeaderFragment;
import com.ixteto.modelb.view.aircraft.intercept.InterceptManager;
import com.ixteto.modelb.view.newMission.home.listeners.MapMenuControl;
import com.ixteto.modelb.view.newMission.home.widget.CreateProjectView;
import com.ixteto.modelb.view.newMission.home.widget.MapControlMenu;
import com.ixteto.modelb.view.newMission.newMap.MissionMapFragment;
import com.ixteto.modelb.view.newMission.setting.fragment.MissionBaseFragment;
import com.ixteto.modelb.view.newMission.setting.fragment.MissionEditFragment;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MissionExecuteType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.SearchResult;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.core.util.EmptyCheckUtil;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.VisualMainFlyMode;
import com.ixteto.modelblib.lib.domain.model.flightlog.enums.MapType;
import com.ixteto.modelblib.lib.domain.model.intercept.InterceptState;
import com.ixteto.modelblib.lib.domain.model.intercept.WindowStatus;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.newMission.MissionEditActivityPresenter;
import com.ixteto.modelblib.lib.presenter.newMission.enums.LocationInCenterType;
import com.ixteto.modelblib.lib.presenter.newMission.enums.MissionMenuEditType;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MissionEditActivity extends MissionBaseActivity<MissionEditActivityPresenter.MissionEditActivityDataRequest>
        implements MissionEditActivityPresenter.MissionEditActivityUi, MapMenuControl {

    private MissionMapFragment mapFragment;
    private MissionEditFragment mMissionEditFragment;
    private MissionType mMissionType;
    private MissionExecuteType mExecuteType;
    private AircraftStateHeaderFragment mHeaderFragment;
    private boolean onlySave;
    private NotificationDialog mSaveMissionDialog;
    private NotificationDialog mResetMissionDialog;
    private NotificationDialog mExitDialog;
    private NotificationDialog mExitStopMissionDialog;
    private Dialog mStopMissionDialog;
    private int mSelectReturnType; //0--悬停， 1-- 返航
    private InterceptManager interceptManager;
    private EditText mSaveEditText;
    @BindView(R.id.create_project_view)
    CreateProjectView mCreateProjectView;
    @BindView(R.id.mission_edit_fly_btn)
    ImageView mFlyBtn;

    @BindView(R.id.attitudeContainer)
    FrameLayout attitudeContainer;

    @BindView(R.id.fragment_top_container)
    FrameLayout topContainer;
    private MapControlMenu mMapControlMenu;
    private InputMethodManager imm;

    /**
     * Mission types without a mapping fall back to ModuleType.UNKNOWN instead of failing.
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

    /**
     * The switch below handles three of these IDs. Any other click does nothing.
     */
    @OnClick({2131298061, 2131298057, 2131298053, 2131298059})
    void onMissionToolsClick(View view) {
        switch (view.getId()) {
            case R.id.mission_edit_save_mission:
                // A save or a change to an empty task is refused with a toast, before onlySave or
                // any dialog is touched.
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
     * A mapping mission counts as valid whatever its contents. A waypoint mission needs at least
     * one waypoint. A task with neither is invalid.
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

    /**
     * The dialog is built once, but its listeners are set again on every call so that the lambdas
     * capture the current exitHomePage. Setting them only at creation would keep the first
     * caller's value.
     */
    private void showStopMissionDialog(boolean exitHomePage) {

        if (mExitStopMissionDialog == null) {
            mExitStopMissionDialog = new NotificationDialog(this);
        }
        mExitStopMissionDialog.setTitleType(NotificationDialog.NotificationDialogType.Note)
                .setContent(R.string.is_stop_mission)
                .setOkClickListener(R.string.yes, view -> {
                    // stopMission() may only show a toast and return when nothing is executing.
                    // The task info is still reset and the screen still closes in that case.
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

        // The isShowing check avoids showing a dialog that is already on screen when a button is
        // tapped again.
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
                    // Passes false, unlike the exit paths, and clears the map drawing while the
                    // user stays on the screen.
                    mRequestManager.resetTaskInfo(false);
                    mapFragment.resetMission();
                    mResetMissionDialog.dismissDialog();
                })
                .setCancelClickListener(R.string.no, view -> mResetMissionDialog.dismissDialog());

        // The navigation bar is hidden before each show so the dialog opens full screen.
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
                    // Both callbacks leave the screen, so a failed save still exits. onlySave is
                    // false here so onSaveTaskSuccess() also resets the task and finishes.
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

                    // Dismisses at once, without waiting for the save callbacks.
                    mExitDialog.dismissDialog();
                })
                .setMiddleBtnClickListener(R.string.not_save, view -> {
                    // Not saving discards the edited task with the same reset as stopping does,
                    // before leaving.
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
     * Intentionally blank. showSaveMissionDialog() ends in this method on every path, so a save
     * started from the toolbar does nothing beyond the name checks until this has a body.
     */
    public void saveMission(final String missionName, boolean launch) {
    }

    /**
     * Picks a name in this order. If the task summary has a name, the request manager's mission
     * name wins when it is non-empty and is checked for duplicates. Otherwise the summary name is
     * used as is, with no duplicate check. Only when both are empty does the user get a dialog
     * prefilled with a generated name.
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
                    // Only the whitespace check below runs on OK, so these filters are the only
                    // limit on length and characters.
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
                                // Names that are empty or only whitespace are rejected and the
                                // dialog stays open. An accepted name is passed on untrimmed.
                                if (EmptyCheckUtil.checkEmpty(missionName.trim())) {
                                    showToast(ResourcesUtils.getString(R.string.input_valid_mission_name), ToastBeanIcon.ICON_WARN);
                                    return;
                                }
                                // Keeps the keyboard from reopening with the window after the
                                // dialog is dismissed.
                                mSaveMissionDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                saveMission(missionName, true);
                                mSaveMissionDialog.dismissDialog();
                                hideNavigationBar();
                            });
                }
                // The text is reset to a fresh generated name on every show, and the cursor is put
                // at its end.
                if (!mSaveMissionDialog.isShowing()) {

                    mSaveEditText.setText(newMissionName);
                    mSaveEditText.setSelection(newMissionName.length());
                    hideNavigationBar();
                    mSaveMissionDialog.show();
                    // Focus is requested only after show(), once the dialog window exists.
                    mSaveMissionDialog.setNeedFocusable();
                    mSaveEditText.requestFocus();
                }
            }
        }
    }

    private void stopMission() {
        // Stopping is only sent while a mission is executing or paused. Any other state only shows
        // a toast.
        if (mExecuteType != MissionExecuteType.EXECUTING && mExecuteType != MissionExecuteType.PAUSING) {
            showToast(ResourcesUtils.getString(R.string.not_execute_mission), ToastBeanIcon.ICON_FAIL);
            return;
        }
        // Passes the same 0 value that the hover button sends.
        mRequestManager.stopMission(0);
    }

    /**
     * Built once. Its buttons refer to the field, which is assigned below before any click can
     * happen. Both choices dismiss first and then stop with the value noted on mSelectReturnType.
     */
    private void showStopMissionDialog() {
        if (mStopMissionDialog == null) {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_stop_mission, null);
            ((TextView) dialogView.findViewById(R.id.home_point_tv)).setOnClickListener(view -> {
                mStopMissionDialog.dismiss();
                mSelectReturnType = 1;
                mRequestManager.stopMission(mSelectReturnType);
            });
            ((TextView) dialogView.findViewById(R.id.hover_tv)).setOnClickListener(view -> {
                mStopMissionDialog.dismiss();
                mSelectReturnType = 0;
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
     * Hides the navigation bar now. The listener then reapplies full immersive flags whenever
     * system UI visibility changes, for example when the user swipes the bar back in. It uses
     * sticky immersive mode from KitKat on and low profile before that.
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

    /**
     * onlySave tells a toolbar save (stay on screen) from a save-and-exit. Only the latter resets
     * the task info and finishes, posted 600 ms later so the success toast is shown first.
     */
    public void onSaveTaskSuccess() {
        showToast(ResourcesUtils.getString(R.string.save_mission_success), ToastBeanIcon.ICON_SUCCESS);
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

    /**
     * The map mode is stored only when a map fragment exists, so the stored value never runs ahead
     * of the displayed map.
     */
    @Override
    public void changeMapMode(int mapMode) {
        if (mapFragment != null) {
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

    /**
     * Hides the keyboard through the decor view token so it closes whichever view holds focus.
     */
    @Override
    public void hideMapControlPopWindow() {
        mMapControlMenu.hidePopWindow();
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
        // Only acts when the returned "SwitchMap" extra and the stored sp_switch_map flag are both
        // true. Clearing that flag at the end and setting sp_has_switched_map makes one request
        // switch the map only once.
        if (requestCode == 16 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                boolean isSwitchMap = bundle.getBoolean("SwitchMap");
                if (isSwitchMap) {
                    if (SharedPreferencesStore.getBoolean("setting_config",
                            "sp_switch_map", false)) {
                        if (mMissionType == MissionType.MISSION_TYPE_WAYPOINT || mMissionType == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD) {
                            mapFragment.setMissionEditType(MissionMenuEditType.WAYPOINT);
                        } else {
                            mapFragment.setMissionEditType(MissionMenuEditType.NOT_EDITABLE);
                        }
                        // Task record missions keep their current view. Every other type returns
                        // to the project creation view with the full-map notification type.
                        if (mMissionType != MissionType.MISSION_TYPE_MAPPING_TASK_RECORD) {
                            showCreateProjectView(true);
                            interceptManager.switchToMap(WindowStatus.HIDE);
                            if (mRequestManager != null) {
                                mRequestManager.switchNotificationType(NotificationType.AIRCRAFT_ACTIVITY_FULL_MAP, 20l);
                            }
                        }
                        // Task info is reset and the mission fragment rebuilt before the map
                        // fragment is recreated for the other provider.
                        mRequestManager.resetTaskInfo(true);
                        initMissionFragment();
                        int mapType = SharedPreferencesStore.getInt("setting_config", "sp_map_type", IxtetoMapType.MAPBOX.getValue());
                        // Each branch creates one map fragment and stores a different sp_map_type
                        // value, so the next switch takes the other branch.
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
        // Flag 1 enters map-only editing and flag 2 leaves it. Flag 3 returns to project creation,
        // unless a task record mission can show its record page.
        switch (fullScreenEvent.getFlag()) {
            case 1:
                showMissionEditUi(true);
                break;
            case 2:
                showMissionEditUi(false);
                break;
            case 3:
                if (mMissionType == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD) {
                    // Falls back to the project creation view when the task record page was not
                    // shown.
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
     * The fly button shows only when the map is not in full view and the intercept state is MAP.
     * The small window follows the map state only while the attitude container is hidden.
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
