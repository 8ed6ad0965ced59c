/*
 * Shows a history of warning toasts in a RecyclerView, with the newest entry first. Each
 * ToastBean's icon kind picks the icon, title text and title colour, and its message fills the
 * body. A row whose message equals the drone real-name registration tip shows an arrow and opens
 * the UOM dialog from ActivationManager when tapped; other rows ignore taps. addData and clearData
 * refresh the list, while setData only replaces the contents.
 */
package com.ixteto.modelb.view.aircraft.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.active.ActivationManager;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBean;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;

public class AircraftWarnHistoryAdapter extends RecyclerView.Adapter<AircraftWarnHistoryAdapter.WarnHistoryViewHolder> {

    /**
     * Index 0 holds the newest bean because addData inserts at the front.
     */
    private ArrayList<ToastBean> data = new ArrayList<>();

    @Override
    public WarnHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated with no parent, so the layout params are set here by hand to fill
        // the width and wrap the height.
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.aircraft_warn_history_item, null);
        item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new WarnHistoryViewHolder(item);
    }

    @Override
    public void onBindViewHolder(WarnHistoryViewHolder holder, int position) {
        ToastBean bean = data.get(position);
        // Each icon kind sets three things: icon, title string and colour. Tips reuse the success
        // icon and green colour but get their own title.
        switch (bean.getIcon()) {
            case ICON_FAIL:
                holder.toastIconIv.setImageResource(R.mipmap.toast_icon_fail);
                holder.toastTitleTv.setText(R.string.toast_fail);
                holder.toastTitleTv.setTextColor(holder.toastTitleTv.getContext().getResources().getColor(R.color.warn_bean_red));
                break;
            case ICON_WARN:
                holder.toastIconIv.setImageResource(R.mipmap.toast_icon_warn);
                holder.toastTitleTv.setText(R.string.toast_warn);
                holder.toastTitleTv.setTextColor(holder.toastTitleTv.getContext().getResources().getColor(R.color.warn_bean_orange));
                break;
            case ICON_SUCCESS:
                holder.toastIconIv.setImageResource(R.mipmap.toast_icon_success);
                holder.toastTitleTv.setText(R.string.toast_success);
                holder.toastTitleTv.setTextColor(holder.toastTitleTv.getContext().getResources().getColor(R.color.warn_bean_green));
                break;
            case ICON_TIPS:
                holder.toastIconIv.setImageResource(R.mipmap.toast_icon_success);
                holder.toastTitleTv.setText(R.string.toast_tips);
                holder.toastTitleTv.setTextColor(holder.toastTitleTv.getContext().getResources().getColor(R.color.warn_bean_green));
                break;
        }
        holder.toastMsgTv.setText(bean.getMsgId());
        // The message is compared with the tip string resource, so the arrow and dialog depend on
        // the text matching exactly.
        boolean isDroneUom = bean.getMsgId().equals(ResourcesUtils.getString(R.string.common_text_drone_real_name_registration_tip));
        holder.ivArrow.setVisibility(isDroneUom ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind and replaces any listener from a recycled row, so
        // the captured isDroneUom belongs to the bean bound here.
        holder.itemView.setOnClickListener(v -> {
            if (isDroneUom) {
                ActivationManager.INSTANCE.showUOMDialog();
            }
        });
    }

    public void addData(ToastBean bean) {
        // Inserting at index 0 puts the newest entry at the top, and the full refresh moves every
        // existing row down by one.
        data.add(0, bean);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * No notify call is made here, so the view shows the new contents only after a later refresh.
     */
    public void setData(ArrayList<ToastBean> List) {
        data.clear();
        data.addAll(List);
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    class WarnHistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.toast_msg_tv)
        TextView toastMsgTv;
        @BindView(R.id.toast_title_tv)
        TextView toastTitleTv;
        @BindView(R.id.toast_icon_iv)
        ImageView toastIconIv;

        @BindView(R.id.iv_arrow)
        ImageView ivArrow;


        public WarnHistoryViewHolder(View item) {
            super(item);
            // Fills the @BindView fields from the item view through the matching ViewBinding
            // class.
            ButterKnife.bind(this, item);
        }
    }
}
