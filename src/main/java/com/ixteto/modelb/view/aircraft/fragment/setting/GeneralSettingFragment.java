/*
 * Builds the nine-row general settings list and routes the adapter's callbacks. Switch toggles are
 * saved under "setting_config", picker choices are saved and, for units, pushed through
 * mRequestManager, and the firmware and about rows swap the list for a second page in
 * relContainer. Presenter results come back through the GeneralSettingUi methods, which update the
 * second page only while its widget field is set; backToFragment clears those fields, so late
 * replies are dropped. mRequestManager comes from the base class and is null-checked before each
 * use.
 */
package com.ixteto.modelb.view.aircraft.fragment.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.remotecontroller.RemoteControllerParameterUnit;
import com.ixteto.common.dsp.evo.DeviceVersionInfo;
import com.ixteto.modelb.R;
import com.ixteto.modelb.overscroll.OverScrollDecoratorHelper;
import com.ixteto.modelb.util.AppConstants;
import com.ixteto.modelb.view.aircraft.activity.AircraftSettingActivity;
import com.ixteto.modelb.view.aircraft.adpater.GeneralSettingAdapter;
import com.ixteto.modelb.view.aircraft.engine.GeneralSettingModule;
import com.ixteto.modelb.view.aircraft.engine.GeneralSettingModuleType;
import com.ixteto.modelb.view.aircraft.widget.ListItemDecoration;
import com.ixteto.modelb.view.aircraft.widget.general.GeneralAboutView;
import com.ixteto.modelb.view.aircraft.widget.general.GeneralFirmwareVersionView;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.setting.general.GeneralSettingRequest;
import com.ixteto.modelblib.lib.presenter.setting.general.GeneralSettingUi;
import com.ixteto.modelblib.util.MapSPUtil;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.SpConst;
import com.ixteto.modelblib.view.setting.AircraftSettingBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:通用设置。列表:返航点、度量单位、坐标显示、硬解码、直播、地图切换、语音助手、固件版本、关于。
 * 固件版本和关于在同一页面的第二视图(relContainer)中显示,backToFragment 回到列表。
 */
public class GeneralSettingFragment extends AircraftSettingBaseFragment<GeneralSettingRequest> implements GeneralSettingUi {

    /**
     * Filled by ButterKnife in onCreateView and cleared again when the view is destroyed.
     */
    @BindView(R.id.rv_list_general_setting)
    RecyclerView rv_general;
    @BindView(R.id.rel_general_second_view)
    RelativeLayout relContainer;

