/*
 * DelInfo message (id 1) asking the camera to delete one file by path from the given storage.
 */
package com.ixteto.IxtetoNet2.ablum.bean.json;

import com.ixteto.IxtetoNet2.ablum.bean.AblumConstant;

/**
 *
 * 删除相册消息体json
 */
public class DeleteAblumJsonBean {

    public String method = AblumConstant.Method.DEL_INFO;

    public int id = 1;

    public Params params = new Params();

    public class Params{
        /**
         * The default 2 is always replaced, because the only constructor sets storagetype.
         */
        public int storagetype=2;

        public String path;
    }

    public DeleteAblumJsonBean(int storagetype,String path){
        this.params.storagetype = storagetype;
        this.params.path = path;
    }
}
