/*
 * Drives gimbal and camera calls for a set of registered VR UIs and pushes the results back to
 * them. init chooses the product's reactive gimbal by product type, one of two kinds or none, and
 * initCameraProduct supplies the camera. Both must run before the fetch and set calls, which
 * otherwise return early. The fetch calls and the work-mode set run as IOUiRunnables whose results
 * go to the first UI of the matching type in the set. Work-mode results are also written to the
 * shared ApplicationState.
 */
package com.ixteto.modelblib.lib.domain.model.vr;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.base.BaseStateInfo;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.gimbal.GimbalWorkMode;
import com.ixteto.modelblib.lib.domain.core.RecyclableReducer;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.lib.presenter.vr.VRPresenter;
import com.ixteto.modelblib.lib.presenter.vr.VRSettingUi;
import com.ixteto.modelblib.lib.presenter.vr.VRTelemetryUi;
import com.ixteto.sdk.gimbal.rx.RxEvoGimbal;
import com.ixteto.sdk.gimbal.rx.RxXStarGimbal;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.product.Evo2Aircraft;
import com.ixteto.sdk.product.EvoAircraft;
import com.ixteto.sdk.product.XStarAircraft;
import com.ixteto.sdk.product.XStarPremiumAircraft;

import io.reactivex.Observable;

import java.util.Set;

public class VisualRealityReducer implements RecyclableReducer<BaseProduct> {
    /**
     * Held by reference, not copied, so UIs the owner adds or removes are seen by later callbacks.
     */
    private final Set<VRPresenter.AircraftVRActivityUi> uis;
    private final ApplicationState state;
    /**
     * After init at most one of the two gimbal fields is non-null. If both are null,
     * setGimbalAngle does nothing and the work-mode calls produce a null observable.
     */
    private RxXStarGimbal rxXStarGimbal;
    private RxEvoGimbal rxEvoGimbal;

    private IxtetoCameraProduct ixtetoCameraProduct;

    private BaseProduct baseProduct;

    public VisualRealityReducer(ApplicationState state, Set<VRPresenter.AircraftVRActivityUi> uis) {
        this.state = state;
        this.uis = uis;
    }

    @Override
    public void init(BaseProduct baseProduct) {
        this.baseProduct = baseProduct;
        // Both are reset first, so a reducer re-initialised with another product type does not
        // keep the old gimbal.
        rxXStarGimbal = null;
        rxEvoGimbal = null;
        switch (this.baseProduct.getType()) {
            case X_STAR:
                // Each cast relies on getType matching the concrete class. X_STAR and PREMIUM use
                // the XStar gimbal API; EVO and EVO_2 use the Evo one.
                rxXStarGimbal = ((XStarAircraft) baseProduct).getGimbal().toRx();
                break;
            case PREMIUM:
                rxXStarGimbal = ((XStarPremiumAircraft) baseProduct).getGimbal().toRx();
                break;
            case EVO:
                rxEvoGimbal = ((EvoAircraft) baseProduct).getGimbal().toRx();
                break;
            case EVO_2:
                rxEvoGimbal = ((Evo2Aircraft) baseProduct).getGimbal().toRx();
                break;
            default:
                break;
        }
    }

    public void initCameraProduct(IxtetoCameraProduct ixtetoCameraProduct) {
        this.ixtetoCameraProduct = ixtetoCameraProduct;
    }

    public void fetchCameraState() {
        // Returns early when no camera was supplied, its product is UNKNOWN, or it has no base
        // camera, because generateObservable dereferences ixtetoBaseCamera.
        if(ixtetoCameraProduct == null || ixtetoCameraProduct.cameraProduct == CameraProduct.UNKNOWN || ixtetoCameraProduct.ixtetoBaseCamera == null){
            return;
        }
        new IOUiRunnable<BaseStateInfo>() {

            @Override
            protected Observable<BaseStateInfo> generateObservable() {
                return ixtetoCameraProduct.ixtetoBaseCamera.toRx().getStateInfo();
            }

            // Failures are ignored and no UI is notified.
            @Override
            protected void onFail(IxtetoError ixtetoError) {

            }

            @Override
            public void onNext(BaseStateInfo baseState) {
                // Only the first VRTelemetryUi in the set's iteration order receives the work
                // state and SD card state.
                for (VRPresenter.AircraftVRActivityUi next : uis) {
                    if (next instanceof VRTelemetryUi) {
                        WorkState workState = baseState.getWorkState();
                        SDCardState sdCardState = baseState.getSDCardState();
                        ((VRTelemetryUi) next).cameraStateFetched(workState, sdCardState);
                        break;
                    }
                }
            }
        }.execute();
    }

