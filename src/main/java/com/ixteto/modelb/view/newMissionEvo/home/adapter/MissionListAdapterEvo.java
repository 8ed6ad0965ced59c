/*
 * Binds a sectioned mission list in which each row's view type comes from its item's
 * TaskListTypeEvo value, and the constructor maps each of four values to a layout. convert
 * resolves the holder's view type back to an enum constant and dispatches on it. New-task rows get
 * a background chosen by title text, plus an icon and label; history-title rows get clickable
 * toolbar icons gated by one flag; history rows get a screenshot, a tinted type icon and texts.
 * isPinnedPosition marks both title types so the pinned-header decoration can find the section
 * header above the first visible row.
 */
package com.ixteto.modelb.view.newMissionEvo.home.adapter;

import android.widget.ImageView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.imageloader.DisplayConfig;
import com.ixteto.modelb.imageloader.ImageLoader;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MissionListAdapterEvo extends BaseMultiItemQuickAdapter<TaskListMultiItemEvo, BaseViewHolder> {

    /**
     * Each registered value must match what TaskListMultiItemEvo.getItemType returns, or the base
     * adapter has no layout for that row.
     */
    public MissionListAdapterEvo(List<TaskListMultiItemEvo> data) {
        super(data);
        addItemType(TaskListTypeEvo.NEW_TASK_TITLE.getValue(), R.layout.mission_list_new_task_title);
        addItemType(TaskListTypeEvo.NEW_TASK_ITEM.getValue(), R.layout.mission_list_new_task_item);
        addItemType(TaskListTypeEvo.HISTORY_TASK_TITLE.getValue(), R.layout.mission_list_history_title);
        addItemType(TaskListTypeEvo.HISTORY_TASK_ITEM.getValue(), R.layout.mission_list_history_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListMultiItemEvo item) {
        // The type is read from the holder rather than the item, so it is the type the row was
        // inflated with.
        TaskListTypeEvo typeEvo = TaskListTypeEvo.find(helper.getItemViewType());
        switch (typeEvo) {
            case NEW_TASK_ITEM:
                // The background is chosen by comparing the title with localized strings; a title
                // matching none of the three keeps whatever background the view already has.
                if (ResourcesUtils.getString(R.string.waypoint_fly).equals(item.getTitle())) {
                    helper.setBackgroundRes(R.id.mission_new_task_layout, R.drawable.bg_waypoint_fly);
                }else if(ResourcesUtils.getString(R.string.rectangle_route).equals(item.getTitle())){
                    helper.setBackgroundRes(R.id.mission_new_task_layout, R.drawable.bg_rectangle_route);
                }else if(ResourcesUtils.getString(R.string.polygon_route).equals(item.getTitle())){
                    helper.setBackgroundRes(R.id.mission_new_task_layout, R.drawable.bg_polygon_route);
                }
                updateNewTaskItem(helper, item);
                break;
            case HISTORY_TASK_TITLE:
                // Clicks on these icons are reported through the adapter's child-click listener,
                // and all three share one enabled flag from the item.
                helper.addOnClickListener(R.id.mission_list_search_img);
                helper.addOnClickListener(R.id.mission_list_import_img);
                helper.addOnClickListener(R.id.mission_list_edit_img);
                helper.getView(R.id.mission_list_search_img).setEnabled(item.isIconEnabled());
                helper.getView(R.id.mission_list_import_img).setEnabled(item.isIconEnabled());
                helper.getView(R.id.mission_list_edit_img).setEnabled(item.isIconEnabled());
                break;
            case HISTORY_TASK_ITEM:
                int titleIcon = item.getTitleIcon();
                // The tint follows the icon resource id that updateHistoryTaskItem then sets, so
                // an item with any other icon gets no background colour here.
                switch (titleIcon) {
                    case R.mipmap.mission_list_item_type_waypoint:
                        helper.setBackgroundColor(R.id.mission_item_type_icon, ResourcesUtils.getColor(R.color.bg_waypoint_fly));
                        break;
                    case R.mipmap.mission_list_item_type_rectangle:
                        helper.setBackgroundColor(R.id.mission_item_type_icon,ResourcesUtils.getColor(R.color.bg_rectangle_route));
                        break;
                    case R.mipmap.mission_list_item_type_polygon:
                        helper.setBackgroundColor(R.id.mission_item_type_icon, ResourcesUtils.getColor(R.color.bg_polygon_route));
                        break;
                    default:
                }
                updateHistoryTaskItem(helper, item);
                break;
            default:
        }
    }

    private void updateNewTaskItem(BaseViewHolder helper, TaskListMultiItemEvo item) {
        helper.setText(R.id.mission_new_task_text, item.getTitle());
        helper.setImageResource(R.id.mission_new_task_img, item.getTitleIcon());
    }

    /**
     * Fills a history row; the subtitle goes into the update-time field, so whoever builds the
     * item must put the time text there.
     */
    private void updateHistoryTaskItem(BaseViewHolder helper, TaskListMultiItemEvo item) {
        ImageLoader.getInstance().display((ImageView) helper.getView(R.id.mission_item_map_image), item.getMapScreenshotPath(),
                new DisplayConfig(R.mipmap.mission_default_map_screenshot, R.mipmap.mission_default_map_screenshot));
        helper.setImageResource(R.id.mission_item_type_icon, item.getTitleIcon());
        helper.setText(R.id.mission_item_name, item.getTitle());
        helper.setText(R.id.mission_item_update_time, item.getSubTitle());
    }

    /**
     * True for both section-title view types; PinnedHeaderItemDecorationEvo calls it both to find
     * the header to pin and to detect an incoming header pushing it up.
     */
    boolean isPinnedPosition(int position) {
        return getItemViewType(position) == TaskListTypeEvo.NEW_TASK_TITLE.getValue()
         || getItemViewType(position) == TaskListTypeEvo.HISTORY_TASK_TITLE.getValue();
    }

}
