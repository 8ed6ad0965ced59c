package com.ixteto.modelblib.lib.domain.model.warn.data;

/**
 * Icon of a toast message: what kind of news it is.
 */
public enum ToastBeanIcon {
    ICON_SUCCESS,
    ICON_WARN,
    ICON_FAIL,
    ICON_TIPS
}
