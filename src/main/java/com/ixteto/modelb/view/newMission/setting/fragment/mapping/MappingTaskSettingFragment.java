/*
 * Drives the settings panel for a mapping mission. It shows either a guide view or a two-page tab
 * pager (working zone and other points), along with a force-landing editor, and keeps an editable
 * mission name in step with the task model. onResume, loadTaskSuccess and updateMission each
 * re-read the mapping mission from a task model and choose which panel to show. The presenter
 * callbacks from both UI interfaces forward map edits to the child fragments or to the
 * force-landing view. Views are bound in onCreateView, so every method that touches them needs it
 * to have run first, and most also need the request manager to be set.
 */
package com.ixteto.modelb.view.newMission.setting.fragment.mapping;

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
import com.ixteto.modelblib.lib.presenter.newMission.MissionPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Receives presenter callbacks through both implemented UI interfaces; the mapping callbacks
 * mostly refresh the cached mission and forward to the two child pages.
 */
public class MappingTaskSettingFragment extends MissionBaseFragment<MissionPresenter.MissionEditRequest>
        implements MissionPresenter.CommonMissionEditUI, MissionPresenter.MappingMissionEditUI {
    @BindView(R.id.mission_name_tv)
    EditText mMissionNameEdit;
    @BindView(R.id.mapping_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.mapping_view_pager)
    CustomViewPager mViewPager;
    @BindView(R.id.mapping_default_view)
    MissionGuideView mDefaultShowView;
    @BindView(R.id.tab_viewpager_layout)
    LinearLayout mTabViewLayout;
    @BindView(R.id.force_landing_view)
    ForceLandingView mForceLandingView;
    /**
     * Kept from bind so onDestroyView can release the bound views; it stays null if inflation
     * returned null.
     */
    private Unbinder mUnbinder;
    private MissionSettingInterface mMissionSettingInterface;
    /**
     * Read only by showDefaultView, which passes it to the guide view; which tabs show follows the
     * loaded mission's own type instead.
     */
    private MissionType mMissionType = MissionType.MISSION_TYPE_MAPPING_RECTANGLE;

    /**
     * Both pages are created again on every onCreateView and handed to the pager adapter; onResume
     * gives them the request manager.
     */
    private WorkingZoneFragment mWorkingZoneFragment;
    private OtherPointFragment mOtherPointFragment;
    /**
     * Starts with both pages; showTabLayout can shrink it for rectangle missions, and only a new
     * onCreateView builds a fresh two-page adapter.
     */
    private MissionViewPagerAdapter mPagerAdapter;

    /**
     * Cached mapping mission from the task model, null while none exists; it is refreshed after
     * loads, appends, vertex edits and other-point changes.
     */
    private MappingMissionModel mMappingMission;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mapping_setting, container, false);
        // Passing null still marks the view clickable, so touches on the panel are consumed here
        // instead of reaching views underneath; the pager gets the same treatment below.
        if (null != rootView) {
            rootView.setOnClickListener(null);
            mUnbinder = ButterKnife.bind(this, rootView);
        }
        // initFragment must create the child pages before initTabLayout puts them into the
        // adapter.
        initDefaultView();
        initFragment();
        initForceLandingView();
        initMissionNameEdit();
        initTabLayout();

        mViewPager.setOnClickListener(null);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a request manager nothing is refreshed and the panel keeps its previous state.
        if (mRequestManager != null) {
            TaskModel taskModel = mRequestManager.getTaskModel();
            mMappingMission = taskModel.getMappingMission();
            mWorkingZoneFragment.setRequestManager(mRequestManager);
            mOtherPointFragment.setRequestManager(mRequestManager);

            // An existing mission shows the tab pages; otherwise the guide view is shown so a
            // mission can be started.
            if (mMappingMission != null) {
                showDefaultView(false);
                showTabLayout();
            } else {
                showDefaultView(true);
            }

            List<Coordinate3D> forceLandingPoints = taskModel.getHomePoint().getForceLandingPoints();
            // An empty list leaves the force-landing view with whatever points it already had.
            if (CollectionUtil.isNotEmpty(forceLandingPoints)) {
                mForceLandingView.setForceLandingPoints(forceLandingPoints);
            }
            updateMissionName();
        }
    }

    /**
     * Moves the cursor to the start, drops focus and closes the keyboard; it does not disable the
     * field, which saveMission and the editor action do themselves.
     */
    public void hideEditMode() {
        if (mMissionNameEdit != null) {
            mMissionNameEdit.setSelection(0);
            mMissionNameEdit.clearFocus();
            hideSoftInput();
        }
    }


    private void hideSoftInput() {
        // requireNonNull throws NullPointerException when the fragment has no context.
        InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getContext()).getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mMissionNameEdit.getWindowToken(), 0);
        }
    }

    /**
     * Rectangle missions hide the tabs and call removeLastElement only while more than one page
     * remains, then set the adapter again so the pager sees the new count. Polygon missions show
     * the tabs, and other types change nothing.
     */
    private void showTabLayout() {
        if (mMappingMission.getMissionType() == MissionType.MISSION_TYPE_MAPPING_RECTANGLE) {
            mTabLayout.setVisibility(View.GONE);
            if (mPagerAdapter.getCount() > 1) {
                mPagerAdapter.removeLastElement();
                mViewPager.setAdapter(mPagerAdapter);
            }
        } else if (mMappingMission.getMissionType() == MissionType.MISSION_TYPE_MAPPING_POLYGON) {
            mTabLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param isShow true to show the guide view instead of the tab pages
     */
    private void showDefaultView(boolean isShow) {
        // Always hides the force-landing view, so callers that want it visible, such as
        // markerSelect, must show it afterwards.
        mDefaultShowView.setMissionType(mMissionType);
        mDefaultShowView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mTabViewLayout.setVisibility(isShow ? View.GONE : View.VISIBLE);
        mForceLandingView.setVisibility(View.GONE);
    }

    private void initDefaultView() {
        mDefaultShowView.setMissionType(MissionType.MISSION_TYPE_MAPPING_RECTANGLE);
        // When the guide view's listener runs, the tab pages replace it and setCanScroll(false) is
        // applied again, as in initTabLayout.
        mDefaultShowView.setListener(() -> {
            showDefaultView(false);
            mViewPager.setCanScroll(false);
        });
    }

    private void initFragment() {
        mWorkingZoneFragment = new WorkingZoneFragment();
        mOtherPointFragment = new OtherPointFragment();
        // Re-reads the mission whenever the other-point page reports a change, so later
        // showTabLayout calls see the current type.
        mOtherPointFragment.setOtherPointListener(() -> {
            mMappingMission = mRequestManager.getTaskModel().getMappingMission();
        });
    }

    private void initForceLandingView() {
        mForceLandingView.setForceLandingListener(new ForceLandingView.ForceLandingListener() {
            @Override
            public void onDeleteForceLandingPoint(int current) {
                // Removes by index from the home point's list, and an out-of-range index throws
                // IndexOutOfBoundsException. The guide view returns only when no points are left
                // and the mission is not valid; deleteWayPoint runs in every case.
                List<Coordinate3D> forceLandingPoints = mRequestManager.getTaskModel().getHomePoint().getForceLandingPoints();
                forceLandingPoints.remove(current);
                if (forceLandingPoints.size() == 0 && !mRequestManager.checkMissionValid()) {
                    showDefaultView(true);
                }
                mRequestManager.deleteWayPoint();
            }

            @Override
            public void onForceLandingPointCoorChanged(double latitude, double longitude, int current) {
                // Tagged with FORCE_LANDING_MARKER so the index is taken as a force-landing point
                // index.
                mRequestManager.pointLatLngChanged(latitude, longitude, current, MarkerType.FORCE_LANDING_MARKER);
            }
        });
    }

    private void initMissionNameEdit() {
        // Caps the name at 32 characters and passes input through EmojiFilter; long click is
        // disabled so the text-selection menu does not open.
        mMissionNameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32), new EmojiFilter()});
        mMissionNameEdit.setLongClickable(false);
        mMissionNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // setText calls from updateMissionName and changeMissionName also fire this
                // watcher; they only count as edits while the field is enabled, which the edit
                // button turns on and the editor action and saveMission turn off.
                if (mMissionNameEdit.isEnabled()) {
                    changeMissionName();
                }
            }
        });

        mMissionNameEdit.setOnEditorActionListener((v, actionId, event) -> {

            // Any editor action ends editing and disables the field; returning false leaves the
            // action's default handling in place.
            hideEditMode();
            mMissionNameEdit.setEnabled(false);
            return false;
        });
    }

    /**
     * Example: saved name "A" and field "B" stores "B" as the temporary name and marks the mission
     * changed. Clearing the field shows a toast and sets "A" back, and that setText re-enters
     * here, where "A" equals the saved name, so nothing more happens.
     */
    private void changeMissionName() {
        SummaryTaskInfo summaryTaskInfo = mRequestManager.getTaskModel().getSummaryTaskInfo();
        Editable missionNameEditText = mMissionNameEdit.getText();
        Objects.requireNonNull(missionNameEditText);
        String newMissionName = missionNameEditText.toString();
        // An empty name is rejected, and the saved name, if there is one, is put back into the field.
        if (TextUtils.isEmpty(newMissionName)) {
            showToast(ResourcesUtils.getString(R.string.input_valid_mission_name), ToastBeanIcon.ICON_FAIL);
            if (!TextUtils.isEmpty(summaryTaskInfo.getName())) {
                mMissionNameEdit.setText(summaryTaskInfo.getName());
            }
        } else {
            // A name that differs from the saved one, or any name when none is saved, is stored
            // only as the temporary name; the summary info itself is not changed here.
            if (TextUtils.isEmpty(summaryTaskInfo.getName()) || !summaryTaskInfo.getName().equals(newMissionName)) {
                mRequestManager.setTempMissionName(newMissionName);
                mRequestManager.setMissionChanged(true);
            }
        }
    }

    @OnClick(R.id.mission_name_edit_btn)
    void onMissionNameEditBtnClick() {
        // Enables the field, focuses it with the cursor at the end and asks for the soft keyboard,
        // skipping that request if no input method service is returned.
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
        // Tabs are added before the selection listener is registered, so the first tab's selected
        // colour C7 is set by hand here.
        View tabViewWorkingZone = getTabView(R.string.route, 0);
        TextView workingZoneText = tabViewWorkingZone.findViewById(R.id.custom_tab_item_text);
        workingZoneText.setTextColor(ResourcesUtils.getColor(R.color.C7));
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(tabViewWorkingZone));

        View tabViewOtherPoint = getTabView(R.string.waypoint, 1);
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(tabViewOtherPoint));

        // Keeps each custom tab view's selected state and text colour in step: C7 when selected,
        // C1 when not.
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
                    textView.setTextColor(ResourcesUtils.getColor(R.color.C1));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        List<Fragment> fragments = new ArrayList<>();

        fragments.add(mWorkingZoneFragment);
        fragments.add(mOtherPointFragment);
        // Pager and tabs follow each other both ways: a page change selects the matching tab, and
        // a tab selection moves the pager. The overrides only call super.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout) {
            @Override
            public void onPageSelected(final int position) {
                super.onPageSelected(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.setCanScroll(false);
        // The child fragment manager ties the pages to this fragment's lifecycle.
        mPagerAdapter = new MissionViewPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(mPagerAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound view and detaches the edit button's click listener.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Closes and disables the name field and requests a map screenshot; the save itself is posted
     * to the UI thread 500 ms later, so it runs after that delay.
     */
    public void saveMission(String missionName, boolean isGenerateReport) {
        hideEditMode();
        mMissionNameEdit.setEnabled(false);
        mRequestManager.mapScreenshot(missionName, isGenerateReport);
        ThreadUtils.postDelayedOnUiThread(() -> mRequestManager.saveMission(missionName, isGenerateReport), 500L);
    }

    @Override
    public void updateForceLandingLatLng(int position, double latitude, double longitude) {
        mForceLandingView.setCurrentIndex(position);
    }

    @Override
    public void addForceLandingPoint(double latitude, double longitude) {
        showDefaultView(false);
        List<Coordinate3D> coordinate3DList = mRequestManager.getTaskModel().getHomePoint().getForceLandingPoints();
        mForceLandingView.setForceLandingPoints(coordinate3DList);
        mForceLandingView.setCurrentIndex(coordinate3DList.size() - 1);
    }

    @Override
    public void saveTaskSuccess() {
        // mMissionSettingInterface may be unset, so each call forwarded to it is guarded.
        if (mMissionSettingInterface != null) {
            mMissionSettingInterface.saveTaskSuccess();
        }
    }

    @Override
    public void waylineVertexChanged(MappingUpdateType type, int index, double latitude, double longitude) {
        // Updates the other-point page first, then refreshes the cached mission.
        mOtherPointFragment.updateVertexFromMap(type, index, latitude, longitude);
        mMappingMission = mRequestManager.getTaskModel().getMappingMission();
    }

    @Override
    public void swapHeadTailPointResult() {

    }

    @Override
    public void updateCourseAngle() {
        // Forwarded only to the working zone page.
        mWorkingZoneFragment.updateCourseAngle();
    }

    @Override
    public void notifyUpdateUi() {

        // Returns the panel to its empty state: guide shown, name reloaded (falling back to a new
        // default name), summary cleared, force-landing view reset and pager back on the first
        // page.
        showDefaultView(true);
        updateMissionName();

        if (mMissionSettingInterface != null) {
            mMissionSettingInterface.resetSummaryInfoView();
        }
        mForceLandingView.reset();
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void generatePlanningPathSuccess(int missionLength, int missionTime, int pointCount) {
        if (mMissionSettingInterface != null) {
            mMissionSettingInterface.updateMissionLengthAndTime(missionLength, missionTime);
            // The limit is checked only when an interface is set. For example, 201 points shows
            // the warning and 200 does not; the count is reported either way.
            if (pointCount > 200) {
                showToast(ResourcesUtils.getString(R.string.less_than_200_point), ToastBeanIcon.ICON_FAIL);
            }
            mMissionSettingInterface.updateWaypointCount(pointCount);
        }
    }

    @Override
    public void generatePlanningPathFailure() {
        // Only a toast is shown; no panel state is changed on failure.
        showToast(ResourcesUtils.getString(R.string.generate_mission_path_failure), ToastBeanIcon.ICON_FAIL);
    }

    @Override
    public void markerSelect(MarkerType markerType, int index) {
        // A force-landing marker shows its editor in place of both the guide and the tabs. Any
        // other marker hides the editor and shows the guide only while no mapping mission exists.
        if (markerType == MarkerType.FORCE_LANDING_MARKER) {
            showDefaultView(false);
            mForceLandingView.setVisibility(View.VISIBLE);
            mTabViewLayout.setVisibility(View.GONE);
            mForceLandingView.setCurrentIndex(index);
        } else {
            mForceLandingView.setVisibility(View.GONE);
            showDefaultView(mRequestManager.getTaskModel().getMappingMission() == null);
        }

        // The other-point page hears of every marker selection, including force-landing ones, but
        // only once a mapping mission exists.
        if (mRequestManager.getTaskModel().getMappingMission() != null) {
            mOtherPointFragment.onMarkerSelect(markerType, index);
        }
    }

    @Override
    public void waylineUpdateVertexs() {
        mOtherPointFragment.vertexChanged();
    }

    @Override
    public void waylineAppend() {
        // Refreshed before showTabLayout below reads the mission type.
        mMappingMission = mRequestManager.getTaskModel().getMappingMission();

        // 刷新所有Ui
        mWorkingZoneFragment.notifyUpdateUi();
        mOtherPointFragment.notifyUpdateUi();

        showDefaultView(false);
        showTabLayout();
        if (mMissionSettingInterface != null) {
            mMissionSettingInterface.onCreateMission();
        }
    }

    @Override
    public void loadTaskSuccess(TaskModel taskModel) {
        // Reads from the task model passed in, while path lines and the map update still go
        // through the request manager when it is present. With no mapping mission the panel choice
        // is left as it was.
        mMappingMission = taskModel.getMappingMission();
        if (mMappingMission != null) {
            showDefaultView(false);
            showTabLayout();
            if (mRequestManager != null) {
                mRequestManager.updatePathPlanningLines();
            }
        }
        List<Coordinate3D> coordinate3DList = taskModel.getHomePoint().getForceLandingPoints();
        if (CollectionUtil.isNotEmpty(coordinate3DList)) {
            mForceLandingView.setForceLandingPoints(coordinate3DList);
        }
        updateMissionName();
        if (mRequestManager != null) {
            mRequestManager.mapUpdateTaskSuccess();
        }
    }

    /**
     * Same refresh as loadTaskSuccess, but it takes the task model from the request manager and
     * does nothing when there is none.
     */
    public void updateMission() {
        if (mRequestManager != null) {
            TaskModel taskModel = mRequestManager.getTaskModel();
            mMappingMission = taskModel.getMappingMission();
            if (mMappingMission != null) {
                showDefaultView(false);
                showTabLayout();
                mRequestManager.updatePathPlanningLines();
            }
            List<Coordinate3D> coordinate3DList = taskModel.getHomePoint().getForceLandingPoints();
            if (CollectionUtil.isNotEmpty(coordinate3DList)) {
                mForceLandingView.setForceLandingPoints(coordinate3DList);
            }
            updateMissionName();
            mRequestManager.mapUpdateTaskSuccess();
        }
    }

    public void updateMissionName() {
        // An empty saved name is replaced by the request manager's new mission name. The setText
        // below fires the text watcher, which acts only while the field is enabled.
        String missionName = mRequestManager.getTaskModel().getSummaryTaskInfo().getName();
        if (StringUtils.isEmpty(missionName)) {
            missionName = mRequestManager.getNewMissionName();
        }
        mMissionNameEdit.setText(missionName);
    }

    public String getMissionName() {
        // Returns the field's text, which may be a temporary name not yet in the summary info.
        return mMissionNameEdit.getText().toString();
    }

    /**
     * Inflates one tab item in the unselected colour C1; position 0 gets the left background and
     * any other position the right one.
     */
    private View getTabView(int tabName, int position) {
        View view = View.inflate(Objects.requireNonNull(getContext()), R.layout.tab_item_textview, null);
        TextView text = view.findViewById(R.id.custom_tab_item_text);
        text.setText(tabName);
        text.setTextColor(ResourcesUtils.getColor(R.color.C1));
        if (position == 0) {
            view.setBackground(ResourcesUtils.getDrawable(R.drawable.bg_tab_left_selector));
        } else {
            view.setBackground(ResourcesUtils.getDrawable(R.drawable.bg_tab_right_selector));
        }
        return view;
    }


    public void setMissionType(MissionType missionType) {
        mMissionType = missionType;
    }

    public void setMissionSettingInterface(MissionSettingInterface missionSettingInterface) {
        mMissionSettingInterface = missionSettingInterface;
    }

    /**
     * Only notifies the request manager; no view is refreshed here.
     */
    public void updateKmlTask() {
        mRequestManager.updateTaskSuccess();
    }


    @Override
    public void connect(IxtetoProductType ixtetoProductType) {

    }

    @Override
    public void disconnect() {

    }

    @Override
    public void receiveNotification(NotificationType type, Object object) {

    }

}
