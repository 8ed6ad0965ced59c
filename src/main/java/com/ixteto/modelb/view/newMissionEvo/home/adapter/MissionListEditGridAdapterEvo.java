/*
 * Binds mission summaries into the history-row layout for a selectable grid. convert sets the
 * screenshot, a type icon and background picked from the mission type, the name and the formatted
 * update time. It shows the select icon only for rows whose adapter position is in the selection
 * list. updateSelectIndex replaces that list and rebinds every row.
 */
package com.ixteto.modelb.view.newMissionEvo.home.adapter;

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

public class MissionListEditGridAdapterEvo extends BaseQuickAdapter<SummaryTaskInfo, BaseViewHolder> {
    /**
     * Holds adapter positions, not item ids, so a selection stays tied to a position if the data
     * list is reordered or changed.
     */
    private List<Integer> mSelectIndexList = new ArrayList<>();

    public MissionListEditGridAdapterEvo(List<SummaryTaskInfo> data) {
        super(R.layout.mission_list_history_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SummaryTaskInfo item) {
        ImageLoader.getInstance().display((ImageView) helper.getView(R.id.mission_item_map_image), item.getMapScreenshotPath(),
                new DisplayConfig(R.mipmap.mission_default_map_screenshot, R.mipmap.mission_default_map_screenshot));
        // Mission types outside these three leave the icon and background as the layout or an
        // earlier binding set them.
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
            default:
        }
        helper.setText(R.id.mission_item_name, item.getName());
        helper.setText(R.id.mission_item_update_time, DataTimeUtils.getFormatDateSlash(item.getUpdateTime()));
        // getAdapterPosition gives the holder's current position, the same kind of index that
        // updateSelectIndex stores.
        boolean isSelected = isItemSelected(helper.getAdapterPosition());
        helper.getView(R.id.mission_item_select_icon).setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }

    /**
     * Copies the given indices into the adapter's own list, so later changes to the caller's list
     * have no effect; a null list throws from addAll. The full rebind then redraws the selection
     * marks on all rows.
     */
    public void updateSelectIndex(List<Integer> indexList) {
        mSelectIndexList.clear();
        mSelectIndexList.addAll(indexList);
        notifyDataSetChanged();
    }

    private boolean isItemSelected(int position) {
        return mSelectIndexList.contains(position);
    }

}
