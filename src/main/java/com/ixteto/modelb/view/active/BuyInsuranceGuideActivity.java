/*
 * Shows a post-activation guide with either English or Chinese tips, chosen from the LanguageUtils
 * current locale. It offers two actions: skip to IxtetoHomeActivity, or open the matching store
 * page in an outside viewer. Views and clicks are bound through ButterKnife in onCreate and
 * unbound in onDestroy. On resume it reapplies the LanguageUtils locale to the application
 * resources. On restart it recreates itself when the default locale's language no longer matches
 * that locale.
 */
package com.ixteto.modelb.view.active;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.autelhome.IxtetoHomeActivity;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.util.LanguageUtils;
import com.ixteto.modelblib.view.base.BaseLocaleLanguageActivity;
import com.ixteto.util.log.IxtetoLog;

import java.util.Locale;

public class BuyInsuranceGuideActivity extends BaseLocaleLanguageActivity {
    private static final String ENGLIST_URL = "https://store.example/pages/care-index";
    private static final String CHINESE_URL = "https://store-cn.example/pages/care-index";
    @BindView(R.id.group_tip_english)
    Group mGroupTipEnglish;
    @BindView(R.id.group_tip_chinese)
    Group mGroupTipChinese;
    private Unbinder mUnbinder;
    /**
     * Decided once in onCreate. goToShopping reads it too, so the store page matches the tips
     * shown.
     */
    private boolean isChinese = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_insurance_guide);
        mUnbinder = ButterKnife.bind(this);
        isChinese = isChinese();
        mGroupTipEnglish.setVisibility(isChinese ? View.GONE : View.VISIBLE);
        mGroupTipChinese.setVisibility(isChinese ? View.VISIBLE : View.GONE);
        hideNavigationBar();
    }

    /**
     * Any language containing "zh" counts as Chinese. A null locale or an empty language falls
     * back to English.
     */
    private boolean isChinese() {
        Locale locale = LanguageUtils.getCurrentLocale();
        if (locale == null) {
            return false;
        }
        String language = locale.getLanguage();
        if (TextUtils.isEmpty(language)) {
            return false;
        }
        return language.contains("zh");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }


    @OnClick({R.id.tv_activity_buy_insurance_guide_jump, R.id.tv_activity_buy_insurance_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_activity_buy_insurance_guide_jump:
                Intent intent = new Intent(this, IxtetoHomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_activity_buy_insurance_next:
                goToShopping();
                break;
            default:
                break;
        }
    }

    private void goToShopping() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // For example, when isChinese is true the Chinese store page is opened, and otherwise the
        // English one.
        Uri content_url = Uri.parse(isChinese ? CHINESE_URL : ENGLIST_URL);
        intent.setData(content_url);
        startActivity(intent);
    }

    /**
     * Static and using the application context, it overwrites the app resources' configuration
     * locale with the LanguageUtils current locale.
     */
    public static void recoverLanguage() {
        Context applicationContext = IxtetoConfigManager.instance().getAppContext();
        Resources resources = applicationContext.getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        config.locale = LanguageUtils.getCurrentLocale();
        resources.updateConfiguration(config, dm);
    }

    /**
     * Starts at construction, so a restart within 2000 ms of creation, or of the previous restart,
     * never recreates.
     */
    private long lastRestartTime = System.currentTimeMillis();


    @Override
    protected void onResume() {
        super.onResume();
        recoverLanguage();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // For example, coming back 5 s after the last restart with default language "en" and app
        // locale "zh" recreates the screen. The same mismatch after 1 s does not.
        if (System.currentTimeMillis() - lastRestartTime > 2000
                && !Locale.getDefault().getLanguage().equals(LanguageUtils.getCurrentLocale().getLanguage())) {
            IxtetoLog.debug_i("onRestarttag", "recreate======systemLanguage:" + Locale.getDefault().getLanguage() + " getCurrentLocale:" + LanguageUtils.getCurrentLocale().getLanguage());
            this.recreate();
        }

        // Updated on every restart, whether or not the screen was recreated.
        lastRestartTime = System.currentTimeMillis();
    }
}
