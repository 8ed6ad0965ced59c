/*
 * Holds the settings shared by every waypoint of the route being edited and turns each panel
 * choice into a listener callback. Heading, avoidance and finish action are kept as list indexes;
 * each change builds a fresh bean through getAdvacneData and sends it with notifyDataChange. The
 * create-way choice, add, start, back and save are passed through with no local state. The start
 * button depends on two inputs, connection state and waypoint count, which showStartState
 * combines. Loaded files are read through Gson's JSON tree, so both file versions share one path.
 */
package com.ixteto.modelb.view.aircraft.widget.mission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.AdvancedItemEnum;
import com.ixteto.modelb.widget.MissionDropSelectView;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.domain.model.map.data.MissionConstant;
import com.ixteto.modelblib.lib.domain.model.mission.bean.WaypointAdvanceDataBean;
import com.ixteto.modelblib.lib.domain.model.mission.bean.WaypointFileBean;
import com.ixteto.modelblib.lib.domain.model.mission.bean.WaypointFileBeanV2;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.TransformUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 类描述:航点任务的编辑面板。选择加点方式(0 飞机位置、1 地图点选、2 地图手绘),设置航向、避障、
 * 完成动作和相机动作(延时摄影时再选间隔),显示航点数和总距离。底部"添加"用飞机位置加点,"开始"执行任务。
 * 标题栏:返回(有航点时先确认清除)和保存。
 */
public class WaypointSetView extends FrameLayout {

    public interface WaypointSetViewListener {
        void backClick();

        void saveClick();

        void waypointClearConfirm();

        void waypointCreateWayConfirm(int type);

        void waypointAddConfirm();

        void waypointDeleteConfirm();

        void waypointMissionStart();

        void waypointCurDataChange(WaypointAdvanceDataBean waypointAdvanceDataBean, int selectModel);

        void showLastWaypointData();

        void showPrevWaypointData();

        void onTimelapseIntervalChanged(PhotoTimelapseInterval interval);
    }

    /**
     * Spinner entries are built in this order, so a spinner position is an index into this array;
     * updateTimelapseDropView searches it the same way.
     */
    private static final PhotoTimelapseInterval[] TIMELAPSE_INTERVALS = {
            PhotoTimelapseInterval.SECOND_2, PhotoTimelapseInterval.SECOND_5, PhotoTimelapseInterval.SECOND_7,
            PhotoTimelapseInterval.SECOND_10, PhotoTimelapseInterval.SECOND_20, PhotoTimelapseInterval.SECOND_30,
            PhotoTimelapseInterval.SECOND_60};

    private WaypointSetViewListener listener;
    private final TextView numWaypointTv;
    private final TextView totalDistanceTv;
    private final MissionDropSelectView createWayDrop;
    private final MissionDropSelectView headingDrop;
    private final MissionDropSelectView avoidDrop;
    private final MissionDropSelectView finishActionDrop;
    private final MissionDropSelectView cameraActionDrop;
    private final View timelapseIntervalLayout;
    private final WaypointCommonSpinnerCell timelapseDrop;
    private final TextView btnAdd;
    private final TextView btnStart;
    private final NotificationDialog clearDialog;

    /**
     * Replaced through setDefaultAltitudeValue and read only when getAdvacneData builds a bean.
     */
    private int defaultAltitude = MissionConstant.getWaypointDefaultAltitude();
    /**
     * Position in drone_heading_control_array; 2 is the custom mode that isNeedShowHeading checks.
     */
    private int headingMode;
    private int avoidance;
    /**
     * Index into the finish list, where 0 is hover and 1 is go home; the bean gets this value plus
     * one.
     */
    private int finishType;
    private int cameraAction;
    /**
     * Together with isConnect, decides whether the start button is enabled.
     */
    private int waypointNum;
    /**
     * The raw value is kept so that restoreDataBaseUnitChange can format it again in the new unit.
     */
    private int totalDistance;
    private boolean isConnect;
    /**
     * Starts at the first spinner entry and is not touched by resetView, so a later switch to
     * timelapse sends the last interval chosen.
     */
    private PhotoTimelapseInterval timelapse = PhotoTimelapseInterval.SECOND_2;

