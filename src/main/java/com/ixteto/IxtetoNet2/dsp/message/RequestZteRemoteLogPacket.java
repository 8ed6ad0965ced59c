/*
 * Wraps an incoming raw-byte message. parseBody keeps the message body unparsed for getData, and
 * getType reports a fixed type code from an override.
 */
package com.ixteto.IxtetoNet2.dsp.message;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.core.message.MsgHead;

public class RequestZteRemoteLogPacket extends BaseMsgPacket {
    public RequestZteRemoteLogPacket(MsgHead msgHead,byte[] srcData) {
        setHead(msgHead);
        setBody(srcData);
    }

    @Override
    protected void loadHead() {

    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        this.bytes = getMsgBody();
        return this;
    }

    public byte[] getData() {
        // Null until parseBody has run.
        return bytes;
    }

    @Override
    protected String loadBody() {
        return null;
    }

    @Override
    public int getType() {
        return 1926743752;
    }

    private byte[] bytes;

}
