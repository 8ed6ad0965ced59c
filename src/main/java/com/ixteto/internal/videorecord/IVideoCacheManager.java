package com.ixteto.internal.videorecord;

/**
 * startPreRecordVideo takes the listener that gets the ErrorCode values reported while
 * pre-recording runs.
 */
public interface IVideoCacheManager {

    /**
     * will record raw frame data to buffer file.
     * @param preRecordMaxSize preRecordMaxSize
     */
    void openVideoCache(long preRecordMaxSize);

    /**
     * 关闭视频缓存
     */
    void closeVideoCache();

    /**
     * 开始预录制
     * @param listener listener
     * @return true|false
     */
    boolean startPreRecordVideo(IVideoRecordListener listener);

    /**
     * 关闭预录制
     * @return true|false
     */
    boolean stopPreRecordVideo();

    /**
     * @param path for /storage/0000-0000/Videos
     */
    void setCachePath(String path);

    /**
     * @param preRecordPath path for /storage/0000-0000/Videos
     */
    void setPreRecordVideoPath(String preRecordPath);

    /**
     * check 当前预录制是否已启动
     * @return true|false
     */
    boolean isOpenCache();
}
