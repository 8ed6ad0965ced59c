/*
 * A list adapter for drone names that shows an icon for each row, chosen by comparing the name
 * with the modelc string resource. It is created and driven by DropSelectView, which calls
 * setCurrentIndex and notifyDataSetChanged after every selection.
 */
package com.ixteto.modelb.view.aircraft.widget.general;

import android.graphics.drawable.Drawable;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DropSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int currentIndex;
    public DropSelectAdapter(List<String> data) {
        super(R.layout.drop_select_item_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String droneName) {
        Drawable drawable = ResourcesUtils.getDrawable(R.mipmap.drone_name_icon_evo);
        // A name equal to the modelc string gets the modelc icon; any other name, including
        // unknown ones, falls back to the evo icon.
        helper.setImageDrawable(R.id.drop_select_item_text,droneName.equals(ResourcesUtils.getString(R.string.drone_name_modelc))?ResourcesUtils.getDrawable(R.mipmap.drone_name_icon_modelc):drawable);
        // Only the first row shows its marker icon. DropSelectView reverses its list so that the
        // current drone sits at position 0.
        helper.setVisible(R.id.drop_select_item_icon,helper.getAdapterPosition() == 0);

    }

    public void setCurrentIndex(int index){
        this.currentIndex = index;
    }
}
