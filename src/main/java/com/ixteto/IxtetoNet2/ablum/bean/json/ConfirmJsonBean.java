/*
 * ReportFile message (id 1) acknowledging one received data package of a file.
 */
package com.ixteto.IxtetoNet2.ablum.bean.json;

import com.ixteto.IxtetoNet2.ablum.bean.AblumConstant;

/**
 *
 * 确认接收文件结构
 */
public class ConfirmJsonBean {


    public String method = AblumConstant.Method.REPORT_FILE;

    public int id = 1;

    public Params params = new Params();

    public class Params{

        public int fileno;
        /**
         * Fixed at 2; the constructor never changes it.
         */
        public int complete = 0X02;
        /**
         * Always a one-element array; the constructor writes the package id into index 0.
         */
        public int[] packageid = new int[1];
    }

    public ConfirmJsonBean(int packageid,int fileno){

        this.params.packageid[0] = packageid;
        this.params.fileno = fileno;

    }

}
