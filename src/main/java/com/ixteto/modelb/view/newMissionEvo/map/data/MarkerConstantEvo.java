/*
 * Integer codes for marker kinds: NONE is -1 and each other kind takes a distinct value from 0
 * through 10, so any code of 0 or more names a kind.
 */
package com.ixteto.modelb.view.newMissionEvo.map.data;

public class MarkerConstantEvo {
    public static final int NONE = -1;
    public static final int HOME_POINT = 0;
    public static final int RISE_HOVER = 1;
    public static final int START_AVOID = 2;
    public static final int START = 3;
    public static final int END = 4;
    public static final int END_AVOID = 5;
    public static final int DECLINE_HOVER = 6;
    public static final int DRONE_POINT = 7;
    public static final int FORCE_LANDING = 8;
    public static final int START_INSERT = 9;
    public static final int END_INSERT = 10;
}
