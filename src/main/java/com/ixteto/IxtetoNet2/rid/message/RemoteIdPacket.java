/*
 * Decodes an incoming heartbeat. parseBody takes the string under params in the body JSON and maps
 * it onto RemoteIDHeartbeat. The head uses destination 0x400, not the 0x100 of most sibling
 * packets.
 */
package com.ixteto.IxtetoNet2.rid.message;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.core.message.MsgHead;
import com.ixteto.IxtetoNet2.rid.data.RemoteIDHeartbeat;

public class RemoteIdPacket extends BaseMsgPacket {
    public RemoteIdPacket(MsgHead head, byte[] body) {
        setHead(head);
        setBody(body);
    }

    @Override
    protected void loadHead() {
        this.msg_head.msg_type = 0x1109;
        this.msg_head.msg_dst = 0x400;
    }

    @Override
    protected String loadBody() {
        return null;
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        // getString throws when params is absent, so parseBody fails and heartbeat is not set.
        String params =  getBodyJson().getString("params");
        heartbeat = messageParser.getObject(params, RemoteIDHeartbeat.class);
        return this;
    }

    /**
     * Null until parseBody succeeds.
     */
    private RemoteIDHeartbeat heartbeat;

    public RemoteIDHeartbeat getHeartbeat() {
        return heartbeat;
    }
}
