/*
 * Hosts one LoginRegisterView in a container and switches it between login and register modes. It
 * swaps in a UserAgreementView when the terms or privacy text is opened. Clicks and the enter key
 * go through doClickEvent and doLoginOrRegister to the request manager, which answers through the
 * LoginRegisterUi callbacks: showEmailTable fills the email cache popup and the default email,
 * notifyRegisterSuccess offers an immediate login, and notifyLoginSuccess stores the profile and
 * then closes the screen or opens the profile screen. The mode is read back from the toggle's
 * label text, and isLoginViewShow remembers which form to restore.
 */
package com.ixteto.modelb.view.personalcenter.userinfo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.ixteto.modelb.R;
import com.ixteto.modelb.util.IxtetoAnimationUtils;
import com.ixteto.modelb.view.personalcenter.userinfo.IxtetoEmailCachePopWindow;
import com.ixteto.modelb.view.personalcenter.userinfo.DialogProgressBar;
import com.ixteto.modelb.view.personalcenter.userinfo.utils.PersonalCenterToastUtils;
import com.ixteto.modelb.view.personalcenter.userinfo.widget.LoginRegisterView;
import com.ixteto.modelb.view.personalcenter.userinfo.widget.UserAgreementView;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.domain.model.personalcenter.userinfo.bean.EmailCache;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.personalcenter.PersonalCenterPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.sdk10.IxtetoCommunity.engine.IxtetoCommunityInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>ClassName LoginRegisterActivity</>
 * <p>Description 登录注册</p>
 *
 */
