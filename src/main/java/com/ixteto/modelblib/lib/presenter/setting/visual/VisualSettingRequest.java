/*
 * Connects visual settings screens to VisualSettingReducer for writes and to ApplicationState for
 * reads. The two setSettingStatus overloads forward a switch either as on/off or as a numeric
 * value. The getters read the current visual setting info, module type and horizontal speed from
 * the shared state, which is also handed to callers as a whole.
 */
package com.ixteto.modelblib.lib.presenter.setting.visual;

import com.ixteto.common.flycontroller.visual.VisualSettingSwitchblade;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.VisualSettingInfoData;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.setting.VisualSettingReducer;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;

public class VisualSettingRequest implements AircraftSettingPresenter.AircraftSettingRequest {
    private VisualSettingReducer visualSettingReducer;
    private ApplicationState applicationState;

    public VisualSettingRequest(VisualSettingReducer visualSettingReducer, ApplicationState applicationState) {
        this.visualSettingReducer = visualSettingReducer;
        this.applicationState = applicationState;
    }

    public void setSettingStatus(VisualSettingSwitchblade flag, boolean turnOn){
        visualSettingReducer.setSettingStatus(flag,turnOn);
    }

    public void setSettingStatus(VisualSettingSwitchblade flag, int value){
        visualSettingReducer.setSettingStatus(flag,value);
    }

    public  VisualSettingInfoData getVisualSettingInfoData(){
        return applicationState.getVisualSettingInfo();
    }

    public ModuleType getModuleType(){
        return applicationState.getModuleType();
    }

    public float getMaxSpeed(){
        // Falls back to 10.0F when either the aircraft setting state or its horizontal speed is
        // null; the null check matters because the speed is unboxed on return.
        if(applicationState.getAircraftSettingState()!=null&&
                applicationState.getAircraftSettingState().getHorizontalSpeed()!=null){
            return applicationState.getAircraftSettingState().getHorizontalSpeed();
        }
        return 10.0F;
    }
    public ApplicationState getApplicationState(){
        return applicationState;
    }
}
