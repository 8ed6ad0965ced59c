/*
 * Concrete command reducer whose two entry points only make sure the camera helper fits the
 * connected camera. When the camera is an IxtetoXB015 and cameraAndRange is not already an
 * XB015CmdReducer, both methods build one around that camera. Neither method sends a command or
 * reads a range itself.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer;

import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.xb015.XB015CmdReducer;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoBaseCamera;
import com.ixteto.sdk.camera.IxtetoXB015;

import java.util.Set;

public class CameraCmdReducer extends CameraCmdReducerAbs {


    /**
     * Leaves the inherited applicationState null, so base helpers that read it need the
     * three-argument form.
     */
    public CameraCmdReducer(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> uis) {
        super(cameraStateManager, uis);

    }

    public CameraCmdReducer(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> uis, ApplicationState applicationState) {
        super(cameraStateManager, uis, applicationState);

    }

    @Override
    public void getCameraModeParaRange(IxtetoBaseCamera ixtetoBaseCamera, CameraCmdModeEnum ccme) {
        // The second instanceof test keeps one helper across repeated calls instead of rebuilding
        // it. A null camera fails the first test, so cameraAndRange stays as it was.
        if (ixtetoBaseCamera instanceof IxtetoXB015 &&
                !(cameraAndRange instanceof XB015CmdReducer)) {
            cameraAndRange = new XB015CmdReducer((IxtetoXB015) ixtetoBaseCamera);
        }
    }

    @Override
    public void sendCameraCmd(IxtetoBaseCamera ixtetoBaseCamera, final CameraCmdData cmdData) {
        // Same lazy setup as in getCameraModeParaRange, so whichever of the two methods runs first
        // creates the helper.
        if (ixtetoBaseCamera instanceof IxtetoXB015 &&
                !(cameraAndRange instanceof XB015CmdReducer)) {
            cameraAndRange = new XB015CmdReducer((IxtetoXB015) ixtetoBaseCamera);
        }

    }
}
