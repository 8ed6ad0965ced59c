package com.ixteto.IxtetoNet2.ablum.packet;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.core.message.MsgHead;

/**
 * Album file data from the camera (0x0613). A data package (str_reply 0) holds a 4-byte check
 * value (sum of the following 4-byte words), the 4-byte file number, then the file bytes, all
 * little-endian; its package id numbers it in the file. A package with the need-ack flag
 * (str_reply 1) ends a window: its body is the file number and its package id the last package
 * sent, and it asks the app to confirm or to ask again for what is missing.
 */
public class CameraDataPacket extends BaseMsgPacket {

    public int str_reply;

    public CameraDataPacket(MsgHead head, byte[] body) {
        setHead(head);
        setBody(body);
        str_reply = head.isNeedAck() ? 1 : 0;
    }
}
