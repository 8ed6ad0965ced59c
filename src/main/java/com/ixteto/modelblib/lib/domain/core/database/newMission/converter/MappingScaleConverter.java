/*
 * Lets greenDAO persist MappingScale as an Integer, writing getValue() and reading back by
 * matching that value.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.converter;

import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MappingScale;

import org.greenrobot.greendao.converter.PropertyConverter;

public class MappingScaleConverter implements PropertyConverter<MappingScale, Integer> {
    /**
     * Returns null for a null column, the matching constant when one exists, and UNKNOWN
     * otherwise.
     */
    @Override
    public MappingScale convertToEntityProperty(Integer databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            for (MappingScale mappingScale : MappingScale.values()) {
                if (mappingScale.getValue() == databaseValue) {
                    return mappingScale;
                }
            }
            return MappingScale.UNKNOWN;
        }
    }

    /**
     * Null is written as a null column, not as UNKNOWN's value, which keeps the two cases apart
     * when the row is read.
     */
    @Override
    public Integer convertToDatabaseValue(MappingScale entityProperty) {
        return entityProperty == null ? null : entityProperty.getValue();
    }
}
