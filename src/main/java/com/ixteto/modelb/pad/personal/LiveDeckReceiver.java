/*
 * Reacts to three broadcast actions. The two device-attached actions open LiveDeck2SettingActivity
 * or NestRcActivity, and the detached action posts a LiveDeckMessage with the install flag false
 * on the default EventBus. Every action is logged, and any other action is otherwise ignored.
 */
package com.ixteto.modelb.pad.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixteto.modelb.view.aircraft.widget.livedeck2.LiveDeck2SettingActivity;
import com.ixteto.modelb.view.nest.NestRcActivity;
import com.ixteto.util.log.IxtetoLog;

import org.greenrobot.eventbus.EventBus;

public class LiveDeckReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        IxtetoLog.d("LiveDeckReceiver", "action->" + action);
        if ("com.ixteto.LIVEDECK_DEVICE_ATTACHED".equals(action)) {
            Intent intent1 = new Intent(context, LiveDeck2SettingActivity.class);
            intent1.putExtra("GeneralSoftwareUpdateView_key", "livedeck2");
            // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an activity,
            // and starting an activity from such a context without a new task throws.
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
        }
        if ("com.ixteto.NEST_DEVICE_ATTACHED".equals(action)) {
            Intent intent1 = new Intent(context, NestRcActivity.class);
            // Both attach actions pass the same extra value, "livedeck2", under the same key.
            intent1.putExtra("GeneralSoftwareUpdateView_key", "livedeck2");
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
        }
        if ("com.ixteto.LIVEDECK_DEVICE_DETACHED".equals(action)) {
            LiveDeckMessage deckMessage = new LiveDeckMessage(false);
            EventBus.getDefault().post(deckMessage);
        }
    }
}
