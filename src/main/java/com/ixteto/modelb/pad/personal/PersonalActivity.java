/*
 * Hosts one update page, chosen by an int extra, and keeps the screen on and the system bars
 * hidden while it shows. onCreate inflates the layout, binds the back button and title, and lets
 * initUI pick the title and fragment. After that, the force-upgrade extra hides the back button
 * and makes onBackPressed do nothing, so back navigation cannot leave the page. An unknown page
 * type finishes the activity at once.
 */
package com.ixteto.modelb.pad.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;

import org.greenrobot.eventbus.EventBus;

public class PersonalActivity extends PersonalBaseActivity {

    /**
     * Boolean extra; when true, the user cannot go back from the page. startAty never sets it, so
     * pages opened through startAty can be left.
     */
    public static final String KEY_FORCE_UPGRADE = "key_force_upgrade";
    public static final String KEY_PAGE_TYPE = "key_page_type";

    private boolean isForceUpgrade = false;

    @BindView(R.id.id_btn_back)
    ImageView mBackBtn;
    @BindView(R.id.id_panel_title)
    TextView mTitleTv;

    public static final int TAG_SOFTWARE = 1;
    public static final int TAG_HARDWARE = 2;
    public static final int TAG_DEVELOP = 3;
    public static final int TAG_WIFI = 4;
    public static final int TAG_WIFI_UPDATE = 5;
    public static final int TAG_WIFI_CONNECT = 6;
    public static final int TAG_ABOUT = 7;
    public static final int TAG_UPDATE_CENTER = 8;
    public static final int TAG_SYSTEM = 9;
    public static final int TAG_OFFLINE_MAP = 10;

    public static final int TAG_OFFLINE_MAP_FOR_MAPBOX = 11;

    /**
     * Starts the activity with only the page type; initUI decides which values open a page.
     */
    public static void startAty(Context context, int type) {
        Intent intent = new Intent(context, PersonalActivity.class);
        intent.putExtra(KEY_PAGE_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        // Keeps the display on while this window is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Binding must come after setContentView so the back button and title exist to be found.
        ButterKnife.bind(this);
        initUI();
        isForceUpgrade = getIntent().getBooleanExtra(KEY_FORCE_UPGRADE, false);
        // This runs after initUI, which has already given the back button a finish listener.
        // Hiding the button, together with the check in onBackPressed, is what blocks leaving.
        mBackBtn.setVisibility(isForceUpgrade ? View.GONE : View.VISIBLE);
    }

    private void initUI() {
        goBack();
        hideNavigationBar();
        // A missing intent or extra leaves type at -1, which falls to the default case.
        Intent intent = getIntent();
        int type = -1;
        if (intent != null) {
            type = intent.getIntExtra(KEY_PAGE_TYPE, -1);
        }
        Fragment fragment = null;
        switch (type) {
            // 0 opens SoftwareUpdateFragment and 1 opens SystemUpdateAllFragment, each with its
            // own title. finish in the default case only schedules the close, so onCreate still
            // runs to its end.
            case 0://APP升级
                mTitleTv.setText(ResourcesUtils.getString(R.string.app_upgrade_tip));
                fragment = new SoftwareUpdateFragment();
                break;
            case 1://系統更新
                mTitleTv.setText(ResourcesUtils.getString(R.string.personal_center_system_update));
                fragment = new SystemUpdateAllFragment();
                break;
            default:
                finish();
                break;
        }
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.id_personal_center_container, fragment).commit();
        }

    }

    private void goFragment(int title, Fragment fragment) {
        goFragment(title, fragment, v -> onBackPressed());
    }

    /**
     * Sets the title, points the back button at the given listener and replaces the page in the
     * container. The shorter overload routes back clicks through onBackPressed, which is blocked
     * in force-upgrade mode.
     */
    private void goFragment(int title, Fragment fragment, View.OnClickListener listener) {
        setPanelTitle(title);
        mBackBtn.setOnClickListener(listener);
        getSupportFragmentManager().beginTransaction().
                replace(R.id.id_personal_center_container, fragment).commit();
    }

    private void goBack() {
        mBackBtn.setOnClickListener(v -> finish());
    }

    @Override
    public void onBackPressed() {
        // In force-upgrade mode back presses are swallowed; otherwise the activity finishes rather
        // than stepping back through fragments.
        if (isForceUpgrade) {
            return;
        }
        finish();

    }

    private void setPanelTitle(int resId) {
        mTitleTv.setText(resId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void hideNavigationBar() {
        // Set the IMMERSIVE flag.
        // Set the content to appear under the system bars so that the content
        // doesn't resize when the system bars hide and show.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN;

        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

}
