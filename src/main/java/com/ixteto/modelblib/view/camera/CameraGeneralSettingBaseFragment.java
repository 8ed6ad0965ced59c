/*
 * Generic fragment base that binds any camera data request type to the CAMERA presenter and leaves
 * the view callbacks as no-ops, so subclasses override only the hooks they need.
 */
package com.ixteto.modelblib.view.camera;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.view.base.BaseFragment;

public class CameraGeneralSettingBaseFragment<T extends CameraPresenter.CameraDataRequest> extends BaseFragment<T, CameraPresenter.CameraDataRequest> {

    /**
     * Sets the presenter key to CAMERA for every subclass of this fragment.
     */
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

    @Override
    public void onFailed(IxtetoError ixtetoError) {

    }
}
