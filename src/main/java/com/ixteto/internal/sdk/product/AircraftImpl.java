/*
 * Builds the parts every aircraft shares and keeps them in one list, so destroy can tear them all
 * down. Field initializers run before the constructor body, so the remote controller, mission
 * manager and camera manager are added first, then the album, then each subclass's own components
 * once super() returns. The constructor registers one listener for three packet types under this
 * object's key. onState parses each packet body and hands it to FmuParamController. destroy
 * unregisters those same three types and then destroys every component in the order it was added.
 */
package com.ixteto.internal.sdk.product;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixteto.IxtetoNet2.aircraft.flycontroller.AircraftHeatBeatManager2;
import com.ixteto.IxtetoNet2.constant.MsgType;
import com.ixteto.IxtetoNet2.core.PacketDisPatcher;
import com.ixteto.IxtetoNet2.core.interfaces.IReceiveMessageListener;
import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.album.IxtetoAlbumImpl;
import com.ixteto.internal.sdk.camera.IxtetoCameraManagerImpl;
import com.ixteto.internal.mission.MissionManagerImpl;
import com.ixteto.internal.remotecontroller.IxtetoRemoteControllerImpl;
import com.ixteto.sdk.album.IxtetoAlbum;
import com.ixteto.sdk.camera.IxtetoCameraManager;
import com.ixteto.sdk.mission.MissionManager;
import com.ixteto.sdk.product.BaseProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * What every aircraft has: its type, the remote controller, missions, album and camera manager,
 * and the routing of the aircraft's state packets to the components' listeners. Each heartbeat is
 * reported under "HeartBeat", each battery packet as "BatteryState". The flight controller's info
 * (status, position, GPS) comes as its own report, "FlyControllerInfo".
 */
public abstract class AircraftImpl implements BaseProduct {

    /**
     * Key for this object's packet registrations, used again to unregister them; the identity hash
     * usually differs between instances.
     */
    private final String key = "AircraftImpl@" + Integer.toHexString(System.identityHashCode(this));
    private final IxtetoProductType type;
    /**
     * Must stay declared above the add(...) initializers, which run in textual order; moved below
     * them, components would still be null and add would throw.
     */
    protected final List<BaseComponent> components = new ArrayList<>();
    private final IxtetoRemoteControllerImpl remoteController = add(new IxtetoRemoteControllerImpl());
    private final MissionManagerImpl missionManager = add(new MissionManagerImpl());
    private final IxtetoAlbumImpl album;
    private final IxtetoCameraManagerImpl cameraManager = add(new IxtetoCameraManagerImpl());

    /**
     * One method reference kept in a field and shared by all three registrations.
     */
    private final IReceiveMessageListener stateListener = this::onState;

    protected AircraftImpl(IxtetoProductType type) {
        this.type = type;
        // The album needs the product type, so it is created here rather than as a field
        // initializer, which makes it the fourth component in the list.
        album = add(new IxtetoAlbumImpl(type));
        // Registered before any subclass fields exist; onState only uses the controller singleton,
        // so an early packet is still handled.
        PacketDisPatcher.getInstance().registerReceiveListener(key, MsgType.AU_MAV_FMU_HEARTBEAT_EVO_2, stateListener);
        PacketDisPatcher.getInstance().registerReceiveListener(key, MsgType.AU_MAV_FMU_HEARTBEAT, stateListener);
        PacketDisPatcher.getInstance().registerReceiveListener(key, MsgType.AU_MAV_FMU_BAT_DATA, stateListener);
    }

    /**
     * Returns its argument so a field initializer can both register and keep a component in one
     * expression; the call order becomes the destroy order.
     */
    protected <C extends BaseComponent> C add(C component) {
        components.add(component);
        return component;
    }

    private void onState(BaseMsgPacket packet) {
        JsonElement body;
        // A body that is not JSON is dropped, so the last value stored under the report name stays
        // the previous one.
        try {
            body = JsonParser.parseString(packet.getBodyString());
        } catch (RuntimeException e) {
            return;
        }
        FmuParamController controller = FmuParamController.getInstance();
        // Any other registered type is one of the two heartbeat types, and both are reported under
        // the same name.
        if (packet.getHead().msg_type == MsgType.AU_MAV_FMU_BAT_DATA) {
            controller.report("BatteryState", body);
        } else {
            controller.report("HeartBeat", body);
        }
    }

    /**
     * Base listeners go first, then each component removes its own value listeners from the shared
     * controller.
     */
    public void destroy() {
        PacketDisPatcher.getInstance().unRegisterReceiveListener(key, MsgType.AU_MAV_FMU_HEARTBEAT_EVO_2);
        PacketDisPatcher.getInstance().unRegisterReceiveListener(key, MsgType.AU_MAV_FMU_HEARTBEAT);
        PacketDisPatcher.getInstance().unRegisterReceiveListener(key, MsgType.AU_MAV_FMU_BAT_DATA);
        for (BaseComponent component : components) {
            component.destroy();
        }
    }

    /**
     * Whether the aircraft's heartbeat still comes.
     */
    public boolean isConnected() {
        // Reads a global singleton rather than this object, so every aircraft instance gives the
        // same answer.
        return AircraftHeatBeatManager2.getInstance().isAlive();
    }

    @Override
    public IxtetoProductType getType() {
        return type;
    }

    @Override
    public IxtetoCameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public MissionManager getMissionManager() {
        return missionManager;
    }

    @Override
    public IxtetoAlbum getAlbum() {
        return album;
    }

    @Override
    public IxtetoRemoteControllerImpl getRemoteController() {
        return remoteController;
    }
}
