package com.ixteto.IxtetoNet2.core.message;

import com.ixteto.IxtetoNet2.core.utils.UdpConfig;

/**
 * Head of every packet on the link. Wire layout, big-endian, UdpConfig.HEAD_LENGTH bytes:
 * msg_type(2) msg_dst(2) package_id(2) length(2) flag(1), then the body. length counts head and
 * body. flag 0x40 asks for an ack, 0x80 marks the last package.
 */
public class MsgHead {

    public static final byte FLAG_NEED_ACK = 0x40;
    public static final byte FLAG_LAST_PACKAGE = (byte) 0x80;

    public short msg_type;
    public short msg_dst;
    public short package_id;
    public short length;
    public byte flag;

    public MsgHead() {
    }

    public MsgHead(short msg_type, short msg_dst) {
        this.msg_type = msg_type;
        this.msg_dst = msg_dst;
    }

    /**
     * Writes the head into buffer at offset.
     */
    public void write(byte[] buffer, int offset) {
        putShort(buffer, offset, msg_type);
        putShort(buffer, offset + 2, msg_dst);
        putShort(buffer, offset + 4, package_id);
        putShort(buffer, offset + 6, length);
        buffer[offset + 8] = flag;
    }

    /**
     * Reads a head from buffer at offset; the buffer must hold UdpConfig.HEAD_LENGTH bytes there.
     */
    public static MsgHead read(byte[] buffer, int offset) {
        MsgHead head = new MsgHead();
        head.msg_type = getShort(buffer, offset);
        head.msg_dst = getShort(buffer, offset + 2);
        head.package_id = getShort(buffer, offset + 4);
        head.length = getShort(buffer, offset + 6);
        head.flag = buffer[offset + 8];
        return head;
    }

    /**
     * Head and body as one datagram.
     */
    public byte[] pack(byte[] body, int bodyLength) {
        byte[] data = new byte[UdpConfig.HEAD_LENGTH + bodyLength];
        write(data, 0);
        if (bodyLength > 0) {
            System.arraycopy(body, 0, data, UdpConfig.HEAD_LENGTH, bodyLength);
        }
        return data;
    }

    public boolean isNeedAck() {
        return (flag & FLAG_NEED_ACK) != 0;
    }

    public boolean isLastPackage() {
        return (flag & FLAG_LAST_PACKAGE) != 0;
    }

    private static void putShort(byte[] buffer, int offset, short value) {
        buffer[offset] = (byte) (value >> 8);
        buffer[offset + 1] = (byte) value;
    }

    private static short getShort(byte[] buffer, int offset) {
        return (short) (((buffer[offset] & 0xFF) << 8) | (buffer[offset + 1] & 0xFF));
    }

    @Override
    public String toString() {
        return "MsgHead{type=0x" + Integer.toHexString(msg_type & 0xFFFF)
                + ", dst=0x" + Integer.toHexString(msg_dst & 0xFFFF)
                + ", package_id=" + (package_id & 0xFFFF)
                + ", length=" + (length & 0xFFFF)
                + ", flag=0x" + Integer.toHexString(flag & 0xFF) + "}";
    }
}
