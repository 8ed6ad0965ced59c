/*
 * Immutable-by-convention progress snapshot: an int percentage and a float speed, both set at
 * construction.
 */
package com.ixteto.IxtetoNet2.ablum.bean.event;

/**
 *
 * 相册下载大图影像时进度更新事件
 */
public class DownloadProgressEvent {

    public DownloadProgressEvent(int process, float speed){
        this.process = process;
        this.speed = speed;
    }
    //百分比
    public int process;
    //下载速度
    public float speed;
}
