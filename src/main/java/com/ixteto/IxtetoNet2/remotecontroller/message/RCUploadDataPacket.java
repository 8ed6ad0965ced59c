/*
 * Decodes an upload reply from the remote controller. parseData turns a JSON array of byte values
 * into bytes, and decodeRemoteTKData splits twelve of them into six values, which getInfo then
 * returns.
 */
package com.ixteto.IxtetoNet2.remotecontroller.message;

import com.ixteto.IxtetoNet2.utils.IxtetoMathUtils;
import com.ixteto.IxtetoNet2.utils.BytesUtils;

import org.json.JSONArray;

public class RCUploadDataPacket extends RCMsgPacket {

    private int[] info;

    public RCUploadDataPacket() {
        super();
        this.setType(14);
    }

    public void setMode(int mode){
        addData(mode);
    }

    public int[] getInfo(){
        return info;
    }

    @Override
    public void parseData(int type, JSONArray dataArray) throws Exception {

        // Null or empty data leaves info unchanged, and info stays null if nothing was parsed
        // before.
        if(dataArray == null || dataArray.length() == 0)
            return;

        byte[] dataBytes = new byte[dataArray.length()];
        for (int i = 0; i < dataArray.length(); i++)
        {
            // Only the low eight bits of each number survive the cast, so 200 becomes -56.
            dataBytes[i] = (byte)dataArray.getInt(i);

        }

        info = decodeRemoteTKData(dataBytes);
    }


    private static int[] decodeRemoteTKData(byte[] bytes)
    {
        int value[] = new int[6];
        // Any length other than twelve yields six zeros rather than an error.
        if (bytes.length != 12) {
            return value;
        }
        for (int i = 0; i < 6; i++) {
            byte[] d = new byte[2];
            d[0] = bytes[i*2];
            d[1] = bytes[i*2 + 1];

            // the last two values are stored swapped
            if (i < 4) {
                value[i] = IxtetoMathUtils.convert(BytesUtils.getInt(d));
            } else if (i == 4) {
                // Bytes 8 and 9 land in value[5] without convert, while bytes 10 and 11 go through
                // convert into value[4].
                value[i+1] = BytesUtils.getInt(d);
            } else {
                value[i-1] = IxtetoMathUtils.convert(BytesUtils.getInt(d));
            }
        }
        return value;
    }
}
