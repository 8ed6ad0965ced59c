/*
 * Persists the RemoteControlLostSignalAction enum as an integer column through greenDAO,
 * converting in both directions by getValue().
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.converter;

import com.ixteto.common.mission.evo.RemoteControlLostSignalAction;

import org.greenrobot.greendao.converter.PropertyConverter;

public class MissionLossActionConverter implements PropertyConverter<RemoteControlLostSignalAction, Integer>{

    /**
     * The first constant in values() whose value matches is returned, and a null column stays
     * null.
     */
    @Override
    public RemoteControlLostSignalAction convertToEntityProperty(Integer databaseValue){
        if(databaseValue == null){
            return null;
        }else{
            for (RemoteControlLostSignalAction lostSignalAction : RemoteControlLostSignalAction.values()){
                if (lostSignalAction.getValue() == databaseValue) {
                    return lostSignalAction;
                }
            }
            // Any number without a matching constant reads as UNKNOWN, and saving it back writes
            // UNKNOWN's value.
            return RemoteControlLostSignalAction.UNKNOWN;
        }
    }

    @Override
    public Integer convertToDatabaseValue(RemoteControlLostSignalAction entityProperty){
        return entityProperty == null ? null : entityProperty.getValue();
    }
}
