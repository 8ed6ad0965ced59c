/*
 * Runs activation as three steps, each a LinearLayout: an intro, an agreement page loaded into a
 * WebView, and a final step that leads on to BuyInsuranceGuideActivity. The next button and the
 * back icon both branch on which layout is visible, so layout visibility is the only step state.
 * On the agreement step, with the box ticked and a network connection, activation goes either
 * through UOMActivity or through ActivationManager with a progress dialog. UOMActivity is used for
 * country code "CN" when UOM is supported, and its answer comes back through the registered
 * launcher. The result callbacks close the dialog, move to the final step on success and reload
 * fly zones.
 */
package com.ixteto.modelb.view.active;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.ixteto.flyzone.FlyZoneManager;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.widget.Dialog.ActiveProgressDialog;
import com.ixteto.modelblib.AppInfoManager;
import com.ixteto.modelblib.lib.presenter.active.ActivePresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.tools.network.NetworkUtils;
import com.ixteto.util.log.IxtetoLog;

import java.util.Locale;

public class ActiveActivity extends ActiveBaseActivity<ActivePresenter.ActiveRequest> implements ActivePresenter.ActiveUI, ActiveCallBack {

    private static String TAG = ActiveActivity.class.getSimpleName();

    private Button nextBtn = null;

    private AppCompatCheckBox checkBox = null;

    /**
     * Mirrors the checkbox. While it is false, the next click on the agreement step does nothing.
     */
    private boolean checked = false;

    private ImageView backIcon = null;

    private WebView webView = null;

    private LinearLayout linearOne;

    private LinearLayout linearTwo;

    private LinearLayout linearThree;

    private TextView tvAgreement;

    /**
     * Created anew for each direct activation attempt and null before the first one, which is why
     * the result callbacks check it before dismissing.
     */
    private ActiveProgressDialog activeProgressDialog = null;

