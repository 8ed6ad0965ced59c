/*
 * Feeds a grouped list with a new-task area in group 0 and history entries in every later group.
 * View types depend only on groupPosition: group 0 gets header type 1 and child type 3, and any
 * other group gets types 2 and 4. The layout and bind choices are keyed on those types. Group 0
 * has one child that hosts a horizontal, snapping list of mTaskList entries with two
 * page-indicator dots. History children map to mItems shifted by one, so mItems' first entry is
 * never shown. Clicks on the search, edit and import buttons and on new-task entries go to the
 * listener set by setMissionListAdapterListener.
 */
package com.ixteto.modelb.view.newMission.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.imageloader.DisplayConfig;
import com.ixteto.modelb.imageloader.ImageLoader;
import com.ixteto.modelb.view.camera.utils.ScrollSpeedLinearLayoutManager;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SizeUtils;
import com.ixteto.modelblib.view.base.BaseRecyclerAdapter;
import com.ixteto.modelblib.view.base.SmartViewHolder;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;

/**
 * 飞行任务列表adpater,显示编辑相关
 */
public class MissionListAdapter extends GroupedRecyclerViewAdapter {

    /**
     * Header and child types are kept distinct so the grouped adapter can resolve layouts and
     * binding by type.
     */
    private static final int TYPE_HEADER_1 = 1;
    private static final int TYPE_HEADER_2 = 2;
    private static final int TYPE_CHILD_1 = 3;
    private static final int TYPE_CHILD_2 = 4;

    /**
     * Only its size is used, as the group count.
     */
    private ArrayList<TaskListMultiItem> mGroups;
    /**
     * History source; child i of a history group shows the entry at i + 1.
     */
    private ArrayList<TaskListMultiItem> mItems;
    /**
     * Entries for the horizontal new-task list in group 0.
     */
    private ArrayList<TaskListMultiItem> mTaskList;

    private MissionListAdapterListener mMissionListAdapterListener;

    /**
     * Leaves mTaskList null, while binding group 0's child reads mTaskList; use the four-argument
     * form when that child is shown.
     */
    public MissionListAdapter(Context context, ArrayList<TaskListMultiItem> mGroups, ArrayList<TaskListMultiItem> mItems) {
        super(context);
        this.mGroups = mGroups;
        this.mItems = mItems;
    }

