package com.ixteto.modelblib.lib.domain.model.intercept;

/**
 * State of the small picture-in-picture window.
 */
public enum WindowStatus {
    SHOW,
    SHRINK,
    HIDE
}
