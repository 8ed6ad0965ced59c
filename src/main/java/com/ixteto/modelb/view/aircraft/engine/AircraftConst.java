/*
 * Three string keys kept in one place, so every user of a key refers to the same text.
 */
package com.ixteto.modelb.view.aircraft.engine;

public class AircraftConst {

    public static final String AIRCRAFT_SETTING_ENTRANCE_KEY = "setting_entrance";

    public static final String AIRCRAFT_BEGINNER_MODE_KEY = "beginner_mode";

    public static final String AIRCRAFT_COMPASS_CALIBRATE_KEY = "compass_calibrate";
}
