/*
 * Wraps a raw audio buffer as an outgoing packet of type 0x1108 addressed to 0x80, with the bytes
 * as its body.
 */
package com.ixteto.IxtetoNet2.aircraft.megaphone.message;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;

/**
 * 获取音频字节数据
 */

public class MegaphoneByteDatePacket extends BaseMsgPacket {
    /**
     * The caller's array is kept as it is, not copied.
     */
    private byte[] dates;
    public MegaphoneByteDatePacket(byte[] fis) {
        this.dates =fis;
    }
    @Override
    protected void loadHead() {
        msg_head.msg_type = 0x1108;
        msg_head.msg_dst = 0x80;
    }

    @Override
    public byte[] getBody() {
        return dates;
    }

    @Override
    protected byte[] loadBodyToByte() {
       return dates;
    }



    @Override
    protected String loadBody() {
        return null;
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        return null;
    }
}
