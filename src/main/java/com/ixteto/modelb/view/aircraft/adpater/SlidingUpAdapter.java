/*
 * Shows a list of mode entries and highlights the one currently selected. Clicking a row makes its
 * entry the selection, reports it to the listener and redraws all rows so the highlight moves.
 * getItemViewType decides per position whether the row's arrow and indicator image are visible,
 * and onBindViewHolder sets the title, a top, middle or bottom background and the highlight
 * colour.
 */
package com.ixteto.modelb.view.aircraft.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.SlidingUpView;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.List;

/**
 * 上滑列表Item
 */

public class SlidingUpAdapter extends RecyclerView.Adapter<SlidingUpAdapter.DropViewUpHolder> {
    private List<SlidingUpView.DynamicModeObject> datas;

    /**
     * Matched against datas with indexOf, so a null or absent object highlights no row.
     */
    private SlidingUpView.DynamicModeObject curSelectDynamicModeObject;

    private OnItemClickListener onItemClickListener;

    /**
     * The four types differ only in which of the arrow and indicator image are made visible in the
     * shared layout.
     */
    private final static int VIEW_TYPE_HAS_ARROW = 1;
    private final static int VIEW_TYPE_NORMAL = 2;
    private final static int VIEW_TYPE_HAS_IMG_AND_ARROW = 3;
    private final static int VIEW_TYPE_HAS_IMG_NORMAL = 4;

    /**
     * When true, every row shows the indicator image and only the first also shows the arrow; when
     * false, only the last row gets the arrow.
     */
    private boolean isHasImg = false;

    public SlidingUpAdapter(List<SlidingUpView.DynamicModeObject> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public DropViewUpHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType yields only the four constants handled below, so holder gets assigned
        // for each of them.
        DropViewUpHolder holder = null;
        //依据不同状态加载不同View
        switch (viewType) {
            case VIEW_TYPE_HAS_IMG_AND_ARROW: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sliding_drop_item_view, parent, false);
                view.findViewById(R.id.mission_item_arrow).setVisibility(View.VISIBLE);
                view.findViewById(R.id.mission_item_indicate_iv).setVisibility(View.VISIBLE);
                holder = new DropViewUpHolder(view);
            }
            break;
            case VIEW_TYPE_HAS_IMG_NORMAL: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sliding_drop_item_view, parent, false);
                view.findViewById(R.id.mission_item_indicate_iv).setVisibility(View.VISIBLE);
                holder = new DropViewUpHolder(view);
            }
            break;
            case VIEW_TYPE_HAS_ARROW: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sliding_drop_item_view, parent, false);
                view.findViewById(R.id.mission_item_arrow).setVisibility(View.VISIBLE);
                holder = new DropViewUpHolder(view);
            }
            break;
            case VIEW_TYPE_NORMAL: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sliding_drop_item_view, parent, false);
                holder = new DropViewUpHolder(view);
            }
            break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull DropViewUpHolder holder, int position) {
        holder.titleView.setText(datas.get(position).name);
        // With a single entry, position 0 is also the last, and the first branch gives it the top
        // background.
        if (position == 0) {
            holder.itemView.setBackgroundResource(R.drawable.selector_mission_drop_item_top_view_bg);
        } else if (position == datas.size() - 1) {
            holder.itemView.setBackgroundResource(R.drawable.selector_mission_drop_item_bottom_view_bg);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.selector_mission_drop_item_center_view_bg);
        }
        // indexOf returns the first equal element, so with duplicates only the earliest copy is
        // highlighted.
        if (datas.indexOf(curSelectDynamicModeObject) == position) {
            holder.titleView.setTextColor(ResourcesUtils.getColor(R.color.blue_00_ff_de));
        } else {
            holder.titleView.setTextColor(ResourcesUtils.getColor(R.color.white));
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHasImg) {
            if (position == 0) {
                return VIEW_TYPE_HAS_IMG_AND_ARROW;
            } else {
                return VIEW_TYPE_HAS_IMG_NORMAL;
            }
        } else {
            // Example without image and 5 entries: positions 0 to 3 get VIEW_TYPE_NORMAL, position
            // 4 gets VIEW_TYPE_HAS_ARROW.
            if (position == datas.size() - 1) {
                return VIEW_TYPE_HAS_ARROW;
            }
        }
        return VIEW_TYPE_NORMAL;
    }

    public class DropViewUpHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView imgIndicate;

        public DropViewUpHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.mission_drop_item_title);
            imgIndicate = itemView.findViewById(R.id.mission_item_indicate_iv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is -1 when the holder is not bound to a position; this is
                    // taken as row 0.
                    int position = getAdapterPosition();
                    if (position < 0) {
                        position = 0;
                    }
                    // For an empty list size minus one is -1, so even the clamped 0 fails and the
                    // click does nothing.
                    if (position <= datas.size() - 1) {
                        curSelectDynamicModeObject = datas.get(position);
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(curSelectDynamicModeObject);
                        }
                        // Rebinds every row so the old selection loses and the new one gains the
                        // highlight colour.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Sets the selection without notifying, so rows change colour only on their next bind.
     */
    public void setCurSelectDynamicModeObject(SlidingUpView.DynamicModeObject modeObject) {
        curSelectDynamicModeObject = modeObject;
    }

    public interface OnItemClickListener {
        void onItemClick(SlidingUpView.DynamicModeObject currentMode);
    }
}
