package com.ixteto.modelb.util;

/** The advanced mission settings a MissionDropSelectView can stand for. */
public enum AdvancedItemEnum {
    ORBIT_FLIGHT_DIRECTION
}
