/*
 * Runs the waypoint mission editing panel, which has two levels. The first-level menu picks an
 * edit mode: tap-to-add waypoints, manual add, POI placement or forced landing. It also offers
 * reverse, delete, save and rename. The second-level menu lists the parameters of the selected
 * point or route, and each entry opens an editor view inside one shared container. The presenter,
 * reached through mRequestManager, calls back into the MissionEditUi methods (showMissionEditType,
 * notifySecondMenuParams, setSecondMenuUi) to switch menus and supply the parameter list. Editor
 * callbacks write straight into the waypoint, POI or task models and then ask the presenter to
 * redo yaw, length and time. The fields model and index, set by itemClick, carry the chosen entry
 * to every editor listener, and the selected flags on the mode icons record the mode that showMenu
 * restores.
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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.EmojiFilter;
import com.ixteto.modelb.util.Events;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.autelhome.utils.TimeHelper;
import com.ixteto.modelb.view.newMission.home.widget.MissionEditWpSummaryView;
import com.ixteto.modelb.view.newMission.map.utils.GMapCalculateUtils;
import com.ixteto.modelb.view.newMission.newMap.IxtetoMapCalculateUtils;
import com.ixteto.modelb.view.newMission.setting.model.MissionActionItem;
import com.ixteto.modelb.view.newMission.setting.widget.ActionView;
import com.ixteto.modelb.view.newMission.setting.widget.CommonRecycleView;
import com.ixteto.modelb.view.newMission.setting.widget.CoordinateView;
import com.ixteto.modelb.view.newMission.setting.widget.HeightPriorityView;
import com.ixteto.modelb.view.newMission.setting.widget.HeightSpeedView;
import com.ixteto.modelb.view.newMission.setting.widget.LinkPoiView;
import com.ixteto.modelb.view.newMission.setting.widget.LinkWaypointView;
import com.ixteto.modelb.view.newMission.setting.widget.PoiView;
import com.ixteto.modelb.view.newMission.setting.widget.TurnModeView;
import com.ixteto.modelb.view.newMission.setting.widget.WayPointActionView;
import com.ixteto.modelb.view.newMission.setting.widget.WaypointView;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.FocusPressLayout;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.Coordinate3D;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.core.util.EmptyCheckUtil;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.newMission.MissionPresenter;
import com.ixteto.modelblib.lib.presenter.newMission.enums.EditItemType;
import com.ixteto.modelblib.lib.presenter.newMission.enums.MissionMenuEditType;
import com.ixteto.modelblib.lib.presenter.newMission.model.MissionEditBean;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.modelblib.view.base.BaseRecyclerAdapter;
import com.ixteto.modelblib.view.base.SmartViewHolder;
import com.ixteto.sdk.mission.wp.MissionActionType;
import com.ixteto.sdk.mission.wp.enums.DroneHeadingControl;
import com.ixteto.sdk.mission.wp.enums.MissionFinishActionType;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WaypointEditFragment extends MissionBaseFragment<MissionPresenter.MissionEditDataRequest> implements MissionPresenter.MissionEditUi, View.OnClickListener {

    @BindView(R.id.id_waypoint_top_tip_tv)
    IxtetoTextView topTipTv;

    @BindView(R.id.id_waypoint_bottom_tip_tv)
    IxtetoTextView bottomTipTv;

    @BindView(R.id.layout_manual_add_waypoint)
    LinearLayout manualWaypointLayout;

    @BindView(R.id.id_manual_add_waypoint)
    LinearLayout manualAddPointTv;

    @BindView(R.id.id_manual_remove_waypoint)
    LinearLayout manualRemovePointTv;

    @BindView(R.id.id_waypoint_edit_menu_layout)
    LinearLayout missionEditMenuLayout;

    @BindView(R.id.id_waypoint_edit_second_menu_layout)
    LinearLayout missionEditSecondMenuLayout;

    @BindView(R.id.id_mission_thumb_layout)
    MissionEditWpSummaryView missionThumbLayout;

    @BindView(R.id.id_waypoint_edit_second_menu_head_name_tv)
    IxtetoTextView secondMenuHeadNameTv;

    @BindView(R.id.id_waypoint_edit_second_menu_head_layout)
    View menuHeaderView;

    @BindView(R.id.id_waypoint_edit_second_menu_head_value_tv)
    IxtetoTextView secondMenuHeadValueTv;

    @BindView(R.id.id_waypoint_edit_delete_fpl)
    FocusPressLayout deleteFpl;

    @BindView(R.id.id_waypoint_edit_done_fpl)
    FocusPressLayout doneFpl;

    @BindView(R.id.id_mission_point_iv)
    ImageView pointEditIv;

    @BindView(R.id.id_mission_manual_point_iv)
    ImageView manualPointEditIv;

    @BindView(R.id.id_mission_route_iv)
    ImageView routeEditIv;

    @BindView(R.id.id_mission_obit_iv)
    ImageView obitPointEditIv;

    @BindView(R.id.id_mission_land_iv)
    ImageView landEditIv;

    @BindView(R.id.id_mission_reverse_iv)
    ImageView reverseIv;

    @BindView(R.id.id_mission_delete_iv)
    ImageView deleteIv;

    @BindView(R.id.id_mission_save_iv)
    ImageView saveIv;

    @BindView(R.id.id_mission_rename_iv)
    ImageView renameIv;

    @BindView(R.id.id_waypoint_edit_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.id_param_container)
    LinearLayout paramContainer;

    @BindView(R.id.layout_manual_add_waypoint_add)
    TextView manualWaypointLayoutAdd;

    @BindView(R.id.layout_manual_add_waypoint_del)
    TextView manualWaypointLayoutDel;

    /**
     * Built in initUI with constraints to the fragment root and a 30dp height; later only its top
     * margin changes, 10dp while the second menu is open and 47dp after returning to the first
     * menu.
     */
    private ConstraintLayout.LayoutParams layoutParams;

    private WaypointView waypointView;
    private PoiView poiView;
    private HeightSpeedView poiHeightView;
    private LinkWaypointView linkWaypointView;
    private HeightSpeedView heightView;
    private HeightSpeedView speedView;
    private ActionView actionView;
    private HeightSpeedView routeHeightView;
    private HeightSpeedView routeSpeedView;
    private CommonRecycleView gimbalYawActionView;
    private CommonRecycleView finishActionView;
    /**
     * Second-menu entry chosen last in itemClick; each editor listener writes its display text
     * into this object and then refreshes the adapter, so it has to be set before any editor view
     * reports a change.
     */
    private MissionEditBean model;
    private LinkPoiView linkPoiView;
    /**
     * Point index copied from the chosen entry; the waypoint editors look up their WaypointModel
     * with it through fetchWaypointModel, and the POI height editor looks up its point with
     * fetchPoiPoint.
     */
    private int index;
    private CoordinateView coordinateView;
    private HeightPriorityView heightPriorityView;
    private BaseRecyclerAdapter<MissionEditBean> adapter;
    private NotificationDialog deleteDialog;
    private NotificationDialog mSaveMissionDialog;
    private NotificationDialog mRenameMissionDialog;
    private WaypointEditFragmentListener mListener;
    /**
     * Last type received in showMissionEditType; the delete button and the header tap branch on
     * whether it is WAYPOINT_EDIT or POI_EDIT.
     */
    private MissionMenuEditType curEditType;
    private EditText mSaveEditText;
    private EditText mRenameEditText;

    /**
     * Filled asynchronously by the presenter's isGimbalLimit callback after onResume asks
     * fetchGimbalLimit, and handed to ActionView each time that view is shown.
     */
    private boolean isGimbalLimit = false;
    /**
     * 0 for tap-to-add, 1 for manual add, 3 for POI placement; only the 0 case is tested, in
     * onCreateFirstPoint, so the first-point bottom tip appears only in tap-to-add mode.
     */
    private int currentAddMode = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_mission_edit_waypoint, container, false);
        // Views must be bound before initUI runs, because initMenu and initSecondMenu immediately
        // set listeners and visibility on the bound fields.
        ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    private void initUI() {
        layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, (int) ResourcesUtils.getDimension(R.dimen.common_30dp));
        layoutParams.startToStart = R.id.id_fragment_mission_edit_waypoint;
        layoutParams.endToEnd = R.id.id_fragment_mission_edit_waypoint;
        layoutParams.topToTop = R.id.id_fragment_mission_edit_waypoint;
        // The first menu is set up before the second, so the default waypoint tip and icon state
        // are in place when the second-menu adapter is created.
        initMenu();
        initSecondMenu();
    }

    private void initMenu() {
        pointEditIv.setOnClickListener(this);
        manualPointEditIv.setOnClickListener(this);
        routeEditIv.setOnClickListener(this);
        obitPointEditIv.setOnClickListener(this);
        landEditIv.setOnClickListener(this);
        reverseIv.setOnClickListener(this);
        deleteIv.setOnClickListener(this);
        saveIv.setOnClickListener(this);
        renameIv.setOnClickListener(this);
        // Tap-to-add is the starting mode; showMenu later reads these selected flags to decide
        // which edit type and tips to restore.
        pointEditIv.setSelected(true);
        showTopTip(ResourcesUtils.getString(R.string.waypoint_edit_top_tip));
        hideBottomTip();
        manualWaypointLayout.setVisibility(View.GONE);
    }

    private void initSecondMenu() {
        // On screens whose real width is smaller than 620dp, the second menu is resized to exactly
        // the screen width, 44dp tall, and pinned to the bottom of the fragment root; wider
        // screens keep the layout from XML.
        if (ResourcesUtils.getDimension(R.dimen.common_620dp) > ScreenUtils.getScreenRealWidth()) {
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ScreenUtils.getScreenRealWidth(), (int) ResourcesUtils.getDimension(R.dimen.common_44dp));
            layoutParams.bottomToBottom = R.id.id_fragment_mission_edit_waypoint;
            missionEditSecondMenuLayout.setLayoutParams(layoutParams);
        }
        // Delete acts on the current point type. When deleteWaypoint returns false, the waypoint
        // edit is ended: the top margin goes back to 47dp, edit event 3 is posted, the presenter
        // is switched to WAYPOINT with the true flag, and the first-menu UI is reset.
        deleteFpl.setOnClickListener(v -> {
            if (curEditType == MissionMenuEditType.WAYPOINT_EDIT) {
                boolean bool = mRequestManager.deleteWaypoint();
                if (!bool) {
                    layoutParams.setMargins(0, (int) ResourcesUtils.getDimension(R.dimen.common_47dp), 0, 0);
                    EventBus.getDefault().post(new Events.MissionEditEvent(3));
                    mRequestManager.setMissionEditType(MissionMenuEditType.WAYPOINT, true);
                    resetUi();
                }
            } else if (curEditType == MissionMenuEditType.POI_EDIT) {
                boolean bool = mRequestManager.deletePoi();
                // linkPoi runs after deletePoi whatever its result, so waypoints that pointed at
                // POIs get their yaw recomputed; link indexes that now fall outside the shorter
                // POI list are treated as unlinked there.
                linkPoi();
                if (!bool) {
                    hideSecondView();
                    mRequestManager.setMissionEditType(MissionMenuEditType.POI, true);
                }
            }
        });
        // Done returns to the first menu through hideSecondView, which also reports
        // missionEditDone to the presenter.
        doneFpl.setOnClickListener(v -> hideSecondView());
        // The header works as a toggle. The container is always emptied first; a second tap just
        // deselects it and leaves the container empty. A first tap clears every list selection and
        // opens the waypoint or POI picker for the current type; for any other type the header
        // stays unselected.
        menuHeaderView.setOnClickListener(v -> {
            paramContainer.removeAllViews();
            if (menuHeaderView.isSelected()) {
                menuHeaderView.setSelected(false);
            } else {
                List<MissionEditBean> list = adapter.getData();
                for (MissionEditBean bean : list) {
                    bean.setSelected(false);
                }
                adapter.notifyDataSetChanged();
                if (curEditType == MissionMenuEditType.WAYPOINT_EDIT) {
                    menuHeaderView.setSelected(true);
                    addWayPointView();
                    showTopTip(ResourcesUtils.getString(R.string.waypoint_change_tip));
                } else if (curEditType == MissionMenuEditType.POI_EDIT) {
                    menuHeaderView.setSelected(true);
                    addPoiPointView();
                    showTopTip(ResourcesUtils.getString(R.string.poi_change_tip));
                }
            }
        });
        // Parameter entries scroll horizontally in one row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adapter = new BaseRecyclerAdapter<MissionEditBean>(R.layout.item_mission_edit) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, MissionEditBean model, int position) {
                // The entry's type name is shown as its label through EditItemType.toString.
                holder.text(R.id.id_item_mission_edt_name, model.getType().toString());
                // Coordinates are shown only by their truncated integer parts: "22.57,113.94"
                // becomes "22.-,113.-", and "-33.9,151.2" becomes "-33.-,151.-" because the int
                // cast truncates toward zero; a LATLNG value with no comma sets no value text.
                if (model.getType() == EditItemType.LATLNG) {
                    String string = model.getValue();
                    if (string.contains(",")) {
                        String value = (int) Double.parseDouble(string.split(",")[0]) + ".-" + "," + (int) Double.parseDouble(string.split(",")[1]) + ".-";
                        holder.text(R.id.id_item_mission_edt_value, value);
                    }
                } else {
                    holder.text(R.id.id_item_mission_edt_value, model.getValue());
                }
                View layout = holder.itemView.findViewById(R.id.id_item_edit_layout);
                if (model.isSelected()) {
                    layout.setBackground(ResourcesUtils.getDrawable(R.drawable.shape_blue_bg));
                } else {
                    layout.setBackgroundColor(ResourcesUtils.getColor(R.color.transparent));
                }
                // itemClick gets the new state before the flags change; then all flags are cleared
                // and only this entry takes the toggled value, so at most one entry is
                // highlighted. Tapping the highlighted entry deselects it, and itemClick then just
                // empties the container.
                layout.setOnClickListener(view -> {
                    boolean selected = model.isSelected();
                    itemClick(model, !selected);
                    for (MissionEditBean bean : adapter.getData()) {
                        bean.setSelected(false);
                    }
                    model.setSelected(!selected);
                    adapter.notifyDataSetChanged();
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Leaves the second menu. The current waypoint's custom heading is reapplied first, while the
     * task model still points at it; then showMenu rebuilds the first menu from the icon flags,
     * the presenter is told editing is done, and event 2 is posted.
     */
    private void hideSecondView() {
        updatePointDroneHead();
        menuHeaderView.setSelected(false);
        missionThumbLayout.setVisibility(View.VISIBLE);
        layoutParams.setMargins(0, (int) ResourcesUtils.getDimension(R.dimen.common_47dp), 0, 0);
        showMenu();
        mRequestManager.missionEditDone();
        EventBus.getDefault().post(new Events.MissionEditEvent(2));
        // showSecondMenu hid the manual add/remove bar, so it is shown again here when manual mode
        // is still selected.
        if (manualPointEditIv.isSelected()) {
            manualWaypointLayout.setVisibility(View.VISIBLE);
            adjustManualTxt();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The answer to this request arrives later through isGimbalLimit.
        mRequestManager.fetchGimbalLimit();
        mRequestManager.updateFlyLengthAndTime();
        SharedPreferencesStore.getBoolean("setting_config", "sp_is_inside_hk", false);
        // curMaxHeight and curMaxSpeed set the upper ends of the height and speed editors. A
        // reported height of 0 falls back to 800; speed is capped at 10, so a reported 15 gives
        // 10, 0 gives 10 and 8 stays 8.
        curMaxHeight = mRequestManager.getMaxFlyHeight() != 0 ? mRequestManager.getMaxFlyHeight() : 800;
        curMaxSpeed = mRequestManager.getMaxFlySpeed() != 0 ? Math.min(mRequestManager.getMaxFlySpeed(), 10) : 10;
    }

    @Override
    public void disconnect() {
        // Only the drone location held by the presenter is cleared on disconnect; the editing UI
        // stays as it is.
        mRequestManager.setDroneLocation(null);
    }

    private void showTopTip(String tip) {
        topTipTv.setVisibility(View.VISIBLE);
        topTipTv.setText(tip);

    }

    private void hideTopTip() {
        topTipTv.setVisibility(View.GONE);
    }

    private void showBottomTip(String tip) {
        bottomTipTv.setVisibility(View.VISIBLE);
        bottomTipTv.setText(tip);
        // Showing a bottom tip also hides the manual add/remove bar.
        manualWaypointLayout.setVisibility(View.GONE);
    }

    private void hideBottomTip() {
        bottomTipTv.setVisibility(View.GONE);
    }

    /**
     * The presenter callbacks from here through onPlanResult have no effect on this panel.
     */
    @Override
    public void connect(IxtetoProductType type) {

    }

    @Override
    public void onAngledFlightPointSelect(int flyAngle) {
    }

    @Override
    public void receiveNotification(NotificationType notificationType, Object data) {

    }

    @Override
    public void showMissionFragment(MissionType missionType) {

    }

    @Override
    public void updateCalibrationFormat(int argFormat) {

    }

    @Override
    public void updatePlanningPathDetail(int missionLenght, int missionTime, int missionPhotoCount) {

    }

    @Override
    public void onPlanResult(boolean requestSuccess, int missionLenght, int missionTime) {

    }

    /**
     * Restores the default tap-to-add UI state only; callers set the presenter's edit type
     * themselves before calling this.
     */
    private void resetUi() {
        resetMenuUi();
        pointEditIv.setSelected(true);
        showTopTip(ResourcesUtils.getString(R.string.waypoint_edit_top_tip));
        hideBottomTip();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_mission_point_iv:
                // Each mode icon first clears all nine icon flags through resetMenuUi and then
                // selects itself, so one mode flag is left set for showMenu to read.
                currentAddMode = 0;
                resetMenuUi();
                pointEditIv.setSelected(true);
                mRequestManager.setMissionEditType(MissionMenuEditType.WAYPOINT, false);
                showTopTip(ResourcesUtils.getString(R.string.waypoint_edit_top_tip));
                manualWaypointLayout.setVisibility(View.GONE);
                break;
            case R.id.id_mission_manual_point_iv:
                currentAddMode = 1;
                resetMenuUi();
                manualPointEditIv.setSelected(true);
                mRequestManager.setMissionEditType(MissionMenuEditType.ROUTE_EDIT, false);
                mRequestManager.setMissionEditType(MissionMenuEditType.NOT_EDITABLE, false);
                // The tip wording depends on isAdvance64, the same check adjustManualTxt uses for
                // the button labels.
                showTopTip(ResourcesUtils.getString(DeviceTypeManager.getInstance().isAdvance64() ? R.string.manual_waypoint_top_tip_only : R.string.manual_waypoint_top_tip));
                hideBottomTip();
                manualWaypointLayout.setVisibility(View.VISIBLE);
                adjustManualTxt();
                break;
            case R.id.id_mission_obit_iv:
                // POI placement shows both a top and a bottom tip, and showBottomTip also hides
                // the manual bar here.
                currentAddMode = 3;
                resetMenuUi();
                obitPointEditIv.setSelected(true);
                mRequestManager.setMissionEditType(MissionMenuEditType.POI, false);
                showTopTip(ResourcesUtils.getString(R.string.poi_edit_top_tip));
                showBottomTip(ResourcesUtils.getString(R.string.poi_edit_bottom_tip));
                break;
            case R.id.id_mission_route_iv:
                // Route editing is handed to the host through the listener; the icon selection and
                // tips are not changed.
                if (mListener != null) {
                    mListener.onRouteBtnClick();
                }
                break;
            case R.id.id_mission_land_iv:
                // Forced landing changes only the icon and the presenter edit type; tips and
                // currentAddMode stay as they were.
                resetMenuUi();
                landEditIv.setSelected(true);
                mRequestManager.setMissionEditType(MissionMenuEditType.FORCE_LANDING, false);
                break;
            case R.id.id_mission_reverse_iv:
                // Reversing changes which waypoint comes next, so yaws are recomputed with linkPoi
                // when isLinkedPoi holds, and then length and time are refreshed.
                mRequestManager.reverseMission();
                if (isLinkedPoi()) {
                    linkPoi();
                }
                mRequestManager.updateFlyLengthAndTime();
                break;
            case R.id.id_mission_delete_iv:
                showDeleteMissionDialog();
                break;
            case R.id.id_mission_save_iv:
                // Saving is refused with a toast when there is no waypoint mission or its list is
                // empty; otherwise the save flow runs with isSaveHidePrefix false, so a dialog
                // appears whenever no name is known yet.
                WaypointMissionModel waypointMission = mRequestManager.getTaskModel().getWaypointMission();
                if (waypointMission == null || CollectionUtil.isEmpty(waypointMission.getWaypointList())) {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.mission_edit_no_waypoint_tip));
                } else {
                    showSaveMissionDialog(false);
                }
                break;
            case R.id.id_mission_rename_iv:
                showRenameMissionDialog();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.id_manual_add_waypoint)
    void onAddWaypointClick() {
        // The presenter decides whether a manual point may be added; when it may not, nothing
        // happens and the top tip stays.
        if (!mRequestManager.canAddManualPoint()) {
            return;
        }
        if (mRequestManager != null) {
            mRequestManager.addManualWaypoint();
        }
        // The instructional tip is hidden once the user has added a point.
        hideTopTip();
    }

    @OnClick(R.id.id_manual_remove_waypoint)
    void onRemoveWaypointClick() {
        // Same gate as adding, through canRemoveManualPoint.
        if (!mRequestManager.canRemoveManualPoint()) {
            return;
        }
        if (mRequestManager != null) {
            mRequestManager.removeLastWaypoint();
        }
        hideTopTip();
    }

    @Override
    public void onCreateFirstPoint() {
        // Only tap-to-add mode (0) shows the hint that follows the first point; manual and POI
        // modes skip it.
        if (currentAddMode == 0) {
            showBottomTip(ResourcesUtils.getString(R.string.waypoint_edit_bottom_tip));
        }
    }

    @Override
    public void saveTaskSuccess() {
        // The host listener always hears of success; the base-class missionSaveListener hears only
        // when needCallback was set through the two-argument showSaveMissionDialog.
        showToast(ResourcesUtils.getString(R.string.save_mission_success), ToastBeanIcon.ICON_SUCCESS);
        if (mListener != null) {
            mListener.saveTaskSuccess();
        }
        if (needCallback && missionSaveListener != null) {
            missionSaveListener.saveSuccess();
        }
    }

    @Override
    public void saveTaskFailure() {
        showToast(ResourcesUtils.getString(R.string.save_mission_failure), ToastBeanIcon.ICON_FAIL);
        if (needCallback && missionSaveListener != null) {
            missionSaveListener.saveFail();
        }
    }

    @Override
    public void hideSecondParamView() {
        hideSecondView();
    }

    @Override
    public void generatePlanningPathFailure() {
        showToast(ResourcesUtils.getString(R.string.generate_mission_path_failure), ToastBeanIcon.ICON_FAIL);
    }

    @Override
    public void showToast(String msg) {
        showToast(msg, ToastBeanIcon.ICON_FAIL);
    }

    @Override
    public void isGimbalLimit(Boolean isGimbalLimit) {
        // Only stored here; ActionView receives the value the next time addActionView runs.
        this.isGimbalLimit = isGimbalLimit;
    }

    @Override
    public void generatePlanningPathSuccess(int pathDistance, int timeSecond, int waypointCount, int photoCount) {
        // Path results from the presenter refresh the summary panel and make it visible again.
        updateLeftMenu(pathDistance, timeSecond, waypointCount, photoCount);
    }

    /**
     * Stores hidePrefix in the base-class needCallback flag, which saveTaskSuccess and
     * saveTaskFailure read, and passes needCallback on as isSaveHidePrefix.
     */
    public void showSaveMissionDialog(boolean needCallback, boolean hidePrefix) {
        this.needCallback = hidePrefix;
        showSaveMissionDialog(needCallback);
    }

    /**
     * Chooses the name to save under. If a mission name from getMissionName is set, it is checked
     * with isNameExist and either saved or rejected with a toast, whether or not a summary name
     * exists. With a summary name but no mission name, it saves under the summary name. Only when
     * both are empty does it continue below with a fresh name from getNewMissionName. In every
     * save here the callback flag passed on is the inverse of isSaveHidePrefix.
     */
    public void showSaveMissionDialog(boolean isSaveHidePrefix) {
        boolean isUpdateMission = false;
        String fileName = "";
        String taskInfoName = mRequestManager.getTaskModel().getSummaryTaskInfo().getName();
        if (!TextUtils.isEmpty(taskInfoName)) {
            fileName = mRequestManager.getMissionName();
            if (!TextUtils.isEmpty(fileName)) {
                isUpdateMission = true;
                if (mRequestManager.isNameExist(fileName)) {
                    showToast(ResourcesUtils.getString(R.string.mission_name_existed), ToastBeanIcon.ICON_FAIL);
                } else {
                    saveMission(fileName, !isSaveHidePrefix);
                }
            } else {
                isUpdateMission = true;
                saveMission(taskInfoName, !isSaveHidePrefix);
            }
        } else {
            fileName = mRequestManager.getMissionName();
            if (!TextUtils.isEmpty(fileName)) {
                isUpdateMission = true;
                if (mRequestManager.isNameExist(fileName)) {
                    showToast(ResourcesUtils.getString(R.string.mission_name_existed), ToastBeanIcon.ICON_FAIL);
                } else {
                    saveMission(fileName, !isSaveHidePrefix);
                }
            } else {
                fileName = mRequestManager.getNewMissionName();
            }
        }
        // The early return covers every case that already saved or was rejected, so the code below
        // runs only for a mission that has no name yet.
        if (isUpdateMission) {
            return;
        }
        if (isSaveHidePrefix) {
            // Hidden-prefix saves skip the dialog and save directly under the generated name with
            // the callback flag false.
            saveMission(fileName, false);
        } else {
            // The dialog is built once and reused. Input is limited to 32 characters and emoji are
            // filtered out.
            if (mSaveMissionDialog == null) {
                mSaveMissionDialog = new NotificationDialog(getContext(), R.layout.common_dialog_notification_with_edittext);
                mSaveEditText = mSaveMissionDialog.getDialogView().findViewById(R.id.input_text);
                mSaveEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32), new EmojiFilter()});
                mSaveMissionDialog.setTitleType(NotificationDialog.NotificationDialogType.Confirm)
                        .setTitle(ResourcesUtils.getString(R.string.save_mission))
                        .setContent(ResourcesUtils.getString(R.string.save_mission_content))
                        .setCancelClickListener(v -> {
                            mSaveMissionDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                            mSaveMissionDialog.dismissDialog();
                            hideNavigationBar();
                        }).setOkClickListener(v -> {
                    String fileName2 = mSaveEditText.getText().toString();
                    // A name that is blank after trimming is rejected with a warning and the
                    // dialog stays open.
                    if (EmptyCheckUtil.checkEmpty(fileName2.trim())) {
                        showToast(ResourcesUtils.getString(R.string.input_valid_mission_name), ToastBeanIcon.ICON_WARN);
                        return;
                    }
                    mSaveMissionDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    // A name typed in the dialog is saved with the callback flag true.
                    saveMission(fileName2, true);
                    mSaveMissionDialog.dismissDialog();
                    hideNavigationBar();
                });
            }
            // The prefilled name is written only when the dialog is not already showing, so a
            // repeated tap does not overwrite text being typed; the caret is placed at the end of
            // the name.
            if (!mSaveMissionDialog.isShowing()) {
                mSaveEditText.setText(fileName);
                mSaveEditText.setSelection(fileName.length());
                hideNavigationBar();
                mSaveMissionDialog.show();
                mSaveMissionDialog.setNeedFocusable();
                mSaveEditText.requestFocus();
            }
        }
    }

    /**
     * The prefill prefers the task summary name, then the mission name, then a newly generated
     * name.
     */
    public void showRenameMissionDialog() {
        String fileName;
        String taskInfoName = mRequestManager.getTaskModel().getSummaryTaskInfo().getName();
        if (!TextUtils.isEmpty(taskInfoName)) {
            fileName = taskInfoName;
        } else {
            fileName = mRequestManager.getMissionName();
            if (TextUtils.isEmpty(fileName)) {
                fileName = mRequestManager.getNewMissionName();
            }
        }
        // Built once and reused, with the same 32-character and emoji filters as the save dialog.
        if (mRenameMissionDialog == null) {
            mRenameMissionDialog = new NotificationDialog(getContext(), R.layout.common_dialog_notification_with_edittext);
            mRenameEditText = mRenameMissionDialog.getDialogView().findViewById(R.id.input_text);
            mRenameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32), new EmojiFilter()});
            mRenameMissionDialog.setTitleType(NotificationDialog.NotificationDialogType.Confirm)
                    .setTitle(ResourcesUtils.getString(R.string.rename))
                    .setContent(ResourcesUtils.getString(R.string.rename_mission_content))
                    .setCancelClickListener(v -> {
                        mRenameMissionDialog.dismissDialog();
                    }).setOkClickListener(v -> {
                String fileName2 = mRenameEditText.getText().toString();
                if (EmptyCheckUtil.checkEmpty(fileName2.trim())) {
                    showToast(ResourcesUtils.getString(R.string.input_valid_mission_name), ToastBeanIcon.ICON_WARN);
                    return;
                }
                // OK only renames the summary in the task model; nothing is saved until the user
                // saves.
                mRequestManager.getTaskModel().getSummaryTaskInfo().setName(fileName2);
                mRenameMissionDialog.dismissDialog();
            });
        }
        if (!mRenameMissionDialog.isShowing()) {
            mRenameEditText.setText(fileName);
            mRenameEditText.setSelection(mRenameEditText.getText().length());
            mRenameMissionDialog.show();
            mRenameMissionDialog.setNeedFocusable();
            mRenameEditText.requestFocus();
        }
    }

    /**
     * The map screenshot is requested first and the save itself is posted 500 ms later on the UI
     * thread; both receive the same name and callback flag.
     */
    public void saveMission(String name, boolean needCallback) {
        mRequestManager.mapScreenshot(name, needCallback);
        ThreadUtils.postDelayedOnUiThread(() -> mRequestManager.saveMission(name, needCallback), 500);
    }

    private void updateLeftMenu(int pathDistance, int timeSecond, int waypointCount, int photoCount) {
        if (missionThumbLayout.getVisibility() == View.GONE) {
            missionThumbLayout.setVisibility(View.VISIBLE);
        }
        // Seconds are formatted as minutes and seconds by TimeHelper, and the distance is turned
        // into a string with its unit by TransformUtils.
        missionThumbLayout.updateTimeAndDistance(TimeHelper.getTimeStringMinSec(timeSecond), TransformUtils.getDistanceValueWithm(pathDistance));
        missionThumbLayout.updateWpCount(waypointCount);
        missionThumbLayout.updatePhotoCount(String.valueOf(photoCount));
    }

    private void showDeleteMissionDialog() {
        if (deleteDialog == null) {
            // The dialog is created once, but its content and listeners are set again on every
            // call.
            deleteDialog = new NotificationDialog(getContext());
        }
        deleteDialog.setTitleType(NotificationDialog.NotificationDialogType.Note)
                .setContent(R.string.is_reset_mission)
                .setOkClickListener(R.string.yes, v -> {
                    // Confirming clears the mission, posts event 3, marks the mission not editable
                    // with the true flag, tells other presenters the mission tools are closed, and
                    // returns this panel to its default tap-to-add state.
                    deleteDialog.dismissDialog();
                    mRequestManager.deleteMission();
                    EventBus.getDefault().post(new Events.MissionEditEvent(3));
                    mRequestManager.setMissionEditType(MissionMenuEditType.NOT_EDITABLE, true);
                    PresenterManager.instance().notification(NotificationType.NOTIFY_CLICK_MISSION_TOOLS, false);
                    resetUi();
                }).setCancelClickListener(R.string.no, v -> {
            deleteDialog.dismissDialog();
        });
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
    }

    /**
     * Clears every first-menu icon, including the action icons that are never set selected in this
     * class.
     */
    private void resetMenuUi() {
        pointEditIv.setSelected(false);
        manualPointEditIv.setSelected(false);
        routeEditIv.setSelected(false);
        obitPointEditIv.setSelected(false);
        landEditIv.setSelected(false);
        reverseIv.setSelected(false);
        deleteIv.setSelected(false);
        saveIv.setSelected(false);
        renameIv.setSelected(false);
    }

    /**
     * Rebuilds the first menu from whichever mode icon is selected. Tap-to-add hides both tips,
     * manual mode shows its tip, and POI mode shows both POI tips. When none of the three is
     * selected, as after choosing forced landing, the presenter's edit type is left unchanged.
     */
    private void showMenu() {
        missionEditMenuLayout.setVisibility(View.VISIBLE);
        missionEditSecondMenuLayout.setVisibility(View.GONE);
        paramContainer.removeAllViews();
        if (pointEditIv.isSelected()) {
            manualPointEditIv.setSelected(false);
            obitPointEditIv.setSelected(false);
            mRequestManager.setMissionEditType(MissionMenuEditType.WAYPOINT, false);
            hideTopTip();
            hideBottomTip();
        } else if (manualPointEditIv.isSelected()) {
            pointEditIv.setSelected(false);
            obitPointEditIv.setSelected(false);
            mRequestManager.setMissionEditType(MissionMenuEditType.NOT_EDITABLE, false);
            showTopTip(ResourcesUtils.getString(DeviceTypeManager.getInstance().isAdvance64() ? R.string.manual_waypoint_top_tip_only : R.string.manual_waypoint_top_tip));
        } else if (obitPointEditIv.isSelected()) {
            pointEditIv.setSelected(false);
            manualPointEditIv.setSelected(false);
            mRequestManager.setMissionEditType(MissionMenuEditType.POI, false);
            showTopTip(ResourcesUtils.getString(R.string.poi_edit_top_tip));
            showBottomTip(ResourcesUtils.getString(R.string.poi_edit_bottom_tip));
        }
    }

    private void showSecondMenu() {
        // Event 1 marks the opening of the second menu.
        EventBus.getDefault().post(new Events.MissionEditEvent(1));
        hideBottomTip();
        layoutParams.setMargins(0, (int) ResourcesUtils.getDimension(R.dimen.common_10dp), 0, 0);
        missionThumbLayout.setVisibility(View.GONE);
        // INVISIBLE keeps the first menu's layout space while the second menu is shown.
        missionEditMenuLayout.setVisibility(View.INVISIBLE);
        missionEditSecondMenuLayout.setVisibility(View.VISIBLE);
        manualWaypointLayout.setVisibility(View.GONE);
    }

    @Override
    public void showMissionEditType(MissionMenuEditType missionEditType) {
        this.curEditType = missionEditType;
        mRequestManager.setMissionEditType(missionEditType, false);
        mRequestManager.updateFlyLengthAndTime();
        paramContainer.removeAllViews();
        if (menuHeaderView.isSelected()) {
            menuHeaderView.setSelected(false);
        }
        switch (missionEditType) {
            case WAYPOINT_EDIT:
                showSecondMenu();
                if (!menuHeaderView.isSelected()) {
                    showTopTip(ResourcesUtils.getString(R.string.waypoint_edit_menu_top_tip));
                }
                hideBottomTip();
                break;
            case ROUTE_EDIT:
                showSecondMenu();
                showTopTip(ResourcesUtils.getString(R.string.route_edit_top_tip));
                hideBottomTip();
                break;
            case POI_EDIT:
                showSecondMenu();
                if (!menuHeaderView.isSelected()) {
                    showTopTip(ResourcesUtils.getString(R.string.poi_edit_menu_top_tip));
                }
                hideBottomTip();
                break;
            default:
                break;
        }
    }

    @Override
    public void resetMissionEditUI() {
        resetMenuUi();
        pointEditIv.setSelected(true);
    }

    @Override
    public void notifySecondMenuParams(List<MissionEditBean> list) {
        // While the header picker is open it stays in the container; otherwise any open editor is
        // removed before the new entries replace the adapter data.
        if (!menuHeaderView.isSelected()) {
            paramContainer.removeAllViews();
        }
        adapter.refresh(list);
    }

    @Override
    public void setSecondMenuUi(String title, String value, boolean deleteVisible) {
        // With both title and value, both are shown. With an empty title, only the value is shown.
        // A non-empty title with an empty value changes nothing, including the delete button's
        // visibility.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(value)) {
            secondMenuHeadValueTv.setVisibility(View.VISIBLE);
            secondMenuHeadNameTv.setVisibility(View.VISIBLE);

            secondMenuHeadValueTv.setText(value);
            secondMenuHeadNameTv.setText(title);
            deleteFpl.setVisibility(deleteVisible ? View.VISIBLE : View.GONE);
        } else if (TextUtils.isEmpty(title)) {
            secondMenuHeadValueTv.setVisibility(View.VISIBLE);
            secondMenuHeadNameTv.setVisibility(View.GONE);

            secondMenuHeadValueTv.setText(value);
            deleteFpl.setVisibility(deleteVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setMissionSummaryView(boolean show) {
        // The null check covers calls made before onCreateView has bound the views.
        if (missionThumbLayout != null) {
            missionThumbLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void isShowTopTip(boolean show) {
        // Lets the presenter show or hide the top tip without changing its text.
        topTipTv.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Implemented by the host to handle the route button and to learn about successful saves.
     */
    public interface WaypointEditFragmentListener {
        void onRouteBtnClick();

        void saveTaskSuccess();
    }

    private void itemClick(MissionEditBean model, boolean select) {
        // Every tap closes the header picker and any open editor; a tap that deselects an entry
        // ends here.
        menuHeaderView.setSelected(false);
        paramContainer.removeAllViews();
        if (!select) {
            return;
        }
        // model and index are stored before missionEdit and before the editor is built, because
        // the editors and their listeners read both fields.
        this.model = model;
        this.index = model.getIndex();
        mRequestManager.missionEdit();
        switch (model.getType()) {
            case WAYPOINT_HEIGHT:
                addHeightParamView();
                showTopTip(ResourcesUtils.getString(R.string.waypoint_height_edit_top_tip));
                break;
            case WAYPOINT_SPEED:
                addSpeedParamView();
                showTopTip(ResourcesUtils.getString(R.string.waypoint_speed_edit_top_tip));
                break;
            case ACTION:
            case ACTION_FLY_OVER:
            case ACTION_HOVER:
                addActionView();
                showTopTip(ResourcesUtils.getString(R.string.waypoint_action_edit_top_tip));
                break;
            // LINK_POI sets its own tips inside addLinkPoiView; LATLNG, HEIGHT_PRIORITY, TURN_MODE
            // and MISSION_WAYPOINT_ACTION leave the current tip unchanged.
            case LINK_POI:
                addLinkPoiView();
                break;
            case ROUTE_HEIGHT:
                addRouteHeightView();
                showTopTip(ResourcesUtils.getString(R.string.waypoint_height_edit_top_tip));
                break;
            case ROUTE_SPEED:
                addRouteSpeedView();
                showTopTip(ResourcesUtils.getString(R.string.waypoint_speed_edit_top_tip));
                break;
            case GIMBALYAW:
                addGimbalYawActionView();
                showTopTip(ResourcesUtils.getString(R.string.route_heading_top_tip));
                break;
            case FINISH_ACTION:
                addFinishActionView();
                showTopTip(ResourcesUtils.getString(R.string.route_finish_action_top_tip));
                break;
            case POI_HEIGHT:
                addPoiHeightView();
                showTopTip(ResourcesUtils.getString(R.string.waypoint_height_edit_top_tip));
                break;
            case LINK_WAYPOINT:
                addLinkWaypointView();
                showTopTip(ResourcesUtils.getString(R.string.route_link_waypoint_top_tip));
                break;
            case LATLNG:
                addCoordinateView();
                break;
            case HEIGHT_PRIORITY:
                addHeightPriorityView();
                break;
            case TURN_MODE:
                addTurnModeView();
                break;
            case MISSION_WAYPOINT_ACTION:
                addWayPointActionView();
                break;
            default:
                break;
        }
    }

    private void addWayPointActionView() {
        // A new action view is built on every open, unlike most editors here, which are cached.
        WayPointActionView wayPointActionView = new WayPointActionView(getContext());
        WaypointModel wp = mRequestManager.fetchWaypointModel(index);
        wayPointActionView.initAction(wp, index);
        wayPointActionView.setOnActionChangeListener(new WayPointActionView.OnActionChangeListener() {

            // After a change to one point's actions, the presenter recomputes that point's
            // previous heading and the mission is marked changed.
            @Override
            public void onPointActionChanged(int index) {
                mRequestManager.updatePrevPointHeading(index);
                mRequestManager.getApplicationState().getMissionState().setMissionChanged(true);
            }

            @Override
            public void onChange() {
                updateMenu();
            }

        });
        paramContainer.addView(wayPointActionView);
        // Runs once right away so headings and the action count match the model before any edit is
        // made.
        updateMenu();
    }

    /**
     * Reapplies the mission's heading mode, relinks POI yaws, then writes the action count into
     * the chosen entry through a format string; a waypoint with 3 actions is shown with 3, and a
     * null or empty list counts as 0. When the waypoint is missing it returns before touching the
     * entry.
     */
    private void updateMenu() {
        TaskModel taskModel = mRequestManager.getTaskModel();
        changeDroneHeadingType(taskModel.getWaypointMission().getDroneHeadingControl());
        linkPoi();
        WaypointModel wpModel = mRequestManager.fetchWaypointModel(index);
        if (wpModel == null) {
            return;
        }
        int actionSize = 0;
        if (wpModel.getMissionActions() != null && wpModel.getMissionActions().size() > 0) {
            actionSize = wpModel.getMissionActions().size();
        }
        model.setValue(String.format(ResourcesUtils.getString(R.string.mission_edit_action_text), actionSize));
        adapter.notifyDataSetChanged();
    }

    private void addFinishActionView() {
        // Created once; each later open reuses the view and its listener, which reads the current
        // model field.
        if (finishActionView == null) {
            finishActionView = new CommonRecycleView(getContext());
            finishActionView.setOnItemClickListener(item -> {
                TaskModel taskModel = mRequestManager.fetchTaskModel();
                // The chosen item's type is mapped back with MissionFinishActionType.find; HOVER
                // shows the hover text, and any other result shows the go-home text.
                taskModel.setFinishActionType(MissionFinishActionType.find(item.getType()));
                model.setValue(taskModel.getFinishActionType() == MissionFinishActionType.HOVER ? ResourcesUtils.getString(R.string.mission_edit_route_finish_action_hover) : ResourcesUtils.getString(R.string.mission_edit_route_finish_action_home));
                adapter.notifyDataSetChanged();

            });
        }
        paramContainer.addView(finishActionView);
        // The list is rebuilt on every open so the checked entry follows the task model's current
        // finish action.
        finishActionView.setList(getFinishActionTypeList());
    }

    private List<MissionActionItem> getFinishActionTypeList() {
        // GO_HOME is marked when there is no task model; only GO_HOME and HOVER are offered.
        TaskModel taskModel = mRequestManager.fetchTaskModel();
        MissionFinishActionType finishActionType = MissionFinishActionType.GO_HOME;
        if (taskModel != null) {
            finishActionType = taskModel.getFinishActionType();
        }
        List<MissionActionItem> list = new ArrayList<>();
        list.add(new MissionActionItem(MissionFinishActionType.GO_HOME.getValue(), ResourcesUtils.getString(R.string.mission_edit_route_finish_action_home), finishActionType == MissionFinishActionType.GO_HOME));

        list.add(new MissionActionItem(MissionFinishActionType.HOVER.getValue(), ResourcesUtils.getString(R.string.mission_edit_route_finish_action_hover), finishActionType == MissionFinishActionType.HOVER));

        return list;
    }

    private void addGimbalYawActionView() {
        if (gimbalYawActionView == null) {
            gimbalYawActionView = new CommonRecycleView(getContext());
            // The presenter changes the heading mode first, then the entry label is updated, then
            // per-waypoint yaws are recomputed for that mode.
            gimbalYawActionView.setOnItemClickListener(item -> {
                mRequestManager.changeHeading(DroneHeadingControl.find(item.getType()));
                model.setValue(getGimbalYawName(DroneHeadingControl.find(item.getType())));
                adapter.notifyDataSetChanged();
                changeDroneHeadingType(DroneHeadingControl.find(item.getType()));
            });
        }
        paramContainer.addView(gimbalYawActionView);
        gimbalYawActionView.setList(getGimbalYawTypeList());
    }

    /**
     * CUSTOM and MANUAL_CONTROL have their own labels; FOLLOW_WAYLINE_DIRECTION and any other
     * value fall back to the route label.
     */
    private String getGimbalYawName(DroneHeadingControl droneHeadingControl) {
        String value = ResourcesUtils.getString(R.string.mission_edit_gimbal_pitch_route);
        switch (droneHeadingControl) {
            case CUSTOM:
                value = ResourcesUtils.getString(R.string.mission_edit_gimbal_pitch_custom);
                break;
            case MANUAL_CONTROL:
                value = ResourcesUtils.getString(R.string.mission_edit_gimbal_pitch_free);
                break;
            default:
                break;
        }
        return value;
    }

    private List<MissionActionItem> getGimbalYawTypeList() {
        // Offers custom, manual and follow-route, and checks follow-route when there is no
        // waypoint mission.
        WaypointMissionModel waypointMissionBean = mRequestManager.fetchWaypointMission();
        DroneHeadingControl waylineHeadingType = DroneHeadingControl.FOLLOW_WAYLINE_DIRECTION;
        if (waypointMissionBean != null) {
            waylineHeadingType = waypointMissionBean.getDroneHeadingControl();
        }
        List<MissionActionItem> list = new ArrayList<>();
        list.add(new MissionActionItem(DroneHeadingControl.CUSTOM.getValue(), ResourcesUtils.getString(R.string.mission_edit_gimbal_pitch_custom), waylineHeadingType == DroneHeadingControl.CUSTOM));

        list.add(new MissionActionItem(DroneHeadingControl.MANUAL_CONTROL.getValue(), ResourcesUtils.getString(R.string.mission_edit_gimbal_pitch_free), waylineHeadingType == DroneHeadingControl.MANUAL_CONTROL));

        list.add(new MissionActionItem(DroneHeadingControl.FOLLOW_WAYLINE_DIRECTION.getValue(), ResourcesUtils.getString(R.string.mission_edit_gimbal_pitch_route), waylineHeadingType == DroneHeadingControl.FOLLOW_WAYLINE_DIRECTION));

        return list;
    }

    private void addPoiHeightView() {
        if (poiHeightView == null) {
            poiHeightView = new HeightSpeedView(getContext());
            // The slider works in display units: the entry shows the value with its unit, and the
            // POI altitude is stored after converting back with getHeightMps.
            poiHeightView.setOnProcessChangeListener(process -> {
                model.setValue(process + TransformUtils.getHeightUnitStrEn());
                adapter.notifyDataSetChanged();
                Coordinate3D coordinate = mRequestManager.fetchPoiPoint(index);
                if (coordinate != null) {
                    coordinate.setAltitude(TransformUtils.getHeightMps(process));
                }
            });
        }
        poiHeightView.setUnit(TransformUtils.getHeightUnitStrEn());
        paramContainer.addView(poiHeightView);
        // A POI may go from 0 up to curMaxHeight, both converted to display units.
        poiHeightView.setRange(TransformUtils.getHeight(0), TransformUtils.getHeight(curMaxHeight));
        // The stored altitude is truncated to a whole number before conversion, so 52.7 is shown
        // as 52 in metre units.
        poiHeightView.setProcess(TransformUtils.getHeight(((int) mRequestManager.fetchPoiPoint(index).getAltitude())));
    }

    private void addRouteHeightView() {
        if (routeHeightView == null) {
            routeHeightView = new HeightSpeedView(getContext());
            routeHeightView.setOnProcessChangeListener(process -> {
                model.setValue(process + TransformUtils.getHeightUnitStrEn());
                adapter.notifyDataSetChanged();
                // Route height applies to the whole mission through the presenter, in metres.
                mRequestManager.updateWaypointMissionHeight(TransformUtils.getHeightMps(process));
            });
        }
        routeHeightView.setUnit(TransformUtils.getHeightUnitStrEn());
        paramContainer.addView(routeHeightView);
        // Route and waypoint heights start at 10 in metres, unlike the POI slider, which starts at
        // 0.
        routeHeightView.setRange(TransformUtils.getHeight(10), TransformUtils.getHeight(curMaxHeight));
        routeHeightView.setProcess(TransformUtils.getHeight(((int) mRequestManager.fetchWaypointMission().getWaylineHeight())));
    }

    private void addRouteSpeedView() {
        if (routeSpeedView == null) {
            routeSpeedView = new HeightSpeedView(getContext());
            routeSpeedView.setOnProcessChangeListener(process -> {
                model.setValue(process + TransformUtils.getSpeedUnitStrEn());
                adapter.notifyDataSetChanged();
                // The converted speed is truncated to whole m/s before it is stored.
                mRequestManager.updateWaypointMissionSpeed((int) TransformUtils.getSpeedmps(process));
            });
        }
        routeSpeedView.setUnit(TransformUtils.getSpeedUnitStrEn());
        paramContainer.addView(routeSpeedView);
        // Speed runs from 1 up to curMaxSpeed, which onResume caps at 10, converted to display
        // units.
        routeSpeedView.setRange(TransformUtils.getSpeedInt(1.0), TransformUtils.getSpeedInt(curMaxSpeed));
        routeSpeedView.setProcess(TransformUtils.getSpeedInt(((int) mRequestManager.fetchWaypointMission().getWaylineSpeed())));
    }

    private void addHeightParamView() {
        if (heightView == null) {
            heightView = new HeightSpeedView(getContext());
            heightView.setOnProcessChangeListener(process -> {
                model.setValue(process + TransformUtils.getHeightUnitStrEn());
                adapter.notifyDataSetChanged();
                WaypointModel wpModel = mRequestManager.fetchWaypointModel(index);
                if (wpModel != null) {
                    // Height is written both to the model and through updateWayPointHeight, so the
                    // presenter can act on the change as well.
                    wpModel.setHeight(TransformUtils.getHeightmDouble(process));
                    mRequestManager.updateWayPointHeight(index, TransformUtils.getHeightmDouble(process));
                }
            });
        }
        heightView.setUnit(TransformUtils.getHeightUnitStrEn());
        paramContainer.addView(heightView);
        heightView.setRange(TransformUtils.getHeight(10), TransformUtils.getHeight(curMaxHeight));
        if (mRequestManager.fetchWaypointModel(index) != null) {
            heightView.setProcess(TransformUtils.getHeight(((int) mRequestManager.fetchWaypointModel(index).getHeight())));
        }
    }

    private void addSpeedParamView() {
        if (speedView == null) {
            speedView = new HeightSpeedView(getContext());

            speedView.setOnProcessChangeListener(process -> {
                model.setValue(process + TransformUtils.getSpeedUnitStrEn());
                adapter.notifyDataSetChanged();
                WaypointModel wpModel = mRequestManager.fetchWaypointModel(index);
                if (wpModel != null) {
                    // Only the waypoint model is updated, truncated to whole m/s; no presenter
                    // refresh follows here.
                    wpModel.setSpeed((int) TransformUtils.getSpeedmps(process));
                }
            });
        }
        speedView.setUnit(TransformUtils.getSpeedUnitStrEn());
        paramContainer.addView(speedView);
        speedView.setRange(TransformUtils.getSpeedInt(1.0), TransformUtils.getSpeedInt(curMaxSpeed));
        speedView.setProcess(TransformUtils.getSpeedInt(((int) mRequestManager.fetchWaypointModel(index).getSpeed())));
    }

    private void addActionView() {
        if (actionView == null) {
            // Created once with the request manager; the listener keeps reading the current index
            // field, so it follows whichever waypoint was chosen last.
            actionView = new ActionView(getContext());
            actionView.setRequestManager(mRequestManager);
            actionView.setActionViewListener(new ActionView.ActionViewListener() {
                @Override
                public void waypointActionChange(MissionActionType actionType) {
                    WaypointModel model = mRequestManager.fetchWaypointModel(index);
                    if (model != null) {
                        // Changing the action type clears the waypoint's existing actions, and the
                        // view is rebound to show the emptied list.
                        model.setMissionActionType(actionType);
                        model.getMissionActions().clear();
                        actionView.setWaypointModel(model, mRequestManager.fetchWaypointMission());
                    }
                }

                @Override
                public void yawChange(DroneHeadingControl droneHeadingControl, float yaw) {
                    mRequestManager.changeHeading(droneHeadingControl);
                    changeDroneHeadingType(droneHeadingControl);
                }

                @Override
                public void cameraActionChange() {
                    // Same refresh as updateMenu, but it also switches the entry type so the list
                    // label follows the waypoint: FLY_OVER becomes ACTION_FLY_OVER and HOVER
                    // becomes ACTION_HOVER, and any other action type keeps the current entry
                    // type.
                    changeDroneHeadingType(mRequestManager.getTaskModel().getWaypointMission().getDroneHeadingControl());
                    linkPoi();
                    WaypointModel wpModel = mRequestManager.fetchWaypointModel(index);
                    if (wpModel == null) {
                        return;
                    }
                    int actionSize = 0;
                    if (wpModel.getMissionActions() != null && wpModel.getMissionActions().size() > 0) {
                        actionSize = wpModel.getMissionActions().size();
                    }
                    model.setValue(String.format(ResourcesUtils.getString(R.string.mission_edit_action_text), actionSize));

                    MissionActionType type = wpModel.getMissionActionType();
                    if (type == MissionActionType.FLY_OVER) {
                        model.setType(EditItemType.ACTION_FLY_OVER);
                    } else if (type == MissionActionType.HOVER) {
                        model.setType(EditItemType.ACTION_HOVER);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }
        // Applied on every open because the limit can arrive after the view was first created.
        actionView.setIsGimbalLimit(isGimbalLimit);
        paramContainer.addView(actionView);
        actionView.setWaypointModel(mRequestManager.fetchWaypointModel(index), mRequestManager.fetchWaypointMission());
    }

    private void addLinkPoiView() {
        List<Coordinate3D> poiList = mRequestManager.fetchTaskModel().getPoiPoints();
        showTopTip(ResourcesUtils.getString(R.string.waypoint_linkpoi_edit_top_tip));
        // With no POIs, the link tip is replaced by the no-POI tip and no editor is shown.
        if (poiList == null || poiList.size() == 0) {
            showTopTip(ResourcesUtils.getString(R.string.mission_edit_no_poi_tip));
            return;
        }
        if (linkPoiView == null) {
            linkPoiView = new LinkPoiView(getContext());
            linkPoiView.setOnItemClickListener((link, i) -> {
                WaypointModel wpModel = mRequestManager.fetchWaypointModel(index);
                if (link) {
                    wpModel.setPoiIndex(i);
                    // i is zero-based and shown one-based with a leading zero below ten: i 0 gives
                    // "01", i 8 gives "09", and i 9 gives "10".
                    if (i < 9) {
                        model.setValue(ResourcesUtils.getString(R.string.mission_edit_poi_unit) + " 0" + (i + 1));
                    } else {
                        model.setValue(ResourcesUtils.getString(R.string.mission_edit_poi_unit) + " " + (i + 1));
                    }
                } else {
                    // -1 marks a waypoint as unlinked, the value changeDroneHeadingType checks
                    // for.
                    wpModel.setPoiIndex(-1);
                    model.setValue(ResourcesUtils.getString(R.string.mission_edit_link_poi_none));
                }
                adapter.notifyDataSetChanged();
                // Linking or unlinking forces custom heading, then linkPoi recomputes every
                // waypoint's yaw.
                mRequestManager.changeHeading(DroneHeadingControl.CUSTOM);
                linkPoi();
            });
        }
        paramContainer.addView(linkPoiView);
        linkPoiView.setList(poiList, mRequestManager.fetchWaypointModel(index));
    }

    private void addLinkWaypointView() {
        WaypointMissionModel missionModel = mRequestManager.fetchWaypointMission();
        List<WaypointModel> wpList = missionModel.getWaypointList();
        if (wpList == null || wpList.size() == 0) {
            ToastUtils.showToast(ResourcesUtils.getString(R.string.mission_edit_no_waypoint_tip));
            return;
        }
        if (linkWaypointView == null) {
            linkWaypointView = new LinkWaypointView(getContext());
            linkWaypointView.setOnItemClickListener(i -> {
                // Item 0 stands for no link and shows the none text; other items show their
                // number.
                if (i == 0) {
                    model.setValue(ResourcesUtils.getString(R.string.mission_edit_link_poi_none));
                } else {
                    model.setValue(i + "");
                }
                adapter.notifyDataSetChanged();
                mRequestManager.changeHeading(DroneHeadingControl.CUSTOM);
                linkPoi();
            });
        }
        paramContainer.addView(linkWaypointView);
        linkWaypointView.setList(wpList, index);
    }

    private void addCoordinateView() {
        WaypointModel wpModel = mRequestManager.fetchWaypointModel(index);
        if (coordinateView == null) {
            coordinateView = new CoordinateView(getContext());
            coordinateView.setOnValueChangedListener((lat, lon) -> {
                // Each change writes latitude and longitude into the waypoint and then lets the
                // presenter move the map marker for this index.
                mRequestManager.fetchWaypointModel(index).setLatitude(lat);
                mRequestManager.fetchWaypointModel(index).setLongitude(lon);
                mRequestManager.pointLatLngChanged(lat, lon, index, MarkerType.WAYPOINT_MARKER);
                adapter.notifyDataSetChanged();
            });
            coordinateView.setOnClickListener(null);
        }
        // The editor is added only when the waypoint exists; otherwise the container stays empty.
        if (wpModel != null) {
            coordinateView.setCoordinate(wpModel.getLatitude(), wpModel.getLongitude());
            paramContainer.addView(coordinateView);
        }
    }

    private void addHeightPriorityView() {
        WaypointModel wpModel = mRequestManager.fetchWaypointModel(index);
        if (heightPriorityView == null) {
            heightPriorityView = new HeightPriorityView(requireContext());
            heightPriorityView.setListener(p -> {
                String text = ResourcesUtils.getString(R.string.txt_priority_medium);
                // 1 maps to high, -1 to low, and any other value to medium; the raw value is
                // stored on the waypoint.
                if (p == 1) {
                    String priorityModel = ResourcesUtils.getString(R.string.txt_priority_high);
                    text = priorityModel;
                } else if (p == -1) {
                    String priorityModel = ResourcesUtils.getString(R.string.txt_priority_low);
                    text = priorityModel;
                }
                model.setValue(text);
                adapter.notifyDataSetChanged();
                WaypointModel waypointModel = mRequestManager.fetchWaypointModel(index);
                if (waypointModel != null) {
                    waypointModel.setHeightPriority(p);
                }
            });
        }
        paramContainer.addView(heightPriorityView);
        heightPriorityView.setHeightPriority(wpModel.getHeightPriority());
    }

    private void addTurnModeView() {
        // A fresh view is built on every open.
        TurnModeView turnModeView = new TurnModeView(requireContext());
        turnModeView.setListener((turnMode, radius) -> {
            model.setValue(radius + TransformUtils.getHeightUnitStrEn());
            adapter.notifyDataSetChanged();
            WaypointModel waypointModel = mRequestManager.fetchWaypointModel(index);
            if (waypointModel != null) {
                // Setting any radius marks the waypoint as an ARC turn; the radius is stored in
                // metres and the route length and time are refreshed.
                waypointModel.setMissionActionType(MissionActionType.ARC);
                waypointModel.setTurnRadius(TransformUtils.getHeightMps(radius));
                mRequestManager.updateFlyLengthAndTime();
                // A radius above 0 clears the waypoint's actions; a radius of 0 keeps them.
                if (radius > 0) {
                    waypointModel.clearWayPointAction();
                }
            }
        });
        WaypointModel waypointModel = mRequestManager.fetchWaypointModel(index);
        if (waypointModel == null) {
            return;
        }
        turnModeView.setUnit(TransformUtils.getHeightUnitStrEn());
        paramContainer.addView(turnModeView);
        // The slider runs from 0 to the waypoint's own maximum radius, in display units.
        turnModeView.setRange(0, TransformUtils.getHeight(waypointModel.getMaxRadius()));
        turnModeView.setProcess(TransformUtils.getHeight(waypointModel.getTurnRadius()));
    }

    private void addPoiPointView() {
        // Shows a toast rather than a tip when there are no POIs; tapping a POI selects its marker
        // on the map.
        List<Coordinate3D> point3DList = mRequestManager.getTaskModel().getPoiPoints();
        if (point3DList == null || point3DList.size() == 0) {
            ToastUtils.showToast(ResourcesUtils.getString(R.string.mission_edit_no_poi_tip));
            return;
        }
        if (poiView == null) {
            poiView = new PoiView(getContext());
            poiView.setOnItemClickListener(i -> {
                mRequestManager.updateSelectMarker(MarkerType.POI_MARKER, i);
            });
        }
        paramContainer.addView(poiView);
        // The picker highlights the task model's current index.
        poiView.setList(point3DList, mRequestManager.getTaskModel().getCurrentWaypointIndex());
    }

    private void addWayPointView() {
        // Waypoint picker opened from the header; tapping an item selects that waypoint's marker.
        WaypointMissionModel missionModel = mRequestManager.fetchWaypointMission();
        List<WaypointModel> wpList = missionModel.getWaypointList();
        if (wpList == null || wpList.size() == 0) {
            ToastUtils.showToast(ResourcesUtils.getString(R.string.mission_edit_no_waypoint_tip));
            return;
        }
        if (waypointView == null) {
            waypointView = new WaypointView(getContext());
            waypointView.setOnItemClickListener(i -> {
                mRequestManager.updateSelectMarker(MarkerType.WAYPOINT_MARKER, i);
            });
        }
        paramContainer.addView(waypointView);
        waypointView.setList(wpList, mRequestManager.getTaskModel().getCurrentWaypointIndex());
    }

    /**
     * Recomputes each waypoint's yaw with this precedence. A valid POI link comes first: the yaw
     * is 360 minus the bearing to the POI. Otherwise a CUSTOM head keeps its own pointHeading.
     * Otherwise the yaw is 360 minus the bearing to the next waypoint. A bearing of 90 gives a yaw
     * of 270, and 0 gives 360.
     */
    private void linkPoi() {
        WaypointMissionModel missionModel = mRequestManager.getTaskModel().getWaypointMission();
        if (missionModel != null) {
            List<WaypointModel> waypointList = missionModel.getWaypointList();
            List<Coordinate3D> poiList = mRequestManager.getTaskModel().getPoiPoints();
            if (CollectionUtil.isNotEmpty(waypointList)) {
                int size = waypointList.size();
                for (int i = 0; i < size; i++) {
                    WaypointModel model = waypointList.get(i);
                    // POI indexes outside 0 to size-1, including -1, are treated as unlinked.
                    if (CollectionUtil.isNotEmpty(poiList) && model.getPoiIndex() > -1 && model.getPoiIndex() < poiList.size()) {
                        Coordinate3D poi = poiList.get(model.getPoiIndex());
                        // POI bearings come from GMapCalculateUtils, and next-waypoint bearings
                        // from IxtetoMapCalculateUtils.
                        double head = GMapCalculateUtils.getVerticalAngle(model.getLatitude(), model.getLongitude(), poi.getLatitude(), poi.getLongitude());
                        mRequestManager.yawChange(i, 360.0f - (float) head);
                    } else if (model.getDroneHead() == DroneHeadingControl.CUSTOM) {
                        mRequestManager.yawChange(i, model.getPointHeading());
                    } else {
                        int nextIndex = i + 1;
                        if (nextIndex < size) {
                            WaypointModel nextModel = waypointList.get(nextIndex);
                            float yaw = (float) IxtetoMapCalculateUtils.getVerticalAngle(model.getLatitude(), model.getLongitude(), nextModel.getLatitude(), nextModel.getLongitude());
                            mRequestManager.yawChange(i, 360 - yaw);
                        } else {
                            // The last waypoint has no next point, so it keeps its own stored
                            // heading.
                            mRequestManager.yawChange(i, model.getPointHeading());
                        }
                    }
                }
            }
        }
    }

    /**
     * Reapplies headings after the mission's heading mode changes, for waypoints whose poiIndex is
     * exactly -1. In CUSTOM mode a waypoint with actions keeps its own heading; in every other
     * case the presenter recomputes it from the previous point.
     */
    public void changeDroneHeadingType(DroneHeadingControl type) {
        WaypointMissionModel missionModel = mRequestManager.getTaskModel().getWaypointMission();
        if (missionModel != null) {
            List<WaypointModel> waypointList = missionModel.getWaypointList();
            if (CollectionUtil.isNotEmpty(waypointList)) {
                for (int i = 0; i < waypointList.size(); i++) {
                    WaypointModel model = waypointList.get(i);
                    if (model.getPoiIndex() == -1) {
                        if (type == DroneHeadingControl.CUSTOM) {
                            if (model.getMissionActions().size() > 0) {
                                mRequestManager.yawChange(i, model.getPointHeading());
                            } else {
                                mRequestManager.updatePrevPointHeading(i);
                            }
                        } else {
                            mRequestManager.updatePrevPointHeading(i);
                        }
                    }
                }
                // Outside CUSTOM mode the last waypoint is then set to 180, overriding whatever
                // the loop gave it.
                if (type != DroneHeadingControl.CUSTOM) {
                    mRequestManager.yawChange(waypointList.size() - 1, 180.0f);
                }
            }
        }
    }

    private boolean isLinkedPoi() {
        WaypointMissionModel missionModel = mRequestManager.getTaskModel().getWaypointMission();
        // True when a mission exists, its heading mode is neither follow-route nor manual, and at
        // least one POI exists; no individual waypoint link is checked.
        return missionModel != null
                && missionModel.getDroneHeadingControl() != DroneHeadingControl.FOLLOW_WAYLINE_DIRECTION
                && missionModel.getDroneHeadingControl() != DroneHeadingControl.MANUAL_CONTROL
                && !CollectionUtil.isEmpty(mRequestManager.getTaskModel().getPoiPoints());
    }

    public void onRemoteNavigateButtonEvent(RemoteControllerNavigateButtonEvent event) {
        // Remote buttons act only in manual mode: short B adds a point and short A removes the
        // last one. The matching on-screen button looks pressed for 600 ms.
        if (manualPointEditIv.isSelected()) {
            if (event == RemoteControllerNavigateButtonEvent.CUSTOM_BUTTON_SHORT_B) {
                manualAddPointTv.setPressed(true);
                ThreadUtils.postDelayedOnUiThread(() -> manualAddPointTv.setPressed(false), 600);
                onAddWaypointClick();
            } else if (event == RemoteControllerNavigateButtonEvent.CUSTOM_BUTTON_SHORT_A) {
                onRemoveWaypointClick();
                manualRemovePointTv.setPressed(true);
                ThreadUtils.postDelayedOnUiThread(() -> manualRemovePointTv.setPressed(false), 600);
            }
        }
    }

    /**
     * Caps waypoint speeds at the flight limit, where a limit of 0 or above 10 becomes 10: with a
     * reported 15 the cap is 10, and a waypoint at 12 is lowered to 10.
     */
    private void setMaxSpeed() {
        WaypointMissionModel missionModel = mRequestManager.getTaskModel().getWaypointMission();
        if (missionModel != null) {
            curMaxSpeed = mRequestManager.getMaxFlySpeed() == 0 || mRequestManager.getMaxFlySpeed() > 10 ? 10 : mRequestManager.getMaxFlySpeed();
            List<WaypointModel> waypointModels = missionModel.getWaypointList();
            if (CollectionUtil.isNotEmpty(waypointModels)) {
                for (WaypointModel waypointModel : waypointModels) {
                    if (waypointModel.getSpeed() > curMaxSpeed) {
                        waypointModel.setSpeed(curMaxSpeed);
                    }
                }
            }
        }
    }

    public void setWaypointEditFragmentListener(WaypointEditFragmentListener waypointEditFragmentListener) {
        this.mListener = waypointEditFragmentListener;
    }

    /**
     * Reapplies the stored heading of the current waypoint when its index is in range, its heading
     * is CUSTOM, and it is not linked, meaning there are no POIs or its poiIndex is negative.
     */
    private void updatePointDroneHead() {
        TaskModel taskModel = mRequestManager.getTaskModel();
        int index = taskModel.getCurrentWaypointIndex();
        if (taskModel.getWaypointMission() != null && taskModel.getWaypointMission().getWaypointList() != null && index >= 0 && index < taskModel.getWaypointMission().getWaypointList().size()) {
            WaypointModel waypointModel = taskModel.getWaypointMission().getWaypointList().get(index);
            if ((CollectionUtil.isEmpty(taskModel.getPoiPoints()) || waypointModel.getPoiIndex() < 0) && waypointModel.getDroneHead() == DroneHeadingControl.CUSTOM) {
                IxtetoLog.d(TAG_C, "updatePointDroneHead idx:" + index + ",head:" + waypointModel.getPointHeading());
                mRequestManager.yawChange(index, waypointModel.getPointHeading());
            }
        }
    }

    private void adjustManualTxt() {
        // Only isAdvance64 devices get these labels; other devices keep the texts from the layout.
        if (DeviceTypeManager.getInstance().isAdvance64()) {
            manualWaypointLayoutAdd.setText(R.string.manual_add_point_text_only);
            manualWaypointLayoutDel.setText(R.string.manual_remove_point_text_only);
        }
    }

}
