/*
 * Message packet that carries a ready-made byte payload as its body, with type and destination
 * supplied by the sender.
 */
package com.ixteto.internal.upload;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;

public class UploadFilePacket extends BaseMsgPacket {

    private byte[] bytes;
    private short dst;
    private short msgType;

    public UploadFilePacket(short msgType, short dst, byte[] msg) {
        super();
        this.bytes = msg;
        this.dst = dst;
        this.msgType = msgType;
    }

    @Override
    protected String loadBody() {
        return null;
    }

    @Override
    protected byte[] loadBodyToByte() {
        // The stored array is returned as the body unchanged, with no encoding step.
        return bytes;
    }

    @Override
    public int getType() {
        return msgType;
    }

    @Override
    public UploadFilePacket parseBody() throws Exception {

        // No decoding takes place; the same instance is returned.
        return this;
    }

    @Override
    protected void loadHead() {
        // Type and destination given to the constructor are copied into the header here.
        msg_head.msg_type = msgType;
        msg_head.msg_dst = dst;
    }


    @Override
    public String toString() {
        return "UploadFilePacket{" +
                "msgType=" + Integer.toHexString(msgType) +
                ", dst=" + Integer.toHexString(dst) +
                ", bytes=" + bytes.length +
                '}';
    }
}
