/*
 * Shows the firmware versions of connected devices on a screen with a back button. onCreate
 * inflates the layout and builds a GeneralFirmwareVersionView that is kept detached until
 * onResume. Each onResume asks mRequestManager, inherited from the base activity, to refresh
 * version info and puts the view back into the container. Of the GeneralSettingUi callbacks, only
 * the version-list and disconnect ones reach the view; the rest are left empty.
 */
package com.ixteto.modelb.view.firmwareupgrade;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixteto.common.dsp.evo.DeviceVersionInfo;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.GeneralFirmwareVersionView;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBean;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.setting.general.GeneralSettingRequest;
import com.ixteto.modelblib.lib.presenter.setting.general.GeneralSettingUi;
import com.ixteto.modelblib.view.firmwareupgrade.FirmwareVersionBaseActivity;

import java.util.List;

public class FirmwareVersionActivity extends FirmwareVersionBaseActivity<GeneralSettingRequest> implements GeneralSettingUi {

    /**
     * Holds exactly one child, versionView, which onResume replaces each time.
     */
    private LinearLayout               contentLl;
    private GeneralFirmwareVersionView versionView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firmware_version);
        // initView must follow setContentView, because findViewById only finds views once the
        // layout is inflated.
        initView();
    }

    private void initView() {
        contentLl = (LinearLayout) findViewById(R.id.firmware_version_container);
        // Built once per activity and reused across resumes, so data pushed into it stays between
        // pause and resume.
        versionView = new GeneralFirmwareVersionView(this);
        ImageView backIv = (ImageView) findViewById(R.id.firmware_version_back_iv);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Empty callbacks: this screen ignores connection, notification, toast and home-point events.
     */
    @Override
    public void connect(IxtetoProductType connectDeviceType) {

    }

    @Override
    public void disconnect() {

    }

    @Override
    public void receiveNotification(NotificationType notificationType, Object body) {

    }

    @Override
    public void receiveToast(ToastBean toastBean) {

    }

    @Override
    public void receiveCenterToast(ToastBean toastBean) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showSetHomePointSuccess() {

    }

    @Override
    public void showSetHomePointFail(IxtetoError error) {

    }

    @Override
    public void showSetHomePointNoPhoneGps() {

    }

    @Override
    public void showSetHomePointPhoneGPSNotAccurate() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The refresh request goes out before the view is re-attached; version results come back
        // through showFirmwareVersionInfo.
        mRequestManager.updateFirmwareVersionInfo();
        // Removing all children first keeps versionView from being added a second time, because
        // Android throws when addView gets a view that already has a parent.
        contentLl.removeAllViews();
        contentLl.addView(versionView);
    }

    @Override
    public void showDeviceDisconnect() {
        // The null check covers a callback that arrives before initView has created the view.
        if (versionView != null) {
            versionView.notifyDeviceDisconnect();
        }
    }

    @Override
    public void showDeviceSequence(String sequenceText) {

    }

    @Override
    public void showFirmwareVersionInfo(List<DeviceVersionInfo> deviceVersionInfoList) {
        // Hands the list straight to the view, which is responsible for rendering it.
        if (versionView != null) {
            versionView.notifyData(deviceVersionInfoList);
        }
    }

    @Override
    public void showFetchVersionFail() {

    }

    @Override
    public void showSettingToast(String msg) {

    }

}
