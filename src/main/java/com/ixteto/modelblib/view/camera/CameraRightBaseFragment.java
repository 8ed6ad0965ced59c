/*
 * Abstract fragment base that ties camera data requests to the CAMERA presenter and leaves the
 * populate and loading hooks empty; it does not override onFailed, so a concrete subclass or an
 * ancestor must supply it.
 */
package com.ixteto.modelblib.view.camera;

import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.view.base.BaseFragment;

public abstract class CameraRightBaseFragment<T extends  CameraPresenter.CameraDataRequest> extends BaseFragment<T, CameraPresenter.CameraDataRequest>{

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
}
