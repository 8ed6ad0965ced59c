/*
 * Turns a list of device version records into a sorted list of firmware rows and shows one of
 * three states: a loading spinner, the version list, or a status message. Construction inflates
 * the layout and starts in the loading state. notifyData maps each record's component name to a
 * fixed sort level and a localized label, drops unknown names and some empty entries, sorts by
 * level, and installs a new adapter. notifyDeviceDisconnect and fetchFirmwareVersionFail switch to
 * the message state instead. Each public method leaves exactly one of the three child views
 * visible.
 */
package com.ixteto.modelb.view.aircraft.widget.general;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.common.dsp.evo.DeviceVersionInfo;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.adpater.GeneralFirmwareVersionAdapter;
import com.ixteto.modelb.view.aircraft.widget.HorizontalDividerItemDecoration;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.presenter.setting.general.FirmwareVersionBean;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GeneralFirmwareVersionView extends RelativeLayout {

    /**
     * The list, spinner and status text are the three mutually exclusive states. They use
     * INVISIBLE rather than GONE, so each keeps its space in the layout and switching states does
     * not resize the container.
     */
    private RecyclerView rvList;
    private ProgressBar pbLoading;
    private TextView tvState;

    /**
     * Every constructor calls init, so the view is wired the same way whether it is built in code
     * or inflated from XML. attrs and defStyleAttr are passed only to the superclass.
     */
    public GeneralFirmwareVersionView(Context context) {
        super(context);
        init(context);
    }

    public GeneralFirmwareVersionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GeneralFirmwareVersionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // With attachToRoot true, the layout is added as a child of this view and inflate returns
        // this view, so the findViewById calls below search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_general_setting_firmware_version, this, true);
        rvList = view.findViewById(R.id.rv_list_version);
        pbLoading = view.findViewById(R.id.progress_loading_versions);
        tvState = view.findViewById(R.id.tv_device_state);
        // Start in the loading state: the spinner stays visible until one of the three public
        // methods replaces it.
        pbLoading.setVisibility(View.VISIBLE);
        tvState.setVisibility(View.INVISIBLE);
        rvList.setVisibility(View.INVISIBLE);
        // The layout manager must be set before an adapter is attached, or RecyclerView cannot lay
        // out rows; notifyData attaches the adapter later.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        // Adds a 1-unit divider between rows, using the shared aircraft-settings divider color.
        rvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .size(1)
                .color(ResourcesUtils.getColor(R.color.aircraft_setting_divider))
                .build());
    }

    public void notifyData(List<DeviceVersionInfo> dataList) {
        pbLoading.setVisibility(View.INVISIBLE);
        tvState.setVisibility(View.INVISIBLE);
        rvList.setVisibility(View.VISIBLE);

        // A fresh list is built on every call, so rows from an earlier call never carry over into
        // the new adapter.
        List<FirmwareVersionBean> firmwareVersionBeans = new ArrayList<>();
        for (int index = 0; index < dataList.size(); index++) {
            FirmwareVersionBean firmwareVersionBean = new FirmwareVersionBean();
            // Each known component name gets a fixed level from 0 to 24, which decides display
            // order after sorting whatever order the records arrive in. Names with no case fall
            // through without adding a row. A null name makes the String switch throw
            // NullPointerException.
            switch (dataList.get(index).getComponentName()) {
                case "DEV_UAV":
                    // A bean is created for every record but is added only inside a matching case,
                    // so skipped records leave no row.
                    firmwareVersionBean.setLevel(0);
                    firmwareVersionBean.setVersion(dataList.get(index).getSoftware());
                    firmwareVersionBean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_flight_control));
                    firmwareVersionBeans.add(firmwareVersionBean);
                    break;
                case "DEV_CAMERA":
                    firmwareVersionBean.setLevel(1);
                    firmwareVersionBean.setVersion(dataList.get(index).getSoftware());
                    firmwareVersionBean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_camera));
                    firmwareVersionBeans.add(firmwareVersionBean);
                    break;
                case "DEV_RC":
                    firmwareVersionBean.setLevel(2);
                    firmwareVersionBean.setVersion(dataList.get(index).getSoftware());
                    firmwareVersionBean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_remote_controller));
                    firmwareVersionBeans.add(firmwareVersionBean);
                    break;
                case "DEV_RC_PLAYER":
                    // The remote-controller player row is added only when DeviceTypeManager
                    // reports isAdvance() as false; otherwise the record is skipped.
                    if (!DeviceTypeManager.getInstance().isAdvance()) {
                        firmwareVersionBean.setLevel(3);
                        firmwareVersionBean.setVersion(dataList.get(index).getSoftware());
                        firmwareVersionBean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_remote_controller_player));
                        firmwareVersionBeans.add(firmwareVersionBean);
                    }
                    break;
                case "DEV_DSP":
                    firmwareVersionBean.setLevel(4);
                    firmwareVersionBean.setVersion(dataList.get(index).getSoftware());
                    firmwareVersionBean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_dsp));
                    firmwareVersionBeans.add(firmwareVersionBean);
                    break;
                case "DEV_DSP_RC":
                    firmwareVersionBean.setLevel(5);
                    firmwareVersionBean.setVersion(dataList.get(index).getSoftware());
                    firmwareVersionBean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_remote_controller_dsp));
                    firmwareVersionBeans.add(firmwareVersionBean);
                    break;
                case "DEV_GIMBAL":
                    firmwareVersionBean.setLevel(6);
                    firmwareVersionBean.setVersion(dataList.get(index).getSoftware());
                    firmwareVersionBean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_gimbal));
                    firmwareVersionBeans.add(firmwareVersionBean);
                    break;
                case "DEV_ESC_PITCH":
                    firmwareVersionBean.setLevel(7);
                    firmwareVersionBean.setVersion(dataList.get(index).getSoftware());
                    firmwareVersionBean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_gimbal_pitch));
                    firmwareVersionBeans.add(firmwareVersionBean);
                    break;
                case "DEV_ESC_ROLL":
                    firmwareVersionBean.setLevel(8);
                    firmwareVersionBean.setVersion(dataList.get(index).getSoftware());
                    firmwareVersionBean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_gimbal_roll));
                    firmwareVersionBeans.add(firmwareVersionBean);
                    break;
                case "DEV_ESC_YAW":
                    firmwareVersionBean.setLevel(9);
                    firmwareVersionBean.setVersion(dataList.get(index).getSoftware());
                    firmwareVersionBean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_gimbal_yaw));
                    firmwareVersionBeans.add(firmwareVersionBean);
                    break;
                case "DEV_BATTERY":
                    firmwareVersionBean.setLevel(10);
                    firmwareVersionBean.setVersion(dataList.get(index).getSoftware());
                    firmwareVersionBean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_battery));
                    firmwareVersionBeans.add(firmwareVersionBean);
                    break;
                case "DEV_MOVIDIUS_1":
                    firmwareVersionBean.setLevel(11);
                    firmwareVersionBean.setVersion(dataList.get(index).getSoftware());
                    firmwareVersionBean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_movidius1));
                    firmwareVersionBeans.add(firmwareVersionBean);
                    break;
                case "DEV_MOVIDIUS_2":
                    firmwareVersionBean.setLevel(12);
                    firmwareVersionBean.setVersion(dataList.get(index).getSoftware());
                    firmwareVersionBean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_movidius2));
                    firmwareVersionBeans.add(firmwareVersionBean);
                    break;
                case "DEV_MOVIDIUS_3":
                    firmwareVersionBean.setLevel(13);
                    firmwareVersionBean.setVersion(dataList.get(index).getSoftware());
                    firmwareVersionBean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_movidius3));
                    firmwareVersionBeans.add(firmwareVersionBean);
                    break;
                case "DEV_FLOW":
                    firmwareVersionBean.setLevel(14);
                    firmwareVersionBean.setVersion(dataList.get(index).getSoftware());
                    firmwareVersionBean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_optical_flow));
                    firmwareVersionBeans.add(firmwareVersionBean);
                    break;
                case "DEV_SONAR":
                    firmwareVersionBean.setLevel(15);
                    firmwareVersionBean.setVersion(dataList.get(index).getSoftware());
                    firmwareVersionBean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_sonar));
                    firmwareVersionBeans.add(firmwareVersionBean);
                    break;
                case "DEV_RADAR":
                    firmwareVersionBean.setLevel(16);
                    firmwareVersionBean.setVersion(dataList.get(index).getSoftware());
                    firmwareVersionBean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_radar));
                    firmwareVersionBeans.add(firmwareVersionBean);
                    break;
                case "DEV_TOF":
                    firmwareVersionBean.setLevel(17);
                    firmwareVersionBean.setVersion(dataList.get(index).getSoftware());
                    firmwareVersionBean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_tof));
                    firmwareVersionBeans.add(firmwareVersionBean);
                    break;
                case "DEV_ESC1":
                    firmwareVersionBean.setLevel(18);
                    firmwareVersionBean.setVersion(dataList.get(index).getSoftware());
                    firmwareVersionBean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_esc1));
                    firmwareVersionBeans.add(firmwareVersionBean);
                    break;
                case "DEV_ESC2":
                    firmwareVersionBean.setLevel(19);
                    firmwareVersionBean.setVersion(dataList.get(index).getSoftware());
                    firmwareVersionBean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_esc2));
                    firmwareVersionBeans.add(firmwareVersionBean);
                    break;
                case "DEV_ESC3":
                    firmwareVersionBean.setLevel(20);
                    firmwareVersionBean.setVersion(dataList.get(index).getSoftware());
                    firmwareVersionBean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_esc3));
                    firmwareVersionBeans.add(firmwareVersionBean);
                    break;
                case "DEV_ESC4":
                    firmwareVersionBean.setLevel(21);
                    firmwareVersionBean.setVersion(dataList.get(index).getSoftware());
                    firmwareVersionBean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_esc4));
                    firmwareVersionBeans.add(firmwareVersionBean);
                    break;
                case "DEV_ACCESSORY":
                    String accessory_version = dataList.get(index).getSoftware();
                    if (!TextUtils.isEmpty(accessory_version) && !accessory_version.equals("V0.0.0.0")) {
                        firmwareVersionBean.setLevel(22);
                        firmwareVersionBean.setVersion(dataList.get(index).getSoftware());
                        firmwareVersionBean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_firmware_version_accessories));
                        firmwareVersionBeans.add(firmwareVersionBean);
                    }
                    break;
                case "DEV_GPS":
                    String gps_version = dataList.get(index).getSoftware();
                    if (!TextUtils.isEmpty(gps_version) && !gps_version.equals("V0.0.0.0")) {
                        firmwareVersionBean.setLevel(23);
                        firmwareVersionBean.setVersion(dataList.get(index).getSoftware());
                        firmwareVersionBean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_gps_version));
                        firmwareVersionBeans.add(firmwareVersionBean);
                    }
                    break;
                case "DEV_RTK":
                    // Same filter again for RTK, which takes the last level, 24.
                    String rtk_version = dataList.get(index).getSoftware();
                    if (!TextUtils.isEmpty(rtk_version) && !rtk_version.equals("V0.0.0.0")) {
                        firmwareVersionBean.setLevel(24);
                        firmwareVersionBean.setVersion(dataList.get(index).getSoftware());
                        firmwareVersionBean.setFirmwareName(ResourcesUtils.getString(R.string.general_setting_rtk_version));
                        firmwareVersionBeans.add(firmwareVersionBean);
                    }
                    break;
            }
        }

        // Sorts ascending by level. Collections.sort is stable, so two records with the same
        // component name keep their input order.
        Collections.sort(firmwareVersionBeans, new Comparator<FirmwareVersionBean>() {
            @Override
            public int compare(FirmwareVersionBean o1, FirmwareVersionBean o2) {
                return o1.getLevel().compareTo(o2.getLevel());
            }
        });

        // A new adapter replaces any previous one, so each call shows only the rows built in this
        // call.
        GeneralFirmwareVersionAdapter generalFirmwareVersionAdapter = new GeneralFirmwareVersionAdapter(firmwareVersionBeans);
        rvList.setAdapter(generalFirmwareVersionAdapter);
    }

    /**
     * Shows the disconnected message and hides the spinner and list. It changes views directly, so
     * like notifyData it must be called on the thread that owns the views.
     */
    public void notifyDeviceDisconnect() {
        tvState.setText(ResourcesUtils.getString(R.string.warn_device_disconnected));
        tvState.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.INVISIBLE);
        rvList.setVisibility(View.INVISIBLE);
    }

    public void fetchFirmwareVersionFail() {
        // Unlike the other two state changes, this one wraps its view updates in a Runnable handed
        // to ThreadUtils.runOnUiThread, so callers on a background callback can use it directly.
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