public class LoginRegisterActivity extends LoginRegisterBaseActivity<PersonalCenterPresenter.LoginRegisterRequest>
		implements PersonalCenterPresenter.LoginRegisterUi {

	private static final String TAG = LoginRegisterActivity.class.getSimpleName();
	/**
	 * 服务条款
	 */
	private static final int TERMS_OF_SERVICE = 0;
	/**
	 * 隐私政策
	 */
	private static final int PRIVACY_POLICY = 1;
	/**
	 * Request code for the profile screen opened after a first login; onActivityResult acts only
	 * on this code.
	 */
	private static final int REQUEST_CODE = 201;

	private LoginRegisterView mLoginRegisterView;
	private UserAgreementView mUserAgreementView;
	private DialogProgressBar mDialogProgressBar;
	/**
	 * Records which form was last shown, so leaving the agreement view restores login or register;
	 * initViews sets it to true.
	 */
	private boolean isLoginViewShow;
	private IxtetoEmailCachePopWindow mEmailCachePopWindow;
	/**
	 * Holds the latest rows from showEmailTable; its size decides whether setLoginDefaultEmail
	 * shows the cache arrow.
	 */
	private List<EmailCache> mEmailCacheList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// mEmailCacheList starts empty from initViews, so the first resume always takes the else
		// branch. The email table is queried only while no Ixteto ID is stored, and the rows arrive
		// in showEmailTable.
		if(mEmailCacheList != null && mEmailCacheList.size() > 0 && mLoginRegisterView.getEditEmail().getText().toString().trim().equals("")){
			setLoginDefaultEmail();
		}else{
			if(TextUtils.isEmpty(SharedPreferencesStore.getString("setting_config", "sp_personal_center_ixteto_id", ""))){
				mRequestManager.queryEmailTable();
			}
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		// initViews runs from the base onCreate before setListener, so the view and the popup must
		// exist here before any listener is attached.
		mLoginRegisterView = new LoginRegisterView(this);
		contentContainer.removeAllViews();
		contentContainer.addView(mLoginRegisterView);
		// The registering text is only the initial label; showOrDismissProgressBar replaces it
		// with each message it is given.
		mDialogProgressBar = new DialogProgressBar(this, getString(R.string.personal_center_registering));
		mEmailCachePopWindow = new IxtetoEmailCachePopWindow(this);
		mEmailCacheList = new ArrayList<>();
		isLoginViewShow = true;
	}

	@Override
	protected void setListener() {
		mLoginRegisterView.setIIxtetoMyCentreLoginClickListener(new LoginRegisterView.IIxtetoMyCentreLoginClickListener() {
			@Override
			public void onMyCentreLoginClickListener(int id) {
				doClickEvent(id);
			}
		});

		mLoginRegisterView.setOnKeyEnterListener(new LoginRegisterView.OnKeyEnterListener() {
			@Override
			public void onEnterClick() {
				doLoginOrRegister();
			}
		});

		mEmailCachePopWindow.setIxtetoEmailCacheListener(new IxtetoEmailCachePopWindow.IxtetoEmailCacheListener() {
			@Override
			public void onShow() {
				// Turns the arrow icon half a turn over 200 ms while the list is open; onDismiss
				// turns it back.
				IxtetoAnimationUtils.getInstance().rotateHalf(mLoginRegisterView.getIvEmailCache(),200,0,true);
			}

			@Override
			public void onDismiss() {
				IxtetoAnimationUtils.getInstance().rotateHalf(mLoginRegisterView.getIvEmailCache(),200,0,false);
				//防止快速点击
				new Handler().postDelayed(new Runnable() {
					public void run() {
						// Re-enabling the arrow 100 ms after dismissal, paired with disabling it
						// on show, keeps one tap from closing and reopening the list at once.
						mLoginRegisterView.getIvEmailCache().setEnabled(true);
					}
				}, 100);
			}

			@Override
			public void onItemClick(String item) {
			    // Picking a cached address replaces whatever is in the email field before the list
			    // closes.
			    mLoginRegisterView.getEditEmail().setText(item);
                mEmailCachePopWindow.dismiss();
			}
		});
	}

	private void doClickEvent(int id) {
		switch (id) {
			//登录
			case R.id.btn_login:
				// The login button and the enter key both end up in doLoginOrRegister.
				doLoginOrRegister();
				break;
			//返回
			case R.id.iv_back:
				// When the toggle reads the login label, back returns to the login form; with any
				// other label it closes the activity.
				if (TextUtils.equals(mLoginRegisterView.getTvRegisterText(), ResourcesUtils.getString(R.string.personal_center_login))) {
					showLoginView();
				} else {
					finish();
				}
				break;
			//服务条款   //Cloud Services Agreement
			case R.id.tv_agreement_temp:
				showUserAgreementView(TERMS_OF_SERVICE);
				break;
			//隐私政策
			case R.id.tv_privacy:
				showUserAgreementView(PRIVACY_POLICY);
				break;
			//忘记密码
			case R.id.tv_forget_pwd:
				startActivity(new Intent(LoginRegisterActivity.this, FindPasswordActivity.class));
				break;
			//注册
			case R.id.tv_register:
				// Uses the same label test as doLoginOrRegister: the register label marks login
				// mode, so a tap switches to registering, and any other label switches back to
				// login.
				if (TextUtils.equals(mLoginRegisterView.getTvRegisterText(), ResourcesUtils.getString(R.string.personal_center_register))) {
					showRegisterView();
				} else {
					showLoginView();
				}
				break;
			//密码规则
			case R.id.view_icon_rule_range:
				showPwdRule();
				break;
			//邮箱缓存套
			case R.id.iv_email_cache:
				//防止快速点击
				new Handler().postDelayed(new Runnable() {
					public void run() {
						// The popup opens 100 ms after the tap, and the arrow stays disabled until
						// onDismiss re-enables it, so repeated taps cannot stack popups.
						mEmailCachePopWindow.show(mLoginRegisterView.getEditEmail());
						mLoginRegisterView.getIvEmailCache().setEnabled(false);
					}
				}, 100);
				break;
			default:
				break;
		}
	}

	private void showLoginView() {
		if (mLoginRegisterView != null) {
			contentContainer.removeAllViews();
			contentContainer.addView(mLoginRegisterView);
			mLoginRegisterView.updateUI(true);
			// Every switch to login refills the default email, but setLoginDefaultEmail writes the
			// field only in login mode.
			setLoginDefaultEmail();
			isLoginViewShow = true;
		}
	}

	private void showRegisterView() {
		if (mLoginRegisterView != null) {
			contentContainer.removeAllViews();
			contentContainer.addView(mLoginRegisterView);
			mLoginRegisterView.updateUI(false);
			isLoginViewShow = false;
		}
	}

	private void showUserAgreementView(int mode) {
		// A new agreement view is built on each open, and the mode selects terms (0) or privacy
		// (1); the login view stays in its field and is reattached later.
		mUserAgreementView = new UserAgreementView(this, mode);
		contentContainer.removeAllViews();
		contentContainer.addView(mUserAgreementView);
		mUserAgreementView.setOnUserAgreementViewListener(onUserAgreementViewListener);
	}

	private UserAgreementView.OnUserAgreementViewListener onUserAgreementViewListener = new UserAgreementView.OnUserAgreementViewListener() {
		@Override
		public void onTitleChange(int resId) {

		}

		@Override
		public void onBackClick(String title) {
			/**
			 * 如果服务条款界面拉升的隐私政策界面《隐私政策》，
			 * 点击返回按钮，应该回到服务条款界面
			 */
			if (mUserAgreementView.getMode() == 0 &&
					TextUtils.equals(title, ResourcesUtils.getString(R.string.personal_center_user_privacy))) {
				mUserAgreementView.loadServiceUrl();
				return;
			}

			// In every other case, the form shown before the agreement was opened comes back, as
			// recorded in isLoginViewShow.
			if (isLoginViewShow) {
				showLoginView();
			} else {
				showRegisterView();
			}
		}
	};

	private void showPwdRule() {
		final NotificationDialog mNotificationDialog = new NotificationDialog(LoginRegisterActivity.this, R.layout.common_dialog_notification_one_button,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		mNotificationDialog.setTitle(R.string.cab_title_toast);
		mNotificationDialog.setContent(R.string.personal_center_pwd_rule);
		mNotificationDialog.setOkClickListener(R.string.sure, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mNotificationDialog.dismissDialog();
			}
		});
		if (!mNotificationDialog.isShowing()) {
			mNotificationDialog.showDialog();
		}
	}

	private void doLoginOrRegister() {
		// Only the email is trimmed; both passwords are passed exactly as typed.
		String email = mLoginRegisterView.getEmailText().trim();
		String pwd = mLoginRegisterView.getPwd();
		String repPwd = mLoginRegisterView.getRepPwd();
		if (mLoginRegisterView != null) {
			mLoginRegisterView.clearTvBottomTips();
		}

		// The register label on the toggle marks login mode, so only the email and password are
		// sent with false; otherwise the repeated password goes along for registration.
		if (TextUtils.equals(mLoginRegisterView.getTvRegisterText(), ResourcesUtils.getString(R.string.personal_center_register))) {
			mRequestManager.sendLoginCmd(email, pwd, false);
		} else {
			mRequestManager.sendRegisterCmd(email, pwd, repPwd);
		}
	}

	private void showRegisterSuccess() {
		String email = mLoginRegisterView.getEmailText().trim();
		String pwd = mLoginRegisterView.getPwd();
		final NotificationDialog dialog = new NotificationDialog(LoginRegisterActivity.this, R.layout.common_dialog_notification_one_button,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setTitle(R.string.personal_center_register_success);

		dialog.setContent(String.format(ResourcesUtils.getString(R.string.personal_center_register_success_content), email));

		final String finalEmail = email;
		// Email and password are captured when the dialog is built, so confirming logs in with the
		// credentials just registered even if the fields change meanwhile.
		dialog.setOkClickListener(R.string.sure, v -> {
			dialog.dismissDialog();
			mRequestManager.sendLoginCmd(finalEmail, pwd, true);
		});

		if (!dialog.isShowing()) {
			dialog.showDialog();
		}
	}

	@Override
	public void notifyRegisterSuccess() {
		showRegisterSuccess();
	}

	@Override
	public void notifyLoginSuccess(IxtetoCommunityInfo ixtetoCommunityInfo, boolean firstLogin) {
		mDialogProgressBar.dismissProgressBar();

		// The profile fields go to the "setting_config" store; onResume and onActivityResult later
		// read the stored ID to tell whether an account is logged in.
		SharedPreferencesStore.saveString("setting_config", "sp_personal_center_ixteto_id", ixtetoCommunityInfo.getIxtetoId());
		SharedPreferencesStore.saveString("setting_config", "sp_personal_center_name", ixtetoCommunityInfo.getIxtetoId().replace(".com",""));
		SharedPreferencesStore.saveString("setting_config", "sp_personal_center_first_name", ixtetoCommunityInfo.getUserFirstName());
		SharedPreferencesStore.saveString("setting_config", "sp_personal_center_city", ixtetoCommunityInfo.getCity());
		SharedPreferencesStore.saveString("setting_config", "sp_personal_center_country", ixtetoCommunityInfo.getCountry());
		SharedPreferencesStore.saveString("setting_config", "sp_personal_center_province", ixtetoCommunityInfo.getProvince());
		SharedPreferencesStore.saveString("setting_config", "sp_personal_center_address", ixtetoCommunityInfo.getAddress());
		SharedPreferencesStore.saveString("setting_config", "sp_personal_center_actcode", ixtetoCommunityInfo.getActCode());
		SharedPreferencesStore.saveString("setting_config", "sp_personal_center_code", ixtetoCommunityInfo.getCode());
		SharedPreferencesStore.saveString("setting_config", "sp_personal_center_gender", ixtetoCommunityInfo.getSex());
		SharedPreferencesStore.saveString("setting_config", "sp_personal_center_image_url", ixtetoCommunityInfo.getImageUrl());

		// After a first login, UserInfoActivity opens for a result and this screen's result is
		// decided in onActivityResult; otherwise RESULT_OK is set and the screen closes at once.
		if (firstLogin) {
			startActivityForResult(new Intent(LoginRegisterActivity.this, UserInfoActivity.class), REQUEST_CODE);
		} else {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void showBottomTextViewTips(String tips) {
		if (mLoginRegisterView != null) {
			mLoginRegisterView.setBottomTextViewTips(tips);
		}
	}

	@Override
	public void showOrDismissProgressBar(boolean show, String message) {
		if (show) {
			mDialogProgressBar.setText(message);
			mDialogProgressBar.showProgressBar();
		} else if (mDialogProgressBar.isShowing()) {
			mDialogProgressBar.dismissProgressBar();
		}
	}

	@Override
	public void showToastSmallView(String message) {
		PersonalCenterToastUtils.showToastSmallView(this, message);
	}

	@Override
	public void receiveNotification(NotificationType state, Object args) {

	}

	@Override
	public void showEmailTable(List<EmailCache> list) {
		mEmailCacheList = list;
		mEmailCachePopWindow.setDatas(list);
		//更新默认邮箱
		if(mLoginRegisterView.getEditEmail().getText().toString().trim().equals("")){
			setLoginDefaultEmail();
		}
	}

	private void setLoginDefaultEmail() {
		if (TextUtils.equals(mLoginRegisterView.getTvRegisterText(), ResourcesUtils.getString(R.string.personal_center_register))) {
			// Fills the email with the popup's first cached entry, only while the toggle shows the
			// register label, which is login mode.
			mLoginRegisterView.getEditEmail().setText(mEmailCachePopWindow.getFirstUserInfo());
			// An empty cache list hides the arrow, since there is nothing to pick.
			int mVisibility = mEmailCacheList.size() == 0? View.GONE : View.VISIBLE;
			mLoginRegisterView.getIvEmailCache().setVisibility(mVisibility);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		//登录成功
		if (requestCode == REQUEST_CODE) {
			// A logout on the user info screen leaves no account, and then the login does not count.
			if (!TextUtils.isEmpty(SharedPreferencesStore.getString("setting_config", "sp_personal_center_ixteto_id"))) {
				// The result code from UserInfoActivity is ignored; RESULT_OK is set only while an
				// ID is stored, and the screen closes either way.
				setResult(RESULT_OK);
			}
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// When a running instance receives a new intent, the form's fields are cleared.
		clearValue();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stop and destroy both dismiss the progress bar, so it is not left showing once the
		// screen is hidden or gone.
		dismissDialog();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissDialog();
	}

	private void dismissDialog() {
		if (mDialogProgressBar != null && mDialogProgressBar.isShowing()) {
			mDialogProgressBar.dismissProgressBar();
		}
	}

	private void clearValue() {
		if (mLoginRegisterView != null) {
			mLoginRegisterView.clearValue();
		}
	}
}
