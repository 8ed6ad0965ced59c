/*
 * Singleton front for image-link (DSP) settings, pairing and logs. Most methods call
 * BaseComponent's command, get or listen with a name and a result class; the stop and remove
 * methods pass a null listener under the same name. The band config instead goes through bandLink,
 * a BaseController that PacketDisPatcher feeds with packets of types 2071 and 2072. Each request
 * is paired with its reply through the keys that getTimeOutItem and onReceiveMessage use.
 */
package com.ixteto.IxtetoNet2.dsp.controller;

import com.ixteto.bean.dsp.RecordGpsInfo;
import com.google.gson.reflect.TypeToken;
import com.ixteto.IxtetoNet2.core.BaseController;
import com.ixteto.IxtetoNet2.core.PacketDisPatcher;
import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.dsp.data.PairReportBean;
import com.ixteto.IxtetoNet2.dsp.message.BandModeCfgGetPacket;
import com.ixteto.IxtetoNet2.dsp.message.BandModeCfgSetPacket;
import com.ixteto.bean.dsp.FreqInfo;
import com.ixteto.bean.dsp.GetBandModeCfgParams;
import com.ixteto.bean.dsp.VideoTransferModeInfo;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.dsp.evo.AircraftRole;
import com.ixteto.common.dsp.evo.RcType;
import com.ixteto.internal.sdk.product.BaseComponent;
import io.reactivex.Observable;

import java.util.List;

/**
 * Singleton over the parameter/command link of BaseComponent: setters write the parameter named after them, getters read it, listeners get what the aircraft reports under their name, other calls run as commands.
 */
public class DspRFManager2 extends BaseComponent {

    /**
     * Built when the class loads, which also runs bandLink's initializer, so its dispatcher
     * registration happens once per class load.
     */
    private static final DspRFManager2 INSTANCE = new DspRFManager2();

    public static DspRFManager2 getInstance() {
        return INSTANCE;
    }

    /** The compliance band config goes as its own DSP packets (2071 set, 2072 get); the answer comes back under the same type. */
    private final BaseController<Integer> bandLink = new BaseController<Integer>() {
        {
            // Registers the controller for both band types under the owner name DspRFManager2, so
            // the BandModeCfgSetPacket and BandModeCfgGetPacket that PacketTypes decodes reach
            // onReceiveMessage below.
            PacketDisPatcher.getInstance().registerReceiveListener("DspRFManager2", (short) 2071, this);
            PacketDisPatcher.getInstance().registerReceiveListener("DspRFManager2", (short) 2072, this);
        }

        @Override
        protected Integer getTimeOutItem(BaseMsgPacket packet) {
            // Key of a request's pending callback, which must equal the key callbackSucc uses in
            // onReceiveMessage. Every packet that is not a BandModeCfgSetPacket maps to 2072, for
            // example the BandModeCfgGetPacket sent by getBandModeCfg.
            return packet instanceof BandModeCfgSetPacket ? 2071 : 2072;
        }

        @Override
        public void onReceiveMessage(BaseMsgPacket packet) {
            // Dispatch by class: a set reply hands its isSuccess() Boolean to setBandModeCfg's
            // callback, and a get reply hands its GetBandModeCfgParams to getBandModeCfg's
            // callback; any other packet is ignored.
            if (packet instanceof BandModeCfgSetPacket) {
                callbackSucc(2071, ((BandModeCfgSetPacket) packet).isSuccess());
            } else if (packet instanceof BandModeCfgGetPacket) {
                callbackSucc(2072, ((BandModeCfgGetPacket) packet).getBandModeCfgParams());
            }
        }
    };

    public void setBandModeCfg(String countryCode, List<FreqInfo> bandList, CallbackWithOneParam<Boolean> callback) {
        bandLink.sendPacket(new BandModeCfgSetPacket(countryCode, bandList), callback);
    }

    public void getBandModeCfg(CallbackWithOneParam<GetBandModeCfgParams> callback) {
        bandLink.sendPacket(new BandModeCfgGetPacket(), callback);
    }

    public void setSystemDateAndTime() {
        // The null is cast to pick the overload of command that takes no result class, so the call
        // sends without a callback.
        command("setSystemDateAndTime", new Object[]{}, (CallbackWithNoParam) null);
    }

    public void bingAircraftToRemote(AircraftRole aircraftRole) {
        command("bingAircraftToRemote", new Object[]{aircraftRole}, (CallbackWithNoParam) null);
    }

    public void openNormalLog(int value0, int value1, CallbackWithOneParam<Boolean> callback) {
        command("openNormalLog", new Object[]{value0, value1}, Boolean.class, callback);
    }

    public void setBandRCTypeListener(CallbackWithOneParam<RcType> listener) {
        listen("BandRCType", RcType.class, listener);
    }

    public void setAblumSpeedEnable(boolean value) {
        command("setAblumSpeedEnable", new Object[]{value}, (CallbackWithNoParam) null);
    }

    public void getRecordGpsInfo(CallbackWithOneParam<RecordGpsInfo> callback) {
        get("RecordGpsInfo", RecordGpsInfo.class, callback);
    }

    public void getVideoTransferMode(CallbackWithOneParam<VideoTransferModeInfo> callback) {
        get("VideoTransferMode", VideoTransferModeInfo.class, callback);
    }

    public void removeSignalStregthListener(String value) {
        listen("SignalStregth", Object.class, (CallbackWithOneParam<Object>) null);
    }

    /**
     * Opens the image link's log: callback0 gets whether it opened, callback1 each block of log
     * data the link sends until stopZteNormalLog.
     */
    public void openZteNormalLog(CallbackWithOneParam<Boolean> callback0, CallbackWithOneParam<byte[]> callback1) {
        // The data listener is set before the open command is sent, so it is already in place when
        // the link starts delivering log blocks.
        listen("ZteNormalLog", byte[].class, callback1);
        command("openZteNormalLog", new Object[]{}, Boolean.class, callback0);
    }

    public void stopZteNormalLog(CallbackWithOneParam<Boolean> callback) {
        // Clears the log-data listener by passing null under the same name before sending the stop
        // command.
        listen("ZteNormalLog", byte[].class, (CallbackWithOneParam<byte[]>) null);
        command("stopZteNormalLog", new Object[]{}, Boolean.class, callback);
    }

    public void addPairReportListener(CallbackWithOneParam<PairReportBean> listener) {
        listen("PairReport", PairReportBean.class, listener);
    }

    public void removePairReportListener(CallbackWithOneParam<PairReportBean> listener) {
        listen("PairReport", PairReportBean.class, (CallbackWithOneParam<PairReportBean>) null);
    }

    public void addRemoteWriteLogListener(String value, CallbackWithOneParam<String> listener) {
        listen("RemoteWriteLog", String.class, listener);
    }

    public void removeRemoteWriteLogListener(String value) {
        listen("RemoteWriteLog", Object.class, (CallbackWithOneParam<Object>) null);
    }
}
