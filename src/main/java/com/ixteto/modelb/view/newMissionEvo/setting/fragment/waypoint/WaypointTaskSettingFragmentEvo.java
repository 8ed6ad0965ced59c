/*
 * Drives the waypoint mission settings panel. The panel holds a mission name editor, a two-page
 * pager with a route-wide page and a per-waypoint page, a force-landing point editor, and a guide
 * view that takes the place of the pager while the mission has no waypoints. The inherited request
 * manager calls in through the presenter's edit-UI callbacks. Most callbacks re-read the task
 * model, push the waypoint list into the waypoint child fragment, ask the manager to recompute
 * flight length and time, and pass counts and totals to the optional settings interface.
 * onCreateView must run before onResume, because onResume uses the child fragments and bound views
 * that onCreateView builds.
 */
package com.ixteto.modelb.view.newMissionEvo.setting.fragment.waypoint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.EmojiFilter;
import com.ixteto.modelb.view.newMissionEvo.setting.adapter.CustomViewPagerEvo;
import com.ixteto.modelb.view.newMissionEvo.setting.adapter.MissionSettingInterfaceEvo;
import com.ixteto.modelb.view.newMissionEvo.setting.adapter.MissionViewPagerAdapterEvo;
import com.ixteto.modelb.view.newMissionEvo.setting.fragment.MissionBaseFragmentEvo;
import com.ixteto.modelb.view.newMissionEvo.setting.view.ForceLandingViewEvo;
import com.ixteto.modelb.view.newMissionEvo.setting.view.MissionGuideViewEvo;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.Coordinate3D;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.SummaryTaskInfo;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointMissionModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.MissionPresenterEvo;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.StringUtils;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements both the common and the waypoint-specific edit callbacks, so the request manager
 * drives this fragment through both interfaces.
 */
public class WaypointTaskSettingFragmentEvo extends MissionBaseFragmentEvo<MissionPresenterEvo.MissionEditRequest> implements MissionPresenterEvo.CommonMissionEditUI, MissionPresenterEvo.WaypointMissionEditUI {


    /**
     * ButterKnife fills these view fields during onCreateView, and unbinding them in onDestroyView
     * clears them again.
     */
    @BindView(R.id.waypoint_view_pager)
    CustomViewPagerEvo mViewPager;
    @BindView(R.id.mission_name_tv)
    EditText mMissionNameEdit;

    @BindView(R.id.force_landing_view)
    ForceLandingViewEvo mForceLandingView;

    @BindView(R.id.waypoint_default_view)
    MissionGuideViewEvo mDefaultShowView;

    @BindView(R.id.waypoint_tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.tab_viewpager_layout)
    LinearLayout mTabViewLayout;

    /**
     * Holds the ButterKnife binding created in onCreateView so that onDestroyView can release it.
     */
    private Unbinder mUnbinder;

    /**
     * Both children are created in initFragment and put in the pager in a fixed order: route at
     * page 0 and waypoints at page 1.
     */
    private RouteSettingFragmentEvo mRouteSettingFragment;
    private WaypointSettingFragmentEvo mWaypointSettingFragment;

    /**
     * Cached waypoint mission. Most callbacks overwrite it from the task model before using it, so
     * it only mirrors the latest read.
     */
    private WaypointMissionModel mWaypointMission;

    /**
     * Optional listener for summary figures. Every use checks it for null, so updates are dropped
     * while it is unset.
     */
    private MissionSettingInterfaceEvo mMissionSettingInterface;

    /**
     * Makes onResume load the mission name, waypoints and force-landing points only on the first
     * resume. Later resumes only hand over the request manager and refresh the limits.
     */
    private boolean mFirstLoad = true;

