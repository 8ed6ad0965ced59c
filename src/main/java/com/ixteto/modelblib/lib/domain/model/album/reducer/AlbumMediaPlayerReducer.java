/*
 * Holds the remote controller of a product once init is called with it. It also keeps the camera
 * UI set, a main-looper handler and the application state it was built with.
 */
package com.ixteto.modelblib.lib.domain.model.album.reducer;

import android.os.Handler;
import android.os.Looper;

import com.ixteto.modelblib.lib.domain.core.RecyclableReducer;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.remotecontroller.IxtetoRemoteController;

import java.util.Set;

public class AlbumMediaPlayerReducer implements RecyclableReducer<BaseProduct> {

    private final Set<CameraPresenter.CameraUi> mUis;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ApplicationState applicationState;
    private IxtetoRemoteController remoteController;

    public AlbumMediaPlayerReducer(Set<CameraPresenter.CameraUi> uis, ApplicationState applicationState) {
        mUis = uis;
        this.applicationState = applicationState;
    }

    @Override
    public void init(BaseProduct baseProduct) {
        // The switch has no default, so only EVO and EVO_2 set the controller. Any other product
        // type leaves the field as it was, which is null if no earlier init set it.
        switch (baseProduct.getType()){
            case EVO:
            case EVO_2:
                remoteController = baseProduct.getRemoteController();
                break;
        }
    }

    @Override
    public void destroy() {

    }

    public void onPause() {

    }

    public void onResume() {

    }
}
