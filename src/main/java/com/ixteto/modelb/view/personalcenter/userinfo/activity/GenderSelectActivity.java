/*
 * Changes the user's gender. GenderSelectView starts from the gender passed in the intent, and a
 * tap sends a modify request that reuses the other stored profile fields. On success the new
 * gender is returned as the activity result.
 */
package com.ixteto.modelb.view.personalcenter.userinfo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.personalcenter.PersonalCenterBaseActivity;
import com.ixteto.modelb.view.personalcenter.userinfo.widget.GenderSelectView;
import com.ixteto.modelblib.lib.domain.model.personalcenter.userinfo.bean.ModifyUserInfoBean;
import com.ixteto.modelblib.lib.presenter.personalcenter.PersonalCenterPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;

public class GenderSelectActivity extends PersonalCenterBaseActivity<PersonalCenterPresenter.GenderSelectRequest> implements PersonalCenterPresenter.GenderSelectUi {

    private GenderSelectView genderSelectView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        genderSelectView = new GenderSelectView(this);
        contentContainer.removeAllViews();
        contentContainer.addView(genderSelectView);
        mDialogProgressBar.setText(getString(R.string.personal_center_profile_modifying));
        tvLogout.setVisibility(View.GONE);
        tvTitle.setText(ResourcesUtils.getString(R.string.user_gender));

        //获取当前的性别设置
        Intent intent = getIntent();
        // May be null if the caller did not pass the extra; it is given to the view as is.
        String gender = intent.getStringExtra("userGender");
        genderSelectView.setGender(gender);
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

        genderSelectView.setGenderSelectViewListener(new GenderSelectView.OnGenderSelectViewListener() {
            @Override
            public void onGenderListClick(String selectedGenderStr) {
                // Only the gender is new; actcode, code, country and first name are reread from
                // "setting_config", so the request does not clear those fields.
                String actcode = SharedPreferencesStore.getString("setting_config", "sp_personal_center_actcode");
                String code = SharedPreferencesStore.getString("setting_config", "sp_personal_center_code");
                String country = SharedPreferencesStore.getString("setting_config", "sp_personal_center_country");
                String firstName = SharedPreferencesStore.getString("setting_config","sp_personal_center_first_name");
                ModifyUserInfoBean info = new ModifyUserInfoBean(actcode, code, country, selectedGenderStr, firstName);
                mRequestManager.modifyUserGender(info);
            }
        });
    }


    /**
     * Called only after the server accepts the change, so a failed request leaves the screen open.
     */
    @Override
    public void notifyModifyUserGenderSuccess(String newGender) {
        //将此次选择的性别返回并关闭当前界面
        Intent mIntent = new Intent(this,UserInfoActivity.class);
        mIntent.putExtra("userGender",newGender);
        setResult(Activity.RESULT_OK,mIntent);
        finish();
    }
}
