package com.ixteto.modelblib.lib.domain.core.database.newMission.converter;

import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores the point list as a JSON array of IxtetoLatLng objects, written field by field by Gson. A
 * null or empty string reads back as null.
 */
public class PolyLinePointConverter implements PropertyConverter<List<IxtetoLatLng>, String> {
    private Gson mGson;
    private Type mTypeToken;
    {
        mGson = new Gson();
    }
    @Override
    public List<IxtetoLatLng> convertToEntityProperty(String databaseValue) {
        // The token keeps the element type, which the list loses at runtime. It is built on the
        // first read and reused.
        if (mTypeToken == null) {
            mTypeToken = new TypeToken<List<IxtetoLatLng>>(){}.getType();
        }
        return mGson.fromJson(databaseValue, mTypeToken);
    }

    @Override
    public String convertToDatabaseValue(List<IxtetoLatLng> entityProperty) {
        return mGson.toJson(entityProperty);
    }
}
