package com.ixteto.camera.protocol.protocol20.xtbasic;

import com.ixteto.camera.protocol.protocol20.interfaces.CameraXT701;
import com.ixteto.camera.protocol.protocol20.xt706.XT706;

/**
 * The XT701 camera over protocol 2.0: the XT706's requests.
 */
public class XT701 extends XT706 implements CameraXT701 {
}
