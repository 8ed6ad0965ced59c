/*
 * Keeps one UDP socket open toward the aircraft's proxy and moves packets both ways.
 * openConnection binds it and starts a daemon thread that splits each datagram into head and body
 * for PacketDisPatcher, and closeConnection ends that thread. sendPacket numbers each packet from
 * one shared counter, or cuts a file stream into chunked packets. Connection listeners hear of
 * each open and close.
 */
package com.ixteto.IxtetoNet2.core;

import com.ixteto.IxtetoNet2.aircraft.mission.engine.MissionFileInfo;
import com.ixteto.IxtetoNet2.aircraft.mission.message.MissionTransferPacket;
import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.core.message.MsgHead;
import com.ixteto.IxtetoNet2.core.utils.UdpConfig;
import com.ixteto.common.SDKConfig;
import com.ixteto.util.log.IxtetoLog;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The UDP link to the aircraft through the local proxy: packets go to
 * FLY_ROUTE_HOST_USB_ADDR:SDKConfig.UDP_PORT_SEND(), and datagrams read on
 * SDKConfig.UDP_PORT_RECEIVE() go to PacketDisPatcher.
 */
public class ConnectionManager2 {

    private static final String TAG = "ConnectionManager2";

    /**
     * Body bytes per packet when a stream is sent.
     */
    public static final int STREAM_CHUNK = 1024;

    private static final ConnectionManager2 INSTANCE = new ConnectionManager2();

    /**
     * Shared by single packets and stream chunks; the cast to short wraps, so counter value 32768
     * goes out as -32768.
     */
    private final AtomicInteger packageId = new AtomicInteger();
    /**
     * Copy-on-write, so listeners can be added or removed while open or close walks the list.
     */
    private final CopyOnWriteArrayList<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    /**
     * Null means closed; readers copy it once so a concurrent close cannot change it mid-send.
     */
    private volatile DatagramSocket socket;
    private volatile Thread receiveThread;
    private volatile MissionFileInfo currentUploadMission;

    /**
     * Told when the link is opened or closed.
     */
    public interface ConnectionListener {
        void onConnectionChanged(boolean open);
    }

    private ConnectionManager2() {
    }

    public static ConnectionManager2 getInstance_() {
        return INSTANCE;
    }

    /**
     * Binds the receive port and starts reading. Does nothing when already open.
     */
    public synchronized void openConnection() {
        if (socket != null) {
            return;
        }
        try {
            // Created unbound so address reuse is set before bind, where it takes effect.
            DatagramSocket s = new DatagramSocket(null);
            s.setReuseAddress(true);
            s.bind(new InetSocketAddress(InetAddress.getByName(UdpConfig.FLY_ROUTE_HOST_USB_ADDR), SDKConfig.UDP_PORT_RECEIVE()));
            socket = s;
        } catch (IOException e) {
            IxtetoLog.w(TAG, "openConnection failed", e);
            return;
        }
        // The loop gets this socket itself, so it ends on this socket's close even if a later open
        // replaces the field.
        final DatagramSocket s = socket;
        receiveThread = new Thread(() -> receiveLoop(s), "udp-receive");
        receiveThread.setDaemon(true);
        receiveThread.start();
        IxtetoLog.debug_i(TAG, "open, receive on " + SDKConfig.UDP_PORT_RECEIVE() + ", send to " + SDKConfig.UDP_PORT_SEND());
        // Listeners run on the caller's thread while this object's lock is held.
        for (ConnectionListener listener : connectionListeners) {
            listener.onConnectionChanged(true);
        }
    }

    public synchronized void closeConnection() {
        DatagramSocket s = socket;
        if (s == null) {
            return;
        }
        // Cleared before close so senders see the link closed; close makes the blocked receive
        // throw, which ends receiveLoop.
        socket = null;
        s.close();
        receiveThread = null;
        IxtetoLog.debug_i(TAG, "closed");
        for (ConnectionListener listener : connectionListeners) {
            listener.onConnectionChanged(false);
        }
    }

    public boolean isConnected() {
        return socket != null;
    }

