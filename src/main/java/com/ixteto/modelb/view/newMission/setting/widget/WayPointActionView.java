/*
 * Edits the camera actions of one waypoint in two modes: mode 0 shows the model's single segment
 * action, and mode 1 shows a horizontal, numbered list of waypoint actions with one selected. The
 * current item is edited in a SegmentActionView placed in layoutContent. CameraActionValue gives
 * that editor the item's starting values, and the editor's callbacks write changes straight back
 * into the same CameraActionItem. The add and delete buttons change the model's mission action
 * list and then rebuild the list and the editor. initAction must supply a model before add or
 * delete is clicked, and resetView redraws everything from the model whenever the mode or the
 * model changes.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.FocusPressLayout;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.CameraActionItem;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointModel;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.modelblib.view.base.BaseRecyclerAdapter;
import com.ixteto.modelblib.view.base.SmartViewHolder;
import com.ixteto.sdk.mission.wp.enums.DroneHeadingControl;

import java.util.List;

public class WayPointActionView extends LinearLayout {

    public interface OnActionChangeListener {
        /**
         * Called with this view's waypoint index when an action's camera action type changes.
         */
        void onPointActionChanged(int wpIndex);

        /**
         * Called after each add or delete that goes through.
         */
        void onChange();
    }

    private OnActionChangeListener mOnActionChangeListener;
    @BindView(R.id.id_waypoint_action_fly_over)
    IxtetoTextView flyOverTv;
    @BindView(R.id.id_waypoint_action_hover)
    IxtetoTextView hoverTv;
    @BindView(R.id.id_tip_tv)
    IxtetoTextView tipTv;
    @BindView(R.id.layout_content)
    FrameLayout layoutContent;
    @BindView(R.id.layout_action_default)
    ConstraintLayout layoutDefault;
    @BindView(R.id.id_action_add_fpl)
    FocusPressLayout addFpl;
    @BindView(R.id.id_action_delete_fpl)
    FocusPressLayout deleteFpl;
    @BindView(R.id.id_action_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.id_scroll_left_iv)
    ImageView leftScrollIv;
    @BindView(R.id.id_scroll_right_iv)
    ImageView rightScrollIv;
    /**
     * Replaced by a new instance on each initCameraItemList call.
     */
    private BaseRecyclerAdapter<CameraActionItem> adapter;
    private WaypointModel mWaypointModel;

    // 0: segment action, 1: waypoint action
    private int mCurrentActionType = 0;
    /**
     * Index of this waypoint, passed unchanged to onPointActionChanged.
     */
    private int mWaypointIdx = 0;
    /**
     * Position in the waypoint action list that delete removes; kept in step with the selected
     * row.
     */
    private int mCurrentIndex = 0;

    public WayPointActionView(Context context) {
        this(context, null);
    }

    public WayPointActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WayPointActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public WayPointActionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.view_mission_way_point_action, this, true);
        ButterKnife.bind(this, root);
        // No action exists before a model arrives, so delete starts hidden.
        deleteFpl.setVisibility(INVISIBLE);
        setActionType(mCurrentActionType);
        tipTv.setText(getResources().getString(R.string.mission_edit_payload_action_leg));
    }

    public void initAction(WaypointModel model, int waypointIdx) {
        if (model == null) return;
        this.mWaypointModel = model;
        this.mWaypointIdx = waypointIdx;
        // A waypoint with a positive turn radius offers only the segment action: the mode is
        // forced to 0 and the hover button is hidden. Otherwise the previous mode is kept.
        if (mWaypointModel.getTurnRadius() > 0) {
            this.mCurrentActionType = 0;
            tipTv.setText(getResources().getString(R.string.mission_edit_payload_action_leg));
            hoverTv.setVisibility(GONE);
        } else {
            hoverTv.setVisibility(VISIBLE);
        }
        resetView();
    }

    public void setOnActionChangeListener(OnActionChangeListener listener) {
        mOnActionChangeListener = listener;
    }

    private void resetView() {
        setActionType(mCurrentActionType);
        // Clears the editor and the list and shows the default panel; the branches below replace
        // them when there is something to show.
        layoutContent.removeAllViews();
        recyclerView.setVisibility(INVISIBLE);
        layoutDefault.setVisibility(VISIBLE);
        if (mWaypointModel != null) {

            if (mCurrentActionType == 0) {
                CameraActionItem actionItem = mWaypointModel.getSegmentAction();
                if (null != actionItem) {
                    addCameraActionView(actionItem);
                    addFpl.setVisibility(INVISIBLE);
                    deleteFpl.setVisibility(VISIBLE);
                } else {
                    addFpl.setVisibility(VISIBLE);
                    deleteFpl.setVisibility(INVISIBLE);
                }
            } else {
                List<CameraActionItem> pointActions = mWaypointModel.getWayPointActions();
                if (pointActions.isEmpty()) {
                    addFpl.setVisibility(VISIBLE);
                    deleteFpl.setVisibility(INVISIBLE);
                    return;
                } else if (pointActions.size() > 9) {
                    addFpl.setVisibility(INVISIBLE);
                    deleteFpl.setVisibility(VISIBLE);
                } else {
                    addFpl.setVisibility(VISIBLE);
                    deleteFpl.setVisibility(VISIBLE);
                }
                // Picks the first selected item, or 0 when none is selected.
                mCurrentIndex = 0;
                for (int i = 0; i < pointActions.size(); i++) {
                    if (pointActions.get(i).isSelected()) {
                        mCurrentIndex = i;
                        break;
                    }
                }
                initCameraItemList();
                // Shows an editor for the model's index-0 action at once; when the selected row
                // binds, onBindViewHolder replaces it with that row's editor.
                addCameraActionView(mWaypointModel.getCameraActionByIndex(0));
            }
        }
    }

    private void initCameraItemList() {
        recyclerView.setVisibility(VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new BaseRecyclerAdapter<CameraActionItem>(R.layout.item_camera_action_edit) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, CameraActionItem model, int position) {
                // Labels are two digits counted from 1: position 0 shows "01" and position 9 shows
                // "10".
                holder.text(R.id.id_item_mission_edt_value, position < 9 ? "0" + (position + 1) : "" + (position + 1));
                View mainView = holder.itemView.findViewById(R.id.id_item_edit_layout);
                if (model.isSelected()) {
                    // Binding the selected row rebuilds the editor for it, so every full rebind of
                    // the list re-creates the editor.
                    addCameraActionView(model);
                    mainView.setBackground(ResourcesUtils.getDrawable(R.drawable.shape_blue_bg));
                } else {
                    mainView.setBackgroundColor(ResourcesUtils.getColor(R.color.transparent));
                }
                mainView.setOnClickListener(v -> {
                    // A click makes this row the only selected one, redraws the list, opens its
                    // editor and scrolls to it.
                    mCurrentIndex = position;
                    for (CameraActionItem actionItem : adapter.getData()) {
                        actionItem.setSelected(false);
                    }
                    model.setSelected(true);
                    adapter.notifyDataSetChanged();
                    addCameraActionView(model);
                    recyclerView.smoothScrollToPosition(position);
                });
            }
        };


        List<CameraActionItem> actionItems = mWaypointModel.getWayPointActions();
        adapter.refresh(actionItems);
        recyclerView.setAdapter(adapter);
        // The arrow icons are updated only when a scroll comes to rest.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    refreshScrollIcon();
                }
            }
        });
        // Posted so the scroll runs after the new adapter is attached, bringing the first selected
        // row into view.
        recyclerView.post(() -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                CameraActionItem item = adapter.getItem(i);
                if (item.isSelected()) {
                    recyclerView.scrollToPosition(i);
                    break;
                }
            }
        });
    }

    private void refreshScrollIcon() {
        // Direction -1 tests scrolling toward the start, and 1 toward the end.
        leftScrollIv.setVisibility(recyclerView.canScrollHorizontally(-1) ? VISIBLE : INVISIBLE);
        rightScrollIv.setVisibility(recyclerView.canScrollHorizontally(1) ? VISIBLE : INVISIBLE);
    }

    private void addCameraActionView(CameraActionItem item) {
        // Only one editor is shown at a time; a null item leaves the content empty and the default
        // panel as it was.
        layoutContent.removeAllViews();
        if (item == null) return;
        SegmentActionView segmentActionView = new SegmentActionView(getContext());
        // The editor gets the current mode and reads its starting values from the item through
        // CameraActionValue.
        segmentActionView.initAction(mCurrentActionType, new CameraActionValue(item));
        segmentActionView.setOnValueChangeListener(new SegmentActionView.OnValueChangeListener() {
            @Override
            public void onCameraActionChange(CameraActionType action) {
                item.setCameraActionType(action);
                if (mOnActionChangeListener != null) {
                    // Only a change of action type is reported; the other callbacks below just
                    // store their value in the item, and spacing passes through
                    // TransformUtils.getHeightMps first.
                    mOnActionChangeListener.onPointActionChanged(mWaypointIdx);
                }
            }

            @Override
            public void onTakeInterval(int interval) {
                item.setCameraInterval(interval);
            }

            @Override
            public void onPhotoSpacing(int spacing) {
                item.setCameraDistance(TransformUtils.getHeightMps(spacing));
            }

            @Override
            public void onTakeTime(int takeTime) {
                item.setTakePhotoTime(takeTime);
            }

            @Override
            public void onRecordTime(int recordTime) {
                item.setRecordTime(recordTime);
            }

            @Override
            public void onHoverTime(int hoverTime) {
                item.setHoverTime(hoverTime);
            }

            @Override
            public void onGimbalPitchValue(int pitchValue) {
                item.setGimbalPitch(pitchValue);
            }

            @Override
            public void onFlightDirection(DroneHeadingControl headingControl, int directionValue) {
                item.setDroneHeadingControl(headingControl);
                item.setDroneYaw(directionValue);
            }
        });
        layoutContent.addView(segmentActionView);
        layoutDefault.setVisibility(GONE);
    }

    /**
     * In mode 0, creates a segment action only if none exists and opens its editor. In mode 1,
     * appends a new selected action with a default type and heading, makes it current and rebuilds
     * the list. E.g. with 9 actions, adding makes 10 and hides add.
     */
    @OnClick(R.id.id_action_add_fpl)
    synchronized void onAddAction() {
        deleteFpl.setVisibility(VISIBLE);
        // Mode 0 allows one segment action, so add is hidden; mode 1 keeps add until the limit
        // below.
        addFpl.setVisibility(mCurrentActionType == 0 ? INVISIBLE : VISIBLE);
        if (mCurrentActionType == 0) {
            if (mWaypointModel.getSegmentAction() == null) {
                CameraActionItem item = new CameraActionItem();
                mWaypointModel.getMissionActions().add(item);
            }
            addCameraActionView(mWaypointModel.getSegmentAction());
        } else {
            // With 10 or more waypoint actions, nothing is added and no listener is called.
            if (mWaypointModel.getWayPointActions().size() > 9) return;
            // Clearing the selection on every mission action first leaves the new item as the only
            // selected one.
            for (CameraActionItem item : mWaypointModel.getMissionActions()) {
                item.setSelected(false);
            }
            CameraActionItem item = new CameraActionItem();
            item.setCameraActionType(CameraActionType.POINT_TIMELAPSE); //设置默认动作
            item.setSelected(true);
            item.setDroneHeadingControl(DroneHeadingControl.CUSTOM); //设置航向角类型
            mWaypointModel.getMissionActions().add(item);
            // The new item is the last waypoint action, e.g. index 3 when there are now 4.
            mCurrentIndex = mWaypointModel.getWayPointActions().size() - 1;
            initCameraItemList();
            addCameraActionView(item);
            if (mWaypointModel.getWayPointActions().size() > 9) {
                addFpl.setVisibility(INVISIBLE);
            }
        }

        layoutDefault.setVisibility(GONE);

        if (null != mOnActionChangeListener) {
            mOnActionChangeListener.onChange();
        }
    }

    /**
     * In mode 0, removes the segment action; in mode 1, removes the action at mCurrentIndex and
     * selects the one now at that position or before it.
     */
    @OnClick(R.id.id_action_delete_fpl)
    synchronized void onDeleteAction() {
        layoutContent.removeAllViews();
        layoutDefault.setVisibility(VISIBLE);
        addFpl.setVisibility(VISIBLE);
        if (mCurrentActionType == 0) {
            mWaypointModel.deleteSegmentAction();
            deleteFpl.setVisibility(INVISIBLE);
        } else {
            mWaypointModel.deleteCameraActionByIndex(mCurrentIndex);
            // Deleting the last item moves the index back, e.g. 3 actions with index 2 leave 2
            // actions and index 1; deleting an earlier item keeps the index, which then points at
            // the following item.
            if (mCurrentIndex >= mWaypointModel.getWayPointActions().size()) {
                --mCurrentIndex;
            }
            // With none left, only add and the default panel stay visible.
            if (mWaypointModel.getWayPointActions().size() == 0) {
                deleteFpl.setVisibility(INVISIBLE);
                recyclerView.setVisibility(INVISIBLE);
            } else {
                List<CameraActionItem> itemList = mWaypointModel.getWayPointActions();
                // The selection is reset so only the new current item is selected before the list
                // is rebuilt.
                for (int j = 0; j < itemList.size(); j++) {
                    itemList.get(j).setSelected(j == mCurrentIndex);
                }
                initCameraItemList();
                addCameraActionView(mWaypointModel.getCameraActionByIndex(mCurrentIndex));
            }
        }

        if (null != mOnActionChangeListener) {
            mOnActionChangeListener.onChange();
        }
    }

    /**
     * Switches to mode 0, sets the segment tip text and rebuilds the panel from the model.
     */
    @OnClick(R.id.id_waypoint_action_fly_over)
    void onSelectSegmentAction() {
        tipTv.setText(getResources().getString(R.string.mission_edit_payload_action_leg));
        mCurrentActionType = 0;
        resetView();
    }

    /**
     * Switches to mode 1 with its own tip text and rebuilds the panel.
     */
    @OnClick(R.id.id_waypoint_action_hover)
    void onSelectWayAction() {
        tipTv.setText(getResources().getString(R.string.mission_edit_payload_action_tip));
        mCurrentActionType = 1;
        resetView();
    }

    /**
     * Only updates which mode button looks selected; mCurrentActionType is not changed here.
     */
    public void setActionType(int type) {
        flyOverTv.setSelected(type == 0);
        hoverTv.setSelected(type == 1);
    }

    /**
     * Read-only view of a CameraActionItem for the editor; each getter reads the item's field at
     * call time, so it reflects edits made since.
     */
    private static class CameraActionValue implements SegmentActionView.ActionValue {

        private final CameraActionItem item;

        public CameraActionValue(CameraActionItem item) {
            this.item = item;
        }

        @Override
        public CameraActionType getCameraAction() {
            return item.getCameraActionType();
        }

        @Override
        public int getTakeInterval() {
            return item.getCameraInterval();
        }

        @Override
        public float getPhotoSpacing() {
            return item.getCameraDistance();
        }

        @Override
        public int getTakeTime() {
            return item.getTakePhotoTime();
        }

        @Override
        public int getRecordTime() {
            return item.getRecordTime();
        }

        @Override
        public int getHoverTime() {
            return item.getHoverTime();
        }

        @Override
        public float getGimbalPitchAngle() {
            return item.getGimbalPitch();
        }

        @Override
        public DroneHeadingControl getFlyDirection() {
            return item.getDroneHeadingControl();
        }

        @Override
        public float getFlyDirectionAngle() {
            return item.getDroneYaw();
        }
    }
}
