/*
 * Packs a flight record header into little-endian bytes and parses one back, placing fields end to
 * end in the order of a per-version JSON layout's "key" array, with byte widths taken from its
 * "dict" object. The lazily built singleton takes its layouts from FlightRecordDataVersionControl.
 * Both toBytes and parserHeadModel reload the cached layout for the requested version and then
 * walk the key list, all under one lock. Only firmwareInfo takes its width from the model's
 * firmware size instead of the dict.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.factory;

import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordHeadModel;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlightRecordHeadManager {


    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * built instance.
     */
    private static volatile FlightRecordHeadManager instance;
    private HashMap<String, Integer> flightRecordHeadDataLengthMap = new HashMap<>();
    /**
     * Field names in layout order. Both directions walk this list, so each field's offset is the
     * sum of the widths before it.
     */
    private ArrayList<String> keyStrList = new ArrayList<>();
    private int version = 0;
    private int dataSize = 0;
    /**
     * Guards the cached layout. toBytes and parserHeadModel hold this lock and getHeadModel takes
     * it again, which works because Java monitors are reentrant.
     */
    private final Object lock = new Object();
    private HashMap<Integer, JSONObject> headMap;

    private FlightRecordHeadManager() {
        getHeadString();
    }

    public static FlightRecordHeadManager getInstance() {
        if (instance == null) {
            synchronized (FlightRecordHeadManager.class) {
                if (instance == null) {
                    instance = new FlightRecordHeadManager();
                }
            }
        }
        return instance;
    }

    private void getHeadString() {
        headMap = FlightRecordDataVersionControl.getInstance().getHeadMap();
    }

    /**
     * Rebuilds the cached layout only when the version differs from the last one. A version that
     * is not in the map is never taken as loaded, so every call for it throws as the first one
     * does, because only JSONException is caught here.
     */
    private void getHeadModel(int version) {
        synchronized (lock) {
            if (this.version == version && headMap.containsKey(version)) {
                return;
            }
            this.version = version;
            dataSize = 0;
            flightRecordHeadDataLengthMap.clear();
            keyStrList.clear();
            // If a JSONException is thrown part way through, the fields read so far and the
            // version stay cached. Because that version is in the map, later calls reuse the
            // partial layout.
            try {
                JSONObject jsonObject = headMap.get(version);
                JSONArray keyArray = jsonObject.getJSONArray("key");
                JSONObject dictJsonObject = jsonObject.getJSONObject("dict");
                int count = keyArray.length();
                for (int i = 0; i < count; i++) {
                    String keyStr = keyArray.getString(i);
                    int dataLength = dictJsonObject.getInt(keyStr);
                    flightRecordHeadDataLengthMap.put(keyStr, dataLength);
                    keyStrList.add(keyStr);
                    dataSize += dataLength;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public byte[] toBytes(int version, FlightRecordHeadModel model) {
        short headLength = model.getFirmwareSize();
        synchronized (lock) {
            getHeadModel(version);
            // dataSize already counts the dict width for firmwareInfo, and the model's firmware
            // size is added on top. With dataSize 40, a firmwareInfo dict width of 8 and a
            // firmware size of 20, 52 bytes are written into a 60-byte buffer, and the last 8 stay
            // zero.
            ByteBuffer byteBuffer = ByteBuffer.allocate(dataSize + headLength).order(ByteOrder.LITTLE_ENDIAN);
            for (String keyStr : keyStrList) {
                int length = flightRecordHeadDataLengthMap.get(keyStr);
                // the firmware info field has a variable length given by the model
                if (keyStr.equalsIgnoreCase("firmwareInfo")) {
                    length = headLength;
                }
                byteBuffer.put(model.getBytes(keyStr, length));
            }
            byteBuffer.position(0);
            byte[] dataByes = new byte[dataSize + headLength];
            byteBuffer.get(dataByes);
            return dataByes;
        }
    }

    public FlightRecordHeadModel parserHeadModel(int version, byte[] data) {
        synchronized (lock) {
            getHeadModel(version);
            // Copies data into its own buffer. If data is shorter than the layout, a later get
            // throws BufferUnderflowException, and bytes past the layout are ignored.
            ByteBuffer byteBuffer = ByteBuffer.allocate(data.length).order(ByteOrder.LITTLE_ENDIAN);
            byteBuffer.put(data);
            byteBuffer.position(0);
            FlightRecordHeadModel headModel = new FlightRecordHeadModel();
            for (String keyStr : keyStrList) {
                if (flightRecordHeadDataLengthMap != null) {
                    int length = flightRecordHeadDataLengthMap.get(keyStr);
                    if (keyStr.equalsIgnoreCase("firmwareInfo")) {
                        // Read from the model being filled, so it can only reflect what setData
                        // stored for keys earlier in the order.
                        length = headModel.getFirmwareSize();
                    }
                    byte[] dataByes = new byte[length];
                    byteBuffer.get(dataByes);
                    headModel.setData(keyStr, dataByes);
                }
            }
            return headModel;
        }
    }

}
