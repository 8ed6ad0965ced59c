/*
 * Hosts the aircraft settings screen: a list of setting modules on the left and, on the right, a
 * container showing the fragment for the selected module. Each onResume asks the presenter to
 * fetch all setting data, rebuilds the module list from the RC matching state and the supported
 * features, and shows the first module's fragment again. A click on a list item swaps the fragment
 * through replaceFragment, which keeps currentFragment in step. The close button, the back arrow
 * and the system back key use currentFragment to ask that fragment to leave its sub-page. When the
 * RC matching state changes so that the built list no longer fits it, the screen closes itself.
 */
package com.ixteto.modelb.view.aircraft.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.overscroll.OverScrollDecoratorHelper;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.aircraft.adpater.AircraftSettingItemAdapter;
import com.ixteto.modelb.view.aircraft.engine.SettingModule;
import com.ixteto.modelb.view.aircraft.engine.SettingModuleType;
import com.ixteto.modelb.view.aircraft.fragment.SelfCheckingFragment;
import com.ixteto.modelb.view.aircraft.fragment.setting.BatterySettingFragment;
import com.ixteto.modelb.view.aircraft.fragment.setting.CastSettingFragment;
import com.ixteto.modelb.view.aircraft.fragment.setting.CertMaskSettingFragment;
import com.ixteto.modelb.view.aircraft.fragment.setting.DspSettingFragment;
import com.ixteto.modelb.view.aircraft.fragment.setting.FlyControlSettingFragment;
import com.ixteto.modelb.view.aircraft.fragment.setting.GeneralSettingFragment;
import com.ixteto.modelb.view.aircraft.fragment.setting.GimbalSettingFragment;
import com.ixteto.modelb.view.aircraft.fragment.setting.GridServiceFragment;
import com.ixteto.modelb.view.aircraft.fragment.setting.LiveSettingFragment;
import com.ixteto.modelb.view.aircraft.fragment.setting.MegaphoneSettingFragment;
import com.ixteto.modelb.view.aircraft.fragment.setting.RCSettingFragment;
import com.ixteto.modelb.view.aircraft.fragment.setting.RTKSettingFragment;
import com.ixteto.modelb.view.aircraft.fragment.setting.SafetyFragment;
import com.ixteto.modelb.view.aircraft.fragment.setting.VisualSettingFragment;
import com.ixteto.modelb.view.aircraft.widget.ListItemDecoration;
import com.ixteto.modelb.widget.SettingToast;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBean;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.StringUtils;
import com.ixteto.modelblib.view.setting.AircraftSettingBaseActivity;
import com.ixteto.util.log.IxtetoLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Acts as the UI side of the total-setting presenter; the mRequestManager used throughout is not
 * declared here, so it is inherited from the base activity.
 */
public class AircraftSettingActivity extends AircraftSettingBaseActivity<AircraftSettingPresenter.AircraftTotalSettingRequest> implements AircraftSettingPresenter.AircraftTotalSettingUi{

    private static final String TAG = AircraftSettingActivity.class.getSimpleName();
    @BindView(R.id.iv_setting_close)
    ImageView mCloseSettingImg;
    @BindView(R.id.setting_item_list)
    RecyclerView mLeftTitleRecycler;
    @BindView(R.id.tv_aircraft_settings_title)
    TextView tvTitle;
    @BindView(R.id.rel_setting_container)
    RelativeLayout relContainer;
    @BindView(R.id.iv_second_view_back)
    ImageView ivBack;

    private Unbinder unbinder;
    /**
     * Stays true until the presenter calls setDistanceLimitMode, and is read only when the
     * flight-control item is clicked in the list.
     */
    private boolean distanceLimitMode = true;
    private String titleName;

    private AircraftSettingItemAdapter adapter;
    /**
     * Holds the fragment now in the container. exitFragment and onBackPressed choose what to do by
     * its type, so it is set through replaceFragment together with the transaction.
     */
    private Fragment currentFragment;
    /**
     * Compared with the clicked item's type so the same module is not rebuilt. initView resets it
     * to FlightController each time, even when a slave RC shows the RC fragment.
     */
    private SettingModuleType currentModuleType = SettingModuleType.AircraftStatus;
    private boolean beginnerMode;
    /**
     * Rebuilt by every initView. Its first entry gives the title and tells receiveNotification
     * which matching state the list was built for.
     */
    ArrayList<SettingModule> itemTitles = new ArrayList<>();


