/*
 * Shows the main school screen: a product selector and five tab-like text views, one per
 * SchoolItemType. Every click, on the activity's views and on the menu views it inflates, goes
 * through one shared listener. That listener forwards choices to mRequestManager, opens the
 * product menu dialog, or finishes the activity. The presenter side reports back through
 * showSelectedItem, which sets the product name and image and the selected tab. mDialog is shared
 * by showDialog, the listener and onDestroy, which dismisses it.
 */
package com.ixteto.modelb.view.school.activity;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.IxtetoAnimationUtils;
import com.ixteto.modelb.view.AndroidDisplay;
import com.ixteto.modelblib.lib.domain.model.school.bean.enums.SchoolItemType;
import com.ixteto.modelblib.lib.presenter.school.SchoolPresenter;
import com.ixteto.modelblib.view.school.SchoolBaseActivity;

public class SchoolActivity extends SchoolBaseActivity<SchoolPresenter.SchoolMainCallBack> implements SchoolPresenter.SchoolMainUi {

    private LinearLayout llProductType;
    private TextView tvProductName;
    private ImageView ivProduct;
    /**
     * Set by showPopupWindow, which replaces it on each call; null until then.
     */
    private PopupWindow mPopWin = null;
    private ImageView ivBack;
    private TextView tvVideoSchool;
    private TextView tvInstructions;
    private TextView tvFlyKnowledge;
    private TextView tvFlySimulate;
    private TextView tvOnBoarding;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_main);
        // initViews must run before setDisplay: showSelectedItem checks only tvProductName for
        // null, while setCheckedBtn uses the tab fields without a check, so they must be assigned
        // before any UI callback can arrive.
        initViews();
        setDisplay(new AndroidDisplay(this));
    }

    private void initViews() {
        llProductType = findViewById(R.id.ll_product_type);
        tvProductName = findViewById(R.id.tv_product_name);
        ivProduct = findViewById(R.id.iv_product);
        ivBack = findViewById(R.id.iv_back);
        tvVideoSchool = findViewById(R.id.tv_video_school);
        tvInstructions = findViewById(R.id.tv_instructions);
        tvFlyKnowledge = findViewById(R.id.tv_fly_knowledge);
        tvFlySimulate = findViewById(R.id.tv_fly_simulate);
        tvOnBoarding = findViewById(R.id.tv_on_boarding);

        llProductType.setOnClickListener(onNoContinuousClickListener);
        ivBack.setOnClickListener(onNoContinuousClickListener);
        tvVideoSchool.setOnClickListener(onNoContinuousClickListener);
        // The video tab starts selected, matching SchoolItemType.COMMON, until showSelectedItem
        // reports the real state.
        tvVideoSchool.setSelected(true);
        tvInstructions.setOnClickListener(onNoContinuousClickListener);
        tvFlyKnowledge.setOnClickListener(onNoContinuousClickListener);
        tvFlySimulate.setOnClickListener(onNoContinuousClickListener);
        tvOnBoarding.setOnClickListener(onNoContinuousClickListener);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is dismissed before the activity is torn down, so its window does
        // not outlive the activity.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
        // The presenter is released only after the base class's onDestroy has run.
        destroyPresenter();
    }

    @Override
    public void showLoadingView() {
        Log.v("rxTime", "showLoadingView  ");
    }

    @Override
    public void hideLoadingView() {
        Log.v("rxTime", "hideLoadingView  ");
    }

    @Override
    public void onFailed(IxtetoError error) {

    }

    @Override
    public void populateUi() {
    }

    @Override
    public void showFailedView() {
        Log.v("rxTime", "showFailedView  ");
    }

    @Override
    public void showSelectedItem(IxtetoProductType productType, SchoolItemType itemType) {
        if (tvProductName != null) {
            // Any value other than X_STAR, null included, shows the premium name; the cover image
            // is the same in both cases. Even when tvProductName is still null, the tab state
            // below is still updated.
            boolean isXstar = IxtetoProductType.X_STAR == productType;
            tvProductName.setText(isXstar ? R.string.x_star : R.string.x_start_premium);
            ivProduct.setImageResource(R.mipmap.cover_xstar_main);
        }
        setCheckedBtn(itemType);
    }

    /**
     * At most one tab ends up selected: for INSTRUCTION only tvInstructions is selected and the
     * other four are cleared. A type outside these five clears all of them.
     */
    private void setCheckedBtn(SchoolItemType itemType) {
        tvVideoSchool.setSelected(itemType == SchoolItemType.COMMON);
        tvInstructions.setSelected(itemType == SchoolItemType.INSTRUCTION);
        tvFlyKnowledge.setSelected(itemType == SchoolItemType.FLYKNOWLEDGE);
        tvFlySimulate.setSelected(itemType == SchoolItemType.SIMULATE);
        tvOnBoarding.setSelected(itemType == SchoolItemType.ON_BOARDING);
    }

    /**
     * Builds the same menu as showDialog, but in a PopupWindow sized to its content and shown with
     * offsets 0, 0 and no gravity.
     */
    private void showPopupWindow(View view) {
        View contentView = View.inflate(this, R.layout.popuowindow_school_menu, null);
        TextView tvXStar = (TextView) contentView.findViewById(R.id.text_x_star);
        TextView tvxStarPremium = (TextView) contentView.findViewById(R.id.text_x_star_premium);
        TextView tvSmallHolder = (TextView) contentView.findViewById(R.id.text_small_holder);
        tvXStar.setOnClickListener(onNoContinuousClickListener);
        tvxStarPremium.setOnClickListener(onNoContinuousClickListener);
        tvSmallHolder.setOnClickListener(onNoContinuousClickListener);
        mPopWin = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with focusable and outside-touchable lets the popup close
        // on an outside tap or on back.
        mPopWin.setBackgroundDrawable(new BitmapDrawable());
        mPopWin.setFocusable(true);
        mPopWin.setOutsideTouchable(true);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        mPopWin.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * One listener serves both the activity's views and the menu views that showDialog inflates,
     * and it dispatches by view id. While mRequestManager is null, every click is ignored,
     * including back.
     */
    private final View.OnClickListener onNoContinuousClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mRequestManager == null)
                return;
            switch (view.getId()) {
                // A product choice is forwarded first, then the menu dialog is closed.
                case R.id.text_x_star:
                    mRequestManager.chooseProductType(IxtetoProductType.X_STAR);
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    break;
                case R.id.text_x_star_premium:
                    mRequestManager.chooseProductType(IxtetoProductType.PREMIUM);
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    break;
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.ll_product_type:
                    showDialog();
                    break;
                // Tapping the menu's background container closes the dialog without changing the
                // product. text_small_holder has no case, so its clicks fall to default and do
                // nothing.
                case R.id.rl_school_menu:
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    break;
                case R.id.tv_video_school:
                    mRequestManager.chooseSchoolItem(SchoolItemType.COMMON);
                    break;
                case R.id.tv_instructions:
                    mRequestManager.chooseSchoolItem(SchoolItemType.INSTRUCTION);
                    break;
                case R.id.tv_fly_knowledge:
                    mRequestManager.chooseSchoolItem(SchoolItemType.FLYKNOWLEDGE);
                    break;
                case R.id.tv_fly_simulate:
                    mRequestManager.chooseSchoolItem(SchoolItemType.SIMULATE);
                    break;
                case R.id.tv_on_boarding:
                    mRequestManager.chooseSchoolItem(SchoolItemType.ON_BOARDING);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Holds only the most recent dialog from showDialog; calling showDialog again replaces the
     * reference, and the earlier dialog is no longer tracked.
     */
    private Dialog mDialog;

    /**
     * Inflates the product menu, binds its three items and its background container to the shared
     * listener, and shows it in a full-screen translucent dialog. The inner menu then fades in
     * with arguments 350 and 0.
     */
    private void showDialog() {
        View menuView = View.inflate(this, R.layout.popuowindow_school_menu, null);
        TextView tvXStar = (TextView) menuView.findViewById(R.id.text_x_star);
        TextView tvxStarPremium = (TextView) menuView.findViewById(R.id.text_x_star_premium);
        TextView tvSmallHolder = (TextView) menuView.findViewById(R.id.text_small_holder);
        tvXStar.setOnClickListener(onNoContinuousClickListener);
        tvxStarPremium.setOnClickListener(onNoContinuousClickListener);
        tvSmallHolder.setOnClickListener(onNoContinuousClickListener);
        menuView.findViewById(R.id.rl_school_menu).setOnClickListener(onNoContinuousClickListener);
        mDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        mDialog.setContentView(menuView);
        mDialog.show();
        IxtetoAnimationUtils ixtetoAnimationUtils = IxtetoAnimationUtils.getInstance();
        ixtetoAnimationUtils.fadeIn(menuView.findViewById(R.id.ll_school_menu), 350, 0);
    }
}
