/*
 * Base for gimbal reducers that share camera state, the camera UI set, a gimbal handle and
 * application state. Subclasses supply switchCameraCmdMode and destroy; init does nothing here, so
 * a subclass that needs setup must override it.
 */
package com.ixteto.modelblib.lib.domain.model.gimbal;

import com.ixteto.modelblib.lib.domain.core.RecyclableReducer;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.ICmdReducer;
import com.ixteto.modelblib.lib.domain.model.gimbal.interfaces.IGimbalReducer;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.gimbal.IxtetoGimbal;
import com.ixteto.sdk.gimbal.EvoGimbal;
import com.ixteto.sdk.product.BaseProduct;

import java.util.Set;

public abstract class GimbalReducer implements RecyclableReducer<BaseProduct>, IGimbalReducer {
    protected final CameraStateManager cameraStateManager;
    protected final Set<CameraPresenter.CameraUi> uis;
    /**
     * Private, so subclasses reach the gimbal only through setCameraGimbalAngle.
     */
    private final IxtetoGimbal ixtetoGimbal;
    protected final ApplicationState applicationState;

    protected GimbalReducer(CameraStateManager stateManager, Set<CameraPresenter.CameraUi> uis, IxtetoGimbal ixtetoGimbal, ApplicationState applicationState) {
        this.cameraStateManager = stateManager;
        // The set is held by reference, so changes made by its owner are seen here.
        this.uis = uis;
        this.ixtetoGimbal = ixtetoGimbal;
        this.applicationState = applicationState;
    }


    @Override
    public void init(BaseProduct product) {

    }

    @Override
    public abstract ICmdReducer switchCameraCmdMode(CameraCmdModeEnum cmdMode);

    @Override
    public abstract void destroy();

    /**
     * Acts only when the gimbal is an EvoGimbal and does nothing for other types. The pitch is
     * passed as given, and (float) Integer.MAX_VALUE fills the other two angle arguments.
     */
    public void setCameraGimbalAngle(int pitch) {
        if (ixtetoGimbal instanceof EvoGimbal) {
            EvoGimbal evoIxtetoGimbal = (EvoGimbal)ixtetoGimbal;
            evoIxtetoGimbal.setGimbalAngle(pitch, (float) Integer.MAX_VALUE, (float) Integer.MAX_VALUE);
        }
    }



}
