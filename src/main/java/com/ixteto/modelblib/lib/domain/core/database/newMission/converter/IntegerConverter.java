/*
 * Lets greenDAO store a List<Integer> column as Gson JSON text, for example [1,2] as "[1,2]", and
 * rebuild the list when reading it.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class IntegerConverter implements PropertyConverter<List<Integer>, String> {
    private Gson mGson;
    private Type mTypeToken;
    {
        mGson = new Gson();
    }
    @Override
    public List<Integer> convertToEntityProperty(String databaseValue) {
        if (mTypeToken == null) {
            // The generic list type is built on the first read and reused by later reads of this
            // instance.
            mTypeToken = new TypeToken<List<Integer>>(){}.getType();
        }
        // Gson returns null for null input, so a null column value reads back as a null list.
        return mGson.fromJson(databaseValue, mTypeToken);
    }

    @Override
    public String convertToDatabaseValue(List<Integer> entityProperty) {
        return mGson.toJson(entityProperty);
    }
}
