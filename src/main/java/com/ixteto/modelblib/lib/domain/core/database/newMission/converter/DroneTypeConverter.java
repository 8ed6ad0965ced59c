/*
 * Stores DroneType as its integer value in greenDAO and resolves stored integers back to
 * constants.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.converter;

import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 飞机型号的字段转换
 */
public class DroneTypeConverter implements PropertyConverter<DroneType, Integer>{

    /**
     * This is a linear search over values() where the first match wins, so two constants with
     * equal values would both read back as the earlier one.
     */
    @Override
    public DroneType convertToEntityProperty(Integer databaseValue){
        if(databaseValue == null){
            return null;
        } else{
            for (DroneType droneType : DroneType.values()){
                if (droneType.getValue() == databaseValue) {
                    return droneType;
                }
            }
            // Unknown codes become UNKNOWN.
            return DroneType.UNKNOWN;
        }
    }

    @Override
    public Integer convertToDatabaseValue(DroneType entityProperty){
        return entityProperty == null ? null : entityProperty.getValue();
    }
}
