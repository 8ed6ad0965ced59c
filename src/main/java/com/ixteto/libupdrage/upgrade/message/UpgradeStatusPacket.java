/*
 * Decodes the aircraft's upgrade report: the factory registered by UpgradeManager builds it from a
 * received head and body, and parseBody fills upgradeStatus from the params object.
 */
package com.ixteto.libupdrage.upgrade.message;

import com.ixteto.IxtetoNet2.aircraft.firmware.bean.UpgradeStatus;
import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.core.message.MsgHead;

import org.json.JSONObject;

/**
 * The aircraft's upgrade report: {"method":"upgrade_status","params":{UpgradeStatus fields}}.
 */
public class UpgradeStatusPacket extends BaseMsgPacket {
    public static final short TYPE = 0x0303;

    /**
     * Null until parseBody runs.
     */
    private UpgradeStatus upgradeStatus;

    public UpgradeStatusPacket(MsgHead head, byte[] body) {
        setHead(head);
        setBody(body);
    }

    public UpgradeStatus getUpgradeStatus() {
        return upgradeStatus;
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        JSONObject params = getBodyJson().optJSONObject("params");
        // A missing params object is parsed as "{}" instead of failing on null.
        upgradeStatus = messageParser.getObject(params == null ? "{}" : params.toString(), UpgradeStatus.class);
        return this;
    }
}
