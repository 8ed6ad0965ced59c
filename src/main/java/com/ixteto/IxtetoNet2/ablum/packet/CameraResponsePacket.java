package com.ixteto.IxtetoNet2.ablum.packet;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.core.message.MsgHead;

/**
 * JSON answer of the camera to an album request (0x0611 list and delete, 0x0615 file transfer).
 */
public class CameraResponsePacket extends BaseMsgPacket {

    public CameraResponsePacket(MsgHead head, byte[] body) {
        setHead(head);
        setBody(body);
    }
}
