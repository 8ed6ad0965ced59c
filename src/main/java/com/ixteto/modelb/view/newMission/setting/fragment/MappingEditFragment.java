/*
 * Runs the mapping-mission edit screen. A first-level menu offers route edit, forced landing,
 * reverse, save, rename and delete. A second-level horizontal list shows route parameters, and
 * clicking one opens a slider, switch or option list in paramContainer. The inherited
 * mRequestManager supplies that list through notifySecondMenuParams and receives each edit;
 * editors write the new value into the selected MissionEditBean's display text and into the
 * mapping mission model, then mostly ask for the air points to be updated. The field model holds
 * the bean last passed to itemClick and the reused editor listeners write through it, so itemClick
 * must run before an editor is added; speed caps and ground sample distance are recomputed as
 * height, overlap and camera values change.
 */
package com.ixteto.modelb.view.newMission.setting.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.common.mission.evo.RemoteControlLostSignalAction;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.EmojiFilter;
import com.ixteto.modelb.util.Events;
import com.ixteto.modelb.view.autelhome.utils.TimeHelper;
import com.ixteto.modelb.view.newMission.home.widget.MissionEditMpSummaryView;
import com.ixteto.modelb.view.newMission.setting.model.MissionActionItem;
import com.ixteto.modelb.view.newMission.setting.widget.CommonRecycleView;
import com.ixteto.modelb.view.newMission.setting.widget.CourseAngleView;
import com.ixteto.modelb.view.newMission.setting.widget.DoubleGridSwitchView;
import com.ixteto.modelb.view.newMission.setting.widget.ElevationOptimizationSwitchView;
import com.ixteto.modelb.view.newMission.setting.widget.HeightSpeedView;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.FocusPressLayout;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingVertexPoint;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.util.EmptyCheckUtil;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.newMission.MissionPresenter;
import com.ixteto.modelblib.lib.presenter.newMission.enums.EditItemType;
import com.ixteto.modelblib.lib.presenter.newMission.enums.MissionMenuEditType;
import com.ixteto.modelblib.lib.presenter.newMission.model.MissionEditBean;
import com.ixteto.modelblib.lib.presenter.newMission.model.MissionHeightBean;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.modelblib.view.base.BaseRecyclerAdapter;
import com.ixteto.modelblib.view.base.SmartViewHolder;
import com.ixteto.sdk.mission.wp.enums.MissionFinishActionType;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.util.log.IxtetoLog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 航线的生成和编辑
 */
public class MappingEditFragment extends MissionBaseFragment<MissionPresenter.MissionEditDataRequest> implements MissionPresenter.MissionEditUi, View.OnClickListener {
    /**
     * First-level menu buttons; initMenu routes all six clicks to onClick, and resetMenuUi clears
     * their selected state together.
     */
    @BindView(R.id.id_mission_mapping_iv)
    ImageView mappingEditIv;
    @BindView(R.id.id_mission_land_iv)
    ImageView landEditIv;
    @BindView(R.id.id_mission_reverse_iv)
    ImageView reverseIv;
    @BindView(R.id.id_mission_save_iv)
    ImageView retreatIv;
    @BindView(R.id.id_mission_rename_iv)
    ImageView renameIv;
    @BindView(R.id.id_mission_delete_iv)
    ImageView deleteIv;

    /**
     * Holds the editor for the selected parameter; itemClick and showMenu empty it before anything
     * else is added, and each itemClick branch adds a single view.
     */
    @BindView(R.id.id_param_container)
    LinearLayout paramContainer;
    /**
     * Second-level bar with the parameter list and the done button; showSecondMenu shows it and
     * showMenu hides it, each toggling it opposite to missionEditMenuLayout.
     */
    @BindView(R.id.id_waypoint_edit_second_menu_layout)
    LinearLayout missionEditSecondMenuLayout;
    @BindView(R.id.id_waypoint_edit_done_fpl)
    FocusPressLayout doneFpl;
    @BindView(R.id.id_waypoint_edit_delete_fpl)
    FocusPressLayout deleteFpl;
    @BindView(R.id.id_mapping_edit_menu_layout)
    LinearLayout missionEditMenuLayout;

    /**
     * Hint line above the map; each parameter editor writes its own tip here and showMenu hides
     * it.
     */
    @BindView(R.id.id_waypoint_top_tip_tv)
    IxtetoTextView topTipTv;
    /**
     * Scroll arrows whose visibility refreshScrollIcon keeps in step with whether the list can
     * still scroll that way.
     */
    @BindView(R.id.id_left_arrow_img)
    ImageView leftScrollIv;
    @BindView(R.id.id_right_arrow_img)
    ImageView rightScrollIv;

    /**
     * Header of the second menu, filled by setSecondMenuUi.
     */
    @BindView(R.id.id_waypoint_edit_second_menu_head_name_tv)
    IxtetoTextView secondMenuHeadNameTv;
    @BindView(R.id.id_waypoint_edit_second_menu_head_value_tv)
    IxtetoTextView secondMenuHeadValueTv;
    @BindView(R.id.id_waypoint_edit_recyclerview)
    RecyclerView recyclerView;
    /**
     * Summary of flight time, area and photo count, refreshed by updatePlanningPathDetail and by
     * control events with flag 8.
     */
    @BindView(R.id.id_mission_thumb_layout)
    MissionEditMpSummaryView missionThumbLayout;

    /**
     * Editors are built lazily on first use and then reused; height, tilt height and relative
     * height share missionHeightBean, so a change in one can bound another.
     */
    private HeightSpeedView heightView;
    private HeightSpeedView speedView;
    private HeightSpeedView frontOverlapView;
    private HeightSpeedView sideOverlapView;
    private HeightSpeedView gimbalPitchView;
    private CourseAngleView courseAngleView;
    private HeightSpeedView mTiltHeightView;
    private HeightSpeedView relativeHeightView;
    private DoubleGridSwitchView mDoubleGridSwitchView;
    private ElevationOptimizationSwitchView mElevationOptimizationSwitchView;

    /**
     * Adapter for the parameter list; getMode and getMissionEditBean find beans in its data by
     * EditItemType and return the first match, so each type is expected to appear once.
     */
    private BaseRecyclerAdapter<MissionEditBean> adapter;
    private CommonRecycleView finishActionView;
    private CommonRecycleView lostActionView;
    /**
     * Formats ground sample distance to two decimals before the cm/px suffix is added, e.g. 2.727
     * becomes 2.73.
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("0.00");

    /**
     * The bean whose editor is open, set by itemClick; reused editor listeners write their display
     * value through this field, so they update whichever item was selected last.
     */
    private MissionEditBean model;

