/*
 * Fragment base for camera setting screens that routes its camera data request type to the CAMERA
 * presenter and leaves the populate, loading and failure hooks empty.
 */
package com.ixteto.modelblib.view.camera.setting;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.view.base.BaseFragment;

public class CameraSettingBaseFragment<T extends CameraPresenter.CameraDataRequest> extends BaseFragment<T, CameraPresenter.CameraDataRequest> {

    @Override
    protected PresenterManager.PresenterType initPresenterID() {
        return PresenterManager.PresenterType.CAMERA;
    }

    @Override
    public void populateUi() {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    /**
     * Failures are ignored unless a subclass overrides this callback.
     */
    @Override
    public void onFailed(IxtetoError ixtetoError) {

    }
}