    /**
     * Kept so onDestroyView can release the bound views.
     */
    private Unbinder unbinder;
    private GeneralSettingAdapter mAdapter;
    /**
     * Non-null only while the firmware page is open; presenter callbacks check it before use.
     */
    private GeneralFirmwareVersionView firmwareVersionView;
    /**
     * Set only while the about page is open.
     */
    private GeneralAboutView aboutView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_general_setting, container, false);
        // Binding must run before initViews, which uses rv_general.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        // Insertion order is the on-screen row order.
        List<GeneralSettingModule> moduleList = new ArrayList<>();
        moduleList.add(new GeneralSettingModule(GeneralSettingModuleType.HOME_POINT, R.string.general_setting_home_point));
        moduleList.add(new GeneralSettingModule(GeneralSettingModuleType.MEASUREMENT_UNIT, R.string.general_setting_measurement_unit));
        moduleList.add(new GeneralSettingModule(GeneralSettingModuleType.AIRCRAFT_COORDINATES, R.string.general_setting_aircraft_coordinates));
        moduleList.add(new GeneralSettingModule(GeneralSettingModuleType.ENABLE_HARDWARE_DECODING, R.string.general_setting_hardware_decoding));
        moduleList.add(new GeneralSettingModule(GeneralSettingModuleType.LIVE, R.string.live));
        moduleList.add(new GeneralSettingModule(GeneralSettingModuleType.SWITCH_MAP_TYPE, R.string.general_setting_switch_map_type));
        moduleList.add(new GeneralSettingModule(GeneralSettingModuleType.VOICE_ASSISTANT, R.string.general_setting_voice_assistant));
        moduleList.add(new GeneralSettingModule(GeneralSettingModuleType.FIRMWARE_VERSION, R.string.general_setting_firmware_version));
        moduleList.add(new GeneralSettingModule(GeneralSettingModuleType.ABOUT, R.string.general_setting_about));
        mAdapter = new GeneralSettingAdapter(moduleList);
        rv_general.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_general.setAdapter(mAdapter);
        ListItemDecoration itemDecoration = new ListItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        // Both sides use the same 20dp spacing.
        itemDecoration.setLeftSpace((int) ResourcesUtils.getDimension(R.dimen.common_20dp));
        itemDecoration.setRightSpace((int) ResourcesUtils.getDimension(R.dimen.common_20dp));
        rv_general.addItemDecoration(itemDecoration);
        OverScrollDecoratorHelper.setUpOverScroll(rv_general, 0);
        mAdapter.setOnItemClickListener(new GeneralSettingAdapter.OnItemClickListener() {
            @Override
            public void onCheckChanged(int switcher, boolean isSelected, boolean fromUser, GeneralSettingModule module) {
                // Only three switch rows are stored; toggles from any other row are ignored.
                switch (module.type) {
                    case ENABLE_HARDWARE_DECODING:
                        SharedPreferencesStore.saveBoolean("setting_config", SpConst.SP_SETTING_HARDWARE_DECODING_ENABLE, isSelected);
                        break;
                    case LIVE:
                        SharedPreferencesStore.saveBoolean("setting_config", SpConst.SP_LIVE, isSelected);
                        break;
                    case SWITCH_MAP_TYPE:
                        // the fly screen and the mission editors switch their map on this result
                        SharedPreferencesStore.saveBoolean("setting_config", SpConst.SP_SWITCH_MAP, isSelected);
                        // Each toggle overwrites the activity's result, so only the last choice
                        // reaches the caller.
                        requireActivity().setResult(Activity.RESULT_OK, new Intent().putExtra(AppConstants.KEY_SWITCH_MAP, isSelected));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onItemClick(View view, GeneralSettingModule module) {
                // Only the firmware and about rows open a second page; other row taps are ignored
                // here.
                switch (module.type) {
                    case FIRMWARE_VERSION:
                        showFirmwareVersionView();
                        break;
                    case ABOUT:
                        showAboutView();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onStateClick(int position, GeneralSettingModule module) {
                switch (module.type) {
                    case MEASUREMENT_UNIT:
                        // 0 km/h, 1 m/s, 2 mph: stored as the spinner index and pushed to the remote controller
                        SharedPreferencesStore.saveInt("setting_config", SpConst.SP_SETTING_PARAM_UNIT_EN, position);
                        if (mRequestManager != null) {
                            // Index 1 gives METRIC, 2 gives IMPERIAL, and 0 or any other value,
                            // say 3, falls through to METRIC_KM_H.
                            mRequestManager.setRCParameterUnit(position == 2 ? RemoteControllerParameterUnit.IMPERIAL
                                    : position == 1 ? RemoteControllerParameterUnit.METRIC : RemoteControllerParameterUnit.METRIC_KM_H);
                        }
                        // Refreshes just that row so it shows the new choice.
                        mAdapter.notifyItemChange(GeneralSettingModuleType.MEASUREMENT_UNIT);
                        break;
                    case AIRCRAFT_COORDINATES:
                        // stored 1-based, as the adapter reads it
                        MapSPUtil.setShowCoordinate(getContext(), position + 1);
                        mAdapter.notifyItemChange(GeneralSettingModuleType.AIRCRAFT_COORDINATES);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSetHomePoint() {
            }

            @Override
            public void onSetDroneLocationHome() {
                // Without a request manager the tap has no effect.
                if (mRequestManager != null) {
                    mRequestManager.setAircraftLocationAsHomePoint();
                }
            }

            @Override
            public void onSetMeLocationHome() {
                if (mRequestManager != null) {
                    mRequestManager.setMeLocationAsHomePoint();
                }
            }

            @Override
            public void onEdit() {
            }

            @Override
            public void onSetLatitude(TextView tvLatitude) {
            }

            @Override
            public void onSetLongitude(TextView tvLongitude) {
            }
        });
    }

    /**
     * Shared by both second pages: swaps the list for the given view.
     */
    private void showSecondView(View view, int titleRes) {
        // Clearing first keeps only one page in the container.
        relContainer.removeAllViews();
        relContainer.addView(view);
        rv_general.setVisibility(View.GONE);
        relContainer.setVisibility(View.VISIBLE);
        // The back icon and title are set only when the host is AircraftSettingActivity.
        if (getActivity() instanceof AircraftSettingActivity) {
            ((AircraftSettingActivity) getActivity()).setBackIconVisibility(titleRes);
        }
    }

    private void showFirmwareVersionView() {
        // A fresh widget each time, so nothing carries over from an earlier visit; the field is
        // set before the request so its reply has a target.
        firmwareVersionView = new GeneralFirmwareVersionView(getActivity());
        showSecondView(firmwareVersionView, R.string.general_setting_firmware_version);
        if (mRequestManager != null) {
            // The reply arrives through showFirmwareVersionInfo or showFetchVersionFail.
            mRequestManager.updateFirmwareVersionInfo();
        }
    }

    private void showAboutView() {
        aboutView = new GeneralAboutView(getActivity());
        showSecondView(aboutView, R.string.general_setting_about);
        if (mRequestManager != null) {
            // The reply arrives through showDeviceSequence.
            mRequestManager.getRemoteControlSequence();
        }
    }

    /**
     * Reverses showSecondView; nulling both widgets turns any later presenter reply into a no-op.
     */
    public void backToFragment() {
        relContainer.removeAllViews();
        relContainer.setVisibility(View.GONE);
        rv_general.setVisibility(View.VISIBLE);
        firmwareVersionView = null;
        aboutView = null;
    }

    @Override
    public void showSetHomePointSuccess() {
        showToast(ResourcesUtils.getString(R.string.general_setting_refresh_home_point_success), ToastBeanIcon.ICON_SUCCESS);
    }

    @Override
    public void showSetHomePointFail(IxtetoError ixtetoError) {
        // The error passed in is not used for the message.
        showToast(ResourcesUtils.getString(R.string.general_setting_refresh_home_point_no_disarm), ToastBeanIcon.ICON_FAIL);
    }

    @Override
    public void showToast(String toastString) {
        // Presenter messages with no icon of their own get the warning icon.
        showToast(toastString, ToastBeanIcon.ICON_WARN);
    }

    @Override
    public void showSetHomePointPhoneGPSNotAccurate() {
        showToast(ResourcesUtils.getString(R.string.general_setting_refresh_home_point_accurate_phone_gps), ToastBeanIcon.ICON_WARN);
    }

    @Override
    public void showSetHomePointNoPhoneGps() {
        showToast(ResourcesUtils.getString(R.string.general_setting_refresh_home_point_accurate_phone_gps), ToastBeanIcon.ICON_WARN);
    }

    /**
     * Handled only while the firmware page is open.
     */
    @Override
    public void showDeviceDisconnect() {
        if (firmwareVersionView != null) {
            firmwareVersionView.notifyDeviceDisconnect();
        }
    }

    @Override
    public void showFirmwareVersionInfo(List<DeviceVersionInfo> list) {
        if (firmwareVersionView != null) {
            firmwareVersionView.notifyData(list);
        }
    }

    @Override
    public void showFetchVersionFail() {
        if (firmwareVersionView != null) {
            firmwareVersionView.fetchFirmwareVersionFail();
        }
    }

    /**
     * Ignored unless the about page is open.
     */
    @Override
    public void showDeviceSequence(String sequence) {
        if (aboutView != null) {
            aboutView.setDeviceSequence(sequence);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
