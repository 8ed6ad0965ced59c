/*
 * RequestFile message (id 1) sent before a media transfer, naming storage, media type, path and
 * file number.
 */
package com.ixteto.IxtetoNet2.ablum.bean.json;

import com.ixteto.IxtetoNet2.ablum.bean.AblumConstant;

/**
 * 媒体文件传输前准备报文的消息体
 */
public class RequestStatusJsonBean {

    /**
     * params already exists when this runs, created by its field initializer.
     */
    public RequestStatusJsonBean(int storagetype, int type, String path, int fileno){

        this.params.storagetype = storagetype;
        this.params.type = type;
        this.params.path = path;
        this.params.fileno = fileno;
    }

    public String method = AblumConstant.Method.REQUEST_FILE;

    public int id = 1;

    public Params params = new Params();

    public class Params {
        public int storagetype;

        public int type;

        public String path;

        public int fileno;
    }



}
