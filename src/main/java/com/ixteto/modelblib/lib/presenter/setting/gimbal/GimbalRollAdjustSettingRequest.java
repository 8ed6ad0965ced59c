/*
 * Turns gimbal adjustment requests into reducer calls and routes the asynchronous results back to
 * the screen. Each axis setter passes a callback; on success, it first records the returned angle
 * in the shared AircraftSettingState and then pushes it to the first GimbalRollAdjustUi found in
 * the shared ui set. A fetched angle set goes only to the view and is not stored in the state.
 * Failures change nothing: roll logs a line, while yaw, pitch and fetch do nothing.
 */
package com.ixteto.modelblib.lib.presenter.setting.gimbal;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.gimbal.GimbalAdjustmentAngle;
import com.ixteto.common.gimbal.GimbalRollAngleAdjust;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.domain.model.setting.GimbalRollAdjustReducer;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingState;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.util.log.IxtetoLog;

import java.util.Set;

public class GimbalRollAdjustSettingRequest implements AircraftSettingPresenter.AircraftSettingRequest {
    private final ApplicationState applicationState;
    private final AircraftSettingState aircraftSettingState;
    /**
     * Held by reference rather than copied, and findUi scans it when each callback fires, so a
     * view registered after the request was made can still receive the result.
     */
    private final Set<AircraftSettingPresenter.AircraftSettingUi> uis;
    private final GimbalRollAdjustReducer gimbalRollAdjustReducer;

    public GimbalRollAdjustSettingRequest(ApplicationState applicationState,
                                          AircraftSettingState aircraftSettingState,
                                          Set<AircraftSettingPresenter.AircraftSettingUi> uis,
                                          GimbalRollAdjustReducer gimbalRollAdjustReducer){
        this.applicationState = applicationState;
        this.aircraftSettingState = aircraftSettingState;
        this.uis = uis;
        this.gimbalRollAdjustReducer = gimbalRollAdjustReducer;
    }

    public void fetchGimbalAdjustAngle(){
        // On success, only the view is updated; if no GimbalRollAdjustUi is registered, the
        // fetched angles are dropped.
        gimbalRollAdjustReducer.fetchGimbalAngel(new CallbackWithOneParam<GimbalAdjustmentAngle>() {
            @Override
            public void onSuccess(GimbalAdjustmentAngle gimbalAdjustmentAngle) {
                GimbalRollAdjustUi gimbalRollAdjustUi = findUi();
                if(gimbalRollAdjustUi != null){
                    gimbalRollAdjustUi.showGimbalAngle(gimbalAdjustmentAngle);
                }
            }

            // A failed fetch leaves the view showing whatever it had before.
            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });
    }

    /**
     * Fires without a callback, so the caller gets no result or error from the save.
     */
    public void saveGimbalParams(){
        gimbalRollAdjustReducer.saveGimbalParams();
    }

    /**
     * The state is written before looking for a view, so the latest roll angle is kept even when
     * no view is present.
     */
    public void setGimbalRollAdjust(GimbalRollAngleAdjust gimbalGimbalAdjustMode, double value){
        gimbalRollAdjustReducer.setGimbalRollAdjust(gimbalGimbalAdjustMode, value, new CallbackWithOneParam<Double>() {
            @Override
            public void onSuccess(Double angle) {
                aircraftSettingState.setGimbalRollAngle(angle);
                GimbalRollAdjustUi gimbalRollAdjustUi = findUi();
                if(gimbalRollAdjustUi != null){
                    gimbalRollAdjustUi.setRollAdjustAngle(angle);
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                // Only logs under the GimbalCMD tag; neither the state nor the view changes.
                IxtetoLog.d("GimbalCMD", "angle onfailed ");
            }
        });
    }

    /**
     * Same pattern as roll, but it writes the yaw slot in the state and calls setYawAdjustAngle.
     */
    public void setGimbalYawAdjust(GimbalRollAngleAdjust gimbalGimbalAdjustMode, double value){
        gimbalRollAdjustReducer.setGimbalYawAdjust(gimbalGimbalAdjustMode, value, new CallbackWithOneParam<Double>() {
            @Override
            public void onSuccess(Double angle) {
                aircraftSettingState.setGimbalYawAngle(angle);
                GimbalRollAdjustUi gimbalRollAdjustUi = findUi();
                if(gimbalRollAdjustUi != null){
                    gimbalRollAdjustUi.setYawAdjustAngle(angle);
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });
    }

    /**
     * Same pattern again, for the pitch slot and setPitchAdjustAngle.
     */
    public void setGimbalPitchAdjust(GimbalRollAngleAdjust gimbalGimbalAdjustMode, double value){

        gimbalRollAdjustReducer.setGimbalPitchAdjust(gimbalGimbalAdjustMode, value, new CallbackWithOneParam<Double>() {
            @Override
            public void onSuccess(Double angle) {
                aircraftSettingState.setGimbalPitchAngle(angle);
                GimbalRollAdjustUi gimbalRollAdjustUi = findUi();
                if(gimbalRollAdjustUi != null){
                    gimbalRollAdjustUi.setPitchAdjustAngle(angle);
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });
    }

    /**
     * Returns the first match in the set's iteration order, so if two GimbalRollAdjustUi views are
     * registered, which one is chosen depends on the Set implementation; returns null when none is
     * found.
     */
    private GimbalRollAdjustUi findUi(){
        for(AircraftSettingPresenter.AircraftSettingUi ui: uis){
            if(ui instanceof GimbalRollAdjustUi){
                return (GimbalRollAdjustUi)ui;
            }
        }
        return null;
    }

    /**
     * Read from the injected ApplicationState on each call, not from the reducer.
     */
    public DroneType getDroneType(){
        return applicationState.getDroneType();
    }
}
