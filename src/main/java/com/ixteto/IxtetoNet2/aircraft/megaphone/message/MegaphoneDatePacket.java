/*
 * Carries a recorded audio file as an outgoing packet of type 0x1108 addressed to 0x80, handing
 * the open stream to the base class instead of a byte body.
 */
package com.ixteto.IxtetoNet2.aircraft.megaphone.message;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;

import java.io.FileInputStream;

/**
 * 获取文件数据
 */

public class MegaphoneDatePacket extends BaseMsgPacket {
    private FileInputStream fileInputStream;
    public MegaphoneDatePacket(FileInputStream fis) {
        this.fileInputStream =fis;
    }
    @Override
    protected void loadHead() {
        msg_head.msg_type = 0x1108;
        msg_head.msg_dst = 0x80;
    }

    /**
     * Returns the same stream the caller passed in; this class neither reads nor closes it.
     */
    @Override
    public FileInputStream loadFileInputStream() {
        return fileInputStream;
    }

    @Override
    protected String loadBody() {
        return null;
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        return null;
    }
}
