/*
 * Shows a single switch row that turns casting on or off and keeps its state in shared
 * preferences, under cast_button as both name and key. Binding restores the saved state onto the
 * switch. Each toggle saves the new state and reports it when a SwitchViewListener is set. The
 * switch views are cached in fields from the last bound holder.
 */
package com.ixteto.modelb.view.aircraft.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.engine.LiveSettingModule;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelblib.util.SharedPreferencesStore;

import java.util.List;

public class CastSettingAdapter extends RecyclerView.Adapter<CastSettingAdapter.ViewHolder> {
    private List<LiveSettingModule> datas;
    private IxtetoTextView liveSwitchText = null;
    private View liveSwitchView;
    private IxtetoSlidingSwitch slidingSwitch = null;
    private SwitchViewListener switchViewListener = null;
    private Context mContext = null;

    public CastSettingAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Must be set before the list is laid out, since the item count and view type read it
     * directly.
     */
    public void setDatas(List<LiveSettingModule> data) {
        this.datas = data;
    }

    /**
     * Only type 1 has a layout, the common switcher row.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // type check
        ViewHolder viewHolder = null;
        switch (viewType) {
            case 1: {
                liveSwitchView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_setting_common_switcher, parent, false);
                viewHolder = new ViewHolder(liveSwitchView, viewType);
            }
            break;
            default:
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        bindLiveSwitchView(holder);

        if (SharedPreferencesStore.getBoolean("cast_button", "cast_button", false)) {
            slidingSwitch.setState(true);
        } else {
            slidingSwitch.setState(false);
        }
    }

    private void bindLiveSwitchView(ViewHolder viewholder) {
        liveSwitchText = viewholder.contentView.findViewById(R.id.tv_item_switcher_title);
        liveSwitchText.setText(R.string.aircraft_setting_title_cast_title);

        slidingSwitch = viewholder.contentView.findViewById(R.id.tv_item_switcher_state);
        // The preference is written before the listener is told, so it already holds the new state
        // when setSwitchOpen runs.
        slidingSwitch.setListener((index, isOn, isClick) -> {
            SharedPreferencesStore.saveBoolean("cast_button", "cast_button", isOn);
            if (switchViewListener != null) {
                switchViewListener.setSwitchOpen(isOn);
            }
        });
    }


    public void setSwitchViewListener(SwitchViewListener switchViewListener) {
        this.switchViewListener = switchViewListener;
    }

    /**
     * Receives the new on/off state after each toggle.
     */
    public interface SwitchViewListener {
        void setSwitchOpen(boolean isOpen);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View contentView;
        final int typeId;

        public ViewHolder(final View view, final int typeId) {
            super(view);
            contentView = view;
            this.typeId = typeId;
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * The module's type id picks the layout in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(final int position) {
        return datas.get(position).getTypeId();
    }
}
