/*
 * Reports a camera change as a CameraProduct paired with its IxtetoBaseCamera.
 */
package com.ixteto.sdk.camera;

import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.camera.CameraProduct;

public interface IxtetoCameraManager {

    void setCameraChangeListener(CallbackWithTwoParams<CameraProduct,IxtetoBaseCamera> listener);
}
