package com.ixteto.internal;

/**
 * A module of the SDK (camera, gimbal, ...) that is connected when its device shows up and
 * disconnected when it goes away.
 */
public interface IxtetoModuleService {

    void connect();

    void disconnect();
}
