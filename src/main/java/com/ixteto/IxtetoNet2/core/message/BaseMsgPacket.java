package com.ixteto.IxtetoNet2.core.message;

import com.ixteto.util.okhttp.utils.MessageParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

/**
 * One message of the link. A packet to send fills its head in loadHead() and its body in
 * loadBody() (JSON text) or loadBodyToByte() (raw bytes), or hands a stream through
 * loadFileInputStream(). A received packet is built through its (MsgHead, byte[]) constructor
 * and read in parseBody().
 */
public abstract class BaseMsgPacket {

    protected static final MessageParser messageParser = new MessageParser();

    protected MsgHead msg_head = new MsgHead();

    private byte[] msg_body;

    /**
     * 0: the connection numbers the packet and sets its length. 1: the sender has set
     * package_id, length and flag in the head itself.
     */
    public int uploadFileVersion;

    public BaseMsgPacket() {
    }

    /**
     * Sets msg_type and msg_dst of an outgoing packet.
     */
    protected void loadHead() {
    }

    /**
     * JSON body of an outgoing packet, or null.
     */
    protected String loadBody() {
        return null;
    }

    /**
     * Raw body of an outgoing packet; by default the text of loadBody().
     */
    protected byte[] loadBodyToByte() {
        String body = loadBody();
        return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * A stream whose content goes out as a run of packets of this head, instead of one body.
     */
    public FileInputStream loadFileInputStream() {
        return null;
    }

    /**
     * Reads the received body into the packet's fields.
     */
    public BaseMsgPacket parseBody() throws Exception {
        return this;
    }

    /**
     * Key of the packet: its message type unless a subclass says otherwise (requests return
     * the type of their reply).
     */
    public int getType() {
        return msg_head.msg_type & 0xFFFF;
    }

    public void setHead(MsgHead head) {
        this.msg_head = head;
    }

    public MsgHead getHead() {
        return msg_head;
    }

    public void setBody(byte[] body) {
        this.msg_body = body;
    }

    public byte[] getBody() {
        return msg_body;
    }

    public byte[] getMsgBody() {
        return msg_body;
    }

    public String getBodyString() {
        byte[] body = getMsgBody();
        return body == null ? "" : new String(body, StandardCharsets.UTF_8);
    }

    /**
     * The body as JSON; an empty object when it is not JSON.
     */
    public JSONObject getBodyJson() {
        try {
            return new JSONObject(getBodyString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public int getIntPackageId() {
        return msg_head.package_id & 0xFFFF;
    }

    /**
     * Loads head and body of an outgoing packet: loadHead(), then the body from loadBodyToByte().
     * Kept as the packet's body, so getBody() reads what was sent.
     */
    public byte[] loadPacket() {
        loadHead();
        byte[] body = loadBodyToByte();
        msg_body = body;
        return body;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + msg_head + ", body=" + getBodyString() + "}";
    }
}
