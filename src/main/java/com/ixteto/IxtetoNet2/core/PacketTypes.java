/*
 * Fills a PacketDisPatcher with the factory for each received message type the core link decodes.
 * Each registerPacketFactory call pairs a 16-bit msg_type with a function that turns the received
 * MsgHead and body bytes into a BaseMsgPacket subclass. registerAll is the only entry point and
 * keeps no state, so everything it sets lives in the dispatcher passed in. Several types share one
 * class, and are then told apart by a flag given to the constructor or only by the head it
 * receives.
 */
package com.ixteto.IxtetoNet2.core;

import com.ixteto.IxtetoNet2.ablum.packet.CameraDataPacket;
import com.ixteto.IxtetoNet2.ablum.packet.CameraResponsePacket;
import com.ixteto.IxtetoNet2.aircraft.base.AccessoryAckPacket;
import com.ixteto.IxtetoNet2.aircraft.camera.message.CameraCmdPacket;
import com.ixteto.IxtetoNet2.aircraft.flycontroller.message.ADSBVehiclePacket;
import com.ixteto.IxtetoNet2.aircraft.flycontroller.message.BaseStationInfoPacket;
import com.ixteto.IxtetoNet2.aircraft.flycontroller.message.BaseStationLocationPacket;
import com.ixteto.IxtetoNet2.aircraft.flycontroller.message.LteModelInfoPacket;
import com.ixteto.IxtetoNet2.aircraft.flycontroller.message.SetBandModePacket;
import com.ixteto.IxtetoNet2.aircraft.megaphone.message.MegaphoneCmdPacket;
import com.ixteto.IxtetoNet2.aircraft.mission.message.MissionTransferPacket;
import com.ixteto.IxtetoNet2.aircraft.mission.message.UploadMissionFileNotifyPacket;
import com.ixteto.IxtetoNet2.aircraft.mission.message.UploadMissionAllSettingsPacket;
import com.ixteto.IxtetoNet2.core.engine.TransferWindowPackget;
import com.ixteto.IxtetoNet2.dsp.message.BandMode2Packet;
import com.ixteto.IxtetoNet2.dsp.message.BandModeCfgGetPacket;
import com.ixteto.IxtetoNet2.dsp.message.BandModeCfgSetPacket;
import com.ixteto.IxtetoNet2.dsp.message.LiveDeckGetIpPacket;
import com.ixteto.IxtetoNet2.dsp.message.PairReportPacket;
import com.ixteto.IxtetoNet2.dsp.message.RequestZteRemoteLogPacket;
import com.ixteto.IxtetoNet2.dsp.message.SetZteRemoteLogPacket;
import com.ixteto.IxtetoNet2.dsp.message.VideoStreamAckPacket;
import com.ixteto.IxtetoNet2.remotecontroller.message.RcSetRemoteDeviceSequencePacket;
import com.ixteto.IxtetoNet2.rid.message.OperatorIdAckPacket;
import com.ixteto.IxtetoNet2.rid.message.PilotLocationPacket;
import com.ixteto.IxtetoNet2.rid.message.QueryRidDataBlockAckPacket;
import com.ixteto.IxtetoNet2.rid.message.RemoteIdPacket;
import com.ixteto.IxtetoNet2.rid.message.SelfIDAckPacket;
import com.ixteto.IxtetoNet2.rid.message.SetRIDEnablePacket;
import com.ixteto.IxtetoNet2.rid.message.SetRidDataBlockAckPacket;
import com.ixteto.IxtetoNet2.rid.message.UVAIdAckPacket;

/**
 * Message type -> packet class of the received packets the link knows. Managers add their own
 * with PacketDisPatcher.registerPacketType / registerPacketFactory.
 */
final class PacketTypes {

    /**
     * Private constructor, because the class only holds the static registerAll.
     */
    private PacketTypes() {
    }

