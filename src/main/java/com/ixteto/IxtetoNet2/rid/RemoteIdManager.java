/*
 * Keeps one shared manager that sends Remote ID setting packets and routes their replies. init
 * registers the instance with PacketDisPatcher for seven message types under one key. Incoming
 * packets arrive in onReceiveMessage, which either fans a heartbeat out to the listener list or
 * hands an ack's result to callbackSucc under the packet's type. Each setter builds one packet and
 * passes it, with its callback, to sendPacket. cancel unregisters everything and drops the shared
 * instance, so the next getInstance builds and registers a fresh one.
 */
package com.ixteto.IxtetoNet2.rid;

import android.location.Location;

import com.ixteto.IxtetoNet2.core.BaseController;
import com.ixteto.IxtetoNet2.core.PacketDisPatcher;
import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.rid.data.DescriptionType;
import com.ixteto.IxtetoNet2.rid.data.RemoteIdMarketRegion;
import com.ixteto.IxtetoNet2.rid.data.RemoteIdUAVId;
import com.ixteto.IxtetoNet2.rid.message.OperatorIdAckPacket;
import com.ixteto.IxtetoNet2.rid.message.OperatorIdPacket;
import com.ixteto.IxtetoNet2.rid.message.PilotLocationPacket;
import com.ixteto.IxtetoNet2.rid.message.QueryRidDataBlockAckPacket;
import com.ixteto.IxtetoNet2.rid.message.QueryRidDataBlockPacket;
import com.ixteto.IxtetoNet2.rid.message.RemoteIdPacket;
import com.ixteto.IxtetoNet2.rid.message.SelfIDAckPacket;
import com.ixteto.IxtetoNet2.rid.message.SetRIDEnablePacket;
import com.ixteto.IxtetoNet2.rid.message.SetRidDataBlockAckPacket;
import com.ixteto.IxtetoNet2.rid.message.SetRidDataBlockPacket;
import com.ixteto.IxtetoNet2.rid.message.SetSelfIDPacket;
import com.ixteto.IxtetoNet2.rid.message.UVAIdAckPacket;
import com.ixteto.IxtetoNet2.rid.message.UVAIdPacket;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.dsp.IxtetoCancellable;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * rid设置管理器
 * 管理rid的设置 ，以及上报信息的接收
 *
 */
public class RemoteIdManager extends BaseController<Integer> implements IxtetoCancellable {

    private static final String TAG = "RemoteIdManager";
    /**
     * One key is used for every registration, and destroy must unregister with this same key and
     * the same seven types.
     */
    private static final String REGISTER_MESSAGE_KEY = "RemoteIdManagerKey";
    // singleton
    private static RemoteIdManager instance = null;
    // remote id listener
    private final CopyOnWriteArrayList<OnRemoteIdListener> remoteIdListeners;

    /**
     * Private, so instances come only from getInstance. The listener list is created before init
     * registers this object, so a message dispatched right after registration finds the list in
     * place.
     */
    private RemoteIdManager() {
        super();
        remoteIdListeners = new CopyOnWriteArrayList<>();
        init();
    }

    /**
     * @return
     */
    public synchronized static RemoteIdManager getInstance() {
        // cancel() clears instance, so a call after it creates a new manager with its message
        // types registered.
        if (null == instance) {
            instance = new RemoteIdManager();
        }
        return instance;
    }

