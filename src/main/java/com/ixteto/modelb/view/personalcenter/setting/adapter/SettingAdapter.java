/*
 * Binds a list of SettingBean rows into a RecyclerView, each row showing a title, a description
 * and a sliding switch set from the bean's state. Every position uses the same view type and
 * layout. Switch changes go to the listener given to setSlidingSwitchListener, except changes the
 * switch marks as silent. setDataList must run before the RecyclerView asks for its item count,
 * because getItemCount reads the list without a null check.
 */
package com.ixteto.modelb.view.personalcenter.setting.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.personalcenter.setting.bean.SettingBean;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;

import java.util.List;

public class SettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SettingBean> mSettingList;

    private SlidingSwitchListener mSlidingSwitchListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_center_setting_common, parent, false);
        return new CommonViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Always zero, so onCreateViewHolder ignores viewType and every row gets a
        // CommonViewHolder.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The switch state is set on every bind, so a recycled holder shows the state of its new
        // row rather than the previous one.
        if (viewHolder instanceof CommonViewHolder) {
            ((CommonViewHolder) viewHolder).tvTitle.setText(mSettingList.get(position).getTitle());
            ((CommonViewHolder) viewHolder).tvDescribe.setText(mSettingList.get(position).getDescribe());
            ((CommonViewHolder) viewHolder).settingSwitch.setState(mSettingList.get(position).isState());
        }
    }

    @Override
    public int getItemCount() {
        return mSettingList.size();
    }

    /**
     * Stores the caller's list reference as is, without copying it or notifying the RecyclerView;
     * a later change to the list shows only after a notify call.
     */
    public void setDataList(List<SettingBean> mSettingList) {
        this.mSettingList = mSettingList;
    }

    private class CommonViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvDescribe;
        IxtetoSlidingSwitch settingSwitch;

        CommonViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDescribe = itemView.findViewById(R.id.tv_describe);
            settingSwitch = itemView.findViewById(R.id.setting_switch);
            // The listener is attached once per holder, not once per bind. It forwards the
            // position reported by the switch itself.
            settingSwitch.setListener(new IxtetoSlidingSwitch.SlidingSwitchListener() {
                @Override
                public void onCheckChanged(int position, boolean isOn, boolean isSilence) {

                    // Silent changes stop here, so only changes the switch reports as not silent
                    // reach the adapter's listener.
                    if (isSilence) {
                        return;
                    }

                    if (mSlidingSwitchListener != null) {
                        mSlidingSwitchListener.onCheckChanged(settingSwitch, position, isOn);
                    }
                }
            });
        }
    }

    /**
     * Receives the switch view together with the position and the new on state.
     */
    public interface SlidingSwitchListener{
        void onCheckChanged(IxtetoSlidingSwitch switchView, int position, boolean isOn);
    }

    public void setSlidingSwitchListener(SlidingSwitchListener listener) {
        this.mSlidingSwitchListener = listener;
    }

}
