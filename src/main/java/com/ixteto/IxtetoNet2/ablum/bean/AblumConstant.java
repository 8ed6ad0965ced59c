/*
 * Constant groups for the album protocol: storage type codes, thumbnail load levels, short message
 * identifiers and the method names that the JSON request beans put in their method field.
 */
package com.ixteto.IxtetoNet2.ablum.bean;

/**
 *
 * 相册相关的常量接口
 */
public interface AblumConstant {

    interface StorageType{
        int SDCARD=0;
        int FMC=1;
    }

    interface LoadType{
        int SMALL_THUMBNAIL = 0;
        int PRE_THUMBNAIL = 1;
        int High_THUMBNAL = 2;
    }

    /** 数据传输协议流程对应标识 */
    interface MsgType
    {
        /**
         * Identifiers are short values.
         */
        short GET_FILE_INFO = 0x0610;
        short GET_FILE_RESPONSE = 0x0611;
        short CAMERA_PACKET = 0x0613;
        short APP_REQUEST = 0x0614;
        short CAMERA_RESPONSE = 0x0615;
    }

    interface Method {
        String GET_FILE_INFO = "GetFileInfo";
        String REPORT_FILE = "ReportFile";
        String REQUEST_FILE = "RequestFile";
        String DEL_INFO = "DelInfo";
    }

}