    /**
     * Each number is a message type the dispatcher should deliver here. onReceiveMessage tells
     * packets apart by class, not by these numbers, so a type added here also needs a matching
     * branch there.
     */
    @Override
    public void init() {
        // register message listener
        PacketDisPatcher.getInstance().registerReceiveListener(REGISTER_MESSAGE_KEY, (short) 4361, this); // heart beat message
        PacketDisPatcher.getInstance().registerReceiveListener(REGISTER_MESSAGE_KEY, (short) 4363, this); // uav id
        PacketDisPatcher.getInstance().registerReceiveListener(REGISTER_MESSAGE_KEY, (short) 4365, this); // operator id
        PacketDisPatcher.getInstance().registerReceiveListener(REGISTER_MESSAGE_KEY, (short) 4369, this); // set rid data block
        PacketDisPatcher.getInstance().registerReceiveListener(REGISTER_MESSAGE_KEY, (short) 4367, this); // query rid data block
        PacketDisPatcher.getInstance().registerReceiveListener(REGISTER_MESSAGE_KEY, (short) 4371, this); // self id
        PacketDisPatcher.getInstance().registerReceiveListener(REGISTER_MESSAGE_KEY, (short) 4373, this); // rid enable
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then each of the seven types registered in init is removed. A
        // type left out here would keep routing packets to a destroyed manager.
        super.destroy();
        PacketDisPatcher.getInstance().unRegisterReceiveListener(REGISTER_MESSAGE_KEY, (short) 4361);
        PacketDisPatcher.getInstance().unRegisterReceiveListener(REGISTER_MESSAGE_KEY, (short) 4363);
        PacketDisPatcher.getInstance().unRegisterReceiveListener(REGISTER_MESSAGE_KEY, (short) 4365);
        PacketDisPatcher.getInstance().unRegisterReceiveListener(REGISTER_MESSAGE_KEY, (short) 4369);
        PacketDisPatcher.getInstance().unRegisterReceiveListener(REGISTER_MESSAGE_KEY, (short) 4367);
        PacketDisPatcher.getInstance().unRegisterReceiveListener(REGISTER_MESSAGE_KEY, (short) 4371);
        PacketDisPatcher.getInstance().unRegisterReceiveListener(REGISTER_MESSAGE_KEY, (short) 4373);
    }


    /**
     * set uav id
     *
     * @param marketRegion
     * @param uAVIdType
     * @param uavId
     * @param callback
     */
    public void setupUAVId(RemoteIdMarketRegion marketRegion, RemoteIdUAVId uAVIdType, String uavId, final CallbackWithOneParam<Boolean> callback) {
        // The UVAIdAckPacket branch in onReceiveMessage supplies the Boolean for this request from
        // its isSuccess value.
        UVAIdPacket packet = new UVAIdPacket(marketRegion, uAVIdType, uavId);
        sendPacket(packet, callback);
    }

    /**
     * set operator
     *
     * @param type
     * @param operatorId
     * @param callback
     */
    public void setupOperatorId(int type, String operatorId, final CallbackWithOneParam<Boolean> callback) {
        // The reply is handled as an OperatorIdAckPacket, and its isSuccess value is what the
        // callback receives.
        OperatorIdPacket packet = new OperatorIdPacket(type, operatorId);
        sendPacket(packet, callback);
    }

    /**
     * Add a remoteId listener
     *
     * @param remoteIdListener
     */
    public void addRemoteIdListener(OnRemoteIdListener remoteIdListener) {
        // Null and already-present listeners are ignored, so each listener gets a heartbeat once
        // per packet.
        if (null != remoteIdListener) {
            if (!remoteIdListeners.contains(remoteIdListener)) {
                remoteIdListeners.add(remoteIdListener);
            }
        }
    }
    /**
     * remove remoteId listener
     *
     * @param remoteIdListener
     */
    public void removeRemoteIdListener(OnRemoteIdListener remoteIdListener) {
        // Removing a listener that was never added leaves the list unchanged.
        remoteIdListeners.remove(remoteIdListener);
    }

    /**
     * get Rid Data Block Status
     * @param callback
     */
    public void getDataBlockStatus(CallbackWithOneParam<Integer> callback) {
        // The reply is a QueryRidDataBlockAckPacket, and its getDataBlockStatus integer is what
        // the callback receives.
        QueryRidDataBlockPacket dataBlockPacket = new QueryRidDataBlockPacket();
        sendPacket(dataBlockPacket, callback);
    }

    /**
     * set rid data block
     *
     * @param state
     * @param dataBlock
     * @param callback
     */
    public void setRidDataBlock(int state, String dataBlock, CallbackWithOneParam<Boolean> callback) {
        SetRidDataBlockPacket packet = new SetRidDataBlockPacket(state, dataBlock);
        sendPacket(packet, callback);
    }

    /**
     * set SelfID
     *
     * @param type
     * @param description
     * @param callback
     */
    public void setSelfID(DescriptionType type, String description, CallbackWithOneParam<Boolean> callback) {
        // Only the numeric code of type is sent, and a null type throws before any packet is
        // built.
        SetSelfIDPacket packet = new SetSelfIDPacket(type.getType(), description);
        sendPacket(packet, callback);
    }

    /**
     * set RID enable
     *
     * @param enable
     * @param callback
     */
    public void setRIDEnable(boolean enable, CallbackWithOneParam<Boolean> callback) {
        SetRIDEnablePacket packet = new SetRIDEnablePacket(enable);
        sendPacket(packet, callback);
    }

