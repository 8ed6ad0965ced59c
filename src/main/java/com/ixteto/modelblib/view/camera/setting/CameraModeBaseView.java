/*
 * Custom Android view base for camera mode screens. Its three constructors pass straight to the
 * base view, it names CAMERA as its presenter key, and its populate, loading and failure callbacks
 * do nothing until a subclass overrides them.
 */
package com.ixteto.modelblib.view.camera.setting;

import android.content.Context;
import android.util.AttributeSet;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.view.base.BaseView;

public class CameraModeBaseView<T extends CameraPresenter.CameraDataRequest> extends BaseView<T, CameraPresenter.CameraDataRequest> {


    /**
     * Used when the view is created in code; layout inflation calls the two-argument constructor,
     * so both must stay.
     */
    public CameraModeBaseView(Context context) {
        super(context);
    }

    public CameraModeBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraModeBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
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

    @Override
    public void onFailed(IxtetoError ixtetoError) {

    }
}
