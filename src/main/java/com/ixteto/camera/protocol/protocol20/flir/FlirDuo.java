package com.ixteto.camera.protocol.protocol20.flir;

import com.ixteto.camera.protocol.protocol20.base.BaseCamera20;
import com.ixteto.camera.protocol.protocol20.request.CameraHttpRequest;

/**
 * The thermal Duo camera over protocol 2.0; FlirDuoR adds the radiometry settings.
 */
public class FlirDuo extends BaseCamera20 {

    protected final CameraHttpRequest request = new CameraHttpRequest();
}
