/*
 * Edits the fly action and the list of camera actions for one waypoint. The public
 * setWaypointModel stores the models and rebuilds the screen. That covers the fly-over and hover
 * tabs, a hover-time slider for HOVER, a horizontal numbered list of camera actions, and either a
 * CameraActionView for the selected item or an empty view. Add and delete taps and slider changes
 * write into the stored WaypointModel in place, rebuild, and notify the ActionViewListener. Tab
 * taps only ask the listener to change the action type; the screen is redrawn when a model is set
 * again. Without a listener taps report nothing, and add and delete leave the data untouched until
 * a model is set.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.FocusPressLayout;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.CameraActionItem;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointModel;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.presenter.newMission.MissionPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.view.base.BaseRecyclerAdapter;
import com.ixteto.modelblib.view.base.SmartViewHolder;
import com.ixteto.sdk.mission.wp.MissionActionType;
import com.ixteto.sdk.mission.wp.enums.DroneHeadingControl;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑任务航点动作view
 */
public class ActionView extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.id_waypoint_action_fly_over)
    IxtetoTextView flyOverTv;

    @BindView(R.id.id_waypoint_action_hover)
    IxtetoTextView hoverTv;

    @BindView(R.id.id_fly_action_container)
    FrameLayout flyActionContainer;

    @BindView(R.id.id_payload_action_container)
    ScrollView payloadActionContainer;

    @BindView(R.id.id_action_add_fpl)
    FocusPressLayout addFpl;

    @BindView(R.id.id_action_delete_fpl)
    FocusPressLayout deleteFpl;

    @BindView(R.id.id_scroll_left_iv)
    ImageView leftScrollIv;

    @BindView(R.id.id_scroll_right_iv)
    ImageView rightScrollIv;

    @BindView(R.id.id_action_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.title)
    TextView mTitle;

    /**
     * Hover-time slider, created on the first HOVER rebuild and then reused; its listener writes
     * each new value into waypointModel and refreshes the camera view.
     */
    private CommonSeekBarView hoverActionView;

    /**
     * Built the first time a non-empty action list is shown and reused after that; it stays null
     * until then, which refreshCameraActionView checks.
     */
    private CameraActionView cameraActionView;

    private CameraActionEmptyView emptyView;

    private ActionViewListener listener;

    private BaseRecyclerAdapter<CameraActionItem> adapter;

    private WaypointMissionModel missionModel;

    /**
     * The model being edited; action lists and hover time are written into this object directly
     * rather than into a copy.
     */
    private WaypointModel waypointModel;

    private NotificationDialog actionChangeDialog;

    /**
     * Read each time addCameraActionView runs, so a change reaches the camera view on the next
     * rebuild.
     */
    private boolean isGimbalLimit = false;

    private MissionPresenter.MissionEditDataRequest mRequestManager;

    public ActionView(Context context) {
        this(context, null);
    }

    public ActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this LinearLayout and binds the fields before initUi, which needs
     * them non-null.
     */
    public ActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater factory = LayoutInflater.from(context);
        View view = factory.inflate(R.layout.view_mission_edit_action, this);
        ButterKnife.bind(this, view);
        initUi();
    }

    private void initUi() {
        // onActionChange is reported on every tap, even on an already selected tab. The type
        // change is only requested when fly over is not yet selected.
        flyOverTv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onActionChange(0);
            }
            if (null != listener && !flyOverTv.isSelected()) {
                // With more than two camera actions, a confirmation dialog comes first; for
                // example three actions open the dialog, while two switch at once.
                if (waypointModel != null && waypointModel.getMissionActions() != null && waypointModel.getMissionActions().size() > 2) {
                    showActionChangeDialog();
                    return;
                }
                listener.waypointActionChange(MissionActionType.FLY_OVER);
                listener.cameraActionChange();
            }
        });
        hoverTv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onActionChange(1);
            }
            // Hover has no confirmation step, because switching to hover never loses the add
            // button.
            if (null != listener && !hoverTv.isSelected()) {
                listener.waypointActionChange(MissionActionType.HOVER);
                listener.cameraActionChange();
            }
        });

        addFpl.setOnClickListener(this);
        deleteFpl.setOnClickListener(this);


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new BaseRecyclerAdapter<CameraActionItem>(R.layout.item_camera_action_edit) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, CameraActionItem model, int position) {
                String text;
                // Labels are one-based and padded to two digits: position 0 shows 01, position 8
                // shows 09, and position 9 shows 10.
                if (position < 9) {
                    text = "0" + (position + 1);
                } else {
                    text = "" + (position + 1);
                }
                holder.text(R.id.id_item_mission_edt_value, text);
                View view = holder.itemView.findViewById(R.id.id_item_edit_layout);
                if(model.isSelected()){
                    view.setBackground(ResourcesUtils.getDrawable(R.drawable.shape_blue_bg));
                }else {
                    view.setBackgroundColor(ResourcesUtils.getColor(R.color.transparent));
                }
                // Tapping a row shows it in the camera view, then makes it the only selected item,
                // so the delete button acts on it.
                view.setOnClickListener(view1 -> {
                    itemClick(model);
                    for (CameraActionItem data : adapter.getData()) {
                        data.setSelected(false);
                    }
                    model.setSelected(true);
                    adapter.notifyDataSetChanged();
                    recyclerView.smoothScrollToPosition(position);
                });
            }
        };
        recyclerView.setAdapter(adapter);
        // Arrow visibility is recomputed only once scrolling settles, not on every scrolled pixel.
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
     * 0 selects fly over and 1 selects hover; any other value clears both tabs.
     */
    public void setActionSelect(int action) {
        flyOverTv.setSelected(action == 0);
        hoverTv.setSelected(action == 1);
    }

    /**
     * The dialog is created once and reused, but its button listeners are replaced on every call.
     * It is opened only from the fly-over tap after a non-null listener check, so the OK handler
     * can call listener directly.
     */
    private void showActionChangeDialog() {
        if (actionChangeDialog == null) {
            actionChangeDialog = new NotificationDialog(getContext());
        }
        actionChangeDialog.setTitleType(NotificationDialog.NotificationDialogType.Note)
                .setContent(R.string.change_waypoint_action_tip)
                .setOkClickListener(R.string.yes, (view) -> {
                    actionChangeDialog.dismissDialog();
                    listener.cameraActionChange();
                    listener.waypointActionChange(MissionActionType.FLY_OVER);
                })
                .setCancelClickListener(R.string.no, view -> {
                    actionChangeDialog.dismissDialog();
                });

        if (!actionChangeDialog.isShowing()) {
            actionChangeDialog.show();
        }
    }

    /**
     * -1 checks for room toward the start of the list and 1 toward the end. An arrow becomes
     * INVISIBLE, keeping its space, when nothing lies further that way.
     */
    private void refreshScrollIcon() {
        leftScrollIv.setVisibility(recyclerView.canScrollHorizontally(-1) ? VISIBLE : INVISIBLE);
        rightScrollIv.setVisibility(recyclerView.canScrollHorizontally(1) ? VISIBLE : INVISIBLE);
    }

    @OnClick(R.id.id_scroll_left_iv)
    void scrollLeft() {
        // Both arrows scroll by the fixed common_50dp dimension, and the idle scroll state then
        // updates the arrows.
        int distance = (int) ResourcesUtils.getDimension(R.dimen.common_50dp);
        recyclerView.smoothScrollBy(-distance, 0);
    }

    @OnClick(R.id.id_scroll_right_iv)
    void scrollRight() {
        int distance = (int) ResourcesUtils.getDimension(R.dimen.common_50dp);
        recyclerView.smoothScrollBy(distance, 0);
    }

    private void itemClick(CameraActionItem model) {
        cameraActionView.setCameraActionItem(model);
    }

    /**
     * Consumes every touch that reaches this layout, so taps on empty areas do not fall through to
     * views beneath it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_action_add_fpl:
                if (listener != null) {
                    listener.onAddAction();
                }
                if (waypointModel == null) {
                    return;
                }
                // A new action defaults to TAKE_PHOTO for fly over and to TIMELAPSE otherwise.
                MissionActionType actionType = waypointModel.getMissionActionType();
                CameraActionItem item = new CameraActionItem();
                if (actionType == MissionActionType.FLY_OVER) {
                    item.setCameraActionType(CameraActionType.TAKE_PHOTO);
                } else {
                    item.setCameraActionType(CameraActionType.TIMELAPSE);
                }

                // The list is copied, grown and set back on the model. The rebuild then selects
                // the last item, so the new action is the one shown.
                List<CameraActionItem> list = new ArrayList<>(waypointModel.getMissionActions());
                list.add(item);
                waypointModel.setMissionActions(list);
                setWaypointModel(waypointModel);
                if (listener != null) {
                    listener.cameraActionChange();
                }
                break;
            case R.id.id_action_delete_fpl:
                if (listener != null) {
                    listener.onReduceAction();
                }
                if (waypointModel == null) {
                    return;
                }
                // Removes only the first selected item; the break also ends the loop right after
                // the removal. If nothing is selected the list is unchanged but still rebuilt,
                // which reselects the last item.
                List<CameraActionItem> delList = new ArrayList<>(waypointModel.getMissionActions());
                for (CameraActionItem cameraActionItem : delList) {
                    if (cameraActionItem.isSelected()) {
                        delList.remove(cameraActionItem);
                        break;
                    }
                }
                waypointModel.setMissionActions(delList);
                setWaypointModel(waypointModel);
                if (listener != null) {
                    listener.cameraActionChange();
                }
                break;
        }
    }

    public void addCameraActionView() {
        // Clearing first means the container holds exactly one child: either the camera view or
        // the empty view.
        payloadActionContainer.removeAllViews();
        if (cameraActionView == null) {
            cameraActionView = new CameraActionView(getContext());
            cameraActionView.setRequestManager(mRequestManager);
            // headingControlChange is ignored, while yaw and camera-action changes are passed on
            // to this view's listener when one is set.
            cameraActionView.setCameraActionViewListener(new CameraActionView.CameraActionViewListener() {
                @Override
                public void headingControlChange(DroneHeadingControl headingControl) {

                }

                @Override
                public void yawChange(DroneHeadingControl control, float yaw) {
                    if (listener != null) {
                        listener.yawChange(control, yaw);
                    }
                }

                @Override
                public void cameraActionChange() {
                    if (listener != null) {
                        listener.cameraActionChange();
                    }
                }
            });
        }
        cameraActionView.setIsGimbalLimit(isGimbalLimit);
        payloadActionContainer.addView(cameraActionView);
    }

    private void addCameraActionEmptyView() {
        payloadActionContainer.removeAllViews();
        if (emptyView == null) {
            emptyView = new CameraActionEmptyView(getContext());
        }
        payloadActionContainer.addView(emptyView);
    }

    /**
     * Does nothing if either argument is null, so the previous models stay on screen.
     */
    public void setWaypointModel(WaypointModel model, WaypointMissionModel missionModel) {
        if (model == null || missionModel == null) {
            return;
        }
        this.missionModel = missionModel;
        waypointModel = model;
        setWaypointModel(model);
    }

    /**
     * Rebuilds every part from the model. Both callers pass waypointModel itself, which the hover
     * slider's listener also writes to.
     */
    private void setWaypointModel(WaypointModel model) {
        MissionActionType type = model.getMissionActionType();
        // Cleared on each rebuild, so the slider appears only for HOVER and the container stays
        // empty for other types.
        flyActionContainer.removeAllViews();
        switch (type) {
            case HOVER:
                flyOverTv.setSelected(false);
                hoverTv.setSelected(true);
                addFpl.setVisibility(VISIBLE);
                if (hoverActionView == null) {
                    hoverActionView = new CommonSeekBarView(getContext());
                    hoverActionView.setOnProcessChangeListener(process -> {
                        waypointModel.setHoverTime(process);
                        refreshCameraActionView(waypointModel);
                    });
                }
                hoverActionView.setUnit("s");
                flyActionContainer.addView(hoverActionView);
                hoverActionView.setTitle(ResourcesUtils.getString(R.string.mission_edit_fly_action_hover_time));
                // setRange runs before setProcess so the stored hover time is applied against the
                // 10 to 1800 range.
                hoverActionView.setRange(10, 1800);
                hoverActionView.setProcess(waypointModel.getHoverTime());
                flyActionContainer.setVisibility(VISIBLE);
                break;
            case FLY_OVER:
                flyOverTv.setSelected(true);
                hoverTv.setSelected(false);
                break;
            default:
                flyOverTv.setSelected(true);
                hoverTv.setSelected(false);
                break;
        }
        // Clears every selection and selects the last item. After an add the new action is shown;
        // after a delete the last remaining one is.
        if (model.getMissionActions() != null && model.getMissionActions().size() > 0) {
            List<CameraActionItem> list = model.getMissionActions();
            for (CameraActionItem item : list) {
                item.setSelected(false);
            }
            CameraActionItem item = list.get(list.size() - 1);
            item.setSelected(true);
            adapter.refresh(list);
            recyclerView.scrollToPosition(list.size() - 1);
            // Arrow state is refreshed 200 ms later, giving the jump to the end of the list time
            // to take effect.
            ThreadUtils.postDelayedOnUiThread(() -> refreshScrollIcon(), 200);


            addCameraActionView();

            cameraActionView.setWaypointAction(type);
            if (type == MissionActionType.HOVER) {
                // The camera view gets the slider's current value along with the action type.
                cameraActionView.setHoverTime(hoverActionView.getProcess());
            }

            cameraActionView.setWaypointModel(waypointModel);

            cameraActionView.setCameraActionItem(item);
            // For fly over the add button hides once any action exists, so only one action can be
            // added there. Reaching 32 actions hides it for any type.
            if (type == MissionActionType.FLY_OVER || model.getMissionActions().size() == 32) {
                addFpl.setVisibility(GONE);
            }
            deleteFpl.setVisibility(VISIBLE);
        } else {
            // Only a non-null, empty list is pushed to the adapter to clear its rows.
            if (model.getMissionActions() != null && model.getMissionActions().size() == 0) {
                adapter.refresh(model.getMissionActions());
            }
            addCameraActionEmptyView();
            addFpl.setVisibility(VISIBLE);
            deleteFpl.setVisibility(GONE);
        }
    }

    /**
     * Called when the hover slider changes. It finds the selected item, or null if none is
     * selected, and passes the new hover time and that item to the camera view.
     */
    private void refreshCameraActionView(WaypointModel model) {
        CameraActionItem selectItem = null;
        for (CameraActionItem item : model.getMissionActions()) {
            if (item.isSelected()) {
                selectItem = item;
                break;
            }
        }
        if (cameraActionView == null) {
            return;
        }
        if (model.getMissionActionType() == MissionActionType.HOVER) {
            cameraActionView.setHoverTime(hoverActionView.getProcess());
        }
        cameraActionView.setCameraActionItem(selectItem);
    }


    public void setActionViewListener(ActionViewListener listener) {
        this.listener = listener;
    }

    public void setTitleName(String title) {
        mTitle.setText(title);
    }

    public void setActionName(String flyOver, String hover) {
        flyOverTv.setText(flyOver);
        hoverTv.setText(hover);
    }

    public void setIsGimbalLimit(boolean isGimbalLimit) {
        this.isGimbalLimit = isGimbalLimit;
    }

    /**
     * Passed on at once if the camera view already exists; otherwise it is applied when the camera
     * view is first built.
     */
    public void setRequestManager(MissionPresenter.MissionEditDataRequest requestManager) {
        this.mRequestManager = requestManager;
        if (cameraActionView != null) {
            cameraActionView.setRequestManager(requestManager);
        }
    }


    /**
     * onActionChange receives 0 for fly over and 1 for hover, the same codes setActionSelect
     * accepts.
     */
    public interface ActionViewListener {
        void waypointActionChange(MissionActionType type);

        void yawChange(DroneHeadingControl control, float yaw);

        void cameraActionChange();

        default void onAddAction() {
        }

        default void onReduceAction() {
        }

        default void onActionChange(int action ) {
        }
    }
}
