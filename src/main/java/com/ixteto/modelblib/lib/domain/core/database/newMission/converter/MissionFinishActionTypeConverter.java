/*
 * greenDAO converter between MissionFinishActionType and an integer column, keyed on each
 * constant's getValue() in both directions.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.converter;

import com.ixteto.sdk.mission.wp.enums.MissionFinishActionType;

import org.greenrobot.greendao.converter.PropertyConverter;

public class MissionFinishActionTypeConverter implements PropertyConverter<MissionFinishActionType, Integer>{

    /**
     * Null in gives null out. A number that matches no constant gives UNKNOWN, so reading and
     * writing are exact inverses only for numbers that some constant carries.
     */
    @Override
    public MissionFinishActionType convertToEntityProperty(Integer databaseValue){
        if(databaseValue == null){
            return null;
        } else{
            for (MissionFinishActionType missionFinishActionType : MissionFinishActionType.values()) {
                if (missionFinishActionType.getValue() == databaseValue) {
                    return missionFinishActionType;
                }
            }
            return MissionFinishActionType.UNKNOWN;
        }
    }

    /**
     * This is the reverse of the lookup above: it returns the constant's own number and keeps null
     * as null.
     */
    @Override
    public Integer convertToDatabaseValue(MissionFinishActionType entityProperty)
    {
        return entityProperty == null ? null : entityProperty.getValue();
    }
}
