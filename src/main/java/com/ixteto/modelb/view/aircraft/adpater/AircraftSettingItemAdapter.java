/*
 * Lists setting categories in a RecyclerView and highlights one row as selected. The selected
 * index is held in selectorPosition. A click in a ViewHolder stores the clicked layout position
 * there, passes that item's SettingModule to the registered listener and redraws every row, so
 * only the new row is shown as selected. Clicks do nothing until a listener has been set.
 */
package com.ixteto.modelb.view.aircraft.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.engine.SettingModule;

import java.util.ArrayList;

public class AircraftSettingItemAdapter extends RecyclerView.Adapter<AircraftSettingItemAdapter.ViewHolder> {

    private ArrayList<SettingModule> titleList;

    //最新设置位置
    private int selectorPosition;

    private OnRecyclerViewItemClickListener mOnItemClickListener;

    /**
     * selectorPosition picks the row shown as selected at start; for example, 0 highlights the
     * first entry.
     */
    public AircraftSettingItemAdapter(ArrayList<SettingModule> titleList, int selectorPosition) {
        this.titleList = titleList;
        this.selectorPosition = selectorPosition;
    }

    /**
     * selectorPosition is kept as it is, so the highlight stays on the same index in the new list.
     */
    public void updateAircraftSettingItem(ArrayList<SettingModule> titleList) {
        this.titleList = titleList;
        notifyDataSetChanged();
    }

    @Override
    public AircraftSettingItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_aircraft_setting_title, parent, false);
        return new AircraftSettingItemAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.titleTv.setText(titleList.get(position).getName());

        if (titleList.get(position).getIcon() != null) {
            holder.titleIcon.setImageDrawable(titleList.get(position).getIcon());
        }

        // The selected state is set on every bind, so the full refresh after a click clears the
        // old highlight and sets the new one.
        holder.itemView.setSelected(selectorPosition == position ? true : false);
    }


    @Override
    public int getItemCount() {
        return titleList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView titleTv;
        ImageView titleIcon ;

        ViewHolder(View view) {
            super(view);
            titleTv = view.findViewById(R.id.tv_aircraft_settings_item_title);
            titleIcon = view.findViewById(R.id.settings_item_title_icon);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getLayoutPosition gives the row index as currently drawn. The item passed to the
                // listener is read from titleList at that same index before the list is redrawn.
                selectorPosition = getLayoutPosition();
                mOnItemClickListener.onItemClick(titleList.get(selectorPosition));
                notifyDataSetChanged();
            }
        }


    }

    public interface OnRecyclerViewItemClickListener {
        public void onItemClick(SettingModule ItemModule);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


}
