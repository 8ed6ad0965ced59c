/*
 * Shows one switch that turns log capture on or off through a bound ZtelogService. The switch
 * starts from the service's static isChecked flag, and the activity binds the service when it is
 * created. Each user toggle that differs from the flag writes the flag and then asks the service
 * to act on it. A toggle made before the binding callback arrives updates only the flag.
 */
package com.ixteto.modelb.view.aircraft.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.ixteto.modelb.R;

public class ZteLogActivity extends Activity {
    private Switch aSwitch;

    private ZtelogService service;
    private MyServiceConnection myServiceConnection;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zte_log);
        aSwitch =  (Switch)findViewById(R.id.switch1);
        // The listener is attached after this call, so restoring the saved state does not trigger
        // a service call.
        aSwitch.setChecked(ZtelogService.isChecked);
        myServiceConnection = new MyServiceConnection();
        // BIND_AUTO_CREATE creates the service if needed, so `service` stays null until
        // onServiceConnected runs.
        bindService();
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(ZtelogService.isChecked != isChecked)
                {
                    // The flag is written before setOpenZteLog because the service reads
                    // isChecked, not a parameter, to choose between opening and stopping.
                    ZtelogService.isChecked = isChecked;
                    if(service != null){
                        service.setOpenZteLog();
                    }
                }
            }
        });

    }

    private void bindService(){
        Intent intent = new Intent(this, ZtelogService.class);
        bindService(intent,myServiceConnection,Context.BIND_AUTO_CREATE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    class MyServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast depends on ZtelogService.onBind returning its own MyBinder.
            ZtelogService.MyBinder binder = (ZtelogService.MyBinder) service;
            ZteLogActivity.this.service = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }
}
