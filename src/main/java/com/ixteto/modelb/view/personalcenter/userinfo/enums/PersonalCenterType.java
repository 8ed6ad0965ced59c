package com.ixteto.modelb.view.personalcenter.userinfo.enums;

/**
 * The entries of the personal-center list; each row view is tagged with its type.
 */
public enum PersonalCenterType {
    FLIGHT_LOG,
    DEVICE
}
