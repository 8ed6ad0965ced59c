package com.ixteto.internal.dsp.evo;

import com.google.gson.reflect.TypeToken;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.internal.sdk.product.BaseComponent;
import com.ixteto.sdk.dsp.EvoDsp;
import com.ixteto.sdk.dsp.rx.RxEvoDsp;
import io.reactivex.Observable;

/**
 * Image transmission (DSP) of the EVO aircraft. Generated over the parameter/command link of BaseComponent: setters write the parameter named after them, getters read it, listeners get what the aircraft reports under their name, other calls run as commands.
 */
public class EvoDspImpl extends BaseComponent implements EvoDsp {

    private final RxEvoDspImpl rx = new RxEvoDspImpl();

    @Override
    public void setVideoLinkState(boolean value, CallbackWithNoParam callback) {
        set("VideoLinkState", value, callback);
    }

    @Override
    public RxEvoDsp toRx() {
        return rx;
    }
}
