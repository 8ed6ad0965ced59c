/*
 * Builds the rows of a DSP settings list, where each DspSettingModule's type picks one of seven
 * row kinds. Channel, bandwidth and transfer-mode rows are spinners, the SD card row is a
 * clickable row, two rows hold log and no-fly-zone switches, and one row hosts a channel chart.
 * Callers put the display strings and the channel list into fields and then rebind. Each bind also
 * stores the row's spinner or text view in a public field, so outside code can update it directly.
 * Spinner and row clicks go to OnDspSettingAdapterListener, and switch changes go to
 * OnDspLogSettingAdapterListener.
 */
package com.ixteto.modelb.view.aircraft.adpater;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.engine.DspSettingModule;
import com.ixteto.modelb.view.aircraft.widget.dsp.DspChannelChartView;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerView;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DspSettingAdapter extends RecyclerView.Adapter {
    /**
     * The adapter keeps this reference to the caller's list without copying it. Item count and
     * view types follow it, so changes to the list need a notify call to show up.
     */
    private final List<DspSettingModule> dataList;
    private ApplicationState applicationState;

    /**
     * Spinner index for the current channel. It starts at -1, and the channel row is pinned back
     * to it when band mode is disabled.
     */
    public int currentChannelSelection = -1;
    /**
     * Text shown in each spinner or SD card row on bind. All four strings stay "N/A" until the
     * caller assigns them and rebinds.
     */
    public String channelMode = "N/A";
    public String broadbandMode = "N/A";
    public String transmissionMode = "N/A";
    public String sdcardDownload = "N/A";
    /**
     * These four fields hold the most recently bound view of each row. They stay null until that
     * row has been bound at least once.
     */
    public CommonSpinnerView txt_sub_channel_mode;
    public CommonSpinnerView txt_sub_broadband_mode;
    public CommonSpinnerView txt_sub_transmission_mode;
    public TextView txt_sub_sdcard_download;
    /**
     * Holds the chart created in onCreateViewHolder so that clearCurve can reach it. It stays null
     * if the chart row is never created.
     */
    public DspChannelChartView dspChannelChartView = null;

    private OnDspSettingAdapterListener listener;
    public OnDspLogSettingAdapterListener dspLogListener = null;
    /**
     * Read only when a channel-mode row is created. Replacing it later does not change a spinner
     * that already exists.
     */
    List<String> channelList = new ArrayList<>();

    public void setOnDspLogSettingListener(OnDspLogSettingAdapterListener listener) {
        dspLogListener = listener;
    }

    public DspSettingAdapter(List<DspSettingModule> dataList) {
        this.dataList = dataList;
    }

    public void setOnDspSettingAdapterListener(OnDspSettingAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Maps the type values 0 to 6 to row kinds. Types 0, 2 and 3 share the text-spinner layout but
     * get different holders. Any other type leaves holder null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new ChannelModeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_common_text_spinner, parent, false));
                break;
            case 1:
                // The chart is built in code rather than inflated, so its holder gives it layout
                // params.
                dspChannelChartView = new DspChannelChartView(parent.getContext());
                holder = new ChannelChartViewHolder(dspChannelChartView);
                break;
            case 2:
                holder = new BroadbandModeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_common_text_spinner, parent, false));
                break;
            case 3:
                holder = new TransmissionModeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_common_text_spinner, parent, false));
                break;
            case 4:
                holder = new SdcardDownloadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_common_arrow_description_with_text, parent, false));
                break;

            case 5:
                holder = new TransmissionLogViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_common_log, parent, false));
                break;

            case 6:
                holder = new TransmissionNFZViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_common_nfz, parent, false));
                break;
        }
        return holder;
    }

    /**
     * Only the four text rows are filled here. The chart, log and no-fly-zone rows keep the state
     * set up in their holders.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ChannelModeViewHolder) {
            ChannelModeViewHolder h = (ChannelModeViewHolder) holder;
            txt_sub_channel_mode = h.txt_sub;
            h.txt_title.setText(dataList.get(position).name);
            h.txt_sub.setText(channelMode);
            // Re-applies the selected index on every bind, so a rebind after changing
            // currentChannelSelection moves the spinner.
            h.txt_sub.setSelectedIndex(currentChannelSelection);
        } else if (holder instanceof BroadbandModeViewHolder) {
            BroadbandModeViewHolder h = (BroadbandModeViewHolder) holder;
            txt_sub_broadband_mode = h.txt_sub;
            h.txt_title.setText(dataList.get(position).name);
            h.txt_sub.setText(broadbandMode);
        } else if (holder instanceof TransmissionModeViewHolder) {
            TransmissionModeViewHolder h = (TransmissionModeViewHolder) holder;
            txt_sub_transmission_mode = h.txt_sub;

            if (TextUtils.equals(Locale.getDefault().getLanguage().toLowerCase(), "en")) {
            }

            h.txt_title.setText(dataList.get(position).name);
            h.txt_sub.setText(transmissionMode);
            // The interrupt flag is recomputed from the current fly mode on each bind, so it
            // changes only when this row is rebound.
            h.txt_sub.setInterrupt(getInterrupt());
        } else if (holder instanceof SdcardDownloadViewHolder) {
            SdcardDownloadViewHolder h = (SdcardDownloadViewHolder) holder;
            txt_sub_sdcard_download = h.txt_sub;
            h.txt_title.setText(dataList.get(position).name);
            h.txt_sub.setText(sdcardDownload);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * The module's type field is used directly as the view type, so it must be one of the values
     * from 0 to 6 handled in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).type;
    }

    public void setApplicationState(ApplicationState applicationState) {
        this.applicationState = applicationState;
    }

    /**
     * Replaces the reference only. Call this before the channel row is created, because the list
     * is copied into the spinner only in that holder's constructor.
     */
    public void setChannelDataList(List<String> list) {
        channelList = list;
    }

    //根据规则设置此视图是否失效
    public boolean getInterrupt() {
        // Reads the fly mode from the shared PresenterManager state rather than from the
        // applicationState field. It returns true only for PANORAMIC_MISSION, MOTION_DELAY and
        // ORBIT_DELAY_SHOT_MOVING.
        return PresenterManager.instance().getApplicationState().getFlyMode() == FlyMode.PANORAMIC_MISSION || PresenterManager.instance().getApplicationState().getFlyMode() == FlyMode.MOTION_DELAY || PresenterManager.instance().getApplicationState().getFlyMode() == FlyMode.ORBIT_DELAY_SHOT_MOVING;
    }

    /**
     * Inner class, because it reads applicationState, channelList, currentChannelSelection and
     * listener from the adapter.
     */
    public class ChannelModeViewHolder extends RecyclerView.ViewHolder {
        final IxtetoTextView txt_title;
        final CommonSpinnerView txt_sub;

        ChannelModeViewHolder(View itemView) {
            super(itemView);

            txt_title = itemView.findViewById(R.id.tv_item_arrow_text_title);
            txt_sub = itemView.findViewById(R.id.tv_item_arrow_text_state);
            itemView.setBackgroundResource(R.drawable.setting_item_press_bg);
            // applicationState must be set before this row is created. With band mode disabled,
            // the spinner is locked at the current channel and disabled.
            if (!applicationState.isEnableBandMode()) {
                txt_sub.setSelectedIndex(currentChannelSelection);
                txt_sub.setEnabled(false);
            }
            txt_sub.setItemWidth2((int) ResourcesUtils.getDimension(itemView.getContext(), R.dimen.common_85dp));
            txt_sub.setTextSize(ResourcesUtils.getDimension(itemView.getContext(), R.dimen.text_view_size_sp_14));
            txt_sub.setItemList(channelList);

            // On devices other than WiMax with band mode disabled, picking a different channel
            // reverts the spinner and reports nothing. Re-picking the current channel, or any pick
            // on a WiMax device, is reported.
            txt_sub.setSpinnerViewListener(index -> {
                if (!DeviceTypeManager.getInstance().isWiMaxDevice()) {
                    if (!applicationState.isEnableBandMode() && index != currentChannelSelection) {
                        txt_sub.setSelectedIndex(currentChannelSelection);
                        return;
                    }
                }

                if (DspSettingAdapter.this.listener != null) {
                    // The first argument is the row's view type (0), not its adapter position.
                    listener.onItemClick(0, index);
                }
            });
        }
    }

    public class ChannelChartViewHolder extends RecyclerView.ViewHolder {
        ChannelChartViewHolder(View view) {
            super(view);
            // The height comes from the 300dp dimension and the width fills the parent.
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ResourcesUtils.getDimension(R.dimen.common_300dp)));
        }
    }

    public class BroadbandModeViewHolder extends RecyclerView.ViewHolder {
        final IxtetoTextView txt_title;
        final CommonSpinnerView txt_sub;

        BroadbandModeViewHolder(View view) {
            super(view);

            txt_title = view.findViewById(R.id.tv_item_arrow_text_title);
            txt_sub = view.findViewById(R.id.tv_item_arrow_text_state);
            view.setBackgroundResource(R.drawable.setting_item_press_bg);
            // The bandwidth choices come from a string array resource. A pick is reported as
            // onItemClick(2, index).
            txt_sub.setItemList(ResourcesUtils.getStringArrayAsList(R.array.setting_dsp_bandwidth));
            txt_sub.setSpinnerViewListener(index -> {
                if (DspSettingAdapter.this.listener != null) {
                    listener.onItemClick(2, index);
                }
            });
        }
    }

    public class TransmissionModeViewHolder extends RecyclerView.ViewHolder {
        final IxtetoTextView txt_title;
        final CommonSpinnerView txt_sub;

        TransmissionModeViewHolder(View view) {
            super(view);

            txt_title = view.findViewById(R.id.tv_item_arrow_text_title);
            txt_sub = view.findViewById(R.id.tv_item_arrow_text_state);
            view.setBackgroundResource(R.drawable.setting_item_press_bg);
            // The transfer-mode row gets a wider item width (180dp) than the channel row (85dp).
            txt_sub.setItemWidth2((int) ResourcesUtils.getDimension(view.getContext(), R.dimen.common_180dp));
            txt_sub.setTextSize(ResourcesUtils.getDimension(view.getContext(), R.dimen.text_view_size_sp_14));
            List<String> list = ResourcesUtils.getStringArrayAsList(R.array.setting_dsp_img_transfer_mode);
            txt_sub.setItemList(list);

            txt_sub.setSpinnerViewListener(index -> {
                if (DspSettingAdapter.this.listener != null) {
                    listener.onItemClick(3, index);
                }
            });
        }
    }

    //日志开关
    public class TransmissionLogViewHolder extends RecyclerView.ViewHolder {
        final IxtetoSlidingSwitch aSwitch1, aSwitch2;

        TransmissionLogViewHolder(View view) {
            super(view);

            aSwitch1 = view.findViewById(R.id.cell_switcher_switch1);
            aSwitch2 = view.findViewById(R.id.cell_switcher_switch2);

            view.setBackgroundResource(R.drawable.setting_item_press_bg);
            // Each switch reports both states together, reading the other switch's current state,
            // so the listener always gets the full pair.
            aSwitch1.setListener((index, isOpen, isFromUser) -> {
                if (dspLogListener != null) {
                    dspLogListener.OnClickLog(isOpen, aSwitch2.isOpen());
                }
            });

            aSwitch2.setListener((index, isOpen, isFromUser) -> {
                if (dspLogListener != null) {
                    dspLogListener.OnClickLog(aSwitch1.isOpen(), isOpen);
                }
            });
        }
    }

    //禁飞区显示和关闭
    public class TransmissionNFZViewHolder extends RecyclerView.ViewHolder {
        final IxtetoSlidingSwitch aSwitch3;

        TransmissionNFZViewHolder(View view) {
            super(view);

            aSwitch3 = view.findViewById(R.id.cell_switcher_nfz);

            view.setBackgroundResource(R.drawable.setting_item_press_bg);
            // The no-fly-zone switch reports through dspLogListener, not through listener.
            aSwitch3.setListener((index, isOpen, isFromUser) -> {
                if (dspLogListener != null) {
                    dspLogListener.onNFZEnable(isOpen);
                }
            });
        }
    }

    public class SdcardDownloadViewHolder extends RecyclerView.ViewHolder {
        final IxtetoTextView txt_title;
        final IxtetoTextView txt_sub;

        SdcardDownloadViewHolder(View view) {
            super(view);

            txt_title = view.findViewById(R.id.tv_item_arrow_text_title);
            txt_sub = view.findViewById(R.id.tv_item_arrow_text_state);
            view.setBackgroundResource(R.drawable.setting_item_press_bg);
            // A click anywhere on the row reports type 4 together with the clicked view.
            view.setOnClickListener(view1 -> {
                if (DspSettingAdapter.this.listener != null) {
                    listener.onSDCardItemClick(4, view1);
                }
            });
        }
    }

    public interface OnDspSettingAdapterListener {
        /**
         * position receives the row's view type (0, 2 or 3) as passed by the holders, not the
         * adapter position.
         */
        void onItemClick(int position, int selectedIndex);

        void onSDCardItemClick(int position, View view);
    }

    //日志按钮监听
    public interface OnDspLogSettingAdapterListener {
        /**
         * ap1 and ap2 carry the states of the first and second log switches in that order.
         */
        void OnClickLog(boolean ap1, boolean ap2);

        void onNFZEnable(boolean enable);
    }

    /**
     * Does nothing if the chart row has never been created.
     */
    public void clearCurve() {
        if (dspChannelChartView != null) {
            dspChannelChartView.clearCurve();
        }
    }
}
