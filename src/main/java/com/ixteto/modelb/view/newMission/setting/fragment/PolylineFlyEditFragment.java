/*
 * Shows and edits a polyline mission's settings inside the mission editor, acting as the view for
 * a presenter reached through mRequestManager. Menu icons open save, rename and delete dialogs or
 * ask the presenter for a parameter list, which returns through notifySecondMenuParamsForPolyLine
 * and is drawn as a horizontal row of items. Tapping an item puts one editor into paramContainer.
 * The editor's callbacks write the new value into the shared PolyLineMissionModel or TaskModel,
 * rewrite that row's display text and call updatePolyLineAndTip. The main, second and
 * area-selection menus are switched by showMissionEditType, and each switch records curFlag and
 * posts a matching MissionEditEvent.
 */
package com.ixteto.modelb.view.newMission.setting.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.common.mission.evo.RemoteControlLostSignalAction;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.mission.PolyLineResult;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.EmojiFilter;
import com.ixteto.modelb.util.Events;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.autelhome.utils.TimeHelper;
import com.ixteto.modelb.view.newMission.home.widget.MissionEditWpSummaryView;
import com.ixteto.modelb.view.newMission.setting.model.MissionActionItem;
import com.ixteto.modelb.view.newMission.setting.widget.CommonRecycleView;
import com.ixteto.modelb.view.newMission.setting.widget.HeightSpeedView;
import com.ixteto.modelb.view.newMission.setting.widget.ItemCheckView;
import com.ixteto.modelb.view.newMission.setting.widget.PolyLineHeightView;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.FocusPressLayout;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.PolyLineModeExecType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.PolyLineType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.PolyLineMissionModel;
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
import com.ixteto.modelblib.lib.presenter.newMission.model.PolyLineEditBean;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.modelblib.view.base.BaseRecyclerAdapter;
import com.ixteto.modelblib.view.base.SmartViewHolder;
import com.ixteto.sdk.mission.wp.enums.MissionFinishActionType;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.sdk.mission.wp.enums.ObstacleType;
import com.ixteto.util.log.IxtetoLog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's polyline UI callback target and as the click listener for the top menu
 * icons; mRequestManager and several fields used here, such as curMaxSpeed, needCallback and
 * missionSaveListener, come from MissionBaseFragment.
 */
public class PolylineFlyEditFragment extends MissionBaseFragment<MissionPresenter.MissionEditDataRequest> implements MissionPresenter.PolylineEditUi, View.OnClickListener {


    @BindView(R.id.id_mission_mapping_iv)
    ImageView mappingEditIv;
    @BindView(R.id.id_mission_delete_iv)

    ImageView deleteIv;
    /**
     * Bound to the save icon despite its name; onClick routes this id to
     * showSaveMissionDialog(false), which is the full, non-quick save flow.
     */
    @BindView(R.id.id_mission_save_iv)
    ImageView retreatIv;
    @BindView(R.id.id_mission_rename_iv)
    ImageView renameIv;
    @BindView(R.id.id_waypoint_edit_second_menu_layout)
    LinearLayout missionEditSecondMenuLayout;
    @BindView(R.id.id_mapping_edit_menu_layout)
    LinearLayout missionEditMenuLayout;
    @BindView(R.id.id_waypoint_edit_delete_fpl)
    FocusPressLayout deleteFpl;
    @BindView(R.id.id_waypoint_edit_done_fpl)
    FocusPressLayout doneFpl;
    /**
     * Horizontal row of parameter items; its adapter and scroll listener are set in
     * initSecondMenu, and its contents are replaced by notifySecondMenuParamsForPolyLine.
     */
    @BindView(R.id.id_waypoint_edit_recyclerview)
    RecyclerView recyclerView;
    /**
     * Holds the editor for the selected item. itemClick clears it before adding one editor, and
     * showMenu empties it, so it shows at most one editor at a time.
     */
    @BindView(R.id.id_param_container)
    LinearLayout paramContainer;
    @BindView(R.id.id_waypoint_edit_second_menu_head_value_tv)
    IxtetoTextView secondMenuHeadValueTv;
    @BindView(R.id.id_waypoint_edit_second_menu_head_name_tv)
    IxtetoTextView secondMenuHeadNameTv;
    @BindView(R.id.id_waypoint_top_tip_tv)
    IxtetoTextView topTipTv;
    @BindView(R.id.id_mission_thumb_layout)
    MissionEditWpSummaryView missionThumbLayout;
    @BindView(R.id.id_mission_ployline_setting)
    ImageView polyLineSettingLv;
    @BindView(R.id.id_mission_reverse_iv)
    ImageView idMissionReverseIv;
    @BindView(R.id.ic_polyline_delete)
    ImageView deleteOnePointLv;
    @BindView(R.id.id_left_arrow_img)
    ImageView leftScrollIv;
    @BindView(R.id.id_right_arrow_img)
    ImageView rightScrollIv;
    /**
     * Area-selection menu, made visible only by showSelectAreaMenu and hidden by both showMenu and
     * showSecondMenu.
     */
    @BindView(R.id.id_waypoint_select_area_menu_layout)
    ViewGroup selectAreaMenuLayout;
    @BindView(R.id.polyline_area_confirm)
    View polylineConfirm;
    /**
     * Area number chips; its adapter is created on the first showSelectAreaMenu call and reused on
     * later calls.
     */
    @BindView(R.id.polyline_area_contain)
    RecyclerView polylineAreaList;
    @BindView(R.id.area_tip)
    TextView areaTopSelectTip;
    @BindView(R.id.ic_area_left)
    View icAreaLeft;
    @BindView(R.id.ic_area_right)
    View icAreaRight;


    /**
     * Formats ground resolution with exactly two decimals, for example 2.7272 becomes "2.73"
     * before "cm/px" is appended.
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("0.00");

    private MappingEditFragmentListener mListener;

    private BaseRecyclerAdapter<PolyLineEditBean> adapter;
    /**
     * The row bean whose editor is open, set by itemClick; every editor callback writes its
     * display string into this bean, so a callback always updates the row that opened it.
     */
    private PolyLineEditBean model;
    /**
     * Set to 2 by showMenu, 1 by showSecondMenu and 3 after a delete, each time alongside a
     * MissionEditEvent with the same number; updatePolyLineInfo reads it to keep the summary
     * hidden while it is 1.
     */
    private int curFlag = 0;
    private int mCalibrationFormatMode = 1;// 0 PIX4D  1 默认
    /**
     * Created on the first calibration-format tap; until then updateCalibrationFormat only stores
     * the mode and the row text.
     */
    private CommonRecycleView calibrationFormatView = null;


    /**
     * Editor views below are built lazily on first use and then reused, which is why each add
     * method checks for null before creating one.
     */
    private ItemCheckView mItemCheckView;
    private ItemCheckView mCenterLineItemCheckView;
    private PolyLineHeightView relativeHeightView;
    private PolyLineHeightView lineHeightView;

    private CommonRecycleView routerModelView;
    private EditText mSaveEditText;
    private NotificationDialog mSaveMissionDialog;
    private EditText mRenameEditText;
    private NotificationDialog mRenameMissionDialog;
    private NotificationDialog deleteDialog;
    private ItemCheckView mElevationOptimizationView;

