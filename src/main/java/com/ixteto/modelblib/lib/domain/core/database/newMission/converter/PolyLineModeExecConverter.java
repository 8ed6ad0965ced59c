/*
 * Maps PolyLineModeExecType to the integer from getValue for storage and back through value2Type
 * when reading. A null value maps to null in both directions, so the column stays nullable.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.converter;

import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.PolyLineModeExecType;

import org.greenrobot.greendao.converter.PropertyConverter;

public class PolyLineModeExecConverter implements PropertyConverter<PolyLineModeExecType, Integer> {

    @Override
    public PolyLineModeExecType convertToEntityProperty(Integer databaseValue) {
        // Checked before value2Type is called, so a NULL column is never passed into the enum
        // lookup.
        if (databaseValue == null){
            return null;
        }
        return PolyLineModeExecType.value2Type(databaseValue);
    }

    @Override
    public Integer convertToDatabaseValue(PolyLineModeExecType entityProperty) {
        return entityProperty == null ? null : entityProperty.getValue();
    }
}
