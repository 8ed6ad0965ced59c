/*
 * One entry for a multi-type list adapter, holding its row models and a setting type. The type's
 * value becomes the adapter's view type.
 */
package com.ixteto.modelb.view.newMissionEvo.setting.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 航点设置多类型item
 */
public class WaypointMultiItemEvo implements MultiItemEntity {
    private List<MultiOneRowModelEvo> mItemList = new ArrayList<>();
    private WaypointSettingItemTypeEvo type;

    public List<MultiOneRowModelEvo> getItemList() {
        return mItemList;
    }

    /**
     * Copies into the owned list instead of keeping the caller's list, so later changes to the
     * argument do not reach this item. A null argument throws.
     */
    public void setItemList(List<MultiOneRowModelEvo> itemList) {
        this.mItemList.clear();
        this.mItemList.addAll(itemList);
    }

    public WaypointSettingItemTypeEvo getType() {
        return type;
    }

    public void setType(WaypointSettingItemTypeEvo type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        // setType must be called first, because a null type throws here.
        return type.getValue();
    }
}
