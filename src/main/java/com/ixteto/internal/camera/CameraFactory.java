package com.ixteto.internal.camera;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.internal.IxtetoListenerManager;
import com.ixteto.internal.IxtetoServiceVersion;
import com.ixteto.internal.IxtetoStateManager;
import com.ixteto.internal.camera.xbbasic.xt701.CameraXT701Impl;
import com.ixteto.internal.camera.xbbasic.xt701.CameraXT701InitializeProxy;
import com.ixteto.internal.camera.xbbasic.xt701.CameraXT701Service;
import com.ixteto.internal.sdk.IxtetoBaseApplication;
import com.ixteto.sdk.Ixteto;
import com.ixteto.internal.camera.xbbasic.xt705.CameraXT705Impl;
import com.ixteto.internal.camera.xbbasic.xt706.CameraXT706Impl;
import com.ixteto.internal.camera.xbbasic.xt705.CameraXT705PreconditionProxy;
import com.ixteto.internal.camera.xbbasic.xt709.CameraXT709Impl;
import com.ixteto.sdk.camera.IxtetoBaseCamera;

/**
 * Makes the SDK camera object of the camera model the aircraft reports (the CameraCreator of
 * IxtetoCameraManagerImpl, set by Ixteto.init). Models whose camera object this SDK does not
 * hold give null.
 */
public final class CameraFactory {

    /**
     * The SDK is set up once Ixteto.init ran, the aircraft is connected while Ixteto holds its
     * product, and the camera while the aircraft reports one (the camera objects exist only then).
     */
    private static final IxtetoStateManager STATE = new IxtetoStateManager() {
        @Override
        public boolean isSdkValidate() {
            return IxtetoBaseApplication.getAppContext() != null;
        }

        @Override
        public boolean isProductConnected() {
            return Ixteto.getProduct() != null;
        }

        @Override
        public boolean isCameraConnected() {
            return isProductConnected();
        }
    };

    private CameraFactory() {
    }

    public static IxtetoBaseCamera create(CameraProduct cameraProduct) {
        switch (cameraProduct) {
            case XT709:
            case XL709:
                return connected(new CameraXT709Impl(), cameraProduct);
            case XT701:
            case XT712:
                CameraXT701InitializeProxy xt701 = new CameraXT701InitializeProxy(new IxtetoListenerManager());
                xt701.init(STATE, new IxtetoServiceVersion());
                xt701.connect();
                return xt701;
            case XT706:
            case XL706:
                return connected(new CameraXT706Impl(), cameraProduct);
            case XT705:
                return new CameraXT705PreconditionProxy(connected(new CameraXT705Impl(), cameraProduct));
            default:
                return null;
        }
    }

    /** The XT701 service of a protocol version (one version: protocol 2.0). */
    public static CameraXT701Service createXT701(IxtetoServiceVersion version) {
        CameraXT701Impl xt701 = new CameraXT701Impl();
        xt701.setProduct(CameraProduct.XT701);
        return xt701;
    }

    private static <T extends BaseCamera20> T connected(T camera, CameraProduct cameraProduct) {
        camera.setProduct(cameraProduct);
        camera.connect();
        return camera;
    }
}
