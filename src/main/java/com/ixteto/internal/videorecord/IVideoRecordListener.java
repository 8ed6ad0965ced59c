/*
 * Callback that receives recording errors as an ErrorCode value and a message.
 */
package com.ixteto.internal.videorecord;

public interface IVideoRecordListener {
    /**
     * 录制视频时发生异常时，将回调 ERR_SAVE_MP4_FAILED|ERR_VIDEO_DISCONNECT|ERR_NOT_ENOUGH_SPACE|ERR_CODEC_CHANGED
     */
    void onError(int id, String msg);
}