    private MappingEditFragmentListener mListener;
    private EditText mRenameEditText;
    private NotificationDialog mRenameMissionDialog;
    private EditText mSaveEditText;
    private NotificationDialog mSaveMissionDialog;
    /**
     * Last edit-state code this fragment posted in a MissionEditEvent: 1 after showSecondMenu, 2
     * after showMenu, 3 after a delete. updatePlanningPathDetail does not re-show the summary
     * while it is 1.
     */
    private int curFlag = 0;
    /**
     * Calibration format pushed by configNeed; 0 selects the Pix4D label and any other value the
     * default label. It stays 1 until updateCalibrationFormat reports otherwise.
     */
    private int mCalibrationFormatMode = 1;
    private CommonRecycleView calibrationFormatView = null;
    private CommonRecycleView takePhotoModelView = null;
    private CommonRecycleView takePhotoAngleView = null;
    private NotificationDialog deleteDialog;
    /**
     * Heights in metres shared with the three height editors; initMissionHeightBean fills it from
     * the list, and the flight height slider clamps the relative height kept here.
     */
    private final MissionHeightBean missionHeightBean = new MissionHeightBean();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must follow inflation and come before initUI, because initUI sets listeners on
        // the bound views.
        View view = inflater.inflate(R.layout.fragment_mission_edit_mapping, container, false);
        ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Balances the register call in initUI, so events stop reaching this fragment once its
        // views are destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeUnit(Events.ControlEvent controlEvent) {
        // Only control events with flag 8 are handled; the area is read from mRequestManager again
        // and pushed into the summary, with guards for a missing request manager or summary view.
        if (controlEvent.getFlag() == 8) {
            if (mRequestManager != null && missionThumbLayout != null) {
                missionThumbLayout.updateArea(mRequestManager.getMissionArea());
            }
        }
    }

    /**
     * init UI
     */
    private void initUI() {
        initMenu();
        initSecondMenu();
        // Registered once per view creation and unregistered in onDestroyView; a second register
        // without the matching unregister would make EventBus throw.
        EventBus.getDefault().register(this);
    }

    private void initMenu() {
        mappingEditIv.setOnClickListener(this);
        landEditIv.setOnClickListener(this);
        reverseIv.setOnClickListener(this);
        deleteIv.setOnClickListener(this);
        retreatIv.setOnClickListener(this);
        renameIv.setOnClickListener(this);
    }

    private void initSecondMenu() {
        // On screens narrower than 620dp the second menu is resized to the full screen width and
        // 44dp high, and pinned to the bottom of the root layout. Wider screens keep the XML
        // layout parameters.
        if (ResourcesUtils.getDimension(R.dimen.common_620dp) > ScreenUtils.getScreenRealWidth()) {
            ConstraintLayout.LayoutParams layoutParams5 = new ConstraintLayout.LayoutParams(ScreenUtils.getScreenRealWidth(), (int) ResourcesUtils.getDimension(R.dimen.common_44dp));
            layoutParams5.bottomToBottom = R.id.id_fragment_mission_edit_mapping;
            missionEditSecondMenuLayout.setLayoutParams(layoutParams5);
        }

        deleteFpl.setOnClickListener(v -> {
        });
        // The done button goes back to the first-level menu through showMenu.
        doneFpl.setOnClickListener(v -> showMenu());

        // Horizontal list, so the left and right arrows scroll it by a fixed step.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adapter = new BaseRecyclerAdapter<MissionEditBean>(R.layout.item_mission_edit) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, MissionEditBean model, int position) {
                // The name is the EditItemType's toString and the value is the bean's preformatted
                // display text.
                holder.text(R.id.id_item_mission_edt_name, model.getType().toString());
                holder.text(R.id.id_item_mission_edt_value, model.getValue());
                View view = holder.itemView.findViewById(R.id.id_item_edit_layout);
                // A selected item gets the blue background and an unselected one a transparent
                // background; the state is read from the bean on each bind.
                if (model.isSelected()) {
                    view.setBackground(ResourcesUtils.getDrawable(R.drawable.shape_blue_bg));
                } else {
                    view.setBackgroundColor(ResourcesUtils.getColor(R.color.transparent));
                }
                // The GSD and tilt GSD items are computed values, drawn in the dimmer white_65
                // colour; all other items use C7.
                if (model.getType() != EditItemType.MAPPING_GSD && model.getType() != EditItemType.MAPPING_TILT_GROUND_RESOLUTION) {
                    holder.textColorId(R.id.id_item_mission_edt_name, R.color.C7);
                    holder.textColorId(R.id.id_item_mission_edt_value, R.color.C7);
                } else {
                    holder.textColorId(R.id.id_item_mission_edt_name, R.color.white_65);
                    holder.textColorId(R.id.id_item_mission_edt_value, R.color.white_65);
                }

                view.setOnClickListener(v -> {
                    // Computed GSD items ignore clicks, so no editor can be opened for them.
                    if (model.getType() == EditItemType.MAPPING_GSD || model.getType() == EditItemType.MAPPING_TILT_GROUND_RESOLUTION) {
                        return;
                    }
                    // Toggle: itemClick receives the new state first, then all items are cleared
                    // and only this one takes the new state. Clicking the selected item therefore
                    // deselects it and empties the editor area, and clicking another item moves
                    // the selection.
                    boolean isShow = model.isSelected();
                    itemClick(model, !isShow);

                    for (MissionEditBean data : adapter.getData()) {
                        data.setSelected(false);
                    }
                    model.setSelected(!isShow);
                    // A full refresh is needed because the previously selected row can be anywhere
                    // in the list.
                    adapter.notifyDataSetChanged();
                });
            }
        };
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Arrows are only recomputed once scrolling settles, not on every scroll frame.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                refreshScrollIcon();
            }
        });
    }

    private void refreshScrollIcon() {
        // canScrollHorizontally(-1) tests the left edge and (1) the right; at either end the arrow
        // becomes INVISIBLE and keeps its layout space.
        leftScrollIv.setVisibility(recyclerView.canScrollHorizontally(-1) ? View.VISIBLE : View.INVISIBLE);
        rightScrollIv.setVisibility(recyclerView.canScrollHorizontally(1) ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick(R.id.id_left_arrow_img)
    void scrollLeft() {
        // Scrolls one 78dp step left; when the animation settles to idle, the scroll listener
        // refreshes the arrows.
        recyclerView.smoothScrollBy(-(int) ResourcesUtils.getDimension(R.dimen.common_78dp), 0);
    }

    @OnClick(R.id.id_right_arrow_img)
    void scrollRight() {
        // Mirror of scrollLeft, one 78dp step to the right.
        recyclerView.smoothScrollBy((int) ResourcesUtils.getDimension(R.dimen.common_78dp), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mRequestManager may not be set yet; when it is, the image mode and mission type are
        // requested again on every resume.
        if (null != mRequestManager) {
            mRequestManager.getImageMode();
            mRequestManager.initMissionType();
        }
    }

    /**
     * 获取当前最大高度 800m
     */
    private int getCurMaxHeight() {
        SharedPreferencesStore.getBoolean("setting_config", "sp_is_inside_hk", false);
        // Fallback ceiling used only when mRequestManager reports a maximum flight height of 0.
        // Any non-zero value is taken as it is, larger or smaller, and the result is also cached
        // in the inherited curMaxHeight.
        int limitHeight = 800;
        IxtetoLog.debug_i(TAG_C, "mRequestManager.getMaxFlyHeight=" + mRequestManager.getMaxFlyHeight() + " limitHeight=" + limitHeight);
        curMaxHeight = mRequestManager.getMaxFlyHeight() != 0 ? mRequestManager.getMaxFlyHeight() : limitHeight;
        return curMaxHeight;
    }

    /**
     * 测绘飞行速度最大能飞
     */
    private int getCurMaxSpeed() {
        // The cap is the smaller of the reported maximum limited to 10 (or 10 when the report is
        // 0) and the camera speed cut to an int. Example: reported 15 and camera 11.5 give min(10,
        // 11) = 10; reported 6 and camera 4.8 give min(6, 4) = 4.
        int maxSpeed = Math.min(mRequestManager.getMaxFlySpeed(),
                10);
        int max = maxSpeed;
        // Stored in the inherited curMaxSpeed so setMaxSpeed and the slider range work from the
        // same bound.
        curMaxSpeed = Math.min(mRequestManager.getMaxFlySpeed() == 0 ? 10 : maxSpeed,
                (int) getMaxSpeedWithCamera());
        IxtetoLog.i(TAG_C, "getCurMaxSpeed ->" +
                " curMaxSpeed= " + curMaxSpeed +
                " mRequestManager.getMaxFlySpeed= " + mRequestManager.getMaxFlySpeed() +
                " cameraSpeed= " + getMaxSpeedWithCamera() +
                " max= " + max +
                " DEFAULT_MAX_SPEED= " + 10);
        return curMaxSpeed;
    }

    /**
     * 倾斜测绘飞行速度最大能飞
     */
    private int getCurTiltMaxSpeed() {
        IxtetoLog.debug_i(TAG_C, "mRequestManager.getMaxFlySpeed=" + mRequestManager.getMaxFlySpeed() + " getTiltMaxSpeedWithCamera=" + getTiltMaxSpeedWithCamera());
        // Same rule as getCurMaxSpeed, but the camera term uses the tilt height and tilt front
        // overlap, and the result is stored in the inherited curTiltMaxSpeed.
        int maxSpeed = Math.min(mRequestManager.getMaxFlySpeed(),
                10);
        int max = maxSpeed;
        curTiltMaxSpeed = Math.min(mRequestManager.getMaxFlySpeed() == 0 ? 10 : maxSpeed,
                (int) getTiltMaxSpeedWithCamera());
        IxtetoLog.i(TAG_C, "getCurTiltMaxSpeed ->" +
                " curTiltMaxSpeed= " + curTiltMaxSpeed +
                " mRequestManager.getMaxFlySpeed= " + mRequestManager.getMaxFlySpeed() +
                " getTiltMaxSpeedWithCamera= " + getTiltMaxSpeedWithCamera() +
                " max= " + max +
                " DEFAULT_MAX_SPEED= " + 10);
        return curTiltMaxSpeed;
    }

    private float getMaxSpeedWithCamera() {
        // Distance flown between two photos divided by the shortest photo interval. VFOV·π/360 is
        // half the vertical field of view in radians, so 2·h·tan of it is the footprint length,
        // and (1 − overlap/100) keeps the new share. Example: h 100, VFOV 60, overlap 80, interval
        // 2000 gives 2·100·0.577·0.2·1000/2000 ≈ 11.5.
        float curMaxSpeed = (float) (2.0F * mRequestManager.getHeight() * Math.tan(mRequestManager.getVFOV() * Math.PI / 360) * (1.0F - mRequestManager.getCourseRate() / 100.0F) * 1000.0 / mRequestManager.getPhotoIntervalMin());
        // Floored at 1 so the camera term never falls below the speed slider's minimum of 1.
        return curMaxSpeed < 1 ? 1 : curMaxSpeed;
    }

    private float getTiltMaxSpeedWithCamera() {
        // Tilt counterpart: same footprint formula with the tilt height and tilt front overlap,
        // the same VFOV and interval, and the same floor of 1.
        float curTiltMaxSpeed = (float) (2.0F * mRequestManager.getTiltHeight() * Math.tan(mRequestManager.getVFOV() * Math.PI / 360) * (1.0F - mRequestManager.getTiltCourseRate() / 100.0F) * 1000.0 / mRequestManager.getPhotoIntervalMin());
        return curTiltMaxSpeed < 1 ? 1 : curTiltMaxSpeed;
    }

    @Override
    public void onClick(View v) {
        // First-level menu dispatch. Reverse, delete, save and rename act at once, while mapping
        // edit and forced landing change the edit type held by mRequestManager.
        switch (v.getId()) {
            case R.id.id_mission_mapping_iv:
                // Switches to mapping edit; showMissionEditType opens the second menu when it
                // receives MAPPING_EDIT.
                mRequestManager.setMissionEditType(MissionMenuEditType.MAPPING_EDIT, false);
                mRequestManager.fetchMissionMapping();
                break;
            case R.id.id_mission_land_iv:
                // Forced landing marks only its own button as selected after clearing the others.
                resetMenuUi();
                landEditIv.setSelected(true);
                mRequestManager.setMissionEditType(MissionMenuEditType.FORCE_LANDING, false);
                break;
            case R.id.id_mission_reverse_iv:
                mRequestManager.reverseMission();
                break;
            case R.id.id_mission_delete_iv:
                showDeleteMissionDialog();
                break;
            case R.id.id_mission_save_iv:
                // Manual save: autoSave false means tips are shown and, if no name exists yet, the
                // name dialog opens.
                showSaveMissionDialog(false);
                break;
            case R.id.id_mission_rename_iv:
                showRenameMissionDialog();
                break;
        }
    }

    /**
     * Records in the inherited needCallback whether saveTaskSuccess and saveTaskFailure should
     * report to missionSaveListener, then runs the normal save flow.
     */
    public void showSaveMissionDialog(boolean autoSave, boolean needCallback) {
        this.needCallback = needCallback;
        showSaveMissionDialog(autoSave);
    }

    public void showSaveMissionDialog(boolean autoSave) {
        // Name choice: with a summary name, a non-empty current mission name wins and is refused
        // with a toast if it already exists; otherwise the summary name is saved unchecked.
        // Without a summary name the current name is checked the same way, and if that is empty
        // too a generated name is saved directly on autoSave or offered in the dialog.
        String missionName = mRequestManager.getTaskModel().getSummaryTaskInfo().getName();
        if (!TextUtils.isEmpty(missionName)) {
            String curMissionName = mRequestManager.getMissionName();
            if (!TextUtils.isEmpty(curMissionName)) {
                if (mRequestManager.isNameExist(curMissionName)) {
                    showToast(ResourcesUtils.getString(R.string.mission_name_existed), ToastBeanIcon.ICON_FAIL);
                } else {
                    // Tips are shown only for manual saves, since showTips is the inverse of
                    // autoSave.
                    saveMission(curMissionName, !autoSave);
                }
            } else {
                saveMission(missionName, !autoSave);
            }
        } else {
            String curMissionName = mRequestManager.getMissionName();

            if (!TextUtils.isEmpty(curMissionName)) {
                if (mRequestManager.isNameExist(curMissionName)) {
                    showToast(ResourcesUtils.getString(R.string.mission_name_existed), ToastBeanIcon.ICON_FAIL);
                } else {
                    saveMission(curMissionName, !autoSave);
                }
            } else {
                String newMissionName = mRequestManager.getNewMissionName();
                if (autoSave) {
                    saveMission(newMissionName, false);
                } else {
                    // The dialog is built once and reused; its listeners read mSaveEditText, which
                    // belongs to the same dialog view.
                    if (null == mSaveMissionDialog) {
                        mSaveMissionDialog = new NotificationDialog(getContext(), R.layout.common_dialog_notification_with_edittext);
                        mSaveEditText = mSaveMissionDialog.getDialogView().findViewById(R.id.input_text);
                        // Input is capped at 32 characters and passed through EmojiFilter as it is
                        // typed.
                        mSaveEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32), new EmojiFilter()});
                        mSaveMissionDialog.setTitleType(NotificationDialog.NotificationDialogType.Confirm)
                                .setTitle(ResourcesUtils.getString(R.string.save_mission))
                                .setContent(ResourcesUtils.getString(R.string.save_mission_content))
                                .setCancelClickListener(view -> {
                                    // Cancel hides the soft keyboard before dismissing and then
                                    // hides the navigation bar again.
                                    mSaveMissionDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                    mSaveMissionDialog.dismissDialog();
                                    hideNavigationBar();
                                })
                                .setOkClickListener(view -> {
                                    String tempMissionName = mSaveEditText.getText().toString();
                                    // Blank or whitespace-only names are refused with a warning
                                    // and the dialog stays open; a name with spaces around it is
                                    // saved untrimmed.
                                    if (EmptyCheckUtil.checkEmpty(tempMissionName.trim())) {
                                        showToast(ResourcesUtils.getString(R.string.input_valid_mission_name), ToastBeanIcon.ICON_WARN);
                                        return;
                                    }
                                    mSaveMissionDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                    saveMission(tempMissionName, true);
                                    mSaveMissionDialog.dismissDialog();
                                    hideNavigationBar();
                                });
                    }
                    // The generated name is filled in, with the cursor at its end, only when the
                    // dialog is not already showing, so a second tap does not wipe text being
                    // typed.
                    if (!mSaveMissionDialog.isShowing()) {
                        mSaveEditText.setText(newMissionName);
                        mSaveEditText.setSelection(newMissionName.length());
                        hideNavigationBar();
                        mSaveMissionDialog.show();
                        // Focus is requested after show, when the dialog window exists, so the
                        // edit field can take input.
                        mSaveMissionDialog.setNeedFocusable();
                        mSaveEditText.requestFocus();
                    }
                }
            }
        }
    }

    public void saveMission(String missionName, boolean showTips) {
        // The screenshot is started first under the same name; the store call runs 500 ms later on
        // the UI thread, so this method returns before the mission is saved.
        mRequestManager.mapScreenshot(missionName, showTips);
        // 不延迟500ms 开始保存任务会出现卡顿，这时候截图在子线程刚刚开始
        ThreadUtils.postDelayedOnUiThread(() -> mRequestManager.saveMission(missionName, showTips), 500);
    }

    public void showRenameMissionDialog() {
        // The prefilled name falls back from the summary name to the current mission name and then
        // to a new generated name.
        String oldName = mRequestManager.getTaskModel().getSummaryTaskInfo().getName();
        if (TextUtils.isEmpty(oldName)) {
            oldName = mRequestManager.getMissionName();
        }
        if (TextUtils.isEmpty(oldName)) {
            oldName = mRequestManager.getNewMissionName();
        }
        if (null == mRenameMissionDialog) {
            mRenameMissionDialog = new NotificationDialog(getContext(), R.layout.common_dialog_notification_with_edittext);
            mRenameEditText = mRenameMissionDialog.getDialogView().findViewById(R.id.input_text);
            // Same 32-character and emoji limits as the save dialog.
            mRenameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32), new EmojiFilter()});
            mRenameMissionDialog.setTitleType(NotificationDialog.NotificationDialogType.Confirm)
                    .setTitle(ResourcesUtils.getString(R.string.rename))
                    .setContent(ResourcesUtils.getString(R.string.rename_mission_content))
                    .setCancelClickListener(view -> mRenameMissionDialog.dismissDialog())
                    .setOkClickListener(view -> {
                        String tempMissionName = mRenameEditText.getText().toString();
                        if (EmptyCheckUtil.checkEmpty(tempMissionName.trim())) {
                            showToast(ResourcesUtils.getString(R.string.input_valid_mission_name), ToastBeanIcon.ICON_WARN);
                            return;
                        }
                        // Only the summary name in the task model is changed; no save call is made
                        // here.
                        mRequestManager.getTaskModel().getSummaryTaskInfo().setName(tempMissionName);
                        mRenameMissionDialog.dismissDialog();
                    });
        }
        // As with the save dialog, the text is reset only when the dialog is not already on
        // screen.
        if (!mRenameMissionDialog.isShowing()) {
            mRenameEditText.setText(oldName);
            mRenameEditText.setSelection(mRenameEditText.getText().length());
            mRenameMissionDialog.show();
            mRenameMissionDialog.setNeedFocusable();
            mRenameEditText.requestFocus();
        }
    }

    private void showDeleteMissionDialog() {
        if (deleteDialog == null) {
            // Created once; its content and listeners are applied again on every call.
            deleteDialog = new NotificationDialog(getContext());
        }
        deleteDialog
                .setTitleType(NotificationDialog.NotificationDialogType.Note)
                .setContent(R.string.is_reset_mission)
                .setOkClickListener(R.string.yes, view -> {
                    deleteDialog.dismissDialog();
                    // Order on confirm: delete through mRequestManager, post event code 3 and
                    // record it in curFlag, switch to NOT_EDITABLE, then send
                    // NOTIFY_CLICK_MISSION_TOOLS with false.
                    mRequestManager.deleteMission();
                    EventBus.getDefault().post(new Events.MissionEditEvent(3));
                    curFlag = 3;
                    mRequestManager.setMissionEditType(MissionMenuEditType.NOT_EDITABLE, true);
                    PresenterManager.instance().notification(NotificationType.NOTIFY_CLICK_MISSION_TOOLS, false);
                }).setCancelClickListener(R.string.no, view -> deleteDialog.dismissDialog());
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
    }

    /**
     * 重置menu视图状态
     */
    private void resetMenuUi() {
        mappingEditIv.setSelected(false);
        landEditIv.setSelected(false);
        reverseIv.setSelected(false);
        deleteIv.setSelected(false);
        retreatIv.setSelected(false);
        renameIv.setSelected(false);
    }

    /**
     * 显示第一级菜单
     */
    private void showMenu() {
        // Back to the first level: edit type MAPPING, editor area emptied, tip hidden, summary
        // shown, and event code 2 posted and recorded in curFlag.
        mRequestManager.setMissionEditType(MissionMenuEditType.MAPPING, false);
        missionEditMenuLayout.setVisibility(View.VISIBLE);
        missionEditSecondMenuLayout.setVisibility(View.GONE);
        paramContainer.removeAllViews();
        hideTopTip();
        missionThumbLayout.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new Events.MissionEditEvent(2));
        curFlag = 2;
    }

    private void showSecondMenu() {
        // INVISIBLE keeps the first menu's layout space, unlike the GONE used when the second menu
        // is hidden in showMenu.
        missionEditMenuLayout.setVisibility(View.INVISIBLE);
        missionEditSecondMenuLayout.setVisibility(View.VISIBLE);
        // Posts code 1 and records it, which stops updatePlanningPathDetail from re-showing the
        // summary while this menu is open.
        EventBus.getDefault().post(new Events.MissionEditEvent(1));
        curFlag = 1;
        showTopTip(ResourcesUtils.getString(R.string.mapping_edit_top_tip));
    }

    private void showTopTip(String tip) {
        topTipTv.setVisibility(View.VISIBLE);
        topTipTv.setText(tip);
    }

    private void hideTopTip() {
        topTipTv.setVisibility(View.GONE);
    }

    @Override
    public void showMissionEditType(MissionMenuEditType type) {
        // Only MAPPING_EDIT changes the UI; FORCE_LANDING, NOT_EDITABLE and any other type leave
        // it as it is.
        switch (type) {
            case MAPPING_EDIT:
                showSecondMenu();
                break;
            case FORCE_LANDING:
            case NOT_EDITABLE:
                break;
        }
    }

    @Override
    public void resetMissionEditUI() {
        // Clears all menu buttons, then marks mapping edit as the active one.
        resetMenuUi();
        mappingEditIv.setSelected(true);
    }

    @Override
    public void notifySecondMenuParams(List<MissionEditBean> data) {
        // The new list replaces the old one, heights are read back into missionHeightBean, and the
        // arrows are refreshed 100 ms later so canScrollHorizontally sees the laid-out rows.
        adapter.refresh(data);
        initMissionHeightBean();
        ThreadUtils.postDelayedOnUiThread(this::refreshScrollIcon, 100);
    }

    private void initMissionHeightBean() {
        for (MissionEditBean data : adapter.getData()) {
            // List values are in display units; getHeightMps converts them back before they are
            // stored in the shared bean.
            if (data.getType() == EditItemType.MAPPING_HEIGHT) {
                missionHeightBean.setHeight(TransformUtils.getHeightMps(getHeightValue(data.getValue())));
            } else if (data.getType() == EditItemType.MAPPING_HEIGHT_TILT) {
                missionHeightBean.setTiltHeight(TransformUtils.getHeightMps(getHeightValue(data.getValue())));
            } else if (data.getType() == EditItemType.MAPPING_TASK_RELATIVE_HEIGHT) {
                missionHeightBean.setRelativeHeight(TransformUtils.getHeightMps(getHeightValue(data.getValue())));
            }
        }
        IxtetoLog.debug_i(TAG_C, missionHeightBean.toString());
    }

    private int getHeightValue(String valueStr) {
        // Missing values count as height 0.
        if (TextUtils.isEmpty(valueStr)) {
            return 0;
        }
        // Strips the height unit suffix and parses the rest as an integer; a decimal such as 12.5
        // fails to parse and also gives 0.
        String valueWithoutUnit = valueStr.replace(TransformUtils.getHeightUnitStrEn(), "");
        try {
            return Integer.parseInt(valueWithoutUnit);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void setSecondMenuUi(String heardName, String viewName, boolean isShowDelete) {
        // An empty header name hides the name view and shows only the value. A set name with an
        // empty value changes nothing, not even the delete button. Otherwise both texts are shown
        // and the delete button follows isShowDelete.
        if (TextUtils.isEmpty(heardName) || TextUtils.isEmpty(viewName)) {
            if (TextUtils.isEmpty(heardName)) {
                secondMenuHeadValueTv.setVisibility(View.VISIBLE);
                secondMenuHeadNameTv.setVisibility(View.GONE);
                secondMenuHeadValueTv.setText(viewName);
                deleteFpl.setVisibility(isShowDelete ? View.VISIBLE : View.GONE);
            }
            return;
        }
        secondMenuHeadValueTv.setVisibility(View.VISIBLE);
        secondMenuHeadNameTv.setVisibility(View.VISIBLE);
        secondMenuHeadValueTv.setText(viewName);
        secondMenuHeadNameTv.setText(heardName);
        deleteFpl.setVisibility(isShowDelete ? View.VISIBLE : View.GONE);
    }

    @Override
    public void generatePlanningPathSuccess(int missionTime, int missionArea, int missionPhotoCount, int missionWayPointCount) {
    }

    @Override
    public void updatePlanningPathDetail(int missionTime, int missionArea, int missionPhotoCount) {
        // The summary reappears when new path details arrive, unless the second menu is open
        // (curFlag 1).
        if (missionThumbLayout.getVisibility() == View.GONE && curFlag != 1) {
            missionThumbLayout.setVisibility(View.VISIBLE);
        }
        if (missionThumbLayout != null) {
            // Time is formatted as minutes and seconds; the area is passed as it is and the photo
            // count as text.
            missionThumbLayout.updateFlightTime(TimeHelper.getTimeStringMinSec(missionTime));
            missionThumbLayout.updateArea(missionArea);
            missionThumbLayout.updatePhotoCount(missionPhotoCount + "");
        }
    }

    @Override
    public void isShowTopTip(boolean isShow) {
        topTipTv.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void generatePlanningPathFailure() {
        // A failed path generation is only reported to the user by toast.
        showToast(ResourcesUtils.getString(R.string.generate_mission_path_failure), ToastBeanIcon.ICON_FAIL);
    }

    @Override
    public void isGimbalLimit(Boolean gimbalLimit) {
    }

    @Override
    public void hideSecondParamView() {
    }

    @Override
    public void onCreateFirstPoint() {
    }

    @Override
    public void onPlanResult(boolean success, int distance, int time) {
    }

    @Override
    public void onAngledFlightPointSelect(int heading) {
    }

    @Override
    public void saveTaskSuccess() {
        showToast(ResourcesUtils.getString(R.string.save_mission_success), ToastBeanIcon.ICON_SUCCESS);
        // missionSaveListener is told when needCallback, last set by the two-argument
        // showSaveMissionDialog, is true; mListener is told of every call to this method.
        if (needCallback && missionSaveListener != null) {
            missionSaveListener.saveSuccess();
        }
        if (mListener != null) {
            mListener.saveTaskSuccess();
        }
    }

    @Override
    public void saveTaskFailure() {
        showToast(ResourcesUtils.getString(R.string.save_mission_failure), ToastBeanIcon.ICON_FAIL);
        // Failure reaches missionSaveListener under the same needCallback rule; mListener only
        // hears about success.
        if (needCallback && missionSaveListener != null) {
            missionSaveListener.saveFail();
        }
    }

    @Override
    public void connect(IxtetoProductType productType) {
    }

    @Override
    public void disconnect() {
    }

    @Override
    public void showMissionFragment(MissionType missionType) {
    }

    @Override
    public void showToast(String msg) {
        // Plain messages from mRequestManager are shown with the failure icon.
        showToast(msg, ToastBeanIcon.ICON_FAIL);
    }

    @Override
    public void updateCalibrationFormat(int value) {
        IxtetoLog.debug_i(TAG_C, "updateCalibrationFormat -> mode=" + value);
        // Marks only the option whose type equals the reported mode, if the option list has been
        // built. The list item's label is then updated: 0 gives the Pix4D label, anything else the
        // default.
        this.mCalibrationFormatMode = value;
        if (calibrationFormatView != null) {
            for (MissionActionItem item : calibrationFormatView.getList()) {
                item.setSelected(item.getType() == value);
                IxtetoLog.debug_i(TAG_C, "item ->" + item.toString());
            }
            calibrationFormatView.refresh();
        }
        MissionEditBean mode = getMode(EditItemType.MAPPING_CALIBRATION_FORMAT);
        if (mode != null) {
            mode.setValue(ResourcesUtils.getString(mCalibrationFormatMode == 0 ? R.string.calibration_format_pix4d : R.string.calibration_format_default));
            adapter.notifyDataSetChanged();
        }
    }

    private MissionEditBean getMode(EditItemType type) {
        // Returns the first bean of the given type, or null before the adapter exists or when
        // nothing matches.
        if (adapter == null) {
            return null;
        }
        for (MissionEditBean bean : adapter.getData()) {
            if (bean.getType() == type) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 显示参数界面
     */
    private void itemClick(MissionEditBean model, boolean isSelect) {
        // Must be set before an editor is added, because each reused listener writes into this
        // field. Deselecting still clears the editor area but leaves the top tip as it is.
        this.model = model;
        paramContainer.removeAllViews();

        if (!isSelect) {
            return;
        }

        // Each listed type adds one editor and sets its own tip; an unlisted type leaves the area
        // empty.
        switch (model.getType()) {
            case MAPPING_HEIGHT:
                addHeightParamView();
                showTopTip(ResourcesUtils.getString(R.string.waypoint_height_edit_top_tip));
                break;
            case MAPPING_SPEED:
                // Updates the inherited speed cap with the same formula as setMaxSpeed before the
                // editor is built; addSpeedParamView computes it again through getCurMaxSpeed.
                curMaxSpeed = Math.min(mRequestManager.getMaxFlySpeed() != 0 ? Math.min(mRequestManager.getMaxFlySpeed(), 10) : 10, (int) getMaxSpeedWithCamera());
                addSpeedParamView(false);
                showTopTip(ResourcesUtils.getString(R.string.waypoint_speed_edit_top_tip));
                break;
            case MAPPING_FRONT_OVERLAP:
                addFrontOverlapParamView(false);
                showTopTip(ResourcesUtils.getString(R.string.mapping_front_overlap_tip));
                break;
            case MAPPING_SIDE_OVERLAP:
                addSideOverlapParamView(false);
                showTopTip(ResourcesUtils.getString(R.string.mapping_side_overlap_tip));
                break;
            case MAPPING_GIMBAL_PITCH:
                addGimbalPitchView(false);
                showTopTip(ResourcesUtils.getString(R.string.mapping_gimbal_pitch_tip));
                break;
            case MAPPING_COURSE_ANGLE:
                addCourseAngleParamView();
                showTopTip(ResourcesUtils.getString(R.string.mapping_course_angle_tip));
                break;
            case FINISH_ACTION:
                addFinishActionView();
                showTopTip(ResourcesUtils.getString(R.string.route_finish_action_top_tip));
                break;
            case LOST_ACTION:
                addLostActionView();
                showTopTip(ResourcesUtils.getString(R.string.route_finish_action_top_tip));
                break;
            case MAPPING_DOUBLE_GRID:
                addDoubleGridView();
                showTopTip(ResourcesUtils.getString(R.string.mapping_double_grid_top_tip));
                break;
            case MAPPING_ELEVATION_OPTIMIZATION:
                addElevationOptimizationView();
                showTopTip(ResourcesUtils.getString(R.string.mapping_elevation_optimization_top_tip));
                break;
            case MAPPING_HEIGHT_TILT:
                addTiltHeightParamView();
                showTopTip(ResourcesUtils.getString(R.string.str_set_mission_tilt_height));
                break;
            case MAPPING_TASK_RELATIVE_HEIGHT:
                addRelativeHeightParamView();
                showTopTip(ResourcesUtils.getString(R.string.str_set_mission_task_relative_height));
                break;
            case MAPPING_TILT_SPEED:
                // Tilt counterpart: the cap uses the tilt camera term, and addSpeedParamView(true)
                // computes it again through getCurTiltMaxSpeed.
                curTiltMaxSpeed = Math.min(mRequestManager.getMaxFlySpeed() != 0 ? Math.min(mRequestManager.getMaxFlySpeed(), 10) : 10, (int) getTiltMaxSpeedWithCamera());
                addSpeedParamView(true);
                showTopTip(ResourcesUtils.getString(R.string.str_set_mission_tilt_speed));
                break;
            case MAPPING_TILT_FRONT_OVERLAP:
                addFrontOverlapParamView(true);
                showTopTip(ResourcesUtils.getString(R.string.str_set_mission_tilt_front_overlap));
                break;
            case MAPPING_TILT_SIDE_OVERLAP:
                addSideOverlapParamView(true);
                showTopTip(ResourcesUtils.getString(R.string.str_set_mission_tilt_side_overlap));
                break;
            case MAPPING_TILT_GIMBAL_PITCH:
                addGimbalPitchView(true);
                showTopTip(ResourcesUtils.getString(R.string.mapping_gimbal_pitch_tip));
                break;
            case MAPPING_TILT_TAKE_PHOTO_ANGLE:
                addTakePhotoAngleView();
                showTopTip(ResourcesUtils.getString(R.string.mapping_take_photo_angle_tip));
                break;
            case MAPPING_WEATHER_TAKE_PHOTO:
                addTakePhotoModelView();
                showTopTip(ResourcesUtils.getString(R.string.mapping_take_photo_model_tip));
                break;
            case MAPPING_CALIBRATION_FORMAT:
                addCalibrationFormatView();
                showTopTip(ResourcesUtils.getString(R.string.set_calibration_format));
                break;
            case MAPPING_COORDINATED_TURN:
                addCoordinatedTurn();
                showTopTip(ResourcesUtils.getString(R.string.set_coordinated_turn));
                break;
        }
    }

    private void addCoordinatedTurn() {
        // A new switch is made on every open, unlike the cached switches below, and its title is
        // replaced for coordinated turn.
        ElevationOptimizationSwitchView view = new ElevationOptimizationSwitchView(requireContext());
        // Toggling writes the flag to the mapping mission, updates the item label and asks for the
        // air points to be updated.
        view.setElevationOptimizationSwitchViewListener(enable -> {
            mRequestManager.fetchMappingMission().setCoordinatedTurn(enable);
            model.setValue(ResourcesUtils.getString(enable ? R.string.dsp_open : R.string.dsp_off));
            adapter.notifyDataSetChanged();
            mRequestManager.updateAirPoint();
        });
        view.setTitle(ResourcesUtils.getString(R.string.mapping_coordinated_turn));
        paramContainer.addView(view);

        // Switch and label are synced from the stored flag each time the editor opens.
        boolean coordinatedTurn = mRequestManager.fetchMappingMission().isCoordinatedTurn();
        view.setElevationOptimizationSwitch(coordinatedTurn);
        model.setValue(ResourcesUtils.getString(coordinatedTurn ? R.string.dsp_open : R.string.dsp_off));
        adapter.notifyDataSetChanged();
    }

    private void addCalibrationFormatView() {
        // Built once; its click listener labels type 0 as Pix4D and anything else as default, then
        // passes the type to mRequestManager.
        if (calibrationFormatView == null) {
            calibrationFormatView = new CommonRecycleView(getContext(), R.layout.item_mission_action_calibration_format);
            calibrationFormatView.setOnItemClickListener(data -> {
                model.setValue(ResourcesUtils.getString(data.getType() == 0 ? R.string.calibration_format_pix4d : R.string.calibration_format_default));
                adapter.notifyDataSetChanged();
                mRequestManager.setCalibrationFormat(data.getType());
            });
        }
        paramContainer.addView(calibrationFormatView);
        // Options start with nothing selected; updateCalibrationFormat is what marks the active
        // one.
        List<MissionActionItem> list = new ArrayList<>();
        list.add(new MissionActionItem(0, ResourcesUtils.getString(R.string.calibration_format_pix4d), false));
        list.add(new MissionActionItem(1, ResourcesUtils.getString(R.string.calibration_format_default), false));
        calibrationFormatView.setList(list);
        mRequestManager.getCalibrationFormat();
    }

    private void addTakePhotoModelView() {
        if (takePhotoModelView == null) {
            takePhotoModelView = new CommonRecycleView(getContext(), R.layout.item_mission_action_take_photo_angle);
            takePhotoModelView.setOnItemClickListener(data -> {
                // Stores the type in the mapping mission, labels 0 as sunny and anything else as
                // overcast, then sends the same type to mRequestManager as the image mode.
                mRequestManager.fetchTaskModel().getMappingMission().setTakePhontModel(data.getType());
                model.setValue(ResourcesUtils.getString(data.getType() == 0 ? R.string.sunny_day : R.string.overcast_day));
                adapter.notifyDataSetChanged();
                mRequestManager.setImageMode(data.getType());
            });
        }
        paramContainer.addView(takePhotoModelView);
        takePhotoModelView.setList(getTakePhotoModelList());
    }

    /**
     * 返回拍照模式的初始化信息
     */
    private List<MissionActionItem> getTakePhotoModelList() {
        MappingMissionModel mappingMissionModel = mRequestManager.fetchTaskModel().getMappingMission();
        // Preselection comes from getNormalImageMode, not from the stored model value; without a
        // mapping mission it falls back to 0, sunny.
        int takePhotoModel = mappingMissionModel != null ? mRequestManager.getNormalImageMode() : 0;
        List<MissionActionItem> list = new ArrayList<>();
        list.add(new MissionActionItem(0, ResourcesUtils.getString(R.string.sunny_day), takePhotoModel == 0));
        list.add(new MissionActionItem(1, ResourcesUtils.getString(R.string.overcast_day), takePhotoModel == 1));
        return list;
    }


    private void addTakePhotoAngleView() {
        if (takePhotoAngleView == null) {
            takePhotoAngleView = new CommonRecycleView(getContext(), R.layout.item_mission_action_take_photo_angle);
            takePhotoAngleView.setOnItemClickListener(data -> {
                // Stores the chosen angle (0, 90 or -90), shows it with a degree sign and asks for
                // the air points to be updated.
                mRequestManager.fetchTaskModel().getMappingMission().setTakePhotoAngle(data.getType());
                model.setValue(data.getType() + "°");
                adapter.notifyDataSetChanged();
                mRequestManager.updateAirPoint();
            });
        }
        paramContainer.addView(takePhotoAngleView);
        takePhotoAngleView.setList(getTakePhotoAngleList());
    }

    /**
     * 相机朝向角度列表数据
     */
    private List<MissionActionItem> getTakePhotoAngleList() {
        MappingMissionModel mappingMissionModel = mRequestManager.fetchTaskModel().getMappingMission();
        // Preselects the stored angle; a stored value other than 0, 90 or -90 leaves no option
        // selected.
        int takePhotAngle = mappingMissionModel != null ? mappingMissionModel.getTakePhotoAngle() : 0;
        List<MissionActionItem> list = new ArrayList<>();
        list.add(new MissionActionItem(0, ResourcesUtils.getString(R.string.mission_edit_route_take_photo_angle_0), takePhotAngle == 0));
        list.add(new MissionActionItem(90, ResourcesUtils.getString(R.string.mission_edit_route_take_photo_angle_1), takePhotAngle == 90));
        list.add(new MissionActionItem(-90, ResourcesUtils.getString(R.string.mission_edit_route_take_photo_angle_2), takePhotAngle == -90));
        return list;
    }

    private void addDoubleGridView() {
        if (mDoubleGridSwitchView == null) {
            mDoubleGridSwitchView = new DoubleGridSwitchView(requireContext());
            mDoubleGridSwitchView.setDoubleGridSwitchViewListener(enable -> {
                mRequestManager.fetchMappingMission().setDoubleGrid(enable);
                model.setValue(ResourcesUtils.getString(enable ? R.string.dsp_open : R.string.dsp_off));
                adapter.notifyDataSetChanged();
                mRequestManager.updateAirPoint();
            });
        }
        paramContainer.addView(mDoubleGridSwitchView);

        // Switch and label are synced from the model each time the editor opens.
        boolean doubleGrid = mRequestManager.fetchMappingMission().isDoubleGrid();
        mDoubleGridSwitchView.setDoubleGridSwitch(doubleGrid);
        model.setValue(ResourcesUtils.getString(doubleGrid ? R.string.dsp_open : R.string.dsp_off));
        adapter.notifyDataSetChanged();
    }

    private void addElevationOptimizationView() {
        if (mElevationOptimizationSwitchView == null) {
            mElevationOptimizationSwitchView = new ElevationOptimizationSwitchView(requireContext());
            mElevationOptimizationSwitchView.setElevationOptimizationSwitchViewListener(enable -> {
                mRequestManager.fetchMappingMission().setElevationOptimization(enable);
                model.setValue(ResourcesUtils.getString(enable ? R.string.dsp_open : R.string.dsp_off));
                adapter.notifyDataSetChanged();
                mRequestManager.updateAirPoint();
            });
        }
        paramContainer.addView(mElevationOptimizationSwitchView);

        boolean elevationOptimization = mRequestManager.fetchMappingMission().isElevationOptimization();
        mElevationOptimizationSwitchView.setElevationOptimizationSwitch(elevationOptimization);
        model.setValue(ResourcesUtils.getString(elevationOptimization ? R.string.dsp_open : R.string.dsp_off));
        adapter.notifyDataSetChanged();
    }

    private void addFinishActionView() {
        if (finishActionView == null) {
            finishActionView = new CommonRecycleView(getContext());
            finishActionView.setOnItemClickListener(data -> {
                TaskModel taskModel = mRequestManager.fetchTaskModel();
                // Maps the item's value back to a finish action; only HOVER gets the hover label,
                // and any other result gets the go-home label.
                taskModel.setFinishActionType(MissionFinishActionType.find(data.getType()));
                model.setValue((taskModel.getFinishActionType()) == MissionFinishActionType.HOVER ? ResourcesUtils.getString(R.string.mission_edit_route_finish_action_hover) : ResourcesUtils.getString(R.string.mission_edit_route_finish_action_home));
                adapter.notifyDataSetChanged();
            });
        }
        paramContainer.addView(finishActionView);
        finishActionView.setList(getFinishActionTypeList());
    }

    private void addLostActionView() {
        if (lostActionView == null) {
            lostActionView = new CommonRecycleView(getContext());
            lostActionView.setOnItemClickListener(data -> {
                TaskModel taskModel = mRequestManager.fetchTaskModel();
                // Maps the item's value back to a lost-signal action; only RETURN_HOME gets the
                // go-home label, and any other result gets the continue label.
                taskModel.setLossActionType(RemoteControlLostSignalAction.find(data.getType()));
                model.setValue(taskModel.getMissionLossAction() == RemoteControlLostSignalAction.RETURN_HOME ? ResourcesUtils.getString(R.string.mission_edit_route_finish_action_home) : ResourcesUtils.getString(R.string.mission_lost_action_continue));
                adapter.notifyDataSetChanged();
            });
        }
        paramContainer.addView(lostActionView);
        lostActionView.setList(getLostActionTypeList());
    }

    /**
     * 完成的飞行动作类型集合
     */
    private List<MissionActionItem> getFinishActionTypeList() {
        TaskModel taskModel = mRequestManager.fetchTaskModel();
        // Without a task model, go home is preselected.
        MissionFinishActionType finishAction = taskModel != null ? taskModel.getFinishActionType() : MissionFinishActionType.GO_HOME;
        List<MissionActionItem> list = new ArrayList<>();
        list.add(new MissionActionItem(MissionFinishActionType.GO_HOME.getValue(), ResourcesUtils.getString(R.string.mission_edit_route_finish_action_home), finishAction == MissionFinishActionType.GO_HOME));
        list.add(new MissionActionItem(MissionFinishActionType.HOVER.getValue(), ResourcesUtils.getString(R.string.mission_edit_route_finish_action_hover), finishAction == MissionFinishActionType.HOVER));
        return list;
    }

    private List<MissionActionItem> getLostActionTypeList() {
        TaskModel taskModel = mRequestManager.fetchTaskModel();
        // Without a task model, return home is preselected.
        RemoteControlLostSignalAction finishAction = taskModel != null ? taskModel.getMissionLossAction() : RemoteControlLostSignalAction.RETURN_HOME;
        List<MissionActionItem> list = new ArrayList<>();
        list.add(new MissionActionItem(RemoteControlLostSignalAction.RETURN_HOME.getValue(), ResourcesUtils.getString(R.string.mission_edit_route_finish_action_home), finishAction == RemoteControlLostSignalAction.RETURN_HOME));
        list.add(new MissionActionItem(RemoteControlLostSignalAction.CONTINUE.getValue(), ResourcesUtils.getString(R.string.mission_lost_action_continue), finishAction == RemoteControlLostSignalAction.CONTINUE));
        return list;
    }

    /**
     * 相机倾角
     */
    private void addGimbalPitchView(boolean isTilt) {
        if (this.gimbalPitchView == null) {
            this.gimbalPitchView = new HeightSpeedView(getContext());
        }
        // The listener is replaced on every open because it captures isTilt, so one slider serves
        // both normal and tilt pitch.
        this.gimbalPitchView.setOnProcessChangeListener(process -> {
            model.setValue(process + "°");
            adapter.notifyDataSetChanged();
            MappingMissionModel mappingModel = mRequestManager.fetchMappingMission();
            if (null != mappingModel) {
                if (isTilt) {
                    mappingModel.setTiltGimbalPitch(process);
                } else {
                    mappingModel.setGimbalPitch(process);
                }
            }
            mRequestManager.updateAirPoint();
        });
        this.gimbalPitchView.setUnit("°");
        paramContainer.addView(gimbalPitchView);
        // Tilt pitch is limited to 45–90 degrees and normal pitch to 0–90; the slider then starts
        // at the stored value for that mode.
        gimbalPitchView.setRange(isTilt ? 45 : 0, 90);
        MappingMissionModel mappingModel = mRequestManager.fetchMappingMission();
        this.gimbalPitchView.setProcess((int) (isTilt ? mappingModel.getTiltGimbalPitch() : mappingModel.getGimbalPitch()));
    }

    /**
     * 显示飞行高度界面
     */
    private void addHeightParamView() {
        // Owner type 1 is set before the view is built or reused; the tilt and relative editors
        // set 2 and 3, so the shared bean carries the type of the editor opened last.
        missionHeightBean.setOwnerType(1);
        if (heightView == null) {
            heightView = new HeightSpeedView(getContext(), missionHeightBean);
            heightView.setOnProcessChangeListener(process -> {
                // Here model is still the selected list bean; after the local declaration below,
                // model inside this lambda means the mapping mission.
                model.setValue(process + TransformUtils.getHeightUnitStrEn());

                float cameraF = mRequestManager.getCameraFocalLength();
                float cameraPixel = mRequestManager.getCameraPixel();
                int height = TransformUtils.getHeightMps(process);
                // GSD from height, pixel size and focal length. Example: height 100, pixel 0.0024,
                // focal 8.8 gives 100·100·0.0024/8.8 ≈ 2.73, shown as 2.73cm/px.
                float groundResolution = 100.0F * height * cameraPixel / cameraF;
                missionHeightBean.setHeight(height);
                IxtetoLog.d("HHH", "heightMeter:" + height + " RELH:" + missionHeightBean.getRelativeHeight() + " " + missionHeightBean.toString());
                if (relativeHeightView != null) {
                    // Keep the relative height within the range allowed by the new flight height
                    int min = missionHeightBean.getHeight() - getCurMaxHeight();
                    // Example: height 100 with a ceiling of 800 allows relative height from -700
                    // up to 90, so a stored 95 is pulled down to 90.
                    int max = missionHeightBean.getHeight() - 10;
                    if ((missionHeightBean.getRelativeHeight() > max)) {
                        missionHeightBean.setRelativeHeight(max);
                    }
                    if (missionHeightBean.getRelativeHeight() < min) {
                        missionHeightBean.setRelativeHeight(min);
                    }

                    // The same bounds, converted to display units, become the relative slider's
                    // range, and its position follows the clamped value.
                    int minShow = TransformUtils.getHeight(missionHeightBean.getHeight() - getCurMaxHeight());
                    int maxShow = TransformUtils.getHeight(missionHeightBean.getHeight() - 10);
                    relativeHeightView.setRelativeRange(minShow, maxShow);
                    relativeHeightView.setProcess(TransformUtils.getHeight(missionHeightBean.getRelativeHeight()));
                }


                MissionEditBean gsd = getMissionEditBean(EditItemType.MAPPING_GSD);
                MappingMissionModel model = mRequestManager.fetchMappingMission();
                // The clamped relative height is written to the model even when the list has no
                // GSD item.
                model.setRelativeHeight(missionHeightBean.getRelativeHeight());
                // Everything below runs only if the list has a GSD item, including storing the new
                // height and updating the air points.
                if (gsd != null) {
                    MissionEditBean relativeHeightModel = getMissionEditBean(EditItemType.MAPPING_TASK_RELATIVE_HEIGHT);
                    if (relativeHeightModel != null) {
                        relativeHeightModel.setValue(TransformUtils.getHeight((int) model.getRelativeHeight()) + TransformUtils.getHeightUnitStrEn());
                        // The real height shown under the slider is flight height minus relative
                        // height, e.g. 100 − 20 = 80 before display conversion.
                        this.heightView.setRealHeight(getString(R.string.mission_real_height) + TransformUtils.getHeight((int) (height - model.getRelativeHeight()))
                                + TransformUtils.getHeightUnitStrEn());
                    }
                    gsd.setValue(decimalFormat.format(groundResolution) + "cm/px");
                    adapter.notifyDataSetChanged();

                    // Height is copied into the model and every vertex, and the speed cap is
                    // checked again because the camera limit grows with height.
                    model.setHeight(height);
                    setMaxSpeed();
                    for (MappingVertexPoint p : model.getVertexList()) {
                        p.setHeight(height);
                    }
                    model.setGroundResolution(groundResolution);
                    mRequestManager.updateAirPoint();
                }
            });
        }
        heightView.setUnit(TransformUtils.getHeightUnitStrEn());
        paramContainer.addView(heightView);
        // Range runs from 10 up to the current ceiling, both converted to display units.
        heightView.setRange(TransformUtils.getHeight(10), TransformUtils.getHeight(getCurMaxHeight()));
        heightView.setProcess(TransformUtils.getHeight((int) mRequestManager.fetchMappingMission().getHeight()));
    }

    /**
     * Recomputes GSD from stored heights after a pixel size or focal length change; returns
     * quietly when the adapter, the GSD item or the mapping mission is absent.
     */
    private void refreshGSD() {
        if (adapter == null) {
            return;
        }
        MissionEditBean gsd = getMissionEditBean(EditItemType.MAPPING_GSD);
        if (gsd == null) {
            return;
        }
        MappingMissionModel model = mRequestManager.fetchMappingMission();
        if (model == null) {
            return;
        }
        float cameraSize = mRequestManager.getCameraFocalLength();
        float cameraPixel = mRequestManager.getCameraPixel();
        float groundResolution = model.getHeight() * 100 * cameraPixel / cameraSize;
        model.setGroundResolution(groundResolution);
        gsd.setValue(decimalFormat.format(groundResolution) + "cm/px");

        // Tilt GSD is only updated for oblique photography missions whose list has a tilt GSD
        // item.
        if (isObliqueMissionType(model)) {
            MissionEditBean tiltGsd = getMissionEditBean(EditItemType.MAPPING_TILT_GROUND_RESOLUTION);
            if (tiltGsd != null) {
                double tilGroundResolution = model.getTiltHeight() * 100 * cameraPixel / cameraSize;
                model.setTiltGroundResolution(tilGroundResolution);
                tiltGsd.setValue(decimalFormat.format(tilGroundResolution) + "cm/px");
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 添加相对高度的控件
     */
    private void addRelativeHeightParamView() {
        // The stored flight height is the base from which the relative range is measured.
        int height = (int) mRequestManager.getTaskModel().getMappingMission().getHeight();
        if (mRequestManager.getTaskModel().getMappingMission() != null) {
            missionHeightBean.setHeight(height);
        }
        missionHeightBean.setOwnerType(3);
        if (relativeHeightView == null) {
            relativeHeightView = new HeightSpeedView(getContext(), missionHeightBean);
            // A method reference set once; refreshRelativeHeightView reads the model field when it
            // runs, not when it is attached.
            relativeHeightView.setOnProcessChangeListener(this::refreshRelativeHeightView);
        }
        relativeHeightView.setUnit(TransformUtils.getHeightUnitStrEn());
        paramContainer.addView(relativeHeightView);
        relativeHeightView.setUnit(TransformUtils.getHeightUnitStrEn());

        // Range is height minus the ceiling, raised to at least -790, up to height minus 10.
        // Example: height 100 and ceiling 1000 give -900, raised to -790, with a maximum of 90.
        int min = height - getCurMaxHeight();
        if (min < -790) {
            min = -790;
        }
        int max = height - 10;
        IxtetoLog.d("HHH", "min:" + min + " max:" + max + " height:" + missionHeightBean.getHeight()
                + " curMax:" + getCurMaxHeight() + " " + missionHeightBean.toString());
        relativeHeightView.setRange(TransformUtils.getHeight(min), TransformUtils.getHeight(max));
        relativeHeightView.setProcess(TransformUtils.getHeight(missionHeightBean.getRelativeHeight()));
    }

    private void refreshRelativeHeightView(int process) {
        // The model field here is the selected bean; the local declared below shadows it for the
        // rest of the method.
        model.setValue(process + TransformUtils.getHeightUnitStrEn());
        int value = TransformUtils.getHeightMps(process);
        // Stored in metres in the shared bean so that the flight height editor clamps against the
        // latest relative height.
        missionHeightBean.setRelativeHeight(value);
        MissionEditBean model = getMissionEditBean(EditItemType.MAPPING_TASK_RELATIVE_HEIGHT);
        if (model != null) {

            model.setValue(process + TransformUtils.getHeightUnitStrEn());
            adapter.notifyDataSetChanged();

            MappingMissionModel mappingModel = mRequestManager.fetchMappingMission();
            if (mappingModel != null) {
                mappingModel.setRelativeHeight(value);
            }
        }
        // Air points are updated even when the list has no relative height item.
        mRequestManager.updateAirPoint();
    }

    /**
     * 显示倾斜飞行高度界面
     */
    private void addTiltHeightParamView() {
        // Owner type 2 marks the shared bean for the tilt height editor.
        missionHeightBean.setOwnerType(2);
        if (mTiltHeightView == null) {
            mTiltHeightView = new HeightSpeedView(getContext(), missionHeightBean);
            mTiltHeightView.setOnProcessChangeListener(process -> {
                model.setValue(process + TransformUtils.getHeightUnitStrEn());

                float cameraF = mRequestManager.getCameraFocalLength();
                float cameraPixel = mRequestManager.getCameraPixel();
                // Tilt GSD uses the same formula as flight height GSD, with the tilt height in
                // place of the flight height.
                float tiltHeight = TransformUtils.getHeightMps(process);
                float tiltGroundResolution = 100.0F * tiltHeight * cameraPixel / cameraF;
                MissionEditBean gsd = getMissionEditBean(EditItemType.MAPPING_TILT_GROUND_RESOLUTION);
                // As with flight height, the model, the vertices and the tilt speed cap change
                // only when a tilt GSD item is listed.
                if (gsd != null) {
                    gsd.setValue(decimalFormat.format(tiltGroundResolution) + "cm/px");
                    adapter.notifyDataSetChanged();

                    MappingMissionModel model = mRequestManager.fetchMappingMission();
                    if (model != null) {
                        model.setTiltHeight(tiltHeight);
                        setTiltMaxSpeed();
                        for (MappingVertexPoint p : model.getVertexList()) {
                            p.setTiltHeight(tiltHeight);
                        }
                        model.setTiltGroundResolution(tiltGroundResolution);
                    }
                    mRequestManager.updateAirPoint();
                }
            });
        }
        mTiltHeightView.setUnit(TransformUtils.getHeightUnitStrEn());
        paramContainer.addView(mTiltHeightView);
        mTiltHeightView.setRange(TransformUtils.getHeight(10), TransformUtils.getHeight(getCurMaxHeight()));
        mTiltHeightView.setProcess(TransformUtils.getHeight((int) mRequestManager.fetchMappingMission().getTiltHeight()));
    }

    /**
     * 添加航线飞行速度编辑界面
     */
    private void addSpeedParamView(boolean isTilt) {
        if (this.speedView == null) {
            this.speedView = new HeightSpeedView(getContext());
        }
        // Replaced on each open since it captures isTilt; the value is converted from display
        // units and cut to an int before it is stored.
        this.speedView.setOnProcessChangeListener(process -> {
            model.setValue(process + TransformUtils.getSpeedUnitStrEn());
            adapter.notifyDataSetChanged();
            MappingMissionModel mappingModel = mRequestManager.fetchMappingMission();
            if (null != mappingModel) {
                if (isTilt) {
                    mappingModel.setTiltSpeed((int) TransformUtils.getSpeedmps(process));
                } else {
                    mappingModel.setSpeed((int) TransformUtils.getSpeedmps(process));
                }
            }
            mRequestManager.updateAirPoint();
        });
        this.speedView.setUnit(TransformUtils.getSpeedUnitStrEn());
        paramContainer.addView(speedView);
        // Minimum 1 and maximum the matching cap, both in display units; getCurMaxSpeed or
        // getCurTiltMaxSpeed also refresh the cached cap.
        this.speedView.setRange(TransformUtils.getSpeedInt(1.0), TransformUtils.getSpeedInt(isTilt ? getCurTiltMaxSpeed() : getCurMaxSpeed()));
        MappingMissionModel mappingModel = mRequestManager.fetchMappingMission();
        this.speedView.setProcess(TransformUtils.getSpeedInt((int) (isTilt ? mappingModel.getTiltSpeed() : mappingModel.getSpeed())));
    }

    /**
     * 航向重叠率
     */
    private void addFrontOverlapParamView(boolean isTilt) {
        if (this.frontOverlapView == null) {
            this.frontOverlapView = new HeightSpeedView(getContext());
        }
        // Front overlap is part of the camera speed formula, so each change checks the matching
        // speed cap again and may lower the stored speed.
        this.frontOverlapView.setOnProcessChangeListener(process -> {
            model.setValue(process + "%");
            adapter.notifyDataSetChanged();

            MappingMissionModel mappingModel = mRequestManager.fetchMappingMission();
            if (null != mappingModel) {
                if (isTilt) {
                    mappingModel.setTiltCourseRate(process);
                } else {
                    mappingModel.setCourseRate(process);
                }
            }
            if (isTilt) {
                setTiltMaxSpeed();
            } else {
                setMaxSpeed();
            }
            mRequestManager.updateAirPoint();
        });
        this.frontOverlapView.setUnit("%");
        paramContainer.addView(frontOverlapView);
        // Front overlap is limited to 10–90 percent.
        this.frontOverlapView.setRange(10, 90);
        MappingMissionModel mappingModel = mRequestManager.fetchMappingMission();
        this.frontOverlapView.setProcess((int) (isTilt ? mappingModel.getTiltCourseRate() : mappingModel.getCourseRate()));
    }

    /**
     * 旁向重叠率
     */
    private void addSideOverlapParamView(boolean isTilt) {
        if (this.sideOverlapView == null) {
            this.sideOverlapView = new HeightSpeedView(getContext());
        }
        // Side overlap is not part of the speed formula, so no cap is checked here.
        this.sideOverlapView.setOnProcessChangeListener(process -> {
            model.setValue(process + "%");
            adapter.notifyDataSetChanged();

            MappingMissionModel mappingModel = mRequestManager.fetchMappingMission();
            if (null != mappingModel) {
                if (isTilt) {
                    mappingModel.setTiltSideRate(process);
                } else {
                    mappingModel.setSideRate(process);
                }
            }
            mRequestManager.updateAirPoint();
        });
        this.sideOverlapView.setUnit("%");
        paramContainer.addView(sideOverlapView);
        // Same 10–90 percent limit as front overlap.
        this.sideOverlapView.setRange(10, 90);
        MappingMissionModel mappingModel = mRequestManager.fetchMappingMission();
        this.sideOverlapView.setProcess((int) (isTilt ? mappingModel.getTiltSideRate() : mappingModel.getSideRate()));
    }

    /**
     * 航向角度
     */
    private void addCourseAngleParamView() {
        if (courseAngleView == null) {
            courseAngleView = new CourseAngleView(getContext());
            // Only the auto flag is written here; auto mode shows the auto label, otherwise the
            // label is the chosen angle with a degree sign.
            courseAngleView.setCourseAngleViewListener((autoDefine, angle) -> {
                mRequestManager.fetchMappingMission().setAutoDefineAngle(autoDefine);
                if (autoDefine) {
                    model.setValue(ResourcesUtils.getString(R.string.mission_edit_mapping_course_angle_auto));
                } else {
                    model.setValue(angle + "°");
                }
                adapter.notifyDataSetChanged();
                mRequestManager.updateAirPoint();
            });
        }
        paramContainer.addView(courseAngleView);
        // The view receives the current mapping mission each time it is added.
        courseAngleView.setMissionModel(mRequestManager.fetchMappingMission());
    }

    public void setMissionSummaryView(boolean screenHorizontal) {
        // Makes the summary visible whatever the orientation passed in.
        missionThumbLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void receiveNotification(NotificationType notificationType, Object notification) {
        // Field of view and minimum photo interval are part of the camera speed formula, so both
        // caps are checked again; a pixel size or focal length change only affects GSD.
        if (notificationType == NotificationType.CAMERA_FOV_CHANGE || notificationType == NotificationType.PHOTO_INTERVAL_MIN) {
            setMaxSpeed();
            setTiltMaxSpeed();
        } else if (notificationType == NotificationType.CAMERA_PIXEL_SIZE_FOCAL_LENGTH_CHANGE) {
            refreshGSD();
        }
    }

    private void setMaxSpeed() {
        MappingMissionModel missionModel = mRequestManager.getTaskModel().getMappingMission();
        if (missionModel != null) {
            // Recomputes the cap and lowers a stored speed that now exceeds it, also updating the
            // speed item's label; a speed within the cap is left alone. Example: the cap drops
            // from 10 to 6 after overlap is raised, so a stored 8 becomes 6.
            curMaxSpeed = Math.min(mRequestManager.getMaxFlySpeed() != 0 ? Math.min(mRequestManager.getMaxFlySpeed(), 10) : 10, (int) getMaxSpeedWithCamera());
            if (missionModel.getSpeed() > curMaxSpeed) {
                missionModel.setSpeed(curMaxSpeed);
                MissionEditBean missionEditBean = getMissionEditBean(EditItemType.MAPPING_SPEED);
                if (missionEditBean != null) {
                    missionEditBean.setValue(TransformUtils.getSpeedInt(curMaxSpeed) + TransformUtils.getSpeedUnitStrEn());
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void setTiltMaxSpeed() {
        MappingMissionModel missionModel = mRequestManager.getTaskModel().getMappingMission();
        if (missionModel != null) {
            // Same clamp for the tilt speed, using the tilt camera term and the MAPPING_TILT_SPEED
            // item.
            curTiltMaxSpeed = Math.min(mRequestManager.getMaxFlySpeed() != 0 ? Math.min(mRequestManager.getMaxFlySpeed(), 10) : 10, (int) getTiltMaxSpeedWithCamera());
            if (missionModel.getTiltSpeed() > curTiltMaxSpeed) {
                missionModel.setTiltSpeed(curTiltMaxSpeed);
                MissionEditBean missionEditBean = getMissionEditBean(EditItemType.MAPPING_TILT_SPEED);
                if (missionEditBean != null) {
                    missionEditBean.setValue(TransformUtils.getSpeedInt(curTiltMaxSpeed) + TransformUtils.getSpeedUnitStrEn());
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    private MissionEditBean getMissionEditBean(EditItemType type) {
        // A null type, a missing adapter or an empty list returns null; otherwise the first bean
        // of that type.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() != 0 && type != null) {
            for (MissionEditBean data : adapter.getData()) {
                if (type == data.getType()) {
                    return data;
                }
            }
        }
        return null;
    }

    private boolean isObliqueMissionType(MappingMissionModel mappingMissionModel) {
        // Only oblique photography counts; a null model returns false.
        return mappingMissionModel != null && mappingMissionModel.getMissionType() == MissionType.MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY;
    }

    public void setMappingEditFragmentListener(MappingEditFragmentListener listener) {
        // The listener is told each time saveTaskSuccess runs.
        this.mListener = listener;
    }

    public void configNeed() {
        // Does nothing until mRequestManager is set; after that it pushes the last known
        // calibration format and applies the normal image mode again.
        if (null == mRequestManager) {
            return;
        }
        mRequestManager.setCalibrationFormat(mCalibrationFormatMode);
        mRequestManager.setImageMode(mRequestManager.getNormalImageMode());
    }

    /**
     * Callback for the host, told of each successful save.
     */
    public interface MappingEditFragmentListener {
        void saveTaskSuccess();
    }
}
