/*
 * Reactive side of the EVO image transmission component. Transfer mode is read and written as
 * Observables. Bandwidth and sync broadcast are sent as commands whose outcome is never reported.
 * DSP info and sync broadcasts arrive through listeners.
 */
package com.ixteto.internal.dsp.evo;

import com.google.gson.reflect.TypeToken;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.dsp.AppAction;
import com.ixteto.common.dsp.AppActionParam;
import com.ixteto.common.dsp.evo.BandMode;
import com.ixteto.common.dsp.evo.Bandwidth;
import com.ixteto.common.dsp.evo.EvoDspInfo;
import com.ixteto.common.dsp.evo.TransferMode;
import com.ixteto.internal.sdk.product.BaseComponent;
import com.ixteto.sdk.dsp.rx.RxEvoDsp;
import io.reactivex.Observable;

/**
 * Generated over the parameter/command link of BaseComponent: setters write the parameter named after them, getters read it, listeners get what the aircraft reports under their name, other calls run as commands.
 */
public class RxEvoDspImpl extends BaseComponent implements RxEvoDsp {

    @Override
    public void setSynMsgBroadcast(AppAction appAction, AppActionParam appActionParam) {
        // The null callback means nothing tells the caller whether the broadcast command succeeded
        // or failed.
        command("setSynMsgBroadcast", new Object[]{appAction, appActionParam}, (CallbackWithNoParam) null);
    }

    @Override
    public void setDspInfoListener(CallbackWithOneParam<EvoDspInfo> listener) {
        // Each DspInfo report is decoded into an EvoDspInfo before it reaches the listener.
        listen("DspInfo", EvoDspInfo.class, listener);
    }

    @Override
    public Observable<Boolean> setTransferMode(TransferMode transferMode) {
        // The Observable emits a Boolean for the write rather than the new TransferMode.
        return rxSet("TransferMode", transferMode);
    }

    @Override
    public Observable<TransferMode> getTransferMode() {
        return rxGet("TransferMode", TransferMode.class);
    }

    @Override
    public void setBandwidthInfo(BandMode bandMode, Bandwidth bandwidth) {
        // Like setSynMsgBroadcast, this sends both arguments as one command with a null callback,
        // so no outcome comes back.
        command("setBandwidthInfo", new Object[]{bandMode, bandwidth}, (CallbackWithNoParam) null);
    }

    @Override
    public void setSynMsgBroadcastListener(CallbackWithTwoParams<AppAction,AppActionParam> listener) {
        // Each broadcast is decoded into two values, an AppAction and an AppActionParam, and
        // handed over as a pair.
        listen("SynMsgBroadcast", AppAction.class, AppActionParam.class, listener);
    }
}
