/*
 * Renders the live-deck settings list: each LiveDeckSettingModule's type picks a layout, which is
 * a tip text, a switch, a switch with an RTMP sub-panel, or an arrow row, and its LiveDeckDataInfo
 * supplies the values shown. User actions leave through one OnItemChangedListener: switch toggles,
 * the RTMP address confirmed with the keyboard Done action, and taps on the language, update and
 * about rows. RTMP connection status comes in through changeItemRtmpState, which stores a status
 * string on the module and refreshes that row on the UI thread. The listener should be set before
 * rows are bound, since switch and editor callbacks call it directly.
 */
package com.ixteto.modelb.view.aircraft.adpater;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.IxtetoNet2.core.engine.LiveDeckDataInfo;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.engine.LiveDeckSettingModule;
import com.ixteto.modelb.view.aircraft.engine.LiveDeckSettingModuleType;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.util.log.IxtetoLog;

import java.util.List;

public class LiveDeckSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "LiveDeckSettingAdapter";
    /**
     * Held by reference; adapter positions index this list directly.
     */
    private List<LiveDeckSettingModule> moduleList;

    public LiveDeckSettingAdapter(List<LiveDeckSettingModule> moduleList) {
        this.moduleList = moduleList;
    }

    /**
     * position must be a valid index. The state strings that onBindViewHolder recognises are
     * rtmp_status_connecting, rtmp_status_normal, rtmp_status_living and rtmp_status_fail.
     */
    public void changeItemRtmpState(int position, String state) {
        moduleList.get(position).rtmpState = state;
        // The field is written on the caller's thread, but the row refresh is posted to the UI
        // thread, where RecyclerView changes must be made.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyItemChanged(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = null;
        // find turns the int from getItemViewType back into the enum. The language, update and
        // about types all share one arrow layout.
        switch (LiveDeckSettingModuleType.find(viewType)) {
            case TIPS:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_live_deck_text, parent, false);
                break;
            case FLIGHT_INFO:
            case FULL_SCREEN:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_common_switcher, parent, false);
                break;
            case RTMP:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_common_switcher_sublayout, parent, false);
                break;
            case LANGUAGE_SELECT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_common_arrow_with_text, parent, false);
                break;
            case SOFTWARE_UPDATES:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_common_arrow_with_text, parent, false);
                break;
            case ABOUT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_common_arrow_with_text, parent, false);
                break;
            default:
                break;
        }
        // A single generic holder serves every layout, so binding looks children up by id each
        // time.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final LiveDeckSettingModule currentItem = moduleList.get(position);
        final LiveDeckDataInfo info = currentItem.info;

        // Logs the full settings info on every bind; info is dereferenced here for every row type.
        IxtetoLog.d(TAG, "---------" + info.toString());
        switch (LiveDeckSettingModuleType.find(holder.getItemViewType())) {
            // The switch is on only when the flight info value equals "show"; any other value,
            // including null, shows it off.
            case FLIGHT_INFO:
                ((IxtetoSlidingSwitch) (holder.itemView.findViewById(R.id.tv_item_switcher_state))).setState("show".equals(info.getFlightInfo()));
                ((TextView) holder.itemView.findViewById(R.id.tv_item_switcher_title)).setText(currentItem.titleID);
                ((IxtetoSlidingSwitch) (holder.itemView.findViewById(R.id.tv_item_switcher_state))).setListener((index, isChecked, fromUser) -> mOnItemChangeListener.setFlightInfo(isChecked));
                break;
            case FULL_SCREEN:
                ((IxtetoSlidingSwitch) (holder.itemView.findViewById(R.id.tv_item_switcher_state))).setState("show".equals(info.getFullScreen()));
                ((TextView) holder.itemView.findViewById(R.id.tv_item_switcher_title)).setText(currentItem.titleID);
                ((IxtetoSlidingSwitch) (holder.itemView.findViewById(R.id.tv_item_switcher_state))).setListener((index, isChecked, fromUser) -> mOnItemChangeListener.setFullScreen(isChecked));
                break;
            case RTMP:
                IxtetoSlidingSwitch sw = holder.itemView.findViewById(R.id.tv_item_switcher_state);
                TextView state = holder.itemView.findViewById(R.id.tv_item_switcher_state_text);
                ((TextView) holder.itemView.findViewById(R.id.tv_item_switcher_title)).setText(currentItem.titleID);
                ((TextView) holder.itemView.findViewById(R.id.tv_item_subtitle)).setText(currentItem.subTitleId);
                final EditText et = holder.itemView.findViewById(R.id.etAccounts);

                // info.isState() drives both the switch position and whether the address sub-panel
                // is visible.
                sw.setState(info.isState());
                // These five views are the same ones the switch listener below toggles, so the
                // bound state and a later toggle agree.
                if (info.isState()) {
                    holder.itemView.findViewById(R.id.layout2).setVisibility(View.VISIBLE);
                    holder.itemView.findViewById(R.id.tv_item_subtitle).setVisibility(View.VISIBLE);
                    holder.itemView.findViewById(R.id.accountLayout).setVisibility(View.VISIBLE);
                    holder.itemView.findViewById(R.id.tv_item_content).setVisibility(View.VISIBLE);
                    et.setVisibility(View.VISIBLE);
                } else {
                    holder.itemView.findViewById(R.id.layout2).setVisibility(View.GONE);
                    holder.itemView.findViewById(R.id.tv_item_subtitle).setVisibility(View.GONE);
                    holder.itemView.findViewById(R.id.accountLayout).setVisibility(View.GONE);
                    holder.itemView.findViewById(R.id.tv_item_content).setVisibility(View.GONE);
                    et.setVisibility(View.GONE);
                }

                // The address is rewritten from info on every bind, which replaces any text typed
                // but not confirmed with Done.
                et.setText(info.getRtmp_url());

                // connecting and living show green-status text, fail shows fail-coloured text, and
                // normal hides the label. Any other value leaves the label as it was.
                switch (currentItem.rtmpState) {
                    case "rtmp_status_connecting":
                        //连接中
                        state.setText(ResourcesUtils.getString(R.string.nest_connecting));
                        state.setTextColor(ResourcesUtils.getColor(R.color.color_livedeck_rtmp_status_success));
                        state.setVisibility(View.VISIBLE);
                        break;
                    case "rtmp_status_normal":
                        //正常
                        state.setVisibility(View.GONE);
                        break;
                    case "rtmp_status_living":
                        //推流中
                        state.setText(ResourcesUtils.getString(R.string.nest_living));
                        state.setTextColor(ResourcesUtils.getColor(R.color.color_livedeck_rtmp_status_success));
                        state.setVisibility(View.VISIBLE);
                        break;
                    case "rtmp_status_fail":
                        //连接失败
                        state.setText(ResourcesUtils.getString(R.string.nest_connection_fail));
                        state.setTextColor(ResourcesUtils.getColor(R.color.color_livedeck_rtmp_status_fail));
                        state.setVisibility(View.VISIBLE);
                        break;
                }

                ((IxtetoSlidingSwitch) (holder.itemView.findViewById(R.id.tv_item_switcher_state))).setListener((index, isChecked, fromUser) -> {
                    // Mirrors the bind-time visibility so the panel follows the switch
                    // immediately, without waiting for a rebind.
                    holder.itemView.findViewById(R.id.layout2).setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    holder.itemView.findViewById(R.id.tv_item_subtitle).setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    holder.itemView.findViewById(R.id.accountLayout).setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    holder.itemView.findViewById(R.id.tv_item_content).setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    et.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    // When the panel collapses, the keyboard is hidden because the address field
                    // it was serving is gone.
                    if (!isChecked) {
                        InputMethodManager imm = (InputMethodManager) holder.itemView.getContext().
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(holder.itemView.getApplicationWindowToken(), 0);
                        }

                    }
                    TextView tv_sub = holder.itemView.findViewById(R.id.tv_item_subtitle);
                    tv_sub.setText(currentItem.subTitleId);
                    // Only the listener is told; info is not changed here, so a later rebind shows
                    // info.isState() until the caller updates the data.
                    mOnItemChangeListener.onStateRTMP(isChecked);
                });
                et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Only the Done action sends the address. Returning false leaves the event
                        // unconsumed, so the editor's default Done handling still runs.
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            Log.d("RTMP", "afterTextChanged rtmp address updated");
                            mOnItemChangeListener.onUpdateRTMP(et.getText().toString());
                        }
                        return false;
                    }
                });

                break;
            //选择语言
            case LANGUAGE_SELECT:
                // Exactly "zh" shows the Chinese label; any other value, including null, shows
                // English.
                int lanId = "zh".equals(info.getLanguage())
                        ? R.string.live_deck2_tab_language_zh : R.string.live_deck2_tab_language_en;
                ((TextView) holder.itemView.findViewById(R.id.tv_item_arrow_text_state)).setText(lanId);
                ((IxtetoTextView) holder.itemView.findViewById(R.id.tv_item_arrow_text_title)).setText(currentItem.titleID);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap is reported only when a listener is set, and the row's type lets
                        // the listener tell the arrow rows apart.
                        if (mOnItemChangeListener != null) {
                            mOnItemChangeListener.onItemClick(v, currentItem.type);
                        }
                    }
                });
                break;
            //软件更新
            case SOFTWARE_UPDATES:
                ((TextView) holder.itemView.findViewById(R.id.tv_item_arrow_text_state)).setText("");
                ((IxtetoTextView) holder.itemView.findViewById(R.id.tv_item_arrow_text_title)).setText(currentItem.titleID);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemChangeListener != null) {
                            mOnItemChangeListener.onItemClick(v, currentItem.type);
                        }
                    }
                });
                break;
            case ABOUT:
                ((IxtetoTextView) holder.itemView.findViewById(R.id.tv_item_arrow_text_title)).setText(currentItem.titleID);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemChangeListener != null) {
                            mOnItemChangeListener.onItemClick(v, currentItem.type);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return moduleList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The enum's int value serves as the view type, and find decodes it in onCreateViewHolder
        // and onBindViewHolder.
        return moduleList.get(position).type.value();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shadows RecyclerView.ViewHolder.itemView with the same view passed to super.
         */
        final View itemView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    /**
     * Receives every user action from this adapter: three switch toggles, the confirmed RTMP
     * address and arrow-row taps.
     */
    public interface OnItemChangedListener {
        void setFlightInfo(boolean isOpen);

        void setFullScreen(boolean isOpen);

        void onStateRTMP(boolean isOpen);

        void onUpdateRTMP(String address);

        void onItemClick(View v, LiveDeckSettingModuleType type);
    }

    private OnItemChangedListener mOnItemChangeListener;

    /**
     * Registers the single receiver for all row callbacks; a later call replaces the earlier one.
     */
    public void setOnItemClickListener(OnItemChangedListener onItemClickListener) {
        mOnItemChangeListener = onItemClickListener;
    }
}