    public void addConnectionListener(ConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(ConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /**
     * The mission file whose transfer was last requested, or null.
     */
    public MissionFileInfo getCurrentUploadMission() {
        return currentUploadMission;
    }

    /**
     * Sends one packet, or, when it hands a stream, the stream's content as a run of packets with
     * the last one flagged. Returns false when the link is closed or the send fails.
     */
    public boolean sendPacket(BaseMsgPacket packet) {
        DatagramSocket s = socket;
        if (s == null) {
            IxtetoLog.debug_i(TAG, "not connected, drop " + packet.getClass().getSimpleName());
            return false;
        }
        if (packet instanceof MissionTransferPacket) {
            // Recorded before sending, so it is kept even when the send then fails.
            currentUploadMission = ((MissionTransferPacket) packet).getMissionFileInfo();
        }
        FileInputStream stream = packet.loadFileInputStream();
        if (stream != null) {
            return sendStream(s, packet, stream);
        }
        byte[] body = packet.loadPacket();
        MsgHead head = packet.getHead();
        int bodyLength = body == null ? 0 : body.length;
        // With uploadFileVersion nonzero, the head's id and length stay as the packet set them.
        // Otherwise a 30-byte body, for example, goes out with length HEAD_LENGTH + 30.
        if (packet.uploadFileVersion == 0) {
            head.package_id = (short) packageId.getAndIncrement();
            head.length = (short) (UdpConfig.HEAD_LENGTH + bodyLength);
        }
        return send(s, head.pack(body, bodyLength));
    }

    private boolean sendStream(DatagramSocket s, BaseMsgPacket packet, FileInputStream stream) {
        // Its returned body is discarded; the chunks read from the stream replace it, and the head
        // is reused for each one.
        packet.loadPacket();
        MsgHead head = packet.getHead();
        byte[] chunk = new byte[STREAM_CHUNK];
        try {
            // Reads one chunk ahead so the last one can be flagged. A 2500-byte file read in full
            // chunks gives 1024, 1024 and 452 bytes, with only the third flagged; an empty file
            // sends nothing and returns true.
            int read = stream.read(chunk);
            while (read > 0) {
                // A fresh buffer each step, since the read-ahead must not overwrite the chunk
                // still to be sent.
                byte[] next = new byte[STREAM_CHUNK];
                int nextRead = stream.read(next);
                head.package_id = (short) packageId.getAndIncrement();
                head.length = (short) (UdpConfig.HEAD_LENGTH + read);
                head.flag = nextRead > 0 ? 0 : MsgHead.FLAG_LAST_PACKAGE;
                // The first failed send stops the run, and later chunks are not sent.
                if (!send(s, head.pack(chunk, read))) {
                    return false;
                }
                chunk = next;
                read = nextRead;
            }
            return true;
        } catch (IOException e) {
            IxtetoLog.w(TAG, "read stream failed", e);
            return false;
        } finally {
            // The stream is closed on every exit: success, read error or failed send.
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }

    private boolean send(DatagramSocket s, byte[] data) {
        try {
            s.send(new DatagramPacket(data, data.length,
                    InetAddress.getByName(UdpConfig.FLY_ROUTE_HOST_USB_ADDR), SDKConfig.UDP_PORT_SEND()));
            return true;
        } catch (IOException e) {
            IxtetoLog.w(TAG, "send failed", e);
            return false;
        }
    }

    private void receiveLoop(DatagramSocket s) {
        // One buffer is reused for every datagram; the body is copied out before dispatch so the
        // next receive cannot overwrite it.
        byte[] buffer = new byte[UdpConfig.MAX_PACKET_LENGTH];
        while (!s.isClosed()) {
            DatagramPacket datagram = new DatagramPacket(buffer, buffer.length);
            try {
                s.receive(datagram);
            } catch (IOException e) {
                break;
            }
            int length = datagram.getLength();
            // Datagrams too short to hold a head are skipped.
            if (length < UdpConfig.HEAD_LENGTH) {
                continue;
            }
            MsgHead head = MsgHead.read(buffer, 0);
            byte[] body = new byte[length - UdpConfig.HEAD_LENGTH];
            System.arraycopy(buffer, UdpConfig.HEAD_LENGTH, body, 0, body.length);
            // Dispatch runs on this thread, so a slow listener delays the next receive.
            PacketDisPatcher.getInstance().dispatch(head, body);
        }
    }
}
