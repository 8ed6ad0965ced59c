/*
 * Holds one command request whose four fields match the JSON keys method, command, id and params;
 * callers fill it through the two-argument constructor and then the setters.
 */
package com.ixteto.IxtetoNet2.aircraft.base;

/**
 * Command request as JSON: {"method", "command", "id", "params"}.
 *
 * @param <T> type of params
 */
public class RequestCmdBean<T> {

    private String method;
    private String command;
    private int id;
    private T params;

    public RequestCmdBean() {
    }

    /**
     * Sets only command and params; method stays null and id stays 0 until setMethod and setId are
     * called.
     */
    public RequestCmdBean(String command, T params) {
        this.command = command;
        this.params = params;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public T getParams() {
        return params;
    }

    public void setParams(T params) {
        this.params = params;
    }
}
