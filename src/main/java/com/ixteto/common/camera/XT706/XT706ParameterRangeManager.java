/*
 * Range provider for XT706 that adds the supported apertures to the XB008 ranges.
 */
package com.ixteto.common.camera.XT706;

import com.ixteto.common.camera.media.CameraAperture;
import com.ixteto.internal.sdk.camera.xb008.XB008ParameterRangeManager;

public interface XT706ParameterRangeManager extends XB008ParameterRangeManager {
    CameraAperture[] getCameraAperture();
}
