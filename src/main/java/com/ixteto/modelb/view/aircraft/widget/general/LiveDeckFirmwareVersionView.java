/*
 * Firmware version panel for the live deck. Its states and its build, sort and adapter path match
 * the general firmware view, but it recognises only two components. DEV_RC becomes level 2,
 * labelled with the live_deck2_mcu string. DEV_DSP_RC becomes level 5, labelled with the general
 * DSP string. Construction shows the spinner. notifyData shows the sorted list, while
 * notifyDeviceDisconnect and fetchFirmwareVersionFail show a status message. Every other component
 * name is dropped, so at most one row per record of those two names appears.
 */
package com.ixteto.modelb.view.aircraft.widget.general;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.common.dsp.evo.DeviceVersionInfo;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.adpater.GeneralFirmwareVersionAdapter;
import com.ixteto.modelb.view.aircraft.widget.ListItemDecoration;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.presenter.setting.general.FirmwareVersionBean;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LiveDeckFirmwareVersionView extends RelativeLayout {

    private RecyclerView rvList;
    private ProgressBar pbLoading;
    private TextView tvState;

    public LiveDeckFirmwareVersionView(Context context) {
        super(context);
        init(context);
    }

    public LiveDeckFirmwareVersionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveDeckFirmwareVersionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the shared firmware-version layout and starts in the loading state, with the list
     * and status text invisible but still taking up space.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_general_setting_firmware_version, this, true);
        rvList = view.findViewById(R.id.rv_list_version);
        pbLoading = view.findViewById(R.id.progress_loading_versions);
        tvState = view.findViewById(R.id.tv_device_state);
        pbLoading.setVisibility(View.VISIBLE);
        tvState.setVisibility(View.INVISIBLE);
        rvList.setVisibility(View.INVISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);

        // 创建分割线修饰类
        ListItemDecoration decoration = new ListItemDecoration(context, 1);
        decoration.setLeftSpace((int) ResourcesUtils.getDimension(R.dimen.common_20dp));
        decoration.setRightSpace((int) ResourcesUtils.getDimension(R.dimen.common_20dp));
        rvList.addItemDecoration(decoration);
    }

    /**
     * Switches to the list state even if no record matches, in which case an empty list is shown.
     * Example: records DEV_DSP_RC then DEV_RC get levels 5 and 2 and are shown as the MCU row
     * first, then the DSP row.
     */
    public void notifyData(List<DeviceVersionInfo> dataList) {
        pbLoading.setVisibility(View.INVISIBLE);
        tvState.setVisibility(View.INVISIBLE);
        rvList.setVisibility(View.VISIBLE);

        List<FirmwareVersionBean> firmwareVersionBeans = new ArrayList<>();
        for (int index = 0; index < dataList.size(); index++) {
            FirmwareVersionBean firmwareVersionBean = new FirmwareVersionBean();
            // There is no default branch, so any other component name, including ones the general
            // view handles, adds no row. A null name makes the String switch throw
            // NullPointerException.
            switch (dataList.get(index).getComponentName()) {

                case "DEV_DSP_RC":
                    firmwareVersionBean.setLevel(5);
                    firmwareVersionBean.setVersion(dataList.get(index).getSoftware());
                    firmwareVersionBean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_dsp));
                    firmwareVersionBeans.add(firmwareVersionBean);
                    break;

                case "DEV_RC":
                    firmwareVersionBean.setLevel(2);
                    firmwareVersionBean.setVersion(dataList.get(index).getSoftware());
                    firmwareVersionBean.setFirmwareName(ResourcesUtils.getString(R.string.live_deck2_mcu));
                    firmwareVersionBeans.add(firmwareVersionBean);
                    break;

            }
        }

        // Sorts ascending by level; the sort is stable, so duplicate component names keep their
        // input order.
        Collections.sort(firmwareVersionBeans, new Comparator<FirmwareVersionBean>() {
            @Override
            public int compare(FirmwareVersionBean o1, FirmwareVersionBean o2) {
                return o1.getLevel().compareTo(o2.getLevel());
            }
        });

        // Each call installs a new adapter, replacing rows from any earlier call.
        GeneralFirmwareVersionAdapter generalFirmwareVersionAdapter = new GeneralFirmwareVersionAdapter(firmwareVersionBeans);
        rvList.setAdapter(generalFirmwareVersionAdapter);
    }

    /**
     * Updates views directly, so it must run on the thread that owns the views.
     */
    public void notifyDeviceDisconnect() {
        tvState.setText(ResourcesUtils.getString(R.string.warn_device_disconnected));
        tvState.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.INVISIBLE);
        rvList.setVisibility(View.INVISIBLE);
    }

    public void fetchFirmwareVersionFail() {
        // Posts its updates through ThreadUtils.runOnUiThread, so it can be called from a
        // background callback.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvState.setText(ResourcesUtils.getString(R.string.info_fetch_fail));
                tvState.setVisibility(View.VISIBLE);
                pbLoading.setVisibility(View.INVISIBLE);
                rvList.setVisibility(View.INVISIBLE);
            }
        });
    }
}
