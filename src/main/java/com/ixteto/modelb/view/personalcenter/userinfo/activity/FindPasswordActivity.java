/*
 * Screen that takes an account from FindPasswordView and passes it to the request manager, which
 * sends a password-recovery email. While the request runs, a progress dialog that cannot be
 * cancelled shows a sending message.
 */
package com.ixteto.modelb.view.personalcenter.userinfo.activity;

import android.os.Bundle;
import android.view.View;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.personalcenter.PersonalCenterBaseActivity;
import com.ixteto.modelb.view.personalcenter.userinfo.widget.FindPasswordView;
import com.ixteto.modelblib.lib.presenter.personalcenter.PersonalCenterPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;

public class FindPasswordActivity extends PersonalCenterBaseActivity<PersonalCenterPresenter.FindPasswordRequest> implements PersonalCenterPresenter.FindPasswordUi {

    private FindPasswordView mFindPasswordView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mFindPasswordView = new FindPasswordView(this);
        contentContainer.removeAllViews();
        contentContainer.addView(mFindPasswordView);
        mDialogProgressBar.setText(ResourcesUtils.getString(R.string.personal_center_email_sending));
        // Keeps the dialog from being dismissed while the email request is still running.
        mDialogProgressBar.setBarCanCancel(false);
        tvTitle.setText(R.string.personal_center_find_pwd);
        tvLogout.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        super.setListener();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFindPasswordView != null) {
                    // Hides the soft keyboard before leaving, so it does not stay open over the
                    // previous screen.
                    mFindPasswordView.hideSystemKeyBroad();
                }
                finish();
            }
        });

        mFindPasswordView.setOnSendEmailListener(new FindPasswordView.OnSendEmailListener() {
            @Override
            public void onBtnSendEmailClick(String account) {
                // The account is passed on as typed; any checks are left to the view and the
                // request manager.
                mRequestManager.sendFindPwdRequest(account);
            }
        });
    }

}
