/*
 * Edits a mapping mission in a side panel that shows one of three views: a guide view when no
 * mission exists, a two-page tab pager holding the working-zone and other-point child fragments,
 * or a force-landing point editor. onCreateView builds the child fragments and the pager first.
 * onResume then passes them mRequestManager and reads the TaskModel to pick the view, so the child
 * fragments only work after a resume. The presenter callbacks re-read mMappingMission from the
 * task model and refresh the children, the pager and the force-landing view. The panel also lets
 * the user edit the mission name and stores it as a temporary name on the request manager.
 */
package com.ixteto.modelb.view.newMissionEvo.setting.fragment.mapping;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MappingUpdateType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.Coordinate3D;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.SummaryTaskInfo;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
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

public class MappingTaskSettingFragmentEvo extends MissionBaseFragmentEvo<MissionPresenterEvo.MissionEditRequest> implements MissionPresenterEvo.CommonMissionEditUI, MissionPresenterEvo.MappingMissionEditUI {
    /**
     * Set only when the root view inflates and released in onDestroyView, so it can be null there.
     */
    private Unbinder mUnbinder;

    @BindView(R.id.mission_name_tv)
    EditText mMissionNameEdit;
    @BindView(R.id.mapping_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.mapping_view_pager)
    CustomViewPagerEvo mViewPager;
    @BindView(R.id.mapping_default_view)
    MissionGuideViewEvo mDefaultShowView;
    @BindView(R.id.tab_viewpager_layout)
    LinearLayout mTabViewLayout;
    @BindView(R.id.force_landing_view)
    ForceLandingViewEvo mForceLandingView;

