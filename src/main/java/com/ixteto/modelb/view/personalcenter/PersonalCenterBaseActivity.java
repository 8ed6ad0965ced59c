/*
 * Base screen for the personal center pages. It sets up the common layout (back button, title,
 * logout text, content container, touch-blocking mask) and a progress dialog, and keeps the system
 * bars hidden. The presenter type is fixed to PERSONAL_CENTER, and the UI callbacks do nothing so
 * that subclasses override only what they need. The mask is shown while the progress dialog is
 * shown and hidden again when it is dismissed. The dialog is closed when the activity stops or is
 * destroyed.
 */
package com.ixteto.modelb.view.personalcenter;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.personalcenter.userinfo.DialogProgressBar;
import com.ixteto.modelb.view.personalcenter.userinfo.utils.PersonalCenterToastUtils;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.personalcenter.PersonalCenterPresenter;
import com.ixteto.modelblib.view.base.BaseActivity;

public class PersonalCenterBaseActivity<T extends PersonalCenterPresenter.PersonalCenterBaseRequest> extends BaseActivity<T, PersonalCenterPresenter.PersonalCenterBaseRequest> implements PersonalCenterPresenter.PersonalCenterBaseUi {

    protected ImageView ivBack;
    protected IxtetoTextView tvTitle;
    protected IxtetoTextView tvLogout;
    /**
     * 蒙版，拦截点击
     */
    private View viewMask;
    /**
     * 内容容器
     */
    protected FrameLayout contentContainer;
    protected DialogProgressBar mDialogProgressBar;
    private Handler mHandler;

    /**
     * The same runnable is queued at creation and again on every system UI visibility change, so
     * the bars are hidden again whenever the system shows them.
     */
    private Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {//延迟隐藏虚虚拟键
            int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // hide nav bar
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE;
            }
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Handler is created on the UI thread in onCreate, so posted runnables run there after
        // the current work has finished. The first hide therefore happens after onCreate returns.
        mHandler = new Handler();

        mHandler.post(mHideRunnable);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                mHandler.post(mHideRunnable);
            }
        });

        // The order matters. initViews needs the inflated layout, and setListener uses the mask
        // and dialog that initViews sets up. Subclasses that override either method should call
        // super first.
        setContentView(R.layout.acitvity_personal_center_user_info_layout);
        initViews();
        setListener();
    }

    @Override
    protected PresenterManager.PresenterType initPresenterID() {
        return PresenterManager.PresenterType.PERSONAL_CENTER;
    }


    protected void initViews() {
        // The dialog is created before any lookup, so setListener and showOrDismissProgressBar
        // always have an instance to use.
        mDialogProgressBar = new DialogProgressBar(this);

        viewMask = findViewById(R.id.view_personal_center_mask);
        contentContainer = findViewById(R.id.personal_center_container);
        ivBack = findViewById(R.id.iv_common_back);
        tvTitle = findViewById(R.id.tv_common_title);
        tvLogout = (IxtetoTextView) findViewById(R.id.tv_logout);
    }


    protected void setListener() {
        // The empty handler makes the mask clickable, so taps on it are consumed while it is
        // visible and do not reach the views below.
        viewMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mDialogProgressBar.setOnProgressBarListener(new DialogProgressBar.OnProgressBarListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissal goes through an overridable hook, so subclasses can react while the
                // mask is still hidden here.
                onProgressBarDismiss();
            }

            @Override
            public void onShow(DialogInterface dialog) {
                viewMask.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Overrides should call super, or the mask stays visible and keeps swallowing taps.
     */
    protected void onProgressBarDismiss() {
        viewMask.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideNavigationBar();
    }

    private void setVirtualKeyColor() {
        Window window = getWindow();
        //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {//>=5.0才能设置颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置虚拟导航条颜色
            window.setNavigationBarColor(Color.RED);
        }
    }


    /**
     * The UI callbacks below do nothing by default. Subclasses override the ones their presenter
     * actually uses.
     */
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
    public void receiveNotification(NotificationType notificationType, Object newValue) {

    }

    @Override
    public void onFailed(IxtetoError error) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping always hides the dialog. The message argument is ignored when hiding.
        showOrDismissProgressBar(false, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips the dismissal if initViews never created the dialog.
        if (mDialogProgressBar != null) {
            showOrDismissProgressBar(false, "");
        }
    }

    @Override
    public void showToastSmallView(String msg) {
        PersonalCenterToastUtils.showToastSmallView(this, msg);
    }

    @Override
    public void showOrDismissProgressBar(boolean isShow, String msg) {
        // Showing sets the text before opening, so the dialog appears with the new message. Hiding
        // calls dismiss only while the dialog is showing, so repeated hides, such as onStop
        // followed by onDestroy, do nothing.
        if (isShow) {
            mDialogProgressBar.setText(msg);
            mDialogProgressBar.showProgressBar();
        } else {
            if (mDialogProgressBar.isShowing()) {
                mDialogProgressBar.dismissProgressBar();
            }
        }

    }
}
