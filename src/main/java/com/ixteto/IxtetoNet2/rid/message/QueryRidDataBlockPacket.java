/*
 * Query with an empty body, sent as type 0x1110. Its getType returns 0x1111, the type that
 * QueryRidDataBlockAckPacket stamps.
 */
package com.ixteto.IxtetoNet2.rid.message;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;

//查询数据块
public class QueryRidDataBlockPacket extends BaseMsgPacket {

    @Override
    protected void loadHead() {
        this.msg_head.msg_type = 0x1110;
        this.msg_head.msg_dst = 0x100;
    }

    @Override
    protected String loadBody() {
        return null;
    }

    @Override
    public int getType() {
        return 0x1111;
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        return this;
    }
}
