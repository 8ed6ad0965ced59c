/*
 * Converts the mission SDK's DroneHeadingControl enum to and from the integer greenDAO stores,
 * keyed on getValue() in both directions.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.converter;

import com.ixteto.sdk.mission.wp.enums.DroneHeadingControl;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 机头方向的转换工具类
 */
public class DroneHeadingControlConverter implements PropertyConverter<DroneHeadingControl, Integer>{

    /**
     * Null maps to null. Any other number is matched against each constant in declaration order.
     */
    @Override
    public DroneHeadingControl convertToEntityProperty(Integer databaseValue){
        if(databaseValue == null){
            return null;
        } else{
            for (DroneHeadingControl droneHeadingControl : DroneHeadingControl.values()){
                if (droneHeadingControl.getValue() == databaseValue) {
                    return droneHeadingControl;
                }
            }
            // This is the fallback for numbers that no constant claims.
            return DroneHeadingControl.UNKNOWN;
        }
    }

    @Override
    public Integer convertToDatabaseValue(DroneHeadingControl entityProperty){
        return entityProperty == null ? null : entityProperty.getValue();
    }
}
