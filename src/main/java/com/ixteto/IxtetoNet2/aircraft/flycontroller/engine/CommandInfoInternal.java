package com.ixteto.IxtetoNet2.aircraft.flycontroller.engine;

/**
 * Result of a command the aircraft acknowledged.
 */
public interface CommandInfoInternal {

    boolean isSuccess();

    int errorCode();
}
