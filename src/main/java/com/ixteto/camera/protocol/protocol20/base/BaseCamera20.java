package com.ixteto.camera.protocol.protocol20.base;

/**
 * Base of the protocol 2.0 camera objects (XT706, Xb016, ...). Each speaks to the camera through
 * its own request object; CameraFactory keeps one object per class.
 */
public abstract class BaseCamera20 {
}
