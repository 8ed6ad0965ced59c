/*
 * Wraps a received accessory acknowledgement: the constructor stores the message head and raw
 * body, and parseBody reads the body's JSON "command" and "params" fields, turning params into a
 * CommonCmdParams exposed as CommandInfoInternal. parseBody must run first; until then getType
 * returns 0 and getCommandInfoInternal returns null.
 */
package com.ixteto.IxtetoNet2.aircraft.base;

import android.text.TextUtils;

import com.ixteto.IxtetoNet2.aircraft.engine.CommonCmdParams;
import com.ixteto.IxtetoNet2.aircraft.flycontroller.engine.CommandInfoInternal;
import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.core.message.MsgHead;
import com.ixteto.util.log.IxtetoLog;

public class AccessoryAckPacket extends BaseMsgPacket {

    private CommandInfoInternal mBaseCmdParams;



    private String mCommand;

    public AccessoryAckPacket(MsgHead msgHead, byte[] bytes) {
        super();
        setHead(msgHead);
        setBody(bytes);
    }

    public CommandInfoInternal getCommandInfoInternal() {
        return mBaseCmdParams;
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        IxtetoLog.debug_i("CommonCmdRequestAck", "Accessory Command receiver " + getBodyString());


        mCommand = getBodyJson().getString("command");

        String bodyParams = getBodyJson().getString("params");
        mBaseCmdParams = messageParser.getObject(bodyParams, CommonCmdParams.class);

        return this;
    }

    @Override
    public int getType() {
        // A null or empty command gives type 0. Otherwise the type is the command string's
        // hashCode.
        if (TextUtils.isEmpty(mCommand)) {
            return 0;
        }

        return mCommand.hashCode();
    }

    @Override
    protected void loadHead() {

    }

    @Override
    public String loadBody() {
        return null;
    }

}
