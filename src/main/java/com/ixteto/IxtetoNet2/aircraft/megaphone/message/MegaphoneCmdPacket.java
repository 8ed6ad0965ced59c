/*
 * Incoming command packet that decodes the megaphone heartbeat from the JSON body of a type 0x1100
 * packet, using the head and body given to the constructor.
 */
package com.ixteto.IxtetoNet2.aircraft.megaphone.message;

import android.util.Log;

import com.ixteto.IxtetoNet2.aircraft.megaphone.engine.MegaphoneHeartInfo;
import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.core.message.MsgHead;

import org.json.JSONObject;

public class MegaphoneCmdPacket extends BaseMsgPacket {
    private static final String TAG = MegaphoneCmdPacket.class.getSimpleName();
    private MegaphoneHeartInfo mMegaphoneHeartInfo = null;
    private static final int WORKMODE_COUNT = 2;

    public MegaphoneCmdPacket(MsgHead head, byte[] body) {
        this.setHead(head);
        this.setBody(body);
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        // Other types leave the info null, so getMegaphoneHeartInfo returns null for them.
        if (msg_head.msg_type == 0x1100) {
            JSONObject jsonObject = getBodyJson();
            Log.d(TAG, "mMegaphoneHeartInfo=" + jsonObject);
            // JSONObject.getString throws JSONException when params is missing, and that exception
            // propagates out of parseBody.
            String params = jsonObject.getString("params");
            mMegaphoneHeartInfo = messageParser.getObject(params, MegaphoneHeartInfo.class);
        }
        return this;
    }

    public MegaphoneHeartInfo getMegaphoneHeartInfo() {
        return mMegaphoneHeartInfo;
    }

    public int getWorkMode() {
        // Returns -1 before a heartbeat is parsed and caps the mode at WORKMODE_COUNT: 1 stays 1,
        // 5 becomes 2, and negative values pass through unchanged.
        if (mMegaphoneHeartInfo == null) {
            return -1;
        } else {
            return mMegaphoneHeartInfo.getWorkMode() <= WORKMODE_COUNT ? mMegaphoneHeartInfo.getWorkMode() : WORKMODE_COUNT;
        }
    }


    /**
     * Left empty because the head is supplied by the constructor.
     */
    @Override
    protected void loadHead() {

    }

    @Override
    protected String loadBody() {
        return null;
    }
}
