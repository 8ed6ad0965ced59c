/*
 * Decodes the reply to a data-block setting. It maps the body JSON onto RemoteIDResponse and keeps
 * only whether status equals 0.
 */
package com.ixteto.IxtetoNet2.rid.message;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.core.message.MsgHead;
import com.ixteto.IxtetoNet2.rid.data.RemoteIDResponse;

//设置RID数据块应答
public class SetRidDataBlockAckPacket extends BaseMsgPacket {
    public SetRidDataBlockAckPacket(MsgHead head, byte[] body) {
        setHead(head);
        setBody(body);
    }

    @Override
    protected void loadHead() {
        this.msg_head.msg_type = 0x110F;
        this.msg_head.msg_dst = 0x100;
    }

    @Override
    protected String loadBody() {
        return null;
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        RemoteIDResponse remoteIDResponse = messageParser.getObject(getBodyJson().toString(), RemoteIDResponse.class);
        // Only status 0 is success; any non-zero code leaves isSuccess false.
        isSuccess = remoteIDResponse.status == 0;
        return this;
    }

    /**
     * False until parseBody runs.
     */
    private boolean isSuccess;

    public boolean isSuccess() {
        return isSuccess;
    }
}
