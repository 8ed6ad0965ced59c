/*
 * Bridges the aircraft settings screens to RTK features: the fly controller's use-RTK flag and
 * auth info, the network RTCM service's coordinate system, and the camera's GPS coordinate type.
 * init must run first, because it sets rxEvoFlyController only for EVO_2 products. initCamera must
 * run before any camera update. Each request runs through an IOUiRunnable and reports back by
 * scanning the shared uis set for RTKSettingUi members. Reading or setting the coordinate system
 * also pushes it to the camera through setGpsCoordinate, which keeps the camera and the network
 * service aligned.
 */
package com.ixteto.modelblib.lib.domain.model.setting;

import android.widget.Toast;

import com.ixteto.common.flycontroller.AuthInfo;
import com.ixteto.common.flycontroller.RtkCoordinateSystem;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.sdk.IxtetoBaseApplication;
import com.ixteto.modelblib.lib.domain.core.RecyclableReducer;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.core.util.RTKManager;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;
import com.ixteto.modelblib.lib.presenter.setting.rtk.RTKSettingUi;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.rx.RxIxtetoBaseCamera;
import com.ixteto.sdk.flycontroller.rx.RxEvo2FlyController;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.util.log.IxtetoLog;
import com.qxwz.sdk.core.RtcmSDKManager;

import io.reactivex.Observable;

import java.util.Set;

public class RTKSettingReducer implements RecyclableReducer {
    private final ApplicationState applicationState;
    private BaseProduct baseProduct;
    private RxEvo2FlyController rxEvoFlyController;
    /**
     * Shared set of setting screens, iterated in result callbacks; results go only to members that
     * are RTKSettingUi.
     */
    private Set<AircraftSettingPresenter.AircraftSettingUi> uis;
    /**
     * Static count of auth-info attempts since the last success or give-up, shared by every
     * instance; getRtkAuthInfo increments it on each attempt and resets it to 0 on success or
     * after giving up.
     */
    public static int retry = 0;
    protected RxIxtetoBaseCamera mRxIxtetoBaseCamera;

    public RTKSettingReducer(Set<AircraftSettingPresenter.AircraftSettingUi> uis, ApplicationState applicationState) {
        this.uis = uis;
        this.applicationState = applicationState;
    }

    @Override
    public void init(Object baseProduct) {
        // The cast throws ClassCastException for anything but a BaseProduct.
        this.baseProduct = (BaseProduct) baseProduct;
        // Cleared first so that a reconnect to a non-EVO_2 product keeps no controller from the
        // previous product; the fly-controller methods then send nothing.
        rxEvoFlyController = null;
        if (this.baseProduct.getType() == IxtetoProductType.EVO_2) {
            rxEvoFlyController =  ((RxEvo2FlyController) (this.baseProduct.getFlyController().toRx()));
        }
    }

    public void initCamera(IxtetoCameraProduct cameraProduct) {
        // Until this runs, mRxIxtetoBaseCamera stays null and setGpsCoordinate skips the camera
        // update without reporting it.
        this.mRxIxtetoBaseCamera = cameraProduct.ixtetoBaseCamera.toRx();
    }

    @Override
    public void destroy() {

    }

    /**
     * Only a connect event triggers work: it reads the network service's coordinate system, which
     * also syncs the camera; productType is not used.
     */
    public void onProductConnect(boolean isConnect, IxtetoProductType productType) {
        if (isConnect) {
        getRTkCoordinateSystem();
        }
    }

