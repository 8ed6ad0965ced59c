/*
 * Supplies the waypoint drop-down's RecyclerView with rows inflated from item_setting_common_pop,
 * one per string, painting the row at the constructor's selected index blue and the rest white.
 * Each row's click handler forwards to the one listener set with setOnItemClickListener. The
 * selected index is final, so reflecting a new choice requires a new adapter.
 */
package com.ixteto.modelb.view.aircraft.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;

import java.util.List;

/**
 * The choices of the waypoint settings' drop-down list: one text row each, the current choice highlighted. A tap reports the row's
 * position.
 */
public class AircraftWaypointPopAdapter extends RecyclerView.Adapter<AircraftWaypointPopAdapter.ViewHolder> {

    /**
     * Stored as given; null leads getItemCount to report zero rows.
     */
    private final List<String> mData;
    /**
     * An out-of-range value such as -1 leaves all rows white.
     */
    private final int mSelectedPosition;
    /**
     * No listener means taps are ignored.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public AircraftWaypointPopAdapter(List<String> data, int selectedPosition) {
        mData = data;
        mSelectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot false: RecyclerView attaches the row itself, with the parent's layout
        // params applied.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_common_pop, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.value.setText(mData.get(position));
        // Applied on each bind so recycled holders are recoloured; selected position 1 gives blue
        // only on the second row.
        holder.value.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                position == mSelectedPosition ? R.color.blue_0091ff : R.color.white));
        // Position is fetched from the holder when tapped, so it tracks moves made after this
        // bind.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null counts as an empty list.
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        // Can follow binding, because each tap reads this field afresh.
        mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView value;

        ViewHolder(View itemView) {
            super(itemView);
            // Found once per holder so binding avoids repeated lookups.
            value = itemView.findViewById(R.id.tv_item_value);
        }
    }
}
