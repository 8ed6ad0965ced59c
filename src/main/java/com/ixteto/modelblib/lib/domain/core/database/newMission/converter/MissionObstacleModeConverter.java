/*
 * Converts ObstacleType to and from the integer greenDAO stores for it.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.converter;

import com.ixteto.sdk.mission.wp.enums.ObstacleType;

import org.greenrobot.greendao.converter.PropertyConverter;

public class MissionObstacleModeConverter implements PropertyConverter<ObstacleType, Integer> {

    /**
     * Null stays null. Otherwise the first constant whose value equals the stored number is
     * returned.
     */
    @Override
    public ObstacleType convertToEntityProperty(Integer databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            for (ObstacleType obstacleType : ObstacleType.values()) {
                if (obstacleType.getValue() == databaseValue) {
                    return obstacleType;
                }
            }
            // Unmatched numbers fall back to CLOSE, so an unrecognised stored code loads as that
            // constant.
            return ObstacleType.CLOSE;
        }
    }

    @Override
    public Integer convertToDatabaseValue(ObstacleType entityProperty) {
        return entityProperty == null ? null : entityProperty.getValue();
    }
}
