/*
 * Describes one battery row as a title, a fixed type code and a display value. The value reads
 * "N/A" until setValue supplies real data. The codes skip 2 and 3, and the constructor accepts any
 * int as the type.
 */
package com.ixteto.modelb.view.aircraft.engine;

public class BatterySettingModule {
    public static final int FLIGHT_TIME = 0;
    public static final int CRITICAL_LOW_BATTERY = 1;
    public static final int DISCHARGE_DAY = 4;
    public static final int BATTERY_DETAIL = 5;
    public static final int BATTERY_VOLTAGE = 6;
    public static final int BATTERY_INFO = 7;
    public static final int BATTERY_SERIAL_NUMBER = 8;
    public static final int BATTERY_HISTORY = 9;
    public static final int BATTERY_WARNING = 10;

    private final int type;
    private final String title;
    private String value;

    public BatterySettingModule(String title, int type) {
        this.type = type;
        this.title = title;
        this.value = "N/A";
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
