/*
 * Gson target for a camera confirmation: method name, id, and a result holding file number and
 * completion code.
 */
package com.ixteto.IxtetoNet2.ablum.bean.json;

/**
 *
 * 相机发来的确认接收消息回应体
 */
public class CameraConfirmJsonBean {

    public String method;

    public Result result;

    public int id;

    public class Result{
        public int fileno;
        public int complete;
    }
}
