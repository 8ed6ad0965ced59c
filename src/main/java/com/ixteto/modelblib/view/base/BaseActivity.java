/*
 * Base activity that links an Android screen to a shared presenter controller and tracks USB and
 * charging broadcasts. Subclasses name their presenter through initPresenterID, and every
 * lifecycle callback looks the controller up again in PresenterManager. Long-lived presenter types
 * are attached on start and detached on stop, all others on resume and pause, and onDestroy calls
 * destroyUi. The controller hands back a request object through setRequestManager, which
 * subclasses then use as mRequestManager. Two receivers are registered in onCreate and
 * unregistered in onDestroy; they update mCharge and fire the onLocaleChange and onUsbAttach
 * hooks.
 */
package com.ixteto.modelblib.view.base;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.UiDisplay;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.util.FileUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SpeechUtils;
import com.ixteto.modelblib.view.autelhome.IxtetoHomeBaseActivity;
import com.ixteto.util.log.IxtetoLog;

/**
 * T is the subclass's concrete request type and D is the type the controller passes in;
 * setRequestManager casts D to T unchecked.
 */
public abstract class BaseActivity<T extends D, D> extends BaseLocaleLanguageActivity implements BaseUiController.Ui<D> {
    private static final String TAG = "BaseActivity";
    /**
     * Stays null until the controller calls setRequestManager, its only assignment here.
     */
    protected T mRequestManager;
    protected final String TAG_C = "tag_c " + getClass().getSimpleName();
    private long lastRestartTime = System.currentTimeMillis();
    /**
     * True while the battery is charging or full, as last reported by mReceiver; false until a
     * broadcast arrives.
     */
    protected boolean mCharge;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locale and USB accessory events go to receiver; power and battery events go to
        // mReceiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        intentFilter.addAction("com.ixteto.sdk.action.USB_ACCESSORY_ATTACHED");
        intentFilter.addAction(UsbManager.ACTION_USB_ACCESSORY_DETACHED);

        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("test.charge");
        intentFilter2.addAction("test.uncharge");
        intentFilter2.addAction(Intent.ACTION_POWER_CONNECTED);
        intentFilter2.addAction(Intent.ACTION_POWER_DISCONNECTED);
        // ACTION_BATTERY_CHANGED is sticky, so registering for it delivers the current status at
        // once and sets mCharge without waiting for a change.
        intentFilter2.addAction(Intent.ACTION_BATTERY_CHANGED);

        registerReceiver(this.receiver, intentFilter);
        registerReceiver(this.mReceiver, intentFilter2);

        // This only warns; creation continues even when storage is low.
        if (FileUtils.isNotEnoughMemory(this)) {
            Toast.makeText(this, ResourcesUtils.getString(R.string.no_enough_memory_tips), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Read on every lifecycle call and by getController, so it must return the same constant each
     * time. Otherwise the attach and detach pairs could pick different branches or controllers.
     */
    protected abstract PresenterManager.PresenterType initPresenterID();

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            IxtetoLog.d(TAG, "action is " + action);
            // The test.charge and test.uncharge actions set mCharge exactly as the power connect
            // and disconnect events do.
            switch (action) {
                case Intent.ACTION_BATTERY_CHANGED: {
                    int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                    // EXTRA_STATUS defaults to -1 when absent, which counts as not charging. A
                    // full battery still counts as charging, for example status FULL gives mCharge
                    // true.
                    mCharge = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
                    IxtetoLog.d(TAG, " battery state is " + status + " mCharge：" + mCharge);
                }
                break;
                case Intent.ACTION_POWER_CONNECTED:
                case "test.charge":
                    mCharge = true;
                    IxtetoLog.d(TAG, " battery mCharge is ："+ mCharge);
                    break;
                case Intent.ACTION_POWER_DISCONNECTED:
                case "test.uncharge":
                    mCharge = false;
                    IxtetoLog.d(TAG, " battery mCharge is ："+ mCharge);
                    break;
                default:
                    break;
            }
        }
    };

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Actions are checked in order: locale change, then the SDK attach action, then the
            // platform detach action; anything else is ignored.
            if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
                // Subclasses refresh their own state in onLocaleChange before speech support is
                // re-initialised and the screen may close.
                onLocaleChange();
                SpeechUtils.init();
                //locale change, finish every activity except the home one
                if (!(context instanceof IxtetoHomeBaseActivity)) {
                    BaseActivity.this.finish();
                }
            } else if (intent.getAction().equals("com.ixteto.sdk.action.USB_ACCESSORY_ATTACHED")) {
                // Attach uses an SDK-specific action string, while detach uses the platform
                // UsbManager action; both feed the same hook.
                onUsbAttach(true);
            } else if (intent.getAction().equals(UsbManager.ACTION_USB_ACCESSORY_DETACHED)) {
                onUsbAttach(false);
            }
        }
    };


    /**
     * Returns true when WRITE_EXTERNAL_STORAGE is not granted, the reverse sense of
     * BaseFragment.isWritePermission.
     */
    public boolean isWritePermission() {
        int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permission != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests the whole permission set in one dialog under request code 123; the result arrives
     * in onRequestPermissionsResult with that code.
     */
    public void showWritePermissionDialog() {
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.WRITE_SETTINGS,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CHANGE_WIFI_STATE
        }, 123);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Long-lived presenters keep this activity attached from start to stop, so it stays
        // attached while paused but visible; other presenters attach only between resume and
        // pause.
        if (initPresenterID().isMoreLifeRange()) {
            BaseUiController controller = getController();
            controller.attachUi(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Mirrors onStart: exactly one of the start and resume branches attaches, and the matching
        // stop or pause branch detaches.
        if (!initPresenterID().isMoreLifeRange()) {
            BaseUiController controller = getController();
            controller.attachUi(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!initPresenterID().isMoreLifeRange()) {
            BaseUiController controller = getController();
            controller.detachUi(this);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (initPresenterID().isMoreLifeRange()) {
            BaseUiController controller = getController();
            controller.detachUi(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseUiController controller = getController();
        // Runs for both presenter kinds, after the matching detach has already happened.
        controller.destroyUi(this);
        // Both receivers were registered in onCreate, so each needs this one matching unregister.
        unregisterReceiver(receiver);
        unregisterReceiver(mReceiver);
    }


    public void showToast(String msg, ToastBeanIcon bean) {
        // Toasts go through PresenterManager rather than this activity's context.
        PresenterManager.instance().showToast(msg, bean);
    }

    @Override
    public void setRequestManager(D manager) {
        // Unchecked cast, so a D that is not the subclass's T fails only later, where
        // mRequestManager is used as T.
        mRequestManager = (T) manager;
    }

    protected BaseUiController getController() {
        // Looked up fresh on every call rather than cached, so each lifecycle step reaches
        // whatever controller PresenterManager holds for the ID at that moment.
        return PresenterManager.instance().getPresenter(initPresenterID());
    }

    /**
     * Empty hook that receiver calls after a locale change, before SpeechUtils.init and any
     * finish.
     */
    protected void onLocaleChange() {

    }


    /**
     * Empty hook; receiver passes true for the SDK attach action and false for the platform detach
     * action.
     */
    protected void onUsbAttach(boolean attach) {

    }


    /**
     * Destroys the controller itself, not just this activity's link to it as onDestroy's destroyUi
     * does.
     */
    public void destroyPresenter() {
        BaseUiController controller = getController();
        controller.destroy();
    }

    public void setDisplay(UiDisplay uiDisplay) {
        BaseUiController controller = getController();
        controller.setDisplay(uiDisplay);
    }

}
