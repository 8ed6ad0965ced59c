/*
 * Mission type plus cruiser mode; cruiserMode stays null, not UNKNOWN, until assigned.
 */
package com.ixteto.common.flycontroller.evo2;

public class TimelapseMissionInfo {

    public int missionType;
    public CruiserMode cruiserMode;
}
