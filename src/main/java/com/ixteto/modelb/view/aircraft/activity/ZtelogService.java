/*
 * Runs as a bound service that starts or stops a normal log stream through DspRFManager2 and hands
 * the received log bytes to ZteLogUtils for saving. The static isChecked flag carries the
 * requested state in from the activity. Each result callback rewrites that flag, so after a failed
 * open it reads false and after a failed stop it reads true. Result callbacks show a toast by
 * posting to a Handler created in onCreate.
 */
package com.ixteto.modelb.view.aircraft.activity;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.ixteto.IxtetoNet2.core.PacketDisPatcher;
import com.ixteto.IxtetoNet2.dsp.controller.DspRFManager2;
import com.ixteto.IxtetoNet2.utils.ZteLogUtils;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.error.IxtetoError;

public class ZtelogService extends Service {
    private MyBinder myBinder;
    /**
     * Static and volatile so the activity, the service and the result callbacks on other threads
     * all read and write one shared value.
     */
    public volatile static boolean isChecked = false;
    private Handler mHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        // A service's onCreate runs on the main thread, so this Handler posts toasts there from
        // callbacks on any thread.
        mHandler = new Handler();
        // Deletes earlier log files and sets the dispatcher's upgrading flag each time the service
        // is created, before any toggle can arrive.
        ZteLogUtils.deleteBeforeFile();
        PacketDisPatcher.getInstance().setUpgrading(true);
    }

    public class MyBinder extends Binder implements IBinder
    {
        public ZtelogService getService(){
            return ZtelogService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder is made on each onBind call, and every binder returns this same service
        // instance.
        myBinder = new MyBinder();
        return myBinder;
    }

    public void setOpenZteLog()
    {
        Log.d("ZteLogService","setOpenZteLog isChecked:"+ isChecked);
        // true asks DspRFManager2 to open the log with two callbacks, one for the Boolean result
        // and one for the log data; false asks it to stop the log.
        if(isChecked)
        {
            DspRFManager2.getInstance().openZteNormalLog(new CallbackWithOneParam<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    // The returned Boolean replaces the flag, so a false result leaves the flag
                    // off even though onSuccess ran.
                    isChecked = data;
                    ZteLogUtils.mkdirNormalPath();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(),"openZteNormalLog onSuccess " + String.valueOf(data),Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onFailure(IxtetoError ixtetoErro) {
                    isChecked = false;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getBaseContext(),"openZteNormalLog onFailure ",Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }, new CallbackWithOneParam<byte[]>() {
                @Override
                public void onSuccess(byte[] data) {
                    // Each byte[] chunk delivered to this callback goes straight to saveLocalLog.
                    ZteLogUtils.saveLocalLog(data);
                }

                @Override
                public void onFailure(IxtetoError ixtetoError) {

                }
            });
        }else{
            DspRFManager2.getInstance().stopZteNormalLog(new CallbackWithOneParam<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    // A successful stop always leaves the flag false, whatever Boolean is
                    // returned.
                    isChecked = false;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getBaseContext(),"openZteNormalLog onSuccess " + String.valueOf(data),Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onFailure(IxtetoError ixtetoError) {
                    // A failed stop sets the flag back to true, matching the state before the
                    // toggle.
                    isChecked =  true;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getBaseContext(),"onFailure onSuccess ",Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service if its process is killed while it
        // is in the started state.
        return START_STICKY;
    }
}
