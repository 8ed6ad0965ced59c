/*
 * Plain three-constant enum, in ordinal order MY_LOCATION, DRONE, then UNKNOWN.
 */
package com.ixteto.modelblib.lib.presenter.newMissionEvo.enums;

/**
 * 计划航线界面地图定位模式
 */
public enum LocationInCenterTypeEvo {
    MY_LOCATION,

    /**
     * 智能跟随
     */
    DRONE,

    UNKNOWN
}
