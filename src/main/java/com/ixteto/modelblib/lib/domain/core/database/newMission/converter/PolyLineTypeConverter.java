/*
 * Stores PolyLineType as the integer from getValue and rebuilds it with value2Type. Null stays
 * null in both directions.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.converter;

import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.PolyLineType;

import org.greenrobot.greendao.converter.PropertyConverter;

public class PolyLineTypeConverter implements PropertyConverter<PolyLineType, Integer> {

    @Override
    public PolyLineType convertToEntityProperty(Integer databaseValue) {
        // A NULL column gives a null type without calling value2Type.
        if (databaseValue == null){
            return null;
        }
        return PolyLineType.value2Type(databaseValue);
    }

    @Override
    public Integer convertToDatabaseValue(PolyLineType entityProperty) {
        return entityProperty == null ? null : entityProperty.getValue();
    }
}
