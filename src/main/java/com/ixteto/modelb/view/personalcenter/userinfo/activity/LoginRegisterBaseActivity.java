/*
 * Base for the login and register screens. onCreate sets the shared layout and then calls
 * initViews and setListener in that order, so subclasses find contentContainer already bound and
 * can attach listeners to views built in initViews. It ties the screen to the personal-center
 * presenter, hides the navigation bar on each resume, and leaves the loading, populate and failure
 * callbacks empty.
 */
package com.ixteto.modelb.view.personalcenter.userinfo.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.personalcenter.PersonalCenterPresenter;
import com.ixteto.modelblib.view.base.BaseActivity;

public class LoginRegisterBaseActivity<T extends PersonalCenterPresenter.PersonalCenterBaseRequest> extends BaseActivity<T, PersonalCenterPresenter.PersonalCenterBaseRequest> {

	/**
	 * Bound in initViews; subclasses swap their views in and out of it, so their initViews must
	 * call super first.
	 */
	protected FrameLayout contentContainer;

	@Override
	protected PresenterManager.PresenterType initPresenterID() {
		// Selects the personal-center presenter for every screen built on this class.
		return PresenterManager.PresenterType.PERSONAL_CENTER;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_center_login_register_layout);
		initViews();
		setListener();
	}

	protected void initViews() {
		contentContainer = findViewById(R.id.personal_center_login_register_container);
	}

	protected void setListener() {

	}

	@Override
	public void showLoadingView() {

	}

	@Override
	public void hideLoadingView() {

	}

	@Override
	public void populateUi() {

	}

	@Override
	public void onFailed(IxtetoError code) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the bar is hidden again after returning from another screen or
		// dialog.
		hideNavigationBar();
	}

	private void setVirtualKeyColor() {
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                      | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                      | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(0xff000000);
        }
	}
}
