package com.ixteto.modelb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Auto-start on the SDK's USB accessory attach broadcast. G2Application registers it when the app
 * does not run in advance mode. Until a screen reports productHasInit(), an attach opens the
 * launcher screen (the manifest's launch intent, LaunchActivity); after that the screens handle attaches themselves.
 */
public class UsbBroadCastReceiver extends BroadcastReceiver {

    public static final String ACTION_USB_ACCESSORY_ATTACHED = "com.ixteto.sdk.action.USB_ACCESSORY_ATTACHED";

    private static volatile boolean productHasInit;

    public static void productHasInit() {
        productHasInit = true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (productHasInit || !ACTION_USB_ACCESSORY_ATTACHED.equals(intent.getAction())) {
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            return;
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launch);
    }
}
