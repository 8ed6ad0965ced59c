/*
 * Backs a settings list for live streaming, picking each row's layout from the type id of its
 * LiveSettingModule. The switch row's listener shows or hides the other rows, sends the on/off
 * state and saved RTMP address as a JSON packet through LiveDeckDataImpl, stores the state and
 * notifies a SwitchViewListener. The address row saves edits and sends them the same way. Binding
 * methods keep the latest views and widgets in fields that later calls read, so the switch row
 * must be bound, and the address and resolution rows inflated, before a resolution row binds,
 * because that bind reapplies the saved switch state.
 */
package com.ixteto.modelb.view.aircraft.adpater;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.IxtetoNet2.core.connection.LiveDeckDataImpl;
import com.ixteto.IxtetoNet2.core.engine.LiveDeckDataInfo;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.engine.LiveSettingModule;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerView;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class LiveSettingAdapter extends RecyclerView.Adapter<LiveSettingAdapter.ViewHolder> {

    /**
     * Row models; must be set through setDatas before the list is laid out, since getItemCount and
     * getItemViewType read it without a null check.
     */
    private List<LiveSettingModule> datas;

    private Context mContext;
    private IxtetoTextView liveSwitchText = null;
    private IxtetoTextView liveResolutionText = null;

    /**
     * Switch from the most recently bound switch row; the resolution-row bind calls setState on
     * it, so it must be non-null by then.
     */
    private IxtetoSlidingSwitch slidingSwitch = null;

    private EditText addressEdit = null;

    public CommonSpinnerView spinnerView = null;

    /**
     * Read when an item is picked, not at bind time, so it can be set before or after rows bind.
     */
    private CommonSpinnerView.OnItemSelectedListener itemSelectedListener = null;

    /**
     * Last inflated view of each row type; setListShow toggles these, and inflating another row of
     * the same type replaces the reference.
     */
    private View livePlatformView;
    private View rtmpAddressView;
    private View displayModeView;
    private View chooseResolutionView;
    private View liveSwitchView;


    private SwitchViewListener switchViewListener = null;

    public LiveSettingAdapter(Context context) {
        this.mContext = context;
    }

    public void setDatas(List<LiveSettingModule> datas) {
        this.datas = datas;
    }


    @Override
    public LiveSettingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LiveSettingAdapter.ViewHolder viewHolder = null;
        // view types: 1 switch, 2 platform, 3 rtmp address, 4 display mode, 5 resolution
        switch (viewType) {
            case 1:
                liveSwitchView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_common_switcher, parent, false);
                viewHolder =new LiveSettingAdapter.ViewHolder(liveSwitchView, viewType); //初始化View容器
                break;
            case 2:
                livePlatformView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_live_platform_text, parent, false);
                viewHolder =new LiveSettingAdapter.ViewHolder(livePlatformView, viewType);
                break;
            case 3:
                rtmpAddressView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_live_rtmp_address, parent, false);
                viewHolder =new LiveSettingAdapter.ViewHolder(rtmpAddressView, viewType);
                break;
            case 4:
                displayModeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_live_display_mode, parent, false);
                viewHolder =new LiveSettingAdapter.ViewHolder(displayModeView, viewType);
                break;
            case 5:
                chooseResolutionView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_common_text_spinner, parent, false);
                viewHolder =new LiveSettingAdapter.ViewHolder(chooseResolutionView, viewType);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(LiveSettingAdapter.ViewHolder holder,final int position) {

        switch (holder.typeId){
            case 1:
                bindLiveSwitchView(holder, position);
                break;
            case 5:
                bindLiveResolutionView(holder, position);

                // Reapplied on every bind of this row, so the switch and row visibility follow the
                // stored LIVE_SWITCH value, which defaults to off.
                boolean isOpen = SharedPreferencesStore.getBoolean("setting_config", "LIVE_SWITCH", false);// 直播开关
                if (isOpen) {
                    slidingSwitch.setState(true);
                    setListShow(true);
                } else {
                    slidingSwitch.setState(false);
                    setListShow(false);
                }
                break;
            case 3:
                bindLiveAddressView(holder, position);
                break;
            case 4:
                bindLiveDisplayModeView(holder, position);
                break;
        }
    }

    /**
     * One packet object shared by the address watcher and the switch listener, so each packet
     * carries the latest state and URL set by either path, e.g. an address typed after switching
     * on is sent with state still true.
     */
    private LiveDeckDataInfo info = new LiveDeckDataInfo();

    private void bindLiveAddressView(LiveSettingAdapter.ViewHolder holder, final int position) {
        addressEdit = holder.contentView.findViewById(R.id.item_live_address_edit);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is not saved, so clearing the field keeps the last non-empty address
                // in preferences.
                if (!TextUtils.isEmpty(s)){
                    SharedPreferencesStore.saveString("setting_config", "LIVE_RTMP_ADDRESS", s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("RTMP", "afterTextChanged rtmp addr:" + s.toString());
                if (!TextUtils.isEmpty(s)){

                    // Only the URL changes here; the state field keeps whatever the switch
                    // listener last set before serialising.
                    info.setRtmp_url(s.toString());
                    String data = new Gson().toJson(info);
                    LiveDeckDataImpl.getInstance().sendPacket(data);
                }
            }
        };

        // A recycled holder may already carry a watcher from an earlier bind; removing it first
        // keeps one watcher per field, otherwise each edit would save and send once per bind.
        if (holder.addressWatcher != null) {
            addressEdit.removeTextChangedListener(holder.addressWatcher);
        }
        addressEdit.addTextChangedListener(textWatcher);
        holder.addressWatcher = textWatcher;

        // The watcher is attached before the saved address is restored, so this setText fires it:
        // the address is saved again and a packet with it is sent.
        String rtmpAddress = SharedPreferencesStore.getString("setting_config", "LIVE_RTMP_ADDRESS", "");
        if(!TextUtils.isEmpty(rtmpAddress)){
            addressEdit.setText(rtmpAddress);
        }

    }

    public void setOnResolutionSelectedListener(CommonSpinnerView.OnItemSelectedListener listener){
        itemSelectedListener = listener;
    }

    private void bindLiveResolutionView(LiveSettingAdapter.ViewHolder holder, final int position) {
        liveResolutionText = holder.contentView.findViewById(R.id.tv_item_arrow_text_title);
        liveResolutionText.setText(R.string.choose_resolution);
        spinnerView = holder.contentView.findViewById(R.id.tv_item_arrow_text_state);
        // Two entries in fixed order, so a selected position of 0 means the dsp_hd string and 1
        // the dsp_smooth string.
        spinnerView.setItemList(getResolutionList());
        spinnerView.setItemWidth2((int) ResourcesUtils.getDimension(holder.itemView.getContext(), R.dimen.common_160dp));
        spinnerView.setTextSize(ResourcesUtils.getDimension(holder.itemView.getContext(), R.dimen.text_view_size_sp_14));
        // Forwards the spinner's position and item to the outside listener; selections made while
        // none is set are dropped.
        spinnerView.setOnItemSelectedListener(((position1, item) -> {
            if (itemSelectedListener != null){
                itemSelectedListener.onItemSelected(position1,item);
            }

        }));


    }

    private List<String> getResolutionList(){
        List<String> list = new ArrayList<>();
        list.add(ResourcesUtils.getString(R.string.dsp_hd));
        list.add(ResourcesUtils.getString(R.string.dsp_smooth));
        return list;
    }

    private void bindLiveSwitchView(LiveSettingAdapter.ViewHolder holder, final int position) {
        liveSwitchText = holder.contentView.findViewById(R.id.tv_item_switcher_title);
        liveSwitchText.setText(R.string.live_switch);
        slidingSwitch = holder.contentView.findViewById(R.id.tv_item_switcher_state);
        // Order on each toggle: row visibility, packet send, preference write, then the outside
        // listener, so that listener runs after the new state is already stored.
        slidingSwitch.setListener((view, isOpen, fromUser) -> {
            if (isOpen) {
                setListShow(true);
            } else {
                setListShow(false);

            }

            info.setState(isOpen);
            // A saved address is added only when non-empty; otherwise the packet keeps any URL the
            // address watcher put in info earlier.
            String rtmpAddress = SharedPreferencesStore.getString("setting_config", "LIVE_RTMP_ADDRESS", "");
            if (!TextUtils.isEmpty(rtmpAddress)) {
                info.setRtmp_url(rtmpAddress);
            }
            String data = new Gson().toJson(info);
            LiveDeckDataImpl.getInstance().sendPacket(data);

            SharedPreferencesStore.saveBoolean("setting_config", "LIVE_SWITCH", isOpen);

            if(switchViewListener!=null){
                switchViewListener.setSwitchOpen(isOpen);
            }
        });

    }


    public void setSwitchViewListener(SwitchViewListener listener){
        this.switchViewListener = listener;
    }

    /**
     * Platform and display-mode views are null-checked, but the address and resolution views are
     * used directly, so both must have been inflated before this runs.
     */
    private void setListShow(boolean show) {
        if (show) {
            if (livePlatformView != null) {
                livePlatformView.setVisibility(View.VISIBLE);
            }

            rtmpAddressView.setVisibility(View.VISIBLE);
            if (displayModeView != null) {
                displayModeView.setVisibility(View.VISIBLE);
            }

            chooseResolutionView.setVisibility(View.VISIBLE);

        } else {
            if (livePlatformView != null) {
                livePlatformView.setVisibility(View.GONE);
            }

            rtmpAddressView.setVisibility(View.GONE);

            if (displayModeView != null) {
                displayModeView.setVisibility(View.GONE);
            }
            chooseResolutionView.setVisibility(View.GONE);
        }


    }



    private void bindLiveDisplayModeView(LiveSettingAdapter.ViewHolder holder, final int position) {

    }

    public void setHorizontalCheckListener(RadioGroup.OnCheckedChangeListener listener) {

    }


    public void setLiveScreenSelected(int position) {

    }

    public void setVerticalCheckListener(RadioGroup.OnCheckedChangeListener listener) {

    }


    @Override
    public int getItemCount() {
        return datas.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Type ids come from the models and must be 1 to 5 to match a layout chosen in
        // onCreateViewHolder.
        return datas.get(position).getTypeId();
    }


    /**
     * typeId is fixed at creation and drives onBindViewHolder; addressWatcher remembers the
     * watcher attached to this row's address field so a later bind can detach it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View contentView;
        final int typeId;
        TextWatcher addressWatcher;

        public ViewHolder(View itemView, int type) {
            super(itemView);
            contentView = itemView;
            typeId = type;
        }

    }

    /**
     * Called from the switch listener after the new state is sent and stored.
     */
    public interface SwitchViewListener{
        void setSwitchOpen(boolean isOpen);
    }
}
