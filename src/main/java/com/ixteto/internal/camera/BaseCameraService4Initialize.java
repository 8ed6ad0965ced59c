package com.ixteto.internal.camera;

/**
 * The camera service as its initializing proxy offers it: the base camera calls, once the
 * camera's connection is built.
 */
public interface BaseCameraService4Initialize extends BaseCameraService {
}
