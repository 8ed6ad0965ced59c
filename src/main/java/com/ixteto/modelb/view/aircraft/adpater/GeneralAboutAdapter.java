/*
 * Shows an about-style settings list in a RecyclerView, with one row per GeneralAboutModule; each
 * module's type id picks both the row layout and the title string. setData supplies the list, and
 * getItemViewType reads the type id back from it. onCreateViewHolder then inflates the
 * arrow-with-text layout for ids 0, 1 and 7 and the plain text layout for ids 2, 3 and 4.
 * onBindViewHolder fills the title from a fixed string resource and the value from the module's
 * getStrTitle. Rows 0 and 1 forward clicks, with their module, to the listener set through
 * setOnItemClickListener.
 */
package com.ixteto.modelb.view.aircraft.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.engine.GeneralAboutModule;
import com.ixteto.modelblib.util.StringUtils;
import com.ixteto.util.log.IxtetoLog;

import java.util.List;

public class GeneralAboutAdapter extends RecyclerView.Adapter<GeneralAboutAdapter.ViewHolder> {
    /**
     * 数据
     */
    private List<GeneralAboutModule> data;
    /**
     * 点击监听
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * The context is not kept; each layout is inflated from its parent view's context instead.
     */
    public GeneralAboutAdapter(Context context) {
    }

    /**
     * set
     *
     * @param mOnItemClickListener mOnItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * set
     *
     * @param data data
     */
    public void setData(List<GeneralAboutModule> data) {
        // The list is kept by reference and no change notification is sent here. getItemCount
        // reads data.size(), so this must be called before the RecyclerView asks for the item
        // count.
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The module's type id is used as the view type, so the same numbers drive both switches
        // below.
        return data.get(position).getTypeId();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int typeId) {
        View view;
        ViewHolder viewHolder;
        // Ids 0, 1 and 7 share one layout and ids 2, 3 and 4 share another; any other id falls
        // through to return null.
        switch (typeId) {
            // app version
            case 0:
            // firmware version
            case 1:
            // GPS version
            case 7:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_setting_common_arrow_with_text, viewGroup, false);
                viewHolder = new ViewHolder(view);
                return viewHolder;
            // remote controller SN
            case 2:
            // aircraft SN
            case 3:
            // gimbal SN
            case 4:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_setting_common_text, viewGroup, false);
                viewHolder = new ViewHolder(view);
                return viewHolder;
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The view ids read below must match the layout chosen for the same type:
        // tv_item_arrow_text_* for 0, 1 and 7, and item_text_* for 2, 3 and 4.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                ((TextView) holder.contentView.findViewById(R.id.tv_item_arrow_text_title)).setText(R.string.app_version_name);
                ((TextView) holder.contentView.findViewById(R.id.tv_item_arrow_text_state)).setText(data.get(position).getStrTitle());
                // The lambda captures the position from this bind, and the listener field is read
                // only when the row is clicked, so it must be set before then.
                holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, data.get(position)));
                break;
            case 1:
                ((TextView) holder.contentView.findViewById(R.id.tv_item_arrow_text_title)).setText(R.string.general_setting_firmware_version);
                ((TextView) holder.contentView.findViewById(R.id.tv_item_arrow_text_state)).setText(data.get(position).getStrTitle());
                holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, data.get(position)));
                break;
            // For the remote controller row, every newline is removed from the value before it is
            // shown; for example, "AB\nCD" is displayed as "ABCD".
            case 2:
                ((TextView) holder.contentView.findViewById(R.id.item_text_title)).setText(R.string
                    .remote_control_sn);
                ((TextView) holder.contentView.findViewById(R.id.item_text_state)).setText(data.get(position).getStrTitle().replaceAll("\\n", ""));
                break;
            case 3:
                ((TextView) holder.contentView.findViewById(R.id.item_text_title)).setText(R.string
                    .aircraft_sn);
                // Only the aircraft row passes its value through StringUtils.formatSN, and it logs
                // both the raw and the formatted text.
                String sn = data.get(position).getStrTitle();
                String fixSN = StringUtils.formatSN(sn);
                IxtetoLog.debug_i("GeneralAboutAdapter", "sn=" + sn + " fixSN=" + fixSN);
                ((TextView) holder.contentView.findViewById(R.id.item_text_state)).setText(fixSN);
                break;
            case 4:
                ((TextView) holder.contentView.findViewById(R.id.item_text_title)).setText(R.string
                    .gimbal_sn);
                ((TextView) holder.contentView.findViewById(R.id.item_text_state)).setText(data.get(position).getStrTitle());
                break;
            // Type 7 uses the arrow layout like types 0 and 1, but it gets no click listener.
            case 7:
                ((TextView) holder.contentView.findViewById(R.id.tv_item_arrow_text_title)).setText(R.string
                    .general_setting_gps_version);
                ((TextView) holder.contentView.findViewById(R.id.tv_item_arrow_text_state)).setText(data.get(position).getStrTitle());
                break;
            default:
                break;
        }
    }

    /**
     * ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 主视图
         */
        public final View contentView;

        /**
         * 构造
         *
         * @param contentView 主视图
         */
        public ViewHolder(View contentView) {
            super(contentView);
            this.contentView = contentView;
        }

    }

    /**
     * 点击监听
     */
    public interface OnItemClickListener {
        /**
         * 点击
         *
         * @param view view
         * @param data data
         */
        void onItemClick(View view, GeneralAboutModule data);
    }
}
