/*
 * Shows a list of strings as RecyclerView rows, each inflated from mission_pop_item_view with one
 * title. Row taps go to an optional listener as the row's adapter position. Set the data with
 * setData before the list is laid out, because getItemCount reads its size.
 */
package com.ixteto.modelb.view.aircraft.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;

import java.util.List;

public class MissionPopwindowAdapter extends RecyclerView.Adapter<MissionPopwindowAdapter.MissionPopViewHolder> {

    /**
     * Held by reference. setData does not call notifyDataSetChanged, so the caller must refresh
     * the adapter after replacing the list.
     */
    private List<String> data;
    private MissionDropViewAdapter.OnItemClickListener onItemClickListener;

    public class MissionPopViewHolder extends RecyclerView.ViewHolder {
        public MissionPopViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public MissionPopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_pop_item_view, parent, false);
        return new MissionPopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MissionPopViewHolder holder, int position) {
        TextView title = holder.itemView.findViewById(R.id.mission_drop_item_title);
        title.setText(data.get(position));
        // The click handler is set again on every bind. It reads getAdapterPosition when tapped,
        // not the bound position, so it reports the row's index at the moment of the tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener, taps are ignored. The field is read at click time, so a
                // listener set after binding still receives taps.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public void setOnItemClickListener(MissionDropViewAdapter.OnItemClickListener onListener) {
        onItemClickListener = onListener;
    }
}
