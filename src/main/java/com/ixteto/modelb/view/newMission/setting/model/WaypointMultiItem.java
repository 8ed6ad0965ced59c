/*
 * Holds one group of waypoint setting rows for a multi-type list adapter, which uses the integer
 * value of its WaypointSettingItemType as the row's view type.
 */
package com.ixteto.modelb.view.newMission.setting.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class WaypointMultiItem implements MultiItemEntity {

    private List<MultiOneRowModel> mItemList = new ArrayList<>();

    private WaypointSettingItemType type;

    public List<MultiOneRowModel> getItemList() {
        return mItemList;
    }

    /**
     * Copies the entries into the existing list, so the list returned by getItemList stays the
     * same object across calls.
     */
    public void setItemList(List<MultiOneRowModel> itemList) {
        mItemList.clear();
        mItemList.addAll(itemList);
    }

    public WaypointSettingItemType getType() {
        return type;
    }

    public void setType(WaypointSettingItemType type) {
        this.type = type;
    }

    /**
     * setType must have been called first, since this reads the value straight from type.
     */
    @Override
    public int getItemType() {
        return type.getValue();
    }

}
