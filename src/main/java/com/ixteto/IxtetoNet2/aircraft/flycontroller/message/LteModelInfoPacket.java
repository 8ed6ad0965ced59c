/*
 * Wraps a received message whose JSON params hold an LteModelInfo. The constructor keeps head and
 * body, parseBody maps params through messageParser, and getLteModelInfo returns null until then.
 */
package com.ixteto.IxtetoNet2.aircraft.flycontroller.message;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.core.message.MsgHead;
import com.ixteto.common.flycontroller.evo2.LteModelInfo;

import org.json.JSONObject;

public class LteModelInfoPacket extends BaseMsgPacket {

    public LteModelInfo getLteModelInfo() {
        return lteModelInfo;
    }

    /**
     * Package-private, so classes in this package can read or replace the field directly,
     * bypassing parseBody.
     */
    LteModelInfo lteModelInfo;

    public LteModelInfoPacket(MsgHead head, byte[] body) {
        setHead(head);
        setBody(body);
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        JSONObject jo = getBodyJson();
        String params = jo.getString("params");
        lteModelInfo = messageParser.getObject(params, LteModelInfo.class);

        return this;
    }

    @Override
    protected void loadHead() {

    }

    @Override
    protected String loadBody() {
        return null;
    }
}
