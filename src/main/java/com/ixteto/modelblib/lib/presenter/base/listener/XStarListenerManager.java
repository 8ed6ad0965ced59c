/*
 * Extends the base listener wiring for an XStarAircraft with battery, flight-controller info,
 * compass calibration and remote-controller info callbacks. Battery percentage and flight mode are
 * written into the shared ApplicationState, and the flight mode also into NoFlyZoneManager, before
 * the event is forwarded to executors. This means that state is already current when executors see
 * the event. The flight and remote controller init overrides call the base versions first, and the
 * destroy overrides clear callbacks by passing null to the same setters.
 */
package com.ixteto.modelblib.lib.presenter.base.listener;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.battery.BatteryState;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.common.flycontroller.FlyControllerInfo;
import com.ixteto.common.remotecontroller.RemoteControllerInfo;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyZoneManager;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.AbsListenerExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.BaseDataExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.XStarDataExecutor;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.flycontroller.XStarFlyController;
import com.ixteto.sdk.product.XStarAircraft;

public class XStarListenerManager extends ProductListenerManager {

    private final ApplicationState applicationState;
    private final XStarAircraft mXStarAircraft;

    /**
     * Passes the same aircraft to the base class, so the base callbacks and the ones registered
     * here attach to one product.
     */
    public XStarListenerManager(XStarAircraft xStarProduct, ApplicationState applicationState) {
        super(xStarProduct);
        this.mXStarAircraft = xStarProduct;
        this.applicationState = applicationState;
    }

    @Override
    protected void initBatteryListener() {
        mXStarAircraft.getBattery().setBatteryStateListener(new CallbackWithOneParam<BatteryState>() {
            @Override
            public void onSuccess(BatteryState batteryState) {
                // The mission editors' pre-flight check reads it there (an EVO's self-check state sets it).
                applicationState.setBatteryRemainingPercent(batteryState.getRemainingPercent());
                // Forwarded only to listenable BatteryListener executors, after the percentage is
                // stored above.
                for (AbsListenerExecutor executor : listenerDataExecutors) {
                    if (executor instanceof XStarDataExecutor.BatteryListener) {
                        if (executor.isListenable())
                            ((XStarDataExecutor.BatteryListener) executor).onChange(batteryState);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });
    }


    /**
     * Clears the battery callback by setting it to null, undoing initBatteryListener.
     */
    @Override
    protected void destroyBatteryListener() {
        mXStarAircraft.getBattery().setBatteryStateListener(null);
    }


    @Override
    protected void destroyDspListener() {

    }

    @Override
    protected void initFlyControllerListener() {
        // The base call registers the flight warning callback first; the XStar-specific callbacks
        // below are added after it.
        super.initFlyControllerListener();

        XStarFlyController flyController = mXStarAircraft.getFlyController();
        flyController.setFlyControllerInfoListener(new CallbackWithOneParam<FlyControllerInfo>() {
            @Override
            public void onSuccess(FlyControllerInfo flyControllerInfo) {
                // The same fly mode goes to ApplicationState and NoFlyZoneManager before any
                // executor is notified.
                applicationState.setFlyMode(flyControllerInfo.getFlyControllerStatus().getFlyMode());
                NoFlyZoneManager.getInstance().setFlyMode(flyControllerInfo.getFlyControllerStatus().getFlyMode());
                for (AbsListenerExecutor executor : listenerDataExecutors) {
                    if (executor instanceof XStarDataExecutor.FlyControllerInfoListener) {
                        if (executor.isListenable())
                            ((XStarDataExecutor.FlyControllerInfoListener) executor).onChange(flyControllerInfo);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });

        // Called on every init, with a callback that forwards each CalibrateCompassStatus to
        // listenable CalibrateCompassListener executors; failure callbacks are ignored.
        flyController.startCalibrateCompass(new CallbackWithOneParam<CalibrateCompassStatus>() {
            @Override
            public void onSuccess(CalibrateCompassStatus calibrateCompassStatus) {
                for (AbsListenerExecutor executor : listenerDataExecutors) {
                    if (executor instanceof XStarDataExecutor.CalibrateCompassListener) {
                        if (executor.isListenable())
                            ((XStarDataExecutor.CalibrateCompassListener) executor).onChange(calibrateCompassStatus);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });

    }

    /**
     * Does not call the base method; it clears the warning, ultrasonic height and flight
     * controller info listeners by setting each to null.
     */
    @Override
    protected void destroyFlyControllerListener() {

        XStarFlyController flyController = mXStarAircraft.getFlyController();
        flyController.setWarningListener(null);
        flyController.setUltraSonicHeightInfoListener(null);
        flyController.setFlyControllerInfoListener(null);

    }

    @Override
    protected void initRemoteControllerListener() {
        // The base call registers the button and control-menu callbacks and initialises
        // RemoteControlManager; the info callback is added after it.
        super.initRemoteControllerListener();

        mXStarAircraft.getRemoteController().setInfoDataListener(new CallbackWithOneParam<RemoteControllerInfo>() {
            @Override
            public void onSuccess(RemoteControllerInfo remoteControllerInfo) {
                // Remote controller info goes only to listenable RemoteControllerInfoListener
                // executors; failure callbacks are ignored.
                for (AbsListenerExecutor executor : listenerDataExecutors) {
                    if (executor instanceof BaseDataExecutor.RemoteControllerInfoListener) {
                        if (executor.isListenable()) {
                            ((BaseDataExecutor.RemoteControllerInfoListener)executor).onChange(remoteControllerInfo);
                        }
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });
    }

    /**
     * Clears the button and info callbacks by setting them to null. It stays package-private like
     * the base method, whereas the other overrides widen to protected.
     */
    @Override
    void destroyRemoteControllerListener() {
        mXStarAircraft.getRemoteController().setRemoteButtonControllerListener(null);
        mXStarAircraft.getRemoteController().setInfoDataListener(null);
    }
}
