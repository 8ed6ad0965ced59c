package com.ixteto.IxtetoNet2.aircraft.base;

public class RequestCmdBean<T> {

    private String method;

    private String command;

    private int id;

    public void setMethod(String method) {
        this.method = method;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void getCommand() {
    }

    public void setId(int id) {
        this.id = id;
    }
}
