package com.ixteto.IxtetoNet2.dsp.controller;

import com.ixteto.IxtetoNet2.dsp.data.PairReportBean;
import com.ixteto.bean.dsp.VideoTransferModeInfo;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.dsp.evo.AircraftRole;
import com.ixteto.common.dsp.evo.RcType;
import com.ixteto.modelb.view.aircraft.fragment.ImageTransmissionDebugFragment;

public class DspRFManager2 {

    private CallbackWithOneParam<RcType> bandRCTypeListener;

    private boolean ablumSpeedEnable;

    public static DspRFManager2 getInstance() {
        return null;
    }

    public void setSystemDateAndTime() {
    }

    public void bingAircraftToRemote(AircraftRole arg0) {
    }

    public void openNormalLog(int arg0, int arg1, CallbackWithOneParam<Boolean> arg2) {
    }

    public void getRecordGpsInfo(CallbackWithOneParam<RecordGpsInfo> arg0) {
    }

    public void setBandRCTypeListener(CallbackWithOneParam<RcType> bandRCTypeListener) {
        this.bandRCTypeListener = bandRCTypeListener;
    }

    public void setAblumSpeedEnable(boolean ablumSpeedEnable) {
        this.ablumSpeedEnable = ablumSpeedEnable;
    }

    public void getVideoTransferMode(CallbackWithOneParam<VideoTransferModeInfo> arg0) {
    }

    public void removeSignalStregthListener(String arg0) {
    }

    public void openZteNormalLog(CallbackWithOneParam<Boolean> arg0, CallbackWithOneParam<byte[]> arg1) {
    }

    public void stopZteNormalLog(CallbackWithOneParam<Boolean> arg0) {
    }

    public void addPairReportListener(CallbackWithOneParam<PairReportBean> arg0) {
    }

    public void removePairReportListener(CallbackWithOneParam<PairReportBean> arg0) {
    }

    public void addRemoteWriteLogListener(String arg0, ImageTransmissionDebugFragment arg1) {
    }

    public void removeRemoteWriteLogListener(String arg0) {
    }
}
