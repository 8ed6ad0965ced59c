/*
 * Presenter for the VR screens that owns one listener executor and one VisualRealityReducer, both
 * built over the presenter's own UI set. It hands each UI a data request matching its type.
 * Telemetry UIs can pause and resume the executor through their request, settings UIs reach the
 * reducer's gimbal mode calls, and other UIs get the application state and camera connection.
 * Product and camera initialisation are forwarded to the reducer.
 */
package com.ixteto.modelblib.lib.presenter.vr;

import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.domain.model.vr.VisualRealityReducer;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.product.BaseProduct;

public class VRPresenter extends BaseUiController<VRPresenter.AircraftVRActivityUi, VRPresenter.VRDataRequest> {

    private final ApplicationState state;

    private final VisualRealityReducer visualRealityReducer;

    public VRPresenter(ApplicationState state) {
        this.state = state;
        // The Evo executor is used here, not VRListenerExecutor. It must be assigned before any
        // telemetry request is created, since that request calls it.
        super.mAbsListenerExecutor = new VRListenerEvoExecutor(true, this.getUis());
        visualRealityReducer = new VisualRealityReducer(state, this.getUis());
    }

    @Override
    protected VRDataRequest createDataRequests(AircraftVRActivityUi ui) {
        // If a UI implements more than one of these interfaces, telemetry wins over settings;
        // anything else gets VRActivityDataRequest.
        if (ui instanceof VRTelemetryUi) {
            return new VRDataRequest() {
                @Override
                public ApplicationState getApplicateState() {
                    return state;
                }

                @Override
                public void setUpdateDataEnable(boolean enable) {
                    if (enable) {
                        mAbsListenerExecutor.resumeListener();
                    } else {
                        mAbsListenerExecutor.pauseListener();
                    }
                }

                @Override
                public void fetchCameraState() {
                    visualRealityReducer.fetchCameraState();
                }
            };
        } else if (ui instanceof VRSettingUi) {
            return new VRSettingDataRequest(visualRealityReducer);
        }

        return new VRActivityDataRequest(state, visualRealityReducer);
    }

    @Override
    public void init(BaseProduct baseProduct) {
        visualRealityReducer.init(baseProduct);
    }


    @Override
    protected void initCamera(IxtetoCameraProduct cameraProduct) {
        visualRealityReducer.initCameraProduct(cameraProduct);
    }

    @Override
    public void destroy() {

    }


    public interface VRDataRequest {

        ApplicationState getApplicateState();
        void setUpdateDataEnable(boolean enable);

        void fetchCameraState();
    }

    public interface AircraftVRActivityUi extends Ui<VRDataRequest>, Ui4CameraProductConnect, Ui4ProductConnect {
        /**
         * Called by the listener executors whenever their cached warning icon is not ICON_SUCCESS.
         */
        void showVRWarning(String warning, ToastBeanIcon icon);

    }




}
