/*
 * Submits a request to rebind a device to the account details typed into ReBindDeviceView, then
 * clears the stored bind data once the presenter reports success. The serial number comes in as an
 * intent extra and the account id from preferences; mRequestManager sends them with the form
 * values. The presenter answers through notifyReBindSuccess, which shows a confirmation dialog
 * before the screen closes.
 */
package com.ixteto.modelb.view.personalcenter.mydevice.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.personalcenter.PersonalCenterBaseActivity;
import com.ixteto.modelb.view.personalcenter.mydevice.widget.ReBindDeviceView;
import com.ixteto.modelblib.lib.presenter.personalcenter.PersonalCenterPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;

/**
 * 重新绑定设备界面
 */
public class ReBindDeviceActivity extends PersonalCenterBaseActivity<PersonalCenterPresenter.ReBindDeviceRequest> implements PersonalCenterPresenter.ReBindDeviceUi {
    /**
     * Created in initViews; setListener attaches the submit callback to it, so initViews must have
     * run first.
     */
    private ReBindDeviceView reBindDeviceView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        reBindDeviceView = new ReBindDeviceView(this);
        contentContainer.removeAllViews();
        contentContainer.addView(reBindDeviceView);
        // The logout slot is relabelled as Cancel and the back arrow is hidden, leaving Cancel and
        // the success dialog as the on-screen ways out.
        tvLogout.setVisibility(View.VISIBLE);
        tvLogout.setText(R.string.cancel);
        tvTitle.setText(ResourcesUtils.getString(R.string.personal_center_device_list_rebind_title));
        ivBack.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        super.setListener();
        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        reBindDeviceView.setOnBindDeviceListener(new ReBindDeviceView.OnBindDeviceListener() {
            @Override
            public void onSubmitClick(String bindId,String password, String deviceName) {
                // The serial number comes from the extra MyDeviceActivity adds after a successful
                // login. If this screen is started without it, null is passed on. The presenter
                // hands these on by position to MyDeviceReducer.reBindDevice(oldEmail, email,
                // emailAgain, ixtetoRoboticsID, resendPassword, sn); the reason fills the unused
                // resendPassword.
                Intent intent = getIntent();
                // The stored account id is passed twice, as the first and the fourth argument.
                String ixtetoId = SharedPreferencesStore.getString("setting_config", "sp_personal_center_ixteto_id");
                String sn = intent.getStringExtra("serialNumber");
                mRequestManager.modifyBindEmail(ixtetoId,bindId,password, ixtetoId, deviceName, sn);
            }
        });
    }

    @Override
    public void notifyReBindSuccess() {
        // Clears the stored serial number, bind serial number and bind email; the last two are the
        // values MyDeviceActivity saves for bind status 1.
        SharedPreferencesStore.saveString("setting_config", "sp_personal_center_product_sn", "");
        SharedPreferencesStore.saveString("setting_config", "sp_personal_center_product_bind_sn", "");
        SharedPreferencesStore.saveString("setting_config", "sp_personal_center_product_bind_email", "");
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        View viewDeviceName = View.inflate(this, R.layout.dialog_personal_center_rebind_device_succeed, null);
        dialog.setContentView(viewDeviceName);
        dialog.setTitle(R.string.personal_center_change_device_name_title);
        // The back key does not close this dialog. OK closes it and finishes the activity; when
        // started from MyDeviceActivity, that screen's onResume then reloads the device list.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        dialog.show();
    }
}
