/*
 * Drives the waypoint-mission editing panel. It shows a guide view while the task has no
 * waypoints, and otherwise a two-tab pager holding a route settings page and a waypoint settings
 * page, plus a force-landing editor. The data is the TaskModel held by the request manager from
 * the base fragment. Presenter callbacks re-read that model, push the waypoint list into the
 * waypoint page, and report counts and length/time to the MissionSettingInterface host.
 * onCreateView must run before onResume, which hands the request manager to the child pages and
 * loads the task only once; the mission-name field writes a temporary name back to the request
 * manager.
 */
package com.ixteto.modelb.view.newMission.setting.fragment.waypoint;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.ixteto.modelblib.util.StringUtils;
import com.ixteto.modelb.view.newMission.setting.adapter.CustomViewPager;
import com.ixteto.modelb.view.newMission.setting.adapter.MissionSettingInterface;
import com.ixteto.modelb.view.newMission.setting.adapter.MissionViewPagerAdapter;
import com.ixteto.modelb.view.newMission.setting.fragment.MissionBaseFragment;
import com.ixteto.modelb.view.newMission.setting.view.ForceLandingView;
import com.ixteto.modelb.view.newMission.setting.view.MissionGuideView;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.Coordinate3D;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.SummaryTaskInfo;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointMissionModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.newMission.MissionPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts both as the common edit UI and the waypoint edit UI of the mission presenter, so the
 * presenter calls back into it after each change to the task model.
 */
public class WaypointTaskSettingFragment extends MissionBaseFragment<MissionPresenter.MissionEditRequest> implements MissionPresenter.CommonMissionEditUI, MissionPresenter.WaypointMissionEditUI {
    @BindView(R.id.waypoint_tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.waypoint_default_view)
    MissionGuideView mDefaultShowView;

    @BindView(R.id.force_landing_view)
    ForceLandingView mForceLandingView;

    @BindView(R.id.waypoint_view_pager)
    CustomViewPager mViewPager;

    @BindView(R.id.mission_name_tv)
    EditText mMissionNameEdit;

    @BindView(R.id.tab_viewpager_layout)
    LinearLayout mTabViewLayout;