    /**
     * Only binds views and click listeners here; the list and the first fragment are built in
     * onResume, which runs after onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aircraft_setting);
        // Must run before setListener, which sets listeners on the bound image views.
        unbinder = ButterKnife.bind(this);

        setListener();
    }

    /**
     * Rebuilds the list, the adapter and the shown fragment from scratch. Because it runs on every
     * onResume, anything that must be added only once, such as the item decoration, needs a guard.
     */
    private void initView() {

        itemTitles.clear();

        // A slave RC whose devices are all matching gets none of the aircraft-side modules (flight
        // control, RTK, 4G grid, visual navigation, and below image transmission, battery and
        // gimbal), so its list starts with the remote controller.
        if (!mRequestManager.getRCMatchingState().isSlaverDeviceAndAllDeviceMatching()) {
            itemTitles.add(new SettingModule(SettingModuleType.FlightController, getString(R.string.aircraft_setting_title_flycontrol), ResourcesUtils.getDrawable(this, R.mipmap.setting_fly_control)));

            if (mRequestManager.isRTKSupported()) {
                itemTitles.add(new SettingModule(SettingModuleType.RTK, getString(R.string.aircraft_setting_title_rtk), ResourcesUtils.getDrawable(this, R.mipmap.setting_rtk)));
            }

            if(mRequestManager.is4GSupported()) {
                itemTitles.add(new SettingModule(SettingModuleType.POWER_GRID_4G, getString(R.string.aircraft_setting_tiele_grid_service), ResourcesUtils.getDrawable(this, R.mipmap.setting_fly_grid_service)));
            }

            itemTitles.add(new SettingModule(SettingModuleType.VisualNavigation, getString(R.string.aircraft_setting_title_remote_visual_navigation), ResourcesUtils.getDrawable(this, R.mipmap.setting_vision)));
        }

        itemTitles.add(new SettingModule(SettingModuleType.RemoteController, getString(R.string.aircraft_setting_title_remote_controller), ResourcesUtils.getDrawable(this, R.mipmap.setting_remotecontrol)));

        if (!mRequestManager.getRCMatchingState().isSlaverDeviceAndAllDeviceMatching()) {
            itemTitles.add(new SettingModule(SettingModuleType.DSP, getString(R.string.aircraft_setting_title_image_transmission), ResourcesUtils.getDrawable(this, R.mipmap.setting_picture)));
            itemTitles.add(new SettingModule(SettingModuleType.AircraftBattery, getString(R.string.aircraft_setting_title_aircraft_battery), ResourcesUtils.getDrawable(this, R.mipmap.setting_battery)));
            itemTitles.add(new SettingModule(SettingModuleType.Gimbal, getString(R.string.aircraft_setting_title_gimbal), ResourcesUtils.getDrawable(this, R.mipmap.setting_gimbal)));
        }

        itemTitles.add(new SettingModule(SettingModuleType.Live, getString(R.string.live_switch), ResourcesUtils.getDrawable(this, R.mipmap.live)));
        itemTitles.add(new SettingModule(SettingModuleType.Safety, getString(R.string.setting_title_safety), ResourcesUtils.getDrawable(this, R.mipmap.icon_setting_safety)));

        // Runs before General is appended, so a Megaphone item lands near the end of the list but
        // never after General.
        addMegaphoneItem(itemTitles);

        // General 需要保持在列表最后

        itemTitles.add(new SettingModule(SettingModuleType.General, getString(R.string.aircraft_setting_title_general), ResourcesUtils.getDrawable(this, R.mipmap.setting_general)));

        mLeftTitleRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        ListItemDecoration listItemDecoration = new ListItemDecoration(this, LinearLayoutManager.VERTICAL);
        listItemDecoration.setLeftSpace((int) ResourcesUtils.getDimension(this, R.dimen.common_33dp));
        // initView runs on every resume; without this check each resume would stack another
        // divider decoration on the list.
        if (mLeftTitleRecycler.getItemDecorationCount() == 0) {
            mLeftTitleRecycler.addItemDecoration(listItemDecoration);
        }

        // The entrance tells where the screen was opened from (1: the beginner-mode note), not a
        // list position. Either way the first item's module (flight control, or the RC for a
        // matched slave RC) is shown below, so the first item is the one titled and selected.
        int settingEntrance = getIntent().getIntExtra("setting_entrance", 0);
        // Only takes effect when the fragment shown below is the flight-control one.
        boolean isCalibrateCompassRequest = getIntent().getIntExtra("compass_calibrate", 0) == 1;
        titleName = itemTitles.get(0).getName();
        tvTitle.setText(titleName);
        // Each tap on the title increments a shared counter in StringUtils; nothing in this class
        // reads it.
        tvTitle.setOnClickListener(v -> StringUtils.dspShowIndex++);

        adapter = new AircraftSettingItemAdapter(itemTitles, 0);
        mLeftTitleRecycler.setAdapter(adapter);
        mLeftTitleRecycler.smoothScrollToPosition(0);

        if (settingEntrance == 1) {
            currentModuleType = SettingModuleType.FlightController;
            Bundle mBundle = new Bundle();

            // If the caller sets no beginner_mode extra, the fragment is told that beginner mode
            // is on. distanceLimitMode is not passed on this path.
            mBundle.putBoolean("beginnerMode", getIntent().getBooleanExtra("beginner_mode", true));

            if (!mRequestManager.getRCMatchingState().isSlaverDeviceAndAllDeviceMatching()) {
                currentFragment = new FlyControlSettingFragment();
            } else {
                currentFragment = new RCSettingFragment();
            }

            currentFragment.setArguments(mBundle);
        } else {
            currentModuleType = SettingModuleType.FlightController;
            if (!mRequestManager.getRCMatchingState().isSlaverDeviceAndAllDeviceMatching()) {
                currentFragment = new FlyControlSettingFragment();
            } else {
                currentFragment = new RCSettingFragment();
            }
        }
        // The fragment is swapped in on every resume, so leaving and coming back always lands on
        // the first module, whatever was selected before.
        replaceFragment(currentFragment);

        // The compass flag is set on the new instance after the transaction is committed. An RC
        // fragment shown for a slave RC never receives it.
        if (currentFragment instanceof FlyControlSettingFragment) {
            ((FlyControlSettingFragment) currentFragment).setNeedEnterCompassView(isCalibrateCompassRequest);
        }

        OverScrollDecoratorHelper.setUpOverScroll(mLeftTitleRecycler, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        ((AircraftSettingItemAdapter)mLeftTitleRecycler.getAdapter()).setOnItemClickListener(itemTitle -> {
            if (currentModuleType.equals(itemTitle.getType())) {    // 防止连续点击相同的Item会重复replaceFragment重建
                return;
            }
            // Module type, title and back arrow are reset before the swap, so the header matches
            // the new module's top page.
            currentModuleType = itemTitle.getType();
            titleName = itemTitle.getName();
            tvTitle.setText(titleName);
            ivBack.setVisibility(View.GONE);
            switch (itemTitle.getType()) {
                case FlightController:
                    // Unlike the fragment built in initView, this one gets both modes as last
                    // reported by the presenter.
                    FlyControlSettingFragment flyControlSettingFragment = new FlyControlSettingFragment();
                    Bundle mBundle = new Bundle();
                    mBundle.putBoolean("beginnerMode", beginnerMode);
                    mBundle.putBoolean("distanceLimitMode", distanceLimitMode);
                    flyControlSettingFragment.setArguments(mBundle);
                    replaceFragment(flyControlSettingFragment);
                    break;
                case DSP:
                    replaceFragment(new DspSettingFragment());
                    break;
                case Gimbal:
                    replaceFragment(new GimbalSettingFragment());
                    break;
                case RemoteController:
                    replaceFragment(new RCSettingFragment());
                    break;
                case AircraftBattery:
                    replaceFragment(new BatterySettingFragment());
                    break;
                case RTK:
                    replaceFragment(new RTKSettingFragment());
                    break;
                case VisualNavigation:
                    replaceFragment(new VisualSettingFragment());
                    break;
                case General:
                    replaceFragment(new GeneralSettingFragment());
                    break;
                case AircraftStatus:
                    replaceFragment(new SelfCheckingFragment());
                    break;
                case Cert_Mask:
                    replaceFragment(new CertMaskSettingFragment());
                    break;
                case Live:
                    replaceFragment(new LiveSettingFragment());
                    break;
                case Megaphone:
                    MegaphoneSettingFragment megaphoneSettingFragment = new MegaphoneSettingFragment();
                    megaphoneSettingFragment.setOnClearRecordFileDate(new MegaphoneSettingFragment.OnClearRecordFileDateListener() {
                        @Override
                        public void onClear() {
                            // Clearing the recorded files is passed on to the request manager as a
                            // speaker-control call with this code.
                            mRequestManager.doSpeakerCtrl(101);
                        }
                    });
                    replaceFragment(megaphoneSettingFragment);
                    break;
                case Cast:
                    replaceFragment(new CastSettingFragment());
                    break;
                case POWER_GRID_4G:
                    replaceFragment(new GridServiceFragment());
                    break;
                case Safety:
                    replaceFragment(new SafetyFragment());
                    break;
            }
        });

    }

    /**
     * Copies the whole stream into a byte array one read() at a time until read() returns -1. An
     * empty stream gives an empty array, and the input stream is left open for the caller to
     * close.
     */
    private byte[] InputStreamToByte(InputStream is) throws IOException {
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        int ch;
        while ((ch = is.read()) != -1) {
            bytestream.write(ch);
        }
        byte imgdata[] = bytestream.toByteArray();
        bytestream.close();
        return imgdata;
    }

    /**
     * android 调用系统方法打开pdf文件
     */
    public Intent getPdfFileIntent(String path) {
        // Builds a view intent for the file at the given path with the PDF MIME type, so the
        // system picks a viewer. FLAG_ACTIVITY_NEW_TASK lets the intent be started from outside an
        // activity.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(path);
        Uri uri = Uri.fromFile(file);
        intent.setDataAndType(uri, "application/pdf");
        return intent;
    }

    /**
     * currentFragment is updated together with the transaction so that back handling targets the
     * new fragment; replace removes whatever the container held before.
     */
    private void replaceFragment(Fragment fragment) {

        currentFragment = fragment;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.rel_setting_container, fragment)
                .commit();
    }

