package com.ixteto.modelb.view.personalcenter.mydevice.enums;

/**
 * Handler messages of the activation screens; msg.what carries the ordinal. UPDATE_SN brings the
 * serial number read from the aircraft, REFRESH_PAGE the Step to show.
 */
public enum ActivateMessage {
    UPDATE_SN,
    REFRESH_PAGE
}
