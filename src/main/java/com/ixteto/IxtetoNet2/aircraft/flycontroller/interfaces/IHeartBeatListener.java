package com.ixteto.IxtetoNet2.aircraft.flycontroller.interfaces;

import com.ixteto.IxtetoNet2.aircraft.flycontroller.parser.HeartBeatInfo;
import com.ixteto.internal.sdk.flycontroller.HeartBeatStatus;

/**
 * Gets each heartbeat of the aircraft; heartBeatInfo is the last beat read (null before any).
 */
public interface IHeartBeatListener {

    void onHeartBeatStatus(HeartBeatStatus status, HeartBeatInfo heartBeatInfo);
}
