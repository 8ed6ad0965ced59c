/*
 * Lists firmware components as title/version text rows, one per FirmwareVersionBean in the list
 * passed to the constructor. The adapter keeps that list by reference and never replaces it. The
 * owner therefore changes the list in place and then calls notifyVersionData to redraw every row.
 * Every row uses the same plain text layout, and each ViewHolder looks up its two TextViews once,
 * so binding only sets text.
 */
package com.ixteto.modelb.view.aircraft.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.presenter.setting.general.FirmwareVersionBean;

import java.util.List;

public class GeneralFirmwareVersionAdapter extends RecyclerView.Adapter<GeneralFirmwareVersionAdapter.ViewHolder> {
    private final List<FirmwareVersionBean> versionList;

    public GeneralFirmwareVersionAdapter(List<FirmwareVersionBean> versionList) {
        this.versionList = versionList;
    }

    public void notifyVersionData() {
        // This redraws all rows, because the adapter has no way to learn which entries changed.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int typeId) {
        View view;
        ViewHolder viewHolder;
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_setting_common_text, viewGroup, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvTitle.setText(versionList.get(position).getFirmwareName());
        holder.tvVersion.setText(versionList.get(position).getVersion());
    }

    @Override
    public int getItemCount() {
        return versionList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvVersion;

        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.item_text_title);
            tvVersion = view.findViewById(R.id.item_text_state);
        }
    }
}
