/*
 * Nine constants, with UNKNOWN last, naming the kinds of waypoint switch.
 */
package com.ixteto.modelb.view.newMission.setting.model;

/**
 * 切换航点的方式
 */
public enum SwitchPointType {
    NORMAL,
    HOME_POINT,
    UP_HOVER_POINT,
    DOWN_HOVER_POINT,
    VERTEX_POINT,
    FIRST_INSERT,
    END_INSERT,
    FORCE_LANDING,
    UNKNOWN
}
