/*
 * Request layer for the network positioning settings. Calls to the reducer start NTRIP and MQTT
 * reads and writes and register the LTE module listener, returning nothing here. The NtripInfo and
 * MqttInfo getters and setters only read and write the copies held in ApplicationState. Connection
 * status comes from the application's product type.
 */
package com.ixteto.modelblib.lib.presenter.setting.gridservice;

import com.ixteto.common.flycontroller.MqttInfo;
import com.ixteto.common.flycontroller.NtripInfo;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.lib.domain.model.setting.GridServiceSettingReducer;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;

/**
 * 组网定位功能实现层 Request层需要整合Reducer层和应用层的数据
 */
public class GridServiceRequest implements AircraftSettingPresenter.AircraftSettingRequest {
    private ApplicationState mApplicationState;
    private GridServiceSettingReducer mGridServiceSettingReducer;

    public GridServiceRequest(ApplicationState applicationState, GridServiceSettingReducer gridServiceSettingReducer) {
        mApplicationState = applicationState;
        mGridServiceSettingReducer = gridServiceSettingReducer;
    }

    /**
     * Only UNKNOWN counts as disconnected; a null product type returns true.
     */
    public boolean isDroneConnected() {
        return mApplicationState.getProductType() != IxtetoProductType.UNKNOWN;
    }

    /**
     * 获取NTRIP信息
     */
    public void getNtrip() {
        mGridServiceSettingReducer.getNtripAuthInfo();
    }

    public void getMqtt() {
        mGridServiceSettingReducer.getMqttAuthInfo();
    }

    /**
     * A null argument is dropped before reaching the reducer, and setNtrip behaves the same way.
     */
    public void setMqtt(MqttInfo mqttInfo) {
        if (mqttInfo == null) {
            return;
        }
        mGridServiceSettingReducer.setMqttAuthInfo(mqttInfo);
    }

    public void setNtrip(NtripInfo ntripInfo) {
        if (ntripInfo == null) {
            return;
        }
        mGridServiceSettingReducer.setNtripAuthInfo(ntripInfo);
    }

    //设置Ltemodel监听
    public void initLteInfo() {
        mGridServiceSettingReducer.setLteModelInfoListener();
    }

    /**
     * Unlike setNtrip, this only updates the application state, with no null check and no reducer
     * call.
     */
    public void setNtripInfo(NtripInfo ntripInfo) {
        mApplicationState.setNtripInfo(ntripInfo);
    }

    public NtripInfo getNtripInfo() {
        return mApplicationState.getNtripInfo();
    }

    public void setMqttInfo(MqttInfo mqttInfo) {
        mApplicationState.setMqttInfo(mqttInfo);
    }

    public MqttInfo getMqttInfo() {
        return mApplicationState.getMqttInfo();
    }

}
