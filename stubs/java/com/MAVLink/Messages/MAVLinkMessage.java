// Stand-in for the MAVLink Java library's com.MAVLink.Messages.MAVLinkMessage (not served; the app uses a custom dialect).
package com.MAVLink.Messages;

/** Base of every MAVLink message: the sender's system and component ids and the message id. */
public abstract class MAVLinkMessage implements java.io.Serializable {
    public int sysid;
    public int compid;
    public int msgid;
}
