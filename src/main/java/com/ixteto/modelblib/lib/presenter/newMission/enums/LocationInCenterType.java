package com.ixteto.modelblib.lib.presenter.newMission.enums;

/**
 * What the map centers on: the drone or the phone.
 */
public enum LocationInCenterType {
    DRONE,
    MY_LOCATION
}
