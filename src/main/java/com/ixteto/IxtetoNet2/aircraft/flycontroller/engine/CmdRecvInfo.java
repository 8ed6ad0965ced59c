/*
 * Carries one received command: its code, a length and a list of data values. Success depends on
 * the command code alone.
 */
package com.ixteto.IxtetoNet2.aircraft.flycontroller.engine;

import java.util.List;

public class CmdRecvInfo implements CommandInfoInternal {

    /**
     * Starts at -1, so isSuccess stays false until setCommand stores 0 or more; errorCode is 0
     * either way.
     */
    private int Command = -1;
    /**
     * Set independently of Data; nothing here checks it against the list size.
     */
    private int Len;
    private List<Integer> Data;

    public int getCommand() {
        return this.Command;
    }

    public void setCommand(int value) {
        this.Command = value;
    }

    public int getLen() {
        return this.Len;
    }

    public void setLen(int value) {
        this.Len = value;
    }

    public List<Integer> getData() {
        return this.Data;
    }

    public void setData(List<Integer> value) {
        this.Data = value;
    }

    @Override
    public boolean isSuccess() {
        return getCommand() >= 0;
    }

    @Override
    public int errorCode() {
        return 0;
    }
}
