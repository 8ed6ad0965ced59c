/*
 * Gives the safety settings screen a thin layer over SafetyReducer and ApplicationState.
 * Connection and encryption status are read from the shared state. Listener registration,
 * encryption, decryption and the SD card reset are passed to the reducer, and no result comes back
 * from these calls.
 */
package com.ixteto.modelblib.lib.presenter.setting.safety;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.modelblib.lib.domain.model.setting.SafetyReducer;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;

public class SafetyRequest implements AircraftSettingPresenter.AircraftSettingRequest {

    private final SafetyReducer reducer;
    private final ApplicationState applicationState;

    public SafetyRequest(SafetyReducer reducer, ApplicationState applicationState) {
        this.reducer = reducer;
        this.applicationState = applicationState;
    }

    public boolean isConnect(){
        // Connected means the shared state exists and the camera product type is not UNKNOWN.
        return applicationState != null && applicationState.getCameraProductType() != CameraProduct.UNKNOWN;
    }

    public boolean isEncryption() {
        // Unlike isConnect, this has no null check, so applicationState and its cipher bean must
        // be non-null when it is called.
        return applicationState.getCipherBean().CipherState == 0x01;
    }


    public void addCipherListener() {
        reducer.addCipherListener();
    }


    public void startEncryption(String password) {
        reducer.startEncryption(password);
    }


    public void startDecryption(String password) {
        reducer.startDecryption(password);
    }

    public void resetSdcardMmc() {
        reducer.resetSdcardMmc();
    }


}
