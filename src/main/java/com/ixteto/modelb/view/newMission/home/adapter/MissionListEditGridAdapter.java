/*
 * Shows saved missions as history cards in an editable list, with a tick marking each selected
 * card. For each item, convert loads the map screenshot and picks the icon and badge background
 * from the mission type. It then sets the name and a formatted update time, and shows the tick
 * when the holder's adapter position is in the selection list. updateSelectIndex replaces that
 * selection and redraws every card.
 */
package com.ixteto.modelb.view.newMission.home.adapter;

import android.view.View;
import android.widget.ImageView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.imageloader.DisplayConfig;
import com.ixteto.modelb.imageloader.ImageLoader;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.SummaryTaskInfo;
import com.ixteto.modelblib.util.DataTimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MissionListEditGridAdapter extends BaseQuickAdapter<SummaryTaskInfo, BaseViewHolder> {

    /**
     * Selected adapter positions, compared against each holder's position rather than the item
     * object.
     */
    private List<Integer> mSelectIndexList;

    public MissionListEditGridAdapter(List<SummaryTaskInfo> data) {
        super(R.layout.mission_list_history_item, data);
        // Starts empty, so no card shows the tick until updateSelectIndex is called.
        mSelectIndexList = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, SummaryTaskInfo item) {
        // Loads the screenshot path, passing the default map screenshot as both DisplayConfig
        // arguments.
        ImageLoader.getInstance().display(
                helper.<ImageView>getView(R.id.mission_item_map_image),
                item.getMapScreenshotPath(),
                new DisplayConfig(R.mipmap.mission_default_map_screenshot, R.mipmap.mission_default_map_screenshot));

        // Each handled type sets both the icon and the badge background; any other type leaves the
        // view as it was.
        switch (item.getMissionType()) {
            case MISSION_TYPE_WAYPOINT:
                helper.setImageResource(R.id.mission_item_type_icon, R.mipmap.mission_list_item_type_waypoint);
                helper.setBackgroundRes(R.id.mission_item_type_icon, R.drawable.bg_mission_list_item_waypoint);
                break;
            case MISSION_TYPE_MAPPING_RECTANGLE:
                helper.setImageResource(R.id.mission_item_type_icon, R.mipmap.mission_list_item_type_rectangle);
                helper.setBackgroundRes(R.id.mission_item_type_icon, R.drawable.bg_mission_list_item_rectangle);
                break;
            case MISSION_TYPE_MAPPING_POLYGON:
                helper.setImageResource(R.id.mission_item_type_icon, R.mipmap.mission_list_item_type_polygon);
                helper.setBackgroundRes(R.id.mission_item_type_icon, R.drawable.bg_mission_list_item_polygon);
                break;
            case MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY:
                helper.setImageResource(R.id.mission_item_type_icon, R.mipmap.ic_oblique_photography_small);
                helper.setBackgroundRes(R.id.mission_item_type_icon, R.drawable.bg_oblique_photography);
                break;
            case MISSION_TYPE_MAPPING_TASK_RECORD:
                helper.setImageResource(R.id.mission_item_type_icon, R.mipmap.ic_task_record_small);
                helper.setBackgroundRes(R.id.mission_item_type_icon, R.drawable.bg_task_record);
                break;
            case MISSION_TYPE_ANGLED_FLIGHT:
                helper.setImageResource(R.id.mission_item_type_icon, R.mipmap.ic_task_angle_flight);
                helper.setBackgroundRes(R.id.mission_item_type_icon, R.drawable.bg_task_angled_flight);
                break;
            default:
                break;
        }

        helper.setText(R.id.mission_item_name, item.getName());
        // The update time goes through DataTimeUtils.getFormatDateSlash before display.
        helper.setText(R.id.mission_item_update_time, DataTimeUtils.getFormatDateSlash(item.getUpdateTime()));

        // Selection uses the holder's adapter position, so indices passed to updateSelectIndex
        // must be adapter positions.
        boolean selected = isItemSelected(helper.getAdapterPosition());
        helper.getView(R.id.mission_item_select_icon).setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    /**
     * Copies the given positions over the old selection; a null list makes addAll throw
     * NullPointerException.
     */
    public void updateSelectIndex(List<Integer> indexList) {
        mSelectIndexList.clear();
        mSelectIndexList.addAll(indexList);
        // A full refresh is needed because both newly selected and newly cleared positions must
        // redraw.
        notifyDataSetChanged();
    }

    private boolean isItemSelected(int pos) {
        return mSelectIndexList.contains(pos);
    }

}
