package com.ixteto.IxtetoNet2.core.interfaces;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;

/**
 * Gets the received packets of the message types it is registered for in PacketDisPatcher.
 */
public interface IReceiveMessageListener {

    void onReceiveMessage(BaseMsgPacket packet);
}
