/*
 * Command reducer for the XB015 whose two overrides are empty: sendCameraCmd sends nothing and
 * getCameraModeParaRange stores no range, so commands routed here neither reach the camera nor
 * change state through these methods.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.xb015;

import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraCmdReducerAbs;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.IIxtetoBaseCmdCamera;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoBaseCamera;
import com.ixteto.sdk.camera.IxtetoXB015;

import java.util.Set;

public class XB015CameraCmdReducer extends CameraCmdReducerAbs {
    protected IIxtetoBaseCmdCamera<IxtetoXB015> cameraAndRange;

    public XB015CameraCmdReducer(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> cameraUis) {
        super(cameraStateManager, cameraUis);

    }

    /**
     * Same as the two-argument constructor, but it also hands applicationState to the base class.
     */
    public XB015CameraCmdReducer(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> cameraUis, ApplicationState applicationState) {
        super(cameraStateManager, cameraUis, applicationState);
    }

    @Override
    public void getCameraModeParaRange(IxtetoBaseCamera cameraAndRange, final CameraCmdModeEnum key) {

    }

    /**
     * There is no call to super, so the base class's handling of the command is skipped as well.
     */
    @Override
    public void sendCameraCmd(final IxtetoBaseCamera cameraAndRange, final CameraCmdData cmdData) {
    }
}
