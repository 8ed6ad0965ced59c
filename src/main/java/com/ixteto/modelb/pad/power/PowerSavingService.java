/*
 * On the device type checked in onCreate, this started service watches aircraft heartbeats and
 * tells a system binder service which pad status to use. The heartbeat listener only records the
 * time in lastTimeForHeartBeat. A 10-second main-thread timer compares that time against a
 * one-minute timeout, sends the matching status JSON through IIxtetoManagerProxy, and acquires or
 * releases a full wake lock to match. The reply from each send is stored in padStatus. onDestroy
 * releases any held wake lock and clears both timers.
 */
package com.ixteto.modelb.pad.power;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.text.TextUtils;
import android.util.Log;

import com.ixteto.IxtetoNet2.aircraft.flycontroller.AircraftHeatBeatManager2;
import com.ixteto.IxtetoNet2.aircraft.flycontroller.parser.HeartBeatInfo;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.internal.sdk.flycontroller.HeartBeatStatus;
import com.ixteto.util.log.IxtetoLog;
import com.mapbox.android.core.FileUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.TimeUnit;

public class PowerSavingService extends Service {
    private static final String TAG = "PowerSavingService";
    /**
     * These status codes go in the Data field of the JSON sent to the binder service; this class
     * only sends 1 and 3.
     */
    public static final int WORK_STATUS = 1;//工作模式
    public static final int STANDBY_STATUS = 2;//待机模式
    public static final int SCREEN_OFF_STATUS = 3;//黑屏模式
    public static final int SLEEP_STATUS = 4;//睡眠模式
    private static final int POWER_SAVING = 0;
    /**
     * Holds both interval subscriptions so onDestroy can stop them together.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * The Data value of this payload is WORK_STATUS (1); it is sent once heartbeats have stopped
     * for longer than timeout.
     */
    private String jsonStatus1 = "{\"method\":\"PhoneSettingParam \",\"params\":{\"Type\":128,\"Length\":1,\"Data\":" + WORK_STATUS + "}}";
    private String jsonStatus3 = "{\"method\":\"PhoneSettingParam \",\"params\":{\"Type\":128,\"Length\":1,\"Data\":" + SCREEN_OFF_STATUS + "}}";
    /**
     * Wall-clock milliseconds of the latest NORMAL or FIRST heartbeat. It is volatile because the
     * listener that writes it may run on a thread other than the main-thread timer that reads it.
     * Starting at 0 means the first check sees no heartbeat.
     */
    private volatile long lastTimeForHeartBeat = 0;
    /**
     * One minute: 1000 * 60 = 60000 ms.
     */
    private long timeout = 1000 * 60;
    /**
     * Held only while heartbeats are recent; null means no lock is held, and both the timer and
     * onDestroy rely on that.
     */
    private PowerManager.WakeLock mWakeLock = null;
    private PowerManager powerManager = null;
    /**
     * Last value returned by sendPowerSaveMessage; it stays -10 until the first send.
     */
    private int padStatus = -10;//当前平板状态


    @Override
    public void onCreate() {
        super.onCreate();
        // On other device types no listener, timer or wake lock is set up.
        if (!DeviceTypeManager.getInstance().isTablet79()) {
            return;
        }
        AircraftHeatBeatManager2.getInstance().addIIxtetoHeartBeatListener(PowerSavingService.class.getSimpleName(), (HeartBeatStatus state, HeartBeatInfo info) -> {
            getHeartBeat(state);
        });
        Log.e(TAG, "===========onCreate===========");

        //检测心跳信息
        mDisposable.add(Observable
                .interval(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {

                        // Example: on the first tick at 10 s with no heartbeat yet, now - 0 is far
                        // above 60000, so the work payload is sent and the lock taken in onCreate
                        // is released.
                        if ((System.currentTimeMillis() - lastTimeForHeartBeat) > timeout) {
                            sendPowerSaveMessage(jsonStatus1);
                            Log.e(TAG, "wakeLock.release  ");
                            if (mWakeLock != null) {
                                mWakeLock.release();
                                mWakeLock = null;
                            }
                        } else {
                            Log.e(TAG, "wakeLock.acquire  lastTimeForHeartBeat: " + lastTimeForHeartBeat
                                    + ", " + (System.currentTimeMillis() - lastTimeForHeartBeat) + "-"
                                    + timeout + "=" + (System.currentTimeMillis() - lastTimeForHeartBeat - timeout));
                            sendPowerSaveMessage(jsonStatus3);
                            // A lock is created only when none is held, so repeated ticks do not
                            // stack acquisitions.
                            if (mWakeLock == null) {
                                mWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
                                mWakeLock.acquire();
                            }
                        }

                    }
                }));

        //检测当前平板状态
        mDisposable.add(Observable
                .interval(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (padStatus == WORK_STATUS || padStatus == STANDBY_STATUS || getScreenLight() > 0) {
                            // no action is taken on the wake lock here
                        }
                    }
                }));
        // The lock taken here is held from start until the first check finds no recent heartbeat.
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            mWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
            mWakeLock.acquire();
        }
    }


    /**
     * 获取屏幕亮度
     */
    private int getScreenLight() {
        // Returns -1 when the sysfs read gives an empty string. Otherwise the trimmed text is
        // parsed, and a non-numeric value makes parseInt throw.
        String systemBrightness = getSystemBrightness();
        IxtetoLog.d(TAG, "getSystemBrightness  "+ systemBrightness);
        if (TextUtils.isEmpty(systemBrightness)) {
            return -1;
        }
        return Integer.valueOf(Integer.parseInt(getSystemBrightness().trim()));
    }

    /**
     * 接收心跳
     */
    private void getHeartBeat(HeartBeatStatus state) {
        // Other heartbeat states leave the time unchanged, so they count toward the timeout.
        if (state.equals(HeartBeatStatus.NORMAL) || state.equals(HeartBeatStatus.FIRST)) {
            lastTimeForHeartBeat = System.currentTimeMillis();
            IxtetoLog.d(TAG, "2->update  lastTimeForHeartBeat " + lastTimeForHeartBeat);
        }
    }

    /**
     * 发送省电模式设置
     */
    private int sendPowerSaveMessage(String json) {
        int test = -10;
        //调用“ixtetoService”中的（文件存在IIxtetoManagerProxy 中）
        IBinder binder = ServiceManager.getService("autelservice");
        if (binder == null) {
            IxtetoLog.e(TAG, "binder==null");
        }
        IIxtetoManager ixtetoManagerProxy = new IIxtetoManagerProxy(binder);
        try {
            IxtetoLog.d(TAG, "json  " + json);
            test = ixtetoManagerProxy.sendWorkStatus(json);
            // The reply is stored even when it is a proxy error code such as -9 or -8.
            padStatus = test;
            IxtetoLog.d(TAG, "test=====a   " + test);
        } catch (RemoteException e) {
            e.printStackTrace();
            IxtetoLog.e(TAG, "error   " + e.getMessage());
        }
        return test;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "===========onDestroy===========");
        // Releases the lock only if one is still held, matching the null checks in the timer.
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
        if (mDisposable != null) {
            mDisposable.clear();
        }
    }

    /**
     * 获得系统亮度
     */
    private String getSystemBrightness() {
        // Reads the backlight brightness from sysfs; a missing file yields an empty string.
        File gammaSysfsFile = new File("/sys/class/backlight/pwm-backlight.0/brightness");
        try {
            return FileUtils.readFromFile(gammaSysfsFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

}
