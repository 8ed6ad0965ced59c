package com.ixteto.modelb.view.newMission.home;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.ObjectAnimatorUtils;
import com.ixteto.modelb.view.aircraft.activity.AircraftSettingActivity;
import com.ixteto.modelb.view.aircraft.fragment.AircraftRealTimeWarnFragment;
import com.ixteto.modelb.view.aircraft.fragment.AircraftStateHeaderFragment;
import com.ixteto.modelb.view.aircraft.fragment.AvoidanceFragment;
import com.ixteto.modelb.view.aircraft.fragment.ModelCAvoidanceFragment;
import com.ixteto.modelb.view.aircraft.fragment.SelfCheckingFragment;
import com.ixteto.modelb.view.aircraft.fragment.WarnCurrentFragment;
import com.ixteto.modelb.view.aircraft.fragment.WarnHistoryFragment;
import com.ixteto.modelb.view.aircraft.fragment.setting.GimbalRollAdjustFragment;
import com.ixteto.modelb.view.aircraft.intercept.InterceptManager;
import com.ixteto.modelb.view.autelhome.IxtetoHomeActivity;
import com.ixteto.modelb.view.newMission.home.listeners.MapMenuControl;
import com.ixteto.modelb.view.newMission.newMap.MissionMapFragment;
import com.ixteto.modelb.view.newMission.setting.fragment.MissionBaseFragment;
import com.ixteto.modelb.view.newMission.setting.fragment.MissionEditFragment;
import com.ixteto.modelb.widget.CustomDrawerView;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MissionExecuteType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointMissionModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.flightlog.enums.MapType;
import com.ixteto.modelblib.lib.domain.model.intercept.InterceptState;
import com.ixteto.modelblib.lib.domain.model.intercept.WindowStatus;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.newMission.MissionEditActivityPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.view.codec.CodecBaseFragment;
import com.ixteto.sdk.mission.wp.enums.MissionType;

