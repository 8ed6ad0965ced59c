// Stand-in for the MAVLink dialect message com.MAVLink.Messages.ardupilotmega.msg_sys_status (custom dialect with flight_warning).
package com.MAVLink.Messages.ardupilotmega;

import com.MAVLink.Messages.MAVLinkMessage;

/** SYS_STATUS (id 1): sensor health, load, battery, link errors; this dialect adds the flight warning bits. */
public class msg_sys_status extends MAVLinkMessage {
    public static final int MAVLINK_MSG_ID_SYS_STATUS = 1;

    public long onboard_control_sensors_present;
    public long onboard_control_sensors_enabled;
    public long onboard_control_sensors_health;
    public int load;
    public int voltage_battery;
    public short current_battery;
    public int drop_rate_comm;
    public int errors_comm;
    public int errors_count1;
    public int errors_count2;
    public int errors_count3;
    public int errors_count4;
    public byte battery_remaining;
    public int flight_warning;

    public msg_sys_status() {
        msgid = MAVLINK_MSG_ID_SYS_STATUS;
    }
}
