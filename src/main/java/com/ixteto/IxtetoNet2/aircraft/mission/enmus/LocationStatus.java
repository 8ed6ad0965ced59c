/*
 * Tags where location data comes from, the aircraft or the phone, with the codes 0x0 and 0x1,
 * which getValue exposes.
 */
package com.ixteto.IxtetoNet2.aircraft.mission.enmus;

public enum LocationStatus {

    //位置信息飞行器数据
    DRONE(0x0),
    //位置信息为手机
    PHONE(0x1);

    private int value;
    private LocationStatus(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
