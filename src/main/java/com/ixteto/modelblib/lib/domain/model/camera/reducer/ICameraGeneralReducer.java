/*
 * Declares the general camera operations of a reducer: binding to a camera product, resetting
 * settings with a callback, and asking for the model, the camera version and an SD card format.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;

public interface ICameraGeneralReducer {

    void initReducer(IxtetoCameraProduct product);

    void resetSetting(final CallbackWithNoParam callback);

    void getModel(final String serialNumber);



    void getCameraVersion();

    void formatSdCard();


}
