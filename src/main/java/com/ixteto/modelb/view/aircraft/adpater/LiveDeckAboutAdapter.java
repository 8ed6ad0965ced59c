/*
 * Shows an about list in which each GeneralAboutModule's type id picks one of two row layouts: 0
 * is a text row labelled with the app version name, and 1 is an arrow row labelled with the
 * firmware version. The module's strTitle fills the value slot of either row. setData must be
 * called before the list is laid out, because the item count reads the list directly. A tap on a
 * row hands that row's module to the listener set through setOnItemClickListener.
 */
package com.ixteto.modelb.view.aircraft.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.engine.GeneralAboutModule;

import java.util.List;

public class LiveDeckAboutAdapter extends RecyclerView.Adapter<LiveDeckAboutAdapter.ViewHolder> {
    /**
     * Held by reference as passed to setData; the adapter does not call any notify method when it
     * is replaced.
     */
    private List<GeneralAboutModule> data;

    private OnItemClickListener mOnItemClickListener;

    public LiveDeckAboutAdapter(Context context) {
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setData(List<GeneralAboutModule> data) {
        this.data = data;
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The module's type id doubles as the RecyclerView view type, so only ids 0 and 1 have a
        // layout in onCreateViewHolder.
        return data.get(position).getTypeId();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        switch (viewType) {
            case 0:
                View view0 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_common_text, parent, false);
                holder = new ViewHolder(view0);
                break;
            case 1:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_common_arrow_with_text, parent, false);
                holder = new ViewHolder(view1);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull LiveDeckAboutAdapter.ViewHolder holder, int position) {
        // Switches on the same view type used to inflate the row, so the ids looked up here exist
        // in that layout.
        switch (getItemViewType(position)) {
            case 0:
                TextView textView = holder.contentView.findViewById(R.id.item_text_title);
                // The label comes from a fixed string resource; the module only supplies the value
                // shown beside it.
                textView.setText(R.string.app_version_name);
                TextView textView1 = holder.contentView.findViewById(R.id.item_text_state);
                textView1.setText(data.get(position).getStrTitle());

                ImageView imageView = holder.contentView.findViewById(R.id.iv_item_text);
                // The icon is hidden when strTitle is null or empty and shown for any non-empty
                // text.
                imageView.setVisibility(TextUtils.isEmpty(data.get(position).getStrTitle()) ? View.GONE : View.VISIBLE);
                break;
            case 1:
                TextView textView2 = holder.contentView.findViewById(R.id.tv_item_arrow_text_title);
                textView2.setText(R.string.general_setting_firmware_version);
                TextView textView3 = holder.contentView.findViewById(R.id.tv_item_arrow_text_state);
                textView3.setText(data.get(position).getStrTitle());
                break;
        }

        // The lambda captures the position at bind time; rebinding a recycled row replaces this
        // listener with one for the new position.
        holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, data.get(position)));
    }

    public interface OnItemClickListener {
        void onItemClick(View v, GeneralAboutModule generalAboutModule);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View contentView;

        public ViewHolder(View view) {
            super(view);
            contentView = view;
        }

    }

}
