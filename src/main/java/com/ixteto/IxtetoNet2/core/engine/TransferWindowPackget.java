/*
 * Packet for a transfer window report. The constructor stores a received head and body, and
 * parseBody copies window, status and type from the body JSON into fields that the getters return.
 * loadHead sets the outgoing message type and destination.
 */
package com.ixteto.IxtetoNet2.core.engine;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.core.message.MsgHead;
import com.ixteto.util.log.IxtetoLog;

public class TransferWindowPackget extends BaseMsgPacket {

    private long window;
    private int status;
    private int type;

    public long getWindow() {
        return window;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the type parsed from the body, so it is 0 until parseBody runs.
     */
    @Override
    public int getType() {
        return type;
    }

    public TransferWindowPackget(MsgHead head, byte[] body) {
        this.setHead(head);
        this.setBody(body);
    }

    @Override
    protected void loadHead() {
        msg_head.msg_type = 0x335;
        msg_head.msg_dst = 0x400;
    }

    @Override
    protected String loadBody() {
        return null;
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        IxtetoLog.d("TAG_UPLOAD TransferWindowPackget parseBody: " + getBodyString());
        window = getBodyJson().getLong("window");
        status = getBodyJson().getInt("status");
        type = getBodyJson().getInt("type");
        return this;
    }
}
