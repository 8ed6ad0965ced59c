/*
 * Runs a settings screen with one password-protection switch and a terms page that swaps into the
 * same content container. The switch's state lives in SharedPreferences under "setting_config",
 * and onResume redraws the row from that store. Toggling the switch opens a DataProtectDialog;
 * when either dialog button is pressed, the switch is reset to the stored value. The back button
 * and the agreement view's title callbacks use the title text and isSettingUi to tell which page
 * is showing.
 */
package com.ixteto.modelb.view.personalcenter.setting.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.personalcenter.PersonalCenterBaseActivity;
import com.ixteto.modelb.view.personalcenter.setting.bean.SettingBean;
import com.ixteto.modelb.view.personalcenter.setting.utils.DataProtectDialog;
import com.ixteto.modelb.view.personalcenter.setting.widget.SettingView;
import com.ixteto.modelb.view.personalcenter.userinfo.widget.UserAgreementView;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends PersonalCenterBaseActivity {

    private SettingView settingView;
    private List<SettingBean> settingList;
    private UserAgreementView userAgreementView;
    /**
     * True while the settings list is in the container; it gates title changes from the agreement
     * view.
     */
    private boolean isSettingUi = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // Indexes settingList, so it needs initViews to have run loadDatas first; reading the
        // store here undoes any switch change that was not saved.
        super.onResume();
        //返回时，检查开关状态
        boolean isOpen = SharedPreferencesStore.getBoolean("setting_config", "sp_data_password_protected_state", false);
        // Row 0 is the password-protection row, the only one loadDatas adds.
        settingList.get(0).setState(isOpen);
        settingView.setSettingDatas(settingList);
    }

    @Override
    protected void initViews() {
        super.initViews();
        settingView = new SettingView(this);
        // Mode 0 is also the mode checked by the back handler; its top container is hidden because
        // this activity's title bar is used instead.
        userAgreementView = new UserAgreementView(this, 0);
        userAgreementView.findViewById(R.id.top_container).setVisibility(View.GONE);
        contentContainer.removeAllViews();
        contentContainer.addView(settingView);
        tvTitle.setText(getString(R.string.personal_center_setting));
        tvLogout.setVisibility(View.GONE);
        isSettingUi = true;
        /*加载数据*/
        loadDatas();
    }

    /**
     * 加载数据
     */
    private void loadDatas() {
        settingList = new ArrayList<>();
        // Starts as off; onResume replaces this with the stored state.
        settingList.add(new SettingBean(ResourcesUtils.getString(R.string.setting_password_protected_title), ResourcesUtils.getString(R.string.setting_password_protected_describe), false));
        settingView.setSettingDatas(settingList);
    }

    private void showTermsOfService() {
        tvTitle.setText(getString(R.string.personal_center_user_agreement));
        contentContainer.removeAllViews();
        contentContainer.addView(userAgreementView);
        isSettingUi = false;
    }

    private void showSettingView() {
        tvTitle.setText(getString(R.string.personal_center_setting));
        contentContainer.removeAllViews();
        contentContainer.addView(settingView);
        isSettingUi = true;
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The title text marks the page: on the privacy title in mode 0, back loads the service
        // URL; on the agreement title it returns to settings; otherwise it finishes the activity.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userAgreementView.getMode() == 0 && TextUtils.equals(tvTitle.getText(), ResourcesUtils.getString(R.string.personal_center_user_privacy))) {
                    userAgreementView.loadServiceUrl();
                } else if (TextUtils.equals(tvTitle.getText(), getString(R.string.personal_center_user_agreement))) {
                    showSettingView();
                } else {
                    finish();
                }
            }
        });
        settingView.setSettingViewListener(new SettingView.OnSettingViewListener() {
            @Override
            public void onCheckChanged(final IxtetoSlidingSwitch slidingSwitch, int position, boolean isOpen) {
                // A new dialog for each toggle: switching on shows a two-field dialog, switching
                // off a one-field dialog with the close-protection texts.
                DataProtectDialog dataProtectDialog = new DataProtectDialog(SettingActivity.this);
                if (isOpen) {
                    dataProtectDialog.createTwoEditTextDialog();
                    dataProtectDialog.setDoNotShowVisible(View.GONE);
                    dataProtectDialog.setBottomContent(ResourcesUtils.getString(R.string.sure), ResourcesUtils.getString(R.string.cancel));
                    dataProtectDialog.showDialog();
                } else {
                    dataProtectDialog.createOneEditTextDialog();
                    dataProtectDialog.setDialogTitle(getString(R.string.dialog_setting_close_password_protected_title));
                    dataProtectDialog.setDialogContent(getString(R.string.dialog_setting_close_password_protected_describe));
                    dataProtectDialog.setDialogHintContent(getString(R.string.dialog_setting_open_password_protected_input_password));
                    dataProtectDialog.showDialog();
                }
                // Set after showDialog, which still works because button clicks can only come
                // later.
                dataProtectDialog.setOnDialogListener(new DataProtectDialog.OnDialogListener() {
                    @Override
                    public void onSureClick() {
                        // The switch follows the store rather than the requested state, so it
                        // snaps back if nothing was saved; confirming also stores the do-not-show
                        // flag as true.
                        boolean isOpen = SharedPreferencesStore.getBoolean("setting_config", "sp_data_password_protected_state", false);
                        slidingSwitch.setState(isOpen);
                        SharedPreferencesStore.saveBoolean("setting_config", "sp_personal_center_do_not_show", true);
                    }

                    @Override
                    public void onCancelClick() {
                        // Cancel restores the switch to the stored state.
                        boolean isOpen = SharedPreferencesStore.getBoolean("setting_config", "sp_data_password_protected_state", false);
                        slidingSwitch.setState(isOpen);
                    }
                });
            }

            @Override
            public void onTermsClick(View v) {
                showTermsOfService();
            }
        });
        userAgreementView.setOnUserAgreementViewListener(new UserAgreementView.OnUserAgreementViewListener() {
            @Override
            public void onTitleChange(int titleId) {
                // Title changes are ignored while settings is showing, so the settings title is
                // not overwritten.
                if (!isSettingUi) {
                    tvTitle.setText(titleId);
                }
            }

            @Override
            public void onBackClick(String currentUrl) {

            }
        });
    }
}