    /**
     * Flight limits last read by fetchMaxHeightSpeed and passed to both child fragments.
     */
    private int curMaxSpeed;
    private int curMaxHeight;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The steps below depend on their order. Binding must come first because every init method
        // touches bound views. initFragment must precede initTabLayout, which puts both child
        // fragments into the pager adapter.
        View view = inflater.inflate(R.layout.fragment_waypoint_task_setting_evo, container, false);
        if (view != null) {
            // An Android view with a click listener set, even a null one, becomes clickable. The
            // panel therefore absorbs taps on its blank areas instead of passing them to views
            // beneath it.
            view.setOnClickListener(null);
            mUnbinder = ButterKnife.bind(this, view);

        }
        initDefaultView();
        initFragment();
        initTabLayout();
        initMissionNameEdit();
        initForceLandingView();
        mViewPager.setOnClickListener(null);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The children get the manager on every resume, not only the first, so they always share
        // the manager this fragment currently holds.
        mWaypointSettingFragment.setRequestManager(mRequestManager);
        mRouteSettingFragment.setRequestManager(mRequestManager);
        if (mFirstLoad) {
            if (mRequestManager != null) {
                TaskModel taskModel = mRequestManager.getTaskModel();
                // When the mission has a waypoint list with entries, the waypoint page is filled
                // and the tabs are shown. Otherwise the guide view is shown.
                mWaypointMission = taskModel.getWaypointMission();
                if (mWaypointMission != null && CollectionUtil.isNotEmpty(mWaypointMission.getWaypointList())) {
                    mWaypointSettingFragment.updateWaypointList(mWaypointMission.getWaypointList());
                    showDefaultView(false);
                } else {
                    showDefaultView(true);
                }
                updateMissionName();
                // Force-landing points belong to the home point, not the waypoint mission, and are
                // passed to the editor only when at least one exists.
                List<Coordinate3D> forceLandingPoints = taskModel.getHomePoint().getForceLandingPoints();
                if (CollectionUtil.isNotEmpty(forceLandingPoints)) {
                    mForceLandingView.setForceLandingPoints(forceLandingPoints);
                }
            }
            mFirstLoad = false;
        }
        fetchMaxHeightSpeed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    private void fetchMaxHeightSpeed() {
        // A limit of 0 falls back to a default. Height 0 gives 800, and any other height is used
        // as is. Speed 0 gives 10, and speed is also capped at 10, so 15 becomes 10 and 7 stays 7.
        curMaxHeight = mRequestManager.getMaxFlyHeight() == 0 ? 800 : mRequestManager.getMaxFlyHeight();
        curMaxSpeed = mRequestManager.getMaxFlySpeed() == 0 ? 10 : mRequestManager.getMaxFlySpeed() > 10 ? 10 : mRequestManager.getMaxFlySpeed();
        mWaypointSettingFragment.setMaxHeightSpeed(curMaxHeight, curMaxSpeed);
        mRouteSettingFragment.setMaxHeightSpeed(curMaxHeight, curMaxSpeed);
    }

    /**
     * The guide and the tab pager are shown one at a time, and the force-landing editor is always
     * hidden here. markerSelect sets the editor's visibility again after calling this.
     */
    private void showDefaultView(boolean show) {
        mDefaultShowView.setVisibility(show ? View.VISIBLE : View.GONE);
        mTabViewLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        mForceLandingView.setVisibility(View.GONE);
    }

    private void initDefaultView() {
        mDefaultShowView.setMissionType(MissionType.MISSION_TYPE_WAYPOINT);
        // Once the guide reports the user is starting, the tabs appear. Swiping between pages
        // stays disabled, so pages change only through the tabs.
        mDefaultShowView.setListener(() -> {
            showDefaultView(false);
            mViewPager.setCanScroll(false);
        });
    }