    public MissionListAdapter(Context context, ArrayList<TaskListMultiItem> mGroups, ArrayList<TaskListMultiItem> mItems, ArrayList<TaskListMultiItem> mTaskList) {
        super(context);
        this.mGroups = mGroups;
        this.mItems = mItems;
        this.mTaskList = mTaskList;
    }

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Group 0 always has exactly one child, the horizontal new-task list.
        if (groupPosition == 0) {
            return 1;
        }
        // One less than mItems' size because its first entry is skipped; with 5 entries a history
        // group shows 4 children. A non-null mItems needs at least one entry.
        return mItems == null ? 0 : mItems.size() - 1;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int groupPosition, int viewType) {
        // Type 1 comes only from group 0; every other group gets the history title layout.
        if (viewType == TYPE_HEADER_1) {
            return R.layout.mission_list_new_task_title;
        }
        return R.layout.mission_list_history_title;
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        return 0;
    }

    @Override
    public int getChildLayout(int groupPosition, int viewType) {
        // Type 3 comes only from group 0, whose single child holds the nested list.
        if (viewType == TYPE_CHILD_1) {
            return R.layout.mission_list_new_task_item_recycler;
        }
        return R.layout.mission_list_history_item;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        // Only group 1's header gets button wiring; the group 0 header and any header after group
        // 1 bind nothing here.
        if (groupPosition == 1) {
            ImageView searchImg = holder.get(R.id.mission_list_search_img);
            searchImg.setOnClickListener(v -> {
                // The listener is optional; without one the buttons do nothing.
                if (mMissionListAdapterListener != null) {
                    mMissionListAdapterListener.onSearchBtnClicked();
                }
            });
            ImageView editImg = holder.get(R.id.mission_list_edit_img);
            editImg.setOnClickListener(v -> {
                if (mMissionListAdapterListener != null) {
                    mMissionListAdapterListener.onEditBtnClicked();
                }
            });
            // Enabled only when mItems has more than one entry, i.e. at least one history child is
            // visible. A list of 1 shows 0 children and disables search and edit.
            searchImg.setEnabled(mItems.size() > 1);
            editImg.setEnabled(mItems.size() > 1);

            holder.get(R.id.mission_list_import_img).setOnClickListener(v -> {
                if (mMissionListAdapterListener != null) {
                    mMissionListAdapterListener.onImportBtnClicked();
                }
            });
        }

    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // The type comes from getChildViewType, so only groupPosition decides between the two
        // branches.
        int childViewType = getChildViewType(groupPosition, childPosition);
        if (childViewType == TYPE_CHILD_1) {

            RecyclerView view = holder.get(R.id.rcv_item_mission_list_new_task_item_recycler);
            // A new layout manager, adapter and scroll listener are built each time this child
            // binds, and the list is refreshed from mTaskList.
            ScrollSpeedLinearLayoutManager manager = new ScrollSpeedLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
            manager.setMillisecondsPerInch(500F);
            view.setLayoutManager(manager);
            View viewPoint1 = holder.get(R.id.v_item_mission_list_new_task_point1);
            View viewPoint2 = holder.get(R.id.v_item_mission_list_new_task_point2);
            // The dots are reset to page one to match isPageOne's start value in the new scroll
            // listener below.
            viewPoint1.setSelected(true);
            viewPoint2.setSelected(false);

            BaseRecyclerAdapter<TaskListMultiItem> adapter = new BaseRecyclerAdapter<TaskListMultiItem>(R.layout.mission_list_new_task_item) {
                @Override
                protected void onBindViewHolder(SmartViewHolder viewHolder, TaskListMultiItem model, int position) {
                    viewHolder.setBackgroundRes(R.id.mission_new_task_layout, model.getBgIcon());
                    viewHolder.itemView.getLayoutParams();
                    holder.itemView.getMeasuredWidth();
                    viewHolder.text(R.id.mission_new_task_text, model.getTitle());
                    viewHolder.image(R.id.mission_new_task_img, model.getTitleIcon());
                    // The divider shows after each entry except the last; with 3 tasks, positions
                    // 0 and 1 show it and position 2 hides it.
                    viewHolder.setVisible(R.id.line_diver, position < mTaskList.size() - 1);
                }
            };
            adapter.setOnItemClickListener((itemView, parent, position, id) -> {
                // Passes the task at the clicked position in mTaskList together with that
                // position.
                mMissionListAdapterListener.onItemMissionTaskClicked(mTaskList.get(position), position);
            });
            adapter.refresh(mTaskList);
            view.setAdapter(adapter);
            // Removes the listener added on an earlier bind of this holder, so only one
            // snap-and-dots listener stays attached.
            view.clearOnScrollListeners();
            view.addOnScrollListener(new RecyclerView.OnScrollListener() {

                // Last state seen, used to ignore repeated notifications of the same state.
                private int mRecyclerScrollState = RecyclerView.SCROLL_STATE_IDLE;
                // True once the snap scroll has started, so the idle state at its end does not
                // start another; a new drag sets it false again.
                private boolean hasSmoothScrollToPosition = false;
                // Page shown by the dots; the dots change only when this flips.
                private boolean isPageOne = true;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // A new user drag re-arms the snap for the next idle state.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        hasSmoothScrollToPosition = false;
                    }
                    if (mRecyclerScrollState == newState) {
                        return;
                    }
                    // 判定当前是否切换到新的item
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !hasSmoothScrollToPosition) {
                        // Set before scrolling because the snap scroll itself ends in an idle
                        // state, which would otherwise start another snap.
                        hasSmoothScrollToPosition = true;
                        // Snaps on a 100dp threshold: a horizontal offset of 150dp scrolls to
                        // position mTaskList.size(), while 60dp scrolls back to position 0.
                        recyclerView.smoothScrollToPosition(recyclerView.computeHorizontalScrollOffset() >= SizeUtils.dp2px(100) ? mTaskList.size() : 0);
                    }
                    mRecyclerScrollState = newState;
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Uses the same 100dp threshold as the snap, so the dots match the page the
                    // snap settles on.
                    boolean pageOne = recyclerView.computeHorizontalScrollOffset() < SizeUtils.dp2px(100);
                    if (isPageOne != pageOne) {
                        viewPoint1.setSelected(pageOne);
                        viewPoint2.setSelected(!pageOne);
                        isPageOne = pageOne;
                    }
                }
            });

        } else if (childViewType == TYPE_CHILD_2) {
            // Shifted by one: childPosition 0 shows mItems[1], matching the count in
            // getChildrenCount.
            TaskListMultiItem item = mItems.get(childPosition + 1);
            // The title icon resource picks the badge's background colour; any other icon leaves
            // the background unchanged.
            switch (item.getTitleIcon()) {
                case R.mipmap.mission_list_item_type_polygon:
                    holder.setBackgroundColor(R.id.mission_item_type_icon, ResourcesUtils.getColor(R.color.bg_polygon_route));
                    break;
                case R.mipmap.mission_list_item_type_waypoint:
                    holder.setBackgroundColor(R.id.mission_item_type_icon, ResourcesUtils.getColor(R.color.bg_waypoint_fly));
                    break;
                case R.mipmap.mission_list_item_type_rectangle:
                    holder.setBackgroundColor(R.id.mission_item_type_icon, ResourcesUtils.getColor(R.color.bg_rectangle_route));
                    break;
                case R.mipmap.ic_oblique_photography_small:
                    holder.setBackgroundColor(R.id.mission_item_type_icon, ResourcesUtils.getColor(R.color.bg_oblique_photography));
                    break;
                case R.mipmap.ic_task_record_small:
                    holder.setBackgroundColor(R.id.mission_item_type_icon, ResourcesUtils.getColor(R.color.bg_task_record));
                    break;
                case R.mipmap.ic_task_angle_flight:
                    holder.setBackgroundColor(R.id.mission_item_type_icon, ResourcesUtils.getColor(R.color.bg_task_angled_flight));
                    break;
                default:
                    break;
            }
            // Fills the screenshot, type icon, name and time after the badge colour is set.
            updateHistoryTaskItem(holder, item);
        }


    }

    private void updateNewTaskItem(BaseViewHolder holder, TaskListMultiItem item) {
        holder.setText(R.id.mission_new_task_text, item.getTitle());
        holder.setImageResource(R.id.mission_new_task_img, item.getTitleIcon());
    }

    private void updateHistoryTaskItem(BaseViewHolder holder, TaskListMultiItem item) {

        // Loads the map screenshot into the item, passing the default map screenshot as both
        // DisplayConfig arguments.
        ImageLoader.getInstance().display(
                holder.<ImageView>get(R.id.mission_item_map_image),
                item.getMapScreenshotPath(),
                new DisplayConfig(R.mipmap.mission_default_map_screenshot, R.mipmap.mission_default_map_screenshot));
        // Sets the icon that the switch above used to choose the badge colour.
        holder.setImageResource(R.id.mission_item_type_icon, item.getTitleIcon());
        holder.setText(R.id.mission_item_name, item.getTitle());
        holder.setText(R.id.mission_item_update_time, item.getSubTitle());
    }

    /**
     * Can be left unset: header buttons then do nothing, though a new-task click still calls the
     * listener.
     */
    public void setMissionListAdapterListener(MissionListAdapterListener listener) {
        mMissionListAdapterListener = listener;
    }

    /**
     * Callbacks for the history header's three buttons and for a click on a new-task entry.
     */
    public interface MissionListAdapterListener {

        void onSearchBtnClicked();

        void onEditBtnClicked();

        void onImportBtnClicked();

        void onItemMissionTaskClicked(TaskListMultiItem taskListMultiItem, int pos);

    }


    @Override
    public int getHeaderViewType(int groupPosition) {
        // Type 1 for group 0, otherwise type 2; getHeaderLayout depends on this mapping.
        if (groupPosition == 0) {
            return TYPE_HEADER_1;
        }
        return TYPE_HEADER_2;
    }

    @Override
    public int getFooterViewType(int groupPosition) {
        return 0;
    }

    @Override
    public int getChildViewType(int groupPosition, int childPosition) {
        // Type 3 for group 0, otherwise type 4; onBindChildViewHolder and getChildLayout branch on
        // it.
        if (groupPosition == 0) {
            return TYPE_CHILD_1;
        }
        return TYPE_CHILD_2;
    }
}
