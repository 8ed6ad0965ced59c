/*
 * Forwards live-stream setting calls from the settings presenter to a LiveSettingReducer, passing
 * each argument through unchanged. The get methods return void, so any value they fetch reaches
 * callers by some route other than this class. ApplicationState is only held here and handed back
 * by getApplicationState.
 */
package com.ixteto.modelblib.lib.presenter.setting.live;

import com.ixteto.common.dsp.evo.TransferMode;
import com.ixteto.modelblib.lib.domain.model.setting.LiveSettingReducer;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.product.BaseProduct;

public class LiveSettingRequest implements AircraftSettingPresenter.AircraftSettingRequest {

    private final LiveSettingReducer liveReducer;

    private ApplicationState applicationState;

    public LiveSettingRequest(LiveSettingReducer liveReducer, ApplicationState applicationState) {
        this.liveReducer = liveReducer;
        this.applicationState = applicationState;
    }

    public ApplicationState getApplicationState() {
        return applicationState;
    }

    public void init(BaseProduct baseProduct) {
        liveReducer.init(baseProduct);
    }

    public void setLiveScreenDir(int dir) {
        liveReducer.setLiveScreenDir(dir);
    }

    public void getLiveScreenDir() {
        liveReducer.getLiveScreenDir();
    }

    public void setTransferMode(TransferMode mode) {
        liveReducer.setTransferMode(mode);
    }

    public void getTransferMode() {
        liveReducer.getTransferMode();
    }
}
