package com.ixteto.IxtetoNet2.aircraft.base;

public class BaseRequestBean {

    private String method;

    public String getMethod() {
        return method;
    }
}
