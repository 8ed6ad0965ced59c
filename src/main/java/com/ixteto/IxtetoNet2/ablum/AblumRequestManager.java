package com.ixteto.IxtetoNet2.ablum;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.album.AlbumType;
import com.ixteto.common.album.MediaInfo;
import com.ixteto.common.camera.media.VideoResolutionAndFps;

import java.io.File;
import java.util.List;

/**
 *
 * 相册请求管理接口(mediaList,deleteMedia,resolution(Video))
 *
 */
public interface AblumRequestManager {

    /**
     * 获取相册缩略图列表
     * @param albumType
     * @param source
     * @param offset
     * @param count
     * @param callback
     */
    void requestMediaList(AlbumType albumType , String source, int offset, int count,
                          CallbackWithOneParam<List<MediaInfo>> callback);

    /**
     * 删除媒体列表
     * @param mediaInfos 媒体list(包括照片和视频类型)
     * @param source 保存在哪 (sdcard还是fmc)
     * @param callback 执行结果的回调
     */
    void deleteAlbumMedia(List<MediaInfo> mediaInfos, String source, CallbackWithOneParam<List<MediaInfo>> callback);

    /**
     * 获取单个视频的分辨率和帧率信息(仅视频类型用)
     * @param photoVideoInfo
     * @param callback
     */
    void getVideoResolutionInfo(MediaInfo photoVideoInfo, CallbackWithOneParam<VideoResolutionAndFps> callback);

    /**
     * Reads a local file synchronously and returns the result directly, with no callback and no
     * error signal.
     */
    VideoResolutionAndFps getVideoResolutionInfo(File file);
}
