/*
 * GetFileInfo message (id 1) requesting a page of the media list: storage type, offset, count and
 * album type value.
 */
package com.ixteto.IxtetoNet2.ablum.bean.json;

import com.ixteto.IxtetoNet2.ablum.bean.AblumConstant;

/**
 *
 * 获取缩略图列表的报文
 */
public class GetFileJsonBean {


    public String method = AblumConstant.Method.GET_FILE_INFO;

    public int id = 1;

    public Params params = new Params();
    public class Params{
        public int storagetype;
        public int offset;
        public int count;
        public int type;
    }

    /**
     * For example (0, 0, 20, t) asks for the first 20 items of type t on storage 0.
     */
    public GetFileJsonBean(int storagetype,int offset,int count,int type){

        this.params.storagetype = storagetype;
        this.params.offset = offset;
        this.params.count = count;
        this.params.type = type;
    }
}
