/*
 * Adapts a list of setting-value entries to a RecyclerView whose rows all use one layout, either
 * text or image-with-caption, chosen by the type given at construction. Selection state lives on
 * the entries themselves. The constructor marks the entry at the given position as the only
 * selected one, and a row tap marks that row selected, clears the others and redraws the whole
 * list. Taps are also reported to a listener set through setOnItemClickListener.
 */
package com.ixteto.modelb.view.camera.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.camera.engine.CameraGeneralSettingValueModule;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.List;

public class CameraGeneralSettingValueAdapter extends RecyclerView.Adapter {

    private final List<CameraGeneralSettingValueModule> idDataList;

    /**
     * Index of the initially selected entry; when it is out of range, the constructor leaves every
     * selection flag as it was.
     */
    private final int position;

    /**
     * STRING or IMAGE, returned as the view type for every row.
     */
    private final int type;

    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public static final int STRING = 0;

    public static final int IMAGE = 1;

    public CameraGeneralSettingValueAdapter(List<CameraGeneralSettingValueModule> idDataList, int type, int position) {
        this.type = type;
        this.idDataList = idDataList;
        this.position = position;
        int count = idDataList.size();
        // For example, position 2 in a list of 5 selects entry 2 and clears entries 0, 1, 3 and 4,
        // while -1 or 5 changes nothing.
        if (position >= 0 && position < idDataList.size()) {
            idDataList.get(position).setSelect(true);
            for (int i = 0; i < count; i++) {
                if (i != position) {
                    this.idDataList.get(i).setSelect(false);
                }
            }
        }

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any type other than IMAGE gets the text layout, so STRING and unknown values look the
        // same.
        if (viewType != IMAGE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_general_camera_setting_text_pop, null);
            holder = new TextViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_general_camera_setting_image_pop, null);
            holder = new ImageViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares one view type, so a single adapter never mixes the two holder kinds.
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CameraGeneralSettingValueModule module = idDataList.get(position);
        int keyResId = module.getKeyResId();
        int valueResId = module.getValueResId();
        boolean isSelect = module.isSelect();
        if (holder instanceof TextViewHolder) {
            ((TextViewHolder)holder).tvValue.setText(ResourcesUtils.getString(keyResId));
        } else if (holder instanceof ImageViewHolder) {
            ((ImageViewHolder) holder).imageValue.setImageDrawable(ResourcesUtils.getDrawable(keyResId));
            // -1 means the entry has no caption, so the caption text is cleared.
            if (valueResId != -1) {
                ((ImageViewHolder) holder).textValue.setText(ResourcesUtils.getString(valueResId));
            } else {
                ((ImageViewHolder) holder).textValue.setText("");
            }
        }
        // The selected state comes from the entry, so a recycled row shows the flag of the entry
        // it is now bound to.
        holder.itemView.setSelected(isSelect);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener must already be set when a row is tapped; it receives the holder's
                // current adapter position before any selection flag changes.
                mOnItemClickListener.onItemClick(holder.getAdapterPosition());
                module.setSelect(true);
                int  i = 0;
                // Every entry except the one at the bound position is cleared, leaving exactly one
                // selected.
                for (CameraGeneralSettingValueModule item: idDataList
                     ) {
                    if (i != position) {
                        item.setSelect(false);
                    }
                    i ++;
                }
                // A full refresh is used because the previously selected row may be anywhere in
                // the list.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.idDataList.size();
    }

    private class TextViewHolder extends RecyclerView.ViewHolder {
        TextViewHolder(View itemView) {
            super(itemView);
            tvValue = itemView.findViewById(R.id.general_setting_tv_item_value);
        }

        final TextView tvValue;
    }

    private class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageViewHolder(View itemView) {
            super(itemView);
            imageValue = itemView.findViewById(R.id.general_setting_image_item_value);
            textValue = itemView.findViewById(R.id.general_setting_image_item_value_text);
        }

        final ImageView imageValue;
        final TextView textValue;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * RecyclerView的点击事件
     */
    public interface OnRecyclerViewItemClickListener{
        /**
         * Called with the adapter position of the tapped row.
         */
        void onItemClick(int position);
    }
}
