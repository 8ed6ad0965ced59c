/*
 * Converts the inside full section between a model and little-endian bytes. Field order comes from
 * the "key" array and byte widths from the "dict" object of a per-version layout supplied by
 * FlightRecordDataVersionControl. toBytes, parserInSideFullModel and getDataSize all call
 * getInSideFullModel first, which refreshes the cached key list, width map and total only on a
 * version change. The two conversion methods then walk the keys so that each field follows the
 * previous one with no gaps.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.factory;

import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordInSideFullModel;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlightRecordInSideFullManager {
    private static volatile FlightRecordInSideFullManager instance;
    /**
     * Per-version layouts, obtained once when the singleton is created.
     */
    private HashMap<Integer, JSONObject> inSideFullMap;
    private HashMap<String, Integer> flightRecordInSideFullDataLengthMap = new HashMap<>();
    private ArrayList<String> keyStrList = new ArrayList<>();
    private int version = 0;
    private int dataSize = 0;

    private FlightRecordInSideFullManager() {
        getInSideFullString();
    }

    public static FlightRecordInSideFullManager getInstance() {
        if (instance == null) {
            synchronized (FlightRecordInSideFullManager.class) {
                if (instance == null) {
                    instance = new FlightRecordInSideFullManager();
                }
            }
        }
        return instance;
    }

    private void getInSideFullString() {
        inSideFullMap = FlightRecordDataVersionControl.getInstance().getInSideFull();
    }

    /**
     * Rebuilds the layout only on a version change. A version missing from the map is never
     * taken as loaded, so every call for it throws as the first one does, because only
     * JSONException is handled. The layout is a single cache shared by all callers.
     */
    private void getInSideFullModel(int version) {
        if (this.version == version && inSideFullMap.containsKey(version)) {
            return;
        }
        this.version = version;
        flightRecordInSideFullDataLengthMap.clear();
        keyStrList.clear();
        dataSize = 0;
        // If a JSONException is thrown mid-loop, the keys read so far stay cached under this
        // version and later calls reuse them.
        try {
            JSONObject jsonObject = inSideFullMap.get(version);
            JSONArray keyArray = jsonObject.getJSONArray("key");
            JSONObject dictJsonObject = jsonObject.getJSONObject("dict");
            int count = keyArray.length();
            for (int i = 0; i < count; i++) {
                String keyStr = keyArray.getString(i);
                int dataLength = dictJsonObject.getInt(keyStr);
                flightRecordInSideFullDataLengthMap.put(keyStr, dataLength);
                keyStrList.add(keyStr);
                dataSize += dataLength;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public byte[] toBytes(int version, FlightRecordInSideFullModel model) {
        getInSideFullModel(version);
        // With widths 2, 4 and 4, dataSize is 10 and the fields start at offsets 0, 2 and 6. A
        // getBytes result longer than its width throws BufferOverflowException.
        ByteBuffer byteBuffer = ByteBuffer.allocate(dataSize).order(ByteOrder.LITTLE_ENDIAN);
        for (String keyStr : keyStrList) {
            int length = flightRecordInSideFullDataLengthMap.get(keyStr);
            byteBuffer.put(model.getBytes(keyStr, length));
        }
        byteBuffer.position(0);
        byte[] dataByes = new byte[dataSize];
        byteBuffer.get(dataByes);
        return dataByes;
    }

    public FlightRecordInSideFullModel parserInSideFullModel(int version, byte[] data) {
        getInSideFullModel(version);
        // Bytes past the layout are ignored. If data is shorter than the layout, get throws
        // BufferUnderflowException.
        ByteBuffer byteBuffer = ByteBuffer.allocate(data.length).order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(data);
        byteBuffer.position(0);
        FlightRecordInSideFullModel imageModel = new FlightRecordInSideFullModel();
        for (String keyStr : keyStrList) {
            int length = flightRecordInSideFullDataLengthMap.get(keyStr);
            byte[] dataByes = new byte[length];
            byteBuffer.get(dataByes);
            imageModel.setData(keyStr, dataByes);
        }
        return imageModel;
    }

    /**
     * Ensures the layout for the version is loaded and returns the sum of its widths.
     */
    public int getDataSize(int version) {
        getInSideFullModel(version);
        return dataSize;
    }
}
