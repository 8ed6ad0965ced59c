/*
 * Builds a remote controller settings list in which each RemoteSettingModule type is also the
 * row's view type. Type 0 is a calibrate row, 1 is the stick mode row with a state text, 2 is a
 * button custom row, and 3 to 6 are binding rows. Taps on types 0, 1 and 3 to 6 report that type
 * to the listener, and type 2 rows have no click handler. The stick mode holder stores its state
 * view in the adapter, so setCurStickMode and reset can change the text outside of binding.
 */
package com.ixteto.modelb.view.aircraft.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.engine.RemoteSettingModule;
import com.ixteto.modelb.widget.IxtetoTextView;

import java.util.ArrayList;

public class RemoteControllerSettingAdapter extends RecyclerView.Adapter {
    /**
     * The state text of the most recently created stick mode holder. It stays null until such a
     * row is created, and until then setCurStickMode and reset do nothing.
     */
    public IxtetoTextView txt_stick_mode;
    /**
     * Starts empty, so getItemCount is 0 until a list is set. setRemoteSettingModuleList replaces
     * it by reference.
     */
    private ArrayList<RemoteSettingModule> datas = new ArrayList<RemoteSettingModule>();

    private OnRemoteControllerSettingAdapterListener listener;

    public class CalibrateViewHolder extends RecyclerView.ViewHolder {
        public final IxtetoTextView txt_title;

        public CalibrateViewHolder(View itemView) {
            super(itemView);
            txt_title =  itemView.findViewById(R.id.tv_item_arrow_title);
            // Reports type 0 no matter which position the row holds.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onItemClick(0);
                    }
                }
            });
        }
    }

    public class BindingViewHolder extends RecyclerView.ViewHolder {
        public final IxtetoTextView txt_title;

        /**
         * viewType is captured so each binding row reports its own type, 3 to 6, when tapped.
         */
        public BindingViewHolder(View itemView, final int viewType) {
            super(itemView);
            txt_title =  itemView.findViewById(R.id.tv_item_arrow_title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onItemClick(viewType);
                    }
                }
            });
        }
    }

    public class StickModeViewHolder extends RecyclerView.ViewHolder {
        public final IxtetoTextView txt_title;

        public StickModeViewHolder(View itemView) {
            super(itemView);
            txt_title =  itemView.findViewById(R.id.tv_item_arrow_text_title);
            // Writes to the adapter field rather than a holder field, so a later stick mode holder
            // replaces the view that setCurStickMode updates.
            txt_stick_mode = itemView.findViewById(R.id.tv_item_arrow_text_state);
            itemView.setBackgroundResource(R.drawable.setting_item_press_bg);
            // Reports type 1.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onItemClick(1);
                    }
                }
            });
        }
    }

    public class ButtonCustomViewHolder extends RecyclerView.ViewHolder {
        public final IxtetoTextView txt_title;

        /**
         * No click listener is set, so taps on type 2 rows are not reported.
         */
        public ButtonCustomViewHolder(View itemView) {
            super(itemView);
            txt_title = (IxtetoTextView) itemView.findViewById(R.id.tv_item_arrow_text_title);
        }

    }

    public interface OnRemoteControllerSettingAdapterListener {
        void onItemClick(int type);
    }

    public void setOnRemoteControllerSettingAdapterListener(OnRemoteControllerSettingAdapterListener l) {
        listener = l;
    }

    /**
     * Every row is rebuilt, because view types may change with the new list.
     */
    public void setRemoteSettingModuleList(ArrayList<RemoteSettingModule> _datas) {
        datas = _datas;
        notifyDataSetChanged();
    }

    /**
     * Requires a non-empty list. With no modules, get(0) throws IndexOutOfBoundsException.
     */
    public int getFirstListItemRemoteSettingModule() {
        return datas.get(0).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types 0 to 6 have a case, so every module type in the list must fall in that range
        // to get a holder.
        RecyclerView.ViewHolder holder = null;
        // view types are the RemoteSettingModule type values
        switch (viewType) {
            case 0: {
                holder = new CalibrateViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_setting_common_arrow, parent, false));
                break;
            }
            case 1: {

                holder = new StickModeViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_setting_common_arrow_with_text, parent, false));
                break;
            }
            // Uses the same layout as type 1 but without the stick mode state wiring or a click
            // handler.
            case 2: {

                holder = new ButtonCustomViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_setting_common_arrow_with_text, parent, false));
                break;
            }
            case 3:
            case 4:
            case 5:
            case 6:{
                holder = new BindingViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_setting_common_arrow, parent, false), viewType);
                break;
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each holder class shows the same name field. The instanceof chain only picks the cast to
        // reach its txt_title.
        if (holder instanceof CalibrateViewHolder) {
            ((CalibrateViewHolder) holder).txt_title.setText(datas.get(position).name);
        } else if (holder instanceof StickModeViewHolder) {
            ((StickModeViewHolder) holder).txt_title.setText(datas.get(position).name);
        } else if (holder instanceof ButtonCustomViewHolder) {
            ((ButtonCustomViewHolder) holder).txt_title.setText(datas.get(position).name);
        } else if (holder instanceof BindingViewHolder) {
            ((BindingViewHolder) holder).txt_title.setText(datas.get(position).name);
        }
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the module type, which onCreateViewHolder uses in its switch to choose the
        // holder class and layout.
        return datas.get(position).type;
    }


    public void setCurStickMode(RemoteControllerCommandStickMode remoteStickModeType) {
        if(txt_stick_mode == null){
            return;
        }

        // JAPAN, USA and CHINA each map to a string resource. Any other value leaves the current
        // text unchanged.
        switch (remoteStickModeType){
            case JAPAN:
            {
                txt_stick_mode.setText(R.string.rc_stick_mode1_japan);
                break;
            }

            case USA:
            {
                txt_stick_mode.setText(R.string.rc_stick_mode2_usa);
                break;
            }

            case CHINA:
            {
                txt_stick_mode.setText(R.string.rc_stick_mode3_china);
                break;
            }
        }

    }

    public void reset() {
        if(txt_stick_mode == null){
            return;
        }

        // Clears the state text. Unlike setCurStickMode, no resource is involved here.
        txt_stick_mode.setText("");
    }
}