    /**
     * Both child fragments are created once per view in initFragment and placed in the pager at
     * index 0 and 1, matching the tab order.
     */
    private WorkingZoneFragmentEvo mWorkingZoneFragment;
    private OtherPointFragmentEvo mOtherPointFragment;
    /**
     * Cached copy of the task model's mapping mission, where null means no mission yet and the
     * guide view is shown; it is re-read on resume, load, append, vertex change and other-point
     * change.
     */
    private MappingMissionModel mMappingMission;
    /**
     * Can be replaced by showTabLayout, so it is not always the adapter built in initTabLayout.
     */
    private MissionViewPagerAdapterEvo mPagerAdapter;
    /**
     * Used only as the guide view's type in showDefaultView.
     */
    private MissionType mMissionType = MissionType.MISSION_TYPE_MAPPING_RECTANGLE;
    /**
     * Height and speed caps computed in fetchMaxHeightSpeed and handed to the working-zone
     * fragment.
     */
    private int curMaxHeight;
    private int curMaxSpeed;
    /**
     * Can be null, so each callback that uses it checks first.
     */
    private MissionSettingInterfaceEvo mMissionSettingInterface;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mapping_setting_evo, container, false);
        if (rootView != null) {
            // Passing null still makes the view clickable, so taps on the panel are consumed
            // instead of reaching views behind it.
            rootView.setOnClickListener(null);
            mUnbinder = ButterKnife.bind(this, rootView);
        }
        // initFragment must run before initTabLayout, because the tab setup puts both fragments
        // into the pager's list; all init calls need the bound views from ButterKnife.
        initDefaultView();
        initFragment();
        initForceLandingView();
        initMissionNameEdit();
        initTabLayout();
        // The same clickable effect stops taps on the pager from falling through.
        mViewPager.setOnClickListener(null);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing is refreshed until a request manager is present.
        if (mRequestManager != null) {
            fetchMaxHeightSpeed();
            TaskModel taskModel = mRequestManager.getTaskModel();
            mMappingMission = taskModel.getMappingMission();
            // Child fragments get the request manager here on each resume, not when they are
            // created.
            mWorkingZoneFragment.setRequestManager(mRequestManager);
            mOtherPointFragment.setRequestManager(mRequestManager);
            if (mMappingMission != null) {
                showDefaultView(false);
                showTabLayout();
            } else {
                showDefaultView(true);
            }
            // Points are pushed only when the list is non-empty, so an empty list leaves the view
            // as it was.
            List<Coordinate3D> landingPoints = taskModel.getHomePoint().getForceLandingPoints();
            if (CollectionUtil.isNotEmpty(landingPoints)) {
                mForceLandingView.setForceLandingPoints(landingPoints);
            }

            updateMissionName();
        }
    }

    private void fetchMaxHeightSpeed() {
        // 地图测绘高度默认是800米，地图测绘速度默认是10米
        curMaxHeight = mRequestManager.getMaxFlyHeight() == 0 ? 800 : mRequestManager.getMaxFlyHeight();
        // Height 0 falls back to 800 and any other value is kept; speed 0 or above 10 becomes 10,
        // so 15 gives 10 and 6 stays 6.
        curMaxSpeed = (mRequestManager.getMaxFlySpeed() == 0 || mRequestManager.getMaxFlySpeed() > 10) ? 10 : mRequestManager.getMaxFlySpeed();
        mWorkingZoneFragment.setMaxHeightSpeed(curMaxHeight, curMaxSpeed);
    }

    /**
     * Moves the cursor to the start, drops focus and hides the keyboard; the null check covers
     * calls after unbind has cleared the field.
     */
    public void hideEditMode() {
        if (mMissionNameEdit != null) {
            mMissionNameEdit.setSelection(0);
            mMissionNameEdit.clearFocus();
            hideSoftInput();
        }
    }

    private void hideSoftInput() {
        // requireNonNull throws if the fragment is no longer attached to a context.
        InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getContext()).getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mMissionNameEdit.getWindowToken(), 0);
        }
    }

    /**
     * The rectangle type hides the tabs and drops the last page once, which is the other-point page
     * given the list order, then resets the adapter so the pager refreshes. The polygon type shows
     * both tabs and restores both pages, and other types change nothing.
     */
    private void showTabLayout() {
        if (mMappingMission.getMissionType() == MissionType.MISSION_TYPE_MAPPING_RECTANGLE) {
            mTabLayout.setVisibility(View.GONE);
            // The count check stops repeated calls from also removing the working-zone page.
            if (mPagerAdapter.getCount() > 1) {
                mPagerAdapter.removeLastElement();
                mViewPager.setAdapter(mPagerAdapter);
            }
        } else if (mMappingMission.getMissionType() == MissionType.MISSION_TYPE_MAPPING_POLYGON) {
            mTabLayout.setVisibility(View.VISIBLE);
            // The adapter is rebuilt only when an earlier rectangle call trimmed it to one page.
            if (mPagerAdapter.getCount() < 2) {
                List<Fragment> list = new ArrayList<>();
                list.add(mWorkingZoneFragment);
                list.add(mOtherPointFragment);
                mPagerAdapter = new MissionViewPagerAdapterEvo(getChildFragmentManager(), list);
                mViewPager.setAdapter(mPagerAdapter);
            }
        }
    }

    /**
     * The guide view and the tab area are shown one at a time, and the force-landing view is
     * always hidden, so a caller that wants it visible must show it after this call.
     */
    private void showDefaultView(boolean show) {
        mDefaultShowView.setMissionType(mMissionType);
        mDefaultShowView.setVisibility(show ? View.VISIBLE : View.GONE);
        mTabViewLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        mForceLandingView.setVisibility(View.GONE);
    }

    private void initDefaultView() {
        mDefaultShowView.setMissionType(MissionType.MISSION_TYPE_MAPPING_RECTANGLE);
        // Leaving the guide shows the tab area and calls setCanScroll(false) on the pager again.
        mDefaultShowView.setListener(() -> {
            showDefaultView(false);
            mViewPager.setCanScroll(false);
        });
    }

    private void initFragment() {
        mWorkingZoneFragment = new WorkingZoneFragmentEvo();
        mOtherPointFragment = new OtherPointFragmentEvo();
        // Re-reads the mission from the request manager when the callback fires, so the request
        // manager must be set by then.
        mOtherPointFragment.setOtherPointListener(() -> {
            mMappingMission = mRequestManager.getTaskModel().getMappingMission();
            updatePointNumbers();
        });
    }

    private void initForceLandingView() {
        mForceLandingView.setForceLandingListener(new ForceLandingViewEvo.ForceLandingListener() {
            @Override
            public void onDeleteForceLandingPoint(int index) {
                List<Coordinate3D> landingPoints = mRequestManager.getTaskModel().getHomePoint().getForceLandingPoints();
                // Removes by position from the home point's own list, so the task model changes in
                // place.
                landingPoints.remove(index);
                // The guide comes back only when no landing points remain and the mission fails
                // its validity check.
                if (landingPoints.size() == 0 && !mRequestManager.checkMissionValid()) {
                    showDefaultView(true);
                }
                mRequestManager.deleteWayPoint();
            }

            @Override
            public void onForceLandingPointCoorChanged(double lat, double lon, int index) {
                mRequestManager.pointLatLngChanged(lat, lon, index, MarkerType.FORCE_LANDING_MARKER);
            }
        });
    }

    private void updatePointNumbers() {

    }

    private void initMissionNameEdit() {
        // Names are capped at 32 characters and passed through EmojiFilter; long-press is turned
        // off.
        mMissionNameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32), new EmojiFilter()});
        mMissionNameEdit.setLongClickable(false);
        mMissionNameEdit.setOnEditorActionListener((v, actionId, event) -> {
            SummaryTaskInfo taskInfo = mRequestManager.getTaskModel().getSummaryTaskInfo();
            String missionName = Objects.requireNonNull(mMissionNameEdit.getText()).toString();
            // An empty name shows a toast and restores the saved name; a name that differs from
            // the saved one, or any name when the saved one is empty, becomes the temporary name
            // and marks the mission changed. For example, saved "A" and typed "B" stores "B",
            // while typed "A" changes nothing.
            if (TextUtils.isEmpty(missionName)) {
                showToast(ResourcesUtils.getString(R.string.input_valid_mission_name), ToastBeanIcon.ICON_FAIL);
                mMissionNameEdit.setText(taskInfo.getName());
            } else if (TextUtils.isEmpty(taskInfo.getName()) || !taskInfo.getName().equals(missionName)) {
                mRequestManager.setTempMissionName(missionName);
                mRequestManager.setMissionChanged(true);
            }

            hideEditMode();
            mMissionNameEdit.setEnabled(false);
            // Returning false leaves the editor action unconsumed, after editing has been closed
            // and the field disabled.
            return false;
        });
    }

    @OnClick(R.id.mission_name_edit_btn)
    void onMissionNameEditBtnClick() {
        mMissionNameEdit.setEnabled(true);
        mMissionNameEdit.requestFocus();
        mMissionNameEdit.setSelection(mMissionNameEdit.getText().length());
        mMissionNameEdit.setFocusable(true);
        InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getContext()).getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mMissionNameEdit, 0);
        }
    }

    private void initTabLayout() {
        View routeView = getTabView(R.string.route, 0);
        TextView routeText = routeView.findViewById(R.id.custom_tab_item_text);
        // The first tab starts in the selected color C7, and the second starts in C1 from
        // getTabView.
        routeText.setTextColor(ResourcesUtils.getColor(R.color.C7));
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(routeView));

        View wayPointView = getTabView(R.string.waypoint, 1);
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(wayPointView));

        // Keeps each custom tab view's selected state and text color (C7 selected, C1 not) in step
        // with the selection.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    tab.getCustomView().setSelected(true);
                    TextView text = tab.getCustomView().findViewById(R.id.custom_tab_item_text);
                    text.setTextColor(ResourcesUtils.getColor(R.color.C7));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    tab.getCustomView().setSelected(false);
                    TextView text = tab.getCustomView().findViewById(R.id.custom_tab_item_text);
                    text.setTextColor(ResourcesUtils.getColor(R.color.C1));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        List<Fragment> list = new ArrayList<>();
        list.add(mWorkingZoneFragment);
        list.add(mOtherPointFragment);

        // This listener moves the tabs when the pager changes page, and the tab listener added
        // below moves the pager when a tab is picked.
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
        mViewPager.setCanScroll(false);
        // The adapter receives the working-zone fragment first, so the rectangle trim in
        // showTabLayout drops the other-point page.
        mPagerAdapter = new MissionViewPagerAdapterEvo(getChildFragmentManager(), list);
        mViewPager.setAdapter(mPagerAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when the root view did not inflate, so there are no bindings to clear.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void receiveNotification(NotificationType notificationType, Object o) {

    }

    @Override
    public void generatePlanningPathSuccess(int distance, int time, int wayPointCount) {
        if (mMissionSettingInterface != null) {
            mMissionSettingInterface.updateMissionLengthAndTime(distance, time);
            // A count above 99 shows a warning but is still reported; 120 points gives the toast
            // and then a displayed count of 120.
            if (wayPointCount > 99) {
                showToast(ResourcesUtils.getString(R.string.less_than_99_point), ToastBeanIcon.ICON_FAIL);
            }
            mMissionSettingInterface.updateWaypointCount(wayPointCount);
        }
    }

    @Override
    public void generatePlanningPathFailure() {
        showToast(ResourcesUtils.getString(R.string.generate_mission_path_failure), ToastBeanIcon.ICON_FAIL);
    }

    @Override
    public void connect(IxtetoProductType ixtetoProductType) {
        // Both connection changes re-read the limits, so the working-zone fragment gets the
        // fallback values whenever the request manager reports 0.
        fetchMaxHeightSpeed();
    }

    @Override
    public void disconnect() {
        fetchMaxHeightSpeed();
    }

    public void saveMission(String missionName, boolean isOnCreate) {
        // The screenshot is requested first, and the save is posted to the UI thread 500 ms later.
        mRequestManager.mapScreenshot(missionName,isOnCreate);
        ThreadUtils.postDelayedOnUiThread(() -> mRequestManager.saveMission(missionName,isOnCreate),500);

    }

    @Override
    public void waylineUpdateVertexs() {
        mOtherPointFragment.vertexChanged();
    }

    @Override
    public void swapHeadTailPointResult() {

    }

    @Override
    public void updateForceLandingLatLng(int index, double lat, double lon) {
        mForceLandingView.setCurrentIndex(index);
    }

    @Override
    public void waylineAppend() {
        // The mission is re-read before showTabLayout, which reads its type.
        mMappingMission = mRequestManager.getTaskModel().getMappingMission();
        updatePointNumbers();
        mWorkingZoneFragment.notifyUpdateUi();
        mOtherPointFragment.notifyUpdateUi();
        showDefaultView(false);
        showTabLayout();
        if (mMissionSettingInterface != null) {
            mMissionSettingInterface.onCreateMission();
        }
    }

    @Override
    public void addForceLandingPoint(double lat, double lon) {
        showDefaultView(false);
        List<Coordinate3D> landingPoints = mRequestManager.getTaskModel().getHomePoint().getForceLandingPoints();
        mForceLandingView.setForceLandingPoints(landingPoints);
        // Selects the last point as current, so with 3 landing points index 2 is selected.
        mForceLandingView.setCurrentIndex(landingPoints.size() - 1);
    }

    @Override
    public void saveTaskSuccess() {
        if (mMissionSettingInterface != null) {
            mMissionSettingInterface.saveTaskSuccess();
        }
    }

    @Override
    public void waylineVertexChanged(MappingUpdateType mappingUpdateType, int index, double latitude, double longitude) {
        // The other-point fragment is updated before the cached mission is refreshed.
        mOtherPointFragment.updateVertexFromMap(mappingUpdateType, index, latitude, longitude);
        mMappingMission = mRequestManager.getTaskModel().getMappingMission();
        updatePointNumbers();
    }

    @Override
    public void updateCourseAngle() {
        mWorkingZoneFragment.updateCourseAngle();
    }

    @Override
    public void notifyUpdateUi() {
        showDefaultView(true);
        updateMissionName();
        if (mMissionSettingInterface != null) {
            mMissionSettingInterface.resetSummaryInfoView();
        }
        mForceLandingView.reset();
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void loadTaskSuccess(TaskModel taskModel) {
        mMappingMission = taskModel.getMappingMission();
        if (mMappingMission != null) {
            updatePointNumbers();
            showDefaultView(false);
            showTabLayout();
            // Unlike onResume, a loaded mission also asks the request manager to redraw the path
            // lines, and mapUpdateTaskSuccess is called last.
            mRequestManager.updatePathPlanningLines();
        }
        List<Coordinate3D> landingPoints = taskModel.getHomePoint().getForceLandingPoints();
        if (CollectionUtil.isNotEmpty(landingPoints)) {
            mForceLandingView.setForceLandingPoints(landingPoints);
        }
        updateMissionName();
        mRequestManager.mapUpdateTaskSuccess();
    }

    public void updateMissionName() {
        String name = mRequestManager.getTaskModel().getSummaryTaskInfo().getName();
        // An empty stored name falls back to the request manager's new-mission name.
        if (StringUtils.isEmpty(name)) {
            name = mRequestManager.getNewMissionName();
        }
        mMissionNameEdit.setText(name);
    }

    public String getMissionName() {
        // Returns the field's current text, which can be an edit not yet confirmed.
        return mMissionNameEdit.getText().toString();
    }

    @Override
    public void markerSelect(MarkerType markerType, int index) {
        if (markerType == MarkerType.FORCE_LANDING_MARKER) {
            // showDefaultView hides the force-landing view, so the next lines show it and hide the
            // tab area afterwards.
            showDefaultView(false);
            mForceLandingView.setVisibility(View.VISIBLE);
            mTabViewLayout.setVisibility(View.GONE);
            mForceLandingView.setCurrentIndex(index);
        } else {
            mForceLandingView.setVisibility(View.GONE);
            // Any other marker shows the guide only when no mapping mission exists.
            showDefaultView(mRequestManager.getTaskModel().getMappingMission() == null);
        }
        // The other-point fragment hears about every marker selection once a mapping mission
        // exists, including force-landing markers.
        if (mRequestManager.getTaskModel().getMappingMission() != null) {
            mOtherPointFragment.onMarkerSelect(markerType, index);
        }
    }

    private View getTabView(int id, int index) {
        View tabView = View.inflate(Objects.requireNonNull(getContext()), R.layout.tab_item_textview, null);
        TextView tabText = tabView.findViewById(R.id.custom_tab_item_text);
        tabText.setText(id);
        tabText.setTextColor(ResourcesUtils.getColor(R.color.C1));
        // Index 0 gets the left-edge background and any other index gets the right-edge one.
        tabView.setBackground(index == 0 ? ResourcesUtils.getDrawable(R.drawable.bg_tab_left_selector) : ResourcesUtils.getDrawable(R.drawable.bg_tab_right_selector));
        return tabView;
    }

    public void setMissionType(MissionType missionType) {
        // Takes effect the next time showDefaultView runs; initDefaultView sets the rectangle type
        // on its own.
        mMissionType = missionType;
    }

    public void setMissionSettingInterface(MissionSettingInterfaceEvo missionSettingInterface) {
        this.mMissionSettingInterface = missionSettingInterface;
    }
}
