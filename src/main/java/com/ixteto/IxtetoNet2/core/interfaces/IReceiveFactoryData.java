/*
 * Callback that receives factory-test MCU JSON data as a message packet.
 */
package com.ixteto.IxtetoNet2.core.interfaces;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;

public interface IReceiveFactoryData {
    public void onReceiveFactoryTestMcuJsonData(BaseMsgPacket baseMsgPacket);
}
