/*
 * Declares an empty interface with no methods or constants.
 */
package com.ixteto.common.camera.media;

public interface VideoSum {

}
