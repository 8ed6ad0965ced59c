/*
 * Declares an empty class with no fields or methods.
 */
package com.ixteto.common.camera.r12;

public class R12CameraInfo {

}