    @SuppressLint("NonConstantResourceId")
    private void initFragment() {
        mWaypointSettingFragment = new WaypointSettingFragmentEvo();
        // A waypoint edit refreshes the route page. The lambda reads mRouteSettingFragment only
        // when it is invoked, so the field can be assigned on the next line.
        mWaypointSettingFragment.setWaypointSettingListener(() -> mRouteSettingFragment.notifyUpdateUi());
        mRouteSettingFragment = new RouteSettingFragmentEvo();
        // Route-wide height or speed changes rewrite the values of individual waypoints, so the
        // waypoint page reloads them and flight length and time are recomputed.
        mRouteSettingFragment.setRouteSettingListener(new RouteSettingFragmentEvo.RouteSettingListener() {
            @Override
            public void updateWaypointHeight() {
                mWaypointSettingFragment.refreshHeightValue();
                mRequestManager.updateFlyLengthAndTime();
            }

            @Override
            public void updateWaypointSpeed() {
                mWaypointSettingFragment.refreshSpeedValue();
                mRequestManager.updateFlyLengthAndTime();
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initMissionNameEdit() {
        // Limits the name to 32 characters and passes input through EmojiFilter. The filters also
        // apply to text set in code.
        mMissionNameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32), new EmojiFilter()});
        // Turning off long-click removes the selection and paste menu from the name field.
        mMissionNameEdit.setLongClickable(false);
        // Runs when the keyboard action is confirmed. Empty input shows an error toast and puts
        // back the stored name, or the generated new-mission name if none is stored. Non-empty
        // input that differs from the stored name becomes a temporary name and marks the mission
        // as changed. It returns false, so the editor's default action handling still runs.
        mMissionNameEdit.setOnEditorActionListener((v, actionId, event) -> {
            SummaryTaskInfo summaryTaskInfo = mRequestManager.getTaskModel().getSummaryTaskInfo();
            String inputName = Objects.requireNonNull(mMissionNameEdit.getText()).toString();
            if (TextUtils.isEmpty(inputName)) {
                showToast(ResourcesUtils.getString(R.string.input_valid_mission_name), ToastBeanIcon.ICON_FAIL);
                if (TextUtils.isEmpty(summaryTaskInfo.getName())) {
                    mMissionNameEdit.setText(mRequestManager.getNewMissionName());
                } else {
                    mMissionNameEdit.setText(summaryTaskInfo.getName());
                }
            } else {
                if (TextUtils.isEmpty(summaryTaskInfo.getName()) || !summaryTaskInfo.getName().equals(inputName)) {
                    mRequestManager.setTempMissionName(inputName);
                    mRequestManager.setMissionChanged(true);
                }
            }
            hideEditMode();
            // The field stays disabled until the name button is tapped, which blocks editing
            // outside that flow.
            mMissionNameEdit.setEnabled(false);
            return false;
        });
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.mission_name_btn)
    void onMissionNameEditBtnClick() {
        mMissionNameEdit.setEnabled(true);
        mMissionNameEdit.requestFocus();
        mMissionNameEdit.setSelection(mMissionNameEdit.getText().length());
        mMissionNameEdit.setFocusable(true);
        InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(this.getContext()).getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mMissionNameEdit, 0);
        }
    }

    private void initForceLandingView() {
        mForceLandingView.setForceLandingListener(new ForceLandingViewEvo.ForceLandingListener() {
            @Override
            public void onDeleteForceLandingPoint(int index) {
                List<Coordinate3D> forceLandingPoints = mRequestManager.getTaskModel().getHomePoint().getForceLandingPoints();
                forceLandingPoints.remove(index);
                if (forceLandingPoints.size() == 0 && !mRequestManager.checkMissionValid()) {
                    showDefaultView(true);
                }
                mRequestManager.deleteWayPoint();
            }

            @Override
            public void onForceLandingPointCoorChanged(double latitude, double longitude, int index) {
                // Passes a dragged force-landing coordinate to the manager, tagged as a
                // force-landing marker so it is not taken for a waypoint.
                mRequestManager.pointLatLngChanged(latitude, longitude, index, MarkerType.FORCE_LANDING_MARKER);
            }
        });
    }

    private void initTabLayout() {
        // The route tab is first and starts selected, so its label is given the selected colour up
        // front. The other label starts grey as set in getTabView.
        View routeView = getTabView(R.string.route, 0);
        TextView routeTabTV = routeView.findViewById(R.id.custom_tab_item_text);
        routeTabTV.setTextColor(ResourcesUtils.getColor(R.color.C7));
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(routeView));

        View waypointView = getTabView(R.string.waypoint, 1);
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(waypointView));
        // Keeps each tab's selected state and label colour in step: C7 when selected, grey when
        // not.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    tab.getCustomView().setSelected(true);
                    TextView textView = tab.getCustomView().findViewById(R.id.custom_tab_item_text);
                    textView.setTextColor(ResourcesUtils.getColor(R.color.C7));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    tab.getCustomView().setSelected(false);
                    TextView textView = tab.getCustomView().findViewById(R.id.custom_tab_item_text);
                    textView.setTextColor(ResourcesUtils.getColor(R.color.gray_979797));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        // The fragment order must match the tab order, route first and then waypoint, because both
        // pager and tabs are addressed by index.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(mRouteSettingFragment);
        fragmentList.add(mWaypointSettingFragment);
        // Together with the listener added after it, this ties the pager and the tabs in both
        // directions. The overridden methods only call the parent.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        // Swiping is turned off, so pages change only when a tab is selected.
        mViewPager.setCanScroll(false);
        MissionViewPagerAdapterEvo adapter = new MissionViewPagerAdapterEvo(getChildFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);
    }

    @SuppressLint("InflateParams")
    private View getTabView(int titleStringId, int position) {
        // Inflates the tab item without a parent. Position 0 gets the left-edge background and any
        // other position gets the right-edge one.
        View view = View.inflate(Objects.requireNonNull(getContext()), R.layout.tab_item_textview, null);
        TextView textTitle = view.findViewById(R.id.custom_tab_item_text);
        textTitle.setText(titleStringId);
        textTitle.setTextColor(ResourcesUtils.getColor(R.color.gray_979797));
        if (position == 0) {
            view.setBackground(ResourcesUtils.getDrawable(R.drawable.bg_tab_left_selector));
        } else {
            view.setBackground(ResourcesUtils.getDrawable(R.drawable.bg_tab_right_selector));
        }
        return view;
    }

    /**
     * Moves the cursor to the start, drops focus and hides the keyboard. The null check lets it
     * run before binding or after unbinding without error.
     */
    public void hideEditMode() {
        if (mMissionNameEdit != null) {
            mMissionNameEdit.setSelection(0);
            mMissionNameEdit.clearFocus();
            hideSoftInput();
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(this.getContext()).getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mMissionNameEdit.getWindowToken(), 0);
        }
    }

    /**
     * Requests the map screenshot first, then posts the save to the UI thread 500 ms later. The
     * save therefore runs after this method returns and after the screenshot has been requested.
     */
    public void saveMission(String name, boolean isSaved) {
        mRequestManager.mapScreenshot(name, isSaved);
        ThreadUtils.postDelayedOnUiThread(
                () -> mRequestManager.saveMission(name, isSaved),
                500);
    }

    @Override
    public void notifyUpdateUi() {
        showDefaultView(true);
        mWaypointSettingFragment.notifyUpdateUi();
        mRouteSettingFragment.notifyUpdateUi();
        updateMissionName();
        if (mMissionSettingInterface != null) {
            mMissionSettingInterface.resetSummaryInfoView();
        }
        mForceLandingView.reset();
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void updateOrbitHorizontalAngle() {

    }

    @Override
    public void swapHeadTailPointResult() {
        mWaypointSettingFragment.swapHeadTailPointResult();
    }

    @Override
    public void generatePlanningPathSuccess(int flyLength, int flyTime, int points) {
        if (mMissionSettingInterface != null) {
            mMissionSettingInterface.updateMissionLengthAndTime(flyLength, flyTime);
        }
    }

    @Override
    public void addForceLandingPoint(double latitude, double longitude) {
        showDefaultView(false);
        List<Coordinate3D> forceLandingPoints = mRequestManager.getTaskModel().getHomePoint().getForceLandingPoints();
        mForceLandingView.setForceLandingPoints(forceLandingPoints);
        mForceLandingView.setCurrentIndex(forceLandingPoints.size() - 1);
    }

    @Override
    public void saveTaskSuccess() {
        if (mMissionSettingInterface != null) {
            mMissionSettingInterface.saveTaskSuccess();
        }
    }

    @Override
    public void updateForceLandingLatLng(int index, double latitude, double longitude) {
        mForceLandingView.setCurrentIndex(index);
    }

    @Override
    public void waypointChanged(int index, int selectedIndex) {
        WaypointMissionModel waypointMission = mRequestManager.getTaskModel().getWaypointMission();
        mWaypointSettingFragment.updateWaypointList(waypointMission.getWaypointList());
        mWaypointSettingFragment.setCurrentPointIndex(selectedIndex);
        mRequestManager.updateFlyLengthAndTime();
    }

    @Override
    public void waypointInsert(int index, int selectedIndex) {
        mWaypointMission = mRequestManager.getTaskModel().getWaypointMission();
        mWaypointSettingFragment.updateWaypointList(mWaypointMission.getWaypointList());
        mWaypointSettingFragment.setCurrentPointIndex(selectedIndex);
        mRequestManager.updateFlyLengthAndTime();
        if (mMissionSettingInterface != null) {
            mMissionSettingInterface.updateWaypointCount(mWaypointMission.getWaypointList().size());
        }
    }

    @Override
    public void waypointAppend(int index) {
        mWaypointMission = mRequestManager.getTaskModel().getWaypointMission();
        mWaypointSettingFragment.updateWaypointList(mWaypointMission.getWaypointList());
        mWaypointSettingFragment.setCurrentPointIndex(mWaypointMission.getWaypointList().size() - 1);
        mRequestManager.updateFlyLengthAndTime();
        if (mMissionSettingInterface != null) {
            mMissionSettingInterface.updateWaypointCount(mWaypointMission.getWaypointList().size());
        }
    }

    @Override
    public void waypointDeleted(int index, int selectedIndex) {
        mWaypointMission = mRequestManager.getTaskModel().getWaypointMission();
        mRequestManager.updateFlyLengthAndTime();
        if (mWaypointMission != null && CollectionUtil.isNotEmpty(mWaypointMission.getWaypointList())) {
            showDefaultView(false);
            if (mMissionSettingInterface != null) {
                mMissionSettingInterface.updateWaypointCount(mWaypointMission.getWaypointList().size());
            }
        } else {
            showDefaultView(true);
            if (mMissionSettingInterface != null) {
                mMissionSettingInterface.updateWaypointCount(0);
            }
        }
    }

    @Override
    public void markerSelect(MarkerType markerType, int index) {
        if (markerType == MarkerType.FORCE_LANDING_MARKER) {
            showDefaultView(false);
            mTabViewLayout.setVisibility(View.GONE);
            mForceLandingView.setCurrentIndex(index);
        } else {
            mWaypointMission = mRequestManager.getTaskModel().getWaypointMission();
            if (mWaypointMission != null && mWaypointMission.getWaypointList() != null) {
                showDefaultView(mWaypointMission.getWaypointList().size() == 0);
            } else {
                showDefaultView(true);
            }
        }

        // Runs after showDefaultView has hidden the editor, so it shows the editor again for
        // force-landing markers only.
        mForceLandingView.setVisibility(markerType == MarkerType.FORCE_LANDING_MARKER ? View.VISIBLE : View.GONE);
        // Passes the selection to the waypoint page only when a waypoint mission exists.
        if (mRequestManager.getTaskModel().getWaypointMission() != null) {
            mWaypointSettingFragment.onMarkerSelect(markerType, index);
        }
    }

    @Override
    public void waypointCreate(int selectedIndex) {
        showDefaultView(false);
        mWaypointMission = mRequestManager.getTaskModel().getWaypointMission();
        mWaypointSettingFragment.updateWaypointList(mWaypointMission.getWaypointList());
        mWaypointSettingFragment.setCurrentPointIndex(mWaypointMission.getWaypointList().size() - 1);
        mRequestManager.updateFlyLengthAndTime();
        if (mMissionSettingInterface != null) {
            mMissionSettingInterface.updateWaypointCount(mWaypointMission.getWaypointList().size());
            mMissionSettingInterface.onCreateMission();
        }
    }

    @Override
    public void loadTaskSuccess(TaskModel taskModel) {
        mWaypointMission = taskModel.getWaypointMission();
        mRequestManager.updateFlyLengthAndTime();
        if (mWaypointMission != null && mWaypointMission.getWaypointList() != null) {
            showDefaultView(mWaypointMission.getWaypointList().size() == 0);
            if (mMissionSettingInterface != null) {
                mMissionSettingInterface.updateWaypointCount(mWaypointMission.getWaypointList().size());
            }
        } else {
            showDefaultView(true);
            if (mMissionSettingInterface != null) {
                mMissionSettingInterface.updateWaypointCount(0);
            }
        }
        List<Coordinate3D> forceLandingPoints = taskModel.getHomePoint().getForceLandingPoints();
        if (CollectionUtil.isNotEmpty(forceLandingPoints)) {
            mForceLandingView.setForceLandingPoints(forceLandingPoints);
        }
        updateMissionName();
        mRequestManager.mapUpdateTaskSuccess();
    }

    @Override
    public void receiveNotification(NotificationType type, Object obj) {
    }

    /**
     * Falls back to the manager's generated new-mission name when no name is stored.
     */
    public void updateMissionName() {
        String name = mRequestManager.getTaskModel().getSummaryTaskInfo().getName();
        if (StringUtils.isEmpty(name)) {
            name = mRequestManager.getNewMissionName();
        }
        mMissionNameEdit.setText(name);
    }

    /**
     * Returns the field's current text, which can be an edit the user has not yet confirmed.
     */
    public String getMissionName() {
        return mMissionNameEdit.getText().toString();
    }

    @Override
    public void generatePlanningPathFailure() {
        showToast(ResourcesUtils.getString(R.string.generate_mission_path_failure), ToastBeanIcon.ICON_FAIL);
    }

    @Override
    public void onUpdateFlyLengthAndTimeResult(float flyLength, float flyTime) {
        if (mMissionSettingInterface != null) {
            mMissionSettingInterface.updateMissionLengthAndTime((int) flyLength, (int) flyTime);
        }
    }

    @Override
    public void connect(IxtetoProductType type) {
        fetchMaxHeightSpeed();
    }

    @Override
    public void disconnect() {
        fetchMaxHeightSpeed();
    }

    /**
     * Only delegates to the manager. The matching callback swapHeadTailPointResult forwards the
     * outcome to the waypoint page.
     */
    public void swapHeadTailPoint() {
        mRequestManager.swapHeadTailPoint();
    }

    /**
     * Can be set or replaced at any time. Passing null makes every callback skip its summary
     * updates.
     */
    public void setMissionSettingInterface(MissionSettingInterfaceEvo missionSettingInterface) {
        this.mMissionSettingInterface = missionSettingInterface;
    }
}
