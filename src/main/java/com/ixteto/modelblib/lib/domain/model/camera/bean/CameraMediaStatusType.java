package com.ixteto.modelblib.lib.domain.model.camera.bean;

/**
 * 相机状态
 */

public enum CameraMediaStatusType {
    SINGLE_START(0), // 单拍 开始
    SINGLE_STOP(1),  // 单拍 结束

    BURST_START_3(2), //Burst启动 3连拍
    BURST_START_5(3), //Burst启动 5连拍
    BURST_START_7(4), //Burst启动 7连拍

    /**
     * These two use 400 plus the shot count, giving 410 and 414, while the smaller bursts use
     * small sequential codes.
     */
    BURST_START_10(410),//10连拍
    BURST_START_14(414),//14连拍

    BURST_STOP(5), //Burst结束

    AEB_START_3(6),      //AEB开始 3张拍
    AEB_START_5(7),      //AEB开始 5张拍

    AEB_STOP(8),            //AEB结束

    TIME_LAPSE_START(9), //timeLapse开始
    /**
     * Each interval code is 100 plus the interval: an interval of 2 gives 102 and an interval of
     * 60 gives 160.
     */
    TIME_LAPSE_STOP_2(102),//进行中时间间隔不同

    TIME_LAPSE_STOP_5(105),//进行中时间间隔不同
    TIME_LAPSE_STOP_7(107),//进行中时间间隔不同
    TIME_LAPSE_STOP_10(110),//进行中时间间隔不同
    TIME_LAPSE_STOP_20(120),//进行中时间间隔不同
    TIME_LAPSE_STOP_30(130),//进行中时间间隔不同
    TIME_LAPSE_STOP_60(160),//进行中时间间隔不同

    PHOTO_START_RECORDING(11),   //视频录制中拍照的状态 录制(拍照)开始
    PHOTO_STOP_RECORDING(12),     //视频录制中拍照的状态 录制(拍照)结束

    RECORD_START(13),//视频录制中
    /**
     * Each PIV code is 1300 plus the PIV interval in seconds: 5 s gives 1305 and 60 s gives 1360.
     * 1300 means no PIV.
     */
    RECORD_START_PIV_5(1305),//视频录制中 PIV 5s
    RECORD_START_PIV_10(1310),//视频录制中 PIV 10s
    RECORD_START_PIV_30(1330),//视频录制中 PIV 30s
    RECORD_START_PIV_60(1360),//视频录制中 PIV 60s
    RECORD_START_PIV_NO(1300),//视频录制中 无PIV

    RECORD_STOP_CARD_NORMAL(14),   //录像停止 卡正常
    RECORD_STOP_CARD_ABNORMAL(15),//录像停止 卡异常
    RECORD_STOP_ERROR_CARD_NORMAL(16),  //录像出错停止 SD卡正常
    RECORD_STOP_ERROR_CARD_ABNORMAL(17),//录像出错停止 SD卡异常
    RECORD_STOP_BUFFER_CARD_NORMAL(18), //录像停止 缓存满 卡正常
    RECORD_STOP_BUFFER_CARD_ABNORMAL(19),//录像停止 缓存满 卡异常

    PHOTO_SAVE_OK(20),             //拍照已保存
    TIME_LAPSE_PHOTO_OK(21), //timeLapse 拍照完成

    CAMERA_RECOVER_START(22), //相机 恢复开始
    CAMERA_RECOVER_FINISH(23),//相机 恢复完成

    HDR_START(24),//HDR开始
    HDR_STOP(25),  //HDR结束
    MFNR_START(26),//MFNR开始
    MFNR_STOP(27),  //MFNR结束

    CAMERA_RESET_SUCCESS(28), //相机restore成功
    CAMERA_RESET_FAILED(29),   //相机restore失败

    PHOTO_SAVE_ONG(100), //拍照进行中

    /**
     * UNKNOWN is -1, below every other code, which are all zero or greater.
     */
    UNKNOWN(-1);

    private final int value;

    private CameraMediaStatusType(int value) {
        this.value = value;
    }

}