    /**
     * Cached waypoint mission; each callback re-reads it from the task model before using it, so
     * this field is never the source of truth.
     */
    private WaypointMissionModel mWaypointMission;
    /**
     * Makes the load in onResume run only on the first resume, so returning to the screen does not
     * overwrite edits in progress.
     */
    private boolean mFirstLoad = true;
    /**
     * Host that shows the waypoint count, length and time; it may be unset, so every use is
     * null-checked.
     */
    private MissionSettingInterface mMissionSettingInterface;
    private WaypointSettingFragment mWaypointSettingFragment;
    private RouteSettingFragment mRouteSettingFragment;
    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_waypoint_task_setting, container, false);
        if (view != null) {
            // View.setOnClickListener makes the view clickable even with a null listener, so
            // touches on the panel are consumed instead of falling through to views underneath.
            view.setOnClickListener(null);
            // The init calls below use the bound views, and initFragment must come before
            // initTabLayout because the pager adapter is built from the two child-fragment fields.
            mUnbinder = ButterKnife.bind(this, view);
        }
        //默认视图
        initDefaultView();
        //初始化Fragment
        initFragment();
        //初始化TabLayout和ViewPager
        initTabLayout();
        //初始化任务名称EditText
        initMissionNameEdit();
        initForceLandingView();

        // Same clickable trick as on the root view, applied to the pager area.
        mViewPager.setOnClickListener(null);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done on every resume and before the first-load block, so both child pages hold the
        // request manager by the time updateWaypointList reaches them.
        mWaypointSettingFragment.setRequestManager(mRequestManager);
        mRouteSettingFragment.setRequestManager(mRequestManager);
        if (mFirstLoad) {
            if (mRequestManager != null) {
                TaskModel taskModel = mRequestManager.getTaskModel();
                mWaypointMission = taskModel.getWaypointMission();

                // A missing mission and an empty waypoint list are treated alike: both show the
                // guide view instead of the tabs.
                if (mWaypointMission != null && CollectionUtil.isNotEmpty(mWaypointMission.getWaypointList())) {
                    mWaypointSettingFragment.updateWaypointList(mWaypointMission.getWaypointList());
                    showDefaultView(false);
                } else {
                    showDefaultView(true);
                }

                updateMissionName();

                // Points are pushed only when the list is non-empty; with none, the force-landing
                // view keeps whatever state it had.
                List<Coordinate3D> forceLandingPoints = taskModel.getHomePoint().getForceLandingPoints();
                if (CollectionUtil.isNotEmpty(forceLandingPoints)) {
                    mForceLandingView.setForceLandingPoints(forceLandingPoints);
                }
            }
            mFirstLoad = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Guide view and tab layout are mutually exclusive, and the force-landing view is always
     * hidden here; markerSelect makes it visible again after calling this.
     */
    private void showDefaultView(boolean show) {
        mDefaultShowView.setVisibility(show ? View.VISIBLE : View.GONE);
        mTabViewLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        mForceLandingView.setVisibility(View.GONE);
    }

    private void initDefaultView() {
        mDefaultShowView.setMissionType(MissionType.MISSION_TYPE_WAYPOINT);
        // Leaving the guide reveals the tabs but keeps swipe paging off, so pages change only
        // through the tabs or setCurrentItem.
        mDefaultShowView.setListener(() -> {
            showDefaultView(false);
            mViewPager.setCanScroll(false);
        });
    }

    private void initFragment() {
        mWaypointSettingFragment = new WaypointSettingFragment();
        // Edits on the waypoint page refresh the route page, so both pages stay consistent.
        mWaypointSettingFragment.setWaypointSettingListener(() -> {
            mRouteSettingFragment.notifyUpdateUi();
        });

        mRouteSettingFragment = new RouteSettingFragment();
        // Height or speed changes on the route page refresh the waypoint page values and ask for a
        // new flight length and time; that result comes back through
        // onUpdateFlyLengthAndTimeResult.
        mRouteSettingFragment.setRouteSettingListener(new RouteSettingFragment.RouteSettingListener() {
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

    private void initMissionNameEdit() {
        // Names are capped at 32 characters and passed through EmojiFilter. Turning off long-click
        // removes the EditText's long-press selection and paste actions.
        mMissionNameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32), new EmojiFilter()});
        mMissionNameEdit.setLongClickable(false);
        mMissionNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only text that changes while the field is enabled, after the edit button, is
                // written back; text set while it is disabled reaches this watcher too and is
                // ignored.
                if (mMissionNameEdit.isEnabled()) {
                    changeMissionName();
                }
            }
        });
        // Returning false lets the default editor-action handling still run after the field leaves
        // edit mode and is locked.
        mMissionNameEdit.setOnEditorActionListener((v, actionId, event) -> {
            hideEditMode();
            mMissionNameEdit.setEnabled(false);
            return false;
        });
    }

    /**
     * Checks the typed name and records it as the temporary mission name when it differs from the
     * saved one; an empty name is rejected and replaced.
     */
    private void changeMissionName() {
        SummaryTaskInfo summaryTaskInfo = mRequestManager.getTaskModel().getSummaryTaskInfo();
        Editable text = Objects.requireNonNull(mMissionNameEdit.getText());
        String missionName = text.toString();
        if (TextUtils.isEmpty(missionName)) {
            showToast(ResourcesUtils.getString(R.string.input_valid_mission_name), ToastBeanIcon.ICON_FAIL);
            if (TextUtils.isEmpty(summaryTaskInfo.getName())) {
                // This setText re-enters the watcher while the field is still enabled. With no
                // saved name, the generated name is then recorded as the temporary name and the
                // mission is marked changed.
                mMissionNameEdit.setText(mRequestManager.getNewMissionName());
            } else {
                mMissionNameEdit.setText(summaryTaskInfo.getName());
            }
            return;
        }

        // Both branches do the same thing. Example: saved name "A", typed "A", nothing happens;
        // typed "AB", the temporary name becomes "AB" and the mission is marked changed.
        if (TextUtils.isEmpty(summaryTaskInfo.getName())) {
            mRequestManager.setTempMissionName(missionName);
            mRequestManager.setMissionChanged(true);

        } else if (!summaryTaskInfo.getName().equals(missionName)) {
            mRequestManager.setTempMissionName(missionName);
            mRequestManager.setMissionChanged(true);
        }
    }

    @OnClick(R.id.mission_name_edit_btn)
    void onMissionNameEditBtnClick() {
        //进入编辑模式 改变样式
        mMissionNameEdit.setEnabled(true);
        mMissionNameEdit.requestFocus();
        // Puts the cursor after the last character so typing appends to the current name.
        mMissionNameEdit.setSelection(mMissionNameEdit.getText().length());
        mMissionNameEdit.setFocusable(true);

        // Throws if the fragment is not attached, since a context is needed for the input method
        // service.
        Context context = Objects.requireNonNull(getContext());
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mMissionNameEdit, 0);
        }
    }

    private void initForceLandingView() {
        mForceLandingView.setForceLandingListener(new ForceLandingView.ForceLandingListener() {
            @Override
            public void onDeleteForceLandingPoint(int currentIndex) {
                // Removes the point directly from the list held by the task model, so the model
                // changes before the request manager is told.
                List<Coordinate3D> forceLandingPoints = mRequestManager.getTaskModel().getHomePoint().getForceLandingPoints();
                forceLandingPoints.remove(currentIndex);
                // The guide returns only when the last force-landing point is gone and the request
                // manager reports the mission as not valid.
                if (forceLandingPoints.size() == 0 && !mRequestManager.checkMissionValid()) {
                    showDefaultView(true);
                }
                mRequestManager.deleteWayPoint();
            }

            @Override
            public void onForceLandingPointCoorChanged(double newLat, double newLng, int currentIndex) {
                // The FORCE_LANDING_MARKER type tells the request manager which kind of point the
                // index refers to.
                mRequestManager.pointLatLngChanged(newLat, newLng, currentIndex, MarkerType.FORCE_LANDING_MARKER);
            }
        });
    }

    /**
     * Tab 0 is the route tab and tab 1 the waypoint tab, matching the page order in the adapter
     * list built further down.
     */
    private void initTabLayout() {
        //第一个TabItem-航线设置
        View mMissionSetTabItemView = getTabView(R.string.route, 0);

        TextView tabTextView = mMissionSetTabItemView.findViewById(R.id.custom_tab_item_text);
        // The first tab starts in the selected colour because it is selected on creation, while
        // getTabView gives every tab the unselected grey.
        tabTextView.setTextColor(ResourcesUtils.getColor(R.color.C7));

        mTabLayout.addTab(mTabLayout.newTab().setCustomView(mMissionSetTabItemView));

        //第二个TabItem-航点设置
        View mWaypointSetTabItemView = getTabView(R.string.waypoint, 1);
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(mWaypointSetTabItemView));

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selected state and text colour are switched by hand on the custom tab view, C7
                // when selected and grey when not.
                if (tab.getCustomView() != null) {
                    tab.getCustomView().setSelected(true);
                    TextView tabText = tab.getCustomView().findViewById(R.id.custom_tab_item_text);
                    tabText.setTextColor(ResourcesUtils.getColor(R.color.C7));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    tab.getCustomView().setSelected(false);
                    TextView tabText = tab.getCustomView().findViewById(R.id.custom_tab_item_text);
                    tabText.setTextColor(ResourcesUtils.getColor(R.color.gray_979797));

                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // List order must match the tab order; markerSelect relies on index 1 being the waypoint
        // page.
        List<Fragment> list = new ArrayList<>();
        list.add(mRouteSettingFragment);
        list.add(mWaypointSettingFragment);
        //给内容设置滑动监听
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

        //给TabLayout设置点击监听
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.setCanScroll(false);
        // Uses the child fragment manager so the two pages are owned by this fragment.
        MissionViewPagerAdapter adapter = new MissionViewPagerAdapter(getChildFragmentManager(), list);
        mViewPager.setAdapter(adapter);
    }

    /**
     * Builds a tab item with grey text; position 0 gets the left-edge selector background and any
     * other position gets the right-edge one.
     */
    private View getTabView(int tabStr, int postion) {
        Context context = Objects.requireNonNull(getContext());
        View view = View.inflate(context, R.layout.tab_item_textview, null);
        TextView title = view.findViewById(R.id.custom_tab_item_text);
        title.setText(tabStr);
        title.setTextColor(ResourcesUtils.getColor(R.color.gray_979797));

        if (postion == 0) {
            view.setBackground(ResourcesUtils.getDrawable(R.drawable.bg_tab_left_selector));
        } else {
            view.setBackground(ResourcesUtils.getDrawable(R.drawable.bg_tab_right_selector));
        }
        return view;
    }

    /**
     * Guarded against an unbound view. Moving the cursor to 0 before clearing focus scrolls the
     * field back to the start of a long name.
     */
    public void hideEditMode() {
        if (mMissionNameEdit != null) {
            mMissionNameEdit.setSelection(0);
            mMissionNameEdit.clearFocus();
            hideSoftInput();
        }
    }

    private void hideSoftInput() {
        Context context = Objects.requireNonNull(getContext());
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mMissionNameEdit.getWindowToken(), 0);
        }
    }

    /**
     * Leaves edit mode and locks the field first, so text set during saving is not recorded as an
     * edit. The same name and flag go to both the screenshot and the delayed save, which runs on
     * the UI thread 500 ms later.
     */
    public void saveMission(String missionName, boolean flag) {
        hideEditMode();
        mMissionNameEdit.setEnabled(false);
        mRequestManager.mapScreenshot(missionName, flag);
        //延迟保存，先完成地图截图
        ThreadUtils.postDelayedOnUiThread(() -> mRequestManager.saveMission(missionName, flag), 500L);
    }

    /**
     * Resets the panel to an empty mission: guide view, both pages refreshed, name reloaded,
     * summary reset, force-landing view reset and the route page shown.
     */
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

    /**
     * Refreshes everything from the task model. Visibility is set twice, and the second check
     * (list non-empty) decides the final state. The route cells are only refreshed when there are
     * waypoints. Ends by telling the request manager that the map update finished.
     */
    public void updateMission() {
        if (mRequestManager != null) {
            TaskModel taskModel = mRequestManager.getTaskModel();
            mWaypointMission = taskModel.getWaypointMission();

            mRequestManager.updateFlyLengthAndTime();

            // A non-null but empty list gives a count of 0 here, the same as a missing mission.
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

            if (mWaypointMission != null && CollectionUtil.isNotEmpty(mWaypointMission.getWaypointList())) {
                //航线航点设置
                mRouteSettingFragment.refreshAllCells(taskModel);
                mWaypointSettingFragment.updateWaypointList(mWaypointMission.getWaypointList());
                showDefaultView(false);
            } else {
                showDefaultView(true);
            }

            updateMissionName();

            mRequestManager.mapUpdateTaskSuccess();
        }
    }

    public void updateMissionName() {
        // Falls back to the request manager's generated name when the task has none; the setText
        // goes through the name watcher, which acts only if the field is enabled.
        String missionName = mRequestManager.getTaskModel().getSummaryTaskInfo().getName();
        if (StringUtils.isEmpty(missionName)) {
            missionName = mRequestManager.getNewMissionName();
        }
        mMissionNameEdit.setText(missionName);
    }

    /**
     * Returns the field's current text, which may be an edit not yet saved.
     */
    public String getMissionName() {
        return mMissionNameEdit.getText().toString();
    }

    public void updateKmlTask() {
        mRequestManager.updateTaskSuccess();
    }

    public void swapHeadTailPoint() {
        mRequestManager.swapHeadTailPoint();
    }

    @Override
    public void swapHeadTailPointResult() {
        mWaypointSettingFragment.swapHeadTailPointResult();
    }

    @Override
    public void generatePlanningPathSuccess(int distance, int timeConsume, int points) {
        if (mMissionSettingInterface != null) {
            mMissionSettingInterface.updateMissionLengthAndTime(distance, timeConsume);
        }
    }

    @Override
    public void generatePlanningPathFailure() {
        showToast(ResourcesUtils.getString(R.string.generate_mission_path_failure), ToastBeanIcon.ICON_FAIL);
    }

    @Override
    public void updateOrbitHorizontalAngle() {

    }

    @Override
    public void onUpdateFlyLengthAndTimeResult(float length, float timeConsume) {
        //结果显示长度和飞行时间
        if (mMissionSettingInterface != null) {
            // Casting drops the fraction, for example 1234.9 m becomes 1234.
            mMissionSettingInterface.updateMissionLengthAndTime((int) length, (int) timeConsume);
        }
    }

    @Override
    public void addForceLandingPoint(double latitude, double longitude) {
        showDefaultView(false);

        List<Coordinate3D> forceLandingPoints = mRequestManager.getTaskModel().getHomePoint().getForceLandingPoints();
        mForceLandingView.setForceLandingPoints(forceLandingPoints);
        mForceLandingView.setCurrentIndex(forceLandingPoints.size() - 1);
    }


    public void setMissionSettingInterface(MissionSettingInterface missionSettingInterface) {
        mMissionSettingInterface = missionSettingInterface;
    }

    @Override
    public void connect(IxtetoProductType productType) {

    }

    @Override
    public void disconnect() {

    }

    @Override
    public void saveTaskSuccess() {
        if (mMissionSettingInterface != null) {
            mMissionSettingInterface.saveTaskSuccess();
        }
    }

    @Override
    public void receiveNotification(NotificationType type, Object value) {

    }

    @Override
    public void waypointCreate(int currentSelect) {
        showDefaultView(false);

        //重新获取航点列表
        mWaypointMission = mRequestManager.getTaskModel().getWaypointMission();
        mWaypointSettingFragment.updateWaypointList(mWaypointMission.getWaypointList());
        mWaypointSettingFragment.setCurrentPointIndex(mWaypointMission.getWaypointList().size() - 1);

        //航点数量变化
        if (mMissionSettingInterface != null) {
            mMissionSettingInterface.updateWaypointCount(mWaypointMission.getWaypointList().size());

            mMissionSettingInterface.onCreateMission();
        }
    }

    @Override
    public void waypointDeleted(int currentSelect, int deleteIndex) {
        //重新获取航点列表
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
    public void markerSelect(MarkerType markerType, int currentSelect) {
        // For a force-landing marker the tab layout is hidden and the force-landing view shows
        // that point; otherwise visibility follows the waypoint count.
        if (markerType == MarkerType.FORCE_LANDING_MARKER) {
            showDefaultView(false);
            mTabViewLayout.setVisibility(View.GONE);
            mForceLandingView.setCurrentIndex(currentSelect);
        } else {
            mWaypointMission = mRequestManager.getTaskModel().getWaypointMission();
            if (mWaypointMission == null || mWaypointMission.getWaypointList() == null) {
                showDefaultView(true);
            } else {
                showDefaultView(mWaypointMission.getWaypointList().size() == 0);
            }
        }

        // Runs after showDefaultView, which always hides the force-landing view, so the marker
        // type decides its final visibility.
        mForceLandingView.setVisibility(markerType == MarkerType.FORCE_LANDING_MARKER ? View.VISIBLE : View.GONE);

        // Whenever a waypoint mission exists, the pager moves to the waypoint page and the
        // selection is forwarded, also for force-landing markers.
        if (mRequestManager.getTaskModel().getWaypointMission() != null) {
            mViewPager.setCurrentItem(1);
            mWaypointSettingFragment.onMarkerSelect(markerType, currentSelect);
        }
    }

    @Override
    public void waypointAppend(int currentSelect) {
        //重新获取航点列表
        mWaypointMission = mRequestManager.getTaskModel().getWaypointMission();
        // An appended point is at the end of the list, so the last index is selected, for example
        // index 4 when there are 5 points.
        mWaypointSettingFragment.updateWaypointList(mWaypointMission.getWaypointList());
        mWaypointSettingFragment.setCurrentPointIndex(mWaypointMission.getWaypointList().size() - 1);

        //航点数量变化
        mRequestManager.updateFlyLengthAndTime();

        if (mMissionSettingInterface != null) {
            mMissionSettingInterface.updateWaypointCount(mWaypointMission.getWaypointList().size());
        }
    }

    @Override
    public void waypointInsert(int currentSelect, int insertIndex) {
        mWaypointMission = mRequestManager.getTaskModel().getWaypointMission();
        mWaypointSettingFragment.updateWaypointList(mWaypointMission.getWaypointList());
        // Selects the inserted point by its index rather than the last one, then asks for a new
        // length and time.
        mWaypointSettingFragment.setCurrentPointIndex(insertIndex);

        //航点数量变化
        mRequestManager.updateFlyLengthAndTime();

        if (mMissionSettingInterface != null) {
            mMissionSettingInterface.updateWaypointCount(mWaypointMission.getWaypointList().size());
        }
    }

    @Override
    public void waypointChanged(int currentSelect, int changeIndex) {
        WaypointMissionModel waypointMissionModel = mRequestManager.getTaskModel().getWaypointMission();
        // Refreshes the list and selects the changed point, then asks for a new length and time,
        // since moving a point changes the path.
        mWaypointSettingFragment.updateWaypointList(waypointMissionModel.getWaypointList());
        mWaypointSettingFragment.setCurrentPointIndex(changeIndex);

        mRequestManager.updateFlyLengthAndTime();
    }

    @Override
    public void loadTaskSuccess(TaskModel taskModel) {
        mWaypointMission = taskModel.getWaypointMission();
        if (mRequestManager != null) {
            mRequestManager.updateFlyLengthAndTime();
        }

        if (mWaypointMission == null || mWaypointMission.getWaypointList() == null) {
            showDefaultView(true);
            if (mMissionSettingInterface != null) {
                mMissionSettingInterface.updateWaypointCount(0);
            }
        } else {
            showDefaultView(mWaypointMission.getWaypointList().size() == 0);
            if (mMissionSettingInterface != null) {
                mMissionSettingInterface.updateWaypointCount(mWaypointMission.getWaypointList().size());
            }
        }

        List<Coordinate3D> forceLandingPoints = taskModel.getHomePoint().getForceLandingPoints();
        if (CollectionUtil.isNotEmpty(forceLandingPoints)) {
            mForceLandingView.setForceLandingPoints(forceLandingPoints);
        }

        updateMissionName();

        if (mRequestManager != null) {
            mRequestManager.mapUpdateTaskSuccess();
        }
    }

    @Override
    public void updateForceLandingLatLng(int currentSelect, double latitude, double longitude) {
        // Only the selection index is updated here; the latitude and longitude arguments are not
        // used.
        mForceLandingView.setCurrentIndex(currentSelect);
    }
}
