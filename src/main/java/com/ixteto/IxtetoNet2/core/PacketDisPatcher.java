package com.ixteto.IxtetoNet2.core;

import com.ixteto.IxtetoNet2.core.interfaces.IReceiveMessageListener;
import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.core.message.MsgHead;
import com.ixteto.util.log.IxtetoLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Builds each received packet as the class of its message type, through that class's
 * (MsgHead, byte[]) constructor, parses it and hands it to the listeners registered for the type.
 * A type with no class is handed on as a plain packet with head and body.
 */
public class PacketDisPatcher {

    private static final String TAG = "PacketDisPatcher";

    private static final PacketDisPatcher INSTANCE = new PacketDisPatcher();

    /**
     * message type -> (listener key -> listener)
     */
    private final Map<Short, Map<String, IReceiveMessageListener>> listeners = new ConcurrentHashMap<>();

    /**
     * message type -> builder of its received packets
     */
    private final Map<Short, PacketFactory> packetTypes = new ConcurrentHashMap<>();

    /**
     * Builds the received packet of one message type from its head and body.
     */
    public interface PacketFactory {
        BaseMsgPacket create(MsgHead head, byte[] body) throws Exception;
    }

    private volatile boolean upgrading;

    private PacketDisPatcher() {
        PacketTypes.registerAll(this);
    }

    public static PacketDisPatcher getInstance() {
        return INSTANCE;
    }

    public void registerReceiveListener(String key, short msgType, IReceiveMessageListener listener) {
        if (key == null || listener == null) {
            return;
        }
        Map<String, IReceiveMessageListener> map = listeners.get(msgType);
        if (map == null) {
            listeners.putIfAbsent(msgType, new ConcurrentHashMap<String, IReceiveMessageListener>());
            map = listeners.get(msgType);
        }
        map.put(key, listener);
    }

    public void unRegisterReceiveListener(String key, short msgType) {
        Map<String, IReceiveMessageListener> map = listeners.get(msgType);
        if (map != null && key != null) {
            map.remove(key);
        }
    }

    /**
     * Received packets of msgType are built as packetClass, which must have a public
     * (MsgHead, byte[]) constructor.
     */
    public void registerPacketType(short msgType, Class<? extends BaseMsgPacket> packetClass) {
        final Constructor<? extends BaseMsgPacket> constructor;
        try {
            constructor = packetClass.getConstructor(MsgHead.class, byte[].class);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(packetClass.getName() + " has no (MsgHead, byte[]) constructor", e);
        }
        registerPacketFactory(msgType, (head, body) -> {
            try {
                return constructor.newInstance(head, body);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
            }
        });
    }

    /**
     * Received packets of msgType are built by factory, e.g. {@code RemoteIdPacket::new}.
     */
    public void registerPacketFactory(short msgType, PacketFactory factory) {
        packetTypes.put(msgType, factory);
    }

    public void setUpgrading(boolean upgrading) {
        this.upgrading = upgrading;
    }

    public boolean isUpgrading() {
        return upgrading;
    }

    /**
     * Builds the packet of head's type over body, or null when its class cannot read it.
     */
    public BaseMsgPacket createPacket(MsgHead head, byte[] body) {
        PacketFactory factory = packetTypes.get(head.msg_type);
        BaseMsgPacket packet;
        try {
            if (factory != null) {
                packet = factory.create(head, body);
            } else {
                packet = new ReceivedPacket(head, body);
            }
            packet.parseBody();
        } catch (Exception e) {
            IxtetoLog.w(TAG, "drop " + head + ": " + e);
            return null;
        }
        return packet;
    }

    /**
     * Builds the packet and hands it to every listener registered for its type.
     */
    public void dispatch(MsgHead head, byte[] body) {
        Map<String, IReceiveMessageListener> map = listeners.get(head.msg_type);
        if (map == null || map.isEmpty()) {
            return;
        }
        BaseMsgPacket packet = createPacket(head, body);
        if (packet == null) {
            return;
        }
        for (IReceiveMessageListener listener : map.values()) {
            try {
                listener.onReceiveMessage(packet);
            } catch (Exception e) {
                IxtetoLog.w(TAG, "listener failed on " + head, e);
            }
        }
    }

    /**
     * A received packet of a type with no class of its own.
     */
    public static class ReceivedPacket extends BaseMsgPacket {
        public ReceivedPacket(MsgHead head, byte[] body) {
            setHead(head);
            setBody(body);
        }
    }
}
