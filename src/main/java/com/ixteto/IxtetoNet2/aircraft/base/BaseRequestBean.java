package com.ixteto.IxtetoNet2.aircraft.base;

/**
 * JSON request passed to the camera: {"method", "id", ...}; subclasses add their params.
 */
public class BaseRequestBean {

    protected String method;
    protected int id;

    public BaseRequestBean() {
    }

    public BaseRequestBean(String method, int id) {
        this.method = method;
        this.id = id;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
