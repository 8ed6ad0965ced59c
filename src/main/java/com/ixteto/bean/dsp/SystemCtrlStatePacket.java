/*
 * Wraps a received header and body and, once parseBody runs, exposes the body's params field as a
 * SystemCtrlState.
 */
package com.ixteto.bean.dsp;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.core.message.MsgHead;

public class SystemCtrlStatePacket extends BaseMsgPacket {

    /**
     * 系统状态信息
     */
    private SystemCtrlState ctrlState;

    public SystemCtrlStatePacket(MsgHead msgHead, byte[] buffer){
        setHead(msgHead);
        setBody(buffer);
    }

    /**
     * Returns null until parseBody has been called.
     */
    public SystemCtrlState getSystemCtrlState(){
        return this.ctrlState;
    }


    @Override
    public BaseMsgPacket parseBody() throws Exception {
        // Reads params as a string, then the inherited messageParser maps that string to a
        // SystemCtrlState.
        String param = getBodyJson().optString("params");
        this.ctrlState = messageParser.getObject(param,SystemCtrlState.class);
        return this;
    }

    @Override
    protected String loadBody() {
        return null;
    }

    @Override
    protected void loadHead() {

    }
}
