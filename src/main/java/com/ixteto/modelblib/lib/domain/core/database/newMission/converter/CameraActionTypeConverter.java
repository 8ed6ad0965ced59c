/*
 * greenDAO property converter that stores a CameraActionType as its integer value and turns a
 * stored integer back into the matching constant.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.converter;

import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 *
 * 相机行为与数据库字段转换
 */
public class CameraActionTypeConverter implements PropertyConverter<CameraActionType, Integer> {

    /**
     * A null column stays null. Otherwise the first constant in declaration order whose value
     * equals the stored number wins.
     */
    @Override
    public CameraActionType convertToEntityProperty(Integer databaseValue) {
        if(databaseValue == null) {
            return null;
        } else {
            for (CameraActionType value : CameraActionType.values()) {
                if (value.getValue() == databaseValue) {
                    return value;
                }
            }
            // Numbers with no matching constant read back as UNKNOWN.
            return CameraActionType.UNKNOWN;
        }
    }

    @Override
    public Integer convertToDatabaseValue(CameraActionType entityProperty) {
        return entityProperty == null ? null : entityProperty.getValue();
    }
}
