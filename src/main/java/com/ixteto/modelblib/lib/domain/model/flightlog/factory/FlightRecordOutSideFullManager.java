/*
 * Converts the outside full section between a model and little-endian bytes, ordering fields by
 * the "key" array of a per-version layout from FlightRecordDataVersionControl and sizing each one
 * by its "dict" entry. Each public method calls getOutSideFullModel first, which rebuilds the
 * cached key list, width map and total size when the version differs from the last one. The keys
 * are then walked end to end. A version missing from the map produces an empty layout, not an
 * exception.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.factory;

import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordOutSideFullModel;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlightRecordOutSideFullManager {
    private static volatile FlightRecordOutSideFullManager instance;
    /**
     * Per-version layouts, read once when the singleton is built.
     */
    private HashMap<Integer, JSONObject> outSideFullMap;
    private HashMap<String, Integer> flightRecordOutSideFullDataLengthMap = new HashMap<>();
    private ArrayList<String> keyStrList = new ArrayList<>();
    private int version = 0;
    private int dataSize = 0;

    private FlightRecordOutSideFullManager() {
        getOutSideFullString();
    }

    public static FlightRecordOutSideFullManager getInstance() {
        if (instance == null) {
            synchronized (FlightRecordOutSideFullManager.class) {
                if (instance == null) {
                    instance = new FlightRecordOutSideFullManager();
                }
            }
        }
        return instance;
    }

    private void getOutSideFullString() {
        outSideFullMap = FlightRecordDataVersionControl.getInstance().getOutSideFullMap();
    }

    private void getOutSideFullModel(int version) {
        // The comparison uses the version alone, so a version tried before returns at once with
        // the layout that attempt left, which is empty if it was missing. The initial value 0
        // returns at once with the empty starting layout.
        if (this.version == version) {
            return;
        }
        this.version = version;
        flightRecordOutSideFullDataLengthMap.clear();
        keyStrList.clear();
        dataSize = 0;
        try {
            JSONObject jsonObject = outSideFullMap.get(version);
            // A missing layout leaves dataSize at 0, so toBytes returns an empty array and the
            // parser returns a model with no fields set.
            if (jsonObject!=null){
                JSONArray keyArray = jsonObject.getJSONArray("key");
                JSONObject dictJsonObject = jsonObject.getJSONObject("dict");
                int count = keyArray.length();
                for (int i = 0; i < count; i++) {
                    String keyStr = keyArray.getString(i);
                    int dataLength = dictJsonObject.getInt(keyStr);
                    flightRecordOutSideFullDataLengthMap.put(keyStr, dataLength);
                    keyStrList.add(keyStr);
                    dataSize += dataLength;
                }
            }
        } catch (JSONException e) {
            // On a JSONException mid-loop, the fields read so far stay cached under the recorded
            // version.
            e.printStackTrace();
        }
    }

    public byte[] toBytes(int version, FlightRecordOutSideFullModel model) {
        getOutSideFullModel(version);
        // Capacity is exactly the summed widths, so a getBytes result longer than its width throws
        // BufferOverflowException.
        ByteBuffer byteBuffer = ByteBuffer.allocate(dataSize).order(ByteOrder.LITTLE_ENDIAN);
        for (String keyStr : keyStrList) {
            int length = flightRecordOutSideFullDataLengthMap.get(keyStr);
            byteBuffer.put(model.getBytes(keyStr, length));
        }
        byteBuffer.position(0);
        byte[] dataByes = new byte[dataSize];
        byteBuffer.get(dataByes);
        return dataByes;
    }

    public FlightRecordOutSideFullModel parserOutSideFullModel(int version, byte[] data) {
        getOutSideFullModel(version);
        // Bytes past the layout are ignored. A short input makes get throw
        // BufferUnderflowException.
        ByteBuffer byteBuffer = ByteBuffer.allocate(data.length).order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(data);
        byteBuffer.position(0);
        FlightRecordOutSideFullModel imageModel = new FlightRecordOutSideFullModel();
        for (String keyStr : keyStrList) {
            int length = flightRecordOutSideFullDataLengthMap.get(keyStr);
            byte[] dataByes = new byte[length];
            byteBuffer.get(dataByes);
            imageModel.setData(keyStr, dataByes);
        }

        return imageModel;
    }

    /**
     * Returns the total width for the version, or 0 when it has no layout.
     */
    public int getDataSize(int version) {
        getOutSideFullModel(version);
        return dataSize;
    }
}
