/*
 * Custom view base for camera mode parameter widgets, built the same way as the camera mode view:
 * the constructors delegate to the base view, the presenter key is CAMERA, and every UI and error
 * callback is an empty default for subclasses to replace.
 */
package com.ixteto.modelblib.view.camera.setting;

import android.content.Context;
import android.util.AttributeSet;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.view.base.BaseView;

public class CameraModeParaBaseView<T extends CameraPresenter.CameraDataRequest> extends BaseView<T, CameraPresenter.CameraDataRequest> {

    public CameraModeParaBaseView(Context context) {
        super(context);
    }

    public CameraModeParaBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraModeParaBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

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
     * Errors are swallowed here; a subclass that must report failures has to override this.
     */
    @Override
    public void onFailed(IxtetoError ixtetoError) {

    }
}
