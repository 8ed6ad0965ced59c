package com.ixteto.internal.sdk.camera;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.internal.sdk.product.BaseComponent;
import com.ixteto.sdk.camera.IxtetoBaseCamera;
import com.ixteto.sdk.camera.IxtetoCameraManager;

/**
 * Tells which camera the aircraft carries. The aircraft reports its camera under "CameraProduct"
 * (asked once when the listener is set, then on each change); the camera object for that model
 * comes from the CameraCreator set by the camera layer (none: the listener gets null).
 */
public class IxtetoCameraManagerImpl extends BaseComponent implements IxtetoCameraManager {

    /**
     * Makes the camera object of a camera model.
     */
    public interface CameraCreator {
        IxtetoBaseCamera create(CameraProduct cameraProduct);
    }

    private static volatile CameraCreator cameraCreator;

    private CameraProduct current;
    private IxtetoBaseCamera currentCamera;

    public static void setCameraCreator(CameraCreator creator) {
        cameraCreator = creator;
    }

    @Override
    public void setCameraChangeListener(CallbackWithTwoParams<CameraProduct, IxtetoBaseCamera> listener) {
        if (listener == null) {
            listen("CameraProduct", CameraProduct.class, (CallbackWithOneParam<CameraProduct>) null);
            return;
        }
        CallbackWithOneParam<CameraProduct> onCamera = new CallbackWithOneParam<CameraProduct>() {
            @Override
            public void onSuccess(CameraProduct cameraProduct) {
                if (cameraProduct == null || cameraProduct == current) {
                    return;
                }
                current = cameraProduct;
                CameraCreator creator = cameraCreator;
                currentCamera = cameraProduct == CameraProduct.UNKNOWN || creator == null ? null : creator.create(cameraProduct);
                listener.onSuccess(cameraProduct, currentCamera);
            }

            @Override
            public void onFailure(IxtetoError error) {
                listener.onFailure(error);
            }
        };
        current = null;
        listen("CameraProduct", CameraProduct.class, onCamera);
        get("CameraProduct", CameraProduct.class, onCamera);
    }
}
