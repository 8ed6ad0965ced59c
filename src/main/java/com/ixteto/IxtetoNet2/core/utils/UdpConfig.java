package com.ixteto.IxtetoNet2.core.utils;

/**
 * Fixed values of the UDP link. The main ports come from SDKConfig; the LiveDeck (nest) link
 * uses its own pair below.
 */
public class UdpConfig {

    /**
     * Bytes of MsgHead on the wire: msg_type, msg_dst, package_id, length (2 each) and flag (1).
     */
    public static final int HEAD_LENGTH = 9;

    /**
     * Largest datagram read or written on the link.
     */
    public static final int MAX_PACKET_LENGTH = 64 * 1024;

    /**
     * The aircraft side is reached through the local proxy on this machine.
     */
    public static final String FLY_ROUTE_HOST_USB_ADDR = "127.0.0.1";

    public static final int SEND_UDP_PORT_LIVEDECK = 15683;

    public static final int RECEIVE_UDP_PORT_LIVEDECK = 15684;
}
