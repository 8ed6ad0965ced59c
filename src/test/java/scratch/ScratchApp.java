package scratch;
import com.ixteto.modelb.*;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.multidex.MultiDexApplication;

import com.ixteto.IxtetoNet2.utils.GodCheckerManager;
import com.ixteto.common.SDKConfig;
import com.ixteto.flyzone.FlyZoneManager;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.internal.network.NetworkManager;
import com.ixteto.internal.sdk.IxtetoBaseApplication;
import com.ixteto.internal.sdk.util.IxtetoDirPathUtils;
import com.ixteto.internal.sdk.util.IxtetoSharedPreferencesUtils;
import com.ixteto.internal.util.TimeSyncInstance;

import com.ixteto.modelb.util.HookUtils;


import com.ixteto.modelb.view.flightlog.utils.ImageLoaderUtils;
import com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout.SmartRefreshLayout;
import com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout.api.DefaultRefreshFooterCreator;
import com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout.api.RefreshFooter;
import com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout.api.RefreshLayout;
import com.ixteto.modelb.widget.PullToRefresh.smartRefreshLayout.footer.ClassicsFooter;
import com.ixteto.modelblib.AppInfoManager;
import com.ixteto.modelblib.lib.IxtetoConfigManager;


import com.ixteto.modelblib.lib.domain.model.speech.google.GoogleTextToSpeechManager;


import com.ixteto.modelblib.manager.LawHeightDelegateManager;

import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.tools.IxtetoTools;

import com.ixteto.util.log.IxtetoLog;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

import java.io.File;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class ScratchApp extends MultiDexApplication {
    /**
     * 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms, or two days. This fits in int arithmetic.
     */
    private static final long MAX_TIME = 2 * 24 * 60 * 60 * 1000;

    private static String LOG_PATH = "LogCat";

    /**
     * Both fields stay null until onCreate assigns them, so nothing that runs earlier in onCreate
     * can read them.
     */
    public static Application application;

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();

        IxtetoTools.init(this);

        AppInfoManager.init(this);

        // Keep this in step with the version string logged further down.
        AppInfoManager.setAppVersionName("V3.1.134");
        // The return value is ignored. The call still creates the app's external files directory
        // if it is missing.
        getExternalFilesDir(null);

        DeviceTypeManager.getInstance().setAdvance(true);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        wm.getDefaultDisplay().getSize(outSize);
        // The match is exact: width 2048 with height 1440 or 1368. A rotated or any other size
        // leaves the 7.9-inch flag off.
        if (outSize.x == 2048 && (outSize.y == 1440 || outSize.y == 1368)) {//7.9寸适配
            DeviceTypeManager.getInstance().setAdvance79(true);
        }

        SDKConfig.setDevice(1);
        application = this;
        context = this;

        IxtetoBaseApplication.setAppContext(this);

        // Runs before IxtetoLog.init so the app dir path can be set before getLogCatPath is read.
        initFileRootPath();
        IxtetoLog.init(false, IxtetoDirPathUtils.getLogCatPath(), IxtetoDirPathUtils.getLogCatPath(), 5);

        IxtetoConfigManager.init(this);
        //初始化特别加载图片的显示框架
        ImageLoaderUtils.init();

        boolean initAppLanguage = SharedPreferencesStore.getBoolean("setting_config", "sp_speech", true);
        // If the key is missing, the default true is read and then written, so the value exists
        // after the first launch.
        if (initAppLanguage) {
            SharedPreferencesStore.saveBoolean("setting_config", "sp_speech", true);
        }
        boolean initVoiceAssistant = SharedPreferencesStore.getBoolean("setting_config", "sp_voice_assistant", false);
        // A stored true is overwritten with false, so the voice assistant is always off after
        // startup.
        if (initVoiceAssistant) {
            SharedPreferencesStore.saveBoolean("setting_config", "sp_voice_assistant", false);
        }

        String OSSystem = Build.VERSION.RELEASE;
        IxtetoLog.d("OS", "OS system " + OSSystem);
        try {
            // parseFloat throws on a release string like "8.1.0". The catch then leaves neither
            // player manager set. A release of "10" parses to 10.0 and picks Exo2.
            if (Float.parseFloat(OSSystem) >= 10) {
                PlayerFactory.setPlayManager(Exo2PlayerManager.class);
            } else {
                PlayerFactory.setPlayManager(IjkPlayerManager.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        FlyZoneManager.getInstance().init(this);

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });

        // Advance mode is switched on at the top of onCreate, so this branch runs only if it is
        // switched off again in between.
        if (!DeviceTypeManager.getInstance().isAdvance()) {
            registerAutoStartReceiver();
        }

        if (DeviceTypeManager.getInstance().isAdvance()) {
            //模拟遥控器连接
            NetworkManager.getInstance(this).forceNotifyUsbConnected();
        }

        //Google 语音播报
        GoogleTextToSpeechManager.instance();

        // Forced to false on every launch, whatever was stored before.
        SharedPreferencesStore.saveBoolean(
                "setting_config",
                "sp_factory_support",
                false);

        if (DeviceTypeManager.getInstance().isAdvance()) {
            initGodChecker();
        }

        HookUtils.hookWebView();

        //获取rid地址

        //Band模式

        IxtetoLog.debug_i("AppInfo", "VERSION_CODE：301134,VERSION_NAME：V3.1.134");

        TimeSyncInstance.instance().disableTimeSync(AppInfoManager.isDisableSyncGpsTime());

        //UOM 上报模块
        
        //法规限高的算法
        LawHeightDelegateManager.INSTANCE.init(this);
    }

    /**
     * The manager is initialised before the callback is attached, so forwarded records reach an
     * initialised ThirdRecordManager.
     */
    private void initGodChecker() {
        GodCheckerManager.getInstance().init(this);
        registerActivityLifecycleCallbacks(GodCheckerManager.getInstance().getLifecycleCallBack());
    }

    private void initFileRootPath() {
        // A stored "AppDirName" skips this step entirely. When external storage is unavailable,
        // nothing is set and only an error is logged.
        String spValueForString = IxtetoSharedPreferencesUtils.getSpValueForString(this, "AppDirName", "");
        if (!TextUtils.isEmpty(spValueForString)) {
            return;
        }

        File externalFilesDir = this.getExternalFilesDir(null);
        if (externalFilesDir == null) {
            IxtetoLog.e("getExternalFilesDir is null");
            return;
        }
        IxtetoDirPathUtils.setAppDirPath(externalFilesDir.getAbsolutePath());
    }

    private void registerAutoStartReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ixteto.sdk.action.USB_ACCESSORY_ATTACHED");
        // The receiver is registered on the application and never unregistered, so it lives as
        // long as the process.
        
    }
}
