/*
 * Gives the general-settings screen a single request object that mostly passes calls straight to
 * the injected GeneralSettingReducer. Two methods look elsewhere: recallProductInit calls the
 * PresenterManager singleton, and isGpsValid reads the EvoFlightData singleton directly.
 * isGoingHome derives a boolean from the reducer's current fly mode instead of asking the reducer
 * for it. The class keeps no state of its own, so every answer reflects the reducer or the
 * singletons at the moment of the call.
 */
package com.ixteto.modelblib.lib.presenter.setting.general;

import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.remotecontroller.RemoteControllerParameterUnit;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.setting.GeneralSettingReducer;
import com.ixteto.modelblib.lib.presenter.EvoFlightData;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;

public class GeneralSettingRequest implements AircraftSettingPresenter.AircraftSettingRequest {

    /**
     * The only held dependency; the constructor stores it as given and every delegating method
     * relies on it being non-null.
     */
    private final GeneralSettingReducer generalReducer;

    public GeneralSettingRequest(GeneralSettingReducer generalReducer){
        this.generalReducer = generalReducer;
    }

    public void updateFirmwareVersionInfo(){
        generalReducer.updateFirmwareVersionInfo();
    }

    public boolean isShowSetHomePointDialog(){
        return generalReducer.isShowSetHomePointDialog();
    }

    public void setAircraftLocationAsHomePoint() {
        generalReducer.setAircraftLocationAsHomePoint();
    }

    public void setRCParameterUnit(RemoteControllerParameterUnit remoteControllerParameterUnit){
        generalReducer.setRCParameterUnit(remoteControllerParameterUnit);
    }

    public void setMeLocationAsHomePoint(){
        generalReducer.setMeLocationAsHomePoint();
    }

    public boolean isIntelligentFlyMode(){
        return generalReducer.isIntelligentFlyMode();
    }

    /**
     * Bypasses the reducer and goes to the shared PresenterManager instance.
     */
    public void recallProductInit() {
        PresenterManager.instance().recallProductInit();
    }

    public boolean isWaypointMode() {
        return generalReducer.isWaypointMode();
    }

    public boolean isOrbitMode() {
        return generalReducer.isOrbitMode();
    }

    public boolean isConnected() {
        return generalReducer.isConnected();
    }

    public FlyMode getFlyMode(){
        return generalReducer.getFlyMode();
    }

    public ModuleType getModuleType() {
        return generalReducer.getModuleType();
    }

    public ApplicationState getApplicationState() {
        return generalReducer.getApplicationState();
    }

    public void resetFirmwareActiveState() {
        generalReducer.resetFirmwareActiveState();
    }

    public void startFormatSdcardAndMmc() {
        generalReducer.startFormatSdcardAndMmc();
    }

    /**
     * True only for the five go-home modes listed; for example, NORMAL_GO_HOME gives true, while
     * any other mode or a null mode fails every == test and gives false.
     */
    public boolean isGoingHome() {
        FlyMode flyMode = generalReducer.getFlyMode();
        if (flyMode == FlyMode.NORMAL_GO_HOME ||
                flyMode == FlyMode.LOW_BATTERY_GO_HOME ||
                flyMode == FlyMode.EXCEED_RANGE_GO_HOME ||
                flyMode == FlyMode.MISSION_GO_HOME ||
                flyMode == FlyMode.RC_LOST_GO_HOME) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The && chain stops at the first null, so a missing controller info or status returns false
     * instead of throwing; each step calls getInstance and the getters again rather than caching
     * them.
     */
    public boolean isGpsValid() {
        return EvoFlightData.getInstance().getEvoFlyControllerInfo() != null &&
            EvoFlightData.getInstance().getEvoFlyControllerInfo().getFlyControllerStatus() != null &&
            EvoFlightData.getInstance().getEvoFlyControllerInfo().getFlyControllerStatus().isGpsValid();
    }

    /**
     * Returns void, so the caller gets no sequence value back from this call.
     */
    public void getRemoteControlSequence() {
        generalReducer.getRemoteControlSequence();
    }

    public boolean isSupportADSB() {
        return generalReducer.isSupportADSB();
    }
}
