/*
 * Edits the user's nickname. initViews places a NameModifyView in the container, sets up the
 * title, the progress bar and the logout control, and prefills the name from the "userName" extra.
 * On submit, the new name is combined with stored profile fields into a ModifyUserInfoBean for the
 * request manager. notifyModifyUserNameSuccess then hands the saved name back to the caller as the
 * result.
 */
package com.ixteto.modelb.view.personalcenter.userinfo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.personalcenter.PersonalCenterBaseActivity;
import com.ixteto.modelb.view.personalcenter.userinfo.widget.NameModifyView;
import com.ixteto.modelblib.lib.domain.model.personalcenter.userinfo.bean.ModifyUserInfoBean;
import com.ixteto.modelblib.lib.presenter.personalcenter.PersonalCenterPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;

/**
 * <p>ClassName NameModifyActivity</>
 * <p>Description 昵称修改</p>
 *
 */
public class NameModifyActivity extends PersonalCenterBaseActivity<PersonalCenterPresenter.UserNameEditRequest> implements
        PersonalCenterPresenter.UserNameEditUi {
    private NameModifyView nameModifyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        nameModifyView = new NameModifyView(this);
        contentContainer.removeAllViews();
        contentContainer.addView(nameModifyView);
        // The progress bar cannot be cancelled, so it stays up until the save answers.
        mDialogProgressBar.setText(getString(R.string.personal_center_profile_modifying));
        mDialogProgressBar.setBarCanCancel(false);
        tvLogout.setVisibility(View.GONE);
        tvTitle.setText(ResourcesUtils.getString(R.string.user_name));
        // A missing extra gives null, which is passed to the view as is.
        String userName = getIntent().getStringExtra("userName");
        nameModifyView.setUserName(userName);
    }

    @Override
    protected void setListener() {
        super.setListener();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        nameModifyView.setOnUserNameEditViewListener(new NameModifyView.OnUserNameEditViewListener() {
            @Override
            public void onSubmitClick(String userName) {
                // The other stored profile values are sent unchanged alongside the new name.
                String actCode = SharedPreferencesStore.getString("setting_config", "sp_personal_center_actcode");
                String code = SharedPreferencesStore.getString("setting_config", "sp_personal_center_code");
                String country = SharedPreferencesStore.getString("setting_config", "sp_personal_center_country");
                String sex = SharedPreferencesStore.getString("setting_config", "sp_personal_center_gender");

                // Only an exactly empty name closes the screen without a request; the name is not
                // trimmed here, so spaces count as a name.
                if (userName.isEmpty()) {
                    finish();
                } else {
                    ModifyUserInfoBean modifyUserInfoBean = new ModifyUserInfoBean(actCode, code, country, sex, userName);
                    mRequestManager.modifyUserName(modifyUserInfoBean);
                }
            }
        });
    }

    @Override
    public void notifyModifyUserNameSuccess(String userName) {
        // setResult delivers this intent to whichever activity started this one; only its
        // "userName" extra is read back.
        Intent intent = new Intent(NameModifyActivity.this, UserInfoActivity.class);
        intent.putExtra("userName", userName);
        setResult(RESULT_OK, intent);
        finish();
    }

}
