package com.ixteto.internal.camera.xbbasic;

import com.ixteto.common.camera.media.SkylinePositionData;

/**
 * The horizon position the camera works out (CameraSkylineCalculator), written field by field.
 */
public class SkylinePositionDataImpl extends SkylinePositionData {
}