    private void setListener() {

        // activity关闭
        mCloseSettingImg.setOnClickListener(v -> {
            // Lets the fragment leave its sub-page before the activity finishes.
            exitFragment();
            finish();
        });

        // fragment返回
        ivBack.setOnClickListener(v -> {

            IxtetoLog.d("backToOutFragment==========");
            backToOutFragment();
        });
    }

    /**
     * Undoes setBackIconVisibility: it hides the arrow, restores the module title saved in
     * titleName and has the current fragment return to its top page.
     */
    public void backToOutFragment() {
        ivBack.setVisibility(View.GONE);
        tvTitle.setText(titleName);
        exitFragment();
    }

    public void backClick() {
        // Goes through the back arrow's click listener, so a caller gets the same path as a tap,
        // log line included.
        ivBack.performClick();
    }

    /**
     * Only these eight fragment types are told to go back. For the others (image transmission,
     * live, safety, megaphone and so on) this does nothing.
     */
    private void exitFragment() {
        if (currentFragment instanceof GeneralSettingFragment) {
            ((GeneralSettingFragment) currentFragment).backToFragment();
        } else if (currentFragment instanceof RCSettingFragment) {
            ((RCSettingFragment) currentFragment).backToFragment();
        } else if (currentFragment instanceof BatterySettingFragment) {
            ((BatterySettingFragment) currentFragment).backToFragment();
        } else if (currentFragment instanceof FlyControlSettingFragment) {
            ((FlyControlSettingFragment) currentFragment).backToFragment();
        } else if (currentFragment instanceof SelfCheckingFragment) {
            ((SelfCheckingFragment) currentFragment).backToFragment();
        } else if (currentFragment instanceof VisualSettingFragment) {
            ((VisualSettingFragment) currentFragment).backToFragment();
        } else if (currentFragment instanceof GimbalSettingFragment) {
            ((GimbalSettingFragment) currentFragment).backToFragment();
        } else if (currentFragment instanceof RTKSettingFragment) {
            ((RTKSettingFragment) currentFragment).backToFragment();
        }
    }


