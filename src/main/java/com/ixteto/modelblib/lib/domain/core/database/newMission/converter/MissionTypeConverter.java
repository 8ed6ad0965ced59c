/*
 * Stores a MissionType as its integer value and maps it back on load, for greenDAO.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.converter;

import com.ixteto.sdk.mission.wp.enums.MissionType;

import org.greenrobot.greendao.converter.PropertyConverter;

public class MissionTypeConverter implements PropertyConverter<MissionType, Integer> {

    /**
     * Null maps to null, a matching value maps to its constant, and anything else maps to UNKNOWN.
     */
    @Override
    public MissionType convertToEntityProperty(Integer databaseValue){
        if(databaseValue == null){
            return null;
        }else{
            for (MissionType missionType : MissionType.values()) {
                if (missionType.getValue() == databaseValue) {
                    return missionType;
                }
            }
            return MissionType.UNKNOWN;
        }
    }

    /**
     * Writing UNKNOWN stores UNKNOWN's own value, so an unrecognised number read earlier is not
     * preserved on save.
     */
    @Override
    public Integer convertToDatabaseValue(MissionType entityProperty){
        return entityProperty == null ? null : entityProperty.getValue();
    }
}
