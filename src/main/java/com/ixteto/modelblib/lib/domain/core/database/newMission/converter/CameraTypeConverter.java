/*
 * Maps CameraType to and from an Integer column for greenDAO, using each constant's getValue().
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.converter;

import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraType;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 相机类型转换类
 */
public class CameraTypeConverter implements PropertyConverter<CameraType, Integer>{

    /**
     * Scans values() in declaration order and returns the first constant whose value matches. A
     * null column yields null rather than UNKNOWN.
     */
    @Override
    public CameraType convertToEntityProperty(Integer databaseValue){
        if(databaseValue == null){
            return null;
        }else{
            for (CameraType cameraType : CameraType.values()){
                if (cameraType.getValue() == databaseValue) {
                    return cameraType;
                }
            }
            // An unmatched number becomes UNKNOWN, so saving that entity again writes UNKNOWN's
            // value, not the original number.
            return CameraType.UNKNOWN;
        }
    }

    @Override
    public Integer convertToDatabaseValue(CameraType entityProperty){
        return entityProperty == null ? null : entityProperty.getValue();
    }
}
