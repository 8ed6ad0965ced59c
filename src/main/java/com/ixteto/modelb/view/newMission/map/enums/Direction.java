package com.ixteto.modelb.view.newMission.map.enums;

/**
 * Turning direction of a waypoint's arc (curved waypoint turns): clockwise or counter-clockwise.
 */
public enum Direction {
    CW,
    CCW
}
