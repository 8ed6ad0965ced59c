package com.ixteto.IxtetoNet2.aircraft.flycontroller.util;

/**
 * Shared values of the command requests.
 */
public class TransformUtils {

    /**
     * Last id given to a command request; each request takes the next one.
     */
    public static int msgId;
}
