/*
 * Persists the mission SDK's MissionActionType as its integer value and restores it on load.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.converter;

import com.ixteto.sdk.mission.wp.MissionActionType;

import org.greenrobot.greendao.converter.PropertyConverter;

public class MissionActionTypeConverter implements PropertyConverter<MissionActionType, Integer> {

    /**
     * The loop walks values() in declaration order and stops at the first constant whose value
     * equals the stored number.
     */
    @Override
    public MissionActionType convertToEntityProperty(Integer databaseValue){
        if(databaseValue == null){
            return null;
        } else{
            for (MissionActionType actionType : MissionActionType.values()) {
                if (actionType.getValue() == databaseValue) {
                    return actionType;
                }
            }
            // A stored number that no constant carries loads as UNKNOWN.
            return MissionActionType.UNKNOWN;
        }
    }

    @Override
    public Integer convertToDatabaseValue(MissionActionType entityProperty){
        return entityProperty == null ? null : entityProperty.getValue();
    }
}