    /**
     * Set in onCreate from the "countryCode" extra and compared case-insensitively with "CN" to
     * choose the UOM path.
     */
    private String countryCode = "";
    /**
     * Registered as a field initializer, so it exists before the activity starts, as
     * registerForActivityResult requires. Only an OK result with data goes on. The
     * "KEY_UOM_RESULT" boolean is false when absent. Activity.RESULT_OK is -1, so a failed UOM
     * result shows no toast in onActiveResult.
     */
    private ActivityResultLauncher<Intent> getUomContent = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        IxtetoLog.debug_i(TAG, "back from uom data=" + data);
                        onActiveResult(data.getBooleanExtra("KEY_UOM_RESULT", false), Activity.RESULT_OK);
                    }
                }
            }
    );

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active);
        countryCode = getIntent().getStringExtra("countryCode");
        // Runs before setViews so that the strings read there come from the corrected
        // configuration.
        initlanguage();
        setViews();
    }

    /**
     * Rewrites the configuration only when its language differs from the JVM default. The new
     * locale keeps only the default's language. For example, configuration "en" with default
     * "zh_CN" becomes "zh".
     */
    private void initlanguage() {
        Locale systemCurrent = getResources().getConfiguration().locale;
        String systemLanguage = systemCurrent.getLanguage();
        String singleLanguage = Locale.getDefault().getLanguage();

        if (!systemLanguage.equals(singleLanguage)) {
            Locale locale = new Locale(Locale.getDefault().getLanguage());
            Resources resources = getResources();
            Configuration config = resources.getConfiguration();
            DisplayMetrics dm = resources.getDisplayMetrics();
            config.locale = locale;
            resources.updateConfiguration(config, dm);
        }
    }


    private void setViews() {
        nextBtn = (Button) findViewById(R.id.active_next_btn);
        nextBtn.setText(getString(R.string.active_next));
        nextBtn.setOnClickListener(v -> {
            onNextClick();
        });

        linearOne = (LinearLayout) findViewById(R.id.linear_one);
        linearTwo = (LinearLayout) findViewById(R.id.linear_two);
        linearThree = (LinearLayout) findViewById(R.id.linear_three);
        tvAgreement = (TextView) findViewById(R.id.tv_agreement);

        checkBox = findViewById(R.id.checkbox);
        // Only the button background follows the box. The button stays clickable either way, and
        // onNextClick checks the flag.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.checked = isChecked;
            if (this.checked) {
                nextBtn.setBackgroundResource(R.drawable.bg_active_dialog_blue_round_corner);
            } else {
                nextBtn.setBackgroundResource(R.drawable.bg_active_dialog_unselect_blue_round_corner);
            }
        });


        backIcon = (ImageView) findViewById(R.id.back_icon);
        backIcon.setOnClickListener(view -> {
            onBackIconClick();
        });

        webView = (WebView) findViewById(R.id.webview);
    }

    /**
     * Steps back one layout: from the intro it closes the screen, and from the agreement step it
     * returns to the intro. The final step has no action, and the success handlers hide the icon
     * there.
     */
    private void onBackIconClick() {
        if (linearOne.getVisibility() == View.VISIBLE) {
            finish();
        } else if (linearTwo.getVisibility() == View.VISIBLE) {
            linearTwo.setVisibility(View.GONE);
            linearOne.setVisibility(View.VISIBLE);
            backIcon.setVisibility(View.VISIBLE);
            nextBtn.setText(ResourcesUtils.getString(R.string.active_next));
            nextBtn.setBackgroundResource(R.drawable.bg_active_dialog_blue_round_corner);
        } else if (linearThree.getVisibility() == View.VISIBLE) {


        }

    }

    private void onNextClick() {
        if (linearOne.getVisibility() == View.VISIBLE) {
            nextBtn.setText(ResourcesUtils.getString(R.string.active));
            // Entering the agreement step shows the unselected background until the checkbox
            // listener changes it.
            nextBtn.setBackgroundResource(R.drawable.bg_active_dialog_unselect_blue_round_corner);
            linearOne.setVisibility(View.GONE);
            linearTwo.setVisibility(View.VISIBLE);
            String language = this.getResources().getConfiguration().locale.getLanguage();
            // For the language code "zh" this loads the Chinese page; every other language gets
            // the English page.
            if (language.endsWith("zh")) {
                webView.loadUrl("file:///android_asset/web/active_cn.html");
            } else {
                webView.loadUrl("file:///android_asset/web/active_en.html");
            }
            tvAgreement.setText(getString(R.string.active_check));
            // On the UOM path the button reads as agree-and-register instead of the plain
            // activation label.
            if (countryCode.equalsIgnoreCase("CN") && AppInfoManager.isSupportUOM()) {
                nextBtn.setText(ResourcesUtils.getString(R.string.common_text_agree_and_register));
            }
        } else if (linearTwo.getVisibility() == View.VISIBLE) {
            if (checked) {
                if (NetworkUtils.isConnectNetwork()) {
                    if (countryCode.equalsIgnoreCase("CN") && AppInfoManager.isSupportUOM()) {
                        Intent intent = new Intent(this, UOMActivity.class);
                        intent.putExtra("KEY_UOM_TAG", countryCode);
                        getUomContent.launch(intent);
                    } else {
                        activeProgressDialog = new ActiveProgressDialog(this);
                        activeProgressDialog.setTitle(ResourcesUtils.getString(R.string.note));
                        activeProgressDialog.setContent(ResourcesUtils.getString(R.string.update_data));
                        if (!activeProgressDialog.isShowing()) {
                            activeProgressDialog.show();
                        }
                        // This screen is passed as the callback, and the callback is what later
                        // closes the dialog.
                        ActivationManager.INSTANCE.activeDroneService(countryCode, this, false);
                    }
                } else {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.active_no_network));
                }
            }
        } else if (linearThree.getVisibility() == View.VISIBLE) {
            // Finishes after starting the guide, so this screen is not left beneath it.
            startActivity(new Intent(this, BuyInsuranceGuideActivity.class));
            finish();
        }
    }

    /**
     * Unlike onActiveResult, a failure here shows nothing. Fly zones are reloaded either way.
     */
    @Override
    public void activeSuccess(boolean success) {
        if (activeProgressDialog != null && activeProgressDialog.isShowing()) {
            activeProgressDialog.dismiss();
        }

        if (success) {
            linearTwo.setVisibility(View.GONE);
            linearThree.setVisibility(View.VISIBLE);
            backIcon.setVisibility(View.GONE);
            nextBtn.setText(ResourcesUtils.getString(R.string.active_next));
        }
        FlyZoneManager.getInstance().reloadFlyZone();
    }

    @Override
    public void showToast(String toastText) {
        ToastUtils.showToast(toastText);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Same step change as activeSuccess. On failure activityResult is the message to show (-1:
     * none), since this screen asks ActivationManager for no toasts of its own.
     */
    @Override
    public void onActiveResult(boolean success, int activityResult) {
        if (activeProgressDialog != null && activeProgressDialog.isShowing()) {
            activeProgressDialog.dismiss();
        }

        if (success) {
            linearTwo.setVisibility(View.GONE);
            linearThree.setVisibility(View.VISIBLE);
            backIcon.setVisibility(View.GONE);
            nextBtn.setText(ResourcesUtils.getString(R.string.active_next));
        } else if (activityResult != -1) {
            ToastUtils.showToast(ResourcesUtils.getString(activityResult));
        }
        // Reloaded whether activation succeeded or not.
        FlyZoneManager.getInstance().reloadFlyZone();
    }
}
