/*
 * Reactive DSP view that mixes two styles: the transfer mode is read and written through
 * Observables, while broadcasts, bandwidth and DSP info use void calls and push listeners.
 */
package com.ixteto.sdk.dsp.rx;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.dsp.AppAction;
import com.ixteto.common.dsp.AppActionParam;
import com.ixteto.common.dsp.evo.BandMode;
import com.ixteto.common.dsp.evo.Bandwidth;
import com.ixteto.common.dsp.evo.EvoDspInfo;
import com.ixteto.common.dsp.evo.TransferMode;
import io.reactivex.Observable;

public interface RxEvoDsp extends RxIxtetoDsp {

    /**
     * Void, like setBandwidthInfo, so the caller gets neither a result nor a completion signal
     * from it.
     */
    void setSynMsgBroadcast(AppAction appAction, AppActionParam appActionParam);

    void setDspInfoListener(CallbackWithOneParam<EvoDspInfo> listener);

    Observable<Boolean> setTransferMode(TransferMode transferMode);

    Observable<TransferMode> getTransferMode();

    void setBandwidthInfo(BandMode bandMode, Bandwidth bandwidth);

    void setSynMsgBroadcastListener(CallbackWithTwoParams<AppAction,AppActionParam> listener);
}
