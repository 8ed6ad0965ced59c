package com.ixteto.camera.protocol.protocol20.xt705;

import com.ixteto.camera.protocol.protocol20.xt706.XT706;

/**
 * The XT705 camera over protocol 2.0: the XT706's requests.
 */
public class XT705 extends XT706 {
}
