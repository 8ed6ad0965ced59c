package com.ixteto.camera.protocol.protocol20.xb015;

import com.ixteto.camera.protocol.protocol20.xb016.Xb016;

/**
 * The XB015 camera over protocol 2.0: the XB016's requests.
 */
public class Xb015 extends Xb016 {
}
