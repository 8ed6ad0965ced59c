/*
 * Reads or sets a gimbal wheel speed. A new packet is a type 2 query, and setSpeed turns it into a
 * type 1 write that carries the speed as the four bytes from BytesUtils.getBytes. parseData fills
 * speed from a type 2 reply or succ from a type 1 reply, so which getter is meaningful depends on
 * the request sent.
 */
package com.ixteto.IxtetoNet2.remotecontroller.message;

import com.ixteto.IxtetoNet2.utils.BytesUtils;

import org.json.JSONArray;

public class RCGimbalWheelAdjustSpeedPacket extends RCMsgPacket {
    private boolean succ = false;
    private int speed;

    public RCGimbalWheelAdjustSpeedPacket() {
        setType(2);
    }

    public void setSpeed(int speed) {
        this.speed = speed;
        // The switch to type 1 marks the packet as a write rather than the default read.
        setType(1);
        byte[] source = BytesUtils.getBytes(speed);
        addData(source[0]);
        addData(source[1]);
        addData(source[2]);
        addData(source[3]);
    }

    public int getSpeed() {
        return speed;
    }


    public boolean isSucc() {
        return succ;
    }

    /**
     * Copies each reply element, truncated to a byte, into a four-byte buffer for
     * BytesUtils.getInt. A shorter reply leaves the remaining bytes zero, and more than four
     * elements throws ArrayIndexOutOfBoundsException.
     */
    private static int decodeResultFor4Byte(JSONArray data) throws Exception {
        byte[] datas = new byte[4];
        for (int i = 0; i < data.length(); i++) {
            datas[i] = (byte) (data.getInt(i));
        }
        return BytesUtils.getInt(datas);
    }

    @Override
    public void parseData(int type, JSONArray data) throws Exception {
        switch (type) {
            case 2:
                speed = decodeResultFor4Byte(data);
                break;

            case 1:
                succ = isResultSucc(data);
                break;
        }


    }


}
