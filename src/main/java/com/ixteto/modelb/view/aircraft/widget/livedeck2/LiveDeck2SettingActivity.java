/*
 * Settings screen for a LiveDeck unit, built on the LiveDeckDataImpl singleton: onCreate connects
 * it and sends GET_PARAMS after GETPARAMS_DELAY_TIME on a non-UI thread. The reply replaces mInfo
 * and rebuilds the RecyclerView of setting rows. Each toggle or edit in the list changes a field
 * of the shared mInfo and sends the whole object as Gson JSON. Sub-pages (about, language, app
 * version, firmware version) replace the list inside relContainer, and currentView records which
 * one is showing so backToFragment can step back one level. Firmware version data arrives through
 * the GeneralSettingUi callbacks driven by mRequestManager.
 */
package com.ixteto.modelb.view.aircraft.widget.livedeck2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixteto.IxtetoNet2.core.connection.ILiveDeckParamsListener;
import com.ixteto.IxtetoNet2.core.connection.ILiveDeckRtmpStateListener;
import com.ixteto.IxtetoNet2.core.connection.LiveDeckDataImpl;
import com.ixteto.IxtetoNet2.core.engine.LiveDeckDataInfo;
import com.ixteto.common.dsp.evo.DeviceVersionInfo;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.error.IxtetoNestError;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelb.R;
import com.ixteto.modelb.overscroll.OverScrollDecoratorHelper;
import com.ixteto.modelb.pad.personal.LiveDeckMessage;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.aircraft.adpater.LiveDeckSettingAdapter;
import com.ixteto.modelb.view.aircraft.engine.LiveDeckSettingModule;
import com.ixteto.modelb.view.aircraft.engine.LiveDeckSettingModuleType;
import com.ixteto.modelb.view.aircraft.widget.ListItemDecoration;
import com.ixteto.modelb.view.aircraft.widget.general.LiveDeckAboutView;
import com.ixteto.modelb.view.aircraft.widget.general.LiveDeckAppVersionView;
import com.ixteto.modelb.view.aircraft.widget.general.LiveDeckFirmwareVersionView;
import com.ixteto.modelb.view.aircraft.widget.general.LiveDeckLanguageView;
import com.ixteto.modelb.view.firmwareupgrade.Livedeck2UpgradeActivity;
import com.ixteto.modelb.view.firmwareupgrade.widget.LivedeckUpgradeHelper;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelb.widget.SettingToast;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBean;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.setting.general.GeneralSettingRequest;
import com.ixteto.modelblib.lib.presenter.setting.general.GeneralSettingUi;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.view.setting.AircraftSettingBaseActivity;
import com.ixteto.util.log.IxtetoLog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveDeck2SettingActivity extends AircraftSettingBaseActivity<GeneralSettingRequest> implements GeneralSettingUi {

    /**
     * Log tag used by every IxtetoLog call in this class.
     */
    private static String TAG = LiveDeck2SettingActivity.class.getSimpleName();

    /**
     * JSON command that asks the device for its current parameters; the reply comes back through
     * getParamSuc.
     */
    public static final String GET_PARAMS = "{\"method\":\"GetParams\"}";
    /**
     * Delay passed to postDelayedOnNonUiThread for the first GET_PARAMS request.
     */
    private static final int GETPARAMS_DELAY_TIME = 1 * 1000;

    /**
     * Values for currentView; the initial 0 means the list is showing and falls into the default
     * branch of backToFragment.
     */
    private static final int ABOUT = 1;
    private static final int LANGUAGE_SELECT = 2;
    private static final int APP_VERSION = 3;
    private static final int FIRMWARE_VERSION_VIEW = 4;

    /**
     * Must match the order in initView: TIPS 0, FLIGHT_INFO 1, FULL_SCREEN 2, RTMP 3. Inserting a
     * row before RTMP would send RTMP state updates to the wrong row.
     */
    private static final int RTMP_LIST_INDEX = 3; // RTMP在列表中的位置索引

    private int currentView = 0;

    /**
     * Set once in onCreate to the root title; backToOutFragment restores it.
     */
    private String titleName;

    @BindView(R.id.iv_second_view_back)
    ImageView ivBack;
    @BindView(R.id.tv_aircraft_settings_title)
    TextView tvTitle;

    @BindView(R.id.rv_list_general_setting)
    RecyclerView liveDeck2List;

    @BindView(R.id.rel_general_second_view)
    RelativeLayout relContainer;

    private LiveDeckAboutView aboutView;
    private LiveDeckSettingAdapter livedeckAdapter;

    /**
     * Starts empty, so an onResume before any reply builds the list from default values. It is
     * replaced by getParamSuc and then mutated field by field before each send.
     */
    private LiveDeckDataInfo mInfo = new LiveDeckDataInfo();

    private List<LiveDeckSettingModule> moduleList;

    private Unbinder unbinder;

    private NotificationDialog notificationDialog;

    private LivedeckUpgradeHelper mUpgradeProgressHelper;

    /**
     * Latest RTMP state from the listener; initView passes it to the RTMP row so a rebuilt list
     * keeps the current state instead of the initial value.
     */
    private String mRtmpState = "rtmp_status_normal";

    /**
     * Stays null until the firmware version page is opened; the version callbacks check for null
     * before using it.
     */
    private LiveDeckFirmwareVersionView versionView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Connects before the delayed GET_PARAMS packet is sent; onDestroy disconnects.
        LiveDeckDataImpl.getInstance().connect();

        ThreadUtils.postDelayedOnNonUiThread(new Runnable() {
            @Override
            public void run() {
                LiveDeckDataImpl.getInstance().sendPacket(GET_PARAMS);
            }
        }, GETPARAMS_DELAY_TIME);

        hideVirtualKey();
        setContentView(R.layout.activity_livedeck2_setting);
        titleName = getString(R.string.live_deck2_title);
        // Runs after setContentView so the bound views exist, and before setListener, which uses
        // ivBack.
        unbinder = ButterKnife.bind(this);

        setListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers on each onStart and unregisters in onStop. The sticky subscription means the
        // last posted LiveDeckMessage is delivered right after registering.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list on every resume from whatever mInfo holds at that moment.
        initView(mInfo);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; a later initView then stops at the null check on
        // liveDeck2List.
        unbinder.unbind();
        LiveDeckDataImpl.getInstance().disconnect();
    }

    /**
     * Closes the screen whenever the latest message reports the device as not installed, including
     * a sticky message delivered at registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(LiveDeckMessage message) {
        IxtetoLog.i(TAG,"onEvent -------------------->" + "message:" + message);
        if (!message.isInstall()) {
            finish();
        }
    }

    private void setListener() {
        ivBack.setOnClickListener(view -> {
            IxtetoLog.d("backToOutFragment==========");
            backToOutFragment();
        });

        // UI work in these callbacks is posted with runOnUiThread. setParamsFail has an empty
        // body.
        LiveDeckDataImpl.getInstance().setDataCallback(new ILiveDeckParamsListener() {
            @Override
            public void setParamsSuc() {
                IxtetoLog.d(TAG,"setParamsSuc ------------------");
                ThreadUtils.runOnUiThread(() -> ToastUtils.showToastShort(getString(R.string.live_deck2_params_set_ok)));
            }

            @Override
            public void getParamSuc(Object info) {
                IxtetoLog.d(TAG,"getParamSuc ------------------" + info);

                ThreadUtils.runOnUiThread(() -> {
                    // The instanceof test also rejects null; any other payload type is ignored and
                    // mInfo is kept.
                    if (info != null && info instanceof LiveDeckDataInfo) {
                        mInfo = (LiveDeckDataInfo) info;
                        initView(mInfo);
                    }
                });
            }

            @Override
            public void setParamsFail(IxtetoNestError error) {

            }
        });

        LiveDeckDataImpl.getInstance().setRtmpStateListener(new ILiveDeckRtmpStateListener() {
            @Override
            public void onRtmpStateChange(String rtmpState) {
                IxtetoLog.d(TAG,"onRtmpStateChange ------------------ rtmpState = " + rtmpState);

                // Stored before posting so a later initView also carries the new state.
                mRtmpState = rtmpState;
                // Updates only the row at RTMP_LIST_INDEX in the current adapter, without
                // rebuilding the list.
                ThreadUtils.runOnUiThread(() -> livedeckAdapter.changeItemRtmpState(RTMP_LIST_INDEX, mRtmpState));
            }
        });

    }

    /**
     * Creates a new module list and a new adapter on every call: on resume, when parameters
     * arrive, and after a language change. Every row gets the same info object.
     */
    private void initView(LiveDeckDataInfo info) {

        moduleList = new ArrayList<>();
        moduleList.add(new LiveDeckSettingModule(LiveDeckSettingModuleType.TIPS,
                R.string.live_deck2_tab_usb_ng, -1, info));
        moduleList.add(new LiveDeckSettingModule(LiveDeckSettingModuleType.FLIGHT_INFO,
                R.string.live_deck2_tab_flight_info, -1, info));
        moduleList.add(new LiveDeckSettingModule(LiveDeckSettingModuleType.FULL_SCREEN,
                R.string.live_deck2_tab_full_screen, -1, info));
        moduleList.add(new LiveDeckSettingModule(LiveDeckSettingModuleType.RTMP,
                R.string.live_deck2_tab_rtmp, R.string.live_deck2_subtitle_rtmp, info, mRtmpState));

        moduleList.add(new LiveDeckSettingModule(LiveDeckSettingModuleType.LANGUAGE_SELECT,
                R.string.live_deck2_tab_language_select, -1, info));

        List<String> statusCodeList = new ArrayList<>();
        statusCodeList.add(ResourcesUtils.getString(R.string.live_deck2_tab_version_ok));
        statusCodeList.add(ResourcesUtils.getString(R.string.live_deck2_tab_version_ng));

        moduleList.add(new LiveDeckSettingModule(LiveDeckSettingModuleType.SOFTWARE_UPDATES,
                R.string.live_deck2_tab_software_updates, -1, info));

        moduleList.add(new LiveDeckSettingModule(LiveDeckSettingModuleType.ABOUT,
                R.string.live_deck2_tab_about,-1, info));

        livedeckAdapter = new LiveDeckSettingAdapter(moduleList);

        IxtetoLog.d(TAG, "liveDeck2List info------------------" + info.getLanguage());
        // When the views are unbound, it returns here after livedeckAdapter has already been
        // replaced, so RTMP updates go to an adapter that is not attached.
        if (liveDeck2List == null) {
            return;
        }

        LinearLayoutManager manager = new LinearLayoutManager(LiveDeck2SettingActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        liveDeck2List.setLayoutManager(manager);

        ListItemDecoration listItemDecoration = new ListItemDecoration(this, LinearLayoutManager.VERTICAL);
        listItemDecoration.setLeftSpace((int) ResourcesUtils.getDimension(R.dimen.common_20dp));
        listItemDecoration.setRightSpace((int) ResourcesUtils.getDimension(R.dimen.common_20dp));
        // initView runs repeatedly on the same RecyclerView. Without this check, each rebuild
        // would add another divider decoration with its own insets.
        if (liveDeck2List.getItemDecorationCount() == 0) {
            liveDeck2List.addItemDecoration(listItemDecoration);
        }

        liveDeck2List.setAdapter(livedeckAdapter);
        //离开顶部和底部可滑动回弹
        OverScrollDecoratorHelper.setUpOverScroll(liveDeck2List, 0);
        IxtetoLog.d(TAG, "liveDeck2List setAdapter------------------");

        // Each change handler sets one field on mInfo and sends the whole serialized object, so
        // every other parameter is resent with its current value.
        livedeckAdapter.setOnItemClickListener(new LiveDeckSettingAdapter.OnItemChangedListener() {
            @Override
            public void setFlightInfo(boolean enable) {
                IxtetoLog.d(TAG,"---setFlightInfo-->" + enable);

                // The device field takes the strings "show" or "hide" rather than a boolean.
                mInfo.setFlightInfo(enable ? "show" : "hide");
                //更新参数
                String strParam = new Gson().toJson(mInfo);
                LiveDeckDataImpl.getInstance().sendPacket(strParam);
            }


            @Override
            public void setFullScreen(boolean enable) {
                IxtetoLog.i(TAG,"---setFullScreen-->" + enable);

                mInfo.setFullScreen(enable ? "show" : "hide");
                //更新参数
                String strParam = new Gson().toJson(mInfo);
                LiveDeckDataImpl.getInstance().sendPacket(strParam);
            }

            @Override
            public void onItemClick(View view, LiveDeckSettingModuleType moduleType) {
                // Only ABOUT and LANGUAGE_SELECT set a title id here.
                int titleSrcID = 0;
                switch (moduleType) {
                    case ABOUT:
                        // switchToAppAboutView sets the about title itself; setBackIconVisibility
                        // below sets it again with the same id.
                        currentView = ABOUT;
                        titleSrcID = R.string.general_setting_about;
                        switchToAppAboutView();
                        break;
                    case LANGUAGE_SELECT:
                        currentView = LANGUAGE_SELECT;
                        titleSrcID = R.string.live_deck2_tab_language_select;
                        relContainer.removeAllViews();
                        liveDeck2List.setVisibility(View.GONE);
                        relContainer.setVisibility(View.VISIBLE);

                        IxtetoLog.d(TAG, "-mInfo.getLanguage()---->" + mInfo.getLanguage());

                        // "zh" selects row 0; any other value, including null, selects row 1.
                        // Calling equals on the literal avoids a null dereference.
                        int selectItemIndex = "zh".equals(mInfo.getLanguage()) ? 0 : 1;

                        LiveDeckLanguageView languageView = new LiveDeckLanguageView(LiveDeck2SettingActivity.this, selectItemIndex);
                        languageView.OnItemUpdateListener(language -> {
                            IxtetoLog.d(TAG, "-OnItemUpdateListener---->" + language);

                            // Only an actual change is acted on. The list is rebuilt while hidden
                            // so the row shows the new language, and then the packet is sent.
                            if (!language.equals(mInfo.getLanguage())) {
                                mInfo.setLanguage(language);
                                initView(mInfo);

                                //更新参数
                                String strParam = new Gson().toJson(mInfo);
                                LiveDeckDataImpl.getInstance().sendPacket(strParam);
                            }
                        });
                        relContainer.addView(languageView);
                        break;
                    case SOFTWARE_UPDATES: {
                        // Request code 101; onActivityResult reacts to result code 101.
                        Intent intent = new Intent(LiveDeck2SettingActivity.this, Livedeck2UpgradeActivity.class);
                        intent.putExtra("GeneralSoftwareUpdateView_key", "livedeck2");
                        startActivityForResult(intent, 101);
                        break;
                    }
                    default:
                        break;
                }

                // The upgrade page is a separate activity, so the title and back icon here are
                // left unchanged.
                if (moduleType != LiveDeckSettingModuleType.SOFTWARE_UPDATES) {
                    setBackIconVisibility(titleSrcID);
                }
            }

            @Override
            public void onUpdateRTMP(String url) {
                IxtetoLog.d(TAG,"---onUpdateRTMP-->" + url);

                // Sends the whole parameter set with the new RTMP URL.
                mInfo.setRtmp_url(url);
                //更新参数
                String strParam = new Gson().toJson(mInfo);
                LiveDeckDataImpl.getInstance().sendPacket(strParam);
            }

            @Override
            public void onStateRTMP(boolean enable) {
                IxtetoLog.d(TAG,"---onStateRTMP-->" + enable);

                // Sends the whole parameter set with the new RTMP on/off state.
                mInfo.setState(enable);
                //更新参数
                String strParam = new Gson().toJson(mInfo);
                LiveDeckDataImpl.getInstance().sendPacket(strParam);
            }
        });

        // A new helper is created and initialised on every initView call; only a successful result
        // does anything, showing the success dialog on the UI thread.
        mUpgradeProgressHelper = new LivedeckUpgradeHelper();
        mUpgradeProgressHelper.init(this);
        mUpgradeProgressHelper.setOnUpgradeResultListener(new LivedeckUpgradeHelper.OnUpgradeResultListener() {
            @Override
            public void onStatus(int status) {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onResult(boolean isSuccess) {
                if (isSuccess) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showNotificationDialog(LiveDeck2SettingActivity.this,
                                    R.string.str_upgrade_success_livedeck_info);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Returns when context is null. A new dialog is built only when none exists or the previous
     * one is no longer showing, so repeated success results do not stack dialogs.
     */
    private void showNotificationDialog(Context context, int contentId) {
        if (context == null) {
            return;
        }

        if (notificationDialog == null || !notificationDialog.isShowing()) {
            notificationDialog = new NotificationDialog(context, R.layout.common_dialog_notification_one_button_no_title);
            notificationDialog.setTitleType(NotificationDialog.NotificationDialogType.Warn);
            notificationDialog.setContent(contentId);
            notificationDialog.setOkClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notificationDialog.dismissDialog();
                }
            });
            notificationDialog.show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks resultCode, not requestCode, so any started activity returning 101 also closes
        // this screen.
        if (resultCode == 101) {
            finish();
        }
    }

    /**
     * Shows the about page in relContainer and hides the list. Callback code 0 opens the app
     * version page and 1 opens the firmware version page.
     */
    private void switchToAppAboutView() {
        setBackIconVisibility(R.string.general_setting_about);
        relContainer.removeAllViews();
        liveDeck2List.setVisibility(View.GONE);
        relContainer.setVisibility(View.VISIBLE);
        aboutView = new LiveDeckAboutView(this, mInfo.getAppVer());
        // 0: app version, 1: firmware version
        aboutView.setAboutCallBack(code -> {
            switch (code) {
                case 0: {
                    // With no app version in mInfo, code 0 does nothing and currentView stays
                    // ABOUT.
                    if (TextUtils.isEmpty(mInfo.getAppVer())) {
                        return;
                    }
                    currentView = APP_VERSION;
                    switchToAppVersionView();
                    break;
                }
                case 1: {
                    currentView = FIRMWARE_VERSION_VIEW;
                    switchToFirmwareVersionView();
                    break;
                }
                default:
                    break;
            }
        });
        relContainer.addView(aboutView);

        // The remote control sequence is requested only when mRequestManager exists and the device
        // type is advance.
        if (mRequestManager != null && DeviceTypeManager.getInstance().isAdvance()) {
            mRequestManager.getRemoteControlSequence();
        }
    }

    /**
     * Leaves the title as set by the about page, so the back icon stays visible.
     */
    private void switchToAppVersionView() {
        relContainer.removeAllViews();
        liveDeck2List.setVisibility(View.GONE);
        relContainer.setVisibility(View.VISIBLE);
        LiveDeckAppVersionView appVersionView = new LiveDeckAppVersionView(this, mInfo.getAppVer());
        relContainer.addView(appVersionView);
    }

    /**
     * versionView is assigned before the request so the result callbacks find it. Results arrive
     * through showFirmwareVersionInfo, showFetchVersionFail or showDeviceDisconnect.
     */
    private void switchToFirmwareVersionView() {
        setBackIconVisibility(R.string.general_setting_about);
        relContainer.removeAllViews();
        liveDeck2List.setVisibility(View.GONE);
        relContainer.setVisibility(View.VISIBLE);

        versionView = new LiveDeckFirmwareVersionView(this);
        mRequestManager.updateFirmwareVersionInfo();
        relContainer.addView(versionView);
    }

    /**
     * Restores the root title and hides the back icon, since titleName always holds the root title
     * here. backToFragment then decides which page to show. From a version page,
     * switchToAppAboutView sets the about title again and shows the icon.
     */
    public void backToOutFragment() {
        tvTitle.setText(titleName);
        if (titleName.equals(getString(R.string.live_deck2_title))) {
            ivBack.setVisibility(View.GONE);
        }
        backToFragment();
    }

    /**
     * Version pages step back to About, while About and Language step back to the list.
     * currentView is not reset after returning to the list, so pressing back there shows the list
     * again.
     */
    public void backToFragment() {
        switch (currentView) {
            case LANGUAGE_SELECT:
            case ABOUT: {
                liveDeck2List.setVisibility(View.VISIBLE);
                relContainer.setVisibility(View.GONE);
                break;
            }
            case APP_VERSION:
            case FIRMWARE_VERSION_VIEW: {
                currentView = ABOUT;
                switchToAppAboutView();
                break;
            }
            default:
                break;
        }
    }

    /**
     * The back icon is hidden only when the root title is shown.
     */
    public void setBackIconVisibility(int titleId) {
        tvTitle.setText(titleId);
        if (R.string.live_deck2_title == titleId) {
            ivBack.setVisibility(View.GONE);
        } else {
            ivBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the navigation and status bars. The listener reapplies the same flags whenever system
     * UI visibility changes, so bars revealed by a swipe are hidden again.
     */
    private void hideVirtualKey() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        });
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A back-key down is returned unhandled without reaching super, so the system back key
        // does not navigate; only ivBack does.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    return false;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Refreshes firmware version info when a known product connects, and again on disconnect. An
     * UNKNOWN product type is ignored.
     */
    @Override
    public void connect(IxtetoProductType type) {
        if(type == IxtetoProductType.UNKNOWN){
            return;
        }
        if(mRequestManager != null){
            mRequestManager.updateFirmwareVersionInfo();
        }
    }

    @Override
    public void disconnect() {
        if(mRequestManager != null){
            mRequestManager.updateFirmwareVersionInfo();
        }
    }

    @Override
    public void showSetHomePointSuccess() {

    }

    @Override
    public void showSetHomePointPhoneGPSNotAccurate() {

    }

    @Override
    public void showSetHomePointNoPhoneGps() {

    }

    @Override
    public void showSetHomePointFail(IxtetoError error) {

    }

    @Override
    public void showSettingToast(String text) {
        SettingToast.show(text, this);
    }

    @Override
    public void receiveNotification(NotificationType type, Object data) {

    }

    @Override
    public void receiveToast(ToastBean toastBean) {

    }

    @Override
    public void receiveCenterToast(ToastBean toastBean) {

    }

    @Override
    public void showDeviceSequence(String text) {

    }

    @Override
    public void showFirmwareVersionInfo(List<DeviceVersionInfo> info) {
        // Ignored unless the firmware version page has been opened.
        if(versionView != null ){
            versionView.notifyData(info);
        }
    }

    @Override
    public void showFetchVersionFail() {

        // Posted to the UI thread, unlike showFirmwareVersionInfo and showDeviceDisconnect, which
        // update versionView directly.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(versionView != null ){
                    versionView.fetchFirmwareVersionFail();
                }
            }
        });

    }

    @Override
    public void showDeviceDisconnect() {
        if(versionView != null ){
            versionView.notifyDeviceDisconnect();
        }
    }

    @Override
    public void showToast(String text) {
        ToastUtils.showToast(text);
    }
}