public class MissionEditActivity extends MissionBaseActivity<MissionEditActivityPresenter.MissionEditActivityDataRequest>
        implements MapMenuControl, MissionEditActivityPresenter.MissionEditActivityUi {

    private MissionEditFragment mMissionEditFragment;
    private AircraftStateHeaderFragment mHeaderFragment;
    private SelfCheckingFragment mDroneStatusFragment;

    @BindView(R.id.fragment_mission_container)
    FrameLayout mMissionContainer;

    @BindView(R.id.fragment_top_container)
    FrameLayout topContainer;

    @BindView(R.id.attitudeContainer)
    FrameLayout attitudeContainer;

    @BindView(R.id.fragment_avoidance_container)
    FrameLayout fragment_avoidance_container;

    @BindView(R.id.plugins_container)
    FrameLayout mPluginsContainer;

    @BindView(R.id.mission_edit_fly_btn)
    ImageView mFlyBtn;

    @BindView(R.id.mission_edit_collapse)
    ImageView mExpandImg;

    @BindView(R.id.map_control_tools)
    LinearLayout mMapControlTools;

    @BindView(R.id.mission_edit_tools)
    LinearLayout mMissionEditTools;

    @BindView(R.id.fragment_left_container)
    ViewGroup leftContainer;

    @BindView(R.id.layout_mask)
    RelativeLayout layout_mask;

    @BindView(R.id.warn_current_icon)
    ImageView mWarnCurrentImg;

    @BindView(R.id.warn_history_icon)
    ImageView mWarnHistoryImg;

    @BindView(R.id.drone_status_icon)
    ImageView mDroneStatusImg;

    @BindView(R.id.drawer_layout)
    CustomDrawerView mDrawerLayout;

    @BindView(R.id.left_drawer_container)
    View mDrawerContent;

    private InterceptManager interceptManager;

    private AircraftRealTimeWarnFragment mWarnFragment;

    private WarnHistoryFragment mWarnHistoryFragment;
    private NotificationDialog goHomeHoveringDialog;
    private MissionMapFragment mapFragment;
    private ModelCAvoidanceFragment modelCAvoidanceFragment;
    private WarnCurrentFragment mWarnCurrentFragment;

    private ModuleType mCurModuleType;
    private MissionType mMissionType;
    private MissionExecuteType mExecuteType;

    private boolean isUploadingMission;

    private void checkGimbalRollAdjustState() {
        // The flag is one-shot: it is cleared as soon as it is read, so the roll-adjust view opens
        // at most once each time the flag is set to true.
        if (SharedPreferencesStore.getBoolean("setting_config", "sp_is_need_show_gimbal_roll_adjust_view", false)) {
            SharedPreferencesStore.saveBoolean("setting_config", "sp_is_need_show_gimbal_roll_adjust_view", false);
            mPluginsContainer.setVisibility(View.VISIBLE);
            interceptManager.switchToCamera(WindowStatus.SHOW);
            // Zero duration hides the other containers at once, so the adjust view is the only
            // thing on screen before it is added.
            hideAllContainers(0, false);
            mMissionContainer.setVisibility(View.GONE);
            mFlyBtn.setVisibility(View.GONE);
            CodecBaseFragment codecBaseFragment = interceptManager.getCodecBaseManager().getCodecBaseFragment();
            // The codec fragment is hidden, not removed, so the done handler can show the same
            // fragment again; only a fragment that is added is touched.
            if (codecBaseFragment != null && codecBaseFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().hide(codecBaseFragment).commitAllowingStateLoss();
            }

            GimbalRollAdjustFragment fragment = new GimbalRollAdjustFragment();
            // The done handler undoes the steps above: it removes the adjust fragment, shows the
            // codec fragment again, brings the containers back over 500 ms and hides the plugins
            // container.
            fragment.setOnDoneClickListener(v -> {
                getSupportFragmentManager()
                        .beginTransaction()
                        .remove(fragment)
                        .commitAllowingStateLoss();
                // The codec fragment is looked up again at click time, so whatever fragment is
                // current then is the one shown.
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

        // The warn fragment calls back here to open the drawer tabs, show the go-home dialogs and
        // hide the containers.
        mWarnFragment.setOnAircraftWarnFragmentListener(new AircraftRealTimeWarnFragment.OnAircraftWarnFragmentListener() {
            @Override
            public boolean isStartAnimEnable() {
                return !isDestroyed() && interceptManager == null || !interceptManager.isAnimStarted();
            }

            @Override
            public void setDetailsViewVisible(boolean visible, long duration) {
                // The mask is shown before the containers are hidden over the given duration.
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
                // The drawer is opened first, then the matching tab icon is clicked so its
                // listener highlights it and loads its fragment.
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
     * Shows or dismisses the go-home hovering dialog; passing false only dismisses a dialog that
     * is showing.
     */
    private void showGoHomeHoveringDialog(boolean show) {
        if (!show) {
            if (goHomeHoveringDialog != null && goHomeHoveringDialog.isShowing()) {
                goHomeHoveringDialog.dismissDialog();
            }
            return;
        }
        // While a hovering dialog is visible, a second request is ignored; a dialog that was
        // dismissed is replaced by a new instance.
        if (goHomeHoveringDialog != null && goHomeHoveringDialog.isShowing()) {
            return;
        }
        goHomeHoveringDialog = new NotificationDialog(this, R.layout.common_dialog_notification_three_button_cancel);
        // The dismiss listener clears itself, so it runs only once per dialog.
        goHomeHoveringDialog.setOnDismissListener(dialog -> goHomeHoveringDialog.setOnDismissListener(null));
        goHomeHoveringDialog.setTitleType(NotificationDialog.NotificationDialogType.Note)
                .setContent(R.string.tips_location_content)
                .setOkClickListener(R.string.tips_location_home, (view) -> {
                    goHomeHoveringDialog.dismissDialog();
                    mRequestManager.goHome();
                    mRequestManager.cancelReturn();
                }).setMiddleBtnClickListener(R.string.tips_location_phone, (view) -> {
                    goHomeHoveringDialog.dismissDialog();
                    mRequestManager.goMyLocation();
                }).setCancelBtnClickListener((view) -> {
                    mRequestManager.cancelReturn();
                    goHomeHoveringDialog.dismissDialog();
                });
        if (!goHomeHoveringDialog.isShowing()) {
            // The navigation bar is hidden before the dialog is shown.
            hideNavigationBar();
            goHomeHoveringDialog.showDialog();
        }
    }

    private void initMissionFragment() {
        // Saving a task opens the preview, and opening the route settings switches to full screen.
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

        // Angled-flight missions switch to the map again when the intercept state is already MAP.
        // The 200 ms post lets the asynchronous fragment commit above run first.
        if (mMissionType == MissionType.MISSION_TYPE_ANGLED_FLIGHT
                && interceptManager.getInterceptState() == InterceptState.MAP) {
            ThreadUtils.postDelayedOnUiThread(() -> interceptManager.switchToMap(WindowStatus.SHOW), 200);
        }
    }

    /**
     * Full screen hides the mission panel, expand icon, top bar and fly button; false shows them
     * again.
     */
    private void enterFullScreen(boolean full) {
        mMissionContainer.setVisibility(full ? View.GONE : View.VISIBLE);
        mExpandImg.setVisibility(full ? View.GONE : View.VISIBLE);
        topContainer.setVisibility(full ? View.GONE : View.VISIBLE);
        mFlyBtn.setVisibility(full ? View.GONE : View.VISIBLE);
        // The small window follows full-screen mode only while the attitude container is gone;
        // otherwise its visibility is left as it is.
        if (attitudeContainer.getVisibility() == View.GONE) {
            interceptManager.getSmallWindow().setVisibility(full ? View.GONE : View.VISIBLE);
        }
    }

    private void initMapFragment(MapType mapType) {
        // An existing map fragment is stopped, has its map view destroyed and is then destroyed,
        // in that order, before a new one replaces it.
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
        // The scale is adjusted 500 ms later, and only if a map fragment is still set when the
        // post runs.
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
        // EVO products get an AvoidanceFragment with no field kept; every other product gets a
        // ModelCAvoidanceFragment held in a field. Either way the container starts hidden.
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
                // Mode clicks are ignored while the mission is executing, pausing or recovering.
                if (mExecuteType != MissionExecuteType.EXECUTING && mExecuteType != MissionExecuteType.PAUSING && mExecuteType != MissionExecuteType.RECOVERING) {
                    // Unsaved changes on a non-empty task ask the user through the exit dialog
                    // instead of leaving at once.
                    if (mRequestManager.isMissionChanged() && !mRequestManager.getTaskModel().emptyTask()) {
                        showExitDialog(false);
                    } else {
                        WaypointMissionModel waypointMission = mRequestManager.getTaskModel().getWaypointMission();
                        // True when there is no mapping mission and the waypoint mission is absent
                        // or has no waypoints; such a task is reset and closed without saving.
                        boolean result = mRequestManager.getTaskModel().getMappingMission() == null
                                && (waypointMission == null || !CollectionUtil.isNotEmpty(waypointMission.getWaypointList()));
                        if (result) {
                            mRequestManager.resetTaskInfo(true);
                            finish();
                        } else {
                            // An angled-flight exit finishes without saving or resetting the task
                            // info.
                            if (isAngledFlightExit()) {
                                finish();
                                return;
                            }
                            // The activity finishes whether saving succeeds or fails, and the task
                            // info is reset in both cases; a failure also shows a toast.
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
                // Settings cannot be opened while a mission is uploading.
                if (isUploadingMission) return;
                // A shrunken small window is expanded before the settings screen opens.
                if (interceptManager.isSmallWindowShrink()) {
                    interceptManager.expand(50);
                }
                Intent i = new Intent(MissionEditActivity.this, AircraftSettingActivity.class);
                i.putExtra("setting_entrance", 0);
                // Request code 16 identifies the result coming back from the settings screen.
                startActivityForResult(i, 16);
            }

            @Override
            public ModuleType getModuleType() {
                return mCurModuleType;
            }

            @Override
            public void onShowMoreInfo(boolean show, int height) {
                mMissionContainer.getMeasuredHeight();
                if (show) {
                    // The tools, small window and left container move down by the full height, and
                    // the expand icon by half of it; a height of 200 moves the icon by 100. Hiding
                    // moves all of them back to 0, always over 300 ms.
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
        // The input method is closed before super.finish() runs, so no keyboard is left open after
        // the activity goes.
        closeInputMethod();
        super.finish();
    }

    private void backToHomeActivity() {
        Intent i = new Intent(this, IxtetoHomeActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a running home activity, finishes the activities above
        // it and delivers this intent to onNewIntent instead of creating a new instance.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    /**
     * Sets an icon's selected state and its background color together.
     */
    private void updateWarnStatusImgStatus(ImageView img, boolean isSelected) {
        img.setSelected(isSelected);
        // The background follows the selected state: blue when selected, transparent otherwise.
        img.setBackgroundColor(img.isSelected() ? getResources().getColor(R.color.blue_0091ff) : getResources().getColor(R.color.transparent));
    }

    private void initDrawerLayout() {
        // Clearing this listener keeps taps on the icon strip itself from doing anything; only the
        // three icons react.
        findViewById(R.id.warn_status_icon_layout).setOnClickListener(null);
        // Each icon selects itself and deselects the other two, so exactly one tab is highlighted,
        // and it loads its fragment into the shared container.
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
                // Any drawer state change shows the mask while the drawer view is shown.
                if (mDrawerLayout != null && mDrawerLayout.isShown()) {
                    layout_mask.setVisibility(View.VISIBLE);
                }
            }
        });
        // A transparent scrim leaves the map visible behind the open drawer.
        mDrawerLayout.setScrimColor(Color.TRANSPARENT);
    }

}
