/*
 * Stores a MissionCircleDirection as its integer value for greenDAO and maps stored integers back
 * to direction constants.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.converter;

import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MissionCircleDirection;

import org.greenrobot.greendao.converter.PropertyConverter;

public class MissionHoverDirectionConverter implements PropertyConverter<MissionCircleDirection, Integer> {

    /**
     * A null column returns null. Any other number is compared with each constant's value in
     * declaration order.
     */
    @Override
    public MissionCircleDirection convertToEntityProperty(Integer databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            for (MissionCircleDirection circleDirection : MissionCircleDirection.values()) {
                if (circleDirection.getValue() == databaseValue) {
                    return circleDirection;
                }
            }
            // Numbers that no direction carries fall back to UNKNOWN.
            return MissionCircleDirection.UNKNOWN;
        }
    }

    @Override
    public Integer convertToDatabaseValue(MissionCircleDirection entityProperty) {
        return entityProperty == null ? null : entityProperty.getValue();
    }
}
