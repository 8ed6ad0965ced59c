package com.ixteto.modelblib.lib.domain.model.intercept;

/**
 * Which view fills the flight screen while the other shows in the small window.
 */
public enum InterceptState {
    CAMERA,
    MAP
}
