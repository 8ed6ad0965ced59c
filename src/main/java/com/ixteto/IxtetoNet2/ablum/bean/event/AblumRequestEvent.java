/*
 * Event pairing a source with a local path; toString prints both quoted for logging. The two
 * string constants are public markers that callers can compare against.
 */
package com.ixteto.IxtetoNet2.ablum.bean.event;

/**
 *
 * 相册-发起文件获取请求事件
 */
public class AblumRequestEvent {

    public static final String CLEAR_THUMB_DOWNLOAD_TASK = "CLEAR_THUMB_DOWNLOAD_TASK";
    public static final String FINISH_TAG = "finish_tag";
    public String source;
    public String localPath;

    public AblumRequestEvent(String source , String localPath){
        this.source = source;
        this.localPath = localPath;
    }

    @Override
    public String toString() {
        return "AblumRequestEvent{" +
                "source='" + source + '\'' +
                ", localPath='" + localPath + '\'' +
                '}';
    }
}
