/*
 * ReportFile message (id 1) telling the camera a file transfer completed or was cancelled,
 * identified by file number.
 */
package com.ixteto.IxtetoNet2.ablum.bean.json;

import com.ixteto.IxtetoNet2.ablum.bean.AblumConstant;

/**
 * 完成/取消传输的报文
 */
public class CompleteOrCancelJsonBean {

    /**
     * params is created by its field initializer before this body runs, so it is never null here.
     */
    public CompleteOrCancelJsonBean(int complete, int fileno) {
        this.params.complete = complete;
        this.params.fileno = fileno;
    }

    public String method = AblumConstant.Method.REPORT_FILE;

    public int id = 1;

    public Params params = new Params();

    public class Params {

        public int fileno;

        public int complete;
    }
}
