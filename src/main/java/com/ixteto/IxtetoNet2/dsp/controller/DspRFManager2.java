package com.ixteto.IxtetoNet2.dsp.controller;

import com.google.gson.reflect.TypeToken;
import com.ixteto.IxtetoNet2.dsp.data.PairReportBean;
import com.ixteto.bean.dsp.VideoTransferModeInfo;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.dsp.evo.AircraftRole;
import com.ixteto.common.dsp.evo.RcType;
import com.ixteto.internal.sdk.product.BaseComponent;
import io.reactivex.Observable;

/**
 * Singleton over the parameter/command link of BaseComponent: setters write the parameter named after them, getters read it, listeners get what the aircraft reports under their name, other calls run as commands.
 */
public class DspRFManager2 extends BaseComponent {

    private static final DspRFManager2 INSTANCE = new DspRFManager2();

    public static DspRFManager2 getInstance() {
        return INSTANCE;
    }

    public void setSystemDateAndTime() {
        command("setSystemDateAndTime", new Object[]{}, (CallbackWithNoParam) null);
    }

    public void bingAircraftToRemote(AircraftRole arg0) {
        command("bingAircraftToRemote", new Object[]{arg0}, (CallbackWithNoParam) null);
    }

    public void openNormalLog(int arg0, int arg1, CallbackWithOneParam<Boolean> arg2) {
        command("openNormalLog", new Object[]{arg0, arg1}, Boolean.class, arg2);
    }

    public void setBandRCTypeListener(CallbackWithOneParam<RcType> arg0) {
        listen("BandRCType", RcType.class, arg0);
    }

    public void setAblumSpeedEnable(boolean arg0) {
        command("setAblumSpeedEnable", new Object[]{arg0}, (CallbackWithNoParam) null);
    }

    public void getVideoTransferMode(CallbackWithOneParam<VideoTransferModeInfo> arg0) {
        get("VideoTransferMode", VideoTransferModeInfo.class, arg0);
    }

    public void removeSignalStregthListener(String arg0) {
        listen("SignalStregth", Object.class, (CallbackWithOneParam<Object>) null);
    }

    public void openZteNormalLog(CallbackWithOneParam<Boolean> arg0, CallbackWithOneParam<byte[]> arg1) {
        command("openZteNormalLog", new Object[]{arg0}, byte[].class, arg1);
    }

    public void stopZteNormalLog(CallbackWithOneParam<Boolean> arg0) {
        command("stopZteNormalLog", new Object[]{}, Boolean.class, arg0);
    }

    public void addPairReportListener(CallbackWithOneParam<PairReportBean> arg0) {
        listen("PairReport", PairReportBean.class, arg0);
    }

    public void removePairReportListener(CallbackWithOneParam<PairReportBean> arg0) {
        command("removePairReportListener", new Object[]{}, PairReportBean.class, arg0);
    }

    public void addRemoteWriteLogListener(String arg0, CallbackWithOneParam<String> arg1) {
        listen("RemoteWriteLog", String.class, arg1);
    }

    public void removeRemoteWriteLogListener(String arg0) {
        listen("RemoteWriteLog", Object.class, (CallbackWithOneParam<Object>) null);
    }
}
