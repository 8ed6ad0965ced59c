/*
 * Holds the same four values as a GetFileInfo JSON request, so the UDP control receives them typed
 * alongside the serialized string.
 */
package com.ixteto.IxtetoNet2.ablum.bean;

/**
 *
 * 媒体获取接口入参
 */
public class MediaListRequestBean {

    public int storagetype;

    public int offset;

    public int count;

    public int type;

    private MediaListRequestBean(){

    }


    public MediaListRequestBean(int storagetype, int offset, int count,int type) {
        this.storagetype = storagetype;
        this.offset = offset;
        this.count = count;
        this.type = type;
    }
}
