package com.ixteto.internal.dsp.xstar;

import com.google.gson.reflect.TypeToken;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.internal.sdk.product.BaseComponent;
import com.ixteto.sdk.dsp.XStarDsp;
import com.ixteto.sdk.dsp.rx.RxIxtetoDsp;
import io.reactivex.Observable;

/**
 * Generated over the parameter/command link of BaseComponent: setters write the parameter named after them, getters read it, listeners get what the aircraft reports under their name, other calls run as commands.
 */
public class XStarDspImpl extends BaseComponent implements XStarDsp {

    private final RxXStarDspImpl rx = new RxXStarDspImpl();

    @Override
    public RxIxtetoDsp toRx() {
        return rx;
    }
}