    public void setGimbalAngle(int gimbalAngle) {
        // A null baseProduct means init has not run yet.
        if (baseProduct == null) {
            return;
        }
        if (rxXStarGimbal != null) {
            rxXStarGimbal.setGimbalAngle(gimbalAngle);
        } else if (rxEvoGimbal != null) {
            // The Evo gimbal takes two extra float arguments, both passed here as the same fixed
            // value.
            rxEvoGimbal.setGimbalAngle(gimbalAngle, 2.1474836E09F, 2.1474836E09F);
        }
    }

    public void fetchGimbalWorkModel() {
        if (baseProduct == null) {
            return;
        }
        new IOUiRunnable<GimbalWorkMode>() {

            @Override
            protected Observable<GimbalWorkMode> generateObservable() {
                // With no gimbal chosen this returns null, and what happens next is left to
                // IOUiRunnable.
                if (rxXStarGimbal != null) {
                    return rxXStarGimbal.getGimbalWorkMode();
                } else if (rxEvoGimbal != null) {
                    return rxEvoGimbal.getGimbalWorkMode();
                }
                return null;
            }

            @Override
            public void onNext(GimbalWorkMode mode) {
                // The mode is stored before any UI lookup, so it is saved even when no VRSettingUi
                // is registered.
                state.getAircraftSettingState().setGimbalWorkMode(mode);
                // Stays null when no VRSettingUi is registered, and then only the state is
                // updated.
                VRPresenter.AircraftVRActivityUi mUi1 = null;
                for (VRPresenter.AircraftVRActivityUi mUi : uis) {
                    if (mUi instanceof VRSettingUi) {
                        mUi1 = mUi;
                        break;
                    }
                }
                if (mUi1 != null) {
                    ((VRSettingUi) mUi1).showGimbalMode(mode);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only printed; neither the state nor any UI changes.
                e.printStackTrace();
            }

        }.execute();
    }

    /**
     * final lets the anonymous runnable capture the requested mode for use in onNext.
     */
    public void setGimbalWorkMode(final GimbalWorkMode gimbalWorkMode) {
        if (baseProduct == null) {
            return;
        }
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                if (rxXStarGimbal != null) {
                    return rxXStarGimbal.setGimbalWorkMode(gimbalWorkMode);
                } else if (rxEvoGimbal != null) {
                    return rxEvoGimbal.setGimbalWorkMode(gimbalWorkMode);
                }
                return null;
            }

            @Override
            public void onNext(Boolean success) {
               // Boolean.TRUE.equals treats a null result as failure instead of throwing on
               // unboxing. On success only the state is updated.
               if (Boolean.TRUE.equals(success)) {
                   state.getAircraftSettingState().setGimbalWorkMode(gimbalWorkMode);
                   return;
               }
               // On a false or null result the state keeps its old mode, and the first VRSettingUi
               // is told to resumeGimbalMode.
               for (VRPresenter.AircraftVRActivityUi mUi : uis) {
                   if (mUi instanceof VRSettingUi) {
                       ((VRSettingUi) mUi).resumeGimbalMode();
                       break;
                   }
               }
            }

            @Override
            public void onError(Throwable e) {
                    // A thrown error takes the same path as a false result.
                    for (VRPresenter.AircraftVRActivityUi mUi : uis) {
                        if (mUi instanceof VRSettingUi) {
                            ((VRSettingUi) mUi).resumeGimbalMode();
                            break;
                        }
                    }
            }
        }.execute();
    }

    @Override
    public void destroy() {

    }
}