    /**
     * set PilotLocation
     *
     * @param location
     * @param jwdStatus
     */
    public void setPilotLocation(Location location, int jwdStatus) {
        PilotLocationPacket packet = new PilotLocationPacket(location, jwdStatus);
        // No callback is passed here; an incoming PilotLocationPacket is reported as plain success
        // in onReceiveMessage.
        sendPacket(packet, null);
    }

    /**
     * set RID enable with broadcast settings
     *
     * @param enable
     * @param verify_status
     * @param broadcast_mode
     * @param broadcast_frequency
     * @param broadcast_channel
     * @param broadcast_rate
     * @param callback
     */
    public void setRIDEnable(boolean enable,int verify_status,int broadcast_mode,int broadcast_frequency,int broadcast_channel,int broadcast_rate,CallbackWithOneParam<Boolean> callback) {
        // The plain enable packet is built first and its broadcast fields are then overwritten;
        // verify_status goes into the field spelled varify_status.
        SetRIDEnablePacket packet = new SetRIDEnablePacket(enable);
        packet.varify_status = verify_status;
        packet.broadcast_mode = broadcast_mode;
        packet.broadcast_frequency = broadcast_frequency;
        packet.broadcast_channel = broadcast_channel;
        packet.broadcast_rate = broadcast_rate;
        sendPacket(packet, callback);
    }

    /**
     * Branches are tried in order by packet class, and a packet matching none of them is ignored.
     * For SetRIDEnablePacket, the callback receives the packet's isEnable value rather than a
     * success flag.
     */
    @Override
    public void onReceiveMessage(BaseMsgPacket baseMsgPacket) {
        if (baseMsgPacket instanceof RemoteIdPacket) {
            // rid 心跳包
            RemoteIdPacket remoteIdPacket = (RemoteIdPacket) baseMsgPacket;
            // Heartbeats without data are dropped. The list is copy-on-write, so the loop walks a
            // snapshot, and listeners added or removed meanwhile don't change this delivery.
            if (null != remoteIdPacket.getHeartbeat()) {
                for (OnRemoteIdListener remoteIdListener : remoteIdListeners) {
                    remoteIdListener.onRemoteId(remoteIdPacket.getHeartbeat());
                }
            }
        } else if (baseMsgPacket instanceof UVAIdAckPacket) {
            // uav id
            callbackSucc(baseMsgPacket.getType(), ((UVAIdAckPacket) baseMsgPacket).isSuccess());
        } else if (baseMsgPacket instanceof OperatorIdAckPacket) {
            // operator id
            callbackSucc(baseMsgPacket.getType(), ((OperatorIdAckPacket) baseMsgPacket).isSuccess());
        } else if (baseMsgPacket instanceof SetRidDataBlockAckPacket) {
            // set rid data block
            callbackSucc(baseMsgPacket.getType(), ((SetRidDataBlockAckPacket) baseMsgPacket).isSuccess());
        }  else if (baseMsgPacket instanceof QueryRidDataBlockAckPacket) {
            // query rid data block state
            callbackSucc(baseMsgPacket.getType(), ((QueryRidDataBlockAckPacket) baseMsgPacket).getDataBlockStatus());
        } else if (baseMsgPacket instanceof SelfIDAckPacket) {
            // SetSelfID
            callbackSucc(baseMsgPacket.getType(), ((SelfIDAckPacket) baseMsgPacket).isSuccess());
        } else if (baseMsgPacket instanceof SetRIDEnablePacket) {
            // set rid enable
            callbackSucc(baseMsgPacket.getType(), ((SetRIDEnablePacket) baseMsgPacket).isEnable());
        }else if (baseMsgPacket instanceof PilotLocationPacket) {
            // No result field is read from this reply; its arrival alone counts as true.
            callbackSucc(baseMsgPacket.getType(), true);
        }
    }

    @Override
    protected void checkTimeOut() {
        super.checkTimeOut();
    }

    @Override
    protected Integer getTimeOutItem(BaseMsgPacket baseMsgPacket) {
        // The timeout key of a packet is its message type number, the same number onReceiveMessage
        // passes to callbackSucc.
        return baseMsgPacket.getType();
    }

    @Override
    public boolean cancel() {
        // Unregistering happens before the shared reference is cleared. The identity check runs
        // under the class lock that getInstance also holds, so an older manager's cancel cannot
        // clear a newer instance. The method always returns true.
        destroy();
        synchronized (RemoteIdManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
        return true;
    }
}
