package com.ixteto.internal.sdk.product;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;

/**
 * A JSON request to the flight controller: a parameter write or read, or a command. Its key
 * pairs it with the reply ("param:NAME" or "cmd:METHOD" followed by the command's params).
 */
public class FmuPacket extends BaseMsgPacket {

    private final short type;
    private final short dst;
    private final String body;
    private final String key;

    public FmuPacket(short type, short dst, String body, String key) {
        this.type = type;
        this.dst = dst;
        this.body = body;
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    @Override
    protected void loadHead() {
        msg_head.msg_type = type;
        msg_head.msg_dst = dst;
    }

    @Override
    protected String loadBody() {
        return body;
    }
}
