/*
 * Builds a message packet with type 770 and destination 1. Its body is JSON holding a method of
 * "start_upgrade" and params with a command and devid. The stop flag and device id given to the
 * constructor decide those params.
 */
package com.ixteto.libupdrage.upgrade.message;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * <b>功能描述：</b>根据协议组织消息包体<br>
 */
public class SingleUpgradePacket extends BaseMsgPacket {

    private boolean isStop;
    private int devId;

    public SingleUpgradePacket(boolean stop, int devId) {
        isStop = stop;
        this.devId = devId;
    }


    @Override
    protected void loadHead() {
        msg_head.msg_type = 770;
        msg_head.msg_dst = 1;
    }

    @Override
    protected String loadBody() {
        HashMap<String, Object> cmndContentMap = new HashMap<String, Object>();
        // 固件升级
        cmndContentMap.put("method", "start_upgrade");
        HashMap<String, String> paramMap = new HashMap<String, String>();

        // A stop request sends command "0" and any other sends "1"; for example stop=true, devId=5
        // gives command "0" and devid "5".
        paramMap.put("command", isStop ? "0" : "1");
        paramMap.put("devid", String.valueOf(devId));

        cmndContentMap.put("params", paramMap);

        String body = new Gson().toJson(cmndContentMap);

        return body;

    }

    /**
     * The packet only builds outgoing messages; parsing a body always returns null.
     */
    @Override
    public BaseMsgPacket parseBody() throws Exception {
        return null;
    }


}
