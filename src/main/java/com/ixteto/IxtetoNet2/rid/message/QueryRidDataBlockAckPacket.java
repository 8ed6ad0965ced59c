/*
 * Decodes the reply to a data-block query. parseBody maps the body JSON onto RemoteIDResponse and
 * keeps only its DataBlockStatus.
 */
package com.ixteto.IxtetoNet2.rid.message;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.core.message.MsgHead;
import com.ixteto.IxtetoNet2.rid.data.RemoteIDResponse;

public class QueryRidDataBlockAckPacket extends BaseMsgPacket {

    public QueryRidDataBlockAckPacket(MsgHead head, byte[] body) {
        setHead(head);
        setBody(body);
    }

    @Override
    protected void loadHead() {
        this.msg_head.msg_type = 0x1111;
        this.msg_head.msg_dst = 0x100;
    }

    @Override
    protected String loadBody() {
        return null;
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        RemoteIDResponse remoteIDResponse = messageParser.getObject(getBodyJson().toString(), RemoteIDResponse.class);
        // Copies DataBlockStatus as received; unlike the other acks here, status is not checked.
        DataBlockStatus = remoteIDResponse.DataBlockStatus;
        return this;
    }

    /**
     * Zero until parseBody runs.
     */
    private int DataBlockStatus;

    public int getDataBlockStatus() {
        return DataBlockStatus;
    }
}