    /**
     * Shows the back arrow and replaces the title with the given string resource. titleName is
     * left unchanged, so backToOutFragment can restore it.
     */
    public void setBackIconVisibility(int titleRes) {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(titleRes);
    }

    @Override
    public void setBeginnerMode(boolean beginnerMode) {
        // Only stored here; it is read the next time the flight-control item is clicked.
        this.beginnerMode = beginnerMode;
    }

    @Override
    public void setDistanceLimitMode(boolean distanceLimitMode) {
        this.distanceLimitMode = distanceLimitMode;
    }

    @Override
    public void connect(IxtetoProductType ixtetoProductType) {

    }

    @Override
    public void disconnect() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is requested before the list is rebuilt. initView reads the matching state and
        // RTK/4G support from the request manager.
        mRequestManager.fetchAllSettingData();
        initView();
    }


    @Override
    public void receiveNotification(NotificationType type, Object newValue) {
        // Only the RC matching change is handled; other notification types are ignored.
        switch (type) {
            case RC_MATCHING_STATE_CHANGED:
                // A FlightController first entry means the list was built for the non-slave state,
                // and any other first entry means it was built for the slave list.
                if(mRequestManager.getRCMatchingState().isSlaverDeviceAndAllDeviceMatching()) {
                    // The activity is closed when the shown list was built for the other matching
                    // state; the list is not rebuilt in place.
                    if(itemTitles.get(0).getType() == SettingModuleType.FlightController) {
                        finish();
                    }
                }else {
                    if(itemTitles.get(0).getType() != SettingModuleType.FlightController) {
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {

        // The RC fragment is told of every back press before the activity decides whether to close
        // a sub-page or close itself.
        if (currentFragment instanceof RCSettingFragment) {
            ((RCSettingFragment) currentFragment).onBackPressed();
        }

        // A visible back arrow means a module sub-page is open, so back returns to the module's
        // top page instead of leaving the activity.
        if (ivBack.isShown()) {
            backToOutFragment();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pending toasts are cancelled so they do not stay on screen after the settings screen is
        // hidden.
        ToastUtils.cancelToast();
    }

    @Override
    public void receiveToast(ToastBean toastBean) {

    }

    @Override
    public void receiveCenterToast(ToastBean toastBean) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; any later use of them in this activity would meet null.
        unbinder.unbind();
    }

    @Override
    public void showSettingToast(String toast) {
        SettingToast.show(toast, this);
    }

    /**
     * Adds the item only when AircraftActivity.mode is 2, and where it goes depends on whether an
     * adapter exists from an earlier resume. On the first build the item is appended after Safety.
     * On later builds it is inserted at size - 2: a list of eight items ending in Live, Safety
     * gets Megaphone at index 6, before Live. The old adapter is then given the list before
     * initView replaces it.
     */
    private void addMegaphoneItem(ArrayList<SettingModule> itemTitles1) {
        //add Megaphone item
        if (AircraftActivity.mode == 2) {
            if(adapter!=null){
                itemTitles1.add(itemTitles1.size() - 2, new SettingModule(SettingModuleType.Megaphone, getString(R.string.aircraft_setting_title_megaphone), ResourcesUtils.getDrawable(this, R.mipmap.live)));
                adapter.updateAircraftSettingItem(itemTitles1);
            }else{
                itemTitles1.add(new SettingModule(SettingModuleType.Megaphone, getString(R.string.aircraft_setting_title_megaphone), ResourcesUtils.getDrawable(this, R.mipmap.live)));
            }
        }
    }
}