    /**
     * One instance shared with both PolyLineHeightView editors through their constructors, so the
     * absolute height set in the line-height editor is the base the relative-height range is
     * computed from.
     */
    private final MissionHeightBean missionHeightBean = new MissionHeightBean();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mission_edit_poly_line, container, false);
        // Views must be bound before initUI, which sets listeners and layout params on the bound
        // fields.
        ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initUI; it runs on every view teardown, so the fragment
        // stops getting events once its views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeUnit(Events.ControlEvent controlEvent) {
        if (controlEvent.getFlag() == 8) {
        }
    }

    private void initUI() {
        initMenu();
        initSecondMenu();
        // Registration happens once per created view, matching the single unregister in
        // onDestroyView; a second register on the same instance without an unregister would be
        // rejected by EventBus.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the summary is refreshed from the stored planning result
        // whenever the fragment becomes visible again.
        loadPolyLineInfo();
    }

    private void loadPolyLineInfo() {
        // Waypoint icon is hidden before the early returns, so it stays hidden even when no
        // presenter or planning result exists yet.
        missionThumbLayout.hideWayPointIcon();
        if (mRequestManager == null) {
            return;
        }
        PolyLineMissionModel model = mRequestManager.fetchPolyLineMission();
        if (model == null || model.getResult() == null) {
            return;
        }
        // Only a successful planning result feeds the summary; a failed one leaves the previous
        // figures in place.
        if (model.getResult().isSuccess()) {
            PolyLineResult result = model.getResult();
            updatePolyLineInfo(result.corridor_Disp_Info.ShootDisInterval,
                    result.corridor_Disp_Info.ShootNum_ttl,
                    result.corridor_Disp_Info.L_ttl,
                    result.corridor_Disp_Info.T_tll);
        }
    }

    private void initMenu() {
        polyLineSettingLv.setOnClickListener(this);
        mappingEditIv.setOnClickListener(this);
        deleteIv.setOnClickListener(this);
        retreatIv.setOnClickListener(this);
        renameIv.setOnClickListener(this);
        deleteOnePointLv.setOnClickListener(this);
        idMissionReverseIv.setOnClickListener(this);
    }

    private void initSecondMenu() {
        // When a 620dp menu would not fit, the second menu is sized to the full real screen width
        // and 44dp high, and pinned to the bottom of the fragment root, replacing its layout
        // params from XML.
        if (ResourcesUtils.getDimension(R.dimen.common_620dp) > ScreenUtils.getScreenRealWidth()) {
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                    ScreenUtils.getScreenRealWidth(),
                    (int) ResourcesUtils.getDimension(R.dimen.common_44dp));
            layoutParams.bottomToBottom = R.id.id_fragment_mission_edit_mapping;
            missionEditSecondMenuLayout.setLayoutParams(layoutParams);
        }
        deleteFpl.setOnClickListener(v -> {

        });
        doneFpl.setOnClickListener(v -> {
            // Done leaves the second menu and returns to the main menu through showMenu, which
            // also clears the open editor.
            showMenu();
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Binds each PolyLineEditBean as a name/value cell or, for style 2, as a switch; clicks on
        // selectable cells drive itemClick and single-selection highlighting.
        adapter = new BaseRecyclerAdapter<PolyLineEditBean>(R.layout.item_mission_edit_poly_line) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, PolyLineEditBean sortModel, int position) {
                // Visibility is reset first because holders are recycled, and a holder hidden for
                // the center-line row may later be bound to another item.
                setVisibility(holder, true);
                if (sortModel.getType() == EditItemType.CENTER_LINE) {
                    // The center-line row is shown only while the polyline type is VERTICAL; it is
                    // rebound when the route mode changes, because that listener calls
                    // notifyDataSetChanged.
                    if (mRequestManager.fetchPolyLineMission().getPolyLineType() != PolyLineType.VERTICAL) {
                        setVisibility(holder, false);
                    }
                }
                // Style 2 rows show a sliding switch instead of the value text; every other style
                // shows the text and hides the switch.
                if (sortModel.getStyle() != 2) {
                    holder.setVisible(R.id.id_item_mission_edt_value, true);
                    holder.setVisible(R.id.switch_item_switcher, false);
                } else {
                    IxtetoSlidingSwitch ixtetoSlidingSwitch = (IxtetoSlidingSwitch) holder.findViewById(R.id.switch_item_switcher);
                    ixtetoSlidingSwitch.setState(sortModel.isOpen());
                    holder.setVisible(R.id.id_item_mission_edt_value, false);
                    holder.setVisible(R.id.switch_item_switcher, true);
                    // A new listener is set on each bind. Its time stamp starts at 0, so the first
                    // press on a freshly bound switch always goes through.
                    ixtetoSlidingSwitch.setOnTouchListener(new View.OnTouchListener() {
                        private long mLastClickMs = 0;
                        boolean intercept = false;

                        @Override
                        public boolean onTouch(final View view, final MotionEvent motionEvent) {
                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                // Blocks a second press within 600 ms: with a press accepted at
                                // t=1000, a press at t=1400 is swallowed, the stamp stays at 1000,
                                // and a press at t=1700 is accepted. The flag is kept for the rest
                                // of the gesture, so its move and up events are blocked too.
                                if (System.currentTimeMillis() - mLastClickMs < 600) {
                                    intercept = true;
                                } else {
                                    mLastClickMs = System.currentTimeMillis();
                                    intercept = false;
                                }
                            }
                            return intercept;
                        }
                    });
                    // The type is copied to a local so the switch listener reports this row's type
                    // even after the holder is rebound to another bean.
                    EditItemType editItemType = sortModel.getType();
                    ixtetoSlidingSwitch.setListener(new IxtetoSlidingSwitch.SlidingSwitchListener() {
                        @Override
                        public void onCheckChanged(int index, boolean newStateIsCheck, boolean isClicked) {
                            // Switch changes do not go through itemClick; they are handled in
                            // onItemCheck, which updates the mission model directly.
                            onItemCheck(editItemType, newStateIsCheck);
                        }
                    });
                }
                holder.text(R.id.id_item_mission_edt_name, sortModel.getType().toString());
                holder.text(R.id.id_item_mission_edt_value, sortModel.getValue());
                View itemEditLayout = holder.itemView.findViewById(R.id.id_item_edit_layout);
                // Selection is kept on the beans themselves, so the highlight survives rebinding
                // and scrolling.
                if (sortModel.isSelected()) {
                    itemEditLayout.setBackground(ResourcesUtils.getDrawable(R.drawable.shape_blue_bg));
                } else {
                    itemEditLayout.setBackgroundColor(ResourcesUtils.getColor(R.color.transparent));
                }
                // Ground resolution rows are drawn in a dimmer color. Their values are derived,
                // not chosen by the user, but the rows can still be tapped.
                if (sortModel.getType() == EditItemType.MAPPING_GSD || sortModel.getType() == EditItemType.MAPPING_TILT_GROUND_RESOLUTION) {
                    holder.textColorId(R.id.id_item_mission_edt_name, R.color.white_65);
                    holder.textColorId(R.id.id_item_mission_edt_value, R.color.white_65);
                } else {
                    holder.textColorId(R.id.id_item_mission_edt_name, R.color.C7);
                    holder.textColorId(R.id.id_item_mission_edt_value, R.color.C7);
                }
                itemEditLayout.setOnClickListener(v -> {
                    // Styles 2 and 3 are not selectable; taps on them open no editor and change no
                    // highlight.
                    if (sortModel.getStyle() != 2 && sortModel.getStyle() != 3) {
                        boolean selected = sortModel.isSelected();
                        // itemClick gets the state the row will have after this tap. Tapping a row
                        // that is already selected passes false, which empties paramContainer and
                        // closes its editor.
                        itemClick(sortModel, !selected);
                        Iterator<PolyLineEditBean> iterator = adapter.getData().iterator();
                        while (iterator.hasNext()) {
                            PolyLineEditBean editBean = iterator.next();
                            editBean.setSelected(false);
                        }
                        // All rows are cleared first, then only this row takes the toggled state,
                        // so at most one row is highlighted.
                        sortModel.setSelected(!selected);
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            // Hiding a row with GONE alone would still leave its layout params in place, so the
            // size is set to zero as well; showing it restores full height and wrap-content width.
            public void setVisibility(SmartViewHolder holder, boolean isVisible) {
                RecyclerView.LayoutParams params =
                        (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                if (isVisible) {
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    holder.itemView.setVisibility(View.VISIBLE);
                } else {
                    holder.itemView.setVisibility(View.GONE);
                    params.height = 0;
                    params.width = 0;
                }
                holder.itemView.setLayoutParams(params);
            }
        };
        recyclerView.setAdapter(adapter);
        // Arrows are refreshed only when scrolling settles, not on every scroll step.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    refreshScrollIcon();
                }
            }
        });
    }

    /**
     * Handles a row's sliding switch. It records the new state on the bean, applies it to the
     * polyline model for the two types handled here, then always asks the presenter to replan. It
     * does nothing if no row of that type is in the list.
     */
    private void onItemCheck(EditItemType editItemType, boolean newStateIsCheck) {
        PolyLineMissionModel model = ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchPolyLineMission();
        PolyLineEditBean editBean = getMissionEditBean(editItemType);
        if (editBean == null) {
            return;
        }
        editBean.setOpen(newStateIsCheck);
        switch (editBean.getType()) {
            case LEFT_RIGHT_EXPANSION:
                //左右扩边处理
                model.setLeftRightExpansion(newStateIsCheck);
                if (newStateIsCheck) {
                    float leftValue = model.getLeftExpansion();
                    float rightValue = model.getRightExpansion();
                    PolyLineEditBean editBeanL = getMissionEditBean(EditItemType.LEFT_EXPANSION);
                    PolyLineEditBean editBeanR = getMissionEditBean(EditItemType.RIGHT_EXPANSION);
                    // When linking is turned on, both sides take one common value: the left value,
                    // unless the right row is the selected one. For example, left 30 and right 50
                    // with the right row selected makes both 50.
                    if (editBeanR != null && editBeanR.isSelected()) {
                        leftValue = rightValue;
                    }
                    model.setLeftExpansion(leftValue);
                    model.setRightExpansion(leftValue);
                    if (editBeanL != null) {
                        editBeanL.setValue(TransformUtils.getHeight((int) leftValue) + TransformUtils.getHeightUnitStrEn());
                    }
                    if (leftExpansionView != null) {
                        leftExpansionView.setProcess(TransformUtils.getHeight((int) leftValue));
                    }
                    if (editBeanR != null) {
                        editBeanR.setValue(TransformUtils.getHeight((int) leftValue) + TransformUtils.getHeightUnitStrEn());
                    }
                    if (rightExpansionView != null) {
                        rightExpansionView.setProcess(TransformUtils.getHeight((int) leftValue));
                    }
                    // Rows and any open expansion editors are updated only when linking turns on;
                    // turning it off leaves both values as they are.
                    adapter.notifyDataSetChanged();
                }
                break;
            case EDGE_OPTIMIZATION:
                model.setEdgeOptimization(newStateIsCheck);
                break;
        }
        // Reached for every switch type, including ones with no case above, whose new state is
        // then kept only on the bean.
        mRequestManager.updatePolyLineAndTip();
    }

    private void refreshScrollIcon() {
        // canScrollHorizontally(-1) tests for content to the left and (1) for content to the
        // right, so each arrow shows only when there is somewhere to scroll.
        leftScrollIv.setVisibility(recyclerView.canScrollHorizontally(-1) ? View.VISIBLE : View.INVISIBLE);
        rightScrollIv.setVisibility(recyclerView.canScrollHorizontally(1) ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick(R.id.id_left_arrow_img)
    void scrollLeft() {
        // Scrolls by a fixed 78dp per tap; the arrows update once the smooth scroll goes idle,
        // through the listener set in initSecondMenu.
        recyclerView.smoothScrollBy(-(int) ResourcesUtils.getDimension(R.dimen.common_78dp), 0);
    }

    @OnClick(R.id.id_right_arrow_img)
    void scrollRight() {
        recyclerView.smoothScrollBy((int) ResourcesUtils.getDimension(R.dimen.common_78dp), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is asked for image mode, mission type and calibration format, then to
        // replan, on every resume; nothing is done while no presenter is attached.
        if (mRequestManager != null) {
            mRequestManager.getImageMode();
            mRequestManager.initMissionType();
            mRequestManager.getCalibrationFormat();
            mRequestManager.updatePolyLine();
        }
    }

    /**
     * Speed cap in m/s: the aircraft limit capped at 10, or 10 when that limit reads 0, then
     * bounded by the camera's truncated speed. For example, limit 15 and camera 11.5 give min(10,
     * 11) = 10; limit 6 gives 6.
     */
    private int getCurMaxSpeed() {
        IxtetoLog.debug_i(TAG_C, "mRequestManager.getMaxFlySpeed=" + mRequestManager.getMaxFlySpeed() + " getMaxSpeedWithCamera=" + getMaxSpeedWithCamera());
        curMaxSpeed = Math.min(mRequestManager.getMaxFlySpeed() != 0 ? Math.min(mRequestManager.getMaxFlySpeed(), 10) : 10, (int) getMaxSpeedWithCamera());
        return curMaxSpeed;
    }

    private int getCurTiltMaxSpeed() {
        IxtetoLog.debug_i(TAG_C, "mRequestManager.getMaxFlySpeed=" + mRequestManager.getMaxFlySpeed() + " getTiltMaxSpeedWithCamera=" + getTiltMaxSpeedWithCamera());
        curTiltMaxSpeed = Math.min(mRequestManager.getMaxFlySpeed() != 0 ? Math.min(mRequestManager.getMaxFlySpeed(), 10) : 10, (int) getTiltMaxSpeedWithCamera());
        return curTiltMaxSpeed;
    }


    /**
     * @Description	单张拍照最小时间下无人机最大的速度
     * @return m/s
     */
    private float getMaxSpeedWithCamera() {
        // Ground covered along track by one photo: 2·h·tan(VFOV/2), with VFOV·π/360 being half the
        // angle in radians. The part not overlapped is then divided by the minimum photo interval
        // and scaled by 1000. For example, h=100, VFOV=60, overlap 80 and interval 2000 give
        // 115.47·0.2·1000/2000 ≈ 11.5. Results below 1 are raised to 1.
        float a = (float) Math.max((2f * mRequestManager.getHeight()* Math.tan((mRequestManager.getVFOV() * Math.PI) / 360) * (1 - mRequestManager.getCourseRate() / 100f) * 1000 / mRequestManager.getPhotoIntervalMin()), 1);
        if (a < 1f) {
            a = 1f;
        }
        return a;
    }

    /**
     * @Description	单张拍照最小时间下无人机最大的速度
     * @return m/s
     */
    private float getTiltMaxSpeedWithCamera() {
        // Same computation as getMaxSpeedWithCamera but with the tilt height and tilt course
        // overlap, so oblique and nadir passes each get their own cap.
        float a = (float) Math.max((2f * mRequestManager.getTiltHeight() * Math.tan((mRequestManager.getVFOV() * Math.PI) / 360) * (1 - mRequestManager.getTiltCourseRate() / 100f) * 1000 / mRequestManager.getPhotoIntervalMin()), 1);
        if (a < 1f) {
            a = 1f;
        }
        return a;
    }


    @Override
    public void onClick(View v) {
        // Main menu clicks. The settings and mapping icons both set MAPPING_EDIT before asking for
        // a parameter list, while reverse and delete-point act on the polyline's points straight
        // away.
        switch (v.getId()) {
            case R.id.id_mission_save_iv: {
                showSaveMissionDialog(false);
                break;
            }
            case R.id.id_mission_delete_iv: {
                showDeleteMissionDialog();
                break;
            }
            case R.id.id_mission_mapping_iv: {
                ((MissionPresenter.MissionEditDataRequest) mRequestManager).setMissionEditType(MissionMenuEditType.MAPPING_EDIT, false);
                ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchPolyLineConfigDetailSetting();
                // Asking for the calibration format again lets the MAPPING_CALIBRATION_FORMAT row
                // text be set through updateCalibrationFormat once the new list is shown.
                mRequestManager.getCalibrationFormat();
                break;
            }
            case R.id.id_mission_rename_iv:
                showRenameMissionDialog();
                break;
            case R.id.id_mission_ployline_setting:
                ((MissionPresenter.MissionEditDataRequest) mRequestManager).setMissionEditType(MissionMenuEditType.MAPPING_EDIT, false);
                ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchPolyLineSetting();
                break;
            case R.id.id_mission_reverse_iv:
                ((MissionPresenter.MissionEditDataRequest) mRequestManager).reversePolyLinePoint();
                break;
            case R.id.ic_polyline_delete:
                ((MissionPresenter.MissionEditDataRequest) mRequestManager).delSelectPolyLinePoint();
                break;
            default:
                break;
        }
    }

    public void showSaveMissionDialog(boolean quick, boolean needCallback) {
        // The flag set here decides whether saveTaskSuccess and saveTaskFailure also notify
        // missionSaveListener; the one-argument overload keeps whatever value was set last.
        this.needCallback = needCallback;
        showSaveMissionDialog(quick);
    }

    public void showSaveMissionDialog(boolean quick) {
        // A mission that already has a name is saved under a pending temporary name if one exists
        // and is free. If that name is taken, a toast is shown and nothing is saved. With no
        // temporary name, it is saved under its own name without asking.
        String missionName = ((MissionPresenter.MissionEditDataRequest) mRequestManager).getTaskModel().getSummaryTaskInfo().getName();
        if (!TextUtils.isEmpty(missionName)) {
            String name = ((MissionPresenter.MissionEditDataRequest) mRequestManager).getTempMissionName();
            if (!TextUtils.isEmpty(name)) {
                if (((MissionPresenter.MissionEditDataRequest) mRequestManager).isNameExist(name)) {
                    showToast(ResourcesUtils.getString(R.string.mission_name_existed), ToastBeanIcon.ICON_FAIL);
                } else {
                    saveMission(name, !quick);
                }
                return;
            }
            saveMission(missionName, !quick);
            return;
        }

        // An unnamed mission with a temporary name follows the same rule: save under it if it is
        // free, otherwise only show the toast.
        String name = ((MissionPresenter.MissionEditDataRequest) mRequestManager).getTempMissionName();
        if (!TextUtils.isEmpty(name)) {
            if (((MissionPresenter.MissionEditDataRequest) mRequestManager).isNameExist(name)) {
                showToast(ResourcesUtils.getString(R.string.mission_name_existed), ToastBeanIcon.ICON_FAIL);
            } else {
                saveMission(name, !quick);
            }
            return;
        }
        // With no name at all, a quick save uses the generated default without a dialog. Otherwise
        // a dialog is opened with that default filled in.
        String defaultName = ((MissionPresenter.MissionEditDataRequest) mRequestManager).getNewMissionName();
        if (quick) {
            saveMission(defaultName, false);
            return;
        }
        // The dialog and its listeners are built once and reused, so each later call only refills
        // the text and shows it.
        if (mSaveMissionDialog == null) {
            mSaveMissionDialog = new NotificationDialog(getContext(), R.layout.common_dialog_notification_with_edittext);
            View view = mSaveMissionDialog.getDialogView();
            mSaveEditText = (EditText) view.findViewById(R.id.input_text);

            // Limits input to 32 characters and passes it through EmojiFilter; both filters apply
            // as the user types.
            mSaveEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32), new EmojiFilter()});
            mSaveMissionDialog.setTitleType(NotificationDialog.NotificationDialogType.Confirm)
                    .setTitle(ResourcesUtils.getString(R.string.save_mission))
                    .setContent(ResourcesUtils.getString(R.string.save_mission_content))
                    .setCancelClickListener(v -> {
                        mSaveMissionDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        mSaveMissionDialog.dismissDialog();
                        hideNavigationBar();
                    })
                    .setOkClickListener(v -> {
                        String inputText = mSaveEditText.getText().toString();
                        // Whitespace-only names are rejected with a warning and the dialog stays
                        // open; a valid name is saved as typed, untrimmed.
                        if (EmptyCheckUtil.checkEmpty(inputText.trim())) {
                            showToast(ResourcesUtils.getString(R.string.input_valid_mission_name), ToastBeanIcon.ICON_WARN);
                            return;
                        }
                        mSaveMissionDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        saveMission(inputText, true);
                        mSaveMissionDialog.dismissDialog();
                        hideNavigationBar();
                    });
        }
        // Text is reset to the default and the cursor moved to its end only when the dialog is not
        // already showing, so an open dialog keeps what was typed.
        if (!mSaveMissionDialog.isShowing()) {
            mSaveEditText.setText(defaultName);
            mSaveEditText.setSelection(mSaveEditText.getText().length());
            hideNavigationBar();
            mSaveMissionDialog.show();
            // 强制弹出键盘
            mSaveMissionDialog.setNeedFocusable();
            mSaveEditText.requestFocus();
        }
    }

    /**
     * Takes the map screenshot first, then saves 500 ms later on the UI thread, so the screenshot
     * request is issued before the save.
     */
    public void saveMission(String name, boolean isShowDialog) {
        //先截屏，然后保存
        ((MissionPresenter.MissionEditDataRequest) mRequestManager).mapScreenshot(name, isShowDialog);
        ThreadUtils.postDelayedOnUiThread(() -> ((MissionPresenter.MissionEditDataRequest) mRequestManager).saveMission(name, isShowDialog), 500);
    }

    public void showRenameMissionDialog() {
        // Prefill order: the mission's own name, then the pending temporary name, then a newly
        // generated one.
        String defaultName = ((MissionPresenter.MissionEditDataRequest) mRequestManager).getTaskModel().getSummaryTaskInfo().getName();
        if (TextUtils.isEmpty(defaultName)) {
            defaultName = ((MissionPresenter.MissionEditDataRequest) mRequestManager).getTempMissionName();
        }
        if (TextUtils.isEmpty(defaultName)) {
            defaultName = ((MissionPresenter.MissionEditDataRequest) mRequestManager).getNewMissionName();
        }
        if (mRenameMissionDialog == null) {
            mRenameMissionDialog = new NotificationDialog(getContext(), R.layout.common_dialog_notification_with_edittext);
            View view = mRenameMissionDialog.getDialogView();
            mRenameEditText = (EditText) view.findViewById(R.id.input_text);
            mRenameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32), new EmojiFilter()});
            mRenameMissionDialog.setTitleType(NotificationDialog.NotificationDialogType.Confirm)
                    .setTitle(ResourcesUtils.getString(R.string.rename))
                    .setContent(ResourcesUtils.getString(R.string.rename_mission_content))
                    .setCancelClickListener(v -> {
                        mRenameMissionDialog.dismissDialog();
                    })
                    .setOkClickListener(v -> {
                        String inputText = mRenameEditText.getText().toString();
                        if (EmptyCheckUtil.checkEmpty(inputText.trim())) {
                            showToast(ResourcesUtils.getString(R.string.input_valid_mission_name), ToastBeanIcon.ICON_WARN);
                            return;
                        }
                        ((MissionPresenter.MissionEditDataRequest) mRequestManager).getTaskModel().getSummaryTaskInfo().setName(inputText);
                        mRenameMissionDialog.dismissDialog();
                    });
        }
        if (!mRenameMissionDialog.isShowing()) {
            mRenameEditText.setText(defaultName);
            mRenameEditText.setSelection(mRenameEditText.getText().length());
            mRenameMissionDialog.show();
            // 强制弹出键盘
            mRenameMissionDialog.setNeedFocusable();
            mRenameEditText.requestFocus();
        }
    }

    private void showDeleteMissionDialog() {
        if (deleteDialog == null) {
            deleteDialog = new NotificationDialog(getContext());
        }
        // Content and listeners are reapplied on every call, while the dialog object itself is
        // created once.
        deleteDialog.setTitleType(NotificationDialog.NotificationDialogType.Note)
                .setContent(R.string.is_reset_mission)
                .setOkClickListener(R.string.yes, v -> {
                    deleteDialog.dismissDialog();
                    ((MissionPresenter.MissionEditDataRequest) mRequestManager).deleteMission();
                    resetPolyLineInfo();
                    EventBus.getDefault().post(new Events.MissionEditEvent(3));
                    curFlag = 3;
                    ((MissionPresenter.MissionEditDataRequest) mRequestManager).setMissionEditType(MissionMenuEditType.NOT_EDITABLE, true);
                    PresenterManager.instance().notification(NotificationType.NOTIFY_CLICK_MISSION_TOOLS, false);
                })
                .setCancelClickListener(R.string.no, v -> {
                    deleteDialog.dismissDialog();
                });
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
    }

    private void resetMenuUi() {
        // Clears the selected state of the four top menu icons; resetMissionEditUI then marks only
        // the mapping icon.
        mappingEditIv.setSelected(false);
        deleteIv.setSelected(false);
        retreatIv.setSelected(false);
        renameIv.setSelected(false);
    }

    private void showMenu() {
        ((MissionPresenter.MissionEditDataRequest) mRequestManager).setMissionEditType(MissionMenuEditType.POLY_LINE, false);
        missionEditMenuLayout.setVisibility(View.VISIBLE);
        missionEditSecondMenuLayout.setVisibility(View.GONE);
        selectAreaMenuLayout.setVisibility(View.GONE);
        // Closing the main menu state also drops any open editor and the top tip, and shows the
        // summary again.
        paramContainer.removeAllViews();
        hideTopTip();
        missionThumbLayout.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new Events.MissionEditEvent(2));
        curFlag = 2;
    }

    private void showSecondMenu() {
        // INVISIBLE keeps the main menu's space in the layout, while the area menu is fully
        // removed with GONE.
        missionEditMenuLayout.setVisibility(View.INVISIBLE);
        missionEditSecondMenuLayout.setVisibility(View.VISIBLE);
        selectAreaMenuLayout.setVisibility(View.GONE);
        EventBus.getDefault().post(new Events.MissionEditEvent(1));
        curFlag = 1;
        showTopTip(ResourcesUtils.getString(R.string.mapping_edit_top_tip));
    }

    private void showSelectAreaMenu() {
        missionEditMenuLayout.setVisibility(View.GONE);
        missionEditSecondMenuLayout.setVisibility(View.GONE);
        selectAreaMenuLayout.setVisibility(View.VISIBLE);
        // Area chips are labelled from 1 while the model's selected list holds positions from 0,
        // so label "3" is stored as index 2.
        int size = ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchPolyLineMission().getAreaSize();
        ArrayList<String> data = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            data.add(String.valueOf(i + 1));
        }
        // Scroll hints appear only from five areas upward; below that, all chips are taken to fit.
        if (size >= 5) {
            icAreaLeft.setVisibility(View.VISIBLE);
            icAreaRight.setVisibility(View.VISIBLE);
        } else {
            icAreaLeft.setVisibility(View.GONE);
            icAreaRight.setVisibility(View.GONE);
        }
        // Confirm only posts FinishAreaSelect; the selection itself is already in the model, since
        // each chip tap changes it directly.
        polylineConfirm.setOnClickListener(v -> {
            EventBus.getDefault().post(new Events.FinishAreaSelect());
        });
        // The decoration, layout manager and adapter are added only on the first call, so repeated
        // calls do not stack decorations.
        BaseRecyclerAdapter<String> adapter;
        if (polylineAreaList.getAdapter() == null) {
            // Every laid-out chip gets a 4dp left gap, because its layout position is always below
            // the adapter's item count.
            polylineAreaList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    RecyclerView.Adapter adapter = parent.getAdapter();
                    if (adapter == null) return;
                    int count = adapter.getItemCount();
                    if (parent.getChildLayoutPosition(view) < count) {
                        outRect.left = (int) ResourcesUtils.getDimension(R.dimen.common_4dp);
                    }
                }
            });
            polylineAreaList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            adapter = new BaseRecyclerAdapter<String>(R.layout.item_mission_area) {
                @Override
                protected void onBindViewHolder(SmartViewHolder holder, String sortModel, int position) {
                    holder.text(R.id.id_item_area_index, sortModel);
                    // The model's own index list is captured and changed in place by the chip's
                    // click listener, so selection lives in the mission model and not in the
                    // adapter.
                    List<Integer> currentAreaIndex = ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchPolyLineMission().getCurrentAreaIndex();
                    holder.setSelected(R.id.id_item_area_index, currentAreaIndex.contains(position));
                    holder.itemView.findViewById(R.id.id_item_area_index).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Toggles this position: absent means added, present means removed by
                            // its index in the list. With [0, 2], tapping chip "3" (position 2)
                            // leaves [0].
                            int index = currentAreaIndex.indexOf(position);
                            if (index == -1) {
                                currentAreaIndex.add(position);
                            } else {
                                currentAreaIndex.remove(index);
                            }
                            onUpdatePolyLineSelectedNums();
                            polylineAreaList.getAdapter().notifyDataSetChanged();
                        }
                    });
                }
            };
            polylineAreaList.setAdapter(adapter);
        } else {
            adapter = (BaseRecyclerAdapter<String>) polylineAreaList.getAdapter();
        }
        adapter.setData(data);
        adapter.notifyDataSetChanged();
        onUpdatePolyLineSelectedNums();
    }

    private void onUpdatePolyLineSelectedNums() {
        // Picks the tip by count: a prompt for 0, a singular string for 1 and a plural string for
        // more, then pushes the selection to the presenter.
        int size = ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchPolyLineMission().getCurrentAreaIndex().size();
        if (size == 0) {
            areaTopSelectTip.setText(ResourcesUtils.getString(R.string.please_select_poly_line_area));
        } else {
            if (size == 1) {
                areaTopSelectTip.setText(String.format(ResourcesUtils.getString(R.string.poly_line_area_select_nums), size));
            } else {
                areaTopSelectTip.setText(String.format(ResourcesUtils.getString(R.string.poly_line_area_select_nums2), size));
            }
        }
        ((MissionPresenter.MissionEditDataRequest) mRequestManager).updatePolyLineSelectedIndex();
    }

    private void showTopTip(String text) {
        topTipTv.setVisibility(View.VISIBLE);
        topTipTv.setText(text);
    }

    private void hideTopTip() {
        topTipTv.setVisibility(View.GONE);
    }

    @Override
    public void showMissionEditType(MissionMenuEditType missionMenuEditType) {
        // The edit type is stored in the presenter for every value; only WAYPOINT, MAPPING_EDIT
        // and NOT_EDITABLE also switch a menu.
        if (mRequestManager == null) return;
        ((MissionPresenter.MissionEditDataRequest) mRequestManager).setMissionEditType(missionMenuEditType, false);

        switch (missionMenuEditType) {
            case WAYPOINT:
                showMenu();
                break;
            case MAPPING_EDIT:
                showSecondMenu();
                break;
            case NOT_EDITABLE: {
                PolyLineMissionModel polyLineMissionModel = ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchPolyLineMission();
                // NOT_EDITABLE opens area selection only while the model is in select mode;
                // otherwise the menus are left as they are.
                if (polyLineMissionModel != null && polyLineMissionModel.isEnterSelectModel()) {
                    showSelectAreaMenu();
                }
            }
            break;
        }
    }

    @Override
    public void resetMissionEditUI() {
        // Clears all four top icons, then marks the mapping icon selected.
        resetMenuUi();
        mappingEditIv.setSelected(true);
    }

    @Override
    public void notifySecondMenuParams(List<MissionEditBean> missionEditBeans) {

    }

    @Override
    public void notifySecondMenuParamsForPolyLine(List<PolyLineEditBean> polyLineEditBeans) {
        // A new parameter list replaces the adapter data. The height bean is seeded from its text,
        // and the arrows are checked 100 ms later, after the new rows have had time to lay out.
        adapter.refresh(polyLineEditBeans);
        initMissionHeightBean();
        ThreadUtils.postDelayedOnUiThread(this::refreshScrollIcon, 100);
    }

    @Override
    public void updatePlanningPathDetail(int minute, int photoNumber, int mode) {

    }

    public void setMissionSummaryView(boolean record) {
        missionThumbLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void updatePolyLineInfo(float shootDisInterval, float shootNum_ttl, float l_ttl, float t_tll) {
        // The summary is shown again when hidden, except while curFlag is 1.
        if (missionThumbLayout.getVisibility() == View.GONE) {
            if (curFlag != 1) {
                missionThumbLayout.setVisibility(View.VISIBLE);
            }
        }
        if (missionThumbLayout != null) {
            // Float values are cast to int, so 12.9 photos are shown as "12", and the time is
            // formatted from the truncated value.
            missionThumbLayout.updateTimeAndDistance(TimeHelper.getTimeStringMinSec((int) t_tll),
                    TransformUtils.getDistanceChangeUnit(l_ttl) + TransformUtils.getHeightUnitStrEn());
            missionThumbLayout.updatePhotoCount(String.valueOf((int) shootNum_ttl));
        }
    }

    @Override
    public void resetPolyLineInfo() {
        missionThumbLayout.reset();
    }

    @Override
    public void onAreaClick(int index) {
        // Called by the presenter when an area is picked elsewhere; it redraws the chips and
        // refreshes the count tip and the selected indices.
        if (polylineAreaList.getAdapter() != null) {
            polylineAreaList.getAdapter().notifyDataSetChanged();
        }
        onUpdatePolyLineSelectedNums();
    }


    /**
     * Reads the current height values back from the row strings, because the adapter data is the
     * only source used here. The last matching row of each type wins.
     */
    private void initMissionHeightBean() {
        List<PolyLineEditBean> beans = adapter.getData();
        for (PolyLineEditBean missionEditBean : beans) {
            if (missionEditBean.getType() == EditItemType.LINE_HEIGHT) {
                missionHeightBean.setHeight(getHeightValue(missionEditBean.getValue()));
            } else if (missionEditBean.getType() == EditItemType.LINE_RELATIVELY_HIGH) {
                missionHeightBean.setRelativeHeight(getHeightValue(missionEditBean.getValue()));
            }
        }
        IxtetoLog.debug_i(TAG_C, missionHeightBean.toString());
    }

    /**
     * Strips the unit suffix, parses an integer and converts it to metres. For example, "120" plus
     * the unit suffix becomes 120, then getHeightMps(120). Empty input or text that does not parse
     * gives 0.
     */
    private int getHeightValue(String valueStr) {
        if (TextUtils.isEmpty(valueStr)) {
            return 0;
        }
        String valueWithoutUnit = valueStr.replace(TransformUtils.getHeightUnitStrEn(), "");
        int value = 0;
        try {
            value = TransformUtils.getHeightMps(Integer.parseInt(valueWithoutUnit));
        } catch (NumberFormatException e) {

        }
        return value;
    }

    @Override
    public void isGimbalLimit(Boolean isLimit) {

    }

    @Override
    public void setSecondMenuUi(String headNameTxt, String headtipTxt, boolean isDeleteEnable) {
        if (TextUtils.isEmpty(headNameTxt) || TextUtils.isEmpty(headtipTxt)) {
            if (TextUtils.isEmpty(headNameTxt)) {
                secondMenuHeadValueTv.setVisibility(View.VISIBLE);
                secondMenuHeadNameTv.setVisibility(View.GONE);
                secondMenuHeadValueTv.setText(headtipTxt);
                deleteFpl.setVisibility(isDeleteEnable ? View.VISIBLE : View.GONE);
            }
            return;
        }
        secondMenuHeadValueTv.setVisibility(View.VISIBLE);
        secondMenuHeadNameTv.setVisibility(View.VISIBLE);
        secondMenuHeadValueTv.setText(headtipTxt);
        secondMenuHeadNameTv.setText(headNameTxt);
        deleteFpl.setVisibility(isDeleteEnable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideSecondParamView() {

    }

    @Override
    public void onCreateFirstPoint() {

    }

    @Override
    public void generatePlanningPathSuccess(int time, int photoCount, int distance, int wpCount) {

    }

    @Override
    public void isShowTopTip(boolean isShowTopTips) {
        // Shows or hides the tip without changing its text, unlike showTopTip.
        topTipTv.setVisibility(isShowTopTips ? View.VISIBLE : View.GONE);
    }

    @Override
    public void saveTaskSuccess() {
        // The extra listener call runs only if needCallback was set through the two-argument save
        // overload; mListener, when set, is always told.
        showToast(ResourcesUtils.getString(R.string.save_mission_success), ToastBeanIcon.ICON_SUCCESS);
        if (needCallback) {
            if (missionSaveListener != null) {
                missionSaveListener.saveSuccess();
            }
        }
        if (mListener != null) {
            mListener.saveTaskSuccess();
        }
    }

    @Override
    public void saveTaskFailure() {
        // On failure mListener is not notified; only the optional save listener is.
        showToast(ResourcesUtils.getString(R.string.save_mission_failure), ToastBeanIcon.ICON_FAIL);
        if (needCallback) {
            if (missionSaveListener != null) {
                missionSaveListener.saveFail();
            }
        }
    }

    @Override
    public void showMissionFragment(MissionType missionType) {

    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void connect(IxtetoProductType productType) {

    }

    @Override
    public void disconnect() {

    }

    @Override
    public void updateCalibrationFormat(int mode) {
        IxtetoLog.debug_i(TAG_C, "updateCalibrationFormat -> mode=" + mode);
        mCalibrationFormatMode = mode;
        if (calibrationFormatView != null) {
            List<MissionActionItem> missionActionItemList = calibrationFormatView.getList();
            for (MissionActionItem model : missionActionItemList) {
                model.setSelected(model.getType() == mode);
                IxtetoLog.debug_i(TAG_C, "item ->" + model.toString());
            }
            calibrationFormatView.refresh();
        }

        PolyLineEditBean bean = getMode(EditItemType.MAPPING_CALIBRATION_FORMAT);
        if (bean != null) {
            bean.setValue(ResourcesUtils.getString(mCalibrationFormatMode == 0 ? R.string.calibration_format_pix4d : R.string.calibration_format_default));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the first row of the given type, or null when the adapter is not built yet or has no
     * such row.
     */
    private PolyLineEditBean getMode(EditItemType type) {
        if (adapter == null) {
            return null;
        }
        for (PolyLineEditBean model : adapter.getData()) {
            if (model.getType() == type) {
                return model;
            }
        }
        return null;
    }

    /**
     * Lets a host react after a successful save, through saveTaskSuccess.
     */
    public interface MappingEditFragmentListener {
        void saveTaskSuccess();
    }


    @Override
    public void generatePlanningPathFailure() {
        // The presenter reports planning failure here, and the user only sees a toast; no view
        // state changes.
        showToast(ResourcesUtils.getString(R.string.generate_mission_path_failure), ToastBeanIcon.ICON_FAIL);
    }

    /**
     * 详细测绘信息参数设置点击
     *
     * @param selected
     * @param onClickPoint
     */

    private void itemClick(PolyLineEditBean selected, boolean onClickPoint) {
        // The bean is remembered even when the editor is being closed, so later callbacks still
        // write into the last chosen row.
        model = selected;
        // Editors are cached views; clearing the container first removes them from their old
        // parent, since adding a view that already has a parent throws.
        paramContainer.removeAllViews();
        if (!onClickPoint) {
            return;
        }
        switch (selected.getType()) {
            case LEFT_EXPANSION:
                addLeftDistanceParamView();
                break;
            case RIGHT_EXPANSION:
                addRightDistanceParamView();
                break;
            case LINE_RELATIVELY_HIGH:
                addRelativeHeightParamView();
                break;
            // The linked-expansion row opens no editor; it is driven only by its switch through
            // onItemCheck.
            case LEFT_RIGHT_EXPANSION:
                break;
            case BESIDE_OVERLAPPING_RATE:
                addBesideOverlappingView();
                break;
            case LINE_OVERLAPPING_RATE:
                addLineOverlappingView();
                break;
            case LINE_SPEED:
                // Computes the same cap as getCurMaxSpeed before the speed editor opens.
                curMaxSpeed = Math.min(mRequestManager.getMaxFlySpeed() != 0 ? Math.min(mRequestManager.getMaxFlySpeed(), 10) : 10, (int) getMaxSpeedWithCamera());
                addSpeedParamView();
                break;
            case LINE_HEIGHT:
                addLineHeightParamView();
                break;
            case CUT_LINE:
                addLineCutDistanceParamView();
                break;
            case ROUTE_MODE:
                addRouteModeView();
                break;
            case OPERATING_MODE:
                addExecTypeView();
                break;
            case MAPPING_WEATHER_TAKE_PHOTO:
                addTakePhotoModelView();
                break;
            case LOST_ACTION:
                addLostActionView();
                break;
            case FINISH_ACTION:
                addFinishActionView();
                break;
            case OBSTACLE_TYPE:
                addObstacleActionView();
                break;
            case MAPPING_CALIBRATION_FORMAT:
                addCalibrationFormatView();
                break;
            case CENTER_LINE:
                addCenterLineView();
                break;
            case EDGE_OPTIMIZATION:
                addEdgeOptimizationView();
                break;
            case MAPPING_ELEVATION_OPTIMIZATION:
                addElevationOptimization();
                break;
            default:
                break;
        }
    }

    /**
     * Toggle for elevation optimization, stored as 1 or 0 in the model. The switch listener is
     * attached once, and the switch is reset from the model on each open.
     */
    private void addElevationOptimization() {
        if (mElevationOptimizationView == null) {
            mElevationOptimizationView = new ItemCheckView(getContext());
            mElevationOptimizationView.setItemTitle(ResourcesUtils.getString(R.string.mission_edit_mapping_elevation_optimization));
            mElevationOptimizationView.hideQuestionMark();
            mElevationOptimizationView.getSlidingSwitch().setListener(new IxtetoSlidingSwitch.SlidingSwitchListener() {
                @Override
                public void onCheckChanged(int index, boolean newStateIsCheck, boolean isClicked) {
                    ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchPolyLineMission().setAltOptim(newStateIsCheck ? 1 : 0);
                    PolyLineEditBean bean = getMode(EditItemType.MAPPING_ELEVATION_OPTIMIZATION);
                    if (bean != null) {
                        bean.setValue(newStateIsCheck ? ResourcesUtils.getString(R.string.mission_edit_following_open) : ResourcesUtils.getString(R.string.mission_edit_following_close));
                        adapter.notifyDataSetChanged();
                    }
                    ((MissionPresenter.MissionEditDataRequest) mRequestManager).updatePolyLineAndTip();
                }
            });
        }
        PolyLineMissionModel polyLineMission = ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchPolyLineMission();
        // The model keeps an int here, so any value other than 1 shows the switch as off.
        mElevationOptimizationView.setSwitchIsOpen(polyLineMission.getAltOptim() == 1);
        paramContainer.addView(mElevationOptimizationView);
    }

    /**
     * Toggle for the center line, built once. Its row is visible only for the VERTICAL polyline
     * type, so this editor is reached only then.
     */
    private void addCenterLineView() {
        if (mCenterLineItemCheckView == null) {
            mCenterLineItemCheckView = new ItemCheckView(getContext());
            mCenterLineItemCheckView.setItemTitle(ResourcesUtils.getString(R.string.mission_edit_central_line));
            mCenterLineItemCheckView.hideQuestionMark();
            mCenterLineItemCheckView.getSlidingSwitch().setListener(new IxtetoSlidingSwitch.SlidingSwitchListener() {
                @Override
                public void onCheckChanged(int index, boolean newStateIsCheck, boolean isClicked) {
                    ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchPolyLineMission().setCenterLine(newStateIsCheck);
                    PolyLineEditBean bean = getMode(EditItemType.CENTER_LINE);
                    if (bean != null) {
                        bean.setValue(newStateIsCheck ? ResourcesUtils.getString(R.string.mission_edit_following_open) : ResourcesUtils.getString(R.string.mission_edit_following_close));
                        adapter.notifyDataSetChanged();
                    }
                    ((MissionPresenter.MissionEditDataRequest) mRequestManager).updatePolyLineAndTip();
                }
            });
        }
        boolean centerLine = ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchPolyLineMission().isCenterLine();
        mCenterLineItemCheckView.setSwitchIsOpen(centerLine);
        paramContainer.addView(mCenterLineItemCheckView);
    }

    /**
     * Edge optimization editor. It writes the same model flag that onItemCheck sets when the row's
     * own switch is used, and also updates the row text.
     */
    private void addEdgeOptimizationView() {
        if (mItemCheckView == null) {
            mItemCheckView = new ItemCheckView(getContext());
            mItemCheckView.setItemTitle(ResourcesUtils.getString(R.string.mission_edit_edge_optimization));
            mItemCheckView.setOnQuestionMarkClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new help dialog is built on each tap and dismissed by its single button.
                    NotificationDialog dialog = new NotificationDialog(PolylineFlyEditFragment.this.getContext(), R.layout.common_dialog_notification_one_button);
                    dialog.setTitleType(NotificationDialog.NotificationDialogType.Note)
                            .setContent(R.string.poly_line_edge_optimization_desc)
                            .setOkClickListener(R.string.sure, v2 -> {
                                dialog.dismissDialog();
                            })
                            .showDialog();
                }
            });
            mItemCheckView.getSlidingSwitch().setListener(new IxtetoSlidingSwitch.SlidingSwitchListener() {
                @Override
                public void onCheckChanged(int index, boolean newStateIsCheck, boolean isClicked) {
                    ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchPolyLineMission().setEdgeOptimization(newStateIsCheck);
                    PolyLineEditBean bean = getMode(EditItemType.EDGE_OPTIMIZATION);
                    if (bean != null) {
                        bean.setValue(newStateIsCheck ? ResourcesUtils.getString(R.string.mission_edit_following_open) : ResourcesUtils.getString(R.string.mission_edit_following_close));
                        adapter.notifyDataSetChanged();
                    }
                    ((MissionPresenter.MissionEditDataRequest) mRequestManager).updatePolyLineAndTip();
                }
            });
        }
        boolean edgeOptimization = ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchPolyLineMission().isEdgeOptimization();
        mItemCheckView.setSwitchIsOpen(edgeOptimization);
        paramContainer.addView(mItemCheckView);
    }

    private CommonRecycleView obstacleActionView;

    /**
     * Obstacle action choice. The click listener is attached once and writes to the task model,
     * and the row shows the hover text only for HOVER; the list is rebuilt on each open to mark
     * the current mode.
     */
    private void addObstacleActionView() {
        if (obstacleActionView == null) {
            obstacleActionView = new CommonRecycleView(getContext());
            obstacleActionView.setOnItemClickListener(item -> {
                TaskModel taskModel = ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchTaskModel();
                taskModel.setObstacleMode(ObstacleType.find(item.getType()));
                model.setValue(taskModel.getObstacleMode() == ObstacleType.HOVER ?
                        ResourcesUtils.getString(R.string.mission_edit_fly_action_hover) : ResourcesUtils.getString(R.string.mission_edit_following_close));
                adapter.notifyDataSetChanged();
            });
        }
        paramContainer.addView(obstacleActionView);
        obstacleActionView.setList(getObstacleTypeList());
    }

    private void addCalibrationFormatView() {
        if (this.calibrationFormatView == null) {
            this.calibrationFormatView = new CommonRecycleView(getContext(), R.layout.item_mission_action_calibration_format);
            this.calibrationFormatView.setOnItemClickListener(item -> {
                // Row text is set straight away, while the presenter gets the new format; the text
                // rule matches updateCalibrationFormat, where 0 is the first format.
                model.setValue(ResourcesUtils.getString(item.getType() == 0 ? R.string.calibration_format_pix4d : R.string.calibration_format_default));
                adapter.notifyDataSetChanged();
                ((MissionPresenter.MissionEditDataRequest) mRequestManager).setCalibrationFormat(item.getType());
            });
        }
        paramContainer.addView(this.calibrationFormatView);
        List<MissionActionItem> list = new ArrayList<>();
        // Both items start unselected; updateCalibrationFormat marks the one whose type equals the
        // stored mode.
        list.add(new MissionActionItem(0, ResourcesUtils.getString(R.string.calibration_format_pix4d), false));
        list.add(new MissionActionItem(1, ResourcesUtils.getString(R.string.calibration_format_default), false));
        this.calibrationFormatView.setList(list);
        mRequestManager.getCalibrationFormat();
    }

    private CommonRecycleView finishActionView;

    /**
     * Finish action choice written to the task model; the row shows the hover text for HOVER and
     * the home text for anything else.
     */
    private void addFinishActionView() {
        if (finishActionView == null) {
            finishActionView = new CommonRecycleView(getContext());
            finishActionView.setOnItemClickListener(item -> {
                TaskModel taskModel = ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchTaskModel();
                taskModel.setFinishActionType(MissionFinishActionType.find(item.getType()));
                model.setValue(taskModel.getFinishActionType() == MissionFinishActionType.HOVER ?
                        ResourcesUtils.getString(R.string.mission_edit_route_finish_action_hover) : ResourcesUtils.getString(R.string.mission_edit_route_finish_action_home));
                adapter.notifyDataSetChanged();
            });
        }
        paramContainer.addView(finishActionView);
        finishActionView.setList(getFinishActionTypeList());
    }

    private List<MissionActionItem> getFinishActionTypeList() {
        TaskModel taskModel = mRequestManager.fetchTaskModel();
        // GO_HOME is the default when no task model exists, so one option is always marked.
        MissionFinishActionType missionFinishAction = MissionFinishActionType.GO_HOME;
        if (taskModel != null) {
            missionFinishAction = taskModel.getFinishActionType();
        }
        List<MissionActionItem> list = new ArrayList<>();
        list.add(new MissionActionItem(MissionFinishActionType.GO_HOME.getValue(),
                ResourcesUtils.getString(R.string.mission_edit_route_finish_action_home),
                missionFinishAction == MissionFinishActionType.GO_HOME));
        list.add(new MissionActionItem(MissionFinishActionType.HOVER.getValue(),
                ResourcesUtils.getString(R.string.mission_edit_route_finish_action_hover),
                missionFinishAction == MissionFinishActionType.HOVER));
        return list;
    }

    private HeightSpeedView besideOverlappingView;

    private void addBesideOverlappingView() {
        if (besideOverlappingView == null) {
            besideOverlappingView = new HeightSpeedView(getContext());
        }
        // Unlike the list editors, slider listeners are reattached on every open; the value is a
        // whole percent, stored as the edge overlap.
        besideOverlappingView.setOnProcessChangeListener(value -> {
            model.setValue(value + "%");
            ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchPolyLineMission().setEdgeOverlap(value);
            adapter.notifyDataSetChanged();
            ((MissionPresenter.MissionEditDataRequest) mRequestManager).updatePolyLineAndTip();
        });
        besideOverlappingView.setUnit("%");
        paramContainer.addView(besideOverlappingView);
        // Overlap is limited to 10–90 percent; the slider starts from the stored value truncated
        // to int.
        besideOverlappingView.setRange(10, 90);
        besideOverlappingView.setProcess((int) ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchPolyLineMission().getEdgeOverlap());
    }

    private HeightSpeedView lineOverlappingView;

    private void addLineOverlappingView() {
        if (lineOverlappingView == null) {
            lineOverlappingView = new HeightSpeedView(getContext());
        }
        // Same slider as the side overlap, but writes the course overlap.
        lineOverlappingView.setOnProcessChangeListener(value -> {
            model.setValue(value + "%");
            ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchPolyLineMission().setCourseOverlap(value);
            adapter.notifyDataSetChanged();
            ((MissionPresenter.MissionEditDataRequest) mRequestManager).updatePolyLineAndTip();
        });
        lineOverlappingView.setUnit("%");
        paramContainer.addView(lineOverlappingView);
        lineOverlappingView.setRange(10, 90);
        lineOverlappingView.setProcess((int) ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchPolyLineMission().getCourseOverlap());
    }

    private CommonRecycleView lostActionView;

    private void addLostActionView() {
        if (lostActionView == null) {
            lostActionView = new CommonRecycleView(getContext());
            // Lost-signal action written to the task model; the row shows the return-home text for
            // RETURN_HOME and the continue text otherwise.
            lostActionView.setOnItemClickListener(item -> {
                TaskModel taskModel = ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchTaskModel();
                taskModel.setLossActionType(RemoteControlLostSignalAction.find(item.getType()));
                model.setValue(taskModel.getMissionLossAction() == RemoteControlLostSignalAction.RETURN_HOME ?
                        ResourcesUtils.getString(R.string.mission_edit_route_finish_action_home) : ResourcesUtils.getString(R.string.mission_lost_action_continue2));
                adapter.notifyDataSetChanged();
            });
        }
        paramContainer.addView(lostActionView);
        lostActionView.setList(getLostActionTypeList());
    }

    private List<MissionActionItem> getObstacleTypeList() {
        // Marks HOVER or CLOSE to match the task model's obstacle mode; with any other mode
        // neither item is marked.
        ObstacleType mode = mRequestManager.fetchTaskModel().getObstacleMode();
        List<MissionActionItem> list = new ArrayList<>();
        list.add(new MissionActionItem(ObstacleType.HOVER.getValue(),
                ResourcesUtils.getString(R.string.mission_edit_fly_action_hover),
                ObstacleType.HOVER == mode));
        list.add(new MissionActionItem(ObstacleType.CLOSE.getValue(),
                ResourcesUtils.getString(R.string.mission_edit_following_close),
                ObstacleType.CLOSE == mode));
        return list;
    }

    private List<MissionActionItem> getLostActionTypeList() {
        TaskModel taskModel = mRequestManager.fetchTaskModel();
        // RETURN_HOME is the default when no task model exists.
        RemoteControlLostSignalAction missionAction = RemoteControlLostSignalAction.RETURN_HOME;
        if (taskModel != null) {
            missionAction = taskModel.getMissionLossAction();
        }
        List<MissionActionItem> list = new ArrayList<>();
        list.add(new MissionActionItem(RemoteControlLostSignalAction.RETURN_HOME.getValue(),
                ResourcesUtils.getString(R.string.mission_edit_route_finish_action_home),
                missionAction == RemoteControlLostSignalAction.RETURN_HOME));
        list.add(new MissionActionItem(RemoteControlLostSignalAction.CONTINUE.getValue(),
                ResourcesUtils.getString(R.string.mission_lost_action_continue2),
                missionAction == RemoteControlLostSignalAction.CONTINUE));
        return list;
    }

    private HeightSpeedView leftExpansionView;

    private void addLeftDistanceParamView() {
        if (leftExpansionView == null) {
            leftExpansionView = new HeightSpeedView(getContext());
        }
        // Slider values are in display units and are converted to metres before they are stored.
        // The row text keeps the display value.
        leftExpansionView.setOnProcessChangeListener(value -> {
            model.setValue(value + TransformUtils.getHeightUnitStrEn());
            PolyLineMissionModel polyLineMission = ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchPolyLineMission();
            PolyLineEditBean missionEditBean = getMissionEditBean(EditItemType.LEFT_RIGHT_EXPANSION);
            // While the linked switch is on, the right side is set to the same value, so both
            // sides stay equal.
            if (missionEditBean != null && missionEditBean.isOpen()) {
                //要求左右扩边时，右扩边跟随左扩边变化
                polyLineMission.setRightExpansion(TransformUtils.getHeightMps(value));
                missionEditBean = getMissionEditBean(EditItemType.RIGHT_EXPANSION);
                if (missionEditBean != null) {
                    missionEditBean.setValue(value + TransformUtils.getHeightUnitStrEn());
                }
            }
            polyLineMission.setLeftExpansion(TransformUtils.getHeightMps(value));
            missionEditBean = getMissionEditBean(EditItemType.LEFT_EXPANSION);
            if (missionEditBean != null) {
                missionEditBean.setValue(value + TransformUtils.getHeightUnitStrEn());
            }
            adapter.notifyDataSetChanged();
            ((MissionPresenter.MissionEditDataRequest) mRequestManager).updatePolyLineAndTip();
        });
        leftExpansionView.setUnit(TransformUtils.getHeightUnitStrEn());
        paramContainer.addView(leftExpansionView);
        // Range is 10 to 500 metres, converted to display units, and the slider starts from the
        // stored left value.
        leftExpansionView.setRange(TransformUtils.getHeight(10), TransformUtils.getHeight(500));
        leftExpansionView.setProcess(TransformUtils.getHeight((int) ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchPolyLineMission().getLeftExpansion()));
    }

    private HeightSpeedView rightExpansionView;


    private void addRightDistanceParamView() {
        if (rightExpansionView == null) {
            rightExpansionView = new HeightSpeedView(getContext());
        }
        // Mirrors the left editor: while linked, the left side follows the right value.
        rightExpansionView.setOnProcessChangeListener(value -> {
            model.setValue(value + TransformUtils.getHeightUnitStrEn());
            PolyLineMissionModel polyLineMission = ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchPolyLineMission();
            PolyLineEditBean missionEditBean = getMissionEditBean(EditItemType.LEFT_RIGHT_EXPANSION);
            if (missionEditBean != null && missionEditBean.isOpen()) {
                //要求左右扩边时，左扩边跟随右扩边变化
                polyLineMission.setLeftExpansion(TransformUtils.getHeightMps(value));
                missionEditBean = getMissionEditBean(EditItemType.LEFT_EXPANSION);
                if (missionEditBean != null) {
                    missionEditBean.setValue(value + TransformUtils.getHeightUnitStrEn());
                }
            }
            polyLineMission.setRightExpansion(TransformUtils.getHeightMps(value));
            missionEditBean = getMissionEditBean(EditItemType.RIGHT_EXPANSION);
            if (missionEditBean != null) {
                missionEditBean.setValue(value + TransformUtils.getHeightUnitStrEn());
            }
            adapter.notifyDataSetChanged();
            ((MissionPresenter.MissionEditDataRequest) mRequestManager).updatePolyLineAndTip();
        });
        rightExpansionView.setUnit(TransformUtils.getHeightUnitStrEn());
        paramContainer.addView(rightExpansionView);
        rightExpansionView.setRange(TransformUtils.getHeight(10), TransformUtils.getHeight(500));
        rightExpansionView.setProcess(TransformUtils.getHeight((int) ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchPolyLineMission().getRightExpansion()));
    }

    private HeightSpeedView cutLineExpansionView;

    private void addLineCutDistanceParamView() {
        if (cutLineExpansionView == null) {
            cutLineExpansionView = new HeightSpeedView(getContext());
        }
        // Cut-line distance, stored in metres and allowed from 10 to 2000 metres converted to
        // display units.
        cutLineExpansionView.setOnProcessChangeListener(value -> {
            model.setValue(value + TransformUtils.getHeightUnitStrEn());
            PolyLineMissionModel polyLineMission = ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchPolyLineMission();
            polyLineMission.setCutLine(TransformUtils.getHeightMps(value));
            adapter.notifyDataSetChanged();
            ((MissionPresenter.MissionEditDataRequest) mRequestManager).updatePolyLineAndTip();
        });
        cutLineExpansionView.setUnit(TransformUtils.getHeightUnitStrEn());
        paramContainer.addView(cutLineExpansionView);
        cutLineExpansionView.setRange(TransformUtils.getHeight(10), TransformUtils.getHeight(2000));
        cutLineExpansionView.setProcess(TransformUtils.getHeight((int) ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchPolyLineMission().getCutLine()));
    }

    private void addLineHeightParamView() {
        // The shared height bean is marked for the line-height editor before this view is shown;
        // the relative editor sets it to 3.
        missionHeightBean.setOwnerType(1);
        if (lineHeightView == null) {
            lineHeightView = new PolyLineHeightView(getContext(), missionHeightBean);
            lineHeightView.setOnProcessChangeListener(value -> {
                // Changing the absolute height resets the relative height to 0 in the row, the
                // shared bean and the model, then moves the relative editor's range to match.
                model.setValue(value + TransformUtils.getHeightUnitStrEn());
                PolyLineEditBean missionEditBean = getMode(EditItemType.LINE_RELATIVELY_HIGH);
                if (missionEditBean != null) {
                    missionEditBean.setValue("0" + TransformUtils.getHeightUnitStrEn());
                }
                missionHeightBean.setHeight(TransformUtils.getHeightMps(value));
                missionHeightBean.setRelativeHeight(0);
                if (relativeHeightView != null) {
                    // Relative range spans from height minus the 800 m maximum to height minus 10.
                    // For example, height 100 gives −700 to 90.
                    int start = missionHeightBean.getHeight() - getCurMaxHeight();
                    start = TransformUtils.getHeight(start);
                    int end = missionHeightBean.getHeight() - 10;
                    end = TransformUtils.getHeight(end);
                    relativeHeightView.setRange(start, end);
                    relativeHeightView.setProcess(TransformUtils.getHeight(missionHeightBean.getRelativeHeight()));
                }

                PolyLineMissionModel polyLineMission = ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchPolyLineMission();
                polyLineMission.setRouteHeight(TransformUtils.getHeightMps(value));
                polyLineMission.setRelativelyHigh(0);

                float focalLength = ((MissionPresenter.MissionEditDataRequest) mRequestManager).getCameraFocalLength();
                float pixCell = ((MissionPresenter.MissionEditDataRequest) mRequestManager).getCameraPixel();
                // Ground resolution is height × 100 × pixel size ÷ focal length. For example, 100
                // m with pixel 0.0024 and focal 8.8 gives 2.73, shown as "2.73cm/px". The model
                // value is set only when a GSD row exists.
                float gsdValue = TransformUtils.getHeightMps(value) * 100 * pixCell / focalLength;
                missionEditBean = getMissionEditBean(EditItemType.MAPPING_GSD);
                if (missionEditBean != null) {
                    missionEditBean.setValue(decimalFormat.format(gsdValue) + "cm/px");
                    polyLineMission.setGroundResolution(gsdValue);
                }
                // A new height can lower the camera speed cap, so the stored speed is clamped
                // again before replanning.
                setMaxSpeed();
                adapter.notifyDataSetChanged();
                ((MissionPresenter.MissionEditDataRequest) mRequestManager).updatePolyLineAndTip();
            });
        }
        lineHeightView.setUnit(TransformUtils.getHeightUnitStrEn());
        paramContainer.addView(lineHeightView);
        // Height may range from 10 m up to getCurMaxHeight, which is 800 m, converted to display
        // units.
        lineHeightView.setRange(TransformUtils.getHeight(10), TransformUtils.getHeight(getCurMaxHeight()));
        lineHeightView.setProcess(TransformUtils.getHeight((int) ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchPolyLineMission().getRouteHeight()));
    }


    private void addRelativeHeightParamView() {
        // The shared bean takes its relative height from the model on every open, so the slider
        // starts from the stored value and not from a stale one.
        if (mRequestManager.fetchPolyLineMission() != null) {
            IxtetoLog.d("PolyLineEdit", "hei==============>>>" + mRequestManager.fetchPolyLineMission().getRelativelyHigh());
            missionHeightBean.setRelativeHeight((int) mRequestManager.fetchPolyLineMission().getRelativelyHigh());
        }
        missionHeightBean.setOwnerType(3);
        if (relativeHeightView == null) {
            relativeHeightView = new PolyLineHeightView(getContext(), missionHeightBean);
            // Relative height is converted to metres and written to the shared bean, the row and
            // the model.
            relativeHeightView.setOnProcessChangeListener(value -> {
                model.setValue(value + TransformUtils.getHeightUnitStrEn());
                int middleHeightValue = 0;
                middleHeightValue = TransformUtils.getHeightMps(value);
                IxtetoLog.d("PolyLineEdit", "设置的相对高度 ========>>" + middleHeightValue);
                missionHeightBean.setRelativeHeight(middleHeightValue);
                PolyLineEditBean missionEditBean = getMissionEditBean(EditItemType.LINE_RELATIVELY_HIGH);
                if (missionEditBean != null) {
                    missionEditBean.setValue(value + TransformUtils.getHeightUnitStrEn());
                }

                PolyLineMissionModel polyLineMission = ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchPolyLineMission();
                if (polyLineMission != null) {
                    polyLineMission.setRelativelyHigh(middleHeightValue);
                }

                adapter.notifyDataSetChanged();
                ((MissionPresenter.MissionEditDataRequest) mRequestManager).updatePolyLineAndTip();
            });
        }
        relativeHeightView.setUnit(TransformUtils.getHeightUnitStrEn());
        paramContainer.addView(relativeHeightView);
        IxtetoLog.d("PolyLineEdit", "任务高度 =======>>" + missionHeightBean.getHeight());
        // Range worked through with the unit conversion taken as leaving the numbers unchanged:
        // height 100 gives start −700 and end 90, and end = 790 + start also gives 90. Height 0
        // gives start −800, raised to −790, so end becomes 0.
        int start = TransformUtils.getHeight(missionHeightBean.getHeight() - getCurMaxHeight());
        int end = TransformUtils.getHeight(missionHeightBean.getHeight() - 10);
        if (start < TransformUtils.getHeight(-790)) {
            start = TransformUtils.getHeight(-790);
        }
        if (start < 0) {
            end = TransformUtils.getHeight(getCurMaxHeight() - 10) + start;
        }
        relativeHeightView.setRange(start, end);
        IxtetoLog.d("PolyLineEdit", "相对高度 ======>>" + missionHeightBean.getRelativeHeight());
        relativeHeightView.setProcess(TransformUtils.getHeight(missionHeightBean.getRelativeHeight()));
    }

    private CommonRecycleView takePhotoModelView = null;

    private void addTakePhotoModelView() {
        if (takePhotoModelView == null) {
            takePhotoModelView = new CommonRecycleView(getContext(), R.layout.item_mission_action_take_photo_angle);
            // The chosen photo mode goes into the polyline model and to the presenter; type 0
            // shows the sunny text, and any other type shows the overcast text.
            takePhotoModelView.setOnItemClickListener(item -> {
                ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchTaskModel().getPolyLineMission().setTakePhotoModel(item.getType());
                model.setValue(ResourcesUtils.getString(item.getType() == 0 ? R.string.sunny_day : R.string.overcast_day));
                adapter.notifyDataSetChanged();
                ((MissionPresenter.MissionEditDataRequest) mRequestManager).setImageMode(item.getType());
            });
        }
        paramContainer.addView(takePhotoModelView);
        List<MissionActionItem> list = getTakePhotoModelList();
        takePhotoModelView.setList(list);
    }

    private List<MissionActionItem> getTakePhotoModelList() {
        PolyLineMissionModel polyLineMission = mRequestManager.fetchTaskModel().getPolyLineMission();
        // Without a polyline mission, type 0 is marked; otherwise the presenter's normal image
        // mode decides which item is marked.
        int type = 0;
        if (polyLineMission != null) {
            type = mRequestManager.getNormalImageMode();
        }
        List<MissionActionItem> list = new ArrayList<>();
        list.add(new MissionActionItem(0, ResourcesUtils.getString(R.string.sunny_day), type == 0));
        list.add(new MissionActionItem(1, ResourcesUtils.getString(R.string.overcast_day), type == 1));
        return list;
    }

    private List<MissionActionItem> getRouteModeList() {
        // Builds the three polyline types and marks the one stored in the model.
        PolyLineType polyLineType = mRequestManager.fetchPolyLineMission().getPolyLineType();
        List<MissionActionItem> list = new ArrayList<>();
        list.add(new MissionActionItem(PolyLineType.VERTICAL.getValue(), getString(PolyLineType.VERTICAL.getDesc()), polyLineType == PolyLineType.VERTICAL));
        list.add(new MissionActionItem(PolyLineType.HORIZONTAL.getValue(), getString(PolyLineType.HORIZONTAL.getDesc()), polyLineType == PolyLineType.HORIZONTAL));
        list.add(new MissionActionItem(PolyLineType.EDGE.getValue(), getString(PolyLineType.EDGE.getDesc()), polyLineType == PolyLineType.EDGE));
        return list;
    }

    private CommonRecycleView execTypeView;

    private void addExecTypeView() {
        if (execTypeView == null) {
            execTypeView = new CommonRecycleView(getContext());
            // Execution type is written to the model, and the row takes the type's own description
            // string.
            execTypeView.setOnItemClickListener(item -> {
                PolyLineMissionModel polyLineMission = ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchPolyLineMission();
                PolyLineModeExecType execType = PolyLineModeExecType.value2Type(item.getType());
                polyLineMission.setExecType(execType);
                model.setValue(getString(execType.getDesc()));
                adapter.notifyDataSetChanged();
                ((MissionPresenter.MissionEditDataRequest) mRequestManager).updatePolyLineAndTip();
            });
        }
        paramContainer.addView(execTypeView);
        List<MissionActionItem> list = getExecTypeList();
        execTypeView.setList(list);
    }

    private void addRouteModeView() {
        if (routerModelView == null) {
            routerModelView = new CommonRecycleView(getContext());
            routerModelView.setOnItemClickListener(item -> {
                PolyLineMissionModel polyLineMission = ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchPolyLineMission();
                PolyLineType type = PolyLineType.value2Type(item.getType());
                // Changing the type also changes whether the center-line row is visible, since it
                // is rebound through notifyDataSetChanged.
                polyLineMission.setPolyLineType(type);
                model.setValue(getString(type.getDesc()));
                adapter.notifyDataSetChanged();
                ((MissionPresenter.MissionEditDataRequest) mRequestManager).updatePolyLineAndTip();
            });
        }
        paramContainer.addView(routerModelView);
        List<MissionActionItem> list = getRouteModeList();
        routerModelView.setList(list);
    }

    private List<MissionActionItem> getExecTypeList() {
        // Two execution modes; the one stored in the model is marked.
        PolyLineModeExecType mode = mRequestManager.fetchPolyLineMission().getExecType();
        List<MissionActionItem> list = new ArrayList<>();
        list.add(new MissionActionItem(PolyLineModeExecType.FULL.getValue(), getString(PolyLineModeExecType.FULL.getDesc()), mode == PolyLineModeExecType.FULL));
        list.add(new MissionActionItem(PolyLineModeExecType.EFFICIENCY.getValue(), getString(PolyLineModeExecType.EFFICIENCY.getDesc()), mode == PolyLineModeExecType.EFFICIENCY));
        return list;
    }


    private HeightSpeedView gimbalPitchView;

    private void addGimbalPitchView(boolean isTilt) {
        if (gimbalPitchView == null) {
            gimbalPitchView = new HeightSpeedView(getContext());
        }
        gimbalPitchView.setOnProcessChangeListener(value -> {
            model.setValue(value + "°");
            adapter.notifyDataSetChanged();
            MappingMissionModel mappingMission = ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchMappingMission();
            if (mappingMission != null) {
                if (isTilt) {
                    mappingMission.setTiltGimbalPitch(value);
                } else {
                    mappingMission.setGimbalPitch(value);
                }

            }
            ((MissionPresenter.MissionEditDataRequest) mRequestManager).updatePolyLineAndTip();
        });
        gimbalPitchView.setUnit("°");
        paramContainer.addView(gimbalPitchView);
        gimbalPitchView.setRange(isTilt ? 45 : 0, 90);
        gimbalPitchView.setProcess((int) (isTilt ? ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchMappingMission().getTiltGimbalPitch() : ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchMappingMission().getGimbalPitch()));
    }


    /**
     * Recomputes ground resolution from the stored route height after a camera change. It does
     * nothing when the list, its GSD row or the polyline model is missing.
     */
    private void refreshGSD() {
        if (adapter == null) {
            return;
        }
        PolyLineEditBean missionEditBean = getMissionEditBean(EditItemType.MAPPING_GSD);
        if (missionEditBean == null) {
            return;
        }
        PolyLineMissionModel polyLineMissionModel = ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchPolyLineMission();
        if (polyLineMissionModel == null) {
            return;
        }
        float focalLength = ((MissionPresenter.MissionEditDataRequest) mRequestManager).getCameraFocalLength();
        float pixel = ((MissionPresenter.MissionEditDataRequest) mRequestManager).getCameraPixel();
        float gsdValue = polyLineMissionModel.getRouteHeight() * 100 * pixel / focalLength;
        polyLineMissionModel.setGroundResolution(gsdValue);
        missionEditBean.setValue(decimalFormat.format(gsdValue) + "cm/px");
        adapter.notifyDataSetChanged();
    }

    private HeightSpeedView speedView;

    private void addSpeedParamView() {
        if (speedView == null) {
            speedView = new HeightSpeedView(getContext());
        }
        // The slider works in display speed units; the value is converted to m/s and truncated to
        // int before it is stored, so 5.9 m/s is stored as 5.
        speedView.setOnProcessChangeListener(value -> {
            model.setValue(value + TransformUtils.getSpeedUnitStrEn());
            adapter.notifyDataSetChanged();
            PolyLineMissionModel model = ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchPolyLineMission();
            if (model != null) {
                model.setSpeed((int) TransformUtils.getSpeedmps(value));
            }
            ((MissionPresenter.MissionEditDataRequest) mRequestManager).updatePolyLineAndTip();
        });
        speedView.setUnit(TransformUtils.getSpeedUnitStrEn());
        paramContainer.addView(speedView);
        // Speed may range from 1 m/s up to the current cap from getCurMaxSpeed, both converted to
        // display units.
        speedView.setRange(TransformUtils.getSpeedInt(1.0), TransformUtils.getSpeedInt(getCurMaxSpeed()));
        speedView.setProcess(TransformUtils.getSpeedInt((int) ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchPolyLineMission().getSpeed()));
    }

    private HeightSpeedView frontOverlapView;

    private void addFrontOverlapParamView(boolean isTilt) {
        if (frontOverlapView == null) {
            frontOverlapView = new HeightSpeedView(getContext());
        }
        frontOverlapView.setOnProcessChangeListener(value -> {
            model.setValue(value + "%");
            adapter.notifyDataSetChanged();
            MappingMissionModel model = ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchMappingMission();
            if (model != null) {
                if (isTilt) {
                    model.setTiltCourseRate(value);
                } else {
                    model.setCourseRate(value);
                }
            }
            if (isTilt) {
                setTiltMaxSpeed();
            } else {
                setMaxSpeed();
            }
            ((MissionPresenter.MissionEditDataRequest) mRequestManager).updatePolyLineAndTip();
        });
        frontOverlapView.setUnit("%");
        paramContainer.addView(frontOverlapView);
        frontOverlapView.setRange(10, 90);
        frontOverlapView.setProcess((int) (isTilt ? ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchMappingMission().getTiltCourseRate() : ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchMappingMission().getCourseRate()));
    }

    private HeightSpeedView sideOverlapView;

    private void addSideOverlapParamView(boolean isTilt) {
        if (sideOverlapView == null) {
            sideOverlapView = new HeightSpeedView(getContext());
        }
        sideOverlapView.setOnProcessChangeListener(value -> {
            model.setValue(value + "%");
            adapter.notifyDataSetChanged();
            MappingMissionModel model = ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchMappingMission();
            if (model != null) {
                if (isTilt) {
                    model.setTiltSideRate(value);
                } else {
                    model.setSideRate(value);
                }

            }
            ((MissionPresenter.MissionEditDataRequest) mRequestManager).updatePolyLineAndTip();
        });
        sideOverlapView.setUnit("%");
        paramContainer.addView(sideOverlapView);
        sideOverlapView.setRange(10, 90);
        sideOverlapView.setProcess((int) (isTilt ? ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchMappingMission().getTiltSideRate() : ((MissionPresenter.MissionEditDataRequest) mRequestManager).fetchMappingMission().getSideRate()));
    }

    /**
     * 1.相机焦距变化
     * 2.高度变化
     * 3.航向重叠率变化
     */
    private void setMaxSpeed() {
        // Recomputes the speed cap and only ever lowers the stored speed. For example, speed 12
        // with cap 10 becomes 10, and the row text is updated; speeds at or below the cap are left
        // alone.
        PolyLineMissionModel polyLine = ((MissionPresenter.MissionEditDataRequest) mRequestManager).getTaskModel().getPolyLineMission();
        if (polyLine != null) {
            curMaxSpeed = Math.min(mRequestManager.getMaxFlySpeed() != 0 ? Math.min(mRequestManager.getMaxFlySpeed(), 10) : 10, (int) getMaxSpeedWithCamera());
            if (polyLine.getSpeed() > curMaxSpeed) {
                polyLine.setSpeed(curMaxSpeed);
                PolyLineEditBean bean = getMissionEditBean(EditItemType.LINE_SPEED);
                if (bean != null) {
                    bean.setValue(TransformUtils.getSpeedInt(curMaxSpeed) + TransformUtils.getSpeedUnitStrEn());
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 1.相机焦距变化
     * 2.斜拍高度变化
     * 3.斜拍航向重叠率变化
     */
    private void setTiltMaxSpeed() {
        // Tilt version of setMaxSpeed: it caps the mapping mission's tilt speed with
        // getTiltMaxSpeedWithCamera and updates the MAPPING_TILT_SPEED row if one exists.
        MappingMissionModel mappingMission = ((MissionPresenter.MissionEditDataRequest) mRequestManager).getTaskModel().getMappingMission();
        if (mappingMission != null) {
            curTiltMaxSpeed = Math.min(mRequestManager.getMaxFlySpeed() != 0 ? Math.min(mRequestManager.getMaxFlySpeed(), 10) : 10, (int) getTiltMaxSpeedWithCamera());
            if (mappingMission.getTiltSpeed() > curTiltMaxSpeed) {
                mappingMission.setTiltSpeed(curTiltMaxSpeed);
                PolyLineEditBean bean = getMissionEditBean(EditItemType.MAPPING_TILT_SPEED);
                if (bean != null) {
                    bean.setValue(TransformUtils.getSpeedInt(curTiltMaxSpeed) + TransformUtils.getSpeedUnitStrEn());
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    private int getCurMaxHeight() {
        // Fixed 800 m ceiling, used for the line-height range and as the base of the
        // relative-height range.
        return 800;
    }

    private PolyLineEditBean getMissionEditBean(EditItemType editBeanType) {
        // Returns null for a missing list, an empty list or a null type; otherwise it returns the
        // first row of that type.
        if (adapter == null || adapter.getData() == null || adapter.getData().size() == 0 || editBeanType == null) {
            return null;
        }
        for (PolyLineEditBean editBean : adapter.getData()) {
            if (editBeanType == editBean.getType()) {
                return editBean;
            }
        }
        return null;
    }

    @Override
    public void receiveNotification(NotificationType notificationType, Object object) {
        // A field-of-view or minimum photo interval change can lower both speed caps, while a
        // pixel size or focal length change only affects ground resolution.
        if (notificationType == NotificationType.CAMERA_FOV_CHANGE || notificationType == NotificationType.PHOTO_INTERVAL_MIN) {
            setMaxSpeed();
            setTiltMaxSpeed();
        } else if (notificationType == NotificationType.CAMERA_PIXEL_SIZE_FOCAL_LENGTH_CHANGE) {
            refreshGSD();
        }
    }


    /**
     * 是否是斜射
     *
     * @param mappingMissionModel
     * @return
     */
    private boolean isObliqueMissionType(MappingMissionModel mappingMissionModel) {
        if (mappingMissionModel == null) {
            return false;
        }
        MissionType missionType = mappingMissionModel.getMissionType();
        return missionType == MissionType.MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY;
    }


    public void setMappingEditFragmentListener(MappingEditFragmentListener listener) {
        mListener = listener;
    }


    /**
     * Sends the cached calibration mode and the presenter's current normal image mode back to the
     * presenter; nothing happens while no presenter is attached.
     */
    public void configNeed() {
        if (mRequestManager == null) {
            return;
        }
        mRequestManager.setCalibrationFormat(mCalibrationFormatMode);
        mRequestManager.setImageMode(mRequestManager.getNormalImageMode());
    }

}
