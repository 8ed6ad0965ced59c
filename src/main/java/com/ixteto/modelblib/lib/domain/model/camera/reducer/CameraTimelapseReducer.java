/*
 * Base for timelapse reducers. It keeps the bound camera with its Rx wrapper and an Rx fly
 * controller taken from the product. initReducer binds the camera, and init binds the product and
 * its fly controller. setMaxSpeed depends on that fly controller, so init must run before it.
 * Other timelapse operations come from ICameraTimelapseReducer and are left to subclasses.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer;

import com.ixteto.modelblib.lib.domain.core.RecyclableReducer;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoBaseCamera;
import com.ixteto.sdk.camera.rx.RxIxtetoBaseCamera;
import com.ixteto.sdk.flycontroller.rx.RxIxtetoFlyController;
import com.ixteto.sdk.product.BaseProduct;

import io.reactivex.Observable;

import java.util.Set;

public abstract class CameraTimelapseReducer implements RecyclableReducer<BaseProduct>, ICameraTimelapseReducer {
    protected final ApplicationState applicationState;
    protected IxtetoBaseCamera ixtetoBaseCamera;
    protected IxtetoCameraProduct ixtetoCameraProduct;
    protected RxIxtetoBaseCamera mRxIxtetoBaseCamera;
    protected RxIxtetoFlyController flyController;
    /**
     * Holds codec UIs rather than camera UIs.
     */
    protected final Set<CodecPresenter.CodecUi> uis;
    protected CameraStateManager stateManager;
    protected BaseProduct product;

    public CameraTimelapseReducer(CameraStateManager stateManager, Set<CodecPresenter.CodecUi> uis, ApplicationState applicationState) {
        this.stateManager = stateManager;
        this.uis = uis;
        this.applicationState = applicationState;
    }

    @Override
    public void initReducer(IxtetoCameraProduct ixtetoCameraProduct) {
        this.ixtetoCameraProduct = ixtetoCameraProduct;
        this.ixtetoBaseCamera = ixtetoCameraProduct.ixtetoBaseCamera;
        // With no camera, mRxIxtetoBaseCamera keeps whatever value it had, which is null unless an
        // earlier product set it.
        if (ixtetoBaseCamera != null) {
            mRxIxtetoBaseCamera = ixtetoBaseCamera.toRx();
        }
    }

    @Override
    public void init(BaseProduct product) {
        this.product = product;
        // Reads the fly controller straight from the product, so a null product or controller
        // throws here.
        flyController = product.getFlyController().toRx();
    }

    @Override
    public void setMaxSpeed(final float speed) {
        // Sends the speed as the maximum horizontal speed. The result only reaches the base
        // handlers, so no UI and no state are updated.
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return flyController.setMaxHorizontalSpeed(speed);
            }

            @Override
            public void onNext(Boolean bool) {
                super.onNext(bool);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);

            }
        }.execute();
    }

    @Override
    public void destroy() {
    }

}
