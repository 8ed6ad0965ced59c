/*
 * ReportFile message (id 1) asking the camera to resend specific packages of one file.
 */
package com.ixteto.IxtetoNet2.ablum.bean.json;

import com.ixteto.IxtetoNet2.ablum.bean.AblumConstant;

/**
 *
 * 请求重传数据包的报文
 */
public class ResentJsonBean {

    public ResentJsonBean(int fileno, int[] packageid){

        this.params.fileno = fileno;
        // The caller's array is stored by reference, so later changes to it show in the serialized
        // message.
        this.params.packageid = packageid;
    }

    public String method = AblumConstant.Method.REPORT_FILE;

    public int id = 1;

    public Params params = new Params();

    public class Params {
        public int fileno;

        public int[] packageid;
    }



}