    /**
     * Each literal is cast to short because msg_type is a 16-bit head field. Every value here is
     * below 0x8000, so the cast keeps it positive and equal to the unsigned type that getType()
     * reports.
     */
    static void registerAll(PacketDisPatcher d) {
        // Remote ID
        d.registerPacketFactory((short) 0x1109, RemoteIdPacket::new);
        d.registerPacketFactory((short) 0x110B, UVAIdAckPacket::new);
        d.registerPacketFactory((short) 0x110D, OperatorIdAckPacket::new);
        d.registerPacketFactory((short) 0x110F, SetRidDataBlockAckPacket::new);
        d.registerPacketFactory((short) 0x1111, QueryRidDataBlockAckPacket::new);
        d.registerPacketFactory((short) 0x1113, SelfIDAckPacket::new);
        d.registerPacketFactory((short) 0x1115, SetRIDEnablePacket::new);
        d.registerPacketFactory((short) 0x1118, PilotLocationPacket::new);
        // accessories: megaphone heartbeat, command acks
        d.registerPacketFactory((short) 0x1100, MegaphoneCmdPacket::new);
        d.registerPacketFactory((short) 0x1107, AccessoryAckPacket::new);
        // camera pass-through reply
        d.registerPacketFactory((short) 0x060D, CameraCmdPacket::new);
        // album over UDP
        d.registerPacketFactory((short) 0x0611, CameraResponsePacket::new);
        // 0x0611 and 0x0615 both build CameraResponsePacket, so after decoding the two replies
        // differ only by the msg_type in their head.
        d.registerPacketFactory((short) 0x0613, CameraDataPacket::new);
        d.registerPacketFactory((short) 0x0615, CameraResponsePacket::new);
        // mission-file transfer
        d.registerPacketFactory((short) 817, MissionTransferPacket::new);
        // These types are written in decimal: 817 is 0x0331 and 819 is 0x0333, next to 0x0335
        // below, and 351 is 0x015F.
        d.registerPacketFactory((short) 819, UploadMissionFileNotifyPacket::new);
        d.registerPacketFactory((short) 351, UploadMissionAllSettingsPacket::new);
        d.registerPacketFactory((short) 0x0335, TransferWindowPackget::new);
        // image transmission (DSP)
        d.registerPacketFactory((short) 0x0201, (head, body) -> new VideoStreamAckPacket(true, head, body));
        // One class serves both types: 0x0201 passes true and 0x0205 passes false as the first
        // constructor argument, ahead of head and body.
        d.registerPacketFactory((short) 0x0205, (head, body) -> new VideoStreamAckPacket(false, head, body));
        d.registerPacketFactory((short) 2058, BandMode2Packet::new);
        d.registerPacketFactory((short) 2066, SetBandModePacket::new);
        d.registerPacketFactory((short) 2068, PairReportPacket::new);
        // 2071 (0x0817) and 2072 (0x0818) are also the types DspRFManager2 registers its band
        // listener for. That listener tells the replies apart by these two classes, so changing
        // either mapping breaks the match.
        d.registerPacketFactory((short) 2071, BandModeCfgSetPacket::new);
        d.registerPacketFactory((short) 2072, BandModeCfgGetPacket::new);
        d.registerPacketFactory((short) 0x080E, LteModelInfoPacket::new);
        // Here the flag is the third argument, after head and body: true for 0x0035 and false for
        // 0x0036.
        d.registerPacketFactory((short) 0x0035, (head, body) -> new SetZteRemoteLogPacket(head, body, true));
        d.registerPacketFactory((short) 0x0036, (head, body) -> new SetZteRemoteLogPacket(head, body, false));
        d.registerPacketFactory((short) 0x0037, RequestZteRemoteLogPacket::new);
        // 74 is 0x004A.
        d.registerPacketFactory((short) 74, LiveDeckGetIpPacket::new);
        // remote controller and base station
        d.registerPacketFactory((short) 0x013F, RcSetRemoteDeviceSequencePacket::new);
        d.registerPacketFactory((short) 0x0421, BaseStationInfoPacket::new);
        d.registerPacketFactory((short) 0x0422, BaseStationLocationPacket::new);
        // fly controller reports
        d.registerPacketFactory((short) 0x018F, ADSBVehiclePacket::new);
    }
}
