/*
 * Converts the inside base section between a model and little-endian bytes, using a per-version
 * layout from FlightRecordDataVersionControl whose "key" array orders the fields and whose "dict"
 * object gives each field's byte width. Every public method first calls getInSideBaseModel to
 * rebuild the cached key list, width map and total size, and then walks the keys end to end. A
 * version absent from the map yields an empty layout rather than an exception.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.factory;

import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordInSideBaseModel;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlightRecordInSideBaseManager {
    private static volatile FlightRecordInSideBaseManager instance;
    private HashMap<Integer, JSONObject> inSideBaseMap;
    private HashMap<String, Integer> flightRecordInSideBaseDataLengthMap = new HashMap<>();
    private ArrayList<String> keyStrList = new ArrayList<>();
    private int version = 0;
    private int dataSize = 0;

    private FlightRecordInSideBaseManager() {
        getInSideFullString();
    }

    public static FlightRecordInSideBaseManager getInstance() {
        if (instance == null) {
            synchronized (FlightRecordInSideBaseManager.class) {
                if (instance == null) {
                    instance = new FlightRecordInSideBaseManager();
                }
            }
        }
        return instance;
    }

    private void getInSideFullString() {
        inSideBaseMap = FlightRecordDataVersionControl.getInstance().getInSideBaseMap();
    }

    private void getInSideBaseModel(int version) {
        // Only the version is compared, so any version already tried, present or not, returns at
        // once with whatever layout that attempt left. The starting value 0 also returns at once,
        // with the empty initial layout.
        if (this.version == version) {
            return;
        }
        this.version = version;
        flightRecordInSideBaseDataLengthMap.clear();
        keyStrList.clear();
        dataSize = 0;
        try {
            JSONObject jsonObject = inSideBaseMap.get(version);
            // When there is no layout for the version, dataSize stays 0, toBytes returns an empty
            // array and the parser returns a model with nothing set.
            if (jsonObject!=null){
                JSONArray keyArray = jsonObject.getJSONArray("key");
                JSONObject dictJsonObject = jsonObject.getJSONObject("dict");
                int count = keyArray.length();
                for (int i = 0; i < count; i++) {
                    String keyStr = keyArray.getString(i);
                    int dataLength = dictJsonObject.getInt(keyStr);
                    flightRecordInSideBaseDataLengthMap.put(keyStr, dataLength);
                    keyStrList.add(keyStr);
                    dataSize += dataLength;
                }
            }
        } catch (JSONException e) {
            // A JSONException part way through the loop keeps the fields read so far under the
            // recorded version.
            e.printStackTrace();
        }
    }

    public byte[] toBytes(int version, FlightRecordInSideBaseModel model) {
        getInSideBaseModel(version);
        // Capacity is exactly the sum of the widths, so each getBytes result must fit its width or
        // put throws BufferOverflowException.
        ByteBuffer byteBuffer = ByteBuffer.allocate(dataSize).order(ByteOrder.LITTLE_ENDIAN);
        for (String keyStr : keyStrList) {
            int length = flightRecordInSideBaseDataLengthMap.get(keyStr);
            byteBuffer.put(model.getBytes(keyStr, length));
        }
        byteBuffer.position(0);
        byte[] dataByes = new byte[dataSize];
        byteBuffer.get(dataByes);
        return dataByes;
    }

    public FlightRecordInSideBaseModel parserInSideBaseModel(int version, byte[] data) {
        getInSideBaseModel(version);
        // Extra trailing bytes in data are ignored. Too few bytes make get throw
        // BufferUnderflowException.
        ByteBuffer byteBuffer = ByteBuffer.allocate(data.length).order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(data);
        byteBuffer.position(0);
        FlightRecordInSideBaseModel imageModel = new FlightRecordInSideBaseModel();
        for (String keyStr : keyStrList) {
            int length = flightRecordInSideBaseDataLengthMap.get(keyStr);
            byte[] dataByes = new byte[length];
            byteBuffer.get(dataByes);
            imageModel.setData(keyStr, dataByes);
        }

        return imageModel;
    }

    /**
     * Returns the total width for the version, or 0 when the map has no layout for it.
     */
    public int getDataSize(int version) {
        getInSideBaseModel(version);
        return dataSize;
    }
}
