package com.ixteto.camera.protocol.protocol20.interfaces;

/**
 * The XT701 camera speaks the same protocol 2.0 requests as the XT706.
 */
public interface CameraXT701 extends CameraXT706 {
}
