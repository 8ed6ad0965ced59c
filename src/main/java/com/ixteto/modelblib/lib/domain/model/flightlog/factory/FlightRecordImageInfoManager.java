/*
 * Converts the image info section between a model and little-endian bytes, using a per-version
 * layout from FlightRecordDataVersionControl: the "key" array gives the field order and the "dict"
 * object gives each field's byte width. Every public method first calls getImageInfoModel, which
 * rebuilds the cached key list, width map and total size only when the version changes. Each
 * method then walks the key list so that fields lie back to back.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.factory;

import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordImageInfoModel;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlightRecordImageInfoManager {
    private static volatile FlightRecordImageInfoManager instance;
    /**
     * Layouts keyed by version, read once when the singleton is built.
     */
    private HashMap<Integer, JSONObject> imageIfoMap;
    private HashMap<String, Integer> flightRecordImageInfoDataLengthMap = new HashMap<>();
    private ArrayList<String> keyStrList = new ArrayList<>();
    private int version = 0;
    private int dataSize = 0;

    private FlightRecordImageInfoManager() {
        getOutSideFullString();
    }

    public static FlightRecordImageInfoManager getInstance() {
        if (instance == null) {
            synchronized (FlightRecordImageInfoManager.class) {
                if (instance == null) {
                    instance = new FlightRecordImageInfoManager();
                }
            }
        }
        return instance;
    }

    private void getOutSideFullString() {
        imageIfoMap =  FlightRecordDataVersionControl.getInstance().getImageInfoMap();
    }

    /**
     * Reloads only when the version changes. A version that is not in the map is never taken as
     * loaded, so every call for it throws as the first one does, since only JSONException is
     * caught. The cached layout is shared by every caller of the singleton.
     */
    private void getImageInfoModel(int version) {
        if (this.version == version && imageIfoMap.containsKey(version)) {
            return;
        }
        this.version = version;
        flightRecordImageInfoDataLengthMap.clear();
        keyStrList.clear();
        dataSize = 0;
        // If a JSONException is thrown part way through, the keys read so far and the version stay
        // cached, and later calls reuse them.
        try {
            JSONObject jsonObject = imageIfoMap.get(version);
            JSONArray keyArray = jsonObject.getJSONArray("key");
            JSONObject dictJsonObject = jsonObject.getJSONObject("dict");
            int count = keyArray.length();
            for (int i = 0; i < count; i++) {
                String keyStr = keyArray.getString(i);
                int dataLength = dictJsonObject.getInt(keyStr);
                flightRecordImageInfoDataLengthMap.put(keyStr, dataLength);
                keyStrList.add(keyStr);
                dataSize += dataLength;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public byte[] toBytes(int version, FlightRecordImageInfoModel model) {
        getImageInfoModel(version);
        // Fields sit back to back: widths 4, 2 and 8 give a dataSize of 14 and offsets 0, 4 and 6.
        // A getBytes result longer than its field's width throws BufferOverflowException.
        ByteBuffer byteBuffer = ByteBuffer.allocate(dataSize).order(ByteOrder.LITTLE_ENDIAN);
        for (String keyStr : keyStrList) {
            int length = flightRecordImageInfoDataLengthMap.get(keyStr);
            byteBuffer.put(model.getBytes(keyStr, length));
        }
        byteBuffer.position(0);
        byte[] dataByes = new byte[dataSize];
        byteBuffer.get(dataByes);
        return dataByes;
    }

    public FlightRecordImageInfoModel parserImageInfoModel(int version, byte[] data) {
        getImageInfoModel(version);
        // Bytes beyond the layout are ignored. If data is shorter than the layout, get throws
        // BufferUnderflowException.
        ByteBuffer byteBuffer = ByteBuffer.allocate(data.length).order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(data);
        byteBuffer.position(0);
        FlightRecordImageInfoModel imageModel = new FlightRecordImageInfoModel();
        for (String keyStr : keyStrList) {
            int length = flightRecordImageInfoDataLengthMap.get(keyStr);
            byte[] dataByes = new byte[length];
            byteBuffer.get(dataByes);
            imageModel.setData(keyStr, dataByes);
        }

        return imageModel;
    }

    /**
     * Loads the layout for the version if needed and returns the sum of its widths, which is 0 for
     * a layout with no keys.
     */
    public int getDataSize(int version) {
        getImageInfoModel(version);
        return dataSize;
    }
}
