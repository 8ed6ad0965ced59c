package com.ixteto.internal.util;

import com.google.gson.reflect.TypeToken;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.internal.sdk.product.BaseComponent;
import io.reactivex.Observable;

/**
 * Singleton over the parameter/command link of BaseComponent: setters write the parameter named after them, getters read it, listeners get what the aircraft reports under their name, other calls run as commands.
 */
public class TimeSyncInstance extends BaseComponent {

    private static final TimeSyncInstance INSTANCE = new TimeSyncInstance();

    public static TimeSyncInstance instance() {
        return INSTANCE;
    }

    public void setSyncTime(boolean value) {
        command("setSyncTime", new Object[]{value}, (CallbackWithNoParam) null);
    }

    public void disableTimeSync(boolean value) {
        command("disableTimeSync", new Object[]{value}, (CallbackWithNoParam) null);
    }
}
