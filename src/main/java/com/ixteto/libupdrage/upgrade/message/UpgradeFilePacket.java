/*
 * Builds the two packets of a firmware hand-over, chosen by constructor: the announcement carries
 * a JSON body and no stream, and the content packet carries no body but a fresh FileInputStream of
 * the file. UpgradeManager.startUpgrade sends the announcement first and the content second.
 */
package com.ixteto.libupdrage.upgrade.message;

import com.google.gson.Gson;
import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;

/**
 * Hands a firmware file to the aircraft: first announced (type 0x0301, its name, size, md5 and
 * header), then sent as a run of packets (type 0x0300) whose last one is flagged.
 */
public class UpgradeFilePacket extends BaseMsgPacket {
    public static final short TYPE_INFO = 0x0301;
    public static final short TYPE_DATA = 0x0300;

    private final File file;
    /**
     * True only for the content packet; loadHead, loadBody and loadFileInputStream all branch on
     * it.
     */
    private final boolean data;
    private final String md5;
    private final String headerInfo;
    private final boolean force;

    /**
     * The announcement of file.
     */
    public UpgradeFilePacket(File file, String md5, String headerInfo, boolean force) {
        this.file = file;
        this.data = false;
        this.md5 = md5;
        this.headerInfo = headerInfo;
        this.force = force;
    }

    /**
     * The content of file.
     */
    public UpgradeFilePacket(File file) {
        this.file = file;
        this.data = true;
        this.md5 = null;
        this.headerInfo = null;
        this.force = false;
    }

    @Override
    protected void loadHead() {
        msg_head.msg_type = data ? TYPE_DATA : TYPE_INFO;
        msg_head.msg_dst = 1;
    }

    @Override
    protected String loadBody() {
        if (data) {
            return null;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", file.getName());
        params.put("size", file.length());
        params.put("md5", md5);
        // A null header is sent as an empty string, and force goes as 1 or 0, so true gives
        // "force":1.
        params.put("header", headerInfo == null ? "" : headerInfo);
        params.put("force", force ? 1 : 0);
        HashMap<String, Object> body = new HashMap<>();
        body.put("method", "upgrade_file");
        body.put("params", params);
        // HashMap keeps no key order, so the order of fields in the JSON may vary.
        return new Gson().toJson(body);
    }

    @Override
    public FileInputStream loadFileInputStream() {
        if (!data) {
            return null;
        }
        try {
            // Each call opens a new stream that this class does not close; a missing file yields
            // null instead of an exception.
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
