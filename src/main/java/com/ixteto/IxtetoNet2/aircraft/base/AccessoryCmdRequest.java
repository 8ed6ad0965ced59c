/*
 * Builds an outgoing accessory command. It sets head type 0x1106 and destination 0x80, and
 * serializes the bean as JSON after forcing its method to COMMON_COMMAND. getType hashes the
 * command string, so an AccessoryAckPacket parsed with the same command reports the same type.
 */
package com.ixteto.IxtetoNet2.aircraft.base;

import com.ixteto.IxtetoNet2.aircraft.flycontroller.util.TransformUtils;
import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.util.log.IxtetoLog;

public class AccessoryCmdRequest extends BaseMsgPacket {
    private RequestCmdBean requestCmdBean;

    public void setRequestCmdBean(RequestCmdBean requestCmdBean) {

        this.requestCmdBean = requestCmdBean;
        // The shared static counter is pre-incremented, so every call consumes a fresh id,
        // including replacing the bean.
        this.requestCmdBean.setId(++TransformUtils.msgId);

    }


    public AccessoryCmdRequest( RequestCmdBean params) {
        setRequestCmdBean(params);
    }

    @Override
    protected void loadHead() {
        this.msg_head.msg_type = 0x1106;
        this.msg_head.msg_dst = 0x80;
    }

    @Override
    protected String loadBody() {
        this.requestCmdBean.setMethod("COMMON_COMMAND");
        String tempString = messageParser.gsonParser.toJson(this.requestCmdBean,this.requestCmdBean.getClass());
        IxtetoLog.d("CommonCmdRequest", "CommonCmdRequest send msg: " + tempString);
        return tempString;
    }

    @Override
    public int getType() {
        return requestCmdBean.getCommand().hashCode();
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        return this;
    }
}
