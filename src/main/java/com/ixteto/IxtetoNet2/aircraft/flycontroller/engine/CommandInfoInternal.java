package com.ixteto.IxtetoNet2.aircraft.flycontroller.engine;

public class CommandInfoInternal {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void errorCode() {
    }
}
