/*
 * Converts the video info section between a model and little-endian bytes, using a per-version
 * layout from FlightRecordDataVersionControl in which the "key" array sets field order and the
 * "dict" object gives each field's byte width. Every public method first calls getVideoInfoModel,
 * which rebuilds the cached key list, width map and total size only when the version changes. The
 * keys are then walked so that each field directly follows the one before it.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.factory;

import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordVideoInfoModel;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlightRecordVideoInfoManager {
    private static volatile FlightRecordVideoInfoManager instance;
    /**
     * Layouts keyed by version, read once in the constructor.
     */
    private HashMap<Integer, JSONObject> videoInfoMap;
    private HashMap<String, Integer> flightRecordVideoInfoDataLengthMap = new HashMap<>();
    private ArrayList<String> keyStrList = new ArrayList<>();
    private int version = 0;
    private int dataSize = 0;

    private FlightRecordVideoInfoManager() {
        getVideoInfoString();
    }

    public static FlightRecordVideoInfoManager getInstance() {
        if (instance == null) {
            synchronized (FlightRecordVideoInfoManager.class) {
                if (instance == null) {
                    instance = new FlightRecordVideoInfoManager();
                }
            }
        }
        return instance;
    }

    private void getVideoInfoString() {
        videoInfoMap = FlightRecordDataVersionControl.getInstance().getVideoInfoMap();
    }

    /**
     * Reloads only when the version changes. A version that is not in the map is never taken as
     * loaded, so every call for it throws as the first one does, since only JSONException is
     * caught. The cached layout is shared by every caller.
     */
    private void getVideoInfoModel(int version) {
        if (this.version == version && videoInfoMap.containsKey(version)) {
            return;
        }
        this.version = version;
        flightRecordVideoInfoDataLengthMap.clear();
        keyStrList.clear();
        dataSize = 0;
        // If a JSONException is thrown part way through, the fields read so far and the version
        // remain cached and are reused by later calls.
        try {
            JSONObject jsonObject = videoInfoMap.get(version);
            JSONArray keyArray = jsonObject.getJSONArray("key");
            JSONObject dictJsonObject = jsonObject.getJSONObject("dict");
            int count = keyArray.length();
            for (int i = 0; i < count; i++) {
                String keyStr = keyArray.getString(i);
                int dataLength = dictJsonObject.getInt(keyStr);
                flightRecordVideoInfoDataLengthMap.put(keyStr, dataLength);
                keyStrList.add(keyStr);
                dataSize += dataLength;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public byte[] toBytes(int version, FlightRecordVideoInfoModel model) {
        getVideoInfoModel(version);
        // Widths 1, 4 and 2 give a dataSize of 7 and offsets 0, 1 and 5. A getBytes result longer
        // than its width throws BufferOverflowException.
        ByteBuffer byteBuffer = ByteBuffer.allocate(dataSize).order(ByteOrder.LITTLE_ENDIAN);
        for (String keyStr : keyStrList) {
            int length = flightRecordVideoInfoDataLengthMap.get(keyStr);
            byteBuffer.put(model.getBytes(keyStr, length));
        }
        byteBuffer.position(0);
        byte[] dataByes = new byte[dataSize];
        byteBuffer.get(dataByes);
        return dataByes;
    }

    public FlightRecordVideoInfoModel parserVideoInfoModel(int version, byte[] data) {
        getVideoInfoModel(version);
        // Input bytes beyond the layout are ignored. If data is shorter than the layout, get
        // throws BufferUnderflowException.
        ByteBuffer byteBuffer = ByteBuffer.allocate(data.length).order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(data);
        byteBuffer.position(0);
        FlightRecordVideoInfoModel imageModel = new FlightRecordVideoInfoModel();
        for (String keyStr : keyStrList) {
            int length = flightRecordVideoInfoDataLengthMap.get(keyStr);
            byte[] dataByes = new byte[length];
            byteBuffer.get(dataByes);
            imageModel.setData(keyStr, dataByes);
        }

        return imageModel;
    }

    /**
     * Loads the layout for the version if needed and returns the sum of its widths, which is 0
     * when there are no keys.
     */
    public int getDataSize(int version) {
        getVideoInfoModel(version);
        return dataSize;
    }
}