    public WaypointSetView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_mission_container, this, false);
        FrameLayout titleContainer = root.findViewById(R.id.title_container);
        FrameLayout bottomContainer = root.findViewById(R.id.bottom_container);
        ViewGroup contentContainer = root.findViewById(R.id.content_container);
        addView(root);
        // One dialog instance, given its text and buttons again on each showWaypointClearDialog
        // call.
        clearDialog = new NotificationDialog(context);

        View titleView = inflater.inflate(R.layout.common_mission_title_with_close, titleContainer, false);
        ((TextView) titleView.findViewById(R.id.mission_title)).setText(R.string.fly_mode_waypoint);
        titleView.findViewById(R.id.iv_mission_back).setOnClickListener(v -> {
            if (listener != null) {
                listener.backClick();
            }
        });
        titleView.findViewById(R.id.iv_mission_edit).setOnClickListener(v -> {
            if (listener != null) {
                listener.saveClick();
            }
        });
        // The close button is hidden; back and save remain in the title bar.
        titleView.findViewById(R.id.mission_btn_close).setVisibility(GONE);
        titleContainer.addView(titleView);

        View contentView = inflater.inflate(R.layout.waypoint_set_view_basic_content, contentContainer, false);
        numWaypointTv = contentView.findViewById(R.id.num_waypoint_tv);
        totalDistanceTv = contentView.findViewById(R.id.total_distance_num_tv);
        createWayDrop = contentView.findViewById(R.id.waypoint_choice_drop_tv);
        headingDrop = contentView.findViewById(R.id.waypoint_heading_drop_tv);
        avoidDrop = contentView.findViewById(R.id.waypoint_avoid_drop_tv);
        finishActionDrop = contentView.findViewById(R.id.waypoint_finish_action_drop_tv);
        cameraActionDrop = contentView.findViewById(R.id.waypoint_camera_action_drop_tv);
        timelapseIntervalLayout = contentView.findViewById(R.id.rl_timelapse_interval);
        timelapseDrop = contentView.findViewById(R.id.view_timelapse_drop);

        createWayDrop.setDatas(Arrays.asList(ResourcesUtils.getString(R.string.waypoint_create_way_aircraft),
                ResourcesUtils.getString(R.string.waypoint_create_way_map_click),
                ResourcesUtils.getString(R.string.waypoint_create_way_map_draw)));
        // The position is passed on as is and matches the list order: 0 aircraft position, 1 map
        // click, 2 map draw. No local field holds it.
        createWayDrop.setOnItemClickListener(position -> {
            if (listener != null) {
                listener.waypointCreateWayConfirm(position);
            }
        });
        headingDrop.setDatas(ResourcesUtils.getStringArrayAsList(R.array.drone_heading_control_array));
        headingDrop.setOnItemClickListener(position -> {
            headingMode = position;
            // Every setting change resends the whole bean, not just the changed value.
            notifyDataChange();
        });
        avoidDrop.setDatas(Arrays.asList(ResourcesUtils.getString(R.string.waypoint_avoid_off),
                ResourcesUtils.getString(R.string.waypoint_avoid_on)));
        avoidDrop.setOnItemClickListener(position -> {
            avoidance = position;
            notifyDataChange();
        });
        finishActionDrop.setDatas(Arrays.asList(ResourcesUtils.getString(R.string.waypoint_finish_hover),
                ResourcesUtils.getString(R.string.waypoint_finish_go_home)));
        finishActionDrop.setOnItemClickListener(position -> {
            finishType = position;
            notifyDataChange();
        });
        cameraActionDrop.setDatas(Arrays.asList(ResourcesUtils.getString(R.string.waypoint_camera_action_none),
                ResourcesUtils.getString(R.string.waypoint_camera_action_timelapse)));
        cameraActionDrop.setOnItemClickListener(position -> {
            // setCameraAction stores the index and updates the drop. Position 1, timelapse, also
            // shows the interval row, and any other position hides it.
            setCameraAction(position);
            setTimelapseDropVisible(position == 1 ? VISIBLE : GONE);
            // The map takes timelapse photos once it has an interval: timelapse sends the one shown
            if (position == 1 && listener != null) {
                listener.onTimelapseIntervalChanged(timelapse);
            }
        });
        List<String> intervals = new ArrayList<>();
        for (PhotoTimelapseInterval interval : TIMELAPSE_INTERVALS) {
            // Labels add an "s" to getValue20, while updateTimelapseDropView compares against
            // getValue20 alone.
            intervals.add(interval.getValue20() + "s");
        }
        timelapseDrop.updateSpinnerItemList(intervals);
        timelapseDrop.setCellSpinnerViewListener(position -> {
            // The spinner position indexes TIMELAPSE_INTERVALS directly, since the labels were
            // built from it in order.
            timelapse = TIMELAPSE_INTERVALS[position];
            if (listener != null) {
                listener.onTimelapseIntervalChanged(timelapse);
            }
        });
        // The interval row stays hidden until timelapse is picked.
        setTimelapseDropVisible(GONE);
        contentContainer.addView(contentView);

        View bottomView = inflater.inflate(R.layout.waypoint_set_bottom, bottomContainer, false);
        btnAdd = bottomView.findViewById(R.id.btn_add);
        btnStart = bottomView.findViewById(R.id.btn_start);
        btnAdd.setOnClickListener(v -> {
            if (listener != null) {
                listener.waypointAddConfirm();
            }
        });
        btnStart.setOnClickListener(v -> {
            if (listener != null) {
                listener.waypointMissionStart();
            }
        });
        bottomContainer.addView(bottomView);
        // Called last because it uses the drops and text views assigned above. It also leaves
        // start disabled, since isConnect starts false and the count becomes 0.
        resetView();
    }

    public void setWaypointSetViewLisetener(WaypointSetViewListener listener) {
        this.listener = listener;
    }

    private void notifyDataChange() {
        if (listener != null) {
            // The second argument is always 1 from this panel.
            listener.waypointCurDataChange(getAdvacneData(), 1);
        }
    }

    /**
     * 航点的公共参数:默认高度和速度,以及面板上选中的航向、避障和完成动作
     */
    public WaypointAdvanceDataBean getAdvacneData() {
        // A new bean is built on each call from the current fields; speed and heading degree come
        // from MissionConstant defaults.
        WaypointAdvanceDataBean bean = new WaypointAdvanceDataBean();
        bean.setAltitude(defaultAltitude);
        bean.setSpeed(MissionConstant.getWaypointSpeedDefault());
        bean.setHeading(headingMode);
        bean.setHeadingDegree(MissionConstant.getWaypointHeadingDefault());
        bean.setAvoidance(avoidance);
        // the finish actions listed: 1 hovers on the last waypoint, 2 returns home
        bean.setFinishType(finishType + 1);
        return bean;
    }

    /**
     * 航向为自定义(2)时各航点要设置航向角
     */
    public boolean isNeedShowHeading() {
        return headingMode == 2;
    }

    public void setCreateWaypointByClick() {
        // Shows index 1, the map-click entry, in the create-way drop.
        createWayDrop.notifyDataChange(AdvancedItemEnum.ORBIT_FLIGHT_DIRECTION, 1);
    }

    public void showWaypointClearDialog() {
        clearDialog.setTitle(ResourcesUtils.getString(R.string.warn));
        clearDialog.setContent(ResourcesUtils.getString(R.string.waypoint_exit_content));
        // Yes dismisses the dialog and then asks the listener to clear; no only dismisses it.
        clearDialog.setOkClickListener(R.string.yes, v -> {
            clearDialog.dismissDialog();
            if (listener != null) {
                listener.waypointClearConfirm();
            }
        });
        clearDialog.setCancelClickListener(R.string.no, v -> clearDialog.dismissDialog());
        clearDialog.show();
    }

    public int getCameraAction() {
        return cameraAction;
    }

    public void setCameraAction(int cameraAction) {
        this.cameraAction = cameraAction;
        // Only the stored index and the drop change here; the interval row's visibility is set
        // separately by the camera drop handler and showFileValues.
        cameraActionDrop.notifyDataChange(AdvancedItemEnum.ORBIT_FLIGHT_DIRECTION, cameraAction);
    }

    public PhotoTimelapseInterval getTimelapse() {
        return timelapse;
    }

    /**
     * Takes View visibility constants such as VISIBLE or GONE.
     */
    public void setTimelapseDropVisible(int visibility) {
        timelapseIntervalLayout.setVisibility(visibility);
    }

    /**
     * @param timeLapse 间隔秒数的文字,例如 "5"
     */
    public void updateTimelapseDropView(String timeLapse) {
        // Linear search on getValue20. The first match sets both the field and the spinner, and
        // with no match neither changes.
        for (int i = 0; i < TIMELAPSE_INTERVALS.length; i++) {
            if (TIMELAPSE_INTERVALS[i].getValue20().equals(timeLapse)) {
                timelapse = TIMELAPSE_INTERVALS[i];
                timelapseDrop.selectIndex(i);
                return;
            }
        }
    }

    /**
     * Returns every drop to index 0 and hides the interval row, but leaves timelapse and
     * defaultAltitude as they are. Zeroing the count also refreshes the start button.
     */
    public void resetView() {
        headingMode = 0;
        avoidance = 0;
        finishType = 0;
        cameraAction = 0;
        headingDrop.notifyDataChange(AdvancedItemEnum.ORBIT_FLIGHT_DIRECTION, 0);
        avoidDrop.notifyDataChange(AdvancedItemEnum.ORBIT_FLIGHT_DIRECTION, 0);
        finishActionDrop.notifyDataChange(AdvancedItemEnum.ORBIT_FLIGHT_DIRECTION, 0);
        cameraActionDrop.notifyDataChange(AdvancedItemEnum.ORBIT_FLIGHT_DIRECTION, 0);
        createWayDrop.notifyDataChange(AdvancedItemEnum.ORBIT_FLIGHT_DIRECTION, 0);
        setTimelapseDropVisible(GONE);
        setWaypointNum(0);
        setWaypointTotalDistance(0);
    }

    /**
     * 未连接时不能用飞机位置加点,也不能开始任务
     */
    public void resetViewBaseConnectState(boolean isConnect) {
        this.isConnect = isConnect;
        btnAdd.setEnabled(isConnect);
        // A disabled button is dimmed to 30% opacity.
        btnAdd.setAlpha(isConnect ? 1f : 0.3f);
        showStartState();
    }

    /**
     * 连接且有航点时才能开始任务
     */
    private void showStartState() {
        // Example: when connected with 0 waypoints, start stays disabled; adding the first
        // waypoint through setWaypointNum(1) enables it.
        btnStart.setEnabled(isConnect && waypointNum > 0);
        btnStart.setAlpha(isConnect && waypointNum > 0 ? 1f : 0.3f);
    }

    public void setDefaultAltitudeValue(int altitude) {
        defaultAltitude = altitude;
    }

    public void setWaypointNum(int waypointNum) {
        this.waypointNum = waypointNum;
        numWaypointTv.setText(String.valueOf(waypointNum));
        // Each count change re-checks whether start may be enabled.
        showStartState();
    }

    public void setWaypointTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
        // TransformUtils formats the raw distance, with its unit, for display.
        totalDistanceTv.setText(TransformUtils.getDistanceValueWithm(totalDistance));
    }

    public void showWaypointFileData(WaypointFileBean fileBean) {
        // Both overloads go through one method, since values are read from Gson's JSON tree rather
        // than from either bean type.
        showFileValues(fileBean);
    }

    public void showWaypointFileData(WaypointFileBeanV2 fileBean) {
        showFileValues(fileBean);
    }

    /**
     * 载入的航线:面板显示文件的航向、避障和完成动作(航点数和距离由地图报告),相机动作和延时间隔由调用方按文件内容设置。
     * 两个版本的文件都经 Gson 按同样的大驼峰名字读取,与地图读取方式相同
     */
    private void showFileValues(Object fileBean) {
        // Serialising with UPPER_CAMEL_CASE gives capitalised member names such as Data, Waypoints
        // and FinishAction, the same names both file versions are read by.
        JsonObject data = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create()
                .toJsonTree(fileBean).getAsJsonObject().getAsJsonObject("Data");
        // Each waypoint overwrites headingMode, so the last waypoint's mode is shown; with no
        // waypoints the earlier value stays.
        for (JsonElement waypoint : data.getAsJsonArray("Waypoints")) {
            headingMode = waypoint.getAsJsonObject().get("HeadingMode").getAsInt();
        }
        avoidance = data.get("ObstacleAvoidanceMode").getAsInt();
        // FinishAction is stored one-based: 2 becomes index 1, go home.
        finishType = data.get("FinishAction").getAsInt() - 1;
        headingDrop.notifyDataChange(AdvancedItemEnum.ORBIT_FLIGHT_DIRECTION, headingMode);
        avoidDrop.notifyDataChange(AdvancedItemEnum.ORBIT_FLIGHT_DIRECTION, avoidance);
        finishActionDrop.notifyDataChange(AdvancedItemEnum.ORBIT_FLIGHT_DIRECTION, finishType);
        // Camera action goes back to none and the interval row is hidden here.
        setCameraAction(0);
        setTimelapseDropVisible(GONE);
    }

    /**
     * 单位切换后,总距离按新单位重新显示
     */
    public void restoreDataBaseUnitChange() {
        // The stored raw value is passed through again so that it is reformatted in the current
        // unit.
        setWaypointTotalDistance(totalDistance);
    }
}
