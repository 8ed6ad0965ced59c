/*
 * Decodes a received transfer-progress report into a TransferNotifyInfo, which listeners read
 * through getTransferNotifyInfo. Its status tells whether repeat_id lists packages to send again.
 */
package com.ixteto.IxtetoNet2.aircraft.mission.message;

import com.ixteto.IxtetoNet2.aircraft.mission.engine.TransferNotifyInfo;
import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.core.message.MsgHead;

/**
 * Transfer progress the aircraft reports (0x0333); the body is a TransferNotifyInfo.
 */
public class UploadMissionFileNotifyPacket extends BaseMsgPacket {

    private TransferNotifyInfo transferNotifyInfo;

    public UploadMissionFileNotifyPacket(MsgHead head, byte[] body) {
        setHead(head);
        setBody(body);
    }

    @Override
    protected void loadHead() {
        msg_head.msg_type = 819;
        msg_head.msg_dst = 8;
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        transferNotifyInfo = messageParser.getObject(getBodyString(), TransferNotifyInfo.class);
        // Throwing makes PacketDisPatcher.createPacket drop the packet, so a dispatched one always
        // carries non-null info.
        if (transferNotifyInfo == null) {
            throw new IllegalArgumentException("empty transfer notify");
        }
        return this;
    }

    public TransferNotifyInfo getTransferNotifyInfo() {
        return transferNotifyInfo;
    }
}