    public void setUseRtk(boolean useRTK) {
        // No request is sent, and the UI hears nothing, unless init ran with an EVO_2 product.
        if (baseProduct != null) {
            if (rxEvoFlyController != null) {
                new IOUiRunnable<Boolean>() {
                    @Override
                    protected Observable<Boolean> generateObservable() {
                        return rxEvoFlyController.setUseRTK(useRTK);
                    }

                    @Override
                    public void onNext(Boolean result) {
                        super.onNext(result);
                    }

                    // On failure the UI is told the opposite of the requested value, so a failed
                    // request to enable RTK reports false and a toggle can revert.
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        for (AircraftSettingPresenter.AircraftSettingUi aircraftUi: uis) {
                            if (aircraftUi instanceof RTKSettingUi) {
                                ((RTKSettingUi) aircraftUi).onUpdateUseRtkResult(!useRTK);
                            }
                        }
                    }
                }.execute();

            }
        }
    }

    /**
     * Sends the enum's own value to the camera; UNKNOWN or a missing camera skips the request, and
     * the result is only logged.
     */
    private void setGpsCoordinate(final RtkCoordinateSystem coordinateSystem) {
        IxtetoLog.debug_i("cpgss","setGpsCoordinate -> coordinateSystem="+coordinateSystem+" mRxIxtetoBaseCamera="+mRxIxtetoBaseCamera);
        if (coordinateSystem != RtkCoordinateSystem.UNKNOWN && mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return mRxIxtetoBaseCamera.setGpsCoordinateType(coordinateSystem.getValue());
                }

                @Override
                public void onNext(Boolean result) {
                    IxtetoLog.debug_i("cpgss","setGpsCoordinate -> onNext="+result);
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    IxtetoLog.debug_i("cpgss","setGpsCoordinate -> onError="+throwable.toString());
                }
            }.execute();
        }
    }
    public void setRTkCoordinateSystem(RtkCoordinateSystem coordinateSystem) {
        // Maps the enum to the network service's index: CGCS2000 becomes 3, WGS84 becomes 2, and
        // any other value keeps WGS84's enum value as the default. getRTkCoordinateSystem reads
        // the index back with the reverse mapping.
        int coordSys = RtkCoordinateSystem.WGS84.getValue();
        if (coordinateSystem == RtkCoordinateSystem.CGCS2000) {
            coordSys = 3;
        } else if (coordinateSystem == RtkCoordinateSystem.WGS84) {
            coordSys = 2;
        }
        IxtetoLog.debug_i("cpgss","coordinateSystem="+coordinateSystem+" mRxIxtetoBaseCamera="+mRxIxtetoBaseCamera);
        // The camera is updated right away, whether or not the network service later accepts the
        // change.
        setGpsCoordinate(coordinateSystem);

        IxtetoLog.debug_i("RTK_Net", "setCoordSys coordSys-> " + coordSys);
        // The callback is handled through runOnUiThread before any UI work; a non-zero code leaves
        // the UI with no result callback at all.
        RtcmSDKManager.getInstance().setCoordSys(coordSys, code -> {
            IxtetoLog.debug_i("RTK_Net", "setCoordSys code-> " + code);
            ThreadUtils.runOnUiThread(() -> {
                if (code == 0) {
                    for (AircraftSettingPresenter.AircraftSettingUi aircraftUi: uis) {
                        if (aircraftUi instanceof RTKSettingUi) {
                            ((RTKSettingUi) aircraftUi).onSetRtkCoordinateSystemResult(true);
                        }
                    }
                    // restart the network RTK service so the new coordinate system takes effect
                    RtcmSDKManager.getInstance().stop(1);
                    IxtetoLog.debug_i("RTK_Net", "rtk stop " );
                    // The start call is posted on the UI thread 1000 ms after stop, rather than
                    // running straight after it.
                    ThreadUtils.postDelayedOnUiThread(() -> {
                        RtcmSDKManager.getInstance().start(1);
                        IxtetoLog.debug_i("RTK_Net", "setCoordSys restart " );
                    }, 1000);

                }
            });


        });
    }

    /**
     * Reads the flag from the fly controller and passes the value to each RTKSettingUi; errors go
     * only to the base handler and the UI hears nothing.
     */
    public void getUseRtk() {
        if (baseProduct != null) {
            if (rxEvoFlyController != null) {
                new IOUiRunnable<Boolean>() {
                    @Override
                    protected Observable<Boolean> generateObservable() {
                        return rxEvoFlyController.getUseRTK();
                    }

                    @Override
                    public void onNext(Boolean result) {
                        super.onNext(result);
                        for (AircraftSettingPresenter.AircraftSettingUi aircraftUi: uis) {
                            if (aircraftUi instanceof RTKSettingUi) {
                                ((RTKSettingUi) aircraftUi).onUpdateUseRtkResult(result);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                }.execute();

            }
        }
    }

    public void getRTkCoordinateSystem() {
        // Only code 0 is handled. Index 2 maps to WGS84 and 3 maps to CGCS2000; anything else maps
        // to UNKNOWN, which setGpsCoordinate then ignores.
        RtcmSDKManager.getInstance().getCoordSys((code, coordSysInfo) -> {

            if (code ==0) {
                ThreadUtils.runOnUiThread(() -> {
                    for (AircraftSettingPresenter.AircraftSettingUi aircraftUi: uis) {
                        if (aircraftUi instanceof RTKSettingUi) {
                            int index = coordSysInfo.getCurrCoordSysIndex();
                            RtkCoordinateSystem system = RtkCoordinateSystem.UNKNOWN;
                            if (index == 2) {
                                system = RtkCoordinateSystem.WGS84;
                            } else if (index == 3) {
                                system = RtkCoordinateSystem.CGCS2000;
                            }
                            IxtetoLog.debug_i("RTK", "coordinate " + system);
                            // This runs once for each RTKSettingUi in uis, so with two such
                            // screens the camera request is sent twice.
                            setGpsCoordinate(system);
                            ((RTKSettingUi) aircraftUi).updateRtkCoordinateSystem(system);
                        }
                    }
                });
            }

        });

    }

    /**
     * Requests auth info from the fly controller and stores it in RTKManager on success. On each
     * failure it clears the account shown on the first RTKSettingUi and calls itself again. Once
     * the counter passes 1000 it resets the counter and shows a long toast.
     */
    public void getRtkAuthInfo()
    {
        if (rxEvoFlyController == null) return;

        new IOUiRunnable<AuthInfo>() {
            @Override
            protected Observable<AuthInfo> generateObservable() {
                // Incremented inside generateObservable, so every attempt, including each retry,
                // counts once.
                retry++;
                IxtetoLog.debug_i("RTK_AUTH", "getRtkAuthInfo ---request count " +RTKSettingReducer.retry);
                return rxEvoFlyController.getRtkAuthInfo(); }

            @Override
            public void onNext(AuthInfo result) {
                IxtetoLog.debug_i("RTK_AUTH", "getRtkAuthInfo success: deviceId = " + result.deviceId + ", deviceType: " + result.deviceType + " count:" + retry);
                RTKManager.instance().setAuthInfo(result);
                retry = 0;
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                for(BaseUiController.Ui ui : uis) {
                    if(ui instanceof RTKSettingUi) {
                        RTKSettingUi rtkui = (RTKSettingUi)ui;
                        rtkui.updateRTKAccount(null);
                        // The break stops after the first RTKSettingUi, whereas the other
                        // callbacks notify every match.
                        break;
                    }
                }
                IxtetoLog.debug_i("RTK_AUTH", "getRtkAuthInfo failure: " + throwable.getMessage() + " retry " + retry);
                // Worked count: the first call sets retry to 1, and failures keep retrying while
                // the count is at most 1000. The attempt that sets it to 1001 gives up on failure,
                // so up to 1001 requests are sent in all.
                if (retry <= 1000)
                {
                     getRtkAuthInfo();
                     return;
                }
                retry = 0;
                ThreadUtils.runOnUiThread(() -> {
                  Toast.makeText(IxtetoBaseApplication.getAppContext(), "getRtkAuthInfo failure", Toast.LENGTH_LONG).show();
                });
            }
        }.execute();

   }

}
