/*
 * Carries the acknowledgement of one command and exposes it through CommandInfoInternal, so
 * callers can test the outcome and read the code without knowing the raw field names.
 */
package com.ixteto.IxtetoNet2.aircraft.engine;

import com.ixteto.IxtetoNet2.aircraft.flycontroller.engine.CommandInfoInternal;

/**
 * Params of a command ack: command_ack 0 is success, else the error code; data0 the value.
 */
public class CommonCmdParams implements CommandInfoInternal {

    private int command_ack;
    private int data0;

    public int getCommand_ack() {
        return command_ack;
    }

    public void setCommand_ack(int command_ack) {
        this.command_ack = command_ack;
    }

    public int getData0() {
        return data0;
    }

    public void setData0(int data0) {
        this.data0 = data0;
    }

    @Override
    public boolean isSuccess() {
        // Any non-zero ack counts as failure; for an ack of 3, errorCode() returns that same 3.
        return command_ack == 0;
    }

    @Override
    public int errorCode() {
        // Returns command_ack unchanged, so on success it is 0.
        return command_ack;
    }

    @Override
    public String toString() {
        return "command_ack=" + command_ack + " data0=" + data0;
    }
}
