/*
 * Converts the outside base section between a model and little-endian bytes, laying fields out in
 * the order of the "key" array of a per-version layout from FlightRecordDataVersionControl, with
 * widths from its "dict" object. Every public method first runs getOutSideBaseModel, which
 * rebuilds the cached key list, width map and total size on a version change, and then walks the
 * keys back to back. An unknown version gives an empty layout instead of an exception.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.factory;

import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordOutSideBaseModel;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlightRecordOutSideBaseManager {
    private static volatile FlightRecordOutSideBaseManager instance;
    /**
     * Layouts keyed by version, fetched once in the constructor.
     */
    private HashMap<Integer, JSONObject> outSideBaseMap;
    private HashMap<String, Integer> flightRecordOutSideBaseDataLengthMap = new HashMap<>();
    private ArrayList<String> keyStrList = new ArrayList<>();
    private int version = 0;
    private int dataSize = 0;

    private FlightRecordOutSideBaseManager() {
        getOutSideBaseString();
    }

    public static FlightRecordOutSideBaseManager getInstance() {
        if (instance == null) {
            synchronized (FlightRecordOutSideBaseManager.class) {
                if (instance == null) {
                    instance = new FlightRecordOutSideBaseManager();
                }
            }
        }
        return instance;
    }

    private void getOutSideBaseString() {
        outSideBaseMap = FlightRecordDataVersionControl.getInstance().getOutSideBaseMap();
    }

    private void getOutSideBaseModel(int version) {
        // Only the version is checked, so a version already tried returns at once with whatever
        // layout that attempt produced, empty if it was missing. The initial value 0 returns at
        // once with the empty starting layout.
        if (this.version == version) {
            return;
        }
        this.version = version;
        flightRecordOutSideBaseDataLengthMap.clear();
        keyStrList.clear();
        dataSize = 0;
        try {
            JSONObject jsonObject = outSideBaseMap.get(version);
            // If the version has no layout, dataSize stays 0, so toBytes yields an empty array and
            // the parser yields an empty model.
            if (jsonObject!=null){
                JSONArray keyArray = jsonObject.getJSONArray("key");
                JSONObject dictJsonObject = jsonObject.getJSONObject("dict");
                int count = keyArray.length();
                for (int i = 0; i < count; i++) {
                    String keyStr = keyArray.getString(i);
                    int dataLength = dictJsonObject.getInt(keyStr);
                    flightRecordOutSideBaseDataLengthMap.put(keyStr, dataLength);
                    keyStrList.add(keyStr);
                    dataSize += dataLength;
                }
            }

        } catch (JSONException e) {
            // A JSONException mid-loop leaves the fields read so far cached under the recorded
            // version.
            e.printStackTrace();
        }
    }

    public byte[] toBytes(int version, FlightRecordOutSideBaseModel model) {
        getOutSideBaseModel(version);
        // Capacity equals the summed widths, so each getBytes result must fit its width or put
        // throws BufferOverflowException.
        ByteBuffer byteBuffer = ByteBuffer.allocate(dataSize).order(ByteOrder.LITTLE_ENDIAN);
        for (String keyStr : keyStrList) {
            int length = flightRecordOutSideBaseDataLengthMap.get(keyStr);
            byteBuffer.put(model.getBytes(keyStr, length));
        }
        byteBuffer.position(0);
        byte[] dataByes = new byte[dataSize];
        byteBuffer.get(dataByes);
        return dataByes;
    }

    public FlightRecordOutSideBaseModel parserOutSideBaseModel(int version, byte[] data) {
        getOutSideBaseModel(version);
        // Trailing bytes beyond the layout are ignored. Data shorter than the layout makes get
        // throw BufferUnderflowException.
        ByteBuffer byteBuffer = ByteBuffer.allocate(data.length).order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(data);
        byteBuffer.position(0);
        FlightRecordOutSideBaseModel imageModel = new FlightRecordOutSideBaseModel();
        for (String keyStr : keyStrList) {
            int length = flightRecordOutSideBaseDataLengthMap.get(keyStr);
            byte[] dataByes = new byte[length];
            byteBuffer.get(dataByes);
            imageModel.setData(keyStr, dataByes);
        }

        return imageModel;
    }

    /**
     * Returns the summed widths for the version, or 0 if the map lacks it.
     */
    public int getDataSize(int version) {
        getOutSideBaseModel(version);
        return dataSize;
    }
}
