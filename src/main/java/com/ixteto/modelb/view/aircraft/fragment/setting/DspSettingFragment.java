/*
 * Shows the aircraft radio-link settings: channel band, bandwidth, image transfer mode and the
 * SD-card video link. It also shows a channel chart, sends user changes to the request manager,
 * and mirrors device reports back into the list adapter. onCreateView builds the list, and the
 * adapter listeners route clicks to the change methods, which call mRequestManager setters. The
 * device callbacks (signal reports, transfer-mode reads and results) update the current*Selection
 * indices and write either to the adapter's bound text views or, when a view is not bound, to the
 * adapter's string fields. A selection index of -1 means nothing is known yet. selectionInterval
 * is a countdown that ThreadTimeOut decrements under the fragment's monitor.
 */
package com.ixteto.modelb.view.aircraft.fragment.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixteto.common.dsp.RFData;
import com.ixteto.common.dsp.evo.BandMode;
import com.ixteto.common.dsp.evo.Bandwidth;
import com.ixteto.common.dsp.evo.EvoDspInfo;
import com.ixteto.common.dsp.evo.TransferMode;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelb.R;
import com.ixteto.modelb.overscroll.OverScrollDecoratorHelper;
import com.ixteto.modelb.util.Events;
import com.ixteto.modelb.view.aircraft.adpater.DspSettingAdapter;
import com.ixteto.modelb.view.aircraft.engine.DspSettingModule;
import com.ixteto.modelb.view.aircraft.widget.ListItemDecoration;
import com.ixteto.modelb.widget.IxtetoDropDownSelectBox;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelb.widget.SettingToast;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.setting.dsp.DspSettingRequest;
import com.ixteto.modelblib.lib.presenter.setting.dsp.DspSettingUi;
import com.ixteto.modelblib.util.FactoryFeatureUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.StringUtils;
import com.ixteto.modelblib.view.setting.AircraftSettingBaseFragment;
import com.ixteto.util.log.IxtetoLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DspSettingFragment extends AircraftSettingBaseFragment<DspSettingRequest> implements DspSettingUi {
    /**
     * Injected by ButterKnife.bind in onCreateView and released by unbinder in onDestroyView, so
     * it is only usable between those two calls.
     */
    @BindView(R.id.recycle_dsp_setting)
    RecyclerView recyclerView;
    /**
     * Channel choices handed to the adapter in onResume. Position 0 is always "2.4 G", and
     * onResume may append two more, so positions line up with the channel indices 0, 1 and 2 used
     * by changeChannel.
     */
    List<String> channelList;
    private DspSettingAdapter adapter;
    private Unbinder unbinder;
    /**
     * Current-frequency data last drawn on the chart. Resetting it to RFData(0, 0) means any later
     * report whose current hz is non-zero differs from it, so the next signal report redraws the
     * curve.
     */
    private RFData curRfData = new RFData(0, 0);
    /**
     * Frequency list from a signal report that is passed to showCurve; it stays null until the
     * first report arrives.
     */
    private RFData[] rfDataList = null;
    /**
     * Numeric bandwidth given to the chart: 5, 10 or 20, matching WIDTH_5M, WIDTH_10M or
     * WIDTH_20M. It starts at 10 and is changed only when setBandwidth applies a reported width to
     * a bound text view.
     */
    private float bindWidth = 10f;
    /**
     * Value the SD-card row should show: 0 for open, 1 for off, -1 before the video-link state has
     * been read. setSdcardDownload applies it on the next signal report.
     */
    private int sdcardDownloadSelected = -1;
    /**
     * Transfer mode last read or confirmed from the device: 0 for high definition, 1 for fluency,
     * 2 for super definition. -1 makes setTransmissionMode request the mode instead of updating
     * the row.
     */
    private int transmissionSelected = -1;
    /**
     * When true, onEvoSignalStrengthInfo redraws the chart even if the current frequency has not
     * changed. Every user change and initValues set it.
     */
    private boolean chartForUpdate = true;
    /**
     * These four indices hold what the rows currently display. Their starting value of -1 never
     * equals a reported value, so the first report always fills every row.
     */
    private int currentChannelSelection = -1;
    private int currentBroadbandSelection = -1;
    private int currentTransmissionSelection = -1;
    private int currentSdcardSelection = -1;
    /**
     * Set on the first onResume so the extra channel options are appended to channelList only once
     * per fragment instance.
     */
    private boolean isFirstLoad = false;

    {
        // Instance initializer; it runs before any constructor body, so channelList exists before
        // onCreateView reads it.
        channelList = new ArrayList<>();
    }

    /**
     * Countdown in seconds, set to 5 after a channel or bandwidth change and decremented by
     * ThreadTimeOut. Every write happens inside synchronized (this) on the fragment.
     */
    private int selectionInterval = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dsp_setting_layout, container, false);
        // Binding must come before initRecyclerView because that method uses the injected
        // recyclerView.
        unbinder = ButterKnife.bind(this, rootView);
        initRecyclerView();
        return rootView;
    }

    private void initRecyclerView() {
        // channelList lives with the fragment instance rather than the view, so this guard stops
        // "2.4 G" being added again when the view is recreated.
        if (channelList.isEmpty()) {
            channelList.add("2.4 G");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        ListItemDecoration itemDecoration = new ListItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        itemDecoration.setLeftSpace((int) ResourcesUtils.getDimension(R.dimen.common_20dp));
        itemDecoration.setRightSpace((int) ResourcesUtils.getDimension(R.dimen.common_20dp));
        recyclerView.addItemDecoration(itemDecoration);
        // Without factory support the list gets one module (type 3, titled as transfer mode). With
        // factory support it gets three: types 3, 5 and 6.
        List<DspSettingModule> settingModuleList = new ArrayList<>();
        settingModuleList.add(new DspSettingModule(3, ResourcesUtils.getString(R.string.dsp_transmission_mode_setting)));
        if (FactoryFeatureUtils.isFactorySupport()) {
            // Resets a static index shared through StringUtils before the factory-only modules are
            // created.
            StringUtils.dspShowIndex = 0;
            settingModuleList.add(new DspSettingModule(5, ResourcesUtils.getString(R.string.dsp_transmission_mode_setting)));
            settingModuleList.add(new DspSettingModule(6, ResourcesUtils.getString(R.string.dsp_transmission_mode_setting)));
        }
        adapter = new DspSettingAdapter(settingModuleList);
        recyclerView.setAdapter(adapter);
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, 0);
        adapter.setOnDspLogSettingListener(new DspSettingAdapter.OnDspLogSettingAdapterListener() {
            @Override
            public void OnClickLog(boolean check, boolean isFileLog) {
                mRequestManager.setLogEnable(check, isFileLog);
            }

            @Override
            public void onNFZEnable(boolean check) {
                mRequestManager.setNFZEnable(check);
            }
        });

        adapter.setOnDspSettingAdapterListener(new DspSettingAdapter.OnDspSettingAdapterListener() {
            @Override
            public void onItemClick(int position, int subChoices) {
                // position 0 is the channel row, 2 the bandwidth row and 3 the transfer-mode row;
                // subChoices is the index the user picked inside that row. All other positions are
                // ignored.
                switch (position) {
                    case 0:
                        changeChannel(subChoices);
                        break;
                    case 2:
                        changeBandWidth(subChoices);
                        break;
                    case 3: {
                        // While time-lapse recording to a dynamic track is active, the mode change
                        // waits for confirmation in a dialog instead of being applied straight
                        // away.
                        if (mRequestManager.isTimelapseRecordingToDynamicTrack()) {
                            showGoToGestureRecognitionDialog(subChoices);
                            break;
                        }
                        changeImgTransferMode(subChoices);
                        break;
                    }
                    default:
                        break;
                }
            }

            @Override
            public void onSDCardItemClick(int position, View view) {
                // Only row 4, the SD-card download row, opens a picker. The clicked row view is
                // passed on so the picker can anchor to it and later update its text.
                if (position == 4) {
                    showSdcardDownloadSelectionWindow(view);
                }
            }
        });
    }

    /**
     * Warns that the camera's current work will stop before the transfer mode changes. Continue
     * first makes the camera idle and then applies the choice. Cancel writes back the label of the
     * option that was not chosen; for example, cancelling subChoices 0 (high definition) puts
     * "smooth" back in the row.
     */
    private void showGoToGestureRecognitionDialog(int subChoices) {
        NotificationDialog updateNotificationDialog = new NotificationDialog(getContext(), R.layout.common_dialog_notification_two_button);
        updateNotificationDialog.setTitleType(NotificationDialog.NotificationDialogType.Warn);
        updateNotificationDialog.setContent(String.format(ResourcesUtils.getString(R.string.dsp_change_warning_camera_work), ResourcesUtils.getString(R.string.model_type_gesture)));
        updateNotificationDialog.setOkClickListener(R.string.setting_common_videodecoder_continue, view -> {
            // The camera is switched to idle before the new mode is sent, so the mode change is
            // not made while the camera is still busy.
            mRequestManager.makeCameraStatusIdle();
            changeImgTransferMode(subChoices);
            updateNotificationDialog.dismissDialog();
        });
        updateNotificationDialog.setCancelClickListener(view -> {
            switch (subChoices) {
                case 0:
                    // If the row's text view is not bound yet, the label goes into
                    // adapter.transmissionMode instead, the same fallback the other update paths
                    // use.
                    if (adapter.txt_sub_transmission_mode != null) {
                        adapter.txt_sub_transmission_mode.setText(ResourcesUtils.getString(R.string.dsp_smooth));
                    } else {
                        adapter.transmissionMode = ResourcesUtils.getString(R.string.dsp_smooth);
                    }
                    break;
                case 1:
                    if (adapter.txt_sub_transmission_mode != null) {
                        adapter.txt_sub_transmission_mode.setText(ResourcesUtils.getString(R.string.dsp_hd));
                    } else {
                        adapter.transmissionMode = ResourcesUtils.getString(R.string.dsp_hd);
                    }
                    break;
            }
            updateNotificationDialog.dismissDialog();
        });
        updateNotificationDialog.showDialog();
    }

    /**
     * update the displayed state text of a setting item
     *
     * @param view     the view which will be changed
     * @param selected the value of this selection
     */
    private void updateParamsLayout(View view, String selected) {
        // Assumes the row layout contains tv_item_arrow_text_state; if it does not, findViewById
        // returns null and setText throws.
        IxtetoTextView textView = view.findViewById(R.id.tv_item_arrow_text_state);
        textView.setText(selected);
    }

    /**
     * Puts the channel, bandwidth and transfer-mode state back to "unknown" so the next report
     * after reconnecting is treated as new and refills those rows and the chart. The SD-card
     * selection is not reset here.
     */
    private void initValues() {
        currentChannelSelection = -1;
        currentBroadbandSelection = -1;
        currentTransmissionSelection = -1;
        bindWidth = 10f;
        chartForUpdate = true;
        curRfData = new RFData(0, 0);
    }

    /**
     * Sends the chosen width together with the band that the current channel index stands for.
     * Example: channel index 1 on a non-WiMax device with subChoices 2 sends MODE_900M with
     * WIDTH_20M. If the channel index is still -1, the band stays MODE_2_4G.
     */
    private void changeBandWidth(int subChoices) {
        if (currentBroadbandSelection != subChoices) {
            chartForUpdate = true;
            BandMode bandMode = BandMode.MODE_2_4G;
            switch (currentChannelSelection) {
                case 0:
                    bandMode = BandMode.MODE_2_4G;
                    break;
                case 1:
                    if (DeviceTypeManager.getInstance().isWiMaxDevice()) {
                        if (mRequestManager.getApplicationState().isJanpanDistrict()) {
                            bandMode = BandMode.MODE_5_7G;
                        } else {
                            bandMode = BandMode.MODE_5_8G;
                        }
                    } else {
                        bandMode = BandMode.MODE_900M;
                    }
                    break;
                case 2:
                    if (DeviceTypeManager.getInstance().isWiMaxDevice()) {
                        if (mRequestManager.getApplicationState().isJanpanDistrict()) {
                            bandMode = BandMode.MODE_5_7G;
                        } else {
                            bandMode = BandMode.MODE_2_4G_5_8G;
                        }
                    } else {
                        bandMode = BandMode.MODE_2_4G_900M;
                    }
                    break;
            }
            // subChoices 0, 1 and 2 map to 5, 10 and 20 MHz widths; any other value sends nothing.
            switch (subChoices) {
                case 0:
                    if (mRequestManager != null) {
                        mRequestManager.setBandwidthInfo(bandMode, Bandwidth.WIDTH_5M);
                    }
                    break;
                case 1:
                    if (mRequestManager != null) {
                        mRequestManager.setBandwidthInfo(bandMode, Bandwidth.WIDTH_10M);
                    }
                    break;
                case 2:
                    if (mRequestManager != null) {
                        mRequestManager.setBandwidthInfo(bandMode, Bandwidth.WIDTH_20M);
                    }
                    break;
            }
        }
        // The countdown restarts even when the same width was chosen and nothing was sent. Each
        // call starts a new ThreadTimeOut.
        synchronized (this) {
            selectionInterval = 5;
        }
        new ThreadTimeOut(this).start();
    }

    /**
     * subChoices 0 sends HIGH_DEFINITION and any other value sends FLUENCY, matching the encoding
     * of transmissionSelected. The row text is not changed here; it is updated only when
     * onSetTransferModeResult reports success.
     */
    private void changeImgTransferMode(int subChoices) {
        if (currentTransmissionSelection != subChoices) {
            chartForUpdate = true;
            switch (subChoices) {
                case 0:
                    if (mRequestManager != null) {
                        mRequestManager.setTransferMode(TransferMode.HIGH_DEFINITION);
                    }
                    break;
                default:
                    if (mRequestManager != null) {
                        mRequestManager.setTransferMode(TransferMode.FLUENCY);
                    }
                    break;
            }
            // The event is posted only when the choice differs from the current mode, so other
            // subscribers are not notified for a repeated pick.
            EventBus.getDefault().post(new Events.ChangeImgTransferMode());
        }
    }

    /**
     * Changes the band while keeping the current width; a width index of -1 falls back to
     * WIDTH_10M. Example: width index 0 and subChoices 1 on a WiMax device outside the Japan
     * district sends MODE_5_8G with WIDTH_5M.
     */
    private void changeChannel(int subChoices) {
        if (currentChannelSelection != subChoices) {
            chartForUpdate = true;
            Bandwidth bandwidth = Bandwidth.WIDTH_10M;
            switch (currentBroadbandSelection) {
                case 0:
                    bandwidth = Bandwidth.WIDTH_5M;
                    break;
                case 1:
                    bandwidth = Bandwidth.WIDTH_10M;
                    break;
                case 2:
                    bandwidth = Bandwidth.WIDTH_20M;
                    break;
            }
            switch (subChoices) {
                case 0:
                    if (mRequestManager != null) {
                        mRequestManager.setBandwidthInfo(BandMode.MODE_2_4G, bandwidth);
                    }
                    break;
                case 1:
                    if (mRequestManager != null) {
                        if (DeviceTypeManager.getInstance().isWiMaxDevice()) {
                            if (mRequestManager.getApplicationState().isJanpanDistrict()) {
                                mRequestManager.setBandwidthInfo(BandMode.MODE_5_7G, bandwidth);
                            } else {
                                mRequestManager.setBandwidthInfo(BandMode.MODE_5_8G, bandwidth);
                            }
                        } else {
                            mRequestManager.setBandwidthInfo(BandMode.MODE_900M, bandwidth);
                        }
                    }
                    break;
                // Index 2 is the "Auto" entry; it sends the combined band mode for the device
                // type.
                case 2:
                    if (mRequestManager != null) {
                        if (DeviceTypeManager.getInstance().isWiMaxDevice()) {
                            mRequestManager.setBandwidthInfo(BandMode.MODE_2_4G_5_8G, bandwidth);
                        } else {
                            mRequestManager.setBandwidthInfo(BandMode.MODE_2_4G_900M, bandwidth);
                        }
                    }
                    break;
            }
        }
        synchronized (this) {
            selectionInterval = 5;
        }
        new ThreadTimeOut(this).start();
    }

    /**
     * Picker entries are index 0 for open and index 1 for off. The preselected entry is
     * currentSdcardSelection, which is -1 until a signal report has applied the video-link state.
     */
    private void showSdcardDownloadSelectionWindow(View view) {
        List<String> downloadSelectionList = new ArrayList<>();
        int selected = currentSdcardSelection;
        downloadSelectionList.add(ResourcesUtils.getString(R.string.dsp_open));
        downloadSelectionList.add(ResourcesUtils.getString(R.string.dsp_off));
        IxtetoDropDownSelectBox ixtetoDropDownSelectBox = new IxtetoDropDownSelectBox(getActivity(), view.findViewById(R.id.rl_item_sdcard_download), downloadSelectionList, selected, 0);
        ixtetoDropDownSelectBox.showDialog();
        ixtetoDropDownSelectBox.setOnItemSelectListener(index -> {
            if (selected != index) {
                // Both fields are updated so the next signal report finds no difference in
                // setSdcardDownload and does not overwrite the user's choice.
                currentSdcardSelection = index;
                sdcardDownloadSelected = index;
                switch (index) {
                    case 0:
                        updateParamsLayout(view, ResourcesUtils.getString(R.string.dsp_open));
                        if (mRequestManager != null) {
                            mRequestManager.setVideoLinkState(true);
                        }
                        break;
                    case 1:
                        updateParamsLayout(view, ResourcesUtils.getString(R.string.dsp_off));

                        if (mRequestManager != null) {
                            mRequestManager.setVideoLinkState(false);
                        }

                        break;
                }
                ixtetoDropDownSelectBox.dismiss();
            } else {
                ixtetoDropDownSelectBox.dismiss();
            }
        });
    }

    /**
     * Each signal report refreshes the channel, bandwidth, transfer-mode and SD-card rows, then
     * the chart. A null report is ignored, and ixtetoError is not examined.
     */
    @Override
    public void onEvoSignalStrengthInfo(EvoDspInfo evoSignalStrengthInfo, IxtetoError ixtetoError) {
        if (evoSignalStrengthInfo == null) {
            return;
        }
        setChannelMode(evoSignalStrengthInfo.getBandwidthInfo().getBandMode());
        setBandwidth(evoSignalStrengthInfo.getBandwidthInfo().getBandwidth());
        setTransmissionMode();
        setSdcardDownload();
        // Uses the same monitor as the selectionInterval writes and ThreadTimeOut.
        synchronized (this) {
            if (rfDataList == null) {
                rfDataList = evoSignalStrengthInfo.getSignalStrengthInfo().getRFDataList();
            }
            // The chart is redrawn when a redraw is forced or when the current frequency has
            // moved. Example: after a reset curRfData.hz is 0, so a report with any non-zero hz
            // causes showCurve to run.
            if (chartForUpdate || curRfData.hz != evoSignalStrengthInfo.getSignalStrengthInfo().getCurrentRFData().hz) {
                rfDataList = evoSignalStrengthInfo.getSignalStrengthInfo().getRFDataList();
                curRfData = evoSignalStrengthInfo.getSignalStrengthInfo().getCurrentRFData();
                if (rfDataList != null && adapter.dspChannelChartView != null) {
                    adapter.dspChannelChartView.showCurve(currentChannelSelection, bindWidth, curRfData, rfDataList);
                }
            }
        }
    }

    /**
     * update the state of Channel display
     *
     * @param bandMode the channel mode used currently, which will be parsed to update the display text
     */
    private void setChannelMode(BandMode bandMode) {
        // Works out which band the current channel index stands for and compares it with the
        // reported band; the rows change only on a mismatch. Example: index -1 gives UNKNOWN, a
        // report of MODE_2_4G mismatches, so the text becomes "2.4 G" and both indices become 0.
        BandMode curBandMode = BandMode.UNKNOWN;
        switch (currentChannelSelection) {
            case 0:
                curBandMode = BandMode.MODE_2_4G;
                break;
            case 1:
                if (DeviceTypeManager.getInstance().isWiMaxDevice()) {
                    if (mRequestManager.getApplicationState().isJanpanDistrict()) {
                        curBandMode = BandMode.MODE_5_7G;
                    } else {
                        curBandMode = BandMode.MODE_5_8G;
                    }
                } else {
                    curBandMode = BandMode.MODE_900M;
                }
                break;
            case 2:
                if (DeviceTypeManager.getInstance().isWiMaxDevice()) {
                    curBandMode = BandMode.MODE_2_4G_5_8G;
                } else {
                    curBandMode = BandMode.MODE_2_4G_900M;
                }
                break;
        }
        if (!curBandMode.equals(bandMode)) {
            switch (bandMode) {
                case MODE_5_8G:
                    if (adapter.txt_sub_channel_mode != null) {
                        adapter.txt_sub_channel_mode.setText("5.8G");
                        // The local index changes only when the text view is bound. While it is
                        // not bound, the next report mismatches again and the update is retried.
                        currentChannelSelection = 1;
                    } else {
                        adapter.channelMode = "5.8G";
                    }
                    adapter.currentChannelSelection = 1;
                    break;
                case MODE_2_4G:
                    adapter.currentChannelSelection = 0;
                    if (adapter.txt_sub_channel_mode != null) {
                        adapter.txt_sub_channel_mode.setText("2.4 G");
                        currentChannelSelection = 0;
                    } else {
                        adapter.channelMode = "2.4 G";
                    }
                    break;
                case MODE_900M:
                    adapter.currentChannelSelection = 1;
                    if (adapter.txt_sub_channel_mode != null) {
                        adapter.txt_sub_channel_mode.setText("900 M");
                        currentChannelSelection = 1;
                    } else {
                        adapter.channelMode = "900 M";
                    }
                    break;
                case MODE_5_7G:
                    adapter.currentChannelSelection = 1;
                    if (adapter.txt_sub_channel_mode != null) {
                        adapter.txt_sub_channel_mode.setText("5.7G");
                        currentChannelSelection = 1;
                    } else {
                        adapter.channelMode = "5.7G";
                    }
                    break;
                case MODE_2_4G_5_8G:
                case MODE_2_4G_900M:
                    if (adapter.txt_sub_channel_mode != null) {
                        adapter.txt_sub_channel_mode.setText(ResourcesUtils.getString(R.string.dsp_automatic));
                        currentChannelSelection = 2;
                    } else {
                        adapter.channelMode = ResourcesUtils.getString(R.string.dsp_automatic);
                    }
                    adapter.currentChannelSelection = 2;
            }
            // After a band change the chart is refreshed and curRfData is zeroed, so the following
            // report redraws the curve.
            if (adapter != null && adapter.dspChannelChartView != null) {
                curRfData = new RFData(0, 0);
                adapter.dspChannelChartView.refreshCurve(currentChannelSelection, bindWidth);
            }
        }
    }

    /**
     * update the state of Broadband display
     *
     * @param bandwidth the bandwidth used currently, which will be parsed to update the display text
     */
    private void setBandwidth(Bandwidth bandwidth) {
        // Same comparison as setChannelMode, but for width. Example: with index 1 (10M) and a
        // report of WIDTH_20M, the row shows "20" followed by the unit, the index becomes 2 and
        // bindWidth becomes 20.
        Bandwidth curBandwidth = Bandwidth.UNKNOWN;
        switch (currentBroadbandSelection) {
            case 0:
                curBandwidth = Bandwidth.WIDTH_5M;
                break;
            case 1:
                curBandwidth = Bandwidth.WIDTH_10M;
                break;
            case 2:
                curBandwidth = Bandwidth.WIDTH_20M;
                break;
        }
        if (!curBandwidth.equals(bandwidth)) {
            switch (bandwidth) {
                case WIDTH_5M:
                    if (adapter.txt_sub_broadband_mode != null) {
                        adapter.txt_sub_broadband_mode.setText(String.format("%s %s", String.valueOf(5), ResourcesUtils.getString(R.string.dsp_channel_unit_x)));
                        currentBroadbandSelection = 0;
                        bindWidth = 5f;
                    } else {
                        adapter.broadbandMode = String.format("%s %s", String.valueOf(5), ResourcesUtils.getString(R.string.dsp_channel_unit_x));
                    }
                    break;
                case WIDTH_10M:
                    if (adapter.txt_sub_broadband_mode != null) {
                        adapter.txt_sub_broadband_mode.setText(String.format("%s %s", String.valueOf(10), ResourcesUtils.getString(R.string.dsp_channel_unit_x)));
                        currentBroadbandSelection = 1;
                        bindWidth = 10f;
                    } else {
                        adapter.broadbandMode = String.format("%s %s", String.valueOf(10), ResourcesUtils.getString(R.string.dsp_channel_unit_x));
                    }
                    break;
                case WIDTH_20M:
                    if (adapter.txt_sub_broadband_mode != null) {
                        adapter.txt_sub_broadband_mode.setText(String.format("%s %s", String.valueOf(20), ResourcesUtils.getString(R.string.dsp_channel_unit_x)));
                        currentBroadbandSelection = 2;
                        bindWidth = 20f;
                    } else {
                        adapter.broadbandMode = String.format("%s %s", String.valueOf(20), ResourcesUtils.getString(R.string.dsp_channel_unit_x));
                    }
                    break;
            }
            // The chart is refreshed with the width just applied. bindWidth only changes when the
            // text view was bound, so otherwise the previous width is used.
            if (adapter != null && adapter.dspChannelChartView != null) {
                adapter.dspChannelChartView.refreshCurve(currentChannelSelection, bindWidth);
                curRfData = new RFData(0, 0);
            }
        }
    }


    /**
     * update the state of Transmission display
     */
    private void setTransmissionMode() {
        // -1 means the mode has not been read yet. It is requested here, onGetTransferMode stores
        // the reply, and a later report then updates the row.
        if (transmissionSelected == -1) {
            mRequestManager.getTransferMode();
            return;
        }
        // Maps index 0 to the HD label and index 1 to the smooth label. Index 2 is recorded but
        // leaves the row text unchanged here.
        if (transmissionSelected != currentTransmissionSelection) {
            currentTransmissionSelection = transmissionSelected;
            switch (transmissionSelected) {
                case 0:
                    if (adapter.txt_sub_transmission_mode != null) {
                        adapter.txt_sub_transmission_mode.setText(ResourcesUtils.getString(R.string.dsp_hd));
                    } else {
                        adapter.transmissionMode = ResourcesUtils.getString(R.string.dsp_hd);
                    }
                    break;
                case 1:
                    if (adapter.txt_sub_transmission_mode != null) {
                        adapter.txt_sub_transmission_mode.setText(ResourcesUtils.getString(R.string.dsp_smooth));
                    } else {
                        adapter.transmissionMode = ResourcesUtils.getString(R.string.dsp_smooth);
                    }
                    break;
            }
        }
    }

    /**
     * update the state of SDCARD Download display
     */
    private void setSdcardDownload() {
        // Applies the SD-card state only when it changed. The initial -1 differs from both 0 and
        // 1, so the first report after the state is read fills the row.
        if (sdcardDownloadSelected != currentSdcardSelection) {
            currentSdcardSelection = sdcardDownloadSelected;
            if (sdcardDownloadSelected == 0) {
                if (adapter.txt_sub_sdcard_download != null) {
                    adapter.txt_sub_sdcard_download.setText(ResourcesUtils.getString(R.string.dsp_open));
                } else {
                    adapter.sdcardDownload = ResourcesUtils.getString(R.string.dsp_open);
                }
            } else if (sdcardDownloadSelected == 1) {
                if (adapter.txt_sub_sdcard_download != null) {
                    adapter.txt_sub_sdcard_download.setText(ResourcesUtils.getString(R.string.dsp_off));
                } else {
                    adapter.sdcardDownload = ResourcesUtils.getString(R.string.dsp_off);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The transfer mode is requested again on every resume so the row reflects the device
        // after returning to this screen.
        mRequestManager.getTransferMode();
        if (!isFirstLoad) {
            isFirstLoad = true;
            if (mRequestManager.getApplicationState() != null) {
                if (!DeviceTypeManager.getInstance().isWiMaxDevice()) {
                    // Non-WiMax devices get "900 M" and "Auto" only in North America and outside
                    // master/slave controller mode. WiMax devices get 5.8G and "Auto" outside the
                    // Japan district. Otherwise "2.4 G" stays the only choice.
                    if (mRequestManager.getApplicationState().isNorthAmerica() && mRequestManager.getApplicationState().getRCMatchingState() != null
                            && !mRequestManager.getApplicationState().getRCMatchingState().isMasterAndSlaverMode()) {
                        channelList.add("900 M");
                        channelList.add("Auto");
                    }
                } else {
                    if (!mRequestManager.getApplicationState().isJanpanDistrict()) {
                        channelList.add(BandMode.MODE_5_8G.getValue());
                        channelList.add("Auto");
                    }
                }
            }
        }
        // The adapter receives the application state and the channel list on every resume, not
        // only on the first one.
        adapter.setApplicationState(mRequestManager.getApplicationState());
        adapter.setChannelDataList(channelList);
        // Only the field is set here; the row text follows on the next signal report through
        // setSdcardDownload.
        if (mRequestManager.getVideoLinkState()) {
            sdcardDownloadSelected = 0;
        } else {
            sdcardDownloadSelected = 1;
        }
    }

    /**
     * Failures change nothing. On success, the indices move only when the row's text view is
     * bound, and the chart is refreshed and curRfData zeroed so the next report redraws it.
     */
    @Override
    public void onSetTransferModeResult(TransferMode transferMode, boolean result, IxtetoError error) {
        if (result) {
            switch (transferMode) {
                case FLUENCY:
                    if (adapter.txt_sub_transmission_mode != null) {
                        adapter.txt_sub_transmission_mode.setText(ResourcesUtils.getString(R.string.dsp_smooth));
                        currentTransmissionSelection = 1;
                        transmissionSelected = 1;
                    }
                    break;
                case HIGH_DEFINITION:
                    if (adapter.txt_sub_transmission_mode != null) {
                        adapter.txt_sub_transmission_mode.setText(ResourcesUtils.getString(R.string.dsp_hd));
                        currentTransmissionSelection = 0;
                        transmissionSelected = 0;
                    }
                    break;
                case SUPPER_DEFINITION:
                    if (adapter.txt_sub_transmission_mode != null) {
                        adapter.txt_sub_transmission_mode.setText(ResourcesUtils.getString(R.string.dsp_supper_definition));
                        currentTransmissionSelection = 2;
                        transmissionSelected = 2;
                    }
                    break;
            }
            if (adapter != null && adapter.dspChannelChartView != null) {
                adapter.dspChannelChartView.refreshCurve(currentChannelSelection, bindWidth);
                curRfData = new RFData(0, 0);
            }
        }
    }

    @Override
    public void onGetTransferMode(TransferMode mode, IxtetoError error) {
        IxtetoLog.debug_i(TAG, "onGetTransferMode -> mode=" + (mode == null ? "" : mode) + " error=" + (error != null ? error.toString() : ""));
        // A null or UNKNOWN mode leaves the stored index and label as they were, but the adapter
        // is still notified below.
        if (mode != null && !TransferMode.UNKNOWN.equals(mode)) {
            if (TransferMode.HIGH_DEFINITION.equals(mode)) {
                transmissionSelected = 0;
                adapter.transmissionMode = ResourcesUtils.getString(R.string.dsp_hd);
            } else if (TransferMode.FLUENCY.equals(mode)) {
                transmissionSelected = 1;
                adapter.transmissionMode = ResourcesUtils.getString(R.string.dsp_smooth);
            } else if (TransferMode.SUPPER_DEFINITION.equals(mode)) {
                transmissionSelected = 2;
                adapter.transmissionMode = ResourcesUtils.getString(R.string.dsp_supper_definition);
            }
        }
        // Rebinding lets the rows read the updated adapter.transmissionMode string.
        adapter.notifyDataSetChanged();
    }

    /**
     * On connection, re-reads the same values as onResume: the transfer mode, and the video-link
     * state for the SD-card row.
     */
    @Override
    public void connect(IxtetoProductType ixtetoProductType) {
        mRequestManager.getTransferMode();
        if (mRequestManager.getVideoLinkState()) {
            sdcardDownloadSelected = 0;
        } else {
            sdcardDownloadSelected = 1;
        }
    }

    @Override
    public void disconnect() {
        // The view changes are posted to the main looper so they run on the UI thread. initValues
        // below runs straight away on the calling thread, before the posted block.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adapter != null) {
                if (adapter.txt_sub_channel_mode != null) {
                    adapter.txt_sub_channel_mode.setText("N/A");
                }
                if (adapter.txt_sub_broadband_mode != null) {
                    adapter.txt_sub_broadband_mode.setText("N/A");
                }
                if (adapter.txt_sub_transmission_mode != null) {
                    adapter.txt_sub_transmission_mode.setText("N/A");
                }
                adapter.clearCurve();
            }
        });
        initValues();
    }

    @Override
    public void showSettingToast(String s) {
        SettingToast.show(s, getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings after the superclass has torn down the view.
        unbinder.unbind();
    }

    @Override
    public void receiveNotification(NotificationType notificationType, Object o) {
    }

    /**
     * Counts selectionInterval down by one each second until it reaches 0 or the fragment is
     * garbage-collected; a value of 5 takes about five seconds. The weak reference keeps the
     * sleeping thread from holding the fragment in memory. An interrupt is only printed, and the
     * decrement still happens.
     */
    private static class ThreadTimeOut extends Thread {
        private final WeakReference<DspSettingFragment> ref;

        ThreadTimeOut(DspSettingFragment fragment) {
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            if (ref.get() == null) {
                return;
            }
            while (ref.get() != null && ref.get().selectionInterval > 0) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                DspSettingFragment fragment = ref.get();
                if (fragment == null) {
                    break;
                }
                // The decrement uses the fragment's monitor, the same lock the change methods hold
                // when they set the countdown.
                synchronized (fragment) {
                    fragment.selectionInterval--;
                }
            }
        }
    }
}
